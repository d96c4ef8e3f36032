/*
 * Callback that SlideView runs when a touch ends close to where it began.
 */
package com.galvorix.mobile.yoomath.ui.view;

public interface OnSlideTapListener {
	
	void onTap();

}
