/*
 * Handles the result of a single profile field update from the account settings screen. With
 * return code zero, it applies fieldValue according to the request's mode. That updates the shared
 * user info and, for gender and birthday, the visible row. Other codes show the server message,
 * and a failed request shows its error message.
 */
package com.galvorix.mobile.yoomath.personal;

import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class AccountSetUpdateCallback implements LifecycleListener {
    final AccountSetFragment fragment;

    AccountSetUpdateCallback(AccountSetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
        // Dismissed before the lifecycle check, so the progress dialog closes even when the screen
        // is gone.
        ProgressBarDialog.dismissInstance();
        // Nothing else is touched once the activity is finishing or the fragment is detached.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        if (fragment.fieldUpdater.getResult().ret_code == 0) {
            if (fragment.fieldUpdater.getMode() == ProfileUpdateRequest.MODE_UPDATE_NAME) {
                // A name change only updates the shared user info here; no view is set.
                YooMathApplication.getInstance().getUserInfo().setName(fragment.fieldValue);
            } else if (fragment.fieldUpdater.getMode() == ProfileUpdateRequest.MODE_UPDATE_SEX) {
                ((TextView) fragment.genderLayout.findViewById(R.id.edt_middle_input)).setText
                    (fragment.toGenderText(fragment.fieldValue));
                // Both the display text from toGenderText and the raw value are stored, so the
                // shown gender and the stored code stay in step.
                YooMathApplication.getInstance().getUserInfo().setSexName(fragment.toGenderText(fragment.fieldValue));
                YooMathApplication.getInstance().getUserInfo().setSex(fragment.fieldValue);
            } else if (fragment.fieldUpdater.getMode() == ProfileUpdateRequest.MODE_UPDATE_BIRTH) {
                ((TextView) fragment.birthdayLayout.findViewById(R.id.edt_middle_input)).setText(fragment.fieldValue);
                YooMathApplication.getInstance().getUserInfo().setBirthday
                    (DateUtils.parseDate(fragment.fieldValue));
            }
        } else {
            // The server's message and return code are shown together in one dialog.
            DialogHelper.showDialog(fragment.fieldUpdater.getResult().ret_msg, fragment.getActivity(), fragment.fieldUpdater.getResult().ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached())
            return;
        // A transport failure has no return code, so 0 is passed.
        DialogHelper.showDialog(fragment.fieldUpdater.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
