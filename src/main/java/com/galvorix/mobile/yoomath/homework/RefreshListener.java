/*
 * Routes pull-down gestures to the fragment: refresh reloads the first homework page, and
 * load-more fetches the next history page.
 */
package com.galvorix.mobile.yoomath.homework;

import com.galvorix.mobile.yoomath.ui.view.PullDownListener;

class RefreshListener implements PullDownListener {
    final HomeworkFragment fragment;

    RefreshListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        fragment.loadHomeWork();

    }

    @Override
    public void onLoadMore() {

        fragment.loadHistory();
    }
}
