/*
 * A singleton relay that passes human detection status replies to the one HumanDetectionInterface
 * last registered, and drops them when none is registered.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.HumanDetectionInterface;

/**
 * Holds the screen registered for human detection replies and hands each reply from the device layer to it.
 */
public class HumanDetectionCallback implements HumanDetectionInterface {
	private static HumanDetectionCallback instance;
	private volatile HumanDetectionInterface mCallback;

	public static synchronized HumanDetectionCallback getInstance() {
		if (instance == null) {
			instance = new HumanDetectionCallback();
		}
		return instance;
	}

	public void setCallback(HumanDetectionInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getHumanDetectionStatus(boolean result) {
		// Read once, so a concurrent setCallback(null) cannot cause a NullPointerException between
		// the check and the call.
		HumanDetectionInterface l = mCallback;
		if (l != null) {
			l.getHumanDetectionStatus(result);
		}
	}
}
