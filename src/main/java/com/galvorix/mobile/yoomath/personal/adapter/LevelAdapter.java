/*
 * Lists levels with a check mark on the chosen ones, keeping the choice in each bean's checked
 * flag. A choice is made by position or by code; both rewrite the flags and refresh the list, and
 * getCheckedLevel reads the result back. Rows reuse a book-list layout with its sort title hidden.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.personal.LevelBean;
import com.galvorix.mobile.yoomath.ui.base.BaseListAdapter;

public class LevelAdapter extends BaseListAdapter<LevelBean> {

    private LayoutInflater inflater;

    public LevelAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void uncheckAll() {
        if (this.items != null) {
            for (LevelBean item : this.items) {
                item.checked = false;
            }
        }
    }

    /**
     * Returns the first checked item, or null when the list is null, empty or has nothing checked.
     */
    public LevelBean getCheckedLevel() {
        if (this.items != null) {
            for (LevelBean item : this.items) {
                if (item.checked) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Leaves exactly one item checked, and the position must be within the list. The refresh runs
     * even when the list is null.
     */
    public void setCheckedPosition(int position) {
        if (this.items != null) {
            this.uncheckAll();
            this.items.get(position).checked = true;
        }

        this.notifyDataSetChanged();
    }

    /**
     * Checks every item whose code equals the given one and unchecks the rest. Duplicate codes
     * therefore leave several items checked, and no match leaves none.
     */
    public void setCheckedByCode(String code) {
        if (this.items != null) {
            for (LevelBean item : this.items) {
                if (item.getCode().equals(code)) {
                    item.checked = true;
                } else {
                    item.checked = false;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LevelViewHolder resultViewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_book_listview, null);
            resultViewHolder = new LevelViewHolder(this);
            // The shared layout's sort title isn't used here, so it is hidden once when the row is
            // created.
            convertView.findViewById(R.id.sort_title_layout).setVisibility(View.GONE);
            resultViewHolder.nameView = (TextView) convertView.findViewById(R.id.book_name_item_booklist);
            resultViewHolder.checkedImage = (ImageView) convertView.findViewById(R.id.book_checked_image);
            convertView.setTag(resultViewHolder);
        } else {
            resultViewHolder = (LevelViewHolder) convertView.getTag();
        }

        LevelBean rowData = this.items.get(position);
        // Both branches set the visibility because a recycled row may still show the previous
        // item's mark.
        if (rowData.checked) {
            resultViewHolder.checkedImage.setVisibility(View.VISIBLE);
        } else {
            resultViewHolder.checkedImage.setVisibility(View.GONE);
        }
        resultViewHolder.nameView.setText(rowData.getName());
        return convertView;
    }
}
