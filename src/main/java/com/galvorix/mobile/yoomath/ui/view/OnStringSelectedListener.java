/*
 * Delivers a chosen string, such as the date popup's selectedDate, with the view.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * @Title: 描述 数据返回事件<br>
 */
public interface OnStringSelectedListener {
    void onItemSelected(View v, String data);
}
