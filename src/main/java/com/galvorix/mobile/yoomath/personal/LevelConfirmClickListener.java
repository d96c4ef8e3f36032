/*
 * Handles the title bar confirm button on the level screen, choosing one of three outcomes from
 * the checked level.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;

import com.galvorix.mobile.yoomath.bean.personal.LevelBean;
import com.galvorix.mobile.yoomath.util.DialogHelper;

/**
 * 
 * Description： 确认
 *
 */
class LevelConfirmClickListener implements View.OnClickListener {

    final ExerciseLevelFragment fragment;

    LevelConfirmClickListener(ExerciseLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.levelAdapter == null) {
            return;
        }
        LevelBean checkedLevel = fragment.levelAdapter.getCheckedLevel();
        // An unchanged level leaves at once without any request. For example, when the checked
        // code equals the loaded code, the screen just pops the back stack.
        if (checkedLevel != null && checkedLevel.getCode()
                .equals(fragment.levelTask.getResult().getRet().getCode())) {// 等级未改变，直接返回
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        } else if (checkedLevel == null) {// 等级为null
            DialogHelper.showDialog("你还未选择难度", fragment.getActivity(), 0);
        } else {// 确认更新最新等级
            // Uses layout type 1 with backOnCancel false, so cancel only closes the dialog and the
            // user stays on this screen.
            fragment.showConfirmDialog("确认要将每日练难度更改为\"" + checkedLevel.getName()
                    + "\"吗?", 1, false);
        }
    }

}
