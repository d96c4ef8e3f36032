/*
 * Checks that ErrorMessages.getErrorMessage maps each Volley error class to its own string
 * resource. NoConnectionError extends NetworkError in Volley, yet it must get no_internet rather
 * than networkerror, so the more specific class has to take precedence. A ServerError puts its
 * status code into generic_server_error, so a 503 response gives that format filled with 503.
 * AuthFailureError shares the networkerror message, and a plain VolleyError falls through to
 * slow_network_speed.
 */
package com.galvorix.mobile.yoomath.request;

import static org.junit.Assert.assertEquals;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvorix.mobile.yoomath.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

	/**
	 * Reads the strings through the Robolectric application, from the resources the code under
	 * test uses.
	 */
	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void eachKindOfFailureGetsItsOwnMessage() {
		assertEquals(text(R.string.netWorkTimeOut), ErrorMessages.getErrorMessage(new TimeoutError()));
		assertEquals(text(R.string.no_internet), ErrorMessages.getErrorMessage(new NoConnectionError()));
		assertEquals(text(R.string.networkerror), ErrorMessages.getErrorMessage(new NetworkError()));
		assertEquals(text(R.string.network_response_parse_error), ErrorMessages.getErrorMessage(new ParseError()));
		NetworkResponse unavailable = new NetworkResponse(503, new byte[0], Collections.<String, String>emptyMap(), false);
		assertEquals(String.format(text(R.string.generic_server_error), 503),
				ErrorMessages.getErrorMessage(new ServerError(unavailable)));
		assertEquals(text(R.string.networkerror), ErrorMessages.getErrorMessage(new AuthFailureError()));
		assertEquals(text(R.string.slow_network_speed), ErrorMessages.getErrorMessage(new VolleyError()));
	}
}
