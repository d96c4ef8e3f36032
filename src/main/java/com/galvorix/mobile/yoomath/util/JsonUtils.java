package com.galvorix.mobile.yoomath.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * The method to get int value in Json, return -1 if the property not exist.
	 */
	public static int optInt(JSONObject jsonObject, String key) throws JSONException {
		int intVal = -1;
		// A stored -1 cannot be told apart from a missing key. A present non-numeric value throws
		// JSONException.
		if (jsonObject.has(key)) {
			intVal = jsonObject.getInt(key);
		}
		return intVal;
	}

	/**
	 * The method to get String value in Json, return null if the property not exist.
	 */
	public static String optString(JSONObject jsonObject, String key) throws JSONException {
		String stringVal = null;
		if (jsonObject.has(key)) {
			stringVal = jsonObject.getString(key);
		}
		return stringVal;
	}
}
