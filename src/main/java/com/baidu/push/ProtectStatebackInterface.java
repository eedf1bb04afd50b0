/*
 * Both methods take a device uid and a channel; GetProtectStateCallback_Manager implements this
 * interface and forwards both unchanged.
 */
package com.baidu.push;

/**
 * Replies about alarm protection state that the device layer hands to a screen through GetProtectStateCallback_Manager.
 */
public interface ProtectStatebackInterface {
	void getAlarmProtectcallback(String Uid, int channel, boolean isAlarm);
	void setAlarmProtectcallback(String uid, int channel, boolean isAlarm);
}
