/*
 * Adapts Volley's HttpStack to an injected Apache HttpClient. performRequest has createRequest
 * turn the Volley request into the matching Apache request, adds a User-Agent and then the
 * caller's and the request's headers, sets timeouts on that request, and executes it. The raw
 * response goes back to Volley, and on status 200 NetworkManager is also given the response to
 * save its cookies. Subclasses can adjust the request in prepareRequest just before it is sent.
 */
package com.galvorix.mobile.yoomath.net.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.util.DeviceUtil;
import com.galvorix.mobile.yoomath.util.Logger;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class VolleyHttpStack implements HttpStack {
    private HttpClient client = null;
    private static final String TAG = VolleyHttpStack.class.getSimpleName();

    public VolleyHttpStack(HttpClient client) {
        this.client = client;
    }

    /**
     * Builds a browser-style User-Agent from the Android release, the default locale's language
     * and the device model, then appends "appVersion/" and the app's version name, for example
     * "...Mobile Safari/533.1;appVersion/1.2". It is rebuilt and logged on every request.
     */
    private String getUserAgent() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("Mozilla/5.0(")
                .append("Linux; U; Android ").append(android.os.Build.VERSION.RELEASE).append("; ")
                .append(Locale.getDefault().getLanguage()).append("; ")
                .append(android.os.Build.MODEL)
                .append(") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1;")
        ;
        buffer.append("appVersion/").append(DeviceUtil.getVersionName(YooMathApplication.getInstance().getApplicationContext()));
        Logger.logMessage(TAG, buffer.toString());
        return buffer.toString();
    }

    /**
     * Only a non-null body becomes an entity, so a POST or PUT without one goes out with no entity
     * but still carries the Content-Type header set in createRequest.
     */
    private static void setEntityIfPresent(HttpEntityEnclosingRequestBase entityRequest, Request<?> request)
            throws AuthFailureError {
        byte[] body = request.getBody();
        if (body != null) {
            HttpEntity entity = new ByteArrayEntity(body);
            entityRequest.setEntity(entity);
        }
    }

    /**
     * setHeader replaces an earlier header of the same name, so the order of the calls in
     * performRequest decides which value wins.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        Iterator<Entry<String, String>> it = headers.entrySet().iterator();
        Entry<String, String> entry;
        while (it.hasNext()) {
            entry = it.next();
            httpRequest.setHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Runs after all headers are set and before the timeouts are applied and the request is
     * executed.
     */
    protected void prepareRequest(HttpUriRequest request) {
        // no-op by default
    }

    /**
     * additionalHeaders is not read here, because performRequest adds the headers. A method value
     * not listed below throws IllegalStateException.
     */
    static HttpUriRequest createRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        HttpUriRequest httpRequest;

        switch (request.getMethod()) {
            // This legacy method uses getPostBody and getPostBodyContentType, unlike POST and PUT
            // below, which use getBody and getBodyContentType.
            case Request.Method.DEPRECATED_GET_OR_POST:
                // A request with a null body is sent as a GET.
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    postRequest.addHeader(HTTP.CONTENT_TYPE, request.getPostBodyContentType());
                    HttpEntity entity = new ByteArrayEntity(postBody);
                    postRequest.setEntity(entity);
                    httpRequest = postRequest;
                } else {
                    httpRequest = new HttpGet(request.getUrl());
                }
                break;
            case Request.Method.GET:
                httpRequest = new HttpGet(request.getUrl());
                break;
            case Request.Method.DELETE:
                httpRequest = new HttpDelete(request.getUrl());
                break;
            case Request.Method.POST:
                httpRequest = new HttpPost(request.getUrl());
                httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                setEntityIfPresent((HttpPost) httpRequest, request);
                break;
            case Request.Method.PUT:
                httpRequest = new HttpPut(request.getUrl());
                httpRequest.addHeader(HTTP.CONTENT_TYPE, request.getBodyContentType());
                setEntityIfPresent((HttpPut) httpRequest, request);
                break;
            default:
                throw new IllegalStateException("Unknown request method.");
        }

        return httpRequest;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createRequest(request, additionalHeaders);
        // Set before the header maps, so a User-Agent entry in either map replaces this value.
        httpRequest.addHeader("User-Agent", getUserAgent());
        addHeaders(httpRequest, additionalHeaders);
        // The request's own headers go last, so they override a same-named entry from
        // additionalHeaders.
        addHeaders(httpRequest, request.getHeaders());
        prepareRequest(httpRequest);

        HttpParams params = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // The connect timeout is fixed at 30 seconds, while the read timeout follows the request's
        // getTimeoutMs. Both are set on this request's params, not on the shared client.
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
        HttpConnectionParams.setSoTimeout(params, timeoutMs);

        HttpResponse response = client.execute(httpRequest);

        // 保存cookie
        if (response.getStatusLine().getStatusCode() == 200) {
            NetworkManager.getInstance().saveCookies(response);
        }
        return response;
    }
}
