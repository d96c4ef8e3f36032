/*
 * Keeps process-wide state: a static handle to this object, the logged-in user and the latest
 * update-check result. The user lives in memory and is mirrored as JSON in a file, so getUserInfo
 * can rebuild it after a restart, and onCreate loads it early. onCreate also starts the
 * StatService statistics service and takes a partial wake lock. exitApplication broadcasts an exit
 * action, releases that lock, then clears user data through LoginManager and NetworkManager.
 */
package com.galvorix.mobile.yoomath;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.bean.checkversion.CheckVersionRet;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.util.FileStorage;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.logon.login.LoginManager;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

/**
 * 应用application对象 将一些全局信息放在application中永久保存
 * 
 * @project_name YooMath
 */
public class YooMathApplication extends Application
{
	/**
	 * getInstance returns null until onCreate assigns this field.
	 */
	private static YooMathApplication instance;
	// 当前登录账号信息
	private UserInfoBean userInfo;
	private static String userInfoFileName = "userinfo.text";

	private CheckVersionRet checkVersionRet = new CheckVersionRet();// 后台检查更新信息

	/**
	 * 获取当前运行的应用程序的对象信息
	 */
	public static YooMathApplication getInstance()
	{
		return instance;
	}

	private PowerManager.WakeLock	wakeLock;
	/**
	 * 清除用户数据，包括cookie,即退出
	 */

	public void clearUserData() {
		// Only the in-memory copy is dropped; the JSON file stays, so the next getUserInfo call
		// reads the stored user back from it.
		userInfo=null;

		LoginManager.getInstance().clear();
		NetworkManager.getInstance().clearCookies();
	}
	/**
	 * Lock the device to prevent sleep.
	 */
	private void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off;
			// ON_AFTER_RELEASE makes the release reset the user activity timer, so the screen
			// stays on a little longer.
			wakeLock = pm
					.newWakeLock(
							PowerManager.PARTIAL_WAKE_LOCK
									| PowerManager.ON_AFTER_RELEASE,
							"com.galvorix.mobile.yoomath");
			if (wakeLock != null) {
				wakeLock.acquire();
			}
		}
	}
	/**
	 * 实现app退出功能
	 */
	public void exitApplication() {
		Intent i = new Intent("com.galvorix.mobile.yoomath.intent.action.EXIT");
		sendBroadcast(i);
		// The isHeld check guards release, because releasing a lock that is not held throws at
		// runtime.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}

		clearUserData();
	}

	public void setCheckVersionRet(CheckVersionRet checkVersionRet )
	{
		this.checkVersionRet = checkVersionRet;
	}

	public void setUserInfo(UserInfoBean userInfo)
	{
		this.userInfo = userInfo;
		// A null user clears only the field; the file is neither written nor deleted.
		if (userInfo != null)
		{
			String data = JSON.toJSONString(userInfo);
			FileStorage.writeFile(userInfoFileName, data);
		}
	}

	/**
	 * 获取当前登录用户的信息
	 */
	public UserInfoBean getUserInfo()
	{
		// The result is never null: an empty UserInfoBean is used when the file is missing, empty
		// or fails to parse.
		if (userInfo == null)
		{
			// The empty bean is set before the read, so a missing file or a parse failure leaves
			// it as the result.
			userInfo=new UserInfoBean();
			
			String data = FileStorage.readFile(userInfoFileName);
			if (!TextUtils.isEmpty(data))
			{
				try
				{
					userInfo = JSON.parseObject(data, UserInfoBean.class);
				} catch (Exception e)
				{
					Logger.logThrowable(e);
				}
			}
		}
		return userInfo;
	}
	
	public CheckVersionRet getCheckVersionRet()
	{
		return checkVersionRet;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		getUserInfo();
		
		instance = this;
		// 传入应用程序的context(上下文)，注意不是activity
		try
		{
			// A MtaSDkException is only logged, so startup goes on.
			StatService.startStatService(this, null, "2.0.4");
		} catch (MtaSDkException e)
		{
			Logger.logThrowable(e);
		}
		
		

		// The lock is acquired once and released by exitApplication.
		acquireWakeLock();

	}

}
