/*
 * The trigger number is fixed by the constructor and has no setter, while the type and period are
 * set later.
 */
package com.sylato.bean;

/**
 * A sound trigger of a camera: its number, the action (alarm or warning) and the daily period in
 * seconds from midnight.
 */
public class TriggerAlarmCtrlInfo {
	private int dwTriggerIndex;
	private int bTriggerType;
	/**
	 * Seconds from midnight, so 08:30 is 8 × 3600 + 30 × 60 = 30600, and the end of the day is
	 * 86400.
	 */
	private int uStartTimeSec;
	private int uEndTimeSec;

	public TriggerAlarmCtrlInfo(int dwTriggerIndex) {
		this.dwTriggerIndex = dwTriggerIndex;
	}

	public int getDwTriggerIndex() {
		return dwTriggerIndex;
	}

	public int getbTriggerType() {
		return bTriggerType;
	}

	public void setbTriggerType(int bTriggerType) {
		this.bTriggerType = bTriggerType;
	}

	public int getuStartTimeSec() {
		return uStartTimeSec;
	}

	public void setuStartTimeSec(int uStartTimeSec) {
		this.uStartTimeSec = uStartTimeSec;
	}

	public int getuEndTimeSec() {
		return uEndTimeSec;
	}

	public void setuEndTimeSec(int uEndTimeSec) {
		this.uEndTimeSec = uEndTimeSec;
	}
}
