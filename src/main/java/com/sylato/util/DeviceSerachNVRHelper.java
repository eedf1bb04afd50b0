/*
 * Only what each reply becomes differs from the inherited LAN search; sending, listening and
 * handing results to the handler are all inherited.
 */
package com.sylato.util;

import com.tutk.IOTC.LanSerchNVRResult;

/**
 * The LAN search of DeviceSerachHelper for the NVR screens: the handler gets the answers as
 * LanSerchNVRResult, whose version text tells an NVR and its channel count.
 */
public class DeviceSerachNVRHelper extends DeviceSerachHelper {

	public DeviceSerachNVRHelper(int port) {
		super(port);
	}

	@Override
	protected Object makeResult(String ip, String uid, String mac, String name, int devPort) {
		// The mac argument is dropped, because the NVR result is built only from the address, UID,
		// name and port.
		return new LanSerchNVRResult(ip, uid, name, devPort);
	}
}
