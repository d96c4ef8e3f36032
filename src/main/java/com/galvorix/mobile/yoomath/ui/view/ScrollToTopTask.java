/*
 * Timer step that moves the header back to 0 by 5 per run unless status bit 8 is set: deltaY 12
 * goes to 7, then 2, then clamps to 0 and the task cancels.
 */
package com.galvorix.mobile.yoomath.ui.view;

import java.util.TimerTask;

class ScrollToTopTask extends TimerTask {
    final PullDownView view;

    ScrollToTopTask(PullDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 校验是否可以取消动画
        if ((view.status & 8) == 8) {
            cancel();
            return;
        }

        view.deltaY -= 5;
        if (view.deltaY > 0) {
            view.handler.sendEmptyMessage(1);
        } else {
            view.deltaY = 0;
            view.handler.sendEmptyMessage(1);
            cancel();
        }
    }
}
