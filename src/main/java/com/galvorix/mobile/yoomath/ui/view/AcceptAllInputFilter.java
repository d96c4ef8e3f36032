/*
 * An InputFilter that lets every edit through: returning null from filter tells the text widget to
 * keep the proposed text unchanged.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

class AcceptAllInputFilter implements InputFilter {
    final CommEdit edit;

    AcceptAllInputFilter(CommEdit edit) {
        this.edit = edit;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        return null;
    }
}
