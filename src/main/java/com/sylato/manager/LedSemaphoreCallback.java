/*
 * A singleton relay that passes status LED replies to the one LedSemaphoreInterface last
 * registered, dropping them when none is set.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.LedSemaphoreInterface;

/**
 * Holds the screen registered for status LED replies and hands each reply from the device layer to it.
 */
public class LedSemaphoreCallback implements LedSemaphoreInterface {
	private static LedSemaphoreCallback instance;
	private volatile LedSemaphoreInterface mCallback;

	public static synchronized LedSemaphoreCallback getInstance() {
		if (instance == null) {
			instance = new LedSemaphoreCallback();
		}
		return instance;
	}

	public void setCallback(LedSemaphoreInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getLedSemaphoreStatus(boolean success) {
		// Copied to a local so a concurrent unregister cannot cause a NullPointerException between
		// the check and the call.
		LedSemaphoreInterface l = mCallback;
		if (l != null) {
			l.getLedSemaphoreStatus(success);
		}
	}
}
