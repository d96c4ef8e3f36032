/*
 * Applies the result of saving a new level. On return code 0 it pops the back stack, leaving the
 * level screen. Any other code shows the server message with that code, and a failed request shows
 * the task's error.
 */
package com.galvorix.mobile.yoomath.personal;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class LevelUpdateCallback implements LifecycleListener {

    final ExerciseLevelFragment fragment;

    LevelUpdateCallback(ExerciseLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        // The progress dialog shown by updateLevel is dismissed first, even when the screen has
        // gone.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        // On a nonzero code the checked level stays as it is, so pressing confirm again and
        // accepting retries the save.
        if (fragment.levelUpdateTask.getResult().ret_code == 0) {
            // 更新成功，直接返回
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            DialogHelper.showDialog(fragment.levelUpdateTask.getResult().ret_msg,
                    fragment.getActivity(), fragment.levelUpdateTask.getResult().ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        // On failure, the task's error message is shown and the user stays on this screen.
        DialogHelper.showDialog(fragment.levelUpdateTask.getErrorMessage(), fragment.getActivity(), 0);
    }

}
