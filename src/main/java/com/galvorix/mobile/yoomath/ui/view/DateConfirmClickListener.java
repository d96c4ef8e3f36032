/*
 * Confirm handler for the date wheel popup: it logs the window's selectedDate, passes that string
 * and the clicked view to dateListener if one is set, and dismisses the window in every case.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

import com.galvorix.mobile.yoomath.util.Logger;

/**
 * @Title: 描述 确认按钮事件<br>
 */
class DateConfirmClickListener implements View.OnClickListener {
    final DateWheelBottomPopWindow window;

    DateConfirmClickListener(DateWheelBottomPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Logger.logWarning("DateWheelBottomPopWindow", "birthday==" + window.selectedDate);
        if (window.dateListener != null) {
            window.dateListener.onItemSelected(v, window.selectedDate);
        }
        window.dismiss();
    }
}
