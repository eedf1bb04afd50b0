/*
 * Single-method listener that receives the low-power protection reply as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about low-power protection that the device layer hands to a screen through LowPowerProtectionCallback.
 */
public interface LowPowerProtectionInterface {
	void getProtectionStatus(boolean ifSuccess);
}
