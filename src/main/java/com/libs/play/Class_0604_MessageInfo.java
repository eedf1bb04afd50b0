/*
 * Holds one alarm's ids, device name, text, time and thumbnail reference. Every field except the
 * new flag is set once in the constructor and only read afterwards.
 */
package com.libs.play;

/**
 * An alarm message of a device, as kept in the alarm list (and its XML file).
 */
public class Class_0604_MessageInfo {
	private String alarmId;
	/** Id of the device that raised it. */
	private String id;
	private String name;
	private String message;
	private String time;
	private String alarm_small_image;
	/**
	 * A message starts out as new, and setNew is the only way to change the flag.
	 */
	private boolean isNew = true;

	public Class_0604_MessageInfo(String alarmId, String id, String name, String message, String time, String smallImage) {
		this.alarmId = alarmId;
		this.id = id;
		this.name = name;
		this.message = message;
		this.time = time;
		this.alarm_small_image = smallImage;
	}

	public String getAlarmId() {
		return alarmId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMessage() {
		return message;
	}

	public String getTime() {
		return time;
	}

	public String getAlarm_small_image() {
		return alarm_small_image;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
