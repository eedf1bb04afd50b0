package com.sylato;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.List;

/**
 * Device settings screen: binds the settings rows and wires their click handling.
 */
public class MyActivityMix_DeviceSettingActivity extends BaseActivity implements View.OnClickListener,
        BridgeService.CallBack_GSetSystemParmCallbackResult {
    boolean stopCheck = true;
    private ImageView back;
    private RelativeLayout push_management_rl;
    private TextView title;
    private RelativeLayout sd_rel;
    private ImageView sd_divide;
    private ImageView sd_div;
    private RelativeLayout format_sd_card_tv;
    private RelativeLayout wifi_change_rl;
    private RelativeLayout ir_change_rl;
    private ImageView wifi_divider;
    private View ir_divider;
    private View ir_divider2;
    private RelativeLayout irled_change_rl;
    private TextView work_for_all_ipc;
    private RelativeLayout camera_voice_change_rl;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;


    private ImageView camera_iv;
    private TextView camera_name_tv;
    private TextView camera_uid_tv;
    private TextView sdcard_free_size_tv;
    private TextView txtWiFiSSID;
    private ImageView wifi_signl_iv;
    private ImageView wifi_lock_iv;

    private TextView filp_tx;
    private TextView environment_tx;
    private ImageView protection_enable_iv;

    private TextView motion_detection_tv;

    private TextView event_notification_tv;


    private TextView record_model_tv;


    private ImageView clock_watermark_iv;


    private ImageView pir_iv;

    private RelativeLayout pir_change_ll;
    private RelativeLayout preset_change_ll;

    private RelativeLayout motiondetect_enable_change_rl;

    private RelativeLayout recodetime_settings_change_rl;

    private RelativeLayout alarm_enable_change_rl;


    private TextView time_zone_tv;

    private RelativeLayout filp_change_rl;
    private RelativeLayout environment_change_rl;
    private RelativeLayout motion_detection_change_rl;
    private RelativeLayout record_model_change_rl;
    private RelativeLayout clock_watermark_change_rl;
    private ImageView ir_divider3;
    private ImageView ir_mode_divider;



    private TextView ir_tv;
    private TextView irLed_tv;

    private MyProgressBar mProgressBar;

    private DeviceInfo mDeviceInfo;
    String dev_uid;
    int mNvrChannel;
    int nvrConversionChannel;
    private View view2;
    private ImageView motion_enable_iv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view2 = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_activity_device_setting, null);
        setContentView(view2);
        Bundle bundle = getIntent().getExtras();
        bundle.getString("dev_uuid");
        // -1 means no channel was passed; any negative value takes the single-camera branch.
        mNvrChannel = bundle.getInt("nvrChannel",-1);
        nvrConversionChannel = bundle.getInt("nvrConversionChannel",-1);

        dev_uid = bundle.getString("dev_uid");
        // This is false unless the caller sets liveViewGoSetting.
        isLiveViewFinish = getIntent().getBooleanExtra("liveViewGoSetting",false);
        List<DeviceInfo>  nvrList =  MainCameraFragment.getexistDevice(dev_uid).getNvrList();
        // The channel search runs only for a device with a non-empty channel list and a channel of
        // zero or more. Otherwise the device for dev_uid is used as a single camera.
        if(nvrList != null && nvrList.size()>0 && mNvrChannel>=0){

            for (int i = 0; i < nvrList.size(); i++) {
                int channelTag = mNvrChannel;

                // A conversion channel, when set and different, replaces the requested channel.
                // For example, nvrChannel 2 with nvrConversionChannel 5 selects the entry whose
                // channel is 5, while a conversion channel of -1 or 2 keeps channel 2.
                if(nvrConversionChannel!=-1 && nvrConversionChannel!=channelTag){
                    channelTag = nvrConversionChannel;
                }
                if(nvrList.get(i).getiChannel()==channelTag){
                    mDeviceInfo = nvrList.get(i);  //通道详情
                    break;
                }

            }
        }else {
            mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);  //IPC
        }
        // This is reached with null when no channel in the list matches, or when the single-camera
        // lookup gives null. initView reads mDeviceInfo.isNvr, so the screen closes before that
        // point.
        if(mDeviceInfo==null){
            ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ));
            finish();
            // finish() does not stop this method, so the return keeps initView from running.
            return;
        }
        // initView assigns camera_uid_tv and the other view fields, so it must run before any of
        // them is used below.
        initView();
        mProgressBar = new MyProgressBar(this, null);

        // A channel shows its channel number in place of the uid.
        if(mDeviceInfo.isNvr){
            camera_uid_tv.setText("("+getString(R.string.MyCameraStringMix_TongDao)+" "+mDeviceInfo.getiChannel()+")");
        }else {
            camera_uid_tv.setText(dev_uid);
        }

        initWiFiSSID();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The audio flag is cleared on every pause.
        isOpenAudio = false;
    }

    @Override
    protected void onStop() {
        // stopCheck starts true and is set back to true on every stop, before the superclass call.
        stopCheck = true;
        super.onStop();
    }

    protected ThreadCheck m_threadCheck = null;


    /**
     * Only one check thread is started while m_threadCheck stays non-null, so repeated calls do
     * nothing.
     */
    private void checkWiFi() {
        if (m_threadCheck == null) {
            m_threadCheck = new ThreadCheck();
            m_threadCheck.start();
        }
    }

    private boolean isLiveViewFinish = false;
    private boolean isOpenAudio = false;
    private boolean isGetProtectionSuccess = false;

    private void initView() {

        back = findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);

        sd_divide = findViewById(R.id.sd_divider);
        ir_mode_divider = findViewById(R.id.ir_mode_divider);
        wifi_divider = findViewById(R.id.wifi_divider);
        ir_divider = findViewById(R.id.ir_divider);
        ir_divider2 = findViewById(R.id.ir_divider2);
        ir_divider3 = findViewById(R.id.ir_divider3);
        // A channel and a single camera use different screen titles.
        if(mDeviceInfo.isNvr){
            title.setText(getResources().getString(R.string.MyCameraStringMix_TongDaoSheBeiSheZhi));
        }else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        }
        clock_watermark_change_rl = findViewById(R.id.clock_watermark_change_rl);
        clock_watermark_change_rl.setOnClickListener(this);
