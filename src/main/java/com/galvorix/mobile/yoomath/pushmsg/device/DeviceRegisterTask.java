/*
 * Builds one push-device request, and the endpoint depends on mode: 0 registers the device, 1
 * unregisters it, 2 clears pushes and 3 logs the account out. The base request asks buildParams
 * for the body and getUrl for the address. Caller-given params win; otherwise the stored push
 * token is sent, with the device profile added only in register mode. parseResponse fills result
 * and then tells listeners of success or failure. setMode must be called before the request runs,
 * because both the URL and the default params read mode.
 */
package com.galvorix.mobile.yoomath.pushmsg.device;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.BasicBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.config.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * push服务设备注册
 */
public class DeviceRegisterTask extends BaseRequest {

	/**
	 * 注册：0， 反注册：1
	 */
	private int mode;
	private BasicBean result = new BasicBean();

	private Map<String, String> buildDefaultParams() {
		Map<String, String> paramsMap = new HashMap<String, String>();

		AppPreferences preferences = AppPreferences.getInstance();
		// The token is read from preferences under "pushtoken"; when none was stored, an empty
		// string is still sent under the key rather than leaving the key out.
		paramsMap.put("token", preferences.getString("pushtoken", ""));
		// Only registration sends the device profile; modes 1 to 3 send the token alone.
		if (mode == 0) {
			paramsMap.put("type", "ANDROID");
			paramsMap.put("clientVersion", String.valueOf(DeviceUtil
					.getVersionCode(YooMathApplication.getInstance()
							.getBaseContext())));
			paramsMap.put("model", DeviceUtil.getDeviceModel());
			paramsMap.put("imei", DeviceUtil.getDeviceId(YooMathApplication
					.getInstance().getBaseContext()));
			paramsMap.put("channel", DeviceUtil.getNetworkType(YooMathApplication
					.getInstance().getBaseContext()));
			paramsMap.put("os", DeviceUtil.getOsVersion());
			paramsMap.put("screenWidth", String.valueOf(DeviceUtil.getScreenWidth()));
			paramsMap.put("screenHeight", String.valueOf(DeviceUtil.getScreenHeight()));
			paramsMap.put("isp", DeviceUtil.getSimOperator());
			paramsMap.put("imsi", DeviceUtil.getSubscriberId(YooMathApplication
					.getInstance().getBaseContext()));
		}
		return paramsMap;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void parseResponse(JSONObject jsonObject) {
		super.parseResponse(jsonObject);
		try {
			result.analyzerJson(jsonObject);
		} catch (JSONException e) {
			// The localized error message is what failure listeners later read to show
			// the error.
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
	    notifySuccess();
	}

	/**
	 * 发送请求的参数
	 */
	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {
		Map<String, String> paramsMap;
		// A non-null map is used unchanged, so a caller that passes params also drops the token
		// and device fields; only null brings in the defaults.
		if (params != null) {
			paramsMap = params;
		} else {
			paramsMap = buildDefaultParams();
		}
		return paramsMap;
	}

	/**
	 * 获取请求的url
	 */
	@Override
	protected String getUrl() {
		AppConfig appConfig = AppConfig.getInstance();
		String path = "/zy/m/device/register";
		// Any mode other than 1, 2 or 3 keeps the register path, so a task whose mode was never
		// set (int default 0) registers.
		if (mode == 1) {
			// un reg
			path = "/zy/m/device/unregister";
		} else if (mode == 2) {
			path = "/msg/push/clear";
		}else if (mode == 0) {
			// reg
			path = "/zy/m/device/register";
		}
		else if (mode == 3) {
			// logout
			path = "/zy/m/account/logout";
		}
		return appConfig.baseUrl + path;
	}

	/**
	 * 获取request tag
	 */
	@Override
	protected String getRequestTag() {
		// The tag is the full URL, so tasks in different modes get different tags while two tasks
		// in the same mode share one.
		return getUrl();
	}

}
