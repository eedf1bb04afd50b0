package com.Player.web.request;

/*
 * Stand-in for the Player SDK's connection string of a device node, "Key=Value" pairs joined by
 * commas, e.g. "VendorId=1005,DevId=abc,DevIp=,DevPort=0,DevUserName=admin,DevUserPwd=,DevChNo=1,DevStreamNo=1".
 */
public class ConnectInfo {
	public int VendorId;
	public String DevId = "";
	public String DevIp = "";
	public int DevPort;
	public String DevUserName = "";
	public String DevUserPwd = "";
	public int DevChNo;
	public int DevStreamNo;

	public static ConnectInfo changetoConnectInfo(String connParams) {
		ConnectInfo info = new ConnectInfo();
		if (connParams == null)
			return info;
		for (String pair : connParams.split(",")) {
			int eq = pair.indexOf('=');
			if (eq < 0)
				continue;
			String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
			switch (key) {
			case "VendorId": info.VendorId = toInt(value); break;
			case "DevId": info.DevId = value; break;
			case "DevIp": info.DevIp = value; break;
			case "DevPort": info.DevPort = toInt(value); break;
			case "DevUserName": info.DevUserName = value; break;
			case "DevUserPwd": info.DevUserPwd = value; break;
			case "DevChNo": info.DevChNo = toInt(value); break;
			case "DevStreamNo": info.DevStreamNo = toInt(value); break;
			default: break;
			}
		}
		return info;
	}

	static int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public String toString() {
		return "VendorId=" + VendorId + ",DevId=" + DevId + ",DevIp=" + DevIp + ",DevPort=" + DevPort
				+ ",DevUserName=" + DevUserName + ",DevUserPwd=" + DevUserPwd + ",DevChNo=" + DevChNo
				+ ",DevStreamNo=" + DevStreamNo;
	}
}
