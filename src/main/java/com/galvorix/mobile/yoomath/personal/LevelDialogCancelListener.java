package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class LevelDialogCancelListener implements View.OnClickListener {
    final ExerciseLevelFragment fragment;
    /**
     * Fixed when the listener is built; false makes the click only close the dialog.
     */
    final boolean popOnCancel;

    LevelDialogCancelListener(ExerciseLevelFragment fragment, boolean popOnCancel) {
        this.fragment = fragment;
        this.popOnCancel = popOnCancel;
    }

    /**
     * When popOnCancel is set, this pops the back stack if it has entries and otherwise finishes
     * the activity. The dialog is dismissed in every case.
     */
    @Override
    public void onClick(View v) {
        // 不保存修改，直接返回上一页或关闭界面
        if (popOnCancel) {
            if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // popBackStack is asynchronous, so the fragment is removed when the manager next
                // runs its pending transactions.
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            } else {
                fragment.getActivity().finish();
            }
        }
        // Runs after any navigation, so the dialog closes whether or not the page was left.
        SimpleDialog.dismissInstance();
    }
}
