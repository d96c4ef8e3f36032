/*
 * Keeps QuestionPaperActivity's tabs in step with its ViewPager by passing each selected page
 * index to selectTab. Scroll progress and scroll-state changes are ignored.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.support.v4.view.ViewPager;

/**
 * Highlights the tab of the page the user swiped to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionPaperActivity activity;

    PageChangeListener(QuestionPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the page that just became current.
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
