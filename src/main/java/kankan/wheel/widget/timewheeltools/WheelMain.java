/*
 * Fills five numeric wheels found in a layout, each backed by an inline adapter that formats min
 * plus the row index, and seeds them from a date and time. It later turns their positions back
 * into a date string. initDateTimePicker must run before getTime, because getTime reads the wheel
 * fields that it assigns. screenheight must be set before initDateTimePicker, or the text size
 * computed there is 0.
 */
package kankan.wheel.widget.timewheeltools;

import android.view.View;

import com.wise.telravio7.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The date and time picker of the choose dialogs: five wheels (ids year, month, day, hour, mins
 * in the given view) set by initDateTimePicker and read back by getTime as "yyyy-MM-dd HH:mm".
 * screenheight, when set, sizes the texts.
 */
public class WheelMain {
	private static final int START_YEAR = 1970;
	private static final int END_YEAR = 2100;

	public int screenheight;
	private final View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;

	/**
	 * type: every caller passes 0, the picker of date and time.
	 */
	public WheelMain(View view, int type) {
		this.view = view;
	}

	/**
	 * month counts from 0, as in Calendar.MONTH.
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		// Three percent of the screen height: 1920 gives 57.6. With screenheight left at 0 this is
		// 0, which by the adapter's rule lets the wheel use half a row's height.
		float textSize = screenheight / 100f * 3;
		wv_year = initWheel(R.id.year, START_YEAR, END_YEAR, "%d", false, textSize);
		wv_month = initWheel(R.id.month, 1, 12, "%02d", true, textSize);
		wv_day = initWheel(R.id.day, 1, 31, "%02d", true, textSize);
		wv_hours = initWheel(R.id.hour, 0, 23, "%02d", true, textSize);
		wv_mins = initWheel(R.id.mins, 0, 59, "%02d", true, textSize);
		// Positions are indexes from each wheel's minimum: year 2024 is row 54 and day 15 is row
		// 14. Month already counts from 0, so month 0 lands on the row showing "01".
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month.setCurrentItem(month);
		wv_day.setCurrentItem(day - 1);
		wv_hours.setCurrentItem(hour);
		wv_mins.setCurrentItem(minute);
	}

	private WheelView initWheel(int id, final int min, final int max, final String format, boolean cyclic, final float textSize) {
		WheelView wheel = (WheelView) view.findViewById(id);
		wheel.setViewAdapter(new WheelViewAdapter() {
			@Override
			public int getItemsCount() {
				// Inclusive range: 1970 to 2100 gives 131 rows, 0 to 59 gives 60.
				return max - min + 1;
			}

			@Override
			public CharSequence getItemText(int index) {
				// Locale.US keeps ASCII digits whatever the device locale, and "%02d" pads 5 to
				// "05".
				return String.format(Locale.US, format, min + index);
			}

			@Override
			public float getTextSize() {
				return textSize;
			}
		});
		wheel.setCyclic(cyclic);
		return wheel;
	}

	/**
	 * The picked time; a day past the end of the picked month becomes its last day.
	 */
	public String getTime() {
		int year = START_YEAR + wv_year.getCurrentItem();
		int month = wv_month.getCurrentItem();
		// The month stays 0-based, as GregorianCalendar expects; this gives 29 for February 2024
		// and 28 for February 2023.
		int lastDay = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day wheel always offers 31 rows, so picking 31 with April selected yields 30.
		int day = Math.min(wv_day.getCurrentItem() + 1, lastDay);
		return String.format(Locale.US, "%d-%02d-%02d %02d:%02d", year, month + 1, day,
				wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
	}
}
