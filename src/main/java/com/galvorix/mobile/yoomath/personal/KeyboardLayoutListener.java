/*
 * Guesses whether the soft keyboard is showing from the root view's new bottom edge. It shows the
 * title bar's generic control and the name cursor only while the keyboard is up.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    final AccountSetFragment fragment;

    KeyboardLayoutListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        WindowManager windowManager =
                (WindowManager) fragment.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        // 预先设定的键盘高度250
        int keyboardHeight = 250;
        // 说明键盘弹出
        if (bottom < (screenHeight - keyboardHeight)) {
            fragment.titleBar.setGenericVisible(true);
            fragment.nameEdit.setCursorVisible(true);
        } else {
            fragment.titleBar.setGenericVisible(false);
            fragment.nameEdit.setCursorVisible(false);
        }
    }
}
