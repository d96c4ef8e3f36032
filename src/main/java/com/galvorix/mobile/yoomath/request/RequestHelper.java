/*
 * Binds a tag to requests so they can be queued through NetworkManager and later cancelled
 * together by that tag.
 */
package com.galvorix.mobile.yoomath.request;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.galvorix.mobile.yoomath.util.Logger;

import org.json.JSONObject;

public class RequestHelper {

    private String tag;

    public RequestHelper(String tag) {
        this.tag = tag;
    }

    public void cancel() {
        NetworkManager.getInstance().cancel(tag);
    }
    
    /**
     * The helper's own tag labels the log line, while the tag argument is what the queue stores;
     * send passes the helper's tag, so cancel reaches those requests.
     */
    public <T> void enqueue(Request<T> request, Object tag, boolean shouldCache) {
        String url = request.getUrl(); 
        Logger.logMessage(this.tag, url);
        NetworkManager.getInstance().addToQueue(request, tag, shouldCache);
    }

    public void send(JsonRequest<JSONObject> request) {
    	// Responses are not cached by default.
    	send(request, false);
    }
    
    public void send(JsonRequest<JSONObject> request, boolean shouldCache) {
    	
        enqueue(request, tag, shouldCache);
    }
    
    public void setCookieEnabled(boolean enabled) {
    	NetworkManager.getInstance().setCookieEnabled(enabled);
    }
}
