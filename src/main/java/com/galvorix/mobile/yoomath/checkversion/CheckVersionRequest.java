/*
 * Builds, sends and parses the version-check call. buildParams adds the installed app's version
 * code, getUrl points at the check endpoint under the configured base URL, and parseResponse turns
 * the reply into a CheckVersionResBean. The constructor registers a CheckVersionCallback, so a
 * successful parse flows into it. setHandler must be called before execution for that callback to
 * post its message.
 */
package com.galvorix.mobile.yoomath.checkversion;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.checkversion.CheckVersionResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckVersionRequest extends BaseRequest {
	/**
	 * Starts as an empty bean so the field is not null before a reply arrives; a successful parse
	 * replaces it with the parsed object.
	 */
	CheckVersionResBean result = new CheckVersionResBean();
	Handler handler = null;

	public CheckVersionRequest() {
		super();
		this.addListener(new CheckVersionCallback(this));
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * On parse failure the error message is set and listeners get onFailure; onSuccess fires
	 * only after result holds the parsed reply.
	 */
	@Override
	public void parseResponse(JSONObject responses) {
		super.parseResponse(responses);
		try {
			result = JSON.parseObject(responses.toString(), CheckVersionResBean.class);
		} catch (Exception e) {
			// Set the message before notifyFailure so failure listeners can read it.
			this.setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {
		// A null map from the caller is replaced with a new one, so the version entry is always
		// added.
		if (params == null) {
			params = new HashMap<String, String>();
		}
		int versionCode = DeviceUtil.getVersionCode(YooMathApplication.getInstance().getBaseContext());
		params.put("version", String.valueOf(versionCode));
		return params;
	}

	@Override
	protected String getUrl() {
		return AppConfig.getInstance().baseUrl + "/zy/m/v/check";
	}

	@Override
	protected String getRequestTag() {
		return getUrl();
	}
}
