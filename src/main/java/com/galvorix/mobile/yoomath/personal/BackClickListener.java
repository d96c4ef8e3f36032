/*
 * Handles the title bar back button for PersonalCollectFragment: it first lets the fragment
 * refresh the main screen when an item changed, then pops the back stack.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

/**
 * 
 * Description： 返回键监听
 *
 */
class BackClickListener implements View.OnClickListener {

    final PersonalCollectFragment fragment;

    BackClickListener(PersonalCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 返回时刷新父类界面
        fragment.refreshMainFragment();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

}
