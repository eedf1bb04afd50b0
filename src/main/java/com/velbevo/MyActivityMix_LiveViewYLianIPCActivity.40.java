package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.SoundTriggercallbackInterface;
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
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.LedSemaphoreCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.LedSemaphoreInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

//继承此接口后，可以实现视图切换
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private TextView trigger_mode1_tv;
    private TextView trigger_mode1_time_tv;
    private TextView trigger_mode2_tv;
    private TextView trigger_mode2_time_tv;
    private TextView trigger_mode3_tv;
    private TextView trigger_mode3_time_tv;
    private ImageView trigger_enable_iv;
    private AlertDialog mSoundTriggerDialo;
    /**
     * The slot currently being edited by the sound trigger dialog.
     */
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    /**
     * The per-slot trigger entries from the device, indexed by slot. An entry is null when the
     * slot is empty.
     */
    private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo;
    boolean trigger_enable;

    int recordmode;

    private void showSoundTriggerDialo(int type) {
        mSoundTriggerDialo = new AlertDialog.Builder(this).create();
        LayoutInflater factory = mSoundTriggerDialo.getLayoutInflater();
        View layout = factory.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSoundTriggerDialo.setView(layout);
        TextView setting_name_tv = layout.findViewById(R.id.setting_title_tv);
        TextView option01 = layout.findViewById(R.id.options01_tv);
        TextView option02 = layout.findViewById(R.id.options02_tv);
        TextView option03 = layout.findViewById(R.id.options03_tv);
        TextView option04 = layout.findViewById(R.id.options04_tv);
        setting_name_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi) + " ");
        option01.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
        option01.setVisibility(View.VISIBLE);
        option02.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
        option02.setVisibility(View.VISIBLE);
        option03.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
        option03.setVisibility(View.VISIBLE);
        option04.setText(getString(R.string.MyCameraStringMix_ShanChu));
        option04.setVisibility(View.VISIBLE);
        // The currently stored type is highlighted. Any other value leaves all three options in
        // the default colour.
        if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
            option01.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
            option02.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
            option03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        option04.setTextColor(getResources().getColor(R.color.txt_red));
        option01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTriggerAlarmCtrlInfoEdit must be set before any option is tapped, because every
                // handler dereferences it. The change is sent with channel 0 and enable 1, and
                // reuses the slot's index and start and end times.
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1,
                        mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                // The list is queried again after each change so the rows are redrawn from the
                // device's reply rather than from local state. Each option passes its own tag to
                // the query.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe1);
            }
        });
        option02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1,
                        mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe2);
            }
        });
        option03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1,
                        mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe3);
            }
        });
        option04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting frees the slot by index only. The re-query then repaints that row with
                // the placeholder.
                CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
                mSoundTriggerDialo.dismiss();
                // Delete re-queries with the same tag as the third option.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe3);
            }
        });
        // The dialog is built either way but shown only while onActivityRuning is true. This
        // avoids attaching a window to an activity that is no longer running.
        if (onActivityRuning) {
            mSoundTriggerDialo.show();
        }
    }

    private void setSoundTriggerMode() {
        SoundTriggerCallback_Manager.getInstance().setmCallback(new SoundTriggercallbackInterface() {
            @Override
            public void setTriggerSoundInfocallback(String UID, int enable, int result) {//interface SoundTriggercallbackInterface

            }

            @Override
            public void setTriggerSoundInfoEnablecallback(String UID, int enable) {//interface SoundTriggercallbackInterface

            }

            @Override
            public void delTriggerSoundInfocallback(String UID, int ret) {//interface SoundTriggercallbackInterface

            }

            @Override
            public void getTriggerSoundInfocallback(String UID, int enable, int cnt, TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo) {//interface SoundTriggercallbackInterface
                // The field is written on the callback's thread, but the views are only touched
                // inside runOnUiThread. A later dialog edit works on the array stored here.
                MyActivityMix_LiveViewYLianIPCActivity.this.mTriggerAlarmCtrlInfo = mTriggerAlarmCtrlInfo;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View trigger_ll = findViewById(R.id.trigger_ll);
                        if (trigger_ll != null) {
                            trigger_ll.setVisibility(View.VISIBLE);
                        }
                        setSoundTriggerEnable(enable);
                        // This Runnable reads the callback parameter, not the field. Slots 0 to 2
                        // are read without a length check, so the device must always report an
                        // array of at least three entries.
                        if (mTriggerAlarmCtrlInfo[0] != null) {
                            String timestart = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[0].getuStartTimeSec());
                            String timend = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[0].getuEndTimeSec());
                            trigger_mode1_time_tv.setText(timestart + "-" + timend);
                            setSoundTriggerType(mTriggerAlarmCtrlInfo[0].getbTriggerType(), trigger_mode1_tv);
                        } else {
                            trigger_mode1_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            // For an empty slot, 0xFF is passed as the type. setSoundTriggerType
                            // clears the label for any value that matches none of its types.
                            setSoundTriggerType(0xFF, trigger_mode1_tv);
                        }
                        if (mTriggerAlarmCtrlInfo[1] != null) {
                            String timestart = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[1].getuStartTimeSec());
                            String timend = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[1].getuEndTimeSec());
                            trigger_mode2_time_tv.setText(timestart + "-" + timend);
                            setSoundTriggerType(mTriggerAlarmCtrlInfo[1].getbTriggerType(), trigger_mode2_tv);
                        } else {
                            trigger_mode2_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(0xFF, trigger_mode2_tv);
                        }
                        if (mTriggerAlarmCtrlInfo[2] != null) {
                            String timestart = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[2].getuStartTimeSec());
                            String timend = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[2].getuEndTimeSec());
                            trigger_mode3_time_tv.setText(timestart + "-" + timend);
                            setSoundTriggerType(mTriggerAlarmCtrlInfo[2].getbTriggerType(), trigger_mode3_tv);
                        } else {
                            trigger_mode3_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(0xFF, trigger_mode3_tv);
                        }
                    }
                });
            }
        });
    }

    private void setSoundTriggerEnable(int enable) {
        if (trigger_enable_iv != null) {
            // 0 means off and any non-zero value means on. When the view is absent, trigger_enable
            // is left unchanged too.
            if (enable == 0) {
                trigger_enable = false;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            } else {
                trigger_enable = true;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
        }
    }

    private void setSoundTriggerType(int type, TextView textView) {
        if (textView != null) {
            if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
                textView.setText("" + getString(R.string.MyCameraStringMix_BaoJingSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
                textView.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
                textView.setText("" + getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
                textView.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
                textView.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else {
                textView.setText("");
            }
        }
    }

    private void setEditTriggerSoundInfo(int index) {
        if (mTriggerAlarmCtrlInfo == null) {
            // The array is created lazily with one slot per possible trigger entry. index must be
            // in 0 to eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM - 1.
            mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM];
            mTriggerAlarmCtrlInfo[index] = new TriggerAlarmCtrlInfo(index);
        }
        // Guarantees the slot at index exists, whether or not the device has reported it yet.
        if (mTriggerAlarmCtrlInfo[index] == null) {
            mTriggerAlarmCtrlInfo[index] = new TriggerAlarmCtrlInfo(index);
        }
    }

    private Handler handler;
    private DeviceInfo mDevice;
    private String mDevUID;//设备UID

    private void getDeviceData() {
        getTimeLineBitmap();
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
        // mDevice must be non-null here. Low-power devices skip the music, sensor and record
        // queries.
        if (!mDevice.isLowPowerDevice) {
            if (UIFuntionUtil.showMusicFountion()) {
                initMusicCallback();
                CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
            }
        }

        if (UIFuntionUtil.showProtectAlarm()) {
            try {
                if (mDevice != null && !mDevice.isLowPowerDevice) {
                    // Posted on the handler field, which must already be created. Any exception
                    // while posting is logged and swallowed, so the remaining queries still run.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 0x210a,
                                    AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent((byte) 7, (byte) 0, (byte) 0, (byte) 0, Packet.intToByteArray_Little(0)),
                                    16);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!UIFuntionUtil.useDirectSetting()) {//直连设备不需又初始化设备
            // new Handler() binds to the calling thread's Looper, so getDeviceData must run on a
            // thread that has one. The queries go out one second later, and mDevice is checked
            // again at that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDevice != null && !mDevice.isLowPowerDevice) {
                        CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
                        if (UIFuntionUtil.showMusicFountion()) {
                            // Each music status query is sent only when the device reports support
                            // with the value 1.
                            if (mDevice.getFgSupportMusicXMLY() == 1) {
                                CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            }
                            if (mDevice.getgSupportUartBt() == 1) {
                                CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                            }
                        }
                        CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                        CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                    }
                }
            }, 1000);
        }
    }

    private void finishMyActivity() {
        finish();
    }

    private boolean onActivityRuning;

    private RelativeLayout led_semaphore_rel;
    private ImageView led_semaphore_iv;
    private boolean isOpenLedSemaphore;

    public void initLedSemaphoreUI() {
        if (led_semaphore_rel != null) {
            // The LED row appears only when the device reports cfg_sig_led_can_close == 1.
            // Otherwise it is hidden and gets no click listener.
            if (mDevice != null && mDevice.cfg_sig_led_can_close == 1) {
                led_semaphore_rel.setVisibility(View.VISIBLE);
                // sig_led_off is inverted: 0 means the LED is on, so the switch shows on.
                if (mDevice.sig_led_off == 0) {
                    isOpenLedSemaphore = true;
                    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                } else {
                    isOpenLedSemaphore = false;
                    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
                led_semaphore_rel.setOnClickListener(this);
            } else {
                led_semaphore_rel.setVisibility(View.GONE);
            }
        }
    }

    public void setLedSemaphoreCallback() {

        LedSemaphoreCallback.getInstance().setCallback(new LedSemaphoreInterface() {
            @Override
            public void getLedSemaphoreStatus(final boolean isSuccess) {
                // The result may arrive off the UI thread, so the toast and the follow-up request
                // are posted to it.
                MyActivityMix_LiveViewYLianIPCActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                            // On success the settings are read again so the switch reflects the
                            // device's new LED state. mDevice must be non-null at this point.
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevice.UID);
                        } else {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on any focus change, including losing focus, and never cleared here.
        onWindowFocusChanged = true;
    }

    private boolean onWindowFocusChanged;
}
