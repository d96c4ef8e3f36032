/*
 * Runs UI updates posted through the activity's uiHandler: it swaps the third pager page and shows
 * the count of undone works on the third tab.
 */
package com.galvorix.mobile.yoomath.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.homework.HomeworkFragment;
import com.galvorix.mobile.yoomath.logon.fill.JoinClassFragment;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.view.CircleTextView;

import java.util.ArrayList;

class HomeUiHandler extends Handler {
	final HomePageActivity activity;

	HomeUiHandler(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			ArrayList<BaseFragment> pages = activity.pagerAdapter.getPages();
			// Message 2 toggles page 2: a HomeworkFragment becomes a JoinClassFragment and any
			// other page becomes a HomeworkFragment, each wired to uiHandler.
			BaseFragment frag = pages.get(2);
			activity.removeFragment(frag);
			if (frag instanceof HomeworkFragment) {
				JoinClassFragment fragment = new JoinClassFragment();
				fragment.setHandler(activity.uiHandler);
				pages.set(2, fragment);
			} else {
				HomeworkFragment homeworkFragment = new HomeworkFragment();
				homeworkFragment.setHandler(activity.uiHandler);
				pages.set(2, homeworkFragment);
			}
			// setPages calls notifyDataSetChanged, and the adapter reports position NONE for these
			// pages, so the pager rebuilds the third page.
			activity.pagerAdapter.setPages(pages);
		}else if (msg.what == 3) {
			// msg.obj must be an Integer; a count of 3 shows 3 on the badge, while 0 or less hides
			// it.
			int notDoWorksNum = (Integer) msg.obj;
			CircleTextView numberTv = (CircleTextView) activity.tabViews[2].findViewById(R.id.red_dot);
			if(notDoWorksNum>0){
				numberTv.setVisibility(View.VISIBLE);
				numberTv.setBackgroundColor(ResourceUtils
						.getColor(R.color.text_color_red));
				numberTv.setText(String.valueOf(notDoWorksNum));
			}else{
				numberTv.setVisibility(View.GONE);
			}
		}
	}
}
