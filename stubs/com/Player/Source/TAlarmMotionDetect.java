package com.Player.Source;

/*
 * Stand-in for the Player SDK struct TAlarmMotionDetect (com.Player.Source), which the SDK's native library fills.
 * Plain fields only, the ones the project reads and writes.
 */
public class TAlarmMotionDetect {
	public int bIfEnable, iLevel;
}
