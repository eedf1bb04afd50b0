// Stand-in for material-calendarview (com.prolificinteractive, not served with its dependencies):
// told when a day is picked.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
