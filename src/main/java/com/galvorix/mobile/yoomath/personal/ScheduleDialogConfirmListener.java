package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

/**
 * The dialog's cancel button. When popOnConfirm is set, it leaves the screen by popping the back
 * stack or finishing the activity. The dialog is always closed.
 */
class ScheduleDialogConfirmListener implements View.OnClickListener {
    final ExerciseScheduleFragment fragment;
    final boolean popOnConfirm;

    ScheduleDialogConfirmListener(ExerciseScheduleFragment fragment, boolean popOnConfirm) {
        this.fragment = fragment;
        this.popOnConfirm = popOnConfirm;
    }

    @Override
    public void onClick(View v) {
        // Unlike the back and save paths, finishing here sets no result code.
        if (popOnConfirm) {
            if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                ((BaseActivity) fragment.getActivity()).getSupportFragmentManager().popBackStack();
            } else {
                fragment.getActivity().finish();
            }
        }
        SimpleDialog.dismissInstance();
    }
}
