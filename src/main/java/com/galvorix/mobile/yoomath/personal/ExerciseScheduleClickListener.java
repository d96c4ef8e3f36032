/*
 * Opens the exercise schedule screen by adding a new ExerciseScheduleFragment to the hosting
 * activity under its tag; the cast requires the host to be a BaseActivity.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class ExerciseScheduleClickListener implements View.OnClickListener {
    final PersonalExerciseFragment fragment;

    ExerciseScheduleClickListener(PersonalExerciseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        ((BaseActivity) fragment.getActivity()).addFragment
            (new ExerciseScheduleFragment(), "ExerciseScheduleFragment", true);
    }
}
