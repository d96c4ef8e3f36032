/*
 * Groups a user's study details: nested Phase, TClazz, Textbooks and Tbcates objects plus school
 * status, student number and code strings. The four nested objects start as new instances, so
 * their getters return non-null objects until a setter stores null, and callers can chain into
 * them directly. Getters return the stored instances, so changes made through them alter this
 * Info.
 */
package com.galvorix.mobile.yoomath.bean.user;

import com.galvorix.mobile.yoomath.bean.Phase;
import com.galvorix.mobile.yoomath.bean.TClazz;
import com.galvorix.mobile.yoomath.bean.Tbcates;
import com.galvorix.mobile.yoomath.bean.Textbooks;

import java.io.Serializable;

/**
 * 
 * 用户详细信息类
 *
 */
public class Info implements Serializable {
    
    /**
     * 学级类
     */
    private Phase phase = new Phase();
    /**
     * 班级类
     */
    private TClazz clazz = new TClazz();
    /**
     * 教材类
     */
    private Textbooks textbook = new Textbooks();
    /**
     * 版本类
     */
    private Tbcates textbookCategory = new Tbcates();
    /**
     * 在校状态
     */
    private String schoolStatus;
    /**
     * 学号
     */
    private String studentNo;
    
    /**
     * 编码
     */
    private String code;
    
    public TClazz getClazz() {
        return clazz;
    }

    public String getCode() {
        return code;
    }

    public Phase getPhase() {
        return phase;
    }

    public String getSchoolStatus() {
        return schoolStatus;
    }

    /**
     * studentNo is a String, so this class applies no numeric conversion or check to it.
     */
    public String getStudentNo() {
        return studentNo;
    }

    public Textbooks getTextbook() {
        return textbook;
    }

    public Tbcates getTextbookCategory() {
        return textbookCategory;
    }

    public void setClazz(TClazz clazz) {
        this.clazz = clazz;
    }
    
    public void setCode(String code) {
        this.code = code;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    public void setSchoolStatus(String schoolStatus) {
        this.schoolStatus = schoolStatus;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    /**
     * Replaces the stored reference outright; passing null removes the non-null default that
     * getTextbook otherwise returns.
     */
    public void setTextbook(Textbooks textbook) {
        this.textbook = textbook;
    }

    public void setTextbookCategory(Tbcates textbookCategory) {
        this.textbookCategory = textbookCategory;
    }

}
