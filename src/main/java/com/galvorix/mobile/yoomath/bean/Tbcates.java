/*
 * Groups Textbooks under a category with a code, a name and a long sequence, and is reached from
 * both Ret and ChapterExerciseRet.
 */
package com.galvorix.mobile.yoomath.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tbcates implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private long sequence;// 排序
    /**
     * Starts as an empty list, and getTextbooks hands back this same list, so callers can add to
     * it in place.
     */
    private List<Textbooks> textbooks = new ArrayList<Textbooks>();

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public long getSequence() {
        return sequence;
    }

    public List<Textbooks> getTextbooks() {
        return textbooks;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setTextbooks(List<Textbooks> textbooks) {
        this.textbooks = textbooks;
    }
}
