package com.sylato.bean;

/**
 * A user of a camera's user list: name, key, whether enabled and a manager, how many phones are
 * logged in with it, and its place in the list.
 */
public class SmartHomeUserInfo {
	private String cUserName = "";
	private String cUserKey = "";
	private int bEnable;
	private int bManager;
	private int bLoginNums;
	private int saveInListIndex;

	public SmartHomeUserInfo() {
	}

	public SmartHomeUserInfo(String cUserName, String cUserKey) {
		this.cUserName = cUserName;
		this.cUserKey = cUserKey;
	}

	public String getCUserName() {
		return cUserName;
	}

	public void setCUserName(String cUserName) {
		this.cUserName = cUserName;
	}

	public String getCUserKey() {
		return cUserKey;
	}

	public void setCUserKey(String cUserKey) {
		this.cUserKey = cUserKey;
	}

	public int getBEnable() {
		return bEnable;
	}

	public void setBEnable(int bEnable) {
		this.bEnable = bEnable;
	}

	public int getBManager() {
		return bManager;
	}

	public void setBManager(int bManager) {
		this.bManager = bManager;
	}

	public int getBLoginNums() {
		return bLoginNums;
	}

	public void setBLoginNums(int bLoginNums) {
		this.bLoginNums = bLoginNums;
	}

	public int getSaveInListIndex() {
		return saveInListIndex;
	}

	public void setSaveInListIndex(int saveInListIndex) {
		this.saveInListIndex = saveInListIndex;
	}
}
