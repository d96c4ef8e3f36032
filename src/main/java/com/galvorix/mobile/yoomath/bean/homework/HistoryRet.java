/*
 * Same shape as History: a list of Item entries plus a cursor string, both plain fields.
 */
package com.galvorix.mobile.yoomath.bean.homework;

import java.io.Serializable;
import java.util.List;

public class HistoryRet implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setItems runs, so callers must check before iterating.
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
