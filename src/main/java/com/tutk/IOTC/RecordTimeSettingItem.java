/*
 * Holds one slot of the recording schedule, its shown time text and its on flag, with plain
 * getters and setters.
 */
package com.tutk.IOTC;

/**
 * One half-hour slot of the recording schedule: its time text and whether it records.
 */
public class RecordTimeSettingItem {
	private String name;
	private boolean is_enable;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isIs_enable() {
		return is_enable;
	}

	public void setIs_enable(boolean is_enable) {
		this.is_enable = is_enable;
	}
}
