/*
 * Both screens and DevIpAddressCallback_Manager implement this, so each method added here also
 * needs a forwarding body in the manager.
 */
package com.baidu.push;

import com.sylato.bean.DevIpInfo;

/**
 * Replies about device IP address and network that the device layer hands to a screen through DevIpAddressCallback_Manager.
 */
public interface DevIpAddressInterface {
	void getDevIpAndType(DevIpInfo devIpInfo);
	void getDevIpAddress(boolean bSelectLAN, String redIPAdress);
	void setNetWorkInfo(boolean isOk);
	void getNetGateLastUpdateState(boolean isOk, boolean isUpdating);
}
