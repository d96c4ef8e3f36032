/*
 * Handles the register button by handing off to the fragment's submitRegister, which validates the
 * input and sends the request.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.view.View;

/**
 * 提交信息按钮事件
 */
class SubmitClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    SubmitClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitRegister();
    }
}
