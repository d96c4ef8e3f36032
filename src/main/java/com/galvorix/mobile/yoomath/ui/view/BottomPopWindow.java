/*
 * Bottom popup that lists one tappable row per string. The Context constructor inflates
 * R.layout.layout_bottom_popwindow and runs the View constructor, which wires the cancel button
 * and the whole content to ConfirmClickListener. Only after that does it store the LayoutInflater
 * that createItemView needs. setItems rebuilds the rows, each with an ItemClickListener that
 * carries its index; itemListener is set through setItemListener.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

public class BottomPopWindow extends PopupWindow {
	private View contentView;
	OnItemClickListener itemListener;
	OnConfirmListener confirmListener;
	private View.OnClickListener confirmClickListener = new ConfirmClickListener(
			this);

	LinearLayout contentLayout;
	private LayoutInflater inflater = null;

	@SuppressLint("InflateParams")
	public BottomPopWindow(Context context) {
		this(LayoutInflater.from(context).inflate(
				R.layout.layout_bottom_popwindow, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Assigned after this(...) returns, so only instances built with this constructor can
		// create item rows; the other constructors leave inflater null.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public BottomPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomPopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BottomPopWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		this.contentView = contentView;
		// The cancel button and taps anywhere on the content share the same ConfirmClickListener
		// instance.
		contentView.findViewById(R.id.bottom_top_cancel).setOnClickListener(
				confirmClickListener);
		this.contentView.setOnClickListener(confirmClickListener);

		this.setBackgroundDrawable(new ColorDrawable(0XB0000000));
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setTouchable(true);
	}

	@SuppressLint("InflateParams")
	private View createItemView(String item, int position, int index, boolean type) {
		View root = inflater.inflate(
				R.layout.item_bottom_popwindow_layout, null);
		TextView itemtext = (TextView) root.findViewById(R.id.bottom_popwindow_item_txt);
		itemtext.setText(item);
		root.setOnClickListener(new ItemClickListener(this, position));
		return root;
	}

	public void showAtBottom(View parent) {
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	public void setItemListener(OnItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * A null array keeps the current rows, and an empty array clears them. The container is looked
	 * up once from contentView and cached. For example, {"A","B"} yields two rows whose listeners
	 * get positions 0 and 1.
	 */
	public void setItems(String[] items) {
		if (items == null)
			return;
		if (contentLayout == null)
			contentLayout = (LinearLayout) contentView
					.findViewById(R.id.top_popwindow_content_item_layout);
		contentLayout.removeAllViews();
		for (int i = 0; i < items.length; i++)
			contentLayout.addView(createItemView(items[i], i, items.length,
					false));

	}

}
