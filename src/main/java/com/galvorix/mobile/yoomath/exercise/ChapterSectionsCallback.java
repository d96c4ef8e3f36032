/*
 * Handles the end of the section request: it always dismisses the progress dialog. If the activity
 * is still running, it fills the adapter on ret_code 0 or otherwise shows the server's message and
 * code.
 */
package com.galvorix.mobile.yoomath.exercise;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class ChapterSectionsCallback implements LifecycleListener
{

	final ChapterExerciseActivity activity;

	ChapterSectionsCallback(ChapterExerciseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess()
	{
		ProgressBarDialog.dismissInstance();
		if (!activity.isFinishing())
		{
			if (activity.sectionRequest.getResult().getRet_code() == 0)
			{
				activity.adapter.setSections(activity.sectionRequest
						.getResult().getRet().getExerciseSections());
				// Jumps back to the first row so a reloaded list does not keep the old scroll
				// position.
				activity.listView.smoothScrollToPosition(0);
			}
			else
			{
				DialogHelper.showDialog(activity.sectionRequest.getResult()
						.getRet_msg(), activity, activity.sectionRequest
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
			DialogHelper.showDialog(activity.sectionRequest.getErrorMessage(), activity,
					0);
		}
	}
}
