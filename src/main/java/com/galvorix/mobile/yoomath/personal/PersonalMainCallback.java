/*
 * Handles the account info request's result for the personal main screen. Return code zero stores
 * the returned user in the application and redraws the textbook and user views. Other codes show
 * the server message, and a failed request shows its error.
 */
package com.galvorix.mobile.yoomath.personal;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class PersonalMainCallback implements LifecycleListener {
    final PersonalMainFragment fragment;

    PersonalMainCallback(PersonalMainFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if (fragment.dataLoader.getResult().getRet_code() == 0L) {
            // The user is stored before showTextbook, so the application's user info matches what
            // is displayed.
            YooMathApplication.getInstance().setUserInfo(fragment.dataLoader.getResult().getRet());
            fragment.showTextbook(fragment.dataLoader.getResult().getRet());
        } else {
            DialogHelper.showDialog(fragment.dataLoader.getResult().getRet_msg(), fragment.getActivity(),
                fragment.dataLoader.getResult().getRet_code());
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        // A transport failure has no return code, so 0 is passed.
        DialogHelper.showDialog(fragment.dataLoader.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
