package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TDateTime (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class TDateTime implements java.io.Serializable {
	public int iYear, iMonth, iDay, iHour, iMinute, iSecond;
}
