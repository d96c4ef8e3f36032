/*
 * Listens to LoginManager's auto-login request. On ret_code 0 it publishes the user to the
 * application, copies the avatar URLs into the cached user if one exists, and stores both URLs and
 * the token in preferences. Failures and non-zero codes change nothing.
 */
package com.galvorix.mobile.yoomath.logon.login;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.config.AppPreferences;

class UserInfoCallback implements LifecycleListener {

    final LoginManager manager;

    UserInfoCallback(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        if (manager.loginRequest.getLoginResult().ret_code == 0) {
            UserInfoBean user = manager.loginRequest.getLoginResult().getRet().getUser();
            YooMathApplication.getInstance().setUserInfo(user);
            // The cached user can be null, for example after LoginManager.clear, but preferences
            // are updated either way.
            if (LoginManager.cachedUser != null) {
                LoginManager.cachedUser.setPhoto(user.getAvatarUrl());
                LoginManager.cachedUser.setMiniphoto(user.getMinAvatarUrl());
            }
            AppPreferences.getInstance().putString("photo", user.getAvatarUrl());
            AppPreferences.getInstance().putString("miniphoto", user.getMinAvatarUrl());
            AppPreferences.getInstance().putString("token", manager.loginRequest.getLoginResult().getRet().token);
        }
    }

    @Override
    public void onFailure() {

    }
}
