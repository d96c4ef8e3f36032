/*
 * Applies the level query result. On return code 0 it fills the adapter with the level list and
 * checks the row matching the user's current code. Any other code shows the server message, and a
 * failed request shows the task's error.
 */
package com.galvorix.mobile.yoomath.personal;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class LevelTaskCallback implements LifecycleListener {

    final ExerciseLevelFragment fragment;

    LevelTaskCallback(ExerciseLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        // The progress dialog is dismissed even when the screen is gone; the rest is skipped then
        // because it needs the activity and the views.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        if (fragment.levelTask.getResult().getRet_code() == 0) {
            fragment.levelAdapter.setItems(fragment.levelTask.getResult().getRet().getList());
            // Checking the loaded code means an untouched screen compares as unchanged when the
            // user leaves.
            fragment.levelAdapter.setCheckedByCode(fragment.levelTask.getResult().getRet()
                    .getCode());
        } else {
            DialogHelper.showDialog(fragment.levelTask.getResult().getRet_msg(),
                    fragment.getActivity(), fragment.levelTask.getResult().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        // On failure, the task's error message is shown.
        DialogHelper.showDialog(fragment.levelTask.getErrorMessage(), fragment.getActivity(), 0);
    }

}
