/*
 * Toggles the question's collected state when tapped: an uncollected question is sent to the
 * fragment for collecting, a collected one for cancelling.
 */
package com.galvorix.mobile.yoomath.writing;

import android.view.View;

class CollectClickListener implements View.OnClickListener {

    final WritingQuestionFragment fragment;

    CollectClickListener(WritingQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.questionItem.getQuestion().getIsCollect()) {
            fragment.collectQuestion();
        } else {
            this.fragment.cancelCollect();
        }
    }

}
