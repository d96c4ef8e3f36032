/*
 * Reports the list's first visible position and visible child count to the scroll position
 * listener, reading both when the task runs, and does nothing when no listener is set.
 */
package com.galvorix.mobile.yoomath.ui.view;

/**
 * @Title: 描述 滚动位置监听处理任务<br>
 */
class ScrollPositionTask implements Runnable {
    final PullDownView view;

    ScrollPositionTask(PullDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.scrollPositionListener != null) {
            int first = view.listView.getFirstVisiblePosition();
            int count = view.listView.getChildCount();
            view.scrollPositionListener.onScrolled(first, count);
        }
    }
}
