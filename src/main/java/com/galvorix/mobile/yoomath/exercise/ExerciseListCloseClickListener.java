/*
 * Closes the exercise list screen on click, setting result code 0 (RESULT_CANCELED) with an empty
 * Intent before finish() so the caller receives a non-null data Intent.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.view.View;

class ExerciseListCloseClickListener implements View.OnClickListener {
    final ExerciseListActivity activity;

    ExerciseListCloseClickListener(ExerciseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(0, new Intent());
        activity.finish();
    }
}
