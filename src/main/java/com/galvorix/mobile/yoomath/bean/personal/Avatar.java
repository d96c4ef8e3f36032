package com.galvorix.mobile.yoomath.bean.personal;

import java.io.Serializable;

/**
 * An uploaded avatar: its file id, its URL and the URL of its thumbnail.
 */
public class Avatar implements Serializable {
    /**
     * All three are null until set, and none is derived from another here.
     */
    private String id;
    private String url;
    private String webThumbUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returned as stored, with no fallback to url.
     */
    public String getWebThumbUrl() {
        return webThumbUrl;
    }

    public void setWebThumbUrl(String webThumbUrl) {
        this.webThumbUrl = webThumbUrl;
    }
}
