/*
 * Opens PersonalExerciseSetActivity from the exercise list screen with request code 1, so its
 * result returns to ExerciseListActivity's onActivityResult.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.personal.PersonalExerciseSetActivity;

class ExerciseSetClickListener implements View.OnClickListener {
    final ExerciseListActivity activity;

    ExerciseSetClickListener(ExerciseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, PersonalExerciseSetActivity.class), 1);
    }
}
