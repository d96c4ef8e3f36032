/*
 * Closes the answer-sheet popup when the title bar's generic click fires, as wired in the popup's
 * constructor.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AnswerSheetPopWindow window;

    DismissClickListener(AnswerSheetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
