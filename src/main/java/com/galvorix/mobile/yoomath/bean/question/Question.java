/*
 * Holds one test question as a mutable value object: identity and status fields, text content,
 * lists of hints, analyses and answers, choice data, and nested QuestionType and AnswerItem
 * objects. Every method is a plain getter or setter with no checks. Getters hand back the stored
 * list or object itself, so a caller that modifies it changes this question directly. All list
 * fields and questionType start as fresh empty instances, so on a new Question those getters
 * return non-null values until a setter stores null. Standard Java serialization of a Question
 * also needs QuestionType and AnswerItem to be Serializable, or writing fails with
 * NotSerializableException.
 */
package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 试题类
 *
 */
public class Question implements Serializable {
    /** 
     * 试题id
     */
	private String id;
	
	/** 
     * 试题code
     */
	private String code;
	
	/** 
     * 试题类别
     */
	private String type;
	
	/** 
     * 试题是否收藏
     */
	private boolean isCollect;
	
	/** 
     * 用于记录修改的试题与原题的问题
     */
	private String parentId;
	
	/** 
     * 是否为认证题
     */
	private Boolean correctQuestion;
	
	/** 
     * 是否审核
     */
	private String checkStatus;
	
	/** 
     * 答题总数
     */
	private long answerNumber;

	/** 
     * 创建时间
     */
	private long createAt;

	/** 
     * 题目内容
     */
	private String content;
	
	/** 
     * 题目所有知识点
     */
	private String allMetaKnowpoint;

	/** 
     * 难度
     */
	private long difficulty;

	/** 
     * 提示
     */
	private String hint;
	
	/** 
     * 所有提示
     */
	private ArrayList<String> allHints = new ArrayList<String>();
	
	/** 
     * 所有解析
     */
	private ArrayList<String> allAnalysis = new ArrayList<String>();
	
	/** 
     * 所有答案
     */
	private ArrayList<String> allAnswers = new ArrayList<String>();
	
	/** 
     * 解析
     */
	private String analysis;
	   
	/** 
     * 选项形式（为空为非选择题）
     */
	private String choiceFormat;

	/** 
     * 试题类型
     */
	private QuestionType questionType = new QuestionType();
	
	/** 
     * 答案项
     */
	private ArrayList<AnswerItem> answers = new ArrayList<AnswerItem>();

	/** 
     * 选项
     */
	private ArrayList<String> choices = new ArrayList<String>();

	public ArrayList<String> getAllAnalysis() {
		return allAnalysis;
	}

	public ArrayList<String> getAllAnswers() {
		return allAnswers;
	}

	public ArrayList<String> getAllHints() {
		return allHints;
	}

	public String getAllMetaKnowpoint() {
		return allMetaKnowpoint;
	}

	public String getAnalysis() {
		return analysis;
	}

	public long getAnswerNumber() {
		return answerNumber;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing AnswerItem entries here
	 * alters this question.
	 */
	public ArrayList<AnswerItem> getAnswers() {
		return answers;
	}
	
	public String getCheckStatus() {
		return checkStatus;
	}

	public String getChoiceFormat() {
		return choiceFormat;
	}

	public ArrayList<String> getChoices() {
		return choices;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}

	/**
	 * correctQuestion is a boxed Boolean with no default, so it can be true, false or null; using
	 * it directly in a condition auto-unboxes and throws NullPointerException when it is null.
	 */
	public Boolean getCorrectQuestion() {
		return correctQuestion;
	}

	public long getCreateAt() {
		return createAt;
	}

	public long getDifficulty() {
		return difficulty;
	}

	public String getHint() {
		return hint;
	}

	public String getId() {
		return id;
	}

	/**
	 * Boxes the primitive isCollect field, so this never returns null even though its return type
	 * is Boolean.
	 */
	public Boolean getIsCollect() {
		return isCollect;
	}
	
	public String getParentId() {
		return parentId;
	}

	/**
	 * Starts as a new QuestionType, so this is non-null on a fresh object; setQuestionType(null)
	 * removes that guarantee.
	 */
	public QuestionType getQuestionType() {
		return questionType;
	}

	public String getType() {
		return type;
	}

	public void setAllAnalysis(ArrayList<String> allAnalysis) {
		this.allAnalysis = allAnalysis;
	}

	public void setAllAnswers(ArrayList<String> allAnswers) {
		this.allAnswers = allAnswers;
	}

	public void setAllHints(ArrayList<String> allHints) {
		this.allHints = allHints;
	}

	public void setAllMetaKnowpoint(String allMetaKnowpoint) {
		this.allMetaKnowpoint = allMetaKnowpoint;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setAnswerNumber(long answerNumber) {
		this.answerNumber = answerNumber;
	}

	public void setAnswers(ArrayList<AnswerItem> answers) {
		this.answers = answers;
	}
	
	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setChoiceFormat(String choiceFormat) {
		this.choiceFormat = choiceFormat;
	}

	public void setChoices(ArrayList<String> choices) {
		this.choices = choices;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * setCollect and setIsCollect both write the same isCollect field, so whichever is called last
	 * wins.
	 */
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCorrectQuestion(Boolean correctQuestion) {
		this.correctQuestion = correctQuestion;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public void setDifficulty(long difficulty) {
		this.difficulty = difficulty;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
	 */
	public void setIsCollect(Boolean isCollect) {
		this.isCollect = isCollect;
	}
	
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setQuestionType(QuestionType questionType) {
		this.questionType = questionType;
	}

	public void setType(String type) {
		this.type = type;
	}

}
