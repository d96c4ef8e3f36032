/*
 * Forwards pull-down gestures to the fragment. A refresh resets the cursor to "0" and reloads the
 * first page, while load-more reuses the cursor stored from the last response; both keep the
 * current keyword.
 */
package com.galvorix.mobile.yoomath.personal;

import com.galvorix.mobile.yoomath.ui.view.PullDownListener;

/**
 * 
 * Description： 刷新、加载更多
 *
 */
class CollectPullDownListener implements PullDownListener {

    final PersonalCollectFragment fragment;

    CollectPullDownListener(PersonalCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {// 刷新
        fragment.cursor = "0";
        fragment.loadCollects(true, fragment.keyword);
    }

    @Override
    public void onLoadMore() {// 加载更多
        fragment.loadCollects(false, fragment.keyword);
    }
}
