/*
 * Marks the tapped row as the chosen textbook by passing its list position to the fragment's
 * BookListAdapter, after logging that position. The adapter must already exist, and initViews
 * creates it before it sets this listener.
 */
package com.galvorix.mobile.yoomath.stage;

import android.view.View;
import android.widget.AdapterView;

import com.galvorix.mobile.yoomath.util.Logger;

class BookItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseStageAndBookFragment fragment;

    BookItemClickListener(ChooseStageAndBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Logger.logWarning("ChooseStageAndBookFragment", "onItemClick--position--" + arg2);
        fragment.bookAdapter.setCheckedPosition(arg2);
    }
}
