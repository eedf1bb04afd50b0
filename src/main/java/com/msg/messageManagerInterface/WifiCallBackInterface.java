/*
 * The manager implements this same method, so device replies and screens share one signature for
 * the collected list.
 */
package com.msg.messageManagerInterface;

import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.List;

/**
 * Receives the Wi-Fi access points a device has scanned, through WifiApCallbackManager.
 */
public interface WifiCallBackInterface {
	void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> swifiList);
}
