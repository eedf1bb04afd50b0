/*
 * Stores booleans in the private preferences file "sp_0604".
 */
package com.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the module's preferences.
 */
public class Class_0604_SpUtil {
	private static final String NAME = "sp_0604";

	public static void putValue(Context context, String key, boolean value) {
		// apply writes in the background, yet a later getValue in this process already sees the
		// new value.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

	public static boolean getValue(Context context, String key, boolean def) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// def is returned when the key was never stored.
		return sp.getBoolean(key, def);
	}
}
