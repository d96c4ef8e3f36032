package com.galvorix.mobile.yoomath.writing;

import android.view.View;

/**
 * Told when the user swipes past the last question, with the view that anchors the answer sheet
 * and the current page.
 */
interface AnswerCallback {
    /**
     * position is the ViewPager page, and the sheet opens at it.
     */
    void showAnswerSheet(View anchor, int position);
}
