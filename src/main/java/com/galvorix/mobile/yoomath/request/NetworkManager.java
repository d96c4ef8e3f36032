/*
 * Singleton that owns the app's Volley request queue, an image loader with a small bitmap cache
 * and the Apache HTTP client behind them. Requests are tagged on enqueue so they can be cancelled
 * by tag. Cookie handling depends on a flag that each request sets: saveCookies copies Cookie
 * entries from Set-Cookie headers into the client's cookie store unless a session cookie is
 * already present, and clearCookies empties that store when user data is cleared.
 */
package com.galvorix.mobile.yoomath.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.net.http.HttpClientFactory;
import com.galvorix.mobile.yoomath.net.http.VolleyHttpStack;
import com.galvorix.mobile.yoomath.util.Logger;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie2;

/**
 * 网络请求管理
 */
public class NetworkManager {
    private static NetworkManager instance;

    public static final String TAG = NetworkManager.class.getSimpleName();

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Null until getRequestQueue first runs; clearCookies checks for that case.
     */
    private static DefaultHttpClient httpClient;
    private boolean cookieEnabled = false;
    private CookieStore cookieStore;

    private NetworkManager() {
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue,
                new BitmapLruCache(this));
    }

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
            // Turns on Volley's debug logging once, when the first instance is made.
            VolleyLog.DEBUG = true; //输出Volley日志
        }
        return instance;
    }
    
    private void applyCookieStore(CookieStore cookieStore) {
    	if (cookieStore != null) {
    		httpClient.setCookieStore(cookieStore);
    	}
    }
    
    private boolean hasSessionCookie() {

    	// Also overwrites the cookieStore field, which saveCookies reuses.
    	cookieStore = httpClient.getCookieStore();
		if (cookieStore == null) {
			return false;
    	}
    	
		String sessionToken = null;
		
		List<Cookie> cookies = cookieStore.getCookies();
		// If several cookies are named masCookie, the last one in the list decides.
		for (Cookie cookie : cookies) {
			if ("masCookie".equals(cookie.getName())) {
				sessionToken = cookie.getValue();
			}
		}

		// A masCookie with an empty value counts as absent.
		return !TextUtils.isEmpty(sessionToken);
    }
    
    private String getCookieDomain() {

    	cookieStore = httpClient.getCookieStore();

		String domain = null;
		List<Cookie> cookies = cookieStore.getCookies();
		for (Cookie cookie : cookies) {
			// Only the first cookie's domain is taken; with an empty store the result is null.
			if (domain == null) {
				domain = cookie.getDomain();
				Logger.logMessage("domain", "domain=" + domain);
				break;
			}

		}

		return domain;
    }

    public <T> void addToQueue(Request<T> request, Object tag, boolean shouldCache) {
        request.setTag(tag);
        request.setShouldCache(shouldCache);
        getRequestQueue().add(request);
    }

    public void cancel(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
    
    public void setCookieEnabled(boolean enabled) {
    	cookieEnabled = enabled;
    }    

    public RequestQueue getRequestQueue() {
        // Built lazily with a new client, so the application instance must already exist.
        if (requestQueue == null) {
        	httpClient = HttpClientFactory.createHttpClient();
        	requestQueue = Volley.newRequestQueue(YooMathApplication.getInstance(), new VolleyHttpStack(httpClient));
        }
        return requestQueue;
    }

    public void clearCookies() {
    	if (httpClient != null) {
    		cookieStore = httpClient.getCookieStore();
    		if (cookieStore != null) {
    	    	httpClient.getCookieStore().clear();
    		}
    	}
    }
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void saveCookies(HttpResponse response) {

    	// Nothing is saved unless a request turned cookies on, and nothing is saved once a
    	// masCookie session cookie is stored.
    	if (!cookieEnabled) {
    		return;
    	}
    	if(hasSessionCookie()) {
    		return;
    	}
    	Header[] headers = response.getHeaders("Set-Cookie");
    	if (headers == null) {
    		return;
    	}
        cookieStore = httpClient.getCookieStore();
    	for (int i=0; i<headers.length; i++) {
    		String header = headers[i].getValue();
    		if (header == null) {
    			continue;
    		}
    		
    		// For example, "Cookie=abc; Path=/" splits into "Cookie=abc" and " Path=/"; only the
    		// first segment has the key Cookie, so one cookie named Cookie with value abc is added
    		// and Path is ignored.
    		String[] segments = header.split(";");
    		BasicClientCookie2 cookie2 = null;
    		for (int j=0; j<segments.length; j++) {
    			// With "a=b=c", "b=c" is the value.
    			String[] pair = segments[j].split("=", 2);
    			String key = pair[0].trim();
    			String value = "";
    			
    			if (pair.length > 1) {
    				value = pair[1].trim();
    			}

				if ("Cookie".equals(key)) {
    				cookie2 = new BasicClientCookie2(key, value);
    				// The domain comes from the first cookie already stored; if the store was
    				// empty, the new cookie gets no domain.
    				if (getCookieDomain() != null) {
    					cookie2.setDomain(getCookieDomain());
    				}
    				cookieStore.addCookie(cookie2);
    				Logger.logMessage("cookie", key);
    			}
    		}
    	}

    	// Sets the store back on the client, which already holds it because it came from
    	// getCookieStore.
    	applyCookieStore(cookieStore);
    }
    
}
