/*
 * Carries one report of the speaker's Bluetooth playback, filled through setters and read through
 * getters. The name strings start as "" rather than null, so a reader gets an empty name before
 * one is set.
 */
package com.sylato.bean;

/**
 * The song a speaker device plays over Bluetooth: its index, names, play state (1 playing), play
 * order, mode, and the played and total seconds.
 */
public class DeviceBlueToothMusicInfo {
	private int curIndex;
	private String songName = "";
	private String singerName = "";
	private int playState;
	private int playOrder;
	private int mode;
	/**
	 * wCurrSec is the played time and wSecNs the total. For example, 30 of 240 seconds gives 30 /
	 * 240 = 12.5 % progress.
	 */
	private int wCurrSec;
	private int wSecNs;

	public int getCurIndex() {
		return curIndex;
	}

	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public int getPlayState() {
		return playState;
	}

	public void setPlayState(int playState) {
		this.playState = playState;
	}

	public int getPlayOrder() {
		return playOrder;
	}

	public void setPlayOrder(int playOrder) {
		this.playOrder = playOrder;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getwCurrSec() {
		return wCurrSec;
	}

	public void setwCurrSec(int wCurrSec) {
		this.wCurrSec = wCurrSec;
	}

	public int getwSecNs() {
		return wSecNs;
	}

	public void setwSecNs(int wSecNs) {
		this.wSecNs = wSecNs;
	}
}
