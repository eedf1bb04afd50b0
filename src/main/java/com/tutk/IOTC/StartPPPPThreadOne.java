/*
 * Runs on a worker thread to open the link to one device. It stamps connectTime first, then picks
 * the channel manager by isNvrHost. Both managers get the nickname, UID, view account, view
 * password and an empty last string.
 */
package com.tutk.IOTC;

import com.sylato.bean.DeviceInfo;

/**
 * Connects one device and logs in with its view account: NVR hosts through CPPPPChannelManagement,
 * cameras through CPPPPIPCChannelManagement.
 */
public class StartPPPPThreadOne implements Runnable {
	protected final DeviceInfo mDevice;

	public StartPPPPThreadOne(DeviceInfo device) {
		mDevice = device;
	}

	@Override
	public void run() {
		mDevice.connectTime = System.currentTimeMillis();
		if (mDevice.isNvrHost) {
			CPPPPChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID, mDevice.viewAccount, mDevice.viewPassword, "");
		} else {
			CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID, mDevice.viewAccount, mDevice.viewPassword, "");
		}
	}
}
