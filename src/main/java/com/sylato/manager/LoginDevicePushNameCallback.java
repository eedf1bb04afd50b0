/*
 * A singleton relay that passes device push name replies to the single
 * LoginDevicePushNameInterface last registered, dropping them when none is set.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.LoginDevicePushNameInterface;

/**
 * Holds the screen registered for device push name replies and hands each reply from the device layer to it.
 */
public class LoginDevicePushNameCallback implements LoginDevicePushNameInterface {
	private static LoginDevicePushNameCallback instance;
	private volatile LoginDevicePushNameInterface mCallback;

	public static synchronized LoginDevicePushNameCallback getInstance() {
		if (instance == null) {
			instance = new LoginDevicePushNameCallback();
		}
		return instance;
	}

	public void setCallback(LoginDevicePushNameInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getLoginDevicePushNameCallback(String devId, String cName) {
		// Read once so the null check and the call see the same listener, even if another thread
		// changes it.
		LoginDevicePushNameInterface l = mCallback;
		if (l != null) {
			l.getLoginDevicePushNameCallback(devId, cName);
		}
	}
}
