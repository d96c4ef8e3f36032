/*
 * Wires a clear button to an EditText: a click empties the field, a focus listener shows the
 * button only while the field is focused and has text, and a text watcher is added too. A null
 * button attaches nothing.
 */
package com.galvorix.mobile.yoomath.util;

import android.view.View;
import android.widget.EditText;

public class ClearButtonHelper {
    public static void bindClearButton(final EditText editText, View clearButton) {
        if (clearButton != null) {
            clearButton.setOnClickListener(new ClearTextListener(editText));
            editText.setOnFocusChangeListener(new FocusToggleListener(editText, clearButton));
            editText.addTextChangedListener(new ClearButtonTextWatcher(editText, clearButton));
        }
    }
}
