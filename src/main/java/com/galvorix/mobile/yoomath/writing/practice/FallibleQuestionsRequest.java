/*
 * Fetches the fallible-question list from a fixed endpoint, sending only the parameters passed in,
 * and parses the reply into a QuestionListResBean with fastjson before notifying listeners.
 */
package com.galvorix.mobile.yoomath.writing.practice;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.question.QuestionListResBean;
import com.galvorix.mobile.yoomath.config.AppConfig;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

import java.util.Map;

import org.json.JSONObject;

public class FallibleQuestionsRequest extends BaseRequest {

	/**
	 * Stays null until a reply parses, so getListResult returns null before then.
	 */
	private QuestionListResBean listResult;

	@Override
	public void onResponse(JSONObject jsonObject) {
		super.onResponse(jsonObject);
		try {
			listResult = JSON.parseObject(jsonObject.toString(), QuestionListResBean.class);
		} catch (Exception e) {
			// On a parse error the JSON-error text becomes the error message and listeners get a
			// failure instead of success.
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
		return AppConfig.getInstance().baseUrl + "/zy/m/s/fallible/questions";
	}

	public QuestionListResBean getListResult() {
		return listResult;
	}
}
