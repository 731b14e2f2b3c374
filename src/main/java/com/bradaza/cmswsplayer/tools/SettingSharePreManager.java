/*
 * Keeps simple key/value settings in one private SharedPreferences file held in a static field.
 * init must run once with a Context before any write, getValue or remove call, because those use
 * the field directly and throw NullPointerException while it is still null.
 */
package com.bradaza.cmswsplayer.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingSharePreManager {
	private static SharedPreferences sharedPreferences;
	private static final String SHARE_PREFERENCE_KEY = "SHARE_PREFERENCE";

	public static void init(Context context) {
		// Later init calls are ignored, so the first Context passed is the one kept.
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCE_KEY, Context.MODE_PRIVATE);
		}
	}

	public static void write(String key, String value) {
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// read right after sees the new value.
		sharedPreferences.edit().putString(key, value).apply();
	}

	public static void write(String key, int value) {
		sharedPreferences.edit().putInt(key, value).apply();
	}

	public static void write(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).apply();
	}

	public static void write(String key, float value) {
		sharedPreferences.edit().putFloat(key, value).apply();
	}

	public static void write(String key, long value) {
		sharedPreferences.edit().putLong(key, value).apply();
	}

	public static String getValue(String key, String defaultValue) {
		return sharedPreferences.getString(key, defaultValue);
	}

	/**
	 * The stored float comes back boxed as a Float.
	 */
	public static Float getValue(String key, float defaultValue) {
		return sharedPreferences.getFloat(key, defaultValue);
	}

	public static Long getValue(String key, long defaultValue) {
		return sharedPreferences.getLong(key, defaultValue);
	}

	public static int getValue(String key, int defaultValue) {
		return sharedPreferences.getInt(key, defaultValue);
	}

	public static boolean getValue(String key, boolean defaultValue) {
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	public static void remove(String key) {
		// Removing a key that was never written does nothing.
		sharedPreferences.edit().remove(key).apply();
	}
}
