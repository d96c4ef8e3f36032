/*
 * Switches the book list to the categories of the chosen phase. It always stores the radio id in
 * checkedId, even before data arrives, but swaps phase and categories only once stage data with at
 * least two entries exists, mapping the middle button to entry 0 and the high-middle button to
 * entry 1.
 */
package com.galvorix.mobile.yoomath.stage;

import android.widget.RadioGroup;

import com.galvorix.mobile.yoomath.R;

class PhaseCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ChooseStageAndBookFragment fragment;

    PhaseCheckedListener(ChooseStageAndBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        fragment.checkedId = arg1;
        if(fragment.stageChooseBean != null && fragment.stageChooseBean.getRet().size() > 1){
            if(arg1 == R.id.radio_middle_button){ //初中
                if(fragment.stageChooseBean != null){
                    fragment.phase = fragment.stageChooseBean.getRet().get(0).getPhase();
                    fragment.bookAdapter.setCategories(fragment.stageChooseBean.getRet().get(0).getTbcates());
                }
            }else if(arg1 == R.id.radio_high_middle_button){ // 高中
                if(fragment.stageChooseBean != null){
                    fragment.phase = fragment.stageChooseBean.getRet().get(1).getPhase();
                    fragment.bookAdapter.setCategories(fragment.stageChooseBean.getRet().get(1).getTbcates());
                }
            }
        }
        // The list is refreshed even when no categories changed, for example on the first check
        // before any data exists.
        if(fragment.bookAdapter != null){
            fragment.bookAdapter.notifyDataSetChanged();
        }
    }
}
