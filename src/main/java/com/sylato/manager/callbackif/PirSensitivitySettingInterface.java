/*
 * Single-method listener that receives the PIR sensitivity status reply as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about PIR sensitivity that the device layer hands to a screen through PirSensitivitySettingCallback.
 */
public interface PirSensitivitySettingInterface {
	void getPIRSensitivityStatus(boolean success);
}
