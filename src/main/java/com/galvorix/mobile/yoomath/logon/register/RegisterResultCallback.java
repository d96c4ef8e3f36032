/*
 * Receives the outcome of the register request and acts on the fragment. On success with a zero
 * return code, it hands the login result back to the caller and finishes; otherwise it shows a
 * message dialog. Both paths first close the progress dialog and skip all UI work when the
 * activity is gone or finishing, or the fragment is detached. Results are read from the fragment's
 * model field, not passed in.
 */
package com.galvorix.mobile.yoomath.logon.register;

import android.content.Intent;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

/**
 * 请求回调
 */
class RegisterResultCallback implements LifecycleListener {
    final RegisterFragment fragment;
    /**
     * The name captured when the model was built, sent back as the "username" extra.
     */
    final String username;

    RegisterResultCallback(RegisterFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        // A return code of 0 counts as success; any other value is shown in the dialog together
        // with the server message.
        if (fragment.registerRequest.getLoginResult().ret_code == 0) {
            Intent intent = new Intent();
            intent.putExtra("userinfo", fragment.registerRequest.getLoginResult());
            intent.putExtra("username", username);
            intent.putExtra("token", fragment.registerRequest.getLoginResult().getRet().getToken());
            fragment.saveUserInfo(fragment.registerRequest.getLoginResult().getRet());
            // Result code 102 with the extras userinfo, username and token is what the calling
            // activity receives.
            fragment.getActivity().setResult(102, intent);
            fragment.getActivity().finish();
        } else {
            DialogHelper.showDialog(fragment.registerRequest.getLoginResult().ret_msg, fragment.getActivity(), fragment.registerRequest.getLoginResult().ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        // A failed request shows the model's error message with code 0.
        DialogHelper.showDialog(fragment.registerRequest.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
