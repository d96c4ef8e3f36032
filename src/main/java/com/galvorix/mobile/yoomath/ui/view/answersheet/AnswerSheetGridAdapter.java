/*
 * Renders the answer-sheet grid. Each question becomes a cell numbered from 01, and its colours
 * depend on the answerSheetType fixed at construction. Type 0 marks only selectedPosition. Types 1
 * to 3 mark an answered question whose bean's pager index equals its position. Any other type
 * whose value modulo 4 is 1, 2 or 3 colours cells by done state and latest result. The popup
 * builds it, feeds it items, pushes the current position through setSelectedPosition and reads
 * hasAnswer to enable its submit button.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.bean.question.QuestionListItem;
import com.galvorix.mobile.yoomath.ui.base.BaseListAdapter;

/**
 * Description: 题墙的adapter <br/>
 */
public class AnswerSheetGridAdapter extends BaseListAdapter<QuestionListItem> {

    private LayoutInflater inflater;
    /**
     * Chooses the colouring branch in getView; the popup passes its own type and builds a new
     * adapter whenever that type changes.
     */
    private int answerSheetType;
    /**
     * Zero until setSelectedPosition is called, so in type 0 cell 01 starts highlighted.
     */
    private int selectedPosition;

    public AnswerSheetGridAdapter(Context context, int answerSheetType) {
        this.answerSheetType = answerSheetType;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Makes the grid rebind its visible cells, so the old highlight is cleared and the new one
        // drawn.
        this.notifyDataSetChanged();
    }

    public boolean hasAnswer() {
        // An option index of -1 means unanswered; the scan stops at the first other value, and an
        // empty list gives false.
        boolean answered = false;
        for (QuestionListItem listItem : items) {
            if (listItem.getMsgbean().getOptionIdex() != -1) {
                answered = true;
                break;
            }
        }
        return answered;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerSheetItemHolder holder = null;
        // Inflates only when there is no recycled view, and caches the holder in the view tag so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_answer_sheet_gridview, null);
            holder = new AnswerSheetItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AnswerSheetItemHolder) convertView.getTag();
        }
        // Pads to two digits: position 4 shows "05", while position 9 shows "10" unchanged.
        String display = String.valueOf(position + 1);
        if (display.length() == 1) {
            display = "0" + display;
        }
        holder.numberView.setText(display);
        // Resets to the neutral colours first because a recycled view still carries the colours of
        // the cell it showed before; any branch below that sets nothing keeps these.
        holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_gray_ebecef));
        holder.numberView.setTextColor(ResourceUtils.getColor(R.color.color_txt_normal_383d48));

        QuestionListItem item = getItem(position);
        if (answerSheetType == 0) {
            if (selectedPosition == position) {
                holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_bule_3784d3));
                holder.numberView.setTextColor(ResourceUtils.getColor(R.color.bg_color_white));
            } else {
                holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_gray_ebecef));
                holder.numberView.setTextColor(ResourceUtils.getColor(R.color.color_circle_bule_3784d3));
            }
        } else if (answerSheetType == 1 || answerSheetType == 2 || answerSheetType == 3) {

            // An answered question that is not at the current pager index keeps the neutral
            // colours set above.
            if (item.getMsgbean().getOptionIdex() != -1) {
                if (item.getMsgbean().getCurrentViewpagerindex() == position) {
                    holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_bule_3784d3));
                    holder.numberView.setTextColor(ResourceUtils.getColor(R.color.bg_color_white));
                }
            } else {
                holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_gray_ebecef));
                holder.numberView.setTextColor(ResourceUtils.getColor(R.color.color_txt_normal_383d48));
            }
        } else {
            // Types whose value modulo 4 is 0, such as 4, fall through and stay neutral, as does a
            // done item whose result is neither RIGHT nor WRONG.
            if (answerSheetType % 4 == 1 || answerSheetType % 4 == 3 || answerSheetType % 4 == 2) {
                if (!item.isDone()) {
                    holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_gray_ebecef));
                    holder.numberView.setTextColor(ResourceUtils.getColor(R.color.color_txt_normal_383d48));
                } else if ("RIGHT".equals(item.getLatestResult())) {
                    holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_green_84c04c));
                    holder.numberView.setTextColor(ResourceUtils.getColor(R.color.bg_color_white));
                } else if ("WRONG".equals(item.getLatestResult())) {
                    holder.numberView.setBackgroundColor(ResourceUtils.getColor(R.color.color_circle_red_d90000));
                    holder.numberView.setTextColor(ResourceUtils.getColor(R.color.bg_color_white));
                }
            }
        }
        return convertView;
    }
}
