/*
 * Keeps only the network name, set once by the constructor.
 */
package com.sylato.bean;

/**
 * A device's own hotspot seen in the phone's Wi-Fi scan.
 */
public class SoftApInfo {
	public String ssid;

	public SoftApInfo(String ssid) {
		this.ssid = ssid;
	}
}
