/*
 * Listener for a camera's PTZ zoom value, keyed by mUID, and for PTZ control results.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about PTZ and zoom that the device layer hands to a screen through LiveAboutCallback.
 */
public interface LiveAboutInterface {
	void getPtzZoomValue(String mUID, int ptzZoomValue);
	void controlPtz(boolean success);
}
