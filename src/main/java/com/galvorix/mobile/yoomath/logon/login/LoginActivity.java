package com.galvorix.mobile.yoomath.logon.login;

import android.os.Bundle;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

/**
 * Hosts LoginFragment and passes the intent extras to it as arguments.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginFragment fragment = new LoginFragment();
        // getExtras may be null, which leaves the fragment with no arguments.
        if (getIntent() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        this.addFragment(fragment, "LoginFragment", false);
    }
}
