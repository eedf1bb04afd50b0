/*
 * Listener for linked camera replies on a doorbell: add, list and delete. The list reply arrives
 * as one DeviceInfo per call, with an isLast flag.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.DeviceInfo;

/**
 * Replies about doorbell scene that the device layer hands to a screen through KeeperplusDoorBellScenesCallback.
 */
public interface KeeperplusDoorBellScenesInterface {
	void addLinkedCameraCallback(boolean isSuccessful);
	void getLinkedCameraListCallback(boolean isSuccessful, boolean isLast, DeviceInfo deviceInfo);
	void delLinkedCemeraListCallback(boolean isSuccessful);
}
