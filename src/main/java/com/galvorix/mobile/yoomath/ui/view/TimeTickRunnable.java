/*
 * Runs on TimeTextView's handler once a second and drives the countdown through the view's shared
 * remainingMillis, handler and tickRunnable fields.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.view.View;

/**
 * Counts the text view down by one second per tick
 */
class TimeTickRunnable implements Runnable{
    final TimeTextView textView;

    TimeTickRunnable(TimeTextView timeTextView) {
        this.textView = timeTextView;
    }

    @Override
    public void run() {
        textView.remainingMillis -= 1000;
        // Example from 2500: the ticks show 1500 as 00:00:01, then 500 as 00:00:00, and the third
        // reaches -500 and ends the countdown.
        if(textView.remainingMillis > 0) {
            textView.setText(String.valueOf(textView.remainingMillis), null);
            textView.handler.postDelayed(this, 1000);
        } else {
            textView.handler.removeCallbacks(textView.tickRunnable);
            textView.setVisibility(View.GONE);
            textView.sendFinishMessage();
            // Clearing the reference lets the next positive setText start a fresh ticker.
            textView.tickRunnable = null;
        }
        textView.invalidate();
    }
}
