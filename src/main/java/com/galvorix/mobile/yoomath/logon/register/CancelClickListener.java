/*
 * Handles the "no" button of the discard dialog. It only closes the shared dialog, so the activity
 * stays open and the typed name and password are kept.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

/**
 * 取消事件
 */
class CancelClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    CancelClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SimpleDialog.dismissInstance();
    }
}
