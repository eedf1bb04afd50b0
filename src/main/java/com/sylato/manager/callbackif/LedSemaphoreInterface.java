/*
 * Single-method listener that receives the status LED reply as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about status LED that the device layer hands to a screen through LedSemaphoreCallback.
 */
public interface LedSemaphoreInterface {
	void getLedSemaphoreStatus(boolean success);
}
