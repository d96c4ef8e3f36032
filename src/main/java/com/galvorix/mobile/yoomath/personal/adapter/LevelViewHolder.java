/*
 * Caches the name and check-mark views of one level row for reuse.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LevelViewHolder {
    final LevelAdapter adapter;
    TextView nameView;
    ImageView checkedImage;

    LevelViewHolder(LevelAdapter adapter) {
        this.adapter = adapter;
    }
}
