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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

    private boolean onActivityRuning;

    private String mDevUID;
    int motionsensitivity;

    MediaPlayer alarmAudio;
    private boolean mProtectionIsAlarm;
    private ImageView protection_enable_iv;
    private TextView filp_tx;
    private boolean isProtectionCanChange;
    private RelativeLayout motion_detection_change_rl;
    private MyProgressBar mProgressBar;
    private DeviceInfo mDevice;
    private AlertDialog mSettingChangeMotionsensitityDialog;
    private TextView motion_detection_tv;
    private AlertDialog mSettingChangeIRDialog;
    private AlertDialog mSettingChangeIRLedDialog;
    private AlertDialog mSettingChangePrivacyModeDialog;
    private ImageView motion_enable_iv;
    private TextView ir_tv;
    private TextView irLed_tv;
    private AlertDialog mSettingShowQrcodeDialog;
    private int privacyMode;

    /**
     * Mode 0 means armed (mProtectionIsAlarm becomes true) and mode 1 means disarmed. Any other
     * value only clears mProtectionIsAlarm and leaves the switch icon untouched.
     */
    private void setProtection(int mode, boolean mByManageController) {

        mProtectionIsAlarm = mode == 0;
        LogHelper.d("", "protectionType:" + mode);
        if (mode == 1) {
            if (protection_enable_iv != null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            // The confirmation sound plays only for a change made from this screen, and only when
            // isProtectionCanChange is set and the arm-voice preference is on. State pushed from
            // elsewhere updates the icon silently.
            if (mByManageController) {
                if (isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
                    // Each call creates a new MediaPlayer and overwrites alarmAudio, so a previous
                    // player is no longer referenced from here.
                    alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }
            }
        } else if (mode == 0) {
            if (protection_enable_iv != null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }

            if (mByManageController) {
                if (isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
                    alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }
            }
        }
    }


    /**
     * Sends a protection change over the 433 channel with command code 8458. The payload is the
     * mode plus three zero ints and a little-endian zero, and its declared length is 4 * 4 = 16
     * bytes. The progress bar is shown before the write and nothing here hides it, so the device
     * reply path must dismiss it.
     */
    private void sendChangeProtection(int mode) {
        mProgressBar.show();
        CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 8458,
                AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(mode, 0, 0, 0, Packet.intToByteArray_Little(0)), 4 * 4);
    }

    /**
     * Toggles motion detection: a stored switch of 0 sends 1, and any other value sends 0. The
     * current sensitivity is sent unchanged so that only the switch flips.
     */
    private void setMotionEnableSwitch() {
        mProgressBar.show();
        if (mDevice.MotionEnableSwitch == 0) {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 1);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 0);
        }
    }

    private void setMotion_enable(boolean isEnable) {
        if (isEnable) {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            motion_detection_change_rl.setVisibility(View.VISIBLE);
        } else {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            motion_detection_change_rl.setVisibility(View.GONE);
        }
    }


    /**
     * Sensitivity runs 0 (lowest) to 4 (highest). A value outside 0..4 leaves the previous label
     * text in place.
     */
    private void setMotionsensitivity(int mode) {
        if (mode == 0) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        } else if (mode == 1) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
        } else if (mode == 2) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        } else if (mode == 3) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        } else if (mode == 4) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        }
        // Refreshing the sensitivity label also re-syncs the switch icon and the sensitivity row.
        // The row is visible only when MotionEnableSwitch is exactly 1.
        setMotion_enable(mDevice.MotionEnableSwitch == 1 ? true : false);
    }

    /**
     * Builds a new dialog on each call and reuses the shared five-option choice layout. The option
     * index maps directly to the sensitivity value 0..4.
     */
    private void showMotionsensitivityDialo() {
        mSettingChangeMotionsensitityDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangeMotionsensitityDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeMotionsensitityDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);
        TextView gao = (TextView) parkSpacesView.findViewById(R.id.options04_tv);
        TextView zuigao = (TextView) parkSpacesView.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));

        zuidi.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        zuidi.setVisibility(View.VISIBLE);

        di.setText(getString(R.string.MyCameraStringMix_Di));
        di.setVisibility(View.VISIBLE);

        zhong.setText(getString(R.string.MyCameraStringMix_Zhong));
        zhong.setVisibility(View.VISIBLE);

        gao.setText(getString(R.string.MyCameraStringMix_Gao));
        gao.setVisibility(View.VISIBLE);

        zuigao.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        zuigao.setVisibility(View.VISIBLE);


        // Highlights the current level. If the stored value is out of range, no option is marked.
        if (mDevice.motionsensitivity == 0) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 2) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 3) {
            gao.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 4) {
            zuigao.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(0);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(1);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(2);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(3);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        zuigao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(4);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is flagged as running. This avoids showing a
        // window for an activity that is no longer in the foreground.
        if (onActivityRuning) {
            mSettingChangeMotionsensitityDialog.show();

        }
    }

    /**
     * Choosing the level already set sends nothing and shows no progress bar. The current enable
     * switch is resent alongside the new level.
     */
    private void sendChangeMotionsensitivity(int mode) {
        if (mDevice.motionsensitivity != mode) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mode, mDevice.MotionEnableSwitch);
        }
    }

    /**
     * The same IR value is labelled differently depending on whether the device supports white
     * light. In both label sets, 2, 1 and 0 fill the first, second and third option slots.
     */
    private void setIR(int mode) {
        if (mDevice.getFgSupportWhiteLight() == 1) {
            if (mode == 2) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            } else if (mode == 1) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            } else if (mode == 0) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            }
        } else {
            if (mode == 2) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            } else if (mode == 1) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            } else if (mode == 0) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
            }
        }
    }

    /**
     * Modes 0 to 2 come from the dialog. Mode 3 has its own label here but is not offered as a
     * choice in showIRLedDialo.
     */
    private void setIRLed(int mode) {
        if (mode == 0) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        } else if (mode == 1) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        } else if (mode == 2) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        }

        if (mode==3){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));
        }
    }


    private void showIRDialo() {
        mSettingChangeIRDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangeIRDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));

        // The option order is reversed relative to the values: the first row sends 2, the second
        // sends 1 and the third sends 0. These must stay in step with setIR and the highlight
        // below.
        if (mDevice.getFgSupportWhiteLight() == 1) {
            zuidi.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            zuidi.setVisibility(View.VISIBLE);

            di.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            di.setVisibility(View.VISIBLE);

            zhong.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            zhong.setVisibility(View.VISIBLE);
        } else {
            zuidi.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            zuidi.setVisibility(View.VISIBLE);

            di.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            di.setVisibility(View.VISIBLE);

            zhong.setText(getString(R.string.MyCameraStringMix_ZiDong));
            zhong.setVisibility(View.VISIBLE);
        }

        if (mDevice.irsetting == 2) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.irsetting == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.irsetting == 0) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIR(2);
                mSettingChangeIRDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIR(1);
                mSettingChangeIRDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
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
     * The three options map to IR LED modes 0, 1 and 2 in display order. A device reporting mode 3
     * gets no highlighted option.
     */
    private void showIRLedDialo() {
        mSettingChangeIRLedDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangeIRLedDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRLedDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

        zuidi.setText(getString(R.string.MyCameraStringMix_ZiDong));
        zuidi.setVisibility(View.VISIBLE);

        di.setText(getString(R.string.MyCameraStringMix_QiangKai));
        di.setVisibility(View.VISIBLE);

        zhong.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        zhong.setVisibility(View.VISIBLE);

        if (mDevice.ir_led_mode == 0) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.ir_led_mode == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.ir_led_mode == 2) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(0);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(1);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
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
     * Privacy options map to 0, 1 and 2 in display order. The title string is reused as the label
     * of the third option.
     */
    private void showPrivacyDialo() {
        mSettingChangePrivacyModeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangePrivacyModeDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangePrivacyModeDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));

        zuidi.setText(getString(R.string.MyCameraStringMix_ZhengChangMoShi));
        zuidi.setVisibility(View.VISIBLE);

        di.setText(getString(R.string.MyCameraStringMix_AnQuanMoShi));
        di.setVisibility(View.VISIBLE);

        zhong.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));
        zhong.setVisibility(View.VISIBLE);

        if (privacyMode == 0) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 2) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(0);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(1);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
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

    /**
     * An irsetting of -1 blocks any change, as does reselecting the current mode.
     */
    private void sendChangeIR(int mode) {
        if ((mDevice.irsetting != -1) && (mDevice.irsetting != mode)) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevice.UID, mode);
        }
    }

    /**
     * As with IR, an ir_led_mode of -1 blocks sending, and so does reselecting the current mode.
     */
    private void sendChangeIRLed(int mode) {
        if ((mDevice.ir_led_mode != -1) && (mDevice.ir_led_mode != mode)) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDevice.UID, mode);
        }
    }

    /**
     * Compares against the activity's own privacyMode field rather than a device field. That field
     * has to be kept current for the duplicate check to work.
     */
    private void sendChangePrivacyMode(int mode) {
        if (privacyMode != mode) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevice.UID, mode);
        }
    }


    /**
     * The QR image is generated from mDevUID, not mDevice.UID, so mDevUID must be set before this
     * dialog opens.
     */
    private void showQrcodeDialo() {
        mSettingShowQrcodeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingShowQrcodeDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_qrcode, null);
        mSettingShowQrcodeDialog.setView(parkSpacesView);


        ImageView fq_code_iv = (ImageView) parkSpacesView.findViewById(R.id.fq_code_iv);
        createQRImage(mDevUID, fq_code_iv);

        if (onActivityRuning) {
            mSettingShowQrcodeDialog.show();
        }
    }

    /**
     * Flip values are not in display order: 1 is vertical and 2 is horizontal. Any value outside
     * 0..3 leaves the text unchanged.
     */
    private void setFilp(int mode) {
        if (mode == 0) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        } else if (mode == 2) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        } else if (mode == 1) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        } else if (mode == 3) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        }
    }


}
