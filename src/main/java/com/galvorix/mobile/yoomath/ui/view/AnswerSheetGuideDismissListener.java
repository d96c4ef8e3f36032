/*
 * Click listener that closes the given AnswerSheetGuidePopWindow whenever the view it is attached
 * to is clicked.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

class AnswerSheetGuideDismissListener implements View.OnClickListener{
    final AnswerSheetGuidePopWindow popWindow;

    AnswerSheetGuideDismissListener(AnswerSheetGuidePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
