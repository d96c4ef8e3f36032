/*
 * Forwards a tap on an option row to the fragment, using the option index stored as the view's
 * tag; views without a tag are ignored.
 */
package com.galvorix.mobile.yoomath.writing;

import android.view.View;

class OptionClickListener implements View.OnClickListener {

    final WritingQuestionFragment fragment;

    OptionClickListener(WritingQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            fragment.onOptionSelected(((Integer) v.getTag()).intValue());
        }
    }

}
