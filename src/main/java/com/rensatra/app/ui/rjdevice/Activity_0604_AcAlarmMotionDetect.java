/*
 * Shows the sensor_type string array as a radio list and lets the user pick one entry. The choice
 * goes back to the calling screen as a 1-based number in the Sensor extra, with RESULT_OK, and the
 * screen then closes. It also stores the currentId and deviceName extras and the application
 * object.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rensatra.app.adapter.Class_0604_RadioAdapter;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class Activity_0604_AcAlarmMotionDetect extends Activity_0604_WithBackActivity {

    String m0604_deviceId;
    String m0604_deviceName;

    private ListView m0604_radioButtonList;
    private String[] m0604_authors;
    private Class_0604_RadioAdapter m0604_adapter;

    MyActivityMix_UbiaApplication m0604_appMain;

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // The cast requires the application class to be MyActivityMix_UbiaApplication.
        m0604_appMain = (MyActivityMix_UbiaApplication) getApplicationContext();
        Intent intent = getIntent();

        // Each is null when the caller did not pass that extra.
        m0604_deviceId = intent.getStringExtra("currentId");
        m0604_deviceName = intent.getStringExtra("deviceName");

        m0604_radioButtonList = (ListView) findViewById(R.id.id_0604_list);
        // The order of the array decides the number returned for each row, so reordering it
        // changes what callers receive.
        m0604_authors = getResources().getStringArray(R.array.sensor_type);
        m0604_adapter = new Class_0604_RadioAdapter(this, m0604_authors);
        m0604_radioButtonList.setAdapter(m0604_adapter);

        m0604_radioButtonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                String selectedAuthor = m0604_authors[position];
                //返回数据
                Intent resultIntent = new Intent();
                // The list position starts at 0, so the first row returns 1 and the third returns
                // 3.
                resultIntent.putExtra("Sensor", position+1);
                // The result must be set before finish for the calling screen to receive it in
                // onActivityResult.
                Activity_0604_AcAlarmMotionDetect.this.setResult(RESULT_OK, resultIntent);

                Activity_0604_AcAlarmMotionDetect.this.finish();
            }
        });

    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_layout_0604_ac_alarm_motiondetect;
    }

}
