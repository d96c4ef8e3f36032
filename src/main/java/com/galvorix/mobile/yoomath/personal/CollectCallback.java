/*
 * Applies the result of the fragment's collect list request to its list, empty layout, search
 * count and pull-down state. On return code 0 it replaces or appends items depending on the cursor
 * that was sent, then stores the next cursor. It closes whichever refresh or load-more the
 * fragment's refreshing flag says is running. Any other code, or a failed request, closes that
 * load and shows a message dialog.
 */
package com.galvorix.mobile.yoomath.personal;

import android.text.TextUtils;
import android.view.View;

import com.galvorix.mobile.yoomath.bean.collect.CollectListResBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class CollectCallback implements LifecycleListener {

    final PersonalCollectFragment fragment;

    CollectCallback(PersonalCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        // Once the screen is gone nothing else is touched, but the progress dialog above is still
        // dismissed first.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        CollectListResBean result = fragment.collectTask.getResult();
        if (result.getRet_code() == 0) {
            // The cursor still holds the value sent with this request, so empty or "0" means a
            // first page and the old items are replaced rather than appended.
            if (TextUtils.isEmpty(fragment.cursor) || "0".equals(fragment.cursor)) {
                fragment.adapter.clearItems();
            }
            if (result.getRet() != null && result.getRet().getItems() != null) {
                fragment.cursor = result.getRet().getCursor();
                fragment.adapter.addItems(result.getRet().getItems());
            }

            if (fragment.adapter.getCount() > 0) {
                fragment.refreshView.setVisibility(View.VISIBLE);
                fragment.noDataLayout.setVisibility(View.GONE);
                fragment.dataLayout.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(fragment.keyword)) {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.dataLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(fragment.keyword)) {
                fragment.searchResultText.setVisibility(View.VISIBLE);
                fragment.searchResultText
                        .setText("共搜索到" + fragment.adapter.getCount() + "个结果");
            }
            fragment.adapter.notifyDataSetInvalidated();
            // A page of 20 or more items is taken to mean more may follow; for example, 20 items
            // gives true and 12 gives false.
            boolean hasNext =
                    (result.getRet() != null && result.getRet().getItems() != null && result
                            .getRet().getItems().size() >= 20);
            // The flag set in loadCollects picks which pull-down state to close.
            if (fragment.refreshing) {
                fragment.refreshView.onRefreshComplete(hasNext);
            } else {
                fragment.refreshView.onLoadMoreComplete(hasNext);
            }
            // 刷新下一页按钮状态
            fragment.refreshing = false;
            fragment.refreshView.setHasMore(hasNext);
        } else {
            // The pending pull-down state is closed before the dialog opens, the same as on
            // failure.
            completeLoad();
            DialogHelper.showDialog(result.getRet_msg(), fragment.getActivity(),
                    result.getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }
        // On failure, the task's error message is shown.
        completeLoad();
        DialogHelper.showDialog(fragment.collectTask.getErrorMessage(), fragment.getActivity(), 0);
    }

    /**
     * Ends the refresh or load-more that failed, so the list can load again.
     */
    private void completeLoad() {
        if (fragment.refreshing) {
            fragment.refreshView.onRefreshComplete(true);
        } else {
            fragment.refreshView.onLoadMoreComplete(true);
        }
    }

}
