/*
 * Handles the end of an avatar update request for AccountSetFragment. On success it copies the new
 * avatar's full and thumbnail URLs into the in-memory user info and into preferences, then reloads
 * the shown avatar; on failure it shows an error dialog. It reads the status from the fragment's
 * avatarRequest but the URLs from its avatarUploader, so the uploader must already hold its result
 * by then.
 */
package com.galvorix.mobile.yoomath.personal;

import android.text.TextUtils;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.personal.UpdateAvatar;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class AvatarUrlUpdateCallback implements LifecycleListener {
    final AccountSetFragment fragment;

    AvatarUrlUpdateCallback(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
        // The progress dialog is dismissed first, even when the fragment is gone and nothing else
        // happens.
        ProgressBarDialog.dismissInstance();
        // Stops here when the activity is finishing or the fragment is detached, so no user info
        // is changed and no dialog is opened against a dead screen.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        // ret_code 0 means success; any other code shows ret_msg in a dialog together with that
        // code.
        if (fragment.avatarRequest.getResult().ret_code == 0) {
            UpdateAvatar updateAvatar = fragment.avatarUploader.getResult();
            YooMathApplication.getInstance().getUserInfo().setAvatarUrl(updateAvatar.getRet().getUrl());
            String miniUrl = updateAvatar.getRet().getWebThumbUrl();
            // An empty thumbnail URL falls back to the full URL, so with webThumbUrl "" and url
            // "a.jpg", "a.jpg" is stored both as the avatar and as the small avatar.
            if (TextUtils.isEmpty(miniUrl)) {
                miniUrl = updateAvatar.getRet().getUrl();
            }
            YooMathApplication.getInstance().getUserInfo().setMinAvatarUrl(miniUrl);
            // The same two URLs are written under the "photo" and "miniphoto" keys, to match the
            // in-memory user info.
            AppPreferences.getInstance().putString("photo", updateAvatar.getRet().getUrl());
            AppPreferences.getInstance().putString("miniphoto", miniUrl);
            fragment.loadAvatar();
        } else {
            DialogHelper.showDialog(fragment.avatarRequest.getResult().ret_msg, fragment.getActivity(),
                    fragment.avatarRequest.getResult().ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        // A failed request has no server code, so 0 is passed as the code.
        DialogHelper.showDialog(fragment.avatarRequest.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
