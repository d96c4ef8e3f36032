/*
 * Parses and formats dates as text using shared SimpleDateFormat instances in the default time
 * zone. Every public method is static synchronized on the class, so only one thread uses the
 * shared formatters at a time. Parsing yields epoch milliseconds, and formatting takes them.
 */
package com.galvorix.mobile.yoomath.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
	/**
	 * SimpleDateFormat keeps mutable state, so these shared instances are used only inside the
	 * synchronized methods below.
	 */
	static SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd");
	static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	@SuppressWarnings("unused")
	static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	@SuppressWarnings("unused")
	static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	@SuppressWarnings("unused")
	static SimpleDateFormat minSecFormat = new SimpleDateFormat("mm:ss");
	@SuppressWarnings("unused")
	static SimpleDateFormat timeSecFormat = new SimpleDateFormat("HH:mm:ss");

	/**
	 * Uses its own formatter rather than the shared one. The result is local midnight of the
	 * parsed day, and unparseable text returns 0, which callers cannot tell apart from the epoch.
	 */
	public static synchronized long parseDate(String value) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return formatter.parse(value).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Returns the current time in the format yyyy-MM-dd HH:mm:ss.
	 */
	public static synchronized String nowDateTime() {
		Date dt = new Date();
		return dateTimeFormat.format(dt);
	}

	public static synchronized String formatDateTime(long timesMillis) {
		// DateFormat.format(Object) accepts the long as a Number and treats it as epoch
		// milliseconds.
		return dateTimeFormat.format(timesMillis);
	}

	public static synchronized String formatDateMinute(long timesMillis) {
		// Same as formatDateTime but drops the seconds.
		return minuteFormat.format(timesMillis);
	}

	public static synchronized String formatDate(long timesMillis) {
		return dateOnlyFormat.format(timesMillis);
	}
}
