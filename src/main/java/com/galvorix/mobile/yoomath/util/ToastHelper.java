/*
 * Shows a custom toast-like overlay window. One lazily created instance holds an inflated view and
 * its text view, and static window parameters, set once when the class loads, place it near the
 * top of the screen. show adds the view to the window manager and posts a delayed HIDE, which
 * ToastHandler answers by calling dismiss to remove the view and clear the text. isShowing infers
 * its answer from that text, and show needs getInstance to have run first.
 */
package com.galvorix.mobile.yoomath.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;

public class ToastHelper {
    static ToastHelper instance = null;

    /**
     * Statics initialize when the class loads, so the application instance must already exist by
     * then.
     */
    static WindowManager windowManager = (WindowManager) YooMathApplication.getInstance()
            .getApplicationContext().getSystemService(
                    Context.WINDOW_SERVICE);

    static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper, so getInstance must
     * run on a thread that has one, normally the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new ToastHandler(this);

    @SuppressLint("InflateParams")
    private ToastHelper() {

    }

    /**
     * Field initializers run before the empty constructor body, so the view is inflated once for
     * each instance.
     */
    View view = ((LayoutInflater) YooMathApplication.getInstance().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast, null);
    TextView textView = (TextView) view.findViewById(R.id.toast);

    static {
        DisplayMetrics dm = YooMathApplication.getInstance().getResources().getDisplayMetrics();
        final int width = dm.widthPixels;
        // With a 1080-pixel-wide screen the window is 1020 by 100 pixels and sits 30 pixels below
        // the top edge. FLAG_NOT_TOUCHABLE lets touches pass through to the app underneath.
        layoutParams.height = 100;
        layoutParams.width = width - 60;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.y = 30;
    }

    public static void show(String message) {
        instance.textView
                .setText(message);
        windowManager.addView(instance.view, layoutParams);

        // The display time is 200 ms per character, so an empty message is hidden right away. A
        // hide still pending for an earlier message is dropped.
        instance.handler.removeMessages(HIDE);
        // For example, "Saved" has 5 characters and stays visible for 1000 ms.
        instance.handler.sendEmptyMessageDelayed(HIDE, message.length() * 200);
    }

    static final int SHOWTOAST = 0;
    static final int HIDE = 1;

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void dismiss() {
        try {
            // If removeView throws, for example because nothing is shown, the exception is printed
            // and the text is left as it was.
            windowManager.removeView(view);
            // clear the text
            textView.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // Reads the shared instance's text, so the result follows whatever dismiss last cleared.
        if (instance.textView.getText().length() != 0) {
            return true;
        }
        return false;
    }
}
