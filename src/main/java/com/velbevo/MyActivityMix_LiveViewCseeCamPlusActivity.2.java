package com.velbevo;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.velbevo.listener.CallbackTimeSecListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;
import kankan.wheel.widget.timewheeltools.WheelMain;

import pl.droidsonroids.gif.GifImageView;

/**
 * The activity registers itself as the listener for every interface it implements, so each
 * callback runs on this one instance and shares its fields.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult
		,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack
		,ShouldClearBuffer,CallbackTimeSecListener,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener
		, AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener
		{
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

	/**
	 * These blank finals have no initializer, so Java requires every constructor to assign each
	 * exactly once. Their values cannot change afterwards.
	 */
	private final int SHOW_PHOTO_PANEL;
	private final int SHOW_PLAYBACK_PANEL;
	private final int SHOW_SETTING_PANEL;
	private final int SHOW_PRESET_PANEL;
	private final int SHOW_MUSIC_PANEL;
	private final int SHOW_KAANSKY_JINGBAO;
	private final int SHOW_CAMERAS_PANEL;
	private final int SHOW_SOUNDTRIGGER_PANEL;

	private final int SHOW_DEVICEINFO_PANEL;
	private final int SHOW_STORE_PANEL;
	private final int SHOW_VOLUME_PANEL;
	private final int SHOW_ALARM_PANEL;
	private final int SHOW_NETWORK_PANEL;
	private final int SHOW_IMAGE_PANEL;
	private int currentPageIndex;
	private boolean isOSD;
	private boolean isPrivateMode, isSetPrivateMode;
	private boolean isDST;
	private boolean willShowH265Monitor; // 是否显示H265的界面(
	/**
	 * Blank final like the panel codes above, and bound by the same single-assignment rule.
	 */
	private final int CHANGE_VR_MODE_VIEW;
	/** 是否为准全屏（全屏边角没缩满屏时），例如当L功能为横竖自适应时，该处为true **/
	private boolean isHorizontal;
	private boolean isAutoGetIp;
	private boolean openPlayBackFromHorizontal;
	private AudioPlayerOrRecorder audioPlayer;
	CustomBuffer listenBuffer;
	private List<VelbeVoLiveViewTopMenu> settingTopMenuList;

  boolean oldListening ;
	
	public List list;
	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
	
	/**
	 * These ints default to 0 until assigned, so readers cannot tell "not yet received" from a
	 * real zero.
	 */
	int videoflips , envmode,motionsensitivity,alarmmode,recordmode,sdtotal,sdfree,audioCodec;
	public int micvalue,spvalue ;
	boolean isOpenSteerWheel;
	boolean isOpencontrol_swheel;
	AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent;
	private CustomBuffer AudioBuffer;
	private AudioEncoder audioEncoder;
	/**
	 * Assigned nowhere here, so it stays null until set. Synchronizing on it while it is null
	 * throws NullPointerException.
	 */
	private Object changeStreamSyn;
	private int streamType;
	private boolean isShowBasicPanel;
	private boolean isFristEnter;
	private int currentPresetPosition;
	private boolean isThisGetList;
	private boolean isSupportPreset;
	private boolean isSupportClick;
	private boolean isClickReplace;
	private boolean isFristGetPresetList;
	private boolean isruning;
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

	private List<LiveFunction> mLiveFunctionList;
	int poslast;
	private String doorbell_time;
	private boolean onWindowFocusChanged;
	private Date date;
	private DateFormat format;
	private String time;
	private boolean isShowConnectFailed;
	private boolean checkUpdate;
	private List<DoorBellLog> mDoorBellLogList;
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

	private Handler handler;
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

	Bitmap[] arrayOfBitmap;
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

}
