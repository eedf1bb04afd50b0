package com.velbevo;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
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
import com.tutk.IOTC.StartPPPPWithStream;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.sylato.widget.PresetControlPanelDialog;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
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
 * Live view screen for one device. It drives the live stream, the timeline playback, presets,
 * privacy mode, Wi-Fi, firmware update progress, music and zoom. Device callbacks arrive as
 * Message codes on several Handlers built in the constructor, so the meaning of each `what` value
 * depends on which Handler receives it.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
        implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {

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
    private boolean isOSD = false;
    private boolean isPrivateMode = false;// 判定是否处于隐私模式
    private boolean isSetPrivateMode = false;

    private boolean isDST = false;

    private boolean willShowH265Monitor = true;

    /**
     * Same value as the mHandler case that shows or hides the VR-related controls.
     */
    private final int CHANGE_VR_MODE_VIEW = 1889;
    private boolean isHorizontal = false;
    private boolean isAutoGetIp = false;
    private boolean openPlayBackFromHorizontal = false;
    protected BitMapTimeData mNoteInfoData;
    protected BitMapTimeData mNoteInfoAlarmData;
    private AudioPlayerOrRecorder audioPlayer = null;
    CustomBuffer listenBuffer = null;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<VelbeVoLiveViewTopMenu>();
    boolean oldListening = false;
    /**
     * Wrapped as synchronized because playback event records are appended from handler messages
     * while the adapter may read the same list.
     */
    public List list = Collections.synchronizedList(new ArrayList<EventInfo>());
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
    private Animation mMusicAnim;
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

    boolean isOpenSteerWheel = true, isOpencontrol_swheel = true;
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

    private CustomBuffer AudioBuffer = null;
    private AudioEncoder audioEncoder = null;
    private Object changeStreamSyn = new Object();

    /**
     * Stream type passed to every StartPPPPLivestream call on this screen. Changing it changes
     * which stream is requested on reconnect and after leaving privacy mode.
     */
    private int streamType = 1;
    private boolean isShowBasicPanel = false;
    private boolean isFristEnter = true;

    private int currentPresetPosition = -1;
    private boolean isThisGetList = false;// 是否是当前正在get 预置点列表
    private boolean isSupportPreset;
    private boolean isSupportClick = true;
    private boolean isClickReplace;
    private boolean isFristGetPresetList = true;
    int poslast = -1;

    private LiveFunctionAdapter mLiveFunctionAdapter;
    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
    private ListView live_photo_lv;
    private TextView text_number_new, live_time_tv, text_relay;
    private TextView rockbacktoLive_photo, text_number, text_time;
    private FrameLayout autoptz_fl;
    private RelativeLayout live_preset_vertical_rl;
    private LinearLayout add_preset_ll;
    private LinearLayout live_photo_tip_ll;

    private ImageButton img_control_runrefresh;
    private RelativeLayout wifi_change_rl;
    private MyProgressBar mProgressBar;
    private ImageView pir_battry_img, pir_battry_img_new, play_pause_ok_img, live_privacy_mode_iv;
    private ImageView csee_power_img;
    private TextView nowTime, music_play_time_tv;
    private SeekBar mSeekBar, music_play_seekbar;
    private TextView configure_tv, txtWiFiSSID,
            csee_wifi_rate_tv;
    private ProgressBar configure_pb;
    String retext;
    private String wifiTips;

    int year;
    int month;
    int day;

    private int recPlayBackTimeUTC;

    private LinearLayout csee_mainpage_ll;
    private FrameLayout day_ir, night_ir;
    private FrameLayout auto_pir;

    MyHorizontalScrollView myHorizontalScrollView;
    private String mDevUID;
    private EventInfo mCurEventInfo;

    private int mOnlineNm;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private PopupWindow mPrivacyAlertDialog;

    private Dialog mChangePrivacyAlertDialog;

    private boolean isOpenSmartLock = false;

    private PopupWindow mPrivacyOpenPrivacyDialog2;
    PresetControlPanelDialog mPresetControlDialog;
    RelativeLayout monitor_rl;
    private ImageView autoptz_iv;

    private PasswordView privacy_pwd_view;

    private ImageView bt_music_img;

    private boolean isProtectionCanChange = false;

    int PPPP_MODE;
    private int currentseek;
    private boolean isDoorBellLive;
    private boolean isShowMiscImg;
    private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private MyCamera mMyCamera;
    private boolean noIndication;
    private int timeseclast;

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
                                mPrivacyOpenPrivacyDialog2.showAtLocation(findViewById(R.id.rlmonitor),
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
}
