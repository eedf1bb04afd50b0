/*
 * Screens implement this, and so does SoundTriggerCallback_Manager, which forwards each call with
 * its did, int values and TriggerAlarmCtrlInfo array unchanged.
 */
package com.baidu.push;

import com.sylato.bean.TriggerAlarmCtrlInfo;

/**
 * Replies about sound trigger that the device layer hands to a screen through SoundTriggerCallback_Manager.
 */
public interface SoundTriggercallbackInterface {
	void setTriggerSoundInfocallback(String did, int result, int type);
	void setTriggerSoundInfoEnablecallback(String did, int type);
	void getTriggerSoundInfocallback(String did, int suport, int count, TriggerAlarmCtrlInfo[] sTriggerAlarmCtrlInfo);
	void delTriggerSoundInfocallback(String did, int index);
}
