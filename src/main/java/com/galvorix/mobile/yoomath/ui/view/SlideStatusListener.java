/*
 * Receives SlideView's drag start on touch down and its settled state on touch up.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

public interface SlideStatusListener {
	
	void onSlideStatusChanged(View v, SlideStatus status);

}
