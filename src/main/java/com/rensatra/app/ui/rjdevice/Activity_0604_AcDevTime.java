/*
 * Reads and writes an older device's clock through a PlayerClient and a connection string from the
 * intent. On load, the device time is fetched on a background thread and written into the time
 * text view. Tapping the time row reveals the picker, and a picked date and minute are sent to the
 * device the same way. Both calls show the progress dialog first and dismiss it on the UI thread
 * when the answer arrives.
 */
package com.rensatra.app.ui.rjdevice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.Player.Source.TDateTime;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.utils.Class_0604_MyTimePickerDialog;
import com.rensatra.app.widget.Class_0604_TimePickerView;
import com.wise.telravio7.R;

import java.util.Locale;

/**
 * The clock of an older device (extra "currentId", its connection string), which has no time zone
 * or time server settings: it shows the device time and sets the one picked.
 */
public class Activity_0604_AcDevTime extends Activity_0604_WithBackActivity {
	private String connParams;
	private TextView deviceTime;
	private Class_0604_TimePickerView timePicker;
	/**
	 * One client serves both the read and the write, each run from its own background task.
	 */
	private final PlayerClient client = new PlayerClient();

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_ac_dev_time_new_device;
	}

	@Override
	protected void f0604initWidget(Bundle savedInstanceState) {
		super.f0604initWidget(savedInstanceState);
		connParams = getIntent().getStringExtra("currentId");
		findViewById(R.id.id_0604_ll_time_zone).setVisibility(View.GONE);
		findViewById(R.id.id_0604_ll_check_time_type).setVisibility(View.GONE);
		deviceTime = findViewById(R.id.id_0604_tv_device_time);
		timePicker = findViewById(R.id.id_0604_time_picker);
		findViewById(R.id.id_0604_ll_device_time).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timePicker.setVisibility(View.VISIBLE);
			}
		});
		// The picker gives no seconds, so iSecond is never assigned here, and the time sent and
		// later shown carries whatever the new TDateTime holds there.
		timePicker.setmCallBack(new Class_0604_MyTimePickerDialog.OnDateTimeSetListener() {
			@Override
			public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
				TDateTime time = new TDateTime();
				time.iYear = year;
				time.iMonth = month;
				time.iDay = day;
				time.iHour = hour;
				time.iMinute = minute;
				setTime(time);
			}
		});
	}

	@Override
	protected void f0604initData() {
		super.f0604initData();
		f0604showProgressDialog();
		Class_0604_Factory.runOnAsync(new Runnable() {
			@Override
			public void run() {
				// This call blocks, which is why it runs on a background thread; only its result
				// crosses over to runOnUiThread, where views may be touched.
				final TDateTime time = client.CameraGetDevTime(connParams);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						f0604dismissProgressDialog();
						if (time == null)
							Class_0604_Show.toast(f0604getActivity(), R.string.string_get_failed);
						else
							show(time);
					}
				});
			}
		});
	}

	private void show(TDateTime t) {
		// Each field is zero-padded: year 7, month 3, day 5, hour 9, minute 4, second 0 prints as
		// 0007-03-05 09:04:00. Locale.US keeps the digits ASCII whatever the phone's language is.
		deviceTime.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", t.iYear, t.iMonth, t.iDay, t.iHour, t.iMinute, t.iSecond));
	}

	private void setTime(final TDateTime time) {
		f0604showProgressDialog();
		Class_0604_Factory.runOnAsync(new Runnable() {
			@Override
			public void run() {
				final int ret = client.CameraSetDevTime(connParams, time);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						f0604dismissProgressDialog();
						if (ret == 0) {
							// On success the sent time is shown as is, without reading it back
							// from the device.
							show(time);
							Class_0604_Show.toast(f0604getActivity(), R.string.modify_string_success);
						} else {
							Class_0604_Show.toast(f0604getActivity(), R.string.modify_string_failed);
						}
					}
				});
			}
		});
	}
}
