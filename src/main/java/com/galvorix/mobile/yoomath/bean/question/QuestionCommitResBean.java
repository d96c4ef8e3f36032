/*
 * Holds a numeric ret_code, a ret_msg string and a QuestionCommitRet payload; the payload starts
 * as an empty instance, so getRet returns non-null until setRet stores null, and ret_code defaults
 * to 0.
 */
package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;

/**
 * 试题提交结果类
 *
 */
public class QuestionCommitResBean implements Serializable {

	private QuestionCommitRet ret = new QuestionCommitRet();
	
	private long ret_code;
	
	private String ret_msg;

	public QuestionCommitRet getRet() {
		return ret;
	}

	public long getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet(QuestionCommitRet ret) {
		this.ret = ret;
	}

	public void setRet_code(long ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}
	
}
