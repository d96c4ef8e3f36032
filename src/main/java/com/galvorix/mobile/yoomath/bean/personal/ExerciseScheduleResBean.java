/*
 * Holds one reply for the exercise schedule: a numeric code, a message and an ExerciseScheduleRet
 * payload.
 */
package com.galvorix.mobile.yoomath.bean.personal;

import java.io.Serializable;

public class ExerciseScheduleResBean implements Serializable {
    /**
     * Initialised to an empty payload so getRet does not return null by default.
     */
    private ExerciseScheduleRet ret = new ExerciseScheduleRet();
    private long ret_code;
    private String ret_msg;

    public ExerciseScheduleRet getRet() {
        return this.ret;
    }

    public long getRet_code() {
        return this.ret_code;
    }

    public String getRet_msg() {
        return this.ret_msg;
    }

    public void setRet(ExerciseScheduleRet ret) {
        this.ret = ret;
    }

    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
