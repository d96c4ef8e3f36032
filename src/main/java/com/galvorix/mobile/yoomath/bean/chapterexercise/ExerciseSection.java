/*
 * Forms a tree of exercise sections. Each node holds children of its own type, a completion value
 * and title, do and wrong counts as strings, an id, and a linked Section.
 */
package com.galvorix.mobile.yoomath.bean.chapterexercise;

import com.galvorix.mobile.yoomath.bean.wrongstage.Section;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseSection implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts empty, so a leaf is a node with no children; nodes nest to any depth, and Java
     * serialization walks them recursively.
     */
    private ArrayList<ExerciseSection> children = new ArrayList<ExerciseSection>();
    private float complete;
    private String completeTitle;
    /**
     * The counts are kept as strings, so arithmetic on doCount or wrongCount needs parsing first,
     * and non-numeric text would fail there.
     */
    private String doCount;
    private String id;
    /**
     * Defaults to null, unlike children, so callers must check it before use.
     */
    private Section section;
    private String wrongCount;

    public ArrayList<ExerciseSection> getChildren() {
        return children;
    }

    public float getComplete() {
        return complete;
    }

    public String getCompleteTitle() {
        return completeTitle;
    }

    public String getDoCount() {
        return doCount;
    }

    public String getId() {
        return id;
    }

    public Section getSection() {
        return section;
    }

    public String getWrongCount() {
        return wrongCount;
    }

    public void setChildren(ArrayList<ExerciseSection> children) {
        this.children = children;
    }

    public void setComplete(float complete) {
        this.complete = complete;
    }

    public void setCompleteTitle(String completeTitle) {
        this.completeTitle = completeTitle;
    }

    public void setDoCount(String doCount) {
        this.doCount = doCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public void setWrongCount(String wrongCount) {
        this.wrongCount = wrongCount;
    }
}
