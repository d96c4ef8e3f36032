package com.galvorix.mobile.yoomath.wrongwork.request;

import com.alibaba.fastjson.JSON;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.bean.wrongstage.WrongWorksResBean;
import com.galvorix.mobile.yoomath.request.BaseRequest;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the section tree into a WrongWorksResBean. When parsing fails, notifyFailure is called with
 * the JSON-error text as the error message. When parsing succeeds, notifySuccess is called.
 */
public class SectionTreeRequest extends BaseRequest
{

	private WrongWorksResBean result;

	public SectionTreeRequest()
	{
		// A placeholder result, so getResult is non-null before any response arrives.
		result = new WrongWorksResBean();
	}

	@Override
	public void parseResponse(JSONObject json)
	{
		super.parseResponse(json);
		try
		{
			result = JSON.parseObject(json.toString(), WrongWorksResBean.class);
		}
		catch (Exception e)
		{
			setErrorMessage(ResourceUtils.getString(R.string.jsonerror));
			notifyFailure();
			Logger.logThrowable(e);
			// Returning here skips notifySuccess, so the listener gets exactly one callback.
			return;
		}
		notifySuccess();
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params)
	{
		return params;
	}

	/**
	 * Uses the URL as the tag, giving one tag per endpoint.
	 */
	@Override
	protected String getRequestTag()
	{
		return getUrl();
	}

	@Override
	protected String getUrl()
	{
		AppConfig config = AppConfig.getInstance();
		return config.baseUrl + "/zy/m/s/fallible/sectionTree";
	}

	public WrongWorksResBean getResult()
	{
		return result;
	}
}
