/*
 * Carries the schedule payload: a daily practice section code and a list of Section objects from
 * the wrongstage package.
 */
package com.galvorix.mobile.yoomath.bean.personal;

import com.galvorix.mobile.yoomath.bean.wrongstage.Section;

import java.io.Serializable;
import java.util.ArrayList;

public class ExerciseScheduleRet implements Serializable {
    private String dailyPracticeSectionCode;
    /**
     * Starts empty; getSectionTree returns this same list, so callers who add to it change this
     * object.
     */
    private ArrayList<Section> sectionTree = new ArrayList<>();

    public String getDailyPracticeSectionCode() {
        return this.dailyPracticeSectionCode;
    }

    public ArrayList<Section> getSectionTree() {
        return this.sectionTree;
    }

    public void setDailyPracticeSectionCode(String dailyPracticeSectionCode) {
        this.dailyPracticeSectionCode = dailyPracticeSectionCode;
    }

    public void setSectionTree(ArrayList<Section> sectionTree) {
        this.sectionTree = sectionTree;
    }
}
