/*
 * Supplies Volley's ImageLoader with one process-wide in-memory bitmap store keyed by URL.
 * getInstance creates the single instance under a static lock, and both cache methods read and
 * write the same LruCache, so every loader given this instance shares its entries.
 */
package com.galvorix.mobile.yoomath.net.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class ImageCache implements ImageLoader.ImageCache {
    private static Object lock = new Object();
    private static ImageCache instance = null;

    private ImageCache() {
    }

    public static ImageCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ImageCache();
            }
        }
        return instance;
    }

    private LruCache<String, Bitmap> cache = new BitmapLruCache(this, 10 * 1024 * 1024);

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
