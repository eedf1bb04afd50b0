/*
 * A singleton relay that forwards PTZ zoom values and PTZ control results to the single
 * LiveAboutInterface last registered; with none registered, the replies are dropped.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.LiveAboutInterface;

/**
 * Holds the screen registered for PTZ and zoom replies and hands each reply from the device layer to it.
 */
public class LiveAboutCallback implements LiveAboutInterface {
	private static LiveAboutCallback instance;
	private volatile LiveAboutInterface mCallback;

	public static synchronized LiveAboutCallback getInstance() {
		if (instance == null) {
			instance = new LiveAboutCallback();
		}
		return instance;
	}

	public void setCallback(LiveAboutInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getPtzZoomValue(String mUID, int ptzZoomValue) {
		// Read once into a local, so the check and the call use the same listener.
		LiveAboutInterface l = mCallback;
		if (l != null) {
			l.getPtzZoomValue(mUID, ptzZoomValue);
		}
	}

	@Override
	public void controlPtz(boolean success) {
		LiveAboutInterface l = mCallback;
		if (l != null) {
			l.controlPtz(success);
		}
	}
}
