/*
 * Callbacks a pull-down list fires when it starts a refresh or a load-more.
 */
package com.galvorix.mobile.yoomath.ui.view;

/**
 * @Title: 描述 下拉刷新监听事件，包括刷新和加载更多<br>
 */
public interface PullDownListener {
    void onRefresh();

    void onLoadMore();
}
