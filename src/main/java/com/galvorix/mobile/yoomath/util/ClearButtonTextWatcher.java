package com.galvorix.mobile.yoomath.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear button only while the field has focus and holds text, as FocusToggleListener
 * does on focus changes.
 */
final class ClearButtonTextWatcher implements TextWatcher {

    final EditText editText;
    final View clearButton;

    ClearButtonTextWatcher(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    /**
     * Only the final text matters, so the other two callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden button takes no room; losing focus is left to
        // FocusToggleListener.
        clearButton.setVisibility(editText.hasFocus() && s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
