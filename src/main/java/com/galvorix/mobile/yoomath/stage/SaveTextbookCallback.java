/*
 * Finishes a textbook save. With ret_code 0 it copies the fragment's phase and the adapter's
 * checked textbook and category into the shared user info, stores it back, and finishes with
 * result 202 and the textbook code; non-zero codes and failures become dialogs. Both paths first
 * dismiss the progress dialog and stop if the activity is gone or finishing, or the fragment is
 * detached.
 */
package com.galvorix.mobile.yoomath.stage;

import android.content.Intent;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class SaveTextbookCallback implements LifecycleListener {

    final ChooseStageAndBookFragment fragment;

    SaveTextbookCallback(ChooseStageAndBookFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()){
            return;
        }
        // The result comes from the fragment's saveLoader, the request this callback was added to.
        if (fragment.saveLoader.getResult().ret_code == 0) {
            Intent intent = new Intent();
            UserInfoBean bea = YooMathApplication.getInstance()
                    .getUserInfo();
            // The phase is the one set together with the categories shown, so it belongs to the
            // list the textbook was picked from.
            bea.getInfo().setPhase(fragment.phase);
            bea.getInfo().setTextbook(fragment.bookAdapter.getCheckedTextbook());
            bea.getInfo().setTextbookCategory(fragment.bookAdapter.getCheckedCategory());
            intent.putExtra("textbookCode", fragment.bookAdapter.getCheckedTextbook().getCode());
            YooMathApplication.getInstance().setUserInfo(bea);
            fragment.getActivity().setResult(202, intent);
            fragment.getActivity().finish();
        } else {
            DialogHelper.showDialog(fragment.saveLoader.getResult().ret_msg, fragment.getActivity(), fragment.saveLoader.getResult().ret_code);
        }
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()){
            return;
        }
        // Shows the error text that the save request stored.
        DialogHelper.showDialog(fragment.saveLoader.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
