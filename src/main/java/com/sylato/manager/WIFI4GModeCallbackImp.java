/*
 * Forwards the 4G-mode Wi-Fi set result and the Wi-Fi get result, each with its uid, to the one
 * WIFI4GModeInterface set through setCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.WIFI4GModeInterface;

/**
 * Holds the screen registered for 4G/Wi-Fi mode replies and hands each reply from the device layer to it.
 */
public class WIFI4GModeCallbackImp implements WIFI4GModeInterface {
	private static WIFI4GModeCallbackImp instance;
	private volatile WIFI4GModeInterface mCallback;

	public static synchronized WIFI4GModeCallbackImp getInstance() {
		if (instance == null) {
			instance = new WIFI4GModeCallbackImp();
		}
		return instance;
	}

	public void setCallback(WIFI4GModeInterface callback) {
		mCallback = callback;
	}

	@Override
	public void set4GModeWIFICallback(String uid, boolean isSuccess) {
		// Dropped if no listener is set; the uid goes through unchanged.
		WIFI4GModeInterface l = mCallback;
		if (l != null) {
			l.set4GModeWIFICallback(uid, isSuccess);
		}
	}

	@Override
	public void getWIFICallback(String uid, boolean isSuccess, int wifionoff) {
		// wifionoff is forwarded even when isSuccess is false; this class does not inspect it.
		WIFI4GModeInterface l = mCallback;
		if (l != null) {
			l.getWIFICallback(uid, isSuccess, wifionoff);
		}
	}
}
