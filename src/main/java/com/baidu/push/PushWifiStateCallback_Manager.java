/*
 * Process-wide relay for Wi-Fi state: the device layer calls PushWifiStatecallback on
 * getInstance() with a jid and an int state. The listener last set with setmCallback receives both
 * unchanged.
 */
package com.baidu.push;


/**
 * Holds the screen registered for Wi-Fi state replies and hands each reply from the device layer to it.
 */
public class PushWifiStateCallback_Manager implements PushWifiStatebackInterface {
	private static PushWifiStateCallback_Manager instance;
	private volatile PushWifiStatebackInterface mCallback;

	public static synchronized PushWifiStateCallback_Manager getInstance() {
		if (instance == null) {
			instance = new PushWifiStateCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(PushWifiStatebackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void PushWifiStatecallback(String jid, int bytIwifistat) {
		// The volatile field is read once, so an unregister that races with delivery cannot cause
		// a NullPointerException.
		PushWifiStatebackInterface l = mCallback;
		if (l != null) {
			l.PushWifiStatecallback(jid, bytIwifistat);
		}
	}
}
