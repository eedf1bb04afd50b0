/*
 * Keeps one DevIpAddressInterface listener for the whole process and passes each of the four
 * device-layer replies to it unchanged. setmCallback replaces the previous listener, so only the
 * screen registered last hears replies. A reply that arrives while no listener is registered is
 * dropped.
 */
package com.baidu.push;

import com.sylato.bean.DevIpInfo;

/**
 * Holds the screen registered for device IP address and network replies and hands each reply from the device layer to it.
 */
public class DevIpAddressCallback_Manager implements DevIpAddressInterface {
	private static DevIpAddressCallback_Manager instance;
	private volatile DevIpAddressInterface mCallback;

	public static synchronized DevIpAddressCallback_Manager getInstance() {
		if (instance == null) {
			instance = new DevIpAddressCallback_Manager();
		}
		return instance;
	}

	public void setmCallback(DevIpAddressInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getDevIpAndType(DevIpInfo devIpInfo) {
		// The volatile field is read once, so a setmCallback(null) from another thread between the
		// check and the call cannot cause a NullPointerException. The other methods work the same
		// way.
		DevIpAddressInterface l = mCallback;
		if (l != null) {
			l.getDevIpAndType(devIpInfo);
		}
	}

	@Override
	public void getDevIpAddress(boolean bSelectLAN, String redIPAdress) {
		DevIpAddressInterface l = mCallback;
		if (l != null) {
			l.getDevIpAddress(bSelectLAN, redIPAdress);
		}
	}

	@Override
	public void setNetWorkInfo(boolean isOk) {
		DevIpAddressInterface l = mCallback;
		if (l != null) {
			l.setNetWorkInfo(isOk);
		}
	}

	@Override
	public void getNetGateLastUpdateState(boolean isOk, boolean isUpdating) {
		DevIpAddressInterface l = mCallback;
		if (l != null) {
			l.getNetGateLastUpdateState(isOk, isUpdating);
		}
	}
}
