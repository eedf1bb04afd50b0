/*
 * Single-method listener that receives the night white light reply as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about night white light that the device layer hands to a screen through NightWhiteLightCallback.
 */
public interface NightWhiteLightInterface {
	void getNightWhiteLightStatus(boolean success);
}
