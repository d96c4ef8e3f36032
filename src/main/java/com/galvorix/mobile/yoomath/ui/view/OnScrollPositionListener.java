package com.galvorix.mobile.yoomath.ui.view;

/**
 * 滚动到相关位置监听事件接口<br>
 */
public interface OnScrollPositionListener {
    /**
     * 主体基线以下或列表底部时的事件<br>
     *
     * @param firstVisiblePosition 第一个Item的Position
     * @param childCount           显示在页面上的Item个数
     */
    void onScrolled(int firstVisiblePosition, int childCount);
}
