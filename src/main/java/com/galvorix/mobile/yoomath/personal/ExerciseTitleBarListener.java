/*
 * Handles back on the exercise screen. With nothing left on the fragment back stack, it finishes
 * the activity with result code 1; otherwise it pops one entry.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.view.View;

class ExerciseTitleBarListener implements View.OnClickListener {
    final PersonalExerciseFragment fragment;

    ExerciseTitleBarListener(PersonalExerciseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            fragment.getActivity().setResult(1, new Intent());
            fragment.getActivity().finish();
        } else {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
