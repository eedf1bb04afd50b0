package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TDevWifiInfor (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class TDevWifiInfor {
	public int bEnable, bDhcpEnable, bFieldEnable_AuthType;
	public String sWifiSSID, sWifiPwd;
}
