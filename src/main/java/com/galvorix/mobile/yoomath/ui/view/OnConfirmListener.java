package com.galvorix.mobile.yoomath.ui.view;

/**
 * @Title: 描述 底部确认按钮事件<br>
 */
public interface OnConfirmListener {
    /**
     * Called before the window is dismissed.
     */
    void onConfirm();
}
