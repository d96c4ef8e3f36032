/*
 * Callback for a tapped grid cell with its zero-based position; the popup dismisses itself right
 * after.
 */
package com.galvorix.mobile.yoomath.ui.view.answersheet;

import android.view.View;

public interface OnAnswerSheetItemSelectedListener {
    void onItemSelected(View view, int position);
}
