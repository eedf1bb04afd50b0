/*
 * Forwards privacy mode set and get results, each tagged with a UID, to the one
 * PrivacyModeInterface set through setCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.PrivacyModeInterface;

/**
 * Holds the screen registered for privacy mode replies and hands each reply from the device layer to it.
 */
public class PrivacyModeCallback implements PrivacyModeInterface {
	private static PrivacyModeCallback instance;
	private volatile PrivacyModeInterface mCallback;

	public static synchronized PrivacyModeCallback getInstance() {
		if (instance == null) {
			instance = new PrivacyModeCallback();
		}
		return instance;
	}

	public void setCallback(PrivacyModeInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setPrivateModeCallback(String UID, boolean isOK) {
		// Reads the listener once, so the check and the call see the same object.
		PrivacyModeInterface l = mCallback;
		if (l != null) {
			l.setPrivateModeCallback(UID, isOK);
		}
	}

	@Override
	public void getPrivateModeCallback(String UID, boolean isOK, int result) {
		// result is forwarded even when isOK is false; this class does not inspect it.
		PrivacyModeInterface l = mCallback;
		if (l != null) {
			l.getPrivateModeCallback(UID, isOK, result);
		}
	}
}
