/*
 * Handles the result of the temporary activity's paper-list loader. Each path closes the progress
 * dialog and stops if the activity is finishing. With code 0 and a matching result, it opens
 * QuestionPaperActivity with that result under "newpapterret" and finishes itself. With no match,
 * it shows the no-question view and the result's progress. A nonzero code or a failure goes to the
 * activity's showError.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class QuestionTemporaryCallback implements LifecycleListener {
    final QuestionTemporaryActivity activity;

    QuestionTemporaryCallback(QuestionTemporaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if (activity.isFinishing()) {
            return;
        }
        //请求结束
        if (activity.loader.getNewPaperList().getRet_code() == 0L) {
            if (activity.loader.getNewPaperList().getRet().isMatch()) {
                Intent intent = new Intent(activity, QuestionPaperActivity.class);
                Bundle bundle = new Bundle();
                // The key must match the one QuestionPaperFragment reads from its arguments.
                bundle.putSerializable("newpapterret", activity.loader.getNewPaperList().getRet());
                intent.putExtras(bundle);
                if (activity.getIntent() != null) {
                    // The "index" extra is passed on, defaulting to 0 when the starting intent
                    // does not carry it.
                    intent.putExtra("index", activity.getIntent().getIntExtra("index", 0));
                }
                activity.startActivity(intent);
                // Finishing after the start means backing out of the paper screen skips this
                // screen.
                activity.finish();
            } else//继续等待
            {
                activity.noQuestionView.setVisibility(View.VISIBLE);
                // The progress bar inside the no-question view is set from the result's progress
                // value on each unmatched response.
                ProgressBar progress = (ProgressBar) activity.noQuestionView.findViewById(R.id.degree_of_completion_progress);
                progress.setProgress(activity.loader.getNewPaperList().getRet().getProgress());
            }
        } else {
            activity.showError(activity.loader.getNewPaperList().getRet_msg(), activity.loader.getNewPaperList().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (activity.isFinishing()) {
            return;
        }
        // Failure path: the loader's error message is shown with code 0.
        activity.showError(activity.loader.getErrorMessage(), 0L);
    }
}
