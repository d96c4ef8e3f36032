package com.galvorix.mobile.yoomath.logon.fill;

import android.view.View;

import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookFragment;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class ChooseStageClickListener implements View.OnClickListener {

    final JoinClassFragment fragment;

    ChooseStageClickListener(JoinClassFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The local shadows the field, hence this.fragment for the host fragment.
        ChooseStageAndBookFragment fragment = new ChooseStageAndBookFragment();
        (((BaseActivity) this.fragment.getActivity())).addFragment(fragment,
                "ChooseStageAndBookFragment", true);
    }

}
