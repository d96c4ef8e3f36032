package com.galvorix.mobile.yoomath.ui.view.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags and flings on the wheel into wheel movement.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A touch stops a running fling or snap; the release snaps the wheel again.
		wheel.scroller.forceFinished(true);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		wheel.startScrolling();
		// distanceY is the previous y minus the current y, so it is negated to move the items with
		// the finger.
		wheel.moveBy(-distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		wheel.startScrolling();
		// The fling starts from 0 and computeScroll applies only the difference from lastScrollY.
		// The unbounded limits leave stopping to moveBy's clamp.
		wheel.lastScrollY = 0;
		wheel.scroller.fling(0, 0, 0, (int) velocityY, 0, 0,
				-Integer.MAX_VALUE, Integer.MAX_VALUE);
		wheel.invalidate();
		return true;
	}
}
