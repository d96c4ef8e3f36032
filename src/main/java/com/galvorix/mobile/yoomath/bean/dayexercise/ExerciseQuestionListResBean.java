/*
 * Carries a numeric code, a message and a QuestionListItem list directly as its payload, rather
 * than wrapping the list in a separate ret object.
 */
package com.galvorix.mobile.yoomath.bean.dayexercise;

import com.galvorix.mobile.yoomath.bean.question.QuestionListItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseQuestionListResBean implements Serializable {
	private long ret_code;
	private String ret_msg;
	/**
	 * Empty but non-null by default; getRet exposes the live list, not a copy.
	 */
	private ArrayList<QuestionListItem> ret = new ArrayList<>();

	public ArrayList<QuestionListItem> getRet() {
		return ret;
	}

	public long getRet_code() {
		return ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet(ArrayList<QuestionListItem> ret) {
		this.ret = ret;
	}

	public void setRet_code(long ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

}
