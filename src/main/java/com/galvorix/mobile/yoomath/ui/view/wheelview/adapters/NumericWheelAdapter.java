package com.galvorix.mobile.yoomath.ui.view.wheelview.adapters;

import android.content.Context;

/**
 * The whole numbers from minValue to maxValue, each formatted with the optional format and
 * followed by the optional label, e.g. "%02d" with label "月" gives "03月".
 */
public class NumericWheelAdapter implements WheelViewAdapter {
	private int minValue;
	private int maxValue;
	private String format;
	private String label;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue,
			String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public int getItemsCount() {
		// Inclusive range; for example, 1 to 12 gives 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Index 0 is minValue; for example, with minValue 1, index 2 shows 3. The index is not
		// range-checked.
		int value = minValue + index;
		String text = format != null ? String.format(format, value) : Integer
				.toString(value);
		return label != null ? text + label : text;
	}
}
