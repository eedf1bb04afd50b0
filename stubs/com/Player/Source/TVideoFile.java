package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TVideoFile (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class TVideoFile implements java.io.Serializable {
	public int syear, smonth, sday, shour, sminute, ssecond;
	public int eyear, emonth, eday, ehour, eminute, esecond;
	public int Channel, nFileSize, nFileType, nParam1, nParam2, iAlarmEvent, iCreateMode;
	public String FileName;
}
