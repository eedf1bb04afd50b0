/*
 * Listener for NVR replies: starting live view, searching and replacing child channels, reading
 * NVR info and its device list, channel images and connection state, and editing, deleting or
 * adding devices. Most replies are keyed by the NVR's UID.
 */
package com.sylato.manager.callbackif;

import android.graphics.Bitmap;
import com.sylato.bean.DeviceInfo;

/**
 * Replies about NVR that the device layer hands to a screen through Nvr_Manager.
 */
public interface NvrManagerInterface {
	void startPlayLive(boolean isStart);
	/**
	 * This method has an empty default body, so an implementer overrides it only when it needs the
	 * AP connection reply.
	 */
	default void startApConnectionListener(boolean isStart) {
	}
	void searchNvrDeviceInfo(boolean isStart, DeviceInfo deviceInfo);
	void replaceNvrChildChannel(boolean isstart);
	void nvrChildConectInfo(DeviceInfo deviceInfo, int nType);
	void getNvrInfo(String UID, boolean isStart, int version, int cameraNumber);
	void getNvrDeviceList(String UID, boolean isStart, DeviceInfo deviceInfo);
	void getNvrChildDeviceCurrentImg(String UID, int iChannel, Bitmap bmp);
	/**
	 * Reports state per channel, with waitTime passed alongside it.
	 */
	void getNvrChildDeviceConnectionState(String UID, int channel, int state, int waitTime, boolean isStart);
	void editNvrDevicePwd(String UID, boolean isSetting);
	void editNvrDevice(String UID, boolean isSetting);
	void delNvrDevice(String UID, boolean isSetting);
	void channelHasNewChange(String UID);
	void addNvrDevice(String UID, boolean isSetting);
	void getNvrApAccout(String contactId, String account, boolean bSuccess);
}
