/*
 * Forwards finger registration results to the one RegistFingerLockIDInterface set through
 * setCallback, with type passed through as received.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.RegistFingerLockIDInterface;

/**
 * Holds the screen registered for finger registration replies and hands each reply from the device layer to it.
 */
public class RegistFingerLockUserIDCallback implements RegistFingerLockIDInterface {
	private static RegistFingerLockUserIDCallback instance;
	private volatile RegistFingerLockIDInterface mCallback;

	public static synchronized RegistFingerLockUserIDCallback getInstance() {
		if (instance == null) {
			instance = new RegistFingerLockUserIDCallback();
		}
		return instance;
	}

	public void setCallback(RegistFingerLockIDInterface callback) {
		mCallback = callback;
	}

	@Override
	public void registType(int type) {
		// If no listener is registered, the type is dropped, and a screen that registers
		// afterwards will not receive it.
		RegistFingerLockIDInterface l = mCallback;
		if (l != null) {
			l.registType(type);
		}
	}
}