//      更换设备按键的监听
        findViewById(R.id.replace_device_rel).setOnClickListener(this);
        sd_rel = findViewById(R.id.sd_rel);
        format_sd_card_tv = findViewById(R.id.format_sd_card_tv);
        sd_div = findViewById(R.id.sd_div);
        wifi_change_rl = findViewById(R.id.wifi_change_rl);
        wifi_change_rl.setOnClickListener(this);
        push_management_rl = findViewById(R.id.push_management_rl);
        push_management_rl.setOnClickListener(this);
        work_for_all_ipc = findViewById(R.id.work_for_all_ipc);
        record_model_change_rl = findViewById(R.id.record_model_change_rl);
        record_model_change_rl.setOnClickListener(this);
        recodetime_settings_change_rl = findViewById(R.id.recodetime_settings_change_rl);
        camera_iv = findViewById(R.id.camera_iv);
        camera_name_tv = findViewById(R.id.camera_name_tv);
        camera_uid_tv = findViewById(R.id.camera_uid_tv);
        ir_tv = findViewById(R.id.ir_tv);
        irLed_tv = findViewById(R.id.irled_tv);
        sdcard_free_size_tv = findViewById(R.id.sdcard_free_size_tv);
        txtWiFiSSID = findViewById(R.id.txtWiFiSSID);
        wifi_signl_iv = findViewById(R.id.wifi_signl_iv);
        wifi_lock_iv = findViewById(R.id.wifi_lock_iv);
        time_zone_tv = findViewById(R.id.time_zone_tv);
        filp_tx = findViewById(R.id.filp_tx);
        environment_tx = findViewById(R.id.environment_tx);
        protection_enable_iv = findViewById(R.id.protection_enable_iv);
        motion_detection_tv = findViewById(R.id.motion_detection_tv);
        event_notification_tv = findViewById(R.id.event_notification_tv);
        record_model_tv = findViewById(R.id.record_model_tv);
        clock_watermark_iv = findViewById(R.id.clock_watermark_iv);
        pir_change_ll = findViewById(R.id.pir_change_ll);
        preset_change_ll = findViewById(R.id.preset_change_ll);
        pir_iv = findViewById(R.id.pir_iv);
        motiondetect_enable_change_rl = findViewById(R.id.motiondetect_enable_change_rl);
        motion_enable_iv = findViewById(R.id.motion_enable_iv);
        alarm_enable_change_rl = findViewById(R.id.alarm_enable_change_rl);
        irled_change_rl = findViewById(R.id.irled_change_rl);


        format_sd_card_tv.setOnClickListener(this);
        work_for_all_ipc.setOnClickListener(this);
        pir_change_ll.setOnClickListener(this);
        preset_change_ll.setOnClickListener(this);
        irled_change_rl.setOnClickListener(this);
        motiondetect_enable_change_rl.setOnClickListener(this);
        recodetime_settings_change_rl.setOnClickListener(this);
        alarm_enable_change_rl.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.camera_details_rl).setOnClickListener(this);
        findViewById(R.id.time_zone_change_rl).setOnClickListener(this);

        filp_change_rl = findViewById(R.id.filp_change_rl);
        filp_change_rl.setOnClickListener(this);
        environment_change_rl = findViewById(R.id.environment_change_rl);
        environment_change_rl.setOnClickListener(this);
        motion_detection_change_rl = findViewById(R.id.motion_detection_change_rl);
        motion_detection_change_rl.setOnClickListener(this);
        findViewById(R.id.event_notification_change_rl).setOnClickListener(this);
        ir_change_rl = findViewById(R.id.ir_change_rl);
        ir_change_rl.setOnClickListener(this);
        findViewById(R.id.global_protection_ll).setOnClickListener(this);
        findViewById(R.id.clock_watermark_change_rl).setOnClickListener(this);
        findViewById(R.id.del_camera_tv).setOnClickListener(this);
        findViewById(R.id.sensor_setting_rl).setOnClickListener(this);
        findViewById(R.id.alarmarea_setting_rl).setOnClickListener(this);
        camera_voice_change_rl = findViewById(R.id.camera_voice_change_rl);
        camera_voice_change_rl.setOnClickListener(this);

        // When this is called from onCreate, mDeviceInfo is already known to be non-null.
        if(mDeviceInfo!= null){
            // Only channelIpcType 1 hides the SD card, Wi-Fi, push, record mode and record time
            // rows. Any other value leaves them as the layout sets them.
            if (mDeviceInfo.channelIpcType == 1) {
                sd_rel.setVisibility(View.GONE);
        format_sd_card_tv.setVisibility(View.GONE);
        wifi_change_rl.setVisibility(View.GONE);
                push_management_rl.setVisibility(View.GONE);
                work_for_all_ipc.setVisibility(View.GONE);
                record_model_change_rl.setVisibility(View.GONE);
                recodetime_settings_change_rl.setVisibility(View.GONE);
    }
        }
        // This row is looked up after the visibility block, so channelIpcType never hides it.
        bitAlarmSoundSwitch_change_rl = findViewById(R.id.bitAlarmSoundSwitch_change_rl);

        bitAlarmSoundSwitch_change_rl.setOnClickListener(this);

    }



}
