package com.velbevo;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.FindCamProPlaybackEventAdapter;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.base.RefreshType;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.EventInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.sylato.widget.PresetControlPanelDialog;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

/**
 * Live view screen for one device. Device replies arrive through several Handlers built in the
 * constructor, each switching on its own message codes. It covers live and timeline playback,
 * presets, privacy, doorbell logs, music, zoom and the upgrade wait.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    int PPPP_MODE;
    private LinearLayout add_preset_ll;
    MediaPlayer alarmAudio;
    private FrameLayout auto_pir;
    private FrameLayout autoptz_fl;
    private ImageView autoptz_iv;
    private ImageView bt_music_img;
    private ProgressBar configure_pb;
    private TextView configure_tv;
    private int currentseek;
    int day;
    private FrameLayout day_ir;
    private SwipeRecyclerView event_log_listview;
    private ImageView event_logs_empty_img;
    ImageView guard_add_iv;
    private ImageButton img_control_runrefresh;
    private boolean isDoorBellLive = false;
    private boolean isOpenSmartLock = false;
    private boolean isProtectionCanChange;
    private boolean isShowMiscImg;
    private ListView live_photo_lv;
    private LinearLayout live_photo_tip_ll;
    private RelativeLayout live_preset_vertical_rl;
    private ImageView live_privacy_mode_iv;
    private TextView live_time_tv;
    private LoadingDialog loadImageDialog;
    private Dialog mChangePrivacyAlertDialog;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
    private EventInfo mCurEventInfo;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private String mDevUID;
    private FindCamProPlaybackEventAdapter mFindCamProPlaybackEventAdapter;
    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    private Animation mMusicAnim;
    private MyCamera mMyCamera = null;
    protected BitMapTimeData mNoteInfoAlarmData;
    protected BitMapTimeData mNoteInfoData;
    private int mOnlineNm;
    PresetControlPanelDialog mPresetControlDialog;
    private PopupWindow mPrivacyAlertDialog;
    private PopupWindow mPrivacyOpenPrivacyDialog2;
    private MyProgressBar mProgressBar;
    private RefreshType mRefreshType;
    private SeekBar mSeekBar;
    RelativeLayout monitor_rl;
    int month;
    private SeekBar music_play_seekbar;
    private TextView music_play_time_tv;
    MyHorizontalScrollView myHorizontalScrollView;
    private FrameLayout night_ir;
    private boolean noIndication;
    private TextView nowTime;
    private ImageView pir_battry_img;
    private ImageView pir_battry_img_new;
    private ImageView play_pause_ok_img;
    private PasswordView privacy_pwd_view;
    private int recPlayBackTimeUTC;
    String retext;
    private TextView rockbacktoLive_photo;
    TextView temprature_tv;
    private TextView text_number;
    private TextView text_number_new;
    private TextView text_relay;
    private TextView text_time;
    private int timeseclast;
    private TextView txtWiFiSSID;
    private String wifiTips;
    private RelativeLayout wifi_change_rl;
    int year;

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


    private boolean isOSD = false;// OSD默认为false
    private boolean isPrivateMode = false;// 隐私默认为false;
    private boolean isSetPrivateMode = false;//点击隐私模式按钮

    private boolean isDST = false;

    private boolean willShowH265Monitor = true;

    /**
     * Same value as the 1889 message that mHandler handles.
     */
    private final int CHANGE_VR_MODE_VIEW = 1889;

    private boolean isHorizontal = false;

    private boolean isAutoGetIp = false;
    private boolean openPlayBackFromHorizontal = false;

    private AudioPlayerOrRecorder audioPlayer = null;
    CustomBuffer listenBuffer = null;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<>();

    boolean oldListening = false;
    /**
     * Filled with EventInfo records by case 793 and sorted when the last record arrives.
     */
    public List list = Collections.synchronizedList(new ArrayList());

    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();


    int videoflips = 0;
    int envmode = 0;
    int motionsensitivity = 0;
    int alarmmode = 0;
    int recordmode = 0;
    int sdtotal = 0;
    int sdfree = 0;
    int audioCodec = 0;

    public int micvalue = 0;
    public int spvalue = 0;
    boolean isOpenSteerWheel = true;
    boolean isOpencontrol_swheel = true;
    /**
     * Updated in place by replies 8462 and 8463.
     */
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();
    private CustomBuffer AudioBuffer = null;
    private AudioEncoder audioEncoder = null;
    private Object changeStreamSyn = new Object();
    /**
     * Passed to every StartPPPPLivestream call made here.
     */
    private int streamType = 1;
    private boolean isShowBasicPanel = false;
    private String time;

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
                                mPrivacyOpenPrivacyDialog2.showAtLocation(findViewById(R.id.rlmonitor), 0,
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
}
