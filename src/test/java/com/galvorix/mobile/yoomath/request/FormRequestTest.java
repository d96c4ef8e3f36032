/*
 * Checks how FormRequest, made with method 1, Volley's POST, builds its body and headers, without
 * sending it. The body is the parameter map form-encoded in UTF-8 in the map's order, and null
 * when the map is empty. The headers carry the token saved when the request is made under S_T,
 * along with subject, device type and version.
 */
package com.galvorix.mobile.yoomath.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galvorix.mobile.yoomath.AppDriver;
import com.galvorix.mobile.yoomath.config.AppPreferences;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormRequestTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts from reset state, since the tests write the token into the shared
		// AppPreferences.
		AppDriver.reset();
	}

	@Test
	public void sendsTheParamsAsAUtf8FormWithTheAppHeaders() throws Exception {
		AppPreferences.getInstance().putString("token", "t1");
		// A LinkedHashMap keeps realname ahead of clazzCode, the order the body must have.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("realname", "李雷 & Han");
		params.put("clazzCode", "654321");

		FormRequest request = new FormRequest(1, "http://127.0.0.1/zy/m/s/class/join", params, null, null);

		// The space becomes +, & becomes %26 and 李雷 becomes its UTF-8 bytes percent-escaped.
		assertEquals("realname=%E6%9D%8E%E9%9B%B7+%26+Han&clazzCode=654321",
				new String(request.getBody(), StandardCharsets.UTF_8));
		assertEquals("application/x-www-form-urlencoded; charset=UTF-8", request.getBodyContentType());
		Map<String, String> headers = request.getHeaders();
		assertEquals("t1", headers.get("S_T"));
		assertEquals("math", headers.get("SUBJECT"));
		assertEquals("ANDROID", headers.get("DEVICE_TYPE"));
		assertEquals("1", headers.get("VERSION"));
		// No retry has happened yet, and the timeout is 30 s.
		assertEquals(0, request.getRetryPolicy().getCurrentRetryCount());
		assertEquals(30000, request.getTimeoutMs());
	}

	@Test
	public void withoutParamsOrTokenThereIsNoBodyAndNoTokenHeader() throws Exception {
		// An empty map, not null, gives a null body; no token was saved, so there is no S_T
		// header.
		FormRequest request = new FormRequest(1, "http://127.0.0.1/zy/m/s/common/listTextbook",
				new HashMap<String, String>(), null, null);

		assertNull(request.getBody());
		assertFalse(request.getHeaders().containsKey("S_T"));
	}

	@Test
	public void carriesTheTokenItWasMadeWithThoughTheTokenIsClearedBeforeItIsSent() throws Exception {
		AppPreferences.getInstance().putString("token", "t1");
		// The token is read when the request is made, so clearing it afterwards, as logging out
		// does, still leaves t1 in the header.
		FormRequest logout = new FormRequest(1, "http://127.0.0.1/zy/m/account/logout", null, null, null);
		AppPreferences.getInstance().putString("token", "");

		assertEquals("t1", logout.getHeaders().get("S_T"));
	}
}
