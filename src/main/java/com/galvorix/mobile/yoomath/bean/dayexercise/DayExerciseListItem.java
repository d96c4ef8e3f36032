/*
 * Describes one exercise set record: its id, name, creation time, difficulty, star count, tallies
 * of questions, right, wrong and completed answers, preformatted title strings and a nowDay flag.
 * Every member is a field with a direct getter and setter, and no value is computed or checked
 * here, so rates and counts must be made consistent by whoever fills the bean.
 */
package com.galvorix.mobile.yoomath.bean.dayexercise;

import java.io.Serializable;

public class DayExerciseListItem implements Serializable {
	private String id;
	private String name;
	/**
	 * Held as an int while rightRate is a long and difficulty a double, so the three numeric
	 * measures do not share a type.
	 */
	private int completeRate;
	private long rightRate;
	private String completeRateTitle;// 完成题目数
	private String rightRateTitle;// 完成题目正确率
	private long createAt;
	private double difficulty;// 难度系数
	/**
	 * Separate from difficulty; nothing here derives the star count from the coefficient, so both
	 * must be set.
	 */
	private int difficultyStar;

	public int getDifficultyStar() {
		return difficultyStar;
	}

	public void setDifficultyStar(int difficultyStar) {
		this.difficultyStar = difficultyStar;
	}

	private long questionCount;// 总题数
	private long rightCount;// 正确题数
	/**
	 * Not linked to rightCount or questionCount by code; a caller setting questionCount 10 and
	 * rightCount 7 must also set wrongCount itself if it wants 3.
	 */
	private long wrongCount;
	private long doCount;// 完成题数

	/**
	 * Primitive boolean, so it reads false until setNowDay(true) is called.
	 */
	private boolean nowDay;

	public long getDoCount() {
		return doCount;
	}

	public int getCompleteRate() {
		return completeRate;
	}

	public String getCompleteRateTitle() {
		return completeRateTitle;
	}

	public long getCreateAt() {
		return createAt;
	}

	public double getDifficulty() {
		return difficulty;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getQuestionCount() {
		return questionCount;
	}

	public long getRightCount() {
		return rightCount;
	}

	public long getRightRate() {
		return rightRate;
	}

	public String getRightRateTitle() {
		return rightRateTitle;
	}

	public long getWrongCount() {
		return wrongCount;
	}

	public boolean isNowDay() {
		return nowDay;
	}

	public void setCompleteRate(int completeRate) {
		this.completeRate = completeRate;
	}

	public void setCompleteRateTitle(String completeRateTitle) {
		this.completeRateTitle = completeRateTitle;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public void setDifficulty(double difficulty) {
		this.difficulty = difficulty;
	}

	public void setDoCount(long doCount) {
		this.doCount = doCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNowDay(boolean nowDay) {
		this.nowDay = nowDay;
	}

	public void setQuestionCount(long questionCount) {
		this.questionCount = questionCount;
	}

	public void setRightCount(long rightCount) {
		this.rightCount = rightCount;
	}

	public void setRightRate(long rightRate) {
		this.rightRate = rightRate;
	}

	public void setRightRateTitle(String rightRateTitle) {
		this.rightRateTitle = rightRateTitle;
	}

	public void setWrongCount(long wrongCount) {
		this.wrongCount = wrongCount;
	}

}
