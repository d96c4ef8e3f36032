/*
 * Carries a new-paper payload. Unlike HistoryPaperListRet, it keeps the items in a bare list with
 * no cursor, and it adds a match flag and an int progress. All fields are set independently.
 */
package com.galvorix.mobile.yoomath.bean.paper;

import java.io.Serializable;
import java.util.ArrayList;

public class PaperListRet implements Serializable {
    private long avgRightRate;
    private long count;
    /**
     * Exposed through isMatch rather than a get-prefixed getter; false until set.
     */
    private boolean match;
    /**
     * Starts empty and is returned by reference, so edits through getPaperList change this object.
     */
    private ArrayList<PaperListItem> paperList = new ArrayList<>();
    private int progress;

    public long getAvgRightRate() {
        return this.avgRightRate;
    }

    public long getCount() {
        return this.count;
    }

    public ArrayList<PaperListItem> getPaperList() {
        return this.paperList;
    }

    public int getProgress() {
        return this.progress;
    }

    public boolean isMatch() {
        return this.match;
    }

    public void setAvgRightRate(long avgRightRate) {
        this.avgRightRate = avgRightRate;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public void setPaperList(ArrayList<PaperListItem> paperList) {
        this.paperList = paperList;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
