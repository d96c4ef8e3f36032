/*
 * Full-screen popup that shows the answer-sheet guide layout pinned to the top of a parent view.
 * The Context constructor inflates R.layout.layout_answer_sheet_guide and chains into the View
 * constructor. That constructor hands content clicks to AnswerSheetGuideDismissListener, sets a
 * solid-colour background and makes the popup focusable. The AttributeSet constructors skip all of
 * that setup.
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
import android.widget.PopupWindow;

import com.galvorix.mobile.yoomath.R;

public class AnswerSheetGuidePopWindow extends PopupWindow {
	@SuppressLint("InflateParams")
	public AnswerSheetGuidePopWindow(Context context) {
		this(LayoutInflater.from(context).inflate(
				R.layout.layout_answer_sheet_guide, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public AnswerSheetGuidePopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnswerSheetGuidePopWindow(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AnswerSheetGuidePopWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		contentView.setOnClickListener(new AnswerSheetGuideDismissListener(this));
		this.setBackgroundDrawable(new ColorDrawable(0XCC000000));
		// Being focusable lets the popup receive key events, such as back, while it is shown.
		this.setFocusable(true);
	}

	public void showAtTop(View parent) {
		// Gravity.TOP with zero offsets pins the popup to the top edge of the window that holds
		// parent.
		this.showAtLocation(parent, Gravity.TOP, 0, 0);
	}
}
