/*
 * Handles incoming push notifications for the home screen. When the app is not in the foreground,
 * it posts a system notification whose tap sends a broadcast carrying the push's custom content.
 * When it is in the foreground, it reloads every pager page instead. Each posted notification uses
 * and then advances a per-instance counter.
 */
package com.galvorix.mobile.yoomath.home;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

class PushNotifyCallback implements XGPushNotifactionCallback {
	final HomePageActivity activity;
	/**
	 * Serves as notification id, PendingIntent request code and badge number; distinct values keep
	 * each notification's intent and its data extra separate under FLAG_UPDATE_CURRENT.
	 */
	private int notifyId;

	PushNotifyCallback(HomePageActivity activity) {
		this.activity = activity;
		this.notifyId = 1;
	}

	@Override
	public void handleNotify(XGNotifaction notification) {
		Logger.logWarning("TPush", "+++ register push sucess. 处理信鸽通知:"
				+ notification);
		String title = notification.getTitle();
		// An empty or null title falls back to a fixed title.
		if (TextUtils.isEmpty(title)) {
			title = "悠数学";
		}
		String content = notification.getContent();
		String customContent = notification.getCustomContent();

		// 如果没有在前台运行
		if (!DeviceUtil
				.isAppInForeground(YooMathApplication.getInstance()
						.getApplicationContext(),
						"com.galvorix.mobile.yoomath")) {
			// 消息通知栏
			NotificationManager manager = (NotificationManager) activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(
					activity.getApplicationContext());
			// 创建意图
			Intent intent = new Intent(
					"com.galvorix.mobile.yoomath.pushmsg.receiver.NotifyClickReceiver");
			// Custom content travels under the data extra.
			intent.putExtra("data", customContent);
			builder.setContentTitle(title)
					.setContentText(content)
					.setTicker(content)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(
							PendingIntent.getBroadcast(
									activity.getBaseContext(), notifyId, intent,
									PendingIntent.FLAG_UPDATE_CURRENT))
					.setAutoCancel(true).setOngoing(false).setDefaults(7)
					.setSmallIcon(R.drawable.ic_launcher).setNumber(notifyId)
					.setSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "2"));
			manager.notify(notifyId, builder.build());
			// Example: the first notification uses 1 everywhere and the next one uses 2, so it
			// appears alongside the first instead of replacing it.
			notifyId++;
		} else {
			if (activity.pagerAdapter != null) {
				for (BaseFragment page : activity.pagerAdapter.getPages()) {
					page.onInit(new Bundle());
				}
			}
		}
	}
}
