/*
 * Every calendar-time formatter goes through format, which builds a new SimpleDateFormat for each
 * call, so no formatter is shared between calls. Zone texts go to TimeZone.getTimeZone. The
 * helpers that format a count of seconds or a second of the day do plain arithmetic and ignore
 * zones. Day bounds come from a Calendar in the given zone.
 */
package com.sylato.util;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time texts. Times named "ms" are epoch milliseconds, "sec" epoch seconds or a count of
 * seconds. A time zone is given as text such as "GMT+08:00" (see getCurrentTimeZone); null means
 * the phone's zone.
 */
public class DateUtils {

	private DateUtils() {
	}

	private static String format(long ms, String pattern, String timeZone) {
		// A new formatter each time because SimpleDateFormat is not thread-safe; the default
		// locale decides month names and the am/pm marker.
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
		if (timeZone != null) {
			// getTimeZone falls back to GMT for a text it does not recognise, so a bad zone gives
			// GMT times rather than an error.
			f.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		return f.format(new Date(ms));
	}

	public static String getStringTime(long ms, String pattern) {
		return format(ms, pattern, null);
	}

	/** Epoch milliseconds of a text in the given pattern, 0 when it does not parse. */
	public static long getLongTime(String pattern, String time) {
		return getLongTime(pattern, time, null);
	}

	public static long getLongTime(String pattern, String time, String timeZone) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
		if (timeZone != null) {
			f.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		try {
			// parse reads from the start of the text, and any text left after the pattern is
			// matched is ignored.
			return f.parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** The phone's current offset as "GMT+08:00", summer time included. */
	public static String getCurrentTimeZone() {
		// getOffset at this instant includes summer time; e.g. 28800000 ms gives 28800 s, then
		// "08:00", then "GMT+08:00", and 19800 s gives "GMT+05:30".
		int offsetSec = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
		return (offsetSec < 0 ? "GMT-" : "GMT+") + localSecToTimeNoSec(Math.abs(offsetSec));
	}

	/** Day text "yyyy-MM-dd" (year at 0-4, month at 5-7, day from 8). */
	public static String getLocalTime(long ms) {
		return format(ms, "yyyy-MM-dd", null);
	}

	public static String getLocalTime(long ms, String timeZone) {
		return format(ms, "yyyy-MM-dd", timeZone);
	}

	/** Day text "yyyy/MM/dd", with the same positions as getLocalTime. */
	public static String getLocalTime2(long ms) {
		return format(ms, "yyyy/MM/dd", null);
	}

	public static String getLocalTimeOss(long ms) {
		// Digits only, 14 characters with no separators.
		return format(ms, "yyyyMMddHHmmss", null);
	}

	public static String getLocalTime_All(long ms, String timeZone) {
		return format(ms, "yyyy-MM-dd HH:mm:ss", timeZone);
	}

	public static String getAllFormatTime(long ms, String timeZone) {
		return format(ms, "yyyy-MM-dd HH:mm:ss", timeZone);
	}

	public static String getLocalTime_All12(long ms, String timeZone) {
		// hh runs 1-12 and a adds the am/pm marker of the default locale.
		return format(ms, "yyyy-MM-dd hh:mm:ss a", timeZone);
	}

	/** Clock time "HH:mm:ss" of an epoch second. */
	public static String getLocalTime_AllNODate(int sec) {
		// sec * 1000L widens to long before multiplying, so a large epoch second does not overflow
		// int.
		return format(sec * 1000L, "HH:mm:ss", null);
	}

	public static String getLocalTime_AllNODate(int sec, String timeZone) {
		return format(sec * 1000L, "HH:mm:ss", timeZone);
	}

	public static String getLocalTime_AllNODate(long ms, String timeZone) {
		return format(ms, "HH:mm:ss", timeZone);
	}

	/** Clock time "HH:mm" of an epoch second in the phone's zone. */
	public static String utc_SecToTimeNoSec(int sec) {
		return format(sec * 1000L, "HH:mm", null);
	}

	/** "HH:mm" of a number of seconds counted from midnight, e.g. 28800 gives "08:00". */
	public static String localSecToTimeNoSec(int sec) {
		// Also builds the GMT offset text; hours are not capped, e.g. 90000 gives "25:00".
		return String.format(Locale.US, "%02d:%02d", sec / 3600, sec % 3600 / 60);
	}

	/** "HH:mm:ss" of a number of seconds. */
	public static String secToTime(int sec) {
		// E.g. 3725 gives "01:02:05"; hours may go past 24.
		return String.format(Locale.US, "%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
	}

	public static String secToTimeHowLong(int sec) {
		return secToTime(sec);
	}

	/** "mm:ss", or with unit words ("5 min 30 s" in the app's language) when withUnit is set. */
	public static String secToTimeMinuteAndSecond(int sec, boolean withUnit) {
		if (!withUnit) {
			// Minutes are not folded into hours, e.g. 3725 gives "62:05".
			return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
		}
		MyActivityMix_UbiaApplication app = MyActivityMix_UbiaApplication.getInstance();
		String text = "";
		// E.g. 330 gives 5 with the minute word and 30 with the second word; 300 gives only the
		// minute part, and 0 gives 0 with the second word.
		if (sec / 60 > 0) {
			text = sec / 60 + app.getString(R.string.MyCameraStringMix_FenZhong);
		}
		if (sec % 60 > 0 || sec == 0) {
			text += sec % 60 + app.getString(R.string.MyCameraStringMix_Miao);
		}
		return text;
	}

	/** A length of time with its zero parts left out, e.g. 3630 gives "1h30s". */
	public static String SecToTimeLongHMSNoZeor(int sec) {
		StringBuilder sb = new StringBuilder();
		if (sec / 3600 > 0) {
			sb.append(sec / 3600).append("h");
		}
		if (sec % 3600 / 60 > 0) {
			sb.append(sec % 3600 / 60).append("m");
		}
		// The empty check makes 0 give "0s" rather than an empty string.
		if (sec % 60 > 0 || sb.length() == 0) {
			sb.append(sec % 60).append("s");
		}
		return sb.toString();
	}

	/** Epoch second of today's midnight in the given zone. */
	public static int getTodayStartTime(String timeZone) {
		// The Calendar starts at now in that zone, and the time of day is then zeroed.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return (int) (c.getTimeInMillis() / 1000);
	}

	/** Epoch second of the day's midnight; month runs 1-12 and days outside the month roll over. */
	public static long getTheDayStartTime(int year, int month, int day, String timeZone) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		// clear zeroes every field, milliseconds included, which set leaves untouched.
		c.clear();
		c.set(year, month - 1, day, 0, 0, 0);
		return c.getTimeInMillis() / 1000;
	}

	/** Epoch second of the day's last second (23:59:59). */
	public static long getTheDayEndTime(int year, int month, int day, String timeZone) {
		// Adds 86399 s to the day's start.
		return getTheDayStartTime(year, month, day, timeZone) + 24 * 3600 - 1;
	}

	/**
	 * Whether the phone's clock time lies between start and end ("HH:mm", both included); an end
	 * before the start means the period runs over midnight.
	 */
	public static Boolean ComparisonDateSize(String start, String end) {
		Calendar now = Calendar.getInstance();
		// Minutes since midnight, e.g. 22:30 is 1350.
		int nowMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		int startMin = toMinutes(start);
		int endMin = toMinutes(end);
		// E.g. start "22:00" (1320) and end "06:00" (360): 23:00 (1380) passes the first test,
		// 05:00 (300) the second, and 12:00 (720) neither.
		if (startMin <= endMin) {
			return nowMin >= startMin && nowMin <= endMin;
		}
		return nowMin >= startMin || nowMin <= endMin;
	}

	private static int toMinutes(String hhmm) {
		String[] parts = hhmm.split(":");
		// A text with no colon counts as whole hours; each part goes through
		// StringUtils.stringToInt.
		return StringUtils.stringToInt(parts[0]) * 60 + (parts.length > 1 ? StringUtils.stringToInt(parts[1]) : 0);
	}
}
