/*
 * Listener for doorbell setting replies: full settings as DeviceInfo; results for work mode, LPC
 * disable and delay close time; and PIR sensitivity and battery values.
 */
package com.sylato.manager.callbackif;

import com.sylato.bean.DeviceInfo;

/**
 * Replies about doorbell setting that the device layer hands to a screen through SettingInfomationCallback.
 */
public interface SettingInfomationInterface {
	void getSettingInfomationCallback(DeviceInfo deviceInfo);
	void setDoorbellWorkMode(boolean isSuccess);
	void setLPCDisable(String hardWareType, boolean isSuccess);
	void setDoorbellDelayCloseTime(boolean isSetSuccess);
	void setDoorBellPirSensitive(int pir_or_protect_time, int sensitive);
	void setDoorBellBattery(int is_charge, int voltage_percent);
}
