/*
 * Hosts two swipeable tabs, new papers and past-practice review, as a ViewPager over
 * QuestionPaperFragment and HistoryPaperFragment. initTabs must run before initPager, because
 * selecting a tab restyles the tab views it stores. A tab click moves the pager and highlights the
 * header, swipes report through PageChangeListener, and the current page is saved so a recreated
 * screen reopens on it. A child result code of 1 asks both fragments to reload.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.ArrayList;

/**
 * 试卷feed流页面
 * 
 */
public class QuestionPaperActivity extends BaseActivity {

	private ViewPager pager;
	private QuestionPaperPagerAdapter pagerAdapter;
	/**
	 * Index 0 is the new-paper tab and 1 the history tab; the same indices are the pager
	 * positions.
	 */
	private View[] tabViews = new View[2];
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this); 


	private void initTabs() {
		tabViews[0] = findViewById(R.id.tab1);
		((TextView) tabViews[0].findViewById(R.id.tv_title_tab)).setText("最新试卷");
		tabViews[1] = findViewById(R.id.tab2);
		((TextView) tabViews[1].findViewById(R.id.tv_title_tab)).setText("往期练习回顾");				

		resetTabs();
	}

	/**
	 * index must be 0 or 1; every tab is reset first so that only the chosen one is coloured and
	 * shows its cursor bar.
	 */
	void selectTab(int index) {
		resetTabs();
		((TextView) tabViews[index].findViewById(R.id.tv_title_tab)).setTextColor(getResources().getColor(R.color.color_18b4ed));
		tabViews[index].findViewById(R.id.cursor).setVisibility(View.VISIBLE);
	}

	private void initPager(int tabIndex) {
		// setup view pager.
		pager = (ViewPager) findViewById(R.id.pager);
		// A limit of 2 covers the only other page, so switching tabs does not destroy either
		// fragment's view.
		pager.setOffscreenPageLimit(2);
		ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

		QuestionPaperFragment newPaperFragment = new QuestionPaperFragment();
		// Only the first fragment receives the launching intent's extras.
		newPaperFragment.setArguments(getIntent().getExtras());
		fragments.add(newPaperFragment);

		HistoryPaperFragment historyFragment = new HistoryPaperFragment();
		fragments.add(historyFragment);

		pagerAdapter = new QuestionPaperPagerAdapter(this,
				getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(tabIndex, true);
		pager.setOnPageChangeListener(pageChangeListener);
		selectTab(tabIndex);
	}

	private void resetTabs() {
		for (int i = 0; i < 2; i++) {
			// The tag is the tab index that onTabClick parses.
			tabViews[i].setTag(i);
			((TextView) tabViews[i].findViewById(R.id.tv_title_tab)).setTextColor(getResources().getColor(R.color.color_txt_home_tab_929292));
			tabViews[i].findViewById(R.id.cursor).setVisibility(View.GONE);
		}
	}

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code counts; resultCode 1 makes both fragments reload via onInit, which for
		// the history fragment clears the cursor and loads page one.
		if(resultCode == 1){
			Bundle bundle = new Bundle();
			bundle.putBoolean("ResultRefresh", true);
			if(pagerAdapter != null){
				pagerAdapter.getFragmentAt(0).onInit(bundle);
				pagerAdapter.getFragmentAt(1).onInit(bundle);
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_question_paper);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setBackClickListener(new QuestionPaperBackListener(this));
		int tabIndex = 0;
		if (savedInstanceState != null) {
			// A restored screen keeps its tab; a new one opens on the intent's "index", default 0.
			tabIndex = savedInstanceState.getInt("tabIndex");
		} else {
			tabIndex = getIntent().getIntExtra("index", 0);
		}
		initTabs();
		initPager(tabIndex);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (pager != null) {
			outState.putInt("tabIndex", pager.getCurrentItem());
		}
		super.onSaveInstanceState(outState);
	}

	public void onTabClick(View view) {
		Object tag = view.getTag();
		if (tag != null) {
			// Tags are the Integers set in resetTabs, so String.valueOf followed by parseInt
			// yields 0 or 1.
			int index = Integer.parseInt(String.valueOf(tag));
			pager.setCurrentItem(index);
			selectTab(index);
		}
	}
}
