/*
 * A plain holder with getters and setters only. id keys the row and devId links the preset to its
 * camera.
 */
package com.rensatra.app.bean;

/**
 * A PTZ preset of a camera (table of Class_0604_PrePoint_Table): its number, name and picture.
 */
public class Class_0604_PrePoint {
	private String id;
	private String devId;
	private String imagePath;
	private String name;
	/**
	 * The preset number, 0 until set.
	 */
	private int serNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDevId() {
		return devId;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSerNum() {
		return serNum;
	}

	public void setSerNum(int serNum) {
		this.serNum = serNum;
	}
}
