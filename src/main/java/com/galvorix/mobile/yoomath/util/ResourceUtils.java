/*
 * Reads colors, strings, formatted strings and bitmaps from the application's resources through
 * YooMathApplication.getInstance(), so callers need no Context. Every method requires that
 * application instance to exist.
 */
package com.galvorix.mobile.yoomath.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvorix.mobile.yoomath.YooMathApplication;

public class ResourceUtils {
	public static int getColor(int resId) {
		return YooMathApplication.getInstance().getResources().getColor(resId);
	}

	public static String getFormattedString(int resId, Object... formatArgs) {
		// The format arguments are applied to the resource string as String.format placeholders.
		return YooMathApplication.getInstance().getResources().getString(resId, formatArgs);
	}

	public static String getString(int resId) {
		return YooMathApplication.getInstance().getResources().getString(resId);
	}

	public static Bitmap decodeBitmapResource(int resId) {
		return BitmapFactory.decodeResource(YooMathApplication.getInstance().getResources(), resId);
	}
}
