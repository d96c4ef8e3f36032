/*
 * Saves the edited name through the account settings fragment when its save control is clicked.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

class AccountSetSaveListener implements View.OnClickListener {
    final AccountSetFragment fragment;

    AccountSetSaveListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveName();
    }
}
