/*
 * Wraps a homework Ret payload with a numeric code and a message, matching the other response
 * beans.
 */
package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;

public class HomeWorkResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private long ret_code;
	private String ret_msg;
	private Ret ret = new Ret();

	public Ret getRet() {
		return ret;
	}

	public long getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet(Ret ret) {
		this.ret = ret;
	}

	public void setRet_code(long ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

}
