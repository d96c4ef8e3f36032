package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;
import java.util.List;

public class Homework implements Serializable {

	/**
	 * Fixed at 1 so serialized copies stay readable when fields are added; new fields then come
	 * back at their default values.
	 */
	private static final long serialVersionUID = 1L;
	private boolean allcommitmement;
	private long commitcount;
	private long correctingcount;
	private String correctingtype;
	private String courseid;
	private long createat;
	private long deadline;
	private long difficulty;
	private String distributecount;
	private String exerciseid;
	private String homeworkclazzid;
	private long homeworktime;
	private String id;
	private String name;
	/**
	 * Held as a String even though rightcount and wrongcount are longs, so comparing them needs
	 * parsing first.
	 */
	private String questioncount;
	private long rightcount;
	private String sectionname;
	/**
	 * A String, unlike createat and deadline which are longs, so the time fields cannot be
	 * compared directly.
	 */
	private String starttime;
	private String status;
	private String statusname;
	private long textbookcode;
	private long wrongcount;
	/**
	 * Text stored separately from rightRate; setting one does not update the other.
	 */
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
	 * The explicit 0 matches Java's default for double, so a bean never given setRightRate reads
	 * 0.0.
	 */
	private double rightRate = 0;
	/**
	 * Not initialised, so getMetaknowpoints returns null until setMetaknowpoints is called.
	 */
	private List<Metaknowpoints> metaknowpoints;

	/**
	 * Uses the get prefix for a boolean, which the JavaBeans convention also accepts.
	 */
	public boolean getAllcommitmement() {
		return allcommitmement;
	}

	public long getCommitcount() {
		return commitcount;
	}

	public long getCorrectingcount() {
		return correctingcount;
	}

	public String getCorrectingtype() {
		return correctingtype;
	}

	public String getCourseid() {
		return courseid;
	}

	public long getCreateat() {
		return createat;
	}

	public long getDeadline() {
		return deadline;
	}

	public long getDifficulty() {
		return difficulty;
	}

	public String getDistributecount() {
		return distributecount;
	}

	public String getExerciseid() {
		return exerciseid;
	}

	public String getHomeworkclazzid() {
		return homeworkclazzid;
	}

	public long getHomeworktime() {
		return homeworktime;
	}

	public String getId() {
		return id;
	}

	public List<Metaknowpoints> getMetaknowpoints() {
		return metaknowpoints;
	}

	public String getName() {
		return name;
	}

	public String getQuestioncount() {
		return questioncount;
	}

	public long getRightcount() {
		return rightcount;
	}

	public String getSectionname() {
		return sectionname;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusname() {
		return statusname;
	}

	public long getTextbookcode() {
		return textbookcode;
	}

	public long getWrongcount() {
		return wrongcount;
	}

	public void setAllcommitmement(boolean allcommitmement) {
		this.allcommitmement = allcommitmement;
	}

	public void setCommitcount(long commitcount) {
		this.commitcount = commitcount;
	}

	public void setCorrectingcount(long correctingcount) {
		this.correctingcount = correctingcount;
	}

	public void setCorrectingtype(String correctingtype) {
		this.correctingtype = correctingtype;
	}

	public void setCourseid(String courseid) {
		this.courseid = courseid;
	}

	public void setCreateat(long createat) {
		this.createat = createat;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	/**
	 * Takes a long, so fractional difficulty values cannot be stored here, unlike the double in
	 * DayExerciseListItem.
	 */
	public void setDifficulty(long difficulty) {
		this.difficulty = difficulty;
	}

	public void setDistributecount(String distributecount) {
		this.distributecount = distributecount;
	}

	public void setExerciseid(String exerciseid) {
		this.exerciseid = exerciseid;
	}

	public void setHomeworkclazzid(String homeworkclazzid) {
		this.homeworkclazzid = homeworkclazzid;
	}

	public void setHomeworktime(long homeworktime) {
		this.homeworktime = homeworktime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMetaknowpoints(List<Metaknowpoints> metaknowpoints) {
		this.metaknowpoints = metaknowpoints;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuestioncount(String questioncount) {
		this.questioncount = questioncount;
	}

	/**
	 * Overload for int values; both versions store into the same long field, so setRightcount(3)
	 * and setRightcount(3L) give the same result.
	 */
	public void setRightcount(int rightcount) {
		this.rightcount = rightcount;
	}

	public void setRightcount(long rightcount) {
		this.rightcount = rightcount;
	}

	public void setSectionname(String sectionname) {
		this.sectionname = sectionname;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public void setTextbookcode(long textbookcode) {
		this.textbookcode = textbookcode;
	}

	public void setWrongcount(long wrongcount) {
		this.wrongcount = wrongcount;
	}

}
