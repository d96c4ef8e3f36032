/*
 * A PullDownListener whose refresh and load-more callbacks do nothing, usable where code calls
 * view.pullDownListener without checking for null.
 */
package com.galvorix.mobile.yoomath.ui.view;

/**
 * 缺省下拉刷新监听事件<br>
 */
class EmptyPullDownListener implements PullDownListener {
    final PullDownView view;

    EmptyPullDownListener(PullDownView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        // do nothing
    }

    @Override
    public void onLoadMore() {
        // do nothing
    }
}
