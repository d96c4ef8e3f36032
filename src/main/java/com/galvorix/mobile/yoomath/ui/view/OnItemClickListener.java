/*
 * Receives a menu click as the clicked view plus the item's index.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int index);
}
