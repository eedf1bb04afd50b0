/*
 * Both values are fixed by the constructor. menuImageId is an int handle for the icon, not the
 * image itself.
 */
package com.sylato.bean;

/**
 * An entry of the live view's settings menu: its name and icon.
 */
public class VelbeVoLiveViewTopMenu {
	private String menuName;
	private int menuImageId;

	public VelbeVoLiveViewTopMenu(String menuName, int menuImageId) {
		this.menuName = menuName;
		this.menuImageId = menuImageId;
	}

	public String getMenuName() {
		return menuName;
	}

	public int getMenuImageId() {
		return menuImageId;
	}
}
