package com.velbevo;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.adapter.FindCamProPlaybackEventAdapter;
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

/**
 * One instance serves as the listener for every interface below, so these fields are state shared
 * by all of those callbacks.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    private EditTextDrawable wifi_new_pwd_et;
    private TextView txtWiFiSSID;
    private ImageView voice_state;
    private LinearLayout usermanager_ll;
    private LinearLayout tv_pass1_ll;

    private ImageView wifi_signl_iv;
    private ImageView wifi_lock_iv;
    Bitmap bitmap;

    private boolean isUpdateing;
    private boolean isLiving;
    private boolean preferisLiving;
    int year;
    private WheelMain wheelMain;
    private RelativeLayout wifi_change_rl;
    private LinearLayout volume_panel_ll;
    private TextView trigger_mode3_time_tv;
    private TextView trigger_mode2_time_tv;
    private TextView trigger_mode1_time_tv;
    private ImageView trigger_enable_iv;
    private TextView trigger_mode1_tv;
    private TextView trigger_mode2_tv;
    private TextView trigger_mode3_tv;
    private RelativeLayout velbevo_title_bar_rl;
    AVIOCTRLDEFs.SWifiAp wifiAp;
    Object H264DecoderLock = new Object();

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

    int videoflips;
    private boolean isOSD;
    private boolean isPrivateMode;
    private boolean isSetPrivateMode;
    private boolean isDST;
    private boolean willShowH265Monitor;
    private final int CHANGE_VR_MODE_VIEW;
    private boolean isHorizontal;
    RelativeLayout vr_mode_gray_iv_rl;
    private boolean isAutoGetIp;
    private boolean openPlayBackFromHorizontal;

    private AudioPlayerOrRecorder audioPlayer;
    private CustomBuffer AudioBuffer;
    CustomBuffer listenBuffer;

    private List<VelbeVoLiveViewTopMenu> settingTopMenuList;

    private String wifiTips;
    boolean oldListening;

    public List list;


    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList ;
    private AudioEncoder audioEncoder;

    /*CAMERA PARAMETER*/
    int envmode;
    int motionsensitivity;
    int alarmmode;
    int recordmode;
    int sdtotal;
    int sdfree;
    int audioCodec;
    public int micvalue;
    public int spvalue;

    boolean isOpenSteerWheel ;
    boolean isOpencontrol_swheel;
    AVIOCTRLDEFs.PtzInfoEventStruct  PtzInfoEvent;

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
    private Handler mHandler;
    private boolean telescopeEnable;
    private final long ONE_DAY_TIMES;
    private int flashPlayState;
    private int showBatteryCount;
    private boolean isFirstOpenVoice;
    private boolean isFirstShowPower;

    private Handler presetHandle;
    private byte bPlayType;
    private boolean show_preset_view;
    int ConnectCount;

    private Handler handler;
    /*CAMERA INFORMATION*/
    private int isReceiveCall;
    private String mConnStatus;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    private DeviceInfo mDevice;
    private String mplayTime;
    private GLView monitorGlview;
    private boolean isChangeonConfigChange;
    boolean isquit;
    private long lasttime;
    private long nowtime;
    private boolean showPtzLand;
    private List<DoorBellLog> mDoorBellLogList;
    private List<DoorBellLog> mPageDoorBellLogList;
    private int pageIndex;
    private int pageNum;

    private int tempratureNumTotal;
    private int tempratureNumwarm;

    PresetAdapter mPresetAdapter ;
    long LastClickTime;
    long ThisClickTime;
    CustomExceptionHandler.SaveVedioCallBack mSave;
    boolean IsPlayReceiver ;
    boolean LastIsListen;

    boolean isSendvoice;
    private boolean isOneRequsetPermissionShow;
    Bitmap[]  arrayOfBitmap;
    boolean isIframe;

    private boolean isOneShow;
    int[] width;
    int[] height;
    int j;

    private int size;
    protected int tryMediaCodecCount;
    protected boolean tryMediaCodec;
    private boolean mIsRecording;


    SurfaceDecoder SDecoder;
    private boolean isDanaDecode;

    private int decodeNO;
    boolean isControlShow;
    private int mPopViewSettingWidth;
    private String inputPassword;
    private boolean isGuards ;
    private boolean isGuardsSwitch;

    private final int DISPLAY;
    private final int HIDE;
    private final int HIDETIME;

    boolean isLongPress;

    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;

    //本地录像
    Boolean isSaveToSystem ;

    private boolean isGetPresetListSuccess ;
    private List<PresetInfo> presetList  ;
    PresetControlPanelDialog.PresetControl mPresetControl;

    private boolean isGetSuccess;
    private int QR_WIDTH;
    private int QR_HEIGHT;
    //wifi信息
    private boolean isWifiManager;
    private boolean isGetWifiTableSuccess;

    /**
     * Loop condition of ThreadCheck: its constructor sets it false and the thread sets it true
     * after sending its message.
     */
    boolean stopCheck;
    protected ThreadCheck m_threadCheck;
    /**
     * Start of the current one-minute window, in System.currentTimeMillis() milliseconds. If it is
     * still 0 when ThreadCheck starts, the first pass already counts as past a minute.
     */
    private long t1 ;
    /**
     * Read by ThreadCheck at the end of each window; true holds back the notice and the thread
     * stop.
     */
    private boolean changeStatus ;

    // Polls for a minute without activity, then notifies the handler once and stops.
    class ThreadCheck extends Thread{
        /**
         * stopCheck belongs to the enclosing activity, so building a new ThreadCheck also clears
         * the stop flag seen by any earlier one still running.
         */
        public ThreadCheck(){
            stopCheck = false;
        }

        public void run(){
            // The clock is read on every pass, and the loop's only exit is stopCheck becoming
            // true.
            do{

                long time = System.currentTimeMillis();
                // The window is 60 * 1000 = 60000 ms, so with t1 = 10000 the check passes once the
                // clock goes beyond 70000.
                if((time - t1 ) > 60 * 1000){
                    // A notice is sent only if changeStatus is false when the window ends; while
                    // it is true the thread just starts a new window and keeps polling.
                    if(!changeStatus){
                        Message msg = new Message();
                        // The receiving handler has to tell this notice apart by what = 123.
                        msg.what = 123;
                        handler.sendMessage(msg);
                        changeStatus = false;
                        // Ends the loop after this pass, so each ThreadCheck posts at most one
                        // message. A Java Thread cannot be started twice, so polling again needs a
                        // new instance.
                        stopCheck = true;
                    }
                    // Runs on both branches, so while changeStatus stays true the next check comes
                    // a full minute later rather than on every pass.
                    t1 = System.currentTimeMillis();
                }
            }while (!stopCheck);
        }
    }

    private boolean isWifiLock;
    private boolean isShowOtherPanel;

    private TextView vr_mode_gray_tv;

    private ImageView vr_mode_gray_iv;

    FindCamProPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;

    private List<ImageInfo> mImageInfos;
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

    private int deviceZoomValue;
    private float monitorNormalScaleValue;
    private boolean isNeedChangeMonitorScaleData;
    float defaultFullRadio;
    float defaultRadio;
    private int playMode;
    private int getMusicPlayStateCount;
    private int playState;
    private Timer mMusicPlaySecTimer;
    private MusicPlaySecTimeTask mMusicPlaySecTimeTask;
    private boolean isShowMusicVoiceView;
    private Handler mMusicHandler;
    private int musicTimeTaskGetDataCount;
    private Object resetHardDecoding;

    private final int BIT_RATE;
    public final int FRAME_RATE;
    private final int IFRAME_INTERVAL;

    long initImgTime;

    private boolean bAlarmSoundSwitch;
    private Handler mZoomHandler;

    private DialogInterface.OnKeyListener onKeyListener;
    private List<String> dataHours;
    private List<String> dataMin;
    int settingStartTime ;
    int settingEndTime ;
    private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo ;
    boolean trigger_enable;
    private BroadcastReceiver finishBroadcastReceiver;
    private DialogInterface.OnKeyListener imageLoadingOnkey;
    long timeaddd;
}
