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
     * screen for as long as the process lives.
     */
    private static String newPassword;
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

}
