/*
 * Sends a map of parameters as a URL-encoded form and parses the reply as a JSON object. It adds
 * token, subject, device type and app version headers, waits 30 seconds with no retry, and is the
 * request type that BaseRequest builds.
 */
package com.galvorix.mobile.yoomath.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.config.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FormRequest extends JsonRequest<JSONObject> {

    /**
     * Built once, and matches the UTF-8 used by encodeParams.
     */
    private static final String CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "UTF-8");
    private Request.Priority priority = Request.Priority.NORMAL;
    // Read when the request is made, so it carries the session it was made in (a logout's too)
    private final String token = AppPreferences.getInstance().getString("token", null);

    public FormRequest(int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // encodeParams must be static because it runs before the superclass constructor receives
        // the body.
        super(method, url, encodeParams(params), listener, errorListener);
        // A 30,000 ms timeout, 0 retries and a backoff multiplier of 1.0 mean each request is
        // tried once.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0F));
    }

    private static String encodeParams(Map<String, String> params) {
        String body = null;

        // Null or empty params give a null body, so no form data is written.
        boolean isEmpty = (params == null || params.size() <= 0);
        if (!isEmpty) {
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();

            // Pairs follow the map's iteration order, and a HashMap gives no fixed order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }

            // Keys and values are percent-encoded with spaces as plus signs; for example, {q: "a
            // b", n: "1&2"} becomes q=a+b&n=1%262, in some order.
            body = URLEncodedUtils.format(formparams, "UTF-8");
        }

        return body;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {

        Response<JSONObject> result;
        try {
            // The charset comes from Content-Type, or ISO-8859-1 when it is absent; a body that is
            // not a JSON object becomes ParseError.
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }


    /**
     * Returns the extra HTTP headers to go along with this request.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<String, String>();

        // Superclass headers are copied first, so the ones added below win on a name clash.
        Map<String, String> h = super.getHeaders();
        if (null != h) {
            headers.putAll(h);
        }
        
        if(token!=null){
    		headers.put("S_T", token);
        }
    	headers.put("SUBJECT", "math");
    	headers.put("DEVICE_TYPE", "ANDROID");
    	// VERSION is the version code from DeviceUtil sent as a decimal string, and it needs the
    	// application instance to exist.
    	headers.put("VERSION", String.valueOf(DeviceUtil.getVersionCode(YooMathApplication.getInstance().getBaseContext())));
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public Request.Priority getPriority() {
        return priority;
    }
}
