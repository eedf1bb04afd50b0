/*
 * Plain bean with a getter and setter for each of its three fields, all with defaults of null or 0
 * until set. It holds one row of the add-device list: its name, image id and type code.
 */
package com.sylato.bean;

/**
 * A kind of device offered on the add-device screen: name, picture and type code.
 */
public class AddDeviceTypeBean {
	private String deviceName;
	private int srcImageId;
	private int deviceType;

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getSrcImageId() {
		return srcImageId;
	}

	public void setSrcImageId(int srcImageId) {
		this.srcImageId = srcImageId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
}
