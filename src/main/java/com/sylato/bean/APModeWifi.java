/*
 * Plain holder whose public, mutable fields are the hotspot SSID (account) and its password (pwd).
 */
package com.sylato.bean;

/**
 * A device hotspot remembered for AP-mode set-up: its SSID and password.
 */
public class APModeWifi {
	public String account;
	public String pwd;

	public APModeWifi(String account, String pwd) {
		this.account = account;
		this.pwd = pwd;
	}
}
