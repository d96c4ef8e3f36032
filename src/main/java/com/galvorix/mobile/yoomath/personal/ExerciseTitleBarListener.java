package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class ExerciseTitleBarListener implements View.OnClickListener {
    final PersonalExerciseFragment fragment;

    ExerciseTitleBarListener(PersonalExerciseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (((BaseActivity) fragment.getActivity()).getSupportFragmentManager().getBackStackEntryCount() == 0) {
            fragment.getActivity().setResult(1, new Intent());
            fragment.getActivity().finish();
        } else {
            ((BaseActivity) fragment.getActivity()).getSupportFragmentManager().popBackStack();
        }
    }
}
