/*
 * Each call parses the text again on its own, with Locale.US. The parser is lenient, so an
 * out-of-range day rolls into the next month.
 */
package com.sylato.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Parts of a "yyyy-MM-dd" day text for the event time line headers.
 */
public class TimeLineUtil {

	private static Calendar parse(String day) {
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
		} catch (ParseException e) {
			LogHelper.e("TimeLineUtil", "bad day " + day);
		}
		return c;
	}

	/** Month 0-11, to index arrays of month names. */
	public static int getMonth(String day) {
		return parse(day).get(Calendar.MONTH);
	}

	public static int getDay(String day) {
		return parse(day).get(Calendar.DAY_OF_MONTH);
	}

	/** Weekday 1-7, 1 being Monday and 7 Sunday. */
	public static int getWeek(String day) {
		int week = parse(day).get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 through Saturday 7. Shifting down by one and mapping Sunday to
		// 7 gives Monday 1 and Saturday 6.
		return week == Calendar.SUNDAY ? 7 : week - 1;
	}
}
