/*
 * Listener for the fragment's question request. It closes the progress dialog and then, if the
 * fragment is still attached, either opens WritingActivity or shows a dialog. It reads the reply
 * from fragment.itemRequest and the tapped section from fragment.selectedSection.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import android.content.Intent;
import android.os.Bundle;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.writing.WritingActivity;

class SectionItemsCallback implements LifecycleListener {

    final WrongWorksFragment fragment;

    SectionItemsCallback(WrongWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        // Dismissal happens before this check so the spinner is cleared even when the fragment is
        // gone; no UI work follows in that case.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;

        if (fragment.itemRequest.getListResult().getRet_code() != 0) {
            DialogHelper.showDialog(fragment.itemRequest.getListResult().getRet_msg(), fragment.getActivity(), fragment.itemRequest
                    .getListResult().getRet_code());
        } else {
            // With at least one item, the whole list result travels as a serializable "data"
            // extra, together with the section title, the section code and type 0.
            if (fragment.itemRequest.getListResult().getRet().getItems().size() > 0) {
                Intent intent = new Intent(fragment.getActivity(), WritingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", fragment.itemRequest.getListResult());
                intent.putExtra("title", fragment.selectedSection.getName());
                intent.putExtra("type", 0);
                intent.putExtra("sectionCode", fragment.selectedSection.getCode());
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else {
                // An empty item list shows a fixed notice instead of opening the screen.
                DialogHelper.showDialog("此章节目前题目维护中...", fragment.getActivity(), 0);
            }
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        // Shows the failure text set by the request.
        DialogHelper.showDialog(fragment.itemRequest.getErrorMessage(), fragment.getActivity(), 0);
    }
}
