/*
 * Title-bar back action for the textbook chooser: the activity finishes only when
 * confirmTextbookChange returns false, meaning it opened no change dialog; otherwise that dialog
 * decides what happens.
 */
package com.galvorix.mobile.yoomath.stage;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ChooseStageAndBookFragment fragment;

    BackClickListener(ChooseStageAndBookFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if(!fragment.confirmTextbookChange()){
            fragment.getActivity().finish();
        }
    }
}
