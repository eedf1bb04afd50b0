/*
 * Forwards white light set and get results to the single WhiteLightInfoInterface last set through
 * setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.WhiteLightInfoInterface;

/**
 * Holds the screen registered for white light replies and hands each reply from the device layer to it.
 */
public class WhiteLightInfoCallbackManager implements WhiteLightInfoInterface {
	private static WhiteLightInfoCallbackManager instance;
	private volatile WhiteLightInfoInterface mCallback;

	public static synchronized WhiteLightInfoCallbackManager getInstance() {
		if (instance == null) {
			instance = new WhiteLightInfoCallbackManager();
		}
		return instance;
	}

	/**
	 * Overwrites the previous listener; only one listener receives results at a time.
	 */
	public void setmCallback(WhiteLightInfoInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setWhiteLightInfo(boolean isSucceed) {
		// The local copy means a concurrent clear cannot cause a NullPointerException after the
		// check.
		WhiteLightInfoInterface l = mCallback;
		if (l != null) {
			l.setWhiteLightInfo(isSucceed);
		}
	}

	@Override
	public void getWhiteLightInfo(int uForceModeOnSec, int uNormalModeOnSec) {
		// uForceModeOnSec and uNormalModeOnSec are passed in that order, unchanged and unchecked.
		WhiteLightInfoInterface l = mCallback;
		if (l != null) {
			l.getWhiteLightInfo(uForceModeOnSec, uNormalModeOnSec);
		}
	}
}
