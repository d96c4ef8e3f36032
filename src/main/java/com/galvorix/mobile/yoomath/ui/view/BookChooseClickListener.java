/*
 * Click handler for the book popup's content view: it runs the popup's confirm callback when one
 * is set, then dismisses the popup in every case.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * handle book choose
 */
class BookChooseClickListener implements View.OnClickListener {
    final TopPopWindowBookChoose bookChoose;

    BookChooseClickListener(TopPopWindowBookChoose bookChoose) {
        this.bookChoose = bookChoose;
    }

    @Override
    public void onClick(View v) {
        if(bookChoose.confirmListener != null) {
            bookChoose.confirmListener.onConfirm();
        }
        bookChoose.dismiss();
    }
}
