/*
 * Click listener that finishes the owning temporary question activity on any tap, whatever view it
 * is attached to.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.view.View;

class QuestionTemporaryBackListener implements View.OnClickListener {
    final QuestionTemporaryActivity activity;

    QuestionTemporaryBackListener(QuestionTemporaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
