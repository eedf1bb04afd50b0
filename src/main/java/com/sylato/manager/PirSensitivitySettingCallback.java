/*
 * Forwards the PIR status read result to the one PirSensitivitySettingInterface set through
 * setCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.PirSensitivitySettingInterface;

/**
 * Holds the screen registered for PIR sensitivity replies and hands each reply from the device layer to it.
 */
public class PirSensitivitySettingCallback implements PirSensitivitySettingInterface {
	private static PirSensitivitySettingCallback instance;
	/**
	 * volatile, so a change made through setCallback on one thread is visible to
	 * getPIRSensitivityStatus on another.
	 */
	private volatile PirSensitivitySettingInterface mCallback;

	public static synchronized PirSensitivitySettingCallback getInstance() {
		if (instance == null) {
			instance = new PirSensitivitySettingCallback();
		}
		return instance;
	}

	public void setCallback(PirSensitivitySettingInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getPIRSensitivityStatus(boolean success) {
		// Dropped when no listener is set.
		PirSensitivitySettingInterface l = mCallback;
		if (l != null) {
			l.getPIRSensitivityStatus(success);
		}
	}
}
