package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * 搜索框提交触发事件监听类
 *
 */
public interface SearchSubmitListener {

    /**
     * keywords is the raw input text and may be empty.
     */
    void onSubmit(View v, String keywords);
}
