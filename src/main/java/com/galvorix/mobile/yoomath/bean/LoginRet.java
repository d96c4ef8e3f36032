package com.galvorix.mobile.yoomath.bean;

import com.galvorix.mobile.yoomath.bean.user.UserInfoBea;

import java.io.Serializable;

/**
 * Login payload: token plus user, with user starting as an empty object so getUser never returns
 * null until setUser(null).
 */
public class LoginRet implements Serializable {
    public String token;
    public UserInfoBea user = new UserInfoBea();
    /**
     * Defaults to false when never set.
     */
    public boolean needSetTextbook;

    public String getToken() {
        return token;
    }

    public UserInfoBea getUser() {
        return user;
    }

    public boolean isNeedSetTextbook() {
        return needSetTextbook;
    }

    public void setNeedSetTextbook(boolean needSetTextbook) {
        this.needSetTextbook = needSetTextbook;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserInfoBea user) {
        this.user = user;
    }
}
