package com.velbevo;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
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
import com.sylato.bean.ImageInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;
import kankan.wheel.widget.timewheeltools.WheelMain;

/**
 * Every abstract method of each listed interface must be implemented in this class or inherited
 * from BaseActivity, otherwise the class does not compile.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity  implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener ,AdapterView.OnItemLongClickListener , RetrofitRxjavaLogsInterface{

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

    // 面板编号常量, 在构造时赋值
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

    private boolean isOSD;
    private boolean isPrivateMode; //是否是私密模式
    private boolean isSetPrivateMode;
    private boolean isDST;
    private boolean willShowH265Monitor; //将要显示 265 的监控
    private int screenWidth;
    private int screenHeight;

    /**
     * This is a blank final, so Java requires each constructor to assign it exactly once. It
     * cannot change afterwards.
     */
    private final int CHANGE_VR_MODE_VIEW;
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

    private List<VelbeVoLiveViewTopMenu> settingTopMenuList;


    boolean oldListening;
    /**
     * This is a raw List with no element type, so the compiler does not check what is added. Every
     * read needs a cast that can fail at run time.
     */
    public List list;

    /**
     * Null until filled, so callers must check for null before using it as an empty list.
     */
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;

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
    boolean isOpenSteerWheel;
    boolean isOpencontrol_swheel;

    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent;

    private CustomBuffer AudioBuffer;
    private AudioEncoder audioEncoder;

    /**
     * This field is only declared here, so it stays null until something assigns it. Entering a
     * synchronized block on it while it is null throws NullPointerException.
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
    private CPPPPChannelManagement mChannelManagement;
    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
    private boolean isSrollToCurrentTime;
    private boolean isChangeingDate;
    boolean isruningRefresh;
    private boolean startAndView;

    private List<LiveFunction> mLiveFunctionList;
    int poslast;
    /**
     * Null until assigned, so string operations on it need a guard.
     */
    String startTime;
    String test264filename;
    int timeseclast;
    private String doorbell_time;
    private Date date;
    private DateFormat format;
    private String time;

    private boolean isShowConnectFailed;
    private boolean checkUpdate;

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
    private boolean show_preset_view;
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

    /**
     * These arrays stay null until assigned, so indexing them earlier throws NullPointerException.
     */
    int[] width;
    int[] height;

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

}
