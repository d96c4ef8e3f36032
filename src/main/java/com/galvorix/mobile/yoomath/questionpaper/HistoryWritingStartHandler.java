/*
 * Receives the paper detail result on the looper of the thread that created the fragment and opens
 * WritingActivity for it. Message 1 carries a QuestionListResBean. The title, right rate and paper
 * id come from the fragment's selectedPaper. The screen is started with request code 1, which the
 * fragment's onActivityResult checks.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.writing.WritingActivity;

class HistoryWritingStartHandler extends Handler {

	final HistoryPaperFragment fragment;

	HistoryWritingStartHandler(HistoryPaperFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1) {
			final QuestionListResBean bean = (QuestionListResBean) message.obj; 
			Intent intent = new Intent(fragment.getActivity(), WritingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", bean);
			intent.putExtra("type", 7);
			// selectedPaper must be set before the detail load; HistoryPaperClickListener assigns it
			// before executing.
			intent.putExtra("title", fragment.selectedPaper.getTitle());
			intent.putExtra("rightRateTitle", fragment.selectedPaper.getRightRate() + "%");
			intent.putExtra("sectionCode", fragment.selectedPaper.getPaperId());
			intent.putExtras(bundle);
			// The screen is started through the fragment, so its result returns to the fragment's
			// onActivityResult.
			fragment.startActivityForResult(intent, 1);
		}
		super.handleMessage(message);
	}
	
	
	
}
