/*
 * Adapter that binds paper items to rows of the paper item layout. Rows are reused through a view
 * holder kept in each row's tag. Each row shows the title, star rating, commit date and right
 * rate. Its background is one of four ovals, picked by a level derived from that rate.
 */
package com.galvorix.mobile.yoomath.questionpaper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.paper.PaperListItem;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.ui.base.BaseListAdapter;

public class PaperListAdapter extends BaseListAdapter<PaperListItem> {
    private LayoutInflater inflater;
    /**
     * Indexed by getRateLevel, whose results 0 to 3 line up with these four entries in order.
     */
    private int[] backgroundIds = {R.drawable.bg_oval_exercise_item_52c0bb,
            R.drawable.bg_oval_exercise_item_fca629,
            R.drawable.bg_oval_exercise_item_ec6941,
            R.drawable.bg_oval_exercise_item_d3ddes};

    public PaperListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Rates of 80 and up map to level 0, rates of 60 to 79 map to level 1, other rates above zero
     * map to level 2, and zero or negative maps to level 3. For example, 75 gives 1.
     */
    private int getRateLevel(PaperListItem item) {
        int rateLevel;
        if (item.getRightRate() >= 80) {
            rateLevel = 0;
        } else if (item.getRightRate() >= 60) {
            rateLevel = 1;
        } else if (item.getRightRate() > 0) {
            rateLevel = 2;
        } else {
            rateLevel = 3;
        }
        return rateLevel;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaperItemViewHolder holder;
        // A new row gets a holder stored in its tag, and a recycled row reuses its holder. Every
        // bound field below is set again, which overwrites the previous item's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_question_papers_listview, null);
            holder = new PaperItemViewHolder(this, convertView);
            convertView.setTag(holder);
        } else
            holder = (PaperItemViewHolder) convertView.getTag();

        PaperListItem item = getItem(position);
        int rateLevel = getRateLevel(item);

        // For example, a rate of 85 gives level 0 and the first oval, while a rate of 0 gives
        // level 3 and the last.
        holder.background.setBackgroundResource(backgroundIds[rateLevel]);
        holder.rateText.setText(item.getRightRate() + "%");
        holder.titleText.setText(item.getTitle());
        // The commit time is formatted by DateUtils.formatDate before display.
        holder.timeText.setText(DateUtils.formatDate(item.getCommitAt()));
        holder.ratingBar.setRating(item.getStar());

        return convertView;
    }
}
