/*
 * Flow-layout callbacks: supply each position's span, then hear about each measured item view.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * 流式布局的List项目监听接口<br>
 */
public interface OnWrapItemListener {
    /**
     * 获取当前position上的item占用的宽度值<br>
     */
    int getItemSpan(int position);

    void onItemMeasured(View itemView, int position, int totalSpan);
}
