package com.galvorix.mobile.yoomath.util;

/**
 * The logging methods are no-ops; only tag building is implemented.
 */
public class Logger {
	/**
	 * The log tag prefix length
	 */
	private static final int prefixLength = "YOO_".length();

	/**
	 * Gets the TAG to use on any logging within the caller's class. <br/>
	 * The recommended way of using this is as follows:<br/>
	 * 
	 * <pre>
	 * <code>Logger.getTag(object.getClass());</code>
	 * </pre>
	 */
	public static String getTag(Class<?> clazz) {
		return buildTag(clazz.getSimpleName());
	}

	public static void logThrowable(Throwable t) {
	}

	public static void logError(Class<?> type, Throwable t) {
	}

	public static void logInfo(String message) {
	}

	public static void logMessage(String tag, String format) {
	}

	public static void logWarning(String tag, String message) {

	}

	public static void logVerbose(String tag, String message) {
	}

	public static String buildTag(String base) {
		// Android log tags are limited to 23 characters. Names longer than 19 are cut to 18, so a
		// 25-character name gives a 22-character tag.
		if (base.length() > (23 - prefixLength)) {
			return "YOO_" + base.substring(0, (23 - prefixLength) - 1);
		} else {
			return "YOO_" + base;
		}
	}
}
