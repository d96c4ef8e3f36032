/*
 * Handles the schedule screen's save button: with nothing checked it does nothing, with the loaded
 * section still checked it just leaves, and with a different section it asks for confirmation
 * first.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.bean.wrongstage.Section;

class ScheduleSaveListener implements View.OnClickListener {
    final ExerciseScheduleFragment fragment;

    ScheduleSaveListener(ExerciseScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.adapter != null && fragment.adapter.getCheckedSection() != null) {
            // Compares against the code from the initial load, so scheduleRequest must already
            // hold a result here.
            if (fragment.adapter.getCheckedSection().getCode()
                    .equals(fragment.scheduleRequest.getResult().getRet().getDailyPracticeSectionCode())) {
                // Same exit as the back button: result code 1 and finish when the back stack is
                // empty, otherwise pop.
                if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    fragment.getActivity().setResult(1, new Intent());
                    fragment.getActivity().finish();
                } else {
                    fragment.getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                Section s = fragment.adapter.getCheckedSection();
                if (s != null) {
                    // Type 1 and popOnCancel=false mean that cancelling only closes the dialog.
                    fragment.showConfirmDialog("确认要将每日练难度更改为\"" + s.getName() + "\"吗?", 1, false);
                }
            }
        }
    }
}
