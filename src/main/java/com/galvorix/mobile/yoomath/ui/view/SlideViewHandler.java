/*
 * Handler tied to one SlideView: message code 1 triggers closeSlide, and every message, that one
 * included, then goes on to Handler's default handling.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the slide view when message 1 arrives
 */
class SlideViewHandler extends Handler{
    final SlideView slideView;

    SlideViewHandler(SlideView sv) {
        slideView = sv;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1) {
            slideView.closeSlide();
        }
        super.handleMessage(msg);
    }
}
