/*
 * Listener for NVR setting replies: time zone, child channel record type, event search results and
 * channel conversion. Event results arrive as MyActivityMix_EventDeviceFragment.EventInfo together
 * with a success flag.
 */
package com.sylato.manager.callbackif;

import com.sylato.MyActivityMix_EventDeviceFragment;

/**
 * Replies about NVR setting that the device layer hands to a screen through NvrSetting_Manager.
 */
public interface NvrSettingInterface {
	void setNvrTimeZone(boolean success);
	void getNvrTimeZone(int status, int year, int timezone);
	void setNvrChildRecordType(boolean success);
	void getNvrChildRecordType(int ch, int status, boolean success);
	void searchEventList(String uid, MyActivityMix_EventDeviceFragment.EventInfo eventInfo, boolean isSuc);
	void setConversionNvrChannelResult(String uid, boolean isSuc);
}
