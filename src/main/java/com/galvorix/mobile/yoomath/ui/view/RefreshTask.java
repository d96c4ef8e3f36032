/*
 * Wraps the view's refreshContent in a Runnable so it can be posted or scheduled.
 */
package com.galvorix.mobile.yoomath.ui.view;

/**
 * @Title: 描述 刷新内容任务<br>
 */
class RefreshTask implements Runnable {
    final PullDownView view;

    RefreshTask(PullDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshContent();
    }
}
