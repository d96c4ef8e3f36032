/*
 * Handles a tap on a push notification by reading a target page name from the intent's "data" JSON
 * (field "p") and opening the app on it. onReceive extracts the target, and routeToPage acts only
 * when the app's process is running. It then opens the login screen when no login token is stored,
 * or the home page otherwise. launchActivity builds the intent and adds a tab index for two known
 * targets.
 */
package com.galvorix.mobile.yoomath.pushmsg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.home.HomePageActivity;
import com.galvorix.mobile.yoomath.logon.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知点击事件的广播接收器
 * 
 */

public class NotifyClickReceiver extends BroadcastReceiver {
	private void routeToPage(Context context, String target) {
		if (DeviceUtil.isProcessRunning(YooMathApplication.getInstance()
				.getApplicationContext(), "com.galvorix.mobile.yoomath")) {
			AppPreferences preferences = AppPreferences.getInstance();
			String loginToken = preferences.getString("token", "");
			// An empty or absent login token sends the user to LoginActivity; either screen
			// receives the same target extras.
			if (TextUtils.isEmpty(loginToken)) {
				launchActivity(context, target, LoginActivity.class);
			} else {
				launchActivity(context, target, HomePageActivity.class);
			}
		}
	}
	
	private void launchActivity(Context context, String target, Class<?> clazz){
		Intent intent = new Intent(context, clazz);
		if("fallible-home".equals(target)){
			intent.putExtra("index", 1);
		}else if("homework-home".equals(target)){
			intent.putExtra("index", 2);
		}
		// A receiver's context is not an activity, so starting an activity from it needs the
		// new-task flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("to", target);
		context.startActivity(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// An intent without extras only shows a long toast and opens nothing.
		if (bundle == null) {
			Toast.makeText(context, "nothing", Toast.LENGTH_LONG)
					.show();
			return;
		}

		String data = bundle.getString("data");
		String target = "";
		// A missing, empty or malformed data string leaves target empty, and routing still goes
		// ahead, with no tab index and an empty "to" extra.
		if (data != null && data.length() != 0) {
			try {
				JSONObject obj = new JSONObject(data);
				if (!obj.isNull("p")) {
					target = obj.getString("p");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		routeToPage(context, target);
	}

}
