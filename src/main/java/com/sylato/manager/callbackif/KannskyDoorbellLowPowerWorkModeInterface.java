/*
 * Listener for PIR information replies; get hands over the JSONObject that was read, while set
 * reports only a flag.
 */
package com.sylato.manager.callbackif;

import org.json.JSONObject;

/**
 * Replies about doorbell work mode that the device layer hands to a screen through KannSkyDoorBellWorkModeCallback.
 */
public interface KannskyDoorbellLowPowerWorkModeInterface {
	void getPirInfomation(boolean b, JSONObject jsonObject);
	void setPirInfomation(boolean b);
}
