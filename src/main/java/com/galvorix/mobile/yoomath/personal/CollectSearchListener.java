/*
 * Runs a search submitted from the popup. An empty value only shows a dialog. Otherwise the popup
 * closes, the keyword is stored, the cursor is reset to "0" and the first page is reloaded, and
 * the header swaps the placeholder text for the keyword.
 */
package com.galvorix.mobile.yoomath.personal;

import android.text.TextUtils;
import android.view.View;

import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.view.SearchSubmitListener;

/**
 * 
 * Description： 搜索监听
 *
 */
class CollectSearchListener implements SearchSubmitListener {

    final PersonalCollectFragment fragment;

    CollectSearchListener(PersonalCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(View v, String value) {
        if (TextUtils.isEmpty(value)) {
            DialogHelper.showDialog("搜索内容请不要为空",
                    fragment.getActivity(), 0);
        } else {
            fragment.searchPopup.dismiss();
            fragment.keyword = value;
            fragment.cursor = "0";
            // This is passed as a refresh, so no progress dialog is shown and the response closes
            // the pull-down refresh state.
            fragment.loadCollects(true, fragment.keyword);
            if (TextUtils.isEmpty(fragment.keyword)) {
                fragment.preSearchText.setVisibility(View.VISIBLE);
                fragment.afterSearchText.setVisibility(View.GONE);
            } else {
                fragment.preSearchText.setVisibility(View.GONE);
                fragment.afterSearchText.setVisibility(View.VISIBLE);
                fragment.afterSearchText.setText(fragment.keyword);
            }
        }
    }

}
