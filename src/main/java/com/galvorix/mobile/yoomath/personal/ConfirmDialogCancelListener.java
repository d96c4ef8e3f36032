/*
 * Closes the shared simple dialog when the logout confirmation's cancel button is pressed, leaving
 * the user signed in.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class ConfirmDialogCancelListener implements View.OnClickListener {
    final PersonalMainFragment fragment;

    ConfirmDialogCancelListener(PersonalMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        SimpleDialog.dismissInstance();
    }
}
