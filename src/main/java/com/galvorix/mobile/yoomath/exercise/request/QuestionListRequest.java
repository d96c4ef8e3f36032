/*
 * Loads a question list from the exercise questions endpoint and parses the reply into a
 * QuestionListResBean. BaseRequest calls getUrl and buildParams to send it. After the base class
 * has seen the response, parseResponse converts the whole JSON text and only then notifies
 * success.
 */
package com.galvorix.mobile.yoomath.exercise.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class QuestionListRequest extends BaseRequest {

	/**
	 * Holds an empty bean until a reply parses, so getResult never starts out null.
	 */
	private QuestionListResBean result = new QuestionListResBean();

	@Override
	protected String getRequestTag() {
		return getUrl();
	}

	@Override
	protected String getUrl() {
		return AppConfig.getInstance().baseUrl + "/zy/m/s/exe/questions";
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {
		
		// Caller-supplied parameters are sent as given; nothing is added here.
		return params;
	}

	@Override
	public void parseResponse(JSONObject response) {
		super.parseResponse(response);
		try {
			// If parsing throws, listeners get the error text and a failure, and notifySuccess is never
			// called. Result keeps its previous value.
			result = JSON.parseObject(response.toString(), QuestionListResBean.class);
		} catch (Exception e) {
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	public QuestionListResBean getResult() {
		return result;
	}

}
