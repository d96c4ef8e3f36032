/*
 * Handles the positive button of the reset dialog. It closes the dialog first and then, if a
 * submit listener is registered, passes it the submit button and current sheet type, just as a
 * direct submit would.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class ResetConfirmListener implements View.OnClickListener {
    final AnswerSheetPopWindow window;

    ResetConfirmListener(AnswerSheetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        SimpleDialog.dismissInstance();
        if (window.submitListener != null)
            window.submitListener.onSubmit(window.submitButton, window.answerSheetType);
    }
}
