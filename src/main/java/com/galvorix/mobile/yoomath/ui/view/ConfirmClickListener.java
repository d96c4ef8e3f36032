/*
 * Confirm button handler for a BottomPopWindow: it calls the window's confirmListener if one is
 * set, then dismisses the window whether or not a listener exists.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * @Title: 描述 确认按钮点击事件<br>
 */
class ConfirmClickListener implements View.OnClickListener {
    final BottomPopWindow window;

    ConfirmClickListener(BottomPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (window.confirmListener != null) {
            window.confirmListener.onConfirm();
        }
        window.dismiss();
    }
}
