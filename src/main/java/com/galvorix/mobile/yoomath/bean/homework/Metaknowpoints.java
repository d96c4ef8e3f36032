/*
 * Holds a code, a name and a subject code as strings; Homework keeps a list of these.
 */
package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;

public class Metaknowpoints implements Serializable{

	/**
	 * Fixed at 1 so serialized instances stay compatible across added fields.
	 */
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;
	private String subjectcode;
	
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public String getSubjectcode() {
		return subjectcode;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSubjectcode(String subjectcode) {
		this.subjectcode = subjectcode;
	}
	
	
}
