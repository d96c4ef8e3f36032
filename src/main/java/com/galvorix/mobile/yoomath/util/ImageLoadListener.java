/*
 * Receives Volley ImageLoader callbacks for one LoadingDrawable handed out by HtmlImageGetter. It
 * replaces the drawable's bitmap with the scaled download or the fallback icon, resizes the bounds
 * to match, and asks the getter to re-lay out the text.
 */
package com.galvorix.mobile.yoomath.util;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.galvorix.mobile.yoomath.ui.view.LoadingDrawable;

class ImageLoadListener implements ImageLoader.ImageListener {
	final LoadingDrawable drawable;
	final HtmlImageGetter outer;

	ImageLoadListener(HtmlImageGetter outer, LoadingDrawable drawable) {
		this.outer = outer;
		this.drawable = drawable;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A failed load shows the fallback icon at its own size.
		drawable.placeholder = outer.createPlaceholder();
		drawable.setBounds(0, 0, drawable.placeholder.getWidth(), drawable.placeholder.getHeight());
		outer.refresh();
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
		Bitmap pic = response.getBitmap();
		// A null bitmap with immediate true is the synchronous reply before the load finishes, so
		// the placeholder stays and a later call delivers the result.
		if (pic != null) {
			pic = BitmapUtils.scaleToScreen(pic, outer.activity);
			drawable.placeholder = pic;
		} else if (!immediate) {
			// The immediate reply of an image not yet loaded keeps the loading placeholder.
			drawable.placeholder = outer.createPlaceholder();
		}
		// Runs in every branch, so even an unchanged placeholder triggers a relayout.
		drawable.setBounds(0, 0, drawable.placeholder.getWidth(), drawable.placeholder.getHeight());
		outer.refresh();
	}
}
