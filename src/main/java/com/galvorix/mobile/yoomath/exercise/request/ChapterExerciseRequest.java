/*
 * Fetches the chapter exercise section tree from the server and turns the JSON reply into a
 * ChapterExerciseResBean. BaseRequest drives the call through getUrl, buildParams and
 * parseResponse. parseResponse stores the parsed bean before notifying success, so getResult
 * already holds the new data when listeners hear of it.
 */
package com.galvorix.mobile.yoomath.exercise.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.chapterexercise.ChapterExerciseResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class ChapterExerciseRequest extends BaseRequest {

	/**
	 * Starts as an empty bean, so getResult returns a non-null object even before any reply has
	 * been parsed.
	 */
	private ChapterExerciseResBean result = new ChapterExerciseResBean();

	@Override
	protected String getRequestTag() {
		return getUrl();
	}

	@Override
	protected String getUrl() {
		return AppConfig.getInstance().baseUrl + "/zy/m/s/exe/exerciseSectionTree";
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {

		return params;
	}

	@Override
	public void parseResponse(JSONObject response) {
		super.parseResponse(response);
		try {
			// When parsing fails, the error text and a failure are reported, notifySuccess is skipped and the
			// previous result is kept.
			result = JSON.parseObject(response.toString(), ChapterExerciseResBean.class);
		} catch (Exception e) {
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	public ChapterExerciseResBean getResult() {
		return result;
	}

}
