/*
 * Builds Apache HttpClient instances for the app's network layer. A scheme registry sends http to
 * plain sockets on port 80 and https to the app's SslSocketFactory on 443. Shared default
 * parameters set timeouts and the buffer size, and a proxy is chosen from the current APN. Each
 * call returns a new client with its own thread-safe connection manager, so reusing one client is
 * what lets requests share pooled connections.
 */
package com.galvorix.mobile.yoomath.net.http;

import android.text.TextUtils;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.net.ssl.SslSocketFactory;
import com.galvorix.mobile.yoomath.util.DeviceUtil;

import org.apache.http.HttpHost;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientFactory {
    private static final HttpParams createDefaultParams() {
        HttpParams params = new BasicHttpParams();
        // With stale checking off, a pooled connection is reused without first being probed, which
        // saves that check's delay on each request.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
        HttpConnectionParams.setSoTimeout(params, 30 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        // This 10-second limit bounds how long a request waits to get a connection from the
        // manager, separate from the 30-second connect and read timeouts above.
        ConnManagerParams.setTimeout(params, 10 * 1000);
        return params;
    }

    public static final DefaultHttpClient createHttpClient() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
        schemeRegistry.register(new Scheme("http", plainSocketFactory, 80));
        schemeRegistry.register(new Scheme("https", new SslSocketFactory(), 443));

        HttpParams params = HttpClientFactory.createDefaultParams();
        HttpClientParams.setRedirecting(params, true);
        HttpClientParams.setCookiePolicy(params, CookiePolicy.BROWSER_COMPATIBILITY);
        HttpProtocolParams.setUseExpectContinue(params, false);

        // WAP代理
        String host = DeviceUtil.getApnProxy(YooMathApplication.getInstance());
        // getApnProxy returns a host only for a WAP APN on a mobile network, and then every
        // request goes through that host on port 80. Otherwise the proxy parameter is set to null
        // so connections go direct.
        if (!TextUtils.isEmpty(host)) {
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(host, 80));
        } else {
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
        }

        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(manager, params);
    }
}
