/*
 * One entry of a camera's login list, filled through setters. The strings start as "", so an unset
 * name or time shows as empty. The int fields start at 0, which for bEnable reads as disabled.
 */
package com.sylato.bean;

/**
 * A phone that logged into a camera, or a login key of the camera: its name, device name, MAC or
 * UUID, login time text and type, key index and whether the key is enabled (bEnable > 0).
 */
public class LoginBean {
	private String logName = "";
	private String logDeviceName = "";
	private String logMac = "";
	private String logTimeString = "";
	private int loginType;
	private int keyIndex;
	/**
	 * An int rather than a boolean: any value above 0 counts as enabled, so 2 is as enabled as 1.
	 */
	private int bEnable;

	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	public String getLogDeviceName() {
		return logDeviceName;
	}

	public void setLogDeviceName(String logDeviceName) {
		this.logDeviceName = logDeviceName;
	}

	public String getLogMac() {
		return logMac;
	}

	public void setLogMac(String logMac) {
		this.logMac = logMac;
	}

	public String getLogTimeString() {
		return logTimeString;
	}

	public void setLogTimeString(String logTimeString) {
		this.logTimeString = logTimeString;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public void setKeyIndex(int keyIndex) {
		this.keyIndex = keyIndex;
	}

	public int getbEnable() {
		return bEnable;
	}

	public void setbEnable(int bEnable) {
		this.bEnable = bEnable;
	}
}
