package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class AccountSetBackListener implements View.OnClickListener {
    final AccountSetFragment fragment;

    AccountSetBackListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        ((BaseActivity) fragment.getActivity()).getSupportFragmentManager().popBackStack();
    }

}
