package com.galvorix.mobile.yoomath.ui.view.wheelview;

/**
 * Told when a wheel starts moving under a drag and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
	/**
	 * Called once per movement, on the first drag or fling after the wheel was at rest.
	 */
	void onScrollStarted(WheelView wheel);

	/**
	 * Called after the snap, when getCurrentItem() is the item the wheel rests on.
	 */
	void onScrollEnded(WheelView wheel);
}
