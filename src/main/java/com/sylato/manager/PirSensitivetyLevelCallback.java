/*
 * Forwards PIR level read and write results to the single PirSensitivetyLevelInterface registered
 * through setCallback; the listener field is the only state.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.PirSensitivetyLevelInterface;

/**
 * Holds the screen registered for PIR sensitivity level replies and hands each reply from the device layer to it.
 */
public class PirSensitivetyLevelCallback implements PirSensitivetyLevelInterface {
	private static PirSensitivetyLevelCallback instance;
	private volatile PirSensitivetyLevelInterface mCallback;

	public static synchronized PirSensitivetyLevelCallback getInstance() {
		if (instance == null) {
			instance = new PirSensitivetyLevelCallback();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener; passing null stops delivery.
	 */
	public void setCallback(PirSensitivetyLevelInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getPirSensitivetyLevelCallback(boolean b, int level) {
		// Both b and level pass through unchanged. level is forwarded even when b is false, so the
		// listener decides whether to use it.
		PirSensitivetyLevelInterface l = mCallback;
		if (l != null) {
			l.getPirSensitivetyLevelCallback(b, level);
		}
	}

	@Override
	public void setPirSensitivetyCallback(boolean b) {
		PirSensitivetyLevelInterface l = mCallback;
		if (l != null) {
			l.setPirSensitivetyCallback(b);
		}
	}
}
