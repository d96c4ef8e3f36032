package com.galvorix.mobile.yoomath.request;

import com.android.volley.m;
import com.android.volley.o;
import com.android.volley.r;
import com.android.volley.toolbox.h;
import com.android.volley.toolbox.v;
import com.android.volley.w;
import com.android.volley.x;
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

public class FormRequest extends v<JSONObject> {

    /**
     * The charset is fixed to match the UTF-8 encoding used in encodeParams.
     */
    private static final String CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "UTF-8");
    private r priority = r.NORMAL;

    public FormRequest(int method, String url, Map<String, String> params, x<JSONObject> listener, w errorListener) {
        super(method, url, encodeParams(params), listener, errorListener);
        // Sets a 30-second timeout, zero retries and a backoff multiplier of 1.
        a(new com.android.volley.f(30 * 1000, 0, 1.0F));
    }

    private static String encodeParams(Map<String, String> params) {
        String body = null;

        // A null or empty map gives a null body.
        boolean isEmpty = (params == null || params.size() <= 0);
        if (!isEmpty) {
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }

            // The order of fields follows the map's iteration order.
            body = URLEncodedUtils.format(formparams, "UTF-8");
        }

        return body;
    }

    @Override
    protected com.android.volley.v<JSONObject> a(m networkResponse) {

        com.android.volley.v<JSONObject> result;
        try {
            String jsonString = new String(networkResponse.b, h.a(networkResponse.c));
            result = com.android.volley.v.a(new JSONObject(jsonString), h.a(networkResponse));
        } catch (UnsupportedEncodingException e) {
            result = com.android.volley.v.a(new o(e));
        } catch (JSONException je) {
            result = com.android.volley.v.a(new o(je));
        }
        return result;
    }


    /**
     * Returns the extra HTTP headers to go along with this request.
     */
    @Override
    public Map<String, String> i() {

        Map<String, String> headers = new HashMap<String, String>();

        // Headers from the parent class are copied first, so the app headers set below override
        // any with the same name.
        Map<String, String> h = super.i();
        if (null != h) {
            headers.putAll(h);
        }
        
        // This header logic matches FileUploadRequest; change both together.
        if(AppPreferences.getInstance().getString("token", (String) null)!=null){
    		headers.put("S_T", AppPreferences.getInstance().getString("token", (String) null));
        }
    	headers.put("SUBJECT", "math");
    	headers.put("DEVICE_TYPE", "ANDROID");
    	headers.put("VERSION", String.valueOf(DeviceUtil.getVersionCode(YooMathApplication.getInstance().getBaseContext())));
        return headers;
    }

    @Override
    public String p() {
        return CONTENT_TYPE;
    }

    @Override
    public r s() {
        return priority;
    }
}
