package com.velbevo;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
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
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.StartPPPPWithStream;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DoorBellPictureActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.DoorBellLog;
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
import com.sylato.util.MessageUtils;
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
 * Live-view screen for one camera. The constructor only sets field defaults and builds handlers
 * and callbacks; each handler routes its work by Message.what codes that are private to this class
 * and its callers.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener,
        ViewPager.OnPageChangeListener
{
    int PPPP_MODE;
    private LinearLayout add_preset_ll;
    private FrameLayout auto_pir;
    private FrameLayout autoptz_fl;
    private ImageView autoptz_iv;
    private TextView battary_tv;
    private ImageView bt_music_img;
    private ProgressBar configure_pb;
    private TextView configure_tv;
    private ImageView csee_power_img;
    private TextView csee_wifi_rate_tv;
    private String currentSSID;
    int day;
    private FrameLayout day_ir;
    private SwipeRecyclerView event_log_listview;
    private ImageView event_logs_empty_img;
    private ImageButton img_control_runrefresh;
    private boolean isDoorBellLive;
    private boolean isOpenSmartLock;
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
    private DeviceMusicInfo mCurrentPlayMusicInfo;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private String mDevUID;
    private Animation mMusicAnim;
    private MyCamera mMyCamera;
    protected BitMapTimeData mNoteInfoAlarmData;
    protected BitMapTimeData mNoteInfoData;
    private int mOnlineNm;
    PresetControlPanelDialog mPresetControlDialog;
    private PopupWindow mPrivacyAlertDialog;
    private PopupWindow mPrivacyOpenPrivacyDialog2;
    private MyProgressBar mProgressBar;
    RelativeLayout monitor_rl;
    int month;
    private SeekBar music_play_seekbar;
    private TextView music_play_time_tv;
    MyHorizontalScrollView myHorizontalScrollView;
    private FrameLayout night_ir;
    private boolean noIndication;
    private ImageView pir_battry_img;
    private ImageView pir_battry_img_new;
    private ImageView play_pause_ok_img;
    private PasswordView privacy_pwd_view;
    private int recPlayBackTimeUTC;
    String retext;
    private TextView rockbacktoLive_photo;
    private SeekBar seek_bar_csee;
    private TextView text_number;
    private TextView text_number_new;
    private TextView text_relay;
    private TextView text_time;
    private TextView txtWiFiSSID;
    private String wifiTips;
    private RelativeLayout wifi_change_rl;
    int year;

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
    private int currentPageIndex = 0;

    private boolean isOSD = false;
    private boolean isPrivateMode = false;
    private boolean isSetPrivateMode = false;
    private boolean isDST = false;

    private boolean willShowH265Monitor = true;

    private final int CHANGE_VR_MODE_VIEW = 0x761;
    private boolean isHorizontal = false;

    private boolean isAutoGetIp = false;

    private boolean openPlayBackFromHorizontal = false;

    private AudioPlayerOrRecorder audioPlayer = null;
    CustomBuffer listenBuffer = null;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<>();
    boolean oldListening = false;

    public List list = Collections.synchronizedList(new ArrayList<>());
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();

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

    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();
    private CustomBuffer AudioBuffer = null;
    private AudioEncoder audioEncoder = null;

    private Object changeStreamSyn = new Object();
    private int streamType = 1;
    private boolean isShowBasicPanel = false;
    private boolean isFristEnter = true;
    private int currentPresetPosition = -1;
    private boolean isThisGetList = false;
    private boolean isSupportPreset = false;
    private boolean isSupportClick = true;
    private boolean isClickReplace = false;
    private boolean isFristGetPresetList = true;
    private boolean isruning = true;
    private long mBackPressTime = 0L;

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
                                mPrivacyOpenPrivacyDialog2.showAtLocation(findViewById(R.id.rlmonitor), 0,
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
}
