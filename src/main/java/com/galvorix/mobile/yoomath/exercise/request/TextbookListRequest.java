/*
 * Fetches the textbook list from the user-centre endpoint and parses the reply into a
 * WrongWorksResBean that getResult exposes. The base class sends the request using getUrl and
 * buildParams. parseResponse first hands the response to BaseRequest, then converts the full JSON
 * text, and notifies success only after result has been replaced.
 */
package com.galvorix.mobile.yoomath.exercise.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.wrongstage.WrongWorksResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

public class TextbookListRequest extends BaseRequest {

	/**
	 * Typed as WrongWorksResBean; it starts empty so getResult is non-null before any reply.
	 */
	private WrongWorksResBean result = new WrongWorksResBean();

	@Override
	protected String getRequestTag() {
		return getUrl();
	}

	@Override
	protected String getUrl() {
		return AppConfig.getInstance().baseUrl + "/zy/m/s/uc/textbookList";
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params) {

		return params;
	}

	@Override
	public void parseResponse(JSONObject response) {
		super.parseResponse(response);
		try {
			// On a parse exception, the error text and a failure are sent and the method returns without
			// notifySuccess, leaving the old result in place.
			result = JSON.parseObject(response.toString(), WrongWorksResBean.class);
		} catch (Exception e) {
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			return;
		}
		notifySuccess();
	}

	public WrongWorksResBean getResult() {
		return result;
	}

}
