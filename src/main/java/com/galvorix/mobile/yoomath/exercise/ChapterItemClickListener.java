/*
 * Turns a tap on a list row into a question load, but only for sections without children.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.view.View;
import android.widget.AdapterView;

import com.galvorix.mobile.yoomath.bean.chapterexercise.ExerciseSection;

class ChapterItemClickListener implements AdapterView.OnItemClickListener
{

	final ChapterExerciseActivity activity;

	ChapterItemClickListener(ChapterExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		ExerciseSection section = activity.adapter
				.getSectionAt(position);
		// Rows with one or more children do nothing when tapped; a leaf passes its section's code
		// and name to loadChapter.
		if(section.getChildren().size() == 0){//最底下一层
			activity.loadChapter(section.getSection().getCode(), section
					.getSection().getName());
		}
	}
}
