package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.carsh.CustomExceptionHandler;
import com.rabbit.yuv2rgb.Yuv2RgbView;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVFrameQueue;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.NoteInfoData;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.CCalendar;
import com.sylato.widget.HorizontalListView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.sylato.widget.PresetControlPanelDialog;
import com.sylato.widget.SquareLayout;
import com.view.timeline.MyHorizontalScrollView;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.util.ArrayList;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.CustomBuffer;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.StartPPPPWithStream;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.sylato.vr.GLView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.ViewStub;
import android.view.WindowManager;
import com.sylato.bean.DeviceInfo;
import android.content.pm.ActivityInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.vr.SurfaceDecoder;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.util.SavePhoto;
import com.sylato.MyActivityMix_FlowManageActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaCodec;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.io.InputStream;
import android.media.MediaScannerConnection;
import android.net.Uri;
import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.msg.messageManager.WifiApCallbackManager;
import com.sylato.bean.FingerLockBean;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PirSensitivitySettingCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.manager.callbackif.NightWhiteLightInterface;
import com.sylato.manager.callbackif.PirSensitivitySettingInterface;
import com.sylato.util.BitmapUtil;
import com.baidu.push.DevIpAddressInterface;
import com.baidu.push.ProtectStatebackInterface;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.sylato.bean.DevIpInfo;
import com.sylato.manager.callbackif.LiveAboutInterface;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import com.sylato.util.ByteUtil;
import android.util.Log;
import android.view.Surface;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import android.graphics.drawable.ColorDrawable;
import android.view.View.OnClickListener;
import android.view.animation.Animation.AnimationListener;
import android.widget.SeekBar.OnSeekBarChangeListener;
import com.obvivia.CloudSaveVideoListActivity;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.velbevo.view.NotchScreenUtil;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.tutk.IOTC.VideoInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.MyActivityMix_CheckUpdateFilesActivity;
import com.sylato.bean.UpdateType;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.sylato.MyActivityMix_EventIpcShowUpActivity;
import com.sylato.util.CameraDataUtil;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import com.sylato.util.PasswordUnSeeUtil;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.sylato.util.NetworkUtil;
import com.sylato.widget.EditTextDrawable;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.sylato.widget.IPInputView;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Hashtable;
import kankan.wheel.widget.timewheeltools.WheelMain;
import com.sylato.util.dpUtils;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import android.content.res.Resources;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.callbackif.FlashMusicInterface;
import com.sylato.widget.DatePiView;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.SoundTriggercallbackInterface;
import android.net.TrafficStats;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.baidu.push.GetPushNoteStatebackInterface;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.manager.callbackif.NvrManagerInterface;
import java.util.Timer;
import java.util.TimerTask;
import android.widget.BaseAdapter;
import com.sylato.MyActivityMix_PresetListInIpcActivity;
import com.sylato.MyActivityMix_PushManagementInIpcActivity;
import com.sylato.MyActivityMix_RecodeTimeListInIpcActivity;
import com.sylato.MyActivityMix_SmartHomeListInIpcActivity;
import com.sylato.MyActivityMix_SmartLockManagementActivity;

/**
 * 连接
 * 实时监控
 *
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, View.OnTouchListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    /**
     * Frame queue for the video stream. It is public, so code outside this class can reach it
     * directly.
     */
    public AVFrameQueue VideoFrameQueue;
    private MyCamera mMyCamera;
    private ThreadUpdate mThreadUpdate;
    private LinearLayout mRadioGroup_content;
    LinearLayout calculateView;
    private GestureDetector mGestureDetector;
    /**
     * Grouped flags. They all start false as Java field defaults until set elsewhere.
     */
    private boolean FramThreadStart, noIndication, isStopPlayMusic;
    HorizontalListViewAdapter devicelistViewAdapter;
    HorizontalListView devices_horizontall;
    private CameraGridViewAdapter cameraAdapter;
    private GridView camera_gv;
    private ArrayList<ImageInfo> chiledList;
    private String currentSSID;
    private boolean isGlobalRef;
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    private PopupWindow mPopupWindowSetting, mRepeatTimePopWindow, datePopupWindow, popWindow, mAlertDialog, mPrivacyAlertDialog, mPrivacyOpenPrivacyDialog, mPrivacyOpenPrivacyDialog2;
    private AlertDialog mSettingChangeMotionsensitityDialog, mSettingChangeRecordDialog
            , mSettingChangeRecordFilterDialog, mSettingChangeEnviromentDialog, mSettingChangeFilpDialog, mSettingChangeIpAlertDialog, mSettingChangeWifiDialog, mSettingShowQrcodeDialog, mSettingChangeFilpPutmodeDialog, mSettingChangeAlarmNotificationDialog;
    private Dialog mChangePrivacyAlertDialog;
    Dialog mRenameDialog;
    AlertDialog mSettingChangePwdAlertDialog;
    private AlertDialog mSettingChangeIRLedDialog, mSettingChangeIRDialog, mSettingChangePrivacyModeDialog, mSettingChangeFormatSDDialog, mSoundTriggerDialo, mUpdateProgressDialog, mshowEditInitPwdDialog;
    protected BitMapTimeData mNoteInfoData, mNoteInfoAlarmData, mNoteInfoMonth;
    private NoteInfoData mHumanNoteInfoData;
    private NoteInfoData mPIRNoteInfoData;
    private MyProgressBar mProgressBar;
    private TextView mTime;
    TextView motion_level, notify_mode;
    private SeekBar mSeekBar;
    private boolean isPlayClick, isPlayend, isProtectionCanChange, isFirstOpenPrivacyMode, mProtectionIsAlarm, isEnterPlayBackUI, isEnterDeviceIpcSettingActivity;
    private byte mDoorBellBattery;
    int min, hour, day, month;
    String endTime;
    private int currentseek, currenTime;
    private EditText etStartTime, etEndTime;
    private SeekBar music_play_seekbar;
    MediaPlayer alarmAudio;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;

    private AudioManager mAudioManager;
    /**
     * Volume levels are kept as whole steps. mMaxSystemVoice caps the system level that
     * AudioManager reports.
     */
    private int mMaxSystemVoice, mCurSystemVoice, mCurDeviceVoice, mCurBtVoice;
    /**
     * The per-step volume sizes are floats so that scaling between the system range and the device
     * or Bluetooth range keeps fractions. For example, 100 device units over 15 system steps gives
     * about 6.67 per step.
     */
    private float mEachDeviceVoice, mEachBtVoice;
    private double num;
    private int mFrameCount, mIncompleteFrameCount;
    /**
     * Sleep counts for zooming in auto mode and in monitor mode, kept as separate constants so
     * each mode can be tuned on its own.
     */
    private static final int ZOOMSLEEPTIMECOUNT_AUTO = 10;
    private static final int ZOOMSLEEPTIMECOUNT_MONITOR = 3;
    private static final int ZOOMSLEEPTIMEINT = 15;
    /**
     * Preset control timing value. It is an int, so any millisecond use must stay within int
     * range.
     */
    private static final int PRESET_CONTROL_TIME = 300;
    private ListView live_photo_lv;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private ShowInfoAdapter mAdapter;
    /**
     * Saved sizes and offsets of the monitor view in portrait and landscape, so the normal layout
     * can be restored after zoom or full screen.
     */
    private int monitorNormalVerticalHeight, monitorNormalVerticalWidth, monitorNormalLandscapeWidth, monitorNormalLandscapeHeight, monitorNormalNewLeft, monitorNormalNewTop;
    /**
     * Holds the normal monitor bounds alongside the separate ints above. Keep the two in step if
     * either is changed.
     */
    private Rect monitorNormalRect;
    private LoadingDialog progressDialog;
    private ImageButton privatemode_ib;
    private LoadingDialog loadImageDialog;
    private RelativeLayout isvrmode_change_rl;
    private LinearLayout new_ll;
    private RelativeLayout image_control_rlayout;
    private RelativeLayout mView, pir_rel, humandetection_rl;
    SquareLayout glview_squareLayout;
    private SeekBar micSeekBar;
    private Button cacel, determine;
    private boolean isOpenNightWhiteLight, isDoorBellLive;
    private GridView functionGL;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    PTZCtlView mycircle;
    PresetControlPanelDialog mPresetControlDialog;
    private int nowScreenWidth;
    private EditText camera_connect_pwd_et, camera_new_pwd_et;
    private int mOnlineNm;
    private int event_timelength;
    private boolean flag_showpsd, onActivityRuning;
    private ImageView night_white_light_img, humandetection_iv,
            motion_enable_iv, clock_watermark_iv, ptz_auto_img, autoptz_iv,
            play_pause_ok_img, csee_control_narrow_img, csee_control_amplification_img,
            notify_iv, privacy_mode_img, auto_get_net_iv, music_iv;
    private LinearLayout cloud_msg_ll, oss_msg_ll;
    private TextView csee_wifi_rate_tv, configure_tv, day_tv, month_tv, live_time_tv, lock_open_iv_tv, irLed_tv,
            firmware_filessystem_tv, oss_live_time_tv, music_tv, environment_tx, ir_tv, event_notification_tv, live_hd_tv,
            live_1080_tv, live_vga_tv, filp_tx;
    private RelativeLayout osd_rel, enlarge_rel, play_back_rel, live_oss_rel, live_other_panel_rl;
    private LinearLayout live_music_ll;
    private ImageView lock_open_iv, isvrmode_iv, live_speaker_iv, camera_iv, live_loudspeaker_iv, pane_viedo_playback_iv2,
            music_img, music_play_mode_img, music_collection_img, live_calendar_vertical_img,
            live_sound_vertical_iv, live_other_choose_img, bt_music_img, bitAlarmSoundSwitch_iv, music_voice_img;
    ImageView lock_mute_iv;
    private ListView liv_preset_lv, oss_msg_lv;
    private SwipeRecyclerView event_log_listview;
    private CCalendar ccalendar;
    private EventInfo mCurEventInfo;
    private LinearLayout preset_information_ll, live_photo_album_ll, oss_return_ll,
            image_control_zoom_llayout, image_panel_ll,
            deviceinfo_panel_ll, no_preset_tips_ll, music_ll, network_panel_ll,
            image_control_amplification_llayout, image_control_narrow_llayout,
            add_preset_ll,
            kaansky_jingbao_ll,
            live_setting_panel_ll,
            live_playback_panel_ll,
            live_preset_panel_ll, live_pghoto_tip_ll, playbackfun_ll, date_select_pre_v_ll,
            date_select_next_v_ll, oss_date_select_pre_v_ll, oss_date_select_next_v_ll, middle_control_ll;
    private RelativeLayout bottom_menu_rl;
    private FrameLayout pop_hd_fl, pop_vga_fl, pop_normal_fl, pop_mirror_rotate_fl, day_ir, night_ir;
    private FrameLayout pop_indoor50_fl, pop_rotate_fl, pop_mirror_fl, pop_outdoor_fl, pop_indoor60_fl;
    FrameLayout pop_auto_fl, pop_1080p_fl;
    private ImageView online_img, online_img_new, fullview_change_img, live_wifi_signl_iv,
            narrow_img, enlarge_img,
            fullview_change_img_new,
            playback_return_live_img,
            playback_type_img, playback_date_screen_img, pane_viedo_playback_iv, pir_battry_img,
            pir_battry_img_new, pane_viedo_playbackdown_iv, live_btn_cctv_phonetics_iv,
            enlarge_min_img, csee_power_img,
            edit_init_pwd_img,
            date_select_pre_v, date_select_next_v,
            photo_album_img, protection_enable_iv;
    private FrameLayout auto_pir;
    private AutoChangeThemeImageView live_event_img, live_album_img, live_devices_img;
    /**
     * Privacy mode value kept as an int rather than a boolean, so it can hold more than two
     * states.
     */
    private int privacyMode;

    /**
     * Mode flag kept as a plain int, package-visible and not final.
     */
    int PPPP_MODE;

    private TextView dns_tv, camera_name_tv, ip_tv, firmware_version_tv, gateway_tv;
    private TextView firmware_kernel_tv, device_uboot_tv, music_play_time_tv, music_play_alltime_tv, live_regulate_tv, filp_putmode_tx, pri_sensitivity_value_tv;
    private RelativeLayout dns_rl, gateway_rl, privacy_mode_rl, privacy_pwd_rl, kaansky_jingbao_rel, global_protection_rl, motiondetect_enable_change_rl, motion_detection_change_rl, pir_num_rel, pir_sensitivity_rel, night_white_light_rel,
            pir_num_rel_new, mic_rel, notify_rl, live_privacy_mode_rel, lock_open_iv_rl, filp_putmode_change_rl, irled_change_rl,
            format_sdcard_rl, ip_rl, csee_ptz_rel, preset_change_ll, live_preset_vertical_rl,bitAlarmSoundSwitch_change_rl;
    private LinearLayout hd_vga_rel;
    private ImageView ptz_auto_img_new;

    private RelativeLayout live_soundtrigger_mode_rel, live_calendar_vertical_rl,
            live_csee_calendar_vertical_rl, live_regulate_vertical_rl, live_soundtrigger_panel_rl;
    RelativeLayout monitor_rl;

    private ImageView live_btn_dat_cloud_press_img;
    private LinearLayout alarm_panel_ll, bottom_menu_ll;
    RelativeLayout control_bottom_new;
    MyHorizontalScrollView myHorizontalScrollView;
    private ArrayList<String> infolist;
    private Animation mMusicAnim, myAnimation_Scale, myAnimation_zoomout;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
    private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
    private CustomExceptionHandler mCustomExceptionHandler;
    private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private LiveImgControlOnClick mLiveImgControlOnClick;
    /**
     * The message and state codes here share one int space with other constants, and several
     * values overlap. msgKey1 and ECHO_CONTROL_AUDIO are both 1, and PICTUREMOVET_MONITOR is 15,
     * the same as ZOOMSLEEPTIMEINT. Code that switches on one of these groups must not be mixed
     * with another group that has the same numbers.
     */
    private static final int UPDATESHOWTIME = 123123, msgKey1 = 1, ECHO_CONTROL_AUDIO_TALK = 0, ECHO_CONTROL_AUDIO = 1, ECHO_CONTROL_TALK = 2, PICTUREMOVET_MONITOR = 15,
            GETDONELOGLIST = 0x0F123124, GETTINGLOGLIST = 0x0F123123, MINUTCTIME = 1000 * 1000 * 1000,
            AUDIO_BUFFER_START_CODE = 0x00FF00FF,
            STS_SNAPSHOT_SCANED = 98,
            STS_CHANGE_CHANNEL_STREAMINFO = 99;
    /**
     * REQUEST_CODE_ALBUM is 99, the same number as STS_CHANGE_CHANNEL_STREAMINFO. That only works
     * while activity request codes and status codes are handled on separate paths. The option menu
     * item IDs run from 1 to 5 and must stay unique among themselves.
     */
    private final static int REQUEST_CODE_ALBUM = 99, OPT_MENU_ITEM_ALBUM = 1, OPT_MENU_ITEM_SNAPSHOT = 2, OPT_MENU_ITEM_EVENTS = 3, OPT_MENU_ITEM_AUDIOCTRL = 4, OPT_MENU_ITEM_CHANNEL = 5;
    /**
     * 14 is the Android API level for Ice Cream Sandwich. It is kept as a constant so comparisons
     * with the SDK version read by name. DELAYTIMERE is a delay value of 100.
     */
    private static final int DELAYTIMERE = 100, BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
    AVFrame avFrame;
    /**
     * bInitH264 and isH265 together record the decoder state. Changing the codec flag without
     * resetting the init flag can leave the decoder set up for the wrong stream.
     */
    private boolean bInitH264, isShowMiscImg, isShowPlayBackPanel;
    private boolean isH265;

    private HorizontalMenuScrollView mHorizontalMenuScrollView;

    private AlertDialog AlertDialogvar2;
    AlertDialog mAlertDialogp2p;
    private LinearLayout ability_root_ll, centerbar_ll, csee_devices_ll, csee_event_ll, csee_mainpage_ll, device_list_ll,
            live_cameralist_panel_ll, live_photo_panel_ll, live_photo_tip_ll, net_work_info_ll;
    private FrameLayout autoptz_fl, live_calendar_vertical_fl, live_camera_fl2, live_other_choose_fl, music_fl;
    FrameLayout live_loudspeaker_fl, live_ptz_vertical_fl, live_ptznull_vertical_fl;
    private ImageView back, device_list_img, event_logs_empty_img, full_screen_iv, live_camera_iv, live_privacy_mode_iv,
            live_video_img, live_video_iv, pir_img;
    private AutoChangeThemeImageView live_home_img, playback_img;
    private RelativeLayout date_ll, image_control_zoom_rlayout, kaansky_jingbao_root_ll, oss_livefunction_rel;
    RelativeLayout live_title;
    private Drawable changePWDshowpsdOff, changePWDshowpsdOn;
    /**
     * The counters start at 0. checkPwdfailCount counts failed password checks, so any limit on
     * retries depends on it being reset.
     */
    private int changeScrollCount, checkPwdfailCount, curVoice, mEvtTime2, mPIRSensitivityValue;
    private ProgressBar configure_pb;
    private TextView getting_preset_tip, live_album_tv, live_calendar_vertical_tv, live_devices_tv, live_event_tv, live_home_tv,
            live_sound_vertical_tv, motion_detection_tv, nowTime, photo_album_tv, playback_tv, pop_vga_tv;
    private ImageButton img_control_runrefresh;
    private boolean isCheckPwdSuccess, isOpenSmartLock;
    /**
     * Time of the last item click, used for debouncing. As a long it holds millisecond timestamps
     * without overflow.
     */
    private long itemclicklasttime;
    /**
     * Device identifiers and the hour and minute values for the start and end time dialogs are
     * held as Strings. They are null until assigned, so callers must check before use.
     */
    private String mDevUID, mDevUUID, mStartDialogHour, mStartDialogMin, mEndDialogHour, mEndDialogMin, newPassword;
    private View mPopViewSetting, popv_infrared;
    View popupView;
    private PopupWindow mPopupWindowDialog, popupWindow_in;
    private Yuv2RgbView mYuv2rgbView;
    private AlwaysMarqueeTextView music_title;
    private SeekBar music_voice_seekbar;
    /**
     * Layout parameters reused when resizing views. Changing this object changes every view it is
     * applied to.
     */
    private LinearLayout.LayoutParams params;
    private PasswordView privacy_pwd_view;
	private int recPlayBackTimeUTC;
	String retext;
	private TextView rockbacktoLive_photo;
	private TextView text_number;
	private TextView text_number_new;
	private TextView text_relay;
	private TextView text_time;
	private int timeseclast;

	/**
	 * 已连接的WiFi名称
	 */
	private TextView txtWiFiSSID;
	private String wifiTips;
	private RelativeLayout wifi_change_rl;
	int year;

	/**
	 * 界面显示切换状态
	 */
	private final int SHOW_PHOTO_PANEL = 101;
	private final int SHOW_PLAYBACK_PANEL = 102;
	private final int SHOW_SETTING_PANEL = 103;
	private final int SHOW_PRESET_PANEL = 104;
	private final int SHOW_MUSIC_PANEL = 105;//音乐
	private final int SHOW_KAANSKY_JINGBAO = 106;
	private final int SHOW_CAMERAS_PANEL = 107;
	private final int SHOW_SOUNDTRIGGER_PANEL = 108;
	private final int SHOW_DEVICEINFO_PANEL = 0;
	private final int SHOW_STORE_PANEL = 1;
	private final int SHOW_VOLUME_PANEL = 5;//音量
	private final int SHOW_ALARM_PANEL = 3;
	private final int SHOW_NETWORK_PANEL = 4;
	private final int SHOW_IMAGE_PANEL = 2;

	private boolean isOSD = false;
	private boolean isPrivateMode = false;
	private boolean isSetPrivateMode = false;
	private boolean isDST = false;
	private boolean willShowH265Monitor = true;
	private final int CHANGE_VR_MODE_VIEW = 1889;
	private boolean isHorizontal = false;
	private boolean isAutoGetIp = false;
	private boolean openPlayBackFromHorizontal = false;

	private AudioPlayerOrRecorder audioPlayer = null;
	CustomBuffer listenBuffer = null;

	/**
	 * 设置对象
	 */
	private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<>();

	boolean oldListening = false;

	public List list = Collections.synchronizedList(new ArrayList<>());
	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();
	int videoflips = 0;
	int envmode = 0;
	int motionsensitivity = 0;
	int alarmmode = 0;
	int recordmode = 0;
	int sdtotal = 0;
	int sdfree = 0;
	int audioCodec = 0;
	public int micvalue = 0;
	public int spvalue = 0;
	boolean isOpenSteerWheel = true;
	boolean isOpencontrol_swheel = true;

	AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

	//对讲需要的功能
	private CustomBuffer AudioBuffer = null;
	private AudioEncoder audioEncoder = null;
	private Object changeStreamSyn = new Object();
	private int streamType = 1;

	private boolean isShowBasicPanel = false;

	private boolean isFristEnter = true;

	private boolean isruning = true;

	public MyActivityMix_LiveViewStuCamIPCActivity() {
		currentPresetPosition = -1;
		isThisGetList = false;
		isSupportPreset = false;
		isSupportClick = true;
		isClickReplace = false;
		isFristGetPresetList = true;
		mBackPressTime = 0L;
		isPTZAuto = false;
		reConnectCount = 0;
		// The starting panel is 102, the same value as SHOW_PLAYBACK_PANEL.
		showPanelSwitch = 102;
		showSettingPanelSwitch = 0;
		lastPostLoginTime = 0L;
		lastPostplayTime = 0L;
		mChannelManagement = CPPPPChannelManagement.getInstance();
		mCPPPPIPCChannelManagement = CPPPPIPCChannelManagement.getInstance();
		isSrollToCurrentTime = true;
		isChangeingDate = true;
		isruningRefresh = false;
		startAndView = false;
		mLiveFunctionList = new ArrayList<>();
		poslast = -1;
		doorbell_time = "";
		onWindowFocusChanged = false;
		date = new Date();
		format = new SimpleDateFormat("HH:mm:ss");
		time = format.format(date);
		isShowConnectFailed = false;
		checkUpdate = false;
		mDoorBellLogList = new ArrayList<>();

		mHandler = new Handler() {
			private WeakReference<MyActivityMix_LiveViewStuCamIPCActivity> weakReference = new WeakReference<>(
					MyActivityMix_LiveViewStuCamIPCActivity.this);

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					switch (msg.what) {
						case 98:
						case 99:
							changeControl();
							break;
						case 990: {
							if (live_privacy_mode_iv != null) {
								live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
							}
							isPrivateMode = false;
							isSetPrivateMode = true;
							setPrivacyModeSwitch(isPrivateMode);
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							break;
						}
						case 991: {
							if (live_privacy_mode_iv != null) {
								live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
							}
							isPrivateMode = true;
							isSetPrivateMode = true;
							setPrivacyModeSwitch(isPrivateMode);
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							break;
						}
						case 997:
							if (!noIndication) {
								showToast(R.string.MyCameraStringMix_MiMaXiuGaiShiBai);
							} else {
								noIndication = false;
							}
							break;
						case 998:
							if (!noIndication) {
								showToast(R.string.MyCameraStringMix_MiMaXiuGaiChengGong);
								mChangePrivacyAlertDialog.dismiss();
							} else {
								noIndication = false;
							}
							break;
						case 1: {
							if (isOneShow) {
								if (mProgressBar != null) {
									mProgressBar.dismiss();
								}
								isOneShow = false;
							}
						}
						break;
						case 103: {
							if (bt_music_img != null) {
								if ((mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 2)
										|| mCurDeviceBlueToothMusicInfo != null) {
									isShowMiscImg = true;
									if ((mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 1
											&& mCurrentPlayMusicInfo.getPlayStatus() != 2)
											|| (mCurDeviceBlueToothMusicInfo != null
											&& mCurDeviceBlueToothMusicInfo.getPlayState() != 0)) {
										bt_music_img.setVisibility(View.GONE);
										bt_music_img.startAnimation(mMusicAnim);
									} else {
										bt_music_img.clearAnimation();
										bt_music_img.setVisibility(View.GONE);
									}
								} else {
									bt_music_img.clearAnimation();
									bt_music_img.setVisibility(View.GONE);
									isShowMiscImg = false;
								}
							}
						}
						break;
						case 331: {
							// Pending 331 messages are removed first, so exactly one two-second
							// refresh loop runs even if 331 is sent again.
							removeMessages(331);
							String speed = getNetSpeed(weakReference.get());
							if (csee_wifi_rate_tv != null && !StringUtils.isEmpty(speed)) {
								csee_wifi_rate_tv.setText(speed);
							}
							mHandler.sendEmptyMessageDelayed(331, 2000);
						}
						break;
						case 793: {
							// Clearing the last clicked position means no stale row stays
							// highlighted while the list is rebuilt.
							poslast = -1;
							Bundle bd = msg.getData();
							int dateinSec = bd.getInt("datein_sec");
							int event = bd.getInt("event");
							int status = bd.getInt("status");
							int length = bd.getInt("length");
							int filesize = bd.getInt("filesize");
							bd.getInt("count");
							int end = bd.getInt("end");
							if (dateinSec > 0) {
								if (end == 0) {
									EventInfo info = new EventInfo(event, dateinSec, status, (short) length, filesize);
									// An event whose start time equals the one being played is
									// marked selected, so the highlight survives a reload.
									if (mCurEventInfo != null && info.eventStartTime == mCurEventInfo.eventStartTime) {
										info.isselect = true;
									}
									list.add(info);
								} else {
									Collections.sort(list);
									mKeeperplusDoorBellPlayBackEventAdapter.setData(list);
									if (mProgressBar != null && mProgressBar.isShowing()) {
										mProgressBar.dismiss();
									}
								}
							} else {
								Collections.sort(list);
								mKeeperplusDoorBellPlayBackEventAdapter.setData(list);
								if (list.size() == 0) {
									showToast(R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
								}
								if (mProgressBar != null && mProgressBar.isShowing()) {
									mProgressBar.dismiss();
								}
							}
							break;
						}
						case 797: {
							Bundle bd = msg.getData();
							int cmd = bd.getInt("paramType");
							int result = bd.getInt("result");
							if (result == -1) {
								showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
							}
							// Only the reply for command 0x10 closes the progress bar. Other
							// parameter replies only raise the failure toast when the result is
							// -1.
							if (cmd == 0x10 && mProgressBar != null && mProgressBar.isShowing())
								mProgressBar.dismiss();
							break;
						}
						case 811: {
							// The timeline bitmap is fetched again only when none exists yet, or
							// when alarm data is missing while connectionStatus is 2.
							if (mNoteInfoData == null || (mNoteInfoAlarmData == null && mDevice != null && mDevice.connectionStatus == 2)) {
								getTimeLineBitmap();
							}
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
							CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(mDevUID);
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
							break;
						}
						case 1001: {
							backToLive();
							if (loadImageDialog != null) {
								loadImageDialog.dismiss();
							}
							if (mDedianPlaybackEventAdapter != null) {
								mDedianPlaybackEventAdapter.notifyDataSetChanged();
							}
							hideInitStreamDialog();
						}
						break;
						case 1239: {
							if (!isLiving) {
								if (pir_battry_img != null && pir_battry_img.isShown()) {
									pir_battry_img.setVisibility(View.GONE);
								}
								if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
									pir_battry_img_new.setVisibility(View.GONE);
								}
								break;
							}
							// The icons appear only after more than four battery reports have
							// arrived while live. Reports received when not live hide the icons
							// and return before the counter is touched.
							if (showBatteryCount++ > 3) {
								if (csee_power_img != null && !csee_power_img.isShown()) {
									csee_power_img.setVisibility(View.VISIBLE);
								}
								if (pir_battry_img != null && !pir_battry_img.isShown()) {
									pir_battry_img.setVisibility(View.VISIBLE);
								}
								if (pir_battry_img_new != null && !pir_battry_img_new.isShown()) {
									pir_battry_img_new.setVisibility(View.VISIBLE);
								}
							}

							byte value = msg.getData().getByte("mDoorBellBattery");
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();

							boolean isCharging = false;
							if ((value >>> 7) > 0) {
								//门铃正在充电
								isCharging = true;
							}

							// This masks off the charging flag and leaves the level. A level of 0
							// or above 100 matches none of the ranges below, so the icons keep
							// whatever they showed before.
							byte battery = (byte) (value & 0x7f);

							if (isDoorBellLive && UIFuntionUtil.showCallingViewLive()) {
								int img = AddDeviceDrawableHelper.getBattery_imgWithLock(value);
								pir_battry_img.setImageResource(img);
								if (weakReference.get().pir_battry_img_new != null) {
									pir_battry_img_new.setImageResource(img);
								}
								// The low-battery prompt appears once per activity, and only while
								// discharging at 1–20% on a device with the lock feature.
								// Confirming it sends work mode 2 to the doorbell.
								if (isFirstShowPower && mDevice.getFgSupportDbFpLock() == 1
										&& !isCharging && (battery > 0 && battery <= 20)) {
									isFirstShowPower = false;
									DialogUtil.getInstance().showDelDialog(weakReference.get(), getString(R.string.MyCameraStringMix_DiDianBaoJing), getString(R.string.MyCameraStringMix_WeiBaoZhengZhiNengSuoKSGNZCSYSBJJRDDLGZMSDDLGZMSXJGBYCFWGN), new DialogUtil.Dialogcallback() {

										@Override
										public void commit() {
											CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDevUID, 2);
										}

										@Override
										public void cancel() {

										}

										@Override
										public void dissmiss() {

										}
									});
								}
							} else {
								//充电头
								if (isCharging) {
									if (battery > 0 && battery <= 20) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
										}
									} else if (battery > 20 && battery <= 40) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
										}
									} else if (battery > 40 && battery <= 60) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge02);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge02);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge02);
										}
									} else if (battery > 60 && battery <= 80) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge03);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge03);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge03);
										}
									} else if (battery > 80 && battery <= 100) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge04);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge04);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge04);
										}
									}
								} else {
									if (battery > 0 && battery <= 20) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity20);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you00);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you00);
										}
									} else if (battery > 20 && battery <= 40) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity40);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you01);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you01);
										}
									} else if (battery > 40 && battery <= 60) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity60);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you02);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you02);
										}
									} else if (battery > 60 && battery <= 80) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity80);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you03);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you03);
										}
									} else if (battery > 80 && battery <= 100) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity100);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you04);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you04);
										}
									}
								}
							}
						}
						break;
						case 1889: {
							if (monitorGlview != null && img_control_runrefresh != null) {
								if (monitorGlview.getRenderer().getSurfaceMode() == 1
										&& monitorGlview.getRenderer().getCameraPutModel() == 4) {
									img_control_runrefresh.setVisibility(View.GONE);
									if (text_time != null) {
										text_time.setVisibility(View.GONE);
									}
								} else {
									img_control_runrefresh.setVisibility(View.VISIBLE);
									if (text_time != null) {
										text_time.setVisibility(View.VISIBLE);
									}
									if (UIFuntionUtil.isNotVRautoRunAndTexttime()) {
										img_control_runrefresh.setVisibility(View.GONE);
										if (text_time != null) {
											text_time.setVisibility(View.GONE);
										}
									}
								}
							}
							break;
						}
						case 10011:
							break;
						case 123123: {
							if (text_time != null && text_time != null) {
								text_time.setText(weakReference.get().mplayTime);
							}
							hideInitStreamDialog();
						}
						break;
						case 1111: {
							if (!isOpenSmartLock && privacy_pwd_view != null) {
								privacy_pwd_view.clearPawword();
							}
							showToast(R.string.MyCameraStringMix_MiMaCuoWu);
							break;
						}
						case 1112: {
							mProgressBar.dismiss();
							break;
						}
						case 1113:
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							if (mDevice.getFgSupportDbFpLock() == 1) {
								CPPPPIPCChannelManagement.getInstance().openLock(mDevice.UID);
							}
							break;
						case 1114:
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							if (mPrivacyOpenPrivacyDialog2 != null) {
								mPrivacyOpenPrivacyDialog2.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, (monitor_rl.getWidth() / 4), (monitor_rl.getHeight() / 2));
							} else {
								showChangePwdDialog();
							}
							break;
						case 1115:
							showToast(R.string.MyCameraStringMix_KaiSuoChengGong);
							break;
						case 1116:
							showToast(R.string.MyCameraStringMix_KaiSuoShiBai);
							break;
						case 1117: {
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							enterDeviceIpcSettingActivity();
							break;
						}
						case 1118: {
							showInitStreamDialog();
							break;
						}
						case 1234: {
							if (UIFuntionUtil.isKeeperplus()) {
								break;
							}
							int onlineNm = msg.getData().getInt("onlinenum");
							mOnlineNm = onlineNm;
							if (mProgressBar != null) {
								mProgressBar.dismiss();
							}
							if (weakReference.get().text_number != null) {
								if (text_number_new != null) {
									try {
										text_number_new.setText(retext + String.valueOf(weakReference.get().mOnlineNm));
									} catch (NumberFormatException e) {

									}
								}
								try {
									text_number.setText(retext + String.valueOf(weakReference.get().mOnlineNm));
								} catch (NumberFormatException e) {

								}
							}
						}
						// 继续执行 1235 的处理
						case 1235: {
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();
							if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
								int secTime = msg.getData().getInt("sectime");
								// Values below 1000000000 are not treated as valid epoch seconds,
								// so the timeline is left as it is. Returning here also skips the
								// catch-all exit of the switch.
								if (secTime < 1000000000) {
									return;
								}
								int movePosition = secTime - myHorizontalScrollView.getToadyStartTime();
								myHorizontalScrollView.scorllToTheTime(movePosition);
							}
							break;
						}
						case 1236: {
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();

							if (rockbacktoLive_photo != null) {
								int secTime = msg.getData().getInt("sectime");
								if (secTime < 1000000000) {
									return;
								}

								// Seconds are widened to long before multiplying by 1000, so that
								// epoch seconds past about 2.1 million do not overflow int.
								long secTimeLength = secTime * 1000L;
								if (live_time_tv != null) {
									live_time_tv.setText("" + DateUtils.getLocalTime(secTimeLength, UIFuntionUtil.getRealTimeZone(mDevice)));
								}
								setKeeperPlayBackTime(secTimeLength);
								rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(secTime, UIFuntionUtil.getRealTimeZone(mDevice)));
								//需要移动时间轴
								int movePosition = secTime - myHorizontalScrollView.getToadyStartTime();
								if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching)
									myHorizontalScrollView.scorllToTheTime(movePosition);
								// An offset of 86400 seconds or more from today's start means
								// playback has crossed into another day. The date fields are then
								// recomputed in the device's time zone.
								if (movePosition >= 24 * 60 * 60) {
									isChangeingDate = false;
								}
								if (!isChangeingDate) {
									int startTime = myHorizontalScrollView.getToadyStartTime();
									int endTime = myHorizontalScrollView.getToadyEndTime();
									Calendar cal = Calendar.getInstance();
									cal.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
									cal.setTimeInMillis(secTimeLength);
									year = cal.get(Calendar.YEAR);
									// Calendar.MONTH is zero-based, so one is added to get the
									// month number the timeline expects.
									month = cal.get(Calendar.MONTH) + 1;
									day = cal.get(Calendar.DAY_OF_MONTH);
									myHorizontalScrollView.setCurrentDay(day);
									myHorizontalScrollView.setCurrentMonth(month);
									myHorizontalScrollView.setCurrentYear(year);
									//播放时间超出当天范围时重新获取时间轴数据
									if (secTime < startTime || secTime > endTime)
										getTimeLineBitmap();
									isChangeingDate = true;
								}
							}
							break;
						}
						case 1237: {
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();

							if (rockbacktoLive_photo != null) {
								Bundle bundle = msg.getData();
								String StrTime = bundle.getString("sectime");
								int sectime = bundle.getInt("sectimeInt");
								if (sectime < 1000000000) {
									return;
								}
								rockbacktoLive_photo.setText(StrTime);
								if (live_time_tv != null) {
									live_time_tv.setText("" + DateUtils.getLocalTime(sectime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));
								}
								setKeeperPlayBackTime(sectime * 1000L);

								int movePosition = sectime - myHorizontalScrollView.getToadyStartTime();
								if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching)
									myHorizontalScrollView.scorllToTheTime(movePosition);
							}
							break;
						}
						// Each doorbell log is one message. saveIndex 0 marks the first entry of a
						// new batch and clears the previous list. The batch is shown when
						// 252850468 arrives.
						case 252850467: {
							DoorBellLog doorBellLog = (DoorBellLog) msg.obj;
							if (doorBellLog.saveIndex == 0) {
								mDoorBellLogList.clear();
							}
							mDoorBellLogList.add(doorBellLog);
							break;
						}
						case 252850468: {
							Collections.sort(mDoorBellLogList);
							if (mDoorBellLogList.size() > 0) {
								event_logs_empty_img.setVisibility(View.GONE);
								event_log_listview.setVisibility(View.VISIBLE);
								if (mDedianPlaybackEventAdapter == null) {
									mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(weakReference.get());
									LinearLayoutManager manager = new LinearLayoutManager(weakReference.get());
									manager.setOrientation(LinearLayoutManager.VERTICAL);
									event_log_listview.setLayoutManager(manager);
									mDedianPlaybackEventAdapter.setUid(mDevUID);
								}
								mDedianPlaybackEventAdapter.setUid(mDevUID);
								mDedianPlaybackEventAdapter.setData(mDoorBellLogList, mDevice);
								StopAudio();
								if (mDoorBellLogList != null && mDoorBellLogList.size() > 0) {
									int bitmapCount = CPPPPIPCChannelManagement.getInstance().getDoorBellBitmapList(mDevUID, mDoorBellLogList);
									if (bitmapCount > 0) {
										if (loadImageDialog == null) {
											loadImageDialog = new LoadingDialog(weakReference.get());
											loadImageDialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiJiaZai));
											loadImageDialog.setCancelable(false);
											loadImageDialog.setOnKeyListener(imageLoadingOnkey);
										} else {
											loadImageDialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiJiaZai));
											loadImageDialog.setCancelable(false);
											loadImageDialog.setOnKeyListener(imageLoadingOnkey);
										}
										loadImageDialog.setFinishActivity(false);
										loadImageDialog.show();
										// The loading dialog is closed by message 1001 after a
										// time that scales with the number of thumbnails
										// requested. For example, 10 bitmaps give 10*80+1000 =
										// 1800 ms.
										sendEmptyMessageDelayed(1001, bitmapCount * 80 + 1000);
									}
								}
							} else {
								event_logs_empty_img.setVisibility(View.VISIBLE);
								event_log_listview.setVisibility(View.GONE);
							}
							break;
						}
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		telescopeEnable = false;
		// 86400000 ms is 24*60*60*1000, one day.
		ONE_DAY_TIMES = 86400000L;//一天对应的毫秒
		flashPlayState = 0;
		showBatteryCount = 0;
		isFirstOpenVoice = true;
		isFirstShowPower = true;
		isPIR = false;

		presetHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle bd2 = msg.getData();
				String name = bd2.getString("presetName");
				int index = bd2.getInt("presetIndex");
				switch (msg.what) {
					case 2://获取预置点
					{
						PresetInfo info = new PresetInfo();
						info.setPresetName(name);
						info.setPresetIndex(index);
						// On devices with watch-preset support, index 31 also triggers a request
						// for the guard settings.
						if (mDevice.getFgSupportWatchPreset() == 0x01 && index == 31) {
							CPPPPIPCChannelManagement.getInstance().getPresetGuards(mDevUID);
						}

						presetList.add(info);

						LogHelper.i("preset", "getInfo -- name = " + name + ", index = " + index);

						if (isGetPresetListSuccess) {
							if (mPresetControlDialog != null) {
								mPresetControlDialog.setPresetList(presetList);
							}
						}

						// Auto cruise is offered only when more than two presets exist and the
						// device reports cruise support.
						if (presetList.size() > 2) {
							if (autoptz_fl != null && autoptz_fl != null && autoptz_iv != null && mDevice.getFgCfgPtzcruise() == 0x01) {
								autoptz_fl.setOnClickListener(MyActivityMix_LiveViewStuCamIPCActivity.this);
								autoptz_iv.setOnClickListener(MyActivityMix_LiveViewStuCamIPCActivity.this);

								autoptz_fl.setVisibility(View.VISIBLE);
								autoptz_iv.setVisibility(View.VISIBLE);
							}
						} else { //预置点不超过2个时隐藏自动巡航
							if (autoptz_fl != null && autoptz_iv != null) {
								autoptz_fl.setVisibility(View.GONE);
								autoptz_iv.setVisibility(View.GONE);
							}
						}
					}
					break;
					case 995: {
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();
						isGetPresetListSuccess = false;
						isThisGetList = true;
						if (mDevice.getFgSupportPreset() == 0x01 || mDevice.getFgSupportMotor() == 0x01 || UIFuntionUtil.showFindCamAP()) {
							if (live_preset_vertical_rl != null) {
								live_preset_vertical_rl.setVisibility(View.VISIBLE);
							}
						} else {
							if (live_preset_vertical_rl != null) {
								live_preset_vertical_rl.setVisibility(View.GONE);
							}
						}
					}
					break;
					case 996://替换预置点
					{
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						// After a replace that was not started by a click, the whole preset list
						// is cleared and fetched again.
						if (!isClickReplace) {
							presetList.clear();
							isGetPresetListSuccess = false;
							isThisGetList = true;
							CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
						}
						isSupportClick = true;
					}
					break;
					case 997: {
						showPresetListInfo();
						if (add_preset_ll != null) {
							add_preset_ll.setVisibility(View.VISIBLE);
						}
						if (mPresetAdapter != null && presetList.size() > 0) {
							mPresetAdapter.notifyDataSetChanged();
						}
					}
					break;
					case 998://删除预置点
					{
						showToast(R.string.MyCameraStringMix_ShanChuChengGong);
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();
						isGetPresetListSuccess = false;
						isThisGetList = true;
						CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
						isSupportClick = true;
					}
					break;
					case 999://添加预置点
					{
						showToast(R.string.MyCameraStringMix_TianJiaChengGong);
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();
						isGetPresetListSuccess = false;
						isThisGetList = true;
						CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
					}
					break;
					case 1000: {
						isSupportClick = true;
						isClickReplace = false;
						showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					}
					break;
					default:
						break;
				}
			}
		};

		bPlayType = -1;
		show_preset_view = false;
		ConnectCount = 0;

		// Each run increments ConnectCount, stops the link, waits one second and starts it again.
		// The UI check below re-posts itself every 5 s and gives up after more than 10 attempts
		// unless a firmware update is in progress.
		Reconnectrun = new Runnable() {
			private WeakReference<Context> weakReference;

			@Override
			public void run() {
				ConnectCount++;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (ConnectCount > 10 && !isUpdateing) {
							showToast(R.string.MyCameraStringMix_LianJieShiBai);
							quit();
							finish();
							return;
						}
						// Here "this" is the inner UI runnable, not Reconnectrun, so it repeats
						// the attempt-count check every five seconds.
						handler.postDelayed(this, 5000);
					}
				});
				CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
				try {
					Thread.sleep(1000);
				} catch (Exception e) {

				}
				CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevUID, mDevice.viewAccount, mDevice.viewPassword, "");
			}
		};

		handler = new Handler() {
			private WeakReference<MyActivityMix_LiveViewStuCamIPCActivity> weakReference = new WeakReference<>(
					MyActivityMix_LiveViewStuCamIPCActivity.this);

			@Override
			public void handleMessage(Message msg) {
				try {
					byte[] byteArray = msg.getData().getByteArray("data");
					msg.getData().getInt("avChannel");
					// Every message through this handler resets the online count to -1, whatever
					// its type.
					mOnlineNm = -1;

					switch (msg.what) {
						case 0: {
							//PPPP连接状态
							int status = msg.getData().getInt("param");
							// Statuses 3, 5, 6 and 7 restart the connection on a new thread, at
							// most once every two seconds. The restart happens only while this
							// activity is in front and the UID is longer than 19 characters.
							if (status == 5 || status == 3 || status == 6 || status == 7) {
								nowtime = System.currentTimeMillis();
								// lasttime keeps bursts of status reports from starting several
								// connection threads at once.
								if (nowtime - lasttime > 2 * 1000) {
									lasttime = nowtime;
									if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())
											&& mDevUID != null && mDevUID.length() > 19) {
										new Thread(new StartPPPPWithStream(mDevice)).start();
										StopAllSpeak();
									}
								}
							} else if (status == 11) {
								if (weakReference != null && weakReference.get() != null) {
									ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuWeiShouQuan),
											Toast.LENGTH_SHORT);
								}
								quit();
								if (weakReference != null && weakReference.get() != null) {
									weakReference.get().finish();
								}
							} else if (status == 8) {
								if (weakReference != null && weakReference.get() != null) {
									ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuMiMaCuoWu),
											Toast.LENGTH_SHORT);
								}
								quit();
								if (weakReference != null && weakReference.get() != null) {
									weakReference.get().finish();
								}
							} else if (status == 9) {
								if (weakReference != null && weakReference.get() != null) {
									ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_LianJieShiBai),
											Toast.LENGTH_SHORT);
								}
								quit();
								if (weakReference != null && weakReference.get() != null) {
									weakReference.get().finish();
								}
							} else if (status == 2) {
								//在线
								ConnectCount = 0;
								if (MainCameraFragment.getRunningActivityName(
										weakReference.get().getClass().getSimpleName())) {
									if (mDevUID != null) {
										// Shorter UIDs still get their note information, but no
										// live stream is started here.
										if (mDevUID.length() > 19) {
											lastPostplayTime = System.currentTimeMillis();
											CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
													new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
										}
										CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(mDevUID);
									}
									handler.removeCallbacks(Reconnectrun);
								}
							} else if (status == 10) {
								if (mDevice.isLowPowerDevice) {
									CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
											new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
									handler.removeCallbacks(Reconnectrun);
								} else if (!mDevice.online) {//不在线
									handler.removeCallbacks(Reconnectrun);
								}
							}
							break;
						}
						case 1: {
							// PPPP_MODE maps to the label shown: 1 is P2P, 2 is RELAY and 3 is
							// LAN. The label is shown only when ISSHOW_P2PMODE is set.
							PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, msg.getData().getInt("param"));
							if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
								if (PPPP_MODE == 2) {
									text_relay.setVisibility(View.VISIBLE);
									text_relay.setText("RELAY");
								} else if (PPPP_MODE == 3) {
									text_relay.setVisibility(View.VISIBLE);
									text_relay.setText("LAN");
								} else if (PPPP_MODE == 1) {
									text_relay.setVisibility(View.VISIBLE);
									text_relay.setText("P2P");
								}
							} else {
								text_relay.setVisibility(View.GONE);
							}
							break;
						}
						case 2: {
							// Param 200 handles three cases in turn: private mode tears down the
							// video view, live mode starts the stream once, and anything else is
							// treated as playback.
							if (200 == msg.getData().getInt("param")) {
								if (isPrivateMode) {
									weakReference.get().getResources();
									if (weakReference.get().text_number != null) {
										if (text_number_new != null) {
											text_number_new.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
										}
										text_number.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
										hideInitStreamDialog();
									}
									if (text_time != null) {
										text_time.setVisibility(View.GONE);
									}
									// monitorGlview is detached and set to null, and
									// willShowH265Monitor is set, so a fresh view is created when
									// video comes back.
									if (weakReference.get().monitorGlview != null) {
										weakReference.get().monitorGlview.deattachCamera();
										weakReference.get().monitorGlview = null;
										willShowH265Monitor = true;
									}
									setPrivacyImg(true);
									if (live_privacy_mode_iv != null) {
										live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
									}
								} else if (preferisLiving) {
									// startAndView makes sure the live stream is requested only
									// once per activity.
									if (!startAndView) {
										startAndView = true;
										LogHelper.d("StartPPPPLivestream");
										CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
												new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
									}
								} else {
									LogHelper.d("\u56de\u653e\u6ca1\u6709\u89c6\u9891\u6570\u636e  recPlayBackTimeUTC :" + recPlayBackTimeUTC);
									if (recPlayBackTimeUTC < 1000000000) {
										return;
									}
								}
							}
							break;
						}
						case 98: {
							if (isSaveToSystem) {
								ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
							} else {
								ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
							}
							break;
						}
						case 99: {
							int n32CurrPlaySecond = (Integer) msg.obj;
							// timeseclast skips repeated reports of the same second, so the label
							// is not redrawn.
							if (nowTime != null && timeseclast != n32CurrPlaySecond) {
								String playTime = "";
								timeseclast = n32CurrPlaySecond;

								// Progress moves one second ahead of the reported second, capped
								// at the bar's maximum. For example, with a maximum of 60, second
								// 59 shows 60 and second 60 also shows 60.
								if (n32CurrPlaySecond + 1 <= mSeekBar.getMax()) {
									mSeekBar.setProgress(n32CurrPlaySecond + 1);
									playTime = DateUtils.secToTime(n32CurrPlaySecond + 1);
								} else {
									mSeekBar.setProgress(mSeekBar.getMax());
									playTime = DateUtils.secToTime(mSeekBar.getMax());
								}
								nowTime.setText("" + playTime);
								if (mProgressBar != null && mProgressBar.isShowing()) {
									mProgressBar.dismiss();
								}

								currentseek = n32CurrPlaySecond;
							}
							break;
						}
						case 1234: {
							mProgressBar.dismiss();
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							//获取UID IP
							CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
							break;
						}
						case 1235: {
							mProgressBar.dismiss();
							ToastUtils.showShort(weakReference.get(),
									R.string.MyCameraStringMix_XiuGaiShiBai);
							break;
						}
						case 8462: {
							// The PTZ position replies are read only at their exact sizes. A
							// 40-byte reply holds four little-endian ints at offsets 24–36, and a
							// 36-byte reply holds them at 20–32.
							if (byteArray.length == 40) {
								PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 24));
								PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 28));
								PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 32));
								PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 36));
							}
							break;
						}
						case 8463: {
							if (byteArray.length == 36) {
								PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 20));
								PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 24));
								PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 28));
								PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 32));
							}
							break;
						}
						case 123: {
							wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
							isWifiManager = false;
							break;
						}
						case 809: {
							weakReference.get().invalidateOptionsMenu();
							break;
						}
						case 833: {
							// The first 4 bytes hold the access point count. Entry i starts at
							// i*getwifiTotalSize(); it has a 32-byte SSID at +4 and mode, signal,
							// encryption and status bytes at +36 to +39.
							int n32Cmd = Packet.byteArrayToInt_Little(byteArray, 0);
							int curTotalSize = getwifiTotalSize();
							m_wifiList.clear();
							isGetWifiTableSuccess = true;
							wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
							// The length check covers only the first 40 bytes, which is the size
							// of one entry. Later entries rely on the count agreeing with the
							// buffer size.
							if (n32Cmd > 0 && byteArray.length >= 40) {
								for (int i = 0; i < n32Cmd; i++) {
									byte[] ssid = new byte[32];
									int offset = i * curTotalSize;
									System.arraycopy(byteArray, offset + 4, ssid, 0, 32);
									byte mode = byteArray[offset + 36];
									byte signal = byteArray[offset + 37];
									byte encrypt = byteArray[offset + 38];
									byte status = byteArray[offset + 39];
									m_wifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, mode, signal, encrypt, status));
									// Status 0 or 3 marks the access point the camera is on. Its
									// SSID is shown in bold, and the connection check thread is
									// stopped.
									if (status == 0 || status == 3) {
										txtWiFiSSID.setText(StringUtils.getStringFromByte(ssid));
										txtWiFiSSID.setTypeface(null, Typeface.BOLD);
										wifiTips = getString(R.string.MyCameraStringMix_VelbeVoJie);
										changeStatus = true;
										stopCheck = true;
										m_threadCheck = null;
										wifiLockShow();
									}
								}
							}
							break;
						}
						case 961: {//获取到设备参数
							if (!UIFuntionUtil.useDirectSetting()) {
								setSettingData();
							}
							initPIRAbilityControlUI();
							setPIR(mDevice.pirsetting == 1);
							if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
								mLiveFunctionAdapter.notifyDataSetChanged();
							}

							// Devices without P2P version 2, when the app requires it, only get
							// the version prompt, and the rest of this setup is skipped. Both
							// delayed tasks check isruning so they do nothing after the activity
							// stops.
							if (mDevice != null && mDevice.getFgSupportP2P_2() != 1 && UIFuntionUtil.useP2PVer2()) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (isruning) {
											showP2Pversion();
										}
									}
								}, 1000);
								break;
							}
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									// A one-second delay gives the device flags time to settle
									// before the warning about live video failure appears.
									if (isruning && mDevice.getFgIsCamera() == 0) {
										DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_BoFangShiShiShiPinSB), null);
									}
								}
							}, 1000);

							if (UIFuntionUtil.checkUpdateFileInLive()) {
								CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
							}
							break;
						}
						case 4676:
							break;
						case 4690: {
							int arg = msg.getData().getInt("Result");
							// Result 0 means the change succeeded. Any other value is reported as
							// a failure.
							if (arg == 0x00) {
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							} else {
								showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							}
						}
						break;
						case 4692: {
							int arg = msg.getData().getInt("Result");
							// IR mode 0 highlights auto, 1 highlights night and 2 highlights day.
							// Only one of the three frames is highlighted at a time.
							if (arg == 0x0) {
								if (auto_pir != null) {
									auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
								}
								if (day_ir != null) {
									day_ir.setBackgroundColor(0);
								}
								if (night_ir != null) {
									night_ir.setBackgroundColor(0);
								}
							} else if (arg == 0x01) {
								if (auto_pir != null) {
									auto_pir.setBackgroundColor(0);
								}
								if (day_ir != null) {
									day_ir.setBackgroundColor(0);
								}
								if (night_ir != null) {
									night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
								}
							} else if (arg == 0x02) {
								if (auto_pir != null) {
									auto_pir.setBackgroundColor(0);
								}
								if (day_ir != null) {
									day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
								}
								if (night_ir != null) {
									night_ir.setBackgroundColor(0);
								}
							}
						}
						break;
						case 8459: {
							mProgressBar.dismiss();
							// The protection value is applied only from the final packet (EndFlag
							// 0) and only when it holds exactly one 4-byte int.
							if (msg.getData().getInt("EndFlag") == 0x00 && byteArray.length == 4) {
								isProtectionCanChange = true;
								setProtection(Packet.byteArrayToInt_Little(byteArray, 0), false);
							}
							break;
						}
						case 8465: {
							AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(
									byteArray);
							int cmd = head.getCmd();
							if (cmd == 0) {
								if (head.getEngFlag() == 0x01) {
									showToast(R.string.MyCameraStringMix_ShanChuChengGong);
								}
							} else if (cmd == 2 && head.getEngFlag() != 0x01) {
								Packet.byteArrayToInt_Little(byteArray, 24);
							}
							break;
						}
						case 10241:
							for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
								if (ap.status == 0 || ap.status == 3) {
									currentSSID = StringUtils.getStringFromByte(ap.ssid);
									if (txtWiFiSSID != null) {
										txtWiFiSSID.setText(StringUtils.getStringFromByte(ap.ssid));
										txtWiFiSSID.setTypeface(null, Typeface.BOLD);
									}
									wifiTips = getString(R.string.MyCameraStringMix_VelbeVoJie);
									changeStatus = true;
									stopCheck = true;
									m_threadCheck = null;
									wifiLockShow();
								}
							}
							break;
						case 123456: {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
							break;
						}
						case 1111:
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							break;
						case 1112: {
							isWifiManager = true;
							if (wifi_change_rl != null) {
								// arg1 gives the Wi-Fi state: 0 means unsupported and hides the
								// panel, 1 is not connected, 2 is connecting, 3 is connected with
								// the SSID in msg.obj, and 4 is failure.
								switch (msg.arg1) {
									case 0: {
										isWifiManager = false;
										txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
										wifi_change_rl.setVisibility(View.GONE);
										break;
									}
									case 1: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(getString(R.string.MyCameraStringMix_WeiLianJie));
										break;
									}
									case 2: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(getString(R.string.MyCameraStringMix_LianJieZhong));
										break;
									}
									case 3: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(msg.obj.toString());
										break;
									}
									case 4: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(getString(R.string.MyCameraStringMix_WIFILianJieSB));
										break;
									}
								}
							}
							break;
						}
						case 1113: {
							if (weakReference != null && weakReference.get() != null) {
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							}
							if (!isPrivateMode && mDevice.getFgSupportMotor() != 0) {
								mDevice.getFgSupportPreset();
							}
							break;
						}
						case 1114:
							if (weakReference != null && weakReference.get() != null) {
								ToastUtils.show(weakReference.get(), getString(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT);
							}
							break;
						case 1115: {
							// Privacy state 0 turns privacy off, 2 turns it on, and 255 means the
							// P2P version is not supported.
							int privacyState = (Integer) msg.obj;
							if (privacyState == 0) {
								// The stream is restarted only when the user has just changed the
								// mode. The 300 ms pause lets the stop take effect before the
								// start.
								if (isSetPrivateMode) {
									CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
									SystemClock.sleep(300);
									CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
											new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
									preferisLiving = true;
								}
								willShowH265Monitor = true;
								isSetPrivateMode = false;
								isPrivateMode = false;
								setPrivacyImg(false);
								if (live_privacy_mode_iv != null) {
									live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
								}
							} else if (privacyState == 2) {
								isPrivateMode = true;
								willShowH265Monitor = true;
								weakReference.get().getResources();
								if (weakReference != null && weakReference.get() != null && weakReference.get().text_number != null) {
									if (text_number_new != null) {
										text_number_new.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
									}
									text_number.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
									hideInitStreamDialog();
								}
								if (text_time != null) {
									text_time.setVisibility(View.GONE);
								}
								if (weakReference.get().monitorGlview != null) {
									weakReference.get().monitorGlview.deattachCamera();
									willShowH265Monitor = true;
									weakReference.get().monitorGlview = null;
								}
								mMyCamera.setStartLiveStream(false);
								setPrivacyImg(true);
								if (live_privacy_mode_iv != null) {
									live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
								}
							} else if (privacyState == 255) {
								BitmapFactory.decodeResource(getResources(), R.drawable.image_findmycamera_home_pics_defualt);
								if (weakReference != null && weakReference.get() != null && weakReference.get().text_number != null) {
									// Version suffixes "29" and "23" keep their current text
									// instead of showing the version notice.
									if (text_number_new != null
											&& !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
											&& !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")) {
										text_number_new.setText("" + getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
									}
									if (!MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
											&& !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")) {
										text_number.setText("" + getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
									}
								}
								CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
							}
							break;
						}
						default:
							break;
					}
					super.handleMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mConnStatus = "";
		isReceiveCall = 0;
		mDevice = null;
		IsmVoiceComeFromDev = false;
		IsmVoiceGotoDev = false;
		mplayTime = "";
		monitorGlview = null;
		isChangeonConfigChange = false;
		isquit = false;
		lasttime = 0L;
		nowtime = 0L;
		showPtzLand = false;
		mPresetAdapter = new PresetAdapter();
		LastClickTime = 0L;
		ThisClickTime = 0L;

		mSave = new CustomExceptionHandler.SaveVedioCallBack() {

			@Override
			public void saveVidio() {
				saveVideoByException();
			}
		};

		IsPlayReceiver = false;
		LastIsListen = false;
		isSendvoice = false;
		arrayOfBitmap = new Bitmap[2];
		isIframe = false;
		isOneShow = true;
		width = new int[1];
		height = new int[1];
		bitmap = null;
		j = 0;
		size = 0;
		tryMediaCodecCount = 0;
		tryMediaCodec = false;
		mIsRecording = false;
		SDecoder = null;
		isControlShow = true;
		mPopViewSettingWidth = 0;
		inputPassword = "";
		isGuards = false;
		isGuardsSwitch = false;
		// DISPLAY and HIDE use the same values as mHandler cases 98 and 99, which both call
		// changeControl.
		DISPLAY = 98;
		HIDE = 99;
		isLongPress = false;
		recodeHelper = new RecordHelperMp4v2();
		StartisIFrame = false;
		isSaveToSystem = PreferenceUtil.getInstance().getBoolean("IS_SAVETOSYSTEM", false);
		isGetPresetListSuccess = false;
		presetList = new ArrayList<>();

		mPresetControl = new PresetControlPanelDialog.PresetControl() {

			@Override
			public void addPreset(String mPresetName) {
				CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, mPresetName, 0);
			}

			@Override
			public void refreshPresetList() {
				CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
			}

			@Override
			public void goPreset(int mlocationIndex) {
				CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, mlocationIndex);
			}

			@Override
			public void delOnePreset(int locationIndex) {
				CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, locationIndex);
			}
		};

		isGetSuccess = false;
		QR_WIDTH = 220;
		QR_HEIGHT = 220;
		isWifiManager = false;
		isGetWifiTableSuccess = false;
		stopCheck = true;
		m_threadCheck = null;
		t1 = 0L;
		changeStatus = false;
		isWifiLock = false;
		isShowOtherPanel = false;
		mImageInfos = new ArrayList<>();

		// The comparator reverses natural String order, so image groups are kept and shown in
		// descending key order.
		mGroupImageMap = new TreeMap<>(new Comparator<String>() {

			@Override
			public int compare(String first, String second) {
				return second.compareTo(first);
			}

		});

		photoHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1111://设备文件信息获取成功
					case 1:
						if (mDataImageListVelbevoAdapter != null) {
							mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
						}
						//刷新
						if (showPanelSwitch == SHOW_PHOTO_PANEL) {
							// The empty tip replaces the list only while the photo panel is the
							// one on screen.
							if (mGroupImageMap.size() == 0) {
								live_photo_lv.setVisibility(View.GONE);
								live_photo_tip_ll.setVisibility(View.VISIBLE);
							} else {
								live_photo_lv.setVisibility(View.VISIBLE);
								live_photo_tip_ll.setVisibility(View.GONE);
							}
						}
						break;

					case 2://图片下载
						if (showPanelSwitch == SHOW_PHOTO_PANEL && mDataImageListVelbevoAdapter != null) {
							mDataImageListVelbevoAdapter.notifyDataSetChanged();
						}
						break;
					default:
						break;
				}
			}
		};

		viewDayLong = 1;
		bReqSerial = 0;
		pauseCount = 0;
		dirCount = 0;

		checkHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The firmware update check polls message 100 every 5 s while the device is
				// offline. Each round stops the link after 100 ms and starts it again after one
				// second.
				LogHelper.v("main", "mDeviceInfo   升级新版本:" + msg.what + "    checkCount =" + checkCount + "   mDeviceInfo.online=" + mDevice.online);
				if (msg.what == 1001) {
					mDevice.reSetConnect();
					CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
					SystemClock.sleep(400);
				}
				if (msg.what == 1002) {
					CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID, mDevice.viewAccount, mDevice.viewPassword, "");
				}
				if (msg.what == 100) {
					if (mDevice.online) {
						removeMessages(100);
						checkCount = 0;
						CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
					} else {//50次获取不到就退出
						// After 50 offline rounds, about 250 s, the update is reported as failed
						// and polling stops.
						if (checkCount >= 50) {
							removeMessages(100);
							removeMessages(104);
							showUpdatedResult(false);
							checkCount = 0;
						} else {
							checkCount++;
							sendEmptyMessageDelayed(1001, 100);
							sendEmptyMessageDelayed(1002, 1 * 1000);
							sendEmptyMessageDelayed(100, 5000);
						}
					}
				} else if (msg.what == 101) {
					removeMessages(104);
					showUpdatedResult(false);
				} else if (msg.what == 102) {
					showUpdatedResult(false);
					removeMessages(104);
				} else if (msg.what == 103) {
					// On success the bar is pushed past its last simulated step and the label is
					// fixed at 100%.
					progressValue = 125;
					configure_pb.setProgress((int) progressValue);
					configure_tv.setText("100" + "%");

					removeMessages(104);
					showUpdatedResult(true);
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				} else if (msg.what == 104) {
					// The simulated progress adds 0, 1 or 0.2 every two seconds, picked at random.
					// It stops advancing at 99 until a final result message arrives.
					int increasingNumOne = new Random().nextInt(3);
					if (increasingNumOne == 2) {
						progressValue += 0.2;
					} else {
						progressValue += increasingNumOne;
					}
					if (progressValue < 99f) {
						configure_pb.setProgress((int) progressValue);
						configure_tv.setText((int) progressValue + "%");
						sendEmptyMessageDelayed(104, 2000);
					}
				}
			}
		};

		progressValue = 0.0F;
		checkCount = 0;
		firmWareVersionName = "";
		isUpdateing = false;
		isLiving = false;
		preferisLiving = true;
		deviceZoomValue = 10;
		monitorNormalScaleValue = 1.0F;
		isNeedChangeMonitorScaleData = false;
		defaultFullRadio = 0.8F;
		defaultRadio = 0.618F;
		playMode = 0;
		getMusicPlayStateCount = 0;
		playState = 2;
		mMusicPlaySecTimer = null;
		mMusicPlaySecTimeTask = null;
		isShowMusicVoiceView = false;

		mMusicHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 100://请求操作成功
					{
						showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
					}
					break;
					case 101://获取到播放状态
					{
						// Play states 0, 3 and 4 show the pause icon, and states 1 and 2 show the
						// play icon.
						if (playState == 0 || playState == 3 || playState == 4) {
							play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_pause);
						} else if (playState == 1 || playState == 2) {
							play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_play);
						}
					}
					break;
					case 102://请求失败处理
					{
						showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					}
					break;
					case 104://更新进度条时间数据
					{
						music_play_seekbar.setProgress(mCurrentPlayMusicInfo.getCur_play_sec());
						music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayMusicInfo.getCur_play_sec(), false));
					}
					break;
					case 105: {
						// The play-state request counter resets with a data error toast once it
						// reaches Integer.MAX_VALUE, so incrementing never overflows.
						if (getMusicPlayStateCount < Integer.MAX_VALUE) {
							CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
							getMusicPlayStateCount++;
						} else {
							showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
							getMusicPlayStateCount = 0;
						}
					}
					break;
					default:
						break;
				}
			}

		};

		musicTimeTaskGetDataCount = 0;
		resetHardDecoding = new Object();
		BIT_RATE = 100000;
		FRAME_RATE = 15;
		IFRAME_INTERVAL = 2;
		decoder = null;
		isHardDecodeInitialSuccess = false;
		bAlarmSoundSwitch = false;
		initImgTime = 0L;

		mZoomHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 200: {
						if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE && mDevice != null) {
							try {
								monitorGlview.resetScale();
								monitorGlview.setZoomRatio(false);
								setZoomValueTip("" + monitorGlview.getCurrentScale());
							} catch (NumberFormatException e) {
								setZoomValueTip("");
							}
						}
						break;
					}
					case 101: {//放大
						LogHelper.d(" 101 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							// When the device lens is at its limit, digital zoom continues in 45
							// ms steps. The limit is 40 when af_max_amp is not positive, and
							// af_max_amp otherwise. Below the limit, a lens zoom command (24) is
							// sent and the device's zoom value is queried again after 150 ms.
							if ((deviceZoomValue >= 40 && mDevice.af_max_amp <= 0) ||
									(deviceZoomValue >= mDevice.af_max_amp && mDevice.af_max_amp > 0)) {
								float zoom = 1.0f;
								try {
									if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
										monitorGlview.setZoomRatio(true);
										// The zoom shown is the view scale times
										// deviceZoomValue/10. For example, scale 1.5 with
										// deviceZoomValue 20 shows 3.0. BigDecimal rounds the
										// result to one decimal place.
										zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
									}
									BigDecimal b = new BigDecimal(zoom);
									setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
								} catch (NumberFormatException e) {
									setZoomValueTip("");
								}
								sendEmptyMessageDelayed(101, 45);
							} else {
								if (telescopeEnable) {
									CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
								}
								sendEmptyMessageDelayed(105, 150);
								sendEmptyMessageDelayed(101, 150);
							}
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(true);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(101, 45);
						}
					}
					break;
					case 102: {//缩小
						LogHelper.d(" 102 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(false);
								// Zooming out shrinks the digital scale first. Only when it is
								// back at 1.0 is the lens zoom-out command (23) used.
								if (monitorGlview.getCurrentScaleFloat() > 1.0f) {
									try {
										float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
										BigDecimal b = new BigDecimal(zoom);
										setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
									} catch (NumberFormatException e) {
										setZoomValueTip("");
									}
									sendEmptyMessageDelayed(102, 45);
								} else {
									if (telescopeEnable) {
										CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
									}
									sendEmptyMessageDelayed(105, 150);
									sendEmptyMessageDelayed(102, 150);
								}
							}
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(false);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(102, 45);
						}
						break;
					}
					case 103: {
						try {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((msg.arg1 * 10) / 100.0f);
								BigDecimal b = new BigDecimal(zoom);
								setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
							}
						} catch (NumberFormatException e) {
							setZoomValueTip("");
						}
						break;
					}
					case 104: {
						try {
							float currentScale = Float.valueOf(msg.obj.toString());
							float zoom = currentScale * ((deviceZoomValue * 10) / 100.0f);
							BigDecimal b = new BigDecimal(zoom);
							setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
						} catch (NumberFormatException e) {
							setZoomValueTip("");
						}
						break;
					}
					case 105: {//请求设备缩放状态
						if (telescopeEnable) {
							CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
						}
						break;
					}
					case 106: {//放大操作
						LogHelper.d(" 106 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if ((deviceZoomValue <= 40 && mDevice.af_max_amp <= 0) ||
									(deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0)) {
								if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
									monitorGlview.setZoomRatio(true);
									try {
										float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
										BigDecimal b = new BigDecimal(zoom);
										setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
									} catch (NumberFormatException e) {
										setZoomValueTip("");
									}
								}
							} else {
								removeMessages(106);
							}
							sendEmptyMessageDelayed(106, 150);
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(true);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(106, 45);
						}
						break;
					}
					case 107: {//缩小操作
						LogHelper.d(" 107 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if ((deviceZoomValue <= 40 && mDevice.af_max_amp <= 0) ||
									(deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0)) {
								if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
									monitorGlview.setZoomRatio(false);
									try {
										float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
										BigDecimal b = new BigDecimal(zoom);
										setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
									} catch (NumberFormatException e) {
										setZoomValueTip("");
									}
								}
							} else {
								removeMessages(107);
							}
							sendEmptyMessageDelayed(107, 150);
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(false);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(107, 45);
						}
						break;
					}
					case 108: {//延时放大操作
						LogHelper.d(" 108 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							// Without a positive af_max_amp, lens zoom-in is sent while the value
							// is below 40, whether or not telescopeEnable is set. With one, the
							// command is sent only when telescopeEnable is set.
							if (mDevice.af_max_amp <= 0) {
								if (deviceZoomValue < 40) {
									CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							} else {
								if (deviceZoomValue <= mDevice.af_max_amp) {
									if (telescopeEnable) {
										CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
									}
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							}
							sendEmptyMessageDelayed(108, 150);
						} else {
							removeMessages(108);
						}
						break;
					}
					case 109: {//延时缩小操作
						LogHelper.d(" 109 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if (mDevice.af_max_amp <= 0) {
								// Lens zoom-out without af_max_amp is limited to values between 10
								// and 40, which matches the initial deviceZoomValue of 10.
								if (deviceZoomValue <= 40 && deviceZoomValue > 10) {
									CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							} else {
								if (deviceZoomValue <= mDevice.af_max_amp) {
									if (telescopeEnable) {
										CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
									}
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							}
							sendEmptyMessageDelayed(109, 150);
						} else {
							removeMessages(109);
						}
						break;
					}
					default:
						break;
				}
			}
		};

		onKeyListener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back pressed on the stream dialog closes the dialog and leaves the activity.
				// Returning false lets the dialog handle the key as well.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						hideInitStreamDialog();
						finish();
					}
				}
				return false;
			}
		};

		imageLoadingOnkey = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (loadImageDialog != null) {
							loadImageDialog.dismiss();
						}
					}
				}
				return false;
			}
		};

		dataHours = new ArrayList<>();
		dataMin = new ArrayList<>();
		settingStartTime = 0;
		settingEndTime = 0;
		mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[3];
		trigger_enable = false;
		lastTotalRxBytes = 0L;
		lastTimeStamp = 0L;

		finishBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Only this exact action string closes the activity. Other broadcasts sent to this
				// receiver are ignored.
				if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
					MyActivityMix_LiveViewStuCamIPCActivity.this.finish();
				}
			}
		};

		mDoorbellLogPlaybackCalback = new DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback() {
			@Override
			public void playDoorbellLog(DoorBellLog log) {
				// Playback of a doorbell log needs an SD card. A total of 0 or less shows a
				// message instead.
				if (mDevice.sdTotal <= 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_SDKaWeiJiaZai);
					return;
				}
				TimeLinePlayStatecallback((int) log.mDbDwAlarmTime);
			}
		};
	}
    boolean isquit;
    private List<PresetInfo> presetList;
    private boolean isGetPresetListSuccess;
    private Handler handler;
    private GLView monitorGlview ;
    Runnable Reconnectrun;

    /**
     * Shows a full-screen popup asking whether to change the password. OK opens the password
     * dialog before this popup is dismissed.
     */
    public void showChangePwdDialog() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater
                .inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog2 = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title = (TextView) view.findViewById(R.id.replace_title);
        TextView content = (TextView) view.findViewById(R.id.replace_tv);
        TextView cancel = (TextView) view.findViewById(R.id.replace_cancel);
        TextView ok = (TextView) view.findViewById(R.id.replace_ok);
        title.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
        // The body text is hidden, so the dialog shows only the title and the buttons.
        content.setVisibility(View.GONE);
        ok.setTextColor(getResources().getColor(R.color.blue_light));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangePrivacyPWDDialo();
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
        // The x and y offsets are a quarter of the width and half of the height of monitor_rl. If
        // monitor_rl has not been laid out yet, both are 0.
        mPrivacyOpenPrivacyDialog2.showAtLocation(
                (View) findViewById(R.id.rlmonitor),
                Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4,
                monitor_rl.getHeight() / 2);
    }

    /**
     * Chooses which of the list, the empty tip and the loading tip is visible. With presets, the
     * list is shown. With none, the empty tip is shown only after a successful fetch, and the
     * loading tip is shown while no fetch has succeeded. Each view may be null, so each is checked
     * separately.
     */
    private void showPresetListInfo() {
        if (presetList.size() > 0) {
            if (no_preset_tips_ll != null) {
                no_preset_tips_ll.setVisibility(View.GONE);
            }
            if (liv_preset_lv != null) {
                liv_preset_lv.setVisibility(View.VISIBLE);
            }
            if (getting_preset_tip != null) {
                getting_preset_tip.setVisibility(View.GONE);
            }
        }
        else {
            // An empty list before a successful fetch means loading, not empty, so the two tips
            // must not be swapped.
            if (isGetPresetListSuccess) {
                if (getting_preset_tip != null) {
                    getting_preset_tip.setVisibility(View.GONE);
                }
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.VISIBLE);
            }
            else {
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.GONE);
                if (liv_preset_lv != null) {
                    liv_preset_lv.setVisibility(View.GONE);
                }
                if (getting_preset_tip != null) {
                    getting_preset_tip.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Despite its name, this only shows the given text in bold in the SSID field.
     */
    private void configurationWifi(String time) {
        txtWiFiSSID.setText(time);
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Inserts a media store row that points at the absolute file path with a JPEG MIME type, so
     * the image shows up in the gallery.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Round-trips the bitmap through JPEG at quality 100, which returns a new decoded bitmap. If
     * anything throws, the original bitmap is returned unchanged.
     */
    private Bitmap compressImage(Bitmap image) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(
                    baos.toByteArray());
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * Builds a local-time name as IMG_yyyyMMdd_HHmmss.jpg, zero-padding each field after the year.
     * For example, 3 March 2021 at 09:05:07 gives IMG_20210303_090507.jpg. Two calls within the
     * same second return the same name.
     */
    public static String getFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // The millisecond value is read but never used, so the name has one-second resolution.
        calendar.get(Calendar.MILLISECOND);
        StringBuffer fileName = new StringBuffer();
        fileName.append("IMG_");
        fileName.append(year);
        if (month < 10) {
            fileName.append('0');
        }
        fileName.append(month);
        if (day < 10) {
            fileName.append('0');
        }
        fileName.append(day);
        fileName.append('_');
        if (hour < 10) {
            fileName.append('0');
        }
        fileName.append(hour);
        if (minute < 10) {
            fileName.append('0');
        }
        fileName.append(minute);
        if (seconds < 10) {
            fileName.append('0');
        }
        fileName.append(seconds);
        fileName.append(".jpg");
        return fileName.toString();

    }

    /**
     * Maps a score to one of three quality labels: below 30, 30 to 59, and 60 or more. For
     * example, 29 is the lowest label and 60 is the highest.
     */
    private String getPerformance(int s) {
        if (s < 30)
            return getText(R.string.MyCameraStringMix_Cha).toString();
        else if (s < 60)
            return getText(R.string.MyCameraStringMix_PuTong).toString();
        else
            return getText(R.string.MyCameraStringMix_Jia).toString();
    }

    /**
     * Maps a session mode to a label: 0, 1 and 2 each have their own string, and any other value,
     * including negatives, falls through to the last one.
     */
    private String getSessionMode(int mode) {
        if (mode == 0)
            return getText(R.string.MyCameraStringMix_P2P).toString();
        else if (mode == 1)
            return getText(R.string.MyCameraStringMix_Relay).toString();
        else if (mode == 2)
            return getText(R.string.MyCameraStringMix_JuYuWang).toString();
        else
            return getText(R.string.MyCameraStringMix_Wu).toString();
    }

    private void quit() {
        mProgressBar.show();
        if(monitorGlview != null){
            // The GL view is detached from the camera before the activity finishes so rendering
            // stops; it may be null if it was never created.
            monitorGlview.deattachCamera();
        }
        StopAllSpeak();
        Bundle bundle = new Bundle();
        bundle.putString("dev_uuid", mDevUUID);
        bundle.putString("dev_uid", mDevUID);
        // The snapshot extra is always null here, so the result carries only ids and the channel.
        bundle.putByteArray("snapshot", null);
        bundle.putInt("camera_channel", streamType);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        isquit = true;
        // Removing the pending reconnect before finish() keeps a queued Reconnectrun from running
        // after the activity has closed; isquit is set first so code that checks it sees the quit.
        handler.removeCallbacks(Reconnectrun);
        finish();
        System.gc();
        LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");
    }

    /**
     * Writes the bitmap as a JPEG, truncating any existing file, and registers it in the media
     * store only when the write succeeds. Returns false for a null or empty path without touching
     * the file system.
     */
    private boolean saveImage(String imagePath, Bitmap imgToSave) {
        if (imagePath == null || imagePath.length() <= 0) {
            return false;
        }
        FileOutputStream fos = null;
        boolean result = true;
        try {
            fos = new FileOutputStream(imagePath, false);
            imgToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (result) {
            LogHelper.v("IOTCamera", "缩略图保存成功");
            addImageGallery(new File(imagePath));
        }
        return result;
    }

    // Hooks the landscape alarm buttons up to this activity's click handler
    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout dengJingLayout = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout dengLayout = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout stopLayout = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        dengJingLayout.setOnClickListener(this);
        dengLayout.setOnClickListener(this);
        stopLayout.setOnClickListener(this);
    }
	private DeviceInfo mDevice ;
	private boolean isShowOtherPanel;
	private boolean isChangeonConfigChange;
	private int isReceiveCall;
	private boolean isLiving;
	private TextView vr_mode_gray_tv;
	private RelativeLayout velbevo_title_bar_rl;
	private TextView ptz_zoom_txt;
	private TextView ptz_zoom_txt_new;
	private LinearLayout usermanager_ll;
	private ImageView rightIco;
	private ImageView saveImage_iv;

	// ---

	private void setupViewInLandscapeLayout(){
	isHorizontal = true ;
	willShowH265Monitor = true;
	// Keeps the screen on for as long as the live view is shown.
	getWindow().setFlags(
	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	// FLAG_FORCE_NOT_FULLSCREEN is cleared as well, because while it is set it overrides
	// FLAG_FULLSCREEN.
	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	this.getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	// setContentView replaces the whole view tree. Every view field is looked up again below, and
	// references from the previous layout no longer point at anything on screen.
	setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);

	//智能门锁与视频重合
	if (UIFuntionUtil.isSmartLock()){
		if (mDevice.getFgSupportDbFpLock() == 1) {
			// A ViewStub can be inflated only once. After that it is replaced in the hierarchy and
			// findViewById returns null, so the null checks below also stop a second inflate when
			// this method runs again.
			ViewStub vs = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
			ViewStub vs2 = (ViewStub) findViewById(R.id.smartlock_right_viewstub);
			if (vs2 != null) {
				vs2.inflate();
			}
			if (vs != null) {
				vs.inflate();
				// These views exist only after vs.inflate(), so they must be looked up inside this
				// branch and never before it.
				usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
				usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
				lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
				lock_open_iv_rl.setOnClickListener(this);
				live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
				cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
				cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
				findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
			}
		} else {
			ViewStub vs = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub2);
			if (vs != null) {
				vs.inflate();
			}
		}
	}

	isChangeonConfigChange = true;
	nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth() ;
	live_title = (RelativeLayout) findViewById(R.id.live_title);
	// mutate() gives this view its own copy of the background drawable before the alpha change.
	// Without it, the alpha of 148 (of 255) would also apply to every other view sharing the same
	// resource drawable.
	live_title.getBackground().mutate()
	.setAlpha(148);
	mTime = (TextView) findViewById(R.id.mytime);
	text_time = (TextView) findViewById(R.id.text_time);
	bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
	((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
	bt_music_img.setOnTouchListener(this);
	// Low-power devices are not asked for their music status here. Only devices that are not
	// low-power get both status queries.
	if(mDevice != null && !mDevice.isLowPowerDevice){
		CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
		CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
	}
	// From here on mDevice is dereferenced without a check, so this method requires a non-null
	// device.
	updateVRmodeView(mDevice);
	if (mDevice.getFgPirAlarmModeKaansky()){

		FrameLayout kaansky_landscape_jingbao_rel = (FrameLayout) findViewById(R.id.kaansky_landscape_jingbao_rel);
		if (kaansky_landscape_jingbao_rel != null) {
			kaansky_landscape_jingbao_rel.setVisibility(View.VISIBLE);
			kaansky_landscape_jingbao_rel.setOnClickListener(this);
		}

		kaansky_jingbao_root_ll = (RelativeLayout) findViewById(R.id.kaansky_jingbao_root_ll);
		if (kaansky_jingbao_root_ll != null) {
			initKaanskyJingBaoLandscapeUI();

		}
	}
	initView();

	FrameLayout live_regulate_vertical_fl = (FrameLayout) findViewById(R.id.live_regulate_vertical_fl);
	if (live_regulate_vertical_fl != null) {
		live_regulate_vertical_fl.setOnClickListener(this);
	}
	FrameLayout live_amplify_vertical_fl = (FrameLayout) findViewById(R.id.live_amplify_vertical_fl);
	if (live_amplify_vertical_fl != null) {
		live_amplify_vertical_fl.setOnClickListener(this);
	}
	findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
	live_calendar_vertical_fl = (FrameLayout) findViewById(R.id.live_calendar_vertical_fl);
	if (live_calendar_vertical_fl != null) {
		live_calendar_vertical_fl.setOnClickListener(this);
	}

	// This hides rightIco in every case except the smart-lock, fingerprint-lock combination chosen
	// above, so the two conditions must stay in step.
	if (rightIco != null && (!UIFuntionUtil.isSmartLock() || mDevice.getFgSupportDbFpLock() != 1)){
		rightIco.setVisibility(View.GONE);
	}

	live_ptz_vertical_fl = (FrameLayout) findViewById(R.id.live_ptz_vertical_fl);
	if (live_ptz_vertical_fl != null) {
		live_ptz_vertical_fl.setOnClickListener(this);
	}

	live_ptznull_vertical_fl = (FrameLayout) findViewById(R.id.live_ptznull_vertical_fl);
	image_control_rlayout = (RelativeLayout)findViewById(R.id.image_control_rlayout);
	//PTZ 控制
	if ("12".equals(companyCode) || "31".equals(companyCode)
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
			|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "30".equals(companyCode)
			|| "20".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode)
			|| "14".equals(companyCode) || UIFuntionUtil.isWise() || "43".equals(companyCode)
			|| "40".equals(companyCode)) {
		if(showPtzLand){
			image_control_rlayout.setVisibility(View.VISIBLE);
		}else {
			image_control_rlayout.setVisibility(View.GONE);
		}
		if (live_ptz_vertical_fl != null) {
			live_ptz_vertical_fl.setVisibility(View.VISIBLE);
		}
		if (live_ptznull_vertical_fl != null) {
			live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
		}
	} else {
		image_control_rlayout.setVisibility(View.GONE);
		if (live_ptz_vertical_fl != null) {
			live_ptz_vertical_fl.setVisibility(View.GONE);
		}
		if (live_ptznull_vertical_fl != null) {
			live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
		}
	}

	ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
	// The zoom text starts hidden and is shown only by later code.
	ptz_zoom_txt.setVisibility(View.GONE);//默认隐藏
	ptz_zoom_txt_new = (TextView) findViewById(R.id.ptz_zoom_txt_new);

	initFinCamView();

	control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
	bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
	if(bottom_menu_ll.getBackground()!=null){
		// The background is checked for null before mutating, since not every layout variant gives
		// this bar a background. Alpha 100 of 255 leaves it mostly see-through over the video.
		bottom_menu_ll.getBackground().mutate().setAlpha(100);
	}
	text_number = (TextView) findViewById(R.id.text_number);
	text_number.setVisibility(View.GONE);
	text_number_new = (TextView) findViewById(R.id.text_number_new);
	online_img = (ImageView) findViewById(R.id.online_img);
	online_img_new = (ImageView) findViewById(R.id.online_img_new);
	text_time = (TextView) findViewById(R.id.text_time);
	pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
	if(showSmartLockLandScapeUI()){
		pir_battry_img.setVisibility(View.VISIBLE);
	}
	pir_battry_img_new = (ImageView) findViewById(R.id.pir_battry_img_new);
	pir_num_rel = (RelativeLayout) findViewById(R.id.pir_num_rel);
	pir_num_rel_new = (RelativeLayout) findViewById(R.id.pir_num_rel_new);

	if (online_img_new != null) {
		online_img_new.setVisibility(View.VISIBLE);
	}
	if (online_img != null) {
		online_img.setVisibility(View.GONE);
	}
	if (text_number != null) {
		text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
	}
	if (text_number_new != null) {
		text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
	}

	// streamType 0, 1, 2 and 250 each get a label; any other value leaves the previous text in
	// place. live_regulate_tv must already be set when this runs.
	if (streamType == 1) {
		live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
	} else if (streamType == 0) {
		live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
	}else if (streamType == 2) {
		live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
	}else if (streamType == 250) {
		//自动
		live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
	}

	//关闭显示调节参数dialog
	if (mSettingChangePwdAlertDialog != null
			&& mSettingChangePwdAlertDialog.isShowing()) {
		mSettingChangePwdAlertDialog.dismiss();
	}
	if (mSettingChangeRecordDialog != null
			&& mSettingChangeRecordDialog.isShowing()) {
		mSettingChangeRecordDialog.dismiss();
	}
	if (mSettingChangeFormatSDDialog != null
			&& mSettingChangeFormatSDDialog.isShowing()) {
		mSettingChangeFormatSDDialog.dismiss();
	}
	if (mSettingChangeMotionsensitityDialog != null
			&& mSettingChangeMotionsensitityDialog.isShowing()) {
		mSettingChangeMotionsensitityDialog.dismiss();
	}
	if (mSettingChangeIRDialog != null
			&& mSettingChangeIRDialog.isShowing()) {
		mSettingChangeIRDialog.dismiss();
	}
	if (mSettingChangeIRLedDialog != null
			&& mSettingChangeIRLedDialog.isShowing()) {
		mSettingChangeIRLedDialog.dismiss();
	}
	if (mSettingChangeFilpDialog != null
			&& mSettingChangeFilpDialog.isShowing()) {
		mSettingChangeFilpDialog.dismiss();
	}
	if (mSettingChangeWifiDialog != null
			&& mSettingChangeWifiDialog.isShowing()) {
		mSettingChangeWifiDialog.dismiss();
	}
	if (mSettingShowQrcodeDialog != null
			&& mSettingShowQrcodeDialog.isShowing()) {
		mSettingShowQrcodeDialog.dismiss();
	}
	if (mSettingChangeIpAlertDialog != null
			&& mSettingChangeIpAlertDialog.isShowing()) {
		mSettingChangeIpAlertDialog.dismiss();
	}
	// This flips the flag on every call instead of setting it, so its value depends on how many
	// times the layout has been switched.
	isShowOtherPanel = !isShowOtherPanel;
	if(mPopupWindowSetting!=null&&mPopupWindowSetting.isShowing()){
		mPopupWindowSetting.dismiss();
	}
	// In privacy mode the saved image view covers the video with the privacy picture, and the
	// unlock row is shown.
	if (isPrivateMode) {
		saveImage_iv.setVisibility(View.VISIBLE);
		LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
		if (unlock_ll != null) {
			unlock_ll.setVisibility(View.VISIBLE);
		}
		// -12 is the only value setBitmapPrivacy acts on. Any other argument leaves the image
		// unchanged.
		setBitmapPrivacy(-12);
	} else {
		saveImage_iv.setVisibility(View.GONE);
		isPrivateMode = false;
		LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
		if (unlock_ll != null) {
			unlock_ll.setVisibility(View.GONE);
		}
	}
	// The timeline is hidden in landscape.
	findViewById(R.id.timelineView).setVisibility(View.GONE);
	setKeeperPlusView();
   }

	/**
	 * The argument is checked only against -12, and every other value does nothing.
	 */
	private void setBitmapPrivacy(int width) {
		if (width == -12) {
			saveImage_iv
					.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
		}
	}

	/**
	 * This inflates the doorbell stub and caches its views. The lock button is shown only when
	 * getFgSupportDbFpLock() == 1.
	 */
	public void setDoorBellLiveView() {
		ViewStub vs;
		//门铃布局样式
		{
			// There is no null check here. This method must run at most once per setContentView,
			// because a second call finds no stub and throws.
			vs = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
			vs.inflate();
			live_sound_vertical_tv = (TextView) findViewById(R.id.live_sound_vertical_tv);
			live_calendar_vertical_tv = (TextView) findViewById(R.id.live_calendar_vertical_tv);
			lock_open_iv_tv = (TextView) findViewById(R.id.lock_open_iv_tv);
			photo_album_tv = (TextView) findViewById(R.id.photo_album_tv);
			music_tv = (TextView) findViewById(R.id.music_tv);
			vr_mode_gray_tv = (TextView) findViewById(R.id.vr_mode_gray_tv);
			live_calendar_vertical_img = (ImageView) findViewById(R.id.live_calendar_vertical_img);

			lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
			if (lock_open_iv_rl != null) {
				lock_open_iv_rl.setOnClickListener(this);
				if (mDevice.getFgSupportDbFpLock() == 1) {
					lock_open_iv_rl.setVisibility(View.VISIBLE);
				} else {
					lock_open_iv_rl.setVisibility(View.GONE);
				}

			}

			FrameLayout live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);
			if (live_camera_fl2 != null) {
				live_camera_fl2.setOnClickListener(this);
			}


			playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);

			velbevo_title_bar_rl = (RelativeLayout) findViewById(R.id.velbevo_title_bar_rl);

			middle_control_ll = (LinearLayout) findViewById(R.id.middle_control_ll);
		}
	}

	/**
	 * All three frames must exist in the current layout, because setOnClickListener is called on
	 * them without a null check.
	 */
	public void initKaanskyJingBaoUI(){
		final FrameLayout jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
		final FrameLayout deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
		final FrameLayout stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);

		jingdi_fl.setOnClickListener(this);
		deng_fl.setOnClickListener(this);
		stop_fl.setOnClickListener(this);
	}

	/**
	 * This is true only for an incoming call (isReceiveCall == 1), when the calling view is
	 * enabled, and in portrait. It becomes false after setupViewInLandscapeLayout sets
	 * isHorizontal.
	 */
	public boolean setPortraitLive_Video_iv_img(){
		return isReceiveCall == 1&&UIFuntionUtil.showCallingViewLive()&& !isHorizontal;
	};
	private RelativeLayout return_rel;

	private ImageView trigger_enable_iv;
	private TextView trigger_mode1_time_tv;
	private TextView trigger_mode1_tv;
	private TextView trigger_mode2_time_tv;
	private TextView trigger_mode2_tv;
	private TextView trigger_mode3_time_tv;
	private TextView trigger_mode3_tv;

	private TextView totalTime;
	String startTime;
	private TextView right2_tv;
	private String mConnStatus;
	private int screenWidth;
	private int showPanelSwitch = 0;
	private int reConnectCount;
	private long lastPostLoginTime;
	private long lastPostplayTime;
	private long lasttime;
	private long nowtime;
	private  float monitorNormalScaleValue;//竖屏普清下的缩放值
	private  boolean isNeedChangeMonitorScaleData;
	private   Handler mZoomHandler = new Handler();
	boolean isIframe;
	int j;
	protected int tryMediaCodecCount;
	protected boolean tryMediaCodec;
	private boolean mIsRecording;
	SurfaceDecoder SDecoder;
	boolean  StartisIFrame = false;
	private int deviceZoomValue;
	private List<LiveFunction> mLiveFunctionList;
	private List<String> dataHours;
	private List<String> dataMin;
	private boolean IsmVoiceGotoDev;
	private int size;
	private TextView title;
	private boolean isOneShow ;
	private String doorbell_time;
	private ImageView tipImgView;
	private ImageView rightIco3;

	/**
	 * Builds the portrait UI from scratch. The grid's device switch calls it again, so every step
	 * must tolerate running twice on the same activity.
	 */
	private void setupViewInPortraitLayout() {
		long start = System.currentTimeMillis();
		isH265 = mDevice.supportH265();
		// Set before the layout is inflated so that view setup below already sees the H.265
		// monitor choice.
		willShowH265Monitor=true;
		initData();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// Keeps the screen on and goes fullscreen for the whole live session.
		// FLAG_FORCE_NOT_FULLSCREEN is cleared because it would override FLAG_FULLSCREEN.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start) + "  isReceiveCall:" + isReceiveCall);
		
		start = System.currentTimeMillis();
		// Reset on every rebuild because this method always inflates a portrait layout. The
		// grid-list branch below reads this flag.
		isHorizontal = false;
		// A call-style layout is used only when isReceiveCall is exactly 1 and the build enables
		// it. Any other value falls through to the normal live layout.
		if (isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive()) {
			if(isDoorBellLive && mDevice.getFgCmosFlip90() == 0){
				setContentView(R.layout.mylayout_m20210508_new_doorbell_velbevo_live_view_portrait);
				setDoorBellLiveView();
			}else{
				setContentView(R.layout.mylayout_m20210508_new_iscalling_live_view_portrait);
				// With flip value 1, the lock controls are added through stubs. ViewStub.inflate
				// replaces the stub, so a second findViewById for it returns null, which is why
				// each inflate is guarded.
				if(mDevice.getFgCmosFlip90() == 1){
					ViewStub smartlockbottomviewstub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
					ViewStub smartlockrightviewstub = (ViewStub) findViewById(R.id.smartlock_right_viewstub);
					if (smartlockrightviewstub != null) {
						smartlockrightviewstub.inflate();
					}
					if (smartlockbottomviewstub != null) {
						smartlockbottomviewstub.inflate();//显示下面滑出的
						usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
						usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
					lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
					lock_open_iv_rl.setOnClickListener(this);
						velbevo_title_bar_rl = (RelativeLayout)findViewById(R.id.velbevo_title_bar_rl);
					// The unlock button is shown only when getFgSupportDbFpLock returns exactly 1.
					if (mDevice.getFgSupportDbFpLock() == 1) {
						lock_open_iv_rl.setVisibility(View.VISIBLE);
					}else {
						lock_open_iv_rl.setVisibility(View.GONE);
					}
						pir_num_rel = (RelativeLayout)findViewById(R.id.pir_num_rel);
						live_loudspeaker_iv =  (ImageView)findViewById(R.id.live_loudspeaker_iv);

						cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
						cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
						findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
					}

					live_title = (RelativeLayout) findViewById(R.id.live_title);
					// mutate() gives this view its own copy of the background drawable. Without
					// it, the alpha of 148 (out of 255) could leak to other views that share the
					// same drawable resource.
					live_title.getBackground().mutate().setAlpha(148);

					findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);//显示语音选项
					findViewById(R.id.live_camera_fl).setOnClickListener(this);//显示拍照选项
				}
				
				setfullCallView();
			}
		} else {
			if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
				setContentView(R.layout.mylayout_m20210508_stucam_live_portrait);
                findAbilityControlUI();
				if(UIFuntionUtil.showGridViewCamera()){
						initCSeeUI();
						//普清底部相机切换按钮
						ViewStub soundtriggerviewstub = (ViewStub) findViewById(R.id.live_cameragview_viewstub);
						if (soundtriggerviewstub != null) {
							soundtriggerviewstub.inflate();
						}
						//声音触发
						soundtriggerviewstub = (ViewStub) findViewById(R.id.soundtrigger_viewstub);
						if (soundtriggerviewstub != null) {
							soundtriggerviewstub.inflate();
							live_soundtrigger_panel_rl = (RelativeLayout) findViewById(R.id.live_soundtrigger_panel_rl);
						}
						//普清底部相机切换按钮
						if (!isHorizontal) {
							camera_gv = (GridView) findViewById(R.id.camera_gv);
							camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
									nowtime = System.currentTimeMillis();
									// Taps within 1500 ms of the previous accepted tap are
									// dropped. For example, taps at 1000 ms and 2200 ms leave only
									// the first handled. This stops repeated stream switches while
									// one is still starting.
									if (nowtime - itemclicklasttime < 1500) {
										return;
									}
									itemclicklasttime = nowtime;
									// The position indexes straight into the shared DeviceList, so
									// the adapter's data must be that same list in the same order.
									final DeviceInfo device = MainCameraFragment.DeviceList.get(position);
									// Tapping the camera that is already playing does nothing.
									if (device.UID.equals(mDevUID)) {
										return;
									}

									// Status 2 means switch to this device and status 8 means ask
									// for a new password. Any other status triggers a reconnect
									// attempt instead.
									if (device.connectionStatus == 2 || device.connectionStatus == 8) {
										if (device.connectionStatus == 8) {
											showinputNewPWDDialo(device);
											if (devicelistViewAdapter != null)
												devicelistViewAdapter.notifyDataSetChanged();
											return;
										} else if (device.connectionStatus == 2) {
											if (mProgressBar != null) {
												mProgressBar.show();
											} else {
												mProgressBar = new MyProgressBar(MyActivityMix_LiveViewStuCamIPCActivity.this);
												mProgressBar.show();
											}

											// The current stream is stopped and the zoom state
											// reset before any device fields are replaced, because
											// StopPPPPLivestream uses the old mDevUID.
											changeCameraView();
											CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
											if (monitorGlview != null) {
												monitorGlview.resetScale();
												monitorGlview.setZoomRatio(false);
											}
										// Resets zoom to its starting values (10 and scale 1.0).
										// Pending zoom runnables are removed so they cannot apply
										// the old camera's zoom to the new one.
										deviceZoomValue = 10;
										monitorNormalScaleValue = 1.0f;
										isNeedChangeMonitorScaleData = false;
										mZoomHandler.removeCallbacksAndMessages(null);
											isH265 = device.supportH265();
											mDevUID = device.UID;
											mDevUUID = device.UID;
											mConnStatus = device.Status;
											mDevice = device;
											// mDevUID, mDevice and mMyCamera must all point to the
											// new device before setupViewInPortraitLayout runs,
											// because the rebuild reads them throughout.
											if (CPPPPIPCChannelManagement.getInstance() != null) {
												mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
											}
											if (devicelistViewAdapter != null)
												devicelistViewAdapter.setCurrentUid(mDevUID);

											channelSel(1);

											title.setText(device.nickName);
											// Cleared so the new stream waits for its own I-frame
											// before decoding. Decoded data and note info from the
											// previous device are dropped as well.
											StartisIFrame = false;
											// This is a recursive rebuild. It inflates a new
											// layout and creates a new grid adapter, so later
											// lines here act on the replacement cameraAdapter.
											setupViewInPortraitLayout();
											isOneShow = true;
											cameraAdapter.setPlayingUID(mDevUID);
											if (SDecoder != null) {
												SDecoder.clearData();
											}
											mNoteInfoData = null;
										}
									} else {
										ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
										// The reconnect runs on a worker thread because StopPPPP
										// and StartPPPP are SDK calls made off the UI thread. The
										// 300 ms pause separates stopping from restarting. The
										// status is set back to 0 before the new StartPPPP call.
										device.connect_count = 0;
										final String did = device.UID;
										final String user = device.viewAccount;
										final String pwd = device.viewPassword;
										new Thread(new Runnable() {
											@Override
											public void run() {
												CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
												try {
													Thread.sleep(300);
												} catch (Exception e) {
												}
												device.connectionStatus = 0;
												LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
												CPPPPIPCChannelManagement.getInstance().StartPPPP(device.nickName, did, user, pwd, "");
											}
										}).start();
										if (devicelistViewAdapter != null)
											devicelistViewAdapter.notifyDataSetChanged();
									}
								}
							});

							cameraAdapter = new CameraGridViewAdapter(MyActivityMix_LiveViewStuCamIPCActivity.this);
							camera_gv.setAdapter(cameraAdapter);
							// Six devices or fewer use two columns. Seven or more use three, so
							// the grid stays compact.
							if (MainCameraFragment.DeviceList.size() <= 6) {
								camera_gv.setNumColumns(2);
								cameraAdapter.setChange(1);
							}else {
								camera_gv.setNumColumns(3);
								cameraAdapter.setChange(0);
							}

							cameraAdapter.setData(MainCameraFragment.DeviceList);
							cameraAdapter.setPlayingUID(mDevUID);
							live_cameralist_panel_ll = (LinearLayout) findViewById(R.id.live_cameralist_panel_ll);
							live_cameralist_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
						}

				}
			}
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// Marks that the layout has been built through this path. Other handlers read this flag.
		isChangeonConfigChange = true;
		if (UIFuntionUtil.useKannSky()) {
			live_video_img = (ImageView) findViewById(R.id.live_video_img);
			edit_init_pwd_img = (ImageView) findViewById(R.id.edit_init_pwd_img);
			// The reset-password icon appears only while the view password is still the literal
			// "admin".
			if ("admin".equals(mDevice.viewPassword)) {
				edit_init_pwd_img.setVisibility(View.VISIBLE);
			}
			edit_init_pwd_img.setOnClickListener(this);
		}


		// The width is taken after setContentView so it reflects the current portrait display.
		nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The first-run tip runs once per install, until the preference is set to false. The
		// tipImgView null check also stops it from being re-armed during a rebuild within the same
		// activity.
		if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
			tipImgView = (ImageView) findViewById(R.id.tip_iv);
			if (tipImgView != null) {
				// Orientation is locked to portrait while the tip shows. It is released back to
				// the sensor only when the tip is dismissed.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// The tag records the page: true means the settings tip is shown and one more tap
				// moves to the gestures tip. False means the gestures tip is shown and the next
				// tap closes it. Builds that skip the first page start at false.
				tipImgView.setTag(true);
				tipImgView.setVisibility(View.VISIBLE);
				if (UIFuntionUtil.isKeeperplus() ||"29".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
					tipImgView.setTag(false);
				} else if (!MyActivityMix_UbiaApplication.getInstance().isChinaSetting()) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
				}
				tipImgView.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						if ((boolean)tipImgView.getTag()) {
							tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
							tipImgView.setTag(false);
						} else {
							PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							tipImgView.setVisibility(View.GONE);
						}
					}});
			}
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();

		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);
		//普清电量
		pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
		ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
		text_time = (TextView) findViewById(R.id.text_time);
		if (rightIco != null) {
			rightIco.setVisibility(View.VISIBLE);
		}
		if (text_number != null){
			text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
		}
		if (text_number_new != null){
			text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
		}
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		// mutate() here for the same reason as above. The alpha of 100 affects this menu's
		// background only.
		bottom_menu_ll.getBackground().mutate().setAlpha(100);

		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		initView();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		updateVRmodeView(mDevice);
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		initYLianPortraitView();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		if (UIFuntionUtil.showLiveMusic()) {
			initMusicPanelView();
		}
		setRegulate();
		findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		if (bt_music_img != null) {
			((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
			bt_music_img.setOnTouchListener(this);
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// Low-power devices are not queried for music status.
		if (!mDevice.isLowPowerDevice) {
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}
		//=====================================配音===========================================
		if(UIFuntionUtil.useUnCludeKeeperView()|| MyActivityMix_UbiaApplication.isVersionNameSub("46")){
			// Voice button assets apply only to the unrotated layout, where getFgCmosFlip90 is 0.
			if(mDevice.getFgCmosFlip90() == 0) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
				((AutoChangeThemeImageView) live_sound_vertical_iv).setCanFresh(true);
			}
		}
		//=======================声音触发======================================================//
		if (UIFuntionUtil.showSoundTriggerView() && mDevice.xha_alarm_v1 == 1) {
			live_soundtrigger_mode_rel = (RelativeLayout) findViewById(R.id.live_soundtrigger_mode_rel);
			live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
			live_soundtrigger_mode_rel.setOnClickListener(this);
			//        触发开关
			trigger_enable_iv = (ImageView) findViewById(R.id.trigger_enable_iv);
			trigger_mode1_time_tv = (TextView)findViewById(R.id.trigger_mode1_time_tv);
			trigger_mode1_tv = (TextView)findViewById(R.id.trigger_mode1_tv);
			View mode2_ll = findViewById(R.id.trigger_ll);
			if(mode2_ll!=null){
				mode2_ll.setVisibility(View.GONE);
			}
			trigger_mode1_time_tv.setOnClickListener(this);
			trigger_mode1_tv.setOnClickListener(this);
			trigger_enable_iv.setOnClickListener(this);
			// Each mode's time range defaults to the full day, from 0 to 86400 seconds (24*60*60).
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24*60*60);
			trigger_mode1_time_tv.setText(startTime+"-"+endTime);
			// Cleared before refilling so a rebuild does not duplicate entries. Afterward
			// dataHours holds "00"–"23" (24 items) and dataMin holds "00"–"59" (60 items).
			dataHours.clear();
			dataMin.clear();
			for(int m = 0; m<60; m++) {
				if(m<24){
					dataHours.add(m<10?"0"+m:""+m);
				}
				dataMin.add(m<10?"0"+m:""+m);
			}

			trigger_mode2_time_tv = (TextView)findViewById(R.id.trigger_mode2_time_tv);
			trigger_mode2_tv = (TextView)findViewById(R.id.trigger_mode2_tv);
			trigger_mode2_time_tv.setOnClickListener(this);
			trigger_mode2_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24*60*60);
			trigger_mode2_time_tv.setText(startTime+"-"+endTime);

			trigger_mode3_time_tv = (TextView)findViewById(R.id.trigger_mode3_time_tv);
			trigger_mode3_tv = (TextView)findViewById(R.id.trigger_mode3_tv);
			trigger_mode3_time_tv.setOnClickListener(this);
			trigger_mode3_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24*60*60);
			trigger_mode3_time_tv.setText(startTime+"-"+endTime);
			setSoundTriggerMode();
			// The device's actual trigger settings are requested after the default texts are set,
			// so the reply can overwrite those defaults.
			CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0);

		}
//--------------------------------------------------------隐私模式 begin --------------------------------------------------------


		if(UIFuntionUtil.needPrivateView(mDevice)){
			LogHelper.d("显示隐私模式");
			live_camera_iv = (ImageView) findViewById(R.id.live_camera_iv);
			if (live_camera_iv != null) {
				live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
				((AutoChangeThemeImageView) live_camera_iv).setCanFresh(true);
				((AutoChangeThemeImageView) live_camera_iv).setOnTouchListener(this);
			}else {
				findViewById(R.id.live_camera_fl).setOnClickListener(this);//显示拍照选项
			}
			live_privacy_mode_rel = (RelativeLayout)findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			live_privacy_mode_iv = (ImageView)findViewById(R.id.live_privacy_mode_iv);

			if(isPrivateMode) {
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
				}
				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}
			}else{
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
				}
				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
			if (mDevice!=null) {
				mDevice.getP2pVersion();
			}
			// The privacy control is wired but kept hidden in this layout.
			live_privacy_mode_rel.setVisibility(View.GONE);

		}else{
			live_privacy_mode_rel = (RelativeLayout)findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			live_privacy_mode_iv = (ImageView)findViewById(R.id.live_privacy_mode_iv);
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}
			if (live_privacy_mode_iv != null) {
				live_privacy_mode_iv.setVisibility(View.GONE);
			}
		}
		//--------------------------------------------------------隐私模式 end --------------------------------------------------------
		if (mDevice.getFgSupportWhiteLight() == 1) {
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}
			RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
			if (live_wihtelight_vertical_rl != null) {
				live_wihtelight_vertical_rl.setVisibility(View.VISIBLE);
				live_wihtelight_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
			}
		} else {
			RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
			if (live_wihtelight_vertical_rl != null) {
				live_wihtelight_vertical_rl.setVisibility(View.GONE);
			}
		}
		findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);//显示语音选项
		mTime = (TextView) findViewById(R.id.mytime);
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// The speaker and microphone icons reflect the two audio directions: sound from the device
		// and sound sent to it. When neither is active, any speaking is stopped.
		if(IsmVoiceComeFromDev || IsmVoiceGotoDev){
			if(IsmVoiceComeFromDev && !IsmVoiceGotoDev && (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting())) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if(!IsmVoiceComeFromDev && IsmVoiceGotoDev&& (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting())){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
			if(IsmVoiceComeFromDev && IsmVoiceGotoDev&& (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting())){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
			if (lock_mute_iv != null) {
				if (!IsmVoiceGotoDev) {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
				} else {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				}
			}
		}else{
			if(UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			StopAllSpeak();
		}
		if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		} else {
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}
		//设备分享使用昵称
		if (title != null) {
			String nickName = mDevice.nickName;
			if (nickName != null) {
				title.setText(mDevice.nickName);
			}
		}
		if("23".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("29")){
			if (rightIco != null) {
				rightIco.setVisibility(View.GONE);
			}
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		setImg_control_runrefresh();
		// Records the portrait width, which later serves as the baseline for normal-quality
		// scaling.
		monitorNormalVerticalWidth = screenWidth;
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
			showOtherPanel(false);
			live_playback_panel_ll.setVisibility(View.GONE);
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		//keeperplus
		if (UIFuntionUtil.isKeeperplus()) {
			nowTime = (TextView)findViewById(R.id.nowTime);
			totalTime = (TextView)findViewById(R.id.totalTime);

			mSeekBar = (SeekBar)findViewById(R.id.seek_bar);
			right2_tv = (TextView) findViewById(R.id.right_tv);
			right2_tv.setTextSize(12);
			play_back_rel = (RelativeLayout) findViewById(R.id.play_back_rel);
			setUpBottomView();
			// In playback, meaning not live and an event is selected, the seek bar row shows the
			// event length, and text_number shows the event start. The start time is multiplied by
			// 1000 to convert seconds to milliseconds.
			if (!isLiving) {
				if(mCurEventInfo != null){
					play_back_rel.setVisibility(View.VISIBLE);

					right2_tv.setVisibility(View.GONE);
					totalTime.setText(DateUtils.secToTime(event_timelength));
					if(text_number != null)
					{
						text_number.setVisibility(View.VISIBLE);
						text_number.setText(DateUtils.getStringTime(mCurEventInfo.eventStartTime*1000L, "yyyy-MM-dd HH:mm:ss"));
					}
				}
			}

			oss_msg_lv = (ListView) findViewById(R.id.oss_msg_lv);
			oss_msg_ll = (LinearLayout) findViewById(R.id.oss_msg_ll);

			mKeeperplusDoorBellPlayBackEventAdapter = new KeeperplusDoorBellPlayBackEventAdapter(this);
			mKeeperplusDoorBellPlayBackEventAdapter.setDeviceInfo(mDevice);
			oss_msg_lv.setAdapter(mKeeperplusDoorBellPlayBackEventAdapter);
			oss_msg_lv.setOnItemClickListener(this);

			live_oss_rel = (RelativeLayout) findViewById(R.id.live_oss_rel);
			oss_return_ll = (LinearLayout) findViewById(R.id.oss_return_ll);
			oss_date_select_pre_v_ll = (LinearLayout) findViewById(R.id.oss_date_select_pre_v_ll);
			oss_date_select_next_v_ll = (LinearLayout) findViewById(R.id.oss_date_select_next_v_ll);
			oss_livefunction_rel = (RelativeLayout) findViewById(R.id.oss_livefunction_rel);
			oss_live_time_tv = (TextView) findViewById(R.id.oss_live_time_tv);

			// A previously chosen date is kept across rebuilds. Otherwise it defaults to now, in
			// the device's time zone.
			if(!StringUtils.isEmpty(doorbell_time)){
				oss_live_time_tv.setText(doorbell_time);
			}else{
				doorbell_time = DateUtils.getLocalTime(System.currentTimeMillis(), UIFuntionUtil.getRealTimeZone(mDevice));
				oss_live_time_tv.setText(doorbell_time);
			}
			oss_live_time_tv.setOnClickListener(this);
			month_tv = (TextView) findViewById(R.id.month_tv);
			day_tv = (TextView) findViewById(R.id.day_tv);
			date_ll = (RelativeLayout) findViewById(R.id.date_ll);
			date_ll.setOnClickListener(this);
			oss_return_ll.setOnClickListener(this);
			oss_date_select_pre_v_ll.setOnClickListener(this);
			oss_date_select_next_v_ll.setOnClickListener(this);
			findViewById(R.id.title_line).setVisibility(View.GONE);
			return_rel= (RelativeLayout)findViewById(R.id.return_rel);
			hd_vga_rel = (LinearLayout)findViewById(R.id.hd_vga_rel);
			if(UIFuntionUtil.isKeeperplus())
			{
				if (hd_vga_rel != null) {
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
				if (return_rel != null) {
					return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
			}
			functionGL = (GridView) findViewById(R.id.function_gl);
			mLiveFunctionAdapter = new LiveFunctionAdapter(this);
			functionGL.setAdapter(mLiveFunctionAdapter);
			functionGL.setOnItemClickListener(this);
			functionGL.setOnItemLongClickListener(this);
			findViewById(R.id.return_ll).setOnClickListener(this);
			full_screen_iv.setOnClickListener(this);
			rightIco3.setVisibility(View.GONE);
			// Panel 104 shows only the return row.
			if (showPanelSwitch == 104) {
				functionGL.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
			}
			// Keeper data is loaded first. Panel 102 then clears the function list and refills it
			// with the record/capture entries.
			initKeeperLivePlusData();

			if (showPanelSwitch == 102) {
				functionGL.setVisibility(View.VISIBLE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
				mLiveFunctionList.clear();
				recordeAndZhuaPaiUI();
			}
		}

		setKeeperPlusView();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		if (isDoorBellLive) {
			keepVelbevoDoorBellUI();
		}
		initNightWhiteLightAndPirSensitivityUI();//夜视白光灯与PIR灵敏度
		initPIRAbilityControlUI();
		initPirAbilityImageView();
		dealData();

	}
    private TextView recroding_time_value_tv;
    private RelativeLayout recroding_time_rl;
	private boolean isSupportPreset;

    long LastClickTime;
    long ThisClickTime;
    CustomExceptionHandler.SaveVedioCallBack mSave;
    int[] width, height;
    RecordHelperMp4v2 recodeHelper;
	public void initStumCamUI() {
		event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);
		centerbar_ll = (LinearLayout) findViewById(R.id.centerbar_ll);
		playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
		event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);
		live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);

	}

    public void findAbilityControlUI() {
    	live_csee_calendar_vertical_rl = (RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
    	playback_img = (AutoChangeThemeImageView) findViewById(R.id.playback_img);
    	live_csee_calendar_vertical_rl.setOnTouchListener(this);
		playback_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_playback);
		playback_img.setCanFresh(true);
        // The stub is null after its first inflate, so the check lets this method run again. The
        // lookups below rely on the stub layout already being inflated, or they return null.
        ViewStub abilityControlStub = (ViewStub) findViewById(R.id.ability_control_viewstub);
        if (abilityControlStub != null) {
            abilityControlStub.inflate();
        }
		pir_rel = (RelativeLayout) findViewById(R.id.pir_rel);
		pir_img = (ImageView) findViewById(R.id.pir_img);
		night_white_light_rel = (RelativeLayout) findViewById(R.id.night_white_light_rel);
		night_white_light_img = (ImageView) findViewById(R.id.night_white_light_img);
		pir_sensitivity_rel = (RelativeLayout) findViewById(R.id.pir_sensitivity_rel);
		pri_sensitivity_value_tv = (TextView) findViewById(R.id.pri_sensitivity_value_tv);
        recroding_time_value_tv = (TextView) findViewById(R.id.recroding_time_value_tv);
        ability_root_ll = (LinearLayout) findViewById(R.id.ability_root_ll);
        recroding_time_rl = (RelativeLayout) findViewById(R.id.recroding_time_rl);
    	notify_rl = (RelativeLayout) findViewById(R.id.notify_rl);
		humandetection_rl = (RelativeLayout) findViewById(R.id.humandetection_rl);
		humandetection_iv = (ImageView) findViewById(R.id.humandetection_iv);
        notify_iv = (ImageView) findViewById(R.id.notify_iv);
		pir_rel.setOnClickListener(this);
		night_white_light_rel.setOnClickListener(this);
		pir_sensitivity_rel.setOnClickListener(this);
        notify_rl.setOnClickListener(this);
		recroding_time_rl.setOnClickListener(this);
		humandetection_iv.setOnClickListener(this);
		humandetection_rl.setOnClickListener(this);
        setNotifyCallback();
        setrRecroding_time();
    }

	public void initNightWhiteLightAndPirSensitivityUI(){
		if (night_white_light_rel != null) {
    		// The white-light row appears only when cfg_white_led_ver2 is exactly 1.
    		// isOpenNightWhiteLight is synced from white_led_enable here.
    		if (mDevice == null || mDevice.cfg_white_led_ver2 != 1) {
				night_white_light_rel.setVisibility(View.GONE);
    		}else {
				night_white_light_rel.setVisibility(View.VISIBLE);
    			//补光灯
    			if (mDevice.white_led_enable == 1) {
    				isOpenNightWhiteLight = true;
    				night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
    			}else {
    				isOpenNightWhiteLight = false;
    				night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
    			}
    			//补光灯和PIR开关
    			night_white_light_rel.setOnClickListener(this);
			} 	
		}
		
		if (pir_sensitivity_rel != null) {
    		// The sensitivity row needs a positive cfg_pir_set_dist and is shown only while PIR is
    		// enabled. The value text is still updated when the row is hidden.
    		if (mDevice == null || mDevice.cfg_pir_set_dist <= 0) {
				pir_sensitivity_rel.setVisibility(View.GONE);
    		}else {
        		if (mDevice.pir_enable == 1) {
					pir_sensitivity_rel.setVisibility(View.VISIBLE);
    			}else {
					pir_sensitivity_rel.setVisibility(View.GONE);
    			}
    			//pir和pir灵敏度界面
        		pir_sensitivity_rel.setOnClickListener(this);
        		mPIRSensitivityValue = mDevice.pir_dist_val;
    			// Lower values read as higher sensitivity: 20 or less shows high, 21 to 40 shows
    			// medium, and above 40 shows low. For example, 30 shows medium.
    			if (mPIRSensitivityValue <= 20) {
    				pri_sensitivity_value_tv.setText(""+getString(R.string.MyCameraStringMix_Gao));
				}else if (mPIRSensitivityValue <= 40) {
					pri_sensitivity_value_tv.setText(""+getString(R.string.MyCameraStringMix_Zhong));
				}else {
					pri_sensitivity_value_tv.setText(""+getString(R.string.MyCameraStringMix_Di));
				}
			} 	
		}

	}

	/**
	 * 是否支持监控pir设置
	 */
	public void initPIRAbilityControlUI() {
		if (pir_rel != null) {
			if (mDevice == null || mDevice.getFgSupportPir() != 1) {
				pir_rel.setVisibility(View.GONE);
			} else {
				pir_rel.setVisibility(View.VISIBLE);
			}
		}
	}

	public void initPirAbilityImageView() {
		if (pir_img != null) {
			if (mDevice != null && mDevice.pir_enable==1) {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}

	}

	private void setPIR(boolean on) {
		if (pir_img != null) {
			if (on) {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	public void initKeeperLivePlusData() {
		// The list is cleared here, then rebuilt in this order: sound, talk, playback, then the
		// record and snapshot entries from recordeAndZhuaPaiUI, then PTZ, music and light when the
		// device reports them. The adapter gets the finished list at the end.
		mLiveFunctionList.clear();
		String sound = getString(R.string.MyCameraStringMix_ShengYin);
		LiveFunction sound_LiveFunction = new LiveFunction();
		sound_LiveFunction.voiceFunction = true;
		sound_LiveFunction.setFunctionName(sound);

		//对讲
		String communicate = getString(R.string.MyCameraStringMix_DuiJiang);
		LiveFunction communicate_LiveFunction = new LiveFunction();
		communicate_LiveFunction.duijiangFunction = true;
		communicate_LiveFunction.setFunctionName(communicate);

		// Four combinations of the two voice flags pick the icons. Only when both are off are all
		// speak paths stopped; the talk entry's open state always mirrors IsmVoiceGotoDev.
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			sound_LiveFunction.isOpenVoice = false;
			sound_LiveFunction.setTextColor(R.color.dark_grey);
			
			communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
			communicate_LiveFunction.setTextColor(R.color.dark_grey);

			StopAllSpeak();
		} else {
			//声音同步，对讲不同时
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.isOpenVoice = true;
				
				communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
				communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
				communicate_LiveFunction.setTextColor(R.color.dark_grey);
			}else if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
				sound_LiveFunction.isOpenVoice = false;
				sound_LiveFunction.setTextColor(R.color.dark_grey);
				
				communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
				communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
				communicate_LiveFunction.setTextColor(R.color.skin_text_color);
			}else if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.isOpenVoice = true;
				
				communicate_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
				communicate_LiveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
				communicate_LiveFunction.setTextColor(R.color.skin_text_color);
			}
		}

		mLiveFunctionList.add(sound_LiveFunction);
		mLiveFunctionList.add(communicate_LiveFunction);

		String playBack = getString(R.string.MyCameraStringMix_HuiFang);
		LiveFunction playBack_LiveFunction = new LiveFunction(playBack, R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
		playBack_LiveFunction.playbackFunction = true;
		playBack_LiveFunction.setTextColor(R.color.dark_grey);
		mLiveFunctionList.add(playBack_LiveFunction);

		// This adds record and snapshot, plus a second sound entry when isShowPlayBackPanel is
		// true, and it pushes the partial list to the adapter before the remaining entries are
		// added.
		recordeAndZhuaPaiUI();
		if (mDevice != null && (isSupportPreset ||  mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP())) {
			String ptz = getString(R.string.MyCameraStringMix_YunTai);
			LiveFunction ptz_LiveFunction = new LiveFunction(ptz, R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
			ptz_LiveFunction.yuntaiFunction = true;
			ptz_LiveFunction.setTextColor(R.color.dark_grey);
			mLiveFunctionList.add(ptz_LiveFunction);
		}

		// The && binds tighter than ||, so this reads (mDevice != null && music flag) || UART
		// flag; the second test still runs when mDevice is null. Outside the China setting the
		// music entry is added only when the UART flag is set, even if the music flag alone
		// passed.
		if (mDevice != null && mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt() == 1) {
			String yinle = getString(R.string.MyCameraStringMix_YinLe);
			LiveFunction yinle_LiveFunction = new LiveFunction(yinle,R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
			yinle_LiveFunction.musicFunction = true;
			yinle_LiveFunction.setTextColor(R.color.dark_grey);
			if (!MyActivityMix_UbiaApplication.isChinaSetting()) {
				if(mDevice.getgSupportUartBt() == 1){
					mLiveFunctionList.add(yinle_LiveFunction);
				}
			} else {
				mLiveFunctionList.add(yinle_LiveFunction);
			}
		}

		if (mDevice != null && mDevice.getFgSupportWhiteLight() == 1) {
			LiveFunction lightFunction = new LiveFunction("",
					R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
			lightFunction.lightFunction = true;
			lightFunction.setTextColor(R.color.dark_grey);
			// An irsetting of 2 means the light is shown as on; any other value shows it as off.
			if(mDevice.irsetting == 2){
				lightFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
				lightFunction.setTextColor(R.color.dark_grey);
				lightFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
			}else {
				lightFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
				lightFunction.setTextColor(R.color.dark_grey);
				lightFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
			}
			mLiveFunctionList.add(lightFunction);
		}

		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	public void recordeAndZhuaPaiUI() {
		String luxiang = getString(R.string.MyCameraStringMix_LuXiang);
		getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
		LiveFunction luxiang_LiveFunction = new LiveFunction();
		luxiang_LiveFunction.setFunctionName(luxiang);
		luxiang_LiveFunction.recordingFunction = true;
		if (recodeHelper != null) {
			if (recodeHelper.isSavingVideo()) {
				luxiang_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
				luxiang_LiveFunction.setTextColor(R.color.skin_text_color);
			}else {
				luxiang_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
				luxiang_LiveFunction.setTextColor(R.color.dark_grey);
			}
		}else {
			luxiang_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
			luxiang_LiveFunction.setTextColor(R.color.dark_grey);
		}


		String zhuapai = getString(R.string.MyCameraStringMix_ZhuaPai);
		LiveFunction zhuapai_LiveFunction = new LiveFunction(zhuapai, R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
		zhuapai_LiveFunction.setTextColor(R.color.dark_grey);
		zhuapai_LiveFunction.zhuapaiFunction = true;

		mLiveFunctionList.add(luxiang_LiveFunction);
		mLiveFunctionList.add(zhuapai_LiveFunction);

		LiveFunction sound_LiveFunction = new LiveFunction();
		sound_LiveFunction.voiceFunction = true;
		String sound = getString(R.string.MyCameraStringMix_ShengYin);
		sound_LiveFunction.setTextColor(R.color.dark_grey);
		sound_LiveFunction.setFunctionName(sound);
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			StopAllSpeak();
		}else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.setTextColor(R.color.dark_grey);
				sound_LiveFunction.isOpenVoice = true;
			}else if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
				sound_LiveFunction.isOpenVoice = false;
				sound_LiveFunction.setTextColor(R.color.dark_grey);
			}else if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
				sound_LiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
				sound_LiveFunction.setTextColor(R.color.dark_grey);
				sound_LiveFunction.isOpenVoice = true;
			}
		}
		if (isShowPlayBackPanel) {
			mLiveFunctionList.add(sound_LiveFunction);
		}
		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	@Override
	public void backActivon(int id) {
		// Taps closer than 400 ms to the last accepted one are dropped, and id -1 is ignored. For
		// example, a tap at 1000 ms after one at 700 ms is a 300 ms gap and is skipped;
		// LastClickTime is only moved forward by an accepted tap.
		ThisClickTime = System.currentTimeMillis();
		if ((ThisClickTime - LastClickTime) >= 400 && id != -1) {
			LastClickTime = ThisClickTime;
			// With a motor, direction ids 2, 3, 0 and 1 map to PTZ commands 6, 3, 2 and 1. The
			// not-supported toast only informs the user; the command is sent anyway.
			if (mDevice.getFgSupportMotor() == 1) {
				if (2 == id) {
					if(mDevice.getFgNoSupportPtzFuncLevel() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 6);
				} else if (3 == id) {
					if(mDevice.getFgNoSupportPtzFuncLevel() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 3);
				} else if (id == 0) {
					if(mDevice.getFgNoSupportPtzFuncVer() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 2);
				} else if (1 == id) {
					if(mDevice.getFgNoSupportPtzFuncVer() == 1){
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
					}
					CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 1);
				}
			}else if (UIFuntionUtil.monitorMovePicture()) {
				sendMovePictureHandler(id);
			}

		}
	}

	// Queue the move message for this direction ten times, 100 ms apart
	private void sendMovePictureHandler(int id) {
		int resendCount = 10;
		for (int i = 0; i < resendCount; i++) {
			// The message what is 65507 + id, so each direction gets its own code, for example id
			// 2 gives 65509. Delays run 0, 100, ... 900 ms, so one press yields ten moves spread
			// over about 0.9 s.
			mZoomHandler.sendEmptyMessageDelayed(65507 + id, i*100);
		}
	}

	@Override
	public void onSizeChangeChanged(final int mWidth,final int mHeight) {
		if (image_control_zoom_rlayout != null) {
			// Posted to the UI thread because layout params may only be changed there and this
			// callback can come from elsewhere. requestLayout is needed for the new size to take
			// effect.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					image_control_zoom_rlayout.getLayoutParams().width = mWidth;
					image_control_zoom_rlayout.getLayoutParams().height = mHeight;
					image_control_zoom_rlayout.requestLayout();
					image_control_zoom_rlayout.invalidate();

				}
			});

		}
	}

	public void playbackUI(){
		if (!isHorizontal) {

			// Only in portrait. With an SD total below zero nothing happens. With zero or a
			// positive total, a hidden playback panel is opened (102); otherwise the view switches
			// to the grid (107) or the live panel (101).
			if (mDevice.sdTotal <= 0) {
				if (mDevice.sdTotal == 0){
					if (live_playback_panel_ll.getVisibility() == View.GONE) {
						panelSwitch(102);
					} else {
						if (UIFuntionUtil.showGridViewCamera()) {
							panelSwitch(107);
						}else {
							panelSwitch(101);
						}
					}
				}
			} else {
				
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch(102);
				}else {
					if (UIFuntionUtil.showGridViewCamera()) {
						panelSwitch(107);
					}else {
						panelSwitch(101);
					}
				}
			}
		}
	}

    Bitmap bitmap;

    boolean LastIsListen;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Controls follow one pattern. DOWN and MOVE show the pressed look, UP clears it and runs
        // the action, and CANCEL does nothing. A cancelled gesture can therefore leave the image
        // in the selected state.
        switch (v.getId()) {

            case R.id.live_csee_calendar_vertical_rl://时间轴
                int action_time = event.getAction();
                switch (action_time) {

                    case MotionEvent.ACTION_DOWN: // Press screen
                        // 102: calendar panel, -1: no panel
                        if (showPanelSwitch == 102) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 102;
                        }
                        break;
                    case MotionEvent.ACTION_UP: // up 抬起
                        // Applies whatever code DOWN stored in showPanelSwitch. A DOWN on a
                        // different control in between would change which panel opens here.
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.live_photo_album_ll://相册
                int action_phone = event.getAction();
                switch (action_phone) {

                    case MotionEvent.ACTION_DOWN: // Press screen
                        // The album panel always opens (code 101), never toggles. The bottom bar
                        // is redrawn at once on DOWN so the tab shows as selected before the
                        // finger lifts.
                        showPanelSwitch = 101;
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP: // up 抬起
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.live_camera_iv: // 拍照
                int action_camera = event.getAction();
                switch (action_camera) {

                    case MotionEvent.ACTION_DOWN: // Press screen
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up 抬起
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        // When monitorGlview is null, bitmap keeps the frame from the previous
                        // snapshot, and that older frame is shown and saved again.
                        if (null != monitorGlview) {
                            bitmap = this.monitorGlview.getLastPlayingView();
                        }

                        // No frame has been rendered yet, so there is nothing to show or save.
                        if (bitmap == null) {
                            break;
                        } else {
                            saveImage_iv.setImageBitmap(bitmap);
                            saveImage_iv.setVisibility(View.VISIBLE);
                            if (myAnimation_zoomout == null) {
                                myAnimation_zoomout = AnimationUtils.loadAnimation(MyActivityMix_LiveViewStuCamIPCActivity.this, R.anim.save_image_anim);
                            }
                            saveImage_iv.startAnimation(myAnimation_zoomout);
                            // The listener is set after startAnimation. This still works because
                            // the end callback only fires later on the UI thread. Since the
                            // animation object is reused, each snapshot replaces the previous
                            // listener.
                            myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    saveImage_iv.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            if (bitmap != null) {
                                // Locks on the bitmap while SavePhoto writes it, so other code
                                // that synchronizes on the same object cannot touch it mid-save.
                                synchronized (bitmap) {
                                    SavePhoto sp = new SavePhoto(bitmap, mDevice, this, handler);
                                    sp.savePhotoToSystem();
                                    System.gc();
                                }
                            }
                            // The media scan runs only in portrait. In landscape the saved photo
                            // is not rescanned here.
                            if (!isHorizontal) {
                                scannerPhoto();
                            }
                        }
                        break;

                }
                break;
            case R.id.csee_event_ll: //事件
                int action_event = event.getAction();
                switch (action_event) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(this.getResources().getColor(R.color.blue_light));
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(this.getResources().getColor(R.color.blue_light));
                        }

                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(false);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(this.getResources().getColor(R.color.tv_797979));
                        }
                        // The history screen is opened on every UP, even when the pressed-state
                        // visuals were skipped because isFresh() was false.
                        Intent mIntendt = new Intent(this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                        mIntendt.putExtra("uid", mDevUID);
                        startActivity(mIntendt);
                        break;
                }
                break;
            case R.id.bt_music_img: //点击播放音乐
                int action_result = event.getAction();
                switch (action_result) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding

                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (bt_music_img != null) {
                            if (((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                                ((AutoChangeThemeImageView) bt_music_img).setSelected(false);
                                ((AutoChangeThemeImageView) bt_music_img).invalidate();

                            }
                            // Mode 2 selects the Bluetooth-speaker controls. Any other mode, or no
                            // Bluetooth info, falls through to the device's own music player.
                            if (null != mCurDeviceBlueToothMusicInfo && mCurDeviceBlueToothMusicInfo.getMode() == 2) { // 蓝牙音箱点击

                                if (null != mCurDeviceBlueToothMusicInfo) {
                                    isShowMiscImg = true;
                                    bt_music_img.setVisibility(View.VISIBLE);

                                    // The play state sent to the device is the opposite of the
                                    // current one. When playing (1), the device is sent 2 and the
                                    // spinning icon stops. When stopped (0), it is sent 1 and the
                                    // icon spins. Any other state sends nothing. The UI state
                                    // changes right away, before the device confirms.
                                    if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) { // 播放状态
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);

                                    } else if (mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 1);
                                    }
                                }
                            } else {

                                if (null != mCurrentPlayMusicInfo) {
                                    isShowMiscImg = true;
                                    bt_music_img.setVisibility(View.VISIBLE);

                                    // Status codes 0, 3 and 4 all send 1 and stop the icon
                                    // animation. Codes 1 and 2 send 0 and start the animation. Any
                                    // other status does nothing. The sent values and animation
                                    // direction are the reverse of the Bluetooth branch above, so
                                    // keep each branch's mapping as it is.
                                    switch (mCurrentPlayMusicInfo.getPlayStatus()) {
                                        case 0: // 停止中
                                        case 3: // 切换中
                                        case 4: // 断开
                                            bt_music_img.clearAnimation();
                                            CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
                                            break;
                                        case 1: // 播放中
                                        case 2:
                                            bt_music_img.startAnimation(mMusicAnim);
                                            CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 0);
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                }
                break;
            case R.id.live_other_choose_img: //其他选项
                int action_other = event.getAction();
                switch (action_other) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding

                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(false);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();

                        }

                        // Each UP flips the panel, so consecutive taps open and close it.
                        showOtherPanel(!isShowOtherPanel);

                        break;
                }
                break;
            case R.id.live_sound_vertical_iv: // 开启声音
                int action_voice = event.getAction();
                switch (action_voice) {
                    case MotionEvent.ACTION_DOWN: // Press screen
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();

                        }

                        // This picks between two audio paths. While the camera is not streaming
                        // live and playback has started (StartisIFrame), the button controls
                        // playback audio. Otherwise it controls live audio. In both paths,
                        // IsmVoiceComeFromDev decides whether this tap stops or starts listening.
                        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        if (camera != null && !camera.isStartLiveStream() && StartisIFrame == true) {
                            if (this.IsmVoiceComeFromDev) {
                                // LastIsListen is cleared only when the user turns listening off
                                // here, so it does not later restore audio the user muted.
                                LastIsListen = false;
                                StopAllSpeak();

                            } else {
                                StartPlaybackAudio();
                            }
                        } else {
                            if (this.IsmVoiceComeFromDev) {
                                LastIsListen = false;
                                StopAudio();

                            } else {
                                StartAudio();

                                if (mDevice.getFgSupportAudioDuplex() == 0) {
                                }
                            }
                        }
                        break;
                }
                break;
            case R.id.csee_devices_ll://设备
                int action_devices = event.getAction();
                switch (action_devices) {
                    case MotionEvent.ACTION_DOWN: // Press screen
                        // The devices panel always opens (code 107). The bar is redrawn on DOWN,
                        // the same as for the album.
                        showPanelSwitch = 107;
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP: // up
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.csee_mainpage_ll://首页
                int action_mainPage = event.getAction();
                switch (action_mainPage) {
                    case MotionEvent.ACTION_DOWN: // Press screen
                        // -1 means no panel. UP then returns to the main page view.
                        showPanelSwitch = -1;
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP: // up
                        panelSwitch(showPanelSwitch);
                        break;
                }
                break;
            case R.id.music_iv:
                int action_event1 = event.getAction();
                switch (action_event1) {
                    case MotionEvent.ACTION_DOWN: // Press screen

                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }

                        break;
                    case MotionEvent.ACTION_MOVE: // Doing sliding
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: // cancel

                        break;
                    case MotionEvent.ACTION_UP: // up
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(false);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }

                        if (UIFuntionUtil.useUnCludeKeeperView()) {
                            // mDevice is dereferenced before the inner null check, so that check
                            // never prevents a null dereference. On a device with the fingerprint
                            // lock (flag 1), this button asks for the unlock password. On any
                            // other device it opens the Bluetooth music screen.
                            if(mDevice.getFgSupportDbFpLock()==1){
                                if(null!=mDevice&&mDevice.getFgSupportDbFpLock()==1){

                                    // These two flags record that the password dialog is for
                                    // opening the lock, not for going to device settings. Both
                                    // must be set before the dialog is shown.
                                    isOpenSmartLock = true;
                                    isEnterDeviceIpcSettingActivity = false;
                                    showOpenLockSecurityPasswordDialog();
                                }
                            }
                            else {
                                Intent mIntendt_music = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                                mIntendt_music.putExtra("device_uid", mDevUID);
                                startActivity(mIntendt_music);
                            }
                        } else { //跳转到蓝牙音箱
                            Intent mIntendt_music = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                            mIntendt_music.putExtra("device_uid", mDevUID);
                            startActivity(mIntendt_music);
                        }
                        break;
                }
                break;
            case R.id.lock_open_iv_rl:
                // This runs on every touch action with no action filter, so a single tap can show
                // the password dialog for both DOWN and UP.
                if (mDevice.getFgSupportDbFpLock() == 1) {
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();
                }
                break;
            // This also runs on every action, so one tap can start the settings screen more than
            // once. Request code 1113 is used to recognise its result when it comes back.
            case R.id.lock_more_iv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dev_uuid", mDevice.UUID);
                bundle.putString("dev_uid", mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(intent, 1113);
                break;


        }
        return true;
    }
    private  boolean preferisLiving;

    int poslast;
    Boolean isSaveToSystem;
    private Object resetHardDecoding;
    private final int BIT_RATE;
    public final int FRAME_RATE;
    private final int IFRAME_INTERVAL;
    long initImgTime;

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
		switch (arg0.getId()) {
		case R.id.function_gl:
			LiveFunction mfunction = mLiveFunctionList.get(pos);
			if (mfunction.voiceFunction) { // 声音

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}

				if (!isShowPlayBackPanel) {
					showPanelSwitch = -1;
				}
				MyCamera mCam = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);

				// While a timeline playback is shown (no live stream, I-frame received), the voice
				// button toggles playback audio rather than live audio.
				if (mCam != null && !mCam.isStartLiveStream() && StartisIFrame) {
					if (IsmVoiceComeFromDev) {
						LastIsListen  = false;
						StopAudio();
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
						mfunction.setTextColor(R.color.dark_grey);
					} else {
						StartPlaybackAudio();
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
						mfunction.setTextColor(R.color.dark_grey);
					}
					mLiveFunctionAdapter.notifyDataSetChanged();
					break;
				}

				if (IsmVoiceComeFromDev) {
					LastIsListen  = false;
					StopAudio();
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
					mfunction.setTextColor(R.color.dark_grey);
				} else {
					StartAudio();
					mfunction.isOpenVoice = IsmVoiceComeFromDev;
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
					mfunction.setTextColor(R.color.dark_grey);
				}
				mLiveFunctionAdapter.notifyDataSetChanged();
			}else if(mfunction.duijiangFunction) { // 对讲

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}

				showPanelSwitch = -1;
				
				MyCamera mCam = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				// Talk cannot start during timeline playback; the user is told and the state is
				// left unchanged.
				if (mCam != null && !mCam.isStartLiveStream() && StartisIFrame) {
					showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
					break;
				}

				if (!IsmVoiceGotoDev) {
					StartTalk();
					mfunction.isOpenDuiJiang = IsmVoiceGotoDev;
					mfunction.setTextColor(R.color.skin_text_color);
				} else {
					StopTalk();
					mfunction.isOpenDuiJiang = IsmVoiceGotoDev;
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
					mfunction.setTextColor(R.color.dark_grey);
				}
				mLiveFunctionAdapter.notifyDataSetChanged();
			}else if(mfunction.playbackFunction) { // 回放

				isShowPlayBackPanel = true;

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}
				if (mDevice != null) {
					StartPlaybackAudio(); //开启回放声音

					// The function list is cleared and rebuilt for the playback layout, which
					// changes which index holds the voice entry.
					mLiveFunctionList.clear();
					recordeAndZhuaPaiUI();

					live_playback_panel_ll.setVisibility(View.VISIBLE);
					functionGL.setVisibility(View.VISIBLE);

					// 0x66 marks the playback panel; panelSwitch uses it to choose the layout
					// after the other panels are hidden.
					showPanelSwitch = 0x66;

					hd_vga_rel.setVisibility(View.GONE);
					return_rel.setVisibility(View.VISIBLE);
					live_oss_rel.setVisibility(View.GONE);
					oss_livefunction_rel.setVisibility(View.GONE);
					oss_msg_lv.setVisibility(View.GONE);
					oss_msg_ll.setVisibility(View.GONE);

					panelSwitch(showPanelSwitch);
				}
			}else if(mfunction.recordingFunction) { // 录像

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}

				// Value 0x68 of showPanelSwitch is reset to -1 before recording or taking a
				// snapshot.
				if (showPanelSwitch == 0x68) {
					showPanelSwitch = -1;
				}
				// Any exception while starting or stopping recording is only printed, and the list
				// is still refreshed below.
				try {
					if (!recodeHelper.isSavingVideo()) {

						startRecode(streamType, true);
						if (!IsmVoiceComeFromDev) {
							// The voice entry is at index 0 in the live layout and index 2 in the
							// playback layout, so the icon is set at the index matching the
							// current panel.
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}else {
								mLiveFunctionList.get(2)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}
						}else {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
							}else {
								mLiveFunctionList.get(2)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
										
							}
						}
						mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
						mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
						pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
						mfunction.setTextColor(R.color.skin_text_color);
						TextView mIsRecordingText = (TextView) findViewById(R.id.text_recording);
						mIsRecordingText.setVisibility(View.VISIBLE);
						
						if (UIFuntionUtil.isRecordShowDownLoad()) {
							showToastLong(R.string.MyCameraStringMix_ZhengZaiXiaZai);
						}else {
							showToastLong(R.string.MyCameraStringMix_LuXiangZhong);
						}
						
					} else {
						// Before recording stops, an open talk button in the live layout is shown
						// as closed.
						if (IsmVoiceGotoDev) {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(1).isOpenDuiJiang = IsmVoiceGotoDev;
								mLiveFunctionList.get(1)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
								mLiveFunctionList.get(1).setTextColor(R.color.dark_grey);
							}
						}
						stopRecode(streamType, true);
						if (!IsmVoiceComeFromDev) {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}else {
								mLiveFunctionList.get(2)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}
						}else {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
							}else {
								mLiveFunctionList.get(2)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}
						}
						mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
						mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);

						// isSaveToSystem is a Boolean, so it must be set before recording stops or
						// unboxing it throws.
						if(isSaveToSystem){
							showToastLong(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
						}else{
							showToastLong(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
						}

						TextView mIsRecordingText = (TextView) findViewById(R.id.text_recording);
						mIsRecordingText.setVisibility(View.GONE);
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
						pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
						mfunction.setTextColor(R.color.dark_grey);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mLiveFunctionAdapter.notifyDataSetChanged();
			}else if(mfunction.zhuapaiFunction) { // 抓拍

				if (UIFuntionUtil.isKeeperplus() && isPrivateMode)
				{
					showToast(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ);
					return;
				}

				if (showPanelSwitch == 0x68) {
					showPanelSwitch = -1;
				}
				savePhoto();
			}else if(mfunction.yuntaiFunction) { // 云台

				functionGL.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
				live_oss_rel.setVisibility(View.GONE);
				oss_livefunction_rel.setVisibility(View.GONE);
				oss_msg_lv.setVisibility(View.GONE);
				oss_msg_ll.setVisibility(View.GONE);

				functionGL.setVisibility(View.GONE);
				ptzUI();
			}else if(mfunction.musicFunction) { // 音乐

				showPanelSwitch = -1;

				Bundle bundle4 = new Bundle();
				bundle4.putSerializable("deviceInfo", mDevice);  
				Intent intentew4 = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
						MyActivityMix_MusicLibraryKeeperPlusActivity.class);
				intentew4.putExtra("device_uid", mDevUID);
				intentew4.putExtras(bundle4);
				startActivityForResult(intentew4, 111);
			}else if(mfunction.G4Function) { // 4G

				showPanelSwitch = -1;
				Bundle bundle5 = new Bundle();
				bundle5.putSerializable("deviceInfo", mDevice);  
				Intent intentew5 = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
						MyActivityMix_FlowManageActivity.class);
				intentew5.putExtra("device_uid", mDevUID);
				intentew5.putExtras(bundle5);
				startActivity(intentew5);
			}else if(!mfunction.yunCunChuFunction && mfunction.lightFunction) { // 灯光

				// An irsetting of 2 means the light is on; any other value turns it on with 2, and
				// when it is on, 0 turns it off.
				if(mDevice.irsetting != 2){
	            	sendChangeIR(2);// 打开
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
					mfunction.setTextColor(R.color.dark_grey);
					mfunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
	            }else{
	            	sendChangeIR(0);// 关闭
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
					mfunction.setTextColor(R.color.dark_grey);
	            	mfunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
	            }
				mLiveFunctionAdapter.notifyDataSetChanged();
			}

			break;
		case R.id.oss_msg_lv:
			// An offline device only gets a toast; the event row is still selected, but playback
			// starts only when online is true.
			if(mDevice != null && mDevice.connectionStatus !=2){
				showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
			}
			// The click is ignored when the list is empty or pos is past its size; pos equal to
			// size still passes this check.
			if(list.size() == 0||list.size() < pos)
				return;

			if(isPlayClick)
				return;

			ThisClickTime= System.currentTimeMillis();
			// Taps less than 1000 ms after the last accepted tap are dropped, so a double tap
			// starts playback only once; LastClickTime moves only when a tap is accepted.
			if(ThisClickTime - LastClickTime < 1000){
				return;
			}else{
				LastClickTime = ThisClickTime;
			}
			// The previously selected event is cleared only while poslast still indexes into the
			// list, since the list may have shrunk since that selection.
			if(poslast>=0 && poslast<list.size()){
				((EventInfo)list.get(poslast)).isselect = false;
			}

			if(pos >= 0 && mDevice != null && mDevice.online){
				StopAllSpeak();

				poslast = pos;
				EventInfo lastObj= (EventInfo) list.get(pos);
				mCurEventInfo = lastObj;
				lastObj.isselect = true ;
				timeseclast = 0;

				mEvtTime2 = lastObj.eventStartTime;
				long sec = lastObj.eventStartTime;
                if(play_back_rel != null && !play_back_rel.isShown()) {
                    play_back_rel.setVisibility(View.VISIBLE);
                }
				event_timelength = lastObj.Mp4Time;
				mSeekBar.setMax(event_timelength);
				totalTime.setText(DateUtils.secToTime(event_timelength));
				if (pir_battry_img != null && pir_battry_img.isShown()) {
					pir_battry_img.setVisibility(View.GONE);
				}
				if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
					pir_battry_img_new.setVisibility(View.GONE);
				}
				if(UIFuntionUtil.isKeeperplus()) {
                    if(right2_tv != null) {
                        right2_tv.setVisibility(View.GONE);
                        // Event times are in seconds, so they are widened to long before
                        // multiplying by 1000 to get milliseconds, which avoids int overflow.
                        right2_tv.setText(DateUtils.getStringTime(((long) lastObj.eventStartTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
                    }
                    if(text_number != null) {
                        text_number.setVisibility(View.VISIBLE);
                        text_number.setText(DateUtils.getStringTime(((long) lastObj.eventStartTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                
				// the start time is not a valid UTC timestamp, so playback is not started
				if (sec < 1000000000L) {
					return;
				}


				// The hardware decoder is rebuilt off the UI thread, and the lock on
				// resetHardDecoding keeps a release and its re-init from interleaving with another
				// reset.
				if(MyActivityMix_UbiaApplication.ISVRHARDDECODE&&isLiving){
					new Thread(new Runnable(){
						@Override
						public void run() {
							synchronized (resetHardDecoding) {
								releaseHardDecode();
								initMediaDecode();
							}
						}
					}).start();
				}

		    	 // The playback position is reset before the new stream is requested, so a time
		    	 // from the earlier event is not carried over.
		    	 recPlayBackTimeUTC = 0;

				CPPPPIPCChannelManagement.getInstance().StartPlayBack(mDevUID, sec);
		    	 
		    	 preferisLiving = false;

				StartPlaybackAudio();

				// Audio already queued from live view or an earlier event is dropped, so it does
				// not play over the new clip.
				if (AudioBuffer!=null){
					AudioBuffer.ClearAll();
				}
				// The count callback is registered 100 ms after StartPlayBack is issued, not in
				// the same step.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
					}
				}, 100);

		    	 // Until the first I-frame of the new stream arrives, the voice button does not
		    	 // take its timeline-playback path.
		    	 StartisIFrame = false;

					if (mProgressBar != null && !mProgressBar.isShowing()) {
						mProgressBar.show();
					}

		         mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();

			}

			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.function_gl) {
			if (MyActivityMix_UbiaApplication.isVersionNameSub("40") && mLiveFunctionList.get(position).musicFunction) {
				if (flashPlayState == 1) {
					CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 0);
				} else {
					CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 1);
				}
			}
			return true;
		}
		return false;
	}

	private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser){
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				// The seek target is the event start plus the bar position in seconds; for
				// example, a start of 1600000000 with progress 30 seeks to 1600000030.
				CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + progress, progress);
				if (mProgressBar != null && !mProgressBar.isShowing()) {
					mProgressBar.show();
				}
				// Audio buffered before the seek is dropped, so sound lines up with the new
				// position.
				if (AudioBuffer != null) {
					AudioBuffer.ClearAll();
				}
			}
		});
	}

	/**
	 * Loads the events of the day shown in oss_live_time_tv moved by addDay days, then writes the
	 * new date back to the label. The label must start with a "yyyy?MM?dd" layout, as the fixed
	 * substrings below require.
	 */
	public void getDoorBellPlayBackEvents(int addDay){
		String date_str = oss_live_time_tv.getText().toString();
		String year = StringUtils.substring(date_str, 0, 4);
		String str = StringUtils.substring(date_str, 5, 7);
		// Leading zeros are removed from month and day before parsing; for example, "05" becomes
		// "5".
		if (str.startsWith("0")) {
			str = StringUtils.substring(str, 1, str.length());
		}
		String day_str = StringUtils.substring(date_str, 8, date_str.length());
		if (day_str.startsWith("0")) {
			day_str = StringUtils.substring(day_str, 1, day_str.length());
		}
		int days = Integer.parseInt(day_str);
		// actday may fall outside the month, such as 0 or 32. The result depends on how
		// getTheDayStartTime treats such a day, and the label is rebuilt from the resulting start
		// time.
		int actday = days+addDay;
		long day_begin = DateUtils.getTheDayStartTime(
                Integer.parseInt(year),
                Integer.parseInt(str),
                actday, UIFuntionUtil.getRealTimeZone(mDevice));
		
		long day_end = DateUtils.getTheDayEndTime(
				Integer.parseInt(year),
                Integer.parseInt(str),
                actday,UIFuntionUtil.getRealTimeZone(mDevice));

		date_str = DateUtils.getLocalTime(day_begin*1000L,UIFuntionUtil.getRealTimeZone(mDevice));
		oss_live_time_tv.setText(date_str);
		doorbell_time = date_str;

		// Day bounds are epoch seconds and are narrowed to int for searchEventList.
		int    begin_time = (int) (day_begin);
		int    end_time = (int) (day_end);

		searchEventList(begin_time, end_time, 255);
	}
    private Handler presetHandle;
    int ConnectCount;

    private ImageView voice_state;

    private String inputPassword;


    private BroadcastReceiver finishBroadcastReceiver;
	private Handler mHandler;

    private boolean isShowConnectFailed;
    private boolean checkUpdate = false;

	private Handler mMusicHandler;

	boolean isSendvoice = false;

	boolean isruningRefresh;

	Bitmap[] arrayOfBitmap;

	private boolean isWifiManager;
	private boolean isGetWifiTableSuccess;
	boolean stopCheck;
	protected ThreadCheck m_threadCheck;

	private Handler checkHandler;

	public MediaCodec decoder;

	protected void StopAllSpeak() {
		try {
			if (IsmVoiceGotoDev)
				StopTalk();
			if (IsmVoiceComeFromDev)
				StopAudio();
			IsmVoiceGotoDev = false;
			IsmVoiceComeFromDev = false;
			LogHelper.i("onTouch", "button_say.StopAllSpeak");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * When not in live view this starts playback audio instead and returns. Otherwise it starts
	 * listening to the device.
	 */
	protected void StartAudio() {
		if (preferisLiving == false){
			StartPlaybackAudio();
	        return;
		}

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.RECORD_AUDIO},
					1);
		}

		AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();
        
			// This locks the same monitor as StartEcho and StopEcho, so buffer clearing and player
			// start/stop never interleave with them.
			synchronized (MyActivityMix_LiveViewStuCamIPCActivity.this){
				LastIsListen = true;
				AudioBuffer.ClearAll();
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
				autoSetAudioVolumn();

				// The audio thread is started first, and the live audio command is sent 300 ms
				// later. Both steps are skipped when the device reports no audio input.
				if (mDevice.getfgNoSupportAudioIn() == 0)
					CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if(mDevice.getfgNoSupportAudioIn() == 0)
							CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
					}
				}, 300);
			}
		// Together with IsmVoiceGotoDev, this flag decides in StopTalk whether the echo player may
		// be stopped.
		IsmVoiceComeFromDev =true;

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if ((UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting())){
					if (live_sound_vertical_iv!=null) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
					}
				}
			}
		});

	}

	protected void StopAudio() {
		IsmVoiceComeFromDev =false;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if ((UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting())){
					if (live_sound_vertical_iv!=null) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
					}
				}
			}
		});

        // While a video is being recorded, device audio keeps running so the recording keeps its
        // sound track.
        if (!recodeHelper.isSavingVideo()){ //保存视频时不执行
        	synchronized (MyActivityMix_LiveViewStuCamIPCActivity.this){

        		// This is the reverse of StartAudio: the live command stops first, and the audio
        		// thread stops 300 ms later.
        		if(mDevice.getfgNoSupportAudioIn() == 0)
					CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
        		handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if(mDevice.getfgNoSupportAudioIn() == 0)
						CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID);
					}
				}, 300);
    		}
        }
	}


	/**
	 * Starts two-way talk. If the encoder is not yet created it is built once, and its codec is
	 * set again on every call to follow the device's current codec.
	 */
	protected void StartTalk() {

		autoSetAudioVolumn();
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.RECORD_AUDIO},
					1);
		}

		if (audioEncoder == null) {
			LogHelper.v("main", "audioEncoder ==null");
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
		}
		LogHelper.i("onTouch", "button_say.StartTalk");
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			audioEncoder.initRecorder();
			try {
				AudioBuffer = CustomBuffer.getInstance();
				audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,
						this, this);
				StartEcho();
				// This blocks the calling thread for 500 ms so the echo player can reach its
				// running state before it is checked below.
				SystemClock.sleep(500);
				if(UIFuntionUtil.setMuteWhenTalk()){
					if (audioPlayer!=null)
						audioPlayer.setbAudioPMute(true);
				}
				// Talk starts only if the player is in state 1. Any other state, or any exception,
				// shows the recorder-init failure toast.
				if (audioPlayer.getState() == 1) {
					audioPlayer.m_RecordFlag = 1;
					audioEncoder.StartEncoder();
					audioEncoder.clearAllBuffer();
					IsmVoiceGotoDev = true;

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (voice_state!=null) {
								voice_state.setVisibility(View.VISIBLE);
							}
							if (live_loudspeaker_iv!=null) {
								if (live_loudspeaker_iv!=null) {
									live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
								}
							}
								CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);

								// On Keeperplus devices with music support, a prompt sound is sent
								// to the device on its own thread after 500 ms.
								if (UIFuntionUtil.isKeeperplus()&&mDevice.getFgSupportMusicXMLY()==1){
									isSendvoice = true;
									new Thread(new Runnable() {
										@Override
										public void run() {
											SystemClock.sleep(500);
											try {
												sendAmrAudio(mDevUID);
											} catch (Exception e) {
												isSendvoice = false;
												e.printStackTrace();
											}
											isSendvoice = false;
										}
									}).start();



								}


						}
					});
				}else{
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
						}
					});
				}
				
				
			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}
		}
	}

	/**
	 * 从 assets 读取 AMR 提示音，跳过 6 字节文件头后按 320 字节分块发送给设备
	 */
	private void sendAmrAudio(String uid) throws Exception {
				AssetManager assetMgr = getResources().getAssets();
				InputStream is;
				is = assetMgr.open("keepersendtalk.amr");
				int len=is.available();
				byte[] audio=new byte[len];
				is .read(audio);
				byte[] buffer = new byte[320];
				isSendvoice = true;
				int headertag = 6;
				// isSendvoice is set just before the loop and cleared after it, so the talk thread
				// in StartTalk and this loop share one stop flag.
				while (isSendvoice) {
					if (!isSendvoice)
						break;
					// headertag is the offset of the next chunk, starting just past the header.
					// For a 1000-byte file, full chunks go out from offsets 6, 326 and 646 before
					// the shorter tail is handled.
					if (headertag <= len) {
						if (headertag + 320 > len) {
							System.arraycopy(audio, headertag, buffer, 0, len - headertag);
						}else {
							System.arraycopy(audio, headertag, buffer, 0, 320);
						}
						// The length is always 320 here, even when the last copy filled fewer
						// bytes of buffer.
						CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer, 320, 144);
						SystemClock.sleep(200);
						LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
						headertag += 320;
					}else {
						System.arraycopy(audio, headertag-320, buffer, 0, len-(headertag-320));
						CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer, len-(headertag-320), 144);
						break;
					}
				}
				isSendvoice = false;
				is.close();

	}

	protected void StopTalk() {
		LogHelper.i("onTouch", "button_say.StopTalk");
		if(voice_state != null){
			voice_state.setVisibility(android.view.View.GONE);
		}
		if (audioEncoder != null) {
			audioEncoder.StopRecord();

			// The echo player is shared by listening and talking, so it is stopped only when
			// neither direction is active.
			if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false)
				StopEcho();
			if (audioPlayer != null) {
				if(UIFuntionUtil.setMuteWhenTalk()){
					audioPlayer.setbAudioPMute(false);
				}

				audioPlayer.m_RecordFlag = 0;
			}
			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
		}
		IsmVoiceGotoDev =false;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (live_loudspeaker_iv!=null) {
					if ((UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting())){
						if (live_loudspeaker_iv!=null) {
							live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
						}
					}
				}
			}
		});
	}

    /**
     * This starts true, so StopTalk leaves the echo player running unless StopAudio has run first.
     */
    private boolean IsmVoiceComeFromDev = true;

	/**
	 * Maps the current media volume onto the device speaker range 0..255 and the Bluetooth range
	 * 0..15, then moves the phone volume by a tenth of its maximum. Max is a float, so the ratio
	 * is not truncated. For example, Max 15 and current 9 give 9/15*255 = 153 and 9/15*15 = 9.
	 */
	private void setMusicVoice(boolean isUp) {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);// 获取系统音频服务
		float Max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurSystemVoice = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前媒体音量
		// At full volume the device values are pinned to their maxima instead of being computed
		// from the ratio.
		if (Max == mCurSystemVoice) {
			mCurDeviceVoice = 0xFF;
			mCurBtVoice = 15;
		} else {
			mCurDeviceVoice = (int) ((mCurSystemVoice / Max) * 255);
			mCurBtVoice = (int) ((mCurSystemVoice / Max) * 15);
		}

		// The device values come from the volume read before this step, so the device gets the old
		// level, not the new one.
		if (isUp) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (mCurSystemVoice + (Max * 0.1)), 0);
		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (mCurSystemVoice - (Max * 0.1)), 0);
		}
		setDeviceMusicVoice();
	}

	/**
	 * Sends to the device only when it supports music or UART Bluetooth and the build is
	 * Keeperplus. Both values are clamped to their ranges first, because they may arrive from
	 * outside setMusicVoice.
	 */
	public void setDeviceMusicVoice() {
		if ((mDevice.getFgSupportMusicXMLY()==1||mDevice.getgSupportUartBt()==1) && UIFuntionUtil.isKeeperplus()) {
			if (mCurBtVoice>15) {
				mCurBtVoice = 15;
			}
			if (mCurBtVoice<0) {
				mCurBtVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDevice.UID,mCurBtVoice);

			if (mCurDeviceVoice>255) {
				mCurDeviceVoice = 255;
			}
			if (mCurDeviceVoice<0) {
				mCurDeviceVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID,mCurDeviceVoice);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
        LogHelper.v("test", "  onKeyDown     var1:" + keyCode + "   KeyEvent:");
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
            // Back first closes the privacy dialog and clears the typed password.
            if( mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()){
                inputPassword = "";
                mPrivacyAlertDialog.dismiss();
                return true;
            }
            // In landscape, Back forces portrait and then hands orientation back to the sensor, so
            // the screen rotates without leaving the activity.
            if (isHorizontal){
                System.gc();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return false;
            }else if(isEnterPlayBackUI) {
				isShowPlayBackPanel = false;
                backToLive();
                showPanelSwitch = -1;
				panelSwitch(showPanelSwitch);
			}else{
                finish();
            }
			return true;
		// Returning false for the volume keys lets the system handle them.
		case KeyEvent.KEYCODE_VOLUME_UP:
			return false;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return false;
		}
		return super.onKeyDown(keyCode, paramKeyEvent);
	}

	/**
	 * 释放播放、对讲和界面资源，注销广播
	 */
	@Override
	protected void onDestroy() {
        // The layout is swapped to an empty one first so the views stop drawing while their
        // resources are released below.
        setContentView(R.layout.mylayout_m20210508_empty_null);
        mNoteInfoData = null;
        checkUpdate = false;
        // Any recording in progress is saved before the running flags are cleared and the audio is
        // stopped.
        saveVideoByException();
		onActivityRuning = false;
		isruningRefresh = false;
		// The receiver is unregistered here, so it must have been registered before the activity
		// can be destroyed.
		unregisterReceiver(finishBroadcastReceiver);
		isruning = false;
		stopCheck = true;
		isOneShow = true;
        StopEcho();
        FramThreadStart = false;
		// Bitmaps and the surface decoder exist only after H.264 init, so they are released only
		// when bInitH264 is set.
		if (bInitH264) {
			if(arrayOfBitmap[0]!=null){
				arrayOfBitmap[0].recycle();
			}
			if(arrayOfBitmap[1]!=null){
				arrayOfBitmap[1].recycle();
			}
			arrayOfBitmap[0]= null;
			arrayOfBitmap[1]=null;
			bInitH264=false;
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}


		}
		if (monitorGlview != null){
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
			monitorGlview = null;
		}
		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
			audioEncoder = null;
			
		}
		if (audioPlayer != null) {
			audioPlayer.releseAudioObject();
			audioPlayer = null;
		}
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
		mDevUID =null;
		checkHandler.removeMessages(1001);
		// 退出的时候就不再处理消息
		checkHandler.removeMessages(1002);
		checkHandler.removeMessages(100);
		checkHandler.removeMessages(101);
		checkHandler.removeMessages(102);
		checkHandler.removeMessages(103);
		checkHandler.removeMessages(104);

		mMusicHandler.removeMessages(100);
		mMusicHandler.removeMessages(101);
		mMusicHandler.removeMessages(102);
		mMusicHandler.removeMessages(103);
		mMusicHandler.removeMessages(104);
		mMusicHandler.removeMessages(105);

		// Clearing every handler after the targeted removals keeps delayed tasks, such as the 300
		// ms audio commands, from running on the released objects.
		checkHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		mZoomHandler.removeCallbacksAndMessages(null);
		presetHandle.removeCallbacksAndMessages(null);
		mMusicHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

		if( mCustomExceptionHandler != null ) {
			mCustomExceptionHandler.release();
			mCustomExceptionHandler = null;
		}

        StopAllSpeak();

		settingTopMenuList.clear();
		settingTopMenuList = null;
		m_wifiList.clear();
		m_wifiList = null;

			releaseAllView();
        System.gc();
		LogHelper.d("onDestroy");
		super.onDestroy();

	}

	private void StopEcho() {

		synchronized (this) {

			if (audioPlayer != null) {
				audioPlayer.AudioPlayStop();
			}
			if(AudioBuffer != null)
				AudioBuffer.ClearAll();

		}
	}

	private void StartEcho() {
		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			}
			if(AudioBuffer != null)
				AudioBuffer.ClearAll();

		}

	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("执行  onSaveInstanceState");
	}
	private boolean startAndView;


    /************************************************************************
     * 功能:保存图片
     * *********************************************************************/
    private void savePhoto2()
    {
        if (isSDCardValid())
        {
			File dir = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevUID+"/");
			LogHelper.i("IOTCamera", "抓图："+dir.getAbsolutePath());
            if (!dir.exists())
            {
                try
                {
                    // mkdirs also creates any missing parent folders; a SecurityException is
                    // ignored and the save below then fails and shows the failure toast.
                    dir.mkdirs();
                }
                catch (SecurityException localSecurityException)
                {
                }
            }
            String path = dir.getAbsoluteFile() + "/"
                    + getFileNameWithTime();
            // A null bitmap is treated like a failed save and shows the same toast.
            if (bitmap!=null&&saveImage(path, bitmap))
			{
				MediaScannerConnection.scanFile(this, new String[]{path}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						LogHelper.i("ExternalStorage", "Scanned " + path + ":");
						LogHelper.i("ExternalStorage", "-> uri=" + uri);
						// The scan finishes on another thread, so the result is posted to the
						// handler as message 98 to be handled on the UI side.
						Message msg=handler.obtainMessage();
						msg.what=98;
						handler.sendMessage(msg);
					}
				});
			}
			else
			{
				showToast(R.string.MyCameraStringMix_PaiZhaoShiBai);
			}
        }
        else
        {
        	showToast(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK);
        }
    }
    

    /**
     * Saves the current frame as the device's last snapshot, scaled to 640x360; does nothing until
     * the first I-frame has arrived (StartisIFrame), so no blank or partial frame is stored.
     */
    public void lastsnap(){
    	if(StartisIFrame)
    	    {
    	    if (isSDCardValid())
    	    {
				File dir=new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
    	        LogHelper.i("IOTCamera", "抓图："+dir.getAbsolutePath());
				File dirUID=new File(dir.getAbsolutePath()+"/"+mDevUID);
    	        // The parent directory is created first with mkdir (not mkdirs), so the per-device
    	        // folder below can be created inside it.
    	        if (!dir.exists())
    	        {
    	            try
    	            {
    	                dir.mkdir();
    	            }
    	            catch (SecurityException localSecurityException)
    	            {
    	            }
    	        }
				if (!dirUID.exists())
				{
					try
					{
						dirUID.mkdir();
					}
					catch (SecurityException localSecurityException)
					{
					}
				}
    	        // The snapshot is always stored as <uid>.jpg, so each pause overwrites the
    	        // previous last frame for this device.
    	        String path = dirUID.getAbsoluteFile() + "/"
    	                + mDevUID+".jpg";
				Bitmap  LastSnapBitmap=null ;
				if(monitorGlview!=null)
    	        LastSnapBitmap =monitorGlview.getLastPlayingView();
				// The view may hand back no frame or an already recycled one; either way there is
				// nothing to save, so return before touching it.
				if(LastSnapBitmap==null||LastSnapBitmap.isRecycled()){
					return;
				}
    	        if (LastSnapBitmap!=null)
    	        {
    	        	saveImage(path, BitmapUtil.zoomDrawable(LastSnapBitmap,640,360));
					// The full-size frame is recycled right after the scaled copy is written, so
					// it must not be used again after this call.
					LastSnapBitmap.recycle();
    	        }
    	    }
    	    else
    	    {
    	    	showToast(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK);
    	    }
    	    }
    	
    }

	@Override
	protected void onPause()
	{
		super.onPause();
		isruning=false;
		startAndView=false;
		hideInitStreamDialog();
		LogHelper.v("main", "LiveView on onPause");
		// Every callback that points at this activity is cleared on pause, so stream, settings and
		// device events arriving in the background do not reach a paused screen.
		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPChannelManagement.getInstance().setgetCountBack(null);
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		// Besides clearing the single play interface, this activity is also removed by reference
		// from the IPC channel manager.
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		DevIpAddressCallback_Manager.getInstance().setmCallback(null);
		PrivacyModeCallback.getInstance().setCallback(null);
		LoginDeviceCallback_Manager.getInstance().setmCallback(null);
		GetProtectStateCallback_Manager.getInstance().setmCallback(null);
		PushWifiStateCallback_Manager.getInstance().setmCallback(null);
		WifiApCallbackManager.getInstance().setmCallback(null);
		LoginDeviceCallback_Manager.getInstance().setmCallback(null);
		GetProtectStateCallback_Manager.getInstance().setmCallback(null);
		FingerLockUserManagerCallback.getInstance().setCallback(null);
		SynPhoneTimeCallback.getInstance().setCallback(null);
		LiveAboutCallback.getInstance().setCallback(null);
		PlayBackResult_Manager.getInstance().setmCallback(null);
		NightWhiteLightCallback.getInstance().setCallback(null);
		SettingInfomationCallback.getInstance().setCallback(null);
		// These flags are cleared before the snapshot and stream stop, so loops and callbacks that
		// check them stop acting as the screen goes away.
		onActivityRuning = false;
		isruningRefresh=false;
		// The last snapshot is taken before the stream is stopped and the view is detached and
		// recycled; after that there is no frame to read.
		lastsnap();
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		 if (monitorGlview!=null&&mDevUID!=null) {
			 boolean isMjpeg = isH265;
			 monitorGlview.deattachCamera();
			 monitorGlview.recycled();
		}
		StopAllSpeak();

		// Pending messages are dropped so queued refresh and music work does not run after pause.
		handler.removeMessages(123456);
		handler.removeMessages(123456);
		mMusicHandler.removeMessages(105);
	}

	//锁门状态回调
	public void openLockCallback(){
		FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
			@Override
			public void getFingerLockUsersList(boolean b, FingerLockBean fingerBean) {}

			@Override
			public void addFingerLockUser(boolean b, int i) {}

			@Override
			public void delFingerLockUser(boolean b) {

			}

			@Override
			public void editFingerLockUser(boolean b) {

			}

			@Override
			public void openLockCallback(boolean state) {
				if(state){
					//成功
					mHandler.sendEmptyMessage(1115);
				}else{

					mHandler.sendEmptyMessage(1116);
				}
			}
		});

	}

	//人体感应
	public void setPirSensitivityValueSettingCallback(){
		PirSensitivitySettingCallback.getInstance().setCallback(new PirSensitivitySettingInterface() {
			@Override
			public void getPIRSensitivityStatus(final boolean b) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(b) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							//成功
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);

						} else {
							//不成功
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});

			}
		});
	}

	/**
	 * Same pattern for the night white light: on success re-read the settings, on failure show the
	 * failure toast.
	 */
	public void setNightWhiteLightCallback(){
		NightWhiteLightCallback.getInstance().setCallback(new NightWhiteLightInterface() {
			@Override
			public void getNightWhiteLightStatus(final boolean b) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(b) {
							//成功
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							//不成功
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});

			}
		});
	}
	private TextView subnetmask_tv;
	private boolean isFristGetPresetList;
	float defaultRadio;
	private boolean showLivePlaybackFirst;


	class InitGet420BitmapThread extends Thread {
		@Override
		public void run() {
			// The decoder is set up before the snapshot is converted, and message 1238 is sent
			// only after snapshopBytes is assigned, so the handler can read the converted bytes.
			initMediaDecode();

			snapshopBytes = ByteUtil.get420( mDevice.getSnapshot() );

			mHandler.sendEmptyMessage(1238);
		}
	}

	protected void dealData() {
		// -1 marks the online count as not yet known; initData sets the same value, so either
		// entry point starts from a clean state.
		mOnlineNm = -1;
		// This dereferences mDevice before the null checks further down, so dealData requires a
		// non-null device.
		isH265 = mDevice.supportH265();
		isFristGetPresetList = true;
		preferisLiving = true;
		// The stream type is only restored when the DB option is on, keyed per device as
		// "DEVICE_LAST_STREAMTYPE" plus the UID, and it defaults to 1 when nothing is stored. This
		// runs before the live stream starts below, so the stored choice is the one that gets
		// requested.
		if (UIFuntionUtil.getStreamTypeFromDB()) {
			streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
			LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
		}
		// connection status 2: device online
		if (mDevice != null && mDevice.connectionStatus == 2) {
			// The live stream is only requested for a device whose status is 2. A WeakReference is
			// created and read back at once, so the manager still receives a strong reference to
			// this activity.
			CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, ((BaseActivity) new WeakReference<MyActivityMix_LiveViewStuCamIPCActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get()));
		}
		if (MyActivityMix_UbiaApplication.ISVRHARDDECODE && mDevice != null) {
			// The snapshot is converted to a 420 buffer off the UI thread, and completion is
			// signalled through message 1238 on mHandler. This thread reads mDevice without a null
			// check, so the guard on this call is what protects it.
			new InitGet420BitmapThread().start();
		}

		if (audioEncoder != null)
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());


		openLockCallback();
		setPrivacyModeCallback();
		setPrivacyPwdCallback();


		// Flash-music state is queried only when both the version check and the device flag equal
		// to 1 hold. The callback is registered after the query is sent.
		if (MyActivityMix_UbiaApplication.isVersionNameSub("40")
				&& mDevice.getFgPlayFlashMusic() == 1) {
			CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
			setPlayFlashMusicCallback();
		}
		setSettingInfomationCallback();
		setSynPhoneTimeCallback();
		setNightWhiteLightCallback();
		setPirSensitivityValueSettingCallback();

		// Each of these managers keeps a single callback, so registering here replaces whatever
		// callback was registered before. Every state from 0 to 4 shows its own toast and then
		// re-reads the Wi-Fi state; any other value dismisses the progress bar and does nothing
		// else.
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

			@Override
			public void PushWifiStatecallback(String uID, final int state) {
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mProgressBar != null)
							mProgressBar.dismiss();
						if (state == 1) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 0) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 2) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 3) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (state == 4) {
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}

					}
				});

			}

		});
		DevIpAddressCallback_Manager.getInstance().setmCallback(
				new DevIpAddressInterface() {
					@Override
					public void getDevIpAddress(final boolean getSuccess, final String ipAddress) {
						// When direct setting is in use, IP results are ignored entirely and the
						// network info panel is never shown from here.
						if (UIFuntionUtil.useDirectSetting()) {
							return;
						}
						MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								if (getSuccess) {
									if (net_work_info_ll != null) {
										net_work_info_ll.setVisibility(View.VISIBLE);
									}
									mDevice.setIpcIp(ipAddress);
									if (ip_tv != null) {
										ip_tv.setText(ipAddress);
									}
								}
							}
						});

					}

					@Override
					public void getDevIpAndType(final DevIpInfo dii) {
						if (UIFuntionUtil.useDirectSetting()) {
							return;
						}
						String devID = dii.UID;
						// Results for other devices are dropped. A null UID in the result would
						// throw at this point.
						if (!devID.equalsIgnoreCase(mDevUID)) {
							return;
						}
						MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (net_work_info_ll != null) {
									net_work_info_ll.setVisibility(View.VISIBLE);
								}

								if (mDevice != null) {
									mDevice.setIpcIp(dii.ipAddressStr);
									mDevice.setDii(dii);
								}

								if (ip_tv != null) {
									ip_tv.setText(dii.ipAddressStr);
								}
								if (subnetmask_tv != null) {
									subnetmask_tv.setText(dii.subNetMaskStr);
								}
								if (gateway_tv != null) {
									gateway_tv.setText(dii.gatewayStr);
								}
								if (dns_tv != null) {
									dns_tv.setText(dii.dnsStr);
								}
								// The DHCP flag is cached and also applied to the UI, so the
								// manual-IP inputs follow the device's current mode.
								isAutoGetIp = dii.fgDhcp;
								setAuto_get_net_enable(dii.fgDhcp);
							}
						});

					}

					@Override
					public void getNetGateLastUpdateState(boolean isLastUpdate, boolean isSuccess) {
						// This maps to checkHandler messages: 101 means not the latest update, 102
						// means latest but failed, and 103 means latest and succeeded.
						if (isLastUpdate) {
							if (isSuccess)
								checkHandler.sendEmptyMessage(103);
							else
								checkHandler.sendEmptyMessage(102);
						} else
							checkHandler.sendEmptyMessage(101);
					}

					@Override
					public void setNetWorkInfo(boolean isSuccess) {
						if (isSuccess) {
							handler.sendEmptyMessage(1234);
						} else {
							handler.sendEmptyMessage(1235);
						}

					}

				});
		GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {

			@Override
			public void getAlarmProtectcallback(final String Uid,
					int times, final boolean isAlarm) {
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mProgressBar != null) {
							mProgressBar.hide();
						}
						// The protection icon is only updated for the current device and only in
						// portrait. An alarm maps to state 0 and no alarm maps to state 1.
						if (Uid.equals(mDevice.UID)) {
							if (!isHorizontal) {
								if (isAlarm) {
									setProtection(0, true);
								} else {
									setProtection(1, true);
								}
							}
						}
					}
				});

			}

			@Override
			public void setAlarmProtectcallback(String uID,
					int arg1, boolean arg2) {
			}

		});
		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> list) {
				// The list is copied into m_wifiList before the manager's list is cleared, so
				// clearing the shared list cannot empty this copy. Message 123456 is removed and
				// posted again with an 8000 ms delay, so a burst of results leaves a single
				// pending timeout that fires 8 s after the last one.
				m_wifiList.clear();
				m_wifiList.addAll(list);
				WifiApCallbackManager.getInstance().clearWifiList();
				handler.sendEmptyMessage(10241);
				handler.removeMessages(123456);
				handler.sendEmptyMessageDelayed(123456, 8000);
			}

		});
		LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {

			@Override
			public void getPtzZoomValue(String dev_uid, int value) {
				// Zoom values are handled only when the device supports autofocus and the UID
				// matches. A value below 1 is replaced with 10, so for example 0 becomes 10 before
				// it is stored and sent as arg1 in message 103.
				if (mDevice.getFgSupportAutoFocus() == 1) {
					if (mDevice.UID.equals(dev_uid)) {
						Message msg = new Message();
						msg.what = 103;
						msg.obj = dev_uid;
						if (value < 1) {
							value = 10;
						}
						msg.arg1 = value;
						deviceZoomValue = value;
						setMaxDeviceZoomValue();
						mZoomHandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void controlPtz(boolean isAdd) {
				if (isAdd) {
					CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
				}
			}
		});
		// isFristGetPresetList was set to true at the start of this method, so this branch always
		// runs here. The preset list is requested once, 100 ms later, through message 995.
		if (isFristGetPresetList) {
			presetHandle.sendEmptyMessageDelayed(995, 100);
			isFristGetPresetList = false;
		}
		PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
			@Override
			public void push_PlaybackResult(int wParam, int channel, final int playbackResult) {
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The playback time is reset whatever the result. Only a result of -1
						// shows a failure toast.
						recPlayBackTimeUTC = 0;
						mProgressBar.dismiss();
						if (playbackResult == -1) {
							showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
						}
					}
				});

			}
		});
		getDeviceData();
		// On EZCam-only or Hunting-only builds, the panel switch starts hidden (-1), or at 102
		// when playback should be shown first.
		if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
			showPanelSwitch = -1;
			if (showLivePlaybackFirst)
				showPanelSwitch = 102;
		}
	}

	private void initData() {
		// Like dealData, this needs mDevice to be non-null here, despite the null check that
		// follows.
		isH265 = mDevice.supportH265();
		mOnlineNm = -1;
		isOneShow = true;
		StartisIFrame = false;
		onActivityRuning = true;
		isruningRefresh = false;
		defaultRadio = 0.618f;
		if (mDevice != null) {
			mDevice.isHaveIframe = false;
			PPPP_MODE = mDevice.StatusP2Pmode;
		}
		// If the channel manager is unavailable, the play and system-parameter callbacks are not
		// registered, and the stream type is not restored.
		if (CPPPPIPCChannelManagement.getInstance() == null) {
			return;
		}
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(
				((BridgeService.PlayInterface) new WeakReference<>(MyActivityMix_LiveViewStuCamIPCActivity.this).get()));
		CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

		if (UIFuntionUtil.getStreamTypeFromDB()) {
			streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
			LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");

		// setIntent is called first so that getIntent returns the new extras. A missing extras
		// bundle would throw.
		setIntent(intent);
		Bundle bundle = getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		mDevUUID = bundle.getString("dev_uuid");
		mConnStatus = bundle.getString("conn_status");
		LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
	}


	public void setPrivacyModeCallback() {
		PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {
			@Override
			public void setPrivateModeCallback(String UID, boolean isSuccess) {
				if (isSuccess) {
					handler.sendEmptyMessage(1113);
				} else {
					handler.sendEmptyMessage(1114);
				}
			}

			@Override
			public void getPrivateModeCallback(String UID, boolean isSuccess, int status) {
				if (isSuccess) {
					// The privacy status is stored in privacyMode and also passed as the message
					// obj for message 1115. A failed read sends nothing.
					Message msgMessage = handler.obtainMessage(1115);
					msgMessage.obj = status;
					privacyMode = status;
					handler.sendMessage(msgMessage);
				}
			}
		});

	}

	public void setSynPhoneTimeCallback() {
		SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {

			@Override
			public void setSynPhoneTimeCallback(boolean isSuccess) {
				// Message 1110 means the time sync succeeded and 1111 means it failed.
				if (isSuccess) {
					handler.sendEmptyMessage(1110);
				} else {
					handler.sendEmptyMessage(1111);
				}
			}
		});

	}
    Object H264DecoderLock = new Object();
    int sectimeIntLast ;
    private int bReqSerial;
    private boolean isThisGetList;
    private String mplayTime;

    public void setPrivacyPwdCallback() {
        LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {
            @Override
            public void charmPassword(String result, boolean successType) {
                if (successType) {
                    // A correct password is routed by what asked for it: the smart lock first,
                    // then the settings screen, and otherwise the live view, which also leaves
                    // private mode.
                    if(isOpenSmartLock){
                        isOpenSmartLock = false;
                        isEnterDeviceIpcSettingActivity=false;
                        mHandler.sendEmptyMessage(1113);
                    }else if(isEnterDeviceIpcSettingActivity){//跳转到其他界面
                        isEnterDeviceIpcSettingActivity=false;
                        isOpenSmartLock = false;
                        mHandler.sendEmptyMessage(1117);
                    }else{
                        isCheckPwdSuccess = true;
                        checkPwdfailCount = 0;
                        isPrivateMode = false;
                        mHandler.sendEmptyMessage(990);
                    }
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
                // The typed password is cleared whether the check passes or fails.
                inputPassword = "";
            }

            @Override
            public void checkPrivateModePassword(String result, int successType, boolean flag) {
                inputPassword = "";
                isSetPrivateMode = true;
                // Result 0 means privacy is off and result 2 means privacy is on. Any other
                // result, or a false flag, counts as a failed check.
                if (successType == 0 && flag) {
                    isCheckPwdSuccess = true;
                    isPrivateMode = false;
                    mHandler.sendEmptyMessage(990);
                    // The privacy result is sent through handler, while the view-state messages go
                    // through mHandler.
                    Message msg = handler.obtainMessage(1115);
                    msg.obj = successType;
                    privacyMode = successType;
                    handler.sendMessage(msg);
                    checkPwdfailCount = 0;
                } else if(successType == 2 && flag) {
                    checkPwdfailCount = 0;
                    isCheckPwdSuccess = true;
                    isPrivateMode = true;
                    mHandler.sendEmptyMessage(991);
                    Message msg = handler.obtainMessage(1115);
                    msg.obj = successType;
                    privacyMode = successType;
                    handler.sendMessage(msg);
                }else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
            }

            @Override
            public void resetPrivateModePassword(String result, boolean flag) {
                if (flag) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
                checkPwdfailCount = 0;
            }

            @Override
            public void CallBack_SetNewSecurityPassword(String result, boolean flag) {
                if (flag) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        setPictureCallback();
        // The device is looked up first with a background list load. If that throws a
        // NullPointerException, the lookup is retried directly.
        if(mDevice==null&&mDevice==null){
            try {
                MainCameraFragment.getInstance().initCameraListBackground();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);

            } catch (NullPointerException e) {

                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            }
        }

        // If the device is still missing, the full camera list is loaded. The activity is closed
        // only when the lookup after a NullPointerException still finds nothing.
        if (mDevice == null&&mDevice==null) {
            try {
                MainCameraFragment.getInstance().initCameraList();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);

            } catch (NullPointerException e) {

                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                if(mDevice == null) {
                    finish();
                    return;
                }
            }
        }
        // The sleep time for this channel is set to 10 * 1000 milliseconds before reconnecting.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID,10*1000);
        reConnectDevice(mDevice);
        dealData();
        showInitStreamDialog();

        startAndView = false;
        WindowManager windowPP = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // Rotation 0 and 180 use the portrait layout. Every other rotation uses the landscape
        // layout.
        int orientation = windowPP.getDefaultDisplay().getOrientation();   //竖屏
        if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
            setupViewInPortraitLayout();
        }else{
            setupViewInLandscapeLayout();
        }

        // This thread runs while onActivityRuning is true. It refreshes the GL view points every
        // 70 ms while isruningRefresh is set, and otherwise polls every 100 ms.
        new Thread() {
            @Override
            public void run() {
                while (onActivityRuning){
                    while (isruningRefresh) {
                        if (monitorGlview != null) {
                            monitorGlview.refreshPointF();
                        }
                        try {
                            Thread.sleep(70);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        long t = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
        long tc = System.currentTimeMillis();
        long shipeiret = tc - t;

        // Within 120 s after a stored adapting timestamp greater than 10, the remaining wait is
        // shown. For example, 45 s after the stored time the toast shows 75 Sec.
        if (shipeiret < 120*1000&&t>10) {
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+(120 - shipeiret / 1000) + " Sec");
        }

        // This assumes mDevice is not null and has a non-null viewPassword.
        if(UIFuntionUtil.isKeeperplus()&&mDevice.viewPassword.equals("admin"))
        {
            showEditInitPwdDialog(mDevice);
        }

        MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;



    }

    @Override
    public void callBackH264Data(final String did, final byte[] buf, int type, int ts,int mOnlineNm,int steamTimeLine,int index,AVFrame avFrame) {
        // Everything from here on runs under H264DecoderLock, so the shared avFrame field, the
        // decoder and the recorder are only touched by one frame callback at a time.
        synchronized (H264DecoderLock){
            if(type==1){
                StartisIFrame = true;
                recPlayBackTimeUTC = steamTimeLine;
            }
            this.avFrame = avFrame;
            if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(mDevUID)) {
                long time = (long)(steamTimeLine);
                int sec = (int)((System.currentTimeMillis() / 1000));
                // These header types are treated as playback frames and switch the view out of
                // live mode before any other check.
                if(avFrame.getbHeadType() == 0x84|| avFrame.getbHeadType() == 0x0c|| avFrame.getbHeadType() == 0x0e ||
                        avFrame.getbHeadType() == 0x84|| avFrame.getbHeadType() == 0x10 || avFrame.getbHeadType() == 0x82){
                    setLive(false);
                    // A playback frame whose option index plus one does not equal bReqSerial is
                    // dropped. Header type 0x82 is exempt from this check. For example, with
                    // bReqSerial 5, only frames with index 4 get through.
                    if((bReqSerial!=avFrame.getbOptionIdex()+1)&&avFrame.getbHeadType() != 0x82){
                        LogHelper.d("" , "callBackH264Data 非当前数据  did:" + did + "    mDevUID:" + mDevUID
                                +"      bReqSerial："+bReqSerial+"  avFrame.getbOptionIdex()："+this.avFrame.getbOptionIdex());
                        // Both the payload and the field are cleared before the early return, so a
                        // dropped frame is never kept alive.
                        this.avFrame.frmData = null;
                        this.avFrame =null;
                        return;
                    }
                    // After setLive has run, a mismatch with preferisLiving means the frame
                    // belongs to the mode the user is not viewing, so it is discarded.
                    if(preferisLiving != isLiving){
                        this.avFrame.frmData = null;
                        this.avFrame =null;
                        LogHelper.d("" , "callBackH264Data did:" + did + "    mDevUID:" + mDevUID + "   isLiving:" + isLiving+"    preferisLiving:"+preferisLiving);
                        return;
                    }

                    if (rockbacktoLive_photo != null) {
                        if (myHorizontalScrollView != null&&!myHorizontalScrollView.onTouching) {
                            // The timeline update is sent at most once per wall-clock second, and
                            // only while the user is not dragging the scroll view.
                            if (sec != sectimeIntLast) {
                                // The first 16 seconds that pass this check only increase the
                                // counter. Only after that is the playback time posted, which
                                // holds back early timeline jumps right after playback starts.
                                if(changeScrollCount++ > 15){
                                    Message msg = new Message();
                                    msg.what = 1236;
                                    Bundle b = new Bundle();
                                    sectimeIntLast = sec;
                                    b.putInt("sectime", steamTimeLine);
                                    msg.setData(b);
                                    mHandler.sendMessage(msg);
                                }

                            }
                        }
                    }
                }else if(avFrame.getbHeadType() == 0x0a||avFrame.getbHeadType() == 0x80){
                    setLive(true);
                    if(preferisLiving != isLiving){
                        this.avFrame.frmData = null;
                        this.avFrame =null;
                        LogHelper.d("" , "callBackH264Data did:" + did + "    mDevUID:" + mDevUID + "   isLiving:" + isLiving+"    preferisLiving:"+preferisLiving);
                        return;
                    }

                    if (rockbacktoLive_photo != null) {
                        if(myHorizontalScrollView != null && !myHorizontalScrollView.onTouching){
                            if(sec != sectimeIntLast){
                                String sectime = DateUtils.getLocalTime_AllNODate(sec, UIFuntionUtil.getRealTimeZone(mDevice));
                                Message msg = new Message();
                                msg.what = 1237;
                                Bundle b = new Bundle();
                                b.putString("sectime", sectime);
                                b.putInt("sectimeInt", sec);
                                sectimeIntLast = sec;
                                msg.setData(b);
                                mHandler.sendMessage(msg);
                            }

                        }
                    }
                }

                // Only key frames (type 1) refresh the frame rate and the codec choice.
                if (type == 1) {
                    mDevice.bFramesradio = avFrame.getbFramesradio();
                    if (isLiving) {
                        // Frame rates outside 1..30 are replaced by a default. In live mode,
                        // streamType 2 gets 12 and anything else gets 15. In playback, devices
                        // with 1080p support get 12 and others get 15.
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                            if(streamType == 2){
                                mDevice.bFramesradio = 12;
                            }else{
                                mDevice.bFramesradio = 15;
                            }
                        }
                    } else {
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                            if (mDevice.getFgSupport1080p() == 1) {
                                mDevice.bFramesradio = 12;
                            } else {
                                mDevice.bFramesradio = 15;
                            }
                        }
                    }
                    // Once a key frame has arrived and is marked H.265, the decoder is switched to
                    // codec 4 for this and all later frames. Nothing in this method switches it
                    // back.
                    if(StartisIFrame){

                        if(avFrame.isH265){

                            willShowH265Monitor = false;
                            isH265 = true;
                        }

                    }

                }

                // Recording takes every frame that passes the filters above, including non-key
                // frames. This happens before decoding.
                if (recodeHelper.isSavingVideo()) {
                    recodeHelper.saveAvFrame(avFrame);
                }

                SCDecoding(did, buf, type, ts,mOnlineNm,steamTimeLine,index);
                if (isOneShow && StartisIFrame) {
                    mHandler.sendEmptyMessage(1);
                }

                // The viewer count is posted only when it changes. While private mode is on, the
                // count is neither posted nor stored, so the change is posted again once private
                // mode ends.
                if ( MyActivityMix_LiveViewStuCamIPCActivity.this.mOnlineNm != mOnlineNm) {
                    if(!isPrivateMode){
                        // 通过Handler将信息传回主UI线程
                        Message msg = new Message();
                        msg.what = 1234;
                        Bundle b = new Bundle();
                        b.putInt("onlinenum", mOnlineNm);
                        msg.setData(b);
                        mHandler.sendMessage(msg);
                        MyActivityMix_LiveViewStuCamIPCActivity.this.mOnlineNm = mOnlineNm;
                    }
                }


                // Battery-powered devices report their battery level with every key frame.
                if((mDevice.isLowPowerDevice || mDevice.fgcfg_bat == 1)&&type==1){
                    Message msg = new Message();
                    msg.what = 1239;
                    Bundle b = new Bundle();
                    mDoorBellBattery = avFrame.getmBatteryLever();
                    b.putByte("mDoorBellBattery", mDoorBellBattery);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                if(!isLiving&&UIFuntionUtil.isKeeperplus()){
                    Message msg = new Message();
                    msg.obj = steamTimeLine;
                    msg.what = 99;
                    handler.sendMessage(msg);
                }
                // A stream time above 1000000000 is taken to be real epoch seconds. Smaller values
                // skip the playback-time label. The value is multiplied by 1000 because the
                // formatter is given milliseconds.
                if(steamTimeLine > 1000000000){
                    String plyaPreTime = DateUtils.getAllFormatTime(time * 1000, UIFuntionUtil.getRealTimeZone(mDevice));
                    // mplayTime must not be null here, or this comparison throws. Message 123123
                    // is sent only when the formatted text changes.
                    if(!mplayTime.equalsIgnoreCase(plyaPreTime)){
                        mplayTime = plyaPreTime;
                        mHandler.sendEmptyMessage(123123);
                    }
                }

                this.avFrame.frmData = null;
                this.avFrame =null;
            }else{
                this.avFrame.frmData = null;
                this.avFrame =null;
            }
        }

    }

    /**
     * The first call after bInitH264 is cleared always throws away any old decoder and builds a
     * fresh one. A decoder set to null later is rebuilt on the next frame.
     */
    private void SCDecoding(String did,byte[] buf, int type, int ts,int mOnlineNm,int steamTimeLine,int index){

        if(type == 1){
            StartisIFrame = true;
        }
        if(!bInitH264){
            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
            SDecoder = new SurfaceDecoder();
            if(SDecoder != null){
                SDecoder.SoftDecoderPrePare();
                Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
            }
            bInitH264 = true;
        }
        if (SDecoder == null) {
            SDecoder = new SurfaceDecoder();
            if(SDecoder != null){
                SDecoder.SoftDecoderPrePare();
                Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
            }
            bInitH264 = true;
        }
        if(SDecoder != null){
            try {
                // The codec id is 4 for H.265 and 1 otherwise, and the third argument marks a key
                // frame. Decode errors are only logged, so one bad frame does not stop the stream.
                SDecoder.decode(isH265 ? 4 : 1, 0 , type == 1,buf,monitorGlview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A non-key frame that arrives before any key frame since the switch is ignored, because it
     * cannot be decoded without one.
     */
    private void multiChannelDecoding(String did,byte[] buf, int type, int ts,int mOnlineNm,int steamTimeLine,int index,AVFrame avFrame){
        this.avFrame = avFrame;
        if(type == 0 && !mDevice.isHaveIframe){
            LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName(), "No I frame after the switch");
            return;
        }
        mDevice.isHaveIframe = true;

        StartisIFrame = true;


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (CPPPPIPCChannelManagement.getInstance() != null) {
            // The weak reference is dereferenced at once, so the channel manager receives a strong
            // reference to this activity.
            CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
        }

    }


    @Override
    protected void onStop() {

        isThisGetList = false;

        MyActivityMix_UbiaApplication.currentDeviceLive = "";

        Nvr_Manager.getInstance().setmCallback(null);
        if(monitorGlview != null && mDevUID !=null){
            monitorGlview.deattachCamera();
        }
        // Streams, audio, talk and display are all stopped here, so they are reopened on every
        // resume.
        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
        StopAudio();
        StopTalk();
        CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);

        if (mycircle!=null)
            this.mycircle.setOnTouchMoveListener(null);
        if (loadImageDialog != null) {
            loadImageDialog.dismiss();
        }

        // Only these pending messages are cancelled. Other queued messages can still be delivered
        // after the activity has stopped.
        handler.removeMessages(123456);

        mHandler.removeMessages(1001);
        StopEcho();
        super.onStop();

        LogHelper.v("main", "LiveView on stop");
    }

    @Override
    public void onLongPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonLongPress");
    }

    @Override
    public void onShowPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonShowPress222");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        changeControl();
        return false;
    }
	
	private int mPopViewSettingWidth;
	boolean isControlShow = true;
	private final int DISPLAY;
	private final int HIDE;
	private boolean showPtzLand = true;

	private String companyCode = "";

	private int screenHeight;

	public void initSettingPopupWindow() {
		LayoutInflater mInflater = LayoutInflater.from(MyActivityMix_LiveViewStuCamIPCActivity.this);
		mPopViewSetting = mInflater.inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);
//Width initialization expansion
		int height;
		// Popup width is a fraction of nowScreenWidth: 1/4 by default, 1/5 when the device has
		// preset, motor, autofocus or digital zoom, and 1/7 in landscape, which overrides both.
		// For a width of 1080 that gives 270, 216 or 154 pixels.
		mPopViewSettingWidth = nowScreenWidth / 4;
		// Height is a multiple of the inflated view's height, 2 by default and 3 when 1080p is
		// supported. The view was inflated without being measured, so getHeight() may still be 0
		// at this point.
		height=mPopViewSetting.getHeight()*2;
		if (screenHeight < 1300){
			height=mPopViewSetting.getHeight()*2;
		}
		if (mDevice != null) {
			if (mDevice.getFgSupport1080p() == 1
					&& mDevice.getFgSupport1080p() != -1) {
				height=mPopViewSetting.getHeight()*3;
			}
		}
		if (mDevice != null) {
			if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1|| mDevice.getFgSupportAutoFocus()==1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
				mPopViewSettingWidth = nowScreenWidth / 5;
			} else {
				mPopViewSettingWidth = nowScreenWidth / 4;
			}
		}
		if (isHorizontal) {
			mPopViewSettingWidth = nowScreenWidth / 7;
		}
		// The popup is focusable and touchable outside so that a tap outside dismisses it; the
		// transparent background drawable lets that outside touch be seen.
		mPopupWindowSetting = new PopupWindow(mPopViewSetting,mPopViewSettingWidth, height, true);
		mPopupWindowSetting.setHeight(height);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});
		// Needs mPopupWindowSetting already built, because initSettingPopupWindowView changes its
		// height.
		initSettingPopupWindowView();
	}

	/**
	 * Finds the resolution entries and shows or hides them by device capability; each branch
	 * resets the popup height to match how many rows are visible.
	 */
	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_vga_fl);
		pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
		pop_vga_fl.setOnClickListener(this);
		pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);
		pop_hd_fl.setOnClickListener(this);

		pop_1080p_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_1080p_fl);
		pop_auto_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_auto_fl);
		if (mDevice != null) {
			if (mDevice != null) {
				if(mDevice.getFgNoSupport720P()==0){
						pop_hd_fl.setVisibility(View.VISIBLE);
						mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}else{
						pop_hd_fl.setVisibility(View.GONE);
						mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
			}
			// With 1080p the popup grows to three rows, unless the companyCode/versionNameSub list
			// below hides the HD row and drops it back to two rows.
			if(mDevice.getFgSupport1080p() == 1){
				pop_1080p_fl.setVisibility(View.VISIBLE);
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
//These brands and versions show only two resolution options
				if(companyCode.equals("16") || companyCode.equals("27")|| companyCode.equals("12")
						|| "31".equals(companyCode)|| "30".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
								|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
								|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
								|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
						|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
						|| "20".equals(companyCode) ||companyCode.equals("13")
						){
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
					pop_hd_fl.setVisibility(View.GONE);
				}else {
					if (mDevice != null) {
						if (mDevice.getFgNoSupport720P() == 0) {
							pop_hd_fl.setVisibility(View.VISIBLE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 3);
						} else {
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
						}
					}
				}
			}else{
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				pop_1080p_fl.setVisibility(View.GONE);
			}
		}

		// Highlights the current streamType; the 1080p and auto rows get their click listeners
		// even when hidden.
		setstreamTypeBackground();

		pop_auto_fl.setOnClickListener(this);
		pop_1080p_fl.setOnClickListener(this);
	}

	/**
	 * Binds the portrait resolution labels; they are hidden for EZCam-only or Hunting-only builds,
	 * but they still get click listeners.
	 */
	public void setRegulate() {
		live_vga_tv = (TextView) findViewById(R.id.live_vga_tv);
		live_hd_tv = (TextView) findViewById(R.id.live_hd_tv);
		live_1080_tv = (TextView) findViewById(R.id.live_1080_tv);
				live_vga_tv.setOnClickListener(this);
		live_hd_tv.setOnClickListener(this);
		live_1080_tv.setOnClickListener(this);
		if (UIFuntionUtil.isOnlyEZCam()|| UIFuntionUtil.isOnlyHunting()) {
			live_hd_tv.setVisibility(View.GONE);
			live_vga_tv.setVisibility(View.GONE);
			live_1080_tv.setVisibility(View.GONE);
				}
		setstreamTypeBackground();
	}

	/*Flip settings */
	private void SetVideoFlip(int value) {
		int id = value;
		mPopupWindowSetting.dismiss();
		if (id == 0) {

			pop_normal_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (id == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (id == 2) {

			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);

			pop_mirror_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (id == 3) {

			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
		}
	}

	/* Environmental mode settings */
	private void SetViedoEnvironment(int value) {
		int id = value;
		if (id == 0) {
			pop_indoor50_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (id == 1) {

			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (id == 2) {

			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(getResources().getColor(
					R.color.blue));
		}
		mPopupWindowSetting.dismiss();
	}

	/* IR mode settings */
	private void SetIREnvironment(int value) {
		int id = value;
		if (id == 0) {
			if( auto_pir!=null){
				auto_pir.setBackgroundColor(getResources().getColor(
						R.color.blue));
			}
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		} else if (id == 1) {

			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(getResources()
					.getColor(R.color.blue));
		} else if (id == 2) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}
	/* Switch the live stream type */
	private void channelSel(int value) {
		// streamType is written under changeStreamSyn and saved per device UID under
		// "DEVICE_LAST_STREAMTYPE" + UID, so the choice is remembered for that device; mDevice
		// must be non-null here.
		synchronized (changeStreamSyn) {
			streamType = value;
			PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE"+ mDevice.UID, streamType);
		}
		if (mProgressBar != null) {
			mProgressBar.show();
		}
		// Clearing the I-frame flags before ChangePPPPLivestream means the new stream is treated
		// as not yet started until a fresh I-frame is seen; the progress bar shown above covers
		// that wait.
		StartisIFrame = false;
		preferisLiving = true;
		mDevice.isHaveIframe = false;
		
		CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(mDevUID, streamType);
		mDevice.bFramesradio = 0;
		setstreamTypeBackground();
		// isOneShow is set only after the stream change has been requested and the labels
		// refreshed.
		isOneShow = true;
	}

/**
 * streamType mapping used here: 1 is BiaoQing, 0 is GaoQing, 2 is the main-stream text from
 * StringUtils, and 250 is ZiDong, which is labelled only in landscape. In portrait the live_*_tv
 * views must be non-null, since they are used without a null check.
 */
private void setstreamTypeBackground(){
//Landscape or portrait
	if(isHorizontal){
		if(live_regulate_tv!=null){
			if (streamType == 1) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			}else if (streamType == 0) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
			} else if (streamType == 2) {
				live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
			}else if (streamType == 250) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}
			}else {
		if (streamType == 1) {
			live_vga_tv.setTextColor(getResources().getColor(R.color.blue_light));
			live_1080_tv.setTextColor(getResources().getColor(R.color.white));
			live_hd_tv.setTextColor(getResources().getColor(R.color.white));
		} else if (streamType == 0) {
			live_vga_tv.setTextColor(getResources().getColor(R.color.white));
			live_1080_tv.setTextColor(getResources().getColor(R.color.white));
			live_hd_tv.setTextColor(getResources().getColor(R.color.blue_light));
			} else if (streamType == 2) {
				live_vga_tv.setTextColor(getResources().getColor(R.color.white));
				live_1080_tv.setTextColor(getResources().getColor(R.color.blue_light));
				live_hd_tv.setTextColor(getResources().getColor(R.color.white));
			}
	}

	// Sets the label text again outside the orientation branch, for every orientation, except for
	// 250.
	if(live_regulate_tv!=null){
		if (streamType == 1) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		}else if (streamType == 0) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		} else if (streamType == 2) {
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}
	}
}

public void changeControl() {
	if(isHorizontal||mDevice.getFgCmosFlip90()!=0 ){
		if(myHorizontalScrollView!=null&&(myHorizontalScrollView.ishandleEvent||myHorizontalScrollView.ishandleDoubleEvent||myHorizontalScrollView.onTouching)){
			return ;
		}
	}else{
		return ;
	}
	if(myHorizontalScrollView!=null&&myHorizontalScrollView.onTouching){
		return ;
	}
	// Hiding path: fades out the title and bottom bar, and swaps each "_new" overlay view for its
	// plain counterpart.
	if (isControlShow) {
		isControlShow = false;
			Animation animFade = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
			animFade.setDuration(200);

			if(control_bottom_new!=null) {
				control_bottom_new.startAnimation(animFade);
				control_bottom_new.setVisibility(View.GONE);
			}
		if(live_title!=null){
			live_title.startAnimation(animFade);
			live_title.setVisibility(View.GONE);
		}
		if (text_number_new != null) {
			text_number_new.setVisibility(View.GONE);
		}
		if (pir_battry_img != null) {
			pir_battry_img.setVisibility(View.VISIBLE);
		}
		if (pir_battry_img_new != null) {
			pir_battry_img_new.setVisibility(View.GONE);
		}
		if (text_number != null) {
			text_number.setVisibility(View.VISIBLE);
		}
		if (online_img_new != null) {
			online_img_new.setVisibility(View.GONE);
		}
		if (online_img != null) {
			online_img.setVisibility(View.VISIBLE);
		}
		if (ptz_zoom_txt_new != null) {
			ptz_zoom_txt_new.setVisibility(View.GONE);
		}
		if (ptz_zoom_txt != null) {
			ptz_zoom_txt.setVisibility(View.VISIBLE);
		}
		// After hiding, the PTZ panel is hidden only for the listed companyCode/versionNameSub
		// values and only while showPtzLand is set.
		isOpenSteerWheel = true;
		if (("12".equals(companyCode) || "31".equals(companyCode)|| "30".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "20".equals(companyCode)
				|| "28".equals(companyCode)  || "44".equals(companyCode)
				|| "14".equals(companyCode)  || "43".equals(companyCode)
				|| UIFuntionUtil.isWise()|| "40".equals(companyCode)
				)  && showPtzLand) {

				if (image_control_rlayout != null) {
					image_control_rlayout.startAnimation(animFade);
					image_control_rlayout.setVisibility(View.GONE);
			}
		}

		// timelineView is expected in the layout; findViewById returning null here would throw.
		findViewById(R.id.timelineView).setVisibility(View.GONE);

	} else {
		isControlShow = true;




		if (text_number_new != null) {
			text_number_new.setVisibility(View.VISIBLE);
		}
		if (text_number != null) {
			text_number.setVisibility(View.GONE);
		}
		if (online_img_new != null) {
			online_img_new.setVisibility(View.VISIBLE);
		}
		if (online_img != null) {
			online_img.setVisibility(View.GONE);
		}
		if (pir_battry_img != null) {
			pir_battry_img.setVisibility(View.GONE);
		}
		if (pir_battry_img_new != null) {
			pir_battry_img_new.setVisibility(View.VISIBLE);
		}
		if (ptz_zoom_txt_new != null) {
			ptz_zoom_txt_new.setVisibility(View.VISIBLE);
		}
		if (ptz_zoom_txt != null) {
			ptz_zoom_txt.setVisibility(View.GONE);
		}

			if(control_bottom_new!=null) {
				control_bottom_new.setVisibility(View.VISIBLE);

			}
		if(live_title!=null){
			live_title.setVisibility(View.VISIBLE);

		}

		Animation animFade = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		animFade.setDuration(200);

		if(control_bottom_new!=null) {
			control_bottom_new.startAnimation(animFade);
		}
		if(live_title!=null){
			live_title.startAnimation(animFade);
		}
		// The PTZ panel comes back only for the listed builds on devices with preset or motor
		// support; otherwise it stays hidden.
		if(("12".equals(companyCode) || "31".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)|| "30".equals(companyCode)
				|| "28".equals(companyCode)  || "44".equals(companyCode)|| "48".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| "53".equals(MyActivityMix_UbiaApplication.versionNameSub)|| "47".equals(companyCode)
				|| "14".equals(companyCode)  || "43".equals(companyCode)
				|| "20".equals(companyCode)
				|| "40".equals(companyCode)
		)&&(mDevice.getFgSupportPreset()==1||mDevice.getFgSupportMotor()==1)
		)  {

				if (image_control_rlayout != null) {
					if(showPtzLand) {
						image_control_rlayout.startAnimation(animFade);
						image_control_rlayout.setVisibility(View.VISIBLE);
					}else{
						image_control_rlayout.setVisibility(View.GONE);
					}
			}
		}else{
			if (image_control_rlayout != null) {
				image_control_rlayout.setVisibility(View.GONE);
			}
		}
			// Message 99 is posted 14000 ms after the controls are shown.
			mHandler.sendEmptyMessageDelayed(99, 14000);
	}
	setKeeperPlusView();
}
    private CPPPPChannelManagement mChannelManagement;
    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
    private View space_view;


    //开启隐私模式前的确认框
    public void showFirstOpenPrivacyDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View pwdModifyView = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // A size of -1, -1 is MATCH_PARENT in both directions, so the popup covers the whole
        // window.
        mPrivacyOpenPrivacyDialog = new PopupWindow(pwdModifyView, -1, -1);
        TextView replace_title = (TextView) pwdModifyView.findViewById(R.id.replace_title);
        TextView replace_tv = (TextView) pwdModifyView.findViewById(R.id.replace_tv);
        TextView replace_cancel = (TextView) pwdModifyView.findViewById(R.id.replace_cancel);
        TextView replace_ok = (TextView) pwdModifyView.findViewById(R.id.replace_ok);


        replace_title.setText(getString(R.string.MyCameraStringMix_JinRuYinSiMoShiJGBSSSPLHLXGNSFJRYSMS));
        replace_tv.setVisibility(View.GONE);
        replace_ok.setTextColor(getResources().getColor(R.color.blue_light));
        replace_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });
        replace_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启新的隐私模式
                noIndication = true;
                mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });

        mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
        // Offset is a quarter of the width and half of the height of monitor_rl. For example,
        // 1080x600 gives x=270, y=300. If monitor_rl has not been laid out yet, both are 0.
        mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
    }



    /**
     * Shows the security-password prompt for opening the smart lock. The entered password goes to
     * checkSecurityPassword; this method does not handle the result.
     */
    private void showOpenLockSecurityPasswordDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View pwdModifyView = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        mPrivacyAlertDialog = new PopupWindow(pwdModifyView, -1, -1);
        privacy_pwd_view = (PasswordView) pwdModifyView.findViewById(R.id.privacy_pwd_view);
        ImageView back = (ImageView) pwdModifyView.findViewById(R.id.back);
        space_view = pwdModifyView.findViewById(R.id.space_view);
        if (space_view != null) {
            // In landscape the spacer is hidden so the keypad fits the shorter height.
            if (isHorizontal) {
                space_view.setVisibility(View.GONE);
            } else {
                space_view.setVisibility(View.VISIBLE);
            }
        }
        RelativeLayout private_back_rel = (RelativeLayout) pwdModifyView.findViewById(R.id.private_back_rel);

        back.setVisibility(View.VISIBLE);
        private_back_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenSmartLock = false;
                mPrivacyAlertDialog.dismiss();
            }
        });
        // Every way of closing the popup clears both flags, including the back row, a touch
        // outside and a programmatic dismiss. The next prompt therefore starts from a clean state.
        mPrivacyAlertDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpenSmartLock = false;
                isEnterDeviceIpcSettingActivity = false;
            }
        });

        TextView pwdtext_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tv);
        // The title is chosen from isEnterDeviceIpcSettingActivity as it is when the popup is
        // built. The flag is only cleared later, when the popup is dismissed.
        if (isEnterDeviceIpcSettingActivity) {
            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
        } else {
            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
        }
        TextView pwdtext_tip_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tip_tv);
        pwdtext_tip_tv.setVisibility(View.GONE);

        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                //这里密码验证
                CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
            }
        });

        mPrivacyAlertDialog.setOutsideTouchable(true);
        // The anchor depends on layout. Landscape uses the full mview_rl at 0,0. Portrait uses
        // monitor_rl when the call view is showing, and otherwise uses the offset position on
        // rlmonitor.
        if (isHorizontal) {
            mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
        } else {
            if (isShowCallView()) {
                mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.monitor_rl), Gravity.NO_GRAVITY, 0, 0);
            } else {
                mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
            }
        }
    }

    //点击修改密码或隐私模式密码弹出修改框
    public void showPrivacyPwdDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View pwdModifyView = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        mPrivacyAlertDialog = new PopupWindow(pwdModifyView, -1, -1);
        privacy_pwd_view = (PasswordView) pwdModifyView.findViewById(R.id.privacy_pwd_view);
        ImageView back = (ImageView) pwdModifyView.findViewById(R.id.back);
        RelativeLayout private_back_rel = (RelativeLayout) pwdModifyView.findViewById(R.id.private_back_rel);

        back.setVisibility(View.VISIBLE);
        private_back_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPrivacyAlertDialog.dismiss();
            }
        });


        final TextView pwdtext_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tv);

        //区分开启或关闭密码
        if (!isPrivateMode) {
            //开启流程:开启时如果没有密码第一次输入密码设置密码，第二次中开启隐私模式。
            //          如果有密码第一次输入开启密码，第二次开启隐私模式
            if (inputPassword.equals("")) {//未设置过密码
                pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
            } else {//密码已经取得 写入密码
                pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
            }
            TextView pwdtext_tip_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tip_tv);
            pwdtext_tip_tv.setVisibility(View.GONE);
        } else {//隐私模式是开启状态 要关闭,直接关闭
            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));

            // The tip stays visible only for devices with a P2P version of 11 or lower.
            if (mDevice.getP2pVersion() > 11) {
                TextView pwdtext_tip_tv = (TextView) pwdModifyView.findViewById(R.id.pwdtext_tip_tv);
                pwdtext_tip_tv.setVisibility(View.GONE);
            }
        }


        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                //密码验证
                if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                    if (!isPrivateMode) {
                        if (inputPassword.equals("")) {//未设置过密码
                            // The first entry is kept in inputPassword. The dialog is then
                            // dismissed and shown again, and the new instance replaces
                            // mPrivacyAlertDialog and privacy_pwd_view. The setText on the old
                            // pwdtext_tv has no visible effect.
                            inputPassword = privacy_pwd_view.getStrPassword();//暂存第一次密码
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));//重新显示
                            showPrivacyPwdDialog();
                        } else {//已经取得secure password
                            pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
                            // Mode 2 with the password is sent only when both entries match. On a
                            // mismatch a toast is shown and nothing is sent.
                            if (inputPassword.equals(privacy_pwd_view.getStrPassword())) {
                                //设置隐私模式和密码
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
                            } else {
                                ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
                            }
                            // The stored entry is cleared whether or not the entries matched, so
                            // the next attempt starts again from the first entry.
                            inputPassword = "";
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                        }
                    } else {//隐私模式是开启状态 要关闭,直接关闭
                        inputPassword = "";
                        // Turning off sends mode 0 with whatever was typed. This dialog stays
                        // open; it is not dismissed here.
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0, privacy_pwd_view.getStrPassword().getBytes());
                        privacy_pwd_view.clearPawword();
                    }
                } else {
                    //这里密码验证
                    CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
                }
            }
        });

        mPrivacyAlertDialog.setOutsideTouchable(true);
        mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
    }


    /**
     * Captures the last frame, plays the shrink animation over the view and saves the frame. If
     * there is no frame, nothing happens at all.
     */
    public void savePhoto() {
        if (monitorGlview != null) {
            // If monitorGlview is null, the bitmap field keeps the frame from the previous
            // capture, and that frame is saved again.
            bitmap = monitorGlview.getLastPlayingView();
        }

        if (bitmap == null) {
            return;
        }

        saveImage_iv.setImageBitmap(bitmap);
        saveImage_iv.setVisibility(View.VISIBLE);

        if (myAnimation_zoomout == null) {
            myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
        }
        saveImage_iv.startAnimation(myAnimation_zoomout);//设置动画

        // The listener is set after startAnimation. This still takes effect, because the animation
        // does not end until a later frame on the UI thread.
        myAnimation_zoomout.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                saveImage_iv.setVisibility(View.GONE);
            }
        });


        if (bitmap != null) {
            // Holding the bitmap's lock while saving keeps other code that locks the same bitmap
            // out until the save is finished.
            synchronized (bitmap) {
                SavePhoto savePhoto = new SavePhoto(bitmap, mDevice, MyActivityMix_LiveViewStuCamIPCActivity.this, handler);
                savePhoto.savePhotoToSystem();
                System.gc();
            }
        }

        // The media scan is only requested in portrait.
        if (!isHorizontal) {
            scannerPhoto();
        }
    }


    //切换PIR开关
    private void setPIRSwitch() {
        mProgressBar.show();
        if (mDevice.pir_enable == 1) {
            CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 0);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 1);
        }
    }


    //点击PIR敏感度显示夜间
    public void showNightPirSensitivityDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View mAlertDialogView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null);
        mAlertDialog.setView(mAlertDialogView);

        TextView setting_title_tv = (TextView) mAlertDialogView.findViewById(R.id.setting_title_tv);
        TextView voice_tv = (TextView) mAlertDialogView.findViewById(R.id.voice_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));
        voice_tv.setVisibility(View.GONE);


        LinearLayout ll = (LinearLayout) mAlertDialogView.findViewById(R.id.ll);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
        lp.topMargin = 0;


        SeekBar mSeekBarspeak = (SeekBar) mAlertDialogView.findViewById(R.id.seekBarspeak);
        // The slider runs from 0 to 255. The current mPIRSensitivityValue is used as the starting
        // position.
        mSeekBarspeak.setMax(255);
        final TextView value_tv = (TextView) mAlertDialogView.findViewById(R.id.value_tv);
        value_tv.setVisibility(View.VISIBLE);
        value_tv.setText("" + mPIRSensitivityValue);
        mSeekBarspeak.setProgress(mPIRSensitivityValue);

        ImageView mic_div = (ImageView) mAlertDialogView.findViewById(R.id.mic_div);
        TextView mic_voice = (TextView) mAlertDialogView.findViewById(R.id.mic_voice);
        LinearLayout mic_ll = (LinearLayout) mAlertDialogView.findViewById(R.id.mic_ll);
        mic_div.setVisibility(View.GONE);
        mic_voice.setVisibility(View.GONE);
        mic_ll.setVisibility(View.GONE);
        mAlertDialogView.findViewById(R.id.divider_line).setVisibility(View.GONE);
        TextView voice_change_ok = (TextView) mAlertDialogView.findViewById(R.id.voice_change_ok);
        voice_change_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });


        mSeekBarspeak.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar mSeekBarspeak) {
                // The value is sent to the device only when the user releases the slider. While
                // dragging, only the label is updated.
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, mSeekBarspeak.getProgress());
                value_tv.setText("" + mSeekBarspeak.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar mSeekBarspeak) {
                value_tv.setText("" + mSeekBarspeak.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar mSeekBarspeak, int progress, boolean fromUser) {
                value_tv.setText("" + mSeekBarspeak.getProgress());
            }
        });

        mAlertDialog.show();
    }

    public void showPirDistanceSensitivityDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View mAlertDialogView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(mAlertDialogView);
        TextView setting_title_tv = (TextView) mAlertDialogView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) mAlertDialogView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) mAlertDialogView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) mAlertDialogView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCeDengJi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_Di));
        options03_tv.setVisibility(View.VISIBLE);

        // Only the three preset levels are highlighted: 20 is high, 40 is medium and 120 is low.
        // Any other current value leaves all three options unhighlighted.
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

        options01_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking an option sends that preset value and closes the dialog.
                // mPIRSensitivityValue is not updated here.
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 20);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 40);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, 120);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }
    private ImageView right_image2;
    private long mBackPressTime;
    private boolean isPTZAuto;
    private ImageView vr_mode_gray_iv;
    private TextView show_preset_show_tv, show_ptz_show_tv;

    @Override
    public void onClick(View v) {
        LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
        //除了左上角返回键，如果设备的状态是不在线，并且当前的不是在线状态、
        // 也不是正在连接的状态，就再次连接设备。
        if (mDevice != null && mDevice.offline && mDevice.connectionStatus != 0
                && mDevice.connectionStatus != 8 && mDevice.connectionStatus != -1
                && mDevice.connectionStatus != 12 && mDevice.connectionStatus != 11
                && mDevice.connectionStatus != 1048574 && R.id.left_ll != v.getId()) {
            ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
            mProgressBar.show();
            // Reconnect runs with the progress bar showing, and the method returns right after, so
            // no device command below is sent during the attempt.
            super.reConnectDevice(mDevice);
            return;
        }
        switch (v.getId()) {
            /** 进入其他页面 start */
            case R.id.return_ll://云相册界面上的返回键
                functionGL.setVisibility(View.VISIBLE);
                // The cloud album's back button restores the live layout: the function grid and
                // quality bar are shown again and the preset and playback panels are hidden.
                live_preset_panel_ll.setVisibility(View.GONE);
                hd_vga_rel.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus()) {
                    if (hd_vga_rel != null) {
                        hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                    if (return_rel != null) {
                        return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                }
                return_rel.setVisibility(View.GONE);

                live_playback_panel_ll.setVisibility(View.GONE);
                // Panel 102 or the playback flag means the user is in playback. Live streaming is
                // resumed before the panel state is cleared.
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                // -1 marks "no panel shown", the same value the back button uses before calling
                // panelSwitch.
                showPanelSwitch = -1;
                if (UIFuntionUtil.isKeeperplus()) {
                    if (mLiveFunctionAdapter != null) {
                        mLiveFunctionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.full_screen_iv://点击全屏
            case R.id.live_amplify_vertical_fl:
            case R.id.live_amplify_vertical_rl:
                System.gc();
                // Full screen acts as a toggle between landscape and portrait, driven by
                // isHorizontal.
                if (isHorizontal)// 点击变成竖屏
                {
                    // 设置竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else// 点击变成横屏
                {
                    if (!isHorizontal) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                break;
            /** 进入其他页面 end */
            case R.id.right_image3:
                String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
                // These builds or this version sub "14" open user management instead of the device
                // photo album. The early return skips the album intent below.
                if (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || "14".equals(versionNameSub)||UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    Intent intent1 = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this, MyActivityMix_UserManagementActivity.class);
                    intent1.putExtra("isFromDoorBell", false);
                    intent1.putExtra("uid", mDevice.UID);
                    startActivity(intent1);
                    return;
                }
                //设备相册界面
                Intent intent = new Intent(this,
                        MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                startActivity(intent);
                break;
            case com.libs.R.id.title:
                // The hidden title gesture only works when the debug preference is set; otherwise
                // the click does nothing.
                if (!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                    return;
                }
                long currentTimeMillis = new Date().getTime();
                // Two taps less than 1000 ms apart toggle PTZ cruise. For example, taps at t and
                // t+600 ms fire on the second tap. A tap at t+1500 ms only restarts the window.
                if ((currentTimeMillis - mBackPressTime) > 1000) {
                    mBackPressTime = currentTimeMillis;
                } else if (currentTimeMillis - mBackPressTime < 1000) {
                    int cmd;
                    // When auto is on, command 6 is sent; otherwise command 1. The local flag
                    // flips after the choice, so the next double tap sends the other command.
                    if (isPTZAuto) {
                        cmd = 6;
                    } else {
                        cmd = 1;
                    }
                    isPTZAuto = !isPTZAuto;

                    CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, cmd);

                }
                break;
            case R.id.autoptz_fl://巡航
            case R.id.autoptz_iv://万向轮自动下方的巡航
                // The cruise value sent is the opposite of the device's current flag. The icon is
                // updated at once from the same value, before the device confirms it.
                CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(mDevUID, mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
                setAudoPtzImg(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);

                // Settings are fetched again so the stored cruise flag matches the device before
                // the next toggle reads it.
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                break;
            case R.id.fullview_change_img:
            case R.id.right_image2:
                LogHelper.d("fullview_change_img  mDevice.getInstallmode():" + mDevice.getInstallmode());

                // Install mode switches only between 4 and 2. Any other value leaves the mode
                // alone, and only the icon below is refreshed.
                if (mDevice.getInstallmode() == 4) {
                    changePutmodeFilp(2);
                    // The GL view is given the mode after changePutmodeFilp, so it reads the
                    // updated value from mDevice.
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                    }
                } else if (mDevice.getInstallmode() == 2) {
                    changePutmodeFilp(4);
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                    }
                }
                // The icon is picked from the mode after the switch: 4 gets the 360 icon, every
                // other value the 180 icon.
                if (mDevice.getInstallmode() == 4) {
                    right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                } else {
                    right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                }

                if (UIFuntionUtil.isKeeperplus()) {
                    if (fullview_change_img != null) {
                        if (mDevice.getInstallmode() == 4) {
                            fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                        } else {
                            fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                        }
                    }
                }
                break;
            case R.id.humandetection_iv:
            case R.id.humandetection_rl:
                // Human and PIR notices are kept opposite each other. If human push is on, human
                // is set to 0 and PIR to 1; otherwise human is set to 1 and PIR to 0. Nothing is
                // sent until the human data has arrived.
                if (mHumanNoteInfoData != null) {
                    if (mHumanNoteInfoData.fgDisplayPush > 0) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex,0);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex,1);
                        }
                    } else {
                        // setPTZargs with 0 is sent only when human detection is being turned on,
                        // before its notice is set.
                        CPPPPIPCChannelManagement.getInstance().setPTZargs(mDevUID, 0);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 1);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 0);
                        }
                    }
                }
                break;
            case R.id.live_other_choose_fl:
                // On KannSky builds this button records video instead of opening the extra panel.
                if (UIFuntionUtil.useKannSky()) {
                    saveVideo();
                } else {
                    showOtherPanel(!isShowOtherPanel);
                }
                break;
            case R.id.live_video_fl://开始录像
                saveVideo();
                break;
            case R.id.live_camera_fl:
            case R.id.live_camera_iv:
            case R.id.live_camera_fl2:
                savePhoto();
                break;
            case R.id.right_image:
                if (UIFuntionUtil.useUnCludeKeeperView()) {
                    if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
                        Intent ipc_intent = new Intent();
                        Bundle edit_bundler = new Bundle();
                        edit_bundler.putString("dev_uuid", mDevice.UUID);
                        edit_bundler.putString("dev_uid", mDevice.UID);
                        ipc_intent.putExtras(edit_bundler);
                        ipc_intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                MyActivityMix_DeviceIpcSettingActivity.class);
                        // Request code 1113 identifies the return from the settings screen in
                        // onActivityResult.
                        startActivityForResult(ipc_intent, 1113);
                    } else {
                        try {
                            if (mDevice != null) {
                                // The sensor info write is delayed 500 ms, so the Wi-Fi list and
                                // IP/type requests below go out first. Any exception from these
                                // requests is ignored so EditCamera still opens.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Command 0x21_0A with a 16-byte payload: the struct is
                                        // built from the given fields plus a little-endian int 0.
                                        CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 0x21_0A,
                                                AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
                                    }
                                }, 500);
                                CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                                CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                            }
                        } catch (Exception e) {

                        }
                        EditCamera();
                    }
                } else if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    Intent ipc_intent = new Intent();
                    Bundle edit_bundler = new Bundle();
                    edit_bundler.putString("dev_uuid", mDevice.UUID);
                    edit_bundler.putString("dev_uid", mDevice.UID);
                    ipc_intent.putExtras(edit_bundler);
                    ipc_intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_DeviceIpcSettingActivity.class);
                    startActivityForResult(ipc_intent, 1113);
                } else {
                    //蓝牙设备列表界面
                    Intent intent1 = new Intent(this,
                            MyActivityMix_BlueToothMusicActivity.class);
                    intent1.putExtra("device_uid", mDevUID);
                    startActivity(intent1);
                }
                break;
            case R.id.door_lock_up_iv:
            case R.id.left_ll:
                // In landscape, back first returns to portrait (portrait then sensor, as above)
                // instead of leaving.
                if (isHorizontal) {
                    System.gc();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    // In portrait, back leaves playback and returns to live before it will finish
                    // the activity.
                    if (isEnterPlayBackUI) {
                        isShowPlayBackPanel = false;
                        backToLive();
                        showPanelSwitch = -1;
                        panelSwitch(showPanelSwitch);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.lock_more_iv:
                Intent ipc_intent = new Intent();
                Bundle edit_bundler = new Bundle();
                edit_bundler.putString("dev_uuid", mDevice.UUID);
                edit_bundler.putString("dev_uid", mDevice.UID);
                ipc_intent.putExtras(edit_bundler);
                ipc_intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                        MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(ipc_intent, 1113);
                break;
            case R.id.notify_rl:
                // Both branches set the human notice to 0. Only the PIR notice differs: 0 when
                // notify is currently on, 1 when it is off. Each sensor is skipped while its data
                // is null.
                if (getNotifyState()) {
                    if (mHumanNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 0);
                    }
                    if (mPIRNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 0);
                    }
                } else {
                    if (mHumanNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 0);
                    }
                    if (mPIRNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 1);
                    }
                }
                break;
            case R.id.live_privacy_mode_rel:
                // Only a manager account may change privacy mode; for others the click is ignored.
                if (!super.checkisManager(mDevice)) {
                    return;
                }
                // Turning privacy off always needs the password dialog. Turning it on needs it
                // only when the device's P2P version calls for a password.
                if (isPrivateMode) {
                    showPrivacyPwdDialog();
                } else {
                    if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        showPrivacyPwdDialog();
                    } else {
                        mProgressBar.show();
                        // The first time privacy is turned on in this screen, the explanation
                        // dialog is shown instead of sending the command. Later clicks send mode 2
                        // directly.
                        if (!isFirstOpenPrivacyMode) {
                            isFirstOpenPrivacyMode = true;
                            // The dialog is reused if it was built before, and created otherwise.
                            if (mPrivacyOpenPrivacyDialog != null) {
                                mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
                            } else {
                                showFirstOpenPrivacyDialog();
                            }
                        } else {
                            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                        }
                    }
                }
                break;
            /************** 云台控制 start **************/
            case R.id.live_ptz_vertical_fl:
                // Toggles the PTZ panel. The direction wheel is shown only when the device reports
                // motor support (flag 1); the image controls show either way.
                showPtzLand = !showPtzLand;
                if (showPtzLand) {
                    if (mycircle != null) {
                        if (mDevice.getFgSupportMotor() == 1) {
                            mycircle.setVisibility(View.VISIBLE);
                        } else {
                            mycircle.setVisibility(View.GONE);
                        }
                    }
                    image_control_rlayout.setVisibility(View.VISIBLE);
                } else {
                    image_control_rlayout.setVisibility(View.GONE);
                }
                break;
            /************** 云台控制 end **************/
            case R.id.popup_create_group_create_d://        预置点上下面板控制按钮start //
                try {
                    // These clicks block the UI thread for 200 ms before returning.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.button_in_1:
                popupWindow_in.dismiss();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.button_in_2:
                popupWindow_in.dismiss();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.show_preset_show_tv://返回到预置点面板
                show_preset_view = true;
                setPresetPanelView();
                break;
            case R.id.show_ptz_show_tv://返回到云台设置界面
                show_preset_view = false;
                setPresetPanelView();
                break;
            case R.id.add_preset_ll:
                // at most 10 presets can be stored
                if (presetList.size() >= 10) {
                    ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
                } else {
                    showAddPresetDialog();
                }
                break;
            case R.id.bitAlarmSoundSwitch_change_rl:
                // The checks run in this order: manager rights, then online state, then settings
                // fetched. Only the first failure is reported, with its own toast.
                if (!super.checkisManager(mDevice)) {
                    return;
                }
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                if (!isGetSuccess) {
                    showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                    return;
                }
                setbAlarmSoundSwitch();
                break;
            case R.id.live_sound_vertical_rl:
            case R.id.live_sound_vertical_fl:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                MyCamera tempCamera;
                tempCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // While the timeline is playing back (live stream stopped and an I-frame started),
                // the sound button controls playback audio instead of live audio.
                if (null != tempCamera && !tempCamera.isStartLiveStream() && StartisIFrame) {
                    // IsmVoiceComeFromDev marks audio as currently on, so the button acts as an
                    // on/off toggle.
                    if (IsmVoiceComeFromDev) {
                        LastIsListen = false;
                        StopAllSpeak();
                    } else {
                        StartPlaybackAudio();
                    }
                    return;
                }
                if (IsmVoiceComeFromDev) {
                    LastIsListen = false;
                    StopAudio();
                } else {
                    StartAudio();
                    // Any nonzero duplex flag shows a hint after listening starts.
                    if (mDevice.getFgSupportAudioDuplex() != 0) {
                        showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
                    }
                }
                break;
            /************** 视频质量模块 start **************/
            case R.id.live_vga_tv:
            case R.id.pop_vga_fl://标清
                // Stream quality can only change while no video is being recorded. A null recorder
                // helper also shows the recording toast.
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    // channelSel takes 1 here, 2 for the 1080 button, 0 for HD and 250 for auto.
                    channelSel(1);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            case R.id.live_1080_tv:
            case R.id.pop_1080p_fl://超清
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    channelSel(2);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            case R.id.live_hd_tv:
            case R.id.pop_hd_fl://高清
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    channelSel(0);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            case R.id.pop_auto_fl://自动
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    channelSel(250);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            /************** 视频质量模块 end **************/

            /************** 回放模块 start **************/
            case R.id.date_ll://回放日期选择
            case R.id.playback_date_screen_img:
            case R.id.oss_live_time_tv:
                showDateDialog();
                break;

            case R.id.date_select_pre_v_ll://前一天
            case R.id.oss_date_select_pre_v_ll:
                // Day stepping stops any live stream, audio and talk before seeking, so playback
                // of the new day doesn't mix with live data.
                isSrollToCurrentTime = true;
                isChangeingDate = true;

                StartisIFrame = false;
                preferisLiving = false;
                if (isLiving) {
                    CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                    StopAudio();
                    StopTalk();
                }
                // The timeline moves one day back. A year below 10 after the step sends the
                // timeline back to the current time.
                myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() - 1);
                if (myHorizontalScrollView.getCurrentYear() < 10) {
                    myHorizontalScrollView.rockBackToCurrentTime();
                }
                // bReqSerial is post-incremented, so this request uses the current serial and the
                // next request gets a new one.
                CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial++, bPlayType);
                // Day, month and year are read after the step, so they hold the new date used by
                // getTimeLineBitmap.
                day = myHorizontalScrollView.getCurrentDay();
                month = myHorizontalScrollView.getCurrentMonth();
                year = myHorizontalScrollView.getCurrentYear();

                getTimeLineBitmap();
                break;
            case R.id.date_select_next_v_ll://下一天
            case R.id.oss_date_select_next_v_ll:
                isSrollToCurrentTime = true;
                isChangeingDate = true;

                StartisIFrame = false;
                preferisLiving = false;
                if (isLiving) {
                    CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                    StopAudio();
                    StopTalk();
                }
                // Same sequence as the previous-day case, one day forward.
                myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() + 1);
                if (myHorizontalScrollView.getCurrentYear() < 10) {
                    myHorizontalScrollView.rockBackToCurrentTime();
                }

                CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial++, bPlayType);
                day = myHorizontalScrollView.getCurrentDay();
                month = myHorizontalScrollView.getCurrentMonth();
                year = myHorizontalScrollView.getCurrentYear();
                getTimeLineBitmap();
                break;
            case R.id.recroding_time_rl://回放录像时间间隔选择
                showRecordTimeDialog();
                break;
            /************** 回放模块 end **************/
            /************** 夜视，日常，自动切换start **************/
            case R.id.auto_pir:
                // The IR mode and IR environment get the same value (0 auto, 1 night, 2 day), and
                // the settings popup then closes.
                setIRmode(0);
                SetIREnvironment(0);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.night_ir://夜间模式
                setIRmode(1);
                SetIREnvironment(1);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.day_ir:
                setIRmode(2);
                SetIREnvironment(2);
                mPopupWindowSetting.dismiss();
                break;
            /************** 夜视，日常，自动切换 end **************/
            case R.id.night_white_light_rel:// 夜间模式
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                // Sends the opposite of the current white light state: 0 turns it off and 1 turns
                // it on.
                if (isOpenNightWhiteLight) {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 1);
                }
                break;
            /************** 画面翻转 **************/
            case R.id.pop_normal_fl:
                SetVideoFlip(0);
                break;
            case R.id.pop_rotate_fl:
                SetVideoFlip(1);
                break;
            case R.id.pop_mirror_fl:
                SetVideoFlip(2);
                break;
            case R.id.pop_mirror_rotate_fl:
                SetVideoFlip(3);
                break;
            /************** 环境模式 start **************/
            case R.id.pop_indoor50_fl:
                SetViedoEnvironment(0);
                break;
            case R.id.pop_indoor60_fl:
                SetViedoEnvironment(1);
                break;
            case R.id.pop_outdoor_fl:
                SetViedoEnvironment(2);
                break;
            /************** 环境模式 end**************/
            case R.id.kaansky_jingbao_rel:
                panelSwitch(106);
                break;
            case R.id.kaansky_stop_fl://停止播报
                // These alarm actions send an empty string with -1 and differ only in the last
                // argument: 5 stop, 3 siren, 4 light.
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 5);
                break;
            case R.id.kaansky_jingdi_fl://开启警笛
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 3);
                break;
            case R.id.kaansky_deng_fl://开启警灯
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 4);
                break;
            case R.id.kaansky_landscape_jingbao_rel://  开启设防
                // The timeline is hidden every time, and the alarm panel visibility toggles.
                findViewById(R.id.timelineView).setVisibility(View.GONE);

                if (kaansky_jingbao_root_ll != null) {
                    if (kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
                        kaansky_jingbao_root_ll.setVisibility(View.GONE);
                    } else {
                        kaansky_jingbao_root_ll.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.oss_return_ll:
                if (functionGL != null) {
                    functionGL.setVisibility(View.VISIBLE);
                }

                if (oss_msg_lv != null) {
                    oss_msg_lv.setVisibility(View.GONE);
                }
                if (oss_msg_ll != null) {
                    oss_msg_ll.setVisibility(View.GONE);
                }
                if (live_oss_rel != null) {
                    live_oss_rel.setVisibility(View.GONE);
                }

                if (hd_vga_rel != null) {
                    hd_vga_rel.setVisibility(View.VISIBLE);
                }
                if (play_back_rel != null) {
                    play_back_rel.setVisibility(View.GONE);
                }
                if (right2_tv != null && right2_tv.isShown()) {
                    right2_tv.setVisibility(View.GONE);
                }
                if (text_number != null) {
                    text_number.setVisibility(View.GONE);
                }
                if (UIFuntionUtil.isKeeperplus()) {
                    if (hd_vga_rel != null) {
                        hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                    if (return_rel != null) {
                        return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                }
                oss_livefunction_rel.setVisibility(View.GONE);


                // Leaving the cloud message list clears the selected event: poslast is -1 (none)
                // and the doorbell time is empty, so no old selection carries into the next visit.
                mCurEventInfo = null;
                poslast = -1;
                doorbell_time = "";
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                showPanelSwitch = -1;
                if (UIFuntionUtil.isKeeperplus()) {
                    if (mLiveFunctionAdapter != null) {
                        mLiveFunctionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.pir_rel://PIR
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                setPIRSwitch();
                break;
            case R.id.pir_sensitivity_rel://PIR 检测距离 灵敏度设置
                if (!mDevice.online) {

                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                showPirDistanceSensitivityDialog();

                break;
            case R.id.lock_open_iv_rl:
            case R.id.lock_open_iv:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                // The lock dialog opens only for devices with fingerprint-lock flag 1.
                // isOpenSmartLock marks the password as being for unlocking, not for entering
                // settings.
                if(mDevice != null && mDevice.getFgSupportDbFpLock() == 1){
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();
                }
                break;

            case R.id.music_fl:
                if (UIFuntionUtil.useUnCludeKeeperView()) {
                    if (mDevice.getFgSupportDbFpLock() == 1) {
                        if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                            isOpenSmartLock = true;
                            isEnterDeviceIpcSettingActivity = false;
                            showOpenLockSecurityPasswordDialog();
                        }
                    } else {
                        //蓝牙设备列表界面
                        Intent intent1 = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                        intent1.putExtra("device_uid", mDevUID);
                        startActivity(intent1);
                    }
                } else {
                    //蓝牙设备列表界面
                    Intent intent1 = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                    intent1.putExtra("device_uid", mDevUID);
                    startActivity(intent1);
                }
                break;
            case R.id.edit_init_pwd_img:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                showEditInitPwdDialog(mDevice);
                break;
            case R.id.live_soundtrigger_mode_rel:
                panelSwitch(108);
                break;
            case R.id.live_regulate_vertical_fl:
            case R.id.live_regulate_vertical_rl:
                // On these builds the button does not open a popup; it switches streams directly.
                // With 1080p support it toggles between 2 and 1, otherwise between 0 and 1, based
                // on the current streamType.
                if(UIFuntionUtil.isKeeperplus() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || (isDoorBellLive && UIFuntionUtil.showCallingViewLive())||UIFuntionUtil.isOnlyHunting()){
                    if(mDevice.getFgSupport1080p() == 1){
                        if(streamType == 1){
                            channelSel(2);
                        }else{
                            channelSel(1);
                        }
                    }else{
                        if(streamType == 1){
                            channelSel(0);
                        }else{
                            channelSel(1);
                        }
                    }
                    return;
                }
                if (mPopupWindowSetting == null){
                    initSettingPopupWindow();
                }

                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // Quality can't change during timeline playback, the same condition used by the
                // sound button.
                if (null != camera && !camera.isStartLiveStream() && StartisIFrame) {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return;
                }

                // The popup width is a share of the screen width. On a 1080-pixel screen it is 270
                // wide, or 216 with preset or motor support. In landscape it is width / 7, e.g.
                // 1920 / 7 = 274.
                mPopViewSettingWidth = nowScreenWidth / 4;
                if(mDevice != null && (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)){
                    mPopViewSettingWidth = nowScreenWidth / 5;
                }
                if(isHorizontal){
                    mPopViewSettingWidth = nowScreenWidth / 7;
                    // The height is counted in rows of the clicked view's height: 2 rows, or 3
                    // when 1080p is listed too. Both screenHeight branches give the same value.
                    int popHeight = v.getHeight() * 2;
                    if(screenHeight < 1300){
                        popHeight = v.getHeight() * 2;
                    }else{
                        popHeight = v.getHeight() * 2;
                    }
                    if(mDevice != null && mDevice.getFgSupport1080p() == 1){
                        popHeight = v.getHeight() * 3;
                    }
                    mPopupWindowSetting.setHeight(popHeight);
                }

                if(UIFuntionUtil.isKeeperplus()){
                    mPopupWindowSetting.setWidth(v.getWidth());
                }else{
                    mPopupWindowSetting.setWidth(mPopViewSettingWidth);
                }
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                if(mDevice != null){
                    // The HD row is hidden when the device flags no 720P, and the popup shrinks to
                    // 2 rows.
                    if(mDevice.getFgNoSupport720P() == 0){
                        pop_hd_fl.setVisibility(View.VISIBLE);
                    }else{
                        pop_hd_fl.setVisibility(View.GONE);
                        mPopupWindowSetting.setHeight(v.getHeight() * 2);
                    }
                }
                if(mDevice != null){
                    if(mDevice.getFgSupport1080p() == 1){
                        pop_1080p_fl.setVisibility(View.VISIBLE);
                        // For these company codes and version subs, 1080p replaces HD, leaving 2
                        // rows. Otherwise HD is kept when supported, giving 3 rows. The heights
                        // set here override the landscape height above.
                        if(companyCode.equals("16") || companyCode.equals("12") || "31".equals(companyCode) || "30".equals(companyCode) || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "20".equals(companyCode) || companyCode.equals("27") || companyCode.equals("13")    || MyActivityMix_UbiaApplication.versionNameSub.equals("33")){
                            pop_hd_fl.setVisibility(View.GONE);
                            mPopupWindowSetting.setHeight(v.getHeight() * 2);
                        }else{
                            if(mDevice != null){
                                if(mDevice.getFgNoSupport720P() == 0){
                                    pop_hd_fl.setVisibility(View.VISIBLE);
                                    mPopupWindowSetting.setHeight(v.getHeight() * 3);
                                }else{
                                    pop_hd_fl.setVisibility(View.GONE);
                                    mPopupWindowSetting.setHeight(v.getHeight() * 2);
                                }
                            }
                        }
                    }else{
                        pop_1080p_fl.setVisibility(View.GONE);
                        mPopupWindowSetting.setHeight(v.getHeight() * 2);
                    }
                }

                // Notch height is subtracted from x in landscape and from y in portrait, because
                // the notch sits on a different edge in each orientation.
                int mNotchStatusBarHeight = NotchScreenUtil.getDeviceBrandHeight(MyActivityMix_LiveViewStuCamIPCActivity.this);

                if(isHorizontal){
                    // The popup sits directly above the view, with y = view top minus popup
                    // height. For example, top 1500 and height 300 give y = 1200 before the notch
                    // offset.
                    mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - mNotchStatusBarHeight, location[1] - mPopupWindowSetting.getHeight());
                }else{
                    mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight() - mNotchStatusBarHeight);
                }
                break;
            case R.id.live_calendar_vertical_rl:
                // Doorbell live uses the button as a toggle between the playback panel (102) and
                // live, with icon and text color following the state. Other devices open the
                // playback UI.
                if (isDoorBellLive) {
                    if(live_calendar_vertical_img != null && live_calendar_vertical_tv != null){
                        if(UIFuntionUtil.isSmartLock()){
                            DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(mDevUID);
                            // A smart lock with no SD card (sdTotal 0 or less) gets the SD info
                            // dialog instead of playback. The dialog is not shown while the
                            // activity is finishing.
                            if(deviceInfo.sdTotal <= 0){
                                if(!isFinishing()){
                                    ToastUtils.showSDCardInfoDialog(this, title, deviceInfo);
                                }
                                return;
                            }
                        }
                        if(showPanelSwitch == 102){
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));

                            panelSwitch(-1);
                            backToLive();
                        }else{
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
                            if(photo_album_img != null){
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                            }
                            if(photo_album_tv != null){
                                photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                            }
                            panelSwitch(102);
                        }
                    }
                }else{
                    playbackUI();
                }
                break;
            case R.id.live_btn_dat_cloud_press_img:
                Bundle kaka_bundle = new Bundle();
                if (mDevice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putString("conn_status", mDevice.Status);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putInt("camera_channel", mDevice.channelIndex);


                    Intent intentSaveVideo = new Intent();
                    intentSaveVideo.putExtras(bundle);
                    // Request code 1 identifies the return from the cloud video list. No open
                    // animation is used.
                    intentSaveVideo.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intentSaveVideo.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this, CloudSaveVideoListActivity.class);
                    startActivityForResult(intentSaveVideo, 1);
                }
                break;
            case R.id.live_calendar_vertical_fl:
                // Landscape only: open the playback panel and set up its timeline. In portrait
                // nothing happens. A null UID shows the failure toast.
                if(mDevUID != null){
                    int sdTotal = MainCameraFragment.getexistDevice(mDevUID).sdTotal;
                    if(isHorizontal){
                        panelSwitch(102);
                        initHorizontalScrollView();
                    }
                }else{
                    showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
                }
                break;
            case R.id.trigger_enable_iv:
                // Sends the opposite of the current trigger enable state, then requests the
                // trigger info again so trigger_enable is refreshed from the device.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfoEnable(mDevUID, 0, trigger_enable ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xAA);
                break;

            case R.id.trigger_mode1_tv:
                // The three trigger modes map to entries 0, 1 and 2 of mTriggerAlarmCtrlInfo. The
                // chosen entry is kept as the edit target for the dialog.
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
                showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
                break;
            case R.id.trigger_mode2_tv:
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
                showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
                break;
            case R.id.trigger_mode3_tv:
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
                showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
                break;
            case R.id.trigger_mode1_time_tv:
                // The edit index is set before the entry is chosen and the time dialog opens, so
                // the dialog writes to that mode.
                setEditTriggerSoundInfo(0);
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
                showChangeTimeDialog(trigger_mode1_time_tv);
                break;
            case R.id.trigger_mode2_time_tv:
                setEditTriggerSoundInfo(1);
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
                showChangeTimeDialog(trigger_mode2_time_tv);
                break;
            case R.id.trigger_mode3_time_tv:
                setEditTriggerSoundInfo(2);
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
                showChangeTimeDialog(trigger_mode3_time_tv);
                break;
            case R.id.vr_mode_gray_iv:
                // The VR surface mode does not switch while the progress bar is showing.
                if(mProgressBar != null && mProgressBar.isShowing()){
                    return;
                }
                if(monitorGlview != null){
                    monitorGlview.changeSurfaceMode();
                }
                break;
            default:
                break;
        }
    }
    private LinearLayout ptz_information_ll;
    private TextView show_ptzlr_tv;
    private ImageView summertime_mark_iv;

    private LinearLayout ptz_ctl_ll;
    PresetAdapter mPresetAdapter;
    private boolean show_preset_view;

    private void setPresetPanelView() {
        LogHelper.d("show_preset_view:" + show_preset_view);
        if (show_preset_view) {
            show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            preset_information_ll.setVisibility(View.VISIBLE);
            ptz_information_ll.setVisibility(View.GONE);
            // With the preset tab active, the PTZ pad and its container are always hidden; the
            // second check also covers the landscape case the first skips.
            if (mycircle != null) {
                if (!isHorizontal&&ptz_ctl_ll != null) {
                    ptz_ctl_ll.setVisibility(View.GONE);
                }
                mycircle.setVisibility(View.GONE);
            }
            if (ptz_ctl_ll != null) {
                ptz_ctl_ll.setVisibility(View.GONE);
            }
        } else {

            show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            preset_information_ll.setVisibility(View.GONE);
            if (show_ptz_show_tv != null) {
                if (show_ptz_show_tv.getVisibility() == View.GONE) {
                    show_ptz_show_tv.setVisibility(View.VISIBLE);
                    ptz_information_ll.setVisibility(View.VISIBLE);
                }
            }
            ptz_information_ll.setVisibility(View.VISIBLE);
            if (mycircle != null) {
                // 判断是否可以显示巡航图片，
                boolean isShowPtzView =
                        (mDevice.getFgSupportMotor() == 1 ||
                        UIFuntionUtil.monitorMovePicture());
                if (isShowPtzView) {
                    if (!isHorizontal && ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.VISIBLE);
                    }
                    mycircle.setVisibility(View.VISIBLE);
                    if (ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (!isHorizontal&&ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    mycircle.setVisibility(View.GONE);
                    if (ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                }
            }

            ptz_information_ll.setVisibility(View.VISIBLE);
            // The whole preset/PTZ area is hidden when the device has neither a motor nor preset
            // support; it is never made visible again here.
            LinearLayout preset_parent_llayout = findViewById(R.id.preset_parent_llayout);
            if(preset_parent_llayout != null) {
                if (mDevice.getFgSupportMotor() == 0 && mDevice.getFgSupportPreset() == 0) {
                    preset_parent_llayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setOSD(boolean osd) {
        if (osd) {
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
    }


    /**
     * Any pending progress bar is closed here, since this is where a privacy mode result is
     * applied to the UI.
     */
    private void setPrivacyImg(boolean isPrivate) {
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
        if (isPrivate) {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            isPrivateMode = true;

            LinearLayout unlock_ll = findViewById(R.id.unlock_ll);
            // The unlock row is shown in private mode except on Keeperplus builds, and always
            // hidden when private mode is off.
            if(unlock_ll!=null && !UIFuntionUtil.isKeeperplus()){
                unlock_ll.setVisibility(View.VISIBLE);
            }
        } else {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            isPrivateMode = false;

            LinearLayout unlock_ll = findViewById(R.id.unlock_ll);
            if(unlock_ll!=null){
                unlock_ll.setVisibility(View.GONE);
            }
        }

        // The VR view depends on privacy mode, so it is refreshed after isPrivateMode changes.
        updateVRmodeView(mDevice);

    }


    private void setOSDSwitch() {
            // Unlike the other switches, this shows the progress bar without a null check, so
            // mProgressBar must already exist.
            mProgressBar.show();
            // isOSD is flipped as soon as the command is sent, before any device reply; 0 turns
            // the overlay off and 1 turns it on.
            if (isOSD) {
                CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
                isOSD = false;
            } else {
                CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
                isOSD = true;
            }

    }

    private void setPrivacyModeSwitch(boolean isOpen)
    {
        if (mProgressBar != null) {
            mProgressBar.show();
        }

        if (isOpen)
        {
          // Devices whose P2P version uses a privacy password get privacy mode set at once with
          // value 2; others see an explanation dialog the first time privacy is turned on in this
          // activity.
          if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
              CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
          }
          else {
              // The first request only shows the dialog and sends nothing to the device; only a
              // later request sends the mode.
              if (isFirstOpenPrivacyMode != true) {
                  isFirstOpenPrivacyMode = true;
                  // The dialog is reused once built, so showFirstOpenPrivacyDialog runs at most
                  // once per activity instance.
                  if (mPrivacyOpenPrivacyDialog != null) {
                      mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
                  }
                  else {
                      showFirstOpenPrivacyDialog();
                  }

              }
              else {
                  CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
              }
          }

        }
        else
        {
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID,0);


        }

    }

    private void setDST(boolean isOpen) {
        if (isOpen) {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

        } else {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
        isDST = isOpen;
    }

    private void setDSTSwitch() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }

        // isDST is not changed here; it is updated only when setDST is called with the device's
        // reported state.
        if (isDST) {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 0);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 1);
        }
    }

    /**
     * 显示手机时间同步对话框
     */
    public void showSynPhoneTimeDialog(){
        View popupContentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // Built at full-screen size with focus, so touches outside the content do not reach the
        // live view behind it.
        mAlertDialog = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT,true);
        TextView replace_title = popupContentView.findViewById(R.id.replace_title);
        TextView replace_tv =  popupContentView.findViewById(R.id.replace_tv);
        replace_tv.setVisibility(View.GONE);
        TextView cancel = popupContentView.findViewById(R.id.replace_cancel);
        TextView tianjia = popupContentView.findViewById(R.id.replace_ok);
        replace_title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tianjia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Syncing uses the UID stored on the device object, not mDevUID.
                CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(mDevice.UID);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
    }

    private void showChangePrivacyPWDDialo(){

        mChangePrivacyAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        View dlgView = mChangePrivacyAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, null);
        mChangePrivacyAlertDialog.setContentView(dlgView);

        final EditText old_pwd_et = dlgView.findViewById(R.id.old_pwd_et);
        final EditText new_pwd_et = dlgView.findViewById(R.id.new_pwd_et);
        final EditText new_pwd_comfirm_et = dlgView.findViewById(R.id.new_pwd_comfirm_et);

        TextView name_change_cancel = dlgView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = dlgView.findViewById(R.id.name_change_ok);

        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String oldpwdstr = old_pwd_et.getText().toString().trim();
                String newpwdstr = new_pwd_et.getText().toString().trim();
                String confirmpwd = new_pwd_comfirm_et.getText().toString().trim();

                // Checks run in order, and the first failure shows its message and sends nothing:
                // empty fields, then new passwords under 4 characters, then a mismatch, then an
                // unchanged password.
                if (oldpwdstr.length() == 0 || newpwdstr.length() == 0 || confirmpwd.length() == 0) {

                    getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
                    return;
                } else if (newpwdstr.length() < 4 || confirmpwd.length() < 4) {
                    getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
                    return;
                } else if (!newpwdstr.equals(confirmpwd)) {
                    getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
                    return;
                } else if (oldpwdstr.equals(newpwdstr)) { //如果旧密码和新密码相同，则提示不用修改
                    getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
                    return;
                }
                // The P2P version decides whether the privacy password or the security password is
                // changed. The dialog stays open after sending.
                if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
                    mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, oldpwdstr, newpwdstr);
                }
                else {
                    mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, oldpwdstr, newpwdstr);
                }

            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePrivacyAlertDialog.dismiss();
            }
        });
        // The dialog is only shown while the activity is marked running, so it is not shown on a
        // window that is going away.
        if (onActivityRuning) {
            mChangePrivacyAlertDialog.show();
        }

    }


    public void ptzUI() {
        // While the preset panel is already open, a second call neither re-requests presets nor
        // clears the list the user is looking at.
        if(live_preset_panel_ll.getVisibility()==View.VISIBLE){//如果面板打开就不执行获取预置
            return;
        }
        panelSwitch(104);

        // The preset tab is hidden only when neither the local flag nor the device reports preset
        // support.
        if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
            if (show_preset_show_tv != null) {
                show_preset_show_tv.setVisibility(View.GONE);
                preset_information_ll.setVisibility(View.GONE);
            }
        }
        // The old presets are cleared and the list is hidden behind the loading tip until the
        // device replies; isThisGetList marks that this screen made the request.
        presetList.clear();
        mPresetAdapter.notifyDataSetChanged();
        if (getting_preset_tip != null) {
            getting_preset_tip.setVisibility(View.VISIBLE);
        }
        if (liv_preset_lv != null) {
            liv_preset_lv.setVisibility(View.GONE);
        }
        isThisGetList = true;
        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);

    }

    private void setSettingInfomationCallback() {
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void getSettingInfomationCallback(DeviceInfo mDeviceInfo) {
                // The device callback can arrive off the main thread, so all view changes are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //检测巡航的状态
                        if (mDeviceInfo!=null&&autoptz_iv != null) {
                            // The cruise switch image is only refreshed when the device reports
                            // cruise as configurable; otherwise the current image is left as it
                            // was.
                            if (mDeviceInfo.getFgCfgPtzcruise() == 1) {
                                setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
                            }
                        }
                        setrRecroding_time();
                        initNightWhiteLightAndPirSensitivityUI();
                        // Unlike the cruise and scan checks, this line reads the callback's device
                        // info without a null test, so a null argument reaches it unguarded.
                        setPIR(mDeviceInfo.pir_enable == 1);
                        if (show_ptzlr_tv != null) {
                            // Visibility of the scan row follows the activity's own device, while
                            // the scan switch state below comes from the callback's device info.
                            if(mDevice.getFgCfgPtzLr_scan() == 1){
                                show_ptzlr_tv.setVisibility(View.VISIBLE);
                            }

                            else {
                                show_ptzlr_tv.setVisibility(View.GONE);
                            }
                        }
                        if(mDeviceInfo!=null&&show_ptzlr_tv!=null && mDeviceInfo.getFgCfgPtzLr_scan() == 1){
                            setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
                        }

                        if(mDevice.xha_alarm_v1==1){
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.GONE);
                            }
                        }
                        // Only the low byte of the device battery field is used; 0xff and 0 both
                        // mean no reading, so the power icon is hidden rather than drawing a
                        // level.
                        int batteryLevel = mDeviceInfo.bat & 0xff;
                        if (batteryLevel == 0xff || batteryLevel == 0) {
                            if(csee_power_img != null){
                                csee_power_img.setVisibility(View.GONE);
                            }

                        }else {
                            if(csee_power_img != null){
                                csee_power_img.setVisibility(View.VISIBLE);
                            }
                        }
                        // The low seven bits hold the level shown in the log, e.g. 0x85 gives 5;
                        // the icon lookup below still takes the full byte, high bit included.
                        int level = batteryLevel & 0x7f;
                        int res = AddDeviceDrawableHelper.getBattery_img(batteryLevel);
                        LogHelper.d("电量："+level);
                        // A result of -1 from the battery icon lookup means the byte has no
                        // matching image, so the icon is hidden even if it was just made visible
                        // above.
                        if (res != -1) {
                            if(csee_power_img != null){
                                csee_power_img.setImageResource(AddDeviceDrawableHelper.getLiveBattery_img(batteryLevel));
                            }
                        } else {
                            if(csee_power_img != null){
                                csee_power_img.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void setLPCDisable(String uid, boolean isDisable) {

            }

            @Override
            public void setDoorbellWorkMode(boolean isDisable) {

            }

            @Override
            public void setDoorBellBattery(int type, int power) {

            }

            @Override
            public void setDoorBellPirSensitive(int sex, int result) {

            }

            @Override
            public void setDoorbellDelayCloseTime(boolean isDisable) {

            }
        });

    }

    /**
     * 设置静夜模式和室外模式显示的文字内容
     */
    private void setEnvironment(int nEnvironment) {
        if (environment_tx != null) {
            // Values 0 to 3 map to indoor 50 Hz, indoor 60 Hz, outdoor and night; any other value
            // leaves the text unchanged.
            if (nEnvironment == 0) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
            } else if (nEnvironment == 1) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
            } else if (nEnvironment == 2) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
            } else if (nEnvironment == 3) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            }
        }
    }
	/**
	 * Both flags are shared by the add and rename dialogs. Each dialog resets them when it opens,
	 * so toggles from an earlier dialog do not carry over.
	 */
	private boolean isGuards;
	private boolean isGuardsSwitch;

	/**
	 * A new dialog is built on every call, so the highlight always follows the current envmode. A
	 * value outside 0 to 3 highlights no option.
	 */
	private void showEnviromentDialo() {
		mSettingChangeEnviromentDialog = new android.app.AlertDialog.Builder(this).create();

		LayoutInflater factory = mSettingChangeEnviromentDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeEnviromentDialog.setView(dialogView);
		TextView setting_title_tv = (TextView) dialogView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) dialogView.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) dialogView.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) dialogView.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) dialogView.findViewById(R.id.options04_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
		if(envmode == 0)
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(envmode == 1)
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(envmode == 2)
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(envmode == 3)
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(0);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(1);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(2);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeEnvironment(3);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});

		// Not shown when the activity is not running; the built dialog is then dropped.
		if(onActivityRuning){
			mSettingChangeEnviromentDialog.show();
		}
	}

	/**
	 * Sends nothing while the current mode is unknown (-1) or already equals the choice, so
	 * picking the highlighted option does nothing. The request is also skipped when there is no
	 * progress bar to show.
	 */
	private void sendChangeEnvironment(int option) {

		if(envmode != -1 && envmode != option){
			if(mProgressBar != null){
				mProgressBar.show();
				CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID, option);
			}
		}
	}

	/**
	 * Any mode outside 0 to 3 leaves the current text unchanged. Nothing happens when the view is
	 * absent.
	 */
	private void setAlarmmode(int mode){
		if(event_notification_tv != null){
			if(mode == 0)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
			else if(mode == 1)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
			else if(mode == 2)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
			else if(mode == 3)
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
		}
	}

	/**
	 * Same layout as the environment dialog. Here all four options are made visible explicitly.
	 */
	private void showAlarmNotificationDialo() {
		mSettingChangeAlarmNotificationDialog = new android.app.AlertDialog.Builder(this).create();

		LayoutInflater factory = mSettingChangeAlarmNotificationDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeAlarmNotificationDialog.setView(dialogView);
		TextView setting_title_tv = (TextView) dialogView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) dialogView.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) dialogView.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) dialogView.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) dialogView.findViewById(R.id.options04_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
		options01_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
		options04_tv.setVisibility(View.VISIBLE);

		if(alarmmode == 0)
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(alarmmode == 1)
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(alarmmode == 2)
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		else if(alarmmode == 3)
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));

		options01_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(0);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(1);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(2);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options04_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sendChangeAlarm(3);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});

		if(onActivityRuning){
			mSettingChangeAlarmNotificationDialog.show();
		}
	}

	/**
	 * Unlike sendChangeEnvironment, this sends even when the choice equals the current alarmmode.
	 * It needs mProgressBar and mDevice to be set.
	 */
	private void sendChangeAlarm(int option){
		mProgressBar.show();
		CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID, option);
	}

	/**
	 * The add dialog is shown without the onActivityRuning check that the other dialogs use.
	 */
	private void showAddPresetDialog(){
		isGuards = false;
		isGuardsSwitch = false;
		
		final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
		
		LayoutInflater factory = mAlertDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		
		mAlertDialog.setContentView(dialogView);
		
		final EditText preset_name_et = (EditText) dialogView.findViewById(R.id.add_preset_name_et);
		TextView cancel_tv = (TextView) dialogView.findViewById(R.id.name_change_cancel);
		TextView ok_tv = (TextView) dialogView.findViewById(R.id.name_change_ok);

		// The guard controls stay hidden unless the device reports watch-preset support as exactly
		// 1. The guard toggles still exist in the layout either way.
		if(mDevice.getFgSupportWatchPreset() == 1){
			RelativeLayout gurads_rllayout = (RelativeLayout) dialogView.findViewById(R.id.gurads_rllayout);
			gurads_rllayout.setVisibility(View.VISIBLE);
		}
		
		final RelativeLayout watch_time_rl = (RelativeLayout) dialogView.findViewById(R.id.watch_time_rl);
		final EditText time_seconds_et = (EditText) dialogView.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv = (ImageView) dialogView.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv = (ImageView) dialogView.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout = (RelativeLayout) dialogView.findViewById(R.id.guards_switch_rlayout);
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				isGuards = !isGuards;
				if(isGuards){
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
					watch_time_rl.setVisibility(View.VISIBLE);
					guards_switch_rlayout.setVisibility(View.VISIBLE);
				}else{
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
					watch_time_rl.setVisibility(View.GONE);
					guards_switch_rlayout.setVisibility(View.GONE);
				}
			}
		});
		guards_switch_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isGuardsSwitch = !isGuardsSwitch;
				if(isGuardsSwitch){
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}else{
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
		});
		
		
		ok_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String newName = preset_name_et.getText().toString().trim();
				String time_seconds_str = time_seconds_et.getText().toString().trim();
				// Both strings come from trim(), so they are never null. An empty or all-blank
				// name goes to the else branch and shows a prompt.
				if (newName != null && newName.length() > 0) {
					
					// The limit counts encoded bytes, not characters, using the platform default
					// charset. On Android that is UTF-8, so 31 ASCII characters pass, but 11
					// three-byte CJK characters (33 bytes) are refused.
					if (newName!=null && newName.getBytes().length>=32) {
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
						return;
					}
					if(isGuards){
						if(time_seconds_str.isEmpty()){
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
							return;
						}
						try{
							int time_second = Integer.valueOf(time_seconds_str);
							// Only values above 300 are refused here. Anything Integer.valueOf
							// accepts up to 300 is sent as the delay.
							if(time_second > 300){
								ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
								return;
							}
							// Guard presets pass 0X1F as the third argument, while the plain add
							// below passes 0X0. The switch flag is sent as 1 or 0.
							CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID, newName,0X1F, isGuardsSwitch?1:0, time_second);
						}catch(NumberFormatException e){
							// a non-numeric delay adds nothing; the dialog still closes
						}
					}else{
						CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, newName, 0X0);
					}
					mAlertDialog.dismiss();
				} else {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
				}
			}
		});
		
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mAlertDialog.dismiss();
			}
		});
		
		mAlertDialog.show();
		
	}
	
	/**
	 * The rename dialog object is kept and reused, but its content view is re-inflated on each
	 * call. Listeners and fields therefore always belong to the current preset.
	 */
	private void showReNamePresetDialog(final String oldname, final PresetInfo mPresetInfo){
		
		isGuards = false;
		isGuardsSwitch = false;

        if(mRenameDialog == null){
            mRenameDialog = new Dialog(this, R.style.preset_dialog);
        }
		
		LayoutInflater factory = mRenameDialog.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		
		mRenameDialog.setContentView(dialogView);
		
		// Only the cancel button, or the OK path after a request is sent, can close this dialog. A
		// touch outside it cannot.
		mRenameDialog.setCanceledOnTouchOutside(false);
		
		TextView edit_preset_name_tv = (TextView) dialogView.findViewById(R.id.edit_preset_name_tv);
		edit_preset_name_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);
		final EditText preset_name_et = (EditText) dialogView.findViewById(R.id.add_preset_name_et);
		TextView cancel_tv = (TextView) dialogView.findViewById(R.id.name_change_cancel);
		TextView ok_tv = (TextView) dialogView.findViewById(R.id.name_change_ok);

		final RelativeLayout watch_time_rl = (RelativeLayout) dialogView.findViewById(R.id.watch_time_rl);
		final EditText time_seconds_et = (EditText) dialogView.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv = (ImageView) dialogView.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv = (ImageView) dialogView.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout = (RelativeLayout) dialogView.findViewById(R.id.guards_switch_rlayout);
		// The guard toggles and delay are pre-filled from the preset, so isGuards and
		// isGuardsSwitch start from its stored state rather than false.
		if(mPresetInfo.isGurads()){
			isGuards = true;
			guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			watch_time_rl.setVisibility(View.VISIBLE);
			guards_switch_rlayout.setVisibility(View.VISIBLE);
			if(mPresetInfo.getFgSwitch() == 1){
				isGuardsSwitch = true;
				guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			time_seconds_et.setText(""+mPresetInfo.getwDelaySec());
		}
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				isGuards = !isGuards;
				if(isGuards){
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
					watch_time_rl.setVisibility(View.VISIBLE);
					guards_switch_rlayout.setVisibility(View.VISIBLE);
				}else{
					guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
					watch_time_rl.setVisibility(View.GONE);
					guards_switch_rlayout.setVisibility(View.GONE);
				}
			}
		});
		guards_switch_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				isGuardsSwitch = !isGuardsSwitch;
				if(isGuardsSwitch){
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}else{
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
		});
		
		// The name is set after the listeners are wired. An unchanged name is caught by the
		// equality check in the OK handler.
		preset_name_et.setText(oldname);
		
		ok_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String newName = preset_name_et.getText().toString().trim();
				String time_seconds = time_seconds_et.getText().toString().trim();
				// An unchanged name is rejected only for non-guard presets. A guard preset may
				// keep its name and still be resent with new delay or switch values.
				if (oldname.equals(newName) && !mPresetInfo.isGurads()) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
					return;
				}
				if (newName != null && newName.length() > 0) {
					
					// Same byte-length rule as the add dialog. Here the too-long case falls
					// through without sending, instead of returning.
					if (newName!=null && newName.getBytes().length >= 32) {
						ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
					}else{
						if(isGuards){
							if(time_seconds.isEmpty()){
								ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
								return;
							}
							// Unlike the add dialog, a delay that fails to parse is sent as 0
							// rather than skipped.
							int time_second = 0;
							try{
								time_second = Integer.valueOf(time_seconds);
								if(time_second > 300){
									ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
									return;
								}
							}catch(NumberFormatException e){
								time_second = 0;
							}
							// The guard rename sends 0X1f and no preset index. The plain rename
							// below identifies the preset by getPresetIndex().
							CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID, newName, 0X1f, isGuardsSwitch?1:0, time_second);
						}else{
							CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID, newName, mPresetInfo.getPresetIndex());
						}
					}
				} else {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
				}
			}
		});
		
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mRenameDialog.dismiss();
			}
		});
		

		// The dialog is reused, so a skipped show leaves it built but hidden until the next call
		// rebuilds its content.
		if(onActivityRuning){
            mRenameDialog.show();
		}
	}
    private RelativeLayout syn_device_time_rel;
    boolean isLongPress;

    PresetControlPanelDialog.PresetControl mPresetControl;

    private boolean isGetSuccess;

    private void showPresetPanel() {
        // The panel is built once from the first preset list it gets; later changes to presetList
        // reach it only if the dialog reads that same list object.
        if (isGetPresetListSuccess) {
            if (mPresetControlDialog == null) {//初始化弹窗
                mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        } else {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        }
    }

    private void setIRmode(int mode) {
        // The IR mode is sent first; after a half-second pause the advanced info is requested
        // again so the UI reflects the applied value. The sleep blocks the calling thread, which
        // is the UI thread when called from a click.
        CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, mode);
        popupWindow_in.dismiss();
        // give the device time to apply the IR setting before reading it back
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
    }

    private void setbtnbackground(int i, Button btn, Button btn1) {

        // Only 1 selects the pressed look; every other value gives both buttons the normal look.
        if (i == 1) {
            btn.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
            btn1.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
        } else {
            btn.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
            btn1.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
        }

    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);

        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.libs.R.id.title);
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco3 = (ImageView) findViewById(R.id.right_image3);
        right_image2 = (ImageView) findViewById(R.id.right_image2);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
        rightIco3.setImageResource(R.drawable.image_findmycamera_live_btn_music);
        right_image2.setOnClickListener(this);
        if (space_view != null)
            if (isHorizontal) {
                space_view.setVisibility(View.GONE);
            } else
                space_view.setVisibility(View.VISIBLE);
        if ((UIFuntionUtil.useUnCludeKeeperView()) && (!isHorizontal)) {
            rightIco.setVisibility(View.VISIBLE);
            if (mDevice != null) {
                if (mDevice.isAdmin) {
                    rightIco3.setVisibility(View.VISIBLE);
                } else
                    rightIco3.setVisibility(View.GONE);
            }

            rightIco3.setImageResource(R.drawable.image_findmycamera_pic_ive_share);
            rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);

        }
        if ((UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) && (!isHorizontal)) {
            if (mDevice != null) {
                if (mDevice.isAdmin) {
                    rightIco3.setVisibility(View.VISIBLE);
                } else
                    rightIco3.setVisibility(View.GONE);
            }
            rightIco3.setImageResource(R.drawable.image_findmycamera_stucam_share);
        }
        control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
        // Landscape hides both title icons whatever the admin checks above decided, so this has to
        // come after them.
        if (isHorizontal) {
            rightIco.setVisibility(View.GONE);
            rightIco3.setVisibility(View.GONE);
        }
        if (mDevice != null) {
            title.setText(mDevice.nickName);
        }
        title.setOnClickListener(this);

        full_screen_iv = (ImageView) findViewById(R.id.full_screen_iv);
        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco.setOnClickListener(this);
        rightIco3.setOnClickListener(this);

        syn_device_time_rel = (RelativeLayout) findViewById(R.id.syn_device_time_rel);
        if (syn_device_time_rel != null) {
            syn_device_time_rel.setOnClickListener(mDeviceSettingOnClick);
        }
        saveImage_iv = (ImageView) findViewById(R.id.saveImage_iv);
        if (saveImage_iv != null)
            saveImage_iv.setVisibility(View.GONE);
        voice_state = (ImageView) findViewById(R.id.voice_state);
        if (voice_state != null) {
            // The drawable is cast to AnimationDrawable, so the voice_state layout must give it an
            // animation-list drawable or this throws.
            final AnimationDrawable anim = (AnimationDrawable) voice_state.getDrawable();
            final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    anim.start();

                    return true;
                }
            };
            voice_state.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        if (UIFuntionUtil.isOnlyEZCam()) {
            live_wifi_signl_iv = (ImageView) findViewById(R.id.live_wifi_signl_iv);
        }

        //门禁屏幕
        if (showSmartLockLandScapeUI() || isShowCallView()) {
            title.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout root = (RelativeLayout) findViewById(R.id.title_father);
            root.setBackgroundColor(getResources().getColor(R.color.transparent_color));
            Drawable drawable = root.getBackground();
            // mutate() keeps the alpha change on this view's background only, instead of on a
            // drawable state shared with other views that use the same resource.
            drawable.mutate().setAlpha(100);
            back.setImageResource(R.drawable.image_findmycamera_door_screen_back);
            rightIco.setImageResource(R.drawable.image_findmycamera_door_screen_setting);
            rightIco.setVisibility(View.VISIBLE);
        }
        live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
        live_video_iv = (ImageView) findViewById(R.id.live_video_iv);
        live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
        live_speaker_iv = (ImageView) findViewById(R.id.live_speaker_iv);
        setfull_screen_ivbackgroudn();
        setSpeaking();
        live_regulate_vertical_rl = (RelativeLayout) findViewById(R.id.live_regulate_vertical_rl);
        live_regulate_vertical_rl.setOnClickListener(this);
        live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);
        // The quality selector is hidden while the playback UI is active, since it only applies to
        // the live stream.
        if (isEnterPlayBackUI) {
            live_regulate_vertical_rl.setVisibility(View.GONE);
        } else {
            live_regulate_vertical_rl.setVisibility(View.VISIBLE);
        }
        if (isDoorBellLive && !isHorizontal) {
            findViewById(R.id.live_camera_iv).setOnClickListener(this);
        } else {
            findViewById(R.id.live_camera_fl).setOnClickListener(this);
        }
        findViewById(R.id.live_video_fl).setOnClickListener(this);
        text_relay = (TextView) findViewById(R.id.text_relay);
        text_relay.setVisibility(View.GONE);
        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        pane_viedo_playback_iv2 = (ImageView) findViewById(R.id.pane_viedo_playback_iv2);
        photo_album_img = (ImageView) findViewById(R.id.photo_album_img);
        music_img = (ImageView) findViewById(R.id.music_img);

        // Rebuilding the view while a recording is in progress must keep showing it as active, so
        // the pressed icons are picked from the recorder state instead of defaults.
        if (recodeHelper != null && recodeHelper.isSavingVideo()) {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
            if (!isHorizontal) {
                if (pane_viedo_playback_iv != null)
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
                if (pane_viedo_playback_iv2 != null)
                    pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
            } else {
                if (live_video_iv != null)
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
            }

        } else {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
            if (!isHorizontal) {
                if (pane_viedo_playback_iv != null)
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
                if (pane_viedo_playback_iv2 != null)
                    pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video);
            } else {
                if (live_video_iv != null)
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
            }

        }
        isOneShow = true;//进入代表第一次显示UI
        // Stream type 0 shows the GaoQing label, 1 the BiaoQing label, and 2 a label derived from
        // the device; any other value leaves the text unchanged.
        if (streamType == 1) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 0) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if (streamType == 2) {
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }
        /*-----------------------------------   live_sound_vertical_iv   -----------------------------------*/
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
            }
            StopAllSpeak();//设备和APP互相都没声音
        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                }
            }
            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                }
            }
            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                }
            }
        }
        /*-----------------------------------  live_sound_vertical_iv ENDS-----------------------------------*/

        myAnimation_Scale = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Reads the connection mode for this device, seeded from mDevice.StatusP2Pmode; mDevice is
        // dereferenced here without a null check, unlike the guarded uses above, so initView must
        // only run once mDevice is set.
        PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            // Only modes 1, 2 and 3 get a label; any other mode value leaves text_relay hidden, as
            // set earlier in this method.
            if (PPPP_MODE == 2) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("RELAY");
            } else if (PPPP_MODE == 3) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("LAN");
            } else if (PPPP_MODE == 1) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("P2P");
            }
        } else {
            text_relay.setVisibility(View.GONE);
        }
        // Doorbell live view runs last and overrides every earlier visibility choice for the title
        // icons; the settings icon shows only when the version check passes.
        if (isDoorBellLive) {
            if (MyActivityMix_UbiaApplication.isVersionNameSub("46")) {
                rightIco.setVisibility(View.VISIBLE);
            } else
                rightIco.setVisibility(View.GONE);
            rightIco3.setVisibility(View.GONE);
            right_image2.setVisibility(View.GONE);
        }
    }

    private void EditCamera() {
        // Without direct setting, only managers get past here, and settings open only after the
        // advanced info has been received; otherwise a new request is sent and the user has to try
        // again.
        if (!UIFuntionUtil.useDirectSetting()) {
            if (!super.checkisManager(mDevice)) {
                return;
            }
            CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
            if (!isGetSuccess) {
                showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                return;
            }
            // Portrait shows settings in the in-page panel with code 103 and returns; landscape
            // falls through and opens nothing.
            if (!isHorizontal) {
                showPanelSwitch = 103;//面板显示设置
                updateCSeeBottomUI();
                panelSwitch(103);
                return;
            }
        } else {
            // On smart-lock builds a non-admin must first pass the lock password dialog; the flag
            // marks that the settings screen should open afterwards.
            if (UIFuntionUtil.isSmartLock()) {
                if (mDevice != null && !mDevice.isAdmin) {
                    isOpenSmartLock = false;
                    isEnterDeviceIpcSettingActivity = true;
                    isOpenSmartLock = false;
                    showOpenLockSecurityPasswordDialog();
                    return;
                }
                enterDeviceIpcSettingActivity();
            } else {
                enterDeviceIpcSettingActivity();
            }
        }

    }

    /**
     * Passes the device identity and view credentials to the settings screen. Request code 2
     * identifies its result, and mDevice must not be null.
     */
    public void enterDeviceIpcSettingActivity() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("db_id", this.mDevice.DBID);
        bundle.putString("dev_uuid", this.mDevice.UUID);
        bundle.putString("dev_uid", this.mDevice.UID);
        bundle.putString("view_acc", this.mDevice.viewAccount);
        bundle.putString("view_pwd", this.mDevice.viewPassword);
        bundle.putString("dev_nickName", this.mDevice.nickName);
        bundle.putInt("camera_channel", this.mDevice.channelIndex);
        bundle.putInt("camera_public", this.mDevice.isPublic ? 1 : 0);
        intent.putExtras(bundle);
        intent.putExtra( "liveViewGoSetting",true);
        intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
        this.startActivityForResult(intent, 2);
    }

    private void setSpeaking() {
        live_loudspeaker_iv.setLongClickable(true);
        live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {//长按讲话

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                MyCamera currentCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // While the camera is not streaming live and StartisIFrame is set, every touch is
                // swallowed with a toast, so neither talking nor the gesture detector starts in
                // that state.
                if (currentCamera != null && !currentCamera.isStartLiveStream() && StartisIFrame) {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }

                // Release after a long press ends talking and brings back listening only if it was
                // on before; isLongPress is cleared so a later plain tap does not stop talk again.
                if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
                    LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                    StopTalk();
                    if (oldListening)
                        StartAudio();//恢复原来的播放
                    isLongPress = false;
                }
                // All other events, including the press that becomes a long press, go to the
                // gesture detector, whose return value decides whether the view keeps receiving
                // the touch sequence.
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    private void setlive_loudspeaker_fl_Speaking() {
        // live_loudspeaker_fl is never assigned in initView, so this must only be called after
        // that field has been set elsewhere.
        live_loudspeaker_fl.setLongClickable(true);
        live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {//长按讲话

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                MyCamera currentCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // Same playback guard as the loudspeaker icon; this frame variant has no release
                // handling, so stopping talk for it depends on the gesture detector alone.
                if (currentCamera != null && !currentCamera.isStartLiveStream() && StartisIFrame) {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

	private void setlive_btn_cctv_phonetics_iv_Speaking() {
		if(live_btn_cctv_phonetics_iv==null) return ;
		live_btn_cctv_phonetics_iv.setLongClickable(true);
		live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(camera!=null) {
					// While a timeline replay is active (live stream stopped and StartisIFrame
					// set), touches on the talk button are consumed with a toast and never reach
					// the gesture detector.
					if (!camera.isStartLiveStream()&&StartisIFrame){
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				}
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public void callBackMessageNotify(String did, int msgType, int param) {
		if (UIFuntionUtil.showGridViewCamera()){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(UIFuntionUtil.showHorDevicelist()) {
						if (devicelistViewAdapter != null) devicelistViewAdapter.notifyDataSetChanged();
					}
					if(UIFuntionUtil.showGridViewCamera()) {
						if (cameraAdapter != null) cameraAdapter.notifyDataSetChanged();
					}
				}
			});
		}
		// Only the activity currently in front and only messages for its own device reach the
		// handler; the adapter refresh above runs for every device.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) || !did.equalsIgnoreCase(mDevUID))
		{
			LogHelper.v("test","return   liveview  callBackMessageNotify  msgType\uff1d"+msgType+"   param\uff1d"+param+"  did:"+did);
			return;
		}
		LogHelper.v("test","liveview  callBackMessageNotify  msgType\uff1d"+msgType+"   param\uff1d"+param+"  did:"+did);

		Bundle bd = new Bundle();
		bd.putInt("param", param);
		Message msg = new Message();
		msg.what = msgType;
		msg.setData(bd);
		handler.sendMessage(msg);
	}

	@Override
	public void callBackAudioData(byte[] pcm, int size, int returnCodecId, long satmp) {
		// Audio from the device is queued only when the player is running; while recording, it is
		// dropped unless the device voice is on.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;


		if(recodeHelper.isSavingVideo()){
			if(!IsmVoiceComeFromDev ){
				return;
			}
		}
		if (AudioBuffer == null) {
			return;
		}
		if (audioPlayer != null && audioPlayer.isAudioPlaying()) {
			CustomBufferHead head = new CustomBufferHead();
			CustomBufferData data = new CustomBufferData();
			head.length = size;
			head.time = satmp;
			head.codeID = returnCodecId;
			// Each buffered audio chunk carries the 0xff00ff start code plus its length, timestamp
			// and codec.
			head.startcode = 0xff00ff;
			data.head = head;
			data.data = pcm;
			AudioBuffer.addData(data);
		}
	}

	@Override
	public void callBackSetSystemParamsResult(String did, int paramType, int result) {
		if ( !MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
		// Results for other devices are dropped here, so the check below always holds.
		if ( !did.equalsIgnoreCase(mDevUID))return;
		if (did.equalsIgnoreCase(mDevUID)) {
			Bundle bd = new Bundle();
			bd.putInt("Result", result);
			Message msg = new Message();
			msg.what = paramType;
			msg.setData(bd);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void callBackGetSystemParamsResult(String did, int paramType, int result) {
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		if (did.equalsIgnoreCase(mDevUID)) {
			LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did ="+did+"  mDevUID ="+mDevUID+"   paramType ="+paramType+"   result ="+result);
			if (did.equalsIgnoreCase(mDevUID)) {
				Bundle bd = new Bundle();
				bd.putInt("Result", result);
				Message msg = new Message();
				msg.what = paramType;
				msg.setData(bd);
				handler.sendMessage(msg);
			}
		}
	}


	@Override
	public void callBackCameraAdvanceInfo(String deviceUID, String productmodel , String version , int TFirmware, int cameraparam , int sdtotal , int sdfree ,
										   int PIRalarminterval , int InfraredLEDlight, int videoflips , int envmode, int motionsensitivity ,
										   int alarmmode, int recordmode , int audioCodec, int PIRAlarm, int Setresult , int spvalue, int micvalue,
										   int BatteryLevel , int Playbackstatus, int WifiStrength , int ddr_rate, int fgThreeMinRcd,
										   int fgSupportDST, int BrightnessControl, int boot_timer_onoff, int boot_timer_hour,
										   int capability , byte[] setting,String timezone, String alarmaddr,
										   String schedule, String Channel, String Ch2Upgrade,int wol_mac)
	{	if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
	{
		return;
	}
		// The setting array is read at indices up to 107 below, so a shorter array throws
		// ArrayIndexOutOfBoundsException; mDevice must be non-null and match the reporting UID.
		if(mDevice!=null&&mDevice.UID.equals(deviceUID))
		{
			mDevice.setSettingParam(productmodel, version, TFirmware, sdtotal, sdfree, PIRalarminterval,
					InfraredLEDlight, videoflips, envmode,  motionsensitivity,
					alarmmode, recordmode,  audioCodec, PIRAlarm, Setresult,
					spvalue, micvalue, BatteryLevel, Playbackstatus, WifiStrength,  ddr_rate,  fgThreeMinRcd,
					fgSupportDST,  BrightnessControl,  boot_timer_onoff,  boot_timer_hour,
					capability,  setting,timezone,  alarmaddr,  schedule,  Channel,  Ch2Upgrade,
					wol_mac,(setting[75]>>>1)&0x1);
			mDevice.SetCapability(capability,setting[105]);
			mDevice.SetCapability106(setting[106]);
			mDevice.SetCapability107(setting[107]);
			mDevice.setbP2pVersion(setting[79]);
			mDevice.SetCapability75(setting[75]);
			mDevice.setFgSupportMusicXMLY((setting[106]>>>5) & 0x01);
			isPIR = PIRAlarm == 1;
			bAlarmSoundSwitch = ((setting[75] & 0x01) == 1);
			// Devices with a P2P version below 3 are forced to play type 0 whatever was chosen
			// before.
			if(mDevice.getP2pVersion() <3){
				bPlayType = 0;
			}
			DatabaseManager.getInstance().upDateCameraCapabilityInfo(this.mDevUID, capability,setting[106]);

			this.isOSD= BrightnessControl==1;
			this.videoflips = videoflips;
			this.envmode = envmode;
			this.motionsensitivity = motionsensitivity;
			this.alarmmode = alarmmode;
			this.recordmode = recordmode;
			this.audioCodec = audioCodec;
			this.sdtotal = sdtotal;
			this.sdfree = sdfree;
			// Unlike the value passed into setSettingParam, this mask is 0xff, so isDST is true
			// only when bits 1..7 of setting[75] equal exactly 1; for example 0x02 gives true, but
			// 0x06 gives 3 and false.
			isDST  = (((setting[75]>>>1) & 0xff) == 1);
			this.spvalue = spvalue;
			this.micvalue = micvalue;
			// Message 961 is sent after every field above is updated, so its handler reads the new
			// OSD, flip, SD and volume values rather than stale ones.
			handler.sendEmptyMessage(961);
			// This dereferences the result of getexistDevice directly, so the device must be
			// registered there or a NullPointerException follows.
			MainCameraFragment.getexistDevice(deviceUID).setAudioCodec(audioCodec);
			if(audioEncoder!=null) audioEncoder.setAudioCodec(mDevice,audioCodec);
			LogHelper.v("test","callBackCameraAdvanceInfo audioCodec="+audioCodec);
			isGetSuccess = true;
			if (deviceUID.equalsIgnoreCase(mDevUID)) {
				Bundle bd = new Bundle();
				bd.putInt("Result", Setresult);
				Message msg = new Message();
				msg.what = 4692;
				msg.setData(bd);
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void AudioRecordData(byte[] pcm, int size, int returnCodecId,int id,int iStartTime) {
		if (IsmVoiceGotoDev) {
			if (size>0)
			{
				// On Keeperplus builds, microphone data is withheld from the device while
				// isSendvoice is set.
				if(UIFuntionUtil.isKeeperplus() && isSendvoice) return;
				CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, pcm, size, returnCodecId);
			}
		}
	}

	/**
	 * Stops an active recording without touching the UI, for use on error paths; exceptions are
	 * only logged.
	 */
	private void saveVideoByException() {

		try {
			if (recodeHelper.isSavingVideo()) {
				stopRecode(streamType, true);
				if(isSaveToSystem){
					showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
				}else{
					showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	/**
	 * Toggles recording: starts it and marks the record icons pressed, or stops it and restores
	 * them; the recording label follows the state.
	 */
	private void saveVideo() {
		try {
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
				if(!isHorizontal){
					if(pane_viedo_playback_iv!=null)
						pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
					if(pane_viedo_playback_iv2!=null)
						pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
				}else{
					if(live_video_iv!=null)
						live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);

				}
			} else {
				stopRecode(streamType, true);
				// isSaveToSystem is a Boolean, so unboxing throws if it was never set; the catch
				// below then swallows it and the UI is left half-updated.
				if(isSaveToSystem){
					showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
				}else{
					showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
				}
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
				if(!isHorizontal){
					if(pane_viedo_playback_iv!=null)
						pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
					if(pane_viedo_playback_iv2!=null)
						pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				}else{
					if(live_video_iv!=null)
						live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private String getDateTime() {

		Date nowTime = new Date();

		// The name has no colons or spaces, so it can be used as a file name, for example
		// 2000-01-31_13_05_09.
		SimpleDateFormat dtFormat = new SimpleDateFormat(
				"yyyy-MM-dd_HH_mm_ss");

		String strDate = dtFormat.format(nowTime);
		LogHelper.d("tag", "record strDate:" + strDate);
		return strDate;
	}
	public void startRecode(int streamType3, boolean handShake) {

		// Files go into a per-device folder, or straight into the DCIM root when saving to the
		// system gallery.
		String pic_path = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/";
		if(isSaveToSystem)
			pic_path=MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
		if ((recodeHelper!=null) && (!recodeHelper.isSavingVideo())) {
			File temp_folder = new File(pic_path);
			if (!temp_folder.exists()) {
				temp_folder.mkdirs();
			}
			LogHelper.i("Thread", "=== recodeHelper StartRecode;===");
			if (!recodeHelper.isSavingVideo()) {
				// Recording needs device audio, so audio is started here if the user has not
				// already turned it on; stopRecode always stops it.
				if(!IsmVoiceComeFromDev){
					StartAudio();
				}
				String strDate = getDateTime();
				VideoInfo mvideoinfo = new VideoInfo();

				// Fall back to a default frame rate when the device reported none or an invalid one
				if(isLiving){
					// Only 1..30 fps is accepted; other values are replaced and also written back
					// to mDevice.bFramesradio, so later recordings reuse the default: 12 for
					// stream type 2 or 1080p devices, otherwise 15.
					if (mDevice.bFramesradio > 0&& mDevice.bFramesradio <= 30) {
						mvideoinfo.fps = mDevice.bFramesradio;

					} else {
						// This checks the field streamType, not the parameter streamType3.
						if (streamType == 2) {
							mDevice.bFramesradio = 12;
						} else {
							mDevice.bFramesradio = 15;
						}
						mvideoinfo.fps = mDevice.bFramesradio;
					}
				}else{
					if (mDevice.bFramesradio > 0&& mDevice.bFramesradio <= 30) {
						mvideoinfo.fps = mDevice.bFramesradio;
					} else {
						if (mDevice.getFgSupport1080p() == 1) {
							mDevice.bFramesradio = 12;
						} else {
							mDevice.bFramesradio = 15;
						}
						mvideoinfo.fps = mDevice.bFramesradio;
					}
				}

				if(isH265){
					mvideoinfo.isH265=1;
				}else{
					mvideoinfo.isH265 =0;
				}
				// Stream 1 is recorded as 640x360, stream 0 as 720p or 1080p if the device
				// supports it, and stream 2 as 1080p; any other value leaves the size at
				// VideoInfo's defaults.
				if(streamType3 ==1) {
					mvideoinfo.videoWidth = 640;
					mvideoinfo.videoHeight = 360;
				}else if(streamType3 == 0) {
					mvideoinfo.videoWidth = 1280;
					mvideoinfo.videoHeight = 720;
					if(mDevice.getFgSupport1080p() == 1) {
						mvideoinfo.videoWidth = 1920;
						mvideoinfo.videoHeight = 1080;
					}
				} else if(streamType3 == 2){
					mvideoinfo.videoWidth = 1920;
					mvideoinfo.videoHeight = 1080;
				}
				// The helper is registered with the channel and the I-frame flags are cleared
				// before startRecord, so the file starts at the next key frame.
				CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
			 	StartisIFrame =false;
				mDevice.isHaveIframe = false;
				recodeHelper.startRecord(temp_folder.getAbsolutePath()+"/"+strDate+".mp4", mvideoinfo,SDecoder);
				LogHelper.e("Thread", isLiving+":isLiving === recodeHelper  mvideoinfo.fps:"+mvideoinfo.fps+"  streamType:"+streamType+"   mDevice.bFramesradio:"+mDevice.bFramesradio);
			}
		}
		StartisIFrame =false;
	}

	public void stopRecode(int streamType3, boolean handShake) {
		StartisIFrame =false;
		// The context is set before every stop; recodeHelper must be non-null.
		recodeHelper.setContext(MyActivityMix_LiveViewStuCamIPCActivity.this);
		recodeHelper.stopRecord();

		StopAudio();
	}

	@Override
	public void callBackGetWIFIList(String did, byte[] ssids, int fgEnd) {
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
		// Empty or foreign WiFi list chunks are ignored; ssids must not be null.
		if (did == null || !did.equalsIgnoreCase(mDevUID) || ssids.length<1){
			return ;
		}
		Bundle bd = new Bundle();
		bd.putByteArray("data", ssids);

		Message msg = new Message();
		msg.what = 833;
		msg.setData(bd);
		handler.sendMessage(msg);
		// Restart the 8 s timeout for the WiFi list
		handler.removeMessages(0x1E240);
		handler.sendEmptyMessageDelayed(0x1E240,8000);
	}
	@Override
	public void callBackRecordFileSearchResult(String deviceUID, byte[] ssids,
											   int usCount, long datein_sec, int event, int filesize, int length, int end) {
		Bundle bd = new Bundle();
		bd.putByteArray("data", ssids);
		// The search date is cast to int, so second counts above Integer.MAX_VALUE would wrap.
		bd.putInt("datein_sec", (int)datein_sec);
		bd.putInt("event", event);
		bd.putInt("filesize", filesize);
		bd.putInt("length", length);
		bd.putInt("count", usCount);
		bd.putInt("end", end);
		Message msg = new Message();
		msg.what = 793;
		msg.setData(bd);
		// Search and playback results go to mHandler without a device or foreground check.
		mHandler.sendMessage(msg);
	}

	@Override
	public void callBack_PlayBackControlResult(String deviceUid, int paramType, int result) {
		Bundle bd = new Bundle();
		bd.putInt("paramType", paramType);
		bd.putInt("result",result);
		Message msg = new Message();
		msg.what = 797;
		msg.setData(bd);
		mHandler.sendMessage(msg);
	}


	@Override
	public void Callback_GetPresetList(String presetName,int presetIndex, boolean sucess) {
		// Preset entries are taken only while a list request is open; a success ends the list and
		// closes the request, and each failure result carries one preset name and index.
		if(!isThisGetList) return;
		if(sucess){
			isGetPresetListSuccess = true;
			presetHandle.sendEmptyMessage(997);
			isThisGetList = false;
		}else{
			Message msg = new Message();
			msg.what = 2;
			Bundle bd = new Bundle();
			bd.putString("presetName", presetName);
			bd.putInt("presetIndex", presetIndex);
			msg.setData(bd);
			presetHandle.sendMessage(msg);

		}
	}

	@Override
	public void callback_presetAddSuccess(boolean success) {
		if(success){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.changeAddStatus();
				mPresetControlDialog.dismiss();
			}

			// After an add, the list reload (999) waits 300 ms; failures post 1000 after 100 ms.
			presetHandle.sendEmptyMessageDelayed(999, 300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000, 100);
		}
	}

	@Override
	public void callback_presetDelOneSuccess(boolean success) {
		if(success){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.dismiss();
			}

			// After a delete, message 998 is posted after 300 ms so the list reflects the removal.
			presetHandle.sendEmptyMessageDelayed(998, 300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000, 100);
		}
	}
	private byte bPlayType;
	private boolean isPIR;
	private boolean bAlarmSoundSwitch;
    private boolean isUpdateing;

    private byte[] recordtime;

    private LinearLayout volume_panel_ll;
    /**
     * Capability report from the device. Only presetFlag == 1 enables presets; any other value
     * also forces the preset view off, so a device that stops reporting preset support cannot
     * leave the view open. The bits of newAttributes are read only for cameras with mBIpcType ==
     * 1.
     */
    @Override
    public void CallBack_CameraCapabilityInfo(String uid, String ipcVersion, String userName,
                                              int superUser, int fgSupportRF, int isSupportIRCUTEnable,
                                              int isSupportShowOSDEnable, int isSupportMotionDetectEnable,
                                              int fgIrLedUseArrayLed, int fgNoSupportUp, int fgNoSupportRight,
                                              int fgNoSupportDwon, int fgNoSupportLeft, int fgNoSupportAudioIn,
                                              int fgNoGlobalDefense, int fgSupportHWD, int fgSupport3G,
                                              int fgNoWiFi, int fgNoEthernet, int fgSupportZibeeMode,
                                              int fgSupport433, int fgNoSDcard, int presetFlag,
                                              int fgSupportBet, int fgNoIPChange, int fgSwitchWhiteLight,
                                              int fgDisableSpeaker, int fgMicroPhone, int newAttributes, int newAttributes2) {
        isSupportPreset = (presetFlag == 1);
        // show_preset_view keeps its current value only when presets are supported and is
        // otherwise cleared; it never switches on here.
        show_preset_view = (presetFlag==1)?show_preset_view:false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPIRAbilityControlUI();
                // The volume panel is hidden only when audio in is reported as supported (flag 0)
                // and bit 2 of newAttributes is clear. For example, newAttributes = 4 (binary 100)
                // keeps the panel, and newAttributes = 3 (binary 011) hides it. Nothing here makes
                // the panel visible again.
                if (mMyCamera!=null && mMyCamera.mBIpcType == 1){
                    // mDevice is dereferenced without a null check, unlike the other callbacks, so
                    // it must be set before capability info can arrive.
                    if (mDevice.getfgNoSupportAudioIn() == 0 && (((newAttributes >> 2) & 1) == 0  )){
                        volume_panel_ll.setVisibility(View.GONE);
                    }
                }

                if (mMyCamera!=null && mMyCamera.mBIpcType == 1){
                    // Bit 1 of newAttributes controls the OSD row. For example, newAttributes = 2
                    // or 3 shows it, and 0 or 1 hides it.
                    if (((newAttributes >> 1) & 1) == 1){
                        osd_rel.setVisibility(View.VISIBLE);
                    }else{
                        osd_rel.setVisibility(View.GONE);

                    }

                    // Bit 0 of newAttributes shows or hides both motion detection rows together.
                    if ((newAttributes & 1) == 1){
                        motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                        motion_detection_change_rl.setVisibility(View.VISIBLE);
                    }else{
                        motiondetect_enable_change_rl.setVisibility(View.GONE);
                        motion_detection_change_rl.setVisibility(View.GONE);
                    }
                }
                if (fgSupportRF==1 ||  fgSupportZibeeMode == 1){
                    // RF and Zigbee devices need no extra controls here
                }
                // These layouts may be absent from the current layout, so each one is null-checked
                // before use.
                if(global_protection_rl != null){

                    if (fgNoGlobalDefense == 0){
                        global_protection_rl.setVisibility(View.VISIBLE);
                    }else{
                        global_protection_rl.setVisibility(View.GONE);
                    }
                }
                if (irled_change_rl != null){
                    // A zero fgIrLedUseArrayLed hides the IR LED control, and any nonzero value
                    // shows it.
                    if ((fgIrLedUseArrayLed == 0)){
                        irled_change_rl.setVisibility(View.GONE);
                    }else{
                        irled_change_rl.setVisibility(View.VISIBLE);

                    }
                }

                // The music row is always hidden, whatever capabilities are reported.
                if (music_ll != null){
                    music_ll.setVisibility(View.GONE);
                }
            }
        });

        // The preset list is requested only on the first capability report. The 100 ms delay lets
        // the handler run after this callback returns. Later reports do not request it again until
        // isFristGetPresetList is set back to true elsewhere.
        if (isFristGetPresetList){
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
    }

    /**
     * Forwards 433 data for this device only. An empty array or a non-matching UID is dropped. The
     * uid comparison ignores case.
     */
    @Override
    public void callBack433Data(String deviceUid, byte[] data, int what, int cmd, int status, int is433Code, int code, int chanel, int index) {
        // data is read before any null check, so a null array throws here.
        if (data.length>0 && deviceUid != null && mDevUID != null && deviceUid.equalsIgnoreCase(mDevUID)){
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            bundle.putInt("EditCmd", cmd);
            bundle.putInt("SaveIndex", is433Code);
            bundle.putInt("EndFlag", code);

            // msg.what is passed through unchanged from the caller, so the handler's message codes
            // are set by the sender.
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
    /**
     * On success, the rename dialog is closed and message 996 is posted; on failure, message 1000
     * is posted. Both are delayed 100 ms.
     */
    @Override
    public void callback_presetReSuccess(boolean result) {
        if (result){
            if (mRenameDialog!=null){
                mRenameDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(996,100);
        }else {
            presetHandle.sendEmptyMessageDelayed(1000,100);
        }
    }

    /**
     * Only the entry with preset index 31 takes the guard settings. The incoming sPresetName
     * overwrites its name, and the loop stops at the first match. If no entry has index 31, the
     * call does nothing.
     */
    @Override
    public void callback_GetPresetGuradsInfo(String sUID, String sPresetName, int Enabled, int fgAlarmSwitch, int wDelaySec) {
        // presetList must be non-null here, or the loop throws.
        for(PresetInfo index:presetList){//查看当前预置位对应的自主布防是否有值
            if (index.getPresetIndex() != 31){
                continue;
            }
            index.setGurads(true);

            index.setPresetName(sPresetName);
            index.setFgSwitch(fgAlarmSwitch);
            index.setwDelaySec(wDelaySec);
            break;
        }
    }

    /**
     * The update result is ignored unless this activity is the running one and the UID matches.
     * The match is case-insensitive, and a null DevUID throws.
     */
    @Override
    public void CallBack_Get_Updatefileinfo(String DevUID, final UpdateType mUpdateType) {

        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!DevUID.equalsIgnoreCase(mDevUID)){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.hide();
                if (mUpdateType.hasNewVersion()) {
                    LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());
                    // A data version of 32 is handled by a dialog in this activity. Any other
                    // version opens the update-files screen with the device UUID and UID as
                    // extras.
                    if(mUpdateType.getDataver() == 32){
                        showUpdateDialo(mUpdateType);
                    }else{
                        Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,MyActivityMix_CheckUpdateFilesActivity.class).putExtra("mUpdateType",mUpdateType);
                        Bundle bundle = new Bundle();
                        bundle.putString("dev_uuid", mDevice.UUID);
                        bundle.putString("dev_uid", mDevice.UID);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,0);
                    }
                } else {
                    // When there is no new version, the "already latest" toast appears only if a
                    // check was started by this screen (isUpdateing). The flag is then cleared so
                    // that later callbacks stay silent.
                    if (isUpdateing) {
                        mProgressBar.dismiss();
                        isUpdateing = false;
                        showToast(getHelper().getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                    }
                }

            }
        });
    }

    /**
     * The schedule is kept only when it has at least 60 bytes; shorter arrays are logged and leave
     * the previous recordtime in place. The array is stored by reference, not copied.
     */
    @Override
    public void CallBack_GetRecordTimeWeekResult(String DevUID, final byte[] bt, int day) {

        runOnUiThread(new Runnable() {
            public void run() {
                LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                if (bt.length < 60) {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    return;
                }
                recordtime = bt;
            }
        });

    }

    /**
     * The Set*ParamCallback methods all share one pattern. Each closes the progress bar, asks the
     * device for its advanced info again so the controls match its state, and shows a success
     * toast for result 0 or a failure toast for anything else. The UID is not checked, except in
     * the OSD callback.
     */
    @Override
    public void CallBack_SetMICParamCallback(String DevUID, final int result, int param) {

        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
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
    public void CallBack_SetSpeakParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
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
    public void CallBack_SetIRParamCallback(String DevUID, final int result, int param) {

        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    /**
     * Unlike the others, the advanced info is re-read only after a successful result.
     */
    @Override
    public void CallBack_SetIRLedParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.dismiss();
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    if (mDevice != null) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                    }
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    /**
     * The advanced info is re-read only when param is above 0xFF (255). For example, param 256
     * triggers it and param 255 does not. The toast depends only on result.
     */
    @Override
    public void CallBack_SetPIRParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null && param > 0xFF) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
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
    public void CallBack_SetMotiondetectParamCallback(String DevUID, final int result, int param) {

        runOnUiThread(new Runnable() {
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);

                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    /**
     * Ignored unless this activity is the one running.
     */
    @Override
    public void CallBack_SetAlarmModeParamCallback(String sUID, final int result, int mode) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {

                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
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
    public void CallBack_SetRecordTypeParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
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
    public void CallBack_SetVideoModeParamCallback(String DevUID, final int result, int param) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    /**
     * Ignored unless this activity is the one running.
     */
    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String sUID, final int result, int mode) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        runOnUiThread(new Runnable() {

            @SuppressWarnings("deprecation")
            public void run() {

                mProgressBar.dismiss();
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {

                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }

            }
        });

    }

    /**
     * Ignored unless this activity is running and sUID matches mDevUID, ignoring case. A null sUID
     * throws.
     */
    @Override
    public void CallBack_SetOSDItemParamCallback(String sUID, final int result, int mode) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!sUID.equalsIgnoreCase(mDevUID)){
            return;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                mProgressBar.dismiss();
            }
        });
    }
	boolean IsPlayReceiver;

	@Override
	public void CallBack_SetNewPasswordParamCallback(String did, final int resultCode, int isSuc) {
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				mProgressBar.hide();
				if(resultCode == 0){
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
					// Only a zero result code updates the stored view password; on failure the old
					// password stays in memory and in the database.
					mDevice.viewPassword = newPassword;
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID, mDevice.UID, mDevice.nickName,
							"","",
							"admin", mDevice.viewPassword,
							mDevice.EventNotification, mDevice.channelIndex, mDevice.isPublic);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							String Status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
							mDevice.Status = Status;
							mDevice.online = false;
							mDevice.offline = true;
							mDevice.lineing = false;
							mDevice.connectionStatus = 3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
							finish();
						}
					}, 500);
				}else {
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}});
	}
	@Override
	public void CallBack_SetWifiParamCallback(String did, final int resultCode,final int isSuc) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(resultCode == 0){
					// Waits 3000 ms before asking the device for its Wi-Fi access point list
					// again, once a Wi-Fi change reports success.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);
						}
					}, 3000);
				}else {
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
				
			}
		});
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(final String did, final int resultCode, final int isSuc) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(resultCode == 0){
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// The formatting flag is set only once the device accepts the command; the
					// advance info is then requested again so the page shows the new SD card
					// state.
					MainCameraFragment.setFormattingSD(true);
					if(mDevice!=null){
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}
				else {
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}
	@Override
	public void getWifiState(String did, int state, int strength) {
		// Runs off the UI thread, so the Wi-Fi state is sent to the handler as message 1112, with
		// the UID in obj, the state in arg1 and the strength in arg2.
		Message msg = new Message();
		msg.what = 1112;
		msg.obj = did;
		msg.arg1 = state;
		msg.arg2 = strength;
		handler.sendMessage(msg);
	}
	@Override
	public void playStartError(final int errorCode) {
		LogHelper.d("tip", "error Code = " + errorCode);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the first negative error code shows a toast; IsPlayReceiver is set after
				// any call, so later errors only log.
				if(errorCode < 0 && !IsPlayReceiver)
				{
					String error = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
					if (error != null) {
						ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, error);
					}

				}
				// Error code -12 puts the page into privacy mode 2 through message 1115, in
				// addition to any toast shown for the error.
				if (errorCode == -12) {
					Message msgInfoCTL = handler.obtainMessage(1115);
					msgInfoCTL.obj = 2;
					privacyMode = 2;
					handler.sendMessage(msgInfoCTL);
				}
				IsPlayReceiver = true;
			}
		});
	}
	private void goNext()
	{

		// Takes the last snapshot before the live stream stops, then opens the event page with the
		// device fields passed as extras.
		lastsnap();

		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();

		Bundle bd = new Bundle();
		bd.putLong("db_id", mDevice.DBID);
		bd.putString("dev_uuid", mDevice.UUID);
		bd.putString("dev_uid", mDevice.UID);
		bd.putString("view_acc",mDevice.viewAccount);
		bd.putString("view_pwd",mDevice.viewPassword);
		bd.putString("dev_nickName", mDevice.nickName);
		bd.putInt("camera_channel", mDevice.channelIndex);
		// The receiving page reads the public flag as an int: 1 for public, 0 otherwise.
		bd.putInt("camera_public",mDevice.isPublic?1:0);
		bd.putBoolean("isLive",true);
		intent.putExtras(bd);
		intent.setClass(this,MyActivityMix_EventIpcShowUpActivity.class);
		startActivity(intent);
	}
	/**
	 * The dialog is built once and reused; the first build shows it only while the activity is
	 * running.
	 */
	private void formatSDCard(){
		if(mSettingChangeFormatSDDialog!=null){
			mSettingChangeFormatSDDialog.show();
			return ;
		}	
		mSettingChangeFormatSDDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getText(R.string.MyCameraStringMix_JingGao)).setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
		.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Formatting starts only after the user confirms; the result arrives in
				// CallBack_SetFormatSDParamCallback.
				CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
			}
		}).setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao),new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		}).create();
		if(onActivityRuning){
			mSettingChangeFormatSDDialog.show();
		}
	}

	@Override
	public void AudioEchoData(byte[] data, int position) {
		// The first echo buffer only creates the encoder and is dropped; later buffers reach the
		// encoder only while IsmVoiceGotoDev is true.
		if (audioEncoder==null) {
			LogHelper.v("main","audioEncoder ==null");
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice,mDevice.getAudioCodec());
		}
		else {
			if (!IsmVoiceGotoDev) {
				return;
			}
			audioEncoder.callBackAudioData(data, position);
		}
	}

    private void initYLianPortraitView() {
        ViewStub live_playback_viewstub = (ViewStub) findViewById(R.id.live_playback_viewstub);
        if (live_playback_viewstub != null) {
            live_playback_viewstub.inflate();
        }
        ViewStub live_preset_panel_viewstub = (ViewStub) findViewById(R.id.live_preset_panel_viewstub);
        if (live_preset_panel_viewstub != null) {
            live_preset_panel_viewstub.inflate();
        }

        live_music_ll = (LinearLayout) findViewById(R.id.live_music_ll);

        if (UIFuntionUtil.showHorDevicelist()) {
            devices_horizontall = (HorizontalListView) findViewById(R.id.devices_horizontall);
            // The horizontal device list only gets an adapter and click handling for version
            // suffixes 16 and 27; otherwise it is hidden and devicelistViewAdapter stays null.
            if (MyActivityMix_UbiaApplication.versionNameSub.equals("16") || MyActivityMix_UbiaApplication.versionNameSub.equals("27")) {
                // The list starts hidden in both branches; the check below only hides it again
                // when there are at most one device.
                devices_horizontall.setVisibility(View.GONE);
                devicelistViewAdapter = new HorizontalListViewAdapter(this);
                devicelistViewAdapter.notifyDataSetChanged();
                devices_horizontall.setAdapter(devicelistViewAdapter);
                if (MainCameraFragment.DeviceList.size() <= 1) {
                    devices_horizontall.setVisibility(View.GONE);
                }
                devices_horizontall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // ignore clicks that follow the previous one within 1.5 s
                        nowtime = System.currentTimeMillis();
                        // Taps closer than 1.5 s apart are dropped, so a rapid double tap cannot
                        // start two camera switches.
                        if (nowtime - itemclicklasttime < 1500) {
                            return;
                        }
                        itemclicklasttime = nowtime;

                        final DeviceInfo clickdevice = MainCameraFragment.DeviceList.get(position);
                        // Tapping the camera that is already shown does nothing.
                        if (clickdevice.UID.equals(mDevUID)) {
                            return;
                        }
                        // Only status 2 or 8 lets the switch go on; any other status restarts the
                        // connection in the background and leaves the current camera on screen.
                        if (clickdevice.connectionStatus == 2 || clickdevice.connectionStatus == 8) {
                        } else {
                            ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS));
                            // The retry counter is reset before reconnecting.
                            clickdevice.connect_count = 0;
                            // The credentials are copied into finals for use by the worker thread.
                            final String did = clickdevice.UID;
                            final String user = clickdevice.viewAccount;
                            final String pwd = clickdevice.viewPassword;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The old session is stopped and given 300 ms before the
                                    // status is reset to 0 and a new session is started; an
                                    // interrupted sleep is ignored and the restart still runs.
                                    CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                    try {
                                        Thread.sleep(300);
                                    } catch (Exception e) {

                                    }
                                    clickdevice.connectionStatus = 0;
                                    LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
                                    CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName, did, user, pwd, "");
                                }
                            }).start();

                            // Refreshed so the list shows the changed status right away.
                            if (devicelistViewAdapter != null) {
                                devicelistViewAdapter.notifyDataSetChanged();
                            }
                            return;
                        }


                        // Status 8 asks for a new password instead of switching cameras.
                        if (clickdevice.connectionStatus == 8) {
                            if (clickdevice.connectionStatus != 2 && clickdevice.connectionStatus == 8) {

                                showinputNewPWDDialo(clickdevice);

                                if (devicelistViewAdapter != null) {
                                    devicelistViewAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        } else if (clickdevice.connectionStatus == 2) {
                            // Status 2 shows the progress bar, creating it on first use, while the
                            // stream is switched.
                            if (mProgressBar != null) {
                                mProgressBar.show();
                            } else {
                                mProgressBar = new MyProgressBar(MyActivityMix_LiveViewStuCamIPCActivity.this);
                                mProgressBar.show();
                            }
                        }


                        // The live stream of the previous UID is stopped before mDevUID is
                        // overwritten, since the call uses the old value.
                        changeCameraView();
                        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(
                                mDevUID);
                        isH265 = clickdevice.supportH265();
                        // mDevUID and mDevUUID both take the clicked UID.
                        mDevUID = clickdevice.UID;
                        mDevUUID = clickdevice.UID;
                        mConnStatus = clickdevice.Status;
                        mDevice = clickdevice;
                        // mMyCamera is only replaced when the manager instance exists.
                        if (CPPPPIPCChannelManagement.getInstance() != null)
                            mMyCamera = CPPPPIPCChannelManagement
                                    .getInstance().getexistCamera(mDevUID);
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.setCurrentUid(mDevUID);
                        }
                        dealData();

                        initData();
                        // Low power devices are not given channel 1 here.
                        if (!mDevice.isLowPowerDevice)
                            channelSel(1);


                        title.setText(clickdevice.nickName);
                        scannerPhoto();
                        // Clearing StartisIFrame and setting isOneShow prepare the view for the
                        // first frame of the new camera.
                        StartisIFrame = false;
                        isOneShow = true;
                    }
                });
            } else {
                devices_horizontall.setVisibility(View.GONE);
            }
            // Sorting happens before the adapter receives the list so it shows the sorted order.
            CameraDataUtil.sortCamera();
            if (devicelistViewAdapter != null) {
                devicelistViewAdapter.setData(MainCameraFragment.DeviceList);
                devicelistViewAdapter.setCurrentUid(mDevUID);
            }
        }
        initStumCamUI();

        live_playback_panel_ll = (LinearLayout) findViewById(R.id.live_playback_panel_ll);
        live_playback_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
        live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
        bottom_menu_rl = (RelativeLayout) findViewById(R.id.bottom_menu_rl);
        live_loudspeaker_fl = (FrameLayout) findViewById(R.id.live_loudspeaker_fl);
        // The speaking button is chosen by layout: the CCTV phonetics icon in portrait for these
        // builds, otherwise the loudspeaker frame.
        if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal) {
            live_btn_cctv_phonetics_iv = (ImageView) findViewById(R.id.live_btn_cctv_phonetics_iv);
            setlive_btn_cctv_phonetics_iv_Speaking();
        } else {
            setlive_loudspeaker_fl_Speaking();
        }
        live_other_choose_fl = (FrameLayout) findViewById(R.id.live_other_choose_fl);
        // The settings panel is only built when direct settings are not used.
        if (!UIFuntionUtil.useDirectSetting()) {
            initSettingPanelView();
        }
        if (UIFuntionUtil.useKannSky()) {
            if (live_other_choose_fl != null)
                live_other_choose_fl.setOnClickListener(this);
        }
        live_other_panel_rl = (RelativeLayout) findViewById(R.id.live_other_panel_rl);
        // These views have no null check, so the layout must contain them.
        findViewById(R.id.viedo_playback_ll)
                .setOnClickListener(mDeviceSettingOnClick);
        LinearLayout viedo_playbackdown_ll = (LinearLayout) findViewById(R.id.viedo_playbackdown_ll);
        if (viedo_playbackdown_ll != null) {
            viedo_playbackdown_ll.setOnClickListener(mDeviceSettingOnClick);
        }
        device_list_img = (ImageView) findViewById(R.id.device_list_img);

        pane_viedo_playbackdown_iv = (ImageView) findViewById(R.id.pane_viedo_playbackdown_iv);
        music_ll = (LinearLayout) findViewById(R.id.music_ll);
        music_ll.setOnClickListener(mDeviceSettingOnClick);
        device_list_ll = (LinearLayout) findViewById(R.id.device_list_ll);
        if (device_list_ll != null) {
            if (UIFuntionUtil.showGridViewCamera()) {
                device_list_ll.setVisibility(View.VISIBLE);
                device_list_ll.setOnClickListener(mDeviceSettingOnClick);
            } else {
                device_list_ll.setVisibility(View.GONE);
            }
        }

        // live_preset_panel_ll is looked up a second time with the same id.
        live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
        live_preset_vertical_rl = (RelativeLayout) findViewById(R.id.live_preset_vertical_rl);
        live_preset_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
        preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
        ptz_information_ll = (LinearLayout) findViewById(R.id.ptz_information_ll);
        show_preset_show_tv = (TextView) findViewById(R.id.show_preset_show_tv);
        show_ptz_show_tv = (TextView) findViewById(R.id.show_ptz_show_tv);
        csee_ptz_rel = (RelativeLayout) findViewById(R.id.csee_ptz_rel);
        csee_control_amplification_img = (ImageView) findViewById(R.id.csee_control_amplification_img);
        csee_control_narrow_img = (ImageView) findViewById(R.id.csee_control_narrow_img);
        initFinCamView();
        show_ptz_show_tv.setOnClickListener(this);
        show_preset_show_tv.setOnClickListener(this);

        liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);
        // mPresetAdapter may still be null here.
        liv_preset_lv.setAdapter(mPresetAdapter);
        no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
        getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
        add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
        add_preset_ll.setOnClickListener(this);

        // point autoRoundTask
        autoptz_fl = (FrameLayout) findViewById(R.id.autoptz_fl);
        autoptz_iv = (ImageView) findViewById(R.id.autoptz_iv);

        show_ptzlr_tv = (TextView) findViewById(R.id.show_ptzlr_tv);

        // The cruise control is hidden unless the device reports cruise support as 1; mDevice must
        // be set before this method runs.
        if (autoptz_fl != null && null != autoptz_iv) {
            if (mDevice.getFgCfgPtzcruise() != 1) {
                autoptz_fl.setVisibility(View.GONE);
                autoptz_iv.setVisibility(View.GONE);
            }
        }

        // The left-right scan control is shown only when the device reports it as 1.
        if (show_ptzlr_tv != null) {
            if (mDevice.getFgCfgPtzLr_scan() == 1) {
                show_ptzlr_tv.setVisibility(View.VISIBLE);
            } else {
                show_ptzlr_tv.setVisibility(View.GONE);
            }

            show_ptzlr_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap toggles the scan enable flag, 1 becomes 0 and anything else becomes
                    // 1, then requests the settings again so the device state is read back.
                    CPPPPIPCChannelManagement.getInstance().setDevicePTZAutoRL(mDevUID, (mDevice.getGetFgCfgPtzLr_scan_enable() == 1) ? 0 : 1);
                    setShow_ptzlr_tv((mDevice.getFgPtzCuriseEnable() != 1) ? 1 : 0);
                    CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                }
            });
        }

        // Presets can be added when presets, a motor or the find camera AP option is present.
        if (isSupportPreset || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
            add_preset_ll.setVisibility(View.VISIBLE);
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.VISIBLE);

        } else {
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.GONE);
        }

        showPresetListInfo();

        // Returning here skips all the size and margin scaling below, so a view rebuilt to open
        // playback after leaving landscape keeps its layout defaults.
        if (!isHorizontal && live_playback_panel_ll.getVisibility() == View.GONE && openPlayBackFromHorizontal) {
            // The flag is cleared after one use so that later rebuilds fall back to
            // showPanelSwitch.
            panelSwitch(102);
            openPlayBackFromHorizontal = false;
            return;
        } else {
            panelSwitch(showPanelSwitch);
        }
        // scale the live_other_panel_rl height, icon margins and icon size to the screen height
        int singleWidth = 20, iconSize = 80;
        // The three size tiers drive the panel height, icon margins and icon size. Below 1280 px
        // the rate is screenHeight/1280 rounded to one decimal after scaling by 1.2, e.g. 720
        // gives round(6.75)/10 = 0.7, so singleWidth 14, iconSize 56, panel height 77. Heights of
        // exactly 1280..1800 and of 1800 itself keep the defaults 20, 80 and 200.
        ViewGroup.LayoutParams mTemptLp = live_other_panel_rl.getLayoutParams();
        int mFloorHeight = screenHeight;
        float heightRate = screenHeight;
        mTemptLp.height = 200;
        if (mFloorHeight < 1280) {
            heightRate = (float) Math.round(heightRate / 1280 * 12) / 10;
            // The compound assignment casts the float product back to int, truncating toward zero.
            singleWidth *= heightRate;
            iconSize *= heightRate;
            mTemptLp.height = (int) (heightRate * 110);
        } else if (screenHeight > 1800 && screenHeight < 1920) {
            heightRate = (float) Math.round(heightRate / 1920 * 12) / 10;
            singleWidth *= heightRate;
            iconSize = (int) (152 * heightRate);
            mTemptLp.height = (int) (heightRate * 250);
        } else if (screenHeight >= 1920) {
            singleWidth = 36;
            mTemptLp.height = 330;
            iconSize = 152;
        }

        // Doorbell layouts keep their own margins.
        if (!isDoorBellLive) {
            if (!UIFuntionUtil.isKeeperplus()) {
                LinearLayout.LayoutParams paramstemp2 = (LinearLayout.LayoutParams) findViewById(R.id.music_ll).getLayoutParams();
                paramstemp2.setMargins(0, singleWidth, 0, 0);
            }
            if (null != viedo_playbackdown_ll) {
                LinearLayout.LayoutParams paramstemp3 = (LinearLayout.LayoutParams) viedo_playbackdown_ll.getLayoutParams();
                paramstemp3.setMargins(0, singleWidth, 0, 0);
            }

            if (null != device_list_ll) {
                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) device_list_ll.getLayoutParams();
                params4.setMargins(0, singleWidth, 0, 0);
            }
        }

        // music_ll is hidden after its margin was set, so it takes no space.
        LinearLayout audio_setting_ll = (LinearLayout) findViewById(R.id.music_ll);
        audio_setting_ll.setVisibility(View.GONE);
        // Icons are resized only when present and not in doorbell mode; the playback icon also
        // skips keeper plus builds.
        if (null != pane_viedo_playbackdown_iv && !isDoorBellLive && !UIFuntionUtil.isKeeperplus()) {
            ViewGroup.LayoutParams layoutParams = pane_viedo_playbackdown_iv.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
        if (null != photo_album_img && !isDoorBellLive) {
            ViewGroup.LayoutParams layoutParams = photo_album_img.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
        if (null != music_img && !isDoorBellLive) {
            ViewGroup.LayoutParams layoutParams = music_img.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
        if (null != device_list_img && !isDoorBellLive) {
            ViewGroup.LayoutParams layoutParams = device_list_img.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
    }
	private String[] timeZoneList;
	private RelativeLayout sensor_setting_rl,summertime_mark_change_rl;
	private SeekBar spSeekBar;
	private TextView sdcard_free_size_tv,time_zone_tv, pwd_tip_tv;
	/**
	 * Fills the settings views from mDevice; camera_name_tv, camera_iv, the SD card, time zone and
	 * version views, both seek bars and the layouts used without a null check must already be
	 * bound, and mDevice and timeZoneList must be set.
	 */
	private void setSettingData() {
		camera_name_tv.setText(mDevice.nickName);

		TextView uid_tv=(TextView)findViewById(R.id.uid_tv);

		if(uid_tv!=null)
			uid_tv.setText(mDevUID);
		uid_tv=(TextView)findViewById(R.id.uid_tv);

		if(uid_tv!=null)
			uid_tv.setText(mDevUID);

		// A bitmap held by this activity takes priority over the snapshot stored on the device.
		if(bitmap!=null)camera_iv.setImageBitmap(bitmap);
		else	camera_iv.setImageBitmap(mDevice.getSnapshot());

		// The network block becomes visible only when getDii() returns info; otherwise its
		// visibility and text stay unchanged.
		if(mDevice.getDii()!=null){
			net_work_info_ll.setVisibility(View.VISIBLE);
			setAuto_get_net_enable(mDevice.getDii().fgDhcp);
			ip_tv.setText(mDevice.getIpcIp());
			subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
			gateway_tv.setText(mDevice.getDii().gatewayStr);
			dns_tv	.setText(mDevice.getDii().dnsStr);
		}


		// A non-positive total means no usable card: -1 shows the format-error text, 0 shows the
		// no-card text, and any other negative value leaves the previous text in place.
		if(mDevice.sdTotal<=0) {
			if (mDevice.sdTotal <= 0) {
				if (mDevice.sdTotal == -1) {
							sdcard_free_size_tv.setText(""
									+ getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
                }
                else if (mDevice.sdTotal == 0)
					sdcard_free_size_tv
							.setText(""
									+ getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
			}
		}else {
            // sdFree and sdTotal are divided by 1024 to show gigabytes, so they are taken to be
            // megabytes; e.g. sdFree 3072 and sdTotal 7680 show "3.0G/7.5G".
            sdcard_free_size_tv.setText( String.format("%.1f", ((float)mDevice.sdFree )/1024.0 )+"G/"+ String.format("%.1f", (double)(mDevice.sdTotal) /1024)+"G" );
		}
		if(mDevice.getP2pVersion()>2){
			playback_type_img=(ImageView) findViewById(R.id.playback_type_img);
			if(playback_type_img!=null)
			playback_type_img.setVisibility(View.VISIBLE);

		}

		// The format row is hidden only when sdTotal is exactly 0, so a card reported as -1 can
		// still be formatted from here.
		if(mDevice.sdTotal==0)
		{
			format_sdcard_rl.setVisibility(View.GONE);
		}
		else
		{
			format_sdcard_rl.setVisibility(View.VISIBLE);
		}
		// nGMTDiff is used as an index into timeZoneList; -1 and values past the end leave the old
		// text. A negative value other than -1 would still throw ArrayIndexOutOfBoundsException.
		if (mDevice.nGMTDiff != -1  && mDevice.nGMTDiff < timeZoneList.length) {
			time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);
		}


		// -1 marks an unknown record mode, and the current selection is then left as it is.
		if(mDevice.recordmode!=-1)	setRecordmode(mDevice.recordmode);
		// keep the volumes within the seek bar range 0..255
		if (mDevice.micvolume > 255) {
			mDevice.micvolume = 255;
		}
		if (mDevice.micvolume < 0) {
			mDevice.micvolume = 0;
		}
		if (mDevice.speakervolume > 255) {
			mDevice.speakervolume = 255;
		}
		if (mDevice.speakervolume < 0) {
			mDevice.speakervolume = 0;
		}
		spSeekBar.setProgress(mDevice.speakervolume);
		micSeekBar.setProgress(mDevice.micvolume);


		if(mDevice.getfgNoGlobalDefense()==1) { //不支持 全局防御
			global_protection_rl.setVisibility(View.GONE);
		}else{
			global_protection_rl.setVisibility(View.VISIBLE);

		}

		if(mDevice.getFgSupportSummerTime()==1) {//夏令时
			summertime_mark_change_rl.setVisibility(View.VISIBLE);
		}else {
			summertime_mark_change_rl.setVisibility(View.GONE);
		}
		if(mDevice.getFgSupportRF()!=1){//不支持射频
			if(mDevice.getFgSupportZibeeMode()!=1) {//不支持zb
			}
		}
		if(mDevice.getFgIrLedUseArrayLed()==0)//0 关
		{
			irled_change_rl.setVisibility(View.GONE);
		}else
		{
			irled_change_rl.setVisibility(View.VISIBLE);
		}

		// The warning appears only when the view password equals "admin" exactly; a null password
		// hides it.
		if ("admin".equals(mDevice.viewPassword)) {// 访问密码不安全

			pwd_tip_tv.setVisibility(View.VISIBLE);

			pwd_tip_tv.setTextColor(getResources().getColor(
					R.color.red));
		}
		else
		{
			pwd_tip_tv.setVisibility(View.GONE);
		}
		filp_putmode_change_rl.setVisibility(View.GONE);
		setIR(mDevice.irsetting);
		setIRLed(mDevice.ir_led_mode);
		setMotionsensitivity(mDevice.motionsensitivity);
		setFilp(mDevice.videoflips);
		setOSD(mDevice.osdEnable==1);
		setFilpPutmode(mDevice.getInstallmode());
		setDST(mDevice.bitSummerTimeSwitch==1);

		setEnvironment(mDevice.envmode);
		setAlarmmode(mDevice.alarmmode);
		setVrmode(mDevice.vrmode);
		firmware_version_tv.setText(mDevice.sAppVer);
		device_uboot_tv.setText(mDevice.dwUbootVer);
		firmware_kernel_tv.setText(mDevice.dwKernelVer);
		firmware_filessystem_tv.setText(mDevice.dwRootfsVer);

		if (live_preset_vertical_rl != null) {
			// The preset row is shown when the device reports preset or motor support, or when
			// UIFuntionUtil.showFindCamAP() returns true.
			if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.VISIBLE);
			} else {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		if (sensor_setting_rl != null) {
			if (mDevice.getFgSupportRF() == 1 || mDevice.getFgSupportZibeeMode() == 1) {
				sensor_setting_rl.setVisibility(View.VISIBLE);
			} else {
				sensor_setting_rl.setVisibility(View.GONE);
			}
		}

		if(preset_change_ll!=null) {
			if (isSupportPreset) {
				preset_change_ll.setVisibility(View.VISIBLE);
			} else {
				preset_change_ll.setVisibility(View.GONE);
			}
		}

		// The alarm sound row and icon are looked up on every call, so these views may be missing
		// from the layout; each use is guarded for null.
		bitAlarmSoundSwitch_change_rl=(RelativeLayout)findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		if(bitAlarmSoundSwitch_change_rl!=null)
			bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		if(bitAlarmSoundSwitch_change_rl!=null)
		{
			if(mDevice.getFgSupportAlarmSoundSwitch()==1)
			{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
			}
			else
			{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
			}
		}
		bitAlarmSoundSwitch_iv=(ImageView)findViewById(R.id.bitAlarmSoundSwitch_iv);
		if(bitAlarmSoundSwitch_iv!=null) {
			// The switch icon shows this activity's bAlarmSoundSwitch field, not a value read from
			// mDevice.
			setbAlarmSoundSwitch(bAlarmSoundSwitch);
		}

	}

	/*
	 * Switches the live view between its panels (photo, playback, settings, preset, music,
	 * alarm, camera list and so on) by showing and hiding the matching views for each panel
	 * mode; -1 shows the plain live view.
	 */
	private void panelSwitch(int id)
	{
		// In landscape the id is ignored. Each call only toggles the timeline and returns before
		// showPanelSwitch is updated, so the remembered panel stays the one chosen in portrait.
		if (isHorizontal)
		{
			// The alarm root is hidden whenever the timeline is toggled in landscape, so the two
			// never show together.
			if (kaansky_jingbao_root_ll != null
					&& kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE)
			{
				kaansky_jingbao_root_ll.setVisibility(View.GONE);
			}
			if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE)
			{
				// The scroll view is rebuilt only on the hidden-to-visible step. Hiding the
				// timeline leaves its contents as they were.
				findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
				initHorizontalScrollView();
			} else
			{
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}
			return;
		}

		// While isFristEnter is true, the same id is always applied in full. This lets the first
		// panel be shown even when it equals the stored showPanelSwitch value.
		if (!isFristEnter)
		{
			// Reselecting the current panel never runs the switch below. Instead it redirects to
			// the camera list (107) when the grid camera view is enabled, or re-requests playback
			// (102) when playback is the current panel, and then returns.
			if (id == showPanelSwitch)
			{
				if(UIFuntionUtil.showGridViewCamera())
				{
					panelSwitch(107);
				}
				else
				{
					if(showPanelSwitch == 102)
					{
						panelSwitch(102);
					}
				}
				return;
			}
		}

		// The playback UI mode is on only for 102. Every other id, including unknown ones, turns
		// it off before the panel views change.
		if (id == 102)
		{
			chagePlayBackUI(true);
		}
		else
		{
			chagePlayBackUI(false);
		}

		showOtherPanel(false);

		// A pending message 105 on the music handler is dropped on every switch, including the
		// switch into the music panel itself. The handler must be set before this method runs,
		// because the call is not null-checked.
		mMusicHandler.removeMessages(105);
		// The new id is stored before the switch, so an id with no case below is still remembered.
		// For such an id, only the changes made by the two calls above take effect.
		showPanelSwitch = id;
		{
			switch (id)
			{
				// This is the only case that shows ability_root_ll again; every other case hides
				// it. middle_control_ll is changed only for doorbell live views, in every case.
				case -1: // plain live view
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.VISIBLE);
					}

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);

					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);

					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);

					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.VISIBLE);

					break;
				case 101: // photo panel
					initPhotoViewPannel();
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.VISIBLE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					// The photo scan is skipped while a video is being saved. recodeHelper must be
					// non-null whenever 101 is requested.
					if(!recodeHelper.isSavingVideo())
					{
						scannerPhoto();
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 102: // playback panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					// The timeline scroll view is prepared before the playback panel is shown.
					// Playback is the only portrait panel that hides the title bar.
					initHorizontalScrollView();
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}

					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.VISIBLE);

					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.GONE);
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);

					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;

				case 105: // music panel
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.VISIBLE);
					}

					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					// Each time the music panel opens, the current music play status is requested
					// again for mDevUID. The panel is already visible when the request is sent.
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					break;

				// Settings is the only panel that hides both the bottom menu and the loudspeaker
				// frame.
				case 103: // setting panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.VISIBLE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.GONE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.GONE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 104: // preset panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);

					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);

					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.VISIBLE);
					if(preset_information_ll!=null)
					{
						// Presets count as supported when either the local flag is set or the
						// device flag equals 1. The information row is shown only when neither
						// holds. mDevice must be non-null here whenever preset_information_ll
						// exists.
						if(isSupportPreset || mDevice.getFgSupportPreset() == 1)
							preset_information_ll.setVisibility(View.GONE);
						else
							preset_information_ll.setVisibility(View.VISIBLE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					if(ptz_information_ll!=null)
						ptz_information_ll.setVisibility(View.GONE);
					// PTZ controls are hidden in both orientations, because the unconditional call
					// two statements below repeats the portrait-only one.
					if(!isHorizontal)
						if(ptz_ctl_ll!=null)
							ptz_ctl_ll.setVisibility(View.GONE);
					if(mycircle!=null)
						mycircle.setVisibility(View.GONE);
					if(ptz_ctl_ll!=null)
						ptz_ctl_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					// When presets are unsupported and the preset text view exists, this hides the
					// information row again, overriding the visible state set just above.
					if(!isSupportPreset&& mDevice.getFgSupportPreset()!=1)
					{
						if (show_preset_show_tv != null)
						{
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}

					}

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					// The preset panel content is filled only after all visibility changes are
					// done.
					setPresetPanelView();
					break;
				// The camera list and loudspeaker are set visible twice in this case. Only the
				// last assignment to a view decides what is shown.
				case 107: // camera list panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if(live_cameralist_panel_ll!=null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					// Both branches hide the information row, so preset support does not change
					// this panel.
					if(preset_information_ll!=null)
					{
						if(isSupportPreset || mDevice.getFgSupportPreset() == 1)
							preset_information_ll.setVisibility(View.GONE);
						else
							preset_information_ll.setVisibility(View.GONE);
					}
					if(ptz_information_ll!=null)
						ptz_information_ll.setVisibility(View.GONE);
					if(!isHorizontal)
						if(ptz_ctl_ll!=null)
							ptz_ctl_ll.setVisibility(View.GONE);
					if(mycircle!=null)
						mycircle.setVisibility(View.GONE);
					if(ptz_ctl_ll!=null)
						ptz_ctl_ll.setVisibility(View.GONE);
					if(!isSupportPreset&& mDevice.getFgSupportPreset()!=1)
					{
						if (show_preset_show_tv != null)
						{
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}

					}
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);

					if(bottom_menu_rl!=null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if(live_soundtrigger_panel_rl!=null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				// The order matters here. The camera list is first made visible and then hidden,
				// and the sound trigger panel is first hidden and then shown. The final state is
				// the sound trigger panel visible and the camera list gone.
				case 108: // sound trigger panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if(live_cameralist_panel_ll!=null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if(preset_information_ll!=null)
					{
						if(isSupportPreset || mDevice.getFgSupportPreset() == 1)
							preset_information_ll.setVisibility(View.GONE);
						else
							preset_information_ll.setVisibility(View.GONE);
					}
					if(ptz_information_ll!=null)
						ptz_information_ll.setVisibility(View.GONE);
					if(!isHorizontal)
						if(ptz_ctl_ll!=null)
							ptz_ctl_ll.setVisibility(View.GONE);
					if(mycircle!=null)
						mycircle.setVisibility(View.GONE);
					if(ptz_ctl_ll!=null)
						ptz_ctl_ll.setVisibility(View.GONE);
					if(!isSupportPreset&& mDevice.getFgSupportPreset()!=1)
					{
						if (show_preset_show_tv != null)
						{
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}

					}
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);

					if(bottom_menu_rl!=null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if(live_soundtrigger_panel_rl!=null)
						live_soundtrigger_panel_rl.setVisibility(View.VISIBLE);
					break;
				// The alarm panel shows only the inner kaansky_jingbao_ll. The root container
				// kaansky_jingbao_root_ll is never changed in portrait.
				case 106: // alarm panel
					if (ability_root_ll != null)
						ability_root_ll.setVisibility(View.GONE);
					if (isDoorBellLive)
					{
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if(kaansky_jingbao_ll!=null)
						kaansky_jingbao_ll.setVisibility(View.VISIBLE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if(playbackfun_ll!=null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if(live_setting_panel_ll!=null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);

					if(live_loudspeaker_fl!=null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
					{
						live_music_ll.setVisibility(View.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
			}

		}

	}

	//设置按钮控制
	private LinearLayout store_panel_ll;
	private int showSettingPanelSwitch;//0是设备信息，1是存储设置，2是图像设置，3是报警设置，4是网络设置，5是音量调节

	/**
	 * Shows exactly one of the six setting panels and records the index in showSettingPanelSwitch,
	 * so initSettingTopMenu can re-select the same tab when the menu is rebuilt. Indices outside
	 * 0..5 still store the index but leave every panel as it was.
	 */
	private void settingPanelSwitch(int m) {
		showSettingPanelSwitch = m;
		switch (m) {
			case 0:
				deviceinfo_panel_ll.setVisibility(View.VISIBLE);
				store_panel_ll.setVisibility(View.GONE);
				volume_panel_ll.setVisibility(View.GONE);
				alarm_panel_ll.setVisibility(View.GONE);
				network_panel_ll.setVisibility(View.GONE);
				image_panel_ll.setVisibility(View.GONE);
				break;
			case 1:
				deviceinfo_panel_ll.setVisibility(View.GONE);
				store_panel_ll.setVisibility(View.VISIBLE);
				volume_panel_ll.setVisibility(View.GONE);
				alarm_panel_ll.setVisibility(View.GONE);
				network_panel_ll.setVisibility(View.GONE);
				image_panel_ll.setVisibility(View.GONE);
				break;
			case 2:
				deviceinfo_panel_ll.setVisibility(View.GONE);
				store_panel_ll.setVisibility(View.GONE);
				volume_panel_ll.setVisibility(View.GONE);
				alarm_panel_ll.setVisibility(View.GONE);
				network_panel_ll.setVisibility(View.GONE);
				image_panel_ll.setVisibility(View.VISIBLE);
				break;
			case 3:
				deviceinfo_panel_ll.setVisibility(View.GONE);
				store_panel_ll.setVisibility(View.GONE);
				volume_panel_ll.setVisibility(View.GONE);
				alarm_panel_ll.setVisibility(View.VISIBLE);
				network_panel_ll.setVisibility(View.GONE);
				image_panel_ll.setVisibility(View.GONE);

				break;
			case 4:
				deviceinfo_panel_ll.setVisibility(View.GONE);
				store_panel_ll.setVisibility(View.GONE);
				volume_panel_ll.setVisibility(View.GONE);
				alarm_panel_ll.setVisibility(View.GONE);
				network_panel_ll.setVisibility(View.VISIBLE);
				image_panel_ll.setVisibility(View.GONE);

				break;
			// The volume panel only changes mic_rel when the camera is known and mBIpcType is 1.
			// For other types mic_rel keeps whatever visibility it had.
			case 5:
				deviceinfo_panel_ll.setVisibility(View.GONE);
				store_panel_ll.setVisibility(View.GONE);
				volume_panel_ll.setVisibility(View.VISIBLE);
				if (mMyCamera != null && mMyCamera.mBIpcType == 1) {
					if (mDevice.getFgSupportSpeaker() == 1)
						mic_rel.setVisibility(View.VISIBLE);
					else
						mic_rel.setVisibility(View.GONE);
				}
				alarm_panel_ll.setVisibility(View.GONE);
				network_panel_ll.setVisibility(View.GONE);
				image_panel_ll.setVisibility(View.GONE);
				break;
		}

	}

	/**
	 * Appends to settingTopMenuList, so the list must already exist and calling this twice gives
	 * twelve entries.
	 */
	private void initMenuData() {
		VelbeVoLiveViewTopMenu topMenu;
		topMenu = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_SheBeiXinXi),
				R.drawable.image_findmycamera_live_equipment);
		VelbeVoLiveViewTopMenu topMenu2 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_CunChuSheZhi),
				R.drawable.image_findmycamera_live_icon_memory);
		VelbeVoLiveViewTopMenu topMenu3 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_YinLiangDiaoJie),
				R.drawable.image_findmycamera_live_icon_mute);
		VelbeVoLiveViewTopMenu topMenu4 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_GaoJingSheZhi),
				R.drawable.image_findmycamera_live_icongive);
		VelbeVoLiveViewTopMenu topMenu5 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_WangLuoSheZhi),
				R.drawable.image_findmycamera_live_icon_int);
		VelbeVoLiveViewTopMenu topMenu6 = new VelbeVoLiveViewTopMenu(this.getString(R.string.MyCameraStringMix_TuXiangSheZhi),
				R.drawable.image_findmycamera_live_iconalbum);

		// The add order is not the creation order. Positions 0..5 must match the cases in
		// settingPanelSwitch: info, storage, image, alarm, network, volume. Swapping an add
		// without changing the switch opens the wrong panel.
		settingTopMenuList.add(topMenu);
		settingTopMenuList.add(topMenu2);
		settingTopMenuList.add(topMenu6);
		settingTopMenuList.add(topMenu4);
		settingTopMenuList.add(topMenu5);
		settingTopMenuList.add(topMenu3);

		// Loaded here so the timezone list is ready with the menu data.
		timeZoneList = this.getResources().getStringArray(R.array.TimeZoneList);
	}


	/**
	 * Clears and rebuilds every tab, so it can run again without leaving stale tabs behind.
	 */
	private void initSettingTopMenu() {
		mRadioGroup_content.removeAllViews();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The scroll view gets the full screen width and the shade and column views, which it uses
		// to lay out the strip.
		mHorizontalMenuScrollView.setParam(this, screenWidth, mRadioGroup_content, findViewById(R.id.shade_left),
				findViewById(R.id.shade_right), findViewById(R.id.rl_column));

		Paint paint = new Paint();
		for (int i = 0; i < settingTopMenuList.size(); i++) {
			TextView textView = new TextView(this);
			textView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			textView.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 5, 0, 5);
			// View ids follow a fixed scheme: the text is i, the icon is i + 2000 and the tab
			// container is i + 1000. The click handler finds views by these offsets, so they must
			// stay distinct while the list is shorter than 1000.
			textView.setId(i);
			textView.setSingleLine(true);
			textView.setText(settingTopMenuList.get(i).getMenuName());
			textView.setTextColor(this.getResources().getColorStateList(R.color.font_style_top_menu));
			textView.setBackgroundColor(getResources().getColor(R.color.bg_color2));
			textView.setTextSize(10);

			AutoChangeThemeImageView imageView = new AutoChangeThemeImageView(this);
			imageView.setPadding(0, 10, 0, 0);
			imageView.setBackgroundResource(R.drawable.image_findmycamera_live_icon_null);
			imageView.setBackgroundBitmap(
					BitmapFactory.decodeResource(this.getResources(), settingTopMenuList.get(i).getMenuImageId()));
			imageView.setCanFresh(true);
			imageView.setId(i + 2000);

			// Each label is a sixth of the screen wide, so the six default tabs fill one screen.
			// For example, 1080 px gives 180 px per label.
			params = new LinearLayout.LayoutParams(screenWidth / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margins scale by num. If num is still 0, the margins are 0.
			params.leftMargin = (int) (5 * num);
			params.rightMargin = (int) (5 * num);

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setId(i + 1000);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			linearLayout.setLayoutParams(layoutParams);
			imageView.setLayoutParams(layoutParams);
			// The first and last tabs get slightly different side padding from the middle ones, so
			// the outer edges line up.
			if (i == 0) {
				linearLayout.setPadding(14, 0, 13, 0);
			} else if (i == settingTopMenuList.size() - 1) {
				linearLayout.setPadding(13, 0, 13, 0);
			} else {
				linearLayout.setPadding(13, 0, 14, 0);
			}
			linearLayout.addView(imageView);
			linearLayout.addView(textView, params);
			// Restores the highlight for the panel that is currently shown.
			if (showSettingPanelSwitch == i) {
				linearLayout.setSelected(true);
				linearLayout.invalidate();
			}
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Child j is assumed to be the tab with id j + 1000. This holds only because
					// each tab is added at index i. Inserting other children into
					// mRadioGroup_content would break the lookup and make v2 null.
					for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
						View v = mRadioGroup_content.getChildAt(j);
						View v2 = v.findViewById(j + 1000);
						if (v2 != view) {
							v2.setSelected(false);
							AutoChangeThemeImageView imageView = (AutoChangeThemeImageView) v.findViewById(j + 2000);
							imageView.setSelected(false);
							imageView.invalidate();
						} else {
							v2.setSelected(true);
							AutoChangeThemeImageView imageView = (AutoChangeThemeImageView) v.findViewById(j + 2000);
							imageView.setSelected(true);
							imageView.invalidate();
							// The panel index is the child position, which is why the list order
							// and the switch cases must match.
							settingPanelSwitch(j);
						}
					}
				}
			});
			// The explicit index keeps child position equal to menu index, which the click handler
			// relies on.
			mRadioGroup_content.addView(linearLayout, i);
		}
	}


	/**
	 * Opens the timezone picker with request code 0. nGMTDiff is passed as the current list index
	 * under the key TimezoneIndex.
	 */
	private void showTimeZoneDialo() {
		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("dev_uuid", mDevice.UUID);
		mBundle.putString("dev_uid", mDevice.UID);
		mBundle.putInt("TimezoneIndex", mDevice.nGMTDiff);
		mIntent.putExtras(mBundle);
		mIntent.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
		this.startActivityForResult(mIntent, 0);
	}

	/**
	 * Both fields hold the new password: the "old" field is hinted as the new password and the
	 * other as its repeat. The device's current viewPassword is sent as the old value.
	 */
	private void showEditInitPwdDialog(DeviceInfo mDeviceInfo) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		// The dialog is kept in a field so it can be reached after it is shown.
		mshowEditInitPwdDialog = mAlertDialog;
		View mView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
		mAlertDialog.setView(mView);

		EditText camera_old_pwd_et = (EditText) mView.findViewById(R.id.camera_old_pwd_et);
		camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
		TextView phone_bond_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
		TextView phone_bond_ok = (TextView) mView.findViewById(R.id.name_change_ok);
		TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);
		if (UIFuntionUtil.isKeeperplus()) {
			setting_title_tv.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
		}
		camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
		camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
		camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
		phone_bond_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String initCameraOldPwdStr = camera_old_pwd_et.getText().toString();
				String initCameraNewPwdStr = camera_new_pwd_et.getText().toString();
				// Both fields must be non-empty before any comparison.
				if (camera_old_pwd_et.length() == 0 || initCameraNewPwdStr.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				} else {
					// The two entries must match. Only then is the change sent and newPassword
					// kept for use once the result arrives.
					if (initCameraOldPwdStr.equals(initCameraNewPwdStr)) {
						if (mDeviceInfo != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, mDeviceInfo.viewPassword, initCameraNewPwdStr);
						newPassword = initCameraNewPwdStr;
						mProgressBar.show();
						mAlertDialog.dismiss();
					} else
						ToastUtils.show(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, 0);
				}
			}
		});
		phone_bond_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAlertDialog.dismiss();
			}
		});
		if (!mAlertDialog.isShowing()) {
			mAlertDialog.show();
		}
	}


	/**
	 * The dialog is built once and reused. Later calls only re-show it, which keeps any text
	 * already typed.
	 */
	private void showPWDDialo() {
		if (mSettingChangePwdAlertDialog != null) {
			mSettingChangePwdAlertDialog.show();
			return;
		}
		mSettingChangePwdAlertDialog = new AlertDialog.Builder(this).create();
		View mView = mSettingChangePwdAlertDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
		mSettingChangePwdAlertDialog.setView(mView);

		final EditText camera_old_pwd_et = (EditText) mView.findViewById(R.id.camera_old_pwd_et);
		// This rebinds the camera_new_pwd_et field to this dialog's field, replacing the one set
		// by showEditInitPwdDialog.
		camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
		TextView phone_bond_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
		TextView phone_bond_ok = (TextView) mView.findViewById(R.id.name_change_ok);
		phone_bond_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String oldPwdStr = camera_old_pwd_et.getText().toString();
				String newPwdStr = camera_new_pwd_et.getText().toString();
				if (camera_old_pwd_et.length() == 0 || newPwdStr.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				} else {
					// The entered old password must equal the stored viewPassword, and the new one
					// must differ from it, before anything is sent.
					if (!oldPwdStr.equals(mDevice.viewPassword)) {
						showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
					} else if (oldPwdStr.equals(newPwdStr)) {
						showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
					} else {
						if (mDevice != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID, oldPwdStr, newPwdStr);
						// newPassword is recorded only after the request is sent, so a rejected
						// entry leaves the previous value.
						newPassword = newPwdStr;
						mSettingChangePwdAlertDialog.dismiss();
						mProgressBar.show();
					}
				}
			}
		});
		phone_bond_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSettingChangePwdAlertDialog.dismiss();
			}
		});

		// The show/hide toggle is attached only to the new-password field.
		PasswordUnSeeUtil unSeeUtil = new PasswordUnSeeUtil(this, camera_new_pwd_et);
		unSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

		// The dialog is shown on the first build only while the activity is running, so it is not
		// shown over a stopped activity.
		if (onActivityRuning) {
			mSettingChangePwdAlertDialog.show();
		}
	}

	/**
	 * A new dialog is created on every call, and mSettingChangeRecordDialog points to the latest
	 * one.
	 */
	private void showRecordDialo() {
		mSettingChangeRecordDialog = new AlertDialog.Builder(this).create();
		View mView = mSettingChangeRecordDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeRecordDialog.setView(mView);

		TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) mView.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) mView.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) mView.findViewById(R.id.options03_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));
		options01_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
		options03_tv.setVisibility(View.VISIBLE);
		// Highlights the option that matches the device's current recordmode. Other values leave
		// all three options uncoloured.
		if (mDevice.recordmode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a buffer nothing is sent and no progress is shown, but the dialog still
				// closes.
				if (recordtime != null) {
					// Option one writes 0, option two writes 7 and option three writes 3. These
					// differ from the recordmode values 0, 1 and 2 used for highlighting above.
					System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();
			}
		});
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (recordtime != null) {
					System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (recordtime != null) {
					System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();
			}
		});

		if (onActivityRuning) {
			mSettingChangeRecordDialog.show();
		}
	}
    //录像模式
    private RelativeLayout recodetime_settings_change_rl;
    private TextView record_model_tv;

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
    private ImageView wifi_lock_iv;
    private TreeMap<String,ArrayList<ImageInfo>> mGroupImageMap;
    private boolean isWifiLock;
    private ImageView wifi_signl_iv;
    private Handler photoHandle;
    private int viewDayLong;
    private List<ImageInfo> mImageInfos;
    private EditTextDrawable wifi_new_pwd_et;


    /**
     * Shows the flip mode as text. Note that 2 is horizontal and 1 is vertical, not the option
     * order of the dialog; any other value leaves the text as it was.
     */
    private void setFilp(int videoflips) {
        if (videoflips == 0) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        } else if (videoflips == 2) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        } else if (videoflips == 1) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        } else if (videoflips == 3) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        }
    }

    private void showFilpDialo() {
        mSettingChangeFilpDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View view = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView option03_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView option04_tv = (TextView) view.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        option01_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        option01_tv.setVisibility(View.VISIBLE);
        option02_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        option02_tv.setVisibility(View.VISIBLE);

        option03_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        option03_tv.setVisibility(View.VISIBLE);
        option04_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        option04_tv.setVisibility(View.VISIBLE);
        // Highlights the option for the current flip mode. The code-to-option mapping must stay
        // the same as the one in the click handlers below.
        if (mDevice.videoflips == 0) {
            option01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 2) {
            option02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 1) {
            option03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 3) {
            option04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();

            }
        });
        option02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        option03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        option04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        // The dialog is only shown while the activity is flagged as running, so it is never
        // attached to a window that is finishing.
        if(onActivityRuning)
        {
            mSettingChangeFilpDialog.show();
        }
    }


    /**
     * Comparator used by scannerPhoto to order mImageInfos by modification time, most recent
     * first.
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {
        @Override
        public int compare(ImageInfo imgInfo1, ImageInfo imgInfo2) {

            // A null element sorts after every non-null one. When both are null this branch
            // returns -1 both ways round, so two nulls never compare as equal.
            if (imgInfo2 == null) {
                return -1;
            } else if (imgInfo1 == null) {
                return 1;
            } else {
                // Sorts newest first: a larger lastModifed on imgInfo2 gives a positive diff, so
                // imgInfo1 goes after it. The difference is compared by sign and not cast to int,
                // so gaps wider than the int range can't wrap and flip the order.
                long diff = imgInfo2.lastModifed - imgInfo1.lastModifed;
                if (diff < 0) {
                    return -1;
                } else if (diff > 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * Only install modes 4 (lens facing forward) and 2 (lens facing down) have a label. Other
     * values leave the text unchanged.
     */
    private void setFilpPutmode(int videoflips) {
        if (filp_putmode_tx != null) {
            if (videoflips == 4) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
            } else if (videoflips == 2) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
            }
        }
    }

    private void showFilpPutmodeDialo()
    {
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View view = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(view);

        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView option02_tv = (TextView) view.findViewById(R.id.options02_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang)  + " " + getText(R.string.MyCameraStringMix_XuanZe));
        option01_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        option01_tv.setVisibility(View.VISIBLE);
        option02_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        option02_tv.setVisibility(View.VISIBLE);

        // Highlights the current install mode. It uses the same 4/2 codes that changePutmodeFilp
        // stores.
        if (mDevice.getInstallmode() == 4) {
            option01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.getInstallmode() == 2) {
            option02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is saved to mDevice before the GL view reads it back with
                // getInstallmode, so the renderer gets the newly chosen mode.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview != null){
                    MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });
        option02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePutmodeFilp(2);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview != null){
                    MyActivityMix_LiveViewStuCamIPCActivity.this.monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });

        if(onActivityRuning)
        {
            mSettingChangeFilpPutmodeDialog.show();
        }
    }

    /**
     * Saves the install mode to the database and then to mDevice, so both hold the same value. The
     * label is updated even when nothing was stored; in that case it shows the old mode.
     */
    private void changePutmodeFilp(int videoflips) {
        DatabaseManager manager = DatabaseManager.getInstance();
        if (manager != null && mDevice != null) {
            manager.updatePutmode(mDevice.UID, videoflips);
            mDevice.setInstallmode(videoflips);
        }
        setFilpPutmode(mDevice.getInstallmode());
    }

    /**
     * Same pattern as changePutmodeFilp for the VR mode. The later null check keeps setVrmode from
     * running without a device.
     */
    private void changeVrmode(int vrmode) {
        DatabaseManager manager = DatabaseManager.getInstance();
        if (manager != null && mDevice != null) {
            manager.updateVrmode(mDevice.UID, vrmode);
            mDevice.vrmode = vrmode;
        }
        if (mDevice != null) {
            setVrmode(mDevice.vrmode);
        }
    }
    AVIOCTRLDEFs.SWifiAp wifiAp;

    /**
     * Asks the device to change its flip mode. Codes: 0 normal, 2 horizontal, 1 vertical, 3 both,
     * matching setFilp and the four dialog options.
     */
    private void sendChangeFilp(int videoflips) {
        // Sends nothing while the current flip is still -1 or already matches the request. The
        // progress bar is shown only when a request actually goes to the device, so the bar is
        // never left up with no reply coming.
        if (mDevice.videoflips != -1 && mDevice.videoflips != videoflips) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, videoflips);
        }
    }

    private void showWifiDialog() {
        mSettingChangeWifiDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
        View view = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(view);
        final Spinner spnWiFiSSIDs = (Spinner) view.findViewById(R.id.spinWiFiSSID);
        final TextView txtWiFiSignal = (TextView) view.findViewById(R.id.txtWiFiSignal);
        final TextView txtWiFiSecurity = (TextView) view.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) view.findViewById(R.id.edtWiFiPassword);
        new PasswordUnSeeUtil(MyActivityMix_LiveViewStuCamIPCActivity.this, wifi_new_pwd_et)
                .pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);

        // Builds the spinner labels in the same order as m_wifiList, so a spinner position also
        // indexes m_wifiList directly.
        String[] ssids = new String[m_wifiList.size()];
        for (int i = 0; i < m_wifiList.size(); i++) {
            ssids[i] = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
        }

        // With no scanned networks the picker and the OK button are disabled. This keeps the OK
        // handler from reading an entry that doesn't exist.
        if (m_wifiList.size() == 0) {
            spnWiFiSSIDs.setEnabled(false);
            name_change_ok.setEnabled(false);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MyActivityMix_LiveViewStuCamIPCActivity.this, android.R.layout.simple_spinner_item,
                ssids);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnWiFiSSIDs.setAdapter(adapter);

        spnWiFiSSIDs
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View itemView,
                            int position, long id) {
                        AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(position);
                        // The last selected network is kept in wifiAp. The OK handler checks it to
                        // decide whether a password is required.
                        wifiAp = ap;
                        String enctype = "unknown";
                        // Turns the device's encryption code into a display name. Codes 0 and 1
                        // are the unencrypted types; any code outside 0 to 10 shows as "Unknown".
                        if (ap.enctype == (byte) 0) {
                            enctype = "Open";
                        } else if (ap.enctype == (byte) 1) {
                            enctype = "None";
                        } else if (ap.enctype == (byte) 2) {
                            enctype = "WEP";
                        } else if (ap.enctype == (byte) 6) {
                            enctype = "WPA2 AES";
                        } else if (ap.enctype == (byte) 5) {
                            enctype = "WPA2 TKIP";
                        } else if (ap.enctype == (byte) 4) {
                            enctype = "WPA AES";
                        } else if (ap.enctype == (byte) 3) {
                            enctype = "WPA TKIP";
                        } else if (ap.enctype == (byte) 7) {
                            enctype = "WPA PSK TKIP";
                        } else if (ap.enctype == (byte) 8) {
                            enctype = "WPA PSK AES";
                        } else if (ap.enctype == (byte) 9) {
                            enctype = "WPA2 PSK TKIP";
                        } else if (ap.enctype == (byte) 10) {
                            enctype = "WPA2 PSK AES";
                        } else {
                            enctype = "Unknown";
                        }

                        txtWiFiSecurity.setText(enctype);
                        txtWiFiSignal.setText((int) ap.signal + " %");
                    }

                    public void onNothingSelected(
                            AdapterView<?> parent) {
                    }
                });
        float density = getResources().getDisplayMetrics().density;

        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = wifi_new_pwd_et.getText().toString();

                // Every encrypted type, codes 2 to 10, needs a non-empty password of at least 8
                // characters. Codes 0 and 1 and unknown codes skip the check.
                if (wifiAp.enctype >= 2 && wifiAp.enctype <= 10) {
                    if (password.length() <= 0) {
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    } else if (password.length() < 8) {
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }

                AVIOCTRLDEFs.SWifiAp ap = m_wifiList
                        .get(spnWiFiSSIDs.getSelectedItemPosition());
                String strWiFiSSID = StringUtils.getStringFromByte(ap.ssid);
                // The SSID is trimmed before it is sent, so padding from the fixed-size byte field
                // doesn't become part of the network name.
                strWiFiSSID = StringUtils.tirmString(strWiFiSSID);
                LogHelper.v("test", " new String(var3.ssid) = " + strWiFiSSID);

                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, strWiFiSSID, password, ap.mode, ap.enctype);
                // After the change is sent, message 222 is posted at 500 ms and message 1112 (arg1
                // 2) at 1000 ms, so the handler receives them in that order.
                handler.sendEmptyMessageDelayed(222, 500);
                Message message = new Message();
                message.what = 1112;
                message.arg1 = 2;
                handler.sendMessageDelayed(message, 1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingChangeWifiDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }



    /**
     * Finds the device's current network in the scan list by SSID, then sets the lock flag and the
     * signal icons from that entry. If nothing matches, isWifiLock keeps its earlier value and the
     * icons are left as they were.
     */
    private void wifiLockShow() {
        for (int i = 0; i < m_wifiList.size(); i++) {
            AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(i);
            if ((currentSSID != null) && currentSSID.equals(StringUtils.getStringFromByte(ap.ssid))) {
                String enctype = "unknown";
                // Codes 2 to 10 count as locked. Code 1 is listed as "None" here, so it doesn't
                // show the lock.
                if (ap.enctype >= (byte) 2 && ap.enctype <= (byte) 10) {
                    isWifiLock = true;
                } else {
                    isWifiLock = false;
                }

                if (ap.enctype == (byte) 0) {
                    enctype = "Open";
                } else if (ap.enctype == (byte) 1) {
                    enctype = "None";
                } else if (ap.enctype == (byte) 2) {
                    enctype = "WEP";
                } else if (ap.enctype == (byte) 6) {
                    enctype = "WPA2 AES";
                } else if (ap.enctype == (byte) 5) {
                    enctype = "WPA2 TKIP";
                } else if (ap.enctype == (byte) 4) {
                    enctype = "WPA AES";
                } else if (ap.enctype == (byte) 3) {
                    enctype = "WPA TKIP";
                } else if (ap.enctype == (byte) 7) {
                    enctype = "WPA PSK TKIP";
                } else if (ap.enctype == (byte) 8) {
                    enctype = "WPA PSK AES";
                } else if (ap.enctype == (byte) 9) {
                    enctype = "WPA2 PSK TKIP";
                } else if (ap.enctype == (byte) 10) {
                    enctype = "WPA2 PSK AES";
                } else {
                    enctype = "Unknown";
                }

                if (wifi_signl_iv != null) {
                    wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));
                }

                if (live_wifi_signl_iv != null) {
                    live_wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));
                }
            }
        }

        // The lock icon's visibility is only updated while wifi_signl_iv exists, since both views
        // come from the same panel.
        if (wifi_signl_iv != null) {
            if (isWifiLock) {
                wifi_lock_iv.setVisibility(View.VISIBLE);
            } else {
                wifi_lock_iv.setVisibility(View.GONE);
            }
        }
    }

    private void showOtherPanel( boolean isShow)
    {
        if(isShow)
        {
            live_other_panel_rl.setVisibility(View.VISIBLE);
            // The scale animation runs only when the panel is shown; hiding it takes effect at
            // once.
            myAnimation_Scale = AnimationUtils.loadAnimation(this,R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
        }
        else
        {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = isShow;
    }

    /**
     * Empties the image list, the child list and the group map before the rescan, so a new scan
     * never mixes with old results. A background task then reloads and sorts the images and
     * refreshes the adapter on the UI thread.
     */
    private void scannerPhoto()
    {
        if( mImageInfos.size()>0 )
        {
            mImageInfos.clear();
        }
        if( chiledList!=null) {
            chiledList.clear();
        }
        if(mGroupImageMap.size()>0)
        {
            mGroupImageMap.clear();
        }
        new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(MyActivityMix_LiveViewStuCamIPCActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                getAllImages();

                // Sorting happens on the worker thread, before onPostExecute calls
                // notifyDataSetChanged, so the adapter always sees the final order.
                Collections.sort(mImageInfos, new ImageInfoComparator());

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if(mDataImageListVelbevoAdapter !=null)
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 获取所有符合条件的图片
     */
    private void getAllImages() {
        // Photos are kept in a folder per device UID under the app's DCIM path.
        File file=new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevice.UID+"/");
        if(getHelper().isSDCardValid()){
            Log.i("IOTCamera", "getAllImages:00000000");
            Log.i("IOTCamera", "getAllImages:11211221111>>>" + file.getAbsolutePath());
            // A missing folder posts message 1111 and returns early; when the folder exists,
            // message 1 is posted only after its images have been read.
            if(!file.exists()) {
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera", "getAllImages:222>>>" + file.getAbsolutePath());
                return;
            }
            getDeviceImages(file);
            photoHandle.sendEmptyMessage(1);
        }
    }
	private int timeUnit;

	public void setKeeperPlayBackTime(long times) {
        // Nothing is shown until both date views have been bound. The date is only written for
        // isKeeperplus builds.
        if (month_tv != null && day_tv != null) {   
            if (UIFuntionUtil.isKeeperplus()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(times);
                // Calendar.MONTH counts from 0, so 1 is added for display. For example, January
                // shows as 1.
                int month = calendar.get(Calendar.MONTH)+1;
                int day = calendar.get(Calendar.DATE);
                month_tv.setText(month + "");
                day_tv.setText(day + "");
            }
        }
    }
	private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView) findViewById(R.id.live_time_tv);
		// currenTime holds the position returned by the scroll. The callback above and backToLive
		// scroll back to it.
		currenTime = myHorizontalScrollView.scorllToCurrentTime( UIFuntionUtil.getRealTimeZone(mDevice));
		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit = myHorizontalScrollView.view.getTimeUnit();
		// With no note data loaded yet, the view's own date is written back into it and copied
		// into day, month and year. Later calls can then restore that date.
		if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData == null) {
		    myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay());
            myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView.getCurrentMonth());
            myHorizontalScrollView.setCurrentYear(myHorizontalScrollView.getCurrentYear());
            
		        day = myHorizontalScrollView.getCurrentDay();
	            month = myHorizontalScrollView.getCurrentMonth();
	            year = myHorizontalScrollView.getCurrentYear();
		        myHorizontalScrollView.invalidate();
                if (live_time_tv != null) {
                    live_time_tv.setText(DateUtils.getLocalTime(
                            myHorizontalScrollView.getToadyStartTime() * 1000L,
                            UIFuntionUtil.getRealTimeZone(mDevice)) + "");
                }
                // getToadyStartTime is multiplied by 1000L to turn seconds into milliseconds. The
                // long literal makes the multiplication run in long arithmetic.
                setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
		}else {
		    // A day of 0 means no date was kept. backToLive sets day to 0, so the next setup keeps
		    // the view's own date.
		    if (day != 0) {
	            myHorizontalScrollView.setCurrentDay(day);
	            myHorizontalScrollView.setCurrentMonth(month);
	            myHorizontalScrollView.setCurrentYear(year);
	            
	            myHorizontalScrollView.invalidate();
	            if (live_time_tv != null) {
	                live_time_tv.setText(DateUtils.getLocalTime(
	                        myHorizontalScrollView.getToadyStartTime() * 1000L,
	                        UIFuntionUtil.getRealTimeZone(mDevice)) + "");
	            }
	            setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
	        }
		}
		
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack> (this).get());
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(new WeakReference<ShouldClearBuffer> (this).get());
		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {
			@Override
			public void SetPushNoteStatecallback(boolean issuccess) {
			}
			@Override
			public void GetPushNoteStatecallback(BitMapTimeData mData, boolean istoplive) {
				// The bitmap manager holds one callback for all devices, so data whose mDevUid
				// differs from mDevUID is ignored here.
				if (myHorizontalScrollView != null && mData != null
						&& mData.mDevUid.equals(mDevUID)) {

					// Data with unit 0x3c is sorted by event: event 13 goes to the alarm layer,
					// while events 0 and 2 and any event whose low byte is 0xff go to the normal
					// note layer.
					if (mData.unit == 0x3c) {
						if (mData.event == 2) {
		                      myHorizontalScrollView.setNoteInfoData(mData);
		                      mNoteInfoData = mData;
                        } else if (mData.event == 13) {
                            myHorizontalScrollView.setNoteInfoAlarmData(mData);
                            mNoteInfoAlarmData = mData;
                        } else if (mData.event == 0) {
                            myHorizontalScrollView.setNoteInfoData(mData);
                            mNoteInfoData = mData;
                        } else if((mData.event & 0xff)  -0xff == 0){
                          myHorizontalScrollView.setNoteInfoData(mData);
                          mNoteInfoData = mData;
                        }
						
					} else if ((mData.unit & 0x000000ff) == 0x000000ff - 103) {

						LogHelper.d("  月记录：");
						mNoteInfoMonth = mData;
						// The month data is stored first and then handed to the calendar on the UI
						// thread, since the calendar is a view.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							    if (ccalendar != null) {
		                            ccalendar.setBitMapTimeData(mNoteInfoMonth);
		                        }
							}
						});
					}
					// The timeline is only scrolled and shown when isHorizontal is false.
					if (!isHorizontal) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Auto-scrolling is skipped while the timeline is handling an
								// event or being touched, so it does not move under the user's
								// finger.
								if(isSrollToCurrentTime && myHorizontalScrollView != null 
								        && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching){
									myHorizontalScrollView
											.scorllToTheTime(currenTime);
									if (rockbacktoLive_photo != null) {
										rockbacktoLive_photo
												.setText("" + DateUtils
														.getLocalTime_AllNODate(
															myHorizontalScrollView.getToadyStartTime()
														+ currenTime, UIFuntionUtil.getRealTimeZone(mDevice)));
									}
									
								}
								
								// The timeline view is made visible here whether or not the scroll
								// above ran.
								View view = findViewById(R.id.timelineView);
								if (view != null) {
									view.setVisibility(View.VISIBLE);
								}
								
							}
						});

					}

				}
				
			}
		});
		rockbacktoLive_photo = (TextView) findViewById(R.id.rockbacktoLive_photo);
		rockbacktoLive_photo.setBackgroundColor(getResources().getColor(R.color.transparent));
		
		playback_return_live_img = (ImageView) findViewById(R.id.playback_return_live_img);
			
		playback_type_img = (ImageView)findViewById(R.id.playback_type_img);
		if(playback_type_img != null){
			// Devices with P2P version below 3 hide the record-filter button. Line 276 also forces
			// bPlayType to 0 for them.
			if(mDevice.getP2pVersion()<3){
				playback_type_img.setVisibility(View.INVISIBLE);
			}else if(mDevice.getP2pVersion()>2){
				playback_type_img.setVisibility(View.VISIBLE);
			}
			
			playback_type_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					showRecordFilterDialo();
				}
			});
		}
		
		if (playback_return_live_img != null) {
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is cleared before returning to live. The panel is switched only
					// after the stream has been restarted.
					isShowPlayBackPanel = false;
					backToLive();
					showPanelSwitch = -1;
					panelSwitch(showPanelSwitch);
				}
			});
		}
		date_select_pre_v = (ImageView) findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView) findViewById(R.id.date_select_next_v);
		date_select_pre_v_ll = (LinearLayout) findViewById(R.id.date_select_pre_v_ll);
		date_select_next_v_ll = (LinearLayout) findViewById(R.id.date_select_next_v_ll);
		if (date_select_pre_v_ll != null) {
			date_select_pre_v_ll.setOnClickListener(this);
		}
		if (date_select_next_v_ll != null) {
			date_select_next_v_ll.setOnClickListener(this);
		}
		
		playback_date_screen_img = (ImageView) findViewById(R.id.playback_date_screen_img);
		if(playback_date_screen_img != null) {
			playback_date_screen_img.setOnClickListener(this);
		}
		
		/*云存储按钮*/
		live_btn_dat_cloud_press_img =(ImageView)findViewById(R.id.live_btn_dat_cloud_press_img);
        if(live_btn_dat_cloud_press_img!=null){
            live_btn_dat_cloud_press_img.setOnClickListener(this);
            if (mDevice.getYunVisable()) {
            	live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
				}else {
					live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
				}

        }
        
        // Bitmap data is only requested when none is cached. Cached note and alarm data are
        // applied to the timeline view below.
        if (mNoteInfoData == null) {
            getTimeLineBitmap();
        }
        
         if(mDevice.getP2pVersion() < 3){
             bPlayType=0;
         }
        
		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if (this.mNoteInfoData != null) {
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		}
		if (this.mNoteInfoAlarmData != null) {
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		}
		if (MyActivityMix_UbiaApplication.ISVRHARDDECODE) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Releasing and re-creating the decoder runs under resetHardDecoding, so no
					// other holder of that lock sees the decoder half torn down.
					synchronized (resetHardDecoding) {
						releaseHardDecode();
						initMediaDecode();
						
					}
				}
			}).start();
		}
		// Message 811 is posted to mHandler 3000 ms after setup.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}
	/**
	 * Returns from playback to live video. All live streams for the device are stopped before a
	 * new one is started, and any video being recorded is saved before the switch.
	 */
	private void backToLive(){
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		day =0;
		StopAudio();
		StopTalk();
		StartisIFrame = false;
		if(recodeHelper.isSavingVideo()){
			saveVideo();
		}
		preferisLiving=true;
		// The I-frame flags are reset so the new stream is treated as not yet having a key frame.
		mDevice.isHaveIframe=false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, 
				new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
		preferisLiving=true;
		// After the restart, the count callback set during timeline setup is removed.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		// Audio buffered from playback is discarded so it is not played after the switch.
		if (AudioBuffer != null) {
			AudioBuffer.ClearAll();
		}
		// The timeline is moved back to the current time, and currenTime is refreshed from it.
		if (myHorizontalScrollView != null) {
			myHorizontalScrollView.rockBackToCurrentTime();
			currenTime = myHorizontalScrollView.scorllToCurrentTime( UIFuntionUtil.getRealTimeZone(mDevice));
		}
	}
	/**
	 * Collects the JPG and MP4 files of the device folder into mImageInfos and groups them by date
	 * in mGroupImageMap. NVR hosts use a subfolder named after the channel. If the folder does not
	 * exist, nothing is added.
	 */
	private void getDeviceImages(File devFile) {
		File defaultFile = null;
		if (mDevice.isNvrHost ) {
			defaultFile = new File(devFile.getAbsolutePath() + "/"
					+ mDevice.getiChannel());
		} else {
			defaultFile = new File(devFile.getAbsolutePath() + "/");
		}
		if (!defaultFile.exists()) {
			return;
		}
		File[] files = defaultFile.listFiles();
		for (File file : files) {
			if (!file.isDirectory()) {
				if (file.isFile()) {
					// Extensions are matched without regard to case, so .jpg and .Mp4 are both
					// listed. Other files and subfolders are skipped.
					if (file.getName().toUpperCase().endsWith(".JPG")||(file.getName().toUpperCase().endsWith(".MP4"))) {
						LogHelper.v("getDeviceImages", "file.getTotalSpace() ="+file.getTotalSpace());
						// MP4 files under 25 KB are deleted instead of listed
						if(file.getName().toUpperCase().endsWith(".MP4") && (file.length() < 1024*25)){
							file.delete();
						}else{
							ImageInfo info = new ImageInfo();
							info.name = file.getName();
							info.path = file.getAbsolutePath();
							info.uri = "file://" + info.path;
							info.lastModifed = file.lastModified();
							info.device = mDevice;
							if(info.path.toUpperCase().endsWith(".MP4")){
								// MP4 entries are flagged as recordings, and JPG entries as still
								// images.
								info.isRecodeImage = true;
							}else {
								info.isRecodeImage = false;
							}
							mImageInfos.add(info);
							// The key is the first ten characters, yyyy-MM-dd. Because that text
							// has a fixed width, the TreeMap keeps the groups in date order.
							String date = DateUtils.getStringTime(info.lastModifed, "yyyy-MM-dd  HH-mm-ss").substring(0, 10);
							if (!mGroupImageMap.containsKey(date)) {
								chiledList = new ArrayList<ImageInfo>();
								chiledList.add(info);
								mGroupImageMap.put(date, chiledList);
							} else {
								mGroupImageMap.get(date).add(info);
							}
							}
					}
				}
			}
		}
	}
    private boolean isSrollToCurrentTime;

    private boolean isChangeingDate;
    private List<DoorBellLog> mDoorBellLogList;
    private String firmWareVersionName;

    /**
     * 读取时间轴的信息
     */
    private void getTimeLineBitmap() {
        Calendar.getInstance(TimeZone.getDefault());

        // A current year below 10 means the timeline has no real date yet, so it is reset to the
        // current time before its day range is read.
        if (myHorizontalScrollView != null && myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }


        int startTime;
        int endTime;
        // With no timeline yet, today is one device-local day; for example, a day start of
        // 1700000000 gives an end time of 1700086400.
        if (myHorizontalScrollView == null) {//如果为null代表第一次进入
            int todayTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
            startTime = todayTime;
            endTime = todayTime + 60 * 60 * 24;
        } else {
            startTime = myHorizontalScrollView.getToadyStartTime();
            endTime = myHorizontalScrollView.getToadyEndTime();
        }
        if (live_time_tv != null) {
            // Times are in seconds, so they are multiplied by 1000L for millisecond APIs; the long
            // literal stops the int product from overflowing.
            live_time_tv.setText("" + DateUtils.getLocalTime(endTime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));
        }
        setKeeperPlayBackTime(endTime * 1000L);
        // The log and record-bitmap requests are delayed 500 ms and then run on a worker thread so
        // the network calls stay off the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The door-bell log list is emptied before the new request so entries
                            // from an earlier day range are not kept.
                            mDoorBellLogList.clear();
                            CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, startTime, endTime, mDevice.getOssData());
                            // Only devices with a P2P version above 2 get the selected play type;
                            // older ones always get 0.
                            if (mDevice.getP2pVersion() > 2) {
                                CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID, startTime, endTime, bPlayType);
                            } else {
                                CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID, startTime, endTime, (byte) 0);
                            }
                            if (mDevice.isLowPowerDevice) {
                                MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The result is applied only if the activity is still
                                        // running when the worker thread finishes.
                                        if (onActivityRuning) {
                                            if (UIFuntionUtil.isKeeperplus()) {
                                                LiveFunction liveFunction;
                                                if (isShowPlayBackPanel) {
                                                    // The voice toggle is at index 2 while the playback
                                                    // panel is shown and at index 0 otherwise.
                                                    liveFunction = mLiveFunctionList.get(2);
                                                } else {
                                                    liveFunction = mLiveFunctionList.get(0);
                                                }
                                                if (liveFunction.voiceFunction) {
                                                    liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                                    liveFunction.isOpenVoice = true;
                                                    mLiveFunctionAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                    }
                                });
                            }

                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
        }, 500);
    }


    int pauseCount;
    int dirCount;


    @Override
    public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
        // Values under 1000 * 1000 * 1000 seconds (before 2001 as a UTC epoch) are rejected, so
        // zero, negative or time-of-day values never start a seek.
        if (playBackTimeUTC < 1000 * 1000 * 1000) {
            return;
        }
        preferisLiving = false;
        recPlayBackTimeUTC = 0;
        StartAudio();
        // The device buffer is cleared before the seek so frames from the old position are not
        // shown after the new one.
        CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);
        // bReqSerial is post-incremented, so every seek carries a new serial number, starting at
        // 0.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, playBackTimeUTC, 0L, bReqSerial++, bPlayType);
        // Local audio is dropped after the seek as well, so old-position sound does not play over
        // the new video.
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }

        if (IsmVoiceGotoDev) {
            StopTalk();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timeline is not moved while the user is touching it, so a programmatic
                // scroll never fights a drag in progress.
                if (!(myHorizontalScrollView == null || myHorizontalScrollView.onTouching)) {
                    int startTime = myHorizontalScrollView.getToadyStartTime();
                    // The scroll offset is seconds from the start of the shown day; for example, a
                    // playback time of 1700003600 on a day starting at 1700000000 scrolls to 3600.
                    int scrollTime = playBackTimeUTC - startTime;
                    // The WeakReference is created and dereferenced at once, so the channel
                    // manager gets a plain reference to this activity.
                    CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
                    myHorizontalScrollView.scorllToTheTime(scrollTime);
                    if (MyActivityMix_LiveViewStuCamIPCActivity.this.rockbacktoLive_photo != null) {
                        rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(playBackTimeUTC, UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                } else {
                    LogHelper.e("error", "设备正在操作！！！！！！！！！！");
                }
            }
        }, 100);
        // The label and progress bar are updated at once on the UI thread, and again after 100 ms
        // from the delayed task if the timeline is not being touched.
        MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rockbacktoLive_photo != null) {
                    rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(playBackTimeUTC, UIFuntionUtil.getRealTimeZone(mDevice)));
                    rockbacktoLive_photo.setVisibility(View.VISIBLE);
                }
                if (mProgressBar != null) {
                    mProgressBar.show();
                }
                isChangeingDate = false;
                isSrollToCurrentTime = false;

            }
        });
        // The first frame after a seek is then not treated as an I-frame start.
        StartisIFrame = false;
    }

    private void setPausePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID, bPlayType);
    }

    private void setResumePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, bPlayType);
    }

    @Override
    public void countback(int pauseCount) {
        // 计数超过300且持续升高时暂停回放，低于150且持续降低时恢复回放
        if (pauseCount > 300) {
            // this.pauseCount holds the count at the last pause or resume, not the latest report,
            // so "rising" and "falling" are measured against that stored value.
            if (pauseCount > this.pauseCount) {
                // dirCount is shared by both branches and only reset after an action, so reports
                // from a rising run and a falling run add to the same total.
                dirCount++;
                if (dirCount > 10) {
                    this.pauseCount = pauseCount;
                    dirCount = 0;
                    // Once playback has ended, pause and resume requests are not sent, although
                    // the stored count and dirCount still update.
                    if (!isPlayend) {
                        setPausePlay();
                    }
                }
            }
        } else if (pauseCount < 150) {
            if (pauseCount < this.pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    this.pauseCount = pauseCount;
                    dirCount = 0;
                    if (!isPlayend) {
                        setResumePlay();
                    }
                }
            }
        }
    }

    /**
     *
     * 开启录像的音频播放
     */
    protected void StartPlaybackAudio() {
        LogHelper.i("onTouch", "button_say.StartAudio");
        // The buffer and player are set up under the activity lock so concurrent start or stop
        // calls do not see a half-built player.
        synchronized (this) {
            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
            StartEcho();
            // The shared buffer is cleared after echo starts and before playback, so stale samples
            // are not played first.
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            autoSetAudioVolumn();
            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
        }
        // The state flag and speaker icon are updated on the UI thread because this method may be
        // called from a background thread.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                IsmVoiceComeFromDev = true;
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                }
                IsmVoiceComeFromDev = true;
            }
        });

    }

    @Override
    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer", "shouldClearBuffer.AudioBuffer.ClearAll");
        // Audio may not have been started yet, so the buffer can still be null here.
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }
    }

    @Override
    public void PlayDataTime(final long timeTick) {
        // The time tick is kept only if a camera for this UID already exists; otherwise it is
        // dropped.
        MyCamera mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        if (mMyCamera != null) {
            mMyCamera.setTimeTick(timeTick);
        }
    }


    @Override
    public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("TimeLinePlayRockTimecallback  -->" + DateUtils.secToTime(mTimeHHMMSS) + ", mTimeHHMMSS = " + mTimeHHMMSS);
                // The label is set without a null check, so this callback must not arrive before
                // the view is bound.
                rockbacktoLive_photo.setText("" + DateUtils.secToTime(mTimeHHMMSS));
            }
        });

    }


    /**
     * 设置是否自动获取IP
     */
    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        DevIpInfo info = new DevIpInfo(mDevice.getDii());
        // The request sends the opposite of the current DHCP flag, so each call toggles automatic
        // IP assignment.
        info.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, info);
    }

    /**
     * 设置自动获取IP的状态
     *
     * @param isEnable
     */
    private void setAuto_get_net_enable(boolean isEnable) {
        // In landscape the switch icon is not refreshed, so it can be stale after rotating back.
        if (isHorizontal) {//如果是横屏状体就不刷新页面了
            return;
        }
        if (auto_get_net_iv != null) {
            if (isEnable) {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }

    }

    /**
     * 弹出修改IP地址的Dialog
     *
     * @param i
     */
    private void showIpDialo(final int i) {

        mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
        View mView = mSettingChangeIpAlertDialog.getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_item_ip_change, null);
        mSettingChangeIpAlertDialog.setView(mView);
        TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) mView.findViewById(R.id.input_net_et);
        TextView name_change_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) mView.findViewById(R.id.name_change_ok);


        // The index selects the field: 0 IP address, 1 subnet mask, 2 gateway, 3 DNS; the same
        // numbers pick the fields in setNetWorkInfo.
        switch (i) {
            case 3:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;
            case 2:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");

                break;

            case 1:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");

                break;

            case 0:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
        }


        input_net_et.setData(mDevice.getDii(), i);
        name_change_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int[] mAddressInfo = input_net_et.getAddressInfo(MyActivityMix_LiveViewStuCamIPCActivity.this);
                // A null result means the input was rejected, so the dialog stays open for
                // correction.
                if (mAddressInfo == null) {
                    return;
                }
                // getAddressInfo is called a second time here, so the value sent comes from this
                // second call, not the one just checked.
                setNetWorkInfo(i, input_net_et.getAddressInfo(MyActivityMix_LiveViewStuCamIPCActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is running, which avoids showing a window on
        // a finishing activity.
        if (onActivityRuning) {
            mSettingChangeIpAlertDialog.show();
        }
    }

    /**
     * 设置IP地址
     *
     * @param i
     * @param addressInfo
     */
    private void setNetWorkInfo(int i, int[] addressInfo) {
        // mProgressBar is used without a null check here, unlike in setAutoGetIp.
        mProgressBar.show();
        // A copy of the current settings is built, and only the four octets of the chosen field
        // are changed before sending.
        DevIpInfo info = new DevIpInfo(mDevice.getDii());
        switch (i) {
            case 3:
                info.dns1 = addressInfo[0];
                info.dns2 = addressInfo[1];
                info.dns3 = addressInfo[2];
                info.dns4 = addressInfo[3];
                break;
            case 2:
                info.gateway1 = addressInfo[0];
                info.gateway2 = addressInfo[1];
                info.gateway3 = addressInfo[2];
                info.gateway4 = addressInfo[3];

                break;

            case 1:
                info.subNetMask1 = addressInfo[0];
                info.subNetMask2 = addressInfo[1];
                info.subNetMask3 = addressInfo[2];
                info.subNetMask4 = addressInfo[3];
                break;

            case 0:
                info.ipAddress1 = addressInfo[0];
                info.ipAddress2 = addressInfo[1];
                info.ipAddress3 = addressInfo[2];
                info.ipAddress4 = addressInfo[3];
                break;
        }
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, info);
    }


    /**
     * 升级结果Dialog
     *
     * @param mSuccess 是否成功
     */
    private void showUpdatedResult(boolean mSuccess) {
        if (mUpdateProgressDialog != null) {
            mUpdateProgressDialog.dismiss();
        }
        checkUpdate = false;
        String titleStr = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String contentStr = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName;
        // With an empty version name the success text gets the success title appended, so the
        // message does not end right after the version label.
        if (firmWareVersionName.isEmpty()) {
            contentStr = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName + getString(R.string.MyCameraStringMix_ShengJiChengGong);
        }
        final AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this, R.style.Theme_Transparent).create();
        View mView = mUpdatedResultDialog.getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        mUpdatedResultDialog.setView(mView);
        TextView title_tv = (TextView) mView.findViewById(R.id.sys_title_tv);
        TextView sys_show_tv = (TextView) mView.findViewById(R.id.sys_show_tv);
        // On failure the title and text are replaced and the title turns red; the version name is
        // not shown.
        if (!mSuccess) {
            titleStr = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            title_tv.setTextColor(getResources().getColor(R.color.red));
            contentStr = getString(R.string.MyCameraStringMix_SheBei) + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }
        title_tv.setText(titleStr);
        sys_show_tv.setText(contentStr);
        sys_show_tv.setSingleLine(false);
        sys_show_tv.setGravity(Gravity.NO_GRAVITY);
        mView.findViewById(R.id.separator).setVisibility(View.GONE);
        mView.findViewById(R.id.name_change_cancel).setVisibility(View.GONE);
        TextView againUpdate = (TextView) mView.findViewById(R.id.name_change_ok);
        againUpdate.setText(getString(R.string.MyCameraStringMix_QueDing));
        againUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The updating flag is cleared only when the user confirms the dialog, not when
                // the result arrives.
                isUpdateing = false;
                mUpdatedResultDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mUpdatedResultDialog.show();
        }
    }
    private int QR_WIDTH;
    private int QR_HEIGHT;
    private float progressValue;
    private WheelMain wheelMain;

    private void setLive(boolean bLiving)
    {
        this.isLiving = bLiving;
    }

    private void showUpdateProgressDialog() {
        progressValue = 0;
        // An update dialog that is already showing is kept as it is; progressValue has still been
        // reset to zero above.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }
        mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mUpdateProgressDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(view);
        configure_pb = (ProgressBar)view.findViewById(R.id.configure_pb);
        configure_tv = (TextView) view.findViewById(R.id.configure_tv);
        // The maximum is 125, not 100, so a bar filled to progressValue percent never quite
        // reaches the end.
        configure_pb.setMax(125);
        configure_tv.setText("0%");
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        // Dismissing the progress dialog, whatever the cause, ends the updating state.
        mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
               isUpdateing = false;
            }
        });
        if (onActivityRuning) {
            mUpdateProgressDialog.show();
        }
        // Message 104 is queued even when the dialog was not shown because the activity is no
        // longer running.
        checkHandler.sendEmptyMessageDelayed(104, 2000);
    }

    private void showUpdateDialo(final UpdateType mUpdateType) {
        mProgressBar.dismiss();
        firmWareVersionName = mUpdateType.getIpcupgVer();
        final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(this,R.style.Theme_Transparent).create();
        mUpdateAlertDialog.setCanceledOnTouchOutside(false);
        View view = mUpdateAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        mUpdateAlertDialog.setView(view);
        TextView sysVersionTv = view.findViewById(R.id.sys_show_tv);
        String allVersion = getText(R.string.MyCameraStringMix_QueRenDuiSheBei) +  mDevice.nickName + getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW) + firmWareVersionName;
        sysVersionTv.setText(allVersion);

        TextView cancel_tv = view.findViewById(R.id.name_change_cancel);
        TextView ok_fl = view.findViewById(R.id.name_change_ok);

        ok_fl.setText(getString(R.string.MyCameraStringMix_QueDing));

        ok_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the FLV package is marked for update, and the device does not reboot after
                // the update.
                byte bHasUBoot = (byte) 0;
                byte bHasKernel = (byte) 0;
                byte bHasRootfs = (byte) 0;
                byte bHasAppzip = (byte) 0;
                byte bHasNetzip = (byte) 0;
                byte bHasFLVzip = (byte) 1;
                byte bHasIPCzip = (byte) 0;
                byte bRebootAfterUpdate = (byte) 0;
                byte[] data = new byte[8];
                int nLocation = 0;
                // Packs the eight flags into bit 0 through bit 7 of the first byte, in the order
                // declared above; the other seven bytes stay zero. With only the FLV flag set,
                // data[0] is 1 << 5 = 32.
                data[nLocation] |= bHasUBoot << (0);
                data[nLocation] |= bHasKernel << (1);
                data[nLocation] |= bHasRootfs << (2);
                data[nLocation] |= bHasAppzip << (3);
                data[nLocation] |= bHasNetzip << (4);
                data[nLocation] |= bHasFLVzip << (5);
                data[nLocation] |= bHasIPCzip << (6);
                data[nLocation] |= bRebootAfterUpdate << (7);

                // Any set flag makes data[0] nonzero, so the update request is sent only when at
                // least one component is chosen; otherwise a toast asks the user to choose one.
                if (data[0] != 0) {
                    CPPPPIPCChannelManagement.getInstance().setUpdatefileinfo(mDevice.UID, data);

                    // The flag is cleared before the old thread is interrupted and set again
                    // before the new one starts, so exactly one ThreadUpdate is left running.
                    checkUpdate = false;
                    //重新开启升级线程
                    if (mThreadUpdate != null) {
                        mThreadUpdate.interrupt();
                        mThreadUpdate = null;
                    }
                    checkUpdate = true;
                    mThreadUpdate = new ThreadUpdate();
                    mThreadUpdate.start();
                    mDevice.reSetConnect();
                    // Message 100 fires thirty seconds later, after the reconnect requested just
                    // above.
                    checkHandler.sendEmptyMessageDelayed(100, 30000); //三十秒后再处理
                    mUpdateAlertDialog.dismiss();
                    showUpdateProgressDialog();
                }else{
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                }

            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdateing = false;
                mUpdateAlertDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mUpdateAlertDialog.show();
        }
    }

    public void createQRImage(String url,ImageView qrCodeImg) {
        try {
            // An empty or null text hides the image view rather than showing an old code.
            if (url == null || "".equals(url) || url.length() < 1) {
                qrCodeImg.setVisibility(View.GONE);
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //生成二维矩阵,编码时指定宽和高
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT,hst);
            // The encoder adds a quiet margin around the code; the enclosing rectangle, as left,
            // top, width, height, is used to copy only the dark modules into a matrix with no
            // border.
            int[] rec = bitMatrix.getEnclosingRectangle();
            // The rectangle width gets one extra column, so with a width of 200 the trimmed matrix
            // is 201 columns wide.
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth,resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++){
                for (int j = 0; j < resHeight; j++){
                    if (bitMatrix.get(i + rec[0], j + rec[1]))
                        resMatrix.set(i, j);
                }
            }
            //取得矩阵数组,二维矩阵信息
            //0代表空白,1代表黑色点点
            int width = resMatrix.getWidth();
            int height = resMatrix.getHeight();

            //创建像素数组
            int[] pixels = new int[width * height];
            // The outer loop walks width and the inner loop walks height, with the index y * width
            // + x, so this loop matches the bitmap only when the trimmed matrix is square.
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    if (resMatrix.get(x, y)) {
                        //给指定位置设置像素点,黑色
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        //否则就是白色的
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //创建一张图片
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //显示这张图片
            qrCodeImg.setImageBitmap(bitmap);
            qrCodeImg.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    protected void setPopupWindowDialog(){

        determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
        cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);

        mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.update();
        // The popup needs a background drawable so that outside touches can dismiss it; this one
        // is a translucent black.
        mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindowDialog.setOutsideTouchable(true);
    }

    protected void bottomBtn() {

        determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These flags and the stopped streams must be set before the new time is applied,
                // so that frames from the previous stream are not taken as playback of the chosen
                // time.
                isChangeingDate = true;
                isSrollToCurrentTime = true;
                StartisIFrame = false;
                preferisLiving = false;
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                StopAudio();
                StopTalk();
                long nShowCurrentTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());
                Calendar calendar = Calendar.getInstance();
                TimeZone tz = TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice));
                //按设备所在时区换算时间
                calendar.setTimeZone(tz);
                calendar.setTimeInMillis(nShowCurrentTime);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;//0-11，值需要+1
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // A current year below 10 means the timeline has no real date yet, so it is first
                // rolled back to the current time before the chosen day is applied.
                if (myHorizontalScrollView.getCurrentYear() < 10)
                    myHorizontalScrollView.rockBackToCurrentTime();


                myHorizontalScrollView.setCurrentDay(day);
                myHorizontalScrollView.setCurrentMonth(month);
                myHorizontalScrollView.setCurrentYear(year);
                myHorizontalScrollView.invalidate();

                if (live_time_tv != null) {
                    live_time_tv.setText(DateUtils.getLocalTime(nShowCurrentTime, UIFuntionUtil.getRealTimeZone(mDevice)) + "");
                }
                // The chosen playback time is stored before the popup closes and the timeline
                // image is requested again for the new date.
                setKeeperPlayBackTime(nShowCurrentTime);
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing())
                    mPopupWindowDialog.dismiss();

                getTimeLineBitmap();


            }
        });
        cacel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing())
                    mPopupWindowDialog.dismiss();
            }
        });
    }

    public void autoSetAudioVolumn() {
        // The volume is capped only while audio flows both ways at once, listening and talking.
        if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
            AudioManager manager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            double current = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
            double per = 0.75;
            // A volume above 75 percent of the maximum is lowered to that level. With a maximum of
            // 15 the limit is 11.25, and the volume is set to 11.
            if (current > max * per) {
                manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * per), 0);
            } else {
                return;
            }
        } else {
            return;
        }
    }

    private Bitmap createCircleImage(Bitmap source) {
        //图片高度
        int length = source.getHeight();
        //创建一个画笔
        Paint paint = new Paint();
        //设置颜色和抗锯齿
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        //创建与原图同样大小的图片
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), length, Bitmap.Config.ARGB_8888);
        //创建一个画布
        Canvas canvas = new Canvas(bitmap);

        //绘制一个圆
        canvas.drawCircle(source.getWidth() / 2, length / 2, source.getWidth() / 2, paint);
        //只让圆内的部分显示出来
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xfermode);
        //在圆上绘制原图
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    private void showRecordFilterDialo() {
        mSettingChangeRecordFilterDialog = new AlertDialog.Builder(this).create();
        View view = mSettingChangeRecordFilterDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeRecordFilterDialog.setView(view);
        TextView titleTv = view.findViewById(R.id.setting_title_tv);
        TextView option01_tv = view.findViewById(R.id.options01_tv);
        TextView option02_tv = view.findViewById(R.id.options02_tv);
        TextView option03_tv = view.findViewById(R.id.options03_tv);

        titleTv.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
        option01_tv.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));
        option01_tv.setVisibility(View.VISIBLE);

        option02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        option02_tv.setVisibility(View.VISIBLE);

        option03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        option03_tv.setVisibility(View.VISIBLE);

        // -1 means all types, 2 means full-day recording and 13 means alarm recording. Only the
        // option that matches the current filter is highlighted.
        if (bPlayType == (byte)-1){
            option01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (bPlayType == (byte)2) {
            option02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (bPlayType == (byte)13) {
            option03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        option01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option stores its type, passes it to the timeline and asks for the timeline
                // image again.
                bPlayType = -1;
                mSettingChangeRecordFilterDialog.dismiss();
                myHorizontalScrollView.setCurrentShowEventType(bPlayType);
                getTimeLineBitmap();
            }
        });
        option02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bPlayType = 2;
                mSettingChangeRecordFilterDialog.dismiss();
                myHorizontalScrollView.setCurrentShowEventType(bPlayType);
                getTimeLineBitmap();

            }
        });
        option03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bPlayType = 13;
                mSettingChangeRecordFilterDialog.dismiss();
                myHorizontalScrollView.setCurrentShowEventType(bPlayType);
                getTimeLineBitmap();
            }
        });

        // Dialogs are shown only while the activity is running, so no window is attached to an
        // activity that is finishing.
        if(onActivityRuning)
            mSettingChangeRecordFilterDialog.show();
    }
    private void changeCameraView(){
        StopAllSpeak();
    }

	

	RelativeLayout vr_mode_gray_iv_rl;
	float defaultFullRadio ;
	/**
	 * Dialog that asks for a new camera connection password. On confirm it writes the password to
	 * the database and to the device object, then restarts the P2P session with that password.
	 */
	private void showinputNewPWDDialo(final DeviceInfo selectedDevice){
		AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		LayoutInflater mInflater = mAlertDialog.getLayoutInflater();
		final View view = mInflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
		mAlertDialog.setView(view);

		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView cannel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView ok = (TextView) view.findViewById(R.id.name_change_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String pw = camera_connect_pwd_et.getText().toString();
				// An empty password is rejected with a message and the dialog stays open.
				if (pw.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}

				if (selectedDevice != null) {

					DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID,
							selectedDevice.UID,
							selectedDevice.nickName,
							"",
							"",
							selectedDevice.viewAccount,
							pw,
							selectedDevice.EventNotification,
							selectedDevice.channelIndex,
									selectedDevice.isPublic
					);


					selectedDevice.viewPassword = pw;
					// 变更连接状态
					selectedDevice.connectionStatus = 6;
					mAlertDialog.dismiss();
					String UID =  selectedDevice.UID;
					String camera_name = selectedDevice.viewAccount;
					String camera_password = selectedDevice.viewPassword;
					// The old session is stopped first, and after a 300 ms pause a new one is
					// started for the same UID. Starting without stopping first would leave the
					// old session on the old password. The interrupt from the sleep is ignored.
					CPPPPIPCChannelManagement.getInstance().StopPPPP(UID);
					try {
						Thread.sleep(300);
					} catch (Exception e) {
					}
					CPPPPIPCChannelManagement
							.getInstance()
							.StartPPPP(selectedDevice.nickName,
									UID,
									camera_name,
									camera_password,"");

				}
			}
		});
		cannel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAlertDialog.dismiss();
			}
		});

		 new PasswordUnSeeUtil(this, camera_connect_pwd_et).pwdUnSee(
				R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
				R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		// The dialog is shown only while the activity is running, so it is never shown on a window
		// that is finishing.
		if (onActivityRuning) {
			mAlertDialog.show();
		}
	}
	
	/**
	 * Rebinds the GL view to the current camera and device. Any previous GL view is recycled and
	 * detached first so it does not keep a camera attached. The view is then set up from the
	 * device install mode, snapshot and zoom flag.
	 */
	public void setMonitorGlview() {

		if (right_image2 != null && UIFuntionUtil.showFindCamInstallMode()) {
			right_image2.setVisibility(View.GONE);
			// Install mode 4 picks the ceiling-down 360 icon, and any other mode picks the forward
			// 180 icon.
			if (mDevice.getInstallmode() == 4) {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}

		fullview_change_img = (ImageView) findViewById(R.id.fullview_change_img);
		if (fullview_change_img != null && UIFuntionUtil.isKeeperplus()) {
			fullview_change_img.setVisibility(View.GONE);
			if (mDevice.getInstallmode() == 4) {
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}

		if (this.monitorGlview != null) {
			monitorGlview.recycled();
			monitorGlview.deattachCamera();
		}
		this.monitorGlview = null ;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);

		if (!isHorizontal && !UIFuntionUtil.isSmartLock()) {
			findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);
		}

		if (monitor_rl != null) {
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);

		if (glview_squareLayout != null) {
			glview_squareLayout.setVisibility(View.VISIBLE);
		}
		monitorGlview.attachCamera(mMyCamera,mDevice.getInstallmode(),mDevice);
		monitorGlview.setVisibility(View.VISIBLE);
		monitorGlview.setCameraPutModel(mDevice.getInstallmode());
		monitorGlview.receiveFrameData(mDevice.getSnapshot());
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setHandle(mHandler);
		// Digital zoom is on unless the device sets fgDisableDigitalZoom to 1.
		monitorGlview.surportDigitalZoom  =mDevice.fgDisableDigitalZoom!=1;
		if (vr_mode_gray_iv_rl != null) {
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
		}

		vr_mode_gray_iv = (ImageView) findViewById(R.id.vr_mode_gray_iv);
		if (vr_mode_gray_iv != null) {
			vr_mode_gray_iv.setOnClickListener(this);

		}

		ImageButton vr_rate_0_img = img_control_runrefresh;

		ImageView vr_rate_2_img = ptz_auto_img;

		if (monitorGlview != null) {
			monitorGlview.setVisibility(View.VISIBLE);
			// single tap and double tap events
			monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {

				@Override
				public void ubiaGLViewClick(int postion) {}

				// On double tap in Keeperplus, the auto button is hidden when the renderer is in
				// surface mode 1 with the camera mounted down (mode 4). Otherwise the button is
				// shown and the time text is hidden.
				@Override
				public void ubiaGLViewDoubleClick(int postion) {
					if (img_control_runrefresh != null) {
						DeviceInfo device = mDevice;
                        if (ptz_auto_img != null && UIFuntionUtil.isKeeperplus()) {
							if (monitorGlview.getRenderer().getSurfaceMode() == 1 && monitorGlview.getRenderer().getCameraPutModel() == 4) {
								ptz_auto_img.setVisibility(View.GONE);

								if (text_time != null) {
									text_time.setVisibility(View.GONE);
								}
							} else {
								ptz_auto_img.setVisibility(View.VISIBLE);
								if (text_time != null) {
									text_time.setVisibility(View.VISIBLE);
								}

								if (UIFuntionUtil.isKeeperplus()) {
									ptz_auto_img.setVisibility(View.VISIBLE);
									if (text_time != null) {
										text_time.setVisibility(View.GONE);
									}
								}
							}
                        }
					}

					setKeeperPlusView();

				}

			});

			if (monitorGlview != null) {
				// This second attach overrides the install-mode attach above with mode 5, forward,
				// per the inline note. From here on the view always renders as forward-mounted.
				monitorGlview.attachCamera(mMyCamera, 5,mDevice); // 设置camera mode 4 is down;5 is forward
				monitorGlview.receiveFrameData(mDevice.getSnapshot());
				if (glview_squareLayout != null) {
					// Turns off automatic square sizing so the explicit height set by
					// resetMonitorViewHeight takes effect.
					glview_squareLayout.isAuto = false;
					glview_squareLayout.invalidate();
				}
				if (vr_mode_gray_iv_rl != null) {
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}

				if (img_control_runrefresh != null) {
					img_control_runrefresh.setVisibility(View.GONE);
				}
				if (text_time != null) {
					text_time.setVisibility(View.GONE);
				}
				RelativeLayout live_amplify_vertical_rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
				if (live_amplify_vertical_rl != null) {
					live_amplify_vertical_rl.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Lays out the live view for the device. When privacy mode is off, it binds the GL view and
	 * sizes it to 16:9. When privacy mode is on, it detaches and hides the video and shows the
	 * privacy image and the unlock bar instead. A null device does nothing.
	 */
	private void updateVRmodeView(DeviceInfo device) {
		if (device == null) {
			return;
		}

		// Both branches use the same ratios: 0.8 for full view and 0.618 for the default.
		if ("13".equals(companyCode)) {
			defaultFullRadio = 0.8f;
			defaultRadio = 0.618f;
		} else {
			defaultFullRadio = 0.8f;
			defaultRadio = 0.618f;
		}

		vr_mode_gray_iv_rl = (RelativeLayout) findViewById(R.id.vr_mode_gray_iv_rl);
		img_control_runrefresh = (ImageButton) findViewById(R.id.img_control_runrefresh);

		if (UIFuntionUtil.isKeeperplus()) {
			 
		} else {
			 
		}

		View findViewById = findViewById(R.id.glview_squareLayout);
		// The cast is made only when the view is a SquareLayout, so a different layout for this id
		// is left unset.
		if (findViewById instanceof SquareLayout) {
			glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
		}
		if (!isPrivateMode) {
			setMonitorGlview();

			willShowH265Monitor =false;
			if (right_image2 != null) {
				right_image2.setVisibility(View.GONE);
			}

			LogHelper.v("LiveViewActivity","setMonitorGlview  >>>>3");
			isChangeonConfigChange = false;

			if (fullview_change_img != null) {
				fullview_change_img.setVisibility(View.GONE);
			}


			if (monitor_rl != null) {
				monitor_rl = null;
			}
			monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);

			if (!isHorizontal) {
				findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.VISIBLE);
				if (vr_mode_gray_iv_rl != null){
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}
				resetMonitorViewHeight(16,9);
			}


			if (img_control_runrefresh != null) {
				img_control_runrefresh.setVisibility(View.GONE);
			}

			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}

		}

		if (isPrivateMode) {

			if (saveImage_iv != null) {

				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.VISIBLE);

				LinearLayout shalllala = (LinearLayout) findViewById(R.id.unlock_ll);
				if(!UIFuntionUtil.isKeeperplus()) {
					if(shalllala != null){
						shalllala.setVisibility(View.VISIBLE);
					}
				}

				if (glview_squareLayout != null) {
					glview_squareLayout.setVisibility(View.GONE);
				}

				if (monitorGlview != null) {
					monitorGlview.deattachCamera();
					monitorGlview.setVisibility(View.GONE);
					// Records that the video was hidden for privacy, so a later pass knows the
					// monitor needs showing again.
					willShowH265Monitor = true;
				}
			}

			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}
			resetMonitorViewHeight(16,9);

		} else {
			if (saveImage_iv != null) {
				 

					saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
					saveImage_iv.setVisibility(View.GONE);

				LinearLayout shalllala =(LinearLayout)findViewById(R.id.unlock_ll);
				if(shalllala != null){
					shalllala.setVisibility(View.GONE);
				}

			}
		}

		setKeeperPlusView();
	}

	/**
	 * Highlights the album (101) or playback (102) entry to match the current panel. Panel 100 and
	 * any other value leave the icons unchanged.
	 */
	public void keepVelbevoDoorBellUI() {

			switch ( showPanelSwitch ) {
				case 100:
					break;

				case 101:
						if (photo_album_img != null && photo_album_tv != null) {
							photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
							photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
						}

					break;

				case 102:
						if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
							live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
							live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
						}

					break;

			}


	}

	/**
	 * In Keeperplus, the online, time and zoom indicators are always hidden. The counters are
	 * hidden only while live or when no event is selected.
	 */
	private void setKeeperPlusView() {
		if (UIFuntionUtil.isKeeperplus()) {
			if (isLiving|| mCurEventInfo == null) {
				if (text_number_new != null) {
					text_number_new.setVisibility(View.GONE);
				}
				if (text_number != null) {
					text_number.setVisibility(View.GONE);
				}
			}

			if (online_img_new != null) {
				online_img_new.setVisibility(View.GONE);
			}
			if (online_img != null) {
				online_img.setVisibility(View.GONE);
			}
			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}
			if (ptz_zoom_txt_new != null) {
				ptz_zoom_txt_new.setVisibility(View.GONE);
			}
			if (ptz_zoom_txt != null) {
				ptz_zoom_txt.setVisibility(View.GONE);
			}

		}
	}


	/**
	 * Mode 0 shows the switch as off, and any other value shows it as on.
	 */
	private void setVrmode(int fglmod) {
		if (isvrmode_iv != null) {
			if (fglmod == 0) {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			} else {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
		}
	}

	/**
	 * Sizes the GL view and its container to the w:h aspect using the current screen width. It
	 * does nothing while the call view is showing, in landscape, for a degenerate or square
	 * aspect, or when the ratio has not changed.
	 */
	private void  resetMonitorViewHeight( float w, float h  ){
		if (isShowCallView()){
			return;
		}

		// Only the portrait layout is sized here. In landscape the current layout params are left
		// as they are.
		if (isHorizontal) { // if horizontal display mode return
			return;
		}

		// A zero side would make the ratio infinite or NaN, so nothing is resized.
		if (h == 0|| w == 0){
			return;
		}
		// A square aspect returns without changing the layout.
		if ( h == w ){
			return;
		}

		// Height-to-width ratio of the requested aspect. For 16:9, h/w = 9/16 = 0.5625. This
		// differs from the initial defaultRadio of 0.618 by more than the 0.01 tolerance, so the
		// first call resizes the views.
		float radio = h /w;
		// Skips the resize when the new ratio is within 0.01 of the last applied one. This stops
		// repeated calls with the same aspect from resetting the layout again.
		if ( Math.abs( defaultRadio - radio ) <= 0.01  ){
			return;
		}

		int sw = getWindowManager().getDefaultDisplay().getWidth();
		int sh = getWindowManager().getDefaultDisplay().getHeight();
		float srRadio = defaultRadio;
		float radio_new = radio;
		int mBarHeight = dpUtils.dp2px(this , 42);

		// The video height follows from the screen width. On a 1080 px wide display at 16:9, the
		// height is (int)(1080 * 0.5625) = 607 px.
		RelativeLayout.LayoutParams rl_lp2 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT , (int) (sw * radio_new) );
		// In the Keeperplus layout the container also holds a bar 42 dp tall below the video. The
		// container height is therefore the video height plus that bar converted to pixels.
		RelativeLayout.LayoutParams rl_lp3 = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT , (int) (sw * radio_new) + mBarHeight );
		if (monitorGlview != null) {
			monitorGlview.setLayoutParams(rl_lp2);
		}
		if (UIFuntionUtil.isKeeperplus()){
			if (monitor_rl != null) {
				monitor_rl.setLayoutParams(rl_lp3);
			}
		}else{
			if (monitor_rl != null) {
				monitor_rl.setLayoutParams(rl_lp2);
			}
		}


		// Stores the applied ratio, so a later call with the same aspect returns early at the
		// tolerance check above.
		defaultRadio = radio_new;

		if (UIFuntionUtil.isKeeperplus()) {
			if (hd_vga_rel != null){
				hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
			}
			if (return_rel != null){
				return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
			}
		}

	}
	private DateFormat format;
	private String time;
	private int playMode;
	private int getMusicPlayStateCount;
	private Timer mMusicPlaySecTimer;
	private MusicPlaySecTimeTask mMusicPlaySecTimeTask;
	
	private boolean isShowMusicVoiceView;
	private void initMusicPanelView(){
		findViewById(R.id.music_ku).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.musci_menu).setOnClickListener(mDeviceMusicViewOnClick);
        
        music_title=(AlwaysMarqueeTextView) findViewById(R.id.music_title);
        music_collection_img=(ImageView) findViewById(R.id.music_collection_img);
        music_collection_img.setOnClickListener(mDeviceMusicViewOnClick);
        music_play_time_tv=(TextView) findViewById(R.id.music_play_time_tv);
        music_play_alltime_tv=(TextView) findViewById(R.id.music_play_alltime_tv);
        music_play_mode_img=(ImageView) findViewById(R.id.music_play_mode_img);
        findViewById(R.id.music_play_mode_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_last_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_pause_ok_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_next_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.music_voice_ll).setOnClickListener(mDeviceMusicViewOnClick);
        music_voice_img=(ImageView) findViewById(R.id.music_voice_img);
        play_pause_ok_img=(ImageView) findViewById(R.id.play_pause_ok_img);
        music_play_seekbar=(SeekBar) findViewById(R.id.music_play_seekbar);
        music_voice_seekbar=(SeekBar) findViewById(R.id.music_voice_seekbar);
        // The volume range is 0 to 255, and the device's current speaker volume is the start
        // value. Any value above 0 shows the "sound on" icon.
        music_voice_seekbar.setMax(255);
        music_voice_seekbar.setProgress(mDevice.speakervolume);
        if(music_voice_seekbar.getProgress()>0)
        {
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
        }
        else
        {
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
        }
        music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking is sent only when a track is known; otherwise the bar is reset to 0,
				// since there is nothing to seek in.
				if(mCurrentPlayMusicInfo!=null)
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDevUID, seekBar.getProgress());
				else
				{
					seekBar.setProgress(0);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The progress value is in seconds and is shown as minutes and seconds, e.g. 125
				// gives 2:05 in the format chosen by DateUtils.
				music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(progress, false));
			}
		});
        
        music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Volume is sent only when the drag ends, not on each change. spvalue keeps the
				// requested value while the progress bar waits for the reply.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, seekBar.getProgress());
				spvalue = seekBar.getProgress();
				mProgressBar.show();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
        
        // The callbacks are registered before setPlayModeView and setMusicVoiceView.
        // setMusicVoiceView overwrites the icon chosen from the volume above, based on
        // isShowMusicVoiceView.
        initMusicCallback();
        setPlayModeView(playMode);
        setMusicVoiceView();
	}
	private void setMusicVoiceView(){
		if(isShowMusicVoiceView){
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
        	music_voice_seekbar.setVisibility(View.VISIBLE);
        }else{
        	music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
        	music_voice_seekbar.setVisibility(View.GONE);
        }
	}
	/**
	 * Modes: 0 sequential, 1 single track, 2 repeat one, 3 shuffle. Any other value is stored but
	 * leaves the icon unchanged.
	 */
	private void setPlayModeView(int currentMode){
		playMode=currentMode;
		if(playMode==0){//顺序播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
		}else if(playMode==1){//单曲播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
		}else if(playMode==2){//单曲循环
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
		}else if(playMode==3){//随机播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
		}
	}
	private void initMusicCallback(){
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {//喜马拉雅音乐回调
			
			@Override
			public void searchMusicCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void playXMLYAlbumCallback(boolean result) {
			}
			
			@Override
			public void playHistoryMusicCallback(boolean result) {
			}
			
			@Override
			public void getSongListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicTagCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicCategoryListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getMusicAlbumListCallback(boolean result, boolean isEnd, byte[] data) {
			}
			
			@Override
			public void getLastTimePlayListCallback(boolean result, boolean isEnd,
					DeviceMusicInfo data) {
			}
			
			@Override
			public void getHistoryPlayListCallback(boolean result, DeviceMusicInfo data, boolean isEnd) {
			}
			
			@Override
			public void getDownLoadMusicStatusCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void getDownLoadMusicListCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			// A total time of 0 or less means nothing is playing. The info is cleared, so the seek
			// bar handler snaps back to 0.
			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo data) {
				if(data.getTotal_time_sec()>0){
					// While isStopPlayMusic is true, status reports are ignored so a stale state
					// cannot redraw the panel.
					if(!isStopPlayMusic){
						mCurrentPlayMusicInfo=data;
						mHandler.sendEmptyMessage(103);
					}
				}else{
					mCurrentPlayMusicInfo=null;
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(int data) {
			}

			@Override
			public void getCollectionMusicCallback(boolean result, boolean isEnd,
					DeviceMusicInfo data) {
			}
			
			@Override
			public void getCategoryRecommendCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void getBlueToothMusicListCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void getAlbumVoiceFileListCallback(boolean result, boolean isEnd,
					byte[] data) {
			}
			
			@Override
			public void downLoadXMLYMusicCallback(boolean result) {
			}
			
			@Override
			public void delLastTimePlayListCallback(boolean result) {
			}
			
			@Override
			public void delHistoryMusicCallback(boolean result) {
			}
			
			@Override
			public void delFavoriteTrackCallback(boolean result) {
				if(result){
					mMusicHandler.sendEmptyMessage(100);
				}else{
					mMusicHandler.sendEmptyMessage(102);
				}
			}
			
			@Override
			public void delDownLoadMusicCallback(boolean result) {
			}
			
			@Override
			public void addFavoriteTrackCallback(boolean result) {
				if(result){
					mMusicHandler.sendEmptyMessage(100);
				}else{
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void controlMusicPlayStatusCallback(boolean result) {
				// After a successful play control, the device is queried again so the panel
				// reflects the real state rather than the requested one.
				if(result){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);//查询当前播放状态
				}else{
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean result) {
				// A failed seek posts both the failure message (102) and message 104 on the music
				// handler.
				if(!result){
					mMusicHandler.sendEmptyMessage(102);
					mMusicHandler.sendEmptyMessage(104);
				}
			}

			@Override
			public void setMusicPlayModeCallback(boolean result) {
				if(!result){
					mMusicHandler.sendEmptyMessage(102);
				}
			}
			
			@Override
			public void getBtPlaySystemStatusCallback(boolean result,
					DeviceBlueToothSystemInfo deviceBlueToothSystemInfo) {
				if(result){
					mCurDeviceBlueToothSystemInfo=deviceBlueToothSystemInfo;
					mHandler.sendEmptyMessage(103);
				}
			}

			@Override
			public void getCurBtPlayMusicStatusCallback(boolean result,
					DeviceBlueToothMusicInfo deviceBlueToothMusicInfo) {
				if(result){
					if(!isStopPlayMusic){
						mCurDeviceBlueToothMusicInfo=deviceBlueToothMusicInfo;
						mHandler.sendEmptyMessage(103);
					}
				}
			}

			@Override
			public void controlBtPlayModeCallback(boolean result) {
				if(result){
					CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
				}
			}

			@Override
			public void setBtPlayInputModeCallback(boolean result) {
			}

			@Override
			public void setBtPlayModeCallback(boolean result) {
			}

			@Override
			public void setBtPlayProgressCallback(boolean result) {
			}

			@Override
			public void setBtPlayVoiceCallback(boolean result) {
			}

			@Override
			public void selectBtPlayFileCallback(boolean result) {
			}
		});
	}
	private boolean isHardDecodeInitialSuccess;
	/**
	 * Safe to call repeatedly; after release, decoder is null and hardDecode returns at once.
	 */
	public void releaseHardDecode() {
		if (decoder != null) {
			LogHelper.d("MediaCodec","MediaCodec  MediaFormat releaseHardDecode ");
			decoder.release();
			decoder=null;
		}
	}
	private void initMediaDecode() {
		try {
			LogHelper.d("MediaCodec","MediaCodec  MediaFormat initMediaDecode ");
			// The 100x100 size is only a placeholder for configure; the real dimensions are read
			// from the output format after decoding starts.
			MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc",100, 100);
			mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
			mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 100000);
			mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
			// Any failure while creating, configuring or starting the decoder releases it, so
			// decoder stays null and hardDecode becomes a no-op.
			decoder = MediaCodec.createDecoderByType("video/avc");
			decoder.configure(mediaFormat, null, null, 0);
			decoder.start();
			isHardDecodeInitialSuccess=true;
		} catch (Exception e) {
			e.printStackTrace();
			releaseHardDecode();
		}
	}
	
	/**
	 * Feeds one compressed frame and drains at most one decoded frame per call. Both dequeue calls
	 * use a zero timeout, so decoded output may trail input by several calls. Synchronized so that
	 * only one thread at a time touches decoder and StartisIFrame.
	 */
	private synchronized void hardDecode(String did,byte[] videoData,int isKeyFrame,int length,int timeStamp, int sensortype, int lValue, AVFrame avFrame){
		if(decoder==null) return;
		// Input is dropped until the first key frame arrives; once set, the flag stays true, so
		// later non-key frames are fed too.
		if(isKeyFrame==1)StartisIFrame=true;
		if(StartisIFrame){
			boolean retsult = false;
			ByteBuffer[]   inputBuffers = decoder.getInputBuffers();
			MediaCodec.BufferInfo bufferInfo =new MediaCodec.BufferInfo();

			// A zero timeout means that when no input buffer is free, this frame is silently
			// dropped rather than waited for.
			int inputBufferIndex = decoder.dequeueInputBuffer(0);
			if (inputBufferIndex >= 0) {
				ByteBuffer  inputBuffer = inputBuffers[inputBufferIndex];
		        inputBuffer.clear();
				// The whole videoData array is copied; the length argument is not used, so the
				// caller must pass an array sized exactly to the frame.
				inputBuffer.put(videoData, 0, videoData.length);
				// The presentation time is always 0; the timeStamp argument is not forwarded to
				// the codec.
				decoder.queueInputBuffer(inputBufferIndex, 0, videoData.length,0, 0);
			}
			
			// Only one output buffer is taken per call, so decoded frames that are ready stay
			// queued inside the codec until the next call.
			int outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
			switch (outputBufferIndex) {
				case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:{
						decoder.getOutputFormat().getInteger("width");
						break;
					}
				case MediaCodec.INFO_TRY_AGAIN_LATER:{// 稍微等一会儿再去取
					break;
				}
				case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:{
					break;
				}
				default:{
					if(outputBufferIndex >= 0){
						if(bufferInfo.size >0)
							retsult = true;
						ByteBuffer  outputBuffer = decoder.getOutputBuffers()[outputBufferIndex];
						// The copy buffer is sized from bufferInfo.size, so a zero-size output
						// produces an empty array and nothing is queued.
						byte[] temp = new byte[bufferInfo.size];
						Log.i("Monitor",">>>>>>>>######## bufferInfo.size ="+bufferInfo.size);
						if(outputBuffer!=null){
						Log.i("Monitor",">>>>>>>>outputBuffer != null");
							outputBuffer.get(temp);
							outputBuffer.clear();
							if(temp.length >0){
								MediaFormat format2 = decoder.getOutputFormat();
								int videoWidth = format2.getInteger("width");
								int videoHeight = format2.getInteger("height");
								int colorFormat = format2.getInteger("color-format");
								// Only planar (19) and semi-planar (21) YUV 4:2:0 are passed on to
								// the renderer queue. Any other output layout switches the app to
								// software decoding.
								if(colorFormat == 19 || colorFormat == 21){
									AVFrame _aVFrame = new AVFrame(temp,bufferInfo.size);
									_aVFrame.frmData = temp;
									_aVFrame.setVideoWidth(videoWidth);
				                    _aVFrame.setVideoHeight(videoHeight);
				                    _aVFrame.setColorFormat(colorFormat);
									VideoFrameQueue.addLast(_aVFrame);
								}else{
									// The preference is cleared so hard decoding stays off on
									// later sessions too. The renderer is switched before the
									// decoder is released, and the early return skips
									// releaseOutputBuffer because the codec is already gone.
									PreferenceUtil.getInstance().putBoolean("IS_HARDDECODE_CHECKED", false);
									monitorGlview.getRenderer().setHardDecodeMode(false);
									releaseHardDecode();
									isHardDecodeInitialSuccess=false;
									return;
								}
							}
						}
						// Every dequeued output index must be given back, or the codec runs out of
						// output buffers. The render flag is true only when data was produced.
						decoder.releaseOutputBuffer(outputBufferIndex, retsult);
					}
					break;
				}
			}
		}
	}
	/**
	 * Only updates the switch icon; it does nothing while the view is not yet bound.
	 */
	private void setbAlarmSoundSwitch(boolean isOn){
		if(bitAlarmSoundSwitch_iv!=null){
			if(isOn){
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}else{
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}
	/**
	 * Toggles the alarm sound. The device gets the new value (0 off, 1 on) and the local flag
	 * flips right away, without waiting for the device to confirm. The progress bar is shown only
	 * while the activity is running.
	 */
	private void setbAlarmSoundSwitch(){
		if(onActivityRuning){
			mProgressBar.show();
		}
		if(bAlarmSoundSwitch){
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 0);
			bAlarmSoundSwitch=false;
		}else{
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
			bAlarmSoundSwitch=true;
		}
	}
    private boolean telescopeEnable;
    private RelativeLayout telescope_rel;
    private ImageView telescope_enlarge_img, telescope_narrow_img;

	/**
	 * Finds the zoom, focus and PTZ controls for the current orientation and wires them up. It
	 * shows or hides each control based on the device flags and on the company or version code.
	 * Any exception is printed and stops the rest of the setup.
	 */
	private void initFinCamView(){
		telescope_rel = (RelativeLayout) findViewById(R.id.telescope_rel);
		enlarge_rel = (RelativeLayout) findViewById(R.id.enlarge_rel);
		try{
		if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1){

			// This asks the device for its current PTZ zoom value so the zoom tip can be shown. It
			// is sent only when the device reports autofocus support.
			CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
			if (telescope_rel != null) {
				telescope_rel.setVisibility(View.VISIBLE);
			}
		}else{
			if (telescope_rel != null) {
				telescope_rel.setVisibility(View.GONE);
			}
		}
			
			
			// This releases the old PTZ view before looking it up again, so a second call, such as
			// after an orientation change, does not keep the previous view's resources.
			if(mycircle!=null){
				mycircle.releaseView();
			}
			mycircle=null;
		    mycircle = (PTZCtlView) findViewById(R.id.mycircle);
		    
			if (mycircle != null) {
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}

		ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);

		image_control_amplification_llayout = (LinearLayout) findViewById(R.id.image_control_amplification_llayout);
		image_control_narrow_llayout = (LinearLayout) findViewById(R.id.image_control_narrow_llayout);
		// These two calls have no null guard, unlike the views around them. A layout without these
		// ids throws here and the outer catch ends setup.
		image_control_amplification_llayout.setOnClickListener(mLiveImgControlOnClick);
		image_control_narrow_llayout.setOnClickListener(mLiveImgControlOnClick);
		if(csee_control_amplification_img!=null){
			csee_control_amplification_img.setOnClickListener(mLiveImgControlOnClick);
			csee_control_narrow_img.setOnClickListener(mLiveImgControlOnClick);
		}
		enlarge_img = (ImageView) findViewById(R.id.enlarge_img);
		narrow_img = (ImageView) findViewById(R.id.narrow_img);
		enlarge_min_img = (ImageView) findViewById(R.id.enlarge_min_img);
		telescope_enlarge_img = (ImageView) findViewById(R.id.telescope_enlarge_img);
		telescope_narrow_img = (ImageView) findViewById(R.id.telescope_narrow_img);

		if (enlarge_min_img != null) {
			enlarge_min_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A single tap sends message 200 once. The press-and-hold buttons below send
					// messages that are removed again when the press ends.
					mZoomHandler.sendEmptyMessage(200);
				}
			});
		}

		// Zoom buttons: start on press, stop on any action other than a move
		if (telescope_narrow_img != null) {
			telescope_narrow_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(109);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(109);
					}

					return true;
				}
			});
		}

		if (telescope_enlarge_img != null) {
			telescope_enlarge_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(108);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(108);
					}
					return true;
				}
			});
		}

		if (enlarge_img != null) {
			enlarge_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(106);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(106);
					}
					return true;
				}
			});
		}

		if (narrow_img != null) {
			narrow_img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(107);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						mZoomHandler.removeMessages(107);
					}
					return true;
				}
			});
		}

		if (image_control_amplification_llayout != null) {
			image_control_amplification_llayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(101);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(101)) {
							mZoomHandler.removeMessages(101);
						}
					}
					// Returning false lets the touch fall through to the click listener set above,
					// so a tap also reaches mLiveImgControlOnClick; the image buttons above return
					// true and consume the event.
					return false;
				}
			});
		}
		if(csee_control_amplification_img!=null){
			csee_control_amplification_img.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(101);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(101)) {
							mZoomHandler.removeMessages(101);
						}
					}
					return false;
				}
			});
		}

		if (image_control_narrow_llayout != null) {
			image_control_narrow_llayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(102);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(102)) {
							mZoomHandler.removeMessages(102);
						}
					}
					return false;
				}
			});
		}
		if(csee_control_narrow_img!=null){
			csee_control_narrow_img.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						
						telescopeEnable = true;
						mZoomHandler.sendEmptyMessage(102);
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() != MotionEvent.ACTION_MOVE) {
						
						telescopeEnable = false;
						if (mZoomHandler.hasMessages(102)) {
							mZoomHandler.removeMessages(102);
						}
					}
					return false;
				}
			});
		}

		image_control_zoom_llayout=(LinearLayout) findViewById(R.id.image_control_zoom_llayout);
		ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
		new_ll = (LinearLayout) findViewById(R.id.new_ll);
		// In landscape, on builds other than Keeperplus, the size listener and the autofocus
		// button are not set up.
		if (isHorizontal && !UIFuntionUtil.isKeeperplus()) {

		}else{
			if(!isHorizontal){
				image_control_zoom_rlayout=(RelativeLayout) findViewById(R.id.image_control_zoom_rlayout);
			}
			
			// In this branch mycircle is used without a null check. If R.id.mycircle is missing
			// from the layout, this throws, and the outer catch skips all of the visibility setup
			// below.
			mycircle.setSizeChangeListener(this);
			TextView autofocus_tv = (TextView)findViewById(R.id.autofocus_tv);
			if(autofocus_tv!=null&&UIFuntionUtil.isShowAutoFocusView()&&mDevice!=null&&mDevice.getP2pVersion()>14&&mDevice.getFgSupportAutoFocus() ==1){
				autofocus_tv.setVisibility(View.VISIBLE);
				autofocus_tv.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						long adaptingtime=PreferenceUtil.getInstance().getLong(mDevUID+"ADAPTINGTIME");
						long temptime=System.currentTimeMillis()-adaptingtime;
						// A second long press within 120 seconds of the last stored start only
						// shows the remaining wait. The check adaptingtime>10 treats a missing or
						// zero stored time as "not started". For example, 45000 ms since the start
						// shows "75 Sec".
						if(temptime<120000&&adaptingtime>10){
							
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+(120-temptime/1000)+" Sec");
						}else{
							ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+"120 Sec");
							// The start time is stored under a key made from the UID, so each
							// device has its own 120-second window, and the window survives
							// restarts.
							PreferenceUtil.getInstance().putLong(mDevUID+"ADAPTINGTIME",System.currentTimeMillis());
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 38);
						}
						return false;
					}
				
				});
			}
			
		}
		
		// This whitelist of company and version codes is the only path that shows the zoom bar and
		// sets digital-zoom support. For all other builds the zoom bar is hidden.
		if ("12".equals(companyCode)||"31".equals(companyCode)||"28".equals(companyCode)||"44".equals(companyCode)||"43".equals(companyCode)||"30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")||
				MyActivityMix_UbiaApplication.versionNameSub.equals("38")||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("36")||MyActivityMix_UbiaApplication.versionNameSub.equals("33")||
				"14".equals(MyActivityMix_UbiaApplication.versionNameSub)||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||
				"20".equals(companyCode) || UIFuntionUtil.isWise() || "40".equals(companyCode)) {

			if (isHorizontal) {
				if (UIFuntionUtil.isShowPtzInTwoView()) {
					if (new_ll != null) {
						new_ll.setVisibility(View.VISIBLE);
						// Devices with digital zoom disabled lose the enlarge group even when the
						// two-view PTZ layout is shown.
						if (mDevice != null && mDevice.fgDisableDigitalZoom == 1 && enlarge_rel != null) {
							enlarge_rel.setVisibility(View.GONE);
						}
						if(image_control_zoom_llayout!=null) {
							image_control_zoom_llayout.setVisibility(View.GONE);
						}
					} else {
						if(image_control_zoom_llayout!=null) {
							image_control_zoom_llayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					if (new_ll != null) {
						new_ll.setVisibility(View.GONE);
					}
					if(image_control_zoom_llayout!=null) {
						image_control_zoom_llayout.setVisibility(View.VISIBLE);
					}
				}

			} else {
				if (UIFuntionUtil.isShowPtzInTwoView()) {
					if (new_ll != null) {
						new_ll.setVisibility(View.VISIBLE);
						if (mDevice != null && mDevice.fgDisableDigitalZoom == 1 && enlarge_rel != null) {
							enlarge_rel.setVisibility(View.GONE);
						}
						if (image_control_zoom_rlayout != null) {
							image_control_zoom_rlayout.setVisibility(View.GONE);
						}
						if (mDevice != null && mDevice.fgDisableDigitalZoom == 1
								&& mDevice.getFgSupportAutoFocus() != 1) {
							if (image_control_zoom_llayout != null) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						}
					} else {
						// Unlike the other branches, this one reads mDevice without a null check.
						// A null device ends initFinCamView through the outer catch.
						if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
							if (image_control_zoom_llayout != null) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						} else {
							if (image_control_zoom_rlayout != null) {
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}
					}
				}else{
					if (new_ll != null) {
						new_ll.setVisibility(View.GONE);
					}
					if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
						if (image_control_zoom_llayout != null) {
							image_control_zoom_llayout.setVisibility(View.GONE);
						}
						if (csee_ptz_rel != null) {
							csee_ptz_rel.setVisibility(View.GONE);
						}
					} else {
						if (image_control_zoom_rlayout != null) {
							image_control_zoom_rlayout.setVisibility(View.VISIBLE);
						}
						if (csee_ptz_rel != null) {
							csee_ptz_rel.setVisibility(View.VISIBLE);
						}
					}
				}

			}

			if (monitorGlview != null) {
				try {
					boolean surportDigitalZoom = false;

					if (mDevice.fgDisableDigitalZoom == 1) {
						surportDigitalZoom = false;
					} else {
						surportDigitalZoom = true;
					}
					monitorGlview.surportDigitalZoom = surportDigitalZoom;
					// The tip is the view's current scale times one tenth of deviceZoomValue; for
					// example, scale 2.0 with deviceZoomValue 30 gives 2.0 * 3.0 = "6.0", shown as
					// "X6.0".
					setZoomValueTip("" + monitorGlview.getCurrentScaleFloat() * (deviceZoomValue * 10 / 100f));
				} catch (NumberFormatException e) {
					setZoomValueTip("");
				}

			}

		} else {
			
			if(image_control_zoom_llayout!=null){
				image_control_zoom_llayout.setVisibility(View.GONE);
			}
			
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * Caps deviceZoomValue at the device's autofocus maximum. A maximum of zero or less means no
	 * cap.
	 */
	public void setMaxDeviceZoomValue() {
		if (mDevice.af_max_amp > 0 && deviceZoomValue > mDevice.af_max_amp) {
			deviceZoomValue = mDevice.af_max_amp;
		}
	}
	/**
	 * Writes "X" plus txt to both zoom labels. It only does this for the listed company and
	 * version codes, and only when the device has autofocus or digital zoom enabled. Otherwise the
	 * labels keep their old text.
	 */
	private void setZoomValueTip(String txt) {
		if(("12".equals(companyCode)||"31".equals(companyCode)||"30".equals(companyCode))||MyActivityMix_UbiaApplication.versionNameSub.equals("33")
			||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")||MyActivityMix_UbiaApplication.versionNameSub.equals("38")||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
		        ||MyActivityMix_UbiaApplication.versionNameSub.equals("36")||"20".equals(companyCode) || UIFuntionUtil.isWise() || "28".equals(companyCode)||"44".equals(companyCode)||"43".equals(companyCode)) {
			if(ptz_zoom_txt!=null){
				// This reads mDevice without a null check. It relies on callers having a loaded
				// device.
				if(ptz_zoom_txt != null && (mDevice.getFgSupportAutoFocus()==1||mDevice.fgDisableDigitalZoom != 1)){
					ptz_zoom_txt.setText("X" + txt);
				}
			}
			if(ptz_zoom_txt_new!=null){
				if(mDevice.getFgSupportAutoFocus() == 1||mDevice.fgDisableDigitalZoom != 1){
					ptz_zoom_txt_new.setText("X" + txt);
				}
			}
		}
	}


    private Date date;

    Resources res;

    TextView record_mode;

    /**
     * Drops references to views, adapters, buffers and dialogs' content so the finished activity's
     * view tree can be collected.
     */
    private void releaseAllView() {
        rockbacktoLive_photo = null;
        live_time_tv = null;
        playback_date_screen_img = null;
        playback_return_live_img = null;
        playback_type_img = null;
        bottom_menu_ll = null;
        clock_watermark_iv = null;
        isvrmode_iv = null;
        summertime_mark_iv = null;
        date_select_pre_v = null;
        date_select_next_v = null;
        date_select_pre_v_ll = null;
        date_select_next_v_ll = null;
        back = null;
        title = null;
        rightIco = null;
        full_screen_iv = null;
        live_sound_vertical_iv = null;
        voice_state = null;
        live_video_iv = null;
        live_loudspeaker_iv = null;
        live_btn_cctv_phonetics_iv = null;
        pop_vga_fl = null;
        pop_vga_tv = null;
        pop_hd_fl = null;
        pop_normal_fl = null;
        pop_rotate_fl = null;
        pop_mirror_fl = null;
        pop_mirror_rotate_fl = null;
        pop_indoor50_fl = null;
        pop_indoor60_fl = null;
        pop_outdoor_fl = null;
        preset_information_ll = null;
        ptz_information_ll = null;
        show_ptz_show_tv = null;
        show_preset_show_tv = null;
        // The PTZ view is read into a local and releaseView is called before the field is cleared,
        // so its own resources are freed rather than just unreferenced.
        PTZCtlView mycircle = this.mycircle;
        if (mycircle != null) {
            mycircle.releaseView();
        }
        this.mycircle = null;

        day_ir = null;
        night_ir = null;
        auto_pir = null;
        environment_tx = null;
        event_notification_tv = null;
        preset_change_ll = null;
        sensor_setting_rl = null;
        audioPlayer = null;
        listenBuffer = null;
        // oldListening is reset together with the listen buffer, so a later setup does not assume
        // listening was on.
        oldListening = false;
        monitor_rl = null;
        glview_squareLayout = null;
        mTime = null;
        text_relay = null;
        live_regulate_tv = null;
        popupWindow_in = null;
        popv_infrared = null;
        res = null;
        retext = null;
        motion_level = null;
        record_mode = null;
        notify_mode = null;
        control_bottom_new = null;
        live_title = null;
        PtzInfoEvent = null;
        AudioBuffer = null;
        audioEncoder = null;
        liv_preset_lv = null;
        no_preset_tips_ll = null;
        getting_preset_tip = null;
        live_photo_panel_ll = null;
        music_ll = null;
        devices_horizontall = null;
        devicelistViewAdapter = null;

        pane_viedo_playback_iv = null;

        photo_album_img = null;
        music_img = null;
        bitAlarmSoundSwitch_iv = null;
        bitAlarmSoundSwitch_change_rl = null;
        firmware_version_tv = null;
        device_uboot_tv = null;
        firmware_kernel_tv = null;
        firmware_filessystem_tv = null;

        live_playback_panel_ll = null;
        live_setting_panel_ll = null;
        live_preset_panel_ll = null;
        live_photo_lv = null;
        bottom_menu_rl = null;
        live_preset_vertical_rl = null;
        live_regulate_vertical_rl = null;
        mHorizontalMenuScrollView = null;
        mRadioGroup_content = null;
        live_loudspeaker_fl = null;
        mDeviceSettingOnClick = null;
        mDataImageListVelbevoAdapter = null;
        saveImage_iv = null;
        myAnimation_zoomout = null;
        tipImgView = null;
        img_control_runrefresh = null;
        privatemode_ib = null;
        companyCode = null;
        bt_music_img = null;
        mMusicAnim = null;
        vr_mode_gray_iv = null;
    }

    /**
     * The auto-cruise button reflects isruningRefresh using the pressed or normal icon. Either
     * view may be null after release, so each is checked first.
     */
    final void setImg_control_runrefresh() {
        if (img_control_runrefresh != null) {
            if (isruningRefresh)
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
            else
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
        }

        // ptz_auto_img is updated only on the Keeperplus UI variant.
        if (UIFuntionUtil.isKeeperplus()) {
            if (ptz_auto_img != null) {
                if (isruningRefresh)
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
                else
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
            }

        }
    }


    private void showP2Pversion() {
        // Nothing is shown while an update progress dialog is open, so the version prompt cannot
        // cover a running update.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing())
            return;
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }

        // Any visible prior prompt is dismissed first and a new dialog replaces it, so at most one
        // stays on screen.
        mAlertDialogp2p = new AlertDialog.Builder(this).create();
        View view = mAlertDialogp2p.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_p2pversion, null);
        mAlertDialogp2p.setView(view);
        TextView tvTipContent = (TextView) view.findViewById(R.id.tv_dialog_tipcontent);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_dialog_tip);
        TextView tvSure = (TextView) view.findViewById(R.id.sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
        if (mshowEditInitPwdDialog != null) {
            mshowEditInitPwdDialog.dismiss();
        }
        // A P2P version above 6 picks the incompatible-version texts and, on confirm, the direct
        // upgrade path. Otherwise the user is asked to check the device version.
        if (mDevice.getP2pVersion() > 6) {
            tvTip.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
            tvTipContent.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
        } else {
            tvTip.setText(getString(R.string.MyCameraStringMix_QingJianCha));
            tvTipContent.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialogp2p.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDevice.getP2pVersion() > 6) {
                    CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                    isUpdateing = true;
                    checkUpdate = true;
                    showUpdateProgressDialog();
                } else {
                    // The update-file query is sent only for an online device. Offline devices get
                    // a toast and no request.
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    } else {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    }
                }
                // On both branches a message with what 100 is posted to checkHandler 30 seconds
                // later, and checkUpdate is set.
                checkUpdate = true;
                checkHandler.sendEmptyMessageDelayed(100, 30000);
                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is shown only while the activity is flagged as running, which avoids showing
        // a window for a stopped activity.
        if (onActivityRuning) {
            mAlertDialogp2p.show();
        }
    }
    private void showDateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        if (datePopupWindow == null) {
            // The popup is created once with MATCH_PARENT size (-1) and focusable. Later calls
            // reuse it and only swap in a freshly inflated content view.
            datePopupWindow = new PopupWindow(view, -1, -1, true);
        }
        datePopupWindow.setContentView(view);
        ccalendar = (CCalendar) view.findViewById(R.id.ccalendar);
        ccalendar.setTimeZone(UIFuntionUtil.getRealTimeZone(mDevice));
        // The calendar uses the device's time zone and the cached month bitmap, so the marked days
        // match the device's clock.
        ccalendar.setBitMapTimeData(mNoteInfoMonth);

        ccalendar.setOnClickListener(new CCalendar.onClickListener() {

            @Override
            public void onLeftRowClick() {
                ccalendar.monthChange(-1);
            }

            @Override
            public void onRightRowClick() {
                ccalendar.monthChange(1);
            }

            @Override
            public void onDayClick(String dayString) {
                chooseDate(dayString);
                datePopupWindow.dismiss();
            }

            @Override
            public void changeMonth(Date month) {
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    // The camera is fetched again from the channel manager on every month change,
                    // so mMyCamera may become null here if the device is no longer registered.
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }
                if (mMyCamera != null && mMyCamera.versionData > 15) {
                    // request the record bitmap covering 32 days from the start of the month
                    int timeday_mi = (int) (month.getTime() / 1000);
                    // The window spans 32 days so that any month, up to 31 days, fits inside it:
                    // 3600 * 24 * 32 = 2,764,800 seconds after the month start. Both bounds are
                    // Unix seconds cast to int.
                    int timeday_ma = (int) ((month.getTime() / 1000) + 3600 * 24 * 32);
                    mMyCamera.sendIOCtrl(0, 10259,
                            AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(timeday_mi, timeday_ma));


                    setKeeperPlayBackTime(month.getTime());
                    LogHelper.d("日历month：" + month + "   month.getTime()：" + month.getTime() + "   month.getTimezoneOffset()：" + month.getTimezoneOffset() + "   month.getDate()：" + month.getDate());
                }

            }
        });

        // A tap on the root area outside the calendar closes the popup.
        view.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopupWindow.dismiss();
            }
        });

        datePopupWindow.showAtLocation((View) view.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }
    public void chooseDate(String dayString) {
        // These substring results are discarded. They only throw StringIndexOutOfBoundsException
        // when dayString is shorter than 7 characters.
        dayString.substring(0, 3);
        dayString.substring(4, 5);
        dayString.substring(6, 7);
        StringBuilder date = new StringBuilder(dayString);
        // The day string is expected to be a compact yyyyMMdd value. Inserting "-" at 4 and then
        // at 7 (the first insert shifts the rest by one) turns "20240105" into "2024-01-05", and "
        // 00:00" matches the "yyyy-MM-dd HH:mm" pattern parsed below.
        date.insert(4, "-");
        date.insert(7, "-");
        date.append(" 00:00");
        LogHelper.d("日历选择：" + date);
        String timeZone = UIFuntionUtil.getRealTimeZone(mDevice);
        long startTime;
        // Midnight is parsed in the device's time zone, not the phone's, so the chosen day lines
        // up with the device's recordings.
        startTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", date.toString(), timeZone);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
            calendar.setTimeInMillis(startTime);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; adding 1 gives the 1..12 month that the timeline and
            // the month label use.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // A timeline year below 10 is treated as uninitialised. The view snaps back to the
            // current time and no seek is issued.
            if (myHorizontalScrollView.getCurrentYear() < 10) {
                myHorizontalScrollView.rockBackToCurrentTime();
                datePopupWindow.dismiss();
                return;
            }
            // A running live stream, audio and talk are stopped before seeking, so live and
            // playback data do not mix on one channel.
            if (isLiving) {
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                StopAudio();
                StopTalk();
            }
            // These flags are set before the seek request, so frames arriving for the new date are
            // handled as a date change starting without a key frame.
            isChangeingDate = true;
            isSrollToCurrentTime = true;
            StartisIFrame = false;
            preferisLiving = false;
            if (myHorizontalScrollView.getCurrentYear() < 10) {
                myHorizontalScrollView.rockBackToCurrentTime();
            }
            myHorizontalScrollView.setCurrentDay(day);
            myHorizontalScrollView.setCurrentMonth(month);
            if (month_tv != null && day_tv != null && UIFuntionUtil.isKeeperplus()) {
                month_tv.setText(month + "");
                day_tv.setText(day + "");
            }
            // The year is set after day and month, and invalidate follows, so the timeline redraws
            // once with the full new date.
            myHorizontalScrollView.setCurrentYear(year);

            myHorizontalScrollView.invalidate();
            if (live_time_tv != null) {
                live_time_tv.setText(DateUtils.getLocalTime(startTime, UIFuntionUtil.getRealTimeZone(mDevice)) + "");
            }
            changeScrollCount = 0;
            LogHelper.d("SeekBitMapPlayBack  starttime:" + startTime);
            // The seek time is the chosen midnight plus 10 seconds, converted from milliseconds to
            // seconds: (startTime + 10,000) / 1000. bReqSerial is post-incremented so every seek
            // carries a new serial.
            CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (startTime + (long) 10 * 1000) / 1000, 0L, bReqSerial++, bPlayType);
            getTimeLineBitmap();
            if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
                mPopupWindowDialog.dismiss();
            }

    }
    /**
     * The full-screen button shows the "return to vertical" image in landscape. In portrait it
     * shows the enlarge image, which differs on the Keeperplus variant.
     */
    private void setfull_screen_ivbackgroudn() {
        if (full_screen_iv != null) {
            if (isHorizontal) {
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
            } else if (!isHorizontal) {
                if (UIFuntionUtil.isKeeperplus()) {
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                } else {
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_live_amplification);
                }
            }
        }
    }
	private RelativeLayout subnetmask_rl;
		private  RelativeLayout speaker_rel;

	/**
	 * Inflates the phone call view stub on first use and wires up its buttons. On later calls the
	 * stub has already been replaced, so findViewById returns null and only the lookups and
	 * listener setup run again.
	 */
	private void setfullCallView(){
		ViewStub viewStub_two = (ViewStub) findViewById(R.id.phone_callview_viewstub);
		if (viewStub_two != null) {
			 viewStub_two.inflate();
		}
		// Each view is looked up after the stub is inflated and is null-checked, because the
		// inflated layout does not have to contain every button.
		ImageView door_lock_up_iv = (ImageView)findViewById(R.id.door_lock_up_iv);
        lock_open_iv = (ImageView)findViewById(R.id.lock_open_iv);
        lock_mute_iv = (ImageView)findViewById(R.id.lock_mute_iv);
		ImageView lock_more_iv = (ImageView)findViewById(R.id.lock_more_iv);
		
		TextView call_title_tv = (TextView)findViewById(R.id.call_title_tv);
   	 if (call_title_tv != null && mDevice != null) {
   		 call_title_tv.setText(mDevice.nickName);
		} 
   	 
   	if (door_lock_up_iv != null) {
   		door_lock_up_iv.setOnClickListener(this);
	}
   if (lock_open_iv != null) {
	   lock_open_iv.setOnClickListener(this);
   }
   
   if (lock_mute_iv != null) {
       lock_mute_iv.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// toggle talking to the device
			if (!IsmVoiceGotoDev) {
				StartTalk();
			}else {
				StopTalk();
			}
			
			// The icon is refreshed on the UI thread after the talk state has changed, so it reads
			// IsmVoiceGotoDev as left by StartTalk or StopTalk.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (lock_mute_iv != null) {
		    			if (!IsmVoiceGotoDev) {
		    				lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
			    		}else {
			    			lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);

			    		}
		    		}
					
				}
			});
			
		}
	});
   	// Sets the starting icon from the current talk state so it matches before the first click.
   	if (lock_mute_iv != null) {
   		if (!IsmVoiceGotoDev) {
			lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
		}else {
			lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);

		}
	}
	   }
   	if (lock_more_iv != null) {
   		lock_more_iv.setOnClickListener(this);
   	}
	}
	/**
	 * The call view is shown only when all three hold: a call is being received (isReceiveCall is
	 * 1), the UI utility allows the calling view in live mode, and the device reports its
	 * 90-degree CMOS flip flag as 1. mDevice must not be null here because it is read without a
	 * check.
	 */
	public boolean isShowCallView() {
		if (isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive()
				&& (mDevice.getFgCmosFlip90() == 1)) {
    		return true;
		}else {
    		return false;
		}
   }
	
	/**
	 * Starts a fresh event search for the current device. It does nothing when no device is
	 * loaded, and it needs list and the playback event adapter to be set up before it is called.
	 */
	private void searchEventList(int time, int begin, int end) {
		if (mDevice != null) {

			// Clears the shown events and resets poslast to -1 before asking for a new list, so
			// results from an earlier query never mix with the new ones and no row stays marked as
			// last selected.
			list.clear();
			poslast=-1;
			 // The adapter has to be told about the cleared list at once; otherwise it can still
			 // draw rows that are no longer in the backing list until the new results arrive.
			 mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();
			 // The progress bar is shown only if it is not already up, so repeated searches do not
			 // stack a second show call on top of a running one.
			 if (mProgressBar != null) {
			    	if (!mProgressBar.isShowing()) {
			    		mProgressBar.show();
		    	}
			}
			// Asks the device for its event list over the channel manager, keyed by the device
			// UID, with the time and the begin/end range given by the caller; results come back
			// asynchronously.
			CPPPPIPCChannelManagement.getInstance().GetEventList(mDevice.UID, time, begin, end, 0);
		}
    }
	
	/**
	 * Inflates the settings panel stub, binds every settings view and listener, then fills in the
	 * data and opens the chosen panel. setSettingData and settingPanelSwitch must stay last,
	 * because they work on the views bound above.
	 */
	private void initSettingPanelView() {
		ViewStub viewStub = (ViewStub) findViewById(R.id.live_setting_viewstub);
		if (viewStub != null) {
			viewStub.inflate();
			
		}
			// These lookups run even when the stub is already gone, so a second call binds the
			// views that are already on screen again.
			mHorizontalMenuScrollView = (HorizontalMenuScrollView) findViewById(R.id.horizontal_menu_sv);
			mRadioGroup_content = (LinearLayout) findViewById(R.id.menu_content_ll);
			initSettingTopMenu();
			live_setting_panel_ll = (LinearLayout) findViewById(R.id.live_setting_panel_ll);
		

			deviceinfo_panel_ll = (LinearLayout) findViewById(R.id.deviceinfo_panel_ll);// 设备信息面板
			// 存储
			store_panel_ll = (LinearLayout) findViewById(R.id.store_panel_ll);
			volume_panel_ll = (LinearLayout) findViewById(R.id.volume_panel_ll);
			speaker_rel = (RelativeLayout) findViewById(R.id.speaker_rel);
			mic_rel = (RelativeLayout) findViewById(R.id.mic_rel);

			network_panel_ll = (LinearLayout) findViewById(R.id.network_panel_ll);
			alarm_panel_ll = (LinearLayout) findViewById(R.id.alarm_panel_ll);
			image_panel_ll = (LinearLayout) findViewById(R.id.image_panel_ll);
			camera_name_tv = (TextView) findViewById(R.id.camera_name_tv);
			camera_iv = (ImageView) findViewById(R.id.camera_iv);
			((TextView) findViewById(R.id.camera_uid_tv)).setText(mDevUID);

			net_work_info_ll = (LinearLayout) findViewById(R.id.net_work_info_ll);// 网络信息
			ip_rl = (RelativeLayout) findViewById(R.id.ip_rl);
			ip_tv = (TextView) findViewById(R.id.ip_tv);
			subnetmask_rl = (RelativeLayout) findViewById(R.id.subnetmask_rl);
			subnetmask_tv = (TextView) findViewById(R.id.subnetmask_tv);
			gateway_rl = (RelativeLayout) findViewById(R.id.gateway_rl);
			gateway_tv = (TextView) findViewById(R.id.gateway_tv);
			dns_rl = (RelativeLayout) findViewById(R.id.dns_rl);
			dns_tv = (TextView) findViewById(R.id.dns_tv);

			// All settings rows send their clicks to the one shared handler,
			// mDeviceSettingOnClick, which has to be created before this method runs or the rows
			// will get a null listener.
			ip_rl.setOnClickListener(mDeviceSettingOnClick);
			subnetmask_rl.setOnClickListener(mDeviceSettingOnClick);
			gateway_rl.setOnClickListener(mDeviceSettingOnClick);
			dns_rl.setOnClickListener(mDeviceSettingOnClick);

			auto_get_net_iv = (ImageView) findViewById(R.id.auto_get_net_iv);
			auto_get_net_iv.setOnClickListener(mDeviceSettingOnClick);
			// 设备信息
			sdcard_free_size_tv = (TextView) findViewById(R.id.sdcard_free_size_tv);// sd卡可用空间
			time_zone_tv = (TextView) findViewById(R.id.time_zone_tv);// 时区

			findViewById(R.id.time_zone_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.camera_pwd_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.record_model_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.camera_check_qrcode_rl).setOnClickListener(mDeviceSettingOnClick);

			recodetime_settings_change_rl = (RelativeLayout) findViewById(R.id.recodetime_settings_change_rl);
			recodetime_settings_change_rl.setOnClickListener(mDeviceSettingOnClick);
			record_model_tv = (TextView) findViewById(R.id.record_model_tv);
			format_sdcard_rl = (RelativeLayout) findViewById(R.id.format_sdcard_rl);
			format_sdcard_rl.setOnClickListener(mDeviceSettingOnClick);
			// 音量
			spSeekBar = (SeekBar) findViewById(R.id.seekBarspeak);
			// Speaker and microphone levels both use the range 0 to 255.
			spSeekBar.setMax(255);
			micSeekBar = (SeekBar) findViewById(R.id.seekBarmic);
			micSeekBar.setMax(255);
			spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//“扬声器”
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						}
						// The new level is sent only when the user lets go of the slider, not on
						// every step, so the device gets one request per drag. The value is saved
						// in spvalue and the progress bar stays up until the device answers.
						public void onStopTrackingTouch(SeekBar seekBar) {
							CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID,seekBar.getProgress()); 
							spvalue=seekBar.getProgress();
				    		mProgressBar.show();
						}
					}); 
			micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//“拾音器”
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						}
						// Same pattern as the speaker slider: one SetMICParam call per drag, with
						// the value saved in micvalue.
						public void onStopTrackingTouch(SeekBar seekBar) {
							CPPPPIPCChannelManagement.getInstance().SetMICParam(mDevice.UID,seekBar.getProgress()); 
							micvalue=seekBar.getProgress();
				    		mProgressBar.show();
						}
					});
			// 图像
			clock_watermark_iv = (ImageView) findViewById(R.id.clock_watermark_iv);
			isvrmode_iv = (ImageView) findViewById(R.id.isvrmode_iv);
			summertime_mark_iv = (ImageView) findViewById(R.id.summertime_mark_iv);
			//图像 全局布防
			global_protection_rl = (RelativeLayout) findViewById(R.id.global_protection_rl);
			global_protection_rl.setOnClickListener(mDeviceSettingOnClick);
			summertime_mark_change_rl=(RelativeLayout) findViewById(R.id.summertime_mark_change_rl);
			summertime_mark_change_rl.setOnClickListener(mDeviceSettingOnClick);
			motiondetect_enable_change_rl=(RelativeLayout)findViewById(R.id.motiondetect_enable_change_rl);
			motiondetect_enable_change_rl.setOnClickListener(mDeviceSettingOnClick);
			osd_rel=(RelativeLayout) findViewById(R.id.clock_watermark_change_rl);
			osd_rel.setOnClickListener(mDeviceSettingOnClick);

			protection_enable_iv = (ImageView) findViewById(R.id.protection_enable_iv);
			pwd_tip_tv = (TextView) findViewById(R.id.pwd_tip_tv);

			findViewById(R.id.camera_checkupdate_change_rl).setOnClickListener(mDeviceSettingOnClick);
			motion_enable_iv = (ImageView) findViewById(R.id.motion_enable_iv);
			motion_enable_iv.setOnClickListener(mDeviceSettingOnClick);
			motion_detection_change_rl = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
			motion_detection_change_rl.setOnClickListener(mDeviceSettingOnClick);
			motion_detection_tv = (TextView) findViewById(R.id.motion_detection_tv);

			findViewById(R.id.ir_change_rl).setOnClickListener(mDeviceSettingOnClick);
			irled_change_rl = (RelativeLayout) findViewById(R.id.irled_change_rl);
			irled_change_rl.setOnClickListener(mDeviceSettingOnClick);
			ir_tv = (TextView) findViewById(R.id.ir_tv);
			irLed_tv = (TextView) findViewById(R.id.irled_tv);

			privacy_mode_rl=(RelativeLayout) findViewById(R.id.privacy_mode_rl);
			privacy_mode_rl.setOnClickListener(mDeviceSettingOnClick);
			// When the included keeper view is in use, the music and add buttons are set up with
			// touch handling. If it is not in use, only live_other_choose_fl gets a click
			// listener, so that field has to be bound before this point.
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				music_fl = (FrameLayout) findViewById(R.id.music_fl);
				music_iv = (ImageView) findViewById(R.id.music_iv);
				// Company codes 13 and 32 use a different music icon.
				if ("13".equals(companyCode) || "32".equals(companyCode)) {
					music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_music);
				}else {
					music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_music02);
				}

				// On devices that support the fingerprint door lock, the music button is drawn as
				// the init-password icon, replacing whichever icon was chosen above.
				if (mDevice.getFgSupportDbFpLock() == 1) {
					music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_edit_init_pwd);

				}

				// The casts assume these views are AutoChangeThemeImageView in the layout; a
				// different view type would throw ClassCastException.
				AutoChangeThemeImageView music_atciv = (AutoChangeThemeImageView) music_iv;
				music_atciv.setCanFresh(true);
				music_iv.setOnTouchListener(this);

				live_other_choose_img = (ImageView) findViewById(R.id.live_other_choose_img);
				AutoChangeThemeImageView live_other_choose_atciv = (AutoChangeThemeImageView) live_other_choose_img;
				live_other_choose_atciv.setCanFresh(true);
				live_other_choose_img.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_add02);
				live_other_choose_img.setOnTouchListener(this);				
			}else {
				live_other_choose_fl.setOnClickListener(this);
			}

		
			privacy_pwd_rl=(RelativeLayout)findViewById(R.id.privacy_pwd_rl);
			privacy_pwd_rl.setOnClickListener(mDeviceSettingOnClick);;
			privacy_mode_img=(ImageView)findViewById(R.id.privacy_mode_img);
			
			if (mMyCamera != null) {
				int versionData = mMyCamera.versionData;
			}
			
			// Both privacy rows start out hidden. Because privacy_mode_rl is never made visible
			// here, the checks below always end with privacy_pwd_rl hidden.
			privacy_mode_rl.setVisibility(View.GONE);
			privacy_pwd_rl.setVisibility(View.GONE);
			if (!UIFuntionUtil.needPrivateView(mDevice)) {
				privacy_pwd_rl.setVisibility(View.GONE);
			}else {
				if (privacy_mode_rl.getVisibility() == View.VISIBLE) {
					privacy_pwd_rl.setVisibility(View.VISIBLE);

				}else {
					privacy_pwd_rl.setVisibility(View.GONE);

				}

			}
			// The password row's visibility always ends up following the privacy mode row,
			// whatever the needPrivateView check above decided.
			if (privacy_mode_rl.getVisibility() == View.VISIBLE) {
				privacy_pwd_rl.setVisibility(View.VISIBLE);
			}else {
				privacy_pwd_rl.setVisibility(View.GONE);

			}
			findViewById(R.id.filp_change_rl).setOnClickListener(mDeviceSettingOnClick);
			filp_putmode_change_rl = (RelativeLayout) findViewById(R.id.filp_putmode_change_rl);
			filp_putmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
			isvrmode_change_rl=(RelativeLayout) findViewById(R.id.isvrmode_change_rl);
			isvrmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
			filp_tx = (TextView) findViewById(R.id.filp_tx);
			filp_putmode_tx = (TextView) findViewById(R.id.filp_putmode_tx);
			wifi_change_rl = (RelativeLayout) findViewById(R.id.wifi_change_rl);
			wifi_change_rl.setOnClickListener(mDeviceSettingOnClick);
			txtWiFiSSID = (TextView) findViewById(R.id.txtWiFiSSID);
			wifi_signl_iv = (ImageView) findViewById(R.id.wifi_signl_iv);
			wifi_lock_iv = (ImageView) findViewById(R.id.wifi_lock_iv);

			firmware_version_tv = (TextView) findViewById(R.id.firmware_version_tv);
			device_uboot_tv = (TextView) findViewById(R.id.device_uboot_tv);
			firmware_kernel_tv = (TextView) findViewById(R.id.firmware_kernel_tv);
			firmware_filessystem_tv = (TextView) findViewById(R.id.firmware_filessystem_tv);
			findViewById(R.id.push_management_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.environment_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.event_notification_change_rl).setOnClickListener(mDeviceSettingOnClick);

			environment_tx = (TextView)findViewById(R.id.environment_tx);
			event_notification_tv = (TextView) findViewById(R.id.event_notification_tv);

			preset_change_ll = (RelativeLayout) findViewById(R.id.preset_change_ll);
			preset_change_ll.setOnClickListener(mDeviceSettingOnClick);
			//灵敏度
			sensor_setting_rl=(RelativeLayout) findViewById(R.id.sensor_setting_rl);
			sensor_setting_rl.setOnClickListener(mDeviceSettingOnClick);

			motion_level=(TextView) findViewById(R.id.motion_level);
			record_mode=(TextView) findViewById(R.id.record_mode);
			notify_mode=(TextView) findViewById(R.id.notify_mode);
			setSettingData();
			settingPanelSwitch(showSettingPanelSwitch);
	}
    private final long ONE_DAY_TIMES;
    private int flashPlayState;
    private int showBatteryCount;
    private boolean isFirstOpenVoice;
    private boolean isFirstShowPower;
    private DialogInterface.OnKeyListener onKeyListener;
    private DialogInterface.OnKeyListener imageLoadingOnkey;
    int settingStartTime;
    int settingEndTime;

    private void initPhotoViewPannel() {
        ViewStub vs_live_photo = (ViewStub)findViewById(R.id.live_photo_viewstub);
        // The ViewStub is present only before the first inflate; after that findViewById returns
        // null and the already inflated panel is looked up directly.
        if(vs_live_photo != null)
            vs_live_photo.inflate();


        live_photo_panel_ll = (LinearLayout)findViewById(R.id.live_photo_panel_ll);
        live_photo_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
                live_photo_lv =  (ListView)findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                intent.putExtra("isFromLive", true);

                ArrayList<String> listStr = new ArrayList<>();
                listStr.addAll(mGroupImageMap.keySet());
                // Positions map onto the sorted date keys of the TreeMap; a position outside the
                // key range opens the photo screen with no searchDate extra instead of failing.
                if(listStr.size() > 0 && position < listStr.size()) {
                    intent.putExtra("searchDate", listStr.get(position));
                }
                startActivity(intent);
            }
        });

        live_photo_tip_ll = (LinearLayout)findViewById(R.id.live_photo_tip_ll);
    }

    public boolean showSmartLockLandScapeUI(){
        // Reads mDevice without a null check, so this must only be called once the device is set.
        return UIFuntionUtil.isSmartLock() && mDevice.getFgSupportDbFpLock() == 1 && isHorizontal;
    }

    private void showInitStreamDialog() {
        // A device with connectionStatus 2 skips the loading dialog entirely.
        if(mDevice != null && mDevice.connectionStatus == 2)
            return;

        // The dialog is created once and reused. It cannot be cancelled, so only onKeyListener or
        // hideInitStreamDialog closes it.
        if (progressDialog == null ) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent(getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB)+"");
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(onKeyListener);
        }

        // The progress bar is hidden so that it does not show together with the loading dialog.
        if(mProgressBar != null)
            mProgressBar.hide();

        progressDialog.show();
    }

    private void hideInitStreamDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * 设置回调回来的闪光灯状态
     */
    private void setPlayFlashMusicCallback() {
        // After a set result, the flash state is read back from the device instead of assuming
        // success; flashPlayState changes only when the get callback reports success.
        FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {

            @Override
            public void setFlashMusicCallback(String did,boolean result) {
                CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(did);
            }

            @Override
            public void getFlashMusicCallback(String did,boolean result,int status) {
                if (result) {
                    flashPlayState = status;
                }
            }
        });
    }
    /**
     * Key 1 shows the pressed image; any other value shows the normal one.
     */
    private void setAudoPtzImg(int key) {
        if(autoptz_iv != null){
            if(key==1){
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
            }else{
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);

            }
        }

    }
    /**
     * Key 1 colours the label light blue; any other value makes it light grey.
     */
    private void setShow_ptzlr_tv(int key) {
        if(show_ptzlr_tv != null){
            if(key==1){
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
            }else {
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
            }
        }

    }

    private void showChangeTimeDialog(TextView dont_disture_starttime_tv) {
        startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
        endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time, null);
        mRepeatTimePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mRepeatTimePopWindow.setContentView(view);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        final DatePiView startHourPv = (DatePiView) view.findViewById(R.id.start_hours_pv);
        final DatePiView startMinPv = (DatePiView) view.findViewById(R.id.start_min_pv);
        final DatePiView endHourPv = (DatePiView) view.findViewById(R.id.end_hours_pv);
        final DatePiView endMinPv = (DatePiView) view.findViewById(R.id.end_min_pv);
        startHourPv.setData(dataHours);
        startMinPv.setData(dataMin);
        endHourPv.setData(dataHours);
        endMinPv.setData(dataMin);
        //在代码里设置选择器的初始值
        mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":") + 1);
        mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":") + 1);

        // The pickers are preselected by parsing the hour and minute text as integers, so a
        // non-numeric part throws NumberFormatException before any listener is attached.
        startHourPv.setSelected(Integer.parseInt(mStartDialogHour));
        startMinPv.setSelected(Integer.parseInt(mStartDialogMin));
        endHourPv.setSelected(Integer.parseInt(mEndDialogHour));
        endMinPv.setSelected(Integer.parseInt(mEndDialogMin));

        // Each picker listener rebuilds both times in seconds from the current startTime and
        // endTime strings and substitutes only its own field, so the check always compares the
        // latest accepted values. For example, end 08:30 with a new start hour of 09 gives 30600 <
        // 32400 and the change is rejected.
        startHourPv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startTimeS = StringUtils.stringToInt(text) * 60 * 60
                        + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                // Equal start and end pass the check; only an end strictly earlier than the start
                // shows the toast, and a rejected pick leaves startTime, the display text and the
                // dialog fields unchanged.
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    // startTime must be updated only after the check passes, since later listeners
                    // read it as the last accepted value.
                    startTime = text + ":" + startTime.substring(startTime.indexOf(":") + 1);
                    mStartDialogHour = text;
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                }
            }
        });

        endHourPv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(text) * 60 * 60
                        + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startTimeS = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {

                    // The mEndDialog and mStartDialog fields hold the accepted picks that the
                    // confirm button reads; a rejected pick does not reach them.
                    mEndDialogHour = text;
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    endTime = text + ":" + endTime.substring(endTime.indexOf(":") + 1);
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                }
            }
        });

        startMinPv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startTimeS = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(text) * 60;
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mStartDialogMin = text;
                }
            }
        });

        endMinPv.setOnSelectListener(new DatePiView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                int endTimeS = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(text) * 60;
                int startTimeS = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60
                        + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (endTimeS < startTimeS) {
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                } else {
                    settingStartTime = startTimeS;
                    settingEndTime = endTimeS;
                    endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
                    dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                    mEndDialogMin = text;
                }
            }
        });
        // The popup is anchored to the video view at screen centre, so that view must exist in the
        // current layout.
        mRepeatTimePopWindow.showAtLocation((View) findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        view.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRepeatTimePopWindow.dismiss();
            }
        });
        view.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The seconds are recomputed here from the accepted dialog fields instead of
                // reusing settingStartTime and settingEndTime, so a confirm without any pick still
                // sends the initial times. For example, 22:15 gives 22*3600 + 15*60 = 80100.
                settingStartTime = StringUtils.stringToInt(mStartDialogHour) * 60 * 60
                        + StringUtils.stringToInt(mStartDialogMin) * 60;
                settingEndTime = StringUtils.stringToInt(mEndDialogHour) * 60 * 60
                        + StringUtils.stringToInt(mEndDialogMin) * 60;
                mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
                mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
                // The new window is written into the edited trigger info before sending, and the
                // device is queried again after dismissing the popup so the refreshed state comes
                // back through the callback.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,
                        90,
                        mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),
                        1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
                        mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
                        mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mRepeatTimePopWindow.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);
            }
        });
    }
	private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo;
	boolean trigger_enable;

	/**
	 * Builds and shows a four-option chooser for the trigger entry held in
	 * mTriggerAlarmCtrlInfoEdit. Each choice sends a request to the device, then asks for the
	 * trigger list again.
	 */
	private void showSoundTriggerDialo(int nVoiceAlarmType) {
		mSoundTriggerDialo = new android.app.AlertDialog.Builder(this).create();
		View Dialog_View = mSoundTriggerDialo.getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_item_ipc_setting_choose,
				null);
		mSoundTriggerDialo.setView(Dialog_View);

		TextView setting_title_tv = Dialog_View
				.findViewById(R.id.setting_title_tv);

		TextView options01_tv = Dialog_View
				.findViewById(R.id.options01_tv);
		TextView options02_tv = Dialog_View
				.findViewById(R.id.options02_tv);
		TextView options03_tv = Dialog_View
				.findViewById(R.id.options03_tv);
		TextView options04_tv = Dialog_View
				.findViewById(R.id.options04_tv);

		setting_title_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi) + " ");
		options01_tv.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText(getString(R.string.MyCameraStringMix_ShanChu));
		options04_tv.setVisibility(View.VISIBLE);

		// The current type is highlighted in blue; any other value leaves all three sound options
		// uncoloured. Delete is always red.
		if (nVoiceAlarmType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM){
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(nVoiceAlarmType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN){
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if(nVoiceAlarmType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT){
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options04_tv.setTextColor(getResources().getColor(R.color.txt_red));

		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
				// The same set request is sent for every option; only the trigger type written
				// just above differs. mTriggerAlarmCtrlInfoEdit must be set before the dialog is
				// shown, or this line throws.
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,
						mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
						mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
						mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
				mSoundTriggerDialo.dismiss();
				// request the trigger list again to refresh the UI
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						225);
			}
		});
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,
						mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
						mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
						mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
				mSoundTriggerDialo.dismiss();
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						226);
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,
						mTriggerAlarmCtrlInfoEdit.getbTriggerType(),
						mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),
						mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
				mSoundTriggerDialo.dismiss();
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						227);
			}
		});
		options04_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deleting uses only the slot index of the entry being edited; start and end times
				// are not sent.
				CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID,0,
						mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
				mSoundTriggerDialo.dismiss();
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,
						227);
			}
		});
		// The dialog is built even when the activity is not running, but shown only while
		// onActivityRuning is true.
		if (onActivityRuning == true) {
			mSoundTriggerDialo.show();
		}
	}

	/**
	 * Registers the handler for trigger replies from the device. Only the get reply updates the
	 * screen; the set, delete and enable replies are ignored.
	 */
	private void setSoundTriggerMode() {

		SoundTriggerCallback_Manager.getInstance().setmCallback(
				new SoundTriggercallbackInterface() {
					@Override
					public void setTriggerSoundInfocallback(String did, int channel, int type) {

					}

					@Override
					public void getTriggerSoundInfocallback(String did, int enble, int channel,
															final TriggerAlarmCtrlInfo[] triggerAlarmCtrlInfo) {
						// The array is kept for later edits by setEditTriggerSoundInfo, so it must
						// stay indexed by trigger slot.
						mTriggerAlarmCtrlInfo = triggerAlarmCtrlInfo;
						// The callback may arrive off the main thread; every view update below is
						// posted to the UI thread for that reason.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								View view = findViewById(R.id.trigger_ll);
								if (view != null){
									view.setVisibility(View.VISIBLE);
								}
								setSoundTriggerEnable(enble);
								// Slots 0 to 2 are read unconditionally, so a reply array shorter
								// than three entries throws here. A null slot means no schedule is
								// set and shows the "choose a time" prompt.
								if (triggerAlarmCtrlInfo[0] != null) {
									String startTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[0].getuStartTimeSec());
									String endTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[0].getuEndTimeSec());
									trigger_mode1_time_tv.setText(startTime+"-"+endTime);
									setSoundTriggerType(triggerAlarmCtrlInfo[0].getbTriggerType(),trigger_mode1_tv);
								} else {
									trigger_mode1_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian) + "");
									// 255 matches none of the known trigger types, so
									// setSoundTriggerType clears the label for an empty slot.
									setSoundTriggerType(255,trigger_mode1_tv);
								}
								if (triggerAlarmCtrlInfo[1] != null) {
									String startTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[1].getuStartTimeSec());
									String endTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[1].getuEndTimeSec());
									trigger_mode2_time_tv.setText(startTime+"-"+endTime);
									setSoundTriggerType(triggerAlarmCtrlInfo[1].getbTriggerType(),trigger_mode2_tv);
								}else {
									trigger_mode2_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian) + "");
									setSoundTriggerType(255,trigger_mode2_tv);
								}
								if (triggerAlarmCtrlInfo[2] != null) {
									String startTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[2].getuStartTimeSec());
									String endTime = DateUtils.localSecToTimeNoSec(triggerAlarmCtrlInfo[2].getuEndTimeSec());
									trigger_mode3_time_tv.setText(startTime+"-"+endTime);
									setSoundTriggerType(triggerAlarmCtrlInfo[2].getbTriggerType(),trigger_mode3_tv);
								} else {
									trigger_mode3_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian) + "");
									setSoundTriggerType(255,trigger_mode3_tv);
								}
							}
						});
					}

					@Override
					public void delTriggerSoundInfocallback(String did, int channel) {

					}

					@Override
					public void setTriggerSoundInfoEnablecallback(String did, int enble) {

					}
				});
	}

	/**
	 * Any non-zero value counts as enabled. trigger_enable is updated only when the switch image
	 * exists.
	 */
	private void setSoundTriggerEnable(int enable){
		if (trigger_enable_iv != null) {
			if (enable != 0 ) {
				trigger_enable=true;
				trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				trigger_enable=false;
				trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	/**
	 * Area-alarm and warning-line types reuse the warning-sound label, so three different types
	 * can show the same text.
	 */
	private void setSoundTriggerType(int type,TextView view){
		if (view != null) {
			if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
				view.setText(""+getString(R.string.MyCameraStringMix_BaoJingSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
				view.setText(""+getString(R.string.MyCameraStringMix_JingGaoSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
				view.setText(""+getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
				view.setText(""+getString(R.string.MyCameraStringMix_JingGaoSheng));
			} else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
				view.setText(""+getString(R.string.MyCameraStringMix_JingGaoSheng));
			}else {
				view.setText("");
			}
		}
	}

	/**
	 * TriggerType is used directly as an array index, so it must lie between 0 and
	 * eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM - 1. Existing entries are kept; only an empty slot gets a
	 * new object.
	 */
	private void setEditTriggerSoundInfo(int TriggerType) {
		if (mTriggerAlarmCtrlInfo == null) {
			int mMaxDevTriggerNum = SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM;
			// With no reply received yet, a fresh array is created so that edits can be made
			// before the device has answered.
			mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[mMaxDevTriggerNum];
			mTriggerAlarmCtrlInfo[TriggerType] = new TriggerAlarmCtrlInfo(TriggerType);
		}
		if (mTriggerAlarmCtrlInfo[TriggerType] == null) {
			mTriggerAlarmCtrlInfo[TriggerType] = new TriggerAlarmCtrlInfo(TriggerType);
		}
	}


	/**
	 * mHandler must be assigned before this runs, because a message is posted at the end.
	 */
	public void initCSeeUI() {
		csee_power_img = (ImageView) findViewById(R.id.csee_power_img);
		csee_wifi_rate_tv = (TextView) findViewById(R.id.csee_wifi_rate_tv);
		
		csee_mainpage_ll = (LinearLayout) findViewById(R.id.csee_mainpage_ll);
		live_home_img = (AutoChangeThemeImageView) findViewById(R.id.live_home_img);
		live_home_tv = (TextView) findViewById(R.id.live_home_tv);
		// Each bottom tab reacts to touch rather than click, so this activity's onTouch decides
		// what a press does.
		csee_mainpage_ll.setOnTouchListener(this);
		live_home_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_home);
		live_home_img.setCanFresh(true);
		
		csee_event_ll = (LinearLayout) findViewById(R.id.csee_event_ll);
		live_event_img = (AutoChangeThemeImageView) findViewById(R.id.live_event_img);
		live_event_tv = (TextView) findViewById(R.id.live_event_tv);
		csee_event_ll.setOnTouchListener(this);
		live_event_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_event);
		live_event_img.setCanFresh(true);
		
		live_csee_calendar_vertical_rl = (RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
		playback_img = (AutoChangeThemeImageView) findViewById(R.id.playback_img);
		playback_tv = (TextView) findViewById(R.id.playback_tv);
		live_csee_calendar_vertical_rl.setOnTouchListener(this);
		playback_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_playback);
		playback_img.setCanFresh(true);
		
	
		csee_devices_ll = (LinearLayout) findViewById(R.id.csee_devices_ll);
		live_devices_img = (AutoChangeThemeImageView) findViewById(R.id.live_devices_img);
		live_devices_tv = (TextView) findViewById(R.id.live_devices_tv);
		csee_devices_ll.setOnTouchListener(this);
		live_devices_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_lise);
		live_devices_img.setCanFresh(true);
		
		live_photo_album_ll = (LinearLayout) findViewById(R.id.live_photo_album_ll);
		live_album_img = (AutoChangeThemeImageView) findViewById(R.id.live_album_img);
		live_album_tv = (TextView) findViewById(R.id.live_album_tv);
		live_photo_album_ll.setOnTouchListener(this);
		live_album_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_photo);
		live_album_img.setCanFresh(true);
		// message 331 is handled by mHandler after a 2 s delay
		mHandler.sendEmptyMessageDelayed(331, 2000);
		// Runs after all bottom-tab views have been looked up, since it may change their look.
		updateCSeeBottomUI();
	
	}
    DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;
    
    // Highlights the bottom tab that matches showPanelSwitch and greys out the others. Case 103
    // greys out every tab shown here, and any value without a case leaves the tabs unchanged.
    public void updateCSeeBottomUI() {
        switch (showPanelSwitch) {
            case -1:
                live_home_img.setSelected(true);
                // Each tab is invalidated after setSelected so its themed image redraws in the new
                // state.
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            case 102:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(true);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            case 101:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(true);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
                break;
            case 107:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(true);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.skin_text_color));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            case 103:
                live_home_img.setSelected(false);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_event_img.setSelected(false);
                live_event_img.invalidate();
                live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                playback_img.setSelected(false);
                playback_img.invalidate();
                playback_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                break;
            default:
                break;
        }
    }

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    
    // Builds a human-readable download rate string from the change in received bytes since the
    // last call.
    public String getNetSpeed(Context context) {
        long nowTotalRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
        long nowTimeStamp = System.currentTimeMillis();
        // Bytes per millisecond times 1000 gives KB per second; for example, 512 KB received over
        // 2000 ms gives 512 * 1000 / 2000 = 256 KB/s.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        
        // The current reading becomes the baseline, so each call reports the rate since the
        // previous call.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        
        return String.valueOf(speed) + " KB/s";
        
    }
    
    // Sends the startup queries for the current device. Which of them go out depends on the device
    // being low-power and on the UIFuntionUtil feature switches.
    private void getDeviceData() {
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);

        if (!mDevice.isLowPowerDevice && UIFuntionUtil.showMusicFountion()){
            initMusicCallback();
            CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
        }
        if(UIFuntionUtil.showProtectAlarm()) {
            try {
                if (mDevice != null && !mDevice.isLowPowerDevice) {
                    // The 433 write is sent 500 ms later on the handler rather than immediately,
                    // so it follows the advance-info request sent above.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!UIFuntionUtil.useDirectSetting()) {
            // These parameter queries run one second after the rest of the setup. Each checks
            // mDevice again, and low-power devices are sent only the Wi-Fi list query.
            new Handler().postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    if (mDevice != null) {
                        CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                        if (!mDevice.isLowPowerDevice) {
                            CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
                            if (UIFuntionUtil.showMusicFountion()) {
                                // Music status is queried only for capabilities the device reports
                                // with a value of 1.
                                if (mDevice.getFgSupportMusicXMLY() == 1) {
                                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                                }
                                if (mDevice.getgSupportUartBt() == 1) {
                                    CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                                }
                            }
                            CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                        }
                    }
                }
            }, 1000);
        } else {
            // With direct settings, only the EZCam build still requests the Wi-Fi list, and it
            // does so at once rather than after a delay.
            if (UIFuntionUtil.isOnlyEZCam()) {
                CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
            }
        }
        
    }
    
    // Switches between the playback layout and the live layout and records the mode in
    // isEnterPlayBackUI. Views that are not yet inflated are skipped by the null checks.
    public void chagePlayBackUI(boolean enter) {
        isEnterPlayBackUI = enter;
        if (isEnterPlayBackUI) {
            // The door-bell log callback is registered on every entry into playback, so log
            // results go to this activity's mHandler.
            setCallBack();

            if (centerbar_ll != null){
                centerbar_ll.setVisibility(View.GONE);
            }

            if (rightIco != null){
                rightIco.setVisibility(View.GONE);
            }

            if (playbackfun_ll != null){
                playbackfun_ll.setVisibility(View.VISIBLE);
            }

            if (live_camera_fl2 != null){
                live_camera_fl2.setOnClickListener(this);
            }

            if (live_regulate_vertical_rl != null) {
                live_regulate_vertical_rl.setVisibility(View.GONE);
            }

			// The adapter is built once and reused on later entries into playback; only its uid,
			// callback and data are refreshed.
			if (mDedianPlaybackEventAdapter == null)
				mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(MyActivityMix_LiveViewStuCamIPCActivity.this);
			mDedianPlaybackEventAdapter.setUid(mDevUID);
			LinearLayoutManager mll = new LinearLayoutManager(this);
			mll.setOrientation(LinearLayoutManager.VERTICAL);
			if (event_log_listview != null) {
				event_log_listview.setLayoutManager(mll);
				mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
				event_log_listview.setAdapter(mDedianPlaybackEventAdapter);
				// Data is bound only when logs are already loaded; with an empty list the view
				// keeps its earlier visibility and the empty image stays as it was.
				if(mDoorBellLogList.size()>0){
					event_log_listview.setVisibility(View.VISIBLE);
					event_logs_empty_img.setVisibility(View.GONE);
					mDedianPlaybackEventAdapter.setUid(mDevUID);
					mDedianPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);
				}
			}
        } else {
            if (centerbar_ll != null){
                centerbar_ll.setVisibility(View.VISIBLE);
            }
            if (playbackfun_ll != null){
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (live_regulate_vertical_rl != null) {
                live_regulate_vertical_rl.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void setCallBack() {
        // Replaces the shared door-bell log callback with one that forwards each entry to
        // mHandler; finger-lock logs are ignored here.
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

			@Override
			public void getDoorBellLog(boolean issuccess, boolean isEnd, DoorBellLog mDoorBellLog) {
				// 252850467: one log entry received; 252850468: log fetching finished
				if (issuccess) {
					if (!isEnd) {
						Message message = mHandler.obtainMessage(252850467);
						message.obj = mDoorBellLog;
						mHandler.sendMessage(message);
					} else {
						mHandler.sendEmptyMessage(252850468);
					}
				} else {
					mHandler.sendEmptyMessage(252850468);
				}
			}

            @Override
            public void getFingerLockLogs(boolean issuccess, boolean isEnd, DoorBellLog mDoorBellLog) {

            }

        });
    }

    private void setNotifyCallback() {
        // The note query is sent only for an online device, but the callback is registered either
        // way, so a later reply still reaches this screen.
        if (mDevice != null) {
            if (mDevice.online) {
                CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(mDevUID);
            }
        }
        // Registering here replaces whatever callback the manager held before; only the most
        // recently set one receives results.
        GetPushNoteStateCallback_Manager.getInstance().setmCallback(new GetPushNoteStatebackInterface() {
            @Override
            public void GetPushNoteStatecallback(final NoteInfoData mUiGetAllPushNoteInfoResp, boolean isRefresh) {
                // A refresh call only redraws the UI from the entries stored so far and does not
                // read mUiGetAllPushNoteInfoResp, so the per-sensor calls must arrive before it.
                if (isRefresh) {
                    // The callback may run off the main thread, so view changes are posted with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (mPIRNoteInfoData == null) {
                                if (notify_rl != null){
                                    notify_rl.setVisibility(View.GONE);
                                }
                            } else {
                                if (notify_rl != null){
                                    notify_rl.setVisibility(View.VISIBLE);
                                }
                            }

                            if (mHumanNoteInfoData == null) {
                                if(humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.GONE);
                                }
                            } else {
                                if (humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.VISIBLE);
                                }

                                if (mHumanNoteInfoData.fgDisplayPush > 0) {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                } else {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                                }
                            }
                            setNotify_iv(getNotifyState());
                        }
                    });
                } else {
                    // The non-refresh callbacks only store entries whose low byte of bSensorIndex
                    // is 245 or 252; masking with 0xFF reads a signed byte as 0 to 255. Entries
                    // with any other index are logged but kept nowhere.
                    if (245 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mHumanNoteInfoData = mUiGetAllPushNoteInfoResp;
                    }
                    if (252 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mPIRNoteInfoData = mUiGetAllPushNoteInfoResp;
                    }
                    Log.i("oop", mUiGetAllPushNoteInfoResp.cSensorName + "=====" +
                            (int) mUiGetAllPushNoteInfoResp.fgDisplayPush);
                }
            }

            @Override
            public void SetPushNoteStatecallback(final NoteInfoData mUiGetAllPushNoteInfoResp, boolean isOpen) {
                if (mUiGetAllPushNoteInfoResp != null) {

                    // Only fgDisplayPush is copied into the stored entry, which must already have
                    // been set by a get callback; the UI update is then posted to the main thread.
                    if (245 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mHumanNoteInfoData.fgDisplayPush = mUiGetAllPushNoteInfoResp.fgDisplayPush;
                    }
                    if (252 == (mUiGetAllPushNoteInfoResp.bSensorIndex & 0xFF)) {
                        mPIRNoteInfoData.fgDisplayPush = mUiGetAllPushNoteInfoResp.fgDisplayPush;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mHumanNoteInfoData == null) {
                                if (humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.GONE);
                                }
                            } else {
                                if(humandetection_rl != null) {
                                    humandetection_rl.setVisibility(View.VISIBLE);
                                }

                                if (mHumanNoteInfoData.fgDisplayPush > 0) {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                } else {
                                    humandetection_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                                }
                            }
                            setNotify_iv(getNotifyState());
                        }
                    });
                }
            }
        });
    }

    private boolean getNotifyState() {
        // With no PIR entry, notifications always read as off, whatever the human-detection entry
        // holds.
        if (mPIRNoteInfoData == null)
            return false;
        // Without a human-detection entry, the combined state follows only the PIR entry's
        // fgDisplayPush.
        if (mHumanNoteInfoData == null)
            return mPIRNoteInfoData.fgDisplayPush > 0;

        // Either switch being on turns the combined notify switch on; with both present, 0 and 0
        // gives off, and 0 and 1 gives on.
        if ((mPIRNoteInfoData.fgDisplayPush | mHumanNoteInfoData.fgDisplayPush) > 0)
            return true;

        return false;
    }

    private void setNotify_iv(boolean isON) {
        if (notify_iv != null) {
            if (isON) {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                if (humandetection_rl != null) {
                    humandetection_rl.setVisibility(View.VISIBLE);
                }
                // The human-detection row is shown only while its entry exists, so this undoes the
                // VISIBLE above when mHumanNoteInfoData is null.
                if (mHumanNoteInfoData == null){
                    if (humandetection_rl != null){
                        humandetection_rl.setVisibility(View.GONE);
                    }
                }
            } else {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                if (humandetection_rl != null) {
                    humandetection_rl.setVisibility(View.GONE);
                }
            }
        }
    }
	
	/**
	 * Holds the 420-converted device snapshot, written by InitGet420BitmapThread.
	 */
	private byte[] snapshopBytes;
	private int checkCount;
	
	private boolean onWindowFocusChanged;
	/**
	 * Counts status polls sent once local playback time reaches the total; capped at 20 and reset
	 * on the next local tick.
	 */
	private int musicTimeTaskGetDataCount =0;
	private int playState;

	private void setrRecroding_time() {
		if (recroding_time_rl != null) {
			// The record-time row shows only when cfg_set_record_gap is exactly 1; any other value
			// hides it. The text is alarm_rec_gap with an "s" suffix, for example 25 gives "25s".
			if (mDevice.cfg_set_record_gap == 1) {
				recroding_time_rl.setVisibility(View.VISIBLE);
				if (recroding_time_value_tv != null){
					recroding_time_value_tv.setText(mDevice.alarm_rec_gap+"s");
				}
			} else {
				recroding_time_rl.setVisibility(View.GONE);
			}
		}
	}

	public   void showRecordTimeDialog(){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
		View dialogView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mAlertDialog.setView(dialogView);

		TextView setting_title_tv = (TextView) dialogView.findViewById(R.id.setting_title_tv);

		TextView setting_title_hint_tv = (TextView) dialogView.findViewById(R.id.setting_title_hint_tv);
		TextView options01_tv = (TextView) dialogView.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) dialogView.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) dialogView.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) dialogView.findViewById(R.id.options04_tv);
		TextView options05_tv = (TextView) dialogView.findViewById(R.id.options05_tv);

		setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangShiZhang));
		options01_tv.setText("15s");
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText("25s");
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText("35s");
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText("45s");
		options04_tv.setVisibility(View.VISIBLE);
		options05_tv.setText("60s");
		options05_tv.setVisibility(View.VISIBLE);

		// Only 15, 25, 35, 45 and 60 highlight an option. Any other alarm_rec_gap leaves all five
		// options in their default color.
		switch ( mDevice.alarm_rec_gap ){
			case 15:
				options01_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 25:
				options02_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 35:
				options03_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 45:
				options04_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 60:
				options05_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			default:
				break;
		}

		//15秒
		options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog closes right after the request is sent, without waiting for a reply.
				// mDevice.alarm_rec_gap is not changed here, so the shown value changes only if
				// something else updates it.
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 15);
				mAlertDialog.dismiss();
			}
		});
		//25秒
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 25);
				mAlertDialog.dismiss();
			}
		});
		//35秒
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 35);
				mAlertDialog.dismiss();
			}
		});
		//45秒
		options04_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 45);
				mAlertDialog.dismiss();
			}
		});
		//60秒
		options05_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 60);
				mAlertDialog.dismiss();
			}
		});

		mAlertDialog.show();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This flag is set on any focus change, including focus loss, and is never reset here.
		onWindowFocusChanged = true;
	}


	private void setPictureCallback() {
		// This replaces the Nvr_Manager callback, and only the child-image event is handled: it
		// refreshes the event list on the UI thread because the callback may arrive on another
		// thread.
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface()
		{
			@Override
			public void getNvrDeviceList(String devuid, boolean success,
					DeviceInfo newDeviceInfo)
			{
			}
			
			@Override
			public void getNvrApAccout(String did, String name, boolean success)
			{
			}
			
			@Override
			public void getNvrChildDeviceCurrentImg(String did, int channel,
					Bitmap b) {
				//刷新列表中的图片
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The adapter may not exist yet when an image arrives, so a null adapter
						// skips the refresh.
						if(mDedianPlaybackEventAdapter!=null){
							mDedianPlaybackEventAdapter.notifyDataSetChanged();
						}
					}
				});
			}
			
			@Override
			public void startPlayLive(boolean success) {
				
			}
			
			@Override
			public void getNvrInfo(String did, boolean success, int nvrAudioSwt,
			                       int ssidMode) {
			}
			
			@Override
			public void getNvrChildDeviceConnectionState(String did, int channel,
			                                             int connectionState, int wakeUpStatus, boolean beLongIsOpen) {

			}
			
			@Override
			public void editNvrDevice(String did, boolean success) {
			}
			
			@Override
			public void editNvrDevicePwd(String did, boolean success) {
			}
			
			@Override
			public void delNvrDevice(String did, boolean success) {
			}
			
			@Override
			public void addNvrDevice(String did, boolean success) {
			}

			@Override
			public void startApConnectionListener(boolean success)
			{
			}
			
			@Override
			public void searchNvrDeviceInfo(boolean found,
					DeviceInfo deviceInfoMsg) {
			}
			
			@Override
			public void channelHasNewChange(String did) {
				
			}

			@Override
			public void nvrChildConectInfo(DeviceInfo cdi, int conn)
			{				
			}

			@Override
			public void replaceNvrChildChannel(boolean success)
			{
			}
		});
	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String cam_name,
			String cam_mac, String cam_wifimac, String vender, String serialNumber, String channelCount, byte[] data)
	{
		
	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] result, int cnt){

	}

	/**
	 * Always reports the SD card as valid, with no check.
	 */
	public static boolean isSDCardValid() {
		return true;
	}

	private void setKeeperVoiceAndTalkState() {
	}
	
	
	public int getwifiTotalSize(){
		// Always returns 36.
		return 36;
	}


	class MusicPlaySecTimeTask extends TimerTask{

		@Override
		public void run() {
			if(playState==0 && mCurrentPlayMusicInfo!=null){
				// While playState is 0, the local play position advances one second per run until
				// it reaches the total time. After that, the device is polled for the real status
				// at most 20 times in a row. Example: with a total of 180 s, runs 181 to 200 each
				// send a status request and later runs send nothing.
				if( mCurrentPlayMusicInfo.getCur_play_sec()<mCurrentPlayMusicInfo.getTotal_time_sec() ){
					mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec()+1);
					mMusicHandler.sendEmptyMessage(104);
					// Any further local tick resets the poll budget, so once the position moves
					// again the device may be polled up to 20 more times.
					if(musicTimeTaskGetDataCount>0){
						musicTimeTaskGetDataCount = 0;
					}
				}else if( musicTimeTaskGetDataCount<20 ){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					musicTimeTaskGetDataCount++;
				}
			}
		}
	}

	private class ThreadUpdate extends Thread {
		@Override
		public void run() {
			// The first connection check waits 10 s, then the loop polls once per second until the
			// device is online or connectionStatus is 2, checkUpdate is cleared elsewhere, or
			// mDevice becomes null.
			SystemClock.sleep(10000);
			while (checkUpdate && mDevice != null) {
				LogHelper.d(mDevice.online + ">>>>>>>>>>mDeviceInfo.connectionStatus:" + mDevice.connectionStatus);
				if (mDevice.online || mDevice.connectionStatus == 2) {
					checkHandler.removeMessages(100);
					checkCount = 0;
					CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
					// Clearing checkUpdate ends the loop after this pass, so the live stream
					// starts only once per thread run.
					checkUpdate = false;
					preferisLiving = true;
					// Clearing isHaveIframe before the stream starts means frames from the new
					// stream are treated as having no I-frame yet.
					mDevice.isHaveIframe = false;
					CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
							new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
					preferisLiving = true;
				}
				SystemClock.sleep(1000);
			}
		}
	}

	private class LiveImgControlOnClick implements View.OnClickListener {

		@Override
		public void onClick( View v) {
			switch( v.getId() ){
				case R.id.csee_control_amplification_img:
				case R.id.image_control_amplification_llayout:
					telescopeEnable = true;

					if( mDevice != null && mDevice.getFgSupportAutoFocus() == 1 ){
						// Two zoom-in branches send the same command 24 and the same delayed
						// message; they differ only in limit test. With af_max_amp at or below 0
						// the limit is 40, otherwise af_max_amp. Example: af_max_amp 0 and
						// deviceZoomValue 40 skips the first branch and takes the second;
						// af_max_amp 50 and deviceZoomValue 50 takes the first, since its test is
						// "<=".
						if((deviceZoomValue < 40 && mDevice.af_max_amp<=0) || (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp>0)){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
							// Message 105 is posted 300 ms after each zoom command, so several
							// taps within 300 ms queue several 105 messages on mZoomHandler.
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}else if((deviceZoomValue == 40 && mDevice.af_max_amp<=0)|| deviceZoomValue==mDevice.af_max_amp&& mDevice.af_max_amp>0){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
							mZoomHandler.sendEmptyMessageDelayed(105, 300);

						}
					}
					break;

				case R.id.csee_control_narrow_img:
				case R.id.image_control_narrow_llayout:

					// Zoom-out returns early when the device is missing or lacks auto focus, so
					// telescopeEnable stays unchanged; zoom-in sets telescopeEnable before this
					// check.
					if( mDevice == null || mDevice.getFgSupportAutoFocus() != 1 ){
						return;
					}

					telescopeEnable = true;
					// Same limit rule as zoom-in, with command 23; a zoom value above the limit,
					// such as 41 when af_max_amp is 0, sends nothing.
					if((deviceZoomValue < 40 && mDevice.af_max_amp<=0) || (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp>0)){
						CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
						mZoomHandler.sendEmptyMessageDelayed(105, 300);
					}else if((deviceZoomValue == 40 && mDevice.af_max_amp<=0)|| deviceZoomValue==mDevice.af_max_amp&& mDevice.af_max_amp>0){
						CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
						mZoomHandler.sendEmptyMessageDelayed(105, 300);

					}
					break;



				default:
					break;
			}
		}

	}

	@Override
	public View makeView() {
		return new TextView(this);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return  false;
	}


	@Override
	public void backTouchEventActivon(int action) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {
		
	}

	@Override
	public void socketFailed(String uid) {
		
	}
	@Override
	public void CallBack_SetTimeZoneParamCallback(String uid, int result, int resultCode) {
		
	}

	@Override
	public void callBaceVideoData(String uid, byte[] videobuffer, int h264Data, int len,
			int width, int height, int timestampSec) {

	}

	@Override
	public void TimeTickback(int time) {
		
	}

	@Override
	public void RollBackToCurrentTimecallback(int time) {
		
	}

	@Override
	public void CallBackCameraAdvanceInfo(String did, String cameraModel,
			String camera_oid, int videoFormat,
			int videoType, int videoQuality,
			int horizontalFlipControl,
			int verticalFlipControl, int ldcControl,
			int initldcValue, int videoPowerFrequcensiesControl,
			int infraredControl,
			int ledControl, int pwControl,
			int DH_DhcpControl, int motionControl,
			int autoFocusControl, int autoAmpControl,
			int auto_amp_cruisecontrl,
			int auto_zoom_ratio_valuecontrl,
			int rotatecontrl, int cruiseTimesec,
			int regionXposition, int regionYposition,
			int maxXpostion, int maxYpostion,
			int horControl, int verControl,
			int af_zoom_ratiocontrl,
			byte[] region,
			String netMask, String gate,
			String dnsServer, String dnsServerSe,
			String wifiMac, int digitalZoomSupport) {

	}

	@Override
	public void callBackCameraParamNotify(String uid,
			int flag,
			int resolution,final int powerfrequency,
										 int mode,
			int OSDflag,
			int flip,int videoImage) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did, byte[] eventInfo, int channel, int msgType, int sensorIOType, int sensorDeviceType, int paramLen, int value1, int value2) {

	}

	@Override
	public void callBack_PushEventData(String did, byte[] eventInfo, int sensorIOType, int sensorDeviceType, int paramLen,int value1,int value2,int value3,int value4,int value5) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean success) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean success) {

	}

	@Override
	public void callBackCameraParamInfo(String uid, String audiorecordnameAndrecordtime, String deviveVersion,
			int videoAlarmDisable, int emailAlarmenable, int emailTrantype, int channel, int channel2, int alarmLevelTreshold,
			int protocolType, int voiceType, int alarmVoiceInterval, int PICQualityType, int reserved1, int reserved2) {
		
	}

	@Override
	public void callBackIpcAllConfiguration(boolean result) {

	}
	private long t1;
	private boolean changeStatus = false;
	private class DeviceMusicViewOnClick implements View.OnClickListener {
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.musci_menu:
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The playlist screen gets only the device UID, while the library screen below
					// gets the whole serialized device; both need mDevice to be set.
					bundle.putString("dev_uid", mDevice.UID);
					intent.putExtras(bundle);
					intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this, MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
					startActivity(intent);
					break;
				case R.id.music_ku:
					Bundle libraryBundle = new Bundle();
					libraryBundle.putSerializable("deviceInfo", mDevice);
					startActivity(new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this, MyActivityMix_MusicLibraryActivity.class)
							.putExtras(libraryBundle));
					break;
				case R.id.music_collection_img:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Toggle the current track's favourite state on the device
					if (mCurrentPlayMusicInfo.isCollection()) {
						List<Integer> ids = new ArrayList<>();
						ids.add(mCurrentPlayMusicInfo.getTrack_id());
						// Removal takes a list of ids, so the single current track is wrapped in
						// one.
						CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID, ids);
					} else {
						// Adding sends id, name and download state of the track, keyed by mDevUID
						// rather than mDevice.UID.
						CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID, mCurrentPlayMusicInfo.getTrack_id(),
								mCurrentPlayMusicInfo.getSongName(), mCurrentPlayMusicInfo.getDownloadedState());
					}
					break;
				case R.id.music_play_mode_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Cycle to the next play mode: 0 -> 1 -> 2 -> 3 -> 0
					if (playMode == 0) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 1);
					} else if (playMode == 1) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 2);
					} else if (playMode == 2) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 3);
					} else if (playMode == 3) {
						// A play mode outside 0 to 3 sends no command.
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 0);
					}
					break;
				case R.id.music_voice_ll:
					// The flag flips before redraw, so setMusicVoiceView sees the new visibility.
					isShowMusicVoiceView = !isShowMusicVoiceView;
					setMusicVoiceView();
					break;
				case R.id.play_pause_ok_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Only states 0, 3 and 4 send the play command
					if (playState == 0) {
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
					} else if (playState == 3 || playState == 4) {
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
					}
					break;
				case R.id.play_next_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Command 4 advances to the next track; every transport button needs a current
					// track.
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 4);
					break;
				case R.id.play_last_ll:
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Command 3 goes back to the previous track.
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 3);
					break;
			}
		}
	}
	
	private class ShowInfoAdapter extends BaseAdapter {
		private Context context;
		private List<String> info = new ArrayList<>();
		
		public ShowInfoAdapter(Context context, List<String> info) {
			this.context = context;
			this.info = info;
		}
		
		/**
		 * Rows are display-only, so list clicks and selection never reach them.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}
		
		@Override
		public int getCount() {
			return info.size();
		}
		
		@Override
		public Object getItem(int postion) {
			return info.get(postion);
		}
		
		@Override
		public long getItemId(int postion) {
			// The row id is simply its position.
			return postion;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflated with no parent, so the row uses its own layout without attaching to the
				// list.
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// String concatenation turns any item, including null, into text; only the title field
			// is filled.
			holder.tvTitle.setText("" + getItem(position));
			return convertView;
		}
		
		class ViewHolder {
			TextView tvTitle;
			TextView tvSubTitle;
		}
	}


	// Sends message 123 once 60 seconds pass without a status change
	class ThreadCheck extends Thread {
		/**
		 * Clears stopCheck so a new checker runs even after an earlier one stopped the shared
		 * flag.
		 */
		public ThreadCheck() {
			stopCheck = false;

		}

		@Override
		public void run() {
			do {

				// Each pass compares elapsed time since t1 against a 60 000 ms window; with t1 set
				// at 0, the check first fires at 60 001 ms.
				if (System.currentTimeMillis() - t1 > 60000) {
					if (!changeStatus) {
						Message m = new Message();
						m.what = 123;
						handler.sendMessage(m);
						// Setting stopCheck ends the loop after this pass, so message 123 is sent
						// at most once per thread.
						changeStatus = false;
						stopCheck = true;
					}
					// If changeStatus was true, the window restarts from now and the loop waits
					// another full 60 seconds.
					t1 = System.currentTimeMillis();
				}

			} while (!stopCheck);
		}
	}
	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap toggles talking to the device
			if (!IsmVoiceGotoDev) {
				StartTalk();
			} else {

				StopTalk();

			}

			// Returns false so the tap is not reported as consumed.
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

	}

    /**
     * Click handler for the device-settings and live-panel rows, dispatched on the clicked view's
     * id. Most device-setting rows apply the same gates in the same order: manager check first,
     * then device online, then whether advanced info has been fetched (isGetSuccess). The dialog
     * or command runs only after every gate passes; each failing gate returns early and leaves
     * state unchanged.
     */
    // DeviceSettingOnClick calls the base class's manager check under this name.
    private boolean super$checkisManager(DeviceInfo device) {
        return super.checkisManager(device);
    }

    private class DeviceSettingOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.auto_get_net_iv:
                    // This uses super$checkisManager, while the usermanager_ll case calls
                    // checkisManager directly. Both are gates that must return true before
                    // anything else in the case runs.
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    setAutoGetIp();
                    break;
                case R.id.camera_check_qrcode_rl:
                    if (mSettingShowQrcodeDialog == null) {
                        showQrcodeDialo();
                    } else if (!mSettingShowQrcodeDialog.isShowing() && onActivityRuning) {
                        mSettingShowQrcodeDialog.show();
                    }
                    break;
                case R.id.camera_checkupdate_change_rl:
                    // isUpdateing blocks a second update query while one is already pending. It is
                    // set to true only when the request is actually sent, so an offline tap does
                    // not lock out later attempts.
                    if (isUpdateing) {
                        return;
                    }
                    if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                    break;
                case R.id.camera_pwd_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    showPWDDialo();
                    break;
                case R.id.clock_watermark_change_rl:
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    // When advanced info is not loaded yet, this case asks for it again
                    // (PPPPGetDevAdvanceInfoCTL) as well as showing the toast. A later tap can
                    // then succeed. Some other cases only show the toast and do not re-request.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    setOSDSwitch();
                    break;
                case R.id.cloud_msg_ll:
                    // The new-message flag is cleared in preferences and on the DeviceInfo before
                    // the login check. The badge is reset even when the login check fails and no
                    // activity opens.
                    PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                    mDevice.hasNewMsg = false;
                    // mDevice.UID was already dereferenced above, so the null check below cannot
                    // protect these lines. mDevice must be non-null by the time this case runs.
                    if (PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDevice.UID)) {
                        Bundle bundle = new Bundle();
                        if (mDevice != null) {
                            bundle.putString("dev_uid", mDevice.UID);
                            bundle.putString("dev_uuid", mDevice.UUID);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                    MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }
                    break;
                case R.id.device_list_ll:
                    panelSwitch(107);
                    break;
                // showIpDialo: 0 = IP, 1 = subnet mask, 2 = gateway, 3 = DNS
                case R.id.dns_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    // While the IP is obtained automatically, manual editing of IP, subnet mask,
                    // gateway and DNS is refused. The same guard is repeated in each of those four
                    // cases.
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(3);
                    break;
                case R.id.environment_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showEnviromentDialo();
                    break;
                case R.id.event_notification_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showAlarmNotificationDialo();
                    break;
                case R.id.filp_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showFilpDialo();
                    break;
                case R.id.filp_putmode_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showFilpPutmodeDialo();
                    break;
                case R.id.format_sdcard_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // FormattingSD is a static flag on MainCameraFragment, so a format started
                    // from another screen also blocks a new one here.
                    if (MainCameraFragment.FormattingSD) {
                        showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                        return;
                    }
                    // The format dialog is shown only while the activity is running, which avoids
                    // opening a dialog on an activity that is not in the foreground.
                    if (onActivityRuning) {
                        formatSDCard();
                    }
                    break;
                case R.id.gateway_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(2);
                    break;
                case R.id.global_protection_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // The command value depends on the current protection state: 3 is sent when
                    // mProtectionIsAlarm is false, and 4 when it is true.
                    if (!mProtectionIsAlarm) {
                        sendChangeProtection(3);
                    } else {
                        sendChangeProtection(4);
                    }
                    break;
                case R.id.ip_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(0);
                    break;
                // Both rows open the same IR dialog under the same three gates.
                case R.id.ir_change_rl:
                case R.id.live_wihtelight_vertical_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showIRDialo();
                    break;
                case R.id.irled_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showIRLedDialo();
                    break;
                case R.id.isvrmode_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    // This row always ends in a toast once the device is online. No setting dialog
                    // is reached from here.
                    showToast(R.string.MyCameraStringMix_GaiSheBeiBuShiQuanJSBBZCSZ);
                    return;
                case R.id.live_preset_vertical_rl:
                    ptzUI();
                    break;
                case R.id.motion_detection_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showMotionsensitivityDialo();
                    break;
                // The motion-detect toggle skips the isGetSuccess gate; it checks only manager
                // rights and online state.
                case R.id.motion_enable_iv:
                case R.id.motiondetect_enable_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    setMotionEnableSwitch();
                    break;
                case R.id.music_ku: {
                    Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_MusicLibraryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", mDevice);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case R.id.music_ll:
                    panelSwitch(105);
                    break;
                case R.id.photo_album_ll:
                    // The door-bell photo button toggles the photo panel. When 101 is already
                    // showing, it restores the normal icon and text colour and closes the panel
                    // with -1. Otherwise it highlights the photo entry, un-highlights the calendar
                    // entry, and opens panel 107 or 101.
                    if (!isShowCallView() && !isHorizontal) {
                        if (isDoorBellLive) {
                            if (photo_album_img != null && photo_album_tv != null) {
                                if (showPanelSwitch == 101) {
                                    photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                                    photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                    panelSwitch(-1);
                                } else {
                                    photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
                                    photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                                    if (live_calendar_vertical_img != null) {
                                        live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                                    }
                                    if (live_calendar_vertical_tv != null) {
                                        live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                    }
                                    if (UIFuntionUtil.showGridViewCamera()) {
                                        panelSwitch(107);
                                    } else {
                                        panelSwitch(101);
                                    }
                                }
                            }
                        } else {
                            panelSwitch(101);
                        }
                    } else if (UIFuntionUtil.isSmartLock()) {
                        Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                MyActivityMix_PhotoForSingleDeviceActivity.class);
                        intent.putExtra("deviceInfo", mDevice);
                        intent.putExtra("isFromLive", true);
                        ArrayList<String> dates = new ArrayList<>();
                        dates.addAll(mGroupImageMap.keySet());
                        if (dates.size() > 0) {
                            intent.putExtra("searchDate", dates.get(0));
                        }
                        startActivity(intent);
                    }
                    break;
                case R.id.preset_change_ll: {
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    // The GCM counter on the device object is reset before the preset list opens.
                    mDevice.n_gcm_count = 0;
                    bundle.putLong("db_id", mDevice.DBID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putInt("camera_channel", mDevice.channelIndex);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.privacy_mode_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // If privacy mode is on, or the firmware P2P version uses password-protected
                    // private view, a password dialog is shown. Otherwise privacy mode is turned
                    // on directly.
                    if (isPrivateMode) {
                        showPrivacyPwdDialog();
                    } else if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        showPrivacyPwdDialog();
                    } else {
                        mProgressBar.show();
                        // The first time in this activity instance, an explanatory popup is shown
                        // instead of sending the command. The popup is reused if it was already
                        // built. Later taps send setPrivateMode(mDevUID, 2) straight away. Note
                        // that the progress bar is shown on both paths.
                        if (!isFirstOpenPrivacyMode) {
                            isFirstOpenPrivacyMode = true;
                            if (mPrivacyOpenPrivacyDialog != null) {
                                mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor),
                                        Gravity.CENTER, 0, 0);
                            } else {
                                showFirstOpenPrivacyDialog();
                            }
                        } else {
                            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                        }
                    }
                    // isSetPrivateMode is set on every path that passes the gates, including those
                    // that only open a dialog.
                    isSetPrivateMode = true;
                    break;
                case R.id.privacy_pwd_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    // Devices without password-protected private view get a fixed default security
                    // password pushed first. noIndication is set to true before that call.
                    if (!UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        noIndication = true;
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
                    }
                    showChangePrivacyPWDDialo();
                    break;
                case R.id.push_management_rl: {
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_PushManagementInIpcActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    startActivity(intent);
                    break;
                }
                case R.id.recodetime_settings_change_rl: {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putInt("mRecordType", mDevice.recordmode);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_RecodeTimeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.record_model_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showRecordDialo();
                    break;
                case R.id.sensor_setting_rl: {
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
                    bundle.putLong("db_id", mDevice.DBID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putInt("camera_channel", mDevice.channelIndex);
                    bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_SmartHomeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.subnetmask_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(1);
                    break;
                case R.id.summertime_mark_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    setDSTSwitch();
                    break;
                case R.id.syn_device_time_rel:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    showSynPhoneTimeDialog();
                    break;
                case R.id.time_zone_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    showTimeZoneDialo();
                    break;
                case R.id.usermanager_ll:
                    if (!checkisManager(mDevice)) {
                        return;
                    }
                    // This checks the offline flag, not online as the other cases do. Only a
                    // non-null device with offline false opens lock management. Every other case
                    // falls through to the offline toast.
                    if (mDevice != null && !mDevice.offline) {
                        Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                MyActivityMix_SmartLockManagementActivity.class);
                        if (UIFuntionUtil.isKeeperplus()) {
                            intent.putExtra("isFromDoorBell", true);
                        }
                        intent.putExtra("uid", mDevice.UID);
                        startActivity(intent);
                        break;
                    }
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            R.string.MyCameraStringMix_LiXian);
                    return;
                case R.id.viedo_playback_ll:
                    // The video is always saved first. Only on Keeperplus does the panel also
                    // switch: when panel 102 is showing, the function list is cleared and the
                    // record/snapshot UI is rebuilt; otherwise the live-plus data is initialised.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (showPanelSwitch == 102) {
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        } else {
                            initKeeperLivePlusData();
                        }
                    }
                    break;
                case R.id.viedo_playbackdown_ll:
                    saveVideo();
                    break;
                case R.id.wifi_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // The Wi-Fi dialog opens only when a scanned AP list exists and is non-empty.
                    // A null or empty list gives a toast instead.
                    if (m_wifiList != null && m_wifiList.size() != 0) {
                        showWifiDialog();
                        break;
                    }
                    showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
                    return;
                default:
                    break;
            }
        }
    }
    private int currentPresetPosition;
    private boolean isSupportClick;
    private boolean isClickReplace;
    /**
     * Row adapter for the preset list; each row shows a name plus replace, rename and delete
     * icons, and reads the outer activity's presetList and flags.
     */
    class PresetAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as empty so the list view shows no rows before presets are
            // loaded.
            return presetList == null ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this has no null guard; it relies on the view only asking for
            // positions below getCount.
            return presetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            final presetViewHolder holder;
            if (convertView == null){
                holder = new presetViewHolder();
                convertView = View.inflate(MyActivityMix_LiveViewStuCamIPCActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview, null);
                holder.presetName = (TextView) convertView.findViewById(R.id.preset_name_tv);
                holder.replace_tv = (ImageView) convertView.findViewById(R.id.replace_tv);
                holder.rename_tv = (ImageView) convertView.findViewById(R.id.rename_tv);
                holder.del_tv = (ImageView) convertView.findViewById(R.id.del_tv);
                convertView.setTag(holder);
            }else{
                holder = (presetViewHolder) convertView.getTag();
            }

            // Captured as final so each listener acts on the preset bound to this row at bind
            // time, even when the row view is recycled.
            final PresetInfo mPresetInfo = presetList.get(position);

            holder.presetName.setText(mPresetInfo.getPresetName());

            // Listeners are set on every bind, not only on inflate, because a recycled view would
            // otherwise keep a previous row's preset.
            holder.replace_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSupportClick blocks a second replace or delete until something sets it
                    // back to true, so only one such request is outstanding at a time.
                    if(!isSupportClick) {
                        return;
                    }

                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID,mPresetInfo.getPresetName(),mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // Marks the pending request as a replace, so a later result can be told apart
                    // from a rename, which clears this flag.
                    isClickReplace = true;
                }
            });
            holder.rename_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //子布局的点击事件
                    showReNamePresetDialog(mPresetInfo.getPresetName(),mPresetInfo);

                    isClickReplace = false;
                }
            });

            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isSupportClick) {
                        return;
                    }
                    CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID,mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                }
            });

            holder.presetName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID,mPresetInfo.getPresetIndex());

                    // Selection follows the row position, not the preset index, so it points at a
                    // different preset if the list is reordered or shortened.
                    currentPresetPosition = position;


                    LogHelper.v("preset"," go preset "+position);
                    // Rebinds every row so the old highlighted row is reset and the new one is
                    // highlighted.
                    mPresetAdapter.notifyDataSetChanged();
                }
            });


            // Both branches set color and selected state, so a recycled row never keeps a stale
            // highlight.
            if(currentPresetPosition == position){
                holder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
                holder.presetName.setSelected(true);



            }else {
                holder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
                holder.presetName.setSelected(false);

            }

            return convertView;
        }

        class presetViewHolder{
            TextView presetName;
            ImageView replace_tv;
            ImageView rename_tv;
            ImageView del_tv;

        }



    }

}
