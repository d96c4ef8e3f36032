/*
 * Groups the payload of one response: a phase, a textbook category, a list of textbooks, a list of
 * top-level Section nodes and a textbook code. All of it is serializable, so the whole result can
 * be stored or passed in one piece.
 */
package com.galvorix.mobile.yoomath.bean.wrongstage;

import com.galvorix.mobile.yoomath.bean.Phase;
import com.galvorix.mobile.yoomath.bean.Tbcates;
import com.galvorix.mobile.yoomath.bean.Textbooks;

import java.io.Serializable;
import java.util.ArrayList;

public class WrongWorkRet implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The object and list fields start non-null, so a fresh instance can be read without null
     * checks. The setters can still store null.
     */
    private Phase phase = new Phase();
    private Tbcates textbookCategory = new Tbcates();
    private ArrayList<Textbooks> textbooks = new ArrayList<Textbooks>();
    private ArrayList<Section> sections = new ArrayList<Section>();
    /**
     * Kept as text here, while each Section holds its textbook code as a long, so comparing the
     * two needs a conversion.
     */
    private String textbookCode;

    public Phase getPhase() {
        return phase;
    }

    public ArrayList<Section> getSections() {
        return sections;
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

    public void setPhase(Phase pPhase) {
        phase = pPhase;
    }

    public void setSections(ArrayList<Section> pSections) {
        sections = pSections;
    }

    public void setTextbookCategory(Tbcates pTextbookCategory) {
        textbookCategory = pTextbookCategory;
    }

    public void setTextbookCode(String pTextbookCode) {
        textbookCode = pTextbookCode;
    }

    public void setTextbooks(ArrayList<Textbooks> pTextbooks) {
        textbooks = pTextbooks;
    }
}
