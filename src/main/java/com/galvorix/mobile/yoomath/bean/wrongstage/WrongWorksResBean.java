/*
 * Wraps one response as a numeric result code, a message and a WrongWorkRet payload.
 */
package com.galvorix.mobile.yoomath.bean.wrongstage;

import java.io.Serializable;

public class WrongWorksResBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private long ret_code;
    private String ret_msg;
    /**
     * Starts as an empty payload and stays non-null unless setRet is given null.
     */
    private WrongWorkRet ret = new WrongWorkRet();

    public WrongWorkRet getRet() {
        return ret;
    }

    public long getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet(WrongWorkRet pRet) {
        ret = pRet;
    }

    public void setRet_code(long pRet_code) {
        ret_code = pRet_code;
    }

    public void setRet_msg(String pRet_msg) {
        ret_msg = pRet_msg;
    }
}
