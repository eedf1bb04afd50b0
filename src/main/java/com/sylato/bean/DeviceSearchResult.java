/*
 * Built once for each device that answers a search, with all three values given to the
 * constructor. The fields stay public and can be changed afterwards.
 */
package com.sylato.bean;

import java.io.Serializable;

/**
 * A camera found by a LAN search: its UID, IP address and port.
 */
public class DeviceSearchResult implements Serializable {
	public String UID;
	public String IP;
	public int port;

	public DeviceSearchResult(String UID, String IP, int port) {
		this.UID = UID;
		this.IP = IP;
		this.port = port;
	}
}
