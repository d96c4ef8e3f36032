/*
 * Base for POST requests whose JSON replies reach listeners through CallbackDispatcher. execute
 * asks the subclass to build the parameters, stores them, sets the shared cookie flag and hands a
 * FormRequest to a RequestHelper keyed by the subclass tag. Volley then calls onResponse or
 * onErrorResponse on this object. On an error the message is stored, the progress dialog is closed
 * and listeners get onFailure; a reply goes to parseResponse.
 */
package com.galvorix.mobile.yoomath.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.galvorix.mobile.yoomath.observer.CallbackDispatcher;
import com.galvorix.mobile.yoomath.util.Logger;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest extends CallbackDispatcher implements Response.ErrorListener, Response.Listener<JSONObject>
{

	private String url;
	private String errorMessage;
	private RequestHelper requestHelper;
	private Map<String, String> params;
	private boolean cookieEnabled = false;

	public void setCookieEnabled(boolean cookieEnabled)
	{
		this.cookieEnabled = cookieEnabled;
	}

	public BaseRequest()
	{
		// getRequestTag runs during construction, before subclass fields are set, so it must not
		// depend on them.
		requestHelper = new RequestHelper(getRequestTag());
	}

	protected abstract Map<String, String> buildParams(Map<String, String> params);

	protected void setParams(Map<String, String> params)
	{
		this.params = params;
	}

	public void execute(Map<String, String> params)
	{
		setParams(buildParams(params));
		// The cookie flag is global to NetworkManager.
		requestHelper.setCookieEnabled(cookieEnabled);
		requestHelper.send(createRequest());
	}

	public Map<String, String> getParams()
	{
		return params;
	}

	public void cancel()
	{
		requestHelper.cancel();
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	protected JsonRequest<JSONObject> createRequest()
	{
		// This object serves as both the reply listener and the error listener; subclasses may
		// override this to send another request type.
		return new FormRequest(Request.Method.POST, getUrl(), getParams(), this, this);
	}

	protected abstract String getRequestTag();

	protected String getUrl()
	{
		return url;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		// The message is stored before notifyFailure so that listeners can read it through
		// getErrorMessage.
		setErrorMessage(ErrorMessages.getErrorMessage(error));
		ProgressBarDialog.dismissInstance();
		notifyFailure();
	}

	/**
	 * A successful reply goes to parseResponse, which subclasses override to parse it and notify
	 * their listeners.
	 */
	@Override
	public void onResponse(JSONObject t)
	{
		parseResponse(t);
	}

	public void parseResponse(JSONObject t)
	{
		// The default only logs the reply and notifies no listener.
		Logger.logWarning(getRequestTag(), getRequestTag() + ":" + (t == null ? "" : t.toString()));
	}

}
