/*
 * Opens the exercise level screen by adding a new ExerciseLevelFragment to the hosting activity
 * under its tag; the cast requires a BaseActivity host.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class ExerciseLevelClickListener implements View.OnClickListener {
    final PersonalExerciseFragment fragment;

    ExerciseLevelClickListener(PersonalExerciseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        ((BaseActivity) fragment.getActivity()).addFragment
            (new ExerciseLevelFragment(), "ExercisLevelFragment", true);
    }
}
