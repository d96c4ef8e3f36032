package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;

/**
 * 答案项: the text of a correct answer.
 */
public class AnswerItem implements Serializable {

	private String content;

	/**
	 * Null until setContent is called; there is no default text.
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
