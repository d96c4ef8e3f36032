/*
 * Checks how the app deals with the push service under Robolectric: registering the device on the
 * stub server once the home page opens, and handling pushed messages. Pushes are faked by
 * broadcasting the push service's ACTION_PUSH_MESSAGE intent to the application. Results are read
 * from Robolectric's shadows of the notification manager, toasts and started activities, and the
 * network type or running tasks are set on system service shadows before the app reads them.
 */
package com.galvorix.mobile.yoomath.pushmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.view.ViewPager;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.WithServer;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithServer {

	/** Sends a push message as the push service delivers it to the app. */
	private static void push(String type, String content, String customContent) {
		// The extras mirror a delivered message; customContent holds JSON whose p names the page
		// to open, and may be null. idle then lets the receiver run.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
				.putExtra("type", type).putExtra("title", "悠数学").putExtra("content", content)
				.putExtra("custom_content", customContent));
		AppDriver.idle();
	}

	@Test
	public void theHomePageRegistersThisDeviceForPushes() throws Exception {
		AppDriver.loginHome("student1", "abc123");
		// Registration follows login in the background, so this waits until the Store records a
		// device.
		AppDriver.waitFor(() -> !server.store().devices.isEmpty());

		// The Store keys devices by the push token that the app saved in preferences under
		// pushtoken.
		Map<String, String> device = server.store().devices.get(AppPreferences.getInstance().getString("pushtoken", ""));
		assertEquals("student1", device.get("user"));
		assertEquals("ANDROID", device.get("type"));
		assertEquals("1", device.get("clientVersion"));
		assertEquals(Build.MODEL, device.get("model"));
		assertEquals("wifi", device.get("channel"));
		assertEquals(Build.VERSION.RELEASE, device.get("os"));
	}

	@Test
	public void onAMobileNetworkWithNoApnTheDeviceRegistersOverMobile() throws Exception {
		// A connected mobile network; the fourth argument marks it as available.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set by reflection so that getTypeName returns MOBILE; the app must then
		// report the channel as mobile.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(mobile);
		AppDriver.loginHome("student1", "abc123");
		AppDriver.waitFor(() -> !server.store().devices.isEmpty());
		assertEquals("mobile", server.store().devices.values().iterator().next().get("channel"));
	}

	@Test
	public void tappingTheOlderOfTwoNotificationsOpensItsOwnPage() throws Exception {
		AppDriver.loginHome("student1", "abc123");
		push("notification", "新作业", "{\"p\":\"homework-home\"}");
		push("notification", "新错题", "{\"p\":\"fallible-home\"}");
		ShadowNotificationManager notifications = shadowOf((NotificationManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(2, notifications.size());

		// getNotification takes a notification id; id 1 is expected to be the first push, the
		// homework one, and sending its PendingIntent starts the page it carries.
		notifications.getNotification(1).contentIntent.send();
		AppDriver.idle();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("homework-home", opened.getStringExtra("to"));
		// The started intent's to extra, homework-home, makes the home page open its pager at page
		// 2.
		assertEquals(2, ((ViewPager) AppDriver.start(opened).findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void aTextPushIsShown() throws Exception {
		AppDriver.loginHome("student1", "abc123");
		push("text", "明天交作业", null);
		// A text push becomes a toast with the 收到消息: prefix.
		assertEquals("收到消息:明天交作业", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPushWhileTheAppIsInFrontReloadsThePages() throws Exception {
		HomePageActivity home = AppDriver.loginHome("student1", "abc123");
		AppDriver.waitFor(() -> AppDriver.texts(home).contains("有理数 课后作业"));
		AppDriver.addHomework(server, "数轴 课后作业", 1);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(home, HomePageActivity.class);
		// With home as the top activity of the faked running task, the app counts as being in
		// front.
		shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

		push("notification", "新作业", "{\"p\":\"homework-home\"}");
		// The homework added after the first load shows only if the push reloaded the page, and no
		// notification may be posted.
		AppDriver.waitFor(() -> AppDriver.texts(home).contains("数轴 课后作业"));
		assertTrue(shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().isEmpty());
	}
}
