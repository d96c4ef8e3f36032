/*
 * Turns a Volley error into a user-facing string from resources, chosen by error type. Server and
 * auth failures include the HTTP status when a response is present.
 */
package com.galvorix.mobile.yoomath.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

public class ErrorMessages
{

	public static String getErrorMessage(Object error)
	{
		String errorMessage;
		// Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it must be
		// tested first or it would get the generic network message.
		if (error instanceof TimeoutError)
		{
			errorMessage = ResourceUtils.getString(R.string.netWorkTimeOut);
		} else if (error instanceof NoConnectionError)
		{
			errorMessage = ResourceUtils.getString(R.string.no_internet);
		} else if (error instanceof NetworkError)
		{
			errorMessage = ResourceUtils.getString(R.string.networkerror);
		} else if (error instanceof ParseError)
		{
			errorMessage = ResourceUtils.getString(R.string.network_response_parse_error);
		} else if (isServerError(error))
		{
			// Only ServerError and AuthFailureError are treated as server errors that may carry an HTTP status.
			errorMessage = getServerErrorMessage(error, YooMathApplication.getInstance());
		} else
		{
			// Any other VolleyError, a non-Volley object or null ends here.
			errorMessage = ResourceUtils.getString(R.string.slow_network_speed);
		}
		return errorMessage;
	}

	private static String getServerErrorMessage(Object volleyError, Context context)
	{
		String errorMessage;
		// This cast is safe only because isServerError has already been checked.
		VolleyError err = (VolleyError) volleyError;
		NetworkResponse networkResponse = err.networkResponse;
		if (networkResponse != null)
		{
			// With a status of 503, the code 503 is passed as the only format argument to the
			// generic_server_error string.
			errorMessage = String.format(ResourceUtils.getString(R.string.generic_server_error), networkResponse.statusCode);
		} else
		{
			// Without a network response there is no status to show, so the plain network error
			// text is used.
			errorMessage = ResourceUtils.getString(R.string.networkerror);
		}

		return errorMessage;
	}

	private static boolean isServerError(Object error)
	{
		return (error instanceof ServerError || error instanceof AuthFailureError);
	}
}
