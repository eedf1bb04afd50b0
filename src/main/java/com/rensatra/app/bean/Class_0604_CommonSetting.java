/*
 * Per-user switches for audio and alarm alerts, stored as one row keyed by id. Every flag is false
 * until set.
 */
package com.rensatra.app.bean;

/**
 * The module's settings of a user (table of Class_0604_CommonSetting_Table, keyed by id).
 */
public class Class_0604_CommonSetting {
	private String id;
	/**
	 * Sound default for live play, kept apart from the playback flag below so each can differ.
	 */
	private boolean playDefaultAudio;
	private boolean playblackDefaultAudio;
	/**
	 * Vibration and bell are separate flags, so either, both or neither can be on.
	 */
	private boolean alarmVibration;
	private boolean alarmBell;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isPlayDefaultAudio() {
		return playDefaultAudio;
	}

	public void setPlayDefaultAudio(boolean playDefaultAudio) {
		this.playDefaultAudio = playDefaultAudio;
	}

	public boolean isPlayblackDefaultAudio() {
		return playblackDefaultAudio;
	}

	public void setPlayblackDefaultAudio(boolean playblackDefaultAudio) {
		this.playblackDefaultAudio = playblackDefaultAudio;
	}

	public boolean isAlarmVibration() {
		return alarmVibration;
	}

	public void setAlarmVibration(boolean alarmVibration) {
		this.alarmVibration = alarmVibration;
	}

	public boolean isAlarmBell() {
		return alarmBell;
	}

	public void setAlarmBell(boolean alarmBell) {
		this.alarmBell = alarmBell;
	}
}
