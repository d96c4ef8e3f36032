/*
 * Opens the answer sheet when a swipe ends still on the last question. Each scroll step records
 * the page and pixel offset in the activity, and each idle state compares them with the page where
 * the previous swipe settled.
 */
package com.galvorix.mobile.yoomath.writing;

import android.support.v4.view.ViewPager;

/**
 * Writing页面的自定义PageChangeListener
 */
class WritingPageChangeListener implements ViewPager.OnPageChangeListener {

    final WritingActivity activity;

    WritingPageChangeListener(WritingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.activity.currentPosition = position;
        activity.scrollOffset = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Together these mean the user pulled past the final page without moving. For example,
            // with 10 questions the pager sat idle on index 9 twice with offset 0, and the pager
            // reports a leftward move.
            if (activity.scrollOffset == 0
                    && activity.currentPosition == activity.questions.size() - 1
                    && activity.currentPosition == activity.lastPosition) {
                if (activity.answerCallback != null && activity.viewPager.isMovingLeft()) {
                    activity.answerCallback.showAnswerSheet(activity.answerSheetButton, activity.viewPager.getCurrentItem());
                }
            }
            activity.lastPosition = activity.currentPosition;
        }
    }
}
