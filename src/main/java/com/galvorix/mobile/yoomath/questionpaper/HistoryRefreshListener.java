/*
 * Connects pull gestures to the fragment: refresh clears the cursor to reload page one, while
 * load-more keeps the cursor to fetch the next page.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import com.galvorix.mobile.yoomath.ui.view.PullDownListener;

class HistoryRefreshListener implements PullDownListener {

	final HistoryPaperFragment fragment;
	

	HistoryRefreshListener(HistoryPaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.cursor = "";
		fragment.loadHistory();
	}

	@Override
	public void onLoadMore() {
		fragment.loadHistory();
	}
	
}
