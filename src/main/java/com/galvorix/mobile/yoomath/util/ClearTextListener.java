/*
 * Click listener that empties its EditText by setting empty text, which also notifies the field's
 * text watchers.
 */
package com.galvorix.mobile.yoomath.util;

import android.view.View;
import android.widget.EditText;

final class ClearTextListener implements View.OnClickListener {

    final EditText editText;

    ClearTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
