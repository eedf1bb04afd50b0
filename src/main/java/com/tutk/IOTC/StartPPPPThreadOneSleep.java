/*
 * Waits DELAY_MS (3 s) and then runs the parent's connect. An interrupt during the wait ends the
 * task without connecting.
 */
package com.tutk.IOTC;

import com.sylato.bean.DeviceInfo;

/**
 * StartPPPPThreadOne after a pause, for a device that has just been told to restart.
 */
public class StartPPPPThreadOneSleep extends StartPPPPThreadOne {
	public static final long DELAY_MS = 3000;

	public StartPPPPThreadOneSleep(DeviceInfo device) {
		super(device);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DELAY_MS);
		} catch (InterruptedException e) {
			return;
		}
		super.run();
	}
}
