/*
 * Handles messages for HomePageActivity on the main thread: it ends the back-press exit window,
 * starts an upgrade check, or reinitialises all pager pages.
 */
package com.galvorix.mobile.yoomath.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvorix.mobile.yoomath.upgrade.UpgradeChecker;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

class HomeMessageHandler extends Handler {
	final HomePageActivity activity;

	HomeMessageHandler(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Message 1 is posted 1500 ms after the first back press, so a later press no longer
			// exits.
			activity.exitPending = false;
		} else if (msg.what == 11010) {
			UpgradeChecker upgradeChecker = new UpgradeChecker(
					activity);
			upgradeChecker.checkUpgrade(activity.getSupportFragmentManager(), false);
		}else if (msg.what == 0) {
			for (BaseFragment page : activity.pagerAdapter.getPages()) {
				page.onInit(new Bundle());
			}
		}
	}
}
