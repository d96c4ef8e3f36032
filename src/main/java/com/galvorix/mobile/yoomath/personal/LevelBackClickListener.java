/*
 * Handles the title bar back button on the level screen. It pops the back stack only when
 * hasLevelChanged reports no change; otherwise that call has already opened the confirm dialog.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

/**
 * 
 * Description： 后退
 *
 */
class LevelBackClickListener implements View.OnClickListener {

    final ExerciseLevelFragment fragment;

    LevelBackClickListener(ExerciseLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hasLevelChanged()) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
