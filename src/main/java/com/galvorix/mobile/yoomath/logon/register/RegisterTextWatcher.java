/*
 * Keeps the register button enabled only while both the name and password fields hold at least one
 * character.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 文本变化回调，用于按钮状态设定
 */
class RegisterTextWatcher implements TextWatcher {
    final RegisterFragment fragment;

    RegisterTextWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-read whichever one changed, so one watcher can serve both. "tom" with
        // an empty password disables the button, and a single space counts as text.
        String username = fragment.userNameEdit.getText().toString();
        String password = fragment.passwordEdit.getText().toString();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            fragment.registerButton.setEnabled(true);
        } else {
            fragment.registerButton.setEnabled(false);
        }
    }
}
