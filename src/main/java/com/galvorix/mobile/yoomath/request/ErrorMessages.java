package com.galvorix.mobile.yoomath.request;

import android.content.Context;

import com.android.volley.a;
import com.android.volley.aa;
import com.android.volley.ab;
import com.android.volley.ac;
import com.android.volley.l;
import com.android.volley.m;
import com.android.volley.n;
import com.android.volley.o;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.util.ResourceUtils;

public class ErrorMessages
{

	public static String getErrorMessage(Object error)
	{
		String errorMessage;
		// The order matters where error types are subclasses of one another, because the first
		// matching branch wins.
		if (error instanceof ab)
		{
			errorMessage = ResourceUtils.getResString(R.string.netWorkTimeOut);
		} else if (error instanceof n)
		{
			errorMessage = ResourceUtils.getResString(R.string.no_internet);
		} else if (error instanceof l)
		{
			errorMessage = ResourceUtils.getResString(R.string.networkerror);
		} else if (error instanceof o)
		{
			errorMessage = ResourceUtils.getResString(R.string.network_response_parse_error);
		} else if (isNetworkError(error))
		{
			// Only aa and a errors are treated as server errors that may carry an HTTP status.
			errorMessage = getServerErrorMessage(error, YooMathApplication.getInstance());
		} else
		{
			errorMessage = ResourceUtils.getResString(R.string.slow_network_speed);
		}
		return errorMessage;
	}

	private static String getServerErrorMessage(Object volleyError, Context context)
	{
		String errorMessage;
		// This cast is safe only because isNetworkError has already been checked.
		ac err = (ac) volleyError;
		m networkResponse = err.a;
		if (networkResponse != null)
		{
			// The format string receives the status code from the response.
			errorMessage = String.format(ResourceUtils.getResString(R.string.generic_server_error), networkResponse.a);
		} else
		{
			errorMessage = ResourceUtils.getResString(R.string.networkerror);
		}

		return errorMessage;
	}

	private static boolean isNetworkError(Object error)
	{
		return (error instanceof aa || error instanceof a);
	}
}
