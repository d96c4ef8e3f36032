/*
 * Handles the end of a chapter's question request: it dismisses the progress dialog and, unless
 * the activity is finishing, either starts WritingActivity with the questions or shows a dialog. A
 * zero ret_code with at least one question opens WritingActivity, and zero questions show the
 * empty-chapter message. Any other ret_code shows the server's message along with that code.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.os.Bundle;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.writing.WritingActivity;

class ChapterQuestionsCallback implements LifecycleListener
{

	final ChapterExerciseActivity activity;
	/**
	 * Not final because loadChapter overwrites both values on every call, so the extras match the
	 * last section tapped.
	 */
	String sectionName;
	String sectionCode;

	ChapterQuestionsCallback(ChapterExerciseActivity activity,
			String sectionName, String sectionCode)
	{
		this.activity = activity;
		this.sectionName = sectionName;
		this.sectionCode = sectionCode;
	}

	@Override
	public void onSuccess()
	{
		ProgressBarDialog.dismissInstance();
		if (!activity.isFinishing())
		{
			if (activity.chapterRequest.getResult().getRet_code() == 0)
			{
				if (activity.chapterRequest.getResult().getRet()
						.getQuestions().size() > 0)
				{
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", activity.chapterRequest
							.getResult());
					Intent intent = new Intent(activity, WritingActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("title", sectionName);
					intent.putExtra("sectionCode", sectionCode);
					intent.putExtras(bundle);
					// Request code 0 is what ChapterExerciseActivity.onActivityResult checks
					// before reloading the sections.
					activity.startActivityForResult(intent, 0);
				}
				else
				{
					DialogHelper.showDialog("此章节暂无题目", activity, 0);
				}
			}
			else
			{
				DialogHelper.showDialog(activity.chapterRequest.getResult()
						.getRet_msg(), activity, activity.chapterRequest
						.getResult().getRet_code());
			}
		}
	}

	@Override
	public void onFailure()
	{
		ProgressBarDialog.dismissInstance();
		if (!activity.isFinishing())
		{
			// On failure the request's error message holds the text to show, for example the JSON-error
			// string.
			DialogHelper.showDialog(activity.chapterRequest.getErrorMessage(), activity,
					0);
		}
	}
}
