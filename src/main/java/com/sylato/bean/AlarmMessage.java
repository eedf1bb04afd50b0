/*
 * Serializable so it can travel in an Intent extra; every field is a String, int or boolean. The
 * private fields have getter and setter pairs, while alarmChn and sdSize are public fields set
 * directly.
 */
package com.sylato.bean;

import java.io.Serializable;

/**
 * An alarm pushed by a device, as handed to the alarm screens in the "alarmMessage" extra: the
 * device, event type and text, the zone and sensor names, the time, whether the app was in front,
 * the NVR channel and the SD card size.
 */
public class AlarmMessage implements Serializable {
	/**
	 * Public fields with no accessors, read and written directly, unlike the rest of the class.
	 */
	public int alarmChn;
	public int sdSize;
	private String uid;
	private int eventtype;
	private String alarminfo;
	private String alarmarea;
	private String alarmsensor;
	/**
	 * An int flag kept alongside eventtype.
	 */
	private int eventNotification;
	private String alarmTime;
	/**
	 * Whether the app was in the foreground when the alarm arrived.
	 */
	private boolean frontGround;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getEventtype() {
		return eventtype;
	}

	public void setEventtype(int eventtype) {
		this.eventtype = eventtype;
	}

	public String getAlarminfo() {
		return alarminfo;
	}

	public void setAlarminfo(String alarminfo) {
		this.alarminfo = alarminfo;
	}

	public String getAlarmarea() {
		return alarmarea;
	}

	public void setAlarmarea(String alarmarea) {
		this.alarmarea = alarmarea;
	}

	public String getAlarmsensor() {
		return alarmsensor;
	}

	public void setAlarmsensor(String alarmsensor) {
		this.alarmsensor = alarmsensor;
	}

	public int getEventNotification() {
		return eventNotification;
	}

	public void setEventNotification(int eventNotification) {
		this.eventNotification = eventNotification;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public boolean isFrontGround() {
		return frontGround;
	}

	public void setFrontGround(boolean frontGround) {
		this.frontGround = frontGround;
	}
}
