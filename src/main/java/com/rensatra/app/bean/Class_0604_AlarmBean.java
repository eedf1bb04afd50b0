/*
 * A plain holder pairing a cloud AlarmInfo with the text and image its list row displays. It has
 * no logic beyond getters and setters.
 */
package com.rensatra.app.bean;

import com.Player.web.response.AlarmInfo;

/**
 * A row of the cloud alarm list: the alarm, its type text and the camera it came from.
 */
public class Class_0604_AlarmBean {
	/**
	 * Kept exactly as the web response delivered it; the other fields only add display data.
	 */
	private AlarmInfo alarmInfo;
	private String alarmType;
	private String connParms;
	private String devIds;
	private String name;
	private String imgUrl;
	/**
	 * Whether the row is checked in the list; false until set.
	 */
	private boolean select;

	public AlarmInfo getAlarmInfo() {
		return alarmInfo;
	}

	public void setAlarmInfo(AlarmInfo alarmInfo) {
		this.alarmInfo = alarmInfo;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public String getConnParms() {
		return connParms;
	}

	public void setConnParms(String connParms) {
		this.connParms = connParms;
	}

	public String getDevIds() {
		return devIds;
	}

	public void setDevIds(String devIds) {
		this.devIds = devIds;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
