/*
 * Holds the views of one item_wrong_works_listview row, so SectionAdapter.getView looks them up
 * once per inflated row and reuses them through the view's tag.
 */
package com.galvorix.mobile.yoomath.wrongwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

class SectionViewHolder
{

	final SectionAdapter adapter;

	LinearLayout titleLayout;
	TextView titleText;
	TextView secondTitle;
	RelativeLayout contentLayout;
	TextView chapterNumber;
	TextView chapterName;
	TextView questionCount;
	TextView spacing;
	ImageView statusIcon;
	ImageView checkedImage;

	SectionViewHolder(SectionAdapter adapter, View v)
	{
		this.adapter = adapter;
		titleText = (TextView) v.findViewById(R.id.sort_title);
		// titleLayout and titleText form the row's group header, which getView shows only on a
		// group's first row.
		titleLayout = (LinearLayout) v.findViewById(R.id.sort_title_layout);
		secondTitle = (TextView) v.findViewById(R.id.sort_second_title);
		// The second title is hidden as soon as the holder is made, and SectionAdapter.getView
		// never changes its visibility.
		secondTitle.setVisibility(View.GONE);
		contentLayout = (RelativeLayout) v
				.findViewById(R.id.content_wrong_work_list_item);
		chapterNumber = (TextView) v
				.findViewById(R.id.chapter_number_wrong_work_list_item);
		chapterName = (TextView) v
				.findViewById(R.id.chapter_name_wrong_work_list_item);
		questionCount = (TextView) v
				.findViewById(R.id.chapter_question_num_wrong_work_list_item);
		spacing = (TextView) v.findViewById(R.id.spacing_wrong_work_list_item);
		statusIcon = (ImageView) v
				.findViewById(R.id.chapter_status_wrong_work_list_item);
		checkedImage = (ImageView) v.findViewById(R.id.book_checked_image);
	}
}
