/*
 * Receives the phases and their textbook categories. With ret_code 0 it checks the radio button
 * that matches the user's saved phase name, fills the adapter from entry 0 or 1 according to
 * checkedId, and gives the adapter the user's current textbook code; other codes become dialogs.
 * Like the other callbacks, it first dismisses the progress dialog and returns if the fragment can
 * no longer be used.
 */
package com.galvorix.mobile.yoomath.stage;

import android.text.TextUtils;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.observer.LifecycleListener;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

class StageLoadCallback implements LifecycleListener {

    final ChooseStageAndBookFragment fragment;

    StageLoadCallback(ChooseStageAndBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        ProgressBarDialog.dismissInstance();
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()){
            return;
        }
        // Stored before the radio checks below so that PhaseCheckedListener, fired by a check that
        // changes the selection, can already swap categories. RadioGroup fires no change when the
        // id is already checked, which is why the block after it sets categories again from
        // checkedId.
        fragment.stageChooseBean = fragment.stageLoader.getResult();
        if (fragment.stageChooseBean.getRet_code() == 0) {
            UserInfoBean bea = YooMathApplication.getInstance().getUserInfo();
            // A name containing 高中 selects the high-middle button and one containing 初中 the middle
            // button; any other name keeps the current selection.
            if(bea != null && !TextUtils.isEmpty(bea.getInfo().getPhase().getName())){
                if(bea.getInfo().getPhase().getName().contains("高中")){
                    fragment.phaseGroup.check(R.id.radio_high_middle_button);
                }else if(bea.getInfo().getPhase().getName().contains("初中")){
                    fragment.phaseGroup.check(R.id.radio_middle_button);
                }
            }
            // With fewer than two entries no categories are set. Any checkedId other than the
            // middle button, for example the high-middle id, maps to entry 1.
            if (fragment.stageChooseBean.getRet().size() > 1) {
                if(fragment.checkedId == R.id.radio_middle_button){ //初中
                    fragment.phase = fragment.stageChooseBean.getRet().get(0).getPhase();
                    fragment.bookAdapter.setCategories(fragment.stageChooseBean.getRet().get(0).getTbcates());
                }else { // 高中
                    fragment.phase = fragment.stageChooseBean.getRet().get(1).getPhase();
                    fragment.bookAdapter.setCategories(fragment.stageChooseBean.getRet().get(1).getTbcates());
                }
            }
            if(bea != null){
                // Gives the adapter the user's current textbook code so that it can show that book
                // as checked.
                fragment.bookAdapter.setCheckedCode(bea.getInfo().getTextbook().getCode());
            }
            return;
        }
        // A non-zero ret_code is shown with its ret_msg, and the code is passed on to
        // DialogHelper.
        DialogHelper.showDialog(fragment.stageLoader.getResult().getRet_msg(), fragment.getActivity(), fragment.stageLoader.getResult().getRet_code());
    }

    @Override
    public void onFailure() {
        ProgressBarDialog.dismissInstance();
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()){
            return;
        }
        // Shows the error message that the loader stored.
        DialogHelper.showDialog(fragment.stageLoader.getErrorMessage(), fragment.getActivity(), 0L);
    }
}
