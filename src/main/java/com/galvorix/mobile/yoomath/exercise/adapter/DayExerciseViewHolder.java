/*
 * Holds the child views of one daily-exercise row, looked up once at inflation, so
 * DayExerciseAdapter can rebind a recycled row without searching again.
 */
package com.galvorix.mobile.yoomath.exercise.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

class DayExerciseViewHolder {

	final DayExerciseAdapter adapter;

	RelativeLayout correctLayout;

	ProgressBar progressBar;
	TextView timeText;
	TextView titleText;
	TextView correctPercentText;
	TextView correctText;
	TextView unfinishedText;

	TextView checkText;
	/**
	 * In history rows these two fields stay null, and only the today branch of getView reads them.
	 */
	TextView statisticsText;

	/**
	 * The casts assume the layout's view types. A mismatched view in a layout throws
	 * ClassCastException here.
	 */
	DayExerciseViewHolder(DayExerciseAdapter adapter, View view) {
		this.adapter = adapter;

		correctLayout = (RelativeLayout) view.findViewById(R.id.correct_rl);
		progressBar = (ProgressBar) view
				.findViewById(R.id.degree_of_completion_progress);
		timeText = (TextView) view.findViewById(R.id.time_exercise_item);
		titleText = (TextView) view.findViewById(R.id.title_exercise_item);
		correctPercentText = (TextView) view
				.findViewById(R.id.correct_percent_exercise_item_tv);
		correctText = (TextView) view
				.findViewById(R.id.correct_exercise_item_tv);
		unfinishedText = (TextView) view
				.findViewById(R.id.unfinished_exercise_item_tv);

		// only the today layout has the check and statistics views
		if (view.findViewById(R.id.statistics_exercise_item) != null) {
			checkText = (TextView) view.findViewById(R.id.check_exercise_item);
			statisticsText = (TextView) view
					.findViewById(R.id.statistics_exercise_item);
		}

	}
}
