package com.galvorix.mobile.yoomath.bean.personal;

import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;

import java.io.Serializable;

/**
 * Response wrapper whose payload is a UserInfoBean from the user package. It starts as a new
 * instance rather than null.
 */
public class UserAccountInfoRes implements Serializable {
    private UserInfoBean ret = new UserInfoBean();
    private long ret_code;
    private String ret_msg;

    public UserInfoBean getRet() {
        return this.ret;
    }

    public long getRet_code() {
        return this.ret_code;
    }

    public String getRet_msg() {
        return this.ret_msg;
    }

    public void setRet(UserInfoBean ret) {
        this.ret = ret;
    }

    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
