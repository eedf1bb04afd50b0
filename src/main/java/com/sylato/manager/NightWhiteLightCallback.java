/*
 * A singleton relay that forwards night white light status replies to the one
 * NightWhiteLightInterface last registered; with none registered, the replies are dropped.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.NightWhiteLightInterface;

/**
 * Holds the screen registered for night white light replies and hands each reply from the device layer to it.
 */
public class NightWhiteLightCallback implements NightWhiteLightInterface {
	private static NightWhiteLightCallback instance;
	private volatile NightWhiteLightInterface mCallback;

	public static synchronized NightWhiteLightCallback getInstance() {
		if (instance == null) {
			instance = new NightWhiteLightCallback();
		}
		return instance;
	}

	public void setCallback(NightWhiteLightInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getNightWhiteLightStatus(boolean success) {
		// Read once, so the listener cannot be nulled by another thread between the check and the
		// call.
		NightWhiteLightInterface l = mCallback;
		if (l != null) {
			l.getNightWhiteLightStatus(success);
		}
	}
}
