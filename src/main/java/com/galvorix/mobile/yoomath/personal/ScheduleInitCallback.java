/*
 * Turns the loaded schedule into list state. A zero return code fills the adapter with the section
 * tree, checks the server's current daily-practice section and refreshes the chapter label. A
 * nonzero code or a failed request shows a message dialog instead. No view work happens once the
 * activity is gone or finishing, or the fragment is detached.
 */
package com.galvorix.mobile.yoomath.personal;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

/**
 * Handles the result of the section load; onSuccess and onFailure both close the progress dialog
 * first.
 */
class ScheduleInitCallback implements LifecycleListener {
    final ExerciseScheduleFragment fragment;

    ScheduleInitCallback(ExerciseScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        // The progress dialog is dismissed before this guard, so it closes even when the screen is
        // gone.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            if (fragment.scheduleRequest.getResult().getRet_code() == 0L) {
                // Sections are set before the check by code, and the label is refreshed last so it
                // reads the section just checked.
                fragment.adapter.setSections(fragment.scheduleRequest.getResult().getRet().getSectionTree());
                fragment.adapter.setCheckedByCode(fragment.scheduleRequest.getResult().getRet()
                        .getDailyPracticeSectionCode());
                fragment.refreshChapterName();
            } else {
                // The server's message is shown with its own return code.
                DialogHelper.showDialog(fragment.scheduleRequest.getResult().getRet_msg(), fragment.getActivity(),
                        fragment.scheduleRequest.getResult().getRet_code());
            }
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            // On failure the request's error message is shown.
            DialogHelper.showDialog(fragment.scheduleRequest.getErrorMessage(), fragment.getActivity(), 0L);
        }
    }
}
