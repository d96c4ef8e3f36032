/*
 * Receives the push SDK's callbacks for registration, unregistration, tag changes, text messages
 * and notification clicks, and reports each outcome as a log line plus a short toast through show.
 * The click and text-message callbacks also parse optional custom content as JSON and log its
 * "key" value. The shown-notification callback copies the notification into an XGNotification
 * record stamped with the local time. The class has no fields, so nothing is kept between
 * callbacks.
 */
package com.galvorix.mobile.yoomath.pushmsg.receiver;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galvorix.mobile.yoomath.bean.XGNotification;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送的广播接收器， 接收和主要的回调操作在此处
 */
public class MessageReceiver extends XGPushBaseReceiver {

	@Override
	public void onDeleteTagResult(Context context, int code, String tagName) {
		// A toast cannot be built without a context, so the callback returns early; every callback
		// except onTextMessage opens with a guard of this kind.
		if (context == null) {
			return;
		}

		String text = "";
		// Code 0 means success; any other code goes into the text, e.g. tag "grade7" failing with
		// code 2 gives a message naming the tag and 2.
		if (code == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + code;
		}
		Log.d("TPushReceiver", text);
		show(context, text);

	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action type 0 is a click in the notification bar and 2 is a cleared notification; any
		// other type leaves text empty, and that empty text is still logged and toasted.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}

		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Custom content is optional: a missing or empty string skips parsing, and malformed JSON
		// only prints a stack trace, so the toast below still shows.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);

				// isNull is true both for an absent key and for an explicit JSON null, so
				// getString is reached only when a real value exists.
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("TPushReceiver", text);
		show(context, text);
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notification) {
		if (context == null || notification == null) {
			return;
		}

		XGNotification record = new XGNotification();

		record.setMsg_id(notification.getMsgId());
		record.setTitle(notification.getTitle());
		record.setContent(notification.getContent());
		record.setNotificationActionType(notification.getNotificationActionType());
		record.setActivity(notification.getActivity());
		// The stamp is the device's local time when the callback runs, formatted as year-month-day
		// then 24-hour time.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String updated = sDateFormat.format(Calendar.getInstance().getTime());
		record.setUpdate_time(updated);

	}

	@Override
	public void onRegisterResult(Context context, int code, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// On success the SDK result carries the device token.
		if (code == 0) {
			text = message + "注册成功";
			// 在这里拿token
			message.getToken();
		} else {
			text = message + "注册失败，错误码：" + code;
		}
		Log.d("TPushReceiver", text);
		show(context, text);
	}

	// 消息TAG
	@Override
	public void onSetTagResult(Context context, int code, String tagName) {

		if (context == null) {
			return;
		}
		String text = "";
		if (code == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + code;
		}
		Log.d("TPushReceiver", text);
		show(context, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		Log.e("TPush", "+++ register push sucess. onTextMessage:" + text);

		// 获取自定义key-value
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		Log.d("TPushReceiver", text);
		show(context, text);
	}

	@Override
	public void onUnregisterResult(Context context, int code) {
		if (context == null) {
			return;
		}
		String text = "";
		if (code == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + code;
		}
		Log.d("TPushReceiver", text);
		show(context, text);

	}

	/**
	 * Every user-facing callback reports through here, always with the short toast duration.
	 */
	private void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
