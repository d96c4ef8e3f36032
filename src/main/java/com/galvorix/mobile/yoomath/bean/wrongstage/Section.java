/*
 * Holds one node of a tree of sections as a serializable bean. Each node carries its own code, a
 * second code in pcode, a level, a textbook code, several counts, and a list of child nodes of the
 * same type, so a whole tree travels as one object.
 */
package com.galvorix.mobile.yoomath.bean.wrongstage;

import java.io.Serializable;
import java.util.ArrayList;

public class Section implements Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private long textbookCode;
    private String name;
    private String pcode;
    /**
     * Starts as an empty list, so getChildren returns a non-null list unless setChildren is given
     * null. The getter returns this same list, so a caller that adds to it changes this node.
     */
    private ArrayList<Section> children = new ArrayList<Section>();
    private String allChildren;
    private long level;
    /**
     * Only schoolQCount is numeric. The collect, lesson and fallible counts below are kept as
     * text, so any arithmetic on them needs parsing and must handle null.
     */
    private long schoolQCount;
    private String collectCount;
    private String lessonCount;
    private String fallibleCount;

    /**
     * A public field with no accessor that defaults to false. It is not transient, so it is
     * serialized along with the rest of the node.
     */
    public boolean checked;

    public String getAllChildren() {
        return allChildren;
    }

    public ArrayList<Section> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getFallibleCount() {
        return fallibleCount;
    }

    public String getLessonCount() {
        return lessonCount;
    }

    public long getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPcode() {
        return pcode;
    }

    public long getSchoolQCount() {
        return schoolQCount;
    }

    public long getTextbookCode() {
        return textbookCode;
    }

    public void setAllChildren(String pAllChildren) {
        allChildren = pAllChildren;
    }

    /**
     * Replaces the list reference rather than copying into it. Passing null makes getChildren
     * return null.
     */
    public void setChildren(ArrayList<Section> pChildren) {
        children = pChildren;
    }

    public void setCode(String pCode) {
        code = pCode;
    }

    public void setCollectCount(String pCollectCount) {
        collectCount = pCollectCount;
    }

    public void setFallibleCount(String pFallibleCount) {
        fallibleCount = pFallibleCount;
    }

    public void setLessonCount(String pLessonCount) {
        lessonCount = pLessonCount;
    }

    public void setLevel(long pLevel) {
        level = pLevel;
    }

    public void setName(String pName) {
        name = pName;
    }

    public void setPcode(String pPcode) {
        pcode = pPcode;
    }

    public void setSchoolQCount(long pSchoolQCount) {
        schoolQCount = pSchoolQCount;
    }

    public void setTextbookCode(long pTextbookCode) {
        textbookCode = pTextbookCode;
    }

}
