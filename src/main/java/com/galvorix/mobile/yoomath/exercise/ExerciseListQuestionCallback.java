/*
 * Turns the exercise list screen's detail response into a launch of WritingActivity. With a zero
 * return code and at least one question, the questions are copied into a new QuestionListResBean.
 * That bean goes into a Bundle under "data", sent along with the selected practice's name,
 * right-rate title and id. An empty list shows a fixed message; a non-zero code or a failed
 * request shows the server or error message. Every path dismisses the progress dialog first and
 * skips the UI if the activity is finishing.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.os.Bundle;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.writing.WritingActivity;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

/**
 * Same flow as the fragment's question callback. The difference is that the activity launches
 * WritingActivity.
 */
class ExerciseListQuestionCallback implements LifecycleListener {
    /**
     * Activity holding detailRequest and the practice chosen by ExerciseListItemClickListener;
     * practice must be set before this callback runs.
     */
    final ExerciseListActivity activity;

    ExerciseListQuestionCallback(ExerciseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if (!activity.isFinishing()) {
            if (activity.detailRequest.getResult().getRet_code() == 0) {
                if (activity.detailRequest.getResult().getRet().size() > 0) {
                    QuestionListResBean questionListResBean = new QuestionListResBean();
                    questionListResBean.getRet().setItems(activity.detailRequest.getResult().getRet());
                    Intent intent = new Intent(activity, WritingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", questionListResBean);
                    // A complete rate of 0 sends type 2; any other rate, for example 50, sends
                    // type 6.
                    if (activity.practice.getCompleteRate() != 0) {
                        intent.putExtra("type", 6);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    intent.putExtra("title", activity.practice.getName());
                    intent.putExtra("rightRateTitle", activity.practice.getRightRateTitle());
                    intent.putExtra("sectionCode", activity.practice.getId());
                    intent.putExtras(bundle);
                    // Started from the activity itself, so the result returns to
                    // ExerciseListActivity; the return skips the empty-list dialog below.
                    activity.startActivityForResult(intent, 2);
                    return;
                }
                // Reached when the return code is zero but the question list is empty.
                DialogHelper.showDialog("此章节暂无题目", activity, 0);
                return;
            }
            // Carries the server's message and code; the failure path passes 0 instead.
            DialogHelper.showDialog(activity.detailRequest.getResult().getRet_msg(), activity, activity.detailRequest.getResult().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (!activity.isFinishing()) {
            DialogHelper.showDialog(activity.detailRequest.getErrorMessage(), activity, 0);
        }
    }
}
