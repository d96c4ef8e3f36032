/*
 * Runs header moves on this Handler's own thread: timer tasks change deltaY and send message 1,
 * which moves the header there; other message codes are ignored.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * 处理滚动到某个位置后的回调<br>
 */
class PullDownHandler extends Handler {
    final PullDownView view;

    PullDownHandler(PullDownView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// 收缩动画滑动到指定的位置
                view.moveHeaderTo(view.deltaY);
                break;
        }
    }
}
