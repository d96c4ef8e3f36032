/*
 * Callback that SearchDismissClickListener runs just before the search popup closes.
 */
package com.galvorix.mobile.yoomath.ui.view;

/**
 * 搜索框取消触发事件监听类
 *
 */
public interface SearchCancelListener {

    void onCancel();
}
