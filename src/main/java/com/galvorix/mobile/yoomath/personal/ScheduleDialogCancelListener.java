package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

/**
 * The dialog's cancel button. When popOnCancel is set, it leaves the screen by popping the back
 * stack or finishing the activity. The dialog is always closed.
 */
class ScheduleDialogCancelListener implements View.OnClickListener {
    final ExerciseScheduleFragment fragment;
    final boolean popOnCancel;

    ScheduleDialogCancelListener(ExerciseScheduleFragment fragment, boolean popOnCancel) {
        this.fragment = fragment;
        this.popOnCancel = popOnCancel;
    }

    @Override
    public void onClick(View v) {
        // Unlike the back and save paths, finishing here sets no result code.
        if (popOnCancel) {
            if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            } else {
                fragment.getActivity().finish();
            }
        }
        SimpleDialog.dismissInstance();
    }
}
