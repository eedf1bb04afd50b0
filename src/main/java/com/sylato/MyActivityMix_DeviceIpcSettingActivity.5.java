package com.sylato;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

/**
 * Device settings screen. It handles row clicks, seek bar changes and the device and push callback
 * interfaces, and fills its rows from mDeviceInfo.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity
implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {
    private RelativeLayout auto_wifi_off_delay_sec_rl,  camera_pwd_change_rl;
    private TextView auto_wifi_off_delay_sec_tv;
    private ImageView coverage_iv;
    private DeviceInfo mDeviceInfo = null;
    private ImageView record_voice__iv;
    private RelativeLayout photonumber_gap_rl, recordresolution_rl, photonumber_rl;
    private RelativeLayout takephoto_modle_rl, cameraresolution_rl, coverage_rel,record_voice_rel, ip_rl;
    private RelativeLayout timedshooting_gap_rl, timedrecord_gap_rl, timedshooting_rl, dateformat_rl;
    private RelativeLayout hintsound_change_rl, pir_change_mode_rl, pirtest_rel;
    private RelativeLayout timedrecord_gap_st1_rl, timedrecord_gap_st2_rl, timedrecord_gap_end1_rl,
            timedrecord_gap_end2_rl;
    private TextView device_model_tv, firmware_kernel_tv, device_uboot_tv, firmware_filessystem_tv;
    private TextView ip_tv;
    private TextView dateformat_tv, timedshooting_tv;
    private TextView photonumber_gap_tv, timedrecord_gap_st1_tv, timedrecord_gap_tv;
    private TextView timedshooting_gap_tv, timedrecord_gap_st2_tv, timedrecord_gap_end1_tv,
            timedrecord_gap_end2_tv, pir_change_mode_tv, firmware_version_tv;
    private TextView pri_sensitivity_value_tv, takephoto_modle_tv, cameraresolution_tv, photonumber_tv,
            recordresolution_tv;
    /**
     * @Description: Hunting camera settings views
     */
    private void initHunttingView() {
        TextView textView = (TextView) findViewById(R.id.softwareversion_tv);
        if (null!=textView){
            if (null!=mDeviceInfo){
                textView.setText(mDeviceInfo.sAppVer);
            }
        }

        pir_change_mode_tv = (TextView) findViewById(R.id.pir_change_mode_tv);
        if (null!=pir_change_mode_tv){
            if (null!=mDeviceInfo){
                // Only 1 selects the PIR-triggered label. Any other value, including 0 or an
                // unexpected code, shows the timed-shooting label.
                if (mDeviceInfo.pir_enable == 1){
                    pir_change_mode_tv.setText(getString(R.string.MyCameraStringMix_PIRChuFaPaiS));
                } else {
                    pir_change_mode_tv.setText(getString(R.string.MyCameraStringMix_DingShiPaiShe));
                }
            }
        }
        pirtest_rel = (RelativeLayout) findViewById(R.id.pirtest_rel);
        if (null!=pirtest_rel){
            pirtest_rel.setOnClickListener(this);
        }
        hintsound_change_rl = (RelativeLayout) findViewById(R.id.hintsound_change_rl);
        if (null!=hintsound_change_rl){
            hintsound_change_rl.setOnClickListener(this);
        }
        pir_change_mode_rl = (RelativeLayout) findViewById(R.id.pir_change_mode_rl);
        if (null!=pir_change_mode_rl) {
            pir_change_mode_rl.setOnClickListener(this);
        }

        // Recording
        record_voice_rel = (RelativeLayout) findViewById(R.id.record_voice_rel);
        if (null!=record_voice_rel){
            record_voice_rel.setOnClickListener(this);
        }
        photonumber_gap_rl = (RelativeLayout) findViewById(R.id.photonumber_gap_rl);
        if (null!=photonumber_gap_rl){
            photonumber_gap_rl.setOnClickListener(this);
            // These rows are set visible here, so they show whatever visibility the layout gives
            // them.
            photonumber_gap_rl.setVisibility(View.VISIBLE);
        }
        coverage_rel = (RelativeLayout) findViewById(R.id.coverage_rel);
        if (null!=coverage_rel){
            coverage_rel.setOnClickListener(this);
        }
        photonumber_gap_tv = (TextView) findViewById(R.id.photonumber_gap_tv);
        if (null!=photonumber_gap_tv){
            if (null!=mDeviceInfo){
                // The empty-string prefix turns the int into text. TextView.setText(int) would
                // treat the number as a string resource id, and an unknown id throws at runtime.
                photonumber_gap_tv.setText(""+mDeviceInfo.snap_sec);
            }
        }
        coverage_iv = (ImageView) findViewById(R.id.coverage_iv);
        if (null!=coverage_iv){
            if (null!=mDeviceInfo){
                // The switch flags follow one rule: exactly 1 shows the switch on, and any other
                // value shows it off.
                setSwitch_iv(coverage_iv, (mDeviceInfo.sd_cover==1));
            }
        }
        ImageView hintsound_iv = (ImageView) findViewById(R.id.hintsound_iv);
        if (null!=hintsound_iv){
            if (null!=mDeviceInfo){
                setSwitch_iv(hintsound_iv, (mDeviceInfo.hint_sound==1));
            }
        }
        ImageView pirtest_iv = (ImageView) findViewById(R.id.pirtest_iv);
        if (null!=pirtest_iv){
            if (null!=mDeviceInfo){
                setSwitch_iv(pirtest_iv, (mDeviceInfo.pir_test==1));
            }
        }
        ImageView nameswitch_iv = (ImageView) findViewById(R.id.nameswitch_iv);
        if (null!=nameswitch_iv){
            if (null!=mDeviceInfo){
                setSwitch_iv(nameswitch_iv, (mDeviceInfo.dev_name_on==1));
            }
        }

        record_voice__iv = (ImageView) findViewById(R.id.record_voice__iv);
        if (null!=record_voice__iv){
            if (null!=mDeviceInfo){
                setSwitch_iv(record_voice__iv, (mDeviceInfo.record_sound_on==1));
            }
        }

        // Image capture mode
        takephoto_modle_rl = (RelativeLayout) findViewById(R.id.takephoto_modle_rl);
        if (null!=takephoto_modle_rl){
            takephoto_modle_rl.setOnClickListener(this);
            takephoto_modle_rl.setVisibility(View.VISIBLE);
        }
        // Pixel setting
        cameraresolution_rl = (RelativeLayout) findViewById(R.id.cameraresolution_rl);
        if (null!=cameraresolution_rl){
            cameraresolution_rl.setOnClickListener(this);
            cameraresolution_rl.setVisibility(View.VISIBLE);
        }

        // Video resolution settings
        recordresolution_rl = (RelativeLayout) findViewById(R.id.recordresolution_rl);
        if (null!=recordresolution_rl){
            recordresolution_rl.setOnClickListener(this);
            recordresolution_rl.setVisibility(View.VISIBLE);
        }

        photonumber_rl = (RelativeLayout) findViewById(R.id.photonumber_rl);
        if (null!=photonumber_rl){
            photonumber_rl.setOnClickListener(this);
            photonumber_rl.setVisibility(View.VISIBLE);
        }

        // Date format and auto WiFi off
        dateformat_rl = (RelativeLayout) findViewById(R.id.dateformat_rl);
        if (null!=dateformat_rl){
            dateformat_rl.setOnClickListener(this);
            dateformat_rl.setVisibility(View.VISIBLE);
        }
        auto_wifi_off_delay_sec_rl = (RelativeLayout) findViewById(R.id.auto_wifi_off_delay_sec_rl);
        if (null!=auto_wifi_off_delay_sec_rl){
            auto_wifi_off_delay_sec_rl.setOnClickListener(this);
            auto_wifi_off_delay_sec_rl.setVisibility(View.VISIBLE);
        }

        // Timing photo
        timedshooting_rl = (RelativeLayout) findViewById(R.id.timedshooting_rl);
        if (null!=timedshooting_rl){
            timedshooting_rl.setOnClickListener(this);
        }
        timedshooting_gap_rl = (RelativeLayout) findViewById(R.id.timedshooting_gap_rl);
        if (null!=timedshooting_gap_rl){
            timedshooting_gap_rl.setOnClickListener(this);
        }

        // Timing video
        timedrecord_gap_rl = (RelativeLayout) findViewById(R.id.timedrecord_gap_rl);
        if (null!=timedrecord_gap_rl){
            timedrecord_gap_rl.setOnClickListener(this);
        }
        timedrecord_gap_st1_rl = (RelativeLayout) findViewById(R.id.timedrecord_gap_st1_rl);
        if (null!=timedrecord_gap_st1_rl){
            timedrecord_gap_st1_rl.setOnClickListener(this);
        }
        timedrecord_gap_st2_rl = (RelativeLayout) findViewById(R.id.timedrecord_gap_st2_rl);
        if (null!=timedrecord_gap_st2_rl){
            timedrecord_gap_st2_rl.setOnClickListener(this);
        }
        timedrecord_gap_end1_rl = (RelativeLayout) findViewById(R.id.timedrecord_gap_end1_rl);
        if (null!=timedrecord_gap_end1_rl){
            timedrecord_gap_end1_rl.setOnClickListener(this);
        }
        timedrecord_gap_end2_rl = (RelativeLayout) findViewById(R.id.timedrecord_gap_end2_rl);
        if (null!=timedrecord_gap_end2_rl){
            timedrecord_gap_end2_rl.setOnClickListener(this);
        }
        // These text views are assigned without null checks, so the data step that follows must
        // cope with any of them being null.
        pri_sensitivity_value_tv = (TextView) findViewById(R.id.pri_sensitivity_value_tv);// Sensitivity
        takephoto_modle_tv = (TextView) findViewById(R.id.takephoto_modle_tv);// Photography mode
        cameraresolution_tv = (TextView) findViewById(R.id.cameraresolution_tv);// Resolution Settings
        photonumber_tv = (TextView) findViewById(R.id.photonumber_tv);// Number of pictures taken at a time
        recordresolution_tv = (TextView) findViewById(R.id.recordresolution_tv);// Video Resolution Settings
        dateformat_tv = (TextView) findViewById(R.id.dateformat_tv);// Date
        auto_wifi_off_delay_sec_tv = (TextView) findViewById(R.id.auto_wifi_off_delay_sec_tv);// Automatic WiFi off
        timedshooting_tv = (TextView) findViewById(R.id.timedshooting_tv);
        timedshooting_gap_tv = (TextView) findViewById(R.id.timedshooting_gap_tv);// Photo interval
        timedrecord_gap_tv = (TextView) findViewById(R.id.timedrecord_gap_tv);// Record interval
        timedrecord_gap_st1_tv = (TextView) findViewById(R.id.timedrecord_gap_st1_tv);
        timedrecord_gap_st2_tv = (TextView) findViewById(R.id.timedrecord_gap_st2_tv);
        timedrecord_gap_end1_tv = (TextView) findViewById(R.id.timedrecord_gap_end1_tv);
        timedrecord_gap_end2_tv = (TextView) findViewById(R.id.timedrecord_gap_end2_tv);
        dateformat_tv = (TextView) findViewById(R.id.dateformat_tv);// Date Time Format
        // This must stay last. initHuttingViewData runs only after every text view field above has
        // been looked up, otherwise it would see stale or null fields.
        initHuttingViewData();
    }
    /**
     * Update page display information
     */
    private void initViewData() {
        String model = UIFuntionUtil.getNewModeTextShow(mDeviceInfo.jmodel);
        device_model_tv.setText(model); // Device Model
        firmware_version_tv.setText(mDeviceInfo.sAppVer);// APP Version
        device_uboot_tv.setText(mDeviceInfo.dwUbootVer);// Uboot
        firmware_kernel_tv.setText(mDeviceInfo.dwKernelVer);// Firmware kernel
        firmware_filessystem_tv.setText(mDeviceInfo.dwRootfsVer);// File system version
        // In P2P mode the update, file system, qidongyindao and password rows are shown; otherwise
        // all of them are hidden.
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            findViewById(R.id.camera_checkupdate_change_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.firmware_filessystem_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.qidongyindao_rl).setVisibility(View.VISIBLE);
            camera_pwd_change_rl.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.qidongyindao_rl).setVisibility(View.GONE);
            findViewById(R.id.camera_checkupdate_change_rl).setVisibility(View.GONE);
            findViewById(R.id.firmware_filessystem_rl).setVisibility(View.GONE);
            findViewById(R.id.qidongyindao_rl).setVisibility(View.GONE);
            camera_pwd_change_rl.setVisibility(View.GONE);
        }

    }
    /**
     * Looks up the device info views and wires their click listeners. It also decides which device
     * action rows appear, from the build flags and the device's P2P version.
     */
    private void initViewInfo() {
        // Device info
        firmware_version_tv = (TextView) findViewById(R.id.firmware_version_tv);
        findViewById(R.id.firmware_version_rlayout).setOnClickListener(this);
        findViewById(R.id.firmware_filessystem_rl).setOnClickListener(this);
        device_uboot_tv = (TextView) findViewById(R.id.device_uboot_tv);
        firmware_kernel_tv = (TextView) findViewById(R.id.firmware_kernel_tv);
        firmware_filessystem_tv = (TextView) findViewById(R.id.firmware_filessystem_tv);
        device_model_tv = (TextView) findViewById(R.id.device_model_tv);
        findViewById(R.id.camera_checkupdate_change_rl).setOnClickListener(this);
        ip_rl = (RelativeLayout) findViewById(R.id.ip_rl);
        ip_tv = (TextView) findViewById(R.id.ip_tv);

        // device_model_tv is used without a null check, so the layout must always contain it.
        // mode_rl is optional.
        if (UIFuntionUtil.isWTWOnly()) {

            device_model_tv.setVisibility(View.GONE);
            View modeRlayout = (View) findViewById(R.id.mode_rl);
            if (null!=modeRlayout){
                modeRlayout.setVisibility(View.GONE);
            }
        }



        // getP2pVersion is only called in P2P mode, so mDeviceInfo must be non-null on that path
        // alone.
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            // The version gates stack. At 15 or lower, none of the three action rows show. At 16
            // the push row shows but reboot and reset stay hidden. At 17 or above, all three show.
            if (mDeviceInfo.getP2pVersion() > 15) {
                findViewById(R.id.camera_checkpush_change_rl).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.camera_checkpush_change_rl).setVisibility(View.GONE);
            }
            if (mDeviceInfo.getP2pVersion() > 16) {
                findViewById(R.id.camera_checkreboot_change_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.camera_checkreset_change_rl).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.camera_checkreboot_change_rl).setVisibility(View.GONE);
                findViewById(R.id.camera_checkreset_change_rl).setVisibility(View.GONE);
            }

            // Listeners are attached even to rows just hidden, because a GONE view receives no
            // clicks. Outside P2P mode no listeners are attached, so these rows stay inert.
            findViewById(R.id.camera_checkpush_change_rl).setOnClickListener(this);
            findViewById(R.id.camera_checkreboot_change_rl).setOnClickListener(this);
            findViewById(R.id.camera_checkreset_change_rl).setOnClickListener(this);

        } else {
            findViewById(R.id.camera_checkpush_change_rl).setVisibility(View.GONE);
            findViewById(R.id.camera_checkreboot_change_rl).setVisibility(View.GONE);
            findViewById(R.id.camera_checkreset_change_rl).setVisibility(View.GONE);
        }
    }
}
