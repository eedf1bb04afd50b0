/*
 * Traffic management screen for the device passed as the "deviceInfo" extra. While the screen is
 * in the foreground, it sets the channel sleep time for that device's UID to 200, and it sets it
 * to 10 when the activity is destroyed. The layout holds card and traffic labels, a progress bar
 * fixed at 30 of 100 and a package list whose adapter is created without data. The recharge button
 * opens the package purchase screen.
 */
package com.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.adapter.FlowManageAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.widget.MySeekbar;
import com.wise.telravio7.R;

public class MyActivityMix_FlowManageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private TextView card_num_tv, time_out_tv, refresh_tv;
    private TextView rest_flow_tv, total_flow_tv, recharge_renewal_tv;
    private ListView pacage_lv;
    private MySeekbar flow_seekbar;
    private FlowManageAdapter mFlowManageAdapter;
    private DeviceInfo mDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_flow_manage);
        // getExtras() must return a bundle here. A missing "deviceInfo" entry leaves mDeviceInfo
        // null, which onResume and onDestroy check for.
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(mDeviceInfo!=null){
            // Runs on every resume, including a return from the package screen.
            CPPPPIPCChannelManagement.getInstance().setSleepTime(mDeviceInfo.UID, 200);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDeviceInfo!=null){
        // The value is restored in onDestroy rather than onPause, so 200 stays in effect while
        // another activity covers this one.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDeviceInfo.UID, 10);}
    }

    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_LiuLiangGuanLi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        card_num_tv = (TextView) findViewById(R.id.card_num_tv);
        time_out_tv = (TextView) findViewById(R.id.time_out_tv);
        refresh_tv = (TextView) findViewById(R.id.refresh_tv);
        refresh_tv.setOnClickListener(this);
        rest_flow_tv = (TextView) findViewById(R.id.rest_flow_tv);
        total_flow_tv = (TextView) findViewById(R.id.total_flow_tv);
        flow_seekbar = (MySeekbar) findViewById(R.id.flow_seekbar);
        recharge_renewal_tv = (TextView) findViewById(R.id.recharge_renewal_tv);
        recharge_renewal_tv.setOnClickListener(this);
        pacage_lv = (ListView) findViewById(R.id.pacage_lv);
        // The adapter receives no list here. Whatever it shows comes from the adapter class
        // itself.
        mFlowManageAdapter = new FlowManageAdapter(this);
        pacage_lv.setAdapter(mFlowManageAdapter);
        // Fixed values: the bar always shows 30 out of a maximum of 100.
        flow_seekbar.setMax(100);
        flow_seekbar.setProgress(30);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
            finish();break;
            case R.id.recharge_renewal_tv:
                startActivity(new Intent(this, MyActivityMix_FlowPackageActivity.class));
                break;
        }
    }
}
