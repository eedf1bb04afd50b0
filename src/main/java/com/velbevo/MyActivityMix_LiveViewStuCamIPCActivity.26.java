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
import com.baidu.push.WANStreamInterface;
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

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, WANStreamInterface {
    //录像模式
    private RelativeLayout recodetime_settings_change_rl;
    private TextView record_model_tv;

    //移动侦测
    private RelativeLayout motion_detection_change_rl;
    private ImageView motion_enable_iv; //开关按钮
    private TextView motion_detection_tv;//显示敏感度
    private AlertDialog mSettingChangeMotionsensitityDialog;

    //布防开关
    private ImageView protection_enable_iv;  //开关按钮

    //保护模式
    MediaPlayer alarmAudio;           //提示音
    /**
     * This works together with the isSavingV argument of setProtection: the arm and disarm sounds
     * play only when both are true.
     */
    private boolean isProtectionCanChange;
    private boolean mProtectionIsAlarm;  //是否布防

    //红外线
    private TextView ir_tv;

    //红外线灯
    private TextView irLed_tv;

    //隐私模式
    private int privacyMode; // 0正常模式，1 安全模式 2 隐私模式

    private MyProgressBar mProgressBar;
    private String mDevUID;
    int motionsensitivity;

    /**
     * This is checked before every dialog show() call, so no dialog is attached to a window that
     * has been destroyed.
     */
    private boolean onActivityRuning;//防止出现BadTokenException

    private DeviceInfo mDevice;

    //录像模式
    private void setRecordmode(int recordmodeType) {
        if (recordmodeType == 0) {
            record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        } else if (recordmodeType == 1) {
            recodetime_settings_change_rl.setVisibility(View.VISIBLE);
            record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        } else if (recordmodeType == 2) {
            record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }
    }

    //布防开关
    private void setProtection(int protectionType, boolean isSavingV) {
        // Protection is inverted against the usual switch sense: 0 means armed and 1 means
        // disarmed, so mProtectionIsAlarm is true only for 0. Any other value clears the flag but
        // leaves the switch icon unchanged.
        if (protectionType == 0) {
            mProtectionIsAlarm = true;
        } else {
            mProtectionIsAlarm = false;
        }
        LogHelper.d("", "protectionType:" + protectionType);

        if (protectionType == 1) {//撤防
            if (protection_enable_iv != null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            // The confirmation sound plays only when the caller marks this as a saved change and
            // the protection state is allowed to change, and only if the user has arm sounds
            // enabled. A plain status refresh stays silent.
            if (isSavingV && isProtectionCanChange) {
                if (UIFuntionUtil.soundArmVoice()) {
                    // A new MediaPlayer is created on every disarm and assigned over the previous
                    // one, so earlier instances are no longer referenced from here.
                    alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
                    alarmAudio.setLooping(false);//不循环播放
                    alarmAudio.start();
                }
            }

        } else if (protectionType == 0) {//布防
            if (protection_enable_iv != null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            if (isSavingV && isProtectionCanChange) {
                if (UIFuntionUtil.soundArmVoice()) {
                    // This repeats the outer condition and is always true at this point; removing
                    // it does not change behaviour.
                    if (isSavingV && isProtectionCanChange) {

                        alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());
                        alarmAudio.setLooping(false);//不循环播放
                        alarmAudio.start();
                    }
                }
            }
        }
    }

    /**
     * Sends the arm/disarm value to the device over the 433 data channel; the progress bar is
     * shown first and is left for the device reply to clear. The fixed 8458 and 16 and the zeroed
     * fields are passed through unchanged.
     */
    private void sendChangeProtection(int protec) {
        mProgressBar.show();
        CPPPPIPCChannelManagement
                .getInstance()
                .Write433Data(mDevice.UID,
                        8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(protec, 0, 0,
                                0, Packet.intToByteArray_Little(0))
                        , 16);
    }
    //布防开关--------------------------------------------END//


    //移动侦测开关
    private void setMotionEnableSwitch() {
        mProgressBar.show();
        // This toggles the switch: the current state is read from mDevice and the opposite value
        // is sent, with the sensitivity kept as it is. The view updates only when the device
        // reports back, not here.
        if (mDevice.MotionEnableSwitch == 0) {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 1);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 0);
        }
    }

    private void setMotion_enable(boolean enable) {
        if (enable) {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            motion_detection_change_rl.setVisibility(View.VISIBLE);
        } else {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            motion_detection_change_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Sensitivity runs from 0 (lowest) to 4 (highest). Values outside that range leave the label
     * text unchanged. The enable switch and the visibility of the sensitivity row are refreshed
     * every time, even when the label is not.
     */
    private void setMotionsensitivity(int motionsensitivity) {
        if (motionsensitivity == 0) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        } else if (motionsensitivity == 1) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
        } else if (motionsensitivity == 2) {
            //zhong
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        } else if (motionsensitivity == 3) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        } else if (motionsensitivity == 4) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        }
        // Only 1 counts as enabled; any other value hides the sensitivity row.
        if (mDevice.MotionEnableSwitch == 1) {
            setMotion_enable(true);
        } else {
            setMotion_enable(false);
        }
    }

    /**
     * Each call builds a new dialog and replaces the field, so the click handlers dismiss
     * whichever dialog was opened last. Option n maps to sensitivity n-1, which matches
     * setMotionsensitivity.
     */
    private void showMotionsensitivityDialo() {
        mSettingChangeMotionsensitityDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View dView = mSettingChangeMotionsensitityDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,null);
        mSettingChangeMotionsensitityDialog.setView(dView);
        //设定UI元素
        TextView settingTitle = (TextView)dView.findViewById(R.id.setting_title_tv);
        TextView options01 = (TextView)dView.findViewById(R.id.options01_tv);
        TextView options02 = (TextView)dView.findViewById(R.id.options02_tv);
        TextView options03 = (TextView)dView.findViewById(R.id.options03_tv);
        TextView options04 = (TextView)dView.findViewById(R.id.options04_tv);
        TextView options05 = (TextView)dView.findViewById(R.id.options05_tv);

        settingTitle.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));

        options01.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        options01.setVisibility(View.VISIBLE);
        options02.setText(getString(R.string.MyCameraStringMix_Di));
        options02.setVisibility(View.VISIBLE);
        options03.setText(getString(R.string.MyCameraStringMix_Zhong));
        options03.setVisibility(View.VISIBLE);

        options04.setText(getString(R.string.MyCameraStringMix_Gao));
        options04.setVisibility(View.VISIBLE);
        options05.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        options05.setVisibility(View.VISIBLE);

        //当前选项高亮显示
        if(mDevice.motionsensitivity == 0){
            options01.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity == 1){
            options02.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity == 2){
            options03.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity == 3){
            options04.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity == 4){
            options05.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }



        options01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(0);//0最低
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(1);//1低
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(2);//2中
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(3);//3高
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(4);//4最高
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is running. Showing it after the window is
        // gone would throw BadTokenException.
        if(onActivityRuning){
            mSettingChangeMotionsensitityDialog.show();
        }
    }

    private void sendChangeMotionsensitivity(int motionsensitivity) {
        // If the chosen value matches the stored one, nothing is sent and no progress bar is
        // shown, so the user does not wait for a reply that never comes. The current enable switch
        // is sent along so the switch is not changed.
        if(mDevice.motionsensitivity != motionsensitivity){//没有修改值时不需要重新发送到设备。
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID,motionsensitivity, mDevice.MotionEnableSwitch);
        }
    }
    //移动侦测-------------------------------------------END//

    //IR
    private void setIR(int iR) {
        // The same IR code is labelled differently depending on whether the device has a white
        // light. The order is reversed compared with the dialog options: 2 is the first option and
        // 0 is the last.
        if (mDevice.getFgSupportWhiteLight() == 1) {//有白光灯
            if (iR == 2) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            } else if (iR == 1) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            } else if (iR == 0) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            }
        } else {
            if (iR == 2) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            } else if (iR == 1) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            } else if (iR == 0) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
            }
        }
    }

    private void setIRLed(int IRLedSetting) {
        if (IRLedSetting == 0) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        } else if (IRLedSetting == 1) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        } else if (IRLedSetting == 2) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        }
        // 3 is outside the dialog choices, which offer only 0 to 2, but it can still be shown when
        // the device reports it.
        if (IRLedSetting == 3) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));
        }
    }

    private AlertDialog mSettingChangeIRDialog;
    private void showIRDialo() {
        mSettingChangeIRDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View dView = mSettingChangeIRDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,null);
        mSettingChangeIRDialog.setView(dView);
        //设定UI元素
        TextView settingTitle = (TextView)dView.findViewById(R.id.setting_title_tv);
        TextView options01 = (TextView)dView.findViewById(R.id.options01_tv);
        TextView options02 = (TextView)dView.findViewById(R.id.options02_tv);
        TextView options03 = (TextView)dView.findViewById(R.id.options03_tv);

        settingTitle.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));

        // This option text must stay in step with setIR. options01, 02 and 03 send 2, 1 and 0 in
        // that order.
        if(mDevice.getFgSupportWhiteLight()==1) {
            options01.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            options01.setVisibility(View.VISIBLE);
            options02.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            options02.setVisibility(View.VISIBLE);
            options03.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            options03.setVisibility(View.VISIBLE);
        }else {
            options01.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            options01.setVisibility(View.VISIBLE);
            options02.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            options02.setVisibility(View.VISIBLE);
            options03.setText(getString(R.string.MyCameraStringMix_ZiDong));
            options03.setVisibility(View.VISIBLE);
        }





        //当前选项高亮显示
        if(mDevice.irsetting == 2){
            options01.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.irsetting == 1){
            options02.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.irsetting == 0){
            options03.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }



        options01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIR(2);
                mSettingChangeIRDialog.dismiss();
            }
        });
        options02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIR(1);
                mSettingChangeIRDialog.dismiss();
            }
        });
        options03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIR(0);
                mSettingChangeIRDialog.dismiss();
            }
        });

        if(onActivityRuning){
            mSettingChangeIRDialog.show();
        }
    }

    private AlertDialog mSettingChangeIRLedDialog;
    private void showIRLedDialo() {
        mSettingChangeIRLedDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View dView = mSettingChangeIRLedDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,null);
        mSettingChangeIRLedDialog.setView(dView);
        //设定UI元素
        TextView settingTitle = (TextView)dView.findViewById(R.id.setting_title_tv);
        TextView options01 = (TextView)dView.findViewById(R.id.options01_tv);
        TextView options02 = (TextView)dView.findViewById(R.id.options02_tv);
        TextView options03 = (TextView)dView.findViewById(R.id.options03_tv);

        settingTitle.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

        options01.setText(getString(R.string.MyCameraStringMix_ZiDong));
        options01.setVisibility(View.VISIBLE);
        options02.setText(getString(R.string.MyCameraStringMix_QiangKai));
        options02.setVisibility(View.VISIBLE);
        options03.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        options03.setVisibility(View.VISIBLE);


        //当前选项高亮显示
        if(mDevice.ir_led_mode == 0){
            options01.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.ir_led_mode == 1){
            options02.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(mDevice.ir_led_mode == 2){
            options03.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }



        options01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(0);//0自动
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        options02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(1);//1强开
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        options03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(2);//2强关
                mSettingChangeIRLedDialog.dismiss();
            }
        });

        if(onActivityRuning){
            mSettingChangeIRLedDialog.show();
        }
    }

    private AlertDialog mSettingChangePrivacyModeDialog;
    private void showPrivacyDialo() {
        mSettingChangePrivacyModeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View dView = mSettingChangePrivacyModeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,null);
        mSettingChangePrivacyModeDialog.setView(dView);
        //设定UI元素
        TextView settingTitle = (TextView)dView.findViewById(R.id.setting_title_tv);
        TextView options01 = (TextView)dView.findViewById(R.id.options01_tv);
        TextView options02 = (TextView)dView.findViewById(R.id.options02_tv);
        TextView options03 = (TextView)dView.findViewById(R.id.options03_tv);

        settingTitle.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));

        options01.setText(getString(R.string.MyCameraStringMix_ZhengChangMoShi));
        options01.setVisibility(View.VISIBLE);
        options02.setText(getString(R.string.MyCameraStringMix_AnQuanMoShi));
        options02.setVisibility(View.VISIBLE);
        options03.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));
        options03.setVisibility(View.VISIBLE);


        //当前选项高亮显示
        if(privacyMode == 0){
            options01.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(privacyMode == 1){
            options02.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }else if(privacyMode == 2){
            options03.setTextColor(MyActivityMix_LiveViewStuCamIPCActivity.this.getResources().getColor(R.color.blue_light));
        }



        options01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(0);//0正常模式
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(1);//1安全模式
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(2);//2隐私模式
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });

        if(onActivityRuning){
            mSettingChangePrivacyModeDialog.show();
        }
    }

    private void sendChangeIR(int iR) {
        // -1 means the device has not reported its IR setting yet. No change is sent until it has,
        // and a value equal to the current one is also skipped.
        if(mDevice.irsetting != -1 && mDevice.irsetting!=iR){
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevice.UID, iR);
        }
    }

    private void sendChangeIRLed(int IRLedSetting) {
        // As with IR, -1 means the mode is still unknown, so the change is held back until the
        // current mode is known.
        if( mDevice.ir_led_mode!=-1 && mDevice.ir_led_mode!=IRLedSetting) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDevice.UID, IRLedSetting);
        }
    }

    /**
     * The parameter name is reused from the IR LED method, but here it carries the privacy mode
     * value from 0 to 2. It is compared against privacyMode, not against mDevice.
     */
    private void sendChangePrivacyMode(int IRLedSetting) {
        if( privacyMode!=IRLedSetting) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevice.UID, IRLedSetting);
        }
    }
    //红外线-------------------------------------------END//

    //二维码对话框
    private AlertDialog mSettingShowQrcodeDialog;
    private void showQrcodeDialo() {
        mSettingShowQrcodeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View dView = mSettingShowQrcodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_qrcode,null);
        mSettingShowQrcodeDialog.setView(dView);
        //设定UI元素
        ImageView fq_code_iv = (ImageView)dView.findViewById(R.id.fq_code_iv);

        // The QR code encodes mDevUID, the device UID held by this activity.
        createQRImage(mDevUID,fq_code_iv);
        if(onActivityRuning){
            mSettingShowQrcodeDialog.show();
        }
    }
}
