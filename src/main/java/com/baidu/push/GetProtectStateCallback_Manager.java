/*
 * Process-wide relay for alarm-protection replies keyed by device uid and channel, covering both a
 * read (getAlarmProtectcallback) and the result of a write (setAlarmProtectcallback). Each reply
 * goes unchanged to the listener last set with setmCallback. With none registered, the reply is
 * dropped.
 */
package com.baidu.push;


/**
 * Holds the screen registered for alarm protection state replies and hands each reply from the device layer to it.
 */
public class GetProtectStateCallback_Manager implements ProtectStatebackInterface {
	private static GetProtectStateCallback_Manager instance;
	private volatile ProtectStatebackInterface mCallback;

	public static synchronized GetProtectStateCallback_Manager getInstance() {
		if (instance == null) {
			instance = new GetProtectStateCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(ProtectStatebackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getAlarmProtectcallback(String Uid, int channel, boolean isAlarm) {
		// The local copy means the check and the call use the same listener.
		ProtectStatebackInterface l = mCallback;
		if (l != null) {
			l.getAlarmProtectcallback(Uid, channel, isAlarm);
		}
	}

	@Override
	public void setAlarmProtectcallback(String uid, int channel, boolean isAlarm) {
		ProtectStatebackInterface l = mCallback;
		if (l != null) {
			l.setAlarmProtectcallback(uid, channel, isAlarm);
		}
	}
}
