package com.sylato.bean;

/**
 * A sound trigger of a camera: its number, the action (alarm or warning) and the daily period in
 * seconds from midnight.
 */
public class TriggerAlarmCtrlInfo {
	private int dwTriggerIndex;
	private int bTriggerType;
	private int uStartTimeSec;
	private int uEndTimeSec;

	public TriggerAlarmCtrlInfo(int dwTriggerIndex) {
		this.dwTriggerIndex = dwTriggerIndex;
	}

	public int getDwTriggerIndex() {
		return dwTriggerIndex;
	}

	public int getBTriggerType() {
		return bTriggerType;
	}

	public void setBTriggerType(int bTriggerType) {
		this.bTriggerType = bTriggerType;
	}

	public int getUStartTimeSec() {
		return uStartTimeSec;
	}

	public void setUStartTimeSec(int uStartTimeSec) {
		this.uStartTimeSec = uStartTimeSec;
	}

	public int getUEndTimeSec() {
		return uEndTimeSec;
	}

	public void setUEndTimeSec(int uEndTimeSec) {
		this.uEndTimeSec = uEndTimeSec;
	}
}
