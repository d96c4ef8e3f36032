/*
 * Adds single-choice selection to the wrong-work section list. The checked flag lives on each
 * displayed section, and only sections without children can be picked by position. Each row shows
 * a check mark in place of its question count.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.wrongstage.Section;

public class SectionAdapter extends com.galvorix.mobile.yoomath.wrongwork.adapter.SectionAdapter {
    public SectionAdapter(Context context) {
        super(context);
    }

    private void uncheckAll() {
        for (Section section : this.displayItems) {
            section.checked = false;
        }
    }

    public Section getCheckedSection() {
        for (Section section : this.displayItems) {
            if (section.checked) {
                return section;
            }
        }
        return null;
    }

    /**
     * A section that has children leaves the current choice unchanged, and the list is refreshed
     * in every case.
     */
    public void setCheckedPosition(int position) {
        if (displayItems != null) {
            Section section = this.getSection(position);
            if (section.getChildren().size() == 0) {
                this.uncheckAll();
                section.checked = true;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Unlike setCheckedPosition, this does not refresh the list, and it checks every section with
     * a matching code.
     */
    public void setCheckedByCode(String code) {
        this.uncheckAll();
        for (Section section : displayItems) {
            if (section.getCode().equals(code)) {
                section.checked = true;
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come from the parent adapter, and a null row is passed through untouched.
        View resultView = super.getView(position, convertView, parent);
        if (resultView == null) {
            return null;
        }
        if (this.getSection(position).checked) {
            resultView.findViewById(R.id.book_checked_image).setVisibility(View.VISIBLE);
        } else {
            resultView.findViewById(R.id.book_checked_image).setVisibility(View.GONE);
        }
        resultView.findViewById(R.id.chapter_question_num_wrong_work_list_item).setVisibility(View.GONE);

        return resultView;
    }

}
