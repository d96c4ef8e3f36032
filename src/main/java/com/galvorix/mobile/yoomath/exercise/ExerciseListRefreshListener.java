/*
 * Drives paging on the exercise list screen: refresh clears the cursor so the load starts again
 * and is handled as a first page, while load-more keeps the cursor saved from the last page.
 */
package com.galvorix.mobile.yoomath.exercise;

import com.galvorix.mobile.yoomath.ui.view.PullDownListener;

class ExerciseListRefreshListener implements PullDownListener {
    final ExerciseListActivity activity;

    ExerciseListRefreshListener(ExerciseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.cursor = "";
        activity.loadList();
    }

    @Override
    public void onLoadMore() {
        activity.loadList();
    }
}
