/*
 * Caches the number cell's TextView for one inflated grid view, so the adapter looks it up once
 * per inflation rather than on every bind.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

class AnswerSheetItemHolder {
    final AnswerSheetGridAdapter adapter;
    TextView numberView;

    AnswerSheetItemHolder(AnswerSheetGridAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.numberView = (TextView) convertView.findViewById(R.id.circle_answer_sheet);
    }

}
