package com.velbevo;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live-view screen for one camera that also hosts the device settings dialogs. Each setting has a
 * render method (setX) that maps a device code to a label, and a send method that writes the new
 * value to the device. The label itself is only updated when the device's result arrives through
 * one of the implemented callbacks.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {
    private AlertDialog mSettingChangeIRDialog;
    private AlertDialog mSettingChangeIRLedDialog;
    private AlertDialog mSettingChangePrivacyModeDialog;
    private AlertDialog mSettingChangeMotionsensitityDialog;
    private AlertDialog mSettingShowQrcodeDialog;

    private String mDevUID;
    private DeviceInfo mDevice;

    private MyProgressBar mProgressBar;

    private int privacyMode;
    private boolean onActivityRuning;
    private boolean mProtectionIsAlarm;
    MediaPlayer alarmAudio;

    private TextView ir_tv;
    private TextView motion_detection_tv;
    int motionsensitivity;
    private ImageView motion_enable_iv;
    private ImageView protection_enable_iv;

    private RelativeLayout recodetime_settings_change_rl;
    private RelativeLayout motion_detection_change_rl;
    private TextView irLed_tv;
    private TextView filp_tx;

    private TextView record_model_tv;
    private boolean isProtectionCanChange;


    /**
     * Record mode 0 is off, 1 is all-day recording and 2 is alarm recording. The recording-time
     * row is visible only for mode 1. Other values change nothing.
     */
    private void setRecordmode(int f){
        if(f==0){
            record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }else if(f==1){

                recodetime_settings_change_rl.setVisibility(View.VISIBLE);
            record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        }else if(f==2){
            record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
            recodetime_settings_change_rl.setVisibility(View.GONE);

        }
    }
    private void setProtection(int f,boolean shouldsound) {
        // The code is inverted: 0 means protection is on (alarm armed) and 1 means off. Any other
        // value leaves the icon untouched but still sets mProtectionIsAlarm to false.
        mProtectionIsAlarm = (f == 0);
        LogHelper.d("", "protectionType:" + f);
        if (f == 1) {
            if(protection_enable_iv!=null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            // The confirmation sound plays only when the caller asks for it and
            // isProtectionCanChange is set. This lets a state refresh from the device update the
            // switch silently while a user-initiated change is heard.
            if(shouldsound&&isProtectionCanChange) {
                if(UIFuntionUtil.soundArmVoice()){
                    // Each call creates a new MediaPlayer and overwrites alarmAudio, so the
                    // previous instance is no longer referenced here.
                    alarmAudio=MediaPlayer.create(MyActivityMix_LiveViewCseeCamPlusActivity.this,MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }

            }
        } else if (f == 0){
            if(protection_enable_iv!=null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

            }
            if(shouldsound&&isProtectionCanChange) {
                if(UIFuntionUtil.soundArmVoice()){
                    alarmAudio=MediaPlayer.create(MyActivityMix_LiveViewCseeCamPlusActivity.this,MyActivityMix_UbiaApplication. getAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }

            }
        }
    }
    private void sendChangeProtection(int f) {
        mProgressBar.show();
        // Protection change goes out as command 8458 carrying a sensor-alarm edit struct whose
        // first field is the new state f and the rest zero. The trailing 16 is passed as the write
        // length. The progress bar stays up until a reply handler hides it.
        CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(f,0,0,0, Packet.intToByteArray_Little(0)), 16);
    }

    private void setMotionEnableSwitch(){
        mProgressBar.show();
        // The switch is toggled by sending the opposite of the current MotionEnableSwitch (0
        // becomes 1, anything else becomes 0), keeping the current sensitivity. The local field is
        // not changed here.
        if (mDevice.MotionEnableSwitch==0){
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity,1);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity,0);
        }
    }

    private void setMotion_enable(boolean s){
        if(s){
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            motion_detection_change_rl.setVisibility(View.VISIBLE);
        }else {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            motion_detection_change_rl.setVisibility(View.GONE);
        }
    }

    private void setMotionsensitivity(int f){
        // Sensitivity runs from 0 (lowest) to 4 (highest). A value outside 0..4 keeps the previous
        // label.
        if(f==0){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        }else if(f==1){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
        }else if(f==2){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        }else if(f==3){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        }else if(f==4){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        }
        // The motion section's visibility follows MotionEnableSwitch, not f. Any switch value
        // other than 1 hides the sensitivity row.
        setMotion_enable(mDevice.MotionEnableSwitch == 1);
    }

    /**
     * Five-option picker for motion sensitivity. Option n (1-based) sends level n-1, for example
     * the third row sends 2. The current level is highlighted in blue_light.
     */
    private void showMotionsensitivityDialo() {
        mSettingChangeMotionsensitityDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangeMotionsensitityDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeMotionsensitityDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);
        final TextView options04_tv = (TextView) view01.findViewById(R.id.options04_tv);
        final TextView options05_tv = (TextView) view01.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_Di));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        options05_tv.setVisibility(View.VISIBLE);
        if(mDevice.motionsensitivity==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==4){
            options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(0);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(1);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(2);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(3);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(4);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });

        // Dialogs are shown only while the activity is marked running, which avoids showing a
        // window for an activity that is not in the foreground.
        if (onActivityRuning) {
            mSettingChangeMotionsensitityDialog.show();
        }

    }
    private void sendChangeMotionsensitivity(int f) {
        // Nothing is sent if the chosen level equals the current one, so picking the highlighted
        // option just closes the dialog. The enable switch is resent unchanged with the new level.
        if (mDevice.motionsensitivity!=f){
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, f,mDevice.MotionEnableSwitch);
        }
    }
    private void setIR(int f){
        // The IR code keeps its meaning across models, but the labels differ when the device
        // reports white-light support (flag 1): 2, 1 and 0 read as forced white light, IR night
        // vision and smart full colour. Otherwise they read day, night and auto.
        if (mDevice.getFgSupportWhiteLight()==1){
            if(f==2){
                ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            }else if(f==1){
                ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));

            }else if(f==0){
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));

            }
        }else {
            if(f==2){
                ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            }else if(f==1){
                ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));

            }else if(f==0){
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));

            }
        }


    }

    /**
     * Codes 0..2 are auto, forced on and forced off. Code 3 (max) can be displayed but is not
     * offered in showIRLedDialo. This means a device in mode 3 opens the dialog with nothing
     * highlighted.
     */
    private void setIRLed(int f){
        if(f==0){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        }else if(f==1){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        }else if(f==2){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        }
        if(f==3){//MAX
            irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));
        }
    }
    /**
     * Options are listed in descending code order: the first row sends 2, the second 1 and the
     * third 0. The highlight check must use the same 2/1/0 order.
     */
    private void showIRDialo() {
        mSettingChangeIRDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangeIRDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));


        if (mDevice.getFgSupportWhiteLight()==1){
            options01_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            options01_tv.setVisibility(View.VISIBLE);
            options02_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            options02_tv.setVisibility(View.VISIBLE);
            options03_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            options03_tv.setVisibility(View.VISIBLE);
        }else {
            options01_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            options01_tv.setVisibility(View.VISIBLE);
            options02_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            options02_tv.setVisibility(View.VISIBLE);
            options03_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
            options03_tv.setVisibility(View.VISIBLE);
        }
        if(mDevice.irsetting==2){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.irsetting==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.irsetting==0){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIR(2);
                mSettingChangeIRDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIR(1);
                mSettingChangeIRDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIR(0);
                mSettingChangeIRDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeIRDialog.show();
        }

    }


    /**
     * Rows map directly to codes: the first sends 0 (auto), the second 1 (forced on) and the third
     * 2 (forced off).
     */
    private void showIRLedDialo() {
        mSettingChangeIRLedDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangeIRLedDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRLedDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        options03_tv.setVisibility(View.VISIBLE);

        if(mDevice.ir_led_mode==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.ir_led_mode==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.ir_led_mode==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIRLed(0);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIRLed(1);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIRLed(2);
                mSettingChangeIRLedDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeIRLedDialog.show();
        }

    }

    /**
     * Privacy modes are 0 for normal, 1 for safe and 2 for privacy, compared against the local
     * privacyMode field rather than a DeviceInfo field.
     */
    private void showPrivacyDialo() {
        mSettingChangePrivacyModeDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangePrivacyModeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangePrivacyModeDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_ZhengChangMoShi));//	正常模式
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_AnQuanMoShi));//安全模式
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));//隐私模式
        options03_tv.setVisibility(View.VISIBLE);

        if (privacyMode == 0) {
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 1) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        
        } else if (privacyMode == 2) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(0);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(1);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(2);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangePrivacyModeDialog.show();
        }

    }
    private void sendChangeIR(int f) {
        // An irsetting of -1 is treated as "not yet known", so no change is sent until the device
        // has reported its current mode. The same holds for ir_led_mode below.
        if (mDevice.irsetting!=-1&&mDevice.irsetting != f) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevice.UID, f);
        }
    }
    private void sendChangeIRLed(int f) {
        if (mDevice.ir_led_mode!=-1&&mDevice.ir_led_mode != f) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDevice.UID, f);
        }
    }
    private void sendChangePrivacyMode(int f) {
        // Unlike the IR setters, there is no -1 guard. Only equality with the current mode
        // suppresses the send.
        if (privacyMode != f) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevice.UID, f);
        }
    }
    private void showQrcodeDialo() {
        mSettingShowQrcodeDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingShowQrcodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_qrcode, null);
        mSettingShowQrcodeDialog.setView(view01);
        ImageView fq_code_iv = (ImageView) view01.findViewById(R.id.fq_code_iv);
        // The QR image encodes mDevUID, the UID string held by the activity.
        createQRImage(mDevUID,fq_code_iv);
        if (onActivityRuning) {
            mSettingShowQrcodeDialog.show();
        }

    }
    /**
     * Flip code 0 is normal, 1 is vertical, 2 is horizontal and 3 is both. Note that 1 and 2 are
     * not in the order the branches are written.
     */
    private void setFilp(int filp){
        if(filp ==0){
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        }else if(filp ==2){

            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        }else if(filp ==1){
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));

        }else if(filp ==3){
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));

        }
    }

}
