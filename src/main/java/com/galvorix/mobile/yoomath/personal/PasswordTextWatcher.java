/*
 * Enables the password screen's confirm button only while the old, new and repeated fields are all
 * non-empty, re-reading all three on every change, whichever field changed.
 */
package com.galvorix.mobile.yoomath.personal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final ModifyPasswordFragment fragment;

    PasswordTextWatcher(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String oldPwd = fragment.oldPwdEdit.getText().toString();
        String newPwd = fragment.newPwdEdit.getText().toString();
        String newConfirmPwd = fragment.confirmPwdEdit.getText().toString();
        // Example: old and new filled with the repeat empty disables the button; typing one
        // character into the repeat enables it.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newConfirmPwd)) {
            fragment.confirmButton.setEnabled(false);
        } else {
            fragment.confirmButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
