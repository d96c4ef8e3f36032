/*
 * Holds one reply for the paper history list: a numeric code, a message and a HistoryPaperListRet
 * payload, each read and replaced through plain getters and setters.
 */
package com.galvorix.mobile.yoomath.bean.paper;

import java.io.Serializable;

public class HistoryPaperListResBean implements Serializable {
    /**
     * Starts as an empty payload, so getRet returns null only after setRet(null).
     */
    private HistoryPaperListRet ret = new HistoryPaperListRet();
    private long ret_code;
    private String ret_msg;

    public HistoryPaperListRet getRet() {
        return ret;
    }

    public long getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet(HistoryPaperListRet ret) {
        this.ret = ret;
    }

    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
