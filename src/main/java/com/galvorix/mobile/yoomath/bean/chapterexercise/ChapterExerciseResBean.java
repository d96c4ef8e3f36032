/*
 * Wraps the chapter-exercise reply: a long ret_code, ret_msg, and a ChapterExerciseRet payload.
 */
package com.galvorix.mobile.yoomath.bean.chapterexercise;

import java.io.Serializable;

public class ChapterExerciseResBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * A long here, while BasicBean and LoginResultBean use int.
     */
    private long ret_code;
    private String ret_msg;
    /**
     * Starts as an empty ChapterExerciseRet, so getRet returns an object even before setRet runs.
     */
    private ChapterExerciseRet ret = new ChapterExerciseRet();

    public ChapterExerciseRet getRet() {
        return ret;
    }

    public long getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet(ChapterExerciseRet ret) {
        this.ret = ret;
    }

    /**
     * Takes a long, so an int code such as the one in BasicBean widens into it without loss.
     */
    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

}
