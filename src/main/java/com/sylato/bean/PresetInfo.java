/*
 * A preset record filled through setters, Serializable so a whole preset can be written out. The
 * guard data sits beside the position, with fgSwitch as an int flag and gurads as a boolean.
 */
package com.sylato.bean;

import java.io.Serializable;

/**
 * A PTZ preset position of a camera: its number and name, whether it is a guard position, and the
 * guard's switch and delay in seconds.
 */
public class PresetInfo implements Serializable {
	private int presetIndex;
	private String presetName = "";
	private boolean gurads;
	private int fgSwitch;
	/**
	 * Seconds, so 120 is two minutes.
	 */
	private int wDelaySec;

	public int getPresetIndex() {
		return presetIndex;
	}

	public void setPresetIndex(int presetIndex) {
		this.presetIndex = presetIndex;
	}

	public String getPresetName() {
		return presetName;
	}

	public void setPresetName(String presetName) {
		this.presetName = presetName;
	}

	public boolean isGurads() {
		return gurads;
	}

	public void setGurads(boolean gurads) {
		this.gurads = gurads;
	}

	public int getFgSwitch() {
		return fgSwitch;
	}

	public void setFgSwitch(int fgSwitch) {
		this.fgSwitch = fgSwitch;
	}

	public int getwDelaySec() {
		return wDelaySec;
	}

	public void setwDelaySec(int wDelaySec) {
		this.wDelaySec = wDelaySec;
	}
}
