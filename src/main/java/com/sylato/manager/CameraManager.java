/*
 * Looks up a device's camera object by UID in CPPPPChannelManagement's registry, guarding against
 * a null device.
 */
package com.sylato.manager;

import com.sylato.MyCamera;
import com.sylato.bean.DeviceInfo;
import com.tutk.IOTC.CPPPPChannelManagement;

/**
 * Finds the camera object of a device among those CPPPPChannelManagement holds.
 */
public class CameraManager {

	/** Null when no camera is registered under the device's UID. */
	public static MyCamera getCamera(DeviceInfo device) {
		// A null device gives null without touching the channel registry.
		return device == null ? null : CPPPPChannelManagement.getInstance().getexistCamera(device.UID);
	}
}
