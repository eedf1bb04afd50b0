package com.sylato;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.obvivia.customprovider.OssService;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.MyHttpThread;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.msg.messageManager.WifiApCallbackManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PirSensitivetyLevelCallback;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.PtzTrackCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.WhiteLightInfoCallbackManager;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import java.math.BigDecimal;
import android.widget.ScrollView;
import com.sylato.util.PreferenceUtil;
import com.baidu.push.TempertureStateCallback_Manager;
import com.baidu.push.TempertureStatecallbackInterface;
import com.sylato.db.DatabaseManager;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.sylato.manager.callbackif.WhiteLightInfoInterface;
import android.view.ViewGroup;
import com.sylato.manager.LedSemaphoreCallback;
import com.sylato.manager.PTZargsCallback;
import com.sylato.manager.PirSensitivitySettingCallback;
import com.sylato.manager.callbackif.LedSemaphoreInterface;
import com.sylato.manager.callbackif.NightWhiteLightInterface;
import com.sylato.manager.callbackif.PTZargsInterface;
import com.sylato.manager.callbackif.PirSensitivitySettingInterface;
import com.sylato.manager.callbackif.PtzTrackInterface;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.manager.WIFI4GModeCallbackImp;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.manager.callbackif.WIFI4GModeInterface;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.tj24.easywifi.wifi.WifiUtil;
import com.sylato.manager.NotificationTagManager;
import com.sylato.util.DialogUtil;
import com.sylato.util.DialogUtil.Dialogcallback;
import com.sylato.util.DialogUtil.PickTimeCallback;
import com.velbevo.MyActivityMix_WxQrcodeActivity;
import com.velbevo.MyActivityMix_VelbevoDoorBellLogInfoActivity;
import com.velbevo.MyActivityMix_VelbevoDoorBellOSSInfoActivity;
import android.graphics.BitmapFactory;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.util.NetworkUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.velbevo.MyActivityMix_SelectTimezoneYLianIpcActivity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.baidu.push.DevIpAddressInterface;
import com.sylato.bean.DevIpInfo;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.manager.callbackif.PirSensitivetyLevelInterface;
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import android.view.Gravity;
import android.view.MotionEvent;
import com.baidu.push.ProtectStatebackInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Hashtable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import com.sylato.widget.IPInputView;
import com.sylato.widget.PasswordView;
import com.sylato.manager.ForceRecordCallbackImp;
import com.sylato.manager.HumanDetectionCallback;
import com.sylato.manager.OssCallbackManager;
import com.sylato.manager.callbackif.ForceRecordInterface;
import com.sylato.manager.callbackif.HumanDetectionInterface;
import com.sylato.manager.callbackif.OSSInterface;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.sylato.util.SavePhoto;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.bean.UpdateType;

