/*
 * Stand-in for the Tencent push SDK, which cannot be had here. Registration answers with a token
 * for this device; a message reaches the app as a broadcast to its XGPushBaseReceiver (see there).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class XGPushManager {

	static XGPushNotifactionCallback notifactionCallback;

	public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
		notifactionCallback = callback;
	}

	/** Answers on the main thread with a token made from the device id and the account. */
	public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		final String token = Integer.toHexString((device + "/" + account).hashCode());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Always succeeds, and onFail is never called, unlike in the real registration.
				callback.onSuccess(token, 0);
			}
		});
	}
}
