package com.libs.play;

// SHELL
public class Class_0604_MenuBean {
	public static enum MenuType {
	}
}
