/*
 * Groups an ExercisePractises list with two boolean flags and two totals that are kept as strings,
 * not numbers.
 */
package com.galvorix.mobile.yoomath.bean.dayexercise;

import java.io.Serializable;

public class DayExerciseRet implements Serializable {
	/**
	 * Starts as an empty ExercisePractises, so getPractises().getItems() works on a fresh bean.
	 */
	private ExercisePractises practises = new ExercisePractises();
	private boolean finish;
	private boolean needSetting;
	/**
	 * Stored as text; any arithmetic on the totals needs parsing by the caller.
	 */
	private String totalDays;
	private String totalQuestions;

	public ExercisePractises getPractises() {
		return practises;
	}

	public String getTotalDays() {
		return totalDays;
	}

	public String getTotalQuestions() {
		return totalQuestions;
	}

	public boolean isFinish() {
		return finish;
	}

	public boolean isNeedSetting() {
		return needSetting;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public void setNeedSetting(boolean needSetting) {
		this.needSetting = needSetting;
	}

	public void setPractises(ExercisePractises practises) {
		this.practises = practises;
	}

	public void setTotalDays(String totalDays) {
		this.totalDays = totalDays;
	}

	public void setTotalQuestions(String totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

}
