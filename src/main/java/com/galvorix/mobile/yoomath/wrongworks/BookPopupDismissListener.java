/*
 * Restores the dropdown arrow icon in the fragment's title area when the book popup closes,
 * undoing the selected icon set when it opened.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import android.widget.PopupWindow;

import com.galvorix.mobile.yoomath.R;

class BookPopupDismissListener implements PopupWindow.OnDismissListener {

    final WrongWorksFragment fragment;

    BookPopupDismissListener(WrongWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.rightIcon.setBackgroundResource(R.drawable.list_dropdown);
    }
}
