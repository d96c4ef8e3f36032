package com.galvorix.mobile.yoomath.ui.view.wheelview.adapters;

/**
 * Items shown by a WheelView.
 */
public interface WheelViewAdapter {
	/**
	 * WheelView asks getItemText only for 0 to getItemsCount() - 1.
	 */
	int getItemsCount();

	CharSequence getItemText(int index);
}
