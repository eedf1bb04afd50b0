/*
 * For a camera, stamps connectTime itself and calls the six-argument StartPPPP with true in place
 * of the parent's call. An NVR host goes through the parent's run unchanged.
 */
package com.tutk.IOTC;

import com.sylato.bean.DeviceInfo;

/**
 * Connects a camera, logs in and starts its live stream; an NVR host is only connected.
 */
public class StartPPPPWithStream extends StartPPPPThreadOne {
	public StartPPPPWithStream(DeviceInfo device) {
		super(device);
	}

	@Override
	public void run() {
		if (mDevice.isNvrHost) {
			super.run();
		} else {
			mDevice.connectTime = System.currentTimeMillis();
			CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID, mDevice.viewAccount, mDevice.viewPassword, "", true);
		}
	}
}
