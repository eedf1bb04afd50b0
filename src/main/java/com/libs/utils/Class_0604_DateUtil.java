/*
 * Formats dates and times with the phone's default calendar, time zone and locale.
 */
package com.libs.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers.
 */
public class Class_0604_DateUtil {
	/**
	 * Shared instance; gives year/month/day with zero-padded month and day.
	 */
	public static final SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

	public static int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	/** The phone's time zone as an offset id, e.g. "GMT+08:00". */
	public static String getCurrentTimeZone() {
		// The offset is in minutes at this moment, so daylight saving is included; -330 gives
		// "GMT-05:30".
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		return String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
	}

	public static String getDateFormat(Date date, SimpleDateFormat format) {
		return format.format(date);
	}

	/** Seconds of the day as "HH:mm", e.g. 3660 gives "01:01". */
	public static String secondToTime(int seconds) {
		// Hours are not wrapped: 90000 s gives "25:00".
		return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
	}
}
