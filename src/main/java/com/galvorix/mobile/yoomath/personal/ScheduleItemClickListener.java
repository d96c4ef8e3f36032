/*
 * Marks the tapped position as the checked section in the adapter and updates the chapter label to
 * match.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;
import android.widget.AdapterView;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseScheduleFragment fragment;

    ScheduleItemClickListener(ExerciseScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.setCheckedPosition(position);
        fragment.refreshChapterName();
    }
}
