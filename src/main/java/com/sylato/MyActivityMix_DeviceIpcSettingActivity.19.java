package com.sylato;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ForceRecordCallbackImp;
import com.sylato.manager.HumanDetectionCallback;
import com.sylato.manager.OssCallbackManager;
import com.sylato.manager.callbackif.ForceRecordInterface;
import com.sylato.manager.callbackif.HumanDetectionInterface;
import com.sylato.manager.callbackif.OSSInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {
    private DeviceInfo mDeviceInfo;
    private int forcerecord_enable = 0;
    private RelativeLayout pir_change_ll,pir_change_lever_ll,pir_change_timedelay_ll,pir_eyedot_change_level_ll,recodetime_settings_change_rl,pir_battery_level_rel,ossswitch_change_ll;
    private ImageView ossswitch_iv;
    private int uForceModeOnSec;
    private int uNormalModeOnSec;


    TextView humandetection_timedelay_tv;
    ImageView humandetection_iv;
    RelativeLayout humandetection_rl,humandetection_timedelay_rl;

    String dev_uid;

    /**
     * Builds a six-option dialog for the white light delay. Each option sends its own seconds
     * value directly when tapped.
     */
    public void showWhiteLightTimeDelayDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) view.findViewById(R.id.options05_tv);
        TextView options06_tv = (TextView) view.findViewById(R.id.options06_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_BaiGuangDengShiYan));

        options01_tv.setText("30s");
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText("60s");
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText("90s");
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText("180s");
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText("240s");
        options05_tv.setVisibility(View.VISIBLE);
        options06_tv.setText("300s");
        options06_tv.setVisibility(View.VISIBLE);

        // An option is highlighted only when uNormalModeOnSec exactly matches one of the six
        // values. Any other value, such as 0 or 120, leaves every option in the default color.
        switch (uNormalModeOnSec) {
            case 30:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 90:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 180:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 240:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 300:
                options06_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the normal-mode delay changes here; uForceModeOnSec is sent back as it is.
                // The dialog closes right after the request is sent and doesn't wait for a reply,
                // and uNormalModeOnSec is not updated locally.
                CPPPPIPCChannelManagement.getInstance().setWhiteLightInfo(mDeviceInfo.UID,0,uForceModeOnSec,30);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setWhiteLightInfo(mDeviceInfo.UID,0,uForceModeOnSec,60);
                mAlertDialog.dismiss();

            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CPPPPIPCChannelManagement.getInstance().setWhiteLightInfo(mDeviceInfo.UID,0,uForceModeOnSec,90);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setWhiteLightInfo(mDeviceInfo.UID,0,uForceModeOnSec,180);
                mAlertDialog.dismiss();
            }
        });

        options05_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setWhiteLightInfo(mDeviceInfo.UID,0,uForceModeOnSec,240);
                mAlertDialog.dismiss();
            }
        });


        options06_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setWhiteLightInfo(mDeviceInfo.UID,0,uForceModeOnSec,300);
                mAlertDialog.dismiss();
            }
        });


        mAlertDialog.show();
    }

    /**
     * Registers the force-record result handler. A successful set is followed by a get, and only
     * the get updates forcerecord_enable and the switch.
     */
    private void setFroceRecordCallback(){
        ForceRecordCallbackImp.getInstance().setCallback(new ForceRecordInterface() {
            @Override
            public void setForceRecordCallback(String uid, boolean result) {
                // The uid is not compared here, so any successful set triggers a re-read for
                // dev_uid. The local state changes only when the get result arrives.
                if(result){
                    CPPPPIPCChannelManagement.getInstance().getforceRecord(dev_uid);
                }
            }

            @Override
            public void getForceRecordCallback(String uid, boolean result, int enable) {
                // Only successful results for this device are applied. The raw value is stored,
                // but the switch shows on only for 1, so 2 displays as off.
                if(uid.equals(dev_uid) && result){
                    forcerecord_enable = enable;
                    setForceRecord(enable==1);
                }
            }
        });
    }

    /**
     * Registers the OSS result handlers and, once settings are available, shows or hides the OSS
     * row based on device support.
     */
    private void setOssCallbackManager(){
        OssCallbackManager.getInstance().setmCallback(new OSSInterface() {
            @Override
            public void setOssSwitchCallback(String uid, boolean result) {
                // The uid is not compared here, unlike clearOssFlagCallback. Any successful switch
                // change refreshes the settings for dev_uid.
                if(result){
                    CPPPPIPCChannelManagement.getInstance().getSettingInfomation(dev_uid);
                }
            }

            @Override
            public void clearOssFlagCallback(String uid, boolean result) {
                if(uid.equals(dev_uid) && result){
                    CPPPPIPCChannelManagement.getInstance().getSettingInfomation(dev_uid);
                }
            }
        });
        // The rows are set up only after the extended settings have been read. runOnUiThread keeps
        // the view changes on the UI thread whichever thread calls this method.
        if(mDeviceInfo.getMoreSettingInfo){
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mDeviceInfo.getSupportOssServer()){
                        // The layout may not contain these views, so each lookup is null-checked
                        // before use.
                        ossswitch_change_ll = (RelativeLayout) findViewById(R.id.ossswitch_change_ll);
                        if(ossswitch_change_ll!=null){
                            ossswitch_change_ll.setVisibility(View.VISIBLE);
                            ossswitch_change_ll.setOnClickListener(MyActivityMix_DeviceIpcSettingActivity.this);
                        }
                        ossswitch_iv = (ImageView)findViewById(R.id.ossswitch_iv);
                        if(ossswitch_iv!=null){
                            ossswitch_iv.setVisibility(View.VISIBLE);
                            // The switch shows on only when getFgYunEnable() is exactly 1.
                            setSwitch_iv(ossswitch_iv,mDeviceInfo.getFgYunEnable() == 1);
                        }
                    } else{
                        ossswitch_change_ll = (RelativeLayout) findViewById(R.id.ossswitch_change_ll);
                        if(ossswitch_change_ll!=null){
                            ossswitch_change_ll.setVisibility(View.GONE);
                            // The click listener stays attached while the row is hidden.
                            ossswitch_change_ll.setOnClickListener(MyActivityMix_DeviceIpcSettingActivity.this);
                        }
                    }
                }
            });
        }
    }

    private void setSwitch_iv(ImageView ossswitch_iv, boolean isON) {
        if (!isON) {
            ossswitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        } else {
            ossswitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }
    }



    /**
     * Uses recodetime_settings_change_rl, pir_change_ll, pir_change_lever_ll,
     * pir_change_timedelay_ll and pir_battery_level_rel without null checks, so they must be
     * assigned before this is called.
     */
    private void hideTelravioUI() {
        if (mDeviceInfo.getFgSupportRF() == 1 || mDeviceInfo.getFgSupportZibeeMode() == 1) {
            ((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
        } else {
            ((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
        }
        ((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);

        recodetime_settings_change_rl.setVisibility(View.GONE);

        if (mDeviceInfo.getFgIrLedUseArrayLed() == 0)
            ((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
        else
            ((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);

        if (mDeviceInfo.getFgSupportPreset() == 0) {
            ((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);

        } else {
            ((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
        }

        if (mDeviceInfo.getFgSupportPir() == 0) {
            pir_change_ll.setVisibility(View.GONE);

            pir_change_lever_ll.setVisibility(View.GONE);
            pir_change_timedelay_ll.setVisibility(View.GONE);
            // The eye-dot row may be absent from the layout, and it is touched only when
            // UIFuntionUtil.isShowPirLevel() allows it.
            if(pir_eyedot_change_level_ll!=null && UIFuntionUtil.isShowPirLevel())
                pir_eyedot_change_level_ll.setVisibility(View.GONE);
        } else {
            pir_change_ll.setVisibility(View.VISIBLE);
            // When PIR is supported but the device is not low power or pir_enable is not 1, the
            // level and delay rows keep whatever visibility they already had. They are not set to
            // GONE here.
            if (mDeviceInfo.isLowPowerDevice && mDeviceInfo.pir_enable==1) {
                pir_change_lever_ll.setVisibility(View.VISIBLE);
                pir_change_timedelay_ll.setVisibility(View.VISIBLE);
                if(pir_eyedot_change_level_ll!=null && UIFuntionUtil.isShowPirLevel())
                    pir_eyedot_change_level_ll.setVisibility(View.VISIBLE);
            }
        }

        // The battery row shows when fgcfg_bat is 1 or the device is low power, even if PIR is not
        // supported.
        if (mDeviceInfo.fgcfg_bat==1 || mDeviceInfo.isLowPowerDevice) {
            pir_battery_level_rel.setVisibility(View.VISIBLE);
        } else {
            pir_battery_level_rel.setVisibility(View.GONE);
        }
        ((RelativeLayout) findViewById(R.id.motiondetect_enable_change_rl)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.motion_detection_change_rl)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.record_model_change_rl)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.recodetime_settings_change_rl)).setVisibility(View.GONE);

        ((RelativeLayout) findViewById(R.id.ir_change_rl)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);

        ((RelativeLayout) findViewById(R.id.filp_change_rl)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.environment_change_rl)).setVisibility(View.GONE);

        ((RelativeLayout) findViewById(R.id.time_zone_change_rl)).setVisibility(View.GONE);
    }

    /**
     * Views are looked up once and then reused on later calls. The listener on humandetection_iv
     * is attached only on the call that first finds it.
     */
    private void initHumanMotionView() {
        if(humandetection_rl==null)
            humandetection_rl = (RelativeLayout) findViewById(R.id.humandetection_rl);
        if(humandetection_rl!=null)
            humandetection_rl.setOnClickListener(this);
        if(humandetection_timedelay_rl==null)
            humandetection_timedelay_rl = (RelativeLayout) findViewById(R.id.humandetection_timedelay_rl);
        if(humandetection_timedelay_rl!=null)
            humandetection_timedelay_rl.setOnClickListener(this);
        if(humandetection_iv==null){
            humandetection_iv = (ImageView) findViewById(R.id.humandetection_iv);
            if(humandetection_iv!=null)
                humandetection_iv.setOnClickListener(this);
        }
        if(humandetection_timedelay_tv==null)
            humandetection_timedelay_tv = (TextView) findViewById(R.id.humandetection_timedelay_tv);

        if(mDeviceInfo.getCfg_mdt_push()==1){
            if(humandetection_rl!=null)
                humandetection_rl.setVisibility(View.VISIBLE);
            if(humandetection_timedelay_rl!=null)
                humandetection_timedelay_rl.setVisibility(View.VISIBLE);
            if(humandetection_iv!=null)
                setSwitch_iv(humandetection_iv,mDeviceInfo.isMdt_push_enable());
            if(humandetection_timedelay_tv!=null)
                setHumanDetectionDelayTime(mDeviceInfo.getMdt_alarm_gap());
            // The result callback is registered only for devices that report human detection push
            // support.
            setHumanDetectionCallback();
        } else{
            if(humandetection_rl!=null)
                humandetection_rl.setVisibility(View.GONE);
            if(humandetection_timedelay_rl!=null)
                humandetection_timedelay_rl.setVisibility(View.GONE);
        }
    }



    /**
     * Known gaps map to fixed labels, and any other value falls back to raw seconds, so 45 shows
     * "45s". A null text view makes this a no-op.
     */
    public void setHumanDetectionDelayTime(int delayTime){
        if (humandetection_timedelay_tv == null) return ;
        switch (delayTime) {
            case 20:
                humandetection_timedelay_tv.setText("20s");
                break;
            case 60:
                humandetection_timedelay_tv.setText(R.string.MyCameraStringMix_min1);
                break;
            case 300:
                humandetection_timedelay_tv.setText(R.string.MyCameraStringMix_min5);
                break;
            case 600:
                humandetection_timedelay_tv.setText(R.string.MyCameraStringMix_min10);
                break;
            case 900:
                humandetection_timedelay_tv.setText(R.string.MyCameraStringMix_min15);
                break;
            default:
                humandetection_timedelay_tv.setText(delayTime+"s");
                break;
        }
    }

    // Sends the opposite of the current human detection state (0 = off, 1 = on)
    private void setHumanDetectionSwitch(){
        if(mDeviceInfo.isMdt_push_enable()){
            // The current alarm gap is resent unchanged so that only the switch flips. mDeviceInfo
            // is not updated here; the displayed state changes only after the settings are
            // re-read.
            CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(dev_uid, 0, mDeviceInfo.getMdt_alarm_gap());
        } else{
            CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(dev_uid, 1, mDeviceInfo.getMdt_alarm_gap());
        }
    }

    public void setHumanDetectionCallback(){
        HumanDetectionCallback.getInstance().setCallback(new HumanDetectionInterface() {
            @Override
            public void getHumanDetectionStatus(boolean result) {
                // The result may arrive off the UI thread, so the toast and the follow-up request
                // go through runOnUiThread.
                MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result){
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                            // After success the settings are read again so the switch and delay
                            // text follow the device's state.
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(dev_uid);
                        } else{
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });
            }
        });
    }
}
