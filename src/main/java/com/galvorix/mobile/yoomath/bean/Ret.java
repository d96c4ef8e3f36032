/*
 * Pairs one Phase with a list of Tbcates, and each Tbcates in turn holds its Textbooks.
 */
package com.galvorix.mobile.yoomath.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ret implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Tbcates> tbcates = new ArrayList<Tbcates>();
    /**
     * Unlike tbcates, which starts as an empty list, phase stays null until setPhase runs.
     */
    private Phase phase;

    public Phase getPhase() {
        return phase;
    }

    public List<Tbcates> getTbcates() {
        return tbcates;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    public void setTbcates(List<Tbcates> tbcates) {
        this.tbcates = tbcates;
    }
}
