/*
 * Forwards doorbell setting replies, from a DeviceInfo down to single set results, to the one
 * SettingInfomationInterface set through setCallback. Only the listener is stored. Each method
 * reads it once, returns if it is null, and otherwise calls the same method with the same
 * arguments.
 */
package com.sylato.manager;

import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.SettingInfomationInterface;

/**
 * Holds the screen registered for doorbell setting replies and hands each reply from the device layer to it.
 */
public class SettingInfomationCallback implements SettingInfomationInterface {
	private static SettingInfomationCallback instance;
	private volatile SettingInfomationInterface mCallback;

	public static synchronized SettingInfomationCallback getInstance() {
		if (instance == null) {
			instance = new SettingInfomationCallback();
		}
		return instance;
	}

	/**
	 * Replaces any earlier listener; null stops delivery.
	 */
	public void setCallback(SettingInfomationInterface callback) {
		mCallback = callback;
	}

	@Override
	public void getSettingInfomationCallback(DeviceInfo deviceInfo) {
		// The DeviceInfo reference is handed on, so the listener gets the caller's object, not a
		// copy.
		SettingInfomationInterface l = mCallback;
		if (l != null) {
			l.getSettingInfomationCallback(deviceInfo);
		}
	}

	@Override
	public void setDoorbellWorkMode(boolean isSuccess) {
		SettingInfomationInterface l = mCallback;
		if (l != null) {
			l.setDoorbellWorkMode(isSuccess);
		}
	}

	@Override
	public void setLPCDisable(String hardWareType, boolean isSuccess) {
		// hardWareType is forwarded untouched; no matching on it happens here.
		SettingInfomationInterface l = mCallback;
		if (l != null) {
			l.setLPCDisable(hardWareType, isSuccess);
		}
	}

	@Override
	public void setDoorbellDelayCloseTime(boolean isSetSuccess) {
		SettingInfomationInterface l = mCallback;
		if (l != null) {
			l.setDoorbellDelayCloseTime(isSetSuccess);
		}
	}

	@Override
	public void setDoorBellPirSensitive(int pir_or_protect_time, int sensitive) {
		// Both ints go through in their declared order, and this class does not check their range.
		SettingInfomationInterface l = mCallback;
		if (l != null) {
			l.setDoorBellPirSensitive(pir_or_protect_time, sensitive);
		}
	}

	@Override
	public void setDoorBellBattery(int is_charge, int voltage_percent) {
		// Forwarded even if the values look out of range; with no listener set, they are dropped.
		SettingInfomationInterface l = mCallback;
		if (l != null) {
			l.setDoorBellBattery(is_charge, voltage_percent);
		}
	}
}
