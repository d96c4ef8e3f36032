/*
 * Mirrors a WrapView's slide state: it stores each new status on the view, hides the holder layout
 * when the status is off, and otherwise shows it and moves focus to its delete layout.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import com.galvorix.mobile.yoomath.R;

/**
 * WrapView滑动状态改变监听器<br>
 */
class WrapViewStatusListener implements SlideStatusListener {
    final WrapView wrapView;

    WrapViewStatusListener(WrapView wrapView) {
        this.wrapView = wrapView;
    }

    @Override
    public void onSlideStatusChanged(View view, SlideStatus slideStatus) {
        this.wrapView.slideStatus = slideStatus;
        if (slideStatus == SlideStatus.SLIDE_STATUS_OFF) {
            // The holder is looked up again on every status change rather than being kept in a
            // field.
            LinearLayout holder = (LinearLayout) this.wrapView.findViewById(R.id.holder);
            holder.setVisibility(View.GONE);
        } else {
            LinearLayout holder = (LinearLayout) wrapView.findViewById(R.id.holder);
            holder.setVisibility(View.VISIBLE);
            View deleteLayout = holder.findViewById(R.id.delete_ly);
            deleteLayout.requestFocus();
        }
    }
}
