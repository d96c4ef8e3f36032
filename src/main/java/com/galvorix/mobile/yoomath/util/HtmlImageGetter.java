/*
 * Supplies images for Html.fromHtml text in a TextView. Each image request gets a LoadingDrawable
 * at once: a cached bitmap is swapped in straight away, and otherwise Volley's ImageLoader fetches
 * it and an ImageLoadListener swaps in the result or an error icon later. After any swap, refresh
 * re-sets the text so the TextView and the optional outer view lay out again at the new image
 * size.
 */
package com.galvorix.mobile.yoomath.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.net.cache.ImageCache;
import com.galvorix.mobile.yoomath.ui.view.LoadingDrawable;

public class HtmlImageGetter implements Html.ImageGetter {
	private TextView textView;
	private View refreshView;
	/**
	 * Package-private so ImageLoadListener can use it to scale downloaded bitmaps to the screen.
	 */
	Activity activity;

	public HtmlImageGetter(TextView textView, Activity activity) {
		// No outer view, so refresh only touches the TextView.
		this(textView, activity, null);
	}

	/**
	 * refreshView：图片加载后需要一并刷新的外层View，可为null
	 */
	public HtmlImageGetter(TextView textView, Activity activity, View refreshView) {
		this.textView = textView;
		this.activity = activity;
		this.refreshView = refreshView;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Refresh the view every time an image is requested.
		textView.invalidate();

		// Use the loading drawable as the default placeholder.
		LoadingDrawable loadingDrawable = new LoadingDrawable();

		// The setBounds should be done here before the async.
		loadingDrawable.setBounds(0, 0, loadingDrawable.placeholder.getWidth(), loadingDrawable.placeholder.getHeight());
		// An empty or null source skips both cache and network and keeps the loading placeholder.
		if (!TextUtils.isEmpty(source)) {
			ImageCache imageCache = ImageCache.getInstance();
			if (imageCache != null && imageCache.getBitmap(source) != null) {
				// The cache is queried twice here, and this second result is the bitmap actually
				// shown.
				loadingDrawable.placeholder = imageCache.getBitmap(source);
				loadingDrawable.setBounds(0, 0, loadingDrawable.placeholder.getWidth(), loadingDrawable.placeholder.getHeight());
				// The span takes its size from the bounds when it is built, so the text is reset
				// to re-measure with the cached bitmap's size.
				refresh();
			} else {
				try {
					// The listener keeps this getter and the drawable so it can update that same
					// drawable when the response arrives.
					NetworkManager.getInstance().getImageLoader().get(source, new ImageLoadListener(this, loadingDrawable));
				} catch (Exception ex) {
					// A failure to start the request only logs, and the loading placeholder stays.
					Logger.logThrowable(ex);
				}
			}
		}

		return loadingDrawable;
	}

	/**
	 * The fallback bitmap shown when no image can be loaded.
	 */
	final Bitmap createPlaceholder() {
		return BitmapFactory.decodeResource(this.textView.getResources(), R.drawable.icon_noimage);
	}

	/**
	 * 刷新TextView及外层View，使其按图片尺寸重新布局
	 */
	final void refresh() {
		this.textView.requestLayout();
		this.textView.invalidate();
		// Setting the same text again makes Html spans re-read their drawables' bounds; invalidate
		// alone would keep the old size.
		this.textView.setText(this.textView.getText());
		if (this.refreshView != null) {
			this.refreshView.requestLayout();
			this.refreshView.invalidate();
		}
	}
}
