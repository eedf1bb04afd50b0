/*
 * Public fields, all filled in by the code that reads a device's record map. With unit 60 a whole
 * day is 1440 bits, which is 180 bytes of dataBitMap.
 */
package com.sylato.bean;

import java.util.Date;

/**
 * A device's record map for the time line or the calendar: one bit for each time unit (unit 60:
 * minutes of a day from starttime; unit 152: days of a month), highest bit first, for one event
 * kind (2, 0 or 255 recordings, 13 alarms). bytes is the number of bytes of dataBitMap in use.
 */
public class BitMapTimeData {
	public String mDevUid = "";
	public int unit;
	public int event;
	public int starttime;
	public int bytes;
	/**
	 * Empty rather than null, so code reading it before it is filled sees no data; only the first
	 * bytes entries are meaningful.
	 */
	public byte[] dataBitMap = new byte[0];
	/**
	 * Defaults to the time of creation until setDate is called.
	 */
	private Date date = new Date();

	/** The day (or month) the map is for. */
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}
