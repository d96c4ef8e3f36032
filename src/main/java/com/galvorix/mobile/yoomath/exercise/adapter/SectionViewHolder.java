/*
 * Holds the child views of one chapter row. They are looked up once when the row is inflated and
 * reused each time ExerciseSectionAdapter rebinds that row with a new section.
 */
package com.galvorix.mobile.yoomath.exercise.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

class SectionViewHolder {

	final ExerciseSectionAdapter adapter;

	TextView sortTitle;
	/**
	 * This header block is shown only on the first row of each top-level group.
	 */
	LinearLayout sortTitleLayout;
	// 钻研程度说明
	TextView sortSecondTitle;

	/**
	 * The background here is tinted for third-level rows.
	 */
	RelativeLayout contentLayout;

	// 课程编号
	TextView chapterNumber;
	// 课程名称
	TextView chapterName;

	//间隔栏
	TextView	spacing;
	// 状态图标
	ImageView statusIcon;

	/**
	 * The casts assume the layout's view types; a mismatch throws ClassCastException at inflation.
	 */
	SectionViewHolder(ExerciseSectionAdapter adapter, View view) {
		this.adapter = adapter;

		sortTitle = (TextView) view.findViewById(R.id.sort_title);
		sortTitleLayout = (LinearLayout) view.findViewById(R.id.sort_title_layout);
		sortSecondTitle = (TextView) view
				.findViewById(R.id.sort_second_title);
		
		contentLayout = (RelativeLayout) view
				.findViewById(R.id.content_wrong_work_list_item);
		chapterNumber = (TextView) view
				.findViewById(R.id.chapter_number_wrong_work_list_item);
		chapterName = (TextView) view
				.findViewById(R.id.chapter_name_wrong_work_list_item);
		spacing = (TextView) view
				.findViewById(R.id.spacing_wrong_work_list_item);
		statusIcon = (ImageView) view
				.findViewById(R.id.chapter_status_wrong_work_list_item);
	}

}
