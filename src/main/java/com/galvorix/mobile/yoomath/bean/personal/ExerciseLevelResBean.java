/*
 * Holds one reply for exercise levels: a numeric code, a message and a LevelRet payload that
 * carries the level list.
 */
package com.galvorix.mobile.yoomath.bean.personal;

import java.io.Serializable;

public class ExerciseLevelResBean implements Serializable {
    /**
     * Starts as an empty LevelRet, so its list is readable before any setter runs.
     */
    private LevelRet ret = new LevelRet();
    private long ret_code;
    private String ret_msg;

    public LevelRet getRet() {
        return this.ret;
    }

    public long getRet_code() {
        return this.ret_code;
    }

    public String getRet_msg() {
        return this.ret_msg;
    }

    public void setRet(LevelRet ret) {
        this.ret = ret;
    }

    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
