package com.galvorix.mobile.yoomath.net.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Sizes each entry by its bitmap's bytes, so the limit is in bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

    final ImageCache owner;

    BitmapLruCache(ImageCache owner, int maxBytes) {
        super(maxBytes);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Example: a bitmap 100 pixels tall with 400 bytes per row counts as 40,000 bytes.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
