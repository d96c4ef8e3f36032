/*
 * Handles the "yes" button of the discard dialog. It closes the shared dialog, then finishes the
 * register activity and drops whatever was typed.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

/**
 * 确认事件
 */
class ConfirmClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    ConfirmClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SimpleDialog.dismissInstance();
        fragment.getActivity().finish();
    }
}
