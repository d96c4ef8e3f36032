/*
 * Positive-button handler for the fragment's dialogs: it saves the adapter's checked textbook and
 * closes the dialog. Both places that open these dialogs do so only after checking that a textbook
 * is selected.
 */
package com.galvorix.mobile.yoomath.stage;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class DialogConfirmListener implements View.OnClickListener {

    final ChooseStageAndBookFragment fragment;

    DialogConfirmListener(ChooseStageAndBookFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if(fragment.bookAdapter != null){
            fragment.saveTextbook(fragment.bookAdapter.getCheckedTextbook().getCode());
        }
        SimpleDialog.dismissInstance();
    }
}
