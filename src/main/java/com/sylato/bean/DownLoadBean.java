/*
 * A plain holder of one download request, filled through setters. Every value starts at 0, which
 * for isPicture means a clip rather than a picture.
 */
package com.sylato.bean;

/**
 * A picture or clip queued for download from a device: its start second, whether it is a picture
 * (1) or a clip, its stream type, sequence number and zone data.
 */
public class DownLoadBean {
	private int sec;
	private int isPicture;
	private int filestreamType;
	private int seqNum;
	/**
	 * A short, so a value taken from an int must be cast, and anything above 32767 wraps to a
	 * negative number.
	 */
	private short zonedata;

	public int getSec() {
		return sec;
	}

	public void setSec(int sec) {
		this.sec = sec;
	}

	public int getIsPicture() {
		return isPicture;
	}

	public void setIsPicture(int isPicture) {
		this.isPicture = isPicture;
	}

	public int getFilestreamType() {
		return filestreamType;
	}

	public void setFilestreamType(int filestreamType) {
		this.filestreamType = filestreamType;
	}

	public int getSeqNum() {
		return seqNum;
	}

	public void setSeqNum(int seqNum) {
		this.seqNum = seqNum;
	}

	public short getZonedata() {
		return zonedata;
	}

	public void setZonedata(short zonedata) {
		this.zonedata = zonedata;
	}
}
