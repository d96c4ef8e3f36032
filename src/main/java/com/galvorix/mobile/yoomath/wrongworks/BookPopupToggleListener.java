/*
 * Toggles the fragment's book popup from the subtitle layout. A click closes an open popup, or
 * shows it below the anchor and switches the icon to its selected state.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import android.view.View;

import com.galvorix.mobile.yoomath.R;

class BookPopupToggleListener implements View.OnClickListener {

    final WrongWorksFragment fragment;

    private final View anchorView;

    BookPopupToggleListener(WrongWorksFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setupBookPopup has created the popup.
        if (fragment.bookPopup != null) {
            if (fragment.bookPopup.isShowing()) {
                fragment.bookPopup.dismiss();
            } else {
                fragment.bookPopup.showBelow(anchorView);
                fragment.rightIcon.setBackgroundResource(R.drawable.list_dropdown_select);
            }
        }
    }
}
