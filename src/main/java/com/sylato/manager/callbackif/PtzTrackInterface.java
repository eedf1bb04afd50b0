/*
 * Single-method listener that receives the PTZ tracking set reply as a success flag.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about PTZ tracking that the device layer hands to a screen through PtzTrackCallback.
 */
public interface PtzTrackInterface {
	void setPtzTrackStatus(boolean success);
}
