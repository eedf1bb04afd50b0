/*
 * Single-method listener that receives a device id and its cName for push.
 */
package com.sylato.manager.callbackif;

/**
 * Replies about device push name that the device layer hands to a screen through LoginDevicePushNameCallback.
 */
public interface LoginDevicePushNameInterface {
	void getLoginDevicePushNameCallback(String devId, String cName);
}
