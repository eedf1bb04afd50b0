/*
 * Plain holder of a menu entry's kind, icon drawable id and label. MenuType lists the layouts and
 * functions an entry can stand for.
 */
package com.libs.play;

/**
 * An entry of the live play menu.
 */
public class Class_0604_MenuBean {
	public enum MenuType {
		OneScreen, FourScreen, NineScreen, SixteenScreen, HD, Playback, PTZ, Cloud, LightLamp
	}

	public MenuType menuType;
	public int drawableId;
	public String showName;

	public Class_0604_MenuBean(MenuType menuType, int drawableId, String showName) {
		this.menuType = menuType;
		this.drawableId = drawableId;
		this.showName = showName;
	}
}
