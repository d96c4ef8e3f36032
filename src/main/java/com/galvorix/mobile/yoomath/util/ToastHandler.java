/*
 * Runs ToastHelper's toast actions on the handler's thread. SHOWTOAST shows the message's "msg"
 * text in the shared view and adds that view to the window. HIDE, which show posts after a delay,
 * calls dismiss. Other message codes are ignored.
 */
package com.galvorix.mobile.yoomath.util;

import android.os.Handler;
import android.os.Message;

class ToastHandler extends Handler {
    final ToastHelper toast;

    ToastHandler(ToastHelper toast) {
        this.toast = toast;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ToastHelper.SHOWTOAST:
                String what = msg.getData().getString("msg");
                toast.textView.setText(what);
                ToastHelper.windowManager.addView(toast.view, ToastHelper.layoutParams);
                break;
            case ToastHelper.HIDE:
                toast.dismiss();
                break;
        }
    }
}
