/*
 * Handles the avatar upload result. With return code zero, it passes the uploaded file's id on to
 * updateAvatar; otherwise it shows the server message or the request's error.
 */
package com.galvorix.mobile.yoomath.personal;

import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class AvatarUploadCallback implements LifecycleListener {
    final AccountSetFragment fragment;

    AvatarUploadCallback(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
        if (fragment.avatarUploader.getResult().getRet_code() == 0L) {
            // The progress dialog is not dismissed on this path, unlike the other two outcomes
            // here.
            fragment.updateAvatar(fragment.avatarUploader.getResult().getRet().getId());
        } else {
            // Dismissed ahead of the lifecycle check, so the dialog closes even if the screen has
            // gone.
            ProgressBarDialog.dismissInstance();
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
                return;
            DialogHelper.showDialog(fragment.avatarUploader.getResult().getRet_msg(), fragment.getActivity(),
                fragment.avatarUploader.getResult().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        DialogHelper.showDialog(fragment.avatarUploader.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
