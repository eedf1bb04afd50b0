package com.tutk.IOTC;

/**
 * A device found by the LAN search during Wi-Fi set-up.
 */
public class P4PSearchResult {
	public String UID;
	public String IP;
	public int port;

	public P4PSearchResult(String uid, String ip, int port) {
		this.UID = uid;
		this.IP = ip;
		this.port = port;
	}
}
