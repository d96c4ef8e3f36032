/*
 * Handles the reply to saving the chosen section. A zero return code leaves the schedule screen,
 * finishing the activity with result code 1 when the back stack is empty or popping it otherwise.
 * A nonzero code shows the server's message with that code.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class ScheduleSaveCallback implements LifecycleListener {
    final ExerciseScheduleFragment fragment;

    ScheduleSaveCallback(ExerciseScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Dismissed first, so the progress dialog closes even when the guard below skips all view
        // work.
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            // Read through the public ret_code field; 0 means the section was saved.
            if (fragment.updateRequest.getResult().ret_code == 0) {
                if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    fragment.getActivity().setResult(1, new Intent());
                    fragment.getActivity().finish();
                } else {
                    fragment.getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                DialogHelper.showDialog(fragment.updateRequest.getResult().ret_msg, fragment.getActivity(),
                        fragment.updateRequest.getResult().ret_code);
            }
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            // On failure the request's error message is shown, with code 0.
            DialogHelper.showDialog(fragment.updateRequest.getErrorMessage(), fragment.getActivity(), 0L);
        }
    }
}
