/*
 * A singleton relay that forwards linked camera add, list and delete replies to the single
 * KeeperplusDoorBellScenesInterface last registered. The list reply comes one DeviceInfo per call
 * with an isLast flag, and each piece is forwarded on its own.
 */
package com.sylato.manager;

import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.KeeperplusDoorBellScenesInterface;

/**
 * Holds the screen registered for doorbell scene replies and hands each reply from the device layer to it.
 */
public class KeeperplusDoorBellScenesCallback implements KeeperplusDoorBellScenesInterface {
	private static KeeperplusDoorBellScenesCallback instance;
	/**
	 * Volatile, so registration on one thread is seen by the thread that delivers replies.
	 */
	private volatile KeeperplusDoorBellScenesInterface mCallback;

	public static synchronized KeeperplusDoorBellScenesCallback getInstance() {
		if (instance == null) {
			instance = new KeeperplusDoorBellScenesCallback();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener; passing null unregisters, and replies are then dropped.
	 */
	public void setCallback(KeeperplusDoorBellScenesInterface callback) {
		mCallback = callback;
	}

	@Override
	public void addLinkedCameraCallback(boolean isSuccessful) {
		KeeperplusDoorBellScenesInterface l = mCallback;
		if (l != null) {
			l.addLinkedCameraCallback(isSuccessful);
		}
	}

	@Override
	public void getLinkedCameraListCallback(boolean isSuccessful, boolean isLast, DeviceInfo deviceInfo) {
		// Each list entry is forwarded as it comes, so the listener must gather the entries itself
		// until isLast is true.
		KeeperplusDoorBellScenesInterface l = mCallback;
		if (l != null) {
			l.getLinkedCameraListCallback(isSuccessful, isLast, deviceInfo);
		}
	}

	@Override
	public void delLinkedCemeraListCallback(boolean isSuccessful) {
		KeeperplusDoorBellScenesInterface l = mCallback;
		if (l != null) {
			l.delLinkedCemeraListCallback(isSuccessful);
		}
	}
}
