/*
 * Serializable record for a class: its code, names and description, the grade, phase and school it
 * belongs to, an enter year and a system value, each behind a plain getter and setter.
 */
package com.galvorix.mobile.yoomath.bean;

import java.io.Serializable;

public class TClazz implements Serializable {

    private String code;

    private String description;

    /**
     * Held as text rather than a number, and the setter only assigns it, so no range or format is
     * checked here.
     */
    private String enterYear;

    private String fullName;

    /**
     * Paired with gradeName; the long code reads as 0 until setGradeCode runs, while the name
     * stays null.
     */
    private long gradeCode;

    private String gradeName;

    /**
     * Both id and schoolId are strings, so matching them against other records means string
     * equality, not numeric comparison.
     */
    private String id;

    private String name;

    /**
     * Paired with phaseName; like gradeCode it reads as 0 when never set.
     */
    private long phaseCode;

    private String phaseName;

    private String schoolId;

    private String schoolName;

    /**
     * A long that, like the other numeric fields, reads as 0 when never set.
     */
    private long system;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getEnterYear() {
        return enterYear;
    }

    public String getFullName() {
        return fullName;
    }

    public long getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPhaseCode() {
        return phaseCode;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public long getSystem() {
        return system;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnterYear(String enterYear) {
        this.enterYear = enterYear;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGradeCode(long gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhaseCode(long phaseCode) {
        this.phaseCode = phaseCode;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSystem(long system) {
        this.system = system;
    }
}
