/*
 * A plain holder of one disk's report, with dIsAbnormal starting false. Used space is totalSpace -
 * freeSpace, for example 1000 - 250 = 750 MB.
 */
package com.sylato.bean;

/**
 * A disk of an NVR: total and free space (MB) and whether it is damaged.
 */
public class NvrDiskInfo {
	private int totalSpace;
	private int freeSpace;
	private boolean dIsAbnormal;

	public int getTotalSpace() {
		return totalSpace;
	}

	public void setTotalSpace(int totalSpace) {
		this.totalSpace = totalSpace;
	}

	public int getFreeSpace() {
		return freeSpace;
	}

	public void setFreeSpace(int freeSpace) {
		this.freeSpace = freeSpace;
	}

	public boolean isdIsAbnormal() {
		return dIsAbnormal;
	}

	public void setdIsAbnormal(boolean dIsAbnormal) {
		this.dIsAbnormal = dIsAbnormal;
	}
}
