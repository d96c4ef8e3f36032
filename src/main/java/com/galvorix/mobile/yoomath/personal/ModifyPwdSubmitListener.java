/*
 * Starts the password change by calling submitPassword on the fragment when the submit control is
 * clicked.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

class ModifyPwdSubmitListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    ModifyPwdSubmitListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.submitPassword();
    }
}
