/*
 * Holds one reply for the new paper list: a numeric code, a message and a PaperListRet payload,
 * with plain getters and setters.
 */
package com.galvorix.mobile.yoomath.bean.paper;

import java.io.Serializable;

public class NewPaperListResBean implements Serializable {
    /**
     * Initialised to an empty PaperListRet so getRet is non-null by default.
     */
    private PaperListRet ret = new PaperListRet();
    private long ret_code;
    private String ret_msg;

    public PaperListRet getRet() {
        return this.ret;
    }

    public long getRet_code() {
        return this.ret_code;
    }

    public String getRet_msg() {
        return this.ret_msg;
    }

    public void setRet(PaperListRet ret) {
        this.ret = ret;
    }

    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
