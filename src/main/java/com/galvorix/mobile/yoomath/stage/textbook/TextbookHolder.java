/*
 * Caches the name and check views of one TextbookAdapter row, plus its adapter, for reuse through
 * the row tag.
 */
package com.galvorix.mobile.yoomath.stage.textbook;

import android.widget.ImageView;
import android.widget.TextView;

class TextbookHolder {
    final TextbookAdapter adapter;
    TextView nameView;
    ImageView checkedView;

    TextbookHolder(TextbookAdapter adapter) {
        this.adapter = adapter;
    }
}
