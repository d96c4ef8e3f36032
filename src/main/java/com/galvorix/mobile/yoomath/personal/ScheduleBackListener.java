/*
 * Handles the schedule screen's back button: when the checked section is unchanged or nothing is
 * checked, it finishes with result code 1 if the back stack is empty, and pops the stack
 * otherwise.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.view.View;

class ScheduleBackListener implements View.OnClickListener {
    final ExerciseScheduleFragment fragment;

    ScheduleBackListener(ExerciseScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When checkProgressChanged returns true it has already shown its dialog, so the screen
        // stays.
        if (!fragment.checkProgressChanged()) {
            if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                fragment.getActivity().setResult(1, new Intent());
                fragment.getActivity().finish();
            } else {
                fragment.getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
