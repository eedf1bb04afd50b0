/*
 * Raw LAN search answer: the constructor keeps the passed byte arrays themselves as the fields.
 */
package com.tutk.IOTC;

/**
 * One device answering a LAN search: UID and IP address as zero-padded bytes, and its port.
 */
public class st_LanSearchInfo {
	public byte[] UID;
	public byte[] IP;
	public int port;

	public st_LanSearchInfo(byte[] uid, byte[] ip, int port) {
		this.UID = uid;
		this.IP = ip;
		this.port = port;
	}
}
