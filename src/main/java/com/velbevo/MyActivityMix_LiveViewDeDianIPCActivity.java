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
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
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
 * Live view screen for a DeDian IPC device.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer, PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface 
{
	
	
	/**
	 * Android API level 14 written as a plain int, so version checks can compare against it as a
	 * number rather than a named SDK constant.
	 */
	private static final int BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
	private Yuv2RgbView mYuv2rgbView;
	
	/**
	 * The monitorNormal* fields together hold the video view's normal geometry for portrait and
	 * landscape, plus its left and top offset; keep them as one set when changing any of them.
	 */
	private Rect monitorNormalRect;
	private int monitorNormalVerticalWidth;
	private int monitorNormalVerticalHeight;
	private int monitorNormalLandscapeWidth;
	private int monitorNormalLandscapeHeight;
	private int monitorNormalNewLeft;
	private int monitorNormalNewTop;

	/**
	 * Message and timing codes are plain ints and should stay distinct from every other "what"
	 * code handled in the same place.
	 */
	private final static int PICTUREMOVET_MONITOR = 0x0f;
	private final static int ZOOMSLEEPTIMECOUNT_MONITOR = 3; //监视界面放大计数
	private final static int ZOOMSLEEPTIMECOUNT_AUTO = 10; //自动放大计数
	private final static int ZOOMSLEEPTIMEINT = 15;
	private final static int MINUTCTIME = 1000000000;
	private final static int DELAYTIMERE = 100;
	private final static int UPDATESHOWTIME = 123123;
	/**
	 * 0x00FF00FF has its high and low bytes at zero and its middle two bytes at 0xFF; keep the
	 * value exact wherever it is matched.
	 */
	private final static int AUDIO_BUFFER_START_CODE = 0x00FF00FF;

	/**
	 * Three echo control modes with values 0, 1 and 2; each value must stay unique because the
	 * mode is chosen by comparing against them.
	 */
	private static final int ECHO_CONTROL_AUDIO_TALK = 0;
	private static final int ECHO_CONTROL_AUDIO = 1;
	private static final int ECHO_CONTROL_TALK = 2;

	/**
	 * Option menu item ids numbered 1 to 5; each must stay unique so a selected item maps to
	 * exactly one action.
	 */
	private static final int OPT_MENU_ITEM_ALBUM = 1;
	private static final int OPT_MENU_ITEM_SNAPSHOT = 2;
	private static final int OPT_MENU_ITEM_EVENTS = 3;
	private static final int OPT_MENU_ITEM_AUDIOCTRL = 4;
	private static final int OPT_MENU_ITEM_CHANNEL = 5;

	private static final int msgKey1 = 1;
    
	private TextView live_vga_tv;
	private String mDevUID;
	private String mDevUUID;
	private FrameLayout live_video_fl;
	private RelativeLayout play_back_rel;
	private boolean onActivityRuning;
	private MyCamera mMyCamera;
	private RelativeLayout live_oss_rel;
	/**
	 * Seven bytes allocated once with the activity and reused for every record time value, never
	 * reallocated here.
	 */
	private byte[] recordtime=new byte[7];
	int PPPP_MODE = 0;
	/**
	 * These start at 1 rather than 0, so they hold a non-zero value before the device or system
	 * volumes are read.
	 */
	private float mEachBtVoice = 1;
	private int mMaxSystemVoice = 1;
	private float mEachDeviceVoice = 1;
	/**
	 * Starts at zero before any online count arrives.
	 */
	private int mOnlineNm = 0;
	private boolean isEnterDeviceIpcSettingActivity = false;

	private String newPassword;
	LinearLayout calculateView;

	/**
	 * 清除更新获取快照的数据
	 */
	private static final int STS_SNAPSHOT_SCANED = 98;
	/**
	 * 清除更新获取channel stream info的数据
	 */
	private static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;

	//预置点
	private static final int PRESET_CONTROL_TIME = 300;
	//预置点控制面板
	PresetControlPanelDialog mPresetControlDialog;
	private LinearLayout preset_information_ll;
	private TextView getting_preset_tip;
	private LinearLayout no_preset_tips_ll;
	private ListView liv_preset_lv;

	//控制云台的数据
	private TextView ptz_zoom_txt;
	private TextView ptz_zoom_txt_new;
	private LinearLayout ptz_ctl_ll;
	private ImageView ptz_auto_img;
	private ImageView ptz_auto_img_new;

	private ImageView live_video_img;
	private TextView live_home_tv;
	private TextView live_1080_tv;
	private TextView live_hd_tv;
	private TextView live_time_tv;
	private TextView playback_tv;
	private int privacyMode;
	private RelativeLayout live_other_panel_rl;

	private RelativeLayout motion_detection_change_rl;

	private LinearLayout live_setting_panel_ll;
	private LinearLayout device_list_ll;
	private LinearLayout live_preset_panel_ll;
	private LinearLayout live_playback_panel_ll;
	private LinearLayout live_photo_panel_ll;
	private LinearLayout live_music_ll;
	private LinearLayout new_ll;
	private LinearLayout cloud_msg_ll;
	HorizontalListView devices_horizontall;
	HorizontalListViewAdapter devicelistViewAdapter;
	private LinearLayout live_photo_tip_ll;
	private LinearLayout deviceinfo_panel_ll;
	private LinearLayout alarm_panel_ll;
	private LinearLayout network_panel_ll;
	private LinearLayout image_panel_ll;

	private TextView live_album_tv;
	private TextView rockbacktoLive_photo;
	private GridView camera_gv;
	private LinearLayout oss_msg_ll;
	private ListView oss_msg_lv;
	private LinearLayout oss_date_select_pre_v_ll;
	private ImageView date_select_pre_v;
	private TextView oss_live_time_tv;
	private LinearLayout oss_date_select_next_v_ll;
	private ImageView date_select_next_v;
	private LinearLayout oss_return_ll;
	private LinearLayout csee_mainpage_ll;
	//图片选择模式，显示底部的图片选择张数
	private LinearLayout live_pghoto_tip_ll;
	private LinearLayout live_photo_album_ll;

	private View bottom_line;
	private Animation myAnimation_Scale;
	private Animation myAnimation_zoomout;
	//音乐播放动画
	private Animation mMusicAnim;
	private LiveFunctionAdapter mLiveFunctionAdapter;
	private GridView functionGL;

	//声音输出控制
	private ImageView live_loudspeaker_iv;

	SquareLayout glview_squareLayout;

	private CCalendar ccalendar;
	/**
	 * Length of the event window in seconds: 2 * 24 * 60 * 60 = 172800, which is 48 hours.
	 */
	private int event_timelength = 2 * 24 * 60 * 60;// 48h*60m*60s
	private FrameLayout live_calendar_vertical_fl;
	private RelativeLayout live_calendar_vertical_rl;
	private TextView live_calendar_vertical_tv;
	private RelativeLayout date_ll;
	private FrameLayout live_camera_fl2;
	private ImageView live_speaker_iv;
	private ImageView live_other_choose_img;
	private FrameLayout live_other_choose_fl;
	private ImageButton privatemode_ib;
	private TextView live_devices_tv;
	private AutoChangeThemeImageView live_devices_img;
	private ImageView music_play_mode_img;
	private ImageView music_img;
	private ImageView music_collection_img;
	private ImageView camera_iv;
	private ImageView edit_init_pwd_img;
	private TextView pwd_tip_tv;
	private AlertDialog mshowEditInitPwdDialog;
	private RelativeLayout live_regulate_vertical_rl;

	private TextView live_regulate_tv;
	private ImageView fullview_change_img;
	private RelativeLayout mic_rel;
	private RelativeLayout live_privacy_mode_rel;
	private TextView right2_tv;
	private ImageView right_image2;//隐私模式图标
	private ImageView live_btn_dat_cloud_press_img;
	private RelativeLayout osd_rel;
	private int recPlayBackTimeUTC;
	private HorizontalMenuScrollView mHorizontalMenuScrollView;
	private int currentseek = 0;
	private TextView music_tv;
	private AlwaysMarqueeTextView music_title;
	private TextView camera_name_tv;
	private TextView music_play_time_tv;
	private TextView music_play_alltime_tv;
	private SeekBar music_play_seekbar;
	private LinearLayout music_ll;
	private ImageView music_voice_img;
	private TextView firmware_version_tv;
	private TextView firmware_kernel_tv;
	private TextView firmware_filessystem_tv;
	private TextView motion_detection_tv;
	private ImageView music_iv;
	private TextView filp_tx;
	private TextView environment_tx;
	private FrameLayout music_fl;
	private int currenTime = 0;
	private boolean isPlayend = false;
	private boolean isPlayClick = false;
	private LinearLayout bottom_menu_ll;
	private LinearLayout middle_control_ll;
	private RelativeLayout control_ll;
	private RelativeLayout bottom_menu_rl;
	private AutoChangeThemeImageView playback_img;

	private RelativeLayout csee_ptz_rel;
	private LinearLayout csee_devices_ll;
	private LinearLayout csee_event_ll;
	private LinearLayout csee_bottom_menu_rl;
	private TextView csee_wifi_rate_tv;
	private ImageView csee_power_img;
	private ImageView csee_control_amplification_img;
	private ImageView csee_control_narrow_img;
	RelativeLayout control_bottom_new;
	private TextView photo_album_tv;
	private ImageView photo_album_img;
	private AutoChangeThemeImageView live_album_img;
	FrameLayout live_ptz_vertical_fl;
	FrameLayout live_ptznull_vertical_fl;
	private RelativeLayout live_soundtrigger_mode_rel;
	private FrameLayout playback_sound_fl;
	private ImageView playback_sound_iv;
	private View popv_infrared;
	//控制图像
	private RelativeLayout image_control_rlayout;
	private RelativeLayout image_control_zoom_rlayout;
	private LinearLayout image_control_zoom_llayout;
	private byte mDoorBellBattery;

	String retext;
	private LinearLayout image_control_narrow_llayout;
	private LinearLayout image_control_amplification_llayout;
	Resources res;
	private GestureDetector mGestureDetector;
	MediaPlayer alarmAudio;
	private SeekBar music_voice_seekbar;
	private RelativeLayout live_preset_vertical_rl;
	private ImageView playback_type_img;
	private ImageView playback_date_screen_img;
	TextView notify_mode;
	TextView record_mode;
	private boolean isShowPlayBackPanel = false;//开启回放录像界面
	private int mEvtTime2;
	protected BitMapTimeData mNoteInfoData;
	protected BitMapTimeData mNoteInfoAlarmData;
	protected BitMapTimeData mNoteInfoMonth;
	private LinearLayout date_select_pre_v_ll;
	private LinearLayout date_select_next_v_ll;
	private LinearLayout playbackfun_ll;
	private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
	private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
	private boolean isEnterPlayBackUI;
	View popupView;
	private RelativeLayout return_rel;

	private LinearLayout loading_event_logs_ll;
	private RelativeLayout live_soundtrigger_panel_rl;
	private TextView live_sound_vertical_tv;
	private ImageView live_sound_vertical_iv;
	private TextView live_event_tv;
	private ImageView back;
	private RelativeLayout enlarge_rel;
	private MyProgressBar mProgressBar;
	private PopupWindow popupWindow_in;
	private ImageView full_screen_iv;
	private TextView day_tv;
	private TextView month_tv;
	private FrameLayout day_ir;
	private FrameLayout night_ir;

	FrameLayout pop_auto_fl;
	private FrameLayout pop_outdoor_fl;
	private FrameLayout pop_indoor60_fl;
	private FrameLayout pop_indoor50_fl;
	private FrameLayout pop_mirror_fl;
	private boolean mProtectionIsAlarm;
	private ImageView protection_enable_iv;
	/**
	 * Starts true, so the first opening of privacy mode can be told apart from later ones.
	 */
	private boolean isFirstOpenPrivacyMode = true;//是否第一次打开隐私模式
	ImageView lock_mute_iv;
	private ImageView lock_open_iv;
	private boolean isOpenSmartLock;// 是否打开智能锁

	/**
	 * The H.264 decoder starts uninitialised; this flag stays false until decoding has been set
	 * up.
	 */
	private boolean bInitH264 = false;

	/**
	 * Queue of received video frames, public so code outside this activity can reach it.
	 */
	public AVFrameQueue VideoFrameQueue;
	/**
	 * Tracks whether the frame thread is running, so it is not started twice.
	 */
	private boolean FramThreadStart ;
	AVFrame avFrame;

	private boolean isStopPlayMusic = false;

	private RelativeLayout dns_rl;
	private TextView dns_tv;
	private RelativeLayout gateway_rl;
	private TextView gateway_tv;
	private RelativeLayout ip_rl;
	private TextView ip_tv;
	private RelativeLayout filp_putmode_change_rl;
	private TextView filp_putmode_tx;
	private RelativeLayout pir_num_rel;
	private RelativeLayout isvrmode_change_rl;
	private AlertDialog mSoundTriggerDialo,mSettingChangeMotionsensitityDialog;
	private TextView device_uboot_tv;
	private RelativeLayout kaansky_jingbao_rel;
	private RelativeLayout global_protection_rl;
	private ImageView isvrmode_iv;
	private Dialog mChangePrivacyAlertDialog;

	RelativeLayout live_title;

	private int nowScreenWidth;
	private ImageView pir_battry_img;

	/**
	 * Defaults to true before any indication state is known.
	 */
	private boolean noIndication = true;

	String endTime;

	RelativeLayout monitor_rl;

	// 是否为智能锁
	private boolean isDoorBellLive;

	TextView motion_level;

	int day;
	int month;
	int hour;
	int min;
	private CameraGridViewAdapter cameraAdapter;
	private LiveImgControlOnClick mLiveImgControlOnClick;
	private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
	private SwipeRecyclerView event_log_listview;
	private long mDeDianStartTime;
	private long mDeDianEndTime;
	private ImageView event_logs_empty_img;
	private RelativeLayout live_csee_calendar_vertical_rl;
	private LinearLayout kaansky_jingbao_ll;
	private RelativeLayout kaansky_jingbao_root_ll;
	private RelativeLayout oss_livefunction_rel;
	private String currentSSID;

	//设备列表视图
	private LinearLayout live_cameralist_panel_ll;

	private ImageView pane_viedo_playback_iv;

	private RelativeLayout privacy_mode_rl;
	private RelativeLayout privacy_pwd_rl;
	private PasswordView privacy_pwd_view;

	private PopupWindow mPrivacyOpenPrivacyDialog;
	private PopupWindow mPrivacyOpenPrivacyDialog2;

	private FrameLayout auto_pir;
	private ImageView pane_viedo_playback_iv2;

	private AlertDialog mSettingChangeRecordDialog;

	private RelativeLayout recodetime_settings_change_rl;

	private TextView record_model_tv;

	private LinearLayout hd_vga_rel;

	private boolean isProtectionCanChange;

	// 智能锁开关灯切换
	private TextView lock_open_iv_tv;

	Dialog mRenameDialog;

	/**
	 * Starts as false, so the stream is handled as H.264 unless it is switched to H.265.
	 */
	private boolean isH265 = false;

	private boolean  isShowMiscImg;

	private int changeScrollCount = 0;

	private EditText camera_new_pwd_et;
	private EditText camera_connect_pwd_et;

	AlertDialog mSettingChangePwdAlertDialog;

	/**
	 * Starts true, so the password field shows its first toggle state on open.
	 */
	private boolean flag_showpsd = true;
	/**
	 * Stays false until a password check succeeds; checkPwdfailCount counts failed checks.
	 */
	private boolean isCheckPwdSuccess = false;
	private Drawable changePWDshowpsdOff;
	private Drawable changePWDshowpsdOn;
	private int checkPwdfailCount;

	private String companyCode;
	private ArrayList<ImageInfo> chiledList;
	private ArrayList<String> infolist;

	/**
	 * Starts true.
	 */
	private boolean isGlobalRef = true;

	/**
	 * 0x63 is 99, the same number as STS_CHANGE_CHANNEL_STREAMINFO; the two stay apart only while
	 * activity request codes and status codes are matched in separate places.
	 */
	private final static int REQUEST_CODE_ALBUM = 0x63; // 相册pick界面的requestcode

	MyHorizontalScrollView myHorizontalScrollView;
	private LinearLayout mRadioGroup_content ;// 配置滚动栏
	private LinearLayout.LayoutParams params;
	private double num;
	/**
	 * Time of the last item click, kept so clicks that come too close together can be told apart.
	 */
	private long itemclicklasttime;

	private AlertDialog AlertDialogvar2;
	private LinearLayout add_preset_ll;
	private ImageView auto_get_net_iv;
	private FrameLayout autoptz_fl;
	private ImageView autoptz_iv;
	private RelativeLayout bitAlarmSoundSwitch_change_rl;
	private ImageView bitAlarmSoundSwitch_iv;
	private ImageView bt_music_img;
	private Button cacel;
	private Button determine;
	private ImageView clock_watermark_iv;
	private ProgressBar configure_pb;
	private TextView configure_tv;
	private int curVoice;
	private PopupWindow datePopupWindow;
	private ImageView device_list_img;
	private ImageView enlarge_img;
	private ImageView enlarge_min_img;
	private EditText etEndTime;
	private EditText etStartTime;
	private TextView event_notification_tv;
	private RelativeLayout format_sdcard_rl;
	private ImageView fullview_change_img_new;
	private ImageButton img_control_runrefresh;
	private TextView irLed_tv;
	private TextView ir_tv;
	private RelativeLayout irled_change_rl;
	private ImageView live_btn_cctv_phonetics_iv;
	private ImageView live_calendar_vertical_img;
	private ImageView live_camera_iv;
	private AutoChangeThemeImageView live_event_img;
	private AutoChangeThemeImageView live_home_img;
	FrameLayout live_loudspeaker_fl;
	private ListView live_photo_lv;
	private ImageView live_privacy_mode_iv;
	private ImageView live_video_iv;
	private RelativeLayout lock_open_iv_rl;
	private ShowInfoAdapter mAdapter;
	private PopupWindow mAlertDialog;
	AlertDialog mAlertDialogp2p;
	private AudioManager mAudioManager;
	private int mCurBtVoice;
	private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
	private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;
	private int mCurDeviceVoice;
	private EventInfo mCurEventInfo;
	private int mCurSystemVoice;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private CustomExceptionHandler mCustomExceptionHandler;
	private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private String mStartDialogHour;
	private String mStartDialogMin;
	private String mEndDialogHour;
	private String mEndDialogMin;
	/**
	 * mFrameCount and mIncompleteFrameCount are counted separately, so the share of incomplete
	 * frames can be taken from the two.
	 */
	private int mFrameCount;
	private int mIncompleteFrameCount;
	private LinearLayoutManager mLayoutManager;
	private View mPopViewSetting;
	private PopupWindow mPopupWindowDialog;
	private PopupWindow mPopupWindowSetting;
	private PopupWindow mPrivacyAlertDialog;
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
	private AlertDialog mSettingChangePrivacyModeDialog;
	private AlertDialog mSettingChangeRecordFilterDialog;
	private AlertDialog mSettingChangeWifiDialog;
	private AlertDialog mSettingShowQrcodeDialog;
	private ThreadUpdate mThreadUpdate;
	private TextView mTime;
	private TextView nowTime;
	private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
	private AlertDialog mUpdateProgressDialog;
	private RelativeLayout mView;
	private SeekBar micSeekBar;
	private ImageView motion_enable_iv;
	private RelativeLayout motiondetect_enable_change_rl;
	PTZCtlView mycircle;
	private ImageView narrow_img;
	private LinearLayout net_work_info_ll;
	private ImageView online_img;
	private ImageView online_img_new;
	private RelativeLayout other_rel;
	private ImageView pane_viedo_playbackdown_iv;
	private ImageView pir_battry_img_new;
	private RelativeLayout pir_num_rel_new;
	private ImageView play_pause_ok_img;
	private ImageView playback_return_live_img;
	private PopupWindow popWindow;
	FrameLayout pop_1080p_fl;
	private FrameLayout pop_hd_fl;
	private FrameLayout pop_mirror_rotate_fl;
	private FrameLayout pop_normal_fl;
	private FrameLayout pop_rotate_fl;
	private FrameLayout pop_vga_fl;
	private TextView pop_vga_tv;
	private RelativeLayout preset_change_ll;
	private ImageView privacy_mode_img;
	private LoadingDialog progressDialog;
	private LinearLayout ptz_information_ll;
	private ImageView rightIco;
	private ImageView rightIco3;
}
