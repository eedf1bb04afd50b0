/*
 * Shows live video from one remote camera and lets the user listen, talk, take photos and start or
 * stop recordings on the device's SD card. onCreate reads the device UID from the intent and
 * starts a background thread that retries the connection every two seconds. onResume binds the
 * views and asks the channel manager for the live stream once the device reports connection state
 * 2. Frames arrive in callBackH264Data, are filtered by device and by live or non-live header
 * type, and SCDecoding decodes them into the GL view, while battery, temperature and time overlays
 * go through mHandler. Device notifications reach handler through callBackMessageNotify and the
 * parameter callbacks, and onPause, onStop and onDestroy undo the registrations and stop the
 * stream step by step.
 */
package com.velbevo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.mp4.RecordHelperMp4v2;
import com.msg.messageManager.WifiApCallbackManager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVFrameQueue;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_EventDownLoadShowUpActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.FingerLockUserManagerCallback;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.SDCardInfoCallBck_Manager;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.manager.callbackif.SDCardInfoInterface;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.AudioEncoder;
import com.sylato.util.BitmapUtil;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Registers itself with the channel managers as play interface and as parameter callback, so
 * frames, audio and device results are delivered into the methods below. Callbacks that touch
 * views hand their work to mHandler, handler or runOnUiThread.
 */
public class MyActivityMix_LiveViewHuntIPCActivity extends BaseActivity implements IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, View.OnTouchListener {

    /**
     * Held for the whole of callBackH264Data, so two frames delivered at once are filtered and
     * decoded one after the other. The frame-state fields it sets are part of this.
     */
    Object H264DecoderLock = new Object();
    Bitmap bitmap = null;

    /**
     * Written into every CustomBufferHead in callBackAudioData, so each received audio chunk
     * carries this tag when it goes into AudioBuffer.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0xFF00ff;
    private static final int OPT_MENU_ITEM_ALBUM = 1;
    private static final int OPT_MENU_ITEM_SNAPSHOT = 2;
    private static final int OPT_MENU_ITEM_EVENTS = 3;
    private static final int STS_SNAPSHOT_SCANED = 98;
    private static final int STS_CHANGE_CHANNEL_STREAMINFO = 99;
    private static final int REQUEST_CODE_ALBUM = 99;
    private static final int BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
    private static final int ECHO_CONTROL_AUDIO_TALK = 0;
    private static final int ECHO_CONTROL_AUDIO = 1;
    private static final int ECHO_CONTROL_TALK = 2;
    private static final int GETTINGLOGLIST = 252850467;
    private static final int GETDONELOGLIST = 252850468;
    private static final int msgKey1 = 1;

    /**************************************************************************************************/
    //屏幕尺寸
    private int nowScreenWidth;
    //画面
    private static final int PICTUREMOVET_MONITOR = 15;
    private long itemclicklasttime = 0;
    private static final int MINUTCTIME = 1000000000;
    RelativeLayout monitor_rl;

    private LinearLayout live_pghoto_tip_ll;

    private ImageView date_select_pre_v;
    private ImageView date_select_next_v;
    private LinearLayout date_select_pre_v_ll;
    private LinearLayout date_select_next_v_ll;
    private TextView mTime;
    private boolean isSrollToCurrentTime = true;

    /**********************************************上下布局标题*****************************************/
    private TextView title;

    /***************************************************中*********************************************/
    private LinearLayout centerbar_ll;
    View centerbar_root_ll;

    private HorizontalMenuScrollView mHorizontalMenuScrollView;
    private LinearLayout mRadioGroup_content;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<>();

    private int changeScrollCount = 0;
    private boolean isChangeingDate = true;
    private boolean isruningRefresh = false;
    private int timeseclast = 0;
    private MyProgressBar mProgressBar;
    private GestureDetector mGestureDetector;
    private PopupWindow popWindow;
    private int privacyMode;
    private LoadingDialog progressDialog;
    private AutoChangeThemeImageView playback_img;
    String test264filename;
    //************************************************彩屏摄像机使用******************************************************************************
    private TextView live_hd_tv;
    private TextView live_vga_tv, live_1080_tv;
    /**
     * isRecordMode decides what the main capture button does: true starts or stops a recording on
     * the device, false takes one snapshot. changeModeView and resetTakeVideoPhotoView redraw the
     * icons from it. isSetPrivateMode makes a 1115 result restart the stream.
     */
    private boolean isOSD = false, isPrivateMode = false, isSetPrivateMode = false, isRecordMode = true, isDST = false;
    private byte[] recordtime;

    //*********************************************录像****************************************************
    private ListView liv_preset_lv;
    private TextView getting_preset_tip;
    private LinearLayout no_preset_tips_ll;

    /**
     * Set to true when a session is set up and cleared in callBackH264Data once an I-frame reports
     * H.265. From then on isH265 makes SCDecoding pass decode type 4 instead of 1.
     */
    private boolean willShowH265Monitor = true;
    private boolean isH265;

    int poslast = -1;

    protected int tryMediaCodecCount = 0;
    protected boolean tryMediaCodec = false;

    private boolean IsmVoiceComeFromDev = false; //设备向手机说话
    private boolean IsmVoiceGotoDev = false; //手机向设备说话

    private boolean onWindowFocusChanged = false;
    private boolean isOneShow = true;

    private MyCamera mMyCamera;
    private GLView monitorGlview = null;
    private boolean isChangeonConfigChange = false;
    /**
     * isLiving holds what the last frame header said, live or not. preferisLiving holds what this
     * screen wants. callBackH264Data drops any frame whose header makes the two differ, and the
     * reconnect thread in onCreate runs only while preferisLiving is true.
     */
    private boolean isLiving = false, preferisLiving = true;
    RelativeLayout rlmonitor;
    /**
     * nowrecordtime counts the seconds of the current device recording and is -1 when none runs.
     * The value -1 hides the recording line of bell_message_tv.
     */
    private int QR_WIDTH = 220, QR_HEIGHT = 220, nowrecordtime = -1, mEvtTime2;
    /**
     * Device timestamp of the last frame that refreshed the overlays. A new value triggers the
     * once-per-second update in callBackH264Data.
     */
    int sectimeIntLast;
    private boolean onActivityRuning = false;
    RelativeLayout vr_mode_gray_iv_rl;
    private boolean isHorizontal = false;
    private AudioPlayerOrRecorder audioPlayer = null;
    CustomBuffer listenBuffer = null;

    private static final int ZOOMSLEEPTIMECOUNT_AUTO = 10;
    private static final int ZOOMSLEEPTIMECOUNT_MONITOR = 3;
    private static final int ZOOMSLEEPTIMEINT = 15;

    boolean oldListening = false;
    public List list = Collections.synchronizedList(new ArrayList());

    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();

