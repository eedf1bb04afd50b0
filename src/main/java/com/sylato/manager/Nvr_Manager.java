/*
 * Feeds NVR replies from the device layer into one NvrManagerInterface listener. Every interface
 * method follows the same path: it reads the volatile listener field once, skips if it is null,
 * and otherwise calls the same method on it with the same arguments. No thread change happens
 * here, so the listener runs on whichever thread made the call.
 */
package com.sylato.manager;

import android.graphics.Bitmap;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.NvrManagerInterface;

/**
 * Holds the screen registered for NVR replies and hands each reply from the device layer to it.
 */
public class Nvr_Manager implements NvrManagerInterface {
	private static Nvr_Manager instance;
	private volatile NvrManagerInterface mCallback;

	/**
	 * synchronized so that two threads calling for the first time together cannot build two
	 * instances with separate listener slots.
	 */
	public static synchronized Nvr_Manager getInstance() {
		if (instance == null) {
			instance = new Nvr_Manager();
		}
		return instance;
	}

	/**
	 * There is one slot only: registering a second listener displaces the first without notifying
	 * it.
	 */
	public void setmCallback(NvrManagerInterface callback) {
		mCallback = callback;
	}

	@Override
	public void startPlayLive(boolean isStart) {
		// Copying the field to a local stops a concurrent clear from causing a
		// NullPointerException after the check passes.
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.startPlayLive(isStart);
		}
	}

	@Override
	public void startApConnectionListener(boolean isStart) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.startApConnectionListener(isStart);
		}
	}

	@Override
	public void searchNvrDeviceInfo(boolean isStart, DeviceInfo deviceInfo) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.searchNvrDeviceInfo(isStart, deviceInfo);
		}
	}

	@Override
	public void replaceNvrChildChannel(boolean isstart) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.replaceNvrChildChannel(isstart);
		}
	}

	@Override
	public void nvrChildConectInfo(DeviceInfo deviceInfo, int nType) {
		// nType is handed on untouched; this class attaches no meaning to it.
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.nvrChildConectInfo(deviceInfo, nType);
		}
	}

	@Override
	public void getNvrInfo(String UID, boolean isStart, int version, int cameraNumber) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.getNvrInfo(UID, isStart, version, cameraNumber);
		}
	}

	@Override
	public void getNvrDeviceList(String UID, boolean isStart, DeviceInfo deviceInfo) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.getNvrDeviceList(UID, isStart, deviceInfo);
		}
	}

	@Override
	public void getNvrChildDeviceCurrentImg(String UID, int iChannel, Bitmap bmp) {
		// The Bitmap reference itself is passed on, so the listener gets the caller's object, not
		// a copy.
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.getNvrChildDeviceCurrentImg(UID, iChannel, bmp);
		}
	}

	@Override
	public void getNvrChildDeviceConnectionState(String UID, int channel, int state, int waitTime, boolean isStart) {
		// If no listener is set, this state report is dropped, and a listener registered later
		// will not learn the current state from this class.
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.getNvrChildDeviceConnectionState(UID, channel, state, waitTime, isStart);
		}
	}

	@Override
	public void editNvrDevicePwd(String UID, boolean isSetting) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.editNvrDevicePwd(UID, isSetting);
		}
	}

	@Override
	public void editNvrDevice(String UID, boolean isSetting) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.editNvrDevice(UID, isSetting);
		}
	}

	@Override
	public void delNvrDevice(String UID, boolean isSetting) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.delNvrDevice(UID, isSetting);
		}
	}

	@Override
	public void channelHasNewChange(String UID) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.channelHasNewChange(UID);
		}
	}

	@Override
	public void addNvrDevice(String UID, boolean isSetting) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.addNvrDevice(UID, isSetting);
		}
	}

	@Override
	public void getNvrApAccout(String contactId, String account, boolean bSuccess) {
		NvrManagerInterface l = mCallback;
		if (l != null) {
			l.getNvrApAccout(contactId, account, bSuccess);
		}
	}
}
