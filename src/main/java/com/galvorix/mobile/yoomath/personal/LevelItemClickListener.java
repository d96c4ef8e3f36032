/*
 * Moves the level list's check mark to the tapped row position. The change stays in the adapter
 * until the user accepts it in a confirm dialog.
 */
package com.galvorix.mobile.yoomath.personal;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * Description： item点击事件
 *
 */
class LevelItemClickListener implements AdapterView.OnItemClickListener {

    final ExerciseLevelFragment fragment;

    LevelItemClickListener(ExerciseLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.levelAdapter.setCheckedPosition(position);
    }

}
