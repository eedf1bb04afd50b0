/*
 * A singleton relay that hands forced recording set and get replies to the single
 * ForceRecordInterface last registered. Registering again replaces the previous listener, and with
 * no listener registered the reply is dropped.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.ForceRecordInterface;

/**
 * Holds the screen registered for forced recording replies and hands each reply from the device layer to it.
 */
public class ForceRecordCallbackImp implements ForceRecordInterface {
	private static ForceRecordCallbackImp instance;
	/**
	 * Volatile, so registration on one thread is seen by the thread delivering replies.
	 */
	private volatile ForceRecordInterface mCallback;

	public static synchronized ForceRecordCallbackImp getInstance() {
		if (instance == null) {
			instance = new ForceRecordCallbackImp();
		}
		return instance;
	}

	public void setCallback(ForceRecordInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setForceRecordCallback(String uid, boolean result) {
		// Taken into a local so the null check and the call use the same listener, even if
		// setCallback runs concurrently.
		ForceRecordInterface l = mCallback;
		if (l != null) {
			l.setForceRecordCallback(uid, result);
		}
	}

	@Override
	public void getForceRecordCallback(String uid, boolean result, int enable) {
		ForceRecordInterface l = mCallback;
		if (l != null) {
			l.getForceRecordCallback(uid, result, enable);
		}
	}
}
