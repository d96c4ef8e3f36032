/*
 * Negative-button handler for the fragment's dialogs: with dismissOnClick true, as in the change
 * prompt raised by back navigation, it finishes the activity, and in every case it closes the
 * dialog.
 */
package com.galvorix.mobile.yoomath.stage;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class DialogButtonListener implements View.OnClickListener {

    final boolean dismissOnClick;
    final ChooseStageAndBookFragment fragment;

    DialogButtonListener(ChooseStageAndBookFragment fragment, boolean dismissOnClick) {
        this.fragment = fragment;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void onClick(View arg0) {
        if(dismissOnClick){
            fragment.getActivity().finish();
        }
        SimpleDialog.dismissInstance();
    }
}
