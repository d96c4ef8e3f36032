/*
 * Closes the chapter exercise screen when the title bar's back button is tapped, by finishing the
 * activity.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.view.View;

class BackClickListener implements View.OnClickListener
{

	final ChapterExerciseActivity activity;

	BackClickListener(ChapterExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
