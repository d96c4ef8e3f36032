/*
 * Holds a right-rate value and its title as strings, a type string, and three lists of question
 * ids, result strings and done flags. The class does not relate the three lists to each other, so
 * any pairing by index depends on whoever fills them.
 */
package com.galvorix.mobile.yoomath.bean.question;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试题提交结果类
 *
 */
public class QuestionCommitRet implements Serializable{

	private String rightRate;
	
	private String rightRateTitle;
	
	private String type;
	
	private ArrayList<String> qIds = new ArrayList<String>();
	
	private ArrayList<String> results = new ArrayList<String>();
	
	/**
	 * Holds boxed Booleans, so entries may be null, and unboxing a null entry throws
	 * NullPointerException.
	 */
	private ArrayList<Boolean> dones = new ArrayList<Boolean>();

	public ArrayList<Boolean> getDones() {
		return dones;
	}

	public ArrayList<String> getResults() {
		return results;
	}

	/**
	 * rightRate is kept as a String, so any numeric use needs parsing by the caller.
	 */
	public String getRightRate() {
		return rightRate;
	}

	public String getRightRateTitle() {
		return rightRateTitle;
	}

	public String getType() {
		return type;
	}

	public ArrayList<String> getqIds() {
		return qIds;
	}

	public void setDones(ArrayList<Boolean> dones) {
		this.dones = dones;
	}

	public void setResults(ArrayList<String> results) {
		this.results = results;
	}

	public void setRightRate(String rightRate) {
		this.rightRate = rightRate;
	}

	public void setRightRateTitle(String rightRateTitle) {
		this.rightRateTitle = rightRateTitle;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setqIds(ArrayList<String> qIds) {
		this.qIds = qIds;
	}
}
