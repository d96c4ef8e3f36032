/*
 * Handles the positive button of the level dialog. It sends the adapter's checked level to
 * updateLevel, then dismisses the dialog whether or not a request was started.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class LevelDialogOkListener implements View.OnClickListener {

    final ExerciseLevelFragment fragment;

    LevelDialogOkListener(ExerciseLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.levelAdapter != null) {
            fragment.updateLevel(fragment.levelAdapter.getCheckedLevel());
        }
        SimpleDialog.dismissInstance();
    }
}
