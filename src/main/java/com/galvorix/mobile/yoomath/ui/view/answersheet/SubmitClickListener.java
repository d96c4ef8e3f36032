/*
 * Handles the submit button: for some sheet types it asks for confirmation through the reset
 * dialog, and for the others it calls the popup's submit listener at once.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AnswerSheetPopWindow window;

    SubmitClickListener(AnswerSheetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Types 6 and 7, whose button reads 重新练习, need confirmation first; every other type, such
        // as 5, submits at once, and without a listener nothing happens.
        if (window.answerSheetType == 6 || window.answerSheetType == 7) {
            window.showResetDialog();
        } else {
            if (window.submitListener != null)
                window.submitListener.onSubmit(window.submitButton, window.answerSheetType);
        }
    }
}
