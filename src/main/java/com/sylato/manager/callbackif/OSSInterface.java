/*
 * Listener for cloud storage replies keyed by uid: setting the switch and clearing the flag.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about cloud storage switch that the device layer hands to a screen through OssCallbackManager.
 */
public interface OSSInterface {
	void setOssSwitchCallback(String uid, boolean result);
	void clearOssFlagCallback(String uid, boolean result);
}
