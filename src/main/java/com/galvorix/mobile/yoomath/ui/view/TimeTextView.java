/*
 * Countdown label whose text is given as a decimal count of milliseconds and shown as HH:mm:ss. A
 * positive value is kept in remainingMillis and, if no ticker runs, starts a TimeTickRunnable one
 * second later that feeds each new value back through setText. Empty or non-positive text hides
 * the view and sends message 0 to the optional callback handler.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时textview
 *
 */
public class TimeTextView extends TextView {

    private Handler callbackHandler;

    // mils
    long remainingMillis = 0;

    Handler handler = new Handler();

    Runnable tickRunnable = null;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: 3725000 ms is 1 hour, 2 minutes and 5 seconds, shown as 01:02:05; leftover
     * milliseconds are dropped, and hours never wrap at 24.
     */
    private String formatTime(long millis) {
        // HH:mm:ss formatting
        long hours = millis / (60 * 60 * 1000);
        long minutes = (millis % (60 * 60 * 1000))  / (60 * 1000);
        long seconds = (millis % (60 * 1000)) / 1000;

        return padZero(hours) + ":" + padZero(minutes) + ":" + padZero(seconds);
    }


    /**
     * Several paths send message 0, so a callback handler may receive it more than once.
     */
    final void sendFinishMessage() {
        if(callbackHandler != null) {
            callbackHandler.sendEmptyMessage(0);
        }
    }

    private String padZero(long v) {
        // Pads only single digits, so 7 becomes 07 while 100 hours stays 100.
        return String.valueOf(v).length() == 1 ? "0" + v : "" + v;
    }

    private void initTicker() {
        tickRunnable = new TimeTickRunnable(this);
    }

    public void setCallbackHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }


    /**
     * Non-empty text must be a String holding a whole number of milliseconds; any other
     * CharSequence or non-numeric text throws on the cast or parse.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if(!TextUtils.isEmpty(text)) {

            // check input
            if(Long.parseLong((String) text) <= 0) {
                remainingMillis = 0;
                sendFinishMessage();
                this.setVisibility(GONE);
                return;
            }

            super.setText(formatTime(Long.parseLong((String) text)), type);

            if(TextUtils.isEmpty(text)) {
                remainingMillis = 0;
                this.setVisibility(GONE);
                sendFinishMessage();
            } else {
                remainingMillis = Long.parseLong((String) text);
                // A running ticker keeps its schedule and reads the new remainingMillis, so the
                // calls TimeTickRunnable makes here never start a second chain.
                if(tickRunnable == null) {
                    initTicker();
                    handler.postDelayed(tickRunnable, 1000);
                }
            }
        } else {
            super.setText(text, type);
            remainingMillis = 0;
            sendFinishMessage();
            this.setVisibility(GONE);
        }


    }
}
