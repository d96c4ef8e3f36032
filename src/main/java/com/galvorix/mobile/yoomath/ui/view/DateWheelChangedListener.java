/*
 * When a date wheel stops scrolling, refreshes the days for the picked year and month, then
 * rebuilds the window's selectedDate as year-month-day.
 */
package com.galvorix.mobile.yoomath.ui.view;

import com.galvorix.mobile.yoomath.ui.view.wheelview.OnWheelScrollListener;
import com.galvorix.mobile.yoomath.ui.view.wheelview.WheelView;

/**
 * @Title: 描述 年月变化监听<br>
 */
class DateWheelChangedListener implements OnWheelScrollListener {
    final DateWheelBottomPopWindow window;

    DateWheelChangedListener(DateWheelBottomPopWindow window) {
        this.window = window;
    }

    @Override
    public void onScrollStarted(WheelView wheel) {

    }

    @Override
    public void onScrollEnded(WheelView wheel) {
        // Wheel indexes are zero-based: year index 0 is 1970, and month index 0 is month 1.
        int year = window.yearWheel.getCurrentItem() + 1970, month = window.monthWheel.getCurrentItem() + 1;
        window.updateDays(year, month);

        // The day wheel is read after updateDays; month and day below 10 get a leading zero, so
        // day index 4 gives 05.
        window.selectedDate = (window.yearWheel.getCurrentItem() + 1970) + "-" + ((window.monthWheel.getCurrentItem() + 1) < 10 ? "0" + (window.monthWheel.getCurrentItem() + 1) : (window.monthWheel.getCurrentItem() + 1)) + "-" +
                ((window.dayWheel.getCurrentItem() + 1) < 10 ? ("0" + (window.dayWheel.getCurrentItem() + 1)) : (window.dayWheel.getCurrentItem() + 1));
    }

}
