/*
 * Hosts ChooseStageAndBookFragment and hands it the launching intent's extras as arguments, so
 * options such as rightTitle reach it.
 */
package com.galvorix.mobile.yoomath.stage;

import android.os.Bundle;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

public class ChooseStageAndBookActivity extends BaseActivity {

    ChooseStageAndBookFragment fragment;

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when there is no fragment or isCancelable returns false; a
        // true result means a confirmation dialog was opened and the press is consumed.
        if(fragment == null || !fragment.isCancelable()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new ChooseStageAndBookFragment();
        if (getIntent() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        this.addFragment(fragment, "ChooseStageAndBookFragment", false);
    }

}
