/*
 * A singleton relay between the device layer and one listener. The device layer calls the
 * interface methods on the shared instance, and each call is forwarded to the DoorBellLogInterface
 * most recently set, or dropped when none is set. Only one listener is held, so registering a new
 * screen replaces the previous one.
 */
package com.sylato.manager;

import com.sylato.bean.DoorBellLog;
import com.sylato.manager.callbackif.DoorBellLogInterface;

/**
 * Holds the screen registered for doorbell and lock log replies and hands each reply from the device layer to it.
 */
public class DoorBellLogCallBack implements DoorBellLogInterface {
	private static DoorBellLogCallBack instance;
	/**
	 * Volatile, so a listener set on one thread is seen by the thread that forwards replies.
	 */
	private volatile DoorBellLogInterface mCallback;

	public static synchronized DoorBellLogCallBack getInstance() {
		if (instance == null) {
			instance = new DoorBellLogCallBack();
		}
		return instance;
	}

	public void setCallback(DoorBellLogInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getDoorBellLog(boolean isSuccess, boolean isEnd, DoorBellLog dbLog) {
		// Read once into a local, so a setCallback(null) between the check and the call cannot
		// cause a NullPointerException.
		DoorBellLogInterface l = mCallback;
		if (l != null) {
			l.getDoorBellLog(isSuccess, isEnd, dbLog);
		}
	}

	@Override
	public void getFingerLockLogs(boolean isSuccess, boolean isEnd, DoorBellLog fingerLockLog) {
		DoorBellLogInterface l = mCallback;
		if (l != null) {
			l.getFingerLockLogs(isSuccess, isEnd, fingerLockLog);
		}
	}
}
