/*
 * Fetches daily practice data from one of two endpoints and parses the reply into a
 * DayExerciseResBean. selectUrl must run before the request is sent, because getUrl builds the
 * address from the suffix it stores. parseResponse then fills result before notifying success.
 */
package com.galvorix.mobile.yoomath.exercise.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.dayexercise.DayExerciseResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class DayExerciseRequest extends BaseRequest {

	private DayExerciseResBean result = new DayExerciseResBean();
	/**
	 * Null until selectUrl is called with 0 or 1; any other index leaves the earlier suffix
	 * unchanged.
	 */
	private String urlSuffix;

	/**
	 * 选择不同的URL
	 */
	public void selectUrl(int index){
		if(index == 0){
			urlSuffix = "/zy/m/s/dp/findDailyPractise";
		}else if(index == 1){
			urlSuffix = "/zy/m/s/dp/queryDailyPractise";
		}
	}

	@Override
	protected String getRequestTag() {
		return getUrl();
	}

	@Override
	protected String getUrl() {
		// With index 1 selected this yields baseUrl followed by /zy/m/s/dp/queryDailyPractise.
		return AppConfig.getInstance().baseUrl + urlSuffix;
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {

		return params;
	}

	@Override
	public void parseResponse(JSONObject response) {
		super.parseResponse(response);
		try {
			// A parse failure sets the error text, notifies failure and skips notifySuccess. The earlier result
			// stays.
			result = JSON.parseObject(response.toString(), DayExerciseResBean.class);
		} catch (Exception e) {
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	public DayExerciseResBean getResult() {
		return result;
	}

}
