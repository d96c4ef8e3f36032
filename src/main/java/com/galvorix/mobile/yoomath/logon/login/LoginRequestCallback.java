/*
 * Handles the outcome of LoginFragment's login request, reading the result from the fragment's
 * LoginModel. The progress dialog is dismissed before checking that the fragment is still
 * attached, so it closes even when the response arrives after the screen is gone. With ret_code 0
 * it saves the login and then either sends the user to choose a textbook or stores the token and
 * leaves the screen. Any other code shows the server's message.
 */
package com.galvorix.mobile.yoomath.logon.login;

import android.content.Intent;

import com.galvorix.mobile.yoomath.bean.LoginResultBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookActivity;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class LoginRequestCallback implements LifecycleListener {

    final LoginFragment fragment;

    LoginRequestCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        LoginResultBean result = fragment.loginRequest.getLoginResult();
        if (result.ret_code == 0) {
            // The token is not stored here; LoginFragment writes it only when
            // ChooseStageAndBookActivity returns 202 for request 201.
            if (result.getRet().isNeedSetTextbook()) {
                fragment.saveLoginInfo(result.getRet());
                fragment.startActivityForResult(new Intent(fragment.getActivity(), ChooseStageAndBookActivity.class) , 201);
            } else {
                String userName = fragment.userNameEdit.getText().toString();
                // Computed before saveLoginInfo overwrites the stored username; after it, the
                // comparison would always match.
                boolean sameUser = userName.equals(AppPreferences.getInstance().getString("username", ""));

                fragment.saveLoginInfo(result.getRet());
                AppPreferences.getInstance().putString("token", fragment.token);
                // Example: with toHome false, the same user logging in again sets result 502 and
                // just finishes. A different user, or toHome true, opens HomePageActivity with the
                // fragment's arguments forwarded.
                if (!fragment.toHome && sameUser) {
                    fragment.getActivity().setResult(502);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), HomePageActivity.class);
                    if (fragment.getArguments() != null) {
                        intent.putExtras(fragment.getArguments());
                    }
                    fragment.startActivity(intent);
                }
                fragment.getActivity().finish();
            }
        } else{
            // The server code goes into the dialog call, whereas failures and validation errors
            // pass 0.
            DialogHelper.showDialog(result.ret_msg, fragment.getActivity() , result.ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        DialogHelper.showDialog(fragment.loginRequest.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
