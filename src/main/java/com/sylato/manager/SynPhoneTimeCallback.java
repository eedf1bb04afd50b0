/*
 * Forwards the phone-time sync result to the one SynPhoneTimeInterface set through setCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.SynPhoneTimeInterface;

/**
 * Holds the screen registered for time sync replies and hands each reply from the device layer to it.
 */
public class SynPhoneTimeCallback implements SynPhoneTimeInterface {
	private static SynPhoneTimeCallback instance;
	private volatile SynPhoneTimeInterface mCallback;

	public static synchronized SynPhoneTimeCallback getInstance() {
		if (instance == null) {
			instance = new SynPhoneTimeCallback();
		}
		return instance;
	}

	public void setCallback(SynPhoneTimeInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setSynPhoneTimeCallback(boolean result) {
		// A result that arrives with no listener set is dropped; the local copy keeps the check
		// and the call on one object.
		SynPhoneTimeInterface l = mCallback;
		if (l != null) {
			l.setSynPhoneTimeCallback(result);
		}
	}
}
