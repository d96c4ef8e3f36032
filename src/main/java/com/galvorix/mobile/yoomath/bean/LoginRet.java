/*
 * Holds what a login returns: a token string, a UserInfoBean for the user, and a needSetTextbook
 * flag.
 */
package com.galvorix.mobile.yoomath.bean;

import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;

import java.io.Serializable;

public class LoginRet implements Serializable {
    public String token;
    /**
     * Preset to an empty UserInfoBean so getUser has an object before any setter runs;
     * needSetTextbook likewise starts false.
     */
    public UserInfoBean user = new UserInfoBean();
    public boolean needSetTextbook;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser() {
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

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
