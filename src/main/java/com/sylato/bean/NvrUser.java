/*
 * One account slot, filled through setters. name and pwd start as "" rather than null, and index
 * and right start at 0 until set.
 */
package com.sylato.bean;

/**
 * A user account of an NVR: its slot index, rights, name and password.
 */
public class NvrUser {
	private int index;
	private int right;
	private String name = "";
	private String pwd = "";

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
