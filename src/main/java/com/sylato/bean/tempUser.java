/*
 * Name and key go through getters and setters, while cTempUserUID is a public field set directly.
 * All three start as "" rather than null.
 */
package com.sylato.bean;

/**
 * A temporary user a camera created, or a phone asking to log in: the camera's UID, the user's
 * name and key.
 */
public class tempUser {
	public String cTempUserUID = "";
	private String cTempUserName = "";
	private String cTempUserKey = "";

	public String getcTempUserName() {
		return cTempUserName;
	}

	public void setcTempUserName(String cTempUserName) {
		this.cTempUserName = cTempUserName;
	}

	public String getcTempUserKey() {
		return cTempUserKey;
	}

	public void setcTempUserKey(String cTempUserKey) {
		this.cTempUserKey = cTempUserKey;
	}
}
