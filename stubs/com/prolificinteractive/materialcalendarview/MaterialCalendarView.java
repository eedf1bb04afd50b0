// Stand-in for material-calendarview (com.prolificinteractive; the served 1.4.x needs the
// com.android.support libraries, which are not served): a month calendar, Android's CalendarView,
// that reports the picked day.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

public class MaterialCalendarView extends CalendarView {

    public MaterialCalendarView(Context context) {
        super(context);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateChangedListener(final OnDateSelectedListener listener) {
        setOnDateChangeListener(listener == null ? null : new OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Always passes true, unlike the library, which passes false when a day is
                // deselected.
                listener.onDateSelected(MaterialCalendarView.this, new CalendarDay(year, month, dayOfMonth), true);
            }
        });
    }
}
