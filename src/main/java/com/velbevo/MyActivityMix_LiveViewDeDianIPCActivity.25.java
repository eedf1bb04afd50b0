package com.velbevo;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity  implements ViewSwitcher.ViewFactory,IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

    private String mDevUID;
    private DeviceInfo mDevice;
    Bitmap bitmap;

    private RelativeLayout format_sdcard_rl;
    private TextView camera_name_tv;
    private TextView sdcard_free_size_tv;
    private ImageView camera_iv;
    private TextView gateway_tv;
    private TextView subnetmask_tv;
    private TextView ip_tv;
    private TextView dns_tv;
    private LinearLayout net_work_info_ll;
    private TextView time_zone_tv;
    private ImageView playback_type_img;
    private RelativeLayout global_protection_rl;
    private RelativeLayout summertime_mark_change_rl;
    private RelativeLayout irled_change_rl;

    private TextView pwd_tip_tv;
    private RelativeLayout filp_putmode_change_rl;

    private TextView firmware_version_tv;
    private TextView device_uboot_tv;
    private TextView firmware_kernel_tv;
    private TextView firmware_filessystem_tv;

    private RelativeLayout preset_change_ll;
    private RelativeLayout live_preset_vertical_rl;
    private LinearLayout csee_mainpage_ll;
    private boolean isSupportPreset;
    private RelativeLayout sensor_setting_rl;// 无线传感器设置

    private SeekBar  spSeekBar;
    private SeekBar micSeekBar;

    private String[] timeZoneList;

    private boolean bAlarmSoundSwitch;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;
    private ImageView bitAlarmSoundSwitch_iv;


    /**
     * Fills the settings screen from mDevice; every view it touches without a null check
     * (camera_name_tv, camera_iv, the network and firmware text views, the seek bars, the layouts
     * it shows or hides) must already be bound, or this throws.
     */
    private void setSettingData() {
            camera_name_tv.setText(mDevice.nickName);
        TextView uid_tv = (TextView) findViewById(R.id.uid_tv);
        if (uid_tv != null) {
            uid_tv.setText(mDevUID);
        }
        // This looks up R.id.uid_tv again, so it sets the same view as above, not a separate top
        // view.
        TextView uid_top_tv = (TextView) findViewById(R.id.uid_tv);
        if (uid_top_tv != null) {
            uid_top_tv.setText(mDevUID);
        }
        // A bitmap held by the activity wins over the snapshot stored on the device.
        if (bitmap != null) {
            camera_iv.setImageBitmap(bitmap);
        } else {
            camera_iv.setImageBitmap(mDevice.getSnapshot());
        }

        // The network panel is shown only when getDii() is non-null; otherwise it keeps whatever
        // visibility the layout gave it.
        if (mDevice.getDii() != null) {
            net_work_info_ll.setVisibility(View.VISIBLE);
            boolean autodhcp = mDevice.getDii().fgDhcp;
            setAuto_get_net_enable(autodhcp);
            ip_tv.setText(mDevice.getIpcIp());
            subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
            gateway_tv.setText(mDevice.getDii().gatewayStr);
            dns_tv.setText(mDevice.getDii().dnsStr);
        }
        // sdFree and sdTotal are divided by 1024 for display, so they are taken to be in MB:
        // sdFree 3584 and sdTotal 30720 show as "3.5G/30.0G".
        if (mDevice.sdTotal > 0) {
            float a_size = ((float) mDevice.sdFree);
            sdcard_free_size_tv.setText(String.format("%.1f", a_size / 1024.0)
                    + "G/" + String.format("%.1f",mDevice.sdTotal / 1024.0) + "G");
        } else if (mDevice.sdTotal <= 0) {
            // -1 and 0 each get their own message; any other negative total leaves the previous
            // text in place.
            if (mDevice.sdTotal == -1) {
                sdcard_free_size_tv.setText(""
                        + getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
            } else if (mDevice.sdTotal == 0) {
                sdcard_free_size_tv.setText(""
                        + getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
            }
        }
        if (mDevice.getP2pVersion() > 2) {
            playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
            if (playback_type_img != null) {
                playback_type_img.setVisibility(View.VISIBLE);
            }
        }

        // The format row stays visible for -1 as well as for positive totals, and is hidden only
        // when the total is exactly 0.
        if (mDevice.sdTotal != 0) {
            format_sdcard_rl.setVisibility(View.VISIBLE);
        } else {
            format_sdcard_rl.setVisibility(View.GONE);
        }

        // nGMTDiff is used as an index into timeZoneList; -1 and out-of-range values leave the
        // time zone text unchanged. Other negative values are not guarded here.
        if (mDevice.nGMTDiff != -1
                && mDevice.nGMTDiff < timeZoneList.length) {
            time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);
        }
        if (mDevice.recordmode != -1) {
            setRecordmode(mDevice.recordmode);
        }
        // Volumes are clamped to 0..255 and written back to mDevice before they set the seek bars,
        // so the bars and the stored value agree.
        if (mDevice.micvolume > 255) {
            mDevice.micvolume = 255;
        }
        if (mDevice.micvolume < 0) {
            mDevice.micvolume = 0;
        }
        if (mDevice.speakervolume > 255) {
            mDevice.speakervolume = 255;
        }
        if (mDevice.speakervolume < 0) {
            mDevice.speakervolume = 0;
        }
        spSeekBar.setProgress(mDevice
                .speakervolume);
        micSeekBar.setProgress(mDevice.micvolume);
        if (mDevice.getfgNoGlobalDefense() == 1) {
            global_protection_rl.setVisibility(View.GONE);
        } else {
            global_protection_rl.setVisibility(View.VISIBLE);
        }
        if (mDevice.getFgSupportSummerTime() == 1){
            summertime_mark_change_rl.setVisibility(View.VISIBLE);
        } else {
            summertime_mark_change_rl.setVisibility(View.GONE);
        }
        if (mDevice.getFgSupportRF() != 1) {
            // The return value is discarded; the RF/Zigbee decision is made again further down.
            mDevice.getFgSupportZibeeMode();
        }
        if (mDevice.getFgIrLedUseArrayLed() == 0) {
            irled_change_rl.setVisibility(View.GONE);
        } else {
            irled_change_rl.setVisibility(View.VISIBLE);
        }
        // The warning appears only while the view password is still "admin".
        if ("admin".equals(mDevice.viewPassword)) {
            pwd_tip_tv.setVisibility(View.VISIBLE);
            pwd_tip_tv.setTextColor(getResources().getColor(R.color.red));
        } else {
            pwd_tip_tv.setVisibility(View.GONE);
        }

        filp_putmode_change_rl.setVisibility(View.GONE);

        setIR(mDevice.irsetting);
        setIRLed(mDevice.ir_led_mode);
        setMotionsensitivity(mDevice.motionsensitivity);
        setFilp(mDevice.videoflips);
        // Only 1 counts as enabled for OSD, and the same holds for DST below; any other value
        // means off.
        setOSD(mDevice.osdEnable == 1 ? true : false);
        setFilpPutmode(mDevice.getInstallmode());
        setDST(mDevice.bitSummerTimeSwitch == 1 ? true : false);
        setEnvironment(mDevice.envmode);
        setAlarmmode(mDevice.alarmmode);
        setVrmode(mDevice.vrmode);
        firmware_version_tv.setText(mDevice.sAppVer);
        device_uboot_tv.setText(mDevice.dwUbootVer);
        firmware_kernel_tv.setText(mDevice.dwKernelVer);
        firmware_filessystem_tv.setText(mDevice.dwRootfsVer);
        // The outer check already covers live_preset_vertical_rl, so the inner checks on it never
        // fail. When that view is absent, csee_mainpage_ll is left untouched too.
        if (live_preset_vertical_rl != null) {
            if (alwaysShowPtzUI()) {
                if (live_preset_vertical_rl != null){
                    live_preset_vertical_rl.setVisibility(View.VISIBLE);
                }
                if (csee_mainpage_ll != null) {
                    csee_mainpage_ll.setVisibility(View.VISIBLE);
                }
            } else {
                if (live_preset_vertical_rl != null){
                    live_preset_vertical_rl.setVisibility(View.GONE);
                }
                if (csee_mainpage_ll != null) {
                    csee_mainpage_ll.setVisibility(View.GONE);
                }
            }
        }
        if (sensor_setting_rl != null) {
            // The sensor row is shown when the device reports either RF or Zigbee support.
            if (mDevice.getFgSupportRF() == 1
                    || mDevice.getFgSupportZibeeMode() == 1) {
                sensor_setting_rl.setVisibility(View.VISIBLE);
            } else {
                sensor_setting_rl.setVisibility(View.GONE);
            }
        }
        if (preset_change_ll != null) {
            if (isSupportPreset) {
                preset_change_ll.setVisibility(View.VISIBLE);
            } else {
                preset_change_ll.setVisibility(View.GONE);
            }
        }
        // The alarm-sound row is looked up and given its click listener here, so each call to this
        // method registers the listener again.
        bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
        if (bitAlarmSoundSwitch_change_rl != null) {
            bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
        }
        if (bitAlarmSoundSwitch_change_rl != null) {
            if (mDevice.getFgSupportAlarmSoundSwitch() == 1) {
                bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
            } else {
                bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
            }
        }
        // The switch image is refreshed from the field bAlarmSoundSwitch, not from mDevice, so
        // that field must be set before this runs.
        bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);
        if (bitAlarmSoundSwitch_iv != null) {
            setbAlarmSoundSwitch(bAlarmSoundSwitch);
        }

    }
}
