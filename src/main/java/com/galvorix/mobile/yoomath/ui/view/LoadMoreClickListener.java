/*
 * Click handler that starts a load-more on a PullDownView.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * @Title: 描述 加载更多点击事件<br>
 */
class LoadMoreClickListener implements View.OnClickListener {
    final PullDownView view;

    LoadMoreClickListener(PullDownView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Status bit 2 marks a load in progress; it is set before onLoadMore runs, so repeat
        // clicks are ignored until it is cleared.
        if (!view.loadMoreDisabled && view.pullEnabled && (view.status & 2) != 2) {
            ScrollOverListView lv = view.listView;
            // The count excludes headers and footers, so a list with no items never loads more.
            if (lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() > 0) {
                view.status |= 2;
                view.showLoadingMore();
                view.pullDownListener.onLoadMore();
            }
        }
    }
}
