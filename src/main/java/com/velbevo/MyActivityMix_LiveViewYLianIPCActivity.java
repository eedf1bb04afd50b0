package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.sylato.adapter.FindCamProPlaybackEventAdapter;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.base.RefreshType;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.ImageInfo;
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
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

/*
 * Live-view screen: layout views, dialogs, device state, and playback and
 * PTZ settings.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    protected BitMapTimeData mNoteInfoData;
    protected BitMapTimeData mNoteInfoAlarmData;
    protected BitMapTimeData mNoteInfoMonth;
    private LinearLayout bottom_menu_ll;

    TextView today_data_tv;
    private LinearLayout store_panel_ll;
    private boolean isPlayend;
    private EventInfo mCurEventInfo;
    private int privacyMode;
    private boolean isFirstOpenPrivacyMode = false;
    private final static int DELAYTIMERE = 100;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    MediaPlayer alarmAudio;

    private ThreadUpdate mThreadUpdate;
    /**
     * Java bytes are signed (-128 to 127), so a raw value above 127 reads as negative unless it is
     * masked with 0xFF before display or comparison.
     */
    private byte mDoorBellBattery;
    private boolean mProtectionIsAlarm;

    private boolean FramThreadStart;

    LinearLayout calculateView;
    private RelativeLayout gateway_rl;
    RelativeLayout monitor_rl;
    private TextView text_relay;

    private RelativeLayout image_control_rlayout;
    private LinearLayout image_control_zoom_llayout;
    private LinearLayout image_control_amplification_llayout;
    private LinearLayout image_control_narrow_llayout;
    private GridView functionGL;
    private ImageButton img_control_runrefresh;

    private AutoChangeThemeImageView live_calendar_vertical_img;
    private FrameLayout live_calendar_vertical_fl;
    FrameLayout live_ptz_vertical_fl;
    FrameLayout live_ptznull_vertical_fl;
    private FrameLayout live_other_choose_fl;
    private RelativeLayout live_other_panel_rl;
    private FrameLayout music_fl;
    private RelativeLayout live_preset_vertical_rl;
    private RelativeLayout live_regulate_vertical_rl;
    private RelativeLayout live_soundtrigger_mode_rel;
    private RelativeLayout live_oss_rel;
    private RelativeLayout live_privacy_mode_rel;
    private TextView live_calendar_vertical_tv;
    private TextView live_sound_vertical_tv;
    private TextView live_regulate_tv;
    private ImageView live_other_choose_img;
    private ImageView live_sound_vertical_iv;
    private ImageView live_privacy_mode_iv;
    private ImageView ptz_auto_img;
    private ImageView ptz_auto_img_new;
    private ImageView photo_album_img;
    private ImageView camera_iv;
    private ImageView music_iv;
    private ImageView live_video_iv;
    private ImageView live_camera_iv;
    private ImageView live_speaker_iv;
    private ImageView live_loudspeaker_iv;
    private ImageView live_btn_cctv_phonetics_iv;
    private ImageView live_btn_dat_cloud_press_img;
    private ImageView pane_viedo_playback_iv;
    private ImageView pane_viedo_playbackdown_iv;
    private ImageView saveImage_iv;
    private RelativeLayout preset_change_ll;
    private ImageButton privatemode_ib;
    private ImageView clock_watermark_iv;
    private TextView filp_tx;
    private TextView environment_tx;
    private TextView text_number;
    private TextView text_number_new;

    private RelativeLayout syn_device_time_rel;
    private RelativeLayout mic_rel;
    private ListView liv_preset_lv;

    private GestureDetector mGestureDetector;
    public AVFrameQueue VideoFrameQueue;
    int PPPP_MODE;
    /**
     * Three distinct codes, 0 to 2. Code that switches on them must keep the values unique, and a
     * new mode needs a value outside 0 to 2.
     */
    private final static int ECHO_CONTROL_AUDIO_TALK = 0;
    private final static int ECHO_CONTROL_AUDIO = 1;
    private final static int ECHO_CONTROL_TALK = 2;
    /**
     * Message code. It must stay distinct from the other message codes in this class, such as
     * UPDATESHOWTIME (123123), GETTINGLOGLIST and GETDONELOGLIST.
     */
    private final static int GETSCALETEXTTIME = 1205;
    private int timeseclast = 0;
    int sectimeIntLast;

    private int selfFram;

    private int currenTime;

    private boolean bInitH264 = false;

    private boolean isOpenLedSemaphore;
    String retext;
    private boolean isOpenSmartLock;
    int min;
    int hour;
    int day;
    int month;
    String startTime;
    String endTime;
    private double num;
    /**
     * Plain int counters. They hold at most 2147483647 before wrapping to a negative value.
     */
    private int mFrameCount;
    private int mIncompleteFrameCount;
    private Rect monitorNormalRect;
    String test264filename;
    private RelativeLayout sensor_setting_rl;
    private RelativeLayout return_rel;
    private GridView camera_gv;
    TextView record_mode;
    TextView notify_mode;
    MyHorizontalScrollView myHorizontalScrollView;
    HorizontalListView devices_horizontall;
    PTZCtlView mycircle;
    View popupView;
    private int screenWidth, screenHeight;

    private ImageView playback_return_live_img;
    private ImageView playback_date_screen_img;
    private ImageView playback_type_img;
    private ListView oss_msg_lv;
    private TextView rockbacktoLive_photo;

    private LinearLayout playbackfun_ll;
    private LinearLayout middle_control_ll;

    private LinearLayout.LayoutParams params;

    private CameraGridViewAdapter cameraAdapter;
    private ImageView date_select_pre_v;
    private ImageView date_select_next_v;
    private ImageView led_semaphore_iv;
    private RelativeLayout led_semaphore_rel;
    private TextView month_tv;
    private TextView day_tv;
    private LinearLayout date_select_pre_v_ll;
    private LinearLayout date_select_next_v_ll;

    private LinearLayout oss_date_select_pre_v_ll;
    private LinearLayout oss_date_select_next_v_ll;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;
    private ImageView bitAlarmSoundSwitch_iv;
    private TextView music_play_time_tv;
    private TextView music_play_alltime_tv;

    private ListView live_photo_lv;
    private LinearLayout live_photo_tip_ll;
    private LinearLayout live_pghoto_tip_ll;
    private LinearLayout net_work_info_ll;
    private RelativeLayout play_back_rel;
    private AlertDialog AlertDialogvar2;

    private String mDevUUID;
    private String mDevUID;
    private LinearLayoutManager mLayoutManager;

    /**
     * for playback
     */
    private CCalendar ccalendar;

    HorizontalListViewAdapter devicelistViewAdapter;

    private DeviceSettingOnClick mDeviceSettingOnClick;

    private boolean isDoorBellLive;
    /**
     * Null until assigned. Indexing it earlier throws NullPointerException.
     */
    private String[] timeZoneList;
    private LinearLayout mRadioGroup_content;

    private LinearLayout ptz_information_ll;
    private TextView ptz_zoom_txt;
    private TextView ptz_zoom_txt_new;
    private LinearLayout preset_information_ll;
    private LinearLayout ptz_ctl_ll;
    private LinearLayout no_preset_tips_ll;
    private LinearLayout add_preset_ll;
    final private static int PRESET_CONTROL_TIME = 300;
    PresetControlPanelDialog mPresetControlDialog;
    private PasswordView privacy_pwd_view;
    private CustomExceptionHandler mCustomExceptionHandler;
    private RelativeLayout privacy_pwd_rl;
    private PopupWindow mPrivacyOpenPrivacyDialog;
    private RelativeLayout privacy_mode_rl;
    private Animation myAnimation_Scale;
    private Animation myAnimation_zoomout;

    private boolean onActivityRuning;

    private RefreshType mRefreshType;
    private LinearLayout oss_return_ll;

    /**
     * GETTINGLOGLIST and GETDONELOGLIST differ by exactly one (252850467 and 252850468). Changing
     * one without the other breaks that pairing, and neither may equal another message code here.
     */
    private static final int GETTINGLOGLIST = 252850467;
    private static final int GETDONELOGLIST = 252850468;
    private LinearLayout live_photo_panel_ll;
    private LinearLayout live_music_ll;
    private ImageView music_img;
    private TextView photo_album_tv;
    private LinearLayout live_preset_panel_ll;
    private LinearLayout live_setting_panel_ll;
    private LinearLayout live_playback_panel_ll;
    private LinearLayout live_cameralist_panel_ll;
    private ImageView device_list_img;

    private int nowScreenWidth;

    private boolean isEnterPlayBackUI;
    private HorizontalMenuScrollView mHorizontalMenuScrollView;
    private LiveFunctionAdapter mLiveFunctionAdapter;

    private boolean noIndication;
    private long itemclicklasttime;
    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
    private FindCamProPlaybackEventAdapter mFindCamProPlaybackEventAdapter;
    private String companyCode;
    private boolean isPlayClick;
    private SeekBar music_play_seekbar;
    private ImageView music_collection_img;
    private ImageView fullview_change_img;
    private ImageView music_voice_img;
    private SeekBar music_voice_seekbar;
    private ImageView music_play_mode_img;
    private SeekBar mSeekBar;
    private MyProgressBar mProgressBar;
    Dialog mRenameDialog;
    private EditText camera_connect_pwd_et;
    private TextView sdcard_free_size_tv;
    private ImageView event_logs_empty_img;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private TextView live_time_tv;
    private LinearLayout new_ll;
    /**
     * No initializer, so this list is null until it is created. Reads before then throw
     * NullPointerException.
     */
    private ArrayList<String> infolist;
    /**
     * Also null until assigned, like infolist above.
     */
    private ArrayList<ImageInfo> chiledList;
    private LinearLayout hd_vga_rel;
    private LoadingDialog progressDialog;
    private int event_timelength;
    private RelativeLayout global_protection_rl;
    private AlertDialog mSoundTriggerDialo;
    private PopupWindow popWindow;
    private int checkPwdfailCount;
    private String currentSSID;
    private boolean isCheckPwdSuccess;
    private Button cacel;
    private Button determine;
    private TextView pwd_tip_tv;
    private int changeScrollCount;
    private int curVoice;
    private AlertDialog mshowEditInitPwdDialog;
    private int recPlayBackTimeUTC;
    private TextView filp_putmode_tx;
    private TextView record_model_tv;
    private ImageView full_screen_iv;
    private boolean isShowPlayBackPanel;
    private ImageView privacy_mode_img;
    private TextView pop_vga_tv;
    private FrameLayout pop_vga_fl;
    private FrameLayout pop_hd_fl;
    FrameLayout pop_auto_fl;
    FrameLayout pop_1080p_fl;

    /**
     * 最大声音
     */
    private int mMaxSystemVoice;
    /**
     * 当前音量
     */
    private int mCurSystemVoice;
    private int mCurDeviceVoice;
    private float mEachDeviceVoice;
    private int mCurBtVoice;
    private float mEachBtVoice;
    private int mOnlineNm;
    private int timeUnit;

    private boolean isEnterDeviceIpcSettingActivity;
    private PopupWindow mAlertDialog;
    private AudioManager mAudioManager;
    private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
    private ImageView play_pause_ok_img;

    private static final int ZOOMSLEEPTIMEINT = 10;
    private static final int ZOOMSLEEPTIMECOUNT_MONITOR = 3;
    private static final int ZOOMSLEEPTIMECOUNT_AUTO = 10;
    /**
     * REQUEST_CODE_ALBUM and STS_CHANGE_CHANNEL_STREAMINFO both equal 99, so the number 99 alone
     * does not say which of the two is meant. Keep any code that sees both able to tell them apart
     * by where the value arrives.
     */
    private static final int REQUEST_CODE_ALBUM = 99;
    private static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;
    private PopupWindow mPopupWindowDialog;
    private PopupWindow mPopupWindowSetting;
    /**
     * Null until a value is assigned. Its length is set by whatever array is stored, not by this
     * declaration.
     */
    private byte[] recordtime;
    private TextView time_zone_tv;
    private TextView nowTime;
    private TextView event_notification_tv;
    private RelativeLayout filp_putmode_change_rl;
    private RelativeLayout motiondetect_enable_change_rl;
    private ImageView motion_enable_iv;
    private RelativeLayout motion_detection_change_rl;
    private TextView motion_detection_tv;
    private TextView device_uboot_tv;
    private TextView firmware_kernel_tv;
    private TextView firmware_filessystem_tv;
    private TextView firmware_version_tv;
    private TextView configure_tv;
    private ProgressBar configure_pb;
    private TextView getting_preset_tip;
    private TextView ip_tv;
    private TextView subnetmask_tv;
    private TextView gateway_tv;
    private LinearLayout network_panel_ll;
    private TextView camera_name_tv;
    private boolean isShowMiscImg;
    private LinearLayout kaansky_jingbao_ll;
    private TextView ir_tv;
    FrameLayout temprature_iv;
    TextView temprature_tv;
    private LinearLayout music_ll;
    private LinearLayout image_panel_ll;
    private AlertDialog mSettingChangeFormatSDDialog;
    private PopupWindow mPrivacyOpenPrivacyDialog2;
    private TextView show_preset_show_tv;
    private TextView show_ptzlr_tv;
    private TextView show_ptz_show_tv;

    private RelativeLayout dns_rl;
    private TextView dns_tv;
    private RelativeLayout ip_rl;
    private RelativeLayout subnetmask_rl;
    private int mEvtTime2;
    private PopupWindow mRepeatTimePopWindow;
    private RelativeLayout bottom_menu_rl;

    private boolean flag_showpsd;
    private Drawable changePWDshowpsdOff;
    private Drawable changePWDshowpsdOn;

    private RelativeLayout osd_rel;
    private RelativeLayout format_sdcard_rl;
    private RelativeLayout irled_change_rl;
    private TextView irLed_tv;
    private FrameLayout auto_pir;
    private ImageView pir_battry_img_new;

    private RelativeLayout live_soundtrigger_panel_rl;
    private PopupWindow popupWindow_in;
    private View mPopViewSetting;
    private TextView music_tv;
    private AlwaysMarqueeTextView music_title;
    private ImageView bt_music_img;
    private ImageView auto_get_net_iv;
    private ImageView fullview_change_img_new;
    private boolean isGlobalRef;
    private Dialog mChangePrivacyAlertDialog;
    private PopupWindow mPrivacyAlertDialog;
    private ImageView autoptz_iv;

    private View space_view;
    private TextView text_time;
    private RelativeLayout enlarge_rel;
    private ImageView enlarge_min_img;
    private RelativeLayout kaansky_jingbao_root_ll;
    private ImageView pir_battry_img;
    private TextView title;
    private ImageView back;
    /**
     * Public and constant, so the tag text is fixed at compile time and readable from other
     * classes. Its text does not follow this class's name.
     */
    public static final String TAG = "DeviceTypeRuntimeCheck";

    /**
     * These sizes and offsets are Java int fields with no initializer, so they read 0 until set.
     * Any ratio or division that uses them must allow for a zero value.
     */
    private int monitorNormalLandscapeWidth;
    private int monitorNormalLandscapeHeight;
    private int monitorNormalVerticalWidth;
    private int monitorNormalVerticalHeight;
    private int monitorNormalNewLeft;
    private int monitorNormalNewTop;
    private boolean isH265;
    private LinearLayout oss_msg_ll;
    private ImageView lock_open_iv;
    private TextView lock_open_iv_tv;
    private RelativeLayout lock_open_iv_rl;
    private boolean isProtectionCanChange;
    private RelativeLayout oss_livefunction_rel;
    private TextView oss_live_time_tv;

    private Animation mMusicAnim;
    private LinearLayout alarm_panel_ll;
    private TextView totalTime;

    /**
     * msgKey1 shares the value 1 with OPT_MENU_ITEM_ALBUM. The two are only distinguishable by the
     * path that delivers them.
     */
    private static final int msgKey1 = 1;

    /**
     * 16711935 is 0x00FF00FF in hexadecimal. Any comparison against buffer data must use the same
     * byte layout as the code that writes it.
     */
    private static final int AUDIO_BUFFER_START_CODE = 16711935;
    /**
     * Equals the Android API level for Ice Cream Sandwich (14), the same value as
     * Build.VERSION_CODES.ICE_CREAM_SANDWICH.
     */
    private static final int BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
    /**
     * 1000000000 fits in an int. Doubling it (2000000000) still fits under 2147483647, but
     * tripling it (3000000000) overflows int arithmetic, so products with it need long.
     */
    private static final int MINUTCTIME = 1000000000;
    /**
     * Menu item IDs run 1 to 5 with no repeats: ALBUM 1, SNAPSHOT 2, EVENTS 3, AUDIOCTRL 4,
     * CHANNEL 5. A new item needs an unused value.
     */
    private static final int OPT_MENU_ITEM_ALBUM = 1;
    private static final int OPT_MENU_ITEM_AUDIOCTRL = 4;
    private static final int OPT_MENU_ITEM_CHANNEL = 5;
    private static final int OPT_MENU_ITEM_EVENTS = 3;
    private static final int OPT_MENU_ITEM_SNAPSHOT = 2;
    private static final int PICTUREMOVET_MONITOR = 15;
    /**
     * 98 sits next to STS_CHANGE_CHANNEL_STREAMINFO (99). Renumbering either must keep the two
     * different.
     */
    private static final int STS_SNAPSHOT_SCANED = 98;
    private static final int UPDATESHOWTIME = 123123;
    private FrameLayout autoptz_fl;
    AVFrame avFrame;
    private EditText camera_new_pwd_et;
    private TextView check_state_person_normal_tv;
    private TextView check_state_person_warm_tv;
    private LinearLayout cloud_msg_ll;
    RelativeLayout control_bottom_new;
    private int currentseek;
    private PopupWindow datePopupWindow;
    private RelativeLayout date_ll;
    private FrameLayout day_ir;
    private LinearLayout device_list_ll;
    private LinearLayout deviceinfo_panel_ll;
    private ImageView edit_init_pwd_img;
    private ImageView enlarge_img;
    private EditText etEndTime;
    private EditText etStartTime;
    private SwipeRecyclerView event_log_listview;
    SquareLayout glview_squareLayout;
    ImageView guard_add_iv;
    private RelativeLayout image_control_zoom_rlayout;
    private boolean isStopPlayMusic;
    private RelativeLayout isvrmode_change_rl;
    private ImageView isvrmode_iv;
    private RelativeLayout kaansky_jingbao_rel;
    FrameLayout live_loudspeaker_fl;
    RelativeLayout live_title;
    private ImageView live_video_img;
    private LoadingDialog loadImageDialog;
    ImageView lock_mute_iv;
    private ShowInfoAdapter mAdapter;
    AlertDialog mAlertDialogp2p;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
    private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
    private String mEndDialogHour;
    private String mEndDialogMin;
    private LiveImgControlOnClick mLiveImgControlOnClick;
    private MyCamera mMyCamera;
    private AlertDialog mSettingChangeAlarmNotificationDialog;
    private AlertDialog mSettingChangeEnviromentDialog;
    private AlertDialog mSettingChangeFilpDialog;
    private AlertDialog mSettingChangeFilpPutmodeDialog;
    private AlertDialog mSettingChangeIRDialog;
    private AlertDialog mSettingChangeIRLedDialog;
    private AlertDialog mSettingChangeIpAlertDialog;
    private AlertDialog mSettingChangeMotionsensitityDialog;
    private AlertDialog mSettingChangePrivacyModeDialog;
    AlertDialog mSettingChangePwdAlertDialog;
    private AlertDialog mSettingChangeRecordDialog;
    private AlertDialog mSettingChangeRecordFilterDialog;
    private AlertDialog mSettingChangeWifiDialog;
    private AlertDialog mSettingShowQrcodeDialog;
    private String mStartDialogHour;
    private String mStartDialogMin;
    private TextView mTime;
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    private AlertDialog mUpdateProgressDialog;
    private RelativeLayout mView;
    private Yuv2RgbView mYuv2rgbView;
    private SeekBar micSeekBar;
    TextView motion_level;
    private ImageView narrow_img;
    private String newPassword;
    private FrameLayout night_ir;
    private ImageView online_img;
    private ImageView online_img_new;
    private RelativeLayout pir_num_rel;
    private RelativeLayout pir_num_rel_new;
    private FrameLayout pop_indoor50_fl;
    private FrameLayout pop_indoor60_fl;
    private FrameLayout pop_mirror_fl;
    private FrameLayout pop_mirror_rotate_fl;
    private FrameLayout pop_normal_fl;
    private FrameLayout pop_outdoor_fl;
    private FrameLayout pop_rotate_fl;
    private View popv_infrared;
    private ImageView protection_enable_iv;
    private RelativeLayout recodetime_settings_change_rl;
    Resources res;
    private TextView right2_tv;
    private ImageView rightIco;
    private ImageView rightIco3;
    private ImageView right_image2;
    /**
     * Null until a snapshot is stored. Readers must check for null before using its length or
     * contents.
     */
    private byte[] snapshopBytes;
    private SeekBar spSeekBar;
    private RelativeLayout speaker_rel;
    private RelativeLayout summertime_mark_change_rl;
    private ImageView summertime_mark_iv;
    private ImageView telescope_enlarge_img;
    private ImageView telescope_narrow_img;
    private RelativeLayout telescope_rel;
    private ImageView tipImgView;

}
