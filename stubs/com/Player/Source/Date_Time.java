package com.Player.Source;

/*
 * Stand-in for the Player SDK struct Date_Time (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class Date_Time implements java.io.Serializable {
	public int year, month, day, hour, minute, second;
}
