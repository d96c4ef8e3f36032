/*
 * Routes taps on the account settings rows: photo and gender share one choice popup with different
 * items, birthday toggles its picker, and password opens a new fragment.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;
import android.widget.EditText;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;

class AccountSetClickListener implements View.OnClickListener {
    final AccountSetFragment fragment;

    AccountSetClickListener(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The keyboard is hidden first on every tap, whichever row was hit.
        fragment.hideKeyboard();
        int viewId = v.getId();
        // A tap on an input field inside a row is routed by the row's id, so tapping the field
        // acts like tapping the row.
        if (v instanceof EditText) {
            viewId = ((View) v.getParent()).getId();
        }
        switch (viewId) {
        case R.id.ly_photo_modify:
            // SexOrPhotoPickListener reads pickingPhoto to tell which list is showing, so it must
            // be set before the popup opens.
            fragment.pickingPhoto = true;
            fragment.choicePopWindow.setItems(new String[] { "拍照", "从相册中选择" });
            fragment.choicePopWindow.showAtBottom(fragment.rootView);
            break;
        case R.id.tv_pwd_modify:
            ((BaseActivity) fragment.getActivity()).addFragment
                (new ModifyPasswordFragment(), "ModifyPwdFragment", true);
            break;
        case R.id.ly_gender_modify:
            fragment.pickingPhoto = false;
            fragment.choicePopWindow.setItems(new String[] { "男", "女" });
            fragment.choicePopWindow.showAtBottom(fragment.rootView);
            break;
        case R.id.ly_birthday_modify:
            // Tapping the birthday row again while its picker is open closes it.
            if (!fragment.birthdayPopWindow.isShowing()) {
                fragment.birthdayPopWindow.showAtBottom(fragment.rootView);
            } else {
                fragment.birthdayPopWindow.dismiss();
            }
            break;
        default:
            break;
        }
    }
}
