/*
 * A plain holder pairing a label with its checked state; select is false until set.
 */
package com.rensatra.app.bean;

/**
 * A row of a filter list (device or alarm type).
 */
public class Class_0604_SelectDev {
	private String name;
	private boolean select;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
