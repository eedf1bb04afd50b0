/*
 * Process-wide relay for the single connection-state reply: the device layer calls it on
 * getInstance() and it reaches the listener set last with setmCallback. It reaches nobody if no
 * listener or null was set.
 */
package com.baidu.push;


/**
 * Holds the screen registered for device connection state replies and hands each reply from the device layer to it.
 */
public class DeviceInfoStateCallback_Manager implements DeviceInfoStatecallbackInterface {
	private static DeviceInfoStateCallback_Manager instance;
	private volatile DeviceInfoStatecallbackInterface mCallback;

	public static synchronized DeviceInfoStateCallback_Manager getInstance() {
		if (instance == null) {
			instance = new DeviceInfoStateCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(DeviceInfoStatecallbackInterface callback) {
		mCallback = callback;
	}

	@Override
	public void DeviceInfoStatecallback(String uid, int connectionStatus) {
		// The local copy keeps the null check and the call on the same listener even if another
		// thread unregisters it meanwhile.
		DeviceInfoStatecallbackInterface l = mCallback;
		if (l != null) {
			l.DeviceInfoStatecallback(uid, connectionStatus);
		}
	}
}
