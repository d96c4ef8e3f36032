/*
 * Carries a list of CollectItemBean entries with a cursor string that this class stores but never
 * interprets.
 */
package com.galvorix.mobile.yoomath.bean.collect;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectListRet implements Serializable {
	/**
	 * getItems hands out this live list, so callers that add to it change the bean.
	 */
	private ArrayList<CollectItemBean> items = new ArrayList<>();
	private String cursor;

	public String getCursor() {
		return cursor;
	}

	public ArrayList<CollectItemBean> getItems() {
		return items;
	}

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

	public void setItems(ArrayList<CollectItemBean> items) {
		this.items = items;
	}

}
