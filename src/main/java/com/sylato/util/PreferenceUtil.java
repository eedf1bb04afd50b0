/*
 * A lazily created single instance wraps one SharedPreferences file. getInstance opens the file
 * only once the application object exists, and reads and writes need sp to be open. Writes use
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.sylato.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylato.MyActivityMix_UbiaApplication;

/**
 * The app's settings store, kept in SharedPreferences so values survive restarts. getInstance
 * opens it with the application context; init does the same with a given context. Missing keys
 * read as "", 0 or false unless a default is given.
 */
public class PreferenceUtil {
	/**
	 * The name of the stored file; changing it leaves values saved earlier behind in the old file.
	 */
	private static final String PREFERENCE_NAME = "ubia_preference";
	private static PreferenceUtil instance;
	private SharedPreferences sp;

	private PreferenceUtil() {
	}

	public static synchronized PreferenceUtil getInstance() {
		if (instance == null) {
			instance = new PreferenceUtil();
		}
		// Retried on every call until the application object is available.
		if (instance.sp == null && MyActivityMix_UbiaApplication.getInstance() != null) {
			instance.init(MyActivityMix_UbiaApplication.getInstance());
		}
		return instance;
	}

	public void init(Context context) {
		// The application context keeps the store from holding on to an activity; MODE_PRIVATE
		// limits the file to this app.
		sp = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		// A key that holds a value of another type makes SharedPreferences throw
		// ClassCastException.
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// apply returns at once and later reads see the value straight away, but the disk write
		// happens afterwards.
		sp.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public long getLong(String key) {
		// There is no default overload, so a missing key reads as 0.
		return sp.getLong(key, 0L);
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public void remove(String key) {
		sp.edit().remove(key).apply();
	}
}
