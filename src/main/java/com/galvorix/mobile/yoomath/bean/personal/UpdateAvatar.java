/*
 * Holds one reply for an avatar update: a numeric code, a message and an Avatar payload.
 */
package com.galvorix.mobile.yoomath.bean.personal;

import java.io.Serializable;

public class UpdateAvatar implements Serializable {
    /**
     * Created eagerly, so getRet is non-null unless setRet(null) is called.
     */
    private Avatar ret = new Avatar();
    private long ret_code;
    private String ret_msg;

    public Avatar getRet() {
        return this.ret;
    }

    public long getRet_code() {
        return this.ret_code;
    }

    public String getRet_msg() {
        return this.ret_msg;
    }

    public void setRet(Avatar ret) {
        this.ret = ret;
    }

    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
