package com.sylato;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.obvivia.customprovider.OssService;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.LedSemaphoreCallback;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PTZargsCallback;
import com.sylato.manager.PirSensitivitySettingCallback;
import com.sylato.manager.PtzTrackCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.callbackif.LedSemaphoreInterface;
import com.sylato.manager.callbackif.NightWhiteLightInterface;
import com.sylato.manager.callbackif.PTZargsInterface;
import com.sylato.manager.callbackif.PirSensitivitySettingInterface;
import com.sylato.manager.callbackif.PtzTrackInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

/**
 * app通用摄像机设置
 *
 */

public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener
        , BridgeService.CallBack_GSetSystemParmCallbackResult
        , SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface,
        RetrofitRxjavaWechatPushInterface {

    String dev_uid;
    private boolean isPTZOn;
    private TextView lock_time_tv;
    private Dialog mChangePrivacyAlertDialog;
    private DeviceInfo mDeviceInfo;
    private MyProgressBar mProgressBar;
    private OssService ossService;
    private RelativeLayout ossswitch_change_ll;
    private ImageView ossswitch_iv;
    private TextView pir_change_level_tv;
    private TextView pir_change_level_tv2;
    private SeekBar pir_sensitive_seekbar;
    private TextView work_mode_tv;
    /**
     * Starts at -1, which matches no case in setBatteryWorkMode, so the label stays as laid out
     * until the device reports 0, 1 or 2.
     */
    public int battery_work_mode = -1;
    private boolean isPrivateMode;
    private int mLockTime;
    /**
     * Copied from force_record_enable on each settings reply; 0 until the first reply arrives.
     */
    private int forcerecord_enable = 0;
    private boolean bAlarmSoundSwitch = false;

    /**
     * Sends the opposite of the current state (1 to turn on, 0 to turn off) and flips
     * bAlarmSoundSwitch at once, so the field holds the requested state rather than one the device
     * has confirmed.
     */
    private void setbAlarmSoundSwitch() {
        mProgressBar.show();
        if (bAlarmSoundSwitch) {
            CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(dev_uid, 0);
            bAlarmSoundSwitch = false;
        } else {
            CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(dev_uid, 1);
            bAlarmSoundSwitch = true;
        }
    }

    private void showSmartLockPWDDialo() {
        // Shares mChangePrivacyAlertDialog with showChangePrivacyPWDDialo. The field holds
        // whichever dialog was created last, and the cancel button dismisses that one.
        mChangePrivacyAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        View view = mChangePrivacyAlertDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, (ViewGroup) null);
        mChangePrivacyAlertDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.pwd_type_title_tv)).setText(R.string.MyCameraStringMix_SheZhiAnQuanMiMa);
        final EditText old_pwd_et = (EditText) view.findViewById(R.id.old_pwd_et);
        final EditText new_pwd_et = (EditText) view.findViewById(R.id.new_pwd_et);
        final EditText new_pwd_comfirm_et = (EditText) view.findViewById(R.id.new_pwd_comfirm_et);
        TextView cancel_tv = (TextView) view.findViewById(R.id.name_change_cancel);
        ((TextView) view.findViewById(R.id.name_change_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = old_pwd_et.getText().toString().trim();
                String newPwd = new_pwd_et.getText().toString().trim();
                String confirmPwd = new_pwd_comfirm_et.getText().toString().trim();
                // Input is trimmed, so an entry of only spaces counts as empty and nothing is
                // sent.
                if (oldPwd.length() != 0 && newPwd.length() != 0 && confirmPwd.length() != 0) {
                    // The 4-character minimum applies only to the new entries. A new password
                    // "abc" is rejected, while an old password of any length passes.
                    if (newPwd.length() >= 4 && confirmPwd.length() >= 4) {
                        // Checks run in this order: match with the confirmation first, then
                        // difference from the old password. The first failing check shows its
                        // message and returns.
                        if (!newPwd.equals(confirmPwd)) {
                            getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
                            return;
                        }
                        if (oldPwd.equals(newPwd)) {
                            getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
                            return;
                        }
                        CPPPPIPCChannelManagement.getInstance().setNewSecurityPasswordParam(mDeviceInfo.UID, oldPwd, newPwd);
                        return;
                    }
                    getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
                    return;
                }
                getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePrivacyAlertDialog.dismiss();
            }
        });
        mChangePrivacyAlertDialog.show();
    }

    /**
     * Old and new password only. There is no confirmation field and no length minimum. Both must
     * be non-empty after trimming and must differ.
     */
    private void showChangePrivacyPWDDialo() {
        mChangePrivacyAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        View view = mChangePrivacyAlertDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, (ViewGroup) null);
        mChangePrivacyAlertDialog.setContentView(view);
        final EditText old_pwd_et = (EditText) view.findViewById(R.id.old_pwd_et);
        final EditText new_pwd_et = (EditText) view.findViewById(R.id.new_pwd_et);
        TextView cancel_tv = (TextView) view.findViewById(R.id.name_change_cancel);
        ((TextView) view.findViewById(R.id.name_change_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = old_pwd_et.getText().toString().trim();
                String newPwd = new_pwd_et.getText().toString().trim();
                if (oldPwd.length() != 0 && newPwd.length() != 0) {
                    if (oldPwd.equals(newPwd)) {
                        getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMiMaBuNengYZ);
                        return;
                    }
                    // Devices whose P2P version passes usePrivateViewWithPassword get a
                    // private-code password change. All others get the security password command
                    // with the same arguments.
                    if (UIFuntionUtil.usePrivateViewWithPassword(mDeviceInfo.getP2pVersion())) {
                        CPPPPIPCChannelManagement.getInstance().setNewPrivateCodePasswordParam(mDeviceInfo.UID, oldPwd, newPwd);
                    } else {
                        CPPPPIPCChannelManagement.getInstance().setNewSecurityPasswordParam(mDeviceInfo.UID, oldPwd, newPwd);
                    }
                    return;
                }
                getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePrivacyAlertDialog.dismiss();
            }
        });
        mChangePrivacyAlertDialog.show();
    }

    /**
     * Sends 2 while isPrivateMode is true and 0 otherwise. Unlike setbAlarmSoundSwitch, this
     * method leaves isPrivateMode unchanged, so it keeps its value until something else sets it.
     */
    private void setPrivacyModeSwitch() {
        mProgressBar.show();
        if (isPrivateMode) {
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 2);
        } else {
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 0);
        }
    }

    public void setPTZargsCallback() {
        PTZargsCallback.getInstance().setmCallback(new PTZargsInterface() {
            @Override
            public void getPTZargs(final int ptz) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any value other than 1 is drawn as on; only 1 shows off.
                        changePTZimage(ptz != 1);
                    }
                });
            }

            @Override
            public void setPTZargs(final boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Redraws from the locally held isPTZOn, not from a value in the reply.
                        changePTZimage(isPTZOn);
                        ToastUtils.show(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);
                    }
                });
            }
        });

    }

    /**
     * Only 3, 5, 7 and 9 have labels. Any other value leaves lock_time_tv showing its previous
     * text.
     */
    public void setLockTimeText() {
        switch (mLockTime) {
            case 3:
                lock_time_tv.setText(R.string.MyCameraStringMix_Miao3);
                break;
            case 5:
                lock_time_tv.setText(R.string.MyCameraStringMix_Miao5);
                break;
            case 7:
                lock_time_tv.setText(R.string.MyCameraStringMix_Miao7);
                break;
            case 9:
                lock_time_tv.setText(R.string.MyCameraStringMix_Miao9);
                break;
            default:
                break;
        }
    }

    /**
     * Maps 0, 1 and 2 to the three mode labels. -1 (the initial value) or any other value leaves
     * the text unchanged.
     */
    public void setBatteryWorkMode() {
        switch (battery_work_mode) {
            case 0:
                work_mode_tv.setText(R.string.MyCameraStringMix_PuTong);
                break;
            case 1:
                work_mode_tv.setText(R.string.MyCameraStringMix_GaoHaoDianMoShi);
                break;
            case 2:
                work_mode_tv.setText(R.string.MyCameraStringMix_ShenDianMoShi);
                break;
            default:
                break;
        }
    }

    /**
     * On success the settings are fetched again, so the displayed values come back through the
     * settings callback rather than being set here.
     */
    public void setPirSensitivityValueSettingCallback() {
        PirSensitivitySettingCallback.getInstance().setCallback(new PirSensitivitySettingInterface() {


            @Override
            public void getPIRSensitivityStatus(final boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(dev_uid);
                        } else {
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });
            }
        });
    }

    public void setLedSemaphoreCallback() {
        LedSemaphoreCallback.getInstance().setCallback(new LedSemaphoreInterface() {
            @Override
            public void getLedSemaphoreStatus(final boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(dev_uid);
                        } else {
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });

            }
        });
    }

    public void setPtzTrackCallback() {
        PtzTrackCallback.getInstance().setCallback(new PtzTrackInterface() {


            @Override
            public void setPtzTrackStatus(final boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(dev_uid);
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                        } else {
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });
            }
        });
    }

    public void setNightWhiteLightCallback() {
        NightWhiteLightCallback.getInstance().setCallback(new NightWhiteLightInterface() {

            @Override
            public void getNightWhiteLightStatus(final boolean success) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(dev_uid);
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                        } else {
                            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });

            }
        });
    }


    /**
     * Central refresh for the page. Every successful change above re-requests settings, and this
     * reply redraws all sections from the returned DeviceInfo. Views are touched only inside
     * runOnUiThread.
     */
    private void setSettingInfomationCallback() {
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {

            @Override
            public void getSettingInfomationCallback(final DeviceInfo deviceInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取灯光、报警灵敏度
                        initNightWhiteLightAndPirSensitivityUI();
                        //获取快速跟踪开关
                        initPtzTrackUI();
                        //获取射灯开关
                        initLedSemaphoreUI();

                        setrRecroding_time();

                        initPtzCheckSelfUI();

                        // Hunting data loads only for hunting-only builds, and only when the
                        // device reports is_dlj as 1.
                        if (UIFuntionUtil.isOnlyHunting() && deviceInfo.is_dlj == 1) {
                            initHuttingViewData();
                        }
                        if (deviceInfo.getSupportOssServer()) {
                            // The OSS row is looked up and shown only when the device supports it.
                            // findViewById returns null when the layout has no such view, hence
                            // the checks.
                            ossswitch_change_ll = (RelativeLayout) findViewById(R.id.ossswitch_change_ll);
                            if (ossswitch_change_ll != null) {
                                ossswitch_change_ll.setVisibility(View.VISIBLE);
                                ossswitch_change_ll.setOnClickListener(MyActivityMix_DeviceIpcSettingActivity.this);
                            }
                            ossswitch_iv = (ImageView) findViewById(R.id.ossswitch_iv);
                            if (ossswitch_iv != null) {
                                ossswitch_iv.setVisibility(View.VISIBLE);
                                // The switch is drawn on only when getFgYunEnable() is exactly 1.
                                setSwitch_iv(ossswitch_iv, deviceInfo.getFgYunEnable() == 1);
                            }

                        }

                        // battery_work_mode and mLockTime are copied only when their label view
                        // exists. On layouts without those views the fields keep their earlier
                        // values.
                        if (work_mode_tv != null) {
                            battery_work_mode = deviceInfo.db_work_mod;
                            setBatteryWorkMode();
                        }

                        if (lock_time_tv != null) {
                            mLockTime = deviceInfo.lock_delay_restore;
                            setLockTimeText();
                        }

                        if (pir_change_level_tv != null) {
                            // The number is written first. For isOnlyCSee builds it is then
                            // replaced by a word below.
                            pir_change_level_tv.setText((int) deviceInfo.pir_sensitivity + "");
                        }
                        if (pir_change_level_tv2 != null) {
                            pir_change_level_tv2.setText((int) deviceInfo.pir_sensitivity + "");
                        }
                        if (UIFuntionUtil.isOnlyCSee()) {
                            // The word thresholds are: below 3 is low, 3 to 6 is medium, 7 to 254
                            // is high. For example, 5 shows medium. A value of 255 or more keeps
                            // the numeric text written above.
                            if (deviceInfo.pir_sensitivity < 3) {
                                if (pir_change_level_tv != null) {
                                    pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Di));
                                }
                                if (pir_change_level_tv2 != null) {
                                    pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Di));
                                }
                            } else if (deviceInfo.pir_sensitivity < 7) {
                                if (pir_change_level_tv != null) {
                                    pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
                                }
                                if (pir_change_level_tv2 != null) {
                                    pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Zhong));
                                }
                            } else if (deviceInfo.pir_sensitivity < 255) {
                                if (pir_change_level_tv != null) {
                                    pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Gao));
                                }
                                if (pir_change_level_tv2 != null) {
                                    pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Gao));
                                }
                            }
                        }


                        // These enable flags count as on only when they are exactly 1.
                        setPIR(deviceInfo.pir_enable == 1);
                        changePTZimage(deviceInfo.mdt_enable == 1);
                        forcerecord_enable = deviceInfo.force_record_enable;
                        setForceRecord(deviceInfo.force_record_enable == 1);
                        setPirDelayTime(deviceInfo.mPirDelayLever);
                        initHumanMotionView();
                        setMainResolution();


                    }
                });
                // This runs on the callback's own thread, outside the runnable above, so the OSS
                // delete may start before the views are redrawn. It is skipped when ossService is
                // null.
                if (deviceInfo.fgNeedclearYunInfo == 1) {
                    if (ossService != null) {
                        ossService.deleteMultipleObject(dev_uid);
                    }
                }
            }

            @Override
            public void setDoorbellWorkMode(boolean isSuccess) {
                if (isSuccess) {
                    // 11 marks a work-mode change. Failure here and in setDoorbellDelayCloseTime
                    // both send 1001.
                    handler.sendEmptyMessage(11);
                } else {
                    handler.sendEmptyMessage(1001);
                }
            }


            @Override
            public void setLPCDisable(String hardWareType, boolean isSuccess) {

            }

            @Override
            public void setDoorbellDelayCloseTime(boolean isSetSuccess) {
                if (isSetSuccess) {
                    handler.sendEmptyMessage(12);


                } else {
                    handler.sendEmptyMessage(1001);

                }
            }

            @Override
            public void setDoorBellPirSensitive(final int pir_or_protect_time, final int sensitive) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Values outside 0 to 255 are dropped entirely, so neither the seek bar
                        // nor the delay time changes. Inside that range both are updated.
                        if (sensitive >= 0 && sensitive <= 255) {
                            pir_sensitive_seekbar.setProgress(sensitive);
                            setPirDelayTime(pir_or_protect_time);
                        }
                    }
                });
            }

            //门铃电量
            @Override
            public void setDoorBellBattery(final int is_charge, final int voltage_percent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the percentage is shown; is_charge is not used here.
                        changeBatteryUI(voltage_percent);
                    }
                });
            }
        });


    }

}
