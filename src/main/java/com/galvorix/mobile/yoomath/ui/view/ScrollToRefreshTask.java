/*
 * Timer step that slides the header back toward the refreshing position by 5 per run, then starts
 * the refresh once.
 */
package com.galvorix.mobile.yoomath.ui.view;

import java.util.TimerTask;

/**
 * 下拉刷新的任务<br>
 */
class ScrollToRefreshTask extends TimerTask {
    final PullDownView view;

    ScrollToRefreshTask(PullDownView view) {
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
        // With refreshingY 60, deltaY steps from 72 to 67 and 62; the next step, 57, snaps to 60
        // and ends the task.
        if (view.deltaY > view.refreshingY && view.deltaY < view.headerHeight + 50) {
            view.handler.sendEmptyMessage(1);
        } else {
            // 将滚动距离指定位置
            view.deltaY = view.refreshingY;
            view.handler.sendEmptyMessage(1);

            // Bit 1 marks a refresh as running, so RefreshCompleteTask is posted only once.
            if (view.pullEnabled && (view.status & 1) != 1) {
                view.status |= 1;
                view.handler.post(new RefreshCompleteTask(this));
            }
            cancel();
        }
    }
}
