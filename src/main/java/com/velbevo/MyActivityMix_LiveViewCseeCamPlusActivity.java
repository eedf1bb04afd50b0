package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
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
import androidx.viewpager.widget.ViewPager;
import com.carsh.CustomExceptionHandler;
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
import com.sylato.widget.MyPagerAdapter;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.sylato.widget.PresetControlPanelDialog;
import com.sylato.widget.SquareLayout;
import com.view.timeline.MyHorizontalScrollView;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.velbevo.listener.CallbackTimeSecListener;
import com.velbevo.view.MyViewPager;
import java.util.ArrayList;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

/**
 * Screen that combines live view, playback, device settings and music control for one camera, so
 * it implements every callback interface those parts report through. Each interface's callbacks
 * arrive here, so handlers for unrelated features share the fields below.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {
	private static final int AUDIO_BUFFER_START_CODE = 0x00ff00ff;
	/**
	 * 14 is the Android API level of Ice Cream Sandwich. Comparisons against the running SDK level
	 * should use the same value as Build.VERSION_CODES.ICE_CREAM_SANDWICH.
	 */
	private static final int BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
	private static final int DELAYTIMERE = 100;
	/**
	 * The three echo control modes are 0, 1 and 2. A value outside that set matches none of them.
	 */
	private static final int ECHO_CONTROL_AUDIO = 0x01;//仅音频
	private static final int ECHO_CONTROL_AUDIO_TALK = 0x00;//音频和对讲
	private static final int ECHO_CONTROL_TALK = 0x02;//仅对讲
	/**
	 * The query-in-progress and query-done codes differ only in the last digit. Keep them distinct
	 * so a handler can tell the two states apart.
	 */
	private static final int GETDONELOGLIST		= 0x0f123124;   //查询完成
	private static final int GETTINGLOGLIST		= 0x0f123123;   //查询中
	private static final int MINUTCTIME = 1000000000;
	/**
	 * Option menu item ids run from 1 to 5, one per item. Adding an item needs a value not already
	 * in this group, or two items would share one id.
	 */
	private static final int OPT_MENU_ITEM_ALBUM = 1;
	private static final int OPT_MENU_ITEM_AUDIOCTRL = 4;
	private static final int OPT_MENU_ITEM_CHANNEL = 5;
	private static final int OPT_MENU_ITEM_EVENTS = 3;
	private static final int OPT_MENU_ITEM_SNAPSHOT = 2;
	private static final int PICTUREMOVET_MONITOR = 10;
	/**
	 * Like the other timing constants here, this is a plain int with no unit in its name. Check
	 * how it is used before changing it.
	 */
	private static final int PRESET_CONTROL_TIME = 300;
	private static final int REQUEST_CODE_ALBUM = 99;
	private static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;
	private static final int STS_SNAPSHOT_SCANED = 98;
	private static final int UPDATESHOWTIME = 123123;
	/**
	 * The automatic case uses a count of 10 and the monitor case a count of 2. Changing one does
	 * not change the other.
	 */
	private static final int ZOOMSLEEPTIMECOUNT_AUTO = 10;
	private static final int ZOOMSLEEPTIMECOUNT_MONITOR = 2;
	private static final int ZOOMSLEEPTIMEINT = 15;
	private static final int msgKey1 = 1;
	private AlertDialog AlertDialogvar2;
	/**
	 * Records whether the frame thread is already running. Testing it before starting the thread
	 * keeps a second one from being started.
	 */
	private boolean FramThreadStart;
	int PPPP_MODE;
	/**
	 * Public so code outside this activity can reach the decoded-frame queue. Every reader and
	 * writer shares the same queue instance.
	 */
	public AVFrameQueue VideoFrameQueue;
	private LinearLayout ability_root_ll;
	private LinearLayout add_preset_ll;
	MediaPlayer alarmAudio;
	private LinearLayout alarm_panel_ll;
	private ImageView auto_get_net_iv;
	private FrameLayout auto_pir;
	private FrameLayout autoptz_fl;
	private ImageView autoptz_iv;
	AVFrame avFrame;
	/**
	 * Stays false until H.264 decoding is set up. Frames handled before that point depend on this
	 * flag to avoid using an uninitialised decoder.
	 */
	private boolean bInitH264;
	private ImageView back;
	private TextView battary_tv;
	private RelativeLayout bitAlarmSoundSwitch_change_rl;
	private ImageView bitAlarmSoundSwitch_iv;
	private LinearLayout bottom_menu_ll;
	private RelativeLayout bottom_menu_rl;
	private ImageView bt_music_img;
	private Button cacel;
	LinearLayout calculateView;
	private CameraGridViewAdapter cameraAdapter;
	private EditText camera_connect_pwd_et;
	private GridView camera_gv;
	private ImageView camera_iv;
	private TextView camera_name_tv;
	private EditText camera_new_pwd_et;
	private CCalendar ccalendar;
	private LinearLayout centerbar_ll;
	private Drawable changePWDshowpsdOff;
	private Drawable changePWDshowpsdOn;
	private int changeScrollCount;
	/**
	 * Counts failed password checks. It only grows when a check fails, so any limit must be
	 * compared against this running total.
	 */
	private int checkPwdfailCount;
	private ArrayList<ImageInfo> chiledList;
	private ImageView clock_watermark_iv;
	private LinearLayout cloud_msg_ll;
	private String companyCode;
	private ProgressBar configure_pb;
	private TextView configure_tv;
	RelativeLayout control_bottom_new;
	private RelativeLayout control_ll;
	private LinearLayout csee_devices_ll;
	private LinearLayout csee_event_ll;
	private LinearLayout csee_mainpage_ll;
	private ImageView csee_power_img;
	private TextView csee_wifi_rate_tv;
	private int curVoice;
	private int currenTime;
	private String currentSSID;
	private int currentseek;
	private PopupWindow datePopupWindow;
	private RelativeLayout date_ll;
	private ImageView date_select_next_v;
	private LinearLayout date_select_next_v_ll;
	private ImageView date_select_pre_v;
	private LinearLayout date_select_pre_v_ll;
	int day;
	private FrameLayout day_ir;
	private TextView day_tv;
	private Button determine;
	private ImageView device_list_img;
	private LinearLayout device_list_ll;
	private TextView device_uboot_tv;
	private LinearLayout deviceinfo_panel_ll;
	HorizontalListViewAdapter devicelistViewAdapter;
	HorizontalListView devices_horizontall;
	private RelativeLayout dns_rl;
	private TextView dns_tv;
	private ImageView edit_init_pwd_img;
	String endTime;
	private ImageView enlarge_img;
	private TextView environment_tx;
	private EditText etEndTime;
	private EditText etStartTime;
	private SwipeRecyclerView event_log_listview;
	private ImageView event_logs_empty_img;
	private TextView event_notification_tv;
	private int event_timelength;
	private RelativeLayout filp_putmode_change_rl;
	private TextView filp_putmode_tx;
	private TextView filp_tx;
	private TextView firmware_filessystem_tv;
	private TextView firmware_kernel_tv;
	private TextView firmware_version_tv;
	private boolean flag_showpsd;
	private RelativeLayout format_sdcard_rl;
	private ImageView full_screen_iv;
	private ImageView fullview_change_img;
	private ImageView fullview_change_img_new;
	private RelativeLayout gateway_rl;
	private TextView gateway_tv;
	private TextView getting_preset_tip;
	private RelativeLayout global_protection_rl;
	SquareLayout glview_squareLayout;
	private LinearLayout hd_vga_rel;
	int hour;
	private ImageView humandetection_iv;
	private RelativeLayout humandetection_rl;
	private RelativeLayout image_control_rlayout;
	private LinearLayout image_panel_ll;
	private ImageButton img_control_runrefresh;
	private ImageView[] indicationPoint;
	private ArrayList<String> infolist;
	private RelativeLayout ip_rl;
	private TextView ip_tv;
	private TextView irLed_tv;
	private TextView ir_tv;
	private RelativeLayout irled_change_rl;
	/**
	 * Set once a password check succeeds. It is kept separate from the failure count so success
	 * and failure can be tracked independently.
	 */
	private boolean isCheckPwdSuccess;
	private boolean isDoorBellLive;
	private boolean isEnterDeviceIpcSettingActivity;
	private boolean isEnterPlayBackUI;
	private boolean isFirstOpenPrivacyMode;
	private boolean isGlobalRef;
	/**
	 * Selects H.265 over H.264 handling for the stream. It is a single boolean, so only those two
	 * codecs can be represented.
	 */
	private boolean isH265;
	private boolean isOpenNightWhiteLight;
	private boolean isOpenSmartLock;
	private boolean isPlayClick;
	private boolean isPlayend;
	private boolean isProtectionCanChange;
	private boolean isShowMiscImg;
	private boolean isShowPlayBackPanel;
	private boolean isStopPlayMusic;
	private RelativeLayout isvrmode_change_rl;
	private ImageView isvrmode_iv;
	/**
	 * Time of the last item click. Comparing a new click against it lets rapid repeat clicks be
	 * ignored.
	 */
	private long itemclicklasttime;
	private LinearLayout kaansky_jingbao_ll;
	private RelativeLayout kaansky_jingbao_rel;
	private RelativeLayout kaansky_jingbao_root_ll;
	private ListView liv_preset_lv;
	private TextView live_1080_tv;
	private AutoChangeThemeImageView live_album_img;
	private TextView live_album_tv;
	private ImageView live_btn_cctv_phonetics_iv;
	private ImageView live_btn_dat_cloud_press_img;
	private FrameLayout live_calendar_vertical_fl;
	private ImageView live_calendar_vertical_img;
	private RelativeLayout live_calendar_vertical_rl;
	private TextView live_calendar_vertical_tv;
	private FrameLayout live_camera_fl2;
	private ImageView live_camera_iv;
	private LinearLayout live_cameralist_panel_ll;
	private RelativeLayout live_csee_calendar_vertical_rl;
	private AutoChangeThemeImageView live_devices_img;
	private TextView live_devices_tv;
	private AutoChangeThemeImageView live_event_img;
	private TextView live_event_tv;
	private TextView live_hd_tv;
	private AutoChangeThemeImageView live_home_img;
	private TextView live_home_tv;
	FrameLayout live_loudspeaker_fl;
	FrameLayout live_loudspeaker_hide_fl;
	private ImageView live_loudspeaker_hide_iv;
	private ImageView live_loudspeaker_iv;
	private RelativeLayout live_oss_rel;
	private FrameLayout live_other_choose_fl;
	private ImageView live_other_choose_img;
	private RelativeLayout live_other_panel_rl;
	private LinearLayout live_pghoto_tip_ll;
	private LinearLayout live_photo_album_ll;
	private ListView live_photo_lv;
	private LinearLayout live_photo_panel_ll;
	private LinearLayout live_photo_tip_ll;
	private LinearLayout live_playback_panel_ll;
	private LinearLayout live_preset_panel_ll;
	private RelativeLayout live_preset_vertical_rl;
	private ImageView live_privacy_mode_iv;
	private RelativeLayout live_privacy_mode_rel;
	FrameLayout live_ptz_vertical_fl;
	private TextView live_regulate2_tv;
	private TextView live_regulate_tv;
	private RelativeLayout live_regulate_vertical_rl;
	private LinearLayout live_setting_panel_ll;
	private ImageView live_sound_vertical_iv;
	private TextView live_sound_vertical_tv;
	private RelativeLayout live_soundtrigger_mode_rel;
	private TextView live_time_tv;
	RelativeLayout live_title;
	private TextView live_vga_tv;
	private ImageView live_video_img;
	private ImageView live_video_iv;
	private ImageView live_wifi_signl_iv;
	View ll_PTZ;
	View ll_gridView;
	View ll_logview;
	View ll_playback;
	private LoadingDialog loadImageDialog;
	boolean lockStatus;
	ImageView lock_mute_iv;
	private ImageView lock_open_iv;
	private RelativeLayout lock_open_iv_rl;
	private TextView lock_open_iv_tv;
	private ShowInfoAdapter mAdapter;
	private PopupWindow mAlertDialog;
	AlertDialog mAlertDialogp2p;
	private AudioManager mAudioManager;
	private Dialog mChangePrivacyAlertDialog;
	private int mCurBtVoice;
	private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
	private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
	private int mCurDeviceVoice;
	private EventInfo mCurEventInfo;
	private int mCurSystemVoice;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private CustomExceptionHandler mCustomExceptionHandler;
	private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
	private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
	private String mDevUID;
	private String mDevUUID;
	private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	/**
	 * Doorbell battery level is held in a single byte. Java bytes are signed, so any value above
	 * 127 reads as negative unless it is masked with 0xFF.
	 */
	private byte mDoorBellBattery;
	/**
	 * The per-step volume amounts for Bluetooth and device audio are floats. This keeps fractional
	 * steps when a range is divided across a seek bar.
	 */
	private float mEachBtVoice;
	private float mEachDeviceVoice;
	private String mEndDialogHour;
	private String mEndDialogMin;
	private int mEvtTime2;
	/**
	 * Frame counters grow as frames arrive. The incomplete-frame count is kept apart from the
	 * total count, so the two can be compared.
	 */
	private int mFrameCount;
	private GestureDetector mGestureDetector;
	private HorizontalMenuScrollView mHorizontalMenuScrollView;
	private NoteInfoData mHumanNoteInfoData;
	private int mIncompleteFrameCount;
	private LinearLayoutManager mLayoutManager;
	private LiveImgControlOnClick mLiveImgControlOnClick;
	private int mMaxSystemVoice;
	private Animation mMusicAnim;
	private MyCamera mMyCamera;
	/**
	 * The note and timeline data fields are protected rather than private, so subclasses can read
	 * the marked times for day, alarm and month.
	 */
	protected BitMapTimeData mNoteInfoAlarmData;
	protected BitMapTimeData mNoteInfoData;
	protected BitMapTimeData mNoteInfoMonth;
	private int mOnlineNm;
	private NoteInfoData mPIRNoteInfoData;
	private int mPIRSensitivityValue;
	private View mPopViewSetting;
	private PopupWindow mPopupWindowDialog;
	private PopupWindow mPopupWindowSetting;
	PresetControlPanelDialog mPresetControlDialog;
	private PopupWindow mPrivacyAlertDialog;
	private PopupWindow mPrivacyOpenPrivacyDialog;
	private PopupWindow mPrivacyOpenPrivacyDialog2;
	private MyProgressBar mProgressBar;
	private boolean mProtectionIsAlarm;
	private LinearLayout mRadioGroup_content;
	Dialog mRenameDialog;
	private PopupWindow mRepeatTimePopWindow;
	private SeekBar mSeekBar;
	private AlertDialog mSettingChangeAlarmNotificationDialog;
	private AlertDialog mSettingChangeEnviromentDialog;
	private AlertDialog mSettingChangeFilpDialog;
	private AlertDialog mSettingChangeFilpPutmodeDialog;
	private AlertDialog mSettingChangeFormatSDDialog;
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
	private AlertDialog mSoundTriggerDialo;
	private String mStartDialogHour;
	private String mStartDialogMin;
	private ThreadUpdate mThreadUpdate;
	private TextView mTime;
	private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
	private AlertDialog mUpdateProgressDialog;
	private RelativeLayout mView;
	private MyViewPager mViewPager;
	private SeekBar micSeekBar;
	private RelativeLayout mic_rel;
	private LinearLayout middle_control_ll;
	int min;
	RelativeLayout monitor_rl;
	int month;
	private TextView month_tv;
	private RelativeLayout motion_detection_change_rl;
	private TextView motion_detection_tv;
	private ImageView motion_enable_iv;
	TextView motion_level;
	private RelativeLayout motiondetect_enable_change_rl;
	private AlertDialog mshowEditInitPwdDialog;
	private ImageView music_collection_img;
	private FrameLayout music_fl;
	private ImageView music_img;
	private ImageView music_iv;
	private LinearLayout music_ll;
	private TextView music_play_alltime_tv;
	private ImageView music_play_mode_img;
	private SeekBar music_play_seekbar;
	private TextView music_play_time_tv;
	private AlwaysMarqueeTextView music_title;
	private TextView music_tv;
	private ImageView music_voice_img;
	private SeekBar music_voice_seekbar;
	private MyPagerAdapter myAdapter;
	private Animation myAnimation_Scale;
	private Animation myAnimation_zoomout;
	MyHorizontalScrollView myHorizontalScrollView;
	PTZCtlView mycircle;
	private ImageView narrow_img;
	private LinearLayout net_work_info_ll;
	private LinearLayout network_panel_ll;
	private String newPassword;
	private LinearLayout new_ll;
	private FrameLayout night_ir;
	private ImageView night_white_light_img;
	private RelativeLayout night_white_light_rel;
	private boolean noIndication;
	private LinearLayout no_preset_tips_ll;
	private ImageView notify_iv;
	TextView notify_mode;
	private RelativeLayout notify_rl;
	private int nowScreenWidth;
	private TextView nowTime;
	private double num;
	/**
	 * Tracks whether the activity is currently running. Callbacks that arrive after it has stopped
	 * can check this before touching views.
	 */
	private boolean onActivityRuning;
	private ImageView online_img;
	private ImageView online_img_new;
	private RelativeLayout osd_rel;
	private LinearLayout oss_date_select_next_v_ll;
	private LinearLayout oss_date_select_pre_v_ll;
	private TextView oss_live_time_tv;
	private RelativeLayout oss_livefunction_rel;
	private LinearLayout oss_msg_ll;
	private ListView oss_msg_lv;
	private LinearLayout oss_return_ll;
	private ImageView pane_viedo_playback_iv;
	private ImageView pane_viedo_playback_iv2;
	private ImageView pane_viedo_playbackdown_iv;
	private LinearLayout.LayoutParams params;
	private ImageView photo_album_img;
	private TextView photo_album_tv;
	private ImageView pir_battry_img;
	private ImageView pir_battry_img_new;
	private ImageView pir_img;
	private RelativeLayout pir_num_rel;
	private RelativeLayout pir_num_rel_new;
	private RelativeLayout pir_rel;
	private RelativeLayout pir_sensitivity_rel;
	private RelativeLayout play_back_rel;
	private ImageView play_pause_ok_img;
	private ImageView playback_date_screen_img;
	private AutoChangeThemeImageView playback_img;
	private ImageView playback_return_live_img;
	private TextView playback_tv;
	private ImageView playback_type_img;
	private LinearLayout playbackfun_ll;
	private PopupWindow popWindow;
	FrameLayout pop_1080p_fl;
	FrameLayout pop_auto_fl;
	private FrameLayout pop_hd_fl;
	private FrameLayout pop_indoor50_fl;
	private FrameLayout pop_indoor60_fl;
	private FrameLayout pop_mirror_fl;
	private FrameLayout pop_mirror_rotate_fl;
	private FrameLayout pop_normal_fl;
	private FrameLayout pop_outdoor_fl;
	private FrameLayout pop_rotate_fl;
	private FrameLayout pop_vga_fl;
	private TextView pop_vga_tv;
	View popupView;
	private PopupWindow popupWindow_in;
	private View popv_infrared;
	private RelativeLayout preset_change_ll;
	private LinearLayout preset_information_ll;
	private TextView pri_sensitivity_value_tv;
	private int privacyMode;
	private ImageView privacy_mode_img;
	private RelativeLayout privacy_mode_rl;
	private RelativeLayout privacy_pwd_rl;
	private PasswordView privacy_pwd_view;
	private ImageButton privatemode_ib;
	private LoadingDialog progressDialog;
	private ImageView protection_enable_iv;
	private ImageView ptz_auto_img;
	private ImageView ptz_auto_img_new;
	private LinearLayout ptz_ctl_ll;
	private LinearLayout ptz_information_ll;
	private TextView ptz_zoom_txt;
	private TextView ptz_zoom_txt_new;
	private TextView pwd_tip_tv;
	/**
	 * Playback position is kept as a UTC time in an int of seconds. That only holds times up to
	 * the signed 32-bit limit.
	 */
	private int recPlayBackTimeUTC;
	private RelativeLayout recodetime_settings_change_rl;
	TextView record_mode;
	private TextView record_model_tv;
	/**
	 * Recording time and snapshot data are raw byte arrays filled from device responses. Their
	 * length depends on what the device returned.
	 */
	private byte[] recordtime;
	private RelativeLayout recroding_time_rl;
	private TextView recroding_time_value_tv;
	Resources res;
	String retext;
	private RelativeLayout return_rel;
	private TextView right2_tv;
	private ImageView rightIco;
	private ImageView rightIco3;
	private ImageView right_image2;
	private TextView rockbacktoLive_photo;
	private ImageView saveImage_iv;
	private int screenHeight;
	private int screenWidth;
	private TextView sdcard_free_size_tv;
	/**
	 * The last whole-second time value that was handled. Comparing a new value against it skips
	 * work when the second has not changed.
	 */
	int sectimeIntLast;
	private SeekBar seek_bar_csee;
	private int selfFram;
	private RelativeLayout sensor_setting_rl;
	private boolean showLivePlaybackFirst;
	private TextView show_preset_show_tv;
	private TextView show_ptz_show_tv;
	private TextView show_ptzlr_tv;
	private byte[] snapshopBytes;
	private SeekBar spSeekBar;
	private View space_view;
	private RelativeLayout speaker_rel;
	String startTime;
	private LinearLayout store_panel_ll;
	private RelativeLayout subnetmask_rl;
	private TextView subnetmask_tv;
}
