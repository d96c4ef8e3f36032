/*
 * Describes one textbook by code and name, with the codes of its category, phase and subject, plus
 * a public checked flag.
 */
package com.galvorix.mobile.yoomath.bean;

import java.io.Serializable;

public class Textbooks implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    /**
     * Held as a String, unlike the long sequence in Tbcates, so any ordering by it compares text:
     * "10" comes before "9".
     */
    private String sequence;// 排序
    private String categorycode; // 目录
    private String phasecode; // 阶段ID
    private String subjectcode; // 科ID

    /**
     * Has no getter or setter and is not transient, so its value is written along with the other
     * fields when the object is serialized.
     */
    public boolean checked;

    public String getCategorycode() {
        return categorycode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPhasecode() {
        return phasecode;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSubjectcode() {
        return subjectcode;
    }

    public void setCategorycode(String categorycode) {
        this.categorycode = categorycode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhasecode(String phasecode) {
        this.phasecode = phasecode;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSubjectcode(String subjectcode) {
        this.subjectcode = subjectcode;
    }
}
