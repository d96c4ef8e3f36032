/*
 * Opens the tapped history paper. A click records the paper in the fragment and, unless the list
 * flagged the click to be ignored, shows the progress dialog and asks a QuestionListLoader for
 * that paper's questions. The loader reports through the fragment's handler, which then reads
 * selectedPaper.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.view.View;
import android.widget.AdapterView;

import com.galvorix.mobile.yoomath.questionpaper.list.QuestionListLoader;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

import java.util.HashMap;
import java.util.Map;

class HistoryPaperClickListener implements AdapterView.OnItemClickListener {
	
	final HistoryPaperFragment fragment;
	
	HistoryPaperClickListener(HistoryPaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// selectedPaper is set even for an ignored click; the flag is consumed here, so only one
		// click is swallowed.
		fragment.selectedPaper = fragment.adapter.getItem(position);
		if (fragment.listView.ignoreNextClick) {
			fragment.listView.ignoreNextClick = false;
		} else {
			
			ProgressBarDialog.show(fragment.getFragmentManager());
			// The loader is created once and reused, and it gets the fragment's handler so its
			// result reaches HistoryWritingStartHandler.
			if (fragment.detailLoader == null) {
				fragment.detailLoader = new QuestionListLoader(fragment, fragment.handler);
			}
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", "2"); // 2: 试卷ID
			params.put("value", fragment.selectedPaper.getPaperId());
			fragment.detailLoader.execute(params);
		}
		
	}

}
