/*
 * Sets movingLeft from raw screen X inside onInterceptTouchEvent: the down position is saved and
 * each move is compared with it. Whether to intercept is still left to ViewPager.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that records whether the touch is moving left
 *
 */
public class WritngViewPager extends ViewPager {

    private int downX;

    private boolean movingLeft;

    public boolean isMovingLeft() {
        return movingLeft;
    }

    public WritngViewPager(Context context) {
        super(context);
    }

    public WritngViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-based, so the comparison holds even as pages scroll under the
        // finger.
        int x = (int) ev.getRawX();

        switch(ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                break;

            // Compared with the down point, not the previous event: going from 300 to 250 and back
            // to 280 still counts as left, and no movement at all counts as not left.
            case MotionEvent.ACTION_MOVE:
                // check moving left or right
                if(x - downX < 0) {
                    movingLeft = true;
                } else {
                    movingLeft = false;
                }
                break;
        }

        // Once ViewPager intercepts, later moves go to onTouchEvent, so the flag keeps the value
        // from the last move seen here.
        return super.onInterceptTouchEvent(ev);
    }
}
