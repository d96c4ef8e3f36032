/*
 * Waits for the end of the commit request that WritingActivity.commit starts, then turns it into
 * either the report view or an error dialog.
 */
package com.galvorix.mobile.yoomath.writing;

import com.galvorix.mobile.yoomath.bean.question.QuestionCommitResBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.util.DialogHelper;

/**
 * Shows the report on a successful commit, else the server message or the request's error text.
 */
class CommitPracticeCallback implements LifecycleListener {

    final WritingActivity activity;

    CommitPracticeCallback(WritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The progress dialog from commit is closed first, even when the screen is finishing, so
        // it does not stay up after the reply.
        ProgressBarDialog.dismissInstance();
        // A reply that arrives after the screen began closing is dropped rather than shown on a
        // finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        QuestionCommitResBean result = activity.commitRequest.getCommitResult();
        // ret_code 0 means success; any other code goes to DialogHelper with the server's message.
        if (result.getRet_code() == 0) {
            activity.showReport(result.getRet());
        } else {
            DialogHelper.showDialog(result.getRet_msg(), activity, result.getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (activity.isFinishing()) {
            return;
        }
        // 0L stands in for the code, since a failed request has no server reply code.
        DialogHelper.showDialog(activity.commitRequest.getErrorMessage(), activity, 0L);
    }
}
