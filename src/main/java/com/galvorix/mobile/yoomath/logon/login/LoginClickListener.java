/*
 * Routes taps on the login screen to the owning LoginFragment: the login button starts validation
 * and the request, register opens the registration screen for a result, and the forgot-password
 * text shows an informational dialog.
 */
package com.galvorix.mobile.yoomath.logon.login;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.logon.register.RegisterActivity;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_btn) {
            fragment.attemptLogin();
        } else if (id == R.id.register_btn) {
            // Request code 101 is matched in LoginFragment.onActivityResult with result code 102
            // to continue into filling in profile information.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), RegisterActivity.class), 101);
        } else if (id == R.id.forget_pwd_tv) {
            DialogHelper.showDialog(ResourceUtils.getString(R.string.login_find_password_dialog), fragment.getActivity(), 0L);
        }
    }
}
