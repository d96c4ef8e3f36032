package com.galvorix.mobile.yoomath.homework;

import android.os.Message;
import android.view.View;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.bean.homework.HomeWorkResponseBean;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class HomeWorkCallback implements LifecycleListener {
  final HomeworkFragment fragment;

  HomeWorkCallback(HomeworkFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void onSuccess() {

      ProgressBarDialog.dismissInstance();

      fragment.listView.ignoreNextClick = false;

      if (fragment.getActivity() == null
              || fragment.getActivity().isFinishing()
              || fragment.isDetached()) {

          // Even when the fragment is gone, the refresh is ended here with the old hasMore.
          fragment.listView.ignoreNextClick = false;
          fragment.pullDownView.onRefreshComplete(fragment.hasMore);
          fragment.pullDownView.setHasMore(fragment.hasMore);

          return;
      }

      HomeWorkResponseBean resBean = fragment.homeWorkRequest.getResponse();

      if (resBean.getRet_code() == 0L) {

          // The class count arrives as text. A value of "0" sends message 2 and skips every list
          // update and refresh-complete call below.
          if ("0".equals(resBean.getRet().getClazzCount()) && fragment.handler != null) {

              Message msg = new Message();
              msg.what = 2;
              // dispatchMessage calls the handler at once on the current thread instead of
              // queueing the message.
              fragment.handler.dispatchMessage(msg);
          } else {

              if (resBean.getRet() != null &&
                      resBean.getRet().getHistory() != null) {

                  // The first page's cursor seeds the next loadHistory call, so history paging
                  // restarts from here after each refresh.
                  fragment.cursor = resBean.getRet().getHistory().getCursor();
                  fragment.adapter.setHistoryList(resBean.getRet().getHistory().getItems());
              }

              fragment.adapter.setHistoryCount(resBean.getRet().getHistoryCount());

              if (fragment.handler != null) {

                  Message msg = new Message();
                  msg.what = 3;
                  msg.obj = resBean.getRet().getTodo().size();
                  fragment.handler.dispatchMessage(msg);
              }

              fragment.adapter.setTodoList(resBean.getRet().getTodo());

              // The list is shown once it has rows and is never hidden here.
              if (fragment.adapter.getCount() > 0) {
                  fragment.pullDownView.setVisibility(View.VISIBLE);
              }

              // Tells the list view the old data is no longer valid, after both lists were
              // replaced wholesale.
              fragment.adapter.notifyDataSetInvalidated();

              // Uses the same 20-item rule as history loading. For example, 20 history items set
              // hasMore to true, 5 items or a null list leave it false.
              fragment.hasMore = false;

              // a full page of history means more may follow
              if (resBean.getRet() != null &&
                      resBean.getRet().getHistory() != null
                      && resBean.getRet().getHistory().getItems() != null
                      && resBean.getRet().getHistory().getItems()
                      .size() >= 20) {
                  fragment.hasMore = true;
              }

              fragment.pullDownView.onRefreshComplete(fragment.hasMore);
              fragment.pullDownView.setHasMore(fragment.hasMore);
          }
      } else {

          // On an error code the old hasMore is reported, and the server message is shown with its
          // code.
          fragment.pullDownView.onRefreshComplete(fragment.hasMore);
          fragment.pullDownView.setHasMore(fragment.hasMore);

          DialogHelper.showDialog(resBean.getRet_msg(), fragment.getActivity(),
                  resBean.getRet_code());
      }
  }

  @Override
  public void onFailure() {
      ProgressBarDialog.dismissInstance();
      fragment.listView.ignoreNextClick = false;

      // The pull-down view is told the refresh completed before the attachment check, so this
      // happens even when no dialog can be shown.
      fragment.pullDownView.onRefreshComplete(fragment.hasMore);
      fragment.pullDownView.setHasMore(fragment.hasMore);

      if (fragment.getActivity() == null
              || fragment.getActivity().isFinishing() || fragment.isDetached()) {
          return;
      }

      DialogHelper.showDialog(fragment.homeWorkRequest.getErrorMessage(), fragment.getActivity(), 0L);
  }
}
