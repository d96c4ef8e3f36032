/*
 * Turns the home fragment's detail response into a launch of WritingActivity, with the questions
 * wrapped in a new QuestionListResBean under "data". The selected practice's name, right-rate
 * title and id go along as extras. Views are touched only while the fragment is attached to a
 * running activity. An empty list shows a fixed message, while a non-zero code or a failed request
 * shows the server or error message.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.os.Bundle;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.writing.WritingActivity;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class QuestionListCallback implements LifecycleListener {
    /**
     * Fragment holding detailRequest and the practice set by ExerciseDayItemClickListener before
     * loadDetail.
     */
    final HomeExerciseFragment owner;

    QuestionListCallback(HomeExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        // Checked after dismissing the spinner, so a detached fragment still loses its progress
        // dialog but opens nothing.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing() && !owner.isDetached()) {
            if (owner.detailRequest.getResult().getRet_code() == 0) {
                if (owner.detailRequest.getResult().getRet().size() > 0) {
                    QuestionListResBean questionListResBean = new QuestionListResBean();
                    questionListResBean.getRet().setItems(owner.detailRequest.getResult().getRet());
                    Intent intent = new Intent(owner.getActivity(), WritingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", questionListResBean);
                    // A complete rate of 0 sends type 2; any non-zero rate sends type 6.
                    if (owner.practice.getCompleteRate() != 0) {
                        intent.putExtra("type", 6);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    intent.putExtra("title", owner.practice.getName());
                    intent.putExtra("rightRateTitle", owner.practice.getRightRateTitle());
                    intent.putExtra("sectionCode", owner.practice.getId());
                    intent.putExtras(bundle);
                    // Started on the fragment, not its activity, so the result comes back to the
                    // fragment's own onActivityResult.
                    owner.startActivityForResult(intent, 2);
                    return;
                }
                // Reached with a zero return code but no questions.
                DialogHelper.showDialog("此章节暂无题目", owner.getActivity(), 0);
                return;
            }
            DialogHelper.showDialog(owner.detailRequest.getResult().getRet_msg(), owner.getActivity(), owner.detailRequest.getResult().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (owner.getActivity() != null && !owner.getActivity().isFinishing() && !owner.isDetached()) {
            // No server code exists on failure, so 0 is passed.
            DialogHelper.showDialog(owner.detailRequest.getErrorMessage(), owner.getActivity(), 0);
        }
    }
}
