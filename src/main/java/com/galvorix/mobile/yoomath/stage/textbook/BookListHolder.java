/*
 * Caches the views of one book row in BookListAdapter, along with the adapter that created it, for
 * reuse through the row tag.
 */
package com.galvorix.mobile.yoomath.stage.textbook;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BookListHolder {
    final BookListAdapter adapter;
    TextView nameView;
    ImageView checkedView;
    TextView titleView;
    LinearLayout titleLayout;

    BookListHolder(BookListAdapter adapter) {
        this.adapter = adapter;
    }
}
