/*
 * Wraps the private "common" SharedPreferences file behind typed getters and putters. The instance
 * is created eagerly when the class loads, so YooMathApplication.getInstance() must already return
 * the application by the first use. Each putter opens its own editor and commits one key
 * synchronously before returning.
 */
package com.galvorix.mobile.yoomath.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.galvorix.mobile.yoomath.YooMathApplication;

public class AppPreferences {
    private SharedPreferences preferences;
    /**
     * Built at class initialisation, so the null check in getInstance only matters if this
     * construction left the field null.
     */
    private static AppPreferences instance = new AppPreferences();

    private AppPreferences() {
        preferences = YooMathApplication.getInstance().getSharedPreferences("common",Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }

        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
    
    /**
     * The stored long is boxed into a Long on return.
     */
    public Long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
    
    public String getString(String key,String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * The value is unboxed for Editor.putLong, so it must not be null.
     */
    public void putLong(String key, Long value) {
        Editor editor = preferences.edit();
        editor.putLong(key, value);
        // commit writes to disk on the calling thread and returns only after the write completes.
        editor.commit();
    }

    public void putInt(String key, int value) {
        Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    public void putString(String key, String value) {
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
