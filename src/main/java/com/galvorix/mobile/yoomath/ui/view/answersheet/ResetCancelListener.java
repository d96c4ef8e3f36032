/*
 * Handles the negative button of the popup's reset dialog: it only closes the dialog through
 * SimpleDialog's static instance, leaving the popup and its answers as they were.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class ResetCancelListener implements View.OnClickListener {
    final AnswerSheetPopWindow window;

    ResetCancelListener(AnswerSheetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        SimpleDialog.dismissInstance();
    }
}
