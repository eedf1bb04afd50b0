/*
 * Builds its date picker, 24-hour time picker and OK button in code, stacked vertically; the
 * listener set with setmCallBack receives the picked values.
 */
package com.rensatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.rensatra.app.utils.Class_0604_MyTimePickerDialog;

/**
 * A date and time picker laid in the screen; OK reports the picked time (month 1 to 12) and hides it.
 */
public class Class_0604_TimePickerView extends LinearLayout {
	private final DatePicker datePicker;
	private final TimePicker timePicker;
	private Class_0604_MyTimePickerDialog.OnDateTimeSetListener callBack;

	public Class_0604_TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		datePicker = new DatePicker(context);
		timePicker = new TimePicker(context);
		timePicker.setIs24HourView(true);
		Button ok = new Button(context);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				// DatePicker counts months from 0, so March (getMonth 2) is reported as 3; the
				// hour runs from 0 to 23 because of the 24-hour view.
				if (callBack != null)
					callBack.onDateTimeSet(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
							timePicker.getHour(), timePicker.getMinute());
				// The view hides itself even when no listener is set; showing it again is up to
				// the screen, and the pickers keep their last values.
				setVisibility(GONE);
			}
		});
		addView(datePicker);
		addView(timePicker);
		addView(ok);
	}

	public void setmCallBack(Class_0604_MyTimePickerDialog.OnDateTimeSetListener callBack) {
		this.callBack = callBack;
	}
}
