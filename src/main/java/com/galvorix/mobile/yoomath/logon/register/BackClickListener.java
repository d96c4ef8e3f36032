/*
 * Handles the title bar back button: it leaves the register screen at once when the form is empty,
 * and otherwise lets the fragment ask first.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.view.View;

/**
 * 标题栏回退按钮事件
 */
class BackClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    BackClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.confirmDiscard()) {
            fragment.getActivity().finish();
        }
    }
}
