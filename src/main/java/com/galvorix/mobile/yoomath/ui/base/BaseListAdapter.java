/*
 * Generic BaseAdapter over a public list, where each position doubles as the item id and a null
 * list counts as empty.
 */
package com.galvorix.mobile.yoomath.ui.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	public List<T> items = new ArrayList<T>();

	/**
	 * Appends everything and notifies observers even when nothing was added; returns what addAll
	 * reports.
	 */
	public boolean addItems(List<? extends T> items) {
		boolean ret = this.items.addAll(items);
		notifyDataSetChanged();
		return ret;
	}

	/**
	 * Does not call notifyDataSetChanged, so callers must notify for the view to refresh.
	 */
	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}

	/**
	 * Keeps the caller's list itself rather than a copy; null is accepted and reads as zero items.
	 */
	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		return null == items || items.isEmpty();
	}
}
