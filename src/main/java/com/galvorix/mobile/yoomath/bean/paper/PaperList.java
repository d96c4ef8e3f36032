/*
 * Holds one page of PaperListItem entries plus a cursor string; cursor stays null until set.
 */
package com.galvorix.mobile.yoomath.bean.paper;

import java.io.Serializable;
import java.util.ArrayList;

public class PaperList implements Serializable {
    private String cursor;
    /**
     * getItems hands back this same list, so adding to it changes this object.
     */
    private ArrayList<PaperListItem> items = new ArrayList<>();

    public String getCursor() {
        return this.cursor;
    }

    public ArrayList<PaperListItem> getItems() {
        return this.items;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setItems(ArrayList<PaperListItem> items) {
        this.items = items;
    }
}
