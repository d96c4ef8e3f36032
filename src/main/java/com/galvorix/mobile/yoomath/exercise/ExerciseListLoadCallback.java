/*
 * Applies one page of the exercise list to the activity and keeps the pull-to-refresh view in
 * step. The activity's cursor picks the mode: empty means a refresh, which rewrites the header
 * totals and clears the adapter, while a non-empty cursor appends the page. After a good page, the
 * cursor is replaced by the one in the response, so the next load-more continues from there. On a
 * non-zero code or a failure, the cursor is left as is, and the pending refresh or load-more is
 * ended before an error dialog.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.text.TextUtils;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.bean.dayexercise.DayExerciseResBean;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class ExerciseListLoadCallback implements LifecycleListener {
    final ExerciseListActivity activity;

    ExerciseListLoadCallback(ExerciseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        // Cleared on both outcomes so no row tap stays blocked once the request has ended.
        activity.listView.ignoreNextClick = false;
        if (!activity.isFinishing()) {
            if (activity.listRequest.getResult().getRet_code() == 0) {
                DayExerciseResBean bean = activity.listRequest.getResult();
                // An empty cursor means this is the first page
                if (TextUtils.isEmpty(activity.cursor)) {
                    activity.leftText.setText(String.format(ResourceUtils.getString(R.string.exercise_list_total_day), bean.getRet().getTotalDays()));
                    activity.rightText.setText(String.format(ResourceUtils.getString(R.string.exercise_list_total), bean.getRet().getTotalQuestions()));
                    activity.adapter.clearItems();
                }
                activity.adapter.addItems(bean.getRet().getPractises().getItems());
                activity.adapter.notifyDataSetChanged();
                // Tests the adapter's total, not this page, so an empty later page still leaves
                // earlier rows visible.
                if (activity.adapter.getCount() > 0) {
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.subtitleLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.subtitleLayout.setVisibility(View.GONE);
                }
                // A full page means more may follow: 20 items gives true, while 19 gives false,
                // which stops load-more.
                boolean hasMore = bean.getRet().getPractises().getItems().size() >= 20;
                // The cursor still holds the request's value here, so it still tells a refresh
                // from a load-more.
                if (TextUtils.isEmpty(activity.cursor)) {
                    activity.refreshView.onRefreshComplete(hasMore);
                } else {
                    activity.refreshView.onLoadMoreComplete(hasMore);
                }
                activity.refreshView.setHasMore(hasMore);
                // Overwritten last because both cursor checks above depend on the old value.
                activity.cursor = bean.getRet().getPractises().getCursor();
                return;
            }
            // Reached only with a non-zero return code, since the success branch returns early.
            completeLoad();
            DialogHelper.showDialog(activity.listRequest.getResult().getRet_msg(), activity, activity.listRequest.getResult().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        activity.listView.ignoreNextClick = false;
        if (!activity.isFinishing()) {
            completeLoad();
            DialogHelper.showDialog(activity.listRequest.getErrorMessage(), activity, 0);
        }
    }

    /**
     * Ends the refresh or load-more that failed, so the list can load again.
     */
    private void completeLoad() {
        if (TextUtils.isEmpty(activity.cursor)) {
            // true keeps loading enabled, because no page arrived from which to compute hasMore.
            activity.refreshView.onRefreshComplete(true);
        } else {
            activity.refreshView.onLoadMoreComplete(true);
        }
    }
}
