/*
 * Caches the child views of one homework row, so the adapter can rebind a reused row without
 * looking its views up again. The adapter creates one holder for each inflated row and stores it
 * as that row's tag.
 */
package com.galvorix.mobile.yoomath.homeworklist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.ui.view.TimeTextView;

class HomeWorkViewHolder {

	final HomeWorkAdapter adapter;
	RelativeLayout correctLayout;
	TextView endView;
	TextView timeView;
	TimeTextView countdownView;
	TextView titleView;
	TextView correctPercentView;
	TextView correctView;
	TextView unfinishedView;
	TextView sortTitleView;
	LinearLayout sortTitleLayout;

	HomeWorkViewHolder(HomeWorkAdapter adapter, View view) {
		this.adapter = adapter;
		correctLayout = (RelativeLayout) view.findViewById(R.id.correct_rl);
		endView = (TextView) view.findViewById(R.id.end_item);
		timeView = (TextView) view.findViewById(R.id.time_exercise_item);
		countdownView = (TimeTextView) view.findViewById(R.id.time_tv);
		// The adapter's handler is read only here, so a row keeps the handler that was set when
		// the row was created.
		countdownView.setCallbackHandler(adapter.handler);
		titleView = (TextView) view.findViewById(R.id.title_exercise_item_tv);
		correctPercentView = (TextView) view
				.findViewById(R.id.correct_percent_exercise_item_tv);
		correctView = (TextView) view
				.findViewById(R.id.correct_exercise_item_tv);
		unfinishedView = (TextView) view
				.findViewById(R.id.unfinished_exercise_item_tv);
		sortTitleView = (TextView) view.findViewById(R.id.sort_title);
		sortTitleLayout = (LinearLayout) view
				.findViewById(R.id.sort_title_layout);
	}
}