/**
 * Screen for one device's settings. It handles clicks, seek bar changes, system parameter results
 * from BridgeService, and the device and WeChat push callbacks, so each of these can reach this
 * activity's fields.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener,BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener,RetrofitRxjavaDeviceIneterface,RetrofitRxjavaWechatPushInterface {
    public static final int TestCount = 5;
    public static final int SHOWDOORBELLINFO = 0x01;
    String dev_uid;
    private TextView title;
    private Drawable changePWDshowpsdOn;
    private Drawable changePWDshowpsdOff;
    private PopupWindow popWindow;
    private Dialog mChangePrivacyAlertDialog;
    private String []timeZoneList;
    /**
     * Static, so the value is shared by every instance of this activity. It outlives a single
     * screen for as long as the process lives. The device-info screen this one opens reads it
     * when the answer to the change reaches that screen.
     */
    static String newPassword;
    private boolean mProtectionIsAlarm;
    private MyProgressBar mProgressBar;
    private DeviceInfo mDeviceInfo;
    private MyCamera mMyCamera;
    private boolean isOpenLedSemaphore;
    private boolean isOpenNightWhiteLight;

    private boolean isFromMainCameraFragment =false;//如果是从OEM app 界面跳转过来的，判断要显示的view
    private int showViewType = 0;
    private boolean onWindowFocusChanged = false;// 页面创建执行了onWindowFocusChanged
    private boolean isFlipSupported = false;// 判断是否支持设备翻转
    private boolean isEnvironmentModeSupported = false;// 判断是否支持环境模式
    private boolean isWifiManager = false;
    private boolean isGetWifiTableSuccess = false;

    private boolean noIndicate;
    /**
     * Starts at -1 rather than 0, so an initial value stays distinguishable from a real size of
     * zero.
     */
    private int mTotalSize = -1;

    /**
     * These settings start at -1 instead of 0, so the initial state cannot be mistaken for a
     * setting whose value is zero.
     */
    private int mVideoFlip = -1;
    private int mEnvMode = -1;
    private int mAlarmmode = -1;
    private int mRecordType = -1;
    // move detection
    private int isMotionEnable = 1;
    private int mMotionDetection = -1;
    // time zone
    private int mTimeZoneType = -1;
    private AlertDialog mSettingChangeIpAlertDialog;
    // mic/sp volume
    public int micvalue = 0;
    public int spvalue = 0;
    private boolean isOSD = false;
    private boolean isDST = false;
    private boolean isSynDevice = false;
    // camera ir
    private int mIRType = -1;
    // ir led
    private int mIRLedType = -1;
    // pir
    private boolean isPIR = false;
    private boolean isWechatPush=false;//是否支持微信推送
    /**
     * Public and starting at -1, so the initial value differs from any mode numbered 0 or higher.
     */
    public int battery_work_mode = -1;
    private boolean isIROk = false;
    private boolean isVoice = false;

    private boolean isProtectionCanChange=false;//是否可以更改摄像头状态界面

    /**
     * The current and the new protection type are kept in separate fields so a newly chosen value
     * can be held apart from the one in effect. Both start at -1.
     */
    private int mProtectionType = -1;
    private int mProtectionNewType = -1;

    private boolean isProtection = false;
    private PopupWindow mAlertDialog;
    private boolean isLiveViewFinish;
    private OssService ossService;



    /**返回**/
    private ImageView back;
    /**设备名称(ID号)**/
    RelativeLayout nike_name_change_rl;
    private TextView camera_name_tv, camera_uid_tv;
    private ImageView camera_iv;

    /**Mainresolution**/
    private RelativeLayout mainresolution_rl;

    /**MagneticCoil**/
    private RelativeLayout coverage_rel;
    private ImageView coverage_iv;

    private TextView filp_tx,ir_tv,irLed_tv,environment_tx;
    /**强制录像**/
    private int forcerecord_enable =0;
    /*等待过渡进度弹出框*/
    LoadingDialog mLoadingDialog;
    private RelativeLayout ptz_track_rel;
    private ImageView ptz_track_img;
    private boolean mIsModifyAdvancedSettingAndNeedReconnect =false;//是否修改需要重启摄像机设备
    /**PTZ**/
    private RelativeLayout ptz_change_rel;
    private ImageView ptz_img;
    /**人体感应**/
    RelativeLayout humandetection_rl,humandetection_timedelay_rl;
    ImageView humandetection_iv;
    TextView humandetection_timedelay_tv;
    private RelativeLayout takephoto_modle_rl;
    private TextView takephoto_modle_tv;


    private RelativeLayout recordresolution_rl;
    private TextView recordresolution_tv;

    private View view2, network_line;

    private TextView nike_name_tv;

    private TextView event_notification_tv;

    private int msdFreeSize;

    /**关于**/
    private TextView firmware_version_tv,firmware_kernel_tv,firmware_filessystem_tv;
    private TextView device_model_tv,device_uboot_tv;
    /**网络类型**/
    private RelativeLayout wifi_change_rl;
    /**网络信息**/
    private TextView ip_tv, subnetmask_tv, gateway_tv, dns_tv;
    private RelativeLayout ip_rl, subnetmask_rl, gateway_rl, ip_top_rl, dns_rl;

    private long t1 = 0;

    private String connectionPWD;

    private LinearLayout net_work_info_ll;

    private TextView sdcard_free_size_tv;

    /*4G wifi 热点及状态*/
    private RelativeLayout g4g_info_rel;

    private boolean bAlarmSoundSwitch = false;

    private RelativeLayout night_pir_white_light_rel;
    private ImageView night_pir_white_light_iv;

    private RelativeLayout recodetime_settings_change_rl;

    private int TimeZoneEnable;
    MediaPlayer alarmAudio;
    private RelativeLayout alarm_enable_change_rl;
    private ImageView auto_get_net_iv;
    private RelativeLayout auto_wifi_off_delay_sec_rl;
    private TextView auto_wifi_off_delay_sec_tv;
    private LinearLayout battary_ll;
    private TextView battery_tv;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;
    private ImageView bitAlarmSoundSwitch_iv;
    Bitmap bitmapQR;
    private EditText camera_new_pwd_et;
    private RelativeLayout camera_pwd_change_rl;
    private RelativeLayout camera_voice_change_rl;
    private RelativeLayout camera_wx_rl;
    private RelativeLayout cameraresolution_rl;
    private TextView cameraresolution_tv;
    private RelativeLayout cfg_ptz_selfcheck_rl;
    private RelativeLayout clock_watermark_change_rl;
    private ImageView clock_watermark_iv;
    private int curPirLevel;
    private String currentSSID;
    private RelativeLayout dateformat_rl;
    private TextView dateformat_tv;
    private ImageView doorbell_battery_img;
    private TextView doorbell_battery_tv;
    private RelativeLayout doorbellnotify_rl;
    private RelativeLayout finger_lock_log_rl;
    private RelativeLayout finger_lock_user_rl;
    private ImageView fingerlock_log_line;
    private TextView format_sd_card_tv;
    private RelativeLayout hintsound_change_rl;
    private RelativeLayout irled_change_rl;
    private RelativeLayout irled_change_timedelay_ll;
    private TextView irled_change_timedelay_tv;
    private boolean isBatterying;
    private boolean isCharging;
    private boolean isCheckPwdSuccess;
    private boolean isDontDisture;
    private boolean isOpenPtzTrack;
    private boolean isPTZOn;
    private boolean isPrivateMode;
    private ImageView led_semaphore_iv;
    private RelativeLayout led_semaphore_rel;
    private RelativeLayout lock_time_rl;
    private TextView lock_time_tv;
    private int mLockTime;
    private PopupWindow mPrivacyAlertDialog;
    private TextView motion_detection_tv;
    private ImageView motion_enable_iv;
    private RelativeLayout motiondetect_enable_change_rl;
    private MyHttpThread myHttpThread;
    private RelativeLayout night_pir_sensitivity_rel;
    private ImageView notification_switch_iv;
    private RelativeLayout ossswitch_change_ll;
    private ImageView ossswitch_iv;
    private RelativeLayout photonumber_gap_rl;
    private TextView photonumber_gap_tv;
    private RelativeLayout photonumber_rl;
    private TextView photonumber_tv;
    private RelativeLayout pir_battery_level_rel;
    private TextView pir_change_level_tv;
    private TextView pir_change_level_tv2;
    private RelativeLayout pir_change_lever_ll;
    private RelativeLayout pir_change_ll;
    private RelativeLayout pir_change_mode_rl;
    private TextView pir_change_mode_tv;
    private RelativeLayout pir_change_timedelay_ll;
    private TextView pir_change_timedelay_tv;
    private TextView pir_change_timedelay_tv2;
    private RelativeLayout pir_eyedot_change_level_ll;
    private ImageView pir_iv;
    private SeekBar pir_sensitive_seekbar;
    private RelativeLayout pir_sensitivity_rel;
    private TextView pir_sensitivity_tv;
    private RelativeLayout pirtest_rel;
    private RelativeLayout preset_change_ll;
    private TextView pri_sensitivity_value_tv;
    private int privacyMode;
    private ImageView privacy_mode_img;
    private RelativeLayout privacy_mode_rl;
    private RelativeLayout privacy_pwd_rl;
    private ImageView protection_enable_iv;
    private ImageView qr_code_iv;
    private TextView record_model_tv;
    private ImageView record_voice__iv;
    private RelativeLayout record_voice_rel;
    private byte[] recordtime;
    private RelativeLayout recroding_time_rl;
    private TextView recroding_time_value_tv;
    private TextView resolution_tv;
    private RelativeLayout smartlock_pwd_change_rl;
    private RelativeLayout smartlock_user_management_rl;
    private RelativeLayout smartlock_work_mode_rel;
    private RelativeLayout summertime_mark_change_rl;
    private ImageView summertime_mark_iv;
    private RelativeLayout syn_device_time_rel;
    private RelativeLayout time_rel;
    private TextView time_tv;
    private TextView time_zone_tv;
    private RelativeLayout timedrecord_gap_end1_rl;
    private TextView timedrecord_gap_end1_tv;
    private RelativeLayout timedrecord_gap_end2_rl;
    private TextView timedrecord_gap_end2_tv;
    private RelativeLayout timedrecord_gap_rl;
    private RelativeLayout timedrecord_gap_st1_rl;
    private TextView timedrecord_gap_st1_tv;
    private RelativeLayout timedrecord_gap_st2_rl;
    private TextView timedrecord_gap_st2_tv;
    private TextView timedrecord_gap_tv;
    private RelativeLayout timedshooting_gap_rl;
    private TextView timedshooting_gap_tv;
    private RelativeLayout timedshooting_rl;
    private TextView timedshooting_tv;
    private TextView txtWiFiSSID;
    private int uForceModeOnSec;
    private int uNormalModeOnSec;
    private ImageView wechat_push_iv;
    private RelativeLayout wechat_push_rl;
    private int wifi4gonff;
    private RelativeLayout wifi4gonff_change_rel;
    private ImageView wifi4gonff_img;
    AVIOCTRLDEFs.SWifiAp wifiAp;
    private String wifiSSID;
    private String wifiTips;
    private ImageView wifi_lock_iv;
    private EditTextDrawable wifi_new_pwd_et;
    private ImageView wifi_signl_iv;
    private TextView work_mode_tv;
    private RelativeLayout workmode_change_rel;
    /**
     * Both counters start at zero. clicktime is a long, so it can hold a millisecond timestamp
     * without overflow.
     */
    private int clickcount = 0;
    private long clicktime = 0L;
    private boolean changeStatus = false;
    // 后台检测线程及其运行标志
    boolean stopCheck = true;
    protected ThreadCheck m_threadCheck = null;
    private boolean isWifiLock = false;
    private boolean isGetSuccess = false;
    /**
     * Starts at -1, so the initial value differs from a signal reading of 0.
     */
    private int mWifiSingal = -1;
    /**
     * Starts as an empty list rather than null, so it can be iterated before any entries are
     * added.
     */
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();
    /**
     * Starts as an empty string rather than null, so comparisons on it do not need a null check.
     */
    String fromActivity = "";
    private boolean isOpenAudio = false;
    /**
     * Width and height are both 220, so the QR image is square. Change them together to keep it
     * square.
     */
    private int QR_WIDTH = 220;
    private int QR_HEIGHT = 220;
    /**
     * Fixed at four bytes, all zero until filled.
     */
    private byte[] pirBattery = new byte[4];
    private boolean isAutoGetIp = false;
    private int mPIRSensitivityValue = 0;
    int froceEnable = 1;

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



    /**
     * Tapping the right-hand drawable flips between showing and hiding the new password. The flag
     * starts true.
     */
    EditTextDrawable.DrawableListener changePWDDrawableListener = new EditTextDrawable.DrawableListener() {
        @Override
        public void onRight() {
            if (camera_new_pwd_et == null) {
                return;
            } else {
                changePwdFlagShowpsd = !changePwdFlagShowpsd;
                changePWDtoggleShowpsd();
            }
        }

        @Override
        public void onLeft() {


        }
    };

    private String inputPassword = "";
    private BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
                MyActivityMix_DeviceIpcSettingActivity.this.finish();
            }
        }
    };


    private boolean changePwdFlagShowpsd = true;

    long startTimeCheck = 0L;
    /**
     * Built from String.valueOf so the value is exactly 0.1. new BigDecimal(0.1F) would carry the
     * float's binary error (0.100000001490116119384765625).
     */
    BigDecimal bd3 = new BigDecimal(String.valueOf(0.1F));
    BigDecimal bd4 = new BigDecimal(String.valueOf(-0.1F));



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MyActivityMix_UbiaApplication.isTVPlatform)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The receiver is registered before any early return below. onDestroy's unregisterReceiver
        // therefore always has a matching registration, even when the device lookup fails.
        intentFilter = new IntentFilter();
        intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
        registerReceiver(finishBroadcastReceiver, intentFilter);

        Bundle bundle = getIntent().getExtras();
        bundle.getString("dev_uuid");
        // Requires extras carrying "dev_uid". A missing bundle or key throws here. The UID is
        // upper-cased by default.
        dev_uid = bundle.getString("dev_uid").toUpperCase();
        // These UIDs are kept lower-case. The lookups below must use the same case the device was
        // stored under.
        if(UIFuntionUtil.isHUASHIUID(dev_uid))
        {
            dev_uid =  dev_uid.toLowerCase();
        }
        fromActivity = bundle.getString("From");
        isFromMainCameraFragment = bundle.getBoolean("isFromMainCameraFragment");
        // Missing extra reads as false.
        isLiveViewFinish = getIntent().getBooleanExtra("liveViewGoSetting",false);
        showViewType  = bundle.getInt("showViewType");

        // Only 1 selects the doorbell layout. Any other value, including an absent key (0),
        // selects the camera layout.
        if(showViewType==1)
        {
            view2 = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_activity_device_doorbellinfo_setting, null);
        }
        else
        {
            view2 = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_activity_device_ipc_setting, null);
        }

        setContentView(view2);

        mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);
        mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(dev_uid);

        // Without device info the screen closes before initView. Views such as camera_uid_tv stay
        // null, so nothing after this may run.
        if (mDeviceInfo == null) {
            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ));
            finish();
            return;
        }

        showDoorbellStateView();

        initView();
        mProgressBar = new MyProgressBar(this, null);

        if(MainCameraFragment.hashCodeUID(mDeviceInfo.UID))
        {
            camera_uid_tv.setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView) findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView) findViewById(R.id.uid_tv)).setText(dev_uid);
            TextView uidupdate_tv = (TextView)findViewById(R.id.uidupdate_tv);
            if(uidupdate_tv!=null)
                uidupdate_tv.setVisibility(View.VISIBLE);
        }
        else
        {
            camera_uid_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            ((TextView) findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            ((TextView) findViewById(R.id.uid_tv)).setText(dev_uid);
            TextView uidupdate_tv = (TextView)findViewById(R.id.uidupdate_tv);
            if(uidupdate_tv!=null)
                uidupdate_tv.setVisibility(View.GONE);
        }

        camera_uid_tv.setText(dev_uid);
        camera_uid_tv.setOnClickListener(this);

        ((TextView) findViewById(R.id.uid_tv)).setText(dev_uid);
        ((TextView) findViewById(R.id.uid_tv)).setOnClickListener(this);

        initWiFiSSID();

        // OSS setup runs off the UI thread. ossService stays null until this thread finishes, so
        // readers must not assume it is ready.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ossService = OssService.initOSS(dev_uid);

            }
        });
        thread.start();

        /**
         * 关于设备的展开收缩按钮的功能实现
         */
        if(UIFuntionUtil.isFindcamCompany())
        {
            intiViewDetail();
        }
    }

    /**
     * Each title row toggles its section between VISIBLE and GONE. The null checks let a layout
     * that lacks these ids skip the feature.
     */
    private void intiViewDetail() {
        View device_detail_title_ll = findViewById(R.id.device_detail_title_ll);
        if(device_detail_title_ll!=null)
        {
            device_detail_title_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View device_detail_ll = findViewById(R.id.device_detail_ll);
                    if(device_detail_ll!=null)
                    {
                        if(device_detail_ll.getVisibility()==View.VISIBLE)
                        {
                            device_detail_ll.setVisibility(View.GONE);
                        }
                        else
                        {
                            device_detail_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        View device_net_title_ll = findViewById(R.id.device_net_title_ll);
        if(device_net_title_ll!=null)
        {
            device_net_title_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View device_detail_ll = findViewById(R.id.device_net_ll);
                    if(device_detail_ll!=null)
                    {
                        if(device_detail_ll.getVisibility()==View.VISIBLE)
                        {
                            device_detail_ll.setVisibility(View.GONE);
                        }
                        else
                        {
                            device_detail_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        View device_record_title_ll = findViewById(R.id.device_record_title_ll);
        if(device_record_title_ll!=null)
        {
            device_record_title_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View device_detail_ll = findViewById(R.id.device_record_ll);
                    if(device_detail_ll!=null)
                    {
                        if(device_detail_ll.getVisibility()==View.VISIBLE)
                        {
                            device_detail_ll.setVisibility(View.GONE);
                        }
                        else
                        {
                            device_detail_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @SuppressWarnings("static-access")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sleep time is reset only when the screen was opened without a "From" extra.
        if (fromActivity == null || fromActivity.equals("")) {
        	CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid , 10);
        }
        unregisterReceiver(finishBroadcastReceiver);
        // Drops queued messages so none reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);

        ToastUtils.dissSDCardInfoDialog();


        if(MainCameraFragment.loginUserUI())
        {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(null);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set here and cleared in onPause and onDestroy. It is active only from
        // start until the next pause.
        if(MainCameraFragment.loginUserUI())
        {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }


    }



    /**
     * Every singleton callback is cleared so managers stop calling into this activity, or holding
     * it, once it leaves the foreground. Some managers are cleared twice, which is harmless.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isOpenAudio = false;
        ToastUtils.dissSDCardInfoDialog();

        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);

        PrivacyModeCallback.getInstance().setCallback(null);
        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
        GetProtectStateCallback_Manager.getInstance().setmCallback(null);


        PushWifiStateCallback_Manager.getInstance().setmCallback(null);
        WifiApCallbackManager.getInstance().setmCallback(null);
        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
        GetProtectStateCallback_Manager.getInstance().setmCallback(null);
        DevIpAddressCallback_Manager.getInstance().setmCallback(null);

        SynPhoneTimeCallback.getInstance().setCallback(null);
        NightWhiteLightCallback.getInstance().setCallback(null);
        PtzTrackCallback.getInstance().setCallback(null);
        WhiteLightInfoCallbackManager.getInstance().setmCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);

        PirSensitivetyLevelCallback.getInstance().setCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);

        handler.removeCallbacksAndMessages(null);
        if(MainCameraFragment.loginUserUI())
        {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(null);
        }
    }


    @Override
    protected void onStop() {
        stopCheck = true;
        super.onStop();

    }


    /**
     * Starts at most one check thread. m_threadCheck is never reset here, so later calls do
     * nothing.
     */
    private void checkWiFi() {

        if (m_threadCheck == null) {
            m_threadCheck = new ThreadCheck();
            m_threadCheck.start();
        }
    }


    /**
     * Every visible branch hides the track row. The click listener is attached only when on with
     * cfg_ptz_track == 1, or when off under the Findcam branding. Nothing happens without device
     * info or the row view.
     */
    public void changePtzTrackUI(boolean isOn) {
        if (mDeviceInfo != null && ptz_track_rel != null) {
            if (isOn) {

                if (mDeviceInfo.cfg_ptz_track == 1) {
                    ptz_track_rel.setVisibility(View.GONE);
                    ptz_track_rel.setOnClickListener(this);
                }

            } else {
                if (UIFuntionUtil.isFindcamCompany()) {

                    ptz_track_rel.setVisibility(View.GONE);
                    ptz_track_rel.setOnClickListener(this);
                    if (mDeviceInfo.cfg_ptz_track == 0) {
                        ptz_track_rel.setVisibility(View.GONE);
                    }


                } else {
                    ptz_track_rel.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Updates the track row first, then records isPTZOn and the switch image. With no ptz_img
     * nothing changes, including isPTZOn.
     */
    public void changePTZimage(boolean isOn) {
        if (ptz_img != null) {
            changePtzTrackUI(isOn);
            if (!isOn) {
                isPTZOn = false;
                ptz_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            } else {
                isPTZOn = true;
                ptz_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
        }
    }

    /**
     * Finds and wires every row of the settings screen, then fills it through initViewInfo and
     * initViewData. Many rows exist only in some layouts, hence the null checks around them. Order
     * matters because later blocks overwrite visibility set by earlier ones. dev_uid, showViewType
     * and isFromMainCameraFragment must be set beforehand. mDeviceInfo must be non-null: several
     * branches dereference it without a check.
     */
    private void initView() {

        back = ((ImageView) findViewById(R.id.back));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = (TextView) findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);
        if (mDeviceInfo != null && mDeviceInfo.isNvr) {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        }
        // The two else branches pair with different ifs. The first belongs to the low-power check,
        // the second to the null/isNvrHost check. A null device or an NVR host gets the generic
        // title. Because this runs after the isNvr block above, its result always replaces that
        // one.
        if(mDeviceInfo!=null&&!mDeviceInfo.isNvrHost)
        if(mDeviceInfo.isLowPowerDevice &&showViewType == 1)
        {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheBeiZhuangTai));
        }else{
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheXiangJiSheZhi));
        }else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        }
        // More than five quick taps on the title send a test push
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The first tap only arms the counter. Only taps after it are timed.
               if(clickcount==0){
                   clickcount++;
                   clicktime=System.currentTimeMillis();
               }
               else
               {
                   long ct=System.currentTimeMillis();
                   // Each gap is measured from the previous tap, not from the first. For example,
                   // taps at 0, 300, 600, 900, 1200 and 1500 ms bring clickcount to 6, which fires
                   // the push.
                   if(ct-clicktime<500){
                       clickcount++;
                       clicktime=System.currentTimeMillis();
                       if(clickcount>5)
                       {
                           CPPPPIPCChannelManagement.getInstance().testPush(dev_uid);
                           clickcount=0;
                           ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,"测试推送发送");

                       }
                   }
                   else
                   {
                       // A gap of 500 ms or more resets the counter to 0 without counting that
                       // tap. The following tap starts a new run.
                       clickcount=0;
                   }

               }



            }
        });
		ip_tv = (TextView) findViewById(R.id.ip_tv);
		battery_tv = (TextView) findViewById(R.id.battery_tv);
        // On this combined KannSky view the battery and time rows are shown and the network
        // separator is made visible. network_line is used without a null check, so this layout
        // must contain it.
        if (showViewType == 1 && UIFuntionUtil.useKannSky() ){
            battery_tv = (TextView) findViewById(R.id.battery_tv);
            network_line = findViewById(R.id.network_line);
            time_rel = (RelativeLayout) findViewById(R.id.time_rel);
            time_tv = (TextView) findViewById(R.id.time_tv);
            if (battery_tv != null) {
                battery_tv.setVisibility(View.VISIBLE);
            }
            network_line.setVisibility(View.VISIBLE);
        }
        // The IP, mask, gateway and DNS rows are wired only on KannSky screens other than type 1.
        // Each is null-checked because not every layout has them.
        if(showViewType != 1 && UIFuntionUtil.useKannSky()){
            ip_top_rl = (RelativeLayout) findViewById(R.id.ip_top_rl);
            net_work_info_ll = (LinearLayout) findViewById(R.id.net_work_info_ll);
            ip_rl = (RelativeLayout) findViewById(R.id.ip_rl);
            subnetmask_rl = (RelativeLayout) findViewById(R.id.subnetmask_rl);
            subnetmask_tv = (TextView) findViewById(R.id.subnetmask_tv);
            gateway_rl = (RelativeLayout) findViewById(R.id.gateway_rl);
            gateway_tv = (TextView) findViewById(R.id.gateway_tv);
            dns_rl = (RelativeLayout) findViewById(R.id.dns_rl);
            dns_tv = (TextView) findViewById(R.id.dns_tv);
            auto_get_net_iv = (ImageView) findViewById(R.id.auto_get_net_iv);
            if (ip_rl != null) {
                ip_rl.setOnClickListener(this);
            }
            if (subnetmask_rl != null) {
                subnetmask_rl.setOnClickListener(this);
            }
            if (gateway_rl != null) {
                gateway_rl.setOnClickListener(this);
            }
            if (dns_rl != null) {
                dns_rl.setOnClickListener(this);
            }
            if (auto_get_net_iv != null) {
                auto_get_net_iv.setOnClickListener(this);
            }
            RelativeLayout settingaction_change_rl = (RelativeLayout) findViewById(R.id.settingaction_change_rl);
            if (settingaction_change_rl != null) {
                settingaction_change_rl.setOnClickListener(this);
            }
            RelativeLayout displayunits_change_rl = (RelativeLayout) findViewById(R.id.displayunits_change_rl);
            if (displayunits_change_rl != null) {
                displayunits_change_rl.setOnClickListener(this);
            }
            RelativeLayout calibrate_change_rl = (RelativeLayout) findViewById(R.id.calibrate_change_rl);
            if (calibrate_change_rl != null) {
                calibrate_change_rl.setOnClickListener(this);
            }
            RelativeLayout alert_tone_language_rl = (RelativeLayout) findViewById(R.id.alert_tone_language_rl);
            if (alert_tone_language_rl != null) {
                alert_tone_language_rl.setOnClickListener(this);
            }
        }


        if(UIFuntionUtil.isSmartLock())
        {
			// This block assumes mDeviceInfo is non-null whenever isSmartLock() is true.
			if(mDeviceInfo.isLowPowerDevice) {
                smartlock_work_mode_rel = (RelativeLayout) findViewById(R.id.smartlock_work_mode_rel);
                work_mode_tv = (TextView) findViewById(R.id.work_mode_tv);
                if (smartlock_work_mode_rel != null) {
                    smartlock_work_mode_rel.setVisibility(View.VISIBLE);
                    smartlock_work_mode_rel.setOnClickListener(this);
                }
            }
            // The lock-time row appears only when the device reports fingerprint-lock support with
            // exactly 1.
            if(mDeviceInfo.getFgSupportDbFpLock()==1)
            {
                lock_time_rl = (RelativeLayout) findViewById(R.id.lock_time_rl);
                lock_time_tv = (TextView) findViewById(R.id.lock_time_tv);
                if (lock_time_rl != null) {
                    lock_time_rl.setVisibility(View.VISIBLE);
                    lock_time_rl.setOnClickListener(this);
                }
            }
        }

		g4g_info_rel = (RelativeLayout) findViewById(R.id.g4g_info_rel);
		if (g4g_info_rel != null) {
			// The 4G info row is shown only for fgcfg_4g_v1 == 1. Any other value, or a missing
			// device, hides it.
			if(mDeviceInfo!=null&&mDeviceInfo.fgcfg_4g_v1==1)
	        {
	            g4g_info_rel.setVisibility(View.VISIBLE);
	            g4g_info_rel.setOnClickListener(this);
	        }else{
	            g4g_info_rel.setVisibility(View.GONE);
			}
		}
        cfg_ptz_selfcheck_rl = (RelativeLayout) findViewById(R.id.cfg_ptz_selfcheck_rl);
        led_semaphore_rel = (RelativeLayout) findViewById(R.id.led_semaphore_rel);
        led_semaphore_iv = (ImageView) findViewById(R.id.led_semaphore_iv);
        night_pir_white_light_rel = (RelativeLayout)findViewById(R.id.night_pir_white_light_rel);
		night_pir_white_light_iv = (ImageView) findViewById(R.id.night_pir_white_light_iv);
		night_pir_sensitivity_rel = (RelativeLayout)findViewById(R.id.night_pir_sensitivity_rel);
		pir_sensitivity_rel = (RelativeLayout)findViewById(R.id.pir_sensitivity_rel);
		pir_sensitivity_tv = (TextView) findViewById(R.id.pir_sensitivity_tv);
        ptz_track_rel = (RelativeLayout) findViewById(R.id.ptz_track_rel);
		ptz_track_img = (ImageView) findViewById(R.id.ptz_track_img);
        ptz_change_rel = (RelativeLayout) findViewById(R.id.ptz_change_rel);
        ptz_img = (ImageView) findViewById(R.id.ptz_img);

        wechat_push_rl = (RelativeLayout) findViewById(R.id.wechat_push_rl);
        wechat_push_iv = (ImageView) findViewById(R.id.wechat_push_iv);
        // The row itself stays hidden. The status request goes out only for logged-in UI when the
        // account has followed the WeChat push.
        if (wechat_push_rl != null && MainCameraFragment.loginUserUI()) {
            wechat_push_rl.setVisibility(View.GONE);
            wechat_push_iv.setOnClickListener(this);
            if(mDeviceInfo != null && MainCameraFragment.isAttentionedWechat) {
                RetrofitRxJavaNetWorkUtils.getInstance().getWechatPushStatus(mDeviceInfo.UID);
            }
        }

		if (mDeviceInfo != null && mDeviceInfo.getfgSupportDetectionPTZ() == 1) {
            if (ptz_change_rel != null) {
                ptz_change_rel.setVisibility(View.GONE);
                ptz_change_rel.setOnClickListener(this);
                if (UIFuntionUtil.isFindcamCompany()) {
                    ptz_change_rel.setVisibility(View.GONE);
                }
            }
        }
		if(mDeviceInfo!=null&&mDeviceInfo.getFgPirAlarmModeKaansky()&& !UIFuntionUtil.isKeeperplus())
        {
            workmode_change_rel = (RelativeLayout) findViewById(R.id.workmode_change_rel);
            if (workmode_change_rel != null) {
                if (mDeviceInfo.isLowPowerDevice) {
                    workmode_change_rel.setVisibility(View.GONE);
                } else {
                    workmode_change_rel.setVisibility(View.GONE);
                }
                workmode_change_rel.setOnClickListener(this);
            }
        }

		// The 4G callback is registered only for devices with a 4G module, and never in Keeperplus
		// builds.
		if(mDeviceInfo!=null &&mDeviceInfo.getFgUse4GModule()==1 && !UIFuntionUtil.isKeeperplus())
        {
            setWifi4GCAllback();

            wifi4gonff_change_rel= (RelativeLayout) findViewById(R.id.wifi4gonff_change_rel);
            if(wifi4gonff_change_rel!=null){
                wifi4gonff_change_rel.setVisibility(View.VISIBLE);

                wifi4gonff_change_rel.setVisibility(View.VISIBLE);
                wifi4gonff_change_rel.setOnClickListener(this);
            }

            wifi4gonff_img=(ImageView) findViewById(R.id.wifi4gonff_img);
            if(wifi4gonff_img!=null)
            {
                wifi4gonff_img.setVisibility(View.VISIBLE);
            }
        }
		timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
		camera_iv = (ImageView) findViewById(R.id.camera_iv);
		camera_name_tv = (TextView) findViewById(R.id.camera_name_tv);
		camera_uid_tv = (TextView) findViewById(R.id.camera_uid_tv);
		ir_tv = (TextView) findViewById(R.id.ir_tv);
        irLed_tv = (TextView) findViewById(R.id.irled_tv);
		sdcard_free_size_tv = (TextView) findViewById(R.id.sdcard_free_size_tv);
		txtWiFiSSID = (TextView) findViewById(R.id.txtWiFiSSID);
		wifi_signl_iv = (ImageView) findViewById(R.id.wifi_signl_iv);
		wifi_lock_iv = (ImageView) findViewById(R.id.wifi_lock_iv);
		time_zone_tv = (TextView) findViewById(R.id.time_zone_tv);
		filp_tx = (TextView) findViewById(R.id.filp_tx);
		environment_tx = (TextView) findViewById(R.id.environment_tx);
		protection_enable_iv = (ImageView) findViewById(R.id.protection_enable_iv);
		motion_detection_tv = (TextView) findViewById(R.id.motion_detection_tv);
		
		event_notification_tv = (TextView) findViewById(R.id.event_notification_tv);
		record_model_tv = (TextView) findViewById(R.id.record_model_tv);
		clock_watermark_iv = (ImageView) findViewById(R.id.clock_watermark_iv);


		pir_change_ll = (RelativeLayout) findViewById(R.id.pir_change_ll);
		preset_change_ll = (RelativeLayout) findViewById(R.id.preset_change_ll);
		pir_sensitive_seekbar= (SeekBar) findViewById(R.id.pir_sensitive_seekbar);
        // The slider range is 0..255, the same upper bound as the sensitivity check below.
        pir_sensitive_seekbar.setMax(255);
        pir_sensitive_seekbar.setOnSeekBarChangeListener(this);
		pir_change_timedelay_ll = (RelativeLayout) findViewById(R.id.pir_change_timedelay_ll);
		pir_change_timedelay_tv = (TextView) findViewById(R.id.pir_change_timedelay_tv);
		pir_change_lever_ll = (RelativeLayout) findViewById(R.id.pir_change_lever_ll);
		pir_battery_level_rel = (RelativeLayout) findViewById(R.id.pir_battery_level_rel);


		recroding_time_rl = (RelativeLayout) findViewById(R.id.recroding_time_rl);
		if (recroding_time_rl != null) {
			recroding_time_value_tv = (TextView) findViewById(R.id.recroding_time_value_tv);
			recroding_time_rl.setOnClickListener(this);
		}
		if(UIFuntionUtil.isShowPirLevel()){
			pir_eyedot_change_level_ll = (RelativeLayout) findViewById(R.id.pir_eyedot_change_level_ll);
			pir_change_level_tv = (TextView) findViewById(R.id.pir_change_level_tv);
			pir_change_level_tv2 = (TextView) findViewById(R.id.pir_change_level_tv2);
			if (pir_change_level_tv2!=null)
            {
                // The second label starts with curPirLevel. The CSee branch below replaces it only
                // for sensitivities under 255.
                pir_change_level_tv2.setText(curPirLevel+"");
            }
			if(UIFuntionUtil.isOnlyCSee()){
				// Sensitivity buckets: below 3 is low, 3..6 is medium, 7..254 is high. For
				// example, 2 gives low, 5 medium and 100 high. A value of 255 or more matches no
				// bucket, so both labels keep their previous text.
				if(mDeviceInfo.pir_sensitivity<3){
					if (pir_change_level_tv!=null)
					{
						pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Di)+"");
					}
					if (pir_change_level_tv2!=null)
					{
						pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Di)+"");
					}
				}else if(mDeviceInfo.pir_sensitivity<7){
					if (pir_change_level_tv!=null)
					{
						pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Zhong)+"");
					}
					if (pir_change_level_tv2!=null)
					{
						pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Zhong)+"");
					}
				}else if(mDeviceInfo.pir_sensitivity<255){
					if (pir_change_level_tv!=null)
					{
						pir_change_level_tv.setText(getString(R.string.MyCameraStringMix_Gao)+"");
					}
					if (pir_change_level_tv2!=null)
					{
						pir_change_level_tv2.setText(getString(R.string.MyCameraStringMix_Gao)+"");
					}
				}
			}
			if (pir_eyedot_change_level_ll != null) {
				pir_eyedot_change_level_ll.setOnClickListener(this);
			}
		}
		if(pir_change_timedelay_ll!=null)
		{
			pir_change_timedelay_ll.setOnClickListener(this);
		}
		
		pir_iv = (ImageView) findViewById(R.id.pir_iv);
		doorbell_battery_img = (ImageView) findViewById(R.id.doorbell_battery_img);
		// KannSky builds replace the battery icon with a fully transparent image.
		if (UIFuntionUtil.useKannSky()){
			doorbell_battery_img.setImageResource(R.drawable.image_findmycamera_full_transparent);
		}
        bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);
		motiondetect_enable_change_rl = (RelativeLayout) findViewById(R.id.motiondetect_enable_change_rl);
		pir_change_timedelay_tv2 = (TextView) findViewById(R.id.pir_change_timedelay_tv2);
		// The delay label shows 0 until later data overwrites it.
		pir_change_timedelay_tv2.setText(0 + "");
		clock_watermark_change_rl = (RelativeLayout) findViewById(R.id.clock_watermark_change_rl);
		clock_watermark_change_rl.setOnClickListener(this);
		motion_enable_iv = (ImageView) findViewById(R.id.motion_enable_iv);

		summertime_mark_iv = (ImageView) findViewById(R.id.summertime_mark_iv);
        recodetime_settings_change_rl = (RelativeLayout) findViewById(R.id.recodetime_settings_change_rl);
		privacy_mode_rl = (RelativeLayout) findViewById(R.id.privacy_mode_rl);
		privacy_mode_rl.setOnClickListener(this);
		privacy_pwd_rl = (RelativeLayout) findViewById(R.id.privacy_pwd_rl);
		privacy_pwd_rl.setOnClickListener(this);
		privacy_mode_img = (ImageView) findViewById(R.id.privacy_mode_img);
		int nType = 0;
		if(mMyCamera!=null)
			 nType = mMyCamera.versionData;
		// Both privacy rows start hidden. The checks below only show the password row when the
		// mode row is visible.
		privacy_mode_rl.setVisibility(View.GONE);
		privacy_pwd_rl.setVisibility(View.GONE);
		if(UIFuntionUtil.needPrivateView(mDeviceInfo) || "13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())|| MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("14") || MyActivityMix_UbiaApplication.versionNameSub.equals("10"))
		{
			if(privacy_mode_rl.getVisibility() == View.VISIBLE)
				privacy_pwd_rl.setVisibility(View.VISIBLE);
			else
				privacy_pwd_rl.setVisibility(View.GONE);
		}		
		else
		privacy_pwd_rl.setVisibility(View.GONE);
		
		// The password row always mirrors the mode row's visibility, whatever the version check
		// above decided. With the mode row hidden above, both rows end up GONE.
		if(privacy_mode_rl.getVisibility() == View.VISIBLE)
			privacy_pwd_rl.setVisibility(View.VISIBLE);
		else
			privacy_pwd_rl.setVisibility(View.GONE);
		
		alarm_enable_change_rl = (RelativeLayout) findViewById(R.id.alarm_enable_change_rl);
        summertime_mark_change_rl = (RelativeLayout) findViewById(R.id.summertime_mark_change_rl);
		syn_device_time_rel = (RelativeLayout) findViewById(R.id.syn_device_time_rel);
		irled_change_rl = (RelativeLayout) findViewById(R.id.irled_change_rl);

		format_sd_card_tv = (TextView) findViewById(R.id.format_sd_card_tv);
		format_sd_card_tv.setOnClickListener(this);


        if (UIFuntionUtil.isKeeperplus()){
            RelativeLayout notification_switch_rl = (RelativeLayout) findViewById(R.id.notification_switch_rl);
            if (notification_switch_rl != null){
                notification_switch_rl.setOnClickListener(this);
                notification_switch_iv = (ImageView) findViewById(R.id.notification_switch_iv);
				// Low-power devices take the switch state from a per-UID preference. When
				// do-not-disturb is checked, the switch shows off. This path sets the image
				// resource, while the isAlarm path below sets the background. A drawable change
				// has to be made in both places.
				if(mDeviceInfo.isLowPowerDevice){
					isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED"+mDeviceInfo.UID, false);
					if (isDontDisture){
						notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
					}else {
						notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
					}
				}else if (!mDeviceInfo.isAlarm){
                    notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_off);
                }else if (mDeviceInfo.isAlarm){
                    notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_on);
                }

            }
            if (mDeviceInfo.isLowPowerDevice){
                doorbellnotify_rl = (RelativeLayout) findViewById(R.id.doorbellnotify_rl);
                if (doorbellnotify_rl != null) {
                    doorbellnotify_rl.setOnClickListener(this);
                    doorbellnotify_rl.setVisibility(View.VISIBLE);
                }
            }

        }


		RelativeLayout format_sd_card_rl = (RelativeLayout) findViewById(R.id.format_sd_card_rl);
		if (format_sd_card_rl != null) {
			format_sd_card_rl.setOnClickListener(this);
		}
		pir_change_ll.setOnClickListener(this);
		preset_change_ll.setOnClickListener(this);
		irled_change_rl.setOnClickListener(this);
		motiondetect_enable_change_rl.setOnClickListener(this);
		recodetime_settings_change_rl.setOnClickListener(this);
		alarm_enable_change_rl.setOnClickListener(this);
        summertime_mark_change_rl.setOnClickListener(this);
        syn_device_time_rel.setOnClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.camera_details_rl).setOnClickListener(this);
		wifi_change_rl = (RelativeLayout) findViewById(R.id.wifi_change_rl);
		wifi_change_rl.setOnClickListener(this);
		findViewById(R.id.time_zone_change_rl).setOnClickListener(this);
		findViewById(R.id.filp_change_rl).setOnClickListener(this);
		findViewById(R.id.environment_change_rl).setOnClickListener(this);
		findViewById(R.id.motion_detection_change_rl).setOnClickListener(this);
		findViewById(R.id.event_notification_change_rl).setOnClickListener(this);
		findViewById(R.id.ir_change_rl).setOnClickListener(this);
		findViewById(R.id.global_protection_ll).setOnClickListener(this);
		findViewById(R.id.record_model_change_rl).setOnClickListener(this);
		// In Keeperplus builds this overrides the record and PIR row visibility for every device
		// type.
		if(UIFuntionUtil.isKeeperplus()){
            if (mDeviceInfo.isLowPowerDevice){
                findViewById(R.id.record_model_change_rl).setVisibility(View.VISIBLE);
                pir_change_ll.setVisibility(View.VISIBLE);
            }else {
                pir_change_ll.setVisibility(View.GONE);
            }
        }
		findViewById(R.id.del_camera_tv).setOnClickListener(this);
		findViewById(R.id.sensor_setting_rl).setOnClickListener(this);
		findViewById(R.id.alarmarea_setting_rl).setOnClickListener(this);
		
		camera_voice_change_rl = (RelativeLayout) findViewById(R.id.camera_voice_change_rl);
		camera_voice_change_rl.setOnClickListener(this);
		findViewById(R.id.push_management_rl).setOnClickListener(this);

		findViewById(R.id.login_management_rl).setOnClickListener(this);

		findViewById(R.id.loginauthorize_management_rl).setOnClickListener(this);
        finger_lock_user_rl = (RelativeLayout) findViewById(R.id.finger_lock_user_rl);
        finger_lock_log_rl = (RelativeLayout) findViewById(R.id.finger_lock_log_rl);
		fingerlock_log_line = (ImageView) findViewById(R.id.fingerlock_log_line);
		ImageView bottom_line = (ImageView) findViewById(R.id.bottom_line);
		ImageView bottom_line2 = (ImageView) findViewById(R.id.bottom_line2);
		ImageView bottom_line3 = (ImageView) findViewById(R.id.bottom_line3);
		// A smart lock opened from the main camera list shows only the doorbell-notify row. The
		// whole normal settings scroll view is hidden.
		if (UIFuntionUtil.isSmartLock() && isFromMainCameraFragment) {
			doorbellnotify_rl = (RelativeLayout)findViewById(R.id.doorbellnotify_rl);
			doorbellnotify_rl.setVisibility(View.VISIBLE);
			doorbellnotify_rl.setOnClickListener(this);
			ScrollView sv_normal = (ScrollView)findViewById(R.id.shownormalall);
			if(sv_normal != null){
				sv_normal.setVisibility(View.GONE);
			}
		}
		smartlock_pwd_change_rl = (RelativeLayout)findViewById(R.id.smartlock_pwd_change_rl);
		// && binds tighter than ||. The admin and null checks therefore apply only to the
		// smart-lock half. Wise builds with fingerprint-lock support show the row for any user.
		if(mDeviceInfo != null && mDeviceInfo.isAdmin && UIFuntionUtil.isSmartLock() || ((UIFuntionUtil.isWise() && mDeviceInfo.getFgSupportDbFpLock()==1)))
		{
			if (smartlock_pwd_change_rl != null) {
				smartlock_pwd_change_rl.setVisibility(View.VISIBLE);
				smartlock_pwd_change_rl.setOnClickListener(this);
			}
		}
		smartlock_user_management_rl = (RelativeLayout)findViewById(R.id.smartlock_user_management_rl);
		if(smartlock_user_management_rl != null && (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isWise()))
		{
			if (mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1 && mDeviceInfo.isAdmin) {
				smartlock_user_management_rl.setVisibility(View.VISIBLE);
				smartlock_user_management_rl.setOnClickListener(this);
			}
		}
		// For smart locks with fingerprint support, the user and log rows are hidden while the log
		// separator stays visible. Otherwise both rows are shown and the three bottom separators
		// are hidden.
		if (finger_lock_user_rl != null) {
			if (UIFuntionUtil.isSmartLock() && mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1) {
				finger_lock_user_rl.setVisibility(View.GONE);
				if(finger_lock_log_rl!=null){
					finger_lock_log_rl.setVisibility(View.GONE);
				}
				if(fingerlock_log_line!=null){
					fingerlock_log_line.setVisibility(View.VISIBLE);
				}
			} else {
				finger_lock_user_rl.setVisibility(View.VISIBLE);
				finger_lock_user_rl.setOnClickListener(this);
				if(finger_lock_log_rl!=null){
					finger_lock_log_rl.setVisibility(View.VISIBLE);
					finger_lock_log_rl.setOnClickListener(this);
				}
				if(fingerlock_log_line!=null){
					fingerlock_log_line.setVisibility(View.VISIBLE);
				}
				if(bottom_line!=null){
					bottom_line.setVisibility(View.GONE);
				}
				if(bottom_line2!=null){
					bottom_line2.setVisibility(View.GONE);
				}
				if(bottom_line3!=null){
					bottom_line3.setVisibility(View.GONE);
				}
			}

		}
		if(UIFuntionUtil.isVelbevo()) {
            findViewById(R.id.loginauthorize_management_rl).setVisibility(View.VISIBLE);//萤联项目增加登录授权
            findViewById(R.id.login_management_rl).setVisibility(View.VISIBLE);
            RelativeLayout home_user_management_rl = (RelativeLayout) findViewById(R.id.home_user_management_rl);
            if (home_user_management_rl != null) {
                if (UIFuntionUtil.isSmartLock() && mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1) {
                    home_user_management_rl.setVisibility(View.GONE);
                } else {
                    if (UIFuntionUtil.showUserManagerDev()) {
                        home_user_management_rl.setVisibility(View.VISIBLE);
                    } else {
						home_user_management_rl.setVisibility(View.GONE);
						findViewById(R.id.loginauthorize_management_rl).setVisibility(View.GONE);//萤联项目如果该设备不可设置用户管理，其登录授权也不应该显示
					}
                    // Non-admins never see user management, yet the click listener is still
                    // attached below.
                    if (mDeviceInfo != null && !mDeviceInfo.isAdmin){
                        home_user_management_rl.setVisibility(View.GONE);
                    }
                    home_user_management_rl.setOnClickListener(this);
                }
            }
        }else {
            findViewById(R.id.loginauthorize_management_rl).setVisibility(View.GONE);
            findViewById(R.id.login_management_rl).setVisibility(View.GONE);
            RelativeLayout home_user_management_rl = (RelativeLayout) findViewById(R.id.home_user_management_rl);
            if (home_user_management_rl != null) {
                if (MainCameraFragment.loginUserUI()) {
                    // For logged-in users, shared devices hide the user-management row. Owners see
                    // it.
                    if (mDeviceInfo.isShare){
                        home_user_management_rl.setVisibility(View.GONE);
                        home_user_management_rl.setOnClickListener(this);
                    }else {
                        home_user_management_rl.setVisibility(View.VISIBLE);
                        home_user_management_rl.setOnClickListener(this);
                    }
                }else {
                    if (UIFuntionUtil.isSmartLock() && mDeviceInfo != null && mDeviceInfo.getFgSupportDbFpLock() == 1) {
                        home_user_management_rl.setVisibility(View.GONE);
                    } else {
						if(!UIFuntionUtil.isKeeperplus()) {
							if (UIFuntionUtil.showUserManagerDev()) {
								home_user_management_rl.setVisibility(View.VISIBLE);
							} else {
								home_user_management_rl.setVisibility(View.GONE);
							}
						}else {
							//KEEPERPLUS项目添加常用成员管理功能
							home_user_management_rl.setVisibility(View.VISIBLE);
						}
                        if (mDeviceInfo != null && !mDeviceInfo.isAdmin){
                            home_user_management_rl.setVisibility(View.GONE);
                        }
                        home_user_management_rl.setOnClickListener(this);
                    }
                }
            }
        }
		// mMyCamera is looked up only here, so the earlier use of it in this method sees whatever
		// value it had before initView ran. Both branches hide the login-management row, so it
		// always ends GONE, including where the Velbevo branch showed it.
		mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(dev_uid);
		if (mMyCamera != null  && mMyCamera.isSupportAuthLogin()){
			findViewById(R.id.login_management_rl).setVisibility(View.GONE);
		}else
			findViewById(R.id.login_management_rl).setVisibility(View.GONE);
		findViewById(R.id.info_check_rl).setOnClickListener(this);
		qr_code_iv = (ImageView) findViewById(R.id.fq_code_iv);
		nike_name_tv = (TextView) findViewById(R.id.nike_name_tv);
		nike_name_change_rl = ((RelativeLayout) findViewById(R.id.nike_name_change_rl));
		// Non-admins cannot rename the device, except in EZCam and Hunting builds. Hunting builds
		// are then governed by dev_name_on below.
		if(mDeviceInfo != null && !mDeviceInfo.isAdmin && !UIFuntionUtil.isOnlyEZCam() && !UIFuntionUtil.isOnlyHunting()){
			nike_name_change_rl.setVisibility(View.GONE);
		}else {
		    nike_name_change_rl.setOnClickListener(this);
        }

        // In Hunting builds the name row is visible only when dev_name_on is non-zero. This
        // replaces the admin rule above.
        if(UIFuntionUtil.isOnlyHunting()){
            if(mDeviceInfo.dev_name_on == 0){
                nike_name_change_rl.setVisibility(View.GONE);
            }else {
                nike_name_change_rl.setVisibility(View.VISIBLE);
            }
            RelativeLayout rl_name_switch = ((RelativeLayout) findViewById(R.id.nameswitch_rel));
            rl_name_switch.setOnClickListener(this);

        }
		camera_pwd_change_rl = (RelativeLayout) findViewById(R.id.camera_pwd_change_rl);
		camera_pwd_change_rl.setOnClickListener(this);
		// The password row is hidden for non-admins only in EZCam and Hunting builds. Other builds
		// always show it.
		if(mDeviceInfo!=null&&(UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting()))
		{
			if(!mDeviceInfo.isAdmin)
				camera_pwd_change_rl.setVisibility(View.GONE);
		}
        bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		// Motion rows are hidden for low-power devices and for cfg_tp_detect == 1, the same flag
		// that triggers initTemperature below.
		if(mDeviceInfo.isLowPowerDevice||mDeviceInfo.cfg_tp_detect==1)
        {
            motiondetect_enable_change_rl.setVisibility(View.GONE);
            findViewById(R.id.motion_detection_change_rl).setVisibility(View.GONE);
        }

        // Keeperplus decides motion-row visibility on its own, overriding the check above. Only
        // low-power devices hide them.
        if (UIFuntionUtil.isKeeperplus()){
            if (mDeviceInfo.isLowPowerDevice){
                motiondetect_enable_change_rl.setVisibility(View.GONE);
                findViewById(R.id.motion_detection_change_rl).setVisibility(View.GONE);
            }else {
                motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                findViewById(R.id.motion_detection_change_rl).setVisibility(View.VISIBLE);
            }
        }
		camera_wx_rl = (RelativeLayout) findViewById(R.id.camera_wx_rl);
		if(camera_wx_rl!=null)
		{
			camera_wx_rl.setOnClickListener(this);
		}
		View rlOption = findViewById(R.id.reset_camera_tv);
		if(rlOption!=null)
		{

			rlOption.setOnClickListener(this);
			rlOption.setVisibility(View.VISIBLE);
		}

        // This runs after all rows are set up so that its hiding takes precedence.
        if (UIFuntionUtil.isTelravioUI()){
            hideTelravioUI();
        }
        initHumanMotionView();
		setMainResolution();
		if(mDeviceInfo.cfg_tp_detect==1){
			initTemperature();
		}
		if(mDeviceInfo.is_dlj==1){
			initHunttingView();
		}
		initPtzTrackUI();
		initNightWhiteLightAndPirSensitivityUI();
		initLedSemaphoreUI();
		initPtzCheckSelfUI();
		// Shared devices never show the QR row. If the share-login row is missing from the layout,
		// the QR row is left as the layout defines it. Without HTTP login the share-login row is
		// always hidden.
		if (MyActivityMix_UbiaApplication.isHttpLogin) {
            RelativeLayout rl_shareLogin = (RelativeLayout) findViewById(R.id.sharelogin_rl);
            if (rl_shareLogin != null) {
                rl_shareLogin.setOnClickListener(this);
                if (mDeviceInfo.isShare) {
                    findViewById(R.id.qr_code_rl).setVisibility(View.GONE);
                    rl_shareLogin.setVisibility(View.GONE);

                } else {
                    rl_shareLogin.setVisibility(View.VISIBLE);
                    findViewById(R.id.qr_code_rl).setVisibility(View.VISIBLE);
                }
            }
        } else {
            RelativeLayout rl_shareLogin = (RelativeLayout) findViewById(R.id.sharelogin_rl);
            if (rl_shareLogin != null) {
                rl_shareLogin.setOnClickListener(this);
                rl_shareLogin.setVisibility(View.GONE);
                if (mDeviceInfo.isShare) {
                    findViewById(R.id.qr_code_rl).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.qr_code_rl).setVisibility(View.VISIBLE);
                }
            }

        }
        // These two run last so that every view found above is available to them.
        initViewInfo();
        initViewData();
    }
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
            View modeRlayout = findViewById(R.id.mode_rl);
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


    /**
     * Refreshes the settings views from mDeviceInfo and returns at once when it is null. Most
     * views are updated only if they were bound, so a layout without a given row skips it.
     */
    private void initHuttingViewData() {//狩猎视图的数据更新
        if (mDeviceInfo == null) {
            return;
        }

            if (pri_sensitivity_value_tv != null) {
                mPIRSensitivityValue = mDeviceInfo.pir_dist_val;
                // Hunting-only devices read dlj_pir_dist_val, where a larger value means higher
                // sensitivity. Other devices read pir_dist_val, where a smaller value means higher
                // sensitivity. For example, 30 shows Zhong on a normal device, and 100 shows Zhong
                // on a hunting device.
                if (UIFuntionUtil.isOnlyHunting()) {
                    mPIRSensitivityValue = mDeviceInfo.dlj_pir_dist_val;
                    // Below 70 shows Di, 70 to 159 shows Zhong, and 160 to 254 shows Gao. A value
                    // of 255 or more sets no text, so the previous text stays.
                    if (mDeviceInfo.dlj_pir_dist_val < 70) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
                    } else if (mDeviceInfo.dlj_pir_dist_val < 160) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                    } else if (mDeviceInfo.dlj_pir_dist_val < 255) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
                    }
                } else {
                    // The scale is inverted: 20 or less shows Gao, 21 to 40 shows Zhong, and
                    // anything above shows Di.
                    if (mPIRSensitivityValue <= 20) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
                    } else if (mPIRSensitivityValue <= 40) {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
                    } else {
                        pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
                    }
                }
            }
            if (takephoto_modle_tv != null) {
                // dlj_work_mode 0, 1 and 2 each set a label. Any other value leaves the text
                // unchanged.
                if (mDeviceInfo.dlj_work_mode == 0) {//拍照模式
                    takephoto_modle_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao));
                }
                if (mDeviceInfo.dlj_work_mode == 1) {//录像模式
                    takephoto_modle_tv.setText(getString(R.string.MyCameraStringMix_LuXiang));
                }
                if (mDeviceInfo.dlj_work_mode == 2) {//拍照/录像模式
                    takephoto_modle_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao)+" + "+getString(R.string.MyCameraStringMix_LuXiang));
                }
            }

            if (recordresolution_tv != null) {
                // Any nonzero rec_use_sub_stream shows VGA.
                recordresolution_tv.setText(mDeviceInfo.rec_use_sub_stream == 0 ? "1080P" : "VGA");
            }

            if (photonumber_tv != null) {
                photonumber_tv.setText("" + mDeviceInfo.jpg_ns);
            }


            if(dateformat_tv!=null){

                // A time_display_12hour of 0 shows 24; any other value shows 12. The unit string
                // is appended after the number.
                dateformat_tv.setText("" + (mDeviceInfo.time_display_12hour == 0 ? 24 : 12)+getString(R.string.MyCameraStringMix_XiaoShiZhi));

            }

            if (auto_wifi_off_delay_sec_tv != null) {
                // Integer division truncates to whole minutes. For example, 150 seconds shows 2,
                // and anything under 60 shows 0.
                auto_wifi_off_delay_sec_tv.setText((mDeviceInfo.auto_wifi_off_delay_sec/60) + getString(R.string.MyCameraStringMix_FenZhong));
            }
            if (timedshooting_tv != null) {
                timedshooting_tv.setText(mDeviceInfo.time_snap_on == 0 ? getString(R.string.MyCameraStringMix_Guan) : getString(R.string.MyCameraStringMix_Kai));
                // The visibility set in this block is overwritten further down by the pir_enable
                // block, so pir_enable decides the final state of pir_change_ll and the two
                // timed-shooting rows.
                if (pir_change_ll != null) {
                    if (mDeviceInfo.time_snap_on == 0) {
                        pir_change_ll.setVisibility(View.VISIBLE);
                        if(timedshooting_rl!=null)
                            timedshooting_rl.setVisibility(View.GONE);
                        if(timedshooting_gap_rl!=null)
                            timedshooting_gap_rl.setVisibility(View.GONE);
                    } else {
                        pir_change_ll.setVisibility(View.GONE);
                    }
                }
            }

            if(timedrecord_gap_tv!=null){
                timedrecord_gap_tv.setText(mDeviceInfo.time_record_en==0?getString(R.string.MyCameraStringMix_Guan) : getString(R.string.MyCameraStringMix_Kai));
            }

            if (timedshooting_gap_tv != null) {
                timedshooting_gap_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_snap_gap_sec, true));
            }
            if (timedrecord_gap_st1_tv  != null) {
                timedrecord_gap_st1_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_st1_sec, true));
            }
            if (timedrecord_gap_st2_tv  != null) {
                timedrecord_gap_st2_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_st2_sec, true));
            }
            if (timedrecord_gap_end1_tv  != null) {
                timedrecord_gap_end1_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_end1_sec, true));
            }


            if (timedrecord_gap_end2_tv  != null) {
                timedrecord_gap_end2_tv.setText(DateUtils.secToTimeMinuteAndSecond(mDeviceInfo.time_time_record_end2_sec, true));
            }


            // Any nonzero time_record_en shows all four start and end rows; 0 hides all four.
            if (mDeviceInfo.time_record_en == 0){
                if(timedrecord_gap_st1_rl!=null)
                    timedrecord_gap_st1_rl.setVisibility(View.GONE);
                if(timedrecord_gap_end1_rl!=null)
                    timedrecord_gap_end1_rl.setVisibility(View.GONE);

                if(timedrecord_gap_st2_rl!=null)
                    timedrecord_gap_st2_rl.setVisibility(View.GONE);
                if(timedrecord_gap_end2_rl!=null)
                    timedrecord_gap_end2_rl.setVisibility(View.GONE);
            }else{
                if(timedrecord_gap_st1_rl!=null)
                    timedrecord_gap_st1_rl.setVisibility(View.VISIBLE);
                if(timedrecord_gap_end1_rl!=null)
                    timedrecord_gap_end1_rl.setVisibility(View.VISIBLE);

                if(timedrecord_gap_st2_rl!=null)
                    timedrecord_gap_st2_rl.setVisibility(View.VISIBLE);
                if(timedrecord_gap_end2_rl!=null)
                    timedrecord_gap_end2_rl.setVisibility(View.VISIBLE);
            }




            // This runs after the time_snap_on block and wins over it. A pir_enable of 1 shows the
            // PIR row and hides timed shooting; any other value does the reverse.
            if (mDeviceInfo.pir_enable == 1) {
                pir_change_ll.setVisibility(View.VISIBLE);
                if(timedshooting_rl!=null)
                    timedshooting_rl.setVisibility(View.GONE);
                if(timedshooting_gap_rl!=null)
                    timedshooting_gap_rl.setVisibility(View.GONE);
            } else {
                pir_change_ll.setVisibility(View.GONE);
                if(timedshooting_rl!=null)
                    timedshooting_rl.setVisibility(View.VISIBLE);
                if(timedshooting_gap_rl!=null)
                    timedshooting_gap_rl.setVisibility(View.VISIBLE);

            }
            if (photonumber_gap_tv != null && mDeviceInfo != null) {
                photonumber_gap_tv.setText("" + mDeviceInfo.snap_sec);
            }

                if(coverage_iv !=null){
                    if(mDeviceInfo!=null){
                        setSwitch_iv(coverage_iv,mDeviceInfo.sd_cover == 1);
                    }

                }

                // These switches are looked up on each call rather than kept in fields. Any that
                // are absent from the layout are skipped.
                ImageView hintsound_iv = (ImageView) findViewById(R.id.hintsound_iv);
                if(hintsound_iv !=null) {
                    if (mDeviceInfo != null) {
                        setSwitch_iv(hintsound_iv, mDeviceInfo.hint_sound == 1);
                    }
                }

                ImageView pirtest_iv = (ImageView) findViewById(R.id.pirtest_iv);
                if(pirtest_iv !=null) {
                    if (mDeviceInfo != null) {
                        setSwitch_iv(pirtest_iv, mDeviceInfo.pir_test == 1);
                    }
                }

                ImageView nameswitch_iv = (ImageView) findViewById(R.id.nameswitch_iv);
                if (nameswitch_iv != null) {
                    if (mDeviceInfo != null) {
                        setSwitch_iv(nameswitch_iv, mDeviceInfo.dev_name_on == 1);
                    }
                }
                // Hides the nickname row whenever the device name display is off.
                if(mDeviceInfo.dev_name_on==0){
                    nike_name_change_rl.setVisibility(View.GONE);
                }else{
                    nike_name_change_rl.setVisibility(View.VISIBLE);
                }

                if(record_voice__iv !=null){
                    if(mDeviceInfo!=null){
                        setSwitch_iv(record_voice__iv,mDeviceInfo.record_sound_on ==1);
                    }

                }

                if(pir_change_mode_tv!=null){
                    if(mDeviceInfo!=null){
                        if (mDeviceInfo.pir_enable == 1) {
                            pir_change_mode_tv.setText(getString(R.string.MyCameraStringMix_PIRChuFaPaiS));
                        } else {
                            pir_change_mode_tv.setText(getString(R.string.MyCameraStringMix_DingShiPaiShe));
                        }
                    }
                }
    }



    private void initTemperature(){
        // Asks for the temperature settings, then registers the listener that receives them.
        CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
        TempertureStateCallback_Manager.getInstance().setmCallback(new TempertureStatecallbackInterface() {
            @Override
            public void TP_param_switchStatecallback(final String uid, final int tp_threshold, final int tp_compensation, final int tp_alarm_out_enable, final int tp_alarm_mail_en, final int tp_alarm_snap_en, final int tp_video_en , final int tp_enable ) {
                // Only replies whose uid matches this device, ignoring case, are stored into
                // mDeviceInfo.
                if (mDeviceInfo != null && mDeviceInfo.UID.equalsIgnoreCase(uid)) {
                    LogHelper.d("tp_threshold:"+tp_threshold+"    tp_compensation:"+tp_compensation);
                    mDeviceInfo.setTemperatureParam(tp_threshold,tp_compensation,tp_alarm_out_enable,tp_enable,tp_video_en,tp_alarm_mail_en,tp_alarm_snap_en);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void TP_param_MiniTemp_Sensitivity(final String uid, final int tp_mini_temp, final int tp_Sensitivity_level) {

            }

            @Override
            public void TP_param_switchStatecallback(String uid, int tp_enable, int tp_show_unit, int tp_alarm_out_enable, int tp_alarm_mail_en, int tp_video_en, int tp_video_time, int HasManyChannel, int nChannel, int CurrentChannel, int RegionOn) {

            }

            @Override
            public void TP_param_setStatecallback(final String uid, final int nState) {
                if (mDeviceInfo != null) {
                    mDeviceInfo.UID.equalsIgnoreCase(uid);
                }
            }
        });
    }

    /**
     * 设置主码流分辨率的显示
     */
    private void setMainResolution() {
        // When cfg_get_max_sensor_size is 1, the megapixel text is shown. In both branches
        // mainresolution_rl is hidden.
        if (mDeviceInfo.cfg_get_max_sensor_size == 1) {
            resolution_tv= (TextView) findViewById(R.id.resolution_tv);
            mainresolution_rl= (RelativeLayout) findViewById(R.id.mainresolution_rl);
            if (resolution_tv != null) {
                resolution_tv.setVisibility(View.VISIBLE);
                resolution_tv.setText(getTextMP());
            }
            if (mainresolution_rl != null) {
                mainresolution_rl.setVisibility(View.GONE);
            }
        } else {
            resolution_tv= (TextView) findViewById(R.id.resolution_tv);
            mainresolution_rl= (RelativeLayout) findViewById(R.id.mainresolution_rl);

            if (mainresolution_rl != null) {
                mainresolution_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取新显示方式的显示内容
     * @return
     */
    private String getTextMP() {
        // Sensor sizes 0 and 1 both show 1MP. Values above 3 fall through to
        // StringUtils.getMainTextMP.
        if (mDeviceInfo.sensor_size==0){
            return "1MP";
        }else if (mDeviceInfo.sensor_size==1){
            return "1MP";
        }else if (mDeviceInfo.sensor_size==2){
            return "2MP";
        }else if (mDeviceInfo.sensor_size==3){
            return "3MP";
        }
        return StringUtils.getMainTextMP(mDeviceInfo);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The level is sent only when the thumb is released, not while dragging. It is sent only
        // if the device is online and its settings were fetched. Otherwise a toast is shown and
        // the progress is not sent.
        if(!mDeviceInfo.online) {
            showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
            return;
        }
        if(!isGetSuccess){
            showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
            return;
        }
        CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,mDeviceInfo.pirsetting,seekBar.getProgress(),(short)0);
    }

    /**
     * 删除设备的回调
     *
     * @param uid
     * @param isSuccess
     */
    @Override
    public void delDeviceCallback(final String uid, boolean isSuccess) {
        // Both outcomes are posted to the UI thread because they touch views or finish the
        // activity.
        if (isSuccess) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    MainCameraFragment.getInstance().removeDeviceByUID(uid);
                    ToastUtils.show(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_ShanChuChengGong),0);
                    // Result code 3 is set only when isLiveViewFinish is true. In every case the
                    // activity finishes after a successful delete.
                    if(isLiveViewFinish){
                        setResult(3);
                    }
                    finish();
                }
            });
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Reports the code last stored in RetrofitRxJavaNetWorkUtils.errorCode. This
                    // is a shared static value, so it is not tied to this particular request.
                    MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
                }
            });
        }
    }

    /**
     * 修改设备属性(device_name:设备名称)的回调
     *
     * @param isSuccess
     */
    @Override
    public void editDevicePropertiesCallback(boolean isSuccess) {
        // Only failure is reported; success needs no UI change here.
        if (!isSuccess) {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }


    /**
     * 添加共享设备的回调
     *
     * @param isShare
     * @param isSuccess
     */
    @Override
    public void addShareDeviceCallback(String isShare, boolean isSuccess) {
        if (isSuccess) {
            // The leading space is part of the toast text.
            showToast(" "+getString(R.string.MyCameraStringMix_SheXiangJiGongXiangChengG));
        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    /**
     * 修改设备密码的回调
     *
     * @param newPwd
     * @param isSuccess
     */
    @Override
    public void changeDevicePwdCallback(String newPwd, boolean isSuccess) {
        // The new password goes to the database first, then into mDeviceInfo, then into the play
        // node. newPassword is static, so every instance of this activity shares the last value.
        if (isSuccess) {
            newPassword = newPwd;
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID,
                    mDeviceInfo.UID, mDeviceInfo.nickName,
                    "", "", mDeviceInfo.viewAccount,
                    newPassword, mDeviceInfo.EventNotification, mDeviceInfo.channelIndex,
                    mDeviceInfo.isPublic);

            mDeviceInfo.viewPassword = newPassword;
            mDeviceInfo.connectionStatus=6;

            String uidNums = mDeviceInfo.UID;
            String longinNums = mDeviceInfo.viewAccount;
            String passwords = mDeviceInfo.viewPassword;
            // The play node keeps its own copy of the password, and resetConnParams is called so
            // the node picks it up. DVR nodes also push the password into their channel list.
            if (mDeviceInfo.mHs_PlayNode != null) {
                mDeviceInfo.mHs_PlayNode.dev_passaword = mDeviceInfo.viewPassword;
                mDeviceInfo.mHs_PlayNode.resetConnParams();
                boolean isDvr =mDeviceInfo.mHs_PlayNode.isDvr();
                if(isDvr){
                    mDeviceInfo.updateListPassword(mDeviceInfo.viewPassword);
                }
                mDeviceInfo.mHs_PlayNode.dev_passaword = mDeviceInfo.viewPassword;
                mDeviceInfo.mHs_PlayNode.resetConnParams();
            }

        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override
    public void getWechatPushStatusCallback(boolean isEnabled) {
        // Caches the push state and updates the switch image. wechat_push_iv must be bound before
        // this callback arrives, since it is used without a check.
        isWechatPush=isEnabled;
        if(isWechatPush){
            wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }else{
            wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

    }

    /**
     * Sets the PTZ tracking switch from mDeviceInfo, and isOpenPtzTrack keeps the same state as
     * the icon. Only devices with cfg_ptz_track == 1 get the click listener.
     */
    public void initPtzTrackUI() {
        if(ptz_track_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_ptz_track==1){
        	    if(mDeviceInfo.mdt_enable==1){
                   ptz_track_rel.setVisibility(View.GONE);
        	    }else{
        		    ptz_track_rel.setVisibility(View.GONE);
        	    }
        	    // ptz_track_disable is inverted: 1 means tracking is off.
        	    if(mDeviceInfo.ptz_track_disable==1){
        		    isOpenPtzTrack=false;
        		    ptz_track_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        	    }else{
        		    isOpenPtzTrack=true;
        		    ptz_track_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        	    }
        	    ptz_track_rel.setOnClickListener(this);
            }else{
        	    ptz_track_rel.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The white light switch is offered only when cfg_white_led_ver2 == 1 and mirrors
     * white_led_enable. The sensitivity rows are clickable only when cfg_pir_set_dist > 0.
     */
    public void initNightWhiteLightAndPirSensitivityUI() {
        if(night_pir_white_light_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_white_led_ver2==1){
       	        night_pir_white_light_rel.setVisibility(View.VISIBLE);
       	        if(mDeviceInfo.white_led_enable==1){
       		      isOpenNightWhiteLight=true;
       		      night_pir_white_light_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
       	        }else{
       		      isOpenNightWhiteLight=false;
       		      night_pir_white_light_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
       	        }
       	        night_pir_white_light_rel.setOnClickListener(this);
            }else{
        	    night_pir_white_light_rel.setVisibility(View.GONE);
            }
        }
        if(night_pir_sensitivity_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_pir_set_dist>0){
        	    night_pir_sensitivity_rel.setOnClickListener(this);
                if(pir_sensitivity_rel != null)
                    pir_sensitivity_rel.setOnClickListener(this);
              mPIRSensitivityValue=mDeviceInfo.pir_dist_val;
              // setText gets a String here; passing the int directly would pick the TextView
              // overload that treats it as a string resource id.
              pir_sensitivity_tv.setText(""+mPIRSensitivityValue);
            }else{
          	    night_pir_sensitivity_rel.setVisibility(View.GONE);
            }
            // In hunting mode the PIR rows and the timed shooting rows are mutually exclusive:
            // pir_enable == 1 shows the PIR rows and hides timed shooting, otherwise the reverse.
            // This runs only when night_pir_sensitivity_rel exists.
            if (UIFuntionUtil.isOnlyHunting()) { // 打猎模式：按PIR开关切换相关设置项
                if (mDeviceInfo.pir_enable == 1) {
                    if (pir_change_timedelay_ll != null)
                        pir_change_timedelay_ll.setVisibility(View.VISIBLE);
                    if (pir_change_lever_ll != null)
                        pir_change_lever_ll.setVisibility(View.VISIBLE);
                    if (night_pir_sensitivity_rel != null)
                        night_pir_sensitivity_rel.setVisibility(View.VISIBLE);
                    if (pir_sensitivity_rel != null)
                        pir_sensitivity_rel.setVisibility(View.VISIBLE);
                    if (timedshooting_rl != null)
                        timedshooting_rl.setVisibility(View.GONE);
                    if (timedshooting_gap_rl != null)
                        timedshooting_gap_rl.setVisibility(View.GONE);
                } else {
                    if (pir_change_timedelay_ll != null)
                        pir_change_timedelay_ll.setVisibility(View.GONE);
                    if (pir_change_lever_ll != null)
                        pir_change_lever_ll.setVisibility(View.GONE);
                    if (night_pir_sensitivity_rel != null)
                        night_pir_sensitivity_rel.setVisibility(View.GONE);
                    if (pir_sensitivity_rel != null)
                        pir_sensitivity_rel.setVisibility(View.GONE);
                    if (timedshooting_rl != null)
                        timedshooting_rl.setVisibility(View.VISIBLE);
                    if (timedshooting_gap_rl != null)
                        timedshooting_gap_rl.setVisibility(View.VISIBLE);
                }
                // All four timed-record window rows follow time_record_en together.
                if (mDeviceInfo.time_record_en == 0) {// 定时录像是否开启
                    if (timedrecord_gap_st1_rl != null)
                        timedrecord_gap_st1_rl.setVisibility(View.GONE);
                    if (timedrecord_gap_end1_rl != null)
                        timedrecord_gap_end1_rl.setVisibility(View.GONE);
                    if (timedrecord_gap_st2_rl != null)
                        timedrecord_gap_st2_rl.setVisibility(View.GONE);
                    if (timedrecord_gap_end2_rl != null)
                        timedrecord_gap_end2_rl.setVisibility(View.GONE);
                } else {
                    if (timedrecord_gap_st1_rl != null)
                        timedrecord_gap_st1_rl.setVisibility(View.VISIBLE);
                    if (timedrecord_gap_end1_rl != null)
                        timedrecord_gap_end1_rl.setVisibility(View.VISIBLE);
                    if (timedrecord_gap_st2_rl != null)
                        timedrecord_gap_st2_rl.setVisibility(View.VISIBLE);
                    if (timedrecord_gap_end2_rl != null)
                        timedrecord_gap_end2_rl.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * The self-check row is visible and clickable only when cfg_ptz_selfCheck == 1.
     */
    public void initPtzCheckSelfUI(){
        if(cfg_ptz_selfcheck_rl!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_ptz_selfCheck==1){
        	    cfg_ptz_selfcheck_rl.setVisibility(View.VISIBLE);
        	    cfg_ptz_selfcheck_rl.setOnClickListener(this);
            }else{
        	    cfg_ptz_selfcheck_rl.setVisibility(View.GONE);
            }
        }
    }
    public void initLedSemaphoreUI(){
        if(led_semaphore_rel!=null){
            if(mDeviceInfo!=null&&mDeviceInfo.cfg_sig_led_can_close==1){
        	    led_semaphore_rel.setVisibility(View.VISIBLE);
        	    // sig_led_off is inverted: 0 means the signal LED is on.
        	    if(mDeviceInfo.sig_led_off==0){
        		    isOpenLedSemaphore=true;
        		    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        	    }else{
        		    isOpenLedSemaphore=false;
        		    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        	    }
        	    led_semaphore_rel.setOnClickListener(this);
            }else{
        	    led_semaphore_rel.setVisibility(View.GONE);
            }
        }
    }
	/**
	 * Fills the header, QR code and snapshot, then sends the device queries and registers the
	 * push, Wi-Fi list and white light callbacks. mDeviceInfo and dev_uid must be set before it
	 * runs.
	 */
	private void initData()
	{
		nike_name_tv.setText(mDeviceInfo.nickName);//摄像头名字

		if(UIFuntionUtil.isWTWOnly()){
			// The QR payload is dev_uid, then the four-character jmodel, then the product suffix.
			// When jmodel is null or not exactly four characters, the fixed "SCFF" fills the same
			// slot, so the layout stays uid + 4 chars + suffix.
			if(mDeviceInfo.jmodel!=null&&mDeviceInfo.jmodel.length()==4){
				String des = dev_uid+mDeviceInfo.jmodel+ UIFuntionUtil.getLastQRCodeProduct();
				createQRImage(des);
			}else{
				createQRImage(dev_uid+"SCFF"+UIFuntionUtil.getLastQRCodeProduct());
			}

		}else{
			createQRImage(dev_uid);
		}

		CPPPPIPCChannelManagement.getInstance().GetListWifiAp(dev_uid);

		if(mDeviceInfo.getSnapshot()!=null)
		{
			camera_iv.setImageBitmap(getlastsnap(mDeviceInfo));
		}
		camera_name_tv.setText(mDeviceInfo.nickName);
		// The result callback is registered before getWifiState is sent, so the reply reaches this
		// activity.
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
		CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);

		if(UIFuntionUtil.useKannSky()){
			CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDeviceInfo.UID);
			CPPPPIPCChannelManagement.getInstance().getDevIpAddress(mDeviceInfo.UID);
		}

		// Advanced info, record time, private mode and the PIR/battery queries are sent 500 ms
		// after the earlier requests. mDeviceInfo is checked again because the runnable runs
		// later.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(mDeviceInfo!=null)
				{
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(dev_uid);

					CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDeviceInfo.UID, mRecordType);

					CPPPPIPCChannelManagement.getInstance().getPrivateMode(mDeviceInfo.UID);

					if (mDeviceInfo.isLowPowerDevice && mDeviceInfo.getFgSupportDbFpLock() == 0) {
						CPPPPIPCChannelManagement.getInstance().getPIRSensitiveLever(mDeviceInfo.UID);
						CPPPPIPCChannelManagement.getInstance().getPirSensitive(mDeviceInfo.UID);
						CPPPPIPCChannelManagement.getInstance().getDoorbellBattery(mDeviceInfo.UID);
					}

					if (mDeviceInfo.fgcfg_bat == 1) {
						CPPPPIPCChannelManagement.getInstance().getDoorbellBattery(mDeviceInfo.UID);
					}
				}
			}
		}, 500);

		// The progress bar is shown only for online devices; the wifi-state push callback and the
		// white light set result dismiss it.
		if(mDeviceInfo.online) {
			mProgressBar.show();
		}

		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

			@Override
			public void PushWifiStatecallback(String cameraID, final int state) {
				// The work is posted to the UI thread because it dismisses the progress bar and
				// shows toasts. States 0 to 4 each show their message and request the wifi state
				// again; any other state only dismisses the progress bar.
				MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(mProgressBar!=null) {
							mProgressBar.dismiss();
						}
						if(state == 1)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}else if(state == 0)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}
						else if(state == 2)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}else if(state == 3)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}else if(state == 4)
						{
							ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(dev_uid);
						}
					}
				});

			}
		});
		// The received list is copied into m_wifiList before the manager clears its own list, so
		// that clear does not empty this copy. The whole list is replaced on every callback, and
		// message 10241 then tells the handler to refresh.
		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> ret) {
				m_wifiList.clear();
				m_wifiList.addAll(ret);
				WifiApCallbackManager.getInstance().clearWifiList();
				handler.sendEmptyMessage(10241);
			}
		});

		// Low-power devices never get this delayed write.
		if(!mDeviceInfo.isLowPowerDevice){
			// The try only covers scheduling the post; an exception thrown inside run() later is
			// not caught here.
			try {
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						CPPPPIPCChannelManagement.getInstance().Write433Data(dev_uid, 8458,AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
					}
				}, 500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
		if (mDeviceInfo.getFgSupportDbFpLock() != 1) {
            // The listener is registered before the getWhiteLightInfo request below, so the first
            // reply is not missed. Devices with getFgSupportDbFpLock() == 1 skip both.
            WhiteLightInfoCallbackManager.getInstance().setmCallback(new WhiteLightInfoInterface() {

                @Override
                public void setWhiteLightInfo(final boolean isSucceed) {
                    MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After any set result, success or not, the white light info is
                            // fetched again so the shown values follow the device.
                            mProgressBar.dismiss();
                            if (mDeviceInfo != null) {
                                CPPPPIPCChannelManagement.getInstance()
                                        .getWhiteLightInfo(dev_uid, 0);
                            }
                            if (isSucceed) {
                                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                            } else {
                                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                            }
                        }
                    });
                }

                @Override
                public void getWhiteLightInfo(final int uForceModeOnSec,
                        final int uNormalModeOnSec) {
                    LogHelper.d("uNormalModeOnSec:" + uNormalModeOnSec + "  uForceModeOnSec:" + uForceModeOnSec);
                    // Replies are applied only for devices with getFgSupportWhiteLight() == 1. The
                    // views are looked up if not yet bound, and the click listener is attached
                    // only on that first lookup.
                    if (mDeviceInfo.getFgSupportWhiteLight() == 1) {
                        MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The parameters shadow the fields of the same names, so the
                                // fields are written through the outer-class reference. The bare
                                // names below are the callback values.
                                MyActivityMix_DeviceIpcSettingActivity.this.uForceModeOnSec = uForceModeOnSec;
                                MyActivityMix_DeviceIpcSettingActivity.this.uNormalModeOnSec = uNormalModeOnSec;
                                if (irled_change_timedelay_ll == null) {
                                    irled_change_timedelay_ll = (RelativeLayout) findViewById(R.id.irled_change_timedelay_ll);
                                    if (irled_change_timedelay_ll != null)
                                        irled_change_timedelay_ll.setOnClickListener(MyActivityMix_DeviceIpcSettingActivity.this);
                                }
                                if (irled_change_timedelay_ll != null)
                                    irled_change_timedelay_ll.setVisibility(View.GONE);
                                if (irled_change_timedelay_tv == null)
                                    irled_change_timedelay_tv = (TextView) findViewById(R.id.irled_change_timedelay_tv);
                                // For example, uNormalModeOnSec 30 is shown as "30s".
                                if (irled_change_timedelay_tv != null)
                                    irled_change_timedelay_tv.setText(uNormalModeOnSec + "s");
                            }
                        });
                    }
                }
            });
            CPPPPIPCChannelManagement.getInstance().getWhiteLightInfo(dev_uid, 0);
        }
	}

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

    /**
     * Asks the device for its WiFi switch state, then registers the callback that keeps
     * wifi4gonff_img in step with the replies.
     */
    private void setWifi4GCAllback() {
        //查询wifi的开关是否打开
        CPPPPIPCChannelManagement.getInstance().device4GManager_getWifionoff(dev_uid);
        WIFI4GModeCallbackImp.getInstance().setCallback(new WIFI4GModeInterface() {
            @Override
            public void set4GModeWIFICallback(String uid, boolean isSuccess) {
                // After a set, the state is read back from the device rather than assumed, so the
                // switch shows what the device actually applied.
                CPPPPIPCChannelManagement.getInstance().device4GManager_getWifionoff(dev_uid);
            }

            @Override
            public void getWIFICallback(String uid, boolean isSuccess, int wifionoff) {
                // The reply may arrive off the main thread, and views may only be touched on the
                // UI thread.
                MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(wifi4gonff_img != null){
                            wifi4gonff_img.setVisibility(View.VISIBLE);
                            // Only 1 counts as on; any other reported value shows the switch as
                            // off.
                            if(wifionoff == 1){
                               wifi4gonff =  1;
                                wifi4gonff_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                            }else{
                                wifi4gonff =  0;
                                wifi4gonff_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Passes privacy-mode results to the handler. A set reply becomes 1113 on success or 1114 on
     * failure; a get reply becomes 1115. The handler's cases must use the same codes.
     */
    public void setPrivacyModeCallback(){
        PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {
            @Override
            public void setPrivateModeCallback(String UID, boolean isOK) {
                if(isOK){
                    handler.sendEmptyMessage(1113);
                }else{
                    handler.sendEmptyMessage(1114);
                }
            }

            @Override
            public void getPrivateModeCallback(String UID, boolean isOK, int result) {
                if(isOK){

                    // The result travels boxed as an Integer in message.obj. A failed get sends no
                    // message and leaves privacyMode unchanged.
                    Message message = handler.obtainMessage(1115);
                    message.obj = result;
                    // Stored before sending, so privacyMode is already current when the handler
                    // runs.
                    privacyMode = result;
                    handler.sendMessage(message);
                }

            }
        });
    }
    /**
     * Three-level PIR sensitivity picker. It writes 1, 5 or 10, and the highlight is read back
     * from mDeviceInfo.pir_sensitivity.
     */
    public void showCseePirLevelDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);


        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);

        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);
        TextView options03_tv =  myAlertDialog.findViewById(R.id.options03_tv);
        TextView options04_tv =  myAlertDialog.findViewById(R.id.options04_tv);
        TextView options05_tv =  myAlertDialog.findViewById(R.id.options05_tv);
        TextView options06_tv =  myAlertDialog.findViewById(R.id.options06_tv);

        if(UIFuntionUtil.isSmartLock()){
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_PaiHuaiJianCe));
        }else{
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiBaoJingLingMinDDJ));
        }

        options01_tv.setText(getString(R.string.MyCameraStringMix_Di));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        options03_tv.setVisibility(View.VISIBLE);

        // This layout is shared with the delay dialogs and has six option slots. Only three are
        // used here, so the rest stay hidden.
        options04_tv.setText("6 's");
        options04_tv.setVisibility(View.GONE);

        options05_tv.setText("8 's");
        options05_tv.setVisibility(View.GONE);

        options06_tv.setText("10 's");
        options06_tv.setVisibility(View.GONE);

        // Bands are below 3 for low, 3 to 6 for middle, and 7 to 254 for high. The written values
        // 1, 5 and 10 fall in these bands in order, so 5 highlights the middle option. A value of
        // 255 or more highlights nothing.
        if (mDeviceInfo.pir_sensitivity < 3) {
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDeviceInfo.pir_sensitivity < 7) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDeviceInfo.pir_sensitivity < 255) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curPirLevel keeps the last value picked in either PIR dialog. Only the device
                // call changes the device.
                curPirLevel = 1;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        curPirLevel);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 5;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        curPirLevel);
                mAlertDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 10;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        curPirLevel);

                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }
    /**
     * Six-step picker for 0 to 10 in steps of 2, sent through setPirSensitive. The current choice
     * is taken from the text of pir_change_level_tv2.
     */
    public void showPirLevelDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);


        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);

        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);
        TextView options03_tv =  myAlertDialog.findViewById(R.id.options03_tv);
        TextView options04_tv =  myAlertDialog.findViewById(R.id.options04_tv);
        TextView options05_tv =  myAlertDialog.findViewById(R.id.options05_tv);
        TextView options06_tv =  myAlertDialog.findViewById(R.id.options06_tv);

        if(UIFuntionUtil.isSmartLock()){
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_PaiHuaiJianCe));
        }else{
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiBaoJingLingMinDDJ));
        }

        options01_tv.setText("0 's");
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText("2 's");
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText("4 's");
        options03_tv.setVisibility(View.VISIBLE);

        options04_tv.setText("6 's");
        options04_tv.setVisibility(View.VISIBLE);

        options05_tv.setText("8 's");
        options05_tv.setVisibility(View.VISIBLE);

        options06_tv.setText("10 's");
        options06_tv.setVisibility(View.VISIBLE);

        // The label must hold a plain integer. parseInt throws on anything else, including an
        // empty label. A number not in 0, 2, 4, 6, 8 or 10 leaves every option unhighlighted.
        int nTime = Integer.parseInt(pir_change_level_tv2.getText().toString().trim());
        switch (nTime)
        {
            case 0:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 2:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 4:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 6:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 8:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 10:
                options06_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 0;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 2;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        2);
                mAlertDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 4;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        4);

                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 6;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        6);

                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 8;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        8);

                mAlertDialog.dismiss();
            }
        });
        options06_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 10;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        10);

                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * Hint-sound language picker with two options. The second option's label depends on
     * UIFuntionUtil.isWTWOnly().
     */
    public void showSwitchLanguageDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);

        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);
        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);

        setting_title_tv.setVisibility(View.VISIBLE);
        setting_title_tv.setText(R.string.MyCameraStringMix_TiShiYinYuYan);

        options01_tv.setVisibility(View.VISIBLE);
        options01_tv.setText(R.string.MyCameraStringMix_YingWen);

        options02_tv.setVisibility(View.VISIBLE);
        if (UIFuntionUtil.isWTWOnly()) {
            options02_tv.setText("日本語");
        }else{
            options02_tv.setText(R.string.MyCameraStringMix_QiTa);
        }


        // 0 marks the first option and 1 marks the second. Any other value highlights neither.
        switch (mDeviceInfo.hint_sound_language_is_other){
            case 0:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 1:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().SwitchLanguage(mDeviceInfo.UID, 0);
                // Settings are read again right after the switch, so hint_sound_language_is_other
                // is refreshed from the device and not set locally.
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().SwitchLanguage(mDeviceInfo.UID, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }


    /**
     * PIR delay picker. The values are in seconds: 30, 60, 300, 600 and 900, which is 30 s, then
     * 1, 5, 10 and 15 minutes. For example, 300 = 5 × 60.
     */
    public void showPirTimeDelayDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);


        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);

        TextView setting_title_hint_tv =  myAlertDialog.findViewById(R.id.setting_title_hint_tv);

        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);
        TextView options03_tv =  myAlertDialog.findViewById(R.id.options03_tv);
        TextView options04_tv =  myAlertDialog.findViewById(R.id.options04_tv);
        TextView options05_tv =  myAlertDialog.findViewById(R.id.options05_tv);

        if(UIFuntionUtil.isSmartLock()){
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_PaiHuaiJianCeShiYan));
        }else{
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiBaoJingShiYan));
        }

        options01_tv.setText(getString(R.string.MyCameraStringMix_s30));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_min1));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_min5));
        options03_tv.setVisibility(View.VISIBLE);

        options04_tv.setText(getString(R.string.MyCameraStringMix_min10));
        options04_tv.setVisibility(View.VISIBLE);

        options05_tv.setText(getString(R.string.MyCameraStringMix_min15));
        options05_tv.setVisibility(View.VISIBLE);


        // pir_change_timedelay_tv2 must hold the delay as a whole number of seconds. Non-numeric
        // text makes parseInt throw. An unlisted value highlights nothing.
        int delay = Integer.parseInt(pir_change_timedelay_tv2.getText().toString().trim());
        switch (delay)
        {
            case 30:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 300:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 600:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 900:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPirDelayLever is updated locally as soon as the option is tapped, without
                // waiting for a reply. The current pirsetting is passed through unchanged with the
                // new delay. Every listed delay fits in a short, whose maximum is 32767.
                mDeviceInfo.mPirDelayLever = 30;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 30);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 60;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 60);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 300;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 300);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 600;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 600);
                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 900;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 900);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }


    /**
     * Gate for edits. The manager check comes first. While isAutoGetIp is set, edits are refused
     * with a toast.
     */
    public boolean permision() {
        if(!super.checkisManager(mDeviceInfo))
            return false;
        if (isAutoGetIp) {
            ToastUtils.showShort(this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
            return false;
        }
        return true;
    }

    /**
     * Gate for device actions. It requires all of these to hold, not just one: device info
     * present, manager rights, device online, and settings already fetched. The null check must
     * stay first, because every later check reads mDeviceInfo.
     */
    public boolean isAdminOrOnline() {
        if(mDeviceInfo == null)
            return false;
        if(!super.checkisManager(mDeviceInfo))
            return false;
        if (!mDeviceInfo.online){
            // 设备不在线
            showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
            return false;
        }
        // isGetSuccess starts false, so actions are refused until the settings have been fetched.
        if(!isGetSuccess){
            showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
            return false;
        }

        return true;
    }

    /**
     * Cases that end in return instead of break behave the same, because the switch is the last
     * statement. Rows guarded by isAdminOrOnline or checkisManager stop at that check when it
     * fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.workmode_change_rel:
                Intent workmodeIntent = new Intent(this,MyActivityMix_DoorBellWorkModeActivity.class);
                workmodeIntent.putExtra("uid",this.mDeviceInfo.UID);
                // The target screen gets the cached pir_enable so it can show the current state.
                // No permission or online check is made here.
                workmodeIntent.putExtra("pirValue",mDeviceInfo.pir_enable);
                startActivity(workmodeIntent);
                break;

            case R.id.sensor_setting_rl:
                if(!isAdminOrOnline()) return;
                Bundle sensorbundle = new Bundle();
                Intent sensorinetnt = new Intent();
                sensorbundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
                sensorbundle.putLong("db_id", mDeviceInfo.DBID );
                sensorbundle.putString("dev_uuid", mDeviceInfo.UUID );
                sensorbundle.putString("dev_uid", mDeviceInfo.UID );
                sensorbundle.putString("view_acc", mDeviceInfo.viewAccount );
                sensorbundle.putString("view_pwd", mDeviceInfo.viewPassword );
                sensorbundle.putString("dev_nickName", mDeviceInfo.nickName );
                sensorbundle.putInt("camera_channel", mDeviceInfo.channelIndex );
                // isPublic is sent as an int, 1 for true and 0 for false.
                sensorbundle.putInt("camera_public", mDeviceInfo.isPublic ? 1 : 0);
                sensorinetnt.putExtras( sensorbundle );
                sensorinetnt.setClass(this, MyActivityMix_SmartHomeListInIpcActivity.class);
                startActivity(sensorinetnt);
                break;

            case R.id.uid_tv:
            case R.id.uidupdate_tv:
            case R.id.camera_uid_tv:
                // hashCodeUID decides between offering a UID update dialog and simply copying the
                // UID to the clipboard.
                if (MainCameraFragment.hashCodeUID(this.mDeviceInfo.UID)) {
                    DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_updateuid), new Dialogcallback() {
                        @Override
                        public void commit() {
                            WifiUtil mWifiUtil = new WifiUtil(MyActivityMix_DeviceIpcSettingActivity.this);
                            String ssidstr = mWifiUtil.getSSID();
                            // The update flow runs only when the phone's current SSID contains no
                            // "IPC_". It also needs connectionStatus and StatusP2Pmode both equal
                            // to 2. Otherwise commit does nothing and no message is shown.
                            if (!ssidstr.startsWith("IPC_") && !ssidstr.contains("IPC_")) {
                                if (mDeviceInfo.connectionStatus == 2 && mDeviceInfo.StatusP2Pmode == 2) {
                                    Intent intent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_UIDDeivceLanSearchActivity.class);
                                    intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
                                    intent.putExtra("UID", mDeviceInfo.UID);
                                    // The request code identifies this result when it returns to
                                    // the activity. 4081 goes to the search screen unchanged as
                                    // ADDTYPE_CONFIG_STR.
                                    startActivityForResult(intent, 123456789);
                                }
                            }
                        }
                        @Override
                        public void cancel() {
                        }
                        @Override
                        public void dissmiss() {
                        }
                    });
                } else {
                    ClipboardManager mClipboardManager = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE );
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", this.mDeviceInfo.UID));
                    Toast.makeText(getApplicationContext(), getString(R.string.MyCameraStringMix_UIDYiFuZhi),Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.info_check_rl:
            case R.id.camera_details_rl:
                Intent intent = new Intent();
                Bundle b44 = new Bundle();
                b44.putString("dev_uuid", mDeviceInfo.UUID);
                b44.putString("dev_uid", mDeviceInfo.UID);
                intent.putExtras(b44);
                intent.setClass(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_DeviceInfoIpcSettingActivity.class);
                startActivityForResult(intent, 0);
                break;

            case R.id.subnetmask_rl:
                // permision() gates the network rows. showIpDialo takes 0 for IP, 1 for subnet
                // mask, 2 for gateway and 3 for DNS.
                if (!permision()) {
                    return;
                }
                showIpDialo(1);
                break;

            case R.id.gateway_rl:
                if (!permision()) {
                    return;
                }
                showIpDialo(2);
                break;

            case R.id.dns_rl:
                if (!permision()) {
                    return;
                }
                showIpDialo(3);
                break;

            case R.id.cfg_ptz_selfcheck_rl:
                if (!isAdminOrOnline()) return;
                showPtzCheckSelfDialog();
                break;

            case R.id.displayunits_change_rl:
                if (!isAdminOrOnline()) return;
                showDisplayUntilDelayDialog();
                break;

            case R.id.nike_name_change_rl:
                showNameDialo();
                break;

            case R.id.pir_change_ll:
                if (!isAdminOrOnline()) return;
                setPIRSwitch();
                break;

            case R.id.wifi_change_rl:
                if (!isAdminOrOnline()) return;

                // With no cached Wi-Fi list, this tap only requests the list and shows the
                // progress bar. It does not open the dialog. Once m_wifiList holds entries, the
                // dialog opens directly.
                if (m_wifiList == null || (m_wifiList != null && m_wifiList.size() == 0)) {
                    showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                    CPPPPIPCChannelManagement.getInstance().GetListWifiAp(dev_uid);
                    if (mProgressBar != null) {
                        mProgressBar.show();
                    }
                } else {
                    showWifiDialog();
                }
                // Returning here ends onClick just as break would, since nothing follows the
                // switch.
                return;

            case R.id.motion_detection_change_rl:
                if (!isAdminOrOnline()) return;
                showMotionsensitivityDialo();
                break;

            case R.id.clock_watermark_change_rl:
                if (!isAdminOrOnline()) return;
                setOSDSwitch();
                break;

            case R.id.pir_change_timedelay_ll:
                // This row and the other checkisManager-only rows do not check that the device is
                // online, unlike rows gated by isAdminOrOnline.
                if (!super.checkisManager(mDeviceInfo)) {
                    return;
                }
                if (UIFuntionUtil.isOnlyHunting()){
                    DialogUtil.getInstance().showTimePirDelayDialog(this, "" + getString(R.string.MyCameraStringMix_HongWaiBaoJingShiYan), new PickTimeCallback() {
                        @Override
                        public void chooseDate(int mPirDelayLever) {
                            // Delays under 5 are raised to 5 before caching and sending. For
                            // example, a pick of 3 is stored and sent as 5. The value is narrowed
                            // to short for the call.
                            if (mPirDelayLever<5){
                                mPirDelayLever=5;
                            }
                            mDeviceInfo.mPirDelayLever=mPirDelayLever;
                            // The cached pirsetting is resent unchanged alongside the new delay,
                            // then the settings are requested again.
                            CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) mPirDelayLever);
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                        }
                    });
                }else {
                    showPirTimeDelayDialog();
                }
                break;

            case R.id.time_zone_change_rl:
                if (!isAdminOrOnline()) return;
                showTimeZoneDialo();
                break;

            case R.id.summertime_mark_change_rl:
                if (!isAdminOrOnline()) return;
                setDSTSwitch();
                break;

            case R.id.lock_time_rl:
                if (!isAdminOrOnline()) return;
                showLockTimeDialog();
                break;

            case R.id.camera_pwd_change_rl:
                if (!super.checkisManager(mDeviceInfo)){
                    return;
                }
                // The password dialog needs both manager rights and an online device. Offline
                // devices get a toast instead.
                if (mDeviceInfo.online) {
                    showPWDDialo();
                } else {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;

            case R.id.camera_voice_change_rl:
                if (!isAdminOrOnline()) return;
                showVoiceDialo();
                break;

            case R.id.filp_change_rl:
                if (!isAdminOrOnline()) return;
                showFilpDialo();
                break;

            case R.id.ir_change_rl:
                if (!isAdminOrOnline()) return;
                showIRDialo();
                break;

            case R.id.pir_eyedot_change_level_ll:
                if (!super.checkisManager(mDeviceInfo)){
                    return;
                }
                if(UIFuntionUtil.isOnlyCSee()){
                    showCseePirLevelDialog();
                }else{
                    showPirLevelDialog();
                }
                break;
            case R.id.pir_change_mode_rl:
                if (!isAdminOrOnline()) return;
                // After a confirmed choice, the advanced info is read back with
                // PPPPGetDevAdvanceInfoCTL, not with getSettingInfomation.
                DialogUtil.getInstance().showChosePIREnable(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;
            case R.id.environment_change_rl:
                if (!isAdminOrOnline()) return;
                showEnviromentDialo();

                break;
            case R.id.dateformat_rl:
                if (!isAdminOrOnline()) return;
                showDateFormateDialo();
                break;

            case R.id.record_model_change_rl:
                if (!isAdminOrOnline()) return;
                showRecordDialo();

                break;
            case R.id.format_sd_card_rl:
            case R.id.format_sd_card_tv:

                // A reported card size of 0 ends the tap silently, before any permission check or
                // toast. The null test guards only this line.
                if (mDeviceInfo != null && mDeviceInfo.sdTotal == 0) {
                    return;
                }
                if (!isAdminOrOnline()) return;

                // FormattingSD is a static flag. While it is set, a second format is refused with
                // a toast instead of being sent.
                if (MainCameraFragment.FormattingSD) {
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                } else {
                    formatSDCard();
                }
                break;

            case R.id.del_camera_tv:
                RemoveCamera();
                break;

            case R.id.reset_camera_tv:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_HuiFuChuChangSheZhi)+","+getString(R.string.MyCameraStringMix_ZhuYiXuanZeCiCaoZXTJHFMRSZ)+"?", new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReset(mDeviceInfo.UID);
                        dissmiss();
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;

            case R.id.settingaction_change_rl:
                if (!isAdminOrOnline()) return;
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("uid",this.mDeviceInfo.UID);
                i.putExtras(b);
                i.setClass(this, MyActivityMix_TempertureWorkModeActivity.class);
                startActivity(i);

                break;

            case R.id.push_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent pushintent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_PushManagementInIpcActivity.class);
                pushintent.putExtra("uid", dev_uid);
                startActivity(pushintent);
                break;

            case R.id.login_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent login_in_ipc_intent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_LoginLogManagementInIpcActivity.class);
                login_in_ipc_intent.putExtra("uid", dev_uid);
                startActivity(login_in_ipc_intent);
                break;

            case R.id.loginauthorize_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent login_authorize_ipc_intent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_UserKeyManagementInIpcActivity.class);
                login_authorize_ipc_intent.putExtra("uid", dev_uid);
                startActivity(login_authorize_ipc_intent);


                break;
            case R.id.camera_wx_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent wx_qrcode_intent = new Intent(this, MyActivityMix_WxQrcodeActivity.class);
                wx_qrcode_intent.putExtra("uid", dev_uid);
                startActivity(wx_qrcode_intent);
                break;

            case R.id.home_user_management_rl:
                // When loginUserUI is true, the shared-user screen opens without the manager or
                // online checks that the other branch applies.
                if (MainCameraFragment.loginUserUI()) {
                    Intent shareIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", mDeviceInfo.UID);
                    shareIntent.putExtras(bundle);
                    shareIntent.setClass(this, MyActivityMix_ManagementShareUserActivity.class);
                    startActivity(shareIntent);
                } else {
                    if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                    // The user list opens only for a device not marked offline. Otherwise a short
                    // offline toast is shown.
                    if (mDeviceInfo != null && !mDeviceInfo.offline) {
                        Intent userInent = new Intent(this, MyActivityMix_UserManagementActivity.class);
                        if (UIFuntionUtil.isKeeperplus()) {
                            userInent.putExtra("isFromDoorBell", true);
                        }
                        userInent.putExtra("uid", dev_uid);
                        startActivity(userInent);
                    } else {
                        ToastUtils.showShort(this, R.string.MyCameraStringMix_LiXian);
                    }
                }

                break;

            case R.id.finger_lock_user_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if (mDeviceInfo != null && !mDeviceInfo.offline) {
                    Intent userInent = new Intent(this, MyActivityMix_SmartLockManagementActivity.class);
                    if (UIFuntionUtil.isKeeperplus()) {
                        userInent.putExtra("isFromDoorBell", true);
                    }
                    userInent.putExtra("uid", dev_uid);
                    startActivity(userInent);
                } else {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_LiXian);
                }

                break;

            case R.id.finger_lock_log_rl:
                if (UIFuntionUtil.isSmartLock()) {
                    // On smart-lock builds the cloud log opens only if a successful login was
                    // stored for this UID. Other builds open the log screen with SendGetLogCmd set
                    // and the whole DeviceInfo serialized.
                    Boolean isLogin = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDeviceInfo.UID);
                    if (isLogin) {
                        //指纹锁OSS云存储
                        Bundle bundle = new Bundle();
                        if (mDeviceInfo != null) {
                            bundle.putString("dev_uid", mDeviceInfo.UID);
                            bundle.putString("dev_uuid", mDeviceInfo.UUID);
                        }else {
                            return;
                        }
                        Intent it = new Intent();
                        it.putExtras(bundle);
                        it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        it.setClass(this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                        startActivity(it);
                    } else {
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }
                }else {
                    Intent loginlogIntent = new Intent(this, MyActivityMix_VelbevoDoorBellLogInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("SendGetLogCmd", true);
                    bundle.putSerializable("deviceInfo", mDeviceInfo);
                    loginlogIntent.putExtras(bundle);
                    startActivity(loginlogIntent);
                }

                break;

            case R.id.smartlock_user_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if (mDeviceInfo != null && !mDeviceInfo.offline) {
                    Intent userInent = new Intent(this, MyActivityMix_SmartLockManagementActivity.class);
                    if (UIFuntionUtil.isKeeperplus()) {
                        userInent.putExtra("isFromDoorBell", true);
                    }
                    userInent.putExtra("uid", dev_uid);
                    startActivity(userInent);
                } else {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_LiXian);
                }
                break;

            case R.id.smartlock_pwd_change_rl:
                showSmartLockPWDDialo();
                break;

            case R.id.doorbellnotify_rl:
                Intent intent_doorbellnotify = new Intent(this,MyActivityMix_KannSkyDoorBellAlermSettingActivity.class);
                intent_doorbellnotify.putExtra("uid",dev_uid);
                startActivity(intent_doorbellnotify);
                break;
            case R.id.humandetection_iv:
            case R.id.humandetection_rl:
                if (!isAdminOrOnline()) return;
                setHumanDetectionSwitch();
                break;

            case R.id.takephoto_modle_rl:
                if (!isAdminOrOnline()) return;
                showDLJWorkModeDialo();

                break;

            case R.id.humandetection_timedelay_rl:
                if (!super.checkisManager(mDeviceInfo)) {
                    return;
                }
                showHumanDetectionDelayDialog();

                break;

            case R.id.timedshooting_rl:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showtimedShootingOnOffDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;

            case R.id.timedshooting_gap_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiPaiSheJianGe), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int date) {
                        // The gap is sent together with the unchanged time_snap_on, since one call
                        // carries both.
                        CPPPPIPCChannelManagement.getInstance().setShootingGap(mDeviceInfo.UID, mDeviceInfo.time_snap_on, date);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;

            case R.id.event_notification_change_rl:
                if (!isAdminOrOnline()) return;
                showAlarmDialo();
                break;

            case R.id.global_protection_ll:
                if (!isAdminOrOnline()) return;
                // 3 is sent when mProtectionIsAlarm is false and 4 when it is true. The flag is
                // not flipped locally.
                if (!mProtectionIsAlarm) {
                    sendChangeProtection(3);
                } else {
                    sendChangeProtection(4);
                }

                break;

            case R.id.recordresolution_rl:
                if (!isAdminOrOnline()) return;
                showRecStreamDialo();
                break;

            case R.id.irled_change_rl:
                if (!isAdminOrOnline()) return;
                showIRLedDialo();
                break;

            case R.id.preset_change_ll:
                if (!super.checkisManager(mDeviceInfo)) {
                    return;
                }
                if (!mDeviceInfo.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    Bundle bundletemps = new Bundle();
                    Intent preintent = new Intent();
                    // The stored notification count is cleared before the preset list opens. The
                    // alarm area case below does the same.
                    mDeviceInfo.n_gcm_count = 0;
                    bundletemps.putLong("db_id", mDeviceInfo.DBID);
                    bundletemps.putString("dev_uuid", mDeviceInfo.UUID);
                    bundletemps.putString("dev_uid", mDeviceInfo.UID);
                    bundletemps.putString("dev_nickName", mDeviceInfo.nickName);
                    bundletemps.putString("view_acc", mDeviceInfo.viewAccount);
                    bundletemps.putString("view_pwd", mDeviceInfo.viewPassword);
                    bundletemps.putInt("camera_channel", mDeviceInfo.channelIndex);
                    preintent.putExtras(bundletemps);
                    preintent.setClass(this, MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(preintent);
                }
                break;

            case R.id.alarmarea_setting_rl:
                if(!isAdminOrOnline()) return;
                Bundle bundle = new Bundle();
                Intent intent1 = new Intent();
                mDeviceInfo.n_gcm_count = 0;
                bundle.putLong("db_id", mDeviceInfo.DBID);
                bundle.putString("dev_uuid", mDeviceInfo.UUID);
                bundle.putString("dev_uid", mDeviceInfo.UID);
                bundle.putString("dev_nickName", mDeviceInfo.nickName);
                bundle.putString("view_acc", mDeviceInfo.viewAccount);
                bundle.putString("view_pwd", mDeviceInfo.viewPassword);
                bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
                intent1.putExtras(bundle);
                intent1.setClass(this, MyActivityMix_AlarmListInIpcActivity.class);
                startActivity(intent1);

                break;

            case R.id.ptz_change_rel:
                // isPTZOn is flipped locally before sending. The encoding is inverted: 0 is sent
                // when the new state is on, and 1 when it is off.
                isPTZOn = !isPTZOn;
                CPPPPIPCChannelManagement.getInstance().setPTZargs(mDeviceInfo.UID, isPTZOn ? 0 : 1);
                break;

            case R.id.ptz_track_rel:
                if (!isAdminOrOnline()) return;
                // The device is sent the opposite of the cached isOpenPtzTrack, 0 to turn it off
                // and 1 to turn it on. The flag itself is not changed here.
                if (isOpenPtzTrack) {
                    CPPPPIPCChannelManagement.getInstance().setPtzTrack(mDeviceInfo.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().setPtzTrack(mDeviceInfo.UID, 1);
                }
                break;

            case R.id.led_semaphore_rel:
                if (!isAdminOrOnline()) return;
                if(isOpenLedSemaphore) {
                    CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDeviceInfo.UID, 1);
                } else {
                    CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDeviceInfo.UID, 0);
                }
                break;
            case R.id.photonumber_gap_rl:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showtimedSnapGapDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;
            case R.id.photonumber_rl:
                if (!isAdminOrOnline()) return;
                showCaptureNsDialo();
                break;
            case R.id.irled_change_timedelay_ll:
                showWhiteLightTimeDelayDialog();

                break;

            case R.id.camera_checkupdate_change_rl:
                if(mDeviceInfo.online){
                    CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDeviceInfo.UID);
                }
                else{
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;

            case R.id.camera_checkreboot_change_rl:
                DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, "确定重启设备?","确定重启设备？", new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReboot(mDeviceInfo.UID);
                        ToastUtils.showShort(MyActivityMix_UbiaApplication.context,"设备重启发送");

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;
            case R.id.camera_checkreset_change_rl:
                DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, "确定设备恢复出厂  ?","确定设备恢复出厂？", new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReset(mDeviceInfo.UID);
                        ToastUtils.showShort(MyActivityMix_UbiaApplication.context,"设备恢复出厂发送");
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;

            case R.id.camera_checkpush_change_rl:
                CPPPPIPCChannelManagement.getInstance().testPush(mDeviceInfo.UID);
                ToastUtils.showShort(this, "测试推送发送");
                break;

            case R.id.hintsound_change_rl:
                if (!isAdminOrOnline()) return;
                // Toggles send the inverse of the cached field, with 1 becoming 0 and anything
                // else 1, then request the settings again. The cached field is not changed here.
                CPPPPIPCChannelManagement.getInstance().setHintSoundSwitch(mDeviceInfo.UID,mDeviceInfo.hint_sound == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;

            case R.id.recroding_time_rl:
                DialogUtil.getInstance().showTimePickRecordDialog(this, "" + getString(R.string.MyCameraStringMix_LuXiangShiZhang), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int i) {
                        // Recording lengths under 10 are raised to 10. For example, a pick of 4 is
                        // sent as 10, and 25 is sent unchanged.
                        i = i < 10 ? 10 : i;
                        CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID,i);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;

            case R.id.recodetime_settings_change_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Bundle bundle1 = new Bundle();
                Intent intent11 = new Intent();
                bundle1.putString("dev_uuid", mDeviceInfo.UUID);
                bundle1.putString("dev_uid", mDeviceInfo.UID);
                // mRecordType starts at -1, and that value is passed on if nothing has set it yet.
                bundle1.putInt("mRecordType", mRecordType);
                intent11.putExtras(bundle1);
                intent11.setClass(this, MyActivityMix_RecodeTimeListInIpcActivity.class);
                startActivity(intent11);

                break;


            case R.id.auto_get_net_iv:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                setAutoGetIp();
                break;

            case R.id.auto_wifi_off_delay_sec_rl:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showWIFIOffDelayDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;

            case R.id.calibrate_change_rl:
                if (!isAdminOrOnline()) return;
                showCalibrateDialog();
                break;

            case R.id.alert_tone_language_rl:
                if (!isAdminOrOnline()) return;
                showSwitchLanguageDialog();
                break;

            case R.id.bitAlarmSoundSwitch_change_rl:
                if (!isAdminOrOnline()) return;
                setbAlarmSoundSwitch();
                break;

            case R.id.motion_enable_iv:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if(mDeviceInfo.online){
                    setMotionEnableSwitch();
                }else{
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;
            case R.id.motiondetect_enable_change_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if(mDeviceInfo.online){
                    setMotionEnableSwitch();
                }else{
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;

            case R.id.syn_device_time_rel:
                if (!isAdminOrOnline()) return;
                showSynPhoneTimeDialog();
                break;

            case R.id.sharelogin_rl:
                showShareUserDialo();
                break;

            case R.id.pirtest_rel:
                if (!isAdminOrOnline()) return;
                CPPPPIPCChannelManagement.getInstance().setPIRTestSwitch(mDeviceInfo.UID,mDeviceInfo.pir_test == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;

            case R.id.nameswitch_rel:
                if (!isAdminOrOnline()) return;
                CPPPPIPCChannelManagement.getInstance().setNameSwitchOn(mDeviceInfo.UID,mDeviceInfo.dev_name_on == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;

            // The resolution row is deliberately inert: tapping it does nothing.
            case R.id.cameraresolution_rl:
                return;

            case R.id.timedrecord_gap_end1_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiGuanBi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int i) {
                        // The cache is written before the call because setRecordOnOff is built
                        // from mDeviceInfo. The enable flag and all four times are sent, so the
                        // three times not picked keep their cached values. The three pickers below
                        // follow the same pattern.
                        mDeviceInfo.time_time_record_end1_sec = i;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;
            case R.id.timedrecord_gap_end2_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiGuanBi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int time) {
                        mDeviceInfo.time_time_record_end2_sec = time;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;
            case R.id.timedrecord_gap_rl:
                DialogUtil.getInstance().showtimedRecordOnOffDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;

            case R.id.timedrecord_gap_st1_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiKaiQi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int time) {
                        mDeviceInfo.time_time_record_st1_sec = time;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;
            case R.id.timedrecord_gap_st2_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiKaiQi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int time) {
                        mDeviceInfo.time_time_record_st2_sec = time;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;

            case R.id.ossswitch_change_ll:
                // A cloud flag of 1 sends 0, and any other value sends 1.
                if (mDeviceInfo.getFgYunEnable() == 1) {
                    CPPPPIPCChannelManagement.getInstance().setOSSSwitch(mDeviceInfo.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().setOSSSwitch(mDeviceInfo.UID, 1);
                }
                break;

            case R.id.record_voice_rel:
                if (!isAdminOrOnline()) return;
                // Sound and sub-stream share one command, so rec_use_sub_stream is resent
                // unchanged alongside the flipped record_sound_on.
                CPPPPIPCChannelManagement.getInstance().setRecordResolution(mDeviceInfo.UID,mDeviceInfo.rec_use_sub_stream,mDeviceInfo.record_sound_on == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;
            case R.id.pir_sensitivity_rel:
                DialogUtil.getInstance().showPirDistanceSensitivityDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;
            case R.id.ip_rl:
                if ( !permision() ) {
                    return;
                }
                showIpDialo(0);
                break;
            case R.id.coverage_rel:
                if ( !isAdminOrOnline() ) {
                    return;
                }
                CPPPPIPCChannelManagement.getInstance().setSDCoverSwitch(mDeviceInfo.UID,
                        mDeviceInfo.sd_cover == 1 ?
                                0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;
            case R.id.smartlock_work_mode_rel:
                if (!isAdminOrOnline()) {
                    return;
                }
                showWorkModeDialog();
                break;
            case R.id.privacy_mode_rl:
                if (!isAdminOrOnline()) return;
                // Leaving private mode always goes through the password dialog. Entering it does
                // so only when usePrivateViewWithPassword is true for the device's P2P version.
                if (isPrivateMode) {
                    showPrivacyPwdDialog();
                } else {
                    if(UIFuntionUtil.usePrivateViewWithPassword(mDeviceInfo.getP2pVersion())){
                        showPrivacyPwdDialog();
                    }else {
                        // noIndicate is set before the commands are sent, while the progress bar
                        // is shown.
                        mProgressBar.show();
                        noIndicate = true;
                        CPPPPIPCChannelManagement.getInstance().setNewSecurityPasswordParam(mDeviceInfo.UID, "admin", "1234");
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 2);
                    }
                }
                break;
            case R.id.privacy_pwd_rl:
                if (!UIFuntionUtil.usePrivateViewWithPassword(mDeviceInfo.getP2pVersion())){
                    noIndicate = true;
                    CPPPPIPCChannelManagement.getInstance().setNewSecurityPasswordParam(mDeviceInfo.UID, "admin", "1234");
                }
                if (!super.checkisManager(mDeviceInfo)){
                    return;
                }
                showChangePrivacyPWDDialo();

                break;
            case R.id.night_pir_white_light_rel:
                if (!isAdminOrOnline()) return;
                // As with PTZ tracking, the opposite of the cached flag is sent, and
                // isOpenNightWhiteLight is left unchanged here.
                if (isOpenNightWhiteLight) {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDeviceInfo.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDeviceInfo.UID, 1);
                }
                break;
            case R.id.night_pir_sensitivity_rel:
                if (!isAdminOrOnline()) return;
                showNightPirSensitivityDialog();
                break;

            case R.id.notification_switch_rl:
                // Low-power devices keep do-not-disturb only in local preferences, keyed by UID.
                // The window is set to the whole day, 00:00 to 23:59, and the switch image shows
                // off while do-not-disturb is on.
                if (mDeviceInfo.isLowPowerDevice) {
                    isDontDisture = !isDontDisture;
                    if (isDontDisture) {
                        notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    } else {
                        notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    }
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME" + mDeviceInfo.UID, "23:59");
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME" + mDeviceInfo.UID, "00:00");
                    PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED" + mDeviceInfo.UID, isDontDisture);
                } else {
                    // For other devices the alert state is changed in four places: the cached
                    // isAlarm, the database row, the notification tag and a setNoteInfo command to
                    // the device. These must stay in step when this branch is edited.
                    DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
                    if (!mDeviceInfo.isAlarm) {
                        mDeviceInfo.isAlarm = true;
                        mDatabaseManager.updateIsHarassment(mDeviceInfo.UID, 1);
                        NotificationTagManager.getInstance().addTag(mDeviceInfo.UID);
                        notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_on);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID,253,1);
                    } else {
                        mDeviceInfo.isAlarm = false;
                        mDatabaseManager.updateIsHarassment(mDeviceInfo.UID, 0);
                        if (mDeviceInfo!=null &&!mDeviceInfo.isLowPowerDevice){
                            NotificationTagManager.getInstance().removeTag(mDeviceInfo.UID);
                        }
                        notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_off);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID,253,0);
                    }
                }
                break;
            case R.id.wechat_push_iv:
                // WeChat push can only be toggled once the account follows the public account. The
                // flag and icon change at once, without waiting for the server to answer.
                if (MainCameraFragment.isAttentionedWechat) {
                    isWechatPush = !isWechatPush;
                    RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(mDeviceInfo.UID,"push",isWechatPush ? "1" : "0");
                    if (isWechatPush) {
                        wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    } else {
                        wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    }
                } else {
                    // Which toast appears depends only on the build's brand check, not on the
                    // device.
                    if (UIFuntionUtil.isOnlyDeDian()){
                        ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingXianGuanZhuDeDianGZH), Toast.LENGTH_SHORT);
                    }else {
                        ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingXianGuanZhuSmartLock), Toast.LENGTH_SHORT);
                    }
                }
                break;

            case R.id.wifi4gonff_change_rel:
                // Only a cached 1 maps to 0. Any other value, including 0 or an unexpected 2, is
                // sent as 1.
                int tmpwifi4gonff = wifi4gonff == 1 ? 0 : 1;
                CPPPPIPCChannelManagement.getInstance().device4GManager_SwitchWifi(mDeviceInfo.UID,tmpwifi4gonff);
                break;
            case R.id.g4g_info_rel:
                // This reuses the intent local declared under the camera_details_rl case. All
                // cases share one switch scope, so it is reassigned here, not redeclared.
                intent = new Intent();
                Bundle b4g = new Bundle();
                b4g.putString("dev_uid", mDeviceInfo.UID);
                intent.putExtras(b4g);
                intent.setClass(this, MyActivityMix_Activity4g.class);
                startActivity(intent);
                break;
            // quit(false) runs before finish() so the screen's own teardown happens before it
            // closes.
            case R.id.left_ll:
                quit(false);
                finish();
                break;
            default:
                break;
        }
    }

	/*******设置PIR**********/

	private void setPIRSwitch() {
    	mProgressBar.show();
		// The opposite of isPIR is sent, but isPIR itself is not changed here.
		if (isPIR) {
			CPPPPIPCChannelManagement.getInstance()
					.SetPIRParam(dev_uid, 0);
		} else {
			CPPPPIPCChannelManagement.getInstance()
					.SetPIRParam(dev_uid, 1);
		}
	}

	/********* 侦测开关设置*********/
	private void setMotionEnableSwitch() {
		mProgressBar.show();
		// The opposite of the current state is sent and the local flag is flipped at once, without
		// waiting for the device reply. For example, isMotionEnable 0 sends 1 and sets the flag to
		// 1.
		if (isMotionEnable == 0 ) {
			CPPPPIPCChannelManagement.getInstance()
					.SetMotiondetectParam(dev_uid, mMotionDetection, 1);
			isMotionEnable =1;
		} else {
			CPPPPIPCChannelManagement.getInstance()
					.SetMotiondetectParam(dev_uid, mMotionDetection, 0);
			isMotionEnable=0;
		}
	}

	/**********设置OSD**********/

	private void setOSDSwitch() {
		mProgressBar.show();
		// Like the motion switch, the OSD flag is flipped as soon as the request is sent.
		if (isOSD) {
			CPPPPIPCChannelManagement.getInstance()
					.SetOSDItemParam(dev_uid, 0);
			isOSD=false;
		} else {
			CPPPPIPCChannelManagement.getInstance()
					.SetOSDItemParam(dev_uid, 1);
			isOSD=true;
		}
	}

	/*********设置 夏令时******/
	private void setDST(boolean isChecked) {
		if (isChecked) {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		} else {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
		this.isDST = isChecked;
	}

	/**
	 * The view is looked up on each call, and the image changes only when this layout contains it.
	 */
	private void setForceRecord(boolean isChecked) {
		ImageView imageView_force_record = (ImageView) this.findViewById(R.id.forcerecord_enable_iv);
		if (imageView_force_record != null) {
			if (isChecked) {
				imageView_force_record.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				imageView_force_record.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	private void setDSTSwitch() {
		mProgressBar.show();
        // isDST is changed only through setDST, not by sending this request.
        if (isDST) {
            CPPPPIPCChannelManagement.getInstance()
                    .SetDSTItemParam(dev_uid, 0);
		} else {
            CPPPPIPCChannelManagement.getInstance()
                    .SetDSTItemParam(dev_uid, 1);
		}
	}

	/*****获取最后一张截图*****/
	public Bitmap getlastsnap(DeviceInfo mDeviceInfo) {

		// Returns null when the SD card check fails or no snapshot file exists. The path is the
		// snapshot root, then the UID as a folder, then the UID with ".jpg": UID "ABC" gives root
		// + "ABC/ABC.jpg".
		if (isSDCardValid()) {
			String devicePath = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL
					+ mDeviceInfo.UID + "/";
			String imageFile = devicePath + "" + mDeviceInfo.UID + ".jpg";
			File  file=new File(imageFile);
			if(file.exists()){
				Bitmap bitmap = getLoacalBitmap(file.getAbsoluteFile() + "");
				return bitmap;
			}
			return null;
		} else {
			return null;
		}
	}
	/*****加载本地图片*****/
	public static Bitmap getLoacalBitmap(String url) {
		// Returns null when the file cannot be opened. BitmapFactory also returns null when the
		// data cannot be decoded.
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**********退出*************/

	private void quit(boolean isSave) {

		// isSave false with the reconnect flag set matches none of the three branches, so the
		// screen stays open and nothing is saved.
		if (isSave == false && mIsModifyAdvancedSettingAndNeedReconnect == false) {
			setResult(RESULT_CANCELED, new Intent());
			finish();
			return;
		}

		if (isSave == true && mIsModifyAdvancedSettingAndNeedReconnect == true) {
			String nickString = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();

			// user is read back from the same field it is compared with, so that part of the check
			// below is always equal.
			String user = mDeviceInfo.viewAccount;
			if (nickString.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			}
			if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			}
			// On the reconnect path the UID may be 12 to 20 characters; the plain save path below
			// requires exactly 20.
			if (uid.length() > 20 || uid.length() < 12) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			}

			// The empty branch skips the database write when nothing changed. The comparison
			// ignores case, so a change only in letter case counts as unchanged and is not stored.
			if (nickString.equalsIgnoreCase(mDeviceInfo.nickName)
					&& uid.equalsIgnoreCase(mDeviceInfo.UID)
					&& user.equalsIgnoreCase(mDeviceInfo.viewAccount)
					&& connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
			} else {
				mDeviceInfo.nickName = nickString;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = user;
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(
                        mDeviceInfo.DBID, mDeviceInfo.UID, nickString, "", "", user, connectionPWD,
                        mDeviceInfo.EventNotification,
                        mDeviceInfo.channelIndex,
                        mDeviceInfo.isPublic);
			}
			Toast.makeText(this,getText(R.string.MyCameraStringMix_ChengGongXiuGaiSheXiangJ).toString(), Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK, new Intent());
			finish();

			return;
		}

		if (isSave == true && mIsModifyAdvancedSettingAndNeedReconnect == false) {
			String nickString = camera_name_tv.getText().toString();
			String uid = camera_uid_tv.getText().toString();
			String user = mDeviceInfo.viewAccount;
			if (nickString.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
				return;
			}
			if (uid.length() == 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuBianHao);
				return;
			}
			// Exactly 20 characters here, stricter than the 12 to 20 range accepted when a
			// reconnect is pending.
			if (uid.length() != 20) {
				getHelper().showMessage(R.string.MyCameraStringMix_BianHaoBiXuShuRu20GZF);
				return;
			}
			if (connectionPWD == null || connectionPWD.length() <= 0) {
				getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMiMa);
				return;
			}
			if (nickString.equalsIgnoreCase(mDeviceInfo.nickName)
					&& uid.equalsIgnoreCase(mDeviceInfo.UID)
					&& user.equalsIgnoreCase(mDeviceInfo.viewAccount)
					&& connectionPWD.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
			} else {
				// ChangePassword is raised only on this path and only when the password differs,
				// ignoring case.
				if (!connectionPWD
						.equalsIgnoreCase(mDeviceInfo.viewPassword)) {
					mDeviceInfo.ChangePassword = true;
				}
				mDeviceInfo.nickName = nickString;
				mDeviceInfo.UID = uid;
				mDeviceInfo.viewAccount = user;
				// HS devices also carry the name on their play node, which must be renamed with
				// the record.
				if (mDeviceInfo.isHsDevice) {
					mDeviceInfo.mHs_PlayNode.setName(nickString);
				}
				mDeviceInfo.viewPassword = connectionPWD;
				DatabaseManager.getInstance().updateDeviceInfoByDBID(
                        mDeviceInfo.DBID, mDeviceInfo.UID, nickString, "", "",
                        user, connectionPWD, mDeviceInfo.EventNotification,
                        mDeviceInfo.channelIndex,
                        mDeviceInfo.isPublic);
			}
			setResult(RESULT_OK, new Intent());
			finish();

		}

	}

	private void wifiLockShow() {

		// If no entry matches currentSSID, isWifiLock keeps its earlier value. If several match,
		// the last one decides both the lock flag and the signal icon.
		for(int i = 0;i < m_wifiList.size();i++){
			AVIOCTRLDEFs.SWifiAp item = null;
			item = m_wifiList.get(i);
			// The access point's SSID arrives as bytes and is converted before comparing.
			if (currentSSID != null && currentSSID.equals(getString(item.ssid))) {
				// SecurityMode_None = 1, SecurityMode_WEP = 2,
				// SecurityMode_WPA = 3,//TKIP
				// SecurityMode_WPA1 = 4,//AES
				// SecurityMode_WPA2 = 5,//TKIP
				// SecurityMode_WPA2_AES = 6,//AES
				// SecurityMode_WPA_Auto = 7,//TKIP
				// SecurityMode_WPA1_Auto = 8,//AES
				// SecurityMode_WPA2_Auto = 9,//TKIP
				// SecurityMode_WPA2_AES_Auto = 10,//AES
				if(item.enctype>=2 && item.enctype<=10){
					isWifiLock = true;
				}
				else{
					isWifiLock = false;
				}
				// This label is only logged and is never shown on screen.
				String ss = "Unknown";
				if (item.enctype == 0)
					ss = "Open";
				else if (item.enctype == 1)
					ss = "None";
				else if (item.enctype == 2)
					ss = "WEP";
				else if (item.enctype == 6)
					ss = "WPA2 AES";
				else if (item.enctype == 5)
					ss = "WPA2 TKIP";
				else if (item.enctype == 4)
					ss = "WPA AES";
				else if (item.enctype == 3)
					ss = "WPA TKIP";
				else if (item.enctype == 7)
					ss = "WPA PSK TKIP";
				else if (item.enctype == 8)
					ss = "WPA PSK AES";
				else if (item.enctype == 9)
					ss = "WPA2 PSK TKIP";
				else if (item.enctype == 10)
					ss = "WPA2 PSK AES";

				System.out.println("wifi加密方式: " + ss);
				wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(item.signal));

			}
		}
		if (isWifiLock){
			wifi_lock_iv.setVisibility(View.VISIBLE);
		} else {
			wifi_lock_iv.setVisibility(View.GONE);
		}
	}

	//update private mode
	private void setPrivacyImg(boolean isUpdate){
		// The progress bar is dismissed first, since this runs when a privacy result arrives.
		if(mProgressBar != null){
			mProgressBar.dismiss();
		}
		if(isUpdate){
			privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			isPrivateMode = true;
		}else{
			privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			isPrivateMode = false;
		}
	}

	//set private password callback
	public void setPrivacyPwdCallback() {
		// This replaces the callback held by the manager. Each result is posted to handler as a
		// message code instead of touching views here.
		LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {
			@Override
			public void charmPassword(String did, boolean isChecked) {
				if (isChecked){
					isCheckPwdSuccess = true;
					handler.sendEmptyMessage(990);
				} else {
					isCheckPwdSuccess = false;
					handler.sendEmptyMessage(1119);
				}
			}
			@Override
			public void checkPrivateModePassword(String privateid, int checkRef, boolean Success) {
				// The typed password is cleared whatever the outcome. Only checkRef 0 or 2
				// together with Success counts as a pass, and that checkRef is also stored in
				// privacyMode and sent as msg.obj.
				inputPassword = "";
				if (checkRef == 0 && Success) {
					isCheckPwdSuccess = true;
					isPrivateMode = false;
					handler.sendEmptyMessage(990);
					Message msg = handler.obtainMessage(1115);
					msg.obj = checkRef;
					privacyMode = checkRef;
					handler.sendMessage(msg);
				}else if(checkRef == 2 && Success){
					isCheckPwdSuccess = true;
					isPrivateMode = true;
					handler.sendEmptyMessage(991);
					Message msg = handler.obtainMessage(1115);
					msg.obj = checkRef;
					privacyMode = checkRef;
					handler.sendMessage(msg);
				}else {
					isCheckPwdSuccess = false;
					handler.sendEmptyMessage(1111);
				}
			}

			@Override
			public void resetPrivateModePassword(String did, boolean isChecked) {
				if (isChecked){
					handler.sendEmptyMessage(998);
				}else{
					handler.sendEmptyMessage(997);
				}
			}

			@Override
			public void CallBack_SetNewSecurityPassword(String did, boolean isChecked) {
				if (isChecked){
					handler.sendEmptyMessage(998);
				}else{
					handler.sendEmptyMessage(997);
				}
			}
		});
	}

	private void configurationWifi(String ssid){
		txtWiFiSSID.setText(ssid);
		txtWiFiSSID.setTypeface(null, Typeface.BOLD);
	}

	private void setIR(int value)
	{
		if (value == 2) {
			ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
		} else if (value == 1) {
			ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
		} else if (value == 0) {
			ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		}
		// The labels set above are overwritten here. Devices with white light get a different set
		// of labels and show the IR row only when isKeeperplus is true, while other devices always
		// show it. Values outside 0 to 2 leave the text unchanged.
		if(mDeviceInfo.getFgSupportWhiteLight()==1){
			if(UIFuntionUtil.isKeeperplus()){
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.ir_change_rl);
				if (layout != null) {
					layout.setVisibility(View.VISIBLE);
				}
			}
			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			}

		}else{
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.ir_change_rl);
			if (layout != null) {
				layout.setVisibility(View.VISIBLE);
			}

			if (value == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			} else if (value == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			} else if (value == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}

		}

	}
	/*****设置红外灯*****/
	private void setIRLed(int value)
	{
		if (value == 0) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		} else if (value == 1) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		} else if (value == 2) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		}

		// Value 3 is handled in addition to 0 to 2; any other value leaves the text as it was.
		if(value==3){
			irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));

		}

	}
	/*******设置PIR*********/
	private void setPIR(boolean is) {
		if(is){
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			pir_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}
	/*******报警声音*********/
	private void setbAlarmSoundSwitch(boolean isOn){
		if(isOn){
			bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/*******设置 移动侦测 开关 以及 设置入口 的显示******/
	private void setMotion_enable(boolean isOn) {
		// Low-power devices and those with cfg_tp_detect 1 keep the switch image and the settings
		// row untouched.
		if (mDeviceInfo.isLowPowerDevice == true || mDeviceInfo.cfg_tp_detect == 1) {
			//doNothing;
		} else {
			if(isOn){
				motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				// The settings row is shown only while detection is on.
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
				layout.setVisibility(View.VISIBLE);
			}else{

				motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);

				RelativeLayout layout = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
				layout.setVisibility(View.GONE);
			}
		}
	}

	/*******设置 浮动时间戳 开关******/
	private void setOSD(boolean isOn) {
		if(isOn){
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	private static String getString(byte[] arrays) {
		return StringUtils.getStringFromByte(arrays);
	}

	//初始化wifi ssid
	private void initWiFiSSID(){
		// A bold-italic placeholder is shown until configurationWifi sets the real SSID in plain
		// bold.
		txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_HuoQuZhong));
		txtWiFiSSID.setTypeface(null, Typeface.BOLD_ITALIC);
	}

	/**
	 * result 0 means armed: the switch image is on and mProtectionIsAlarm is true. Result 1 turns
	 * the image off. Any other value only clears the flag. A sound plays only when play,
	 * isProtectionCanChange and soundArmVoice are all true.
	 */
	private void setProtection(int result, boolean play) {
		mProtectionIsAlarm = (result == 0);
		if (result == 1) {
			protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_off);
			if  (play && isProtectionCanChange && UIFuntionUtil.soundArmVoice())
			{
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}
		} else if (result == 0){
			protection_enable_iv.setImageResource(R.drawable.image_findmycamera_wise_home_switch_on);
			if  (play && isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
				alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());
				alarmAudio.setLooping(false);
				alarmAudio.start();
			}
		}
	}

	private void showProtectionDialo(){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View dialogLayout=mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose,null);
		mAlertDialog.setView(dialogLayout);
		TextView item_title_tv = (TextView) dialogLayout.findViewById(R.id.setting_title_tv);
		TextView item_options01_tv = (TextView) dialogLayout.findViewById(R.id.options01_tv);
		TextView item_options02_tv = (TextView) dialogLayout.findViewById(R.id.options02_tv);
		item_title_tv.setText(getString(R.string.MyCameraStringMix_FangQuGuanLi));
		item_options01_tv.setText(getString(R.string.MyCameraStringMix_BuFangSheZhiCheFang));
		item_options01_tv.setVisibility(View.VISIBLE);
		item_options02_tv.setText(getString(R.string.MyCameraStringMix_BuFangSheZhiBuFang));
		item_options02_tv.setVisibility(View.VISIBLE);
		// The option matching the opposite of the current state is highlighted. Option 01 sends 4
		// and option 02 sends 3.
		if(! mProtectionIsAlarm) {
			item_options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if (mProtectionIsAlarm){
			item_options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		item_options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeProtection(4);
				mAlertDialog.dismiss();
			}
		});
		item_options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeProtection(3);
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}

	/*设置防区开关*/
	private void sendChangeProtection(int result) {
		LogHelper.v("main" , "设置 防区 = " +result );
		if (mProgressBar != null && mProgressBar.isShowing()) {
			mProgressBar.show();
		}
		// result fills the first field of the edit-info struct, and every other field is 0.
		CPPPPIPCChannelManagement.getInstance().Write433Data(dev_uid, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(result, 0,0,0, Packet
				.intToByteArray_Little(0)),
				16);
	}

    /**
     * Flip codes are 0 normal, 1 vertical, 2 horizontal and 3 both. Any other value leaves the
     * previous text showing.
     */
    private void setFilp(int mSuperImposed) {
        if (mSuperImposed == 0) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        } else if (mSuperImposed == 2) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        } else if (mSuperImposed == 1) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        } else if (mSuperImposed == 3) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        }
    }
    /**
     * The options are listed as normal, horizontal, vertical, both, but the codes run 0, 2, 1, 3.
     * Option 2 maps to code 2 and option 3 maps to code 1, so keep the highlight checks and the
     * click handlers in step.
     */
    private void showFilpDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);
        TextView option4_tv = dlg_view.findViewById(R.id.options04_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan));
        option1_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        option3_tv.setVisibility(View.VISIBLE);
        option4_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        option4_tv.setVisibility(View.VISIBLE);

        // Only the option matching the current code is tinted. If the code is -1, no option is
        // tinted.
        if(mVideoFlip==0){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mVideoFlip==2){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mVideoFlip==1){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mVideoFlip==3){
            option4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(0);
                mAlertDialog.dismiss();
            }
        });

        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Horizontal is code 2, not 1, even though it is the second option.
                sendChangeFilp(2);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(1);
                mAlertDialog.dismiss();
            }
        });
        option4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(3);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }


    /**
     * Sends a new flip code to the device. mVideoFlip is not updated here.
     */
    private void sendChangeFilp(int filp) {

        // Nothing is sent before the current value is known, or when the choice equals it. The
        // dialog still closes in both cases.
        if(mVideoFlip==-1||mVideoFlip==filp){
            return;
        }

        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.show();
        }
        CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDeviceInfo.UID, filp);
    }

    /**
     * Environment codes run 0 to 3 in option order. Unknown codes leave the text unchanged.
     */
    private void setEnvironment(int mEnvironment) {
        if (mEnvironment == 0) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        } else if (mEnvironment == 1) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        } else if (mEnvironment == 2) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        } else if (mEnvironment == 3) {
            environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
        }
    }
    private void showEnviromentDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);
        TextView option4_tv = dlg_view.findViewById(R.id.options04_tv);

        // The title is the mode name and the choose label joined by a space.
        title_tv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        option1_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        option3_tv.setVisibility(View.VISIBLE);
        option4_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));


        if(mEnvMode==0){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mEnvMode==1){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mEnvMode==2){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mEnvMode==3){
            option4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment(0);
                mAlertDialog.dismiss();
            }
        });
        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment( 1);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment( 2);
                mAlertDialog.dismiss();
            }
        });
        option4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeEnvironment( 3);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    /**
     * Same guard as the flip setting: no send while the value is unknown (-1) or unchanged.
     */
    private void sendChangeEnvironment(int mEnvironment) {

        if(mEnvMode==-1||mEnvMode==mEnvironment){
            return;
        }

        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.show();
        }
        CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDeviceInfo.UID, mEnvironment);
    }



    /**
     * Only mode 1 reveals the record-time settings row. Modes 0 and 2 hide it, and other values
     * change nothing.
     */
    private void setRecordmode(int mDeviceInRecordValue) {
        if (mDeviceInRecordValue == 0) {
            record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        } else if (mDeviceInRecordValue == 1) {
            recodetime_settings_change_rl.setVisibility(View.VISIBLE);
            record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        }  else if (mDeviceInRecordValue == 2) {
            record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike the other dialogs, these options skip the unknown/unchanged guard. They always
     * rewrite and send recordtime if it exists.
     */
    private void showRecordDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));

        // isWTWOnly builds use a longer label for the "off" option. The code it sends is the same
        // either way.
        if(UIFuntionUtil.isWTWOnly()){
            option1_tv.setText(getString(R.string.MyCameraStringMix_GuanBiLuXiang));
        }else{
            option1_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
        }

        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        option3_tv.setVisibility(View.VISIBLE);

        if(mRecordType==0){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==1){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mRecordType==2){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If recordtime is null, nothing is sent and the dialog just closes. Otherwise the
                // array must hold at least 64 bytes for the send length.
                if(recordtime!=null){
                    // Bytes 0 to 3 hold the mode word as a little-endian int. Choosing "off"
                    // writes 0 there and leaves every other byte as it was.
                    System.arraycopy(Packet.intToByteArray_Little(0),0,recordtime,0,4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64);
                }
                mAlertDialog.dismiss();
            }
        });
        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(recordtime!=null){
                    // The all-day option writes 7 into bytes 0 to 3. That differs from the 1 that
                    // setRecordmode and the highlight use for the same option.
                    System.arraycopy(Packet.intToByteArray_Little(7),0,recordtime,0,4);
                    // On isKeeperplus builds, bytes 4 to 51 are set to 0xff: 48 bytes starting at
                    // offset 4. The "off" option does not touch these bytes.
                    if(UIFuntionUtil.isKeeperplus()){
                        byte[] appUse = new byte[48];
                        Arrays.fill(appUse, (byte) 0xff);
                        System.arraycopy(appUse,0,recordtime,4,48);
                    }
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64);
                }
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(recordtime!=null){
                    // The alarm option writes 3 into bytes 0 to 3, while the highlight checks
                    // mRecordType == 2.
                    System.arraycopy(Packet.intToByteArray_Little(3),0,recordtime,0,4);
                    if(UIFuntionUtil.isKeeperplus()){
                        byte[] appUse = new byte[48];
                        Arrays.fill(appUse, (byte) 0xff);
                        System.arraycopy(appUse,0,recordtime,4,48);
                    }

                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime,64);
                }
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }
    /**
     * Writes the record value into bytes 52 to 55 (13 * 4 = 52), just after the 48-byte block at 4
     * to 51. It then sends the whole 64-byte block.
     */
    private void sendChangeRecord(int mDeviceInRecordValue) {

        // No send while the type is unknown (-1) or unchanged. Past this guard, recordtime must be
        // non-null.
        if(mRecordType==-1||mRecordType==mDeviceInRecordValue){
            return;
        }

        if (mProgressBar != null && mProgressBar.isShowing())
            mProgressBar.show();
        System.arraycopy((Packet.intToByteArray_Little(mDeviceInRecordValue)), 0, recordtime, 13 * 4, 4);
        CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDeviceInfo.UID, recordtime, 64);
    }


    /**
     * Scene mode dialog. The labels depend on white-light support, but the codes stay the same:
     * option 1 is 2, option 2 is 1, option 3 is 0.
     */
    private void showIRDialo() {
        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));

        // The device reports white-light support as the int 1. Any other value shows the
        // day/night/auto labels.
        if(mDeviceInfo.getFgSupportWhiteLight()==1){
            //fgSupportWhiteLight 支持白光

            option1_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            option1_tv.setVisibility(View.VISIBLE);
            option2_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            option2_tv.setVisibility(View.VISIBLE);
            option3_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            option3_tv.setVisibility(View.VISIBLE);

        }else{

            option1_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            option1_tv.setVisibility(View.VISIBLE);
            option2_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            option2_tv.setVisibility(View.VISIBLE);
            option3_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
            option3_tv.setVisibility(View.VISIBLE);

        }

        // The codes run in reverse of the option order, so option 1 is highlighted for code 2.
        if(mIRType==2){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==1){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mIRType==0){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeIR( 2);
                mAlertDialog.dismiss();
            }
        });
        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeIR( 1);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeIR(0);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }
    /**
     * Lock delay choice of 3, 5, 7 or 9. The number of seconds is sent as is.
     */
    public void showLockTimeDialog() {

        final android.app.AlertDialog mAlertDialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View dlg_view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(dlg_view);

        TextView title_tv = dlg_view.findViewById(R.id.setting_title_tv);
        TextView option1_tv = dlg_view.findViewById(R.id.options01_tv);
        TextView option2_tv = dlg_view.findViewById(R.id.options02_tv);
        TextView option3_tv = dlg_view.findViewById(R.id.options03_tv);
        TextView option4_tv = dlg_view.findViewById(R.id.options04_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_ShangSuoShiJian));
        option1_tv.setText(getString(R.string.MyCameraStringMix_Miao3));
        option1_tv.setVisibility(View.VISIBLE);
        option2_tv.setText(getString(R.string.MyCameraStringMix_Miao5));
        option2_tv.setVisibility(View.VISIBLE);
        option3_tv.setText(getString(R.string.MyCameraStringMix_Miao7));
        option3_tv.setVisibility(View.VISIBLE);
        option4_tv.setText(getString(R.string.MyCameraStringMix_Miao9));
        option4_tv.setVisibility(View.VISIBLE);

        // The highlight compares the stored seconds directly, not an option index.
        if(mLockTime==3){
            option1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mLockTime==5){
            option2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mLockTime==7){
            option3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mLockTime==9){
            option4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local value is updated before the send, without waiting for the device. A
                // failed send still leaves the new value highlighted the next time the dialog
                // opens.
                mLockTime = 3 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 3);
                mAlertDialog.dismiss();
            }
        });

        option2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockTime = 5 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 5);
                mAlertDialog.dismiss();
            }
        });
        option3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockTime = 7 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 7);
                mAlertDialog.dismiss();
            }
        });
        option4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockTime = 9 ;
                CPPPPIPCChannelManagement.getInstance().setDorrbellDelayCloseTime(mDeviceInfo.UID , 9);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    /**
     * Lists the three work modes as 0, 1 and 2 in option order. While battery_work_mode is -1, no
     * option is highlighted.
     */
    public void showWorkModeDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        // All choice dialogs share this layout. Each used row is made visible explicitly, and rows
        // not touched here keep the layout's own visibility.
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_PuTong));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_GaoHaoDianMoShi));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_ShenDianMoShi));
        options03_tv.setVisibility(View.VISIBLE);

        if(battery_work_mode == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(battery_work_mode == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(battery_work_mode == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is stored before the command is sent, and no progress bar is shown. The
                // next opening of the dialog highlights this choice whatever the device replies.
                battery_work_mode = 0;
                CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDeviceInfo.UID,0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                battery_work_mode = 1;
                CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDeviceInfo.UID,1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                battery_work_mode = 2;
                CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDeviceInfo.UID,2);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Offers IR LED modes 0..2. A tap sends the mode through sendChangeIRLed and closes the
     * dialog.
     */
    private void showIRLedDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        options03_tv.setVisibility(View.VISIBLE);

        if(mIRLedType == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mIRLedType == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mIRLedType == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(2);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private void sendChangeIR(int arg2) {
        // -1 means no current value has been received yet. Until one arrives, or when the choice
        // equals the current value, nothing is sent and no progress bar is shown. mIRType is not
        // changed here.
        if(mIRType != -1 && mIRType != arg2){
            if(mProgressBar != null && !mProgressBar.isShowing()){
                mProgressBar.show();
            }

            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDeviceInfo.UID ,arg2);
        }
    }

    private void sendChangeIRLed(int arg2) {
        // Same rule as sendChangeIR: nothing is sent while mIRLedType is -1 or unchanged, and the
        // field is not updated here.
        if(mIRLedType != -1 && mIRLedType != arg2){
            if(mProgressBar != null && !mProgressBar.isShowing()){
                mProgressBar.show();
            }

            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDeviceInfo.UID ,arg2);
        }
    }

    /**
     * Only updates the label for modes 0..3 and does not store mAlarmmode; other values leave the
     * label as it was.
     */
    private void setAlarmmode(int arg2) {
        if(arg2 == 0){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        }
        else if(arg2 == 1){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        }
        else if(arg2 == 2){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        }
        else if(arg2 == 3){
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        }
    }

    /**
     * Offers alarm modes 0..3 in option order. The highlight follows mAlarmmode, which is not set
     * in this file.
     */
    private void showAlarmDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) view.findViewById(R.id.options04_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        options03_tv.setVisibility(View.VISIBLE);

        options04_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        options04_tv.setVisibility(View.VISIBLE);

        if(mAlarmmode == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mAlarmmode == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mAlarmmode == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mAlarmmode == 3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(2);
                mAlertDialog.dismiss();
            }
        });

        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeAlarm(3);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    /**
     * There is no comparison with mAlarmmode, so picking the already highlighted mode sends it
     * again and shows the progress bar.
     */
    private void sendChangeAlarm(int arg2) {
        if(mProgressBar != null && !mProgressBar.isShowing()){
            mProgressBar.show();
        }
        CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDeviceInfo.UID ,arg2);
    }

    /**
     * Maps sensitivity 0..4 to its label and records it as mMotionDetection, which the dialog uses
     * for highlighting.
     */
    private void setMotionsensitivity(int arg2) {
        if(arg2 == 0){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
            mMotionDetection = 0;
        }
        else if(arg2 == 1){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
            mMotionDetection = 1;
        }
        else if(arg2 == 2){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
            mMotionDetection = 2;
        }
        else if(arg2 == 3){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
            mMotionDetection = 3;
        }
        else if(arg2 == 4){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
            mMotionDetection = 4;
        }

        // The enable state is re-applied after every call, including values outside 0..4. Those
        // values leave the label and mMotionDetection unchanged.
        setMotion_enable(isMotionEnable == 1 ? true : false);
    }

    /**
     * Offers sensitivity levels 0..4. The highlight follows mMotionDetection, which is -1 until
     * setMotionsensitivity records a level.
     */
    private void showMotionsensitivityDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) view.findViewById(R.id.options05_tv);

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

        if(mMotionDetection == 0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        else if(mMotionDetection == 4){
            options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(1);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(2);
                mAlertDialog.dismiss();
            }
        });

        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(3);
                mAlertDialog.dismiss();
            }
        });

        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(4);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    private void sendChangeMotionsensitivity(int arg2) {
        // There is no -1 guard, so a choice is sent even before the device reported a value. The
        // current isMotionEnable is sent with it, and mMotionDetection is not updated here.
        if(mMotionDetection != arg2){
            if(mProgressBar != null && !mProgressBar.isShowing()){
                mProgressBar.show();
            }

            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDeviceInfo.UID ,arg2,isMotionEnable);
        }
    }

    private void showTimeZoneDialo() {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("dev_uuid",mDeviceInfo.UUID);
        b.putString("dev_uid",mDeviceInfo.UID);
        // Passes the current timezone index, which is -1 while it is still unknown.
        b.putInt("TimezoneIndex", mTimeZoneType);
        i.putExtras(b);
        i.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
        this.startActivityForResult(i, 0);
    }

    private void formatSDCard() {
        DialogUtil.getInstance().showDelDialog(this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX),new DialogUtil.Dialogcallback() {
            @Override
            public void dissmiss() {

            }

            @Override
            public void commit() {
                // This command uses the dev_uid field, while the other device commands use
                // mDeviceInfo.UID.
                CPPPPIPCChannelManagement.getInstance().FormatSD(
                        dev_uid);
            }

            @Override
            public void cancel() {

            }
        });

    }

    private void RemoveCamera() {
        DialogUtil.getInstance().showDelDialog(this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouYiChuSheXiangJ), new DialogUtil.Dialogcallback() {
            @Override
            public void dissmiss() {

            }

            @Override
            public void commit() {
                doDeleteMyDevice();
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void showPtzCheckSelfDialog(){
        DialogUtil.getInstance().showDelDialog(this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouYunTaiZiJian), new DialogUtil.Dialogcallback() {
            @Override
            public void dissmiss() {

            }

            @Override
            public void commit() {
                CPPPPIPCChannelManagement.getInstance().ptzCheckSelf(mDeviceInfo.UID);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Deletes a device's snapshot files, its snapshot and device rows, and its entry in the camera
     * list, then closes the screen. Execution continues after finish(), so callers may still issue
     * network work afterwards.
     */
    public void delLocalDevice(DeviceInfo deviceInfo,DatabaseManager dm)
    {
        SQLiteDatabase db = dm.getReadableDatabase();

        String[] mSnapshotColumns = new String[4];

            mSnapshotColumns[0] = "_id";
            mSnapshotColumns[1] = "dev_uid";
            mSnapshotColumns[2] = "file_path";
            mSnapshotColumns[3] = "time";


        String where = "dev_uid = ?";
        // The key is trimmed and upper-cased, so a row matches only if its dev_uid was stored in
        // that form.
        String[] whereArgs = new String[]{deviceInfo.UID.trim().toUpperCase()};
        // Only the first four snapshot rows, by ascending _id, have their files deleted from
        // storage. All snapshot rows for the UID are dropped from the database below, so with six
        // snapshots four files go and all six rows go.
        Cursor c = db.query("snapshot", mSnapshotColumns, where, whereArgs, null, null, "_id LIMIT "+4);
        // remove the snapshot files of this device from storage
        while(c.moveToNext())
        {
            String path = c.getString(2);
            File file = new File(path);
            if(file.exists())
                file.delete();
        }
        MainCameraFragment.getInstance().removeDeviceByUID(deviceInfo.UID.toUpperCase());
        dm.removeSnapshotByUID(deviceInfo.UID.toUpperCase());
        dm.removeDeviceByUID(deviceInfo.UID.toUpperCase());
        c.close();
        db.close();
        if(isLiveViewFinish){
            setResult(3);
        }

        //现在是本地数据库删除

        Long db_id = DatabaseManager.getInstance().removeDeviceByUID(dev_uid.trim().toUpperCase());
        MainCameraFragment.getInstance().removeDeviceByUID(dev_uid.trim().toUpperCase());
        LogHelper.d("removeDeviceByUID", dev_uid.trim().toUpperCase() +"   removeDeviceByUID num:" + db_id);
        if(db_id > 0){
            MainCameraFragment.DeviceList.remove(mDeviceInfo);
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("db_id", db_id);
        mIntent.putExtra("uid", dev_uid.trim().toUpperCase());
        // This setResult call replaces any code set earlier, so the caller always receives 1114
        // with db_id and uid as extras.
        this.setResult(1114, mIntent);
        this.finish();
    }

    private void doDeleteMyDevice() {
        // mDeviceInfo.UID is overwritten with the converted value, and both the local and the
        // server deletion then use it.
        String dev_uid = StringUtils.getStringFromByte(mDeviceInfo.UID.getBytes());
        mDeviceInfo.UID = dev_uid;
        final DatabaseManager dm = DatabaseManager.getInstance();

        // Both branches delete locally. Only a logged-in user also triggers the server-side
        // deletion.
        if(!MainCameraFragment.loginUserUI()){
            delLocalDevice(mDeviceInfo,dm);
        }
        else {
            delLocalDevice(mDeviceInfo,dm);
            RetrofitRxJavaNetWorkUtils.getInstance().delDevice(mDeviceInfo.UID);
        }
    }

	/**
	 * Builds the Wi-Fi dialog from m_wifiList. The list must be filled before this is called,
	 * because the SSID array is built once, when the dialog opens.
	 */
	private void showWifiDialog(  ) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
		mAlertDialog.setView(wifiView);


		final Spinner spinWiFiSSID 	                = (Spinner) 		    wifiView.findViewById(R.id.spinWiFiSSID  );
		TextView txtWiFiSignal 	            = (TextView) 		wifiView.findViewById(R.id.txtWiFiSignal  );
		final TextView txtWiFiSecurity 	            = (TextView) 		wifiView.findViewById(R.id.txtWiFiSecurity  );
		wifi_new_pwd_et = (EditTextDrawable) wifiView.findViewById(R.id.edtWiFiPassword);

		PasswordUnSeeUtil mPasswordUnSeeUtil = new PasswordUnSeeUtil(this,wifi_new_pwd_et);
		mPasswordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		TextView name_change_ok = (TextView) wifiView.findViewById(R.id.name_change_ok );
		TextView name_change_cancel = (TextView) wifiView.findViewById(R.id.name_change_cancel );

		// Each spinner position is the same index in m_wifiList, so a position from the spinner
		// can be used to read m_wifiList directly.
		final String[] mWiFiSSID_list = new String[m_wifiList.size()];
		for(int i=0;i<m_wifiList.size();++i){
			mWiFiSSID_list[i] = getString( m_wifiList.get(i).ssid);
		}

		// With no scanned networks, the spinner and OK button are disabled, so the handlers that
		// index m_wifiList cannot fire.
		if( m_wifiList.size() == 0 ){
			spinWiFiSSID.setEnabled(false);
			name_change_ok.setEnabled(false);
		}


		//0x00=开放 1=无密码 2=WEP 3=WPA-TKIP 4=WPA-AES 5=WPA2-TKIP 6=WPA2-AES
		//7=WPA-PSK-TKIP 8=WPA-PSK-AES  9=WPA2-PSK-TKIP  10=WPA2-PSK-AES
		ArrayAdapter<String> array_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mWiFiSSID_list );
		//第四步：为适配器设置下拉列表下拉时的菜单样式。
		array_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//第五步：将适配器添加到下拉列表上
		spinWiFiSSID.setAdapter(array_adapter);

		//通过setOnItemSelectedListener()方法监听选择的内容
		spinWiFiSSID.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(arg2);
				wifiAp = ap;

				// Maps the enctype codes listed above to labels. Any value outside 0 to 10 shows
				// "Unknown".
				String str = ap.enctype == 0 ? "Open" : (ap.enctype == 1 ? "None" :
						(ap.enctype == 2 ? "WEP" : (ap.enctype == 6 ? "WPA2 AES" :
								(ap.enctype == 5 ? "WPA2 TKIP" : (ap.enctype == 4 ? "WPA AES" : (
										ap.enctype == 3 ? "WPA TKIP" : (ap.enctype == 7 ? "WPA PSK TKIP" : (
												ap.enctype == 8 ? "WPA PSK AES" : (ap.enctype == 9 ? "WPA2 PSK TKIP" : (
														ap.enctype == 10 ? "WPA2 PSK AES" : "Unknown"))))))))));

				txtWiFiSecurity.setText(str);
				txtWiFiSignal.setText(ap.signal + " %");

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		float density = getResources().getDisplayMetrics().density;
		name_change_ok.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String password = wifi_new_pwd_et.getText().toString();
				// Types 2 to 10 need a password of at least 8 characters. Types 0 and 1 skip the
				// check, and so does any type outside 0 to 10, which the label shows as "Unknown".
				if( wifiAp.enctype >= 2 && wifiAp.enctype <= 10 ) {
					if ( password.length() <= 0) {
						showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
						return;
					}
					if ( password.length() < 8) {
						showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
						return;
					}
				}

				// The network to send is read again from the spinner's current position instead of
				// from wifiAp. Both come from the same list.
				AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(spinWiFiSSID.getSelectedItemPosition());
				String tmp_ssid = MyActivityMix_DeviceIpcSettingActivity.this.getString(ap.ssid);
				tmp_ssid = StringUtils.tirmString( tmp_ssid );

				LogHelper.v("test", " new String(var3.ssid) = " + tmp_ssid);
				CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDeviceInfo.UID, tmp_ssid, password, ap.mode, ap.enctype);
				// Message 222 is queued 500 ms after the request and message 1112 (arg1 = 2) at 1
				// s, so 222 is always handled first.
				MyActivityMix_DeviceIpcSettingActivity.this.handler.sendEmptyMessageDelayed(222, 500);
				Message msg_reset = new Message();
				msg_reset.what = 1112;
				msg_reset.arg1 = 2;
				MyActivityMix_DeviceIpcSettingActivity.this.handler.sendMessageDelayed(msg_reset,1*1000);
				mAlertDialog.dismiss();
			}
		});

		name_change_cancel.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
	}



	private void initSpeakVolume() {
		if( mProgressBar != null && mProgressBar.isShowing()  ) {
			mProgressBar.show();
		}
		// The reply arrives asynchronously through the bridge callback, not as a return value.
		CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL( dev_uid );
	}

	public void showNightPirSensitivityDialog() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
		mAlertDialog.setView(wifiView);

		TextView setting_title_tv = (TextView) wifiView.findViewById(R.id.setting_title_tv);
		TextView voice_tv = (TextView) wifiView.findViewById(R.id.voice_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));
		voice_tv.setVisibility(View.GONE);
		LinearLayout ll = (LinearLayout) wifiView.findViewById(R.id.ll);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
		layoutParams.topMargin = 0;
		final TextView value_tv = (TextView) wifiView.findViewById(R.id.value_tv);
		value_tv.setVisibility(View.VISIBLE);
		final SeekBar seekBarspeak = (SeekBar) wifiView.findViewById(R.id.seekBarspeak);
		// Sensitivity range is 0 to 255. The stored value seeds both the label and the bar before
		// the dialog opens.
		seekBarspeak.setMax(255);
		pir_sensitivity_tv.setText(mPIRSensitivityValue+"");
		value_tv.setText(mPIRSensitivityValue + "");
		seekBarspeak.setProgress(mPIRSensitivityValue);

		ImageView mic_div = (ImageView) wifiView.findViewById(R.id.mic_div);
		TextView mic_voice = (TextView) wifiView.findViewById(R.id.mic_voice);
		LinearLayout mic_ll = (LinearLayout) wifiView.findViewById(R.id.mic_ll);
		mic_div.setVisibility(View.GONE);
		mic_voice.setVisibility(View.GONE);
		mic_ll.setVisibility(View.GONE);
		View divider_line = wifiView.findViewById(R.id.divider_line);
		divider_line.setVisibility(View.GONE);

		TextView name_change_ok = (TextView) wifiView.findViewById(R.id.voice_change_ok);

		name_change_ok.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});

		seekBarspeak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// The setting is sent only when the drag ends, so sliding the bar does not send
				// one request per step. onProgressChanged only updates the label.
				CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, arg0.getProgress());
				value_tv.setText(arg0.getProgress() + "");
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
										  boolean arg2) {
				value_tv.setText(arg0.getProgress() + "");

			}
		});

		mAlertDialog.show();
	}

	public void showPirDistanceSensitivityDialog() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mAlertDialog.setView(wifiView);

		TextView setting_title_tv = (TextView) wifiView.findViewById(R.id.setting_title_tv);
		final TextView options01_tv = (TextView) wifiView.findViewById(R.id.options01_tv);
		final TextView options02_tv = (TextView) wifiView.findViewById(R.id.options02_tv);
		final TextView options03_tv = (TextView) wifiView.findViewById(R.id.options03_tv);

		setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));

		options01_tv.setText(getString(R.string.MyCameraStringMix_Gao));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
		options02_tv.setVisibility(View.VISIBLE);

		options03_tv.setText(getString(R.string.MyCameraStringMix_Di));
		options03_tv.setVisibility(View.VISIBLE);

		// Hunting devices are judged by distance bands: below 70 is option 3, below 160 is option
		// 2, below 255 is option 1, and 255 or more highlights nothing. The values sent below (50,
		// 140, 200) each fall inside their own band, so a reopened dialog highlights the last
		// choice.
		if (UIFuntionUtil.isOnlyHunting()){
			if( mDeviceInfo.dlj_pir_dist_val < 70 ){
				options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}else if( mDeviceInfo.dlj_pir_dist_val < 160 ){
				options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}else if( mDeviceInfo.dlj_pir_dist_val < 255 ){
				options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}
		}else {
			// Other devices must match 20, 40 or 120 exactly. Any other stored value leaves every
			// option unhighlighted.
			switch (mPIRSensitivityValue) {
				case 20:
					options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
					break;
				case 40:
					options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
					break;
				case 120:
					options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
					break;
			}
		}


		options01_tv.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UIFuntionUtil.isOnlyHunting()){
					CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID, 50);
				}else {
					CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, 20);
				}
				mAlertDialog.dismiss();
			}
		});

		options02_tv.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UIFuntionUtil.isOnlyHunting()){
					CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID, 140);
				}else {
					CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID, 40);
				}
				mAlertDialog.dismiss();
			}
		});

		options03_tv.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (UIFuntionUtil.isOnlyHunting()){
					CPPPPIPCChannelManagement.getInstance().setDLJPIRdistance(mDeviceInfo.UID,   200);
				}else {
					CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDeviceInfo.UID,   120);
				}
				mAlertDialog.dismiss();
			}
		});

		mAlertDialog.show();
	}



	private void showVoiceDialo() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View wifiView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
		mAlertDialog.setView(wifiView);


		TextView setting_title_tv = (TextView) wifiView.findViewById(R.id.setting_title_tv);
		setting_title_tv.setText(MyActivityMix_DeviceIpcSettingActivity.this.getString(R.string.MyCameraStringMix_SheXiangJiShengYinSheZ ));
		
		final SeekBar seekBarspeak = (SeekBar) wifiView.findViewById(R.id.seekBarspeak);

		seekBarspeak.setMax(255);
		seekBarspeak.setProgress(spvalue);

		SeekBar seekBarmic = (SeekBar) wifiView.findViewById(R.id.seekBarmic);


		ImageView mic_div = (ImageView) wifiView.findViewById(R.id.mic_div);
		TextView mic_voice = (TextView) wifiView.findViewById(R.id.mic_voice);
		LinearLayout mic_ll = (LinearLayout) wifiView.findViewById(R.id.mic_ll);

		// Mic controls are switched only for camera type 1. For other types they keep the layout's
		// own visibility.
		if(mMyCamera != null && mMyCamera.mBIpcType == 1)
		{
			if(mDeviceInfo.getFgSupportSpeaker() == 1){
				mic_div.setVisibility(View.VISIBLE);
				mic_voice.setVisibility(View.VISIBLE);
				mic_ll.setVisibility(View.VISIBLE);
			}else{
				mic_div.setVisibility(View.GONE);
				mic_voice.setVisibility(View.GONE);
				mic_ll.setVisibility(View.GONE);
			}
		}
		seekBarmic.setMax(255);

		seekBarmic.setProgress(micvalue);

		TextView name_change_ok = (TextView) wifiView.findViewById(R.id.voice_change_ok);

		name_change_ok.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});

		seekBarspeak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// After each change, the advanced info is requested again so that spvalue and
				// micvalue reflect what the device reports.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDeviceInfo.UID, arg0.getProgress() );
				CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL( mDeviceInfo.UID  ); //刷新数据

				if( mProgressBar != null && mProgressBar.isShowing()  ){
					mProgressBar.show();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
										  boolean arg2) {

			}
		});
		
		seekBarmic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Same pattern as the speaker bar: set the value, then request fresh info.
				CPPPPIPCChannelManagement.getInstance().SetMICParam( mDeviceInfo.UID,   arg0.getProgress());
				CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL( mDeviceInfo.UID  ); //刷新数据

				if( mProgressBar != null && mProgressBar.isShowing()   ){
					mProgressBar.show();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
										  boolean arg2) {

			}
		});

		mAlertDialog.show();
	}


	/**
	 * Registers this screen's handlers on the shared manager. The callbacks may arrive off the UI
	 * thread, so view changes go through runOnUiThread and the other results go through handler
	 * messages.
	 */
	public void getIPAdressCallback(){
		DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface(){
			@Override
			public void getDevIpAddress(boolean bsuc, String addresstr) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The progress bar is hidden before the success check, so a failed lookup
						// also clears it.
						if(mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.hide();
						}
						if(!bsuc){
							return;
						}
						// ip_rl and ip_tv are checked for null because the views may not be bound
						// when the callback arrives.
						if(null != ip_rl){
							ip_top_rl.setVisibility(View.VISIBLE);
							ip_rl.setVisibility(View.VISIBLE);
							if(null != ip_tv){
								ip_tv.setText(addresstr);
							}
						}
					}
				});
			}
			@Override
			public void getNetGateLastUpdateState(boolean geted, boolean opensuccess) {

				// Result codes: 101 means no state was received, 102 means received but not
				// opened, 103 means received and opened.
				if(geted){
					if (opensuccess) {
						handler.sendEmptyMessage(103);

					}else {
						handler.sendEmptyMessage(102);

					}

				}else{
					handler.sendEmptyMessage(101);
				}
			}
			@Override
			public void getDevIpAndType(DevIpInfo mDevIpInfo) {
				// Only data for dev_uid is applied, compared case-insensitively. Data for other
				// cameras is dropped.
				if( !mDevIpInfo.UID.equalsIgnoreCase( dev_uid ) ){ //说明不是当前连接摄像机的数据，过虑掉
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if( ip_top_rl != null ) {
							ip_top_rl.setVisibility(View.VISIBLE);
						}

						if( net_work_info_ll != null ){
							net_work_info_ll.setVisibility(View.VISIBLE);
						}
						// The device model is updated alongside the views, so the values remain
						// available even when a view is null.
						mDeviceInfo.setIpcIp( mDevIpInfo.ipAddressStr);
						mDeviceInfo.setDii(mDevIpInfo);

						if( net_work_info_ll != null && ip_tv != null ){
							ip_tv.setText(mDevIpInfo.ipAddressStr);
						}
						if( subnetmask_tv!= null ){
							subnetmask_tv.setText(mDevIpInfo.subNetMaskStr);
						}
						if( gateway_tv!= null ){
							gateway_tv.setText( mDevIpInfo.gatewayStr );
						}
						if( dns_tv != null ){
							dns_tv.setText( mDevIpInfo.dnsStr ); // 优先DNS
						}
						// The DHCP flag from the device sets both the stored mode and whether the
						// auto-IP control is enabled.
						isAutoGetIp = mDevIpInfo.fgDhcp;
						setAuto_get_net_enable( isAutoGetIp );
					}
				});
			}

			@Override
			public void setNetWorkInfo(boolean bsuc) {
				// 1234 is handled as a successful save and 1235 as a failed one.
				if(bsuc){
					handler.sendEmptyMessage(1234);//网络信息保存成功
				}else{
					handler.sendEmptyMessage(1235);

				}
			}

		});
	}


    /**
     * Successful results reach the handler as message 1000 (set) or 999 (read), so views are only
     * touched from the handler.
     */
    public void setPirSensitivetyLevelCallback(){
    	PirSensitivetyLevelCallback.getInstance().setCallback(new PirSensitivetyLevelInterface() {

			@Override
			public void setPirSensitivetyCallback(boolean result) {
				if(result){
					if (result){
						handler.sendEmptyMessage(1000);
					} else {
						handler.sendEmptyMessage(1001);
					}
				}
			}

			@Override
			public void getPirSensitivetyLevelCallback(boolean result, int level) {
				// Only successful reads are forwarded; the level travels boxed in msg.obj.
				if(result){
					Message msg = handler.obtainMessage(999);
					msg.obj = level;
					handler.sendMessage(msg);
				}
			}
		});
	}
    @Override
    protected void onResume()
    {
        // The superclass overload depends on how the screen was opened: no argument when coming
        // from the main camera fragment, the device otherwise.
        if (isFromMainCameraFragment)
        {
            super.onResume();
        }
        else
        {
            super.onResume(mDeviceInfo);
        }
        // dev_uid is upper case, or lower case for HUASHI uids. Callbacks compare ignoring case,
        // so the case only matters for commands sent with dev_uid, such as getforceRecord and
        // setSleepTime.
        dev_uid=mDeviceInfo.UID.toUpperCase();
        if(UIFuntionUtil.isHUASHIUID(dev_uid)){
        	dev_uid=mDeviceInfo.UID.toLowerCase();
        }
        // Network result listeners are registered only while a user is logged in.
        if (MainCameraFragment.loginUserUI())
		{
        	RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        	RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaWechatPushInterface(this);
		}
        if (MainCameraFragment.hashCodeUID(mDeviceInfo.UID)) {
            camera_uid_tv.setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView)findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView)findViewById(R.id.uid_tv)).setText(dev_uid);
			TextView uidupdate_tv=(TextView)findViewById(R.id.uidupdate_tv);
			if(uidupdate_tv!=null){
				uidupdate_tv.setVisibility(View.VISIBLE);
				uidupdate_tv.setOnClickListener(this);
			}

        }
        else {
			camera_uid_tv.setTextColor(getResources().getColor(R.color.tv_color));
			((TextView)findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.tv_color));
			((TextView)findViewById(R.id.uid_tv)).setText(dev_uid);
			TextView uidupdate_tv=(TextView)findViewById(R.id.uidupdate_tv);
			if(uidupdate_tv!=null){
				uidupdate_tv.setVisibility(View.GONE);
			}
		}
        // Listeners are registered on every resume, before any request below, so replies to those
        // requests have a receiver.
        isOpenAudio = true;
        setSettingInfomationCallback();
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        setPTZargsCallback();
        setOssCallbackManager();
        //夜视
		setNightWhiteLightCallback();
		setPtzTrackCallback();
        //侦测
		setPirSensitivityValueSettingCallback();
		setLedSemaphoreCallback();
		if (UIFuntionUtil.isShowPirLevel())//增加红外感应灵敏度
		{
			setPirSensitivetyLevelCallback();
		}
        if (mDeviceInfo.getFgForceRecordControl() == 1) {
            // The callback is set before getforceRecord is sent so its answer is not lost.
            setFroceRecordCallback();
            CPPPPIPCChannelManagement.getInstance().getforceRecord(dev_uid);
        }

        if (mDeviceInfo!=null&&mDeviceInfo.getfgSupportDetectionPTZ()==1&&!UIFuntionUtil.isKeeperplus()) {
			CPPPPIPCChannelManagement.getInstance().getPTZargs(mDeviceInfo.UID);
		}
        if (UIFuntionUtil.useKannSky()) {
			getIPAdressCallback();
		}

        if (camera_name_tv!=null) {
			camera_name_tv.setText(mDeviceInfo.nickName);
		}
        initData();
        initprotectManager();



        for(DeviceInfo info :MainCameraFragment.DeviceList)
        {
        }
        // Sensor and alarm-area rows appear when the device supports either RF or Zigbee mode.
        if(mDeviceInfo.getFgSupportRF()!=1&&mDeviceInfo.getFgSupportZibeeMode()!=1){
        	((RelativeLayout)findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
		}else{
			((RelativeLayout)findViewById(R.id.sensor_setting_rl)).setVisibility(View.VISIBLE);
			((RelativeLayout)findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.VISIBLE);
		}
        if(mDeviceInfo.getfgNoGlobalDefense()==0){
        	((RelativeLayout)findViewById(R.id.global_protection_ll)).setVisibility(View.VISIBLE);
		}else{
        	((RelativeLayout)findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
		}

		if(mDeviceInfo.getFgIrLedUseArrayLed()==0){
			((RelativeLayout)findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
		}else{
			((RelativeLayout)findViewById(R.id.irled_change_rl)).setVisibility(View.VISIBLE);
		}
		if(mDeviceInfo.getFgSupportPreset()==0){
			((RelativeLayout)findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
		}else{
			((RelativeLayout)findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
		}

		if (mDeviceInfo.getFgSupportPir()==0)
		{
			// Without PIR support every PIR row is hidden.
			pir_change_ll.setVisibility(View.GONE);
			pir_change_lever_ll.setVisibility(View.GONE);
			pir_change_timedelay_ll.setVisibility(View.GONE);
			if (pir_eyedot_change_level_ll!=null&&UIFuntionUtil.isShowPirLevel()) {
				pir_eyedot_change_level_ll.setVisibility(View.GONE);
			}
		}
		else
		{
			pir_change_ll.setVisibility(View.VISIBLE);
			// With PIR support, the level and delay rows are only made visible for a low-power
			// device with pir_enable 1. Otherwise they keep whatever visibility the layout gave
			// them.
			if (mDeviceInfo.isLowPowerDevice&&mDeviceInfo.pir_enable==1)
			{
				pir_change_lever_ll.setVisibility(View.VISIBLE);
				pir_change_timedelay_ll.setVisibility(View.VISIBLE);
				if (pir_eyedot_change_level_ll!=null&&UIFuntionUtil.isShowPirLevel()) {
					pir_eyedot_change_level_ll.setVisibility(View.VISIBLE);
				}
			}
		}
		// The battery row is shown when fgcfg_bat is 1 or the device is low power.
		if (mDeviceInfo.fgcfg_bat!=1&&!mDeviceInfo.isLowPowerDevice)
		{
			pir_battery_level_rel.setVisibility(View.GONE);
		}
		else
		{
			pir_battery_level_rel.setVisibility(View.VISIBLE);
		}
		// This runs after the global-defense check above and overrides it. With cfg_tp_detect 1,
		// global protection is hidden even if fgNoGlobalDefense is 0.
		if (mDeviceInfo.cfg_tp_detect == 1) {
			((RelativeLayout)findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
		}
		else
		{
			LinearLayout temper = (LinearLayout) findViewById(R.id.temperature_ll);
			if (temper != null)
			{
				temper.setVisibility(View.GONE);
			}

		}

		// Message 961 is posted now with cached values. CallBackCameraAdvanceInfo posts it again
		// once the device answers.
		handler.sendEmptyMessage(961);
		
		setSynPhoneTimeCallback();
        
        if (UIFuntionUtil.useKaanskySetting()) {
			resetKaanskyView();
		}
        // Sleep time is 60*60*24 = 86400 for the no-sleep setting, 200 otherwise.
        if(UIFuntionUtil.showKaanskySettingNoSleep())
          CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid, 60*60*24);
        else
          CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid, 200);

    }

    public void setSynPhoneTimeCallback() {
    	SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {
			
			@Override
			public void setSynPhoneTimeCallback(boolean result) {
				if (result) {
					handler.sendEmptyMessage(1110);
				}else {
					handler.sendEmptyMessage(1111);
				}
			}
		});
	}
    /**
     * Copies the device's advanced settings into mDeviceInfo and local fields, then posts 961 to
     * refresh the views. alarmDate must hold at least 176 bytes, since a little-endian int is read
     * at offsets 172..175.
     */
    @Override
	public void CallBackCameraAdvanceInfo(String uid, String name,
										  String model, int videoQuality, int videoFormat,
										  int totalSize, int freeSize, int audioMode, int wifiMode,
										  int videoFlip, int envMode, int motionDetection,
										  int alarmmode, int record, int alarmsensitivity, int pir,
										  int ir,int spvalue,int micvalue,int ptz,int irsen,int preset,int tracksensity,int wbsensity,int timezone,int isShowOSD,int isMotionEnable,int irledtype,int channeloffset,byte[] alarmDate,String hardwareversion,String buildNum,String firmwarever,String Locationdate,String devicemac,int isGetVivoProperty){
		if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
		{
			return;
		}
        if(!uid.equalsIgnoreCase(dev_uid)){
            return ;
        }

        if (uid.equalsIgnoreCase(dev_uid))
        {
            this.isMotionEnable = isMotionEnable;

			// Capability bytes 105 to 107 and the int at 172 go to mDeviceInfo. Only byte 106 is
			// stored in the database.
			mDeviceInfo.SetCapability107(alarmDate[107]);
			mDeviceInfo.SetCapability106(alarmDate[106]);
			mDeviceInfo.SetCapability(channeloffset,alarmDate[105]);
			mDeviceInfo.SetCapability2(Packet.byteArrayToInt_Little(alarmDate,172));
			DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDeviceInfo.UID,channeloffset,alarmDate[106]);
			mDeviceInfo.setSettingParam(name, model, videoQuality, totalSize,
					freeSize, audioMode, wifiMode, videoFlip, envMode,
					motionDetection, alarmmode, record, alarmsensitivity,
					pir, ir,spvalue,micvalue,ptz,irsen,preset,tracksensity,wbsensity,timezone,isShowOSD,isMotionEnable,irledtype,channeloffset,alarmDate,hardwareversion,buildNum,firmwarever,Locationdate,devicemac,isGetVivoProperty,((alarmDate[75] >> 1) & 0x1));
			mIRType = ir;
			mIRLedType = irledtype;
			isOSD = isShowOSD == 1;
        	// alarmDate[75] packs two flags: bit 0 is the alarm sound switch and bit 1 is DST. For
        	// example, 0x03 turns both on and 0x02 turns on DST only.
        	bAlarmSoundSwitch = (alarmDate[75] & 0x1) == 1;
			isPIR = pir == 1;
			isDST = (((alarmDate[75] >> 1) & 0x1)==1);
			mTotalSize = totalSize;
			mVideoFlip = videoFlip;
			msdFreeSize = freeSize;
			mEnvMode = envMode;
			mAlarmmode = alarmmode;
			mRecordType = record;
			mMotionDetection = motionDetection;
			mTimeZoneType = timezone;
			// Mic and speaker values outside 0..255 become 155, so -1 or 300 both read as 155. The
			// parameters shadow the fields, hence the explicit this. below.
			if(micvalue >255||micvalue <0){
				micvalue = 155;
			}
			if(spvalue >255||spvalue <0){
				spvalue = 155;
			}
			this.micvalue = micvalue;
			this.spvalue = spvalue;
            // The alarm mode doubles as the device's event notification setting.
            mDeviceInfo.EventNotification =mAlarmmode;
			isVoice  = true;
			isGetSuccess = true;

			// A settings reply counts as proof the device is online.
			mDeviceInfo.online = true;
			mDeviceInfo.offline = false;
			mDeviceInfo.setFgSupportWatchPreset(isGetVivoProperty);

			handler.sendEmptyMessage(961);
        }
    }

	@Override
	public void CallBackGetWIFIList(String uid,byte[] wifilost,int Readlen) {
		LogHelper.v("test", "Device Setting  callBackGetWIFIList len ="+Readlen+"this.getClass().getName() ="+this.getClass().getSimpleName());
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if(!uid.equalsIgnoreCase(dev_uid)){
            return ;
        }
        if((uid.equalsIgnoreCase(dev_uid))&&(wifilost.length >0)){
            Bundle bundle=new Bundle();
            bundle.putByteArray("data", wifilost);
            Message msg=new Message();
            msg.what=833;
            msg.setData(bundle);
            handler.sendMessage(msg);

        }
	}
	
	
	
	/**
	 * cmdtype becomes the message code, so handler codes share one number space with 433 command
	 * types. Empty sensor data is dropped.
	 */
	@Override
	public void callBack433Data(String uid, byte[] senser_data, int cmdtype,
								int EditCmd, int super_set,int SaveIndex,int endflag,int data_len,int result) {
        LogHelper.v("callBack433Data","callBack433Data len="+data_len+"    callback433data.length  ="+senser_data.length+"  cmdtype="+cmdtype);
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if(!uid.equalsIgnoreCase(dev_uid)){
            return ;
        }
        if((uid.equalsIgnoreCase(dev_uid))&&(senser_data.length >0)){
            Bundle bundle=new Bundle();
            bundle.putByteArray("data", senser_data);
            bundle.putInt("EditCmd",EditCmd);
            bundle.putInt("SaveIndex",SaveIndex);
            bundle.putInt("EndFlag", endflag);
            bundle.putInt("result", result);
            Message msg=new Message();
            msg.what=cmdtype;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
	}

	/**
	 * These set-result callbacks come off the UI thread. Each dismisses the progress bar,
	 * re-requests advanced info so the screen reloads from the device, and treats result 0 as
	 * success.
	 */
	@Override
	public void CallBack_SetMICParamCallback(String uid, int result, int supermode) {
		
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (uid.equalsIgnoreCase(dev_uid)) {
            runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (mProgressBar != null && mProgressBar.isShowing())
	                    mProgressBar.dismiss();
					 if (mDeviceInfo != null) {
			                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
			            }
			            if (result == 0) {
			                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
			            } else {
			                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			            }
				}
			});
           
        }
		
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String uid, int result, int supermode) {
		 if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
	            return;
	        }
	        if (uid.equalsIgnoreCase(dev_uid)) {
	            runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing())
		                    mProgressBar.dismiss();
						if (mDeviceInfo != null) {
				                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				            }
				            if (result == 0) {
				                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				            } else {
				                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				            }
					}
				});
	           
	        }
	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String uid, int result, int supermode) {
		  if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
	            return;
	        }
	        if (uid.equalsIgnoreCase(dev_uid)) {
	            runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing())
		                    mProgressBar.dismiss();
						if (mDeviceInfo != null) {
				                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				            }
				            if (result == 0) {
				                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				            } else {
				                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				            }
					}
				});
	           
	        }
	}
	
	@Override
	public void CallBack_SetIRParamCallback(String uid, int result, int supermode) {
		 if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
	            return;
	        }
	        if (uid.equalsIgnoreCase(dev_uid)) {
	            runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing())
		                    mProgressBar.dismiss();
						if (mDeviceInfo != null) {
				                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				            }
				            if (result == 0) {
				                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				            } else {
				                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				            }
					}
				});
	           
	        }
	}


    /**
     * Hunting-only builds show any time formatted from seconds. Otherwise only 30, 60, 300, 600
     * and 900 have labels, and any other value is shown as 30, e.g. 120 shows "30". The second
     * view always gets the seconds as text.
     */
    public void setPirDelayTime(int time)
	{
		if (UIFuntionUtil.isOnlyHunting()){
			String str = DateUtils.SecToTimeLongHMSNoZeor(time);
			pir_change_timedelay_tv.setText(str);
			pir_change_timedelay_tv2.setText(str);
		}
		else {
			switch (time) {
			case 30:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_s30);
				pir_change_timedelay_tv2.setText("30");
				
				break;

			case 60:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min1);
				pir_change_timedelay_tv2.setText("60");
				break;
			case 300:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min5);
				pir_change_timedelay_tv2.setText("300");
				break;
			case 600:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min10);
				pir_change_timedelay_tv2.setText("600");
				break;
			case 900:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_min15);
				pir_change_timedelay_tv2.setText("900");
				break;
			default:
				pir_change_timedelay_tv.setText(R.string.MyCameraStringMix_s30);
				pir_change_timedelay_tv2.setText("30");
				break;
			}
		}


	}

	/**
	 * Masking keeps the low byte, 0..255, and the level is its low 7 bits, so it is never
	 * negative. For example, 0xC5 gives batteryValue 197 and level 69.
	 */
	public void changeBatteryUI(int heityc) {
		if (UIFuntionUtil.isTelravioUI()) {
			return;
		}
		int batteryValue = heityc & 0x000000ff; // 将数据为负数的按位与后变成正数
		int bat_img = AddDeviceDrawableHelper.getBattery_img(batteryValue);
		byte battery_level = (byte) (batteryValue & 0x7f);
		// A level of 0, or a value with no icon, hides the image and leaves the text unchanged.
		if (bat_img == -1 || battery_level <= 0) {
			doorbell_battery_img.setVisibility(View.GONE);
		} else {
			doorbell_battery_img.setVisibility(View.VISIBLE);
			doorbell_battery_img.setImageResource(bat_img);

			if (UIFuntionUtil.isFindcamCompany()) {
				if (battery_tv != null) {
					if (isBatterying) {

						// While isBatterying is set, levels of 59 or below clear the text. Levels
						// above 80 go through getFindCamBattery instead of showing the raw level.
						if (battery_level > 59) {
							if (battery_level > 80) {
								if (battery_level > 80) {
									battery_tv.setText(
											UIFuntionUtil.getFindCamBattery(battery_level) + "%");
								} else {
									battery_tv.setText(((int) battery_level) + "%");
								}
							} else {
								battery_tv.setText(((int) battery_level) + "%");
							}
						} else {
							battery_tv.setText("");
						}

					} else {

						if (battery_level > 80) {
							battery_tv.setText(
									UIFuntionUtil.getFindCamBattery(battery_level) + "%");
						} else {
							battery_tv.setText(((int) battery_level) + "%");
						}

					}

				}

			} else {
				// The level is 1..127 here, so only 1..100 is shown. Levels above 100 keep the
				// previous text.
				if (0 <= battery_level && battery_level <= 100) {
					battery_tv.setText(((int) battery_level) + "%");
				}
			}
		}
		// 255 has all bits set, so its level is 127. It hides the icon even though the branch
		// above may have shown it.
		if (batteryValue == 255) {
			doorbell_battery_img.setVisibility(View.GONE);
		}
		// This block runs last, so for C11 models it overrides both earlier visibility decisions.
		// 255 counts as charging and shows the icon again.
		if (mDeviceInfo != null && mDeviceInfo.jmodel != null && (mDeviceInfo.jmodel.contains("C11"))) {
			// the charging flag is taken from the unmasked value
			if ((heityc >>> 7) > 0) {
				isCharging = true;
				if (battary_ll != null) {
					battary_ll.setVisibility(View.VISIBLE);
				}
				doorbell_battery_img.setVisibility(View.VISIBLE);
				if (battery_tv != null) {
					battery_tv.setText("");
				}
			} else {
				isCharging = false;
				if (battary_ll != null) {
					battary_ll.setVisibility(View.GONE);
				}
				doorbell_battery_img.setVisibility(View.GONE);

			}
		}

	}

	@Override
	public void CallBack_SetPIRParamCallback(String uid, final int result, final int type) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						// A result of 0x2900 means type is a raw battery value, not a PIR setting.
						// Nothing else in this reply is handled.
						if (mDeviceInfo != null && result == 0x2900) {
							changeBatteryUI(type);
							return;
						}
						if (mDeviceInfo != null && type > 255) {
							CPPPPIPCChannelManagement.getInstance()
									.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}
						// For 0..255, type is the sensitivity and result is the delay level.
						if (0 <= type && type <= 255) {
							pir_sensitive_seekbar.setProgress(type);
							setPirDelayTime(result);
						} else if (type == -999) {
							if (result == 0) {
								setPirDelayTime(mDeviceInfo.mPirDelayLever);
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							} else {
								showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							}
							if (mProgressBar != null && mProgressBar.isShowing()) {
								mProgressBar.dismiss();
							}
						} else {
							if (result == 0) {
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							} else {
								showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							}
							if (mProgressBar != null && mProgressBar.isShowing()) {
								mProgressBar.dismiss();
							}
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance()
									.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}

						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance()
									.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}
						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	/**
	 * This reply is not filtered by running activity or UID, so any device's reply dismisses the
	 * progress bar and shows a toast.
	 */
	@Override
	public void CallBack_SetRecordTypeParamCallback(String uid, final int result, final int value) {

		runOnUiThread(new java.lang.Runnable() {
			public void run() {
				if (mProgressBar != null && mProgressBar.isShowing()) {
					mProgressBar.dismiss();
				}
				if (mDeviceInfo != null) {
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
				}

				if (result == 0) {
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				} else {
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}

						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}

						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
						if (mDeviceInfo != null) {
							CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
						}
						if (mProgressBar != null && mProgressBar.isShowing()) {
							mProgressBar.dismiss();
						}
					}

				});
			}
		}
	}

	/**
	 * newPassword is static and must be set before the request is sent, because the reply carries
	 * only a status.
	 */
	@Override
	public void CallBack_SetNewPasswordParamCallback(String uid, final int result, final int value) {
		runOnUiThread(new java.lang.Runnable() {
			public void run() {
				if (mProgressBar != null && mProgressBar.isShowing()) {
					// The progress bar is hidden here, not dismissed as in the other replies.
					mProgressBar.hide();
				}
				if (result == 0) {
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);

					mDeviceInfo.viewPassword = newPassword;
					DatabaseManager db = DatabaseManager.getInstance();
					// The password is stored before the connection is stopped. The user name is
					// always saved as "admin", and two fields as empty strings.
					db.updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID,
							mDeviceInfo.nickName, "", "", "admin",
							mDeviceInfo.viewPassword, mDeviceInfo.EventNotification,
							mDeviceInfo.channelIndex,
							mDeviceInfo.isPublic);
					// After 500 ms the cached device is marked offline (connectionStatus 3) and
					// its PPPP connection is stopped, so the old session is not reused.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							String Lixian = getHelper().getString(R.string.MyCameraStringMix_LiXian);
							mDeviceInfo.Status = Lixian;
							mDeviceInfo.online = false;
							mDeviceInfo.offline = true;
							mDeviceInfo.lineing = false;
							mDeviceInfo.connectionStatus = 3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
						}
					}, 500);

				} else {
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}
		});
	}

	@Override
	public void CallBack_SetWifiParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						if (result == 0) {
							// A successful write shows no toast here. Message 10004 is posted to
							// the handler after 3000 ms, and the progress bar is left as is.
							handler.sendEmptyMessageDelayed(10004, 3000);
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}

				});
			}
		}
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String uid, final int result, final int value) {
		runOnUiThread(new java.lang.Runnable() {
			public void run() {
				if (result == 0) {
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// The global formatting flag is set before the device info is fetched again.
					MainCameraFragment.setFormattingSD(true);
					if (mDeviceInfo != null) {
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
					}
				} else {
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_GetRecordTimeWeekResult(String uid, final byte[] data, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {

						LogHelper.v("deviceinfo", "bt.length =" + data.length);
						// Shorter replies are logged and dropped, and the previous recordtime is
						// kept.
						if (data.length < 60) {
							LogHelper.v("deviceinfo", "bt.length =" + data.length);
							return;
						}

						byte[] recordtime = data;
						MyActivityMix_DeviceIpcSettingActivity.this.recordtime = recordtime;

					}
				});
			}
		}
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String uid, final int result, final int value) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (uid.equalsIgnoreCase(dev_uid)) {
				runOnUiThread(new java.lang.Runnable() {
					public void run() {
						// The device info is fetched again only when the write succeeded.
						if (result == 0) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							if (mDeviceInfo != null) {
								CPPPPIPCChannelManagement.getInstance()
										.PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
							} else {
								LogHelper.v("mDeviceInfo", "mDeviceInfo = null");
							}
						} else {
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_CameraCapabilityInfo(String uid, String t00, String t01, int fgSupportUrgentAlarm, int fgSupportRF,
			int fgSupportSensorParam, int fgExt433and315, int fgSupportVideoOutput, int fgIrLedUseArrayLed,
			int fgSupportALLSetting, int fgSupportRfInfo, int fgSupportPWM, int fgSupportSensorSetting,
			int fgSupportModifyCipher, int fgNoGlobalDefense, int fgSupportMotionAlarm, int fgFrenchNuclearPower,
			int fgInElecType, int fgSupportRFRemote, int fgSupportZibeeMode,
			int fgSupportSdModeSetting, int fgGpioODMode0, int fgSupportPreset, int fgSupportBoth,
			int fgSupportImageAttribute, int fgSupportPTZMode, int fgPTZMode, int fgNewAlarmMode, int newAttributes, int fgSupportAudioIn) {
		
		// Callbacks are ignored unless this activity is the running one and the uid matches
		// dev_uid, ignoring case.
		if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			if(uid.equalsIgnoreCase(dev_uid)){
				// View changes must run on the UI thread.
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						if (mDeviceInfo.getFgSupportPir() == 0) {
							pir_change_ll.setVisibility(View.GONE);
							pir_change_lever_ll.setVisibility(View.GONE);
							pir_change_timedelay_ll.setVisibility(View.GONE);
							if(pir_eyedot_change_level_ll!=null){
								if (UIFuntionUtil.isShowPirLevel()) {
									pir_eyedot_change_level_ll.setVisibility(View.GONE);
								}
							}

						} else {
							pir_change_ll.setVisibility(View.VISIBLE);
							// With PIR supported, the level and delay rows are only turned on for
							// low-power devices with pir_enable 1. Otherwise they keep their
							// earlier visibility.
							if(mDeviceInfo.isLowPowerDevice){
								if (mDeviceInfo.pir_enable == 1) {
									pir_change_lever_ll.setVisibility(View.VISIBLE);
									pir_change_timedelay_ll.setVisibility(View.VISIBLE);
									if(pir_eyedot_change_level_ll!=null) {
										if (UIFuntionUtil.isShowPirLevel()) {
                                        	pir_eyedot_change_level_ll.setVisibility(View.VISIBLE);
										}
									}
								}
							}
						}
						if(mDeviceInfo.fgcfg_bat == 1 || mDeviceInfo.isLowPowerDevice) {
							pir_battery_level_rel.setVisibility(View.VISIBLE);
						}else{
							pir_battery_level_rel.setVisibility(View.GONE);
						}

						if (fgSupportRF == 1 || fgSupportZibeeMode == 1) {
							((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.VISIBLE);
							((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.VISIBLE);
						} else {
							((RelativeLayout) findViewById(R.id.sensor_setting_rl)).setVisibility(View.GONE);
							((RelativeLayout) findViewById(R.id.alarmarea_setting_rl)).setVisibility(View.GONE);
						}
						if (fgNoGlobalDefense == 0) {
							((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.VISIBLE);
						} else {
							((RelativeLayout) findViewById(R.id.global_protection_ll)).setVisibility(View.GONE);
						}
						if(fgIrLedUseArrayLed==0){
							((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.GONE);
						}else{
							((RelativeLayout) findViewById(R.id.irled_change_rl)).setVisibility(View.VISIBLE);
						}

						if(fgSupportPreset==0){
							((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.GONE);
						}else {
							((RelativeLayout) findViewById(R.id.preset_change_ll)).setVisibility(View.VISIBLE);
						}

						if(mMyCamera!=null){
							if(mMyCamera.mBIpcType==1){
								if(fgSupportAudioIn==0){
									// Bits of newAttributes: bit2 is audio, bit1 is clock
									// watermark, bit0 is motion detection. For example, 5 (binary
									// 101) keeps the voice row, hides the watermark row and allows
									// the motion row. The voice row is only hidden here when both
									// the flag and bit2 are 0. It is never made visible here.
									if(((newAttributes>>2)&1)==0){
										camera_voice_change_rl.setVisibility(View.GONE);
									}
								}

								if(((newAttributes>>1)&1)==1){
									clock_watermark_change_rl.setVisibility(View.VISIBLE);
								}else{
									clock_watermark_change_rl.setVisibility(View.GONE);
								}

								// The motion row also stays hidden when cfg_tp_detect is 1, even
								// if bit0 is set.
								if(((newAttributes>>0)&1)==1) {
									if (mDeviceInfo.cfg_tp_detect != 1) {//bit0 为1 时显示移动侦测开关
										motiondetect_enable_change_rl.setVisibility(View.VISIBLE);

									}else{
										motiondetect_enable_change_rl.setVisibility(View.GONE);

									}
								}else {
									motiondetect_enable_change_rl.setVisibility(View.GONE);

								}
							}
						}

						MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();

						if (UIFuntionUtil.isTelravioUI()) {
							hideTelravioUI();
						}
						if (mDeviceInfo.getFgSupportAlarmSoundSwitch() == 1) {
							bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
						} else {
							bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	@Override
	public void CallBack_ProcessEventSensorReport(
			String uid,
			byte[] bufGpio,
			int time,
			final int Eventtype,
			int videoMode,
			int bControl,
			int fgGpioIndex,
			int fgSupport, int bSensorType)
	{
		if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			if(uid.equalsIgnoreCase(dev_uid)){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// Event types 0, 1 and 2 all clear the pairing flag. Any other type leaves
						// it unchanged.
						switch (Eventtype){
							case 0:
								MyActivityMix_UbiaApplication.ISMATCHCODING = false;
								break;
							case 1:
								MyActivityMix_UbiaApplication.ISMATCHCODING = false;
								break;
							case 2:
								MyActivityMix_UbiaApplication.ISMATCHCODING = false;
								break;
						}
					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 123 from a child screen is passed on and this screen closes too, so the whole
		// chain closes.
		if(resultCode == 123) {
           setResult(123);
           finish();
		}

	}
	private void initprotectManager() {

		GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {
			@Override
			public void setAlarmProtectcallback(String Uid,int cmd,boolean bAmail) {
			}
			@Override
			public void getAlarmProtectcallback(final String Uid,final int cmd,final boolean bAmail) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The progress bar is hidden before the uid check, so a reply for any
						// device ends the wait.
						if(mProgressBar != null) {
							mProgressBar.hide();
						}
						if(!Uid.equals(mDeviceInfo.UID)){
							return;
						}
						// Maps the boolean to a state: true gives 0, false gives 1.
						if(bAmail){
							setProtection(0,true);
						}else{
							setProtection(1,true);
						}
					}
				});
			}
		});

	}
	 /**
	  * Sends the signal reading to the handler: what 1112, uid in obj, signal in arg1, env in
	  * arg2.
	  */
	 public void getWifiState(String uid,int signal,int env) {
			Message msg = new Message();
			msg.what = 1112;
			msg.obj = uid;
			msg.arg1 = signal;
			msg.arg2 = env;
			handler.sendMessage(msg);

		}


	/**
	 * state_info is checked at indexes 2, 3, 4 and 5 in order, and the first positive entry picks
	 * the dialog. Index 2 asks to format, 3 reports a write error, 4 a read error, and 5 a damaged
	 * card. If none is positive, the popup is built but never shown. The array must hold at least
	 * six entries whenever 2 to 4 are not positive.
	 */
	public void showSDCardInfoDialog(int[] state_info)
	{
		View view = (LayoutInflater.from(MyActivityMix_DeviceIpcSettingActivity.this)).inflate(R.layout.mylayout_m20210508_dialog_device_del_sd,null);
		popWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);

		TextView title=(TextView)view.findViewById(R.id.text_title);
		TextView sd_content = (TextView) view.findViewById(R.id.comfirm_del_device_content);
		TextView sd_content2 = (TextView) view.findViewById(R.id.comfirm_del_device_content2);
		TextView sd_content3 = (TextView) view.findViewById(R.id.comfirm_del_device_content3);
		TextView sd_content4 = (TextView) view.findViewById(R.id.comfirm_del_device_content4);
		TextView mtvsd_comfirm=(TextView)view.findViewById(R.id.sd_comfirm);
		ImageView separator = (ImageView) view.findViewById(R.id.separator);
		TextView cancel = (TextView) view.findViewById(R.id.comfirm_del_device_cancel);

		TextView comfirm = (TextView) view.findViewById(R.id.comfirm_del_device_comfirm);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		comfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// While a format is already running, a second one is refused and the popup stays
				// open.
				if (MainCameraFragment.FormattingSD) {
					ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_GeShiHuaZhong));
					return;
				}
				formatSDCard();
				popWindow.dismiss();
			}
		});

		mtvsd_comfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		view.findViewById(R.id.tran_iv).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		// The first outside touch only installs a second interceptor, so the popup closes on the
		// next outside touch. Returning false leaves each touch unconsumed.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {


					popWindow.setTouchInterceptor(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popWindow.dismiss();
							}
							return false;
						}
					});
				}
				return false;
			}
		});

		popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));
		if (state_info[2] > 0) {
			sd_content3.setVisibility(View.VISIBLE);
			sd_content4.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			comfirm.setVisibility(View.VISIBLE);
			separator.setVisibility(View.VISIBLE);
			mtvsd_comfirm.setVisibility(View.GONE);
			popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		} else if (state_info[3] > 0) {
			sd_content2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			sd_content3.setVisibility(View.GONE);
			sd_content4.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			comfirm.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			mtvsd_comfirm.setVisibility(View.VISIBLE);
			sd_content.setVisibility(View.VISIBLE);
			sd_content.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
			popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		} else if (state_info[4] > 0) {
			sd_content2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			sd_content3.setVisibility(View.GONE);
			sd_content4.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			comfirm.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			mtvsd_comfirm.setVisibility(View.VISIBLE);
			sd_content.setVisibility(View.VISIBLE);
			sd_content.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
			popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		} else if (state_info[5] > 0) {
			sd_content3.setVisibility(View.GONE);
			sd_content4.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			comfirm.setVisibility(View.GONE);
			separator.setVisibility(View.GONE);
			mtvsd_comfirm.setVisibility(View.VISIBLE);
			title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
			sd_content.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
			sd_content2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
			popWindow.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * Draws imageStr as a QR code into qr_code_iv. A null or empty string hides the view instead.
	 * Encoding failures are only logged, and the view stays as it was.
	 */
	public void createQRImage(String imageStr) {
		try {
			if (imageStr == null || "".equals(imageStr) || imageStr.length() < 1) {
				qr_code_iv.setVisibility(View.GONE);
				return;
			}
			// 构造二维码写入器
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			// 输出图像参数
			BitMatrix bitMatrix = writer.encode(imageStr, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT, hints);
			// Crops the quiet margin. rec is {left, top, width, height}, and one is added to each
			// size. For example, rec {20,20,180,180} gives a 181×181 matrix read from offset
			// (20,20).
			int[] rec = bitMatrix.getEnclosingRectangle();
			int resWidth = rec[2] + 1;
			int resHeight = rec[3] + 1;
			BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
			resMatrix.clear();
			for (int i = 0; i < resWidth; i++) {
				for (int j = 0; j < resHeight; j++) {
					if (bitMatrix
							.get(i + rec[0], j + rec[1])) {
						resMatrix.set(i, j);
					}
				}
			}
			int width = resMatrix.getWidth();
			int height = resMatrix.getHeight();
			int[] pixels = new int[width * height];

			// Row-major fill: dark modules become opaque black and the rest opaque white, stored
			// at index y*width+x.
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < height; x++) {
					if (resMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			bitmapQR = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmapQR.setPixels(pixels, 0, width, 0, 0, width, height);

			qr_code_iv.setImageBitmap(bitmapQR);
			qr_code_iv.setVisibility(View.VISIBLE);

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Rename dialog. A name that is empty after trimming is rejected and the dialog stays open.
	 */
	private void showNameDialo() {
		AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View mView =  mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
		mAlertDialog.setView(mView);
		EditText camera_name_et =  mView.findViewById(R.id.camera_name_et);
		TextView name_change_cancel =  mView.findViewById(R.id.name_change_cancel);
		TextView name_change_ok =  mView.findViewById(R.id.name_change_ok);
		camera_name_et.setText(mDeviceInfo.nickName);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = camera_name_et.getText().toString().trim();
				if (name.length() == 0) {
					getHelper().showMessage( R.string.MyCameraStringMix_QingShuRuMingCheng);
					return;
				}
				// The comparison ignores case, so a change only in letter case is not saved.
				if (!name.equalsIgnoreCase(mDeviceInfo.nickName)) {
					// The server copy is only updated for a logged-in user. The local database,
					// the push name and the label are always updated.
					if (MainCameraFragment.loginUserUI()) {
						mDeviceInfo.nickName = name;
						mDeviceInfo.nickName = name;
						nike_name_tv.setText(name);
						RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(mDeviceInfo.UID, "cname", name);
					}
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID,
							mDeviceInfo.UID, name, "", "",
							mDeviceInfo.viewAccount, mDeviceInfo.viewPassword, mDeviceInfo.EventNotification,
							mDeviceInfo.channelIndex,mDeviceInfo.isPublic);
					mDeviceInfo.nickName = name;
					mDeviceInfo.nickName = name;
					nike_name_tv.setText(name);
					CPPPPIPCChannelManagement.getInstance().LogindeviceSetPushName(mDeviceInfo.UID, mDeviceInfo.nickName);

					// Devices of this kind also carry a play node whose name must follow.
					if (mDeviceInfo.isHsDevice) {
						mDeviceInfo.mHs_PlayNode.setName(name);
					}
				}
				mAlertDialog.dismiss();
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}

    /**
     * Dialog for changing the device password. OK needs both fields filled, the old password equal
     * to mDeviceInfo.viewPassword, and a new password different from the old one; any failed check
     * leaves the dialog open.
     */
    private void showPWDDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        final LayoutInflater factory = mAlertDialog.getLayoutInflater();
        final View view = factory.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mAlertDialog.setView(view);
        final EditText camera_old_pwd_et = (EditText) view.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) view.findViewById(R.id.camera_new_pwd_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);

        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strPWS = camera_new_pwd_et.getText().toString();
                String strOldPWS = camera_old_pwd_et.getText().toString();
                if (camera_old_pwd_et.length() == 0 || strPWS.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {
                    if (!strOldPWS.equals(mDeviceInfo.viewPassword)) {
                        showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
                    } else if (strOldPWS.equals(strPWS)) {
                        showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
                    } else {
                        if (mDeviceInfo != null) {
                            // The device gets the change first. The cloud copy is updated only for
                            // a logged-in user, so a guest changes only the device.
                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, strOldPWS, strPWS);
                        }
                        // Kept in a static field, so it outlives this dialog and this activity
                        // instance.
                        newPassword = strPWS;
                        mAlertDialog.dismiss();
                        if (mProgressBar != null && mProgressBar.isShowing()) {
                            mProgressBar.show();
                        }
                        // 云端修改密码
                        if (MainCameraFragment.loginUserUI()) {
                            RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(mDeviceInfo.UID, strPWS);
                        }
                    }
                }


            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();


    }





    /**
     * 切换密码显示框密码显示状态
     */
    private void changePWDtoggleShowpsd() {
        // The flag is only read here, never flipped; the caller must toggle it. True shows plain
        // text with the "on" icon.
        if (changePwdFlagShowpsd) {
            // Only the right-hand drawable (index 2) is replaced; left, top and bottom (0, 1, 3)
            // are passed back unchanged.
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0],
                    camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOn,
                    camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0],
                    camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOff,
                    camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character.
        camera_new_pwd_et.setSelection(camera_new_pwd_et.getText().length());//将光标移到最后一个字符
    }

    /**
     * Asks before telling device dev_uid to take the phone's time. dev_uid and view2 must be set
     * first, or the anchor lookup fails.
     */
    public void showSynPhoneTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewReset = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        //定义popupwindow
        mAlertDialog = new PopupWindow(viewReset, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView title = (TextView) viewReset.findViewById(R.id.replace_title);
        TextView content = (TextView) viewReset.findViewById(R.id.replace_tv);
        TextView cancel = (TextView) viewReset.findViewById(R.id.replace_cancel);
        TextView ok = (TextView) viewReset.findViewById(R.id.replace_ok);
        title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
        // The shared layout's body text is not used for this prompt, only its title.
        content.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(dev_uid);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.showAtLocation((View) view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

    }



    /**
     * Privacy-mode password popup. The prompt follows the state: private mode on asks for the
     * password to turn it off; off with nothing stored asks for a new password; off with a first
     * entry stored asks for it again.
     */
    public void showPrivacyPwdDialog() {
        LayoutInflater mInflater = getLayoutInflater();
        View popupView = mInflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);

        mPrivacyAlertDialog = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        final PasswordView inputView = (PasswordView) popupView.findViewById(R.id.privacy_pwd_view);
        final TextView pwdText=((TextView) popupView.findViewById(R.id.pwdtext_tv));

        if (isPrivateMode) {
            pwdText.setText(""+getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));
        } else {
            if (inputPassword.equals("")) {
                pwdText.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
            } else {
                pwdText.setText(""+getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
            }
        }
        ImageView head_back = (ImageView) popupView.findViewById(R.id.back);
        head_back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        head_back.setVisibility(View.VISIBLE);

        head_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPrivacyAlertDialog.dismiss();
            }
        });

        inputView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                if(UIFuntionUtil.usePrivateViewWithPassword(mDeviceInfo.getP2pVersion())){
                    if (!isPrivateMode) {
                        // Turning private mode on takes two entries. The first is stored in
                        // inputPassword and the popup is rebuilt, which now shows the "enter
                        // again" prompt.
                        if(inputPassword.equals("")) {
                            inputPassword = inputView.getStrPassword();
                            inputView.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                            pwdText.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
                            showPrivacyPwdDialog();
                        }else{
                            if(inputPassword.equals(inputView.getStrPassword())) {
                                // Mode 2 with the password bytes turns private mode on, and only
                                // when both entries match.
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 2, inputView.getStrPassword().getBytes());
                            }else{
                                ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
                            }
                            // Cleared after a match or a mismatch, so a failed confirmation starts
                            // over from the first entry.
                            inputPassword="";
                            inputView.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                        }
                    } else {
                        inputPassword="";
                        // Mode 0 with the entered password turns private mode off. The popup is
                        // not dismissed here.
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 0, inputView.getStrPassword().getBytes());
                        inputView.clearPawword();
                    }
                }else{// old
                    // Firmware without password-protected private mode only gets a
                    // security-password check.
                    CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDeviceInfo.UID, inputView.getStrPassword());
                }

            }
        });
        mPrivacyAlertDialog.setOutsideTouchable(true);

        mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.qr_code_fl), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Shows or hides the battery, alarm and QR rows by device type. Does nothing when mDeviceInfo
     * is null.
     */
    private void resetKaanskyView() {

        if (mDeviceInfo != null) {
            battary_ll = (LinearLayout) findViewById(R.id.battary_ll);
            LinearLayout camera_alarm_setting_ll = (LinearLayout) findViewById(R.id.camera_alarm_setting_ll);
            RelativeLayout qr_code_rl = (RelativeLayout) findViewById(R.id.qr_code_rl);
            if (mDeviceInfo.isLowPowerDevice || UIFuntionUtil.isOnlyCSee() || mDeviceInfo.fgcfg_bat == 1) {
                // C11 battery models show the battery row only while isCharging is true; other
                // battery models always show it.
                if (battary_ll != null && (mDeviceInfo.isLowPowerDevice || mDeviceInfo.fgcfg_bat == 1) && mDeviceInfo != null && mDeviceInfo.jmodel != null && mDeviceInfo.jmodel.contains("C11")) {
                    if (isCharging) {
                        battary_ll.setVisibility(View.VISIBLE);
                    } else {
                        battary_ll.setVisibility(View.GONE);
                    }
                } else if (battary_ll != null && (mDeviceInfo.isLowPowerDevice || mDeviceInfo.fgcfg_bat == 1)) {
                    battary_ll.setVisibility(View.VISIBLE);
                }

                if (qr_code_rl != null && mDeviceInfo.isLowPowerDevice) {
                    // The QR row is hidden on low-power devices but still gets a click handler, in
                    // case it is shown later.
                    qr_code_rl.setVisibility(View.GONE);
                    qr_code_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saving the QR bitmap runs on a worker thread, off the UI thread.
                            ThreadUtil.INST.excute(new Runnable() {
                                @Override
                                public void run() {
                                    LogHelper.d("save. savePhotoToDCIM");
                                    saveQRBitmap(mDeviceInfo.UID);


                                }
                            });
                        }
                    });
                }
                if (camera_alarm_setting_ll != null) {
                    camera_alarm_setting_ll.setVisibility(View.GONE);
                }
            } else {
                if (battary_ll != null) {
                    battary_ll.setVisibility(View.GONE);
                }
                if (camera_alarm_setting_ll != null) {
                    camera_alarm_setting_ll.setVisibility(View.VISIBLE);
                }
                if (qr_code_rl != null) {
                    qr_code_rl.setVisibility(View.VISIBLE);
                    qr_code_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThreadUtil.INST.excute(new Runnable() {
                                @Override
                                public void run() {
                                    LogHelper.d("save. savePhotoToDCIM");
                                    saveQRBitmap(mDeviceInfo.UID);

                                }
                            });
                        }
                    });

                }
            }

        }
    }



    /**
     * type selects the field to edit: 0 IP address, 1 subnet mask, 2 gateway, 3 DNS. Any other
     * value leaves the title unset.
     */
    private void showIpDialo(final int type) {
        mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater factory = mSettingChangeIpAlertDialog.getLayoutInflater();
        View view = factory.inflate(R.layout.mylayout_m20210508_item_ip_change, null);
        mSettingChangeIpAlertDialog.setView(view);
        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) view.findViewById(R.id.input_net_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
        switch (type) {
            case 0:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
            case 1:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");
                break;
            case 2:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");
                break;
            case 3:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;
        }


        input_net_et.setData(mDeviceInfo.getDii(), type);
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result means the input did not give an address; the dialog stays open so
                // it can be corrected.
                if (input_net_et.getAddressInfo(MyActivityMix_DeviceIpcSettingActivity.this) == null) {
                    return;
                }
                setNetWorkInfo(type, input_net_et.getAddressInfo(MyActivityMix_DeviceIpcSettingActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });

        mSettingChangeIpAlertDialog.show();
    }

    /**
     * Edits go into a new DevIpInfo built from the current one. Only the four parts of the chosen
     * field are replaced, so addressValues needs at least four entries. An unknown type sends the
     * current values unchanged.
     */
    private void setNetWorkInfo(int type, int[] addressValues) {
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.show();
        }

        DevIpInfo dii = new DevIpInfo(mDeviceInfo.getDii());
        switch (type) {
            case 0:
                dii.ipAddress1 = addressValues[0];
                dii.ipAddress2 = addressValues[1];
                dii.ipAddress3 = addressValues[2];
                dii.ipAddress4 = addressValues[3];
                break;
            case 1:
                dii.subNetMask1 = addressValues[0];
                dii.subNetMask2 = addressValues[1];
                dii.subNetMask3 = addressValues[2];
                dii.subNetMask4 = addressValues[3];
                break;
            case 2:
                dii.gateway1 = addressValues[0];
                dii.gateway2 = addressValues[1];
                dii.gateway3 = addressValues[2];
                dii.gateway4 = addressValues[3];
                break;
            case 3:
                dii.dns1 = addressValues[0];
                dii.dns2 = addressValues[1];
                dii.dns3 = addressValues[2];
                dii.dns4 = addressValues[3];
                break;
        }

        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDeviceInfo.UID, dii);
    }

    /**
     * Sends the inverse of isAutoGetIp as fgDhcp. With isAutoGetIp false, the device is asked to
     * turn DHCP on.
     */
    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        // Nothing is sent until the device's network info is known.
        if (mDeviceInfo.getDii() == null) {
            return;
        }
        DevIpInfo dii = new DevIpInfo(mDeviceInfo.getDii());
        dii.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDeviceInfo.UID, dii);
    }

    /**
     * Only updates the switch icon; isAutoGetIp and the device stay as they are.
     */
    private void setAuto_get_net_enable(boolean enable) {
        if (auto_get_net_iv != null) {
            if (enable) {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }


    }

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

    /**
     * Shows the temperature compensation dialog; the stored compensation is in hundredths of a
     * degree Celsius and must stay within ±10000.
     */
    private void showCalibrateDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View calibrate_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_calibrate_layout, (ViewGroup) null);
        mAlertDialog.setView(calibrate_view);

        // A unit flag of 1 means Celsius; any other value is shown as Fahrenheit.
        boolean isOC = mDeviceInfo.tp_unit_is_temperature == 1 ? true : false;
        final TextView tempture_tv = calibrate_view.findViewById(R.id.tempture_tv);
        TextView save_tv = calibrate_view.findViewById(R.id.save_tv);
        TextView reset_tv = calibrate_view.findViewById(R.id.reset_tv);
        TextView temperature_until_tv = calibrate_view.findViewById(R.id.temperature_until_tv);
        ImageView calendar_off_img = calibrate_view.findViewById(R.id.calendar_off_img);
        ImageView calendar_on_img = calibrate_view.findViewById(R.id.calendar_on_img);
        if (isOC) {
            // The device value is in hundredths of a degree, e.g. 250 shows as 2.5.
            tempture_tv.setText("" + StringUtils.getTemperatureFormat1bit((mDeviceInfo.tp_compensation / 100f)));
            temperature_until_tv.setText("℃");
        } else {
            // Only the 1.8 factor is applied and no 32 is added, so the value is scaled as a
            // difference: 250 shows as 4.5 °F.
            tempture_tv.setText("" + StringUtils.getTemperatureFormat1bit((mDeviceInfo.tp_compensation / 100f) * 1.8f));
            temperature_until_tv.setText("°F");
        }

        calendar_off_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTemperature(false, tempture_tv);
            }
        });
        calendar_on_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTemperature(true, tempture_tv);
            }
        });

        // Holding a button for more than a second keeps stepping the value
        calendar_off_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // startTimeCheck is one field shared by both buttons. The first event only records
                // the time, and returning false lets the view still deliver its normal click.
                if (startTimeCheck == 0) {
                    startTimeCheck = System.currentTimeMillis();
                    return false;
                }
                // After one second, every further touch event steps once more; the click on
                // release adds one more step.
                if (System.currentTimeMillis() - startTimeCheck > 1000) {
                    changeTemperature(false, tempture_tv);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startTimeCheck = 0;
                }
                return false;
            }
        });
        calendar_on_img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (startTimeCheck == 0) {
                    startTimeCheck = System.currentTimeMillis();
                    return false;
                }
                if (System.currentTimeMillis() - startTimeCheck > 1000) {
                    changeTemperature(true, tempture_tv);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startTimeCheck = 0;
                }
                return false;
            }
        });

        // The unit is captured when the dialog opens; a unit change while it is open is not
        // reflected here.
        boolean finalIsOC = isOC;
        reset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalIsOC) {
                    tempture_tv.setText("0.0");
                } else {
                    tempture_tv.setText("0.0");
                }
                // Reset sends zero to the device, then asks for the temperature info again so the
                // stored value is refreshed.
                CPPPPIPCChannelManagement.getInstance().setTemperatureCompensate(mDeviceInfo.UID, 0);
                mAlertDialog.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
            }
        });
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double compensate = 0;
                String result = tempture_tv.getText().toString().trim();
                // The field must hold a plain number; parseDouble throws on anything else.
                double num = Double.parseDouble(result);
                if (finalIsOC) {
                    // Celsius text is scaled straight to hundredths, e.g. "2.5" becomes 250.
                    // Fahrenheit text goes through getTemperatureStepC first.
                    compensate = num * 100;
                } else {
                    compensate = StringUtils.getTemperatureStepC(num) * 100;
                }
                // The cast truncates toward zero. The accepted range of ±10000 is ±100.0 degrees
                // Celsius.
                int zi = (int) compensate;
                LogHelper.d("补偿>>>>>>" + zi);
                // An out-of-range value is not sent; the field is reset to 0.0 and the dialog
                // stays open.
                if (zi > 10000 || zi < -10000) {
                    showToast("" + getString(R.string.MyCameraStringMix_XiuGaiShiBai));
                    if (finalIsOC) {
                        tempture_tv.setText("0.0");
                    } else {
                        tempture_tv.setText("0.0");
                    }
                    return;
                }
                // The value is sent before the dialog closes, and the read-back request follows so
                // the stored value matches the device.
                CPPPPIPCChannelManagement.getInstance().setTemperatureCompensate(mDeviceInfo.UID, zi);
                mAlertDialog.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
            }
        });

        mAlertDialog.show();
    }

    /**
     * Steps the shown value by 0.1 up or down and keeps the old text if the result would fall
     * outside ±10000 hundredths.
     */
    public void changeTemperature(boolean on, TextView sender) {
        String result = sender.getText().toString().trim();
        double num = Double.parseDouble(result);
        // The double goes through its string so the sum with the 0.1 step stays exact in decimal.
        BigDecimal bd = new BigDecimal(String.valueOf(num));
        double add = 0;
        if (on) {
            add = bd.add(bd3).doubleValue();
        } else {
            add = bd.add(bd4).doubleValue();
        }
        boolean isOC = mDeviceInfo.tp_unit_is_temperature == 1 ? true : false;
        double compensate;
        if (isOC) {
            compensate = add * 100;
        } else {
            compensate = StringUtils.getTemperatureStepC(add) * 100;
        }
        int zi = (int) compensate;
        // The same bound as on save, so the buttons cannot reach a value that save would reject.
        if (zi > 10000 || zi < -10000) {
            return;
        }
        // The sum is written back in Double.toString form, e.g. "2.6" or "-0.1", and is parsed
        // again on the next step or on save.
        sender.setText("" + add);
    }

    /**
     * Shows the display unit choice: the first option is Celsius (flag 1), the second Fahrenheit
     * (flag 0).
     */
    private void showDisplayUntilDelayDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View rl_setting_choose_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(rl_setting_choose_view);

        TextView setting_title_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_tv);
        TextView setting_title_hint_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_hint_tv);
        TextView options01_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options02_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_XianShiDanWei));
        options01_tv.setText("℃");
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText("℉");
        options02_tv.setVisibility(View.VISIBLE);

        // Any other flag value leaves both options unhighlighted.
        switch (mDeviceInfo.tp_unit_is_temperature) {
            case 1:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 0:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local flag is updated before sending, so this screen uses the new unit even
                // before the read-back arrives.
                mDeviceInfo.tp_unit_is_temperature = 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDeviceInfo.UID, 1, 0, 0, 0, 0,
                        1, mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound, mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.tp_unit_is_temperature = 0;
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(mDeviceInfo.UID, 1, 0, 0, 0, 0,
                        0, mDeviceInfo.play_temperature_sound, mDeviceInfo.play_alarm_sound, mDeviceInfo.temperatureaction_light,mDeviceInfo.tp_alarm_output_enable);
                CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Shows the human detection delay choice; each option sends its gap in seconds: 20, 60, 300,
     * 600 or 900.
     */
    public void showHumanDetectionDelayDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View rl_setting_choose_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(rl_setting_choose_view);

        TextView setting_title_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_tv);
        TextView setting_title_hint_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_hint_tv);
        TextView options01_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options04_tv);
        TextView options05_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YouRenYiDongShiYan));
        options01_tv.setText("20s");
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_min1));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_min5));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_min10));
        options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText(getString(R.string.MyCameraStringMix_min15));
        options05_tv.setVisibility(View.VISIBLE);

        // Alarm gap is in seconds
        switch (mDeviceInfo.getMdt_alarm_gap()) {
            case 20:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 300:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 600:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 900:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current push setting is sent back unchanged; only the gap changes.
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 20);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 60);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 300);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 600);
                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setHumanDetectionParam(mDeviceInfo.UID, mDeviceInfo.isMdt_push_enable() ? 1 : 0, 900);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on the first focus change and never cleared here.
        onWindowFocusChanged = true;
    }

    //解决二维码白边的问题
    private void saveQRBitmap(String contents) {
        // Null or empty content saves nothing.
        if (null == contents || "".equals(contents) || !(contents.length() >= 1)) {
            return;
        }
        try {

            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int sceenWidth = windowManager.getDefaultDisplay().getWidth();
            int margin = 100;
            int startPosition = margin * 2;
            // The QR code is encoded at the screen width minus both margins, e.g. 1080 - 200 = 880
            // pixels square.
            int qrCodeSize = sceenWidth - startPosition;
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix result = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hst);
            // The enclosing rectangle is {left, top, width, height} of the dark modules; copying
            // from its corner drops the encoder's own white border.
            int[] rec = result.getEnclosingRectangle();
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (result.get(i + rec[0], j + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }
            int w = resMatrix.getWidth();   // 获得位图宽
            int h = resMatrix.getHeight();  // 获得位图高
            int[] pixels = new int[w * h];  // 通过位图的大小创建像素点数组
            // Here x walks rows and y columns of the square matrix, so x * w + y is a row-major
            // index; this relies on w == h.
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    if (resMatrix.get(y, x)) {
                        pixels[x * w + y] = 0xff000000;
                    } else {
                        pixels[x * w + y] = 0xffffffff;
                    }
                }
            }

            // A fixed 100-pixel white margin is put back on every side, e.g. 880 + 200 = 1080
            // wide.
            int targetWidth = w + margin * 2;
            int targetHeight = h + margin * 2;

            int[] newPixels = new int[targetHeight * targetWidth];
            // The whole canvas is painted white first so the margin area is not transparent.
            Arrays.fill(newPixels, 0xffffffff);

            Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(newPixels, 0, targetWidth, 0, 0, targetWidth, targetHeight);
            // The code pixels are placed at (margin, margin), inside the white frame.
            bitmap.setPixels(pixels, 0, w, margin, margin, w, h);    // 将像素点插入位图
            SavePhoto savePhoto = new SavePhoto(bitmap, mDeviceInfo, MyActivityMix_DeviceIpcSettingActivity.this, handler);
            savePhoto.savePhotoToDCIM();
            // The bitmap is recycled once savePhotoToDCIM returns and must not be used after this
            // line.
            bitmap.recycle();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the work mode choice: 0 photo, 1 video, 2 photo plus video.
     */
    private void showDLJWorkModeDialo() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater mLayoutInflater = mAlertDialog.getLayoutInflater();
        View rl_setting_choose_view = mLayoutInflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(rl_setting_choose_view);

        TextView setting_title_tv = (TextView) rl_setting_choose_view.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) rl_setting_choose_view.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_MoShi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_LuXiang));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_PaiZhao) + " + " + getString(R.string.MyCameraStringMix_LuXiang));
        options03_tv.setVisibility(View.VISIBLE);

        // The option for the current mode is highlighted; any other mode value highlights none.
        if (mDeviceInfo.dlj_work_mode == 0) {
            options01_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.dlj_work_mode == 1) {
            options02_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.dlj_work_mode == 2) {
            options03_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setcameraMode(mDeviceInfo.UID, 0);
                // The settings are read again after the mode change so the stored mode matches the
                // device.
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setcameraMode(mDeviceInfo.UID, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setcameraMode(mDeviceInfo.UID, 2);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    /**
     * Two-option picker for snapshot resolution built on the shared choice layout. The current
     * value is marked in skin_text_color.
     */
    private void showSnapshotStreamDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_PaiZhaoFenBianLuSheZ));
        option1Tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        option2Tv.setVisibility(View.VISIBLE);
        // Option 1 is highlighted when jpg_use_main_stream is 0, but its click sends 1 to
        // setCaptureResolution, and option 2 is the reverse. Change the test and the sent value
        // together. Any other value leaves no option highlighted.
        if (mDeviceInfo.jpg_use_main_stream == 0) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_use_main_stream == 1) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice sends the setting, then requests the settings again for the same UID
                // before closing its own dialog.
                CPPPPIPCChannelManagement.getInstance().setCaptureResolution(mDeviceInfo.UID, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureResolution(mDeviceInfo.UID, 0);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private void showRecStreamDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_LuXiangFenBianLuSheZ));
        option1Tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        option2Tv.setVisibility(View.VISIBLE);
        // Here the highlight and the sent value agree: rec_use_sub_stream 1 marks option 1, which
        // sends 1.
        if (mDeviceInfo.rec_use_sub_stream == 1) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.rec_use_sub_stream == 0) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current record_sound_on is passed back unchanged, so changing the resolution
                // keeps the sound setting as it is.
                CPPPPIPCChannelManagement.getInstance().setRecordResolution(mDeviceInfo.UID, 1, mDeviceInfo.record_sound_on);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecordResolution(mDeviceInfo.UID, 0, mDeviceInfo.record_sound_on);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    @Override
    public void callBack_PushEventData(String strDID, byte[] nTime, int nErrorList, int nVideoGood, int nAudioGood, int year, int month, int day, int nGPIOInputState, int channel) {
    }


    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {


    }

    @Override
    public void callBackIpcAllConfiguration(boolean isFactoryManager) {
    }


    @Override
    public void getDeviceInfoCallback(DeviceInfo deviceInfo) {

    }

    @Override
    public void addDeviceCallback(String reason, boolean success) {
    }


    @Override
    public void getSharelistCallback(List<ShareDevice> list) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String new_Version_name, UpdateType status) {
    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean success) {
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean success) {
    }


    /**
     * Five-option picker for the snapshot count, on the same shared layout as the other pickers.
     */
    private void showCaptureNsDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView option4Tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView option5Tv = (TextView) view.findViewById(R.id.options05_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_PaiZhaoZhangShu));
        option1Tv.setText("1");
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText("2");
        option2Tv.setVisibility(View.VISIBLE);
        option3Tv.setText("3");
        option3Tv.setVisibility(View.VISIBLE);
        option4Tv.setText("4");
        option4Tv.setVisibility(View.VISIBLE);
        option5Tv.setText("5");
        option5Tv.setVisibility(View.VISIBLE);
        // A jpg_ns outside 1..5 leaves every option unhighlighted.
        if (mDeviceInfo.jpg_ns == 1) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 2) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 3) {
            option3Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 4) {
            option4Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.jpg_ns == 5) {
            option5Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen count is sent as shown (1 to 5) together with the existing snap_sec,
                // so only the count changes.
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 1, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 2, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 3, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 4, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option5Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setCaptureNs(mDeviceInfo.UID, 5, mDeviceInfo.snap_sec);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();

    }

    private void showDateFormateDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_RiQiGeShiSheZhi));

        option1Tv.setText("12" + getString(R.string.MyCameraStringMix_XiaoShiZhi));
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText("24" + getString(R.string.MyCameraStringMix_XiaoShiZhi));
        option2Tv.setVisibility(View.VISIBLE);
        if (mDeviceInfo.time_display_12hour == 1) {
            option1Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        } else if (mDeviceInfo.time_display_12hour == 0) {
            option2Tv.setTextColor(getResources().getColor(R.color.skin_text_color));
        }

        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument follows time_display_12hour: 1 for the 12-hour option and 0
                // for 24-hour. The second argument is 1 for both.
                CPPPPIPCChannelManagement.getInstance().setDateFormateMode(mDeviceInfo.UID, 1, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setDateFormateMode(mDeviceInfo.UID, 1, 0);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    /**
     * The dialog is created once and then reused; each call only resets its text.
     */
    private void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setContent(getString(R.string.MyCameraStringMix_ZhengZaiJiaZai));
        mLoadingDialog.show();
        mLoadingDialog.showBackRel(false);
        // A message with what = 1236 is queued 4 s (1000 * 4 ms) later on every call, so repeated
        // calls queue one message each.
        handler.sendEmptyMessageDelayed(1236, 1000 * 4);
    }


    @Override
    public void getNvrDeviceInfoCallback(String nvrUID, String strIp, String strName, String mac, String status, String alarmwarn, String platform, byte[] channelStatusAndTypeData) {
    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> list) {

    }

    @Override
    public void attentionVelbevoWechatCallback(boolean b) {

    }


    private void showDoorbellStateView() {

    }

    /**
     * Background watcher over changeStatus. It reports to the handler once a 60 s window ends with
     * no change.
     */
    class ThreadCheck extends Thread {
        public ThreadCheck() {
            // Clearing stopCheck here means that just constructing the thread, even before
            // start(), re-arms the loop flag it shares with the activity.
            stopCheck = false;
        }

        @Override
        public void run() {
            // Busy-polls until a full minute passes without a status change, then notifies the handler
            do {
                long now = System.currentTimeMillis();
                // Elapsed time is measured from t1. If t1 is still 0 when the thread starts, the
                // very first pass already exceeds both thresholds.
                if ((now - t1) > 50 * 1000) {
                    boolean status = changeStatus;
                }
                if ((now - t1) > 60 * 1000) {

                    // Only an unchanged status ends the loop: a message with what = 1 goes to the
                    // handler and stopCheck is set, so the do-while exits after this pass.
                    if (!changeStatus) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        changeStatus = false;
                        stopCheck = true;
                    }
                    // The window restarts after every 60 s check, whether or not a message was
                    // sent, so each check covers only the last minute.
                    t1 = System.currentTimeMillis();
                }
            } while (!stopCheck);

        }
    }


    private static boolean isSDCardValid() {

        return true;

    }

    public int getwifiTotalSize() {

        return 36;
    }

    public void showRecordTimeDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView hintTv = (TextView) view.findViewById(R.id.setting_title_hint_tv);
        TextView option1Tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option2Tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option3Tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView option4Tv = (TextView) view.findViewById(R.id.options04_tv);
        TextView option5Tv = (TextView) view.findViewById(R.id.options05_tv);
        titleTv.setText(getString(R.string.MyCameraStringMix_LuXiangShiZhang));

        option1Tv.setText("15s");
        option1Tv.setVisibility(View.VISIBLE);
        option2Tv.setText("25s");
        option2Tv.setVisibility(View.VISIBLE);
        option3Tv.setText("35s");
        option3Tv.setVisibility(View.VISIBLE);
        option4Tv.setText("45s");
        option4Tv.setVisibility(View.VISIBLE);
        option5Tv.setText("60s");
        option5Tv.setVisibility(View.VISIBLE);
        // Only the exact values 15, 25, 35, 45 and 60 mark an option; any other alarm_rec_gap
        // shows none selected. This dialog marks the choice in blue_light rather than
        // skin_text_color.
        switch (mDeviceInfo.alarm_rec_gap) {
            case 15:
                option1Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 25:
                option2Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 35:
                option3Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 45:
                option4Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                option5Tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }
        option1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value sent is the label's number of seconds, so "15s" sends 15.
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 15);
                mAlertDialog.dismiss();
            }
        });

        option2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 25);
                mAlertDialog.dismiss();
            }
        });

        option3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 35);
                mAlertDialog.dismiss();
            }
        });
        option4Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 45);
                mAlertDialog.dismiss();
            }
        });

        option5Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID, 60);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    private void setrRecroding_time() {


        // Both views are null-checked, so this does nothing until they are assigned.
        if (recroding_time_rl != null) {
            // The row is shown only when cfg_set_record_gap is 1; any other value hides it.
            if (mDeviceInfo.cfg_set_record_gap == 1) {
                recroding_time_rl.setVisibility(View.VISIBLE);
                if (recroding_time_value_tv != null) {
                    // The value text is updated only when isOnlyHunting() is true. Otherwise the
                    // row becomes visible with whatever text it already had.
                    if (UIFuntionUtil.isOnlyHunting()) {
                        // alarm_rec_gap is passed to the formatter as a count of seconds.
                        String trime_hour_minu_sc = DateUtils.SecToTimeLongHMSNoZeor(mDeviceInfo.alarm_rec_gap);
                        recroding_time_value_tv.setText(trime_hour_minu_sc);
                    }
                }
            } else {

                recroding_time_rl.setVisibility(View.GONE);
            }
        }
    }


    private void showShareUserDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_DeviceIpcSettingActivity.this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_add_userphone_panel, null);
        mAlertDialog.setView(view);
        EditText phone_name_et = (EditText) view.findViewById(R.id.phone_name_et);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
        TextView okTv = (TextView) view.findViewById(R.id.ok);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumberString = phone_name_et.getText().toString();
                // Empty and badly formed numbers get the same toast and leave the dialog open for
                // correction.
                if (StringUtils.isEmpty(phoneNumberString)) {
                    showToast(getString(R.string.MyCameraStringMix_QingShuRuShouJiHao));
                } else if (!StringUtils.isPhoneNumber(phoneNumberString)) {
                    showToast(getString(R.string.MyCameraStringMix_QingShuRuShouJiHao));
                } else {
                    // The UID goes through dealUIDData before sending, and isNvrHost is sent as 1
                    // or 0.
                    RetrofitRxJavaNetWorkUtils.getInstance().addShareDeviceToPhone(StringUtils.dealUIDData(mDeviceInfo.UID), mDeviceInfo.viewPassword, mDeviceInfo.nickName, mDeviceInfo.isNvrHost ? 1 : 0, phoneNumberString);
                    mAlertDialog.dismiss();
                }
            }
        });
        mAlertDialog.show();
    }
    /**
     * Non-static inner class, so before Java 16 its static fields must stay compile-time constants
     * like these.
     */
    public class eP2P_MISC_WIFI_LINK_STATE_ENUM{
        public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_OK           = 0;
        public static final int eP2P_MISC_WIFI_LINK_STATE_LINK_FAIL         = 1;
        /**
         * Codes 2 to 4 follow 0 and 1 and must stay distinct.
         */
        public static final int WIFI_PLUSH_STATE_CONNECTTING_USE_BACK_LAST_CONN = 2;
        public static final int WIFI_PLUSH_STATE_CONNECT_OK_USE_BACK_LAST_CONN = 3;
        public static final int WIFI_PLUSH_STATE_CONNECT_FAIL_USE_BACK_LAST_CONN = 4;
    }

}
