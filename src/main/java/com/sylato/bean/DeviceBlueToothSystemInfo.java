/*
 * A plain holder of three ints filled through setters, all 0 until a setter runs. fgBtConn is an
 * int flag, so compare it with 1 rather than treat it as a boolean.
 */
package com.sylato.bean;

/**
 * The Bluetooth player state of a speaker device: its input mode (2, 3 ...), whether a phone is
 * connected (fgBtConn 1) and the volume.
 */
public class DeviceBlueToothSystemInfo {
	private int mode;
	private int fgBtConn;
	private int bVol;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getFgBtConn() {
		return fgBtConn;
	}

	public void setFgBtConn(int fgBtConn) {
		this.fgBtConn = fgBtConn;
	}

	public int getbVol() {
		return bVol;
	}

	public void setbVol(int bVol) {
		this.bVol = bVol;
	}
}
