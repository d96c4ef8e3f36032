/*
 * Handles the push registration result: failures are only logged, while success stores the
 * returned token under pushtoken and starts a DeviceRegisterTask in mode 0.
 */
package com.galvorix.mobile.yoomath.home;

import android.util.Log;

import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.pushmsg.device.DeviceRegisterTask;
import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
	final HomePageActivity activity;

	PushRegisterCallback(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Log.e("TPush", "+++ register push sucess. msg:" + msg);
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Log.e("TPush", "+++ register push sucess. token:" + data);
		// data is cast to String, so the token must arrive as text; it is saved before the task
		// starts.
		AppPreferences.getInstance().putString("pushtoken",(String)data);
		DeviceRegisterTask deviceRegisterTask = new DeviceRegisterTask();
		deviceRegisterTask.setMode(0);
		deviceRegisterTask.execute(null);
	}
}
