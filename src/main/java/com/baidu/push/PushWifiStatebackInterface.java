/*
 * Screens implement this, and so does PushWifiStateCallback_Manager, which forwards the call
 * unchanged.
 */
package com.baidu.push;

/**
 * Replies about Wi-Fi state that the device layer hands to a screen through PushWifiStateCallback_Manager.
 */
public interface PushWifiStatebackInterface {
	void PushWifiStatecallback(String jid, int bytIwifistat);
}
