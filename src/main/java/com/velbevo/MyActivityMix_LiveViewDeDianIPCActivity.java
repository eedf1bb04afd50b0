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
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.Handler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.CustomBuffer;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.bean.DeviceInfo;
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
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.StartPPPPWithStream;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DoorBellLog;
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
import java.util.Random;
import java.util.TimeZone;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.annotation.SuppressLint;
import android.view.ViewStub;
import android.view.WindowManager;
import com.sylato.util.dpUtils;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.util.SavePhoto;
import com.sylato.MyActivityMix_FlowManageActivity;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.Display;
import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.io.InputStream;
import android.media.MediaScannerConnection;
import android.net.Uri;
import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.msg.messageManager.WifiApCallbackManager;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.sylato.bean.FingerLockBean;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.FingerLockUserManagerInterface;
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
import com.sylato.manager.callbackif.LoginDeviceCallback;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector.OnGestureListener;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ViewSwitcher.ViewFactory;
import com.elneren.echo.AudioPlayerOrRecorder.AudioEchoResult;
import com.sylato.BridgeService.CallBack_GSetSystemParmCallbackResult;
import com.sylato.BridgeService.PlayInterface;
import com.sylato.util.AudioEncoder.AudioRecordResult;
import com.sylato.widget.PTZCtlView.OnSizeChangeListener;
import com.sylato.widget.PTZCtlView.TouchMoveListener;
import com.sylato.widget.PasswordView.OnPasswordInputFinish;
import com.obvivia.CloudSaveVideoListActivity;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.velbevo.view.NotchScreenUtil;
import android.view.ViewGroup;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.sylato.db.DatabaseManager;
import com.tutk.IOTC.VideoInfo;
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
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.sylato.widget.IPInputView;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Hashtable;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import java.nio.ByteBuffer;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.callbackif.FlashMusicInterface;
import com.sylato.widget.DatePiView;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.SoundTriggercallbackInterface;
import android.net.TrafficStats;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import android.widget.BaseAdapter;
import java.util.TimerTask;
import com.sylato.MyActivityMix_PresetListInIpcActivity;
import com.sylato.MyActivityMix_PushManagementInIpcActivity;
import com.sylato.MyActivityMix_RecodeTimeListInIpcActivity;
import com.sylato.MyActivityMix_SmartHomeListInIpcActivity;
import com.sylato.MyActivityMix_SmartLockManagementActivity;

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

    private ImageView saveImage_iv;
    private TextView sdcard_free_size_tv;
    private RelativeLayout sensor_setting_rl;
    private TextView show_preset_show_tv;
    private TextView show_ptz_show_tv;
    private TextView show_ptzlr_tv;
    private SeekBar spSeekBar;
    private View space_view;
    private RelativeLayout speaker_rel;
    private LinearLayout store_panel_ll;
    private RelativeLayout subnetmask_rl;
    private TextView subnetmask_tv;
    private RelativeLayout summertime_mark_change_rl;
    private ImageView summertime_mark_iv;
    private RelativeLayout syn_device_time_rel;
    private ImageView telescope_enlarge_img;
    private ImageView telescope_narrow_img;
    private RelativeLayout telescope_rel;
    private TextView text_number;
    private TextView text_number_new;
    private TextView text_relay;
    private TextView text_time;
    private int timeUnit;
    private String[] timeZoneList;
    private TextView time_zone_tv;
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
    /**
     * As an int field it starts at 0 until set, so code that reads it early sees year 0.
     */
    int year;

    // h264解码线程锁
    Object H264DecoderLock = new Object();

    private boolean isOSD;
    private boolean isPrivateMode; //是否是私密模式
    private boolean isSetPrivateMode;
    private boolean isDST;
    private int screenWidth;
    private int screenHeight;
    private boolean isHorizontal;
    private boolean isAutoGetIp;
    private byte[] snapshopBytes;
    private boolean openPlayBackFromHorizontal;

    /**
     * This field starts null and needs a null check before use.
     */
    private AudioPlayerOrRecorder audioPlayer;

    /**
     * Starts null like the other buffers and must be created before data is written into it.
     */
    CustomBuffer listenBuffer;

    private int selfFram;
    private RelativeLayout velbevo_title_bar_rl;

    int sectimeIntLast;


    boolean oldListening;

    int videoflips;

    int envmode;
    int motionsensitivity;
    int alarmmode;
    int recordmode;

    int sdtotal;
    int sdfree;

    int audioCodec;
    public int micvalue;
    public int spvalue;

    private CustomBuffer AudioBuffer;
    private AudioEncoder audioEncoder;
    private boolean isShowBasicPanel;
    private boolean isThisGetList;

    private boolean isSupportPreset;
    private boolean isClickReplace;
    private boolean isruning;
    private long mBackPressTime;

    private boolean isPTZAuto;

    private int reConnectCount;
    private int showSettingPanelSwitch;
    private long lastPostLoginTime;
    private long lastPostplayTime;
    private CPPPPChannelManagement mChannelManagement;
    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
    private boolean isSrollToCurrentTime;
    private boolean isChangeingDate;
    boolean isruningRefresh;
    private boolean startAndView;

    private List<LiveFunction> mLiveFunctionList;
    /**
     * Null until assigned, so string operations on it need a guard.
     */
    String startTime;
    String test264filename;
    int timeseclast;
    private Date date;
    private DateFormat format;
    private String time;

    private boolean isShowConnectFailed;

    private Handler mHandler;

    private boolean telescopeEnable;

    /**
     * Declared long so that multiplying it by a count of days is done in 64-bit arithmetic and
     * does not wrap at the int limit.
     */
    private final long ONE_DAY_TIMES;
    private boolean onWindowFocusChanged;
    private int flashPlayState;
    private int showBatteryCount;
    private boolean isFirstOpenVoice;
    private boolean isFirstShowPower;

    private Handler presetHandle;
    private byte bPlayType;
    int ConnectCount;
    Runnable Reconnectrun;
    private Handler handler;
    private String mConnStatus;
    private int isReceiveCall;
    private DeviceInfo mDevice;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    private String mplayTime;

    private GLView monitorGlview;

    private boolean isChangeonConfigChange;


    boolean isquit;
    private long lasttime;
    private long nowtime;

    private boolean showPtzLand;

    PresetAdapter mPresetAdapter;
    long LastClickTime;
    long ThisClickTime;
    CustomExceptionHandler.SaveVedioCallBack mSave;
    boolean IsPlayReceiver;
    boolean LastIsListen;
    boolean isSendvoice;
    /**
     * Starts null and has no fixed length until it is assigned.
     */
    Bitmap[] arrayOfBitmap;
    boolean isIframe;
    private boolean isOneShow;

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
     * DISPLAY and HIDE are blank finals. Each constructor must assign both exactly once.
     */
    private final int DISPLAY;
    private final int HIDE;
    boolean isLongPress;
    RecordHelperMp4v2 recodeHelper;

    boolean StartisIFrame;

    /**
     * This is a boxed Boolean, so it starts as null, not false. Unboxing it in a condition before
     * assignment throws NullPointerException.
     */
    Boolean isSaveToSystem;


    private boolean isGetPresetListSuccess;
    /**
     * Starts null, so an empty list and "no list yet" are different states here.
     */
    private List<PresetInfo> presetList;

    PresetControlPanelDialog.PresetControl mPresetControl;
    private boolean isGetSuccess;
    private int QR_WIDTH;
    private int QR_HEIGHT;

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
     * Keys stay sorted in String order, not numeric order, so "10" sorts before "9". Any key that
     * should sort by value must be zero-padded to a fixed width.
     */
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;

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
    private float monitorNormalScaleValue;
    private boolean isNeedChangeMonitorScaleData;
    float defaultFullRadio;
    float defaultRadio;
    private int playMode;
    private int getMusicPlayStateCount;
    private int playState;
    /**
     * A cancelled java.util.Timer cannot schedule new tasks. Restarting the music play clock needs
     * a new Timer instance.
     */
    private Timer mMusicPlaySecTimer;
    private MusicPlaySecTimeTask mMusicPlaySecTimeTask;
    private boolean isShowMusicVoiceView;
    private Handler mMusicHandler;
    private int musicTimeTaskGetDataCount;
    /**
     * Same rule as changeStreamSyn: it must be assigned before anything synchronizes on it.
     */
    private Object resetHardDecoding;
    /**
     * BIT_RATE, FRAME_RATE and IFRAME_INTERVAL are blank finals, fixed once per instance.
     * FRAME_RATE is public, so other classes can read it.
     */
    private final int BIT_RATE;
    public final int FRAME_RATE;
    private final int IFRAME_INTERVAL;
    /**
     * MediaCodec holds native codec resources that must be released explicitly. This field is
     * public, so code outside the activity can reach the same instance.
     */
    public MediaCodec decoder;
    private boolean isHardDecodeInitialSuccess;
    private boolean bAlarmSoundSwitch;
    long initImgTime;
    private Handler mZoomHandler;
    private DialogInterface.OnKeyListener onKeyListener;
    private List<String> dataHours;
    private List<String> dataMin;

    int settingStartTime;
    int settingEndTime;

    // 触发报警功能
    private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo;
    boolean trigger_enable;

    private long lastTotalRxBytes;
    private long lastTimeStamp;
    DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;

    private BroadcastReceiver finishBroadcastReceiver;

    /**
     * Values for showPanelSwitch that pick the bottom panel. They start at 101 so they never clash
     * with the settings sub-panel values below.
     */
    private final int SHOW_PHOTO_PANEL = 101;
    private final int SHOW_PLAYBACK_PANEL = 102;
    private final int SHOW_SETTING_PANEL = 103;
    private final int SHOW_PRESET_PANEL = 104;
    private final int SHOW_MUSIC_PANEL = 105;
    private final int SHOW_KAANSKY_JINGBAO = 106;
    private final int SHOW_CAMERAS_PANEL = 107;
    private final int SHOW_SOUNDTRIGGER_PANEL = 108;


    /**
     * Values for showSettingPanelSwitch, 0 to 5. They are only compared with each other, so their
     * order carries no meaning.
     */
    private final int SHOW_DEVICEINFO_PANEL = 0;

    private final int SHOW_STORE_PANEL = 1;

    private final int SHOW_VOLUME_PANEL = 5;

    private final int SHOW_ALARM_PANEL = 3;

    private final int SHOW_NETWORK_PANEL = 4;

    private final int SHOW_IMAGE_PANEL = 2;

    private boolean willShowH265Monitor = true;

    /**
     * Same value as the mHandler case that shows or hides the VR-related controls.
     */
    private final int CHANGE_VR_MODE_VIEW = 1889;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<VelbeVoLiveViewTopMenu>();
    /**
     * Wrapped as synchronized because playback event records are appended from handler messages
     * while the adapter may read the same list.
     */
    public List list = Collections.synchronizedList(new ArrayList<EventInfo>());
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();

    boolean isOpenSteerWheel = true, isOpencontrol_swheel = true;
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();
    private Object changeStreamSyn = new Object();

    /**
     * Stream type passed to every StartPPPPLivestream call on this screen. Changing it changes
     * which stream is requested on reconnect and after leaving privacy mode.
     */
    private int streamType = 1;
    private boolean isFristEnter = true;

    private int currentPresetPosition = -1;
    private boolean isSupportClick = true;
    private boolean isFristGetPresetList = true;
    int poslast = -1;

    /**
     * All fields are set up here instead of in onCreate. Each no-argument Handler binds to the
     * Looper of the thread that constructs the activity, which is where every handleMessage below
     * runs.
     */
    public MyActivityMix_LiveViewDeDianIPCActivity() {
        isruning = true;
        mBackPressTime = 0L;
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
        doorbell_time = "";
        date = new Date();
        format = new SimpleDateFormat("HH:mm:ss");
        time = format.format(date);
        isShowConnectFailed = false;
        checkUpdate = false;
        // Main UI handler. Every case runs inside one try/catch, so an exception in one case only
        // prints a stack trace and the message is dropped.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {

                        // The progress bar is dismissed only once. isOneShow stops later messages
                        // from dismissing a bar that was shown again afterwards.
                        case 1:
                            if (isOneShow) {
                                if (mProgressBar != null) {
                                    mProgressBar.dismiss();
                                }
                                isOneShow = false;
                            }
                            break;

                        case 103:
                            if (bt_music_img != null) {
                                // && binds tighter than ||. The icon is shown when a local track
                                // exists that is not in state 2, or when any Bluetooth music info
                                // exists.
                                if (mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 2
                                        || mCurDeviceBlueToothMusicInfo != null) {
                                    isShowMiscImg = true;
                                    // Animated only for a local track that is in neither state 1
                                    // nor 2, or for Bluetooth music whose play state is not 0.
                                    // Otherwise the icon stays visible but still.
                                    if (mCurrentPlayMusicInfo != null
                                            && mCurrentPlayMusicInfo.getPlayStatus() != 1
                                            && mCurrentPlayMusicInfo.getPlayStatus() != 2
                                            || mCurDeviceBlueToothMusicInfo != null
                                            && mCurDeviceBlueToothMusicInfo.getPlayState() != 0) {
                                        bt_music_img.setVisibility(View.VISIBLE);
                                        bt_music_img.startAnimation(mMusicAnim);
                                    } else {
                                        bt_music_img.clearAnimation();
                                        bt_music_img.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    bt_music_img.clearAnimation();
                                    bt_music_img.setVisibility(View.GONE);
                                    isShowMiscImg = false;
                                }
                            }
                            break;

                        case 331: {
                            // Clearing pending 331 messages before posting the next one keeps a
                            // single refresh loop, one update every 2000 ms, even if 331 is sent
                            // from elsewhere.
                            removeMessages(331);
                            String netSpeed = getNetSpeed(MyActivityMix_LiveViewDeDianIPCActivity.this);
                            if (csee_wifi_rate_tv != null && !StringUtils.isEmpty(netSpeed)) {
                                csee_wifi_rate_tv.setText(netSpeed);
                            }
                            mHandler.sendEmptyMessageDelayed(331, 2000L);
                        }
                        break;

                        case 793: {
                            // Playback event records arrive one message per record. They are
                            // collected into list until a terminating record comes in, and only
                            // then sorted and handed to the adapter once.
                            poslast = -1;
                            Bundle data = msg.getData();
                            int startTime = data.getInt("datein_sec");
                            int event = data.getInt("event");
                            int status = data.getInt("status");
                            int length = data.getInt("length");
                            int fileSize = data.getInt("filesize");
                            data.getInt("count");
                            int end = data.getInt("end");
                            // A record with startTime <= 0 also ends the listing. If nothing was
                            // collected by then, the "no records" toast is shown.
                            if (startTime > 0) {
                                if (end == 0) {
                                    EventInfo info = new EventInfo(event, startTime, status, (short) length, fileSize);
                                    // The event that is currently playing is matched by start time
                                    // only, so it stays highlighted after the list is rebuilt.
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
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                            R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
                                }
                                if (mProgressBar != null && mProgressBar.isShowing()) {
                                    mProgressBar.dismiss();
                                }
                            }
                        }
                        break;

                        case 797: {
                            Bundle data = msg.getData();
                            int paramType = data.getInt("paramType");
                            int result = data.getInt("result");

                            // result -1 means the playback request failed. The progress bar is
                            // cleared only for paramType 16, so for other types it stays up.
                            if (result == -1)
                                ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_BoFangLuXiangShiBai);

                            if (paramType == 16) {
                                if (mProgressBar != null && mProgressBar.isShowing()) {
                                    mProgressBar.dismiss();
                                }
                            }
                        }
                        break;

                        case 811:
                            // Precedence: the timeline bitmap is fetched whenever mNoteInfoData is
                            // null. It is also fetched when only the alarm data is missing and the
                            // device is in connection status 2.
                            if (mNoteInfoData == null
                                    || mNoteInfoAlarmData == null && mDevice != null && mDevice.connectionStatus == 2) {
                                getTimeLineBitmap();
                            }
                            break;

                        case 1239: {
                            if (!isLiving) {

                                if (pir_battry_img != null) {
                                    if (pir_battry_img.isShown()) {
                                        pir_battry_img.setVisibility(View.GONE);
                                    }
                                }
                                if (pir_battry_img_new != null) {
                                    if (pir_battry_img_new.isShown()) {
                                        pir_battry_img_new.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                // Post-increment: the battery icons appear from the seventh 1239
                                // message onward. The first six compare counts 0 to 5 against 5.
                                if (showBatteryCount++ > 5) {// 接收5次广播信息之后才显示电池格
                                    if (csee_power_img != null) {
                                        if (!csee_power_img.isShown()) {
                                            csee_power_img.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (pir_battry_img != null) {
                                        if (!pir_battry_img.isShown()) {
                                            pir_battry_img.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (pir_battry_img_new != null) {
                                        if (!pir_battry_img_new.isShown()) {
                                            pir_battry_img_new.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                byte mDoorBellBattery = msg.getData().getByte("mDoorBellBattery");
                                if (mProgressBar != null) {
                                    mProgressBar.dismiss();
                                }
                                hideInitStreamDialog();

                                // the top bit of the battery byte marks charging, the lower bits hold the level
                                int powerStatusSteal = 0;
                                // mDoorBellBattery is a signed byte, so >>> first sign-extends it
                                // to an int. Any byte with the top bit set gives a non-zero
                                // result, which marks charging. For example, 0x85 (-123) means
                                // charging at level 5.
                                if (mDoorBellBattery >>> 7 > 0) {
                                    powerStatusSteal = 1;
                                }
                                // The masked level is expected in 1..100. A level of 0 or above
                                // 100 matches no band below, so the images keep their previous
                                // resource.
                                byte battery_tmp_steal = (byte) (mDoorBellBattery & 0x7f);

                                if (isDoorBellLive && UIFuntionUtil.showCallingViewLive()) {
                                    int battery_img = AddDeviceDrawableHelper.getBattery_imgWithLock(mDoorBellBattery);
                                    pir_battry_img.setImageResource(battery_img);
                                    if (pir_battry_img_new != null) {
                                        pir_battry_img_new.setImageResource(battery_img);
                                    }
                                    // The low-battery warning is shown at most once per screen. It
                                    // only appears for lock-capable doorbells that are not
                                    // charging and are at 20 or below. Confirming it sets doorbell
                                    // work mode 2.
                                    if (isFirstShowPower && mDevice.getFgSupportDbFpLock() == 1 && powerStatusSteal == 0
                                            && battery_tmp_steal > 0 && battery_tmp_steal <= 20) {
                                        isFirstShowPower = false;
                                        DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_DiDianBaoJing), getString(R.string.MyCameraStringMix_WeiBaoZhengZhiNengSuoKSGNZCSYSBJJRDDLGZMSDDLGZMSXJGBYCFWGN), new DialogUtil.Dialogcallback() {
                                            @Override
                                            public void dissmiss() {

                                            }

                                            @Override
                                            public void commit() {
                                                CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDevUID, 2);
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                                    }
                                } else {
                                    // The bands are 1-20, 21-40, 41-60, 61-80 and 81-100. While
                                    // charging, the first two bands share the same image.
                                    if (powerStatusSteal != 0) {
                                        //充电状态
                                        if (battery_tmp_steal > 0 && battery_tmp_steal <= 20) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_charge01);
                                            if (pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                        } else if (battery_tmp_steal > 20
                                                && battery_tmp_steal <= 40) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_charge01);
                                            if (pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
                                            }
                                        } else if (battery_tmp_steal > 40
                                                && battery_tmp_steal <= 60) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge02);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_charge02);
                                            if (pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge02);
                                            }
                                        } else if (battery_tmp_steal > 60
                                                && battery_tmp_steal <= 80) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge03);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_charge03);
                                            if (pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge03);
                                            }
                                        } else if (battery_tmp_steal > 80
                                                && battery_tmp_steal <= 100) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_charge04);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_charge04);
                                            if (pir_battry_img_new != null) {
                                                pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge04);
                                            }
                                        }
                                    } else {
                                        //电池状态
                                        if (battery_tmp_steal > 0 && battery_tmp_steal <= 20) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity20);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_you00);
                                            if(pir_battry_img_new!=null){
                                                pir_battry_img_new
                                                        .setImageResource(R.drawable.image_findmycamera_you00);
                                            }

                                        } else if (battery_tmp_steal > 20
                                                && battery_tmp_steal <= 40) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity40);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_you01);
                                            if(pir_battry_img_new!=null){
                                                pir_battry_img_new
                                                        .setImageResource(R.drawable.image_findmycamera_you01);
                                            }

                                        } else if (battery_tmp_steal > 40
                                                && battery_tmp_steal <= 60) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity60);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_you02);
                                            if(pir_battry_img_new!=null){
                                                pir_battry_img_new
                                                        .setImageResource(R.drawable.image_findmycamera_you02);
                                            }

                                        } else if (battery_tmp_steal > 60
                                                && battery_tmp_steal <= 80) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity80);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_you03);
                                            if(pir_battry_img_new!=null){
                                                pir_battry_img_new
                                                        .setImageResource(R.drawable.image_findmycamera_you03);
                                            }

                                        } else if (battery_tmp_steal > 80
                                                && battery_tmp_steal <= 100) {
                                            if (csee_power_img != null) {
                                                csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity100);
                                            }
                                            pir_battry_img
                                                    .setImageResource(R.drawable.image_findmycamera_you04);
                                            if(pir_battry_img_new!=null){
                                                pir_battry_img_new
                                                        .setImageResource(R.drawable.image_findmycamera_you04);
                                            }
                                        }
                                    }
                                }
                                // Audio starts once per screen, and only on the first battery
                                // report for low-power or lock-capable devices.
                                if (isFirstOpenVoice && (mDevice.isLowPowerDevice || mDevice.getFgSupportDbFpLock() == 1)) {
                                    StartAudio();
                                    isFirstOpenVoice = false;
                                }
                            }
                        }
                        break;

                        case 1889: {
                            // in the wall-mounted VR view the auto-run button and the time are hidden
                            if (monitorGlview != null && img_control_runrefresh != null) {
                                // Surface mode 1 with camera put model 4 hides the auto-run button
                                // and time. In every other mode they are shown, unless the UI
                                // variant turns them off anyway.
                                if (monitorGlview.getRenderer().getSurfaceMode() == 1 && monitorGlview.getRenderer().getCameraPutModel() == 4) {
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
                        }
                        break;

                        case 10011:
                            break;

                        case 123123:
                            // Running hideInitStreamDialog here means the first displayed play
                            // time also closes the waiting dialog.
                            if (text_time != null && text_time != null) {
                                text_time.setText(mplayTime);
                            }
                            hideInitStreamDialog();
                            break;

                        case 98:
                        case 99:
                            changeControl();
                            break;

                        case 990:
                            if (live_privacy_mode_iv != null) {
                                live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
                            }
                            isPrivateMode = false;
                            // isSetPrivateMode records that the user changed the mode from this
                            // screen. A later privacy state 0 report then restarts the live stream
                            // (see handler case 1115).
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
                            // noIndication silences exactly one result message, then resets
                            // itself. This applies to both failure (997) and success (998).
                            if (!noIndication) {
                                ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                        R.string.MyCameraStringMix_MiMaXiuGaiShiBai);
                            } else {
                                noIndication = false;
                            }
                            break;

                        case 998:
                            if (!noIndication) {
                                ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                        R.string.MyCameraStringMix_MiMaXiuGaiChengGong);
                                // Assumes the change-password dialog was created before a success
                                // result can arrive. If it was not, the exception is caught by the
                                // surrounding try/catch.
                                mChangePrivacyAlertDialog.dismiss();
                            } else {
                                noIndication = false;
                            }
                            break;

                        case 1111:
                            if (!isOpenSmartLock && privacy_pwd_view != null) {
                                privacy_pwd_view.clearPawword();
                            }
                            ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                    R.string.MyCameraStringMix_MiMaCuoWu);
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
                            // When the second privacy popup exists it is shown instead of the
                            // change-password dialog. The break skips showChangePwdDialog.
                            if (mPrivacyOpenPrivacyDialog2 != null) {
                                mPrivacyOpenPrivacyDialog2.showAtLocation((View) findViewById(R.id.rlmonitor),
                                        Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
                                break;
                            }
                            showChangePwdDialog();
                            break;

                        case 1115:
                            ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                    R.string.MyCameraStringMix_KaiSuoChengGong);
                            break;

                        case 1116:
                            ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                    R.string.MyCameraStringMix_KaiSuoShiBai);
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

                        case 1234: {
                            // Keeperplus builds skip the viewer count entirely, including the 1235
                            // handling that would otherwise follow.
                            if (UIFuntionUtil.isKeeperplus()) {
                                break;
                            }
                            int onlineNm = msg.getData().getInt("onlinenum");
                            mOnlineNm = onlineNm;
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }

                            if (text_number != null) {
                                if (text_number_new != null) {
                                    try {
                                        text_number_new.setText(retext + String.valueOf(mOnlineNm));

                                    } catch (NumberFormatException ex) {
                                    }

                                }

                                try {
                                    text_number.setText(retext + String.valueOf(mOnlineNm));


                                } catch (NumberFormatException ex) {
                                }

                            }
                        }
                        // falls through to the 1235 handling

                        case 1235:
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            if (myHorizontalScrollView != null
                                    && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
                                int secTime = msg.getData().getInt("sectime");
                                // Seconds values below 1000000000 are treated as invalid. return
                                // leaves handleMessage, so nothing after it in this case runs.
                                if (secTime < 1000000000) return;
                                // The timeline scrolls by seconds since the start of its displayed
                                // day. Example: a frame 3600 s after that start scrolls to the
                                // one-hour mark.
                                int secTimeInt = secTime - myHorizontalScrollView.getToadyStartTime();
                                myHorizontalScrollView.scorllToTheTime(secTimeInt);
                            }
                            break;

                        case 1236:
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            if (rockbacktoLive_photo != null) {
                                int secTime = msg.getData().getInt("sectime");
                                if (secTime < 1000000000) return;

                                // Multiplied as long so the millisecond value cannot overflow int.
                                long lastTimeOfFrame2 = secTime * 1000L;
                                if (live_time_tv != null) {
                                    live_time_tv.setText(DateUtils.getLocalTime(lastTimeOfFrame2) + "" );
                                }
                                setKeeperPlayBackTime(lastTimeOfFrame2);

                                rockbacktoLive_photo.setText(DateUtils.getLocalTime_AllNODate(secTime) + ""); //时间戳
                                int secTimeInt = secTime - myHorizontalScrollView.getToadyStartTime();
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(secTimeInt);
                                }

                                // 播放超过一天后，按当前帧时间重新设定时间轴的日期
                                if (secTimeInt >= (24 * 3600)) {
                                    isChangeingDate = false;
                                }
                                if (!isChangeingDate) {
                                    int todayStartTime = myHorizontalScrollView.getToadyStartTime();
                                    int todayEndTime = myHorizontalScrollView.getToadyEndTime();

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
                                    calendar.setTimeInMillis(lastTimeOfFrame2);

                                    year = calendar.get(Calendar.YEAR);
                                    // Calendar.MONTH is 0-based, so 1 is added before it is passed
                                    // to the timeline.
                                    month = calendar.get(Calendar.MONTH) + 1;
                                    day = calendar.get(Calendar.DATE);
                                    myHorizontalScrollView.setCurrentDay(day);
                                    myHorizontalScrollView.setCurrentMonth(month);
                                    myHorizontalScrollView.setCurrentYear(year);
                                    // The timeline bitmap is fetched again only when the frame
                                    // lies outside the range the timeline currently covers.
                                    if (secTime < todayStartTime || secTime > todayEndTime) {
                                        getTimeLineBitmap();// 重新拿bitmap
                                    }
                                    isChangeingDate = true;
                                }
                            }
                            break;

                        case 1237:
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            if (rockbacktoLive_photo != null) {
                                Bundle data = msg.getData();
                                String timeText = data.getString("sectime");
                                int secTimeInt = data.getInt("sectimeInt");

                                // Same validity threshold as 1235/1236. Text is only updated for a
                                // real epoch second.
                                if (secTimeInt < 1000000000) return;
                                rockbacktoLive_photo.setText(timeText);
                                if (live_time_tv != null) {
                                    live_time_tv.setText(DateUtils.getLocalTime(secTimeInt * 1000L) + "" );
                                }
                                setKeeperPlayBackTime(secTimeInt * 1000L);

                                secTimeInt = secTimeInt - myHorizontalScrollView.getToadyStartTime();
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(secTimeInt);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        telescopeEnable = false;
        ONE_DAY_TIMES = 86400000L;
        onWindowFocusChanged = false;
        flashPlayState = 0;
        showBatteryCount = 0;
        isFirstOpenVoice = true;
        isFirstShowPower = true;
        // Handles preset list replies and the results of add, delete and modify commands. Each
        // message carries presetName and presetIndex in its data, even for cases that ignore them.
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
                        // When the device supports watch presets, receiving index 31 also requests
                        // the preset guard settings.
                        if (mDevice.getFgSupportWatchPreset() == 1 && presetIndex == 31) {
                            CPPPPIPCChannelManagement.getInstance().getPresetGuards(mDevUID);
                        }
                        presetList.add(info);
                        LogHelper.i("preset", "getInfo -- name = " + presetName + ", index = " + presetIndex);
                        // The dialog is refreshed only after the list has been marked complete, so
                        // it is not redrawn once per received entry.
                        if (isGetPresetListSuccess && mPresetControlDialog != null) {
                            mPresetControlDialog.setPresetList(presetList);
                        }
                        // The auto-cruise button is offered only once more than two presets exist
                        // and the device reports cruise support. With two or fewer it is hidden.
                        if (presetList.size() > 2) {
                            if (autoptz_fl != null && autoptz_fl != null && autoptz_iv != null
                                    && mDevice.getFgCfgPtzcruise() == 1) {
                                autoptz_fl.setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                                autoptz_iv.setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                                autoptz_fl.setVisibility(View.VISIBLE);
                                autoptz_iv.setVisibility(View.VISIBLE);
                            }
                        } else if (autoptz_fl != null && autoptz_iv != null) {
                            autoptz_fl.setVisibility(View.GONE);
                            autoptz_iv.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case 995:
                        // Starting a new list fetch clears the old entries first. Entries from
                        // case 2 then append to an empty list.
                        presetList.clear();
                        mPresetAdapter.notifyDataSetChanged();
                        isGetPresetListSuccess = false;
                        isThisGetList = true;
                        // With alwaysShowPtzUI the preset area stays visible while the list
                        // reloads. Otherwise it is hidden until the list arrives.
                        if (alwaysShowPtzUI()) {
                            if (live_preset_vertical_rl != null) {
                                live_preset_vertical_rl.setVisibility(View.VISIBLE);
                            }
                            if (csee_mainpage_ll != null) {
                                csee_mainpage_ll.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        if (live_preset_vertical_rl != null) {
                            live_preset_vertical_rl.setVisibility(View.GONE);
                        }
                        if (csee_mainpage_ll != null) {
                            csee_mainpage_ll.setVisibility(View.GONE);
                        }
                        break;
                    case 996:
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        // After a replace (isClickReplace) the list is not fetched again. Any
                        // other modification triggers a full reload.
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
                    // Any failure reopens preset clicks and clears the replace flag, so the next
                    // success reloads the list.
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
        // Reconnect attempt: stop, wait 1 s, then start again. The stop/start order and the pause
        // let the previous session close before a new one opens.
        Reconnectrun = new Runnable() {
            private WeakReference<Context> weakReference;

            @Override
            public void run() {
                ConnectCount++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After more than 10 attempts the screen closes, unless a firmware update
                        // is running.
                        if (ConnectCount > 10 && !isUpdateing) {
                            Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                    getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
                            quit();
                            finish();
                            return;
                        }
                        handler.postDelayed(this, 5000L);
                    }
                });
                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                try {
                    Thread.sleep(1000L);
                } catch (Exception e) {
                }
                CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevUID,
                        mDevice.viewAccount, mDevice.viewPassword, "");
            }
        };
        // Handler for connection status, device command replies and stream events. It reads the
        // activity through a WeakReference for toasts and finish.
        handler = new Handler() {
            private WeakReference<MyActivityMix_LiveViewDeDianIPCActivity> weakReference =
                    new WeakReference<>(MyActivityMix_LiveViewDeDianIPCActivity.this);

            @Override
            public void handleMessage(Message msg) {
                try {
                    byte[] byteArray = msg.getData().getByteArray("data");
                    msg.getData().getInt("avChannel");
                    // Every incoming message resets the viewer count to -1.
                    mOnlineNm = -1;
                    switch (msg.what) {
                        case 0: {
                            int param = msg.getData().getInt("param");
                            // Params 3, 5, 6 and 7 lead to a stream restart. Params 11, 8 and 9
                            // close the screen with an authorization, password or connection
                            // error. Param 2 starts the live stream, and param 10 stops
                            // reconnecting for low-power or offline devices.
                            if (param != 5 && param != 3 && param != 6 && param != 7) {
                                if (param == 11) {
                                    if (weakReference != null && weakReference.get() != null && weakReference != null
                                            && weakReference.get() != null) {
                                        ToastUtils.show(weakReference.get(),
                                                weakReference.get().getText(R.string.MyCameraStringMix_DengLuWeiShouQuan), 0);
                                    }
                                    quit();
                                    if (weakReference != null && weakReference.get() != null) {
                                        weakReference.get().finish();
                                    }
                                } else if (param == 8) {
                                    if (weakReference != null && weakReference.get() != null && weakReference != null
                                            && weakReference.get() != null) {
                                        ToastUtils.show(weakReference.get(),
                                                weakReference.get().getText(R.string.MyCameraStringMix_DengLuMiMaCuoWu), 0);
                                    }
                                    quit();
                                    if (weakReference != null && weakReference.get() != null) {
                                        weakReference.get().finish();
                                    }
                                } else if (param == 9) {
                                    if (weakReference != null && weakReference.get() != null && weakReference != null
                                            && weakReference.get() != null) {
                                        ToastUtils.show(weakReference.get(),
                                                weakReference.get().getText(R.string.MyCameraStringMix_LianJieShiBai), 0);
                                    }
                                    quit();
                                    if (weakReference != null && weakReference.get() != null) {
                                        weakReference.get().finish();
                                    }
                                } else if (param == 2) {
                                    // A successful connection resets the reconnect counter used by
                                    // Reconnectrun.
                                    ConnectCount = 0;
                                    if (MainCameraFragment.getRunningActivityName(weakReference.get().getClass().getSimpleName())) {
                                        // The stream is only requested when the UID is longer than
                                        // 19 characters and this screen is the running activity.
                                        if (mDevUID != null && mDevUID.length() > 19) {
                                            lastPostplayTime = System.currentTimeMillis();
                                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
                                                    new WeakReference<BaseActivity>(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                                        }
                                        handler.removeCallbacks(Reconnectrun);
                                    }
                                } else if (param == 10) {
                                    if (mDevice.isLowPowerDevice) {
                                        handler.removeCallbacks(Reconnectrun);
                                    } else if (!mDevice.online) {
                                        handler.removeCallbacks(Reconnectrun);
                                    }
                                }
                            } else {
                                nowtime = System.currentTimeMillis();
                                // Restarts are throttled to one every 2000 ms, however many status
                                // messages arrive.
                                if (nowtime - lasttime > 2000L) {
                                    lasttime = nowtime;
                                    if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())
                                            && mDevUID != null && mDevUID.length() > 19) {
                                        new Thread(new StartPPPPWithStream(mDevice)).start();
                                        StopAllSpeak();
                                    }
                                }
                            }
                        }
                        break;

                        case 1:
                            PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID,
                                    msg.getData().getInt("param"));
                            if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                                // Mode 2 is shown as RELAY and mode 3 as LAN. Any other value is
                                // shown as P2P.
                                if (PPPP_MODE == 2) {
                                    text_relay.setVisibility(View.VISIBLE);
                                    text_relay.setText("RELAY");
                                } else if (PPPP_MODE == 3) {
                                    text_relay.setVisibility(View.VISIBLE);
                                    text_relay.setText("LAN");
                                } else {
                                    text_relay.setVisibility(View.VISIBLE);
                                    text_relay.setText("P2P");
                                }
                            } else {
                                text_relay.setVisibility(View.GONE);
                            }
                            break;

                        case 2:
                            if (200 == msg.getData().getInt("param")) {
                                // In privacy mode the renderer is detached and released.
                                // willShowH265Monitor is set so a new monitor view is created when
                                // the mode is left.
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
                                        weakReference.get().monitorGlview.deattachCamera();
                                        weakReference.get().monitorGlview = null;
                                        willShowH265Monitor = true;
                                    }
                                    setPrivacyImg(true);
                                    if (live_privacy_mode_iv != null) {
                                        live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
                                    }
                                } else if (preferisLiving) {
                                    // startAndView ensures the live stream is requested only once
                                    // per screen from this path.
                                    if (!startAndView) {
                                        startAndView = true;
                                        LogHelper.d("StartPPPPLivestream");
                                        CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
                                                new WeakReference<BaseActivity>(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                                    }
                                } else {
                                    LogHelper.d("\u56de\u653e\u6ca1\u6709\u89c6\u9891\u6570\u636e  recPlayBackTimeUTC :"
                                            + recPlayBackTimeUTC);
                                    if (recPlayBackTimeUTC < 1000000000) {
                                        return;
                                    }
                                }
                            }
                            break;

                        case 98:
                            if (isSaveToSystem) {
                                ToastUtils.showShort(weakReference.get(),
                                        getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                            } else {
                                ToastUtils.showShort(weakReference.get(),
                                        getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
                            }
                            break;

                        case 99: {
                            int curPlayerTimeSecond = (Integer) msg.obj;
                            // Updates only when the reported second changes. The bar shows the
                            // next second, capped at the bar's maximum. For example, with max 60
                            // and reported 60 it shows 60, and with reported 30 it shows 31.
                            if (nowTime != null && timeseclast != curPlayerTimeSecond) {
                                timeseclast = curPlayerTimeSecond;
                                int nextSecond = curPlayerTimeSecond + 1;
                                String timeShow;
                                if (nextSecond <= mSeekBar.getMax()) {
                                    mSeekBar.setProgress(nextSecond);
                                    timeShow = DateUtils.secToTime(nextSecond);
                                } else {
                                    mSeekBar.setProgress(mSeekBar.getMax());
                                    timeShow = DateUtils.secToTime(mSeekBar.getMax());
                                }
                                nowTime.setText("" + timeShow);
                                if (mProgressBar != null && mProgressBar.isShowing()) {
                                    mProgressBar.dismiss();
                                }
                                currentseek = curPlayerTimeSecond;
                            }
                        }
                        break;

                        case 123:
                            wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                            isWifiManager = false;
                            break;

                        case 809:
                            weakReference.get().invalidateOptionsMenu();
                            break;

                        case 833: {
                            // Reply layout: a little-endian count at offset 0. Each record holds a
                            // 32-byte SSID at offset + 4, and mode, encryption, signal and status
                            // bytes at offsets + 36 to + 39.
                            int wifiCount = Packet.byteArrayToInt_Little(byteArray, 0);
                            int wifiItemSize = getwifiTotalSize();
                            m_wifiList.clear();
                            isGetWifiTableSuccess = true;
                            wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                            // Records are parsed only when the count is positive and the buffer
                            // holds at least 40 bytes.
                            if (wifiCount > 0 && byteArray.length >= 40) {
                                for (int index = 0; index < wifiCount; index++) {
                                    byte[] ssid = new byte[32];
                                    int offset = index * wifiItemSize;
                                    System.arraycopy(byteArray, offset + 4, ssid, 0, 32);
                                    byte mode = byteArray[offset + 36];
                                    byte enctype = byteArray[offset + 37];
                                    byte signal = byteArray[offset + 38];
                                    byte status = byteArray[offset + 39];
                                    m_wifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, mode, enctype, signal, status));
                                    // Status 0 or 3 marks the network the device is on. It becomes
                                    // the shown SSID and stops the connection check.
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
                        }
                        break;

                        case 961:
                            if (!UIFuntionUtil.useDirectSetting()) {
                                setSettingData();
                            }
                            if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
                                mLiveFunctionAdapter.notifyDataSetChanged();
                            }
                            // Devices without P2P version 2 support get a version prompt after 1
                            // s, when this UI uses P2P version 2. Otherwise a warning appears
                            // after 1 s if the device reports it is not a camera.
                            if (mDevice != null && mDevice.getFgSupportP2P_2() != 1 && UIFuntionUtil.useP2PVer2()) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // isruning guards the delayed dialogs so nothing is shown
                                        // after the screen has stopped.
                                        if (isruning) {
                                            showP2Pversion();
                                        }
                                    }
                                }, 1000L);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isruning && mDevice.getFgIsCamera() == 0) {
                                            DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewDeDianIPCActivity.this,
                                                    getString(R.string.MyCameraStringMix_JingGao),
                                                    getString(R.string.MyCameraStringMix_BoFangShiShiShiPinSB), null);
                                        }
                                    }
                                }, 1000L);
                                if (UIFuntionUtil.checkUpdateFileInLive()) {
                                    CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                                }
                            }
                            break;

                        case 4690:
                            if (msg.getData().getInt("Result") == 0) {
                                Toast.makeText(weakReference.get(),
                                        getText(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(weakReference.get(),
                                        getText(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case 4692: {
                            int irMode = msg.getData().getInt("Result");
                            // IR mode 0 highlights auto, 1 highlights night and 2 highlights day.
                            // Any other value leaves the buttons unchanged.
                            if (irMode == 0) {
                                if (auto_pir != null) {
                                    auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
                                }
                                if (day_ir != null) {
                                    day_ir.setBackgroundColor(Color.TRANSPARENT);
                                }
                                if (night_ir != null) {
                                    night_ir.setBackgroundColor(Color.TRANSPARENT);
                                }
                            } else if (irMode == 1) {
                                if (auto_pir != null) {
                                    auto_pir.setBackgroundColor(Color.TRANSPARENT);
                                }
                                if (day_ir != null) {
                                    day_ir.setBackgroundColor(Color.TRANSPARENT);
                                }
                                if (night_ir != null) {
                                    night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
                                }
                            } else if (irMode == 2) {
                                if (auto_pir != null) {
                                    auto_pir.setBackgroundColor(Color.TRANSPARENT);
                                }
                                if (day_ir != null) {
                                    day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
                                }
                                if (night_ir != null) {
                                    night_ir.setBackgroundColor(Color.TRANSPARENT);
                                }
                            }
                        }
                        break;

                        case 8459:
                            mProgressBar.dismiss();
                            // The protection value is applied only from a final packet (EndFlag 0)
                            // that holds exactly one 4-byte little-endian int.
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
                                Toast.makeText(weakReference.get(),
                                        getText(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;

                        case 10241:
                            if (!UIFuntionUtil.useDirectSetting() && txtWiFiSSID != null) {
                                // Runs over the cached Wi-Fi list from case 833 and shows the
                                // network with status 0 or 3, without requesting a new scan.
                                for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
                                    if (ap.status != 0 && ap.status != 3) {
                                        continue;
                                    }
                                    txtWiFiSSID.setText(StringUtils.getStringFromByte(ap.ssid));
                                    txtWiFiSSID.setTypeface(null, Typeface.BOLD);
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
                            ToastUtils.showShort(weakReference.get(), R.string.MyCameraStringMix_XiuGaiChengGong);
                            // After a successful change the IP and type are requested again, so
                            // the screen shows what the device now uses.
                            CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                            break;

                        case 1235:
                            mProgressBar.dismiss();
                            ToastUtils.showShort(weakReference.get(), R.string.MyCameraStringMix_XiuGaiShiBai);
                            break;

                        case 8462:
                            // 40-byte replies carry the four PTZ values at offsets 24-36. The
                            // 36-byte variant in 8463 carries them at 20-32. Any other length is
                            // ignored.
                            if (byteArray.length == 40) {
                                PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 24));
                                PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 28));
                                PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 32));
                                PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 36));
                            }
                            break;

                        case 8463:
                            if (byteArray.length == 36) {
                                PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 20));
                                PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 24));
                                PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 28));
                                PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 32));
                            }
                            break;

                        case 1110:
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), R.string.MyCameraStringMix_XiuGaiChengGong, 0);
                            }
                            CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                            break;

                        case 1111:
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), R.string.MyCameraStringMix_XiuGaiShiBai, 0);
                            }
                            break;

                        case 1112:
                            isWifiManager = true;
                            if (wifi_change_rl != null) {
                                // arg1 values: 0 means Wi-Fi is not supported, 1 not connected, 2
                                // connecting, 3 connected (SSID in obj) and 4 failed.
                                switch (msg.arg1) {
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
                                ToastUtils.show(weakReference.get(),
                                        getString(R.string.MyCameraStringMix_XiuGaiChengGong), 0);
                            }
                            if (isPrivateMode || mDevice.getFgSupportMotor() == 0) {
                                break;
                            }
                            mDevice.getFgSupportPreset();
                            break;

                        case 1114:
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(),
                                        getString(R.string.MyCameraStringMix_XiuGaiShiBai), 0);
                            }
                            break;

                        case 1115: {
                            int privacyState = (Integer) msg.obj;
                            switch (privacyState) {
                                case 0:
                                    // The live stream is restarted only when privacy was turned
                                    // off from this screen. The 300 ms sleep sits between stop and
                                    // start and blocks the UI thread for that time.
                                    if (isSetPrivateMode) {
                                        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                                        SystemClock.sleep(300L);
                                        CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
                                                new WeakReference<BaseActivity>(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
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
                                case 2:
                                    isPrivateMode = true;
                                    willShowH265Monitor = true;
                                    weakReference.get().getResources();
                                    if (weakReference != null && weakReference.get() != null
                                            && weakReference.get().text_number != null) {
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
                                    if (weakReference != null && weakReference.get() != null
                                            && weakReference.get().text_number != null) {
                                        // State 255 shows the P2P version message, except when the
                                        // version name suffix is "29" or "23". The live stream is
                                        // stopped in every case.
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
                        }
                        break;

                        default:
                            break;
                    }
                    // super.handleMessage runs only if no case returned early or threw.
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
            public void addPreset(String name) {
                CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, name, 0);
            }

            @Override
            public void refreshPresetList() {
                CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
            }

            @Override
            public void goPreset(int number) {
                CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, number);
            }

            @Override
            public void delOnePreset(int index) {
                CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, index);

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
        // newest date group first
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
                    case 2:
                        if (showPanelSwitch == SHOW_PHOTO_PANEL && mDataImageListVelbevoAdapter != null) {
                            mDataImageListVelbevoAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                    // 1 and 1111 both reload all groups into the adapter. The list/empty-tip
                    // visibility is switched only while the photo panel is shown.
                    case 1111:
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
        // Firmware update monitor. 1001 stops the session and 1002 starts it again, then 100
        // checks whether the device is back online.
        checkHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.v("main", "mDeviceInfo   \u5347\u7ea7\u65b0\u7248\u672c:" + msg.what + "    checkCount ="
                        + checkCount + "   mDeviceInfo.online=" + mDevice.online);
                if (msg.what == 1001) {
                    mDevice.reSetConnect();
                    CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                    // Sleeps 400 ms on the UI thread so the stop completes before the start that
                    // is queued for 1000 ms.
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
                    // The final value 125 is set directly, and 104 stops being scheduled.
                    progressValue = 125.0F;
                    configure_pb.setProgress((int) progressValue);
                    configure_tv.setText("100%");
                    removeMessages(104);
                    showUpdatedResult(true);
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                } else if (msg.what == 104) {
                    // simulated upgrade progress
                    int step = new Random().nextInt(3);
                    if (step == 2) {
                        progressValue += 0.2;
                    } else {
                        progressValue += (float) step;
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
                    case 100:
                        showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
                        break;
                    case 101:
                        // States 0, 3 and 4 show the pause image and states 1 and 2 show the play
                        // image. Other states leave it unchanged.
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
                        // Counts status polls. The error toast only appears once the count reaches
                        // Integer.MAX_VALUE, and then it resets.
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
        decoder = null;
        isHardDecodeInitialSuccess = false;
        bAlarmSoundSwitch = false;
        initImgTime = 0L;
        // Zoom handler. Cases 101, 102, 106 and 107 re-post themselves at 45 ms (digital) or 150
        // ms (device autofocus) until another message stops them with removeMessages.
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
                            // The autofocus limit is 40 when af_max_amp <= 0, and af_max_amp
                            // otherwise. At or above the limit, only the digital zoom continues.
                            if (deviceZoomValue >= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue >= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                float zoomScale = 1.0F;
                                try {
                                    if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                        monitorGlview.setZoomRatio(true);
                                        // The displayed ratio is the view scale times
                                        // deviceZoomValue / 10. Example: scale "1.5" with
                                        // deviceZoomValue 40 gives 1.5 * 4.0 = 6.0, rounded
                                        // half-up to one decimal.
                                        zoomScale = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                    }
                                    BigDecimal decimal = new BigDecimal(zoomScale);
                                    setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                } catch (NumberFormatException e) {
                                    setZoomValueTip("");
                                }
                                sendEmptyMessageDelayed(101, 45L);
                                break;
                            }
                            if (telescopeEnable) {
                                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                            }
                            // 105 reads the device zoom value 150 ms after each step, so the tip
                            // keeps following the device.
                            sendEmptyMessageDelayed(105, 150L);
                            sendEmptyMessageDelayed(101, 150L);
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(true);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        sendEmptyMessageDelayed(101, 45L);
                        break;
                    case 102:
                        LogHelper.d(" 102 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                monitorGlview.setZoomRatio(false);
                                // Zooming out works on the digital scale first while it is above
                                // 1.0. Only then is the device lens stepped back.
                                if (monitorGlview.getCurrentScaleFloat() > 1.0F) {
                                    try {
                                        float zoomScale = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomScale);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                    sendEmptyMessageDelayed(102, 45L);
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
                        sendEmptyMessageDelayed(102, 45L);
                        break;
                    case 103:
                        try {
                            if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                try {
                                    if (monitorGlview != null) {
                                        float zoomScale = Float.valueOf(monitorGlview.getCurrentScale()) * (msg.arg1 * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomScale);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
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
                            float zoomScale = Float.valueOf(msg.obj.toString()) * (deviceZoomValue * 10 / 100.0F);
                            BigDecimal decimal = new BigDecimal(zoomScale);
                            setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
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
                                        float zoomScale = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomScale);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                }
                            } else {
                                // removeMessages only clears pending copies. The send below still
                                // queues the next step, so the loop continues until stopped from
                                // outside.
                                removeMessages(106);
                            }
                            sendEmptyMessageDelayed(106, 150L);
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(true);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        sendEmptyMessageDelayed(106, 45L);
                        break;
                    case 107:
                        LogHelper.d(" 107 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (deviceZoomValue <= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                    monitorGlview.setZoomRatio(false);
                                    try {
                                        float zoomScale = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoomScale);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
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
                        sendEmptyMessageDelayed(107, 45L);
                        break;
                    case 108:
                        LogHelper.d(" 108 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (telescopeEnable) {
                                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                            }
                            mZoomHandler.sendEmptyMessageDelayed(105, 150L);
                            sendEmptyMessageDelayed(108, 150L);
                            break;
                        }
                        // Without autofocus support, 108 and 109 stop themselves at once.
                        removeMessages(108);
                        break;
                    case 109:
                        LogHelper.d(" 109 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (telescopeEnable) {
                                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
                            }
                            mZoomHandler.sendEmptyMessageDelayed(105, 150L);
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
                // Back closes the waiting dialog and the screen. Returning false lets the dialog
                // process the key as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideInitStreamDialog();
                    finish();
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
        mDoorbellLogPlaybackCalback = new DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback() {
            @Override
            public void playDoorbellLog(DoorBellLog log) {
                // Playback from a doorbell log requires a present SD card (sdTotal > 0).
                if (mDevice.sdTotal <= 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_SDKaWeiJiaZai);
                    return;
                }
                TimeLinePlayStatecallback((int) log.mDbDwAlarmTime);
            }
        };
        finishBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Closes this screen when the app broadcasts this finish action.
                if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
                    MyActivityMix_LiveViewDeDianIPCActivity.this.finish();
                }
            }
        };
    }

    public void showChangePwdDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout_replace = layoutInflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog2 = new PopupWindow(layout_replace, -1, -1);
        final TextView replace_title = (TextView) layout_replace.findViewById(R.id.replace_title);
        final TextView replace_tv = (TextView) layout_replace.findViewById(R.id.replace_tv);
        TextView replace_cancel = (TextView) layout_replace.findViewById(R.id.replace_cancel);
        TextView replace_ok = (TextView) layout_replace.findViewById(R.id.replace_ok);

        replace_title.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
        replace_tv.setVisibility(View.GONE);
        replace_ok.setTextColor(getResources().getColor(R.color.blue_light));
        replace_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });
        replace_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The follow-up dialog is opened before this popup is dismissed.
                showChangePrivacyPWDDialo();
                mPrivacyOpenPrivacyDialog2.dismiss();
            }
        });

        mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
        // Shown relative to the monitor area's current size. Before layout, both width and height
        // are 0, so the popup lands at the origin.
        mPrivacyOpenPrivacyDialog2.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);

    }

    /**
     * Chooses one of three states. With at least one preset, the list is shown. With an empty list
     * after a completed fetch, the "no presets" tip is shown. Otherwise the "getting presets" tip
     * is shown. Each view may be null, so every access is guarded; presetList itself must not be
     * null.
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

        } else if (isGetPresetListSuccess) {
            if (getting_preset_tip != null) {
                getting_preset_tip.setVisibility(View.GONE);
            }
            if (no_preset_tips_ll != null) {
                no_preset_tips_ll.setVisibility(View.VISIBLE);
            }

        } else {
            if (no_preset_tips_ll != null) {
                no_preset_tips_ll.setVisibility(View.GONE);
            }
            if (liv_preset_lv != null) {
                liv_preset_lv.setVisibility(View.GONE);
            }
            if (getting_preset_tip != null) {
                getting_preset_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void configurationWifi(String zhongwen) {
        txtWiFiSSID.setText(zhongwen);
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);

    }


    /**
     * Registers the file path in MediaStore with a JPEG MIME type, so the saved image appears in
     * the gallery without a media scan.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Round-trips the bitmap through a quality-100 JPEG and decodes the result, so it returns a
     * new bitmap rather than a smaller one. If any step throws, the original bitmap is returned
     * unchanged.
     */
    private Bitmap compressImage(Bitmap image) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();// 定义字节数组输出流
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 将图片压缩到输出流中

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // 返回从此图片输入中读取的解码位图
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 获取时间格式的文件名
     *
     * @return IMG_yyyyMMdd_HHmmss.jpg 形式的文件名
     */
    public static String getFileNameWithTime() {
        StringBuffer strBuf = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get January as 01.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        calendar.get(Calendar.MILLISECOND);

        strBuf.append("IMG_");
        strBuf.append(year);
        if (month < 10) {
            strBuf.append('0');
        }
        strBuf.append(month);
        if (day < 10) {
            strBuf.append('0');
        }
        strBuf.append(day);
        strBuf.append('_');
        if (hour < 10) {
            strBuf.append('0');
        }
        strBuf.append(hour);
        if (minute < 10) {
            strBuf.append('0');
        }
        strBuf.append(minute);
        if (second < 10) {
            strBuf.append('0');
        }
        strBuf.append(second);
        strBuf.append(".jpg");
        return strBuf.toString();
    }


    /**
     * Maps a score to a quality label. Below 30 gives the first label, 30 to 59 the second, and 60
     * or more the third.
     */
    private String getPerformance(int performance) {

        if (performance < 30) {
            return getText(R.string.MyCameraStringMix_Cha)
                    .toString();
        } else if (performance < 60) {
            return getText(R.string.MyCameraStringMix_PuTong)
                    .toString();
        } else {
            return getText(R.string.MyCameraStringMix_Jia)
                    .toString();
        }

    }

    /**
     * Modes 0, 1 and 2 each have their own label. Any other value, including negatives, falls
     * through to the last label.
     */
    private String getSessionMode(int mode) {

        if (mode == 0) {
            return getText(R.string.MyCameraStringMix_P2P).toString();
        } else if (mode == 1) {
            return getText(R.string.MyCameraStringMix_Relay).toString();
        } else if (mode == 2) {
            return getText(R.string.MyCameraStringMix_JuYuWang)
                    .toString();
        } else {
            return getText(R.string.MyCameraStringMix_Wu).toString();
        }
    }

    /**
     * Order matters here: the view is detached and speaking stopped before the result is set and
     * the activity finishes. Setting isquit and removing the reconnect callback before finish()
     * keeps a pending reconnect from running on a closing screen.
     */
    private void quit() {
        mProgressBar.show();
        if (null != monitorGlview) {
            monitorGlview.deattachCamera();
        }
        StopAllSpeak();
        Bundle bunde = new Bundle();
        bunde.putString("dev_uuid", mDevUUID);
        bunde.putString("dev_uid", mDevUID);
        // The snapshot is always sent as null, so the caller must not rely on a thumbnail from
        // this result.
        bunde.putByteArray("snapshot", null);
        bunde.putInt("camera_channel", this.streamType);
        final Intent mIntent = new Intent();
        mIntent.putExtras(bunde);
        this.setResult(RESULT_OK, mIntent);
        isquit = true;
        handler.removeCallbacks(Reconnectrun);
        finish();
        System.gc();
        LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");

    }

    /**
     * Overwrites the file at filepath with a quality-100 JPEG and registers it in the system
     * gallery. Returns false when the path is null or empty, or when writing fails; nothing is
     * added to the gallery in those cases.
     */
    private boolean saveImage(String filepath, Bitmap mBitmap) {
        if (filepath != null && filepath.length() > 0) {
            FileOutputStream fosImage = null;
            try {
                fosImage = new FileOutputStream(filepath, false);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosImage);
                fosImage.flush();
                // The stream is closed here so the file is complete before the gallery insert. The
                // finally block closes it again, which also covers the failure path.
                fosImage.close();
                LogHelper.v("IOTCamera", "缩略图保存成功");

                File file = new File(filepath);
                addImageGallery(file); // 添加到系统图库

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fosImage != null) {
                    try {
                        fosImage.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    // 横屏报警控制按钮的点击监听
    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);
    }
    
	/**
	 * Rebuilds the landscape live view from scratch: sets the new content view, so every view
	 * field read below must be looked up again here, and any dialog or popup opened against the
	 * old layout is closed.
	 */
	private void setupViewInLandscapeLayout() {
    	isHorizontal = true;	    	
		willShowH265Monitor = true;

		// Keeps the screen on and forces full screen while watching live video in landscape;
		// FLAG_FORCE_NOT_FULLSCREEN is cleared so it cannot override FLAG_FULLSCREEN.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);
		if (UIFuntionUtil.isSmartLock()) {
			// A value of 1 means the device carries the newer lock; only then are the bottom and
			// right stubs inflated and their buttons wired. A stub inflates only once, so
			// findViewById returns null for it afterwards and the null checks skip a second
			// inflate.
			if (mDevice.getFgSupportDbFpLock() == 1) {//带新门锁
				ViewStub viewStub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
				ViewStub smartlock_right_viewstub = (ViewStub) findViewById(R.id.smartlock_right_viewstub);
				if (smartlock_right_viewstub != null) {
					smartlock_right_viewstub.inflate();
				}
				if (viewStub != null) {
					viewStub.inflate();
					usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
					// The user manager, cloud message and album buttons go to
					// mDeviceSettingOnClick rather than this activity, so their clicks are handled
					// there.
					usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
					lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
					lock_open_iv_rl.setOnClickListener(this);
					live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
					cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
					cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
					findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
				}
			} else {
				ViewStub viewStub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub2);
				if (viewStub != null) {
					viewStub.inflate();
				}
			}
		}
		// Set only after the smart-lock stubs are handled; this marks that the layout was swapped
		// by a configuration change.
		isChangeonConfigChange = true;
		WindowManager wm = getWindowManager();
		nowScreenWidth = wm.getDefaultDisplay().getWidth();
		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// mutate() gives this layout its own drawable copy, so the alpha of 148 out of 255 does
		// not change other views sharing the same background.
		live_title.getBackground().mutate().setAlpha(148);
		mTime = (TextView) findViewById(R.id.mytime);
		text_time = (TextView) findViewById(R.id.text_time);
		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
		bt_music_img.setOnTouchListener(this);		
		// Music status is only requested from devices that are not low power; mDevice may be null
		// here, but later lines call it without a check.
		if (mDevice != null && !mDevice.isLowPowerDevice ) {//低功耗不主动刷新音乐
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}
		updateVRmodeView(mDevice);
        // The alarm panel is shown only when the device reports the mode and the build allows it;
        // its setup runs only if the root layout exists in this layout file.
        if(mDevice.getFgPirAlarmModeKaansky()&&UIFuntionUtil.showPirAlarmModeMore()){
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
		// Must run before the quality label is set below, since live_regulate_tv is used there
		// without a null check.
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
	       live_calendar_vertical_fl = (FrameLayout)findViewById(R.id.live_calendar_vertical_fl);
	       if (live_calendar_vertical_fl != null) {
	    	   live_calendar_vertical_fl.setOnClickListener(this);
	       }
	       // The right icon stays visible only on smart-lock builds with the newer lock; every
	       // other case hides it.
	       if(rightIco != null && (!UIFuntionUtil.isSmartLock() || mDevice.getFgSupportDbFpLock() != 1)) {
	    	   rightIco.setVisibility(View.GONE);
	       }
	       live_ptz_vertical_fl = (FrameLayout)findViewById(R.id.live_ptz_vertical_fl);
	       if(live_ptz_vertical_fl!=null){
	    	   live_ptz_vertical_fl.setOnClickListener(this);
	       }
	       live_ptznull_vertical_fl = (FrameLayout)findViewById(R.id.live_ptznull_vertical_fl);
	       image_control_rlayout = (RelativeLayout) findViewById(R.id.image_control_rlayout);
		// The PTZ controls are offered only for the listed company codes, version suffixes or the
		// Wise build. The constant is placed first in some tests so a null companyCode gives
		// false, while versionNameSub.equals needs a non-null field.
		if("12".equals(companyCode)||"31".equals(companyCode)|| 
				MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) 
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") 
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "30".equals(companyCode)||"20".equals(companyCode)|| "28".equals(companyCode)
				|| "44".equals(companyCode)|| "14".equals(companyCode) || UIFuntionUtil.isWise() || "43".equals(companyCode)|| "40".equals(companyCode) ){
			// showPtzLand decides whether the PTZ pad starts open; the PTZ entry button is shown
			// either way for these builds.
			if (showPtzLand) {
				image_control_rlayout.setVisibility(View.VISIBLE);
			} else {
				image_control_rlayout.setVisibility(View.GONE);
			}
			if(live_ptz_vertical_fl!=null){
		    	 live_ptz_vertical_fl.setVisibility(View.VISIBLE);}
			if(live_ptznull_vertical_fl!=null){
				live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
			}
		} else {
			image_control_rlayout.setVisibility(View.GONE);
			if(live_ptz_vertical_fl!=null){
				live_ptz_vertical_fl.setVisibility(View.GONE);}
			if(live_ptznull_vertical_fl!=null){
				live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
			}
		}
	       ptz_zoom_txt = (TextView)findViewById(R.id.ptz_zoom_txt);
	       ptz_zoom_txt.setVisibility(View.GONE);
	       ptz_zoom_txt_new = (TextView)findViewById(R.id.ptz_zoom_txt_new);
	       initFinCamView();

		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		// Devices with the newer lock get a taller 58dp bottom bar, converted to pixels for the
		// current screen density.
		if(mDevice.getFgSupportDbFpLock() == 1){
			control_bottom_new.getLayoutParams().height = dpUtils.dp2px(this, 58);
		}
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		if (bottom_menu_ll.getBackground() != null) {
			// Alpha 100 of 255 makes the bottom menu partly see-through over the video; the
			// background is checked first because the layout may not set one.
			bottom_menu_ll.getBackground().mutate().setAlpha(100);
		}
		text_number = (TextView) findViewById(R.id.text_number);// 等待时动画上方左边的文字提示
		text_number.setVisibility(View.GONE);
		text_number_new = (TextView) findViewById(R.id.text_number_new);// 等待时动画上方左边的文字提示new

		online_img = (ImageView) findViewById(R.id.online_img);// 等待时转圈动画
		online_img_new = (ImageView) findViewById(R.id.online_img_new);

		text_time = (TextView) findViewById(R.id.text_time);// 等待时动画上方右边的文字提示

		pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
		if (showSmartLockLandScapeUI()) {
			pir_battry_img.setVisibility(View.VISIBLE);
		}
		pir_battry_img_new = (ImageView) findViewById(R.id.pir_battry_img_new);
		pir_num_rel = (RelativeLayout) findViewById(R.id.pir_num_rel);
		pir_num_rel_new = (RelativeLayout) findViewById(R.id.pir_num_rel_new);
		// The new loading spinner and text replace the old ones: the old spinner is hidden and
		// both texts get the same loading message.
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
		//设置画质文字显示
		if(streamType==1){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		}else if(streamType==0){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		}else if(streamType==2){
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}else if(streamType==250){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		}
		//更换密码相关弹窗，关闭
		if (mSettingChangePwdAlertDialog != null && mSettingChangePwdAlertDialog.isShowing()) {
			mSettingChangePwdAlertDialog.dismiss();
		}
		
		if (mSettingChangeRecordDialog != null && mSettingChangeRecordDialog.isShowing()) {

			mSettingChangeRecordDialog.dismiss();
		}

		// 修改存储卡相关弹窗，关闭
		if (mSettingChangeFormatSDDialog != null && mSettingChangeFormatSDDialog.isShowing()) {
			mSettingChangeFormatSDDialog.dismiss();
		}

		// 修改报警相关弹窗，关闭
		if (mSettingChangeMotionsensitityDialog != null && mSettingChangeMotionsensitityDialog.isShowing()) {
			mSettingChangeMotionsensitityDialog.dismiss();
		}

		// 修改红外模式相关弹窗，关闭
		if (mSettingChangeIRDialog != null && mSettingChangeIRDialog.isShowing()) {
			mSettingChangeIRDialog.dismiss();
		}

		// 修改红外灯模式相关弹窗，关闭
		if (mSettingChangeIRLedDialog != null && mSettingChangeIRLedDialog.isShowing()) {
			mSettingChangeIRLedDialog.dismiss();
		}

		// 修改摄像机翻向相关弹窗，关闭
		if (mSettingChangeFilpDialog != null && mSettingChangeFilpDialog.isShowing()) {
			mSettingChangeFilpDialog.dismiss();
		}

		// 无线设置相关弹窗，关闭
		if (mSettingChangeWifiDialog != null && mSettingChangeWifiDialog.isShowing()) {
			mSettingChangeWifiDialog.dismiss();
		}

		// 二维码相关弹窗，关闭
		if (mSettingShowQrcodeDialog != null && mSettingShowQrcodeDialog.isShowing()) {
			mSettingShowQrcodeDialog.dismiss();
		}

		// 修改ip相关弹窗，关闭
		if (mSettingChangeIpAlertDialog != null && mSettingChangeIpAlertDialog.isShowing()) {
			mSettingChangeIpAlertDialog.dismiss();
		}

		// Flips the panel flag on each call, so calling this twice in a row returns it to its
		// first value.
		isShowOtherPanel = !isShowOtherPanel;

		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}

		// In private mode a fixed privacy image covers the video and the unlock row is shown; -12
		// is the only value setBitmapPrivacy acts on.
		if (isPrivateMode) {
			saveImage_iv.setVisibility(View.VISIBLE);
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if (unlock_ll != null)
				unlock_ll.setVisibility(View.VISIBLE);
			setBitmapPrivacy(-12);
		} else {
			saveImage_iv.setVisibility(View.GONE);
			isPrivateMode = false;
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if (unlock_ll != null)
				unlock_ll.setVisibility(View.GONE);
		}

        // The timeline is always hidden when this layout is entered.
        findViewById(R.id.timelineView).setVisibility(View.GONE);
		setKeeperPlusView();
	}

	//设置隐私模式的界面效果
	private void setBitmapPrivacy(int w) {
		if (w == -12) {
			saveImage_iv.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
		}
	}
	
	//门铃呼叫时的界面
	@SuppressLint("NewApi")
	public void setDoorBellLiveView() {
		ViewStub velbevo_callview_viewstub = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
		velbevo_callview_viewstub.inflate();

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
				// The open-lock button is shown only for devices whose lock flag is 1.
				if(mDevice.getFgSupportDbFpLock() == 1){
					lock_open_iv_rl.setVisibility(View.VISIBLE);
				}else{
					lock_open_iv_rl.setVisibility(View.GONE);
				}
			}
			FrameLayout live_camera_fl2 = (FrameLayout)findViewById(R.id.live_camera_fl2);
			if (live_camera_fl2!=null) {
				live_camera_fl2.setOnClickListener(this);
				}
			playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
			velbevo_title_bar_rl = (RelativeLayout)findViewById(R.id.velbevo_title_bar_rl);
			middle_control_ll = (LinearLayout) findViewById(R.id.middle_control_ll);
		}

	/**
	 * Wires the three alarm buttons to this activity; all three views must exist in the current
	 * layout, as none is null-checked.
	 */
	public void initKaanskyJingBaoUI() {
		FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
		FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
		FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
		kaansky_jingdi_fl.setOnClickListener(this);
		kaansky_deng_fl.setOnClickListener(this);
		kaansky_stop_fl.setOnClickListener(this);
	}
	
	//竖屏接听呼叫时是否显示呼叫界面
	public boolean setPortraitLive_Video_iv_img() {
		return isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive() && !isHorizontal;
	}

    /**
     * Rebuilds the whole portrait screen for the current mDevice: it picks a layout, binds views
     * and listeners, and then restores voice, privacy, PTZ and playback state from the fields. It
     * also runs again after a camera switch in the grid, so every step here must cope with running
     * a second time on a freshly inflated layout.
     */
    private void setupViewInPortraitLayout() {
        long tmpTime = System.currentTimeMillis();
        isH265 = mDevice.supportH265();
        willShowH265Monitor = true;
        // These log lines record how long each stage of setup took, in milliseconds since the
        // previous mark.
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        // Keeps the screen on while live video is shown. Full screen is forced by adding
        // FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime) + "  isReceiveCall:" + isReceiveCall);
        tmpTime = System.currentTimeMillis();
        isHorizontal = false;
        // The calling and doorbell layouts need both isReceiveCall == 1 and showCallingViewLive().
        // Otherwise the basic portrait layout is used, and only when one of the two flags below is
        // set.
        if (isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive()) {
            // The doorbell layout is used only when getFgCmosFlip90 is 0. Any other value takes
            // the calling layout, and only the value 1 inflates the smart-lock stubs.
            if (isDoorBellLive && mDevice.getFgCmosFlip90() == 0) {
                setContentView(R.layout.mylayout_m20210508_new_doorbell_velbevo_live_view_portrait);//门铃界面
                setDoorBellLiveView();
            } else {
                setContentView(R.layout.mylayout_m20210508_new_iscalling_live_view_portrait);//接听界面
                if (mDevice.getFgCmosFlip90() == 1) {//智能门锁单独UI
                    ViewStub smartLockBottomViewStub = findViewById(R.id.smartlock_bottom_viewstub);
                    ViewStub smartLockRightViewStub = findViewById(R.id.smartlock_right_viewstub);
                    // Each stub is inflated only if the chosen layout contains it. The bottom-stub
                    // views below are bound only when that stub existed.
                    if (smartLockRightViewStub != null) {
                        smartLockRightViewStub.inflate();
                    }
                    if (smartLockBottomViewStub != null) {
                        smartLockBottomViewStub.inflate();
                        usermanager_ll = findViewById(R.id.usermanager_ll);//用户管理按键
                        usermanager_ll.setOnClickListener(mDeviceSettingOnClick);

                        lock_open_iv_rl = findViewById(R.id.lock_open_iv_rl);//开锁按键
                        lock_open_iv_rl.setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                        velbevo_title_bar_rl = findViewById(R.id.velbevo_title_bar_rl);
                        // The unlock button is shown only when getFgSupportDbFpLock is 1. Any
                        // other value hides it.
                        if (mDevice.getFgSupportDbFpLock() == 1) {
                            lock_open_iv_rl.setVisibility(View.VISIBLE);
                        } else {
                            lock_open_iv_rl.setVisibility(View.GONE);
                        }
                        pir_num_rel = findViewById(R.id.pir_num_rel);
                        live_loudspeaker_iv = findViewById(R.id.live_loudspeaker_iv);

                        cloud_msg_ll = findViewById(R.id.cloud_msg_ll);
                        cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
                        findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
                    }
                    live_title= findViewById(R.id.live_title);
                    // mutate() gives this view its own copy of the background before alpha 148 of
                    // 255 is set. Without it, the alpha would also reach other views that share
                    // the same drawable resource.
                    live_title.getBackground().mutate().setAlpha(148);
                    findViewById(R.id.live_sound_vertical_fl).setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                    findViewById(R.id.live_camera_fl).setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                }
                setfullCallView();
            }
        } else if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
            //竖屏基本UI
            setContentView(R.layout.mylayout_m20210508_csee_lowdevice_live_portrait);
            if (UIFuntionUtil.showGridViewCamera() || UIFuntionUtil.isOnlyDeDian()) {//多组切换界面
                initCSeeUI();
                ViewStub cameraViewStub = findViewById(R.id.live_cameragview_viewstub);
                if (cameraViewStub != null) {
                    cameraViewStub.inflate();
                }
                ViewStub soundTriggerStub = findViewById(R.id.soundtrigger_viewstub);//声光报警
                if (soundTriggerStub != null) {
                    soundTriggerStub.inflate();
                    live_soundtrigger_panel_rl = findViewById(R.id.live_soundtrigger_panel_rl);
                }
                // isHorizontal was set to false above, so in this method this branch always runs.
                if (!isHorizontal) {
                    camera_gv = findViewById(R.id.camera_gv);
                    camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            nowtime = System.currentTimeMillis();
                            // 防止快速重复点击
                            if ((nowtime - itemclicklasttime) < 1500) {
                                return;
                            }
                            itemclicklasttime = nowtime;

                            final DeviceInfo clickdevice = MainCameraFragment.DeviceList.get(position);
                            // Tapping the camera that is already playing does nothing, so its
                            // stream is not torn down and restarted.
                            if (clickdevice.UID.equals(mDevUID)) {
                                return;
                            }

                            // Any status other than 2 or 8 starts a reconnect instead of a switch,
                            // and the tap ends there. The current stream and mDevUID stay
                            // untouched until the device reaches status 2 and is tapped again.
                            if (clickdevice.connectionStatus != 2 && clickdevice.connectionStatus != 8) {
                                ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                clickdevice.connect_count = 0;
                                // The UID and credentials are copied into finals before the worker
                                // thread starts. The thread then uses the values from the moment
                                // of the tap.
                                final String did = clickdevice.UID;
                                final String user = clickdevice.viewAccount;
                                final String pwd = clickdevice.viewPassword;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stop comes before start on the same UID, with a 300 ms
                                        // pause in between. An interrupted sleep is swallowed, and
                                        // StartPPPP still runs.
                                        CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                        try {
                                            Thread.sleep(300);
                                        } catch (Exception e4) {
                                        }
                                        // The status is reset to 0 on the worker thread, not the
                                        // UI thread, just before StartPPPP. Adapters read it on
                                        // the next redraw.
                                        clickdevice.connectionStatus = 0;
                                        LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
                                        CPPPPIPCChannelManagement.getInstance().
                                                StartPPPP(clickdevice.nickName, did, user, pwd, "");
                                    }
                                }).start();

                                if (devicelistViewAdapter != null)
                                    devicelistViewAdapter.notifyDataSetChanged();
                                return;
                            }

                            if (clickdevice.connectionStatus == 8) {
                                // Inside this branch the status is already 8, so this test always
                                // holds. Status 8 opens the new-password dialog and leaves the
                                // current stream running.
                                if (clickdevice.connectionStatus != 2 && clickdevice.connectionStatus == 8) {
                                    showinputNewPWDDialo(clickdevice);
                                    if (devicelistViewAdapter != null) {
                                        devicelistViewAdapter.notifyDataSetChanged();
                                    }
                                    return;
                                }
                            } else if (clickdevice.connectionStatus == 2) {
                                if (mProgressBar != null) {
                                    mProgressBar.show();
                                } else {
                                    mProgressBar = new MyProgressBar(MyActivityMix_LiveViewDeDianIPCActivity.this);
                                    mProgressBar.show();
                                }

                                // The switch order matters. The old stream is stopped while
                                // mDevUID still holds the old UID. Only after that are mDevUID,
                                // mDevice and mMyCamera moved to the tapped device.
                                changeCameraView();
                                // 停止当前设备的直播流
                                CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);

                                if (monitorGlview != null) {
                                    monitorGlview.resetScale();
                                    monitorGlview.setZoomRatio(false);
                                }

                                // Zoom goes back to its starting values (device zoom 10, scale 1).
                                // Pending zoom messages are removed so that a delayed zoom step
                                // for the old camera is not sent to the new one.
                                deviceZoomValue = 10;
                                monitorNormalScaleValue = 1;
                                isNeedChangeMonitorScaleData = false;
                                mZoomHandler.removeCallbacksAndMessages(null);
                                isH265 = clickdevice.supportH265();
                                mDevUID = clickdevice.UID;
                                mDevUUID = clickdevice.UID;
                                mConnStatus = clickdevice.Status;
                                mDevice = clickdevice;

                                if (CPPPPIPCChannelManagement.getInstance() != null) {
                                    // mMyCamera is looked up only after mDevUID has been
                                    // reassigned, so it refers to the tapped device.
                                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                                }

                                if (devicelistViewAdapter != null) {
                                    devicelistViewAdapter.setCurrentUid(mDevUID);
                                }
                                channelSel(1);
                                title.setText(clickdevice.nickName);
                                scannerPhoto();

                                // StartisIFrame is cleared before the screen is rebuilt, so the
                                // new stream's frames are checked again from the start.
                                StartisIFrame = false;
                                // Calls this method recursively from inside its own grid listener.
                                // setContentView replaces every view, and a new grid, adapter and
                                // listener are created. cameraAdapter below therefore refers to
                                // the new adapter.
                                setupViewInPortraitLayout();

                                // These run after the rebuild. They mark the new UID as playing in
                                // the new adapter and drop the note data of the previous camera.
                                isOneShow = true;
                                cameraAdapter.setPlayingUID(mDevUID);
                                mNoteInfoData = null;
                            }
                        }
                    });
                    // The adapter is created after the listener is attached. A tap cannot arrive
                    // before the grid is shown, so cameraAdapter is set by then.
                    cameraAdapter = new CameraGridViewAdapter(this);
                    camera_gv.setAdapter(cameraAdapter);
                    // Six or fewer devices use a 2-column grid, and more use 3. For example, 6
                    // devices fill 3 rows of 2, and 7 devices use 3 columns. setChange receives 1
                    // or 0 to match.
                    if (MainCameraFragment.DeviceList.size() <= 6) {
                        camera_gv.setNumColumns(2);
                        cameraAdapter.setChange(1);
                    } else {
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
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();

        isChangeonConfigChange = true;

        if (UIFuntionUtil.useKannSky()) {


            live_video_img = findViewById(R.id.live_video_img);
            edit_init_pwd_img= findViewById(R.id.edit_init_pwd_img);
            // The edit-initial-password icon appears only when the view password equals "admin".
            // It is never hidden here, but a rebuild inflates a fresh layout anyway.
            if ("admin".equals(mDevice.viewPassword)){
                edit_init_pwd_img.setVisibility(View.VISIBLE);
            }
            edit_init_pwd_img.setOnClickListener(this);

        }



        nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The tip shows only while the preference is still true and the tip view has not been
        // bound yet. Because tipImgView stays non-null, a rebuild after a camera switch will not
        // show it again.
        if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
            tipImgView = (ImageView) findViewById(R.id.tip_iv);
            if (tipImgView != null) {
                // Orientation is locked to portrait while the tip is visible. It goes back to
                // sensor orientation only when the tip is finally dismissed.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // The tag records whether a second tip page remains. true means the first tap
                // switches to the gestures image. false means the next tap dismisses the tip and
                // saves the preference.
                tipImgView.setTag(true);
                tipImgView.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus() || "29".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
                    tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                    // In this branch the gestures image is shown first with the tag false, so a
                    // single tap dismisses the tip.
                    tipImgView.setTag(false);
                } else {
                    boolean flag = MyActivityMix_UbiaApplication.getInstance().isChinaSetting();
                    if (!flag) {
                        tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
                    }
                }
                tipImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((boolean) tipImgView.getTag()) {
                            tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                            tipImgView.setTag(false);
                        } else {
                            // The preference is written only at final dismissal. Leaving the
                            // screen with the tip still open shows it again next time.
                            PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            tipImgView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        text_number = (TextView) findViewById(R.id.text_number);
        text_number.setVisibility(View.VISIBLE);
        pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
        ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
        text_time = (TextView) findViewById(R.id.text_time);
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
        // Same as the title bar: the background is mutated before alpha 100 of 255 is set, so the
        // shared drawable is left unchanged.
        bottom_menu_ll.getBackground().mutate().setAlpha(100);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        initView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        updateVRmodeView(mDevice);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        initYLianPortraitView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        if (UIFuntionUtil.showLiveMusic()) {
            initMusicPanelView();
        }
        setRegulate();

        findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
        bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
        if (bt_music_img != null) {
            ((AutoChangeThemeImageView) bt_music_img).setCanFresh(true);
            bt_music_img.setOnTouchListener(this);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        // The two music status queries are skipped for low-power devices.
        if (!mDevice.isLowPowerDevice) {
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }

        // The voice-off icon is used for these product flags only when getFgCmosFlip90 is 0.
        if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                || UIFuntionUtil.isOnlyDeDian())
                && mDevice.getFgCmosFlip90() == 0) {
            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
            ((AutoChangeThemeImageView) live_sound_vertical_iv).setCanFresh(true);
        }

        if (UIFuntionUtil.showSoundTriggerView()) {//声光报警UI
            if (mDevice.xha_alarm_v1 == 1) {
                live_soundtrigger_mode_rel = (RelativeLayout) findViewById(R.id.live_soundtrigger_mode_rel);
                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                live_soundtrigger_mode_rel.setOnClickListener(this);
                trigger_enable_iv = findViewById(R.id.trigger_enable_iv);
                trigger_mode1_time_tv = (TextView) findViewById(R.id.trigger_mode1_time_tv);
                trigger_mode1_tv = (TextView) findViewById(R.id.trigger_mode1_tv);
                View trigger_ll = findViewById(R.id.trigger_ll);
                if (trigger_ll != null)
                    trigger_ll.setVisibility(View.GONE);

                trigger_mode1_time_tv.setOnClickListener(this);
                trigger_mode1_tv.setOnClickListener(this);
                trigger_enable_iv.setOnClickListener(this);
                // Every mode starts with the full day, 0 to 24*60*60 = 86400 seconds, formatted
                // without seconds for start and end.
                startTime = DateUtils.localSecToTimeNoSec(0);
                endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
                trigger_mode1_time_tv.setText(startTime + "-" + endTime);
                // The lists are cleared before filling, so running this method again does not
                // duplicate entries. The loop fills dataHours with "00" to "23" (24 items) and
                // dataMin with "00" to "59" (60 items), zero-padded below 10.
                dataHours.clear();
                dataMin.clear();
                for (int i = 0; i < 60; i++) {
                    if (i < 24)
                        dataHours.add(i < 10 ? ("0" + i) : ("" + i));
                    dataMin.add(i < 10 ? ("0" + i) : ("" + i));
                }
                trigger_mode2_time_tv = (TextView) findViewById(R.id.trigger_mode2_time_tv);
                trigger_mode2_tv = (TextView) findViewById(R.id.trigger_mode2_tv);
                trigger_mode2_time_tv.setOnClickListener(this);
                trigger_mode2_tv.setOnClickListener(this);
                startTime = DateUtils.localSecToTimeNoSec(0);
                endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
                trigger_mode2_time_tv.setText(startTime + "-" + endTime);

                trigger_mode3_time_tv = (TextView) findViewById(R.id.trigger_mode3_time_tv);
                trigger_mode3_tv = (TextView) findViewById(R.id.trigger_mode3_tv);
                trigger_mode3_time_tv.setOnClickListener(this);
                trigger_mode3_tv.setOnClickListener(this);
                startTime = DateUtils.localSecToTimeNoSec(0);
                endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
                trigger_mode3_time_tv.setText(startTime + "-" + endTime);
                // The local mode UI is set first. The device's stored trigger settings are then
                // requested, and the reply can overwrite these defaults.
                setSoundTriggerMode();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0);
            }
        }
        // 是否显示隐私模式  true 显示
        if (UIFuntionUtil.needPrivateView(mDevice)) {
            LogHelper.d("显示隐私模式");
            live_camera_iv = findViewById(R.id.live_camera_iv);
            if (live_camera_iv != null) {
                live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
                ((AutoChangeThemeImageView) live_camera_iv).setCanFresh(true);
                ((AutoChangeThemeImageView) live_camera_iv).setOnTouchListener(this);
            } else
                findViewById(R.id.live_camera_fl).setOnClickListener(this);
            live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
            live_privacy_mode_rel.setOnClickListener(this);
            live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
            if (isPrivateMode) {
                if (live_privacy_mode_iv != null)
                    live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);

                if (privacy_mode_img != null)
                    privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                if (live_privacy_mode_iv != null)
                    live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);

                if (privacy_mode_img != null)
                    privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            if (mDevice != null) {
                mDevice.getP2pVersion();
            }
            live_privacy_mode_rel.setVisibility(View.GONE);
        } else {
            live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
            live_privacy_mode_rel.setOnClickListener(this);
            live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
            if (live_privacy_mode_rel != null)
                live_privacy_mode_rel.setVisibility(View.GONE);
            if (live_privacy_mode_iv != null)
                live_privacy_mode_iv.setVisibility(View.GONE);
        }
        // When the device supports white light, the privacy row stays hidden and the white-light
        // row is shown in its place, if the layout has one.
        if (mDevice.getFgSupportWhiteLight() == 1) {
            if (live_privacy_mode_rel != null)
                live_privacy_mode_rel.setVisibility(View.GONE);
            RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_vertical_rl != null) {
                live_wihtelight_vertical_rl.setVisibility(View.VISIBLE);
                live_wihtelight_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
            }
        } else {
            RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_vertical_rl != null)
                live_wihtelight_vertical_rl.setVisibility(View.GONE);
        }
        findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
        mTime = (TextView) findViewById(R.id.mytime);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        // Speaker and mic icons follow two flags. IsmVoiceComeFromDev means device audio is
        // playing, and IsmVoiceGotoDev means phone audio is being sent. With neither set, all talk
        // is stopped. Otherwise each of the three combinations has its own icon set per layout
        // type.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            // 未通话时显示静音状态
            if ((!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46")
                    && !UIFuntionUtil.isOnlyDeDian()) || isHorizontal) {
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            } else if (mDevice.getFgCmosFlip90() == 0) {
                live_sound_vertical_iv.setOnTouchListener(this);
            } else if (mDevice.getFgCmosFlip90() == 1) {
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            }
            StopAllSpeak();
        } else {
            // 双方通话
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                        || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal
                        && mDevice.getFgCmosFlip90() == 0) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                } else {
                    if (isShowCallView()) {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
            }
            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                        || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal
                        && mDevice.getFgCmosFlip90() == 0) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                    if (live_btn_cctv_phonetics_iv != null) {
                        // The talk button background is swapped for the voice animation and
                        // started while the phone is sending audio. The cast assumes
                        // csee_voice_state is an animation-list drawable.
                        live_btn_cctv_phonetics_iv.setBackgroundResource(R.anim.csee_voice_state);
                        AnimationDrawable animationDrawable = (AnimationDrawable) live_btn_cctv_phonetics_iv.getBackground();
                        animationDrawable.start();
                    }
                } else {
                    if (isShowCallView()) {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                    } else {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                    }
                }
            }
            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                        || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal
                        && mDevice.getFgCmosFlip90() == 0) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    if (live_btn_cctv_phonetics_iv != null) {
                        live_btn_cctv_phonetics_iv.setBackgroundResource(R.anim.csee_voice_state);
                        AnimationDrawable animationDrawable = (AnimationDrawable) live_btn_cctv_phonetics_iv.getBackground();
                        animationDrawable.start();
                    }
                } else {
                    if (isShowCallView()) {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                    } else {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    }
                }
            }
            // The lock mute icon shows the pressed state whenever the phone is not sending audio.
            if (lock_mute_iv != null) {
                if (!IsmVoiceGotoDev) {
                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
                } else {
                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
                }
            }
        }
        // 是否显示云台控件
        if (alwaysShowPtzUI()) {
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.VISIBLE);
            if (csee_mainpage_ll != null)
                csee_mainpage_ll.setVisibility(View.VISIBLE);
        } else {
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.GONE);
            if (csee_mainpage_ll != null)
                csee_mainpage_ll.setVisibility(View.GONE);
        }

        // Any open settings popup is closed, because the views it was anchored to were just
        // replaced.
        if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing())
            mPopupWindowSetting.dismiss();
        if (title != null && mDevice != null && mDevice.nickName != null)
            title.setText(mDevice.nickName);

        // The right icon is hidden for company code "23" or version sub "29".
        if ("23".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {
            if (rightIco != null) {
                rightIco.setVisibility(View.GONE);
            }
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        setImg_control_runrefresh();
        // The portrait monitor width is taken from screenWidth as it stands when setup runs.
        monitorNormalVerticalWidth = screenWidth;
        // For version sub "13" the side panels and the playback panel are hidden.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
            showOtherPanel(false);
            live_playback_panel_ll.setVisibility(View.GONE);
        }

        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();

        if (UIFuntionUtil.isKeeperplus()) {
            nowTime = (TextView) findViewById(R.id.nowTime);
            totalTime = (TextView) findViewById(R.id.totalTime);
            mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
            right2_tv = (TextView) findViewById(R.id.right_tv);
            right2_tv.setTextSize(12);
            play_back_rel = (RelativeLayout) findViewById(R.id.play_back_rel);
            setUpBottomView();

            // Playback fields are shown only when not live and an event is selected. The duration
            // is formatted from event_timelength in seconds.
            if (!isLiving && mCurEventInfo != null) {
                play_back_rel.setVisibility(View.VISIBLE);
                right2_tv.setVisibility(View.GONE);
                totalTime.setText(DateUtils.secToTime(event_timelength));
                if (text_number != null) {
                    text_number.setVisibility(View.VISIBLE);
                    // eventStartTime is in seconds. Multiplying by 1000L makes the result a long,
                    // so large values do not overflow an int. For example, 1,700,000,000 s becomes
                    // 1,700,000,000,000 ms.
                    text_number.setText(DateUtils.getStringTime(mCurEventInfo.eventStartTime * 1000L,
                            "yyyy-MM-dd HH:mm:ss"));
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

            // doorbell_time keeps its earlier value across rebuilds. Only the first time does it
            // start as the current local time.
            if (!StringUtils.isEmpty(doorbell_time)) {
                oss_live_time_tv.setText(doorbell_time);
            } else {
                doorbell_time = DateUtils.getLocalTime(System.currentTimeMillis());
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

            return_rel = (RelativeLayout) findViewById(R.id.return_rel);

            hd_vga_rel = (LinearLayout) findViewById(R.id.hd_vga_rel);
            if (UIFuntionUtil.isKeeperplus()) {
                if (hd_vga_rel != null)
                    hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);

                if (return_rel != null)
                    return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
            }
            functionGL = (GridView) findViewById(R.id.function_gl);
            mLiveFunctionAdapter = new LiveFunctionAdapter(this);
            functionGL.setAdapter(mLiveFunctionAdapter);
            functionGL.setOnItemClickListener(this);
            functionGL.setOnItemLongClickListener(this);
            findViewById(R.id.return_ll).setOnClickListener(this);
            full_screen_iv.setOnClickListener(this);
            rightIco3.setVisibility(View.GONE);
            // showPanelSwitch 104 hides the function grid and the quality row and shows the return
            // row. The value 102 does the same but shows the grid with the list cleared before the
            // record and snapshot items are set.
            if (showPanelSwitch == 104) {
                functionGL.setVisibility(View.GONE);
                hd_vga_rel.setVisibility(View.GONE);
                return_rel.setVisibility(View.VISIBLE);
            }
            // The Keeper Plus live data is initialised between the two panel checks, so the 102
            // branch clears whatever this call placed in mLiveFunctionList.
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
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();

        // The doorbell UI adjustments run last, after every other view state has been applied.
        if (isDoorBellLive) {
            keepVelbevoDoorBellUI();
        }
    }

	/**
	 * Rebuilds the whole function list from scratch. The order is sound, talk and playback, then
	 * record and snapshot, then the optional PTZ, music and light entries. The list is cleared
	 * first, so repeated calls never stack duplicate entries.
	 */
	public void initKeeperLivePlusData(){
		mLiveFunctionList.clear();

		String str = getString(R.string.MyCameraStringMix_ShengYin);//"声音";
		LiveFunction shengyin = new LiveFunction();
		shengyin.voiceFunction = true;
		shengyin.setFunctionName(str);

		String str2 = getString(R.string.MyCameraStringMix_DuiJiang);//"对讲";
		LiveFunction duijiang = new LiveFunction();
		duijiang.duijiangFunction = true;
		duijiang.setFunctionName(str2);

		// The four branches cover every combination of the two voice flags, so exactly one of them
		// sets the icons. When both flags are off, any ongoing audio is also stopped.
		if(!IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin.isOpenVoice = false;
			shengyin.setTextColor(R.color.dark_grey);

			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.dark_grey);

			StopAllSpeak();

		}
		if(IsmVoiceComeFromDev && !IsmVoiceGotoDev){//从设备过来
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.isOpenVoice = true;
			//深色对讲处理
			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.dark_grey);

		}
		if(!IsmVoiceComeFromDev && IsmVoiceGotoDev){//到设备去的
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin.isOpenVoice = false;
			shengyin.setTextColor(R.color.dark_grey);
			//亮色对讲的处理
			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.skin_text_color);
		}
		if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.isOpenVoice = true;
			//亮色对讲的处理
			duijiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang.setTextColor(R.color.skin_text_color);
		}
		mLiveFunctionList.add(shengyin);
		mLiveFunctionList.add(duijiang);
		str = getString(R.string.MyCameraStringMix_HuiFang);//"回放";
		LiveFunction huifang = new LiveFunction(str ,R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
		huifang.playbackFunction = true;
		huifang.setTextColor(R.color.dark_grey);
		mLiveFunctionList.add(huifang);

		// This adds record and snapshot entries and pushes the list to the adapter early. Its own
		// voice entry is only added while the playback panel is shown, which can put a second
		// voice entry in the list.
		recordeAndZhuaPaiUI();

		// The PTZ entry is shown when presets are supported, when the device has a motor, or when
		// UIFuntionUtil.showFindCamAP() is set, and never when mDevice is null.
		if(mDevice != null && (isSupportPreset || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP())){
			str = getString(R.string.MyCameraStringMix_YunTai) ;//"云台";
			LiveFunction yuntai = new LiveFunction(str ,R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
			yuntai.yuntaiFunction = true;
			yuntai.setTextColor(R.color.dark_grey);
			mLiveFunctionList.add(yuntai);

		}


		if(mDevice != null && (mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt() == 1)){//支持喜马拉雅
			str = getString(R.string.MyCameraStringMix_YinLe);//"音乐";
			LiveFunction yinyue = new LiveFunction(str ,R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
			yinyue.musicFunction = true;
			yinyue.setTextColor(R.color.dark_grey);
			// Outside the China setting, only UART Bluetooth support shows the music entry. In the
			// China setting, either music flag shows it.
			if(!MyActivityMix_UbiaApplication.isChinaSetting()){
				if(mDevice.getgSupportUartBt() == 1){
					mLiveFunctionList.add(yinyue);
				}
			}else{
				mLiveFunctionList.add(yinyue);
			}

		}


		if(mDevice != null && (mDevice.getFgSupportWhiteLight() == 1) ){//白光
			LiveFunction yinyue = new LiveFunction("" ,R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
			yinyue.lightFunction = true;
			yinyue.setTextColor(R.color.dark_grey);
			// An irsetting of 2 means the light is on. Every other value, including unset, is
			// shown as off.
			if(mDevice.irsetting == 2){//一键灯启动态
				//开启
				yinyue.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng); 
				yinyue.setTextColor(R.color.dark_grey);
				yinyue.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));  
			}else{//一键灯关闭态
				//关闭
				yinyue.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff); 
				yinyue.setTextColor(R.color.dark_grey);
				yinyue.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi)); 
			}
			mLiveFunctionList.add(yinyue);
		}


		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}
	public void recordeAndZhuaPaiUI(){

		String str = getString(R.string.MyCameraStringMix_LuXiang);//"录像";
		// The returned drawable is discarded, so this call does not change the entry.
		getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
		LiveFunction luxiang = new LiveFunction();
		luxiang.setFunctionName(str);
		luxiang.recordingFunction = true;
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			luxiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
			luxiang.setTextColor(R.color.skin_text_color);
		}else{
			luxiang.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
			luxiang.setTextColor(R.color.dark_grey);
		}

		String str1 = getString(R.string.MyCameraStringMix_ZhuaPai) ;//"抓拍"; 
		LiveFunction zhuapai = new LiveFunction(str1 ,R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
		zhuapai.setTextColor(R.color.dark_grey);
		zhuapai.zhuapaiFunction = true;

		mLiveFunctionList.add(luxiang);
		mLiveFunctionList.add(zhuapai);

		LiveFunction shengyin = new LiveFunction();
		shengyin.voiceFunction = true;
		String str2 = getString(R.string.MyCameraStringMix_ShengYin);//"声音";
		shengyin.setTextColor(R.color.dark_grey);

		shengyin.setFunctionName(str2);
		// When neither voice direction is active, no icon is set here. The entry keeps whatever
		// the LiveFunction constructor gives it, and isOpenVoice is not changed.
		if(!IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			StopAllSpeak();
		}
		if(IsmVoiceComeFromDev && !IsmVoiceGotoDev){//从设备过来
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.setTextColor(R.color.dark_grey);
			shengyin.isOpenVoice = true;
		}
		if(!IsmVoiceComeFromDev && IsmVoiceGotoDev){//到设备去的
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin.isOpenVoice = false;
			shengyin.setTextColor(R.color.dark_grey);
		}

		if(IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin.setTextColor(R.color.dark_grey);
			shengyin.isOpenVoice = true;
		}

		if(isShowPlayBackPanel){
			mLiveFunctionList.add(shengyin);		
		}
		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}
	@Override
	public void backActivon(int Movement) { 
		ThisClickTime = System.currentTimeMillis();
		// Taps closer than 400 ms to the last accepted one are dropped, and so is a movement of
		// -1. LastClickTime is only updated after both checks, so a dropped tap never restarts the
		// 400 ms window.
		if(ThisClickTime - LastClickTime<400) return ;
		if(Movement == -1) return;
		LastClickTime = ThisClickTime ;
		// With a motor, each movement value maps to a PTZ command: 2 sends 6, 3 sends 3, 0 sends 2
		// and 1 sends 1. Any other value sends nothing. Without a motor, the picture is moved
		// locally instead, and only when UIFuntionUtil.monitorMovePicture() allows it.
		if(mDevice.getFgSupportMotor() == 1){
			if(2==Movement) {
				// The toast only warns the user. The command below is still sent even when this
				// axis is flagged as unsupported.
				if(1 == mDevice.getFgNoSupportPtzFuncLevel()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ) );
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 6);// 左右
			}else if(3==Movement) {
				if(1 == mDevice.getFgNoSupportPtzFuncLevel()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ) );
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 3);// 左右
			}else if(Movement == 0){
				if(1 == mDevice.getFgNoSupportPtzFuncVer()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ) );
				}	
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 2);
			}else if (1 == Movement) {
				if(1 == mDevice.getFgNoSupportPtzFuncVer()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ) );
				}		 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 1);
			}

		}else{ 
			if(UIFuntionUtil.monitorMovePicture()){
				sendMovePictureHandler(Movement);
			}    
		}

	}
	private void sendMovePictureHandler(int Movement){
		int nCountBackSensitivity = 10;
		int nDelayTime = 100;
		for(int i=0;i<nCountBackSensitivity;i++){
			// Queues ten copies of the same message, 100 ms apart, covering about one second in
			// all (delays 0, 100, ..., 900 ms). The message code is 65507 plus Movement, so each
			// direction gets its own what value for mZoomHandler to handle. This throws if
			// mZoomHandler is still null.
			mZoomHandler.sendEmptyMessageDelayed(65507+Movement,i*nDelayTime);
		}	
	}
	@Override 
	public void onSizeChangeChanged(final int w,final int h) {
		if(image_control_zoom_rlayout!=null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					image_control_zoom_rlayout.getLayoutParams().width = w;
					image_control_zoom_rlayout.getLayoutParams().height = h;
					image_control_zoom_rlayout.requestLayout();
					image_control_zoom_rlayout.invalidate();
				}
			});
		}

	}
	int[] width=new int[1],height=new int[1];
	/**
	 * Only acts in portrait. If the panel is hidden it switches to 102. Otherwise it switches to
	 * 107 for the grid layout and 101 for the rest. The same applies when sdTotal is zero. A
	 * negative sdTotal does nothing. mDevice must not be null.
	 */
	public void playbackUI(){
		if(!isHorizontal){
			if(mDevice.sdTotal > 0){
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch(102);					
				}else{
					if(UIFuntionUtil.showGridViewCamera()){
						panelSwitch(107);	
					}else{
						panelSwitch(101);	
					}
				}				
			}else if(mDevice.sdTotal == 0){
				if(live_playback_panel_ll.getVisibility() == View.GONE){
					panelSwitch(102);				
				} else{
					if(UIFuntionUtil.showGridViewCamera()){
						panelSwitch(107);	
					}else{
						panelSwitch(101);	
					}
				} 
			} 
		}
	}

    /**
     * Handles every touchable control on the live view. It always returns true, so each control
     * consumes its whole gesture and no click listener on the same views ever sees it. Press
     * feedback is only drawn when the themed image reports isFresh.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (v.getId()) {
            case R.id.csee_devices_ll:
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing the active panel button clears the selection to -1, and
                        // pressing any other selects it. The bottom bar is redrawn on press so the
                        // highlight shows before the finger lifts.
                        if (showPanelSwitch == 107) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 107;
                        }
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The panel opens on release with whatever code was chosen on press. -1
                        // means no panel.
                        panelSwitch(showPanelSwitch);
                        break;
                }

                break;
            case R.id.csee_mainpage_ll:

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (showPanelSwitch == 104) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 104;
                        }

                        updateCSeeBottomUI();

                        break;
                    case MotionEvent.ACTION_UP:
                        // When the main page button selects its panel, release opens the PTZ view
                        // through ptzUI and not through panelSwitch. Only the deselect case goes
                        // through panelSwitch.
                        if (showPanelSwitch == -1) {

                            panelSwitch(showPanelSwitch);

                        } else {

                            ptzUI();
                        }
                        break;
                }

                break;
            case R.id.csee_event_ll:

                switch (action) {
                    // Release restores the normal icon and text colour and then always opens the
                    // event history for this device UID. This happens even when the finger slid
                    // off the control, because the touch is consumed here.
                    case MotionEvent.ACTION_UP:
                        if (live_event_img.isFresh()) {
                            live_event_img.setSelected(false);
                            live_event_img.invalidate();
                            live_event_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                        }

                        Intent intent = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                        intent.putExtra("uid",mDevUID);
                        startActivity(intent);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Press and move both show the selected state, so a finger that drags on
                        // the control keeps the highlight until release.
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
                }

                break;
            case R.id.live_photo_album_ll:

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (showPanelSwitch == 101) {
                            showPanelSwitch = -1;
                        } else {
                            showPanelSwitch = 101;
                        }
                        updateCSeeBottomUI();
                        break;
                    case MotionEvent.ACTION_UP:
                        panelSwitch(showPanelSwitch);
                        break;
                }

                break;
            case R.id.bt_music_img:

                switch (action) {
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
                            // Mode 2 selects the Bluetooth playback path, and any other mode falls
                            // through to the device music path. The inner null check repeats the
                            // outer one and always holds.
                            if (mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getMode() == 2) {
                                if (mCurDeviceBlueToothMusicInfo != null) {
                                    isShowMiscImg = true;

                                    bt_music_img.setVisibility(View.VISIBLE);
                                    // The icon animates while music plays. Play state 1 stops the
                                    // animation and sends mode 2. State 0 starts the animation and
                                    // sends mode 1. Any other state changes only the visibility.
                                    if (mCurDeviceBlueToothMusicInfo.getPlayState() == 1) {
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 2);
                                    } else if (mCurDeviceBlueToothMusicInfo.getPlayState() == 0) {
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID, 1);
                                    }
                                }
                            } else {
                                if (mCurrentPlayMusicInfo != null) {
                                    isShowMiscImg = true;
                                    bt_music_img.setVisibility(View.VISIBLE);
                                    int playStatus = mCurrentPlayMusicInfo.getPlayStatus();
                                    // Statuses 0, 3 and 4 stop the animation and send 1. Statuses
                                    // 1 and 2 start it and send 0. Any other status changes only
                                    // the visibility.
                                    if (playStatus == 0 || playStatus == 3 || playStatus == 4) {
                                        bt_music_img.clearAnimation();
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 1);
                                    } else if (playStatus == 1 || playStatus == 2) {
                                        bt_music_img.startAnimation(mMusicAnim);
                                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID, 0);
                                    }
                                }
                            }

                        }

                        break;
                }
                break;
            case R.id.live_camera_iv:

                switch (action) {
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
                        // The bitmap field keeps the last capture. If the view is null, an earlier
                        // snapshot can be saved again.
                        if (monitorGlview != null) {
                            bitmap = monitorGlview.getLastPlayingView();
                        }
                        // Stops here when no frame is available. No preview and no save happen.
                        if (bitmap == null) {
                            break;
                        }
                        saveImage_iv.setImageBitmap(bitmap);
                        saveImage_iv.setVisibility(View.VISIBLE);
                        // The zoom-out animation is loaded once and reused for every snapshot.
                        if (myAnimation_zoomout == null) {
                            myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
                        }
                        saveImage_iv.startAnimation(myAnimation_zoomout);
                        // The listener is set after startAnimation. It is still in place before
                        // the end callback, which runs later on the UI thread, and it hides the
                        // preview when the animation finishes.
                        myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                saveImage_iv.setVisibility(View.GONE);
                            }
                        });
                        if (bitmap != null) {
                            // Locks on the bitmap while SavePhoto writes it, so other code that
                            // also synchronizes on this bitmap cannot use it during the save.
                            synchronized (bitmap) {
                                SavePhoto savePhone = new SavePhoto(bitmap, mDevice,MyActivityMix_LiveViewDeDianIPCActivity.this,handler);
                                savePhone.savePhotoToSystem();
                                System.gc();

                            }

                        }
                        // The media scan is only requested in portrait orientation.
                        if (!isHorizontal) {
                            scannerPhoto();
                        }

                        break;
                }

                break;
            case R.id.live_sound_vertical_iv:
                switch (action) {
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
                        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        // A camera that exists but is not live streaming, with StartisIFrame set,
                        // is treated as playback. That case toggles the playback audio path, and
                        // otherwise the live audio path is used.
                        if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {//正在playback回放
                            // IsmVoiceComeFromDev marks device audio as playing, so the button
                            // works as a toggle. Clearing LastIsListen on stop records that
                            // listening was ended by the user.
                            if (IsmVoiceComeFromDev) {
                                LastIsListen = false;
                                StopAllSpeak();
                            } else {
                                StartPlaybackAudio();
                            }

                        } else {
                            if (IsmVoiceComeFromDev) {
                                LastIsListen = false;
                                StopAudio();
                            } else {
                                StartAudio();
                            }

                        }
                        break;
                }

                break;
            case R.id.live_other_choose_img:
                switch (action) {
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
                        // Each release flips the extra panel between shown and hidden.
                        showOtherPanel(!isShowOtherPanel);
                        break;
                }

                break;
            // This reacts to any touch action, not only release, so one gesture can start the
            // settings screen several times. Request code 1113 identifies its result.
            case R.id.lock_more_iv:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // mDevice must be non-null here, and in the lock case below, because it is used
                // without a check.
                bundle.putString("dev_uuid",mDevice.UUID);
                bundle.putString("dev_uid",mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(intent,1113);
                break;
            case R.id.lock_open_iv_rl:

                // Only devices whose getFgSupportDbFpLock returns 1 open the lock dialog.
                // isEnterDeviceIpcSettingActivity is reset so the password flow opens the lock and
                // does not enter settings.
                if (mDevice.getFgSupportDbFpLock() == 1) {
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();
                }
                break;
            case R.id.live_csee_calendar_vertical_rl:
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The press only sets the playback flag. The playback panel, code 102,
                        // opens on release.
                        isEnterPlayBackUI = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        panelSwitch(102);
                        break;
                }

                break;
            case R.id.music_iv:
                switch (action) {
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

                        /**
                         * 是否需要蓝牙开锁
                         */
                        if(UIFuntionUtil.useUnCludeKeeperView()){
                            // mDevice is used before the null check on the next line, so that
                            // check cannot prevent a null dereference. Lock-capable devices get
                            // the unlock dialog, and all others open Bluetooth music.
                            if (mDevice.getFgSupportDbFpLock() == 1) {
                                if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                                    isOpenSmartLock = true;
                                    isEnterDeviceIpcSettingActivity = false;
                                    showOpenLockSecurityPasswordDialog();
                                }
                            }  else {//音乐
                                Intent intent1 = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);
                                intent1.putExtra("device_uid",mDevUID);
                                startActivity(intent1);
                            }
                        }else {//音乐
                            // Without the useUnCludeKeeperView layout, this button always opens
                            // Bluetooth music for the device UID.
                            Intent intent1 = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);
                            intent1.putExtra("device_uid",mDevUID);
                            startActivity(intent1);
                        }


                        break;
                }

                break;
        }

        return true;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Two grids share this listener, so the id of the parent view decides whether the tap
        // picked an event to play back or a function button.
        switch (parent.getId()) {
            case R.id.oss_msg_lv:
                if (mDevice != null) {
                    // A device that is not in connection state 2 only gets a toast here. Execution
                    // still falls through, and the later online check is what stops playback.
                    if (mDevice.connectionStatus != 2) {

                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                }
                if (list.size() != 0) {
                    // This allows position == size, so this check alone does not keep
                    // list.get(position) below in range.
                    if (list.size() >= position) {
                        if (!isPlayClick) {
                            ThisClickTime = System.currentTimeMillis();
                            // Taps less than 1000 ms apart are dropped, so a double tap cannot
                            // start two playback requests. LastClickTime only advances on a tap
                            // that is accepted.
                            if (ThisClickTime - LastClickTime < 1000) {
                                return;
                            } else {
                                LastClickTime = ThisClickTime;
                            }

                            // The old highlight is cleared before the new one is set. poslast may
                            // be stale after the list shrinks, so it is bounds-checked first.
                            if (poslast >= 0 && poslast < list.size()) {
                                EventInfo info = (EventInfo) list.get(poslast);
                                info.isselect = false;
                            }
                            if (position >= 0) {
                                if (mDevice != null) {
                                    if (mDevice.online) {
                                        StopAllSpeak();
                                        poslast = position;
                                        EventInfo info = (EventInfo) list.get(position);
                                        mCurEventInfo = info;
                                        info.isselect = true;
                                        timeseclast = 0;
                                        // Seeks are sent as mEvtTime2 plus the seek bar progress,
                                        // so the bar runs from 0 to the event length in seconds.
                                        // For example, a start of 1700000000 and progress 30 seeks
                                        // to 1700000030.
                                        mEvtTime2 = info.eventStartTime;
                                        long eventStartTime = info.eventStartTime;
                                        if (play_back_rel != null && !play_back_rel.isShown()) {
                                            play_back_rel.setVisibility(View.VISIBLE);
                                        }
                                        event_timelength = info.Mp4Time;
                                        mSeekBar.setMax(event_timelength);
                                        totalTime.setText(DateUtils.secToTime(event_timelength));
                                        if (pir_battry_img != null && pir_battry_img.isShown()) {
                                            pir_battry_img.setVisibility(View.GONE);
                                        }
                                        if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
                                            pir_battry_img_new.setVisibility(View.GONE);
                                        }
                                        if (UIFuntionUtil.isKeeperplus()) {
                                            if (right2_tv != null) {
                                                right2_tv.setVisibility(View.GONE);
                                                // Event times are in seconds, and the 1000l factor
                                                // widens to long before the millisecond conversion,
                                                // so it cannot overflow as int.
                                                right2_tv.setText(DateUtils.getStringTime(info.eventStartTime * 1000l, "yyyy-MM-dd HH:mm:ss"));
                                            }
                                            if (text_number != null) {
                                                text_number.setVisibility(View.VISIBLE);
                                                text_number.setText(DateUtils.getStringTime(info.eventStartTime * 1000l, "yyyy-MM-dd HH:mm:ss"));
                                            }
                                        }
                                        // A start below 1000000000 seconds counts as not a real
                                        // timestamp. The panel is already updated at this point,
                                        // but no playback request is sent.
                                        if (eventStartTime < 1000000000) {
                                            return;

                                        }
                                        if (MyActivityMix_UbiaApplication.ISVRHARDDECODE) {
                                            // The hardware decoder is rebuilt off the UI thread
                                            // when leaving live view. The lock on
                                            // resetHardDecoding keeps the release and the re-init
                                            // from interleaving with other users of the decoder.
                                            if (isLiving) {
                                                new Thread(new Runnable() {
                                                    public void run() {
                                                        synchronized (resetHardDecoding) {
                                                            releaseHardDecode();
                                                            initMediaDecode();
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }
                                        // Playback state is reset and the audio buffer is cleared,
                                        // so samples left from the previous stream are not played
                                        // into the new event.
                                        recPlayBackTimeUTC = 0;
                                        CPPPPIPCChannelManagement.getInstance().StartPlayBack(mDevUID, eventStartTime);
                                        preferisLiving = false;
                                        StartPlaybackAudio();
                                        if (AudioBuffer != null) {
                                            AudioBuffer.ClearAll();
                                        }
                                        // The count callback is registered 100 ms after
                                        // StartPlayBack rather than right away. The WeakReference
                                        // is dereferenced at once, so the manager receives a
                                        // strong reference to this activity.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                                            }
                                        }, 100);
                                        // This stays false until the first I-frame of the new
                                        // stream arrives. The voice and talk buttons read it to
                                        // tell that event playback is active.
                                        StartisIFrame = false;
                                        if (mProgressBar != null) {
                                            if (!mProgressBar.isShowing()) {
                                                mProgressBar.show();
                                            }
                                        }
                                        mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }
                    }
                }
                break;
            case R.id.function_gl:
                // The grid entries are typed by boolean flags, and the first matching flag in this
                // chain decides the action.
                LiveFunction liveFunction = mLiveFunctionList.get(position);
                if(liveFunction.voiceFunction){//语音
                    // On the Keeperplus model in private mode, every camera-facing function is
                    // refused with the same toast.
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }
                    // showPanelSwitch is reset unless the playback panel is showing, so that an
                    // open panel state survives toggling the sound.
                    if (!isShowPlayBackPanel)
                        showPanelSwitch = -1;
                    MyCamera myCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // During event playback (not live and after an I-frame), sound toggles
                    // playback audio instead of live audio, and the button state ends here.
                    if(myCamera != null && !myCamera.isStartLiveStream() && StartisIFrame)
                    {
                        if (IsmVoiceComeFromDev) {
                            LastIsListen = false;
                            StopAudio();
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            liveFunction.setTextColor(R.color.dark_grey);
                        } else {
                            StartPlaybackAudio();
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                            liveFunction.setTextColor(R.color.dark_grey);
                        }
                        mLiveFunctionAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (IsmVoiceComeFromDev) {
                        LastIsListen = false;
                        StopAudio();
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                        liveFunction.setTextColor(R.color.dark_grey);
                    } else {
                        StartAudio();
                        liveFunction.isOpenVoice = IsmVoiceComeFromDev;
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                        liveFunction.setTextColor(R.color.dark_grey);
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }else if(liveFunction.duijiangFunction){//对讲
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }
                    showPanelSwitch = -1;
					MyCamera myCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					// Talk is refused while an event is playing back, because talk needs the live
					// stream.
					if(myCamera != null && !myCamera.isStartLiveStream() && StartisIFrame)
					{
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return;
					}

                    if(!IsmVoiceGotoDev){
                        StartTalk();
                        liveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
                        liveFunction.setTextColor(R.color.skin_text_color);
                    }else{
                        StopTalk();
                        liveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                        liveFunction.setTextColor(R.color.dark_grey);
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }else if(liveFunction.playbackFunction){//回看
                    // This flag is set before the private-mode check, so a refused tap still
                    // leaves the grid using playback indices.
                    isShowPlayBackPanel = true;
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;

                    }
                    if (mDevice!=null){
                        StartPlaybackAudio();
                        // The function list is cleared and rebuilt by recordeAndZhuaPaiUI for the
                        // playback panel, which changes which index holds which button.
                        mLiveFunctionList.clear();
                        recordeAndZhuaPaiUI();
                        live_playback_panel_ll.setVisibility(View.VISIBLE);
                        functionGL.setVisibility(View.VISIBLE);
                        // 0x66 equals 102, the same panel id passed to panelSwitch below.
                        showPanelSwitch = 0x66;
                        hd_vga_rel.setVisibility(View.GONE);
                        return_rel.setVisibility(View.VISIBLE);
                        live_oss_rel.setVisibility(View.GONE);
                        oss_livefunction_rel.setVisibility(View.GONE);
                        oss_msg_lv.setVisibility(View.GONE);
                        oss_msg_ll.setVisibility(View.GONE);
                        panelSwitch(102);
                    }
                }else if(liveFunction.recordingFunction){//录像
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }

                    // Panel state 104 is dropped when recording or taking a snapshot starts.
                    if (showPanelSwitch == 104)
                        showPanelSwitch = -1;
                    try {
                        boolean isRecoding = recodeHelper.isSavingVideo();

                        if (!isRecoding) {
                            startRecode(streamType, true);
                            if (!IsmVoiceComeFromDev) {
                                // In live layout the sound button is at index 0, and in playback
                                // layout it is at index 2. Both colours are set anyway, so the
                                // list must hold at least 3 entries or the catch below swallows
                                // the IndexOutOfBounds exception.
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            } else {
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                            }
                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                            liveFunction.setTextColor(R.color.skin_text_color);
                            TextView tv = (TextView) findViewById(R.id.text_recording);
                            tv.setVisibility(View.VISIBLE);
                            if (UIFuntionUtil.isRecordShowDownLoad()) {
                                Toast ts = Toast.makeText(this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG);
                                ts.show();
                            } else {
                                Toast ts = Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG);
                                ts.show();
                            }
                        }else {
                            // When recording stops in live mode while talk is on, the talk button
                            // at index 1 is shown in its off image.
                            if (IsmVoiceGotoDev&&!isShowPlayBackPanel) {
                                mLiveFunctionList.get(1).isOpenDuiJiang = IsmVoiceGotoDev;
                                mLiveFunctionList.get(1).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                                mLiveFunctionList.get(1).setTextColor(R.color.dark_grey);
                            }
                            stopRecode(streamType, true);
                            if (!IsmVoiceComeFromDev) {
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            } else {
                                if (!isShowPlayBackPanel)
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                else
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            }
                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
                            // isSaveToSystem is a boxed Boolean, so it must be set before this
                            // point or unboxing it throws. That exception is caught and only
                            // printed.
                            if (isSaveToSystem) {
                                ToastUtils.showShort(this,getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));

                            } else {
                                Toast ts = Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG);
                                ts.show();
                            }
                            TextView tv = (TextView) findViewById(R.id.text_recording);
                            tv.setVisibility(View.GONE);
                            liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                            liveFunction.setTextColor(R.color.dark_grey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }else if(liveFunction.zhuapaiFunction){//抓拍
                    if(UIFuntionUtil.isKeeperplus() && isPrivateMode){
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ)+"");
                        return;
                    }

                    if(showPanelSwitch == 104)
                        showPanelSwitch = -1;
                    savePhoto();
                }else if(liveFunction.yuntaiFunction){//云台
                    functionGL.setVisibility(View.GONE);
                    hd_vga_rel.setVisibility(View.GONE);
                    return_rel.setVisibility(View.VISIBLE);
                    live_oss_rel.setVisibility(View.GONE);
                    oss_livefunction_rel.setVisibility(View.GONE);
                    oss_msg_lv.setVisibility(View.GONE);
                    oss_msg_ll.setVisibility(View.GONE);
                    functionGL.setVisibility(View.GONE);
                    ptzUI();
                }else if(liveFunction.musicFunction){//音乐
                    showPanelSwitch = -1;
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("deviceInfo", mDevice);
                    Intent i = new Intent(this, MyActivityMix_MusicLibraryKeeperPlusActivity.class);
                    i.putExtra("device_uid", mDevUID);
                    i.putExtras(mBundle);
                    startActivityForResult(i, 111);
                }else if(liveFunction.G4Function){//流量
                    showPanelSwitch = -1;
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("deviceInfo", mDevice);
                    Intent i = new Intent(this, MyActivityMix_FlowManageActivity.class);
                    i.putExtra("device_uid", mDevUID);
                    i.putExtras(mBundle);
                    startActivity(i);
                }else if(liveFunction.yunCunChuFunction){//云存储
                    // cloud storage has no action here
                }else if(liveFunction.lightFunction){//灯光开关
                    // The light toggles between IR setting 2 (on) and 0 (off). Only the command is
                    // sent here, and mDevice.irsetting is not updated locally.
                    if (mDevice.irsetting != 2) {
                        sendChangeIR(2);
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
                        liveFunction.setTextColor(R.color.dark_grey);
                        liveFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
                    } else {
                        sendChangeIR(0);
                        liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
                        liveFunction.setTextColor(R.color.dark_grey);
                        liveFunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }

            break;
        }
    }
    private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is applied only when the thumb is released. The target is the absolute
                // second mEvtTime2 + progress, and the offset is passed along as well.
                int progress = seekBar.getProgress();
                CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + progress, progress);
                if (mProgressBar != null) {
                    if (!mProgressBar.isShowing()) {
                        mProgressBar.show();
                    }
                }
                // Queued audio from before the seek point is discarded so sound matches the new
                // position.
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
    /**
     * Moves the shown date by next days and searches events for that whole day in the device's
     * time zone.
     */
    public void getDoorBellPlayBackEvents(int next) {

        // The label is expected to begin with a "yyyy-MM-dd" layout: the year is at 0–4, the month
        // at 5–7, and the day runs from 8 to the end. Any other text makes parseInt throw.
        String dateString = oss_live_time_tv.getText().toString();
        int year = Integer.parseInt(StringUtils.substring(dateString, 0, 4));
        String dateString2 = StringUtils.substring(dateString, 8, dateString.length());
        if (dateString2.startsWith("0")) {
            dateString2 = StringUtils.substring(dateString2, 1, dateString2.length());
        }
        int  day = Integer.parseInt(dateString2);
        // The day may pass the month's end or drop below 1. The date is then left to DateUtils,
        // for example day 32 with month 1.
        day= day+next;
        String dateString3 = StringUtils.substring(dateString,5, 7);
        if (dateString3.startsWith("0")) {
            dateString3 = StringUtils.substring(dateString3, 1, dateString3.length());
        }
        int  month2 = Integer.parseInt(dateString3);

        long startTime = DateUtils.getTheDayStartTime(year, month2, day, UIFuntionUtil.getRealTimeZone(mDevice));
        long endTime = DateUtils.getTheDayEndTime(year, month2, day, UIFuntionUtil.getRealTimeZone(mDevice));
        // The label is rewritten from the computed start time, so later calls parse a normalized
        // date.
        String startTimeString = DateUtils.getLocalTime(startTime * 1000);
        oss_live_time_tv.setText(startTimeString);
        doorbell_time=startTimeString;
        // The day bounds are truncated to int seconds. 255 is passed through unchanged.
        searchEventList((int) startTime, (int) endTime, 255);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long presses outside the function grid return false so other handlers can still take
        // them. Inside the grid the press is always consumed, even when no action runs.
        if (parent.getId() != R.id.function_gl) {
            return false;
        }
        // long press on the music item toggles the device's flash music playback
        if (MyActivityMix_UbiaApplication.isVersionNameSub("40") && mLiveFunctionList.get(position).musicFunction) {
            if (flashPlayState == 1) {
                CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 0);
            } else {
                CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 1);
            }
        }
        return true;
    }

    @Override
    public void getSingleDeviceOneDayAllLogs(List<DoorBellLog> list) {
        loading_event_logs_ll.setVisibility(View.GONE);
        // Null and an empty list both show the empty image. Either way, the adapter is still given
        // the list so it replaces old entries.
        if (list != null) {
            if (list.size() == 0) {
                event_logs_empty_img.setVisibility(View.VISIBLE);
            } else {
                event_logs_empty_img.setVisibility(View.GONE);
            }
            mDedianPlaybackEventAdapter.setData(list, mDevice);
        } else {
            event_logs_empty_img.setVisibility(View.VISIBLE);
            mDedianPlaybackEventAdapter.setData(list, mDevice);
        }
    }

    @Override
    public View makeView() {
        return new TextView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 refreshes the VR view whatever the result code. Result 123 is passed on to
        // the caller with this device's ids, so the caller can reopen the view.
        if (requestCode == 99) {
            updateVRmodeView(mDevice);
        }else if(requestCode==2&&resultCode==3){
            LogHelper.v("LiveViewActivity", "finish This Activity");
            finish();
        }else if (resultCode==123)
        {
            Intent intent=new Intent(this,MyActivityMix_LiveViewDeDianIPCActivity.class);
            Bundle baMyActivityMix_Bundle = new Bundle();
            baMyActivityMix_Bundle.putString("dev_uuid", mDevUUID);
            baMyActivityMix_Bundle.putString("dev_uid", mDevUID);
            baMyActivityMix_Bundle.putByteArray("snapshot", null);
            baMyActivityMix_Bundle.putInt("camera_channel", streamType);
            intent.putExtras(baMyActivityMix_Bundle);
            setResult(123,intent);
            finish();
        }else if (requestCode==111&&resultCode==112)
        {
            // Result 112 resumes music tracking and queries both flash and Bluetooth play state.
            // Result 113 marks playback stopped and hides the spinning music icon.
            isStopPlayMusic=false;
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }else if (requestCode==111&&resultCode==113)
        {
            isStopPlayMusic=true;
            bt_music_img.clearAnimation();
            bt_music_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(mDevice!=null) {
            // The last frame is captured before the layout is rebuilt for the new orientation, so
            // the device keeps a current snapshot.
            lastsnap();
            mDevice.setSnapshot(bitmap);
        }
        changeAppLanguage();
        isOpenSteerWheel = true;
        isChangeonConfigChange = true;
        // -1 resets the online-count state for the new layout, and 0.618 restores the default
        // video ratio.
        mOnlineNm = -1;
        defaultRadio = 0.618F;
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            mTime.invalidate();
            isHorizontal = true;
            setupViewInLandscapeLayout();
            setfull_screen_ivbackgroudn();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mTime.invalidate();
            isHorizontal = false;
            setupViewInPortraitLayout();
            setfull_screen_ivbackgroudn();
        }
        isNeedChangeMonitorScaleData = true;

    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and shows the live view over the lock screen, so an incoming view is
        // visible without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        IsPlayReceiver=false;
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        companyCode=MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
        mMusicAnim= AnimationUtils.loadAnimation(this, R.anim.image_rotation);
        // companyCode and versionNameSub are compared as the same value through two spellings; any
        // listed code hides the preset view.
        if ("12".equals(companyCode)||"31".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")
		||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")
	    	||MyActivityMix_UbiaApplication.versionNameSub.equals("38")
                ||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
                ||MyActivityMix_UbiaApplication.versionNameSub.equals("36")
		||"30".equals(companyCode)
                ||"20".equals(companyCode)
                ||"40".equals(companyCode)
                ) {
            show_preset_view = false;
        }
       intentFilter=new IntentFilter();
        intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
        // finishBroadcastReceiver and intentFilter must be assigned before this; registering a
        // null receiver fails.
        registerReceiver(finishBroadcastReceiver,intentFilter);
        isChangeonConfigChange = true;
        bPlayType = -1;
        Display display = getWindowManager().getDefaultDisplay();//获取屏幕分辨率
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Scale factor against a 720-pixel-wide reference; a 1080-wide screen gives 1.5.
        num = screenWidth / 720.0;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxSystemVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        // Integer division runs first: with a max ring volume of 7, 255 / 7 = 36 and 15 / 7 = 2,
        // so a current volume of 7 gives 252 and 14, not 255 and 15. If the max volume is 0, both
        // lines throw ArithmeticException.
        mCurDeviceVoice = 255 / mMaxSystemVoice * mCurSystemVoice;
        mCurBtVoice = 15 / mMaxSystemVoice * mCurSystemVoice;
        LogHelper.v("test","  mCurDeviceVoice = "+mCurDeviceVoice+
                        "   mCurBtVoice:"+mCurBtVoice+
                        "   mMaxSystemVoice:"+mMaxSystemVoice
                );

        mCustomExceptionHandler = new CustomExceptionHandler(mSave);
        // This replaces the process-wide default handler for uncaught exceptions on every thread,
        // not just this activity's.
        Thread.setDefaultUncaughtExceptionHandler(mCustomExceptionHandler);
        mProgressBar = new MyProgressBar(this);
        mProgressBar.show();
        // mHandler must already be assigned when onCreate runs, or this call throws.
        mHandler.sendEmptyMessageDelayed(1118, 500);
        res = getResources();
        retext = "";
        infolist = new ArrayList<String>();
        mAdapter = new ShowInfoAdapter(this,infolist);
        Bundle baMyActivityMix_Bundle = getIntent().getExtras();
        mDevUID = baMyActivityMix_Bundle.getString("dev_uid");
        isReceiveCall = baMyActivityMix_Bundle.getInt("isReceiveCall");
        mDevUUID = baMyActivityMix_Bundle.getString("dev_uuid");
        mConnStatus = baMyActivityMix_Bundle.getString("conn_status");
        isDoorBellLive = baMyActivityMix_Bundle.getBoolean("isLive");
        // The "isLive" extra is always overwritten here, so isDoorBellLive only becomes true
        // through the "46" branch below.
        isDoorBellLive = false;
        if (CPPPPIPCChannelManagement.getInstance() != null) {
            mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        }

        // If the device is not cached yet, a background list reload is started. The device is
        // looked up again only when that call throws NullPointerException, and the activity
        // finishes if the device is still missing then.
        mDevice = MainCameraFragment.getexistDevice(mDevUID);
        if(mDevice == null){
            try {
                MainCameraFragment.getInstance().initCameraListBackground();
            }catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                if(mDevice == null){
                    finish();
                    return;
                }
            }
        }
        if (MyActivityMix_UbiaApplication.isVersionNameSub("46")) {
            isReceiveCall = 1;
            isDoorBellLive = true;
        }
        if (UIFuntionUtil.isKeeperplus()||isDoorBellLive) {
            showPanelSwitch = -1;
        }
        if (UIFuntionUtil.showGridViewCamera()||UIFuntionUtil.isOnlyDeDian()) {
            showPanelSwitch = -1;
        }
        audioEncoder = new AudioEncoder(MyActivityMix_LiveViewDeDianIPCActivity.this);
        // Pending commands for this UID are dropped before the polling thread starts, so old
        // queued commands do not run ahead of the new stream request.
        CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevUID);
        FramThreadStart = true;
        isThisGetList = true;
        preferisLiving = true;
        // poll every 2s: start the live stream once connected, otherwise retry the connection
        new Thread() {
            @Override
            public void run() {
                // The loop runs only while both flags are true at entry. isruning is not set in
                // this method, so the thread exits at once unless it is true by then.
                while (isruning && preferisLiving) {
                    LogHelper.d("Check StartPPPPLivestream count:" + reConnectCount);
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    isSupportClick = true;
                    isClickReplace = false;
                    // preferisLiving is re-checked after the sleep because another thread may
                    // clear it meanwhile; continue then reaches the loop condition and exits.
                    if (!preferisLiving) {
                        continue;
                    }
                    // connectionStatus 2 is the only state that starts the stream. Once it is
                    // started the thread returns, so the stream start happens once per thread.
                    if (mDevice != null && mDevice.connectionStatus == 2) {
                        // The stream start runs under changeStreamSyn, so it cannot interleave
                        // with other code holding the same lock. changeStreamSyn must be non-null
                        // before this point or the synchronized block throws.
                        synchronized (changeStreamSyn) {
                            preferisLiving = true;
                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType,
                                    (BaseActivity) new WeakReference(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                        }
                        // Low-power devices, and devices with getFgSupportDbFpLock() == 1, also
                        // start audio at once and post message 811 one second later.
                        if(mDevice.isLowPowerDevice || mDevice.getFgSupportDbFpLock() == 1){
                            mHandler.sendEmptyMessageDelayed(811, 1000);
                            StartAudio();
                        }
                        return;
                    }
                    // While the failure dialog is shown or an update is in progress, the loop
                    // keeps polling but makes no reconnect attempt and does not count.
                    if (isShowConnectFailed || isUpdateing) {
                        continue;
                    }
                    if (!isruning) {
                        return;
                    }
                    reConnectCount++;
                    // Only every second 2s tick goes on to act, so a reconnect is tried about
                    // every 4s.
                    if (reConnectCount % 2 != 0) {
                        continue;
                    }
                    // In private mode, or when canGetStream refuses, the loop breaks and stops
                    // polling for good.
                    if (!isPrivateMode && UIFuntionUtil.canGetStream(mDevice)) {
                        if (mDevice != null) {
                            if (mDevice.connectionStatus == 2) {
                                reConnectCount = 0;
                                continue;
                            }
                        }
                        // The count is copied into a final local so the UI-thread Runnable sees
                        // the value from this tick, not a later one.
                        final int finalCount = reConnectCount;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After more than 8 counted ticks (about 16s of failures) the
                                // failure dialog is shown once, instead of another silent retry.
                                // The count then resets to 0.
                                if (finalCount > 8) {
                                    if (!isShowConnectFailed) {
                                        DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_LianJieShiBai), getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS), new DialogUtil.Dialogcallback() {

                                            @Override
                                            public void dissmiss() {

                                            }

                                            @Override
                                            public void commit() {
                                                // On confirm, a reconnect is tried only if the
                                                // device is still not connected and no I-frame has
                                                // arrived.
                                                if (mDevice.connectionStatus != 2 && !StartisIFrame) {
                                                    isShowConnectFailed = false;
                                                    mDevice.reSetConnect();
                                                    CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                                                    // This sleep runs on the UI thread and blocks it for
                                                    // 500 ms between StopPPPP and the reconnect.
                                                    SystemClock.sleep(500);
                                                    if (isruning) {
                                                        reConnectDevice(mDevice);
                                                    }
                                                }
                                            }

                                            public void cancel() {
                                                isShowConnectFailed = false;
                                                quit();
                                                finish();
                                            }
                                        });
                                        // Set after the dialog call, on the UI thread. The polling
                                        // thread sees this flag on its next tick and stops
                                        // counting.
                                        isShowConnectFailed = true;
                                        reConnectCount = 0;
                                    }
                                } else {
                                    // The connection is torn down before the retry only for
                                    // statuses other than 0, 2, 10 and 11; for those four,
                                    // reconnectDevice is called without StopPPPP.
                                    if (mDevice.connectionStatus != 11 && mDevice.connectionStatus != 10 && mDevice.connectionStatus != 2 && mDevice.connectionStatus != 0) {
                                        mDevice.reSetConnect();
                                        CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                                        // Like the dialog path, this sleep blocks the UI thread
                                        // for 500 ms.
                                        SystemClock.sleep(500);
                                    }
                                    if (isruning) {
                                        reConnectDevice(mDevice);
                                    }
                                }
                            }
                        });
                    } else {
                        break;
                    }
                }
            }
        }.start();

        initMenuData();

        mDeviceSettingOnClick = new DeviceSettingOnClick();
        mDeviceMusicViewOnClick = new DeviceMusicViewOnClick();
        mLiveImgControlOnClick = new LiveImgControlOnClick();
    }


    /**
     * Stops talk and listen only if each was active, then clears both flags. Then it resets the
     * speaker and mute icons to their off images for the current layout. Any exception is logged
     * and swallowed, so a view failure cannot escape.
     */
    protected void StopAllSpeak() {
        try {
            if (IsmVoiceGotoDev) {
                StopTalk();
            }
            if (IsmVoiceComeFromDev) {
                StopAudio();
            }

            IsmVoiceGotoDev = false;
            IsmVoiceComeFromDev = false;
            IsmVoiceComeFromDev = false;
            // The vertical layout applies only to these builds in portrait. Inside it, a device
            // with getFgCmosFlip90() == 0 uses the simple mute images.
            if ((UIFuntionUtil.useUnCludeKeeperView()||MyActivityMix_UbiaApplication.isVersionNameSub("46")||UIFuntionUtil.isOnlyDeDian()) && !isHorizontal) {
                if (mDevice.getFgCmosFlip90() == 0) {
                    if (live_sound_vertical_iv != null) {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    }
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                } else {
                    if (live_loudspeaker_iv != null) {
                        if(showSmartLockLandScapeUI()){
                            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                        }else if(isShowCallView()){
                            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                        }else{
                            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                        }
                    }
                    if (live_sound_vertical_iv != null) {
                        if(isShowCallView()){
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        }else{
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        }
                        // This check runs after the call-view choice and overrides it, so the
                        // smart-lock landscape image wins when both apply.
                        if(showSmartLockLandScapeUI()){
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        }
                    }
                    if (live_speaker_iv != null) {
                        live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                    }
                }
            } else {
                if (live_loudspeaker_iv != null) {
                    if(showSmartLockLandScapeUI()){
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    }else if(isShowCallView()){
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    }else{
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
                if (live_sound_vertical_iv != null) {
                    if(isShowCallView()){
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    }else{
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                    }
                    if(showSmartLockLandScapeUI()){
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    }
                }
                if (live_speaker_iv != null) {
                    live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                }
            }
            LogHelper.i("onTouch", "button_say.StopAllSpeak");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts listening. When not live (preferisLiving false), this hands off to StartPlaybackAudio
     * and nothing else runs. The permission request does not block, so the setup below continues
     * even before the user answers.
     */
    protected void StartAudio() {
        if (!preferisLiving) {
            StartPlaybackAudio();
            return;
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
            }
            // Both calls use getInstance, so the player and buffer are shared with StartTalk, and
            // StartEcho runs on each of these paths.
            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.this);
            StartEcho();
            // Clears stale audio and starts the player before the device is asked to send audio,
            // so old samples are not played.
            synchronized (this) {
                LastIsListen = true;
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
                autoSetAudioVolumn();
                // Devices that report no audio input support are never sent the start commands;
                // only the player runs.
                if (mDevice.getfgNoSupportAudioIn() == 0) {
                    CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
                }
                // The live audio command follows the thread start after a 300 ms delay. The device
                // flag is checked again when the delayed task runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
                        }
                    }
                }, 300);
            }
            IsmVoiceComeFromDev = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The vertical sound icon is used only on these UI variants, in portrait, and
                    // without 90° flip. Otherwise the style depends on the lock or call view.
                    if (((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46") || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal) && mDevice.getFgCmosFlip90()== 0) {
                        if (live_sound_vertical_iv != null) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);//改变IPC界面声音按钮的样式
                        }
                        playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    } else if(live_sound_vertical_iv != null){
                        if (showSmartLockLandScapeUI()||isShowCallView()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);//改变IPC界面声音按钮的样式
                        }else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);//改变IPC界面声音按钮的样式
                        }
                    }
                }
            });
        }
    }

    /**
     * Stops listening. The flag is cleared first, so StopTalk can see that listening is off when
     * deciding whether to stop the echo.
     */
    protected void StopAudio() {
        IsmVoiceComeFromDev = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46") || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal)) {
                    if (live_sound_vertical_iv != null) {
                        if (isShowCallView()) {//哑音按钮
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);//改变IPC界面声音按钮的样式
                        } else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);//改变IPC界面声音按钮的样式
                            playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        }
                    }
                } else {
                    if (live_sound_vertical_iv != null) {
                        if (showSmartLockLandScapeUI()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);//改变IPC界面声音按钮的样式
                        }else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);//改变IPC界面声音按钮的样式
                        }
                    }
                }
                if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
                    // Index 0 of mLiveFunctionList is treated as the voice function; the list must
                    // hold at least one entry here.
                    LiveFunction function = mLiveFunctionList.get(0);
                    if (function != null && function.voiceFunction) {
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                        function.isOpenVoice = IsmVoiceComeFromDev;
                        function.setTextColor(R.color.dark_grey);
                    }
                }

            }
        });
        // While a video is being saved, device audio is left running so the recording keeps its
        // sound; only the UI state changes.
        if (!recodeHelper.isSavingVideo()) {
            synchronized (this) {
                if (mDevice.getfgNoSupportAudioIn() == 0) {
                    // Stops in the reverse order of StartAudio: the command first, then the audio
                    // thread after 300 ms.
                    CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID);
                        }
                    }
                }, 300);
            }
        }

    }

    /**
     * Starts talking to the device. This does nothing unless audioEncoder is already set.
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
        LogHelper.i("onTouch", "button_say.StartTalk");
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
            audioEncoder.initRecorder();
            try {
                AudioBuffer = CustomBuffer.getInstance();
                audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_LiveViewDeDianIPCActivity.this);
                StartEcho();
                // Blocks the calling thread for 500 ms so that the echo and recorder setup can
                // settle before the state is checked.
                SystemClock.sleep(500);
                // On UI variants that require it, device sound is muted while talking; StopTalk
                // restores it.
                if (UIFuntionUtil.setMuteWhenTalk() && audioPlayer != null) {
                    audioPlayer.setbAudioPMute(true);//当播放声音的时候，开始对讲不播放当前的监听声音，达到静音效果
                }
                //当准备一切对讲数据后才告诉设备可以开始对讲吧
                if (audioPlayer.getState() == AudioRecord.STATE_INITIALIZED) {
                    // m_RecordFlag = 1 switches the shared player into recording. The encoder
                    // buffer is cleared right after starting, so no stale samples are sent.
                    audioPlayer.m_RecordFlag = 1;
                    audioEncoder.StartEncoder();
                    audioEncoder.clearAllBuffer();
                    // Set before the UI runnable, so the lock_mute_iv check below always sees true
                    // and shows the unpressed mute icon.
                    IsmVoiceGotoDev = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != voice_state && (isLongPress || isHorizontal)) {
                                voice_state.setVisibility(View.VISIBLE);
                            }
                            if (null != live_loudspeaker_iv) {//改变IPC界面声音按钮的样式
                                if (showSmartLockLandScapeUI()) {//门锁横屏界面voice图标
                                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                                } else {
                                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                                    if (isShowCallView()) {//门锁竖屏
                                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                                    }
                                }
                            }
                            if (null != live_btn_cctv_phonetics_iv) {
                                // The background is swapped for an animation resource and cast to
                                // AnimationDrawable; StopTalk checks its type before stopping it.
                                live_btn_cctv_phonetics_iv.setBackgroundResource(R.anim.csee_voice_state);
                                AnimationDrawable mVoiceDrawable = (AnimationDrawable) live_btn_cctv_phonetics_iv.getBackground();
                                mVoiceDrawable.start();
                            }
                            if (null != live_speaker_iv) {//改变IPC界面声音按钮的样式
                                live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
                            }
                            if ((!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && !UIFuntionUtil.isOnlyDeDian()) && live_loudspeaker_fl != null) {
                                live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_press_speak_bg);
                            }

                            // The device is told to start talking only from the UI thread, after
                            // the recorder has reported STATE_INITIALIZED.
                            CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);

                            if (lock_mute_iv!=null){//与门锁一样，加上哑音键。
                                if (!IsmVoiceGotoDev){
                                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
                                }else {
                                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
                                }
                            }
                            //添加喜马拉雅的声音传输
                            if (UIFuntionUtil.isKeeperplus() && (mDevice.getFgSupportMusicXMLY() == 1)) {
                                // The flag is set before the thread starts; sendAmrAudio sets it
                                // again and clears it when done.
                                isSendvoice = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Waits 500 ms before streaming the bundled AMR clip. Any
                                        // failure only stops the stream.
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
                }else {
                    // The recorder did not initialize, for example without microphone permission.
                    // No talk command is sent and IsmVoiceGotoDev stays false.
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);//录音初始化失败，请检查您的麦克风权限，设备不会发出对讲声音给您
                    }
                });
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);//录音初始化失败，请检查您的麦克风权限，设备不会发出对讲声音给您
                    }
                });
            }
        }
    }

    /**
     * Streams the bundled AMR asset to the device as talk data with type 0x90, in 320-byte chunks.
     * It stops early when isSendvoice becomes false.
     */
    private void sendAmrAudio(String deviceId) throws Exception {

        // Reads the whole asset into one buffer sized by available(); a single read() call is
        // assumed to fill it.
        InputStream is = getResources().getAssets().open("keepersendtalk.amr");
        int avilable = is.available();
        byte[] buf = new byte[avilable];
        is.read(buf);
        // Starts at byte 6, so the first six bytes of the asset are never sent.
        int index = 6;
        // Every packet goes out as a 320-byte buffer; the buffer is reused, so a short final copy
        // leaves bytes from the previous packet after the new data.
        byte[] sendBuf = new byte[320];
        isSendvoice = true;
        // isSendvoice is cleared from another thread or by an exception; once it is false, no
        // further packets are sent.
        while (isSendvoice) {
            if (!isSendvoice) {
                break;
            }
            // Example with avilable = 1000: index runs 6, 326, 646, 966. At 966, only 34 bytes
            // remain, but 320 are still sent, and index then becomes 1286.
            if (index <= avilable) {
                if ((index + 320) > avilable) {
                    System.arraycopy(buf, index, sendBuf, 0,
                            avilable - index);
                    CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(
                            deviceId, sendBuf,
                            320, 0x90);
                } else {
                    System.arraycopy(buf, index, sendBuf, 0,
                            320);
                    CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(
                            deviceId, sendBuf,
                            320, 0x90);
                }
                // Paces the packets at one every 200 ms rather than sending the whole clip at
                // once.
                SystemClock.sleep(200);
                LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
                index += 320;
            } else {
                // Only reached once index has passed avilable. It copies again from index - 320,
                // the start of the chunk that was already sent.
                System.arraycopy(buf, index - 320, sendBuf, 0,
                        avilable - (index - 320));
                CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(
                        deviceId, sendBuf,
                        avilable - (index - 320), 0x90);
                // Ends the loop after that last partial packet. The stream is closed only on this
                // normal path, because an exception skips the close() below.
                break;
            }
        }
        isSendvoice = false;
        is.close();
    }

    /**
     * Stops talking. The flag and UI are reset even when audioEncoder is null, but device commands
     * are sent only when it exists.
     */
    protected void StopTalk() {
        LogHelper.i("onTouch", "button_say.StopTalk");
        if (null != voice_state) voice_state.setVisibility(View.GONE);
        if (audioEncoder != null) {
            audioEncoder.StopRecord();
            // Echo is shared with listening; it is stopped only if neither direction is still
            // active. IsmVoiceGotoDev is still true here if talk was started, so this check
            // normally fails.
            if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                StopEcho();
            }
            if (audioPlayer != null) {
                if (UIFuntionUtil.setMuteWhenTalk()) {
                    audioPlayer.setbAudioPMute(false);//结束对讲的时候恢复播放监听的声音
                }
                // Returns the shared player from recording to play-only mode.
                audioPlayer.m_RecordFlag = 0;
            }
            CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
        }
        IsmVoiceGotoDev = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != live_loudspeaker_iv) {
                    if (showSmartLockLandScapeUI()) {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else if (isShowCallView()) {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
                if (null != live_speaker_iv) {//改变IPC界面声音按钮的样式
                    live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                }
                if (null != live_btn_cctv_phonetics_iv) {
                    Drawable drawable = live_btn_cctv_phonetics_iv.getBackground();
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable mVoiceDrawable = (AnimationDrawable) drawable;
                        mVoiceDrawable.stop();
                        live_btn_cctv_phonetics_iv.clearAnimation();//把动画从view中移除
                    }
                    live_btn_cctv_phonetics_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_intercom_press);
                }
                if ((!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && !UIFuntionUtil.isOnlyDeDian()) && live_loudspeaker_fl != null) {
                    live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_speak_bg);
                }

                if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
                    // Index 1 of mLiveFunctionList is treated as the talk function; the list must
                    // hold at least two entries here.
                    LiveFunction function = mLiveFunctionList.get(1);
                    if (function != null && function.duijiangFunction) {
                        function.isOpenDuiJiang = IsmVoiceGotoDev;
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                        function.setTextColor(R.color.dark_grey);
                    }
                }
                if (lock_mute_iv!=null){//门铃界面的哑音键
                    if (!IsmVoiceGotoDev){
                        lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
                    }else {
                        lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
                    }
                }
            }
        });
    }

    /**
     * Scales the phone's music-stream volume by one tenth of its maximum and then pushes the
     * pre-step level to the device. mCurDeviceVoice and mCurBtVoice are computed from the volume
     * read before the change, so the device receives the old level, not the new one.
     */
    private void setMusicVoice(boolean isUp) {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // When the stream is already at its maximum, the ranges are pinned to their top values
        // directly instead of going through the float formula.
        if (max == mCurSystemVoice) {
            mCurDeviceVoice = 255;
            mCurBtVoice = 15;
        } else {
            // Maps the phone volume onto a 0–255 device range and a 0–15 Bluetooth range. For
            // example, with max 15 and current 6, the device value is (6/15)*255 = 102 and the
            // Bluetooth value is (6/15)*15 = 6. max is a float, so the division is not truncated
            // to zero.
            mCurDeviceVoice = (int) ((mCurSystemVoice / max) * 255);
            mCurBtVoice = (int) ((mCurSystemVoice / max) * 15);
        }
        if (isUp) {
            // The step is 0.1*max truncated to int. With max 15, a volume of 6 becomes (int)7.5 =
            // 7, so each step moves by one unit, and at max 15 a step of 1.5 rounds down to 1.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mCurSystemVoice + (0.1 * max)), 0);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mCurSystemVoice - (0.1 * max)), 0);
        }
        setDeviceMusicVoice();
    }

    /**
     * Only sends anything when the device reports music or UART Bluetooth support and the
     * keeper-plus build check passes. Both values are clamped to their ranges (0–15 and 0–255)
     * before sending, because the caller can hand over values derived from an out-of-range step.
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

    /**
     * Returning false for the volume keys stops this activity from consuming them. Back is handled
     * in priority order: dismiss the privacy dialog first, then leave landscape, then leave the
     * playback UI, and only then finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogHelper.v("test", "  onKeyDown     var1:" + keyCode + "   KeyEvent:");
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
            case KeyEvent.KEYCODE_BACK:
                if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
                    // Clears any partly typed password so it is not kept when the dialog is
                    // reopened.
                    inputPassword = "";
                    mPrivacyAlertDialog.dismiss();
                    return true;
                }
                if (isHorizontal) {
                    System.gc();
                    // Forcing portrait and then switching back to sensor rotates the screen out of
                    // landscape while still letting later device rotation work.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    return true;
                } else if (isEnterPlayBackUI) {
                    isEnterPlayBackUI = false;
                    chagePlayBackUI();
                    panelSwitch(showPanelSwitch);
                    return true;
                } else {
                    // break instead of return, so the super call below still sees the back key
                    // after finish().
                    finish();
                    break;
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Teardown order matters. Global callback registrations are cleared first so stream or device
     * callbacks cannot reach this activity while it is being released. After that the live stream
     * is stopped, audio and decoder resources are freed, and all pending handler work is dropped.
     */
    @Override
    protected void onDestroy() {
        hideInitStreamDialog();
        ToastUtils.dissSDCardInfoDialog();
        MainCameraFragment.getInstance().setGotoDoolbell(false);
        LiveAboutCallback.getInstance().setCallback(null);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        GetTimelineBitMapCallback_Manager.getInstance().setmCallback(null);
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(null);
        PlayBackResult_Manager.getInstance().setmCallback(null);
        // Swapping in an empty layout detaches the video views before they are released below.
        setContentView(R.layout.mylayout_m20210508_empty_null);
        mNoteInfoData = null;
        checkUpdate = false;
        saveVideoByException();
        onActivityRuning = false;
        isruningRefresh = false;
        unregisterReceiver(finishBroadcastReceiver);
        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
        isruning = false;
        stopCheck = true;
        isOneShow = true;

        StopEcho();
        FramThreadStart = false;
        // The bitmap pair and SurfaceDecoder exist only after H.264 init, so both arrayOfBitmap
        // and SDecoder are touched only when bInitH264 is set.
        if (bInitH264) {
            if (arrayOfBitmap[0] != null) arrayOfBitmap[0].recycle();
            if (arrayOfBitmap[1] != null) arrayOfBitmap[1].recycle();
            arrayOfBitmap[0] = null;
            arrayOfBitmap[1] = null;
            bInitH264 = false;
            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
        }
        if (monitorGlview != null) {
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
            monitorGlview = null;
        }
        if (audioEncoder != null) {
            audioEncoder.StopRecord();
            CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
            audioEncoder = null;
        }
        if (null != audioPlayer) {
            audioPlayer.releseAudioObject();
            audioPlayer = null;
        }
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
        mDevUID = null;
        // Specific message codes are removed first, and then removeCallbacksAndMessages(null)
        // drops everything else still queued, including posted Runnables, so nothing runs against
        // the released fields.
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
        if (mCustomExceptionHandler != null) {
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

    /**
     * Stop and start are both synchronized on the activity so audio playback and buffer clearing
     * do not interleave. The buffer is cleared in both cases so stale audio is never played after
     * a restart.
     */
    private void StopEcho() {
        synchronized (this) {
            if (null != audioPlayer) {
                audioPlayer.AudioPlayStop();
            }
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
            }
        }
    }

    private void StartEcho() {
        synchronized (this) {
            if (null != audioPlayer) {
                // The codec is taken from the device so playback decodes the format that device
                // sends.
                audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            }
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        System.out.println("执行  onSaveInstanceState");
    }

    /**
     * Saves the current bitmap under a per-device folder in the photo directory. Once the media
     * scanner has indexed the file, message 98 is posted to handler. When the bitmap is null or
     * saving fails, a failure toast is shown instead.
     */
    private void savePhoto2() {
        boolean checkSDCard = isSDCardValid();
        if (checkSDCard) {
            String DirName = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/";
            File FileName = new File(DirName);
            LogHelper.i("IOTCamera", "抓图：" + FileName.getAbsolutePath());
            // A SecurityException from mkdirs is ignored. In that case saveImage below fails and
            // the failure toast is shown.
            if (!FileName.exists()) {
                try {
                    FileName.mkdirs();
                } catch (SecurityException e) {

                }
            }

            String file = FileName.getAbsoluteFile() + "/" + getFileNameWithTime();
            if (bitmap != null && saveImage(file, bitmap)) {
                MediaScannerConnection.scanFile(this, new String[]{file.toString()}, new String[]{
                        "image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String fileName, Uri uri) {
                        LogHelper.i("ExternalStorage", "Scanned " + fileName + ":");
                        LogHelper.i("ExternalStorage", "-> uri=" + uri);
                        Message msg = handler.obtainMessage();
                        msg.what = 98;
                        handler.sendMessage(msg);
                    }
                });

            } else {
                Toast.makeText(this, getText(R.string.MyCameraStringMix_PaiZhaoShiBai), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores a 640x360 thumbnail of the last rendered frame as <uid>/<uid>.jpg. It does nothing
     * until an I-frame has been seen, so no partly decoded frame is saved.
     */
    public void lastsnap() {
        if (StartisIFrame) {
            boolean checkSDCard = isSDCardValid();
            if (checkSDCard) {
                String DirName = MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL;
                File FileName = new File(DirName);
                LogHelper.i("IOTCamera", "抓图：" + FileName.getAbsolutePath());
                File file = new File(FileName.getAbsolutePath() + "/" + mDevUID);
                // mkdir creates only one level, so the base directory is created first and then
                // the per-device subdirectory.
                if (!FileName.exists()) {
                    try {
                        FileName.mkdir();
                    } catch (SecurityException se) {

                    }
                }
                if (!file.exists()) {
                    try {
                        file.mkdir();
                    } catch (SecurityException se) {

                    }
                }
                String filePathString = file.getAbsoluteFile() + "/" + mDevUID + ".jpg";
                Bitmap dstBitmap = null;
                if (monitorGlview != null) {
                    dstBitmap = monitorGlview.getLastPlayingView();
                }
                // Returns quietly when the GL view has no frame or the frame has already been
                // recycled, which can happen during teardown.
                if (dstBitmap == null || dstBitmap.isRecycled()) {
                    return;
                }
                if (dstBitmap != null) {
                    saveImage(filePathString, BitmapUtil.zoomDrawable(dstBitmap, 640, 360));
                    // The source frame is recycled once the scaled copy has been written.
                    dstBitmap.recycle();
                }
            } else {
                Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK).toString(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Callbacks are unregistered from both channel managers before the stream stops, so late
     * frames or results are not delivered to a paused activity. lastsnap() runs before
     * StopPPPPLivestream and before the GL view is recycled, because it reads the last frame from
     * that view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isruning = false;
        startAndView = false;
        hideInitStreamDialog();


        LogHelper.v("main", "LiveView on onPause");
        CPPPPChannelManagement.getInstance().setPlayInterface(null);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPChannelManagement.getInstance().setgetCountBack(null);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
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
        SettingInfomationCallback.getInstance().setCallback(null);
        onActivityRuning = false;
        isruningRefresh = false;
        lastsnap();

        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
        // The GL view is detached only when a device UID is set. The view itself is kept, since it
        // is not set to null here, unlike in onDestroy.
        if (monitorGlview != null && mDevUID != null) {
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
        }
        StopAllSpeak();
        mMusicHandler.removeMessages(105);
    }

    /**
     * Only the lock-open result is acted on. It posts 1115 on success and 1116 on failure to
     * mHandler, so the UI update runs on mHandler's thread.
     */
    public void openLockCallback() {
        FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
            @Override
            public void getFingerLockUsersList(boolean isSuccess, FingerLockBean fingerLockBean) {

            }

            @Override
            public void addFingerLockUser(boolean isSuccess, int code) {

            }

            @Override
            public void delFingerLockUser(boolean isSuccess) {

            }

            @Override
            public void editFingerLockUser(boolean isSuccess) {

            }

            @Override
            public void openLockCallback(boolean isSuccess) {
                if (isSuccess) {
                    mHandler.sendEmptyMessage(1115);
                } else {
                    mHandler.sendEmptyMessage(1116);
                }
            }
        });
    }

    public void setPrivacyModeCallback() {
        PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {

            @Override
            public void setPrivateModeCallback(String mDevUID,
                                               boolean success) {
                // A successful privacy mode set posts 1113 and a failure posts 1114; the handler
                // on the UI thread shows the result.
                if (success) {
                    handler.sendEmptyMessage(1113);
                } else {
                    handler.sendEmptyMessage(1114);
                }
            }

            @Override
            public void getPrivateModeCallback(String mDevUID,
                                               boolean success, int mode) {
                // The mode is stored in privacyMode and also sent in msg.obj, so the handler and
                // later reads see the same value. Failed reads post no message.
                if (success) {
                    Message MSG_GET_PRIVACY_MODE_MSG = handler.obtainMessage(1115);
                    MSG_GET_PRIVACY_MODE_MSG.obj = mode;
                    privacyMode = mode;
                    handler.sendMessage(MSG_GET_PRIVACY_MODE_MSG);

                }

            }
        });
    }

    // //////////写app时间到设备/////////////////
    public void setSynPhoneTimeCallback() {

        SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {

            @Override
            public void setSynPhoneTimeCallback(boolean success) {
                // A successful time sync posts 1110 and a failure posts 1111.
                if (success) {
                    handler.sendEmptyMessage(1110);
                } else {
                    handler.sendEmptyMessage(1111);
                }
            }
        });

    }



    // Prepares the decoder and converts the device snapshot to YUV420 off the UI thread
    class InitGet420BitmapThread extends Thread {
        @Override
        public void run() {
            initMediaDecode();
            // The YUV420 snapshot is built only after initMediaDecode returns, and message 1238 is
            // sent only once snapshopBytes is set, so the handler can use both the decoder and the
            // bytes together.
            snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
            mHandler.sendEmptyMessage(1238);
        }
    }

    protected void dealData() {
        mOnlineNm = -1;
        isH265 = mDevice.supportH265();
        isFristGetPresetList = true;
        preferisLiving = true;
        if (UIFuntionUtil.getStreamTypeFromDB()) {
            // The stream type saved for this device UID is read back here, keyed by
            // "DEVICE_LAST_STREAMTYPE" plus the UID; if nothing was saved, 1 is used.
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }

        // 第一次请求取流 ; 暂停后重新取流

        if (mDevice != null && mDevice.connectionStatus == 2 ) {
            // Live streaming starts only when connectionStatus is 2; any other status skips the
            // request here, so the stream must be started again elsewhere once the device
            // connects.
            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, (BaseActivity) new WeakReference(this).get());
        }
        if (MyActivityMix_UbiaApplication.ISVRHARDDECODE && mDevice != null) {
            new InitGet420BitmapThread().start();
        }

        if(audioEncoder!=null){
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
        }

        openLockCallback()  ;
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        if (MyActivityMix_UbiaApplication.isVersionNameSub("40") && mDevice.getFgPlayFlashMusic() == 1) {
            CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
            setPlayFlashMusicCallback();
        }
        setSettingInfomationCallback();

        setSynPhoneTimeCallback();

        PushWifiStateCallback_Manager.getInstance().setmCallback(
                new PushWifiStatebackInterface() {

                    @Override
                    public void PushWifiStatecallback(String uid,
                                                      final int state) {

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                if (mProgressBar != null)
                                    mProgressBar.dismiss();

                                // Wifi push states 0 through 4 each show their own toast and then
                                // ask the device for its wifi state again. Any other state only
                                // dismisses the progress bar.
                                if (state == 1) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this
                                            , getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);

                                } else if (state == 0) {

                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                } else if (state == 2) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                } else if (state == 3) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                } else if (state == 4) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
                                    CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                                }
                            }
                        });
                    }
                });

        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {

            @Override
            public void getNetGateLastUpdateState(boolean issuccess,
                                                  boolean isLastestServer) {
                // Message 103 means the check succeeded and the server is the latest, 102 means it
                // succeeded but the server is not the latest, and 101 means the check failed.
                if (issuccess) {
                    if (isLastestServer)
                        checkHandler.sendEmptyMessage(103);
                    else
                        checkHandler.sendEmptyMessage(102);
                } else {
                    checkHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void getDevIpAndType(final DevIpInfo dii) {
                // When direct setting is in use, IP reports are ignored, so the network info panel
                // is never filled by this path.
                if(UIFuntionUtil.useDirectSetting()){
                    return;
                }
                // Address reports for other devices are ignored. The UID is compared without
                // regard to case.
                if (!dii.UID.equalsIgnoreCase(mDevUID))
                    return;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (net_work_info_ll != null)

                            net_work_info_ll.setVisibility(View.VISIBLE);
                        if(mDevice!=null){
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
                        // isAutoGetIp follows the device's DHCP flag, and setAuto_get_net_enable
                        // updates the controls to match.
                        isAutoGetIp = dii.fgDhcp;
                        setAuto_get_net_enable(dii.fgDhcp);

                    }
                });
            }

            @Override
            public void setNetWorkInfo(boolean state) {

                // Message 1234 means the network settings were applied and 1235 means they were
                // not.
                if (state)
                    handler.sendEmptyMessage(1234);
                else
                    handler.sendEmptyMessage(1235);

            }

            @Override
            public void getDevIpAddress(final boolean state, final String ip) {
                if(UIFuntionUtil.useDirectSetting()){
                    return;
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (state) {
                            if (net_work_info_ll != null)
                                net_work_info_ll.setVisibility(View.VISIBLE);
                            mDevice.setIpcIp(ip);
                            if (ip_tv != null) {
                                ip_tv.setText(ip);
                            }
                        }
                    }
                });

            }

        });

        GetProtectStateCallback_Manager.getInstance().setmCallback(
                new ProtectStatebackInterface() {

                    @Override
                    public void getAlarmProtectcallback(final String uid,
                                                        final int alarmType, final boolean isOn) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (mProgressBar != null)
                                    mProgressBar.hide();
                                // The protect state is applied only for this device and only in
                                // portrait mode. Switch on maps to setProtection(0) and switch off
                                // to setProtection(1).
                                if (uid.equals(mDevice.UID)) {
                                    if (!isHorizontal) {// 判断是否为横屏
                                        if (isOn)
                                            setProtection(0, true);
                                        else
                                            setProtection(1, true);
                                    }

                                }

                            }
                        });
                    }

                    @Override
                    public void setAlarmProtectcallback(String uid,
                                                        int alarmType, boolean isSuc) {

                    }
                });

        WifiApCallbackManager.getInstance().setmCallback(
                new WifiCallBackInterface() {

                    @Override
                    public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> apLists) {
                        // The list is cleared and then refilled, so it holds only the newest scan.
                        // The manager's own copy is emptied before message 10241 tells the UI to
                        // redraw.
                        m_wifiList.clear();
                        m_wifiList.addAll(apLists);
                        WifiApCallbackManager.getInstance().clearWifiList();
                        handler.sendEmptyMessage(10241);
                    }
                });

        LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {

            @Override
            public void getPtzZoomValue(String mUID, int ptzZoomValue) {
                // Zoom reports are dropped unless the device supports auto focus (flag equal to 1)
                // and the report's UID matches this device.
                if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(mUID)) {
                    Message msg = new Message();
                    msg.what = 103;
                    msg.obj = mUID;
                    // A zoom value below 1 (zero or negative) is replaced with 10 before it is
                    // stored and sent, so deviceZoomValue is always at least 1 after this step.
                    if (ptzZoomValue < 1) {
                        ptzZoomValue = 10;
                    }
                    msg.arg1 = ptzZoomValue;
                    // deviceZoomValue is assigned before setMaxDeviceZoomValue runs so that call
                    // sees the new value; the message to mZoomHandler carries the same number in
                    // arg1.
                    deviceZoomValue = ptzZoomValue;
                    setMaxDeviceZoomValue();

                    mZoomHandler.sendMessage(msg);
                }
            }

            @Override
            public void controlPtz(boolean success) {
                if (success) {
                    // Only after a PTZ command succeeds is the zoom value queried again, and the
                    // answer comes back through getPtzZoomValue above.
                    CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                }
            }
        });
        // isFristGetPresetList is set true at the start of dealData, so this branch runs on every
        // dealData call; the preset request (995) is posted after 100 ms.
        if (isFristGetPresetList) {
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }

        PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
            @Override
            public void push_PlaybackResult(int channel, final int type, final int result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any playback result clears recPlayBackTimeUTC. A result of -1 also shows
                        // a failure toast.
                        recPlayBackTimeUTC = 0;
                        mProgressBar.dismiss();

                        if (result == -1) {
                            showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
                        }
                    }
                });
            }
        });
        getDeviceData();

    }

    /**
     * Resets the per-session flags and registers this activity as the play and system-parameter
     * listener. Returns early, with no listeners set, if the channel manager is not available.
     */
    private void initData() {
        isH265 = mDevice.supportH265();
        mOnlineNm = -1;
        isOneShow = true;
        StartisIFrame = false;
        onActivityRuning = true;
        isruningRefresh = false;
        defaultRadio = 0.618f;

        // mDevice was already dereferenced through supportH265 above, so this check only guards
        // the I-frame reset and the P2P mode copy.
        if(mDevice != null) {
            mDevice.isHaveIframe = false;
            PPPP_MODE=mDevice.StatusP2Pmode;
        }
        // Everything below needs the channel manager, so it is skipped when the instance is null.
        if (CPPPPIPCChannelManagement.getInstance() == null) return;
        CPPPPIPCChannelManagement.getInstance().setPlayInterface((BridgeService.PlayInterface) new WeakReference<>(this).get());
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        if(UIFuntionUtil.getStreamTypeFromDB()){
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :"+streamType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
        // setIntent must run first so that getIntent below returns the new extras, not the ones
        // that started the activity.
        setIntent(intent);

        // The device UID, UUID and connection status are replaced from the new intent; a missing
        // key leaves the field null.
        Bundle bundle = getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");

        LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
    }

	/**
	 * Replaces the shared login callback with this activity's handling. Each result is forwarded
	 * to the handlers as a message code, so the UI changes on the handler's thread.
	 */
	public void setPrivacyPwdCallback() {
		LoginDeviceCallback_Manager.getInstance()
				.setmCallback(new LoginDeviceCallback() {
					@Override
					public void charmPassword(String pk, boolean type) {
						// A correct password first completes a pending smart-lock or settings
						// request. Only when neither is pending does it unlock the live view and
						// reset the failure count.
						if (type) {
							if (isOpenSmartLock) {
								isOpenSmartLock = false;
								isEnterDeviceIpcSettingActivity = false;
								mHandler.sendEmptyMessage(1113);
							}else if (isEnterDeviceIpcSettingActivity) {
								isEnterDeviceIpcSettingActivity = false;
								isOpenSmartLock = false;
								mHandler.sendEmptyMessage(1117);
							} else {
								isCheckPwdSuccess = true;
								checkPwdfailCount = 0;
								isPrivateMode = false;
								mHandler.sendEmptyMessage(990);
							}
						} else {
							isCheckPwdSuccess = false;
							mHandler.sendEmptyMessage(1111);
						}
						inputPassword = "";
					}

					@Override
					public void checkPrivateModePassword(String pk, int type,
														 boolean flag) {
						inputPassword = "";
						isSetPrivateMode = true;
						// Privacy mode 0 with a matching password shows live video. Mode 2 keeps
						// private mode on. Any other mode or a wrong password counts as a failure.
						if (type == 0 && flag) {
							isCheckPwdSuccess = true;
							isPrivateMode = false;
							mHandler.sendEmptyMessage(990);
							Message msg = handler.obtainMessage(1115);
							msg.obj = type;
							privacyMode = type;
							handler.sendMessage(msg);
							checkPwdfailCount = 0;
						} else if (type == 2 && flag) {
							checkPwdfailCount = 0;
							isCheckPwdSuccess = true;
							isPrivateMode = true;
							mHandler.sendEmptyMessage(991);
							Message msg = handler.obtainMessage(1115);
							msg.obj = type;
							privacyMode = type;
							handler.sendMessage(msg);
						} else {
							isCheckPwdSuccess = false;
							mHandler.sendEmptyMessage(1111);
						}
					}

					@Override
					public void resetPrivateModePassword(String pk, boolean flag) {
						if (flag) {
							mHandler.sendEmptyMessage(998);
						} else {
							mHandler.sendEmptyMessage(997);
						}
						checkPwdfailCount = 0;
					}

					@Override
					public void CallBack_SetNewSecurityPassword(String pk,
																boolean flag) {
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
		// The device may not be cached yet. The first attempt loads the camera list in the
		// background, and a second attempt below loads it directly. The activity closes if the
		// device still cannot be found, since the code further down dereferences mDevice.
		if (mDevice == null && mDevice==null) {
			try{
				MainCameraFragment.getInstance();
				MainCameraFragment.initCameraListBackground();
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
			}catch (NullPointerException e){
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
			}
 		}
		if (mDevice == null && mDevice==null) {
			try{
				MainCameraFragment.getInstance().initCameraList();
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
			}catch (NullPointerException e){
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
				if (mDevice == null) {
					this.finish();
					return;
				}
			}
		}
		if(MainCameraFragment.loginUserUI()){
			RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLogsInterface(this);
		}
		// The 10000 is passed through unchanged as the sleep time for this device's channel.
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10000);
		reConnectDevice(mDevice); // 检测设备连接状态
		dealData(); // 处理显示参数
		showInitStreamDialog();
		startAndView = false;// 设置为未启动显示，自动开启显示
		int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getOrientation();
		if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
			setupViewInPortraitLayout();
		else
			setupViewInLandscapeLayout();
		// start refreshPointF thread
		(new Thread() {
			public void run() {
				while (onActivityRuning) {
					while (isruningRefresh) {
						if (monitorGlview != null) {
							monitorGlview.refreshPointF();
						}
					try {
						sleep(70);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				}
			}
		}).start();
		// A stored start time less than two minutes old means adapting is still in progress. The
		// toast shows the seconds left: for example, 45 s after the start it shows 120 - 45 = 75
		// Sec. A stored value of 10 or less is treated as unset.
		long startTime = PreferenceUtil.getInstance().getLong(mDevUID+"ADAPTINGTIME");
		long timeoffset = System.currentTimeMillis() - startTime;
		if(timeoffset<2*1000*60 && startTime>10){
			ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " " + (120-timeoffset/1000) + " Sec");
		}
		if(UIFuntionUtil.isKeeperplus()){
			// A device whose view password is still "admin" prompts a password change on this
			// build.
			if(mDevice.viewPassword.equals("admin")){
				showEditInitPwdDialog(mDevice);
			}
		}
		MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;
	}

	@Override
	public void callBackH264Data(String did, byte[] h264Data, int type, int len,
								 int onlineNm,int playingSeceond, int bHandleIdx,AVFrame avFrame) {
		// Runs on the stream callback thread; the lock keeps avFrame and the decoder state
		// consistent with anything else that takes H264DecoderLock. Every path that leaves this
		// block nulls avFrame.frmData and avFrame so the frame buffer is not kept after the
		// callback.
		synchronized (H264DecoderLock) {
			if(type==1) {
				StartisIFrame = true;
				this.recPlayBackTimeUTC = playingSeceond;
			}
			this.avFrame = avFrame;
			if (MainCameraFragment
					.getRunningActivityName(getClass().getSimpleName())) {
				if (did.equalsIgnoreCase(mDevUID)) {
					long sec = System.currentTimeMillis();
					int nowSeconds = (int) (sec / 1000);
				/* 数据解码 */
					if (avFrame.getbHeadType() == 0x84 ||
							avFrame.getbHeadType() == 0x0C ||
							avFrame.getbHeadType() == 0x0E ||
							avFrame.getbHeadType() == 0x84 ||
							avFrame.getbHeadType() == 0x10 ||
							avFrame.getbHeadType() == 0x82) {// 远程回看数据
						setLive(false);
						// Playback frames are kept only when their option index plus one equals
						// bReqSerial, so data from an earlier playback request is thrown away.
						// Header 0x82 frames skip this check.
						if (bReqSerial == avFrame.getbOptionIdex() +1 || avFrame.getbHeadType() == 0x82) {
							// When the live and playback flags disagree, the mode has just changed
							// and this frame belongs to the old mode, so it is dropped before it
							// reaches the decoder.
							if(preferisLiving != isLiving){
								this.avFrame.frmData = null;
								this.avFrame = null;
								LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:" + mDevUID+"   isLiving:"+isLiving+"    preferisLiving:"+preferisLiving);
								return;
							}
							// The timeline is moved at most once per wall-clock second, not while
							// the user is touching it, and only after more than 15 such frames.
							// The counter goes up only when the earlier checks pass, because the
							// && chain stops at the first false term.
							if(rockbacktoLive_photo!= null && myHorizontalScrollView!=null && !myHorizontalScrollView.onTouching && nowSeconds != sectimeIntLast && changeScrollCount++ > 15){
								Message msg = new Message();
								msg.what = 1236;
								Bundle bundle = new Bundle();
								// 将数据传入message
								sectimeIntLast = nowSeconds;
								bundle.putInt("sectime",playingSeceond);
								msg.setData(bundle);
								// 将信息发送给handle并刷新数据
								mHandler.sendMessage(msg);
							}
						}else{
							LogHelper.d("", "callBackH264Data 非当前数据  did:" + did + "    mDevUID:" + mDevUID+"      bReqSerial："+bReqSerial+"  avFrame.getbOptionIdex()："+avFrame.getbOptionIdex());
							this.avFrame.frmData = null;
							this.avFrame = null;
							return;
						}

					} else if (avFrame.getbHeadType() == 0x0A ||
							avFrame.getbHeadType() == 0x80) {// 实时监控封包和转发设备当前实时数据
						setLive(true);
						if(preferisLiving != isLiving){
							this.avFrame.frmData = null;
							this.avFrame = null;
							LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:" + mDevUID+"   isLiving:"+isLiving+"    preferisLiving:"+preferisLiving);
							return;
						}
						if(rockbacktoLive_photo!= null && myHorizontalScrollView!= null && !myHorizontalScrollView.onTouching && nowSeconds != sectimeIntLast){
							date.setTime(System.currentTimeMillis());
							String mCurrentTime = format.format(date);
							Message msg = new Message();
							msg.what = 1237;
							Bundle bundle = new Bundle();
							// 将数据传入message
							bundle.putString("sectime",mCurrentTime);
							bundle.putInt("sectimeInt",nowSeconds);
							sectimeIntLast = nowSeconds;
							msg.setData(bundle);
							// 将信息发送给handle并刷新数据
							mHandler.sendMessage(msg);
						}
					}
					// Frame rates of zero or below, or above 30, are replaced with a default: 12
					// for stream type 2 while live, or for a 1080p-capable device during playback,
					// and 15 otherwise.
					if(type==1) {
						mDevice.bFramesradio = avFrame.getbFramesradio();
						if (isLiving == true) {
							if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
								if(streamType == 2){
									mDevice.bFramesradio = 12;
								}else {
									mDevice.bFramesradio = 15;
								}
							}
						}else{
							if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
								if(mDevice.getFgSupport1080p() == 1){
									mDevice.bFramesradio = 12;
								}else {
									mDevice.bFramesradio = 15;
								}
							}
						}

						if (StartisIFrame && avFrame.isH265) {
							willShowH265Monitor = false;
							isH265 = true;
						}
					}
					if (MyActivityMix_UbiaApplication.isMultiChannelDecoding){
						multiChannelDecoding(did,h264Data,type,len,onlineNm,playingSeceond,bHandleIdx,avFrame);
					}else{
						SCDecoding(did,h264Data,type,len,onlineNm,playingSeceond,bHandleIdx,avFrame);
					}
					if (isOneShow && StartisIFrame) {
						mHandler.sendEmptyMessage(1);
					}

					// A message goes out only when the viewer count changes, and never in private
					// mode, so the handler is not flooded with one message per frame.
					if (mOnlineNm != onlineNm && !isPrivateMode) {
						Message msg = new Message();
						msg.what = 1234;
						Bundle bundle = new Bundle();
						// 将数据传入message
						bundle.putInt("onlinenum", onlineNm);
						msg.setData(bundle);
						// 将信息发送给handle并刷新数据
						mHandler.sendMessage(msg);
						mOnlineNm = onlineNm;
					}
					if(mDevice.isLowPowerDevice){
						Message msg = new Message();
						msg.what = 1239;
						Bundle bundle = new Bundle();
						mDoorBellBattery = avFrame.getmBatteryLever();
						bundle.putByte("mDoorBellBattery",mDoorBellBattery);
						msg.setData(bundle);
						// 将信息发送给handle并刷新数据
						mHandler.sendMessage(msg);
					}
					if(!isLiving && UIFuntionUtil.isKeeperplus()){
						Message msg = new Message();
						msg.obj = playingSeceond;
						msg.what = 99;
						handler.sendMessage(msg);
					}
					// Values above 1000000000 are taken as UTC seconds; smaller values carry no
					// date and are skipped. The header is redrawn only when the local day string
					// changes, so crossing midnight updates the timeline.
					if (playingSeceond > 1000000000){//取出视频时间头  判断跨天视频则更新时间轴
						// Multiplying by 1000L does the arithmetic in long and turns seconds into
						// milliseconds without int overflow.
						String mplaytime =AVIOCTRLDEFs.STimeDay.getLocalTime(playingSeceond * 1000L);
						if(!mplayTime.equalsIgnoreCase(mplaytime)){
							mplayTime = mplaytime;
							mHandler.sendEmptyMessage(123123);//展示时间头
						}
					}
				}
				this.avFrame.frmData = null;
				this.avFrame = null;
			} else {
				this.avFrame.frmData = null;
				this.avFrame = null;
			}
		}// synchronized
	}

	private void SCDecoding(String did, byte[] h264Data, int type, int len, int onlineNm, int playingSeceond, int bHandleIdx, AVFrame avFrame){
		if (preferisLiving != isLiving || !StartisIFrame) {
			return;
		}

		// The first call after bInitH264 is cleared releases any old decoder and builds a new one,
		// so a stream switch never feeds an old decoder.
		if (!bInitH264) {
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
			}
			bInitH264 = true;
		}
		if (SDecoder == null) {
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
			}
			bInitH264 = true;
		}
		if (SDecoder != null) {
			try {
				SDecoder.decode(isH265 ? 4 : 1, 0, type == 1 ? true : false, h264Data, monitorGlview);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private void multiChannelDecoding(String did, byte[] h264Data, int type, int len, int onlineNm, int playingSeceond, int bHandleIdx, AVFrame avFrame){
		this.avFrame = avFrame;
		if(type==0 && !mDevice.isHaveIframe){
			LogHelper.tipOutPut_FrameChange(getClass().getSimpleName(),"No I frame after the switch");
			return;
		}else{
			mDevice.isHaveIframe = true;
			StartisIFrame = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (CPPPPIPCChannelManagement.getInstance() != null)
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>((BridgeService.PlayInterface) this).get());
	}

	@Override
	protected void onStop() {
		isThisGetList = false;
		MyActivityMix_UbiaApplication.currentDeviceLive = "";
		if (monitorGlview != null && mDevUID != null) {
			monitorGlview.deattachCamera();
		}
		// Live streams, audio, talk and the P2P display are stopped for this device on every stop,
		// and they are started again from onResume.
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		StopAudio();//本地音频播放停止
		StopTalk();
		CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);//关闭P2P层显示

		if (mycircle != null) {
			mycircle.setOnTouchMoveListener(null);
		}
		StopEcho();
		super.onStop();
		LogHelper.v("main", "LiveView on stop");
	}
	@Override
	public void onLongPress(MotionEvent arg0) {
		LogHelper.i("IOTCamera", "222222\tonLongPress");

	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		LogHelper.i("IOTCamera", "222222\tonShowPress222");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		changeControl();
		return false;
	}

    public void changeControl() {
        // In portrait with no 90-degree CMOS flip the overlay controls are never toggled.
        if (!isHorizontal && mDevice.getFgCmosFlip90() == 0) {
            return;
        }
        // While the timeline scroll view is handling a gesture or touch, a tap must not also
        // toggle the controls.
        if (myHorizontalScrollView != null && (myHorizontalScrollView.ishandleEvent||myHorizontalScrollView.ishandleDoubleEvent||myHorizontalScrollView.onTouching)) {
            return;
        }
        if (myHorizontalScrollView != null && myHorizontalScrollView.onTouching) {
            return;
        }
        // Toggles between two states: hidden shows the small status views (text_number,
        // online_img, pir_battry_img) and hides their "_new" twins; shown does the reverse.
        if (isControlShow) {
            isControlShow = false;
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            animation.setDuration(200);
            if (control_bottom_new != null) {
                control_bottom_new.startAnimation(animation);
                control_bottom_new.setVisibility(View.GONE);
            }
            if (live_title != null) {
                live_title.startAnimation(animation);
                live_title.setVisibility(View.GONE);
            }
            if (text_number_new != null)
                text_number_new.setVisibility(View.GONE);
            if (pir_battry_img != null) {
                pir_battry_img.setVisibility(View.VISIBLE);
            }
            if (pir_battry_img_new != null) {
                pir_battry_img_new.setVisibility(View.GONE);
            }
            if(text_number != null ) {
                text_number.setVisibility(View.VISIBLE);
            }
            if(online_img_new != null) {
                online_img_new.setVisibility(View.GONE);
            }
            if(online_img != null) {
                online_img.setVisibility(View.VISIBLE);
            }
            if (ptz_zoom_txt_new != null) {
                ptz_zoom_txt_new.setVisibility(View.GONE);
            }
            if(ptz_zoom_txt != null) {
                ptz_zoom_txt.setVisibility(View.GONE);
            }
            // Hiding the controls sets isOpenSteerWheel; nothing in this method clears it.
            isOpenSteerWheel = true;
            // The PTZ panel fades out only for the listed company codes or version suffixes, and
            // only when showPtzLand is set; otherwise its visibility is left as is.
            if(("12".equals(companyCode) || "31".equals(companyCode)|| "30".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36") || MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||"20".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode) ||"14".equals(companyCode)||"43".equals(companyCode)|| UIFuntionUtil.isWise()|| "40".equals(companyCode) )&& showPtzLand) {
                if (image_control_rlayout!=null){
                    image_control_rlayout.startAnimation(animation);
                    image_control_rlayout.setVisibility(View.GONE);
                }
            }
            // The timeline is hidden with the controls but is not made visible again in the show
            // branch.
            findViewById(R.id.timelineView).setVisibility(View.GONE);
        } else {
            isControlShow = true;


            if (text_number_new != null) {

                text_number_new.setVisibility(View.VISIBLE);
            }
            if (text_number!= null) {

                text_number.setVisibility(View.GONE);
            }
            if (online_img_new!= null) {

                online_img_new.setVisibility(View.VISIBLE);
            }
            if (online_img!= null) {

                online_img.setVisibility(View.GONE);
            }
            if (pir_battry_img != null) {
                pir_battry_img.setVisibility(View.GONE);
            }
            if (pir_battry_img_new != null) {
                pir_battry_img_new.setVisibility(View.VISIBLE);
            }
            if (ptz_zoom_txt_new != null) {
                ptz_zoom_txt_new.setVisibility(View.GONE);
            }
            if(ptz_zoom_txt != null) {
                ptz_zoom_txt.setVisibility(View.GONE);
            }
            // Views are made visible before the fade-in starts so the animation is actually drawn.
            if (control_bottom_new != null) {
                control_bottom_new.setVisibility(View.VISIBLE);
            }
            if (live_title != null) {
                live_title.setVisibility(View.VISIBLE);
            }
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            animation.setDuration(200);
            if (control_bottom_new != null) {
                control_bottom_new.startAnimation(animation);
            }
            if (live_title != null) {
                live_title.startAnimation(animation);
            }
            // This list of codes differs from the hide branch above: some codes listed there (such
            // as "37"-"39", "36") always get the PTZ panel hidden here, and "48", "53", "56", "47"
            // are only excluded here.
            if (!"12".equals(companyCode) && !"31".equals(companyCode)&& !MyActivityMix_UbiaApplication.versionNameSub.equals("33") && !"42".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"30".equals(companyCode) && !"28".equals(companyCode) && !"44".equals(companyCode) && !"48".equals(MyActivityMix_UbiaApplication.versionNameSub)&&!"53".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"56".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"47".equals(companyCode) && !"14".equals(companyCode)&&!"43".equals(companyCode) && !"20".equals(companyCode) && !"40".equals(companyCode)) {
                if (image_control_rlayout!=null)
                    image_control_rlayout.setVisibility(View.GONE);
            }else {
                // The PTZ panel is offered only when the device reports preset or motor support,
                // and then only in the showPtzLand layout.
                if ((mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)) {
                    if (image_control_rlayout!=null){
                        if(showPtzLand) {
                            image_control_rlayout.startAnimation(animation);
                            image_control_rlayout.setVisibility(View.VISIBLE);
                        } else {
                            image_control_rlayout.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if (image_control_rlayout!=null)
                        image_control_rlayout.setVisibility(View.GONE);
                }
            }
            // message 99 hides the controls again after a while
            mHandler.sendEmptyMessageDelayed(99, 14 * 1000);
        }

        // Runs after either branch so the extra view follows the new control state.
        setKeeperPlusView();
    }
    
    @SuppressLint("InflateParams")
	public void initSettingPopupWindow() {
        mPopViewSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);
        mPopViewSettingWidth = nowScreenWidth / 4;

        // The popup view was just inflated and not yet laid out, so getHeight() returns 0 here and
        // these heights are 0 until set again later.
        int pophigth = mPopViewSetting.getHeight() * 2;
        // Same value as the default, so screen height currently makes no difference.
        if (screenHeight < 1300)
        	pophigth = mPopViewSetting.getHeight() * 2;

        if (mDevice != null && mDevice.getFgSupport1080p() == 1) {
            // One row more when the device supports 1080p.
            pophigth = mPopViewSetting.getHeight() * 3;
        }
        if (mDevice != null && (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)) {
            mPopViewSettingWidth = nowScreenWidth / 5;
        }else {
        	mPopViewSettingWidth = nowScreenWidth / 4;
        }
        if(isHorizontal){
        	mPopViewSettingWidth = nowScreenWidth / 7;
        }


        mPopupWindowSetting = new PopupWindow(mPopViewSetting, mPopViewSettingWidth, pophigth, true);
        mPopupWindowSetting.setHeight(pophigth);
        mPopupWindowSetting.setFocusable(true);
        mPopupWindowSetting.setOutsideTouchable(true);
        // A background drawable is set so outside touches dismiss the popup.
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
     * Binds the stream-quality rows and sets which are visible and the matching popup height: two
     * rows by default, three only when 1080p is supported, the company code is not excluded, and
     * 720p is supported.
     */
    private void initSettingPopupWindowView() {

        pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);
        pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
        pop_vga_fl.setOnClickListener(this);
        pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);
        pop_hd_fl.setOnClickListener(this);
        pop_1080p_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_1080p_fl);
        pop_auto_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_auto_fl);
        

        if (mDevice != null){
	        if (mDevice != null) {
	            if(mDevice.getFgNoSupport720P()==0){
	            	pop_hd_fl.setVisibility(View.VISIBLE);
	            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	            }else{
	            	pop_hd_fl.setVisibility(View.GONE);
	            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	            }
	        }

	        if (mDevice.getFgSupport1080p() == 1) {
	            pop_1080p_fl.setVisibility(View.VISIBLE);
	            mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 3);
	
	            // companyCode is dereferenced directly here, so it must be non-null whenever the
	            // device supports 1080p.
	            if (!companyCode.equals("16") && !companyCode.equals("27") && !companyCode.equals("12") && !"31".equals(companyCode) && !"30".equals(companyCode) && !MyActivityMix_UbiaApplication.versionNameSub.equals("33") && !"42".equals(MyActivityMix_UbiaApplication.versionNameSub) && !MyActivityMix_UbiaApplication.versionNameSub.equals("37") && !MyActivityMix_UbiaApplication.versionNameSub.equals("38") && !MyActivityMix_UbiaApplication.versionNameSub.equals("39") && !MyActivityMix_UbiaApplication.versionNameSub.equals("36") && !"20".equals(companyCode)&& !companyCode.equals("13")) {
	                if(mDevice != null){
			            if(mDevice.getFgNoSupport720P()==0){
			            	pop_hd_fl.setVisibility(View.VISIBLE);
			            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 3);
			            }else{
			            	pop_hd_fl.setVisibility(View.GONE);
			            	mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
			            }
	                }
	            }else {
	                // For the excluded codes the HD row is hidden even if the device supports
	                // 720p, leaving VGA and 1080p.
	                mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	                pop_hd_fl.setVisibility(View.GONE);
	            }
	
	
			} else {
            mPopupWindowSetting.setHeight(mPopViewSetting.getHeight() * 2);
	            pop_1080p_fl.setVisibility(View.GONE);
			}
        }

        // Highlights the row for the current streamType after visibility is set.
        setstreamTypeBackground();

        pop_auto_fl.setOnClickListener(this);
        pop_1080p_fl.setOnClickListener(this);

    }

    /**
     * Inline counterpart of the popup: shows the HD and 1080 labels by the same device capability
     * flags, without the company code exclusions.
     */
    public void setRegulate() {

        live_vga_tv = (TextView) findViewById(R.id.live_vga_tv);
        live_hd_tv = (TextView) findViewById(R.id.live_hd_tv);
        live_1080_tv = (TextView) findViewById(R.id.live_1080_tv);

        live_vga_tv.setOnClickListener(this);
        live_hd_tv.setOnClickListener(this);
        live_1080_tv.setOnClickListener(this);


        if (mDevice != null) {
            if (mDevice != null) {
	            if(mDevice.getFgNoSupport720P()==0){
	            	live_hd_tv.setVisibility(View.VISIBLE);
	            }else{
	            	live_hd_tv.setVisibility(View.GONE);
	            }
            }

            if (mDevice.getFgSupport1080p() == 1) {
                live_1080_tv.setVisibility(View.VISIBLE);
                
                if (mDevice != null) {
		            if(mDevice.getFgNoSupport720P()==0){
		            	live_hd_tv.setVisibility(View.VISIBLE);
		            }else{
		            	live_hd_tv.setVisibility(View.GONE);
		            }
                }
            } else {
                live_1080_tv.setVisibility(View.GONE);
            }
        }
        setstreamTypeBackground();
    }


    /**
     * Mode 0 to 3 selects normal, rotate, mirror or mirror-rotate; exactly one row is highlighted,
     * any other value leaves all highlights unchanged.
     */
    private void SetVideoFlip(final int mode) {
        mPopupWindowSetting.dismiss();
        if (mode == 0) {
            pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (mode == 1) {
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (mode == 2) {
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (mode == 3) {
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Mode 0 to 2 highlights indoor 50, indoor 60 or outdoor; the popup is dismissed for any mode.
     */
    private void SetViedoEnvironment(final int mode) {
        if (mode == 0) {
            pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (mode == 1) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (mode == 2) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        mPopupWindowSetting.dismiss();
    }

    /**
     * Mode 0 is auto, 1 night, 2 day; only auto_pir is null-checked and only in mode 0, so day_ir
     * and night_ir must be bound before this is called.
     */
    private void SetIREnvironment(final int mode) {
        if (mode == 0) {
            if(auto_pir != null)
                auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(0);
        } else if (mode == 1) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
        } else if (mode == 2) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
            night_ir.setBackgroundColor(0);
        }
        mPopupWindowSetting.dismiss();
    }

    /**
     * Switches the live stream to the given stream type, stores it as the
     * device's last choice and restarts hardware decoding if enabled.
     */
    private void channelSel(final int id) {
        // streamType and the saved preference are written together under changeStreamSyn so
        // readers holding the same lock never see one updated without the other.
        synchronized (changeStreamSyn) {
            streamType = id;
            // The key is per device, so each camera reopens on the stream type last picked for it.
            PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, id);
        }
        
        if (MyActivityMix_UbiaApplication.ISVRHARDDECODE){
            // Decoder teardown and setup run off the calling thread; they may still be in progress
            // when the new stream is requested below.
            new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Release and re-init run under resetHardDecoding so the hardware decoder
                        // is never rebuilt concurrently with another reset holding that lock.
                        synchronized (resetHardDecoding) {
                            releaseHardDecode();
                            initMediaDecode();
                        }
                    }
                }).start();
        }
        if(mProgressBar!=null){
        	mProgressBar.show();
        }
        // Clearing both I-frame flags before switching makes the new stream wait for a fresh key
        // frame instead of decoding against frames from the old one.
        StartisIFrame = false;
        preferisLiving = true;
        mDevice.isHaveIframe = false;
        
        if (isH265){
            GLView glView = monitorGlview;
        }
        CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(mDevUID, id);
        
        try {
            // Blocks the calling thread for half a second after the stream change is requested;
            // when called from a click handler this freezes the UI for that time.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Counter is reset after the switch so stale values from the previous stream do not carry
        // over.
        mDevice.bFramesradio = 0;
        setstreamTypeBackground();
        // Marks that the next frame is the first shown after the change.
        isOneShow = true;
        
    }
	/**
	 * Highlights the current stream quality: 1 is VGA, 0 is HD, 2 is 1080p and 250 is auto, as the
	 * branch comments mark. Landscape uses the popup frames; portrait only recolours the three
	 * labels.
	 */
	private void setstreamTypeBackground() {
		// In landscape the VGA label is reset to the default colour first, so only the VGA branch
		// turns it black.
		if (isHorizontal) {
			pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));

			if(streamType == 1) //vga
			{
				pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_vga_tv.setTextColor(getResources().getColor(R.color.black));

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_1080p_fl.setSelected(false);
				pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_auto_fl.setSelected(false);

				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			}
			else if(streamType == 0) //hd
			{
				pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_vga_tv.setSelected(false);

				pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_hd_fl.setSelected(true);

				pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_1080p_fl.setSelected(false);
				pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_auto_fl.setSelected(false);

				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));

			}

			else if(streamType == 2) //1080p
			{
				pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_vga_tv.setSelected(false);

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_1080p_fl.setSelected(true);

				pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_auto_fl.setSelected(false);

				// The 1080p label text comes from the device, so it can differ between devices.
				live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));


			}
			else if(streamType == 250) //自动档
			{
				pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_vga_tv.setSelected(false);

				pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_hd_fl.setSelected(false);

				pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
				pop_1080p_fl.setSelected(false);

				pop_auto_fl.setBackgroundColor(getResources().getColor(R.color.white));
				pop_auto_fl.setSelected(true);

				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));


			}


		}
		else
		{
			// Portrait has no auto label, so streamType 250 leaves the three labels as they were.
			if(streamType == 1) //vga
			{
				live_vga_tv.setTextColor(getResources().getColor(R.color.blue_light));
				live_1080_tv.setTextColor(getResources().getColor(R.color.white));
				live_hd_tv.setTextColor(getResources().getColor(R.color.white));
			}
			else if(streamType == 0) //hd
			{
				live_vga_tv.setTextColor(getResources().getColor(R.color.white));
				live_1080_tv.setTextColor(getResources().getColor(R.color.white));
				live_hd_tv.setTextColor(getResources().getColor(R.color.blue_light));
			}

			else if(streamType == 2) //1080
			{
				live_vga_tv.setTextColor(getResources().getColor(R.color.white));
				live_1080_tv.setTextColor(getResources().getColor(R.color.blue_light));
				live_hd_tv.setTextColor(getResources().getColor(R.color.white));
			}
		}

	}

	/**
	 * 引导设置安全密码的弹窗
	 */
	public void showFirstOpenPrivacyDialog() {
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		mPrivacyOpenPrivacyDialog = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView replace_title = (TextView) view.findViewById(R.id.replace_title);
		TextView replace_tv = (TextView) view.findViewById(R.id.replace_tv);
		TextView replace_cancel = (TextView) view.findViewById(R.id.replace_cancel);
		TextView replace_ok = (TextView) view.findViewById(R.id.replace_ok);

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

				// Confirming sets noIndication, sends the new security password parameters and
				// then requests mode 2, in that order.
				mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);

				mPrivacyOpenPrivacyDialog.dismiss();
			}
		});

		mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
		// The offset depends on monitor_rl being laid out already; before layout its width and
		// height are 0, which gives an offset of (0, 0).
		mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor),
				Gravity.NO_GRAVITY, monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
	}

	/**
	 * 唤起锁的安全密码对话框
	 */
	private void showOpenLockSecurityPasswordDialog()
	{
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		mPrivacyAlertDialog = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = (PasswordView) view.findViewById(R.id.privacy_pwd_view);
		ImageView mbackiv= (ImageView) view.findViewById(R.id.back);

        space_view = view.findViewById(R.id.space_view);
        if (space_view != null) {
        	if (isHorizontal) {
                space_view.setVisibility(View.GONE);
			} else {
				space_view.setVisibility(View.VISIBLE);
			}
        }

		RelativeLayout mback_rl = (RelativeLayout) view.findViewById(R.id.private_back_rel);
		mbackiv.setVisibility(View.VISIBLE);

		mback_rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				isOpenSmartLock = false;
				mPrivacyAlertDialog.dismiss();
			}
		});
		// Every way this popup closes, including the back row and outside touches, clears
		// isOpenSmartLock and isEnterDeviceIpcSettingActivity, so neither flag survives a closed
		// dialog.
		mPrivacyAlertDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss()
			{
				isOpenSmartLock = false;
				isEnterDeviceIpcSettingActivity = false;
			}
		});

		TextView pwdtext_tv = (TextView) view.findViewById(R.id.pwdtext_tv);
		// The prompt text depends on whether this dialog was raised for entering device settings
		// or for opening the lock; the flag must be set before the call.
		if (isEnterDeviceIpcSettingActivity) {
			pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
		}
		else {
			pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
		}


		((TextView)view.findViewById(R.id.pwdtext_tip_tv)).setVisibility(View.GONE);


		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {

				// Only the check request is sent here; this listener does not close the popup or
				// act on the result.
				CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
			}
		});
			mPrivacyAlertDialog.setOutsideTouchable(true);
            // In landscape the popup anchors at the origin of mview_rl; in portrait it uses
            // monitor_rl when the call view is shown, otherwise it is offset by a quarter of the
            // width and half of the height of monitor_rl.
            if (isHorizontal) {
                mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
			} else {
				if (isShowCallView()) {
                    mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.monitor_rl), Gravity.NO_GRAVITY, 0, 0);
                } else {
                    mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
                }
			}

	}


	/** 隐私模式下锁屏下的密码显示框 */
	public void showPrivacyPwdDialog() {
		View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
		mPrivacyAlertDialog = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		privacy_pwd_view = (PasswordView) view.findViewById(R.id.privacy_pwd_view);
       
		ImageView mbackiv= (ImageView) view.findViewById(R.id.back);
		
		RelativeLayout mback_rl = (RelativeLayout) view.findViewById(R.id.private_back_rel);
		mbackiv.setVisibility(View.VISIBLE);
		
		mback_rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPrivacyAlertDialog.dismiss();
			}
		});

		TextView pwdtext_tv = (TextView) view.findViewById(R.id.pwdtext_tv);
		if(!isPrivateMode)  //开关隐私模式
		{
			// inputPassword must be non-null here; equals("") on a null field would throw before
			// the dialog is shown.
			if(inputPassword.equals("")) //初始安全密码自定义
			{
				pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
			}
			else
			{
				pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
			}

			((TextView)view.findViewById(R.id.pwdtext_tip_tv)).setVisibility(View.GONE);
		}
		else
		{
			pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));

            // The tip line is hidden only for P2P versions above 11; for 11 and below it keeps the
            // layout's own visibility.
            if (mDevice.getP2pVersion() > 11) {
                ((TextView)view.findViewById(R.id.pwdtext_tip_tv)).setVisibility(View.GONE);
            }

		}



		privacy_pwd_view.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {

				// Which path runs depends only on the device's P2P version, so the same dialog can
				// either set or toggle private mode, or just verify the password.
				if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
					if(!isPrivateMode) //开启隐私模式
					{
						// An empty inputPassword means this is the first entry; the typed digits
						// are stored and the dialog is dismissed and reopened, so the second entry
						// is checked against them.
						if(inputPassword.equals(""))
						{
							//第一次输入
							inputPassword = privacy_pwd_view.getStrPassword();
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
							pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
							// The dialog re-enters itself, which replaces mPrivacyAlertDialog and
							// privacy_pwd_view with fresh instances; the old listener should not
							// rely on those fields afterwards.
							showPrivacyPwdDialog();
						}
						else
						{
							pwdtext_tv.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));

							//第二次确认输入
							if(inputPassword.equals(privacy_pwd_view.getStrPassword()))
							{
								// Mode 2 is sent only when both entries match; the confirmed
								// password goes to the device as the platform's default-charset
								// bytes.
								CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
							}
							else
							{
								ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,
										getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
							}
							// inputPassword is reset after the second entry whether or not it
							// matched, so a mismatch restarts the two-step entry from the
							// beginning.
							inputPassword = "";
							privacy_pwd_view.clearPawword();
							mPrivacyAlertDialog.dismiss();
						}
					}
					else
					{
						//关闭
						inputPassword = "";
						// Leaving private mode sends mode 0 with the typed password and needs no
						// confirmation entry; inputPassword is cleared so a later enable starts at
						// the first-entry step.
						CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0, privacy_pwd_view.getStrPassword().getBytes());
						privacy_pwd_view.clearPawword();
					}
				}
				else {
					// When usePrivateViewWithPassword is false for this P2P version, the digits
					// are only checked as the security password and no mode change is sent from
					// here.
					CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
				}
			}
		});
		mPrivacyAlertDialog.setOutsideTouchable(true);
		mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);

	}

	/**
	 * Captures the last frame shown by the GL view, plays the thumbnail animation and saves the
	 * frame. Nothing happens if no frame is available.
	 */
	public void savePhoto(){
		
		 if(monitorGlview != null)
		 {
			 // If monitorGlview is null, the previous bitmap field is reused, so an older capture
			 // can be saved again.
			 bitmap = monitorGlview.getLastPlayingView();
		 }
		
		 if(bitmap==null)
		 {
			 return;
		 }

		 saveImage_iv.setImageBitmap(bitmap);
		 saveImage_iv.setVisibility(View.VISIBLE);
		 if (myAnimation_zoomout == null) {

			 myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
		 }
		 saveImage_iv.startAnimation(myAnimation_zoomout);
//         给动画设置侦听
		 myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
			 public void onAnimationEnd(Animation animation) {

				 saveImage_iv.setVisibility(View.GONE);
			 }

			 public void onAnimationRepeat(Animation animation) {

			 }

			 public void onAnimationStart(Animation animation) {

			 }
		 });

		 if(bitmap!=null)
		 {
			 // Locks on the bitmap while it is handed to SavePhoto, so other code that
			 // synchronizes on the same bitmap waits until the save call returns.
			 synchronized(bitmap)
			 {
				SavePhoto sPhoto = new SavePhoto(bitmap, mDevice, this, handler);
				sPhoto.savePhotoToSystem();
				System.gc();
			 }
		 }

        // The photo scan runs only in portrait.
        if (!isHorizontal) {
			scannerPhoto();
        }
	}
	private  boolean show_preset_view = true;
	private  String companyCode = "";
	private  String doorbell_time = "";
	private int showPanelSwitch = -1;
	/**
	 * Single click dispatcher for every control on the live view, the playback panel and the
	 * settings popups. Cases that must not run the shared tail of a branch use return instead of
	 * break.
	 */
	@Override
	public void onClick(View v) {

		LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
		// While the device is offline and its connection status is none of the listed values,
		// every click except left_ll is swallowed. The click shows a toast and a progress bar and
		// asks for a reconnect, so the back control keeps working even when the link is down.
		if(mDevice != null && mDevice.offline == true &&
				mDevice.connectionStatus != 0 && mDevice.connectionStatus != 8
				&&mDevice.connectionStatus != -1 && mDevice.connectionStatus != 12
				&&mDevice.connectionStatus != 11&&mDevice.connectionStatus != 1048574
				&& R.id.left_ll != v.getId()){
			ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
			mProgressBar.show();
			super.reConnectDevice( mDevice);
			return;
		}

		switch (v.getId()) {

			case R.id.lock_more_iv:
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				bd.putString("dev_uuid", mDevice.UUID);
				bd.putString("dev_uid", mDevice.UID);
				intent.putExtras(bd);
				intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
				startActivityForResult(intent, 1113);
				break;
			case R.id.live_privacy_mode_rel:
				// Privacy mode can only be changed by a manager. Closing it always asks for the
				// password. Opening it asks for the password only when the P2P version requires
				// it.
				if(!super.checkisManager(mDevice))
					return;
				if (isPrivateMode) {
					showPrivacyPwdDialog();
				} else {
					if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
						showPrivacyPwdDialog();
					}else{
						mProgressBar.show();
						// The first time privacy mode is opened, a dialog is shown instead of
						// sending the command. Later opens send mode 2 directly.
						if(!isFirstOpenPrivacyMode){
							isFirstOpenPrivacyMode = true;
							if(mPrivacyOpenPrivacyDialog != null)
								mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
							else
								showFirstOpenPrivacyDialog();
						}
						else
							CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
					}
				}

				break;
			case R.id.trigger_enable_iv:
				// The enable state is flipped from the local trigger_enable value, then trigger
				// sound info is read back so the UI follows what the device reports.
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfoEnable(mDevUID, 0, trigger_enable ? 0 : 1);
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 170);
				break;
			case R.id.bitAlarmSoundSwitch_change_rl:
				if(!super.checkisManager(mDevice))
					return;
				if (!mDevice.online) {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
				}
				else if (!isGetSuccess) {
					showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
				}
				else {
					setbAlarmSoundSwitch();
				}
				break;
			case R.id.live_soundtrigger_mode_rel:
				panelSwitch(108);
				break;
			case R.id.trigger_mode1_tv:
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
				showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
				break;
			// The edit index is set before the time dialog opens. mTriggerAlarmCtrlInfoEdit then
			// points at the same slot (0, 1 or 2) as the row that was tapped.
			case R.id.trigger_mode1_time_tv:
				setEditTriggerSoundInfo(0);
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
				showChangeTimeDialog(trigger_mode1_time_tv);
				break;
			case R.id.trigger_mode2_tv:
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
				showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
				break;
			case R.id.trigger_mode2_time_tv:
				setEditTriggerSoundInfo(1);
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
				showChangeTimeDialog(trigger_mode2_time_tv);
				break;
			case R.id.trigger_mode3_tv:
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
				showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
				break;
			case R.id.trigger_mode3_time_tv:
				setEditTriggerSoundInfo(2);
				mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
				showChangeTimeDialog(trigger_mode3_time_tv);
				break;
			case R.id.live_btn_dat_cloud_press_img:
				Bundle bundle = new Bundle();
				DeviceInfo dev = mDevice;
				if(dev != null){
					bundle.putString("dev_uid", dev.UID);
					bundle.putString("dev_uuid", dev.UUID);
					bundle.putString("dev_nickName", dev.nickName);
					bundle.putString("conn_status", dev.Status);
					bundle.putString("view_acc", dev.viewAccount);
					bundle.putString("view_pwd", dev.viewPassword);
					bundle.putInt("camera_channel", dev.channelIndex);
					intent = new Intent();
					intent.putExtras(bundle);
					intent.setFlags(65536);
					intent.setClass(this, CloudSaveVideoListActivity.class);
					startActivityForResult(intent, 1);
				}

				break;

			case R.id.lock_open_iv:
			case R.id.lock_open_iv_rl:
				// The lock dialog opens only when the device flags fingerprint lock support. The
				// settings-entry flag is cleared so the dialog result is treated as a lock open.
				if(mDevice != null && mDevice.getFgSupportDbFpLock() == 1){
					isOpenSmartLock = true;
					isEnterDeviceIpcSettingActivity = false;
					showOpenLockSecurityPasswordDialog();
				}
				break;
			case R.id.edit_init_pwd_img:
				showEditInitPwdDialog(mDevice);
				break;
			case R.id.door_lock_up_iv:
			case R.id.left_ll:

				// Back while the playback UI is showing leaves playback first and restores the
				// panel that was open before it. It returns early, so a single press never also
				// rotates the screen or finishes the activity.
				if (isEnterPlayBackUI) {
					isEnterPlayBackUI = false;
					chagePlayBackUI();
					panelSwitch(showPanelSwitch);
					return;
				}


				if (isHorizontal) {
					System.gc();
					// Requesting portrait forces the rotation back from landscape. Switching
					// straight to SENSOR afterwards hands orientation back to the sensor, so the
					// user can still rotate freely later.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					finish();
				}
				break;
			case R.id.kaansky_jingdi_fl:
				CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 3);
				break;
			case R.id.kaansky_deng_fl:
				CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 4);
				break;
			case R.id.kaansky_stop_fl:
				CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 5);
				break;
			case R.id.kaansky_jingbao_rel:
				panelSwitch(106);
				break;
			case R.id.kaansky_landscape_jingbao_rel:
				// The landscape alarm button hides the timeline and toggles the alarm panel's
				// visibility.
				findViewById(R.id.timelineView).setVisibility(View.GONE);
				if(kaansky_jingbao_root_ll != null){
					if(kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE)
						kaansky_jingbao_root_ll.setVisibility(View.GONE);
					else
						kaansky_jingbao_root_ll.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.date_ll:
			case R.id.playback_date_screen_img:
			case R.id.oss_live_time_tv:
				showDateDialog();
				break;
			case R.id.auto_pir:
				setIRmode(0);
				SetIREnvironment(0);
				mPopupWindowSetting.dismiss();
				break;
			case R.id.night_ir:
				setIRmode(1);
				SetIREnvironment(1);
				mPopupWindowSetting.dismiss();
				break;
			case R.id.day_ir:
				setIRmode(2);
				SetIREnvironment(2);
				mPopupWindowSetting.dismiss();
				break;
			case R.id.pop_auto_fl:
				// A quality change is refused while a video is being saved. It is also refused
				// when recodeHelper is null, because the same toast branch is taken.
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(250);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.pop_1080p_fl:
			case R.id.live_1080_tv:
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(2);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.pop_hd_fl:
			case R.id.live_hd_tv:
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(0);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.pop_vga_fl:
			case R.id.live_vga_tv:
				if(recodeHelper != null && !recodeHelper.isSavingVideo())
					channelSel(1);
				else
					showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
				break;
			case R.id.right_image2:
			case R.id.fullview_change_img:
				LogHelper.d("fullview_change_img  mDevice.getInstallmode():"+mDevice.getInstallmode());
				// The install mode flips between 4 and 2; any other mode is left unchanged. The
				// icons below are chosen from the mode after the flip, and every mode other than 4
				// gets the forward icon.
				if (mDevice.getInstallmode() == 4) {
					changePutmodeFilp(2);
					if(monitorGlview != null)
						monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				} else if (mDevice.getInstallmode() == 2) {
					changePutmodeFilp(4);
					if(monitorGlview != null)
						monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				}
				if(mDevice.getInstallmode() == 4){
					right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
				}else {
					right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
				}
				if(UIFuntionUtil.isKeeperplus()){
					if(fullview_change_img != null){
						if(mDevice.getInstallmode() == 4)
							fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
						else
							fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
					}
				}

				break;
			case R.id.vr_mode_gray_iv:
				if(mProgressBar != null && mProgressBar.isShowing())
					return;
				if(monitorGlview != null)
					monitorGlview.changeSurfaceMode();
				break;

			case R.id.live_sound_vertical_fl:
			case R.id.live_sound_vertical_rl:
			case R.id.playback_sound_fl:
				MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(camera != null){
					// When no live stream is running but StartisIFrame is set, timeline playback
					// is active. The sound button then starts or stops playback audio instead of
					// live audio, and returns before the live branch runs.
					if(!camera.isStartLiveStream() && StartisIFrame){
						if(IsmVoiceComeFromDev){
							LastIsListen = false;
							StopAllSpeak();
						}else{
							StartPlaybackAudio();
						}
						return;
					}
				}
				if (IsmVoiceComeFromDev) {
					LastIsListen = false;
					StopAudio();
				} else {
					StartAudio();
					// A toast is shown after starting audio only when the device flags duplex
					// audio support.
					if(mDevice.getFgSupportAudioDuplex() != 0){
						showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
					}

				}
				break;

			case R.id.right_image3:
				String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
				if(UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || "14".equals(versionNameSub)){
					Intent intent2 = new Intent(this, MyActivityMix_UserManagementActivity.class);
					intent2.putExtra("isFromDoorBell", false);
					intent2.putExtra("uid",mDevice.UID);
					startActivity(intent2);
				}else{
					Intent intent1 = new Intent(this, MyActivityMix_PhotoForSingleDeviceActivity.class);
					intent1.putExtra("deviceInfo", mDevice);
					startActivity(intent1);
				}
				break;
			case R.id.oss_return_ll:
				if(functionGL != null)
					functionGL.setVisibility(View.VISIBLE);
				if(oss_msg_lv != null){
					oss_msg_lv.setVisibility(View.GONE);
				}
				if(oss_msg_ll != null){
					oss_msg_ll.setVisibility(View.GONE);
				}

				if(live_oss_rel != null)
					live_oss_rel.setVisibility(View.GONE);
				if(hd_vga_rel != null){
					hd_vga_rel.setVisibility(View.VISIBLE);
				}
				if(play_back_rel != null)
					play_back_rel.setVisibility(View.GONE);
				if(right2_tv != null && right2_tv.isShown()){
					right2_tv.setVisibility(View.GONE);
				}
				if(text_number != null)
					text_number.setVisibility(View.GONE);
				if(UIFuntionUtil.isKeeperplus()){
					if(hd_vga_rel != null){
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if(return_rel != null){
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
				}
				oss_livefunction_rel.setVisibility(View.GONE);
				// Leaving the cloud panel clears the selected event, its list position and the
				// doorbell time, so the next visit starts without a selection.
				mCurEventInfo = null;
				poslast = -1;
				doorbell_time = "";



				// Closing the panel while playback (panel 102) is shown returns to live and
				// reloads the live data before the panel state is reset to -1.
				if(showPanelSwitch == 102 || isShowPlayBackPanel){
					isShowPlayBackPanel = false;
					backToLive();
					initKeeperLivePlusData();
				}
				showPanelSwitch = -1;
				if(UIFuntionUtil.isKeeperplus()){
					if(mLiveFunctionAdapter!=null)
						mLiveFunctionAdapter.notifyDataSetChanged();
				}

				break;
			case R.id.full_screen_iv:
			case R.id.live_amplify_vertical_fl:
			case R.id.live_amplify_vertical_rl:

				System.gc();
				// Portrait then SENSOR leaves landscape while keeping sensor rotation. From
				// portrait, landscape is forced.
				if (isHorizontal) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					if (!isHorizontal) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
				break;
			case R.id.live_regulate_vertical_fl:
			case R.id.live_regulate_vertical_rl:
				// On these layouts the button cycles the stream directly instead of opening the
				// popup. With 1080p support, stream 1 goes to 2 and anything else goes to 1.
				// Without it, stream 1 goes to 0 and anything else goes to 1.
				if(UIFuntionUtil.isKeeperplus() || (isDoorBellLive && UIFuntionUtil.showCallingViewLive())){
					if(mDevice.getFgSupport1080p() == 1){
						if (streamType == 1) {
							channelSel(2);
						} else{
							channelSel(1);
						}
					}
					else{
						if(streamType == 1){
							channelSel(0);
						}else{
							channelSel(1);
						}
					}
					break;
				}
				if(mPopupWindowSetting == null){
					initSettingPopupWindow();
				}
				MyCamera dev1 = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(dev1 != null){
					// The quality popup is refused while timeline playback is running, with the
					// same live stream and StartisIFrame test as the sound button.
					if(!dev1.isStartLiveStream() && StartisIFrame){
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return;
					}
				}
				// The popup width is a fraction of the screen width. On a 1080 px screen that is
				// 1080/4 = 270, 1080/5 = 216 with preset or motor support, and 1080/7 = 154 in
				// landscape. In landscape the height is then set from the button height.
				mPopViewSettingWidth = nowScreenWidth / 4;
				if (mDevice!=null&&(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)){
					mPopViewSettingWidth = nowScreenWidth / 5;
				}
				if(isHorizontal){
					mPopViewSettingWidth = nowScreenWidth / 7;
					int popViewHeight = 2 * v.getHeight();
					if(screenHeight < 1300){
						popViewHeight = 2 * v.getHeight();
					}
					if(mDevice != null && mDevice.getFgSupport1080p() == 1){
						popViewHeight = 3 * v.getHeight();
					}
					mPopupWindowSetting.setHeight(popViewHeight);
				}

				// Keeperplus layouts size the popup to the clicked view's width instead of the
				// computed fraction.
				if (!UIFuntionUtil.isKeeperplus()) {
					mPopupWindowSetting.setWidth(mPopViewSettingWidth);
				}
				else
					mPopupWindowSetting.setWidth(v.getWidth());
				int[] location = new int[2];
				v.getLocationOnScreen(location);
					// The popup height follows how many rows are visible: three button heights
					// with both HD and 1080p, otherwise two. Later assignments override the
					// earlier landscape height.
					if(mDevice != null){
						if(mDevice.getFgNoSupport720P() == 0){
							pop_hd_fl.setVisibility(View.VISIBLE);
						}else{
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(2*v.getHeight());
						}
					}

					if(mDevice != null){
						if(mDevice.getFgSupport1080p() == 1){
							pop_1080p_fl.setVisibility(View.VISIBLE);
							// For these company and version codes the HD row is always hidden when
							// 1080p is supported, leaving two rows.
							if(companyCode.equals("16") || companyCode.equals("12") || "31".equals(companyCode) ||"30".equals(companyCode)
									|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
									|| MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38")
									|| MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36")
									|| "20".equals(companyCode) || companyCode.equals("27")|| companyCode.equals("13")){
								pop_hd_fl.setVisibility(View.GONE);
								mPopupWindowSetting.setHeight(2*v.getHeight());
							}else{
								if(mDevice != null){
									if(mDevice.getFgNoSupport720P() == 0){
										pop_hd_fl.setVisibility(View.VISIBLE);
										mPopupWindowSetting.setHeight(3*v.getHeight());
									}else{
										pop_hd_fl.setVisibility(View.GONE);
										mPopupWindowSetting.setHeight(2*v.getHeight());
									}
								}
							}

						}else{
							pop_1080p_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(2*v.getHeight());
						}
					}
					// The status bar height is subtracted from x in landscape and from y in
					// portrait. The popup is placed directly above the clicked view by subtracting
					// its own height from the view's top.
					int mStatusBarHeight = NotchScreenUtil.getDeviceBrandHeight(this);
					if(isHorizontal) {
						mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - mStatusBarHeight, location[1] - mPopupWindowSetting.getHeight());
					}else {
						mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight()-mStatusBarHeight);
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
			case R.id.pop_indoor50_fl:
				SetViedoEnvironment(0);
				break;
			case R.id.pop_indoor60_fl:
				SetViedoEnvironment(1);
				break;
			case R.id.pop_outdoor_fl:
				SetViedoEnvironment(2);
				break;
			case R.id.return_ll:
				functionGL.setVisibility(View.VISIBLE);
				live_preset_panel_ll.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.VISIBLE);
				if(UIFuntionUtil.isKeeperplus()){
					if(hd_vga_rel != null){
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if(return_rel != null){
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
				}

				return_rel.setVisibility(View.GONE);
				live_playback_panel_ll.setVisibility(View.GONE);


				// The same playback-to-live return as the cloud panel close, for the preset and
				// playback panel return button.
				if(showPanelSwitch == 102 || isShowPlayBackPanel){
					isShowPlayBackPanel = false;
					backToLive();
					initKeeperLivePlusData();
				}
				if(UIFuntionUtil.isKeeperplus()){
					if(mLiveFunctionAdapter!=null)
						mLiveFunctionAdapter.notifyDataSetChanged();
				}
				showPanelSwitch = -1;
				break;
			case R.id.popup_create_group_create_d:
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

			case R.id.live_ptz_vertical_fl:
				// Each tap toggles the PTZ controls. The circle control is shown only when the
				// device flags motor support.
				showPtzLand = !showPtzLand;
				if (showPtzLand){
					if(mycircle != null){
						if (mDevice.getFgSupportMotor() == 1){
							mycircle.setVisibility(View.VISIBLE);
						}else{
							mycircle.setVisibility(View.GONE);
						}
					}
					image_control_rlayout.setVisibility(View.VISIBLE);
				}
				else
					image_control_rlayout.setVisibility(View.GONE);
				break;


			case R.id.autoptz_fl:
			case R.id.autoptz_iv:
				// Automatic cruise is toggled from the device's current flag: 1 sends 0, anything
				// else sends 1. The settings are then requested again so the flag reflects the
				// device.
				CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(mDevUID, mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
				setAudoPtzImg(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
				CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
				break;
			case R.id.live_camera_iv:
			case R.id.live_camera_fl:
			case R.id.live_camera_fl2:
				savePhoto();
				break;
			case R.id.live_calendar_vertical_fl:
				String uid= mDevUID;
				if(uid != null){
					DeviceInfo dev2 = MainCameraFragment.getexistDevice(uid);
					int sdTotal = dev2.sdTotal;
						// The playback panel and timeline are opened here only in landscape; in
						// portrait nothing happens beyond the device lookup.
						if(isHorizontal){
							panelSwitch(102);
							initHorizontalScrollView();
						}
				}else{
					showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
				}
				break;
			case R.id.live_calendar_vertical_rl:
				if(isDoorBellLive){
					if(live_calendar_vertical_img != null && live_calendar_vertical_tv != null){

						if(UIFuntionUtil.isSmartLock()){
							DeviceInfo device = MainCameraFragment.getexistDevice(mDevUID);
							// On smart lock builds, playback needs an SD card. When sdTotal is 0
							// or less, an SD card info dialog is shown and the panel does not
							// open.
							if(device.sdTotal <= 0){
								if (!isFinishing()) {
									ToastUtils.showSDCardInfoDialog(this, title,device);
								}
								break;
							}
						}



						// The calendar button toggles the playback panel. When panel 102 is open
						// it closes it and returns to live; otherwise it highlights the calendar,
						// resets the album icon and opens 102.
						if(showPanelSwitch==102){
							live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
							live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
							panelSwitch(-1);
							backToLive();
						}else{
							live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
							live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
							if(photo_album_img!=null){
								photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
							}
							if(photo_album_tv!=null){
								photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
							}
							panelSwitch(102);
						}
					}
				}else{
					playbackUI();
				}
				break;

			case R.id.right_image:
				if(UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()){
					// On version sub "13" this button opens device settings with request code
					// 1113, the same as the lock_more_iv button, instead of editing the camera.
					if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")){
						Intent intent11 = new Intent();
						Bundle bundle11 = new Bundle();
						bundle11.putString("dev_uuid", mDevice.UUID);
						bundle11.putString("dev_uid", mDevice.UID);
						intent11.putExtras(bundle11);
						intent11.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
						startActivityForResult(intent11, 1113);
					}else{
						try{
							if(mDevice != null){
								// The 433 sensor write is posted 500 ms later, after the Wi-Fi
								// list and IP requests have been sent. Any exception from these
								// calls is ignored so EditCamera still runs.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID,
												8458,
												AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0,
														Packet.intToByteArray_Little(0)), 16);
									}
								}, 500);

								CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
								CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
							}
						}catch (Exception e){

						}
						EditCamera();
					}
				}else{
					Intent intent12 = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
					intent12.putExtra("device_uid", mDevUID);
					startActivity(intent12);
				}
				break;

			case R.id.live_other_choose_fl:
				if(UIFuntionUtil.useKannSky()){
					saveVideo();
				}else{
					showOtherPanel(!isShowOtherPanel);
				}
				break;
			case R.id.live_video_fl:
				saveVideo();
				break;
			case R.id.music_fl:
				if(UIFuntionUtil.useUnCludeKeeperView()){
					// On these layouts, devices with the fingerprint lock flag open the lock
					// password dialog. They return before the music screen would be started.
					if (mDevice.getFgSupportDbFpLock() == 1) {
						if(mDevice != null && mDevice.getFgSupportDbFpLock() == 1){
							isOpenSmartLock = true;
							isEnterDeviceIpcSettingActivity = false;
							showOpenLockSecurityPasswordDialog();
						}
						return;
					}
				}
				intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
				intent.putExtra("device_uid", mDevUID);
				startActivity(intent);
				break;
			case R.id.date_select_next_v_ll:
			case R.id.date_select_pre_v_ll:
			case R.id.oss_date_select_pre_v_ll:
			case R.id.oss_date_select_next_v_ll:

				// Changing the day stops the live stream, audio and talk before the timeline
				// moves, so live data does not reach the playback view. The flags mark the change
				// as a date switch rather than live playing.
				isSrollToCurrentTime = true;
				isChangeingDate = true;
				StartisIFrame = false;
				preferisLiving = false;
				if(isLiving){
					CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
					StopAudio();
					StopTalk();
				}
				if (v.getId() == R.id.date_select_pre_v_ll || v.getId() == R.id.oss_date_select_pre_v_ll) {
					myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() - 1);
					// When the timeline reports a year below 10 after the day step, it is rolled
					// back to the current time instead of keeping that date.
					if (myHorizontalScrollView.getCurrentYear() < 10) {
						myHorizontalScrollView.rockBackToCurrentTime();
					}
				}else{
					myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() + 1);
					if (myHorizontalScrollView.getCurrentYear() < 10) {
						myHorizontalScrollView.rockBackToCurrentTime();
					}
				}
				day = myHorizontalScrollView.getCurrentDay();
				month= myHorizontalScrollView.getCurrentMonth();
				year = myHorizontalScrollView.getCurrentYear();
				// Each seek uses a fresh request serial; bReqSerial is incremented after it is
				// read, so each request carries a different value.
				CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(),
						0, bReqSerial++, bPlayType);
				getTimeLineBitmap();
				mDeDianStartTime = myHorizontalScrollView.getToadyStartTime();
				// The event log window is one day after the timeline's day start. 60*60*24 = 86400
				// is added to the start, so a start of 1000 gives an end of 87400.
				mDeDianEndTime = myHorizontalScrollView.getToadyStartTime() + 60*60*24*1;
				getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
				// Returns instead of breaking; no code follows the switch, so the effect is the
				// same.
				return;
			case R.id.add_preset_ll:
				// At most 10 presets can be added; at 10 or more, a toast is shown instead of the
				// add dialog.
				if(presetList.size() >= 10){
					ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
				}else{
					showAddPresetDialog();
				}
				break;
			case R.id.show_preset_show_tv:
				show_preset_view = true;
				setPresetPanelView();
				break;
			case R.id.show_ptz_show_tv:
				show_preset_view = false;
				setPresetPanelView();
				break;
			case com.libs.R.id.title:
				// Debug mode only: two taps on the title within a second toggle automatic PTZ
				if(!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false))
					return;
				long time = new Date().getTime();
				// Two taps on the title within 1000 ms toggle automatic PTZ. A slower tap only
				// restarts the timer. A tap exactly 1000 ms later matches neither branch and
				// changes nothing.
				if(time - mBackPressTime > 1000){
					mBackPressTime = time;
				}else if(time - mBackPressTime < 1000){
					// The command is picked from the state before the toggle: 6 when auto PTZ was
					// on, 1 when it was off.
					int ptzCmd = isPTZAuto ? 6 : 1;
					isPTZAuto = !isPTZAuto;
					CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, ptzCmd);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Switches the panel between preset and PTZ; the selected tab is blue and the other is gray.
	 */
	private void setPresetPanelView() {
		LogHelper.d("show_preset_view:" + show_preset_view);
		if (show_preset_view) {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			preset_information_ll.setVisibility(View.VISIBLE);
			ptz_information_ll.setVisibility(View.GONE);
			if (mycircle != null) {
				// ptz_ctl_ll is hidden again without the isHorizontal check just below, so in the
				// preset view it always ends up GONE.
				if (!isHorizontal && ptz_ctl_ll != null)
					ptz_ctl_ll.setVisibility(View.GONE);
				mycircle.setVisibility(View.GONE);
			}
			if (ptz_ctl_ll != null)
				ptz_ctl_ll.setVisibility(View.GONE);
		} else {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			preset_information_ll.setVisibility(View.GONE);
			if (show_ptz_show_tv != null && show_ptz_show_tv.getVisibility() == View.GONE) {
				show_ptz_show_tv.setVisibility(View.VISIBLE);
				ptz_information_ll.setVisibility(View.VISIBLE);
			}
			ptz_information_ll.setVisibility(View.VISIBLE);

			if (mycircle != null) {
				// The PTZ control is shown only when the device reports motor support or the build
				// allows moving the picture.
				if ((mDevice.getFgSupportMotor() == 1) || UIFuntionUtil.monitorMovePicture()) {
					if (!isHorizontal && ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.VISIBLE);
					mycircle.setVisibility(View.VISIBLE);
					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.VISIBLE);
				} else {
					if (!isHorizontal && ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);
					mycircle.setVisibility(View.GONE);
					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);
				}
			}

			ptz_information_ll.setVisibility(View.VISIBLE);
			LinearLayout preset_parent_llayout = (LinearLayout) findViewById(R.id.preset_parent_llayout);

			if (preset_parent_llayout != null) {
				// Hides the whole preset block only when the device supports neither motor nor
				// presets.
				if (mDevice.getFgSupportMotor() == 0 && mDevice.getFgSupportPreset() == 0) {
					preset_parent_llayout.setVisibility(View.GONE);
				}
			}

		}
	}

	private void setOSD(boolean b) {
		if (b) {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		} else {
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/**
	 * Dismisses any pending progress bar, so it also serves as the end of a privacy mode request.
	 */
	private void setPrivacyImg(boolean b) {
		if (mProgressBar != null)
			mProgressBar.dismiss();
		if (b) {
			if (privacy_mode_img != null)
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			isPrivateMode = true;
			LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.unlock_ll);
			if (mLinearLayout != null) {
				// The unlock row is never shown on Keeperplus builds, but it is hidden on every
				// build when privacy is off.
				if (!UIFuntionUtil.isKeeperplus())
					mLinearLayout.setVisibility(View.VISIBLE);
			}

		} else {
			if (privacy_mode_img != null)
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			isPrivateMode = false;
			LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.unlock_ll);
			if (mLinearLayout != null) {
				mLinearLayout.setVisibility(View.GONE);
			}
		}
		// Runs in both branches, after isPrivateMode is set, so the VR mode view reads the new
		// state.
		updateVRmodeView(mDevice);
	}

	/**
	 * The local flag is flipped as soon as the request is sent, before any reply, so it holds the
	 * requested OSD state rather than a confirmed one.
	 */
	private void setOSDSwitch() {
		mProgressBar.show();
		if (isOSD) {
			CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
			isOSD = false;
		} else {
			CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
			isOSD = true;
		}
	}

	/**
	 * Turning privacy on sends mode 2 and turning it off sends mode 0; the progress bar stays up
	 * until setPrivacyImg dismisses it.
	 */
	private void setPrivacyModeSwitch(boolean isChecked) {
		if (mProgressBar != null)
			mProgressBar.show();
		if (isChecked) {
			if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
			} else {

				// Without password-protected privacy, the first enable in this activity only shows
				// the notice popup and sends nothing; later enables send mode 2 directly.
				if (isFirstOpenPrivacyMode == false) {
					isFirstOpenPrivacyMode = true;
					// The popup is reused once built, so showFirstOpenPrivacyDialog runs only when
					// no popup exists yet.
					if (mPrivacyOpenPrivacyDialog != null) {
						mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
					} else {
						showFirstOpenPrivacyDialog();
					}
				} else {
					CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
				}
			}
		} else {
			CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0);
		}
	}

	/**
	 * Also records the state that setDSTSwitch reads to choose the value it sends next.
	 */
	private void setDST(boolean b) {
		if (b) {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		} else {
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
		isDST = b;
	}

	/**
	 * Unlike setOSDSwitch, isDST is not changed here; it only changes in setDST, so pressing again
	 * before a reply sends the same value once more.
	 */
	private void setDSTSwitch() {
		if(mProgressBar != null)
			mProgressBar.show();
		if (isDST) {
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 0);
		} else {
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 1);
		}
	}

	/**
	 * The full-screen focusable popup blocks the live view until the user cancels or confirms; OK
	 * sends the phone time to the device.
	 */
	public void showSynPhoneTimeDialog() {
		View mPopView = LayoutInflater.from(this)
				.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		mAlertDialog = new PopupWindow(mPopView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				true);

		TextView title = (TextView) mPopView.findViewById(R.id.replace_title);

		TextView replace_tv = (TextView) mPopView.findViewById(R.id.replace_tv);
		replace_tv.setVisibility(View.GONE);

		TextView cancel = (TextView) mPopView.findViewById(R.id.replace_cancel);
		TextView ok = (TextView) mPopView.findViewById(R.id.replace_ok);

		TextView width_title = title;
		width_title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);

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
		View mChangePrivacyAlertDialogView = mChangePrivacyAlertDialog
				.getLayoutInflater().inflate(
						R.layout.mylayout_m20210508_item_pwd_manager_change, null);

		mChangePrivacyAlertDialog.setContentView(mChangePrivacyAlertDialogView);
		final EditText old_pwd_et = (EditText) mChangePrivacyAlertDialogView.findViewById(R.id.old_pwd_et);
		final EditText new_pwd_et = (EditText) mChangePrivacyAlertDialogView.findViewById(R.id.new_pwd_et);
		final EditText new_pwd_comfirm_et = (EditText) mChangePrivacyAlertDialogView.findViewById(R.id.new_pwd_comfirm_et);
		TextView cancel = (TextView) mChangePrivacyAlertDialogView.findViewById(R.id.name_change_cancel);
		TextView OK = (TextView) mChangePrivacyAlertDialogView.findViewById(R.id.name_change_ok);

		OK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String old_pwd = old_pwd_et.getText().toString().trim();
				String new_pwd = new_pwd_et.getText().toString().trim();
				String new_pwd_comfirm = new_pwd_comfirm_et.getText().toString().trim();
				if ((old_pwd.length() == 0 || new_pwd.length() == 0 || new_pwd_comfirm.length() == 0)) {
					getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
					return;
				}
				// Length is checked after trim, so leading and trailing spaces do not count toward
				// the minimum of 4.
				if (new_pwd.length() < 4 || new_pwd_comfirm.length() < 4) {
					getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
					return;
				}
				if (!new_pwd.equals(new_pwd_comfirm)) {
					getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
					return;
				}
				// Checked last, after the two new entries are known to match, so an unchanged
				// password is refused.
				if (old_pwd.equals(new_pwd)) {
					getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
					return;
				}
				// The same firmware check as in setPrivacyModeSwitch decides which password is
				// changed; the dialog is not dismissed here after sending.
				if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
					mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, old_pwd, new_pwd);
				} else {
					mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, old_pwd, new_pwd);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mChangePrivacyAlertDialog.dismiss();
			}
		});
		// Shown only while the activity is marked as running, so the window is not opened for an
		// activity that is no longer active.
		if(onActivityRuning)
			mChangePrivacyAlertDialog.show();
	}

	/**
	 * Leaves at once while the preset panel is visible, so a repeat tap does not clear the list
	 * and request it again.
	 */
	public void ptzUI() {
		if (live_preset_panel_ll.getVisibility() == View.VISIBLE) {
			return;
		}
		panelSwitch(104);
		if (!isSupportPreset) {
			// The preset tab is hidden only when neither the local flag nor the device reports
			// preset support.
			if (mDevice.getFgSupportPreset() != 1) {
				if (show_preset_show_tv != null) {
					show_preset_show_tv.setVisibility(View.GONE);
					preset_information_ll.setVisibility(View.GONE);
				}
			}
		}
		// The list is cleared and the loading tip shown before the request, so stale presets never
		// appear while the new reply is pending.
		presetList.clear();
		mPresetAdapter.notifyDataSetChanged();
		if (getting_preset_tip != null) {
			getting_preset_tip.setVisibility(View.VISIBLE);
		}
		if (liv_preset_lv != null) {
			liv_preset_lv.setVisibility(View.GONE);

		}
		// Set before the request so the reply handler can tell the list was asked for here.
		isThisGetList = true;
		CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);

		CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
	}

	private void setSettingInfomationCallback() {
		SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {

			@Override
			public void setLPCDisable(String setLightSwitch, boolean countdownOpen) {

			}

			@Override
			public void getSettingInfomationCallback(final DeviceInfo mDeviceInfo) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Cruise state is applied only when the device reports the cruise setting
						// as configurable.
						if (mDeviceInfo != null && autoptz_iv != null && mDeviceInfo.getFgCfgPtzcruise() == 1) {
								setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
						}
						// The visibility of the scan label comes from the stored device, while its
						// state comes from the reply just received.
						if (show_ptzlr_tv != null){
							if (mDevice.getFgCfgPtzLr_scan() == 1){
								show_ptzlr_tv.setVisibility(View.VISIBLE);
							}else {
								show_ptzlr_tv.setVisibility(View.GONE);
							}
						}
						if (mDeviceInfo != null && show_ptzlr_tv != null ) {
							if (mDeviceInfo.getFgCfgPtzLr_scan() == 1) {
								setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
							}
						}

						// xha_alarm_v1 equal to 1 is the only value that shows the sound trigger
						// row; any other value hides it.
						if(mDevice.xha_alarm_v1 == 1){
							if (live_soundtrigger_mode_rel != null) {
								live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
							}
						}else {
							if (live_soundtrigger_mode_rel != null) {
								live_soundtrigger_mode_rel.setVisibility(View.GONE);
							}
						}

						// Only the low byte of bat is used; 0xff and 0 both mean wired power, so
						// the power icon is hidden for those two values.
						int rssi = mDeviceInfo.bat & 0xff;
						if (rssi == 0xff || rssi == 0) {
							// 有线电源
							if(csee_power_img != null)
								csee_power_img.setVisibility(View.GONE);
						} else {
							if(csee_power_img != null)
								csee_power_img.setVisibility(View.VISIBLE);
						}
						// Bit 7 is masked off so the logged level stays in 0..127; for example a
						// byte of 0xB2 logs as 50.
						rssi = rssi & 0x7f;

						// The drawable lookups receive the full byte including bit 7, not the
						// masked level, and -1 means no icon applies, so the icon is hidden.
						int resId = AddDeviceDrawableHelper.getBattery_img(mDeviceInfo.bat & 0xff);

						LogHelper.d("电量：" + rssi);

						if (resId != -1) {
							if (csee_power_img != null) {
								csee_power_img.setImageResource(AddDeviceDrawableHelper.getLiveBattery_img(mDeviceInfo.bat & 0xff));

							}
						} else {
							if(csee_power_img != null)
								csee_power_img.setVisibility(View.GONE);
						}

					}
				});
			}

			@Override
			public void setDoorbellWorkMode(boolean success) {

			}

			@Override
			public void setDoorBellPirSensitive(int pirSensitive, int status) {

			}

			@Override
			public void setDoorbellDelayCloseTime(boolean success) {

			}

			@Override
			public void setDoorBellBattery(int switchValue, int battery) {

			}
		});
	}

	/**
	 * Modes 0 to 3 stand for indoor 50 Hz, indoor 60 Hz, outdoor and night; any other value leaves
	 * the text as it was.
	 */
	private void setEnvironment(int i) {
		if (environment_tx != null) {
			if (i == 0) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
			} else if (i == 1) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
			} else if (i == 2) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
			} else if (i == 3) {
				environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			}

		}
	}

	/** 环境模式选择对话框 */
	private void showEnviromentDialo(){
		mSettingChangeEnviromentDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangeEnviromentDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeEnviromentDialog.setView(view);
		TextView titleTv =  (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01Tv =  (TextView) view.findViewById(R.id.options01_tv);
		TextView options02Tv =  (TextView) view.findViewById(R.id.options02_tv);
		TextView options03Tv =  (TextView) view.findViewById(R.id.options03_tv);
		TextView options04Tv =  (TextView) view.findViewById(R.id.options04_tv);
		titleTv.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01Tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
		options01Tv.setVisibility(View.VISIBLE);
		options02Tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
		options02Tv.setVisibility(View.VISIBLE);
		options03Tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
		options03Tv.setVisibility(View.VISIBLE);
		// This fourth option's visibility is not set here, unlike the other three, so whether it
		// appears depends on the layout's default.
		options04Tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
		//当前模式高亮
		if(envmode==0){
			options01Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(envmode==1){
			options02Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(envmode==2){
			options03Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(envmode==3){
			options04Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options01Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Option order fixes the mode number: first option is 0, through the fourth as 3.
				// sendChangeEnvironment relies on this to skip the current mode.
				sendChangeEnvironment(0);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options02Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(1);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options03Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(2);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		options04Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(3);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		// The dialog is shown only while the activity is running, so no window is attached to an
		// activity that is not in the foreground. The dialog is still built and kept in the field
		// either way.
		if(onActivityRuning){
			mSettingChangeEnviromentDialog.show();
		}
	}

	private void sendChangeEnvironment(int mode){
		// No request is sent while envmode is -1, which marks the current mode as unknown, or when
		// the chosen mode is already active, so picking the highlighted option does nothing.
		if(envmode!=-1&&envmode!=mode){
			// The request goes out only when the progress bar exists, so the bar is always shown
			// before the device is asked to change mode.
			if(mProgressBar!=null){
				mProgressBar.show();
				CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID, mode);
			}
		}
	}

	/**
	 * Maps an alarm mode 0..3 to its label, in the same order as the options in the notification
	 * dialog. Other values leave the text unchanged.
	 */
	private void setAlarmmode(int mode){
		if(event_notification_tv!=null){
			if(mode==0){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
			}else if(mode==1){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
			}else if(mode==2){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
			}else if(mode==3){
				event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
			}
		}
	}

	/** 事件通知方式选择对话框 */
	private void showAlarmNotificationDialo(){
		mSettingChangeAlarmNotificationDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangeAlarmNotificationDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeAlarmNotificationDialog.setView(view);
		TextView titleTv =  (TextView) view.findViewById(R.id.setting_title_tv);
		TextView options01Tv =  (TextView) view.findViewById(R.id.options01_tv);
		TextView options02Tv =  (TextView) view.findViewById(R.id.options02_tv);
		TextView options03Tv =  (TextView) view.findViewById(R.id.options03_tv);
		TextView options04Tv =  (TextView) view.findViewById(R.id.options04_tv);
		titleTv.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi) + " " + getText(R.string.MyCameraStringMix_XuanZe));
		options01Tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
		options01Tv.setVisibility(View.VISIBLE);
		options02Tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
		options02Tv.setVisibility(View.VISIBLE);
		options03Tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
		options03Tv.setVisibility(View.VISIBLE);
		options04Tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
		options04Tv.setVisibility(View.VISIBLE);
		//当前模式高亮
		if(alarmmode==0){
			options01Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(alarmmode==1){
			options02Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(alarmmode==2){
			options03Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(alarmmode==3){
			options04Tv.setTextColor(getResources().getColor(R.color.blue_light));
		}
		options01Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mode numbers follow option order, 0 to 3, and match the labels used by
				// setAlarmmode.
				sendChangeAlarm(0);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options02Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(1);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options03Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(2);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		options04Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(3);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		if(onActivityRuning){
			mSettingChangeAlarmNotificationDialog.show();
		}
	}

	/**
	 * Unlike the environment setting, this has no same-mode or unknown-mode check: every tap shows
	 * the progress bar and sends the request, and mProgressBar must not be null here.
	 */
	private void sendChangeAlarm(int mode){
		mProgressBar.show();
		CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID, mode);
	}

	/** 添加预置位的对话框，可选布防 */
	private void showAddPresetDialog(){
		// Start with guarding and the switch both off. This matches the off images and the hidden
		// timing rows the layout begins with.
		isGuards= false;
		isGuardsSwitch = false;
		// A new dialog is built on every call, and the listeners below capture this instance and
		// its views.
		final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		mAlertDialog.setContentView(view);
		final EditText preset_name_et =  (EditText) view.findViewById(R.id.add_preset_name_et);
		TextView cancelTv =  (TextView) view.findViewById(R.id.name_change_cancel);
		TextView okTv =  (TextView) view.findViewById(R.id.name_change_ok);
		// The guard section is shown only when the device reports support for watch presets;
		// otherwise isGuards can never become true and only addPreset is sent.
		if(mDevice.getFgSupportWatchPreset()==1){
			RelativeLayout gurads_rllayout =  (RelativeLayout) view.findViewById(R.id.gurads_rllayout);
			gurads_rllayout.setVisibility(View.VISIBLE);
		}
		final RelativeLayout watch_time_rl =  (RelativeLayout) view.findViewById(R.id.watch_time_rl);



		final EditText time_seconds_et =  (EditText) view.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv =   (ImageView)view.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv =  (ImageView) view.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout =  (RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isGuards =!isGuards;
				if( isGuards){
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
				isGuardsSwitch =!isGuardsSwitch;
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
				String presetName = preset_name_et.getText().toString().trim();
				String time_seconds = time_seconds_et.getText().toString().trim();
				// trim() runs first, so a name of only spaces counts as empty.
				if(presetName==null||presetName.length()<=0){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
					return;
				}
				if(presetName!=null){
					// The limit counts encoded bytes, not characters. On Android the default
					// charset is UTF-8, so 31 ASCII letters pass, while 11 Chinese characters (33
					// bytes) are rejected and 10 (30 bytes) pass. The longest accepted name is 31
					// bytes.
					if(presetName.getBytes().length>=32){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
						return;
					}
				}

				if(isGuards){
					// An empty delay is rejected before parsing, so a guarded preset always needs
					// a typed value.
					if(time_seconds.isEmpty()){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
						return;
					}
					int time =0;
					try {
						time = Integer.valueOf(time_seconds);
						// Delays above 300 seconds are rejected; 300 itself is accepted.
						if(time>300){
							ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
							return;
						}
						CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID, presetName,0x1f
								,isGuardsSwitch?1:0, time);
					}catch (NumberFormatException e){
					}



				}else {
					// Non-guarded presets are added with 0 in the last argument.
					CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, presetName,0);
				}
				mAlertDialog.dismiss();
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
	private void showReNamePresetDialog(final String oldName, final PresetInfo mPresetInfo){
		// isGuards and isGuardsSwitch are fields shared with the add dialog and the click
		// listeners, so they are reset each time a dialog opens and then set from the preset's
		// current state.
		isGuards= false;
		isGuardsSwitch = false;
		// The rename dialog is created once and reused. Each call inflates a fresh view and
		// replaces the content, so listeners and captured oldName/mPresetInfo from an earlier call
		// do not carry over.
		if(mRenameDialog==null){
			mRenameDialog= new Dialog(this,R.style.preset_dialog);
		}
		View view = mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
		mRenameDialog.setContentView(view);
		mRenameDialog.setCanceledOnTouchOutside(false);
		TextView edit_preset_name_tv =  (TextView) view.findViewById(R.id.edit_preset_name_tv);
		edit_preset_name_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);
		final EditText preset_name_et =  (EditText) view.findViewById(R.id.add_preset_name_et);
		TextView cancelTv =  (TextView) view.findViewById(R.id.name_change_cancel);
		TextView okTv =  (TextView) view.findViewById(R.id.name_change_ok);
		final RelativeLayout watch_time_rl =  (RelativeLayout) view.findViewById(R.id.watch_time_rl);
		final EditText time_seconds_et =  (EditText) view.findViewById(R.id.time_seconds_et);
		final ImageView guards_enable_iv =   (ImageView)view.findViewById(R.id.guards_enable_iv);
		final ImageView guards_switch_iv =  (ImageView) view.findViewById(R.id.guards_switch_iv);
		final RelativeLayout guards_switch_rlayout =  (RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
		// Restores the guard toggles and the delay from the stored preset. When it is not guarded,
		// both toggles stay off and the delay field stays empty.
		if(mPresetInfo.isGurads()){
			isGuards=true;
			guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			watch_time_rl.setVisibility(View.VISIBLE);
			guards_switch_rlayout.setVisibility(View.VISIBLE);
			if(mPresetInfo.getFgSwitch()==1){
				isGuardsSwitch=true;
				guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			time_seconds_et.setText(mPresetInfo.getwDelaySec()+"");
		}
		guards_enable_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isGuards =!isGuards;
				if( isGuards){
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
				isGuardsSwitch =!isGuardsSwitch;
				if(isGuardsSwitch){
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}else{
					guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
		});


		preset_name_et.setText(oldName);
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String presetName = preset_name_et.getText().toString().trim();
				String time_seconds = time_seconds_et.getText().toString().trim();
				//如果相同，不能修改，只能编辑定时
				if(oldName.equals(presetName)&&!mPresetInfo.isGurads()){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
					return;
				}


				if(presetName==null||presetName.length()<=0){
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
					return;
				}
				if(presetName!=null){
					// Same byte-length rule as when adding a preset: at most 31 bytes in the
					// platform's default encoding, so multi-byte characters use up the limit
					// faster than ASCII.
					if(presetName.getBytes().length>=32){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
						return;
					}
				}
				if(isGuards){
					if(time_seconds.isEmpty()){
						ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this,getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
						return;
					}
					int time =0;
					try {
						time = Integer.valueOf(time_seconds);
						// Same upper bound of 300 seconds as when adding; a value that fails to
						// parse is sent as 0 seconds.
						if(time>300){
							ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
							return;
						}
					}catch (NumberFormatException e){
						time = 0;
					}
					CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID, presetName,0x1f,isGuardsSwitch?1:0, time);
				}else{
					// The plain rename addresses the preset by its index, while the guarded path
					// above identifies it only by UID and name.
					CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID, presetName, mPresetInfo.getPresetIndex());
				}

			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRenameDialog.dismiss();
			}
		});

		if(onActivityRuning){
			mRenameDialog.show();
		}
	}


    /**
     * Binds views and paints every icon from the current state fields (isHorizontal,
     * isDoorBellLive, streamType, the two voice flags, the recording state). Later blocks
     * overwrite visibility and images set by earlier ones, so the order of the blocks decides what
     * finally shows. mDevice must be non-null by the P2P-mode lookup near the end.
     */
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
        if (space_view != null) {
            if (isHorizontal) {
                space_view.setVisibility(View.GONE);
            } else {
                space_view.setVisibility(View.VISIBLE);
            }
        }
        // This applies only in portrait. The landscape check just below hides the same icon again.
        if ((UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian())
                && !isHorizontal) {
            rightIco.setVisibility(View.VISIBLE);
            rightIco.setImageResource(R.drawable.image_findmycamera_pic_ive_setting);
        }
        control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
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
        if (saveImage_iv != null) {
            saveImage_iv.setVisibility(View.GONE);
        }

        voice_state = (ImageView) findViewById(R.id.voice_state);
        if (voice_state != null) {
            // 取出ImageView中显示的AnimationDrawable
            final AnimationDrawable anim = (AnimationDrawable) voice_state.getDrawable();
            // 在绘制前启动动画
            ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    anim.start();
                    return true;
                }
            };
            voice_state.getViewTreeObserver().addOnPreDrawListener(o);
        }

        // Door-screen styling. It runs after the orientation check above, so in these modes the
        // settings icon becomes visible again even in landscape.
        if (showSmartLockLandScapeUI() || isShowCallView()) {
            title.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout title_father = (RelativeLayout) findViewById(R.id.title_father);
            title_father.setBackgroundColor(getResources().getColor(R.color.transparent_color));
            // mutate() gives this view its own copy of the background, so the alpha change does
            // not spread to other users of the same drawable. An alpha of 100 out of 255 leaves
            // the bar about 40% opaque.
            title_father.getBackground().mutate().setAlpha(100);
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
        findViewById(R.id.live_regulate_vertical_rl).setOnClickListener(this);
        live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);
        // In doorbell portrait mode, the click is taken by the camera icon itself. In every other
        // case, its surrounding frame takes the click.
        if (isDoorBellLive && !isHorizontal) {
            findViewById(R.id.live_camera_iv).setOnClickListener(this);
        } else {
            findViewById(R.id.live_camera_fl).setOnClickListener(this);
        }
        findViewById(R.id.live_video_fl).setOnClickListener(this);
        text_relay = (TextView) findViewById(R.id.text_relay);
        text_relay.setVisibility(View.GONE);
        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        photo_album_img = (ImageView) findViewById(R.id.photo_album_img);
        music_img = (ImageView) findViewById(R.id.music_img);
        // Recording state is read from the MP4 helper, so the recording label and icons stay
        // correct when the view is rebuilt mid-recording, for example after rotation.
        if (recodeHelper != null && recodeHelper.isSavingVideo()) {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
            if (live_video_iv != null) {
                if (UIFuntionUtil.isRecordShowDownLoad()) {
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                } else {
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                }
            }
            if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                }
                live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
            } else {
                if (pane_viedo_playback_iv != null) {
                    if (!isHorizontal) {
                        pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
                        pane_viedo_playback_iv2
                                .setImageResource(R.drawable.image_findmycamera_door_screen_icon_video_ps);
                    } else {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                        } else {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
                        }
                    }
                }
            }

        } else {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
            if (live_video_iv != null) {
                if (UIFuntionUtil.isRecordShowDownLoad()) {
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                } else {
                    if (showSmartLockLandScapeUI()) {
                        live_video_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                    } else if (setPortraitLive_Video_iv_img()) {
                        live_video_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                    } else {
                        live_video_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                    }

                }
            }
            if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                }
                live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
            } else {
                if (pane_viedo_playback_iv != null) {
                    if (!isHorizontal) {
                        pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
                        pane_viedo_playback_iv2
                                .setImageResource(R.drawable.image_findmycamera_door_screen_icon_video);
                    } else {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                        } else {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
                        }

                    }
                }
            }
        }

        // Marks that the views have been bound at least once.
        isOneShow = true;
        // streamType 1 shows the BiaoQing label and 0 the GaoQing label. 2 takes its text from the
        // device's main-stream choice. Any other value leaves the label text unchanged.
        if (streamType == 1) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 0) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));

        } else if (streamType == 2) {
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }
        // Two flags give four audio states: device audio playing (IsmVoiceComeFromDev) and talking
        // to the device (IsmVoiceGotoDev). Only the all-off state also calls StopAllSpeak(). Each
        // state is painted separately for the portrait, landscape and door-screen or call layouts.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                if (!isHorizontal) {
                    if (isShowCallView()) {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    } else {
                        playback_sound_iv.setImageResource(
                                R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    }
                } else {
                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
            } else {

                if (showSmartLockLandScapeUI() || isShowCallView()) {
                    live_sound_vertical_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    live_loudspeaker_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                } else {
                    live_sound_vertical_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                    live_loudspeaker_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                }
            }
            StopAllSpeak();
        } else {
            // Listening only: speaker icons show sound on, and the talk icons keep their idle
            // images.
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                    if (!isHorizontal) {
                        if (isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                            playback_sound_iv
                                    .setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }
                    } else {
                        if (showSmartLockLandScapeUI() || isShowCallView()) {
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }
                        if (live_speaker_iv != null) {
                            live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                        }
                    }
                } else {
                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                    } else {
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    }
                    if (live_speaker_iv != null) {
                        live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                    }
                }
            }
            // Talking only: sound icons show muted and the talk icons show pressed. These two
            // blocks test opposite flag combinations, so at most one of them runs.
            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                    if (!isHorizontal) {
                        if (isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                            playback_sound_iv.setImageResource(
                                    R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        }
                    } else {
                        if (showSmartLockLandScapeUI() || isShowCallView()) {
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                        }
                        if (live_speaker_iv != null) {
                            live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
                        }
                    }
                } else {
                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    } else {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                    }
                    if (live_speaker_iv != null) {
                        live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
                    }
                }
            }
            // Listening and talking together: sound-on icons plus pressed talk icons.
            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                    if (!isHorizontal) {
                        if (isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                            playback_sound_iv
                                    .setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }
                    } else {
                        if (showSmartLockLandScapeUI() || isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                        }
                    }
                } else {

                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                    } else {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                    }
                }
            }
        }

        // Grows from nothing to 1.4 times full size on both axes, pivoting on the view's own
        // centre (0.5, 0.5).
        myAnimation_Scale = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // The mode comes from the channel manager, with the device's stored StatusP2Pmode passed
        // in. The label below maps 2 to "RELAY", 3 to "LAN" and every other value, including 0 or
        // unknown codes, to "P2P".
        PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);

        // The label shows only when the application-wide ISSHOW_P2PMODE flag is on. Otherwise it
        // stays hidden, matching the GONE set when it was first bound.
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            if (PPPP_MODE == 2) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("RELAY");
            } else if (PPPP_MODE == 3) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("LAN");
            } else {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("P2P");
            }
        } else {
            text_relay.setVisibility(View.GONE);
        }
        // Doorbell live view drops the music and extra title icons. Whether the settings icon
        // stays depends on the application's version-name check.
        if (isDoorBellLive) {
            if (MyActivityMix_UbiaApplication.isVersionNameSub("46")) {
                rightIco.setVisibility(View.VISIBLE);
            } else {
                rightIco.setVisibility(View.GONE);
            }
            rightIco3.setVisibility(View.GONE);
            right_image2.setVisibility(View.GONE);

        }

    }

    /**
     * Nothing opens until the preset list has been fetched. The dialog is built once and reused,
     * so it keeps the presetList and mPresetControl it was built with.
     */
    private void showPresetPanel() {
        if (!isGetPresetListSuccess) {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        } else {
            if (mPresetControlDialog == null) {
                mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        }
    }

    /**
     * IR模式
     */
    private void setIRmode(int mode) {
        CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, mode);
        // popupWindow_in must already exist when an IR mode is chosen.
        popupWindow_in.dismiss();

        // The advance-info request goes out at least 500 ms after the IR setting, and this blocks
        // the calling thread for that time. An interrupt is only printed, and the request is still
        // sent.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
    }

    /**
     * select == 1 gives both buttons the selected background. Any other value gives both the
     * normal selector.
     */
    private void setbtnbackground(int select, Button btn_clone_this_routing_rule,
                                  Button btn_interface_definition_new_rules) {
        if (select == 1) {
            btn_clone_this_routing_rule.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
            btn_interface_definition_new_rules
                    .setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
        } else {
            btn_clone_this_routing_rule.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
            btn_interface_definition_new_rules
                    .setBackgroundResource(R.drawable.image_findmycamera_button_selector);
        }

    }

    /**
     * Opening device settings depends on the build's UI flags. Without direct settings, only a
     * manager may continue. The record-time request is then sent every time.
     */
    private void EditCamera() {// 编辑设备
        if (!UIFuntionUtil.useDirectSetting()) {
            if (!super.checkisManager(mDevice))
                return;
            CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
            // If the device info is not yet loaded, a toast shows and the info is requested again.
            // The user has to tap once more after it arrives.
            if (!isGetSuccess) {
                showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
            } else {
                // showPanelSwitch is set before updateCSeeBottomUI() and panelSwitch() run. Panel
                // 103 opens only in portrait. In landscape, a successful fetch does nothing here.
                if (!isHorizontal) {
                    showPanelSwitch = 103;
                    updateCSeeBottomUI();
                    panelSwitch(103);
                }
            }

        } else if (UIFuntionUtil.isSmartLock()) {
            // On smart-lock builds, a non-admin must pass the lock password dialog first.
            // isEnterDeviceIpcSettingActivity records that settings is the destination once that
            // dialog succeeds. An admin, or a null mDevice, goes straight to settings.
            if (mDevice != null && !mDevice.isAdmin) {
                isOpenSmartLock = false;
                isEnterDeviceIpcSettingActivity = true;
                isOpenSmartLock = false;
                showOpenLockSecurityPasswordDialog();
            } else {
                enterDeviceIpcSettingActivity();
            }
        } else {
            enterDeviceIpcSettingActivity();
        }
    }


    public void enterDeviceIpcSettingActivity() {

        //liveView 参数传递
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("db_id", mDevice.DBID);
        bundle.putString("dev_uuid", mDevice.UUID);
        bundle.putString("dev_uid", mDevice.UID);
        bundle.putString("view_acc", mDevice.viewAccount);
        bundle.putString("view_pwd", mDevice.viewPassword);
        bundle.putString("dev_nickName", mDevice.nickName);

        bundle.putInt("camera_channel", mDevice.channelIndex);
        // The receiving screen expects an int flag, 1 for public and 0 otherwise.
        bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
        intent.putExtras(bundle);
        intent.putExtra("liveViewGoSetting", true);

        intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);

        // Request code 2 identifies the return from the settings screen.
        startActivityForResult(intent, 2);
    }


    /**
     * 开始语音
     */
    private void setSpeaking() {
        live_loudspeaker_iv.setLongClickable(true);
        live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // While the timeline is playing back recorded video, not the live stream, talk is
                // refused and the touch is consumed.
                if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {// 正在时间轴回溯录像
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }

                // Releasing after a long press ends the talk and resumes listening only if it was
                // on before the press.
                if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
                    LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                    StopTalk();
                    if (oldListening) {
                        StartAudio();
                    }
                    isLongPress = false;
                }
                // All other events go to the gesture detector, whose long press starts the talk.
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }


    private void setlive_loudspeaker_fl_Speaking() {
        live_loudspeaker_fl.setLongClickable(true);
        live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {// 正在时间轴回溯录像
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    private void setlive_btn_cctv_phonetics_iv_Speaking() {
        // This button is absent in some layouts, so no listener is attached then.
        if (live_btn_cctv_phonetics_iv == null)
            return;
        live_btn_cctv_phonetics_iv.setLongClickable(true);
        live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {// 正在时间轴回溯录像
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
                    LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                    StopTalk();
                    if (oldListening) {
                        StartAudio();
                    }
                    isLongPress = false;
                    // Unlike setSpeaking, the release that ends the talk is consumed here and not
                    // passed on to the gesture detector.
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    @Override
    public void callBackMessageNotify(final String did, final int msgType, final int param) {

        // Grid and horizontal list adapters are refreshed for every device, not only mDevUID, and
        // on the UI thread because this callback arrives from the camera layer.
        if (UIFuntionUtil.showGridViewCamera()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (UIFuntionUtil.showHorDevicelist()) {
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.notifyDataSetChanged();
                        }
                    }
                    if (UIFuntionUtil.showGridViewCamera()) {
                        if (cameraAdapter != null) {
                            cameraAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }


        // did is dereferenced before the null test on the next line, so a null did throws here
        // rather than being skipped. Only messages for the device shown on this screen, while this
        // activity is the running one, reach the handler.
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()) && did.equalsIgnoreCase(mDevUID)) {
            if (did != null && did.equalsIgnoreCase(mDevUID)) {


                LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
                Bundle bd = new Bundle();
                bd.putInt("param", param);
                Message msg = new Message();
                msg.what = msgType;
                msg.setData(bd);
                // The device message type becomes msg.what and its parameter travels under the
                // "param" key; the handler must read that key.
                handler.sendMessage(msg);
            }
        } else {
            LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
        }
    }

    @Override
    public void callBackAudioData(final byte[] pcm, int size, int bitPerSample,
                                  long timestamp) {
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }


        // While recording, device audio is still taken only when voice from the device is enabled;
        // otherwise frames are dropped.
        if (recodeHelper.isSavingVideo() && !IsmVoiceComeFromDev) {
            return;
        }

        // Audio is queued only while the player is running, so frames arriving while it is stopped
        // are discarded, not buffered.
        if (AudioBuffer != null) {
            if (audioPlayer != null && audioPlayer.isAudioPlaying()) {
                CustomBufferHead bufferHead = new CustomBufferHead();
                CustomBufferData bufferData = new CustomBufferData();
                bufferHead.length = size;
                bufferHead.time = timestamp;
                bufferHead.codeID = bitPerSample;
                // Fixed start code stamped on every queued frame head; codeID carries the bits per
                // sample, not a codec id.
                bufferHead.startcode = 0xFF00FF;
                bufferData.head = bufferHead;
                bufferData.data = pcm;
                AudioBuffer.addData(bufferData);
            }
        }
    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, final int result) {
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            if (did.equalsIgnoreCase(mDevUID)) {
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
    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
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
    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String strName, String strModel, int channel, int isPublic, int sdTotal, int sdFree, int sdStatus, int sdRecord, int videoFlip, int envMode, int sensitivity, int alarmMode, int alarmRecord, int audioCodec, int ptzStatus, int result,
                                          int sp, int mv,
                                          int timeZoneHour, int extSD, int extSDSetting, int extSDFreeSize, int extSDStatus, int extSDWorkTime, int osd, int wifiSignalDBM, int powerType, int deviceExtFunction32,
                                          byte[] deviceExtFunction, String ddns1, String ddns2, String ddns3, String extString1, String extString2,
                                          int extParam) {


        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            // Unlike the other callbacks, the match here is on mDevice.UID and is case sensitive.
            if (mDevice == null || (!mDevice.UID.equals(did))) {
                return;
            }
            mDevice.setSettingParam(strName, strModel, channel, sdTotal, sdFree, sdStatus,
                    sdRecord, videoFlip, envMode, sensitivity, alarmMode, alarmRecord,
                    audioCodec, ptzStatus, result,
                    sp, mv,
                    timeZoneHour, extSD, extSDSetting, extSDFreeSize, extSDStatus,
                    extSDWorkTime, osd, wifiSignalDBM, powerType, deviceExtFunction32,
                    deviceExtFunction,
                    ddns1, ddns2, ddns3, extString1, extString2,
                    extParam,
                    (deviceExtFunction[75] >>> 1) & 0x01
            );
            // deviceExtFunction is indexed up to 107, so the device must send at least 108 bytes
            // or this method throws.
            mDevice.SetCapability(deviceExtFunction32, deviceExtFunction[105]);
            mDevice.SetCapability106(deviceExtFunction[106]);
            mDevice.SetCapability107(deviceExtFunction[107]);
            mDevice.setbP2pVersion(deviceExtFunction[79]);
            mDevice.SetCapability75(deviceExtFunction[75]);
            // Bit 5 of byte 106: e.g. 0x20 >>> 5 = 1, so music support is on; 0x1F gives 0.
            mDevice.setFgSupportMusicXMLY((deviceExtFunction[106] >>> 5) & 0x01);
            // Bit 0 of byte 75 carries the alarm sound switch: 0x01 or 0x03 give true, 0x02 gives
            // false.
            bAlarmSoundSwitch = (deviceExtFunction[75] & 0x1) == 0x01;
            // Devices reporting a P2P version below 3 always get play type 0, whatever was chosen
            // before.
            if (mDevice.getP2pVersion() < 3) {
                bPlayType = 0;
            }

            DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDevUID, deviceExtFunction32, deviceExtFunction[106]);

            isOSD = (osd == 1);
            this.videoflips = videoFlip;
            this.envmode = envMode;
            this.motionsensitivity = sensitivity;
            this.alarmmode = alarmMode;
            this.recordmode = alarmRecord;
            this.audioCodec = audioCodec;
            this.sdtotal = sdTotal;
            this.sdfree = sdFree;
            // Unlike the value passed to setSettingParam, this masks with 0xFF, so isDST is true
            // only when byte 75 is exactly 0x02 or 0x03; 0x06 gives 3 and reads as false.
            this.isDST = ((deviceExtFunction[75] >>> 1) & 0xFF) == 1 ? true : false;
            this.spvalue = sp;
            this.micvalue = mv;

            // The UI refresh for the new settings is posted first; message 4692 carrying the
            // result follows once the codec has been pushed to the camera and encoder.
            handler.sendEmptyMessage(961);

            MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(did);

            // getexistCamera is not null-checked, so a device missing from the camera list
            // throws here.
            camera.setAudioCodec(audioCodec);
            if (audioEncoder != null) {
                audioEncoder.setAudioCodec(mDevice, audioCodec);
            }
            LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec=" + audioCodec);
            // Marks that the advanced info has arrived at least once for this screen.
            isGetSuccess = true;
            if (did.equalsIgnoreCase(mDevUID)) {
                Bundle bd = new Bundle();
                bd.putInt("Result", result);
                Message msg = new Message();
                msg.what = 4692;
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        }

    }


    @Override
    public void AudioRecordData(byte[] data, int size, int sampleRate, int channel, int encoder) {
        // Microphone frames are sent to the device only while talking to it, and empty frames are
        // skipped.
        if (IsmVoiceGotoDev && size > 0) {

            // On Keeperplus builds, frames stop going out once isSendvoice is set.
            if (UIFuntionUtil.isKeeperplus() && isSendvoice) {
                return;
            }
            CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, data, size, sampleRate);
        }
    }


    private void saveVideoByException() {
        try {
            if (recodeHelper.isSavingVideo()) {
                // Used on abnormal exit: stops an active recording so the file is kept, and
                // reports where it was saved.
                stopRecode(streamType, true);
                // isSaveToSystem is a Boolean object, so it must be set before a recording stops
                // or unboxing throws.
                if (isSaveToSystem) {
                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                } else {
                    Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始/停止录像
    private void saveVideo() {

        try {
            // Toggles recording: starts when idle, otherwise stops and saves, then restores the
            // idle icons.
            if (!recodeHelper.isSavingVideo()) {
                startRecode(streamType, true);
                // The call view uses the landscape icon set even in portrait.
                if (isHorizontal || isShowCallView()) {//横屏
                    TextView tv = (TextView) findViewById(R.id.text_recording);
                    tv.setVisibility(View.VISIBLE);
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                        } else {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                        }
                    }
                } else {//竖屏
                    TextView tv = (TextView) findViewById(R.id.text_recording);
                    tv.setVisibility(View.VISIBLE);
                    if (UIFuntionUtil.isRecordShowDownLoad()) {
                        Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
                    }
                    if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                        }
                        live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                    } else {
                        if (pane_viedo_playback_iv != null) {
                            if (!isHorizontal) {
                                pane_viedo_playback_iv2.setImageResource(R.drawable.image_findmycamera_door_screen_icon_video_ps);
                                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
                            } else {
                                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
                            }
                        }
                    }
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                        } else {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                        }
                    }
                }
            } else {
                stopRecode(streamType, true);
                if (isSaveToSystem) {
                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                } else {
                    Toast.makeText(MyActivityMix_LiveViewDeDianIPCActivity.this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
                }

                TextView tv = (TextView) findViewById(R.id.text_recording);
                tv.setVisibility(View.GONE);
                if (isHorizontal) {//横屏
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                        } else if (showSmartLockLandScapeUI()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                        } else {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                        }
                    }
                } else {//竖屏
                    if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                        }
                        live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                    } else {
                        if (pane_viedo_playback_iv != null) {
                            if (!isHorizontal) {
                                pane_viedo_playback_iv2.setImageResource(R.drawable.image_findmycamera_door_screen_icon_video);
                                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
                            } else {
                                if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                                } else {
                                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
                                }
                            }
                        }
                    }
                    if (live_video_iv != null) {
                        if (UIFuntionUtil.isRecordShowDownLoad()) {
                            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                        } else {
                            if (live_video_iv != null) {
                                boolean setPortraitLive_Video_iv_img = setPortraitLive_Video_iv_img();
                                if (setPortraitLive_Video_iv_img) {
                                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                                } else {
                                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前日期时间 yyyy-MM-dd_HH_mm_ss
     */
    private String getDateTime() {
        Date dt = new Date();
        // Local time with underscores in the time part, e.g. 2024-01-05_09_30_15, so the result
        // can be used in a file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        String strDate = sdf.format(dt);
        LogHelper.d("tag", "record strDate:" + strDate);
        return strDate;
    }

	/**
	 * Starts an MP4 recording of the live stream into a per-device folder, or the shared folder
	 * when isSaveToSystem is set. Does nothing but clear StartisIFrame when recodeHelper is
	 * missing or already saving, so a second call never opens a second file.
	 */
	public void startRecode(int resolution, boolean currentIsLivePageOfFueLand) {// resolution是分辨率
		String path = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/";
		// isSaveToSystem is a boxed Boolean, so it must be set before this runs; unboxing a null
		// here throws.
		if(isSaveToSystem){
			path = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
		}
		if(recodeHelper == null || recodeHelper.isSavingVideo()){
			StartisIFrame = false;
			return;
		}
		File saveDir = new File(path);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		LogHelper.i("Thread","=== recodeHelper StartRecode;===");
		// Always true after the early return above; the check only guards the recording block.
		if (!recodeHelper.isSavingVideo()) {
		    // Phone-side audio capture is started only when the device is not picking up sound
		    // itself.
		    if(!IsmVoiceComeFromDev){
		        StartAudio();
            }
			String name = getDateTime();
			VideoInfo mvideoinfo = new VideoInfo();
			// An fps outside 1..30 is treated as unknown; a fallback is chosen and written back
			// into mDevice.bFramesradio so later recordings reuse it. Live view picks 12 for
			// streamType 2 and 15 otherwise; other modes pick 12 for 1080p-capable devices and 15
			// otherwise.
			if(isLiving){
				if(mDevice.bFramesradio>0 &&mDevice.bFramesradio<=30){
					mvideoinfo.fps = mDevice.bFramesradio;
				}else {
					if(streamType==2){
                        mDevice.bFramesradio = 12;
                    }else{
						mDevice.bFramesradio = 15;
                    }
					mvideoinfo.fps = mDevice.bFramesradio;
				}
			}else {
				if(mDevice.bFramesradio>0 &&mDevice.bFramesradio<=30){
					mvideoinfo.fps = mDevice.bFramesradio;
				}else {
					if (mDevice.getFgSupport1080p() == 1) {
						mDevice.bFramesradio = 12;
					} else {
						mDevice.bFramesradio = 15;
					}
					mvideoinfo.fps = mDevice.bFramesradio;
				}
			}
			mvideoinfo.isH265 = isH265?1:0;

			// 0x01 maps to 640x360; 0 maps to 1280x720, raised to 1920x1080 on 1080p-capable
			// devices; 2 maps to 1920x1080. Any other value leaves width and height at the
			// VideoInfo defaults.
			if (resolution == 0x01) {
				mvideoinfo.videoWidth = 640;
				mvideoinfo.videoHeight = 360;
			} else if (resolution == 0) {
				mvideoinfo.videoWidth = 1280;
				mvideoinfo.videoHeight = 720;
				if (mDevice.getFgSupport1080p() == 1) {
					mvideoinfo.videoWidth = 1920;
					mvideoinfo.videoHeight = 1080;
				}
			} else if (resolution == 2) {
				mvideoinfo.videoWidth = 1920;
				mvideoinfo.videoHeight = 1080;
			}
			// The helper is registered with the channel manager before recording starts so frames
			// arriving for this UID reach it.
			CPPPPIPCChannelManagement.getInstance()
					.setRecodeHelper(mDevUID, recodeHelper);
			// Both I-frame flags are cleared before startRecord, so the file waits for a fresh key
			// frame instead of beginning mid-GOP.
			StartisIFrame = false;
			mDevice.isHaveIframe = false;
			recodeHelper.startRecord(saveDir.getAbsolutePath() + "/" + name
					+ ".mp4", mvideoinfo, SDecoder);
			LogHelper.e("Thread",  isLiving+":isLiving === recodeHelper  mvideoinfo.fps:"+mvideoinfo.fps+
					"  streamType:"+streamType+ "   mDevice.bFramesradio:"+mDevice.bFramesradio);
		}

		StartisIFrame = false;
	}

	/**
	 * Stops the recording and the phone-side audio. Unlike startRecode there is no null check, so
	 * recodeHelper must exist; the context is set before stopRecord is called.
	 */
	public void stopRecode(int resolution, boolean currentIsLivePageOfFueLand) {
		StartisIFrame = false;
        recodeHelper.setContext(this);
		recodeHelper.stopRecord();
        StopAudio();
	}

	@Override
	public void callBackGetWIFIList(String contactId, byte[] data, int type) {
		// Ignored unless this activity is the one running, so background instances do not act on
		// the reply.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			return;
		}
		// Only a reply for this device with a non-empty payload is forwarded as message 833; a
		// null data array throws here.
		if (contactId != null && contactId.equalsIgnoreCase(this.mDevUID) && data.length > 0) {
			Bundle b = new Bundle();
			b.putByteArray("data", data);
			Message msg = new Message();
			msg.what = 833;
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Packs one search result into a Bundle and posts it to mHandler as 793. datein_sec is cast to
	 * int, so values past the int range wrap.
	 */
	@Override
	public void callBackRecordFileSearchResult(String contactId,
			byte[] recordbtye, int totalcount, long datein_sec, int event,
			int filesize, int length, int endflag) {

		Bundle b = new Bundle();
		b.putByteArray("data", recordbtye);
		b.putInt("datein_sec", (int) datein_sec);
		b.putInt("event", event);
		b.putInt("filesize", filesize);
		b.putInt("length", length);
		b.putInt("count", totalcount);
		b.putInt("end", endflag);
		Message msg = new Message();
		msg.what = 793;
		msg.setData(b);
		mHandler.sendMessage(msg);
	}

	@Override
	public void callBack_PlayBackControlResult(String did, int paramType,
			int paramResult) {

		Bundle b = new Bundle();
		b.putInt("paramType", paramType);
		b.putInt("result", paramResult);
		Message msg = new Message();
		msg.what = 797;
		msg.setData(b);
		mHandler.sendMessage(msg);
	}


	/**
	 * Preset entries arrive one per call. They are forwarded only while this screen asked for the
	 * list; the end marker posts 997 and clears isThisGetList, so later callbacks are dropped
	 * until the next request.
	 */
	@Override
	public void Callback_GetPresetList(String presetName, int presetIndex,boolean isEnd) {
        if(!isThisGetList){return;}
        if(isEnd){
			isGetPresetListSuccess =true;
        	presetHandle.sendEmptyMessage(997);
        	isThisGetList =false;
		}else{
            Message msg = new Message();
            msg.what =2;
            Bundle bundle = new Bundle();
            bundle.putString("presetName",presetName);
            bundle.putInt("presetIndex",presetIndex);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }
	}
	@Override
	public void callback_presetAddSuccess(boolean result) {
		if(result){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.changeAddStatus();
				mPresetControlDialog.dismiss();
			}
			// On success the dialog closes and the list reload (999) waits 300 ms; a failure posts
			// 1000 after 100 ms.
			presetHandle.sendEmptyMessageDelayed(999,300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	@Override
	public void callback_presetDelOneSuccess(boolean result) {
		if(result){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(998,300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

    @Override
    public void CallBack_CameraCapabilityInfo(String contactId, String ringtoneId, String ringFile,
                                              int fgSupport485, int fgSupportRF, int fgSupportDoorCamera, int fgSupportParkAssist, int fgEnableIoChannel, int fgIrLedUseArrayLed,
                                              int fgLinkVCA_IO1, int fgLinkVCA_IO2, int fgLinkVCA_IO3, int fgLinkPIR_IO1, int fgLinkPIR_IO2, int fgNoGlobalDefense,
                                              int fgForceToBackDefense, int airplanDefenseCount, int defenseType, int fgNoSupportCS, int fgSupportZibeeMode, int fgNoSupportAudioIn,
                                              int fgSupportPagView, int fgSupportPreSet, int mfgSupportSoundCheckLevel, int mfgSupportMark, int fgSupportMotionDetectVolumeMap,
                                              int reserved1, int reserved2, int newAttributes, int reserved4) {
        // show_preset_view can only stay true if presets are supported; a device without preset
        // support forces it false.
        isSupportPreset = fgSupportPreSet == 1;
        show_preset_view = fgSupportPreSet == 1 ? show_preset_view : false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMyCamera != null) {
                    if(mMyCamera.mBIpcType == 1) {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            // newAttributes bit flags as tested here: bit 2 clear hides the volume
                            // panel when audio input is supported, bit 1 toggles OSD, bit 0
                            // toggles both motion-detection rows.
                            if(((newAttributes>>2)&0x1) == 0 ){
                                volume_panel_ll.setVisibility(View.GONE);
                            }
                        }
                        if(mMyCamera != null && mMyCamera.mBIpcType == 1) {
                            if (((newAttributes>>1)&1) == 1){
                                osd_rel.setVisibility(View.VISIBLE);
                            }else {
                                osd_rel.setVisibility(View.GONE);
                            }
                            if((newAttributes&1)==1) {
                                motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                                motion_detection_change_rl.setVisibility(View.VISIBLE);
                            }else{
                                motiondetect_enable_change_rl.setVisibility(View.GONE);
                                motion_detection_change_rl.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                if (fgSupportRF == 1) {

                }
                if (fgSupportZibeeMode == 1) {

                }

                // fgNoGlobalDefense is inverted: 0 shows the row. fgIrLedUseArrayLed 0 hides the
                // IR LED row.
                if (global_protection_rl != null) {
                    if (fgNoGlobalDefense == 0)
                        global_protection_rl.setVisibility(View.VISIBLE);
                    else
                        global_protection_rl.setVisibility(View.GONE);
                }
                if (irled_change_rl != null) {
                    if (fgIrLedUseArrayLed == 0)
                        irled_change_rl.setVisibility(View.GONE);
                    else
                        irled_change_rl.setVisibility(View.VISIBLE);
                }
                //音乐
                if (music_ll != null) {
                    music_ll.setVisibility(View.GONE);
                }

            }
        });

        // The first capability reply triggers the initial preset fetch (995) after 100 ms; the
        // flag keeps it from repeating.
        if(isFristGetPresetList){//第一次获取列表时延时100ms
            presetHandle.sendEmptyMessageDelayed(995,100);
            isFristGetPresetList =false;
        }
    }

	@Override
	public void callBack433Data(String contactId, byte[] data, int type,
			int isLearn, int isFinish, int isSuc, int learning, int index,
			int switchflag) {
		// mDevUID is checked before equalsIgnoreCase so the comparison cannot throw; the message
		// what is the raw type value, and data must be non-null.
		if (data.length > 0 && contactId != null) {
			if (mDevUID == null) {
				return;
			}
			if (contactId.equalsIgnoreCase(mDevUID)) {
				Bundle b = new Bundle();
				b.putByteArray("data", data);
				b.putInt("EditCmd", isLearn);
				b.putInt("SaveIndex", isSuc);
				b.putInt("EndFlag", learning);
				Message msg = new Message();
				msg.what = type;
				msg.setData(b);
				handler.sendMessage(msg);
			}
		}
	}
    @Override
    public void callback_presetReSuccess(boolean result) {
        if(result){
            if(mRenameDialog!=null){
                mRenameDialog.dismiss();
            }
            presetHandle.sendEmptyMessageDelayed(996,100);
        }else{
            presetHandle.sendEmptyMessageDelayed(1000,100);
        }
    }

    /**
     * Only the entry with preset index 31 receives the guard settings; the other arguments are
     * ignored. presetList must be non-null here, and if no entry has index 31 nothing changes.
     */
    @Override
    public void callback_GetPresetGuradsInfo(String contactId, String presetName, int presetIndex, int fgSwitch, int wDelaySec) {
        for(PresetInfo presetInfo : presetList){
            if(presetInfo.getPresetIndex() == 31){
                presetInfo.setGurads(true);
                presetInfo.setPresetName(presetName);
                presetInfo.setFgSwitch(fgSwitch);
                presetInfo.setwDelaySec(wDelaySec);
                break;
            }
        }
    }
    @Override
    public void CallBack_Get_Updatefileinfo(String devUid, final UpdateType mUpdateType) {
        if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
            // devUid is dereferenced first, so a null devUid throws. A new version with data
            // version 32 opens the in-place dialog; any other version opens the update-files
            // screen with the device UUID and UID.
            if (devUid.equalsIgnoreCase(mDevUID)) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mProgressBar.hide();
                        if (mUpdateType.hasNewVersion()) {
                            LogHelper.v("main", "mDeviceInfo   有新版本:"
                                    + mUpdateType.getIpcupgVer());
                            if (mUpdateType.getDataver() == 32) {
                                showUpdateDialo(mUpdateType);
                            } else {
                                Intent mIntent = new Intent(
                                        MyActivityMix_LiveViewDeDianIPCActivity.this,
                                        MyActivityMix_CheckUpdateFilesActivity.class)
                                        .putExtra("mUpdateType",
                                                mUpdateType);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("dev_uuid",
                                        mDevice.UUID);
                                mBundle.putString("dev_uid",
                                        mDevice.UID);
                                mIntent.putExtras(mBundle);
                                MyActivityMix_LiveViewDeDianIPCActivity.this
                                        .startActivityForResult(mIntent, 0);
                            }
                        } else {
                            // The "already latest" toast shows only for a check this screen
                            // started; automatic checks return silently.
                            if (!isUpdateing)
                                return;
                            mProgressBar.dismiss();
                            isUpdateing = false;
                            showToast(getHelper()
                                    .getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                        }
                    }
                });

            }
        }
    }

	@Override
	public void CallBack_GetRecordTimeWeekResult(String contactId, final byte[] bt,
			int timezone) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
                LogHelper.v("deviceinfo", "bt.length ="+bt.length);
                // Week schedules shorter than 60 bytes are discarded and the previous recordtime
                // is kept.
                if(bt.length<60){
                    LogHelper.v("deviceinfo", "bt.length ="+bt.length);
                    return;
                }
                recordtime = bt;
				
			}
		});
		
	}
	@Override
	public void CallBack_SetMICParamCallback(String contactId, int result,
			int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				// After a MIC, speaker or IR setting change, advanced info is re-read whatever the
				// result, so the UI reflects the device's actual state.
				if(mDevice!=null){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String contactId, int result,
			int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				if(mDevice!=null){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetIRParamCallback(String contactId, int result,
			int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				if(mDevice!=null){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String contactId,
			final int result, int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				// For the IR LED, advanced info is re-read only when the change succeeded.
				if( result == 0){
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
					if(mDevice!=null){
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetPIRParamCallback(String camera, final int result, int paramType) {
		runOnUiThread(new Runnable() {
			public void run() {
				mProgressBar.dismiss();
				// Any result other than 0x2900 triggers a re-read and returns. With 0x2900, a
				// re-read happens only when paramType exceeds 0xff. No toast is shown on either
				// path.
				if(mDevice!=null && result !=0x2900){
					if(mDevice!=null){
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
					return;
				}
				if(mDevice!=null && paramType>0xff){
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				}
			}
		});
	}
	private static final int GETWIFISTATE = 1112;
	private static final int GETPRIVACYMODE = 1115;
	

	//*****************************************************************************定义设备属性接口回调******************************************************************************************************
	@Override
	public void CallBack_SetMotiondetectParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.dismiss();
				// After any settings change, request the device's advance info again so cached
				// settings match the device. This is skipped when mDevice is null.
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String paramString, final int result, int paramInt3)
	{
		// Ignore the result unless this activity is the one currently recorded as running, so a
		// setting change made elsewhere gives no toast here.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
			return;
		
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String paramString, final int result, int paramInt3) {
		
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
			return;
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.dismiss();
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
			}
		});
	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String paramString, final int result, int paramInt3) 
	{
		// Also drop results for other devices. paramString must be non-null, or equalsIgnoreCase
		// throws before the runOnUiThread post.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) || !paramString.equalsIgnoreCase(mDevUID))
			return;
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				
				
				if(result == 0)
					showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				else
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				
				if(mDevice != null)
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				
				mProgressBar.dismiss();
			}
		});
	}


	@Override
	public void CallBack_SetNewPasswordParamCallback(String mDevUID, final int result, int paramInt3) 
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				mProgressBar.hide();
				if(result == 0){
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
					// Store the new password locally only after the device confirms it. Otherwise
					// the saved credentials would no longer match the device.
					mDevice.viewPassword = newPassword;
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID,mDevice.UID, mDevice.nickName, "", "", "admin", mDevice.viewPassword,mDevice.EventNotification,mDevice.channelIndex,mDevice.isPublic);
					// The 500 ms delay lets the success toast show before the device is marked
					// offline, its connection is stopped and the screen closes. The new password
					// only takes effect on the next login.
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							final String status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
							mDevice.Status = status;
							mDevice.online = false;
							mDevice.offline = true;
							mDevice.lineing = false;
							// This sits alongside the Status string and the online, offline and
							// lineing flags, which are all set here to mark the device offline.
							mDevice.connectionStatus = 3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
							finish();
						}
					}, 500);
				}
				else
				{
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}
		});
	}


	@Override
	public void CallBack_SetWifiParamCallback(String mDevUID, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(result == 0){
					// Wait 3000 ms after a successful Wi-Fi change before asking for the AP list
					// again. mDevice must still be non-null when the delayed task runs.
					handler.postDelayed(new Runnable() {
						public void run() {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);
						}
					}, 3000);
				}
				else{
					showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String paramString, final int result, int paramInt3)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				if(result == 0)
				{
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// This sets a global flag through MainCameraFragment, so other screens can see
					// that the SD card is being formatted.
					MainCameraFragment.setFormattingSD(true);
					if(mDevice != null)
					{
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}
				else
				{
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}
	//**********************************************************************************接口回调结束********************************************************
	
	@Override
	public void getWifiState(String state, int bln, int pwd)
	{
		
		// Forward the Wi-Fi state to the handler so that handling runs on the handler's thread.
		// obj is the state, arg1 is bln and arg2 is pwd.
		Message msg = new Message();
		msg.what = GETWIFISTATE;
		msg.obj =state;
		msg.arg1 = bln;
		msg.arg2 = pwd;
		handler.sendMessage(msg);
	}
	@Override
	public void playStartError(final int errorCode) 
	{
		LogHelper.d("tip", "error Code = "+errorCode);
		runOnUiThread(new Runnable() 
		{

			@Override
			public void run() 
			{
				// Only the first negative error code gets a toast. Codes with no registered tip
				// text show nothing.
				if(errorCode < 0 && !IsPlayReceiver)
				{
					String error_code = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
					if(error_code != null)
					{
						ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this,  error_code);
					}
				}
				
				// Code -12 switches privacy mode to 2. The field is set here, and GETPRIVACYMODE
				// is also posted so the handler can react.
				if(errorCode == -12)
				{
					Message msg = handler.obtainMessage(GETPRIVACYMODE);
					msg.obj = 2;
					privacyMode = 2;
					handler.sendMessage(msg);
				}
				IsPlayReceiver = true;
			}
			
		});	
		
	}
	
	
	/**
	 * Take the last snapshot and stop the live stream before leaving for the event screen. The
	 * device's identity and credentials go along in the extras.
	 */
	private void goNext() 
	{
		lastsnap();
		
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();
		Bundle xuanxiangbundle = new Bundle();
		xuanxiangbundle.putLong("db_id", mDevice.DBID);

		xuanxiangbundle.putString("dev_uuid", mDevice.UUID);
		xuanxiangbundle.putString("dev_uid", mDevice.UID);
		xuanxiangbundle.putString("view_acc", mDevice.viewAccount);
		xuanxiangbundle.putString("view_pwd", mDevice.viewPassword);
		xuanxiangbundle.putString("dev_nickName", mDevice.nickName);
		xuanxiangbundle.putInt("camera_channel", mDevice.channelIndex);
		// The boolean isPublic is sent as an int, 1 or 0.
		xuanxiangbundle.putInt("camera_public", mDevice.isPublic?1:0);
		xuanxiangbundle.putBoolean("isLive", true);
		intent.putExtras(xuanxiangbundle);
		intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_EventIpcShowUpActivity.class);
		startActivity(intent);
	}
	
	private void formatSDCard() {
		// Build the confirmation dialog once and reuse it afterwards. A reuse shows it even if
		// onActivityRuning is false.
		if(mSettingChangeFormatSDDialog != null)
		{
			mSettingChangeFormatSDDialog.show();
			return;
		}
			
		mSettingChangeFormatSDDialog = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(this.getText(R.string.MyCameraStringMix_JingGao))
		.setMessage(this.getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
		.setPositiveButton(this.getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
			}
		})
		.setNegativeButton(this.getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				/* User clicked Cancel */
			}
		})
		.create();
		// The first build shows the dialog only while the activity is marked running.
		if(onActivityRuning)
			mSettingChangeFormatSDDialog.show();		
	}
	
	@Override
	public void AudioEchoData(byte[] pcm, int iLength)
	{
		// The first PCM chunk only creates the encoder and sets the device's codec. That chunk
		// itself is not sent.
		if(audioEncoder == null)
		{
			LogHelper.v("main", "audioEncoder ==null");
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice,mDevice.getAudioCodec());
		}
		else{
			// Encoded audio goes to the device only while IsmVoiceGotoDev is set. Otherwise
			// incoming PCM is dropped.
			if(!IsmVoiceGotoDev)
				return;
			audioEncoder.callBackAudioData(pcm, iLength);
		}
	}

    /**
     * Builds the portrait live-view layout: inflates the playback and preset stubs, optionally
     * wires the horizontal device strip, then binds panels and scales the bottom menu to the
     * screen height. Reads mDevice without a null check, so mDevice must be set before this runs.
     */
    private void initYLianPortraitView() {
        // A ViewStub can be inflated only once; after inflation findViewById no longer finds it,
        // so the null check makes repeated calls skip inflation instead of failing.
        ViewStub viewStub = (ViewStub) findViewById(R.id.live_playback_viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }

        ViewStub live_preset_panel_viewstub = (ViewStub) findViewById(R.id.live_preset_panel_viewstub);
        if (live_preset_panel_viewstub != null) {
            live_preset_panel_viewstub.inflate();
        }
        live_music_ll = (LinearLayout) findViewById(R.id.live_music_ll);
        if (UIFuntionUtil.showHorDevicelist()) {
            devices_horizontall = (HorizontalListView) findViewById(R.id.devices_horizontall);
            // The click handling and adapter are wired only for these two version codes; every
            // other code leaves the strip hidden with no adapter.
            if (MyActivityMix_UbiaApplication.versionNameSub.equals("16")
                    || MyActivityMix_UbiaApplication.versionNameSub.equals("27")
                    ) {
                // The strip is hidden even here; the size check below hides it again when there is
                // at most one device, and nothing in this method makes it visible.
                devices_horizontall.setVisibility(View.GONE);

                devicelistViewAdapter = new HorizontalListViewAdapter(this);
                devicelistViewAdapter.notifyDataSetChanged();
                devices_horizontall.setAdapter(devicelistViewAdapter);
                if (MainCameraFragment.DeviceList.size() <= 1) {
                    devices_horizontall.setVisibility(View.GONE);
                }

                devices_horizontall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Debounce: a click within 1500 ms of the last accepted one is dropped.
                        // Only accepted clicks move itemclicklasttime, so rapid taps cannot keep
                        // pushing the window forward.
                        nowtime = System.currentTimeMillis();
                        if (nowtime - itemclicklasttime < 1500) {
                            return;
                        } else {
                            itemclicklasttime = nowtime;
                        }

                        // position indexes the shared MainCameraFragment.DeviceList, so the
                        // adapter must hold that same list in the same order; sortCamera below
                        // sorts it before setData.
                        final DeviceInfo clickdevice = MainCameraFragment.DeviceList.get(position);
                        // Tapping the device already shown does nothing.
                        if (clickdevice.UID.equals(mDevUID) )
                            return;
                        // Any status other than 2 or 8 triggers a reconnect and stays on the
                        // current camera. 8 leads to the new-password dialog and 2 switches the
                        // live view.
                        if(clickdevice.connectionStatus != 2 && clickdevice.connectionStatus != 8) {
                            ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS));
                            // The connect counter is cleared so the new attempt starts from zero.
                            clickdevice.connect_count = 0;
                            // The credentials are copied into finals first because the worker
                            // thread below can only capture final locals.
                            final String did = clickdevice.UID;
                            final String user = clickdevice.viewAccount;
                            final String pwd = clickdevice.viewPassword;

                            // Stop and start run on a worker thread so the 300 ms pause and the
                            // connection calls do not block the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                    try {
                                        // Pause between StopPPPP and StartPPPP so the old session
                                        // can shut down first. An interruption only shortens the
                                        // pause.
                                        Thread.sleep(300);
                                    } catch (Exception e) {
                                    }
                                    // Status is reset to 0 before StartPPPP, so the list shows a
                                    // fresh connection state rather than the old failure.
                                    clickdevice.connectionStatus = 0;
                                    LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
                                    CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName, did, user, pwd, "");
                                }
                            }).start();
                            if (devicelistViewAdapter != null) {
                                devicelistViewAdapter.notifyDataSetChanged();
                            }
                            return;
                        } else if(clickdevice.connectionStatus == 8){
                            // Inside this branch the status is already 8, so this test is always
                            // true.
                            if(clickdevice.connectionStatus != 2 && clickdevice.connectionStatus == 8) {
                                showinputNewPWDDialo(clickdevice);
                                if (devicelistViewAdapter != null) {
                                    devicelistViewAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        }else if(clickdevice.connectionStatus == 2){


                        // The progress bar is reused if it exists, otherwise created, so there is
                        // at most one instance.
                        if(mProgressBar != null){
                            mProgressBar.show();
                        }else{
                            mProgressBar = new MyProgressBar(MyActivityMix_LiveViewDeDianIPCActivity.this);
                            mProgressBar.show();
                        }
                        changeCameraView();

                        // The stream is stopped while mDevUID still holds the old UID. Doing it
                        // after the reassignment below would stop the newly selected device
                        // instead.
                        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
                        isH265 = clickdevice.supportH265();

                        // Both UID fields and mDevice must switch together, because dealData,
                        // initData and the calls after them read these fields.
                        mDevUID = clickdevice.UID;
                        mDevUUID = clickdevice.UID;
                        mConnStatus = clickdevice.Status;
                        mDevice = clickdevice;
                        if (CPPPPIPCChannelManagement.getInstance() != null) {
                            // mMyCamera is looked up only after mDevUID holds the new UID.
                            mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        }
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.setCurrentUid(mDevUID);
                        }
                        dealData();
                        initData();

                            // Low-power devices skip channelSel(1).
                            if (!mDevice.isLowPowerDevice) {
                                channelSel(1);
                            }
                            title.setText(clickdevice.nickName);
                            scannerPhoto();
                            // Clearing StartisIFrame and setting isOneShow presumably lets the new
                            // stream's first frame be treated as a fresh start.
                            StartisIFrame = false;
                            isOneShow = true;
                        }

                    }
                });
            } else {
                devices_horizontall.setVisibility(View.GONE);
            }
            // The list is sorted before it reaches the adapter, so the positions handed to
            // onItemClick match DeviceList.get(position).
            CameraDataUtil.sortCamera();
            if (devicelistViewAdapter != null) {
                devicelistViewAdapter.setData(MainCameraFragment.DeviceList);
                devicelistViewAdapter.setCurrentUid(mDevUID);
            }
        }
        live_playback_panel_ll = (LinearLayout) findViewById(R.id.live_playback_panel_ll);
        live_playback_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
        live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
        bottom_menu_rl = (RelativeLayout) findViewById(R.id.bottom_menu_rl);
        live_loudspeaker_fl = (FrameLayout) findViewById(R.id.live_loudspeaker_fl);
        event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);
        if (null != event_log_listview) {
            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The event log list scrolls vertically.
            event_log_listview.setLayoutManager(mLayoutManager); // 布局管理器。
            mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(this);
            // The adapter gets mDevUID as it is now. The device-strip click path changes mDevUID
            // later without calling setUid again.
            mDedianPlaybackEventAdapter.setUid(mDevUID);
            mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);

            event_log_listview.setAdapter(mDedianPlaybackEventAdapter); // 设置Adapter。

            loading_event_logs_ll = (LinearLayout) findViewById(R.id.loading_event_logs_ll);
            event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);
        }
        // In portrait, for these UI variants, the talk control is the phonetics icon; everywhere
        // else, including landscape, the loudspeaker frame handles speaking.
        if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46") || UIFuntionUtil.isOnlyDeDian())
                && !isHorizontal) {
            live_btn_cctv_phonetics_iv = (ImageView) findViewById(R.id.live_btn_cctv_phonetics_iv);
            setlive_btn_cctv_phonetics_iv_Speaking();

        } else {
            setlive_loudspeaker_fl_Speaking();
        }
        live_other_choose_fl = (FrameLayout) findViewById(R.id.live_other_choose_fl);
        if (!UIFuntionUtil.useDirectSetting()) {
            initSettingPanelView();
        }
        if (UIFuntionUtil.useKannSky() && null != live_other_choose_fl) {
            live_other_choose_fl.setOnClickListener(this);
        }
        live_other_panel_rl = (RelativeLayout) findViewById(R.id.live_other_panel_rl);
        // Unlike the optional views around it, viedo_playback_ll is used without a null check, so
        // the layout must contain it.
        findViewById(R.id.viedo_playback_ll).setOnClickListener(mDeviceSettingOnClick);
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
        //主屏预置位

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
        liv_preset_lv.setAdapter(mPresetAdapter);
        no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
        getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
        add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
        add_preset_ll.setOnClickListener(this);
        autoptz_fl = (FrameLayout) findViewById(R.id.autoptz_fl);
        autoptz_iv = (ImageView) findViewById(R.id.autoptz_iv);
        show_ptzlr_tv = (TextView) findViewById(R.id.show_ptzlr_tv);
        if (autoptz_fl != null && autoptz_iv != null) {
            // Only devices reporting PTZ cruise support (flag 1) keep the auto-PTZ controls. Every
            // other value hides both views.
            if (mDevice.getFgCfgPtzcruise() == 1) {
            } else {
                autoptz_fl.setVisibility(View.GONE);
                autoptz_iv.setVisibility(View.GONE);
            }
        }
        // Left/right scan is shown only when the device reports flag 1.
        if (show_ptzlr_tv != null ) {
            if(mDevice.getFgCfgPtzLr_scan() == 1){
                show_ptzlr_tv.setVisibility(View.VISIBLE);
            }else {
                show_ptzlr_tv.setVisibility(View.GONE);
            }
            show_ptzlr_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the inverse of the current left/right scan enable flag (1 becomes 0,
                    // anything else becomes 1).
                    CPPPPIPCChannelManagement.getInstance().setDevicePTZAutoRL(mDevUID,mDevice.getGetFgCfgPtzLr_scan_enable() == 1 ? 0 : 1);
                    int i = mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1;
                    setShow_ptzlr_tv(i);

                    // Settings are requested again so the device flags in mDevice catch up after
                    // the toggle.
                    CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                }
            });
        }

        if (alwaysShowPtzUI()) {
            add_preset_ll.setVisibility(View.VISIBLE);
            if (null != live_preset_vertical_rl) {
                live_preset_vertical_rl.setVisibility(View.VISIBLE);
            }
            if (null != csee_mainpage_ll) {
                csee_mainpage_ll.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != live_preset_vertical_rl) {
                live_preset_vertical_rl.setVisibility(View.GONE);
            }
            if (null != csee_mainpage_ll) {
                csee_mainpage_ll.setVisibility(View.GONE);
            }
        }
        showPresetListInfo();
        // When playback was opened from landscape and we are now in portrait with the playback
        // panel hidden, panel 102 is reopened once and the flag is cleared so it happens only
        // once.
        if (!isHorizontal && live_playback_panel_ll.getVisibility() == View.GONE && openPlayBackFromHorizontal) {
            panelSwitch(102);
            openPlayBackFromHorizontal = false;
        } else {
            panelSwitch(showPanelSwitch);
            // Default bottom panel height is 200 px. The branches below scale it by screen height.
            ViewGroup.LayoutParams layoutParams =  live_other_panel_rl.getLayoutParams();
            layoutParams.height = 200;

            int margin  = 20;
            int iconSize = 80;
            float f = screenHeight;
            if (screenHeight < 1280) {
                // Scale factor is screenHeight/1280 rounded to one decimal, times 1.2. Example:
                // 960 gives 960/1280*12 = 9, so f = 0.9, margin 18, icons 72, panel 99.
                f = (float) Math.round(f / 1280 * 12) / 10;
                margin = (int)(margin * f);
                iconSize = (int)(iconSize * f);
                layoutParams.height = (int)(110 * f);
            } else if(screenHeight > 1800 && screenHeight < 1920) {
                // Same rounding against 1920. Example: 1850 gives round(11.5625) = 12, so f = 1.2,
                // margin 24, panel 300, icons 182.
                f = (float) Math.round(f / 1920 * 12) / 10;
                margin = (int)(margin * f);
                layoutParams.height = (int)(250 * f);
                iconSize = (int)(152 * f);

            }
            else if(screenHeight >= 1920){
                // At 1920 and above, fixed sizes are used with no scaling.
                margin = 36;
                iconSize = 152;
                layoutParams.height  = 330;
            }
            // Doorbell live view keeps the layout's own margins and icon sizes.
            if (!isDoorBellLive) {
                if (!UIFuntionUtil.isKeeperplus()) {
                    LinearLayout rl = (LinearLayout) this.findViewById(R.id.music_ll);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
                    // The margin is changed in the existing LayoutParams without calling
                    // setLayoutParams, so it shows at the next layout pass.
                    params.setMargins(0, margin, 0, 0);
                }

                if (viedo_playbackdown_ll != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viedo_playbackdown_ll.getLayoutParams();
                    params.setMargins(0, margin, 0, 0);
                }
                if (device_list_ll != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) device_list_ll.getLayoutParams();
                    params.setMargins(0, margin, 0, 0);
                }
            }
            LinearLayout music_ll = (LinearLayout) this.findViewById(R.id.music_ll);
            // music_ll is always hidden here, whatever margins were set on it above.
            music_ll.setVisibility(View.GONE);
            if (pane_viedo_playbackdown_iv != null&& !isDoorBellLive) {
                if (!UIFuntionUtil.isKeeperplus()) {
                    ViewGroup.LayoutParams params = pane_viedo_playbackdown_iv.getLayoutParams();
                    params.width = iconSize;
                    params.height = iconSize;
                }
            }
            if (photo_album_img != null && !isDoorBellLive) {
                ViewGroup.LayoutParams params = photo_album_img.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }
            if (music_img != null && !isDoorBellLive) {
                ViewGroup.LayoutParams params = music_img.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }
            if (device_list_img != null && !isDoorBellLive) {
                ViewGroup.LayoutParams params = device_list_img.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }

        }
    }


    /**
     * Fills the settings screen from mDevice; every view it touches without a null check
     * (camera_name_tv, camera_iv, the network and firmware text views, the seek bars, the layouts
     * it shows or hides) must already be bound, or this throws.
     */
    private void setSettingData() {
            camera_name_tv.setText(mDevice.nickName);
        TextView uid_tv = (TextView) findViewById(R.id.uid_tv);
        if (uid_tv != null) {
            uid_tv.setText(mDevUID);
        }
        // This looks up R.id.uid_tv again, so it sets the same view as above, not a separate top
        // view.
        TextView uid_top_tv = (TextView) findViewById(R.id.uid_tv);
        if (uid_top_tv != null) {
            uid_top_tv.setText(mDevUID);
        }
        // A bitmap held by the activity wins over the snapshot stored on the device.
        if (bitmap != null) {
            camera_iv.setImageBitmap(bitmap);
        } else {
            camera_iv.setImageBitmap(mDevice.getSnapshot());
        }

        // The network panel is shown only when getDii() is non-null; otherwise it keeps whatever
        // visibility the layout gave it.
        if (mDevice.getDii() != null) {
            net_work_info_ll.setVisibility(View.VISIBLE);
            boolean autodhcp = mDevice.getDii().fgDhcp;
            setAuto_get_net_enable(autodhcp);
            ip_tv.setText(mDevice.getIpcIp());
            subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
            gateway_tv.setText(mDevice.getDii().gatewayStr);
            dns_tv.setText(mDevice.getDii().dnsStr);
        }
        // sdFree and sdTotal are divided by 1024 for display, so they are taken to be in MB:
        // sdFree 3584 and sdTotal 30720 show as "3.5G/30.0G".
        if (mDevice.sdTotal > 0) {
            float a_size = ((float) mDevice.sdFree);
            sdcard_free_size_tv.setText(String.format("%.1f", a_size / 1024.0)
                    + "G/" + String.format("%.1f",mDevice.sdTotal / 1024.0) + "G");
        } else if (mDevice.sdTotal <= 0) {
            // -1 and 0 each get their own message; any other negative total leaves the previous
            // text in place.
            if (mDevice.sdTotal == -1) {
                sdcard_free_size_tv.setText(""
                        + getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
            } else if (mDevice.sdTotal == 0) {
                sdcard_free_size_tv.setText(""
                        + getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
            }
        }
        if (mDevice.getP2pVersion() > 2) {
            playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
            if (playback_type_img != null) {
                playback_type_img.setVisibility(View.VISIBLE);
            }
        }

        // The format row stays visible for -1 as well as for positive totals, and is hidden only
        // when the total is exactly 0.
        if (mDevice.sdTotal != 0) {
            format_sdcard_rl.setVisibility(View.VISIBLE);
        } else {
            format_sdcard_rl.setVisibility(View.GONE);
        }

        // nGMTDiff is used as an index into timeZoneList; -1 and out-of-range values leave the
        // time zone text unchanged. Other negative values are not guarded here.
        if (mDevice.nGMTDiff != -1
                && mDevice.nGMTDiff < timeZoneList.length) {
            time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);
        }
        if (mDevice.recordmode != -1) {
            setRecordmode(mDevice.recordmode);
        }
        // Volumes are clamped to 0..255 and written back to mDevice before they set the seek bars,
        // so the bars and the stored value agree.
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
        spSeekBar.setProgress(mDevice
                .speakervolume);
        micSeekBar.setProgress(mDevice.micvolume);
        if (mDevice.getfgNoGlobalDefense() == 1) {
            global_protection_rl.setVisibility(View.GONE);
        } else {
            global_protection_rl.setVisibility(View.VISIBLE);
        }
        if (mDevice.getFgSupportSummerTime() == 1){
            summertime_mark_change_rl.setVisibility(View.VISIBLE);
        } else {
            summertime_mark_change_rl.setVisibility(View.GONE);
        }
        if (mDevice.getFgSupportRF() != 1) {
            // The return value is discarded; the RF/Zigbee decision is made again further down.
            mDevice.getFgSupportZibeeMode();
        }
        if (mDevice.getFgIrLedUseArrayLed() == 0) {
            irled_change_rl.setVisibility(View.GONE);
        } else {
            irled_change_rl.setVisibility(View.VISIBLE);
        }
        // The warning appears only while the view password is still "admin".
        if ("admin".equals(mDevice.viewPassword)) {
            pwd_tip_tv.setVisibility(View.VISIBLE);
            pwd_tip_tv.setTextColor(getResources().getColor(R.color.red));
        } else {
            pwd_tip_tv.setVisibility(View.GONE);
        }

        filp_putmode_change_rl.setVisibility(View.GONE);

        setIR(mDevice.irsetting);
        setIRLed(mDevice.ir_led_mode);
        setMotionsensitivity(mDevice.motionsensitivity);
        setFilp(mDevice.videoflips);
        // Only 1 counts as enabled for OSD, and the same holds for DST below; any other value
        // means off.
        setOSD(mDevice.osdEnable == 1 ? true : false);
        setFilpPutmode(mDevice.getInstallmode());
        setDST(mDevice.bitSummerTimeSwitch == 1 ? true : false);
        setEnvironment(mDevice.envmode);
        setAlarmmode(mDevice.alarmmode);
        setVrmode(mDevice.vrmode);
        firmware_version_tv.setText(mDevice.sAppVer);
        device_uboot_tv.setText(mDevice.dwUbootVer);
        firmware_kernel_tv.setText(mDevice.dwKernelVer);
        firmware_filessystem_tv.setText(mDevice.dwRootfsVer);
        // The outer check already covers live_preset_vertical_rl, so the inner checks on it never
        // fail. When that view is absent, csee_mainpage_ll is left untouched too.
        if (live_preset_vertical_rl != null) {
            if (alwaysShowPtzUI()) {
                if (live_preset_vertical_rl != null){
                    live_preset_vertical_rl.setVisibility(View.VISIBLE);
                }
                if (csee_mainpage_ll != null) {
                    csee_mainpage_ll.setVisibility(View.VISIBLE);
                }
            } else {
                if (live_preset_vertical_rl != null){
                    live_preset_vertical_rl.setVisibility(View.GONE);
                }
                if (csee_mainpage_ll != null) {
                    csee_mainpage_ll.setVisibility(View.GONE);
                }
            }
        }
        if (sensor_setting_rl != null) {
            // The sensor row is shown when the device reports either RF or Zigbee support.
            if (mDevice.getFgSupportRF() == 1
                    || mDevice.getFgSupportZibeeMode() == 1) {
                sensor_setting_rl.setVisibility(View.VISIBLE);
            } else {
                sensor_setting_rl.setVisibility(View.GONE);
            }
        }
        if (preset_change_ll != null) {
            if (isSupportPreset) {
                preset_change_ll.setVisibility(View.VISIBLE);
            } else {
                preset_change_ll.setVisibility(View.GONE);
            }
        }
        // The alarm-sound row is looked up and given its click listener here, so each call to this
        // method registers the listener again.
        bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
        if (bitAlarmSoundSwitch_change_rl != null) {
            bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
        }
        if (bitAlarmSoundSwitch_change_rl != null) {
            if (mDevice.getFgSupportAlarmSoundSwitch() == 1) {
                bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
            } else {
                bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
            }
        }
        // The switch image is refreshed from the field bAlarmSoundSwitch, not from mDevice, so
        // that field must be set before this runs.
        bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);
        if (bitAlarmSoundSwitch_iv != null) {
            setbAlarmSoundSwitch(bAlarmSoundSwitch);
        }

    }

	/**
	 * 根据选中的按钮切换对应的面板
	 *
	 * @param showPanelSwitch 参数说明>>实时画面:-1 照片:101 回放:102 系统设置:103 预置位:104 播放音乐:105 告警:106 摄像机列表:107 声音触发:108
	 */
	private void panelSwitch(int showPanelSwitch) {
		// In landscape the argument is ignored. Each call hides the alarm root if it is visible
		// and toggles the timeline, so two calls in a row show it and then hide it.
		if (isHorizontal) {
			if (kaansky_jingbao_root_ll != null) {
				if (kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
					kaansky_jingbao_root_ll.setVisibility(View.GONE);
				}
			}
			// The timeline is looked up by id on every call, so it must exist in the current
			// layout or this throws.
			if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE) {
				findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
				// The scroll view is set up each time the timeline is shown, so its contents
				// follow the current state rather than the first setup.
				initHorizontalScrollView();

			} else {
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}
		} else {
			// The early-return check is skipped on first entry, so the first call always applies a
			// panel even if the code equals the stored field.
			if (!isFristEnter) {
				// Choosing the panel that is already shown does not close it. It re-applies the
				// camera list when the grid is enabled, or playback when playback is current, and
				// otherwise changes nothing.
				if (showPanelSwitch == this.showPanelSwitch) {
				if (UIFuntionUtil.showGridViewCamera()) {
						panelSwitch(107);
				}else {
					if (this.showPanelSwitch == 102) {
						panelSwitch(102);
					}
				}
				return;
				}
			}
			// Other panels are hidden before any case runs, so each case only needs to show its
			// own views.
			showOtherPanel(false);
			// Drops any queued message 105 on the music handler, so a pending music update cannot
			// act after the panel has changed.
			mMusicHandler.removeMessages(105);
			// While playback UI is entered, the local code is forced to 102 and the stored field
			// keeps its old value. No other panel can be opened until that flag is cleared.
			if (!isEnterPlayBackUI) {
				this.showPanelSwitch = showPanelSwitch;
			} else {
				showPanelSwitch = 102;
			}

			switch (showPanelSwitch) {
				// The live view leaves the bottom menu and the preset and PTZ views as they
				// already are.
				case -1:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.VISIBLE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);

					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);

					break;
				case 101:
					// The photo panel is prepared before it is made visible.
					initPhotoViewPannel();
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.VISIBLE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					// recodeHelper must be non-null here. Photos are only rescanned while no video
					// is being saved.
					if (!recodeHelper.isSavingVideo()) {
						scannerPhoto();
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					break;
				case 102:
					// The timeline scroll view is set up and the playback UI is changed before the
					// views are toggled.
					initHorizontalScrollView();
					chagePlayBackUI();
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.VISIBLE);
					// Playback is the only panel that hides the title bar.
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					break;
				case 103:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(View.VISIBLE);
					}
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);

					// Settings is the only panel that hides both the bottom menu and the
					// loudspeaker frame.
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.GONE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.GONE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 104:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(View.VISIBLE);//PTZ控制界面的预置位设置界面
					}
					if (preset_information_ll != null) {
						// mDevice must be non-null for cases 104, 107 and 108. Presets count as
						// supported if either the local flag is set or the device reports 1.
						if (isSupportPreset == true || mDevice.getFgSupportPreset() == 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.VISIBLE);
						}
					}
					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}

					// The later unconditional line also hides ptz_ctl_ll, so it ends up hidden in
					// both orientations.
					if (!isHorizontal) {
						if (ptz_ctl_ll != null)
							ptz_ctl_ll.setVisibility(View.GONE);
					}
					if (mycircle != null)
						mycircle.setVisibility(View.GONE);
					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);


					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					// When presets are unsupported, this hides the preset button and again hides
					// preset_information_ll. That overrides the VISIBLE set above whenever
					// show_preset_show_tv exists.
					if (isSupportPreset == false && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					// Runs after all visibility changes, so the preset panel content is filled in
					// with the final layout.
					setPresetPanelView();

					break;
				case 105:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (live_music_ll != null) {
						live_music_ll.setVisibility(View.VISIBLE);

					}
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					// Asks the device for its current music play status when the music panel
					// opens. The result arrives later through a callback, not here.
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					break;
				case 106:
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					break;
				case 107:
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);

					if (live_cameralist_panel_ll != null) {
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);

					}

					//3.关闭其他模块
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					// Both branches set GONE, so the preset support flags do not change the result
					// in this case.
					if (preset_information_ll != null) {
						if (isSupportPreset == true || mDevice.getFgSupportPreset() == 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}
					if (!isHorizontal) {
						if (ptz_ctl_ll != null)
							ptz_ctl_ll.setVisibility(View.GONE);
					}
					if (mycircle != null)
						mycircle.setVisibility(View.GONE);

					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);

					// Same preset-unsupported handling as case 104. With the views above already
					// hidden, it only affects show_preset_show_tv.
					if (isSupportPreset == false && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					if (live_soundtrigger_panel_rl != null) {
						live_soundtrigger_panel_rl.setVisibility(View.GONE);//右边音乐跟设置界面
					}
					break;
				// Sound trigger sets the camera list VISIBLE first and then GONE further down. The
				// later call wins, so the camera list ends hidden.
				case 108:
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.VISIBLE);
					if (live_loudspeaker_fl != null)
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					if (isDoorBellLive) {
						if (middle_control_ll != null)
							middle_control_ll.setVisibility(View.GONE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.GONE);
					if (kaansky_jingbao_ll != null)
						kaansky_jingbao_ll.setVisibility(View.GONE);
					if (live_photo_panel_ll != null)
						live_photo_panel_ll.setVisibility(View.GONE);
					if (live_playback_panel_ll != null)
						live_playback_panel_ll.setVisibility(View.GONE);
					if (playbackfun_ll != null)
						playbackfun_ll.setVisibility(View.GONE);
					if (velbevo_title_bar_rl != null)
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					if (live_setting_panel_ll != null)
						live_setting_panel_ll.setVisibility(View.GONE);
					if (live_preset_panel_ll != null)
						live_preset_panel_ll.setVisibility(View.GONE);
					if (preset_information_ll != null) {
						if (isSupportPreset == true || mDevice.getFgSupportPreset() == 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);

					}
					if (!isHorizontal) {
						if (ptz_ctl_ll != null)
							ptz_ctl_ll.setVisibility(View.GONE);
					}
					if (mycircle != null)
						mycircle.setVisibility(View.GONE);

					if (ptz_ctl_ll != null)
						ptz_ctl_ll.setVisibility(View.GONE);

					if (isSupportPreset == false && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}
					if (live_music_ll != null)
						live_music_ll.setVisibility(View.GONE);
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(View.GONE);
					if (bottom_menu_rl != null)
						bottom_menu_rl.setVisibility(View.VISIBLE);
					// The sound-trigger panel is set visible last, after every other panel has
					// been hidden.
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

    /**
     * Shows exactly one settings panel and remembers the index, so initSettingTopMenu can mark the
     * matching tab selected when it rebuilds. An index outside 0..5 is still stored but changes no
     * visibility.
     */
    private void settingPanelSwitch(int showSettingPanelSwitch){
      this.showSettingPanelSwitch = showSettingPanelSwitch;
      switch (showSettingPanelSwitch){
          case 0://设备信息面板
              deviceinfo_panel_ll.setVisibility(View.VISIBLE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 1://存储面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.VISIBLE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 2://图像设置面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.VISIBLE);
              break;
          case 3://报警设置面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.VISIBLE);
              network_panel_ll.setVisibility(View.GONE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 4://网络设置面板
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.GONE);
              alarm_panel_ll.setVisibility(View.GONE);
              network_panel_ll.setVisibility(View.VISIBLE);
              image_panel_ll.setVisibility(View.GONE);
              break;
          case 5://音量调节
              deviceinfo_panel_ll.setVisibility(View.GONE);
              store_panel_ll.setVisibility(View.GONE);
              volume_panel_ll.setVisibility(View.VISIBLE);

              // The talkback row is shown or hidden only for cameras with mBIpcType 1. For other
              // types mic_rel keeps whatever visibility it had. Here mDevice is dereferenced
              // without a null check.
              if (mMyCamera!=null&&mMyCamera.mBIpcType==1) {
                  if (mDevice.getFgSupportSpeaker() == 1) {//支持对讲功能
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

    private void initMenuData() {
        VelbeVoLiveViewTopMenu deviceInfoMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_SheBeiXinXi), R.drawable.image_findmycamera_selector_live_device_info_setting);
        VelbeVoLiveViewTopMenu storeMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_CunChuSheZhi), R.drawable.image_findmycamera_selector_live_store_setting);
        VelbeVoLiveViewTopMenu volumeSetting = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_YinLiangDiaoJie), R.drawable.image_findmycamera_selector_live_volume_setting);
        VelbeVoLiveViewTopMenu alarmMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_GaoJingSheZhi), R.drawable.image_findmycamera_selector_live_alarm_setting);
        VelbeVoLiveViewTopMenu networkMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_WangLuoSheZhi), R.drawable.image_findmycamera_selector_live_network_setting);
        VelbeVoLiveViewTopMenu imageMenu = new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_TuXiangSheZhi), R.drawable.image_findmycamera_selector_live_image_setting);
        settingTopMenuList.add(deviceInfoMenu);
        settingTopMenuList.add(storeMenu);
        // The add order sets each tab's index, which settingPanelSwitch uses as its case number: 0
        // device info, 1 storage, 2 image, 3 alarm, 4 network, 5 volume. The volume tab is built
        // before the image tab but added last, so its index is 5.
        settingTopMenuList.add(imageMenu);
        settingTopMenuList.add(alarmMenu);
        settingTopMenuList.add(networkMenu);
        settingTopMenuList.add(volumeSetting);
        timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
    }

    private void initSettingTopMenu(){
        // Old tabs are removed first so that repeated calls do not duplicate the children or break
        // the index-to-id mapping.
        mRadioGroup_content.removeAllViews();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mHorizontalMenuScrollView.setParam(this, dm.widthPixels, mRadioGroup_content,
                findViewById(R.id.shade_left), findViewById(R.id.shade_right), findViewById(R.id.rl_column));
        Paint paint = new Paint();
        for (int i = 0; i < settingTopMenuList.size(); i++) {
            TextView localTextView = new TextView(this);
            localTextView.setTextAppearance(this,
                    R.style.top_category_scroll_view_item_text);
            localTextView.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
            localTextView.setGravity(Gravity.CENTER);
            localTextView.setPadding(0, 5, 0, 5);
            localTextView.setId(i);
            localTextView.setSingleLine(true);
            localTextView.setText(settingTopMenuList.get(i).getMenuName());
            localTextView.setTextColor(getResources().getColorStateList(R.color.font_style_top_menu));
            localTextView.setBackgroundColor(getResources().getColor(R.color.bg_color2));
            localTextView.setTextSize(10);
            ImageView menuImg = new ImageView(this);
            menuImg.setPadding(0,10,0,0);
            menuImg.setImageResource(settingTopMenuList.get(i).getMenuImageId());
            // Each tab's text is one sixth of the screen width wide. For example, on a 1080 px
            // screen each text is 180 px wide, and the margins are num times 5 px each.
            params = new LinearLayout.LayoutParams(dm.widthPixels/6,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.leftMargin = (int) (num * 5);
            params.rightMargin =  (int) (num * 5);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setId(i+1000);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setLayoutParams(params2);
            // The first and last tabs get slightly different side padding from the middle tabs.
            if (i == 0)
                linearLayout.setPadding(14, 0, 13, 0);
            else if (i == settingTopMenuList.size() - 1)
                linearLayout.setPadding(13, 0, 13, 0);
            else
                linearLayout.setPadding(13, 0, 14, 0);
            linearLayout.addView(menuImg);
            linearLayout.addView(localTextView,params);
            // Restores the highlight of the panel currently shown when the menu is rebuilt.
            if(showSettingPanelSwitch == i)
                linearLayout.setSelected(true);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Child k is found by id k+1000, matching setId(i+1000) at build time, and k
                    // is also passed to settingPanelSwitch. This only works while children are
                    // added in list order at index i and the list order matches the switch cases.
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                       View frameLayout = mRadioGroup_content.getChildAt(i);
                       View localView1 = frameLayout.findViewById(i+1000);
                       if (localView1 != v)
                           localView1.setSelected(false);
                        else{
                           localView1.setSelected(true);
                           settingPanelSwitch(i);
                       }
                    }
                }
            });
            mRadioGroup_content.addView(linearLayout,i);

        }
    }

    private void showTimeZoneDialo(){
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putString("dev_uuid", mDevice.UUID);
        bd.putString("dev_uid", mDevice.UID);
        // The current GMT offset index is passed so the picker can preselect it. The result comes
        // back through onActivityResult with request code 0.
        bd.putInt("TimezoneIndex", mDevice.nGMTDiff);

        intent.putExtras(bd);
        intent.setClass(this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Prompts for a new password when the camera still has its initial one. This dialog is rebuilt
     * on every call, unlike showPWDDialo, which reuses its dialog.
     */
    private void showEditInitPwdDialog(DeviceInfo mDeviceInfo){
        AlertDialog initPwdDialog = new AlertDialog.Builder(this).create();
        mshowEditInitPwdDialog = initPwdDialog;
        LayoutInflater inflater = initPwdDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        initPwdDialog.setView(layout);
        EditText camera_old_pwd_et = (EditText) layout.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) layout.findViewById(R.id.camera_new_pwd_et);
        TextView NameChangeCancel = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView NameChangeOk = (TextView) layout.findViewById(R.id.name_change_ok);
        TextView tips = (TextView) layout.findViewById(R.id.setting_title_tv);
        if(UIFuntionUtil.isKeeperplus()){
            tips.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
        }
        camera_new_pwd_et.setCompoundDrawables(null,null,null,null);
        camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
        camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);
        // This is a one-element array so the anonymous listener can assign to it, since captured
        // locals must be effectively final.
        String[] cameraNewPwd = {""};
        NameChangeOk.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                String	cameraOldPwd = camera_old_pwd_et.getText().toString();
                cameraNewPwd[0] = camera_new_pwd_et.getText().toString();
                // In this dialog both fields hold the new password, entered twice. They must
                // match, and the change is authorised with the currently stored viewPassword
                // rather than anything the user typed.
                if ((camera_old_pwd_et.length() != 0) && (cameraNewPwd[0].length() != 0)) {
                    if(cameraOldPwd.equals(cameraNewPwd[0])){
                        if(mDeviceInfo != null)
                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID,mDeviceInfo.viewPassword, cameraNewPwd[0]);
                        newPassword = cameraNewPwd[0];
                        mProgressBar.show();
                        initPwdDialog.dismiss();
                    }else{
                        ToastUtils.show(MyActivityMix_LiveViewDeDianIPCActivity.this,R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ,0);
                    }
                }
                else {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                }
            }
        });
        NameChangeCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                initPwdDialog.dismiss();
            }
        });
        // The dialog was just created, so it is not showing yet. The check does not stop a second
        // dialog from an earlier call from appearing.
        if(!initPwdDialog.isShowing()){
            initPwdDialog.show();
        }
    }


    private void showPWDDialo()
    {
        // The dialog is built once and reused on later calls, and the early return skips the
        // onActivityRuning check. The field camera_new_pwd_et is reassigned here, so whichever
        // password dialog was built last owns it.
        if(mSettingChangePwdAlertDialog != null){
            mSettingChangePwdAlertDialog.show();
            return;
        }
        mSettingChangePwdAlertDialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = mSettingChangePwdAlertDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mSettingChangePwdAlertDialog.setView(layout);
        EditText camera_old_pwd_et = (EditText) layout.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) layout.findViewById(R.id.camera_new_pwd_et);
        TextView NameChangeCancel = (TextView) layout.findViewById(R.id.name_change_cancel);
        TextView NameChangeOk = (TextView) layout.findViewById(R.id.name_change_ok);
        NameChangeOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                String cameraOldPwd = camera_old_pwd_et.getText().toString();
                String cameraNewPwd = camera_new_pwd_et.getText().toString();
                if ((camera_old_pwd_et.length() != 0) && (cameraNewPwd.length() != 0)) {
                    // The old password is checked locally against the stored viewPassword before
                    // anything is sent. The new password must differ from it, otherwise only a
                    // toast is shown.
                    if (!cameraOldPwd.equals(mDevice.viewPassword))
                        showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
                    else {
                        if (cameraOldPwd.equals(cameraNewPwd)) {
                            showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
                        } else {
                            if(mDevice != null)
                                CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID,cameraOldPwd, cameraNewPwd);
                            // The new password is stored here while the request is in flight, with
                            // the progress bar showing, so the result callback can apply it.
                            newPassword = cameraNewPwd;
                            mSettingChangePwdAlertDialog.dismiss();
                            mProgressBar.show();
                        }
                    }
                } else {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                }
            }
        });
        NameChangeCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                mSettingChangePwdAlertDialog.dismiss();
            }
        });
        new PasswordUnSeeUtil(MyActivityMix_LiveViewDeDianIPCActivity.this, camera_new_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        // Showing a dialog after the activity has stopped could fail with a window token error, so
        // it is only shown while the activity is running.
        if(onActivityRuning)
        mSettingChangePwdAlertDialog.show();
    }

    /**
     * A new dialog is created on every call and replaces the field.
     */
    private void showRecordDialo(){
        mSettingChangeRecordDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mSettingChangeRecordDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeRecordDialog.setView(layout);
        TextView settingName = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView oneoptions = (TextView) layout.findViewById(R.id.options01_tv);
        TextView twoOptions = (TextView) layout.findViewById(R.id.options02_tv);
        TextView threeoptions = (TextView) layout.findViewById(R.id.options03_tv);
        settingName.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));
        oneoptions.setText(getString(R.string.MyCameraStringMix_GuanBi));
        oneoptions.setVisibility(View.VISIBLE);
        twoOptions.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        twoOptions.setVisibility(View.VISIBLE);
        threeoptions.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
        threeoptions.setVisibility(View.VISIBLE);

        // The current mode is highlighted: 0 off, 1 all-day, 2 alarm. Any other value leaves no
        // option highlighted.
        if (mDevice.recordmode == 0) {
            oneoptions.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 1) {
            twoOptions.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.recordmode == 2) {
            threeoptions.setTextColor(getResources().getColor(R.color.blue_light));
        }
        oneoptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                // The first 4 bytes of recordtime are overwritten with the mode value in
                // little-endian order, and the rest of the 64-byte buffer is sent unchanged. If no
                // buffer has been received yet, nothing is sent and the dialog just closes.
                if (recordtime != null) {
                    System.arraycopy(Packet.intToByteArray_Little(0), 0,
                            recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        twoOptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                if (recordtime != null) {
                    // Option two writes 7, while the device's recordmode for this option reads as
                    // 1. The value sent and the value read back are therefore not the same number.
                    System.arraycopy(Packet.intToByteArray_Little(7), 0,
                            recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        threeoptions.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                if (recordtime != null) {
                    // Option three writes 3, while recordmode for this option reads as 2.
                    System.arraycopy(Packet.intToByteArray_Little(3), 0,
                            recordtime, 0, 4);
                    CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 64);
                    mProgressBar.show();
                }
                mSettingChangeRecordDialog.dismiss();
            }
        });
        if (onActivityRuning)
            mSettingChangeRecordDialog.show();
    }


    /**
     * Time-range settings are shown only for all-day recording. Modes other than 0 to 2 leave the
     * row untouched.
     */
    private void setRecordmode(int mode){
        if(mode == 0){//关闭
            record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }else if(mode == 1){//全天候录像
            recodetime_settings_change_rl.setVisibility(View.VISIBLE);
            record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
        }else if(mode == 2){//报警录像
            record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
            recodetime_settings_change_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 0 means armed (mProtectionIsAlarm becomes true) and mode 1 means disarmed. Any other
     * value only clears mProtectionIsAlarm and leaves the switch icon untouched.
     */
    private void setProtection(int mode, boolean mByManageController) {

        mProtectionIsAlarm = mode == 0;
        LogHelper.d("", "protectionType:" + mode);
        if (mode == 1) {
            if (protection_enable_iv != null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            // The confirmation sound plays only for a change made from this screen, and only when
            // isProtectionCanChange is set and the arm-voice preference is on. State pushed from
            // elsewhere updates the icon silently.
            if (mByManageController) {
                if (isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
                    // Each call creates a new MediaPlayer and overwrites alarmAudio, so a previous
                    // player is no longer referenced from here.
                    alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }
            }
        } else if (mode == 0) {
            if (protection_enable_iv != null) {
                protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }

            if (mByManageController) {
                if (isProtectionCanChange && UIFuntionUtil.soundArmVoice()) {
                    alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }
            }
        }
    }


    /**
     * Sends a protection change over the 433 channel with command code 8458. The payload is the
     * mode plus three zero ints and a little-endian zero, and its declared length is 4 * 4 = 16
     * bytes. The progress bar is shown before the write and nothing here hides it, so the device
     * reply path must dismiss it.
     */
    private void sendChangeProtection(int mode) {
        mProgressBar.show();
        CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 8458,
                AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(mode, 0, 0, 0, Packet.intToByteArray_Little(0)), 4 * 4);
    }

    /**
     * Toggles motion detection: a stored switch of 0 sends 1, and any other value sends 0. The
     * current sensitivity is sent unchanged so that only the switch flips.
     */
    private void setMotionEnableSwitch() {
        mProgressBar.show();
        if (mDevice.MotionEnableSwitch == 0) {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 1);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 0);
        }
    }

    private void setMotion_enable(boolean isEnable) {
        if (isEnable) {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            motion_detection_change_rl.setVisibility(View.VISIBLE);
        } else {
            motion_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            motion_detection_change_rl.setVisibility(View.GONE);
        }
    }


    /**
     * Sensitivity runs 0 (lowest) to 4 (highest). A value outside 0..4 leaves the previous label
     * text in place.
     */
    private void setMotionsensitivity(int mode) {
        if (mode == 0) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        } else if (mode == 1) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
        } else if (mode == 2) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        } else if (mode == 3) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        } else if (mode == 4) {
            motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        }
        // Refreshing the sensitivity label also re-syncs the switch icon and the sensitivity row.
        // The row is visible only when MotionEnableSwitch is exactly 1.
        setMotion_enable(mDevice.MotionEnableSwitch == 1 ? true : false);
    }

    /**
     * Builds a new dialog on each call and reuses the shared five-option choice layout. The option
     * index maps directly to the sensitivity value 0..4.
     */
    private void showMotionsensitivityDialo() {
        mSettingChangeMotionsensitityDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangeMotionsensitityDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeMotionsensitityDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);
        TextView gao = (TextView) parkSpacesView.findViewById(R.id.options04_tv);
        TextView zuigao = (TextView) parkSpacesView.findViewById(R.id.options05_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));

        zuidi.setText(getString(R.string.MyCameraStringMix_ZuiDi));
        zuidi.setVisibility(View.VISIBLE);

        di.setText(getString(R.string.MyCameraStringMix_Di));
        di.setVisibility(View.VISIBLE);

        zhong.setText(getString(R.string.MyCameraStringMix_Zhong));
        zhong.setVisibility(View.VISIBLE);

        gao.setText(getString(R.string.MyCameraStringMix_Gao));
        gao.setVisibility(View.VISIBLE);

        zuigao.setText(getString(R.string.MyCameraStringMix_ZuiGao));
        zuigao.setVisibility(View.VISIBLE);


        // Highlights the current level. If the stored value is out of range, no option is marked.
        if (mDevice.motionsensitivity == 0) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 2) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 3) {
            gao.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.motionsensitivity == 4) {
            zuigao.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(0);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(1);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(2);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        gao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(3);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        zuigao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeMotionsensitivity(4);
                mSettingChangeMotionsensitityDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is flagged as running. This avoids showing a
        // window for an activity that is no longer in the foreground.
        if (onActivityRuning) {
            mSettingChangeMotionsensitityDialog.show();

        }
    }

    /**
     * Choosing the level already set sends nothing and shows no progress bar. The current enable
     * switch is resent alongside the new level.
     */
    private void sendChangeMotionsensitivity(int mode) {
        if (mDevice.motionsensitivity != mode) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mode, mDevice.MotionEnableSwitch);
        }
    }

    /**
     * The same IR value is labelled differently depending on whether the device supports white
     * light. In both label sets, 2, 1 and 0 fill the first, second and third option slots.
     */
    private void setIR(int mode) {
        if (mDevice.getFgSupportWhiteLight() == 1) {
            if (mode == 2) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            } else if (mode == 1) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            } else if (mode == 0) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            }
        } else {
            if (mode == 2) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            } else if (mode == 1) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            } else if (mode == 0) {
                ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
            }
        }
    }

    /**
     * Modes 0 to 2 come from the dialog. Mode 3 has its own label here but is not offered as a
     * choice in showIRLedDialo.
     */
    private void setIRLed(int mode) {
        if (mode == 0) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
        } else if (mode == 1) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
        } else if (mode == 2) {
            irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        }

        if (mode==3){
            irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));
        }
    }


    private void showIRDialo() {
        mSettingChangeIRDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangeIRDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));

        // The option order is reversed relative to the values: the first row sends 2, the second
        // sends 1 and the third sends 0. These must stay in step with setIR and the highlight
        // below.
        if (mDevice.getFgSupportWhiteLight() == 1) {
            zuidi.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
            zuidi.setVisibility(View.VISIBLE);

            di.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
            di.setVisibility(View.VISIBLE);

            zhong.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
            zhong.setVisibility(View.VISIBLE);
        } else {
            zuidi.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
            zuidi.setVisibility(View.VISIBLE);

            di.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            di.setVisibility(View.VISIBLE);

            zhong.setText(getString(R.string.MyCameraStringMix_ZiDong));
            zhong.setVisibility(View.VISIBLE);
        }

        if (mDevice.irsetting == 2) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.irsetting == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.irsetting == 0) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIR(2);
                mSettingChangeIRDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIR(1);
                mSettingChangeIRDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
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
     * The three options map to IR LED modes 0, 1 and 2 in display order. A device reporting mode 3
     * gets no highlighted option.
     */
    private void showIRLedDialo() {
        mSettingChangeIRLedDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangeIRLedDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeIRLedDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

        zuidi.setText(getString(R.string.MyCameraStringMix_ZiDong));
        zuidi.setVisibility(View.VISIBLE);

        di.setText(getString(R.string.MyCameraStringMix_QiangKai));
        di.setVisibility(View.VISIBLE);

        zhong.setText(getString(R.string.MyCameraStringMix_QiangGuan));
        zhong.setVisibility(View.VISIBLE);

        if (mDevice.ir_led_mode == 0) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.ir_led_mode == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.ir_led_mode == 2) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(0);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeIRLed(1);
                mSettingChangeIRLedDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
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
     * Privacy options map to 0, 1 and 2 in display order. The title string is reused as the label
     * of the third option.
     */
    private void showPrivacyDialo() {
        mSettingChangePrivacyModeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingChangePrivacyModeDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangePrivacyModeDialog.setView(parkSpacesView);

        TextView setting_title_tv = (TextView) parkSpacesView.findViewById(R.id.setting_title_tv);
        TextView zuidi = (TextView) parkSpacesView.findViewById(R.id.options01_tv);
        TextView di = (TextView) parkSpacesView.findViewById(R.id.options02_tv);
        TextView zhong = (TextView) parkSpacesView.findViewById(R.id.options03_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));

        zuidi.setText(getString(R.string.MyCameraStringMix_ZhengChangMoShi));
        zuidi.setVisibility(View.VISIBLE);

        di.setText(getString(R.string.MyCameraStringMix_AnQuanMoShi));
        di.setVisibility(View.VISIBLE);

        zhong.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));
        zhong.setVisibility(View.VISIBLE);

        if (privacyMode == 0) {
            zuidi.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 1) {
            di.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 2) {
            zhong.setTextColor(getResources().getColor(R.color.blue_light));
        }


        zuidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(0);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        di.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(1);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        zhong.setOnClickListener(new View.OnClickListener() {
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

    /**
     * An irsetting of -1 blocks any change, as does reselecting the current mode.
     */
    private void sendChangeIR(int mode) {
        if ((mDevice.irsetting != -1) && (mDevice.irsetting != mode)) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevice.UID, mode);
        }
    }

    /**
     * As with IR, an ir_led_mode of -1 blocks sending, and so does reselecting the current mode.
     */
    private void sendChangeIRLed(int mode) {
        if ((mDevice.ir_led_mode != -1) && (mDevice.ir_led_mode != mode)) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDevice.UID, mode);
        }
    }

    /**
     * Compares against the activity's own privacyMode field rather than a device field. That field
     * has to be kept current for the duplicate check to work.
     */
    private void sendChangePrivacyMode(int mode) {
        if (privacyMode != mode) {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevice.UID, mode);
        }
    }


    /**
     * The QR image is generated from mDevUID, not mDevice.UID, so mDevUID must be set before this
     * dialog opens.
     */
    private void showQrcodeDialo() {
        mSettingShowQrcodeDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();
        View parkSpacesView = mSettingShowQrcodeDialog.getLayoutInflater()
                .inflate(R.layout.mylayout_m20210508_item_ipc_setting_qrcode, null);
        mSettingShowQrcodeDialog.setView(parkSpacesView);


        ImageView fq_code_iv = (ImageView) parkSpacesView.findViewById(R.id.fq_code_iv);
        createQRImage(mDevUID, fq_code_iv);

        if (onActivityRuning) {
            mSettingShowQrcodeDialog.show();
        }
    }

    /**
     * Flip values are not in display order: 1 is vertical and 2 is horizontal. Any value outside
     * 0..3 leaves the text unchanged.
     */
    private void setFilp(int mode) {
        if (mode == 0) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        } else if (mode == 2) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        } else if (mode == 1) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        } else if (mode == 3) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        }
    }

    private void showFilpDialo(){
        mSettingChangeFilpDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(layout);

        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);
        TextView options04_tv = (TextView) layout.findViewById(R.id.options04_tv);


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        options03_tv.setVisibility(View.VISIBLE);
        options04_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        options04_tv.setVisibility(View.VISIBLE);

        // The numbers do not follow the option order: option 2 (horizontal) maps to value 2 and
        // option 3 (vertical) maps to value 1. The click handlers below use the same mapping, so
        // the two must be changed together.
        if(mDevice.videoflips==0)
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.videoflips==2)
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.videoflips==1)
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.videoflips==3)
            options04_tv.setTextColor(getResources().getColor(R.color.blue_light));

        options01_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });

        // Dialogs are shown only while the activity is running, so a dialog is not opened on an
        // activity that is no longer active.
        if (onActivityRuning) {
            mSettingChangeFilpDialog.show();
        }
    }

    private void setFilpPutmode(int mode){
        if(filp_putmode_tx!=null){
            if(mode==4)
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
            else if (mode==2)
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        }
    }

    private void showFilpPutmodeDialo(){
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(layout);
        TextView setting_title_tv = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);

        setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        options01_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        options02_tv.setVisibility(View.VISIBLE);

        // Install mode 4 is the first option and 2 is the second; setFilpPutmode uses the same
        // values, and any other value highlights nothing.
        if(mDevice.getInstallmode()==4)
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        else if(mDevice.getInstallmode()==2)
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // changePutmodeFilp updates mDevice first, so the GL view receives the mode that
                // was just chosen.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if(monitorGlview != null){
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                }
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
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
     * The database and mDevice are updated together. If either is missing, nothing is stored, but
     * the label still shows the previous install mode.
     */
    private void changePutmodeFilp(int putmode) {
        DatabaseManager dbManager=DatabaseManager.getInstance();
        if(dbManager!=null){
            if(mDevice!=null){
                dbManager.updatePutmode(mDevice.UID, putmode);
                mDevice.setInstallmode(putmode);
            }
        }

        // This dereferences mDevice without the null check used above.
        setFilpPutmode(mDevice.getInstallmode());
    }

    private void changeVrmode(int mode) {
        DatabaseManager dbManager=DatabaseManager.getInstance();
        if(dbManager!=null){
            if(mDevice!=null){
                dbManager.updateVrmode(mDevice.UID, mode);
                mDevice.vrmode = mode;
            }
        }
        if(mDevice != null){
            setVrmode(mDevice.vrmode);
        }
    }

    private void sendChangeFilp(int i){
        // A flip command is sent only when the current mode is known (not -1) and differs from the
        // choice, so picking the current mode does not show the progress bar.
        if(mDevice.videoflips!=-1&&mDevice.videoflips!=i){
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, i);
        }
    }

    private void showWifiDialog(){
        mSettingChangeWifiDialog = new AlertDialog.Builder(this).create();
        View layout = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(layout);
        // set content values
        Spinner spinSSID = (Spinner) layout.findViewById(R.id.spinWiFiSSID);
        TextView txtSignal = (TextView) layout.findViewById(R.id.txtWiFiSignal);
        TextView txtSecurity = (TextView) layout.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) layout.findViewById(R.id.edtWiFiPassword);
        PasswordUnSeeUtil mPasswordUnSeeUtil = new PasswordUnSeeUtil(this, wifi_new_pwd_et);
        int resUnseen = R.drawable.image_findmycamera_guide_connect_step03_icon_unseen;
        int resSeen = R.drawable.image_findmycamera_guide_connect_step03_icon_seen;

        mPasswordUnSeeUtil.pwdUnSee(resSeen,resUnseen);

        TextView name_change_ok_tv = (TextView) layout.findViewById(R.id.name_change_ok);
        TextView name_change_cancel_tv = (TextView) layout.findViewById(R.id.name_change_cancel);

        // The SSID array has the same indexes as m_wifiList, so a spinner position selects the
        // matching access point.
        String ssids[] = new String[m_wifiList.size()];
        for(int i=0;i<m_wifiList.size();i++)
        {
            ssids[i] = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
        }

        // With no access points found, both selection and confirmation are disabled, because
        // wifiAp would otherwise stay unset.
        if (m_wifiList.size() == 0) {
            spinSSID.setEnabled(false);
            name_change_ok_tv.setEnabled(false);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ssids);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinSSID.setAdapter(adapter);
        spinSSID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parentView, View view,int position, long id)
            {
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(position);
                wifiAp=ap;
                String security = "Unknown";
                if (ap.enctype == 0)
                {
                    security = "Open";
                }
                else if (ap.enctype == 1)
                {
                    security = "None";
                }
                else if (ap.enctype == 2)
                {
                    security = "WEP";
                }
                else if (ap.enctype == 6)
                {
                    security = "WPA2 AES";
                }
                else if (ap.enctype == 5)
                {
                    security = "WPA2 TKIP";
                }
                else if (ap.enctype == 4)
                {
                    security = "WPA AES";
                }
                else if (ap.enctype == 3)
                {
                    security = "WPA TKIP";
                }
                else if (ap.enctype == 7)
                {
                    security = "WPA PSK TKIP";
                }
                else if (ap.enctype == 8)
                {
                    security = "WPA PSK AES";
                }
                else if (ap.enctype == 9)
                {
                    security = "WPA2 PSK TKIP";
                }
                else if (ap.enctype == 10)
                {
                    security = "WPA2 PSK AES";
                }

                txtSecurity.setText(security);

                txtSignal.setText((int)ap.signal + " %");
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });

        float dialogwith = getResources().getDisplayMetrics().density;

        name_change_ok_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String pwd=wifi_new_pwd_et.getText().toString();
                // Encryption types 2 to 10 require a password of at least 8 characters. Types 0 and
                // 1 may be sent with an empty password.
                if(wifiAp.enctype>=2&&wifiAp.enctype<=10){
                    if(pwd.length()<=0){
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    }
                    if(pwd.length()<8){
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }

                // The access point is read again from the spinner position instead of from wifiAp;
                // both come from the same list and index.
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(spinSSID.getSelectedItemPosition());
                String ssid = StringUtils.tirmString(StringUtils.getStringFromByte(ap.ssid));
                LogHelper.v("test" , " new String(var3.ssid) = "+ssid);
                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, ssid,
                        pwd, ap.mode, ap.enctype);
                // Message 222 is posted after 500 ms and message 1112 with arg1 = 2 after 1000 ms,
                // so the handler processes them in that order.
                handler.sendEmptyMessageDelayed(222, 500);
                Message msg = new Message();
                msg.what = 1112;
                msg.arg1 =2;
                handler.sendMessageDelayed(msg, 1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });

        name_change_cancel_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeWifiDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }

    private void wifiLockShow() {
        for(int j=0;j<m_wifiList.size();j++){
            AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(j);
            if(currentSSID!=null&&currentSSID.equals(StringUtils.getStringFromByte(ap.ssid))){
                // The lock icon is shown only for encryption types 2 to 10. Types 0 and 1 and
                // unknown values count as open.
                if(ap.enctype>=2&&ap.enctype<=10){
                    isWifiLock=true;
                }else{
                    isWifiLock=false;
                }

                byte security = 3;
                if (ap.enctype == 0)
                {
                    security = 3;
                }
                else if (ap.enctype == 1)
                {
                    security = 3;
                }
                else if (ap.enctype == 2)
                {
                    security = 2;
                }
                else if (ap.enctype == 6)
                {
                    security = 1;
                }
                else if (ap.enctype == 5)
                {
                    security = 1;
                }
                else if (ap.enctype == 4)
                {
                    security = 1;
                }
                else if (ap.enctype == 3)
                {
                    security = 1;
                }
                else if (ap.enctype == 7)
                {
                    security = 1;
                }
                else if (ap.enctype == 8)
                {
                    security = 1;
                }
                else if (ap.enctype == 9)
                {
                    security = 1;
                }
                else if (ap.enctype == 10)
                {
                    security = 1;
                }

                // Only the access point whose SSID matches the current one sets the signal icon.
                // If none matches, the icon and isWifiLock keep their previous state.
                int level = NetworkUtil.getWifiLevel100and4(ap.signal);
                wifi_signl_iv.setBackgroundResource(level);
            }
        }
        if(isWifiLock){
            wifi_lock_iv.setVisibility(View.VISIBLE);
        }else{
            wifi_lock_iv.setVisibility(View.GONE);
        }
    }

    private void showOtherPanel(boolean isShow) {
        if (isShow) {
            live_other_panel_rl.setVisibility(View.VISIBLE);
            myAnimation_Scale = AnimationUtils.loadAnimation(this, R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
        } else {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        // The flag is set in both branches, so it always matches the visibility of the panel.
        isShowOtherPanel = isShow;
    }

    private void scannerPhoto() {
        // The previous results are cleared before the background scan, so an item never appears
        // twice across repeated scans.
        mImageInfos.clear();
        if (null != chiledList) {
            chiledList.clear();
        }
        mGroupImageMap.clear();

        new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                // The loading dialog is created but never shown or dismissed here.
                dialog = new LoadingDialog(MyActivityMix_LiveViewDeDianIPCActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                getAllImages();//获取设备目录下所有图片
                // Sorting and filling the lists happen on a pool thread, while the adapter is only
                // notified in onPostExecute on the UI thread; the adapter reads the same lists, so
                // they should not be changed elsewhere during a scan.
                Collections.sort(mImageInfos, new ImageInfoComparator());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (null != mDataImageListVelbevoAdapter) {
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * 获取当前设备照片目录下的所有图片和录像，并按日期分组保存
     */
    private void getAllImages() {
        // The directory is per device UID. NVR hosts add one subdirectory per channel in
        // getDeviceImages.
        File photo_dir = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevice.UID + "/");
        if (getHelper().isSDCardValid()) {
            Log.i("IOTCamera", "getAllImages:00000000");
            Log.i("IOTCamera", "getAllImages:11211221111>>>" + photo_dir.getAbsolutePath());
            if (!photo_dir.exists()) {
                // Message 1111 means the device's photo directory does not exist yet, and message
                // 1 means the scan is finished. No message is sent when the SD card is invalid.
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera", "getAllImages:222>>>" + photo_dir.getAbsolutePath());
                return;
            }
            getDeviceImages(photo_dir);
            photoHandle.sendEmptyMessage(1);
        }
    }

    /**
     * @Description 获取设备目录下的图片，并按日期分组保存
     */
    private void getDeviceImages(File photo_dir) {
        File deviceDir;
        if (mDevice.isNvrHost) {
            deviceDir = new File(photo_dir.getAbsolutePath() + "/" + mDevice.getiChannel());
        } else {
            deviceDir = new File(photo_dir.getAbsolutePath() + "/");
        }
        if (deviceDir != null && deviceDir.exists()) {
            File[] files = deviceDir.listFiles();
            // listFiles returns null if the directory cannot be read, and this loop does not check
            // for that.
            for (File file : files) {
                if (!file.isDirectory() && file.isFile()) {
                    if (file.getName().toUpperCase().endsWith(".JPG") || file.getName().toUpperCase().endsWith(".MP4")) {
                        LogHelper.v("getDeviceImages","file.getTotalSpace() ="+file.getTotalSpace());
                        // 过小的录像文件视为无效，直接删除
                        if(file.getName().toUpperCase().endsWith(".MP4")&&file.length()<25600) {
                            file.delete();
                            continue;
                        }
                        ImageInfo mImageInfo = new ImageInfo();
                        mImageInfo.name = file.getName();
                        mImageInfo.path = file.getAbsolutePath();
                        mImageInfo.uri = "file://" + mImageInfo.path;
                        mImageInfo.lastModifed = file.lastModified();
                        mImageInfo.device = mDevice;
                        if (mImageInfo.path.toUpperCase().endsWith(".MP4")) {
                            mImageInfo.isRecodeImage = true;
                        } else {
                            mImageInfo.isRecodeImage = false;
                        }
                        mImageInfos.add(mImageInfo);

                        // The date format yields "yyyy-MM-dd" in its first ten characters, so
                        // files are grouped by calendar day; the TreeMap keeps day keys in
                        // ascending string order, which matches chronological order for this
                        // fixed-width format.
                        String key = DateUtils.getStringTime(mImageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss").substring(0, 10);
                        if (!mGroupImageMap.containsKey(key)) {
                            // chiledList is replaced each time a new day starts, so after a scan
                            // it refers only to the last new group; scannerPhoto clears that list
                            // before the next scan, which also empties that day's group inside the
                            // old map.
                            chiledList = new ArrayList<>();
                            chiledList.add(mImageInfo);
                            mGroupImageMap.put(key, chiledList);
                        } else {
                            mGroupImageMap.get(key).add(mImageInfo);
                        }
                    }
                }
            }
        }
    }

    private class ImageInfoComparator implements Comparator<ImageInfo> {

        @Override
        public int compare(ImageInfo obj1, ImageInfo obj2) {
            // A null element sorts after any non-null one, whichever side it appears on.
            if (null == obj2) {
                return -1;
            }
            if (null == obj1) {
                return 1;
            }
            // Newer files sort first: with obj1 at 2000 and obj2 at 1000, diff is -1000 and obj1
            // is placed before obj2. The sign is compared rather than the long difference being
            // cast to int, which could overflow.
            long diff = obj2.lastModifed - obj1.lastModifed;
            if (diff < 0)//obj2 较早，obj1 排在前面
            {
                return -1;
            }else if(diff > 0){
                return 1;
            } else {
                return 0;//时间相同
            }
        }

    }


    private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView)findViewById(R.id.live_time_tv);
		rockbacktoLive_photo = (TextView)findViewById(R.id.rockbacktoLive_photo);
		rockbacktoLive_photo.setBackgroundColor(this.getResources().getColor(R.color.transparent));
		playback_return_live_img = (ImageView)findViewById(R.id.playback_return_live_img);
		playback_type_img = (ImageView)findViewById(R.id.playback_type_img);
		date_select_pre_v = (ImageView)findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView)findViewById(R.id.date_select_next_v);
		date_select_pre_v_ll = (LinearLayout) findViewById(R.id.date_select_pre_v_ll);
		date_select_next_v_ll = (LinearLayout) findViewById(R.id.date_select_next_v_ll);

		if(playback_type_img != null)
		{
			// A device with P2P version below 3 hides the playback-type selector; 3 and above
			// shows it.
			if(mDevice.getP2pVersion()<3){
				playback_type_img.setVisibility(View.INVISIBLE);
			}else{
				if(mDevice.getP2pVersion()>2){
					playback_type_img.setVisibility(View.VISIBLE);
				}
			}
			
		// Everything from here to the playback_type_img click listener runs only when
		// playback_type_img exists, so a layout without that view also skips the timeline,
		// callbacks and first bitmap request.
		currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));
		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit = myHorizontalScrollView.view.getTimeUnit();
        // With no day bitmap loaded yet, the scroll view's own day is copied back into day, month
        // and year; otherwise a non-zero day restores the date kept from an earlier pass.
        if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData == null) {
            myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay());
            myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView.getCurrentMonth());
            myHorizontalScrollView.setCurrentYear(myHorizontalScrollView.getCurrentYear());
            day = myHorizontalScrollView.getCurrentDay();
            month = myHorizontalScrollView.getCurrentMonth();
            year = myHorizontalScrollView.getCurrentYear();
			myHorizontalScrollView.invalidate();
			if(live_time_tv != null)
				live_time_tv.setText(DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000l)+"");
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000l);
        } else if (day != 0) {
            myHorizontalScrollView.setCurrentDay(day);
            myHorizontalScrollView.setCurrentMonth(month);
            myHorizontalScrollView.setCurrentYear(year);
            myHorizontalScrollView.invalidate();
            if(live_time_tv != null)
                live_time_tv.setText(DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000l)+"");
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000l);
        }

		// The WeakReference is dereferenced at once, so the manager ends up holding a strong
		// reference to this activity.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(//
				new WeakReference<getCountBack> //
				(this).get()); 
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(//
				new WeakReference<ShouldClearBuffer> //
				(this).get());
		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

			@Override
			public void SetPushNoteStatecallback(boolean doSaved) {

			}
			@Override
			public void GetPushNoteStatecallback(final BitMapTimeData data,boolean isAwayCurrentTime) {
				if(myHorizontalScrollView != null)
					if(data != null && data.mDevUid.equals(mDevUID))
					{
						// A unit of 60 carries a day bitmap: event 2, 0 and 255 feed the normal
						// record track, event 13 the alarm track.
						if(data.unit==60){
							if(data.event == 2)
							{
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}
							else if(data.event == 13)
							{
								myHorizontalScrollView.setNoteInfoAlarmData(data);
								mNoteInfoAlarmData = data;
							}else if(data.event == 0)
		        			{
		        				myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
		        			}else if((data.event & 0xff) == 255){
		        				myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
		        			}
						}else if((data.unit & 0xff) == 152){
							//月回放
							LogHelper.d("  月记录：");
							// The month data is kept in a field so the calendar can be filled on
							// the UI thread after this callback returns.
							mNoteInfoMonth = data;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (ccalendar != null) {
										ccalendar.setBitMapTimeData(mNoteInfoMonth);
									}
								}
							});
						}

						// In landscape the timeline is not scrolled back to the current time.
						if(isHorizontal == false)//如果当前为横屏不判断
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The timeline only jumps to currenTime when the user is neither
								// touching nor dragging it, so a bitmap arriving mid-gesture does
								// not yank the view.
								if(isSrollToCurrentTime && myHorizontalScrollView != null && myHorizontalScrollView.ishandleEvent==false&&myHorizontalScrollView.onTouching == false){
									myHorizontalScrollView.scorllToTheTime(currenTime);
									if(rockbacktoLive_photo != null){
										// The label time is the day start in seconds plus
										// currenTime as a seconds offset into the day.
										rockbacktoLive_photo.setText(DateUtils.getLocalTime_AllNODate(myHorizontalScrollView.getToadyStartTime()+currenTime)+"");
									}
								}
								View timelineView = findViewById(R.id.timelineView);
								if(timelineView != null)
									timelineView.setVisibility(View.VISIBLE);
							}
						});
					}
			}
		}); 

		playback_type_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showRecordFilterDialo();
			}
		});
		}
		if(playback_return_live_img != null)
		{
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (UIFuntionUtil.isOnlyDeDian()){
						// With only the DeDian build, the day's event logs for mDeDianStartTime to
						// mDeDianEndTime are requested before returning to live.
						getStartTimeAndEndTime(null,true);
                        getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
					}
					backToLive();
				}
			});
		}
		if(date_select_pre_v_ll != null){
			date_select_pre_v_ll.setOnClickListener(this);
		}
		if(date_select_next_v_ll != null){
			date_select_next_v_ll.setOnClickListener(this);
		}

		playback_date_screen_img = (ImageView)findViewById(R.id.playback_date_screen_img);
		if(playback_date_screen_img != null){
			playback_date_screen_img.setOnClickListener(this);
		}

		live_btn_dat_cloud_press_img = (ImageView)findViewById(R.id.live_btn_dat_cloud_press_img);
		if(live_btn_dat_cloud_press_img != null){
			live_btn_dat_cloud_press_img.setOnClickListener(this);
			if (mDevice.getYunVisable()){
				live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
			}else {
				live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
			}
		}

		// A bitmap is requested only if none is cached; a cached one is reapplied below after the
		// event type is set.
		if(mNoteInfoData == null){
			getTimeLineBitmap();
		} 
		// Devices below P2P version 3 support only event type 0, so any filter chosen earlier is
		// reset.
		if(mDevice.getP2pVersion()<3){
			bPlayType=(byte) 0;
		}
		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if(mNoteInfoData != null){
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		}
		if(mNoteInfoAlarmData != null){
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		}

		if(MyActivityMix_UbiaApplication.ISVRHARDDECODE){
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The lock on resetHardDecoding keeps release and re-init of the hardware
					// decoder from overlapping another reset.
					synchronized (resetHardDecoding) {
						releaseHardDecode();
						initMediaDecode();
					}
				}
			}).start();
		}

		// Message 811 is delivered to mHandler three seconds after setup.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}



	private void backToLive() {
		// The live or playback stream is stopped before restarting so the old stream's frames do
		// not mix with the new one.
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		// Clearing day makes the next timeline setup take the current date instead of the playback
		// date.
		day = 0;
		StopAudio();
		StopTalk();
		// StartisIFrame and isHaveIframe are cleared so decoding waits for a fresh key frame from
		// the new live stream.
		StartisIFrame = false;
		// A recording in progress is saved before the stream switches.
		if(recodeHelper.isSavingVideo())
			saveVideo();
		preferisLiving = true;

		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,streamType,
				(new WeakReference<BaseActivity>(
						MyActivityMix_LiveViewDeDianIPCActivity.this).get()));
		preferisLiving = true;
		// The frame count callback is detached after returning to live.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);

		// Buffered playback audio is dropped so it is not played over live audio.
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
	 * Only the Keeper Plus build with both labels present shows the month and day; month is 1 to
	 * 12 because Calendar.MONTH counts from 0.
	 */
	public void setKeeperPlayBackTime(long time) {
		if (month_tv != null && day_tv != null && UIFuntionUtil.isKeeperplus() ) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			month_tv.setText(month+"");
			day_tv.setText(day+"");
		}

	}


	private void getTimeLineBitmap() {

		Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
        // A year below 10 means the scroll view holds no real date yet, so it is reset to the
        // current time first.
        if (myHorizontalScrollView != null && myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
		int startTime = 0;
		int endTime = 0;
		if (myHorizontalScrollView == null) {
			// Without a scroll view the range is today in the device's time zone; 24 * 60 * 60 =
			// 86400 seconds, one day.
			startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
			endTime = startTime + 24 * 60 * 60;
		}else {
			startTime = myHorizontalScrollView.getToadyStartTime();
			endTime = myHorizontalScrollView.getToadyEndTime();
		}
		if(live_time_tv != null)
			live_time_tv.setText(DateUtils.getLocalTime(endTime*1000l)+"");
		setKeeperPlayBackTime(endTime*1000l);
		final int finalStartTime = startTime;
		final int finalEndTime = endTime;
		// The bitmap request is delayed 500 ms and then sent off the UI thread.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Version 3 and above gets the chosen event type; older devices always
							// get type 0.
							if (mDevice.getP2pVersion()>2) {
								CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,finalStartTime,finalEndTime,bPlayType);
							}
							else {
								CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,finalStartTime,finalEndTime,(byte)0);
							}

							// Low-power devices start audio once the request is sent, but only
							// while the activity is running.
							if(mDevice.isLowPowerDevice){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(onActivityRuning){
											StartAudio();
											if (UIFuntionUtil.isKeeperplus()) {
												LiveFunction liveFunction = null;
												// The sound item sits at index 2 when the playback
												// panel is shown and at index 0 otherwise.
												if (isShowPlayBackPanel){
													liveFunction = mLiveFunctionList.get(2);
												}else {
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
						}catch (Exception e){

						}
					}
				}).start();
			}
		}, 500);
	}
	@Override
	public void TimeLinePlayStatecallback(final int mTimeinMseconds) {
		// Values under 1,000,000,000 are ignored, so only times large enough to be epoch seconds
		// start a seek; a small offset from the timeline returns before any playback state
		// changes.
		if(mTimeinMseconds<1000000000){
			return;
		}
		preferisLiving = false;
		recPlayBackTimeUTC = 0;
		this.StartAudio();

		// The channel buffer is cleared before the seek request so frames from the old position
		// are not shown after the jump.
		CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);
		// bReqSerial is post-incremented, so each seek carries a new serial number and the next
		// seek uses the following value.
		CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, mTimeinMseconds, 0L, bReqSerial++, bPlayType);
		if(AudioBuffer != null)
			AudioBuffer.ClearAll();
		if(IsmVoiceGotoDev)
		{
			StopTalk();
		}
		handler.postDelayed(new Runnable() {
                @Override
                public void run() {
					// The timeline is not scrolled while the user is touching it, so the view does
					// not jump under the finger; the skipped scroll is only logged.
					if(myHorizontalScrollView!=null && !myHorizontalScrollView.onTouching){
						// DestSec is the offset from the start of the shown day, e.g. a seek time
						// of 1,700,003,600 with a day start of 1,700,000,000 gives 3,600, one hour
						// into the day.
						int DestSec = mTimeinMseconds - myHorizontalScrollView.getToadyStartTime();
						CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<>(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
						myHorizontalScrollView.scorllToTheTime(DestSec);
						if(rockbacktoLive_photo != null)
							rockbacktoLive_photo.setText(DateUtils.getLocalTime_AllNODate(mTimeinMseconds)+"");
					}else {
						LogHelper.e("error","设备正在操作！！！！！！！！！！");
					}
                }
            },myHorizontalScrollView !=null ? 100 : 100);

		this.runOnUiThread(new Runnable() {
			public void run() {
				if(rockbacktoLive_photo != null){
					rockbacktoLive_photo.setText(DateUtils.getLocalTime_AllNODate(mTimeinMseconds)+"");
					rockbacktoLive_photo.setVisibility(View.VISIBLE);
				}
				if (mProgressBar != null){
					mProgressBar.show();
				}
				// These flags are reset on the UI thread together with the label update, so a date
				// change or a scroll to the current time ends as the seek is shown.
				isChangeingDate = false;
				isSrollToCurrentTime = false;

			}
		});

		StartisIFrame = false;
	}

	@Override
	public void countback(int pauseCount) {
		if(pauseCount>300){
			if(pauseCount>this.pauseCount){
				//pauseCount增大 展示pause
				dirCount++;
				if(dirCount>10) {
					this.pauseCount = pauseCount;
					dirCount = 0;
					if (!isPlayend)
						setPausePlay();
				}
			}

		}else if(pauseCount<150){
			if(pauseCount<this.pauseCount){
				//pauseCount减小 展示resume
				dirCount++;
				if(dirCount>10) {
					this.pauseCount = pauseCount;
					dirCount = 0;
					if (!isPlayend)
						setResumePlay();
				}
			}
		}

	}

	/**
	 * Pause and resume are sent with bPlayType, so they affect the same playback type that the
	 * seek used.
	 */
	private void setPausePlay(){
		CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID,bPlayType);
	}

	private void setResumePlay(){
		CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID,bPlayType);
	}

	protected void StartPlaybackAudio() {
		LogHelper.i("onTouch","button_say.StartAudio");
		// The buffer and player are set up under the activity lock so a concurrent audio start
		// sees a fully prepared pair.
		synchronized (this) {
			AudioBuffer = CustomBuffer.getInstance();
			audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);

			StartEcho();

			// The buffer is cleared after echo starts and before the player starts, so stale
			// samples are not played when audio begins.
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			autoSetAudioVolumn();
			CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Index 2 of mLiveFunctionList is taken to be the sound entry; this only applies
				// when the playback panel is shown in portrait.
				if(isShowPlayBackPanel){
					if(com.sylato.util.UIFuntionUtil.isKeeperplus() && !isHorizontal){
						mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
						mLiveFunctionAdapter.notifyDataSetChanged();
					}
				}
				IsmVoiceComeFromDev=true;
				// Portrait layouts of these variants use a different sound icon, and the call view
				// gets the door-screen icon; landscape checks the smart-lock layout instead.
				if((com.sylato.util.UIFuntionUtil.useUnCludeKeeperView()||MyActivityMix_UbiaApplication.isVersionNameSub("46")||com.sylato.util.UIFuntionUtil.isOnlyDeDian()) && !isHorizontal){
					if(isShowCallView()){
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}else{
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
						playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}
				}else{
					if(showSmartLockLandScapeUI()){
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}else{
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}
				}
				IsmVoiceComeFromDev=true;
			}
		});
	}

	@Override
	public void PlayDataTime(long mTimeinMseconds) {
		MyCamera mcamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		if(mcamera != null)
		{
			mcamera.setTimeTick(mTimeinMseconds);
		}
	}

	@Override
	public void shouldClearBuffer() {
		LogHelper.i("AudioBuffer","shouldClearBuffer.AudioBuffer.ClearAll");
		if(AudioBuffer != null)
			AudioBuffer.ClearAll();
	}

	@Override
	public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
		this.runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("TimeLinePlayRockTimecallback  -->"+DateUtils.secToTime(mTimeHHMMSS)+", mTimeHHMMSS = "+mTimeHHMMSS);
				rockbacktoLive_photo.setText(DateUtils.secToTime(mTimeHHMMSS)+"");
			}
		});
	}

	private void setAutoGetIp(){
		if(mProgressBar!=null){
			mProgressBar.show();
		}
		DevIpInfo devIpInfo=new DevIpInfo(mDevice.getDii());
		// fgDhcp is set to the opposite of isAutoGetIp, so this call switches the mode away from
		// the current setting, not to a given one.
		devIpInfo.fgDhcp = !isAutoGetIp;
		CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, devIpInfo);
	}

	private void setAuto_get_net_enable (boolean isAutoGet){
		// There is no auto-get switch in landscape, so the icon is not updated there.
		if(isHorizontal)
			return;
		if(auto_get_net_iv != null){
			if(isAutoGet){
				auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}else{
				auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	/**
	 * i selects the field: 0 IP address, 1 subnet mask, 2 gateway, 3 DNS. The same index is passed
	 * on to setNetWorkInfo, and other values leave the title unset.
	 */
	private void showIpDialo(final int i) {
		mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeIpAlertDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_item_ip_change, null);
		mSettingChangeIpAlertDialog.setView(view);
		TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
		final IPInputView input_net_et = view.findViewById(R.id.input_net_et);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
		switch (i) {
			case 0:
				//设置ip地址
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_IPDiZhi)+")");
				break;
			case 1:
				//设置子网掩码
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_ZiWangYanMa)+")");
				break;
			case 2:
				//设置网关
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_WangGuan)+")");
				break;
			case 3:
				//设置DNS
				setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi)+"("+getString(R.string.MyCameraStringMix_DNS)+")");
				break;
		}
		input_net_et.setData(mDevice.getDii(), i);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null address means the input was rejected, so the dialog stays open for
				// correction.
				if (input_net_et.getAddressInfo(MyActivityMix_LiveViewDeDianIPCActivity.this) == null) {
					return;
				}
				setNetWorkInfo(i, input_net_et.getAddressInfo(MyActivityMix_LiveViewDeDianIPCActivity.this));
				mSettingChangeIpAlertDialog.dismiss();
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSettingChangeIpAlertDialog.dismiss();
			}
		});
		// Dialogs are shown only while the activity is running, so none is shown on a window that
		// is not in the foreground.
		if (onActivityRuning) {
			mSettingChangeIpAlertDialog.show();
		}
	}

	/**
	 * addressInfo needs at least four octets. Only the group chosen by i is changed; every other
	 * field keeps the value copied from the device info. An index outside 0-3 sends the copied
	 * data unchanged.
	 */
	private void setNetWorkInfo(int i, int[] addressInfo) {
		mProgressBar.show();
		DevIpInfo devIpInfo=new DevIpInfo(mDevice.getDii());
		switch (i) {
			case 0:
				//设置IP地址
				devIpInfo.ipAddress1 = addressInfo[0];
				devIpInfo.ipAddress2 = addressInfo[1];
				devIpInfo.ipAddress3 = addressInfo[2];
				devIpInfo.ipAddress4 = addressInfo[3];
				break;
			case 1:
				//设置子网掩码
				devIpInfo.subNetMask1 = addressInfo[0];
				devIpInfo.subNetMask2 = addressInfo[1];
				devIpInfo.subNetMask3 = addressInfo[2];
				devIpInfo.subNetMask4 = addressInfo[3];
				break;
			case 2:
				//设置网关
				devIpInfo.gateway1 = addressInfo[0];
				devIpInfo.gateway2 = addressInfo[1];
				devIpInfo.gateway3 = addressInfo[2];
				devIpInfo.gateway4 = addressInfo[3];
				break;
			case 3:
				devIpInfo.dns1 = addressInfo[0];
				devIpInfo.dns2 = addressInfo[1];
				devIpInfo.dns3 = addressInfo[2];
				devIpInfo.dns4 = addressInfo[3];
				//DNS
				break;
			default:
				break;
		}
		CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, devIpInfo);
	}

	private void showUpdatedResult(boolean isSuccess) {
		if(mUpdateProgressDialog!=null){
			mUpdateProgressDialog.dismiss();
		}
		checkUpdate=false;
		String title=getString(R.string.MyCameraStringMix_ShengJiChengGong);
		String result=getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName;
		// An empty version name appends the success text at the end, so the message still ends in
		// a full sentence.
		if(firmWareVersionName.isEmpty()){
			result=getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName+getString(R.string.MyCameraStringMix_ShengJiChengGong);
		}
		final AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this,R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdatedResultDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
		mUpdatedResultDialog.setView(view);
		TextView sys_title_tv = (TextView) view.findViewById(R.id.sys_title_tv);
		TextView sys_show_tv = (TextView)view.findViewById(R.id.sys_show_tv);
		if(!isSuccess){
			title=getString(R.string.MyCameraStringMix_ShengJiShiBai);
			sys_title_tv.setTextColor(getResources().getColor(R.color.red));
			result=getString(R.string.MyCameraStringMix_SheBei)+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
		}
		sys_title_tv.setText(title);
		sys_show_tv.setText(result);
		sys_show_tv.setSingleLine(false);
		sys_show_tv.setGravity(Gravity.NO_GRAVITY);
		view.findViewById(R.id.separator).setVisibility(View.GONE);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		name_change_cancel.setVisibility(View.GONE);
		TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
		name_change_ok.setText(getString(R.string.MyCameraStringMix_QueDing));
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isUpdateing=false;
				mUpdatedResultDialog.dismiss();
			}
		});
		if (onActivityRuning) {
			mUpdatedResultDialog.show();
		}
	}
	private void showUpdateProgressDialog() {
		progressValue=0;
		// progressValue is reset even if a dialog is already showing, so a repeated call restarts
		// the count without opening a second dialog.
		if(mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()){
			return;
		}
		mUpdateProgressDialog = new AlertDialog.Builder(this,R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdateProgressDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
		mUpdateProgressDialog.setView(view);
		configure_pb = (ProgressBar) view.findViewById(R.id.configure_pb);
		configure_tv = (TextView) view.findViewById(R.id.configure_tv);
		// The maximum is 125, not 100, so the bar reads full only at 125 progress units.
		configure_pb.setMax(125);
		configure_tv.setText("0%");
		mUpdateProgressDialog.setCanceledOnTouchOutside(false);
		mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				isUpdateing = false;
			}
		});
		if(onActivityRuning){
			mUpdateProgressDialog.show();
		}
		// Message 104 is posted after 2 s to start checking the update on checkHandler.
		checkHandler.sendEmptyMessageDelayed(104, 2000);
	}
	
	

	public void createQRImage(String text,ImageView myImage)
	{
		try {
			// An empty or null text hides the image rather than encoding an empty QR code, so the
			// ImageView never keeps a stale code from an earlier call.
			if(text == null||"".equals(text)||text.length()<1)
			{
				myImage.setVisibility(View.GONE);
				return;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			QRCodeWriter writer = new QRCodeWriter();// 2D矩阵(二维码)编码类
			BitMatrix martix = writer.encode(text, BarcodeFormat.QR_CODE,QR_WIDTH,QR_HEIGHT,hst);// 生成字节矩阵

			// getEnclosingRectangle returns left, top, width, height of the dark modules; cropping
			// to it drops the quiet-zone margin the writer adds, so the code fills the ImageView
			// edge to edge.
			int[] rect = martix.getEnclosingRectangle();
			// The crop is one module larger than the reported size in each direction; for a
			// rectangle of width 200 the copy is 201 columns wide.
			int resWidth = rect[2] + 1;
			int resHeight = rect[3] + 1;

			BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
			resMatrix.clear();
			for (int i = 0; i < resWidth; i++) {
				for (int j = 0; j < resHeight; j++) {
					if (martix.get(i + rect[0], j + rect[1]))
						resMatrix.set(i, j);
				}
			}
			int width=resMatrix.getWidth();// 矩阵宽度
			int height=resMatrix.getHeight();// 矩阵高度

			int [] pixels=new int[width*height];;// 定义数组长度为矩阵高度*矩阵宽度，如果顺序存储则可以通过一维数组下标直接读取
			// The outer loop bound is width and the inner is height, yet x indexes columns and y
			// rows; this only fills every pixel because a QR code crop is square, so width equals
			// height here.
			for(int y=0;y<width;y++){
				for(int x=0;x<height;x++){
					if(resMatrix.get(x, y)){
						pixels[y*width+x]=0xff000000;// 0xff000000是默认颜色值,这里可更改二维码图案颜色
					}else{
						pixels[y*width+x]=0xffffffff;// 0xffffffff是默认背景颜色值,这里可更改二维码背景色
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			myImage.setImageBitmap(bitmap);
			myImage.setVisibility(View.VISIBLE);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	protected void setPopupWindowDialog(){
		determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
		cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);
		// The popup spans the full width with content height; a translucent background is needed
		// for outside touches to dismiss it.
		this.mPopupWindowDialog = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mPopupWindowDialog.setFocusable(true);
		this.mPopupWindowDialog.update();
		ColorDrawable cd = new ColorDrawable(0x66000000);
		this.mPopupWindowDialog.setBackgroundDrawable(cd);
		this.mPopupWindowDialog.setOutsideTouchable(true);
	}

	protected void bottomBtn() {
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChangeingDate = true;
				isSrollToCurrentTime = true;
				StartisIFrame = false;
				preferisLiving = false;
				// Live streams, audio and talk are all stopped before the playback time is
				// changed, so no live frames reach the timeline while it switches to the chosen
				// date.
				CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
				// The picker time is parsed with minute precision, then broken into year, month
				// and day in the device's time zone, so the timeline day matches the camera clock
				// and not the phone clock.
				long myTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());
				Calendar myCalendar = Calendar.getInstance();
				
				myCalendar.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
				myCalendar.setTimeInMillis(myTime);
				year = myCalendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based; adding 1 gives 1 to 12 for the timeline.
				month = myCalendar.get(Calendar.MONTH)+1;
				day = myCalendar.get(Calendar.DAY_OF_MONTH);

				// A year below 10 means the timeline has no real date yet, so it is first rolled
				// back to the current time before the picked date is set.
				if (myHorizontalScrollView.getCurrentYear()<10) {
					myHorizontalScrollView.rockBackToCurrentTime();
				}
				
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();

				if(live_time_tv!=null){
					live_time_tv.setText(""+ DateUtils.getLocalTime(myTime));
				}
				// The playback time is stored before the popup closes and the timeline bitmap is
				// reloaded for the new day.
				setKeeperPlayBackTime(myTime);
				
				if(mPopupWindowDialog!=null){
					if(mPopupWindowDialog.isShowing()){
						mPopupWindowDialog.dismiss();
					}
				}
				getTimeLineBitmap();
			}
		});

		cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mPopupWindowDialog!=null){
					if(mPopupWindowDialog.isShowing()){
						mPopupWindowDialog.dismiss();
					}
				}
			}
		});
		
	}
	//固件升级确认
	private void showUpdateDialo(final UpdateType type) {
		mProgressBar.dismiss();
		firmWareVersionName = type.getIpcupgVer();

		final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this,
				R.style.Theme_Transparent).create();
		mUpdateAlertDialog.setCanceledOnTouchOutside(false);

		LayoutInflater inflater = mUpdateAlertDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
		mUpdateAlertDialog.setView(view);

		TextView big_title = (TextView) view.findViewById(R.id.sys_show_tv);
		String sys_text = getText(R.string.MyCameraStringMix_QueRenDuiSheBei)+mDevice.nickName+ getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW)+firmWareVersionName;
		big_title.setText(sys_text);

		TextView cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView ok = (TextView) view.findViewById(R.id.name_change_ok);
		ok.setText(getString(R.string.MyCameraStringMix_QueDing));
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				byte isFistUpgradeFirmware = 0;
				byte upgradeAllFirmware = 0;
				byte upgradeCoreProgramFirmware = 0;
				byte upgradeSystemMediaPackage = 0;
				byte upgradeCustomMediaPackage = 0;
				byte upgradeUBootFirmware = 0;
				byte upgradeWiFiFirmware = (byte) 0x20;//Wi-Fi Upgrade firmware
				byte EP4gFirmware=0;
				byte[] firmwareCoreProgramVersion =new byte[8];
				// The first byte ORs all upgrade flags; only the Wi-Fi flag is non-zero, so the
				// byte is 0x20 and the "choose a file" toast cannot appear with these constants.
				firmwareCoreProgramVersion[0] = (byte)(upgradeCoreProgramFirmware|upgradeAllFirmware
						|isFistUpgradeFirmware|upgradeUBootFirmware|upgradeSystemMediaPackage|upgradeCustomMediaPackage|upgradeWiFiFirmware|EP4gFirmware);
				if (firmwareCoreProgramVersion[0]==0)
				{
					showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());;
					return ;
				}

				CPPPPIPCChannelManagement.getInstance().setUpdatefileinfo(mDevice.UID, firmwareCoreProgramVersion);
				// The old update-polling thread is stopped and cleared before a new one starts, so
				// at most one ThreadUpdate runs; checkUpdate is reset to true after the old thread
				// is dropped.
				checkUpdate =false;
				if (mThreadUpdate != null) {
					mThreadUpdate.interrupt();
					mThreadUpdate = null;
				}
				checkUpdate = true;
				mThreadUpdate = new ThreadUpdate();
				mThreadUpdate.start();
				mDevice.reSetConnect();
				// Message 100 is posted after 30 000 ms so the handler can react if no update
				// progress arrives in that time.
				checkHandler.sendEmptyMessageDelayed(100, 30000);

				mUpdateAlertDialog.dismiss();
				showUpdateProgressDialog();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isUpdateing=false;
				mUpdateAlertDialog.dismiss();
			}
		});
		// Dialogs are shown only while the activity is running, which keeps show() from running on
		// a window that is no longer active.
		if (onActivityRuning) {
			mUpdateAlertDialog.show();
		}
	}
	
	
	public void autoSetAudioVolumn() {
		if (this.IsmVoiceComeFromDev && this.IsmVoiceGotoDev) {
			AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			// When audio flows both ways, music volume is capped at three quarters of the maximum
			// to limit echo; with a maximum of 15 the cap is (int)11.25 = 11.
			if (currentVolume > maxVolume * 0.75)
				am.setStreamVolume(AudioManager.STREAM_MUSIC,
						(int) (maxVolume * 0.75), 0);
		}
	}


	private void setLive(boolean isLiving) {
		this.isLiving = isLiving;
	}
	

	/**
	 * The output has the source's size and a circle of diameter equal to the source width; SRC_IN
	 * keeps only the source pixels inside that circle, so a non-square source is cut to that
	 * circle.
	 */
	private Bitmap createCircleImage(Bitmap source) {
		int min = source.getHeight();
		Paint paint = new Paint();
		paint.setColor(0xffffffff);
		paint.setAntiAlias(true);

		Bitmap target = Bitmap.createBitmap(source.getWidth(), min,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);

		canvas.drawCircle(source.getWidth() / 2, min / 2, source.getWidth() / 2,
				paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);

		return target;
	}


	private void showRecordFilterDialo(){

		mSettingChangeRecordFilterDialog = new AlertDialog.Builder(
				MyActivityMix_LiveViewDeDianIPCActivity.this).create();
		LayoutInflater inflater =mSettingChangeRecordFilterDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeRecordFilterDialog.setView(view);
		
				
		TextView big_title = (TextView) view.findViewById(R.id.setting_title_tv);
		TextView all_options = (TextView) view.findViewById(R.id.options01_tv);
		TextView normal_options = (TextView) view.findViewById(R.id.options02_tv);
		TextView alarm_options = (TextView) view.findViewById(R.id.options03_tv);	
		
		big_title.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
		all_options.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));all_options.setVisibility(View.VISIBLE);
		normal_options.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));normal_options.setVisibility(View.VISIBLE);
		alarm_options.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));alarm_options.setVisibility(View.VISIBLE);

		// The play type values are -1 for all records, 2 for all-day recording and 13 for alarm
		// recording; the active one is drawn in the highlight colour.
		if(bPlayType == -1){
			all_options.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(bPlayType == 2){
			normal_options.setTextColor(getResources().getColor(R.color.blue_light));
		}else if(bPlayType == 13){
			alarm_options.setTextColor(getResources().getColor(R.color.blue_light));
		}


		all_options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bPlayType = -1;
				mSettingChangeRecordFilterDialog.dismiss();
				// Every filter choice pushes the new type to the timeline before reloading its
				// bitmap, so the bitmap is drawn with the selected filter.
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		normal_options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bPlayType = 2;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		alarm_options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bPlayType = (byte) 13;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		if (onActivityRuning){
			mSettingChangeRecordFilterDialog.show();
		}

	}
	
	//更换设备，停止视频
	private void changeCameraView(){
		lastsnap();
		StopAllSpeak();
		LogHelper.i("IOTCamera", "this.mCamera" + "		" + "this.finish();");
	}
	private void showinputNewPWDDialo(final DeviceInfo device) {
		final AlertDialog mAlertDialog= new AlertDialog.Builder(MyActivityMix_LiveViewDeDianIPCActivity.this).create();		
		LayoutInflater inflater = mAlertDialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
		mAlertDialog.setView(view);

		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView ok = (TextView) view.findViewById(R.id.name_change_ok);
		

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String device_pwd = camera_connect_pwd_et.getText().toString();
				// An empty password is refused with a message and leaves the dialog open.
				if (device_pwd.length()==0) {
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}

				if (device!=null) {
					// The new password is written to the database first, and then to the in-memory
					// device, whose status is set to 6 before reconnecting.
					DatabaseManager.getInstance().updateDeviceInfoByDBID(device.DBID, device.UID, device.nickName, "", "", device.viewAccount, device_pwd,device.EventNotification, device.channelIndex, device.isPublic);
					device.viewPassword = device_pwd;
					device.connectionStatus = 6;
					mAlertDialog.dismiss();
					String nUID = device.UID;
					String nuser = device.viewAccount;
					String npwd = device.viewPassword;
					// The connection is stopped and restarted with the new credentials; the 300 ms
					// pause sits between stop and start, and an interrupt during it is ignored.
					CPPPPIPCChannelManagement.getInstance().StopPPPP(nUID);
					try {
						Thread.sleep(300);
					} catch (Exception e) {
					}
					
					CPPPPIPCChannelManagement.getInstance().StartPPPP(device.nickName,
							nUID, nuser, npwd,"");
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		// The show/hide toggle uses the seen and unseen icons to switch the password field's
		// visibility.
		new PasswordUnSeeUtil(MyActivityMix_LiveViewDeDianIPCActivity.this, camera_connect_pwd_et)
				.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		if (onActivityRuning) {
			mAlertDialog.show();
		}
	}

	/**
	 * Rebinds the live GL view to the current camera and device. Any view already held is recycled
	 * and detached first, so the old instance stops rendering before the field points at the
	 * freshly looked-up view.
	 */
	public void setMonitorGlview() {
		if (right_image2 != null && UIFuntionUtil.showFindCamInstallMode()) {
			right_image2.setVisibility(View.GONE);
			if (mDevice.getInstallmode() == 4) {
				right_image2 .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				right_image2 .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}
		fullview_change_img= (ImageView) findViewById(R.id.fullview_change_img);
		if (fullview_change_img != null && UIFuntionUtil.isKeeperplus()) {
			fullview_change_img.setVisibility(View.GONE);
				if (mDevice.getInstallmode() == 4) {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
				} else {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
				}
		}
		if (monitorGlview != null) {
			monitorGlview .recycled();
			monitorGlview .deattachCamera();
		}
		monitorGlview = null;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		if (isHorizontal || UIFuntionUtil.isSmartLock()) {
		} else {
			findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);
		}
		if (monitor_rl != null) {
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		
		if ( glview_squareLayout != null ) {
			glview_squareLayout.setVisibility(View.VISIBLE);
		}
		// The install mode drives both the attach call and the put model. A value of 4 also
		// selects the downward 360 icon above.
		monitorGlview.attachCamera(mMyCamera, mDevice.getInstallmode(),mDevice);
		monitorGlview.setVisibility(View.VISIBLE);
		monitorGlview.setCameraPutModel(mDevice.getInstallmode());
		monitorGlview.receiveFrameData(mDevice.getSnapshot());
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setHandle(mHandler);
		// Digital zoom stays enabled unless the device flag is exactly 1. Any other value,
		// including 0, leaves it on.
		if( mDevice.fgDisableDigitalZoom ==1 ) {
			monitorGlview.surportDigitalZoom = false;
		}else{
			monitorGlview.surportDigitalZoom = true;
		}
		if ( vr_mode_gray_iv_rl!= null) {
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
		}
		vr_mode_gray_iv= (ImageView) findViewById(R.id.vr_mode_gray_iv);
		if (vr_mode_gray_iv != null) {
			vr_mode_gray_iv.setOnClickListener(this);
		}
			if(monitorGlview!=null)
			{
				monitorGlview.setVisibility(View.VISIBLE);
				monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {
					@Override
					public void ubiaGLViewClick(int cameraPutModel) {

					}
					@Override
					public void ubiaGLViewDoubleClick(int cameraPutModel) {
						if (img_control_runrefresh != null) {
							DeviceInfo dev = mDevice;
							if (ptz_auto_img != null) {
								if (UIFuntionUtil.isKeeperplus()) {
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
						}
						// Runs after every double-click, so Keeperplus rules still win over the
						// visibility set just above.
						setKeeperPlusView();
					}
				});
				// The camera is attached a second time with put-model 5, which overrides the
				// device install mode passed above. The views are then laid out for that mode:
				// refresh button and time hidden, vertical zoom area shown.
				if (monitorGlview != null) {
					monitorGlview.attachCamera(mMyCamera, 5,mDevice);
					monitorGlview.receiveFrameData(mDevice.getSnapshot());
					if (glview_squareLayout != null) {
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
	 * Builds the live or privacy layout for one device. It does nothing when info is null. The GL
	 * view is only rebound when not in privacy mode, and privacy mode detaches and hides it
	 * instead.
	 */
	private void updateVRmodeView(DeviceInfo info) {
		if (info == null) {
			return;
		}

		// Resets the aspect ratios before any resize. defaultRadio 0.618 differs from 9/16 =
		// 0.5625 by more than 0.01, so the 16:9 resize below always applies on this pass.
		defaultFullRadio = 0.8f;
		defaultRadio = 0.618f;
		vr_mode_gray_iv_rl= (RelativeLayout) findViewById(R.id.vr_mode_gray_iv_rl);
		img_control_runrefresh = (ImageButton) findViewById(R.id.img_control_runrefresh);
		if (findViewById(R.id.glview_squareLayout) instanceof SquareLayout) {
			glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
		}
		if (!isPrivateMode) {
			setMonitorGlview();
			willShowH265Monitor = false;
			if (right_image2 != null) {
				right_image2.setVisibility(View.GONE);
			}
			LogHelper.v("LiveViewActivity", "setMonitorGlview  >>>>3");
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
				if (vr_mode_gray_iv_rl != null) {
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}
				resetMonitorViewHeight(16, 9);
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
					LinearLayout unlock_ll = (LinearLayout)findViewById(R.id.unlock_ll);
					if (!UIFuntionUtil.isKeeperplus() && unlock_ll != null) {
						unlock_ll.setVisibility(View.VISIBLE); // keeplus 隐私模式不显示开锁按钮
					}

				if (glview_squareLayout != null) {
					glview_squareLayout.setVisibility(View.GONE);
				}
					if (monitorGlview != null) {
						monitorGlview.deattachCamera();
						monitorGlview.setVisibility(View.GONE);
						// Flags that the monitor must be brought back when privacy mode ends,
						// since the camera was detached here.
						willShowH265Monitor = true;
					}

			}
			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}

			resetMonitorViewHeight(16, 9);
		} else {
			if (saveImage_iv != null) {
				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.GONE);
				LinearLayout unlock_ll = (LinearLayout)findViewById(R.id.unlock_ll);
				if (unlock_ll != null) {
					unlock_ll.setVisibility(View.GONE);
				}
			}

		}
		// Called last so Keeperplus hiding overrides anything this method made visible.
		setKeeperPlusView();
	}


	/**
	 * Highlights one bottom-panel tab: 101 for the photo album, 102 for playback. Any other value
	 * leaves both tabs unchanged.
	 */
	public void keepVelbevoDoorBellUI() {
		switch (showPanelSwitch) {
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
	 * keepplus 横竖屏统一适配函数
	 */
	private void setKeeperPlusView() {

		if (UIFuntionUtil.isKeeperplus()) {
			if (isLiving || mCurEventInfo == null) {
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
	 * Any non-zero status shows the switch as on; only 0 shows it off.
	 */
	private void setVrmode(int mVrmodeStatus) {
		if (isvrmode_iv != null) {
			if (mVrmodeStatus != 0) {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	/**
	 * Resizes the monitor to a w:h aspect in portrait only. It returns early in landscape or while
	 * the call view is showing. Zero sides and a square ratio are ignored.
	 */
	private void resetMonitorViewHeight(float w, float h){
		if (isShowCallView()) {
			return;
		}
		if (isHorizontal) {
			return;
		}
		/*
		 * Update glviewLayout to new height
		 */
		if ( h != 0 && w != 0 && h != w ) {
			float r = h/w;
			// Skips the layout when the ratio is within 0.01 of the last one applied, which avoids
			// redundant relayouts. defaultRadio is updated below so repeated calls with the same
			// ratio do nothing.
			if (Math.abs(defaultRadio - r) > 0.01) {
				int width = getWindowManager().getDefaultDisplay().getWidth();
				int hScreenShowHeight = dpUtils.dp2px(this, 42);
				// The height is the screen width times h/w. For example, a 1080 px width at 16:9
				// gives 1080*0.5625 = 607 px.
				RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(width*r));
				// The Keeperplus container is 42 dp taller than the video so the bar beneath it
				// fits. At 3x density that is 607 + 126 = 733 px.
				RelativeLayout.LayoutParams newParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(width*r)+hScreenShowHeight);
				if ( monitorGlview != null ) {
					monitorGlview.setLayoutParams(newParams);

				}

				if (UIFuntionUtil.isKeeperplus()) {
					if (monitor_rl != null) {
						monitor_rl.setLayoutParams(newParams1);
					}
				}else{
					if (monitor_rl != null) {
						monitor_rl.setLayoutParams(newParams);
					}
				}
				defaultRadio = r;
				if(UIFuntionUtil.isKeeperplus()){
					if (hd_vga_rel != null) {
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if (return_rel != null) {
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
				}
			}
		}
	}



	private void initMusicPanelView() {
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
		// The volume range is 0 to 255 and starts from the device's stored speaker volume. The
		// icon shows the sound-on state for any value above 0.
		music_voice_seekbar.setMax(255);
		music_voice_seekbar.setProgress(mDevice.speakervolume);

		if (music_voice_seekbar.getProgress() > 0) {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
		} else {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
		}
		music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking is only sent when a track is loaded. Otherwise the bar snaps back to 0,
				// so no seek goes out without a current track.
				if (mCurrentPlayMusicInfo != null) {
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDevUID, seekBar.getProgress());
				} else {
					seekBar.setProgress(0);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is treated as seconds and shown as minutes and seconds on every change,
				// including programmatic ones.
				music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(progress, false));
			}
		});

		music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Volume is sent only when the drag ends, not on each change. spvalue keeps the
				// requested value and the progress bar stays up until the device answers.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, seekBar.getProgress());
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

		// The listeners and views above must exist before these calls, since they update the mode
		// and volume views.
		initMusicCallback();
		setPlayModeView(playMode);
		setMusicVoiceView();
	}

    private void setMusicVoiceView() {
        // The icon and the seek bar visibility always follow isShowMusicVoiceView together.
        if (isShowMusicVoiceView) {
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
            music_voice_seekbar.setVisibility(View.VISIBLE);
        } else {
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
            music_voice_seekbar.setVisibility(View.GONE);
        }
    }

    private void setPlayModeView(int mode) {
        // The mode is stored before the icon is chosen; a value outside 0 to 3 is kept but leaves
        // the icon as it was.
        playMode = mode;
        if (playMode == 0) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
        } else if (playMode == 1) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
        } else if (playMode == 2) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
        } else if (playMode == 3) {
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
        }
    }

    /**
     * 所有音乐播放控制相关的接口回调
     */
    private void initMusicCallback() {
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {
            @Override
            public void getDownLoadMusicListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getSongListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicTagCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicAlbumListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }


            @Override
            public void downLoadXMLYMusicCallback(boolean isSuccess) {

            }

            @Override
            public void searchMusicCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getMusicCategoryListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getCollectionMusicCallback(boolean isSuccess, boolean overtime, DeviceMusicInfo data) {

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(final DeviceMusicInfo data) {
                // A track with no positive total length counts as nothing playing, so the stored
                // info is cleared even when music is stopped.
                if (data.getTotal_time_sec() <= 0) {
                    mCurrentPlayMusicInfo = null;
                    return;
                }
                // While playback is stopped, status updates are dropped so the UI is not refreshed
                // with stale track info.
                if (isStopPlayMusic) {
                    return;
                }
                mCurrentPlayMusicInfo = data;
                // Message 103 on mHandler refreshes the music UI; the Bluetooth status callbacks
                // below use the same message.
                mHandler.sendEmptyMessage(103);
            }

            @Override
            public void playXMLYAlbumCallback(boolean isSuccess) {

            }

            @Override
            public void delFavoriteTrackCallback(boolean isSuccess) {
                // Adding or removing a favorite both send 100 on success and 102 on failure.
                if (isSuccess) {
                    /* 更新state状态  */
                    mMusicHandler.sendEmptyMessage(100);
                } else {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void addFavoriteTrackCallback(boolean isSuccess) {
                if (isSuccess) {
                    /* 更新state状态  */
                    mMusicHandler.sendEmptyMessage(100);
                } else {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo data, boolean overtime) {

            }

            @Override
            public void setMusicPlayModeCallback(boolean isSuccess) {
                if (!isSuccess) {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int state) {

            }

            @Override
            public void playHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void controlMusicPlayStatusCallback(boolean isSuccess) {
                // On success the current play status is requested again, and its reply comes back
                // through getCurrentMusicPlayStatusCallback.
                if (isSuccess) {
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                } else {
                    mMusicHandler.sendEmptyMessage(102);
                }
            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {
                // A failed seek sends 102 and 104; success sends nothing here.
                if (!isSuccess) {
                    mMusicHandler.sendEmptyMessage(102);
                    mMusicHandler.sendEmptyMessage(104);
                }
            }

            @Override
            public void delDownLoadMusicCallback(boolean isSuccess) {

            }

            @Override
            public void delHistoryMusicCallback(boolean isSuccess) {

            }

            @Override
            public void delLastTimePlayListCallback(boolean isSuccess) {

            }

            @Override
            public void getLastTimePlayListCallback(boolean isSuccess, boolean overtime, DeviceMusicInfo data) {

            }


            /**
             * 以下与蓝牙音乐相关
             */
            @Override
            public void getBlueToothMusicListCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            @Override
            public void getCategoryRecommendCallback(boolean isSuccess, boolean overtime, byte[] data) {

            }

            /**
             * 蓝牙播放控制接口回调
             */
            @Override
            public void selectBtPlayFileCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayInputModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayModeCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayProgressCallback(boolean isSuccess) {

            }

            @Override
            public void setBtPlayVoiceCallback(boolean isSuccess) {

            }

            @Override
            public void getCurBtPlayMusicStatusCallback(final boolean isSuccess, final DeviceBlueToothMusicInfo data) {
                // A failed status read keeps the previous Bluetooth info.
                if (!isSuccess) {
                    return;
                }
                if (isStopPlayMusic) {
                    return;
                }
                mCurDeviceBlueToothMusicInfo = data;
                mHandler.sendEmptyMessage(103);
            }

            @Override
            public void getBtPlaySystemStatusCallback(final boolean isSuccess, final DeviceBlueToothSystemInfo data) {
                if (!isSuccess) {
                    return;
                }
                // Unlike the track status, system status is stored even while music playback is
                // stopped.
                mCurDeviceBlueToothSystemInfo = data;
                mHandler.sendEmptyMessage(103);
            }

            @Override
            public void controlBtPlayModeCallback(final boolean isSuccess) {
                // After a mode change, the Bluetooth music status is requested again.
                if (isSuccess) {
                    CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                }
            }
        });
    }

    /**
     * 初始化硬解码
     */
    private void initMediaDecode() {
        try {
            LogHelper.d("MediaCodec", "MediaCodec  MediaFormat initMediaDecode ");
            // Width and height of 100 only get the codec configured; the real stream size is read
            // from the output format once decoding starts.
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 100, 100);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 1000 * 100);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            // With no Surface the decoder writes into ByteBuffers, which hardDecode copies into
            // VideoFrameQueue.
            decoder.configure(format, null, null, 0);
            decoder.start();
            // This flag is set only once start() has succeeded; any exception leaves it false and
            // releases the codec.
            isHardDecodeInitialSuccess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // 硬解初始化失败，先将硬解释放掉
            releaseHardDecode();
        }
    }

    /**
     * 释放硬解
     */
    public void releaseHardDecode() {
        if (decoder != null) {
            LogHelper.d("MediaCodec", "MediaCodec  MediaFormat releaseHardDecode ");
            decoder.release();
            decoder = null;
        }
    }

    /**
     * 硬解函数，解出的帧放入 VideoFrameQueue
     */
    private synchronized void hardDecode(String did, byte[] buf, int isIframe, int codecId, int framerate,
                                         int width, int height, int timestamp, AVFrame avFrame) {
        // Calls that come before any decoder exists, or after it is released, are dropped without
        // decoding.
        if (decoder == null) return;
        // An AVC decoder cannot decode predicted frames without a preceding key frame, so input is
        // ignored until the first I-frame arrives; after that the flag stays set and later frames
        // pass through.
        if (isIframe == 1) {
            StartisIFrame = true;
        }
        if (!StartisIFrame) {
            return;
        }

        ByteBuffer[] inputBuffers = decoder.getInputBuffers();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // A timeout of 0 means this never blocks the caller's thread; if no input buffer is free,
        // this frame is lost rather than queued.
        int inputBufferIndex = decoder.dequeueInputBuffer(0);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(buf, 0, buf.length);
            // The presentation time and flags are always 0, so output timing comes from the order
            // of calls, not from the timestamp argument.
            decoder.queueInputBuffer(inputBufferIndex, 0, buf.length, 0, 0);
        }
        // Only one output buffer is taken per input frame, also without waiting, so decoded output
        // can lag input by several calls.
        int outIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
        boolean isNeedReleseOutputBuffer;
        // Try-again and buffers-changed codes fall through with nothing done; the next call polls
        // again.
        if (outIndex != MediaCodec.INFO_TRY_AGAIN_LATER && outIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // A format change returns no buffer index, so releaseOutputBuffer must not be called
            // on this path.
            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat oformat = decoder.getOutputFormat();
                int outputWidth;
                outputWidth = oformat.getInteger(MediaFormat.KEY_WIDTH);
            } else if (outIndex >= 0) {
                // An empty buffer is released without rendering.
                isNeedReleseOutputBuffer = bufferInfo.size != 0;
                ByteBuffer outputBuffer = decoder.getOutputBuffers()[outIndex];
                // A copy is made so the frame outlives the codec buffer, which is handed back to
                // the decoder just below.
                byte[] outData = new byte[bufferInfo.size];

                Log.i("Monitor", ">>>>>>>>######## bufferInfo.size =" + bufferInfo.size);
                if (outputBuffer != null) {
                    Log.i("Monitor", ">>>>>>>>outputBuffer != null");
                    outputBuffer.get(outData);
                    outputBuffer.clear();
                    if (outData.length > 0) {
                        // Size and color come from the current output format, because the 100x100
                        // values given at configure time are only placeholders for the real
                        // stream.
                        MediaFormat format = decoder.getOutputFormat();
                        int videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                        int videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                        int colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                        // Only planar and semi-planar YUV 4:2:0 go on to the renderer; the color
                        // format is stored on each frame so the renderer can tell the two layouts
                        // apart.
                        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                                || colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                            AVFrame avFrame2 = new AVFrame(outData, bufferInfo.size);
                            avFrame2.frmData = outData;
                            avFrame2.setVideoWidth(videoWidth);
                            avFrame2.setVideoHeight(videoHeight);
                            avFrame2.setColorFormat(colorFormat);
                            VideoFrameQueue.addLast(avFrame2);
                        } else {
                            // 不支持的输出颜色格式，关闭硬解
                            PreferenceUtil.getInstance().putBoolean("IS_HARDDECODE_CHECKED", false);
                            monitorGlview.getRenderer().setHardDecodeMode(false);
                            releaseHardDecode();
                            isHardDecodeInitialSuccess = false;
                            return;
                        }
                    }
                }
                decoder.releaseOutputBuffer(outIndex, isNeedReleseOutputBuffer);
            }
        }
    }

    /**
     * 设置报警音 开关 ui
     */
    private void setbAlarmSoundSwitch(boolean switch_select) {
        // The image view may be null, and then only the UI update is skipped.
        if (bitAlarmSoundSwitch_iv != null) {
            if (switch_select) {
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    /**
     * 报警音 开关 点击 发指令
     */
    private void setbAlarmSoundSwitch() {
        // The progress bar is shown only while the activity is running.
        if (onActivityRuning) {
            mProgressBar.show();
        }
        // The switch state is flipped right after the command is sent, without waiting for a
        // reply, where 1 turns the sound on and 0 turns it off.
        if (bAlarmSoundSwitch) {
            CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 0);
            bAlarmSoundSwitch = false;
        } else {
            CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
            bAlarmSoundSwitch = true;
        }
    }

    private void initFinCamView(){
        telescope_rel = (RelativeLayout) findViewById(R.id.telescope_rel);
        enlarge_rel = (RelativeLayout) findViewById(R.id.enlarge_rel);


        try {
            if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                // The current zoom value is requested from the camera only when it reports auto
                // focus support. The reply is what deviceZoomValue is built from.
                CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                if (telescope_rel != null) {
                    telescope_rel.setVisibility(View.VISIBLE);
                }
            } else {
                if (telescope_rel != null) {
                    telescope_rel.setVisibility(View.GONE);
                }
            }

            // The previous PTZ view is released before the view is looked up again. This keeps a
            // repeated call from leaving old listeners on a released instance.
            if (null != mycircle) {
                mycircle.releaseView();
                mycircle = null;
            }
            mycircle = (PTZCtlView) findViewById(R.id.mycircle);
            if (null != mycircle) {
                // The PTZ view is told about the orientation before the touch listener is
                // attached, so the first move events use the right layout.
                mycircle.setLandscapePlay(isHorizontal);
                mycircle.setOnTouchMoveListener(this);
            }

            ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
            image_control_amplification_llayout = (LinearLayout) findViewById(R.id.image_control_amplification_llayout);
            image_control_narrow_llayout = (LinearLayout) findViewById(R.id.image_control_narrow_llayout);
            image_control_amplification_llayout.setOnClickListener(mLiveImgControlOnClick);
            image_control_narrow_llayout.setOnClickListener(mLiveImgControlOnClick);


            if (null != csee_control_amplification_img) {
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
                        mZoomHandler.sendEmptyMessage(200);
                    }

                });
            }

            // Touch down starts zooming; any action other than move stops it
            if (telescope_narrow_img != null) {
                telescope_narrow_img.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Action 0 is a finger down. Action 2 is a move, which leaves the repeat
                        // running. Every other action, including up and cancel, stops it.
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(109);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            // Clearing the flag together with removing the message stops a repeat
                            // that is already queued.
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
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(108);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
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
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(106);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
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
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(107);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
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
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(101);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            // Removing only the pending repeat for this code stops the zoom step
                            // when the finger lifts. The handler is expected to keep re-posting
                            // the code while telescopeEnable is true.
                            if (mZoomHandler.hasMessages(101)) {
                                mZoomHandler.removeMessages(101);
                            }
                        }
                        // Returning false lets the click listener set earlier on this view still
                        // fire after the touch. The telescope and enlarge handlers return true, so
                        // they consume the whole gesture and get no click.
                        return false;
                    }
                });
            }
            if (csee_control_amplification_img != null) {
                csee_control_amplification_img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(101);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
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
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(102);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            if (mZoomHandler.hasMessages(102)) {
                                mZoomHandler.removeMessages(102);
                            }
                        }
                        return false;
                    }
                });
            }
            if (csee_control_narrow_img != null) {
                csee_control_narrow_img.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == 0) {
                            telescopeEnable = true;
                            mZoomHandler.sendEmptyMessage(102);
                        } else if ((event.getAction() == 1)
                                || (event.getAction() != 2)) {
                            telescopeEnable = false;
                            if (mZoomHandler.hasMessages(102)) {
                                mZoomHandler.removeMessages(102);
                            }
                        }
                        return false;
                    }
                });
            }
            image_control_zoom_llayout = (LinearLayout) findViewById(R.id.image_control_zoom_llayout);
            ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
            new_ll = (LinearLayout) findViewById(R.id.new_ll);
            // The size listener and the focus tool are set up in portrait, or in landscape when
            // UIFuntionUtil.isKeeperplus() is true. The portrait zoom layout is only looked up in
            // portrait.
            if (!isHorizontal || UIFuntionUtil.isKeeperplus()) {
                if (!isHorizontal) {
                    image_control_zoom_rlayout = (RelativeLayout) findViewById(R.id.image_control_zoom_rlayout);
                }
                mycircle.setSizeChangeListener(this);
                //对焦工具
                TextView autofocus_tv = (TextView) findViewById(R.id.autofocus_tv);
                if (autofocus_tv != null && UIFuntionUtil.isShowAutoFocusView()) {
                    // The focus button is shown only for devices with a p2p version above 14 that
                    // report auto focus support.
                    if (mDevice != null && mDevice.getP2pVersion() > 14 && mDevice.getFgSupportAutoFocus() == 1) {
                        autofocus_tv.setVisibility(View.VISIBLE);
                        autofocus_tv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                long adaptingTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
                                long currentTime = System.currentTimeMillis() - adaptingTime;
                                // A stored timestamp above 10 means adaptation was started before.
                                // Within 120 s of it only the remaining time is shown, and the
                                // command is not sent again. For example, 45 s after the start the
                                // toast reads "75 Sec", because the elapsed seconds are truncated
                                // by the integer division.
                                if (currentTime < 120 * 1000 && adaptingTime > 10) {
                                    //显示部分读秒
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this
                                            , getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " " + (120 - currentTime / 1000) + " Sec");
                                    // Returning false leaves the long press unconsumed, both here
                                    // and below.
                                    return false;
                                } else {
                                    ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this
                                            , getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " 120 Sec");
                                    // The start time is stored per device UID. The 120 s wait
                                    // therefore survives leaving the screen and applies to each
                                    // camera separately.
                                    PreferenceUtil.getInstance().putLong(mDevUID + "ADAPTINGTIME", System.currentTimeMillis());


                                    //下发命令
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 38);
                                }
                                return false;
                            }
                        });

                    }
                }
            }
            // The zoom controls are shown only for these company codes, sub-version names, or the
            // Wise build. For everything else the zoom layout is hidden.
            if ("12".equals(companyCode) || "31".equals(companyCode)||"28".equals(companyCode)||"44".equals(companyCode) || "43".equals(companyCode) || "30".equals(companyCode) ||
                    MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||
                    MyActivityMix_UbiaApplication.versionNameSub.equals("36")|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "14".equals(MyActivityMix_UbiaApplication.versionNameSub) ||"42".equals(MyActivityMix_UbiaApplication.versionNameSub) || "20".equals(companyCode) || UIFuntionUtil.isWise()
                    || "56".equals(companyCode)|| "40".equals(companyCode)) {
                if (isHorizontal) {
                    // In landscape with two PTZ views, the new row replaces the zoom layout.
                    // Without that row, the old zoom layout stays visible as the fallback.
                    if (UIFuntionUtil.isShowPtzInTwoView()) {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.VISIBLE);
                            // Digital zoom inside the new row is hidden whenever
                            // alwayHideDigitalZoom() says so, whatever the device flags are.
                            if (alwayHideDigitalZoom() && enlarge_rel != null) {
                                enlarge_rel.setVisibility(View.GONE);
                            }    //隐藏
                            if (image_control_zoom_llayout != null) {
                                image_control_zoom_llayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (image_control_zoom_llayout != null) {
                                image_control_zoom_llayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.GONE);
                        }
                        if (image_control_zoom_llayout != null) {
                            image_control_zoom_llayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (UIFuntionUtil.isShowPtzInTwoView()) {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.VISIBLE);
                            if (alwayHideDigitalZoom() && enlarge_rel != null) {
                                enlarge_rel.setVisibility(View.GONE);
                            }    //隐藏
                            if (image_control_zoom_rlayout != null) {
                                image_control_zoom_rlayout.setVisibility(View.GONE);
                            }
                            // The zoom layout is hidden only when the device both lacks auto focus
                            // and has digital zoom disabled. In that case no zoom control could
                            // act.
                            if (mDevice != null && mDevice.fgDisableDigitalZoom == 1 && mDevice.getFgSupportAutoFocus() != 1) {
                                if (image_control_zoom_llayout != null) {
                                    image_control_zoom_llayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // This is the same rule as above for the portrait layout without the
                            // new row. Otherwise the portrait zoom layout is shown.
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
                    } else {
                        if (new_ll != null) {
                            new_ll.setVisibility(View.GONE);
                        }
                        if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
                            if (image_control_zoom_llayout != null) {
                                image_control_zoom_llayout.setVisibility(View.GONE);
                            }
                            // The PTZ area is hidden or shown together with the zoom controls in
                            // the single-view portrait case.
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
                        // The GL view allows pinch zoom unless the device flag disables digital
                        // zoom. Any value other than 1 keeps it enabled.
                        monitorGlview.surportDigitalZoom = mDevice.fgDisableDigitalZoom != 1;
                        // The device zoom value is scaled in int before the float division. For
                        // example, a scale of 2.0 with deviceZoomValue 30 gives 30*10/100f = 3.0,
                        // and the tip shows "X6.0".
                        float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100f);
                        setZoomValueTip(zoom + "");
                    } catch (NumberFormatException e) {
                        setZoomValueTip("");
                    }
                }
            } else {
                if (image_control_zoom_llayout != null) {
                    image_control_zoom_llayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This clamps the zoom value to the device maximum. A maximum of 0 or less means no limit. For
     * example, a value of 40 with af_max_amp 30 becomes 30.
     */
    public void setMaxDeviceZoomValue() {
        if (mDevice.af_max_amp > 0 && deviceZoomValue > mDevice.af_max_amp) {
            deviceZoomValue = mDevice.af_max_amp;
        }
    }

    /**
     * The zoom tip is only written for these codes. This list is narrower than the one that shows
     * the controls: "40" and sub-version "14" show the controls but never get a tip text.
     */
    private void setZoomValueTip(String charSequence) {
        if ("12".equals(companyCode) || "31".equals(companyCode)||"30".equals(companyCode) ||
                MyActivityMix_UbiaApplication.versionNameSub.equals("33")|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||
                MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38")|| MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||
                MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "20".equals(companyCode) || UIFuntionUtil.isWise() ||"28".equals(companyCode)||"44".equals(companyCode) || "43".equals(companyCode) || "56".equals(companyCode)) {
            if (null != ptz_zoom_txt) {
                // The text is updated only when some zoom is possible, either through auto focus
                // or through digital zoom being enabled. Otherwise the previous text stays.
                if (ptz_zoom_txt != null && (mDevice.getFgSupportAutoFocus() == 1 || mDevice.fgDisableDigitalZoom != 1)) {
                    // The value is shown with an "X" prefix, e.g. "X6.0". An empty value leaves
                    // just "X".
                    ptz_zoom_txt.setText("X" + charSequence);
                }
            }
            if (null != ptz_zoom_txt_new) {
                if ((mDevice.getFgSupportAutoFocus() == 1 || mDevice.fgDisableDigitalZoom != 1)) {
                    ptz_zoom_txt_new.setText("X" + charSequence);
                }
            }
        }
    }

    /**
     * This drops references to views, buffers and adapters so they can be collected once the
     * activity ends. mycircle gets releaseView() before its reference is cleared. Any later use of
     * these fields needs a null check.
     */
    private void releaseAllView(){
        rockbacktoLive_photo = null;
        //时间相关
        live_time_tv = null;
        playback_date_screen_img = null;
        playback_return_live_img = null;
        playback_type_img = null;
        //时间控件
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


        //分辩率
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


//预置位与巡航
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
     * This syncs the auto-rotation button icons with isruningRefresh. The Keeperplus build also
     * keeps a second button, ptz_auto_img, in step with the first.
     */
    final void setImg_control_runrefresh(){
        if(img_control_runrefresh!=null){
            if(isruningRefresh){
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
            }else{
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
            }
        }
        //keeperplus
        if(UIFuntionUtil.isKeeperplus()){
            if(ptz_auto_img!=null){
                if(isruningRefresh){
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
                }else{
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
                }
            }
        }
    }


    private void showP2Pversion() {
        // The p2p dialog is not shown while an update progress dialog is visible, so the user
        // cannot start a second update on top of one already running.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }
        // Any p2p dialog already showing is dismissed before a new one is created, so only one is
        // ever on screen.
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }
        mAlertDialogp2p = new AlertDialog.Builder(this).create();
        View view = mAlertDialogp2p.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_p2pversion, null);
        mAlertDialogp2p.setView(view);
        TextView tipContentTv = (TextView) view.findViewById(R.id.tv_dialog_tipcontent);
        TextView tipTv = (TextView) view.findViewById(R.id.tv_dialog_tip);
        TextView sureTv = (TextView) view.findViewById(R.id.sure);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
        if (mshowEditInitPwdDialog != null) mshowEditInitPwdDialog.dismiss();
        // A p2p version above 6 selects the version-2 upgrade path. Otherwise the device firmware
        // update path is used.
        if (mDevice.getP2pVersion() > 6) {
            tipTv.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
            tipContentTv.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
        } else {
            tipTv.setText(getString(R.string.MyCameraStringMix_QingJianCha));
            tipContentTv.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialogp2p.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mDevice.getP2pVersion() > 6) {

                    CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                    isUpdateing = true;
                    checkUpdate = true;
                    showUpdateProgressDialog();
                } else {
                    // The firmware update info is requested only while the device is online.
                    // Otherwise the user gets a toast.
                    if (mDevice.online == true) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                }
                // This runs for every branch, including the offline one, so message 100 always
                // fires on checkHandler after 30 seconds.
                checkUpdate = true;
                checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is shown only while the activity is running. Otherwise it is built but not
        // displayed.
        if (onActivityRuning) {
            mAlertDialogp2p.show();
        }

    }


    private void showDateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        // The popup is created once and reused. Its content view is replaced with a freshly
        // inflated layout every time, so the calendar listeners always point at the current
        // ccalendar.
        if (datePopupWindow == null) {
            datePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        datePopupWindow.setContentView(view);
        ccalendar = (CCalendar) view.findViewById(R.id.ccalendar);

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
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }
                // The month bitmap is requested only from cameras whose versionData is greater
                // than 15. mMyCamera is looked up again first, so a camera reconnected since the
                // popup opened is used.
                if (mMyCamera != null && mMyCamera.versionData > 15) {
                    // The month start is taken in epoch seconds, cast to int. The query window
                    // adds 32 days (2,764,800 s) so that any month length is covered. For example,
                    // 1709251200 becomes 1712016000.
                    int month_intmill = (int) (month.getTime() / 1000);
                    int month_intmill_later = month_intmill + (24 * 60 * 60 * 32);
                    mMyCamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(month_intmill, month_intmill_later));
                    setKeeperPlayBackTime(month.getTime());
                    LogHelper.d("日历month："+month+"   month.getTime()："+month.getTime()+"   month.getTimezoneOffset()："+month.getTimezoneOffset()+ "   month.getDate()："+ month.getDate());
                }
            }
        });

        // Tapping the root layout outside the calendar closes the popup.
        view.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopupWindow.dismiss();
            }
        });
        datePopupWindow.showAtLocation((View) view.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
    }

    public void chooseDate(String date) {
        String date_year;
        String date_month;
        String date_day;
        // These offsets assume an 8-character "yyyyMMdd" string. The three substrings are assigned
        // but never read later in this method. The end index is exclusive, so date_year holds 3
        // characters and date_month and date_day hold 1 each.
        date_year = date.substring(0, 3);
        date_month = date.substring(4, 5);
        date_day = date.substring(6, 7);
        StringBuilder sb = new StringBuilder(date);
        // After the '-' goes in at index 4, the month digits sit at 5 and 6, so the second '-'
        // goes at index 7. For example, "20240315" becomes "2024-03-15 00:00", which matches the
        // pattern parsed below.
        sb.insert(4, '-').insert(7, '-');
        sb.append(" 00:00");

        LogHelper.d("日历选择："+sb);
        // The string is parsed in the device's local zone, so starttime is local midnight of the
        // chosen day in epoch milliseconds.
        long starttime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", sb.toString());

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(starttime);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);


        // The scroll view's year must already be at least 10 before any seek. Otherwise it is
        // rolled back to the current time and the method returns before the live stream is
        // stopped.
        if (myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
            datePopupWindow.dismiss();
            return;
        }

        // The live stream, audio and talk are stopped before the playback seek below, so the two
        // never run at the same time.
        if (isLiving) {
            CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
            StopAudio();
            StopTalk();
        }


        isChangeingDate = true;
        isSrollToCurrentTime = true;
        StartisIFrame = false;
        preferisLiving = false;
        // This check can never be true here, because the same condition returned early above.
        if (myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
        myHorizontalScrollView.setCurrentDay(day);
        myHorizontalScrollView.setCurrentMonth(month);
        if(month_tv!=null&&day_tv!=null){
            if(UIFuntionUtil.isKeeperplus()){
                month_tv.setText(month+"");
                day_tv.setText(day+"");
            }
        }
        // Day, month and year are set on the scroll view before invalidate(), so the timeline
        // redraws once with the new date.
        myHorizontalScrollView.setCurrentYear(year);
        myHorizontalScrollView.invalidate();// 设置数据后刷新图形

        if(live_time_tv!=null){
            live_time_tv.setText(DateUtils.getLocalTime(starttime) + "");
        }

        // Scroll counting restarts from zero at the newly chosen day.
        changeScrollCount = 0;
        LogHelper.d("SeekBitMapPlayBack  starttime:" + starttime);
        // The seek target is 10 seconds past midnight, sent in whole seconds. For example,
        // 1710460800000 ms becomes (1710460800000 + 10000) / 1000 = 1710460810. bReqSerial is
        // post-incremented so each request carries a new serial number.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (starttime + 10000) / 1000, 0, (bReqSerial++), bPlayType);

        getTimeLineBitmap();

        // The chosen day's start and end times must be computed into mDeDianStartTime and
        // mDeDianEndTime before they are used for the event-log request.
        getStartTimeAndEndTime(cal, false);
        getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);

        if (mPopupWindowDialog != null && mPopupWindowDialog.isShowing()) {
            mPopupWindowDialog.dismiss();
        }
    }


    /**
     * The landscape icon comes first. In portrait, the Keeperplus build uses its own full-screen
     * icon. Nothing happens when full_screen_iv has already been released.
     */
    private void setfull_screen_ivbackgroudn(){
        if(full_screen_iv!=null){
            if(isHorizontal){
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
            }else if(!isHorizontal){
                if(UIFuntionUtil.isKeeperplus()){
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                }else{
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_live_amplification);
                }

            }
        }
    }
	/**
	 * Builds the full-screen call view from its ViewStub. A ViewStub can inflate only once and
	 * then leaves the layout, so the lookup returns null on later calls and inflation is skipped.
	 * The views found below are reused on repeat calls.
	 */
	private void setfullCallView()
	{
		 ViewStub viewStub =(ViewStub)this.findViewById(R.id.phone_callview_viewstub);
		 if(viewStub!=null){
			 viewStub.inflate();
		 }
		 
		// Each call-view control is null-checked because the inflated layout may not contain every
		// id.
		ImageView lock_reply_msg_iv = (ImageView)findViewById(R.id.door_lock_up_iv);
		 lock_open_iv = (ImageView)findViewById(R.id.lock_open_iv);
		 lock_mute_iv = (ImageView)findViewById(R.id.lock_mute_iv);
		 ImageView lock_more_iv = (ImageView)findViewById(R.id.lock_more_iv);
		 TextView callTitle = (TextView)findViewById(R.id.call_title_tv);
		 if(callTitle!=null&&mDevice!=null)
		 {
			 callTitle.setText(mDevice.nickName);
		 }
		 if(lock_reply_msg_iv!=null)
		 {
			 lock_reply_msg_iv.setOnClickListener(this);
		 }
		 if(lock_open_iv!=null)
		 {
			 lock_open_iv.setOnClickListener(this);
		 }
		 if(lock_mute_iv!=null)
		 {
			 lock_mute_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Toggles two-way talk. IsmVoiceGotoDev is read again afterwards, so the icon
					// reflects whatever state StartTalk or StopTalk left behind.
					if(!IsmVoiceGotoDev)
					{
						StartTalk();
					}
					else
					{	
						StopTalk();
					}
					// The icon update is posted to the UI thread so it stays correct even if the
					// talk calls switch threads.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(lock_mute_iv!=null)
							{
								if(!IsmVoiceGotoDev)
								{
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
								}
								else
								{	
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
								}
							}
						}
					});
				}
			});
			 // Sets the initial icon from the current talk state, so reopening the call view does
			 // not show a stale pressed or unpressed image.
			 if(lock_mute_iv!=null)
			 {
				 if(!IsmVoiceGotoDev)
				 {
					 lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
				 }
				 else
				 {	
					 lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				 }
			 }
		 }
		 if(lock_more_iv!=null)
		 {
			 lock_more_iv.setOnClickListener(this);
		 }
	}
	/**
	 * True only for an incoming call (isReceiveCall == 1) when the call view is enabled and the
	 * device reports getFgCmosFlip90() == 1. mDevice is read only after the first two checks pass,
	 * so it must be non-null by then.
	 */
	public boolean isShowCallView()
	{
		return isReceiveCall==1&&UIFuntionUtil.showCallingViewLive()&&mDevice.getFgCmosFlip90()==1;
	}
	/**
	 * Restarts the event list query. With no device, nothing happens and the current list is kept.
	 */
	private void searchEventList(int isTraversal,int CurrentTime,int StartTime) {
		if(mDevice != null){
			// The list is emptied and the adapter told first, so old events disappear while the
			// new query runs. poslast = -1 means no row is selected.
			list.clear();
			poslast = -1;
			mKeeperplusDoorBellPlayBackEventAdapter
					.notifyDataSetChanged();

			// Shows the progress bar only if it is not already showing, so back-to-back searches
			// do not stack dialogs.
			if(mProgressBar != null
					&& !mProgressBar.isShowing()){
				mProgressBar.show();
			}

			// The request only starts the query. Rows arrive later through the registered
			// callbacks and fill list.
			CPPPPIPCChannelManagement.getInstance().GetEventList(
					mDevice.UID, isTraversal, CurrentTime,
					StartTime, 0);

			
		}
	}
	
	/**
	 * Inflates the settings panel once, binds every settings row to mDeviceSettingOnClick, then
	 * loads data and shows the chosen sub-panel. The data load and panel switch must come last
	 * because they write into the views found here.
	 */
	private void initSettingPanelView()
	{
		ViewStub viewStub = (ViewStub)findViewById(R.id.live_setting_viewstub);
		if (viewStub!=null) {
			viewStub.inflate();
		}
		mHorizontalMenuScrollView = (HorizontalMenuScrollView)findViewById(R.id.horizontal_menu_sv);
		mRadioGroup_content = (LinearLayout)findViewById(R.id.menu_content_ll);
		initSettingTopMenu();
		live_setting_panel_ll = (LinearLayout)findViewById(R.id.live_setting_panel_ll);
		deviceinfo_panel_ll = (LinearLayout)findViewById(R.id.deviceinfo_panel_ll);
		store_panel_ll = (LinearLayout)findViewById(R.id.store_panel_ll);
		volume_panel_ll = (LinearLayout)findViewById(R.id.volume_panel_ll);
		speaker_rel = (RelativeLayout)findViewById(R.id.speaker_rel);
		mic_rel = (RelativeLayout)findViewById(R.id.mic_rel);
		network_panel_ll = (LinearLayout)findViewById(R.id.network_panel_ll);
		alarm_panel_ll = (LinearLayout)findViewById(R.id.alarm_panel_ll);
		image_panel_ll = (LinearLayout)findViewById(R.id.image_panel_ll);
		camera_name_tv = (TextView)findViewById(R.id.camera_name_tv);
		camera_iv = (ImageView)findViewById(R.id.camera_iv);
		
		((TextView)findViewById(R.id.camera_uid_tv)).setText(mDevUID);
		net_work_info_ll = (LinearLayout)findViewById(R.id.net_work_info_ll);
		ip_rl = (RelativeLayout)findViewById(R.id.ip_rl);
		ip_tv = (TextView)findViewById(R.id.ip_tv);
		subnetmask_rl = (RelativeLayout)findViewById(R.id.subnetmask_rl);
		subnetmask_tv = (TextView)findViewById(R.id.subnetmask_tv);
		gateway_rl = (RelativeLayout)findViewById(R.id.gateway_rl);
		gateway_tv = (TextView)findViewById(R.id.gateway_tv);
		dns_rl = (RelativeLayout)findViewById(R.id.dns_rl);
		dns_tv = (TextView)findViewById(R.id.dns_tv);
		
		ip_rl.setOnClickListener(mDeviceSettingOnClick);
		subnetmask_rl.setOnClickListener(mDeviceSettingOnClick);
		gateway_rl.setOnClickListener(mDeviceSettingOnClick);
		dns_rl.setOnClickListener(mDeviceSettingOnClick);
		
		auto_get_net_iv = (ImageView)findViewById(R.id.auto_get_net_iv);
		auto_get_net_iv.setOnClickListener(mDeviceSettingOnClick);
		
		sdcard_free_size_tv = (TextView)findViewById(R.id.sdcard_free_size_tv);
		time_zone_tv = (TextView)findViewById(R.id.time_zone_tv);
		
		findViewById(R.id.time_zone_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.camera_pwd_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.record_model_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.camera_check_qrcode_rl).setOnClickListener(mDeviceSettingOnClick);
		
		recodetime_settings_change_rl = (RelativeLayout)findViewById(R.id.recodetime_settings_change_rl);
		recodetime_settings_change_rl.setOnClickListener(mDeviceSettingOnClick);
		record_model_tv = (TextView)findViewById(R.id.record_model_tv);
		
		format_sdcard_rl = (RelativeLayout)findViewById(R.id.format_sdcard_rl);
		format_sdcard_rl.setOnClickListener(mDeviceSettingOnClick);
		
		spSeekBar = (SeekBar)findViewById(R.id.seekBarspeak);
	
		// Speaker and mic levels use the range 0–255. A level is sent to the device only when the
		// finger lifts, not on every progress change, so a drag produces one command.
		spSeekBar.setMax(255);
		micSeekBar = (SeekBar)findViewById(R.id.seekBarmic);
		
		micSeekBar.setMax(255);
		spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()//音量拖拽事件
        {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// mDevice must be non-null while the panel can be dragged. spvalue keeps the last
				// level sent, and the progress bar stays up until the device replies.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, arg0.getProgress());
				spvalue = arg0.getProgress();
				mProgressBar.show();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				
			}
        });
		
		micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()//音量拖拽事件
	       {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Same as the speaker bar: one SetMICParam per release, with micvalue holding the
				// last level sent.
				CPPPPIPCChannelManagement.getInstance().SetMICParam(mDevice.UID, arg0.getProgress());
				micvalue = arg0.getProgress();
				mProgressBar.show();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				
			}
       });
		
		clock_watermark_iv = (ImageView)findViewById(R.id.clock_watermark_iv);
		isvrmode_iv = (ImageView)findViewById(R.id.isvrmode_iv);
		summertime_mark_iv = (ImageView)findViewById(R.id.summertime_mark_iv);
		global_protection_rl = (RelativeLayout)findViewById(R.id.global_protection_rl);
		global_protection_rl.setOnClickListener(mDeviceSettingOnClick);
		summertime_mark_change_rl = (RelativeLayout)findViewById(R.id.summertime_mark_change_rl);
		summertime_mark_change_rl.setOnClickListener(mDeviceSettingOnClick);
		motiondetect_enable_change_rl = (RelativeLayout)findViewById(R.id.motiondetect_enable_change_rl);
		motiondetect_enable_change_rl.setOnClickListener(mDeviceSettingOnClick);
		osd_rel = (RelativeLayout)findViewById(R.id.clock_watermark_change_rl);
		osd_rel.setOnClickListener(mDeviceSettingOnClick);
		
		protection_enable_iv = (ImageView)findViewById(R.id.protection_enable_iv);
		pwd_tip_tv = (TextView)findViewById(R.id.pwd_tip_tv);
		findViewById(R.id.camera_checkupdate_change_rl).setOnClickListener(mDeviceSettingOnClick);
		
		motion_enable_iv = (ImageView)findViewById(R.id.motion_enable_iv);
		motion_enable_iv.setOnClickListener(mDeviceSettingOnClick);
		motion_detection_change_rl = (RelativeLayout)findViewById(R.id.motion_detection_change_rl);
		motion_detection_change_rl.setOnClickListener(mDeviceSettingOnClick);
		motion_detection_tv = (TextView)findViewById(R.id.motion_detection_tv);
		findViewById(R.id.ir_change_rl).setOnClickListener(mDeviceSettingOnClick);
		irled_change_rl = (RelativeLayout)findViewById(R.id.irled_change_rl);
		irled_change_rl.setOnClickListener(mDeviceSettingOnClick);
		ir_tv = (TextView)findViewById(R.id.ir_tv);
		irLed_tv = (TextView)findViewById(R.id.irled_tv);
		
		privacy_mode_rl = (RelativeLayout)findViewById(R.id.privacy_mode_rl);
		privacy_mode_rl.setOnClickListener(mDeviceSettingOnClick);

		 // Two layouts are possible. One uses music_iv and live_other_choose_img with touch
		 // handling; the other uses only live_other_choose_fl with a click.
		 if(UIFuntionUtil.useUnCludeKeeperView())
	      {
			 music_fl = (FrameLayout)findViewById(R.id.music_fl);
			 music_iv = (ImageView)findViewById(R.id.music_iv);
			 // Company codes "13" and "32" get a different music icon from all others.
			 if (("13".equals(companyCode))||("32".equals(companyCode))) {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_music);
			} else {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_music02);
			}
			 // Devices with getFgSupportDbFpLock() == 1 show the password-edit icon instead,
			 // overriding the company choice above.
			 if(mDevice.getFgSupportDbFpLock()==1)
			 {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_edit_init_pwd);
			 }
			 ((AutoChangeThemeImageView)music_iv).setCanFresh(true);
			 music_iv.setOnTouchListener(this);

			 live_other_choose_img = (ImageView)findViewById(R.id.live_other_choose_img);
			 ((AutoChangeThemeImageView)live_other_choose_img).setCanFresh(true);
			 live_other_choose_img.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_add02);
			 live_other_choose_img.setOnTouchListener(this);
			 
	      }
	      else
	      {
	    	 // In this branch live_other_choose_fl is not looked up here, so it has to be assigned
	    	 // before this method is called.
	    	 live_other_choose_fl.setOnClickListener(this);
	      }
		privacy_pwd_rl = (RelativeLayout)findViewById(R.id.privacy_pwd_rl);
		privacy_pwd_rl.setOnClickListener(mDeviceSettingOnClick);
		privacy_mode_img = (ImageView)findViewById(R.id.privacy_mode_img);
		int versionData = 0;
		if(mMyCamera != null){
			versionData = mMyCamera.versionData;
		}
		// Both privacy rows start hidden. The password row's visibility follows the mode row in
		// the checks below. Because the mode row was just set to GONE, both rows end up hidden
		// here unless other code shows the mode row later.
		privacy_mode_rl.setVisibility(View.GONE);
		privacy_pwd_rl.setVisibility(View.GONE);
		
		if(UIFuntionUtil.needPrivateView(mDevice)){
			
			if(privacy_mode_rl.getVisibility() == View.VISIBLE)
				privacy_pwd_rl.setVisibility(View.VISIBLE);
			else
				privacy_pwd_rl.setVisibility(View.GONE);
		}else{
			privacy_pwd_rl.setVisibility(View.GONE);
		}
		
		if(privacy_mode_rl.getVisibility() == View.VISIBLE)
			privacy_pwd_rl.setVisibility(View.VISIBLE);
		else
			privacy_pwd_rl.setVisibility(View.GONE);
		
		// "filp" ids and fields are the layout's own names; the click handling lives in
		// mDeviceSettingOnClick.
		findViewById(R.id.filp_change_rl).setOnClickListener(mDeviceSettingOnClick);
		filp_putmode_change_rl = (RelativeLayout)findViewById(R.id.filp_putmode_change_rl);
		filp_putmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
		isvrmode_change_rl = (RelativeLayout)findViewById(R.id.isvrmode_change_rl);
		isvrmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
		filp_tx = (TextView)findViewById(R.id.filp_tx);
		filp_putmode_tx = (TextView)findViewById(R.id.filp_putmode_tx);
		wifi_change_rl = (RelativeLayout)findViewById(R.id.wifi_change_rl);
		wifi_change_rl.setOnClickListener(mDeviceSettingOnClick);
		txtWiFiSSID = (TextView)findViewById(R.id.txtWiFiSSID);
		wifi_signl_iv  = (ImageView)findViewById(R.id.wifi_signl_iv);
		wifi_lock_iv = (ImageView)findViewById(R.id.wifi_lock_iv);
		firmware_version_tv = (TextView)findViewById(R.id.firmware_version_tv);
		device_uboot_tv = (TextView)findViewById(R.id.device_uboot_tv);
		firmware_kernel_tv = (TextView)findViewById(R.id.firmware_kernel_tv);
		firmware_filessystem_tv = (TextView)findViewById(R.id.firmware_filessystem_tv);
		
		findViewById(R.id.push_management_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.environment_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.event_notification_change_rl).setOnClickListener(mDeviceSettingOnClick);
		environment_tx = (TextView)findViewById(R.id.environment_tx);
		event_notification_tv = (TextView)findViewById(R.id.event_notification_tv);
		
		
		// 摄像机预置位..
		preset_change_ll = (RelativeLayout) findViewById(R.id.preset_change_ll);
		preset_change_ll.setOnClickListener(mDeviceSettingOnClick);
		// 传感器设置
		sensor_setting_rl = (RelativeLayout) findViewById(R.id.sensor_setting_rl);
		sensor_setting_rl.setOnClickListener(mDeviceSettingOnClick);
		motion_level = (TextView)findViewById(R.id.motion_level);
		 record_mode = (TextView)findViewById(R.id.record_mode);
		 notify_mode = (TextView)findViewById(R.id.notify_mode);
		 
		 //设置数据
		 setSettingData();
		//控制页面
		settingPanelSwitch(showSettingPanelSwitch);
	}

	/**
	 * Requires mDevice to be non-null; true only on smart-lock builds for devices with the lock
	 * flag set to 1 while in landscape.
	 */
	public boolean showSmartLockLandScapeUI() {
		return UIFuntionUtil.isSmartLock() && mDevice.getFgSupportDbFpLock() == 1 && isHorizontal;
	}

	/**
	 * The ViewStub is inflated only once; after that findViewById no longer finds the stub, so
	 * this method may run again and just looks up the inflated views.
	 */
	private void initPhotoViewPannel() {
		ViewStub stub = findViewById(R.id.live_photo_viewstub);
		if (stub != null) {
			stub.inflate();
		}
		live_photo_panel_ll = findViewById(R.id.live_photo_panel_ll);
		live_photo_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));


		live_photo_lv = findViewById(R.id.live_photo_lv);
		mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
		live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
		live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the photo list for this device; the tapped row picks a date key only when
				// the position lies within the grouped image map.
				Intent intent = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
				intent.putExtra("deviceInfo", mDevice);
				intent.putExtra("isFromLive", true);
				ArrayList<String> imgList = new ArrayList<>();
				// TreeMap keys come out in ascending order, so the row position is taken as the
				// index into the sorted date keys; mGroupImageMap must be non-null here.
				imgList.addAll(mGroupImageMap.keySet());
				// With an empty map or a position past its end, the photo screen opens with no
				// search date.
				if (imgList.size() > 0 && position < imgList.size()) {
					intent.putExtra("searchDate", imgList.get(position));
				}
				startActivity(intent);
			}
		});
		live_photo_tip_ll = findViewById(R.id.live_photo_tip_ll);

	}

	/**
	 * Does nothing when connectionStatus is 2; otherwise it shows one shared non-cancelable
	 * loading dialog, built on first use, and hides the progress bar so the two never show
	 * together.
	 */
	private void showInitStreamDialog() {
		if (mDevice != null && mDevice.connectionStatus == 2)
			return;
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
			progressDialog.setContent(getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB)+"");
			progressDialog.setCancelable(false);
			// onKeyListener is read when the dialog is first built; if it is still null then,
			// later assignments have no effect on this dialog.
			progressDialog.setOnKeyListener(onKeyListener);
		}
		if (mProgressBar != null)
			mProgressBar.hide();
		progressDialog.show();
	}

	private void hideInitStreamDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * After a set result arrives, the current play state is requested again; only a successful get
	 * result updates flashPlayState.
	 */
	private void setPlayFlashMusicCallback() {
		FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {
			@Override
			public void setFlashMusicCallback(String did, boolean result) {
				CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(did);
			}

			@Override
			public void getFlashMusicCallback(String did, boolean result, int playState) {
				if (result){
					flashPlayState = playState;
				}
			}
		});
	}

	/**
	 * A result code of 1 shows the pressed image; every other value, including errors, shows the
	 * normal one.
	 */
	private void setAudoPtzImg(int checkResultSucode) {
		if (autoptz_iv != null) {
			if (checkResultSucode == 1) {
				autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
			} else {
				autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);
			}
		}
	}

	/**
	 * Same rule as the image: 1 gives the highlight colour, anything else the gray colour.
	 */
	private void setShow_ptzlr_tv(int checkResultSucode) {
		if (show_ptzlr_tv != null) {
			if (checkResultSucode == 1) {
				show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
			} else {
				show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
			}
		}
	}

	/**
	 * Opens a full-screen popup with four wheels for the start and end hour and minute of the
	 * sound trigger window, seeded from mTriggerAlarmCtrlInfoEdit, which must be non-null, as must
	 * dataHours and dataMin.
	 */
	private void showChangeTimeDialog(TextView dont_disture_starttime_tv) {
		startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
		endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
		View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time, null);
		mRepeatTimePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mRepeatTimePopWindow.setContentView(contentView);
		mRepeatTimePopWindow.setOutsideTouchable(true);
		DatePiView start_hours_pv = contentView.findViewById(R.id.start_hours_pv);
		DatePiView start_min_pv = contentView.findViewById(R.id.start_min_pv);
		DatePiView end_hours_pv = contentView.findViewById(R.id.end_hours_pv);
		DatePiView end_min_pv = contentView.findViewById(R.id.end_min_pv);
		start_hours_pv.setData(dataHours);
		start_min_pv.setData(dataMin);
		end_hours_pv.setData(dataHours);
		end_min_pv.setData(dataMin);
		// startTime and endTime must hold a colon; without one indexOf returns -1 and substring(0,
		// -1) throws.
		mStartDialogHour = startTime.substring(0, startTime.indexOf(":"));
		mStartDialogMin = startTime.substring((startTime.indexOf(":") + 1));

		mEndDialogHour = endTime.substring(0, endTime.indexOf(":"));
		mEndDialogMin = endTime.substring((endTime.indexOf(":") + 1));

		// The parsed hour and minute are used directly as wheel positions, so dataHours and
		// dataMin must list values from zero in order, with index equal to value.
		start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
		start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));

		end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
		end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));

		start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Each handler rebuilds both bounds as seconds since midnight from "HH:mm" text,
				// e.g. "07:30" gives 7*3600 + 30*60 = 27000, and rejects a pick whose end falls
				// before its start.
				int endTimeSec = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
				int StartTimeSec = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(startTime.substring( startTime.indexOf(":") + 1)) * 60;
				// On a rejected pick nothing is stored, so startTime, endTime and the summary text
				// keep their last accepted values while the wheel itself still shows the new
				// choice.
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				// Only the hour part is replaced; the minute text after the colon is kept as it
				// was, so "07:30" with a pick of "09" becomes "09:30".
				startTime = text + ":" + startTime.substring( startTime.indexOf(":") + 1);
				mStartDialogHour = text;
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);
			}
		});

		end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				int endTimeSec = StringUtils.stringToInt(text) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
				int StartTimeSec = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				mEndDialogHour = text;
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				endTime = text + ":" + endTime.substring(endTime.indexOf(":") + 1);
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);

			}
		});

		start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				int endTimeSec = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":") + 1)) * 60;
				int StartTimeSec = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				startTime = startTime.substring(0, startTime.indexOf(":")) + ":" + text;
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);
				mStartDialogMin = text;
			}
		});

		end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				int endTimeSec = StringUtils.stringToInt(endTime.substring(0, endTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(text) * 60;
				int StartTimeSec = StringUtils.stringToInt(startTime.substring(0, startTime.indexOf(":"))) * 60 * 60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":") + 1)) * 60;
				if (endTimeSec < StartTimeSec) {
					ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
					return;
				}
				settingStartTime = StartTimeSec;
				settingEndTime = endTimeSec;
				endTime = endTime.substring(0, endTime.indexOf(":")) + ":" + text;
				dont_disture_starttime_tv.setText(startTime + "-" + endTime);
				mEndDialogMin = text;

			}
		});

		mRepeatTimePopWindow.showAtLocation((View) findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);
		// Repeats the outside-touchable flag set at construction; the popup was built focusable,
		// so a touch outside closes it without confirming.
		mRepeatTimePopWindow.setOutsideTouchable(true);
		contentView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRepeatTimePopWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm recomputes both bounds from the last accepted dialog fields instead of
				// trusting settingStartTime and settingEndTime, so the values sent match what the
				// summary text shows.
				settingStartTime = StringUtils.stringToInt(mStartDialogHour) * 60 * 60 + StringUtils.stringToInt(mStartDialogMin) * 60;
				settingEndTime = StringUtils.stringToInt(mEndDialogHour) * 60 * 60 + StringUtils.stringToInt(mEndDialogMin) * 60;
				mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
				mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
				// The edited bounds are written into mTriggerAlarmCtrlInfoEdit first and read back
				// from it, so the request and the local copy carry the same seconds.
				CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 90, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),
						1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());

				mRepeatTimePopWindow.dismiss();

				// The trigger settings are queried again after the set call, so the shown state
				// comes from what the device reports rather than from the local edit.
				CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);
			}
		});
	}

    /**
     * Builds the work-mode chooser for one trigger slot. The option matching btype is drawn in the
     * highlight colour, an unknown btype highlights none, and the delete option is always red.
     */
    private void showSoundTriggerDialo(int btype) {
        mSoundTriggerDialo = new AlertDialog.Builder(this).create();
        View view = mSoundTriggerDialo.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mSoundTriggerDialo.setView(view);

        TextView title = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView option01 = (TextView) view.findViewById(R.id.options01_tv);
        TextView option02 = (TextView) view.findViewById(R.id.options02_tv);
        TextView option03 = (TextView) view.findViewById(R.id.options03_tv);
        TextView option04 = (TextView) view.findViewById(R.id.options04_tv);

        title.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi) + " ");
        option01.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
        option01.setVisibility(View.VISIBLE);
        option02.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
        option02.setVisibility(View.VISIBLE);
        option03.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
        option03.setVisibility(View.VISIBLE);
        option04.setText(getString(R.string.MyCameraStringMix_ShanChu));
        option04.setVisibility(View.VISIBLE);

        // Only the alarm, warn and prompt types have an option here; the area-alarm and
        // warning-line types highlight nothing, although setSoundTriggerType labels them with the
        // warn text.
        if (btype == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
            option01.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (btype == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
            option02.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (btype == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
            option03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        option04.setTextColor(getResources().getColor(R.color.txt_red));

        option01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
                // The option sets the type on the edit object before sending it, and the send
                // reads the type back from that object, so the two calls must keep this order. The
                // slot index and time window come from the entry being edited, and
                // mTriggerAlarmCtrlInfoEdit must be non-null before the dialog is shown or this
                // click throws.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();

                // After each change the trigger list is requested again, so the three slot rows
                // are redrawn from what the device reports rather than from the local edit.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 225);
            }
        });

        option02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();

                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 226);
            }
        });

        option03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1, mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();

                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);
            }
        });

        option04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
                mSoundTriggerDialo.dismiss();

                // The delete path requests the list with the same argument as the prompt option,
                // 227.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 227);
            }
        });

        // The dialog is built and wired either way, but it is shown only while onActivityRuning is
        // set, so a call made while the screen is not running builds a dialog that never appears.
        if (onActivityRuning) {
            mSoundTriggerDialo.show();
        }
    }

    private void setSoundTriggerMode() {
        // Registers this screen as the one receiver of sound-trigger results; only the get-list
        // result changes the UI, and the set, enable and delete results are ignored.
        SoundTriggerCallback_Manager.getInstance().setmCallback(new SoundTriggercallbackInterface() {

            @Override
            public void setTriggerSoundInfocallback(String did, int result, int type) {

            }

            @Override
            public void setTriggerSoundInfoEnablecallback(String did, int type) {

            }

            @Override
            public void getTriggerSoundInfocallback(String did, final int suport, int count, final TriggerAlarmCtrlInfo[] sTriggerAlarmCtrlInfo) {
                // The array is kept before the UI update so later edits work on the slots the
                // device last reported; indexes 0, 1 and 2 are read without a length check, so a
                // shorter array throws on the UI thread.
                mTriggerAlarmCtrlInfo = sTriggerAlarmCtrlInfo;
                // The result may come off the main thread, so view changes are posted to the UI
                // thread; the values are captured as finals for the Runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View trigger_ll = findViewById(R.id.trigger_ll);
                        // The trigger row stays hidden until the device first reports trigger
                        // data.
                        if (trigger_ll != null) {
                            trigger_ll.setVisibility(View.VISIBLE);
                        }
                        setSoundTriggerEnable(suport);
                        String start;
                        String end;
                        String time;
                        // 255 shows an empty mode for an unset slot
                        if (sTriggerAlarmCtrlInfo[0] != null) {
                            start = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuStartTimeSec());
                            end = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[0].getuEndTimeSec());
                            time = start + "-" + end;
                            trigger_mode1_time_tv.setText(time);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[0].getbTriggerType(), trigger_mode1_tv);
                        } else {
                            trigger_mode1_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode1_tv);
                        }
                        // Each of the three slots is filled the same way: a present entry shows
                        // its start and end times joined by "-" and its trigger type, and a null
                        // entry shows the choose-a-time prompt with an empty type label.
                        if (sTriggerAlarmCtrlInfo[1] != null) {
                            start = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuStartTimeSec());
                            end = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[1].getuEndTimeSec());
                            time = start + "-" + end;
                            trigger_mode2_time_tv.setText(time);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[1].getbTriggerType(), trigger_mode2_tv);
                        } else {
                            trigger_mode2_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode2_tv);
                        }
                        if (sTriggerAlarmCtrlInfo[2] != null) {
                            start = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuStartTimeSec());
                            end = DateUtils.localSecToTimeNoSec(sTriggerAlarmCtrlInfo[2].getuEndTimeSec());
                            time = start + "-" + end;
                            trigger_mode3_time_tv.setText(time);
                            setSoundTriggerType(sTriggerAlarmCtrlInfo[2].getbTriggerType(), trigger_mode3_tv);
                        } else {
                            trigger_mode3_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(255, trigger_mode3_tv);
                        }
                    }
                });
            }

            @Override
            public void delTriggerSoundInfocallback(String did, int index) {

            }
        });
    }

    /**
     * Any non-zero support value counts as enabled. The flag is updated only when the switch image
     * is present, so it keeps its old value if the view is missing.
     */
    private void setSoundTriggerEnable(int suport) {
        if (trigger_enable_iv != null) {
            if (suport != 0) {
                trigger_enable = true;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                trigger_enable = false;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    /**
     * Area-alarm and warning-line share the warn text; any other value, including the 255 used for
     * empty slots, clears the label.
     */
    private void setSoundTriggerType(int bTriggerType, TextView tv) {
        if (tv != null) {
            if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
                tv.setText("" + getString(R.string.MyCameraStringMix_BaoJingSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
                tv.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
                tv.setText("" + getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
                tv.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (bTriggerType == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
                tv.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else {
                tv.setText("");
            }
        }
    }

    /**
     * Makes sure the slot at position has an entry, creating the array at the maximum slot count
     * when no list has arrived yet. The position must be below that count or the array access
     * throws.
     */
    private void setEditTriggerSoundInfo(int position) {
        if (mTriggerAlarmCtrlInfo == null) {
            mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM];
            mTriggerAlarmCtrlInfo[position] = new TriggerAlarmCtrlInfo(position);
        }
        // This also covers an array from the device that holds null in this slot, and the creation
        // above, so a later call leaves an existing entry untouched.
        if (mTriggerAlarmCtrlInfo[position] == null) {
            mTriggerAlarmCtrlInfo[position] = new TriggerAlarmCtrlInfo(position);
        }
    }

    /**
     * Binds the bottom menu and playback views. The menu items take touch events rather than
     * clicks, so press feedback can be handled by onTouch.
     */
    public void initCSeeUI() {
        bottom_line = findViewById(R.id.bottom_line);
        playback_sound_iv = (ImageView) findViewById(R.id.playback_sound_iv);
        playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
        live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);
        live_camera_fl2.setOnClickListener(this);
        live_video_fl = (FrameLayout) findViewById(R.id.live_video_fl);
        live_video_fl.setOnClickListener(this);

        pane_viedo_playback_iv2 = (ImageView) findViewById(R.id.pane_viedo_playback_iv2);
        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        playback_sound_fl = (FrameLayout) findViewById(R.id.playback_sound_fl);
        playback_sound_fl.setOnClickListener(this);
        other_rel = (RelativeLayout) findViewById(R.id.other_rel);

        csee_bottom_menu_rl = (LinearLayout) findViewById(R.id.csee_bottom_menu_rl);
        control_ll = (RelativeLayout) findViewById(R.id.control_ll);

        csee_power_img = (ImageView) findViewById(R.id.csee_power_img);
        csee_wifi_rate_tv = (TextView) findViewById(R.id.csee_wifi_rate_tv);
        csee_mainpage_ll = (LinearLayout) findViewById(R.id.csee_mainpage_ll);
        live_home_img = (AutoChangeThemeImageView) findViewById(R.id.live_home_img);
        live_home_tv = (TextView) findViewById(R.id.live_home_tv);
        csee_mainpage_ll.setOnTouchListener(this);
        live_home_img.setBackgroundResource(R.drawable.image_findmycamera_pic_live_home);
        // setCanFresh lets each themed icon refresh its look after its background has been set.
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

        // mHandler must already exist when this runs. Message 331 is posted to arrive after 2000
        // ms, and the bottom menu is drawn right away without waiting for it.
        mHandler.sendEmptyMessageDelayed(331, 2000);
        updateCSeeBottomUI();
    }
    // The empty string stands for no device until a UID is assigned; every channel call here is
    // keyed by it.
    private String mDevUID = "";

    // Keeps ThreadUpdate polling while true. It becomes false once the device is reached and the
    // stream has started.
    private boolean checkUpdate = true;

    // Highlights exactly one bottom tab from showPanelSwitch: 104 home, 102 playback, 107 devices,
    // 101 album. For -1 and 103 every tab is cleared, and for any other value the current
    // highlight is kept.
    public void updateCSeeBottomUI() {
        switch (showPanelSwitch) {
            // Selected images are invalidated so the new state is redrawn at once. Text uses
            // blue_light when selected and tv_797979 otherwise.
            case -1:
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
            case 104:
                live_home_img.setSelected(true);
                live_home_img.invalidate();
                live_home_tv.setTextColor(getResources().getColor(R.color.blue_light));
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
                playback_tv.setTextColor(getResources().getColor(R.color.blue_light));
                live_devices_img.setSelected(false);
                live_devices_img.invalidate();
                live_devices_tv.setTextColor(getResources().getColor(R.color.tv_797979));
                live_album_img.setSelected(false);
                live_album_img.invalidate();
                live_album_tv.setTextColor(getResources().getColor(R.color.tv_797979));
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
                live_devices_tv.setTextColor(getResources().getColor(R.color.blue_light));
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
                live_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }
    }

    public String getNetSpeed(Context context) {
        // Where per-UID traffic is reported as unsupported, the reading is taken as 0 KB, and the
        // next call measures from that 0.
        long nowTotalRxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
        long nowTimeStamp = System.currentTimeMillis();
        // This is the rate since the previous call: the KB difference divided by the elapsed
        // milliseconds, scaled to one second. For example, 2048 KB received over 2000 ms gives
        // 2048*1000/2000 = 1024 KB/s. On the first call lastTimeStamp is 0, so the interval is the
        // whole epoch time and the result is close to 0.
        long Bytes =  ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换

        // Both baselines are updated together, so each call measures only the interval since the
        // call before it.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        return String.valueOf(Bytes) + " KB/s";//显示的是1s的速度

    }

    // isEnterPlayBackUI selects between two layouts. The playback branch shows the playback panel,
    // playback functions and sound area, and hides the live controls, the right icon, the bottom
    // line, the bottom menu and other_rel. The live branch reverses this and also hides the log
    // loading and empty views. Each view is null-checked, so this can run before every view is
    // bound.
    public void chagePlayBackUI() {
        if (isEnterPlayBackUI) {
            // A day window that has already been chosen is reused. Only when no window exists yet
            // is it set to today before the logs are requested.
            if (mDeDianStartTime > 0 && mDeDianEndTime > 0)
            {
                getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
            } else {
                getStartTimeAndEndTime(null, true);//获取欲浏览的哆点天起始时间和结束时间戳
                getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
            }

            if (control_ll != null) {
                control_ll.setVisibility(View.GONE);
            }
            if (rightIco != null) {
                rightIco.setVisibility(View.GONE);
            }
            if (bottom_line != null) {
                bottom_line.setVisibility(View.GONE);
            }
            if (csee_bottom_menu_rl != null) {
                csee_bottom_menu_rl.setVisibility(View.GONE);
            }

            if (live_playback_panel_ll != null) {
                live_playback_panel_ll.setVisibility(View.VISIBLE);
            }
            if (other_rel != null) {
                other_rel.setVisibility(View.GONE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.VISIBLE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.VISIBLE);
            }
            if (playback_sound_fl != null) {
                playback_sound_fl.setVisibility(View.VISIBLE);
            }

        } else {
            if (control_ll != null) {
                control_ll.setVisibility(View.VISIBLE);
            }
            if (rightIco != null) {
                rightIco.setVisibility(View.VISIBLE);
            }
            if (bottom_line != null) {
                bottom_line.setVisibility(View.VISIBLE);
            }
            if (csee_bottom_menu_rl != null) {
                csee_bottom_menu_rl.setVisibility(View.VISIBLE);
            }
            if (other_rel != null) {
                other_rel.setVisibility(View.VISIBLE);
            }
            if (live_playback_panel_ll != null) {
                live_playback_panel_ll.setVisibility(View.GONE);
            }
            if (loading_event_logs_ll != null) {
                loading_event_logs_ll.setVisibility(View.GONE);
            }
            if (event_logs_empty_img != null) {
                event_logs_empty_img.setVisibility(View.GONE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (playbackfun_ll != null) {
                playbackfun_ll.setVisibility(View.GONE);
            }
            if (playback_sound_fl != null) {
                playback_sound_fl.setVisibility(View.GONE);
            }

        }
    }

    /*
     * 显示加载状态并请求该时间段内的设备日志
     */
    public void getOneDayPlayBackEventLogs(long starTime, long endTime) {
        loading_event_logs_ll.setVisibility(View.VISIBLE);
        event_logs_empty_img.setVisibility(View.GONE);
        RetrofitRxJavaNetWorkUtils.getInstance().getSingleDeviceOneDayAllLogs(mDevUID, starTime, endTime);
    }


    /*
     * 根据当天或所选日期获取欲浏览的哆点天起始时间和结束时间戳（秒）
     */
    public void getStartTimeAndEndTime(Calendar calendar, boolean isAddTodayEventLog) {

        if (isAddTodayEventLog) {
            String currLongTime,currslongTime;
            Date currentT = new Date();
            currLongTime = ""+(currentT.getHours()*3600+currentT.getMinutes()*60+currentT.getSeconds())*1000;
            currslongTime = System.currentTimeMillis()+"";//当前时间戳,精确到毫秒
            // Midnight today in seconds is the current epoch time minus the time already elapsed
            // since local midnight. At 01:00:30 the elapsed part is (3600+0+30)*1000 = 3630000 ms,
            // so the start lands exactly on 00:00:00 of today.
            mDeDianStartTime = (int)((Long.parseLong(currslongTime) -Long.parseLong(currLongTime))/1000);//当天零点
            // The window is always one whole day, so the end equals the next midnight in seconds.
            mDeDianEndTime = mDeDianStartTime + 86400;//86400=24*3600,结束时间戳=起始时间戳+1天
        } else {
            // With isAddTodayEventLog false and a null calendar, both fields keep their previous
            // values, so callers may see the last window again.
            if (calendar != null) {
                // The calendar is used as given, so the caller must already have set it to the
                // start of the wanted day; only whole seconds are kept.
                mDeDianStartTime = calendar.getTimeInMillis() / 1000;
                mDeDianEndTime = mDeDianStartTime + 86400;//86400=24*3600,结束时间戳=起始时间戳+1天
            }
        }

    }

    // The queries are staggered: advance info is sent at once, the alarm query after 500 ms and
    // the record, music, Wi-Fi and IP queries after 1000 ms. Low-power devices only get the
    // advance info request.
    private void getDeviceData() {
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
        if (!mDevice.isLowPowerDevice && UIFuntionUtil.showMusicFountion()) {
            initMusicCallback();
            CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
        }

        if (UIFuntionUtil.showProtectAlarm() ){
            try {
                // mDevice is checked again here because the work is posted and runs later.
                if (mDevice!=null && !mDevice.isLowPowerDevice) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The value 0 is packed little-endian as the payload of this request.
                            byte[] data = Packet.intToByteArray_Little(0);

                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                    7,
                    0,
                    0,
                    0,
                    data), 16);
                        }
                    }, 500);
                }

            }catch (Exception e){e.printStackTrace();}
        }

        if (!UIFuntionUtil.useDirectSetting()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The device may have changed or been cleared during the one-second delay, so
                    // it is checked when the runnable runs.
                    if (mDevice!=null && !mDevice.isLowPowerDevice) {
                        CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);

                        if (UIFuntionUtil.showMusicFountion()) {
                            // Each music status query is sent only when the device reports support
                            // for that source with the flag value 1.
                            if (mDevice.getFgSupportMusicXMLY() == 1) //小雅音乐
                                CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            if (mDevice.getgSupportUartBt() == 1) //蓝牙音乐
                                CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);

                        }
                        CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);//Wifi连接信息
                        CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);           //获取设备ip和类型

                    }
                }
            }, 1000);
        }
    }



    // A background poll that starts the live stream once the device is online.
    private class ThreadUpdate extends Thread {

        @Override
        public void run() {
            // The first check is made after 10 seconds, and the device is then polled once a
            // second.
            SystemClock.sleep(10 * 1000);
            // The loop ends when the device comes online, when checkUpdate is cleared elsewhere,
            // or when mDevice becomes null.
            while (checkUpdate && mDevice != null) {
                LogHelper.d(mDevice.online + ">>>>>>>>>>mDeviceInfo.connectionStatus:" + mDevice.connectionStatus);
                // connectionStatus 2 is accepted as ready even while online is false.
                if (mDevice.online || mDevice.connectionStatus == 2) {
                    // The pending message 100 on checkHandler is dropped and the counter reset,
                    // because the device has already been reached.
                    checkHandler.removeMessages(100); //检查更新消息
                    checkCount = 0;
                    CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
                    // Clearing checkUpdate here stops the loop after this pass, so the live stream
                    // is started only once per thread.
                    checkUpdate = false;
                    preferisLiving = true;
                    // isHaveIframe is reset before the stream starts, so frame state left from an
                    // earlier stream is not carried over.
                    mDevice.isHaveIframe = false;
                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewDeDianIPCActivity.this).get());
                    preferisLiving = true;
                }
                SystemClock.sleep(1000);
            }
        }
    }

    private void setKeeperVoiceAndTalkState() {
    }

    private void record() {
    }

    // Always reports the SD card as valid; no check is made.
    public static boolean isSDCardValid() {
        return true;
    }

    @Override
    public void CallBackGetWIFIList(String name, byte[] wifiList, int wifiCount) {
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String UID,
                                                  byte[] StatusData, int EventType, int EventID, int EventStatus,
                                                  int GroupNum, int PresetNum, int SubSystem, int Status) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean isSuccessful) {
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean isSuccessful) {
    }


    // The Wi-Fi list size is fixed at 36 and does not come from the device.
    public int getwifiTotalSize() {
        return 36;
    }

    @Override
    public void callBackIpcAllConfiguration(boolean isSuccess) {
    }


    @Override
    public void RollBackToCurrentTimecallback(int current_position) {
    }

    //时间线上每格时间时间的回调
    @Override
    public void TimeTickback(final int current_position) {
    }

    @Override
    public void getNvrDeviceInfoCallback(String uid, String serial, String modelCode, String hardwareVer, String firmwareVer, String channelNumber, String status, byte[] data) {

    }

    @Override
    public  void callBackGetNvrDiskInfo(List<NvrDiskInfo> list){}


    @Override
    public void getDeviceLogs(List<DoorBellLog> list) {

    }

    @Override
    public void getAllDevicesNotReadLogs(int count) {

    }

    @Override
    public void getSingleDeviceNotReadLogs(List<DoorBellLog> list) {

    }

    @Override
    public void getSingleDeviceNotReadLogsCount(String uid, int count) {

    }

    @Override
    public void getNewSingleDeviceNotReadLogsCountStatus(boolean status) {

    }

    @Override
    public void setAllDeviceLogsHasAllReadCallback(boolean status) {

    }

    @Override
    public void sharelogList(List<ShareDevice> shareList) {

    }

    @Override
    public void callBack_PushEventData(String UID, byte[] StatusData, int EventType, int EventID, int EventStatus, int GroupNum, int PresetNum, int SubSystem, int Status, int time) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        onWindowFocusChanged = true;
    }

    @Override
    public void backTouchEventActivon(int event){}


    // Always true, so the PTZ controls stay shown.
    public boolean alwaysShowPtzUI(){return true;}

    @Override
    public void CallBack_SetTimeZoneParamCallback(String uid, int result, int channel){} //时区回调函数
    @Override
    public void callBaceVideoData(String uid, byte[] videoBuffer, int length, int width, int height, int bNewCodec, int frameType){}

    // Always true, so digital zoom stays hidden.
    public boolean alwayHideDigitalZoom(){ return true;}

    @Override
    public void callBackCameraParamInfo(String UID, String model, String firmware, int param1, int param2, int param3,
                                        int param4, int param5, int param6, int param7, int param8, int param9,
                                        int param10, int param11, int param12){}

    @Override
    public void CallBackCameraAdvanceInfo(String UID, String model, String firmware, int param1, int param2, int param3,
                                          int param4, int param5, int param6, int param7, int param8, int param9,
                                          int param10, int param11, int param12, int param13, int param14, int param15,
                                          int param16, int param17, int param18, int param19, int param20, int param21,
                                          int param22, int param23, int param24, int param25, int param26, byte[] Data,
                                          String extra1, String extra2, String extra3, String extra4, String extra5,
                                          int flag){}

    @Override
    public  void callBackCameraParamNotify(String uid, int resolution, int brightness, int contrast, int mode, int flip, int power_frequency, int record){ }
    @Override
    public  void callBack(){}

    // Returning false from onDown means GestureDetector does not report the fling or scroll of
    // that gesture, so the two handlers below are never reached through it.
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

	private class LiveImgControlOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.csee_control_amplification_img:
				case R.id.image_control_amplification_llayout:
					telescopeEnable = true;
					if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1){
						// Zoom-in sends PTZ command 24 only when the current zoom is within range:
						// up to 40 when the device reports no af_max_amp (<= 0), otherwise up to
						// af_max_amp. Above that limit nothing is sent.
						if (((deviceZoomValue < 40) && (mDevice.af_max_amp <=0))
								||((deviceZoomValue <= mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,24);
                            // Message 105 is posted 300 ms later on mZoomHandler; a second tap
                            // within that window queues another 105 rather than replacing the
                            // first.
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }else if (((deviceZoomValue == 40) && (mDevice.af_max_amp <= 0))
								||((deviceZoomValue == mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,24);
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }
					}
                    break;
				case R.id.csee_control_narrow_img:
				case R.id.image_control_narrow_llayout:
					if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1){
						// Unlike zoom-in, telescopeEnable is set here only when the device
						// supports auto focus.
						telescopeEnable = true;
						// Zoom-out uses the same range test as zoom-in but sends PTZ command 23,
						// so a value past the limit, for example 41 with no af_max_amp, blocks
						// both directions.
						if (((deviceZoomValue < 40) && (mDevice.af_max_amp <=0))
								|| ((deviceZoomValue <= mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,23);
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }else if (((deviceZoomValue == 40) && (mDevice.af_max_amp <= 0))
								|| ((deviceZoomValue == mDevice.af_max_amp) && (mDevice.af_max_amp > 0))){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID,23);
                            mZoomHandler.sendEmptyMessageDelayed(105,300L);
                        }
					}
                    break;
			}
		}
	}

	class ThreadCheck extends Thread{
		public ThreadCheck() {
			stopCheck = false;
		}

		@Override
		public void run() {
			// Busy loop with no sleep: it spins on the CPU until stopCheck becomes true, either
			// from the idle branch below or from another thread.
			while (true) {
				// t1 is the last-activity time kept by the activity; once more than 60 000 ms have
				// passed with changeStatus false, message 123 is sent once and the loop ends.
				if(System.currentTimeMillis()-t1>60*1000){
					// 超过一分钟未操作时通知 handler
					if (!changeStatus) {
						Message msg = new Message();
						msg.what = 123;
						handler.sendMessage(msg);
						// changeStatus is already false in this branch, so this assignment leaves
						// it unchanged.
						changeStatus = false;
						stopCheck = true;
					}
					// Resetting t1 even when changeStatus is true restarts the 60 s window instead
					// of firing again at once.
					t1=System.currentTimeMillis();
				}
				if (stopCheck) {
					break;
				}
			}
		}
	}



	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
			// Long press is refused while the camera is showing a stream that is not live and
			// StartisIFrame is set, so talk cannot start during that state.
			if (camera != null && camera.isShowing() && !camera.isStartLiveStream() && StartisIFrame) {
				showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				return;
			}

			isLongPress=true;
			// The speaker state is saved before talk starts, so it can be restored when the press
			// ends.
			oldListening = IsmVoiceComeFromDev;
			// Both branches call StartTalk; they differ only in the duplex toast shown when sound
			// is not coming from the device.
			if (IsmVoiceComeFromDev){
					StartTalk();
			}else if (!IsmVoiceComeFromDev){
				if (mDevice.getFgSupportAudioDuplex() != 0 ){
					showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
				}
				StartTalk();

			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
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
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	class MusicPlaySecTimeTask extends TimerTask{

		@Override
		public void run() {
			// Runs once per tick. It advances the play position only while playState is 0 and a
			// track is known.
			if (playState == 0 && mCurrentPlayMusicInfo != null){
				if (mCurrentPlayMusicInfo.getCur_play_sec() < mCurrentPlayMusicInfo.getTotal_time_sec()){
					mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec() +1 );
					mMusicHandler.sendEmptyMessage(104);
					// Any successful advance clears the retry counter, so a later end of track
					// again allows up to 20 status requests.
					if (musicTimeTaskGetDataCount > 0){
						musicTimeTaskGetDataCount = 0;
					}
				}else {
					// At or past the track end, the device status is polled at most 20 times until
					// progress resumes, so a stalled device is not queried every tick without
					// limit.
					if (musicTimeTaskGetDataCount < 20){
						CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
						musicTimeTaskGetDataCount++;
					}

				}
			}
		}
	}

	private class ShowInfoAdapter extends BaseAdapter {

		private Context context;
		private List<String> info = new ArrayList<String>();

		public ShowInfoAdapter(Context context, List<String> info) {
			this.context = context;
			// The caller's list is kept by reference; the default empty list is replaced, so a
			// null argument makes getCount throw.
			this.info = info;
		}

		@Override
		public int getCount() {
			return info.size();
		}

		@Override
		public boolean isEnabled(int position) {
			// No row can be clicked or selected; the list only displays data.
			return false;
		}

		@Override
		public Object getItem(int position) {
			return info.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);

				viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Only the title is filled; tvSubTitle is looked up but left as inflated.
			// Concatenating with "" means a null item shows as "null".
			viewHolder.tvTitle.setText(getItem(position) + "");

			return convertView;
		}

		class ViewHolder {
			TextView tvTitle;
			TextView tvSubTitle;

		}
	}

	private class DeviceMusicViewOnClick implements View.OnClickListener{
		@Override
        public void onClick(View v) {
			switch (v.getId()){

                case R.id.musci_menu:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // mDevice must be non-null here; the music buttons below guard only
                    // mCurrentPlayMusicInfo.
                    String dev_uid = mDevice.UID;
                    bundle.putString("dev_uid", dev_uid);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.music_voice_ll:
                    isShowMusicVoiceView = !isShowMusicVoiceView;
                    setMusicVoiceView();
                    break;
                case R.id.music_collection_img://收藏
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        // The favourite button toggles: a favourite track is removed by id through
                        // a one-element list, and any other track is added with its name and
                        // download state.
                        if (mCurrentPlayMusicInfo.isCollection()){
                            List<Integer> track_id_list = new ArrayList<Integer>();
                            track_id_list.add(mCurrentPlayMusicInfo.getTrack_id());
                            CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID,track_id_list);
                        }else {
                            CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID,
                                    mCurrentPlayMusicInfo.getTrack_id(),
                                    mCurrentPlayMusicInfo.getSongName(),
                                    mCurrentPlayMusicInfo.getDownloadedState());
                        }
                    }
                    break;

                case R.id.play_last_ll://上一首
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,3);
                    }
                    break;
                case R.id.play_pause_ok_ll:
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        // The play command 1 is sent only in states 0, 3 or 4; in any other state
                        // the tap does nothing.
                        if (playState == 0 || playState == 3 || playState == 4){
                            CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,1);
                        }
                    }
                    break;
                case R.id.play_next_ll://下一首
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,4);
                    }
                    break;
                case R.id.music_play_mode_ll://切换播放模式
                    if (mCurrentPlayMusicInfo == null){
                        showToast(R.string.MyCameraStringMix_WuGeQu);
                    }else {
                        // Play modes cycle 0 → 1 → 2 → 3 → 0. Any other playMode value sends
                        // nothing, so the mode can never leave it from here.
                        if (playMode == 0){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,1);
                        }else if (playMode == 1){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,2);
                        }else if (playMode == 2){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,3);
                        }else if (playMode == 3){
                            CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID,0);
                        }
                    }
                    break;
                case R.id.music_ku:
                    Intent mIntent = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_MusicLibraryActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("deviceInfo", mDevice);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                    break;
            }
		}
	}

    /**
     * Single click handler for every row on the device settings panel, dispatched by view id. Most
     * branches apply the same gates in the same order: manager rights first, then the device
     * online flag, then isGetSuccess. Each failed gate returns at once, so later steps run only
     * when all earlier ones pass.
     */
    private class DeviceSettingOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.auto_get_net_iv:
                    // The manager check comes first in every branch that has one, so a non-manager
                    // never sees the offline or "still loading" toasts.
                    if (!super$checkisManager(mDevice))
                        return;
                    setAutoGetIp();
                    break;
                case R.id.ip_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    // While the address is obtained automatically, the four address fields are
                    // read-only: the branch shows a toast and never opens the dialog. showIpDialo
                    // takes 0 for IP, 1 for subnet mask, 2 for gateway and 3 for DNS, following
                    // the case labels.
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(0);
                    break;
                case R.id.subnetmask_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(1);
                    break;
                case R.id.gateway_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(2);
                    break;
                case R.id.dns_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(3);
                    break;
                case R.id.motion_detection_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    // The online check comes before isGetSuccess, so an offline device always gets
                    // the offline toast, even when its info was never loaded.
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
                case R.id.environment_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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

                case R.id.sensor_setting_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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
                    intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_SmartHomeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                case R.id.camera_pwd_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    showPWDDialo();
                    break;
                case R.id.time_zone_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        // Unlike most branches, a tap here while the info is not yet loaded also
                        // asks the device for its advanced info again. A later tap can then pass
                        // the isGetSuccess gate. Only the time zone, clock watermark and time sync
                        // branches send this request.
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    showTimeZoneDialo();
                    break;

                case R.id.summertime_mark_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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
                case  R.id.global_protection_rl:
                     if (!super$checkisManager(mDevice))
                             return;
                     if (!mDevice.online) {
                                showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                                return;
                            }
                     if (!isGetSuccess) {
                                showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                                return;
                            }
                     // The command sent depends on the current alarm state: 3 when
                     // mProtectionIsAlarm is false, 4 when it is true.
                     if (!mProtectionIsAlarm){
                         sendChangeProtection(3);
                     }else {
                         sendChangeProtection(4);
                     }
                     break;

                // This branch has no manager or online check. It opens the schedule list with the
                // device's stored record mode.
                case R.id.recodetime_settings_change_rl:
                    Intent intent1 = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("dev_uuid", mDevice.UUID);
                    bundle1.putString("dev_uid", mDevice.UID);
                    bundle1.putInt("mRecordType", mDevice.recordmode);
                    intent1.putExtras(bundle1);
                    intent1.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_RecodeTimeListInIpcActivity.class);
                    startActivity(intent1);
                    break;
                // No manager check here; only the online and loaded-info gates apply.
                case R.id.clock_watermark_change_rl:
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);

                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    setOSDSwitch();
                    break;
                case R.id.camera_checkupdate_change_rl:
                    // isUpdateing is set before the request goes out, so repeated taps return
                    // early while a check is pending. This branch never sets it back to false.
                    if (isUpdateing)
                        return;
                    if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }

                    break;
                case R.id.camera_check_qrcode_rl:
                    // The QR code dialog is built on the first tap and reused after that. It is
                    // shown again only when it is not already showing and the activity is still
                    // running.
                    if (null == mSettingShowQrcodeDialog) {
                        showQrcodeDialo();
                    } else if (null != mSettingShowQrcodeDialog && !mSettingShowQrcodeDialog.isShowing() && onActivityRuning) {
                        mSettingShowQrcodeDialog.show();
                    }
                    break;
                case R.id.format_sdcard_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // FormattingSD is a static flag shared with MainCameraFragment. While it is
                    // set, a second format is refused no matter which screen started the first
                    // one.
                    if (MainCameraFragment.FormattingSD) {
                        showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                        return;
                    }
                    // The format flow starts only while the activity is marked running. Otherwise
                    // the tap does nothing and shows no message.
                    if (onActivityRuning) {
                        formatSDCard();
                    }
                    break;
                case R.id.record_model_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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
                case R.id.irled_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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
                case R.id.wifi_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // The Wi-Fi dialog opens only when the scanned list is non-null and non-empty.
                    // A null or empty list shows the "cannot configure" toast instead.
                    if(m_wifiList != null && (m_wifiList == null || m_wifiList.size()!=0)){
                        showWifiDialog();
                    }else{
                        showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
                    }
                    break;
                case R.id.music_ku:
                {
                    Intent music = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_MusicLibraryActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("deviceInfo", mDevice);
                    music.putExtras(b);
                    startActivity(music);
                    break;
                }
                case R.id.viedo_playback_ll:
                    // The video is saved before the panel toggles. On Keeper plus builds, panel
                    // state 102 clears the function list and rebuilds the record and snapshot UI;
                    // any other state reloads the live function data.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()){
                        if (showPanelSwitch == 102){
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        }else {
                            initKeeperLivePlusData();
                        }
                    }

                    break;
                case R.id.viedo_playbackdown_ll:
                    saveVideo();
                    break;
                case R.id.live_video_fl:
                    // Same save-then-toggle sequence as the playback button, triggered by tapping
                    // the video area.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()){
                        if (showPanelSwitch == 102){
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        }else {
                            initKeeperLivePlusData();
                        }
                    }
                    break;
                case R.id.motion_enable_iv:
                // The icon and the row share one handler. This branch does not require the
                // loaded-info gate, only manager rights and the online flag.
                case R.id.motiondetect_enable_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    setMotionEnableSwitch();
                    break;
                case R.id.syn_device_time_rel:
                    if (!super$checkisManager(mDevice))
                        return;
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
                // The new-message marker is cleared in preferences and on the device before the
                // login check. The arrow therefore resets even when the user is not authorised and
                // only gets the toast.
                case R.id.cloud_msg_ll:
                    // 修改消息箭头状态
                    PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                    mDevice.hasNewMsg = false;
                    Boolean isLogin = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDevice.UID));
                    if (isLogin) {
                        Bundle bundle_sc = new Bundle();
                        if (null != mDevice) {
                            bundle_sc.putString("dev_uid", mDevice.UID);
                            bundle_sc.putString("dev_uuid", mDevice.UUID);
                            Intent intent_sc = new Intent();
                            intent_sc.putExtras(bundle_sc);
                            intent_sc.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent_sc.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                            startActivity(intent_sc);
                        }
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }

                    break;

                case R.id.privacy_mode_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // When privacy mode is already on, the password dialog always opens. When it
                    // is off, the device's P2P version decides. Versions that use
                    // password-protected privacy get the same dialog. Other versions show the
                    // progress bar and then either a one-time explanation popup or a direct
                    // setPrivateMode(..., 2) request.
                    if (isPrivateMode){
                        showPrivacyPwdDialog();
                    }else {
                        if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
                            showPrivacyPwdDialog();
                        }else {
                            mProgressBar.show();
                            if (!isFirstOpenPrivacyMode){
                                // The flag is set before the popup is shown, so the explanation
                                // appears only on the first enable in this activity. Later taps
                                // send the mode change directly. The popup is created once and
                                // reused.
                                isFirstOpenPrivacyMode = true;
                                if (null != mPrivacyOpenPrivacyDialog){
                                    mPrivacyOpenPrivacyDialog.showAtLocation((View) MyActivityMix_LiveViewDeDianIPCActivity.this.findViewById(R.id.rlmonitor), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                                }else {
                                    showFirstOpenPrivacyDialog();
                                }
                            }else {
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                            }
                        }
                    }
                    // isSetPrivateMode is set on every path that passes the three gates, whichever
                    // dialog or request followed.
                    isSetPrivateMode = true;

                    break;

                case R.id.privacy_pwd_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    // For devices that do not use password-protected privacy, noIndication is set
                    // and a security password parameter is sent before the change dialog opens.
                    // Devices on the password scheme only get the dialog.
                    if (!UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
                        noIndication = true;
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID,"admin","1234");
                    }
                    showChangePrivacyPWDDialo();
                    break;
                case R.id.filp_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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
                    if (!super$checkisManager(mDevice))
                        return;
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
                case R.id.event_notification_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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
                case R.id.live_wihtelight_vertical_rl:
                case R.id.ir_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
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
                case R.id.live_preset_vertical_rl:
                    ptzUI();

                    break;
                // For an online manager this branch always ends with the "not a panoramic device"
                // toast. No setting is changed.
                case R.id.isvrmode_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    showToast(R.string.MyCameraStringMix_GaiSheBeiBuShiQuanJSBBZCSZ);
                    return;
                case R.id.preset_change_ll:
                    if (!super$checkisManager(mDevice))
                        return;
                    Bundle bundle_preset = new Bundle();
                    Intent intent_preset = new Intent();
                    // n_gcm_count is reset to 0 before the preset list opens.
                    mDevice.n_gcm_count = 0;
                    bundle_preset.putLong("db_id", mDevice.DBID);
                    bundle_preset.putString("dev_uuid", mDevice.UUID);
                    bundle_preset.putString("dev_uid", mDevice.UID);
                    bundle_preset.putString("dev_nickName", mDevice.nickName);
                    bundle_preset.putString("view_acc", mDevice.viewAccount);
                    bundle_preset.putString("view_pwd", mDevice.viewPassword);
                    bundle_preset.putInt("camera_channel", mDevice.channelIndex);
                    intent_preset.putExtras(bundle_preset);
                    intent_preset.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(intent_preset);
                    break;

                case R.id.photo_album_ll:
                    // The panel toggles only in portrait and outside the call view. In doorbell
                    // live mode the second tap on an open album (state 101) closes it with -1 and
                    // restores the idle icon and colour. Otherwise it opens 107 when grid view is
                    // enabled, else 101, and resets the playback icon to its unselected look.
                    // Non-doorbell devices always open 101.
                    if (!isShowCallView() && !isHorizontal){
                        if (isDoorBellLive){
                            // Both album views must exist before either is restyled; if one is
                            // missing the tap is ignored.
                            if (null == photo_album_img || null == photo_album_tv){
                                return;
                            }

                            if (showPanelSwitch == 101){
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                                photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                panelSwitch(-1);
                            }else {
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
                                photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                                if (null != live_calendar_vertical_img){
                                    live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                                }
                                if (null != live_calendar_vertical_tv){
                                    live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                }

                                if (UIFuntionUtil.showGridViewCamera()){
                                    panelSwitch(107);
                                }else {
                                    panelSwitch(101);
                                }
                            }
                        }else {
                            panelSwitch(101);
                        }
                    } else if (UIFuntionUtil.isSmartLock()) {
                        Intent intent_pic = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_PhotoForSingleDeviceActivity.class);
                        intent_pic.putExtra("deviceInfo", mDevice);
                        intent_pic.putExtra("isFromLive", true);
                        ArrayList<String> dateList = new ArrayList<>();
                        dateList.addAll(mGroupImageMap.keySet());
                        if (dateList.size() > 0)
                            intent_pic.putExtra("searchDate", dateList.get(0));

                        startActivity(intent_pic);
                    }
                    break;

                case R.id.push_management_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    Intent intentPush = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_PushManagementInIpcActivity.class);
                    intentPush.putExtra("uid", mDevice.UID);
                    startActivity(intentPush);
                    break;

                case R.id.usermanager_ll:
                    // This branch calls checkisManager directly rather than super$checkisManager.
                    // It then tests the offline field, not online, before opening lock management.
                    if (!checkisManager(mDevice))
                        return;
                    if ((mDevice != null) && (mDevice.offline == false)) {
                        Intent intentLock = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_SmartLockManagementActivity.class);
                        // The extra marks the launch as coming from the doorbell, and only on
                        // Keeper plus builds.
                        if (UIFuntionUtil.isKeeperplus())
                            intentLock.putExtra("isFromDoorBell", true);

                        intentLock.putExtra("uid", mDevice.UID);
                        startActivity(intentLock);
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_LiXian);
                        return;
                    }
                    break;
                // These two rows switch straight to fixed panel states, 107 and 105, without any
                // manager, online or loaded-info gate.
                case R.id.device_list_ll:
                    panelSwitch(107);
                    break;
                case R.id.music_ll:
                    panelSwitch(105);
                    break;

                default:
                    break;
            }
        }
    }

    class PresetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so getView and getItem are never asked for a row while
            // presetList is null.
            return presetList == null ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int position) {
            return presetList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            presetViewHolder holder = null;
            if (convertView == null) {
                holder = new presetViewHolder();
                convertView = View.inflate(MyActivityMix_LiveViewDeDianIPCActivity.this,
                        R.layout.mylayout_m20210508_item_preset_in_liveview, null);
                holder.presetName = (TextView) convertView.findViewById(R.id.preset_name_tv);
                holder.replace_tv = (ImageView) convertView.findViewById(R.id.replace_tv);
                holder.rename_tv = (ImageView) convertView.findViewById(R.id.rename_tv);
                holder.del_tv = (ImageView) convertView.findViewById(R.id.del_tv);

                convertView.setTag(holder);
            } else {
                holder = (presetViewHolder) convertView.getTag();
            }

            // Listeners are set again on every bind so that a recycled view acts on the preset now
            // in this row, not the one it first showed.
            final PresetInfo mPresetInfo = presetList.get(position);

            holder.presetName.setText(mPresetInfo.getPresetName());
            holder.replace_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isSupportClick) {
                        return;
                    }
                    // Replace and delete are gated by isSupportClick and clear it, so a second tap
                    // on any row is ignored until something outside this adapter sets the flag
                    // true again.
                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // isClickReplace marks that the pending device result belongs to a replace;
                    // rename clears it, so whichever action ran last decides how that result is
                    // read.
                    isClickReplace = true;
                }
            });
            // Rename is not gated by isSupportClick and leaves it unchanged, so it can run while a
            // replace or delete is still pending.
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
                    // The row index is stored, not the preset index, so the highlight follows the
                    // position; after a delete shifts the list, a different preset may show as
                    // current.
                    currentPresetPosition = position;
                    LogHelper.v("preset", " go preset " + position);
                    // Redrawing every row moves the highlight; the views are recycled, so each one
                    // must reset both color and selected state below.
                    mPresetAdapter.notifyDataSetChanged();
                }
            });

            // Both branches set color and selection because a recycled view may still carry the
            // highlight from another row.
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

    /**
     * Exposes the superclass check under a separate name so it can be called directly, even where
     * checkisManager is overridden.
     */
    private boolean super$checkisManager(DeviceInfo deviceInfo) {
        return super.checkisManager(deviceInfo);
    }
}
