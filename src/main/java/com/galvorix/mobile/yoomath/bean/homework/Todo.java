/*
 * Represents one to-do entry: a Homework plus status, correction flags, rank, counts and a right
 * rate title. Fields are plain and independent, each behind a getter and setter. Unlike Item it
 * keeps id as a String, has no issueat or rightRate, and names its boolean getters isCorrected and
 * isStudentcorrected.
 */
package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;

public class Todo implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean corrected;
	private String createat;
	/**
	 * Null until setHomework is called, so callers reading getHomework().getName() must check
	 * first.
	 */
	private Homework homework;
	private String homeworkid;
	private String homeworktime;
	/**
	 * A String, whereas Item.id is a long, so ids cannot be moved between the two types without
	 * conversion.
	 */
	private String id;
	/**
	 * Only a long setter exists here, unlike Item; an int argument still compiles by widening.
	 */
	private long rank;
	private String status;
	private String statusname;
	private boolean studentcorrected;
	private String studentid;
	private long wrongcount;
	private long rightcount;
	/**
	 * Free text kept apart from rightcount and wrongcount; updating the counts leaves it
	 * unchanged.
	 */
	private String rightratetitle;

	public String getRightratetitle() {
		return rightratetitle;
	}

	public void setRightratetitle(String rightratetitle) {
		this.rightratetitle = rightratetitle;
	}

	public String getCreateat() {
		return createat;
	}

	public Homework getHomework() {
		return homework;
	}

	public String getHomeworkid() {
		return homeworkid;
	}

	public String getHomeworktime() {
		return homeworktime;
	}

	public String getId() {
		return id;
	}

	public long getRank() {
		return rank;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusname() {
		return statusname;
	}

	public String getStudentid() {
		return studentid;
	}

	public long getWrongcount() {
		return wrongcount;
	}

	public boolean isCorrected() {
		return corrected;
	}

	public boolean isStudentcorrected() {
		return studentcorrected;
	}

	public void setCorrected(boolean corrected) {
		this.corrected = corrected;
	}

	public void setCreateat(String createat) {
		this.createat = createat;
	}

	public void setHomework(Homework homework) {
		this.homework = homework;
	}

	public void setHomeworkid(String homeworkid) {
		this.homeworkid = homeworkid;
	}

	public void setHomeworktime(String homeworktime) {
		this.homeworktime = homeworktime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRank(long rank) {
		this.rank = rank;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public void setStudentcorrected(boolean studentcorrected) {
		this.studentcorrected = studentcorrected;
	}

	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}

	public void setWrongcount(long wrongcount) {
		this.wrongcount = wrongcount;
	}

	public long getRightcount() {
		return rightcount;
	}

	public void setRightcount(long rightcount) {
		this.rightcount = rightcount;
	}

}
