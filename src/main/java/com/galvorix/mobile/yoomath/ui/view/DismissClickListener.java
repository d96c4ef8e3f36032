/*
 * Click handler that closes the date wheel popup without touching selectedDate or calling its
 * listener.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * @Title: 描述 关闭事件<br>
 */
class DismissClickListener implements View.OnClickListener {
    final DateWheelBottomPopWindow window;

    DismissClickListener(DateWheelBottomPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
