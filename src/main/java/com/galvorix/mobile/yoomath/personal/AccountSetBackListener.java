/*
 * Closes the account settings screen by popping the top entry off the hosting activity's fragment
 * back stack.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

class AccountSetBackListener implements View.OnClickListener {
    final AccountSetFragment fragment;

    AccountSetBackListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

}
