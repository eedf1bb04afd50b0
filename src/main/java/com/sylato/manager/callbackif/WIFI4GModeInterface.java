/*
 * Listener for 4G/Wi-Fi mode replies keyed by uid; the get reply adds the wifionoff value.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about 4G/Wi-Fi mode that the device layer hands to a screen through WIFI4GModeCallbackImp.
 */
public interface WIFI4GModeInterface {
	void set4GModeWIFICallback(String uid, boolean isSuccess);
	void getWIFICallback(String uid, boolean isSuccess, int wifionoff);
}
