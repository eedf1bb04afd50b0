/*
 * Single-method listener that receives the human detection status reply as a boolean.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about human detection that the device layer hands to a screen through HumanDetectionCallback.
 */
public interface HumanDetectionInterface {
	void getHumanDetectionStatus(boolean result);
}
