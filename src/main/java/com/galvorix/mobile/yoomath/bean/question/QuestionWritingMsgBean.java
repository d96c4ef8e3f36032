/*
 * Stores an answer string for one question id, plus two int indices that both start at -1. Because
 * the indices are ints they cannot be null, so callers test for -1 before using either as a
 * position.
 */
package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;

/**
 * 试题作答回显信息类
 *
 */
public class QuestionWritingMsgBean implements Serializable {
	
	private String answer;
	
	private String questionId;

	// -1代表未设置
	private int currentViewpagerindex = -1;
	
	// -1代表未选择
	private int optionIdex = -1;

	public String getAnswer() {
		return answer;
	}

	public int getCurrentViewpagerindex() {
		return currentViewpagerindex;
	}

	public int getOptionIdex() {
		return optionIdex;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCurrentViewpagerindex(int currentViewpagerindex) {
		this.currentViewpagerindex = currentViewpagerindex;
	}

	public void setOptionIdex(int optionIdex) {
		this.optionIdex = optionIdex;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
}
