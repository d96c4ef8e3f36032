/*
 * Wraps a HistoryRet payload with a numeric code and a message for serialization.
 */
package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;

public class HistoryWorkResponseBean implements Serializable {

	/**
	 * Fixed at 1 so a changed field set still deserializes, with fields absent from the stream
	 * left at default values.
	 */
	private static final long serialVersionUID = 1L;
	private long ret_code;
	private String ret_msg;
	private HistoryRet ret = new HistoryRet();

	public HistoryRet getRet() {
		return ret;
	}

	public long getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet(HistoryRet ret) {
		this.ret = ret;
	}

	public void setRet_code(long ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

}
