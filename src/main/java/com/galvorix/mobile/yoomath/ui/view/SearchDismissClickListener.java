/*
 * Click handler for the search popup's content view: it calls the popup's cancel callback when
 * set, then dismisses the popup, so the callback runs while the popup is still showing.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * click listener for dismiss search dialog
 *
 */
class SearchDismissClickListener implements View.OnClickListener {

    final TopPopWindowSearch search;

    SearchDismissClickListener(TopPopWindowSearch topPopWindowSearch) {
        this.search = topPopWindowSearch;
    }

    @Override
    public void onClick(View v) {
        if(search.cancelListener != null) {
            // execute callback
            search.cancelListener.onCancel();
        }

        // dismiss dialog
        search.dismiss();
    }
}
