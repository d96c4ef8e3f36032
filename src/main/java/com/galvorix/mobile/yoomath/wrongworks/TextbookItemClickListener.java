/*
 * Handles a book choice in the popup: marks the row checked, shows the book name in the title
 * area, requests that book's section tree and closes the popup.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import android.view.View;
import android.widget.AdapterView;

import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.stage.textbook.TextbookAdapter;

class TextbookItemClickListener implements AdapterView.OnItemClickListener {

    final WrongWorksFragment fragment;

    TextbookItemClickListener(WrongWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks from any other adapter type are ignored.
        if (parent.getAdapter() instanceof TextbookAdapter) {
            TextbookAdapter adapter = (TextbookAdapter) parent.getAdapter();
            adapter.setCheckedPosition(position);
            Textbooks book = adapter.getItem(position);
            fragment.leftText.setText(book.getName());
            fragment.loadTextbookSections(book.getCode());
            // Dismissing here fires BookPopupDismissListener, which restores the arrow icon.
            fragment.bookPopup.dismiss();
        }
    }
}
