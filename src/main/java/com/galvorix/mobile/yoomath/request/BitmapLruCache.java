package com.galvorix.mobile.yoomath.request;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Backs Volley's ImageLoader with an in-memory LRU map from request keys to bitmaps.
 */
class BitmapLruCache implements ImageLoader.ImageCache {

    final NetworkManager manager;
    private final LruCache<String, Bitmap> cache;

    BitmapLruCache(NetworkManager manager) {
        this.manager = manager;
        // LruCache counts each entry as one unless sizeOf is overridden, so this holds 20 bitmaps
        // whatever their byte size, and adding a 21st evicts the least recently used one.
        cache = new LruCache<String, Bitmap>(20);
    }

    @Override
    public Bitmap getBitmap(String s) {
        return cache.get(s);
    }

    @Override
    public void putBitmap(String s, Bitmap bitmap) {
        cache.put(s, bitmap);
    }
}
