/*
 * Shows a user's collected questions in a list: each row gets a content view rendered from the
 * question's HTML, a collect-time label and a delete control. Rendered content views are cached
 * per collect id through soft references, and are re-created when a cached one can't be reused as
 * is. Clicking delete stores the row's bean in selectedItem and calls cancelCollect, which sends
 * one shared ProfileUpdateRequest. That request's callback edits items and reports back through
 * the optional Handler.
 */
package com.galvorix.mobile.yoomath.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.collect.CollectItemBean;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.util.HtmlImageGetter;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseListAdapter;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class CollectAdapter extends BaseListAdapter<CollectItemBean> {
    BaseActivity activity;
    /**
     * Row whose collect is being cancelled. The click listener sets it before cancelCollect reads
     * it, and the callback clears it after a removal from a longer list.
     */
    CollectItemBean selectedItem;
    private LayoutInflater inflater;
    private Handler handler;
    /**
     * Rendered content views keyed by collect id. The soft references let the garbage collector
     * drop them, and the HTML is then parsed again.
     */
    private Map<String, SoftReference<View>> viewCache = new HashMap<>();
    /**
     * Created on the first cancel and then reused, so its single listener and its result are what
     * the callback reads.
     */
    ProfileUpdateRequest profileRequest;

    public CollectAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns a content view that has no parent. A cached, detached view is reused. Otherwise a
     * new view is inflated and given the old view's text if one was found, or else the question's
     * HTML parsed with an image getter; the new view then replaces the cache entry.
     */
    @SuppressLint("InflateParams")
    private TextView buildContentView(CollectItemBean rowData) {
        TextView contentView = null;
        if (this.viewCache.get(rowData.getCollectId()) != null && this.viewCache.get(rowData.getCollectId()).get() != null)
            contentView = (TextView) this.viewCache.get(rowData.getCollectId()).get();

        // A cached view that is still attached elsewhere cannot be reused; only its text is kept
        CharSequence tempText = null;
        if (contentView == null || contentView.getParent() != null) {
            tempText = contentView != null ? contentView.getText() : null;
            contentView = null;
        }

        // True both on a cache miss and after a still-attached view was dropped above.
        if (contentView == null) {
            contentView = (TextView) inflater.inflate(R.layout.item_collect_content_textview, null);
            if (tempText != null) {
                contentView.setText(tempText);
            } else {
                Spanned content = Html.fromHtml(rowData.getvQuestion().getContent(), new HtmlImageGetter(contentView, activity), null);
                contentView.setText(content);
            }
            // Replaces any earlier entry for the same collect id, so rows sharing an id share one
            // cache slot.
            this.viewCache.put(rowData.getCollectId(), new SoftReference<View>(contentView));
        }

        return contentView;
    }

    /**
     * Expects selectedItem to be set. Shows the progress dialog and asks the server to cancel the
     * collect of that item's question, sending its id as questionId.
     */
    final void cancelCollect() {

        ProgressBarDialog.show(this.activity.getSupportFragmentManager());

        if (this.profileRequest == null) {
            this.profileRequest = new ProfileUpdateRequest();
            this.profileRequest.addListener(new CollectDeleteCallback(this));
        }
        Map<String, String> params = new HashMap<>();
        params.put("questionId", selectedItem.getvQuestion().getId());
        // The mode is set on every call because it picks the URL and the request object is shared.
        this.profileRequest.setMode(ProfileUpdateRequest.MODE_CANCEL_COLLECT);
        this.profileRequest.execute(params);
    }

    /**
     * Posts a message whose what field is the given code, and does nothing when no handler has
     * been set.
     */
    void sendMessage(int msg) {
        if (handler != null) {
            Message message = new Message();
            message.what = msg;
            handler.sendMessage(message);
        }
    }

    /**
     * Tags the row's delete control with its bean so the click listener can tell which item to
     * cancel. The tag and a new listener are set on every bind because recycled rows change items.
     */
    private void bindDeleteButton(View collectView, CollectItemBean rowData) {

        collectView.findViewById(R.id.delete_ly).setTag(rowData);
        collectView.findViewById(R.id.delete_ly).setClickable(true);
        collectView.findViewById(R.id.delete_ly).setOnClickListener(new CollectDeleteClickListener(this));

    }

    /**
     * Returns an empty string for a zero time. It returns "今天" (today) when the formatted date
     * matches the current one, and only the second and third dash-separated parts when just the
     * first part matches. Otherwise it returns the full formatted date.
     */
    private String formatCollectTime(CollectItemBean rowData) {
        String collectTime;
        if (rowData.getCollectTime() == 0) {
            collectTime = "";
        } else {

            collectTime = DateUtils.formatDate(rowData.getCollectTime());

            // Relies on the formatted date having at least three dash-separated parts. The current
            // time is formatted the same way so the parts line up.
            String[] dateParts = DateUtils.formatDate(rowData.getCollectTime()).split("-");
            String[] nowDate = DateUtils.formatDate(System.currentTimeMillis()).split("-");

            if (dateParts[0].equals(nowDate[0])) {
                if (dateParts[1].equals(nowDate[1]) && dateParts[2].equals(nowDate[2])) {
                    collectTime = "今天";
                } else {
                    collectTime = dateParts[1] + "-" + dateParts[2];
                }
            }
        }
        return collectTime;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Inflates a row and its holder only when no recycled row is given. Each call then swaps in
     * the item's content view, time label and delete binding.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectViewHolder resultViewHolder;

        CollectItemBean rowData = this.getItem(position);

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_slide_list_collect, null);
            resultViewHolder = new CollectViewHolder(this, convertView, this.getItem(position).getvQuestion().getId());
            convertView.setTag(resultViewHolder);
        } else {
            resultViewHolder = (CollectViewHolder) convertView.getTag();
        }

        TextView contentView = this.buildContentView(rowData);

        // Detaching the previous content view first keeps each view under a single parent. The
        // detached view stays cached and can later be reused for its own item.
        resultViewHolder.layout.removeAllViews();
        resultViewHolder.layout.addView(contentView, 0);
        resultViewHolder.contentView = contentView;
        resultViewHolder.timeView.setText(this.formatCollectTime(rowData));
        this.bindDeleteButton(convertView, rowData);

        return convertView;
    }
}
