/*
 * Shows a one-button message dialog in a FragmentActivity, except for the session-expiry error
 * codes, which send the user to the login screen instead. The three-argument form passes no
 * listener, so the default listener that only closes the dialog is used. A null activity does
 * nothing.
 */
package com.galvorix.mobile.yoomath.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

public class DialogHelper {
    public static void showDialog(String content, FragmentActivity fragmentActivity, long errorCode) {
        showDialog(content, fragmentActivity, null, errorCode);
    }

    public static void showDialog(String content, FragmentActivity fragmentActivity, View.OnClickListener onClickListener, long errorCode) {
        if (fragmentActivity != null) {
            // These error codes clear the stored token and open login for a result with request
            // code 501, and no dialog is shown; once the token is cleared, later failures open no second one.
            if (errorCode == 101L || errorCode == 501L || errorCode == 430L || errorCode == 431L) {//要重新登录
                // An empty token means login was already requested or the user never signed in, so
                // this error is dropped with no dialog and no new login screen.
                if (TextUtils.isEmpty(AppPreferences.getInstance().getString("token", ""))) {
                    return;
                }
                Intent loginForResultIntent = new Intent(fragmentActivity, LoginActivity.class);
                AppPreferences.getInstance().putString(
                        "token", "");
                // The login result comes back to this activity's onActivityResult under request
                // code 501.
                loginForResultIntent.putExtra("toHome", false);
                fragmentActivity.startActivityForResult(loginForResultIntent, 501);
            } else {
                // Without a caller's listener, pressing the single positive button runs
                // DismissListener, which closes the shared SimpleDialog instance.
                if (onClickListener == null) onClickListener = new DismissListener();
                SimpleDialog.newBuilder(fragmentActivity, fragmentActivity.getSupportFragmentManager())
                        .setMessage(content).setPositiveButton("确定").setRightClickListener(onClickListener).show();
            }
        }
    }
}
