/*
 * Holds the reply for a paper's question list: a numeric code, a message and a QuestionListRet
 * payload from the question package.
 */
package com.galvorix.mobile.yoomath.bean.paper;

import com.galvorix.mobile.yoomath.bean.question.QuestionListRet;

import java.io.Serializable;

/**
 * 功能描述：试卷问题列表接口返回的结果
 */
public class PaperQuestionlistResBean implements Serializable {

    /**
     * Created eagerly, so getRet is non-null unless setRet(null) is called.
     */
    private QuestionListRet ret = new QuestionListRet();
    private long ret_code;
    private String ret_msg;

    public QuestionListRet getRet() {
        return ret;
    }

    public long getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet(QuestionListRet ret) {
        this.ret = ret;
    }

    public void setRet_code(long ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
