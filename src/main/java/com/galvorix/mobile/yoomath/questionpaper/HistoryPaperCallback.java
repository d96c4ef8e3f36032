/*
 * Handles the history-paper list loader's results for HistoryPaperFragment, writing straight into
 * its fields. On success it fills the statistics title and the adapter, ends the pull-down refresh
 * or load-more, and stores the next cursor. A non-zero return code or a failed request instead
 * ends the load and shows an error dialog. Both paths first close the progress dialog and clear
 * the list's ignoreNextClick flag.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.text.TextUtils;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.paper.HistoryPaperListResBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class HistoryPaperCallback implements LifecycleListener {

	final HistoryPaperFragment fragment;
	

	HistoryPaperCallback(HistoryPaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		ProgressBarDialog.dismissInstance();
		fragment.listView.ignoreNextClick = false;
		// The dialog and flag are reset before this check so they are cleared even when the
		// fragment is gone; after it, UI updates are skipped for a finishing or detached screen.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
			return;
		}

		if (fragment.historyLoader.getHistoryPaperList().getRet_code() == 0L) {
			HistoryPaperListResBean paperListResBean = fragment.historyLoader.getHistoryPaperList();
			// An empty cursor means this reply is the first page, so the title is rewritten and
			// old rows are cleared; a later page only appends. With count 0 the rate shows as
			// "--"; otherwise a rate of 85 shows as "85%".
			if (TextUtils.isEmpty(fragment.cursor)) {
				if (paperListResBean.getRet().getCount() == 0L) {
					fragment.sortTitle.setText(String.format(ResourceUtils.getString(R.string.question_history_paper_statistics_tv), paperListResBean.getRet().getCount(), "--"));
				} else {
					fragment.sortTitle.setText(String.format(ResourceUtils.getString(R.string.question_history_paper_statistics_tv) ,paperListResBean.getRet().getCount(),paperListResBean.getRet().getAvgRightRate() + "%"));
				}
				fragment.adapter.clearItems();
			}
			fragment.adapter.addItems(paperListResBean.getRet().getPaperList().getItems());
			if (fragment.adapter.getCount() > 0) {
				fragment.pullDownView.setVisibility(View.VISIBLE);
			} else {
				fragment.pullDownView.setVisibility(View.GONE);
			}
			
			// A page of 20 or more items is taken to mean more exist: 20 items gives true, while
			// 12 gives false and stops load-more.
			boolean hasMore = paperListResBean.getRet().getPaperList().getItems().size() >= 20;
			if (TextUtils.isEmpty(fragment.cursor)) {
				fragment.pullDownView.onRefreshComplete(hasMore);
			} else {
				fragment.pullDownView.onLoadMoreComplete(hasMore);
			}
			fragment.pullDownView.setHasMore(hasMore);
			// The cursor is replaced last, because the branches above read the old value to tell a
			// refresh from a load-more.
			fragment.cursor = paperListResBean.getRet().getPaperList().getCursor(); 
		} else {
			completeLoad();
			DialogHelper.showDialog(
					fragment.historyLoader.getHistoryPaperList().getRet_msg(),
					fragment.getActivity(), fragment.historyLoader
							.getHistoryPaperList().getRet_code());
		}

	}

	@Override
	public void onFailure() {
		ProgressBarDialog.dismissInstance();
		fragment.listView.ignoreNextClick = false;
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
			return;
		}

		// The loader holds the failure message; code 0 is passed so it is shown as a plain
		// error.
		completeLoad();
		DialogHelper.showDialog(fragment.historyLoader.getErrorMessage(),
				fragment.getActivity(), 0L);

	}

	/**
	 * Ends the refresh or load-more that failed, so the list can load again.
	 */
	private void completeLoad() {
		if (TextUtils.isEmpty(fragment.cursor)) {
			// Passing true keeps load-more available, so a failed page can be requested again.
			fragment.pullDownView.onRefreshComplete(true);
		} else {
			fragment.pullDownView.onLoadMoreComplete(true);
		}
	}

	
}
