/*
 * Asks the input method to show the keyboard for the search editor; TopPopWindowSearch posts it
 * through the editor's postDelayed, so run executes on the UI thread after the editor has
 * requested focus.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * runnable for showing keyboard
 *
 */
class ShowKeyboardTask extends TimerTask{

    final TopPopWindowSearch search;

    ShowKeyboardTask(TopPopWindowSearch topPopWindowSearch) {
        this.search = topPopWindowSearch;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager)search.searchEdit.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(search.searchEdit, 0);
    }
}
