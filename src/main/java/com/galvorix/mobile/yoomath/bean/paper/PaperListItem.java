/*
 * Describes one paper entry with an id, a title, a difficulty string and numeric fields read by
 * the list beans above. Every setter stores its argument as given, with no range or null check.
 */
package com.galvorix.mobile.yoomath.bean.paper;

import java.io.Serializable;

public class PaperListItem implements Serializable {
    /**
     * Held as a long with no conversion here; the unit is whatever the source supplies.
     */
    private long commitAt;
    private String difficult;
    private String paperId;
    private long rightRate;
    /**
     * The only int field; rightRate and value are long, so a caller copying between them must keep
     * those widths in mind.
     */
    private int star;
    private String title;
    /**
     * Zero until setValue is called, as for every numeric field in this class.
     */
    private long value;

    public long getCommitAt() {
        return this.commitAt;
    }

    public String getDifficult() {
        return this.difficult;
    }

    public String getPaperId() {
        return this.paperId;
    }

    public long getRightRate() {
        return this.rightRate;
    }

    public int getStar() {
        return this.star;
    }

    public String getTitle() {
        return this.title;
    }

    public long getValue() {
        return this.value;
    }

    public void setCommitAt(long commitAt) {
        this.commitAt = commitAt;
    }

    public void setDifficult(String difficult) {
        this.difficult = difficult;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setRightRate(long rightRate) {
        this.rightRate = rightRate;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
