/*
 * Opens a tapped row on the exercise list screen, storing its practice on the activity before
 * loadDetail because ExerciseListQuestionCallback reads it when the questions arrive.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.view.View;
import android.widget.AdapterView;

class ExerciseListItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseListActivity activity;

    ExerciseListItemClickListener(ExerciseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A click that arrives while the list flag is set is swallowed once
        if (activity.listView.ignoreNextClick) {
            // Reset here so only that one tap is dropped; ExerciseListLoadCallback also resets it
            // whenever a page request ends.
            activity.listView.ignoreNextClick = false;
            return;
        }
        activity.practice = activity.adapter.getItem(position);
        activity.loadDetail();
    }
}
