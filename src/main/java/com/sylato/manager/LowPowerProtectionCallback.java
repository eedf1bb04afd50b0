/*
 * A singleton relay that forwards low-power protection status replies to the one
 * LowPowerProtectionInterface last registered; with none registered, the replies are dropped.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.LowPowerProtectionInterface;

/**
 * Holds the screen registered for low-power protection replies and hands each reply from the device layer to it.
 */
public class LowPowerProtectionCallback implements LowPowerProtectionInterface {
	private static LowPowerProtectionCallback instance;
	private volatile LowPowerProtectionInterface mCallback;

	public static synchronized LowPowerProtectionCallback getInstance() {
		if (instance == null) {
			instance = new LowPowerProtectionCallback();
		}
		return instance;
	}

	public void setCallback(LowPowerProtectionInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getProtectionStatus(boolean ifSuccess) {
		// Copied to a local so a concurrent setCallback(null) cannot cause a NullPointerException
		// between the check and the call.
		LowPowerProtectionInterface l = mCallback;
		if (l != null) {
			l.getProtectionStatus(ifSuccess);
		}
	}
}
