/*
 * Click listener that consumes taps on views passed to BaseFragment.interceptClicks and only
 * writes an info log entry.
 */
package com.galvorix.mobile.yoomath.ui.base;

import android.view.View;

import com.galvorix.mobile.yoomath.util.Logger;

class InterceptClickListener implements View.OnClickListener {
	InterceptClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	final BaseFragment fragment;

	@Override
	public void onClick(View v) {
		Logger.logInfo("onClick intercepted");
	}
}
