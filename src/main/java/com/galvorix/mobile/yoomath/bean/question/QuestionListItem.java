/*
 * Represents one entry in a question list. It holds ids for the entry and its question, create and
 * update times, count strings, a done flag, the latest answer and result, and nested Question and
 * QuestionWritingMsgBean objects. Getters return stored objects directly, so edits through
 * getQuestion, getMsgbean or getLatestAnswer change this item. The nested objects and latestAnswer
 * start as fresh instances, so on a new item a chained call such as getQuestion().getId() does not
 * fail at its first step.
 */
package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试题列表条目类
 *
 */
public class QuestionListItem implements Serializable {
    /** 
     * 条目id
     */
	private String id;
    /** 
     * 试题id
     */
	private String questionId;
    /** 
     * 创建时间
     */
	private long createAt;
    /** 
     * 更新时间
     */
	private long updateAt;
    /** 
     * 做题总数
     */
	private String doNum;
    /** 
     * 练习做题总数
     */
	private String exerciseNum = "";
    /** 
     * 错题做题总数
     */
	private String mistakeNum = "";
    /** 
     * 是否已做
     */
	private boolean done;
    /** 
     * 最近一次的答案
     */
	private ArrayList<String> latestAnswer = new ArrayList<String>();
    /** 
     * 最近一次的结果
     */
	private String latestResult;
    /** 
     * 试题
     */
	private Question question = new Question();
    /** 
     * 试题回显信息
     */
	private QuestionWritingMsgBean msgbean = new QuestionWritingMsgBean();

	public long getCreateAt() {
		return createAt;
	}

	/**
	 * doNum starts as null while exerciseNum and mistakeNum start as an empty string, so code
	 * reading all three must handle both null and empty. All three are strings and must be parsed
	 * for arithmetic.
	 */
	public String getDoNum() {
		return doNum;
	}

	public String getExerciseNum() {
		return exerciseNum;
	}

	public String getId() {
		return id;
	}

	public ArrayList<String> getLatestAnswer() {
		return latestAnswer;
	}

	public String getLatestResult() {
		return latestResult;
	}

	public String getMistakeNum() {
		return mistakeNum;
	}

	public QuestionWritingMsgBean getMsgbean() {
		return msgbean;
	}

	public Question getQuestion() {
		return question;
	}

	public String getQuestionId() {
		return questionId;
	}

	public long getUpdateAt() {
		return updateAt;
	}

	/**
	 * done is a primitive boolean, so a fresh item reports false.
	 */
	public boolean isDone() {
		return done;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public void setDoNum(String doNum) {
		this.doNum = doNum;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setExerciseNum(String exerciseNum) {
		this.exerciseNum = exerciseNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatestAnswer(ArrayList<String> latestAnswer) {
		this.latestAnswer = latestAnswer;
	}

	public void setLatestResult(String latestResult) {
		this.latestResult = latestResult;
	}

	public void setMistakeNum(String mistakeNum) {
		this.mistakeNum = mistakeNum;
	}

	public void setMsgbean(QuestionWritingMsgBean msgbean) {
		this.msgbean = msgbean;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setUpdateAt(long updateAt) {
		this.updateAt = updateAt;
	}
	
}
