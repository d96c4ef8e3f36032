package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class ModifyPwdBackListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    ModifyPwdBackListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        ((BaseActivity) fragment.getActivity()).getSupportFragmentManager().popBackStack();
    }
}
