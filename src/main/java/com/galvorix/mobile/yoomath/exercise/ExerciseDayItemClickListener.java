/*
 * Opens a tapped day's exercise: stores the adapter item at that position as the fragment's
 * current practice before loadDetail, because QuestionListCallback later reads it.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.view.View;
import android.widget.AdapterView;

class ExerciseDayItemClickListener implements AdapterView.OnItemClickListener {
    final HomeExerciseFragment owner;

    ExerciseDayItemClickListener(HomeExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.practice = owner.adapter.getItem(position);
        owner.loadDetail();
    }
}
