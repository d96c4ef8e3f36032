/*
 * Handles replies to the section-tree request made when a book is chosen, and replaces the section
 * list on success. A failed request shows a toast rather than a dialog.
 */
package com.galvorix.mobile.yoomath.wrongworks;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ToastUtils;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class TextbookSectionCallback implements LifecycleListener {

    final WrongWorksFragment fragment;

    TextbookSectionCallback(WrongWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        // A nonzero ret_code shows the server message in a dialog and leaves the current sections
        // in place.
        if (fragment.textbookRequest.getResult().getRet_code() != 0) {
            DialogHelper.showDialog(fragment.textbookRequest.getResult().getRet_msg(), fragment.getActivity(),
                    fragment.textbookRequest.getResult().getRet_code());
        } else {
            // Sections from the chosen book replace whatever the stage request loaded.
            fragment.sectionAdapter.setSections(fragment.textbookRequest.getResult().getRet().getSections());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        // Failures show the request's error message as a toast, even when the fragment is gone.
        ToastUtils.showToast(fragment.textbookRequest.getErrorMessage());
    }
}
