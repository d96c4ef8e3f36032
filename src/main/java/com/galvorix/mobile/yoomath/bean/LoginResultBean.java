/*
 * Carries a login reply: the ret_code and ret_msg pair plus a LoginRet payload, exposed both as
 * public fields and through getters and setters.
 */
package com.galvorix.mobile.yoomath.bean;

import java.io.Serializable;

public class LoginResultBean implements Serializable {
    public int ret_code;
    public String ret_msg;
    /**
     * Starts as an empty LoginRet, so getRet returns an object unless setRet is passed null.
     */
    private LoginRet ret = new LoginRet();

    public LoginRet getRet() {
        return ret;
    }

    public int getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }


    public void setRet(LoginRet ret) {
        this.ret = ret;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
