/*
 * Receives the outcome of the fragment's paper-list request. Both paths first close the progress
 * dialog, then stop when the fragment has no live activity or is detached. On success with return
 * code 0 and a matching result, the result is stored on the fragment and the rows are redrawn. A
 * nonzero code shows the server message and code in a dialog.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class PaperLoadCallback implements LifecycleListener {
    final QuestionPaperFragment fragment;

    PaperLoadCallback(QuestionPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        if (fragment.paperListRequest.getNewPaperList().getRet_code() == 0L) {
            // A zero code whose result does not match leaves the current list on screen unchanged.
            if (fragment.paperListRequest.getNewPaperList().getRet().isMatch()) {
                fragment.paperListRet = fragment.paperListRequest.getNewPaperList().getRet();
                fragment.refreshPaperList();
            }
        } else {
            DialogHelper.showDialog(fragment.paperListRequest.getNewPaperList().getRet_msg(), fragment.getActivity(), fragment.paperListRequest.getNewPaperList().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        // Failure path: the loader's error message is shown with code 0.
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        DialogHelper.showDialog(fragment.paperListRequest.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
