package com.galvorix.mobile.yoomath.util;

import android.app.Activity;
import android.graphics.Bitmap;

public class BitmapUtils {
	/**
	 * Scales the bitmap to the screen width, keeping its aspect ratio.
	 */
	public static Bitmap scaleToScreen(Bitmap bitmap, Activity activity) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// Multiplies before dividing to keep the ratio; a 400x300 bitmap on a 1080 px screen gives
		// height 810, and never less than 1.
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
