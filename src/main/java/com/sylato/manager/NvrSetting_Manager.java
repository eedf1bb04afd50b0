/*
 * Relays NVR setting replies. The device layer calls this shared object's interface methods, and
 * each call goes unchanged to the NvrSettingInterface last passed to setmCallback. That listener
 * field is the only state, and nothing is queued. A reply that arrives while no listener is set is
 * lost, so a screen must register before it sends the request whose reply it waits for.
 */
package com.sylato.manager;

import com.sylato.MyActivityMix_EventDeviceFragment;
import com.sylato.manager.callbackif.NvrSettingInterface;

/**
 * Holds the screen registered for NVR setting replies and hands each reply from the device layer to it.
 */
public class NvrSetting_Manager implements NvrSettingInterface {
	private static NvrSetting_Manager instance;
	/**
	 * volatile, so a listener set on one thread is seen by replies arriving on another thread
	 * without a lock.
	 */
	private volatile NvrSettingInterface mCallback;

	public static synchronized NvrSetting_Manager getInstance() {
		if (instance == null) {
			instance = new NvrSetting_Manager();
		}
		return instance;
	}

	public void setmCallback(NvrSettingInterface callback) {
		mCallback = callback;
	}

	@Override
	public void setNvrTimeZone(boolean success) {
		// Reading the field once means that a concurrent setmCallback(null) after the check cannot
		// turn the call below into a NullPointerException.
		NvrSettingInterface l = mCallback;
		if (l != null) {
			l.setNvrTimeZone(success);
		}
	}

	@Override
	public void getNvrTimeZone(int status, int year, int timezone) {
		NvrSettingInterface l = mCallback;
		if (l != null) {
			l.getNvrTimeZone(status, year, timezone);
		}
	}

	@Override
	public void setNvrChildRecordType(boolean success) {
		NvrSettingInterface l = mCallback;
		if (l != null) {
			l.setNvrChildRecordType(success);
		}
	}

	@Override
	public void getNvrChildRecordType(int ch, int status, boolean success) {
		NvrSettingInterface l = mCallback;
		if (l != null) {
			l.getNvrChildRecordType(ch, status, success);
		}
	}

	@Override
	public void searchEventList(String uid, MyActivityMix_EventDeviceFragment.EventInfo eventInfo, boolean isSuc) {
		NvrSettingInterface l = mCallback;
		if (l != null) {
			l.searchEventList(uid, eventInfo, isSuc);
		}
	}

	@Override
	public void setConversionNvrChannelResult(String uid, boolean isSuc) {
		NvrSettingInterface l = mCallback;
		if (l != null) {
			l.setConversionNvrChannelResult(uid, isSuc);
		}
	}
}
