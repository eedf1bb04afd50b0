/*
 * Public fields only, with no logic. isSelect starts false until a caller sets it.
 */
package com.sylato.bean;

/**
 * A Wi-Fi network a device found: its name, security type, signal level (percent) and whether it
 * is the one chosen in the list.
 */
public class KeeperApWifiInfo {
	public String mWifiName;
	public int dwEncType;
	public int dwSignlLevel;
	public boolean isSelect;
}
