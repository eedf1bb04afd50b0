/*
 * Forwards SD card status, eight values keyed by uid, to the single SDCardInfoInterface set
 * through setmCallback.
 */
package com.sylato.manager;

import com.sylato.manager.callbackif.SDCardInfoInterface;

/**
 * Holds the screen registered for SD card replies and hands each reply from the device layer to it.
 */
public class SDCardInfoCallBck_Manager implements SDCardInfoInterface {
	private static SDCardInfoCallBck_Manager instance;
	private volatile SDCardInfoInterface mCallback;

	public static synchronized SDCardInfoCallBck_Manager getInstance() {
		if (instance == null) {
			instance = new SDCardInfoCallBck_Manager();
		}
		return instance;
	}

	public void setmCallback(SDCardInfoInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getSDCardInfo(String uid, int TotalSize, int FreeSize, int Record, int RecordTime, int RecordLevel, int SDPlugState, int SDState) {
		// All eight values pass through in the same order without any check, so any range check on
		// sizes or states is left to the listener.
		SDCardInfoInterface l = mCallback;
		if (l != null) {
			l.getSDCardInfo(uid, TotalSize, FreeSize, Record, RecordTime, RecordLevel, SDPlugState, SDState);
		}
	}
}
