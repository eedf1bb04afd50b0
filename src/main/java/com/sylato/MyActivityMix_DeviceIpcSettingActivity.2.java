package com.sylato;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the settings screen for one camera. Device callbacks post messages to the handler below,
 * which updates rows, labels and switches on the main thread.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener,
        BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface,
        RetrofitRxjavaWechatPushInterface {
    protected ThreadCheck m_threadCheck = null;
    LoadingDialog mLoadingDialog;
    /**
     * This list is filled only by the Wi-Fi table reply (833) and read again by 10241.
     */
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
    private ImageView fingerlock_log_line;
    private RelativeLayout pir_change_ll, pir_change_lever_ll, pir_change_timedelay_ll;
    private TextView pir_change_level_tv, pir_change_level_tv2;

    private TextView time_zone_tv;
    boolean stopCheck = true;
    private RelativeLayout wifi_change_rl;
    private RelativeLayout summertime_mark_change_rl;
    private int TimeZoneEnable;
    private MyProgressBar mProgressBar;
    private RelativeLayout coverage_rel;
    private boolean changeStatus = false;
    private TextView lock_time_tv;
    private TextView sdcard_free_size_tv;
    private TextView format_sd_card_tv;
    private RelativeLayout finger_lock_user_rl,  finger_lock_log_rl;
    private boolean isProtectionCanChange;
    private TextView work_mode_tv;
    private RelativeLayout irled_change_rl, preset_change_ll, pir_battery_level_rel, pir_eyedot_change_level_ll;
    private RelativeLayout motiondetect_enable_change_rl;
    private RelativeLayout recodetime_settings_change_rl;
    /**
     * This is a one-shot flag: the password handlers clear it after skipping one toast.
     */
    private boolean noIndicate;
    private Dialog mChangePrivacyAlertDialog;
    private PopupWindow mPrivacyAlertDialog;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;
    private DeviceInfo mDeviceInfo;
    private boolean isPrivateMode;
    private int curPirLevel;
    private RelativeLayout ptz_change_rel;
    String dev_uid;
    private TextView ip_tv;
    private String[] timeZoneList;
    private TextView txtWiFiSSID;
    private String wifiTips;
    private boolean onWindowFocusChanged = false;
    private boolean isWifiManager = false;
    private boolean isGetWifiTableSuccess = false;
    /**
     * This starts at 1, so the motion switch shows on until the field is changed.
     */
    private int isMotionEnable = 1;
    /**
     * -1 means no time zone reply has arrived yet.
     */
    private int mTimeZoneType = -1;
    private boolean isOpenAudio = false;
    private int forcerecord_enable = 0;
    private boolean bAlarmSoundSwitch = false;

    // Dispatches device callback results to the settings UI.
    private Handler handler = new Handler() {
        // The activity is looked up through this reference on each message, and the result is
        // passed to the toasts.
        private final WeakReference<MyActivityMix_DeviceIpcSettingActivity> mActivity = new WeakReference<MyActivityMix_DeviceIpcSettingActivity>(
                MyActivityMix_DeviceIpcSettingActivity.this);

        @Override
        public void handleMessage(Message msg) {
            // data is null when the sender put no byte array under "data". Only messages 833 and
            // 8459 read it.
            Bundle bData = msg.getData();
            byte[] data;
            data = bData.getByteArray("data");
            int Result;
            int EndFlag;
            MyActivityMix_DeviceIpcSettingActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 11:
                    if (null != work_mode_tv) {
                        setBatteryWorkMode();
                    }
                    ToastUtils.show(theActivity, R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);
                    break;
                case 12:
                    if (null != lock_time_tv) {
                        setLockTimeText();
                    }
                    ToastUtils.show(theActivity, R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);
                    break;
                case 98:
                case 99:
                    ToastUtils.showShort(theActivity, getText(R.string.MyCameraStringMix_BaoCunErWeiMa));
                    break;
                case 990:
                    if (null != mPrivacyAlertDialog) {
                        mPrivacyAlertDialog.dismiss();
                    }
                    isPrivateMode = false;
                    setPrivacyModeSwitch();
                    break;
                case 991:
                    if (null != mPrivacyAlertDialog) {
                        mPrivacyAlertDialog.dismiss();
                    }
                    isPrivateMode = true;
                    setPrivacyModeSwitch();
                    break;
                case 1:
                    wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                    isWifiManager = false;
                    break;
                case 111:
                    // The card dialog opens only when no card size is known and the activity is
                    // not finishing.
                    if (mDeviceInfo.sdTotal <= 0) {
                        if (!isFinishing()) {
                            ToastUtils.showSDCardInfoDialog(theActivity, findViewById(R.id.shownormalall), mDeviceInfo);
                        }
                    }
                    break;
                case 222:
                    // This asks the device for its Wi-Fi state and shows the in-progress text
                    // until a 1112 reply replaces it.
                    CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
                    ToastUtils.showLong(theActivity, "" + getString(R.string.MyCameraStringMix_LianJieZhong));
                    txtWiFiSSID.setText("" + getString(R.string.MyCameraStringMix_LianJieZhong));
                    break;
                case 929:
                    TimeZoneEnable = 1;
                    if (null != mProgressBar && mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    // This reads the key "Result" with a capital R, while message 8459 reads
                    // "result". The two keys are distinct.
                    mTimeZoneType = msg.getData().getInt("Result");
                    // TimeZoneEnable is set to 1 just above, so only the index range matters here.
                    // Index 0 is never shown; with 25 entries, 1 to 24 are displayed.
                    if (TimeZoneEnable == 1 && mTimeZoneType < timeZoneList.length && mTimeZoneType > 0) {
                        time_zone_tv.setText(timeZoneList[mTimeZoneType]);
                    }

                    break;
                case 961:
                    if (null != mProgressBar && mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    // Without device info, nothing after dismissing the progress bar runs, and the
                    // screen keeps its previous values.
                    if (mDeviceInfo == null)
                        return;

                    if (mDeviceInfo.sdTotal <= 0) {
                        if (mDeviceInfo.sdTotal <= 0) {
                            // -1 and 0 are distinct states, and any other value at or below zero
                            // takes the last branch. The card dialog for -1 appears only while the
                            // window has focus and the activity is not finishing.
                            if (mDeviceInfo.sdTotal == -1) {
                                sdcard_free_size_tv.setText("" + getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
                                if (mDeviceInfo.sdTotal <= 0) {
                                    if (!isFinishing()) {
                                        if (onWindowFocusChanged) {
                                            ToastUtils.showSDCardInfoDialog(theActivity, findViewById(R.id.shownormalall), mDeviceInfo);
                                        }
                                    }
                                }
                            } else if (mDeviceInfo.sdTotal == 0) {
                                sdcard_free_size_tv.setText("" + getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
                                if (coverage_rel != null)
                                    coverage_rel.setVisibility(View.GONE);
                                RelativeLayout mRlformatsd = (RelativeLayout) findViewById(R.id.format_sd_card_rl);
                                if (mRlformatsd != null)
                                    mRlformatsd.setVisibility(View.GONE);
                            } else {
                                if (coverage_rel != null)
                                    coverage_rel.setVisibility(View.VISIBLE);
                                RelativeLayout mRlformatsd = (RelativeLayout) findViewById(R.id.format_sd_card_rl);
                                if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                                    if (mRlformatsd != null) {
                                        mRlformatsd.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (mRlformatsd != null) {
                                        mRlformatsd.setVisibility(View.GONE);
                                    }

                                }

                            }
                        }
                    } else {
                        if (UIFuntionUtil.isKeeperplus()) {
                            // Sizes are divided by 1024 and shown with a G suffix. With sdTotal
                            // 30720 and sdFree 10240, the Keeperplus text reads used 20.0G/30.0G,
                            // and the other builds show free 10.0G/30.0G.
                            sdcard_free_size_tv.setText(getString(R.string.MyCameraStringMix_YiYong) + String.format("%.1f", (float) (mDeviceInfo.sdTotal / 1024.00
                                    - mDeviceInfo.sdFree / 1024.00)) + "G/" + String.format("%.1f", (mDeviceInfo.sdTotal) / 1024.00) + "G");
                        } else {
                            sdcard_free_size_tv.setText(String.format("%.1f", (float) mDeviceInfo.sdFree / 1024.00) + "G/" + String.format("%.1f", (mDeviceInfo.sdTotal) / 1024.00) + "G");
                        }
                    }
                    // This block runs after the one above and writes the same format row again, so
                    // its result is what stays. For a nonzero total, the row ends visible only
                    // when ISSHOW_P2PMODE is set, even though line 207 shows it first.
                    if (mDeviceInfo.sdTotal != 0) {

                        if (format_sd_card_tv != null) {
                            format_sd_card_tv.setVisibility(View.VISIBLE);
                            RelativeLayout mRlformatsd = (RelativeLayout) findViewById(R.id.format_sd_card_rl);
                            if (mRlformatsd != null)
                                mRlformatsd.setVisibility(View.VISIBLE);
                            if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                                if (mRlformatsd != null) {
                                    mRlformatsd.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mRlformatsd != null) {
                                    mRlformatsd.setVisibility(View.GONE);
                                }

                            }

                        }
                    } else {
                        if (!UIFuntionUtil.isKeeperplus()) {
                            if (UIFuntionUtil.isOnlyHunting()) {
                                if (coverage_rel != null)
                                    coverage_rel.setVisibility(View.GONE);
                                RelativeLayout mRlformatsd = (RelativeLayout) findViewById(R.id.format_sd_card_rl);
                                if (mRlformatsd != null)
                                    mRlformatsd.setVisibility(View.GONE);
                            } else {
                                RelativeLayout mRlformatsd = (RelativeLayout) findViewById(R.id.format_sd_card_rl);
                                if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                                    if (mRlformatsd != null) {
                                        mRlformatsd.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (mRlformatsd != null) {
                                        mRlformatsd.setVisibility(View.GONE);
                                    }

                                }
                            }

                        }
                    }

                    // Only indices 0 through length - 2 are shown; the last entry and out-of-range
                    // values leave the text unchanged. With 25 entries, 0 to 23 are displayed and
                    // 24 is not.
                    if (null != mDeviceInfo && mDeviceInfo.nGMTDiff < timeZoneList.length && mDeviceInfo.nGMTDiff >= 0) {
                        if (mDeviceInfo.nGMTDiff < timeZoneList.length - 1) {
                            time_zone_tv.setText(timeZoneList[mDeviceInfo.nGMTDiff]);
                        }
                    }

                    // The summer-time row ends hidden whichever flag value arrives.
                    if (null != mDeviceInfo && mDeviceInfo.getFgSupportSummerTime() == 1) {
                        summertime_mark_change_rl.setVisibility(View.GONE);
                    } else {
                        summertime_mark_change_rl.setVisibility(View.GONE);
                    }

                    if (mDeviceInfo != null) {
                        mDeviceInfo.getFgSupportTimerRf();
                    }
                    if (null != finger_lock_user_rl) {
                        // For smart locks with the flag set, both lock rows are hidden but the
                        // separator line stays visible. mDeviceInfo is non-null from here on,
                        // because of the return above.
                        if (UIFuntionUtil.isSmartLock() && mDeviceInfo != null && (mDeviceInfo.getFgSupportDbFpLock() == 1)) {
                            finger_lock_user_rl.setVisibility(View.GONE);
                            if (null != finger_lock_log_rl) {
                                finger_lock_log_rl.setVisibility(View.GONE);
                            }
                            if (null != fingerlock_log_line)
                                fingerlock_log_line.setVisibility(View.VISIBLE);
                        } else {
                            if (mDeviceInfo.getFgSupportDbFpLock() == 1) {
                                finger_lock_user_rl.setVisibility(View.VISIBLE);
                                if (null != finger_lock_log_rl) {
                                    finger_lock_log_rl.setVisibility(View.VISIBLE);
                                }
                                if (null != fingerlock_log_line)
                                    fingerlock_log_line.setVisibility(View.VISIBLE);
                            } else {
                                if (null != finger_lock_log_rl) {
                                    finger_lock_user_rl.setVisibility(View.GONE);
                                }
                                if (null != finger_lock_log_rl) {
                                    finger_lock_log_rl.setVisibility(View.GONE);
                                }
                                if (null != fingerlock_log_line)
                                    fingerlock_log_line.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The device state is pushed into each control before initViewData() runs.
                    // isOpenAudio becomes true only once a full refresh has been applied.
                    setIR(mDeviceInfo.irsetting);
                    setPIR(mDeviceInfo.pirsetting == 1 ? true : false);
                    setIRLed(mDeviceInfo.ir_led_mode);
                    // The switch follows the isMotionEnable field, which starts at 1, not a value
                    // read from mDeviceInfo.
                    setMotion_enable(isMotionEnable == 1 ? true : false);
                    setMotionsensitivity(mDeviceInfo.motionsensitivity);
                    setAlarmmode(mDeviceInfo.alarmmode);
                    setRecordmode(mDeviceInfo.recordmode);
                    setFilp(mDeviceInfo.videoflips);
                    setEnvironment(mDeviceInfo.envmode);
                    setOSD(mDeviceInfo.osdEnable == 1 ? true : false);
                    setDST(mDeviceInfo.bitSummerTimeSwitch == 1 ? true : false);
                    initViewData();
                    isOpenAudio = true;
                    if (null != ip_tv) {
                        ip_tv.setText("" + mDeviceInfo.ipcIp);
                    }
                    if (mDeviceInfo.getFgForceRecordControl() == 1 && UIFuntionUtil.isKeeperplus()) {
                        RelativeLayout mforcerecord_enable_change_rl = (RelativeLayout) findViewById(R.id.forcerecord_enable_change_rl);
                        if (mforcerecord_enable_change_rl != null) {
                            mforcerecord_enable_change_rl.setVisibility(View.VISIBLE);
                            // The click sends the opposite of the forcerecord_enable value last
                            // stored and does not change the field itself.
                            mforcerecord_enable_change_rl.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CPPPPIPCChannelManagement.getInstance().setforceRecord(dev_uid, forcerecord_enable == 1 ? 0 : 1);
                                }
                            });
                        }
                    }
                    setbAlarmSoundSwitch(bAlarmSoundSwitch);

                    // For these version-sub values, the block below overwrites row visibility. Its
                    // unconditional hides at the end run last, so the preset row, for example,
                    // ends hidden even when line 343 made it visible.
                    if ("23".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub()) || MyActivityMix_UbiaApplication.versionNameSub.equals("56")
                            || MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")) {
                        if (mDeviceInfo.getFgSupportRF() == 1 || mDeviceInfo.getFgSupportZibeeMode() == 1 || mDeviceInfo.cfg_tp_detect == 1) {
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

                        if (mDeviceInfo.getFgIrLedUseArrayLed() == 0) {
                            ((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
                        } else {
                            ((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
                        }
                        if (mDeviceInfo.getFgSupportPreset() == 0) {
                            ((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
                        } else {
                            ((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
                        }
                        // When PIR is supported but the device is not low-power, or pir_enable is
                        // not 1, the level and delay rows keep whatever visibility they already
                        // had.
                        if (mDeviceInfo.getFgSupportPir() == 0) {
                            pir_change_ll.setVisibility(View.GONE);
                            pir_change_lever_ll.setVisibility(View.GONE);
                            pir_change_timedelay_ll.setVisibility(View.GONE);
                            if (pir_eyedot_change_level_ll != null && UIFuntionUtil.isShowPirLevel())
                                pir_eyedot_change_level_ll.setVisibility(View.GONE);

                        } else {
                            pir_change_ll.setVisibility(View.VISIBLE);
                            if (mDeviceInfo.isLowPowerDevice) {
                                if (mDeviceInfo.pir_enable == 1) {
                                    pir_change_lever_ll.setVisibility(View.VISIBLE);
                                    pir_change_timedelay_ll.setVisibility(View.VISIBLE);
                                    if (pir_eyedot_change_level_ll != null && UIFuntionUtil.isShowPirLevel())
                                        pir_eyedot_change_level_ll.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                        if (mDeviceInfo.fgcfg_bat == 1 || mDeviceInfo.isLowPowerDevice) {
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

                    if (mDeviceInfo.getFgSupportAlarmSoundSwitch() == 1) {
                        bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
                    } else {
                        bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
                    }
                    // The PTZ row gets a click listener but is hidden on both paths.
                    if (null != mDeviceInfo && mDeviceInfo.getfgSupportDetectionPTZ() == 1) {
                        if (null != ptz_change_rel) {
                            ptz_change_rel.setVisibility(View.GONE);
                            ptz_change_rel.setOnClickListener(MyActivityMix_DeviceIpcSettingActivity.this);
                            if (UIFuntionUtil.isFindcamCompany()) {
                                ptz_change_rel.setVisibility(View.GONE);
                            }

                        }
                    }

                    // This runs after every other visibility change in this message, so whatever
                    // hideTelravioUI hides stays hidden.
                    if (UIFuntionUtil.isTelravioUI()) {
                        hideTelravioUI();
                    }


                    break;

                case 1119:
                    if (null != mPrivacyAlertDialog) {
                        mPrivacyAlertDialog.dismiss();
                    }
                    ToastUtils.showShort(theActivity, R.string.MyCameraStringMix_MiMaCuoWu);
                    break;

                case 1556:
                    ThreadUtil.INST.excute(new Runnable() {
                        @Override
                        public void run() {
                            // The reconnect runs on a worker thread from ThreadUtil. It calls the
                            // BaseActivity implementation, bypassing any override in this class.
                            MyActivityMix_DeviceIpcSettingActivity.super.reConnectDevice(mDeviceInfo);
                        }
                    });
                    break;

                case 1001:
                    ToastUtils.show(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai, Toast.LENGTH_SHORT);
                    break;

                case 1000:
                    // The level passes through a byte cast, so the compared value lies in
                    // -128..127. For the CSee labels, 0 to 2 take the first text, 3 to 6 the
                    // second and 7 to 127 the third. A level above 127 wraps negative, for example
                    // 200 becomes -56, and takes the first text.
                    mDeviceInfo.pir_sensitivity = (byte) curPirLevel;
                    pir_change_level_tv.setText("" + curPirLevel);
                    pir_change_level_tv2.setText("" + curPirLevel);
                    if (UIFuntionUtil.isOnlyCSee()) {
                        if (mDeviceInfo.pir_sensitivity < 3) {
                            if (pir_change_level_tv != null)
                                pir_change_level_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
                            if (pir_change_level_tv2 != null)
                                pir_change_level_tv2.setText("" + getString(R.string.MyCameraStringMix_Di));
                        } else if (mDeviceInfo.pir_sensitivity < 7) {
                            if (pir_change_level_tv != null)
                                pir_change_level_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                            if (pir_change_level_tv2 != null)
                                pir_change_level_tv2.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                        } else if (mDeviceInfo.pir_sensitivity < 0xff) {
                            if (pir_change_level_tv != null)
                                pir_change_level_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
                            if (pir_change_level_tv2 != null)
                                pir_change_level_tv2.setText("" + getString(R.string.MyCameraStringMix_Gao));
                        }
                    }
                    ToastUtils.show(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);
                    break;

                case 999:
                    // msg.obj must be a non-null Integer, because unboxing null throws. The value
                    // is narrowed to a byte the same way as in the success case above.
                    int value = (Integer) msg.obj;
                    mDeviceInfo.pir_sensitivity = (byte) value;
                    if (pir_change_level_tv != null)
                        pir_change_level_tv.setText("" + value);
                    if (pir_change_level_tv2 != null)
                        pir_change_level_tv2.setText("" + value);
                    if (UIFuntionUtil.isOnlyCSee()) {
                        if (mDeviceInfo.pir_sensitivity < 3) {
                            if (pir_change_level_tv != null)
                                pir_change_level_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
                            if (pir_change_level_tv2 != null)
                                pir_change_level_tv2.setText("" + getString(R.string.MyCameraStringMix_Di));
                        } else if (mDeviceInfo.pir_sensitivity < 7) {
                            if (pir_change_level_tv != null)
                                pir_change_level_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                            if (pir_change_level_tv2 != null)
                                pir_change_level_tv2.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                        } else if (mDeviceInfo.pir_sensitivity < 0xff) {
                            if (pir_change_level_tv != null)
                                pir_change_level_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
                            if (pir_change_level_tv2 != null)
                                pir_change_level_tv2.setText("" + getString(R.string.MyCameraStringMix_Gao));
                        }
                    }
                    break;
                case 998:
                    // noIndicate suppresses exactly one password result, either success or
                    // failure, and then resets. The next result shows a toast again.
                    if (!noIndicate) {
                        ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_MiMaXiuGaiChengGong);
                        if (null != mChangePrivacyAlertDialog && mChangePrivacyAlertDialog.isShowing()) {
                            mChangePrivacyAlertDialog.dismiss();
                        }
                    } else {
                        noIndicate = false;
                    }
                    break;
                case 997:
                    if (!noIndicate) {
                        ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_MiMaXiuGaiShiBai);
                    } else {
                        noIndicate = false;
                    }
                    break;
                case 1110:
                    ToastUtils.show(theActivity, R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);
                    // After a successful change, the advanced info is fetched again so the screen
                    // reflects the device.
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid);
                    break;
                case 1111:
                    ToastUtils.show(theActivity, R.string.MyCameraStringMix_XiuGaiShiBai, Toast.LENGTH_SHORT);
                    break;
                case 1112:
                    isWifiManager = true;
                    // isWifiManager stays true for every arg1 except 0 on a device that is not
                    // low-power. Values outside 0 to 4 change nothing else.
                    switch (msg.arg1) {
                        case 0:
                            if (!mDeviceInfo.isLowPowerDevice) {
                                isWifiManager = false;
                                txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
                                wifi_change_rl.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            wifi_change_rl.setVisibility(View.VISIBLE);
                            configurationWifi(getString(R.string.MyCameraStringMix_WeiLianJie));
                            break;
                        case 2:
                            wifi_change_rl.setVisibility(View.VISIBLE);
                            configurationWifi(getString(R.string.MyCameraStringMix_LianJieZhong));
                            break;
                        case 3:
                            wifi_change_rl.setVisibility(View.VISIBLE);
                            // msg.obj must be non-null for status 3, since its text is used
                            // directly.
                            configurationWifi(msg.obj.toString());
                            break;
                        case 4:
                            wifi_change_rl.setVisibility(View.VISIBLE);
                            configurationWifi(getString(R.string.MyCameraStringMix_WIFILianJieSB));
                            break;
                    }
                    break;
                case 1113:
                    ToastUtils.show(theActivity, getString(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT);
                    // The private mode is re-read after a successful set, and the reply arrives as
                    // message 1115.
                    CPPPPIPCChannelManagement.getInstance().getPrivateMode(mDeviceInfo.UID);
                    break;
                case 1114:
                    ToastUtils.show(theActivity, getString(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT);
                    break;
                case 1115:
                    int privateMode = (Integer) msg.obj;
                    // Only 0 and 2 change the privacy state; any other value keeps the current
                    // one.
                    if (privateMode == 0) {
                        isPrivateMode = false;
                        setPrivacyImg(false);
                    } else if (privateMode == 2) {
                        isPrivateMode = true;
                        setPrivacyImg(true);
                    }
                    break;
                case 10004:
                    CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDeviceInfo.UID);
                    break;
                case 833:
                    // data must be present and hold at least 4 bytes before the count is read. The
                    // 40-byte test below applies only afterwards.
                    int nCount = Packet.byteArrayToInt_Little(data, 0);
                    int nWifiTotalSize = getwifiTotalSize();
                    // The list is cleared before parsing, so it reflects only this reply. A count
                    // of zero or less, or a short buffer, leaves it empty while still marking the
                    // table as fetched.
                    m_wifiList.clear();
                    isGetWifiTableSuccess = true;
                    wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                    if (nCount > 0) {
                        // 40 bytes is the 4-byte count plus the 36 fixed bytes of one record. A
                        // shorter reply leaves the list empty.
                        if (data.length >= 40) {
                            byte[] ssid = null;
                            byte enctype = 0;
                            byte mode = 0;
                            byte signal = 0;
                            byte status = 0;
                            String wifiName;
                            for (int i = 0; i < nCount; i++) {
                                // The Wi-Fi reply is a 4-byte little-endian count followed by
                                // records of getwifiTotalSize() bytes each. Record i starts at 4 +
                                // i * size and begins with a 32-byte SSID, then one byte each for
                                // enctype, mode, signal and status. With a 36-byte record and 3
                                // entries, the records start at 4, 40 and 76, so data must hold at
                                // least 112 bytes.
                                int offset = i * nWifiTotalSize + 4;
                                // Parsing stops at the first record whose fixed 36 bytes would run
                                // past the buffer, so a count larger than the payload yields a
                                // shorter list. The negative test catches int overflow when the
                                // count times the record size is huge.
                                if (offset < 0 || offset + 32 + 4 > data.length) {
                                    break;
                                }
                                ssid = new byte[32];
                                System.arraycopy(data, i * nWifiTotalSize + 4, ssid, 0, 32);
                                enctype = data[i * nWifiTotalSize + 4 + 32];
                                mode = data[i * nWifiTotalSize + 4 + 32 + 1];
                                signal = data[i * nWifiTotalSize + 4 + 32 + 2];
                                status = data[i * nWifiTotalSize + 4 + 32 + 3];
                                m_wifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, enctype, mode, signal, status));
                                // Status 0 or 3 counts as connected. If several entries match, the
                                // label ends on the last one.
                                if (status == 0 || status == 3) {
                                    wifiName = getString(ssid);
                                    txtWiFiSSID.setText(wifiName);
                                    txtWiFiSSID.setTypeface(null, Typeface.BOLD);
                                    wifiTips = getString(R.string.MyCameraStringMix_VelbeVoJie);
                                    changeStatus = true;
                                    stopCheck = true;
                                    m_threadCheck = null;
                                    wifiLockShow();
                                }
                            }
                        }
                    }

                    break;
                case 10241:
                    for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
                        // This re-applies the connected entry from the list stored by the last
                        // table reply. As in that parse, the last matching entry wins.
                        if (ap.status == 0 || ap.status == 3) {
                            String wifiName = getString(ap.ssid);
                            txtWiFiSSID.setText(wifiName);
                            txtWiFiSSID.setTypeface(null, Typeface.BOLD);
                            wifiTips = getString(R.string.MyCameraStringMix_VelbeVoJie);
                            changeStatus = true;
                            stopCheck = true;
                            m_threadCheck = null;
                            wifiLockShow();
                        }
                    }
                    if (null != mProgressBar && mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    break;

                case 8459:
                    if (null != mProgressBar && mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    Result = msg.getData().getInt("result");

                    if (Result < 0) {
                        ToastUtils.show(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai, Toast.LENGTH_SHORT);
                    } else {
                        // The protection mode is applied only when EndFlag is 0 and the payload is
                        // exactly one 4-byte little-endian int. Any other length is ignored
                        // without a message.
                        EndFlag = msg.getData().getInt("EndFlag");
                        if (EndFlag == 0) {
                            if (data.length == 4) {
                                isProtectionCanChange = true;
                                int mode = Packet.byteArrayToInt_Little(data, 0);
                                setProtection(mode, false);
                            }
                        }
                    }
                    break;
                case 1234:
                    if (null != mProgressBar && mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    // After a success, the IP and type are requested at once, and the reconnect in
                    // 1556 is scheduled one second later.
                    showDialog();
                    CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDeviceInfo.UID);
                    handler.sendEmptyMessageDelayed(1556, 1000L);
                    break;
                case 1235:
                    if (null != mProgressBar && mProgressBar.isShowing()) {
                        mProgressBar.dismiss();
                    }
                    ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                    break;
                case 1236:
                    if (null != mLoadingDialog) {
                        mLoadingDialog.dismiss();
                    }
                    // 1237 follows two seconds later, dismisses the dialog again and requests IP
                    // and type a second time.
                    handler.sendEmptyMessageDelayed(1237, 2000L);
                    CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDeviceInfo.UID);
                    ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                    break;
                case 1237:
                    if (null != mLoadingDialog) {
                        mLoadingDialog.dismiss();
                    }
                    CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDeviceInfo.UID);
                    break;
            }

        }

    };


}
