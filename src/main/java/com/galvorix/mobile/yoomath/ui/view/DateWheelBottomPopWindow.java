/*
 * Bottom popup with three numeric wheels for year, month and day. The Context constructor inflates
 * the layout and runs the View constructor, which binds the wheels and wires tv_left and the
 * content to DismissClickListener and tv_right to DateConfirmClickListener. It then stores the
 * context the wheel adapters need. setDate parses a dash-separated date into the selected fields,
 * builds the adapters and positions each wheel, and registers the single DateWheelChangedListener
 * on all three wheels. updateDays rebuilds the day range for a given year and month.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.ui.view.wheelview.OnWheelScrollListener;
import com.galvorix.mobile.yoomath.ui.view.wheelview.WheelView;
import com.galvorix.mobile.yoomath.ui.view.wheelview.adapters.NumericWheelAdapter;

import java.util.Calendar;

public class DateWheelBottomPopWindow extends PopupWindow {
	private View contentView;
	OnStringSelectedListener dateListener;

	WheelView yearWheel, monthWheel, dayWheel;

	private Context context;
	/**
	 * Once setDate has parsed a date, selectedMonth is 1-based: wheel positions subtract 1 from
	 * the month and day and 1970 from the year.
	 */
	private int selectedYear = 1996, selectedMonth = 0, selectedDay = 1;
	private View.OnClickListener clickListener = new DismissClickListener(this);
	private OnWheelScrollListener wheelListener = new DateWheelChangedListener(
			this);

	@SuppressLint("InflateParams")
	public DateWheelBottomPopWindow(Context context) {
		this(LayoutInflater.from(context).inflate(
				R.layout.layout_data_wheel_bottom_popwindow, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Set after this(...) returns; instances from the View or AttributeSet constructors have a
		// null context when they build adapters.
		this.context = context;
	}

	public DateWheelBottomPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DateWheelBottomPopWindow(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DateWheelBottomPopWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		this.contentView = contentView;
		this.contentView.findViewById(R.id.tv_left).setOnClickListener(
				clickListener);
		this.contentView.setOnClickListener(clickListener);
		this.contentView.findViewById(R.id.tv_right).setOnClickListener(
				new DateConfirmClickListener(this));

		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		dayWheel = (WheelView) contentView.findViewById(R.id.day);

		this.setBackgroundDrawable(new ColorDrawable(0XB0000000));
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
	}

	final void updateDays(int year, int month) {
		// Days are formatted with %02d, so 1 to 9 show as 01 to 09. month is 1-based, as
		// getDaysInMonth expects.
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1,
				getDaysInMonth(year, month),
				"%02d");
		dayAdapter.setLabel("日");
		dayWheel.setViewAdapter(dayAdapter);
	}

	private int getDaysInMonth(int year, int month) {
		int maxDays;
		boolean leapYear = true;
		// A year counts as leap exactly when it divides by 4, e.g. 2024 is leap and 2023 is not.
		switch (year % 4) {
		case 0:
			leapYear = true;
			break;
		default:
			leapYear = false;
			break;
		}

		// Months are numbered 1 to 12. Month 2 gives 28 or 29, the listed months give 31, and any
		// other value, 0 included, falls through to 30.
		switch (month) {

		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxDays = 31;
			break;
		case 2:
			maxDays = (leapYear ? 29 : 28);
			break;
		default:
			maxDays = 30;
			break;
		}
		return maxDays;
	}

	public void showAtBottom(View parent) {
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public void setDateListener(OnStringSelectedListener dateListener) {
		this.dateListener = dateListener;
	}

	protected String selectedDate;

	public void setDate(String date) {
		// A null or empty string means today, formatted by DateUtils.formatDate.
		if (TextUtils.isEmpty(date)) {
			date = DateUtils.formatDate(System.currentTimeMillis());
		}
		selectedDate = date;
		String[] dates = date.split("-");
		// Fewer than three parts keeps the previous or initial selection, and a non-numeric part
		// makes Integer.parseInt throw NumberFormatException. For example, "2005-03-09" gives
		// 2005, 3 and 9.
		if (dates.length >= 3) {
			selectedYear = Integer.parseInt(dates[0]);
			selectedMonth = Integer.parseInt(dates[1]);
			selectedDay = Integer.parseInt(dates[2]);
		}

		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);

		// The year range runs from 1970 through the current year, so a year's wheel index is year
		// - 1970.
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(context,
				1970, currentYear);

		yearAdapter.setLabel("年");
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCyclic(true);
		yearWheel.addScrollingListener(wheelListener);

		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(context, 1,
				12, "%02d");
		monthAdapter.setLabel("月");
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(wheelListener);
		updateDays(selectedYear, selectedMonth);
		dayWheel.setCyclic(true);
		dayWheel.addScrollingListener(wheelListener);
		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);

		// For "2005-03-09" the wheels land on year item 35, month item 2 and day item 8. All three
		// wheels are cyclic, so scrolling past either end wraps around.
		yearWheel.setCurrentItem(selectedYear - 1970);
		monthWheel.setCurrentItem(selectedMonth - 1);
		dayWheel.setCurrentItem(selectedDay - 1);
	}
}
