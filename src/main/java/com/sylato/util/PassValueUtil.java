/*
 * A process-wide map guarded by the class lock; values stay until they are overwritten and are
 * lost when the process ends.
 */
package com.sylato.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a value from one screen to the next within the running app (e.g. the soft-AP SSID chosen
 * on the reset screen to the configure screens).
 */
public class PassValueUtil {
	private static final Map<String, Object> values = new HashMap<String, Object>();

	public static synchronized void putValue(String key, Object value) {
		values.put(key, value);
	}

	/** The value last put under key, or null. */
	public static synchronized Object getValue(String key) {
		// Reading does not remove the value, so later screens can read it too.
		return values.get(key);
	}
}
