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
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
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
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;
import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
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
import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.sylato.util.PermissionUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.Display;
import android.view.ViewStub;
import android.view.WindowManager;
import com.sylato.util.dpUtils;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.util.SavePhoto;
import com.sylato.MyActivityMix_FlowManageActivity;
import android.content.IntentFilter;
import android.content.res.Configuration;
import com.tutk.IOTC.TCPsLanTcpResponseMsgHead;
import android.content.res.AssetManager;
import android.media.AudioRecord;
import androidx.core.content.ContextCompat;
import java.io.InputStream;
import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.msg.messageManager.WifiApCallbackManager;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.sylato.bean.FingerLockBean;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LedSemaphoreCallback;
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
import com.sylato.manager.callbackif.LoginDeviceCallback;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.graphics.Color;
import com.obvivia.CloudSaveVideoListActivity;
import com.sylato.MyActivityMix_TempertureWorkModeActivity;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.NotificationTagManager;
import com.velbevo.view.NotchScreenUtil;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.tutk.IOTC.VideoInfo;
import com.sylato.MyActivityMix_CheckUpdateFilesActivity;
import com.sylato.bean.UpdateType;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.sylato.MyActivityMix_EventIpcShowUpActivity;
import com.sylato.util.CameraDataUtil;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import com.sylato.util.PasswordUnSeeUtil;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import com.sylato.util.NetworkUtil;
import android.os.AsyncTask;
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
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.manager.FlashMusicCallbackImp;
import com.sylato.manager.callbackif.FlashMusicInterface;
import com.sylato.widget.DatePiView;
import com.baidu.push.SoundTriggerCallback_Manager;
import com.baidu.push.SoundTriggercallbackInterface;
import com.sylato.manager.callbackif.LedSemaphoreInterface;
import com.baidu.push.TempertureStateCallback_Manager;
import com.baidu.push.TempertureStatecallbackInterface;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.ByteUtil;
import java.util.TimerTask;
import android.widget.BaseAdapter;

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

    int videoflips;
    private boolean isOSD;
    private boolean isPrivateMode;
    private boolean isSetPrivateMode;
    private boolean isDST;
    private boolean isHorizontal;
    RelativeLayout vr_mode_gray_iv_rl;
    private boolean isAutoGetIp;
    private boolean openPlayBackFromHorizontal;

    private AudioPlayerOrRecorder audioPlayer;
    private CustomBuffer AudioBuffer;
    CustomBuffer listenBuffer;

    private String wifiTips;
    boolean oldListening;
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
    private boolean isGuards ;
    private boolean isGuardsSwitch;

    private final int DISPLAY;
    private final int HIDE;
    private final int HIDETIME;

    boolean isLongPress;

    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;

    private boolean isGetPresetListSuccess ;
    private List<PresetInfo> presetList  ;
    PresetControlPanelDialog.PresetControl mPresetControl;

    private boolean isGetSuccess;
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
		 * Clearing the flag here lets a new checker run even after an earlier one stopped itself
		 * by setting stopCheck.
		 */
		public ThreadCheck() {
			stopCheck = false;
		}

		@Override
		public void run() {
			// Polls until stopCheck is set; after a minute of no status change, posts message 123
			while (true) {
				// t1 marks the start of the current one-minute window. A window ending without a
				// status change posts 123 once and ends the loop; otherwise the window restarts.
				if (System.currentTimeMillis() - t1 > 1000 * 60) {
					if (!changeStatus) {
						Message message = new Message();
						message.what = 123;
						handler.sendMessage(message);
						changeStatus = false;
						stopCheck = true;
					}

					// Restarting the window keeps the check relative to the last minute rather
					// than to when the thread started.
					t1 = System.currentTimeMillis();
				}
				if (stopCheck)
					break;
			}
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

    /**
     * Main panels use 101–108 in showPanelSwitch. Setting sub-panels use 0–5 in
     * showSettingPanelSwitch.
     */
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

    /**
     * Same value as the 1889 message that mHandler handles.
     */
    private final int CHANGE_VR_MODE_VIEW = 1889;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<>();
    /**
     * Filled with EventInfo records by case 793 and sorted when the last record arrives.
     */
    public List list = Collections.synchronizedList(new ArrayList());

    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
    boolean isOpenSteerWheel = true;
    boolean isOpencontrol_swheel = true;
    /**
     * Updated in place by replies 8462 and 8463.
     */
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();
    private Object changeStreamSyn = new Object();
    /**
     * Passed to every StartPPPPLivestream call made here.
     */
    private int streamType = 1;

    /**
     * Runs before any view exists. It only assigns start values and builds the handlers and
     * callbacks, which is why nearly every handler case checks views for null. The handlers bind
     * to the thread that constructs the activity.
     */
    public MyActivityMix_LiveViewYLianIPCActivity() {
        isFristEnter = true;
        currentPresetPosition = -1;
        isThisGetList = false;
        isSupportPreset = false;
        isSupportClick = true;
        isClickReplace = false;
        isFristGetPresetList = true;
        isruning = true;
        mBackPressTime = 0L;
        isPTZAuto = false;
        reConnectCount = 0;
        // The screen opens on the playback panel. showSettingPanelSwitch 0 is
        // SHOW_DEVICEINFO_PANEL.
        showPanelSwitch = SHOW_PLAYBACK_PANEL;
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
        // time holds the moment of construction and is not refreshed here.
        format = new SimpleDateFormat("HH:mm:ss");
        time = format.format(date);
        isShowConnectFailed = false;
        checkUpdate = false;
        // The catch-all prints any exception and drops that message instead of crashing the
        // screen.
        mHandler = new Handler() {
            private WeakReference<MyActivityMix_LiveViewYLianIPCActivity> weakReference = new WeakReference<MyActivityMix_LiveViewYLianIPCActivity>(
                    MyActivityMix_LiveViewYLianIPCActivity.this);

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    switch (msg.what) {
                        case 98:
                        case 99:
                            changeControl();
                            break;
                        case 990:
                            // Messages 990 and 991 switch privacy off and on from this screen.
                            // Setting isSetPrivateMode lets a later privacy-off report restart the
                            // stream.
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
                            // noIndication swallows exactly one result toast and then clears
                            // itself.
                            if (!noIndication) {
                                ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this,
                                        R.string.MyCameraStringMix_MiMaXiuGaiShiBai);
                            } else {
                                noIndication = false;
                            }
                            break;
                        case 998:
                            if (!noIndication) {
                                ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this,
                                        R.string.MyCameraStringMix_MiMaXiuGaiChengGong);
                                // On success the change dialog is dismissed, so
                                // mChangePrivacyAlertDialog must exist by then.
                                mChangePrivacyAlertDialog.dismiss();
                            } else {
                                noIndication = false;
                            }
                            break;
                        case 1:
                            // Only the first message 1 dismisses the bar; isOneShow then stays
                            // false.
                            if (isOneShow) {
                                if (mProgressBar != null) {
                                    mProgressBar.dismiss();
                                }
                                isOneShow = false;
                            }
                            break;
                        case 56: {
                            // Any playing alarm sound is stopped and released before the refresh.
                            // The field is nulled so a second message skips it.
                            if (alarmAudio != null) {
                                alarmAudio.stop();
                                alarmAudio.release();
                                alarmAudio = null;
                            }
                            if (temprature_tv != null) {
                                temprature_tv.setVisibility(View.VISIBLE);
                                temprature_tv.setBackgroundColor(getResources().getColor(R.color.green_a50));
                                temprature_tv.setText("");
                            }
                            // The query spans 86400 seconds (24 × 60 × 60) starting at midnight in
                            // the device's time zone.
                            int todayStartTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
                            CPPPPIPCChannelManagement.getInstance().getDeviceAlarmLogs(mDevUID,
                                    todayStartTime, 86400 + todayStartTime, 56);
                            break;
                        }
                        case 103:
                            if (bt_music_img != null) {
                                // The music icon is shown when a track exists whose status is not
                                // 2, or when Bluetooth music info exists. It animates when the
                                // track status is neither 1 nor 2 or the Bluetooth play state is
                                // non-zero; otherwise it is shown still.
                                if (mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 2
                                        || mCurDeviceBlueToothMusicInfo != null) {
                                    isShowMiscImg = true;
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
                        case 793: {
                            poslast = -1;
                            Bundle data = msg.getData();
                            int dateInSec = data.getInt("datein_sec");
                            int event = data.getInt("event");
                            int status = data.getInt("status");
                            int length = data.getInt("length");
                            int fileSize = data.getInt("filesize");
                            data.getInt("count");
                            int end = data.getInt("end");
                            // Each message carries one event. Records with end == 0 are appended.
                            // The list is sorted and handed to the adapter only when a record with
                            // end != 0 or with dateInSec <= 0 arrives. The "nothing found" toast
                            // appears only on the dateInSec <= 0 path.
                            if (dateInSec > 0) {
                                if (end == 0) {
                                    // The length is narrowed to short, so values above 32767 wrap
                                    // to negative.
                                    EventInfo info = new EventInfo(event, dateInSec, status, (short) length, fileSize);
                                    // Matching start times keeps the earlier selection highlighted
                                    // after a reload.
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
                                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this,
                                            R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
                                }
                                if (mProgressBar != null && mProgressBar.isShowing()) {
                                    mProgressBar.dismiss();
                                }
                            }
                            break;
                        }
                        case 797: {
                            Bundle data = msg.getData();
                            int paramType = data.getInt("paramType");
                            if (data.getInt("result") == -1) {
                                ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this,
                                        R.string.MyCameraStringMix_BoFangLuXiangShiBai);
                            }
                            if (paramType == 16 && mProgressBar != null && mProgressBar.isShowing()) {
                                mProgressBar.dismiss();
                            }
                            break;
                        }
                        case 811:
                            // Thumbnails are requested when the normal data is missing, or when
                            // the alarm data is missing and connectionStatus is 2.
                            if (mNoteInfoData == null || (mNoteInfoAlarmData == null && mDevice != null
                                    && mDevice.connectionStatus == 2)) {
                                getTimeLineBitmap();
                            }
                            break;
                        case 1001:
                            backToLive();
                            if (loadImageDialog != null) {
                                loadImageDialog.dismiss();
                            }
                            if (mFindCamProPlaybackEventAdapter != null) {
                                mFindCamProPlaybackEventAdapter.notifyDataSetChanged();
                            }
                            panelSwitch(SHOW_KAANSKY_JINGBAO);
                            hideInitStreamDialog();
                            break;
                        case 1239: {
                            // When not living, the battery icons are hidden and the report is
                            // otherwise ignored.
                            if (!isLiving) {
                                if (pir_battry_img != null && pir_battry_img.isShown()) {
                                    pir_battry_img.setVisibility(View.GONE);
                                }
                                if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
                                    pir_battry_img_new.setVisibility(View.GONE);
                                }
                                break;
                            }
                            // Because of the post-increment, the icons only appear from the
                            // seventh battery message received while living. The first six calls
                            // compare 0..5 against 5, and the seventh compares 6 > 5. The counter
                            // is not reset in this handler, so every later message also shows
                            // them.
                            if (showBatteryCount++ > 5) {
                                if (pir_battry_img != null && !pir_battry_img.isShown()) {
                                    pir_battry_img.setVisibility(View.VISIBLE);
                                }
                                if (pir_battry_img_new != null && !pir_battry_img_new.isShown()) {
                                    pir_battry_img_new.setVisibility(View.VISIBLE);
                                }
                            }

                            byte monBattery = msg.getData().getByte("mDoorBellBattery");

                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            int time0;
                            //右移7位大于0，即最高位为1，充电中
                            if (monBattery >>> 7 > 0) {
                                time0 = 1;
                            } else {
                                time0 = 0;
                            }
                            // The low seven bits are the charge level. For 0x95 that is 0x15, or
                            // 21, which lands in the 21–40 band below. A level of 0 or above 100
                            // matches no band and leaves the icon as it was.
                            byte level = (byte) (monBattery & 0x7f);
                            if (isDoorBellLive &&
                                    UIFuntionUtil.showCallingViewLive()) {
                                int drawableRes = AddDeviceDrawableHelper.getBattery_imgWithLock(
                                        monBattery);
                                pir_battry_img.setImageResource(drawableRes);
                                if (pir_battry_img_new != null) {
                                    pir_battry_img_new.setImageResource(drawableRes);
                                }
                                // The low-battery dialog shows at most once per screen instance.
                                // It needs a low-power device or getFgSupportDbFpLock() equal to
                                // 1, the battery not charging, and a level from 1 to 20.
                                if (isFirstShowPower // 第一次显示低电量的彈窗
                                        && ((mDevice.isLowPowerDevice) || mDevice.getFgSupportDbFpLock() == 1)
                                        && time0 == 0 // 不充电
                                        && level > 0
                                        && level <= 20) {
                                    isFirstShowPower = false;
                                    DialogUtil
                                            .getInstance()
                                            .showDelDialog(
                                                    MyActivityMix_LiveViewYLianIPCActivity.this,
                                                    getString(R.string.MyCameraStringMix_DiDianBaoJing),
                                                    getString(R.string.MyCameraStringMix_WeiBaoZhengZhiNengSuoKSGNZCSYSBJJRDDLGZMSDDLGZMSXJGBYCFWGN),
                                                    new DialogUtil.Dialogcallback() {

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
                                if (time0 != 0) {
                                    // While charging, levels 1–40 share the first charging icon.
                                    // When not charging, each 20-point band has its own icon.
                                    if (level > 0 && level <= 20) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
                                        }
                                    } else if (level > 20 && level <= 40) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
                                        }
                                    } else if (level > 40 && level <= 60) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge02);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge02);
                                        }
                                    } else if (level > 60 && level <= 80) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge03);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge03);
                                        }
                                    } else if (level > 80 && level <= 100) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge04);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge04);
                                        }
                                    }
                                } else {
                                    if (level > 0 && level <= 20) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you00);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you00);
                                        }
                                    } else if (level > 20 && level <= 40) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you01);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you01);
                                        }
                                    } else if (level > 40 && level <= 60) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you02);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you02);
                                        }
                                    } else if (level > 60 && level <= 80) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you03);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you03);
                                        }
                                    } else if (level > 80 && level <= 100) {
                                        pir_battry_img.setImageResource(R.drawable.image_findmycamera_you04);
                                        if (pir_battry_img_new != null) {
                                            pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you04);
                                        }
                                    }
                                }
                            }

                            // The first battery report on these devices also opens audio, once.
                            if (isFirstOpenVoice && (mDevice.isLowPowerDevice || mDevice.getFgSupportDbFpLock() == 1)) {
                                StartAudio();
                                isFirstOpenVoice = false;
                            }
                            break;
                        }
                        case 1889:
                            if (monitorGlview != null && img_control_runrefresh != null) {
                                // With surface mode 1 and put model 4, the rotate button and time
                                // are hidden. Otherwise they are shown unless
                                // UIFuntionUtil.isNotVRautoRunAndTexttime() asks to hide them.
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
                        case 123123:
                            if (text_time != null) {
                                if (text_time != null) {
                                    text_time.setText(mplayTime);
                                }
                            }
                            hideInitStreamDialog();
                            break;
                        case 1111:
                            // On a wrong password the input is cleared only when smart-lock mode
                            // is off.
                            if (!isOpenSmartLock && privacy_pwd_view != null) {
                                privacy_pwd_view.clearPawword();
                            }
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this,
                                    R.string.MyCameraStringMix_MiMaCuoWu);
                            break;
                        case 1112:
                            mProgressBar.dismiss();
                            break;
                        case 1113:
                            if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
                                mPrivacyAlertDialog.dismiss();
                            }
                            // The lock is opened only when getFgSupportDbFpLock() is 1.
                            if (mDevice.getFgSupportDbFpLock() == 1) {
                                CPPPPIPCChannelManagement.getInstance().openLock(mDevice.UID);
                            }
                            break;
                        case 1114:
                            if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
                                mPrivacyAlertDialog.dismiss();
                            }
                            if (mPrivacyOpenPrivacyDialog2 != null) {
                                // Gravity 0 places the popup at a quarter of the monitor width and
                                // half its height. A 1080×600 monitor gives (270, 300).
                                mPrivacyOpenPrivacyDialog2.showAtLocation((View) findViewById(R.id.rlmonitor), 0,
                                        monitor_rl.getWidth() / 4, monitor_rl.getHeight() / 2);
                            } else {
                                showChangePwdDialog();
                            }
                            break;
                        case 1115:
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this,
                                    R.string.MyCameraStringMix_KaiSuoChengGong);
                            break;
                        case 1116:
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this,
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
                        case 1234:
                            // Breaking here also skips the fall-through into case 1235. On these
                            // builds a 1234 message neither updates the online count nor moves the
                            // timeline.
                            if (UIFuntionUtil.isKeeperplus()) {
                                break;
                            }
                            mOnlineNm = msg.getData().getInt("onlinenum");
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            if (text_number != null) {
                                if (text_number_new != null) {
                                    try {
                                        text_number_new.setText(retext + String.valueOf(mOnlineNm));
                                    } catch (NumberFormatException e) {
                                    }
                                }
                                try {
                                    text_number.setText(retext + String.valueOf(mOnlineNm));
                                } catch (NumberFormatException e) {
                                }
                            }
                            // 继续执行 1235 的时间轴定位
                        case 1235: {
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            // The device report is ignored while the user is touching or dragging
                            // the timeline, so the scroll does not fight the finger.
                            if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent
                                    && !myHorizontalScrollView.onTouching) {
                                int secTime = msg.getData().getInt("sectime");
                                // Anything below one billion seconds is not taken as a UTC time.
                                // This is a return, not a break, so it leaves handleMessage at
                                // once. The dialogs above are already dismissed, but the timeline
                                // stays where it was.
                                if (secTime < 1000000000) {
                                    return;
                                }
                                // The offset is in seconds from the start of the day shown on the
                                // timeline. A day start of 1700000000 and a secTime of 1700005400
                                // scroll to 5400, one and a half hours in.
                                int offset = secTime - myHorizontalScrollView.getToadyStartTime();
                                myHorizontalScrollView.scorllToTheTime(offset);
                            }
                            break;
                        }
                        case 1236: {
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            if (rockbacktoLive_photo != null) {
                                int secTime = msg.getData().getInt("sectime");
                                if (secTime < 1000000000) {
                                    return;
                                }
                                // The multiply is done in long, because 1700000000 * 1000
                                // overflows an int.
                                long timeMillis = secTime * 1000L;
                                if (live_time_tv != null) {
                                    live_time_tv.setText("" + DateUtils.getLocalTime(timeMillis,
                                            UIFuntionUtil.getRealTimeZone(mDevice)));
                                }
                                setKeeperPlayBackTime(timeMillis);
                                rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(secTime,
                                        UIFuntionUtil.getRealTimeZone(mDevice)));
                                int offset = secTime - myHorizontalScrollView.getToadyStartTime();
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent
                                        && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(offset);
                                }
                                // An offset of 86400 or more means playback has run past the end
                                // of the displayed day, which starts the day change below.
                                if (offset >= 86400) {
                                    isChangeingDate = false;
                                }
                                // In this case the flag is cleared only by the offset check above
                                // and is set back to true at the end of the block. The block
                                // copies the playback time's date, in the device time zone, into
                                // the timeline. It reloads the thumbnail strip only when secTime
                                // lies outside the old day's start–end range.
                                if (!isChangeingDate) {
                                    int toadyStartTime = myHorizontalScrollView.getToadyStartTime();
                                    int toadyEndTime = myHorizontalScrollView.getToadyEndTime();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
                                    calendar.setTimeInMillis(timeMillis);
                                    year = calendar.get(Calendar.YEAR);
                                    // Calendar.MONTH counts from zero, so January comes back as 0
                                    // and becomes 1 here.
                                    month = calendar.get(Calendar.MONTH) + 1;
                                    day = calendar.get(Calendar.DAY_OF_MONTH);
                                    myHorizontalScrollView.setCurrentDay(day);
                                    myHorizontalScrollView.setCurrentMonth(month);
                                    myHorizontalScrollView.setCurrentYear(year);
                                    if (secTime < toadyStartTime || secTime > toadyEndTime) {
                                        getTimeLineBitmap();
                                    }
                                    isChangeingDate = true;
                                }
                            }
                            break;
                        }
                        case 1237: {
                            if (mProgressBar != null) {
                                mProgressBar.dismiss();
                            }
                            hideInitStreamDialog();
                            if (rockbacktoLive_photo != null) {
                                Bundle data = msg.getData();
                                String secTimeText = data.getString("sectime");
                                int secTime = data.getInt("sectimeInt");
                                if (secTime < 1000000000) {
                                    return;
                                }
                                rockbacktoLive_photo.setText(secTimeText);
                                if (live_time_tv != null) {
                                    live_time_tv.setText("" + DateUtils.getLocalTime(secTime * 1000L,
                                            UIFuntionUtil.getRealTimeZone(mDevice)));
                                }
                                setKeeperPlayBackTime(secTime * 1000L);
                                int offset = secTime - myHorizontalScrollView.getToadyStartTime();
                                if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent
                                        && !myHorizontalScrollView.onTouching) {
                                    myHorizontalScrollView.scorllToTheTime(offset);
                                }
                            }
                            break;
                        }
                        case 252850467: {
                            DoorBellLog log = (DoorBellLog) msg.obj;
                            // Logs that checkExistList finds are skipped. With cfg_pos_dev 1, the
                            // page index follows the newest packet.
                            if (!checkExistList(log)) {
                                if (mDevice.cfg_pos_dev == 1) {
                                    pageIndex = log.packet_index;
                                }
                                mDoorBellLogList.add(log);
                            }
                            break;
                        }
                        case 252850468: {
                            mRefreshType = RefreshType.SET_DATA;
                            if (mDevice.cfg_pos_dev == 1) {
                                LogHelper.d("mDoorBellLogList", "event_log_listview:" + mDoorBellLogList.size());
                                if (mDoorBellLogList.size() > 0) {
                                    // Sorting runs on a worker thread, and the adapter and views
                                    // are touched only inside runOnUiThread. The adapter is
                                    // created once, when first needed, with a Context taken from
                                    // weakReference.
                                    ThreadUtil.INST.excute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Collections.sort(mDoorBellLogList);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (event_logs_empty_img != null) {
                                                            event_logs_empty_img.setVisibility(View.GONE);
                                                        }
                                                        if (mFindCamProPlaybackEventAdapter == null) {
                                                            mFindCamProPlaybackEventAdapter = new FindCamProPlaybackEventAdapter((Context) weakReference.get());
                                                            LinearLayoutManager manager = new LinearLayoutManager((Context) weakReference.get());
                                                            mFindCamProPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
                                                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                                                            if (event_log_listview != null) {
                                                                event_log_listview.setLayoutManager(manager);
                                                            }
                                                            mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                                                        }
                                                        if (event_log_listview != null) {
                                                            event_log_listview.setVisibility(View.VISIBLE);
                                                        }
                                                        mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                                                        mFindCamProPlaybackEventAdapter.setData(mDoorBellLogList, mDevice);
                                                    }
                                                });
                                            } catch (Exception e1) {
                                            }
                                        }
                                    });
                                } else {
                                    event_logs_empty_img.setVisibility(View.VISIBLE);
                                    event_log_listview.setVisibility(View.GONE);
                                }
                                break;
                            }
                            // Other devices restart paging at 0. The adapter then gets
                            // mPageDoorBellLogList from setPageDoorBellLogListData, not the full
                            // list.
                            pageIndex = 0;
                            if (mDoorBellLogList.size() > 0) {
                                ThreadUtil.INST.excute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Collections.sort(mDoorBellLogList);
                                            setPageDoorBellLogListData();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    event_logs_empty_img.setVisibility(View.GONE);
                                                    event_log_listview.setVisibility(View.VISIBLE);
                                                    if (mFindCamProPlaybackEventAdapter == null) {
                                                        mFindCamProPlaybackEventAdapter = new FindCamProPlaybackEventAdapter((Context) weakReference.get());
                                                        LinearLayoutManager manager = new LinearLayoutManager((Context) weakReference.get());
                                                        mFindCamProPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
                                                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                                                        event_log_listview.setLayoutManager(manager);
                                                        mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                                                    }
                                                    mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                                                    mFindCamProPlaybackEventAdapter.setData(mPageDoorBellLogList, mDevice);
                                                    // Temperature records are checked only when
                                                    // cfg_tp_detect is 1.
                                                    if (mDevice.cfg_tp_detect == 1) {
                                                        checkTempratureData();
                                                    }
                                                }
                                            });
                                        } catch (Exception e1) {
                                        }
                                    }
                                });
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
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
        ONE_DAY_TIMES = 86400000L;
        flashPlayState = 0;
        showBatteryCount = 0;
        isFirstOpenVoice = true;//第一次时自动开启语音通道
        isFirstShowPower = true;
        presetHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 获取详细预设点信息并添加到列表
                Bundle b = msg.getData();
                String presetName = b.getString("presetName");
                int presetIndex = b.getInt("presetIndex");
                switch (msg.what) {
                    case 2:
                        PresetInfo info = new PresetInfo();
                        info.setPresetName(presetName);
                        info.setPresetIndex(presetIndex);
                        // With watch-preset support, preset index 31 is flagged as the guard
                        // preset and the guard list is requested.
                        if (mDevice.getFgSupportWatchPreset() == 1) {//支持盯岗
                            if (presetIndex == 31) {
                                CPPPPIPCChannelManagement.getInstance().getPresetGuards(mDevUID);
                                info.setGurads(true);
                                if (guard_add_iv != null) {
                                    guard_add_iv.setSelected(true);
                                }
                            }
                        }
                        // Each preset arrives in its own message and is appended without a
                        // duplicate check. Messages 995, 998 and 999, and 996 when not replacing,
                        // empty the list before a new fetch.
                        presetList.add(info);
                        LogHelper.i("preset", "getInfo -- name = " + presetName + ", index = " + presetIndex);
                        // The dialog gets the list only once isGetPresetListSuccess is set.
                        if (isGetPresetListSuccess) {
                            if (mPresetControlDialog != null) {
                                mPresetControlDialog.setPresetList(presetList);
                            }
                        }

                        // The cruise control appears only with three or more presets and when
                        // getFgCfgPtzcruise() is 1. Two or fewer presets hide it.
                        if (presetList.size() > 2) {
                            if (autoptz_fl != null && autoptz_fl != null && autoptz_iv != null) {
                                if (mDevice.getFgCfgPtzcruise() == 1) {
                                    autoptz_fl.setOnClickListener(MyActivityMix_LiveViewYLianIPCActivity.this);
                                    autoptz_iv.setOnClickListener(MyActivityMix_LiveViewYLianIPCActivity.this);
                                    autoptz_fl.setVisibility(View.VISIBLE);
                                    autoptz_iv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (autoptz_fl != null && autoptz_iv != null) {
                                autoptz_fl.setVisibility(View.GONE);
                                autoptz_iv.setVisibility(View.GONE);
                            }
                        }

                        break;
                    // Empties the list before entries arrive. The preset panel shows if preset,
                    // motor, autofocus or digital zoom is supported.
                    case 995:
                        presetList.clear();
                        mPresetAdapter.notifyDataSetChanged();
                        isGetPresetListSuccess = false;
                        isThisGetList = true;
                        if (mDevice.getFgSupportPreset() == 1 ||
                                mDevice.getFgSupportMotor() == 1 ||
                                mDevice.getFgSupportAutoFocus() == 1 ||
                                UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
                            if (live_preset_vertical_rl != null) {
                                live_preset_vertical_rl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (live_preset_vertical_rl != null) {
                                live_preset_vertical_rl.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 996:
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        // A change that came from a replace click does not fetch the list again.
                        if (!isClickReplace) {
                            presetList.clear();
                            isGetPresetListSuccess = false;
                            isThisGetList = true;
                            CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
                        }
                        // isSupportClick is set back to true on 996, 998 and 1000. Case 999 leaves
                        // it as it was.
                        isSupportClick = true;
                        break;
                    case 997:
                        showPresetListInfo();
                        if (add_preset_ll != null) {
                            add_preset_ll.setVisibility(View.VISIBLE);
                        }
                        if (mPresetAdapter != null) {
                            if (presetList.size() > 0) {
                                mPresetAdapter.notifyDataSetChanged();
                            }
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

            ;
        };
        bPlayType = -1;
        show_preset_view = false;
        ConnectCount = 0;
        // This handler and mHandler reuse some codes (1111 to 1115, 1234, 1235) with different
        // meanings, so each message must go to the handler that expects it. Every message here
        // resets mOnlineNm to -1 before the switch.
        handler = new Handler() {
            private WeakReference<MyActivityMix_LiveViewYLianIPCActivity> weakReference = new WeakReference<MyActivityMix_LiveViewYLianIPCActivity>(
                    MyActivityMix_LiveViewYLianIPCActivity.this);

            @Override
            public void handleMessage(Message msg) {
                try {
                    // A cached null here makes the cases that parse the payload throw. The catch
                    // at the end swallows it.
                    byte[] byteArray = msg.getData().getByteArray("data");
                    msg.getData().getInt("avChannel");
                    mOnlineNm = -1;
                    switch (msg.what) {
                        case 0: {
                            int info = msg.getData().getInt("param");

                            // Param values 5, 3, 6 and 7 lead to a reconnect attempt. Values 8, 9
                            // and 11 show a toast, quit and finish the screen. Value 2 starts the
                            // live stream, and any other value does nothing.
                            if (info == 5 || info == 3 || info == 6 || info == 7) {

                                nowtime = System.currentTimeMillis();
                                // Reconnect attempts are limited to one per 3000 ms. lasttime and
                                // nowtime are shared with the 5000 ms live-restart check in case
                                // 2, so a reconnect also pushes back the next automatic stream
                                // restart, and the other way round.
                                if ((nowtime - lasttime) > 3000L) {
                                    lasttime = nowtime;
                                    if (MainCameraFragment
                                            .getRunningActivityName(
                                                    this.getClass()
                                                            .getSimpleName())
                                            && mDevUID != null
                                            && mDevUID.length() > 19) {

                                        MyActivityMix_LiveViewYLianIPCActivity.super.reConnectDevice(mDevice);
                                        StopAllSpeak();
                                    }
                                }
                            } else if (info == 11) {
                                if (weakReference != null && weakReference.get() != null) {
                                    ToastUtils.show(weakReference.get(),
                                            weakReference.get().getText(R.string.MyCameraStringMix_DengLuWeiShouQuan),
                                            Toast.LENGTH_SHORT);
                                }
                                quit();
                                if (weakReference != null && weakReference.get() != null) {
                                    weakReference.get().finishMyActivity();
                                }
                            } else if (info == 8) {
                                if (weakReference != null && weakReference.get() != null) {
                                    ToastUtils.show(weakReference.get(),
                                            weakReference.get().getText(R.string.MyCameraStringMix_DengLuMiMaCuoWu),
                                            Toast.LENGTH_SHORT);
                                }
                                quit();
                                if (weakReference != null && weakReference.get() != null) {
                                    weakReference.get().finishMyActivity();
                                }
                            } else if (info == 9) {
                                if (weakReference != null && weakReference.get() != null) {
                                    ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_LianJieShiBai),
                                            Toast.LENGTH_SHORT);
                                }
                                quit();
                                if (weakReference != null && weakReference.get() != null) {
                                    weakReference.get().finishMyActivity();
                                }
                            } else if (info == 2) {
                                // A successful connect resets the connect counter and stamps
                                // lastPostplayTime before the stream request.
                                ConnectCount = 0;
                                if (MainCameraFragment
                                        .getRunningActivityName(weakReference.get().getClass()
                                                .getSimpleName())
                                        && mDevUID != null
                                        && mDevUID.length() > 19) {
                                    lastPostplayTime = System.currentTimeMillis();
                                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,
                                            streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewYLianIPCActivity.this).get());

                                }
                            }
                            break;
                        }
                        case 1:
                            // Only modes 1, 2 and 3 set a label. Any other mode leaves the label
                            // as it was.
                            PPPP_MODE = CPPPPIPCChannelManagement.getInstance()
                                    .GetP2Pmode(mDevUID, msg.getData().getInt("param"));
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
                        case 2:
                            if (200 == msg.getData().getInt("param")) {
                                if (isPrivateMode) {
                                    // With privacy on, a 200 report stops showing video. The GL
                                    // view is detached and set to null so it is rebuilt later.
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
                                    nowtime = System.currentTimeMillis();
                                    // The live stream is restarted at most once per 5000 ms while
                                    // live view is preferred.
                                    if (nowtime - lasttime > 5000L) {
                                        lasttime = nowtime;
                                        if (!startAndView) {
                                            startAndView = false;
                                            showToast("" + getString(R.string.MyCameraStringMix_ZhengZaiJiaZai));
                                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,
                                                    streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewYLianIPCActivity.this).get());
                                        }
                                    }
                                } else {
                                    LogHelper.d("回放没有视频数据  recPlayBackTimeUTC :" + recPlayBackTimeUTC);
                                    // In playback, a stored time below one billion seconds ends
                                    // the handler early, which also skips super.handleMessage.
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
                            // msg.obj must be an Integer; anything else throws and is caught
                            // below. The bar shows one second ahead of the report, clamped to its
                            // max. With max 120, a progress of 119 shows 120, and a progress of
                            // 120 also shows 120. A repeat of the last value is skipped.
                            int progress = (Integer) msg.obj;
                            if (nowTime != null && timeseclast != progress) {
                                timeseclast = progress;
                                int nextProgress = progress + 1;
                                String timeText;
                                if (nextProgress <= mSeekBar.getMax()) {
                                    mSeekBar.setProgress(nextProgress);
                                    timeText = DateUtils.secToTime(nextProgress);
                                } else {
                                    mSeekBar.setProgress(mSeekBar.getMax());
                                    timeText = DateUtils.secToTime(mSeekBar.getMax());
                                }
                                nowTime.setText("" + timeText);
                                if (mProgressBar != null && mProgressBar.isShowing()) {
                                    mProgressBar.dismiss();
                                }
                                currentseek = progress;
                            }
                            break;
                        }
                        case 123:
                            wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                            isWifiManager = false;
                            break;
                        case 809:
                            weakReference.get().invalidateOptionsMenu();
                            break;
                        case 833: {
                            // The reply starts with a little-endian count in bytes 0–3, followed
                            // by one entry per access point every apItemSize bytes. In each entry
                            // the 32-byte SSID starts at offset + 4, and mode, encryption type,
                            // signal and status follow at +36 to +39. With an item size of 40, the
                            // second entry's SSID would start at byte 44.
                            int apCount = Packet.byteArrayToInt_Little(byteArray, 0);
                            int apItemSize = getwifiTotalSize();
                            // The list is emptied first, so a repeated reply replaces the list
                            // instead of appending to it.
                            m_wifiList.clear();
                            isGetWifiTableSuccess = true;
                            wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
                            // Only the first entry is covered by the length check. If the array is
                            // shorter than the count implies, a later arraycopy or index throws,
                            // the outer catch swallows it, and m_wifiList keeps the entries parsed
                            // so far.
                            if (apCount > 0 && byteArray.length >= 40) {
                                for (int index = 0; index < apCount; index++) {
                                    byte[] ssid = new byte[32];
                                    int offset = index * apItemSize;
                                    System.arraycopy(byteArray, offset + 4, ssid, 0, 32);
                                    byte mode = byteArray[offset + 36];
                                    byte enctype = byteArray[offset + 37];
                                    byte signal = byteArray[offset + 38];
                                    byte status = byteArray[offset + 39];
                                    m_wifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, mode, enctype, signal, status));
                                    // Status 0 or 3 marks the access point shown as connected. It
                                    // also sets stopCheck and drops m_threadCheck.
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
                        case 961:
                            if (!UIFuntionUtil.useDirectSetting()) {
                                setSettingData();
                            }
                            if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
                                mLiveFunctionAdapter.notifyDataSetChanged();
                            }
                            // Both branches post with a 1000 ms delay and check isruning again, so
                            // nothing is shown after the screen has stopped. The warning dialog
                            // appears only when getFgIsCamera() is 0.
                            if (mDevice != null && mDevice.getFgSupportP2P_2() != 1 && UIFuntionUtil.useP2PVer2()) {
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
                                        if (isruning && mDevice.getFgIsCamera() == 0) {
                                            DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this,
                                                    getString(R.string.MyCameraStringMix_JingGao),
                                                    getString(R.string.MyCameraStringMix_BoFangShiShiShiPinSB),
                                                    null);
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
                            // A Result of 0 counts as success. Any other value shows the failure
                            // toast.
                            if (msg.getData().getInt("Result") == 0) {
                                Toast.makeText(weakReference.get(),
                                        getText(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(weakReference.get(),
                                        getText(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 4692: {
                            int result = msg.getData().getInt("Result");
                            // Result 0 highlights auto, 1 night, and 2 day. Other values leave all
                            // three backgrounds unchanged.
                            if (result == 0) {
                                if (auto_pir != null) {
                                    auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
                                }
                                if (day_ir != null) {
                                    day_ir.setBackgroundColor(0);
                                }
                                if (night_ir != null) {
                                    night_ir.setBackgroundColor(0);
                                }
                            } else if (result == 1) {
                                if (auto_pir != null) {
                                    auto_pir.setBackgroundColor(0);
                                }
                                if (day_ir != null) {
                                    day_ir.setBackgroundColor(0);
                                }
                                if (night_ir != null) {
                                    night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
                                }
                            } else if (result == 2) {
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
                            // Protection is applied only when EndFlag is 0 and the payload is
                            // exactly four bytes. Any other reply just closes the progress bar.
                            if (msg.getData().getInt("EndFlag") == 0 && byteArray.length == 4) {
                                isProtectionCanChange = true;
                                setProtection(Packet.byteArrayToInt_Little(byteArray, 0), false);
                            }
                            break;
                        case 8465: {
                            AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(byteArray);
                            int cmd = head.getCmd();
                            if (cmd == 0) {
                                if (head.getEngFlag() == 1) {
                                    Toast.makeText(weakReference.get(),
                                            getText(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT).show();
                                }
                            } else if (cmd == 2 && head.getEngFlag() != 1) {
                                Packet.byteArrayToInt_Little(byteArray, 24);
                            }
                            break;
                        }
                        case 10241:
                            if (!UIFuntionUtil.useDirectSetting() && txtWiFiSSID != null) {
                                for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
                                    // Every access point with status 0 or 3 rewrites the label, so
                                    // when there are several the last one wins.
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
                            CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                            break;
                        case 1235:
                            mProgressBar.dismiss();
                            ToastUtils.showShort(weakReference.get(), R.string.MyCameraStringMix_XiuGaiShiBai);
                            break;
                        case 8462:
                            // The PTZ positions are four little-endian ints. The 40-byte form
                            // holds them at bytes 24, 28, 32 and 36, and the 36-byte form below at
                            // 20 to 32. A payload of any other length is ignored.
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
                                ToastUtils.show(weakReference.get(), R.string.MyCameraStringMix_XiuGaiChengGong,
                                        Toast.LENGTH_SHORT);
                            }
                            CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                            break;
                        case 1111:
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), R.string.MyCameraStringMix_XiuGaiShiBai,
                                        Toast.LENGTH_SHORT);
                            }
                            break;
                        case 1112:
                            isWifiManager = true;
                            if (wifi_change_rl != null) {
                                // arg1 selects the Wi-Fi state. 0 hides the change row and clears
                                // isWifiManager. 3 shows msg.obj as text, so obj must be non-null
                                // for that case. Values outside 0–4 leave the row as it was.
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
                                ToastUtils.show(weakReference.get(), getString(R.string.MyCameraStringMix_XiuGaiChengGong),
                                        Toast.LENGTH_SHORT);
                            }
                            if (!isPrivateMode && mDevice.getFgSupportMotor() != 0) {
                                mDevice.getFgSupportPreset();
                            }
                            break;
                        case 1114:
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), getString(R.string.MyCameraStringMix_XiuGaiShiBai),
                                        Toast.LENGTH_SHORT);
                            }
                            break;
                        case 1115: {
                            int privacyState = (Integer) msg.obj;
                            if (privacyState == 0) {
                                // The stream is restarted on privacy-off only when the switch came
                                // from this screen; messages 990 and 991 set isSetPrivateMode. The
                                // 300 ms sleep blocks this handler's thread between the stop and
                                // the start.
                                if (isSetPrivateMode) {
                                    CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                                    SystemClock.sleep(300L);
                                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,
                                            streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewYLianIPCActivity.this).get());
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
                                // Privacy on detaches the GL view and drops it.
                                // willShowH265Monitor is set so a new view is built when video
                                // comes back.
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
                            } else if (privacyState == 255) {
                                BitmapFactory.decodeResource(getResources(), R.drawable.image_findmycamera_home_pics_defualt);
                                if (weakReference != null && weakReference.get() != null
                                        && weakReference.get().text_number != null) {
                                    // For the three version suffixes listed, the text label is
                                    // left untouched. Streams are stopped for every build.
                                    if (text_number_new != null
                                            && !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
                                            && !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")
                                            && !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("56")) {
                                        text_number_new.setText("" + getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
                                    }
                                    if (!MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
                                            && !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")
                                            && !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("56")) {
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
        // mDevice starts null. Cases that read it assume it was set before their message arrives.
        // mHandler and handler catch the resulting exception; the other handlers do not.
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
        mDoorBellLogList = new ArrayList<>();
        mPageDoorBellLogList = new ArrayList<>();
        pageIndex = 0;
        pageNum = 30;
        tempratureNumTotal = 0;
        tempratureNumwarm = 0;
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
        isOneRequsetPermissionShow = false;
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
        isDanaDecode = false;
        decodeNO = 0;
        isControlShow = true;
        mPopViewSettingWidth = 0;
        inputPassword = "";
        isGuards = false;
        isGuardsSwitch = false;
        DISPLAY = 98;
        HIDE = 99;
        HIDETIME = 15000;
        isLongPress = false;
        recodeHelper = new RecordHelperMp4v2();
        StartisIFrame = false;
        // Read once here. Case 98 picks its saved-to text from this value.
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
            public void goPreset(int index) {
                CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, index);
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
        // 按日期倒序排列
        mGroupImageMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                // Comparing second to first reverses natural string order, so "B" sorts before
                // "A".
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
                    case 1111:
                        if (mDataImageListVelbevoAdapter != null) {
                            mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
                        }
                        // The empty tip replaces the list only while the photo panel is shown.
                        // Otherwise only the adapter is updated.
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
        // Drives the wait for a firmware upgrade. Unlike mHandler and handler, this handler has no
        // catch-all, so an exception here leaves handleMessage.
        checkHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                LogHelper.v("main", "mDeviceInfo   升级新版本:" + msg.what + "    checkCount =" + checkCount + "   mDeviceInfo.online=" + mDevice.online);

                if (msg.what == 1001) {
                    mDevice.reSetConnect();
                    CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                    // The 400 ms sleep blocks this handler's thread right after the connection is
                    // stopped.
                    SystemClock.sleep(400);
                }
                if (msg.what == 1002) {
                    CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID, mDevice.viewAccount, mDevice.viewPassword, "");
                }
                if (msg.what == 100) {
                    if (mDevice.online) {
                        removeMessages(100);
                        checkCount = 0;
                        CPPPPIPCChannelManagement
                                .getInstance().getLastUpdateState(mDevice.UID);
                    } else {
                        // While the device stays offline, each round schedules a stop at +100 ms
                        // (1001), a start at +1000 ms (1002) and the next check at +5000 ms. After
                        // 50 rounds, about 250 seconds, the upgrade is reported as failed.
                        if (checkCount < 50) {
                            checkCount++;
                            sendEmptyMessageDelayed(1001, 100);
                            sendEmptyMessageDelayed(1002, 1000);
                            sendEmptyMessageDelayed(100, 5000);
                        } else {
                            removeMessages(100);
                            removeMessages(104);
                            showUpdatedResult(false);
                            checkCount = 0;
                        }
                    }
                } else if (msg.what == 101) {
                    // Both failure codes, 101 and 102, stop the progress loop.
                    removeMessages(104);
                    showUpdatedResult(false);
                } else if (msg.what == 102) {
                    showUpdatedResult(false);
                    removeMessages(104);
                } else if (msg.what == 103) {
                    progressValue = 125.0f;
                    configure_pb.setProgress((int) progressValue);
                    configure_tv.setText("100%");
                    removeMessages(104);
                    showUpdatedResult(true);
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                } else if (msg.what == 104) {

                    // The shown progress grows by 0, 1 or 0.2 every 2000 ms; r == 2 adds 0.2, not
                    // 2. That averages about 0.4 per tick, so going from 0 to 99 takes around 250
                    // ticks, roughly eight minutes.
                    Random rand = new Random();
                    int r = rand.nextInt(3);
                    if (r == 2) {
                        progressValue += 0.2;
                    } else {
                        progressValue += r;
                    }

                    // At 99 the loop stops rescheduling, and the bar waits there until case 103
                    // finishes it.
                    if (progressValue < 99.0f) {
                        configure_pb.setProgress((int) progressValue);
                        configure_tv.setText(((int) progressValue) + "%");
                        sendEmptyMessageDelayed(104, 2000);
                    }
                }
            }

            ;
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
                        // States 0, 3 and 4 show the pause icon, and 1 and 2 the play icon. Any
                        // other state leaves it unchanged.
                        if (playState == 0 || playState == 3 || playState == 4) {
                            play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_pause);
                        } else if (playState == 1 || playState == 2) {
                            play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_play);
                        }
                        break;
                    case 102:
                        showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                        break;
                    case 104:
                        // mCurrentPlayMusicInfo must be set before a 104 arrives; this handler has
                        // no catch-all.
                        music_play_seekbar.setProgress(mCurrentPlayMusicInfo.getCur_play_sec());
                        music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayMusicInfo.getCur_play_sec(),
                                false));
                        break;
                    case 105:
                        // The count is compared with Integer.MAX_VALUE, so the error toast comes
                        // only after about two billion polls.
                        if (getMusicPlayStateCount < Integer.MAX_VALUE) {
                            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            getMusicPlayStateCount++;
                        } else {
                            showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
                            getMusicPlayStateCount = 0;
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
        bAlarmSoundSwitch = false;
        initImgTime = 0L;
        mZoomHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The four pan messages pass the scale as a percentage, so a scale of 2.0 becomes
                // 200.
                if (65509 == msg.what) {
                    monitorGlview.movePicture(true, true, monitorGlview.getCurrentScaleFloat() * 100.0F);
                    return;
                }
                if (65510 == msg.what) {
                    monitorGlview.movePicture(true, false, monitorGlview.getCurrentScaleFloat() * 100.0F);
                    return;
                }
                if (65507 == msg.what) {
                    monitorGlview.movePicture(false, true, monitorGlview.getCurrentScaleFloat() * 100.0F);
                    return;
                }
                if (65508 == msg.what) {
                    monitorGlview.movePicture(false, false, monitorGlview.getCurrentScaleFloat() * 100.0F);
                    return;
                }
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
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            // && binds tighter than ||. The device zoom counts as at its limit
                            // when it is at least 40 and no af_max_amp is reported, or at least
                            // af_max_amp when one is. At the limit, zoom-in continues digitally;
                            // below it a PTZ zoom command is sent.
                            if (deviceZoomValue >= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue >= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                float zoom = 1.0F;
                                try {
                                    if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                        monitorGlview.setZoomRatio(true);
                                        // The shown zoom is the digital scale times
                                        // deviceZoomValue / 10. A scale of 1.5 with
                                        // deviceZoomValue 40 gives 1.5 × 4.0 = 6.0. The default of
                                        // 10 makes the factor 1.0.
                                        zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                    }
                                    BigDecimal decimal = new BigDecimal(zoom);
                                    // The value is rounded half-up to one decimal, so 2.25 shows
                                    // as 2.3.
                                    setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                } catch (NumberFormatException e) {
                                    setZoomValueTip("");
                                }
                                // The digital zoom repeats every 30 ms while telescopeEnable stays
                                // true. Clearing the flag stops the loop on its next run.
                                if (telescopeEnable) {
                                    sendEmptyMessageDelayed(101, 30L);
                                } else {
                                    mZoomHandler.removeMessages(101);
                                }
                            } else if (telescopeEnable) {
                                // Below the limit, each step sends one PTZ command and runs again
                                // after 250 ms. Message 105 reads back the device zoom 1205 ms
                                // later.
                                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                                sendEmptyMessageDelayed(101, 250L);
                                sendEmptyMessageDelayed(105, 1205L);
                            } else {
                                mZoomHandler.removeMessages(101);
                            }
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(true);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        if (telescopeEnable) {
                            sendEmptyMessageDelayed(101, 30L);
                        } else {
                            mZoomHandler.removeMessages(101);
                        }
                        break;
                    case 102:
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                monitorGlview.setZoomRatio(false);
                                // Zoom-out undoes digital zoom first. Optical zoom-out commands
                                // are sent only once the scale is back at 1.0.
                                if (monitorGlview.getCurrentScaleFloat() > 1.0F) {
                                    try {
                                        float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoom);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                    if (telescopeEnable) {
                                        sendEmptyMessageDelayed(102, 30L);
                                    } else {
                                        mZoomHandler.removeMessages(102);
                                    }
                                } else if (telescopeEnable) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
                                    sendEmptyMessageDelayed(102, 250L);
                                    sendEmptyMessageDelayed(105, 1205L);
                                } else {
                                    mZoomHandler.removeMessages(102);
                                }
                            }
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(false);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        if (telescopeEnable) {
                            sendEmptyMessageDelayed(102, 30L);
                        } else {
                            mZoomHandler.removeMessages(102);
                        }
                        break;
                    case 103:
                        try {
                            if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                try {
                                    if (monitorGlview != null) {
                                        float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (msg.arg1 * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoom);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                    }
                                } catch (NumberFormatException e) {
                                    setZoomValueTip("");
                                }
                            }
                        } catch (NumberFormatException e) {
                            setZoomValueTip("");
                        }
                        break;
                    case 104:
                        try {
                            float zoom = Float.valueOf(msg.obj.toString()) * (deviceZoomValue * 10 / 100.0F);
                            BigDecimal decimal = new BigDecimal(zoom);
                            setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                        } catch (NumberFormatException e) {
                            setZoomValueTip("");
                        }
                        break;
                    case 105:
                        // Pending 105s are removed first, so the many requests queued while zoom
                        // is held collapse into one read.
                        mZoomHandler.removeMessages(105);
                        CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                        break;
                    case 106:
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (deviceZoomValue <= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                    monitorGlview.setZoomRatio(true);
                                    try {
                                        float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoom);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                }
                            } else {
                                removeMessages(106);
                            }
                            // This case always reschedules itself. removeMessages above only
                            // clears copies already queued, so the loop ends only when a 106 is
                            // removed from outside after its last run. Message 107 behaves the
                            // same way.
                            sendEmptyMessageDelayed(106, 100L);
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(true);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        sendEmptyMessageDelayed(106, 30L);
                        break;
                    case 107:
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (deviceZoomValue <= 40 && mDevice.af_max_amp <= 0
                                    || deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0) {
                                if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                                    monitorGlview.setZoomRatio(false);
                                    try {
                                        float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F);
                                        BigDecimal decimal = new BigDecimal(zoom);
                                        setZoomValueTip("" + decimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                                    } catch (NumberFormatException e) {
                                        setZoomValueTip("");
                                    }
                                }
                            } else {
                                removeMessages(107);
                            }
                            sendEmptyMessageDelayed(107, 100L);
                            break;
                        }
                        if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
                            monitorGlview.setZoomRatio(false);
                            setZoomValueTip(monitorGlview.getCurrentScale());
                        }
                        sendEmptyMessageDelayed(107, 30L);
                        break;
                    case 108:
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            // Without af_max_amp, zoom-in commands go out only below 40. With it,
                            // they go out up to af_max_amp and only while telescopeEnable is set.
                            if (mDevice.af_max_amp <= 0) {
                                if (deviceZoomValue < 40) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                                    mZoomHandler.sendEmptyMessageDelayed(105, 1205L);
                                }
                            } else if (deviceZoomValue <= mDevice.af_max_amp) {
                                if (telescopeEnable) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
                                }
                                mZoomHandler.sendEmptyMessageDelayed(105, 1205L);
                            }
                            sendEmptyMessageDelayed(108, 100L);
                            break;
                        }
                        // Without autofocus support, this loop stops here.
                        removeMessages(108);
                        break;
                    case 109:
                        if (mDevice != null && mDevice.getFgSupportAutoFocus() == 1) {
                            if (mDevice.af_max_amp <= 0) {
                                // Without af_max_amp, zoom-out runs only above 10 and up to 40. 10
                                // is also the starting deviceZoomValue.
                                if (deviceZoomValue <= 40 && deviceZoomValue > 10) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
                                    mZoomHandler.sendEmptyMessageDelayed(105, 1205L);
                                }
                            } else if (deviceZoomValue <= mDevice.af_max_amp) {
                                if (telescopeEnable) {
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
                                }
                                mZoomHandler.sendEmptyMessageDelayed(105, 1205L);
                            }
                            sendEmptyMessageDelayed(109, 100L);
                            break;
                        }
                        removeMessages(109);
                        break;
                    default:
                        break;
                }
            }
        };
        // Back closes the stream dialog and finishes. Returning false leaves the key unconsumed,
        // so the dialog still handles it too.
        onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideInitStreamDialog();
                    finishMyActivity();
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
        finishBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with this action finishes the screen.
                if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
                    finishMyActivity();
                }
            }
        };
        imageLoadingOnkey = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back only dismisses the loading dialog, and the key stays unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && loadImageDialog != null) {
                    loadImageDialog.dismiss();
                }
                return false;
            }
        };
        mDoorbellLogPlaybackCalback = new FindCamProPlaybackEventAdapter.DoorbellLogPlaybackCalback() {
            @Override
            public void playDoorbellLog(DoorBellLog log) {
                // Type 56 opens the history screen. Since 56 is not 62, it then also takes the
                // else branch below, which seeks the timeline when an SD card is present.
                if (log.bAlarmType == 56) {
                    Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,
                            MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                    intent.putExtra("uid", mDevUID);
                    intent.putExtra("isLandLandscape", isHorizontal);
                    startActivity(intent);
                }
                if (log.bAlarmType == 62) {
                    if (showPanelSwitch == SHOW_PLAYBACK_PANEL) {
                        // Timeline playback needs an SD card. With sdTotal <= 0 a message is shown
                        // and nothing plays.
                        if (mDevice.sdTotal <= 0) {
                            MyActivityMix_LiveViewYLianIPCActivity.this.getHelper()
                                    .showMessage(R.string.MyCameraStringMix_SDKaWeiJiaZai);
                            return;
                        }
                        // From the playback panel, playback starts 5 seconds before the alarm, so
                        // an alarm at 1700000100 plays from 1700000095.
                        TimeLinePlayStatecallback((int) log.mDbDwAlarmTime - 5);
                    } else {
                        Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,
                                MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                        intent.putExtra("uid", mDevUID);
                        intent.putExtra("isLandLandscape", isHorizontal);
                        startActivity(intent);
                    }
                } else {
                    if (mDevice.sdTotal <= 0) {
                        MyActivityMix_LiveViewYLianIPCActivity.this.getHelper()
                                .showMessage(R.string.MyCameraStringMix_SDKaWeiJiaZai);
                        return;
                    }
                    TimeLinePlayStatecallback((int) log.mDbDwAlarmTime);
                }
            }
        };
        timeaddd = System.currentTimeMillis();
    }

    /**
     * Two logs count as the same entry when both the alarm type and the alarm time match; all
     * other fields are ignored. This is a linear scan, so the cost grows with the list size.
     */
    boolean checkExistList( DoorBellLog doorBellLog){
    	int size=mDoorBellLogList.size();
	    for(int i = 0; i < size; i ++) {
		    DoorBellLog Temp=mDoorBellLogList.get(i);
		    if (Temp.bAlarmType==doorBellLog.bAlarmType&&Temp.dwAlarmTime==doorBellLog.dwAlarmTime){
			    return true;
		    }
	    }
    	return false;
    }

	/**
	 * Opens a full-screen popup with just a title, because the content text is hidden. Cancel
	 * dismisses it. OK opens the privacy password dialog first and then dismisses this one.
	 */
	public void showChangePwdDialog() {
		View view = getLayoutInflater().inflate(
				R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		mPrivacyOpenPrivacyDialog2 = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView tvTitle = (TextView) view.findViewById(R.id.replace_title);
		TextView tvContent = (TextView) view.findViewById(R.id.replace_tv);
		TextView tvCancel = (TextView) view.findViewById(R.id.replace_cancel);
		TextView tvOk = (TextView) view.findViewById(R.id.replace_ok);

		tvTitle.setText(getString(R.string.MyCameraStringMix_MiMaCuoWuShiFouXGMM));
		tvContent.setVisibility(View.GONE);
		tvOk.setTextColor(getResources().getColor(R.color.blue_light));

		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPrivacyOpenPrivacyDialog2.dismiss();
			}
		});
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChangePrivacyPWDDialo();

				mPrivacyOpenPrivacyDialog2.dismiss();
			}
		});
		mPrivacyOpenPrivacyDialog2.setOutsideTouchable(true);
		// The offsets are a quarter of monitor_rl's width and half its height. Before layout both
		// are 0, and the popup then sits at the origin.
		mPrivacyOpenPrivacyDialog2.showAtLocation(
                (View) MyActivityMix_LiveViewYLianIPCActivity.this.findViewById(R.id.rlmonitor),
				Gravity.NO_GRAVITY, monitor_rl.getWidth() / 4,
				monitor_rl.getHeight() / 2);
	}

    /**
     * Has three states. If presets exist, the list is shown. If the list is empty after a
     * successful fetch, the no-preset tip is shown. If it is empty and the fetch has not
     * succeeded, the loading tip is shown. Each view is null-checked, so this also works with
     * layouts that lack it.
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
        } else {
            if (isGetPresetListSuccess) {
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

    }
    /**
     * Shows the SSID in bold.
     */
    private void configurationWifi(String ssid) {
        txtWiFiSSID.setText(ssid);
        txtWiFiSSID.setTypeface(null, Typeface.BOLD);
    }
    /**
     * Copies one page of pageNum entries, starting at pageIndex * pageNum, from the full log list.
     * For example, pageIndex 2 and pageNum 10 give indices 20 to 29, cut short at the list size. A
     * pageNum of 0 always yields an empty page.
     */
    public void setPageDoorBellLogListData(){
        mPageDoorBellLogList.clear();
        for(int i=0;i<pageNum;i++){
            if(pageIndex * pageNum + i < mDoorBellLogList.size()){
                DoorBellLog temp = mDoorBellLogList.get(pageIndex * pageNum + i);
                mPageDoorBellLogList.add(temp);
            }
        }
        // Only a load-more request changes the adapter. An empty page means the end has been
        // reached, so a toast is shown and the footer is hidden, which stops further load-more
        // triggers.
        if(this.mRefreshType == RefreshType.LOAD_MORE ){
            if(mPageDoorBellLogList.size() == 0){
                UIFuntionUtil.isFindcamCompany();
                // The toast and the footer change are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.MyCameraStringMix_MeiYouGengDuoXiaoXi, Toast.LENGTH_SHORT).show();
                        mFindCamProPlaybackEventAdapter.setFooterVisible(false);
                    }
                });
            }else{
                mFindCamProPlaybackEventAdapter.insertItemsFromTail(mPageDoorBellLogList);
            }
        }

    }
    /**
     * All three frames send their clicks to this activity's onClick.
     */
    public void initKaanskyJingBaoLandscapeUI() {
        FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
        FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
        FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
        kaansky_jingdi_fl.setOnClickListener(this);
        kaansky_deng_fl.setOnClickListener(this);
        kaansky_stop_fl.setOnClickListener(this);

    }
    private void initTimeLineLogListView() {
        event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);
        event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);

        // Layouts without the log list return here, so setCallBack is never reached for them.
        if(event_log_listview == null){
            return;
        }
        if(mFindCamProPlaybackEventAdapter == null){
            mFindCamProPlaybackEventAdapter = new FindCamProPlaybackEventAdapter(this);
        }
        mFindCamProPlaybackEventAdapter.isShouldFresh = false;
        mFindCamProPlaybackEventAdapter.setUid(mDevUID);
        mFindCamProPlaybackEventAdapter.setIslanScreen(isHorizontal);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(event_log_listview != null){
            event_log_listview.setLayoutManager(mLayoutManager);
            mFindCamProPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mFindCamProPlaybackEventAdapter);
            // Paging starts again from the first page each time the list view is set up.
            pageIndex = 0;
            if (mDoorBellLogList.size() > 0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                mFindCamProPlaybackEventAdapter.setData(mDoorBellLogList,mDevice);

            }
            event_log_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){

                        // Last visible position + 1 equal to the item count means the list has
                        // been scrolled to its final row.
                        if (mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount()) {
                            // The visible footer is the guard that allows one load-more per
                            // arrival at the bottom. It is hidden before the request goes out, so
                            // repeated idle events do not send the request again.
                            if(mFindCamProPlaybackEventAdapter.isFooterVisible()){
                                mFindCamProPlaybackEventAdapter.setFooterVisible(false);
                                mRefreshType = RefreshType.LOAD_MORE;
                                // For cfg_pos_dev 1, further logs are requested from the device,
                                // continuing from the packet_index of the last stored log. Other
                                // devices page through the list already held in memory.
                                if(mDevice.cfg_pos_dev == 1){
                                    int startTime = myHorizontalScrollView.getToadyStartTime();
                                    int endTime = myHorizontalScrollView.getToadyEndTime();
                                    // With one log or fewer, pageIndex keeps its current value, so
                                    // the request starts at pageIndex + 1.
                                    if(mDevice.cfg_pos_dev == 1 && mDoorBellLogList.size() > 1){
                                        pageIndex = mDoorBellLogList.get(mDoorBellLogList.size()-1).packet_index;
                                    }
                                    CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID,startTime,endTime,255,pageIndex+1,pageIndex+1);
                                }else{
                                    pageIndex++;
                                    setPageDoorBellLogListData();
                                }

                            }
                        }
                    }
                }
            });
        }

        setCallBack();
    }
    /**
     * The GL view is detached from the camera and all talk is stopped before finishing. The result
     * carries the uuid, uid and stream type, and the snapshot entry is always null.
     */
    private void quit() {
        mProgressBar.show();
        if(monitorGlview != null){
            monitorGlview.deattachCamera();
        }
        StopAllSpeak();
        Bundle bundle = new Bundle();
        bundle.putString("dev_uuid", mDevUUID);
        bundle.putString("dev_uid",mDevUID);
        bundle.putByteArray("snapshot", null);

        bundle.putInt("camera_channel", streamType);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        isquit = true;
        finishMyActivity();
        System.gc();
    }

    /**
     * The file is registered with the media store on devices before M, or when either storage
     * permission is granted. Otherwise both permissions are requested and the file is not
     * registered on this call. Runtime exceptions are only logged.
     */
    private void addImageGallery(File file) {
        try {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (permission == PackageManager.PERMISSION_GRANTED) || (permission1 == PackageManager.PERMISSION_GRANTED)) {

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }else{
                Log.d("DeviceTypeRuntimeCheck", "requestCameraPermission else");
                PermissionUtils.requestPermission(this, 2);
                PermissionUtils.requestPermission(this, 3);

            }
        } catch (RuntimeException e) {
            Log.e("DeviceTypeRuntimeCheck", "RuntimeException:" + e.getMessage());
        }

    }

    /**
     * A null or empty name returns false and writes nothing. An existing file with that name is
     * overwritten at JPEG quality 100.
     */
    private boolean saveImage( String strFileName,Bitmap bitmap) {
        if (strFileName !=null && strFileName.length() > 0) {
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(strFileName, false);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

                outStream.flush();
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                return false;
            }
            LogHelper.v("IOTCamera", "缩略图保存成功");

            // Only after a successful write is the file added to the gallery and the bitmap stored
            // as the device snapshot.
            addImageGallery(new File(strFileName));
            mDevice.setSnapshot(bitmap);
            return true;
        }

        return false;
    }

    /**
     * Encodes the image to JPEG at quality 100 in memory and decodes it into a new bitmap. If an
     * exception occurs, the input bitmap is returned unchanged.
     */
    private Bitmap compressImage(Bitmap image) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Builds IMG_yyyyMMdd_HHmmss.jpg. Calendar.MONTH counts from 0, hence the + 1. For example,
     * month 3, day 5 at 9:07:02 gives IMG_<year>0305_090702.jpg. Two captures within the same
     * second get the same name.
     */
    public static String getFileNameWithTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int milliSecond = calendar.get(Calendar.MILLISECOND);

        StringBuffer sb = new StringBuffer();

        sb.append("IMG_");
        sb.append(year);
        if (month < 10)
            sb.append('0');
        sb.append(month);
        if (day < 10)
            sb.append('0');
        sb.append(day);

        sb.append('_');

        if (hour < 10)
            sb.append('0');
        sb.append(hour);
        if (minute < 10)
            sb.append('0');
        sb.append(minute);
        if (second < 10)
            sb.append('0');
        sb.append(second);
        sb.append(".jpg");

        return sb.toString();
    }

    /**
     * Quality maps to three bands: below 30 gives MyCameraStringMix_Cha, 30 to 59 gives
     * MyCameraStringMix_PuTong, and 60 or above gives MyCameraStringMix_Jia.
     */
    private String getPerformance(int quality) {
        if (quality < 30) {
            return getText(R.string.MyCameraStringMix_Cha).toString();
        } else if (quality < 60) {
            return getText(R.string.MyCameraStringMix_PuTong).toString();
        } else {
            return getText(R.string.MyCameraStringMix_Jia).toString();
        }
    }

    /**
     * Mode 0 is P2P, 1 is Relay and 2 is MyCameraStringMix_JuYuWang. Any other value, including
     * negative ones, falls through to MyCameraStringMix_Wu.
     */
    private String getSessionMode(int mode) {
        if (mode == 0) {
            return getText(R.string.MyCameraStringMix_P2P).toString();
        } else if (mode == 1) {
            return getText(R.string.MyCameraStringMix_Relay).toString();
        } else if (mode == 2) {
            return getText(R.string.MyCameraStringMix_JuYuWang).toString();
        } else {
            return getText(R.string.MyCameraStringMix_Wu).toString();
        }
    }

    /**
     * Binds the event-log views for the current orientation, wires paging and the history
     * shortcuts, then requests today's logs. Needs mDevice and mDoorBellLogList to be non-null,
     * because both are read without checks.
     */
    public void initdataTempratureUI() {
        this.event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);

        // Landscape and portrait use different list ids. The result may be null, which is why the
        // list setup below is guarded.
        if (isHorizontal) {
            this.event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);
        } else {
            this.event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listviewk);
        }
        // Hides both subtitle rows for cfg_pos_dev == 1 devices. Each view is null-checked because
        // a layout may lack it.
        if (mDevice.cfg_pos_dev == 1) {
            View v1 = findViewById(R.id.subtitle_data_ll);
            View v = findViewById(R.id.subtitle_ll);
            if (v1 != null) {
                v1.setVisibility(View.GONE);
            }
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
        this.check_state_person_normal_tv = (TextView) findViewById(R.id.check_state_person_normal_tv);
        this.check_state_person_warm_tv = (TextView) findViewById(R.id.check_state_person_warm_tv);
        this.today_data_tv = (TextView) findViewById(R.id.today_data_tv);
        this.today_data_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This entry passes no "type" extra, unlike the two person-state entries below,
                // which pass 2 and 1.
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                mIntent.putExtra("isLandLandscape", isHorizontal);
                mIntent.putExtra("uid", mDevUID);
                startActivity(mIntent);
            }

        });
        this.check_state_person_warm_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                mIntent.putExtra("isLandLandscape", isHorizontal);
                mIntent.putExtra("uid", mDevUID);
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
            }

        });
        this.check_state_person_normal_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
                mIntent.putExtra("isLandLandscape", isHorizontal);
                mIntent.putExtra("uid", mDevUID);
                mIntent.putExtra("type", 1);
                MyActivityMix_LiveViewYLianIPCActivity.this.startActivity(mIntent);
            }

        });

        // The adapter survives repeated calls; only its flags and uid are refreshed.
        if (mFindCamProPlaybackEventAdapter == null) {
            mFindCamProPlaybackEventAdapter = new FindCamProPlaybackEventAdapter(this);
        }
        mFindCamProPlaybackEventAdapter.isShouldFresh = false;
        mFindCamProPlaybackEventAdapter.setUid(mDevUID);
        mFindCamProPlaybackEventAdapter.setIslanScreen(isHorizontal);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (event_log_listview != null) {
            event_log_listview.setLayoutManager(mLayoutManager);
            mFindCamProPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
            event_log_listview.setAdapter(mFindCamProPlaybackEventAdapter);
            // pageIndex is reset here only when the list view exists. Otherwise the first request
            // below reuses the previous value.
            pageIndex = 0;
            // An empty list leaves the visibility of the list and the empty image as they were.
            if (mDoorBellLogList.size() > 0) {
                event_log_listview.setVisibility(View.VISIBLE);
                event_logs_empty_img.setVisibility(View.GONE);
                mFindCamProPlaybackEventAdapter.setUid(mDevUID);
                mFindCamProPlaybackEventAdapter.setData(mDoorBellLogList, mDevice);
            }

            event_log_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Loads the next page only when scrolling has stopped with the last item
                    // showing. Hiding the footer first means later idle events skip this block
                    // until the footer is shown again, so one request goes out per page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount()) {
                        if (mFindCamProPlaybackEventAdapter.isFooterVisible()) {
                            mFindCamProPlaybackEventAdapter.setFooterVisible(false);
                            mRefreshType = RefreshType.LOAD_MORE;
                            if (mDevice.cfg_pos_dev == 1) {
                                int startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
                                // One-day window in seconds: 24 * 60 * 60 = 86400 after today's
                                // start in the device's time zone.
                                int endTime = startTime + 24 * 60 * 60;
                                // With one entry or none, pageIndex stays at its previous value.
                                // Otherwise it jumps to the packet_index of the last entry, and
                                // the page after that is requested as both start and end.
                                if (mDevice.cfg_pos_dev == 1 && mDoorBellLogList.size() > 1) {
                                    pageIndex = mDoorBellLogList.get(mDoorBellLogList.size() - 1).packet_index;
                                }
                                CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID, startTime, endTime, 255, pageIndex + 1, pageIndex + 1);
                            } else {
                                // Other devices page through data already held, by the incremented
                                // pageIndex, instead of sending a new request.
                                pageIndex++;
                                setPageDoorBellLogListData();
                            }
                        }
                    }

                }
            });

        }
        this.setCallBack();
        int startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
        int endTime = startTime + 24 * 60 * 60;
        if (mDevice.cfg_pos_dev == 1) {
            // The first post-log request asks for page pageIndex as both its start and end.
            CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID, startTime, endTime, 255, pageIndex, pageIndex);
        } else {
            CPPPPIPCChannelManagement.getInstance().getDeviceAlarmLogs(mDevUID, startTime, endTime, 56);
        }
    }


	/**
	 * Rebuilds the screen with a landscape layout. mDevice must be non-null, since it is read
	 * before any null check. setContentView replaces the whole view tree, so every view field used
	 * later is looked up again here, and ViewStub children exist only after their inflate() call.
	 */
	private void setupViewInLandscapeLayout() {
		isHorizontal = true;
		willShowH265Monitor = true;

		// Keeps the display awake and fullscreen while video plays. FLAG_FORCE_NOT_FULLSCREEN is
		// cleared because it would override FLAG_FULLSCREEN.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// Temperature-detect and POS devices use their own landscape layouts, with a separate
		// variant for TV builds.
		if(mDevice.cfg_tp_detect == 1|| mDevice.cfg_pos_dev==1){
			if(MyActivityMix_UbiaApplication.isTVPlatform) {
				setContentView(R.layout.mylayout_m20210508_tp_tv_ipc_live_view_landscape);
			}else {
				setContentView(R.layout.mylayout_m20210508_tp_ipc_live_view_landscape);
			}
			if(UIFuntionUtil.isFindcamCompany()){
				initdataTempratureUI();
			}
		}else {
			setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);
		}

		if(UIFuntionUtil.isSmartLock()){//门锁
			if(mDevice.getFgSupportDbFpLock()==1){
				// A ViewStub is null when the current layout has no such stub, hence the checks
				// before inflate().
				ViewStub bottom_viewStub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
				ViewStub right_viewStub = (ViewStub) findViewById(R.id.smartlock_right_viewstub);

				if(right_viewStub != null){
					right_viewStub.inflate();
				}

				if(bottom_viewStub != null) {
					bottom_viewStub.inflate();

					// These lookups are dereferenced without checks, so the bottom stub layout
					// must contain all of these ids.
					usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
					usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
					lock_open_iv_rl =(RelativeLayout) findViewById(R.id.lock_open_iv_rl);
					lock_open_iv_rl.setOnClickListener(this);
					live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);

					cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
					cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
					findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
				}
			}else {
				ViewStub bottom_viewStub2 = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub2);
				if(bottom_viewStub2 != null) {
					bottom_viewStub2.inflate();
				}

			}
		}

		
		isChangeonConfigChange = true;
		Display display=getWindowManager().getDefaultDisplay();
		screenHeight=display.getHeight();
		nowScreenWidth=display.getWidth();

		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// mutate() gives this view its own drawable state, so the alpha change does not spread to
		// other users of the same background. 148 of 255 is about 58% opaque.
		live_title.getBackground().mutate().setAlpha(148);
		mTime = (TextView) findViewById(R.id.mytime);
		text_time = (TextView) findViewById(R.id.text_time);

		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		((AutoChangeThemeImageView) bt_music_img).setCanFresh(true);
		bt_music_img.setOnTouchListener(this);

		// Music status is requested only for devices that are not low-power.
		if(mDevice != null && !mDevice.isLowPowerDevice) {
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}

		updateVRmodeView(mDevice);

		if(mDevice.getFgPirAlarmModeKaansky()){
			FrameLayout kaansky_landscape_jingbao_rel = (FrameLayout) findViewById(R.id.kaansky_landscape_jingbao_rel);
			if(kaansky_landscape_jingbao_rel!=null){
				kaansky_landscape_jingbao_rel.setVisibility(View.VISIBLE);
				kaansky_landscape_jingbao_rel.setOnClickListener(this);
			}
			kaansky_jingbao_root_ll = (RelativeLayout) findViewById(R.id.kaansky_jingbao_root_ll);
			if(kaansky_jingbao_root_ll!=null){
				initKaanskyJingBaoLandscapeUI();
			}
		}



		initView();

		FrameLayout live_regulate_vertical_fl = (FrameLayout) findViewById(R.id.live_regulate_vertical_fl);
		if(live_regulate_vertical_fl!=null){
			live_regulate_vertical_fl.setOnClickListener(this);
		}

		FrameLayout live_amplify_vertical_fl = (FrameLayout) findViewById(R.id.live_amplify_vertical_fl);
		if(live_amplify_vertical_fl!=null){
			live_amplify_vertical_fl.setOnClickListener(this);
		}

		findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
		live_calendar_vertical_fl = (FrameLayout) findViewById(R.id.live_calendar_vertical_fl);
		// On Keeperplus builds, the calendar entry is hidden for a low-power device that is not
		// live. In every other case it stays clickable.
		if(!isLiving && mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
			if(live_calendar_vertical_fl != null)
				live_calendar_vertical_fl.setVisibility(View.GONE);
		}else {
			if(live_calendar_vertical_fl != null)
				live_calendar_vertical_fl.setOnClickListener(this);
		}
		
		if(rightIco != null) {
			//门锁底栏不一样,截屏按钮不需要显示
			if(UIFuntionUtil.isSmartLock() && mDevice.getFgSupportDbFpLock()==1) {
			}else {
				rightIco.setVisibility(View.GONE);
			}
		}

		live_ptz_vertical_fl =(FrameLayout) findViewById(R.id.live_ptz_vertical_fl);
		if(live_ptz_vertical_fl!=null){
			live_ptz_vertical_fl.setOnClickListener(this);
		}

		live_ptznull_vertical_fl =(FrameLayout) findViewById(R.id.live_ptznull_vertical_fl);
		image_control_rlayout = (RelativeLayout) findViewById(R.id.image_control_rlayout);
		// The PTZ/image control panel is offered only for the listed company codes and
		// versionNameSub values. For everything else the panel and PTZ button are hidden.
		if("12".equals(companyCode) || "31".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| "30".equals(companyCode) || "20".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode)
				|| "14".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("10")
				|| UIFuntionUtil.isWise() || "43".equals(companyCode) || "40".equals(companyCode)) {
			// Any one of presets, motor, picture moving or digital zoom enables the PTZ button.
			// The panel itself opens only when showPtzLand is set. live_ptznull_vertical_fl ends
			// up visible on every path.
			if(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture() || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
				if(showPtzLand)
					image_control_rlayout.setVisibility(View.VISIBLE);
				else {
					image_control_rlayout.setVisibility(View.GONE);
				}

				if(live_ptz_vertical_fl!=null){
					live_ptz_vertical_fl.setVisibility(View.VISIBLE);
				}

				if(live_ptznull_vertical_fl!=null){
					live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
				}
			}else{
				image_control_rlayout.setVisibility(View.GONE);
				if(live_ptz_vertical_fl!=null){
					live_ptz_vertical_fl.setVisibility(View.GONE);
				}

				if(live_ptznull_vertical_fl!=null){
					live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
				}
			}
		} else {
			image_control_rlayout.setVisibility(View.GONE);
			if(live_ptz_vertical_fl!=null){
				live_ptz_vertical_fl.setVisibility(View.GONE);
			}
			if(live_ptznull_vertical_fl!=null){
				live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
			}
		}

		ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
		ptz_zoom_txt.setVisibility(View.GONE);

		ptz_zoom_txt_new = (TextView) findViewById(R.id.ptz_zoom_txt_new);

		initFinCamView();
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		if(mDevice.getFgSupportDbFpLock()==1) {
			// Double fingerprint lock devices get a taller bottom bar of 58 dp, converted to
			// pixels.
			control_bottom_new.getLayoutParams().height = dpUtils.dp2px(this,58);
		}
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		if(bottom_menu_ll.getBackground()!=null){
			// 100 of 255 is about 39% opaque. mutate() keeps the change local to this view.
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

		if(online_img_new!=null){
			online_img_new.setVisibility(View.VISIBLE);
		}
		if(online_img!=null){
			online_img.setVisibility(View.GONE);
		}
		if(text_number!=null){
			text_number.setText("");
		}
		if(text_number_new!=null){
			text_number_new.setText("");
		}

		// streamType 1 shows the BiaoQing label, 0 shows GaoQing, 2 shows the main-stream text for
		// the device, and 250 shows ZiDong. Any other value leaves the label unchanged.
		if(streamType==1){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		}else if(streamType==0){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		}else if(streamType==2){
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}else if(streamType==250){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		}




		// Settings dialogs and the settings popup still showing from the previous layout are
		// closed when the layout switches.
		if(mSettingChangePwdAlertDialog!=null&&mSettingChangePwdAlertDialog.isShowing()){
			mSettingChangePwdAlertDialog.dismiss();
		}

		if(mSettingChangeRecordDialog!=null&&mSettingChangeRecordDialog.isShowing()){
			mSettingChangeRecordDialog.dismiss();
		}

		if(mSettingChangeFormatSDDialog!=null&&mSettingChangeFormatSDDialog.isShowing()){
			mSettingChangeFormatSDDialog.dismiss();
		}

		if(mSettingChangeMotionsensitityDialog!=null&&mSettingChangeMotionsensitityDialog.isShowing()){
			mSettingChangeMotionsensitityDialog.dismiss();
		}

		if(mSettingChangeIRDialog!=null&&mSettingChangeIRDialog.isShowing()){
			mSettingChangeIRDialog.dismiss();
		}

		if(mSettingChangeIRLedDialog!=null&&mSettingChangeIRLedDialog.isShowing()){
			mSettingChangeIRLedDialog.dismiss();
		}

		if(mSettingChangeFilpDialog!=null&&mSettingChangeFilpDialog.isShowing()){
			mSettingChangeFilpDialog.dismiss();
		}

		if(mSettingChangeWifiDialog!=null&&mSettingChangeWifiDialog.isShowing()){
			mSettingChangeWifiDialog.dismiss();
		}

		if(mSettingShowQrcodeDialog!=null&&mSettingShowQrcodeDialog.isShowing()){
			mSettingShowQrcodeDialog.dismiss();
		}

		if(mSettingChangeIpAlertDialog!=null&&mSettingChangeIpAlertDialog.isShowing()){
			mSettingChangeIpAlertDialog.dismiss();
		}
		// This flag is inverted rather than set, so each call flips it.
		isShowOtherPanel=!isShowOtherPanel;
		if(mPopupWindowSetting!=null && mPopupWindowSetting.isShowing()){
			mPopupWindowSetting.dismiss();
		}


		// In private mode the privacy picture covers the video and the unlock row is shown.
		// saveImage_iv must already be assigned.
		if(isPrivateMode){
			saveImage_iv.setVisibility(View.VISIBLE);
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if(unlock_ll != null){
				unlock_ll.setVisibility(View.VISIBLE);
			}
			setBitmapPrivacy(-12);
		}else{
			saveImage_iv.setVisibility(View.GONE);
			isPrivateMode=false;
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if(unlock_ll != null){
				unlock_ll.setVisibility(View.GONE);
			}
		}
		View timelineView = findViewById(R.id.timelineView);
		// The timeline is never shown in the landscape layout.
		timelineView.setVisibility(View.GONE);

		setKeeperPlusView();
	}

	/**
	 * Only -12 changes the image. Any other value leaves saveImage_iv as it is.
	 */
	private void setBitmapPrivacy(int resolution) {
		if(resolution == -12) {
			saveImage_iv.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
		}
	}
	/**
	 * Inflates the call-view stub and collects its views. A ViewStub can be inflated once only:
	 * after that it is gone from the tree and findViewById returns null. So this must run at most
	 * once per setContentView.
	 */
	public void setDoorBellLiveView(){
		ViewStub door_bell_viewStub = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
		door_bell_viewStub.inflate();
		live_sound_vertical_tv = (TextView) findViewById(R.id.live_sound_vertical_tv);
		live_calendar_vertical_tv = (TextView) findViewById(R.id.live_calendar_vertical_tv);
		lock_open_iv_tv = (TextView) findViewById(R.id.lock_open_iv_tv);
		photo_album_tv = (TextView) findViewById(R.id.photo_album_tv);
		music_tv = (TextView) findViewById(R.id.music_tv);
		vr_mode_gray_tv = (TextView) findViewById(R.id.vr_mode_gray_tv);

		live_calendar_vertical_img = (AutoChangeThemeImageView) findViewById(R.id.live_calendar_vertical_img);

		lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
		if(lock_open_iv_rl != null) {
			lock_open_iv_rl.setOnClickListener(this);

			// The unlock button is shown only for double fingerprint lock devices.
			if(mDevice.getFgSupportDbFpLock() == 1) {
				lock_open_iv_rl.setVisibility(View.VISIBLE);
			}else {
				lock_open_iv_rl.setVisibility(View.GONE);
			}
		}

		FrameLayout live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);
		if(live_camera_fl2 != null)
			live_camera_fl2.setOnClickListener(this);

		playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
		velbevo_title_bar_rl = (RelativeLayout) findViewById(R.id.velbevo_title_bar_rl);
		middle_control_ll=(LinearLayout) findViewById(R.id.middle_control_ll);

	}
	/**
	 * Every view looked up here is used without a null check, so the current layout must contain
	 * all of them.
	 */
	public void initKaanskyJingBaoUI(){
		FrameLayout kaansky_jingdi_fl =(FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
		FrameLayout kaansky_deng_fl =(FrameLayout) findViewById(R.id.kaansky_deng_fl);
		FrameLayout kaansky_stop_fl =(FrameLayout) findViewById(R.id.kaansky_stop_fl);

		LinearLayout temprature_area_ll = (LinearLayout) findViewById(R.id.temprature_area_ll);
		LinearLayout alarm_area_ll = (LinearLayout) findViewById(R.id.alarm_area_ll);

		ImageView actionsetting_img = (ImageView) findViewById(R.id.actionsetting_img);

		ImageView kaansky_jingbao_iv = (ImageView) findViewById(R.id.kaansky_jingbao_iv);
		// Temperature and POS devices show the temperature area. Other devices show the alarm
		// area.
		if(mDevice.cfg_tp_detect == 1|| mDevice.cfg_pos_dev==1){//temprature device
			temprature_area_ll.setVisibility(View.VISIBLE);
			alarm_area_ll.setVisibility(View.GONE);
			kaansky_jingbao_iv.setBackgroundResource(R.drawable.image_findmycamera_tempcheck);
			initdataTempratureUI();
			// This runs after the temperature icon is set, so a POS device ends with the POS icon
			// and no action-settings button.
			if(mDevice.cfg_pos_dev == 1) {
				actionsetting_img.setVisibility(View.GONE);
				kaansky_jingbao_iv.setBackgroundResource(R.drawable.image_findmycamera_yes_home_demonstration_point_pics03);
			}
		} else {
			alarm_area_ll.setVisibility(View.VISIBLE);
			temprature_area_ll.setVisibility(View.GONE);
			kaansky_jingbao_iv.setBackgroundResource(R.drawable.image_findmycamera_kaansky_jingbao);
		}


		kaansky_jingdi_fl.setOnClickListener(this);
		kaansky_deng_fl.setOnClickListener(this);
		kaansky_stop_fl.setOnClickListener(this);
		actionsetting_img.setOnClickListener(this);

	}
	/**
	 * True only when a CALL event has been received, the calling view is enabled and the screen is
	 * in portrait. The landscape setup sets isHorizontal, which makes this false.
	 */
	public boolean setPortraitLive_Video_iv_img(){
		if(isReceiveCall == 1&& UIFuntionUtil.showCallingViewLive() && !isHorizontal)//收到call事件且为竖屏
			return true;
		else
			return false;
	}


	/**
	 * Builds the portrait live view for mDevice and wires its listeners. The grid click handler
	 * calls it again after switching cameras, so every step must tolerate running twice; each run
	 * replaces the content view and re-reads the view fields from the new layout. mDevice must be
	 * non-null on entry, because many branches below dereference it without a check.
	 */
	private void setupViewInPortraitLayout() {
		long currentTime = System.currentTimeMillis();
		isH265 = mDevice.supportH265();
		willShowH265Monitor = true;
		initData();
		long initDataTime = System.currentTimeMillis();
		// Keeps the display awake for as long as this window shows the live view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// FORCE_NOT_FULLSCREEN would override FLAG_FULLSCREEN, so it is cleared after fullscreen
		// is added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		long windowTime = System.currentTimeMillis();
		// Set before the layout branches. The !isHorizontal checks further down therefore always
		// pass in this method.
		isHorizontal = false;
		if ((isReceiveCall == 1) && UIFuntionUtil.showCallingViewLive()) {
			// The doorbell layout is used only when getFgCmosFlip90() is 0. A value of 1 takes the
			// calling layout with the smart-lock stubs.
			if(isDoorBellLive && ((mDevice.getFgCmosFlip90() == 0))){
				setContentView(R.layout.mylayout_m20210508_new_doorbell_velbevo_live_view_portrait);
				setDoorBellLiveView();
			}else {
				setContentView(R.layout.mylayout_m20210508_new_iscalling_live_view_portrait);
				if (mDevice.getFgCmosFlip90() == 1) {
					ViewStub smartlockBottomViewStub = findViewById(R.id.smartlock_bottom_viewstub);
					ViewStub smartlockRightlockBottomViewStub = findViewById(R.id.smartlock_right_viewstub);
					// findViewById returns null when the chosen layout has no such stub, so
					// inflating is skipped.
					if (smartlockRightlockBottomViewStub != null) {
						smartlockRightlockBottomViewStub.inflate();
					}
					if (smartlockBottomViewStub != null) {
						smartlockBottomViewStub.inflate();
						// These views exist only after the stub is inflated, so they are looked up
						// inside this block.
						usermanager_ll = findViewById(R.id.usermanager_ll);
						usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
						lock_open_iv_rl = findViewById(R.id.lock_open_iv_rl);
						lock_open_iv_rl.setOnClickListener(this);
						velbevo_title_bar_rl = findViewById(R.id.velbevo_title_bar_rl);
						if(mDevice.getFgSupportDbFpLock() == 1){
							lock_open_iv_rl.setVisibility(View.VISIBLE);
						}else{
							lock_open_iv_rl.setVisibility(View.GONE);
						}
						pir_num_rel = (RelativeLayout) findViewById(R.id.pir_num_rel);
						live_loudspeaker_iv = findViewById(R.id.live_loudspeaker_iv);
                        cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
                        cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
                        findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
					}
					live_title = (RelativeLayout) findViewById(R.id.live_title);
					// mutate() keeps the alpha change from reaching other views that share the
					// same background drawable. 148 of 255 is about 58% opacity.
					live_title.getBackground().mutate().setAlpha(148);
					findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
					findViewById(R.id.live_camera_fl).setOnClickListener(this);
				}
				setfullCallView();
			}
		} else {
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				setContentView(R.layout.mylayout_m20210508_new_keerperlive_live_view_portrait);
				if (UIFuntionUtil.showGridViewCamera()) {
					ViewStub cameraGridViewstub = (ViewStub) findViewById(R.id.live_cameragview_viewstub);
					if (null != cameraGridViewstub) {
						cameraGridViewstub.inflate();
					}

					ViewStub soundTriggerViewstub = (ViewStub) findViewById(R.id.soundtrigger_viewstub);
					if (null != soundTriggerViewstub) {
						soundTriggerViewstub.inflate();
						live_soundtrigger_panel_rl = (RelativeLayout) findViewById(R.id.live_soundtrigger_panel_rl);
					}

					if (!isHorizontal) {
						MainCameraFragment.divideDevices();
						camera_gv = (GridView) findViewById(R.id.camera_gv);
						camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View view, final int position, long id) {
								nowtime = System.currentTimeMillis();
								// Clicks within 1500 ms of the last accepted click are ignored.
								// For example, with a last accepted click at 10,000 ms, a click at
								// 11,200 ms (1,200 ms later) is dropped. Only accepted clicks move
								// itemclicklasttime forward.
								if (nowtime - itemclicklasttime < 1500) {
									return;
								}
								itemclicklasttime = nowtime;
                                // This must be the same list passed to cameraAdapter.setData
                                // below, otherwise position points at a different device than the
                                // tile that was tapped.
                                DeviceInfo selectedDevice = UIFuntionUtil.isOnlyCSee() ? MainCameraFragment.mNoLowPowerDeviceList.get(position) : MainCameraFragment.DeviceList.get(position);
								if (selectedDevice.UID.equals(mDevUID)) { // 点击了当前列表中正在播放的摄像机::---
									return;
								}

								// For any status other than 2 or 8, the camera is not switched.
								// The connection is restarted in the background and the handler
								// returns.
								if ((selectedDevice.connectionStatus != 2) && (selectedDevice.connectionStatus != 8)) {
									ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_LiveViewYLianIPCActivity.this.getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
									selectedDevice.connect_count = 0;
									final String did = selectedDevice.UID;
									final String user = selectedDevice.viewAccount;
									final String pwd = selectedDevice.viewPassword;

									ThreadUtil.INST.excute(new Runnable() {
										@Override
										public void run() {
											// Stop, wait 300 ms, then start again on the worker
											// thread so the UI thread never sleeps. An interrupted
											// sleep is ignored and the restart still happens.
											CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
											try {
												Thread.sleep(300);
											} catch (Exception ex) {
											}
											// The status is reset to 0 before StartPPPP, so the
											// list shows the device as not connected until a new
											// status arrives.
											selectedDevice.connectionStatus = 0;
											CPPPPIPCChannelManagement.getInstance().StartPPPP(selectedDevice.nickName, did, user, pwd, "");
										}
									});
									if (devicelistViewAdapter != null) {
										devicelistViewAdapter.notifyDataSetChanged();
									}
									return;
								} else if (selectedDevice.connectionStatus == 8) {
									if ((selectedDevice.connectionStatus != 2) && (selectedDevice.connectionStatus == 8)) {
										// Status 8 asks for a new password instead of switching
										// streams.
										showinputNewPWDDialo(selectedDevice);
										if (devicelistViewAdapter != null) {
											devicelistViewAdapter.notifyDataSetChanged();
										}
										return;
									}
								} else if (selectedDevice.connectionStatus == 2) {
									if (mProgressBar != null) {
										mProgressBar.show();
									} else {
										mProgressBar = new MyProgressBar(
												MyActivityMix_LiveViewYLianIPCActivity.this);
										mProgressBar.show();
									}
									// The old stream is stopped while mDevUID still holds the
									// previous camera's UID. Moving this below the reassignment
									// would stop the new camera instead.
									changeCameraView();
									CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
									// Zoom returns to the default of 10 and the scale to 1.0f.
									// Queued zoom messages are removed so they cannot act on the
									// newly selected camera. mZoomHandler must be non-null here.
									deviceZoomValue = 10;//恢复成标准值
									monitorNormalScaleValue = 1.0f;//恢复成标准值
									isNeedChangeMonitorScaleData = false;
									mZoomHandler.removeCallbacksAndMessages(null);
									isH265 = selectedDevice.supportH265();
									mDevUID = selectedDevice.UID;
									// mDevUUID is set to the same UID as mDevUID, not a separate
									// value.
									mDevUUID = selectedDevice.UID;
									mConnStatus = selectedDevice.Status;
									mDevice = selectedDevice;
									// 点击了新摄像机,就进行更新view
									initLedSemaphoreUI();
									if (CPPPPIPCChannelManagement.getInstance() != null) {
										mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
									}

									if (devicelistViewAdapter != null) {
										devicelistViewAdapter.setCurrentUid(mDevUID);
									}
									// The channel is selected before the layout is rebuilt.
									// setupViewInPortraitLayout then re-runs the whole setup for
									// the new mDevice.
									channelSel(1);
									title.setText(selectedDevice.nickName);
									// Reset before the rebuild so the new stream starts with this
									// flag false.
									StartisIFrame = false;
									setupViewInPortraitLayout();
									updateVRmodeView(mDevice);
									isOneShow = true;
									cameraAdapter.setPlayingUID(mDevUID);

									if (SDecoder != null) {
										SDecoder.clearData();
									}

									isOneShow = true;
									cameraAdapter.setPlayingUID(mDevUID);
									// Note data from the previous camera is dropped after the
									// switch.
									mNoteInfoData= null;
								}
							}
						});
						// Created once and reused on every rebuild, so the playing UID and data
						// are simply reset on it.
						if (cameraAdapter == null) {
							cameraAdapter = new CameraGridViewAdapter(this);
						}
						camera_gv.setAdapter(cameraAdapter);
						int cameraCount = 0;
						if (UIFuntionUtil.isOnlyCSee()){
							cameraCount = MainCameraFragment.mNoLowPowerDeviceList.size();
						}else {
							cameraCount = MainCameraFragment.DeviceList.size();
						}
						// Six or fewer cameras use 2 columns, more use 3. For example, 6 cameras
						// fill 2 columns by 3 rows, and 7 cameras switch to 3 columns.
						if (cameraCount <= 6) {
							camera_gv.setNumColumns(2);
							cameraAdapter.setChange(1);
						} else {
							camera_gv.setNumColumns(3);
							cameraAdapter.setChange(0);
						}

						if (UIFuntionUtil.isOnlyCSee()) {
							cameraAdapter.setData(MainCameraFragment.mNoLowPowerDeviceList);
						}else {
							cameraAdapter.setData(MainCameraFragment.DeviceList);
						}
                        cameraAdapter.setPlayingUID(mDevUID);
						live_cameralist_panel_ll = (LinearLayout) findViewById(R.id.live_cameralist_panel_ll);

					}
				}
			} else {
				if (UIFuntionUtil.isKeeperplus()) {
					setContentView(R.layout.mylayout_m20210508_keeperliveplus_new_ipc_live_view_portrait);
					ViewStub keeperplusViewstub = (ViewStub) findViewById(R.id.keeperplus_viewstub);
					if (null != keeperplusViewstub) {
						keeperplusViewstub.inflate();
					}
				} else {
					setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_portrait);
					if (UIFuntionUtil.isFindcamCompany() && mDevice != null) {
						if (mDevice.getFgPirAlarmModeKaansky() || mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
							ViewStub Kaansky_JingBao_ViewStub = (ViewStub) findViewById(R.id.kaasky_jingbao_bt_viewstub);
							if (Kaansky_JingBao_ViewStub != null) {
								Kaansky_JingBao_ViewStub.inflate();
								kaansky_jingbao_rel = (RelativeLayout) findViewById(R.id.kaansky_jingbao_rel);
								kaansky_jingbao_rel.setOnClickListener(this);
							}
							kaansky_jingbao_ll = (LinearLayout) findViewById(R.id.kaansky_jingbao_ll);

							initKaanskyJingBaoUI();
						}
					}
				}
			}
		}


		long changeViewTime = System.currentTimeMillis();
		// Marked true on every build, including rebuilds triggered by a camera switch.
		isChangeonConfigChange = true;
		if(UIFuntionUtil.useKannSky()){
			live_video_img = (ImageView) findViewById(R.id.live_video_img);
			edit_init_pwd_img = (ImageView) findViewById(R.id.edit_init_pwd_img);
			// The edit icon becomes visible only when viewPassword equals "admin". The click
			// listener is attached either way.
			if(("admin").equals(mDevice.viewPassword)){
				edit_init_pwd_img.setVisibility(View.VISIBLE);
			}
			edit_init_pwd_img.setOnClickListener(this);
		}
		// Only the height and nowScreenWidth are refreshed here. screenWidth, used further down,
		// is not updated by this method.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		nowScreenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		// 首次进入时显示操作提示图
		if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
			tipImgView = (ImageView) findViewById(R.id.tip_iv);
			if (tipImgView != null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				tipImgView.setTag(true);
				tipImgView.setVisibility(View.VISIBLE);
				// A tag of false means one tap dismisses the tip. A tag of true means the first
				// tap shows the gestures image and the second tap dismisses it.
				if (UIFuntionUtil.isKeeperplus() || ("29".equals(MyActivityMix_UbiaApplication.versionNameSub))) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
					tipImgView.setTag(false);
				} else if (!MyActivityMix_UbiaApplication.getInstance().isChinaSetting()) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
				}

				tipImgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((Boolean) tipImgView.getTag()) {
							tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
							tipImgView.setTag(false);
						} else {
							// The preference is written only on the final tap, so leaving the page
							// mid-tip shows the tip again next time.
							PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							tipImgView.setVisibility(View.GONE);
						}
					}
				});
			}
		}


		long taskTwoTime = System.currentTimeMillis();


		this.text_number = (TextView) findViewById(R.id.text_number);
		this.text_number.setVisibility(View.VISIBLE);
		//电量化
		pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
		// The battery icon is shown for low-power devices or when fgcfg_bat is 1. It is never
		// hidden here.
		if(mDevice.isLowPowerDevice || mDevice.fgcfg_bat == 1 ) {
			pir_battry_img.setVisibility(View.VISIBLE);
		}
		ptz_zoom_txt = this.findViewById(R.id.ptz_zoom_txt);
		this.text_time = (TextView) findViewById(R.id.text_time);
		if (rightIco != null) {
			rightIco.setVisibility(View.VISIBLE);
		}
		if (text_number != null) {
			text_number.setText("");
		}
		if (text_number_new != null) {
			text_number_new.setText("");
		}
		bottom_menu_ll = findViewById(R.id.bottom_menu_ll);
		// 100 of 255 is about 39% opacity. mutate() keeps other users of the same drawable
		// unaffected.
		bottom_menu_ll.getBackground().mutate().setAlpha(100);
		long btmMenuTime = System.currentTimeMillis();
		initView();
		long StopdTime = System.currentTimeMillis();

		long serfaceTime = System.currentTimeMillis();
		initYLianPortraitView();
		long initTime = System.currentTimeMillis();
		if (UIFuntionUtil.showLiveMusic()) {
			initMusicPanelView();
		}
		// Devices with cfg_tp_detect set to 1 get panel 106, and the timeline log list is then not
		// created.
		if (mDevice != null && mDevice.cfg_tp_detect == 1) {
			showPanelSwitch = 106;
		} else if (UIFuntionUtil.showTimeLineLogs()) {
			//显示时间轴事件
			initTimeLineLogListView();
		}
		findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		if (bt_music_img != null) {
			((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
			bt_music_img.setOnTouchListener(this);
		}
		long btBtnTime = System.currentTimeMillis();

		if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && (mDevice.getFgCmosFlip90() == 0)) {
			// live_sound_vertical_iv is used without a null check, so it must already be assigned
			// by this point.
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
			((AutoChangeThemeImageView)live_sound_vertical_iv).setCanFresh(true);
		}

		//声音报警
		if (UIFuntionUtil.showSoundTriggerView() && mDevice.xha_alarm_v1 == 1) {
			live_soundtrigger_mode_rel = (RelativeLayout) findViewById(R.id.live_soundtrigger_mode_rel);
			live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
			live_soundtrigger_mode_rel.setOnClickListener(this);
			trigger_enable_iv = findViewById(R.id.trigger_enable_iv);
			trigger_mode1_time_tv = findViewById(R.id.trigger_mode1_time_tv);
			trigger_mode1_tv = findViewById(R.id.trigger_mode1_tv);
			View triggerLayout = findViewById(R.id.trigger_ll);
			if (triggerLayout != null) {
				triggerLayout.setVisibility(View.GONE);
			}

			trigger_mode1_time_tv.setOnClickListener(this);
			trigger_mode1_tv.setOnClickListener(this);
			trigger_enable_iv.setOnClickListener(this);

			// 0 and 24 * 60 * 60 = 86,400 seconds give a whole-day range as the default for each
			// of the three modes.
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
			trigger_mode1_time_tv.setText(startTime + "-" + endTime);
			// Cleared first so repeated builds do not append duplicate entries. Both lists must be
			// non-null.
			dataHours.clear();
			dataMin.clear();
			//生成上下滑动时分的数据
			for (int i = 0; i < 60; i++) {
				if (i < 24) {
					dataHours.add((i < 10 ? "0" : "") + i);
				}
				dataMin.add((i < 10 ? "0" : "") + i);
			}
			trigger_mode2_time_tv = findViewById(R.id.trigger_mode2_time_tv);
			trigger_mode2_tv = findViewById(R.id.trigger_mode2_tv);
			trigger_mode2_time_tv.setOnClickListener(this);
			trigger_mode2_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
			trigger_mode2_time_tv.setText(startTime + "-" + endTime);
			trigger_mode3_time_tv = findViewById(R.id.trigger_mode3_time_tv);
			trigger_mode3_tv = findViewById(R.id.trigger_mode3_tv);
			trigger_mode3_time_tv.setOnClickListener(this);
			trigger_mode3_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
			trigger_mode3_time_tv.setText(startTime + "-" + endTime);
			setSoundTriggerMode();
			// The device's stored trigger settings are requested after the UI is filled with the
			// default full-day ranges.
			CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0);
		}

		if (UIFuntionUtil.needPrivateView(mDevice)) {
			LogHelper.d("显示隐私模式");
			live_camera_iv = (ImageView) findViewById(R.id.live_camera_iv);
			if (live_camera_iv != null) {
				live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
				((AutoChangeThemeImageView)live_camera_iv).setCanFresh(true);
				((AutoChangeThemeImageView)live_camera_iv).setOnTouchListener(this);
			} else {
				findViewById(R.id.live_camera_fl).setOnClickListener(this);
			}
			live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			this.live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
			// The icons follow isPrivateMode, but the row itself is hidden at the end of this
			// branch either way.
			if (isPrivateMode) {
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
				}

				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}
			} else {
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
				}

				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}

			}
			if (mDevice != null) {
				mDevice.getP2pVersion();
			}
			live_privacy_mode_rel.setVisibility(View.GONE);
		} else {
			live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			this.live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}

			if (live_privacy_mode_iv != null) {
				live_privacy_mode_iv.setVisibility(View.GONE);
			}
		}

		// 支持白光灯时显示灯光入口
		if (mDevice.getFgSupportWhiteLight() == 1) {
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}

			RelativeLayout mLight_rl = findViewById(R.id.live_wihtelight_vertical_rl);
			if (mLight_rl != null) {
				mLight_rl.setVisibility(View.VISIBLE);
				mLight_rl.setOnClickListener(mDeviceSettingOnClick);
			}
		} else {
			RelativeLayout mLight_rl = findViewById(R.id.live_wihtelight_vertical_rl);
			if (mLight_rl != null) {
				mLight_rl.setVisibility(View.GONE);
			}

		}

		findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_rl).setOnClickListener(this);

		mTime = ((TextView) findViewById(R.id.mytime));

		long volumeTime = System.currentTimeMillis();
		// Icons are set for each combination of sound from the device and voice to the device.
		// When neither is set, the muted icons are shown and all speaking is stopped.
		if (IsmVoiceComeFromDev || IsmVoiceGotoDev) {//没有拿到设备声音属性就不做设置,或者属性就没有则关闭声音

			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
				} else {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					}else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
					}
				}
			}

			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
					if (live_btn_cctv_phonetics_iv != null && isDoorBellLive){
						live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy_press);
					}
				} else {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
					}else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
					}
				}
			}

			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					if (live_btn_cctv_phonetics_iv != null && isDoorBellLive){
						live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy_press);
					}
				} else {
					if (isShowCallView()) {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}else {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}
				}
			}

			// The lock mute icon depends only on whether voice goes to the device.
			if(lock_mute_iv != null){
				if (!IsmVoiceGotoDev) {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
				} else {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				}
			}

		} else {
			if (!(UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) || isHorizontal) {
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			} else {
				if (mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setOnTouchListener(this);
				}else if(mDevice.getFgCmosFlip90() == 1){
					live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
				}
			}
			StopAllSpeak();
		}

		//相机控制
		if(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1|| mDevice.getFgSupportAutoFocus() == 1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)){
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		}else {
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.GONE);
			}

		}

		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}

		if (title != null && mDevice != null) {
			if (mDevice.nickName != null) {
				title.setText(mDevice.nickName);
			}
		}
		// versionNameSub must be non-null here because equals is called on it directly.
		if ("23".equals(companyCode) || (MyActivityMix_UbiaApplication.versionNameSub.equals("29")) || (MyActivityMix_UbiaApplication.versionNameSub.equals("56"))) {
			if (rightIco != null) {
				rightIco.setVisibility(View.GONE);
			}
		}
		long timeThreeTime = System.currentTimeMillis();
		// The width is assigned only when full view is unsupported. Otherwise it keeps its earlier
		// value.
		if (mDevice.getFgSupportFullView() == 0) {
			monitorNormalVerticalWidth = screenWidth;
		}

		if(MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
			showOtherPanel(false);
			live_playback_panel_ll.setVisibility(View.GONE);
		}

		long timeFourTime = System.currentTimeMillis();

		// 可回看门铃
		if (UIFuntionUtil.isKeeperplus()) {
			nowTime = (TextView) findViewById(R.id.nowTime);
			totalTime = (TextView) findViewById(R.id.totalTime);
			mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
			right2_tv = (TextView) findViewById(R.id.right_tv);
			right2_tv.setTextSize(12);
			play_back_rel = (RelativeLayout) findViewById(R.id.play_back_rel);
			setUpBottomView();
			if (!isLiving && mCurEventInfo != null) {
				play_back_rel.setVisibility(View.VISIBLE);
				right2_tv.setVisibility(View.GONE);
				// event_timelength is formatted as a duration. eventStartTime is in seconds and is
				// multiplied by 1000L to get milliseconds. The L keeps the product in long range,
				// since for example 1,700,000,000 × 1000 is far above the int maximum of
				// 2,147,483,647.
				totalTime.setText(DateUtils.secToTime(event_timelength));
				if (text_number != null) {
					text_number.setVisibility(View.VISIBLE);
					text_number.setText(DateUtils.getAllFormatTime(mCurEventInfo.eventStartTime * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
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

			// The time string is computed only once and then reused on rebuilds, so it does not
			// reset when the camera changes.
			if (!StringUtils.isEmpty(doorbell_time)) {
				oss_live_time_tv.setText(doorbell_time);
			} else {
				doorbell_time = DateUtils.getLocalTime(System.currentTimeMillis(),UIFuntionUtil.getRealTimeZone(mDevice));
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
			if(UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportFullView() != 1){
				if(hd_vga_rel != null){
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
				if(return_rel != null){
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
			// Panel 104 hides the function grid and the resolution row and shows the return row.
			if (showPanelSwitch == 104) {
				functionGL.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
			}

			initKeeperLivePlusData();
			// Panel 102 is checked after initKeeperLivePlusData. Low-power devices show the
			// message list, while others show the function grid, whose list is cleared before
			// recordeAndZhuaPaiUI refills it.
			if (showPanelSwitch == 102) {
				if (mDevice.isLowPowerDevice) {
					oss_livefunction_rel.setVisibility(View.VISIBLE);
					hd_vga_rel.setVisibility(View.GONE);
					live_oss_rel.setVisibility(View.VISIBLE);
					oss_msg_lv.setVisibility(View.VISIBLE);
					oss_msg_ll.setVisibility(View.VISIBLE);
					functionGL.setVisibility(View.GONE);
					return_rel.setVisibility(View.GONE);
					live_playback_panel_ll.setVisibility(View.GONE);
					if (list != null && list.size() > 0) {
						mKeeperplusDoorBellPlayBackEventAdapter.setData(list);
					}
				} else {
					functionGL.setVisibility(View.VISIBLE);
					hd_vga_rel.setVisibility(View.GONE);
					return_rel.setVisibility(View.VISIBLE);
					mLiveFunctionList.clear();
					recordeAndZhuaPaiUI();
				}
			}
		}

		// This runs for every layout variant. The doorbell UI is applied last, so it overrides
		// earlier view states.
		setKeeperPlusView();
		long keeperPlusTime = System.currentTimeMillis();
		if (isDoorBellLive) {
			keepVelbevoDoorBellUI();
		}
		long doorbellTime = System.currentTimeMillis();
	}

	public void initKeeperLivePlusData(){
		mLiveFunctionList.clear();

		String shengyin_text = getString(R.string.MyCameraStringMix_ShengYin);
		LiveFunction shengyin_livefunction = new LiveFunction();
		shengyin_livefunction.voiceFunction = true;
		shengyin_livefunction.setFunctionName(shengyin_text);

		String duijiang_text = getString(R.string.MyCameraStringMix_DuiJiang);
		LiveFunction duijiang_livefunction = new LiveFunction();
		duijiang_livefunction.duijiangFunction = true;
		duijiang_livefunction.setFunctionName(duijiang_text);


		// These branches cover all four combinations of the two voice flags, so each item gets
		// exactly one icon state. Playback stops only when both flags are off.
		if( !IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			// The talk item's open state always mirrors IsmVoiceGotoDev.
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.dark_grey);
			StopAllSpeak();
		}else if( IsmVoiceComeFromDev && !IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.isOpenVoice = true;

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.dark_grey);
		}
		if ( !IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.skin_text_color);
		} 
		if ( IsmVoiceComeFromDev && IsmVoiceGotoDev){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.isOpenVoice = true;

			duijiang_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiangon2);
			duijiang_livefunction.isOpenDuiJiang = IsmVoiceGotoDev;
			duijiang_livefunction.setTextColor(R.color.skin_text_color);
		} 

		// List order is sound, talk, playback, then the record/snapshot items, then the optional
		// PTZ, music and light items. Adapter positions follow this order.
		mLiveFunctionList.add(shengyin_livefunction);
		mLiveFunctionList.add(duijiang_livefunction);

		String huifang_text = getString(R.string.MyCameraStringMix_HuiFang);
		LiveFunction  huifang_livefunction = new LiveFunction(huifang_text,R.drawable.image_findmycamera_keeperlive_homecamera_huifang);
		huifang_livefunction.playbackFunction = true;
		huifang_livefunction.setTextColor(R.color.dark_grey);

		mLiveFunctionList.add(huifang_livefunction);

		// This call appends to the same list and pushes it to the adapter once. The adapter
		// receives the list again at the end.
		recordeAndZhuaPaiUI();
		if( mDevice!=null && (mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture() ) ) {
			String yuntai_text = getString(R.string.MyCameraStringMix_YunTai);
			LiveFunction yuntai_livefunction = new LiveFunction(yuntai_text,R.drawable.image_findmycamera_keeperlive_homecamera_yuntai);
			yuntai_livefunction.yuntaiFunction = true;
			yuntai_livefunction.setTextColor(R.color.dark_grey);
			mLiveFunctionList.add(yuntai_livefunction);
		}

		if( mDevice!=null && (mDevice.getFgSupportMusicXMLY() == 1 || mDevice.getgSupportUartBt()==1)) {
			String yinle_text = getString(R.string.MyCameraStringMix_YinLe);
			LiveFunction yinle_livefunction = new LiveFunction(yinle_text,R.drawable.image_findmycamera_keeperlive_homecamera_yinyue);
			yinle_livefunction.musicFunction = true;
			yinle_livefunction.setTextColor(R.color.dark_grey);
			// Outside the China setting, music appears only with UART Bt support. Inside it,
			// either flag is enough.
			if( !MyActivityMix_UbiaApplication.isChinaSetting()){
				if(mDevice.getgSupportUartBt()==1){
					mLiveFunctionList.add(yinle_livefunction);	
				}
			}else{
				mLiveFunctionList.add(yinle_livefunction);	
			}

		}

		if( mDevice!=null&&mDevice.getFgSupportWhiteLight() == 1 ){
			// The empty name is always replaced in the branch below.
			LiveFunction kaideng_livefunction = new LiveFunction("",R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
			kaideng_livefunction.lightFunction = true;
			kaideng_livefunction.setTextColor(R.color.dark_grey);

			// Only irsetting 2 shows the light as on; any other value shows it as off.
			if (mDevice.irsetting == 2) {
				kaideng_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
				kaideng_livefunction.setTextColor(R.color.dark_grey);
				kaideng_livefunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
			}else{
				kaideng_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
				kaideng_livefunction.setTextColor(R.color.dark_grey);
				kaideng_livefunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
			}
			mLiveFunctionList.add(kaideng_livefunction);
		}

		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	/**
	 * Appends without clearing, so the caller must clear mLiveFunctionList first, or items
	 * accumulate on repeated calls.
	 */
	public void recordeAndZhuaPaiUI() {
		String recording_text = getString(R.string.MyCameraStringMix_LuXiang);
		getResources().getDrawable(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);

		LiveFunction recordLiveFunction = new LiveFunction();
		recordLiveFunction.setFunctionName(recording_text);
		recordLiveFunction.recordingFunction = true;
		// The record item is highlighted only while a recorder exists and is saving video.
		if(recodeHelper!=null && recodeHelper.isSavingVideo() )
		{
			recordLiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
			recordLiveFunction.setTextColor(R.color.skin_text_color);
		}else{
			recordLiveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
			recordLiveFunction.setTextColor(R.color.dark_grey);
		}

		String zhuapai_text = getString(R.string.MyCameraStringMix_ZhuaPai);
		LiveFunction zhuapaiLiveFunction = new LiveFunction(zhuapai_text,R.drawable.image_findmycamera_keeperlive_homecamera_zhuapai);
		zhuapaiLiveFunction.setTextColor(R.color.dark_grey);
		zhuapaiLiveFunction.zhuapaiFunction = true;
		mLiveFunctionList.add(recordLiveFunction);
		mLiveFunctionList.add(zhuapaiLiveFunction);

		LiveFunction shengyin_livefunction = new LiveFunction();
		shengyin_livefunction.voiceFunction = true;
		String shengyin_text = getString(R.string.MyCameraStringMix_ShengYin);
		shengyin_livefunction.setFunctionName(shengyin_text);
		shengyin_livefunction.setTextColor(R.color.dark_grey);

		if( !IsmVoiceComeFromDev && !IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);
			StopAllSpeak();
		}else if( IsmVoiceComeFromDev && !IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.setTextColor(R.color.dark_grey);
			shengyin_livefunction.isOpenVoice = true;
		}

		if ( !IsmVoiceComeFromDev && IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
			shengyin_livefunction.isOpenVoice = false;
			shengyin_livefunction.setTextColor(R.color.dark_grey);
		}else if( IsmVoiceComeFromDev && IsmVoiceGotoDev ){
			shengyin_livefunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
			shengyin_livefunction.setTextColor(R.color.dark_grey);
			shengyin_livefunction.isOpenVoice = true;
		}
		// A second sound item is added only while the playback panel is shown.
		if( isShowPlayBackPanel )
			mLiveFunctionList.add(shengyin_livefunction);

		mLiveFunctionAdapter.setData(mLiveFunctionList);
	}

	@Override
	public void backActivon(int direction) {
		ThisClickTime = System.currentTimeMillis();
		// Taps closer than 400 ms to the last accepted one are dropped, and direction -1 is
		// ignored without updating the timestamp. Example: taps at 1000 and 1300 ms send one
		// command only.
		if ((ThisClickTime - LastClickTime < 400) ||    direction == -1) {
			return;
		}
		LastClickTime = ThisClickTime;

		// mDevice is dereferenced here without a null check, so it must be set before any
		// direction arrives.
		if( mDevice.getFgSupportMotor() == 1 ) {
			// Direction-to-command mapping: 2 sends 6, 3 sends 3, 0 sends 2, 1 sends 1.
			if (2 == direction) {
				// The toast only informs the user; the PTZ command below is still sent.
				if( mDevice.getFgNoSupportPtzFuncLevel() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
				}  
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 6 );
			} else if (3 == direction) {
				if( mDevice.getFgNoSupportPtzFuncLevel() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 3 ); 
			} else if (0 == direction) {
				if( mDevice.getFgNoSupportPtzFuncVer() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 2 );
			} else if (1 == direction) {
				if( mDevice.getFgNoSupportPtzFuncVer() == 1){
					ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
				} 
				CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl( mDevUID, 1 );

			} 
  
		}  else {
			// Without motor support the view is moved locally instead, and only when
			// monitorMovePicture allows it.
			if( UIFuntionUtil.monitorMovePicture() ){
				sendMovePictureHandler( direction );
			}
		}
	}


	private void sendMovePictureHandler(int direction){

		// move-picture message codes start at 65507, offset by direction
		for( int i =0;i<10;i++   ){
			// Queues ten identical messages at 0, 100, … 900 ms. Example: direction 2 posts
			// what=65509 ten times.
			mZoomHandler.sendEmptyMessageDelayed( 65507+direction,   i* 100   );
		}
	}

	@Override
	public void onSizeChangeChanged(final int newWidth, final int newHeight) {
		if( image_control_zoom_rlayout!=null )
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					image_control_zoom_rlayout.getLayoutParams().width = newWidth;
					image_control_zoom_rlayout.getLayoutParams().height = newHeight;
					// requestLayout is needed for the changed width and height to take effect.
					image_control_zoom_rlayout.requestLayout();
					image_control_zoom_rlayout.invalidate();
				}
			});
	}


	public void playbackUI(){
		// Does nothing in landscape.
		if(!isHorizontal){
			
			// A zero or positive sdTotal toggles the panel the same way. Only a negative value
			// reaches the SD card dialog.
			if( mDevice.sdTotal>0 ){
				// A hidden panel opens with 102. A visible one switches to 107 in grid mode,
				// otherwise to 101.
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch( 102 );
				} else {
					if( UIFuntionUtil.showGridViewCamera() == true ){
						panelSwitch( 107 );
					}else{
						panelSwitch( 101 );
					}
				}
			} else if (mDevice.sdTotal==0) {
				if (live_playback_panel_ll.getVisibility() == View.GONE) {
					panelSwitch( 102 );
				} else {
					if( UIFuntionUtil.showGridViewCamera() == true ){
						panelSwitch( 107 );
					}else{
						panelSwitch( 101 );
					}
				}
			}else{
				if( !isFinishing() ){
					// The dialog is shown only while the activity is not finishing and its window
					// has focus.
					if( onWindowFocusChanged ){
						ToastUtils.showSDCardInfoDialog(MyActivityMix_LiveViewYLianIPCActivity.this,title,mDevice);
					}
				}
			}
		}
	}


	/**
	 * Every tracked view is cast to AutoChangeThemeImageView, so the layout must use that class
	 * for them or the cast throws. The pressed look is set on DOWN and MOVE and cleared on UP,
	 * only when isFresh() allows. Actions run on UP only.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		case R.id.bt_music_img:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
					((AutoChangeThemeImageView)bt_music_img).setSelected(true);
					((AutoChangeThemeImageView)bt_music_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(bt_music_img != null && ((AutoChangeThemeImageView) bt_music_img).isFresh()) {
					((AutoChangeThemeImageView)bt_music_img).setSelected(true);
					((AutoChangeThemeImageView)bt_music_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (bt_music_img != null){ 
					if(((AutoChangeThemeImageView) bt_music_img).isFresh()) {
						((AutoChangeThemeImageView)bt_music_img).setSelected(false);
						((AutoChangeThemeImageView)bt_music_img).invalidate();
					}
					// mode 2: bluetooth music source
					if(mCurDeviceBlueToothMusicInfo != null && mCurDeviceBlueToothMusicInfo.getMode() == 2){
						if(mCurDeviceBlueToothMusicInfo != null){
							isShowMiscImg = true;	
							bt_music_img.setVisibility(View.VISIBLE);
							// The icon animation changes right away from the last reported state,
							// not from a reply. State 1 stops the spin and sends 2, state 0 starts
							// it and sends 1, and any other state sends nothing.
							if(mCurDeviceBlueToothMusicInfo.getPlayState()== 1){
								bt_music_img.clearAnimation();
								CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID,2);
							}else if(mCurDeviceBlueToothMusicInfo.getPlayState()== 0){
								bt_music_img.startAnimation(mMusicAnim);
								CPPPPIPCChannelManagement.getInstance().controlBtPlayMode(mDevUID,1);
							}
						}
					}else{
						if(mCurrentPlayMusicInfo != null){
							isShowMiscImg = true;	
							bt_music_img.setVisibility(View.VISIBLE);
							// Statuses 0, 3 and 4 stop the spin and send 1. Statuses 1 and 2 start
							// it and send 0. Other values only make the icon visible.
							switch(mCurrentPlayMusicInfo.getPlayStatus()){
							case 0:
							case 3:
							case 4:
								bt_music_img.clearAnimation();
								CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,1);
								break;
							case 1:
							case 2:
								bt_music_img.startAnimation(mMusicAnim);
								CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,0);
								break;
							}
						}
					}

				}
				break;
			}
			break;
		case R.id.music_iv:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(((AutoChangeThemeImageView) music_iv).isFresh()) {
					((AutoChangeThemeImageView)music_iv).setSelected(true);
					((AutoChangeThemeImageView)music_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(((AutoChangeThemeImageView) music_iv).isFresh()) {
					((AutoChangeThemeImageView)music_iv).setSelected(true);
					((AutoChangeThemeImageView)music_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if(((AutoChangeThemeImageView) music_iv).isFresh()) {
					((AutoChangeThemeImageView)music_iv).setSelected(false);
					((AutoChangeThemeImageView)music_iv).invalidate();
				}
				if(UIFuntionUtil.useUnCludeKeeperView()){
					// For devices with FgSupportDbFpLock == 1, the lock password dialog comes
					// before anything else. The flags set here match the lock_open_iv_rl case.
					if(mDevice.getFgSupportDbFpLock() == 1){
						if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
							isOpenSmartLock = true;
							isEnterDeviceIpcSettingActivity = false;
							showOpenLockSecurityPasswordDialog();
						}
					}else{
						// The music screen reads the uid under "device_uid". The settings screen
						// below uses "dev_uid" and "dev_uuid".
						Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);  
						intent.putExtra("device_uid",mDevUID);
						startActivity(intent);
					}
				}else{
					Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,MyActivityMix_BlueToothMusicActivity.class);  
					intent.putExtra("device_uid",mDevUID);
					startActivity(intent);
				}
				break;
			}
			break;
		case R.id.live_camera_iv:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
					((AutoChangeThemeImageView)live_camera_iv).setSelected(true);
					((AutoChangeThemeImageView)live_camera_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
					((AutoChangeThemeImageView)live_camera_iv).setSelected(true);
					((AutoChangeThemeImageView)live_camera_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if(((AutoChangeThemeImageView) live_camera_iv).isFresh()) {
					((AutoChangeThemeImageView)live_camera_iv).setSelected(false);
					((AutoChangeThemeImageView)live_camera_iv).invalidate();
				}

				if (monitorGlview != null) {
					bitmap = monitorGlview.getLastPlayingView();
				}

				// With no frame, the touch is still consumed, and no preview or save happens.
				if (bitmap == null) {
					return true;
				}
				saveImage_iv.setImageBitmap(bitmap);
				saveImage_iv.setVisibility(View.VISIBLE);
				if (myAnimation_zoomout == null) {
					myAnimation_zoomout = AnimationUtils.loadAnimation(this,
							R.anim.save_image_anim);
				}
				saveImage_iv.startAnimation(myAnimation_zoomout);
				// The cached animation gets its listener again on each capture. This hides the
				// preview when the zoom ends.
				myAnimation_zoomout
						.setAnimationListener(new Animation.AnimationListener() {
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
					// Saving holds the bitmap's monitor, so other code locked on the same bitmap
					// waits until the save is done.
					synchronized (bitmap) {
						new SavePhoto(bitmap, mDevice, MyActivityMix_LiveViewYLianIPCActivity.this, handler).savePhotoToSystem();
						System.gc();
					}
				}

				// The photo scan runs only in portrait.
				if (!isHorizontal) {
					scannerPhoto();
				}
				break;
			}
			break;
		case R.id.live_sound_vertical_iv:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
					((AutoChangeThemeImageView)live_sound_vertical_iv).setSelected(true);
					((AutoChangeThemeImageView)live_sound_vertical_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
					((AutoChangeThemeImageView)live_sound_vertical_iv).setSelected(true);
					((AutoChangeThemeImageView)live_sound_vertical_iv).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (((AutoChangeThemeImageView) live_sound_vertical_iv).isFresh()) {
					((AutoChangeThemeImageView)live_sound_vertical_iv).setSelected(false);
					((AutoChangeThemeImageView)live_sound_vertical_iv).invalidate();
				}
				MyCamera mCurCamera = CPPPPIPCChannelManagement.getInstance()
						.getexistCamera(mDevUID);
				// Playback audio applies only when the camera exists, is not live streaming and
				// StartisIFrame is set. Every other case uses live audio.
				if (mCurCamera != null && !mCurCamera.isStartLiveStream()
						&& StartisIFrame) {
					if (IsmVoiceComeFromDev) {
						// A manual stop clears LastIsListen.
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
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
					((AutoChangeThemeImageView)live_other_choose_img).setSelected(true);
					((AutoChangeThemeImageView)live_other_choose_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
					((AutoChangeThemeImageView)live_other_choose_img).setSelected(true);
					((AutoChangeThemeImageView)live_other_choose_img).invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if(((AutoChangeThemeImageView) live_other_choose_img).isFresh()) {
					((AutoChangeThemeImageView)live_other_choose_img).setSelected(false);
					((AutoChangeThemeImageView)live_other_choose_img).invalidate();
				}
				showOtherPanel(!isShowOtherPanel);
				break;
			}
			break;

		// No action filter here. Every touch event for this view starts the settings screen.
		case R.id.lock_more_iv :
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevice.UUID);
			bundle.putString("dev_uid", mDevice.UID);
			intent.putExtras(bundle); 
			intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);  
			// The result comes back to this activity with request code 1113.
			startActivityForResult(intent,1113);
			break;

		// Like lock_more_iv, this case runs on every touch event, not only UP.
		case R.id.lock_open_iv_rl :
			if (mDevice.getFgSupportDbFpLock() == 1) {
				isOpenSmartLock = true;
				isEnterDeviceIpcSettingActivity = false;
				showOpenLockSecurityPasswordDialog();
			}
			break;
		}
		// Always true, so these views never get click callbacks from the same touch. Events for
		// other ids are consumed too.
		return true;
	}


    /**
     * Handles taps on two lists: the function grid (function_gl) and the event list (oss_msg_lv).
     * Each is told apart by the parent's view id.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.function_gl:
                // The function flags are tested in order and the first true flag wins. A button
                // with several flags set acts only as the first one.
                final LiveFunction function = mLiveFunctionList.get(position);
                if (function.voiceFunction) {
                    // On Keeperplus builds in private mode, the button is refused with a toast
                    // before any audio, panel or icon state changes.
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }

                    if (!isShowPlayBackPanel) {
                        showPanelSwitch = -1;
                    }

                    MyCamera mCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // A camera that exists, is not live streaming and has StartisIFrame set is
                    // taken to be in playback. Sound then goes through StartPlaybackAudio rather
                    // than StartAudio.
                    if (null != mCamera && !mCamera.isStartLiveStream() && StartisIFrame) {
                        if (IsmVoiceComeFromDev) {
                            // LastIsListen is cleared before StopAudio so the audio is not treated
                            // as wanted afterwards.
                            LastIsListen =false;
                            StopAudio();
                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                            function.setTextColor(R.color.dark_grey);

                        } else {
                            StartPlaybackAudio();
                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                            function.setTextColor(R.color.dark_grey);
                        }
                        mLiveFunctionAdapter.notifyDataSetChanged();
                        return;
                    }

                    if (IsmVoiceComeFromDev) {
                        LastIsListen =false;
                        StopAudio();
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                        function.setTextColor(R.color.dark_grey);
                    } else {
                        StartAudio();
                        // isOpenVoice is copied after StartAudio, so it mirrors whatever
                        // IsmVoiceComeFromDev that call leaves.
                        function.isOpenVoice = IsmVoiceComeFromDev;
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                        function.setTextColor(R.color.dark_grey);

                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();


                } else if (function.duijiangFunction) {
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }

                    showPanelSwitch = -1;

                    MyCamera mCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // Talk is refused during playback. The toast is suppressed only for Kaansky
                    // builds, but the return happens for all builds.
                    if (null != mCamera && !mCamera.isStartLiveStream() && StartisIFrame) {
                        if (!UIFuntionUtil.isOnlyKaansky()){
                            showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        }
                        return;
                    }

                    if (!IsmVoiceGotoDev) {
                        StartTalk();
                        // isOpenDuiJiang is read after StartTalk/StopTalk so it reflects the state
                        // those calls set.
                        function.isOpenDuiJiang = IsmVoiceGotoDev;
                        function.setTextColor(R.color.skin_text_color);
                    } else {
                        StopTalk();
                        function.isOpenDuiJiang = IsmVoiceGotoDev;
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);

                        function.setTextColor(R.color.dark_grey);
                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();

                } else if (function.playbackFunction) {
                    // This is set before the private-mode check, so it stays true even when the
                    // branch returns at the toast.
                    isShowPlayBackPanel = true;
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }


                    if (null != mDevice) {
                        // Low-power devices get the event-list panel instead of the playback
                        // panel. The list is emptied and pending message 793 is dropped so stale
                        // entries and timers do not mix with the new day.
                        if (mDevice.isLowPowerDevice){
                            oss_livefunction_rel.setVisibility(View.VISIBLE);
                            hd_vga_rel.setVisibility(View.GONE);
                            live_oss_rel.setVisibility(View.VISIBLE);
                            oss_msg_lv.setVisibility(View.VISIBLE);
                            oss_msg_ll.setVisibility(View.VISIBLE);
                            functionGL.setVisibility(View.GONE);
                            live_playback_panel_ll.setVisibility(View.GONE);
                            showPanelSwitch = 102;
                            list.clear();
                            mHandler.removeMessages(793);
                            // The date label must be written first, because
                            // getDoorBellPlayBackEvents parses its date from this text.
                            oss_live_time_tv.setText(DateUtils.getLocalTime(System.currentTimeMillis(), UIFuntionUtil.getRealTimeZone(mDevice)));
                            getDoorBellPlayBackEvents(0);
                            return;
                        }
                        // Other devices rebuild the function grid for playback. The list is
                        // cleared and refilled by recordeAndZhuaPaiUI before panelSwitch(102).
                        StartPlaybackAudio();
                        {
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                            live_playback_panel_ll.setVisibility(View.VISIBLE);
                            functionGL.setVisibility(View.VISIBLE);
                            showPanelSwitch = 102;
                            hd_vga_rel.setVisibility(View.GONE);
                            return_rel.setVisibility(View.VISIBLE);
                            live_oss_rel.setVisibility(View.GONE);
                            oss_livefunction_rel.setVisibility(View.GONE);
                            oss_msg_lv.setVisibility(View.GONE);
                            oss_msg_ll.setVisibility(View.GONE);
                            panelSwitch(102);
                        }
                    }

                } else if (function.recordingFunction) {
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }


                    // Record and snapshot reset only panel state 104. Any other panel state is
                    // left as it is.
                    if (showPanelSwitch == 104) {
                        showPanelSwitch = -1;
                    }

                    try {
                        // Recording toggles on the helper's saving flag. Any exception is only
                        // printed, and the adapter is still refreshed below.
                        if (!recodeHelper.isSavingVideo()) {
                            startRecode(streamType, true);// 开始录像
                            if (!IsmVoiceComeFromDev) {
                                // The sound button sits at index 0 in the live grid and at index 2
                                // in the playback grid. Indices 0 and 2 are always touched here,
                                // so the list needs at least three entries.
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                }
                            } else {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                }
                            }

                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);

                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                            function.setTextColor(R.color.skin_text_color);
                            TextView text_recording = (TextView) findViewById(R.id.text_recording);
                            text_recording.setVisibility(View.VISIBLE);
                            if (UIFuntionUtil.isRecordShowDownLoad()) {
                                Toast.makeText(this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();
                            }
                        } else {

                            // Stopping a recording while talk is on resets the talk button's icon
                            // at index 1, but only in the live grid.
                            if (IsmVoiceGotoDev) {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(1).isOpenDuiJiang = IsmVoiceGotoDev;
                                    mLiveFunctionList.get(1).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
                                    mLiveFunctionList.get(1).setTextColor(R.color.dark_grey);
                                }
                            }

                            stopRecode(streamType, true);
                            if (!IsmVoiceComeFromDev) {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                }

                            } else {
                                if (!isShowPlayBackPanel) {
                                    mLiveFunctionList.get(0).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                } else {
                                    mLiveFunctionList.get(2).setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
                                }
                            }

                            mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
                            mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
                            if (isSaveToSystem) {
                                ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
                            } else {
                                Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();

                            }
                            TextView text_recording = (TextView) findViewById(R.id.text_recording);
                            text_recording.setVisibility(View.GONE);
                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                            function.setTextColor(R.color.dark_grey);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    mLiveFunctionAdapter.notifyDataSetChanged();


                } else if (function.zhuapaiFunction) {
                  
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (isPrivateMode) {
                            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
                            return;
                        }
                    }


                    if (showPanelSwitch == 104) {
                        showPanelSwitch = -1;
                    }
                    savePhoto();
                } else if (function.yuntaiFunction) {
                    functionGL.setVisibility(View.GONE);
                    hd_vga_rel.setVisibility(View.GONE);
                    return_rel.setVisibility(View.VISIBLE);
                    live_oss_rel.setVisibility(View.GONE);
                    oss_livefunction_rel.setVisibility(View.GONE);
                    oss_msg_lv.setVisibility(View.GONE);
                    oss_msg_ll.setVisibility(View.GONE);
                    functionGL.setVisibility(View.GONE);
                    ptzUI();
                } else if (function.musicFunction) {
                    showPanelSwitch = -1;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", mDevice);
                    Intent intent = new Intent(this, MyActivityMix_MusicLibraryKeeperPlusActivity.class);
                    intent.putExtra("device_uid", mDevUID);
                    intent.putExtras(bundle);
                    // Request code 111 identifies the music library's result.
                    startActivityForResult(intent, 111);
                } else if (function.G4Function) {
                    showPanelSwitch = -1;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", mDevice);
                    Intent intent = new Intent(this, MyActivityMix_FlowManageActivity.class);
                    intent.putExtra("device_uid", mDevUID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (!function.yunCunChuFunction && function.lightFunction) {

                    // irsetting 2 means the light command was last sent as on here. Any other
                    // value sends 2, and 2 sends 0. The icon changes at once, while
                    // mDevice.irsetting is not updated in this method.
                    if (mDevice.irsetting!=2){
                        sendChangeIR(2);
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
                        function.setTextColor(R.color.dark_grey);
                        function.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
                        //已打开
                    }else{
                        sendChangeIR(0);
                        function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
                        function.setTextColor(R.color.dark_grey);
                        function.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
                        //已关闭
                    }


                    mLiveFunctionAdapter.notifyDataSetChanged();

                }
                break;
            case R.id.oss_msg_lv:
                if (mDevice!=null){
                    // An offline status only shows a toast here. The tap is actually stopped
                    // further down by the online check.
                    if (mDevice.connectionStatus!=2){
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                }
                // Returns on an empty list, so the get calls below never run on an empty list.
                if (list.size() == 0 || list.size() < position) return;
                if (isPlayClick) {
                    return;
                }

                ThisClickTime = System.currentTimeMillis();
                // ignore clicks less than a second apart
                if (ThisClickTime - LastClickTime < 1000) {
                    return;
                }
                LastClickTime = ThisClickTime;
                // The old selection is cleared only while poslast is still within the list, which
                // may have been cleared and reloaded since.
                if (poslast >= 0 && poslast < list.size()) {

                    EventInfo info_last = (EventInfo) list.get(poslast);
                    info_last.isselect = false;
                }

                if (position < 0) return;
                if (mDevice == null || mDevice.online == false) //不在线
                {
                    return;
                }

                // Any talk or listen is stopped before switching to another event.
                StopAllSpeak();
                poslast = position;
                mCurEventInfo = (EventInfo) list.get(position);
                mCurEventInfo.isselect = true;


                // mEvtTime2 is the base for seeking. A seek-bar position of 30 seeks to the event
                // start plus 30 seconds.
                timeseclast = 0;
                mEvtTime2 = mCurEventInfo.eventStartTime;
                long evtTime = mCurEventInfo.eventStartTime;
                if (null!=play_back_rel){
                    if (!play_back_rel.isShown()){
                        play_back_rel.setVisibility(View.VISIBLE);
                    }

                }
                event_timelength = mCurEventInfo.Mp4Time;
                // The event's Mp4Time, in seconds, sets both the seek range and the total-time
                // label.
                mSeekBar.setMax(event_timelength);
                totalTime.setText(DateUtils.secToTime(event_timelength));
                if(null!=pir_battry_img){
                    if (pir_battry_img.isShown()){
                        pir_battry_img.setVisibility(View.GONE);
                    }
                }
                if(null!=pir_battry_img_new){
                    if (pir_battry_img_new.isShown()){
                        pir_battry_img_new.setVisibility(View.GONE);
                    }
                }
                if (UIFuntionUtil.isKeeperplus()){
                    if (null!=right2_tv){
                        right2_tv.setVisibility(View.GONE);
                        // Event times are in seconds and are multiplied by 1000 for the
                        // millisecond formatter.
                        right2_tv.setText(DateUtils.getAllFormatTime(evtTime*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                    if (null!=text_number){
                        text_number.setVisibility(View.VISIBLE);
                        text_number.setText(DateUtils.getAllFormatTime(evtTime*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                }

                // skip events without a valid start time
                if (evtTime < 1000000000) {
                    return;
                }
                // The playback time is reset before StartPlayBack so no time from the previous
                // event carries over.
                recPlayBackTimeUTC = 0;
                CPPPPIPCChannelManagement.getInstance().StartPlayBack(mDevUID, evtTime);

                preferisLiving = false;
                StartPlaybackAudio();
                // Buffered audio from the previous stream is dropped so it does not play over the
                // new event.
                if(null!=AudioBuffer){
                    AudioBuffer.ClearAll();
                }

                // The count callback is registered 100 ms after playback starts, through handler,
                // which must be set by then. The listener passed is this activity.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewYLianIPCActivity.this).get());
                    }
                }, 100);

                // While this stays false, the voice and talk buttons take the live-stream path.
                StartisIFrame = false;

                if (mProgressBar != null) {
                    if (!mProgressBar.isShowing()) {
                        mProgressBar.show();
                    }
                }
                mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Reads the date shown in oss_live_time_tv, steps it by isPrevNext days, rewrites the label
     * and searches that day's events. The label must hold the year at 0–4, the month at 5–7 and
     * the day from 8 on. Example: day "09" with isPrevNext -1 gives day 8.
     */
    public void getDoorBellPlayBackEvents(int isPrevNext) {
        String mdayNow_now = oss_live_time_tv.getText().toString();
        int year = Integer.parseInt(StringUtils.substring(mdayNow_now, 0, 4));
        String day = StringUtils.substring(mdayNow_now, 8, mdayNow_now.length());
        if (day.startsWith("0")) {
            day = StringUtils.substring(day, 1, day.length());
        }
        int dayInt = Integer.parseInt(day) + isPrevNext;

        String mMonth_now_now = StringUtils.substring(mdayNow_now, 5, 7);

        if (mMonth_now_now.startsWith("0")) {
            mMonth_now_now = StringUtils.substring(mMonth_now_now, 1, mMonth_now_now.length());
        }
        int month = Integer.parseInt(mMonth_now_now);

        // Day boundaries use the device's time zone, not the phone's.
        long startTimeDay = DateUtils.getTheDayStartTime(year, month, dayInt, UIFuntionUtil.getRealTimeZone(mDevice));
        long stopTimeDay = DateUtils.getTheDayEndTime(year, month, dayInt, UIFuntionUtil.getRealTimeZone(mDevice));
        // The label is rewritten from the day start, so the next call steps from the new day.
        String userTZ = DateUtils.getLocalTime(startTimeDay * 1000, UIFuntionUtil.getRealTimeZone(mDevice));
        oss_live_time_tv.setText(userTZ);
        doorbell_time = userTZ;
        // Second timestamps are narrowed to int for searchEventList. The 255 is passed through
        // unchanged.
        searchEventList((int) startTimeDay, (int) stopTimeDay, 255);

    }

    /**
     * Long press only matters on the function grid. Returning true there consumes the press, and
     * other lists return false.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.function_gl:
                // Only version names matching "40" toggle device flash music, with 0 to stop and 1
                // to play, chosen from flashPlayState.
                if (MyActivityMix_UbiaApplication.isVersionNameSub("40")) {
                    if (mLiveFunctionList.get(position).musicFunction) {
                        if (flashPlayState == 1) {
                            CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 0);//停止
                        } else {
                            CPPPPIPCChannelManagement.getInstance().playDeviceFlashMusic(mDevUID, 1);//播放
                        }
                    }
                }
                return true;

        }
        return false;
    }

    /**
     * Seeking happens only when the thumb is released, not while dragging. Each seek also shows
     * the progress bar and empties the audio buffer.
     */
    private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds, because the maximum is set from the event's Mp4Time.
                int timesec = seekBar.getProgress();

                  // The absolute target is the event start plus the offset, and the offset is
                  // passed on its own too.
                  CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + timesec, timesec);

                if (mProgressBar != null) {
                    if (!mProgressBar.isShowing()) {
                        mProgressBar.show();
                    }
                }
                if(null!=AudioBuffer){
                    AudioBuffer.ClearAll();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {
            }
        });
    }

    Boolean isSaveToSystem = false;

	@Override
	public void callBackH264Data(String mDevUID, TCPsLanTcpResponseMsgHead head)
	{
		Log.e("TESTDECODE", mDevUID+"   LiveviewGLW create SurfaceDecoder for playback  ");
		SCDecoding(mDevUID, head.frmData, head.cframeType, size, 0, (int)head.ulltimestamp, 0);
		// Drops the header's reference to the frame bytes once they have gone to the decoder.
		head.frmData = null;
	}
	
	@Override
	public View makeView() {
		return new TextView(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 99)
		{
			updateVRmodeView(mDevice);
		}
		else if(requestCode == 2 && resultCode == 3) //结束此activity
		{
	
			LogHelper.v("LiveViewActivity", "finish This Activity");
			finishMyActivity();
		}
		else if(resultCode == 123)
		{
			Intent it = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_LiveViewYLianIPCActivity.class);
			Bundle bd = new Bundle();
			bd.putString("dev_uuid", mDevUUID);
			bd.putString("dev_uid", mDevUID);
			bd.putByteArray("snapshot", null);
			bd.putInt("camera_channel", streamType);
			it.putExtras(bd);
			setResult(123, it);
			this.finishMyActivity();
		}
		else if(requestCode == 111 && resultCode == 112) //播放背景音乐
		{
			isStopPlayMusic = false;
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}
		else if(requestCode == 111 && resultCode == 113) //停止播放背景音乐
		{
			isStopPlayMusic = true;
			bt_music_img.clearAnimation();
			bt_music_img.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// The snapshot is taken off the UI thread, and only when the device is known.
		if(mDevice != null){
			ThreadUtil.INST.excute(new Runnable() {
				public void run() {
					MyActivityMix_LiveViewYLianIPCActivity.this.lastsnap();
				}
			});
		}
		changeAppLanguage();
		isOpenSteerWheel = true;
		isChangeonConfigChange = true;
		mOnlineNm = -1;
		defaultRadio=0.618f;
		LogHelper.d("var2.orientation:"+ getResources().getConfiguration().orientation +"   "+
						"screenWidth:"+screenWidth+"   screenHeight:"+screenHeight);
		
		// A square screen counts as portrait. On TV, landscape is always used.
		if((screenWidth <= screenHeight)&&!(MyActivityMix_UbiaApplication.isTVPlatform))
		{
			mTime.invalidate();
			isHorizontal = false;
			setupViewInPortraitLayout();
			updateVRmodeView(mDevice);
			setfull_screen_ivbackgroudn();
		}else{
			mTime.invalidate();
			isHorizontal = true;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setupViewInLandscapeLayout();
			setfull_screen_ivbackgroudn();
		}
		// Marks the monitor scale data to be recomputed for the new size.
		isNeedChangeMonitorScaleData=true;
		
	}

	protected void StopAllSpeak()
	{
		try{
			if(IsmVoiceGotoDev){
				StopTalk();
			}
			if(IsmVoiceComeFromDev){
				StopAudio();
			}
			// Both flags are cleared even when the stop calls were skipped.
			IsmVoiceGotoDev = false;
			IsmVoiceComeFromDev = false;
			IsmVoiceComeFromDev = false;
			// && binds tighter than ||, so this reads as (A && B) || isHorizontal || flip. Any
			// exception here, such as from mDevice, is caught below and only printed.
			if (!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") || 
					isHorizontal || mDevice.getFgCmosFlip90() != 0) {
				// This if has no braces and guards the whole if/else chain below.
				if (live_loudspeaker_iv != null) 
					if(showSmartLockLandScapeUI()){
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					}else if(isShowCallView()){
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					}
					else{
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
					}
				
				if (live_sound_vertical_iv != null){
					if(isShowCallView()){
						live_sound_vertical_iv
								.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					}else{
						live_sound_vertical_iv
								.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
					}
					// Checked after the call-view choice, so the smart-lock landscape icon wins.
					if(showSmartLockLandScapeUI()){
						live_sound_vertical_iv
								.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					}
				}
				
				if (live_speaker_iv != null) live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
			} else {
				if (live_sound_vertical_iv != null) live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
			}
			LogHelper.i("onTouch","button_say.StopAllSpeak");
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void setContentView(int view){
		super.setContentView(view);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 保持亮屏，并可在锁屏上显示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		IsPlayReceiver = false;
		// On TV with this company, the screen is fixed to landscape before any layout is built.
		if(UIFuntionUtil.isFindcamCompany() && MyActivityMix_UbiaApplication.isTVPlatform){
            isHorizontal = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
		mGestureDetector = new GestureDetector(this,new MyGestureListener());
		companyCode = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		mMusicAnim = AnimationUtils.loadAnimation(this, R.anim.image_rotation);
			// Both companyCode and versionNameSub are tested. Any listed code hides the preset
			// view.
			if ("12".equals(companyCode)||"31".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||
					MyActivityMix_UbiaApplication.versionNameSub.equals("37")||MyActivityMix_UbiaApplication.versionNameSub.equals("38")||
					MyActivityMix_UbiaApplication.versionNameSub.equals("39")||MyActivityMix_UbiaApplication.versionNameSub.equals("36")
						 ||"30".equals(companyCode) ||"20".equals(companyCode) ||"40".equals(companyCode)) {
				show_preset_view = false;
			}
			// Lets another component close this screen by sending this action.
			intentFilter = new IntentFilter();
			intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
			registerReceiver(finishBroadcastReceiver, intentFilter);
		isChangeonConfigChange = true;
		bPlayType = -1;
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		LogHelper.v("test","  screenWidth = "+screenWidth +"   screenHeight:"+screenHeight+
							"   mMaxSystemVoice:"+mMaxSystemVoice);
		// Width ratio against 720 pixels, done in floating point because of 720.0. For example, a
		// 1080-wide screen gives 1.5.
		num = (screenWidth/720.0);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mMaxSystemVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
		mCurSystemVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		// Integer division happens before the multiply, so the result is a multiple of 255/max.
		// With a ring-stream maximum of 7 and a current level of 5: 255/7 = 36, and 36*5 = 180.
		mCurDeviceVoice = (255/mMaxSystemVoice)*mCurSystemVoice;
		// Same integer scaling onto 0..15. With a maximum of 7 and a current level of 5: 15/7 = 2,
		// and 2*5 = 10.
		mCurBtVoice = (15/mMaxSystemVoice)*mCurSystemVoice;
		LogHelper.v("test","  mCurDeviceVoice = "+mCurDeviceVoice +"   mCurBtVoice:"+mCurBtVoice+
				"   mMaxSystemVoice:"+mMaxSystemVoice);
		mCustomExceptionHandler = new CustomExceptionHandler(mSave);
		// This replaces the default handler for every thread in the process, not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(mCustomExceptionHandler);
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		mHandler.sendEmptyMessageDelayed(1118, 500);
		 res = getResources();
		 retext="";
		infolist = new ArrayList<String>();
		mAdapter = new ShowInfoAdapter(this, infolist);
		Bundle extras = getIntent().getExtras();
		mDevUID  = extras.getString("dev_uid");
		isReceiveCall = extras.getInt("isReceiveCall");
		mDevUUID  = extras.getString("dev_uuid");
		mConnStatus = extras.getString("conn_status");
		isDoorBellLive = extras.getBoolean("isLive");
		if (CPPPPIPCChannelManagement.getInstance() != null){
			mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		}

		mDevice = MainCameraFragment.getexistDevice(mDevUID);
		if(mDevice == null){
			try{
				MainCameraFragment.getInstance();
				MainCameraFragment.initCameraListBackground();
			}catch(NullPointerException e){
				// The second lookup runs only if the init calls throw NullPointerException. If
				// they return normally, mDevice keeps the value from the first lookup.
				mDevice = MainCameraFragment.getexistDevice(mDevUID);
				if(mDevice == null){
					//如果mDevice还是空的话，防止服务去连接，空指针崩溃
					this.finishMyActivity();
					return;
				}
			}
		}
		// Version sub "46" is always treated as an incoming doorbell call, whatever the extras
		// say.
		if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
			isReceiveCall = 1;
			isDoorBellLive = true;
		}
		// Later assignments win: 106 (when cfg_tp_detect is 1) overrides 107, and 107 overrides
		// -1.
		if(UIFuntionUtil.isKeeperplus() || isDoorBellLive){
			showPanelSwitch = -1;
		}
		if(UIFuntionUtil.showGridViewCamera()){
			showPanelSwitch = 107;
		}
		if(mDevice != null && mDevice.cfg_tp_detect == 1){
			showPanelSwitch = 106;
		}

        audioEncoder = new AudioEncoder(this);
        // Clears queued commands for this device before the watchdog starts.
        CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevUID);
		// 监听当前设备链接状态
			FramThreadStart = true;
			isThisGetList = true;
		preferisLiving = true;
			ThreadUtil.INST.excute (new Runnable ()
			{

				@Override public void run () {

					// The loop runs only while both isruning and preferisLiving are true.
					while (isruning && preferisLiving) {
					try {
						Thread.sleep (2000);
					} catch (InterruptedException e1) {
						e1.printStackTrace ();
					}
					isSupportClick = true;
					isClickReplace = false;
					// Returning to the loop test here ends the loop, because preferisLiving is
					// part of its condition.
					if (!preferisLiving) {
							continue;
						}
						// Runs on every pass that gets this far, even when counting is skipped
						// below.
						CPPPPIPCChannelManagement.getInstance().startCheckConnect(mDevUID);
					// Counting pauses while the failure dialog is up or an update is running.
					if (isShowConnectFailed||isUpdateing) {
							continue;
						}
						if(!isruning){
							return;
						}

						reConnectCount++;
						// Only even counts go on, so a reconnect attempt is made every other pass,
						// which is about every 4 s.
						if (reConnectCount%2 != 0 ) {
							continue;
						}

					
						// This break ends the watchdog for good, not just this pass. It is hit in
						// private mode or when the device can't give a stream.
						if(isPrivateMode || !UIFuntionUtil.canGetStream(mDevice)){
							break;
						}
							// Status 2 clears the counter, so no reconnect or dialog follows while
							// it holds.
							if((mDevice != null && mDevice.connectionStatus == 2)){
								reConnectCount = 0;
								continue;
							}
							// A final copy is needed for the inner Runnable. It also keeps the
							// count as it was when posted, even if the loop changes it later.
							final int finalCount = reConnectCount;
							MyActivityMix_LiveViewYLianIPCActivity.this.runOnUiThread (new Runnable () {

								@Override public void run () {
									// The count rises once per 2 s pass. With 10, the dialog opens
									// at count 12, after about 24 s. On TV, 50 means count 52,
									// after about 104 s.
									int maxCount = 10;
									if(MyActivityMix_UbiaApplication.isTVPlatform){
										maxCount = 50;
									}
									if (finalCount > maxCount) {
										// Stops a second failure dialog while one is already open.
										// The loop skips counting while this flag is set.
										if (!isShowConnectFailed) {
                                            DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_LianJieShiBai),
													getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS),
													new DialogUtil.Dialogcallback() {

														@Override
														public void commit () {
															isShowConnectFailed = false;
															// Only resets when the device status is not 2 and no
															// I-frame has started. It waits 500 ms after
															// stopping before reconnecting.
															if (mDevice.connectionStatus != 2 && !StartisIFrame) {
																mDevice.reSetConnect ();
																CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
																SystemClock.sleep(500);
																if (isruning) {
                                                                    reConnectDevice(mDevice);
																}
															}
														}

														@Override
														public void cancel () {
															isShowConnectFailed = false;
															quit();
															MyActivityMix_LiveViewYLianIPCActivity.this.finishMyActivity();
														}

														@Override public void dissmiss () {
															isShowConnectFailed = false;
														}
													});
											isShowConnectFailed = true;
											// Counting restarts after the dialog, so it can't open
											// again until the limit is passed once more.
											reConnectCount = 0;
										}
									} else {
										// Statuses 11, 10, 2 and 0 reconnect without a reset
										// first. Any other status is reset and stopped before the
										// reconnect.
										if (mDevice.connectionStatus != 11
												&& mDevice.connectionStatus != 10
												&& mDevice.connectionStatus != 2
												&& mDevice.connectionStatus != 0) {
											mDevice.reSetConnect();
											CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
											SystemClock.sleep(500);
										}
										if (isruning) {
                                            reConnectDevice(mDevice);
                                        }
									}
								}
							});
					}
				}
				});
		initMenuData();
		mDeviceSettingOnClick = new DeviceSettingOnClick();
		mDeviceMusicViewOnClick = new DeviceMusicViewOnClick();
		mLiveImgControlOnClick = new LiveImgControlOnClick();
	}
	/**
	 * Starts device audio playback. When not live, playback audio is started instead and nothing
	 * below runs.
	 */
	protected void StartAudio(){
        if(!preferisLiving){
				StartPlaybackAudio();
            return;
        }
        // The permission request is asynchronous, so setup continues whether or not it is granted
        // yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
           ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.RECORD_AUDIO}, 1);
        }
        AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,this,this);
		StartEcho();
		synchronized (this) {
			LastIsListen = true;
			// Frames left in the shared buffer are dropped before the player starts with the
			// device's codec.
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			autoSetAudioVolumn();
			// Device audio commands are sent only when getfgNoSupportAudioIn() returns 0.
			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
			}
			// The receive thread is started first and the camera is asked to push audio 300 ms
			// later. StopAudio undoes these in reverse order. The lock covers only the posting;
			// the delayed command runs later, outside it.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
					}
				}
			}, 300);
		}
		// Set before the UI runnable is posted, so that runnable sees true unless StopAudio clears
		// it first.
		IsmVoiceComeFromDev = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					if (live_sound_vertical_iv != null) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					}
				} else {
					if (live_sound_vertical_iv != null) {
						if (showSmartLockLandScapeUI() || isShowCallView())
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
						else
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}

				}
				// The sound item is at index 0 with the playback panel hidden and at index 2 with
				// it shown. The size check keeps index 2 in range.
				if (UIFuntionUtil.isKeeperplus() && !isHorizontal && mLiveFunctionList != null && mLiveFunctionList.size() > 2) {
					//横屏不处理
					if (!IsmVoiceComeFromDev) {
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
				}
			}
		});
    }
	
	/**
	 * Turns listening off. The UI always shows muted, but the device stream keeps running while a
	 * recording is being saved.
	 */
	protected void StopAudio(){
        IsmVoiceComeFromDev  = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal) {
					if (live_sound_vertical_iv != null) {
						if (isShowCallView())
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
						else
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
					}
				} else {
					if (live_sound_vertical_iv != null) {
						if (showSmartLockLandScapeUI())
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
						else
							live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
					}
				}
				if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
					LiveFunction liveFunction = mLiveFunctionList.get(0);
					if (liveFunction != null) {
						if (liveFunction.voiceFunction) {
							liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							liveFunction.isOpenVoice = IsmVoiceComeFromDev;
							liveFunction.setTextColor(R.color.dark_grey);
						}
					}
				}
			}
		});

        // While recodeHelper is saving video, the device audio stream is left on, which keeps
        // audio available to the recording.
        if (!recodeHelper.isSavingVideo()) {
            synchronized (this) {
                // 让摄像机停止推送音频帧
                if (mDevice.getfgNoSupportAudioIn() == 0) {
                    CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
                }
                // The receive thread is stopped 300 ms after the stop command, mirroring the start
                // order in StartAudio.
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
	 * Starts talking to the device: microphone capture, encoding, and the talk command.
	 */
	protected void StartTalk(){
		autoSetAudioVolumn();
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, 1);
		}
		if(audioEncoder == null){
			LogHelper.v("main","audioEncoder ==null");
			// Created once and then reused. The codec is set again below on every call, so it
			// always follows the current device.
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());

		}
		LogHelper.i("onTouch", "button_say.StartTalk");
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			audioEncoder.initRecorder();
			try {
				AudioBuffer = CustomBuffer.getInstance();
				audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,this,this);
				StartEcho();
				// Blocks the calling thread for 500 ms after echo setup, before the recorder state
				// is checked.
				SystemClock.sleep(500);
				if (UIFuntionUtil.setMuteWhenTalk())
					if (audioPlayer != null) {
						// 对讲时将播放设为静音
						audioPlayer.setbAudioPMute(true);
					}
				// Capture starts only if the recorder initialized. Otherwise a toast asks the user
				// to check the microphone permission.
				if (audioPlayer.getState() == AudioRecord.STATE_INITIALIZED){
					audioPlayer.m_RecordFlag = 1;
					audioEncoder.StartEncoder();
					// Cleared after the encoder starts, so audio captured earlier is not sent.
					audioEncoder.clearAllBuffer();
					IsmVoiceGotoDev = true;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (voice_state != null)
								voice_state.setVisibility(View.VISIBLE);
							if (live_loudspeaker_iv != null) {
								if (showSmartLockLandScapeUI()) {
									live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
								} else {
									live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
									if (isShowCallView()) {
										live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
									}
								}
							}
							if (live_btn_cctv_phonetics_iv != null) {
								if (isDoorBellLive) {
									live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy_press);
								}
							}
							if (live_speaker_iv != null)
								live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
							if (!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && live_loudspeaker_fl != null)
								live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_press_speak_bg);
							CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);
							if (lock_mute_iv != null) {
								if (!IsmVoiceGotoDev)
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
								else
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
							}
							// On Keeper+ devices that support XMLY music, a bundled AMR clip is
							// sent on a worker thread after a 500 ms delay.
							if (UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportMusicXMLY() == 1) {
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
				}else{
					runOnUiThread(new Runnable() {
						public void run() {
							ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this,R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
						}
					});
				}

			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this,R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}
		}
	}

	/**
	 * Streams the asset clip to the device in 320-byte chunks, waiting 200 ms after each chunk.
	 * Setting isSendvoice to false from another thread ends the loop early. For a 966-byte file
	 * (960 bytes after the header), the full chunks start at offsets 6, 326 and 646.
	 */
	private void sendAmrAudio(String uid) throws Exception {
		AssetManager assetManager = getResources().getAssets();
		InputStream openFd = assetManager.open("keepersendtalk.amr");
		int available = openFd.available();
		byte[] amrBuffer = new byte[available];
		openFd.read(amrBuffer);
		byte[] sendBuffer = new byte[320];
		isSendvoice = true;
		// skip the 6-byte AMR file header, then send 320-byte chunks
		int i = 6;
		while (isSendvoice) {
			if (i <= available) {
				int next = i + 320;
				if (next > available) {
					System.arraycopy(amrBuffer, i, sendBuffer, 0, available - i);
				} else {
					System.arraycopy(amrBuffer, i, sendBuffer, 0, 320);
				}
				CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, sendBuffer, 320, 144);
				SystemClock.sleep(200);
				LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
				i = next;
				continue;
			}
			// Reached once i has passed the end of the data. start steps back one chunk to the
			// last offset sent, and remain is the number of bytes from there to the end.
			int start = i - 320;
			int remain = available - start;
			System.arraycopy(amrBuffer, start, sendBuffer, 0, remain);
			CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, sendBuffer, remain, 144);
			break;
		}
		isSendvoice = false;
		openFd.close();
	}

	/**
	 * Ends talking: recorder, mute state and the talk command. The UI is reset even when no
	 * encoder exists.
	 */
	protected void StopTalk(){
		LogHelper.i("onTouch", "button_say.StopTalk");
		if (voice_state != null) {
			voice_state.setVisibility(View.GONE);
		}
		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			// Echo handling is stopped only when neither direction is flagged active.
			if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false) {
				StopEcho();
			}
			if (audioPlayer != null) {
				// Playback is unmuted only under the same setting that muted it in StartTalk.
				if (UIFuntionUtil.setMuteWhenTalk())
					audioPlayer.setbAudioPMute(false);
				audioPlayer.m_RecordFlag = 0;
			}
			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
		}
		IsmVoiceGotoDev = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (live_loudspeaker_iv != null) {
					if (showSmartLockLandScapeUI())
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					else {
						if (isShowCallView())
							live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
						else
							live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
					}
				}
				if (live_speaker_iv != null) {
					live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
				}
				if (live_btn_cctv_phonetics_iv != null) {
					if (isDoorBellLive) {
						live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy);
					}
				}
				if (!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46") && live_loudspeaker_fl != null) {
					live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_speak_bg);
				}
				if (UIFuntionUtil.isKeeperplus() && !isShowPlayBackPanel) {
					// Index 1 is updated only when its item is flagged as the talk function.
					LiveFunction liveFunction = mLiveFunctionList.get(1);
					if (liveFunction != null) {
						if (liveFunction.duijiangFunction) {
							liveFunction.isOpenDuiJiang = IsmVoiceGotoDev;
							liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
							liveFunction.setTextColor(R.color.dark_grey);
						}
					}
				}
				if (lock_mute_iv != null) {
					if (!IsmVoiceGotoDev)
						lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
					else
						lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				}
			}
		});
	}

    private void setMusicVoice(boolean isAdd) {
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        float mAll = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurSystemVoice = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        // At full volume the device gets exactly the top of each range: 255 for the speaker and 15
        // for Bluetooth.
        if (mAll == mCurSystemVoice) {
            mCurDeviceVoice = 255;
            mCurBtVoice = 15;
        } else {
            // mAll is a float, so the ratio is not cut to zero by integer division. For example,
            // max 15 and current 9 give 9 / 15 * 255 = 153 for the device and 9 for Bluetooth.
            mCurDeviceVoice = (int) (mCurSystemVoice / mAll * 255);
            mCurBtVoice = (int) (mCurSystemVoice / mAll * 15);
        }
        // The step is a tenth of the maximum, truncated. For example, max 15 gives 1.5, so 9 goes
        // up to 10 or down to 7. The device values above come from the volume read before this
        // step.
        if (isAdd) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (mCurSystemVoice + (mAll * 0.1)), 0);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    (int) (mCurSystemVoice - (mAll * 0.1)), 0);
        }
        setDeviceMusicVoice();
    }

    /**
     * 音量發生變化時，同步調用
     *
     */
    public void setDeviceMusicVoice() {

        // Volume is pushed to the device only when it supports music or a UART Bluetooth link on
        // this platform build. Values are clamped to 0..15 for Bluetooth and 0..255 for the
        // speaker before sending.
        if ((mDevice.getFgSupportMusicXMLY() == 1 || mDevice
                .getgSupportUartBt() == 1) && UIFuntionUtil.isKeeperplus()) {
            if (mCurBtVoice > 15) {
                mCurBtVoice = 15;
            }
            if (mCurBtVoice < 0) {
                mCurBtVoice = 0;
            }
            CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(
                    mDevice.UID, mCurBtVoice);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogHelper.d("test", "  onKeyDown     var1:" + keyCode + "   KeyEvent:");
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Returning false leaves the volume keys unhandled here, and they are not passed
                // to super.onKeyDown.
                return false;
            case KeyEvent.KEYCODE_BACK:

                // Closing the initial-password dialog also closes the screen. The privacy popup
                // below only clears the typed password and closes itself.
                if(mshowEditInitPwdDialog != null && mshowEditInitPwdDialog.isShowing()){
                    mshowEditInitPwdDialog.dismiss();
                    finishMyActivity();
                    return true;
                }
                if(mPrivacyAlertDialog!=null && mPrivacyAlertDialog.isShowing()){
                    inputPassword = "";
                    mPrivacyAlertDialog.dismiss();
                    return true;
                }

                if (isHorizontal) {
                    System.gc();
                    // Forcing portrait turns the screen back from landscape. Switching to sensor
                    // right after lets the device rotate freely again.
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                    // On the TV platform, leaving landscape also closes the screen.
                    if (MyActivityMix_UbiaApplication.isTVPlatform) {
                        finishMyActivity();
                    }
                    return true;
                }else {
                    // After finishing, the event still falls through to super.onKeyDown.
                    finishMyActivity();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clear all data and memory; delete all handlers' messages.
     *
     */
    @Override
    protected void onDestroy() {
        hideInitStreamDialog();

        ToastUtils.dissSDCardInfoDialog();
        // The empty layout replaces the live view hierarchy before the views and decoder are
        // released below.
        setContentView(R.layout.mylayout_m20210508_empty_null);

        mNoteInfoData = null;
        checkUpdate = false;

        saveVideoByException();
        onActivityRuning = false;
        isruningRefresh = false;
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // so finishBroadcastReceiver must have been registered earlier.
        unregisterReceiver(finishBroadcastReceiver);
        isruning = false;
        stopCheck = true;
        isOneShow = true;
        StopEcho();
        FramThreadStart = false;

        // The frame bitmaps and SDecoder are released only when bInitH264 is set. Each bitmap is
        // recycled before its slot is nulled.
        if (bInitH264) {
            if (arrayOfBitmap[0] != null) {
                arrayOfBitmap[0].recycle();
            }
            if (arrayOfBitmap[1] != null) {
                arrayOfBitmap[1].recycle();
            }
            arrayOfBitmap[0] = null;
            arrayOfBitmap[1] = null;
            bInitH264 = false;

            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
        }

        if(monitorGlview!=null){
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
            monitorGlview = null;
        }


        if (audioPlayer != null) {
            audioPlayer.releseAudioObject();
            audioPlayer = null;
        }

        mDevUID = null;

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

        // removeCallbacksAndMessages(null) drops every pending message and Runnable on each
        // handler. The handlers and both lists must be non-null when onDestroy runs.
        checkHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mZoomHandler.removeCallbacksAndMessages(null);
        presetHandle.removeCallbacksAndMessages(null);
        mMusicHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

        if (mCustomExceptionHandler!=null){
            mCustomExceptionHandler.release();
            mCustomExceptionHandler=null;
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
        // Start, stop and buffer clearing share the activity lock, so the audio player and
        // AudioBuffer are never changed halfway by another thread.
        synchronized (this) {
            if (audioPlayer != null)
                audioPlayer.AudioPlayStop();
            if (AudioBuffer != null)
                AudioBuffer.ClearAll();
        }
    }

    private void StartEcho() {
        synchronized (this) {
            if (audioPlayer != null)
                audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            if (AudioBuffer != null)
                AudioBuffer.ClearAll();// 清空音频缓存
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("执行  onSaveInstanceState");
    }

    public void lastsnap() {

        // A snapshot is taken only after StartisIFrame is set and when the SD card is usable.
        if (!StartisIFrame)
            return;
        if (!isSDCardValid())
            return;

        File vFile = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
        LogHelper.i("IOTCamera", "抓图：" + vFile.getAbsolutePath());
        // The file path is DATA_LASTSNAPSHOT_URL/<uid>/<uid>.jpg. mkdir creates one level at a
        // time, so the parent is made before the per-device folder. A failed mkdir is ignored.
        File vPicFile = new File(vFile.getAbsolutePath() + File.separator + mDevUID);

        if (!vFile.exists()) {
            try {
                vFile.mkdir();
            } catch (SecurityException e) {

            }

        }
        if (!vPicFile.exists()) {
            try {
                vPicFile.mkdir();
            } catch (SecurityException e) {

            }

        }
        String filename = vPicFile.getAbsoluteFile() + File.separator
                + mDevUID + ".jpg";
        // Last frame shown by the view
        Bitmap pCBitmap = null;
        if (monitorGlview != null) {
            pCBitmap = monitorGlview.getLastPlayingView();
        }
        if (pCBitmap == null || pCBitmap.isRecycled()) {
            return;
        } else {
            if (pCBitmap != null) {
                // The last frame is scaled to 640x360 before saving. The source bitmap is then
                // recycled, so it must not be used again.
                saveImage(filename, BitmapUtil.zoomDrawable(pCBitmap, 640, 360));
                pCBitmap.recycle();
            }
        }



    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.v("main", "LiveView on onPause");

        if(alarmAudio!=null)
        {
            alarmAudio.stop();
            alarmAudio.release();
            alarmAudio = null;
        }

        isruning = false;
        startAndView = false;
        hideInitStreamDialog();
        LogHelper.v("main", "LiveView on onPause");
        // Every callback registered with the channel and callback managers is cleared here, so no
        // results reach the paused screen.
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
        LedSemaphoreCallback.getInstance().setCallback(null);


        PlayBackResult_Manager.getInstance().setmCallback(null);
        MainCameraFragment.getInstance().setGotoDoolbell(false);


        LiveAboutCallback.getInstance().setCallback(null);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);



        GetTimelineBitMapCallback_Manager.getInstance().setmCallback(null);


        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);

        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(null);

        PlayBackResult_Manager.getInstance().setmCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);



        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
        onActivityRuning = false;
        isruningRefresh = false;
        if(mDevice!=null){
            // The snapshot runs on a worker thread. It reads monitorGlview and mDevUID when it
            // runs, not when it is queued.
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    lastsnap();
                }
            });

        }

        // Live streams, audio, talk and display are stopped for this device while paused.
        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
        StopAudio();
        StopTalk();
        CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);
        if (monitorGlview != null && mDevUID != null) {
            monitorGlview.deattachCamera();
            monitorGlview.recycled();
        }


        StopAllSpeak();

        // Only these four handlers are cleared on pause. checkHandler and mZoomHandler keep their
        // messages until onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        presetHandle.removeCallbacksAndMessages(null);
        mMusicHandler.removeCallbacksAndMessages(null);
        mMusicHandler.removeMessages(105);

        LogHelper.v("main", "LiveView on onPause  >>>end");
    }



    /**
     * Only the unlock result is acted on. It posts 1115 to mHandler on success and 1116 on
     * failure. The other user-management callbacks do nothing. onPause clears this callback.
     */
    public void openLockCallback(){
        FingerLockUserManagerCallback.getInstance().setCallback(new FingerLockUserManagerInterface() {
            @Override
            public void addFingerLockUser(boolean b, int i) {

            }

            @Override
            public void delFingerLockUser(boolean b) {

            }

            @Override
            public void editFingerLockUser(boolean b) {

            }

            @Override
            public void getFingerLockUsersList(boolean b, FingerLockBean fingerLockBean) {

            }

            @Override
            public void openLockCallback(boolean b) {
                if(b){
                    mHandler.sendEmptyMessage(1115);

                } else {
                    mHandler.sendEmptyMessage(1116);

                }
            }
        });
    }

    protected void dealData() {
        mOnlineNm = -1;
        isH265 = mDevice.supportH265();
        isFristGetPresetList = true;
        preferisLiving = true;

        if (UIFuntionUtil.getStreamTypeFromDB()) {
            // The stream type is read from preferences under "DEVICE_LAST_STREAMTYPE" plus the
            // UID, and defaults to 1. When the DB option is off, streamType keeps whatever value
            // it already had.
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }

        // The live stream starts here only when connectionStatus equals 2; otherwise dealData only
        // registers callbacks.
        if (mDevice != null && mDevice.connectionStatus == 2) {

            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, new WeakReference<BaseActivity>(this).get());
        }
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
        }
        // 获取门锁状态
        openLockCallback();
        setPrivacyModeCallback();
        setPrivacyPwdCallback();
        //获取闪光灯状态
        if (MyActivityMix_UbiaApplication.isVersionNameSub("40") && mDevice.getFgPlayFlashMusic() == 1) {
            CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(mDevice.UID);
            setPlayFlashMusicCallback();
        }

        //开启几个回调
        setSettingInfomationCallback();
        setSynPhoneTimeCallback();
        setLedSemaphoreCallback();

        PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

            @Override
            public void PushWifiStatecallback(String uid, final int state) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar is dismissed for any state. Only states 0 to 4 show a
                        // message and re-query the WiFi state; other values do nothing more.
                        if (mProgressBar != null)
                            mProgressBar.dismiss();
                        if (state == 1) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 0) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 2) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 3) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        } else if (state == 4) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getText(R.string.MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID);
                        }
                    }
                });
            }
        });

        // 获取摄像机的ip地址变化通知
        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {
            @Override
            public void getDevIpAddress(final boolean getSuccess, final String ipAddress) {
                // With direct setting in use, IP reports are ignored and the network info panel is
                // left unchanged.
                if (UIFuntionUtil.useDirectSetting()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // This callback does not check the UID, so any device's address is written
                        // into mDevice when it succeeds.
                        if (getSuccess) {
                            if (net_work_info_ll != null)
                                net_work_info_ll.setVisibility(View.VISIBLE);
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
                // Unlike getDevIpAddress, this callback ignores reports for any UID other than the
                // one shown here.
                if (!dii.UID.equalsIgnoreCase(mDevUID)) {// 只处理当前设备
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (net_work_info_ll != null)
                            net_work_info_ll.setVisibility(View.VISIBLE);
                        if (mDevice != null) {
                            mDevice.setIpcIp(dii.ipAddressStr);
                            mDevice.setDii(dii);
                        }
                        if (ip_tv != null) {
                            ip_tv.setText(dii.ipAddressStr);
                        }
                        if (subnetmask_tv != null) {
                            subnetmask_tv.setText(dii.subNetMaskStr);// 子网掩码
                        }
                        if (gateway_tv != null) {
                            gateway_tv.setText(dii.gatewayStr);// 网关
                        }
                        if (dns_tv != null) {
                            dns_tv.setText(dii.dnsStr);// dns
                        }
                        // DHCP on means the address is obtained automatically; the manual fields
                        // are enabled or disabled to match.
                        isAutoGetIp = dii.fgDhcp;
                        setAuto_get_net_enable(dii.fgDhcp);
                    }
                });
            }

            @Override
            public void setNetWorkInfo(boolean getSuccess) {
                if (getSuccess) {
                    // Handler codes: 1234 means the network settings were applied and 1235 means
                    // they failed.
                    handler.sendEmptyMessage(1234);
                } else {
                    handler.sendEmptyMessage(1235);
                }
            }


            @Override
            public void getNetGateLastUpdateState(boolean isLastSuccess, final boolean isDhcp) {
                // checkHandler codes are 101 when the last update failed, 102 when it succeeded
                // with a static address, and 103 when it succeeded with DHCP.
                if (isLastSuccess) {
                    if (isDhcp) {
                        checkHandler
                                .sendEmptyMessage(103);
                    } else {
                        checkHandler
                                .sendEmptyMessage(102);
                    }
                } else {
                    checkHandler
                            .sendEmptyMessage(101);
                }

            }
        });
        //获取布放防撤状态
        GetProtectStateCallback_Manager.getInstance().setmCallback(new ProtectStatebackInterface() {

            @Override
            public void getAlarmProtectcallback(final String Uid, final int channel, final boolean isProtect) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The progress bar is hidden for every report, but the protection view
                        // changes only for this device and only in portrait. Protected maps to 0
                        // and unprotected maps to 1.
                        if (mProgressBar != null) {
                            mProgressBar.hide();
                        }
                        if (Uid.equals(mDevice.UID) && !isHorizontal) {
                            if (isProtect) {// 已布放否则未布防
                                setProtection(0, true);
                            } else {
                                setProtection(1, true);
                            }
                        }
                    }
                });

            }

            @Override
            public void setAlarmProtectcallback(String uid, int channel, boolean success) {
            }
        });

        WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {
            @Override
            public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> wifiAps) {
                // Copy the reported access points before the manager clears its list, so
                // m_wifiList keeps its own entries for the 10241 refresh.
                m_wifiList.clear();
                m_wifiList.addAll(wifiAps);
                WifiApCallbackManager.getInstance().clearWifiList();
                handler.sendEmptyMessage(10241);
            }
        });
        //获取摄像机变焦值
        LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {
            @Override
            public void getPtzZoomValue(String uid, int type) {
                // Zoom reports are used only for the current device, and only when it supports
                // auto focus; other reports are dropped.
                if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(uid)) {
                    Message msg = new Message();
                    msg.what = 103;
                    msg.obj = uid;
                    // Zoom values below 1 are replaced by 10; for example 0 or -1 becomes 10 and 5
                    // stays 5. The value is stored in deviceZoomValue before setMaxDeviceZoomValue
                    // runs.
                    if (type < 1) {
                        type = 10;
                    }
                    msg.arg1 = type;
                    deviceZoomValue = type;
                    setMaxDeviceZoomValue();
                    mZoomHandler.sendMessage(msg);
                }
            }

            // After a successful PTZ move, the zoom value is read back so the zoom display follows
            // the device.
            @Override
            public void controlPtz(boolean isSuccess) {
                if (isSuccess) {
                    CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                }

            }



        });
        //获取预置点集合
        if (isFristGetPresetList) {
            presetHandle.sendEmptyMessageDelayed(995, 100);
            isFristGetPresetList = false;
        }
        PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {

            @Override
            public void push_PlaybackResult(int channel, final int recordType, final int result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every playback result resets the playback time and dismisses the
                        // progress bar; only -1 shows the failure toast. The channel and record
                        // type are ignored.
                        recPlayBackTimeUTC = 0;
                        mProgressBar.dismiss();
                        if (result == -1) {
                            showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
                        }

                    }
                });
            }
        });

        // This runs after every callback above has been registered.
        getDeviceData();
    }

    private void initData() {
        isH265 = mDevice.supportH265();
        mOnlineNm = -1;
        // Reset per-session state: the online count goes back to -1, and the I-frame flag is
        // cleared before a new stream arrives.
        isOneShow = true;
        onActivityRuning = true;
        isruningRefresh = false;
        defaultRadio = 0.618f;
        if (mDevice != null) {
            mDevice.isHaveIframe = false;
            PPPP_MODE = mDevice.StatusP2Pmode;
        }

        // Without a channel manager, this returns before the play interface, the system-parameter
        // callback and the stored stream type are set up.
        if (CPPPPIPCChannelManagement.getInstance() == null)
            return;

        CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<BridgeService.PlayInterface>(this).get());
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

        if (UIFuntionUtil.getStreamTypeFromDB()) {
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
        // Replace the stored intent so later getIntent calls see the new extras. Only the UID,
        // UUID and connection status are reread here.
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
            public void setPrivateModeCallback(String uid, boolean isSuccess) {

                // Handler codes: 1113 means set succeeded and 1114 means set failed.
                if (isSuccess) {

                    handler.sendEmptyMessage(1113);
                } else {
                    handler.sendEmptyMessage(1114);
                }
            }

            @Override
            public void getPrivateModeCallback(String uid, boolean isSuccess, int mode) {
                if (isSuccess) {
                    Message msg = handler.obtainMessage(1115);
                    msg.obj = mode;
                    // The mode is stored before the message is sent; it also travels boxed in
                    // msg.obj. A failed read posts nothing.
                    privacyMode = mode;
                    handler.sendMessage(msg);
                }
            }

        });
    }

    /**
     * 同步手机设备时间到摄像机成功失败回调
     */
    public void setSynPhoneTimeCallback() {
        SynPhoneTimeCallback.getInstance().setCallback(new SynPhoneTimeInterface() {

            @Override
            public void setSynPhoneTimeCallback(boolean sussess) {
                if (sussess) {
                    // Handler codes: 1110 means sync succeeded and 1111 means sync failed.
                    handler.sendEmptyMessage(1110);
                } else {
                    handler.sendEmptyMessage(1111);
                }
            }
        });
    }

    //密码权限callback设置
    public void setPrivacyPwdCallback() {
        LoginDeviceCallback_Manager.getInstance().setmCallback(new LoginDeviceCallback() {

            @Override
            public void charmPassword(String DeviceUID, boolean isReset) {//

                if (isReset) {

                    // A confirmed password opens the smart lock first, else the settings screen,
                    // else unlocks the live view; each branch clears both pending flags so a later
                    // confirmation cannot reuse them.
                    if (isOpenSmartLock) {//如果要开启门锁回调
                        isOpenSmartLock = false;
                        isEnterDeviceIpcSettingActivity = false;
                        mHandler.sendEmptyMessage(1113);

                        /**
                         * 在IPC，LiveView中处理进入设置界面和开启门锁的Android的处理
                         * 密码确认回调
                         */
                    } else if (isEnterDeviceIpcSettingActivity) {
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

                // Cleared on success and on failure, so a typed password is never reused.
                inputPassword = "";

            }

            @Override
            public void checkPrivateModePassword(String deviceUID, int isSet, boolean isReset) {
                //isSet = 0 未设置，1 隐藏，2 取消隐藏
                inputPassword = "";
                isSetPrivateMode = true;
                // Only isSet 0 (not hidden) or 2 (unhide) with a correct password succeed; any
                // other combination, isSet 1 included, is handled as a failed check.
                if (isSet == 0 && isReset) {//如果密码正确，且未设置隐私模式
                    isCheckPwdSuccess = true;
                    isPrivateMode = false;
                    mHandler.sendEmptyMessage(990);
                    // The privacy state goes to handler, while the unlock messages go to mHandler.
                    Message message = handler.obtainMessage(1115);
                    message.obj = isSet;
                    privacyMode = isSet;
                    handler.sendMessage(message);
                    checkPwdfailCount = 0;
                } else if (isSet == 2 && isReset) {

                    checkPwdfailCount = 0;
                    isCheckPwdSuccess = true;
                    isPrivateMode = true;
                    mHandler.sendEmptyMessage(991);
                    Message message = handler.obtainMessage(1115);
                    message.obj = isSet;
                    privacyMode = isSet;
                    handler.sendMessage(message);
                } else {
                    isCheckPwdSuccess = false;
                    mHandler.sendEmptyMessage(1111);
                }
            }

            @Override
            public void resetPrivateModePassword(String deviceUID, boolean checkResult) {
                if (checkResult) {
                    mHandler.sendEmptyMessage(998);
                } else {
                    mHandler.sendEmptyMessage(997);
                }
                // The failure count is reset whatever the reset result.
                checkPwdfailCount = 0;
            }

            @Override
            public void CallBack_SetNewSecurityPassword(String DeviceUID, boolean isReset) {
                if (isReset) {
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

        // First tries the list built by initCameraListBackground; if the device is still missing,
        // the full initCameraList is run and looked up again.
        if (mDevice == null && mDevice == null) {
            try {
                MainCameraFragment.getInstance();
                MainCameraFragment.initCameraListBackground();
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);
            }

        }
        if (mDevice == null && mDevice == null) {
            try {
                MainCameraFragment.getInstance().initCameraList();
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment
                        .getexistDevice(mDevUID);

                if (mDevice == null) {
                    finishMyActivity();
                    return;
                }
            }

        }

        // Sets the channel sleep time for this device to 10000 before reconnecting.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10000);
        reConnectDevice(mDevice);
        dealData();
        showInitStreamDialog();
        startAndView = false;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        if (screenWidth > screenHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setupViewInLandscapeLayout();
        } else {
            setupViewInPortraitLayout();
            updateVRmodeView(this.mDevice);
        }

        // 页面运行期间持续刷新画面触点
        ThreadUtil.INST.excute(new Runnable() {

            @Override
            public void run() {
                // Refreshes the touch point about every 20 ms while refreshing is on and the
                // telescope is off, otherwise polls every 100 ms; the thread ends once
                // onActivityRuning is false.
                while (onActivityRuning) {
                    while (isruningRefresh && !telescopeEnable) {
                        if (monitorGlview != null)
                            monitorGlview.refreshPointF();
                        try {
                            Thread.sleep(20);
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

        long restartPushStreamTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - restartPushStreamTime;
        // Shows the wait within 120 s of the stored adapting time; stored values of 10 or less
        // count as none. Example: stored 30 s ago gives diffTime 30000 and the toast shows 90 Sec.
        if (diffTime < 120000L && restartPushStreamTime > 10) {

            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " " + (120L - diffTime / 1000L) + " Sec");
        }
        if (UIFuntionUtil.isKeeperplus() || UIFuntionUtil.isOnlyKaansky()) {
            if (mDevice.viewPassword.equals("admin")) {
                if (mshowEditInitPwdDialog != null && mshowEditInitPwdDialog.isShowing()) {
                    // Returning here also skips setting currentDeviceLive below while the dialog
                    // is already open.
                    return;
                }
                //如果存在默认登录密码，启用修改密码弹窗
                showEditInitPwdDialog(mDevice);
            }
        }
        // Marks this device as the one being viewed; onStop resets it to "".
        MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;
        if (!isOneRequsetPermissionShow) {
            isOneRequsetPermissionShow = true;
        }

    }

    @Override
    public void callBackH264Data(String devUid, byte[] data, int type, int len, int mOnlineNm, final int rbutc, int connectCount, final AVFrame avFrame) {
        // Runs on the stream thread and holds H264DecoderLock for the whole frame; every path out
        // of the device check clears avFrame.frmData and drops the reference, so no frame data
        // outlives this call.
        synchronized (H264DecoderLock) {
            // Type 0x01 marks an I-frame; only I-frames update the playback time and, further
            // down, the frame rate and codec.
            if (type == 0x01) {
                StartisIFrame = true;

                this.recPlayBackTimeUTC = rbutc;
            }
            this.avFrame = avFrame;
            if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && devUid.equalsIgnoreCase(mDevUID)) {
                int nowSec = (int) (System.currentTimeMillis() / 1000);
                // These header types are handled as playback (非实时模式) and 10 or 128 as live; the
                // frame flips isLiving through setLive before anything else happens.
                if (avFrame.getbHeadType() == 132 || avFrame.getbHeadType() == 12
                        || avFrame.getbHeadType() == 14
                        || avFrame.getbHeadType() == 16
                        || avFrame.getbHeadType() == 130) {//非实时模式
                    setLive(false);
                    // Frames whose mode differs from preferisLiving are dropped without decoding,
                    // which keeps stray live frames out of playback and the other way round.
                    if (preferisLiving != isLiving) {
                        this.avFrame.frmData = null;
                        this.avFrame = null;
                        return;
                    }

                    if (rockbacktoLive_photo != null && myHorizontalScrollView != null
                            && !myHorizontalScrollView.onTouching) {

                        if (rbutc != sectimeIntLast) {
                            // Post-increment: the first 16 changed timestamps only bump the
                            // counter, and the timeline is moved from the 17th on.
                            if (changeScrollCount++ > 15) {
                                Message message = new Message();
                                message.what = 1236;
                                Bundle bundle = new Bundle();
                                sectimeIntLast = rbutc;
                                bundle.putInt("sectime", rbutc);
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                        }

                    }

                } else if (avFrame.getbHeadType() == 10
                        || avFrame.getbHeadType() == 128) {
                    // 刷新设置时间
                    setLive(true);
                    if (preferisLiving != isLiving) {
                        this.avFrame.frmData = null;
                        this.avFrame = null;
                        return;
                    }

                    if (rockbacktoLive_photo != null && myHorizontalScrollView != null
                            && !myHorizontalScrollView.onTouching) {
                        // The live clock label is sent at most once per wall-clock second,
                        // formatted in the device's time zone.
                        if (nowSec != sectimeIntLast) {
                            String sectime = DateUtils.getLocalTime_AllNODate(nowSec, UIFuntionUtil.getRealTimeZone(mDevice));
                            Message message = new Message();
                            message.what = 1237;
                            Bundle bundle = new Bundle();
                            bundle.putString("sectime", sectime);
                            bundle.putInt("sectimeInt", nowSec);
                            sectimeIntLast = nowSec;
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }

                    }
                }
                if (type == 0x01) {
                    mDevice.bFramesradio = avFrame.getbFramesradio();

                    if (isLiving) {                //直播时的bFramesradio
                        // Rates outside 1..30 are replaced. Live uses 12 for stream type 2 and 15
                        // otherwise; playback uses 12 for devices reporting 1080p support and 15
                        // otherwise.
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {    //防止由于意外导致bFramesradio等于0
                            if (streamType == 2) {    //默认帧率12
                                mDevice.bFramesradio = 12;
                            } else {        //默认帧率15
                                mDevice.bFramesradio = 15;
                            }
                        }
                    } else {                    //录像时的bFramesradio
                        if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {    //防止由于意外导致bFramesradio等于0
                            if (mDevice.getFgSupport1080p() == 1) {    //默认帧率12
                                mDevice.bFramesradio = 12;
                            } else {        //默认帧率15
                                mDevice.bFramesradio = 15;
                            }
                        }
                    }
                    // The codec is set only on I-frames, so the following P-frames decode with the
                    // codec of the last I-frame.
                    if (avFrame.isH265) {
                        willShowH265Monitor = false;
                        isH265 = true;
                    } else {
                        isH265 = false;
                    }
                }

                // The frame is handed to the recorder before decoding, so it is saved even when
                // the decoder throws.
                if (recodeHelper.isSavingVideo()) {
                    recodeHelper.saveAvFrame(avFrame);
                }

                SCDecoding(devUid, data, type, len, mOnlineNm, rbutc, connectCount);

                if (isOneShow && StartisIFrame) {


                    mHandler.sendEmptyMessage(1);
                }

                // The online count is sent only when it changes and not in private mode; the
                // stored count is updated only when the message is sent.
                if (this.mOnlineNm != mOnlineNm && !isPrivateMode) {
                    Message message = new Message();
                    message.what = 1234;
                    Bundle bundle = new Bundle();
                    bundle.putInt("onlinenum", mOnlineNm);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                    this.mOnlineNm = mOnlineNm;
                }

                // Battery-powered devices get a battery update with every frame.
                if (mDevice.isLowPowerDevice
                        || mDevice.fgcfg_bat == 1) {
                    Message message = new Message();
                    message.what = 1239;
                    Bundle bundle = new Bundle();
                    mDoorBellBattery = avFrame.getmBatteryLever();
                    bundle.putByte("mDoorBellBattery", mDoorBellBattery);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
                if (!isLiving && UIFuntionUtil.isKeeperplus()) {
                    Message message = new Message();
                    message.obj = rbutc;
                    message.what = 99;
                    handler.sendMessage(message);
                }
                // Smaller values are skipped as not being a real UTC second count. The 1000l makes
                // the product a long, so seconds to milliseconds cannot overflow int.
                if (rbutc > 1000000000 ) {
                    String timestr= DateUtils.getAllFormatTime(rbutc*1000l, UIFuntionUtil.getRealTimeZone(mDevice));
                    // The formatted time has one-second resolution, so 123123 is sent about once
                    // per second, not once per frame.
                    if(!mplayTime.equalsIgnoreCase(timestr)){
                        mplayTime = timestr;
                        mHandler.sendEmptyMessage(123123);
                    }
                }

                this.avFrame.frmData = null;
                this.avFrame = null;
            } else {
                this.avFrame.frmData = null;
                this.avFrame = null;
            }

        }
    }

    private void SCDecoding(String devUid, byte[] data, int type, int len, int mOnlineNm, final int rbutc, int connectCount) {
        if (type == 0x01) {
            StartisIFrame = true;
        }

        // While bInitH264 is false, any old decoder is released and a fresh one prepared; the
        // second block only recreates it if it became null.
        if (bInitH264 == false) {
            if (SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }
            SDecoder = new SurfaceDecoder();
            SDecoder.setmCallbackTimeSecListener(this);
            if (SDecoder != null) {
                SDecoder.SoftDecoderPrePare();
            }
            bInitH264 = true;
        }

        if (SDecoder == null) {
            SDecoder = new SurfaceDecoder();
            SDecoder.setmCallbackTimeSecListener(this);
            if (SDecoder != null) {
                SDecoder.SoftDecoderPrePare();
            }
            bInitH264 = true;
        }
        if (SDecoder != null) {
            try {
                // 0x4 selects H.265 and 0x1 H.264. A decode exception drops only this frame.
                SDecoder.decode(isH265 ? 0x4 : 0x1, rbutc, type == 0x1, data, monitorGlview);
            } catch (final Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (CPPPPIPCChannelManagement.getInstance() != null) {
            // Registers this activity as the play interface so the channel delivers frames to
            // callBackH264Data.
            CPPPPIPCChannelManagement.getInstance().setPlayInterface((BridgeService.PlayInterface) new WeakReference<>(this).get());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isThisGetList = false;
        MyActivityMix_UbiaApplication.currentDeviceLive = "";
        if (monitorGlview != null && mDevUID != null) {
            // Detaches the camera from the view when the page is no longer visible; the touch
            // listener is removed as well.
            monitorGlview.deattachCamera();
        }
        if (mycircle != null) {
            mycircle.setOnTouchMoveListener(null);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        changeControl();
        return false;
    }
	
	/**
	 * Toggles the overlay controls. Nothing happens in portrait unless getFgCmosFlip90() is
	 * nonzero, when cfg_tp_detect or cfg_pos_dev is 1, or while the timeline scroll view is
	 * handling a tap, double tap or touch.
	 */
	public void changeControl() {
		if (!isHorizontal && mDevice.getFgCmosFlip90() == 0) {
			return;
		}

		if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
			return;
		}

		if (myHorizontalScrollView != null
				&& (myHorizontalScrollView.ishandleEvent || myHorizontalScrollView.ishandleDoubleEvent || myHorizontalScrollView.onTouching)) {
			return;
		}
		if(myHorizontalScrollView!=null&&myHorizontalScrollView.onTouching)
			//已经在滑动不要操作控制栏
		{
			return ;
		}
		// Hiding swaps each "_new" view to GONE and its plain twin to VISIBLE; the show branch
		// does the reverse, so keep the two branches paired.
		if (isControlShow) {
			isControlShow = false;
			Animation animation = AnimationUtils.loadAnimation(
					MyActivityMix_LiveViewYLianIPCActivity.this, android.R.anim.fade_out);
			animation.setDuration(200);
			if(control_bottom_new!=null)
			{
				// The view is set GONE right after the fade-out starts; a parent still draws a
				// child while it has a running animation, so the fade remains visible.
				control_bottom_new.startAnimation(animation);
				control_bottom_new.setVisibility(View.GONE);
			}
			if(live_title!=null)
			{
				live_title.startAnimation(animation);
				live_title.setVisibility(View.GONE);
			}
			
			if(text_number_new!=null)
			{
				text_number_new.setVisibility(View.GONE);
			}
			if(pir_battry_img!=null)
			{
				pir_battry_img.setVisibility(View.VISIBLE);
			}
			if(pir_battry_img_new!=null)
			{
				pir_battry_img_new.setVisibility(View.GONE);
			}
			if(text_number!=null)
			{
				text_number.setVisibility(View.VISIBLE);
			}
			if(online_img_new!=null)
			{
				online_img_new.setVisibility(View.GONE);
			}
			if(online_img!=null)
			{
				online_img.setVisibility(View.VISIBLE);
			}
			
			if(ptz_zoom_txt_new!=null){
				ptz_zoom_txt_new.setVisibility(View.GONE);
			}
			if(ptz_zoom_txt!=null){
				ptz_zoom_txt.setVisibility(View.VISIBLE);
			}
			
			isOpenSteerWheel = true;
			
			// This company/versionNameSub list is not the same as the one in the show branch
			// below, so a code in only one list is handled on only one side.
			if (("12".equals(companyCode)||"31".equals(companyCode) || ("30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||(MyActivityMix_UbiaApplication.versionNameSub.equals("36") || MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub))) || ("20".equals(companyCode)) || ("28".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("10") || "44".equals(companyCode) || "14".equals(companyCode) || "43".equals(companyCode) || UIFuntionUtil.isWise() || ("40".equals(companyCode)))) && (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1)) {
				if(showPtzLand)
				{
					if (image_control_rlayout != null) {
						image_control_rlayout.startAnimation(animation);
						image_control_rlayout.setVisibility(View.GONE);
					}
				}
			}
			
			// Only the hide path touches timelineView; the show path leaves it as it is.
			findViewById(R.id.timelineView).setVisibility(View.GONE);
		} else {
			isControlShow = true;

			if(text_number_new!=null)
			{
				text_number_new.setVisibility(View.VISIBLE);
			}
			if(text_number!=null)
			{
				text_number.setVisibility(View.GONE);
			}
			
			if(online_img_new!=null)
			{
				online_img_new.setVisibility(View.VISIBLE);
			}
			if(online_img!=null)
			{
				online_img.setVisibility(View.GONE);
			}
			
			
			if(pir_battry_img!=null)
			{
				pir_battry_img.setVisibility(View.GONE);
			}
			if(pir_battry_img_new!=null)
			{
				pir_battry_img_new.setVisibility(View.VISIBLE);
			}
			
			if(ptz_zoom_txt_new!=null){
				ptz_zoom_txt_new.setVisibility(View.VISIBLE);
			}
			if(ptz_zoom_txt!=null){
				ptz_zoom_txt.setVisibility(View.GONE);
			}
			
			
			// Set VISIBLE before the fade-in starts so the animation has something to draw.
			if(control_bottom_new!=null)
			{
				control_bottom_new.setVisibility(View.VISIBLE);
			}
			if(live_title!=null)
			{
				live_title.setVisibility(View.VISIBLE);
			}
			
			Animation animation = AnimationUtils.loadAnimation(
					MyActivityMix_LiveViewYLianIPCActivity.this, android.R.anim.fade_in);
			animation.setDuration(200);
			if(control_bottom_new!=null)
			{
				control_bottom_new.startAnimation(animation);
			}
			if(live_title!=null)
			{
				live_title.startAnimation(animation);
			}

			if (("12".equals(companyCode) || "31".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||"42".equals(MyActivityMix_UbiaApplication.versionNameSub) || "30".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode) ||"48".equals(MyActivityMix_UbiaApplication.versionNameSub) || "47".equals(companyCode) || "14".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("10") || "43".equals(companyCode) || "20".equals(companyCode) || ("40".equals(companyCode)))
					&& (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture())) {
				if (image_control_rlayout != null) {
					if(showPtzLand)
					{
						image_control_rlayout.startAnimation(animation);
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
			if(UIFuntionUtil.isOnlyCSee()){
				// Message 99 is queued 7000 ms later for isOnlyCSee builds and 15000 ms later
				// otherwise.
				mHandler.sendEmptyMessageDelayed(99, 7000);
			}else{
				mHandler.sendEmptyMessageDelayed(99, 15000);
			}
		}
		// Runs on both the show and hide paths, but not after an early return.
		setKeeperPlusView();
	}

	/**
	 * Width is a share of nowScreenWidth: a quarter, a fifth with PTZ, autofocus or digital zoom,
	 * and a ninth in landscape. For example, 1080 px gives 270, 216 and 120.
	 */
	public void initSettingPopupWindow() {
		mPopViewSetting = LayoutInflater.from(this).inflate(
				R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up,
				null);

		 mPopViewSettingWidth = nowScreenWidth/4;
		// Height is a multiple of the inflated row view: 2 by default, 3 with 1080p, 1 in
		// landscape. initSettingPopupWindowView sets it again afterwards.
		int height = mPopViewSetting.getHeight()*2;
		
		if(screenHeight<1300){
			height = mPopViewSetting.getHeight()*2;
		}
		
		if (mDevice!=null&&mDevice.getFgSupport1080p() == 1) {
			height = mPopViewSetting.getHeight()*3;
		}
		if (mDevice!=null&&(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture()||mDevice.getFgSupportAutoFocus()==1
				|| UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))) {
			mPopViewSettingWidth = nowScreenWidth/5;
		} else {
			mPopViewSettingWidth = nowScreenWidth/4;
		}
		if(isHorizontal){
			height = mPopViewSetting.getHeight();
			mPopViewSettingWidth = nowScreenWidth/9;
		}
		mPopupWindowSetting = new PopupWindow(mPopViewSetting,
				mPopViewSettingWidth, height, true);
		
		mPopupWindowSetting.setHeight(height);
		mPopupWindowSetting.setFocusable(true);
		mPopupWindowSetting.setOutsideTouchable(true);
		// With a background set and outside touch enabled, a tap outside the popup dismisses it.
		mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));
		mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				mPopupWindowSetting.dismiss();
			}
		});
		// Must run after mPopupWindowSetting exists, because the view setup calls setHeight on it.
		initSettingPopupWindowView();

	}

	/**
	 * Binds the stream choice rows and sizes the popup to the number of rows shown: two rows, or
	 * three when both the 1080p and 720p rows appear.
	 */
	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_vga_fl);
		pop_vga_tv = (TextView) mPopViewSetting
				.findViewById(R.id.pop_vga_tv);
		pop_vga_fl.setOnClickListener(this);
		pop_hd_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_hd_fl);
		pop_hd_fl.setOnClickListener(this);
		pop_1080p_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_1080p_fl);
		TextView pop_1080p_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_1080p_tv);
		if(pop_1080p_tv != null)
		{
			pop_1080p_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}
		pop_auto_fl = (FrameLayout) mPopViewSetting
				.findViewById(R.id.pop_auto_fl);
		if(mDevice != null)
		{
			if (mDevice!=null) {
				if (mDevice.getFgNoSupport720P() == 0) {
					pop_hd_fl.setVisibility(View.VISIBLE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				} else {
					pop_hd_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				}
			}
			if (mDevice.getFgSupport1080p() == 1) {
				pop_1080p_fl.setVisibility(View.VISIBLE);
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
				
				// For these company codes and versionNameSub values, the HD row is hidden whenever
				// 1080p is offered, leaving two rows.
				if ((companyCode.equals("16") || companyCode.equals("27") || companyCode.equals("12") ||
						"31".equals(companyCode) || "30".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")|| MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "20".equals(companyCode) || companyCode.equals("13"))) {
					mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
					pop_hd_fl.setVisibility(View.GONE);
				}else{
					if (mDevice != null) {
						if (mDevice.getFgNoSupport720P() == 0) {
							pop_hd_fl.setVisibility(View.VISIBLE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*3);
						} else {
							pop_hd_fl.setVisibility(View.GONE);
							mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
						}
					}
				}
				
			} else {
				mPopupWindowSetting.setHeight(mPopViewSetting.getHeight()*2);
				pop_1080p_fl.setVisibility(View.GONE);
			}
		}
		setstreamTypeBackground();
		pop_auto_fl.setOnClickListener(this);
		pop_1080p_fl.setOnClickListener(this);
		
	}

	
	/**
	 * flip 0..3 highlights normal, rotate, mirror or mirror+rotate. Any other value leaves the
	 * highlights unchanged, but the popup is still dismissed first.
	 */
	private void SetVideoFlip(int flip) {
		mPopupWindowSetting.dismiss();
		if (flip == 0) {
			pop_normal_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 2) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 3) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(this.getResources()
					.getColor(R.color.blue));
		}

	}

	/**
	 * type 0 is indoor 50, 1 is indoor 60, and 2 is outdoor. Other values only dismiss the popup.
	 */
	private void SetViedoEnvironment(int type) {
		if (type == 0) {
			pop_indoor50_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (type == 1) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (type == 2) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
		}
		mPopupWindowSetting.dismiss();
	}

	/**
	 * type 1 highlights night and type 2 highlights day, not the other way round. Only the type 0
	 * branch checks auto_pir for null.
	 */
	private void SetIREnvironment(int type) {
		if (type == 0) {
			if (auto_pir != null) {
				auto_pir.setBackgroundColor(this.getResources().getColor(
						R.color.blue));
			}
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		} else if (type == 1) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(this.getResources().getColor(
					R.color.blue));
		} else if (type == 2) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(this.getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}
	
	/**
	 * Switches the live stream to channel_flag and remembers it per device under
	 * "DEVICE_LAST_STREAMTYPE" plus the UID.
	 */
	private void channelSel(int channel_flag){
		// streamType is written under changeStreamSyn so other holders of that lock see a
		// consistent value.
		synchronized (this.changeStreamSyn) {
			streamType = channel_flag;
			PreferenceUtil.getInstance().putInt("DEVICE_LAST_STREAMTYPE"+mDevice.UID, streamType);
		}
		
		if(mProgressBar!=null)
		{
			mProgressBar.show();
		}
		// If the popup has not been built yet, it is created here instead of dismissed.
		if(this.mPopupWindowSetting!=null){
			this.mPopupWindowSetting.dismiss();
		}else{
			initSettingPopupWindow();
		}
		
		// These flags are reset before ChangePPPPLivestream is called, so no frame handled after
		// the request sees the previous stream's values.
		StartisIFrame=false;
		preferisLiving = true;
		this.mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().ChangePPPPLivestream(mDevUID, streamType);
		
		this.mDevice.bFramesradio = 0;
		//只有快加的ipc才走下面逻辑
		if(UIFuntionUtil.isKeeperplus()){
			pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));
			// Label mapping: 1 uses BiaoQing, 0 uses GaoQing, 2 uses the main stream text, and 250
			// uses ZiDong. Any other value keeps the old label.
			if (streamType==1) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
			}else if (streamType ==0) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
			}else if (streamType ==2) {
				live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
			}else if (streamType ==250) {
				live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}else{
			setstreamTypeBackground();
		}
		isOneShow = true;
	}
    private String inputPassword = "";
    /**
     * Highlights the quality option matching streamType (1, 0, 2 or 0xFA) and sets the quality
     * label; any other value only resets the VGA text colour and leaves every background as it
     * was.
     */
    private void setstreamTypeBackground() {
        // Reset first so that only the streamType == 1 branch leaves the VGA text black.
        pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));
        if (streamType == 1) {
            pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
            pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_1080p_fl.setSelected(false);
            pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_auto_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 0) {
            pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_hd_fl.setSelected(true);
            pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_1080p_fl.setSelected(false);
            pop_auto_fl.setBackgroundColor(Color.TRANSPARENT);
            pop_auto_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if(streamType == 2){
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
            // The label for this stream comes from the device rather than from a fixed string.
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }else if (streamType==0xFA) {
			//auto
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
    /**
     * Confirmation before entering privacy mode; Cancel only closes the dialog.
     */
    public void showFirstOpenPrivacyDialog(){
        View outerView = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPrivacyOpenPrivacyDialog = new PopupWindow(outerView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView title_tv = (TextView) outerView.findViewById(R.id.replace_title);
        TextView content_tv = (TextView) outerView.findViewById(R.id.replace_tv);
        TextView cancel_tv = (TextView) outerView.findViewById(R.id.replace_cancel);
        TextView ok_tv = (TextView) outerView.findViewById(R.id.replace_ok);
        title_tv.setText(getString(R.string.MyCameraStringMix_JinRuYinSiMoShiJGBSSSPLHLXGNSFJRYSMS));
        content_tv.setVisibility(View.GONE);
        ok_tv.setTextColor(getResources().getColor(R.color.blue_light));
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the requests go out, so any code reading noIndication after the
                // device answers already sees it set.
                noIndication = true;
                mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID,"admin","1234");
                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);

                mPrivacyOpenPrivacyDialog.dismiss();
            }
        });
        mPrivacyOpenPrivacyDialog.setOutsideTouchable(true);
        // Uses the same quarter-width, half-height offset from monitor_rl as the security password
        // dialog.
        mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY,

                monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
    }

    /**
     * Security password prompt; entering the password only sends a check request and does not
     * close the dialog.
     */
    private void showOpenLockSecurityPasswordDialog() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        // 创建弹窗
        mPrivacyAlertDialog = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        privacy_pwd_view = (PasswordView) contentView.findViewById(R.id.privacy_pwd_view);
        ImageView top= (ImageView) contentView.findViewById(R.id.back);
        space_view = contentView.findViewById(R.id.space_view);
        if(space_view!=null){
            // The spacer is shown only in portrait.
            if(isHorizontal){
                space_view.setVisibility(View.GONE);
            }else{
                space_view.setVisibility(View.VISIBLE);
            }
        }
        RelativeLayout backlayout = (RelativeLayout) contentView.findViewById(R.id.private_back_rel);
        top.setVisibility(View.VISIBLE);
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpenSmartLock = false;
                mPrivacyAlertDialog.dismiss();

            }
        });
        // Runs on every dismissal, including a touch outside or the back area, so both flags are
        // always cleared however the dialog closes.
        mPrivacyAlertDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpenSmartLock = false;
                isEnterDeviceIpcSettingActivity = false;
            }
        });
        TextView pwdtext_tv1 = (TextView) contentView.findViewById(R.id.pwdtext_tv);
        // The wording depends on whether the prompt guards entry to the device settings or the
        // lock.
        if (isEnterDeviceIpcSettingActivity) {
            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMa));
        } else {
            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_ShuRuAnQuanMiMaKS));
        }

        TextView pwdtext_tip_tv = (TextView)contentView.findViewById(R.id.pwdtext_tip_tv);
        pwdtext_tip_tv.setVisibility(View.GONE);

        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
            }
        });
        mPrivacyAlertDialog.setOutsideTouchable(true);
        // The anchor depends on the layout: the landscape and call views use their own container
        // at 0,0. Otherwise the dialog is offset by a quarter of the width and half of the height
        // of monitor_rl; for a 1080x608 view that is x=270, y=304. Before layout both sizes are 0.
        if (isHorizontal) {
            mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.mview_rl), Gravity.NO_GRAVITY, 0, 0);
        } else if (isShowCallView()) {
            mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.monitor_rl),
                    Gravity.NO_GRAVITY, 0, 0);
        } else {
            mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY,

                    monitor_rl.getWidth()/4,monitor_rl.getHeight()/2);
        }
    }
    /**
     * Password dialog for privacy mode; when privacy mode is off, setting a password takes two
     * entries across two dialog instances, with inputPassword carrying the first entry between
     * them.
     */
    public void showPrivacyPwdDialog() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_activity_privacy_pwd2, null);
        // 创建弹窗
        mPrivacyAlertDialog = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        privacy_pwd_view = (PasswordView) contentView.findViewById(R.id.privacy_pwd_view);
        ImageView top= (ImageView) contentView.findViewById(R.id.back);
        RelativeLayout backlayout = (RelativeLayout) contentView.findViewById(R.id.private_back_rel);
        top.setVisibility(View.VISIBLE);
        backlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPrivacyAlertDialog.dismiss();

            }
        });
        final TextView pwdtext_tv1 = (TextView) contentView.findViewById(R.id.pwdtext_tv);
        // An empty inputPassword means this is the first entry, so the label asks for the
        // password; otherwise it asks for the same password again.
        if (!isPrivateMode) {
            if (inputPassword.equals("")) {
                pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
            } else {
                pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
            }

            TextView pwdtext_tip_tv = (TextView)contentView.findViewById(R.id.pwdtext_tip_tv);
            pwdtext_tip_tv.setVisibility(View.GONE);
        } else {
            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));
            //P2P版本高于11时不显示提示
            if (mDevice.getP2pVersion() > 11) {
                TextView pwdtext_tip_tv = (TextView) contentView.findViewById(R.id.pwdtext_tip_tv);
                pwdtext_tip_tv.setVisibility(View.GONE);
            }
        }
        privacy_pwd_view.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Devices that do not use a password-protected privacy view only get a security
                // password check here.
                if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                    if (!isPrivateMode) {
                        if (inputPassword.equals("")) {
                            // First entry: keep it, close this dialog and open a fresh one, which
                            // shows the "enter again" label because inputPassword is now
                            // non-empty.
                            inputPassword = privacy_pwd_view.getStrPassword();
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
                            showPrivacyPwdDialog();
                        } else {
                            pwdtext_tv1.setText("" + getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
                            // Second entry: the request goes out only when both entries match; on
                            // a mismatch the user sees a toast.
                            if (inputPassword.equals(privacy_pwd_view.getStrPassword())) {
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2, privacy_pwd_view.getStrPassword().getBytes());
                            } else {
                                ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
                            }
                            // Cleared on both match and mismatch, so a failed confirmation starts
                            // again from the first entry.
                            inputPassword = "";
                            privacy_pwd_view.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                        }
                    } else {
                        inputPassword = "";
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0, privacy_pwd_view.getStrPassword().getBytes());
                        privacy_pwd_view.clearPawword();
                    }
                } else {
                    CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDevUID, privacy_pwd_view.getStrPassword());
                }
            }
        });
        mPrivacyAlertDialog.setOutsideTouchable(true);
        // With Gravity.TOP, the y value of -60 moves the dialog up 60 px from the top-centred
        // position.
        mPrivacyAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.TOP, 0, -60);
    }



    /**
     * 保存图片
     */
    public void savePhoto() {
    	// If monitorGlview is null, the field keeps any bitmap it held from an earlier call.
    	if(monitorGlview != null) {
    		bitmap = monitorGlview.getLastPlayingView();
    	}
    	
    	if (null == bitmap) {
            return;
        }
        saveImage_iv.setImageBitmap(bitmap);
        saveImage_iv.setVisibility(View.VISIBLE);
        // The animation is loaded once and reused on later calls.
        if (null == myAnimation_zoomout) {
            myAnimation_zoomout = AnimationUtils.loadAnimation(this,
                    R.anim.save_image_anim);
        }
        saveImage_iv.startAnimation(myAnimation_zoomout);
        // Each call replaces the listener, so only one hide-on-end callback is active at a time.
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
    	
    	if (null != bitmap) {
            // Locks on the bitmap so the save runs one at a time against other code that
            // synchronizes on the same object.
            synchronized (bitmap) {
            	new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem() ;
                System.gc();
            }
        }
    	// The photo scan runs only in portrait.
    	if(!isHorizontal){
    		scannerPhoto();
    	}
    }

	@Override
	public void onClick(View btn) {
		// While the device is offline, a click is swallowed unless the connection status is one of
		// the listed codes or the button is back. A swallowed click shows a toast and the progress
		// bar and starts a reconnect instead.
		LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
		if (mDevice != null) {
			if (mDevice.offline == true
					&& mDevice.connectionStatus != 0
					&& (mDevice.connectionStatus != 8)
					&& (mDevice.connectionStatus != -1)
					&& (mDevice.connectionStatus != 12)
					&& (mDevice.connectionStatus != 11)
					&& (mDevice.connectionStatus != 0x00ffffe)
					&& (R.id.left_ll != btn.getId())) {
				ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
				mProgressBar.show();
				super.reConnectDevice(mDevice);
				return;
			}

		}
		switch (btn.getId()) {
		// Has no break, so it falls through and behaves exactly like the back button.
		case R.id.door_lock_up_iv: // 硬件锁 上

		case R.id.left_ll:
			if (isHorizontal) {
				System.gc();
				if (MyActivityMix_UbiaApplication.isTVPlatform){
					finishMyActivity();
				} else {
					// Asking for portrait and then sensor forces the turn back to portrait and
					// then lets the sensor rotate freely again. Keeping only the portrait request
					// would lock the screen in portrait.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			} else {
				finishMyActivity();
			}
			break;

		case R.id.day_ir:
			// IR buttons map to modes 2 (day), 1 (night) and 0 (auto). Each sets the local mode,
			// sends it to the device and closes the popup.
			setIRmode(2);
			SetIREnvironment(2);
			mPopupWindowSetting.dismiss();
			break;

		case R.id.live_other_choose_fl:
			// On Kaansky builds this button records video instead of opening the extra panel.
			if (UIFuntionUtil.useKannSky()) {
				saveVideo();
			} else {
				showOtherPanel(!isShowOtherPanel);
			}
			break;
		case R.id.night_ir:
			setIRmode(1);
			SetIREnvironment(1);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.auto_pir:
			setIRmode(0);
			SetIREnvironment(0);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.bitAlarmSoundSwitch_change_rl:
			if (super.checkisManager(mDevice)) {
				if (mDevice.online) {
					if (isGetSuccess) {

						setbAlarmSoundSwitch();
					} else {
						showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					}
				} else {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
				}
			}
			break;
		case R.id.music_fl: {
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				// Devices with a fingerprint lock use this button to open the lock through the
				// security password dialog. Others open the music screen.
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
		}
		case R.id.kaansky_landscape_jingbao_rel:
			findViewById(R.id.timelineView).setVisibility(View.GONE);
			if (kaansky_jingbao_root_ll != null) {
				if (kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
					kaansky_jingbao_root_ll.setVisibility(View.GONE);
				} else {
					kaansky_jingbao_root_ll.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.kaansky_jingbao_rel:
			panelSwitch(106);
			break;
		case R.id.led_semaphore_rel:
			// Sends 1 or 0 from isOpenLedSemaphore. The flag itself is not changed here.
			if (isOpenLedSemaphore) {
				CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDevice.UID, 1);
			} else {
				CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDevice.UID, 0);
			}
			break;
		case R.id.live_soundtrigger_mode_rel:
			panelSwitch(108);
			break;
		case R.id.live_camera_iv:
		case R.id.live_camera_fl:
		case R.id.live_camera_fl2:
			savePhoto();
			break;
		case R.id.live_video_fl:
			saveVideo();
			break;
		// Changing quality is refused while recording or when there is no recorder. The button ids
		// map to channels 0 (HD), 1 (VGA), 2 (1080p) and 250 (auto).
		case R.id.pop_vga_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(1);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_1080p_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(2);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_hd_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(0);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_auto_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(250);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
			case R.id.return_ll:
				functionGL.setVisibility(View.VISIBLE);
				live_preset_panel_ll.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.VISIBLE);
				if (UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportFullView() != 1) {
					//为了满足鱼眼的不在此处加背景色，因此加判断条件
					if (hd_vga_rel != null) {
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if (return_rel != null) {
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
                }
				return_rel.setVisibility(View.GONE);
				live_playback_panel_ll.setVisibility(View.GONE);
				// Playback is ended only when the playback panel was open. Otherwise the live
				// stream keeps running.
				if (showPanelSwitch == 102 || isShowPlayBackPanel) {
					isShowPlayBackPanel = false;
					backToLive();
					initKeeperLivePlusData();
				}
				if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
					mLiveFunctionAdapter.notifyDataSetChanged();
				}
				// -1 marks that no panel is open, and the other branches compare against it.
				showPanelSwitch = -1;
				break;
		case R.id.add_preset_ll:
			// The device holds at most 10 presets, so the add dialog is not opened once that many
			// exist.
			if (presetList.size() >= 10) {
				ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this,
						getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
				return;
			}
			showAddPresetDialog();
			break;
		case R.id.live_btn_dat_cloud_press_img: {
			DeviceInfo device = mDevice;
			if (device != null) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("dev_uid", device.UID);
				bundle1.putString("dev_uuid", device.UUID);
				bundle1.putString("dev_nickName", device.nickName);
				bundle1.putString("conn_status", device.Status);
				bundle1.putString("view_acc", device.viewAccount);
				bundle1.putString("view_pwd", device.viewPassword);
				bundle1.putInt("camera_channel", device.channelIndex);

				Intent intent = new Intent();
				intent.putExtras(bundle1);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(MyActivityMix_LiveViewYLianIPCActivity.this,
						CloudSaveVideoListActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		}
		case R.id.lock_more_iv: {

			Intent intent1 = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevice.UUID);
			bundle.putString("dev_uid", mDevice.UID);
			intent1.putExtras(bundle);
			intent1.setClass(MyActivityMix_LiveViewYLianIPCActivity.this,
					MyActivityMix_DeviceIpcSettingActivity.class);
			startActivityForResult(intent1, 1113);
			break;
		}
		case R.id.show_ptz_show_tv:
			show_preset_view = false;
			setPresetPanelView();
			break;
		case R.id.show_preset_show_tv:
			show_preset_view = true;
			setPresetPanelView();
			break;
		case R.id.edit_init_pwd_img:
			showEditInitPwdDialog(mDevice);
			break;
		case R.id.vr_mode_gray_iv:
			// The surface mode does not change while the progress bar is showing.
			if (mProgressBar != null && mProgressBar.isShowing()) {
				return;
			}
			if (monitorGlview != null) {
				monitorGlview.changeSurfaceMode();
			}
			break;
		case R.id.fullview_change_img:
		case R.id.right_image2:
			LogHelper.d("fullview_change_img  mDevice.getInstallmode():" + mDevice.getInstallmode());
			// Toggles the install mode between 4 and 2 and passes it to the GL view. Any other
			// mode is left unchanged, and only the icons are refreshed.
			if (mDevice.getInstallmode() == 4) {

				changePutmodeFilp(2);
				if (monitorGlview != null) {
					monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				}
			} else if (mDevice.getInstallmode() == 2) {
				changePutmodeFilp(4);
				if (monitorGlview != null) {
					monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				}
			}
			if (mDevice.getInstallmode() == 4) {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
			if (UIFuntionUtil.isKeeperplus() && fullview_change_img != null) {
				if (mDevice.getInstallmode() == 4) {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
				} else {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
				}
			}
			break;
		case R.id.live_ptz_vertical_fl:
			showPtzLand = !showPtzLand;
			if (showPtzLand) {
				if (mycircle != null) {
					if (mDevice.getFgSupportMotor() != 1 && !UIFuntionUtil.monitorMovePicture()) {
						mycircle.setVisibility(View.GONE);
					} else {
						mycircle.setVisibility(View.VISIBLE);
					}
				}
				image_control_rlayout.setVisibility(View.VISIBLE);
			} else {
				image_control_rlayout.setVisibility(View.GONE);
			}
			break;
		case R.id.live_regulate_vertical_fl:
		case R.id.live_regulate_vertical_rl:

			// On Keeperplus, and on doorbell calls that use the calling view, one tap cycles the
			// stream instead of opening the popup. From streamType 1 it goes to 2 if the device
			// supports 1080p, otherwise to 0. From any other value it goes to 1.
			if ((UIFuntionUtil.isKeeperplus() || (isDoorBellLive && UIFuntionUtil.showCallingViewLive()))) {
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
			}

			if (mPopupWindowSetting == null) {
				initSettingPopupWindow();
			}
			MyCamera tempMyCamera = CPPPPIPCChannelManagement.getInstance()
					.getexistCamera(mDevUID);
			// While the timeline is playing back, the live stream is stopped and StartisIFrame is
			// set, so quality cannot change. The toast is skipped on Kaansky-only builds.
			if (tempMyCamera != null && !tempMyCamera.isStartLiveStream()
					&& StartisIFrame) {
				if (!UIFuntionUtil.isOnlyKaansky()) {
					showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				}
				return;

			}
			// The popup width is a share of the screen width. On a 1080 px screen that is 270 px
			// (1/4), 216 px with PTZ, zoom or focus and no full view (1/5), and 120 px in
			// landscape (1/9).
			mPopViewSettingWidth = nowScreenWidth / 4;
			if (mDevice != null && (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture()
					|| mDevice.getFgSupportAutoFocus() == 1
					|| UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))) {
				if (mDevice.getFgSupportFullView()!=1)
				{
					mPopViewSettingWidth = nowScreenWidth / 5;
				}
			}
			if (isHorizontal) {
				mPopViewSettingWidth = nowScreenWidth / 9;
				int popWidth = 120;
				// 判断当前手机的屏幕尺寸大小
				if (screenHeight < 1300) {
					popWidth = btn.getHeight() * 2;
				} else {
					popWidth = btn.getHeight() * 2;
				}
				if (mDevice != null) {
					if (mDevice.getFgSupport1080p() == 1) {
						popWidth = btn.getHeight() * 3;
					}
				}
				// Later branches can set the height again, so the last setHeight call wins. Height
				// is counted in button heights: two rows, or three when the 720p and 1080p entries
				// are both shown.
				mPopupWindowSetting.setHeight(popWidth);
			}
			if (UIFuntionUtil.isKeeperplus()) {
				mPopupWindowSetting.setWidth(btn.getWidth());
			} else {
				mPopupWindowSetting.setWidth(mPopViewSettingWidth);
			}

			int[] location = new int[2];
			btn.getLocationOnScreen(location);
			if (mDevice != null) {
				if (mDevice.getFgNoSupport720P() == 0) {
					pop_hd_fl.setVisibility(View.VISIBLE);
				} else {
					pop_hd_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(btn.getHeight() * 2);
				}
			}
			if (mDevice != null) {
				if (mDevice.getFgSupport1080p() == 1) {
					pop_1080p_fl.setVisibility(View.VISIBLE);

					// For these company and build codes the 720p entry is always hidden when 1080p
					// is supported, whatever getFgNoSupport720P says.
					if (companyCode.equals("16") || companyCode.equals("12")
							|| "31".equals(companyCode) || "30".equals(companyCode)
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
							|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
							|| "20".equals(companyCode) || companyCode.equals("27")
							|| companyCode.equals("13")) {
						pop_hd_fl.setVisibility(View.GONE);
						mPopupWindowSetting.setHeight(btn.getHeight() * 2);
					} else {
						if (mDevice != null) {
							if (mDevice.getFgNoSupport720P() == 0) {
								pop_hd_fl.setVisibility(View.VISIBLE);
								mPopupWindowSetting.setHeight(btn.getHeight() * 3);
							} else {
								pop_hd_fl.setVisibility(View.GONE);
								mPopupWindowSetting.setHeight(btn.getHeight() * 2);
							}
						}
					}

				} else {
					pop_1080p_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(btn.getHeight() * 2);
				}
			}


			// The popup sits directly above the button. Its y is the button top minus the popup
			// height. The status bar height is taken off x in landscape and off y in portrait.
			// Example: a button top at 1800 with three 120 px rows gives 1440 minus the bar
			// height.
			int stateBarHeight = NotchScreenUtil.getDeviceBrandHeight(this);
			if(isHorizontal) {
				mPopupWindowSetting.showAtLocation(btn, Gravity.NO_GRAVITY,
						location[0] - stateBarHeight,
						location[1] - mPopupWindowSetting.getHeight());
			}else {
				mPopupWindowSetting.showAtLocation(btn, Gravity.NO_GRAVITY,
						location[0],
						location[1] - mPopupWindowSetting.getHeight() - stateBarHeight);
			}
			break;
		case R.id.live_sound_vertical_fl:
		case R.id.live_sound_vertical_rl:
			MyCamera myCamera = CPPPPIPCChannelManagement.getInstance()
					.getexistCamera(mDevUID);
			// During timeline playback the sound button switches playback audio instead of live
			// audio.
			if (myCamera != null && !myCamera.isStartLiveStream()
					&& StartisIFrame) {
				if (IsmVoiceComeFromDev) {
					// Cleared when the user turns listening off, so audio is not restored on its
					// own later.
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
				// A duplex-capable device gets a toast after listening starts.
				if (mDevice.getFgSupportAudioDuplex() != 0) {

					showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
				}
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
		case R.id.full_screen_iv:
		case R.id.live_amplify_vertical_rl:
		case R.id.live_amplify_vertical_fl:
			System.gc();
			// From landscape, go to portrait and then back to sensor, the same as the back button.
			// From portrait, lock to landscape.
			int requestOrientation = 0;
			if (isHorizontal) {
				requestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				setRequestedOrientation(requestOrientation);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				requestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				setRequestedOrientation(requestOrientation);
			}
			break;
		case R.id.live_privacy_mode_rel:
			if (super.checkisManager(mDevice)) {
				// In private mode the password dialog is the way out. Outside it, devices whose
				// p2p version requires a password go through the same dialog.
				if (isPrivateMode) {
					showPrivacyPwdDialog();
				} else {
					if (UIFuntionUtil
							.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
						showPrivacyPwdDialog();
					} else {
						mProgressBar.show();
						// The explanatory dialog is shown only on the first use in this activity
						// instance. Later taps send private mode 0x02 directly.
						if (!isFirstOpenPrivacyMode) {
							isFirstOpenPrivacyMode = true;
							if (mPrivacyOpenPrivacyDialog != null) {
								mPrivacyOpenPrivacyDialog.showAtLocation(
										(View) findViewById(R.id.rlmonitor),
										Gravity.CENTER, 0, 0);
							} else {
								showFirstOpenPrivacyDialog();
							}
						} else {
							CPPPPIPCChannelManagement.getInstance()
									.setPrivateMode(mDevUID, 0x02);
						}
					}
				}
			}
			break;
		case R.id.live_calendar_vertical_rl:
			// In a doorbell live view this button toggles the playback panel (102) in place of
			// opening playbackUI.
			if (isDoorBellLive) {
				if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
					if (UIFuntionUtil.isSmartLock()) {
						DeviceInfo existDevice = MainCameraFragment
								.getexistDevice(mDevUID);
						// Smart locks with no SD card get an info dialog instead of playback. It
						// is shown only when the activity is focused and not finishing.
						if (existDevice.sdTotal <= 0) {
							if (!isFinishing() && onWindowFocusChanged) {
								ToastUtils.showSDCardInfoDialog(
										MyActivityMix_LiveViewYLianIPCActivity.this,
										title, existDevice);
							}
							return;
						}
					}
					// Panel 102 is the playback panel. Leaving it deselects the icon, clears the
					// panel and returns to live.
					if (showPanelSwitch == 102) {
						live_calendar_vertical_img.setSelected(false);
						live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
						panelSwitch(-1);
						backToLive();
					} else {
						live_calendar_vertical_img.setSelected(true);
						live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
						if (photo_album_img != null) photo_album_img.setSelected(false);
						if (photo_album_tv != null) photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
						panelSwitch(102);
					}
				}
				return;
			}
			playbackUI();
			break;
		case R.id.live_calendar_vertical_fl:
			String uid = mDevUID;
			if (uid != null) {
				DeviceInfo existDevice = MainCameraFragment.getexistDevice(mDevUID);
				int sdTotalM = existDevice.sdTotal;
				// The panel only switches to timeline playback in landscape. In portrait this
				// button does nothing.
				if (isHorizontal) {
					panelSwitch(102);
					initHorizontalScrollView();
				}
			} else {
				showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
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
			if (UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportFullView()!=1) {
				if (hd_vga_rel != null) {
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
				if (return_rel != null) {
					return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
			}
			oss_livefunction_rel.setVisibility(View.GONE);
			mCurEventInfo = null;
			poslast = -1;
			doorbell_time = "";
			// Same rule as for return_ll: leave playback only if a playback panel was active. The
			// event selection and doorbell time are cleared first.
			if (showPanelSwitch == 102 || isShowPlayBackPanel) {
				isShowPlayBackPanel = false;
				backToLive();
				initKeeperLivePlusData();
			}
			showPanelSwitch = -1;
			if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
				mLiveFunctionAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.date_ll:
		case R.id.oss_live_time_tv:
		case R.id.playback_date_screen_img:
			showDateDialog();
			break;
		case R.id.oss_date_select_pre_v_ll:
		case R.id.date_select_pre_v_ll:
			// Low-power devices on Keeperplus step through doorbell events by -1 or +1 instead of
			// the SD timeline.
			if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
				getDoorBellPlayBackEvents(-1);
			} else {
				isSrollToCurrentTime = true;
				isChangeingDate = true;
				StartisIFrame = false;
				preferisLiving = false;
				// Live stream, audio and talk are stopped before seeking so that live frames do
				// not mix into playback of the new day.
				if (isLiving) {
					CPPPPIPCChannelManagement.getInstance()
							.StopAllPPPPLivestream(mDevUID);
					StopAudio();
					StopTalk();
				}
				int day2 = myHorizontalScrollView.getCurrentDay();
				myHorizontalScrollView.setCurrentDay(day2 - 1);
				// When the scroll view reports a year below 10 after the day change, it is rolled
				// back to the current time before the seek.
				if (myHorizontalScrollView.getCurrentYear() < 10) {
					myHorizontalScrollView.rockBackToCurrentTime();
				}

				CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(
						mDevUID,
						myHorizontalScrollView.getToadyStartTime(),
						0L, bReqSerial++, bPlayType);

				// The day, month and year fields are copied from the scroll view only after the
				// seek, and getTimeLineBitmap then loads that day.
				day = myHorizontalScrollView.getCurrentDay();
				month = myHorizontalScrollView.getCurrentMonth();
				year = myHorizontalScrollView.getCurrentYear();
				getTimeLineBitmap();
			}
			break;
		case R.id.oss_date_select_next_v_ll:
		case R.id.date_select_next_v_ll:
			if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
				getDoorBellPlayBackEvents(1);
			} else {
			isSrollToCurrentTime = true;
			isChangeingDate = true;
			StartisIFrame = false;
			preferisLiving = false;
			if (isLiving) {
				CPPPPIPCChannelManagement.getInstance()
						.StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
			}
			int day2 = myHorizontalScrollView.getCurrentDay();
			myHorizontalScrollView.setCurrentDay(day2 + 1);
			// Same step as for the previous day, but forward.
			if (myHorizontalScrollView.getCurrentYear() < 10) {
				myHorizontalScrollView.rockBackToCurrentTime();
			}
			CPPPPIPCChannelManagement
					.getInstance()
					.SeekBitMapPlayBack(mDevUID,
							myHorizontalScrollView
									.getToadyStartTime(),
							0L, bReqSerial++, bPlayType);

			day = myHorizontalScrollView.getCurrentDay();
			month = myHorizontalScrollView.getCurrentMonth();
			year = myHorizontalScrollView.getCurrentYear();
			getTimeLineBitmap();
			}
			break;
		case R.id.lock_open_iv:
		case R.id.lock_open_iv_rl:
			if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
				isOpenSmartLock = true;
				isEnterDeviceIpcSettingActivity = false;
				showOpenLockSecurityPasswordDialog();
			}
			break;
		// Flip values are 0 normal, 1 rotate, 2 mirror and 3 mirror plus rotate, following the
		// button ids.
		case R.id.pop_rotate_fl:
			SetVideoFlip(1);
			break;
		case R.id.pop_mirror_fl:
			SetVideoFlip(2);
			break;
		case R.id.pop_mirror_rotate_fl:
			SetVideoFlip(3);
			break;
		case R.id.pop_normal_fl:
			SetVideoFlip(0);
			break;
		// Environment values are 2 outdoor, 0 indoor 50 and 1 indoor 60, following the button ids.
		case R.id.pop_outdoor_fl:
			SetViedoEnvironment(2);
			break;
		case R.id.pop_indoor50_fl:
			SetViedoEnvironment(0);
			break;
		case R.id.pop_indoor60_fl:
			SetViedoEnvironment(1);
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

		case com.libs.R.id.title:
            if (!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                return;
            }
            long _time = new Date().getTime();
            // Debug-only gesture. A second tap on the title within 1000 ms of the first toggles
            // PTZ auto mode, sending 1 to turn it on and 6 to turn it off.
            if ((_time - mBackPressTime) > 1000) {
                mBackPressTime = _time;
            } else if ((_time - mBackPressTime) < 1000) {
                int optionValue = 0;
                if (!isPTZAuto) {
                    optionValue = 1;
                } else {
                    optionValue = 6;
                }
                isPTZAuto = !isPTZAuto;
                CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, optionValue);
            }
			break;
		case R.id.trigger_enable_iv:
			// Sends the opposite of the current trigger_enable, then asks for the trigger info
			// again so the shown state comes from the device.
			CPPPPIPCChannelManagement.getInstance()
					.setTriggerSoundInfoEnable(mDevUID, 0,
							(trigger_enable ? 0 : 1));
			CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(
					mDevUID, 0xaa);
			break;
		case R.id.trigger_mode1_tv:
			// mTriggerAlarmCtrlInfo holds three entries, indexes 0 to 2, one for each trigger mode
			// row.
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
			// The entry index is set for editing before the time dialog opens for that row.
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
		case R.id.autoptz_iv:
		case R.id.autoptz_fl:
			// Sends the opposite of the cruise flag and updates the image straight away.
			// getSettingInfomation then refreshes the device flags, which are not changed here.
			CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(
					mDevUID, (mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1));
			setAudoPtzImg((mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1));
			CPPPPIPCChannelManagement.getInstance().getSettingInfomation(
					mDevUID);
			break;
		case R.id.right_image:
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				if (!super.checkisManager(mDevice)) {
					return;
				}
				isGlobalRef = false;
				if (mDevice != null) {

					// The alarm toggle is for managers only. It updates the local flag, the
					// database, the notification tag, the icon and the device setting together.
					if (mDevice.isAlarm == true) {// 关闭
						mDevice.isAlarm = false;

						DatabaseManager.getInstance().updateIsHarassment(mDevice.UID, 0);
						// Removing the notification tag is skipped for low-power devices. Adding
						// it happens for every device.
						if(!mDevice.isLowPowerDevice)
						{
							NotificationTagManager.getInstance().removeTag(mDevice.UID);
						}
						rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
						CPPPPIPCChannelManagement.getInstance().setNoteInfo( mDevice.UID, 253, 0);
					} else {// 开启
						mDevice.isAlarm = true;
						DatabaseManager.getInstance().updateIsHarassment(mDevice.UID, 1);
						NotificationTagManager.getInstance().addTag(mDevice.UID);
						rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
						CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevice.UID, 253, 1);
					}
				}
				break;
			}
			EditCamera();
			break;
		case R.id.right_image3: {
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				// Builds with versionNameSub "13" open the settings screen here instead of editing
				// the camera.
				if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
					Intent intent1 = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("dev_uuid", mDevice.UUID);
					bundle.putString("dev_uid", mDevice.UID);
					intent1.putExtras(bundle);
					intent1.setClass(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_DeviceIpcSettingActivity.class);
					startActivityForResult(intent1, 1113);
					break;
				}
				try {
					if (mDevice != null) {
						// Posted 500 ms later, so this write goes out after the Wi-Fi list and IP
						// queries sent just below it.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 0x210a,
										AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0,
												Packet.intToByteArray_Little(0)),
										16);
							}
						}, 500L);

						CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
						CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
					}
				} catch (Exception e) {
				}
				EditCamera();
				break;
			}
			Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_BlueToothMusicActivity.class);
			intent.putExtra("device_uid", mDevUID);
			startActivity(intent);
			break;
		}
		case R.id.actionsetting_img: {
			Intent unitentionsetting = new Intent();
			Bundle bundle_seting = new Bundle();
			bundle_seting.putString("uid", mDevice.UID);
			unitentionsetting.putExtras(bundle_seting);
			unitentionsetting.setClass(this, MyActivityMix_TempertureWorkModeActivity.class);
			startActivity(unitentionsetting);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Keeps exactly one of the preset and PTZ tabs highlighted. On the PTZ tab, the controls shown
	 * depend on the device's motor, auto-focus and digital zoom flags.
	 */
	private void setPresetPanelView() {
		LogHelper.d("show_preset_view:"+show_preset_view);
		if (show_preset_view) {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			preset_information_ll.setVisibility(View.VISIBLE);
			ptz_information_ll.setVisibility(View.GONE);

			if (null != ptz_ctl_ll && !isHorizontal){
				if (null != ptz_ctl_ll) {
					ptz_ctl_ll.setVisibility(View.GONE);
				}
			}

			if (null != ptz_ctl_ll){
				ptz_ctl_ll.setVisibility(View.GONE);
			}
		} else {
			show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
			show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
			preset_information_ll.setVisibility(View.GONE);
			if (show_ptz_show_tv!=null&&show_ptz_show_tv.getVisibility()==View.GONE){
				show_ptz_show_tv.setVisibility(View.VISIBLE);
				ptz_information_ll.setVisibility(View.VISIBLE);
			}
			ptz_information_ll.setVisibility(View.VISIBLE);
			if (null != mycircle) {
				// In this class, fgDisableDigitalZoom == 1 means digital zoom is off, so "!= 1" is
				// treated as zoom available.
				if (mDevice.getFgSupportMotor() == 1||UIFuntionUtil.monitorMovePicture()||
						mDevice.getFgSupportAutoFocus() == 1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
					if (!isHorizontal) {
						if (null != ptz_ctl_ll) {
							ptz_ctl_ll.setVisibility(View.VISIBLE);
						}
					}
					if (null != ptz_ctl_ll) {
						if (mDevice.getFgSupportMotor() == 1
								||UIFuntionUtil.monitorMovePicture()) {
							ptz_ctl_ll.setVisibility(View.VISIBLE);
							if (null != mycircle){
								mycircle.setVisibility(View.VISIBLE);
							}
						} else {
							ptz_ctl_ll.setVisibility(View.GONE);
							if (null != mycircle){
								mycircle.setVisibility(View.GONE);
							}
						}
					}
					if (image_control_zoom_llayout != null) {
						// The zoom row is hidden only when there is no auto-focus, digital zoom is
						// disabled and showDigitalZoomView rejects it. Any other combination shows
						// the zoom control.
						if (mDevice.getFgSupportAutoFocus() != 1
								&&  mDevice.fgDisableDigitalZoom == 1 && !UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
							if (mDevice!= null
									&&  mDevice.fgDisableDigitalZoom == 1 && mDevice.getFgSupportAutoFocus() != 1) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						} else {
							if (image_control_zoom_rlayout!=null){
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}

						}
					}
				} else {
					if (!isHorizontal) {
						if (null != ptz_ctl_ll) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (null != ptz_ctl_ll) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}
				}
			}


			// With no motor, auto-focus, digital zoom or picture move, the PTZ panel has nothing
			// to show, so the preset tab colours are restored and both panels are hidden.
			if (mDevice.getFgSupportMotor() == 1
					|| mDevice.getFgSupportAutoFocus() == 1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom) || UIFuntionUtil.monitorMovePicture()) {
				ptz_information_ll.setVisibility(View.VISIBLE);
			} else {
				/** 设置预置点面板为预置点视图 */
				show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
				show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
				preset_information_ll.setVisibility(View.GONE);
				ptz_information_ll.setVisibility(View.GONE);
				if (!isHorizontal) {
					if (null != ptz_ctl_ll) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}
				}

				if (null != ptz_ctl_ll) {
					if (mDevice.getFgSupportMotor() == 1||UIFuntionUtil.monitorMovePicture()) {
						ptz_ctl_ll.setVisibility(View.VISIBLE);
						if (null != mycircle){
							mycircle.setVisibility(View.VISIBLE);
						}
					} else {
						ptz_ctl_ll.setVisibility(View.GONE);
						if (null != mycircle){
							mycircle.setVisibility(View.GONE);
						}
					}
				}
			}

			// 其他定制版本，或设备既无预置点也无云台和缩放时，只处理缩放面板
			if ((!"12".equals(companyCode)
					&& !"31".equals(companyCode) && !"28".equals(companyCode)
					&& !"44".equals(companyCode)
					&& !"43".equals(companyCode)
					&& !"30".equals(companyCode) && !MyActivityMix_UbiaApplication.versionNameSub.equals("37") && !MyActivityMix_UbiaApplication.versionNameSub.equals("38") && !MyActivityMix_UbiaApplication.versionNameSub.equals("39")
					&& !MyActivityMix_UbiaApplication.versionNameSub.equals("36") && !MyActivityMix_UbiaApplication.versionNameSub.equals("33") && !"14".equals(MyActivityMix_UbiaApplication.versionNameSub) && !"42".equals(MyActivityMix_UbiaApplication.versionNameSub)
					&& !"20".equals(companyCode)
					&& !MyActivityMix_UbiaApplication.versionNameSub.equals("10") && !UIFuntionUtil.isWise() && !"40".equals(companyCode))
					|| (mDevice.getFgSupportPreset() != 1 && mDevice.getFgSupportMotor() != 1  && !UIFuntionUtil.monitorMovePicture() && !UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))) {
				//当能放大的时候才出现
				if (null != image_control_zoom_llayout
						&& (mDevice.getFgSupportAutoFocus() == 1 || mDevice.fgDisableDigitalZoom != 1)) {
					image_control_zoom_llayout.setVisibility(View.VISIBLE);
				}
			} else {
				// In landscape, isShowPtzInTwoView picks new_ll over the zoom row, so only one of
				// the two is visible.
				if (isHorizontal) {
					if (UIFuntionUtil.isShowPtzInTwoView()){
						if (null != new_ll){
							new_ll.setVisibility(View.VISIBLE);
							//如果只显示一个按钮
							if (mDevice!= null &&  mDevice.fgDisableDigitalZoom == 1){
								if (null != enlarge_rel){
									enlarge_rel.setVisibility(View.GONE);
								}
							}
						}
						if (null != image_control_zoom_llayout){
							image_control_zoom_llayout.setVisibility(View.GONE);
						}
					}else {
						if (null != new_ll){
							new_ll.setVisibility(View.GONE);
						}
						if (null != image_control_zoom_llayout){
							image_control_zoom_llayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					if (UIFuntionUtil.isShowPtzInTwoView()){
						if (null != new_ll){
							new_ll.setVisibility(View.VISIBLE);
							if (mDevice!= null &&  mDevice.fgDisableDigitalZoom == 1){
								if (null != enlarge_rel){
									enlarge_rel.setVisibility(View.GONE);
								}
							}
							if (null != image_control_zoom_rlayout){
								image_control_zoom_rlayout.setVisibility(View.GONE);
							}
						}else if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1) {
							if (mDevice!= null
									&&  mDevice.fgDisableDigitalZoom == 1 && mDevice.getFgSupportAutoFocus() != 1) {
								if (null != image_control_zoom_rlayout){
									image_control_zoom_rlayout.setVisibility(View.GONE);
								}
							}
						}else {
							if (null != image_control_zoom_rlayout){
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}
					}else {
						if (null != new_ll){
							new_ll.setVisibility(View.GONE);
						}
						//当能放大的时候才出现
						if (mDevice.getFgSupportAutoFocus() == 1 || (mDevice!= null
								&&  mDevice.fgDisableDigitalZoom !=1)|| UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)){
							if (image_control_zoom_rlayout!=null){
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}else {
							if (null != image_control_zoom_llayout){
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						}
					}
				}

				if (null != monitorGlview) {
					try {
						// The GL view allows pinch zoom unless the device disables digital zoom.
						monitorGlview.surportDigitalZoom =  mDevice.fgDisableDigitalZoom != 1;
						Float currnetScale = monitorGlview.getCurrentScaleFloat();
						// The tip is deviceZoomValue / 10 times the GL scale. For example, 20 at
						// scale 1.5 gives 2.0 * 1.5 = 3.0, shown as "3.0".
						Float temp = ((deviceZoomValue*10 ) / 100f) * currnetScale;
						setZoomValueTip(temp+"");
					} catch (NumberFormatException e) {
						setZoomValueTip("");
					}
				}
			}

			LinearLayout preset_parent_llayout = (LinearLayout) findViewById(R.id.preset_parent_llayout);
			if (null != preset_parent_llayout) {
				// This only hides the preset parent and never shows it, so a device with a motor
				// or presets keeps whatever visibility the layout already had.
				if (mDevice.getFgSupportMotor() == 0
						&& mDevice.getFgSupportPreset() == 0 && !UIFuntionUtil.monitorMovePicture()) {
					preset_parent_llayout.setVisibility(View.GONE);
				}
			}
		}
	}

	private void setOSD(boolean addOSD) {
		if(addOSD){
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}
		else{
			clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
	}

	/**
	 * Handles the device's reply to a privacy-mode request, so the progress bar started in
	 * setPrivacyModeSwitch is dismissed first.
	 */
	private void setPrivacyImg(boolean result){
	 	if(mProgressBar!=null){
	 		mProgressBar.dismiss();
		}
		if(result){
			if(privacy_mode_img!=null){
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			isPrivateMode = true;
			LinearLayout unlock_layout = (LinearLayout)findViewById(R.id.unlock_ll);
			// The unlock row appears only while private mode is on, and never for the keeperplus
			// build.
			if(unlock_layout != null && !UIFuntionUtil.isKeeperplus()){
				unlock_layout.setVisibility(View.VISIBLE);
			}
		}
		else{
			if(privacy_mode_img!=null){
				privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}

			isPrivateMode = false;
			LinearLayout unlock_layout = (LinearLayout)findViewById(R.id.unlock_ll);
			if(unlock_layout != null){
				unlock_layout.setVisibility(View.GONE);
			}
		}
		// Runs after isPrivateMode is assigned, so the VR view update sees the new state.
		updateVRmodeView(mDevice);
	}

	private void setOSDSwitch() {
        mProgressBar.show();
        // Sends 0 to turn the watermark off when it is on, and 1 otherwise, then records the new
        // state without waiting for a reply.
        if(isOSD){
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
            isOSD = false;
        }
        else{
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
            isOSD = true;
        }
    }


	private void setPrivacyModeSwitch(boolean isPlayerVideo) {
		if(mProgressBar != null){
			mProgressBar.show();
		}
		if(isPlayerVideo){
			//设置隐私模式，带密码的设备直接开启，其他设备第一次开启时先弹出提示
			if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
				// Private mode is sent as 2 to enable and 0 to disable.
				CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
			}
			else{
				// Devices without a privacy password get a notice the first time per activity
				// instance. The flag is set before the notice appears, so the next tap sends the
				// request directly.
				if(!isFirstOpenPrivacyMode){
					isFirstOpenPrivacyMode = true;
					// The popup is built once and reused on later calls.
					if(mPrivacyOpenPrivacyDialog!=null){
						mPrivacyOpenPrivacyDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
					}else{
						showFirstOpenPrivacyDialog();
					}

				}
				else{
				    CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
				}
			}
		}else{
			CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0);
		}
	}

	private void setDST(boolean dST) {
		if(dST){
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
		}
		else{
			summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
		}
		// This is the only place isDST changes. setDSTSwitch sends the opposite of isDST and
		// leaves the field alone.
		isDST = dST;
	}

	private void setDSTSwitch(){
		if(mProgressBar!=null){
			mProgressBar.show();
		}
		if(isDST){
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(
					mDevUID, 0);
		}
		else{
			CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(
					mDevUID, 1);
		}
	}


	// 显示同步手机时间
	public void showSynPhoneTimeDialog() {
		View popupwindow_calldialog = LayoutInflater
				.from(MyActivityMix_LiveViewYLianIPCActivity.this).inflate(
						R.layout.mylayout_m20210508_dialog_ipc_replace, null);
		// Each call builds a new full-screen focusable popup and replaces the previous reference
		// in mAlertDialog.
		mAlertDialog = new PopupWindow(popupwindow_calldialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);

		final TextView replace_title = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_title));
		final TextView replace_content = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_tv));
		// Only the title is shown, so the dialog is a plain confirm or cancel.
		replace_content.setVisibility(View.GONE);
		final TextView cancel_btn = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_cancel));
		final TextView call_btn = ((TextView) popupwindow_calldialog
				.findViewById(R.id.replace_ok));
		replace_title
				.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		call_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the UID from mDevice, not mDevUID.
				CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(mDevice.UID);
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
	}

	//修改隐私密码
	private void showChangePrivacyPWDDialo(){
		mChangePrivacyAlertDialog = new Dialog(this,R.style.Theme_Transparent);
		View dview = mChangePrivacyAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, null);
		mChangePrivacyAlertDialog.setContentView(dview);
		final EditText old_pwd_et = (EditText)dview.findViewById(R.id.old_pwd_et);
		final EditText new_pwd_et = (EditText)dview.findViewById(R.id.new_pwd_et);
		final EditText new_pwd_comfirm_et = (EditText)dview.findViewById(R.id.new_pwd_comfirm_et);
		TextView name_change_cancel = (TextView)dview.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView)dview.findViewById(R.id.name_change_ok);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Inputs are trimmed before the checks, so an all-space entry counts as empty.
				String old_pwd = old_pwd_et.getText().toString().trim();
				String new_pwd = new_pwd_et.getText().toString().trim();
				String new_pwd_comfirm = new_pwd_comfirm_et.getText().toString().trim();
				// Checks run in order: any field empty, new password shorter than 4, confirmation
				// mismatch, new equal to old. The first failure shows its message and stops.
				if(old_pwd.length()==0||new_pwd.length()==0||new_pwd_comfirm.length()==0){
					getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
					return;
				}
				if(new_pwd.length()<4 || new_pwd_comfirm.length()<4){
					getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
					return;
				}
				if(!new_pwd.equals(new_pwd_comfirm)){
					getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
					return;
				}
				if(old_pwd.equals(new_pwd)){
					getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
					return;
				}
				//设置隐私模式密码
				if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
					mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, old_pwd, new_pwd);
				}
				else{
					mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, old_pwd, new_pwd);
				}
			}
		});
		// OK does not dismiss the dialog; only cancel closes it here.
		name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mChangePrivacyAlertDialog.dismiss();
			}
		});
		if(onActivityRuning){
			mChangePrivacyAlertDialog.show();
		}
	}


	public void ptzUI() {
	    // Opening the panel again while it is visible would clear the list and request it a second
	    // time, so this returns early.
	    if(live_preset_panel_ll.getVisibility() == View.VISIBLE){
            return;
	    }
        //显示预置位面板
        panelSwitch(104);
        if (isSupportPreset ||mDevice.getFgSupportPreset() ==1){

        }else {
            if (null != show_preset_show_tv) {
                show_preset_show_tv.setVisibility(View.GONE);
                preset_information_ll.setVisibility(View.GONE);
            }
        }
        // The old entries are dropped and the loading tip replaces the list until the device
        // answers the preset request below.
        presetList.clear();
        mPresetAdapter.notifyDataSetChanged();
        if (null != getting_preset_tip) {
            getting_preset_tip.setVisibility(View.VISIBLE);
        }
        if (null != liv_preset_lv) {
            liv_preset_lv.setVisibility(View.GONE);
        }
        // Set before the request so the reply can be matched to this screen's own request.
        isThisGetList = true;
        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
        // Setting info is requested together with the presets because its callback refreshes the
        // PTZ cruise, scan and sound-trigger controls.
        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);

    }

    private void setSettingInfomationCallback() {
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void getSettingInfomationCallback(final DeviceInfo mDeviceInfo) {
                // Device callbacks can arrive off the main thread; every view update below must
                // run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initLedSemaphoreUI();
                    	// mDeviceInfo may be null; the cruise image is updated only when the
                    	// device reports cruise support.
                    	if (mDeviceInfo != null && null != autoptz_iv) {
                    		if (mDeviceInfo.getFgCfgPtzcruise() == 1  ) {
                    			setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
                    		} 
                    	} 
                        if (null != show_ptzlr_tv) {
                            //环视UI初始化
                            if (mDevice.getFgCfgPtzLr_scan()==1) {
                                show_ptzlr_tv.setVisibility(View.VISIBLE);
                            } else {
                                show_ptzlr_tv.setVisibility(View.GONE);
                            }
                        }
                    
                    	if (mDeviceInfo != null && null != show_ptzlr_tv) {
                    		if (mDeviceInfo.getFgCfgPtzLr_scan()==1) {
	                    		setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
                    		}
                    	} 

                        if (mDevice.xha_alarm_v1==1){
                            //支持外门铃声音报警
                            if (null != live_soundtrigger_mode_rel){
                                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                            }
                        }else {
                            //不支持外门铃声音报警
                            if (null != live_soundtrigger_mode_rel){
                                live_soundtrigger_mode_rel.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void setDoorBellBattery(int index, int value) {
            }

            @Override
            public void setDoorBellPirSensitive(int index, int value) {
            }

            @Override
            public void setDoorbellDelayCloseTime(boolean result) {
            }

            @Override
            public void setDoorbellWorkMode(boolean result) {
            }

            @Override
            public void setLPCDisable(String uid, boolean disabled) {
            }
        });
    }
	
	//设置环境
    private void setEnvironment(int mode){
        if (null != environment_tx) {
            // Only modes 0 to 3 have labels; any other value leaves the current text unchanged.
            if (mode == 0){
            	environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
            }else if (mode == 1) {
            	environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
            }else if (mode == 2) {
            	environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
            }else if (mode == 3) {
            	environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            }
        }
    }
    private void showEnviromentDialo(){
    	mSettingChangeEnviromentDialog = new AlertDialog.Builder(this).create();
    	View view = mSettingChangeEnviromentDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
    	mSettingChangeEnviromentDialog.setView(view);
        TextView view_title = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView rotate180_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView transversal_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView vertical_tv = (TextView) view.findViewById(R.id.options03_tv);
        TextView mirror_tv =  (TextView) view.findViewById(R.id.options04_tv);
        view_title.setText(getString(R.string.MyCameraStringMix_HuanJingMoShi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
        rotate180_tv.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
        rotate180_tv.setVisibility(View.VISIBLE);
        transversal_tv.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
        transversal_tv.setVisibility(View.VISIBLE);
        vertical_tv.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
        vertical_tv.setVisibility(View.VISIBLE);
        mirror_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
        // The current mode is shown in blue so the user can see which option is active.
        if (envmode == 0){
        	rotate180_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (envmode == 1){
        	transversal_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (envmode == 2){
        	vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }else if (envmode == 3){
        	mirror_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        rotate180_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(0);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
        transversal_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(1);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
        vertical_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(2);
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
        mirror_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeEnvironment(3);	 
				mSettingChangeEnviromentDialog.dismiss();
			}
		});
		// The dialog is shown only while the activity is running, because showing a dialog for a
		// finished activity throws.
		if (onActivityRuning)
			mSettingChangeEnviromentDialog.show();

    }
    private void sendChangeEnvironment(int mode){
    	// envmode -1 means the current mode is not known yet, so nothing is sent; picking the mode
    	// already active is also a no-op.
    	if (envmode == -1 || envmode == mode){
    		return;
    	}
    	// The command is sent only when the progress bar exists, so the spinner shown is always
    	// the one the result path can hide.
    	if (null != mProgressBar) {
    		mProgressBar.show();
    		CPPPPIPCChannelManagement.getInstance().SetEnvironmentModeParam(mDevice.UID, mode);
    	}
    	
    }
	
	//报警方式
    private void setAlarmmode(int mode){
        if (null != event_notification_tv) {
            // Modes 0 to 3 match the four options in showAlarmNotificationDialo; other values
            // leave the text as it is.
            if (mode == 0){
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
            }else if (mode == 1) {
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
            }else if (mode == 2) {
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
            }else if (mode == 3) {
            	event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
            }
        }
    }
 private void showAlarmNotificationDialo(){
 	mSettingChangeAlarmNotificationDialog = new AlertDialog.Builder(this).create();
 	View view = mSettingChangeAlarmNotificationDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
 	mSettingChangeAlarmNotificationDialog.setView(view);
     TextView view_title = (TextView) view.findViewById(R.id.setting_title_tv);
     TextView rotate180_tv = (TextView) view.findViewById(R.id.options01_tv);
     TextView transversal_tv = (TextView) view.findViewById(R.id.options02_tv);
     TextView vertical_tv = (TextView) view.findViewById(R.id.options03_tv);
     TextView mirror_tv =  (TextView) view.findViewById(R.id.options04_tv);
     view_title.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi)+" "+getText(R.string.MyCameraStringMix_XuanZe));
     rotate180_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
     rotate180_tv.setVisibility(View.VISIBLE);
     transversal_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
     transversal_tv.setVisibility(View.VISIBLE);
     vertical_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
     vertical_tv.setVisibility(View.VISIBLE);
     mirror_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
     mirror_tv.setVisibility(View.VISIBLE);
     if (alarmmode == 0){
     	rotate180_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }else if (alarmmode == 1){
     	transversal_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }else if (alarmmode == 2){
     	vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }else if (alarmmode == 3){
     	mirror_tv.setTextColor(getResources().getColor(R.color.blue_light));
     }
     rotate180_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(0);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
     transversal_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(1);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
        vertical_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(2);
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
        mirror_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendChangeAlarm(3);	 
				mSettingChangeAlarmNotificationDialog.dismiss();
			}
		});
		// As with the environment dialog, it is shown only while the activity is running.
		if (onActivityRuning)
			mSettingChangeAlarmNotificationDialog.show();

 }
 private void sendChangeAlarm(int mode){
	 // Unlike the environment setter, this sends even when the chosen mode equals alarmmode, and
	 // it needs mProgressBar to be non-null.
	 mProgressBar.show();
 	CPPPPIPCChannelManagement.getInstance().SetAlarmModeParam(mDevice.UID, mode);
 }

	private void showAddPresetDialog(){
        // Both guard flags are reset on every open so choices from an earlier dialog never carry
        // into this one.
        isGuards=false;
        isGuardsSwitch=false;
        final Dialog mAlertDialog = new Dialog(this,R.style.preset_dialog);
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, null);
        mAlertDialog.setContentView(view);
        final EditText preset_name_et = (EditText) view.findViewById(R.id.add_preset_name_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);

        // The guard row is shown only for devices that report watch-preset support; without it
        // isGuards stays false and the plain addPreset path is used.
        if(mDevice.getFgSupportWatchPreset()==1){
            view.findViewById(R.id.gurads_rllayout).setVisibility(View.VISIBLE);
        }
        final RelativeLayout watch_time_rl=view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et=view.findViewById(R.id.time_seconds_et);
        ImageView guards_enable_iv=view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv=view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout=view.findViewById(R.id.guards_switch_rlayout);

        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuards=!isGuards;
                // Turning guards off hides the switch row but keeps isGuardsSwitch; the switch
                // value is sent only while isGuards is true.
                if (isGuards){
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    watch_time_rl.setVisibility(View.VISIBLE);
                    guards_switch_rlayout.setVisibility(View.VISIBLE);
                }else {
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    watch_time_rl.setVisibility(View.GONE);
                    guards_switch_rlayout.setVisibility(View.GONE);
                }
            }
        });
        guards_switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isGuardsSwitch=!isGuardsSwitch;
                if (isGuardsSwitch){
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else {
                    ((ImageView)v).setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });
        name_change_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Trimmed first, so a name of only spaces counts as empty.
                String presetName = preset_name_et.getText().toString().trim();


                String intervalTime=time_seconds_et.getText().toString().trim();
                if (null != presetName && presetName.length() >0) {
                    // The limit is on encoded bytes, not characters: getBytes() uses the platform
                    // default charset, UTF-8 on Android, so 11 Chinese characters at 3 bytes each
                    // make 33 bytes and are refused, while 31 ASCII letters pass.
                    if (null != presetName && presetName.getBytes().length >= 32) {
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        return;
                    }
                    if (isGuards) {
                        // An empty interval is refused while guards are on, and the dialog stays
                        // open.
                        if (intervalTime.isEmpty()){
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                            return;
                        }else {
                            try {
                                int interval = Integer.valueOf(intervalTime);
                                // Watch intervals above 300 seconds are refused here, and the
                                // dialog stays open so the user can correct the value.
                                if (interval > 300) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                    return;
                                }
                                CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID,presetName, 31, isGuardsSwitch ? 1 : 0, interval);
                            }catch (NumberFormatException e){
                            }
                        }

                    } else {
                        CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID,presetName, 0x000);
                    }

                    mAlertDialog.dismiss();
                }else{
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
            }
		});
        
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();

	}

    /**
     * 显示预置位编辑重命名dialog
     */
    private void showReNamePresetDialog(String oldName, PresetInfo mPresetInfo) {
        // Both flags are fields shared with the click listeners below, so they are reset here;
        // otherwise a value left over from the previous preset would carry into this one.
        isGuards = false;
        isGuardsSwitch = false;
        // The dialog object is reused across calls, but a new layout is inflated each time, so
        // every listener below binds to fresh views and fresh values.
        if (mRenameDialog == null)
            mRenameDialog = new Dialog(this, R.style.preset_dialog);
        View view = mRenameDialog.getLayoutInflater().inflate(
                R.layout.mylayout_m20210508_item_preate_name_add, null);
        mRenameDialog.setContentView(view);
        mRenameDialog.setCanceledOnTouchOutside(false);

        // 标题
        TextView edit_preset_tv = (TextView) view.findViewById(R.id.edit_preset_name_tv);
        edit_preset_tv.setText(R.string.MyCameraStringMix_XiuGaiYuZhiWei);

        final EditText preset_name_et = (EditText) view.findViewById(R.id.add_preset_name_et);
        final TextView view1 = (TextView) view.findViewById(R.id.name_change_cancel);
        final TextView view2 = (TextView) view.findViewById(R.id.name_change_ok);

        final RelativeLayout watch_time_rl = (RelativeLayout) view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et = view.findViewById(R.id.time_seconds_et);

        final ImageView guards_enable_iv = view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv = view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout = view.findViewById(R.id.guards_switch_rlayout);

        if (mPresetInfo.isGurads()) {//是预置位巡航点
            isGuards = true;
            guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            watch_time_rl.setVisibility(View.VISIBLE);
            guards_switch_rlayout.setVisibility(View.VISIBLE);

            // Only a value of exactly 1 shows the alarm switch as on; any other value leaves it
            // off.
            if (mPresetInfo.getFgSwitch() == 1) {
                isGuardsSwitch = true;
                guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            time_seconds_et.setText("" + mPresetInfo.getwDelaySec());
        }

        // 启用预置位巡航
        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuards = !isGuards;
                if (isGuards) {
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    watch_time_rl.setVisibility(View.VISIBLE);
                    guards_switch_rlayout.setVisibility(View.VISIBLE);
                } else {
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    watch_time_rl.setVisibility(View.GONE);
                    guards_switch_rlayout.setVisibility(View.GONE);
                }
            }
        });

        // 启用预置位报警
        guards_switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuardsSwitch = !isGuardsSwitch;
                if (isGuardsSwitch) {
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                } else {
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });

        preset_name_et.setText(oldName);
        view2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String newName = preset_name_et.getText().toString().trim();
                String seconds = time_seconds_et.getText().toString().trim();

                // An unchanged name is refused only for a non-cruise preset; a cruise point may
                // resubmit the same name to change its delay or alarm setting.
                if (oldName.equals(newName) && !mPresetInfo.isGurads()) {// 预置位名称重复,且不是巡航点
                    ToastUtils.showShort(
                            MyActivityMix_LiveViewYLianIPCActivity.this,
                            getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                    return;
                }

                if (newName != null && newName.length() > 0) {
                    // The limit counts encoded bytes, not characters. With Android's UTF-8
                    // default, 31 bytes is the most accepted, so 11 CJK characters (33 bytes) are
                    // already refused.
                    if (newName != null
                            && newName.getBytes().length >= 32) {
                        ToastUtils.showShort(
                                MyActivityMix_LiveViewYLianIPCActivity.this,
                                getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        return;
                    }
                    if (isGuards) {// 巡航点
                        if (seconds.isEmpty()) {
                            ToastUtils.showShort(
                                    MyActivityMix_LiveViewYLianIPCActivity.this,
                                    getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                            return;
                        }
                        // Empty input is refused and values above 300 are refused. Text that is
                        // not a number does not stop the request; it is sent as 0.
                        int time = 0;
                        try {
                            time = Integer.valueOf(seconds);
                            if (time > 300) {
                                ToastUtils.showShort(
                                        MyActivityMix_LiveViewYLianIPCActivity.this,
                                        getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                                return;
                            }
                        } catch (NumberFormatException e) {
                            time = 0;
                        }
                        // 巡航点执行操作
                        CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevUID, newName, 31, isGuardsSwitch ? 1 : 0, time);
                    } else {
                        //修改预置位名称
                        CPPPPIPCChannelManagement.getInstance().rePreset(mDevUID, newName, mPresetInfo.getPresetIndex());
                    }
                } else {
                    ToastUtils.showShort(
                            MyActivityMix_LiveViewYLianIPCActivity.this,
                            getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                }
            }
        });

        // Outside touches are disabled, and the OK handler never dismisses, so this button is the
        // only way the handlers here close the dialog.
        view1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRenameDialog.dismiss();
            }
        });

        // When onActivityRuning is false, the dialog is built but not shown.
        if (onActivityRuning)
            mRenameDialog.show();
    }

    private void showPresetPanel() {
        // The panel opens only after the preset list has been fetched. It is created once, with
        // the presetList and mPresetControl held at that moment, and later calls reuse that
        // instance without passing them again.
        if (isGetPresetListSuccess) {
            if (mPresetControlDialog == null) {
                mPresetControlDialog = new PresetControlPanelDialog(MyActivityMix_LiveViewYLianIPCActivity.this,
                        mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        } else {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        }
    }

    // 设置夜视模式
    private void setIRmode(int mode) {
        // popupWindow_in must already exist, because it is dismissed right after the mode is sent.
        CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, mode);
        popupWindow_in.dismiss();
        // The 500 ms pause gives the device time to apply the new mode before its advance info is
        // requested again. It blocks whichever thread called this method. An interrupt is only
        // logged, and the request still goes out.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);

    }

	/**
	 * Reads mDevice, isHorizontal, streamType, companyCode, the two voice flags and recodeHelper,
	 * so these must be set before this runs. mDevice must not be null, because several branches
	 * below use it without a check. Visibility of rightIco and rightIco3 is set again and again,
	 * so the last matching block wins and reordering the blocks changes what shows.
	 */
	private void initView() {

		back = (ImageView) findViewById(R.id.back);

		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);
		rightIco3 = (ImageView) findViewById(R.id.right_image3);
		right_image2 = ((ImageView) findViewById(R.id.right_image2));
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
		rightIco3.setImageResource(R.drawable.image_findmycamera_live_btn_music);
		right_image2.setOnClickListener(this);

		if (space_view != null) {
			if (isHorizontal)
				space_view.setVisibility(View.GONE);
			else
				space_view.setVisibility(View.VISIBLE);
		}
		// 不限制主界面设置按钮
		if (UIFuntionUtil.useUnCludeKeeperView()) {
			rightIco.setVisibility(View.VISIBLE);
			// 直接显示设置按钮
			rightIco3.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
            //门铃的移动侦测开关
			rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
			// The alarm flag chooses between the off and on motion icons. Low-power devices hide
			// the icon whatever the flag says.
			if (!mDevice.isAlarm)
				rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
			else if (mDevice.isAlarm)
				rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
			else {
				rightIco.setVisibility(View.GONE);
			}
			if (mDevice.isLowPowerDevice) {
				rightIco.setVisibility(View.GONE);
			}
		}

		if (UIFuntionUtil.isKeeperplus()) {// 摄像头添加控件
			rightIco.setVisibility(View.GONE);
			rightIco3.setVisibility(View.GONE);
			fullview_change_img = (ImageView) findViewById(R.id.fullview_change_img);
			if (fullview_change_img != null) {
				fullview_change_img.setVisibility(View.VISIBLE);
				fullview_change_img.setOnClickListener(this);

			}

		}
		// 视频工具条
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);

		// 不限制主界面设置按钮
		if (!UIFuntionUtil.useUnCludeKeeperView()) {
			// The music icon shows when the device reports music support or a UART BT flag of 1.
			if (((mDevice != null) && (mDevice.getFgSupportMusicXMLY() == 1))
					|| (mDevice.getgSupportUartBt()==1)) {
				
				rightIco3.setVisibility(View.VISIBLE);
			}else{
				rightIco3.setVisibility(View.GONE);
				
			}
			
			
		} else {
			// In this layout both right icons show only in portrait. Low-power devices still lose
			// rightIco.
			if (!isHorizontal){
				rightIco.setVisibility(View.VISIBLE);
				rightIco3.setVisibility(View.VISIBLE);
			}else{
				rightIco.setVisibility(View.GONE);
				rightIco3.setVisibility(View.GONE);				
			}
			if (mDevice.isLowPowerDevice) {
				rightIco.setVisibility(View.GONE);
			}
		}
		if ("23".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("29")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")) {
			rightIco.setVisibility(View.GONE);
		}
		
		// Landscape hides both right icons here. The call or lock styling and the doorbell block
		// below can still show rightIco again.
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
		if (syn_device_time_rel != null){
			syn_device_time_rel.setOnClickListener(mDeviceSettingOnClick);
		}

		saveImage_iv = (ImageView) findViewById(R.id.saveImage_iv);
		if (saveImage_iv != null) {
			saveImage_iv.setVisibility(View.GONE);
		}

		voice_state = (ImageView) findViewById(R.id.voice_state);
		if (voice_state != null) {
			// The drawable of voice_state must be an AnimationDrawable, or this cast throws. It is
			// started from the pre-draw pass so that it runs once the view is about to draw. The
			// listener stays registered, so start() is called on every frame. Returning true lets
			// each draw go ahead.
			final AnimationDrawable anim = (AnimationDrawable) voice_state
					.getDrawable();
			ViewTreeObserver vto = voice_state.getViewTreeObserver();
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					anim.start();
					return true;
				}
			});
		}



		// Call and landscape lock layouts get a white title over a translucent bar. They force
		// rightIco visible even where it was hidden above.
		if (showSmartLockLandScapeUI() || isShowCallView()){
			title.setTextColor(getResources().getColor(R.color.white));
			RelativeLayout titleFather=((RelativeLayout) findViewById(R.id.title_father));
			titleFather.setBackgroundColor(getResources().getColor(R.color.transparent_color));
            // mutate() gives this background its own state, so the alpha change does not reach
            // other views that share the drawable. An alpha of 100 out of 255 is about 39% opaque.
            titleFather.getBackground().mutate().setAlpha(100);
			back.setImageResource(R.drawable.image_findmycamera_door_screen_back);
			rightIco.setImageResource(R.drawable.image_findmycamera_door_screen_setting);
			rightIco.setVisibility(View.VISIBLE);
		}

		// Display Parameter Controller Button
		live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
		live_video_iv = (ImageView) findViewById(R.id.live_video_iv);
		live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
		live_speaker_iv = (ImageView) findViewById(R.id.live_speaker_iv);

		setfull_screen_ivbackgroudn();
		setSpeaking();
		findViewById(R.id.live_regulate_vertical_rl).setOnClickListener(this);
		live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);

		// A portrait doorbell takes clicks on the icon itself. Every other case takes them on the
		// surrounding frame.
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
		
		// When a recording is already under way, the recording label and the pressed record icons
		// are restored so the rebuilt view matches it.
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			TextView textRecordingView = (TextView) findViewById(R.id.text_recording);
			textRecordingView.setVisibility(View.VISIBLE);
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
				live_video_img
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
			} else if (pane_viedo_playback_iv != null) { // 摄像机回放
				if (isDoorBellLive && !isHorizontal) {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_door_lock_lx_press);
				} else if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
				}else {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_live_video_press);
				}
			}
		} else {
			TextView textRecordingView = (TextView) findViewById(R.id.text_recording);
			textRecordingView.setVisibility(View.GONE);
			if (live_video_iv != null) {
				if (UIFuntionUtil.isRecordShowDownLoad()) {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				} else if(showSmartLockLandScapeUI()){
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);

                }else if(setPortraitLive_Video_iv_img()){
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);

                }else {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
				}
			}
			if (UIFuntionUtil.useKannSky() && live_video_img != null) {
				if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
				}
				live_video_img
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
			} else if (pane_viedo_playback_iv != null) { // 摄像机回放
				if (isDoorBellLive && !isHorizontal) {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_door_lock_lx);
				} else if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
				}else {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_live_video);
				}
			}
		}

		isOneShow = true;

		// 清晰度文字
		if (streamType == 1) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		} else if (streamType == 0) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		} else if (streamType == 2) {
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}

		// 声音与对讲按钮状态
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
				if (isShowCallView()) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
				} else {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
				}
			} else if (!showSmartLockLandScapeUI() && !isShowCallView()) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			} else {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
			}
			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					} else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					}
				} else {
					if (!showSmartLockLandScapeUI() && !isShowCallView()) {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					} else {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}
					if (live_speaker_iv != null) {
						live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
					}
				}
			}
			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					} else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
					}
				} else {
					if (!showSmartLockLandScapeUI() && !isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
					} else {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					}
					if (live_speaker_iv != null) {
						live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
					}
				}
			}
			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					} else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					}
				} else if (!showSmartLockLandScapeUI() && !isShowCallView()) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				} else {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
				}
			}
		}

		// Grows from nothing to 1.4 times full size around the view's centre. For example, a 100
		// px icon ends at 140 px.
		myAnimation_Scale = new ScaleAnimation((float) 0.0, (float) 1.4,
				(float) 0.0, (float) 1.4, Animation.RELATIVE_TO_SELF,
				(float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
		// The label shows only when ISSHOW_P2PMODE is set: 1 shows P2P, 2 shows RELAY and 3 shows
		// LAN. Any other mode leaves it hidden, as set at line 246.
		PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
		if(MyActivityMix_UbiaApplication.ISSHOW_P2PMODE){
			 if(PPPP_MODE == 2 ){
				text_relay.setVisibility(View.VISIBLE);
            	text_relay.setText("RELAY");
            }else if(PPPP_MODE == 3){
            	text_relay.setVisibility(View.VISIBLE);
            	text_relay.setText("LAN");
            }else if(PPPP_MODE == 1){
            	text_relay.setVisibility(View.VISIBLE);
            	text_relay.setText("P2P");
            }
		}else{
			 text_relay.setVisibility(View.GONE);
        }

		// Doorbell screens hide the right-hand menu icons. This runs near the end, so it overrides
		// the earlier choices, and rightIco stays only when the version sub is "46".
		if (isDoorBellLive) {
			//设置门铃预览界面菜单按钮
            if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
                rightIco.setVisibility(View.VISIBLE);
            }else{
                rightIco.setVisibility(View.GONE);
            }
			rightIco3.setVisibility(View.GONE);
			right_image2.setVisibility(View.GONE);

		}

        // Temperature views are built when either config flag equals 1.
        if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
            initTempratureView();
            initTemperture();
		}
	}

	
	/**
	 * When n is 1, both buttons get the selected background. Any other value gives both the normal
	 * one.
	 */
	private void setbtnbackground(int n,
			Button p1, Button p2) {

		if (n == 1) {
			p1.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
			p2.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
		} else {
			p1.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
			p2.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
		}

	}

	/**
	 * Without direct settings this opens the in-page panel. With direct settings it opens the
	 * settings screen, and on a smart lock a non-admin must first pass the security password
	 * dialog.
	 */
	private void EditCamera() {
		if (UIFuntionUtil.useDirectSetting() == false) {
			if (!super.checkisManager(mDevice))
				return;

			// This request goes out before the isGetSuccess check, so it is sent even when the
			// method returns early.
			CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID,mDevice.recordmode);
			// Until the device info has arrived, the user sees a toast, a fresh fetch is
			// requested, and the panel stays as it is. The user has to tap again.
			if (!isGetSuccess) {
				showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
				CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
				return;
			}
			// Landscape never toggles the panel.
			if (isHorizontal)
				return;
			// Code 103 is sent when the panel is hidden and 102 when it is shown.
			if (live_setting_panel_ll.getVisibility() == View.GONE) {
				panelSwitch(103);
			} else {
				panelSwitch(102);
			}
		} else {
            if (UIFuntionUtil.isSmartLock()) { // 进入通用主设置界面
                if (mDevice != null && !mDevice.isAdmin) {
                    isOpenSmartLock = false; //密保进入标志
                    // This flag records that the password dialog should lead on to the settings
                    // screen.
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
	}

	/**
	 * 进入通用设置界面
	 */
	public void enterDeviceIpcSettingActivity() {
		// isPublic is sent as an int, 1 or 0. liveViewGoSetting goes in the same extras as the
		// bundle. The result comes back under request code 2.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName", mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
		bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
		intent.putExtras(bundle);
        intent.putExtra("liveViewGoSetting", true);
		intent.setClass(MyActivityMix_LiveViewYLianIPCActivity.this,
						MyActivityMix_DeviceIpcSettingActivity.class);
		startActivityForResult(intent, 2);
	}

	/**
	 * Grid and list adapters are refreshed on the UI thread for any device. The notification
	 * itself is forwarded to the handler only when this activity is in front and did matches
	 * mDevUID, with param under the key "param" and msgType as the message code.
	 */
	@Override
	public void callBackMessageNotify(String did, int msgType, final int param) {
		if (UIFuntionUtil.showGridViewCamera()) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (UIFuntionUtil.showHorDevicelist()&&devicelistViewAdapter != null) {
						devicelistViewAdapter.notifyDataSetChanged();
					}
					if (UIFuntionUtil.showGridViewCamera()&&cameraAdapter != null) {
						cameraAdapter.notifyDataSetChanged();
					}
				}
			});
		}

		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (did.equalsIgnoreCase(mDevUID)) {
				if (did != null && did.equalsIgnoreCase(mDevUID)) {

					Bundle bd = new Bundle();

					bd.putInt("param", param);

					Message msg = new Message();

					msg.what = msgType;

					msg.setData(bd);

					handler.sendMessage(msg);

				}
			}
		}
	}
	/**
	 * Push-to-talk on the loudspeaker icon. While the camera exists, its live stream has not
	 * started and StartisIFrame is true, every touch is consumed and nothing reaches the gesture
	 * detector.
	 */
	private void setSpeaking() {

		live_loudspeaker_iv.setLongClickable(true);
		live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {			
				
					MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(camera!=null&&!camera.isStartLiveStream()&&StartisIFrame==true){
						if(!UIFuntionUtil.isOnlyKaansky())
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				// Releasing after a long press ends the talk and resumes listening only if
				// listening was on before. A short tap does not stop the talk here.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (isLongPress) {

						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}

				}
				// All other events go to mGestureDetector, which is expected to set isLongPress
				// and start the talk.
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}
	
	
	/**
	 * Same push-to-talk handling as setSpeaking, attached to the loudspeaker frame.
	 */
	private void setlive_loudspeaker_fl_Speaking() {

		live_loudspeaker_fl.setLongClickable(true);
		live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(camera!=null&&!camera.isStartLiveStream()&&StartisIFrame==true){
						if(!UIFuntionUtil.isOnlyKaansky())
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (isLongPress) {

						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}

				}
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}	
	
	/**
	 * Same push-to-talk handling for the phonetics button. Nothing is attached when the button is
	 * absent from the layout.
	 */
	private void setlive_btn_cctv_phonetics_iv_Speaking() {
		if(live_btn_cctv_phonetics_iv==null){
			return;
		}

		live_btn_cctv_phonetics_iv.setLongClickable(true);
		live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(camera!=null&&!camera.isStartLiveStream()&&StartisIFrame==true){
						if(!UIFuntionUtil.isOnlyKaansky())
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (isLongPress) {

						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}

				}
				return mGestureDetector.onTouchEvent(event);
			}
			
		});
	}
	
	/**
	 * Queues decoded device audio for playback. Frames are dropped while another activity is in
	 * front, while a video is being recorded unless IsmVoiceComeFromDev is set, and whenever the
	 * player is not playing.
	 */
	@Override
	public void callBackAudioData(byte[] pcm, int size, int samplerate, long sendMsgTime) {
		if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
			return;
		if (recodeHelper.isSavingVideo()&&!IsmVoiceComeFromDev) {
			return;
		}

		if (AudioBuffer != null && audioPlayer != null && audioPlayer.isAudioPlaying()) {

			CustomBufferHead head = new CustomBufferHead();
			CustomBufferData data = new CustomBufferData();
			head.length = size;
			head.time = sendMsgTime;
			// The sample rate is stored in the codeID slot of the head.
			head.codeID = samplerate;
			// Every queued head carries the same fixed start code.
			head.startcode = 0x00ff00ff;
			data.head = head;
			data.data = pcm;
			AudioBuffer.addData(data);

			LogHelper.d("nCodecId>>>>>>>>>>>>>>>>444>>>>>>>>>>>>>>ret:" + samplerate);
		}
	}



	/**
	 * Forwards the set result to the handler, with paramType as the message code and result under
	 * the key "Result".
	 */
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

	/**
	 * Same forwarding as the set result, used for get results.
	 */
	@Override
	public void callBackGetSystemParamsResult(String did, final int paramType, final int result) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (did.equalsIgnoreCase(mDevUID)) {
				LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID
						+ "   paramType =" + paramType + "   result =" + result);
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

	/**
	 * Copies the device's reported settings into mDevice and this activity. It runs only while
	 * this activity is in front, and only when did matches mDevice.UID exactly (case-sensitive).
	 * nDeviceMode is read up to index 107, so it must hold at least 108 bytes.
	 */
	@Override
	public void callBackCameraAdvanceInfo(String did, String firmwareVer, String hardwareVer, int sdcardState, int reserved,
			int DiskCapacityMB, int DiskFreeCapacityMB, int Rotate, int PlatformType, int VideoFlips,int envmode,int motionsensitivity,int alarmmode,int recordmode,int audioCodec,int wifikitversion, int netclientnum,int spvalue,int micvalue,int pirsensitivity,int pirenable,int videozone,int patrolmode,int rtspport,int rtmpport,int webrtcstate,int ledmodevalue, int speed,int DeviceModeMask,byte[] nDeviceMode,String name,String mediaurl,String streamid ,String authorization,String deviceid,int timeout) {
		if(!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))return;
		if(mDevice == null)return ;
		if(mDevice.UID.equals(did)){
			mDevice.setSettingParam(firmwareVer, hardwareVer, sdcardState, DiskCapacityMB, DiskFreeCapacityMB, Rotate, PlatformType, VideoFlips, envmode, motionsensitivity, alarmmode, recordmode, audioCodec, wifikitversion, netclientnum, spvalue, micvalue, pirsensitivity, pirenable, videozone, patrolmode, rtspport, rtmpport, webrtcstate, ledmodevalue, speed, DeviceModeMask, nDeviceMode, name, mediaurl, streamid, authorization, deviceid, timeout,nDeviceMode[75]>>>1&0x1);
		mDevice.SetCapability(DeviceModeMask, nDeviceMode[105]);
		mDevice.SetCapability106(nDeviceMode[106]);
			mDevice.SetCapability107(nDeviceMode[107]);

		this.mDevice.setbP2pVersion(nDeviceMode[79]);
		this.mDevice.SetCapability75(nDeviceMode[75]);

		// Bit 5 of byte 106. For example, 0x20 gives 1 and 0x1F gives 0.
		mDevice.setFgSupportMusicXMLY(nDeviceMode[106] >>> 5 & 0x01);
		// Bit 0 of byte 75 is the alarm sound switch. For example, 0x03 gives true and 0x02 gives
		// false.
		this.bAlarmSoundSwitch = (nDeviceMode[75] & 0x1) == 1;
		// Devices with a P2P version below 3 are always given play type 0.
		if(this.mDevice.getP2pVersion()< 3){
			this.bPlayType =0;
		}
		DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDevUID, DeviceModeMask,nDeviceMode[106]);
	
		this.isOSD = webrtcstate==1;
		
		this.videoflips = VideoFlips;
		this.envmode = envmode;
		this.motionsensitivity = motionsensitivity;
		this.alarmmode = alarmmode;
		this.recordmode = recordmode;
		this.audioCodec = audioCodec;
		this.sdtotal = DiskCapacityMB;
		this.sdfree = DiskFreeCapacityMB;
		// The byte is sign-extended before the shift, so this is true only when the byte is 2 or
		// 3. For example, 6 gives 3 and 0x82 gives 0xC1, so both give false, while line 288 passes
		// plain bit 1.
		this.isDST = (nDeviceMode[75] >>> 1 & 0xff) ==1;
		// The spvalue and micvalue parameters shadow the fields, so the this prefix is what stores
		// them.
		this.spvalue = spvalue;
		this.micvalue = micvalue;
	
		// Sent only after the fields above are updated, so handling of message 961 sees the new
		// values.
		handler.sendEmptyMessage(961);
		if(audioEncoder!=null)
			audioEncoder.setAudioCodec(mDevice,  audioCodec); 
				
		isGetSuccess = true;
		// Message 4692 carries the connected client count under the key "Result".
		if (did.equalsIgnoreCase(mDevUID)) {
			Bundle bd = new Bundle();

			bd.putInt("Result", netclientnum);

			Message msg = new Message();

			msg.what = 4692;

			msg.setData(bd);
			handler.sendMessage(msg);
		}
		}
	}

	/**
	 * Sends microphone data to the device only while IsmVoiceGotoDev is set and the chunk is not
	 * empty. On Keeperplus builds, sending is also held back while isSendvoice is true.
	 */
	@Override
	public void AudioRecordData(byte[] Data, int size, int timestamp, int motor, int facelum) {
		if (IsmVoiceGotoDev) {
			if (size > 0) {

				if(UIFuntionUtil.isKeeperplus()){
					if(!isSendvoice){
						CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, Data, size, timestamp);
				}
				} else {
					CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, Data, size, timestamp);
				}


            }
		}
	}
	/**
	 * Stops and saves an ongoing recording without touching any views. Nothing happens if no
	 * recording is running, and any exception is only printed.
	 */
	private void saveVideoByException(){
		try{
			if (recodeHelper.isSavingVideo()) {
				stopRecode(streamType, true);
				if(isSaveToSystem){
					ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
				}else{
					Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Toggles recording on the current stream type. In landscape or in the call view, starting
	 * only shows the banner and sets the live_video_iv icon. In portrait, it also shows a toast
	 * and updates the pane icons.
	 */
	private void saveVideo() {
		try {
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				
				if(isHorizontal || isShowCallView()){
					((TextView)findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
					if(live_video_iv != null){

						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
						}else{
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
						}
					}
				}else{
					
					((TextView)findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
					
					if(UIFuntionUtil.isRecordShowDownLoad()){
						Toast.makeText(this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();						
					}
					
					if(UIFuntionUtil.useKannSky() && live_video_img!= null){
						if(UIFuntionUtil.isKeeperplus()&&!isHorizontal){
							pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
						}
						live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
					}else{
						if (pane_viedo_playback_iv != null) {
							if (isDoorBellLive &&!isHorizontal) {
								pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_door_lock_lx_press);
							} else {
								pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
							}
						}
					}
					
					if(live_video_iv != null){
						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
						}else{
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
						}
					}
				}
			} else {
				stopRecode(streamType, true);
				if(isSaveToSystem){
					ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
				}else{
					Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				}
				((TextView)findViewById(R.id.text_recording)).setVisibility(View.GONE);
				if(isHorizontal){		
					if(live_video_iv != null){
						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
						}else{
							if(showSmartLockLandScapeUI()){
								live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
							}else{
								live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
							}
						}
					}
				}else{
					
					if(UIFuntionUtil.useKannSky() && live_video_img!= null){
						if(UIFuntionUtil.isKeeperplus()&&!isHorizontal){
							pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
						}
						live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
					}else{
						if (pane_viedo_playback_iv != null) {
							if (isDoorBellLive) {
								pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_door_lock_lx);
							} else {
								if(UIFuntionUtil.isKeeperplus()&&!isHorizontal){
									pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
								}else{
									pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
								}
								
							}
						}
					}
					
					if (live_video_iv != null) {
						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
						}else{
							if(live_video_iv != null){
								if(setPortraitLive_Video_iv_img()){
									live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
								}else{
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
	 * Hours, minutes and seconds are joined with underscores, so the result has no colons or
	 * spaces.
	 */
	private String getDateTime() {
		Date curDate = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		String curTime = time.format(curDate);
		return curTime;
	}

    /**
     * Starts an MP4 recording for this device unless one is already in progress.
     */
    public void startRecode(int event_id, boolean isalarm) {
        String filepath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL
                + mDevUID + "/";
        // isSaveToSystem is a Boolean and is unboxed here, so it must be set before recording.
        // When true, files go to the shared folder rather than a per-UID subfolder.
        if (isSaveToSystem) {
            filepath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
        }
        if (recodeHelper != null) {
            if (!recodeHelper.isSavingVideo()) {
                File file = new File(filepath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                LogHelper.i("Thread", "=== recodeHelper StartRecode;===");
                if (!recodeHelper.isSavingVideo()) {
                    // Audio is started here only when the device is not already supplying the
                    // voice stream.
                    if (!IsmVoiceComeFromDev)
                        StartAudio();
                    String dateString = getDateTime();
                    VideoInfo mvideoinfo = new VideoInfo();

                    if (isLiving) {
                        // An fps outside 1..30 is replaced by a default and written back into
                        // mDevice, so later recordings reuse it. In live view stream type 2 gets
                        // 12 fps and every other stream gets 15.
                        if (mDevice.bFramesradio > 0
                                && mDevice.bFramesradio <= 30)
                            mvideoinfo.fps = mDevice.bFramesradio;
                        else {
                            if (streamType == 2)
                                mDevice.bFramesradio = 12;
                            else
                                mDevice.bFramesradio = 15;
                            mvideoinfo.fps = mDevice.bFramesradio;
                        }

                    } else {

                        if (mDevice.bFramesradio > 0
                                && mDevice.bFramesradio <= 30)
                            mvideoinfo.fps = mDevice.bFramesradio;
                        else {
                            // In playback the default depends on 1080p support instead of stream
                            // type: 12 fps with it, 15 without.
                            if (mDevice.getFgSupport1080p() == 1)
                                mDevice.bFramesradio = 12;
                            else
                                mDevice.bFramesradio = 15;
                            mvideoinfo.fps = mDevice.bFramesradio;
                        }

                    }

                    mvideoinfo.isH265 = isH265 ? 1 : 0;
                    // event_id picks the frame size. 1 is 640x360, 0 is 720p (1080p when
                    // supported), and 2 is 1080p. Any other value leaves VideoInfo's own defaults.
                    if (event_id == 1) {
                        mvideoinfo.videoWidth = 640;
                        mvideoinfo.videoHeight = 360;
                    } else if (event_id == 0) {
                        mvideoinfo.videoWidth = 1280;
                        mvideoinfo.videoHeight = 720;
                        if (mDevice.getFgSupport1080p() == 1) {
                            mvideoinfo.videoWidth = 1920;
                            mvideoinfo.videoHeight = 1080;
                        }
                    } else if (event_id == 2) {
                        mvideoinfo.videoWidth = 1920;
                        mvideoinfo.videoHeight = 1080;
                    }
                    // The helper is registered with the channel before startRecord, so the channel
                    // holds it by the time the file opens.
                    CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
                    // Both key-frame flags are cleared before startRecord, so readers see no key
                    // frame yet for the new file.
                    StartisIFrame = false;
                    mDevice.isHaveIframe = false;
                    recodeHelper.startRecord(
                            file.getAbsolutePath() + "/" + dateString + ".mp4",
                            mvideoinfo, SDecoder);

                    LogHelper.e("Thread", isLiving + ":isLiving === recodeHelper  mvideoinfo.fps:" + mvideoinfo.fps + "  streamType:" + streamType + "   mDevice.bFramesradio:" + mDevice.bFramesradio);
                }


            }
        }
        // This flag is cleared on every call, even when no recording starts.
        StartisIFrame = false;
    }

    public void stopRecode(int event_id, boolean isalarm) {
        StartisIFrame = false;
        // There is no null check, so recodeHelper must exist. The context is set before
        // stopRecord.
        recodeHelper.setContext(this);
        recodeHelper.stopRecord();
        StopAudio();
        // The media scan runs only in portrait orientation.
        if (!isHorizontal)
            scannerPhoto();
    }

    @Override
    public void callBackGetWIFIList(String did, byte[] data, int number) {
        // The message is forwarded only while this activity is the running one and the UID
        // matches. An empty payload is dropped.
        if (MainCameraFragment.getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.this.getClass().getSimpleName())
                && did != null && did.equalsIgnoreCase(mDevUID)) {
            if (data.length > 0) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", data);
                Message msg = new Message();
                msg.what = 833;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

        }
    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] remotefile, int len,
                                               long size, int endflag, int type, int year, int month) {
        // Bundle keys differ from parameter names, and the receiver of 793 reads by key. size goes
        // under "datein_sec" cast to int, which truncates values past Integer.MAX_VALUE. endflag
        // goes under "event", type under "filesize", year under "length", len under "count" and
        // month under "end".
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", remotefile);
        bundle.putInt("datein_sec", (int) size);
        bundle.putInt("event", endflag);
        bundle.putInt("filesize", type);
        bundle.putInt("length", year);
        bundle.putInt("count", len);
        bundle.putInt("end", month);
        Message msg = new Message();
        msg.what = 793;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PlayBackControlResult(String uid, int type, int result) {
        Bundle bundle = new Bundle();
        bundle.putInt("paramType", type);
        bundle.putInt("result", result);
        Message msg = new Message();
        msg.what = 797;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBack_PushEventData(String dev_uid, byte[] gcmBytes, int gcmlen,
                                       int eventType, int msgid, int pushmode, int Year, int Mouth,
                                       int Day, int temp) {
        LogHelper.d("   Eventtype:" + eventType + "  temp:" + temp);
        // dev_uid is dereferenced only for event 56, after the type test.
        if (eventType == 56 && dev_uid.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Message 56 is the delayed hide of the temperature banner. Cancelling it
                    // first lets a new reading restart the timer instead of being hidden early by
                    // an older one.
                    mHandler.removeMessages(56);
                    if (temprature_tv != null) {
                        temprature_tv.setVisibility(View.VISIBLE);
                        String time = DateUtils.getLocalTime_All(System.currentTimeMillis(), UIFuntionUtil.getRealTimeZone(mDevice));
                        int temper = temp;
                        // bit 15 flags a fever alarm, the low 15 bits hold the temperature in hundredths
                        if (((temper >>> 15) & 1) > 0) {
                            alarmAudio = MediaPlayer.create(MyActivityMix_LiveViewYLianIPCActivity.this, R.raw.tempture_warm);
                            alarmAudio.setLooping(true);
                            alarmAudio.start();

                            // Example: temp 0x8E74 has bit 15 set and low bits 3700, so tp = 37.0
                            // and the fever branch runs. A normal reading of 3650 gives 36.5.
                            float tp = (temp & 0x7fff) / 100f;
                            // A unit flag of 1 shows Celsius directly; any other value goes
                            // through StringUtils for the other scale.
                            String tp_str = (mDevice.tp_unit_is_temperature == 1) ? tp + "℃" : StringUtils.getTemperatureFS(tp);
                            temprature_tv.setText(tp_str + " " + getString(R.string.MyCameraStringMix_FaRe) + " \t  " + time);
                            temprature_tv.setBackgroundColor(getResources().getColor(R.color.red_a50));
                            // A fever banner stays 10 s and loops the alarm sound; a normal
                            // reading stays only 3 s.
                            mHandler.sendEmptyMessageDelayed(56, 10000L);
                        } else {
                            float tp = (temper & 0x7fff) / 100f;
                            String tp_str = (mDevice.tp_unit_is_temperature == 1) ? tp + "℃" : StringUtils.getTemperatureFS(tp);
                            temprature_tv.setText(tp_str + " " + getString(R.string.MyCameraStringMix_TiWenZhengChang) + " \t  " + time);
                            temprature_tv.setBackgroundColor(getResources().getColor(R.color.green_a50));
                            mHandler.sendEmptyMessageDelayed(56, 3000L);
                        }
                    }
                }
            });


        } else if (eventType == 62) {
            if (dev_uid.equalsIgnoreCase(mDevUID)) {

            }
        }

    }

    @Override
    public void Callback_GetPresetList(String did, int presetindex, boolean isEnd) {
        // Entries are accepted only after this screen has asked for the list. The end marker
        // clears the flag, so later callbacks are dropped.
        if (!isThisGetList) {
            return;
        }
        if (isEnd) {
            isGetPresetListSuccess = true;
            presetHandle.sendEmptyMessage(997);
            isThisGetList = false;
        } else {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            // In this callback the did argument carries the preset name.
            bundle.putString("presetName", did);
            bundle.putInt("presetIndex", presetindex);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }

    }

    @Override
    public void callback_presetAddSuccess(boolean success) {
        if (success) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.changeAddStatus();
                mPresetControlDialog.dismiss();
            }

            // On success the panel closes and message 999 follows after 300 ms. Failure posts
            // 1000, the code shared by add, delete and rename failures.
            presetHandle
                    .sendEmptyMessageDelayed(999, 300L);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100L);
        }
    }

    @Override
    public void callback_presetDelOneSuccess(boolean success) {
        if (success) {
            if (mPresetControlDialog != null) {
                mPresetControlDialog.dismiss();
            }
            // A successful delete posts 998 after the panel closes.
            presetHandle.sendEmptyMessageDelayed(
                    998, 300L);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100L);
        }
    }

    @Override
    public void CallBack_CameraCapabilityInfo(String dev_uid, String dispname, String devModel, int productMode,
                                              int fgSupportRF, int range433Compatibility, int lowpower, int rawSize3Anyway, int fgIrLedUseArrayLed, int fgSupportZigbeeRepeater, int solenoidlock, int deviceNumberingRule, int extModuleNumOfChipArray,
                                              int usedGpioNumOfExtModuleList, int fgNoGlobalDefense, int fgNoSupportKickoff, int fgNoSupportPassivelyCry, int fgNoSupportAudioOut, int fgNoSupportPTZ,
                                              int fgSupportZibeeMode, int fgIrFullColorCompatibility, int suspendTime, int fgSupportPreset, int audioOutRemoteFix, int wake_lock, int audioInAlarmSoundFix, int audioOutPromptSoundFix, int fgSupportSystemTemperature, int newAttributes,
                                              int architectureSequence) {
        // Without preset support the preset view is forced off. With support, its current setting
        // is kept.
        isSupportPreset = fgSupportPreset == 1;
        show_preset_view = fgSupportPreset == 1 ? show_preset_view : false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMyCamera != null) {
                    if (mMyCamera.mBIpcType == 1) {
                        if (mDevice.getfgNoSupportAudioIn() == 0) {
                            // newAttributes bit 2 is read here, and the volume panel is hidden
                            // only when this bit and the device's own no-audio-in flag are both 0.
                            int fgNoSupportAudioIn = (newAttributes >> 2) & 1;
                            if (fgNoSupportAudioIn == 0) {
                                volume_panel_ll.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (mMyCamera != null) {
                    if (mMyCamera.mBIpcType == 1) {
                        if (osd_rel != null) {
                            // Bit 1 of newAttributes toggles OSD and bit 0 toggles motion
                            // detection. For example, 3 shows both and 0 hides both. This only
                            // applies to IPC type 1 and when osd_rel exists.
                            int fgSupportOSD = (newAttributes >> 1) & 1;
                            if (fgSupportOSD == 1) {
                                osd_rel.setVisibility(View.VISIBLE);
                            } else {
                                osd_rel.setVisibility(View.GONE);
                            }
                            //移动侦测
                            int move = newAttributes & 1;
                            if (move == 1) {
                                motiondetect_enable_change_rl.setVisibility(View.VISIBLE);
                                motion_detection_change_rl.setVisibility(View.VISIBLE);
                            } else {
                                motiondetect_enable_change_rl.setVisibility(View.GONE);
                                motion_detection_change_rl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (fgSupportRF == 1 || fgSupportZibeeMode == 1) {
                }

                if (global_protection_rl != null) {
                    // A zero fgNoGlobalDefense means global defense is supported, so the row is
                    // shown.
                    if (fgNoGlobalDefense == 0) {
                        global_protection_rl.setVisibility(View.VISIBLE);
                    } else {
                        global_protection_rl.setVisibility(View.GONE);
                    }
                }
                if (irled_change_rl != null) {
                    if (fgIrLedUseArrayLed == 0) {
                        irled_change_rl.setVisibility(View.GONE);
                    } else {
                        irled_change_rl.setVisibility(View.VISIBLE);
                    }
                }


                if (music_ll != null) {
                    // The music row is hidden for every device.
                    music_ll.setVisibility(View.GONE);
                }
            }
        });
        // The preset list is requested only once, on the first capability callback, 100 ms later.
        if (isFristGetPresetList) {
            presetHandle.sendEmptyMessageDelayed(995, 100L);
            isFristGetPresetList = false;
        }

    }

    @Override
    public void callBack433Data(String dev_uid, byte[] btData, int what, int editCmd, int rfid64bit, int saveIndex,
                                int endFlag, int mem_status, int rfSignalMode) {
        // The message code is the callback's own what value, not a fixed constant.
        if (btData.length > 0 && dev_uid != null && mDevUID != null && dev_uid.equalsIgnoreCase(mDevUID)) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", btData);
            bundle.putInt("EditCmd", editCmd);
            bundle.putInt("SaveIndex", saveIndex);
            bundle.putInt("EndFlag", endFlag);
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void callback_presetReSuccess(boolean success) {
        if (success) {
            if (mRenameDialog != null)
                mRenameDialog.dismiss();
            // A successful rename posts 996 after 100 ms.
            presetHandle.sendEmptyMessageDelayed(996, 100L);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100L);
        }

    }

    @Override
    public void callback_GetPresetGuradsInfo(String dev_uid, String presetName, int presetGuradsIndex, int presetGuradsFgSwitch, int presetGuradsWDelaySec) {
        for (PresetInfo info : presetList) {
            // Guard data is stored only on the preset with index 31, and only the first match.
            // presetList must be non-null. If no entry has index 31, nothing is stored.
            if (info.getPresetIndex() == 31) {
                info.setGurads(true);
                info.setPresetName(presetName);
                info.setFgSwitch(presetGuradsFgSwitch);
                info.setwDelaySec(presetGuradsWDelaySec);
                break;
            }
        }
    }

    @Override
    public void CallBack_Get_Updatefileinfo(String devId, final UpdateType mUpdateType) {
        if (!MainCameraFragment.getRunningActivityName(MyActivityMix_LiveViewYLianIPCActivity.this.getClass().getSimpleName())) {
            return;
        }
        // devId must be non-null because it is compared directly.
        if (devId.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.hide();
                    if (mUpdateType.hasNewVersion()) {
                        LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());
                        // Data version 0x20 shows the update dialog here. Any other version opens
                        // the update-files screen with request code 0.
                        if (mUpdateType.getDataver() == 0x20) {
                            showUpdateDialo(mUpdateType);
                        } else {
                            Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_CheckUpdateFilesActivity.class).putExtra("mUpdateType",
                                    mUpdateType);
                            Bundle bundle = new Bundle();
                            bundle.putString("dev_uuid", mDevice.UUID);
                            bundle.putString("dev_uid", mDevice.UID);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        // "Already latest" is shown only for an update the user started. The flag
                        // is then cleared.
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
    public void CallBack_GetRecordTimeWeekResult(final String dev_uid, final byte[] bt, int param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                // Buffers shorter than 60 bytes are ignored, so recordtime keeps its previous
                // value.
                if (bt.length < 60) {
                    LogHelper.v("deviceinfo", "bt.length =" + bt.length);
                    return;
                }
                recordtime = bt;
            }
        });
    }

    @Override
    public void CallBack_SetMICParamCallback(String dev_uid, final int nResult, int mic_param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice != null) {
                    // After a change, the advanced info is requested again so the screen can
                    // reflect the device's stored values. A result of 0 means success.
                    CPPPPIPCChannelManagement.getInstance()
                            .PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (nResult == 0)
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                else
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
            }
        });
    }

    @Override
    public void CallBack_SetSpeakParamCallback(String dev_uid, final int nResult, int spe_param) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                // Same flow as the MIC setting: re-read advanced info, then report 0 as success.
                if (mDevice != null) {
                    CPPPPIPCChannelManagement.getInstance()
                            .PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (nResult == 0)
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                else
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
            }
        });
    }

    @Override
    public void CallBack_SetIRParamCallback(final String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                // The refresh runs regardless of result, so the screen shows the device's actual
                // values after a failure too.
                if(mDevice !=null)
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    // Unlike the IR setter above, advanced info is refreshed only after a
                    // successful result.
                    if(mDevice !=null)
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }

    @Override
    public void CallBack_SetPIRParamCallback(String devUid,final int result, final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                // Any result other than 0x2900 triggers a refresh of the advanced info. With
                // 0x2900 the refresh happens only when type is above 255. Unlike the other
                // setters, this callback shows no toast either way.
                if (mDevice !=null &&result!=0x2900)
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                else
                {
                    if (mDevice !=null && type > 255) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                    }
                }
            }
        });
    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mProgressBar.dismiss();
                if(mDevice !=null)
                {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String devUid,final int result, int value) {
        // Drops the result unless the running-activity check passes for this class's simple name.
        // The progress bar then stays up and no refresh is sent.
        if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if(mDevice !=null)
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetVideoModeParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String devUid,final int result, int value) {
        if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.dismiss();
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetOSDItemParamCallback(String devUid,final int result, int value) {
        if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
        // devUid must be non-null. Results for any other device are ignored, compared
        // case-insensitively against mDevUID.
        if (!devUid.equalsIgnoreCase(mDevUID)) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
                if (mDevice !=null) {
                    CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                }
                // In this callback the progress bar closes last, after the toast and the refresh
                // request.
                mProgressBar.dismiss();

            }
        });

    }
    @Override
    public void CallBack_SetNewPasswordParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress bar is hidden rather than dismissed here.
                mProgressBar.hide();
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
                    // Keep the new password in memory before rewriting the stored record, which
                    // always saves the account as "admin" and blanks the two string fields.
                    mDevice.viewPassword=newPassword;
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID, mDevice.UID, mDevice.nickName, "", "", "admin", mDevice.viewPassword, mDevice.EventNotification, mDevice.channelIndex, mDevice.isPublic);
                    // 500 ms after success the device is marked offline (connectionStatus 3), its
                    // connection is stopped and the screen closes, so the old session with the old
                    // password is not kept.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String text = getHelper().getString(R.string.MyCameraStringMix_LiXian);
                            mDevice.Status = text;
                            mDevice.online = false;
                            mDevice.offline = true;
                            mDevice.lineing = false;
                            mDevice.connectionStatus = 3;
                            CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                            finishMyActivity();
                        }
                    }, 500);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
                }
            }
        });

    }
    @Override
    public void CallBack_SetWifiParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result==0) {
                    // On success there is no toast. The Wi-Fi AP list is requested 3000 ms later,
                    // and it uses mDevice without a null check.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);
                        }
                    }, 3000);
                }else{
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });

    }
    @Override
    public void CallBack_SetFormatSDParamCallback(String devUid,final int result, int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result==0) {
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                    // Sets the shared formatting flag before asking for fresh advanced info, so
                    // other screens can see a format is in progress.
                    MainCameraFragment.setFormattingSD(true);
                    if (mDevice !=null) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
                    }
                }else{
                    showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
                }
            }
        });

    }

    @Override
	public void getWifiState(String wifiName, int setMode, int state) {
		// Wi-Fi state goes to the handler as message 1112: obj is the name, arg1 the set mode,
		// arg2 the state.
		Message msg=new Message();
		msg.what=1112;
		msg.obj=wifiName;
		msg.arg1=setMode;
		msg.arg2=state;
		handler.sendMessage(msg);
	}
	@Override
	public void playStartError(final int error) {
        LogHelper.d("tip", "error Code = "+error);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tip toast appears only for negative codes, and only on the first report:
                // IsPlayReceiver becomes true after every run, so later errors stay silent. A null
                // tip shows nothing.
                if (error < 0) {
                    if (!IsPlayReceiver) {
                        String tip = ErrorCodeRegisterControl.getErrorTipByErrorCode(error);
                        if (tip != null) {
                            ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this, tip);
                        }
                    }
                }
                // Error -12 sets privacyMode to 2 and posts message 1115 carrying the boxed value
                // 2. This happens whether or not the toast was shown.
                if (error == -12) {
                    Message msg=handler.obtainMessage(1115);
                    msg.obj=(2);
                    privacyMode=2;
                    handler.sendMessage(msg);
                }
                IsPlayReceiver = true;
            }
        });
	}

	private void goNext() {
		// The snapshot is taken before the live stream is stopped. mDevice must be non-null
		// because every extra is read from it.
		lastsnap();
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent=new Intent();
		Bundle mBundle = new Bundle();  
		mBundle.putLong("db_id", this.mDevice.DBID);
		mBundle.putString("dev_uuid", this.mDevice.UUID);
		mBundle.putString("dev_uid", this.mDevice.UID);
		mBundle.putString("view_acc", this.mDevice.viewAccount);
		mBundle.putString("view_pwd", this.mDevice.viewPassword);
		mBundle.putString("dev_nickName", this.mDevice.nickName);
		mBundle.putInt("camera_channel", this.mDevice.channelIndex);
		// isPublic travels as an int, 1 for true and 0 for false.
		mBundle.putInt("camera_public", this.mDevice.isPublic?1:0);
		mBundle.putBoolean("isLive", true);
		intent.putExtras(mBundle);
		intent.setClass(this, MyActivityMix_EventIpcShowUpActivity.class);
        startActivity(intent);
	}

	private void formatSDCard() {
		// The dialog is built once and reused. A later call shows it again even if the first build
		// skipped showing it.
		if(mSettingChangeFormatSDDialog!=null){
			mSettingChangeFormatSDDialog.show();
			return;
		}
		mSettingChangeFormatSDDialog=new AlertDialog.Builder(this)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle(getText(R.string.MyCameraStringMix_JingGao))
	        .setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
	        .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	// The format command is sent only from the confirm button. Cancel just closes
	            	// the dialog.
	            	CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
	            }
	        })
	        .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	            }
	        }).create();
		// On first build the dialog is shown only while onActivityRuning is true.
		if(onActivityRuning)
			mSettingChangeFormatSDDialog.show();
	}

    @Override
    public void AudioEchoData(byte[] paramArrayOfByte, int paramInt) {
        // The first echo buffer only creates the encoder and is dropped. Later buffers reach it
        // only while IsmVoiceGotoDev is true. mDevice must be non-null here.
        if(audioEncoder ==null)
        {
            LogHelper.v("main","audioEncoder ==null");
            audioEncoder=new AudioEncoder(this);
            audioEncoder.setAudioCodec(mDevice,mDevice.getAudioCodec());
        }
        else {
            if(!IsmVoiceGotoDev)
                return;
            audioEncoder.callBackAudioData(paramArrayOfByte, paramInt);
        }
    }

	/*
	 * Sets up the portrait layout: inflates the optional view stubs, wires the
	 * device list and the panel buttons, and scales margins and icons to the
	 * screen height.
	 */
	private void initYLianPortraitView() {
		// Inflating a ViewStub replaces it in the hierarchy, so a later lookup returns null. The
		// null checks let this method run again, for example after a rotation, without inflating
		// twice.
		ViewStub stub = (ViewStub) findViewById(R.id.live_playback_viewstub);
		if(stub!=null)
		stub.inflate();

		ViewStub stub2 = (ViewStub) findViewById(R.id.live_preset_panel_viewstub);
		if(stub2!=null)
		stub2.inflate();

		live_music_ll=(LinearLayout) findViewById(R.id.live_music_ll);

		//视频列表显示；
		if(UIFuntionUtil.showHorDevicelist()) {
			devices_horizontall=(HorizontalListView) findViewById(R.id.devices_horizontall);
			// The device list is only wired up when versionNameSub is "16" or "27". Otherwise it
			// stays hidden and devicelistViewAdapter stays null.
			if (MyActivityMix_UbiaApplication.versionNameSub.equals("16") || MyActivityMix_UbiaApplication.versionNameSub.equals("27")){
				devices_horizontall.setVisibility(View.GONE);
				int currentnum=0;
				devicelistViewAdapter = new HorizontalListViewAdapter(this);
				devicelistViewAdapter.notifyDataSetChanged();
				devices_horizontall.setAdapter(devicelistViewAdapter);
				if(UIFuntionUtil.isOnlyCSee()){
					currentnum=MainCameraFragment.mNoLowPowerDeviceList.size();
				}else{
					currentnum=MainCameraFragment.DeviceList.size();
				}
				if(currentnum<=1){
					devices_horizontall.setVisibility(View.GONE);
				}
				devices_horizontall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, final int postion, long id) {
						nowtime = System.currentTimeMillis();
						// itemclicklasttime starts at 0, so the first click always passes. It is
						// only updated when a click is accepted, so rejected clicks do not extend
						// the window.
						if(nowtime-itemclicklasttime<1500) { // ignore clicks within 1.5 s of the last one
							return;
						}else{
							itemclicklasttime=nowtime;
						}
						final DeviceInfo clickdevice;
						if(UIFuntionUtil.isOnlyCSee()) {
							// The position indexes the same static list handed to setData below.
							// isOnlyCSee() must choose the same list in both places, or a click
							// picks the wrong camera.
							clickdevice=MainCameraFragment.mNoLowPowerDeviceList.get(postion);
						}else{
							clickdevice=MainCameraFragment.DeviceList.get(postion);
						}
						//与当前已连接（绑定）对比
						if(clickdevice.UID.equals(mDevUID)){
							return;
						}
						// states other than 2 and 8 trigger a reconnect; 8 asks for a new password
						if(clickdevice.connectionStatus != 2 && clickdevice.connectionStatus != 8){
							ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS));
							// Connection details are copied into finals first because the worker
							// thread reads them later.
							clickdevice.connect_count = 0;
							final String did = clickdevice.UID;
							final String user = clickdevice.viewAccount;
							final String pwd = clickdevice.viewPassword;
							// This runs on a worker thread, so the 300 ms pause between StopPPPP
							// and StartPPPP does not block the UI. The status is set to 0 before
							// reconnecting.
							ThreadUtil.INST.excute(new Runnable() {
								@Override
								public void run() {
									CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
									try{
										Thread.sleep(300);
									}catch (Exception e){}
									clickdevice.connectionStatus = 0;
									LogHelper.d("开始连接设备：" + "StartPPPP callBackMessageNotify ： " +did);
									CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName, did, user, pwd, "");
								}
							});
							if(devicelistViewAdapter!=null){
								devicelistViewAdapter.notifyDataSetChanged();
							}
							// The view does not switch here. The user has to click again once the
							// device reports a connected state.
							return;
						}
                        else if (clickdevice.connectionStatus == 8){
							showinputNewPWDDialo(clickdevice);
							if(devicelistViewAdapter!=null){
								devicelistViewAdapter.notifyDataSetChanged();
							}
							return;
						}
						/*点击时如果是已连接，直接更改*/
						if(mProgressBar != null){
							mProgressBar.show();
						}else {
							mProgressBar = new MyProgressBar(MyActivityMix_LiveViewYLianIPCActivity.this);
							mProgressBar.show();
						}
						changeCameraView();
						// The old stream is stopped while mDevUID still holds the previous
						// camera's UID. This call must stay before the reassignment below.
						CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
						isH265 = clickdevice.supportH265();
						mDevUID = clickdevice.UID;
						mDevUUID = clickdevice.UID;
						mConnStatus = clickdevice.Status;
						mDevice = clickdevice;
						if(CPPPPIPCChannelManagement.getInstance() != null) {
							mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
						}
						if(devicelistViewAdapter!=null) {
							devicelistViewAdapter.setCurrentUid(mDevUID);
						}
						// dealData and initData read the fields assigned just above, so they must
						// run after them.
						dealData();
						initData();
						// Low-power devices skip channel selection.
						if(!mDevice.isLowPowerDevice) {
							channelSel(1);
						}
						title.setText(clickdevice.nickName);
						scannerPhoto();
						StartisIFrame = false;
						isOneShow = true;
					}
				});
			}else{
				devices_horizontall.setVisibility(View.GONE);
			}
			// The list is sorted before it reaches the adapter, so click positions match what is
			// displayed.
			CameraDataUtil.sortCamera();
			if(devicelistViewAdapter!=null) {
				if (UIFuntionUtil.isOnlyCSee()) {
					devicelistViewAdapter.setData(MainCameraFragment.mNoLowPowerDeviceList);
				} else {
					devicelistViewAdapter.setData(MainCameraFragment.DeviceList);
				}
				devicelistViewAdapter.setCurrentUid(mDevUID);
			}
		}


		live_playback_panel_ll = (LinearLayout) findViewById(R.id.live_playback_panel_ll);
		live_preset_panel_ll=(LinearLayout) findViewById(R.id.live_preset_panel_ll);
		bottom_menu_rl=(RelativeLayout) findViewById(R.id.bottom_menu_rl);


		live_loudspeaker_fl=(FrameLayout) findViewById(R.id.live_loudspeaker_fl);

		// This picks the view that handles speaking. The separate phonetics button is used only in
		// portrait.
		if((UIFuntionUtil.useUnCludeKeeperView()|| MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal){
			live_btn_cctv_phonetics_iv=(ImageView) findViewById(R.id.live_btn_cctv_phonetics_iv);
			setlive_btn_cctv_phonetics_iv_Speaking();
		}else {
			setlive_loudspeaker_fl_Speaking();
		}

		live_other_choose_fl=(FrameLayout) findViewById(R.id.live_other_choose_fl);
		if(!UIFuntionUtil.useDirectSetting()) {
			initSettingPanelView();
		}

		if(UIFuntionUtil.useKannSky()||!UIFuntionUtil.useP2PVer2()) {
			if(live_other_choose_fl!=null) live_other_choose_fl.setOnClickListener(this);
		}

		live_other_panel_rl=(RelativeLayout) findViewById(R.id.live_other_panel_rl);

		// This view and the ones at 261, 264, 281 and 288–296 are used without a null check, so
		// the portrait layout must contain them.
		findViewById(R.id.viedo_playback_ll).setOnClickListener(mDeviceSettingOnClick);

		LinearLayout viedo_playbackdown_ll=(LinearLayout) findViewById(R.id.viedo_playbackdown_ll);
		if(viedo_playbackdown_ll!=null) viedo_playbackdown_ll.setOnClickListener(mDeviceSettingOnClick);

		live_other_choose_fl=(FrameLayout) findViewById(R.id.live_other_choose_fl);
		if(live_other_choose_fl!=null){
			live_other_choose_fl.setOnClickListener(this);
		}

		device_list_img=(ImageView) findViewById(R.id.device_list_img);

		pane_viedo_playbackdown_iv=(ImageView) findViewById(R.id.pane_viedo_playbackdown_iv);

		findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);

		music_ll=(LinearLayout) findViewById(R.id.music_ll);
		music_ll.setOnClickListener(mDeviceSettingOnClick);

		device_list_ll=(LinearLayout) findViewById(R.id.device_list_ll);
		if(device_list_ll!=null) {
			if(UIFuntionUtil.showGridViewCamera()) {

				device_list_ll.setVisibility(View.VISIBLE);
				device_list_ll.setOnClickListener(mDeviceSettingOnClick);

			}else{

				device_list_ll.setVisibility(View.GONE);
			}
		}
		// 预置位界面定义
		live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
		live_preset_vertical_rl = (RelativeLayout) findViewById(R.id.live_preset_vertical_rl);
		live_preset_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
		preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
		ptz_information_ll=(LinearLayout) findViewById(R.id.ptz_information_ll);

		show_preset_show_tv = (TextView) findViewById(R.id.show_preset_show_tv);
		show_ptz_show_tv = (TextView) findViewById(R.id.show_ptz_show_tv);
		initFinCamView();
		show_ptz_show_tv.setOnClickListener(this);
		show_preset_show_tv.setOnClickListener(this);
		liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);//预置位列表
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);

		add_preset_ll=(LinearLayout) findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);

		autoptz_fl=(FrameLayout) findViewById(R.id.autoptz_fl);
		autoptz_iv=(ImageView) findViewById(R.id.autoptz_iv);

		show_ptzlr_tv = (TextView) findViewById(R.id.show_ptzlr_tv);

		if(autoptz_fl!=null&&autoptz_iv!=null) {
			// The cruise control is hidden unless the device flag is exactly 1.
			if (mDevice.getFgCfgPtzcruise() != 1) {
				autoptz_fl.setVisibility(View.GONE);
				autoptz_iv.setVisibility(View.GONE);
			}
		}
		if(show_ptzlr_tv!=null) {
			if (mDevice.getFgCfgPtzLr_scan() == 1){
				show_ptzlr_tv.setVisibility(View.VISIBLE);
			}else {
				show_ptzlr_tv.setVisibility(View.GONE);
			}
			show_ptzlr_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This sends the opposite of the current scan-enable flag. The settings are
					// then fetched again so the stored device flags catch up.
					CPPPPIPCChannelManagement.getInstance().setDevicePTZAutoRL(mDevUID, mDevice.getGetFgCfgPtzLr_scan_enable() == 1 ? 0 : 1);
					setShow_ptzlr_tv(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
					CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
				}
			});
		}


		// The preset area is shown if the device has presets, a motor, autofocus or digital zoom.
		if(isSupportPreset || mDevice.getFgSupportMotor() == 1 || mDevice.getFgSupportAutoFocus() ==1 || mDevice.getFgSupportAutoFocus() ==1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
			add_preset_ll.setVisibility(View.VISIBLE);
			if(live_preset_vertical_rl!=null){
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		}else{
			if(live_preset_vertical_rl!=null) {
				live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}

		showPresetListInfo();
		// When returning to portrait with playback opened from landscape, this opens the playback
		// panel and clears the flag. The early return skips all margin and icon sizing below.
		if(!isHorizontal&& live_playback_panel_ll.getVisibility()==View.GONE && openPlayBackFromHorizontal){
			panelSwitch(102); // playback panel
			openPlayBackFromHorizontal =false;
			return;
		}
		panelSwitch(showPanelSwitch);
		int txtpadding=20,listviewmarinal=80;
		LinearLayout.LayoutParams params = null;
		ViewGroup.LayoutParams nbottomMarginParams = live_other_panel_rl.getLayoutParams();
		// These defaults (200 height, padding 20, icon 80) apply to heights from 1280 through
		// 1800.
		nbottomMarginParams.height =200;

			if (screenHeight < 1280) {
				// The scale is rounded to one decimal. For height 720: 720/1280×12 = 6.75, which
				// rounds to 7, giving 0.7. That makes padding 14, icon 56 and panel height 77.
				float dpmobilem = Math.round((screenHeight / 1280.0f) * 12) / 10.0f;
				txtpadding = (int) (dpmobilem * 20);
				listviewmarinal = (int) (dpmobilem * 80);
				nbottomMarginParams.height =(int) (dpmobilem * 110);
			} else if (screenHeight > 1800 && screenHeight < 1920) {
				// Covers heights 1801–1919, where the scale can exceed 1. For height 1850:
				// 1850/1920×12 ≈ 11.56, which rounds to 12, giving 1.2. That makes padding 24,
				// panel height 300 and icon 182, an icon larger than on screens of 1920 and above.
				float dpmobilem = Math.round((screenHeight / 1920.0f) * 12) / 10.0f;
				txtpadding = (int) (dpmobilem * 20);
				nbottomMarginParams.height =(int) (dpmobilem * 250);
				listviewmarinal = (int) (dpmobilem * 152);
			} else if (screenHeight >= 1920) {
				nbottomMarginParams.height =330;
				txtpadding = 36;
				listviewmarinal = 152;
			}

		// Doorbell live view keeps the layout's own margins. With isKeeperplus() the playback
		// entry margin is also left unchanged.
		if(!isDoorBellLive) {
			if(!UIFuntionUtil.isKeeperplus()) {
				params = (LinearLayout.LayoutParams) findViewById(R.id.viedo_playback_ll).getLayoutParams();
				params.setMargins(0, txtpadding, 0, 0);
			}

			params=(LinearLayout.LayoutParams) findViewById(R.id.music_ll).getLayoutParams();
			params.setMargins(0, txtpadding, 0, 0);

			params=(LinearLayout.LayoutParams) findViewById(R.id.photo_album_ll).getLayoutParams();
			params.setMargins(0, txtpadding, 0, 0);

			if(viedo_playbackdown_ll!=null) {
				params = (LinearLayout.LayoutParams) viedo_playbackdown_ll.getLayoutParams();
				params.setMargins(0, txtpadding, 0, 0);
			}

			if(device_list_ll!=null) {
				params = (LinearLayout.LayoutParams) device_list_ll.getLayoutParams();
				params.setMargins(0, txtpadding, 0, 0);
			}
		}

		// The music entry is always hidden here, even though a click listener was attached to it
		// above.
		LinearLayout music_ll=(LinearLayout) findViewById(R.id.music_ll);
		music_ll.setVisibility(View.GONE);

		// Icons are resized only when their view exists and the screen is not a doorbell view.
		// Width and height are set equal, so icons stay square.
		if(pane_viedo_playbackdown_iv!=null&&!isDoorBellLive&&!UIFuntionUtil.isKeeperplus()) {
			ViewGroup.LayoutParams list2 = pane_viedo_playbackdown_iv.getLayoutParams();
			list2.width=listviewmarinal;
			list2.height=listviewmarinal;
		}
		if(pane_viedo_playback_iv!=null&&!isDoorBellLive&&!UIFuntionUtil.isKeeperplus()) {
			ViewGroup.LayoutParams list = pane_viedo_playback_iv.getLayoutParams();
			list.width = listviewmarinal;
			list.height = listviewmarinal;
		}

		if(photo_album_img!=null&&!isDoorBellLive) {
			ViewGroup.LayoutParams list3=photo_album_img.getLayoutParams();
			list3.width=listviewmarinal;
			list3.height=listviewmarinal;
		}
		if(music_img!=null&&!isDoorBellLive) {
			ViewGroup.LayoutParams list4= music_img.getLayoutParams();
			list4.width=listviewmarinal;
			list4.height=listviewmarinal;
		}
		if(device_list_img!=null&&!isDoorBellLive) {
			ViewGroup.LayoutParams list5= device_list_img.getLayoutParams();
			list5.width=listviewmarinal;
			list5.height=listviewmarinal;
		}
	}

	/*
	 * Fills the settings screen from the device information: names, network
	 * details, storage, time zone, volumes, feature visibility and related controls.
	 */
	private void setSettingData() {

		// The views used here without null checks, along with mDevice and timeZoneList, must be
		// set before this runs.
		camera_name_tv.setText(mDevice.nickName);
		TextView uid = (TextView) findViewById(R.id.uid_tv);
		if (null != uid) {
			uid.setText(mDevUID);
		}

		uid = (TextView) findViewById(R.id.uid_tv);
		if (null!=uid) {
			uid.setText(mDevUID);
		}




		if (null != bitmap) {
			camera_iv.setImageBitmap(bitmap);
		} else {
			camera_iv.setImageBitmap(mDevice.getSnapshot());
		}

		// Without device network info the network block is not touched, so its visibility stays as
		// it was.
		if (null != mDevice.getDii()) {

			net_work_info_ll.setVisibility(View.VISIBLE);
			setAuto_get_net_enable(mDevice.getDii().fgDhcp);
			ip_tv.setText(mDevice.getIpcIp());
			subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
			gateway_tv.setText(mDevice.getDii().gatewayStr);
			dns_tv.setText(mDevice.getDii().dnsStr);

		}

		// sdTotal doubles as a status code: -1 and 0 each select a message string, and any other
		// negative value leaves the previous text in place. Positive sizes are in units that 1024
		// turns into G, so sdFree 2048 and sdTotal 7680 show "2.0G/7.5G", with the default
		// locale's decimal separator.
		if (mDevice.sdTotal <= 0) {
			if (mDevice.sdTotal <= 0) {
				if (mDevice.sdTotal == -1 ) {
					sdcard_free_size_tv.setText(getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
				} else if (mDevice.sdTotal == 0) {
					sdcard_free_size_tv.setText(getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
				}
			}

		} else {
			sdcard_free_size_tv.setText(String.format("%.1f",
					(float) mDevice.sdFree / 1024.0) + "G/"
					+ String.format("%.1f", (double) mDevice.sdTotal / 1024)
					+ "G");
		}

		// The playback type icon is only ever made visible here, never hidden.
		if (mDevice.getP2pVersion() > 2) {
			playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
			if (null != playback_type_img) {
				playback_type_img.setVisibility(View.VISIBLE);
			}
		}

		// This tests only for non-zero, so the format row also shows when sdTotal is -1.
		if(mDevice.sdTotal!=0)
		{
			format_sdcard_rl.setVisibility(View.VISIBLE);
		}else{
			format_sdcard_rl.setVisibility(View.GONE);
		}

		// nGMTDiff is an index into timeZoneList, and -1 means unset. An index at or past the list
		// length leaves the label unchanged.
		if (mDevice.nGMTDiff != -1
				&& mDevice.nGMTDiff < timeZoneList.length) {

			time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);

		}

		// -1 means no record mode was received, so setRecordmode is skipped.
		if (mDevice.recordmode != -1) {
			setRecordmode(mDevice.recordmode);
		}

		// Volumes are clamped to 0..255 and written back onto the device object before the seek
		// bars read them, so 300 becomes 255 and -5 becomes 0.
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

		// A flag of 1 means the device has no global defense, so that row is hidden.
		if (mDevice.getfgNoGlobalDefense() == 1) {
			global_protection_rl.setVisibility(View.GONE);
		} else {
			global_protection_rl.setVisibility(View.VISIBLE);
		}

		if (mDevice.getFgSupportSummerTime() == 1) {
			summertime_mark_change_rl.setVisibility(View.VISIBLE);
		} else {
			summertime_mark_change_rl.setVisibility(View.GONE);
		}

		if (mDevice.getFgSupportRF() != 1) {
			mDevice.getFgSupportZibeeMode();
		}

		if (mDevice.getFgIrLedUseArrayLed() == 0) {
			irled_change_rl.setVisibility(View.GONE);
		} else {
			irled_change_rl.setVisibility(View.VISIBLE);
		}

		if ("admin".equals(mDevice.viewPassword)) {
			pwd_tip_tv.setVisibility(View.VISIBLE);
			pwd_tip_tv.setTextColor(getResources().getColor(R.color.red));
		} else {
			pwd_tip_tv.setVisibility(View.GONE);
		}

		if (filp_putmode_change_rl != null
				&& mDevice.getVrmode() != 0) {
			filp_putmode_change_rl.setVisibility(View.GONE);
		} else {
			filp_putmode_change_rl.setVisibility(View.GONE);
		}


		setIR(mDevice.irsetting);
		setIRLed(mDevice.ir_led_mode);
		setMotionsensitivity(mDevice.motionsensitivity);
		setFilp(mDevice.videoflips);
		setOSD(mDevice.osdEnable == 1);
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

			// The preset panel shows when any one of these features is available.
			if (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1
					|| UIFuntionUtil.monitorMovePicture()
					|| mDevice.getFgSupportAutoFocus() == 1
					|| UIFuntionUtil
					.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.VISIBLE);
			} else {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}

		if (sensor_setting_rl != null) {
			if (mDevice.getFgSupportRF() == 1
					|| mDevice.getFgSupportZibeeMode() == 1
					|| mDevice.getFgSupportAutoFocus() == 1) {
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



		// The lookup and click listener are repeated on every call, and the null checks allow
		// layouts that lack this row.
		bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		if (bitAlarmSoundSwitch_change_rl != null)
			bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		if (bitAlarmSoundSwitch_change_rl != null) {
			if (mDevice.getFgSupportAlarmSoundSwitch() == 1) {
				bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
			} else {
				bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
			}
		}
		// The switch image uses the current bAlarmSoundSwitch field, and only when the image view
		// exists.
		bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);
		if (bitAlarmSoundSwitch_iv != null)
			setbAlarmSoundSwitch(bAlarmSoundSwitch);




	}

	/**
	 * Shows one live-view panel and hides the others. Values 101 to 108 select a panel and -1
	 * closes all of them. Any other value is stored in showPanelSwitch but changes no view. In
	 * landscape the argument is ignored.
	 */
	private void panelSwitch(int panelType) {
		// Landscape keeps its own layout. Each call toggles the timeline and hides the alarm root.
		// showPanelSwitch stays unchanged.
		if (isHorizontal) {
			if (kaansky_jingbao_root_ll != null && kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
				kaansky_jingbao_root_ll.setVisibility(View.GONE);
			}
			if (findViewById(R.id.timelineView).getVisibility() != View.VISIBLE) {
				findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
				// The scroll view is set up only when the timeline becomes visible, not when it is
				// hidden.
				initHorizontalScrollView();
			} else {
				findViewById(R.id.timelineView).setVisibility(View.GONE);
			}
			return;
		}
		// 再次选择当前面板
		if (!isFristEnter && panelType == showPanelSwitch) {
			if (UIFuntionUtil.showGridViewCamera()) {
				panelSwitch(107);
			} else {
				if (showPanelSwitch == 102) {
					panelSwitch(102);
				}
			}
			return;
		}
		showOtherPanel(false);
		// Any pending message 105 on mMusicHandler is dropped on every panel change, before the
		// new panel is applied. mMusicHandler must be set by then.
		mMusicHandler.removeMessages(105);
		showPanelSwitch = panelType;
		if (showPanelSwitch != -1) {
			switch (showPanelSwitch) {
				case 101: // 视频拍照和录像面板
					initPhotoViewPannel();

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					// recodeHelper must be non-null whenever this panel is chosen. Photos are
					// scanned only while no video is being saved.
					if (!recodeHelper.isSavingVideo()) {
						scannerPhoto();
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					break;
				case 106: // 报警，环境监测等
					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					// mDevice is read without a null check, so it must be set before this panel
					// opens. The temperature UI needs cfg_pos_dev equal to 1 and the Findcam check
					// to pass.
					if (mDevice.cfg_pos_dev == 1 && UIFuntionUtil.isFindcamCompany()) {
						initdataTempratureUI();
					}

					break;

				case 102: // 其他面板
					// For low-power devices under Keeperplus, this panel shows the message list
					// instead of playback. That branch uses its views without null checks and
					// leaves every other panel's visibility as it was.
					if (mDevice != null && mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
						oss_return_ll.setVisibility(View.VISIBLE);
						oss_msg_lv.setVisibility(View.VISIBLE);
						oss_msg_ll.setVisibility(View.VISIBLE);
						functionGL.setVisibility(View.GONE);
						return_rel.setVisibility(View.GONE);
					} else {
						initHorizontalScrollView();
						if (isDoorBellLive) {
							/**
							 * 如果是门铃直播，需要隐藏相关按钮
							 */
							if (middle_control_ll != null) {
								middle_control_ll.setVisibility(LinearLayout.GONE);
							}
						}

						if (playbackfun_ll != null) {
							playbackfun_ll.setVisibility(View.VISIBLE);
						}
						if (velbevo_title_bar_rl != null) {
							// This is the only case that hides the title bar. Every other case and
							// the close-all branch show it.
							velbevo_title_bar_rl.setVisibility(View.GONE);
						}

						if (kaansky_jingbao_ll != null) {
							kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
						}

						if (live_photo_panel_ll != null) {
							live_photo_panel_ll.setVisibility(ViewStub.GONE);
						}

						if (live_playback_panel_ll != null) {
							live_playback_panel_ll.setVisibility(View.VISIBLE);
						}

						if (live_setting_panel_ll != null) {
							live_setting_panel_ll.setVisibility(ViewStub.GONE);
						}

						if (live_preset_panel_ll != null) {
							live_preset_panel_ll.setVisibility(ViewStub.GONE);
						}
						if (bottom_menu_rl != null) {
							bottom_menu_rl.setVisibility(View.VISIBLE);
						}
						if (live_loudspeaker_fl != null) {
							live_loudspeaker_fl.setVisibility(View.VISIBLE);
						}
						if (live_music_ll != null) {
							live_music_ll.setVisibility(ViewStub.GONE);
						}

						if (mDevice != null) {
							mDevice.getVrmode();
						}

						if (live_cameralist_panel_ll != null)
							live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

						if (live_soundtrigger_panel_rl != null)
							live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);
					}
					break;
				case 105: // 音乐面板
					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}
					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.VISIBLE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}

					// Asks the device identified by mDevUID for its current music state each time
					// this panel opens. Nothing here waits for the answer.
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					break;
				case 103: // 设置面板
					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}
					if (bottom_menu_rl != null) {
						// The settings panel is the only one that hides the bottom menu and the
						// loudspeaker. The close-all branch leaves both as they were.
						bottom_menu_rl.setVisibility(View.GONE);
					}
					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.GONE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					break;
				case 104: // 预置点面板
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.VISIBLE);
					}

					if (preset_information_ll != null) {
						// Preset information is hidden only when both isSupportPreset is false and
						// the device flag is not 1. Either one alone is enough to show it.
						if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.VISIBLE);
						}
					}

					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}

					// isHorizontal is always false here, because landscape returned at the top of
					// the method. So ptz_ctl_ll is hidden on every path, and the same holds in
					// cases 107 and 108.
					if (!isHorizontal) {
						if (ptz_ctl_ll != null) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_ctl_ll != null) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}

					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}

					if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							// preset_information_ll has no null check of its own here, so it must
							// exist whenever show_preset_show_tv does. The same applies in cases
							// 107 and 108.
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}

					setPresetPanelView();
					// For Findcam builds, opening the preset panel returns to live view when not
					// already live.
					if (UIFuntionUtil.isFindcamCompany() && !isLiving) {
						backToLive();
					}

					break;
				case 107: // 监控设备列表面板
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.VISIBLE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (preset_information_ll != null) {
						// In this panel preset information is hidden on both branches. Only when
						// presets are supported does the PTZ info row follow the autofocus flag: 1
						// shows it, anything else hides it.
						if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
							if (ptz_information_ll != null) {
								if (mDevice.getFgSupportAutoFocus() == 1) {
									ptz_information_ll.setVisibility(View.VISIBLE);
								} else {
									ptz_information_ll.setVisibility(View.GONE);
								}
							}
						}
					}

					if (!isHorizontal) {
						if (ptz_ctl_ll != null) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_ctl_ll != null) {
						// PTZ controls show when the device motor flag is 1 or
						// UIFuntionUtil.monitorMovePicture() returns true. Otherwise they are
						// hidden.
						if (mDevice.getFgSupportMotor() != 1 && !UIFuntionUtil.monitorMovePicture()) {
							ptz_ctl_ll.setVisibility(View.GONE);
						} else {
							ptz_ctl_ll.setVisibility(View.VISIBLE);
						}
					}

					if (image_control_zoom_llayout != null) {
						// Zoom controls are hidden only when all three conditions hold: autofocus
						// flag not 1, fgDisableDigitalZoom equal to 1, and showDigitalZoomView
						// returning false. Example: autofocus 0, fgDisableDigitalZoom 1, override
						// false gives hidden. Changing any one of the three takes the else branch
						// instead.
						if (mDevice.getFgSupportAutoFocus() != 1 && mDevice.fgDisableDigitalZoom == 1
								&& !UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
							if (mDevice != null && mDevice.fgDisableDigitalZoom == 1
									&& mDevice.getFgSupportAutoFocus() != 1) {
								image_control_zoom_llayout.setVisibility(View.GONE);
							}
						} else {
							if (image_control_zoom_rlayout != null) {
								image_control_zoom_rlayout.setVisibility(View.VISIBLE);
							}
						}
					}

					if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.VISIBLE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					break;
				case 108: // 声音报警
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.VISIBLE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}

					if (isDoorBellLive) {
						/**
						 * 如果是门铃直播，需要隐藏相关按钮
						 */
						if (middle_control_ll != null) {
							middle_control_ll.setVisibility(LinearLayout.GONE);
						}
					}

					if (kaansky_jingbao_ll != null) {
						kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
					}

					if (live_photo_panel_ll != null) {
						live_photo_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_playback_panel_ll != null) {
						live_playback_panel_ll.setVisibility(View.GONE);
					}

					if (playbackfun_ll != null) {
						playbackfun_ll.setVisibility(View.GONE);
					}

					if (velbevo_title_bar_rl != null) {
						velbevo_title_bar_rl.setVisibility(View.VISIBLE);
					}

					if (live_setting_panel_ll != null) {
						live_setting_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (live_preset_panel_ll != null) {
						live_preset_panel_ll.setVisibility(ViewStub.GONE);
					}

					if (preset_information_ll != null) {
						if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
							preset_information_ll.setVisibility(View.GONE);
						} else {
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (ptz_information_ll != null) {
						ptz_information_ll.setVisibility(View.GONE);
					}

					if (!isHorizontal) {
						if (ptz_ctl_ll != null) {
							ptz_ctl_ll.setVisibility(View.GONE);
						}
					}
					if (ptz_ctl_ll != null) {
						ptz_ctl_ll.setVisibility(View.GONE);
					}

					if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
						if (show_preset_show_tv != null) {
							show_preset_show_tv.setVisibility(View.GONE);
							preset_information_ll.setVisibility(View.GONE);
						}
					}

					if (live_music_ll != null) {
						live_music_ll.setVisibility(ViewStub.GONE);
					}
					if (live_cameralist_panel_ll != null)
						live_cameralist_panel_ll.setVisibility(ViewStub.GONE);

					if (live_loudspeaker_fl != null) {
						live_loudspeaker_fl.setVisibility(View.VISIBLE);
					}
					if (bottom_menu_rl != null) {
						bottom_menu_rl.setVisibility(View.VISIBLE);
					}
					// Order matters in this case. The block above hides the sound-trigger panel
					// and shows the camera list, but these later calls win: the camera list ends
					// hidden and the sound-trigger panel ends shown.
					if (live_soundtrigger_panel_rl != null)
						live_soundtrigger_panel_rl.setVisibility(ViewStub.VISIBLE);

					break;
				default:
					break;
			}
		} else {
			// 关闭所有面板
			if (isDoorBellLive) {
				if (middle_control_ll != null) {
					middle_control_ll.setVisibility(View.VISIBLE);
				}
			}

			if (live_soundtrigger_panel_rl != null)
				live_soundtrigger_panel_rl.setVisibility(ViewStub.GONE);

			if (live_photo_panel_ll != null) {
				live_photo_panel_ll.setVisibility(ViewStub.GONE);
			}

			if (live_playback_panel_ll != null) {
				live_playback_panel_ll.setVisibility(View.GONE);
			}

			if (playbackfun_ll != null) {
				playbackfun_ll.setVisibility(View.GONE);
			}

			if (velbevo_title_bar_rl != null) {
				velbevo_title_bar_rl.setVisibility(View.VISIBLE);
			}

			if (live_setting_panel_ll != null) {
				live_setting_panel_ll.setVisibility(ViewStub.GONE);
			}

			if (live_preset_panel_ll != null) {
				live_preset_panel_ll.setVisibility(ViewStub.GONE);
			}

			if (live_music_ll != null) {
				live_music_ll.setVisibility(ViewStub.GONE);
			}

			if (kaansky_jingbao_ll != null) {
				kaansky_jingbao_ll.setVisibility(ViewStub.GONE);
			}

			if (live_cameralist_panel_ll != null)
				live_cameralist_panel_ll.setVisibility(ViewStub.GONE);
		}
	}

	/**
	 * Shows only the panel for the given tab index and records it in showSettingPanelSwitch. The
	 * index follows the order of settingTopMenuList, not the order of the setting objects: 2 is
	 * the image panel and 5 is the volume panel. An unknown index is still recorded but leaves
	 * every panel as it was.
	 */
	private void settingPanelSwitch(int position)
	{
		this.showSettingPanelSwitch=position;
		switch (position) {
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
		// The mic row is changed only for a non-null camera with mBIpcType 1; otherwise it keeps
		// its last visibility. This branch reads mDevice, so mDevice must be set before tab 5 is
		// chosen.
		case 5:
			deviceinfo_panel_ll.setVisibility(View.GONE);
			store_panel_ll.setVisibility(View.GONE);
			volume_panel_ll.setVisibility(View.VISIBLE);
			if (mMyCamera != null) {
				if(mMyCamera.mBIpcType == 1) {
					if (mDevice.getFgSupportSpeaker() == 1) {
						mic_rel.setVisibility(View.VISIBLE);
					}else{
						mic_rel.setVisibility(View.GONE);
					}
				}
			}
			alarm_panel_ll.setVisibility(View.GONE);
			network_panel_ll.setVisibility(View.GONE);
			image_panel_ll.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
	}

	/** 顶部分类条菜单 */

	private void initMenuData(){
		VelbeVoLiveViewTopMenu setting0=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_SheBeiXinXi), R.drawable.image_findmycamera_live_equipment);
		VelbeVoLiveViewTopMenu setting1=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_CunChuSheZhi), R.drawable.image_findmycamera_live_icon_memory);
		VelbeVoLiveViewTopMenu setting2=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_YinLiangDiaoJie), R.drawable.image_findmycamera_live_icon_mute);
		VelbeVoLiveViewTopMenu setting3=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_GaoJingSheZhi), R.drawable.image_findmycamera_live_icongive);
		VelbeVoLiveViewTopMenu setting4=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_WangLuoSheZhi), R.drawable.image_findmycamera_live_icon_int);
		VelbeVoLiveViewTopMenu setting5=new VelbeVoLiveViewTopMenu(getString(R.string.MyCameraStringMix_TuXiangSheZhi), R.drawable.image_findmycamera_live_iconalbum);
		// Insertion order is 0,1,5,3,4,2 so that list index matches the cases in
		// settingPanelSwitch (index 2 is image, index 5 is volume). Reordering these lines changes
		// which panel each tab opens.
		settingTopMenuList.add(setting0);
		settingTopMenuList.add(setting1);
		settingTopMenuList.add(setting5);
		settingTopMenuList.add(setting3);
		settingTopMenuList.add(setting4);
		settingTopMenuList.add(setting2);
		timeZoneList = getResources().getStringArray(R.array.TimeZoneList);
	}
	/**
	 * Rebuilds the tab strip from settingTopMenuList. Each tab gets ids i (text), i+1000
	 * (container) and i+2000 (icon), and is added at child position i. The click handler depends
	 * on child position ii matching those ids.
	 */
	private void initSettingTopMenu(){
		mRadioGroup_content.removeAllViews();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mHorizontalMenuScrollView.setParam(this, dm.widthPixels,mRadioGroup_content, findViewById(R.id.shade_left), findViewById(R.id.shade_right),
				findViewById(R.id.rl_column));
	
		Paint paint = new Paint();
		for (int i = 0; i < settingTopMenuList.size(); i++) {
			final TextView localTextView = new TextView(this);
			localTextView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			localTextView.setBackgroundResource(R.drawable.image_findmycamera_selector_radio_button);
			localTextView.setGravity(Gravity.CENTER);
			localTextView.setPadding(0, 5, 0, 5);
			localTextView.setId(i);
			localTextView.setSingleLine(true);
			localTextView.setText(settingTopMenuList.get(i).getMenuName());
			localTextView.setTextColor(getResources().getColorStateList(R.color.font_style_top_menu));
			localTextView.setBackgroundColor(getResources().getColor(R.color.bg_color2));
			localTextView.setTextSize(10);
			AutoChangeThemeImageView imageView = new AutoChangeThemeImageView(this);
			imageView.setPadding(0, 10, 0, 0);
			imageView.setBackgroundResource(R.drawable.image_findmycamera_live_icon_null);
			imageView.setBackgroundBitmap(BitmapFactory.decodeResource(getResources(), settingTopMenuList.get(i).getMenuImageId()));
			
			imageView.setCanFresh(true);
			imageView.setId(i+2000);
			// Each label is a sixth of the screen width, one per menu item; -2 is WRAP_CONTENT
			// height. Side margins are num*5 pixels, so 0 when num is 0.
			params = new LinearLayout.LayoutParams(dm.widthPixels / 6, -2);
			params.leftMargin = (int)(this.num * 5.0D);
			params.rightMargin = (int)(this.num * 5.0D);
			final LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setId(i+1000);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams linearLayout_params = new LinearLayout.LayoutParams(-2, -2);
			linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			linearLayout.setLayoutParams(linearLayout_params);
			imageView.setLayoutParams(linearLayout_params);

			// The outer padding is 14 on the first tab's left and on the middle tabs' right, and
			// 13 everywhere else, including both sides of the last tab.
			if (i==0) {
				linearLayout.setPadding(14, 0, 13, 0);
			}else if (i==settingTopMenuList.size()-1) {
				linearLayout.setPadding(13, 0, 13, 0);
			}else {
				linearLayout.setPadding(13, 0, 14, 0);
			}
			linearLayout.addView(imageView);
			linearLayout.addView(localTextView,params);
			// Only the container is marked selected here; the icon is first selected on a click.
			if(showSettingPanelSwitch ==i)
			{
				linearLayout.setSelected(true);
				linearLayout.invalidate();
			}

			linearLayout.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View paramAnonymousView)
				{
					// Clears selection on every tab except the clicked one. This assumes every
					// child has both id ii+1000 and ii+2000; a missing view would throw a
					// NullPointerException.
					for (int ii= 0; ii<mRadioGroup_content.getChildCount(); ii++) {
						View v = mRadioGroup_content.getChildAt(ii);
						View ll= v.findViewById(ii+1000);
						if(ll != paramAnonymousView)
						{

							ll.setSelected(false);
							AutoChangeThemeImageView aImageView = (AutoChangeThemeImageView)v.findViewById(ii+2000);
							aImageView.setSelected(false);
							aImageView.invalidate();
						}else
						{
							ll.setSelected(true);
							AutoChangeThemeImageView aImageView = (AutoChangeThemeImageView)v.findViewById(ii+2000);
							aImageView.setSelected(true);
							aImageView.invalidate();

							settingPanelSwitch(ii);
						}
					}
				}
			});
			this.mRadioGroup_content.addView(linearLayout, i);
		}

	}
	/** 顶部分类条菜单结束 */


	private void showTimeZoneDialo(){
		// Opens the time-zone picker with request code 0, passing the device's nGMTDiff as the
		// current index.
		Intent intent = new Intent();
		Bundle args = new Bundle();
		args.putString("dev_uuid", mDevice.UUID);
		args.putString("dev_uid", mDevice.UID);
		args.putInt("TimezoneIndex", mDevice.nGMTDiff);
		intent.putExtras(args);
		intent.setClass(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_SelectTimezoneYLianIpcActivity.class);
		MyActivityMix_LiveViewYLianIPCActivity.this.startActivityForResult(intent, 0);
	}

	/**
	 * Initial-password dialog: both fields take the new password, so the first field's hint asks
	 * for the new password and the second asks to repeat it. The device's current viewPassword is
	 * sent as the old one.
	 */
	private void showEditInitPwdDialog(final DeviceInfo mDeviceInfo)
	{

		final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewYLianIPCActivity.this).create();
        this.mshowEditInitPwdDialog = mAlertDialog;
        View myView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
		// The isOnlyKaansky layout replaces the default one; both must contain the same view ids.
		if (UIFuntionUtil.isOnlyKaansky()){
			myView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_create, null);
		}
		mAlertDialog.setView(myView);
		final EditText camera_old_pwd_et = ((EditText)myView.findViewById(R.id.camera_old_pwd_et));
		camera_new_pwd_et = ((EditText)myView.findViewById(R.id.camera_new_pwd_et));
		TextView name_change_cancle_btn = ((TextView)myView.findViewById(R.id.name_change_cancel));
		TextView name_change_ok_btn = ((TextView)myView.findViewById(R.id.name_change_ok));

		TextView setting_title_tv = ((TextView)myView.findViewById(R.id.setting_title_tv));
		if (UIFuntionUtil.isKeeperplus()){
			setting_title_tv.setText(R.string.MyCameraStringMix_ChuShiMiMaQingXiuG);
		}
		if (UIFuntionUtil.isOnlyKaansky()){
			setting_title_tv.setText("Create the Password");
			this.mshowEditInitPwdDialog.setCancelable(false);
		}
		// Back dismisses the dialog and finishes the activity. Returning false still lets the
		// dialog handle the key. The listener fires for each key event, so both press and release
		// reach this code.
		this.mshowEditInitPwdDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				{
					mshowEditInitPwdDialog.dismiss();
					finishMyActivity();
				}
				return false;
			}
		});
		
		camera_new_pwd_et.setCompoundDrawables(null, null, null, null);
		camera_new_pwd_et.setHint(R.string.MyCameraStringMix_QingZaiCiShuRuMiM);
		camera_old_pwd_et.setHint(R.string.MyCameraStringMix_QingShuRuXinMiMa);

		name_change_ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String oldPwd = camera_old_pwd_et.getText().toString();
				String newPwd = camera_new_pwd_et.getText().toString();
				if((camera_old_pwd_et.length() == 0) || (newPwd.length() == 0))
				{
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				}
				else
				{			
			
			
					// The two entries must match. Under isOnlyKaansky they must also pass
					// StringUtils.isPassword, or nothing is sent and the dialog stays open.
					if (oldPwd.equals(newPwd)) 
					{
						if (UIFuntionUtil.isOnlyKaansky() && !StringUtils.isPassword(newPwd)){
							getHelper().showMessageLong("To help keep your information safe, your password must contain:\n1. 8 or more characters.\n2. Must contain a number.\n3. Must contain a uppercase & lowercase letter. \n4. No symbol (`!@#$%^&*).");
							return;
						}
						if(mDeviceInfo != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, mDeviceInfo.viewPassword, newPwd);
						// Records the requested password and shows progress. The dialog closes
						// without waiting for the device to answer.
						newPassword = newPwd;
						mProgressBar.show();
						mAlertDialog.dismiss();
					}
					else 
					{
						ToastUtils.show(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ, Toast.LENGTH_SHORT);
					}
				}
			}
		});
		name_change_cancle_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});

		if(!mAlertDialog.isShowing())
		{
			mAlertDialog.show();
		}
	}


	/**
	 * Change-password dialog. It is built once and reused on later calls, so any text typed
	 * earlier stays in the fields.
	 */
	private void showPWDDialo()
	{
		if(mSettingChangePwdAlertDialog != null)
		{
			mSettingChangePwdAlertDialog.show();
			return;
		}
		
		mSettingChangePwdAlertDialog = new AlertDialog.Builder(this).create();
		View view = mSettingChangePwdAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change,null);
		mSettingChangePwdAlertDialog.setView(view);
		final EditText camera_old_pwd_et = ((EditText)view.findViewById(R.id.camera_old_pwd_et));
		// This overwrites the shared camera_new_pwd_et field, so it points at whichever password
		// dialog was built last.
		camera_new_pwd_et = ((EditText)view.findViewById(R.id.camera_new_pwd_et));
		TextView name_change_cancle_btn = ((TextView)view.findViewById(R.id.name_change_cancel));
		TextView name_change_ok_btn = ((TextView)view.findViewById(R.id.name_change_ok));

		name_change_ok_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String oldPwd = camera_old_pwd_et.getText().toString(); 
				String newPwd = camera_new_pwd_et.getText().toString();
				if((camera_old_pwd_et.length() == 0) || (newPwd.length() == 0))
				{
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
				}
				else
				{			
					// Checks, in order: the old password must equal mDevice.viewPassword, then the
					// new one must differ from it. Only then is the change sent.
					if(!oldPwd.equals(mDevice.viewPassword))
					{
						showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
					}
					else if(oldPwd.equals(newPwd))
					{
						showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
					}
					else 
					{
						if(mDevice != null)
							CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID, oldPwd, newPwd);
					
						newPassword = newPwd;
						mSettingChangePwdAlertDialog.dismiss();
						mProgressBar.show();
					}
				}
			}
		});
		name_change_cancle_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSettingChangePwdAlertDialog.dismiss();
			}
		});
		PasswordUnSeeUtil passwordUnSeeUtil=  new PasswordUnSeeUtil(this,camera_new_pwd_et);
		passwordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		// On first build the dialog is shown only while onActivityRuning is true. A later call
		// shows the stored dialog without this check.
		if(onActivityRuning)
		{
			mSettingChangePwdAlertDialog.show();
		}

	}

	/**
	 * Each call builds a new dialog and replaces the field, so the dismiss calls in the listeners
	 * act on the latest one.
	 */
	private void showRecordDialo() {

		mSettingChangeRecordDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeRecordDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeRecordDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		title.setText(getString(R.string.MyCameraStringMix_LuXiangSheZhi));

		options01_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
		options02_tv.setVisibility(View.VISIBLE);

		options03_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
		options03_tv.setVisibility(View.VISIBLE);


		// Only the option matching the current mode is highlighted. A value outside 0..2
		// highlights none.
		if (mDevice.recordmode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.recordmode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If recordtime is still null, nothing is sent and no progress is shown, but the
				// dialog is still dismissed.
				if (recordtime != null) {

					// The sent codes differ from the indices used for highlighting. The dialog
					// marks recordmode 0/1/2, but the clicks write 0, 7 and 3. Only the first four
					// bytes of recordtime are overwritten; the rest is sent as last held.
					System.arraycopy(Packet.intToByteArray_Little(0), 0, recordtime, 0, 4);

					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 0x40);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();


			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recordtime != null) {
					// "All day" writes 7, not 1, into the first four bytes of recordtime.
					System.arraycopy(Packet.intToByteArray_Little(7), 0, recordtime, 0, 4);
					
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 0x40);

					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();

			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (recordtime != null) {
					// "Alarm recording" writes 3, not 2, into the first four bytes of recordtime.
					System.arraycopy(Packet.intToByteArray_Little(3), 0, recordtime, 0, 4);
					
					CPPPPIPCChannelManagement.getInstance().SetRecordTimeParam(mDevice.UID, recordtime, 0x40);
					mProgressBar.show();
				}
				mSettingChangeRecordDialog.dismiss();

			}
		});

		// The dialog is built every time but shown only while the activity is flagged running.
		// Showing a window for an activity that is no longer running can throw.
		if (onActivityRuning)
			mSettingChangeRecordDialog.show();

	}


	/**
	 * The record time settings row is visible only in mode 1. Values other than 0..2 leave the row
	 * and text unchanged.
	 */
	private void setRecordmode(int recordmode) {
		if (recordmode == 0) {
			record_model_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
			recodetime_settings_change_rl.setVisibility(View.GONE);

		} else if (recordmode == 1) {
			recodetime_settings_change_rl.setVisibility(View.VISIBLE);
			record_model_tv.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
		} else if (recordmode == 2) {
			record_model_tv.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
			recodetime_settings_change_rl.setVisibility(View.GONE);
		}
	}

	private void setProtection(int protection_mode, boolean isAlarm) {
		// This is set before the mode checks, so any mode other than 0, even an unknown one,
		// clears it.
		mProtectionIsAlarm = protection_mode == 0;
		LogHelper.d("", "protectionType:" + protection_mode);
		if (protection_mode == 1) {
			// The switch image may not be bound yet, so it is null-checked. The sound below is
			// still allowed in that case.
			if (protection_enable_iv != null) {
				protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
			// A sound plays only for an alarm-driven change while isProtectionCanChange is set and
			// the sound setting is on. Mode 1 plays the disarm sound, and mode 0 the arm sound.
			if (isAlarm && isProtectionCanChange && isAlarm) {
				if (UIFuntionUtil.soundArmVoice()) {
					// A new MediaPlayer is created on every call and replaces the one held in
					// alarmAudio.
					alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getDisAlarmScussesRaw());
					alarmAudio.setLooping(false);
					alarmAudio.start();
				}
			}

		} else if (protection_mode == 0) {
			if (protection_enable_iv != null) {
				protection_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			}
			if (isAlarm && isProtectionCanChange && isAlarm) {
				if (UIFuntionUtil.soundArmVoice()) {
					alarmAudio = MediaPlayer.create(this, MyActivityMix_UbiaApplication.getAlarmScussesRaw());
					alarmAudio.setLooping(false);
					alarmAudio.start();
				}
			}
		}

	}

	private void sendChangeProtection(int protection_mode) {
		mProgressBar.show();
		// The protection mode is the only variable field; the other three values are zero. The
		// length passed is 4 * 4 = 16.
		CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 0x210A,
				AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(protection_mode, 0,
				0, 0, Packet.intToByteArray_Little(0)), 4 * 4);
	}


	/**
	 * This toggles the switch: 0 sends 1, and any other value sends 0. The current sensitivity is
	 * kept. mDevice is not updated here.
	 */
	private void setMotionEnableSwitch() {

		mProgressBar.show();
		if (mDevice.MotionEnableSwitch == 0) {
			CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 1);
		} else {
			CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mDevice.motionsensitivity, 0);
 		}
	}

	/**
	 * The sensitivity row is shown only while motion detection is enabled.
	 */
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
	 * Levels 0..4 run from lowest to highest, and other values leave the text as is. The parameter
	 * hides the field of the same name.
	 */
	private void setMotionsensitivity(int motionsensitivity) {
		if (motionsensitivity == 0) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiDi));
		} else if (motionsensitivity == 1) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Di));
		} else if (motionsensitivity == 2) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
		} else if (motionsensitivity == 3) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_Gao));
		} else if (motionsensitivity == 4) {
			motion_detection_tv.setText(getString(R.string.MyCameraStringMix_ZuiGao));
		}

		// Only exactly 1 counts as enabled. The switch state is read from mDevice, not from the
		// argument.
		setMotion_enable((mDevice.MotionEnableSwitch == 1) ? true : false);

	}

	private void showMotionsensitivityDialo() {
		mSettingChangeMotionsensitityDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeMotionsensitityDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeMotionsensitityDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		TextView options04_tv = mView.findViewById(R.id.options04_tv);
		TextView options05_tv = mView.findViewById(R.id.options05_tv);
		title.setText(getString(R.string.MyCameraStringMix_YiDongZhenCe));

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

		// Only the current level is highlighted. A level outside 0..4 highlights none.
		if (mDevice.motionsensitivity == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 3) {
			options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.motionsensitivity == 4) {
			options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}

		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(0);
				mSettingChangeMotionsensitityDialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(1);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(2);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});

		options04_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(3);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});
		options05_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeMotionsensitivity(4);

				mSettingChangeMotionsensitityDialog.dismiss();
			}
		});
		if (onActivityRuning)
			mSettingChangeMotionsensitityDialog.show();

	}

	/**
	 * Picking the current level sends nothing and shows no progress. The enable switch is passed
	 * through unchanged.
	 */
	private void sendChangeMotionsensitivity(int mode) {
		if (mDevice.motionsensitivity != mode) {
			mProgressBar.show();
			CPPPPIPCChannelManagement.getInstance().SetMotiondetectParam(mDevice.UID, mode, mDevice.MotionEnableSwitch);
		}
	}

	/**
	 * Which labels are used depends on white-light support, but the codes stay the same in both
	 * sets. Values other than 0..2 leave the text unchanged.
	 */
	private void setIR(int ir_mode) {

		if (mDevice.getFgSupportWhiteLight() == 1) {// 支持白光：2 强制白光，1 红外夜视，0 智能全彩
			if (ir_mode == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			} else if (ir_mode == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));

			} else if (ir_mode == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			}
		} else {
			if (ir_mode == 2) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			} else if (ir_mode == 1) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));

			} else if (ir_mode == 0) {
				ir_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			}
		}
	}

	private void setIRLed(int ir_led_mode) {
		if (ir_led_mode == 0) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		} else if (ir_led_mode == 1) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		} else if (ir_led_mode == 2) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		}

		// Mode 3 is only displayed here; the IR LED dialog offers just 0..2.
		if (ir_led_mode == 3) {
			irLed_tv.setText(getString(R.string.MyCameraStringMix_Max));

		}
	}

	private void showIRDialo() {

		mSettingChangeIRDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeIRDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeIRDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		title.setText(getString(R.string.MyCameraStringMix_ChangJingMoShi));

		// The options are listed in reverse code order: the first sends 2 and the last sends 0.
		// The highlight below follows the same mapping.
		if (mDevice.getFgSupportWhiteLight() == 1) {

			options01_tv.setText(getString(R.string.MyCameraStringMix_QiangZhiBaiGuang));
			options01_tv.setVisibility(View.VISIBLE);

			options02_tv.setText(getString(R.string.MyCameraStringMix_HongWaiYeShi));
			options02_tv.setVisibility(View.VISIBLE);

			options03_tv.setText(getString(R.string.MyCameraStringMix_ZhiNengQuanCai));
			options03_tv.setVisibility(View.VISIBLE);
		} else {
			options01_tv.setText(getString(R.string.MyCameraStringMix_BaiTianMoShi));
			options01_tv.setVisibility(View.VISIBLE);

			options02_tv.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
			options02_tv.setVisibility(View.VISIBLE);

			options03_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
			options03_tv.setVisibility(View.VISIBLE);

		}

		if (mDevice.irsetting == 2) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.irsetting == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.irsetting == 0) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}


		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIR(2);
				mSettingChangeIRDialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIR(1);

				mSettingChangeIRDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIR(0);

				mSettingChangeIRDialog.dismiss();
			}
		});


		if (onActivityRuning)
			mSettingChangeIRDialog.show();

	}


	/**
	 * The three options send codes 0, 1 and 2 in list order, matching the labels in setIRLed.
	 */
	private void showIRLedDialo() {

		mSettingChangeIRLedDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeIRLedDialog.getLayoutInflater();
		View mView = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeIRLedDialog.setView(mView);
		TextView title = mView.findViewById(R.id.setting_title_tv);
		TextView options01_tv = mView.findViewById(R.id.options01_tv);
		TextView options02_tv = mView.findViewById(R.id.options02_tv);
		TextView options03_tv = mView.findViewById(R.id.options03_tv);
		title.setText(getString(R.string.MyCameraStringMix_HongWaiDengMoShi));

		options01_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		options01_tv.setVisibility(View.VISIBLE);

		options02_tv.setText(getString(R.string.MyCameraStringMix_QiangKai));
		options02_tv.setVisibility(View.VISIBLE);

		options03_tv.setText(getString(R.string.MyCameraStringMix_QiangGuan));
		options03_tv.setVisibility(View.VISIBLE);


		// Mode 3 matches no option, so nothing is highlighted for it.
		if (mDevice.ir_led_mode == 0) {
			options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.ir_led_mode == 1) {
			options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
		} else if (mDevice.ir_led_mode == 2) {
			options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
		}


		options01_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIRLed(0);
				mSettingChangeIRLedDialog.dismiss();

			}
		});

		options02_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIRLed(1);

				mSettingChangeIRLedDialog.dismiss();
			}
		});
		options03_tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendChangeIRLed(2);

				mSettingChangeIRLedDialog.dismiss();
			}
		});

		if (onActivityRuning)
			mSettingChangeIRLedDialog.show();

	}


    /**
     * Builds the three-option privacy dialog. Rows map in order to modes 0, 1 and 2; the current
     * mode is tinted blue_light, and any other value leaves no row tinted.
     */
    private void showPrivacyDialo() {
        mSettingChangePrivacyModeDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingChangePrivacyModeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangePrivacyModeDialog.setView(panelView);

        TextView title_tv = (TextView) panelView.findViewById(R.id.setting_title_tv);
        TextView options_1_tv = (TextView) panelView.findViewById(R.id.options01_tv);
        TextView options_2_tv = (TextView) panelView.findViewById(R.id.options02_tv);
        TextView options_3_tv = (TextView) panelView.findViewById(R.id.options03_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));


        options_1_tv.setText(getString(R.string.MyCameraStringMix_ZhengChangMoShi));
        options_1_tv.setVisibility(View.VISIBLE);

        options_2_tv.setText(getString(R.string.MyCameraStringMix_AnQuanMoShi));
        options_2_tv.setVisibility(View.VISIBLE);

        options_3_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));
        options_3_tv.setVisibility(View.VISIBLE);


        if (privacyMode == 0) {
            options_1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 1) {
            options_2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 2) {
            options_3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        // Each row sends its mode before dismissing; sendChangePrivacyMode ignores a tap on the
        // mode already in privacyMode.
        options_1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(0);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options_2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(1);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options_3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(2);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        // The dialog object is kept even when not shown, so the dismiss calls above always have a
        // target.
        if (onActivityRuning) {
            mSettingChangePrivacyModeDialog.show();
        }
    }

    /**
     * An irsetting of -1 sends nothing at all. Picking the current mode is also a no-op, so the
     * progress bar appears only when a request goes out.
     */
    private void sendChangeIR(int mode) {
        if(mDevice.irsetting == -1) return;
        if (mDevice.irsetting == mode) {

        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevice.UID, mode);
        }
    }

    /**
     * Same rules as sendChangeIR, keyed on ir_led_mode: -1 or an unchanged mode sends nothing.
     */
    private void sendChangeIRLed(int mode) {
        if(mDevice.ir_led_mode == -1) return;
        if (mDevice.ir_led_mode == mode) {

        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDevice.UID, mode);
        }
    }

    /**
     * Unlike the IR setters there is no -1 check here; only an unchanged mode is skipped.
     */
    private void sendChangePrivacyMode(int mode) {
        if (privacyMode == mode) {
        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevice.UID, mode);
        }
    }

    /**
     * Passes mDevUID and the dialog's image view to createQRImage, then shows the dialog under the
     * same running check as the others.
     */
    private void showQrcodeDialo() {
        mSettingShowQrcodeDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingShowQrcodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_qrcode, null);
        mSettingShowQrcodeDialog.setView(panelView);


        ImageView QR_Image_Code = (ImageView) panelView.findViewById(R.id.fq_code_iv);
        createQRImage(mDevUID, QR_Image_Code);

        if (onActivityRuning) {
            mSettingShowQrcodeDialog.show();
        }
    }


    /**
     * Flip codes map to labels as 0, 2, 1, 3 in display order. Any other code leaves the label
     * text as it was.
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

    /**
     * Four-row flip dialog on the shared choose layout. Rows are listed in the order 0, 2, 1, 3,
     * so the second row sends 2 and the third sends 1; keep the tint checks and click handlers in
     * step with setFilp.
     */
    private void showFilpDialo() {
        mSettingChangeFilpDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(panelView);

        TextView title_tv = (TextView) panelView.findViewById(R.id.setting_title_tv);
        TextView options_1_tv = (TextView) panelView.findViewById(R.id.options01_tv);
        TextView options_2_tv = (TextView) panelView.findViewById(R.id.options02_tv);
        TextView options_3_tv = (TextView) panelView.findViewById(R.id.options03_tv);
        TextView options_4_tv = (TextView) panelView.findViewById(R.id.options04_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan) + " " + getText(R.string.MyCameraStringMix_XuanZe));

        options_1_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        options_1_tv.setVisibility(View.VISIBLE);

        options_2_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        options_2_tv.setVisibility(View.VISIBLE);

        options_3_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        options_3_tv.setVisibility(View.VISIBLE);

        options_4_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        options_4_tv.setVisibility(View.VISIBLE);

        // Tint follows the same row order as the labels, not the numeric order of the codes.
        if (mDevice.videoflips == 0) {
            options_1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 2) {
            options_2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 1) {
            options_3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 3) {
            options_4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options_1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options_2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options_3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options_4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeFilpDialog.show();
        }
    }


    /**
     * A videoflips of -1 blocks every change, even to a different mode.
     */
    private void sendChangeFilp(int mode) {
        if(mDevice.videoflips == -1) {
            return;
        }
        if (mDevice.videoflips == mode) {

        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, mode);
        }
    }

    /**
     * Only install modes 4 and 2 have a label; other values leave the text unchanged. The null
     * check lets this run before the view exists.
     */
    private void setFilpPutmode(int mode) {
        if (filp_putmode_tx != null) {
            if (mode == 4) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
            } else if (mode == 2) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
            }
        }
    }


    private void showFilpPutmodeDialo() {
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(panelView);

        TextView title_tv = (TextView) panelView.findViewById(R.id.setting_title_tv);
        TextView options_1_tv = (TextView) panelView.findViewById(R.id.options01_tv);
        TextView options_2_tv = (TextView) panelView.findViewById(R.id.options02_tv);
        title_tv.setText(getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        options_1_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        options_1_tv.setVisibility(View.VISIBLE);

        options_2_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        options_2_tv.setVisibility(View.VISIBLE);


        // Install mode uses 4 and 2, not 0 and 1; a stored value outside those leaves neither row
        // tinted.
        if (mDevice.getInstallmode() == 4) {
            options_1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.getInstallmode() == 2) {
            options_2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options_1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: changePutmodeFilp must update mDevice first, because the GL view
                // is then given mDevice.getInstallmode(), not the literal mode.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if (monitorGlview != null)
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
            }
        });
        options_2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePutmodeFilp(2);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if (monitorGlview != null)
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
            }
        });
        if (onActivityRuning) {
            mSettingChangeFilpPutmodeDialog.show();
        }
    }


    /**
     * Saves the install mode to the database and to mDevice together. If DatabaseManager has no
     * instance, mDevice keeps its old mode, so the label and GL view stay on the old value too.
     */
    private void changePutmodeFilp(int mode) {
        DatabaseManager instance = DatabaseManager.getInstance();
        if (instance != null && mDevice != null) {
            instance.updatePutmode(mDevice.UID, mode);
            mDevice.setInstallmode(mode);
        }
        setFilpPutmode(mDevice.getInstallmode());
    }


    /**
     * Same pattern as changePutmodeFilp for vrmode: database and mDevice change together, then the
     * view is refreshed from mDevice.
     */
    private void changeVrmode(int mode) {
        DatabaseManager instance = DatabaseManager.getInstance();
        if (instance != null && mDevice != null) {
            instance.updateVrmode(mDevice.UID, mode);
            mDevice.vrmode = mode;
        }
        if (mDevice != null) {
            setVrmode(mDevice.vrmode);
        }
    }

    /**
     * Wi-Fi dialog built from m_wifiList. With an empty list the spinner and OK button are
     * disabled, since there is no access point to select or send.
     */
    private void showWifiDialog() {
        mSettingChangeWifiDialog = new AlertDialog.Builder(this).create();
        View view = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(view);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinWiFiSSID);
        TextView strength = (TextView) view.findViewById(R.id.txtWiFiSignal);
        final TextView enctype = (TextView) view.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) view.findViewById(R.id.edtWiFiPassword);
        new PasswordUnSeeUtil(this, wifi_new_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        TextView wifi_yes = (TextView) view.findViewById(R.id.name_change_ok);
        TextView wifi_no = (TextView) view.findViewById(R.id.name_change_cancel);

        String[] ssidList = new String[m_wifiList.size()];

        for (int i = 0; i < m_wifiList.size(); i++) {
            String localSSID = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
            ssidList[i] = localSSID;
        }
        if (m_wifiList.size() == 0) {
            spinner.setEnabled(false);
            wifi_yes.setEnabled(false);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ssidList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Keeps the selected access point in wifiAp for the password check. Codes 0 to 10 map
            // to display names, anything else shows "Unknown"; signal is cast to int and shown as
            // a percent.
            public void onItemSelected(AdapterView<?> parent, View itemView, int location, long id) {
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(location);
                wifiAp = ap;
                int type = ap.enctype;
                String security = type == 0 ? "Open" : (type == 1 ? "None"
                        : (type == 2 ? "WEP"
                        : (type == 6 ? "WPA2 AES"
                        : (type == 5 ? "WPA2 TKIP"
                        : (type == 4 ? "WPA AES"
                        : (type == 3 ? "WPA TKIP"
                        : (type == 7 ? "WPA PSK TKIP"
                        : (type == 8 ? "WPA PSK AES"
                        : (type == 9 ? "WPA2 PSK TKIP"
                        : (type == 10 ? "WPA2 PSK AES" : "Unknown"))))))))));
                enctype.setText(security);
                strength.setText((int) ap.signal + " %");
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        float fontScale = getResources().getDisplayMetrics().density;
        wifi_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String wifiPassword = wifi_new_pwd_et.getText().toString();
                // Encryption codes 2 to 10 need a password of at least 8 characters; codes 0, 1
                // and 11 and up are sent with whatever was typed, including an empty string.
                if (wifiAp.enctype >= 2 && wifiAp.enctype <= 10) {
                    if (wifiPassword.length() <= 0) {
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    } else if (wifiPassword.length() < 8) {
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }
                // The access point sent is re-read from the spinner position, and its SSID is
                // converted and trimmed before use.
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(spinner.getSelectedItemPosition());
                String ssidName = StringUtils.tirmString(StringUtils.getStringFromByte(ap.ssid));
                LogHelper.v("test", " new String(var3.ssid) = " + ssidName);
                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, ssidName, wifiPassword, ap.mode, ap.enctype);


                // Message 222 is queued 500 ms after the request and message 1112 with arg1 = 2 at
                // 1000 ms, so 222 is always handled first.
                handler.sendEmptyMessageDelayed(222, 500);
                Message message = new Message();
                message.what = 1112;
                message.arg1 = 2;
                handler.sendMessageDelayed(message, 1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });
        wifi_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mSettingChangeWifiDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }

    /**
     * Looks for currentSSID in m_wifiList. isWifiLock changes only when a match is found, so with
     * no match (or a null currentSSID) it keeps its previous value and the signal icon is left as
     * is.
     */
    private void wifiLockShow() {
        for (int i = 0; i < m_wifiList.size(); i++) {
            AVIOCTRLDEFs.SWifiAp localSWifiAp = m_wifiList.get(i);
            if (currentSSID != null && currentSSID.equals(StringUtils.getStringFromByte(localSWifiAp.ssid))) {
                // Codes 2 to 10 count as locked; 0 and 1 do not. If the SSID appears more than
                // once, the last entry wins for both the lock and the signal icon.
                if (localSWifiAp.enctype >= 2 && localSWifiAp.enctype <= 10) {
                    isWifiLock = true;
                } else {
                    isWifiLock = false;
                }

                wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(localSWifiAp.signal));
            }
        }
        if (isWifiLock) {
            wifi_lock_iv.setVisibility(View.VISIBLE);
        } else {
            wifi_lock_iv.setVisibility(View.GONE);
        }
    }


    /**
     * Showing reloads and restarts the scale animation each time; hiding is immediate with no
     * animation. isShowOtherPanel records the last requested state.
     */
    private void showOtherPanel(boolean isShow) {
        if (isShow) {
            live_other_panel_rl.setVisibility(View.VISIBLE);

            myAnimation_Scale = AnimationUtils.loadAnimation(this, R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
        } else {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = isShow;
    }

	/** Orders images newest first; null entries go last. */
	private class ImageInfoComparator implements Comparator<ImageInfo> {

		@Override
		public int compare(ImageInfo lhs, ImageInfo rhs) {
			if (rhs == null) {
				return -1;
			}
			if (lhs == null) {
				return 1;
			}
			if (rhs.lastModifed - lhs.lastModifed < 0) {
				return -1;
			}
			else if (rhs.lastModifed - lhs.lastModifed > 0) {
				return 1;
			}
			else {
				return 0;
			}
		}

	}

	/**
	 * Clears the lists on the calling thread before the background scan refills them, so each call
	 * rebuilds the list instead of appending to old entries.
	 */
	private void scannerPhoto() {

		mImageInfos.clear();
		if (this.chiledList != null) {
			this.chiledList.clear();
		}
		this.mGroupImageMap.clear();

		new AsyncTask<Void, Void, Void>() {
			LoadingDialog dialog = null;

			@Override
			protected void onPreExecute() {
				dialog = new LoadingDialog(MyActivityMix_LiveViewYLianIPCActivity.this);
				dialog.setCancelable(true);

			}

			@Override
			protected Void doInBackground(Void... params) {
				getAllImages();
				// Sorting happens on the worker thread too, so the adapter is only notified in
				// onPostExecute, after the list is complete.
				Collections.sort(mImageInfos, new ImageInfoComparator());

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (mDataImageListVelbevoAdapter != null) {
					mDataImageListVelbevoAdapter.notifyDataSetChanged();
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
	}

	/**
	 * Runs on the background thread and reports through photoHandle: 1111 when the device folder
	 * is missing, 1 after a scan. An invalid SD card returns without sending any message.
	 */
	private void getAllImages() {
		File rootFile = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevice.UID + "/");
		if (getHelper().isSDCardValid() == false) {
			return;
		}
		if (!rootFile.exists()) {
			photoHandle.sendEmptyMessage(1111);
			return;
		}

		getDeviceImages( rootFile);
		photoHandle.sendEmptyMessage(1);

	}



	private void getDeviceImages(File rootFile) {


		File file = null;
		// NVR hosts keep one subfolder per channel, so only the current channel's files are
		// listed.
		if (mDevice.isNvrHost) {
			file = new File(rootFile.getAbsolutePath() + "/" + mDevice.getiChannel());
		} else {
			file = new File(rootFile.getAbsolutePath() + "/");
		}

		if (!file.exists()) {
			return;
		}

		File[] files = file.listFiles();
		if (files != null && files.length > 0) {
			for (File imageFile : files) {

				// Extensions are matched case-insensitively, so both ".jpg" and ".JPG" are listed.
				if (!imageFile.isDirectory() && imageFile.isFile() && (imageFile.getName().toUpperCase().endsWith(".JPG")||imageFile.getName().toUpperCase().endsWith(".MP4"))) {
					LogHelper.v("getDeviceImages", "file.getTotalSpace() =" + imageFile.getTotalSpace());
						// recordings smaller than 25 KB are deleted instead of listed
						if (imageFile.getName().toUpperCase().endsWith(".MP4") && imageFile.length() < 25 * 1024) {
							imageFile.delete();
						} else {
							ImageInfo imageInfo = new ImageInfo();
							imageInfo.name = imageFile.getName();
							imageInfo.path = imageFile.getAbsolutePath();
							imageInfo.uri = "file://" + imageInfo.path;
							imageInfo.lastModifed = imageFile.lastModified();
							imageInfo.device = mDevice;
							if (imageInfo.path.toUpperCase().endsWith(".MP4")) {
								imageInfo.isRecodeImage = true;
							} else {
								imageInfo.isRecodeImage = false;
							}
							mImageInfos.add(imageInfo);

							String time = DateUtils.getStringTime(imageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss");
							// The first ten characters of "yyyy-MM-dd  HH-mm-ss" are "yyyy-MM-dd".
							// Because the fields are zero-padded, the TreeMap orders these day
							// keys by date.
							String dateKey = time.substring(0, 10);
							if (!mGroupImageMap.containsKey(dateKey)) {
								// chiledList is replaced for each new day, so afterwards it refers
								// to the last group that was created.
								chiledList = new ArrayList<ImageInfo>();
								chiledList.add(imageInfo);
								mGroupImageMap.put(dateKey, chiledList);
							} else {
								mGroupImageMap.get(dateKey).add(imageInfo);
							}
						}
				}
			}
		}


	}
	private void initHorizontalScrollView(){
		myHorizontalScrollView = (MyHorizontalScrollView)findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView)findViewById(R.id.live_time_tv);

		// currenTime must be set here because the timeline callback below scrolls back to it.
		currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));

		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);

		timeUnit =  myHorizontalScrollView.view.getTimeUnit();
		// With no record data cached yet, the view's own date is written back to it and copied
		// into day, month and year. Otherwise a nonzero day restores an earlier playback date, and
		// 0 means none is selected.
		if (UIFuntionUtil.useUnCludeKeeperView()&&mNoteInfoData==null){
			myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay());
			myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView.getCurrentMonth());
			myHorizontalScrollView.setCurrentYear(myHorizontalScrollView.getCurrentYear());
			day = myHorizontalScrollView.getCurrentDay();
			month = myHorizontalScrollView.getCurrentMonth();
			year = myHorizontalScrollView.getCurrentYear();
			myHorizontalScrollView.invalidate();
			if(live_time_tv!=null){
				// getToadyStartTime() is in seconds. Multiplying by 1000L does the math in long,
				// because a value like 1,700,000,000 s times 1000 would overflow int.
				live_time_tv.setText(""+DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
			}
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000L);
		}else {
			if(day!=0){
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if(live_time_tv!=null){
					live_time_tv.setText(""+DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
				}
				setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000L);
			}

		}

		// The weak reference is dereferenced at once, so the manager receives the activity itself.
		getCountBack countBack = (getCountBack)new WeakReference(this).get();
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(countBack);
		ShouldClearBuffer mShouldClearBuffer = (ShouldClearBuffer)new WeakReference(this).get();
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(mShouldClearBuffer);


		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

			@Override
			public void SetPushNoteStatecallback(boolean isStart) {
			}

			@Override
			public void GetPushNoteStatecallback(BitMapTimeData mBitMapTimeData, boolean isStart) {

				if(myHorizontalScrollView==null||mBitMapTimeData==null)
					return;

				// Data for other devices is ignored.
				if(mBitMapTimeData.mDevUid.equals(mDevUID)){

					// unit 60: day timeline data; unit 152: month record data for the calendar
					if (mBitMapTimeData.unit == 60) {

						if(mBitMapTimeData.event ==2) {
							myHorizontalScrollView.setNoteInfoData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoData = mBitMapTimeData;
						}else if(mBitMapTimeData.event ==13) {
							myHorizontalScrollView.setNoteInfoAlarmData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoAlarmData = mBitMapTimeData;
						}
						else if(mBitMapTimeData.event ==0) {
							myHorizontalScrollView.setNoteInfoData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoData = mBitMapTimeData;
						}
						else if( (mBitMapTimeData.event&0xff)==0xff){
							myHorizontalScrollView.setNoteInfoData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoData = mBitMapTimeData;
						}

					}else if((mBitMapTimeData.unit&0xff)==152){

						LogHelper.d("  月记录：");
						MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoMonth = mBitMapTimeData;
						// This callback may arrive off the UI thread, so view updates are posted
						// with runOnUiThread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if(ccalendar!=null)
									ccalendar.setBitMapTimeData(mNoteInfoMonth);
							}
						});
					}
					// In landscape the timeline is neither scrolled nor shown.
					if(isHorizontal)
						return;

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							// The view is scrolled back only while the user is not touching or
							// dragging the timeline.
							if(isSrollToCurrentTime &&myHorizontalScrollView!=null &&!myHorizontalScrollView.ishandleEvent&&!myHorizontalScrollView.onTouching){
								myHorizontalScrollView.scorllToTheTime(currenTime);
								if(rockbacktoLive_photo != null) {
									rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(myHorizontalScrollView.getToadyStartTime()+currenTime, UIFuntionUtil.getRealTimeZone(mDevice)));
								}
							}
							View view = findViewById(R.id.timelineView);
							if(view!=null)
								view.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		});

		rockbacktoLive_photo = (TextView)findViewById(R.id.rockbacktoLive_photo);

		playback_return_live_img = (ImageView)findViewById(R.id.playback_return_live_img);

		playback_type_img = (ImageView)findViewById(R.id.playback_type_img);
		if(playback_type_img!=null) {

			// The playback type filter appears only for P2P version 3 and up.
			if(mDevice.getP2pVersion() <3){
				playback_type_img.setVisibility(View.INVISIBLE);
			}else if(mDevice.getP2pVersion() > 2){
				playback_type_img.setVisibility(View.VISIBLE);
			}

			playback_type_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showRecordFilterDialo();
				}
			});
		}


		if(playback_return_live_img!=null){
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					backToLive();
				}
			});

		}
		date_select_pre_v =(ImageView)findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView)findViewById(R.id.date_select_next_v);
		date_select_pre_v_ll = (LinearLayout)findViewById(R.id.date_select_pre_v_ll);
		if(date_select_pre_v_ll!=null){
			date_select_pre_v_ll.setOnClickListener(this);
		}
		date_select_next_v_ll = (LinearLayout)findViewById(R.id.date_select_next_v_ll);
		if(date_select_next_v_ll!=null){
			date_select_next_v_ll.setOnClickListener(this);
		}

		playback_date_screen_img = (ImageView)findViewById(R.id.playback_date_screen_img);
		if(playback_date_screen_img!=null){
			playback_date_screen_img.setOnClickListener(this);
		}

		live_btn_dat_cloud_press_img = (ImageView)findViewById(R.id.live_btn_dat_cloud_press_img);
		if(live_btn_dat_cloud_press_img!=null){
			live_btn_dat_cloud_press_img.setOnClickListener(this);
			if(mDevice.getYunVisable()){
				live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
			}else{
				live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
			}
		}
		// Timeline data is requested only if none is cached. Cached data is reapplied to the view
		// below.
		if (mNoteInfoData == null) {
			getTimeLineBitmap();
		}

		if(mDevice.getP2pVersion() <3){
			// Devices below P2P version 3 always use type 0, and this must be set before
			// setCurrentShowEventType.
			bPlayType = 0;
		}

		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if (mNoteInfoData != null) {
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		}

		if (mNoteInfoAlarmData != null) {
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		}

		if(UIFuntionUtil.showTimeLineLogs()) {
			initTimeLineLogListView();
		}
		// Message 811 is posted 3 seconds after the timeline is set up.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}

	/**
	 * Leaving playback: the playback stream is stopped before the live stream starts. day is reset
	 * to 0 so a later setup does not restore the playback date.
	 */
	private void backToLive(){
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		day = 0;
		StopAudio();
		StopTalk();
		StartisIFrame = false;
		// An active recording is saved before the stream is switched.
		if(recodeHelper.isSavingVideo()){
			saveVideo();
		}
		preferisLiving = true;
		// Marks that no I-frame has been received yet for the new live stream.
		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
				(BaseActivity) new WeakReference(MyActivityMix_LiveViewYLianIPCActivity.this).get());
		preferisLiving = true;

		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		// Drops buffered playback audio so it is not played over live.
		if(AudioBuffer!=null)
			AudioBuffer.ClearAll();
		// Low-power Keeper-plus devices skip the timeline reset and the new data request.
		if((mDevice.isLowPowerDevice&&UIFuntionUtil.isKeeperplus()))
			return;

		if(myHorizontalScrollView!=null) {
			myHorizontalScrollView.rockBackToCurrentTime();
			currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));
		}
		getTimeLineBitmap();
	}



	/**
	 * Has an effect only in Keeper-plus mode and when both date labels exist. The date is read in
	 * the device's time zone.
	 */
	public void setKeeperPlayBackTime(long currentTimeShow){
		if(month_tv!=null&&day_tv!=null&&UIFuntionUtil.isKeeperplus()){
			Calendar m_calendar = Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
			m_calendar.setTimeInMillis(currentTimeShow);
			// Calendar.MONTH is zero-based, so January is 0 and is shown as 1.
			int month = m_calendar.get(Calendar.MONTH) + 1;
			int day = m_calendar.get(Calendar.DAY_OF_MONTH);
			month_tv.setText(""+month);
			day_tv.setText(""+day);
		}
	}

	public static final String getLogInfo(String msg)
	{
		StackTraceElement[] arr = new Exception().getStackTrace();
		// Index 0 is this method and 1 is its caller, so 2 reports the caller's caller. A stack
		// shallower than three frames throws ArrayIndexOutOfBoundsException.
		StackTraceElement for_location= arr[2];
		final String logInfo = String.format("com.wise.telravio7"+"  File:%s, Function:%s, Line:%d, ThreadId:%d, %s", for_location.getFileName(),for_location.getMethodName(),  for_location.getLineNumber(), Thread.currentThread().getId() , msg);
		return logInfo;
	}

    /**
     * Requests the recording bitmap (and, when shown, the event logs) for the day on the timeline,
     * then moves the playback position to that day's end.
     */
    private void getTimeLineBitmap() {
        LogHelper.d("getTimeLineBitmap", "" + getLogInfo("getTimeLineBitmap"));
        if (myHorizontalScrollView != null) {
            int currentYear = myHorizontalScrollView.getCurrentYear();
            // A year under 10 is not taken as a real date, so the timeline is rolled back to the
            // current time before its day bounds are read.
            if (currentYear < 10) {
                myHorizontalScrollView.rockBackToCurrentTime();
            }
        }
        int startTime;
        int endTime;
        if (myHorizontalScrollView == null) {
            startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));

            // With no timeline, the window is one full day from the device's local midnight. For
            // example, a start of 1700000000 gives an end of 1700086400.
            endTime = startTime + 24 * 3600;
        } else {
            startTime = myHorizontalScrollView.getToadyStartTime();

            endTime = myHorizontalScrollView.getToadyEndTime();
        }

        if (live_time_tv != null)
            live_time_tv.setText("" + DateUtils.getLocalTime((long) (endTime) * 1000, UIFuntionUtil.getRealTimeZone(mDevice)));

        //设置回看时间为时间轴最后一刻
        setKeeperPlayBackTime((long) (endTime) * 1000);
        // Final copies so the background Runnable can capture the window.
        final int startTime2 = startTime;
        final int endTime2 = endTime;
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only devices with P2P version above 2 get the real play type; older ones are
                    // always sent 0.
                    if (mDevice.getP2pVersion() > 2) {
                        CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,
                                startTime2, endTime2, bPlayType);
                    } else {
                        CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,
                                startTime2, endTime2, (byte) 0);
                    }

                    if (UIFuntionUtil.showTimeLineLogs()) {
                        if (mDevice.cfg_pos_dev == 1) {
                            // The log list is emptied before each request so results from a
                            // previous day are not mixed in.
                            mDoorBellLogList.clear();
                            LogHelper.d("", mDevUID + " getDevicePostLogs   startTime:" + startTime2 + "    endTime:" + endTime2);
                            CPPPPIPCChannelManagement.getInstance().getDevicePostLogs(mDevUID,
                                    startTime2, endTime2, 0xff, 0, 0);
                        } else {
                            mDoorBellLogList.clear();
                            LogHelper.d("", mDevUID + " getDoorBellLogs   startTime:" + startTime2 + "    endTime:" + endTime2);
                            CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID,
                                    startTime2, endTime2, mDevice.getOssData());
                        }
                    }


                    // Audio on low-power devices is started only from here, on the UI thread, and
                    // only while the activity is running.
                    if (mDevice.isLowPowerDevice) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onActivityRuning) {
                                    StartAudio();
                                    if (UIFuntionUtil.isKeeperplus()) {
                                        LiveFunction function;
                                        if (isShowPlayBackPanel) {
                                            // The voice entry sits at index 2 when the playback
                                            // panel is shown and at index 0 otherwise, so the
                                            // function list must keep that order.
                                            function = mLiveFunctionList.get(2);
                                        } else {
                                            function = mLiveFunctionList.get(0);
                                        }
                                        if (function.voiceFunction) {
                                            function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                                            function.isOpenVoice = true;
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
        });

    }

    @Override
    public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
        // Anything under 1,000,000,000 is not taken as a UTC seconds value and the seek is
        // dropped.
        if (playBackTimeUTC < 1000000000) {
            return;
        }
        preferisLiving = false;
        recPlayBackTimeUTC = 0;
        StartAudio();

        // The device buffer is cleared before the seek so frames from the old position are not
        // shown after it.
        CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);

        // The post-increment gives each seek its own serial; the first seek sends the starting
        // value.
        CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, playBackTimeUTC, 0L,
                bReqSerial++, bPlayType);

        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }
        if (IsmVoiceGotoDev) {
            StopTalk();
        }
        // The timeline is scrolled after 100 ms and only while the user is not touching it, so a
        // drag in progress is not overridden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myHorizontalScrollView != null && !myHorizontalScrollView.onTouching) {
                    // Offset into the day, e.g. a seek one hour after the day start gives p =
                    // 3600.
                    int p = playBackTimeUTC - myHorizontalScrollView.getToadyStartTime();//0-86399
                    // Registers this activity for countback before scrolling, so buffer-level
                    // reports start reaching the pause/resume logic.
                    CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewYLianIPCActivity.this).get());
                    myHorizontalScrollView.scorllToTheTime(p);

                    if (rockbacktoLive_photo != null) {
                        rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(playBackTimeUTC, UIFuntionUtil.getRealTimeZone(mDevice)));
                    }
                } else {
                    LogHelper.e("error", "设备正在操作！！！！！！！！！！");
                }
            }
        }, 100);

        runOnUiThread(new Runnable() {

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
        StartisIFrame = false;
    }

    private void setPausePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID, bPlayType);
    }

    private void setResumePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, bPlayType);
    }

    /**
     * Flow control with hysteresis. Above 300, a count that keeps exceeding the last switch point
     * pauses playback. Below 150, a count that keeps falling under it resumes playback. Counts
     * from 150 to 300 change nothing.
     */
    @Override
    public void countback(int count) {
        if (count > 300) {
            if (count > pauseCount) {
                // dirCount is shared by both branches and is reset only when a switch fires, so 11
                // qualifying calls are needed, not necessarily in a row.
                dirCount++;
                if (dirCount > 10) {
                    // pauseCount records the count at the last switch; the next switch compares
                    // against it.
                    pauseCount = count;
                    dirCount = 0;
                    // Once playback has ended, no pause or resume is sent.
                    if (!isPlayend) {
                        setPausePlay();
                    }
                }
            }
        } else if (count < 150) {
            if (count < pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (!isPlayend) {
                        setResumePlay();
                    }
                }
            }
        }
    }


    protected void StartPlaybackAudio() {

        LogHelper.i("onTouch", "button_say.StartAudio");

        // Steps run in order: the local buffer is cleared and the player started with the device
        // codec before the device audio thread is started, so incoming data lands in an empty
        // buffer.
        synchronized (this) {

            AudioBuffer = CustomBuffer.getInstance();
            audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewYLianIPCActivity.this, this);
            StartEcho();
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart(mDevice.getAudioCodec());// 启动音频播放初始化
            autoSetAudioVolumn();
            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);

        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isShowPlayBackPanel && UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                    LiveFunction function = mLiveFunctionList.get(2);
                    function.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
                    mLiveFunctionAdapter.notifyDataSetChanged();
                }
                IsmVoiceComeFromDev = true;
                if (UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) {

                    if (isHorizontal) {
                        if (showSmartLockLandScapeUI()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }

                    } else {
                        if (isShowCallView()) {
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else
                            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
                    }

                } else if (showSmartLockLandScapeUI()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                } else {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                }
                IsmVoiceComeFromDev = true;

            }
        });

    }

    @Override
    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer", "shouldClearBuffer.AudioBuffer.ClearAll");
        // AudioBuffer is only assigned once audio starts, so a clear request can arrive while it
        // is still null.
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
        }
    }

    @Override
    public void PlayDataTime(long time) {
        // The time tick is forwarded only if a camera for this UID already exists; otherwise it is
        // dropped.
        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        if (camera != null) {
            camera.setTimeTick(time);
        }
    }

    @Override
    public void TimeLinePlayRockTimecallback(final int mTimeHHMMSS) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                System.out.println("TimeLinePlayRockTimecallback  -->" + DateUtils.secToTime(mTimeHHMMSS) + ", mTimeHHMMSS = " + mTimeHHMMSS);
                // mTimeHHMMSS is a second count shown as a time of day through secToTime.
                rockbacktoLive_photo.setText("" + DateUtils.secToTime(mTimeHHMMSS));
            }
        });
    }


    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        // Starts from a copy of the device's current network info so every field but the DHCP flag
        // is sent unchanged.
        DevIpInfo ipInfo = new DevIpInfo(mDevice.getDii());
        // Sends the opposite of the current state, so each call toggles DHCP.
        ipInfo.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, ipInfo);
    }

    private void setAuto_get_net_enable(boolean isAutoGetIp2) {
        // The switch image is not updated in landscape.
        if (isHorizontal) {
            return;
        }
        if (auto_get_net_iv != null) {
            if (isAutoGetIp2) {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

    private void showIpDialo(final int type) {
//        参数Type对应含义：
//	    ①	0：IP地址
//	    ②	1：子网掩码
//	    ③	2：网关
//	    ④	3：DNS

        mSettingChangeIpAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewYLianIPCActivity.this).create();
        View view = mSettingChangeIpAlertDialog.getLayoutInflater().inflate((R.layout.mylayout_m20210508_item_ip_change), null);
        mSettingChangeIpAlertDialog.setView(view);

        TextView titleTv = (TextView) view.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) view.findViewById(R.id.input_net_et);
        TextView cancelTv = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) view.findViewById(R.id.name_change_ok);
        // Any other type leaves the layout's title, and the input still receives the type as
        // given.
        switch (type) {
            case 0:

                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
            case 1:

                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");
                break;
            case 2:
                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");
                break;
            case 3:
                titleTv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;

            default:
                break;
        }
        input_net_et.setData(mDevice.getDii(), type);
        okTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An unreadable address keeps the dialog open and sends nothing.
                if (input_net_et.getAddressInfo(MyActivityMix_LiveViewYLianIPCActivity.this) == null) {
                    return;
                }
                setNetWorkInfo(type, input_net_et.getAddressInfo(MyActivityMix_LiveViewYLianIPCActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is running, so it never belongs to a
        // finished activity.
        if (onActivityRuning)
            mSettingChangeIpAlertDialog.show();

    }

    /**
     * ip must hold at least four entries. Only the four octets chosen by type are replaced; all
     * other values come from the device's current info. An unknown type sends that info unchanged.
     */
    private void setNetWorkInfo(int type, int[] ip) {
        mProgressBar.show();
        DevIpInfo ipInfo = new DevIpInfo(mDevice.getDii());
        switch (type) {
            case 0:
                ipInfo.ipAddress1 = ip[0];
                ipInfo.ipAddress2 = ip[1];
                ipInfo.ipAddress3 = ip[2];
                ipInfo.ipAddress4 = ip[3];
                break;
            case 1:
                ipInfo.subNetMask1 = ip[0];
                ipInfo.subNetMask2 = ip[1];
                ipInfo.subNetMask3 = ip[2];
                ipInfo.subNetMask4 = ip[3];
                break;
            case 2:
                ipInfo.gateway1 = ip[0];
                ipInfo.gateway2 = ip[1];
                ipInfo.gateway3 = ip[2];
                ipInfo.gateway4 = ip[3];
                break;
            case 3:
                ipInfo.dns1 = ip[0];
                ipInfo.dns2 = ip[1];
                ipInfo.dns3 = ip[2];
                ipInfo.dns4 = ip[3];
                break;
            default:
                break;
        }

        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDevice.UID, ipInfo);
    }

	private void showUpdatedResult(boolean result){
		if(mUpdateProgressDialog != null){
			mUpdateProgressDialog.dismiss();
		}
		checkUpdate = false ;


		String title = getString(R.string.MyCameraStringMix_ShengJiChengGong);
		String msg = getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName;

		// When the version name is empty, the success title string is appended after the message.
		if(firmWareVersionName.isEmpty()){
			msg = getString(R.string.MyCameraStringMix_SheBei)+" "+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW)+firmWareVersionName+getString(R.string.MyCameraStringMix_ShengJiChengGong);
		}

		AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdatedResultDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
		mUpdatedResultDialog.setView(layout);
		TextView title_tv = (TextView)layout.findViewById(R.id.sys_title_tv);
		TextView msg_tv = (TextView)layout.findViewById(R.id.sys_show_tv);
		// On failure the title turns red, and the message is rebuilt without the version name.
		if(!result){
			title = getString(R.string.MyCameraStringMix_ShengJiShiBai);
			title_tv.setTextColor(getResources().getColor(R.color.red));
			msg = getString(R.string.MyCameraStringMix_SheBei)+mDevice.nickName+getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
		}
		title_tv.setText(title);
		msg_tv.setText(msg);
		msg_tv.setSingleLine(false);
		msg_tv.setGravity(Gravity.NO_GRAVITY);

		layout.findViewById(R.id.separator).setVisibility(View.GONE);
		TextView v_cancle = (TextView) layout.findViewById(R.id.name_change_cancel);
		v_cancle.setVisibility(View.GONE);
		TextView v_commit = (TextView) layout.findViewById(R.id.name_change_ok);
		v_commit.setText(getString(R.string.MyCameraStringMix_QueDing));
		v_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isUpdateing is cleared here and in the cancel and dismiss listeners, so every
				// way out of the update flow resets it.
				isUpdateing = false ;
				mUpdatedResultDialog.dismiss();
			}
		});
		// Dialogs are still built while the activity is not running, but they are only shown while
		// onActivityRuning is true.
		if(onActivityRuning){
			mUpdatedResultDialog.show();
		}

	}
	private void showUpdateProgressDialog(){
		// progressValue is reset before the early return, so the count restarts even when the
		// dialog is already showing.
		progressValue = 0;
		if(mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()){
			return;
		}
		mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		LayoutInflater inflater = mUpdateProgressDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
		mUpdateProgressDialog.setView(layout);
		configure_pb = (ProgressBar)layout.findViewById(R.id.configure_pb);
		configure_tv = (TextView)layout.findViewById(R.id.configure_tv);
		// The bar runs from 0 to 125, while the text starts at "0%".
		configure_pb.setMax(125);
		configure_tv.setText("0%");
		mUpdateProgressDialog.setCanceledOnTouchOutside(false);
		mUpdateProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				isUpdateing = false ;
			}
		});
		if(onActivityRuning){
			mUpdateProgressDialog.show();
		}
		checkHandler.sendEmptyMessageDelayed(104, 2000);
	}
	private void showUpdateDialo(UpdateType type){
		mProgressBar.dismiss();
		firmWareVersionName = type.getIpcupgVer();
		final AlertDialog mUpdateAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		mUpdateAlertDialog.setCanceledOnTouchOutside(false);
		LayoutInflater inflater = mUpdateAlertDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
		mUpdateAlertDialog.setView(layout);

		TextView msg_tv = (TextView)layout.findViewById(R.id.sys_show_tv);

		String text = getText(R.string.MyCameraStringMix_QueRenDuiSheBei)+mDevice.nickName+getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW)+firmWareVersionName;
		msg_tv.setText(text);
		TextView v_cancle = (TextView) layout.findViewById(R.id.name_change_cancel);
		TextView v_commit = (TextView) layout.findViewById(R.id.name_change_ok);

		v_commit.setText(getString(R.string.MyCameraStringMix_QueDing));
		v_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				byte bv = 0;
				byte bh = 0;
				byte bw = 0;
				byte br = 0;
				byte sw = 0;
				byte audio = 0;
				byte updatefirewall = 0;
				byte cleanPara = 0;
				cleanPara = 0x20;
				// Each flag byte is OR-ed into the first byte of the 8-byte info block. Only
				// cleanPara is set here, so info[0] is 0x20 and the other seven bytes stay zero.
				sw = (byte) (bv | bh | bw | br | sw | audio | updatefirewall | cleanPara);
				byte[] info = new byte[8];
				info[0] = sw;
				if (sw == 0) {
					showToast(getText(
                             R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ)
                             .toString());
				}else {
					// The update info is handed to the channel before polling starts and before
					// the connection is reset on line 214.
					CPPPPIPCChannelManagement.getInstance().setUpdatefileinfo(mDevice.UID, info);
					checkUpdate = false ;
					// The old poller is stopped and dropped before a new one starts, so only one
					// ThreadUpdate runs. checkUpdate is cleared first and set again just before
					// the new start.
					if(mThreadUpdate != null){
						mThreadUpdate.interrupt();
						mThreadUpdate = null ;
					}
					checkUpdate = true;
					mThreadUpdate = new ThreadUpdate();
					mThreadUpdate.start();
					mDevice.reSetConnect();
					// Message 100 is queued to fire 30 seconds after the update request. Message
					// 104 is queued separately, 2 seconds after the progress dialog opens.
					checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
					mUpdateAlertDialog.dismiss();
					showUpdateProgressDialog();
				}
			}
		});
		v_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isUpdateing = false ;
				mUpdateAlertDialog.dismiss();
			}
		});
		if(onActivityRuning){
			mUpdateAlertDialog.show();
		}
	}
	/**
	 * popupView must already be inflated before this is called. The 0x66000000 background is black
	 * at about 40% opacity.
	 */
	protected void setPopupWindowDialog() {
		determine=(Button) popupView.findViewById(R.id.textview_dialog_album);
		cacel=(Button) popupView.findViewById(R.id.textview_dialog_cancel);
		mPopupWindowDialog = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindowDialog .setFocusable(true);
		mPopupWindowDialog .update();
		mPopupWindowDialog .setBackgroundDrawable(new ColorDrawable(0x66000000));
		mPopupWindowDialog .setOutsideTouchable(true);//点击外部可以消失
	}
	private int QR_WIDTH = 480, QR_HEIGHT = 480;
	/**构建一个二维码*/
	public void createQRImage(String url, ImageView iv) {
		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				iv.setVisibility(View.GONE);
				return;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 图像数据转换，使用了矩阵转换
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT, hints);
			// The rectangle is {left, top, width, height} of the set modules. The crop copies
			// rec[2]+1 by rec[3]+1 cells from (rec[0], rec[1]). For example, {40, 40, 400, 400}
			// gives a 401 x 401 matrix without most of the quiet border.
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
			int width = resMatrix.getWidth();
			int height = resMatrix.getHeight();
			// Pixels are stored row by row with stride width, which matches the stride passed to
			// setPixels. Set cells become opaque black and the rest opaque white.
			int[] pixels = new int[width * height];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < height; x++) {
					if (resMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else
						pixels[y * width + x] = 0xffffffff;
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			// 显示到一个ImageView上面
			iv.setImageBitmap(bitmap);
			iv.setVisibility(View.VISIBLE);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	protected void bottomBtn() {
		determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChangeingDate=true;
				isSrollToCurrentTime=true;
				StartisIFrame = false;
				preferisLiving = false ;
				// 进入回放前强制结束直播、声音与对讲
				CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
				long dat_b = DateUtils.getLongTime("yyyy-MM-dd HH:mm", wheelMain.getTime());

				//设置时区
				final Calendar cal = Calendar.getInstance();
				// The date fields are read in the device's time zone, so the year, month and day
				// follow the device's calendar and not the phone's. Calendar.MONTH is zero-based,
				// so March reads 2 and is stored as 3.
				cal.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
				cal.setTimeInMillis(dat_b);

				year = cal.get(Calendar.YEAR);
				month = cal.get(Calendar.MONTH) + 1;
				day = cal.get(Calendar.DAY_OF_MONTH);
				// A year below 10 makes the scroll view roll back to the current time first. The
				// chosen date then overwrites it on the next three lines.
				if(myHorizontalScrollView.getCurrentYear()<10)
				{
					myHorizontalScrollView.rockBackToCurrentTime();
				}
				
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if (live_time_tv != null) {
					live_time_tv.setText(""+DateUtils.getLocalTime(dat_b,UIFuntionUtil.getRealTimeZone(mDevice)));
				}
				setKeeperPlayBackTime(dat_b);
				if(mPopupWindowDialog != null && mPopupWindowDialog.isShowing()){
					mPopupWindowDialog.dismiss();
				}
				getTimeLineBitmap();
			}
		});
		cacel.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        if(mPopupWindowDialog != null && mPopupWindowDialog.isShowing()){
	                mPopupWindowDialog.dismiss();
	            }
		    }
		});
	}
	private void setLive(boolean isLiving) {
		
			this.isLiving = isLiving;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (playback_return_live_img != null) {
						// The runnable reads the field at run time, not the parameter. If setLive
						// is called twice in quick succession, both posts show the latest value.
						if(MyActivityMix_LiveViewYLianIPCActivity.this.isLiving)
						{
						playback_return_live_img.setImageResource(R.drawable.image_findmycamera_live_btn_return_live_un);
						}else{
						playback_return_live_img.setImageResource(R.drawable.image_findmycamera_selector_playback_return_live);
						}
					}
				}
			});
	}

//自动设置播放声音
	public void autoSetAudioVolumn() {
		if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
			AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			int max = mAudioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			double current = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// The cap applies only while both voice directions are on. With max 15 the limit is
			// (int) 11.25 = 11, so volume 12 drops to 11 and volume 11 stays as it is.
			if (current > max * 0.75) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						(int) (max * 0.75), 0);
			}
		}
	}
	private Bitmap createCircleImage(Bitmap source)  
	{  
	    int length = source.getHeight();  
	    Paint paint = new Paint();  
	    paint.setColor(0xffffffff);  
	    paint.setAntiAlias(true);  
	    Bitmap  target = Bitmap.createBitmap(source.getWidth(), length, Bitmap.Config.ARGB_8888);  
	    /** 
	     * 产生一个同样大小的画布 
	     */  
	    Canvas canvas = new Canvas(target);  
	    /** 
	     * 首先绘制圆形 
	     */  
	    canvas.drawCircle(source.getWidth()/2, length/2, source.getWidth()/2, paint);
	    /** 
	     * 使用SRC_IN 
	     */  
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
	    /** 
	     * 绘制图片 
	     */  
	    canvas.drawBitmap(source, 0, 0, paint);  
	    return target;
	}

	private void showRecordFilterDialo(){
		
		mSettingChangeRecordFilterDialog = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = mSettingChangeRecordFilterDialog.getLayoutInflater();
		View layout = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mSettingChangeRecordFilterDialog.setView(layout);
		TextView titleTv = (TextView)layout.findViewById(R.id.setting_title_tv);
		TextView opt1=(TextView)layout.findViewById(R.id.options01_tv);
		TextView opt2=(TextView)layout.findViewById(R.id.options02_tv);
		TextView opt3=(TextView)layout.findViewById(R.id.options03_tv);
		titleTv.setText(getString(R.string.MyCameraStringMix_ShiJianZhouHuiFangShaiX));
				opt1.setText(getString(R.string.MyCameraStringMix_QuanBuLeiXing));
				opt1.setVisibility(View.VISIBLE);
				opt2.setText(getString(R.string.MyCameraStringMix_QuanTianHouLuXiang));
				opt2.setVisibility(View.VISIBLE);
				opt3.setText(getString(R.string.MyCameraStringMix_BaoJingLuXiang));
				opt3.setVisibility(View.VISIBLE);

			// Only the filter values -1, 2 and 13 are highlighted. Any other bPlayType leaves all
			// three options in the default colour.
			if(bPlayType==-1)
			{
			opt1.setTextColor(getResources().getColor(R.color.blue_light));
			}else if(bPlayType==2)
			{
			opt2.setTextColor(getResources().getColor(R.color.blue_light));
			}else if(bPlayType==13)
			{
			opt3.setTextColor(getResources().getColor(R.color.blue_light));
			}
	

		opt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each option stores its type, dismisses the dialog, pushes the type to the
				// timeline, and then reloads the timeline bitmap.
				bPlayType = -1;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		opt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bPlayType = 2;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		opt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bPlayType = 13;
				mSettingChangeRecordFilterDialog.dismiss();
				myHorizontalScrollView.setCurrentShowEventType(bPlayType);
				getTimeLineBitmap();
			}
		});
		
		if(onActivityRuning){
			mSettingChangeRecordFilterDialog.show();
		}
	}
	
	private void changeCameraView() {
		StopAllSpeak();		
	}
	/**
	 * Asks for a new camera password. On OK it saves the password to the database and the
	 * DeviceInfo, then restarts the session with it. The dialog is built every call but only shown
	 * while onActivityRuning is true.
	 */
	private void showinputNewPWDDialo(final DeviceInfo selectedDevice){
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();

		View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
		mAlertDialog.setView(view);
		camera_connect_pwd_et = (EditText) view.findViewById(R.id.camera_connect_pwd_et);
		TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
		TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
		name_change_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					String password = camera_connect_pwd_et.getText().toString();
					// An empty entry shows a message and leaves the dialog open.
					if(password.length() == 0){
						getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
						return;
					}
					if(selectedDevice != null){
						DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID, selectedDevice.UID,selectedDevice.nickName, "","",selectedDevice.viewAccount, password,selectedDevice.EventNotification,selectedDevice.channelIndex,selectedDevice.isPublic);
						// viewPassword must be set before strPwd is read below, or the restart
						// would use the old password.
						selectedDevice.viewPassword = password;
						selectedDevice.connectionStatus=6;
						
						mAlertDialog.dismiss();
						// 连接摄像机
						String strUID = selectedDevice.UID;
						String strName = selectedDevice.viewAccount;
						String strPwd = selectedDevice.viewPassword;
						// Stop and restart of the same UID are kept 300 ms apart. This runs in the
						// click handler, so the UI thread blocks for that time; an interrupt only
						// cuts the pause short.
						CPPPPIPCChannelManagement.getInstance().StopPPPP(strUID);
						
						try {
							Thread.sleep(300);
						} catch (Exception e) { }
						
						CPPPPIPCChannelManagement.getInstance().StartPPPP(selectedDevice.nickName, strUID,strName, strPwd, "");
					}
					
				
				
			}
		});
		name_change_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mAlertDialog.dismiss();

			}
		});
		PasswordUnSeeUtil passwordUnSeeUtil = new PasswordUnSeeUtil(this,camera_connect_pwd_et);
		passwordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        // A dialog whose activity window is gone cannot be shown, so it is skipped when the
        // activity is not running.
        if(onActivityRuning){
            mAlertDialog.show();
        }
		
	}

	/**
	 * Rebinds the GL view to mMyCamera and sets the VR control visibility from the device flags.
	 * It reads the mDevice field with no null check. It also needs monitorLayout_glview in the
	 * current layout, since the result of findViewById is used without a check.
	 */
	public void setMonitorGlview() {
		if(right_image2!=null&&UIFuntionUtil.showFindCamInstallMode()== true)
		{
	
			// Shown only for full-view devices that are not low power, unless the lock flag is 1
			// and the calling view is live.
			if (mDevice.getFgSupportFullView() != 0&&!mDevice.isLowPowerDevice&&(mDevice.getFgSupportDbFpLock() == 1 &&UIFuntionUtil.showCallingViewLive()==true)==false) {
				{
				right_image2.setVisibility(View.VISIBLE);
				}
			}else{
				right_image2.setVisibility(View.GONE);
			}
			// Install mode 4 selects the down-360 icon; every other value selects the forward-180
			// icon.
			if (mDevice.getInstallmode() == 4) {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else{
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}
		
		fullview_change_img = (ImageView) findViewById(R.id.fullview_change_img);
		if(fullview_change_img!=null&&UIFuntionUtil.isKeeperplus())
		{
			if (mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 0) {//VR的可以设置安装方式
				fullview_change_img.setVisibility(View.GONE);
			}else{
				fullview_change_img.setVisibility(View.VISIBLE);
				fullview_change_img.setOnClickListener(this);
			}
			if (mDevice.getInstallmode() == 4) {
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else{
				fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}
		// The old GL view is recycled and detached from the camera before the field points at a
		// fresh lookup.
		if (monitorGlview != null) {
			monitorGlview.recycled();
			monitorGlview.deattachCamera();
		}
		monitorGlview = null;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		if (!isHorizontal&& !UIFuntionUtil.isSmartLock())
		findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);

		if (monitor_rl != null) {
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		if (glview_squareLayout != null) 
			glview_squareLayout.setVisibility(View.VISIBLE);
			monitorGlview.attachCamera(mMyCamera, mDevice.getInstallmode(), mDevice);
			monitorGlview.setVisibility(View.VISIBLE);
			monitorGlview.setCameraPutModel(mDevice.getInstallmode());
			monitorGlview.receiveFrameData(mDevice.getSnapshot());
			monitorGlview.setIsHorizontal(isHorizontal);
			monitorGlview.setHandle(mHandler);
			// Digital zoom stays on unless fgDisableDigitalZoom is 1.
			monitorGlview.surportDigitalZoom = mDevice.fgDisableDigitalZoom == 1 ?false:true;
			if(vr_mode_gray_iv_rl!=null)
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
			vr_mode_gray_iv = (ImageView) findViewById(R.id.vr_mode_gray_iv);
			if(vr_mode_gray_iv!=null)
			vr_mode_gray_iv.setOnClickListener(this);
			
			if (img_control_runrefresh != null) {
				//IRC设备和自由拓
				if ((mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1)&&!isShowCallView()) {
					
						if(isDoorBellLive&&mDevice.getFgCmosFlip90()==0)//绑过门铃了，显示了门铃界面，就为 门铃红外取消到  
						{
							img_control_runrefresh.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
						else 
							if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
						{
							img_control_runrefresh.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
				    else{
				    	img_control_runrefresh.setVisibility(View.VISIBLE);
						text_time.setVisibility(View.VISIBLE);
						// This flag overrides the branch above and hides both views.
						if (UIFuntionUtil.isNotVRautoRunAndTexttime()) {
							img_control_runrefresh.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
				    }
						
				}
			}
			if (ptz_auto_img != null) {
				if (mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1) {
					if (!isShowCallView()) {
						if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
						{
							ptz_auto_img.setVisibility(View.GONE);
							text_time.setVisibility(View.GONE);
						}
						else{
							ptz_auto_img.setVisibility(View.VISIBLE);
							text_time.setVisibility(View.VISIBLE);
							// Keeperplus keeps the PTZ button visible but hides the time text.
							if (UIFuntionUtil.isKeeperplus()) {
								ptz_auto_img.setVisibility(View.VISIBLE);
								text_time.setVisibility(View.GONE);
							}
						}
					}
				}
			}

			monitorGlview.setVisibility(View.VISIBLE);
			// Each double tap recomputes control visibility from the renderer's current surface
			// mode and put model, not from the surfaceMode argument.
			monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {
				
				@Override
				public void ubiaGLViewDoubleClick(int surfaceMode) {
					if (img_control_runrefresh != null) {
						if (mDevice != null) {
							if (mDevice.getVrmode() != 0) {
								if (mDevice.getFgSupportFullView() == 1&&!isShowCallView()) {
									if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
									{
										img_control_runrefresh.setVisibility(View.GONE);
										text_time.setVisibility(View.GONE);
									}
									else{
										img_control_runrefresh.setVisibility(View.VISIBLE);
										if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
										{
											img_control_runrefresh.setVisibility(View.GONE);
											text_time.setVisibility(View.GONE);
										}
										text_time.setVisibility(View.VISIBLE);
										if (UIFuntionUtil.isNotVRautoRunAndTexttime()) {
											img_control_runrefresh.setVisibility(View.GONE);
											text_time.setVisibility(View.GONE);
										}
									}
								}
							}
						}
						
					
						if (ptz_auto_img != null) {
							if (UIFuntionUtil.isKeeperplus()) {
								if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
								{
									ptz_auto_img.setVisibility(View.GONE);
									if (text_time != null)
									text_time.setVisibility(View.GONE);
								}else{
									ptz_auto_img.setVisibility(View.VISIBLE);
									if (text_time != null)
										text_time.setVisibility(View.VISIBLE);
									if (UIFuntionUtil.isKeeperplus()) {
										ptz_auto_img.setVisibility(View.VISIBLE);
										if (text_time != null)
											text_time.setVisibility(View.GONE);
									}
								}
							}
						}
					
					}

					// Runs on every double tap, whatever the branches above decided.
					setKeeperPlusView();
					
				}

				@Override
				public void ubiaGLViewClick(int surfaceMode) {
					
					
				}
			});

			// A full-view flag other than 1 re-attaches the camera with put model 5, replacing the
			// install mode used above, and shows the plain amplify row. Flag 1 keeps the VR
			// controls.
			if (monitorGlview != null) {
			 if(mDevice.getFgSupportFullView() != 1)
			 {
				if(mDevice.getFgSupportFullView() != 1)				monitorGlview.attachCamera(mMyCamera, 5, mDevice);
					monitorGlview.receiveFrameData(mDevice.getSnapshot());
					if (glview_squareLayout!=null&&mDevice.getFgSupportFullView() != 1) {
						// Auto sizing is turned off and the layout is redrawn at once.
						glview_squareLayout.isAuto=false;
						glview_squareLayout.invalidate();
					}
					if (vr_mode_gray_iv_rl!=null) {
						vr_mode_gray_iv_rl.setVisibility(View.GONE);
					}
					if (img_control_runrefresh!=null) {
						img_control_runrefresh.setVisibility(View.GONE);
					}
					if (text_time!=null) {
						text_time.setVisibility(View.GONE);
					}
					
					RelativeLayout live_amplify_vertical_rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
		
						if (live_amplify_vertical_rl!=null) {
							live_amplify_vertical_rl.setVisibility(View.VISIBLE);
						}
			} else {
				if(vr_mode_gray_iv_rl!=null)
				vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
				if (img_control_runrefresh != null) {
					//IRC设备和自由拓是显示的
					img_control_runrefresh.setVisibility(View.VISIBLE);
					if(monitorGlview.getRenderer().getSurfaceMode()==1&&monitorGlview.getRenderer().getCameraPutModel()==4)
					{
						img_control_runrefresh.setVisibility(View.GONE);
						text_time.setVisibility(View.GONE);
					}
					
					// On smart lock builds, both views stay hidden even when the check above would
					// show them.
					if (UIFuntionUtil.isSmartLock()) {
						img_control_runrefresh.setVisibility(View.GONE);
						text_time.setVisibility(View.GONE);
					}
				}
				// Keeperplus hides only the auto-run button; text_time is still made visible
				// below.
				if (UIFuntionUtil.isKeeperplus()) {
					if (img_control_runrefresh != null) {
						img_control_runrefresh.setVisibility(View.GONE);
					}

				}
				if (text_time != null) {
					text_time.setVisibility(View.VISIBLE);
				}
				RelativeLayout live_amplify_vertical_rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
				if (live_amplify_vertical_rl!=null) {
					live_amplify_vertical_rl.setVisibility(View.GONE);
				}
			
			
			}
		}

	}
	/**
	 * Lays out the live view for normal or private mode. The parameter shadows the mDevice field,
	 * and setMonitorGlview reads the field, not this argument. A null argument returns before any
	 * view changes.
	 */
	private void updateVRmodeView(DeviceInfo mDevice) {
		if (mDevice == null) {
			return;
		}

		// Company code "13" with full-view support clears the OSD flag on the device object.
		if("13".equals(companyCode)&&mDevice.getFgSupportFullView() == 1) {
			mDevice.setFgSupportOsd(0);
		}

		// Both ratios are reset to these fixed values on every call.
		defaultFullRadio = 0.8f;
		defaultRadio = 0.618f;
		vr_mode_gray_iv_rl = (RelativeLayout) findViewById(R.id.vr_mode_gray_iv_rl);
		img_control_runrefresh = (ImageButton) findViewById(R.id.img_control_runrefresh);
		//IRC设备和自由拓
		if (img_control_runrefresh != null) {
			if ((mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1)&&!isShowCallView()) {
				// This button and ptz_auto_img toggle the same isruningRefresh flag. Calling
				// setImg_control_runrefresh right away brings the icon in line with the current
				// flag.
				img_control_runrefresh.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isruningRefresh = !isruningRefresh;
						setImg_control_runrefresh();
					}
				});
				
				setImg_control_runrefresh();
			}
		}
		if (UIFuntionUtil.isKeeperplus()) {
			if ((mDevice.isLowPowerDevice||mDevice.getFgSupportFullView() == 1)&&!isShowCallView()) {
				ptz_auto_img = (ImageView) findViewById(R.id.ptz_auto_img);
				if (ptz_auto_img != null) {
					ptz_auto_img.setVisibility(View.VISIBLE);

				
					ptz_auto_img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							isruningRefresh = !isruningRefresh;
							setImg_control_runrefresh();
						}
					});

				setImg_control_runrefresh();
				}

			}
		}

		// If the view is missing or of another type, glview_squareLayout keeps its earlier value.
		if (findViewById(R.id.glview_squareLayout) instanceof SquareLayout) {
			glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
		}


		
		if (!isPrivateMode) {
			setMonitorGlview();
			// VR full-view devices with the call view hidden get a square view (960 by 960 gives
			// 1:1). All others get 16:9.
			if (mDevice != null && mDevice.getVrmode() != 0 && mDevice.getFgSupportFullView() == 1&&!isShowCallView()) {
					LogHelper.v("LiveViewActivity", "setMonitorGlview  >>>>>1");
					resetMonitorViewHeight(960f, 960f);
					
				}else{
					willShowH265Monitor=false;
					if (right_image2 != null) {
						right_image2.setVisibility(View.GONE);
					}
					LogHelper.v("LiveViewActivity", "setMonitorGlview  >>>>3");
					isChangeonConfigChange=false;
					if (fullview_change_img!=null) {
						fullview_change_img.setVisibility(View.GONE);
				
					}
					if (monitor_rl != null) {
						monitor_rl = null;
					}
					monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
					
					
					if (!isHorizontal) {
						findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.VISIBLE);

						if (vr_mode_gray_iv_rl!=null) {
							vr_mode_gray_iv_rl.setVisibility(View.GONE);
						}
						resetMonitorViewHeight(16f, 9f);
					}
					
					// These devices get 16:9 in landscape too. In portrait the same height is
					// applied a second time.
					if (mDevice.cfg_tp_detect == 1||mDevice.cfg_pos_dev == 1){
						resetMonitorViewHeight(16f, 9f);
						
						
					}

					if (img_control_runrefresh!=null) {
						img_control_runrefresh.setVisibility(View.GONE);
					}
					if (text_time!=null) {
						text_time.setVisibility(View.GONE);
					}
					
				}
		}
		
		// Detaching the camera, hiding the GL view and setting willShowH265Monitor only happen
		// when saveImage_iv exists. The 16:9 height and hidden time text apply either way.
		if (isPrivateMode) {
			if (saveImage_iv!=null) {
				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.VISIBLE);

				LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
				// Keeperplus builds never show the unlock row.
				if (!UIFuntionUtil.isKeeperplus()) {
					if (unlock_ll!=null) {
						unlock_ll.setVisibility(View.VISIBLE);
					}
				}
				
				if (glview_squareLayout!=null) {
					glview_squareLayout.setVisibility(View.GONE);
				}
				if (monitorGlview != null) {

					monitorGlview.deattachCamera();
					monitorGlview.setVisibility(View.GONE);
					willShowH265Monitor=true;
				}
			}
			if (text_time!=null) {
				text_time.setVisibility(View.GONE);
			}
			resetMonitorViewHeight(16f, 9f);
			

		}else{

			if (saveImage_iv!=null) {
				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.GONE);

				LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
				if (unlock_ll!=null) {
					unlock_ll.setVisibility(View.GONE);
				}
			
			}
			
		}
		// Runs in both private and normal mode, after all visibility above is set.
		setKeeperPlusView();
	}

    /**
     * Highlights only the panel button for showPanelSwitch 101 or 102. Other values change
     * nothing, and no button is deselected here.
     */
    public void keepVelbevoDoorBellUI() {
        switch (showPanelSwitch) {
            case 101: // photo album panel
                if (photo_album_img != null && photo_album_tv != null) {
                    photo_album_img.setSelected(true);
                    photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                }
                break;
            case 102: // vertical calendar panel
                if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
                    live_calendar_vertical_img.setSelected(true);
                    live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
                }
                break;
        }

    }

    /**
     * Only acts in keeperplus builds. The number labels are hidden only when live or when there is
     * no event. The other views are always hidden.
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

    private void setVrmode(int mode) {
        if (isvrmode_iv != null) {
            // Any nonzero mode shows the switch as on.
            if (mode != 0) {
                isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }

    }

    /**
     * Resizes the video view, and the temperature overlay when there is one, to fit the stream.
     * Nothing changes while the call view is showing. Portrait ratios are compared against
     * defaultRadio, so a stream that keeps the same shape is laid out only once.
     */
    private void resetMonitorViewHeight(float streamWidth, float streamHeight) {
        if (isShowCallView())
            return;
        if (isHorizontal) {
            // In landscape, anything is resized only when the device reports temperature detection
            // or cfg_pos_dev. The video view is also resized only when temprature_iv exists.
            if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
                // The views are looked up again here, so landscape sizing works even if they were
                // not found earlier.
                temprature_iv = (FrameLayout) findViewById(R.id.temprature_iv);
                temprature_tv = (TextView) findViewById(R.id.temprature_tv);

                // With cfg_pos_dev the overlay is hidden but still sized below.
                if (mDevice.cfg_pos_dev == 1) {
                    if (temprature_iv != null)
                        temprature_iv.setVisibility(View.GONE);
                    if (temprature_tv != null)
                        temprature_tv.setVisibility(View.GONE);
                }
                if (temprature_iv != null) {

                    int dp2px2 = dpUtils.dp2px(this, 105);
                    int screenWid = screenWidth;
                    // The video area is 2/3 of the screen width at 16:9. For example, a width of
                    // 1920 gives 1280 * 9/16 = 720 px.
                    int screenHeigh = (int) (screenWid * 2f / 3f * 9f / 16f);//高度
                    // The height available after 105 dp of bars. The smaller of this and the 16:9
                    // height is used.
                    int dis = screenHeight - dp2px2;//减去系统bar高度
                    int hight = 0;
                    if (dis > screenHeigh) {
                        hight = screenHeigh;
                    } else {
                        hight = dis;
                    }
                    // The overlay takes 60% of that height. For example, 720 gives 432 px.
                    float hightSmall = (float) hight * 0.6f;
                    int hightNew = (int) hightSmall;


                    int paraWidth, paraHeight;
                    // The overlay width is 70% of the 2/3 video width. For example, 1920 gives 896
                    // px.
                    paraWidth = (int) (screenWidth * 0.7 * (2f / 3f));
                    paraHeight = hightNew;


                    RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                            paraWidth, paraHeight);
                    params0.addRule(RelativeLayout.CENTER_IN_PARENT);
                    temprature_iv.setLayoutParams(params0);


                    //视频窗口
                    float newScreenWidth = screenWidth * 2f / 3f;
                    // The video height comes from defaultRadio, the last ratio stored in portrait
                    // or full-view sizing. It does not come from streamWidth and streamHeight.
                    float newScreenHeight = newScreenWidth * defaultRadio;
                    RelativeLayout.LayoutParams params_hori = new RelativeLayout.LayoutParams(
                            (int) newScreenWidth,
                            (int) newScreenHeight);
                    params_hori.addRule(RelativeLayout.CENTER_IN_PARENT);

                    if (monitorGlview != null) {
                        monitorGlview.setLayoutParams(params_hori);
                    }
                }
            }
        } else {
            if (streamHeight != 0 && streamWidth != 0
                    && streamHeight != streamWidth) {

                // Only devices with neither VR mode nor full-view support use the stream's own
                // ratio, or any device in private mode. This test and the full-view test below can
                // never both be true in one call.
                if ((mDevice.getVrmode() == 0 && mDevice.getFgSupportFullView() == 0)
                        || isPrivateMode) {

                    // Height-to-width ratio of the stream. For example, 1080/1920 = 0.5625. Square
                    // or zero-sized streams were already filtered out above.
                    float winHeight = streamHeight / streamWidth;
                    // Relayout happens only when the ratio moves by more than 0.01. Because
                    // defaultRadio is set to the new ratio afterwards, later frames of the same
                    // stream skip this block.
                    if (Math.abs(defaultRadio - winHeight) > 0.01) {
                        int windowsWidght = getWindowManager().getDefaultDisplay()
                                .getWidth();
                        int windowsHeight = getWindowManager().getDefaultDisplay()
                                .getHeight();// 屏幕高度（像素）

                        int paraHeight;
                        int dp2px2 = dpUtils.dp2px(this, 42);
                        // The window width times the ratio gives the video height. For example,
                        // 1080 px * 0.5625 = 607 px.
                        float videoHeight = windowsWidght * winHeight;
                        paraHeight = (int) videoHeight;
                        //消費版本，为了不切割视频，视频窗口下面加个黑色区域作为操作banner及横屏等操作。
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, paraHeight);
                        // This adds 42 dp under the video. In keeperplus builds monitor_rl gets
                        // this taller size, so the black area holds the operation banner without
                        // cropping the video.
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, paraHeight + dp2px2);
                        if (monitorGlview != null) {
                            monitorGlview.setLayoutParams(params);
                        }
                        // The overlay is 70% of the width and 60% of the video height. For
                        // example, 756 x 364 px for a 1080 x 607 video.
                        int scaleHeight = (int) (videoHeight * 0.6);
                        if (temprature_iv != null) {
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                    (int) (windowsWidght * 0.7), scaleHeight);
                            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                            temprature_iv.setLayoutParams(params1);
                        }
                        if (UIFuntionUtil.isKeeperplus()) {
                            if (monitor_rl != null) {
                                monitor_rl.setLayoutParams(params2);
                            }
                        } else {
                            if (monitor_rl != null) {
                                monitor_rl.setLayoutParams(params);
                            }
                        }
                        // Stored so that frames with the same ratio skip the relayout.
                        defaultRadio = winHeight;
                        if (UIFuntionUtil.isKeeperplus()) {
                            if (mDevice.getFgSupportFullView() != 1) {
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
            }
            /**
             * 判断是否为支持视窗放大
             */
            if (mDevice.getVrmode() != 0
                    && defaultRadio != defaultFullRadio
                    && mDevice.getFgSupportFullView() == 1 && !isPrivateMode) {
                // Full-view sizing uses the fixed defaultFullRadio instead of the stream ratio,
                // and the video fills monitor_rl. Setting defaultRadio to defaultFullRadio at the
                // end makes later calls skip this block.
                int windowsWidght = getWindowManager().getDefaultDisplay()
                        .getWidth();
                RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (windowsWidght * defaultFullRadio));
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                if (monitor_rl != null) {
                    monitor_rl.setLayoutParams(params0);
                }
                if (monitorGlview != null) {
                    monitorGlview.setLayoutParams(params3);
                }
                float s = windowsWidght * defaultFullRadio;
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        (int) (windowsWidght * 0.7), (int) (s * 0.6));
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (temprature_iv != null)
                    temprature_iv.setLayoutParams(params1);
                defaultRadio = defaultFullRadio;
            }


        }

    }
    /**
     * Reads mDeviceMusicViewOnClick now, so it must be assigned before this runs. Otherwise the
     * buttons get no handler. mDevice must be non-null.
     */
    private void initMusicPanelView(){
        findViewById(R.id.music_ku).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.musci_menu).setOnClickListener(mDeviceMusicViewOnClick);

        music_title=(AlwaysMarqueeTextView)findViewById(R.id.music_title);
        music_collection_img=(ImageView)findViewById(R.id.music_collection_img);
        music_collection_img.setOnClickListener(mDeviceMusicViewOnClick);
        music_play_time_tv=(TextView)findViewById(R.id.music_play_time_tv);
        music_play_alltime_tv=(TextView)findViewById(R.id.music_play_alltime_tv);
        music_play_mode_img=(ImageView)findViewById(R.id.music_play_mode_img);
        findViewById(R.id.music_play_mode_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_last_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_pause_ok_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.play_next_ll).setOnClickListener(mDeviceMusicViewOnClick);
        findViewById(R.id.music_voice_ll).setOnClickListener(mDeviceMusicViewOnClick);
        music_voice_img=(ImageView)findViewById(R.id.music_voice_img);
        play_pause_ok_img=(ImageView)findViewById(R.id.play_pause_ok_img);

        music_play_seekbar=(SeekBar)findViewById(R.id.music_play_seekbar);

        music_voice_seekbar=(SeekBar)findViewById(R.id.music_voice_seekbar);
        // Volume range is 0 to 255. SeekBar clamps a stored speakervolume outside that range.
        music_voice_seekbar.setMax(255);
        music_voice_seekbar.setProgress(mDevice.speakervolume);
        if(music_voice_seekbar.getProgress()>0){
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
        }else{
            music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
        }


        // Progress is in seconds. It is both shown as m:ss and sent as the seek position.
        music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                // With no track known, a drag sends nothing and the bar snaps back to 0.
                if(mCurrentPlayMusicInfo!=null){
                    CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDevUID, arg0.getProgress());
                }else{
                    arg0.setProgress(0);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(arg1, false));
            }
        });
        music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The volume is sent only when the finger lifts, not on every step. spvalue keeps the
            // last value sent.
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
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

        // setMusicVoiceView runs last and sets the sound icon again from isShowMusicVoiceView.
        // That replaces the choice made from the volume above.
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
     * Modes 0 to 3 pick the order, single, single_one and random icons. Any other value is stored,
     * but the icon is left unchanged.
     */
    private void setPlayModeView(int mode){
        playMode=mode;
        if(playMode==0){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
        }else if(playMode==1){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
        }else if(playMode==2){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
        }else if(playMode==3){
            music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
        }
    }
    /**
     * Registers the music result handlers. Every result is forwarded as a message to mHandler or
     * mMusicHandler, never acted on in the view here. 102 is posted on each failure, 100 on a
     * favourite change, and 103 when new status is stored.
     */
    private void initMusicCallback(){
        XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface(){

            @Override
            public void controlMusicPlayStatusCallback(boolean result) {
                // A successful control command is followed by a status query, so the panel shows
                // the device's actual state.
                if(result){
                    CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                }else{
                    mMusicHandler.sendEmptyMessage(102);
                }

            }

            @Override
            public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo info) {
                // A total time of 0 or less means no track is playing. Clearing the current info
                // makes the seek bar refuse drags. info must not be null.
                if(info.getTotal_time_sec()>0){
                    // While isStopPlayMusic is set, status reports are ignored, so a stopped panel
                    // is not refilled.
                    if(!isStopPlayMusic){
                        mCurrentPlayMusicInfo=info;
                        mHandler.sendEmptyMessage(103);
                    }
                }else{
                    mCurrentPlayMusicInfo=null;
                }

            }

            @Override
            public void getHistoryPlayListCallback(boolean isSuccess,
                    DeviceMusicInfo info, boolean isEnd) {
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
            public void delFavoriteTrackCallback(boolean result) {
                if(result){
                    mMusicHandler.sendEmptyMessage(100);
                }else{
                    mMusicHandler.sendEmptyMessage(102);
                }

            }

            @Override
            public void getCollectionMusicCallback(boolean result, boolean isEnd,
                    DeviceMusicInfo info) {
            }

            @Override
            public void controlMusicPlayStatusWithTimeCallback(boolean result) {
                // A failed seek posts 104 after the failure message 102.
                if(!result){
                    mMusicHandler.sendEmptyMessage(102);
                    mMusicHandler.sendEmptyMessage(104);
                }

            }

            @Override
            public void getMusicCategoryListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getMusicAlbumListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getAlbumVoiceFileListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void searchMusicCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void setMusicPlayModeCallback(boolean result) {
                if(!result){
                    mMusicHandler.sendEmptyMessage(102);
                }

            }

            @Override
            public void getLastTimePlayListCallback(boolean result, boolean isEnd,
                    DeviceMusicInfo info) {
            }

            @Override
            public void delLastTimePlayListCallback(boolean result) {
            }

            @Override
            public void playHistoryMusicCallback(boolean result) {
            }

            @Override
            public void getCategoryRecommendCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void downLoadXMLYMusicCallback(boolean result) {
            }

            @Override
            public void getDownLoadMusicListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getDownLoadMusicStatusCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void delDownLoadMusicCallback(boolean result) {
            }

            @Override
            public void getSongListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void playXMLYAlbumCallback(boolean result) {

            }

            @Override
            public void getMusicTagCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getMusicListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getBtPlaySystemStatusCallback(boolean result,
                                                      DeviceBlueToothSystemInfo info) {
                // The Bluetooth system status is stored whenever the call succeeds, even while
                // isStopPlayMusic is set.
                if(result){
                    mCurDeviceBlueToothSystemInfo=info;
                    mHandler.sendEmptyMessage(103);
                }
            }

            @Override
            public void getCurBtPlayMusicStatusCallback(boolean result,
                                                        DeviceBlueToothMusicInfo info) {
                if(result){
                    if(!isStopPlayMusic){
                        mCurDeviceBlueToothMusicInfo=info;
                        mHandler.sendEmptyMessage(103);
                    }
                }
            }

            @Override
            public void selectBtPlayFileCallback(boolean result) {
            }

            @Override
            public void controlBtPlayModeCallback(boolean result) {
                // After a successful mode change the current Bluetooth track status is requested
                // again.
                if(result){
                    CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                }
            }

            @Override
            public void setBtPlayVoiceCallback(boolean result) {
            }

            @Override
            public void setBtPlayProgressCallback(boolean result) {
            }

            @Override
            public void setBtPlayModeCallback(boolean result) {
            }

            @Override
            public void setBtPlayInputModeCallback(boolean result) {
            }

            @Override
            public void getBlueToothMusicListCallback(boolean result, boolean isEnd,
                    byte[] info) {
            }

            @Override
            public void getCurrentMusicPlayStatusCallback(int status) {
            }

            @Override
            public void delHistoryMusicCallback(boolean result) {
            }

        });
    }
    /**
     * Updates only the switch icon and never sends anything to the device.
     */
    private void setbAlarmSoundSwitch(boolean isWarningSoundSwitch){
        if (bitAlarmSoundSwitch_iv != null) {
            if(isWarningSoundSwitch){
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }else{
                bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }
    }

	private void setbAlarmSoundSwitch(){
		// The progress bar is shown only while the activity is running. The command is sent either
		// way.
		if(onActivityRuning){
			mProgressBar.show();
		}
		// Sends the opposite of the current state, 0 to turn off and 1 to turn on. The local flag
		// flips at once without waiting for the device's reply.
		if(bAlarmSoundSwitch){
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID,0);
			bAlarmSoundSwitch = false;
		}else{
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
			bAlarmSoundSwitch = true;
		}
	}
	private void initFinCamView() {

		telescope_rel = (RelativeLayout) findViewById(R.id.telescope_rel);
		enlarge_rel = (RelativeLayout) findViewById(R.id.enlarge_rel);

		// Any exception in the setup below is caught, and every later step in this method is
		// skipped.
		try {
			if(mDevice != null && mDevice.getFgSupportAutoFocus() == 1){

				CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(
						mDevUID);
				if(telescope_rel != null){
					telescope_rel.setVisibility(View.VISIBLE);
				}
			}else{
				if(telescope_rel != null){
					telescope_rel.setVisibility(View.GONE);
				}
			}
			// The previous PTZ view is released before the view is looked up again, so calling
			// this method again does not leave the old one active.
			if(mycircle != null){
				mycircle.releaseView();
			}
			mycircle = null;
			mycircle = (PTZCtlView) findViewById(R.id.mycircle);
			ImageView ptz_selfcheck_img = (ImageView)findViewById(R.id.ptz_selfcheck_img);
			// The visibility of the self-check icon is changed only for these two company checks.
			// Otherwise it keeps its layout default.
			if(ptz_selfcheck_img !=null && (UIFuntionUtil.isFindcamCompany() || UIFuntionUtil.isWTWOnly())){
				if(mDevice != null && mDevice.cfg_ptz_selfCheck ==1){
					ptz_selfcheck_img.setVisibility(View.VISIBLE);
                    ptz_selfcheck_img.setOnClickListener(mLiveImgControlOnClick);
                }else{
                    ptz_selfcheck_img.setVisibility(View.GONE);
                }
            }


			guard_add_iv = (ImageView) findViewById(R.id.guard_add_iv);
            if (guard_add_iv != null && (UIFuntionUtil.isFindcamCompany() || UIFuntionUtil.isWTWOnly())) {
                if (null != mDevice && mDevice.getFgSupportPreset() == 1) {
                    guard_add_iv.setVisibility(View.VISIBLE);
                    guard_add_iv.setOnClickListener(mLiveImgControlOnClick);
                } else {
                    guard_add_iv.setVisibility(View.GONE);
                }
            }

            if (mycircle !=null) {
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}
		
            ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
			image_control_amplification_llayout = (LinearLayout) findViewById(R.id.image_control_amplification_llayout);
			image_control_narrow_llayout = (LinearLayout) findViewById(R.id.image_control_narrow_llayout);
			
			
			image_control_amplification_llayout.setOnClickListener(mLiveImgControlOnClick);
			image_control_narrow_llayout.setOnClickListener(mLiveImgControlOnClick);
			
			enlarge_img = (ImageView) findViewById(R.id.enlarge_img);
			narrow_img = (ImageView) findViewById(R.id.narrow_img);
			
			enlarge_min_img = (ImageView) findViewById(R.id.enlarge_min_img);

			telescope_enlarge_img = (ImageView) findViewById(R.id.telescope_enlarge_img);
			telescope_narrow_img = (ImageView) findViewById(R.id.telescope_narrow_img);
			if (enlarge_min_img != null) {
				enlarge_min_img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// This is a single message with no press-and-hold handling, unlike the
						// other zoom buttons.
						mZoomHandler.sendEmptyMessage(200);
					}
				});
			}
			
			if (telescope_narrow_img != null) {
				if (telescope_narrow_img instanceof AutoChangeThemeImageView) {

					((AutoChangeThemeImageView) telescope_narrow_img).setSelected(true);
					((AutoChangeThemeImageView) telescope_narrow_img).setSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_narrow_img)
							.setUnSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_narrow_img).invalidate();
				}
				telescope_narrow_img.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							// Each button posts its own message code (101, 102, 106-109). Release
							// removes only that code, so codes must stay distinct between buttons.
							mZoomHandler.sendEmptyMessage(109);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							mZoomHandler.removeMessages(109);
						}
						// Consuming ACTION_DOWN is what makes the later UP or CANCEL reach this
						// listener, so the pending zoom message gets removed.
						return true;
					}
				});
			}
			if(telescope_enlarge_img != null){
				if (telescope_enlarge_img instanceof AutoChangeThemeImageView) {

					((AutoChangeThemeImageView) telescope_enlarge_img).setSelected(true);
					((AutoChangeThemeImageView) telescope_enlarge_img).setSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_enlarge_img).setUnSelectColor(getResources().getColor(R.color.skin_text_color));
					((AutoChangeThemeImageView) telescope_enlarge_img).invalidate();
				}
				telescope_enlarge_img.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(108);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							mZoomHandler.removeMessages(108);
						}
						return true;
					}
				});
			}
			
			if (enlarge_img != null) {
				if (enlarge_img instanceof AutoChangeThemeImageView) {

					((AutoChangeThemeImageView) enlarge_img).setSelected(true);
					((AutoChangeThemeImageView) enlarge_img).setSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) enlarge_img).setUnSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) enlarge_img).invalidate();
				}
				enlarge_img.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(106);
						} else if (event.getAction() != MotionEvent.ACTION_UP
								&& event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							telescopeEnable = false;
							mZoomHandler.removeMessages(106);
						}
						return true;
					}
				});
			}
			if (narrow_img != null) {
				if (narrow_img instanceof AutoChangeThemeImageView) {
					((AutoChangeThemeImageView) narrow_img).setSelected(true);
					((AutoChangeThemeImageView) narrow_img).setSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) narrow_img).setUnSelectColor(getResources().getColor(
							R.color.skin_text_color));
					((AutoChangeThemeImageView) narrow_img).invalidate();
				}

				narrow_img.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(107);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							mZoomHandler.removeMessages(107);
						}
						return true;
					}
				});
			}
		
			if(image_control_amplification_llayout !=null){
				image_control_amplification_llayout.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(101);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							if(mZoomHandler.hasMessages(101)){
								mZoomHandler.removeMessages(101);
							}
							mZoomHandler.removeMessages(101);
						}
						// Returning false passes the event on to the layout. Because it has a
						// click listener it stays clickable, so it still receives UP and its click
						// listener also fires.
						return false;
					}
				});
			}
			if(image_control_narrow_llayout !=null){
				image_control_narrow_llayout.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if(event.getAction() == MotionEvent.ACTION_DOWN){
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(102);
						}else if(event.getAction() !=MotionEvent.ACTION_UP && event.getAction() ==MotionEvent.ACTION_MOVE){
						}else{
							telescopeEnable = false;
							if(mZoomHandler.hasMessages(102)){
								mZoomHandler.removeMessages(102);
							}
							mZoomHandler.removeMessages(102);
						}
						return false;
					}
				});
			}
			
			image_control_zoom_llayout = (LinearLayout) findViewById(R.id.image_control_zoom_llayout);
			ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
			new_ll = (LinearLayout) findViewById(R.id.new_ll);
			
			
			// The zoom layout is looked up only in portrait. In landscape the field keeps its
			// earlier value.
			if (!isHorizontal) {
				image_control_zoom_rlayout = (RelativeLayout) findViewById(R.id.image_control_zoom_rlayout);

			}
            // The size listener and the autofocus button are set up in portrait, and in both
            // orientations when isKeeperplus is true.
            if(!isHorizontal || UIFuntionUtil.isKeeperplus()){
                mycircle.setSizeChangeListener(this);
                TextView autofocus_tv = (TextView) findViewById(R.id.autofocus_tv);
                if (autofocus_tv != null && UIFuntionUtil.isShowAutoFocusView()) {
                    // The autofocus button needs a p2p version above 14 and autofocus support.
                    if (null != mDevice && mDevice.getP2pVersion() > 14 && mDevice.getFgSupportAutoFocus() == 1) {
                        autofocus_tv.setVisibility(View.VISIBLE);
                        autofocus_tv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                long lastTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
                                long curTime = System.currentTimeMillis();
                                long interval = (curTime - lastTime);
                                // auto focus adapting takes 120 seconds; tell the user how long is left
                                if (interval < 120000L && (lastTime > 10)) {
                                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" "+((120L - (interval/1000)))+" Sec");
                                } else {
                                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai)+" 120 Sec");
                                    // The start time is saved per device UID before PTZ command 38
                                    // is sent, so a second long press within 120 s only shows the
                                    // remaining time.
                                    PreferenceUtil.getInstance().putLong(mDevUID + "ADAPTINGTIME", System.currentTimeMillis());
                                    CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 38);
                                }
                                // The long press is not consumed, so the view's normal click
                                // handling still runs.
                                return false;
                            }
                        });
                    }
                }
            }
            
        } catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caps the zoom value at af_max_amp but never raises it. With a maximum of 20, a value of 30
	 * becomes 20. A maximum of 0 or less means no cap. mDevice must be non-null.
	 */
	public void setMaxDeviceZoomValue() {
		if (mDevice.af_max_amp > 0) {
			if(deviceZoomValue > mDevice.af_max_amp){
				deviceZoomValue = mDevice.af_max_amp;
			}
		}
	}
	private void setZoomValueTip(String deviceZoomValueStr){
		// The label is updated only for these company codes and version suffixes. versionNameSub
		// is dereferenced in some checks, so it must be non-null here.
		if ("12".equals(companyCode) ||
				"31".equals(companyCode) || "30".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| "20".equals(companyCode) || UIFuntionUtil.isWise() || "28".equals(companyCode) || "44".equals(companyCode)
				|| "43".equals(companyCode)) {
			if (ptz_zoom_txt != null) {
				if(ptz_zoom_txt !=null){
					// The label is written when autofocus is supported or digital zoom is not
					// disabled. A value of "4" shows as "X4". mDevice must be non-null whenever a
					// label view exists.
					if(mDevice.getFgSupportAutoFocus() == 1 ||  mDevice.fgDisableDigitalZoom !=1)
						ptz_zoom_txt.setText("X"+deviceZoomValueStr);
				}
			}
			if (ptz_zoom_txt_new != null) {
				if(mDevice.getFgSupportAutoFocus() == 1 ||  mDevice.fgDisableDigitalZoom !=1)
					ptz_zoom_txt_new.setText("X"+deviceZoomValueStr);
			}
		}
	}

    /**
     * View and helper references are dropped so this activity stops holding them. mycircle has to
     * release its own resources before its reference is cleared, because once it is null it can no
     * longer be reached.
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
     * The auto-rotation icon shows the pressed image while isruningRefresh is true. Each view is
     * null-checked because releaseAllView may already have cleared it.
     */
    private void setImg_control_runrefresh() {

        if (img_control_runrefresh != null) {
            if (isruningRefresh) {
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
            } else {
                img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
            }
        }

        // The PTZ auto icon is updated only in the Keeperplus layout.
        if (UIFuntionUtil.isKeeperplus()) {
            if (ptz_auto_img != null) {
                if (isruningRefresh) {
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
                } else {
                    ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
                }
            }
        }
    }

    private void showP2Pversion()
    {
        // No version dialog is offered while an update is already showing progress.
        if (mUpdateProgressDialog != null && mUpdateProgressDialog.isShowing()) {
            return;
        }

        // The earlier dialog is dismissed before its reference is replaced, so at most one version
        // dialog stays on screen.
        if (mAlertDialogp2p != null && mAlertDialogp2p.isShowing()) {
            mAlertDialogp2p.dismiss();
        }
        mAlertDialogp2p = new AlertDialog.Builder(this)
                .create();

        LayoutInflater inflaterdl = mAlertDialogp2p.getLayoutInflater();
        View dialogview = inflaterdl.inflate(R.layout.mylayout_m20210508_dialog_p2pversion, (ViewGroup) null);
        mAlertDialogp2p.setView(dialogview);

        TextView contenttv = (TextView)dialogview.findViewById(R.id.tv_dialog_tipcontent);
        TextView txt_Times = (TextView) dialogview.findViewById(R.id.tv_dialog_tip);
        TextView sure_tv = ((TextView) dialogview.findViewById(R.id.sure));
        TextView cancel_tv = ((TextView) dialogview.findViewById(R.id.cancel));
        // The initial-password dialog is closed so the two dialogs do not stack.
        if (mshowEditInitPwdDialog != null) {
            mshowEditInitPwdDialog.dismiss();
        }
                // A P2P version above 6 gets the upgrade-to-version-2 prompt; anything else is
                // asked to check the firmware. The same threshold is tested again in the confirm
                // handler, so both checks must stay in step.
                if (mDevice.getP2pVersion() > 6) {
                    txt_Times.setText(getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
                    contenttv.setText(getString(R.string.MyCameraStringMix_CiSheBeiYuCiYingYCXDP2PBBBPPQDSBJSJZ20BBSJGCDG1_2FZQDDSBZQ));
                } else {
                    txt_Times.setText(getString(R.string.MyCameraStringMix_QingJianCha));
                    contenttv.setText(getString(R.string.MyCameraStringMix_QingJianChaSheBeiBanBRHGXSB));
                }

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialogp2p.dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // In the upgrade path the request is sent even if the device is offline; only
                    // the firmware-info path checks mDevice.online.
                    if (mDevice.getP2pVersion() > 6) {
                        CPPPPIPCChannelManagement.getInstance().updateToVersion2(mDevUID);
                        isUpdateing = true;
                        checkUpdate = true;
                        showUpdateProgressDialog();
                    } else if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                // checkUpdate is set and message 100 is queued on every branch, the offline one
                // included. The handler receives it 30,000 ms (30 s) later.
                checkUpdate = true;
                checkHandler.sendEmptyMessageDelayed(100, 30000);
                mAlertDialogp2p.dismiss();
            }
        });
        // The dialog is always built but shown only while onActivityRuning is true, so no window
        // is opened for an activity that is no longer running.
        if (!onActivityRuning) {
            return;
        }
        mAlertDialogp2p.show();
    }

    private void showDateDialog() {
        //加载页面布局的布局
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
        // The popup is created once and reused. Its content is replaced on every call with a
        // freshly inflated layout, so the calendar and its listeners are rebuilt each time.
        if (datePopupWindow == null) {
            datePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        datePopupWindow.setContentView(view);

        ccalendar = view.findViewById(R.id.ccalendar);
        // The calendar uses the device's time zone so its day boundaries match the recordings.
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
            public void changeMonth(Date d) {
                // The camera is fetched again by UID because the cached mMyCamera may be stale or
                // null by the time the month changes.
                if (CPPPPIPCChannelManagement.getInstance() != null) {
                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                }

                // Only cameras with versionData above 15 are asked for a month of data; older ones
                // get no request when the month changes.
                if (mMyCamera != null && mMyCamera.versionData > 15) {
                    if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {//低电量门铃
                        oss_live_time_tv.setText(DateUtils.getLocalTime(d.getTime(), UIFuntionUtil.getRealTimeZone(mDevice)));
                        getDoorBellPlayBackEvents(0);
                    } else {
                        // Date.getTime() is in milliseconds and the request takes whole seconds,
                        // so it is divided by 1000 and narrowed to int.
                        int stime = (int) (d.getTime() / 1000);
                        // request the record bitmap for 32 days from the start time
                        int end_time = stime + 24 * 60 * 60 * 32;
                        mMyCamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(stime, end_time));
                        setKeeperPlayBackTime(d.getTime());
                    }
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

    /**
     * On return the year, month and day fields hold the chosen date in the device's time zone.
     */
    public void chooseDate(String date) {
        date.substring(0,3);
        date.substring(4,5);
        date.substring(6,7);

        StringBuilder sb = new StringBuilder(date);
        // The input must be an eight-digit yyyyMMdd string. For example, "20160211" becomes
        // "2016-0211" after the first insert, then "2016-02-11", then "2016-02-11 00:00". An input
        // shorter than six characters makes the second insert throw.
        sb.insert(4, "-");
        sb.insert(7, "-");
        sb.append(" 00:00");
        // 2016-02-11 00:00

        LogHelper.d( "日历选择：" + sb );
        String timeZone = UIFuntionUtil.getRealTimeZone(mDevice);
        // The string is parsed in the device's time zone, so "00:00" is midnight on the device's
        // clock, not the phone's.
        long time = DateUtils.getLongTime("yyyy-MM-dd HH:mm", sb.toString(), timeZone);

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        cal.setTimeInMillis(time);
        this.year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12 for the timeline and the
        // month label.
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DAY_OF_MONTH);

        // The low-power doorbell path lists events starting at offset 0 instead of seeking on the
        // timeline, and it leaves the year, month and day widgets unchanged.
        if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
            oss_live_time_tv.setText("" + DateUtils.getLocalTime(time, UIFuntionUtil.getRealTimeZone(mDevice)));
            getDoorBellPlayBackEvents(0);
        } else {
            // Returning here leaves any live stream running, because the stream is only stopped
            // further down.
            if (myHorizontalScrollView.getCurrentYear() < 10) { //时间未同步成功

                myHorizontalScrollView.rockBackToCurrentTime();
                datePopupWindow.dismiss();
                return;
            }
            // Live streaming, audio and talk are stopped before the playback seek, so live and
            // playback never run at the same time.
            if (isLiving) {
                CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                StopAudio();
                StopTalk();
            }
            // These flags are set before the seek request goes out, so playback callbacks that
            // arrive for the new date see the date-change state.
            isChangeingDate = true;
            isSrollToCurrentTime = true;
            StartisIFrame = false;
            preferisLiving = false;

            if (myHorizontalScrollView.getCurrentYear() < 10) { //时间未同步成功

                myHorizontalScrollView.rockBackToCurrentTime();
            }
            myHorizontalScrollView.setCurrentDay(day);
            myHorizontalScrollView.setCurrentMonth(month);
            if (month_tv != null && day_tv != null && UIFuntionUtil.isKeeperplus()) {
                month_tv.setText("" + month);
                day_tv.setText("" + day);
            }
            myHorizontalScrollView.setCurrentYear(this.year);
            myHorizontalScrollView.invalidate();

            if (live_time_tv != null) {
                live_time_tv.setText("" + DateUtils.getLocalTime(time, UIFuntionUtil.getRealTimeZone(mDevice)));
            }


            // The scroll counter starts from zero for the newly chosen day.
            changeScrollCount=0;
            // The seek position is in seconds, ten seconds past the chosen midnight. For example,
            // time = 1,000,000,000 ms gives (1,000,000,000 + 10,000) / 1000 = 1,000,010 s.
            // bReqSerial is post-incremented, so each seek carries a new serial.
            CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, (time + 10 * 1000) / 1000, 0L, bReqSerial++, bPlayType);
            getTimeLineBitmap();
        }
        // This popup is dismissed on both branches, after the date has been handled.
        if (mPopupWindowDialog !=null && mPopupWindowDialog.isShowing()){
            mPopupWindowDialog.dismiss();
        }
    }

    /**
     * The full-screen button shows the horizontal icon in landscape. In portrait the Keeperplus
     * layout uses its own icon.
     */
    private void setfull_screen_ivbackgroudn() {
        if (full_screen_iv != null) {
            if (isHorizontal){
                full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
            } else if (!isHorizontal) {
                if (UIFuntionUtil.isKeeperplus()){
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_keeperlive_homecamera_full);
                } else {
                    full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
                }
            }
        }
    }

    private void initPhotoViewPannel()
    {
        // A ViewStub can be found only until it is inflated, because inflating replaces it in the
        // layout. Later calls get null and skip inflating a second time.
        ViewStub viewStub = findViewById(R.id.live_photo_viewstub);
        if(viewStub != null){
            viewStub.inflate();
        }

        live_photo_panel_ll = (LinearLayout) findViewById(R.id.live_photo_panel_ll);
        live_photo_lv = (ListView) findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(MyActivityMix_LiveViewYLianIPCActivity.this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                mIntent.putExtra("deviceInfo", mDevice);
                mIntent.putExtra("isFromLive", true);
                ArrayList<String> keyList = new ArrayList();
                // TreeMap keys come out in ascending order, so list row i is matched with the i-th
                // sorted group key.
                keyList.addAll(mGroupImageMap.keySet());
                if(keyList.size() > 0){
                    // A row past the last key adds no searchDate extra, but the photo activity is
                    // still opened.
                    if(i < keyList.size()){
                        mIntent.putExtra("searchDate", keyList.get(i));
                    }
                }
                startActivity(mIntent);
            }
        });

        live_photo_tip_ll = (LinearLayout) findViewById(R.id.live_photo_tip_ll);
    }
    public boolean showSmartLockLandScapeUI() {
        // mDevice is read only when isSmartLock is true, and isHorizontal is checked last.
        return UIFuntionUtil.isSmartLock() &&
                mDevice.getFgSupportDbFpLock() == 1 &&
                isHorizontal;
    }

    private void showInitStreamDialog(){
        // When connectionStatus is 2, no dialog is shown and the progress bar is left untouched.
        if(mDevice != null && mDevice.connectionStatus == 2){
            return;
        }
        // The dialog is built once and then reused. Later calls only show it again, so it keeps
        // the onKeyListener that was set when it was first created.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent(getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB)+"");
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(onKeyListener);
        }
        // The progress bar is hidden while the dialog is up. hideInitStreamDialog dismisses both
        // of them.
        if(mProgressBar != null) {
            mProgressBar.hide();
        }
        progressDialog.show();
    }
    private void hideInitStreamDialog(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    private void setPlayFlashMusicCallback(){
        FlashMusicCallbackImp.getInstance().setCallback(new FlashMusicInterface() {

            @Override
            public void setFlashMusicCallback(String devUID, boolean bState) {

                // A set result does not change flashPlayState directly. Instead, it asks the
                // device for its current flash music state, which comes back through
                // getFlashMusicCallback.
                CPPPPIPCChannelManagement.getInstance().getDeviceFlashMusicState(devUID);

            }

            @Override
            public void getFlashMusicCallback(String devUID, boolean bState, int nState) {

                // flashPlayState changes only on a successful read. A failed read leaves the last
                // value in place.
                if(bState){
                    flashPlayState = nState;
                }
            }
        });
    }
    private void setAudoPtzImg(int nState){
        if(autoptz_iv!=null){
            // State 1 shows the pressed image. Any other value shows the normal one.
            if(nState == 1){
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange_press);
            }else{
                autoptz_iv.setBackgroundResource(R.drawable.image_findmycamera_home_outthing_btn_exchange);
            }
        }
    }
    private void setShow_ptzlr_tv(int nState){
        if(show_ptzlr_tv!=null){
            // State 1 shows blue text. Any other value shows gray.
            if(nState == 1){
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.blue_light));
            }else{
                show_ptzlr_tv.setTextColor(getResources().getColor(R.color.gray_light));
            }
        }
    }



    private void showChangeTimeDialog(final TextView dont_disture_starttime_tv) {
        //显示周期对话框
        startTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuStartTimeSec());
        endTime = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
        View RepeatTimeView = LayoutInflater.from(MyActivityMix_LiveViewYLianIPCActivity.this).inflate(R.layout.mylayout_m20210508_dialog_soundtrigger_repeat_time,null);
        // 声明一个弹出框
        //设置popview


        mRepeatTimePopWindow = new PopupWindow(RepeatTimeView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        // The popup is created focusable and full screen, so touches outside its content still
        // reach it and can close it.
        mRepeatTimePopWindow.setContentView(RepeatTimeView);
        mRepeatTimePopWindow.setOutsideTouchable(true);

        DatePiView start_hours_pv = (DatePiView) RepeatTimeView.findViewById(R.id.start_hours_pv);
        DatePiView start_min_pv = (DatePiView) RepeatTimeView.findViewById(R.id.start_min_pv);
        DatePiView end_hours_pv = (DatePiView) RepeatTimeView.findViewById(R.id.end_hours_pv);
        DatePiView end_min_pv = (DatePiView) RepeatTimeView.findViewById(R.id.end_min_pv);


        start_hours_pv.setData(dataHours);
        start_min_pv.setData(dataMin);
        end_hours_pv.setData(dataHours);
        end_min_pv.setData(dataMin);

        // This expects "H:mm" text with a colon. Without one, indexOf gives -1 and substring
        // throws.
        mStartDialogHour = startTime.substring(0,startTime.indexOf(":"));
        mStartDialogMin = startTime.substring(startTime.indexOf(":")+1);
        mEndDialogHour = endTime.substring(0,endTime.indexOf(":"));
        mEndDialogMin = endTime.substring(endTime.indexOf(":")+1);

        // parseInt throws if the hour or minute part is not a plain number.
        start_hours_pv.setSelected(Integer.parseInt(mStartDialogHour));
        start_min_pv.setSelected(Integer.parseInt(mStartDialogMin));
        end_hours_pv.setSelected(Integer.parseInt(mEndDialogHour));
        end_min_pv.setSelected(Integer.parseInt(mEndDialogMin));

        start_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {
                // Here startTimeToSeconds holds the current end time and endTimeToSeconds holds
                // the start time with the picked hour. For example, with 08:30-07:00 and picked
                // hour "06", the start becomes 6*3600+30*60 = 23400 and the end is 25200. The pick
                // is rejected only when the end is strictly earlier, so equal times are accepted.
                int startTimeToSeconds = StringUtils.stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;
                int endTimeToSeconds = StringUtils.stringToInt(text)*60*60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                // This runs only when the pick is accepted. A rejected pick leaves startTime,
                // endTime and the shown text as they were.
                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                // This rebuilds "HH:mm" from the picked hour and keeps the old minute.
                startTime = text+":"+startTime.substring(startTime.indexOf(":")+1);
                mStartDialogHour = text;
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);

            }

        });

        end_hours_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {

                // The names run the other way here too: startTimeToSeconds is the new end, using
                // the picked hour and the old end minute, and endTimeToSeconds is the current
                // start.
                int startTimeToSeconds = StringUtils.stringToInt(text)*60*60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;
                int endTimeToSeconds = StringUtils.stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                mEndDialogHour = text;
                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                endTime = text+":"+endTime.substring(endTime.indexOf(":")+1);
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);


            }

        });

        start_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {

                // The picked minute replaces only the start's minute, and the result is compared
                // against the unchanged end time.
                int startTimeToSeconds = StringUtils.stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60 + StringUtils.stringToInt(endTime.substring(endTime.indexOf(":")+1))*60;
                int endTimeToSeconds = StringUtils.stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60 + StringUtils.stringToInt(text)*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                startTime = startTime.substring(0,startTime.indexOf(":"))+":"+text;
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);
                mStartDialogMin = text;

            }

        });




        end_min_pv.setOnSelectListener(new DatePiView.onSelectListener() {


            @Override

            public void onSelect(String text) {
                // The picked minute replaces only the end's minute, and the result is compared
                // against the unchanged start time.
                int startTimeToSeconds = StringUtils.stringToInt(endTime.substring(0,endTime.indexOf(":")))*60*60 + StringUtils.stringToInt(text)*60;
                int endTimeToSeconds = StringUtils.stringToInt(startTime.substring(0,startTime.indexOf(":")))*60*60 + StringUtils.stringToInt(startTime.substring(startTime.indexOf(":")+1))*60;
                if(startTimeToSeconds<endTimeToSeconds) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_JieShuShiJianBuNengXYKSSJ);
                    return;
                }

                settingStartTime = endTimeToSeconds;
                settingEndTime = startTimeToSeconds;
                endTime = endTime.substring(0,endTime.indexOf(":"))+":"+text;
                dont_disture_starttime_tv.setText(startTime+"-"+endTime);
                mEndDialogMin = text;

            }

        });

        // The popup is anchored to monitorLayout_glview, so that view must be in the current
        // layout when the dialog opens.
        mRepeatTimePopWindow.showAtLocation((View) findViewById(R.id.monitorLayout_glview), Gravity.CENTER, 0, 0);

        mRepeatTimePopWindow.setOutsideTouchable(true);

        RepeatTimeView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRepeatTimePopWindow.dismiss();
            }
        });


        RepeatTimeView.findViewById(R.id.comfirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button recomputes the window from the four dialog hour and minute
                // fields, not from settingStartTime or settingEndTime. So each picker listener
                // must keep those fields in step. For example, "08" and "30" give 8*3600+30*60 =
                // 30600 seconds.
                settingStartTime = StringUtils.stringToInt(mStartDialogHour)*60*60 + StringUtils.stringToInt(mStartDialogMin)*60;
                settingEndTime = StringUtils.stringToInt(mEndDialogHour)*60*60 + StringUtils.stringToInt(mEndDialogMin)*60;
                mTriggerAlarmCtrlInfoEdit.setuStartTimeSec(settingStartTime);
                mTriggerAlarmCtrlInfoEdit.setuEndTimeSec(settingEndTime);
                // This sends the edited start and end seconds to the device, then closes the popup
                // and asks for the trigger info again.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID,90,
                        mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(),1,mTriggerAlarmCtrlInfoEdit.getbTriggerType(),mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(),mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());

                mRepeatTimePopWindow.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 238);
            }
        });

    }

    private void showSoundTriggerDialo(int type) {
        mSoundTriggerDialo = new AlertDialog.Builder(this).create();
        LayoutInflater factory = mSoundTriggerDialo.getLayoutInflater();
        View layout = factory.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSoundTriggerDialo.setView(layout);
        TextView setting_name_tv = layout.findViewById(R.id.setting_title_tv);
        TextView option01 = layout.findViewById(R.id.options01_tv);
        TextView option02 = layout.findViewById(R.id.options02_tv);
        TextView option03 = layout.findViewById(R.id.options03_tv);
        TextView option04 = layout.findViewById(R.id.options04_tv);
        setting_name_tv.setText(getString(R.string.MyCameraStringMix_GongZuoMoShi) + " ");
        option01.setText(getString(R.string.MyCameraStringMix_BaoJingSheng));
        option01.setVisibility(View.VISIBLE);
        option02.setText(getString(R.string.MyCameraStringMix_JingGaoSheng));
        option02.setVisibility(View.VISIBLE);
        option03.setText(getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
        option03.setVisibility(View.VISIBLE);
        option04.setText(getString(R.string.MyCameraStringMix_ShanChu));
        option04.setVisibility(View.VISIBLE);
        // The currently stored type is highlighted. Any other value leaves all three options in
        // the default colour.
        if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
            option01.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
            option02.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
            option03.setTextColor(getResources().getColor(R.color.blue_light));
        }
        option04.setTextColor(getResources().getColor(R.color.txt_red));
        option01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mTriggerAlarmCtrlInfoEdit must be set before any option is tapped, because every
                // handler dereferences it. The change is sent with channel 0 and enable 1, and
                // reuses the slot's index and start and end times.
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1,
                        mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                // The list is queried again after each change so the rows are redrawn from the
                // device's reply rather than from local state. Each option passes its own tag to
                // the query.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe1);
            }
        });
        option02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1,
                        mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe2);
            }
        });
        option03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTriggerAlarmCtrlInfoEdit.setbTriggerType(SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT);
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex(), 1,
                        mTriggerAlarmCtrlInfoEdit.getbTriggerType(), mTriggerAlarmCtrlInfoEdit.getuStartTimeSec(), mTriggerAlarmCtrlInfoEdit.getuEndTimeSec());
                mSoundTriggerDialo.dismiss();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe3);
            }
        });
        option04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting frees the slot by index only. The re-query then repaints that row with
                // the placeholder.
                CPPPPIPCChannelManagement.getInstance().delTriggerSoundInfo(mDevUID, 0, mTriggerAlarmCtrlInfoEdit.getDwTriggerIndex());
                mSoundTriggerDialo.dismiss();
                // Delete re-queries with the same tag as the third option.
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xe3);
            }
        });
        // The dialog is built either way but shown only while onActivityRuning is true. This
        // avoids attaching a window to an activity that is no longer running.
        if (onActivityRuning) {
            mSoundTriggerDialo.show();
        }
    }

    private void setSoundTriggerMode() {
        SoundTriggerCallback_Manager.getInstance().setmCallback(new SoundTriggercallbackInterface() {
            @Override
            public void setTriggerSoundInfocallback(String UID, int enable, int result) {//interface SoundTriggercallbackInterface

            }

            @Override
            public void setTriggerSoundInfoEnablecallback(String UID, int enable) {//interface SoundTriggercallbackInterface

            }

            @Override
            public void delTriggerSoundInfocallback(String UID, int ret) {//interface SoundTriggercallbackInterface

            }

            @Override
            public void getTriggerSoundInfocallback(String UID, int enable, int cnt, TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo) {//interface SoundTriggercallbackInterface
                // The field is written on the callback's thread, but the views are only touched
                // inside runOnUiThread. A later dialog edit works on the array stored here.
                MyActivityMix_LiveViewYLianIPCActivity.this.mTriggerAlarmCtrlInfo = mTriggerAlarmCtrlInfo;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View trigger_ll = findViewById(R.id.trigger_ll);
                        if (trigger_ll != null) {
                            trigger_ll.setVisibility(View.VISIBLE);
                        }
                        setSoundTriggerEnable(enable);
                        // This Runnable reads the callback parameter, not the field. Slots 0 to 2
                        // are read without a length check, so the device must always report an
                        // array of at least three entries.
                        if (mTriggerAlarmCtrlInfo[0] != null) {
                            String timestart = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[0].getuStartTimeSec());
                            String timend = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[0].getuEndTimeSec());
                            trigger_mode1_time_tv.setText(timestart + "-" + timend);
                            setSoundTriggerType(mTriggerAlarmCtrlInfo[0].getbTriggerType(), trigger_mode1_tv);
                        } else {
                            trigger_mode1_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            // For an empty slot, 0xFF is passed as the type. setSoundTriggerType
                            // clears the label for any value that matches none of its types.
                            setSoundTriggerType(0xFF, trigger_mode1_tv);
                        }
                        if (mTriggerAlarmCtrlInfo[1] != null) {
                            String timestart = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[1].getuStartTimeSec());
                            String timend = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[1].getuEndTimeSec());
                            trigger_mode2_time_tv.setText(timestart + "-" + timend);
                            setSoundTriggerType(mTriggerAlarmCtrlInfo[1].getbTriggerType(), trigger_mode2_tv);
                        } else {
                            trigger_mode2_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(0xFF, trigger_mode2_tv);
                        }
                        if (mTriggerAlarmCtrlInfo[2] != null) {
                            String timestart = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[2].getuStartTimeSec());
                            String timend = DateUtils.localSecToTimeNoSec(mTriggerAlarmCtrlInfo[2].getuEndTimeSec());
                            trigger_mode3_time_tv.setText(timestart + "-" + timend);
                            setSoundTriggerType(mTriggerAlarmCtrlInfo[2].getbTriggerType(), trigger_mode3_tv);
                        } else {
                            trigger_mode3_time_tv.setText("" + getString(R.string.MyCameraStringMix_QingXuanZeShiJian));
                            setSoundTriggerType(0xFF, trigger_mode3_tv);
                        }
                    }
                });
            }
        });
    }

    private void setSoundTriggerEnable(int enable) {
        if (trigger_enable_iv != null) {
            // 0 means off and any non-zero value means on. When the view is absent, trigger_enable
            // is left unchanged too.
            if (enable == 0) {
                trigger_enable = false;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            } else {
                trigger_enable = true;
                trigger_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
        }
    }

    private void setSoundTriggerType(int type, TextView textView) {
        if (textView != null) {
            if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_ALARM) {
                textView.setText("" + getString(R.string.MyCameraStringMix_BaoJingSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARN) {
                textView.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_PROMPT) {
                textView.setText("" + getString(R.string.MyCameraStringMix_GeXingTiShiSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_AREA_ALARM) {
                textView.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else if (type == SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_WARMING_LINE) {
                textView.setText("" + getString(R.string.MyCameraStringMix_JingGaoSheng));
            } else {
                textView.setText("");
            }
        }
    }

    private void setEditTriggerSoundInfo(int index) {
        if (mTriggerAlarmCtrlInfo == null) {
            // The array is created lazily with one slot per possible trigger entry. index must be
            // in 0 to eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM - 1.
            mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[SoundTriggerCallback_Manager.eTRIGGER_ALARM_CTRL_TYPE_MAX_NUM];
            mTriggerAlarmCtrlInfo[index] = new TriggerAlarmCtrlInfo(index);
        }
        // Guarantees the slot at index exists, whether or not the device has reported it yet.
        if (mTriggerAlarmCtrlInfo[index] == null) {
            mTriggerAlarmCtrlInfo[index] = new TriggerAlarmCtrlInfo(index);
        }
    }

    private void getDeviceData() {
        getTimeLineBitmap();
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
        // mDevice must be non-null here. Low-power devices skip the music, sensor and record
        // queries.
        if (!mDevice.isLowPowerDevice) {
            if (UIFuntionUtil.showMusicFountion()) {
                initMusicCallback();
                CPPPPIPCChannelManagement.getInstance().getBtPlaySystemStatus(mDevUID);
            }
        }

        if (UIFuntionUtil.showProtectAlarm()) {
            try {
                if (mDevice != null && !mDevice.isLowPowerDevice) {
                    // Posted on the handler field, which must already be created. Any exception
                    // while posting is logged and swallowed, so the remaining queries still run.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 0x210a,
                                    AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent((byte) 7, (byte) 0, (byte) 0, (byte) 0, Packet.intToByteArray_Little(0)),
                                    16);
                        }
                    }, 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!UIFuntionUtil.useDirectSetting()) {//直连设备不需又初始化设备
            // new Handler() binds to the calling thread's Looper, so getDeviceData must run on a
            // thread that has one. The queries go out one second later, and mDevice is checked
            // again at that time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDevice != null && !mDevice.isLowPowerDevice) {
                        CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
                        if (UIFuntionUtil.showMusicFountion()) {
                            // Each music status query is sent only when the device reports support
                            // with the value 1.
                            if (mDevice.getFgSupportMusicXMLY() == 1) {
                                CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
                            }
                            if (mDevice.getgSupportUartBt() == 1) {
                                CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
                            }
                        }
                        CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                        CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                    }
                }
            }, 1000);
        }
    }

    private void finishMyActivity() {
        finish();
    }

    public void initLedSemaphoreUI() {
        if (led_semaphore_rel != null) {
            // The LED row appears only when the device reports cfg_sig_led_can_close == 1.
            // Otherwise it is hidden and gets no click listener.
            if (mDevice != null && mDevice.cfg_sig_led_can_close == 1) {
                led_semaphore_rel.setVisibility(View.VISIBLE);
                // sig_led_off is inverted: 0 means the LED is on, so the switch shows on.
                if (mDevice.sig_led_off == 0) {
                    isOpenLedSemaphore = true;
                    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                } else {
                    isOpenLedSemaphore = false;
                    led_semaphore_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
                led_semaphore_rel.setOnClickListener(this);
            } else {
                led_semaphore_rel.setVisibility(View.GONE);
            }
        }
    }

    public void setLedSemaphoreCallback() {

        LedSemaphoreCallback.getInstance().setCallback(new LedSemaphoreInterface() {
            @Override
            public void getLedSemaphoreStatus(final boolean isSuccess) {
                // The result may arrive off the UI thread, so the toast and the follow-up request
                // are posted to it.
                MyActivityMix_LiveViewYLianIPCActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                            // On success the settings are read again so the switch reflects the
                            // device's new LED state. mDevice must be non-null at this point.
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevice.UID);
                        } else {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on any focus change, including losing focus, and never cleared here.
        onWindowFocusChanged = true;
    }

	private class ThreadUpdate extends Thread {
		@Override
		public void run() {
			// Waits 10 s before the first check, then polls once a second for as long as
			// checkUpdate is set and a device is present.
			SystemClock.sleep(10000);
			while (checkUpdate && mDevice != null) {

				// Acts when the device is online or its connectionStatus is 2; otherwise the loop
				// sleeps and checks again.
				if (mDevice.online || mDevice.connectionStatus == 2) {

					// Cancels any pending message 100 on checkHandler and resets the check
					// counter, because the device is already connected.
					checkHandler.removeMessages(100);
					checkCount = 0;

					CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);

					// Clearing the flag makes this the last pass of the loop, so the update query
					// and the stream start run once per thread.
					checkUpdate = false;

					preferisLiving = true;
					// Cleared before the stream starts, so a value left from an earlier stream is
					// not carried into the new one.
					mDevice.isHaveIframe = false;
					CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
							new WeakReference<>(MyActivityMix_LiveViewYLianIPCActivity.this).get());
					preferisLiving = true;
				}

				SystemClock.sleep(1000);
			}

		}
	}

	/***
	 * 初始化温度相关控件
	 */
	private void initTempratureView() {
		temprature_iv = (FrameLayout) findViewById(R.id.temprature_iv);
		temprature_tv = (TextView) findViewById(R.id.temprature_tv);
		// The unit setting is stored per device under "tp_unit_is_temperature" plus the UID, and
		// is 1 when nothing has been stored.
		mDevice.tp_unit_is_temperature = PreferenceUtil.getInstance().getInt("tp_unit_is_temperature" + (mDevice.UID), 1);
		if (mDevice != null) {
			if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
				if (temprature_tv != null) {
					temprature_tv.setVisibility(View.VISIBLE);
				}
			} else {
				if (temprature_tv != null) {
					temprature_tv.setVisibility(View.GONE);
				}
			}
			if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
				if (temprature_iv != null) {
					temprature_iv.setVisibility(View.VISIBLE);
				}
			} else {
				if (temprature_iv != null) {
					temprature_iv.setVisibility(View.GONE);
				}
			}
			// This runs after the two checks above and overrides them. Both views end up visible
			// only when cfg_tp_detect is 1 and cfg_pos_dev is not 1.
			if (mDevice.cfg_pos_dev == 1) {
				if (temprature_iv != null) {
					temprature_iv.setVisibility(View.GONE);
				}
				if (temprature_tv != null) {
					temprature_tv.setVisibility(View.GONE);
				}
			}
		}
	}


	private void setCallBack() {
		// Every log entry goes to mHandler as message 252850467. The end of the list and a failure
		// both send 252850468, so the handler sees one completion signal either way.
		DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {

			@Override
			public void getDoorBellLog(boolean isOK, boolean isEnd, DoorBellLog doorBellLog) {
				if (isOK) {
					if (isEnd) {
						mHandler.sendEmptyMessage(252850468);
					} else {
						Message message = mHandler.obtainMessage(252850467);
						// isSHD is set from the unit setting at the time each entry arrives.
						// initTemperture updates it again if the setting changes later.
						doorBellLog.isSHD = mDevice.tp_unit_is_temperature == 1;
						message.obj = doorBellLog;
						mHandler.sendMessage(message);
					}
				} else {
					mHandler.sendEmptyMessage(252850468);
				}
			}

			@Override
			public void getFingerLockLogs(boolean isOK, boolean isEnd, DoorBellLog d) {

			}
		});
	}

	/**
	 * Always returns true; no card state is examined.
	 */
	public static boolean isSDCardValid() {

		return true;
	}

	/**
	 * Counts entries with bAlarmType 56 on a worker thread. For example, 5 such entries with 2
	 * marked isFever show as 5 and 2. The counters are fields, reset at the start of each run, and
	 * written to the views on the UI thread.
	 */
	private void checkTempratureData() {
		ThreadUtil.INST.excute(new Runnable() {

			@Override
			public void run() {
				tempratureNumTotal = 0;
				tempratureNumwarm = 0;
				for (int i = 0; i < mDoorBellLogList.size(); i++) {
					if (i < mDoorBellLogList.size()) {
						DoorBellLog doorBellLog = mDoorBellLogList.get(i);
						if (doorBellLog != null && doorBellLog.bAlarmType == 56) {
							if(mDoorBellLogList.get(i).isFever){
								tempratureNumwarm++;
							}
							tempratureNumTotal++;
						}
					}
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (check_state_person_normal_tv != null)
							check_state_person_normal_tv.setText(tempratureNumTotal + "");
						if (check_state_person_warm_tv != null)
							check_state_person_warm_tv.setText(tempratureNumwarm + "");

					}
				});

			}
		});
	}


	private void initTemperture(){
        CPPPPIPCChannelManagement.getInstance().getTemperatureInfo(mDevUID);
        // The callback ignores parameters for any other UID. For this device it stores them, then
        // applies the new unit to every loaded log entry on the UI thread before refreshing the
        // list.
        TempertureStateCallback_Manager.getInstance().setmCallback(new TempertureStatecallbackInterface() {
            @Override
            public void TP_param_switchStatecallback(String UID, int tp_alarm_time_min, int tp_tampreture_MAX, int tp_tampreture_MIN, int tp_tampreture_sensitivity_MIN, int tp_tampreture_sensitivity_MAX, int tp_unit_is_temperature, int tp_upload_interval) {
                if (mDevice != null) {
                    if (mDevice.UID.equalsIgnoreCase(UID)) {
                        mDevice.setTemperatureParam(tp_alarm_time_min, tp_tampreture_MAX, tp_tampreture_MIN, tp_upload_interval, tp_unit_is_temperature, tp_tampreture_sensitivity_MIN, tp_tampreture_sensitivity_MAX);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
						for(int i=0;i<mDoorBellLogList.size();i++)
						{
							DoorBellLog doorBellLog = mDoorBellLogList.get(i);
							doorBellLog.isSHD = mDevice.tp_unit_is_temperature == 1;
						}

						if(mFindCamProPlaybackEventAdapter != null)
						{
							mFindCamProPlaybackEventAdapter.notifyDataSetChanged();
						}
                            }
                        });
                    }
                }
            }

            @Override
            public void TP_param_switchStatecallback(String UID, int DeviceInfoID, int Switch_tp_detect_staus, int Switch_recently_area_tp_detect_staus, int Switch_long_distence_area_tp_detect_staus, int Switch_tp_detect_Video, int Switch_tp_detect_notice, int Switch_tp_detect_email, int Switch_tp_detect_record, int Switch_tp_detect_cloud, int Switch_ctl_tp_vedio_CIF_or_QCIF) {

            }

            @Override
            public void TP_param_setStatecallback(String UID, int setTPParam_result) {

            }

            @Override
            public void TP_param_MiniTemp_Sensitivity(String UID, int minSensitivity, int maxSensitivity) {

            }
        });
	}

	// 渲染解码后的画面
	public void SHIXCallBack_DecodeDate(final String did, byte[] data, int framerate, int timestamp, int width,
			int height) {
		if (monitorGlview != null) {
			// Frames are drawn only while the GL view exists. timeaddd keeps the wall-clock time
			// of the last decoded frame in ms.
			monitorGlview.getRenderer().update(width, height, data, 19);
		}

		timeaddd = System.currentTimeMillis();
	}

	private void record() {

	}

	private void setKeeperVoiceAndTalkState() {

	}

	@Override
	public void CallBackCameraAdvanceInfo(String uid, String value1, String value2, int param0, int param1,
			int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9,
			int param10, int param11, int param12, int param13, int param14, int param15, int param16, int param17,
			int param18, int param19, int param20, int param21, int param22, int param23, int param24, int param25,
			byte[] data, String text1, String text2, String text3, String text4, String text5, int flag) {

	}

	@Override
	public void callBackCameraParamNotify(String UID, int cameraParam_type, int par1, int par2, int par3, int par4,
			int devType, int upnp_status) {
	}


	public int getwifiTotalSize() {
		// Fixed at 36, computed as 6 × 6.
		return 6 * 6;
	}

	class InitGet420BitmapThread extends Thread {
		@Override
		public void run() {
			// The snapshot is converted off the UI thread. Message 1238 tells the handler that
			// snapshopBytes is ready.
			snapshopBytes = ByteUtil.get420(mDevice.getSnapshot());
			mHandler.sendEmptyMessage(1238);
		}
	}

	@Override
	public void socketFailed(String msg) {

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
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public void onTimeSecDecodeFinish(int sec) {

	}

	@Override
	public void backTouchEventActivon(int action) {

	}
	@Override
	public void CallBack_ProcessEventSensorReport(String deviceID, byte[] eventType, int channel, int isSensorAlarm, int sensorType, int sensorID, int sensorStatus, int sensorBaterry, int recordEnable) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean isSuccess) {

	}

	@Override
	public void TimeTickback(int tick) {

	}

	@Override
	public void RollBackToCurrentTimecallback(int result) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean isSuccess) {

	}

	@Override
	public void callBackCameraParamInfo(String UID, String ssid, String wifi_pwd, int pkt_size, int wifiEnable,
			int restoreState, int upnpStats, int p2pStats, int dns1, int dns2, int dns1_bak, int dns2_bak,
			int localIp, int deviceNotifyCount, int str_enc_pwd_flag) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> devidelist) {

	}

	@Override
	public void callBackIpcAllConfiguration(boolean isSuccess) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String uid, String info1, String info2, String info3, String info4,
			String info5, String info6, byte[] data) {

	}

	@Override
	public void callBaceVideoData(String uid, byte[] vbuf, int len, int width, int height, int size, int bVoiceCallReady) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int result, int curTime) {

	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] info,int nCnt) {

	}

	// 以非受检方式重新抛出异常
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * 每秒推进当前播放音乐的进度
	 */
	class MusicPlaySecTimeTask extends TimerTask {

		@Override
		public void run() {
			if (playState == 0) {
				if (mCurrentPlayMusicInfo != null) {
					// 当前时间没有到接受数据的阶段
					if (mCurrentPlayMusicInfo.getCur_play_sec() < mCurrentPlayMusicInfo.getTotal_time_sec()) {
						mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec() + 1);
						mMusicHandler.sendEmptyMessage(104);

						// Progress moved forward again, so the status-request budget is restored
						// for the next time the track reaches its end.
						if (musicTimeTaskGetDataCount > 0) {
							musicTimeTaskGetDataCount = 0;
						}
					} else {
						// 当前时间到发送数据
						if (musicTimeTaskGetDataCount < 20) {
							CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID); // 获取同步数据
							musicTimeTaskGetDataCount++;
						}
					}
				}
			}
		}
	}

	private  class LiveImgControlOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {


				case R.id.guard_add_iv:

					// The selected state marks whether guard preset 31 is set. It changes only
					// when the dialog is confirmed, so cancelling leaves the button as it was.
					if(guard_add_iv.isSelected())
					{
						DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouShanChuKanShouW) + "？", new DialogUtil.Dialogcallback() {

							@Override
							public void commit() {
								CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID,31);
								guard_add_iv.setSelected(false);
							}

							@Override
							public void cancel() {
							}

							@Override
							public void dissmiss() {

							}
						});
					}else
					{
						DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_ShiFouTianJiaKanShouW) + "？", new DialogUtil.Dialogcallback() {

							@Override
							public void commit() {

								// Adds preset 31 named "Guard" with arguments 1 and 60.
								CPPPPIPCChannelManagement.getInstance().addPresetGuards(mDevUID,"Guard",31,1,60);
								guard_add_iv.setSelected(true);
							}

							@Override
							public void cancel() {
							}

							@Override
							public void dissmiss() {

							}
						});
					}

					break;

				case R.id.image_control_narrow_llayout:
					// Removing the pending zoom message first keeps fast repeated taps from
					// queueing duplicates. Each tap still schedules its own message 105, 1205 ms
					// later.
					mZoomHandler.removeMessages(102);
					mZoomHandler.sendEmptyMessage(102);
					mZoomHandler.sendEmptyMessageDelayed(105, 1205);
					break;
				case R.id.image_control_amplification_llayout:
					// Same pattern as zoom-out above, using message 101.
					mZoomHandler.removeMessages(101);
					mZoomHandler.sendEmptyMessage(101);
					mZoomHandler.sendEmptyMessageDelayed(105, 1205);
					break;
				case R.id.ptz_selfcheck_img:
					DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao),
							getString(R.string.MyCameraStringMix_ShiFouYunTaiZiJian) + "？", new DialogUtil.Dialogcallback() {

								@Override
								public void commit() {
									CPPPPIPCChannelManagement.getInstance().ptzCheckSelf(mDevUID);
								}

								@Override
								public void cancel() {

								}

								@Override
								public void dissmiss() {

								}
							});
					break;
			}
		}
	}

	private class DeviceMusicViewOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.music_collection_img:
				{
					// With no current track, none of the track controls send a request to the
					// device.
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					//是否收藏
					if(mCurrentPlayMusicInfo.isCollection())
					{
						// delFavoriteTrack takes a list, so the single current track id is wrapped
						// in one.
						List<Integer> tempList = new ArrayList<Integer>();
						tempList.add(mCurrentPlayMusicInfo.getTrack_id());
						CPPPPIPCChannelManagement.getInstance().delFavoriteTrack(mDevUID,tempList);
					}
					else
					{
						CPPPPIPCChannelManagement.getInstance().addFavoriteTrack(mDevUID,mCurrentPlayMusicInfo.getTrack_id(),
								mCurrentPlayMusicInfo.getSongName(),mCurrentPlayMusicInfo.getDownloadedState());
					}
				}
				break;
				case R.id.musci_menu:
				{
					Intent i=new Intent();
					Bundle bundle=new Bundle();
					// The playlist screen receives only the UID under "dev_uid", while the library
					// screen below receives the whole DeviceInfo.
					bundle.putString("dev_uid",mDevice.UID);
					i.putExtras(bundle);
					i.setClass(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_MyActivityMix_MusicPlayListActivity.class);
					startActivity(i);
				}
				break;
				case R.id.music_ku:
				{
					Intent i=new Intent(MyActivityMix_LiveViewYLianIPCActivity.this,MyActivityMix_MusicLibraryActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("deviceInfo",mDevice);
					i.putExtras(bundle);
					startActivity(i);
				}
				break;
				case R.id.music_play_mode_ll:
				{
					if (mCurrentPlayMusicInfo == null) {
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// Each tap requests the next mode in the cycle 0→1→2→3→0. Any other current
					// value sends nothing.
					if (playMode == 0) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 1);
					} else if (playMode == 1) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 2);
					} else if (playMode == 2) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 3);
					} else if (playMode == 3) {
						CPPPPIPCChannelManagement.getInstance().setMusicPlayMode(mDevUID, 0);
					}
				}
				break;
				case R.id.music_voice_ll:
				{
					isShowMusicVoiceView = !isShowMusicVoiceView;
					setMusicVoiceView();
				}
				break;
				case R.id.play_last_ll:
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,3);
				}
				break;
				case R.id.play_next_ll:
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,4);
				}
				break;
				case R.id.play_pause_ok_ll:
				{
					if(mCurrentPlayMusicInfo == null)
					{
						showToast(R.string.MyCameraStringMix_WuGeQu);
						return;
					}
					// A play request is sent only from states 0, 3 or 4. In every other state the
					// tap does nothing.
					if(playState == 0 || playState == 3 || playState == 4 )//play
					{
						CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatus(mDevUID,1);
					}

				}
				break;
			}
		}
	}

	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		public boolean onSingleTapUp(MotionEvent e) {
			// Under isWise a tap never toggles talk.
			if(UIFuntionUtil.isWise())
				return false;

			// Each tap flips talk: it starts when the mic is not sending to the device and stops
			// when it is.
			if(!IsmVoiceGotoDev) {
				StartTalk();
			}else {
				StopTalk();
			}
			return false;
		}

		public void onLongPress(MotionEvent e) {
			MyCamera camera = CPPPPIPCChannelManagement.getInstance()
					.getexistCamera(mDevUID);
			// Talking is refused while the camera is showing but not live-streaming and the
			// first-frame flag is set. The toast is skipped for isOnlyKaansky builds.
			if (camera != null && camera.isShowing()&&
					!camera.isStartLiveStream()&&StartisIFrame) {
				if(!UIFuntionUtil.isOnlyKaansky()) {
					showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				}
				return;
			}

			isLongPress = true;
			// The device-listening state is saved before talking starts, so it can be referred to
			// after the long press ends.
			oldListening = IsmVoiceComeFromDev;
			if(IsmVoiceComeFromDev) {
				StartTalk();
			} else {
				if (!IsmVoiceComeFromDev){
					// The duplex hint is shown only when no device audio is arriving. Talk starts
					// either way.
					if (mDevice.getFgSupportAudioDuplex() != 0) {
						showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
					}
					StartTalk();
				}
			}
		}

		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		public boolean onDown(MotionEvent e) {
			return false;
		}

		public void onShowPress(MotionEvent e) {
		}

		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}
	}

	private class ShowInfoAdapter extends BaseAdapter {
		private List<String> info = new ArrayList<>();
		private Context context;

		public ShowInfoAdapter(Context contextt, List<String> info){
			this.context = contextt;
			this.info = info;
		}

		@Override
		public int getCount() {
			return info.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_list_item, null);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the title is filled in; tvSubTitle keeps whatever the layout or a recycled row
			// left in it.
			holder.tvTitle.setText(getItem(position)+"");
			return convertView;
		}

		/**
		 * Every row is disabled, so the list only displays items and ignores clicks.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		class ViewHolder{
			TextView tvTitle,tvSubTitle;
		}

	}



    // Preset list shown in the live view; each row supports replace, rename, delete and go-to.
    class PresetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list yields zero rows, so getItem and getView are never called for it.
            return presetList == null ? 0 : presetList.size();
        }

        @Override
        public Object getItem(int i) {
            return presetList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            presetViewHolder mHolder;
            // Inflate and look up child views only for a new row; recycled rows reuse the holder
            // from the tag.
            if(view == null) {
                mHolder = new PresetAdapter.presetViewHolder();
                view = View.inflate(MyActivityMix_LiveViewYLianIPCActivity.this, R.layout.mylayout_m20210508_item_preset_in_liveview,null);
                mHolder.presetName = (TextView)view.findViewById(R.id.preset_name_tv);
                mHolder.replace_tv = (ImageView) view.findViewById(R.id.replace_tv);
                mHolder.rename_tv = (ImageView) view.findViewById(R.id.rename_tv);
                mHolder.del_tv = (ImageView)view.findViewById(R.id.del_tv);
                mHolder.preset_guard = (ImageView)view.findViewById(R.id.preset_guard);
                view.setTag(mHolder);
            }else {
                mHolder = (presetViewHolder) view.getTag();
            }
            // Final so the click listeners below capture this row's preset. They are reattached on
            // every bind, so a recycled row never acts on a stale preset.
            final PresetInfo mPresetInfo = presetList.get(position);
            // Preset index 31 is always marked as a guard position
            if(mPresetInfo.isGurads() || mPresetInfo.getPresetIndex() == 31){
                mHolder.preset_guard.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned across
                // rows.
                mHolder.preset_guard.setVisibility(View.INVISIBLE);
            }
            mHolder.presetName.setText(mPresetInfo.getPresetName());

            mHolder.replace_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	// Replace and delete are ignored while isSupportClick is false, and each
                	// clears it right after sending its command. A second tap is therefore dropped
                	// until the flag is set true again. Rename is not gated this way.
                	if(!isSupportClick){
            			return;
            		}

                    CPPPPIPCChannelManagement.getInstance().replacePreset(mDevUID, mPresetInfo.getPresetName(), mPresetInfo.getPresetIndex());

                    // Cleared only after the command is sent, so the tap that got through still
                    // reaches the device.
                    isSupportClick = false;
                    // Marks replace as the last preset action; rename sets this back to false.
                    isClickReplace = true;
                }
            });
            mHolder.rename_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showReNamePresetDialog(mPresetInfo.getPresetName(),mPresetInfo);
                    isClickReplace = false;
                }
            });
            mHolder.del_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	if(!isSupportClick){
            			return;
            		}

                    CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, mPresetInfo.getPresetIndex());
                    isSupportClick = false;
                    // Same guard test as the icon above. Deleting a guard preset also deselects
                    // the add-guard button so it no longer shows a guard as set.
                    if(mPresetInfo.isGurads() || mPresetInfo.getPresetIndex() == 31){
                        if(guard_add_iv != null){
                            guard_add_iv.setSelected(false);
                        }
                    }
                }
            });
            // Tapping the name moves the camera to the preset and highlights the row
            mHolder.presetName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, mPresetInfo.getPresetIndex());

                    // Stores the row position, not the preset index. Since the int field starts at
                    // 0, row 0 is highlighted before any tap.
                    currentPresetPosition = position;
                    // Redraws every row so the previous highlight is cleared along with the new
                    // one being set.
                    mPresetAdapter.notifyDataSetChanged();

                }
            });

            // Both branches set colour and selection because a recycled row keeps whatever state
            // its last binding left.
            if(currentPresetPosition == position){
                mHolder.presetName.setTextColor(getResources().getColor(R.color.blue_light));
            	mHolder.presetName.setSelected(true);
            }else{
            	mHolder.presetName.setTextColor(getResources().getColor(R.color.font_style_colors_home));
            	mHolder.presetName.setSelected(false);
            }

            return view;
        }
        class presetViewHolder {
            TextView presetName;
            ImageView del_tv;
            ImageView rename_tv;
            ImageView  replace_tv;
            ImageView preset_guard;
        }
    }

	/**
	 * The incoming-call view is shown only for a received call (isReceiveCall 1), on builds that
	 * allow it, for a device reporting getFgCmosFlip90() 1; mDevice must be set by then.
	 */
	public boolean isShowCallView() {
		return isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive() && mDevice.getFgCmosFlip90() == 1;
	}

	private void setfullCallView()
	{
		 ViewStub viewStub =(ViewStub)this.findViewById(R.id.phone_callview_viewstub);
		 if(viewStub!=null){
			 viewStub.inflate();
		 }
		 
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
					if(!IsmVoiceGotoDev)
					{
						StartTalk();
					}
					else
					{	
						StopTalk();
					}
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

	private void searchEventList(int isTraversal,int CurrentTime,int StartTime) {
		if(mDevice != null){
			list.clear();
			poslast = -1;
			mKeeperplusDoorBellPlayBackEventAdapter
					.notifyDataSetChanged();

			if(mProgressBar != null
					&& !mProgressBar.isShowing()){
				mProgressBar.show();
			}

			CPPPPIPCChannelManagement.getInstance().GetEventList(
					mDevice.UID, isTraversal, CurrentTime,
					StartTime, 0);

			
		}
	}
	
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
		spSeekBar.setMax(255);
		micSeekBar = (SeekBar)findViewById(R.id.seekBarmic);
		
		micSeekBar.setMax(255);
		spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()//音量拖拽事件
        {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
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

		 if(UIFuntionUtil.useUnCludeKeeperView())
	      {
			 music_fl = (FrameLayout)findViewById(R.id.music_fl);
			 music_iv = (ImageView)findViewById(R.id.music_iv);
			 if (("13".equals(companyCode))||("32".equals(companyCode))) {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_music);
			} else {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_music02);
			}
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
	    	 live_other_choose_fl.setOnClickListener(this);
	      }
		privacy_pwd_rl = (RelativeLayout)findViewById(R.id.privacy_pwd_rl);
		privacy_pwd_rl.setOnClickListener(mDeviceSettingOnClick);
		privacy_mode_img = (ImageView)findViewById(R.id.privacy_mode_img);
		int versionData = 0;
		if(mMyCamera != null){
			versionData = mMyCamera.versionData;
		}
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
	 * Clicks of the bottom bar and panel rows: playback, album, music, device list, presets, the
	 * white light, time sync, cloud messages and lock management.
	 */
	private class DeviceSettingOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.viedo_playback_ll:
					// On Keeper plus builds the panel is rebuilt after saving: the record and
					// snapshot UI when panel 102 shows, else the live data.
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
				case R.id.photo_album_ll:
					// In door bell live view a second tap closes the open album (101); grid
					// builds open 107. Other devices always open 101.
					if (!isShowCallView() && !isHorizontal) {
						if (isDoorBellLive) {
							if (photo_album_img == null || photo_album_tv == null) {
								return;
							}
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
								panelSwitch(UIFuntionUtil.showGridViewCamera() ? 107 : 101);
							}
						} else {
							panelSwitch(101);
						}
					} else if (UIFuntionUtil.isSmartLock()) {
						Intent intent_pic = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
						intent_pic.putExtra("deviceInfo", mDevice);
						intent_pic.putExtra("isFromLive", true);
						ArrayList<String> dateList = new ArrayList<>(mGroupImageMap.keySet());
						if (dateList.size() > 0) {
							intent_pic.putExtra("searchDate", dateList.get(0));
						}
						startActivity(intent_pic);
					}
					break;
				case R.id.music_ll:
					panelSwitch(105);
					break;
				case R.id.device_list_ll:
					panelSwitch(107);
					break;
				case R.id.live_preset_vertical_rl:
					ptzUI();
					break;
				case R.id.live_wihtelight_vertical_rl:
					if (!checkisManager(mDevice)) {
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
				case R.id.syn_device_time_rel:
					if (!checkisManager(mDevice)) {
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
				case R.id.cloud_msg_ll:
					// The new-message mark is cleared before the login check.
					PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
					mDevice.hasNewMsg = false;
					if (PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDevice.UID)) {
						Intent intent_sc = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
						intent_sc.putExtra("dev_uid", mDevice.UID);
						intent_sc.putExtra("dev_uuid", mDevice.UUID);
						intent_sc.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(intent_sc);
					} else {
						ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
					}
					break;
				case R.id.usermanager_ll:
					if (!checkisManager(mDevice)) {
						return;
					}
					if (mDevice != null && !mDevice.offline) {
						Intent intentLock = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, com.sylato.MyActivityMix_SmartLockManagementActivity.class);
						if (UIFuntionUtil.isKeeperplus()) {
							intentLock.putExtra("isFromDoorBell", true);
						}
						intentLock.putExtra("uid", mDevice.UID);
						startActivity(intentLock);
					} else {
						ToastUtils.showShort(MyActivityMix_LiveViewYLianIPCActivity.this, R.string.MyCameraStringMix_LiXian);
					}
					break;
				default:
					break;
			}
		}
	}
}
