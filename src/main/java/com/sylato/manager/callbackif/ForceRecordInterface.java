/*
 * Listener for forced recording replies keyed by uid; the get reply also carries the enable value.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about forced recording that the device layer hands to a screen through ForceRecordCallbackImp.
 */
public interface ForceRecordInterface {
	void setForceRecordCallback(String uid, boolean result);
	void getForceRecordCallback(String uid, boolean result, int enable);
}
