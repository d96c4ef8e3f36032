/*
 * Click listener that finishes the owning question paper activity on any tap, whatever view it is
 * attached to.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.view.View;

class QuestionPaperBackListener implements View.OnClickListener {
    final QuestionPaperActivity activity;

    QuestionPaperBackListener(QuestionPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
