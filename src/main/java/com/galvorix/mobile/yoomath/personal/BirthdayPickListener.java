/*
 * Passes the chosen birthday string to updateField under the birthDay key, with the birthday mode
 * that AccountSetUpdateCallback matches to refresh the birthday row.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.view.OnStringSelectedListener;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;

class BirthdayPickListener implements OnStringSelectedListener {
    final AccountSetFragment fragment;

    BirthdayPickListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(View view, String value) {
        fragment.updateField("birthDay", value, ProfileUpdateRequest.MODE_UPDATE_BIRTH);
    }
}
