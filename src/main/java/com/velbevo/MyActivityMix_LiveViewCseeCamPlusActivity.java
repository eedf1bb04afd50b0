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
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.CustomBuffer;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.LiveFunction;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.EditTextDrawable;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;
import kankan.wheel.widget.timewheeltools.WheelMain;
import pl.droidsonroids.gif.GifImageView;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.StartPPPPWithStream;
import com.sylato.MyActivityMix_DoorBellPictureActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.TimeZone;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import com.sylato.util.PermissionUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.ViewStub;
import android.view.WindowManager;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.util.SavePhoto;
import android.Manifest;
import android.content.IntentFilter;
import android.view.Display;
import androidx.core.content.ContextCompat;
import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.msg.messageManager.WifiApCallbackManager;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.util.BitmapUtil;
import java.io.InputStream;
import com.baidu.push.DevIpAddressInterface;
import com.baidu.push.ProtectStatebackInterface;
import com.baidu.push.PushWifiStatebackInterface;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.FingerLockBean;
import com.sylato.manager.PirSensitivitySettingCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
import com.sylato.manager.callbackif.LiveAboutInterface;
import com.sylato.manager.callbackif.NightWhiteLightInterface;
import com.sylato.manager.callbackif.PirSensitivitySettingInterface;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.util.ByteUtil;
import android.util.Log;
import android.view.Surface;
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.manager.callbackif.SynPhoneTimeInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation.AnimationListener;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.SeekBar.OnSeekBarChangeListener;
import com.sylato.widget.PasswordView.OnPasswordInputFinish;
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
import android.graphics.Paint;
import android.util.DisplayMetrics;
import com.sylato.util.PasswordUnSeeUtil;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.sylato.util.NetworkUtil;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylato.widget.IPInputView;
import java.util.Hashtable;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.dpUtils;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.callbackif.FlashMusicInterface;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.sylato.widget.DatePiView;
import android.net.TrafficStats;
import com.baidu.push.SoundTriggercallbackInterface;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.baidu.push.GetPushNoteStateCallback_Manager;
import com.baidu.push.GetPushNoteStatebackInterface;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.bean.NvrDiskInfo;
import android.widget.BaseAdapter;
import java.util.TimerTask;
import com.sylato.MyActivityMix_PresetListInIpcActivity;
import com.sylato.MyActivityMix_PushManagementInIpcActivity;
import com.sylato.MyActivityMix_RecodeTimeListInIpcActivity;
import com.sylato.MyActivityMix_SmartHomeListInIpcActivity;
import com.sylato.MyActivityMix_SmartLockManagementActivity;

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
	private RelativeLayout summertime_mark_change_rl;
	private ImageView summertime_mark_iv;
	private RelativeLayout syn_device_time_rel;
	GifImageView talk_gif;
	ImageView talk_gif_iv;
	private ImageView telescope_enlarge_img;
	private ImageView telescope_narrow_img;
	String test264filename;
	private TextView text_number;
	private TextView text_number_new;
	private TextView text_relay;
	private TextView text_time;
	private int timeUnit;
	private String timeZoneList[];
	private TextView time_zone_tv;
	private int timeseclast;
	private ImageView tipImgView;
	private TextView title;
	private TextView totalTime;
	private ImageView trigger_enable_iv;
	private TextView trigger_mode1_time_tv;
	private TextView trigger_mode1_tv;
	private TextView trigger_mode2_time_tv;
	private TextView trigger_mode2_tv;
	private TextView trigger_mode3_time_tv;
	private TextView trigger_mode3_tv;
	private LinearLayout tv_pass1_ll;
	private TextView txtWiFiSSID;
	private LinearLayout usermanager_ll;
	private ImageView voice_state;
	private LinearLayout volume_panel_ll;
	private ImageView vr_mode_gray_iv;
	RelativeLayout vr_mode_gray_iv_rl;
	private TextView vr_mode_gray_tv;
	private WheelMain wheelMain;
	AVIOCTRLDEFs.SWifiAp wifiAp;
	private String wifiTips;
	private RelativeLayout wifi_change_rl;
	private ImageView wifi_lock_iv;
	private EditTextDrawable wifi_new_pwd_et;
	private ImageView wifi_signl_iv;
	int year;
	private RelativeLayout velbevo_title_bar_rl;
	/**
	 * Plain monitor object for synchronized blocks. It is final in practice only by convention:
	 * reassigning it would let two threads lock different objects.
	 */
	Object H264DecoderLock = new Object();
	private int currentPageIndex;
	private boolean isOSD;
	private boolean isPrivateMode, isSetPrivateMode;
	private boolean isDST;
	/** 是否为准全屏（全屏边角没缩满屏时），例如当L功能为横竖自适应时，该处为true **/
	private boolean isHorizontal;
	private boolean isAutoGetIp;
	private boolean openPlayBackFromHorizontal;
	private AudioPlayerOrRecorder audioPlayer;
	CustomBuffer listenBuffer;

  boolean oldListening ;
	
	/**
	 * These ints default to 0 until assigned, so readers cannot tell "not yet received" from a
	 * real zero.
	 */
	int videoflips , envmode,motionsensitivity,alarmmode,recordmode,sdtotal,sdfree,audioCodec;
	public int micvalue,spvalue ;
	private CustomBuffer AudioBuffer;
	private AudioEncoder audioEncoder;
	private boolean isShowBasicPanel;
	private boolean isThisGetList;
	private boolean isSupportPreset;
	private boolean isClickReplace;
	private long mBackPressTime;
	private boolean isPTZAuto;
	private int reConnectCount;
	private int showPanelSwitch;
	private int showSettingPanelSwitch;
	private long lastPostLoginTime;
	private long lastPostplayTime;
	private CPPPPChannelManagement mChannelManagement ;
	private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement ;
	private boolean isSrollToCurrentTime;
	private boolean isChangeingDate;

	private boolean isruningRefresh;
	private boolean startAndView;
	int poslast;
	private String doorbell_time;
	private boolean onWindowFocusChanged;
	private Date date;
	private DateFormat format;
	private String time;
	private boolean isShowConnectFailed;
	private boolean checkUpdate;
	private Handler mHandler;
	private boolean telescopeEnable;
	/**
	 * Blank final long. The same rule applies: it is assigned once in every constructor, and it is
	 * 0 only if read before that.
	 */
	private final long ONE_DAY_TIMES;
	private int flashPlayState;
	private int showBatteryCount;
	private boolean isFirstOpenVoice;
	private boolean isFirstShowPower;
	private boolean isPIR;
	private Handler presetHandle;
	private byte bPlayType;
	private boolean show_preset_view;

	int ConnectCount;
	Runnable  Reconnectrun;
	private String mConnStatus;
	private int isReceiveCall;

	private DeviceInfo mDevice;
	private boolean IsmVoiceComeFromDev;//声音控制  动一下时 false以前的等于true
	private boolean IsmVoiceGotoDev;
	private GLView monitorGlview;
	private boolean isChangeonConfigChange;
	boolean isquit;
	/**
	 * Both start at 0, so a difference taken before the first assignment measures from the epoch.
	 */
	private long lasttime,nowtime;
	private boolean showPtzLand;
     PresetAdapter mPresetAdapter;
     long LastClickTime;
     long ThisClickTime;
	CustomExceptionHandler.SaveVedioCallBack mSave;
	boolean IsPlayReceiver;
	boolean LastIsListen;
	boolean isSendvoice;
	boolean isIframe;
	private boolean isOneShow;
	/**
	 * Arrays start null. They must be allocated before any element is read or written.
	 */
	int[]width;
	int[]height;
	Bitmap bitmap;
	int j;
	private int size;
	protected int tryMediaCodecCount;
	protected boolean tryMediaCodec;
	private boolean mIsRecording;
	SurfaceDecoder SDecoder;
	boolean isControlShow;
	private int mPopViewSettingWidth;
	private String inputPassword;
	private boolean isGuards;
	private boolean isGuardsSwitch;
	/**
	 * DISPLAY and HIDE are blank finals. Each constructor must set them, and they cannot change
	 * afterwards.
	 */
	private final int DISPLAY;
	private final int HIDE;
	boolean isLongPress;
	RecordHelperMp4v2 recodeHelper;
	boolean StartisIFrame;
	/**
	 * Boxed Boolean, not boolean. It starts null, and an if test or a negation unboxes it, which
	 * throws NullPointerException while it is still null.
	 */
	Boolean isSaveToSystem;
	private boolean isGetPresetListSuccess;
	private List<PresetInfo>presetList;
	PresetControlPanelDialog.PresetControl mPresetControl;

	private boolean isGetSuccess;

	private int QR_WIDTH ;
	private int QR_HEIGHT ;
	private boolean isWifiManager;
	private boolean isGetWifiTableSuccess;
	boolean stopCheck;
	protected ThreadCheck m_threadCheck;
	private long t1;
	private boolean changeStatus;
	private boolean isWifiLock;
	private boolean isShowOtherPanel;
	private List<ImageInfo> mImageInfos;
	/**
	 * TreeMap keeps its String keys in natural (lexicographic) order, so the iteration order of
	 * the groups follows that order. A null key throws NullPointerException.
	 */
	private TreeMap<String,ArrayList<ImageInfo>> mGroupImageMap;
	private Handler photoHandle;
	private int viewDayLong;
	private int bReqSerial;
	int pauseCount;
	int dirCount;
	private Handler checkHandler;
	private float progressValue;
	private int checkCount;
	private String firmWareVersionName;
	private boolean isUpdateing;
    private boolean isLiving;
    private boolean preferisLiving;

	private int deviceZoomValue;
	float defaultFullRadio;
	float defaultRadio;
	private int playMode,getMusicPlayStateCount,playState;
	private Timer mMusicPlaySecTimer;
	private MusicPlaySecTimeTask mMusicPlaySecTimeTask;
	private boolean isShowMusicVoiceView;
	private Handler mMusicHandler;
	private int musicTimeTaskGetDataCount;
	/**
	 * A second plain lock object like H264DecoderLock. It is null until assigned, so synchronizing
	 * on it before then fails.
	 */
	private Object resetHardDecoding;
	/**
	 * BIT_RATE, FRAME_RATE and IFRAME_INTERVAL are blank finals set once per construction.
	 * FRAME_RATE is public, so other classes can read it but cannot change it.
	 */
	private final int BIT_RATE;
	public final int FRAME_RATE;
	private final int IFRAME_INTERVAL;
	private boolean bAlarmSoundSwitch;
	long initImgTime;
	private Handler mZoomHandler;
	private DialogInterface.OnKeyListener onKeyListener;
	private DialogInterface.OnKeyListener imageLoadingOnkey;
	private List<String>dataHours;
	private List<String>dataMin;
	int settingStartTime,settingEndTime;
	private TriggerAlarmCtrlInfo[]mTriggerAlarmCtrlInfo;
	boolean trigger_enable;
	/**
	 * These two fields start at 0. A rate computed from their difference on the first pass spans
	 * from zero, not from an earlier sample.
	 */
	private long lastTotalRxBytes;
	private long lastTimeStamp;
	private BroadcastReceiver finishBroadcastReceiver;
	DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;
	private int[]points;
	private List<View>viewList;

    private final int SHOW_PHOTO_PANEL = 101;
    private final int SHOW_PLAYBACK_PANEL = 102;
    private final int SHOW_SETTING_PANEL = 103;
    private final int SHOW_PRESET_PANEL = 104;
    private final int SHOW_MUSIC_PANEL = 105;
    private final int SHOW_KAANSKY_JINGBAO = 106;
    private final int SHOW_CAMERAS_PANEL = 107;
    private final int SHOW_SOUNDTRIGGER_PANEL = 108;

    private final int SHOW_DEVICEINFO_PANEL = 0;
    private final int SHOW_STORE_PANEL = 1;
    private final int SHOW_VOLUME_PANEL = 5;
    private final int SHOW_ALARM_PANEL = 3;
    private final int SHOW_NETWORK_PANEL = 4;

    private final int SHOW_IMAGE_PANEL = 2;

    private boolean willShowH265Monitor = true;

    private final int CHANGE_VR_MODE_VIEW = 0x761;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<>();

    public List list = Collections.synchronizedList(new ArrayList<>());
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();

    boolean isOpenSteerWheel = true;
    boolean isOpencontrol_swheel = true;

    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

    private Object changeStreamSyn = new Object();
    private int streamType = 1;
    private boolean isFristEnter = true;
    private int currentPresetPosition = -1;
    private boolean isSupportClick = true;
    private boolean isFristGetPresetList = true;
    private boolean isruning = true;

    public MyActivityMix_LiveViewCseeCamPlusActivity() {
        isPTZAuto = false;
        reConnectCount = 0;
        showPanelSwitch = SHOW_PLAYBACK_PANEL;
        showSettingPanelSwitch = SHOW_DEVICEINFO_PANEL;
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
        // The main UI handler for device state: the progress bar, the battery icons, music,
        // privacy, door-bell logs and the timeline. The whole switch sits in a try/catch, so an
        // exception thrown by one case is printed and the message is dropped; it does not crash
        // the activity.
        mHandler = new Handler()
        {
            private WeakReference<MyActivityMix_LiveViewCseeCamPlusActivity> weakReference = new WeakReference<>(MyActivityMix_LiveViewCseeCamPlusActivity.this);
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case 1:
                            // isOneShow makes this dismissal happen once. Later messages with code
                            // 1 do nothing until something sets isOneShow back to true.
                            if (isOneShow) {
                                if (mProgressBar != null) {
                                    mProgressBar.dismiss();
                                }
                                isOneShow = false;
                            }
                            break;
                        case 103:
                            if (bt_music_img != null) {
                                // Operator precedence groups this as (music info present and
                                // status != 2) OR (Bluetooth info present). If either source is
                                // active, the music indicator state is kept.
                                if (mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 2
                                        || mCurDeviceBlueToothMusicInfo != null) {
                                    isShowMiscImg = true;
                                    // Groups as (music status is neither 1 nor 2) OR (Bluetooth
                                    // play state != 0). Both branches leave the image GONE; the
                                    // only difference is whether the animation is started or
                                    // cleared.
                                    if (mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 1
                                            && mCurrentPlayMusicInfo.getPlayStatus() != 2
                                            || mCurDeviceBlueToothMusicInfo != null
                                            && mCurDeviceBlueToothMusicInfo.getPlayState() != 0) {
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
                            break;
                        case 331: {
                            // Removes any queued 331 before re-posting, so only one 2-second
                            // net-speed poll chain runs even if 331 is sent more than once.
                            removeMessages(331);
                            String netSpeed = getNetSpeed(weakReference.get());
                            if (csee_wifi_rate_tv != null && !StringUtils.isEmpty(netSpeed)) {
                                csee_wifi_rate_tv.setText(netSpeed);
                            }
                            // The poll re-arms itself every 2000 ms. It stops only when message
                            // 331 is removed from mHandler.
                            mHandler.sendEmptyMessageDelayed(331, 2000L);
                            break;
                        }
                        case 797: {
                            Bundle data = msg.getData();
                            int paramType = data.getInt("paramType");
                            // A result of -1 shows the playback-failed toast. paramType 16
                            // additionally closes the progress bar if it is still visible.
                            if (data.getInt("result") == -1) {
                                showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
                            }
                            if (paramType == 16 && mProgressBar != null && mProgressBar.isShowing()) {
                                mProgressBar.dismiss();
                            }
                            break;
                        }
                        case 811:
                            // Groups as (mNoteInfoData == null) OR (alarm data null, device
                            // present and connectionStatus == 2). A missing mNoteInfoData
                            // therefore triggers a fetch whatever the connection state.
                            if (mNoteInfoData == null || mNoteInfoAlarmData == null && mDevice != null && mDevice.connectionStatus == 2) {
                                getTimeLineBitmap();
                            }
                            break;
                        case 1239:
                            if (!isLiving) {
                                if (pir_battry_img != null && pir_battry_img.isShown()) {
                                    pir_battry_img.setVisibility(View.GONE);
                                }
                                if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
                                    pir_battry_img_new.setVisibility(View.GONE);
                                }
                                if (battary_tv != null && battary_tv.isShown()) {
                                    battary_tv.setVisibility(View.GONE);
                                }
                            } else {
                                // Post-increment: the battery views are forced visible only from
                                // the fifth live 1239 message onward (count values 4, 5, …). The
                                // counter is never reset here.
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
                                    if (battary_tv != null && !battary_tv.isShown()) {
                                        battary_tv.setVisibility(View.VISIBLE);
                                    }
                                }
                                byte batteryInfo = msg.getData().getByte("mDoorBellBattery");
                                if (mProgressBar != null) {
                                    mProgressBar.dismiss();
                                }
                                hideInitStreamDialog();
                                // the high bit marks charging, the low seven bits hold the level
                                int isCharging;
                                // An unsigned shift of a negative byte sign-extends first, so any
                                // byte with the top bit set gives a value > 0. For example, 0x85
                                // marks charging with level 5.
                                if (batteryInfo >>> 7 > 0) {
                                    isCharging = 1;
                                } else {
                                    isCharging = 0;
                                }
                                // Masking keeps a range of 0–127. Levels above 100 match no icon
                                // branch below and leave the icons unchanged.
                                byte batteryLevel = (byte) (batteryInfo & 0x7f);
                                // A live door-bell on a device with a calling view takes its icon
                                // from the helper using the raw byte (charging bit included). The
                                // percentage text is not updated on this path.
                                if (isDoorBellLive && UIFuntionUtil.showCallingViewLive()) {
                                    int batteryImg = AddDeviceDrawableHelper.getBattery_imgWithLock(batteryInfo);
                                    pir_battry_img.setImageResource(batteryImg);
                                    if (weakReference.get().pir_battry_img_new != null) {
                                        pir_battry_img_new.setImageResource(batteryImg);
                                    }
                                    // The low-battery lock warning is shown at most once per
                                    // activity instance: not charging, level 1–20, and only on
                                    // devices where FgSupportDbFpLock == 1.
                                    if (isFirstShowPower && mDevice.getFgSupportDbFpLock() == 1 && isCharging == 0
                                            && batteryLevel > 0 && batteryLevel <= 20) {
                                        isFirstShowPower = false;
                                        DialogUtil.getInstance().showDelDialog(weakReference.get(),
                                                getString(R.string.MyCameraStringMix_DiDianBaoJing),
                                                getString(R.string.MyCameraStringMix_WeiBaoZhengZhiNengSuoKSGNZCSYSBJJRDDLGZMSDDLGZMSXJGBYCFWGN),
                                                new DialogUtil.Dialogcallback() {
                                                    @Override
                                                    public void commit() {
                                                        // Confirming sends work mode 2 for this UID to the
                                                        // door-bell.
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
                                    // A level of 0 clears the text instead of showing "0%".
                                    if (batteryLevel > 0) {
                                        battary_tv.setText((int) batteryLevel + "%");
                                    } else {
                                        battary_tv.setText("");
                                    }
                                    if (isCharging != 0) {
                                        // While charging, levels 0–20 and 21–40 share the same
                                        // charge01 icon. Level 0 is included here but not in the
                                        // discharging branches, so a discharging level 0 leaves
                                        // the old icon in place.
                                        if (batteryLevel >= 0 && batteryLevel <= 20) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                            if (weakReference.get().pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                        } else if (batteryLevel > 20 && batteryLevel <= 40) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                            if (weakReference.get().pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                        } else if (batteryLevel > 40 && batteryLevel <= 60) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge02);
                                            }
                                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge02);
                                            if (weakReference.get().pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge02);
                                            }
                                        } else if (batteryLevel > 60 && batteryLevel <= 80) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge03);
                                            }
                                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge03);
                                            if (weakReference.get().pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge03);
                                            }
                                        } else if (batteryLevel > 80 && batteryLevel <= 100) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge04);
                                            }
                                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge04);
                                            if (weakReference.get().pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge04);
                                            }
                                        }
                                    } else if (batteryLevel > 0 && batteryLevel <= 20) {
                                        if (csee_power_img != null) {
                                            csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity20);
                                        }
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you00);
                                        if (weakReference.get().pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you00);
                                        }
                                    } else if (batteryLevel > 20 && batteryLevel <= 40) {
                                        if (csee_power_img != null) {
                                            csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity40);
                                        }
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you01);
                                        if (weakReference.get().pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you01);
                                        }
                                    } else if (batteryLevel > 40 && batteryLevel <= 60) {
                                        if (csee_power_img != null) {
                                            csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity60);
                                        }
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you02);
                                        if (weakReference.get().pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you02);
                                        }
                                    } else if (batteryLevel > 60 && batteryLevel <= 80) {
                                        if (csee_power_img != null) {
                                            csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity80);
                                        }
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you03);
                                        if (weakReference.get().pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you03);
                                        }
                                    } else if (batteryLevel > 80 && batteryLevel <= 100) {
                                        if (csee_power_img != null) {
                                            csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity100);
                                        }
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you04);
                                        if (weakReference.get().pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you04);
                                        }
                                    }
                                }
                            }
                            break;
                        case CHANGE_VR_MODE_VIEW:
                            if (monitorGlview != null && img_control_runrefresh != null) {
                                // Surface mode 1 together with put model 4 hides the auto-run
                                // button and the time label. Otherwise both are shown, unless the
                                // UI flag isNotVRautoRunAndTexttime hides them again.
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
                        case 10011:
                            break;
                        case 98:
                        // Codes 98 and 99 both toggle the control overlay. Message 99 is also
                        // scheduled 7 s after a successful connect, in the other handler.
                        case 99:
                            changeControl();
                            break;
                        case 990:
                            // 990 and 991 are the privacy off/on confirmations. Both set
                            // isSetPrivateMode, so a later privacy report of 0 (handler 1115)
                            // restarts the live stream.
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
                        case 991:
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
                        case 997:
                            // noIndication suppresses a single password-change toast, then resets
                            // itself. So a silent change hides exactly one result.
                            if (!noIndication) {
                                showToast(R.string.MyCameraStringMix_MiMaXiuGaiShiBai);
                            } else {
                                noIndication = false;
                            }
                            break;
                        case 998:
                            if (!noIndication) {
                                showToast(R.string.MyCameraStringMix_MiMaXiuGaiChengGong);
                                // mChangePrivacyAlertDialog is dismissed without a null check. The
                                // catch below absorbs the exception if it was never created.
                                mChangePrivacyAlertDialog.dismiss();
                            } else {
                                noIndication = false;
                            }
                            break;
                        case 1001:
                            backToLive();
                            if (loadImageDialog != null) {
                                loadImageDialog.dismiss();
                            }
                            if (mDedianPlaybackEventAdapter != null) {
                                mDedianPlaybackEventAdapter.notifyDataSetChanged();
                            }
                            hideInitStreamDialog();
                            break;
                        case 1002:
                            // Requests door-bell logs from time 0 to now, in Unix seconds.
                            CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, 0,
                                    (int) (System.currentTimeMillis() / 1000L), mDevice.getOssData());
                            break;
                        case 1111:
                            // The password field is cleared on a wrong password only when the
                            // privacy screen is not in smart-lock mode.
                            if (!isOpenSmartLock && privacy_pwd_view != null) {
                                privacy_pwd_view.clearPawword();
                            }
                            showToast(R.string.MyCameraStringMix_MiMaCuoWu);
                            break;
                        case 1112:
                            mProgressBar.dismiss();
                            break;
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
                            // If the second privacy popup exists it is shown at a quarter of the
                            // monitor width and half its height, and the change-password dialog is
                            // skipped.
                            if (mPrivacyOpenPrivacyDialog2 != null) {
                                mPrivacyOpenPrivacyDialog2.showAtLocation((View) findViewById(R.id.rlmonitor), 0,
                                        monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
                                break;
                            }
                            showChangePwdDialog();
                            break;
                        case 1115:
                            showToast(R.string.MyCameraStringMix_KaiSuoChengGong);
                            break;
                        case 1116:
                            showToast(R.string.MyCameraStringMix_KaiSuoShiBai);
                            break;
                        case 1117:
                            if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
                                mPrivacyAlertDialog.dismiss();
                            }
                            enterDeviceIpcSettingActivity();
                            break;
                        case 1118:
                            showInitStreamDialog();
                            break;
                        case 1234:
                            // On Keeperplus builds the online count is ignored entirely. The break
                            // also skips the timeline update of 1235.
                            if (UIFuntionUtil.isKeeperplus()) {
                                break;
                            }
                            // Every message on the other handler resets mOnlineNm to -1, so this
                            // value is only current until the next device message arrives.
                            mOnlineNm = msg.getData().getInt("onlinenum");
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            if (weakReference.get().text_number != null) {
                                if (text_number_new != null) {
                                    try {
                                        text_number_new.setText(retext + String.valueOf(weakReference.get().mOnlineNm));
                                    } catch (NumberFormatException ex) {
                                    }
                                }
                                try {
                                    text_number.setText(retext + String.valueOf(weakReference.get().mOnlineNm));
                                } catch (NumberFormatException ex) {
                                }
                            }
                            // falls through to the timeline update of 1235
                        case 1235:
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent
                                    && !myHorizontalScrollView.onTouching) {
                                int sectime = msg.getData().getInt("sectime");
                                // Times below 1,000,000,000 s (earlier than late 2001) are treated
                                // as invalid. Return leaves without running the rest, and the
                                // progress dialogs are already dismissed by this point.
                                if (sectime < 1000000000) {
                                    return;
                                }
                                // The timeline offset is in seconds from the start of the shown
                                // day. For example, if the day starts at 1,700,000,000, then
                                // sectime 1,700,003,600 scrolls to 3600 (01:00).
                                int realTimeSec = sectime - myHorizontalScrollView.getToadyStartTime();
                                myHorizontalScrollView.scorllToTheTime(realTimeSec);
                            }
                            break;
                        case 1236: {
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            DialogUtil.getInstance().dismissDialog();
                            hideInitStreamDialog();
                            if (rockbacktoLive_photo != null) {
                                int sectime = msg.getData().getInt("sectime");
                                if (sectime < 1000000000) {
                                    return;
                                }
                                LogHelper.d("sectime", "   sectime  :" + sectime);
                                long realtime = sectime * 1000L;
                                String realTime = DateUtils.getLocalTime(realtime, UIFuntionUtil.getRealTimeZone(mDevice));
                                if (live_time_tv != null) {
                                    live_time_tv.setText("" + realTime);
                                }
                                if (text_time != null) {
                                    text_time.setText(realTime);
                                }
                                setKeeperPlayBackTime(realtime);
                                rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(sectime, UIFuntionUtil.getRealTimeZone(mDevice)));
                                // myHorizontalScrollView is dereferenced here before the null
                                // check on the next line. A null view throws, and the outer catch
                                // swallows the exception.
                                int realTimeSec = sectime - myHorizontalScrollView.getToadyStartTime();
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(realTimeSec);
                                }
                                // An offset of 86400 or more means playback has crossed into the
                                // next day. The date is then recomputed in the device time zone,
                                // and the bitmaps are reloaded if the time is outside the loaded
                                // day range.
                                if (realTimeSec >= 86400) {
                                    isChangeingDate = false;
                                }
                                if (!isChangeingDate) {
                                    int todayStartT = myHorizontalScrollView.getToadyStartTime();
                                    int todayEndT = myHorizontalScrollView.getToadyEndTime();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
                                    calendar.setTimeInMillis(realtime);
                                    year = calendar.get(Calendar.YEAR);
                                    // Calendar.MONTH is zero-based, so 1 is added to get months
                                    // 1–12.
                                    month = calendar.get(Calendar.MONTH) + 1;
                                    day = calendar.get(Calendar.DAY_OF_MONTH);
                                    myHorizontalScrollView.setCurrentDay(day);
                                    myHorizontalScrollView.setCurrentMonth(month);
                                    myHorizontalScrollView.setCurrentYear(year);
                                    if (sectime < todayStartT || sectime > todayEndT) {
                                        getTimeLineBitmap();
                                    }
                                    // isChangeingDate is set back to true, so the date switch runs
                                    // only once per crossing. It runs again only after another
                                    // offset ≥ 86400.
                                    isChangeingDate = true;
                                }
                                if (!isLiving) {
                                    chagePlayBackUI(true);
                                } else {
                                    chagePlayBackUI(false);
                                }
                            }
                            break;
                        }
                        case 1237: {
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            DialogUtil.getInstance().dismissDialog();
                            hideInitStreamDialog();
                            LogHelper.d("  chagePlayBackUI rockbacktoLive_photo :" + String.valueOf(rockbacktoLive_photo));
                            if (rockbacktoLive_photo != null) {
                                Bundle data = msg.getData();
                                // This message carries both a formatted string and the integer
                                // seconds. The integer is used for validation and for the
                                // timeline.
                                String sectimeText = data.getString("sectime");
                                int sectime = data.getInt("sectimeInt");
                                if (sectime < 1000000000) {
                                    return;
                                }
                                rockbacktoLive_photo.setText(sectimeText);
                                if (live_time_tv != null) {
                                    live_time_tv.setText("" + DateUtils.getLocalTime(sectime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));
                                }
                                setKeeperPlayBackTime(sectime * 1000L);
                                int realTimeSec = sectime - myHorizontalScrollView.getToadyStartTime();
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(realTimeSec);
                                }
                                if (!isLiving) {
                                    chagePlayBackUI(true);
                                } else {
                                    chagePlayBackUI(false);
                                }
                            }
                            break;
                        }
                        case 252850467: {
                            DoorBellLog log = (DoorBellLog) msg.obj;
                            // saveIndex 0 marks the first log of a new batch and clears the
                            // previous list. The items are collected here and shown only when
                            // 252850468 arrives.
                            if (log.saveIndex == 0) {
                                mDoorBellLogList.clear();
                            }
                            mDoorBellLogList.add(log);
                            break;
                        }
                        case 252850468:
                            // DoorBellLog supplies its own natural ordering for this sort.
                            Collections.sort(mDoorBellLogList);
                            if (mDoorBellLogList.size() > 0) {
                                event_logs_empty_img.setVisibility(View.GONE);
                                event_log_listview.setVisibility(View.VISIBLE);
                                // The adapter and layout manager are created once. Later batches
                                // only replace the data. Nothing shown here attaches the adapter
                                // to the list view.
                                if (mDedianPlaybackEventAdapter == null) {
                                    mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(weakReference.get());
                                    LinearLayoutManager manager = new LinearLayoutManager(weakReference.get());
                                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                                    event_log_listview.setLayoutManager(manager);
                                    mDedianPlaybackEventAdapter.setUid(mDevUID);
                                }
                                mDedianPlaybackEventAdapter.setUid(mDevUID);
                                mDedianPlaybackEventAdapter.setData(mDoorBellLogList, mDevice);
                                break;
                            }
                            event_logs_empty_img.setVisibility(View.VISIBLE);
                            event_log_listview.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        telescopeEnable = false;
        ONE_DAY_TIMES = 86400000L;
        flashPlayState = 0;
        showBatteryCount = 0;
        isFirstOpenVoice = true;
        isFirstShowPower = true;
        isPIR = false;
        // Handles preset-list replies. presetList is built up one entry per message 2 after the
        // list has been cleared by 995, 998, 999 or 996.
        presetHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String presetName = data.getString("presetName");
                int presetIndex = data.getInt("presetIndex");
                switch (msg.what) {
                    case 2: {
                        PresetInfo info = new PresetInfo();
                        info.setPresetName(presetName);
                        info.setPresetIndex(presetIndex);
                        // On devices with watch-preset support, preset index 31 triggers a request
                        // for the guard settings.
                        if (mDevice.getFgSupportWatchPreset() == 1 && presetIndex == 31) {
                            CPPPPIPCChannelManagement.getInstance().getPresetGuards(mDevUID);
                        }
                        presetList.add(info);
                        LogHelper.i("preset", "getInfo -- name = " + presetName + ", index = " + presetIndex);
                        // The dialog is refreshed only after the list is marked complete. Before
                        // that, entries only accumulate.
                        if (isGetPresetListSuccess && mPresetControlDialog != null) {
                            mPresetControlDialog.setPresetList(presetList);
                        }
                        // Auto-cruise controls appear only when more than two presets exist and
                        // the device reports FgCfgPtzcruise == 1.
                        if (presetList.size() > 2) {
                            if (autoptz_fl != null && autoptz_iv != null && mDevice.getFgCfgPtzcruise() == 1) {
                                autoptz_fl.setOnClickListener(MyActivityMix_LiveViewCseeCamPlusActivity.this);
                                autoptz_iv.setOnClickListener(MyActivityMix_LiveViewCseeCamPlusActivity.this);
                                autoptz_fl.setVisibility(View.VISIBLE);
                                autoptz_iv.setVisibility(View.VISIBLE);
                            }
                        } else if (autoptz_fl != null && autoptz_iv != null) {
                            autoptz_fl.setVisibility(View.GONE);
                            autoptz_iv.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 995:
                        presetList.clear();
                        mPresetAdapter.notifyDataSetChanged();
                        isGetPresetListSuccess = false;
                        isThisGetList = true;
                        // With no preset support, no motor, and no AP-find UI, the preset panel is
                        // hidden.
                        if (mDevice.getFgSupportPreset() != 1 && mDevice.getFgSupportMotor() != 1 && !UIFuntionUtil.showFindCamAP()) {
                            if (live_preset_vertical_rl != null) {
                                live_preset_vertical_rl.setVisibility(View.GONE);
                            }
                            break;
                        }
                        if (live_preset_vertical_rl != null) {
                            live_preset_vertical_rl.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 996:
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        // A replace operation skips the reload. Otherwise a rename is followed by
                        // a fresh list request.
                        if (!isClickReplace) {
                            presetList.clear();
                            isGetPresetListSuccess = false;
                            isThisGetList = true;
                            CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
                        }
                        isSupportClick = true;
                        break;
                    case 997:
                        showPresetListInfo();
                        if (add_preset_ll != null) {
                            add_preset_ll.setVisibility(View.VISIBLE);
                        }
                        if (mPresetAdapter != null && presetList.size() > 0) {
                            mPresetAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 998:
                        showToast(R.string.MyCameraStringMix_ShanChuChengGong);
                        presetList.clear();
                        mPresetAdapter.notifyDataSetChanged();
                        isGetPresetListSuccess = false;
                        isThisGetList = true;
                        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
                        isSupportClick = true;
                        break;
                    case 999:
                        showToast(R.string.MyCameraStringMix_TianJiaChengGong);
                        presetList.clear();
                        mPresetAdapter.notifyDataSetChanged();
                        isGetPresetListSuccess = false;
                        isThisGetList = true;
                        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
                        break;
                    case 1000:
                        isSupportClick = true;
                        isClickReplace = false;
                        showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                        break;
                    default:
                        break;
                }
            }
        };
        bPlayType = -1;
        show_preset_view = false;
        ConnectCount = 0;
        // Reconnect attempt: it counts the try, restarts the P2P session with a 1 s pause between
        // stop and start, and schedules the next check 5 s later on the UI thread.
        Reconnectrun = new Runnable()
        {
            private WeakReference<Context> weakReference;

            @Override
            public void run()
            {
                ConnectCount++;
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // After more than 10 attempts the screen gives up and closes, unless a
                        // firmware update is in progress, which keeps it retrying.
                        if (ConnectCount > 10 && (!isUpdateing))
                        {
                            showToast(R.string.MyCameraStringMix_LianJieShiBai);
                            quit();
                            finish();
                            return;
                        }

                        // The check reposts itself, not Reconnectrun. While not given up, this
                        // loop repeats every 5 s on the handler.
                        handler.postDelayed(this, 5000L);
                    }
                });

                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                try
                {
                    // The sleep runs on the thread that executes Reconnectrun. A failed sleep is
                    // ignored and the start proceeds at once.
                    Thread.sleep(1000L);
                } catch (Exception e)
                {
                }
                CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevUID, mDevice.viewAccount,
                        mDevice.viewPassword, "");
            }
        };
        // Handles messages from the device connection: connection state, P2P mode, snapshots,
        // Wi-Fi, PTZ and privacy. Errors are caught and printed, and super.handleMessage is
        // reached only when no exception occurs.
        handler = new Handler() {
            private WeakReference<MyActivityMix_LiveViewCseeCamPlusActivity> weakReference = new WeakReference<>(MyActivityMix_LiveViewCseeCamPlusActivity.this);

            @Override
            public void handleMessage(Message msg) {
                try {
                    // The payload is read before the switch. Cases that use byteArray assume the
                    // sender included "data"; a missing array raises an exception that the catch
                    // absorbs.
                    byte[] byteArray = msg.getData().getByteArray("data");
                    msg.getData().getInt("avChannel");
                    mOnlineNm = -1;
                    switch (msg.what) {
                        case 0: {
                            int param = msg.getData().getInt("param");
                            long startTime = System.currentTimeMillis();
                            LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - startTime));
                            long stepTime = System.currentTimeMillis();
                            // Params 3, 5, 6 and 7 take the reconnect path in the else branch. 11,
                            // 8 and 9 quit with an authorisation, password or generic
                            // connect-failure toast. 2 starts live view. 10 stops reconnecting for
                            // offline or low-power devices.
                            if (param != 5 && param != 3 && param != 6 && param != 7) {
                                if (param == 11) {
                                    if (weakReference != null && weakReference.get() != null && weakReference != null && weakReference.get() != null) {
                                        ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuWeiShouQuan), 0);
                                    }
                                    quit();
                                    if (weakReference != null && weakReference.get() != null)
                                        weakReference.get().finish();
                                } else if (param == 8) {
                                    if (weakReference != null && weakReference.get() != null && weakReference != null && weakReference.get() != null) {
                                        ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuMiMaCuoWu), 0);
                                    }
                                    quit();
                                    if (weakReference != null && weakReference.get() != null)
                                        weakReference.get().finish();
                                } else if (param == 9) {
                                    if (weakReference != null && weakReference.get() != null && weakReference != null && weakReference.get() != null) {
                                        ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_LianJieShiBai), 0);
                                    }
                                    quit();
                                    if (weakReference != null && weakReference.get() != null)
                                        weakReference.get().finish();
                                } else if (param == 2) {
                                    // A successful connection resets the retry counter used by
                                    // Reconnectrun.
                                    ConnectCount = 0;
                                    if (MainCameraFragment.getRunningActivityName(weakReference.get().getClass().getSimpleName())) {
                                        // Streaming starts only if this activity is the running
                                        // one and the UID is longer than 19 characters.
                                        if (mDevUID != null && mDevUID.length() > 19) {
                                            lastPostplayTime = System.currentTimeMillis();
                                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewCseeCamPlusActivity.this).get());
                                        }
                                        handler.removeCallbacks(Reconnectrun);
                                    }
                                    mHandler.removeMessages(99);
                                    // Schedules a control-overlay toggle 7 s after connecting,
                                    // replacing any one already pending.
                                    mHandler.sendEmptyMessageDelayed(99, 7000L);
                                } else if (param == 10) {
                                    if (mDevice.isLowPowerDevice) {
                                        handler.removeCallbacks(Reconnectrun);
                                    } else if (!mDevice.online) {
                                        handler.removeCallbacks(Reconnectrun);
                                    }
                                }
                            } else {
                                nowtime = System.currentTimeMillis();
                                // Reconnects are throttled to at most one every 2000 ms. Any
                                // speaking session is stopped along with it.
                                if (nowtime - lasttime > 2000L) {
                                    lasttime = nowtime;
                                    if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())
                                            && mDevUID != null && mDevUID.length() > 19) {
                                        ThreadUtil.INST.excute(new StartPPPPWithStream(mDevice));
                                        StopAllSpeak();
                                    }
                                }
                                LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - stepTime));
                                stepTime = System.currentTimeMillis();
                            }
                            LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - stepTime));
                            System.currentTimeMillis();
                            break;
                        }
                        case 1:
                            PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, msg.getData().getInt("param"));
                            if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                                // The mode is shown only when the ISSHOW_P2PMODE flag is set. 1 is
                                // P2P, 2 is RELAY, 3 is LAN; other values leave the label as it
                                // was.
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
                        case 2: {
                            int param = msg.getData().getInt("param");
                            long startTime = System.currentTimeMillis();
                            LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - startTime));
                            System.currentTimeMillis();
                            // Param 200 is a stream state report. In privacy mode the video view
                            // is torn down; otherwise live view starts once per activity, guarded
                            // by startAndView.
                            if (200 == param) {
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
                                    if (weakReference.get().monitorGlview != null) {
                                        // monitorGlview is detached and set to null.
                                        // willShowH265Monitor then marks that the view must be
                                        // rebuilt when video returns.
                                        weakReference.get().monitorGlview.deattachCamera();
                                        weakReference.get().monitorGlview = null;
                                        willShowH265Monitor = true;
                                    }
                                    setPrivacyImg(true);
                                    if (live_privacy_mode_iv != null) {
                                        live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
                                    }
                                } else if (preferisLiving) {
                                    if (!startAndView) {
                                        startAndView = true;
                                        LogHelper.d("StartPPPPLivestream");
                                        CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewCseeCamPlusActivity.this).get());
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
                        case 98:
                            if (isSaveToSystem)
                                ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                            else
                                ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
                            break;
                        case 99:
                            if (isSaveToSystem)
                                ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_CaoZuoShiBai));
                            else
                                ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_CaoZuoShiBai));
                            break;
                        case 123:
                            wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                            isWifiManager = false;
                            break;
                        case 809:
                            weakReference.get().invalidateOptionsMenu();
                            break;
                        case 833: {
                            // Wi-Fi table layout: a 4-byte little-endian count, then records of
                            // getwifiTotalSize() bytes. Each record's SSID is the 32 bytes at
                            // offset+4, followed by three byte fields at +36..+38 and a status
                            // byte at +39.
                            int wifiCount = Packet.byteArrayToInt_Little(byteArray, 0);
                            int wifiItemSize = getwifiTotalSize();
                            m_wifiList.clear();
                            isGetWifiTableSuccess = true;
                            wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                            // The length check covers only the first record. A count larger than
                            // the array holds throws, and the catch drops the rest of the table.
                            if (wifiCount > 0 && byteArray.length >= 40) {
                                for (int index = 0; index < wifiCount; index++) {
                                    byte[] ssid = new byte[32];
                                    int offset = index * wifiItemSize;
                                    System.arraycopy(byteArray, offset + 4, ssid, 0, 32);
                                    byte status = byteArray[offset + 39];
                                    m_wifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, byteArray[offset + 36],
                                            byteArray[offset + 37], byteArray[offset + 38], status));
                                    // Status 0 or 3 marks the network the camera is on. That
                                    // network's SSID is shown in bold, and the connection-check
                                    // thread is stopped.
                                    if (status == 0 || status == 3) {
                                        txtWiFiSSID.setText(StringUtils.getStringFromByte(ssid));
                                        txtWiFiSSID.setTypeface((Typeface) null, Typeface.BOLD);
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
                        case 961:
                            if (!UIFuntionUtil.useDirectSetting()) {
                                setSettingData();
                            }
                            initPIRAbilityControlUI();
                            setPIR(mDevice.pirsetting == 1);
                            if (mDevice != null && mDevice.getFgSupportP2P_2() != 1 && UIFuntionUtil.useP2PVer2()) {
                                // Devices without P2P v2 get the version prompt 1 s later. The
                                // isruning check avoids showing it after the screen has closed.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isruning) {
                                            showP2Pversion();
                                        }
                                    }
                                }, 1000L);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For devices where FgIsCamera == 0, a live-video-failed
                                        // warning is shown 1 s later.
                                        if (isruning && mDevice.getFgIsCamera() == 0) {
                                            DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewCseeCamPlusActivity.this,
                                                    getString(R.string.MyCameraStringMix_JingGao),
                                                    getString(R.string.MyCameraStringMix_BoFangShiShiShiPinSB),
                                                    new DialogUtil.Dialogcallback() {
                                                        @Override
                                                        public void cancel() {
                                                            dissmiss();
                                                        }

                                                        @Override
                                                        public void commit() {
                                                            dissmiss();
                                                        }

                                                        @Override
                                                        public void dissmiss() {
                                                        }
                                                    });
                                        }
                                    }
                                }, 1000L);
                                if (UIFuntionUtil.checkUpdateFileInLive()) {
                                    CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                                }
                            }
                            break;
                        case 4676:
                            break;
                        case 4690:
                            if (msg.getData().getInt("Result") == 0) {
                                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                            } else {
                                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                            }
                            break;
                        case 4692: {
                            int irResult = msg.getData().getInt("Result");
                            // The result picks the highlighted IR mode: 0 auto, 1 night, 2 day.
                            // Any other value leaves the backgrounds unchanged.
                            if (irResult == 0) {
                                if (auto_pir != null) {
                                    auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
                                }
                                if (day_ir != null) {
                                    day_ir.setBackgroundColor(0);
                                }
                                if (night_ir != null) {
                                    night_ir.setBackgroundColor(0);
                                }
                            } else if (irResult == 1) {
                                if (auto_pir != null) {
                                    auto_pir.setBackgroundColor(0);
                                }
                                if (day_ir != null) {
                                    day_ir.setBackgroundColor(0);
                                }
                                if (night_ir != null) {
                                    night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
                                }
                            } else if (irResult == 2) {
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
                            break;
                        }
                        case 8459:
                            mProgressBar.dismiss();
                            // The protection state is applied only for a final chunk (EndFlag 0)
                            // whose payload is exactly 4 bytes.
                            if (msg.getData().getInt("EndFlag") == 0 && byteArray.length == 4) {
                                isProtectionCanChange = true;
                                setProtection(Packet.byteArrayToInt_Little(byteArray, 0), false);
                            }
                            break;
                        case 8465: {
                            AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(byteArray);
                            int cmd = head.getCmd();
                            if (cmd != 0) {
                                if (cmd == 2 && head.getEngFlag() != 1) {
                                    Packet.byteArrayToInt_Little(byteArray, 24);
                                }
                            } else if (head.getEngFlag() == 1) {
                                showToast(R.string.MyCameraStringMix_ShanChuChengGong);
                            }
                            break;
                        }
                        case 10241:
                            if (!UIFuntionUtil.useDirectSetting() && txtWiFiSSID != null) {
                                for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
                                    if (ap.status != 0 && ap.status != 3) {
                                        continue;
                                    }
                                    currentSSID = StringUtils.getStringFromByte(ap.ssid);
                                    txtWiFiSSID.setText(StringUtils.getStringFromByte(ap.ssid));
                                    txtWiFiSSID.setTypeface((Typeface) null, Typeface.BOLD);
                                    wifiTips = getString(R.string.MyCameraStringMix_VelbeVoJie);
                                    changeStatus = true;
                                    stopCheck = true;
                                    m_threadCheck = null;
                                    wifiLockShow();
                                }
                            }
                            break;
                        case 1234:
                            mProgressBar.dismiss();
                            showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                            CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                            break;
                        case 1235:
                            mProgressBar.dismiss();
                            ToastUtils.showShort(weakReference.get(), R.string.MyCameraStringMix_XiuGaiShiBai);
                            break;
                        case 8462:
                            // The 40-byte reply holds four little-endian ints at 24–36: max
                            // horizontal, max vertical, current horizontal and current vertical.
                            if (byteArray.length == 40) {
                                PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 24));
                                PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 28));
                                PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 32));
                                PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 36));
                            }
                            break;
                        case 8463:
                            // The 36-byte variant holds the same four ints, shifted 4 bytes
                            // earlier (20–32).
                            if (byteArray.length == 36) {
                                PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 20));
                                PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 24));
                                PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 28));
                                PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 32));
                            }
                            break;
                        case 1111:
                            showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                            break;
                        case 1112:
                            isWifiManager = true;
                            if (wifi_change_rl != null) {
                                int wifiStatus = msg.arg1;
                                switch (wifiStatus) {
                                    case 0:
                                        isWifiManager = false;
                                        txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
                                        wifi_change_rl.setVisibility(View.GONE);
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
                                        configurationWifi(msg.obj.toString());
                                        break;
                                    case 4:
                                        wifi_change_rl.setVisibility(View.VISIBLE);
                                        configurationWifi(getString(R.string.MyCameraStringMix_WIFILianJieSB));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        case 1113:
                            if (weakReference != null && weakReference.get() != null) {
                                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                            }
                            // Privacy mode or a device without a motor stops here. The preset
                            // query below has no effect.
                            if (isPrivateMode || mDevice.getFgSupportMotor() == 0) {
                                break;
                            }
                            mDevice.getFgSupportPreset();
                            break;
                        case 1114:
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), getString(R.string.MyCameraStringMix_XiuGaiShiBai), 0);
                            }
                            break;
                        case 1115: {
                            // msg.obj must be an Integer: 0 means privacy off, 2 means privacy on,
                            // 255 means an incompatible P2P version.
                            int privacyMode = (Integer) msg.obj;
                            switch (privacyMode) {
                                case 0:
                                    // Only a user-initiated change (isSetPrivateMode) restarts the
                                    // stream. The 300 ms pause runs on the UI thread between stop
                                    // and start.
                                    if (isSetPrivateMode) {
                                        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                                        SystemClock.sleep(300L);
                                        CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewCseeCamPlusActivity.this).get());
                                        preferisLiving = true;
                                    }
                                    willShowH265Monitor = true;
                                    isSetPrivateMode = false;
                                    isPrivateMode = false;
                                    setPrivacyImg(false);
                                    if (live_privacy_mode_iv != null) {
                                        live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
                                    }
                                    break;
                                case 1:
                                    break;
                                case 2:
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
                                    break;
                                case 255:
                                    BitmapFactory.decodeResource(getResources(), R.drawable.image_findmycamera_home_pics_defualt);
                                    if (weakReference != null && weakReference.get() != null && weakReference.get().text_number != null) {
                                        // On version suffixes "29" and "23" the incompatibility
                                        // text is not shown, but the stream is still stopped.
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
                                    break;
                                default:
                                    break;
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
        monitorGlview = null;
        isChangeonConfigChange = false;
        isquit = false;
        lasttime = 0L;
        nowtime = 0L;
        showPtzLand = true;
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
            public void addPreset(String presetName) {
                CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, presetName, 0);
            }

            @Override
            public void refreshPresetList() {
                CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
            }

            @Override
            public void goPreset(int presetIndex) {
                CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, presetIndex);
            }

            @Override
            public void delOnePreset(int presetIndex) {
                CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, presetIndex);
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
        // newest group first
        mGroupImageMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                return second.compareTo(first);
            }
        });
        photoHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Codes 1 and 1111 reload all groups into the adapter. Code 2 only redraws. Any
                // other code is ignored.
                if (what != 1) {
                    if (what == 2) {
                        if (showPanelSwitch == SHOW_PHOTO_PANEL && mDataImageListVelbevoAdapter != null) {
                            mDataImageListVelbevoAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (what != 1111) {
                        return;
                    }
                }
                if (mDataImageListVelbevoAdapter != null) {
                    mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
                }
                if (showPanelSwitch == SHOW_PHOTO_PANEL) {
                    if (mGroupImageMap.size() == 0) {
                        live_photo_lv.setVisibility(View.GONE);
                        live_photo_tip_ll.setVisibility(View.VISIBLE);
                    } else {
                        live_photo_lv.setVisibility(View.VISIBLE);
                        live_photo_tip_ll.setVisibility(View.GONE);
                    }
                }
            }
        };
        viewDayLong = 1;
        bReqSerial = 0;
        pauseCount = 0;
        dirCount = 0;
        // Firmware-upgrade monitor. Code 100 polls the online state every 5 s. While offline it
        // reconnects (stop at 100 ms, start at 1 s), giving up after 50 tries (about 250 s).
        checkHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.v("main", "mDeviceInfo   \u5347\u7ea7\u65b0\u7248\u672c:" + msg.what + "    checkCount =" + checkCount
                        + "   mDeviceInfo.online=" + mDevice.online);
                if (msg.what == 1001) {
                    mDevice.reSetConnect();
                    CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                    // The 400 ms sleep runs on this handler's thread, so the UI stalls briefly on
                    // each reconnect.
                    SystemClock.sleep(400L);
                }
                if (msg.what == 1002) {
                    CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID,
                            mDevice.viewAccount, mDevice.viewPassword, "");
                }
                if (msg.what == 100) {
                    if (mDevice.online) {
                        removeMessages(100);
                        checkCount = 0;
                        CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
                    } else if (checkCount < 50) {
                        checkCount++;
                        sendEmptyMessageDelayed(1001, 100L);
                        sendEmptyMessageDelayed(1002, 1000L);
                        sendEmptyMessageDelayed(100, 5000L);
                    } else {
                        removeMessages(100);
                        removeMessages(104);
                        showUpdatedResult(false);
                        checkCount = 0;
                    }
                } else if (msg.what == 101) {
                    removeMessages(104);
                    showUpdatedResult(false);
                } else if (msg.what == 102) {
                    showUpdatedResult(false);
                    removeMessages(104);
                } else if (msg.what == 103) {
                    // Progress is set to 125 before being capped. The label reads 100%, and how
                    // the bar shows 125 depends on its maximum.
                    progressValue = 125.0F;
                    configure_pb.setProgress((int) progressValue);
                    configure_tv.setText("100%");
                    removeMessages(104);
                    showUpdatedResult(true);
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                } else if (msg.what == 104) {
                    // simulated progress while the device upgrades
                    int nextInt = new Random().nextInt(3);
                    // nextInt(3) gives 0, 1 or 2. A result of 2 adds 0.2, so each 2 s step adds 0,
                    // 1 or 0.2 percent. The loop stops at 99 until 103 reports completion.
                    if (nextInt == 2) {
                        progressValue += 0.2;
                    } else {
                        progressValue += (float) nextInt;
                    }
                    if (progressValue < 99.0F) {
                        configure_pb.setProgress((int) progressValue);
                        configure_tv.setText((int) progressValue + "%");
                        sendEmptyMessageDelayed(104, 2000L);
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
                    case 100:
                        showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
                        break;
                    case 101:
                        // States 0, 3 and 4 show the pause icon, and states 1 and 2 show the play
                        // icon. Other states change nothing.
                        if (playState != 0 && playState != 3 && playState != 4) {
                            if (playState != 1 && playState != 2) {
                                break;
                            }
                            play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_play);
                            break;
                        }
                        play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_pause);
                        break;
                    case 102:
                        showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                        break;
                    case 104:
                        music_play_seekbar.setProgress(mCurrentPlayMusicInfo.getCur_play_sec());
                        music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayMusicInfo.getCur_play_sec(), false));
                        break;
                    case 105:
                        // The counter is compared against Integer.MAX_VALUE, so in practice every
                        // 105 message requests the status.
                        if (getMusicPlayStateCount < Integer.MAX_VALUE) {
                            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            getMusicPlayStateCount++;
                            break;
                        }
                        showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
                        getMusicPlayStateCount = 0;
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
        bAlarmSoundSwitch = false;
        initImgTime = 0L;
        // Zoom handler. Codes 101/102 repeat zoom in/out while held, 106/107 repeat to a limit,
        // 108/109 step the lens, 105 reads the zoom value back, and 200 resets the zoom.
        mZoomHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 200:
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
                    case 101:
                        LogHelper.d(" 101 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            // The optical-zoom limit is 40 when af_max_amp is not positive;
                            // otherwise af_max_amp is the limit. Once the limit is reached,
                            // digital zoom continues every 30 ms.
                            if (deviceZoomValue >= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue >= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                float zoomValue = 1.0F;
                                try {
                                    if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                        monitorGlview.setZoomRatio(true);
                                        // The displayed zoom is the digital scale times
                                        // deviceZoomValue/10. For example, a scale of 2.0 with
                                        // deviceZoomValue 20 shows 4.0.
                                        zoomValue = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                    }
                                    BigDecimal decimal = new BigDecimal(zoomValue);
                                    // Rounding mode 4 is ROUND_HALF_UP, to one decimal place.
                                    setZoomValueTip("" + decimal.setScale(1, 4));
                                } catch (NumberFormatException e) {
                                    setZoomValueTip("");
                                }
                                sendEmptyMessageDelayed(101, 30L);
                                break;
                            }
                            if (telescopeEnable) {
                                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                            }
                            // Below the limit, the lens command (24) is sent only when
                            // telescopeEnable is set. The zoom value is re-read 150 ms later and
                            // the loop repeats.
                            sendEmptyMessageDelayed(105, 150L);
                            sendEmptyMessageDelayed(101, 150L);
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(true);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        sendEmptyMessageDelayed(101, 30L);
                        break;
                    case 102:
                        LogHelper.d(" 102 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                monitorGlview.setZoomRatio(false);
                                // Zooming out first reduces digital scale down to 1.0. Only after
                                // that is the lens zoomed out (command 23).
                                if (monitorGlview.getCurrentScaleFloat() > 1.0F) {
                                    try {
                                        float zoomValue = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomValue);
                                        setZoomValueTip("" + decimal.setScale(1, 4));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                    sendEmptyMessageDelayed(102, 30L);
                                    break;
                                }
                                if (telescopeEnable) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
                                }
                                sendEmptyMessageDelayed(105, 150L);
                                sendEmptyMessageDelayed(102, 150L);
                            }
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(false);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        sendEmptyMessageDelayed(102, 30L);
                        break;
                    case 103:
                        try {
                            if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                try {
                                    if (monitorGlview != null) {
                                        float zoomValue = Float.valueOf(monitorGlview.getCurrentScale()) * (msg.arg1 * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomValue);
                                        setZoomValueTip("" + decimal.setScale(1, 4));
                                    }
                                } catch (NumberFormatException e) {
                                    setZoomValueTip("");
                                }
                            }
                            break;
                        } catch (NumberFormatException e) {
                            setZoomValueTip("");
                            break;
                        }
                    case 104:
                        try {
                            float zoomValue = Float.valueOf(msg.obj.toString()) * (deviceZoomValue * 10 / 100.0F);
                            BigDecimal decimal = new BigDecimal(zoomValue);
                            setZoomValueTip("" + decimal.setScale(1, 4));
                            break;
                        } catch (NumberFormatException e) {
                            setZoomValueTip("");
                            break;
                        }
                    case 105:
                        if (telescopeEnable) {
                            CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                        }
                        break;
                    case 106:
                        LogHelper.d(" 106 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (deviceZoomValue <= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                    monitorGlview.setZoomRatio(true);
                                    try {
                                        float zoomValue = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomValue);
                                        setZoomValueTip("" + decimal.setScale(1, 4));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                }
                            } else {
                                removeMessages(106);
                            }
                            sendEmptyMessageDelayed(106, 150L);
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(true);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                            if (seek_bar_csee != null) {
                                // The seek bar maps real scale to progress as scale×10−24. For
                                // example, a scale of 3.0 gives progress 6.
                                seek_bar_csee.setProgress((int) (monitorGlview.getRealScale() * 10.0F - 24.0F));
                            }
                        }
                        sendEmptyMessageDelayed(106, 30L);
                        break;
                    case 107:
                        LogHelper.d(" 107 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (deviceZoomValue <= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                    monitorGlview.setZoomRatio(false);
                                    try {
                                        float zoomValue = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomValue);
                                        setZoomValueTip("" + decimal.setScale(1, 4));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                }
                            } else {
                                removeMessages(107);
                            }
                            sendEmptyMessageDelayed(107, 150L);
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(false);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        sendEmptyMessageDelayed(107, 30L);
                        if (seek_bar_csee != null && monitorGlview != null) {
                            seek_bar_csee.setProgress((int) (monitorGlview.getRealScale() * 10.0F - 24.0F));
                        }
                        break;
                    case 108:
                        LogHelper.d(" 108 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (mDevice.af_max_amp <= 0) {
                                // Without af_max_amp, stepping in stops at 40, and stepping out
                                // (109) works only between 11 and 40.
                                if (deviceZoomValue < 40) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                                    mZoomHandler.sendEmptyMessageDelayed(105, 150L);
                                }
                            } else if (deviceZoomValue <= mDevice.af_max_amp) {
                                if (telescopeEnable) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                                }
                                mZoomHandler.sendEmptyMessageDelayed(105, 150L);
                            }
                            sendEmptyMessageDelayed(108, 150L);
                            break;
                        }
                        removeMessages(108);
                        break;
                    case 109:
                        LogHelper.d(" 109 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (mDevice.af_max_amp <= 0) {
                                if (deviceZoomValue <= 40 && deviceZoomValue > 10) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
                                    mZoomHandler.sendEmptyMessageDelayed(105, 150L);
                                }
                            } else if (deviceZoomValue <= mDevice.af_max_amp) {
                                if (telescopeEnable) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
                                }
                                mZoomHandler.sendEmptyMessageDelayed(105, 150L);
                            }
                            sendEmptyMessageDelayed(109, 150L);
                            break;
                        }
                        removeMessages(109);
                        break;
                    default:
                        break;
                }
            }
        };
        onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Pressing back on the stream-loading dialog closes the whole screen. Returning
                // false lets the dialog handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideInitStreamDialog();
                    MyActivityMix_LiveViewCseeCamPlusActivity.this.finish();
                }
                return false;
            }
        };
        imageLoadingOnkey = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && loadImageDialog != null) {
                    loadImageDialog.dismiss();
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
                // A broadcast with this action closes the screen from elsewhere in the app.
                if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
                    MyActivityMix_LiveViewCseeCamPlusActivity.this.finish();
                }
            }
        };
        mDoorbellLogPlaybackCalback = new DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback() {
            @Override
            public void playDoorbellLog(DoorBellLog log) {
                // Only logs whose alarm type carries a picture open the picture screen.
                if (mDevice != null && log != null && MessageUtils.typeWithPicture(true, log.getbAlarmType())) {
                    Intent intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_DoorBellPictureActivity.class);
                    intent.putExtra("mDoorBellLog", log);
                    intent.putExtra("mDeviceInfo", mDevice);
                    startActivity(intent);
                }
            }
        };
        points = new int[]{R.id.point1, R.id.point2, R.id.point3, R.id.point4};
        viewList = new ArrayList<>();
    }


    //更换隐私密码说明dialog

    public void showChangePwdDialog() {
        View privacy_llt = getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog2 = new PopupWindow(privacy_llt,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        TextView title = (TextView) privacy_llt.findViewById(R.id.replace_title);
        TextView tv = (TextView) privacy_llt.findViewById(R.id.replace_tv);
        TextView cancel = (TextView) privacy_llt.findViewById(R.id.replace_cancel);
        TextView ok = (TextView) privacy_llt.findViewById(R.id.replace_ok);
        title.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
        tv.setVisibility(View.GONE);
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
                // The follow-up dialog is opened before this popup is dismissed.
                showChangePrivacyPWDDialo();
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
        // The popup is full-screen, so the x/y offset of a quarter width and half height of
        // monitor_rl only shifts its origin; monitor_rl must already be laid out, or both offsets
        // are 0.
        mPrivacyOpenPrivacyDialog2.showAtLocation(
                (View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY,
                monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
    }


    /**
     * presetList must be non-null here. With presets the list shows; with none,
     * isGetPresetListSuccess picks between the "no presets" tip and the loading tip. In the
     * loaded-but-empty case the list view's visibility is left as it was.
     */
    private void showPresetListInfo() {


        if (presetList.size() > 0) {

            if (no_preset_tips_ll != null)
                no_preset_tips_ll.setVisibility(View.GONE);
            if (liv_preset_lv != null)
                liv_preset_lv.setVisibility(View.VISIBLE);
            if (getting_preset_tip != null)
                getting_preset_tip.setVisibility(View.GONE);
        } else {
            if (isGetPresetListSuccess) {
                if (getting_preset_tip != null)
                    getting_preset_tip.setVisibility(View.GONE);
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.VISIBLE);

            } else {
                if (no_preset_tips_ll != null)
                    no_preset_tips_ll.setVisibility(View.GONE);
                if (liv_preset_lv != null)
                    liv_preset_lv.setVisibility(View.GONE);
                if (getting_preset_tip != null)
                    getting_preset_tip.setVisibility(View.VISIBLE);
            }
        }

    }


    private void configurationWifi(String wifiName) {

        txtWiFiSSID.setText(wifiName);

        // A null typeface with BOLD keeps the current font family and only applies the bold style.
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);
    }


    private void addImageGallery(File file) {
        try {
            int permission_read = ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int permission_write = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            // The guard uses &&, so permissions are requested and the insert skipped only when
            // both read and write are denied; if either one is granted the insert still runs.
            if (Build.VERSION.SDK_INT >= 23 && (permission_read != PackageManager.PERMISSION_GRANTED && permission_write != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestPermission(this, 2);
                PermissionUtils.requestPermission(this, 3);
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException localRuntimeException) {

        }
    }

    /**
     * Round-trips the bitmap through an in-memory JPEG at quality 100 and decodes the result; if
     * any step throws, the original bitmap is returned unchanged.
     */
    private Bitmap compressImage(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // decodeStream can return null for data it cannot decode, and that null is returned as
            // is rather than falling back to the input bitmap.
            return BitmapFactory.decodeStream(isBm, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds a name like IMG_20240305_090705.jpg for 2024-03-05 09:07:05, padding each field to
     * two digits; the millisecond read on the next lines is discarded, so two calls within the
     * same second give the same name.
     */
    public static String getFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March reads as 2 and becomes 3 here.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        calendar.get(Calendar.MILLISECOND);
        StringBuffer buffer = new StringBuffer();
        buffer.append("IMG_");
        buffer.append(year);
        if (month < 10) {
            buffer.append('0');
        }
        buffer.append(month);
        if (day < 10) {
            buffer.append('0');
        }
        buffer.append(day);
        buffer.append('_');
        if (hour < 10) {
            buffer.append('0');
        }
        buffer.append(hour);
        if (minute < 10) {
            buffer.append('0');
        }
        buffer.append(minute);
        if (second < 10) {
            buffer.append('0');
        }
        buffer.append(second);
        buffer.append(".jpg");
        return buffer.toString();
    }

    /**
     * Maps a 0-100 style score to a label: below 30, 30 to 59, and 60 or more each get their own
     * string; negative values fall into the lowest band.
     */
    private String getPerformance(int value) {
        String performance;
        if (value < 30) {
            performance = getText(R.string.MyCameraStringMix_Cha).toString();
        } else if (value < 60) {
            performance = getText(R.string.MyCameraStringMix_PuTong).toString();
        } else {
            performance = getText(R.string.MyCameraStringMix_Jia).toString();
        }
        return performance;
    }

    /**
     * Session mode codes 0, 1 and 2 get their own label; any other value, including negatives,
     * gets the fallback label.
     */
    private String getSessionMode(int value) {
        String preforance;
        if (value == 0) {
            preforance = getText(R.string.MyCameraStringMix_P2P).toString();
        } else if (value == 1) {
            preforance = getText(R.string.MyCameraStringMix_Relay).toString();
        } else if (value == 2) {
            preforance = getText(R.string.MyCameraStringMix_JuYuWang).toString();
        } else {
            preforance = getText(R.string.MyCameraStringMix_Wu).toString();
        }
        return preforance;
    }

    /**
     * Order matters here: the camera is detached from the GL view and speaking stopped before the
     * result is set and the activity finishes, and isquit is set before the reconnect runnable is
     * removed.
     */
    private void quit() {
        mProgressBar.show();
        if(monitorGlview!=null)
            monitorGlview.deattachCamera();
        StopAllSpeak();
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("dev_uuid", mDevUUID);
        bundleInfo.putString("dev_uid", mDevUID);
        // The snapshot entry is always null in this result bundle; callers reading "snapshot" must
        // handle a null array.
        bundleInfo.putByteArray("snapshot", null);
        bundleInfo.putInt("camera_channel", this.streamType);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundleInfo);
        setResult(RESULT_OK, resultIntent);

        isquit = true;

        // Removing the pending reconnect prevents it from firing after finish() and reopening a
        // stream for a closed screen.
        handler.removeCallbacks(Reconnectrun);
        finish();
        System.gc();
        LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");
    }

    /**
     * Returns false without writing when path is null or empty; an existing file at path is
     * overwritten, not appended.
     */
    private boolean saveImage(String path, Bitmap bmp) {
        if (path != null && path.length() > 0) {
            boolean success = false;
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(path, false);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                // The stream is closed here and again in finally; the second close on a closed
                // FileOutputStream has no further effect.
                outStream.close();
                LogHelper.v("IOTCamera", "缩略图保存成功");
                // Registration with the gallery happens only after the file is flushed and closed,
                // so the MediaStore entry points at complete data.
                addImageGallery(new File(path));
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return success;
        }
        return false;
    }


    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);
    }


    private void setupViewInLandscapeLayout()
    {
        isHorizontal = true;
        willShowH265Monitor = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // setContentView replaces the whole view tree, so every view reference below must be
        // looked up again after this call, and any old reference points to the detached layout.
        setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);
        isChangeonConfigChange =true;
        // Width is read after the window is set fullscreen, so it reflects the landscape display
        // width.
        nowScreenWidth  = this.getWindowManager().getDefaultDisplay().getWidth();

        live_title = (RelativeLayout) findViewById(R.id.live_title);
        // mutate() gives this view its own drawable state so the alpha change does not spread to
        // other views sharing the same background resource. 148 out of 255 is roughly 58% opacity.
        live_title.getBackground().mutate().setAlpha(148); //0-255

        mTime = (TextView)findViewById(R.id.mytime);
        text_time = (TextView) findViewById(R.id.text_time);

        bt_music_img = (ImageView)findViewById(R.id.bt_music_img);
        ((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
        bt_music_img.setOnTouchListener(MyActivityMix_LiveViewCseeCamPlusActivity.this);

        // Music status is only requested for devices that are not low power; with no device loaded
        // both queries are skipped.
        if(mDevice != null && !mDevice.isLowPowerDevice)
        {
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }
        updateVRmodeView(mDevice);
        // initView runs after setContentView and before the listeners below are attached, so it
        // sees the landscape layout.
        initView();

        FrameLayout live_regulate_vertical_fl = (FrameLayout) findViewById(R.id.live_regulate_vertical_fl);
        if(live_regulate_vertical_fl !=null)
            live_regulate_vertical_fl.setOnClickListener(this);

        FrameLayout live_amplify_vertical_fl = (FrameLayout) findViewById(R.id.live_amplify_vertical_fl);
        if(live_amplify_vertical_fl !=null){
            live_amplify_vertical_fl.setOnClickListener(this);
        }

        findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);

        live_calendar_vertical_fl = (FrameLayout) findViewById(R.id.live_calendar_vertical_fl);

        if(live_calendar_vertical_fl !=null)
            live_calendar_vertical_fl.setOnClickListener(this);


        if(rightIco != null ){
            // mDevice is dereferenced here without a null check, unlike the check above; this is
            // reached only when rightIco is non-null and the app is a smart lock build, since ||
            // short-circuits on a non-lock build.
            if(!UIFuntionUtil.isSmartLock() || mDevice.getFgSupportDbFpLock() != 1){
                rightIco.setVisibility(View.GONE);
            }
        }


        live_ptz_vertical_fl = (FrameLayout) findViewById(R.id.live_ptz_vertical_fl);
        if(live_ptz_vertical_fl !=null)
            live_ptz_vertical_fl.setOnClickListener(this);

        // No null check here, so the landscape layout must contain image_control_rlayout;
        // showPtzLand decides whether the PTZ controls start visible.
        image_control_rlayout = (RelativeLayout)findViewById(R.id.image_control_rlayout);
        if(showPtzLand){
            image_control_rlayout.setVisibility(View.VISIBLE);
        }else {
            image_control_rlayout.setVisibility(View.GONE);
        }

        if(live_ptz_vertical_fl!=null)
            live_ptz_vertical_fl.setVisibility(View.VISIBLE);



        ptz_zoom_txt = (TextView)findViewById(R.id.ptz_zoom_txt);
        // The plain zoom label is always hidden in landscape; ptz_zoom_txt_new is the one left to
        // the layout's own visibility.
        ptz_zoom_txt.setVisibility(View.GONE);

        ptz_zoom_txt_new = (TextView)findViewById(R.id.ptz_zoom_txt_new);

        control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
        bottom_menu_ll = (LinearLayout)findViewById(R.id.bottom_menu_ll);

        live_loudspeaker_hide_fl = (FrameLayout)findViewById(R.id.live_loudspeaker_hide_fl);
        if(live_loudspeaker_hide_fl!=null)
            live_loudspeaker_hide_fl.setVisibility(View.GONE);

        //0-255
        if(bottom_menu_ll.getBackground()!=null)
            bottom_menu_ll.getBackground().mutate().setAlpha(100);

        text_number = (TextView) findViewById(R.id.text_number);
        // The same pattern follows for the online icon: the plain text_number and online_img are
        // hidden and the _new variants are shown.
        text_number.setVisibility(View.GONE);

        text_number_new = (TextView) findViewById(R.id.text_number_new);
        online_img = (ImageView) findViewById(R.id.online_img);
        online_img_new = (ImageView) findViewById(R.id.online_img_new);
        text_time = (TextView) findViewById(R.id.text_time);
        pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);

        //如果是智能锁,显示电池图标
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

        // Dialogs and the settings popup are dismissed after the new layout is in place, so none
        // stays open over the rotated screen.
        setstreamTypeBackground();

        if (mSettingChangePwdAlertDialog != null && mSettingChangePwdAlertDialog.isShowing()) {
            mSettingChangePwdAlertDialog.dismiss();
        }

        if (mSettingChangeRecordDialog != null && mSettingChangeRecordDialog.isShowing()) {
            mSettingChangeRecordDialog.dismiss();
        }

        if (mSettingChangeFormatSDDialog != null && mSettingChangeFormatSDDialog.isShowing()) {
            mSettingChangeFormatSDDialog.dismiss();
        }

        if (mSettingChangeMotionsensitityDialog != null && mSettingChangeMotionsensitityDialog.isShowing()) {
            mSettingChangeMotionsensitityDialog.dismiss();
        }

        if (mSettingChangeIRDialog != null && mSettingChangeIRDialog.isShowing()) {
            mSettingChangeIRDialog.dismiss();
        }
        if (mSettingChangeIRLedDialog != null && mSettingChangeIRLedDialog.isShowing()) {
            mSettingChangeIRLedDialog.dismiss();
        }

        if (mSettingChangeFilpDialog != null && mSettingChangeFilpDialog.isShowing()) {
            mSettingChangeFilpDialog.dismiss();
        }

        if (mSettingChangeWifiDialog != null && mSettingChangeWifiDialog.isShowing()) {
            mSettingChangeWifiDialog.dismiss();
        }

        if (mSettingShowQrcodeDialog != null && mSettingShowQrcodeDialog.isShowing()) {
            mSettingShowQrcodeDialog.dismiss();
        }

        if (mSettingChangeIpAlertDialog != null && mSettingChangeIpAlertDialog.isShowing()) {
            mSettingChangeIpAlertDialog.dismiss();
        }

        // Flips rather than sets the panel flag, so each landscape setup inverts the previous
        // state; calling this twice in a row restores the original value.
        isShowOtherPanel = !isShowOtherPanel;

        if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
            mPopupWindowSetting.dismiss();
        }

        if(isPrivateMode){//隐私模式
            // saveImage_iv is never looked up in this method, so it must already be assigned
            // before landscape setup runs or this line throws.
            saveImage_iv.setVisibility(View.VISIBLE);

            LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
            if(unlock_ll != null){
                unlock_ll.setVisibility(View.VISIBLE);
            }

            // -12 is the only id setBitmapPrivacy acts on; any other value leaves saveImage_iv's
            // image unchanged.
            setBitmapPrivacy(-12);

        }else {
            saveImage_iv.setVisibility(View.GONE);
            // Redundant on this branch because the flag is already false, but it keeps the state
            // explicit.
            isPrivateMode = false;

            LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
            if(unlock_ll != null){
                unlock_ll.setVisibility(View.GONE);
            }
        }

        // No null check, so timelineView must exist in the landscape layout; the timeline is
        // always hidden here.
        findViewById(R.id.timelineView).setVisibility(View.GONE);

        initptzView();
    }

    /**
     * Only id -12, the privacy case, maps to an image; every other id is ignored.
     */
    private void setBitmapPrivacy(int id){
        if(id == -12){
            saveImage_iv.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
        }
    }

    /**
     * ViewStub.inflate may be called only once; calling this method a second time finds no stub,
     * because it has been replaced, and fails.
     */
    public void setDoorBellLiveView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
        viewStub.inflate();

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
            // mDevice must be non-null here; the lock button is shown only when
            // getFgSupportDbFpLock returns exactly 1.
            if(mDevice.getFgSupportDbFpLock()==1){
                lock_open_iv_rl.setVisibility(View.VISIBLE);
            }else {
                lock_open_iv_rl.setVisibility(View.GONE);
            }
        }

        playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);

        velbevo_title_bar_rl = (RelativeLayout) findViewById(R.id.velbevo_title_bar_rl);

        middle_control_ll = (LinearLayout) findViewById(R.id.middle_control_ll);
    }

    /**
     * All three views are used without null checks, so this may only be called when the current
     * layout contains them.
     */
    public void initKaanskyJingBaoUI(){
        FrameLayout kaansky_jingdi_fl = (FrameLayout)findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout)findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout)findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);
    }

    /**
     * True only in portrait while a call is being received (isReceiveCall == 1) and the build
     * shows the calling view in live mode.
     */
    public boolean setPortraitLive_Video_iv_img() {
        return (isReceiveCall == 1) && UIFuntionUtil.showCallingViewLive() && !isHorizontal;
    }

	/**
	 * Builds the portrait live-view screen. Reads mDevice throughout without a null check, so
	 * mDevice must be set before this runs; dataHours and dataMin must also be non-null when the
	 * sound-trigger panel is shown. Each block is timed and logged separately, so its start time
	 * is taken right before it.
	 */
	private void setupViewInPortraitLayout() {
	    long starttime = System.currentTimeMillis();
        isH265 = mDevice.supportH265();
        willShowH265Monitor = true;
        initData();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - starttime));
	    
        // 屏幕常亮并全屏显示
        long windowStartTime = System.currentTimeMillis();
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - windowStartTime) + "  isReceiveCall:" + isReceiveCall);
        
        long startTime1 = System.currentTimeMillis();
        isHorizontal = false;
        // Replaces the whole view tree, so every findViewById result below refers to the new
        // portrait layout; references taken from an earlier layout are replaced here only when
        // they are looked up again.
        setContentView(R.layout.mylayout_m20210508_csee_live_portrait);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime1));
        
        long startTime2 = System.currentTimeMillis();
        // Set after the portrait layout is installed, so configuration-change handling can tell
        // that the content view was rebuilt.
        isChangeonConfigChange=true;
        if (UIFuntionUtil.useKannSky()) {

            live_video_img = findViewById(R.id.live_video_img);
            edit_init_pwd_img = findViewById(R.id.edit_init_pwd_img);
            if ("admin".equals(mDevice.viewPassword)) {
                edit_init_pwd_img.setVisibility(View.VISIBLE);
            }
            edit_init_pwd_img.setOnClickListener(this);
        }
        nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // The tip overlay appears only while the preference is still true, and only if the layout
        // contains tip_iv. The tipImgView null test keeps it from being set up twice.
        if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
            tipImgView = (ImageView) findViewById(R.id.tip_iv);
            if (tipImgView != null) {
                // Orientation stays locked to portrait while the tip is on screen. It goes back to
                // SENSOR only when the last tip page is dismissed.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The tag is true while a second tip page is still to come. Builds that start
                // straight on the gestures tip set it to false, so one tap closes it.
                tipImgView.setTag(true);
                tipImgView.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus() || "29".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
                    tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                    tipImgView.setTag(false);
                } else {
                    if (!MyActivityMix_UbiaApplication.getInstance().isChinaSetting()) {
                        tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
                    }
                }

                tipImgView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // First tap switches to the gestures tip. Second tap stores the preference
                        // so the tip is not shown again, restores sensor rotation and hides the
                        // overlay.
                        if ((Boolean) (tipImgView.getTag())) {
                            tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                            tipImgView.setTag(false);
                        } else {


                            PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            tipImgView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime2));
        long startTime3 = System.currentTimeMillis();
        text_number = (TextView) findViewById(R.id.text_number);
        text_number.setVisibility(View.VISIBLE);
        pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
        battary_tv = (TextView) findViewById(R.id.battary_tv);
        ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
        text_time = (TextView) findViewById(R.id.text_time);
        // rightIco, title and text_number_new are not looked up in this method, so they are
        // updated only when some other code has already assigned them.
        if (rightIco != null) {
            rightIco.setVisibility(View.VISIBLE);
        }

        if (text_number != null) {
            text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }

        if (text_number_new != null) {
            text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }

        bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
        // mutate() gives this view its own drawable state before the alpha change. Without it,
        // other users of the same background drawable could turn translucent too. 100 out of 255
        // is about 39 percent opacity.
        bottom_menu_ll.getBackground().mutate().setAlpha(100);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime3));

        long startTime4 = System.currentTimeMillis();
        initView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime4));

        long startTime5 = System.currentTimeMillis();
        updateVRmodeView(mDevice);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime5));

        long startTime6 = System.currentTimeMillis();

        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime6));
        long startTime7 = System.currentTimeMillis();
        if(UIFuntionUtil.showLiveMusic()) {
            initMusicPanelView();
        }
        setRegulate();
        findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
        bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
        if (bt_music_img != null) {
            ((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
            bt_music_img.setOnTouchListener(this);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime7));
        long startTime8 = System.currentTimeMillis();
        // Low-power devices are not queried for music status, so no request goes out to them when
        // the page opens.
        if (!mDevice.isLowPowerDevice) {
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }
        if(UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")){
            // Gives the sound button its "voice off" image when getFgCmosFlip90 is 0. This applies
            // only to builds that use the uncluded keeper view or version sub "46".
            if (mDevice.getFgCmosFlip90() == 0 ) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                ((AutoChangeThemeImageView)live_sound_vertical_iv).setCanFresh(true);
            }
        }

        //敲击功能
        if(UIFuntionUtil.showSoundTriggerView() && mDevice.xha_alarm_v1 == 1) {
            live_soundtrigger_mode_rel = (RelativeLayout)findViewById(R.id.live_soundtrigger_mode_rel);
            live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
            live_soundtrigger_mode_rel.setOnClickListener(this);

            trigger_enable_iv = (ImageView)findViewById(R.id.trigger_enable_iv);
            trigger_mode1_time_tv = (TextView)findViewById(R.id.trigger_mode1_time_tv);
            trigger_mode1_tv = (TextView)findViewById(R.id.trigger_mode1_tv);
            View trigger_ll = findViewById(R.id.trigger_ll);
            if(trigger_ll != null)trigger_ll.setVisibility(View.GONE);

            trigger_mode1_time_tv.setOnClickListener(this);
            trigger_mode1_tv.setOnClickListener(this);
            trigger_enable_iv.setOnClickListener(this);
            // Every trigger mode starts with the full-day range: second 0 to second 86400 (24 *
            // 3600). The range is shown as "start-end" until getTriggerSoundInfo returns the
            // device's real values.
            startTime = DateUtils.localSecToTimeNoSec(0);
            endTime = DateUtils.localSecToTimeNoSec(24 * 3600);
            trigger_mode1_time_tv.setText(startTime+"-"+endTime);

            // Clears the lists before refilling them, so repeated portrait setups do not pile up
            // duplicates. One loop fills both: dataHours gets "00".."23" (24 items) and dataMin
            // gets "00".."59" (60 items). Values below 10 are zero-padded, for example 7 becomes
            // "07".
            dataHours.clear();
            dataMin.clear();
            for (int i = 0; i < 60; i++) {
                if (i < 24) {
                    dataHours.add(i < 10 ? "0" + i : "" + i);
                }
                dataMin.add(i < 10 ? "0" + i : "" + i);
            }

            trigger_mode2_time_tv = (TextView)findViewById(R.id.trigger_mode2_time_tv);
            trigger_mode2_tv = (TextView)findViewById(R.id.trigger_mode2_tv);
            trigger_mode2_time_tv.setOnClickListener(this);
            trigger_mode2_tv.setOnClickListener(this);
            startTime = DateUtils.localSecToTimeNoSec(0);
            endTime = DateUtils.localSecToTimeNoSec(24 * 3600);
            trigger_mode2_time_tv.setText(startTime+"-"+endTime);

            trigger_mode3_time_tv = (TextView)findViewById(R.id.trigger_mode3_time_tv);
            trigger_mode3_tv = (TextView)findViewById(R.id.trigger_mode3_tv);
            trigger_mode3_time_tv.setOnClickListener(this);
            trigger_mode3_tv.setOnClickListener(this);
            startTime = DateUtils.localSecToTimeNoSec(0);
            endTime = DateUtils.localSecToTimeNoSec(24 * 3600);

            trigger_mode3_time_tv.setText(startTime+"-"+endTime);
            setSoundTriggerMode();
             // Asks the device for its current trigger settings on channel 0 after the panel is
             // wired, so the reply can update views that already exist.
             CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID,0);
        }

        // Both branches assign live_privacy_mode_rel and end with it hidden. It is used in the
        // white-light block below and must not be left stale from an earlier layout.
        if(UIFuntionUtil.needPrivateView(mDevice)){
            LogHelper.d("显示隐私模式");
            live_camera_iv = (AutoChangeThemeImageView)findViewById(R.id.live_camera_iv);
            if(live_camera_iv != null){
                live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
                ((AutoChangeThemeImageView)live_camera_iv).setCanFresh(true);
                live_camera_iv.setOnTouchListener(this);
            }else findViewById(R.id.live_camera_fl).setOnClickListener(this);
            live_privacy_mode_rel = (RelativeLayout)findViewById(R.id.live_privacy_mode_rel);
            live_privacy_mode_rel.setOnClickListener(this);
            live_privacy_mode_iv = (ImageView)findViewById(R.id.live_privacy_mode_iv);
            // The privacy icons follow isPrivateMode as it stands, so a rebuilt layout shows the
            // last known state. privacy_mode_img is not looked up here and is updated only if
            // already set.
            if(this.isPrivateMode){
            	if(live_privacy_mode_iv != null)live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
            	if(privacy_mode_img != null)privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }else{
            	if(live_privacy_mode_iv != null)live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
            	if(privacy_mode_img != null)privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }

            if (mDevice != null) {
                mDevice.getP2pVersion();
            }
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

        // A device with white light also hides the privacy row. The white-light row sends its
        // clicks to mDeviceSettingOnClick, not to this activity.
        if (mDevice.getFgSupportWhiteLight() == 1) {
            if (live_privacy_mode_rel != null) {
                live_privacy_mode_rel.setVisibility(View.GONE);
            }

            RelativeLayout live_wihtelight_rl = (RelativeLayout)findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_rl != null) {
                live_wihtelight_rl.setVisibility(View.VISIBLE);
                live_wihtelight_rl.setOnClickListener(mDeviceSettingOnClick);
            }
        } else {
            RelativeLayout live_wihtelight_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_rl != null) {
                live_wihtelight_rl.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
        mTime = (TextView)findViewById(R.id.mytime);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime8));

        long startTime9 = System.currentTimeMillis();
        // The preset entry shows if the device has presets or a motor, or if the build shows the
        // find-cam AP feature. live_preset_vertical_rl is not looked up in this method.
        if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
            if(live_preset_vertical_rl != null)live_preset_vertical_rl.setVisibility(View.VISIBLE);
        }else{
            if(live_preset_vertical_rl != null)live_preset_vertical_rl.setVisibility(View.GONE);
        }

        // Closes any settings popup left open, since its anchor belonged to the layout that was
        // just replaced.
        if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
            mPopupWindowSetting.dismiss();
        }

        if(title != null && mDevice != null && mDevice.nickName != null)title.setText(mDevice.nickName);
        // Hides the right icon for company code "23" or version sub "29". A null versionNameSub
        // would throw here, because equals is called on it.
        if("23".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("29")){
        	if(rightIco != null)rightIco.setVisibility(View.GONE);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime9));
        long startTime10 = System.currentTimeMillis();
         setImg_control_runrefresh();
        // Version sub "13" hides the extra panels and the playback panel. live_playback_panel_ll
        // must already be assigned, presumably by initView, or this throws.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
            showOtherPanel(false);
            live_playback_panel_ll.setVisibility(View.GONE);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime10));
        
        long startTime12 = System.currentTimeMillis();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime12));

        long startTime13 = System.currentTimeMillis();
        if(isDoorBellLive){
            keepVelbevoDoorBellUI();

        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime13));
        
        long startTime14 = System.currentTimeMillis();
        initNightWhiteLightAndPirSensitivityUI();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime14));

        long startTime15 = System.currentTimeMillis();
        initPIRAbilityControlUI();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime15));

        long startTime16 = System.currentTimeMillis();
        initPirAbilityImageView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime16));

        long startTime17 = System.currentTimeMillis();
        // initViewPager and dealData run last, after all views and visibility flags above have
        // been set.
        initViewPager();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime17));

        long startTime18 = System.currentTimeMillis();
        dealData();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - startTime18));

        long startTime19 = System.currentTimeMillis();
	}


    private List<LiveFunction> mLiveFunctionList = new ArrayList<LiveFunction>();


    /**门铃录像历史*/
    private List<DoorBellLog> mDoorBellLogList = new ArrayList<DoorBellLog>();
 
  

    public void initStumCamUI(View view)
    {
        event_logs_empty_img=(ImageView)view.findViewById(R.id.event_logs_empty_img);
        centerbar_ll = (LinearLayout)view.findViewById(R.id.centerbar_ll);
        playbackfun_ll = (LinearLayout)view.findViewById(R.id.playbackfun_ll);
        event_log_listview = (SwipeRecyclerView)view.findViewById(R.id.event_log_listview);

        live_camera_fl2 = (FrameLayout) view.findViewById(R.id.live_camera_fl2);

        // The adapter is reused across calls, so its data survives a layout rebuild. Only the uid,
        // callback and layout manager are set again.
        if (mDedianPlaybackEventAdapter == null) {
            mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(this);
        }

        mDedianPlaybackEventAdapter.setUid(mDevUID);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(event_log_listview!=null) {
            event_log_listview.setLayoutManager(mLayoutManager);
            mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mDedianPlaybackEventAdapter);
            // Cached logs are shown as they are. Only when the cache is empty is the device asked
            // for logs.
            if(mDoorBellLogList.size()>0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mDedianPlaybackEventAdapter.setUid(mDevUID);
                mDedianPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);
            }
            else
            {
                mDoorBellLogList.clear();
                // Only an empty log list reaches this branch, so the clear() above empties a list
                // that is already empty. The request covers seconds 0 up to the current Unix time
                // in seconds (milliseconds divided by 1000), e.g. 1700000000123 ms becomes
                // 1700000000. The cast to int is valid until the seconds pass Integer.MAX_VALUE.
                // mDevice must be non-null here, or getOssData() throws.
                CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID,0,(int)(System.currentTimeMillis()/1000),mDevice.getOssData());
            }
            
        }
    }


    public void findAbilityControlUI() {
        live_csee_calendar_vertical_rl = (RelativeLayout)findViewById(R.id.live_csee_calendar_vertical_rl);
        playback_img = (AutoChangeThemeImageView)findViewById(R.id.playback_img);
        live_csee_calendar_vertical_rl.setOnTouchListener(this);
        playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
        playback_img.setCanFresh(true);
        // The stub inflates only once. After that it is no longer in the tree and findViewById
        // returns null, so the lookups below need the stub to be already inflated or to have just
        // inflated.
        ViewStub vs = (ViewStub) findViewById(R.id.ability_control_viewstub);
        if (vs != null) {
            vs.inflate();
        }
        pir_rel = (RelativeLayout) findViewById(R.id.pir_rel);
        pir_img = (ImageView) findViewById(R.id.pir_img);
        night_white_light_rel=(RelativeLayout) findViewById(R.id.night_white_light_rel);
        night_white_light_img=(ImageView) findViewById(R.id.night_white_light_img);
        pir_sensitivity_rel=(RelativeLayout) findViewById(R.id.pir_sensitivity_rel);
        pri_sensitivity_value_tv=(TextView) findViewById(R.id.pri_sensitivity_value_tv);
        recroding_time_value_tv=(TextView) findViewById(R.id.recroding_time_value_tv);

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
   
 
    

    public void initNightWhiteLightAndPirSensitivityUI()
    {
        //夜视强光灯
        if(null!=night_white_light_rel&&null!=mDevice&&mDevice.cfg_white_led_ver2==1)
        {
            night_white_light_rel.setVisibility(View.VISIBLE);
            if(mDevice.white_led_enable==1)
            {
                isOpenNightWhiteLight=true;
                night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            else
            {
                isOpenNightWhiteLight=false;
                night_white_light_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            night_white_light_rel.setOnClickListener(this);
        }
        else
        {
            if(null!=night_white_light_rel)
                night_white_light_rel.setVisibility(View.GONE);
        }


        // The row exists only when cfg_pir_set_dist is positive. It is shown only while PIR is
        // enabled, but its label is updated either way.
        if(null!=pir_sensitivity_rel&&null!=mDevice&&mDevice.cfg_pir_set_dist>0)
        {
            if(mDevice.pir_enable==1)
            {
                pir_sensitivity_rel.setVisibility(View.VISIBLE);
            }
            else
            {
                pir_sensitivity_rel.setVisibility(View.GONE);
            }

            pir_sensitivity_rel.setOnClickListener(this);

            // A smaller value reads as higher sensitivity: 20 or below is high, 21 to 40 is
            // medium, and above 40 is low. For example, 35 shows medium.
            mPIRSensitivityValue=mDevice.pir_dist_val;
            if (mPIRSensitivityValue <= 20) {
                pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Gao));
            } else if (mPIRSensitivityValue <= 40) {
                pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Zhong));
            } else {
                pri_sensitivity_value_tv.setText("" + getString(R.string.MyCameraStringMix_Di));
            }

        }
        else
        {
            if(null!=pir_sensitivity_rel)
                pir_sensitivity_rel.setVisibility(View.GONE);
        }
    }

    public void initPIRAbilityControlUI() {
        if (null != pir_rel) {
            if (null != mDevice && mDevice.getFgSupportPir() == 1) {
                pir_rel.setVisibility(View.VISIBLE);
            } else {
                pir_rel.setVisibility(View.GONE);
            }
        }
    }

    public void initPirAbilityImageView() {
        if (null != pir_img) {
            if (null != mDevice && mDevice.pir_enable == 1) {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    private void setPIR(boolean isOn) {
        if(null!=pir_img)
        {
            if(isOn)
            {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            else
            {
                pir_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    /**
     * Rebuilds the function list from scratch on every call, so repeated calls do not pile up
     * entries.
     */
    public void initKeeperLivePlusData() {
      

        mLiveFunctionList.clear();
       
        
        
        //声音
        String text = getString(R.string.MyCameraStringMix_ShengYin);
        LiveFunction fun = new LiveFunction();
        fun.voiceFunction = true;
        fun.setFunctionName(text);
        //对讲
        String textDuiJiang = getString(R.string.MyCameraStringMix_DuiJiang);
        LiveFunction funduijiang = new LiveFunction();
        funduijiang.duijiangFunction = true;
        funduijiang.setFunctionName(textDuiJiang);

        // The four combinations of device sound and talk set the icons. When both are off, all
        // speech is also stopped. isOpenDuiJiang always mirrors IsmVoiceGotoDev.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

            fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
            fun.isOpenVoice = false;
            fun.setTextColor(R.color.dark_grey);

            funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
            funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
            funduijiang.setTextColor(R.color.dark_grey);

            StopAllSpeak();

        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.isOpenVoice = true;

                funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
                funduijiang.setTextColor(R.color.dark_grey);
            }

            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                fun.isOpenVoice = false;
                fun.setTextColor(R.color.dark_grey);

                funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
                funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
                funduijiang.setTextColor(R.color.skin_text_color);


            }

            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.isOpenVoice = true;

                funduijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);

                funduijiang.isOpenDuiJiang = IsmVoiceGotoDev;
                funduijiang.setTextColor(R.color.skin_text_color);

            }
        }
        
        
        
        
        mLiveFunctionList.add(fun);
        mLiveFunctionList.add(funduijiang);
        
           
        
      
        
        String text2 = getString(R.string.MyCameraStringMix_HuiFang);
        LiveFunction fun2 = new LiveFunction(text2, R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
        fun2.playbackFunction = true;
        fun2.setTextColor(R.color.dark_grey);
        mLiveFunctionList.add(fun2);
 
        // This adds the record, snapshot and (conditionally) sound entries right after playback,
        // so the list order is sound, talk, playback, record, snapshot, and then the optional
        // entries.
        recordeAndZhuaPaiUI();
        //  云台
        if (mDevice != null && (isSupportPreset || mDevice.getFgSupportMotor()==1 || UIFuntionUtil.showFindCamAP())) {
            String yuntai = getString(R.string.MyCameraStringMix_YunTai);
            
                
            LiveFunction fun1 = new LiveFunction(yuntai, R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
                fun1.yuntaiFunction = true;
                fun1.setTextColor(R.color.dark_grey);
                mLiveFunctionList.add(fun1);
         
        }
        

        //音乐
        if ((mDevice != null && mDevice.getFgSupportMusicXMLY() == 1)|| mDevice.getgSupportUartBt() == 1) {

            String yule = getString(R.string.MyCameraStringMix_YinLe);
            LiveFunction fun3 = new LiveFunction(yule, R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
            fun3.musicFunction = true;
            fun3.setTextColor(R.color.dark_grey);

            if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                mLiveFunctionList.add(fun3);
            } else {

                if (mDevice.getgSupportUartBt() == 1) {
                    mLiveFunctionList.add(fun3);
                }
            }

        }
        //开关灯
        if (mDevice != null && mDevice.getFgSupportWhiteLight() == 1) {

            LiveFunction fun3 = new LiveFunction("", R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
            fun3.lightFunction = true;
            fun3.setTextColor(R.color.dark_grey);

                // 设备白灯开关, 2 表示开启
                if (mDevice.irsetting == 2) {
                    fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
                    fun3.setTextColor(R.color.dark_grey);
                    fun3.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
                } else {
                    fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
                    fun3.setTextColor(R.color.dark_grey);
                    fun3.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
                }


                mLiveFunctionList.add(fun3);


        }

    }

    public void recordeAndZhuaPaiUI() {

        String Recoder = getString(R.string.MyCameraStringMix_LuXiang);
        // The loaded drawable is discarded; the icon actually used is set through setImageRes
        // below.
        getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
        LiveFunction fun3 = new LiveFunction();
        fun3.setFunctionName(Recoder);
        fun3.recordingFunction = true;
        // The record entry is highlighted only while a helper exists and is saving video. A null
        // helper counts as not recording.
        boolean on = recodeHelper != null && recodeHelper.isSavingVideo();
        if (on) {
            fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
            fun3.setTextColor(R.color.skin_text_color);
        } else {
            fun3.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
            fun3.setTextColor(R.color.dark_grey);
        }

      
       
        String ScreenShot = getString(R.string.MyCameraStringMix_ZhuaPai);
        LiveFunction fun4 = new LiveFunction(ScreenShot, R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
        fun4.setTextColor(R.color.dark_grey);
        fun4.zhuapaiFunction = true;



        mLiveFunctionList.add(fun3);

        mLiveFunctionList.add(fun4);

        //声音
        LiveFunction fun = new LiveFunction();
        fun.voiceFunction = true;
        String text = getString(R.string.MyCameraStringMix_ShengYin);
        fun.setTextColor(R.color.dark_grey);
        fun.setFunctionName(text);
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

          
            StopAllSpeak();

        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.setTextColor(R.color.dark_grey);
                fun.isOpenVoice = true;
            }

            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                fun.isOpenVoice = false;
                fun.setTextColor(R.color.dark_grey);


            }

            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {

                fun.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                fun.setTextColor(R.color.dark_grey);
                fun.isOpenVoice = true;

            }
        }
        // A second sound entry is added only while the playback panel is shown. When both voice
        // flags are false, fun keeps its default image and isOpenVoice.
        if (isShowPlayBackPanel)
            mLiveFunctionList.add(fun);

   
    }

    // 画面移动消息按方向偏移, 连续发送 10 次
    private void sendMovePictureHandler(int direction) {
        for (int i = 0; i < 10; i++) {
            mZoomHandler.sendEmptyMessageDelayed(65507 + direction, i * 100);
        }
    }

    @Override
    public void backActivon(int direction) {
        ThisClickTime = System.currentTimeMillis();
        LogHelper.d("backActivon>>>>>>>>" + direction);
        // Presses less than 400 ms after the last accepted one are dropped, and so is direction
        // -1. LastClickTime moves forward only after a press passes this check, so a steady stream
        // of fast presses cannot push the window out. For example, presses at 0, 300 and 450 ms
        // send only the first and the third.
        if (((ThisClickTime - LastClickTime) < 400) || direction == -1)
        {
            return;
        }
        LastClickTime = ThisClickTime;


        // mDevice is dereferenced without a null check, so this method must not be called before
        // the device is set.
        if (mDevice.getFgSupportMotor() == 1) {

            // Direction codes map to PTZ commands as follows: 2 sends 6, 3 sends 3, 0 sends 2, and
            // 1 sends 1. When the device reports no level or vertical support, a toast is shown
            // but the command is still sent. Any other direction value sends nothing.
            if (2 == direction) {
                if(mDevice.getFgNoSupportPtzFuncLevel()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 6);
            } else if (3 == direction) {
                if(mDevice.getFgNoSupportPtzFuncLevel()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 3);
            } else if (0 == direction) {
                if(mDevice.getFgNoSupportPtzFuncVer()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 2);
            } else if (1 == direction) {
                if(mDevice.getFgNoSupportPtzFuncVer()==1)
                {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 1);
            }
        } else {
            //不支持云台时移动画面
            if (UIFuntionUtil.monitorMovePicture()) {
                sendMovePictureHandler(direction);
            }

           


        }


    }

    /**
     * Only acts in portrait mode. Any sdTotal that is zero or more gives the same switch: 102
     * opens the panel when it is hidden. When the panel is visible, it switches to 107 in grid
     * view and to 101 otherwise. A negative sdTotal does nothing.
     */
    public void playbackUI() {
        if (!isHorizontal) {
            if (mDevice.sdTotal > 0) {
                if (live_playback_panel_ll.getVisibility() == View.GONE)
                    panelSwitch(102);
                else {
                    if (UIFuntionUtil.showGridViewCamera()) {
                        panelSwitch(107);
                    }else {
                        panelSwitch(101);
                    }
                }
            } else if (mDevice.sdTotal == 0) {
                if (live_playback_panel_ll.getVisibility() == View.GONE)
                    panelSwitch(102);
                else {
                    if (UIFuntionUtil.showGridViewCamera()) {
                        panelSwitch(107);
                    }else {
                        panelSwitch(101);
                    }
                }
            }
        }
    }

    /**
     * Returns true for every view, so each touch stream is consumed here. Actions are taken on
     * ACTION_UP, while DOWN and MOVE only set the pressed look.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (v.getId()) {

            case R.id.csee_event_ll:// 事件图片点击事件
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The pressed look is applied only when the themed image reports isFresh.
                        // The event list opens on every ACTION_UP either way.
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.blue_light));
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(true);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.blue_light));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(false);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                        }
                        // The history screen finds its device through the "uid" extra, so it gets
                        // the same UID used for the live stream.
                        Intent intent = new Intent(this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                        intent.putExtra("uid", mDevUID);
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
                break;
            case R.id.live_sound_vertical_iv:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();

                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_sound_vertical_iv).invalidate();
                        }
                        // Sound toggle. A camera that exists but is not live-streaming, once
                        // StartisIFrame is set, uses the playback audio path. Every other case
                        // uses the live audio path. In both, IsmVoiceComeFromDev decides between
                        // stopping and starting.
                        MyCamera c = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        if (c != null && !c.isStartLiveStream()
                                && StartisIFrame) {
                            if (IsmVoiceComeFromDev) {
                                // LastIsListen is cleared before stopping, so the listening state
                                // is not brought back later.
                                LastIsListen = false;
                                StopAllSpeak();
                            } else {
                                StartPlaybackAudio();
                            }
                        } else if (IsmVoiceComeFromDev) {// 功放回放音频
                            LastIsListen = false;
                            StopAudio();
                        } else {// 手机回放音频
                            StartAudio();
                            if (mDevice.getFgSupportAudioDuplex() == 0) {
                                if (IsmVoiceGotoDev) {// 手机推给功放
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                break;
            case R.id.live_camera_iv://拍照
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(true);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
                            ((AutoChangeThemeImageView) live_camera_iv).setSelected(false);
                            ((AutoChangeThemeImageView) live_camera_iv).invalidate();
                        }
                        // The last frame drawn by the GL view is kept in the bitmap field.
                        // onConfigurationChanged also stores it as the device snapshot.
                        if (monitorGlview != null) {
                            bitmap = monitorGlview.getLastPlayingView();
                        }
                        // With no frame yet there is nothing to save, so the preview, animation
                        // and save are all skipped.
                        if (bitmap == null) {
                            return true;
                        }
                        saveImage_iv.setImageBitmap(bitmap);
                        saveImage_iv.setVisibility(View.VISIBLE);

                        // The zoom-out animation is loaded once and reused for every snapshot.
                        if (myAnimation_zoomout == null) {
                            myAnimation_zoomout = AnimationUtils.loadAnimation(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.anim.save_image_anim);
                        }
                        saveImage_iv.startAnimation(myAnimation_zoomout);
                        myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The preview image shows only while the animation runs and is
                                // hidden when it ends.
                                saveImage_iv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        if (bitmap != null) {
                            // Saving holds the bitmap's monitor, so other code that locks the same
                            // bitmap waits until the save call returns.
                            synchronized (bitmap) {
                                new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem();
                                System.gc();
                            }
                        }
                        // The photo scan runs only in portrait.
                        if (!isHorizontal) {
                            scannerPhoto();
                        }
                        break;
                    default:
                        break;
                }
                break;

            case R.id.music_iv:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(true);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) music_iv).isFresh()) {
                            ((AutoChangeThemeImageView) music_iv).setSelected(false);
                            ((AutoChangeThemeImageView) music_iv).invalidate();
                        }

                        // In this build variant, a device with fingerprint-lock support opens the
                        // lock password dialog instead of the music screen.
                        if (UIFuntionUtil.useUnCludeKeeperView()) {
                            if (mDevice.getFgSupportDbFpLock()==1){
                                if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                                    isOpenSmartLock = true;
                                    // isOpenSmartLock marks the password dialog as being for
                                    // unlocking, not for entering device settings.
                                    isEnterDeviceIpcSettingActivity = false;
                                    showOpenLockSecurityPasswordDialog();

                                }
                            }else {
                                // The music screen reads the device from the "device_uid" extra.
                                Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                                intent.putExtra("device_uid", mDevUID);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                            intent.putExtra("device_uid", mDevUID);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.bt_music_img:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                            ((AutoChangeThemeImageView) bt_music_img).setSelected(true);
                            ((AutoChangeThemeImageView) bt_music_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (bt_music_img != null) {
                            if (((AutoChangeThemeImageView) bt_music_img).isFresh()) {
                                ((AutoChangeThemeImageView) bt_music_img).setSelected(false);
                                ((AutoChangeThemeImageView) bt_music_img).invalidate();
                            }
                            // Mode 2 means the device plays Bluetooth music. Its play state is
                            // toggled with controlBtPlayMode: state 1 sends 2 and stops the icon
                            // animation, state 0 sends 1 and starts it.
                            if (mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getMode() == 2) {
                                if (mCurDeviceBlueToothMusicInfo == null) return true;
                                isShowMiscImg = true;
                                bt_music_img.setVisibility(View.VISIBLE);
                                if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
                                    bt_music_img.clearAnimation();
                                    CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);
                                } else if (mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {
                                    bt_music_img.startAnimation(mMusicAnim);
                                    CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 1);
                                }
                            } else {
                                // Without a known play status for device music there is nothing to
                                // toggle, so the touch is consumed and nothing is sent.
                                if (mCurrentPlayMusicInfo == null) return true;
                                isShowMiscImg = true;
                                bt_music_img.setVisibility(View.VISIBLE);
                                int mode = mCurrentPlayMusicInfo.getPlayStatus();
                                // Statuses 1 and 2 send 0 and start the spinning icon. Statuses 0,
                                // 3 and 4 send 1 and stop it. Any other status sends nothing.
                                switch (mode) {
                                    case 1:
                                    case 2:
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 0);
                                        break;
                                    case 0:
                                    case 3:
                                    case 4:
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
                                        break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.lock_open_iv_rl:
                //门锁开启
                if (mDevice.getFgSupportDbFpLock() == 1) {
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();

                }
                break;
            case R.id.live_other_choose_img://更多
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(true);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
                            ((AutoChangeThemeImageView) live_other_choose_img).setSelected(false);
                            ((AutoChangeThemeImageView) live_other_choose_img).invalidate();
                        }
                        showOtherPanel(!isShowOtherPanel);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.live_csee_calendar_vertical_rl:
                // The stream can be switched only outside the playback UI.
                if(!isEnterPlayBackUI){
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Toggles between two streams: streamType 1 selects channel 0, anything
                        // else selects channel 1. The button background is updated right after.
                        if (streamType == 1) {
                            channelSel(0);
                        } else {
                            channelSel(1);
                        }
                        setstreamTypeBackground();
                    }
                }

                break;
            case R.id.lock_more_iv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Settings reads both "dev_uuid" and "dev_uid". Request code 1113 tells its result
                // apart in onActivityResult.
                bundle.putString("dev_uuid", mDevice.UUID);
                bundle.putString("dev_uid", mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                MyActivityMix_LiveViewCseeCamPlusActivity.this.startActivityForResult(intent, 1113);
                break;
        }
        return true;
    }

    /**
     * The seek bar range is the event length. Progress counts offsets from the event start
     * mEvtTime2.
     */
    private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int mProgress = seekBar.getProgress();
                // The absolute time is mEvtTime2 plus progress, and the offset is also sent. For
                // example, a start of 1000 and progress 30 seek to 1030.
                CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + mProgress, mProgress);
                // The progress bar is shown only if it is not already showing, so it appears once
                // while the seek loads.
                if (mProgressBar != null && !mProgressBar.isShowing())
                    mProgressBar.show();
                // Queued audio belongs to the old position, so it is dropped to stop it playing
                // after the seek.
                if (AudioBuffer != null) {
                    AudioBuffer.ClearAll();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

    }



    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the function grid handles long presses. Other lists return false so their normal
        // handling goes on.
        if (parent.getId() == R.id.function_gl) {
            // 长按音乐功能项时切换设备闪灯音乐的播放状态
            if(MyActivityMix_UbiaApplication.isVersionNameSub("40")&&mLiveFunctionList.get(position).musicFunction){
                if (flashPlayState==1){
                    CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 0);
                }else {
                    CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 1);
                }
            }
            return true;
        }
        return false;
    }

    // 切换页面时更新指示圆点
    @Override
    public void onPageSelected(int position) {

        // Exactly one dot is highlighted, the one at the selected position. points and
        // indicationPoint must have the same length.
        for (int i = 0; i < points.length; i++) {
            if (position == i) {
                indicationPoint[i].setImageResource(R.drawable.image_findmycamera_yuan_blue);
            } else {
                indicationPoint[i].setImageResource(R.drawable.image_findmycamera_yuan);
            }
            LogHelper.d("onPageSelected>>>" + position);
            // Page 2 is the log page, and its data is loaded when it is selected.
            if (position == 2) {
                initLogData();
            }
        }

        // Touch interception is turned on when leaving page 0. Nothing here turns it back off.
        if (position != 0) {
            mViewPager.setTouchIntercept(true);
        }
        currentPageIndex = position;

    }

    @Override
    public View makeView() {
        return new TextView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 returns from the VR mode setting, so the VR view is rebuilt from mDevice.
        if (requestCode == 99) {
            updateVRmodeView(mDevice);
        } else if (requestCode == 2 && resultCode == 3) {
            LogHelper.v("LiveViewActivity", "finish This Activity");
            this.finish();
        } else if (resultCode == 123) {
            Intent intent = new Intent(this, MyActivityMix_LiveViewCseeCamPlusActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("dev_uuid", mDevUUID);
            mBundle.putString("dev_uid", mDevUID);
            mBundle.putByteArray("snapshot", null);
            mBundle.putInt("camera_channel", streamType);
            intent.putExtras(mBundle);
            setResult(123, intent);
            finish();
        } else if (requestCode == 111 && resultCode == 112) {
            // 刷新音乐播放状态
            isStopPlayMusic = false;
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);

        } else if (requestCode == 111 && resultCode == 113) {
            // Result 113 marks music as stopped and hides the icon without asking the device.
            isStopPlayMusic = true;
            bt_music_img.clearAnimation();
            bt_music_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDevice != null) {

            // The snapshot is stored off the UI thread so the rotation is not held up by lastsnap.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    mDevice.setSnapshot(bitmap);
                    lastsnap();
                }
            });
        }

        // Removing any pending 99 first keeps a single delayed message when rotations come
        // quickly. It fires 7000 ms after the last one.
        mHandler.removeMessages(99);
        mHandler.sendEmptyMessageDelayed(99, 7000);
        changeAppLanguage();
        // These flags and values are reset on every rotation. mOnlineNm of -1 and a defaultRadio
        // of 0.6180 are set before the layout is rebuilt.
        isOpenSteerWheel = true;
        isChangeonConfigChange = true;
        mOnlineNm = -1;
        defaultRadio = 0.6180f;
        // The orientation is read from the current resources. Neither branch runs for an undefined
        // orientation, but initTalkView still runs.
        Configuration c = getResources().getConfiguration();
        if (c.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTime.invalidate();
            isHorizontal = true;
            setupViewInLandscapeLayout();
            setfull_screen_ivbackgroudn();

        } else if (c.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTime.invalidate();
            isHorizontal = false;
            setupViewInPortraitLayout();
            setfull_screen_ivbackgroudn();

        }
        initTalkView();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		IsPlayReceiver=false;
		mGestureDetector = new GestureDetector(this,new MyGestureListener());

		companyCode = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		mMusicAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotation);
		if ("12".equals(companyCode)) {
			show_preset_view = false;
		}else if("31".equals(companyCode)){
			show_preset_view = false;
		}else if(MyActivityMix_UbiaApplication.versionNameSub.equals("33")){
			show_preset_view = false;
		}
		else if("42".equals(MyActivityMix_UbiaApplication.versionNameSub)){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("37")){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("38")){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("39")){
			show_preset_view = false;
		}
		else if(MyActivityMix_UbiaApplication.versionNameSub.equals("36")){
			show_preset_view = false;
		}
		 else if("30".equals(companyCode) || "20".equals(companyCode) || "40".equals(companyCode)){
			show_preset_view = false;
		 }

		//Listen for the finish broadcast
		intentFilter = new IntentFilter();
		intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
		registerReceiver(finishBroadcastReceiver, intentFilter);
		isChangeonConfigChange=true;
		bPlayType=-1;
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();//Screen width
		screenHeight = display.getHeight();//Screen height
		// This is a scale factor against a 720-pixel-wide reference layout. For example, a
		// 1080-pixel-wide screen gives 1.5.
		num = screenWidth / 720.0;
		//Volume
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxSystemVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		// Integer division runs before the multiply, so the scale is only exact when the maximum
		// divides 255. With a maximum of 7, 255 / 7 = 36, and a volume of 7 gives 252 rather than
		// 255.
		mCurDeviceVoice = mCurSystemVoice * (255 / mMaxSystemVoice);
		// The same integer-division rule applies here. With a maximum of 7, 15 / 7 = 2, so a full
		// volume maps to 14. A maximum above 15 yields 0 for every volume.
		mCurBtVoice = mCurSystemVoice * (15 / mMaxSystemVoice);
		LogHelper.v("test","  mCurDeviceVoice = "+mCurDeviceVoice+"   mCurBtVoice:"+mCurBtVoice+ "   mMaxSystemVoice:"+mMaxSystemVoice);

		mCustomExceptionHandler = new CustomExceptionHandler(mSave);
		Thread.setDefaultUncaughtExceptionHandler(mCustomExceptionHandler);

		mProgressBar=new MyProgressBar(this);
		mProgressBar.show();
		mHandler.sendEmptyMessageDelayed(1118,500);
		res=this.getResources();
		retext="";

		infolist=new ArrayList<String>();

		mAdapter=new ShowInfoAdapter(this,infolist);

		Bundle bundle =this.getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		isReceiveCall=bundle.getInt("isReceiveCall");
		mDevUUID = bundle.getString("dev_uuid");
		mConnStatus = bundle.getString("conn_status");
		isDoorBellLive=bundle.getBoolean("isLive");
		showLivePlaybackFirst= bundle.getBoolean("showPanelSwitch");
		// The extra is read and then overwritten with false here. After this line, isDoorBellLive
		// only becomes true through the "46" branch below.
		isDoorBellLive=false;
		if(CPPPPIPCChannelManagement.getInstance()!=null){
			mMyCamera=CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		}
		mDevice=MainCameraFragment.getexistDevice(mDevUID);
		if (null == mDevice) {
			// When mDevice is null, the device list is rebuilt. Only a NullPointerException from
			// that rebuild leads to a second lookup and possible finish(). A normal return carries
			// on with mDevice still null.
			try {
				MainCameraFragment.getInstance();
				MainCameraFragment.initCameraListBackground();
			} catch (NullPointerException e) {
				mDevice=MainCameraFragment.getexistDevice(mDevUID);
				if (null == mDevice) {
					finish();
					return;
				}
			}

		}
		if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
			isReceiveCall=1;
			isDoorBellLive=true;
		}
		if(UIFuntionUtil.isKeeperplus() || isDoorBellLive)
			showPanelSwitch=-1;
		if(UIFuntionUtil.showGridViewCamera()){
			showPanelSwitch=-1;
		}
		audioEncoder = new AudioEncoder(this);

		CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevUID);

		//Check whether the connection is normal
		FramThreadStart=true;
		isThisGetList = true;
		preferisLiving = true;
		// This background watchdog loops every 2 seconds while isruning and preferisLiving are
		// both true. A connection check is started on every pass that passes the flag tests, but a
		// reconnect is only considered on every second counted pass.
		ThreadUtil.INST.excute(new Runnable() {
			@Override
			public void run() {
				while(isruning && preferisLiving){
					try {
						Thread.sleep(2*1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					isSupportClick=true;
					isClickReplace=false;

					if(preferisLiving)
					{
						if (preferisLiving) {
							CPPPPIPCChannelManagement.getInstance().startCheckConnect(mDevUID);
						} else {
							continue;
						}
						// While the failure dialog or the update prompt is showing, the loop keeps
						// polling but does not count toward a reconnect.
						if (isShowConnectFailed || isUpdateing) {
							continue;
						}
						if (!isruning) {
							return;
						}
						reConnectCount++;

						// Only even counts attempt a reconnect, so roughly one attempt every 4
						// seconds.
						if (reConnectCount % 2 == 0) {

							// Private mode, or a device that cannot give a stream, ends the
							// watchdog thread entirely rather than skipping one pass.
							if (isPrivateMode || !UIFuntionUtil.canGetStream(mDevice)) {
								return;
							}
							// Connection status 2: device already online
							if(null!=mDevice && mDevice.connectionStatus==2)
							{
								reConnectCount=0;
								continue;
							}
							// The count is copied because the UI-thread runnable needs a final
							// value, and the loop keeps changing reConnectCount.
							final int finalCount = reConnectCount;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// TV platforms tolerate 50 counted passes before the failure
									// dialog appears. Other platforms tolerate 10, which is about
									// 20 seconds at 2 seconds per pass.
									int maxReconnectCount;
									if (MyActivityMix_UbiaApplication.isTVPlatform) {
										maxReconnectCount = 50;
									}else{
										maxReconnectCount = 10;
									}
									if(finalCount > maxReconnectCount) {
										if (!isShowConnectFailed) {

											DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewCseeCamPlusActivity.this,
													getString(R.string.MyCameraStringMix_LianJieShiBai), getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS), new DialogUtil.Dialogcallback() {
												@Override
												public void commit() {
													isShowConnectFailed = false;
													if (mDevice.connectionStatus == 2) {
														return;
													}
													// Once an I-frame has arrived, the stream counts as
													// started and no forced reconnect is made.
													if (StartisIFrame) {
														return;
													}
													mDevice.reSetConnect();
													CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
													// This pause between stopping the link and
													// reconnecting runs on the UI thread inside the
													// dialog callback.
													SystemClock.sleep(500);
													if (isruning) {
														reConnectDevice(mDevice);
													}
												}

												@Override
												public void cancel() {
													isShowConnectFailed = false;
													quit();
													finish();
												}

												@Override
												public void dissmiss() {
													isShowConnectFailed = false;
												}
											});
											// The counter is reset and the flag is set only after
											// the dialog is shown. This keeps the watchdog from
											// counting or stacking more dialogs while it is open.
											reConnectCount = 0;
											isShowConnectFailed = true;
										}
									}
									else {
										// For these connection statuses, the reconnect goes ahead
										// without first tearing down the link.
										if(mDevice.connectionStatus==11
												||mDevice.connectionStatus==10
												||mDevice.connectionStatus==2
												||mDevice.connectionStatus==0)
										{

										}
										else {
											mDevice.reSetConnect();
											CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
											// This sleep blocks the UI thread for 500 ms before
											// reconnecting.
											SystemClock.sleep(500);
										}
										if(isruning) {
											reConnectDevice(mDevice);
										}
									}
								}
							});
						}
					}
				}
				LogHelper.d("\u7ed3\u675f\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a\u300a StartPPPPLivestream count:"+reConnectCount);
			}

		});
		initMenuData();
		mDeviceSettingOnClick=new DeviceSettingOnClick();
		mDeviceMusicViewOnClick=new DeviceMusicViewOnClick();
		mLiveImgControlOnClick=new LiveImgControlOnClick();
	}

	/**
	 * Stop talking to and listening from the device
	 */
	protected void StopAllSpeak() {
		// Talk and listen are each stopped only if they are on. Both flags are then cleared either
		// way, so a later start begins from a known state.
		try {
			if(IsmVoiceGotoDev)
			{
				{
					StopTalk();
				}
			}
			if(IsmVoiceComeFromDev)
			{
				{
					StopAudio();
				}
			}
			IsmVoiceGotoDev=false;
			IsmVoiceComeFromDev=false;
			IsmVoiceComeFromDev = false;
			LogHelper.i("onTouch","button_say.StopAllSpeak");
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Turn on audio
	 */
	protected void StartAudio() {
		// Outside live view, audio goes to the playback path instead of the live stream.
		if(!preferisLiving){
			StartPlaybackAudio();
			return;
		}
		// The permission request is asynchronous, so the code below still runs before the user
		// answers.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},1);
		}
		AudioBuffer=CustomBuffer.getInstance();

		audioPlayer=AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();


		// The buffer is cleared before playback starts, so stale audio from an earlier session is
		// not played.
		synchronized (this) {
			LastIsListen=true;
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			//Control the audio volume
			autoSetAudioVolumn();
			//発送
			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
			}

			// The live audio command is sent 300 ms after the audio thread is started. Both are
			// skipped when the device reports no audio-in support.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
					}
				}
			},300);
		}
		IsmVoiceComeFromDev=true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){
					if (live_sound_vertical_iv!=null) live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);

				}
			}
		});
	}


	/**
	 * The flag and the icon are updated first. This happens even when the stream is kept running
	 * for a recording.
	 */
	protected void StopAudio() {
		IsmVoiceComeFromDev=false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(live_sound_vertical_iv!=null) live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
			}
		});
		// While a video is being saved, the device audio stream is left running so the recording
		// keeps its sound.
		if(!recodeHelper.isSavingVideo()){
			synchronized(this){
				if (mDevice.getfgNoSupportAudioIn() == 0) {
					CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
				}
				// This mirrors StartAudio in reverse: the command stops first, then the audio
				// thread stops 300 ms later.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (mDevice.getfgNoSupportAudioIn() == 0) {
							CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID);
						}
					}
				},300);
			}
		}
	}

	Bitmap[] arrayOfBitmap = new Bitmap[2];

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogHelper.v("test", "  onKeyDown     var1:"+keyCode+"   KeyEvent:");
		switch (keyCode)
        {
            // Back first closes the privacy password popup and discards the typed password.
            case KeyEvent.KEYCODE_BACK:
				if(mPrivacyAlertDialog!=null && mPrivacyAlertDialog.isShowing()) {
					inputPassword="";
					mPrivacyAlertDialog.dismiss();
					return true;
				}
                if(isHorizontal) {
                    System.gc();
                	// Forcing portrait and then handing control back to the sensor leaves full
                	// screen while still letting later rotation work.
                	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					// Returning false reports the key as not handled by this activity.
					return false;
                }else{
					// When playback UI is open, the activity returns to live first and then
					// finishes.
					if(isEnterPlayBackUI){
						isShowPlayBackPanel=false;
						backToLive();
						finish();
					}else{
						finish();
					}
                    return true;
                }
            case KeyEvent.KEYCODE_MENU:
                return super.onKeyDown(keyCode, event);
            // Volume keys are reported as unhandled here rather than consumed.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
				return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
	}
	/**
	 * Changes the phone music volume by a tenth of its maximum, then forwards a level to the
	 * device. The device levels come from the volume before the change.
	 */
	private void setMusicVoice(boolean isAdd) {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At full volume the device levels are pinned to their maxima, 255 for the speaker and 15
		// for Bluetooth.
		if (streamMaxVolume == mCurSystemVoice) {
			mCurDeviceVoice = 255;
			mCurBtVoice = 15;
		} else {
			// Worked example: max 15 and current 9 give 9/15*255 = 153 for the speaker and 9/15*15
			// = 9 for Bluetooth.
			mCurDeviceVoice = (int)((mCurSystemVoice / streamMaxVolume) * 255);
			mCurBtVoice = (int)((mCurSystemVoice / streamMaxVolume) * 15);
		}
		if (isAdd) {
			// Worked example: with max 15 the step is 1.5, so 9 becomes (int)10.5 = 10. The cast
			// truncates, so the step can be lost on small maxima.
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mCurSystemVoice + streamMaxVolume * 0.1), 0);//音量调高0.1
		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mCurSystemVoice - streamMaxVolume * 0.1), 0);//音量调低0.1
		}
		setDeviceMusicVoice();
	}
	/**
	 * Only pushes levels to devices that support music or UART Bluetooth, and only on Keeperplus
	 * builds. Values are clamped to 0..15 for Bluetooth and 0..255 for the speaker before sending.
	 */
	public void setDeviceMusicVoice() {
		if ((mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt() == 1) && UIFuntionUtil.isKeeperplus()) {
			if (mCurBtVoice > 15) {
				mCurBtVoice = 15;
			}
			if (mCurBtVoice < 0) {
				mCurBtVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDevice.UID, mCurBtVoice);
			if (mCurDeviceVoice > 255) {
				mCurDeviceVoice = 255;
			}
			if (mCurDeviceVoice < 0) {
				mCurDeviceVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, mCurDeviceVoice);
		}
	}

	@Override
	protected void onDestroy() {
    	hideInitStreamDialog();
    	ToastUtils.dissSDCardInfoDialog();
    	ThreadUtil.INST.reset();
        // The layout is swapped for an empty one before the GL view and bitmaps are released.
        setContentView(R.layout.mylayout_m20210508_empty_null);
        mNoteInfoData=null;
		checkUpdate = false;
        this.saveVideoByException();
        this.onActivityRuning = false;
		isruningRefresh=false;
        // 解除广播接受器
        unregisterReceiver(this.finishBroadcastReceiver);
		isruning=false;

		stopCheck = true;
		isOneShow =true;
		StopEcho();

		FramThreadStart=false;
		
		// Bitmaps and the surface decoder exist only after H264 init, so they are freed only when
		// bInitH264 is set.
		if(bInitH264) {
			if (arrayOfBitmap[0] != null) {
				arrayOfBitmap[0].recycle();
			}
			if (arrayOfBitmap[1] != null) {
				arrayOfBitmap[1].recycle();
			}
			arrayOfBitmap[0] = null;
			arrayOfBitmap[1] = null;
			bInitH264=false;
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}
		}
	
		if(monitorGlview!=null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
			monitorGlview =null;
		}
		if (audioPlayer != null) {
			audioPlayer.releseAudioObject();
			audioPlayer = null;
		}
		
		mDevUID = null;
		// All handlers are assumed non-null here. Pending messages are cleared so nothing runs
		// against released views.
		checkHandler.removeMessages(1001);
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
		checkHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		mZoomHandler.removeCallbacksAndMessages(null);
		presetHandle.removeCallbacksAndMessages(null);
		mMusicHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

		if(mCustomExceptionHandler!=null){
			mCustomExceptionHandler.release();
			mCustomExceptionHandler=null;
		}

		StopAllSpeak();
        // Both lists must be non-null at this point. They are cleared and dropped.
        settingTopMenuList.clear();
        settingTopMenuList=null;
        m_wifiList.clear();
        m_wifiList=null;
		releaseAllView();
		System.gc();

		LogHelper.d("onDestroy");
		super.onDestroy();
	}

    /**
     * Locked on this activity so that stopping and starting the echo cannot interleave with each
     * other.
     */
    private void StopEcho() {
        synchronized (this) {
            if (this.audioPlayer != null) {
                this.audioPlayer.AudioPlayStop();
            }

            if (this.AudioBuffer != null) {
                this.AudioBuffer.ClearAll();
            }

        }
    }


    private void StartEcho() {
        synchronized (this) {
            if (this.audioPlayer != null) {
                // Playback starts with the device's audio codec, so mDevice must be set before
                // this runs.
                this.audioPlayer.AudioPlayStart(this.mDevice.getAudioCodec());
            }

            if (this.AudioBuffer != null) {
                this.AudioBuffer.ClearAll();
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("执行  onSaveInstanceState");
    }

    /**
     * Saves the current frame, scaled to 640x360, as <snapshot dir>/<uid>/<uid>.jpg. It does this
     * only after an I-frame has been seen and only when storage is available.
     */
    public void lastsnap()
    {
        if(StartisIFrame) {
			Bitmap bitmap = null;
            if(isSDCardValid()) {
                File logFile = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
				LogHelper.i("IOTCamera", "抓图：" + logFile.getAbsolutePath());
                File file = new File(logFile.getAbsolutePath() + "/" + mDevUID);
                if (!logFile.exists()) {
					// A failure to create either directory is ignored. The save attempt still
					// follows.
					try {
						logFile.mkdir();
					} catch (SecurityException e) {
					}
				}
				if (!file.exists()) {
					try {
						file.mkdir();
					} catch (SecurityException e) {
					}
				}
				String filename = file.getAbsoluteFile() + "/" + mDevUID + ".jpg";
				if (monitorGlview != null)
					bitmap = monitorGlview.getLastPlayingView();
				if (bitmap == null || bitmap.isRecycled()) {
				} else {
					if (bitmap != null) {
						saveImage(filename, BitmapUtil.zoomDrawable(bitmap, 640, 360));
						// The frame taken from the GL view is recycled after saving, so it must
						// not be used again.
						bitmap.recycle();
					}
				}
            }else{
                showToast(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK);
            }
		}
    }

    private Handler handler =new Handler();

	@Override
	protected void onPause() {
		super.onPause();
		isruning=false;
		startAndView=false;
        hideInitStreamDialog();

		LogHelper.v("main","LiveView on onPause");

		// Every singleton callback is detached so that the channel managers stop calling into a
		// paused activity. Some are cleared twice, which has no further effect.
		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		CPPPPChannelManagement.getInstance().setgetCountBack(null);

		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(MyActivityMix_LiveViewCseeCamPlusActivity.this);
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
		MainCameraFragment.getInstance().setGotoDoolbell(false);
		LiveAboutCallback.getInstance().setCallback(null);

		CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(null);

		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(MyActivityMix_LiveViewCseeCamPlusActivity.this);
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(null);

		PlayBackResult_Manager.getInstance().setmCallback(null);

		//设置页面回调置空
		SettingInfomationCallback.getInstance().setCallback(null);
		// The device is told to sleep after 10 while the view is not showing.
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
		onActivityRuning = false;
		isruningRefresh=false;
		if(mDevice != null){
			// The snapshot is written on a worker thread so the file I/O stays off the pause path.
			ThreadUtil.INST.excute(new Runnable() {
				@Override
				public void run() {
					lastsnap();
				}
			});
		}
		// The live stream and display are stopped only after the snapshot task has been queued.
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		if (monitorGlview != null&& mDevUID !=null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
		}
        StopAllSpeak();
		CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);
		mMusicHandler.removeMessages(105);
		mHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		presetHandle.removeCallbacksAndMessages(null);
		mMusicHandler.removeCallbacksAndMessages(null);

	}

	/**
	 * The permission request is asynchronous. Recorder setup continues in the same call whether or
	 * not it is granted.
	 */
	protected void StartTalk()
	{
		autoSetAudioVolumn();
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.RECORD_AUDIO},
					1);
		}
		LogHelper.i("onTouch", "button_say.StartTalk");
		if (audioEncoder == null) {
			LogHelper.v("main", "audioEncoder ==null");
			// A new encoder is created only once. Its codec and recorder are refreshed on every
			// talk.
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
		}
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			audioEncoder.initRecorder();
			try {
				// 初始化本地播音环境
				AudioBuffer = CustomBuffer.getInstance();
				audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_LiveViewCseeCamPlusActivity.this);
				StartEcho();
				// 等待本地播音环境初始化完成
				SystemClock.sleep(500);
				// Some builds mute local playback while talking, to avoid hearing the device echo
				// back.
				if(UIFuntionUtil.setMuteWhenTalk()) {
					if (audioPlayer != null)
						audioPlayer.setbAudioPMute(true);
				}

				// Only player state 1 starts encoding. Any other state shows the recording-failed
				// toast.
				if (audioPlayer.getState() == 1) {
					audioPlayer.m_RecordFlag = 1;
					audioEncoder.StartEncoder();
					audioEncoder.clearAllBuffer();
					// Marks the outgoing voice as active. StopTalk checks this before stopping
					// echo.
					IsmVoiceGotoDev = true;
					// View changes and the talk start command are posted to the UI thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (voice_state != null){
								voice_state.setVisibility(View.VISIBLE);
							}
							initTalkView();
							CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);
							// On Keeperplus devices with music support, a bundled clip is sent 500
							// ms after talking starts.
							if(UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportMusicXMLY()==1){
								isSendvoice = true;
								ThreadUtil.INST.excute(new Runnable() {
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
								});
							}
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.showLong(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
						}
					});
				}
			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}
		}
	}
	
	 /**
	  * Streams the bundled asset "keepersendtalk.amr" to the device in 320-byte chunks, one every
	  * 200 ms, until the data runs out or isSendvoice is cleared. It throws on asset errors, and
	  * the caller catches them.
	  */
	 private void sendAmrAudio(String uid) throws Exception{  
		 InputStream is= getResources().getAssets().open("keepersendtalk.amr");
		 // available() is taken as the whole asset length. The buffer is sized from it and filled
		 // by a single read().
		 int length = is.available();
	     byte[] buff = new byte[length];
	     is.read(buff);
	     byte[] buffer = new byte[320];
	     //判断是否发送
	     isSendvoice=true;
	     // Sending starts at offset 6 of the asset, not at 0.
	     int g=6;
	     // isSendvoice is also the stop switch. Clearing it from another thread ends the loop
	     // before the next chunk is sent.
	     while(isSendvoice)
	     {
	        if(!isSendvoice){
	        	break;
	        }
			//从数组里面选择，如果最后数字不够，就结束
	        if(g>length)
	        {
	        	int kong = g-320;
	        	int cha = length-kong;
	        	System.arraycopy(buff, kong, buffer, 0, cha);
	        	CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer,cha, 0x90);
	        	break;
	        }else{
	        	// The last partial chunk is copied short. The rest of the 320-byte buffer keeps
	        	// whatever the previous chunk left there.
	        	if (g + 320 > length) {
	        		System.arraycopy(buff, g, buffer, 0, length - g);
	        	} else {
	        		System.arraycopy(buff, g, buffer, 0, 320);
	        	}
	        }
			CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer,buffer.length, 0x90);
		    //睡眠对应的时间，在发下一次
	        SystemClock.sleep(200);
	        LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
			g = g+320;
	     }
		 isSendvoice = false;
		 is.close();
	}

	protected void StopTalk()
	{
		LogHelper.i("onTouch", "button_say.StopTalk");
		if (voice_state != null) voice_state.setVisibility(View.GONE);
		if (audioEncoder != null) {
			audioEncoder.StopRecord();

			// Echo is stopped only when no voice is flowing in either direction.
			if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				StopEcho();
			}

			if (audioPlayer != null) {
	            if(UIFuntionUtil.setMuteWhenTalk())
	                audioPlayer.setbAudioPMute(false);
				// Clearing the record flag and unmuting undo what StartTalk set.
				audioPlayer.m_RecordFlag = 0;
			}

			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
		}
		
		// The outgoing flag is cleared even when no encoder exists. The 300 ms sleep blocks the
		// caller before the view is reset.
		IsmVoiceGotoDev =false;
        SystemClock.sleep(300);
        runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                initTalkView();
                
            }
        });

	}


	class InitGet420BitmapThread extends Thread{

		@Override
		public void run()
		{
			snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
			mHandler.sendEmptyMessage(1238);
		}
	}

	public void openLockCallback(){
		FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {

			@Override
			public void openLockCallback(boolean isSuccess) {
				// A successful unlock posts 1115 and a failed one posts 1116 to mHandler. The
				// other lock-user events are ignored here.
				if(isSuccess){
					mHandler.sendEmptyMessage(1115);
				}else{
					mHandler.sendEmptyMessage(1116);
				}
			}

			@Override
			public void addFingerLockUser(boolean isSuccess, int userId) {
			}

			@Override
			public void delFingerLockUser(boolean isSuccess) {
			}

			@Override
			public void editFingerLockUser(boolean isSuccess) {
			}

			@Override
			public void getFingerLockUsersList(boolean isSuccess, FingerLockBean bean) {
			}
		});
	}

	public void setPirSensitivityValueSettingCallback(){
		PirSensitivitySettingCallback.getInstance().setCallback(new PirSensitivitySettingInterface() {

			@Override
			public void getPIRSensitivityStatus(final boolean isSuccess) {
				// These results are shown with toasts and may be followed by a settings refresh,
				// so the work is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
						} else {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		});
	}

	public void setNightWhiteLightCallback(){
		NightWhiteLightCallback.getInstance().setCallback(new NightWhiteLightInterface() {

			@Override
			public void getNightWhiteLightStatus(final boolean isSuccess) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						} else {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
						}
					}
				});
			}
		});
	}

	/**
	 * Prepares per-device state and registers this activity's handlers on the shared callback
	 * singletons. mDevice must already be set, because it is dereferenced before any null check.
	 */
	protected void dealData() {
		mOnlineNm = -1;
		isH265 = mDevice.supportH265();
		isFristGetPresetList = true;
		// The stream type is restored per device under the key "DEVICE_LAST_STREAMTYPE" plus the
		// UID. It defaults to 1 when nothing is stored, so for UID "A1" the key is
		// "DEVICE_LAST_STREAMTYPE A1" without the space.
		if(UIFuntionUtil.getStreamTypeFromDB()){
			streamType =  PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, 1);
			LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :"+streamType);
		}

		if(MyActivityMix_UbiaApplication.ISVRHARDDECODE){
			if(mDevice!=null){
				new InitGet420BitmapThread();
			}
		}
		if(audioEncoder != null){
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
		}
		
		// Each setter below installs a new anonymous listener on a singleton. Results therefore
		// arrive through whichever instance registered there.
		openLockCallback();
		setPrivacyModeCallback();
		setPrivacyPwdCallback();
		// Flash-music state is queried only on builds matching version "40" and only when the
		// device reports the flag as 1.
		if(MyActivityMix_UbiaApplication.isVersionNameSub("40")){
			if(mDevice.getFgPlayFlashMusic()==1){
				CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
				setPlayFlashMusicCallback();
			}
		}
		setSettingInfomationCallback();
		setSynPhoneTimeCallback();
		
				setNightWhiteLightCallback();
				setPirSensitivityValueSettingCallback();

		// 推送
		PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {
			// Codes 0 to 4 each show their own message and then re-query the Wi-Fi state. Any
			// other code only dismisses the progress bar.
			public void PushWifiStatecallback(String UID, final int nResult) {
				runOnUiThread(new Runnable() {
					public void run() {
						if (mProgressBar != null) {
							mProgressBar.dismiss();
						}
						if (nResult == 1) {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						} else if (nResult == 0) {
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(nResult ==2){
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(nResult ==3){
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}else if(nResult ==4){
							ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
							CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
						}
					}
				});
			}
		});

		DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {
			
			@Override
			public void setNetWorkInfo(boolean success) {
				if(success){
					handler.sendEmptyMessage(1234);
				}else{
					handler.sendEmptyMessage(1235);
				}
			}
			
			@Override
			public void getNetGateLastUpdateState(boolean success, boolean isNewVersion) {
				// The outcome is reported to checkHandler as one of three codes: 101 for a failed
				// check, 102 for already up to date, and 103 for a newer version.
				if(success){
					if(isNewVersion){
						checkHandler.sendEmptyMessage(103);
					}else{
						checkHandler.sendEmptyMessage(102);
					}
				}else{
					checkHandler.sendEmptyMessage(101);
				}
			}
			
			@Override
			public void getDevIpAddress(final boolean getSuccess, final String ipAddress) {
				// In direct-setting mode the IP result is dropped and the network panel is left
				// untouched.
				if(UIFuntionUtil.useDirectSetting()){
					return;
				}
				// 设备内网地址
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (getSuccess) {
							if (net_work_info_ll != null) {
								net_work_info_ll.setVisibility(View.VISIBLE);
							}

							mDevice.setIpcIp(ipAddress);

							if (ip_tv != null)
								ip_tv.setText(ipAddress);

						}
					}
				});

			}
			
			@Override
			public void getDevIpAndType(final DevIpInfo dii) {
				if(UIFuntionUtil.useDirectSetting()){
					return;
				}
				// The callback is shared, so replies for other devices are ignored. The comparison
				// is case-insensitive.
				if(!dii.UID.equalsIgnoreCase(mDevUID)){
					return ;
				}
				// 设备内网地址
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (net_work_info_ll != null) {
							net_work_info_ll.setVisibility(View.VISIBLE);
						}

						if (mDevice != null) {
							mDevice.setIpcIp(dii.ipAddressStr);
							mDevice.setDii(dii);
						}
						if (ip_tv != null)
							ip_tv.setText(dii.ipAddressStr);
						if (subnetmask_tv != null)
							subnetmask_tv.setText(dii.subNetMaskStr);
						if (gateway_tv != null)
							gateway_tv.setText(dii.gatewayStr);
						if (dns_tv != null)
							dns_tv.setText(dii.dnsStr);
						// The DHCP flag is cached before the manual-IP inputs are enabled or
						// disabled to match it.
						isAutoGetIp = dii.fgDhcp;
						setAuto_get_net_enable(dii.fgDhcp);

					}
				});
			}
		});

		GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {

			@Override
			public void setAlarmProtectcallback(String UID, int Res, boolean state) {
			}

			@Override
			public void getAlarmProtectcallback(final String Uid, int Res, final boolean isAlarm) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressBar != null)
							mProgressBar.hide();
						// Only alarms for the current device update the UI, and only in portrait.
						// isAlarm true maps to setProtection(0) and false maps to
						// setProtection(1).
						if (Uid.equals(mDevice.UID)) {
							if(!isHorizontal){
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
		});

		WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {

			@Override
			public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> list) {
				// The entries are copied into this activity's list before the manager's list is
				// cleared. This keeps them available when message 10241 is handled.
				m_wifiList.clear();
				m_wifiList.addAll(list);
				WifiApCallbackManager.getInstance().clearWifiList();
				handler.sendEmptyMessage(10241);
			}
		});

		LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {

			@Override
			public void getPtzZoomValue(String uid, int zoomValue) {
				// Zoom replies are used only for autofocus-capable devices and only when the UID
				// matches the current device.
				if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(uid)) {
					Message msg = new Message();
					msg.what = 103;
					msg.obj = uid;
					// Values below 1 are treated as 10. For example, a reported zoom of 0 or -3 is
					// stored and sent as 10, while 5 stays 5.
					if (zoomValue < 1) {
						zoomValue = 10;
					}
					msg.arg1 = zoomValue;
					// deviceZoomValue is updated before setMaxDeviceZoomValue runs, so that call
					// sees the new value.
					deviceZoomValue = zoomValue;

					setMaxDeviceZoomValue();
					mZoomHandler.sendMessage(msg);
				}
			}

			@Override
			public void controlPtz(boolean refreshPtzValue) {
				if (refreshPtzValue) {
					CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
				}
			}
		});

		// The flag was set to true earlier in this method, so the preset list request (message
		// 995, delayed 100 ms) is queued on every call.
		if (isFristGetPresetList) {
			presetHandle.sendEmptyMessageDelayed(995, 100);
			isFristGetPresetList = false;
		}

		PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {

			@Override
			public void push_PlaybackResult(int UID, int cmd, final int result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Any pending playback start time is reset when the result arrives. Only a
						// result of -1 shows the failure toast.
						recPlayBackTimeUTC = 0;
						mProgressBar.dismiss();
						if (result == -1) {
							showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
						}
					}
				});
			}
		});

		// In CSee-only or Hunting-only builds the panel selection starts at -1, or at 102 when
		// live playback should be shown first.
		if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){
			showPanelSwitch = -1;
			if (showLivePlaybackFirst) {
				showPanelSwitch = 102;
			}
		}
	}

	/**
	 * Resets the live-view flags and binds this activity as the channel manager's play and
	 * system-parameter callback target. Nothing is bound when the manager instance is null.
	 */
	private void initData() {
		isH265 = mDevice.supportH265();
		mOnlineNm = -1;
		isOneShow = true;
		onActivityRuning = true;
		isruningRefresh = false;
		// 0.618 is the default ratio stored in defaultRadio.
		defaultRadio = 0.618F;
		if (mDevice != null) {
			mDevice.isHaveIframe = false;
			// The P2P mode is captured from the device at this point and is not refreshed
			// afterwards in this method.
			PPPP_MODE = mDevice.StatusP2Pmode;
		}

		if (CPPPPIPCChannelManagement.getInstance() == null) {
			return;
		} else {
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
			CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
			if(UIFuntionUtil.getStreamTypeFromDB()){
				streamType =  PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, 1);
				LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :"+streamType);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
		// setIntent is called first so that getIntent returns the new intent's extras. Without it
		// the previous device's UID would be read again.
		setIntent(intent);
		Bundle arg = getIntent().getExtras();
		// The extras must be non-null, because arg is dereferenced without a check.
		mDevUID = arg.getString("dev_uid");
		mDevUUID = arg.getString("dev_uuid");
		mConnStatus = arg.getString("conn_status");

		LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + this.mDevUID);
	}

	public void setPrivacyModeCallback(){
		PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {
			
			@Override
			public void setPrivateModeCallback(String cameraId, boolean isSuccess) {
				// The outcome is forwarded to the handler as message 1113 for success or 1114 for
				// failure.
				if(isSuccess){
					handler.sendEmptyMessage(1113);
				}else{
					handler.sendEmptyMessage(1114);
				}
			}
			
			@Override
			public void getPrivateModeCallback(String cameraId, boolean isSuccess, int mode) {
				// A failed query sends nothing. On success the mode is cached in privacyMode and
				// also carried in msg.obj for message 1115.
				if(isSuccess){
					Message msg = handler.obtainMessage(1115);
					msg.obj = mode;
					privacyMode = mode;
					handler.sendMessage(msg);
				}
			}
		});
	}

    public void setPrivacyPwdCallback() {
        // 设备密码校验、隐私模式密码校验、重置/设置密码的结果回调
        LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {

            // Each success path clears both setting-entry flags in its own branch so a later
            // password check takes the normal unlock path.
            @Override
            public void charmPassword(String did, boolean success) {
                if (success) {
                    if (isOpenSmartLock) {
                        isOpenSmartLock = false;
                        isEnterDeviceIpcSettingActivity = false;
                        mHandler.sendEmptyMessage(1113);
                    } else if (isEnterDeviceIpcSettingActivity) {
                        isEnterDeviceIpcSettingActivity = false;
                        isOpenSmartLock = false;
                        mHandler.sendEmptyMessage(1117);
                    } else {
                        // A plain successful check leaves privacy mode and resets the failure
                        // count.
                        isCheckPwdSuccess = true;
                        checkPwdfailCount = 0;
                        isPrivateMode = false;
                        mHandler.sendEmptyMessage(990);
                    }
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }

                // The typed password is cleared after every result, success or failure.
                inputPassword = "";
            }

            @Override
            public void checkPrivateModePassword(String did, int openStaus, boolean success) {
                inputPassword = "";
                isSetPrivateMode = true;
                // openStaus 0 with success turns privacy mode off and 2 with success turns it on;
                // any other value or a failure counts as a failed check.
                if (openStaus == 0 && success) { // 关闭
                    isCheckPwdSuccess = true;
                    isPrivateMode = false;
                    mHandler.sendEmptyMessage(990);

                    // Privacy mode changes go to handler with the new state in obj, while view
                    // updates go to mHandler.
                    Message msgPrivateMode = handler.obtainMessage(1115);
                    msgPrivateMode.obj = openStaus;
                    privacyMode = openStaus;
                    handler.sendMessage(msgPrivateMode);
                    checkPwdfailCount = 0;
                } else if (openStaus == 2 && success) { // 开启
                    checkPwdfailCount = 0;
                    isCheckPwdSuccess = true;
                    isPrivateMode = true;
                    mHandler.sendEmptyMessage(991);
                    Message msgPrivateMode = handler.obtainMessage(1115);
                    msgPrivateMode.obj = openStaus;
                    privacyMode = openStaus;
                    handler.sendMessage(msgPrivateMode);
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
            }

            @Override
            public void resetPrivateModePassword(String did, boolean success) {
                if (success) {
                    mHandler.sendEmptyMessage(998);

                } else {
                    mHandler.sendEmptyMessage(997);
                }
                checkPwdfailCount = 0;
            }

            @Override
            public void CallBack_SetNewSecurityPassword(String did, boolean success) {
                if (success) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
            }
        });

    }

    public void setSynPhoneTimeCallback() {
        SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {
            @Override
            public void setSynPhoneTimeCallback(boolean isSuccess) {
                if (isSuccess) {
                    handler.sendEmptyMessage(1110);
                } else {
                    handler.sendEmptyMessage(1111);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //初始加载调试时间。
        long currentTime = System.currentTimeMillis();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));

        currentTime = System.currentTimeMillis();
        setPictureCallback();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        // The device list may not be built yet; a NullPointerException from the fragment is caught
        // and the lookup retried once.
        if (null == mDevice) {
            try {
                MainCameraFragment.getInstance();
                MainCameraFragment.initCameraListBackground();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            }

        }

        if (mDevice == null) {
            try {
                MainCameraFragment.getInstance().initCameraList();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                // Without a device the screen has nothing to show, so the activity closes.
                if (mDevice == null) {
                    finish();
                    return;
                }
            }

        }
        // The live stream is requested right away only when connectionStatus is 2; preferisLiving
        // is set first so the incoming live frames are accepted.
        if (mDevice != null && mDevice.connectionStatus == 2) {
            preferisLiving = true;
            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, new WeakReference<BaseActivity>(this).get());
        }

        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));

        currentTime = System.currentTimeMillis();
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10000);
        reConnectDevice(mDevice);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        showInitStreamDialog();
        startAndView = false;
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The layout is chosen from the current display rotation, portrait for 0 and 180 degrees.
        int angle = windowManager.getDefaultDisplay().getOrientation();
        if (angle == Surface.ROTATION_0 || angle == Surface.ROTATION_180) {
            setupViewInPortraitLayout();
        } else {
            setupViewInLandscapeLayout();
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        ThreadUtil.INST.excute(new Runnable() {

            @Override
            public void run() {
                // The loop stops once onActivityRuning is false; it polls every 100 ms and
                // refreshes the GL points every 70 ms while isruningRefresh is set.
                while (onActivityRuning) {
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
        });
        long lastTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
        long timeStart = System.currentTimeMillis() - lastTime;
        // During the two minutes after the saved adapting time, a toast shows the seconds left;
        // for example 30 s after that time it reads 90 Sec. A stored value of 10 or below counts
        // as unset.
        if (timeStart < 2 * 60 * 1000 && lastTime > 10) {
            String temp = getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)
                    + " " + ((2 * 60) - (timeStart / 1000)) + " Sec";//设备正在自适应网络，请在2分钟后再操作
            ToastUtils.showShort(this, temp);
        }
        // mDevice is non-null here, because a missing device finishes the activity above.
        if (UIFuntionUtil.isKeeperplus() && mDevice.viewPassword.equals("admin")) {
            showEditInitPwdDialog(mDevice);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));


        currentTime = System.currentTimeMillis();
        MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - currentTime));
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (CPPPPIPCChannelManagement.getInstance() != null) {
            CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
        }

    }

    @Override
    protected void onStop() {
        isThisGetList = false;
        // Clearing currentDeviceLive marks that no device is being viewed live.
        MyActivityMix_UbiaApplication.currentDeviceLive = "";
        if (monitorGlview != null && mDevUID != null) {
            monitorGlview.deattachCamera();
        }
        if (audioEncoder != null) {
            audioEncoder.StopRecord();
            audioEncoder = null;
        }
        StopAudio();
        StopTalk();
        if (null != mycircle) {
            mycircle.setOnTouchMoveListener(null);
        }
        if (loadImageDialog != null) {
            loadImageDialog.dismiss();
        }
        // A pending 1001 message is removed so it cannot fire after the screen is hidden.
        mHandler.removeMessages(1001);

        StopEcho();
        super.onStop();
        LogHelper.v("main", "LiveView on stop");
    }


    // 桥接服务回调的视频帧：区分直播/回放，更新帧率、在线人数与电量，录像并解码
    @Override
    @SuppressWarnings("static-access")
    public void callBackH264Data(String did, byte[] buf, int buflen, int width,
                                 int uid, int timestamp, int channel, AVFrame bridgeAvFrame) {

        // All frame handling runs under H264DecoderLock, so avFrame, StartisIFrame and the decoder
        // are never touched by two callbacks at once; every early return clears avFrame.frmData
        // and avFrame before leaving the lock.
        synchronized (H264DecoderLock) {

            // A buflen of 1 marks a key frame; decoding only starts once one has arrived, and its
            // timestamp becomes the playback position.
            if (buflen == 1) {
                StartisIFrame = true;
                recPlayBackTimeUTC = timestamp;
            }

            this.avFrame = bridgeAvFrame;

            // Frames for another device, or arriving while this activity is not the running one,
            // are dropped without decoding or recording.
            if (!MainCameraFragment
                    .getRunningActivityName(this.getClass().getSimpleName())
                    || !did.equalsIgnoreCase(mDevUID)) {
                avFrame.frmData = null;
                avFrame = null;
                return;
            }

            // For live frames the on-screen time is the phone clock in seconds; playback frames
            // replace it with the frame's own timestamp further down.
            int tempTimestamp = (int) (System.currentTimeMillis() / 1000);
            // These header types are handled as playback frames and switch the view out of live
            // mode; 132 is tested twice, so the second test never changes the result.
            if (bridgeAvFrame.getbHeadType() == 132
                    || bridgeAvFrame.getbHeadType() == 12
                    || bridgeAvFrame.getbHeadType() == 14
                    || bridgeAvFrame.getbHeadType() == 132
                    || bridgeAvFrame.getbHeadType() == 16
                    || bridgeAvFrame.getbHeadType() == 130) {
                setLive(false);
                // Playback frames must carry bReqSerial minus one as their option index, so frames
                // answering an older request are discarded; type 130 skips this check.
                if (bReqSerial != (bridgeAvFrame.getbOptionIdex() + 1)
                        && bridgeAvFrame.getbHeadType() != 130) {
                    LogHelper.d("", "callBackH264Data 非当前数据  did:" + did
                            + "    mDevUID:" + mDevUID + "      bReqSerial："
                            + bReqSerial + "  avFrame.getbOptionIdex()："
                            + avFrame.getbOptionIdex());
                    avFrame.frmData = null;
                    avFrame = null;
                    return;
                }
                // When the mode the frame implies differs from the mode last asked for in
                // preferisLiving, the frame is stale from the previous stream and is dropped.
                if (preferisLiving != isLiving) {
                    avFrame.frmData = null;
                    avFrame = null;
                    LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:"
                            + mDevUID + "   isLiving:" + isLiving
                            + "    preferisLiving:" + preferisLiving);
                    return;
                }
                tempTimestamp = timestamp;
            } else if (bridgeAvFrame.getbHeadType() == 10
                    || bridgeAvFrame.getbHeadType() == 128) {
                setLive(true);
                if (preferisLiving != isLiving) {
                    avFrame.frmData = null;
                    avFrame = null;
                    LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:"
                            + mDevUID + "   isLiving:" + isLiving
                            + "    preferisLiving:" + preferisLiving);
                    return;
                }
            }

            // Frame rate, codec, viewer count and battery are only refreshed on key frames.
            if (buflen == 1) {

                mDevice.bFramesradio = bridgeAvFrame.getbFramesradio();
                if (isLiving) {//直播
                    // A reported rate outside 1..30 is replaced by a default: 12 on the low stream
                    // (streamType 2), otherwise 15.
                    if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                        if (streamType == 2) {// 低码流
                            mDevice.bFramesradio = 12;
                        } else {
                            mDevice.bFramesradio = 15;
                        }
                    }

                } else {//非直播
                    // In playback the default is 12 for devices supporting 1080p, otherwise 15.
                    if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                        if (mDevice.getFgSupport1080p() == 1) {
                            mDevice.bFramesradio = 12;
                        } else {
                            mDevice.bFramesradio = 15;
                        }
                    }

                }

                // The codec is latched to H.265 once a key frame reports it; nothing here sets
                // isH265 back to false.
                if (StartisIFrame && bridgeAvFrame.isH265) {
                    willShowH265Monitor = false;
                    isH265 = true;
                }
                // The viewer count arrives in uid; a UI message is sent only when it changes and
                // privacy mode is off, with mOnlineNm keeping the last value sent.
                if (mOnlineNm != uid && !isPrivateMode) {
                    Message msgs = new Message();
                    msgs.what = 1234;
                    Bundle data = new Bundle();
                    data.putInt("onlinenum", uid);
                    msgs.setData(data);
                    mHandler.sendMessage(msgs);
                    mOnlineNm = uid;
                }

                // The buflen test repeats the enclosing key-frame check.
                if ((mDevice.isLowPowerDevice || mDevice.fgcfg_bat == 1) && buflen == 1) {
                    Message msgs = new Message();
                    msgs.what = 1239;
                    Bundle data = new Bundle();
                    mDoorBellBattery = bridgeAvFrame.getmBatteryLever();
                    data.putByte("mDoorBellBattery", mDoorBellBattery);
                    msgs.setData(data);
                    mHandler.sendMessage(msgs);

                }


            }
            // Frames are recorded before decoding so the saved file gets every accepted frame
            // whether or not decoding throws.
            if (recodeHelper.isSavingVideo()) {
                recodeHelper.saveAvFrame(bridgeAvFrame);
            }

            SCDecoding(did, buf, buflen, width, uid, timestamp, channel, bridgeAvFrame);


            // The first-show message goes out only on key frames while isOneShow is set.
            if (isOneShow && StartisIFrame && buflen == 1) {
                mHandler.sendEmptyMessage(1);
            }

            // The timeline is not moved while the user is dragging it.
            if (rockbacktoLive_photo != null
                    && myHorizontalScrollView != null
                    && !myHorizontalScrollView.onTouching) {

                if (tempTimestamp != sectimeIntLast) {
                    // changeScrollCount keeps counting past the limit, so after the first 16
                    // changed seconds every changed second updates the timeline.
                    if (changeScrollCount++ > 15) {
                        Message msgs = new Message();
                        msgs.what = 1236;
                        Bundle data = new Bundle();
                        sectimeIntLast = tempTimestamp;
                        data.putInt("sectime", tempTimestamp);
                        msgs.setData(data);
                        mHandler.sendMessage(msgs);
                    }
                }
            }

            // release frmData
            avFrame.frmData = null;
            avFrame = null;
        }
    }


    private void SCDecoding(String did, byte[] buf, int buflen, int width, int uid, int timestamp,
                            int channel, AVFrame bridgeAvFrame) {
        // Nothing is decoded while the requested and current modes differ, or before the first key
        // frame.
        if (preferisLiving == isLiving) {
            if (StartisIFrame) {
                // While bInitH264 is false an existing decoder is released and rebuilt, so the
                // next stream starts with a fresh one.
                if ((!bInitH264) && (SDecoder != null)) {
                    SDecoder.release();
                    SDecoder = null;
                }

                if (SDecoder == null) {
                    SDecoder = new SurfaceDecoder();
                    SDecoder.setmCallbackTimeSecListener(this);

                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        android.util.Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;
                }

                // This block repeats the one above; SDecoder is already non-null here, so it never
                // runs.
                if (SDecoder == null) {
                    SDecoder = new SurfaceDecoder();
                    SDecoder.setmCallbackTimeSecListener(this);
                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;
                }

                if (SDecoder != null) {
                    try {
                        // The decoder takes 1 for H.264 and 4 for H.265; the boolean argument
                        // marks a key frame.
                        int avFormat = 1;
                        if (isH265) {
                            avFormat = 4;
                        }
                        SDecoder.decode(avFormat,timestamp,buflen == 1 ? true : false,buf,monitorGlview);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    private void multiChannelDecoding(String did, byte[] buf, int buflen, int width, int uid, int timestamp,
                                      int channel, AVFrame bridgeAvFrame) {
            this.avFrame = bridgeAvFrame;
        // After a stream switch, P frames (buflen 0) are ignored until a key frame has been seen,
        // because they cannot be decoded without it.
        if (buflen ==  0 &&!mDevice.isHaveIframe) {// P帧 而且之前没有过i帧
            LogHelper.tipOutPut_FrameChange(getClass().getSimpleName(),"No I frame after the switch");
            return;
        }
        mDevice.isHaveIframe = true;
        StartisIFrame = true;
    }


    @Override
    public void onLongPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonLongPress");
    }

    @Override
    public void onShowPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonShowPress222");
    }

	/**
	 * A single tap toggles the control overlay. Returning false tells the gesture detector that
	 * the tap was not consumed.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		changeControl();
		return false;
	}
	/**
	 * Toggles the control overlay. The full toggle only runs in landscape or when the device
	 * reports a non-zero getFgCmosFlip90. In every other case the method returns early and never
	 * reaches setKeeperPlusView. The "_new" views and their plain twins are always shown in
	 * opposite states, so a view added to one branch also needs its counterpart handled in the
	 * other.
	 */
	public void changeControl(){

		// mDevice must be non-null here, because this line dereferences it before any null check.
		if(isHorizontal || mDevice.getFgCmosFlip90() != 0)
		{
			// Ignore the tap while the timeline scroll view is busy with a drag, a double tap or a
			// touch. Otherwise scrubbing the timeline would also flip the overlay.
			if(myHorizontalScrollView != null && (myHorizontalScrollView.ishandleEvent || myHorizontalScrollView.ishandleDoubleEvent  || myHorizontalScrollView.onTouching ))
			{
				return;
			}
			if(myHorizontalScrollView != null && myHorizontalScrollView.onTouching)
			{
				return;
			}


			if(isControlShow){
				isControlShow  = false;
				if(control_bottom_new!=null){
					control_bottom_new.setVisibility(View.GONE);
				}
				if(live_loudspeaker_hide_fl!=null){
					live_loudspeaker_hide_fl.setVisibility(View.GONE);
				}
				if(live_title!=null){
					live_title.setVisibility(View.GONE);
				}
				if(text_number_new!=null){
					text_number_new.setVisibility(View.GONE);
				}
				if(pir_battry_img!=null){
					pir_battry_img.setVisibility(View.VISIBLE);
				}
				if(pir_battry_img_new!=null){
					pir_battry_img_new.setVisibility(View.GONE);
				}
				if(text_number!=null){
					text_number.setVisibility(View.VISIBLE);
				}
				if(online_img_new!=null){
					online_img_new.setVisibility(View.GONE);
				}
				if(online_img!=null){
					online_img.setVisibility(View.VISIBLE);
				}
				if(ptz_zoom_txt_new!=null){
					ptz_zoom_txt_new.setVisibility(View.GONE);
				}
				if(ptz_zoom_txt!=null){
					ptz_zoom_txt.setVisibility(View.VISIBLE);
				}

				isOpenSteerWheel = true;
				if(image_control_rlayout!=null){
					image_control_rlayout.setVisibility(View.GONE);
				}
				// Unlike the other views, this lookup has no null check, so the layout must always
				// contain timelineView.
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}else{
				isControlShow = true;
				if(text_number_new!=null){
					text_number_new.setVisibility(View.VISIBLE);
				}
				if(live_loudspeaker_hide_fl!=null){
					live_loudspeaker_hide_fl.setVisibility(View.GONE);
				}
				if(text_number!=null){
					text_number.setVisibility(View.GONE);
				}
				if(online_img_new!=null){
					online_img_new.setVisibility(View.VISIBLE);
				}
				if(online_img!=null){
					online_img.setVisibility(View.GONE);
				}
				if(pir_battry_img!=null){
					pir_battry_img.setVisibility(View.GONE);
				}
				if(pir_battry_img_new!=null){
					pir_battry_img_new.setVisibility(View.VISIBLE);
				}

				if(ptz_zoom_txt_new!=null){
					ptz_zoom_txt_new.setVisibility(View.VISIBLE);
				}
				if(ptz_zoom_txt!=null){
					ptz_zoom_txt.setVisibility(View.GONE);
				}

				if(control_bottom_new!=null){
					control_bottom_new.setVisibility(View.VISIBLE);
				}
				if(live_title!=null){
					live_title.setVisibility(View.VISIBLE);
				}



				// The viewing-angle control only reappears when showPtzLand allows it. When the
				// overlay is hidden, it is always hidden.
				if(image_control_rlayout!=null){
					if(!showPtzLand){
						image_control_rlayout.setVisibility(View.GONE);
					}else{
						image_control_rlayout.setVisibility(View.VISIBLE);
					}
				}


				// Reschedules the auto-hide message 99 to fire 7 seconds (7*1000 ms) after the
				// last show. Removing the pending message first stops an earlier timer from hiding
				// the overlay too soon.
				mHandler.removeMessages(99);
				mHandler.sendEmptyMessageDelayed(99, 7*1000);
			}

		} else {
			// In portrait, only the isOnlyCSee build touches the controls: it hides control_ll and
			// restarts the same 7-second message 99.
			if(UIFuntionUtil.isOnlyCSee()){
				if(control_ll!=null){
					control_ll.setVisibility(View.GONE);
				}

				mHandler.removeMessages(99);
				mHandler.sendEmptyMessageDelayed(99, 7*1000);

			}
			return;
		}
		setKeeperPlusView();
	}

	/**
	 * Builds the stream-quality popup. The width is a fraction of the screen width: a quarter by
	 * default, a fifth when the device has preset, motor, autofocus or digital zoom controls, and
	 * a seventh in landscape. For example, a 1080 px wide screen gives 270, 216 and about 154 px.
	 * The height is a multiple of the inflated view's getHeight(), and initSettingPopupWindowView
	 * sets it again from device flags.
	 */
	public void initSettingPopupWindow() {
		mPopViewSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);

		mPopViewSettingWidth = nowScreenWidth/4;
		// The view has just been inflated and not yet measured, so getHeight() returns 0 at this
		// point and the height computed here is 0.
		int pop_window_height=mPopViewSetting.getHeight()*2;

		if(screenHeight<1300){
			pop_window_height=mPopViewSetting.getHeight()*2;
		}

		if(mDevice!=null&&mDevice.getFgSupport1080p()==1){
			pop_window_height=mPopViewSetting.getHeight()*3;
		}

		if((mDevice != null && (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || mDevice.getFgSupportAutoFocus() == 1||UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))))
		{
			mPopViewSettingWidth = nowScreenWidth/5;
		}else{
			mPopViewSettingWidth = nowScreenWidth/4;

		}

		// The landscape width replaces whichever width was chosen above.
		if(isHorizontal){
			mPopViewSettingWidth = nowScreenWidth/7;
		}

		mPopupWindowSetting = new PopupWindow( mPopViewSetting,mPopViewSettingWidth, pop_window_height, true);
		mPopupWindowSetting.setHeight(pop_window_height);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		// A non-null background drawable lets outside touches and the back key dismiss the popup.
		// ColorDrawable(0) keeps that background fully transparent.
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});

		initSettingPopupWindowView();
	}

	/**
	 * Wires up the quality options and shows only the ones the device supports. The popup height
	 * is a multiple of the view height matching the number of visible rows: 2 or 3. This must run
	 * after mPopupWindowSetting has been created.
	 */
	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);// SD
		pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
		pop_vga_fl.setOnClickListener(this);

		pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);// HD
		pop_hd_fl.setOnClickListener(this);


		pop_1080p_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_1080p_fl);// 1080P
		pop_auto_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_auto_fl);

		if(mDevice != null){
			if(mDevice != null)
			{
				if(mDevice.getFgNoSupport720P() == 0)
				{

					pop_hd_fl.setVisibility(View.VISIBLE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
				else
				{
					pop_hd_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
			}
			// A 1080p-capable device normally shows three rows. The listed companyCode and
			// versionNameSub values drop the HD row, leaving two. companyCode must be non-null
			// here, because the unguarded companyCode.equals calls would otherwise throw.
			if(mDevice.getFgSupport1080p() == 1)
			{
				pop_1080p_fl.setVisibility(View.VISIBLE);
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
				if(companyCode.equals("16")||companyCode.equals("27")||companyCode.equals("12")||"31".equals(companyCode)||"30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")||MyActivityMix_UbiaApplication.versionNameSub.equals("38")||MyActivityMix_UbiaApplication.versionNameSub.equals("39")||MyActivityMix_UbiaApplication.versionNameSub.equals("36")||"20".equals(companyCode)||companyCode.equals("13"))
				{
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
					pop_hd_fl.setVisibility(View.GONE);
				}
				else
				{

					if(mDevice != null)
					{
						if(mDevice.getFgNoSupport720P() == 0)
						{
							pop_hd_fl.setVisibility(View.VISIBLE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
						}
						else
						{
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
						}
					}
				}
			}
			else
			{
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				pop_1080p_fl.setVisibility(View.GONE);
			}


		}

		// The highlight is refreshed before the remaining listeners are attached, so the popup
		// opens already showing the current streamType.
		setstreamTypeBackground();
		pop_auto_fl.setOnClickListener(this);

		pop_1080p_fl.setOnClickListener(this);
	}

	/**
	 * Binds the in-page quality buttons. The isOnlyCSee and isOnlyHunting builds hide all three
	 * buttons but still keep their click listeners.
	 */
	public void setRegulate() {
		live_vga_tv = (TextView) this.findViewById(R.id.live_vga_tv);
		live_hd_tv = (TextView) this.findViewById(R.id.live_hd_tv);
		live_1080_tv = (TextView) this.findViewById(R.id.live_1080_tv);
		live_vga_tv.setOnClickListener(this);
		live_hd_tv.setOnClickListener(this);
		live_1080_tv.setOnClickListener(this);
		if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){


			live_hd_tv.setVisibility(View.GONE);
			live_vga_tv.setVisibility(View.GONE);
			live_1080_tv.setVisibility(View.GONE);

		}
		setstreamTypeBackground();
	}


	/**
	 * Highlights the option that matches the flip mode, values 0 to 3, and clears the other three.
	 * Any other value leaves the highlights unchanged, but the popup is dismissed either way.
	 */
	private void SetVideoFlip(int videoflip)
	{
		mPopupWindowSetting.dismiss();
		if(videoflip == 0)
		{
			pop_normal_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		}
		else if(videoflip == 1)
		{
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		}
		else if(videoflip == 2)
		{
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		}
		else if(videoflip == 3)
		{
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
		}
	}
	private void SetViedoEnvironment(int freq)
	{
		if(freq == 0)
		{
			pop_indoor50_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		}
		else if(freq == 1)
		{
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		}
		else if(freq == 2)
		{
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(this.getResources().getColor(R.color.blue));
		}
		mPopupWindowSetting.dismiss();
	}
	private void SetIREnvironment(int iRenvironment)
	{
		// auto_pir is null-checked only in this branch. Values 1 and 2 dereference it directly, as
		// they do with day_ir and night_ir.
		if(iRenvironment == 0)
		{
			if(auto_pir != null)
			{
				auto_pir.setBackgroundColor(this.getResources().getColor(R.color.blue));
			}
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		}
		else if(iRenvironment == 1)
		{
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(this.getResources().getColor(R.color.blue));
		}
		else if(iRenvironment == 2)
		{
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(this.getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}

	/**
	 * Switches the live stream to channel ch and saves it per device UID, so the same stream type
	 * can be restored next time. The keyframe flags are cleared before the change request, so the
	 * video is treated as waiting for a new I-frame. The progress bar stays up until that keyframe
	 * arrives.
	 */
	private void channelSel(int ch) {
		synchronized (changeStreamSyn) {
			streamType = ch;

			PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, ch);
		}

		if (mProgressBar != null)
			mProgressBar.show();
		StartisIFrame = false;
		preferisLiving = true;
		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(
				mDevUID, ch);

		mDevice.bFramesradio = 0;
		setstreamTypeBackground();
		isOneShow = true;
	}

	/**
	 * Updates the quality labels and icon for the current streamType. 1 shows "1MP" or HD; 0 and 2
	 * show the main-stream MP text or SD. The 1080p and non-1080p branches currently produce the
	 * same output. Nothing happens until live_regulate_tv and mDevice are both set, and any other
	 * streamType leaves the labels unchanged.
	 */
	private void setstreamTypeBackground()
	{
		if(live_regulate_tv != null && mDevice != null)
		{
			if(mDevice.getFgSupport1080p() == 1)
			{
				if(streamType == 1)
				{
					live_regulate_tv.setText("1MP");
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("HD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
					}
					if(playback_tv!=null){
						playback_tv.setText("1MP");
					}
				}
				else if(streamType == 0)
				{
					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
				else if(streamType == 2)
				{
					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
			}
			else
			{
				if(streamType == 1)
				{

					live_regulate_tv.setText("1MP");
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("HD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
					}
					if(playback_tv!=null){
						playback_tv.setText("1MP");
					}
				}
				else if(streamType == 0)
				{

					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
				else if(streamType == 2)
				{

					live_regulate_tv.setText(StringUtils.getMainTextMP(mDevice));
					if(live_regulate2_tv!=null){
						live_regulate2_tv.setText("SD");
					}
					if(playback_img!=null){
						playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_sd);
					}
					if(playback_tv!=null){
						playback_tv.setText(StringUtils.getMainTextMP(mDevice));
					}
				}
			}
		}
	}

	/* 第一次开启隐私模式的时候提醒一下 */
	public void showFirstOpenPrivacyDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		//创建 PopupWindow对象，指定宽度和高度
		mPrivacyOpenPrivacyDialog = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		TextView replace_title = layout.findViewById(R.id.replace_title);
		TextView replace_tv = layout.findViewById(R.id.replace_tv);
		TextView replace_cancel = layout.findViewById(R.id.replace_cancel);
		TextView replace_ok = layout.findViewById(R.id.replace_ok);
		replace_title.setText(getString(R.string.MyCameraStringMix_JinRuYinSiMoShiJGBSSSPLHLXGNSFJRYSMS));
		replace_tv.setVisibility(View.GONE);
		replace_ok.setTextColor(getResources().getColor(R.color.blue_light));
		replace_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				mPrivacyOpenPrivacyDialog.dismiss();
			}
		});
		replace_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noIndication = true;
				mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
				mPrivacyOpenPrivacyDialog.dismiss();
			}
		});
		mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
			// The offset is a quarter of monitor_rl's width and half its height. If monitor_rl has
			// not been laid out yet, both values are 0 and the popup opens at the top-left corner.
			mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor),Gravity.NO_GRAVITY,monitor_rl.getWidth()/4, monitor_rl.getHeight()/2);
	}

	/* 安全锁 - 特殊隐私模式 私有模式 */
	private void showOpenLockSecurityPasswordDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		//创建 PopupWindow对象，指定宽度和高度
		mPrivacyAlertDialog = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = layout.findViewById(R.id.privacy_pwd_view);
		ImageView back = layout.findViewById(R.id.back);
		space_view = layout.findViewById(R.id.space_view);
		if (space_view != null) {
			if (isHorizontal) {
				space_view.setVisibility(View.GONE);
			}else {
				space_view.setVisibility(View.VISIBLE);
			}

		}
		RelativeLayout back_rel = layout.findViewById(R.id.private_back_rel);
		back.setVisibility(View.VISIBLE);
		back_rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isOpenSmartLock = false;
				mPrivacyAlertDialog.dismiss();
			}
		});
		// Every dismissal clears both flags, whether it comes from the back area, an outside touch
		// or elsewhere. The caller must set isEnterDeviceIpcSettingActivity again before the next
		// opening.
		mPrivacyAlertDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				isOpenSmartLock = false;
				isEnterDeviceIpcSettingActivity = false;
			}
		});
		TextView pwdtext_tv = layout.findViewById(R.id.pwdtext_tv);
		// This reads isEnterDeviceIpcSettingActivity before any dismissal clears it. That is why
		// the prompt differs when entering settings and when unlocking the view.
		if (isEnterDeviceIpcSettingActivity) {
			pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
		}else {
			pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
		}
		TextView pwdtext_tip_tv = layout.findViewById(R.id.pwdtext_tip_tv);
		pwdtext_tip_tv.setVisibility(View.GONE);
		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				// The entered password is only passed to the device for checking. The result
				// arrives outside this dialog, and the dialog stays open here.
				CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
			}
		});
		mPrivacyAlertDialog.setOutsideTouchable(true);
		// In landscape the popup is anchored at the origin of mview_rl. In portrait the anchor is
		// monitor_rl when the call view shows, otherwise rlmonitor with the quarter/half offset.
		if (isHorizontal){
			mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
		}else {
			if (isShowCallView()){
				mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.monitor_rl),Gravity.NO_GRAVITY, 0, 0);
			}else {
				mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor),Gravity.NO_GRAVITY,monitor_rl.getWidth()/4, monitor_rl.getHeight()/2);
			}
		}


	}

	/* 私有模式弹窗 */
	public void showPrivacyPwdDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		//创建 PopupWindow对象，指定宽度和高度
		mPrivacyAlertDialog = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = layout.findViewById(R.id.privacy_pwd_view);
		ImageView back = layout.findViewById(R.id.back);
		RelativeLayout back_rel = layout.findViewById(R.id.private_back_rel);
		back.setVisibility(View.VISIBLE);
		back_rel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrivacyAlertDialog.dismiss();
			}
		});
		TextView pwdtext_tv = layout.findViewById(R.id.pwdtext_tv);
		if (!isPrivateMode){
			if (inputPassword.equals("")){
				pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
			}else{
				pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
			}

			TextView pwdtext_tip_tv = layout.findViewById(R.id.pwdtext_tip_tv);
			pwdtext_tip_tv.setVisibility(View.GONE);
		}else {
			pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));
			if (mDevice.getP2pVersion()>11){
				TextView pwdtext_tip_tv = layout.findViewById(R.id.pwdtext_tip_tv);
				pwdtext_tip_tv.setVisibility(View.GONE);
			}

		}
		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				// Devices for which usePrivateViewWithPassword is false skip the set/confirm flow
				// and just verify the security password.
				if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
					if (!isPrivateMode){
						// Turning privacy on takes two entries. The first entry is stored in
						// inputPassword, and the popup is dismissed and rebuilt so a second entry
						// can be typed.
						if (inputPassword.equals("")){
							inputPassword = privacy_pwd_view.getStrPassword();
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
							pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
							showPrivacyPwdDialog();
						}else{
							pwdtext_tv.setText(""+getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
							// The second entry must equal the first before private mode 2 is sent
							// with the password bytes. On a mismatch only a toast appears. Either
							// way inputPassword is reset to "", so the next attempt starts again
							// from the first entry.
							if (inputPassword.equals(privacy_pwd_view.getStrPassword())){
								CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
							}else{
								ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
							}
							inputPassword = "";
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
						}
					}else{
						// While privacy is on, the entry is sent with mode 0 to turn it off. The
						// popup is not dismissed here.
						inputPassword = "";
						CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID,0,privacy_pwd_view.getStrPassword().getBytes());
						privacy_pwd_view.clearPawword();
					}
				}else{
					CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID,privacy_pwd_view.getStrPassword());
				}

			}
		});
		mPrivacyAlertDialog.setOutsideTouchable(true);
		mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor),Gravity.NO_GRAVITY,monitor_rl.getWidth()/4, monitor_rl.getHeight()/2);
	}


	/* 拍照的 */
	@SuppressWarnings("deprecation")
	public void savePhoto() {
		// bitmap is a field, so when monitorGlview is null the previous capture, if any, is shown
		// and saved again. The method returns only if no frame was ever captured.
		if (monitorGlview != null) {
			bitmap = monitorGlview.getLastPlayingView();
		}
		
		if (bitmap == null)
			return;

		/* 拍照动画 */
		saveImage_iv.setImageBitmap(bitmap);
		saveImage_iv.setVisibility(View.VISIBLE);
		// The animation is loaded once and reused. The listener is replaced on each call and hides
		// the preview when the animation ends.
		if (myAnimation_zoomout ==null) {
			myAnimation_zoomout= AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
		}
		saveImage_iv.startAnimation(myAnimation_zoomout);
		myAnimation_zoomout.setAnimationListener (new AnimationListener () {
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
			// Saving holds the bitmap's monitor, so other code that synchronizes on the same
			// bitmap waits until the save finishes.
			synchronized (bitmap) {
				SavePhoto savePhoto = new SavePhoto(bitmap, mDevice, this, handler);
				/* 直接在这里保存到相册里面 */
				savePhoto.savePhotoToSystem();
				System.gc();
			}
		}

		/* 横屏和竖屏的方式 */
		if (!isHorizontal){
			scannerPhoto();
		}
	}



	/* PIR */
	private void setPIRSwitch() {
		// The progress bar is shown before the request goes out. The request inverts the cached
		// state: pir_enable 1 sends 0, and any other value sends 1.
		mProgressBar.show();
		if (mDevice.pir_enable == 1) {
			CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 0); // 关闭pir功能
		} else {
			CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, 1); // 打开pir功能
		}
	}

	/*夜视PIR未移动侦测告警时间灵敏度*/
	@SuppressLint({"WrongConstant", "MissingInflatedId"})
	public void showNightPirSensitivityDialog(){
		final AlertDialog mAlertDialog = new Builder(MyActivityMix_LiveViewCseeCamPlusActivity.this).create();
		LayoutInflater inflater = mAlertDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_voice_setting_choose, null); // 传入布局id
		mAlertDialog.setView(layout);
		TextView setting_title_tv = layout.findViewById(R.id.setting_title_tv);
		TextView voice_tv = layout.findViewById(R.id.voice_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_PIRJuLi));
		voice_tv.setVisibility(View.GONE);
		LinearLayout ll_text = layout.findViewById(R.id.ll);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)ll_text.getLayoutParams();
		lp2.topMargin = 0;
		final SeekBar mSeekBar = layout.findViewById(R.id.seekBarspeak);
		// The seek bar covers 0 to 255. mPIRSensitivityValue sets the starting position and label.
		mSeekBar.setMax(255);
		final TextView value_tv = layout.findViewById(R.id.value_tv);
		value_tv.setVisibility(View.VISIBLE);
		value_tv.setText(""+mPIRSensitivityValue);

		mSeekBar.setProgress(mPIRSensitivityValue);
		ImageView mic_div = layout.findViewById(R.id.mic_div);
		TextView mic_voice = layout.findViewById(R.id.mic_voice);
		LinearLayout mic_ll = layout.findViewById(R.id.mic_ll);
		mic_div.setVisibility(View.GONE);
		mic_voice.setVisibility(View.GONE);
		mic_ll.setVisibility(View.GONE);
		View line = layout.findViewById(R.id.divider_line);
		line.setVisibility(View.GONE);
		TextView okTv = layout.findViewById(R.id.voice_change_ok); // ok的点击事件
		okTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK only closes the dialog. Any value is already sent when the drag ends.
				mAlertDialog.dismiss();

			}

		});

		// The label updates on every change, but the value is sent to the device only when the
		// touch ends. Dragging therefore produces a single request.
		mSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				CPPPPIPCChannelManagement.getInstance().pirSensitivitySetting(mDevice.UID, seekBar.getProgress());
				value_tv.setText(""+seekBar.getProgress());

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				value_tv.setText(""+seekBar.getProgress());

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				value_tv.setText(""+seekBar.getProgress());

			}
		});


		mAlertDialog.show();
	}


	/* PIR 移动侦测灵敏度*/
	public void showPirDistanceSensitivityDialog(){
		final AlertDialog mAlertDialog = new Builder(MyActivityMix_LiveViewCseeCamPlusActivity.this).create();
		LayoutInflater inflater = mAlertDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null); // 传入布局id
		mAlertDialog.setView(layout);
		TextView setting_title_tv = layout.findViewById(R.id.setting_title_tv);
		TextView options01_tv = layout.findViewById(R.id.options01_tv);
		TextView options02_tv = layout.findViewById(R.id.options02_tv);
		TextView options03_tv = layout.findViewById(R.id.options03_tv);
		setting_title_tv.setText(""+getString(R.string.MyCameraStringMix_YiDongZhenCeDengJi));
		options01_tv.setText(""+getString(R.string.MyCameraStringMix_Gao));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(""+getString(R.string.MyCameraStringMix_Zhong));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(""+getString(R.string.MyCameraStringMix_Di));
		options03_tv.setVisibility(View.VISIBLE);
		// Only 20, 40 and 120 map to high, middle and low. Any other cached value, such as one set
		// from the seek bar, leaves no option highlighted.
		switch (mPIRSensitivityValue){
			case 20:
				options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
				break;
			case 40:
				options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
				break;
			case 120:
				options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
				break;
			default:
				break;
		}

		options01_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each option sends its fixed value and closes the dialog. mPIRSensitivityValue is
				// not updated here.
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

    @Override
    public void onClick(final View v) {
        LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
        // Any click other than the back button is swallowed while the device is marked offline and
        // its connection status is outside the listed values. The user gets a toast, the progress
        // bar shows and a reconnect starts, so no command below reaches a device that is not
        // connected.
        if (mDevice != null && mDevice.offline && mDevice.connectionStatus != 0 && mDevice.connectionStatus != 8 && mDevice.connectionStatus != -1 && mDevice.connectionStatus != 12 && mDevice.connectionStatus != 11 && mDevice.connectionStatus != 0xFFFFE && R.id.left_ll != v.getId()) {
            ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
            mProgressBar.show();
            super.reConnectDevice(mDevice);
            return;
        }


        switch (v.getId()) {
            case R.id.add_preset_ll:
                // At most 10 presets are allowed; at 10 or more the add dialog is not shown.
                if (presetList.size() >= 10) {
                    ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
                } else {
                    showAddPresetDialog();
                }
                break;
            case R.id.edit_init_pwd_img:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                } else {
                    showEditInitPwdDialog(mDevice);
                }
                break;
            case R.id.right_image3:
                String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
                // These app variants open user management from this button; all others open the
                // photo list for this device.
                if (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || "14".equals(versionNameSub) || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()) {
                    Intent user = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_UserManagementActivity.class);
                    user.putExtra("isFromDoorBell", false);
                    user.putExtra("uid", mDevice.UID);
                    startActivity(user);

                } else {
                    Intent photo = new Intent(this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                    photo.putExtra("deviceInfo", mDevice);
                    startActivity(photo);
                }
                break;
            case R.id.night_white_light_rel:

                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                // The light command sends the opposite of the current state: 0 when it is on and 1
                // when it is off.
                if (isOpenNightWhiteLight) {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 1);
                }
                break;
            case R.id.autoptz_iv:
            case R.id.autoptz_fl:
                // The new cruise value is the inverse of the current flag: 1 becomes 0 and
                // anything else becomes 1. The icon is updated at once from the same expression,
                // and the settings are then requested again so the device's reported state can
                // replace the local guess.
                CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(mDevUID, mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
                setAudoPtzImg(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                break;
            case R.id.show_preset_show_tv:
                show_preset_view = true;
                setPresetPanelView();
                break;
            case R.id.show_ptz_show_tv:
                show_preset_view = false;
                setPresetPanelView();
                break;
            case R.id.return_ll:
                live_preset_panel_ll.setVisibility(View.GONE);
                hd_vga_rel.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus()) {
                    if (hd_vga_rel != null)
                        hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    if (return_rel != null)
                        return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                }
                return_rel.setVisibility(View.GONE);
                live_playback_panel_ll.setVisibility(View.GONE);
                // Closing the preset panel while playback was showing returns to live and reloads
                // the live data. showPanelSwitch is then reset to -1, meaning no panel is open.
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                showPanelSwitch = -1;
                break;
            case com.libs.R.id.title:
                // debug mode: a second tap within one second toggles the PTZ auto control
                if (PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                    long now = new Date().getTime();
                    // The first tap, or a tap more than a second after the previous one, only
                    // records the time. A tap under 1000 ms later toggles the control, and that
                    // tap does not reset mBackPressTime. A gap of exactly 1000 ms matches neither
                    // branch and does nothing.
                    if (now - mBackPressTime > 1000) {
                        mBackPressTime = now;
                    } else if ((now - mBackPressTime) < 1000) {
                        // The command index depends on the flag before it flips: with auto on,
                        // index 6 is sent and the flag becomes false; with auto off, index 1 is
                        // sent and the flag becomes true.
                        int index = isPTZAuto ? 6 : 1;
                        isPTZAuto = !isPTZAuto;
                        CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, index);
                    }

                }
                break;
            case R.id.left_ll:
                if (isHorizontal) {
                    System.gc();
                    // Forcing portrait and then handing control back to the sensor leaves
                    // landscape now. It still lets the screen rotate later, which a single
                    // portrait request would prevent.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    finish();
                }

                break;
            case R.id.fullview_change_img:
            case R.id.right_image2:
                LogHelper.d("fullview_change_img  mDevice.getInstallmode():" + mDevice.getInstallmode());
                // Install mode 4 and 2 swap with each other. Any other mode is left unchanged, yet
                // the icon below is still set and shows the 180 image for every mode except 4.
                if (mDevice.getInstallmode() == 4) {
                    changePutmodeFilp(2);
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                    }
                } else if (mDevice.getInstallmode() == 2) {
                    changePutmodeFilp(4);
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode()
                        );
                    }
                }
                if (mDevice.getInstallmode() == 4) {
                    right_image2
                            .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                } else {
                    right_image2
                            .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                }
                if (UIFuntionUtil.isKeeperplus()) {
                    if (fullview_change_img != null) {
                        if (mDevice.getInstallmode() == 4) {
                            fullview_change_img
                                    .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                        } else {
                            fullview_change_img
                                    .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                        }
                    }
                }
                break;
            case R.id.humandetection_iv:
            case R.id.humandetection_rl:
                if (mHumanNoteInfoData != null) {
                    if (mHumanNoteInfoData.fgDisplayPush > 0) {
                        // Human detection and PIR notification are switched as a pair, always in
                        // opposite states. Turning human notify off turns PIR on. Turning it on
                        // first calls setPTZargs with 0, then enables human notify and disables
                        // PIR.
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 0);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 1);
                        }
                    } else {
                        CPPPPIPCChannelManagement.getInstance().setPTZargs(mDevUID, 0);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 1);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 0);
                        }
                    }
                }

                break;

            case R.id.full_screen_iv:
            case R.id.live_amplify_vertical_rl:
            case R.id.live_amplify_vertical_fl:
                System.gc();
                // A second tap from landscape goes back through portrait to the sensor; from
                // portrait it forces landscape.
                if (isHorizontal) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    if (!isHorizontal) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }

                break;
            case R.id.date_ll:
            case R.id.oss_live_time_tv:
            case R.id.playback_date_screen_img:
                showDateDialog();
                break;
            case R.id.live_soundtrigger_mode_rel:
                panelSwitch(108);
                break;
            case R.id.live_sound_vertical_rl:
            case R.id.live_sound_vertical_fl:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // While the timeline is playing recorded video instead of live (no live
                    // stream, I-frame already started), the sound button controls playback audio
                    // instead of live listening, and the method returns before the live audio
                    // toggle below.
                    if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {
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
                        // A nonzero duplex flag only adds a toast after listening starts; the
                        // audio start call itself is the same either way.
                        if (mDevice.getFgSupportAudioDuplex() != 0) {
                            showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
                        }
                    }
                }
                break;
            case R.id.kaansky_stop_fl:
                // The three alarm buttons send PIR command values 5, 3 and 4, with an empty string
                // and -1 for the other arguments.
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 5);
                break;
            case R.id.kaansky_jingdi_fl:
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 3);
                break;
            case R.id.kaansky_deng_fl:
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 4);
                break;
            case R.id.live_vga_tv:
            case R.id.pop_vga_fl:
                // A stream change is refused while a recording is being saved, and also when the
                // recorder helper is null. The same guard protects every quality button. Channel
                // values passed on are 1, 0, 2 and 250 for the auto choice.
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(1);
                }
                break;
            case R.id.pop_hd_fl:
            case R.id.live_hd_tv:
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(0);
                }
                break;
            case R.id.pop_1080p_fl:
            case R.id.live_1080_tv:
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(2);
                }
                break;
            case R.id.pop_auto_fl:
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(250);
                }
                break;
            case R.id.date_select_pre_v_ll:
            case R.id.oss_date_select_pre_v_ll:
                // Before changing the day, live state is cleared and any live stream, listening
                // and talk are stopped, so the seek for the new day does not mix with live frames.
                isSrollToCurrentTime = true;
                isChangeingDate = true;
                StartisIFrame = false;
                preferisLiving = false;
                if (isLiving) {
                    CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                    StopAudio();
                    StopTalk();
                }
                // The timeline moves back one day. If the resulting year reads below 10 it is not
                // a usable date, so the view rolls back to the current time before the seek uses
                // its start time.
                myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() - 1);
                if (myHorizontalScrollView.getCurrentYear() < 10) {
                    myHorizontalScrollView.rockBackToCurrentTime();
                }
                // The day step is sent to the device as a bitmap seek starting at the new day's
                // start time; bReqSerial is post-incremented, so each seek carries a fresh serial
                // and the next request gets the following one.
                CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial++, bPlayType);
                // The day, month and year fields are copied from the scroll view after the seek,
                // so they reflect any rollback to the current time made above.
                day = myHorizontalScrollView.getCurrentDay();
                month = myHorizontalScrollView.getCurrentMonth();
                year = myHorizontalScrollView.getCurrentYear();
                getTimeLineBitmap();
                break;
            case R.id.date_select_next_v_ll:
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
                // Same sequence as the previous-day case, one day forward; the year check also
                // guards against stepping past a valid range.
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
            case R.id.live_video_fl:
                saveVideo();
                break;
            case R.id.kaansky_jingbao_rel:
                panelSwitch(106);
                break;
            case R.id.live_camera_fl:
            case R.id.live_camera_iv:
            case R.id.live_camera_fl2:
                savePhoto();
                break;

            case R.id.lock_open_iv:
            case R.id.lock_open_iv_rl:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                        // Marks the pending password as a lock open rather than a settings entry,
                        // so the password dialog knows which action to take on success.
                        isOpenSmartLock = true;
                        isEnterDeviceIpcSettingActivity = false;
                        showOpenLockSecurityPasswordDialog();

                    }
                }
                break;

            case R.id.pir_sensitivity_rel:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    showPirDistanceSensitivityDialog();
                }
                break;
            case R.id.pir_rel:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    setPIRSwitch();
                }
                break;
            case R.id.notify_rl:
                // In both branches human notification is set to 0; only PIR differs. It is 0 when
                // the current notify state is on and 1 when it is off.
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
            case R.id.night_ir:
                // The IR mode and IR environment receive the same value: 1 for night, 2 for day
                // and 0 for auto. The settings popup closes afterwards.
                setIRmode(1);
                SetIREnvironment(1);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.day_ir:
                setIRmode(2);
                SetIREnvironment(2);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.auto_pir:
                setIRmode(0);
                SetIREnvironment(0);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.music_fl:
                // On this view variant, devices with the fingerprint lock flag open the lock
                // password dialog instead of the music screen.
                if (UIFuntionUtil.useUnCludeKeeperView()) {
                    if (mDevice.getFgSupportDbFpLock() == 1) {
                        if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                            isOpenSmartLock = true;
                            isEnterDeviceIpcSettingActivity = false;
                            showOpenLockSecurityPasswordDialog();

                        }
                    } else {

                        Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                        intent.putExtra("device_uid", mDevUID);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                    intent.putExtra("device_uid", mDevUID);
                    startActivity(intent);
                }
                break;
            case R.id.live_other_choose_fl:
                if (UIFuntionUtil.useKannSky()) {
                    saveVideo();
                } else {
                    showOtherPanel(!isShowOtherPanel);
                }
                break;
            case R.id.bitAlarmSoundSwitch_change_rl:
                // Only a manager may change the alarm sound. The switch also waits until device
                // information has been fetched, so it does not toggle from an unknown state.
                if (!super.checkisManager(mDevice)) {
                    return;
                }
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else if (!isGetSuccess) {
                    showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                } else {
                    setbAlarmSoundSwitch();
                }

                break;
            case R.id.live_regulate_vertical_fl:
            case R.id.live_regulate_vertical_rl://初始化清晰度设置框
                if (UIFuntionUtil.isKeeperplus() || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting() || ((isDoorBellLive && UIFuntionUtil.showCallingViewLive())) || UIFuntionUtil.isOnlyHunting()) {
                    if (!isLiving) {
                        return;
                    }
                    // On these app variants the quality button toggles directly without a popup,
                    // and only while live. Devices with 1080p alternate between 1 and 2; other
                    // devices alternate between 1 and 0.
                    if (mDevice.getFgSupport1080p() == 1) {
                        if (streamType == 1) {
                            channelSel(2);
                        } else {
                            channelSel(1);
                        }
                    } else {
                        if (streamType == 1) {
                            channelSel(0);
                        } else {
                            channelSel(1);
                        }
                    }
                    return;
                } else {
                    if (mPopupWindowSetting == null) {
                        initSettingPopupWindow();
                    }
                    MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // The quality menu is blocked while timeline playback is running instead of
                    // live video.
                    if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {
                        showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        return;
                    }
                    // Popup width is a fraction of the screen width: a quarter by default and a
                    // fifth when the device has presets or a motor. In landscape it is a seventh.
                    // For example, a 1080 px wide screen gives 270, 216 or 154 px.
                    mPopViewSettingWidth = nowScreenWidth / 4;

                    if (mDevice != null) {
                        if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1) {
                            mPopViewSettingWidth = nowScreenWidth / 5;
                        }
                    }
                    if (isHorizontal) {
                        mPopViewSettingWidth = nowScreenWidth / 7;
                        // Popup height is a multiple of the clicked view's height, one row per
                        // visible quality option. It is two rows, or three when 1080p is offered;
                        // the checks below can overwrite this value.
                        int popHeight = v.getHeight() * 2;
                        if (screenHeight < 1300) {
                            popHeight = v.getHeight() * 2;
                        }
                        if (mDevice != null && mDevice.getFgSupport1080p() == 1) {
                            popHeight = v.getHeight() * 3;
                        }
                        mPopupWindowSetting.setHeight(popHeight);
                    }

                    if (UIFuntionUtil.isKeeperplus()) {
                        mPopupWindowSetting.setWidth(v.getWidth());
                    } else {
                        mPopupWindowSetting.setWidth(mPopViewSettingWidth);
                    }

                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    if (mDevice != null) {
                        if (mDevice.getFgNoSupport720P() == 0) {
                            pop_hd_fl.setVisibility(View.VISIBLE);
                        } else {
                            pop_hd_fl.setVisibility(View.GONE);
                            mPopupWindowSetting.setHeight(v.getHeight() * 2);
                        }
                    }
                    if (mDevice != null) {
                        if (mDevice.getFgSupport1080p() == 1) {
                            pop_1080p_fl.setVisibility(View.VISIBLE);
                            // For these company codes and version suffixes, the 720p entry is
                            // hidden even on 1080p devices, leaving two rows. Otherwise 720p shows
                            // unless the device reports it unsupported.
                            if (companyCode.equals("16") ||
                                    companyCode.equals("12") ||
                                    "31".equals(companyCode) ||
                                    "30".equals(companyCode) ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||
                                    "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("37") ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("38") ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("36") ||
                                    "20".equals(companyCode) ||
                                    companyCode.equals("27") || companyCode.equals("13")) {
                                pop_hd_fl.setVisibility(View.GONE);
                                mPopupWindowSetting.setHeight(v.getHeight() * 2);
                            } else {
                                if (mDevice != null) {
                                    if (mDevice.getFgNoSupport720P() == 0) {
                                        pop_hd_fl.setVisibility(View.VISIBLE);
                                        mPopupWindowSetting.setHeight(v.getHeight() * 3);
                                    } else {
                                        pop_hd_fl.setVisibility(View.GONE);
                                        mPopupWindowSetting.setHeight(v.getHeight() * 2);
                                    }
                                }
                            }
                        } else {
                            pop_1080p_fl.setVisibility(View.GONE);
                            mPopupWindowSetting.setHeight(v.getHeight() * 2);
                        }
                    }

                    // The popup is placed directly above the clicked view by subtracting its own
                    // height from the view's screen y. The notch height is taken from x in
                    // landscape and from y in portrait, because the notch lies on a different edge
                    // in each orientation.
                    int notchHeight = NotchScreenUtil.getDeviceBrandHeight(this);
                    if (isHorizontal) {
                        mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - notchHeight, location[1] - mPopupWindowSetting.getHeight());
                    } else {
                        mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight() - (notchHeight));
                    }
                }
                break;
            case R.id.live_privacy_mode_rel:
                if (!super.checkisManager(mDevice)) {
                    return;
                }
                // Turning privacy off always requires the password dialog, and so does turning it
                // on when the device's P2P version needs a password.
                if (isPrivateMode) {
                    showPrivacyPwdDialog();
                } else if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                    showPrivacyPwdDialog();
                } else {


                    mProgressBar.show();
                    // The first enable of privacy mode in this screen shows an explanatory dialog,
                    // either the existing one or a newly built one. Only later taps send the
                    // privacy command directly, though the progress bar is shown in both cases.
                    if (!isFirstOpenPrivacyMode) {
                        isFirstOpenPrivacyMode = true;
                        if (mPrivacyOpenPrivacyDialog != null) {
                            mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
                        } else {
                            showFirstOpenPrivacyDialog();
                        }
                    } else {
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                    }
                }
                break;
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
            case R.id.pop_outdoor_fl:
                SetViedoEnvironment(2);
                break;
            case R.id.pop_indoor50_fl:
                SetViedoEnvironment(0);
                break;
            case R.id.pop_indoor60_fl:
                SetViedoEnvironment(1);
                break;
            case R.id.live_btn_dat_cloud_press_img:
                Bundle bundle = new Bundle();
                if (mDevice != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("dev_uid", mDevice.UID);
                    mBundle.putString("dev_uuid", mDevice.UUID);
                    mBundle.putString("dev_nickName", mDevice.nickName);
                    mBundle.putString("conn_status", mDevice.Status);
                    mBundle.putString("view_acc", mDevice.viewAccount);
                    mBundle.putString("view_pwd", mDevice.viewPassword);
                    mBundle.putInt("camera_channel", mDevice.channelIndex);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtras(mBundle);
                    intent.setClass(this, CloudSaveVideoListActivity.class);
                    // Device identity and view credentials go to the cloud video list as extras;
                    // the result comes back with request code 1.
                    startActivityForResult(intent, 1);
                }
                break;


            case R.id.lock_more_iv:
                Intent ipc_intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("dev_uuid", mDevice.UUID);
                mBundle.putString("dev_uid", mDevice.UID);
                ipc_intent.putExtras(mBundle);
                ipc_intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                // Request code 1113 identifies the return from device settings.
                startActivityForResult(ipc_intent, 1113);
                break;
            case R.id.live_ptz_vertical_fl:
                // The landscape PTZ overlay toggles on each tap. Without a motor the circle is
                // still shown but disabled.
                showPtzLand = !showPtzLand;
                if (showPtzLand) {
                    if (mycircle != null) {
                        if (mDevice.getFgSupportMotor() == 1) {
                            mycircle.setVisibility(View.VISIBLE);
                        } else {
                            mycircle.setDisEnable(true);
                            mycircle.setVisibility(View.VISIBLE);
                        }
                    }
                    image_control_rlayout.setVisibility(View.VISIBLE);
                } else {
                    image_control_rlayout.setVisibility(View.GONE);
                }
                break;
            case R.id.trigger_enable_iv:
                // Sends the inverted enable flag for slot 0 and then asks for the trigger info
                // again, so the shown state follows the device instead of the local flag.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfoEnable(mDevUID, 0, !trigger_enable ? 1 : 0);
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 170);

                break;
            case R.id.trigger_mode1_tv:
                // The mode text opens the trigger-type dialog for the slot's current type; the
                // edited entry is kept in mTriggerAlarmCtrlInfoEdit for the dialog to write back.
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
                // Each time field edits a fixed slot, 0 to 2, of the trigger array, so the array
                // must hold at least three entries before these fields are tapped.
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
            case R.id.door_lock_up_iv:
                if (isHorizontal) {
                    System.gc();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    finish();
                }
                break;
            case R.id.vr_mode_gray_iv:
                // The VR surface mode is not changed while the progress bar is visible, so it
                // cannot switch during a pending operation.
                if (mProgressBar != null && mProgressBar.isShowing()) {
                    return;
                }
                if (monitorGlview!=null){
                    monitorGlview.changeSurfaceMode();
                }
                break;

            // 录像控制面板切换
            case R.id.live_calendar_vertical_rl:
                if (isDoorBellLive) {
                    if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
                        if (UIFuntionUtil.isSmartLock()) {
                            DeviceInfo device = MainCameraFragment.getexistDevice(mDevUID);
                            // For smart lock builds, playback needs a card; zero or negative total
                            // capacity shows the card dialog instead. That dialog is skipped when
                            // the activity is finishing, to avoid attaching it to a closing
                            // window.
                            if (device.sdTotal <= 0) {
                                if (!isFinishing()) {
                                    ToastUtils.showSDCardInfoDialog(this, title, device);
                                }
                                return;
                            }
                        }
                        // Panel 102 is the playback panel. The button toggles it: a second tap
                        // restores the normal icon and returns to live, and the first tap
                        // highlights playback and resets the photo album entry.
                        if (showPanelSwitch == 102) {
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                            backToLive();
                        } else {
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
                            if (photo_album_img != null) {
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                            }
                            if (photo_album_tv != null) {
                                photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                            }
                            panelSwitch(102);
                        }
                    }
                } else {
                    playbackUI();
                }
                break;
            case R.id.right_image:
                Intent user = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_UserManagementActivity.class);
                user.putExtra("isFromDoorBell", false);
                user.putExtra("uid", mDevice.UID);
                startActivity(user);
                break;

            case R.id.recroding_time_rl:
                showRecordTimeDialog();
                break;

            case R.id.popup_create_group_create_d:
                // The click thread sleeps for 200 ms here, which blocks the UI for that time.
                try {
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

            case R.id.oss_return_ll:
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
                        hd_vga_rel
                                .setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                    if (return_rel != null) {
                        return_rel
                                .setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                }
                oss_livefunction_rel.setVisibility(View.GONE);
                mCurEventInfo = null;
                poslast = -1;
                doorbell_time = "";
                // Leaving the cloud message view clears the selected event, resets the list
                // position to -1 and empties the doorbell time before deciding whether to return
                // to live. The return to live happens under the same condition as the preset
                // panel's return button.
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                showPanelSwitch = -1;
                break;

            case R.id.kaansky_landscape_jingbao_rel: {
                findViewById(R.id.timelineView).setVisibility(View.GONE);
                if (kaansky_jingbao_root_ll != null) {
                    kaansky_jingbao_root_ll.setVisibility(kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    private void setPresetPanelView(){
        LogHelper.d("show_preset_view:"+show_preset_view);
        if (show_preset_view) {//预设
            show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            preset_information_ll.setVisibility(View.VISIBLE);
            ptz_information_ll.setVisibility(View.GONE);
            if (mycircle != null) {
                // In portrait the PTZ control row is hidden. The same row is then hidden again
                // below in every orientation, so in preset mode it always ends up gone.
                if(!isHorizontal){
                    if(ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.GONE);
                }

                // The circle stays visible in preset mode but is disabled, so touches on it do not
                // move the camera.
                mycircle.setDisEnable(true);
                mycircle.setVisibility(View.VISIBLE);
            }
            if(ptz_ctl_ll!=null)
                ptz_ctl_ll.setVisibility(View.GONE);
        } else {//云台控制
            show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            preset_information_ll.setVisibility(View.GONE);
            // If the PTZ tab label was hidden, it is shown again together with its panel. The
            // panel is set visible once more after this in any case.
            if (show_ptz_show_tv != null && show_ptz_show_tv.getVisibility() == View.GONE) {
                show_ptz_show_tv.setVisibility(View.VISIBLE);
                ptz_information_ll.setVisibility(View.VISIBLE);
            }
            ptz_information_ll.setVisibility(View.VISIBLE);
            if (mycircle != null) {
                // The circle is disabled when the device reports no motor and the picture-move
                // mode is off. Otherwise the control row is shown in both orientations.
                if (mDevice.getFgSupportMotor()!=1&&!UIFuntionUtil.monitorMovePicture()){
                    if(!isHorizontal&&ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.GONE);

                    mycircle.setDisEnable(true);
                    mycircle.setVisibility(View.VISIBLE);
                    if(ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.GONE);
                }else{
                    if(!isHorizontal&&ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.VISIBLE);

                    mycircle.setVisibility(View.VISIBLE);
                    if(ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.VISIBLE);
                }
            }
            ptz_information_ll.setVisibility(View.VISIBLE);

            LinearLayout preset_parent_llayout =  findViewById(R.id.preset_parent_llayout);
            // The whole preset area is removed only when the device supports neither a motor nor
            // presets.
            if(preset_parent_llayout!=null&&mDevice.getFgSupportMotor()==0&&mDevice.getFgSupportPreset()==0){
                preset_parent_llayout.setVisibility(View.GONE);
            }
        }
    }


    private void setOSD(boolean isOSD) {
        if (isOSD)
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        else
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
    }

    private void setPrivacyImg(boolean isOpen) {
        // Any pending progress indicator is dismissed, because this is the point where a
        // privacy-mode result is applied.
        if (mProgressBar != null)
            mProgressBar.dismiss();
        if (isOpen) {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            isPrivateMode = true;
            LinearLayout unlock_ll=findViewById(R.id.unlock_ll);
            // The unlock row is shown in privacy mode except on the Keeperplus variant. It is
            // always hidden when privacy mode is off.
            if(unlock_ll!=null&&!UIFuntionUtil.isKeeperplus()){
                unlock_ll.setVisibility(View.VISIBLE);
            }
        } else {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            isPrivateMode = false;

            LinearLayout unlock_ll=findViewById(R.id.unlock_ll);
            if(unlock_ll!=null){
                unlock_ll.setVisibility(View.GONE);
            }
        }
        // The view-mode UI is refreshed after isPrivateMode changes, so it sees the new value.
        updateVRmodeView(mDevice);
    }

    private void setOSDSwitch() {
        mProgressBar.show();
        // The local flag flips as soon as the command is sent, before any reply, so it shows the
        // requested state rather than one the device has confirmed.
        if (isOSD) {
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
            isOSD = false;
        } else {
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
            isOSD = true;
        }
    }

    private void setPrivacyModeSwitch(boolean openOrClose) {
        if (mProgressBar != null)
            mProgressBar.show();

        if (openOrClose) {
            // Devices whose p2p version supports a password-based private view skip the first-time
            // confirmation entirely.
            if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
            } else {
                // Without a password-based private view, the first open only shows the
                // confirmation popup and sends no command. The flag is set before the popup, so
                // every later open sends mode 2 straight away. The popup is built once and reused
                // after that.
                if (!isFirstOpenPrivacyMode) {
                    isFirstOpenPrivacyMode = true;
                    if (mPrivacyOpenPrivacyDialog != null)
                        mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
                    else
                        showFirstOpenPrivacyDialog();
                } else {
                    CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                }
            }

        } else {
            // Closing always sends mode 0, whatever path was used to open.
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0);
        }
    }

    private void setDST(boolean isOpen) {
        if (isOpen) {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
        // Keep the flag in step with the icon, because setDSTSwitch decides what to send from
        // isDST.
        isDST = isOpen;
    }

    private void setDSTSwitch() {
        if (mProgressBar != null)
            mProgressBar.show();

        // Unlike the OSD switch, isDST is not flipped here. It changes only through setDST, so the
        // sent value is the opposite of the last state applied there.
        if (isDST) {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 0);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 1);
        }
    }

    public void showSynPhoneTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // A value of -1 for the width and height means MATCH_PARENT, so the popup covers the whole
        // screen. The last argument makes it focusable.
        mAlertDialog = new PopupWindow(view, -1, -1, true);
        TextView title = view.findViewById(R.id.replace_title);
        TextView content = view.findViewById(R.id.replace_tv);
        content.setVisibility(View.GONE);
        TextView cancel = view.findViewById(R.id.replace_cancel);
        TextView ok = view.findViewById(R.id.replace_ok);
        title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(mDevice.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
    }

    private void showChangePrivacyPWDDialo() {
        mChangePrivacyAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        LayoutInflater layoutInflater = mChangePrivacyAlertDialog.getLayoutInflater();
        View dialog_view = layoutInflater.inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, null);
        mChangePrivacyAlertDialog.setContentView(dialog_view);
        final EditText old_pwd_et = dialog_view.findViewById(R.id.old_pwd_et);
        final EditText new_pwd_et = dialog_view.findViewById(R.id.new_pwd_et);
        final EditText new_pwd_comfirm_et = dialog_view.findViewById(R.id.new_pwd_comfirm_et);
        TextView cancel_tv = dialog_view.findViewById(R.id.name_change_cancel);
        TextView ok_tv = dialog_view.findViewById(R.id.name_change_ok);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = old_pwd_et.getText().toString().trim();
                String newPwd = new_pwd_et.getText().toString().trim();
                String newPwdComfirm = new_pwd_comfirm_et.getText().toString().trim();
                // All three fields must be non-empty after trimming, and the new password must be
                // at least 4 characters. For example "abc" is rejected but "abcd" passes. It must
                // also match the confirmation and differ from the old password.
                if (oldPwd.length() != 0 && newPwd.length() != 0 && newPwdComfirm.length() != 0) {
                    if (newPwd.length() < 4 || newPwdComfirm.length() < 4) {
                        getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
                        return;
                    }
                    if (!newPwd.equals(newPwdComfirm)) {
                        getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
                        return;
                    }
                    if (oldPwd.equals(newPwd)) {
                        getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
                        return;
                    }
                    // The same version check as the privacy switch decides whether the
                    // private-code password or the security password is changed.
                    if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, oldPwd, newPwd);
                    } else {
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, oldPwd, newPwd);
                    }
                } else {
                    getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
                    return;
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePrivacyAlertDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is marked running, so a dialog is never
        // shown on a stopped screen.
        if (onActivityRuning)
            mChangePrivacyAlertDialog.show();
    }

    //云台控制UI
    public void ptzUI(){
        // Nothing happens while the preset panel is already showing, so a repeat tap does not
        // clear the list or request it again.
        if(live_preset_panel_ll.getVisibility() == View.VISIBLE){
            return;
        }
        panelSwitch(104);
        // The preset tab is hidden only when both the local support flag and the device's preset
        // flag say presets are not supported.
        if(!isSupportPreset&&mDevice.getFgSupportPreset()!=1){
            if (show_preset_show_tv != null) {

                show_preset_show_tv.setVisibility(View.GONE);
                preset_information_ll.setVisibility(View.GONE);

            }
        }
        // Old presets are cleared and the list is hidden behind the "getting" tip until a new list
        // arrives. isThisGetList marks that this screen made the request.
        presetList.clear();
        mPresetAdapter.notifyDataSetChanged();

        if (getting_preset_tip != null) {
            getting_preset_tip.setVisibility(View.VISIBLE);
        }
        if (liv_preset_lv != null) {
            liv_preset_lv.setVisibility(View.GONE);
        }
        isThisGetList = true;
        // Two requests are sent one after the other: the preset list, then the device settings.
        // The settings reply comes back through the callback registered in
        // setSettingInfomationCallback.
        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
    }


    private void setSettingInfomationCallback(){
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void setLPCDisable(String mDevUID,boolean isChecked) {

            }

            @Override
            public void setDoorBellBattery(int i, int i1) {

            }

            @Override
            public void setDoorBellPirSensitive(int i, int i1) {

            }

            @Override
            public void setDoorbellDelayCloseTime(boolean z) {

            }

            @Override
            public void setDoorbellWorkMode(boolean z) {

            }

            @Override
            public void getSettingInfomationCallback( DeviceInfo mDeviceInfo) {
                // The callback may arrive off the main thread. Every view change is posted to the
                // UI thread, and the whole block runs as one pass.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDeviceInfo != null) {
                            if (autoptz_iv != null) {
                                if (mDeviceInfo.getFgCfgPtzcruise() == 1) {
                                    setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
                                }
                            }

                        }

                        setrRecroding_time();


                        initNightWhiteLightAndPirSensitivityUI();

                        // This dereferences mDeviceInfo without the null check used above, so a
                        // null DeviceInfo reaching this callback throws here.
                        setPIR(mDeviceInfo.pir_enable == 1 ? true : false);

                        if (show_ptzlr_tv != null) {
                            // Visibility of the left/right scan entry follows the activity's own
                            // mDevice flag. Its state follows the flag on the incoming
                            // mDeviceInfo, so the two can differ.
                            if(mDevice.getFgCfgPtzLr_scan() == 1){
                                show_ptzlr_tv.setVisibility(View.VISIBLE);
                            }else {
                                show_ptzlr_tv.setVisibility(View.GONE);
                            }
                        }
                        if (mDeviceInfo != null) {
                            if (show_ptzlr_tv != null) {
                                if(mDeviceInfo.getFgCfgPtzLr_scan() == 1){
                                    setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
                                }
                            }
                        }

                        if (mDevice.xha_alarm_v1 == 1) {
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.GONE);
                            }
                        }

                        // Only the low byte of bat is used. Both 0xFF and 0 hide the battery icon,
                        // so either value means no battery reading to show.
                        int t_power = mDeviceInfo.bat & 0xff;
                        if ((t_power & 255) == 255 || (t_power & 255) == 0) {
                            if (csee_power_img != null)
                                csee_power_img.setVisibility(View.GONE);
                        } else {
                            if (csee_power_img != null)
                                csee_power_img.setVisibility(View.VISIBLE);
                        }

                        // The level is the low seven bits, 0 to 127. Bit 7 is masked off, so for
                        // example t_power 0xE4 gives a logged level of 100. The icon lookups below
                        // get the full byte t_power, not this masked value.
                        byte batteryLevel = (byte) (t_power & 0x7f);
                        int power_src = AddDeviceDrawableHelper.getBattery_img(t_power);
                        LogHelper.d("电量：" + batteryLevel);
                        // A result of -1 from getBattery_img means there is no matching image. The
                        // icon is then hidden even if the check above made it visible, so this
                        // check wins.
                        if (power_src != -1) {
                            if (csee_power_img != null)
                                csee_power_img.setImageResource(AddDeviceDrawableHelper.getLiveBattery_img(t_power));
                        } else {
                            if (csee_power_img != null)
                                csee_power_img.setVisibility(View.GONE);
                        }

                    }
                });
            }
        });
    }

    private void setEnvironment(int mode) {
        if(environment_tx!=null) {
            // Modes 0 to 3 map to indoor 50 Hz, indoor 60 Hz, outdoor and night. Any other value
            // leaves the existing text unchanged.
            if (mode == 0) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
            } else if (mode == 1) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
            } else if (mode == 2) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
            } else if (mode == 3) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            }
        }
    }

    /**
     * Builds a new chooser every call and highlights the row for the current envmode. Tapping any
     * row sends that mode and closes the dialog.
     */
    private void showEnviromentDialo(){

        mSettingChangeEnviromentDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeEnviromentDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeEnviromentDialog.setView(layout);

        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        options03_tv.setVisibility(View.VISIBLE);
        // Unlike the other three rows, this row's visibility is left as the layout defines it, so
        // the fourth mode may stay hidden.
        options04_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));


        if(envmode==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(envmode==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(envmode==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(envmode==3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }


        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(0);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(1);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(2);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeEnvironment(3);
                mSettingChangeEnviromentDialog.dismiss();
            }
        });

        // Shows the dialog only while the activity counts as running, so a dialog is not shown on
        // a screen that is going away.
        if (onActivityRuning) {
            mSettingChangeEnviromentDialog.show();
        }

    }

    /**
     * Does nothing while envmode is -1 or already equals the choice, which avoids a redundant
     * device request. The request goes out only when mProgressBar exists, so the spinner and the
     * call always go together.
     */
    private void sendChangeEnvironment(int i){
        if(envmode==-1||envmode==i){
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID,i);
        }
    }

    /**
     * Maps alarm mode 0 to 3 onto the notification label: silent, ring, vibrate, vibrate plus
     * ring. Other values leave the label unchanged.
     */
    private void setAlarmmode(int alarmmode){
        if(event_notification_tv!=null){
            if(alarmmode==0){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
            }else if(alarmmode==1){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
            }else if(alarmmode==2){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
            }else if(alarmmode==3){
                event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
            }
        }
    }
    /**
     * Same chooser layout as the environment dialog, but for alarm notification mode. Here all
     * four rows are made visible.
     */
    private void showAlarmNotificationDialo(){

        mSettingChangeAlarmNotificationDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeAlarmNotificationDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeAlarmNotificationDialog.setView(layout);

        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        options04_tv.setVisibility(View.VISIBLE);

        if(alarmmode==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(alarmmode==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(alarmmode==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(alarmmode==3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }


        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(0);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(1);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(2);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(3);
                mSettingChangeAlarmNotificationDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeAlarmNotificationDialog.show();
        }

    }
    /**
     * Unlike sendChangeEnvironment, this method has no guard for an unchanged mode, and it calls
     * mProgressBar and mDevice directly. Both must be non-null before the dialog can be used.
     */
    private void sendChangeAlarm(int i) {

        mProgressBar.show();
        CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID,i);
    }
    /**
     * Add-preset dialog. The guard section appears only when the device reports
     * getFgSupportWatchPreset() == 1. Without that, isGuards stays false and a plain preset is
     * added.
     */
    private void showAddPresetDialog() {

        // Clears any guard state left over from an earlier dialog, so a new preset starts with
        // guarding and its switch turned off.
        isGuards = false;
        isGuardsSwitch = false;

        Dialog mAlertDialog = new Dialog(this,R.style.preset_dialog);

        View layout = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mAlertDialog.setContentView(layout);

        EditText preset_name_et = (EditText) layout.findViewById(R.id.add_preset_name_et);

        TextView cancelTv = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) layout.findViewById(R.id.name_change_ok);
        if(mDevice.getFgSupportWatchPreset()==1) {
            RelativeLayout gurads_rllayout = (RelativeLayout) layout.findViewById(R.id.gurads_rllayout);
            gurads_rllayout.setVisibility(View.VISIBLE);
        }

        RelativeLayout watch_time_rl = (RelativeLayout) layout.findViewById(R.id.watch_time_rl);
        EditText time_seconds_et = (EditText) layout.findViewById(R.id.time_seconds_et);
        ImageView guards_enable_iv = (ImageView) layout.findViewById(R.id.guards_enable_iv);
        ImageView guards_switch_iv = (ImageView) layout.findViewById(R.id.guards_switch_iv);
        RelativeLayout guards_switch_rlayout = (RelativeLayout) layout.findViewById(R.id.guards_switch_rlayout);

        // Toggling guarding on shows the watch-time and switch rows. Toggling it off hides them,
        // but the values typed into them are kept.
        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                isGuardsSwitch = !isGuardsSwitch;
                if(isGuardsSwitch){
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else{
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = preset_name_et.getText().toString().trim();
                String watch_time = time_seconds_et.getText().toString().trim();
                if (name != null && name.length() > 0) {
                    // The limit is on encoded bytes, not characters. For example, ten three-byte
                    // characters make 30 bytes and are accepted, while eleven make 33 bytes and
                    // are rejected. Anything of 32 bytes or more is refused.
                    if (name != null && name.getBytes().length >= 32) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        return;
                    }
                    if (isGuards) {
                        if (watch_time.isEmpty()) {
                            ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                            return;
                        }
                        int time = 0;
                        try {
                            // Only the upper bound is checked, so "0" passes, and so does any
                            // negative number the field accepts.
                            time = Integer.valueOf(watch_time);
                            if (time > 300) {
                                ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                return;
                            }
                            // The slot argument is fixed at 0x1F for guard presets, while plain
                            // presets pass 0.
                            CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID,
                                    name,
                                    0x1F,
                                    isGuardsSwitch ? 1 : 0,
                                    time);
                        } catch (NumberFormatException e) {

                        }
                    }else {
                        CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID,
                                name,
                                0);
                    }
                    // Reached after a request or a swallowed parse failure. The early returns for
                    // validation errors keep the dialog open so the user can fix the input.
                    mAlertDialog.dismiss();
                } else {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * 更改预置位名称
     *
     * @param oldname
     */
    private void showReNamePresetDialog(String oldname, PresetInfo mPresetInfo) {

        isGuards = false;
        isGuardsSwitch = false;

        // The rename dialog is created once and reused, but its content view is inflated again on
        // every call. That means old listeners and typed values never carry over.
        if(mRenameDialog==null) {
            mRenameDialog = new Dialog(this,R.style.preset_dialog);
        }
        View layout = mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mRenameDialog.setContentView(layout);
        mRenameDialog.setCanceledOnTouchOutside(false);
        TextView edit_preset_name_tv = (TextView) layout.findViewById(R.id.edit_preset_name_tv);
        edit_preset_name_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);
        EditText preset_name_et = (EditText) layout.findViewById(R.id.add_preset_name_et);

        TextView cancelTv = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) layout.findViewById(R.id.name_change_ok);

        RelativeLayout watch_time_rl = (RelativeLayout) layout.findViewById(R.id.watch_time_rl);
        EditText time_seconds_et = (EditText) layout.findViewById(R.id.time_seconds_et);
        ImageView guards_enable_iv = (ImageView) layout.findViewById(R.id.guards_enable_iv);
        ImageView guards_switch_iv = (ImageView) layout.findViewById(R.id.guards_switch_iv);
        RelativeLayout guards_switch_rlayout = (RelativeLayout) layout.findViewById(R.id.guards_switch_rlayout);

        // Prefills the guard state from the preset. The delay is shown exactly as stored, with no
        // range check.
        if(mPresetInfo.isGurads()){
            isGuards = true;
            guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            watch_time_rl.setVisibility(View.VISIBLE);
            guards_switch_rlayout.setVisibility(View.VISIBLE);
            if(mPresetInfo.getFgSwitch()==1){
                isGuardsSwitch = true;
                guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            time_seconds_et.setText(""+mPresetInfo.getwDelaySec());
        }

        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                isGuardsSwitch = !isGuardsSwitch;
                if(isGuardsSwitch){
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else{
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });



        preset_name_et.setText(oldname);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = preset_name_et.getText().toString().trim();
                String watch_time = time_seconds_et.getText().toString().trim();
                // An unchanged name counts as a duplicate only for a non-guard preset. A guard
                // preset can be resubmitted with the same name, so its timing can still change.
                if (oldname.equals(name) && !mPresetInfo.isGurads()) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                } else {
                    if (name != null && name.length() > 0) {
                        if (name != null && name.getBytes().length >= 32) {
                            ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        } else {
                            if (isGuards) {
                                if (watch_time.isEmpty()) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                    return;
                                }
                                int time = 0;
                                try {
                                    // Unlike add, a bad number here becomes a 0-second delay, and
                                    // the request is still sent.
                                    time = Integer.valueOf(watch_time);
                                    if (time > 300) {
                                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    time = 0;
                                }
                                // Sends 0x1F as the slot in the same way as add, not the preset's
                                // own index. Only the non-guard path uses getPresetIndex().
                                CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID,
                                        name,
                                        0x1F,
                                        isGuardsSwitch ? 1 : 0,
                                        time);
                            }else {
                                CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID,
                                        name,
                                        mPresetInfo.getPresetIndex());
                            }
                        }
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                    }
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mRenameDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mRenameDialog.show();
        }

    }

    /**
     * The panel is built once with the preset list and control present at first use, and then
     * reused. Until the list has been fetched successfully, only a toast is shown.
     */
    private void showPresetPanel() {

        if(isGetPresetListSuccess) {
            if(mPresetControlDialog==null){
                mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        }else{
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        }
    }
	/**
	 * Sends the IR mode, closes the popup, then waits half a second on the calling thread before
	 * asking the device for its advanced info again. The pause gives the device time to apply the
	 * change, so the refreshed info should reflect the new mode. Run from the UI thread, this
	 * blocks the UI for that half second.
	 */
	private void setIRmode(int irmode){
		CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, irmode);
		popupWindow_in.dismiss();
		try {
			// An interrupt is only logged; the info request below still runs.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
	}
	
	private void  initView()
	{

		back = (ImageView)findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		title = (TextView)findViewById(com.libs.R.id.title);
		rightIco = (ImageView)findViewById(R.id.right_image);
		rightIco3=(ImageView)findViewById(R.id.right_image3);
		right_image2=(ImageView)findViewById(R.id.right_image2);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
		rightIco3.setImageResource(R.drawable.image_findmycamera_live_btn_music);
		right_image2.setOnClickListener(this);
		if(space_view!=null){
			if(isHorizontal){
				space_view.setVisibility(View.GONE);
			}else{
				space_view.setVisibility(View.VISIBLE);
			}
		}
		// When isOnlyCSee is true in portrait, the isAdmin check is overridden two lines later
		// because rightIco is forced visible (as the share icon) either way. Only the extra icons
		// are hidden.
		if(UIFuntionUtil.isOnlyCSee() && !isHorizontal){
			rightIco.setVisibility(View.VISIBLE);
			if(mDevice!=null){
				if(mDevice.isAdmin){
					rightIco.setVisibility(View.VISIBLE);
				}else{
					rightIco.setVisibility(View.GONE);
				}
			}
			rightIco.setImageResource(R.drawable.image_findmycamera_stucam_share);
			rightIco.setVisibility(View.VISIBLE);
		    rightIco3.setVisibility(View.GONE);
		    right_image2.setVisibility(View.GONE);
		}
		// Landscape hides all title-bar icons; this runs after the CSee branch so it takes
		// priority.
		if(isHorizontal){
			rightIco.setVisibility(View.GONE);
			rightIco3.setVisibility(View.GONE);
			right_image2.setVisibility(View.GONE);
		}
		
		control_bottom_new = (RelativeLayout)findViewById(R.id.control_bottom_new);
		control_ll = (RelativeLayout)findViewById(R.id.control_ll);
		if(mDevice!=null) {
			title.setText(mDevice.nickName);
		}
		title.setOnClickListener(this);
		full_screen_iv = (ImageView)findViewById(R.id.full_screen_iv);
		
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		rightIco3.setOnClickListener(this);
		this.syn_device_time_rel=(RelativeLayout) findViewById(R.id.syn_device_time_rel);
		if(this.syn_device_time_rel!=null){
			syn_device_time_rel.setOnClickListener(this.mDeviceSettingOnClick);
			
		}
		this.saveImage_iv=(ImageView) findViewById(R.id.saveImage_iv);
		if(this.saveImage_iv!=null){
			saveImage_iv.setVisibility(View.GONE);
		}
		voice_state = (ImageView) findViewById(R.id.voice_state);
		if(voice_state!=null){
			// The drawable must be an AnimationDrawable, or this cast throws. The listener returns
			// true so drawing continues, and it stays registered, so start() is called again
			// before every frame.
			AnimationDrawable anim = (AnimationDrawable)voice_state.getDrawable();
			// start the voice animation once the view is about to be drawn
			ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
		        @Override
		        public boolean onPreDraw() {
		        	anim.start();
		            return true;
		        }
		    };
			voice_state.getViewTreeObserver().addOnPreDrawListener(o);
		}
		if(UIFuntionUtil.isOnlyCSee()){
			live_wifi_signl_iv = (ImageView) findViewById(R.id.live_wifi_signl_iv);
		}
		// In smart-lock landscape or call view, the title bar becomes translucent with white
		// icons, and the setting icon is forced visible even in landscape, overriding the hiding
		// above.
		if(showSmartLockLandScapeUI()||isShowCallView())
		{
			title.setTextColor(getResources().getColor(R.color.white));
			RelativeLayout home_title = (RelativeLayout) findViewById(R.id.title_father);
			home_title.setBackgroundColor(getResources().getColor(R.color.transparent_color));
			// mutate() keeps the alpha change from spreading to other views that share the same
			// drawable state.
			home_title.getBackground().mutate().setAlpha(100);
			back.setImageResource(R.drawable.image_findmycamera_door_screen_back);
			rightIco.setImageResource(R.drawable.image_findmycamera_door_screen_setting);
			rightIco.setVisibility(View.VISIBLE);
		}
		live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
		live_video_iv =(ImageView) findViewById(R.id.live_video_iv);
		// The view is cast to AutoChangeThemeImageView, so the layout must use that type for this
		// id. In landscape both select colours are white; in portrait both use the center-bar
		// colour.
		live_loudspeaker_iv = (AutoChangeThemeImageView) findViewById(R.id.live_loudspeaker_iv);
		if(isHorizontal){
			((AutoChangeThemeImageView)live_loudspeaker_iv).setSelectColor(this.getResources().getColor(R.color.white));
			((AutoChangeThemeImageView)live_loudspeaker_iv).setUnSelectColor(this.getResources().getColor(R.color.white));
		}else{
			((AutoChangeThemeImageView)live_loudspeaker_iv).setSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
			((AutoChangeThemeImageView)live_loudspeaker_iv).setUnSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
		}
		live_loudspeaker_hide_iv = (ImageView) findViewById(R.id.live_loudspeaker_hide_iv);
		setfull_screen_ivbackgroudn();
		setSpeaking();
		live_regulate_vertical_rl= (RelativeLayout) findViewById(R.id.live_regulate_vertical_rl);
		live_regulate_vertical_rl.setOnClickListener(this);
		live_regulate_tv= (TextView) findViewById(R.id.live_regulate_tv);
		live_regulate2_tv= (TextView) findViewById(R.id.live_regulate2_tv);
		if(isHorizontal){
			live_regulate_vertical_rl.setVisibility(View.VISIBLE);
		}else{
			live_regulate_vertical_rl.setVisibility(View.GONE);
		}
		// A portrait doorbell takes clicks on the icon itself; other layouts use the larger frame
		// as the touch target.
		if(isDoorBellLive && !isHorizontal){
			findViewById(R.id.live_camera_iv).setOnClickListener(this);
		}else{
			findViewById(R.id.live_camera_fl).setOnClickListener(this);//解决增大范围
		}
		findViewById(R.id.live_video_fl).setOnClickListener(this);//解决增大范围
		text_relay=(TextView)findViewById(R.id.text_relay);
		text_relay.setVisibility(View.GONE);
		playback_tv = (TextView) findViewById(R.id.playback_tv);
		pane_viedo_playback_iv = (AutoChangeThemeImageView) findViewById(R.id.pane_viedo_playback_iv);
        pane_viedo_playback_iv2 = (ImageView) findViewById(R.id.pane_viedo_playback_iv2);
		photo_album_img = (ImageView) findViewById(R.id.photo_album_img);
		music_img = (ImageView) findViewById(R.id.music_img);
		View view_1=findViewById(R.id.viedo_playback_ll);
		if(view_1!=null){
			view_1.setOnClickListener(this.mDeviceSettingOnClick);
		}
		if(!isHorizontal){
			live_csee_calendar_vertical_rl=(RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
			if(live_csee_calendar_vertical_rl!=null){
				live_csee_calendar_vertical_rl.setOnTouchListener(this);
			}
			playback_img =(AutoChangeThemeImageView) findViewById(R.id.playback_img);
			playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
			playback_img.setCanFresh(true);
		}
		
		// Restores the recording indicator and button images when a recording is already running,
		// for example after the layout is rebuilt on rotation.
		if(recodeHelper!=null&&recodeHelper.isSavingVideo()){
			((TextView)findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
			if(!isHorizontal){
				if(pane_viedo_playback_iv!=null){
					pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera_press);
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setUnSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
				}
				if(pane_viedo_playback_iv2!=null){
					pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
				}
			}else{
				if(live_video_iv!=null){
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
				}
			}
		}else{
			((TextView)findViewById(R.id.text_recording)).setVisibility(View.GONE);

			if(!isHorizontal){
				if(pane_viedo_playback_iv!=null){
					pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera);
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setUnSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
				}
				if(pane_viedo_playback_iv2!=null){
					pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera);
				}
			}else{
				if(live_video_iv!=null) {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				}
			}
		}
		isOneShow=true;
		if(IsmVoiceComeFromDev==false){
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
		}else{
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
		}
		
		initTalkView();
		// If neither listening nor talking was on, any leftover audio in either direction is
		// stopped.
		if(IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false){
			StopAllSpeak();
		}
		myAnimation_Scale = new ScaleAnimation(0f, 1.4f,0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// mDevice is dereferenced without a null check here, even though it is checked earlier in
		// this method. A null device fails at this point.
		PPPP_MODE=CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
		// Link type shown only when enabled: 1 = P2P, 2 = RELAY, 3 = LAN. Any other value leaves
		// the label hidden, as set earlier.
		if(MyActivityMix_UbiaApplication.ISSHOW_P2PMODE)
		{
			if(PPPP_MODE==2)
			{
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("RELAY");
			}
			else if(PPPP_MODE ==3)
			{
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("LAN");
			}
			else if(PPPP_MODE==1)
			{
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("P2P");
			}
		}
		else{
			text_relay.setVisibility(View.GONE);
		}
		// Doorbell setting icon is visible only when isVersionNameSub("46") holds. This runs last,
		// so it overrides every earlier visibility choice for these icons, including the landscape
		// hiding.
		if(isDoorBellLive){//门口机设置按钮添加不一样
			if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
				rightIco.setVisibility(View.VISIBLE);	
				}else{
				rightIco.setVisibility(View.GONE);
			}
		    rightIco3.setVisibility(View.GONE);
		    right_image2.setVisibility(View.GONE);
          }
	}
	/**
	 * Status 1 selects the "selectored" background for both buttons; any other value uses the
	 * normal selector.
	 */
	private void setbtnbackground(int status,Button btn_preview,Button btn_playback){
		if(status==1){
			btn_preview.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
			btn_playback.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
		}else{
			btn_preview.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
			btn_playback.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
		}
	}
	/**
	 * Opens device settings with the current device's identity and credentials. Request code 2
	 * identifies the result in onActivityResult; mDevice must be non-null.
	 */
	public void enterDeviceIpcSettingActivity()
	{
		Intent intentForWifiSetting = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putLong("db_id", mDevice.DBID);
		mBundle.putString("dev_uuid", mDevice.UUID);
		mBundle.putString("dev_uid", mDevice.UID);
		mBundle.putString("view_acc", mDevice.viewAccount);
		mBundle.putString("view_pwd", mDevice.viewPassword);
		mBundle.putString("dev_nickName", mDevice.nickName);
		mBundle.putInt("camera_channel", mDevice.channelIndex);
		// The boolean is passed as an int flag, 1 for public and 0 otherwise.
		mBundle.putInt("camera_public", mDevice.isPublic?1:0);
		intentForWifiSetting.putExtras(mBundle);
		intentForWifiSetting.putExtra("liveViewGoSetting", true);
		intentForWifiSetting.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_DeviceIpcSettingActivity.class);
		startActivityForResult(intentForWifiSetting,2);
	}
	
	private void setSpeaking(){
		if(live_loudspeaker_iv != null){
			live_loudspeaker_iv.setLongClickable(true);
			// Talk button. The gesture detector handles the press, and a long press sets
			// isLongPress elsewhere. On ACTION_UP after a long press, talking stops, and device
			// audio is restarted only if it was playing before (oldListening). The flag is then
			// cleared so a later plain tap does not stop talk again.
			live_loudspeaker_iv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MyCamera cameraInfo_ = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					// While the live stream is not started and StartisIFrame is set, every touch
					// is swallowed with a toast, so talk cannot start. An unknown camera (null)
					// does not block the touch.
					if(cameraInfo_ != null && !cameraInfo_.isStartLiveStream() && StartisIFrame)
					{
						showToast((getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB)));
						return true;
					}
					LogHelper.v("setOnTouchListener", event.getAction()+"  DOWN ----------------------isLongPress:"+isLongPress);
					if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}
					// Every event, including the UP handled above, is still passed to the gesture
					// detector so it keeps a complete gesture sequence.
					return mGestureDetector.onTouchEvent(event);
				}
			});
		}
		if(live_loudspeaker_hide_iv != null){
			live_loudspeaker_hide_iv.setLongClickable(true);
			// Same behaviour as the visible loudspeaker button, so both views start and stop talk
			// the same way.
			live_loudspeaker_hide_iv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MyCamera cameraInfo_ = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(cameraInfo_ != null && !cameraInfo_.isStartLiveStream() && StartisIFrame)
					{
						showToast((getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB)));
						return true;
					}
					LogHelper.v("setOnTouchListener", event.getAction()+"  DOWN ----------------------isLongPress:"+isLongPress);
					if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}
					return mGestureDetector.onTouchEvent(event);
				}
			});
		}
	}
	
	/**
	 * Frame-level touch area for talk. Unlike setSpeaking, it does no ACTION_UP stop or audio
	 * restore here; it only gates touches and forwards them to the gesture detector.
	 * live_loudspeaker_fl must already be set, because there is no null check.
	 */
	private void setlive_loudspeaker_fl_Speaking(){
		live_loudspeaker_fl.setLongClickable(true);
		live_loudspeaker_fl.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LogHelper.v("setOnTouchListener", "DOWN -----------------------");
				// In playback mode, all touches are consumed so talk cannot start.
				if(isEnterPlayBackUI){
					return true;
				}
				MyCamera cameraInfo_ = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(cameraInfo_ != null && !cameraInfo_.isStartLiveStream() && StartisIFrame)
				{
					showToast((getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB)));
					return true;
				}
					return mGestureDetector.onTouchEvent(event);
				}
		});
	}
    
    
    /**
     * Runs the talk button's touches through the gesture detector. While timeline playback is
     * active, touches are consumed and a notice is shown instead.
     */
    private void setlive_btn_cctv_phonetics_iv_Speaking() {
        if (live_btn_cctv_phonetics_iv == null)
            return;
        live_btn_cctv_phonetics_iv.setLongClickable(true);

        live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                if (camera!=null&&!camera.isStartLiveStream()&&StartisIFrame)
                {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });

    }

  

    /**
     * Relays a device notification to the UI handler as a Message whose what is the notification
     * type and whose data holds "param". The grid and horizontal device lists are refreshed first
     * for every device, before the running-screen and UID filters apply.
     */
    @Override
    public void callBackMessageNotify(final String did, final int msgType, final int param) {

        LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);


        if(UIFuntionUtil.showGridViewCamera()){
            // Adapter refreshes must run on the UI thread, because this callback can arrive on a
            // non-UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(UIFuntionUtil.showHorDevicelist()){
                        if(devicelistViewAdapter!=null){
                            devicelistViewAdapter.notifyDataSetChanged();
                        }

                    }

                    if(UIFuntionUtil.showGridViewCamera()){
                        if(cameraAdapter!=null){
                            cameraAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        }




        // Skips the notification when this activity is not the one recorded as running, so a
        // screen in the background does not act on live events.
        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);

            return;
        }
        // Callbacks for other devices are dropped here, so the shared handler only ever receives
        // messages for the camera this screen shows.
        if (!did.equalsIgnoreCase(mDevUID)) {
            LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);

            return;
        }
        if (did == null || !did.equalsIgnoreCase(mDevUID))
            return;
        LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
        Bundle bd = new Bundle();
        bd.putInt("param", param);
        Message msg = new Message();
        msg.what = msgType;
        msg.setData(bd);

        handler.sendMessage(msg);
    }

    /**
     * Wraps each decoded audio frame with its length, timestamp and codec id and queues it for the
     * echo player.
     */
    @Override
    public void callBackAudioData(byte[] pcm, int size, int codeID, long timestamp) {

    
        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        // While a video is being recorded and device audio is not on, incoming audio is not
        // buffered, so the recorder's audio path is not fed twice.
        if (recodeHelper.isSavingVideo()&&!IsmVoiceComeFromDev) {      
            return;
        }
        // Audio is queued only while the player is playing; frames that arrive before playback
        // starts or after it stops are discarded rather than buffered.
        if(AudioBuffer!=null&& audioPlayer!=null&&audioPlayer.isAudioPlaying()){
	        CustomBufferHead head=new CustomBufferHead();
	        CustomBufferData data=new CustomBufferData();
	        head.length=size;
	        head.time=timestamp;
	        head.codeID=codeID;
	        head.startcode=16711935;
	        data.head=head;
	        data.data=pcm;       
	        AudioBuffer.addData(data);
        }
    }
    
    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {


        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID))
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

        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID)) {
            LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID + "   paramType =" + paramType + "   result =" + result);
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

    /**
     * Copies the camera's advanced settings into the device object and this screen's fields, then
     * notifies the handler. It does nothing unless the reported device is the one loaded on this
     * screen. intCap must hold at least 108 entries, because indices up to 107 are read.
     */
    @Override
    public void callBackCameraAdvanceInfo(final String devId, String nvrDevId,
                                          String hardVersion, int result, int stream, int sdtotal,
                                          int sdfree, int sdstatus, int height, int videoflips, int envmode, int motionsensitivity,
                                          int alarmmode, int recordmode, int audioCodec,
                                          int alarmstatus, int resType,final  int speakvalue,int micvalue,int alarmtime,int OneNVR, int pbLight, int memStick,int otherStreamCnt,int settingValue11,int osdStatus,int settingValue13,int settingValue14,int longcapability,byte[] intCap,String lampRedLed,String lampGreenLed,String lampCommon,String lampEx,String ptzExtend,final int floodlightValue) {

        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        if (mDevice != null && mDevice.UID.equals(devId)) {
        mDevice.setSettingParam(nvrDevId, hardVersion, result, sdtotal, sdfree, sdstatus, height, videoflips, envmode, motionsensitivity, alarmmode, recordmode, audioCodec, alarmstatus, resType, speakvalue, micvalue, alarmtime, OneNVR, pbLight, memStick, otherStreamCnt, settingValue11, osdStatus, settingValue13, settingValue14, longcapability, intCap, lampRedLed, lampGreenLed, lampCommon, lampEx, ptzExtend, floodlightValue,
                (intCap[75] >>> 1) & 0x01);
        mDevice.SetCapability(longcapability, intCap[105]);
        mDevice.SetCapability106(intCap[106]);
        mDevice.SetCapability107(intCap[107]);
        mDevice.setbP2pVersion(intCap[79]);
        mDevice.SetCapability75(intCap[75]);
        mDevice.setFgSupportMusicXMLY(((intCap[106] >>> 5) & 0x01));
        isPIR = (alarmstatus == 1 ? true : false);
        // Bit 0 of byte 75 is the alarm sound switch. For example, 6 gives false and 7 gives true.
        bAlarmSoundSwitch = ((intCap[75]&0x01)==1?true:false);
        // Devices whose P2P version is below 3 are forced to play type 0.
        if(mDevice.getP2pVersion()<3){
            bPlayType = 0;
        }
        DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDevUID, longcapability, intCap[106]);

        this.isOSD = (osdStatus==1?true:false);
        this.videoflips = videoflips;
        this.envmode = envmode;
        this.motionsensitivity = motionsensitivity;
        this.alarmmode = alarmmode;
        this.recordmode = recordmode;
        this.audioCodec=audioCodec;

        this.sdtotal = sdtotal;
        this.sdfree = sdfree;

        isDST  = ((intCap[75] >>> 1) & 0x01)==1?true:false;

        this.spvalue=speakvalue;
        this.micvalue=micvalue;

        // Message 961 is sent before the fields below are fully set, so its handler reads
        // audioCodec from the camera object and not from isGetSuccess.
        handler.sendEmptyMessage(961);

            // Stores the codec on the shared device list entry as well, so other screens see the
            // same value.
            MainCameraFragment.getexistDevice(devId).setAudioCodec(audioCodec);

            if(audioEncoder!=null) {
                audioEncoder.setAudioCodec(mDevice, audioCodec);
            }

        LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec=" + audioCodec);
        isGetSuccess=true;
        // Always true at this point, because devId was already matched against mDevice.UID.
        // Message 4692 carries resType as "Result".
        if (devId.equalsIgnoreCase(mDevUID)) {
            Bundle bd = new Bundle();
            bd.putInt("Result", resType);
            Message msg = new Message();
            msg.what = 4692;
            msg.setData(bd);
            handler.sendMessage(msg);
        }
        }
    }
    
    /**
     * Sends microphone PCM to the device while talk-to-device is on, then updates the level icons.
     * Empty buffers are ignored.
     */
    @Override
    public void AudioRecordData(byte[] pcm, int size, int codeID,final int volume,int flag) {
        if(IsmVoiceGotoDev&&size>0){
            // On these builds, audio is not sent while the isSendvoice flag is set.
            if(UIFuntionUtil.isKeeperplus()&&isSendvoice){
                return;
            }
            CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(this.mDevUID, pcm, size, codeID);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps the volume to levels 1 to 6 with thresholds above 50, 60, 70, 80 and
                    // 90. For example, 75 gives 4. The level is added to a base of 120 in
                    // landscape, 110 in portrait and 100 for the talk animation.
                    int voicenum=1;

                    if(volume>50){
                        voicenum=2;
                    }
                    if(volume>60){
                        voicenum=3;
                    }
                    if(volume>70){
                        voicenum=4;
                    }
                    if(volume>80){
                        voicenum=5;
                        }
                    if(volume>90){
                        voicenum=6;
                    }
                    if(isHorizontal){
                    if(live_loudspeaker_iv!=null)
                        live_loudspeaker_iv.setBackgroundResource(AddDeviceDrawableHelper.getBattery_imgWithLock(120+voicenum));}
                    else{
                        if(live_loudspeaker_iv!=null)
                            live_loudspeaker_iv.setBackgroundResource(AddDeviceDrawableHelper.getBattery_imgWithLock(110+voicenum));
                    }
                    if(talk_gif_iv!=null){
                    talk_gif_iv.setImageResource(AddDeviceDrawableHelper.getBattery_imgWithLock(100+voicenum));	
                    }
                }
            });
        }
    }
    /**
     * Stops an active recording without touching the recording UI, for use when the screen is
     * being left. Errors are only logged, so a failed save never propagates.
     */
    private void saveVideoByException() {
        try {
            if(recodeHelper.isSavingVideo()){
                stopRecode(streamType,true);
                if(isSaveToSystem){
                    showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
                }
                else{
                    showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
                }

            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Toggles recording. Starting shows the recording label and switches the buttons to their
     * pressed images; stopping saves the file, shows where it went and restores the images.
     */
    private void saveVideo() {

        try {
            if(!recodeHelper.isSavingVideo()){
                startRecode(streamType,true);

                TextView textView=(TextView)findViewById(R.id.text_recording);
                textView.setVisibility(View.VISIBLE);


                if(!isHorizontal){

                    	if(pane_viedo_playback_iv!=null)
                            pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera_press);
                    	if(pane_viedo_playback_iv2!=null)
                            pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);

                }
                else{
                    if(live_video_iv!=null)
                        live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                    	
                }

            }
            else{
                stopRecode(streamType,true);
                if(isSaveToSystem){
                    showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
                }
                else{
                    showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
                }
                TextView textView=(TextView)findViewById(R.id.text_recording);
                textView.setVisibility(View.GONE);
                if(!isHorizontal){

                	if(pane_viedo_playback_iv!=null)
		                pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera);
                    	if(pane_viedo_playback_iv2!=null)
		                pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                }
                else{
                    if(live_video_iv!=null)
                        live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                }
            }}
        catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * The file name uses underscores in place of colons, so it is valid as a file name. For
     * example: 2024-01-31_09_05_07.
     */
    private String getDateTime() {

        Date dt = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd_HH_mm_ss");

        String strDate = sdf.format(dt);

        LogHelper.d("tag", "record strDate:" + strDate);

        return strDate;
    }


    /**
     * Starts an MP4 recording in the device's own folder, or in the shared DCIM folder when saving
     * to the system gallery. This has no effect when no recorder exists or a recording is already
     * running.
     */
    public void startRecode(int streamType,boolean isStartVoice){

        String recodeDirectory=MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevUID+"/";
        if(isSaveToSystem){
            recodeDirectory=MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
        }

        if(recodeHelper != null) {
            if(!recodeHelper.isSavingVideo()){
                File dir = new File(recodeDirectory);
                if(!dir.exists()){
                    dir.mkdirs();
                }



                    LogHelper.i("Thread", "=== recodeHelper StartRecode;===");

                if(!recodeHelper.isSavingVideo()) {
                    // Device audio is turned on for the recording if it is not already playing.
                    // stopRecode always turns it off again.
                    if(!IsmVoiceComeFromDev ) {
                        StartAudio();
                    }
                    String videoName = getDateTime();
                    VideoInfo mvideoinfo =new VideoInfo();
                  	if(isLiving)
                  	{
                  		// A stored frame rate from 1 to 30 is kept. Any other value is replaced by
                  		// 12 fps for stream 2 or 15 fps otherwise, and the replacement is written
                  		// back to the device.
                  		if(mDevice.bFramesradio>0&&mDevice.bFramesradio<=30)
                  		{
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  		else
                  		{
                  			// the frame-rate fallback follows the current live stream
                  			if(this.streamType==2)
                                mDevice.bFramesradio=12;
                  			else 
                  			    mDevice.bFramesradio=15;
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  	}
                  	else
                  	{
                  		if(mDevice.bFramesradio>0&&mDevice.bFramesradio<=30)
                  		{
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  		else
                  		{
                  			 // Outside live view, the fallback depends on 1080p support: 12 fps
                  			 // when it is supported, 15 fps otherwise.
                  			 if(mDevice.getFgSupport1080p()==1)
                                 mDevice.bFramesradio=12;
                  			 else
                  				 mDevice.bFramesradio=15;
                  			mvideoinfo.fps = mDevice.bFramesradio;
                  		}
                  		
                  	}
                  	if(isH265){
                        mvideoinfo.isH265=1;
                    }else{
                        mvideoinfo.isH265=0;
                    }

                    
                    // Stream 1 is recorded as 640x360 and stream 2 as 1920x1080. Stream 0 is
                    // 1280x720, or 1920x1080 when the device supports 1080p. Any other type leaves
                    // the VideoInfo default size.
                    if(streamType==1){
                        mvideoinfo.videoWidth=640;
                        mvideoinfo.videoHeight=360;
                    }
                    else if(streamType==0){
                        mvideoinfo.videoWidth=1280;
                        mvideoinfo.videoHeight=720;
                        if(mDevice.getFgSupport1080p()==1){
                        	mvideoinfo.videoWidth=1920;
                            mvideoinfo.videoHeight=1080;
                        }
                    }
                    else if(streamType==2){
                        mvideoinfo.videoWidth=1920;
                        mvideoinfo.videoHeight=1080;
                    }



                    // Registers the recorder with the channel manager before recording starts, so
                    // incoming frames are routed to it.
                    CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID,recodeHelper);

                    // Both I-frame flags are cleared so the recorder waits for a fresh key frame
                    // before writing video.
                    StartisIFrame=false;
                    mDevice.isHaveIframe = false;
                    recodeHelper.startRecord(dir.getAbsolutePath()+"/"+videoName+".mp4",mvideoinfo,SDecoder);
                  	LogHelper.e("Thread", isLiving+":isLiving === recodeHelper  mvideoinfo.fps:" + mvideoinfo.fps+"  streamType:"+this.streamType+"   mDevice.bFramesradio:"+mDevice.bFramesradio);
                }

            }

        }
        StartisIFrame=false;


    }



    /**
     * The recorder gets this activity as its context before stopping, and device audio is stopped
     * every time, whether or not it was started for the recording.
     */
    public void stopRecode(int streamType,boolean isStartVoice){
        StartisIFrame=false;
        recodeHelper.setContext(this);
        recodeHelper.stopRecord();

        StopAudio();

    }

    @Override
    public void callBackGetWIFIList(String devId, byte[] data, int count) {

        if (false == MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())
                ) {
            return;
        }
        // An empty WiFi list is not forwarded.
        if(devId!=null&&devId.equalsIgnoreCase(mDevUID)){
            if(data.length>0){
                Bundle bd = new Bundle();

                bd.putByteArray("data", data);

                Message msg = new Message();
                msg.what = 833;
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }

    }

    /**
     * Forwards record search results to mHandler as message 793. The bundle keys do not match the
     * parameter names: flag is stored as "filesize", endflag as "length", size as "count" and
     * channel as "end". These pairings must stay as they are for the reader of 793.
     */
    @Override
    public void callBackRecordFileSearchResult(String nDevID,byte[] data,final  int size,final long recordTime,final  int endtime,final  int flag,final int endflag,final int channel) {

        Bundle bd = new Bundle();
        bd.putByteArray("data",data);
        bd.putInt("datein_sec", (int) recordTime);
        bd.putInt("event",endtime);
        bd.putInt("filesize", flag);
        bd.putInt("length", endflag);
        bd.putInt("count", size);
        bd.putInt("end", channel);

        Message msg = new Message();
        msg.what = 793;
        msg.setData(bd);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PlayBackControlResult(String nDevID,int resultType , int result) {
        Bundle bd = new Bundle();
        bd.putInt("paramType", resultType);
        bd.putInt("result", result);

        Message msg = new Message();
        msg.what = 797;
        msg.setData(bd);
        mHandler.sendMessage(msg);

    }

    /**
     * Each push event for this device restarts a 3-second timer, so message 1002 fires only once
     * events have stopped arriving for 3 seconds.
     */
    @Override
    public void callBack_PushEventData(String nDevID,byte[] alarmEvent,  int longth,  int alarmType,  int pirAlarm, int defenceType,final  int ptzCommand, int softwareDefenceFun, int gradeType,  int recordState) {
        if(nDevID.equalsIgnoreCase(mDevUID)){
            mHandler.removeMessages(1002);
            mHandler.sendEmptyMessageDelayed(1002, 3000L);
        }
    }
    /**
     * Preset names arrive one per call as message 2 with a name and an index. The end call sends
     * 997 and closes the request, so later calls are ignored until isThisGetList is set again.
     */
    @Override
    public void Callback_GetPresetList(String str_presetpoint, int size, boolean end)//end 表示获取预置点是否全部成功
    {
    	if (false == isThisGetList) {
            return;
        }
    	if(end)
      	{
    		//初始化预置点
    		isGetPresetListSuccess = true;
    		presetHandle.sendEmptyMessage(997);
    		isThisGetList = false;
      	}
      	else
      	{
      		Message msg = new Message();
    		msg.what = 2;
    		Bundle data = new Bundle();
    		data.putString("presetName", str_presetpoint);
    		data.putInt("presetIndex", size);
    		msg.setData(data);
    		presetHandle.sendMessage(msg);
      	}
    }	

    @Override
    public void callback_presetAddSuccess(boolean bAdd) {
    	// On success the dialog is closed and the list is refreshed after 300 ms with message 999.
    	// On failure, message 1000 is sent after 100 ms.
    	if (bAdd)
    	{
    		if(mPresetControlDialog!=null)
    		{
    			mPresetControlDialog.changeAddStatus();
    			mPresetControlDialog.dismiss();
    		}
    		presetHandle.sendEmptyMessageDelayed(999, 300L);
    	}
    	else
    	{
    		presetHandle.sendEmptyMessageDelayed(1000,100L);
    	}
    }

    @Override
    public void callback_presetDelOneSuccess(boolean bDel) {
    	// On success the dialog is closed and message 998 is sent after 300 ms. On failure,
    	// message 1000 is sent after 100 ms, the same as a failed add.
    	if (bDel)
        {	
    		if(mPresetControlDialog!=null)
    		{
    			mPresetControlDialog.dismiss();
    		}
    		presetHandle.sendEmptyMessageDelayed(998, 300L);
        }
        else
        {
        	presetHandle.sendEmptyMessageDelayed(1000,100L);
        }
    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String capStr1, String capStr2, int cap3, final int fgSupportRF,
                                              int cap5, int cap6, int cap7, final int fgIrLedUseArrayLed, int cap9,
                                              int cap10, int cap11, int cap12, int cap13, final int fgNoGlobalDefense,
                                              int cap15, int cap16, int cap17, int cap18, final int fgSupportZibeeMode,
                                              int cap20, int cap21, int fgSupportPreset, int cap23, int cap24,
                                              int cap25, int cap26, int cap27, final int newAttributes, int cap29) {
        // This is rewritten on every capability report, so the most recent report wins.
        isSupportPreset = fgSupportPreset == 1;
        // The preview flag survives only when this report says presets are supported; a report
        // without support forces it false, and a later report with support does not turn it back
        // on.
        show_preset_view = fgSupportPreset == 1 ? show_preset_view : false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPIRAbilityControlUI();
                // The volume panel is hidden only when the IPC type is 1, the device flag
                // getfgNoSupportAudioIn() is 0, and bit 2 of newAttributes is clear. For example,
                // newAttributes 5 (binary 101) has bit 2 set, so the panel is left as it is.
                if (mMyCamera != null && mMyCamera.mBIpcType == 1
                        && mDevice.getfgNoSupportAudioIn() == 0
                        && (newAttributes >> 2 & 1) == 0) {
                    volume_panel_ll.setVisibility(View.GONE);
                }
                // Bits 1 and 0 are read only for IPC type 1; other types keep their current row
                // visibility. For example, newAttributes 3 (binary 11) shows both the OSD row and
                // the motion rows, and 0 hides them all.
                if (mMyCamera != null && mMyCamera.mBIpcType == 1) {
                    // bit 1: OSD settings, bit 0: motion detection settings
                    if ((newAttributes >> 1 & 1) == 1) {
                        osd_rel.setVisibility(View.VISIBLE);
                    } else {
                        osd_rel.setVisibility(View.GONE);
                    }
                    if ((newAttributes & 1) == 1) {
                        motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                        motion_detection_change_rl.setVisibility(View.VISIBLE);
                    } else {
                        motiondetect_enable_change_rl.setVisibility(View.GONE);
                        motion_detection_change_rl.setVisibility(View.GONE);
                    }
                }
                if (fgSupportRF != 1) {
                    int zibeeMode = fgSupportZibeeMode;
                }
                // Each row is changed only when its view field is set, so a missing view is
                // skipped instead of throwing.
                if (global_protection_rl != null) {
                    if (fgNoGlobalDefense == 0) {
                        global_protection_rl.setVisibility(View.VISIBLE);
                    } else {
                        global_protection_rl.setVisibility(View.GONE);
                    }
                }
                if (irled_change_rl != null) {
                    // A flag of 0 hides the IR LED row, and any other value shows it, not just 1.
                    if (fgIrLedUseArrayLed == 0) {
                        irled_change_rl.setVisibility(View.GONE);
                    } else {
                        irled_change_rl.setVisibility(View.VISIBLE);
                    }
                }
                if (music_ll != null) {
                    music_ll.setVisibility(View.GONE);
                }
            }
        });
        // request the preset list once, after the first capability report
        if (isFristGetPresetList) {
            // This is posted from the callback thread, not inside the runnable above. The flag is
            // cleared right after, so later capability reports never request the list again until
            // the flag is set elsewhere.
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
    }

    @Override
    public void callBack433Data(String did, byte[] data, int what, int editCmd, int extra1, int saveIndex,
                                int endFlag, int extra2, int extra3) {
        // data is read before any check, so it must be non-null; an empty array is dropped.
        // Reports for any device other than mDevUID are ignored. The incoming what is forwarded
        // unchanged as the message code.
        if (data.length > 0 && did != null) {
            if (mDevUID != null && did.equalsIgnoreCase(mDevUID)) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", data);
                bundle.putInt("EditCmd", editCmd);
                bundle.putInt("SaveIndex", saveIndex);
                bundle.putInt("EndFlag", endFlag);
                Message message = new Message();
                message.what = what;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void callback_presetReSuccess(boolean isSuccess) {
        if (isSuccess) {
            if (mRenameDialog != null) {
                mRenameDialog.dismiss();
            }
            // On success the rename dialog is closed first, then 996 is posted; on failure 1000 is
            // posted. Both are posted after 100 ms.
            presetHandle.sendEmptyMessageDelayed(996, 100);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }
    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String alias,
                                             int guradsid, int fgSwitch, int wDelaySec) {
        // Only the first entry with preset index 31 is updated; did and guradsid are not used to
        // choose it. If no entry matches, nothing changes. presetList must be non-null when this
        // arrives.
        for (PresetInfo info : presetList) {
            if (info.getPresetIndex() == 31) {
                info.setGurads(true);
                info.setPresetName(alias);
                info.setFgSwitch(fgSwitch);
                info.setwDelaySec(wDelaySec);
                break;
            }
        }

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String did, final UpdateType mUpdateType) {
        // The reply is ignored unless MainCameraFragment reports this activity as the running one.
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
        // did must be non-null, since equalsIgnoreCase is called on it.
        if (did.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyActivityMix_LiveViewCseeCamPlusActivity.this.mProgressBar.hide();
                    if (mUpdateType.hasNewVersion()) {
                        LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());
                        // A dataver of 32 is handled in place with a dialog. Any other value opens
                        // the update-files screen with request code 0, passing the device UUID and
                        // UID as extras.
                        if (mUpdateType.getDataver() == 32) {

                            showUpdateDialo(mUpdateType);
                        } else {
                            Intent intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this,
                                    MyActivityMix_CheckUpdateFilesActivity.class)
                                    .putExtra("mUpdateType", mUpdateType);
                            Bundle bd = new Bundle();
                            bd.putString("dev_uuid", mDevice.UUID);
                            bd.putString("dev_uid", mDevice.UID);
                            intent.putExtras(bd);
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        // The "already latest" toast appears only if this screen marked an update
                        // as in progress. The flag is reset here, so a repeat reply stays silent.
                        if (isUpdateing) {
                            mProgressBar.dismiss();
                            isUpdateing = false;
                            showToast(getHelper().getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                        }
                    }
                }
            });
        }
    }
    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, final byte[] bt,
                                                 int channel) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                // Arrays shorter than 60 bytes are dropped, and recordtime keeps its earlier
                // value.
                if (bt.length < 60) {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    return;
                }
                // recordtime holds the caller's array itself, not a copy of it.
                recordtime = bt;
            }
        });
    }

    @Override
    public void CallBack_SetMICParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress bar is dismissed before checking mDevice, so it closes even when no
                // refetch is sent.
                mProgressBar.dismiss();
                if (mDevice != null) {
                    // The advanced info is refetched whatever the result, so the screen reflects
                    // the device's actual settings even after a failed change.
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
    public void CallBack_SetSpeakParamCallback(String did, final int result, int channel) {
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
    public void CallBack_SetIRParamCallback(String did, final int result, int channel) {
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
    public void CallBack_SetIRLedParamCallback(String did, final int result, int channel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();

                // Unlike the other setters, the IR LED result triggers a refetch only on success.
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

    @Override
    public void CallBack_SetPIRParamCallback(String did, final int result, final int type) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.dismiss();
                // A refetch happens only when type is above 255. A failed result with a smaller
                // type still shows the failure toast without refetching.
                if (mDevice != null && type > 255) {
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
    public void CallBack_SetMotiondetectParamCallback(String did, final int result, int channel) {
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
    public void CallBack_SetAlarmModeParamCallback(String did, final int result, int channel) {
        // This is gated on the running activity, like the environment and OSD callbacks; the other
        // setter callbacks run regardless.
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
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
    public void CallBack_SetRecordTypeParamCallback(String did, final int result, int channel) {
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
    public void CallBack_SetVideoModeParamCallback(String did, final int result, int channel) {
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
    public void CallBack_SetEnvironmentModeParamCallback(String did, final int result, int channel) {
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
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
    public void CallBack_SetOSDItemParamCallback(String did, final int result, int channel) {
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
            return;
        // OSD replies are also filtered by device. Here the progress bar is dismissed last, after
        // the toast and the refetch request.
        if (did.equalsIgnoreCase(mDevUID)) {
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
    }
	
	@Override
	public void CallBack_SetNewPasswordParamCallback(final String did, final int result, final int parm) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressBar.hide();
				if(result==0)
				{
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
					mDevice.viewPassword = newPassword;	
					// The user name is always written as "admin" here, whatever
					// mDevice.viewAccount holds.
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID,mDevice.UID,mDevice.nickName, "", "", "admin", mDevice.viewPassword,mDevice.EventNotification,mDevice.channelIndex,mDevice.isPublic);
					// The stored password is updated first, then after 500 ms the device is marked
					// offline, its connection is stopped and the screen closes. The new password
					// presumably needs a fresh connection to take effect.
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							String statusShow = getHelper().getString(R.string.MyCameraStringMix_LiXian);		
							mDevice.Status = statusShow;
							mDevice.online = false;
							mDevice.offline = true;
							mDevice.lineing = false;
							mDevice.connectionStatus=3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
							finish();
						}
					}, 500);
					
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}
		});		
	}

	@Override
	public void CallBack_SetWifiParamCallback(String did, final int result, final int parm) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// On success the Wi-Fi list is requested again after 3 s, giving the device time
				// to apply the change. Failure shows a toast only.
				if(result==0){//设置wifi成功后，延迟三秒重新获取wifi列表
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);	
						}
					}, 3*1000);
				}else{
					 showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});

	}


	@Override
	public void CallBack_SetFormatSDParamCallback(String did, final int result, final int parm){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(result==0)
				{
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// This sets a static flag on MainCameraFragment, so the formatting state
					// outlives this activity. Advance info is then requested again so the SD
					// figures refresh.
					MainCameraFragment.setFormattingSD(true);
					if(mDevice!=null)
					{
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}else{
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}

	@Override
	public void getWifiState(String did, int state, int nType){
		// The Wi-Fi state is handed to the handler as message 1112. obj carries the uid, arg1 the
		// state and arg2 the type. The work leaves the callback thread.
		Message msg = new Message();
		msg.what = 1112;
		msg.obj = did;
		msg.arg1 = state;
		msg.arg2 = nType;
		handler.sendMessage(msg);
	}

	@Override
	public void playStartError(final int error) {
		LogHelper.d("tip", "error Code = "+error);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The error tip is toasted only while IsPlayReceiver is false. It is set true
				// after the first callback, so later errors show no tip.
				if(error<0 && !IsPlayReceiver)
				{//只显示一次
					String tip = ErrorCodeRegisterControl.getErrorTipByErrorCode(error);
					if(tip != null)
						ToastUtils.showLong(MyActivityMix_LiveViewCseeCamPlusActivity.this, tip);
				}
				// -12 switches the view to privacy mode 2. The field is set before the message is
				// sent, so the handler sees the same value as msg.obj.
				if(error == -12){
					Message msg = handler.obtainMessage(1115);
					msg.obj = 2;
					privacyMode = 2;
					handler.sendMessage(msg);
				}
				IsPlayReceiver = true;
			}
		});

	}


	/**
	 * A snapshot is taken and the live stream stopped before opening the event screen. The device
	 * keys are passed as extras, with isPublic sent as 1 or 0.
	 */
	private void goNext(){
		lastsnap();
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid",mDevice.UID);
		bundle.putString("view_acc",mDevice.viewAccount);
		bundle.putString("view_pwd",mDevice.viewPassword);
		bundle.putString("dev_nickName",mDevice.nickName);
		bundle.putInt("camera_channel",mDevice.channelIndex);
		bundle.putInt("camera_public",mDevice.isPublic?1:0);
		bundle.putBoolean("isLive",true);
		intent.putExtras(bundle);
		intent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_EventIpcShowUpActivity.class);
		startActivity(intent);
	}
	/**
	 * 格式化SD卡
	 */
	private void formatSDCard(){
		// The dialog is built once and reused. Later calls only show it, even if the activity is
		// not running.
		if(mSettingChangeFormatSDDialog!=null)
		{
			mSettingChangeFormatSDDialog.show();
			return;
		}
		mSettingChangeFormatSDDialog = new AlertDialog.Builder(MyActivityMix_LiveViewCseeCamPlusActivity.this).setIcon(
				android.R.drawable.ic_dialog_alert).setTitle(getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
				.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//格式化SD卡
						CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
					}
				}).setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				}).create();
		// On first creation the dialog is shown only while the activity is running, which avoids
		// showing a window for a finishing activity.
		if(onActivityRuning)
			mSettingChangeFormatSDDialog.show();
	}




	@Override
	public void AudioEchoData(byte[] pcm, int length) {
		// The first echo buffer only creates the encoder and is dropped. Audio is encoded from the
		// next call on, and only while IsmVoiceGotoDev is set.
		if(audioEncoder==null)
		{
			LogHelper.v("main", "audioEncoder ==null");
			audioEncoder = new AudioEncoder(MyActivityMix_LiveViewCseeCamPlusActivity.this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			return;
		}
		if(!IsmVoiceGotoDev)
			return;
		audioEncoder.callBackAudioData(pcm, length);	
	}

	private void setSettingData() {
		// 设置信息面板的数据
		if (camera_name_tv != null)
			camera_name_tv.setText(mDevice.nickName);

		TextView uid_tv = (TextView) findViewById(R.id.uid_tv);
		if (uid_tv != null) {
			uid_tv.setText(mDevUID);
		}
		uid_tv = (TextView) findViewById(R.id.uid_tv);
		if (uid_tv != null) {
			uid_tv.setText(mDevUID);
		}
		// A bitmap captured in this activity takes precedence over the stored snapshot.
		if(bitmap!=null){
			camera_iv.setImageBitmap(bitmap);
		}else{
			camera_iv.setImageBitmap(mDevice.getSnapshot());
		}
		// The network panel is filled only when device network info has arrived. Otherwise it
		// keeps whatever visibility the layout gives it.
		if(mDevice.getDii()!=null){
			net_work_info_ll.setVisibility(View.VISIBLE);
			setAuto_get_net_enable(mDevice.getDii().fgDhcp);
			ip_tv.setText(mDevice.getIpcIp());
			subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
			gateway_tv.setText(mDevice.getDii().gatewayStr);
			dns_tv.setText(mDevice.getDii().dnsStr);
		}

		// sdTotal -1 and 0 pick different messages, and any other non-positive value leaves the
		// text unchanged. The inner check repeats the outer one and adds no condition.
		if(mDevice.sdTotal<=0)
		{
			if(mDevice.sdTotal<=0)
			{
				if(mDevice.sdTotal==-1)
				{
					sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
				}else if(mDevice.sdTotal ==0 ){
					sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
				}
			}
		}else{
			// Values are treated as megabytes: dividing by 1024.0 gives gigabytes to one decimal,
			// e.g. sdFree 3072 and sdTotal 15360 show "3.0G/15.0G". The float cast on sdFree
			// forces floating division there, while sdTotal becomes floating from the 1024.0
			// divisor.
			sdcard_free_size_tv.setText(String.format("%.1f",(float)mDevice.sdFree/1024.0)+"G/"+String.format("%.1f",(mDevice.sdTotal/1024.0)) + "G");
		}

		if(mDevice.getP2pVersion()>2)
		{
			playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
			if(playback_type_img!=null)
				playback_type_img.setVisibility(View.VISIBLE);
		}
		// The format row is shown for any nonzero sdTotal, including -1, so a card reported as -1
		// can still be formatted.
		if(mDevice.sdTotal!=0){
			format_sdcard_rl.setVisibility(View.VISIBLE);
		}else{
			format_sdcard_rl.setVisibility(View.GONE);
		}

		// nGMTDiff is used as an index into timeZoneList; -1 means unset. Any other negative value
		// would pass this check and throw on the array access.
		if(mDevice.nGMTDiff!=-1 && mDevice.nGMTDiff<timeZoneList.length)
			time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);

		if(mDevice.recordmode!=-1)
			setRecordmode(mDevice.recordmode);

		// Both volumes are clamped to 0..255 before setting the seek bars, and the clamped value
		// is written back into mDevice.
		if(mDevice.micvolume > 255)
			mDevice.micvolume = 255;
		if(mDevice.micvolume < 0)
			mDevice.micvolume = 0;

		if(mDevice.speakervolume > 255)
			mDevice.speakervolume = 255;
		if(mDevice.speakervolume< 0)
			mDevice.speakervolume = 0;

		spSeekBar.setProgress(mDevice.speakervolume);
		micSeekBar.setProgress(mDevice.micvolume);


		if(mDevice.getfgNoGlobalDefense() == 1)
			global_protection_rl.setVisibility(View.GONE);
		else
			global_protection_rl.setVisibility(View.VISIBLE);
		if(mDevice.getFgSupportSummerTime() == 1)
			summertime_mark_change_rl.setVisibility(View.VISIBLE);
		else
			summertime_mark_change_rl.setVisibility(View.GONE);

		if(mDevice.getFgSupportRF() != 1)
		{
			mDevice.getFgSupportZibeeMode();
		}
		if(mDevice.getFgIrLedUseArrayLed()==0){
			irled_change_rl.setVisibility(View.GONE);
		}else{
			irled_change_rl.setVisibility(View.VISIBLE);
		}

		// The warning tip is shown in red while the view password is still "admin".
		if("admin".equals(mDevice.viewPassword)){
			pwd_tip_tv.setVisibility(View.VISIBLE);
			pwd_tip_tv.setTextColor(getResources().getColor(R.color.red));
		}else{
			pwd_tip_tv.setVisibility(View.GONE);
		}

		filp_putmode_change_rl.setVisibility(View.GONE);

		setIR(mDevice.irsetting);
		setIRLed(mDevice.ir_led_mode);

		setMotionsensitivity(mDevice.motionsensitivity);

		setFilp(mDevice.videoflips);
		setOSD(mDevice.osdEnable==1?true:false);
		setFilpPutmode(mDevice.getInstallmode());
		setDST(mDevice.bitSummerTimeSwitch==1?true:false);//夏令时

		setEnvironment(mDevice.envmode);
		setAlarmmode(mDevice.alarmmode);
		setVrmode(mDevice.vrmode);

		//设置设备版本
		firmware_version_tv.setText(mDevice.sAppVer);
		device_uboot_tv.setText(mDevice.dwUbootVer);
		firmware_kernel_tv.setText(mDevice.dwKernelVer);
		firmware_filessystem_tv.setText(mDevice.dwRootfsVer);

		if(live_preset_vertical_rl!=null)
		{
			// The preset row is shown if the device supports presets or a motor, or if the
			// showFindCamAP flag is set.
			if(mDevice.getFgSupportPreset()==1 || mDevice.getFgSupportMotor()==1 || UIFuntionUtil.showFindCamAP())
			{
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}else
			{
				if(live_preset_vertical_rl!=null)
					live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		//传感器设置
		if(sensor_setting_rl!=null)
		{
			// The sensor row is shown only for devices supporting RF or Zigbee mode.
			if(mDevice.getFgSupportRF()==1 || mDevice.getFgSupportZibeeMode()==1)
			{
				sensor_setting_rl.setVisibility(View.VISIBLE);
			}else
			{
				sensor_setting_rl.setVisibility(View.GONE);
			}
		}
		//预制点设置
		if(preset_change_ll!=null)
		{
			if(isSupportPreset)
				preset_change_ll.setVisibility(View.VISIBLE);
			else
				preset_change_ll.setVisibility(View.GONE);
		}

		//报警铃声
		bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		if(bitAlarmSoundSwitch_change_rl!=null)
			bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		if(bitAlarmSoundSwitch_change_rl!=null)
		{
			if(mDevice.getFgSupportAlarmSoundSwitch()==1)
			{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
			}else{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
			}
		}

		bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);

		// The switch image is refreshed from the cached bAlarmSoundSwitch field, not from mDevice.
		if(bitAlarmSoundSwitch_iv!=null)
		{
			setbAlarmSoundSwitch(bAlarmSoundSwitch);
		}
	}

    private static final int REFRESH_CODE = 105;
    private static final int CAMEREA_LAYOUT = 107; //只显示画面列表
    private static final int PHOTO_LAYOUT = 101; //抓拍录像界面
    private static final int PLAYBACK_LAYOUT = 102; //录像回放界面
    private static final int SETTING_LAYOUT = 103; //主动设置的界面
    private static final int MUSIC_LAYOUT = 105; //摇篮曲播放界面
    private static final int PRESET_LAYOUT = 104; //预置面板
    private static final int KANSKY_JINGBAO_LAYOUT = 106;

    private void panelSwitch(int switchStatus) {
        // Single-brand builds keep a fixed layout, so no switching happens at all and
        // showPanelSwitch never changes.
        if (UIFuntionUtil.isOnlyCSee()) {
            return;
        }
        // In landscape the requested panel is ignored entirely and showPanelSwitch is left
        // unchanged, so returning to portrait keeps whichever panel was active before rotation.
        if (isHorizontal) {//横屏模式下，无论用户点击了哪个切换按钮，都只切换时间控件列表的显示
            // The alarm root is hidden first so it never sits over the timeline while in
            // landscape.
            if (null != kaansky_jingbao_root_ll && kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
                kaansky_jingbao_root_ll.setVisibility(View.GONE);
            }
            // Each landscape press flips the timeline between visible and gone;
            // initHorizontalScrollView runs only on the transition to visible, so the scroll view
            // is rebuilt each time it reappears.
            if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE) {
                findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
                initHorizontalScrollView();
            } else {
                findViewById(R.id.timelineView).setVisibility(View.GONE);
            }
            return;
        }

        //非第一次进入界面时，同一个面板对应的开关再次被按下
        if (!isFristEnter && (switchStatus == showPanelSwitch)) {
            // When the grid layout is enabled, any repeated press is redirected to CAMEREA_LAYOUT.
            // If the current panel already is CAMEREA_LAYOUT, the recursive call matches this
            // check again, so the guard relies on isFristEnter or showPanelSwitch having changed
            // elsewhere.
            if (UIFuntionUtil.showGridViewCamera()) {//前端显示画面列表
                panelSwitch(CAMEREA_LAYOUT);
            } else if (showPanelSwitch == PLAYBACK_LAYOUT) {
                panelSwitch(PLAYBACK_LAYOUT);
            }
            return;
        }

        // The playback UI mode is set before anything else so later visibility changes apply on
        // top of the correct playback or live state; every non-playback target, including -1,
        // forces it off.
        if (switchStatus == PLAYBACK_LAYOUT) {
            chagePlayBackUI(true);
        } else {
            chagePlayBackUI(false);
        }

        // Other panels are closed and pending music refresh messages dropped before the new panel
        // is shown, so a delayed REFRESH_CODE message cannot redraw the music panel after
        // switching away. REFRESH_CODE and MUSIC_LAYOUT share the value 105.
        showOtherPanel(false);
        mMusicHandler.removeMessages(REFRESH_CODE);

        // Recorded before the switch so the repeated-press check above compares against the panel
        // being shown now; -1 is stored too, meaning no bottom panel is open.
        showPanelSwitch = switchStatus;

        // -1 means close every bottom panel and show the top ability buttons; any value not
        // handled by a case (including 101-108 gaps) changes only the playback mode and
        // showPanelSwitch.
        if (switchStatus != -1) {
            switch (switchStatus) {
                // Alarm panel: only kaansky_jingbao_ll is shown among the bottom panels; the title
                // bar, bottom menu and loudspeaker stay visible.
                case KANSKY_JINGBAO_LAYOUT:
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    // The middle control strip exists only in doorbell live view, and every bottom
                    // panel hides it; only the -1 branch shows it again.
                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    break;
                // Photo and recording panel; initPhotoViewPannel runs before the visibility
                // changes so the panel content is ready when it appears.
                case PHOTO_LAYOUT://显示抓拍录像下部的界面
                    initPhotoViewPannel();

                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }

                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    // The photo list is rescanned only while no MP4 recording is being saved, to
                    // avoid listing a file that is still being written. recodeHelper must be
                    // non-null here, unlike the views, which are all null-checked.
                    if (!recodeHelper.isSavingVideo()) {
                        scannerPhoto();
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    break;
                // Playback is the only panel that hides the title bar, giving the timeline and
                // playback controls the space.
                case PLAYBACK_LAYOUT:

                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    // The timeline is initialised on every entry to playback, not only the first.
                    initHorizontalScrollView();

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.GONE);
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }


                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }


                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    break;
                // Camera list panel. mDevice must be non-null here and in cases 108 and
                // PRESET_LAYOUT, because getFgSupportPreset is called without a null check.
                case CAMEREA_LAYOUT:
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }
                    // Both branches hide preset_information_ll, so in this layout it is always
                    // gone whatever the preset support.
                    if (null != preset_information_ll) {
                        if (isSupportPreset || mDevice.getFgSupportPreset() == 1) {
                            preset_information_ll.setVisibility(View.GONE);
                        } else {
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != ptz_information_ll) {
                        ptz_information_ll.setVisibility(View.GONE);
                    }
                    // ptz_ctl_ll is hidden again unconditionally below, so in portrait and
                    // landscape alike it ends up gone.
                    if (!isHorizontal) {
                        if (null != ptz_ctl_ll) {
                            ptz_ctl_ll.setVisibility(View.GONE);
                        }
                    }
                    // The PTZ circle is kept visible under the camera list; setDisEnable(true) is
                    // applied each time this panel opens.
                    if (null != mycircle) {
                        mycircle.setDisEnable(true);
                        mycircle.setVisibility(View.VISIBLE);
                    }
                    if (null != ptz_ctl_ll) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    // show_preset_show_tv and preset_information_ll are hidden only when presets
                    // are unsupported. preset_information_ll is not null-checked inside, so it
                    // relies on being present whenever show_preset_show_tv is.
                    if (!(isSupportPreset || mDevice.getFgSupportPreset() == 1)) {
                        if (null != show_preset_show_tv) {
                            show_preset_show_tv.setVisibility(View.GONE);
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }

                    // Repeats the earlier calls; the final visible state of the camera list,
                    // loudspeaker and menu is what these lines set.
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    break;
                // Same as CAMEREA_LAYOUT except that the camera list is hidden at the end, so the
                // net result shows the PTZ circle without the camera list.
                case 108:
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != preset_information_ll) {
                        if (isSupportPreset || mDevice.getFgSupportPreset() == 1) {
                            preset_information_ll.setVisibility(View.GONE);
                        } else {
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != ptz_information_ll) {
                        ptz_information_ll.setVisibility(View.GONE);
                    }
                    if (!isHorizontal) {
                        if (null != ptz_ctl_ll) {
                            ptz_ctl_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != mycircle) {
                        mycircle.setDisEnable(true);
                        mycircle.setVisibility(View.VISIBLE);
                    }
                    if (null != ptz_ctl_ll) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    if (!(isSupportPreset || mDevice.getFgSupportPreset() == 1)) {
                        if (null != show_preset_show_tv) {
                            show_preset_show_tv.setVisibility(View.GONE);
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }

                    // This later GONE overrides the VISIBLE set at the start of this case, so the
                    // camera list ends up hidden.
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    break;
                // Settings panel: the only case that hides the bottom menu and the loudspeaker, so
                // the settings panel takes the whole lower area.
                case SETTING_LAYOUT:

                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }
                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.VISIBLE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.GONE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.GONE);
                    }

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }

                    break;
                // Preset panel. Unlike the camera cases, preset_information_ll is shown when
                // presets are unsupported, then hidden again below if show_preset_show_tv exists,
                // so it stays visible only when that text view is null.
                case PRESET_LAYOUT://预置点
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }
                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }
                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }

                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }
                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.VISIBLE);
                    }

                    if (null != preset_information_ll) {
                        if (isSupportPreset || mDevice.getFgSupportPreset() == 1) {
                            preset_information_ll.setVisibility(View.GONE);
                        } else {
                            preset_information_ll.setVisibility(View.VISIBLE);
                        }
                    }
                    if (null != ptz_information_ll) {
                        ptz_information_ll.setVisibility(View.GONE);
                    }
                    if (!isHorizontal) {
                        if (null != ptz_ctl_ll) {
                            ptz_ctl_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != mycircle) {
                        mycircle.setDisEnable(true);
                        mycircle.setVisibility(View.VISIBLE);
                    }
                    if (null != ptz_ctl_ll) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }
                    if (!(isSupportPreset || mDevice.getFgSupportPreset() == 1)) {
                        if (null != show_preset_show_tv) {
                            show_preset_show_tv.setVisibility(View.GONE);
                            preset_information_ll.setVisibility(View.GONE);
                        }
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }
                    // Runs after the visibility changes so the preset panel content is filled in
                    // once it is on screen.
                    setPresetPanelView();
                    break;
                // Music panel: ability_root_ll is hidden as in other panels, and the device is
                // asked for its current music play status so the panel reflects it; the reply
                // arrives asynchronously.
                case MUSIC_LAYOUT:
                    if (isDoorBellLive) {
                        if (null != middle_control_ll) {
                            middle_control_ll.setVisibility(View.GONE);
                        }
                    }
                    if (null != ability_root_ll) {
                        ability_root_ll.setVisibility(View.GONE);
                    }

                    if (null != kaansky_jingbao_ll) {
                        kaansky_jingbao_ll.setVisibility(View.GONE);
                    }
                    if (null != live_photo_panel_ll) {//抓拍录像下部工具栏
                        live_photo_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_playback_panel_ll) {
                        live_playback_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != playbackfun_ll) {
                        playbackfun_ll.setVisibility(View.GONE);
                    }

                    if (null != velbevo_title_bar_rl) {
                        velbevo_title_bar_rl.setVisibility(View.VISIBLE);
                    }
                    if (null != live_setting_panel_ll) {
                        live_setting_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != live_preset_panel_ll) {
                        live_preset_panel_ll.setVisibility(View.GONE);
                    }
                    if (null != bottom_menu_rl) {
                        bottom_menu_rl.setVisibility(View.VISIBLE);
                    }

                    if (null != live_loudspeaker_fl) {
                        live_loudspeaker_fl.setVisibility(View.VISIBLE);
                    }


                    //查询当前设备的音乐播放状态
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);

                    if (null != live_cameralist_panel_ll) {//画面列表之类的
                        live_cameralist_panel_ll.setVisibility(View.GONE);
                    }

                    break;
            }
        } else {//显示上方的按钮
            if (null != live_photo_panel_ll) {
                live_photo_panel_ll.setVisibility(View.GONE);
            }
            if (null != live_playback_panel_ll) {
                live_playback_panel_ll.setVisibility(View.GONE);
            }
            if (null != playbackfun_ll) {
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (null != live_loudspeaker_fl) {
                live_loudspeaker_fl.setVisibility(View.VISIBLE);
            }
            if (null != velbevo_title_bar_rl) {
                velbevo_title_bar_rl.setVisibility(View.VISIBLE);
            }
            if (null != live_setting_panel_ll) {
                live_setting_panel_ll.setVisibility(View.GONE);
            }
            if (null != live_preset_panel_ll) {
                live_preset_panel_ll.setVisibility(View.GONE);
            }
            if (null != kaansky_jingbao_ll) {
                kaansky_jingbao_ll.setVisibility(View.GONE);
            }
            if (null != live_cameralist_panel_ll) {//画面列表之类的
                live_cameralist_panel_ll.setVisibility(View.GONE);
            }
            if (null != ability_root_ll) {
                ability_root_ll.setVisibility(View.VISIBLE);
            }
            if (isDoorBellLive) {
                if (null != middle_control_ll) {
                    middle_control_ll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows exactly one settings panel and remembers the index in showSettingPanelSwitch, so
     * initSettingTopMenu can mark the matching menu item as selected when it rebuilds. The index
     * must follow the order of settingTopMenuList: 0 device info, 1 storage, 2 image, 3 alarm, 4
     * network, 5 volume. An index outside 0..5 is still stored, but no panel visibility changes.
     */
    private void settingPanelSwitch(int index) {
        showSettingPanelSwitch = index;
        switch (index) {
        case 0:// 设备信息
            deviceinfo_panel_ll.setVisibility(View.VISIBLE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 1:// 存储信息
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.VISIBLE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 2:// 图像设置
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.VISIBLE);
            break;
        case 3:// 告警设置
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.VISIBLE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 4:// 网络设置
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.GONE);
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.VISIBLE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        case 5:// 音量调节
            deviceinfo_panel_ll.setVisibility(View.GONE);
            store_panel_ll.setVisibility(View.GONE);
            volume_panel_ll.setVisibility(View.VISIBLE);
            // The microphone row is only updated for cameras whose mBIpcType is 1. For any other
            // type, mic_rel keeps whatever visibility it had before. Here mDevice is used without
            // a null check.
            if (mMyCamera != null && mMyCamera.mBIpcType == 1) {
                if (mDevice.getFgSupportSpeaker() == 1) {
                    mic_rel.setVisibility(View.VISIBLE);
                } else {
                    mic_rel.setVisibility(View.GONE);
                }
            }
            alarm_panel_ll.setVisibility(View.GONE);
            network_panel_ll.setVisibility(View.GONE);
            image_panel_ll.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * 初始化顶部菜单选择内容
     */
    private void initMenuData() {
        // Builds the six top-menu entries, each a title string paired with an icon.
        VelbeVoLiveViewTopMenu deviceinfo = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_SheBeiXinXi),
                R.drawable.image_findmycamera_live_equipment);
        VelbeVoLiveViewTopMenu store = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_CunChuSheZhi),
                R.drawable.image_findmycamera_live_icon_memory);
        VelbeVoLiveViewTopMenu volume = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_YinLiangDiaoJie),
                R.drawable.image_findmycamera_live_icon_mute);
        VelbeVoLiveViewTopMenu alarm = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_GaoJingSheZhi),
                R.drawable.image_findmycamera_live_icongive);
        VelbeVoLiveViewTopMenu network = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_WangLuoSheZhi),
                R.drawable.image_findmycamera_live_icon_int);
        VelbeVoLiveViewTopMenu image = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_TuXiangSheZhi),
                R.drawable.image_findmycamera_live_iconalbum);

        // The add order is not the construction order. Image is added third and volume last so
        // that list positions match the cases in settingPanelSwitch. If this order and that switch
        // disagree, tapping an item opens the wrong panel.
        settingTopMenuList.add(deviceinfo);
        settingTopMenuList.add(store);
        settingTopMenuList.add(image);
        settingTopMenuList.add(alarm);
        settingTopMenuList.add(network);
        settingTopMenuList.add(volume);

        // The time-zone names are loaded together with the menu data.
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
    }

    /**
     * 初始化顶部菜单视图
     */
    private void initSettingTopMenu() {
        // Clears any existing items first, so calling this again rebuilds the menu instead of
        // appending duplicates.
        mRadioGroup_content.removeAllViews();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mHorizontalMenuScrollView.setParam(this, dm.widthPixels, mRadioGroup_content, findViewById(R.id.shade_left),
                findViewById(R.id.shade_right), findViewById(R.id.rl_column));
        Paint mPaint = new Paint();
        TextView tv;
        LinearLayout ll;
        for (int i = 0; i < settingTopMenuList.size(); i++) {
            tv = new TextView(this);
            tv.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
            tv.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
            // 居中显示
            tv.setGravity(Gravity.CENTER);
            // Padding and text size are raw pixel and sp numbers; they are not scaled by num.
            tv.setPadding(0, 5, 0, 5);
            // Each item uses three id ranges: the TextView gets i, the icon gets i + 2000, and the
            // wrapper LinearLayout gets i + 1000. The click handler looks views up with these
            // offsets, so the offsets must stay in step with it.
            tv.setId(i);
            tv.setSingleLine(true);
            // 内容
            tv.setText(settingTopMenuList.get(i).getMenuName());
            tv.setTextColor(getResources().getColorStateList(R.color.font_style_top_menu));
            tv.setBackgroundColor(getResources().getColor(R.color.bg_color2));
            tv.setTextSize(10);

            AutoChangeThemeImageView iv = new AutoChangeThemeImageView(this);
            iv.setPadding(0, 10, 0, 0);
            iv.setBackgroundResource(R.drawable.image_findmycamera_live_icon_null);
            iv.setBackgroundBitmap(
                    BitmapFactory.decodeResource(getResources(), settingTopMenuList.get(i).getMenuImageId()));
            iv.setCanFresh(true);
            iv.setId(i + 2000);

            // Each label is one sixth of the screen width, so all six entries fit across. For
            // example, a 1080-pixel-wide display gives 180 pixels per label. The side margins are
            // 5 * num pixels each.
            params = new LinearLayout.LayoutParams(dm.widthPixels / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) (5.0 * num);
            params.rightMargin = (int) (5.0 * num);
            // 背景框
            ll = new LinearLayout(this);
            ll.setId(i + 1000);
            ll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            ll.setLayoutParams(pp);
            iv.setLayoutParams(pp);
            // The first and last items get slightly different horizontal padding from the middle
            // ones.
            if (i == 0) {
                ll.setPadding(14, 0, 13, 0);
            } else if (i == settingTopMenuList.size() - 1) {
                ll.setPadding(13, 0, 13, 0);
            } else {
                ll.setPadding(13, 0, 14, 0);
            }
            ll.addView(iv);
            ll.addView(tv, params);

            // Re-selects the item for the panel currently shown, so the highlight survives a
            // rebuild.
            if (showSettingPanelSwitch == i) {
                ll.setSelected(true);
                ll.invalidate();
            }
            // On tap, walks every child of the menu row. It deselects every item except the tapped
            // one and switches to the panel whose index equals the tapped child's position. This
            // relies on child j having been added at index j with ids j + 1000 and j + 2000.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                        View localView = mRadioGroup_content.getChildAt(j);
                        View view2 = localView.findViewById(j + 1000);
                        if (view2 != arg0) {
                            view2.setSelected(false);
                            AutoChangeThemeImageView iv = (AutoChangeThemeImageView) localView
                                    .findViewById(j + 2000);
                            iv.setSelected(false);
                            iv.invalidate();
                        } else {
                            view2.setSelected(true);
                            AutoChangeThemeImageView iv = (AutoChangeThemeImageView) localView
                                    .findViewById(j + 2000);
                            iv.setSelected(true);
                            iv.invalidate();
                            settingPanelSwitch(j);
                        }
                    }
                }
            });
            // The item is inserted at position i, which keeps child position, list index and panel
            // index the same.
            mRadioGroup_content.addView(ll, i);
        }

    }

    /**
     * 时区显示对话框
     */
    private void showTimeZoneDialo() {
        // Opens the time-zone picker, passing the device identifiers and its current nGMTDiff as
        // the starting index. The picker is started with request code 0, so its result comes back
        // through onActivityResult.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("dev_uuid", mDevice.UUID);
        bundle.putString("dev_uid", mDevice.UID);
        bundle.putInt("TimezoneIndex", mDevice.nGMTDiff);
        intent.putExtras(bundle);
        intent.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * 修改视图初始化密码对话框
     * 
     * @param mDeviceInfo
     */
    private void showEditInitPwdDialog(DeviceInfo mDeviceInfo) {
        // A new dialog is created on every call, and the field keeps a reference to the latest
        // one.
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        mshowEditInitPwdDialog = builder;
        View mView = builder.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        builder.setView(mView);
        EditText camera_old_pwd_et = (EditText) mView.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
        TextView name_change_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) mView.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = (TextView) mView.findViewById(R.id.setting_title_tv);

        if (UIFuntionUtil.isKeeperplus()) {
            setting_title_tv.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
        }
        // Both fields take the new password: the first asks for it, the second asks for it again.
        camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
        camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
        camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = camera_old_pwd_et.getText().toString();
                final String mNewPassword = camera_new_pwd_et.getText().toString();
                // Both entries must be non-empty; otherwise a prompt is shown and the dialog stays
                // open.
                if (camera_old_pwd_et.length() == 0 || mNewPassword.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }
                // The two entries must match. If they do, the change is sent using the device's
                // current viewPassword as the old value. The new value is kept in newPassword, and
                // the progress bar stays up while the reply is awaited.
                if (oldPwd.equals(mNewPassword)) {
                    if (mDeviceInfo != null) {
                        CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID,
                                mDeviceInfo.viewPassword, mNewPassword);
                    }
                    newPassword = mNewPassword;
                    mProgressBar.show();
                    builder.dismiss();
                } else {
                    ToastUtils.show(MyActivityMix_LiveViewCseeCamPlusActivity.this,
                            R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, 0);
                }
            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        if (!builder.isShowing()) {
            builder.show();
        }

    }

    /**
     * Builds the change-password dialog once and reuses the same instance on later calls.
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
        camera_new_pwd_et = (EditText) mView.findViewById(R.id.camera_new_pwd_et);
        TextView name_change_cancel = (TextView) mView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) mView.findViewById(R.id.name_change_ok);

        name_change_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String oldPwd = camera_old_pwd_et.getText().toString();
                String mNewPassword = camera_new_pwd_et.getText().toString();

                if (camera_old_pwd_et.length() == 0 || mNewPassword.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }

                // The old password entered must equal the stored viewPassword, and the new one
                // must differ from it. Only then is the change request sent.
                if (!oldPwd.equals(mDevice.viewPassword)) {
                    showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
                } else {

                    if (oldPwd.equals(mNewPassword)) {
                        showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
                    } else {
                        if (mDevice != null) {

                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID, oldPwd,
                                    mNewPassword);
                        }
                        // newPassword is recorded and the progress bar shown before any reply
                        // arrives. The dialog closes as soon as the request is sent.
                        newPassword = mNewPassword;
                        mSettingChangePwdAlertDialog.dismiss();
                        mProgressBar.show();
                    }

                }
            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangePwdAlertDialog.dismiss();
            }
        });
        // Adds the show/hide toggle only to the new-password field.
        new PasswordUnSeeUtil(this, camera_new_pwd_et).pwdUnSee(
                R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
                R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

        // On first creation, the dialog is shown only while onActivityRuning is set.
        if (onActivityRuning) {
            mSettingChangePwdAlertDialog.show();
        }

    }

    /**
     * Builds a fresh recording-mode dialog on every call, with three choices.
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

        // Highlights the option matching mDevice.recordmode: 0, 1 or 2 select options 1, 2 and 3.
        // Any other value leaves all three options unhighlighted.
        if (mDevice.recordmode == 0) {
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 1) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 2) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes 0 as a 4-byte little-endian int into the first four bytes of recordtime,
                // then sends the buffer with length 64. If recordtime is null nothing is sent, but
                // the dialog still closes.
                if (recordtime != null) {
                    System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });

        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (recordtime != null) {
                    // Same as above, but writes 7 into the first four bytes.
                    System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (recordtime != null) {
                    // Same as above, but writes 3. The values written here (0, 7, 3) are not the
                    // recordmode values used above for highlighting (0, 1, 2).
                    System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        // The dialog is shown only while onActivityRuning is set; otherwise it is built but never
        // displayed.
        if (onActivityRuning) {
            mSettingChangeRecordDialog.show();
        }
    }


    /**
     * Record mode 0 is off, 1 is all-day recording and 2 is alarm recording. The recording-time
     * row is visible only for mode 1. Other values change nothing.
     */
    private void setRecordmode(int f){
        if(f==0){
            record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }else if(f==1){

                recodetime_settings_change_rl.setVisibility(View.VISIBLE);
            record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        }else if(f==2){
            record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
            recodetime_settings_change_rl.setVisibility(View.GONE);

        }
    }
    private void setProtection(int f,boolean shouldsound) {
        // The code is inverted: 0 means protection is on (alarm armed) and 1 means off. Any other
        // value leaves the icon untouched but still sets mProtectionIsAlarm to false.
        mProtectionIsAlarm = (f == 0);
        LogHelper.d("", "protectionType:" + f);
        if (f == 1) {
            if(protection_enable_iv!=null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            // The confirmation sound plays only when the caller asks for it and
            // isProtectionCanChange is set. This lets a state refresh from the device update the
            // switch silently while a user-initiated change is heard.
            if(shouldsound&&isProtectionCanChange) {
                if(UIFuntionUtil.soundArmVoice()){
                    // Each call creates a new MediaPlayer and overwrites alarmAudio, so the
                    // previous instance is no longer referenced here.
                    alarmAudio=MediaPlayer.create(MyActivityMix_LiveViewCseeCamPlusActivity.this,MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }

            }
        } else if (f == 0){
            if(protection_enable_iv!=null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

            }
            if(shouldsound&&isProtectionCanChange) {
                if(UIFuntionUtil.soundArmVoice()){
                    alarmAudio=MediaPlayer.create(MyActivityMix_LiveViewCseeCamPlusActivity.this,MyActivityMix_UbiaApplication. getAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }

            }
        }
    }
    private void sendChangeProtection(int f) {
        mProgressBar.show();
        // Protection change goes out as command 8458 carrying a sensor-alarm edit struct whose
        // first field is the new state f and the rest zero. The trailing 16 is passed as the write
        // length. The progress bar stays up until a reply handler hides it.
        CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(f,0,0,0, Packet.intToByteArray_Little(0)), 16);
    }

    private void setMotionEnableSwitch(){
        mProgressBar.show();
        // The switch is toggled by sending the opposite of the current MotionEnableSwitch (0
        // becomes 1, anything else becomes 0), keeping the current sensitivity. The local field is
        // not changed here.
        if (mDevice.MotionEnableSwitch==0){
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity,1);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity,0);
        }
    }

    private void setMotion_enable(boolean s){
        if(s){
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            motion_detection_change_rl.setVisibility(View.VISIBLE);
        }else {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            motion_detection_change_rl.setVisibility(View.GONE);
        }
    }

    private void setMotionsensitivity(int f){
        // Sensitivity runs from 0 (lowest) to 4 (highest). A value outside 0..4 keeps the previous
        // label.
        if(f==0){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        }else if(f==1){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
        }else if(f==2){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        }else if(f==3){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        }else if(f==4){
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        }
        // The motion section's visibility follows MotionEnableSwitch, not f. Any switch value
        // other than 1 hides the sensitivity row.
        setMotion_enable(mDevice.MotionEnableSwitch == 1);
    }

    /**
     * Five-option picker for motion sensitivity. Option n (1-based) sends level n-1, for example
     * the third row sends 2. The current level is highlighted in blue_light.
     */
    private void showMotionsensitivityDialo() {
        mSettingChangeMotionsensitityDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangeMotionsensitityDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeMotionsensitityDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);
        final TextView options04_tv = (TextView) view01.findViewById(R.id.options04_tv);
        final TextView options05_tv = (TextView) view01.findViewById(R.id.options05_tv);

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
        if(mDevice.motionsensitivity==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==3){
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.motionsensitivity==4){
            options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(0);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(1);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(2);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(3);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(4);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });

        // Dialogs are shown only while the activity is marked running, which avoids showing a
        // window for an activity that is not in the foreground.
        if (onActivityRuning) {
            mSettingChangeMotionsensitityDialog.show();
        }

    }
    private void sendChangeMotionsensitivity(int f) {
        // Nothing is sent if the chosen level equals the current one, so picking the highlighted
        // option just closes the dialog. The enable switch is resent unchanged with the new level.
        if (mDevice.motionsensitivity!=f){
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, f,mDevice.MotionEnableSwitch);
        }
    }
    private void setIR(int f){
        // The IR code keeps its meaning across models, but the labels differ when the device
        // reports white-light support (flag 1): 2, 1 and 0 read as forced white light, IR night
        // vision and smart full colour. Otherwise they read day, night and auto.
        if (mDevice.getFgSupportWhiteLight()==1){
            if(f==2){
                ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            }else if(f==1){
                ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));

            }else if(f==0){
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));

            }
        }else {
            if(f==2){
                ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            }else if(f==1){
                ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));

            }else if(f==0){
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));

            }
        }


    }

    /**
     * Codes 0..2 are auto, forced on and forced off. Code 3 (max) can be displayed but is not
     * offered in showIRLedDialo. This means a device in mode 3 opens the dialog with nothing
     * highlighted.
     */
    private void setIRLed(int f){
        if(f==0){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        }else if(f==1){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        }else if(f==2){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        }
        if(f==3){//MAX
            irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));
        }
    }
    /**
     * Options are listed in descending code order: the first row sends 2, the second 1 and the
     * third 0. The highlight check must use the same 2/1/0 order.
     */
    private void showIRDialo() {
        mSettingChangeIRDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangeIRDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));


        if (mDevice.getFgSupportWhiteLight()==1){
            options01_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            options01_tv.setVisibility(View.VISIBLE);
            options02_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            options02_tv.setVisibility(View.VISIBLE);
            options03_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            options03_tv.setVisibility(View.VISIBLE);
        }else {
            options01_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            options01_tv.setVisibility(View.VISIBLE);
            options02_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            options02_tv.setVisibility(View.VISIBLE);
            options03_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
            options03_tv.setVisibility(View.VISIBLE);
        }
        if(mDevice.irsetting==2){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.irsetting==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.irsetting==0){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIR(2);
                mSettingChangeIRDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIR(1);
                mSettingChangeIRDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIR(0);
                mSettingChangeIRDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeIRDialog.show();
        }

    }


    /**
     * Rows map directly to codes: the first sends 0 (auto), the second 1 (forced on) and the third
     * 2 (forced off).
     */
    private void showIRLedDialo() {
        mSettingChangeIRLedDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangeIRLedDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRLedDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        options03_tv.setVisibility(View.VISIBLE);

        if(mDevice.ir_led_mode==0){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.ir_led_mode==1){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if(mDevice.ir_led_mode==2){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIRLed(0);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIRLed(1);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangeIRLed(2);
                mSettingChangeIRLedDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeIRLedDialog.show();
        }

    }

    /**
     * Privacy modes are 0 for normal, 1 for safe and 2 for privacy, compared against the local
     * privacyMode field rather than a DeviceInfo field.
     */
    private void showPrivacyDialo() {
        mSettingChangePrivacyModeDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingChangePrivacyModeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangePrivacyModeDialog.setView(view01);

        TextView setting_title_tv = (TextView) view01.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) view01.findViewById(R.id.options01_tv);
        final TextView options02_tv = (TextView) view01.findViewById(R.id.options02_tv);
        final TextView options03_tv = (TextView) view01.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));

        options01_tv.setText(getString(R.string.MyCameraStringMix_ZhengChangMoShi));//	正常模式
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_AnQuanMoShi));//安全模式
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));//隐私模式
        options03_tv.setVisibility(View.VISIBLE);

        if (privacyMode == 0) {
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 1) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        
        } else if (privacyMode == 2) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(0);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(1);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(2);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangePrivacyModeDialog.show();
        }

    }
    private void sendChangeIR(int f) {
        // An irsetting of -1 is treated as "not yet known", so no change is sent until the device
        // has reported its current mode. The same holds for ir_led_mode below.
        if (mDevice.irsetting!=-1&&mDevice.irsetting != f) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevice.UID, f);
        }
    }
    private void sendChangeIRLed(int f) {
        if (mDevice.ir_led_mode!=-1&&mDevice.ir_led_mode != f) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDevice.UID, f);
        }
    }
    private void sendChangePrivacyMode(int f) {
        // Unlike the IR setters, there is no -1 guard. Only equality with the current mode
        // suppresses the send.
        if (privacyMode != f) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevice.UID, f);
        }
    }
    private void showQrcodeDialo() {
        mSettingShowQrcodeDialog = new AlertDialog.Builder(this).create();
        final View view01 = mSettingShowQrcodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_qrcode, null);
        mSettingShowQrcodeDialog.setView(view01);
        ImageView fq_code_iv = (ImageView) view01.findViewById(R.id.fq_code_iv);
        // The QR image encodes mDevUID, the UID string held by the activity.
        createQRImage(mDevUID,fq_code_iv);
        if (onActivityRuning) {
            mSettingShowQrcodeDialog.show();
        }

    }
    /**
     * Flip code 0 is normal, 1 is vertical, 2 is horizontal and 3 is both. Note that 1 and 2 are
     * not in the order the branches are written.
     */
    private void setFilp(int filp){
        if(filp ==0){
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        }else if(filp ==2){

            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        }else if(filp ==1){
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));

        }else if(filp ==3){
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));

        }
    }
    private void showFilpDialo() {
        mSettingChangeFilpDialog = new AlertDialog.Builder(this).create();
        View dialogView = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(dialogView);

        TextView mTitle = (TextView) dialogView.findViewById(R.id.setting_title_tv);
        TextView myops_normal= (TextView) dialogView.findViewById(R.id.options01_tv);
        TextView myops_upDown = (TextView) dialogView.findViewById(R.id.options02_tv);
        TextView myops_leftRight= (TextView) dialogView.findViewById(R.id.options03_tv);
        TextView myops_center= (TextView) dialogView.findViewById(R.id.options04_tv);

        mTitle.setText(this.getString(R.string.MyCameraStringMix_YingXiangFanZhuan)+" "+this.getText(R.string.MyCameraStringMix_XuanZe));

        myops_normal.setText(this.getString(R.string.MyCameraStringMix_ZhengChang));
        myops_normal.setVisibility(View.VISIBLE);
        myops_upDown.setText(this.getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        myops_upDown.setVisibility(View.VISIBLE);
        myops_leftRight.setText(this.getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        myops_leftRight.setVisibility(View.VISIBLE);
        myops_center.setText(this.getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        myops_center.setVisibility(View.VISIBLE);

        // Flip codes as used by this dialog: 0 normal, 2 horizontal flip, 1 vertical flip, 3 both.
        // Note that option 02 sends 2 and option 03 sends 1, so the on-screen order does not
        // follow the numeric order.
        if(mDevice.videoflips == 0)
            myops_normal.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.videoflips == 2)
            myops_upDown.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.videoflips == 1)
            myops_leftRight.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.videoflips == 3)
            myops_center.setTextColor(getResources().getColor(R.color.blue_light));


        myops_normal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        myops_upDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        myops_leftRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        myops_center.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        // The dialog is only shown while the activity is running, so a late call does not try to
        // show a window for a finished activity.
        if (onActivityRuning){
            mSettingChangeFilpDialog.show();
        }
    }
    /**
     * Install modes: 4 is lens facing forward, 2 is lens facing down. Any other value leaves the
     * label as it was, and a null label makes this a no-op.
     */
    private void setFilpPutmode(int posintion){
        if (filp_putmode_tx==null)
            return;
        else if(posintion==4){
            filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        }else if(posintion==2){
            filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        }
    }
    private void showFilpPutmodeDialo()
    {
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(this).create();
        View dialogView = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(dialogView);

        TextView mTitle = (TextView) dialogView.findViewById(R.id.setting_title_tv);
        TextView myops_normal= (TextView) dialogView.findViewById(R.id.options01_tv);
        TextView myops_upDown = (TextView) dialogView.findViewById(R.id.options02_tv);

        mTitle.setText(this.getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang)+" "+this.getText(R.string.MyCameraStringMix_XuanZe));

        myops_normal.setText(this.getString(R.string.MyCameraStringMix_JingTouChaoQian));
        myops_normal.setVisibility(View.VISIBLE);
        myops_upDown.setText(this.getString(R.string.MyCameraStringMix_JingTouChaoXia));
        myops_upDown.setVisibility(View.VISIBLE);

        if(mDevice.getInstallmode() == 4)
            myops_normal.setTextColor(getResources().getColor(R.color.blue_light));
        else if (mDevice.getInstallmode() == 2)
            myops_upDown.setTextColor(getResources().getColor(R.color.blue_light));


        myops_normal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The database and mDevice are updated first, so the GL view reads the new install
                // mode through mDevice.getInstallmode() afterwards.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(monitorGlview != null){
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });

        myops_upDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                changePutmodeFilp(2);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(monitorGlview != null){
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });

        if (onActivityRuning) {
            mSettingChangeFilpPutmodeDialog.show();
        }
    }
    /**
     * The database and the in-memory device are updated together. If either is null, the label is
     * refreshed from the current, unchanged value; a null mDevice throws on that refresh.
     */
    private void changePutmodeFilp(int installmode){
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if(databaseManager != null && mDevice != null)
        {
            databaseManager.updatePutmode(mDevice.UID, installmode);
            mDevice.setInstallmode(installmode);;
        }
        setFilpPutmode(mDevice.getInstallmode());
    }
    /**
     * Unlike changePutmodeFilp, this guards the final refresh against a null mDevice.
     */
    private void changeVrmode(int vrmode){
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if(databaseManager != null && mDevice != null)
        {
            databaseManager.updateVrmode(mDevice.UID, vrmode);
            mDevice.vrmode=vrmode;;
        }
        if(mDevice != null)
            setVrmode(mDevice.vrmode);
    }
    private void sendChangeFilp(int mode)
    {
        // A value of -1 means the device has not yet reported its flip mode, so no change is sent
        // until it has; choosing the mode already active sends nothing either.
        if(mDevice.videoflips == -1) return;//第一次没有拿到值

        // The progress bar is shown before the request and is not hidden here; mDevice.videoflips
        // is not updated here either, so the new mode only takes effect once the device reply is
        // handled elsewhere.
        if(mDevice.videoflips != mode)
        {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, mode);
        }
    }
    private void showWifiDialog()
    {
        mSettingChangeWifiDialog = new AlertDialog.Builder(this).create();
        View dialogView = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(dialogView);

        Spinner spinWiFiSSID = (Spinner) dialogView.findViewById(R.id.spinWiFiSSID);
        TextView txtWiFiSignal = (TextView) dialogView.findViewById(R.id.txtWiFiSignal);
        TextView txtWiFiSecurity = (TextView) dialogView.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) dialogView.findViewById(R.id.edtWiFiPassword) ;

        PasswordUnSeeUtil pwdUnSeeUtil  = new PasswordUnSeeUtil(this,wifi_new_pwd_et);
        pwdUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);

        TextView mTitle = (TextView) dialogView.findViewById(R.id.name_change_ok);
        TextView mContent = (TextView) dialogView.findViewById(R.id.name_change_cancel);

        // The spinner entries are built in the same order as m_wifiList, so a spinner position
        // indexes straight into that list. With an empty list, both the spinner and the confirm
        // button are disabled.
        String[] ssis = new String[m_wifiList.size()];

        for(int i = 0;i < m_wifiList.size(); i++){
            ssis[i] = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
        }

        if(m_wifiList.size() == 0){
            spinWiFiSSID.setEnabled(false);
            mTitle.setEnabled(false);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ssis);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinWiFiSSID.setAdapter(adapter);

        spinWiFiSSID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(position);

                wifiAp = ap;

                // Encryption codes map to labels as follows: 0 Open, 1 None, 2 WEP, 3 WPA TKIP, 4
                // WPA AES, 5 WPA2 TKIP, 6 WPA2 AES, 7 to 10 the PSK variants. Any other code shows
                // "Unknown".
                String strEncryption = "Unknown";
                if(ap.enctype == 0){
                    strEncryption = "Open";
                }
                else if(ap.enctype == 1){
                    strEncryption = "None";
                }
                else if(ap.enctype == 2){
                    strEncryption = "WEP";
                }
                else if(ap.enctype == 6){
                    strEncryption = "WPA2 AES";
                }
                else if(ap.enctype == 5){
                    strEncryption = "WPA2 TKIP";
                }
                else if(ap.enctype == 4){
                    strEncryption = "WPA AES";
                }
                else if(ap.enctype == 3){
                    strEncryption = "WPA TKIP";
                }
                else if(ap.enctype == 7){
                    strEncryption = "WPA PSK TKIP";
                }
                else if(ap.enctype == 8){
                    strEncryption = "WPA PSK AES";
                }
                else if(ap.enctype == 9){
                    strEncryption = "WPA2 PSK TKIP";
                }
                else if(ap.enctype == 10){
                    strEncryption = "WPA2 PSK AES";
                }

                txtWiFiSecurity.setText(strEncryption);

                // The signal is shown as a percentage, e.g. a value of 72 is displayed as "72 %".
                txtWiFiSignal.setText(((int)ap.signal) + " %");
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }});

        final float scale = this.getResources().getDisplayMetrics().density;


        mTitle.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

                String password = wifi_new_pwd_et.getText().toString();

                // Codes 2 to 10 require a password of at least 8 characters; codes 0 (Open) and 1
                // (None) and codes outside 0 to 10 skip the check. This reads wifiAp, which is only
                // set once the spinner has reported a selection.
                if((MyActivityMix_LiveViewCseeCamPlusActivity.this.wifiAp.enctype >= 2) && (MyActivityMix_LiveViewCseeCamPlusActivity.this.wifiAp.enctype <= 10)){
                    if(password.length() <= 0){
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    }
                    if (password.length() < 8) {
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }

                // The access point is taken again from the spinner position rather than from
                // wifiAp, and its SSID is trimmed before it is sent.
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(spinWiFiSSID.getSelectedItemPosition());
                String strSSID = StringUtils.getStringFromByte(ap.ssid);
                strSSID=StringUtils.tirmString(strSSID);
                LogHelper.v("test"," new String(var3.ssid) = "+strSSID);

                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, strSSID, password, ap.mode, ap.enctype);
                // After the request, message 222 is posted at 500 ms, then message 1112 with
                // arg1=2 at 1000 ms, before the dialog closes.
                handler.sendEmptyMessageDelayed(222,500);
                Message msg2=new Message();
                msg2.what=1112;
                msg2.arg1=2;
                handler.sendMessageDelayed(msg2,1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });

        mContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mSettingChangeWifiDialog.dismiss();
            }
        });

        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }
    private void wifiLockShow(){
        // Only the entry whose SSID equals currentSSID changes the signal icons and the lock flag.
        // If nothing matches, isWifiLock keeps its previous value.
        for (int j = 0; j < m_wifiList.size(); j++) {
            AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(j);
            if (currentSSID != null && currentSSID.equals(StringUtils.getStringFromByte(ap.ssid))) {
                // Codes 2 to 10 count as locked; 0 (Open) and 1 (None) do not.
                if(ap.enctype >= 2 && ap.enctype <= 10){
                    isWifiLock = true;
                }else{
                    isWifiLock = false;
                }
                String strEncryption = "Unknown";
                if(ap.enctype == 0){
                    strEncryption = "Open";
                }
                else if(ap.enctype == 1){
                    strEncryption = "None";
                }
                else if(ap.enctype == 2){
                    strEncryption = "WEP";
                }
                else if(ap.enctype == 6){
                    strEncryption = "WPA2 AES";
                }
                else if(ap.enctype == 5){
                    strEncryption = "WPA2 TKIP";
                }
                else if(ap.enctype == 4){
                    strEncryption = "WPA AES";
                }
                else if(ap.enctype == 3){
                    strEncryption = "WPA TKIP";
                }
                else if(ap.enctype == 7){
                    strEncryption = "WPA PSK TKIP";
                }
                else if(ap.enctype == 8){
                    strEncryption = "WPA PSK AES";
                }
                else if(ap.enctype == 9){
                    strEncryption = "WPA2 PSK TKIP";
                }
                else if(ap.enctype == 10){
                    strEncryption = "WPA2 PSK AES";
                }

                wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));

                if(live_wifi_signl_iv!=null)
                    live_wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(ap.signal));

            }
        }
        if(isWifiLock){
            wifi_lock_iv.setVisibility(View.VISIBLE);
        }else{
            wifi_lock_iv.setVisibility(View.GONE);
        }
    }
    /**
     * The scale animation only runs when the panel is shown; hiding it is immediate. The flag
     * records the last requested state.
     */
    private void showOtherPanel( boolean isShow ){
        if(isShow)
        {
            live_other_panel_rl.setVisibility(View.VISIBLE);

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
     * The lists and the date map are cleared on the calling thread before the background scan
     * fills them again, and the adapter is notified only after sorting has finished.
     */
    private void scannerPhoto(){
        mImageInfos.clear();
        if (chiledList!=null){
            chiledList.clear();
        }
        mGroupImageMap.clear();
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;
            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(MyActivityMix_LiveViewCseeCamPlusActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... params) {

                getAllImages();
                Collections.sort(mImageInfos, new ImageInfoComparator());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (mDataImageListVelbevoAdapter != null)
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
            }
        };
        // The thread-pool executor lets this scan run in parallel with other AsyncTasks instead of
        // queuing behind them on the serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
    private void getAllImages() {
        // When the storage check fails, no message is posted at all. A missing directory posts
        // 1111; otherwise 1 is posted after the scan, from the background thread through
        // photoHandle.
        File mfile=new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+mDevice.UID+"/");
        if(getHelper().isSDCardValid()){
            Log.i("IOTCamera","getAllImages:00000000");
            Log.i("IOTCamera","getAllImages:11211221111>>>"+mfile.getAbsolutePath());
            if(!mfile.exists()){
                /**目录不存在*/
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera","getAllImages:222>>>"+mfile.getAbsolutePath());
                return;
            }else{
                getDeviceImages(mfile);
                photoHandle.sendEmptyMessage(1);
            }
        }

    }
    private void getDeviceImages(File parentFile){
        File fileList;
        // For an NVR host, images are kept in a subfolder named after the channel number;
        // otherwise they sit directly in the device folder.
        if(mDevice.isNvrHost){
            fileList = new File(parentFile.getAbsolutePath()+"/"+mDevice.getiChannel());
        }else{
            fileList = new File(parentFile.getAbsolutePath()+"/");
        }

        if(!fileList.exists()){
            return;
        }

        File[] files = fileList.listFiles();
        if(files==null||files.length<=0)
            return ;

        for(File file :files){
            if(!file.isDirectory()){

                // File extensions are matched without regard to case, so ".jpg" and ".JPG" are
                // both accepted.
                if(file.isFile()&&(file.getName().toUpperCase().endsWith(".JPG") || file.getName().toUpperCase().endsWith(".MP4"))){
                    LogHelper.v("getDeviceImages","file.getTotalSpace() ="+file.getTotalSpace());
                    // recordings under 25 KB are dropped
                    if(file.getName().toUpperCase().endsWith(".MP4"))
                    {
                        // The limit is 25600 bytes. A smaller MP4 is deleted from disk, not just
                        // skipped.
                        if(file.length() < 1024*25)
                        {
                            file.delete();
                            continue;
                        }
                    }
                    ImageInfo tmpInfo = new ImageInfo();
                    tmpInfo.name = file.getName();
                    tmpInfo.path = file.getAbsolutePath();
                    tmpInfo.uri = "file://" + tmpInfo.path;
                    tmpInfo.lastModifed = file.lastModified();
                    tmpInfo.device = mDevice;
                    if(tmpInfo.path.toUpperCase().endsWith(".MP4")){
                        tmpInfo.isRecodeImage = true;
                    }else{
                        tmpInfo.isRecodeImage = false;
                    }
                    mImageInfos.add(tmpInfo);
                    // The group key is the first 10 characters of the date string, e.g.
                    // "2021-05-08". Since it is a TreeMap, groups are ordered by ascending date.
                    String dateString= DateUtils.getStringTime(tmpInfo.lastModifed,"yyyy-MM-dd  HH-mm-ss").substring(0,10);
                    if (!mGroupImageMap.containsKey(dateString)){
                        // chiledList is reset for each new date, so after a scan it refers only to
                        // the most recently created group.
                        chiledList=new ArrayList<ImageInfo>();
                        chiledList.add(tmpInfo);
                        mGroupImageMap.put(dateString,chiledList);
                    }else {
                        mGroupImageMap.get(dateString).add(tmpInfo);
                    }
                }
            }

        }
    }
    /**
     * Sorts newest first by last-modified time, and null entries go after non-null ones.
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {
		@Override
		public int compare(ImageInfo arg0, ImageInfo arg1) {

			if (arg1 == null)
				return -1;
			else if (arg0 == null)
				return 1;
			else if (arg1.lastModifed - arg0.lastModifed < 0)
				return -1;
			else if (arg1.lastModifed - arg0.lastModifed > 0)
				return 1;

			return 0;
		}
    }

    /**
     * Binds the playback timeline inside ll_playback and registers this activity as its callback
     * target. The day, month and year fields and the cached note data persist across calls, so a
     * second call restores the previously chosen date instead of resetting to today.
     */
    private void initHorizontalScrollView(View ll_playback) {
        myHorizontalScrollView = ll_playback.findViewById(R.id.myHorizontalScrollView);
        live_time_tv = ll_playback.findViewById(R.id.live_time_tv);


        // The returned offset is kept so that later note callbacks can scroll the timeline back to
        // it while isSrollToCurrentTime is set.
        currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));

        myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
        timeUnit = myHorizontalScrollView.view.getTimeUnit();
        // This branch is taken only on first entry with no cached note data. The date is read back
        // after being set so the fields hold whatever values the view kept.
        if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData==null) {
            day = myHorizontalScrollView.getCurrentDay();
            myHorizontalScrollView.setCurrentDay(day);
            month = myHorizontalScrollView.getCurrentMonth();
            myHorizontalScrollView.setCurrentMonth(month);
            year = myHorizontalScrollView.getCurrentYear();
            myHorizontalScrollView.setCurrentYear(year);
            day = myHorizontalScrollView.getCurrentDay();
            month = myHorizontalScrollView.getCurrentMonth();
            year = myHorizontalScrollView.getCurrentYear();
            myHorizontalScrollView.invalidate();
            if (live_time_tv != null)
                live_time_tv.setText("" + DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime() * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));

            setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
        } else {
            // A day of 0 means no date was ever stored. In that case the view keeps its own
            // current date.
            if (day != 0) {
                myHorizontalScrollView.setCurrentDay(day);
                myHorizontalScrollView.setCurrentMonth(month);
                myHorizontalScrollView.setCurrentYear(year);
                myHorizontalScrollView.invalidate();
                if (live_time_tv != null)
                    live_time_tv.setText("" + DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime() * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));
                setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
            }
        }


        // WeakReference.get() is called at once, so the manager receives a plain strong reference
        // to this activity, not a weak one.
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(this).get());
        CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(new WeakReference<ShouldClearBuffer>(this).get());
        myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
        // This callback may arrive off the UI thread. Only work on the timeline view and the
        // calendar is posted to runOnUiThread; the field assignments happen on the calling thread.
        GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

            public void SetPushNoteStatecallback(boolean state) {
            }


            public void GetPushNoteStatecallback(BitMapTimeData mNoteInfoData, boolean hasHead) {


                // The order of these checks matters: the unit and event checks below need a
                // non-null view and note data. Notes for any other device UID are also dropped,
                // since the manager is shared.
                if (myHorizontalScrollView == null)
                    return;
                if (mNoteInfoData == null)
                    return;
                if (mNoteInfoData.mDevUid.equals(mDevUID) == false) {
                    return;
                }
                // A unit of 60 means per-minute day data. Events 0 and 2 and the all-types mask
                // 0xff fill the normal track. Event 13 fills only the alarm track. Any other event
                // is ignored.
                if (mNoteInfoData.unit == 60) { // 分钟
                    if (mNoteInfoData.event == 2) {
                        myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
                        MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoData = mNoteInfoData;
                    } else if (mNoteInfoData.event == 13) {
                        myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoData);
                        MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoAlarmData = mNoteInfoData;
                    } else if (mNoteInfoData.event == 0) {
                        myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
                        MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoData = mNoteInfoData;
                    } else {
                        if ((0xff & (mNoteInfoData.event)) == 0xff) { //所有类型
                            myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
                            MyActivityMix_LiveViewCseeCamPlusActivity.this.mNoteInfoData = mNoteInfoData;
                        }
                    }
                } else {// 查询月 type: 0x98
                    // For unit 0x98 the month record goes to the calendar, if it exists, and not
                    // to the timeline. Any other non-minute unit is ignored.
                    if ((mNoteInfoData.unit & 0xff) == 0x98) {
                        LogHelper.d("  月记录：");
                        mNoteInfoMonth = mNoteInfoData;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ccalendar != null) {
                                    ccalendar.setBitMapTimeData(mNoteInfoMonth);
                                }
                            }
                        });
                    }
                }
                // In landscape the timeline is not re-scrolled or revealed by this callback.
                if (!isHorizontal) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (isSrollToCurrentTime == true) { //滚动到当前时间
                                // Skipped while the user is dragging or the view is handling an
                                // event, so an incoming note never yanks the timeline away from
                                // the user's position.
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(currenTime);

                                    if (rockbacktoLive_photo != null)
                                        rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(myHorizontalScrollView.getToadyStartTime() + currenTime, UIFuntionUtil.getRealTimeZone(mDevice)));
                                }
                            }
                            // The timeline stays hidden until the first accepted note arrives.
                            // After that it is shown.
                            View timelineView = ll_playback.findViewById(R.id.timelineView);
                            if (timelineView != null) {
                                timelineView.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
            }

        });// 回放的回调
        rockbacktoLive_photo = ll_playback.findViewById(R.id.rockbacktoLive_photo);
        rockbacktoLive_photo.setBackgroundColor(getResources().getColor(R.color.transparent));
        playback_return_live_img = ll_playback.findViewById(R.id.playback_return_live_img);
        playback_type_img = ll_playback.findViewById(R.id.playback_type_img);
        if (playback_type_img != null) {
            // P2P version 2 and lower has no record-type filter, so the filter button is hidden
            // but keeps its layout space. Version 3 and higher shows it.
            if (mDevice.getP2pVersion() < 3) {
                playback_type_img.setVisibility(View.INVISIBLE);
            } else if (mDevice.getP2pVersion() > 2) {
                playback_type_img.setVisibility(View.VISIBLE);
            }
            playback_type_img.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    showRecordFilterDialo();
                }
            });
        }
        if (playback_return_live_img != null)
            playback_return_live_img.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    // The flag is cleared before backToLive runs, so that code sees the panel as
                    // closed.
                    isShowPlayBackPanel = false;
                    backToLive();
                }
            });
        date_select_pre_v = ll_playback.findViewById(R.id.date_select_pre_v);
        date_select_next_v = ll_playback.findViewById(R.id.date_select_next_v);
        date_select_pre_v_ll = ll_playback.findViewById(R.id.date_select_pre_v_ll);
        date_select_next_v_ll = ll_playback.findViewById(R.id.date_select_next_v_ll);
        if (date_select_pre_v_ll != null)
            date_select_pre_v_ll.setOnClickListener(this);
        if (date_select_next_v_ll != null)
            date_select_next_v_ll.setOnClickListener(this);
        playback_date_screen_img = ll_playback.findViewById(R.id.playback_date_screen_img);
        if (playback_date_screen_img != null)
            playback_date_screen_img.setOnClickListener(this);


        live_btn_dat_cloud_press_img = ll_playback.findViewById(R.id.live_btn_dat_cloud_press_img);
        if (live_btn_dat_cloud_press_img != null) {
            live_btn_dat_cloud_press_img.setOnClickListener(this);
            if (mDevice.getYunVisable())
                live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
            else
                live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
        }
        // Device data is requested only when none is cached. Otherwise the cached data is
        // reapplied below.
        if (mNoteInfoData == null) {
            getTimeLineBitmap();
        }
        // Old-protocol devices are forced to event type 0, whatever filter was chosen before.
        if (mDevice.getP2pVersion() < 3)
            bPlayType = (byte) 0;

        myHorizontalScrollView.setCurrentShowEventType(bPlayType);
        if (mNoteInfoData != null)
            myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
        if (mNoteInfoAlarmData != null)
            myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
        // Message 811 is posted after 3 seconds. Its handling lies in mHandler.
        mHandler.sendEmptyMessageDelayed(811, 3000L);

    }


	/**
	 * This method sets up the timeline and playback controls. When keeper view is used and no
	 * bitmap data is loaded, it takes today's date from the scroll view. Otherwise it restores a
	 * previously chosen day; day == 0 means no day is chosen.
	 */
	private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView) findViewById(R.id.live_time_tv);
		currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));

		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit = myHorizontalScrollView.view.getTimeUnit();
		if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData == null) {
			myHorizontalScrollView.setCurrentDay(myHorizontalScrollView
					.getCurrentDay());
			myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView
					.getCurrentMonth());
			myHorizontalScrollView.setCurrentYear(myHorizontalScrollView
					.getCurrentYear());
			day = myHorizontalScrollView.getCurrentDay();
			month = myHorizontalScrollView.getCurrentMonth();
			year = myHorizontalScrollView.getCurrentYear();

			myHorizontalScrollView.invalidate();
			if (live_time_tv != null)
				live_time_tv.setText(""
						+ DateUtils.getLocalTime(myHorizontalScrollView
								.getToadyStartTime() * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));

			// The value is in seconds, so it is multiplied by 1000L to get milliseconds; the long
			// literal keeps the product from overflowing int.
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
		} else {
			if (day != 0) {
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if (live_time_tv != null)
					live_time_tv.setText(""
							+ DateUtils.getLocalTime(myHorizontalScrollView
									.getToadyStartTime() * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
				setKeeperPlayBackTime(myHorizontalScrollView
						.getToadyStartTime() * 1000L);
			}
		}
		// get() is called at once, so the registration holds a strong reference to this activity,
		// not a weak one.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(this).get());
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(
				new WeakReference<ShouldClearBuffer>(this).get());
		myHorizontalScrollView
				.setRollBackToCurrentTimeCallbackInterface(this);

		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(
				new GetTimelineBitMapbackInterface() {

					@Override
					public void GetPushNoteStatecallback(BitMapTimeData noteInfo,
							boolean isChange) {
						if (myHorizontalScrollView != null && noteInfo != null
								&& noteInfo.mDevUid.equals(mDevUID)) {
							// A unit of 60 carries per-minute day data, routed by event: 2, 0 and
							// 255 fill the normal record layer, and 13 fills the alarm layer. A
							// unit of 152, compared as an unsigned byte, carries month data for
							// the calendar.
							if (noteInfo.unit == 60) {
								if (noteInfo.event == 2) {
									myHorizontalScrollView
											.setNoteInfoData(noteInfo);
									mNoteInfoData = noteInfo;
									
								} else if (noteInfo.event == 13) {
									myHorizontalScrollView
											.setNoteInfoAlarmData(noteInfo);
									mNoteInfoAlarmData = noteInfo;
								} else if (noteInfo.event == 0) {
									myHorizontalScrollView
											.setNoteInfoData(noteInfo);
									mNoteInfoData = noteInfo;
									
								} else if ((noteInfo.event & 0xff) == 255) {
									myHorizontalScrollView
											.setNoteInfoData(noteInfo);
									mNoteInfoData = noteInfo;
								}
							} else if ((noteInfo.unit & 0xff) == 152) {
								LogHelper.d("  月记录："); 
								mNoteInfoMonth = noteInfo;
								// The callback can arrive off the UI thread, so the calendar is
								// updated through runOnUiThread.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if(ccalendar!=null){
											ccalendar.setBitMapTimeData(mNoteInfoMonth);
										}
									}
								});
							}
							if (!isHorizontal) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// The timeline auto-follows currenTime only while in
										// follow mode and the user is neither dragging nor
										// handling an event on it.
										if (isSrollToCurrentTime
												&& myHorizontalScrollView != null
												&& !myHorizontalScrollView.ishandleEvent
												&& !myHorizontalScrollView.onTouching) {
											myHorizontalScrollView
													.scorllToTheTime(currenTime);
											if (rockbacktoLive_photo != null) {
												rockbacktoLive_photo
														.setText(""
																+ DateUtils
																		.getLocalTime_AllNODate(
																				(myHorizontalScrollView
																						.getToadyStartTime() + currenTime),UIFuntionUtil.getRealTimeZone(mDevice)));
											}
										}
										View line=findViewById(R.id.timelineView);
										if(line!=null)
						            		line.setVisibility(View.VISIBLE);
									}
								});

							}

						}
					}

					@Override
					public void SetPushNoteStatecallback(boolean isChange) {
					}
				});

		rockbacktoLive_photo = (TextView) findViewById(R.id.rockbacktoLive_photo);
		rockbacktoLive_photo.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		playback_return_live_img = (ImageView) findViewById(R.id.playback_return_live_img);
		playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
		if (playback_type_img != null) {
			// Record type filtering is only offered on P2P version 3 and above, which matches the
			// forced bPlayType = 0 below.
			if (mDevice.getP2pVersion()<3) {
				playback_type_img.setVisibility(View.INVISIBLE);
			} else if (mDevice.getP2pVersion()>2) {
				playback_type_img.setVisibility(View.VISIBLE);
			}
			playback_type_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					showRecordFilterDialo();
				}
			});
		}

		if (playback_return_live_img != null) {
			playback_return_live_img
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							isShowPlayBackPanel = false;
							backToLive();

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
		if (playback_date_screen_img != null) {
			playback_date_screen_img.setOnClickListener(this);
		}
		live_btn_dat_cloud_press_img = (ImageView) findViewById(R.id.live_btn_dat_cloud_press_img);
		if (live_btn_dat_cloud_press_img != null) {
			live_btn_dat_cloud_press_img.setOnClickListener(this);
			if (mDevice.getYunVisable()) {
				live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
			} else {
				live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
			}
		}
		// Bitmap data is fetched only when none is cached; a cached copy is pushed straight to the
		// view instead.
		if (mNoteInfoData == null) {
			getTimeLineBitmap();
		}
		if (mDevice.getP2pVersion()<3) {
			bPlayType = 0;
		}
		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if (mNoteInfoData != null)
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		if (mNoteInfoAlarmData != null)
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		// The handler receives message 811 after 3 seconds.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}
	/**
	 * This builds a log prefix from the caller's stack frame. Index 2 skips this method and its
	 * direct caller, so it must be called one level below the code to report.
	 */
	public static final String getLogInfo(String msg){
	 // index 2 is the caller of the method that asks for the log info
	 StackTraceElement caller = new Exception().getStackTrace()[2];
	 String fileName = caller.getFileName();
	 String funcName = caller.getMethodName();
	 int lineNum = caller.getLineNumber();
	 long threadId = Thread.currentThread().getId();
	 return String.format("com.wise.telravio7  File:%s, Function:%s, Line:%d, ThreadId:%d, %s", 
	         fileName, funcName, lineNum, threadId, msg);
	}
	/**
	 * This method leaves playback and returns to live view. The playback stream is stopped before
	 * live view starts again. day = 0 makes a later setup use today. A recording in progress is
	 * saved before the stream changes.
	 */
	private void backToLive() {

		LogHelper.d(""+getLogInfo("  backToLive  ")); 
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		day = 0;
		StopAudio();
		StopTalk();
		StartisIFrame = false;
		if (recodeHelper.isSavingVideo()) {
			saveVideo();
		}
		preferisLiving = true;
		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,
				streamType, new WeakReference<MyActivityMix_LiveViewCseeCamPlusActivity>(this).get());

		channelSel(streamType);
		// The count callback is removed while live; it is registered again when a timeline seek
		// happens.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		if (AudioBuffer != null) {
			AudioBuffer.ClearAll();
		}
		if (myHorizontalScrollView != null) {
			myHorizontalScrollView.rockBackToCurrentTime();
			currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));
			
		}
		getTimeLineBitmap();

	}

	/**
	 * The month and day labels are shown only on keeper-plus builds. Calendar.MONTH is zero-based,
	 * so 1 is added.
	 */
	public void setKeeperPlayBackTime(long time) {
		if (month_tv != null && day_tv != null&& UIFuntionUtil.isKeeperplus()) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			month_tv.setText("" + month);
			day_tv.setText("" + day);
		}
	}

	/**
	 * 获取打点图
	 */
	private void getTimeLineBitmap() {
		// This result is not kept; the day bounds come from DateUtils or the timeline instead.
		Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
		// 求时间字符串和时间戳
		int toadyStartTime = 0;
		int toadyEndTime = 0;
		// A year below 10 means the timeline has no real date set yet, so it is moved back to the
		// current time before the day bounds are read.
		if (myHorizontalScrollView != null
				&& myHorizontalScrollView.getCurrentYear() < 10) {
			myHorizontalScrollView.rockBackToCurrentTime();
		}
		// Without a timeline view, the bounds fall back to the device's local day: toadyEndTime is
		// the start plus 86400 seconds.
		if (myHorizontalScrollView == null) {
			toadyStartTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
			toadyEndTime = toadyStartTime + 24 * 60 * 60;
		} else {
			toadyStartTime = myHorizontalScrollView.getToadyStartTime();
			toadyEndTime = myHorizontalScrollView.getToadyEndTime();
		}
		if (live_time_tv != null)
			live_time_tv.setText(""
					+ DateUtils.getLocalTime(toadyEndTime * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
		setKeeperPlayBackTime(toadyEndTime * 1000L);
		final int startTime = toadyStartTime;
		final int endTime = toadyEndTime;
		// The record bitmap request is delayed by 500 ms and then run off the UI thread;
		// exceptions from the request are dropped, so a failed request only leaves the timeline
		// unmarked.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				ThreadUtil.INST.excute(new Runnable() {

					@Override
					public void run() {
						try {
							// Devices with P2P version 3 or higher accept a filter for the event
							// type; older ones are always asked with type 0.
							if (mDevice.getP2pVersion()>2) {
								CPPPPIPCChannelManagement.getInstance()
									.userIPCRecordBitmap(mDevice.UID,
											startTime, endTime,
											bPlayType);


							} else {
								CPPPPIPCChannelManagement.getInstance()
								.userIPCRecordBitmap(mDevice.UID,
										startTime, endTime,
										(byte)0);
							}
						
						} catch (Exception e) {
						}
					}
				});
			}
		}, 500);

	}

	@Override
	public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
		// Timestamps below 1000000000 are treated as not a real playback position and ignored;
		// 1000000000 seconds after the Unix epoch falls in 2001, so any smaller value cannot be a
		// recording time from the timeline.
		if (playBackTimeUTC < 1000000000) {
			return;
		}
		preferisLiving = false;
		recPlayBackTimeUTC = 0;

		StartAudio();
		CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);
		 // The buffer is cleared before the seek so frames from the old position are not shown
		 // after the jump; bReqSerial is incremented on every seek so each request carries a new
		 // serial number.
		 CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(
				 mDevUID, playBackTimeUTC,0, bReqSerial++,bPlayType);


		if (AudioBuffer != null) {
			AudioBuffer.ClearAll();
		}

		if (IsmVoiceGotoDev) {
			StopTalk();
		}

		// Scrolling is delayed by 100 ms and skipped while the user is touching the timeline, so a
		// drag in progress is not overridden by the seek position.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (myHorizontalScrollView != null
						&& !myHorizontalScrollView.onTouching) {
					// The timeline scrolls by seconds from the start of the shown day, so the UTC
					// playback time is turned into an offset; a day start of 1700000000 and a
					// playback time of 1700003600 give 3600.
					final int time = playBackTimeUTC
							- myHorizontalScrollView.getToadyStartTime();
					CPPPPIPCChannelManagement.getInstance().setgetCountBack(
							new WeakReference<getCountBack>(
									MyActivityMix_LiveViewCseeCamPlusActivity.this)
									.get());
					myHorizontalScrollView.scorllToTheTime(time);
					if (rockbacktoLive_photo != null) {
						rockbacktoLive_photo
								.setText(""
										+ DateUtils
												.getLocalTime_AllNODate(
														playBackTimeUTC,UIFuntionUtil.getRealTimeZone(mDevice)));
					}

				}else{
					LogHelper.e("error", "设备正在操作！！！！！！！！！！");
				}
			}
		}, 100);

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (rockbacktoLive_photo != null) {
					rockbacktoLive_photo.setText(""
							+ DateUtils.getLocalTime_AllNODate(playBackTimeUTC,UIFuntionUtil.getRealTimeZone(mDevice)));
					rockbacktoLive_photo.setVisibility(View.VISIBLE);
				}
				if (mProgressBar != null)
					mProgressBar.show();
				isChangeingDate = false;
				isSrollToCurrentTime = false;
			}
		});
		// The stream must deliver a new I-frame after a seek before decoded output can be trusted,
		// so the flag is reset last.
		StartisIFrame = false;

	}

	private void setPausePlay() {
		CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID,bPlayType);

	}

    /**
     * Forwards the device's playback time to the camera object of this UID. This is ignored when
     * no camera for mDevUID exists yet.
     */
    @Override
    public void PlayDataTime(long mSystemTime) {
        MyCamera mCamera =CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        if(mCamera != null)
            mCamera.setTimeTick(mSystemTime);
    }

    /************************************************************
     * 说明: 恢复回放
     ***********************************************************/
    private void setResumePlay() {
        // Resumes the playback paused by setPausePlay, using the same UID and play type.
        CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, bPlayType);
    }

    @Override
    public void countback(int count) {
        // Hysteresis on the count reported by the transport: above 300 it may pause playback,
        // below 150 it may resume, and between the two nothing changes, so the state does not flip
        // back and forth near one threshold.
        if (count > 300) {
            // Only a count above the last switching point moves toward a pause. One sample is not
            // enough; more than 10 such calls in a row are needed.
            if (count > pauseCount) {
                dirCount += 1;
                // Acting on the 11th call resets dirCount and remembers this count in pauseCount.
                // A later switch must then pass this new level.
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    // When playback has already reached its end there is nothing to pause, so the
                    // counters move but no command is sent.
                    if (!isPlayend)// 回放状态下而且已经不是末尾位置
                        setPausePlay();
                }
            }
        } else if (count < 150) {
            // Mirror of the branch above: only counts that keep falling below the last switching
            // point add up toward a resume, again after more than 10 calls.
            if (count < pauseCount) {
                dirCount += 1;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    // A resume is sent only while playback has not ended, the same as for the
                    // pause.
                    if (!isPlayend)// 回放状态下而且已经不是末尾位置
                        setResumePlay();
                }
            }
        }
    }
	
	/*------------------音频相关------------------*/

    protected void StartPlaybackAudio() {
        LogHelper.i("onTouch","button_say.StartAudio");
        // Locked on the activity so two concurrent starts cannot swap AudioBuffer and audioPlayer
        // in the middle of setup.
        synchronized (this) {


            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,this,this);
            StartEcho();
            // The shared buffer is emptied before playback starts, so leftover frames from an
            // earlier session are not played at the start.
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            autoSetAudioVolumn();
            // The device audio thread starts last, after the player and volume are ready to take
            // its data.
            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
        }
        // The views may only be touched on the UI thread; the audio setup above may run on any
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                IsmVoiceComeFromDev = true;
                if(UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()){
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                }

                IsmVoiceComeFromDev = true;
            }
        });
    }

    @Override
    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer","shouldClearBuffer.AudioBuffer.ClearAll");
        if(AudioBuffer!=null) {
            AudioBuffer.ClearAll();
        }
    }

    @Override
    public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
        // The time line calls back from a non-UI thread. The label is updated through
        // runOnUiThread with the seconds value shown as a time text.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                System.out.println("TimeLinePlayRockTimecallback  -->"
                        + DateUtils.secToTime(mTimeHHMMSS) + ", mTimeHHMMSS = " + mTimeHHMMSS);
                rockbacktoLive_photo.setText(DateUtils.secToTime(mTimeHHMMSS) + "");
            }
        });
    }

    /**
     * 请求IP自动获取
     */
    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        // The request starts from the device's current network info, so only the DHCP flag differs
        // from what the device has.
        DevIpInfo msgIpInfo = new DevIpInfo(mDevice.getDii());
        // Sends the opposite of the current state, so each call toggles automatic IP; isAutoGetIp
        // itself is not changed here.
        msgIpInfo.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement
                .getInstance().setNetWorkInfo(mDevice.UID, msgIpInfo);
    }

    /**
     * set_net_enable
     */
    private void setAuto_get_net_enable(boolean isCheck) {
        // The switch image is only kept up to date in portrait layout.
        if (isHorizontal) return;
        if (auto_get_net_iv != null) {
            if (isCheck)
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            else
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
    }

    /**
     * 配置IP
     *
     * @param mode 0为 ipAddress; 1为 mask; 2为 gateway; 3为 dns;
     */
    private void showIpDialo(final int mode) {
        mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mSettingChangeIpAlertDialog.getLayoutInflater();
        View myIpDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ip_change, null);
        mSettingChangeIpAlertDialog.setView(myIpDialog);
        TextView setting_title_tv = (TextView) myIpDialog.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) myIpDialog
                .findViewById(R.id.input_net_et);
        TextView cancel = (TextView) myIpDialog.findViewById(R.id.name_change_cancel);
        TextView ok = (TextView) myIpDialog
                .findViewById(R.id.name_change_ok);
        // Only the title depends on mode; for any mode other than 0 to 3 the title keeps its
        // layout text.
        switch (mode) {
            case 0:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
            case 1:
                setting_title_tv
                        .setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");
                break;
            case 2:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");
                break;
            case 3:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;
        }
        input_net_et.setData(mDevice.getDii(), mode);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invalid entry makes getAddressInfo return null. The dialog then stays open
                // with no request sent, so the user can correct the input.
                if (input_net_et.getAddressInfo(MyActivityMix_LiveViewCseeCamPlusActivity.this) == null)
                    return;
                setNetWorkInfo(mode, input_net_et.getAddressInfo(MyActivityMix_LiveViewCseeCamPlusActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        // The dialog is only shown while the activity runs, so it is never attached to a window
        // that is going away.
        if (onActivityRuning)
            mSettingChangeIpAlertDialog.show();
    }

    /**
     * addr must hold at least four octets in order. Only the group chosen by mode is replaced;
     * every other field keeps the device's current value from getDii.
     */
    private void setNetWorkInfo(int mode, int[] addr) {
        // mProgressBar must already exist here; unlike setAutoGetIp this method does not check it
        // for null.
        mProgressBar.show();
        DevIpInfo msgIpInfo = new DevIpInfo(mDevice.getDii());
        switch (mode) {
            case 0:// ip
                msgIpInfo.ipAddress1 = addr[0];
                msgIpInfo.ipAddress2 = addr[1];
                msgIpInfo.ipAddress3 = addr[2];
                msgIpInfo.ipAddress4 = addr[3];
                break;
            case 1:
                msgIpInfo.subNetMask1 = addr[0];
                msgIpInfo.subNetMask2 = addr[1];
                msgIpInfo.subNetMask3 = addr[2];
                msgIpInfo.subNetMask4 = addr[3];
                break;
            case 2:
                msgIpInfo.gateway1 = addr[0];
                msgIpInfo.gateway2 = addr[1];
                msgIpInfo.gateway3 = addr[2];
                msgIpInfo.gateway4 = addr[3];
                break;
            case 3:
                msgIpInfo.dns1 = addr[0];
                msgIpInfo.dns2 = addr[1];
                msgIpInfo.dns3 = addr[2];
                msgIpInfo.dns4 = addr[3];
                break;
        }
        CPPPPIPCChannelManagement
                .getInstance().setNetWorkInfo(mDevice.UID, msgIpInfo);
    }

    /**
     * firmWareVersionName must be non-null here. It is set in showUpdateDialo from the update info
     * before any upgrade can start.
     */
    private void showUpdatedResult(boolean isSucessUpdate) {
        if (mUpdateProgressDialog != null)
            mUpdateProgressDialog.dismiss();
        // Clearing checkUpdate tells the update watcher that a result has arrived.
        checkUpdate = false;
        String textTitle = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String textShow = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName;
        if (firmWareVersionName.isEmpty()) {
            textShow = getString(R.string.MyCameraStringMix_SheBei) + " " + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName + getString(R.string.MyCameraStringMix_ShengJiChengGong);
        }
        final AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this,
                R.style.Theme_Transparent).create();
        LayoutInflater inflater = mUpdatedResultDialog.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        mUpdatedResultDialog.setView(dialogView);
        TextView sys_title_tv = (TextView) dialogView
                .findViewById(R.id.sys_title_tv);
        TextView sys_show_tv = (TextView) dialogView
                .findViewById(R.id.sys_show_tv);
        // A failure overwrites both the success title and the success text, and shows the title in
        // red.
        if (!isSucessUpdate) {
            textTitle = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            sys_title_tv.setTextColor(getResources().getColor(R.color.red));
            textShow = getString(R.string.MyCameraStringMix_SheBei) + mDevice.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }
        sys_title_tv.setText(textTitle);
        sys_show_tv.setText(textShow);
        sys_show_tv.setSingleLine(false);
        sys_show_tv.setGravity(Gravity.NO_GRAVITY);
        dialogView.findViewById(R.id.separator).setVisibility(
                View.GONE);
        dialogView.findViewById(R.id.name_change_cancel).setVisibility(View.GONE);
        TextView name_change_ok = (TextView) dialogView
                .findViewById(R.id.name_change_ok);
        name_change_ok.setText(getString(R.string.MyCameraStringMix_QueDing));
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isUpdateing is only cleared when the user confirms the result, so no new upgrade
                // starts while the result is on screen.
                isUpdateing = false;
                mUpdatedResultDialog.dismiss();
            }
        });
        if (onActivityRuning)
            mUpdatedResultDialog.show();
    }

    private void showUpdateProgressDialog() {
        // The progress is reset even when a dialog is already showing, so a repeated call restarts
        // the count from 0 without a second dialog.
        progressValue = 0;
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) return;
        mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View mView = mUpdateProgressDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(mView);
        configure_pb = (ProgressBar) mView.findViewById(R.id.configure_pb);
        configure_tv = (TextView) mView.findViewById(R.id.configure_tv);
        // The bar is split into 125 steps so the progress moves in even steps.
        configure_pb.setMax(125);// 设置分成125格保证均匀显示ui
        configure_tv.setText("0%");
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        // Any way of closing this dialog ends the updating state.
        mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isUpdateing = false;
            }
        });
        if (onActivityRuning)
            mUpdateProgressDialog.show();
        // Message 104 reaches checkHandler 2000 ms later, even when the dialog was not shown.
        checkHandler.sendEmptyMessageDelayed(104,2000);
    }

    private void showUpdateDialo(final UpdateType mUpdateType) {
        mProgressBar.dismiss();
        final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        mUpdateAlertDialog.setCanceledOnTouchOutside(false);
        // The version is stored in a field because the result dialog shown later uses it.
        firmWareVersionName = mUpdateType.getIpcupgVer();
        LayoutInflater inflater = mUpdateAlertDialog.getLayoutInflater();
        View myUpdateDialog = inflater.inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        mUpdateAlertDialog.setView(myUpdateDialog);
        TextView sys_show_tv = (TextView) myUpdateDialog.findViewById(R.id.sys_show_tv);
        sys_show_tv.setText(getText(R.string.MyCameraStringMix_QueRenDuiSheBei) + mDevice.nickName + getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW) + firmWareVersionName);
        TextView cancel = (TextView) myUpdateDialog.findViewById(R.id.name_change_cancel);
        TextView ok = (TextView) myUpdateDialog
                .findViewById(R.id.name_change_ok);
        ok.setText(getString(R.string.MyCameraStringMix_QueDing));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte buff = (byte) 0x00;
                // The flag byte keeps bit 0x20 set and goes in the first of eight bytes sent to
                // the device.
                buff = (byte) (buff | 0x20);
                byte[] szFileFlag = new byte[8];
                szFileFlag[0] = buff;
                if (buff == 0) {
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                    return;
                }
                CPPPPIPCChannelManagement.getInstance()
                        .setUpdatefileinfo(mDevice.UID, szFileFlag);
                checkUpdate = false;


                // Any earlier update thread is interrupted before a new one is started, so only
                // one update thread exists at a time.
                if (mThreadUpdate != null) {
                    mThreadUpdate.interrupt();
                    mThreadUpdate = null;
                }
                // checkUpdate is set before the thread starts, so the new thread sees the check as
                // active from its first loop.
                checkUpdate = true;
                mThreadUpdate = new ThreadUpdate();
                mThreadUpdate.start();
                mDevice.reSetConnect();
                // Message 100 is sent after 30 s, after the device connection has been reset.
                checkHandler.sendEmptyMessageDelayed(100, 30000);
                mUpdateAlertDialog.dismiss();
                showUpdateProgressDialog();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUpdateing = false;
                mUpdateAlertDialog.dismiss();
            }
        });
        if (onActivityRuning)
            mUpdateAlertDialog.show();
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     *
     * @param url
     * @param mQRBitmap 显示二维码的控件
     */
    public void createQRImage(String url, ImageView mQRBitmap) {
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                mQRBitmap.setVisibility(View.GONE);
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // UTF-8 is set so text that is not ASCII, such as Chinese, is encoded correctly.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            // 裁掉二维码四周的空白边
            int[] rec = bitMatrix.getEnclosingRectangle();
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (bitMatrix.get(i + rec[0], j + rec[1]))
                        resMatrix.set(i, j);
                }
            }
            // The size comes from the cropped matrix, not from QR_WIDTH and QR_HEIGHT, so the
            // bitmap is smaller than requested.
            int width = resMatrix.getWidth();
            int height = resMatrix.getHeight();
            int[] pixels = new int[width * height];
            //循环，将二维码图片的样式使用不同的颜色填充，黑色和白色。
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    if (resMatrix.get(x, y) == true) {
                        // The pixels are opaque black and white ARGB values in rows, at index y *
                        // width + x.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            mQRBitmap.setImageBitmap(bitmap);
            mQRBitmap.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * popupView must be inflated before this call; both buttons are looked up in it.
     */
    protected void setPopupWindowDialog() {
        determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
        cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
        mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with an outside-touch setting and a background can be dismissed by
        // touching outside it. The background is black at 0x66 alpha.
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.update();
        mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindowDialog.setOutsideTouchable(true);
    }

	protected void bottomBtn()
	{
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isChangeingDate = true;
				isSrollToCurrentTime = true;
				StartisIFrame = false;
				preferisLiving = false;
				CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
				// The picker text is parsed as "yyyy-MM-dd HH:mm", so seconds are always zero; the
				// resulting millis are then split into year, month and day in the device's time
				// zone rather than the phone's.
				long longTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());
				//按设备所在时区解析选中的日期
				Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
				calendar.setTimeInMillis(longTime);
				year = calendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, so one is added to get 1 to 12 before handing it
				// to the timeline; January comes back as 0 and is stored as 1.
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DAY_OF_MONTH);
				// A year below 10 means the timeline has never held a real date, so it is first
				// rolled back to the current time before the chosen day, month and year are set.
				if (myHorizontalScrollView.getCurrentYear() < 10) {
					myHorizontalScrollView.rockBackToCurrentTime();
				}
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if (live_time_tv != null) {
					live_time_tv.setText("" + DateUtils.getLocalTime(longTime, UIFuntionUtil.getRealTimeZone(mDevice)));
				}
				setKeeperPlayBackTime(longTime);
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
					mPopupWindowDialog.dismiss();
				}
				// The timeline bitmap is fetched again only after the new date is set, so it is
				// drawn for the chosen day.
				getTimeLineBitmap();
			}
		});
		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
					mPopupWindowDialog.dismiss();
				}
			}
		});
	}

	private void setLive(boolean isLiving) {
		this.isLiving = isLiving;
	}

	public void autoSetAudioVolumn()
	{
		if(IsmVoiceComeFromDev && IsmVoiceGotoDev)
		{
			AudioManager audioMgr = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			// 最大音量
			int mMaxVolume = audioMgr
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			// 当前音量
			double volume = audioMgr
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Only when audio flows both ways, from and to the device, the music stream is capped
			// at three quarters of its maximum; for a maximum of 15 the cap is (int)11.25 = 11.
			// Lower volumes are left as they are.
			if(volume>mMaxVolume*0.75)
				audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(mMaxVolume*0.75), 0);
		}
	}

	//把图片裁剪成圆形
	private Bitmap createCircleImage(Bitmap source) {
		int height = source.getHeight();
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		// The target has the source's size; a white circle of radius width/2 is drawn first, and
		// SRC_IN then keeps source pixels only inside that circle, leaving the rest transparent. A
		// source taller than it is wide keeps transparent bands above and below.
		Bitmap target = Bitmap.createBitmap(source.getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		canvas.drawCircle(source.getWidth() / 2, height / 2, source.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0.0f, 0.0f, paint);
		return target;
	}

	private void showRecordFilterDialo() {
		mSettingChangeRecordFilterDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangeRecordFilterDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
		mSettingChangeRecordFilterDialog.setView(view);
		TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);
		setting_title_tv.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
		options01_tv.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
		options03_tv.setVisibility(View.VISIBLE);
		//高亮当前选中的录像类型
		if (bPlayType == -1) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (bPlayType == 2) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (bPlayType == 13) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		// Each option stores its type, tells the timeline which events to show, and reloads the
		// timeline bitmap.
		options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bPlayType = -1;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bPlayType = 2;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bPlayType = 13;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		// Dialogs are shown only while the activity is running, to avoid showing a window for a
		// finished activity.
		if (onActivityRuning) {
			mSettingChangeRecordFilterDialog.show();
		}
	}

	private void changeCameraView()
	{
		StopAllSpeak();
	}

	private void showinputNewPWDDialo(final DeviceInfo selectedDevice) {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		View view = mAlertDialog.getLayoutInflater()
				.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, (ViewGroup) null);
		mAlertDialog.setView(view);
		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		((TextView) view.findViewById(R.id.name_change_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newPwd = camera_connect_pwd_et.getText().toString();
				// An empty password is refused with a message and the dialog stays open.
				if (newPwd.length() == 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}
				if (selectedDevice != null) {
					// Both the database row and the in-memory device get the new password, so
					// later reconnects read the same value; connection status 6 is set before
					// reconnecting.
					DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID, selectedDevice.UID, selectedDevice.nickName,
							"", "", selectedDevice.viewAccount, newPwd, selectedDevice.EventNotification,
							selectedDevice.channelIndex, selectedDevice.isPublic);
					selectedDevice.viewPassword = newPwd;
					selectedDevice.connectionStatus = 6;
					mAlertDialog.dismiss();
					String uid = selectedDevice.UID;
					String viewAccount = selectedDevice.viewAccount;
					String viewPassword = selectedDevice.viewPassword;
					//用新密码重新连接设备
					CPPPPIPCChannelManagement.getInstance().StopPPPP(uid);
					try {
						Thread.sleep(300L);
					} catch (Exception e) {
					}
					CPPPPIPCChannelManagement.getInstance().StartPPPP(selectedDevice.nickName, uid, viewAccount, viewPassword, "");
				}
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		new PasswordUnSeeUtil(this, camera_connect_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
				R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		if (onActivityRuning) {
			mAlertDialog.show();
		}
	}

	/**
	 * Any earlier GL view is recycled and detached from the camera before the view is looked up
	 * again, so one camera is never attached to two views.
	 */
	public  void setMonitorGlview() {
		if(monitorGlview!= null){
			monitorGlview.recycled();
			monitorGlview.deattachCamera();
		}
		monitorGlview = null;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		if (isHorizontal == false && UIFuntionUtil.isSmartLock() == false) {
			findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);
		}

		if(monitor_rl != null){
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		if(glview_squareLayout != null){
			glview_squareLayout.setVisibility(View.VISIBLE);
		}
		monitorGlview.setVisibility(View.VISIBLE);
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setHandle(mHandler);
		// Digital zoom is on unless the device sets fgDisableDigitalZoom to 1; mDevice must be
		// non-null here.
		monitorGlview.surportDigitalZoom=mDevice.fgDisableDigitalZoom!=1;
		if(vr_mode_gray_iv_rl != null){
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
		}

		vr_mode_gray_iv = (ImageView) findViewById(R.id.vr_mode_gray_iv);
		if(vr_mode_gray_iv!=null){
			vr_mode_gray_iv.setOnClickListener(this);
		}

		if(monitorGlview != null){
			monitorGlview.setVisibility(View.VISIBLE);
			//监视画面触摸监听
			monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {
				@Override
				public void ubiaGLViewClick(int num) {
					if (control_ll != null)
						control_ll.setVisibility(View.VISIBLE);
					// A tap shows the control bar and restarts the 7 second timer for message 99,
					// so repeated taps keep the bar visible.
					mHandler.removeMessages(99);
					mHandler.sendEmptyMessageDelayed(99, 7000);
				}

				@Override
				public void ubiaGLViewDoubleClick(int num) {
				}
			});

			if(monitorGlview != null){
				// The camera is attached with channel value 5 together with the device info.
				monitorGlview.attachCamera(mMyCamera,5,mDevice);

				if(findViewById(R.id.glview_squareLayout) instanceof SquareLayout){
					glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
				}

				if(glview_squareLayout != null){
					glview_squareLayout.isAuto = false;
					glview_squareLayout.invalidate();
				}

				if(vr_mode_gray_iv_rl != null){
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}

				if(img_control_runrefresh != null){
					img_control_runrefresh.setVisibility(View.GONE);
				}
				if(text_time != null){
					text_time.setVisibility(View.GONE);
				}
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
				if (rl != null) {
					rl.setVisibility(View.VISIBLE);
				}

				if(glview_squareLayout != null){
					glview_squareLayout.isAuto = false;
					glview_squareLayout.invalidate();
				}
			}
		}
	}

	/**
	 * A null device leaves the view untouched; otherwise the height ratios are set to 0.618 of the
	 * screen normally and 0.8 full screen, and the view is sized as 16:9.
	 */
	private void updateVRmodeView(DeviceInfo mDeviceInfo) {

		if (mDeviceInfo == null) {
			return;
		}
		defaultFullRadio = 0.8f;
		defaultRadio = 0.618f;

		setMonitorGlview();
		resetMonitorViewHeight(16, 9);

		LogHelper.d("updateVRmodeView " + "加载时间：" + (System.currentTimeMillis() - 0L));
	}

	/**
	 * Panel 101 highlights the photo album entry and 102 the playback entry; other values change
	 * nothing.
	 */
	public void keepVelbevoDoorBellUI() {
		if (showPanelSwitch == 101) {
			//相册
			if (photo_album_img != null && photo_album_tv != null) {
				photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
				photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}
		} else if (showPanelSwitch == 102) {
			//回放
			if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
				live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
				live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}
		}
	}

	/**
	 * Only on Keeperplus builds: the number labels are hidden while live or with no current event,
	 * and the online icons, time and zoom labels are always hidden.
	 */
	private void setKeeperPlusView() {

		if (UIFuntionUtil.isKeeperplus()) {
			if(isLiving || mCurEventInfo == null){
				if(text_number_new != null){
					text_number_new.setVisibility(View.GONE);
				}
				if(text_number != null){
					text_number.setVisibility(View.GONE);
				}
			}
			if(online_img_new != null){
				online_img_new.setVisibility(View.GONE);
			}
			if(online_img != null){
				online_img.setVisibility(View.GONE);
			}

			//时间
			if(text_time != null){
				text_time.setVisibility(View.GONE);
			}
			if(ptz_zoom_txt_new != null){
				ptz_zoom_txt_new.setVisibility(View.GONE);
			}
			if(ptz_zoom_txt != null){
				ptz_zoom_txt.setVisibility(View.GONE);
			}
		}

	}

	private void setVrmode(int modeType) {
		if(isvrmode_iv == null){
			return;
		}
		// Any non-zero mode shows the switch as on; the method does nothing if the icon view is
		// absent.
		if(modeType != 0 ) {
			isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}else{
			isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}


	/**
	 * Resizes the video view to match the stream's height/width ratio in portrait. Skipped while
	 * the call view is shown, in landscape, or when either size is zero, which also keeps y/x from
	 * dividing by zero.
	 */
	private void resetMonitorViewHeight(float x,float y) {
		if (isShowCallView()) {
			return;
		}
		if (isHorizontal) {
			return;
		}
		if (y == 0 || x == 0) {
			return;
		}
		// A square frame (y equal to x) leaves the layout as it is.
		if (y == x) {
			return;
		}
		// Height per unit of width; a 1280x720 frame gives 720/1280 = 0.5625.
		float mHeight = y/x;
		//如果宽高比几乎一致，说明宽高比没有变化，则不需要重新设置render的大小
		if (Math.abs(defaultRadio - mHeight) > 0.01) {
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			// The returned height is not used; the view height comes from screen width times the
			// ratio.
			getWindowManager().getDefaultDisplay().getHeight();
			// The Keeperplus layout gives the container an extra 42dp below the video for its
			// button row.
			int btnHeight = dpUtils.dp2px(this, 42);
			// With a 1080px wide screen and ratio 0.5625, the video is 607px high and the
			// Keeperplus container is 607px plus 42dp.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					(int) (screenWidth * mHeight));
			RelativeLayout.LayoutParams oparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					(int) (screenWidth * mHeight)+btnHeight);
			if (monitorGlview != null)
				monitorGlview.setLayoutParams(params);
			if(UIFuntionUtil.isKeeperplus()){
				if(monitor_rl!=null)
					monitor_rl.setLayoutParams(oparams);
			}else{
				if(monitor_rl!=null)
					monitor_rl.setLayoutParams(params);
			}
			// The ratio is recorded only after the new layout params are applied, so later frames
			// of the same shape skip this block.
			defaultRadio = mHeight;
			if(UIFuntionUtil.isKeeperplus()){
				if(hd_vga_rel!=null)
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				if(return_rel!=null)
					return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
			}
		}
	}


	/**
	 * 初始化音乐面板视图
	 */
	private void initMusicPanelView() {
		// All music panel controls share mDeviceMusicViewOnClick, so it must be set before this
		// method runs or these clicks go nowhere.
		findViewById(R.id.music_ku).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.musci_menu).setOnClickListener(mDeviceMusicViewOnClick);
		music_title = (AlwaysMarqueeTextView) findViewById(R.id.music_title);
		music_collection_img = (ImageView) findViewById(R.id.music_collection_img);
		music_collection_img.setOnClickListener(mDeviceMusicViewOnClick);
		music_play_time_tv = (TextView) findViewById(R.id.music_play_time_tv);
		music_play_alltime_tv = (TextView) findViewById(R.id.music_play_alltime_tv);
		music_play_mode_img = (ImageView) findViewById(R.id.music_play_mode_img);
		findViewById(R.id.music_play_mode_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.play_last_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.play_pause_ok_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.play_next_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.music_voice_ll).setOnClickListener(mDeviceMusicViewOnClick);

		music_voice_img = (ImageView) findViewById(R.id.music_voice_img);
		play_pause_ok_img = (ImageView) findViewById(R.id.play_pause_ok_img);
		music_play_seekbar = (SeekBar) findViewById(R.id.music_play_seekbar);
		music_voice_seekbar = (SeekBar) findViewById(R.id.music_voice_seekbar);
		// The volume bar spans 0..255 and starts from the device's stored speaker volume; any
		// value above zero shows the "sound on" icon.
		music_voice_seekbar.setMax(255);
		music_voice_seekbar.setProgress(mDevice.speakervolume);
		if (music_voice_seekbar.getProgress() > 0) {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
		} else {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
		}
		/**
		 * DESC ：播放seeBar
		 */
		music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mCurrentPlayMusicInfo != null) {
					CPPPPIPCChannelManagement.getInstance()
							.controlMusicPlayStatusWithTime(mDevUID, seekBar.getProgress());
				} else {
					seekBar.setProgress(0);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				music_play_time_tv.setText(
						DateUtils.secToTimeMinuteAndSecond(progress, false));

			}
		});
		/**
		 * DESC ：音量seeBar
		 */
		music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				CPPPPIPCChannelManagement.getInstance()
						.SetSpeakParam(mDevice.UID, seekBar.getProgress());
				spvalue = seekBar.getProgress();
				mProgressBar.show();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		// The callback is registered before the play mode and volume views are drawn.
		// setMusicVoiceView runs last, so its icon overrides the one chosen from the volume level
		// above.
		initMusicCallback();
		setPlayModeView(playMode);
		setMusicVoiceView();
	}


	//调节音量大小的界面
	private void setMusicVoiceView() {
		if (isShowMusicVoiceView) {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
			music_voice_seekbar.setVisibility(View.VISIBLE);
		} else {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
			music_voice_seekbar.setVisibility(View.GONE);
		}
	}
	//改变播放模式按钮
	private void setPlayModeView(int playMode) {
		this.playMode = playMode;
		if (this.playMode == 0) {
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
		} else if (this.playMode == 1) {
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
		} else if (this.playMode == 2) {
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
		} else if (this.playMode == 3) {  //随机播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
		}
	}
	//注册音乐控制回调
	private void initMusicCallback() {
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {

			@Override
			public void setMusicPlayModeCallback(boolean isSetSuccess) {
				if (!isSetSuccess) {
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void getMusicListCallback(boolean isSuccess, boolean isLast, byte[] data) {

			}

			//获取蓝牙音频列表回调
			@Override
			public void getBlueToothMusicListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void setBtPlayModeCallback(boolean isSuccess) {

			}

			@Override
			public void setBtPlayVoiceCallback(boolean isSuccess) {

			}

			@Override
			public void setBtPlayProgressCallback(boolean isSuccess) {

			}

			@Override
			public void delHistoryMusicCallback(boolean isSuccess) {

			}

			@Override
			public void playHistoryMusicCallback(boolean isSuccess) {

			}



			@Override
			public void getCategoryRecommendCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void delDownLoadMusicCallback(boolean isSuccess) {

			}

			@Override
			public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean isLast, byte[] data) {

			}

			@Override
			public void getDownLoadMusicListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void downLoadXMLYMusicCallback(boolean isSuccess) {
			}

			//成功则重新获取当前播放状态
			@Override
			public void controlMusicPlayStatusCallback(boolean isSuccess) {
				if (!isSuccess) {
					mMusicHandler.sendEmptyMessage(102);
				} else {
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
				}
			}

			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {
				// A failed seek posts both 102 and 104, in that order.
				if (!isSuccess) {
					mMusicHandler.sendEmptyMessage(102);
					mMusicHandler.sendEmptyMessage(104);
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(int nPlayStatus) {
			}

			@Override
			public void addFavoriteTrackCallback(boolean isSuccess) {
				if (isSuccess) {
					mMusicHandler.sendEmptyMessage(100);
				} else {
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void delFavoriteTrackCallback(boolean isSuccess) {
				if (isSuccess) {
					mMusicHandler.sendEmptyMessage(100);
				} else {
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void getMusicCategoryListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getMusicTagCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getSongListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getMusicAlbumListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getAlbumVoiceFileListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void searchMusicCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getLastTimePlayListCallback(boolean isSuccess, boolean isLast, DeviceMusicInfo info) {
			}

			@Override
			public void delLastTimePlayListCallback(boolean isSuccess) {
			}

			@Override
			public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo info, boolean isLast) {
			}

			@Override
			public void getCollectionMusicCallback(boolean isSuccess, boolean isLast, DeviceMusicInfo info) {
			}

			@Override
			public void playXMLYAlbumCallback(boolean isSuccess) {
			}

			@Override
			public void getBtPlaySystemStatusCallback(boolean isSuccess, DeviceBlueToothSystemInfo data) {
				if (isSuccess) {
					mCurDeviceBlueToothSystemInfo = data;
					mHandler.sendEmptyMessage(103);
				}
			}

			@Override
			public void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo data) {
				// Updates from the device are dropped once isStopPlayMusic is set, so a late reply
				// cannot put a stopped track back on screen.
				if (isSuccess && !isStopPlayMusic) {
					mCurDeviceBlueToothMusicInfo = data;
					mHandler.sendEmptyMessage(103);
				}
			}

			//1.当前状态
			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo info) {
				//如果总时间显示大于0 并且没有停止播放
				if (info.getTotal_time_sec() > 0 ) {
					if (!isStopPlayMusic) {
						mCurrentPlayMusicInfo = info;
						mHandler.sendEmptyMessage(103);
					}
				} else {
					mCurrentPlayMusicInfo = null;
				}
			}

			@Override
			public void setBtPlayInputModeCallback(boolean isSuccess) {

			}

			@Override
			public void controlBtPlayModeCallback(boolean isSuccess) {
				// After a Bluetooth mode change succeeds, the current Bluetooth track status is
				// requested again so the view follows the device.
				if (isSuccess) {
					CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
				}
			}

			@Override
			public void selectBtPlayFileCallback(boolean isSuccess) {

			}
		});
	}


	/**
	 * Sets the switch icon only; it neither changes bAlarmSoundSwitch nor sends anything to the
	 * device. It does nothing before the icon view exists.
	 */
	private void setbAlarmSoundSwitch(boolean bAlarmSoundSwitch) {
		if(bitAlarmSoundSwitch_iv!=null){
			if (bAlarmSoundSwitch) {
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}


	/**
	 * Toggles the alarm sound on the device, sending 0 for off and 1 for on. The local flag flips
	 * as soon as the request is sent, before any reply. The progress bar is shown only while the
	 * activity is running.
	 */
	private void setbAlarmSoundSwitch() {
		if (onActivityRuning) {
			mProgressBar.show();
		}
		if (bAlarmSoundSwitch) {//1.当前为on态，需要调成off态
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 0);
			bAlarmSoundSwitch = false;
		} else {    //0.当前为off态，需要调成on态
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
			bAlarmSoundSwitch = true;
		}
	}

	/**
	 * Binds PTZ, talk and zoom controls from a given inflated view, such as a popup or an
	 * alternative layout. Any exception during binding is caught and printed, so missing views
	 * leave the controls partly bound rather than crashing.
	 */
	private void initptzView(View contentView) {
		try {
			// The old view is released before rebinding so its resources and listeners do not
			// outlive the replaced view.
			if (mycircle != null) {
				mycircle.releaseView();
			}
			mycircle = null;
			mycircle = (PTZCtlView)contentView. findViewById(R.id.mycircle);
			if(mycircle!=null){
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}
			ptz_ctl_ll = (LinearLayout) contentView. findViewById(R.id.ptz_ctl_ll);
			talk_gif_iv = (ImageView) contentView. findViewById(R.id.talk_gif_iv);
			talk_gif = (GifImageView) contentView. findViewById(R.id.talk_gif);
			// Long clicks must be enabled for the gesture detector to report the long press that
			// starts talking.
			talk_gif.setLongClickable(true);
			talk_gif.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MyCamera mycamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					// Touch handling for the talk button runs when no camera is registered for
					// this UID, when its live stream is started, or when no I-frame has started
					// yet; otherwise the touch is consumed and only a toast is shown.
					if(mycamera == null || (mycamera!=null && mycamera.isStartLiveStream())||!StartisIFrame){
						LogHelper.v("setOnTouchListener",event.getAction()+"  DOWN ----------------------isLongPress:"+isLongPress);
						// Talk stops only on ACTION_UP after a long press; if listening was on
						// before talking began, audio playback is restarted so talk and listen do
						// not both stay off.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							if (isLongPress) {
								LogHelper.v("setOnTouchListener", "DOWN -----------------------");
								StopTalk();
								if (oldListening) {
									StartAudio();
								}
								// Reset here so the next ACTION_UP without a new long press does
								// not call StopTalk again.
								isLongPress = false;
							}
						}
						// All events, including the UP handled above, still go to the gesture
						// detector, which is what detects the long press and sets isLongPress.
						return mGestureDetector.onTouchEvent(event);
						}else{
							showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				}
				
        		
        	});
			// mDevice must be set before this runs, because its motor flag is read here.
			if(mycircle != null){
				//不支持云台电机时隐藏方向控制，显示对讲按钮
				if(mDevice.getFgSupportMotor()==1){
					mycircle.setVisibility(View.VISIBLE);
					talk_gif.setVisibility(View.GONE);
					talk_gif_iv.setVisibility(View.GONE);
					contentView. findViewById(R.id.show_ptz_show_tv).setVisibility(View.VISIBLE);
				}else{
					mycircle.setDisEnable(true);
					mycircle.setVisibility(View.GONE);
					talk_gif.setVisibility(View.VISIBLE);
					talk_gif_iv.setVisibility(View.VISIBLE);
					contentView. findViewById(R.id.show_ptz_show_tv).setVisibility(View.GONE);
				}
			}
			
			seek_bar_csee = (SeekBar) contentView. findViewById(R.id.seek_bar_csee);
			// Upper bound of the zoom seek bar; together with the +24 offset below it fixes the
			// digital zoom range.
			seek_bar_csee.setMax(50);
			
			seek_bar_csee.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {



				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					//电子变倍-使用
					if (monitorGlview != null
							&& monitorGlview.getVisibility() == View.VISIBLE) {
						if (!telescopeEnable) {
							// Progress 0..50 maps to a zoom ratio of 2.4..7.4, for example
							// progress 26 gives (26 + 24) / 10 = 5.0. Skipped while a zoom button
							// is held so the handler-driven zoom is not overridden by the seek
							// bar.
							monitorGlview.setZoomToRatio((progress + 24) / 10f);
							setZoomValueTip(monitorGlview.getCurrentScale());
						}
					}
				}
			});

			enlarge_img = (ImageView) contentView. findViewById(R.id.enlarge_img);
			narrow_img = (ImageView) contentView. findViewById(R.id.narrow_img);
			
			if (enlarge_img != null) {
				enlarge_img.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							// While this flag is set the seek bar listener ignores progress
							// changes, so only the repeating zoom message changes the scale.
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(106);//开始放大
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							// Any action other than DOWN or MOVE, such as UP or CANCEL, ends the
							// zoom: the flag is cleared and the pending message is dropped,
							// otherwise zooming would keep running after release.
							telescopeEnable = false;
							mZoomHandler.removeMessages(106);
						}
						// Returning true consumes the whole gesture so UP and CANCEL reach this
						// listener.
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
							mZoomHandler.sendEmptyMessage(107);//开始缩小
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							// Same release handling as the enlarge button, for message 107.
							telescopeEnable = false;
							mZoomHandler.removeMessages(107);
						}
						return true;
					}

				});
			}
			
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

	/**
	 * Binds the controls from the activity's own layout. The direction pad is rebound only in
	 * portrait, so in landscape mycircle and ptz_ctl_ll keep their previous references.
	 */
	private void initptzView() {
		try {
			if(!isHorizontal){
				if (mycircle != null) {
					mycircle.releaseView();
				}
				mycircle = null;
				mycircle = (PTZCtlView)findViewById(R.id.mycircle);
				if(mycircle!=null){
					mycircle.setLandscapePlay(isHorizontal);
					mycircle.setOnTouchMoveListener(this);
				}
				ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
			}
			
			// Unlike the pad, the seek bar and zoom buttons are rebound in both orientations.
			seek_bar_csee = (SeekBar) findViewById(R.id.seek_bar_csee);
				seek_bar_csee.setMax(50);
			
			seek_bar_csee.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					//电子变倍-使用
					if(monitorGlview!=null&&monitorGlview.getVisibility()==View.VISIBLE){
						if (!telescopeEnable) {
								// Same mapping as the other overload: progress 0..50 gives a ratio
								// of 2.4..7.4.
								monitorGlview.setZoomToRatio((progress + 24) / 10f);
								setZoomValueTip(monitorGlview.getCurrentScale());
					}
				}
				}
			});

			enlarge_img = (ImageView) findViewById(R.id.enlarge_img);
			narrow_img = (ImageView) findViewById(R.id.narrow_img);

			if (enlarge_img != null) {
				enlarge_img.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(106);//开始放大
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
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
							mZoomHandler.sendEmptyMessage(107);//开始缩小
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							telescopeEnable = false;
							mZoomHandler.removeMessages(107);
						}
						return true;
					}

				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Caps the stored zoom level at the device's af_max_amp; a maximum of 0 or below means no cap
	 * is applied.
	 */
	public void setMaxDeviceZoomValue() {
		if (mDevice.af_max_amp > 0 && deviceZoomValue > mDevice.af_max_amp) {
			deviceZoomValue = mDevice.af_max_amp;
		}
	}

	/**
	 * The zoom text is updated only for the listed company codes and version suffixes, and only
	 * when the device supports autofocus or does not have digital zoom disabled. Otherwise the
	 * text is left unchanged.
	 */
	private void setZoomValueTip(String s) {
		// companyCode is compared with the constant on the left, so it may be null here;
		// versionNameSub is called directly in several terms and must not be null.
		if("12".equals(companyCode)||"31".equals(companyCode)||"30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				||"20".equals(companyCode)
				||UIFuntionUtil.isWise()
				||"28".equals(companyCode)
				||"44".equals(companyCode)
				||"43".equals(companyCode)) {
			if(ptz_zoom_txt!=null){
				if(ptz_zoom_txt!=null&&(mDevice.getFgSupportAutoFocus()==1||mDevice.fgDisableDigitalZoom!=1))
					ptz_zoom_txt.setText("X"+s);
			}

			if(ptz_zoom_txt_new!=null&&(mDevice.getFgSupportAutoFocus()==1||mDevice.fgDisableDigitalZoom!=1))
				ptz_zoom_txt_new.setText("X"+s);
		}
	}
    
    /**
     * Drops view, adapter and audio references so they can be collected after the activity is
     * done. mycircle is released, not just cleared, and oldListening is reset so a later StopTalk
     * does not restart audio.
     */
    private void releaseAllView(){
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
    	 live_loudspeaker_hide_iv = null;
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
    	 if (mycircle != null) {
			mycircle.releaseView();
		}
    	mycircle = null;
    	day_ir = null;
    	night_ir = null;
    	auto_pir = null;
    	environment_tx = null;
    	event_notification_tv = null;
    	preset_change_ll = null;
    	sensor_setting_rl = null;
    	audioPlayer = null;
    	listenBuffer = null;
    	oldListening=false;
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
     * Shows the pressed rotation icon while isruningRefresh is true and the normal icon otherwise;
     * each image view is updated only if it is bound.
     */
    private void setImg_control_runrefresh(){
		if (img_control_runrefresh != null)
			if(isruningRefresh){
				img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
			}else{
				img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
			}

		// ptz_auto_img is used only on Keeperplus builds.
		if(UIFuntionUtil.isKeeperplus()&&ptz_auto_img != null)
			if(isruningRefresh){
				ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
			}else{
				ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
			}
	}
    private void showP2Pversion() {
        // The version dialog is not shown over a running update-progress dialog.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }
        // Any dialog still open is dismissed before the field is replaced, so the old one is not
        // left open with no reference.
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }
        mAlertDialogp2p = new AlertDialog.Builder(this).create();
        View view = mAlertDialogp2p.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_p2pversion, null);
        mAlertDialogp2p.setView(view);

        TextView tv_dialog_tipcontent= (TextView) view.findViewById(R.id.tv_dialog_tipcontent);
        TextView tv_dialog_tip= (TextView) view.findViewById(R.id.tv_dialog_tip);

        TextView sure = (TextView) view.findViewById(R.id.sure);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        if (mshowEditInitPwdDialog != null){
            mshowEditInitPwdDialog.dismiss();
        }
        // P2P versions above 6 need the updateToVersion2 path; version 6 or below goes through the
        // firmware file update, which needs the device online.
        if (mDevice.getP2pVersion()>6){
            tv_dialog_tip.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
            tv_dialog_tipcontent.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
        }else {
            tv_dialog_tip.setText(getString(R.string.MyCameraStringMix_QingJianCha));
            tv_dialog_tipcontent.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
        }

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialogp2p.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p2pversion = mDevice.getP2pVersion();
                if (p2pversion>6){
                    CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                    isUpdateing = true;
                    checkUpdate = true;
                    showUpdateProgressDialog();
                    checkUpdate = true;
                    // Message 100 is sent after 30 s so the update state is checked even if the
                    // device never answers.
                    checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
                }else {
                    if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();

                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                    checkUpdate = true;
                    // The 30 s check is set even when the device is offline and no update was
                    // sent.
                    checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
                }

                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is shown only while the activity is running, so a dialog is not shown for an
        // activity that has left the foreground.
        if (onActivityRuning)
            mAlertDialogp2p.show();
    }
    /**
     * The images are swapped: landscape shows the vertical icon and portrait shows the enlarge
     * icon, with a separate image on Keeper Plus builds.
     */
    private void setfull_screen_ivbackgroudn() {
        if (full_screen_iv != null) {
            if (isHorizontal) {
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
            }else {
                if (!isHorizontal){
                    if (UIFuntionUtil.isKeeperplus()){
                        full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                    }else {
                        full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_live_amplification);
                    }
                }
            }
        }
    }
    private void showDateDialog() {
        //自定义dialog
        View datelayout = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        if (datePopupWindow == null) {
            datePopupWindow = new PopupWindow(datelayout, -1, -1, true);
        }
        datePopupWindow.setContentView(datelayout);

        ccalendar = (CCalendar) datelayout.findViewById(R.id.ccalendar);
        // The calendar uses the device's time zone so day marks match the chosen day that
        // chooseDate later parses.
        ccalendar.setTimeZone(UIFuntionUtil.getRealTimeZone(mDevice));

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
            public void onDayClick(String date) {

                chooseDate(date);
                datePopupWindow.dismiss();

            }

            @Override
            public void changeMonth(Date month) {


                // The camera is looked up again on each month change, so a reconnect since the
                // activity started is picked up.
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }
                if (mMyCamera != null) {
                    // The month record bitmap is asked for only when versionData is above 15; with
                    // older firmware, changing month sends nothing.
                    if (mMyCamera.versionData > 15) {

                        int second = (int) (month.getTime() / 1000);
                        // The request covers 32 days from the first shown second, so any month, up
                        // to 31 days, is fully covered, e.g. 1709251200 to 1712016000.
                        int endTime = second + 32 * 24 * 60 * 60;
                        byte[] data = AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(second, endTime);
                        mMyCamera.sendIOCtrl(0, 10259, data);
                        setKeeperPlayBackTime(month.getTime());
                        LogHelper.d("日历month：" + month
                                + "   month.getTime()：" + month.getTime() +
                                "   month.getTimezoneOffset()：" + month.getTimezoneOffset()
                                + "   month.getDate()：" + month.getDate()
                        );

                    }
                }
            }
        });
        datelayout.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                datePopupWindow.dismiss();
            }
        });
        datePopupWindow.showAtLocation((View) datelayout.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }

    public void chooseDate(String dm) {
        Calendar calendar;
        // dm is used only whole below; these three substrings are never read.
        String strMonth = dm.substring(0, 3);
        String strDay = dm.substring(4, 5);
        String strYear = dm.substring(6, 7);
        StringBuilder builder = new StringBuilder(dm);

        // Inserting at 4 then at 7 turns an 8-digit "yyyyMMdd" into "yyyy-MM-dd"; the second index
        // already counts the first dash, e.g. "20240315" becomes "2024-03-15" and then "2024-03-15
        // 00:00".
        builder.insert(4, "-");
        builder.insert(7, "-");
        builder.append(" 00:00");
        LogHelper.d("日历选择：" + builder.toString());
        String timezone = UIFuntionUtil.getRealTimeZone(mDevice);
        // The day is parsed as midnight in the device's own time zone, not the phone's, so the
        // seek lands at the start of the camera's local day.
        long time = DateUtils.getLongTime("yyyy-MM-dd HH:mm", builder.toString(), timezone);
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the month the timeline and the day
        // label show.
        month = calendar.get(Calendar.MONTH) + 1; //实际日历里面的月份比calendar多1
        day = calendar.get(Calendar.DATE);      //日
        // A year below 10 means the timeline holds no real date yet; it is reset to the current
        // time and the date change is dropped.
        if (myHorizontalScrollView.getCurrentYear() < 10) {//空
            myHorizontalScrollView.rockBackToCurrentTime();
            datePopupWindow.dismiss();
            return;
        }
        // Listening and talking are stopped before leaving live so no live audio carries into
        // playback of the chosen day.
        if (isLiving) {
            StopAudio();
            StopTalk();
        }
        isChangeingDate = true;
        isSrollToCurrentTime = true;

        //拖动时间轴播放的时候，要设置为false，开始默认获取I帧来渲染
        StartisIFrame = false;

        preferisLiving = false;
        // This always fails here, since the same test above has already returned.
        if (myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
        myHorizontalScrollView.setCurrentDay(day);
		 myHorizontalScrollView.setCurrentMonth(month);
        if(month_tv!=null&&day_tv!=null){
            if (UIFuntionUtil.isKeeperplus()) {
                month_tv.setText(""+month);
                day_tv.setText(""+day);
            }
        }
        // Day and month are set before the year; the timeline is redrawn only after all three are
        // set.
        myHorizontalScrollView.setCurrentYear(year);

        myHorizontalScrollView.invalidate();
        if (live_time_tv != null) {
            live_time_tv.setText("" + DateUtils.getLocalTime(time, UIFuntionUtil.getRealTimeZone(mDevice)));
        }
        changeScrollCount = 0;
        LogHelper.d("SeekBitMapPlayBack  starttime:" + time);
        // The seek takes seconds and starts 10 s after local midnight, e.g. a midnight of
        // 1710460800000 ms is sent as 1710460810. bReqSerial goes up with each seek so replies can
        // be matched to the latest request.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (time + 10 * 1000) / 1000, 0, bReqSerial++, bPlayType);

        getTimeLineBitmap();
        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
        }

    }

    public boolean isShowCallView(){
        // The call view is shown only when a call was received, the build allows it, and the flip
        // flag is 1.
        return isReceiveCall==1&&UIFuntionUtil.showCallingViewLive()&&mDevice.getFgCmosFlip90() == 1;
    }

    private void initPhotoViewPannel() {
        ViewStub stub = (ViewStub) findViewById(R.id.live_photo_viewstub);
        // The stub is null after its first inflate, so a second call only binds the views again.
        if (stub != null) {
            stub.inflate();
        }
        live_photo_panel_ll = (LinearLayout) findViewById(R.id.live_photo_panel_ll);
        live_photo_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
        live_photo_lv = (ListView) findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                intent.putExtra("isFromLive", true);
                List<String> imageCountList = new ArrayList<>();
                // The tapped row is matched to a key of mGroupImageMap by index; a TreeMap gives
                // its keys in sorted order, so the rows are expected to follow that order. Past
                // the end, or with no keys, the photo screen opens with no searchDate.
                imageCountList.addAll(mGroupImageMap.keySet());

                if (imageCountList.size() > 0 && position < imageCountList.size()) {
                    intent.putExtra("searchDate", imageCountList.get(position));

                }
                startActivity(intent);
            }

        });
        live_photo_tip_ll = (LinearLayout) findViewById(R.id.live_photo_tip_ll);

    }


    public boolean showSmartLockLandScapeUI() {
        return UIFuntionUtil.isSmartLock()&& (mDevice.getFgSupportDbFpLock() == 1) && isHorizontal;
    }
    private void showInitStreamDialog() {
        // Status 2 skips the loading dialog, so it is not shown again once connected.
        if (mDevice != null && mDevice.connectionStatus == 2) {
            return;
        }
        // The loading dialog is built once and cannot be cancelled by touch; keys go to
        // onKeyListener. It must be set before the first call, since a later change is not seen.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB));
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(onKeyListener);
        }
        // The small progress bar is hidden so the two loading views are not shown together.
        if (mProgressBar != null) {
            mProgressBar.hide();
        }

        progressDialog.show();
    }

    private void hideInitStreamDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    private void setPlayFlashMusicCallback() {
        FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {

            @Override
            public void setFlashMusicCallback(String uid, boolean success) {
                CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(uid);
            }

            @Override
            public void getFlashMusicCallback(String uid, boolean success, int state) {
                if (success) {
                    flashPlayState = state;

                }
            }
        });
    }

    /**
     * Only 1 shows the pressed image; any other value counts as off. setShow_ptzlr_tv reads isOpen
     * the same way.
     */
    private void setAudoPtzImg(int isOpen) {
        if (autoptz_iv != null) {
            if (isOpen == 1) {
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
            } else {
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);

            }
        }
    }

    private void setShow_ptzlr_tv(int isOpen) {
        if (show_ptzlr_tv != null) {
            if (isOpen == 1) {
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
            } else {
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
            }
        }
    }


    /**
     * Shows a full-screen popup with four wheels for the start and end hour and minute of the
     * trigger window. Wheel changes update the label and the m*Dialog* fields. Only the confirm
     * button writes them into mTriggerAlarmCtrlInfoEdit and sends them to the device.
     */
    private void showChangeTimeDialog(final TextView dont_disture_starttime_tv) {
        // Both strings must come back as "H:MM" or "HH:MM". Every split below uses indexOf(":"),
        // and a string with no colon makes substring(0, -1) throw.
        startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
        endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());

        View rootView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time, null);
        mRepeatTimePopWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        mRepeatTimePopWindow.setContentView(rootView);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        DatePiView start_hours_pv = rootView.findViewById(R.id.start_hours_pv);
        DatePiView start_min_pv = rootView.findViewById(R.id.start_min_pv);
        DatePiView end_hours_pv = rootView.findViewById(R.id.end_hours_pv);
        DatePiView end_min_pv = rootView.findViewById(R.id.end_min_pv);

        start_hours_pv.setData(dataHours);
        start_min_pv.setData(dataMin);
        end_hours_pv.setData(dataHours);
        end_min_pv.setData(dataMin);
        // These four fields hold the text last accepted from each wheel. The confirm button
        // rebuilds the seconds from them rather than from settingStartTime and settingEndTime.
        mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":") + 1);
        mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":") + 1);
        // Wheel position is taken as the numeric value, so index n in dataHours and dataMin must
        // hold the value n.
        start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
        start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));
        end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
        end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));
        start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // End time is read from the current endTime string, not from the wheel. For
                // example, with end "18:30" and the selected start hour "9" with minutes "15", the
                // end is 18*3600+30*60=68400 and the start is 9*3600+15*60=33300.
                int enseconds = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int startSeconds = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                // An end equal to the start is accepted; only an end strictly earlier is rejected.
                // On rejection no state changes, but the wheel itself keeps showing the refused
                // value.
                if (enseconds < startSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }
                settingStartTime = startSeconds;
                settingEndTime = enseconds;
                // The string is rebuilt so that later listeners parse the new hour. Without this,
                // a following minute change would compare against the old hour.
                startTime = text + ":" + startTime.substring(startTime.indexOf(":") + 1);
                mStartDialogHour = text;
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);

            }
        });
        end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Mirrors the start-hour listener. Here the new hour comes from the wheel, and
                // both minutes come from the stored strings.
                int enseconds = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int start = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (enseconds < start) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                // In this listener the accepted hour is saved before endTime is rebuilt. The order
                // does not matter, since neither reads the other.
                mEndDialogHour = text;
                settingStartTime = start;
                settingEndTime = enseconds;
                endTime = text + ":" + endTime.substring(endTime.indexOf(":") + 1);
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);
            }
        });
        start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Both hours come from the stored strings; only the start minute comes from the
                // wheel.
                int enseconds = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
                int start = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
                if (enseconds < start) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }
                settingStartTime = start;
                settingEndTime = enseconds;
                // Keeps the old hour text and swaps in the new minute text, so "9:05" becomes
                // "9:20" when "20" is selected.
                startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                mStartDialogMin = text;
            }
        });
        end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Both hours come from the stored strings; only the end minute comes from the
                // wheel.
                int enseconds = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
                int start = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
                if (enseconds < start) {
                    ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }
                settingStartTime = start;
                settingEndTime = enseconds;
                endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
                dont_disture_starttime_tv.setText(startTime + "-" + endTime);
                mEndDialogMin = text;
            }
        });


        // Anchored to the live-view surface, so that view must already be laid out when this runs.
        mRepeatTimePopWindow.showAtLocation((View) findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);
        mRepeatTimePopWindow.setOutsideTouchable(true);
        rootView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing discards the wheel edits for the device, but startTime, endTime and the
                // label keep them. The next call resets the strings from
                // mTriggerAlarmCtrlInfoEdit.
                mRepeatTimePopWindow.dismiss();
            }
        });
        rootView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seconds are recomputed from the last accepted wheel text. For example, "7"
                // and "45" give 7*3600+45*60=27900.
                settingStartTime = StringUtils.stringToInt(mStartDialogHour) * 60 * 60 + StringUtils.stringToInt(mStartDialogMin) * 60;
                settingEndTime = StringUtils.stringToInt(mEndDialogHour) * 60 * 60 + StringUtils.stringToInt(mEndDialogMin) * 60;
                // The stored object is updated before the call, so the set request sends the new
                // window together with the current index and type.
                mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
                mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 90, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mRepeatTimePopWindow.dismiss();
                // The trigger list is re-requested after the set, so the screen shows what the
                // device reports. The trailing number differs per call site.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);

            }
        });
    }
    /**
     * Shows a four-option chooser. Three options switch the trigger sound type of the edited
     * entry, and the fourth deletes it. The current type is highlighted in blue.
     */
    private void showSoundTriggerDialo(int bTriggerType) {

        mSoundTriggerDialo = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mSoundTriggerDialo.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSoundTriggerDialo.setView(dialogView);
        TextView setting_title_tv = dialogView.findViewById(R.id.setting_title_tv);
        TextView options01_tv = dialogView.findViewById(R.id.options01_tv);
        TextView options02_tv = dialogView.findViewById(R.id.options02_tv);
        TextView options03_tv = dialogView.findViewById(R.id.options03_tv);
        TextView options04_tv = dialogView.findViewById(R.id.options04_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi)+" ");
        options01_tv.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_ShanChu));
        options04_tv.setVisibility(View.VISIBLE);
        // At most one option is highlighted. A type that matches none of the three leaves all of
        // them in the default colour.
        if (bTriggerType==SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM){
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (bTriggerType==SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN){
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (bTriggerType==SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT){
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        options04_tv.setTextColor(getResources().getColor(R.color.txt_red));
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets the type locally first, then sends the whole entry with its
                // existing start and end seconds. The schedule is therefore kept while only the
                // mode changes.
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 225);

            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 226);

            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);

            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion sends only the trigger index. The list is then re-requested with the
                // same trailing number as the prompt option.
                CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);

            }
        });

        // The dialog is shown only while the activity is flagged as running. Otherwise it is built
        // but never shown, which avoids showing a window for a screen that is gone.
        if (onActivityRuning) {
            mSoundTriggerDialo.show();
        }
    }


    /*
    * 设置门铃触发铃声
    * */
    private void setSoundTriggerMode(){
        SoundTriggerCallback_Manager.getInstance().setmCallback(new SoundTriggercallbackInterface(){

            @Override
            public void getTriggerSoundInfocallback(String strDID, final int bStatus,
                                                    int bTriggerNum, final TriggerAlarmCtrlInfo[] sTriggerAlarmCtrlInfo) {
                // The array is kept so that later edits reuse the slots reported by the device
                // rather than starting empty.
                mTriggerAlarmCtrlInfo=sTriggerAlarmCtrlInfo;
                // The callback may arrive off the main thread, and the views below may only be
                // touched on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if(findViewById(R.id.trigger_ll)!=null){
                            findViewById(R.id.trigger_ll).setVisibility(View.VISIBLE);
                        }
                        // Refreshes the switch before the slot texts, so it reflects the status
                        // reported with this same callback.
                        setSoundTriggerEnable(bStatus);
                        // Each of the three slots is filled independently. A null slot shows the
                        // prompt text and type 255 instead of a time range.
                        if (sTriggerAlarmCtrlInfo[0] != null) {
                            String start_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuStartTimeSec());
                            String end_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuEndTimeSec());
                            trigger_mode1_time_tv.setText(start_date + "-" + end_date);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[0].getbTriggerType(), trigger_mode1_tv);

                        }else{
                            trigger_mode1_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode1_tv);
                        }

                        if (sTriggerAlarmCtrlInfo[1] != null) {
                            String start_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuStartTimeSec());
                            String end_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuEndTimeSec());
                            trigger_mode2_time_tv.setText(start_date + "-" + end_date);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[1].getbTriggerType(), trigger_mode2_tv);
                        }else{
                            trigger_mode2_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode2_tv);
                        }

                        if (sTriggerAlarmCtrlInfo[2] != null) {
                            String start_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuStartTimeSec());
                            String end_date = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuEndTimeSec());
                            trigger_mode3_time_tv.setText(start_date + "-" + end_date);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[2].getbTriggerType(), trigger_mode3_tv);
                        }else{
                            trigger_mode3_time_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode3_tv);
                        }
                    }
                });
            }

            @Override
            public void setTriggerSoundInfoEnablecallback(String strDID, int result) {

            }

            @Override
            public void setTriggerSoundInfocallback(String strDID, int bAlarmID,int result) {

            }


            @Override
            public void delTriggerSoundInfocallback(String strDID, int result) {
            }

        });
    }

    /*
    * 设置是否使用门铃触发铃声
    * */
    private void setSoundTriggerEnable(int bStatus){
        if (trigger_enable_iv != null) {
            // Any nonzero status counts as enabled. The flag is only updated while the switch view
            // exists.
            if (bStatus != 0) {
                trigger_enable = true;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                trigger_enable = false;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }


    private void setSoundTriggerType(int type, TextView textView) {
        if (textView != null) {
            // Area-alarm and warning-line types reuse the warning-sound label. An unmatched type
            // clears the text.
            if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
                textView.setText(getString(R.string.MyCameraStringMix_BaoJingSheng)+"");
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
                textView.setText(getString(R.string.MyCameraStringMix_JingGaoSheng)+ "");
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
                textView.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng) + "");
            }else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
                textView.setText(getString(R.string.MyCameraStringMix_JingGaoSheng)+ "");
            }else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
                textView.setText(getString(R.string.MyCameraStringMix_JingGaoSheng)+ "");
            } else {
                textView.setText("");
            }
        }
    }

    /*
   * 设置编辑门铃触发铃声
   * */
    private void setEditTriggerSoundInfo(int bAlarmID){
        // Allocates all slots on first use. Only the requested slot gets an object; the others
        // stay null until edited or reported. bAlarmID must be within the array length.
        if (mTriggerAlarmCtrlInfo == null) {
            mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM];
            mTriggerAlarmCtrlInfo[bAlarmID]=new TriggerAlarmCtrlInfo(bAlarmID);
        }
        // Covers an array that already exists, such as one received from the device, whose slot
        // for this ID is still null.
        if(mTriggerAlarmCtrlInfo[bAlarmID]==null){
            mTriggerAlarmCtrlInfo[bAlarmID]=new TriggerAlarmCtrlInfo(bAlarmID);
        }
    }


    // 获取下载速率
    public String getNetSpeed(Context context) {
        long total;

        // When per-UID counters are unsupported, the total is taken as 0, so the reported rate
        // comes from the change against the stored previous total.
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            total = 0;
        }else {
            total = TrafficStats.getTotalRxBytes()/1024;
        }

        long curTimeStamp = System.currentTimeMillis();

        // Rate in KB/s is the byte delta since the previous call over the elapsed milliseconds,
        // scaled to seconds. For example, 512 KB more after 2000 ms gives 512 * 1000 / 2000 = 256
        // KB/s. The first call measures from the initial field values.
        long totalTraffic = (total - lastTotalRxBytes) * 1000 / (curTimeStamp - lastTimeStamp);

        // Stores this sample as the baseline for the next call, so each call reports only the
        // interval since the one before.
        lastTimeStamp = curTimeStamp;
        lastTotalRxBytes = total;

        return String.valueOf(totalTraffic) + " KB/s";

    }


    private void getDeviceData() {
        // The timeline bitmap is requested only once; later calls reuse the loaded data.
        if (mNoteInfoData == null)
            getTimeLineBitmap();
        // 获取高级设置数据
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);

        // mDevice is dereferenced here without a null check, so it must already be set when this
        // runs.
        if((!mDevice.isLowPowerDevice) && UIFuntionUtil.showMusicFountion()){
            initMusicCallback();
            //获取数据播放设置
            CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
        }
        if(UIFuntionUtil.showProtectAlarm()){
            try {
                if(mDevice != null && !mDevice.isLowPowerDevice){
                    // The sensor edit request is sent 500 ms later instead of inline. Any
                    // exception raised while scheduling it is printed and ignored, so the
                    // remaining requests still go out.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID,8458,
                                    AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0,
                                            0, 0, Packet.intToByteArray_Little(0)),16);
                        }
                    },500);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // 不使用直连设置时,走通道获取设备数据
        if (!UIFuntionUtil.useDirectSetting()) {
            // These channel queries run on a worker thread so the UI thread is not blocked. The
            // device is rechecked there because it may be cleared before the task runs.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    if (mDevice == null)
                        return;
                    CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                    // Low-power devices get only the Wi-Fi list query; record, music and IP
                    // queries are skipped for them.
                    if(!mDevice.isLowPowerDevice){
                        CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
                        if(UIFuntionUtil.showMusicFountion()){
                            // Each music status query is sent only when the device reports support
                            // for that feature (flag equal to 1).
                            if(mDevice.getFgSupportMusicXMLY() == 1){
                                CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            }
                            if(mDevice.getgSupportUartBt() == 1){
                                CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                            }
                        }
                        CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                    }
                }
            });
        }
    }

    /**
     * 初始化Log View
     */
    private void initLogData() {
        // The adapter is created once and reused, while the layout manager is recreated on each
        // call.
        if (mDedianPlaybackEventAdapter == null) {
            mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(this);
        }
        mDedianPlaybackEventAdapter.setUid(mDevUID);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (event_log_listview != null) {
            event_log_listview.setLayoutManager(mLayoutManager);
            mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mDedianPlaybackEventAdapter);

            // mDoorBellLogList must be non-null here. With no entries, the list and empty-image
            // visibility are left unchanged.
            if (mDoorBellLogList.size() > 0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mDedianPlaybackEventAdapter.setUid(mDevUID);
                mDedianPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);
            }
        }
    }

    /**
     * 进入回放模式 改变UI控件可点击 颜色等状态
     * @param isEnter * */
    public void chagePlayBackUI(boolean isEnter){
        isEnterPlayBackUI = isEnter;
        // Both branches set the same vertical bar visibility: shown in landscape, hidden in
        // portrait. Only the button styling differs between playback and live.
        if (isEnterPlayBackUI) {
            if(live_regulate_vertical_rl !=null){
                if(isHorizontal){
                    live_regulate_vertical_rl.setVisibility(View.VISIBLE);
                }else{
                    live_regulate_vertical_rl.setVisibility(View.GONE);
                }
            }
            if (playback_img != null) {
                playback_img.setDisableColor(getResources().getColor(R.color.disable_light_gray));
                playback_img.setDisable(true);
                playback_img.postInvalidate();
            }

            // The loudspeaker is restyled only when voice is not currently going to the device, so
            // an active talk session keeps its look.
            if (live_loudspeaker_iv != null && !IsmVoiceGotoDev){
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_unable);
                live_loudspeaker_iv.postInvalidate();
                if(isHorizontal){
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                }else{
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.light_gray));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.light_gray));
                }
                live_loudspeaker_iv.postInvalidate();
            }

            // In landscape, disabled labels use dark grey; in portrait, dark grey is the enabled
            // color and light grey marks disabled.
            if (isHorizontal) {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.dark_grey));
            } else {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.disable_light_gray));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.disable_light_gray));
            }
        } else {
            if(live_regulate_vertical_rl !=null){
                if(isHorizontal){
                    live_regulate_vertical_rl.setVisibility(View.VISIBLE);
                }else{
                    live_regulate_vertical_rl.setVisibility(View.GONE);
                }
            }
            if (playback_img != null) {
                playback_img.setDisable(false);
                playback_img.postInvalidate();
            }
            if (live_loudspeaker_iv != null && !IsmVoiceGotoDev){
                // Leaving playback restores the talk button through initTalkView before its colors
                // are set for the current orientation.
                initTalkView();
                if(isHorizontal){
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.white));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.white));
                }else{
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                    ((AutoChangeThemeImageView) live_loudspeaker_iv).setUnSelectColor(getResources().getColor(R.color.csee_live_center_bar));
                }
                live_loudspeaker_iv.postInvalidate();
            }
            if (isHorizontal) {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.white));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (playback_tv != null)
                    playback_tv.setTextColor(getResources().getColor(R.color.dark_grey));
                if (live_regulate_tv != null)
                    live_regulate_tv.setTextColor(getResources().getColor(R.color.dark_grey));
            }
        }
    }

    private void setCallBack() {
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

            @Override
            public void getFingerLockLogs(boolean result, boolean isLast, DoorBellLog doorBellLog) {
            }

            @Override
            public void getDoorBellLog(boolean result, boolean isLast, DoorBellLog doorBellLog) {
                // 日志获取结束或失败时发送结束消息,否则逐条发送日志
                if (result) {
                    if (isLast) {
                        mHandler.sendEmptyMessage(252850468);
                    } else {
                        // Each log entry is passed to the handler as the message object, one
                        // message per entry, in arrival order.
                        Message msg = mHandler.obtainMessage(252850467);
                        msg.obj = doorBellLog;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(252850468);
                }
            }
        });
    }
    private void setNotifyCallback() {
        GetPushNoteStateCallback_Manager.getInstance().setmCallback(new GetPushNoteStatebackInterface() {
            @Override
            public void SetPushNoteStatecallback(NoteInfoData mNooteInfoData, boolean GetOrSetPushNoteState) {
                if (mNooteInfoData != null) {
                    // A note carries one sensor: index 245 updates the human-motion entry and 252
                    // the PIR entry; the mask reads the byte as unsigned so 245 and 252 compare
                    // correctly. Only the push flag is copied here, so the entry must already have
                    // been stored by GetPushNoteStatecallback.
                    if (245 == (mNooteInfoData.bSensorIndex & 0xFF))//人移动侦测
                    {
                        mHumanNoteInfoData.fgDisplayPush = mNooteInfoData.fgDisplayPush;
                    }
                    if (252 == (mNooteInfoData.bSensorIndex & 0xFF))//PIR侦测
                    {
                        mPIRNoteInfoData.fgDisplayPush = mNooteInfoData.fgDisplayPush;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null human-motion entry means the device did not report that
                            // sensor, so its row is hidden instead of shown as off.
                            if (mHumanNoteInfoData == null) {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.GONE);
                            } else {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.VISIBLE);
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

            @Override
            public void GetPushNoteStatecallback(NoteInfoData mNooteInfoData, boolean GetOrSetPushNoteState) {
                if (GetOrSetPushNoteState) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The main notify row depends only on the PIR entry: with no PIR note
                            // there is nothing for the switch to control.
                            if (mPIRNoteInfoData == null) {
                                if (notify_rl != null)
                                    notify_rl.setVisibility(View.GONE);
                            } else {
                                if (notify_rl != null)
                                    notify_rl.setVisibility(View.VISIBLE);
                            }
                            if (mHumanNoteInfoData == null) {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.GONE);
                            } else {
                                if (humandetection_rl != null)
                                    humandetection_rl.setVisibility(View.VISIBLE);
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
                    // With GetOrSetPushNoteState false this is the load pass: each note is kept
                    // whole, and views are refreshed only by a later call with the flag set to
                    // true.
                    if (245 == (mNooteInfoData.bSensorIndex & 0xFF))//人移动侦测
                    {
                        mHumanNoteInfoData = mNooteInfoData;
                    }
                    if (252 == (mNooteInfoData.bSensorIndex & 0xFF))//PIR侦测
                    {
                        mPIRNoteInfoData = mNooteInfoData;
                    }
                    Log.i("oop", mNooteInfoData.cSensorName + "=====" + (int) mNooteInfoData.fgDisplayPush);
                }
            }
        });

    }
    /**
     * The overall switch is on when PIR push is on, or when either PIR or human-motion push is on
     * if both exist; with no PIR entry it is always off. Example: PIR 0 and human 1 gives true,
     * and both 0 gives false.
     */
    private boolean getNotifyState() {
        if (mPIRNoteInfoData == null)
            return false;
        if (mHumanNoteInfoData == null) {
            if (mPIRNoteInfoData.fgDisplayPush > 0)
                return true;
            else
                return false;
        } else {
            if (mPIRNoteInfoData.fgDisplayPush > 0 || mHumanNoteInfoData.fgDisplayPush > 0) {
                return (mPIRNoteInfoData.fgDisplayPush | mHumanNoteInfoData.fgDisplayPush) > 0;
            }
        }
        return false;
    }

    /**
     * The human-motion row is shown only while the overall switch is on and a human-motion entry
     * exists; turning the switch off always hides it.
     */
    private void setNotify_iv(boolean flag) {
        if (notify_iv != null) {
            if (flag) {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                if (humandetection_rl != null)
                    humandetection_rl.setVisibility(View.VISIBLE);
                if (mHumanNoteInfoData == null) {
                    if (humandetection_rl != null)
                        humandetection_rl.setVisibility(View.GONE);
                }
            } else {
                notify_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                if (humandetection_rl != null)
                    humandetection_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The record-length row is shown only when the device reports cfg_set_record_gap as 1, and its
     * value is alarm_rec_gap in seconds, for example "25s".
     */
    private void setrRecroding_time() {
        if (recroding_time_rl != null) {
            if (mDevice.cfg_set_record_gap == 1) {
                recroding_time_rl.setVisibility(View.VISIBLE);
                if (recroding_time_value_tv != null)
                    recroding_time_value_tv.setText(mDevice.alarm_rec_gap + "s");
            } else {
                recroding_time_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 录像时长
     */
    public void showRecordTimeDialog(){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);

        TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
        TextView setting_title_hint_tv = view.findViewById(R.id.setting_title_hint_tv);
        final TextView options01_tv = view.findViewById(R.id.options01_tv);
        final TextView options02_tv = view.findViewById(R.id.options02_tv);
        final TextView options03_tv = view.findViewById(R.id.options03_tv);
        final TextView options04_tv = view.findViewById(R.id.options04_tv);
        final TextView options05_tv = view.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangShiZhang));
        options01_tv.setText("15s");options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText("25s");options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText("35s");options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText("45s");options04_tv.setVisibility(View.VISIBLE);
        options05_tv.setText("60s");options05_tv.setVisibility(View.VISIBLE);

        switch (mDevice.alarm_rec_gap){
            case 15:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 25:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 35:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 45:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;

        }
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option sends its length to the device and closes the dialog; the text shown
                // elsewhere is not updated here and waits for the device to report the new value.
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 15);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 25);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 35);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 45);
                mAlertDialog.dismiss();
            }
        });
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
        // Marks that the window has been laid out at least once; the flag is never reset when
        // focus is lost.
        onWindowFocusChanged = true;
    }

    /**
     * Only the current-image callback does anything: a new channel snapshot refreshes the playback
     * event list on the UI thread, because the callback can arrive off the main thread.
     */
    private void setPictureCallback(){
        Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
            @Override
            public void nvrChildConectInfo(DeviceInfo mDeviceInfo, int ResultCode) {

            }

            @Override
            public void getNvrInfo(String UID, boolean waifuFlag, int cmd_msg_id, int result) {

            }

            @Override
            public void searchNvrDeviceInfo(boolean result, DeviceInfo Di) {

            }

            @Override
            public void getNvrDeviceList(String UID, boolean result, DeviceInfo Di) {

            }

            @Override
            public void getNvrChildDeviceConnectionState(String UID, int gwSuccOrfail, int deviceIndex, int deviceconnectionstate, boolean finish) {

            }

            @Override
            public void getNvrChildDeviceCurrentImg(String uid, int deviceIndex, Bitmap b) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mDedianPlaybackEventAdapter != null) {
                            mDedianPlaybackEventAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            @Override
            public void getNvrApAccout(String uid, String swapuser, boolean result) {

            }
            @Override
            public void addNvrDevice(String UID, boolean result) {

            }
            @Override
            public void delNvrDevice(String UID, boolean result) {

            }
            @Override
            public void editNvrDevice(String UID, boolean result) {

            }
            @Override
            public void channelHasNewChange(String UID) {

            }
            @Override
            public void replaceNvrChildChannel(boolean result) {

            }

            @Override
            public void startPlayLive(boolean result) {

            }

            @Override
            public void editNvrDevicePwd(String UID, boolean result) {

            }

            @Override
            public void startApConnectionListener(boolean result) {

            }

        });
    }






    /**
     * The page order PTZ, playback, log, grid sets the page indices used by currentPageIndex and
     * the indicator dots, so points must hold at least as many ids as there are pages.
     */
    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ll_playback = inflater.inflate(R.layout.mylayout_m20210508_cseelive_playback_panel, null);
        ll_PTZ = inflater.inflate(R.layout.mylayout_m20210508_cseelive_ptz_panel, null);
        ll_logview = inflater.inflate(R.layout.mylayout_m20210508_cseelive_log, null);
        ll_gridView = inflater.inflate(R.layout.mylayout_m20210508_cseelive_cameragview_ll, null);
        // Clearing first lets this run again without adding duplicate pages.
        viewList.clear();
        viewList.add(ll_PTZ);
        viewList.add(ll_playback);
        viewList.add(ll_logview);
        viewList.add(ll_gridView);
        myAdapter = new MyPagerAdapter(viewList);
        mViewPager = findViewById(R.id.mViewPager);
        mViewPager.setAdapter(myAdapter);
        // Keeping every page alive stops the panels from being rebuilt, and their state lost, when
        // swiping between them.
        mViewPager.setOffscreenPageLimit(viewList.size());
        mViewPager.setOnPageChangeListener(this);
        indicationPoint = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            indicationPoint[i] = findViewById(points[i]);
        }
        // Each panel is set up after inflation and before the saved page is selected, so the panel
        // shown first is already complete.
        initHorizontalScrollView(ll_playback);
        initStumCamUI(ll_logview);
        initPanelGridView(ll_gridView);
        initptzView(ll_PTZ);
        setCallBack();

        mViewPager.setCurrentItem(currentPageIndex);
    }
    @Override
    public void backTouchEventActivon(int index) {
        if(index==1) {
            mViewPager.setTouchIntercept(true);
        }else {
            mViewPager.setTouchIntercept(false);
        }
    }

    /**
     * Builds the device grid only in portrait; in landscape camera_gv and cameraAdapter stay
     * unset, so later code touching them must check isHorizontal first.
     */
    private void initPanelGridView(View view) {
        if (isHorizontal == false) {
            camera_gv = (GridView) view.findViewById(R.id.camera_gv);
            camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent,
                                        View clickView, int position, long id) {
                    final MyActivityMix_LiveViewCseeCamPlusActivity activity = MyActivityMix_LiveViewCseeCamPlusActivity.this;
                    nowtime = System.currentTimeMillis();
                    // ignore repeated clicks within 1.5 s
                    if (nowtime - itemclicklasttime < 1500) {
                        return;
                    }
                    itemclicklasttime = nowtime;
                    final DeviceInfo clickdevice = MainCameraFragment.DeviceList
                            .get(position);

                    // Tapping the device already being viewed does nothing.
                    if (clickdevice.UID.equals(mDevUID))
                        return;

                    // Any status other than 2 or 8 starts a reconnect instead of switching views;
                    // the user has to tap again once the device is connected.
                    if (clickdevice.connectionStatus != 2
                            && clickdevice.connectionStatus != 8) {
                        ToastUtils
                                .showLong(activity, getString(R.string.MyCameraStringMix_ZhengZaiLianJie));

                        // Resets the retry counter so the new connection attempt starts counting
                        // from zero.
                        clickdevice.connect_count = 0;
                        // Copied into finals so the background task uses the credentials as they
                        // were at tap time.
                        final String did = clickdevice.UID;
                        final String user = clickdevice.viewAccount;
                        final String pwd = clickdevice.viewPassword;

                        // reconnect the device in the background
                        ThreadUtil.INST.excute(new Runnable() {
                            @Override
                            public void run() {
                                // The old session is stopped first and given 300 ms before
                                // StartPPPP, so the restart does not collide with the closing one.
                                CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                try {
                                    Thread.sleep(300);
                                } catch (Exception e) {
                                }
                                // Status 0 is set before StartPPPP so the grid no longer shows the
                                // old status while connecting.
                                clickdevice.connectionStatus = 0;
                                LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： "
                                        + did);
                                CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName,
                                        did, user, pwd, "");
                            }
                        });
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.notifyDataSetChanged();
                        }
                        return;
                    } else if (clickdevice.connectionStatus == 8) {
                        // This inner condition is always true here because the outer branch
                        // already requires status 8.
                        if (clickdevice.connectionStatus != 2
                                && clickdevice.connectionStatus == 8) {
                            showinputNewPWDDialo(clickdevice);
                            if (devicelistViewAdapter != null) {
                                devicelistViewAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    } else if (clickdevice.connectionStatus == 2) {
                        // The progress bar is created lazily on first use.
                        if (null != activity.mProgressBar) {
                            activity.mProgressBar.show();
                        } else {
                            activity.mProgressBar = new MyProgressBar(
                                    activity);
                            activity.mProgressBar.show();
                        }
                        changeCameraView();
                        // The old device's stream is stopped while mDevUID still holds its UID;
                        // the UID is overwritten only below.
                        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(activity
                                .mDevUID);
                        if (activity.monitorGlview != null) {
                            activity.monitorGlview.resetScale();
                            activity.monitorGlview.setZoomRatio(false);
                        }
                        // Zoom is reset to 10 and pending zoom messages are dropped so the old
                        // device's zoom does not carry over.
                        activity.deviceZoomValue = 10;
                        activity.mZoomHandler.removeCallbacksAndMessages(null);
                        activity.isH265 = clickdevice.supportH265();
                        activity.mDevUID = clickdevice.UID;
                        // Both UID fields are given the new device's UID.
                        activity.mDevUUID = clickdevice.UID;
                        activity.mConnStatus = clickdevice.Status;
                        activity.mDevice = clickdevice;
                        if (CPPPPIPCChannelManagement.getInstance() != null) {
                            activity.mMyCamera = CPPPPIPCChannelManagement
                                    .getInstance().getexistCamera(activity
                                            .mDevUID);
                        }
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.setCurrentUid(activity
                                    .mDevUID);
                        }
                        // Selects channel 1 for the newly chosen device.
                        channelSel(1);
                        activity.title.setText(clickdevice.nickName);
                        // The new stream has to wait for a fresh I-frame before it can be shown.
                        activity.StartisIFrame = false;

                        setupViewInPortraitLayout();

                        activity.isOneShow = true;
                        activity.cameraAdapter.setPlayingUID(activity.mDevUID);
                        if (activity.SDecoder != null) {
                            // Clears frames the decoder still holds from the previous device.
                            activity.SDecoder.clearData();
                        }
                        activity.mDoorBellLogList.clear();

                        // Fetches doorbell logs from time 0 to now in seconds; for example
                        // 1700000000123 ms becomes 1700000000.
                        CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(activity.mDevUID, 0, (int) (System.currentTimeMillis() / 1000), activity.mDevice.getOssData());
                        if (null != activity.mViewPager) {

                            // Switches to page index 3 of the pager.
                            activity.mViewPager.setCurrentItem(3);
                        }
                        activity.mNoteInfoData = null;
                    }
                }
            });
            cameraAdapter = new CameraGridViewAdapter(this);

            camera_gv.setAdapter(cameraAdapter);
            // Up to 6 devices use 2 columns (setChange 1); 7 or more use 3 columns (setChange 0).
            if (MainCameraFragment.DeviceList.size() <= 6) {
                camera_gv.setNumColumns(2);
                cameraAdapter.setChange(1);
            } else {
                camera_gv.setNumColumns(3);
                cameraAdapter.setChange(0);
            }
            cameraAdapter.setData(MainCameraFragment.DeviceList);
            cameraAdapter.setPlayingUID(mDevUID);
        }
    }

    private void initTalkView() {
        // The icons track whether voice is going to the device and the current orientation: the
        // press or gif icons show while talking, the idle icons otherwise.
        if (IsmVoiceGotoDev == false) {
            if (isHorizontal == false) {
                // talk_gif_iv is changed only when talk_gif exists, so both must be present in the
                // portrait layout.
                if (talk_gif != null) {
                    talk_gif.setImageResource(R.drawable.image_findmycamera_talkstop);
                    talk_gif_iv.setVisibility(View.GONE);
                }
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);

                }

            } else {
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker);
                }
                if (live_loudspeaker_hide_iv != null) {
                    live_loudspeaker_hide_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker);
                }

            }

        } else {
            if (isHorizontal == false) {
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                }
                if (talk_gif != null) {
                    talk_gif.setImageResource(R.drawable.image_findmycamera_talkgif);
                    talk_gif_iv.setVisibility(View.VISIBLE);
                }
            } else {
                if (live_loudspeaker_iv != null) {
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker_press);
                }
                if (live_loudspeaker_hide_iv != null) {
                    live_loudspeaker_hide_iv.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker_press);
                }

            }

        }
    }

	@Override
	public void CallBackCameraAdvanceInfo(String did, String user, String pwd, int channel, int mode, int brightness,
			int contrast, int saturation, int hue, int sharpness, int nf, int flip, int led_mode, int md_switch,
			int md_sensitivity, int autorecord_switch, int record_plan, int video_format, int video_length,
			int display, int systemtime, int led_night, int alarm_email, int alarm_ftpupload, int old_iframe,
			int daterecord_fileexpire, int monitor_plan, int exposure, int exposure_auto, byte[] extraData,
			String info1, String info2, String info3, String info4, String info5, int extraValue) {

	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] data, int SzieBuff) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean bValue) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did, byte[] gsetSensorReq, int SensorType, int SensorId,
			int value1, int value2, int value3, int value4, int sensormask) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean bValue) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int strTimeZone, int nDayLightSaving) {

	}

	@Override
	public void RollBackToCurrentTimecallback(int sec) {

	}

	@Override
	public void TimeTickback(int sec) {

	}

    /**
     * Always reports the SD card as valid.
     */
    public static boolean isSDCardValid() {
        return true;
    }

    public int getwifiTotalSize() {

        // A fixed value of 36 that ignores any device state.
        return 36;
    }

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false from the gesture callbacks leaves these touch events unhandled here.
		return false;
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
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void callBackCameraParamInfo(String did, String user, String pwd, int channel, int mode, int brightness,
			int contrast, int saturation, int hue, int sharpness, int nf, int flip, int led_mode, int md_switch,
			int md_sensitivity) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String ip, String info1, String info2, String info3, String info4, String info5, byte[] data) {

	}

	@Override
	public void callBackCameraParamNotify(String did, int channel, int mode, int brightness, int contrast, int saturation,
			int hue, int sharpness) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {

	}

	@Override
	public void callBackIpcAllConfiguration(boolean b) {

	}

	@Override
	public void callBaceVideoData(String did, byte[] videoBuffer, int width, int height, int length, int camID, int width_off) {

	}
    @Override
    public void onTimeSecDecodeFinish(int sec) {
    }

    @Override
    public void onSizeChangeChanged(int size1, int size2) {
    }



    // Waits until the device is reachable again, then queries its update state and restarts the live stream.
    private class ThreadUpdate extends Thread {
        @Override
        public void run() {
            // The first check waits a fixed 10 s, so an update-triggered restart is not polled
            // while the device is still going down; later checks run every 1 s.
            SystemClock.sleep(10 * 1000);
            // Loops until a check succeeds (checkUpdate set false) or the device is cleared; if
            // the device never comes back online this thread keeps polling once per second.
            while (checkUpdate && mDevice != null) {
                LogHelper.d(mDevice.online
                        + ">>>>>>>>>>mDeviceInfo.connectionStatus:"
                        + mDevice.connectionStatus);

                // Either flag is accepted as reachable; connectionStatus 2 is the same value the
                // grid click treats as connected.
                if (mDevice.online || mDevice.connectionStatus == 2) {
                    // Drops pending message 100 and resets checkCount so the handler side stops
                    // its own counting once the device is back.
                    checkHandler.removeMessages(100);
                    checkCount = 0;
                    CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
                    checkUpdate = false;
                    preferisLiving = true;
                    // Marks that no key frame has arrived yet on the restarted stream.
                    mDevice.isHaveIframe = false;
                    // The WeakReference is created and dereferenced on the spot, so the stream
                    // call receives an ordinary reference to this activity.
                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
                            new WeakReference<BaseActivity>(
                                    MyActivityMix_LiveViewCseeCamPlusActivity.this)
                                    .get());
                }
                SystemClock.sleep(1000);
            }
        }

    }

	private class DeviceMusicViewOnClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case com.wise.telravio7.R.id.music_voice_ll:// 音量

				{
					isShowMusicVoiceView = !isShowMusicVoiceView;
					setMusicVoiceView();
					break;
				}
				case com.wise.telravio7.R.id.music_ku:// 乐库
				{
					Intent in = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this,
							MyActivityMix_MusicLibraryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("deviceInfo", mDevice);
					in.putExtras(bundle);
					startActivity(in);
					break;
				}

				case com.wise.telravio7.R.id.music_play_mode_ll:// 播放模式
				{

					// Every transport and favorite action needs a current track. Without one, a
					// toast is shown and the click is dropped.
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// The play mode cycles 0 → 1 → 2 → 3 → 0, and only the next mode is sent to
					// the device. playMode itself is not changed here. Any value outside 0..3
					// sends nothing.
					if(playMode == 0)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 1);
					}
					else if(playMode == 1)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 2);
					}
					else if(playMode == 2)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 3);
					}
					else if(playMode == 3)
					{
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 0);
					}

					break;
				}
				case com.wise.telravio7.R.id.play_last_ll:// 上一首
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 3);
					break;
				}
				case com.wise.telravio7.R.id.play_pause_ok_ll:// 暂停和播放
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// The play command (1) is sent only when playState is 0, 3 or 4. Every other
					// state sends nothing to the device.
					if(playState == 0 || playState == 3 || playState == 4)
					{
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
					}
					else if(playState != 1)
					{
						int state = playState;
					}
					break;
				}
				case com.wise.telravio7.R.id.play_next_ll:// 下一首
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 4);
					break;
				}
				case com.wise.telravio7.R.id.music_collection_img:// 收藏
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// A favorite toggles on the track's current flag. Removal takes a list of
					// track ids, here holding just the one track.
					if(mCurrentPlayMusicInfo.isCollection())
					{
						List<Integer> delListId = new ArrayList<Integer>();
						delListId.add(mCurrentPlayMusicInfo.getTrack_id());
						CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID, delListId);
					}
					else
					{
						CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID, mCurrentPlayMusicInfo.getTrack_id(),
								mCurrentPlayMusicInfo.getSongName(), mCurrentPlayMusicInfo.getDownloadedState());
					}
					break;
				}
				case com.wise.telravio7.R.id.music_menu:// 菜单
				{
					Intent in = new Intent();
					Bundle savedInstanceState = new Bundle();
					savedInstanceState.putString("dev_uid", mDevice.UID);
					in.putExtras(savedInstanceState);
					in.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this,
							MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
					startActivity(in);
					break;
				}
				default:
					break;
			}
		}

	}

	private class LiveImgControlOnClick implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case com.wise.telravio7.R.id.csee_control_amplification_img:
				case com.wise.telravio7.R.id.image_control_amplification_llayout:// 放大
				{
					telescopeEnable = true;
					if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1)
					{
						// The zoom ceiling is 40 when af_max_amp is 0 or less, otherwise
						// af_max_amp. For example, with af_max_amp 30 a zoom value of 31 sends no
						// command. Message 105 follows 300 ms after each command.
						if((deviceZoomValue < 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}
						else if((deviceZoomValue == 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue == mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);// 放大
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}
					}
					break;
				}
				case com.wise.telravio7.R.id.csee_control_narrow_img:
				case com.wise.telravio7.R.id.image_control_narrow_llayout:// 缩小
				{
					// Unlike zoom-in, telescopeEnable is set here only when the device supports
					// auto focus.
					if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1)
					{
						telescopeEnable = true;
						if((deviceZoomValue < 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}
						else if((deviceZoomValue == 40 && mDevice.af_max_amp <= 0)
								|| (deviceZoomValue == mDevice.af_max_amp && mDevice.af_max_amp > 0))
						{
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);// 缩小
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
							}
						}

					break;
				}
				default:
					break;
			}
		}

	}

	/**
	 * Runs on a timer thread and advances the local play position by one second per run, but only
	 * while playState is 0. The UI is updated through message 104.
	 */
	class MusicPlaySecTimeTask extends TimerTask
	{

		@Override
		public void run()
		{
			if(playState == 0)
			{
				if(mCurrentPlayMusicInfo != null)
				{
					// With a total of 180 s, the count stops at 180. From then on the device is
					// asked for its real status at most 20 times. Once the local count can advance
					// again, the counter resets to 0 so polling can restart later.
					if(mCurrentPlayMusicInfo.getCur_play_sec() < mCurrentPlayMusicInfo.getTotal_time_sec())
					{
						mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec()+1);
						// 播放
						mMusicHandler.sendEmptyMessage(104);
						if(musicTimeTaskGetDataCount > 0)
						{
							musicTimeTaskGetDataCount = 0;
						}
					}
					else
					{
						if(musicTimeTaskGetDataCount < 20)
						{
							// 请求刷新播放时间
							CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
							musicTimeTaskGetDataCount++;
						}
					}
				}
			}
		}

	}
	/**
	 * The constructor clears stopCheck so a new thread runs even after an earlier one has stopped.
	 */
	class ThreadCheck extends Thread
	{

		public ThreadCheck()
		{
			stopCheck = false;
		}

		public void run()
		{
			while (true)
			{
				// Once more than 60 s pass since t1, the thread checks changeStatus. If it is
				// still false, message 123 is sent and the thread ends. Otherwise t1 restarts the
				// 60 s window.
				if (System.currentTimeMillis() - t1 > 60*1000)
				{
					if (changeStatus == false)
					{
						Message mes = new Message();
						mes.what = 123;
						handler.sendMessage(mes);
						changeStatus = false;
						stopCheck = true;
					}
					t1 = System.currentTimeMillis();
				}
				if (stopCheck == true)
				{
					break;
				}
			}
		}
	}

	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener
	{

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			// Each single tap toggles intercom between starting and stopping. Returning false
			// leaves the event unconsumed.
			if (IsmVoiceGotoDev == false)// 发送对讲
			{
				StartTalk();
			}
			else// 取消发送对讲
			{
				StopTalk();
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e)
		{

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return false;
		}
		
	}

	private class ShowInfoAdapter extends BaseAdapter
	{

		class ViewHolder
		{
			TextView tvTitle;
			TextView tvSubTitle;
		}

		private List<String> info = new ArrayList<String>();
		private Context context;

		public ShowInfoAdapter(Context context, List<String> info)
		{
			super();
			this.context = context;
			this.info = info;
		}

		@Override
		public int getCount()
		{
			return info.size();
		}

		@Override
		public Object getItem(int position)
		{
			return info.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int nPosition, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder = null;

			// Row views are recycled. A new row is inflated and its holder attached only when no
			// view is passed in, and otherwise the cached holder is reused.
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);
				viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Only the title is filled in. The subtitle keeps whatever the layout or a recycled
			// row left there.
			viewHolder.tvTitle.setText("" + getItem(nPosition));

			return convertView;
		}

		@Override
		public boolean isEnabled(int position)
		{
			return false;
		}
	}

    /*
     * Handles clicks on the device settings rows: each row either opens its
     * dialog or runs its action, after permission and state checks.
     */
    private class DeviceSettingOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.time_zone_change_rl:
                    // Every row gated this way silently ignores the tap for non-managers; the
                    // check runs before the online test, so non-managers never see the offline
                    // toast.
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    // Settings dialogs read the advanced device info, so they open only after it
                    // has been fetched. On a miss this row also asks the device again, so a second
                    // tap can succeed; some other rows only show the toast.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        break;
                    }
                    showTimeZoneDialo();
                    break;
                case R.id.syn_device_time_rel://同步手机时间
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    // Same re-request as the time zone row: syncing phone time needs the fetched
                    // device info first.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        break;
                    }
                    showSynPhoneTimeDialog();
                    break;
                case R.id.summertime_mark_change_rl://夏令时
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    // Unlike the time zone row, a miss here does not re-request device info; the
                    // user must wait for an earlier request to succeed.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    setDSTSwitch();

                    break;
                // Opens the smart-home list with the full device identity and view credentials;
                // only the manager check applies, so it opens even when the device is offline.
                case R.id.sensor_setting_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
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
                    // The boolean is passed as an int, 1 for public and 0 otherwise, so the
                    // receiver reads it with getInt.
                    bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_SmartHomeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                case R.id.record_model_change_rl://录像模式
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }

                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }

                    showRecordDialo();
                    break;
                case R.id.isvrmode_change_rl://VR模式选择
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }

                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    // After the checks this row only shows a toast; no VR setting is sent.
                    showToast(R.string.MyCameraStringMix_GaiSheBeiBuShiQuanJSBBZCSZ);
                    break;
                case R.id.camera_pwd_change_rl://camera密码修改
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    showPWDDialo();
                    break;
                case R.id.camera_check_qrcode_rl:
                    // The QR dialog is built once and kept. Later taps only re-show it, and only
                    // while the activity is running, so show() is not called on a window of a
                    // finished activity.
                    if (mSettingShowQrcodeDialog == null) {
                        showQrcodeDialo();
                    } else if (mSettingShowQrcodeDialog != null && !mSettingShowQrcodeDialog.isShowing()) {//判断弹窗是否是显示中 不是则重新打开
                        if (onActivityRuning) {
                            mSettingShowQrcodeDialog.show();
                        }
                    }
                    break;
                case R.id.camera_checkupdate_change_rl:
                    // Taps are ignored while an update check is pending. The flag is set before
                    // the request, so a quick second tap does not send a second request.
                    if (isUpdateing){
                        return;
                    }
                    // Offline devices get the toast, and the flag stays untouched, so the next tap
                    // tries again.
                    if(mDevice.online){
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    }else{
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }

                    break;

                case R.id.event_notification_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showAlarmNotificationDialo();
                    break;
                case R.id.environment_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showEnviromentDialo();
                    break;
                case R.id.global_protection_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // Protection toggles on the current state: code 3 is sent when not in alarm
                    // mode, code 4 when it is.
                    if (!mProtectionIsAlarm) {
                        sendChangeProtection(3);
                    } else {
                        sendChangeProtection(4);
                    }
                    break;
                case R.id.format_sdcard_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // FormattingSD is a static flag shared with MainCameraFragment, so a format
                    // started from either screen blocks a second one here.
                    if (MainCameraFragment.FormattingSD) {
                        showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                        return;
                    }
                    // Formatting starts only while the activity is running, so no dialog or
                    // request is started for a screen that is going away.
                    if (onActivityRuning) {
                        formatSDCard();
                    }

                    break;
                // Record schedule opens with no manager, online or info check; it passes the
                // current record mode as "mRecordType".
                case R.id.recodetime_settings_change_rl:
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("dev_uuid", mDevice.UUID);
                    mBundle.putString("dev_uid", mDevice.UID);
                    mBundle.putInt("mRecordType", mDevice.recordmode);
                    mIntent.putExtras(mBundle);
                    mIntent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_RecodeTimeListInIpcActivity.class);
                    startActivity(mIntent);
                    break;

                case R.id.cloud_msg_ll:
                    // The new-message marker is cleared in preferences and on the device object
                    // before the login check, so it is cleared even when the user is not
                    // authorised.
                    PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                    mDevice.hasNewMsg = false;
                    // Cloud messages need a stored per-device login flag keyed by
                    // "IS_LOGIN_SUCCESS" plus the UID; otherwise only a toast is shown.
                    if(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS"+mDevice.UID)){
                        Bundle reserveBundle = new Bundle();
                        if (mDevice != null) {
                            reserveBundle.putString("dev_uid", mDevice.UID);
                            reserveBundle.putString("dev_uuid", mDevice.UUID);
                            Intent reserveIntent = new Intent();
                            reserveIntent.putExtras(reserveBundle);
                            reserveIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            reserveIntent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                            startActivity(reserveIntent);
                        }
                    }else{
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }
                    break;
                case R.id.gateway_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    // Gateway, subnet mask, DNS and IP are read-only while automatic addressing is
                    // on. The showIpDialo index picks the field: 0 IP, 1 subnet mask, 2 gateway, 3
                    // DNS.
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(2);
                    break;
                case R.id.subnetmask_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(1);
                    break;
                case R.id.filp_putmode_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showFilpPutmodeDialo();

                    break;
                case R.id.dns_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(3);
                    break;
                case R.id.ip_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }

                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(0);
                    break;
                case R.id.wifi_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // An empty or missing scanned Wi-Fi list means there is nothing to choose
                    // from, so the dialog is not opened.
                    if (m_wifiList == null || (m_wifiList != null && m_wifiList.size() == 0)) {
                        showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
                        return;
                    }
                    showWifiDialog();
                    break;
                case R.id.privacy_mode_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // When private mode is on, turning it off always goes through the password
                    // dialog. Turning it on needs a password only on P2P versions that support
                    // private view with a password.
                    if (isPrivateMode) {
                        showPrivacyPwdDialog();
                    } else {
                        if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                            showPrivacyPwdDialog();
                        } else {
                            // The progress bar is shown before either branch, so the reply to
                            // setPrivateMode, or the first-open popup flow, must hide it.
                            mProgressBar.show();
                            // The first time this screen turns private mode on, an explanatory
                            // popup is shown instead of sending the command. The popup is reused
                            // if already built. Later taps send mode 2 directly.
                            if (!isFirstOpenPrivacyMode) {
                                isFirstOpenPrivacyMode = true;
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
                    // Set on every path that gets past the checks, including the dialog-only
                    // paths. It marks that the user started a private-mode change, so later
                    // results can be told apart from plain status reads.
                    isSetPrivateMode = true;
                    break;
                case R.id.privacy_pwd_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    // On P2P versions without password-based private view, security parameters are
                    // sent before the dialog opens. noIndication is set first so the reply to this
                    // send can be told apart from a user-triggered change.
                    if (!UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        noIndication = true;
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
                    }
                    showChangePrivacyPWDDialo();
                    break;
                // The row and its switch icon share one handler, so a tap on either toggles motion
                // detection once. There is no device-info check here.
                case R.id.motiondetect_enable_change_rl:
                case R.id.motion_enable_iv:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    setMotionEnableSwitch();
                    break;
                case R.id.motion_detection_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }

                    showMotionsensitivityDialo();
                    break;
                case R.id.push_management_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PushManagementInIpcActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    startActivity(intent);
                    break;
                // The IR row and the vertical white-light row open the same IR dialog.
                case R.id.ir_change_rl:
                case R.id.live_wihtelight_vertical_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showIRDialo();
                    break;
                case R.id.irled_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showIRLedDialo();
                    break;
                // Toggling automatic addressing needs only manager rights, not an online device.
                case R.id.auto_get_net_iv:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    setAutoGetIp();
                    break;
                case R.id.filp_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showFilpDialo();
                    break;
                // The clock watermark row has no manager check. Like the time rows, it re-requests
                // device info when none is loaded.
                case R.id.clock_watermark_change_rl:
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        break;
                    }
                    setOSDSwitch();
                    break;

                case R.id.music_ll:
                    panelSwitch(105);
                    break;
                case R.id.device_list_ll:
                    panelSwitch(107);
                    break;
                case R.id.usermanager_ll:
                    // This row tests manager rights, then rejects a missing or offline device with
                    // its own offline toast.
                    if (!checkisManager(mDevice)) {
                        break;
                    }
                    if (mDevice == null || mDevice.offline) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_LiXian);
                        break;
                    }
                    Intent usermanageintent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_SmartLockManagementActivity.class);
                    // The extra is added only for this build flavour, so the lock screen can tell
                    // it was opened from the doorbell.
                    if (UIFuntionUtil.isKeeperplus()) {
                        usermanageintent.putExtra("isFromDoorBell", true);
                    }
                    usermanageintent.putExtra("uid", mDevice.UID);
                    startActivity(usermanageintent);
                    break;
                case R.id.music_ku:
                    intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_MusicLibraryActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("deviceInfo", mDevice);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    break;
                case R.id.live_preset_vertical_rl:
                    ptzUI();
                    break;
                case R.id.preset_change_ll:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    bundle = new Bundle();
                    intent = new Intent();
                    // The count is reset on the shared device object before the preset list opens,
                    // so any screen holding the same object sees zero.
                    mDevice.n_gcm_count = 0;
                    bundle.putLong("db_id", mDevice.DBID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putInt("camera_channel", mDevice.channelIndex);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(intent);
                    break;
                case R.id.photo_album_ll:
                    //相册
                    if (!isShowCallView() && !isHorizontal) {
                        if (isDoorBellLive) {
                            if (photo_album_img != null && photo_album_tv != null) {
                                // For doorbells the button toggles: when panel 101 is already
                                // showing, the icon is reset and panelSwitch(-1) closes it.
                                // Otherwise the album is highlighted and the calendar button is
                                // reset, so only one of them looks selected.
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
                                    // Builds with the camera grid show panel 107 in place of the
                                    // album panel.
                                    if(UIFuntionUtil.showGridViewCamera()){
                                        panelSwitch(107);
                                    }else{
                                        panelSwitch(101);
                                    }
                                }
                            }
                        } else {
                            panelSwitch(101);
                        }
                    } else if (UIFuntionUtil.isSmartLock()) {
                        intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                        intent.putExtra("deviceInfo", mDevice);
                        intent.putExtra("isFromLive", true);
                        // This local list shadows the public field of the same name. TreeMap keys
                        // come sorted, so list.get(0) is the lowest date key. With no keys, no
                        // searchDate extra is sent.
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(mGroupImageMap.keySet());
                        if (list.size() > 0) {
                            intent.putExtra("searchDate", list.get(0));
                        }
                        startActivity(intent);
                    }
                    break;
                case R.id.viedo_playback_ll:
                    // The video is saved before any panel change, so a running recording is
                    // handled whatever happens next.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()) {
                        // On Keeperplus builds the button toggles: when panel 102 is showing, the
                        // function list is cleared and the record and snapshot UI is rebuilt;
                        // otherwise the live-function data is loaded.
                        if (showPanelSwitch == 102) {
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        } else {
                            initKeeperLivePlusData();
                        }
                    }
                    break;
                // The second playback button only saves; it never changes panels.
                case R.id.viedo_playbackdown_ll:
                    saveVideo();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Adapter for the live-view preset list; each row shows a preset name plus replace, rename and
     * delete icons bound to that row's PresetInfo.
     */
    class PresetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView can be bound before presets arrive from
            // the device.
            return null == presetList ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this does not guard against a null list; it is only safe while
            // presetList is non-null.
            return presetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            presetViewHolder holder;
            if (null == convertView) {
                holder = new presetViewHolder();
                convertView = View.inflate(MyActivityMix_LiveViewCseeCamPlusActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview, null);
                holder.presetName = convertView.findViewById(R.id.preset_name_tv);
                holder.replace_tv = convertView.findViewById(R.id.replace_tv);//替换
                holder.rename_tv = convertView.findViewById(R.id.rename_tv);//重命名
                holder.del_tv = convertView.findViewById(R.id.del_tv);//删除
                convertView.setTag(holder);
            } else {
                holder = (presetViewHolder) convertView.getTag();
            }
            // Listeners are re-set on every bind because convertView is recycled; capturing this
            // row's PresetInfo keeps a click from acting on the preset a reused view showed
            // before.
            final PresetInfo mPresetInfo = presetList.get(position);
            holder.presetName.setText(mPresetInfo.getPresetName());
            holder.replace_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSupportClick gates replace and delete so only one device request is
                    // outstanding; it is cleared here and must be set true again elsewhere before
                    // another replace or delete is accepted.
                    if (!isSupportClick) {
                        return;
                    }
                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // isClickReplace marks that the pending request was a replace, so the shared
                    // result handling can tell it apart from a delete; rename resets it to false.
                    isClickReplace = true;
                }
            });
            holder.rename_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReNamePresetDialog(mPresetInfo.getPresetName(), mPresetInfo);
                    isClickReplace = false;
                }
            });
            holder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSupportClick) {
                        return;
                    }
                    CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                }
            });
            holder.presetName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, mPresetInfo.getPresetIndex());
                    // The highlight is tracked by list position, not preset index, so it moves to
                    // another preset if the list is reordered or an item is removed.
                    currentPresetPosition = position;
                    LogHelper.v("preset", " go preset " + position);
                    // Rebinding all rows clears the old highlight and sets the new one in the
                    // block below.
                    mPresetAdapter.notifyDataSetChanged();
                }
            });
            // Both branches set color and selected state so recycled views never keep a stale
            // highlight.
            if (currentPresetPosition == position) {
                holder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
                holder.presetName.setSelected(true);
            } else {
                holder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
                holder.presetName.setSelected(false);
            }

            return convertView;
        }

        class presetViewHolder {
            TextView presetName;
            ImageView replace_tv;
            ImageView rename_tv;
            ImageView del_tv;
        }
    }
}
