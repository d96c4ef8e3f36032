/*
 * Holds the views of one list row, so PaperListAdapter finds them once per inflated row instead of
 * on every getView. The constructor needs a view inflated from the paper item layout, because it
 * casts each found view to its expected widget type.
 */
package com.galvorix.mobile.yoomath.questionpaper.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

class PaperItemViewHolder {
    final PaperListAdapter adapter;
    RelativeLayout background;
    TextView rateText;
    TextView correctText;
    TextView timeText;
    TextView titleText;
    RatingBar ratingBar;

    PaperItemViewHolder(PaperListAdapter adapter, View convertView) {
        this.adapter = adapter;
        background = (RelativeLayout) convertView.findViewById(R.id.correct_rl);
        rateText = (TextView) convertView.findViewById(R.id.correct_percent_question_paper_item_tv);
        correctText = (TextView) convertView.findViewById(R.id.correct_question_paper_item_tv);
        timeText = (TextView) convertView.findViewById(R.id.time_question_paper_item);
        titleText = (TextView) convertView.findViewById(R.id.title_question_paper_item_tv);
        ratingBar = (RatingBar) convertView.findViewById(R.id.degree_of_completion_progress);
    }

}
