/*
 * Holds the views of one collect row, looked up once when the row is inflated, so that recycled
 * rows skip the lookups. The adapter fills contentView on every bind.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

class CollectViewHolder {
    final CollectAdapter adapter;
    View deleteView;
    TextView timeView;
    TextView contentView;
    LinearLayout layout;
    /**
     * Question id of the item the row was first created for.
     */
    String questionId;

    CollectViewHolder(CollectAdapter adapter, View convertView, String questionId) {
        this.adapter = adapter;
        deleteView = convertView.findViewById(R.id.delete_ly);
        timeView = (TextView) convertView.findViewById(R.id.tv_collect_time);
        layout = (LinearLayout) convertView.findViewById(R.id.collect_layout);
        this.questionId = questionId;
    }
}
