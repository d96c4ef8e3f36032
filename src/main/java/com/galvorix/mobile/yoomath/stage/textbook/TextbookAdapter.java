/*
 * Shows a flat list of textbooks, reusing the book row layout of the grouped list with its
 * category title hidden. Items come from the inherited items list, and one book at a time is
 * marked checked through its own flag. A centered mode shows the name in the middle and marks the
 * checked book by text color instead of the check image.
 */
package com.galvorix.mobile.yoomath.stage.textbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.bean.Textbooks;
import com.galvorix.mobile.yoomath.ui.base.BaseListAdapter;

public class TextbookAdapter extends BaseListAdapter<Textbooks> {
    private LayoutInflater inflater;
    /**
     * Read only in getView, and setCentered does not notify the list, so a change shows once rows
     * are next redrawn.
     */
    private boolean centered;

    public TextbookAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void clearChecked() {
        if (items != null) {
            for (Textbooks tb : items) {
                tb.checked = false;
            }
        }
    }

    /**
     * Clears all flags before setting the one at pos, keeping at most one book checked; pos must
     * be a valid index into items.
     */
    public void setCheckedPosition(int pos) {
        if (items != null) {
            clearChecked();
            items.get(pos).checked = true;
        }
        notifyDataSetChanged();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextbookHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book_listview, null);
            holder = new TextbookHolder(this);
            // Hidden once at inflation, since recycled rows keep this state and this adapter never
            // shows category titles.
            convertView.findViewById(R.id.sort_title_layout).setVisibility(View.GONE);
            holder.nameView = (TextView) convertView.findViewById(R.id.book_name_item_booklist);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.book_checked_image);
            convertView.setTag(holder);
        } else {
            holder = (TextbookHolder) convertView.getTag();
        }

        Textbooks textbook = items.get(position);
        holder.nameView.setText(textbook.getName());
        if (centered) {
            // The centering rule is added to the layout params and set back on the view; null
            // params leave the name where the layout puts it.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            if (rl != null) {
                rl.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.nameView.setLayoutParams(rl);
            }
            // In centered mode the check image is left untouched, and the checked book is told
            // apart by its color alone.
            if (textbook.checked) {
                holder.nameView.setTextColor(ResourceUtils.getColor(R.color.bg_color_title));
            } else {
                holder.nameView.setTextColor(ResourceUtils.getColor(R.color.color_afbabf));
            }
        } else {
            if (textbook.checked) {
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.checkedView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
