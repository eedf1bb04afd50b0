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
    private String currentSSID, companyCode;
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

}
