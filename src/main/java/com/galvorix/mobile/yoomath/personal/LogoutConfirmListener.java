/*
 * Logs the user out after confirmation. It closes the dialog, clears the cached user data, opens
 * the login screen with a toHome flag and runs the device registration task in mode 3. It then
 * blanks the saved token and finishes the current activity with result code 402.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;
import com.galvorix.mobile.yoomath.pushmsg.device.DeviceRegisterTask;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class LogoutConfirmListener implements View.OnClickListener {
    final PersonalMainFragment fragment;

    LogoutConfirmListener(PersonalMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {        
        SimpleDialog.dismissInstance();
        DeviceRegisterTask deviceRegisterTask = new DeviceRegisterTask();
        // 清除用户信息
        YooMathApplication.getInstance().clearUserData();
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("toHome", true);
        fragment.startActivity(intent);
        deviceRegisterTask.setMode(3);
        deviceRegisterTask.execute(null);
        // The token is stored as an empty string rather than removed.
        AppPreferences.getInstance().putString("token", "");
        fragment.getActivity().setResult(402, new Intent());
        fragment.getActivity().finish();
    }
}
