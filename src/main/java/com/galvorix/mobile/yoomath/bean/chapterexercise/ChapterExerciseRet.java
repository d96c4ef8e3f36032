/*
 * Gathers the data of a chapter-exercise reply: a textbookCode, its Phase and Tbcates category, a
 * list of Textbooks, and a list of ExerciseSection trees.
 */
package com.galvorix.mobile.yoomath.bean.chapterexercise;

import com.galvorix.mobile.yoomath.bean.Phase;
import com.galvorix.mobile.yoomath.bean.Tbcates;
import com.galvorix.mobile.yoomath.bean.Textbooks;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterExerciseRet implements Serializable {
    private static final long serialVersionUID = 1L;
    private String textbookCode;
    /**
     * Every field except textbookCode starts as a fresh empty object or list, so the getters
     * return objects unless a setter is given null; textbookCode stays null until set.
     */
    private Phase phase = new Phase();
    private ArrayList<ExerciseSection> exerciseSections = new ArrayList<ExerciseSection>();
    private Tbcates textbookCategory = new Tbcates();
    private ArrayList<Textbooks> textbooks = new ArrayList<Textbooks>();

    public ArrayList<ExerciseSection> getExerciseSections() {
        return exerciseSections;
    }

    public Phase getPhase() {
        return phase;
    }

    public Tbcates getTextbookCategory() {
        return textbookCategory;
    }

    public String getTextbookCode() {
        return textbookCode;
    }

    public ArrayList<Textbooks> getTextbooks() {
        return textbooks;
    }

    /**
     * Takes ArrayList rather than List, so a List of another kind must be copied into an ArrayList
     * before it can be passed in.
     */
    public void setExerciseSections(ArrayList<ExerciseSection> exerciseSections) {
        this.exerciseSections = exerciseSections;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    public void setTextbookCategory(Tbcates textbookCategory) {
        this.textbookCategory = textbookCategory;
    }

    public void setTextbookCode(String textbookCode) {
        this.textbookCode = textbookCode;
    }

    public void setTextbooks(ArrayList<Textbooks> textbooks) {
        this.textbooks = textbooks;
    }
}
