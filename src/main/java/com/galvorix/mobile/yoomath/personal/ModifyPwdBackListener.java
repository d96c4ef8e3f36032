/*
 * Leaves the password screen by hiding the keyboard first and then popping the fragment back
 * stack.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

class ModifyPwdBackListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    ModifyPwdBackListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
