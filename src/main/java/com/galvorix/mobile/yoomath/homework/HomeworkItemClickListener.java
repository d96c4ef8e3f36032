/*
 * Handles taps on homework rows. If the list's ignoreNextClick flag is set, the tap is swallowed
 * and the flag cleared. Otherwise a fixed dialog message is shown.
 */
package com.galvorix.mobile.yoomath.homework;

import android.view.View;
import android.widget.AdapterView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

class HomeworkItemClickListener implements AdapterView.OnItemClickListener {

    final HomeworkFragment fragment;

    HomeworkItemClickListener(HomeworkFragment homeworkFragment) {
        fragment = homeworkFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (fragment.listView.ignoreNextClick) {

            fragment.listView.ignoreNextClick = false;
            return;
        }

        // Position and id are unused, so every row shows the same message.
        DialogHelper.showDialog(
                ResourceUtils.getString(R.string.home_item_click_dialog),
                fragment.getActivity(), 0L);
    }
}
