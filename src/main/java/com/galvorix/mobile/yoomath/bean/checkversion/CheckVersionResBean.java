/*
 * Holds a numeric code, a message and a CheckVersionRet payload as one serializable object, each
 * behind a plain getter and setter.
 */
package com.galvorix.mobile.yoomath.bean.checkversion;

import java.io.Serializable;

/**
 * 版本检查应答bean
 */
public class CheckVersionResBean implements Serializable {

	private long ret_code;
	private String ret_msg;
	/**
	 * Starts non-null, so getRet returns an object until setRet is given null.
	 */
	private CheckVersionRet ret = new CheckVersionRet();

	public CheckVersionRet getRet() {
		return ret;
	}

	public long getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet(CheckVersionRet ret) {
		this.ret = ret;
	}

	public void setRet_code(long ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

}
