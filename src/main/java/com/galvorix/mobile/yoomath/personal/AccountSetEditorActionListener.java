/*
 * Saves the edited name when the keyboard's send action fires or an Enter key event arrives, and
 * consumes only those events.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AccountSetEditorActionListener implements TextView.OnEditorActionListener {
    final AccountSetFragment fragment;

    AccountSetEditorActionListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            fragment.saveName();
            handled = true;
        }
        return handled;
    }
}
