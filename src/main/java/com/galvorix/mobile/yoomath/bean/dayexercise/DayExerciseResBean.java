/*
 * Bundles a DayExerciseRet payload with a numeric code and a message, each behind a getter and
 * setter.
 */
package com.galvorix.mobile.yoomath.bean.dayexercise;

import java.io.Serializable;

public class DayExerciseResBean implements Serializable {
	private long ret_code;
	private String ret_msg;
	/**
	 * Initialised to an empty DayExerciseRet so getRet is non-null until replaced.
	 */
	private DayExerciseRet ret = new DayExerciseRet();

	public DayExerciseRet getRet() {
		return ret;
	}

	public long getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet(DayExerciseRet ret) {
		this.ret = ret;
	}

	public void setRet_code(long ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

}
