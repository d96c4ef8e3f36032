/*
 * Callback for submission, given the submit button and current sheet type, whether submitted
 * directly or after reset confirmation.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;

public interface OnAnswerSheetSubmitListener {
    void onSubmit(View view, int answerSheetType);
}
