/*
 * Formats an alarm time in the GMT offset in force now, taken from getCurrentTimeZone.
 */
package com.sylato.util;

/**
 * Date text of the alarm screen.
 */
public class DateUtil {

	/** "yyyy-MM-dd HH:mm:ss" of epoch milliseconds in the phone's zone. */
	public static String formatToNormalStyle(long ms) {
		return DateUtils.getLocalTime_All(ms, DateUtils.getCurrentTimeZone());
	}
}
