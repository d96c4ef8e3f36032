/*
 * Shows the clear button only while the field is focused and holds text. Losing focus or an empty
 * field sets the button to GONE, so it takes no layout space. It replaces any earlier focus
 * listener on the field.
 */
package com.galvorix.mobile.yoomath.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class FocusToggleListener implements View.OnFocusChangeListener {

    final EditText editText;
    final View clearButton;

    FocusToggleListener(EditText editText, View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
            //View.VISIBLE
            clearButton.setVisibility(View.VISIBLE);
        } else {
            //View.GONE
            clearButton.setVisibility(View.GONE);
        }
    }
}
