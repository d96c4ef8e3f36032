/*
 * Holds a list of Item entries and a cursor string; HistoryRet has the same members.
 */
package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;
import java.util.List;

public class History implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not initialised, so getItems returns null until setItems is called.
	 */
	private List<Item> items;
	private String cursor;

	public String getCursor() {
		return cursor;
	}

	public List<Item> getItems() {
		return items;
	}

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

}
