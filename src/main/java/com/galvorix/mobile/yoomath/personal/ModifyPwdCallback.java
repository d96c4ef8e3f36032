/*
 * Handles the password change request's result. Return code zero shows a toast, stores the new
 * password in the cached login user and in preferences, and leaves the screen. Other codes show
 * the server message, and a failed request shows its error message.
 */
package com.galvorix.mobile.yoomath.personal;

import com.galvorix.mobile.yoomath.bean.UserLoginBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ToastUtils;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.logon.login.LoginManager;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class ModifyPwdCallback implements LifecycleListener {
    final ModifyPasswordFragment fragment;

    ModifyPwdCallback(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
        // Closed before the lifecycle check, so the progress dialog never stays up when the screen
        // is gone.
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        if (fragment.modifyRequest.getResult().ret_code == 0) {
            ToastUtils.showToast("密码修改成功");
            UserLoginBean user = LoginManager.getCachedUser();
            // The new password is read back from the input field, so the field must still hold the
            // submitted text when this runs.
            user.setPassWord(fragment.newPwdEdit.getText().toString());
            AppPreferences.getInstance().putString("password", fragment.newPwdEdit.getText().toString());
            LoginManager.setCachedUser(user);
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else {
            DialogHelper.showDialog(fragment.modifyRequest.getResult().ret_msg, fragment.getActivity(), fragment.modifyRequest.getResult().ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        // A transport failure has no return code, so 0 is passed.
        DialogHelper.showDialog(fragment.modifyRequest.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
