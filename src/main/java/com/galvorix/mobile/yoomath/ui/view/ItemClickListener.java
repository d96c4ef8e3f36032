/*
 * Per-item click handler for a BottomPopWindow menu: each instance keeps its item's index and
 * forwards it to itemListener when one is set, without dismissing the window.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * @Title: 描述 菜单点击事件转换<br>
 */
class ItemClickListener implements View.OnClickListener {
    final BottomPopWindow window;
    final int index;

    ItemClickListener(BottomPopWindow window, int index) {
        this.window = window;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (window.itemListener != null) {
            window.itemListener.onItemClick(v, index);
        }
    }
}
