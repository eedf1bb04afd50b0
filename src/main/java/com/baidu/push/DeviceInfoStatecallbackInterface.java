/*
 * Both screens and DeviceInfoStateCallback_Manager implement this; uid and status pass through
 * untouched.
 */
package com.baidu.push;

/**
 * Replies about device connection state that the device layer hands to a screen through DeviceInfoStateCallback_Manager.
 */
public interface DeviceInfoStatecallbackInterface {
	void DeviceInfoStatecallback(String uid, int connectionStatus);
}
