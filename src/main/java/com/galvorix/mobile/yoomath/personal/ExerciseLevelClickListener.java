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
        ExerciseLevelFragment exerciseLevelFragment = new ExerciseLevelFragment();
        ((BaseActivity) fragment.getActivity()).addFragment
            (exerciseLevelFragment, "ExercisLevelFragment", true);
    }
}
