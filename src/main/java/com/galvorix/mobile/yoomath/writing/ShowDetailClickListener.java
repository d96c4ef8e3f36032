/*
 * Reveals the answer analysis section and hides the "check detail" link that was tapped, so the
 * link is gone once it has been used.
 */
package com.galvorix.mobile.yoomath.writing;

import android.view.View;

class ShowDetailClickListener implements View.OnClickListener {

    final WritingQuestionFragment fragment;

    ShowDetailClickListener(WritingQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.analysisLayout.setVisibility(View.VISIBLE);
        fragment.checkDetailTv.setVisibility(View.GONE);
    }

}
