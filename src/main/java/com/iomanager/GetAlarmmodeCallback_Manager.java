/*
 * A lazily made singleton that acts as the one listener the device layer sees. It relays each
 * reply to whichever screen last called setmCallback, and a reply that arrives with no screen
 * registered is dropped.
 */
package com.iomanager;


/**
 * Holds the screen registered for alarm mode replies and hands each reply from the device layer to it.
 */
public class GetAlarmmodeCallback_Manager implements AlarmmodeStatebackInterface {
	private static GetAlarmmodeCallback_Manager instance;
	private volatile AlarmmodeStatebackInterface mCallback;

	public static synchronized GetAlarmmodeCallback_Manager getInstance() {
		if (instance == null) {
			instance = new GetAlarmmodeCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(AlarmmodeStatebackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void GetAlarmmodecallback(int Alarmmode, boolean success) {
		// Reads the volatile field once, so a screen clearing the callback on another thread
		// between the check and the call cannot cause a null dereference.
		AlarmmodeStatebackInterface l = mCallback;
		if (l != null) {
			l.GetAlarmmodecallback(Alarmmode, success);
		}
	}

	@Override
	public void SetAlarmmodecallback(boolean success) {
		AlarmmodeStatebackInterface l = mCallback;
		if (l != null) {
			l.SetAlarmmodecallback(success);
		}
	}
}
