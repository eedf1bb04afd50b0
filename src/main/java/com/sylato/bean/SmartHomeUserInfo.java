/*
 * One user slot of a camera, built either empty or with a name and key, and completed through
 * setters. The flag fields are ints starting at 0. saveInListIndex is stored by whoever places the
 * object in a list, and nothing here keeps it in step with that list.
 */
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
	/**
	 * A count rather than a flag: 3 means three phones are logged in with this user.
	 */
	private int bLoginNums;
	private int saveInListIndex;

	public SmartHomeUserInfo() {
	}

	public SmartHomeUserInfo(String cUserName, String cUserKey) {
		this.cUserName = cUserName;
		this.cUserKey = cUserKey;
	}

	public String getcUserName() {
		return cUserName;
	}

	public void setcUserName(String cUserName) {
		this.cUserName = cUserName;
	}

	public String getcUserKey() {
		return cUserKey;
	}

	public void setcUserKey(String cUserKey) {
		this.cUserKey = cUserKey;
	}

	public int getbEnable() {
		return bEnable;
	}

	public void setbEnable(int bEnable) {
		this.bEnable = bEnable;
	}

	public int getbManager() {
		return bManager;
	}

	public void setbManager(int bManager) {
		this.bManager = bManager;
	}

	public int getbLoginNums() {
		return bLoginNums;
	}

	public void setbLoginNums(int bLoginNums) {
		this.bLoginNums = bLoginNums;
	}

	public int getSaveInListIndex() {
		return saveInListIndex;
	}

	public void setSaveInListIndex(int saveInListIndex) {
		this.saveInListIndex = saveInListIndex;
	}
}
