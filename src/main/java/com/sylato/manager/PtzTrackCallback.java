/*
 * Forwards the PTZ tracking set result to the single PtzTrackInterface registered through
 * setCallback; nothing is stored besides that listener.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.PtzTrackInterface;

/**
 * Holds the screen registered for PTZ tracking replies and hands each reply from the device layer to it.
 */
public class PtzTrackCallback implements PtzTrackInterface {
	private static PtzTrackCallback instance;
	private volatile PtzTrackInterface mCallback;

	public static synchronized PtzTrackCallback getInstance() {
		if (instance == null) {
			instance = new PtzTrackCallback();
		}
		return instance;
	}

	public void setCallback(PtzTrackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setPtzTrackStatus(boolean success) {
		// With no listener set, the result is lost; it is not held for a later registration.
		PtzTrackInterface l = mCallback;
		if (l != null) {
			l.setPtzTrackStatus(success);
		}
	}
}
