/*
 * Forwards the temperature compensation result to the single TemperatureCompensationInterface set
 * through setCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.TemperatureCompensationInterface;

/**
 * Holds the screen registered for temperature compensation replies and hands each reply from the device layer to it.
 */
public class TemperatureCompensationCallback implements TemperatureCompensationInterface {
	private static TemperatureCompensationCallback instance;
	/**
	 * volatile, so a listener set on one thread is seen by isSuccess on another without locking.
	 */
	private volatile TemperatureCompensationInterface mCallback;

	public static synchronized TemperatureCompensationCallback getInstance() {
		if (instance == null) {
			instance = new TemperatureCompensationCallback();
		}
		return instance;
	}

	public void setCallback(TemperatureCompensationInterface callback) {
		mCallback = callback;
	}

	@Override
	public void isSuccess(boolean success) {
		// Dropped when no listener is registered, and not kept for a later one.
		TemperatureCompensationInterface l = mCallback;
		if (l != null) {
			l.isSuccess(success);
		}
	}
}
