package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;

public class Item implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean corrected;
	/**
	 * A String here while Homework.createat is a long, so copying between them needs conversion.
	 */
	private String createat;
	/**
	 * Not initialised, so getHomework returns null until set; reads of nested fields must check
	 * for it.
	 */
	private Homework homework;
	private String homeworkid;
	private String homeworktime;
	private long id;
	private long issueat;
	private long rank;
	private String status;
	private String statusname;
	private boolean studentcorrected;
	private String studentid;
	private long wrongcount;
	private long rightcount;
	private String rightratetitle;

	public String getRightratetitle() {
		return rightratetitle;
	}

	public void setRightratetitle(String rightratetitle) {
		this.rightratetitle = rightratetitle;
	}

	public double getRightRate() {
		return rightRate;
	}

	public void setRightRate(double rightRate) {
		this.rightRate = rightRate;
	}

	/**
	 * Defaults to 0.0 and is independent of rightcount and wrongcount; nothing recomputes it from
	 * them.
	 */
	private double rightRate;

	public boolean getCorrected() {
		return corrected;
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

	public long getId() {
		return id;
	}

	public long getIssueat() {
		return issueat;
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

	public boolean getStudentcorrected() {
		return studentcorrected;
	}

	public String getStudentid() {
		return studentid;
	}

	public long getWrongcount() {
		return wrongcount;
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

	public void setId(long id) {
		this.id = id;
	}

	public void setIssueat(long issueat) {
		this.issueat = issueat;
	}

	/**
	 * The int overload widens into the long rank field, giving the same stored value as the long
	 * overload.
	 */
	public void setRank(int rank) {
		this.rank = rank;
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

	/**
	 * Like the rank setters, both overloads write the same long field; an int argument picks this
	 * one without a cast.
	 */
	public void setRightcount(int rightcount) {
		this.rightcount = rightcount;
	}

	public void setRightcount(long rightcount) {
		this.rightcount = rightcount;
	}

}
