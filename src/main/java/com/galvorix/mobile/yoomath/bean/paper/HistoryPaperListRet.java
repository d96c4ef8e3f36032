/*
 * Carries the history payload: an average right rate, a count and a PaperList page of items with
 * its cursor, each set independently with no checks between them.
 */
package com.galvorix.mobile.yoomath.bean.paper;

import java.io.Serializable;

public class HistoryPaperListRet implements Serializable {
    private long avgRightRate;
    private long count;
    /**
     * Starts as an empty PaperList, so callers can read the cursor and items without a null check
     * unless setPaperList(null) was called.
     */
    private PaperList paperList = new PaperList();

    public long getAvgRightRate() {
        return this.avgRightRate;
    }

    public long getCount() {
        return this.count;
    }

    public PaperList getPaperList() {
        return this.paperList;
    }

    public void setAvgRightRate(long avgRightRate) {
        this.avgRightRate = avgRightRate;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setPaperList(PaperList paperList) {
        this.paperList = paperList;
    }
}
