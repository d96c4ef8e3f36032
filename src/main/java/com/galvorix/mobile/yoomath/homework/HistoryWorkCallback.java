/*
 * Reacts to the end of a history request started by HomeworkFragment.loadHistory. It closes the
 * progress dialog and clears the list's click-ignore flag. While the fragment is still attached,
 * it appends the fetched page to the adapter, stores the returned cursor for the next page and
 * tells the pull-down view whether more may follow. It reads and writes the fragment's
 * package-private cursor, hasMore, adapter and pullDownView directly.
 */
package com.galvorix.mobile.yoomath.homework;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.bean.homework.HistoryWorkResponseBean;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class HistoryWorkCallback implements LifecycleListener {

    final HomeworkFragment fragment;

    HistoryWorkCallback(HomeworkFragment homeworkFragment) {
        fragment = homeworkFragment;
    }

    @Override
    public void onSuccess() {

        // The dismiss and the flag reset run before the attachment check, so they happen even when
        // the fragment is gone.
        ProgressBarDialog.dismissInstance();
        fragment.listView.ignoreNextClick = false;

        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing()
                || fragment.isDetached()) {
            return;
        }

        HistoryWorkResponseBean resBean = fragment.historyRequest.getResponse();

        if (resBean.getRet_code() == 0L) {

            if (resBean.getRet() != null
                    && resBean.getRet().getItems() != null) {

                // Storing the cursor is what advances paging, because loadHistory sends it as the
                // cursor parameter on its next call.
                fragment.cursor = resBean.getRet().getCursor();

                fragment.adapter.appendHistoryList(resBean.getRet().getItems());
                fragment.adapter.notifyDataSetChanged();

                // For example, 20 returned items set hasMore to true and 19 leave it false. That
                // value goes to both onLoadMoreComplete and setHasMore.
                fragment.hasMore = false;

                // a full page means more may follow
                if (resBean.getRet().getItems().size() >= 20) {
                    fragment.hasMore = true;
                }

                fragment.pullDownView.onLoadMoreComplete(fragment.hasMore);
                fragment.pullDownView.setHasMore(fragment.hasMore);
            } else {
                // Success with no items ends the load with false, but the hasMore field itself is
                // left unchanged.
                fragment.pullDownView.onLoadMoreComplete(false);
            }
        } else {

            // On an error code the previous hasMore is reported, and the server message is shown
            // together with its code.
            fragment.pullDownView.onLoadMoreComplete(fragment.hasMore);
            DialogHelper.showDialog(resBean.getRet_msg(), fragment.getActivity(),
                    resBean.getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        fragment.listView.ignoreNextClick = false;

        if (fragment.getActivity() == null
                || fragment.getActivity().isFinishing() || fragment.isDetached()) {

            return;
        }

        fragment.pullDownView.onLoadMoreComplete(fragment.hasMore);
        // Failure carries no server code, so 0 is passed with the request's own error message.
        DialogHelper.showDialog(fragment.historyRequest.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
