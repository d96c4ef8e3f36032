/*
 * Keeps a process-wide cached login user and a singleton that can log in again with stored
 * credentials. getCachedUser lazily rebuilds the user from preferences when nothing is cached, and
 * LoginFragment replaces it through setCachedUser after a login. autoLogin sends the stored name
 * and password through the manager's own LoginModel, whose UserInfoCallback refreshes the photos,
 * user info and token. clear drops both the user and the singleton, so the next getInstance builds
 * a new LoginModel.
 */
package com.galvorix.mobile.yoomath.logon.login;

import android.text.TextUtils;

import com.galvorix.mobile.yoomath.bean.UserLoginBean;
import com.galvorix.mobile.yoomath.logon.model.LoginModel;
import com.galvorix.mobile.yoomath.config.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    LoginModel loginRequest;

    /**
     * Static, so LoginFragment, UserInfoCallback and this class share one user whichever manager
     * instance exists.
     */
    static UserLoginBean cachedUser;
    private static LoginManager instance;

    public static void setCachedUser(UserLoginBean cachedUser) {
        LoginManager.cachedUser = cachedUser;
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Returns null when nothing is cached and no name is stored. A rebuilt user has no miniphoto,
     * since only name, password and photo are read back.
     */
    public static UserLoginBean getCachedUser() {
        if (cachedUser == null) {
            String userName = AppPreferences.getInstance().getString("username", null);
            if (!TextUtils.isEmpty(userName)) {
                cachedUser = new UserLoginBean();
                cachedUser.setUserName(userName);
                cachedUser.setPassWord(AppPreferences.getInstance().getString("password", null));
                cachedUser.setPhoto(AppPreferences.getInstance().getString("photo", null));
            }
        }
        return cachedUser;
    }

    /**
     * Falls back to preferences, with "" defaults, when either cached field is empty. With no
     * cached user it returns an empty map.
     */
    private Map<String, String> buildLoginParams() {
        Map<String, String> params = new HashMap<>();
        if (cachedUser != null) {
            String userName = cachedUser.userName;
            String passWord = cachedUser.passWord;
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
                userName = AppPreferences.getInstance().getString("username", "");
                passWord = AppPreferences.getInstance().getString("password", "");
            }
            params.put("username", userName);
            params.put("password", passWord);
        }
        return params;
    }

    public void autoLogin() {
        // getCachedUser runs first, so an empty cache is rebuilt from preferences before
        // buildLoginParams reads the static field directly.
        if (getCachedUser() != null && getCachedUser().getPassWord() != null) {
            loginRequest.execute(buildLoginParams());
        }
    }

    public void clear() {
        cachedUser = null;
        instance = null;
    }

    public LoginManager() {
        loginRequest = new LoginModel();
        loginRequest.addListener(new UserInfoCallback(this));
    }

}
