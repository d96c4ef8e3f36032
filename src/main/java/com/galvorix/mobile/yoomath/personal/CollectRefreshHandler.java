/*
 * Handles messages sent to the Handler given to the collect adapter. Any message marks the main
 * screen for refresh, and what == 2 also clears the list and reloads it from cursor "0" as a
 * non-refresh, which shows the progress dialog.
 */
package com.galvorix.mobile.yoomath.personal;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * Description：  收藏刷新
 *
 */
class CollectRefreshHandler extends Handler {

    final PersonalCollectFragment fragment;

    CollectRefreshHandler(PersonalCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // item有更新，设置主界面需刷新状态
        fragment.needRefreshMain = true;
        if (msg.what == 2) {
            fragment.adapter.clearItems();
            fragment.cursor = "0";
            fragment.loadCollects(false, fragment.keyword);
        }
        super.handleMessage(msg);
    }

}
