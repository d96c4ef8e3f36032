/*
 * Click listener that dismisses the current SimpleDialog instance and then finishes the temporary
 * question activity it belongs to.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class QuestionTemporaryCloseListener implements View.OnClickListener {
    final QuestionTemporaryActivity activity;

    QuestionTemporaryCloseListener(QuestionTemporaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimpleDialog.dismissInstance();
        activity.finish();
    }
}
