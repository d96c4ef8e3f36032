/*
 * Hosts the personal center, starting with PersonalMainFragment, and lets the visible fragment
 * veto the back key.
 */
package com.galvorix.mobile.yoomath.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

public class PersonalCenterActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // With an empty back stack, the main fragment is asked. Otherwise the top entry's name is
        // used as a tag, so with 2 entries the name at index 1 picks the fragment; this needs
        // entries named after their fragment tags.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                "PersonalMainFragment");
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count != 0) {
            String tag = getSupportFragmentManager().getBackStackEntryAt(
                    count - 1).getName();
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        }
        // A fragment that returns true has handled the key itself; otherwise the default back
        // handling pops or finishes.
        if (fragment != null && ((BaseFragment) fragment).isCancelable()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(new PersonalMainFragment(), "PersonalMainFragment", false);
    }

}
