/*
 * Uploads one local file as the raw body of a request and parses the reply as a JSON object. The
 * path comes from the "file" entry of the params map. getBody streams that file into memory, and
 * getHeaders adds the same token, subject, device and version headers that FormRequest sends.
 */
package com.galvorix.mobile.yoomath.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.util.ToastUtils;
import com.galvorix.mobile.yoomath.config.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.FileEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadRequest extends JsonRequest<JSONObject>
{
    /**
     * Only the "file" entry is used; other params are not sent.
     */
    private String filePath;
    /**
     * IMMEDIATE lets Volley's queue take this before NORMAL requests such as FormRequest.
     */
    private Request.Priority priority = Request.Priority.IMMEDIATE;
    // Read when the request is made, as FormRequest does
    private final String token = AppPreferences.getInstance().getString("token", null);
    
    public FileUploadRequest(int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The string body is empty because getBody() builds the body from the file instead.
        super(method, url, "", listener, errorListener);
        // With null params filePath stays null, and getBody returns an empty array.
        if (params != null) {
        	filePath = params.get("file");
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse)
    {
        Response<JSONObject> result;
        try
        {
            // parseCharset reads the charset from Content-Type and falls back to ISO-8859-1 when
            // none is given.
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            // parseCacheHeaders builds a cache entry from the response headers; whether it is kept
            // depends on the request's shouldCache flag.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e)
        {
            // Both failures become ParseError, which ErrorMessages maps to its parse error text.
            result = Response.error(new ParseError(e));
        } catch (JSONException je)
        {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        Map<String, String> headers = new HashMap<String, String>();
        // Superclass headers are copied first, so the ones added below override any with the same
        // name.
        Map<String, String> h = super.getHeaders();
        if(null != h){
            headers.putAll(h);
        }
        if(token != null){
            // S_T is sent only when a token is stored.
            headers.put("S_T", token);
        }
        headers.put("SUBJECT", "math");
        headers.put("DEVICE_TYPE", "ANDROID");
        headers.put("VERSION", String.valueOf(DeviceUtil.getVersionCode(YooMathApplication.getInstance().getBaseContext())));
            
        return headers;
    }
    
    @Override
    public String getBodyContentType()
    {
        return "application/octet-stream";
    }
    
    @Override
    public byte[] getBody()
    {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
        
    	if (!TextUtils.isEmpty(filePath))
    	{
    		try
    		{
    			// writeTo copies the whole file into bos, so the file is held in memory at full
    			// size before it is sent.
    			FileEntity entity = new FileEntity(new File(filePath), "application/octet-stream");
    			entity.setContentType("application/octet-stream");
    			entity.writeTo(bos);
    			
    		} catch (IOException e)
    		{
    			e.printStackTrace();
    			ToastUtils.showToast("getBody IOException");
    			// A read failure fails the request, which reaches the error listener, rather than
    			// sending the bytes written so far.
    			throw new IllegalStateException(e);
    		} 
    	}
    	
        return bos.toByteArray();
    }
    
    @Override
    public Request.Priority getPriority()
    {
        return priority;
    }
}
