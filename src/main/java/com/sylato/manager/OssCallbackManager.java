/*
 * Forwards OSS switch and flag-clear results, each with its uid, to the OSSInterface last set
 * through setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.OSSInterface;

/**
 * Holds the screen registered for cloud storage switch replies and hands each reply from the device layer to it.
 */
public class OssCallbackManager implements OSSInterface {
	private static OssCallbackManager instance;
	private volatile OSSInterface mCallback;

	public static synchronized OssCallbackManager getInstance() {
		if (instance == null) {
			instance = new OssCallbackManager();
		}
		return instance;
	}

	public void setmCallback(OSSInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setOssSwitchCallback(String uid, boolean result) {
		// A null listener means the result is discarded; the uid is passed through so the listener
		// can tell which uid a result belongs to.
		OSSInterface l = mCallback;
		if (l != null) {
			l.setOssSwitchCallback(uid, result);
		}
	}

	@Override
	public void clearOssFlagCallback(String uid, boolean result) {
		OSSInterface l = mCallback;
		if (l != null) {
			l.clearOssFlagCallback(uid, result);
		}
	}
}
