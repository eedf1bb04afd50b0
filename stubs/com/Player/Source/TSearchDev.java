package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TSearchDev (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class TSearchDev {
	public int dwVendorId, iDevPort, usChNum, bIfSetPwd, bIfEnableDhcp;
	public String sDevId, sDevName, sDevModel, sDevUserName, sIpaddr_1, sIpaddr_2, sNetmask_1, sGateway_1,
			sAdapterName_1, sAdapterMac_1, sCloudServerAddr, sCustomFlag;
}
