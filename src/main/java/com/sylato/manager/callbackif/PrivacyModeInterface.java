/*
 * Listener for privacy mode replies keyed by UID; the get reply adds the mode value as result.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about privacy mode that the device layer hands to a screen through PrivacyModeCallback.
 */
public interface PrivacyModeInterface {
	void setPrivateModeCallback(String UID, boolean isOK);
	void getPrivateModeCallback(String UID, boolean isOK, int result);
}
