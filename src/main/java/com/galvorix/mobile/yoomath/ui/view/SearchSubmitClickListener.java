/*
 * Submit button handler for the search popup that follows the same steps as the send-key path:
 * clear focus, hand the current text to the submit callback if one is set, then toggle the
 * keyboard.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * search submit button click listener
 *
 */
class SearchSubmitClickListener implements View.OnClickListener{

    final TopPopWindowSearch search;

    SearchSubmitClickListener(TopPopWindowSearch topPopWindowSearch) {
        this.search = topPopWindowSearch;
    }

    /**
     * The focus and keyboard steps run even with no submit callback set.
     */
    @Override
    public void onClick(View v) {
        // drop input focus
        search.searchEdit.clearFocus();

        // handle submit event
        if(search.submitListener != null) {
            search.submitListener.onSubmit(v, search.searchEdit.getText().toString());
        }

        // toggle keyboard
        ((InputMethodManager)(search.context.getSystemService(Activity.INPUT_METHOD_SERVICE))).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
