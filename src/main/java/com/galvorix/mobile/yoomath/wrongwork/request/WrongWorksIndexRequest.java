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
 * Loads the index data into a WrongWorksResBean. Errors are reported the same way as in
 * SectionTreeRequest: notifyFailure on a parse failure, notifySuccess otherwise.
 */
public class WrongWorksIndexRequest extends BaseRequest
{

	private WrongWorksResBean result;

	public WrongWorksIndexRequest()
	{
		// Keeps getResult non-null before the first response.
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
			// Skipping notifySuccess keeps the success and failure callbacks mutually exclusive.
			return;
		}
		notifySuccess();
	}

	@Override
	protected Map<String, String> buildParams(Map<String, String> params)
	{
		return params;
	}

	@Override
	protected String getRequestTag()
	{
		return getUrl();
	}

	@Override
	protected String getUrl()
	{
		AppConfig config = AppConfig.getInstance();
		return config.baseUrl + "/zy/m/s/fallible/index";
	}

	public WrongWorksResBean getResult()
	{
		return result;
	}

}
