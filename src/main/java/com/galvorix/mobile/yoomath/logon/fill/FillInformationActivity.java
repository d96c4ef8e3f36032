/*
 * Host activity for the join-class step. On create it builds a JoinClassFragment, gives it a
 * FillInformationHandler for result messages, and adds it. Back presses go to normal handling
 * unless that fragment reports itself cancelable.
 */
package com.galvorix.mobile.yoomath.logon.fill;

import android.os.Bundle;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

public class FillInformationActivity extends BaseActivity {

    private BaseFragment backHandler;

    @Override
    public void onBackPressed() {
        // When backHandler is cancelable, the press is swallowed and nothing happens.
        if (null == backHandler || !backHandler.isCancelable()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JoinClassFragment joinFragment = new JoinClassFragment();
        joinFragment.setHandler(new FillInformationHandler(this));
        backHandler = joinFragment;
        addFragment(backHandler, "JoinClassFragment", false);
    }

}
