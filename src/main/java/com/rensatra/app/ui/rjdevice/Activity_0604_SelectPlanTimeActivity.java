/*
 * Lets the user pick a start and an end time of day and returns both as seconds since midnight,
 * along with the row position the caller passed in. startForResult stores the position.
 * f0604initWidget reads it, wires the two 24-hour pickers and the confirm button in initWidget,
 * then sets the initial times in f0604initData, which must run after the pickers are found. The
 * picker listeners keep the two second counts current, and the button sends them back.
 */
package com.rensatra.app.ui.rjdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.libs.utils.Class_0604_DateUtil;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.wise.telravio7.R;

public class Activity_0604_SelectPlanTimeActivity extends Activity_0604_WithBackActivity {


    private TimePicker m0604_tp_start, m0604_tp_end;
    private int m0604_position;
    private int m0604_startTime;
    private int m0604_endTime;

    public static void startForResult(Activity mActivity, int requestCode, int position) {

        Intent mIntent = new Intent(mActivity, Activity_0604_SelectPlanTimeActivity.class);
        mIntent.putExtra("position", position);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // The position defaults to 0 when the extra is missing and is only echoed back in the
        // result.
        m0604_position = getIntent().getIntExtra("position", 0);

        initWidget();
        f0604initData();
    }

    private void initWidget() {
        m0604_tp_start = findViewById(R.id.id_0604_tp_start);
        m0604_tp_start.setIs24HourView(true);
        m0604_tp_start.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {

                // This is seconds since midnight; for example, 08:30 gives 8*3600 + 30*60 = 30600.
                m0604_startTime = hour * 3600 + minute * 60;
            }
        });
        m0604_tp_end = findViewById(R.id.id_0604_tp_end);
        m0604_tp_end.setIs24HourView(true);
        m0604_tp_end.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {

                m0604_endTime = hour * 3600 + minute * 60;
            }
        });


        findViewById(R.id.id_0604_menu_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // If a picker was never moved, the value set in f0604initData is what gets
                // returned.
                intent.putExtra("startTime", m0604_startTime);
                intent.putExtra("endTime", m0604_endTime);
                intent.putExtra("position", m0604_position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void f0604initData() {
        // TimePicker's setHour, setMinute, getHour and getMinute exist from API 23. Older devices
        // skip setting the pickers and take both times from Class_0604_DateUtil.getHour and
        // getMinute, so start and end begin equal there.
        if (Build.VERSION.SDK_INT >= 23) {
            m0604_tp_start.setHour(0);
            m0604_tp_start.setMinute(0);
            // The default is the full day: start 0 and end 23*3600 + 59*60 = 86340.
            m0604_startTime = (m0604_tp_start.getHour() * 3600 + m0604_tp_start.getMinute() * 60);
            m0604_tp_end.setHour(23);
            m0604_tp_end.setMinute(59);
            m0604_endTime = (m0604_tp_end.getHour() * 3600 + m0604_tp_end.getMinute() * 60);

        } else {
            m0604_startTime = (Class_0604_DateUtil.getHour() * 3600 + Class_0604_DateUtil.getMinute() * 60);
            m0604_endTime = (Class_0604_DateUtil.getHour() * 3600 + Class_0604_DateUtil.getMinute() * 60);
        }

    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_select_plan_time;
    }
}
