package com.sylato.bean;

/**
 * A temporary user a camera created, or a phone asking to log in: the camera's UID, the user's
 * name and key.
 */
public class tempUser {
	public String cTempUserUID = "";
	private String cTempUserName = "";
	private String cTempUserKey = "";

	public String getCTempUserName() {
		return cTempUserName;
	}

	public void setCTempUserName(String cTempUserName) {
		this.cTempUserName = cTempUserName;
	}

	public String getCTempUserKey() {
		return cTempUserKey;
	}

	public void setCTempUserKey(String cTempUserKey) {
		this.cTempUserKey = cTempUserKey;
	}
}
