/*
 * Handles OK on a dialog over ExerciseScheduleFragment. It applies the section update only when
 * the fragment has an adapter, then dismisses the shared SimpleDialog either way.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class ScheduleDialogOkListener implements View.OnClickListener {
    final ExerciseScheduleFragment fragment;

    ScheduleDialogOkListener(ExerciseScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.adapter != null) {
            fragment.updateSection();
        }
        SimpleDialog.dismissInstance();
    }
}
