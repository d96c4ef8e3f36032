/*
 * Hosts the register fragment and lets it veto the back key.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.os.Bundle;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Kept so onBackPressed can ask the fragment; it stays null until onCreate runs.
     */
    private BaseFragment fragment;

    @Override
    public void onBackPressed() {
        // isCancelable shows the discard dialog when either field has text and returns true, so
        // the key is consumed and the dialog decides. With both fields empty, the default back
        // handling closes the activity.
        if (fragment != null && fragment.isCancelable()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new RegisterFragment();
        addFragment(fragment, fragment.getFragmentName(), false);
    }
}
