/*
 * Forwards a grid tap to the popup's item-selected listener and then closes the popup; with no
 * listener registered, the tap does nothing and the popup stays open.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;
import android.widget.AdapterView;

class AnswerSheetItemClickListener implements AdapterView.OnItemClickListener {

    final AnswerSheetPopWindow window;

    AnswerSheetItemClickListener(AnswerSheetPopWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (window.itemSelectedListener != null) {
            window.itemSelectedListener.onItemSelected(view, position);
            window.dismiss();
        }

    }
}
