/*
 * Asks the server to restart a practice and hands the outcome to RePracticeCallback, which the
 * constructor registers. The mode field does double duty: getUrl uses it to choose the endpoint,
 * and the callback uses it as the what of the message sent to the handler. So setMode must come
 * before the request reads its URL. The reply is parsed into response, whose ret_code the callback
 * checks.
 */
package com.galvorix.mobile.yoomath.writing.practice;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.BasicBean;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RePracticeRequest extends BaseRequest{
	FragmentActivity activity;
	BasicBean response;
	Handler handler;
	int mode;

	public RePracticeRequest(FragmentActivity activity,Handler handler) {
		// Default 11 selects the rePractice endpoint; setMode(10) switches to doPractiseAgain.
		mode = 11;
		// Created up front so the callback can read ret_code without a null check; analyzerJson
		// fills it in place.
		response = new BasicBean();
		this.activity = activity;
		this.handler = handler;
		// Registered once here, so each request gets its own callback bound to its activity and
		// handler.
		addListener(new RePracticeCallback(this));
	}

	public void setMode(int mode){
		this.mode = mode;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		super.onResponse(jsonObject);
		try {
			response.analyzerJson(jsonObject);
		} catch (JSONException e) {
			// The message is later shown by the callback's onFailure as the dialog text.
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {
		return params;
	}

	@Override
	protected String getRequestTag() {
		return getUrl();
	}

	@Override
	protected String getUrl() {
		String url;
		// mode 10 practises again, every other mode re-practises
		if (mode==10){
			url = AppConfig.getInstance().baseUrl + "/zy/m/s/dp/doPractiseAgain";
		}else url = AppConfig.getInstance().baseUrl + "/zy/m/s/sep/rePractice";
		return url;
	}
}
