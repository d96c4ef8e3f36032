/*
 * Wraps a CollectListRet payload with a numeric code and a message, in the same shape as the other
 * response beans.
 */
package com.galvorix.mobile.yoomath.bean.collect;

import java.io.Serializable;

public class CollectListResBean implements Serializable {
	private long ret_code;
	private String ret_msg;
	/**
	 * Defaults to an empty CollectListRet rather than null.
	 */
	private CollectListRet ret = new CollectListRet();

	public CollectListRet getRet() {
		return ret;
	}

	public long getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet(CollectListRet ret) {
		this.ret = ret;
	}

	public void setRet_code(long ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

}
