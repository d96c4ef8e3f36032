/*
 * Pairs one Question with a collect id and a collect time, all kept as plain fields behind getters
 * and setters.
 */
package com.galvorix.mobile.yoomath.bean.collect;

import com.galvorix.mobile.yoomath.bean.question.Question;

import java.io.Serializable;

public class CollectItemBean implements Serializable {
	/**
	 * Created eagerly, so getvQuestion is non-null unless setvQuestion stores null; the setter
	 * keeps the passed reference without copying.
	 */
	private Question vQuestion = new Question();
	private String collectId;
	private long collectTime;

	public String getCollectId() {
		return collectId;
	}

	public long getCollectTime() {
		return collectTime;
	}

	public Question getvQuestion() {
		return vQuestion;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

	public void setvQuestion(Question vQuestion) {
		this.vQuestion = vQuestion;
	}

}
