package com.galvorix.mobile.yoomath.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.galvorix.mobile.yoomath.YooMathApplication;

/**
 * A toast manager making sure there is only one toast shown at a time.
 */
public class ToastUtils {
	/**
	 * Static lock object
	 */
	private static Object lock = new Object();
	/**
	 * The currently shown toast
	 */
	private static volatile Toast toast = null;
	/**
	 * Whether toasts are shown centered
	 */
	private static Boolean centered = false;

	private static void displayToast() {
		synchronized (lock) {
			toast.show();
		}
	}

	public static void showToast(int id) {
		showToast(YooMathApplication.getInstance(), id);
	}

	public static void showToast(Context context, int id) {
		showToast(context, ResourceUtils.getString(id));
	}

	/**
	 * Length picks the display: under 10 characters a short toast, 10 to 17 a long toast, and 18
	 * or more the ToastHelper instead.
	 */
	public static void showToast(Context context, String text) {
		if (!TextUtils.isEmpty(text)) {
			if (text.length() < 10) {
				showToast(context, text, Toast.LENGTH_SHORT);
			} else if (text.length() < 18) {
				showToast(context, text, Toast.LENGTH_LONG);
			} else {
				// Cancels any current toast so that only the ToastHelper message shows.
				if (ToastUtils.toast != null) {
					ToastUtils.toast.cancel();
				}
				if (ToastHelper.getInstance().isShowing()) {
					ToastHelper.getInstance().dismiss();
				}
				ToastHelper.show(text);
			}
		}
	}

	/**
	 * Each call first cancels the previous toast and any ToastHelper message, keeping one message
	 * on screen.
	 */
	public static void showToast(Context context, String text, int length) {
		// A thread without a looper gets one so the toast can be shown from it, and loops until the
		// toast is gone.
		if (Looper.myLooper() == null) {
			Looper.prepare();
			if (ToastUtils.toast != null) {
				ToastUtils.toast.cancel();
			}
			if (ToastHelper.getInstance().isShowing()) {
				ToastHelper.getInstance().dismiss();
			}
			toast = Toast.makeText(context, text, length);
			if (centered) {
				toast.setGravity(Gravity.CENTER, 0, 0);
			}
			displayToast();
			// The loop ends a second after the toast's time is up, once it has been hidden.
			new Handler().postDelayed(new LooperQuitTask(), (length == Toast.LENGTH_LONG ? 3500 : 2000) + 1000);
			// Blocks the calling thread until the delayed task quits the loop: 4.5 s for a long
			// toast, 3 s otherwise.
			Looper.loop();
		} else {
			if (ToastUtils.toast != null) {
				ToastUtils.toast.cancel();
			}
			if (ToastHelper.getInstance().isShowing()) {
				ToastHelper.getInstance().dismiss();
			}
			toast = Toast.makeText(context, text, length);
			if (centered) {
				toast.setGravity(Gravity.CENTER, 0, 0);
			}
			displayToast();
		}
	}

	public static void showToast(String text) {
		showToast(YooMathApplication.getInstance(), text);
	}
}
