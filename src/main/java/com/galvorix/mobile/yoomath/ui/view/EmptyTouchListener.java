/*
 * A TouchInterceptor for a ScrollOverListView whose down, move and up hooks all return false and
 * keep no state between calls.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.MotionEvent;

/**
 * @Title: 描述 空白触屏事件<br>
 */
class EmptyTouchListener implements TouchInterceptor {
    final ScrollOverListView view;

    EmptyTouchListener(ScrollOverListView view) {
        this.view = view;
    }

    /**
     * The plain and position-taking variants behave alike; no hook reads the event or the
     * position.
     */
    @Override
    public boolean onTouchDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchDownAt(MotionEvent e, int position) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchMoveAt(MotionEvent e, int position) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent e, int position) {
        return false;
    }
}
