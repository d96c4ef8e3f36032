/*
 * Shows the paged list of past papers with their count and average right rate. loadHistory sends
 * the stored cursor to HistoryPaperListLoader, whose HistoryPaperCallback fills the list and
 * stores the next cursor; clearing cursor first turns a call into a reload from page one. Pull
 * gestures arrive through HistoryRefreshListener and row clicks through HistoryPaperClickListener.
 * The writing screen is started from HistoryWritingStartHandler, and its result reloads the list.
 * These helper classes share state by reading and writing the package-private fields directly.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.paper.PaperListItem;
import com.galvorix.mobile.yoomath.questionpaper.adapter.PaperListAdapter;
import com.galvorix.mobile.yoomath.questionpaper.list.HistoryPaperListLoader;
import com.galvorix.mobile.yoomath.questionpaper.list.QuestionListLoader;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.PullDownView;
import com.galvorix.mobile.yoomath.ui.view.ScrollOverListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 往期练习回顾.
 * 
 */
public class HistoryPaperFragment extends BaseFragment {

	PullDownView pullDownView;
	
	ScrollOverListView listView;
	
	QuestionListLoader detailLoader;

	HistoryPaperListLoader historyLoader;
	
	PaperListAdapter adapter;
	
	TextView sortTitle;
	
	PaperListItem selectedPaper;
	
	/**
	 * Empty means the next load asks for the first page; HistoryPaperCallback sets it from each
	 * successful reply.
	 */
	String cursor = "";
	
	/**
	 * Created together with the fragment; it receives the paper detail result from detailLoader.
	 */
	Handler handler = new HistoryWritingStartHandler(this);
	
	@SuppressLint("InflateParams")
	private void initView() {

		pullDownView.setBackgroundColor(Color.TRANSPARENT);
		pullDownView.setAutoLoad(true, 2);
		pullDownView.setPullDownListener(new HistoryRefreshListener(this));
		adapter = new PaperListAdapter(getActivity());
		// itemClickListener is set by a field initializer, so it already exists when onCreateView
		// calls this.
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);
	}
	
	final void loadHistory() {
		ProgressBarDialog.show(getFragmentManager());
		// The loader and its callback are made once, so repeated loads never register a second
		// listener.
		if (historyLoader == null) {
			historyLoader = new HistoryPaperListLoader();
			historyLoader.addListener(new HistoryPaperCallback(this));
		}
		Map<String, String> params = new HashMap<String, String>();
		// 有游标时才带上，加载下一页
		if (!TextUtils.isEmpty(cursor)) {
			params.put("cursor", cursor);
		}
		historyLoader.execute(params);
	}
	


	private AdapterView.OnItemClickListener itemClickListener = new HistoryPaperClickListener(this);
	
	@Override
	public void onInit(Bundle arguments) {
		if(arguments != null){
			// Arguments with ResultRefresh, which QuestionPaperActivity sends after a child result
			// of 1, reload from page one.
			if(arguments.getBoolean("ResultRefresh")){
				cursor = "";
				loadHistory();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the writing screen started by HistoryWritingStartHandler; result 1 means the history
		// must be reloaded from the first page.
		if (requestCode == 1 && resultCode == 1) {
			cursor = "";
			loadHistory();
		}
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_history_quetion_paper, null);
		interceptClicks(view);

		pullDownView = (PullDownView) view.findViewById(R.id.refresh_listview);
		listView = (ScrollOverListView) view.findViewById(R.id.listivew);
		sortTitle = (TextView) view.findViewById(R.id.sort_title);
		// initView needs the three views found above, and loadHistory needs the adapter that
		// initView creates.
		initView();
		cursor = "";
		loadHistory();
		
		return view;
	}
}
