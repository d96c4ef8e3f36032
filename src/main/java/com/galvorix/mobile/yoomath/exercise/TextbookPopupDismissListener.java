/*
 * Restores the title's down-arrow drawable whenever the textbook popup closes, undoing the up
 * arrow set when the title click opened it.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.widget.PopupWindow;

import com.galvorix.mobile.yoomath.R;

class TextbookPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeExerciseFragment owner;

    TextbookPopupDismissListener(HomeExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, owner.getResources().getDrawable(R.drawable.arrow_dowm), null);
    }
}
