/*
 * A log line filled through setters. The show getters return the stored time and message
 * unchanged, and both start as "", so an unset line shows nothing.
 */
package com.sylato.bean;

/**
 * A line of a device's log: its time text, message and type (0-8 alarms, 18 and 19 other
 * kinds).
 */
public class TelravioDeviceLogBean {
	private String dayString = "";
	private String msg = "";
	private short type;

	public void setDayString(String dayString) {
		this.dayString = dayString;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	/** The message as shown. */
	public String getShowString() {
		return msg;
	}

	/** The time as shown. */
	public String getShowDateString() {
		return dayString;
	}
}
