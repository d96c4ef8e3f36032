/*
 * Handles the search editor's send key or an Enter key event: it clears focus, passes the current
 * text to the popup's submit callback and then toggles the soft keyboard, reading each of these
 * directly from TopPopWindowSearch's package-private fields.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * action watcher
 *
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final TopPopWindowSearch search;

    SearchEditorActionListener(TopPopWindowSearch topPopWindowSearch) {
        this.search = topPopWindowSearch;
    }

    @Override
     public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // event is null for plain IME actions, hence the null check; a hardware Enter arrives with
        // an event whatever actionId it carries.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            // handle return key
            search.searchEdit.clearFocus();

            // handle submit event
            if(search.submitListener != null) {
                search.submitListener.onSubmit(v, search.searchEdit.getText().toString());
            }

            // toggle keyboard
            ((InputMethodManager)(search.context.getSystemService(Activity.INPUT_METHOD_SERVICE))).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            handled = true;
        }
        // true tells the editor the action was consumed; any other action returns false and keeps
        // its default behaviour.
        return handled;
    }
}
