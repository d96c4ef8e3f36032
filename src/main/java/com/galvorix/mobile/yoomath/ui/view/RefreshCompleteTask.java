/*
 * Posted by ScrollToRefreshTask once the header has settled at the refreshing position; it
 * refreshes the header, swaps the arrow for the progress view, then fires onRefresh.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

class RefreshCompleteTask implements Runnable {
    final ScrollToRefreshTask task;

    RefreshCompleteTask(ScrollToRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.updateRefreshHeader();
        task.view.arrowView.clearAnimation();
        task.view.arrowView.setVisibility(View.INVISIBLE);
        task.view.progressView.setVisibility(View.VISIBLE);
        task.view.pullDownListener.onRefresh();
    }
}
