/*
 * Stand-in for the Tencent push SDK, which cannot be had here. Registration answers with a token
 * for this device; a message reaches the app as a broadcast to its XGPushBaseReceiver (see there).
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast with action {@link #ACTION_PUSH_MESSAGE} carries a message: extra "type" is "text"
 * for a text message (onTextMessage) or "notification" (the callback set on XGPushManager, then
 * onNotifactionShowedResult), with extras "title", "content", "custom_content" and "msg_id".
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only message broadcasts are handled, so the register, tag and click callbacks get
		// nothing from here, unlike in the real SDK.
		if (!ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			return;
		}
		String title = intent.getStringExtra("title");
		String content = intent.getStringExtra("content");
		String custom = intent.getStringExtra("custom_content");
		if ("notification".equals(intent.getStringExtra("type"))) {
			if (XGPushManager.notifactionCallback != null) {
				XGPushManager.notifactionCallback.handleNotify(new XGNotifaction(title, content, custom));
			}
			onNotifactionShowedResult(context, new XGPushShowedResult(intent.getLongExtra("msg_id", 0L), title, content));
		} else {
			onTextMessage(context, new XGPushTextMessage(content, custom));
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notification);
}
