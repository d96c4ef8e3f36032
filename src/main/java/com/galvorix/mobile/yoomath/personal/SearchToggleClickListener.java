/*
 * Toggles the search popup from either header text view. When the popup is hidden it is shown
 * anchored to the title bar and focused; otherwise it is dismissed.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

/**
 * 
 * Description： 显示/隐藏搜索框监听
 *
 */
class SearchToggleClickListener implements View.OnClickListener {

    final PersonalCollectFragment fragment;

    SearchToggleClickListener(PersonalCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.searchPopup.isShowing()) {
            fragment.searchPopup.showAndFocus(fragment.titleBar);
        } else {
            fragment.searchPopup.dismiss();
        }
    }

}
