/*
 * Requests the questions of a practice set and parses the JSON reply into an
 * ExerciseQuestionListResBean held for getResult. Parameters pass through buildParams untouched
 * and the tag is the full URL. The parsed bean is stored before notifySuccess, so listeners that
 * read getResult see it.
 */
package com.galvorix.mobile.yoomath.exercise.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.dayexercise.ExerciseQuestionListResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class ExerciseQuestionListRequest extends BaseRequest {

	/**
	 * Initialised to an empty bean, so callers get a non-null object before the first successful
	 * parse.
	 */
	private ExerciseQuestionListResBean result = new ExerciseQuestionListResBean();

	@Override
	protected String getRequestTag() {
		// Using the URL as the tag gives every instance of this request the same tag.
		return getUrl();
	}

	@Override
	protected String getUrl() {
		return AppConfig.getInstance().baseUrl
				+ "/zy/m/s/dp/queryPractiseQuestions";
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {

		return params;
	}

	@Override
	public void parseResponse(JSONObject response) {
		super.parseResponse(response);
		try {
			// On exception, listeners receive the error text and a failure but no success, and result keeps its
			// earlier value.
			result = JSON.parseObject(response.toString(),
					ExerciseQuestionListResBean.class);
		} catch (Exception e) {
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	public ExerciseQuestionListResBean getResult() {
		return result;
	}

}