    /**
     * Runs the UI work for messages this activity posts to itself: overlay toggling (DISPLAY and
     * HIDE), the connecting dialog (1118 shows it, 1001 and 1234 hide it), the talk volume icon
     * (1010), the recording seconds counter (1023) and the battery, temperature and time overlay
     * (1239). An exception inside a case is printed and swallowed, so one bad message does not
     * stop later ones.
     */
    private Handler mHandler = new Handler() {
        private WeakReference<MyActivityMix_LiveViewHuntIPCActivity> weakReference = new WeakReference<>(MyActivityMix_LiveViewHuntIPCActivity.this);

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case DISPLAY:
                    case HIDE:
                        changeControl();
                        break;
                    // A self-repeating two-second tick. Once posted it keeps rescheduling itself
                    // until onDestroy removes all messages from this handler.
                    case 331:
                        mHandler.sendEmptyMessageDelayed(331, 2000);
                        break;
                    case 1001:
                        hideInitStreamDialog();
                        break;
                    // Maps a talk volume to one of seven icon steps, using the highest threshold
                    // it passes, then adds 120 before asking AddDeviceDrawableHelper for the
                    // image. Example: volume 75 passes 50, 60 and 70, so imaIndex is 4 and the
                    // image index is 124. StopTalk posts 201, which gives 7 and then 127, the same
                    // index initTalkView uses when not talking.
                    case 1010: {
                        int volume = msg.getData().getInt("volume");
                        int imaIndex = 1;
                        if (volume > 50) imaIndex = 2;
                        if (volume > 60) imaIndex = 3;
                        if (volume > 70) imaIndex = 4;
                        if (volume > 80) imaIndex = 5;
                        if (volume > 90) imaIndex = 6;
                        if (volume > 200) imaIndex = 7;
                        LogHelper.d("imaIndex", "volume:" + volume + "     imaIndex:" + imaIndex);
                        if (live_loudspeaker_iv != null) {
                            imaIndex += 120;
                            live_loudspeaker_iv.setBackgroundResource(AddDeviceDrawableHelper.getBattery_imgWithLock(imaIndex));
                        }
                        live_loudspeaker_iv.postInvalidate();
                        break;
                    }
                    // Recording timer. While mIsRecording is true, it adds one second and reposts
                    // itself after 1000 ms. Every fifth tick it asks the device for its own
                    // recording seconds, which callBackCameraParamNotify uses to correct the
                    // count. Past 1800 seconds it sends the stop-record command instead of
                    // rescheduling. When recording has ended it resets the counter to -1 and stops
                    // ticking. Example: starting from -1, the first tick gives 0, which is a
                    // multiple of 5, so the device is queried at once.
                    case 1023:
                        removeMessages(1023);
                        if (!mIsRecording) {
                            nowrecordtime = -1;
                            removeMessages(1023);
                        } else {
                            nowrecordtime++;
                            // 录像超过1800秒后停止
                            if (nowrecordtime > 1800) {
                                CPPPPIPCChannelManagement.getInstance().settakeRecord(mDevUID, 0);
                            } else {
                                if (nowrecordtime % 5 == 0) {
                                    CPPPPIPCChannelManagement.getInstance().getRecordingSec(mDevUID);
                                }
                                sendEmptyMessageDelayed(1023, 1000);
                            }
                        }
                        // Rebuilds the three-line status text. Each line appears only when its
                        // value is 0 or more, so the -1 defaults of jpg_ns, record_ns and
                        // nowrecordtime keep that line hidden until a value arrives.
                        if (bell_message_tv != null) {
                            bell_message_tv.setText("" +
                                    ((jpg_ns >= 0) ? (getString(R.string.MyCameraStringMix_ShengYuKePaiSheTuPZS) + jpg_ns + "\n") : "") +
                                    ((record_ns >= 0) ? (getString(R.string.MyCameraStringMix_ShengYuKeLuZhiShiPSZ) + DateUtils.secToTimeHowLong(record_ns) + "\n") : "") +
                                    ((nowrecordtime >= 0) ? (getString(R.string.MyCameraStringMix_ZhengZaiLuXiang) + DateUtils.secToTimeHowLong(nowrecordtime) + "\n") : ""));
                        }
                        break;
                    case 1118:
                        showInitStreamDialog();
                        break;
                    case 1234:
                        if (mProgressBar != null) mProgressBar.dismiss();
                        hideInitStreamDialog();
                        break;
                    // Overlay update that callBackH264Data posts for each I-frame or new timestamp
                    // second. The battery byte packs a charging flag and a level. The temperature
                    // is shown in degrees Celsius and through StringUtils.getTemperatureFS, and
                    // the time is formatted in the device's time zone.
                    case 1239: {
                        Bundle data = msg.getData();
                        byte battery = data.getByte("mDoorBellBattery");
                        byte temperature = data.getByte("bTpVal");
                        int sectime = data.getInt("sectime");
                        if (mProgressBar != null) mProgressBar.dismiss();
                        // 最高位为充电标志，低7位为电量百分比
                        boolean charging = battery >>> 7 > 0;
                        byte level = (byte) (battery & 0x7f);
                        hideInitStreamDialog();
                        if (isFirstShowPower && !mDevice.isLowPowerDevice) {
                            mDevice.getFgSupportDbFpLock();
                        }
                        if (device_info_tv != null) {
                            if (mDevice.osdEnable == 1) {
                                device_info_tv.setVisibility(View.VISIBLE);
                            } else {
                                device_info_tv.setVisibility(View.GONE);
                            }
                        }
                        // dev_name_on decides whether the nickname is appended, and
                        // time_display_12hour picks the 12-hour or the 24-hour formatter. sectime
                        // is in seconds and is widened to long before the multiplication by 1000,
                        // so the millisecond value does not overflow an int.
                        if (mDevice.dev_name_on == 1) {
                            if (mDevice.time_display_12hour == 1) {
                                device_info_tv.setText(DateUtils.getLocalTime_All12(sectime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice))
                                        + "\t " + (int) temperature + "\u2103 \t  " + StringUtils.getTemperatureFS(temperature) + "\t " + mDevice.nickName);
                            } else {
                                device_info_tv.setText(DateUtils.getLocalTime_All(sectime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice))
                                        + "\t " + (int) temperature + "\u2103 \t  " + StringUtils.getTemperatureFS(temperature) + "\t " + mDevice.nickName);
                            }
                        } else if (mDevice.time_display_12hour == 1) {
                            device_info_tv.setText(DateUtils.getLocalTime_All12(sectime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice))
                                    + "\t " + (int) temperature + "\u2103 \t  " + StringUtils.getTemperatureFS(temperature));
                        } else {
                            device_info_tv.setText(DateUtils.getLocalTime_All(sectime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice))
                                    + "\t " + (int) temperature + "\u2103 \t  " + StringUtils.getTemperatureFS(temperature));
                        }
                        battary_tv.setText((int) level + "%");
                        // Picks a battery icon in steps of 20 percent, with separate images for
                        // charging and not charging. While charging, 0 to 40 percent share the
                        // first charging image. A level above 100 matches no branch and leaves the
                        // previous icon in place.
                        if (charging) {
                            if (level >= 0 && level <= 20) {
                                pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
                            } else if (level > 20 && level <= 40) {
                                pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
                            } else if (level > 40 && level <= 60) {
                                pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge02);
                            } else if (level > 60 && level <= 80) {
                                pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge03);
                            } else if (level > 80 && level <= 100) {
                                pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge04);
                            }
                        } else if (level >= 0 && level <= 20) {
                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_you00);
                        } else if (level > 20 && level <= 40) {
                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_you01);
                        } else if (level > 40 && level <= 60) {
                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_you02);
                        } else if (level > 60 && level <= 80) {
                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_you03);
                        } else if (level > 80 && level <= 100) {
                            pir_battry_img.setImageResource(R.drawable.image_findmycamera_you04);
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

    /**
     * Handles messages whose what is a device message type or parameter id. They come from
     * callBackMessageNotify, the system-parameter callbacks, callBackGetWIFIList, callBack433Data
     * and local timers. The optional 'data' byte array is read once up front for every message,
     * and only case 8462 uses it.
     */
    private Handler handler = new Handler() {
        private WeakReference<MyActivityMix_LiveViewHuntIPCActivity> weakReference = new WeakReference<>(MyActivityMix_LiveViewHuntIPCActivity.this);

        @Override
        public void handleMessage(Message msg) {
            try {
                byte[] data = msg.getData().getByteArray("data");
                msg.getData().getInt("avChannel");
                switch (msg.what) {
                    // Connection status from callBackMessageNotify with message type 0. States 3,
                    // 5, 6 and 7 are ignored. States 8, 9 and 11 each show an error toast, call
                    // quit() and finish the activity. State 2 resets ConnectCount and, when
                    // getRunningActivityName reports this class, starts the live stream and asks
                    // for the recording state. State 10 cancels a pending Reconnectrun for
                    // low-power or offline devices.
                    case 0: {
                        int status = msg.getData().getInt("param");
                        if (status == 5 || status == 3 || status == 6 || status == 7) {
                            break;
                        }
                        if (status == 11) {
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuWeiShouQuan), 0);
                            }
                            quit();
                            if (weakReference != null && weakReference.get() != null) {
                                weakReference.get().finish();
                            }
                        } else if (status == 8) {
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuMiMaCuoWu), 0);
                            }
                            quit();
                            if (weakReference != null && weakReference.get() != null) {
                                weakReference.get().finish();
                            }
                        } else if (status == 9) {
                            if (weakReference != null && weakReference.get() != null) {
                                ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_LianJieShiBai), 0);
                            }
                            quit();
                            if (weakReference != null && weakReference.get() != null) {
                                weakReference.get().finish();
                            }
                        } else if (status == 2) {
                            ConnectCount = 0;
                            if (MainCameraFragment.getRunningActivityName(weakReference.get().getClass().getSimpleName())) {
                                // The stream is requested from here only for UIDs longer than 19
                                // characters. A shorter UID leaves the screen without a stream
                                // request from this path.
                                if (mDevUID != null && mDevUID.length() > 19) {
                                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewHuntIPCActivity.this).get());
                                }
                                handler.removeCallbacks(Reconnectrun);
                                CPPPPIPCChannelManagement.getInstance().gettakeRecord(mDevUID);
                            }
                        } else if (status == 10) {
                            if (mDevice.isLowPowerDevice) {
                                handler.removeCallbacks(Reconnectrun);
                            } else if (!mDevice.online) {
                                handler.removeCallbacks(Reconnectrun);
                            }
                        }
                        break;
                    }
                    // Stores the peer-to-peer mode that the channel manager derives from the
                    // reported parameter. initData seeds the same field from the device.
                    case 1:
                        PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, msg.getData().getInt("param"));
                        break;
                    case 2:
                        msg.getData().getInt("param");
                        break;
                    case 98:
                        ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
                        break;
                    case 99:
                    case 1110:
                        break;
                    case 1111:
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                        break;
                    case 1113:
                        if (weakReference != null && weakReference.get() != null) {
                            showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        }
                        // After a successful change, a device with motor support and privacy mode
                        // off is asked again for its preset support.
                        if (!isPrivateMode && mDevice.getFgSupportMotor() != 0) {
                            mDevice.getFgSupportPreset();
                        }
                        break;
                    case 1114:
                        if (weakReference != null && weakReference.get() != null) {
                            ToastUtils.show(weakReference.get(), getString(R.string.MyCameraStringMix_XiuGaiShiBai), 0);
                        }
                        break;
                    // Result of leaving privacy mode. A non-zero obj value changes nothing. On
                    // zero, if this screen asked for the change, all streams are stopped, the code
                    // waits 300 ms and starts the live stream again. In both zero cases the
                    // privacy flags are then cleared and willShowH265Monitor is re-armed.
                    case 1115:
                        if (((Integer) msg.obj).intValue() != 0) {
                            break;
                        }
                        if (isSetPrivateMode) {
                            CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                            SystemClock.sleep(300);
                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewHuntIPCActivity.this).get());
                            preferisLiving = true;
                        }
                        willShowH265Monitor = true;
                        isSetPrivateMode = false;
                        isPrivateMode = false;
                        break;
                    // Hides the marker that event type 60 in callBack_PushEventData shows; that
                    // path posts this message one second later.
                    case 1212:
                        pirtest_iv.setVisibility(View.GONE);
                        break;
                    // Plays a one-shot alert sound chosen by the region setting and shows a
                    // confirm dialog whose three callbacks all just dismiss it.
                    // callBack_PushEventData posts this message for event type 61 with a
                    // one-second delay and removes any pending copy first, so a burst of events
                    // plays the alert once.
                    case 1213: {
                        // 低电量提示音
                        int soundId = MyActivityMix_UbiaApplication.isChinaSetting() ? R.raw.low_pwr_cn : R.raw.low_pwr;
                        MediaPlayer player = MediaPlayer.create(MyActivityMix_LiveViewHuntIPCActivity.this, soundId);
                        player.setLooping(false);
                        player.start();
                        DialogUtil.getInstance().showComfirmDelDialog(MyActivityMix_LiveViewHuntIPCActivity.this,
                                getString(R.string.MyCameraStringMix_WenXinTiShi),
                                getString(R.string.MyCameraStringMix_XiangJiDianLiangDiJiangZDGJ),
                                new DialogUtil.Dialogcallback() {
                                    @Override
                                    public void cancel() {
                                        DialogUtil.getInstance().dismissDialog();
                                    }

                                    @Override
                                    public void commit() {
                                        DialogUtil.getInstance().dismissDialog();
                                    }

                                    @Override
                                    public void dissmiss() {
                                        DialogUtil.getInstance().dismissDialog();
                                    }
                                });
                        break;
                    }
                    // Success or failure toast for parameter id 4690. It uses the 'Result' value
                    // that callBackSetSystemParamsResult and callBackGetSystemParamsResult put in
                    // the bundle, where 0 means success.
                    case 4690:
                        if (msg.getData().getInt("Result") == 0) {
                            showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        } else {
                            showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                        break;
                    // Pan and tilt position report. Only a 40-byte payload is read: four
                    // little-endian ints at offsets 24, 28, 32 and 36 give the maximum horizontal
                    // and vertical positions and then the current ones. Payloads of other lengths
                    // are ignored.
                    case 8462:
                        if (data.length == 40) {
                            PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 24));
                            PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 28));
                            PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 32));
                            PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 36));
                        }
                        break;
                    // Clears the snapshot guard that onClick sets, so another photo can be
                    // requested 700 or 1000 ms after the last one.
                    case 12345:
                        takingPhoto = false;
                        break;
                    // Wi-Fi signal report. It updates the icon and schedules 12345678 seven
                    // seconds later, and that message asks the device for the signal again. As
                    // long as replies arrive this forms a 7-second poll. dealData starts it, and
                    // onPause and onStop remove the pending query.
                    case 20990: {
                        int signal = msg.getData().getInt("param");
                        wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(signal));
                        removeMessages(12345678);
                        sendEmptyMessageDelayed(12345678, 7000);
                        break;
                    }
                    case 12345678:
                        CPPPPIPCChannelManagement.getInstance().getWIFISignalLevel(mDevUID);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Copies of the settings reported in callBackCameraAdvanceInfo, kept on the activity next to
     * the values stored on mDevice.
     */
    int videoflips = 0, envmode = 0, motionsensitivity = 0, alarmmode = 0, recordmode = 0, sdtotal = 0, sdfree = 0, audioCodec = 0;
    /**
     * Recycled and cleared in onDestroy, but only when bInitH264 shows that decoding had started.
     */
    Bitmap[] arrayOfBitmap = new Bitmap[2];
    boolean isIframe = false;


    public int micvalue = 0, spvalue = 0;
    /**
     * True while a device recording is in progress. The capture-result callback and push events
     * set it, and onPause forces it to false after sending the stop-record command.
     */
    private boolean mIsRecording = false;
    /**
     * Blocks repeated snapshot taps until message 12345 clears it.
     */
    private boolean takingPhoto = false;
    boolean isOpenSteerWheel = true;
    boolean isOpencontrol_swheel = true;

    private static final int PRESET_CONTROL_TIME = 300;

    public AVFrameQueue VideoFrameQueue;

    private boolean FramThreadStart;

    AVFrame avFrame;

    private AlertDialog mSettingChangeFormatSDDialog;
    /**
     * Filled by handler case 8462 and set to null in releaseAllView.
     */
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

    private String companyCode;
    private int screenWidth;
    private int screenHeight;
    private AudioManager mAudioManager;
    //系统音量
    private int mCurSystemVoice;

    private int mCurDeviceVoice;
    private int mCurBtVoice;
    //系统音量最大值
    private int mMaxSystemVoice;
    private String mDevUID;
    private String mDevUUID;
    private String mConnStatus = "";
    private int isReceiveCall = 0;
    private DeviceInfo mDevice = null;
    private RelativeLayout format_sdcard_rl;
    private TextView ir_tv, filp_tx, filp_putmode_tx, sdcard_free_size_tv;

    private float mEachBtVoice, mEachDeviceVoice;
    private boolean isShowBasicPanel = false;
    private boolean isFristEnter = true;

    private RelativeLayout wifi_change_rl, isvrmode_change_rl, summertime_mark_change_rl, recodetime_settings_change_rl,
            motion_detection_change_rl, irled_change_rl, filp_putmode_change_rl, osd_rel, motiondetect_enable_change_rl, global_protection_rl;

    private RelativeLayout ip_rl, subnetmask_rl, gateway_rl, dns_rl;

    private ImageView isvrmode_iv, summertime_mark_iv, pir_battry_img, motion_enable_iv, protection_enable_iv, auto_get_net_iv, right_image2, wifi_lock_iv, wifi_signl_iv, camera_iv, clock_watermark_iv;

    private TextView camera_name_tv, bell_message_tv, battary_tv, device_info_tv;
    private TextView ip_tv, subnetmask_tv, gateway_tv, dns_tv, pwd_tip_tv;
    private TextView irLed_tv, pirtest_iv;
    View live_title;
    private TextView time_zone_tv, motion_detection_tv, record_model_tv, txtWiFiSSID;


    String retext = "";
    private ImageView pane_viedo_playback_iv;
    Resources res;

    TextView notify_mode, record_mode, motion_level;

    private boolean isruning = true;
    private String[] timeZoneList;
    private ImageView rightIco, rightIco3, back;
    //*************************************************************
    private long mBackPressTime = 0;
    private boolean isPTZAuto = false;
    private int reConnectCount = 0;
    private String newPassword;
    /**
     * SD card flags reported through the callback registered in setCallBack. onClick reads fgFull
     * before recording or taking a photo.
     */
    int fgAttach, fgMount, fgFormatNoSupport, fgErrorWrite, fgErrorRead, fgHasBadBlock, fgFull;

    /**
     * Remaining photo count and remaining recording seconds reported by the device. The -1
     * starting value keeps their status lines hidden until the first report.
     */
    private int jpg_ns = -1, record_ns = -1;

    /**
     * Registers an existing JPEG with the media store by its path, so gallery apps list it.
     * saveImage calls it only after the file has been written and closed.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Created lazily by SCDecoding on the first frame and released in onDestroy.
     */
    SurfaceDecoder SDecoder = null;
    boolean useDanaDecode = false;

    private final long ONE_DAY_TIMES = 1000 * 60 * 60 * 24L;

    int iframeNo = 0;
    boolean isControlShow = true;
    /**
     * Both codes route to changeControl, which toggles the overlays. The name of the code
     * therefore does not decide whether the bars appear or disappear.
     */
    private final int DISPLAY = 98;
    private final int HIDE = 99;
    boolean isLongPress = false;

    /**
     * StopAudio checks this helper. While it reports that a video is being saved, the device audio
     * channel is left open.
     */
    RecordHelperMp4v2 recodeHelper = new RecordHelperMp4v2();
    /**
     * Becomes true once any I-frame arrives. lastsnap saves a thumbnail only after that, and the
     * reconnect dialog's commit reconnects only while it is still false. initData and onResume
     * reset it, so each session waits for its own first I-frame.
     */
    boolean StartisIFrame = false;

    private final int SHOW_PHOTO_PANEL = 101;  //相册
    private final int SHOW_PLAYBACK_PANEL = 102;  //录像
    private final int SHOW_SETTING_PANEL = 103;  //设置
    private final int SHOW_PRESET_PANEL = 104;  //预置位
    private final int SHOW_MUSIC_PANEL = 105;  //音乐
    private final int SHOW_KAANSKY_JINGBAO = 106;

    private final int SHOW_CAMERAS_PANEL = 107;//摄像头
    private final int SHOW_SOUNDTRIGGER_PANEL = 108;//声音触发

    private final int SHOW_DEVICEINFO_PANEL = 0;//设备信息
    private final int SHOW_STORE_PANEL = 1;//存储
    private final int SHOW_ALARM_PANEL = 3;//报警
    private final int SHOW_NETWORK_PANEL = 4;//网络
    private final int SHOW_IMAGE_PANEL = 2;//图像
    private final int SHOW_VOLUME_PANEL = 5;//音量
    /**
     * dealData may replace this default with -1, or keep the playback panel when the intent asked
     * for it.
     */
    private int showPanelSwitch = SHOW_PLAYBACK_PANEL;
    private int showSettingPanelSwitch = SHOW_DEVICEINFO_PANEL;

    private boolean showLivePlaybackFirst;

    private LinearLayout live_cameralist_panel_ll;
    private LinearLayout store_panel_ll;
    private LinearLayout image_panel_ll;
    private LinearLayout alarm_panel_ll;
    private LinearLayout network_panel_ll;
    private LinearLayout volume_panel_ll;
    private LinearLayout deviceinfo_panel_ll;
    private LinearLayout net_work_info_ll;




    PresetControlPanelDialog mPresetControlDialog;
    private boolean isGetPresetListSuccess = false;
    private List<PresetInfo> presetList = new ArrayList();
    /**
     * Adapter for the preset dialog. Each action forwards to the channel manager with the current
     * mDevUID.
     */
    PresetControlPanelDialog.PresetControl mPresetControl = new PresetControlPanelDialog.PresetControl() {
        @Override
        public void addPreset(String preset) {
            CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, preset, 0);
        }

        @Override
        public void goPreset(int position) {
            CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, position);
        }

        @Override
        public void refreshPresetList() {
            CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
        }

        @Override
        public void delOnePreset(int position) {
            CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, position);
        }
    };
    private boolean isSupportPreset = false;
    private boolean isGetSuccess = false;
    private boolean isClickReplace = false;

    private boolean isFristGetPresetList = true;

    /**
     * Formatted once, when the activity object is created, and not updated afterwards.
     */
    private Date date = new Date();
    private DateFormat format = new SimpleDateFormat("HH:mm:ss");
    private String time = format.format(date);

    long LastClickTime = 0;
    long ThisClickTime = 0;
    int j = 0;

    /**
     * Prepares a viewing session and is called from onResume. The order matters. initData
     * registers this activity for frames and resets the frame state. The window is then made
     * full-screen with the screen kept on. initView and findAbilityControlUI bind the views,
     * including the GL view that SCDecoding draws into. dealData comes last and requests the
     * stream, so the first frames find the view in place.
     */
    private void setupViewInPortraitLayout() {
        long time1 = System.currentTimeMillis();
        isH265 = mDevice.supportH265();
        willShowH265Monitor = true;
        initData();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - time1));
        // KeepScreenOn on
        long time4 = System.currentTimeMillis();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - time4) + "  isReceiveCall:" + isReceiveCall);
        long time5 = System.currentTimeMillis();
        nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        initView();
        findAbilityControlUI();
        dealData();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - time5));
    }

    /**
     * Binds the secondary controls. Touches on the calendar row go to onTouch; the playback icon,
     * listen icon and talk icon go to onClick. The listen and talk icons use white for both the
     * selected and the unselected state, so their state shows only through the background images
     * set in StartAudio, StopAudio and initTalkView.
     */
    public void findAbilityControlUI() {

        RelativeLayout live_csee_calendar_vertical_rl = (RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
        playback_img = (AutoChangeThemeImageView) findViewById(R.id.playback_img);

        live_csee_calendar_vertical_rl.setOnTouchListener(this);
        playback_img.setCanFresh(true);
        playback_img.setOnClickListener(this);

        findViewById(R.id.csee_live_other_panel_rl).setOnClickListener(this);


        live_sound_vertical_iv = (AutoChangeThemeImageView) findViewById(R.id.live_sound_vertical_iv);
        live_sound_vertical_iv.setOnClickListener(this);
        live_sound_vertical_iv.setSelectColor(getResources().getColor(R.color.white));
        live_sound_vertical_iv.setUnSelectColor(getResources().getColor(R.color.white));

        live_loudspeaker_iv = (AutoChangeThemeImageView) findViewById(R.id.live_loudspeaker_iv);
        live_loudspeaker_iv.setOnClickListener(this);
        live_loudspeaker_iv.setSelectColor(getResources().getColor(R.color.white));
        live_loudspeaker_iv.setUnSelectColor(getResources().getColor(R.color.white));
        live_loudspeaker_iv.postInvalidate();
        live_sound_vertical_iv.postInvalidate();

    }

    FrameLayout live_loudspeaker_fl;
    private FrameLayout live_calendar_vertical_fl;
    private AutoChangeThemeImageView live_loudspeaker_iv, live_sound_vertical_iv;

    /**
     * For csee_live_other_panel_rl it opens the device settings screen with request code 1113. Any
     * other view, including the calendar row registered in findAbilityControlUI, gets no action.
     * The method still returns true, so every touch it receives is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.csee_devices_ll:
                break;
            case R.id.csee_live_other_panel_rl:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dev_uuid", mDevice.UUID);
                bundle.putString("dev_uid", mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(intent, 1113);
                break;
        }
        return true;
    }

    /**
     * Request code 99 is ignored. The settings screen opened with code 2 that returns 3 closes
     * this screen as well. Any result 123 is passed on to this screen's caller with the device
     * UID, UUID and stream type, and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 99) {
            return;
        }
        if (requestCode == 2 && resultCode == 3) {
            LogHelper.v("LiveViewActivity", "finish This Activity");
            finish();
        } else if (resultCode == 123) {
            Intent intent2 = new Intent(MyActivityMix_LiveViewHuntIPCActivity.this, MyActivityMix_LiveViewHuntIPCActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("dev_uuid", mDevUUID);
            bundle2.putString("dev_uid", mDevUID);
            bundle2.putByteArray("snapshot", null);
            bundle2.putInt("camera_channel", streamType);
            intent2.putExtras(bundle2);
            setResult(123, intent2);
            finish();
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Sets up the window, layout, gesture detector, finish receiver and volume levels, then reads
     * the device identifiers from the intent extras and looks up the camera and device objects. It
     * ends by starting the connection watcher thread, which keeps trying until the device is
     * connected or the screen stops.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(6815872);
        setContentView(R.layout.mylayout_m20210508_stucam_live_portrait);
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        companyCode = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
        // Lets any part of the app close this screen by broadcasting this action. onDestroy
        // unregisters the receiver.
        intentFilter = new IntentFilter();
        intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
        registerReceiver(finishBroadcastReceiver, intentFilter);
        isChangeonConfigChange = true;
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Stream 2 is AudioManager.STREAM_RING. Its current level is scaled into two ranges with
        // integer division. Example: max 7 and current 5 give 255 / 7 = 36, so mCurDeviceVoice is
        // 180, and 15 / 7 = 2, so mCurBtVoice is 10. A max above 15 makes 15 / max zero, so
        // mCurBtVoice becomes zero.
        mMaxSystemVoice = mAudioManager.getStreamMaxVolume(2);
        mCurSystemVoice = mAudioManager.getStreamVolume(2);
        mCurDeviceVoice = (255 / mMaxSystemVoice) * mCurSystemVoice;
        mCurBtVoice = mCurSystemVoice * (15 / mMaxSystemVoice);
        LogHelper.v("test", "  mCurDeviceVoice = " + mCurDeviceVoice + "   mCurBtVoice:" + mCurBtVoice + "   mMaxSystemVoice:" + mMaxSystemVoice);
        // The progress bar shows at once. 500 ms later message 1118 replaces it with the
        // connecting dialog, unless the device already reports state 2.
        mProgressBar = new MyProgressBar(this);
        mProgressBar.show();
        mHandler.sendEmptyMessageDelayed(1118, 500);
        res = this.getResources();
        retext = "";
        Bundle bundle = this.getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        isReceiveCall = bundle.getInt("isReceiveCall");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");
        showLivePlaybackFirst = bundle.getBoolean("showPanelSwitch");

        if (CPPPPIPCChannelManagement.getInstance() != null) {
            mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        }
        mDevice = MainCameraFragment.getexistDevice(mDevUID);

        // If the device is not cached yet, the camera list is rebuilt in the background. The
        // lookup is repeated only when that call throws a NullPointerException, and a device that
        // is still not found then closes the screen before any other setup.
        if (mDevice == null) {
            try {
                MainCameraFragment.getInstance().initCameraListBackground();
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                if (mDevice == null) {
                    finish();
                    return;
                }
            }
        }

        audioEncoder = new AudioEncoder(this);

        // Pending commands for this device are dropped before the new session starts.
        CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevUID);
        FramThreadStart = true;
        isThisGetList = true;
        preferisLiving = true;
        // Connection watcher. Every 2 seconds, while the activity runs and wants live video, it
        // starts the stream and exits as soon as connectionStatus is 2. Otherwise, on every second
        // pass and while privacy mode is off and UIFuntionUtil allows a stream, it posts a
        // reconnect to the UI thread. Once the pass count exceeds 8, a failure dialog is shown
        // instead and the count restarts. Example: with no connection, passes 2, 4, 6 and 8
        // reconnect, and pass 10, about 20 seconds in, shows the dialog.
        Thread thread = new Thread() {
            @Override
            public void run() {
                while (MyActivityMix_LiveViewHuntIPCActivity.this.isruning && preferisLiving) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Each pass re-enables clicks and clears the replace flag, whatever the
                    // connection state.
                    isSupportClick = true;
                    isClickReplace = false;
                    if (preferisLiving) {
                        if (mDevice != null && mDevice.connectionStatus == 2) {

                            synchronized (changeStreamSyn) {
                                preferisLiving = true;
                                CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, (BaseActivity) new WeakReference(MyActivityMix_LiveViewHuntIPCActivity.this).get());
                            }
                            return;
                        }

                        // While the failure dialog is up, the loop keeps waiting without counting
                        // passes.
                        if (isShowConnectFailed) {
                            continue;
                        }
                        if (!isruning) {
                            return;
                        }
                        reConnectCount++;
                        if (reConnectCount % 2 == 0) {
                            // When a stream cannot be requested, because privacy mode is on or
                            // UIFuntionUtil refuses, the thread ends and reconnecting stops.
                            if (!isPrivateMode && UIFuntionUtil.canGetStream(mDevice)) {
                                if (mDevice != null && mDevice.connectionStatus == 2) {
                                    reConnectCount = 0;
                                    continue;
                                }
                                final int finalCount = reConnectCount;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalCount > 8) {
                                            if (isShowConnectFailed) {
                                                return;
                                            }

                                            // Cancel gives up and leaves the screen. Commit resets
                                            // the connection and reconnects, but only if the
                                            // device is still not connected and no I-frame has
                                            // arrived. Dismiss just closes the dialog.
                                            DialogUtil.getInstance().showDelDialog(
                                                    MyActivityMix_LiveViewHuntIPCActivity.this,
                                                    getString(R.string.MyCameraStringMix_LianJieShiBai),
                                                    getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS),
                                                    new DialogUtil.Dialogcallback() {
                                                        @Override
                                                        public void dissmiss() {
                                                            DialogUtil.getInstance().dismissDialog();
                                                        }

                                                        @Override
                                                        public void cancel() {
                                                            isShowConnectFailed = false;
                                                            quit();
                                                            finish();
                                                        }

                                                        @Override
                                                        public void commit() {
                                                            if (mDevice.connectionStatus != 2 && StartisIFrame == false) {
                                                                isShowConnectFailed = false;
                                                                mDevice.reSetConnect();
                                                                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                                                                SystemClock.sleep(500);
                                                                if (isruning)
                                                                    reConnectDevice(mDevice);
                                                            }
                                                        }
                                                    });
                                            isShowConnectFailed = true;
                                            reConnectCount = 0;
                                        } else {
                                            // The link is torn down before reconnecting only for
                                            // statuses other than 0, 2, 10 and 11. In those four
                                            // states reConnectDevice is called without stopping
                                            // the link first.
                                            if (mDevice.connectionStatus != 11 && mDevice.connectionStatus != 10 && mDevice.connectionStatus != 2 && mDevice.connectionStatus != 0) {
                                                mDevice.reSetConnect();
                                                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                                                SystemClock.sleep(500);
                                            }
                                            if (isruning)
                                                reConnectDevice(mDevice);
                                        }
                                    }
                                });
                            } else {
                                return;
                            }
                        }
                    }
                }
                LogHelper.d("结束《《《《《《《《《《《《《 StartPPPPLivestream count:" + reConnectCount);
            }
        };

        thread.start();

    }


    /**
     * Volume keys return false without calling super, so this activity does not consume them. In
     * landscape, Back forces portrait and then hands the orientation back to the sensor instead of
     * leaving. In portrait it finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogHelper.v("test", "  onKeyDown     var1:" + keyCode + "   KeyEvent:");
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
            case KeyEvent.KEYCODE_BACK:
                if (isHorizontal) {
                    System.gc();
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    return false;
                } else {
                    finish();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tears the session down in a fixed order. It swaps to an empty layout, ends the background
     * loops through isruning and unregisters the finish receiver. It stops audio playback,
     * releases the bitmaps, decoder and GL view, and stops the talk on the device. It then lowers
     * the sleep time, clears both handlers and finally drops the view references. Clearing the
     * handlers removes the 1023, 331 and Wi-Fi timers, which would otherwise keep rescheduling.
     */
    @Override
    protected void onDestroy() {
        setContentView(R.layout.mylayout_m20210508_empty_null);
        onActivityRuning = false;
        isruningRefresh = false;
        unregisterReceiver(finishBroadcastReceiver);
        isruning = false;
        isOneShow = true;
        StopEcho();
        FramThreadStart = false;
        // The decoder and bitmaps are released only when SCDecoding set bInitH264, that is, after
        // at least one frame went to the decoder.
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
        if (audioPlayer != null) {
            audioPlayer.releseAudioObject();
            audioPlayer = null;
        }

        // onResume raises this value to 10000 for the viewing session, and it is set back to 10
        // here.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
        mDevUID = null;
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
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
     * Stops playback of device audio and empties the shared buffer. It holds the activity lock,
     * the same lock StartEcho and StartAudio use, so a start and a stop do not interleave.
     */
    private void StopEcho() {
        synchronized (this) {
            if (audioPlayer != null) {
                audioPlayer.AudioPlayStop();
            }
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
            }
        }
    }

    /**
     * Starts the player with the device's audio codec and clears the buffer, so stale audio from
     * an earlier session is not played first.
     */
    private void StartEcho() {
        synchronized (this) {
            if (audioPlayer != null) {
                audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            }
            if (AudioBuffer != null) {
                AudioBuffer.ClearAll();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        System.out.println("执行  onSaveInstanceState");
    }

    /**
     * Saves the last shown frame as the device's thumbnail, and only after an I-frame has arrived.
     * The file goes to DATA_LASTSNAPSHOT_URL/<uid>/<uid>.jpg. Each directory level is created in
     * turn, and a SecurityException is ignored. The bitmap is scaled to 640 by 360 before
     * saveImage and recycled afterwards. onPause and goNext call this.
     */
    public void lastsnap() {
        if (StartisIFrame) {
            if (isSDCardValid()) {
                File dir = new File(MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
                LogHelper.i("IOTCamera", "抓图：" + dir.getAbsolutePath());
                File dir_dev = new File(dir.getAbsolutePath() + "/" + mDevUID);
                if (!dir.exists()) {
                    try {
                        dir.mkdir();
                    } catch (SecurityException snapshotE) {
                    }
                }
                if (!dir_dev.exists()) {
                    try {
                        dir_dev.mkdir();
                    } catch (SecurityException snapshotE) {
                    }
                }
                String path = dir_dev.getAbsoluteFile() + "/" + mDevUID + ".jpg";

                Bitmap bitmap = null;
                if (monitorGlview != null) {
                    bitmap = monitorGlview.getLastPlayingView();
                }

                // No thumbnail is written when the GL view is gone or returns no usable bitmap.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                saveImage(path, BitmapUtil.zoomDrawable(bitmap, 640, 360));
                bitmap.recycle();
            } else {
                showToast(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK);
            }

        }
    }

    /**
     * A running device recording is stopped first, so it does not continue after the user leaves.
     * Then the Wi-Fi poll and isruning end, every callback registration pointing at this activity
     * is cleared, a thumbnail is saved and the live stream stops. Finally the GL view is detached
     * and recycled, and any listening or talking is stopped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mIsRecording) {
            CPPPPIPCChannelManagement.getInstance().settakeRecord(mDevUID, 0);
            mIsRecording = false;
            nowrecordtime = -1;
            mHandler.removeMessages(1023);
        }
        handler.removeMessages(12345678);
        isruning = false;
        hideInitStreamDialog();

        LogHelper.v("main", "LiveView on onPause");

        // Both channel managers lose their play interface and callbacks, so no frame or result
        // reaches the paused activity. onStart registers the play interface again.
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
        NightWhiteLightCallback.getInstance().setCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);
        onActivityRuning = false;
        isruningRefresh = false;
        // lastsnap runs before StopPPPPLivestream so the GL view still holds the last frame.
        lastsnap();
        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
        if (monitorGlview != null && mDevUID != null) {
            boolean temp = isH265;
            monitorGlview.deattachCamera();
            monitorGlview.recycled();

        }


        StopAllSpeak();
    }

    boolean isquit = false;



    /**
     * Starts the session's data flow once the views exist. The stream type may come from the
     * per-device preference, with 1 as the default. If the device is connected, the live stream is
     * requested, the recording state is queried and the Wi-Fi poll is armed for 7 seconds. The
     * method also sets the talk codec, registers the settings callback and asks for the advanced
     * info that arrives in callBackCameraAdvanceInfo.
     */
    protected void dealData() {
        isH265 = mDevice.supportH265();

        isFristGetPresetList = true;
        preferisLiving = true;


        if (UIFuntionUtil.getStreamTypeFromDB()) {
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }
        if (mDevice != null && mDevice.connectionStatus == 2) {
            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, streamType, (BaseActivity) new WeakReference(this).get());
            CPPPPIPCChannelManagement.getInstance().gettakeRecord(mDevUID);
            handler.removeMessages(12345678);
            handler.sendEmptyMessageDelayed(12345678, 7000);
        }
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
        }

        setSettingInfomationCallback();
        getDeviceData();

        // For the builds UIFuntionUtil reports here, no panel is selected unless the intent asked
        // for playback first.
        if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
            showPanelSwitch = -1;
            if (showLivePlaybackFirst) {
                showPanelSwitch = SHOW_PLAYBACK_PANEL;
            }
        }
    }


    /**
     * Resets the per-session frame state, so the first I-frame, H.265 detection and overlays start
     * over. It copies the device's P2P mode and registers this activity for frames and parameter
     * results. If the channel manager has no instance, it returns early and nothing is registered.
     */
    private void initData() {
        isH265 = mDevice.supportH265();
        isOneShow = true;
        StartisIFrame = false;
        onActivityRuning = true;
        isruningRefresh = false;
        defaultRadio = 0.618f;
        if (mDevice != null) {
            mDevice.isHaveIframe = false;
            PPPP_MODE = mDevice.StatusP2Pmode;
        }
        if (CPPPPIPCChannelManagement.getInstance() == null) {
            return;
        }
        CPPPPIPCChannelManagement.getInstance().setPlayInterface((BridgeService.PlayInterface) new WeakReference<>(this).get());
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(MyActivityMix_LiveViewHuntIPCActivity.this);
        if (UIFuntionUtil.getStreamTypeFromDB()) {
            streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
            LogHelper.d(" UIFuntionUtil.getStreamTypeFromDB streamType :" + streamType);
        }


    }

    /**
     * Replaces only the UID, UUID and status with those of the new intent. The device object, the
     * stream and the views are not rebuilt here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
        setIntent(intent);
        Bundle bundle = this.getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");
        LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
    }

    /**
     * Looks up the device again if needed, first through the background camera list and then
     * through the full list. It finishes only when the second attempt throws and the device is
     * still not found. Then it raises the sleep time, reconnects, rebuilds the views and starts
     * the stream, shows the connecting dialog, and requests SD card space and status.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (mDevice == null && mDevice == null) {
            try {
                MainCameraFragment.getInstance().initCameraListBackground();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            }
        }
        if (mDevice == null && mDevice == null) {
            try {
                MainCameraFragment.getInstance().initCameraList();
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
            } catch (NullPointerException e) {
                mDevice = MainCameraFragment.getexistDevice(mDevUID);
                if (mDevice == null) {
                    finish();
                    return;
                }
            }
        }
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10000);
        reConnectDevice(mDevice);
        setupViewInPortraitLayout();

        showInitStreamDialog();

        // A timestamp stored under '<uid>ADAPTINGTIME' within the last 120 seconds produces a
        // toast with the seconds left. Example: a value stored 30 seconds ago gives spaceTime
        // 30000 and 120 - 30 = 90 Sec. Stored values of 10 or less are treated as unset.
        long laateTime = PreferenceUtil.getInstance().getLong(mDevUID + "ADAPTINGTIME");
        long spaceTime = System.currentTimeMillis() - laateTime;

        if (spaceTime < 120 * 1000 && laateTime > 10) {
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_ShiPeiZhongQingDengDai) + " " + ((120 - spaceTime / 1000)) + " Sec");
        }
        MyActivityMix_UbiaApplication.currentDeviceLive = mDevUID;
        // Sizes the video area for 16:9. onConfigurationChanged repeats this with the same ratio
        // after each rotation.
        resetMonitorViewHeight(16, 9);

        CPPPPIPCChannelManagement.getInstance().getSDleftRecordJPG(mDevUID);
        setCallBack();
        CPPPPIPCChannelManagement.getInstance().getSDCardInfo(mDevUID);

        StartisIFrame = false;
        if (device_info_tv != null) {
            if (mDevice.osdEnable == 1) {
                device_info_tv.setVisibility(View.VISIBLE);
            } else {
                device_info_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives SD card status flags and stores them on the activity. They are also stored on the
     * cached DeviceInfo for that device as a seven-element array, in the order attach, mount,
     * format-not-supported, write error, read error, bad block and full, and hasData is set.
     */
    public void setCallBack() {
        SDCardInfoCallBck_Manager.getInstance().setmCallback(new SDCardInfoInterface() {
            @Override
            public void getSDCardInfo(String did, int fgAttach, int fgMount, int fgFormatNoSupport, int fgErrorWrite, int fgErrorRead, int fgHasBadBlock, int fgFull) {

                MyActivityMix_LiveViewHuntIPCActivity.this.fgAttach = fgAttach;
                MyActivityMix_LiveViewHuntIPCActivity.this.fgMount = fgMount;
                MyActivityMix_LiveViewHuntIPCActivity.this.fgFormatNoSupport = fgFormatNoSupport;
                MyActivityMix_LiveViewHuntIPCActivity.this.fgErrorWrite = fgErrorWrite;
                MyActivityMix_LiveViewHuntIPCActivity.this.fgErrorRead = fgErrorRead;
                MyActivityMix_LiveViewHuntIPCActivity.this.fgHasBadBlock = fgHasBadBlock;
                MyActivityMix_LiveViewHuntIPCActivity.this.fgFull = fgFull;
                int in[] = new int[]{fgAttach, fgMount, fgFormatNoSupport, fgErrorWrite, fgErrorRead, fgHasBadBlock, fgFull};
                DeviceInfo info = MainCameraFragment.getexistDevice(did);
                info.mdata = in;
                info.hasData = true;
            }
        });
    }

    /**
     * isControlShow is set to true before changeControl, which toggles it, so turning to landscape
     * hides the bars at once. A later tap or GL click shows them for 7 seconds. Portrait always
     * shows both bars again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            isHorizontal = true;
            isControlShow = true;
            changeControl();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            isHorizontal = false;
            if (centerbar_root_ll != null)
                centerbar_root_ll.setVisibility(View.VISIBLE);

            if (live_title != null)
                live_title.setVisibility(View.VISIBLE);
        }
        resetMonitorViewHeight(16, 9);
    }

    private boolean bInitH264;
    int PPPP_MODE;
    private int recPlayBackTimeUTC;

    /**
     * Entry point for every video frame. It records I-frame state and drops the frame when this
     * activity is not the running one or the UID differs. Header types 132, 12, 14, 16 and 130
     * mark the frame as not live, 10 and 128 as live, and a frame whose kind differs from
     * preferisLiving is dropped. On each I-frame or new device timestamp it normalises the frame
     * rate and posts 1234 and 1239 to mHandler. It then decodes the frame.
     */
    @Override
    public void callBackH264Data(String did, byte[] h264Frame, int type, int size, int frmNo, int tmpRecPlayBackTimeUTC, int tmpDisChannel, AVFrame avFrame) {

        synchronized (H264DecoderLock) {
            if (type == 1) {
                StartisIFrame = true;
                recPlayBackTimeUTC = tmpRecPlayBackTimeUTC;
            }
            this.avFrame = avFrame;
            if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
                this.avFrame.frmData = null;
                this.avFrame = null;
                return;
            }
            if (!did.equalsIgnoreCase(mDevUID)) {
                this.avFrame.frmData = null;
                this.avFrame = null;
                return;
            }
            long time = System.currentTimeMillis();

            long sec = time / 1000;

            if (this.avFrame.getbHeadType() == 132 || this.avFrame.getbHeadType() == 12 || this.avFrame.getbHeadType() == 14 || this.avFrame.getbHeadType() == 132 || this.avFrame.getbHeadType() == 16 || this.avFrame.getbHeadType() == 130) {
                setLive(false);
                if (preferisLiving != isLiving) {
                    this.avFrame.frmData = null;
                    this.avFrame = null;
                    LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:" + mDevUID
                            + "   isLiving:" + isLiving + "    preferisLiving:" + preferisLiving);
                    return;
                }
            } else if (this.avFrame.getbHeadType() == 10 || this.avFrame.getbHeadType() == 128) {
                setLive(true);
                if (preferisLiving != isLiving) {
                    this.avFrame.frmData = null;
                    this.avFrame = null;
                    LogHelper.d("", "callBackH264Data did:" + did + "    mDevUID:" + mDevUID
                            + "   isLiving:" + isLiving + "    preferisLiving:" + preferisLiving);
                    return;
                }
            }
            // 每个I帧或每秒更新一次状态信息
            if (type == 1 || tmpRecPlayBackTimeUTC != sectimeIntLast) {
                sectimeIntLast = tmpRecPlayBackTimeUTC;
                mDevice.bFramesradio = avFrame.getbFramesradio();
                if (isLiving) {
                    // A frame rate outside 1 to 30 is replaced by a default. For live video the
                    // default is 12 on stream type 2 and 15 otherwise. For other video it is 12 on
                    // 1080p-capable devices and 15 otherwise.
                    if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                        if (streamType == 2) {
                            mDevice.bFramesradio = 12;
                        } else
                            mDevice.bFramesradio = 15;
                    }
                } else {
                    if (mDevice.bFramesradio <= 0 || mDevice.bFramesradio > 30) {
                        if (mDevice.getFgSupport1080p() == 1) {
                            mDevice.bFramesradio = 12;
                        } else
                            mDevice.bFramesradio = 15;
                    }
                }
                // Once an I-frame reports H.265, the rest of the session is decoded as H.265. No
                // path in this method switches it back.
                if (StartisIFrame && avFrame.isH265) {
                    willShowH265Monitor = false;
                    isH265 = true;
                }
                Message msg = new Message();
                msg.what = 1234;

                Bundle bundle = new Bundle();
                bundle.putInt("onlinenum", frmNo);

                msg.setData(bundle);
                mHandler.sendMessage(msg);

                msg = new Message();
                msg.what = 1239;

                bundle = new Bundle();
                bundle.putByte("mDoorBellBattery", avFrame.getmBatteryLever());
                bundle.putByte("bTpVal", avFrame.getbTpVal());
                bundle.putInt("sectime", tmpRecPlayBackTimeUTC);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            SCDecoding(did, h264Frame, type, size, frmNo, tmpRecPlayBackTimeUTC, tmpDisChannel);

            // The frame data reference is dropped on every exit, so this activity does not keep
            // the frame buffer alive.
            this.avFrame.frmData = null;
            this.avFrame = null;
        }
    }

    /**
     * Creates and prepares the software SurfaceDecoder on the first frame, or again if it was
     * released. Each frame is passed to decode with its timestamp, its key-frame flag and the GL
     * view. The decode type is 4 when isH265 is set and 1 otherwise. An exception from decode is
     * printed and that frame is skipped.
     */
    private void SCDecoding(String did, byte[] h264Frame, int type, int size, int index, int tmpRecPlayBackTimeUTC, int tmpDisChannel) {
        if (type == 1) StartisIFrame = true;
        if (bInitH264 == false) {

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
                SDecoder.decode(isH265 ? 4 : 1, tmpRecPlayBackTimeUTC, type == 1 ? true : false, h264Frame, monitorGlview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Registers the play interface again, because onPause clears it, so frames flow after the
     * activity returns to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (CPPPPIPCChannelManagement.getInstance() != null) {
            CPPPPIPCChannelManagement.getInstance().setPlayInterface((BridgeService.PlayInterface) new WeakReference<>(this).get());
        }

    }

    /**
     * Clears the current-device marker and the NVR callback and detaches the GL view. It then
     * stops all streams and the display for the device, and cancels the Wi-Fi poll and any pending
     * 1001 message before stopping audio playback.
     */
    @Override
    protected void onStop() {
        isThisGetList = false;
        MyActivityMix_UbiaApplication.currentDeviceLive = "";
        Nvr_Manager.getInstance().setmCallback(null);
        if (monitorGlview != null && mDevUID != null) {
            monitorGlview.deattachCamera();
        }
        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
        CPPPPIPCChannelManagement.getInstance().StopShow(mDevUID);
        handler.removeMessages(12345678);

        mHandler.removeMessages(1001);
        StopEcho();
        super.onStop();
        LogHelper.v("main", "LiveView on stop");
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

        LogHelper.i("IOTCamera", "222222\tonLongPress");
    }

    /**
     * Taps that reach this listener toggle the landscape overlays; changeControl ignores them in
     * portrait.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        changeControl();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

        LogHelper.i("IOTCamera", "222222\tonShowPress222");
    }

    /**
     * Listener given to mGestureDetector in onCreate. Every callback reports the event as
     * unhandled.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

    }

    /**
     * Caps the music stream at 75 percent of its maximum, but only while listening and talking at
     * the same time. Example: a max of 15 gives 11.25, so a current volume of 12 or more is
     * lowered to 11. Lower volumes are left as they are.
     */
    public void autoSetAudioVolumn() {
        if (this.IsmVoiceComeFromDev == true && this.IsmVoiceGotoDev == true) {
            AudioManager audioMgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int max = audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);    // 最大音量
            double volume = audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);    // 当前音量大小
            double Voiceproportion = max * 0.75;
            if (volume > Voiceproportion) {
                audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, (int) Voiceproportion, 0); //将STREAM_MUSIC音频流设置为75%，
            }
        }
    }

    /**
     * Toggles the title and centre bars with a 500 ms fade, and only in landscape. Showing the
     * bars also schedules HIDE after 7 seconds, which calls this method again and fades them out.
     * Any earlier pending HIDE is removed first, so the 7 seconds start over.
     */
    public void changeControl() {

        if (isHorizontal == false) return;

        if (isControlShow == true) {
            isControlShow = false;
            Animation disappearAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            disappearAnimation.setDuration(500); //设置动画持续的时间
            if (centerbar_root_ll != null) {
                centerbar_root_ll.startAnimation(disappearAnimation);
                centerbar_root_ll.setVisibility(View.GONE);

            }
            if (live_title != null) {
                live_title.startAnimation(disappearAnimation);
                live_title.setVisibility(View.GONE);
            }
        } else {
            isControlShow = true;
            Animation disappearAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            disappearAnimation.setDuration(500); //设置动画持续的时间

            if (centerbar_root_ll != null) {
                centerbar_root_ll.startAnimation(disappearAnimation);
                centerbar_root_ll.setVisibility(View.VISIBLE);
            }
            if (live_title != null) {
                live_title.startAnimation(disappearAnimation);
                live_title.setVisibility(View.VISIBLE);
            }
            mHandler.removeMessages(HIDE);
            mHandler.sendEmptyMessageDelayed(HIDE, 7000);
        }
    }

    /**
     * Fits the video area to the given aspect ratio. In portrait the width fills the parent and
     * the height is width × ratio. In landscape the height fills the parent and the width is
     * height ÷ ratio. Example for 16:9: the ratio is 0.5625, so 1080 wide gives 607 high, and 1080
     * high gives 1920 wide. Zero sizes and square ratios return without any change.
     */
    private void resetMonitorViewHeight(float originVideoWidth, float originVideoHeight) {

        if (originVideoHeight == 0 || originVideoWidth == 0
                || originVideoHeight == originVideoWidth) {
            return;
        }


        float radio = originVideoHeight / originVideoWidth;
        LogHelper.d("resetMonitorViewHeight:" + originVideoHeight + "   videoW:" + originVideoWidth);

        int w = getWindowManager().getDefaultDisplay().getWidth();
        int h = getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (w * radio));
        if (isHorizontal) {
            layoutParams = new RelativeLayout.LayoutParams((int) (h / radio), ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (w * radio));
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (monitorGlview != null) monitorGlview.setLayoutParams(layoutParams);
        if (rlmonitor != null) rlmonitor.setLayoutParams(layoutParams);
        // Keeps the last applied ratio; initData resets it to 0.618.
        defaultRadio = radio;
    }

    float defaultFullRadio = 0.8f;
    float defaultRadio = 0.618f;

    private int currentPresetPosition = -1;
    private boolean isThisGetList = false;

    /**
     * Drops references to views, buffers and audio objects after onDestroy has stopped them, so
     * these fields of the finished activity no longer hold them.
     */
    private void releaseAllView() {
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
        audioPlayer = null;
        listenBuffer = null;
        oldListening = false;
        monitor_rl = null;//监视器
        mTime = null;
        res = null;
        retext = null;
        motion_level = null;
        record_mode = null;
        notify_mode = null;
        live_title = null;

        PtzInfoEvent = null;
        AudioBuffer = null;
        audioEncoder = null;
        liv_preset_lv = null;
        no_preset_tips_ll = null;
        getting_preset_tip = null;
        mHorizontalMenuScrollView = null;
        mRadioGroup_content = null;

        live_loudspeaker_fl = null;
    }

    /**
     * Pressing Back in the connecting dialog dismisses it and finishes the activity. Returning
     * false leaves the key unconsumed.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_BACK
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                hideInitStreamDialog();
                finish();
            }
            return false;
        }
    };

    /**
     * Shows the non-cancelable connecting dialog unless the device already reports status 2. The
     * dialog is created once and reused, and it replaces mProgressBar while it is visible.
     * mHandler messages 1001, 1234 and 1239, and onPause, hide it.
     */
    private void showInitStreamDialog() {
        if (mDevice != null) {
            if (mDevice.connectionStatus == 2) {
                return;
            }
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent(getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB) + "");
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(onKeyListener);
        }
        if (mProgressBar != null) mProgressBar.hide();
        progressDialog.show();
    }

    private void hideInitStreamDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The reply to this request arrives in callBackCameraAdvanceInfo.
     */
    private void getDeviceData() {
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        onWindowFocusChanged = true;
    }




    /**
     * Writes the bitmap as a JPEG at quality 100, overwriting any existing file, then registers it
     * with the media store. It returns true only when the write completed. A null or empty path,
     * or any exception while writing, gives false.
     */
    private boolean saveImage(String imagePath, Bitmap bmp) {
        boolean flag = false;
        if (imagePath != null && imagePath.length() > 0) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imagePath, false);
                if (fos != null) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    LogHelper.v("IOTCamera", "缩略图保存成功");
                    File file = new File(imagePath);
                    addImageGallery(file);
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Hands an already decoded frame of the given size to the GL renderer, with the fixed format
     * argument 19.
     */
    public void SHIXCallBack_DecodeDate(String did, byte[] data, int length, int timestamp, int width, int height) {
        Log.d("test", "CallBack_H264DecderDate width:" + width + "  heigth:" + height);
        if (monitorGlview != null)
            monitorGlview.getRenderer().update(width, height, data, 19);
    }

    /**
     * Leaves the screen after a login or connection failure. It shows the progress bar, detaches
     * the GL view and stops listening and talking. It returns RESULT_OK with the UID, UUID and
     * stream type (the snapshot is always null), cancels Reconnectrun and finishes.
     */
    private void quit() {
        mProgressBar.show();

        if (monitorGlview != null) {
            monitorGlview.deattachCamera();
        }
        StopAllSpeak();


        byte[] snapshot = null;
        Bundle bundle = new Bundle();
        bundle.putString("dev_uuid", mDevUUID);
        bundle.putString("dev_uid", mDevUID);
        bundle.putByteArray("snapshot", snapshot);
        bundle.putInt("camera_channel", streamType);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        isquit = true;
        handler.removeCallbacks(Reconnectrun);
        finish();

        System.gc();

        LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");
    }

    /**
     * Stops talking before listening, then clears both direction flags. Exceptions are printed
     * rather than thrown, so onPause and onDestroy carry on.
     */
    protected void StopAllSpeak() {
        try {
            if (IsmVoiceGotoDev)
                StopTalk();
            if (IsmVoiceComeFromDev)
                StopAudio();
            IsmVoiceGotoDev = false;
            IsmVoiceComeFromDev = false;
            IsmVoiceComeFromDev = false;
            LogHelper.i("onTouch", "button_say.StopAllSpeak");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the encoder, unmutes the player if UIFuntionUtil asks for muting during a talk, clears
     * the record flag and tells the device to stop the talk. It then waits 500 ms and posts volume
     * 201, which mHandler turns into the idle talk icon, and redraws the icon on the UI thread.
     */
    protected void StopTalk() {

        LogHelper.i("onTouch", "button_say.StopTalk");
        if (audioEncoder != null) {
            audioEncoder.StopRecord();
            if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev)
                StopEcho();
            if (audioPlayer != null) {
                if (UIFuntionUtil.setMuteWhenTalk()) {
                    audioPlayer.setbAudioPMute(false);
                }
                audioPlayer.m_RecordFlag = 0;
            }

            CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
        }
        IsmVoiceGotoDev = false;
        // Removing pending 1010 messages first keeps a late volume update from overwriting the
        // idle icon.
        mHandler.removeMessages(1010);
        SystemClock.sleep(500);
        Message msg = new Message();
        msg.what = 1010;
        Bundle bundle = new Bundle();
        bundle.putInt("volume", 201);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initTalkView();
            }
        });
    }

    /**
     * Starts listening to the device. It asks for the record permission without waiting for the
     * answer, takes the shared audio buffer and player, and starts playback. For devices whose
     * getfgNoSupportAudioIn() is 0, the device audio thread starts at once and the live audio
     * command follows 300 ms later. Other devices get local playback only.
     */
    protected void StartAudio() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {


            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);

        }

        AudioBuffer = CustomBuffer.getInstance();
        audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
        StartEcho();
        // Synchronised on the activity like StartEcho and StopEcho, so clearing the buffer and
        // starting the player are not split by a stop running at the same time.
        synchronized (this) {
            LastIsListen = true;
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            autoSetAudioVolumn();
            if (mDevice.getfgNoSupportAudioIn()==0) {
                CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);
            }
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
                if ((UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()) && live_sound_vertical_iv != null) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                }
            }
        });

    }

    /**
     * Reverses StartAudio in the opposite order: the live audio command is stopped first and the
     * audio thread 300 ms later. While recodeHelper reports that a video is being saved, only the
     * flag and the icon change and the device audio keeps running.
     */
    protected void StopAudio() {
        IsmVoiceComeFromDev = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (live_sound_vertical_iv != null) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                }
            }
        });
            if (!recodeHelper.isSavingVideo()) {
                synchronized (this) {

                    if (mDevice.getfgNoSupportAudioIn() == 0) {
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

    /*
    开始对讲，手机会向设备说话
     */
    protected void StartTalk() {
        // Prepares the encoder with the device codec, starts playback and waits 500 ms before
        // checking the player's state. Only state 1 starts the talk: the record flag is set, the
        // encoder starts with an empty buffer and IsmVoiceGotoDev is set. On the UI thread the
        // icon is then updated and the device is told to start the talk. Any other state, or an
        // exception, shows an error toast instead.
        autoSetAudioVolumn();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {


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
                audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewHuntIPCActivity.this, MyActivityMix_LiveViewHuntIPCActivity.this);
                StartEcho();
                SystemClock.sleep(500);
                if (UIFuntionUtil.setMuteWhenTalk()) {
                    if (audioPlayer != null) {
                        audioPlayer.setbAudioPMute(true);
                    }
                }
                if (audioPlayer.getState() == 1) {
                    audioPlayer.m_RecordFlag = 1;
                    audioEncoder.StartEncoder();
                    audioEncoder.clearAllBuffer();
                    IsmVoiceGotoDev = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initTalkView();
                            CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast(R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);

                        }
                    });
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showToast(R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);

                    }
                });
            }
        }
    }

    /**
     * Chooses the talk icon from IsmVoiceGotoDev: index 126 while talking and 127 otherwise, the
     * same index that StopTalk's volume 201 produces.
     */
    private void initTalkView() {
        if (live_loudspeaker_iv != null) {
            if (!IsmVoiceGotoDev) {
                live_loudspeaker_iv.setBackgroundResource(AddDeviceDrawableHelper.getBattery_imgWithLock(127));
            } else {
                live_loudspeaker_iv.setBackgroundResource(AddDeviceDrawableHelper.getBattery_imgWithLock(126));
            }
            live_loudspeaker_iv.postInvalidate();
        }
        LogHelper.d("initTalkView", "onDraw IsmVoiceGotoDev  initTalkView  " + IsmVoiceGotoDev);
    }

    /**
     * Called by the encoder with each encoded chunk. While talking, non-empty chunks are sent to
     * the device and the volume is posted as message 1010 for the icon. Chunks that arrive when
     * not talking are dropped.
     */
    @Override
    public void AudioRecordData(byte[] recordBuff, int recordLength, int encodebuflen, int volume, int m_RecordFlag) {
        if (IsmVoiceGotoDev && recordLength > 0) {  //当前是说话模式
            LogHelper.d("AudioRecordData", "onDraw IsmVoiceGotoDev  setBackgroundResource  " + IsmVoiceGotoDev);
            CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, recordBuff, recordLength, encodebuflen);
            Message msg1 = new Message();
            msg1.what = 1010;
            Bundle bundle = new Bundle();
            bundle.putInt("volume", volume);
            msg1.setData(bundle);
            mHandler.sendMessage(msg1);
        }
    }

    boolean LastIsListen = false;

    int ConnectCount = 0;
    /**
     * Restarts the device link. It stops the link, waits one second on the thread that runs it,
     * and starts it again with the stored nickname, view account and password. Each run counts in
     * ConnectCount, which handler resets on status 2.
     */
    Runnable Reconnectrun = new Runnable() {
        private WeakReference<Context> weakReference;

        @Override
        public void run() {
            ConnectCount++;
            CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevUID, mDevice.viewAccount, mDevice.viewPassword, "");
        }
    };

    public static boolean isSDCardValid() {
        return true;
    }

    public void CallBackCameraAdvanceInfo(String did, String PPPP_Param, String Wifi_Param,
                                          int nowriInfo, int bestwifi, int voltage, int temperature, int humidity, int motionVal,
                                          int videoMode,
                                          int zoom, int lightness, int contrast, int mirror, int flip,
                                          int nowupdateStatue, int speed, int spVol, int miVol, int detectAlarm, int pirAlarm, int doorbellAlarm,
                                          int detectSen, int pirSen, int doorbellSen, int motionTriggeredSensitivity, int noiseTriggeredSensitivity, int io,
                                          int PPPP_TYPE, byte[] pByte32DID, String moduleVersion, String m_RemoteDefenceEventSetting, String m_RemoteDefenceAreaSetting, String disconnectIntervalSetting, int sensorStatus) {

    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] buf, int Length) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String did, int type, int result) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int type, int result) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean result) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, byte[] timeWeekArray, int frameType) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] data, int cmdType, int eventType, int sensorType, int sensorIndex, int status, int time, int reserve) {

    }

    private String doorbell_time = "";
    /**
     * Reacts to device push events by type. Types 57, 58 and 59 end the local recording state,
     * refresh SD space and status and redraw the mode icons, with a toast for 57 and 59. Type 60
     * shows pirtest_iv for one second and restarts that second on each new event. Type 61
     * schedules the low-power alert in handler. View work runs on the UI thread.
     */
    @Override
    public void callBack_PushEventData(String did, byte[] recordfileinfo, int cmdtype, int Eventtype, int status, int Event, int recordtype, int sensor_io, int interge5, int rectotalcount) {
        LogHelper.d("callBack_PushEventData", "    cmdtype:" + cmdtype + "   Eventtype:" + Eventtype);
        if (Eventtype == 57) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CPPPPIPCChannelManagement.getInstance().getSDleftRecordJPG(mDevUID);
                    CPPPPIPCChannelManagement.getInstance().getSDCardInfo(mDevUID);
                    mIsRecording = false;
                    nowrecordtime = -1;
                    showToast(getString(R.string.MyCameraStringMix_TingZhiLuXiang));
                    changeModeView();
                }
            });
        } else if (Eventtype == 58) {
            runOnUiThread(new Runnable() {

                public void run() {
                    CPPPPIPCChannelManagement.getInstance().getSDleftRecordJPG(mDevUID);
                    CPPPPIPCChannelManagement.getInstance().getSDCardInfo(mDevUID);
                    mIsRecording = false;
                    nowrecordtime = -1;
                    changeModeView();
                }

            });
        } else if (Eventtype == 59) {
            runOnUiThread(new Runnable() {
                public void run() {
                    CPPPPIPCChannelManagement.getInstance().getSDleftRecordJPG(mDevUID);
                    CPPPPIPCChannelManagement.getInstance().getSDCardInfo(mDevUID);
                    mIsRecording = false;
                    nowrecordtime = -1;
                    showToast(getString(R.string.MyCameraStringMix_SDKaWeiJiaZai));
                    changeModeView();
                }

            });
        } else if (Eventtype == 60) {//人体红外侦测
            runOnUiThread(new Runnable() {
                public void run() {
                    pirtest_iv.setVisibility(View.VISIBLE);
                    handler.removeMessages(1212);
                    handler.sendEmptyMessageDelayed(1212, 1000);
                }
            });
        } else if (Eventtype == 61) {
            handler.removeMessages(1213);
            handler.sendEmptyMessageDelayed(1213, 1000);
        }
    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String sdid, int recordType, int status) {

    }

    /**
     * Forwards a notification to handler, with what set to msgType and the value under 'param'.
     * This happens only when this activity is the running one and the UID matches. Type 0 carries
     * the connection status that handler acts on.
     */
    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {
        if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(mDevUID)) {
            if (did != null && did.equalsIgnoreCase(mDevUID)) {
                LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
                Bundle bundle = new Bundle();
                bundle.putInt("param", param);
                Message msg = new Message();
                msg.what = msgType;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
            return;
        }
        LogHelper.v("test", "return   liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param + "  did:" + did);
    }

    @Override
    public void Callback_GetPresetList(String did, int mstate, boolean result) {
        if (!isThisGetList) return;
    }


    /**
     * Queues received audio for playback, but only while this activity runs and the player is
     * playing. Each chunk gets a header with its size, timestamp, codec id and
     * AUDIO_BUFFER_START_CODE. Audio that arrives while not listening is discarded, not buffered.
     */
    @Override
    public void callBackAudioData(byte[] pcm, int size, int codeid, long timeStamp) { //编码器播放数据
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }

        if (AudioBuffer != null && audioPlayer != null && audioPlayer.isAudioPlaying()) {
            CustomBufferHead head = new CustomBufferHead();
            CustomBufferData data = new CustomBufferData();
            head.length = size;
            head.time = timeStamp;
            head.codeID = codeid;
            head.startcode = AUDIO_BUFFER_START_CODE;
            data.head = head;
            data.data = pcm;
            AudioBuffer.addData(data);
        }

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String sdid, int speedValue, int status) {


    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int status, int micValue) {


    }

    @Override
    public void CallBack_Get_Updatefileinfo(String did, UpdateType type) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!did.equalsIgnoreCase(mDevUID)) {
            return;
        }

    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, int nResult, int status) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, int nResult, int mode) {  //报警模式设置成功的回调

        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int nResult, int status) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, int status, int type) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean isSetSucess) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int nResult, int status) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String did, int status, int wifiStrength) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int nResult, int status) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int nResult, int status) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String did, int paramType, int result) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!did.equalsIgnoreCase(mDevUID)) {
            return;
        }

    }


    /**
     * Records preset support from the capability report. show_preset_view keeps its value when
     * presets are supported and is forced to false otherwise.
     */
    @Override
    public void CallBack_CameraCapabilityInfo(String uid, String wifiStatus, String wifiName,
                                              int wifiSignal, int motionDectect, int motionDetectSensitivity,
                                              int motionDetectAlarmMode, int soundTrigger, int soundAlarmMode, int soundVolume,
                                              int upgradeStatus, int motionDetectSwitch,
                                              int inputMode, int outputMode, int sceneControl, int bzSwitch,
                                              int version, int inputMode2, int snapShot, int capability1, int capability2,
                                              int capability3, int preset, int capability4, int capability5, int capability6,
                                              int capability7, int capability8, int capability9, int capability10) {
        isSupportPreset = (preset == 1 ? true : false);

        show_preset_view = preset == 1 ? show_preset_view : false;
    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did, int nResult, int status) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
    }

    @Override
    public void callback_presetReSuccess(boolean success) {
    }

    @Override
    public void callback_presetAddSuccess(boolean success) {
    }

    @Override
    public void callback_presetDelOneSuccess(boolean success) {
    }

    @Override
    public void callback_GetPresetGuradsInfo(String uid, String currentGuardId, int currentPicture, int currentXPosition, int currentYPosition) {

    }

    /**
     * Forwards the Wi-Fi state to handler as message 1112, with the text in obj and the API type
     * and result in arg1 and arg2.
     */
    @Override
    public void getWifiState(String msg, int IOTCAPIType, int nResult) {
        Message mesg = new Message();
        mesg.what = 1112;
        mesg.obj = msg;
        mesg.arg1 = IOTCAPIType;
        mesg.arg2 = nResult;
        handler.sendMessage(mesg);
    }

    private static final int OPT_MENU_ITEM_CHANNEL = 5;
    private static final int OPT_MENU_ITEM_AUDIOCTRL = 4;

    private static final int UPDATESHOWTIME = 123123;
    private void EditCamera() {
        enterDeviceIpcSettingActivity();
    }

    /**
     * Opens the device settings screen with request code 2. When that screen returns result 3,
     * onActivityResult finishes this screen too.
     */
    public void enterDeviceIpcSettingActivity() {
        Intent intentResult = new Intent();
        Bundle bundleResult = new Bundle();

        bundleResult.putLong("db_id", mDevice.DBID);
        bundleResult.putString("dev_uuid", mDevice.UUID);
        bundleResult.putString("dev_uid", mDevice.UID);
        bundleResult.putString("view_acc", mDevice.viewAccount);
        bundleResult.putString("view_pwd", mDevice.viewPassword);
        bundleResult.putString("dev_nickName", mDevice.nickName);
        bundleResult.putInt("camera_channel", mDevice.channelIndex);
        bundleResult.putInt("camera_public", mDevice.isPublic == true ? 1 : 0);
        intentResult.putExtras(bundleResult);
        intentResult.putExtra("liveViewGoSetting", true);

        intentResult.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
        startActivityForResult(intentResult, 2);
    }

    private final int CHANGE_VR_MODE_VIEW = 1889;

    /**
     * Updates recording and storage counters from device notifications, then redraws the status
     * text on the UI thread. For 20976, the device's recording seconds replace the local counter
     * while recording, which corrects the per-second tick of mHandler 1023. For 20978, the
     * remaining photo count, recording time and full flag are taken when the fourth argument is
     * not negative. Otherwise both counts drop to 0.
     */
    @Override
    public void callBackCameraParamNotify(String did, int cmdtype, int nowrecordtime, int resever2, int resever3, int fgFull, int jpg_ns, int record_ns) {
        if (cmdtype == 20976) {
            if (nowrecordtime >= 0 && mIsRecording) {
                this.nowrecordtime = nowrecordtime;
            } else {
                this.nowrecordtime = -1;
            }
        } else if (cmdtype == 20978) {
            if (nowrecordtime >= 0) {
                this.record_ns = record_ns;
                this.jpg_ns = jpg_ns;
                this.fgFull = fgFull;
            } else {
                this.record_ns = 0;
                this.jpg_ns = 0;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyActivityMix_LiveViewHuntIPCActivity activity = MyActivityMix_LiveViewHuntIPCActivity.this;
                if (bell_message_tv != null) {
                    bell_message_tv.setText("" +
                            ((activity.jpg_ns >= 0) ? (getString(R.string.MyCameraStringMix_ShengYuKePaiSheTuPZS) + activity.jpg_ns + "\n") : "") +
                            ((activity.record_ns >= 0) ? (getString(R.string.MyCameraStringMix_ShengYuKeLuZhiShiPSZ) + DateUtils.secToTimeHowLong(activity.record_ns) + "\n") : "") +
                            ((
                                    activity.nowrecordtime >= 0) ? (getString(R.string.MyCameraStringMix_ZhengZaiLuXiang) + DateUtils.secToTimeHowLong(activity.nowrecordtime) + "\n") : ""));
                }
            }
        });
    }

    @Override
    public void callBaceVideoData(String did, byte[] recvBuf, int type, int qulity, int quality, int lens, int index) {
    }

    @Override
    public void callBackCameraParamInfo(String did, String param1, String param2, int channel, int status, int sdTotal, int sdFree, int videoFlip, int envMode, int motionSensitivity, int alarmMode, int recordMode, int audioCodec, int speakerValue, int micValue) {
    }

    /**
     * Passes the result of a parameter change to handler, with what set to the parameter id and
     * the code under 'Result'. It first checks that this screen is running and the UID matches.
     */
    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!did.equalsIgnoreCase(mDevUID)) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID)) {
            Bundle bundle = new Bundle();
            bundle.putInt("Result", result);
            Message msg = new Message();
            msg.what = paramType;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {
        if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did.equalsIgnoreCase(mDevUID)) { //
        } else {
            return;
        }
        LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID + "   paramType =" + paramType + "   result =" + result);
        if (did.equalsIgnoreCase(mDevUID)) {
            Bundle bundle = new Bundle();
            bundle.putInt("Result", result);
            Message msg = new Message();
            msg.what = paramType;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

    }

    /**
     * Stores the device's advanced settings on mDevice and on this activity. It derives capability
     * flags from bytes 75, 79, 105, 106 and 107 of id and saves the capability info to the
     * database. The audio codec goes to the cached device and to the talk encoder, so later talks
     * use the device's codec.
     */
    @Override
    public void callBackCameraAdvanceInfo(String did, String Parm1, String Parm2, int channel, int faceok,
                                          int sdtotal, int sdfree, int noFliter, int motionDisplay,
                                          int videoflips, int envmode, int motionsensitivity, int alarmmode, int recordmode, int audioCodec, int curRecordTime, int result, int spvolue,
                                          int micvolue, int curmotinlvl, int curvoicelvl, int curAlarm, int wifistatus, int genstate, int mainstate, int osdFlag, int pwdstate, int motorStatus, int devcapability, byte[] id, String info1, String info2, String info3, String info4, String info5, int info6) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        // Reports for any other device, or before mDevice is known, are ignored.
        if (mDevice == null || !mDevice.UID.equals(did)) return;
        mDevice.setSettingParam(Parm1, Parm2, channel, sdtotal, sdfree, noFliter, motionDisplay,
                videoflips, envmode, motionsensitivity, alarmmode, recordmode, audioCodec, curRecordTime, result, spvolue,
                micvolue, curmotinlvl, curvoicelvl, curAlarm, wifistatus, genstate, mainstate, osdFlag, pwdstate, motorStatus, devcapability, id, info1, info2, info3, info4, info5, info6, id[75] >>> 1 & 1);

        mDevice.SetCapability(devcapability, id[105]);
        mDevice.SetCapability106(id[106]);
        mDevice.SetCapability107(id[107]);
        mDevice.setbP2pVersion(id[79]);
        mDevice.SetCapability75(id[75]);
        // Bit 5 of id[106] sets the music flag. Sign extension of the byte does not reach bit 5,
        // so negative bytes give the same bit.
        mDevice.setFgSupportMusicXMLY(id[106] >>> 5 & 0x1);

        DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDevUID, devcapability, id[106]);
        this.isOSD = osdFlag == 1;
        this.videoflips = videoflips;
        this.envmode = envmode;
        this.motionsensitivity = motionsensitivity;
        this.alarmmode = alarmmode;
        this.recordmode = recordmode;
        this.audioCodec = audioCodec;
        this.sdtotal = sdtotal;
        this.sdfree = sdfree;
        // The whole shifted byte is compared with 1, so isDST is true only when id[75] is 2 or 3.
        // For example, 3 shifts to 1 and gives true, while 6 shifts to 3 and gives false.
        this.isDST = (id[75] >>> 1 & 0xFF) == 1;
        this.spvalue = spvolue;
        this.micvalue = micvolue;
        handler.sendEmptyMessage(961);
        MainCameraFragment.getexistDevice(did).setAudioCodec(audioCodec);
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, audioCodec);
        }
        LogHelper.v("test", "callBackCameraAdvanceInfo audioCodec=" + audioCodec);

        isGetSuccess = true;
        if (did.equalsIgnoreCase(mDevUID)) {
            Bundle bundle = new Bundle();
            bundle.putInt("Result", result);
            Message msg = new Message();
            msg.what = 0x1254;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Forwards a non-empty Wi-Fi list for this device to handler as message 833, under 'data'.
     */
    @Override
    public void callBackGetWIFIList(String did, byte[] wifiList, int wifiCount) {
        if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) && did != null
                && did.equalsIgnoreCase(mDevUID) && wifiList.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", wifiList);
            Message msg = new Message();
            msg.what = 833;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Packs a record search result into message 793 for mHandler, together with its date, event,
     * size, count and end flag. The UID is not compared here.
     */
    @Override
    public void callBackRecordFileSearchResult(String did, byte[] result, int count, long datein_sec, int event, int filesize, int length, int endflag) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", result);
        bundle.putInt("datein_sec", (int) datein_sec);
        bundle.putInt("event", event);
        bundle.putInt("filesize", filesize);
        bundle.putInt("length", length);
        bundle.putInt("count", count);
        bundle.putInt("end", endflag);
        Message msg = new Message();
        msg.what = 793;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Passes a playback control result to mHandler as message 797, with the command type and its
     * result.
     */
    @Override
    public void callBack_PlayBackControlResult(String did, int type, int parm) {
        Bundle bundle = new Bundle();
        bundle.putInt("paramType", type);
        bundle.putInt("result", parm);
        Message msg = new Message();
        msg.what = 797;
        msg.setData(bundle);
        mHandler.sendMessage(msg);


    }

    /**
     * Forwards data for this device to handler with what taken from msgType, so the device's
     * message type selects the handler case, for example the 40-byte 8462 report.
     */
    @Override
    public void callBack433Data(String did, byte[] data, int msgType, int editCmd, int reserve1, int saveIndex, int endFlag, int reserve2, int reserve3) {
        if (data.length > 0 && did != null) {
            if (mDevUID != null && did.equalsIgnoreCase(mDevUID)) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("data", data);
                bundle.putInt("EditCmd", editCmd);
                bundle.putInt("SaveIndex", saveIndex);
                bundle.putInt("EndFlag", endFlag);
                Message msg = new Message();
                msg.what = msgType;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void playStartError(int error) {
        LogHelper.d("tip", "error Code = " + error);

    }

    /**
     * Opens the event download screen. First the current frame is saved as the thumbnail and the
     * live stream is stopped. Then the device fields and the DeviceInfo object itself are passed
     * in the extras.
     */
    private void goNext() {
        lastsnap();
        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);

        Intent intentResult = new Intent();
        Bundle bundleResult = new Bundle();
        bundleResult.putLong("db_id", mDevice.DBID);
        bundleResult.putString("dev_uuid", mDevice.UUID);
        bundleResult.putString("dev_uid", mDevice.UID);
        bundleResult.putString("UID", mDevice.UID);
        bundleResult.putString("view_acc", mDevice.viewAccount);
        bundleResult.putString("view_pwd", mDevice.viewPassword);
        bundleResult.putString("dev_nickName", mDevice.nickName);
        bundleResult.putInt("camera_channel", mDevice.channelIndex);
        bundleResult.putInt("camera_public", mDevice.isPublic == true ? 1 : 0);
        bundleResult.putBoolean("isLive", true);
        bundleResult.putSerializable("deviceInfo", mDevice);
        intentResult.putExtras(bundleResult);
        intentResult.setClass(MyActivityMix_LiveViewHuntIPCActivity.this, MyActivityMix_EventDownLoadShowUpActivity.class);
        startActivity(intentResult);
    }

    /**
     * Feeds echo data to the encoder only while talking. The first call after audioEncoder was
     * cleared recreates it with the device codec and drops that chunk.
     */
    @Override
    public void AudioEchoData(byte[] Echobuf, int length) {

        if (audioEncoder == null) {
            LogHelper.v("main", "audioEncoder ==null");
            audioEncoder = new AudioEncoder(this);
            audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
            return;
        }
        if (!IsmVoiceGotoDev) {
            return;
        }

        audioEncoder.callBackAudioData(Echobuf, length);

    }

    private void setLive(boolean isLiving) {
        this.isLiving = isLiving;
    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> nvrDiskInfoList) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean configinitializing) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String did, String nvrDeviceUid, String nvrDeviceNickName, String productName, String firmwareVersion, String mac, String cameraChannelInfo, byte[] infoArry) {
    }

    /**
     * Closes this screen when the app broadcasts the finish action registered in onCreate.
     */
    private BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
                finish();
            }
        }
    };

    @Override
    public void countback(int arg0) {

    }

    @Override
    public void RollBackToCurrentTimecallback(int scroll) {

    }

    @Override
    public void PlayDataTime(long datatime) {

    }

    @Override
    public void TimeLinePlayStatecallback(int statevalue) {
    }

    @Override
    public void TimeLinePlayRockTimecallback(int statevalue) {
    }

    @Override
    public void TimeTickback(int nowtime) {

    }

    /**
     * Set back to true by the connection watcher on every pass.
     */
    private boolean isSupportClick = true;

    /**
     * Held by the connection watcher while it starts the stream.
     */
    private Object changeStreamSyn = new Object();

    /**
     * Stream selector passed to every live-stream start and returned in result intents. dealData
     * and initData may replace the default 1 with the per-device preference.
     */
    private int streamType = 1;

    /**
     * Before any action runs, a device marked offline whose status is not 0, 8, -1, 12, 11 or
     * 1048574 triggers a toast and a reconnect instead. The back area left_ll always works.
     */
    @Override
    public void onClick(View v) {
        LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
        if (mDevice != null && mDevice.offline && mDevice.connectionStatus != 0
                && mDevice.connectionStatus != 8 && mDevice.connectionStatus != -1
                && mDevice.connectionStatus != 12 && mDevice.connectionStatus != 11
                && mDevice.connectionStatus != 1048574
                && v.getId() != R.id.left_ll) {
            ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
            mProgressBar.show();
            super.reConnectDevice(mDevice);
            return;
        }
        switch (v.getId()) {
            case R.id.left_ll:
                if (isHorizontal) {
                    System.gc();
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    finish();
                }
                break;
            case R.id.csee_live_other_panel_rl:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dev_uuid", mDevice.UUID);
                bundle.putString("dev_uid", mDevice.UID);
                intent.putExtras(bundle);
                intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(intent, 1113);
                break;
            // Main capture button. Without an SD card it only shows a toast. A full card is
            // refused when sd_cover is 0 and otherwise asks for confirmation first. The action
            // itself toggles device recording in record mode, or takes one snapshot in photo mode.
            // takingPhoto blocks further snapshots until message 12345 clears it.
            case R.id.pane_viedo_playback_iv:
                if (mDevice.sdTotal == 0) {
                    showToast(getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
                    return;
                }
                if (mDevice.sd_cover == 0 && fgFull == 1) {
                    showToast(getString(R.string.MyCameraStringMix_KaYiMan));
                    return;
                }
                if (fgFull == 1) {
                    DialogUtil.getInstance().showDelDialog(this, getString(R.string.MyCameraStringMix_WenXinTiShi), getString(R.string.MyCameraStringMix_ChuCunBuZuZhengZaiZBSCBFSJSFJXCZ),
                            new DialogUtil.Dialogcallback() {
                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void dissmiss() {
                                    DialogUtil.getInstance().dismissDialog();
                                }

                                @Override
                                public void commit() {
                                    if (isRecordMode) {
                                        if (mIsRecording)

                                            CPPPPIPCChannelManagement.getInstance().settakeRecord(mDevUID, 0);
                                        else

                                            CPPPPIPCChannelManagement.getInstance().settakeRecord(mDevUID, 1);
                                    } else {
                                        if (!takingPhoto) {
                                            takingPhoto = true;
                                            handler.removeMessages(12345);
                                            CPPPPIPCChannelManagement.getInstance().settakePhotoSnap(mDevUID);
                                            handler.sendEmptyMessageDelayed(12345, 700);
                                        }
                                    }
                                }
                            });
                } else {
                    if (isRecordMode) {
                        if (mIsRecording) {
                            CPPPPIPCChannelManagement.getInstance().settakeRecord(mDevUID, 0);
                        } else
                            CPPPPIPCChannelManagement.getInstance().settakeRecord(mDevUID, 1);
                    } else {
                        if (!takingPhoto) {
                            takingPhoto = true;
                            handler.removeMessages(12345);
                            CPPPPIPCChannelManagement.getInstance().settakePhotoSnap(mDevUID);
                            handler.sendEmptyMessageDelayed(12345, 1000);
                        }
                    }
                }
                break;
            // Switching to record mode also asks for the current recording state, so the button
            // icon matches the device.
            case R.id.live_record_iv:
                CPPPPIPCChannelManagement.getInstance().gettakeRecord(mDevUID);
                isRecordMode = true;
                changeModeView();
                break;
            case R.id.live_snap_iv:
                isRecordMode = false;
                changeModeView();
                break;
            case R.id.playback_img:
                goNext();
                break;
            // Listening toggles on IsmVoiceComeFromDev and needs the device to be online. Stopping
            // also clears LastIsListen.
            case R.id.live_sound_vertical_fl:
            case R.id.live_sound_vertical_iv:
            case R.id.live_sound_vertical_rl: {
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                if (!IsmVoiceComeFromDev) {
                    StartAudio();
                } else {
                    LastIsListen = false;
                    StopAudio();
                }
            }
                break;
            // Talking toggles on IsmVoiceGotoDev. No online check is made here.
            case R.id.live_loudspeaker_iv:
                if (!IsmVoiceGotoDev) {
                    StartTalk();
                } else {
                    StopTalk();
                }
                break;

        }
    }


    /**
     * Registers this activity with SettingInfomationCallback; onPause clears the registration
     * again.
     */
    private void setSettingInfomationCallback() {
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void getSettingInfomationCallback(final DeviceInfo deviceInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void setDoorBellPirSensitive(int uid, int Sensitivity) {
            }

            @Override
            public void setLPCDisable(String did, boolean isHave) {
            }


            @Override
            public void setDoorBellBattery(int uid, int battery) {
            }

            @Override
            public void setDoorbellDelayCloseTime(boolean success) {
            }

            @Override
            public void setDoorbellWorkMode(boolean success) {
            }

        });
    }

    /**
     * Binds the live views and the result callback for the photo and recording commands sent to
     * the device. A GL view left from an earlier session is recycled before the layout's GL view
     * is attached to the camera. Taps on the GL view in landscape post HIDE after 100 ms, which
     * toggles the overlays.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.libs.R.id.title);

        pirtest_iv = (TextView) findViewById(R.id.pirtest_iv);
        live_title = findViewById(R.id.live_title);
        bell_message_tv = (TextView) findViewById(R.id.bell_message_tv);
        centerbar_root_ll = findViewById(R.id.centerbar_root_ll);

        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        pane_viedo_playback_iv.setOnClickListener(this);

        if (mDevice != null) title.setText(mDevice.nickName);

        pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
        battary_tv = (TextView) findViewById(R.id.battary_tv);
        device_info_tv = (TextView) findViewById(R.id.device_info_tv);
        findViewById(R.id.left_ll).setOnClickListener(this);
        if (monitorGlview != null) {

            monitorGlview.recycled();
            monitorGlview.deattachCamera();
        }
        monitorGlview = null;
        monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
        monitorGlview.setVisibility(View.VISIBLE);
        monitorGlview.setIsHorizontal(isHorizontal);
        monitorGlview.setHandle(mHandler);
        monitorGlview.surportDigitalZoom = mDevice.fgDisableDigitalZoom == 1 ? false : true;
        monitorGlview.setVisibility(View.VISIBLE);
        monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {
            @Override
            public void ubiaGLViewClick(int position) {
                if (isHorizontal) {
                    mHandler.removeMessages(HIDE);
                    mHandler.sendEmptyMessageDelayed(HIDE, 100);
                }
            }

            @Override
            public void ubiaGLViewDoubleClick(int position) {
            }
        });
        monitorGlview.attachCamera(mMyCamera, 5, mDevice);
        rlmonitor = (RelativeLayout) findViewById(R.id.monitor_rl);

        monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
        // Handles results of the capture commands sent by onClick, all on the UI thread: 20966 for
        // photos, 20968 for recordings and 20970 for the recording state. For 20966, cmdType 0
        // refreshes SD space, shows a toast and plays the shutter sound. For 20968, 5 starts the
        // 1023 timer and 7 ends the recording and refreshes SD space.
        PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
            @Override
            public void push_PlaybackResult(int result, int cmdType, int cameraRecStatus) {
                if (result == 20966) { //take picture result
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (cmdType) {
                                case 0:
                                    CPPPPIPCChannelManagement.getInstance().getSDleftRecordJPG(mDevUID);
                                    CPPPPIPCChannelManagement.getInstance().getSDCardInfo(mDevUID);
                                    showToast(getString(R.string.MyCameraStringMix_PaiZhaoChengGong));
                                    MediaPlayer player = MediaPlayer.create(MyActivityMix_LiveViewHuntIPCActivity.this, R.raw.takepicture);
                                    player.setLooping(false);
                                    player.start();
                                    break;
                                case 1:
                                    showToast(getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
                                    mIsRecording = true;
                                    break;
                                case 4:
                                    showToast(getString(R.string.MyCameraStringMix_PaiZhaoShiBai));
                                    mIsRecording = true;
                                    break;
                                default:
                                    showToast(getString(R.string.MyCameraStringMix_PaiZhaoShiBai));
                                    break;
                            }
                        }
                    });
                } else if (result == 20968) { // record video result
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (cmdType) {
                                case 1:
                                    showToast(getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
                                    mIsRecording = true;
                                    break;
                                case 5:
                                    showToast(getString(R.string.MyCameraStringMix_LuXiangZhong));
                                    mIsRecording = true;
                                    // This is the only shown path that starts the 1023 counter.
                                    // Other paths that set mIsRecording do not start it.
                                    mHandler.sendEmptyMessageDelayed(1023, 1400);
                                    break;
                                case 7:
                                    CPPPPIPCChannelManagement.getInstance().getSDleftRecordJPG(mDevUID);
                                    CPPPPIPCChannelManagement.getInstance().getSDCardInfo(mDevUID);
                                    mIsRecording = false;
                                    nowrecordtime = -1;
                                    showToast(getString(R.string.MyCameraStringMix_LuXiangYiBaoCun));
                                    break;
                                case 6:
                                    mIsRecording = true;
                                    isRecordMode = true;
                                    showToast(getString(R.string.MyCameraStringMix_LuXiangZhong));
                                    break;
                            }
                            changeModeView();
                        }
                    });
                } else if (result == 20970) { // recording state
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (cmdType) {
                                case 0:
                                    mIsRecording = false;
                                    break;
                                case 1:
                                    isRecordMode = true;
                                    mIsRecording = true;
                                    break;
                            }
                            changeModeView();
                        }
                    });
                }
            }
        });
        wifi_signl_iv = (ImageView) findViewById(R.id.wifi_signl_iv);
        setHunttingLiveView();
        changeModeView();
    }

    ImageView live_record_iv;
    ImageView live_snap_iv;

    /**
     * Binds the record and snapshot mode icons when the layout has them, with both in their
     * unselected image until changeModeView runs.
     */
    private void setHunttingLiveView() {
        live_record_iv = (ImageView) findViewById(R.id.live_record_iv);
        if (live_record_iv != null) {
            live_record_iv.setImageResource(R.drawable.image_findmycamera_video00);
            live_record_iv.setOnClickListener(this);
        }
        live_snap_iv = (ImageView) findViewById(R.id.live_snap_iv);
        if (live_snap_iv != null) {
            live_snap_iv.setImageResource(R.drawable.image_findmycamera_photo00);
            live_snap_iv.setOnClickListener(this);
        }
    }


    /**
     * Redraws the mode icons, the status text and the capture button from isRecordMode,
     * mIsRecording and the counters. Call it after any of these change.
     */
    private void changeModeView() {
        if (isRecordMode) {
            if (live_snap_iv != null) {
                live_snap_iv.setImageResource(R.drawable.image_findmycamera_photo00);
            }
            if (live_record_iv != null) {
                live_record_iv.setImageResource(R.drawable.image_findmycamera_video01);
            }
        } else {
            if (live_snap_iv != null) {
                live_snap_iv.setImageResource(R.drawable.image_findmycamera_photo01);
            }
            if (live_record_iv != null) {
                live_record_iv.setImageResource(R.drawable.image_findmycamera_video00);
            }
        }
        if (bell_message_tv != null) {
            bell_message_tv.setText("" +
                            ((jpg_ns >= 0) ? (getString(R.string.MyCameraStringMix_ShengYuKePaiSheTuPZS) + jpg_ns + "\n") : "") +
                            ((record_ns >= 0) ? (getString(R.string.MyCameraStringMix_ShengYuKeLuZhiShiPSZ) + DateUtils.secToTimeHowLong(record_ns) + "\n") : "") +
                            ((
                                    nowrecordtime >= 0) ? (getString(R.string.MyCameraStringMix_ZhengZaiLuXiang) + DateUtils.secToTimeHowLong(nowrecordtime) + "\n") : "")
            );
        }
        resetTakeVideoPhotoView();
    }

    /**
     * Shows one of three capture images: stop while recording in record mode, start-recording in
     * record mode, or snapshot in photo mode.
     */
    private void resetTakeVideoPhotoView() {
        if (pane_viedo_playback_iv != null) {
            if (isRecordMode) {
                if (mIsRecording) {
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_takevideo_stop_selector);
                } else {
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_takevideo_selector);
                }
            } else {
                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_takephoto_selector);
            }
        }
    }

    @Override
    public void shouldClearBuffer() {
    }

    private void saveVideo() {
    }

    /**
     * Shared buffer taken from CustomBuffer.getInstance() in StartAudio and StartTalk, cleared by
     * StartEcho and StopEcho, and filled by callBackAudioData.
     */
    private CustomBuffer AudioBuffer = null;
    private AudioEncoder audioEncoder = null;

    int[] width = new int[1];
    int[] height = new int[1];

    /**
     * True while the connection failure dialog is shown. The watcher thread skips passes
     * meanwhile, and cancel or commit clear it.
     */
    private boolean isShowConnectFailed = false;

    private Animation myAnimation_Scale;

    private RelativeLayout live_other_panel_rl;

    private boolean show_preset_view = false;

    private int showBatteryCount = 0;

    /**
     * Checked in mHandler case 1239 before getFgSupportDbFpLock is called.
     */
    private boolean isFirstShowPower = true;


}
