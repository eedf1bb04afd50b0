/*
 * Single-method listener that receives the phone time sync reply as a boolean.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about time sync that the device layer hands to a screen through SynPhoneTimeCallback.
 */
public interface SynPhoneTimeInterface {
	void setSynPhoneTimeCallback(boolean result);
}
