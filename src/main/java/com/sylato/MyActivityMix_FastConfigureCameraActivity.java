/*
 * Runs the add-camera flow that passes a Wi-Fi network name and password to a new camera and then
 * waits for the camera to answer. onCreate picks a path from the ENTERCONFIGWAY_CONFIG_STR extra:
 * value 243 only listens for a UDP reply, 242 watches connectivity changes and lets APHelper work
 * first, and any other value starts the default send, which combines network configuration, voice
 * playback, multicast and, when enabled, Bluetooth. Answers come from the UDP listener, a
 * Bluetooth notification, or LAN searches, and they reach addDeviceToLocalDB either directly or
 * through connectSuccessDev; goNext then launches the device-info screen. The flags mRunning,
 * mDone, isSending, isStart, hasFinish and hasPause, together with the one main-thread handler,
 * coordinate the background loops, the progress bar and the timeout runnable, and each stop path
 * repeats the same teardown of senders and listeners.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clj.blesample.BLEHelper;
import com.clj.blesample.BluetoothBuffer;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanBack;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.example.mulicast.MultiCast;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.my.IOTC.UBICAPIs;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.LanSearchResult;
import com.tutk.IOTC.P4PSearchResult;
import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.IOTC.DialogCallback;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.util.APHelper;
import com.sylato.util.ByteUtil;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.MyVoicePlayer;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PassValueUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UDPHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.util.dpUtils;
import com.sylato.widget.AddDeviceFailedDialog;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the layout's buttons and as the key listener for
 * mAlertDialog, so the back key on that dialog goes to the same exit confirmation as the screen's
 * back key.
 */
public class MyActivityMix_FastConfigureCameraActivity extends BaseActivity implements IRegisterIOTCListener, View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * CONNECT_NVR_SUCCESS is queued by goNext and connectSuccessDev to launch the device-info
     * screen. GET_MESSAGE_SUCCESS joins the target network, and GET_MESSAGE_ERROR finishes with
     * result 1114.
     */
    private static final int CONNECT_NVR_SUCCESS = 999;
    private static final int GET_MESSAGE_SUCCESS = 1111;
    private static final int GET_MESSAGE_ERROR = 1112;
    /**
     * Created in onCreate on port 24220 with the activity handler attached. Its Research is called
     * by the WLAN search loop and by the LAN_SEARCH case, and every stop path calls its
     * StopListen.
     */
    DeviceSerachHelper mDeviceSerachHelper;
    private ImageView add_ipc_img;
    /**
     * Spoken prompt for the current attempt. It is released before a new one is created and again
     * in onDestroy, so no more than one player is held at a time.
     */
    MediaPlayer alarmAudio;
    private String ipString;
    /**
     * Becomes true when the first send starts. A tap on control_add_status_rel only starts a send
     * while this is false, and the failure popup clears it once a timed-out attempt is dismissed.
     */
    private boolean isStart;
    private TextView ipc_connect_fail_msg1;
    private TextView ipc_connect_fail_msg2;
    int mLocalIp;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    private RelativeLayout rela_connecting_root;
    private RelativeLayout none_heal_ll;
    private AlertDialog mAlertDialog;
    /**
     * Loop condition shared by the multicast thread, the keep-alive thread, the WLAN search loop
     * and the LAN_SEARCH polling. Clearing it is how each stop path ends those loops.
     */
    boolean mRunning;
    /**
     * Starts at -1 so the first progress tick shows 0. When a tick finds 100, it posts the timeout
     * runnable instead of counting further.
     */
    private int mProgressCount = -1;
    private static final int UPDATE_ADDDEVICE_PROGRESS = 4001;
    private static final int ADDDEVICE_PROGRESS_MAX = 4002;
    private static final int ADDDEVICE_FAILED = 4003;
    private boolean isNetConnect;
    private PopupWindow mSwitchWifiPopWindow;
    private TextView wifi_name_tv;
    private RelativeLayout root_rel;
    /**
     * Gate for mReceiver. Connectivity broadcasts are ignored until GET_MESSAGE_SUCCESS sets this
     * and asks to join the target network.
     */
    private boolean canReciveMessage;
    private IntentFilter filter;
    private WifiAdmin wifiAdmin;
    private TextView wifi_pwd_tv;
    /**
     * Pending launch intent built by goNext. CONNECT_NVR_SUCCESS starts it and then sets it to
     * null, so connectSuccessDev only requeues the launch while it is still pending.
     */
    private Intent intent33;
    /**
     * Set by the Retry button of the failure popup so that connectionDevice plays the prompt again
     * and arms a new timeout. connectionDevice clears it once that attempt has started.
     */
    private boolean isTryAgain;
    private String softapssid = "";
    private Button retry_playvoice_bt;
    private TextView click_send_sound_wave;
    private TextView click_send_sound_wave2;

    /**
     * Refilled in place by the WifiApCallbackManager callback that startSendSoundWave registers.
     * Each callback replaces the whole list.
     */
    private ArrayList<AVIOCTRLDEFs.SWifiAp> mWifiList = null;
    private String key = "";
    private String mSsid = "";
    private LinearLayout china_tv_ll;
    private LinearLayout english_tv_ll;
    private LinearLayout head_ll;
    private LinearLayout ch_click_send_sound_wave_ll;
    private LinearLayout en_click_send_sound_wave_ll;
    private RelativeLayout sending_rel;
    private ProgressBar connecting_img;
    private ImageView control_send_status_img;
    private TextView connect_status_tv;
    private RelativeLayout control_add_status_rel;
    private RelativeLayout connect_status_rel;
    private ImageView connect_status_img;
    /**
     * UDP listener on port 24240, recreated for each attempt. Its callback reports what 1 for a
     * failure notice and what 2 with a "UID" bundle entry for success.
     */
    UDPHelper mHelper;
    private ImageView mIvFrame;
    private AnimationDrawable mIvFrameAnim;
    private Button startap_bt;
    /**
     * Device UID copied from a verified Bluetooth packet. The WLAN loop and the LAN_SEARCH case
     * both compare discovered devices against it.
     */
    private String scanResult;
    private TextView wifi_config_tips;
    private TextView wifi_config_tips2;
    /**
     * True while a send session is live. connectionDevice reads it as a toggle: when it is true,
     * the call stops the session instead of starting a new one, so callers that want a fresh start
     * clear it first.
     */
    boolean mDone;
    private RelativeLayout connect_fail_root;
    /**
     * Set by the timeout runnable. It decides whether pause and stop switch the UI back to the
     * idle panel, and whether onResume restarts sending.
     */
    private boolean hasFinish;
    /**
     * Set by onPause when a send was interrupted. onResume uses it with hasFinish to restart the
     * send automatically.
     */
    private boolean hasPause;
    private PopupWindow noReciveSoundPopWindow;
    /**
     * Records that the user tapped a send control. camera_reset1 passes it to the failure popup to
     * choose between Retry and OK.
     */
    private boolean hasSend;
    /**
     * True from the start of a send until it is stopped, paused or timed out. The sending panel
     * click toggles on it, and onPause and quit only tear down when it is set.
     */
    private boolean isSending = false;
    private TextView tv_time;
    /**
     * The text "04:00" and the value 240 describe the same span, since 240 seconds are four
     * minutes.
     */
    String timeLength = "04:00";
    int timeLength2 = 240;
    private String mMultiCastkey;
    private TextView camera_reset1;
    /**
     * mStartdFlag is the on/off switch for multicast sending. It is raised at the start of each
     * attempt and lowered by the loop after each burst and by every stop path.
     */
    private MultiCast mMultiCast = new MultiCast();
    private String mMultiCastssid;
    /**
     * Entry path taken from the intent, -1 when missing. Values 242 and 243 select the receiver
     * and UDP-only paths, and 247 lets any discovered LAN device count as a match.
     */
    private int enterType = -1;
    private APHelper mAPHelper;
    private ImageView refIcon;
    AVIOCTRLDEFs.SWifiAp[] mFoundedAp;
    String[] mStringBuffer;

    /**
     * Message codes. SEARCH starts one blocking LAN search on a worker thread, and LAN_SEARCH
     * checks its results and polls again every 3 seconds while mRunning holds.
     */
    private final int SEARCH = 2457;
    private final int LAN_SEARCH = 2440;
    /**
     * Local IPv4 address reported by WiFiDirectConfig. It is converted to network byte order
     * before being written into the content and multicast strings.
     */
    private int socket_src_ipaddr;
    private String content;
    /**
     * Lock in the WLAN loop. Concurrent search threads started by repeated Bluetooth packets check
     * mRunning inside it, so only the first thread that finds the device stops the session and
     * adds it.
     */
    private Object synCon = new Object();
    /**
     * Read by hasContain and by the 247 path, which takes the first entry's UID. When it is empty,
     * hasContain returns false.
     */
    private List<LanSearchResult> mList = new ArrayList<>();
    /**
     * Written by the SEARCH worker thread and read by the main-thread LAN_SEARCH case. Only a new
     * SEARCH refreshes it, so repeated LAN_SEARCH polls re-read the same array.
     */
    st_LanSearchInfo[] st_LanSearchInfoData = null;

    /**
     * Monitor held by the multicast loop for its whole run. A second loop therefore waits until
     * the previous one leaves, and only one loop body sends at a time.
     */
    private Object object;
    private PopupWindow mSystemPromptDialog;
    private int addType;
    private LinearLayout progress_ll;
    private TextView progress_value_tv;
    /**
     * Set by goNext once a launch intent is pending. connectSuccessDev then requeues the launch
     * instead of adding the device a second time.
     */
    private boolean hasToAddUI;
    private RelativeLayout ll_layout_anim;

    /**
     * From the SECURITY_MODE extra, -1 when missing. connectWifi treats only 0 (SECURITY_NONE) as
     * an open network.
     */
    private int security_mode;

    /**
     * Reads the network credentials and entry path from the intent, binds the views, adjusts them
     * for the build variant and locale, and then starts exactly one of the three configuration
     * paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // TV builds are locked to landscape before the layout is inflated.
        if (MyActivityMix_UbiaApplication.isTVPlatform) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.mylayout_m20210508_camera_resetopenvoice);
        initTitle();

        isShowFailMore = getIntent().getBooleanExtra("isShowFailMore", false);
        // Both network extras may be null if the caller omits them. connectionDevice calls
        // length() on key and getBytes() on mSsid, so those two extras must be present on the
        // default path.
        softapssid = (String) PassValueUtil.getValue("soft ap ssid");
        mSsid = getIntent().getStringExtra("SSID_STR");
        key = getIntent().getStringExtra("SSID_KEY_STR2");

        security_mode = getIntent().getIntExtra("SECURITY_MODE", -1);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        ipString = getIntent().getStringExtra("STR_IP_STR");

        connect_status_rel = findViewById(R.id.connect_status_rel);
        connect_status_img = findViewById(R.id.connect_status_img);
        connect_status_tv = findViewById(R.id.connect_status_tv);
        connecting_img = findViewById(R.id.connecting_img);

        none_heal_ll = findViewById(R.id.none_heal_ll);
        control_add_status_rel = findViewById(R.id.control_add_status_rel);
        control_send_status_img = findViewById(R.id.control_send_status_img);
        // In variant "16" the idle button already shows the stop icon, and the sending panel gets
        // no click listener, so a send there cannot be stopped by tapping it.
        if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("16")) {
            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_stop);
        } else {
            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
        }
        sending_rel = (RelativeLayout) findViewById(R.id.sending_rel);
        add_ipc_img = (ImageView) findViewById(R.id.add_ipc_img);
        mIvFrame = (ImageView) findViewById(R.id.iv_configure_anim);

        mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_send_sound_wave);

        control_add_status_rel.setVisibility(View.VISIBLE);
        sending_rel.setVisibility(View.GONE);
        control_add_status_rel.setOnClickListener(this);
        if (!MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("16")) {
            sending_rel.setOnClickListener(this);
        }
        ll_layout_anim = (RelativeLayout) findViewById(R.id.ll_layout_anim);
        click_send_sound_wave = findViewById(R.id.click_send_sound_wave);
        click_send_sound_wave2 = findViewById(R.id.click_send_sound_wave2);
        ll_layout_anim.setOnClickListener(this);
        root_rel = (RelativeLayout) findViewById(R.id.root_rel);

        camera_reset1 = (TextView) findViewById(R.id.camera_reset1);
        camera_reset1.setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        en_click_send_sound_wave_ll = findViewById(R.id.en_click_send_sound_wave_ll);
        ch_click_send_sound_wave_ll = findViewById(R.id.ch_click_send_sound_wave_ll);
        retry_playvoice_bt = (Button) findViewById(R.id.retry_playvoice_bt);
        retry_playvoice_bt.setOnClickListener(this);

        startap_bt = (Button) findViewById(R.id.startap_bt);
        startap_bt.setOnClickListener(this);
        // Port 24220 is used by the search helper. The UDP reply listener created later uses port
        // 24240.
        mDeviceSerachHelper = new DeviceSerachHelper(24220);
        mDeviceSerachHelper.setHandler(handler);

        wifi_config_tips = (TextView) findViewById(R.id.wifi_config_tips);
        wifi_config_tips2 = (TextView) findViewById(R.id.wifi_config_tips2);
        china_tv_ll = findViewById(R.id.china_tv_ll);
        english_tv_ll = findViewById(R.id.english_tv_ll);

        wifi_name_tv = findViewById(R.id.wifi_name_tv);
        wifi_pwd_tv = findViewById(R.id.wifi_pwd_tv);
        wifi_name_tv.setText("WLAN:" + mSsid);
        // An empty password shows the no-password text instead of an empty value after the label.
        if (StringUtils.isEmpty(key)) {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + getString(R.string.MyCameraStringMix_MeiYouMiMa));
        } else {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + key);
        }


        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.MyCameraStringMix_QingDiaoDaShouJiYinLBKJSB));
        if (MyActivityMix_UbiaApplication.isChinaSetting()) {
            china_tv_ll.setVisibility(View.VISIBLE);
            english_tv_ll.setVisibility(View.GONE);
        } else {
            china_tv_ll.setVisibility(View.GONE);
            english_tv_ll.setVisibility(View.VISIBLE);
        }
        if (UIFuntionUtil.isOnlyHunting()) {
            findViewById(R.id.head_ll).setVisibility(View.INVISIBLE);
            findViewById(R.id.sineoji_tv).setVisibility(View.INVISIBLE);
        }
        // This variant hides the header, shows its own tip, relabels the network line and the
        // reset text, hides the hotspot button row, and raises the retry row 50 dp above the
        // bottom.
        if (UIFuntionUtil.isSineojiAddTip()) {
            findViewById(R.id.head_ll).setVisibility(View.INVISIBLE);
            findViewById(R.id.sineoji_tv).setVisibility(View.VISIBLE);
            wifi_name_tv.setText("Wireless:" + mSsid);

            camera_reset1.setText(R.string.MyCameraStringMix_RuGuoNinHaiMeiYouTDTSYPLJCGDJXMDRETRYAN);
            findViewById(R.id.startap_bt_ll).setVisibility(View.GONE);
            LinearLayout retry_playvoice_ll = (LinearLayout) findViewById(R.id.retry_playvoice_ll);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) retry_playvoice_ll.getLayoutParams();
            params.bottomMargin = dpUtils.dp2px(this, 50);
            retry_playvoice_ll.setLayoutParams(params);
        }
        object = new Object();
        // Value 243 shows the connecting spinner and only waits for the camera's UDP reply through
        // wpsAddCamera. No sound, multicast or progress bar is started.
        if (enterType == 243) {
            connect_status_rel.setVisibility(View.VISIBLE);
            none_heal_ll.setVisibility(View.GONE);
            connect_status_rel.setVisibility(View.VISIBLE);
            connect_status_img.setVisibility(View.GONE);
            connecting_img.setVisibility(View.VISIBLE);
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
            TextView textView = (TextView) findViewById(com.libs.R.id.title);
            textView.setText(R.string.MyCameraStringMix_LianJieWPS);
            wpsAddCamera();
        } else if (enterType == 242) {

            // Value 242 registers mReceiver for connectivity changes and hands the credentials, IP
            // string and IP int to APHelper with this handler. Its GET_MESSAGE codes then drive
            // network joining. onDestroy unregisters the receiver only on this path, which matches
            // this registration.
            connect_status_rel.setVisibility(View.VISIBLE);
            none_heal_ll.setVisibility(View.GONE);
            connect_status_rel.setVisibility(View.VISIBLE);
            connect_status_img.setVisibility(View.GONE);
            connecting_img.setVisibility(View.VISIBLE);
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
            filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            wifiAdmin = new WifiAdmin(this);

            registerReceiver(mReceiver, filter);
            mAPHelper = new APHelper(this);
            mAPHelper.account = mSsid;
            mAPHelper.password = key;
            mAPHelper.ipString = ipString;
            mAPHelper.ipAddress = ipAddress;
            mAPHelper.setmHandler(handler);
            mAPHelper.startWork();
        } else {
            // Any other value, including -1, starts the default send at once.
            startSendSoundWave();
        }
    }

    /**
     * 切换wifi的提示框
     */
    public void showSwitchWifiPopWindow() {
        // Width and height of -1 mean MATCH_PARENT, so the prompt covers the screen. OK opens the
        // system Wi-Fi settings; cancel and the close icon only dismiss it. mReceiver reuses the
        // stored window instead of inflating it again.
        View rootView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_pop_no_device, null);
        mSwitchWifiPopWindow = new PopupWindow(rootView, -1, -1);
        TextView tv_tips = (TextView) rootView.findViewById(R.id.indicate_tv1);
        TextView tv_tips_2 = (TextView) rootView.findViewById(R.id.indicate_tv2);
        TextView tv_ok = (TextView) rootView.findViewById(R.id.add_ok);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.add_cancel);
        RelativeLayout rl_update_text = (RelativeLayout) rootView.findViewById(R.id.indicate_rel);
        rl_update_text.setVisibility(View.GONE);
        tv_tips.setText(R.string.MyCameraStringMix_DangQianShouJiSuoLianWiFiYSBWiFiBYZQDJQDQHSJWiFi);
        tv_ok.setText(R.string.MyCameraStringMix_QueDing);
        tv_tips_2.setText(getString(R.string.MyCameraStringMix_DangQianSheBeiWiFi) + mSsid);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                mSwitchWifiPopWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchWifiPopWindow.dismiss();
            }
        });

        ImageView closePopWindowIv = (ImageView) rootView.findViewById(R.id.dismess_outside);
        closePopWindowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchWifiPopWindow.dismiss();
            }
        });
        mSwitchWifiPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);

    }

    /**
     * Resets the session flags, switches the UI to the sending panel with its frame animation and
     * progress bar, sends the first progress tick, and starts the actual send through
     * connectionDevice. Clearing mDone first makes connectionDevice take its start branch instead
     * of the stop branch.
     */
    private void startSendSoundWave() {
        mDone = false;
        mThread = null;
        sending_rel.setVisibility(View.VISIBLE);
        control_add_status_rel.setVisibility(View.GONE);
        control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_stop);
        add_ipc_img.setImageResource(R.drawable.image_findmycamera_add_btn_pics_click_press);
        wifiAdmin = new WifiAdmin(this);
        mWifiList = new ArrayList<>();
        mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
        mIvFrameAnim.start();
        mProgressBar.setVisibility(View.VISIBLE);
        progress_ll.setVisibility(View.VISIBLE);
        // Progress restarts at -1, and the immediate tick raises it to 0 before any background
        // loop runs.
        mProgressCount = -1;
        handler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
        connectionDevice();
        // The callback replaces the whole list contents on each report. clear() is needed so that
        // access points from an earlier report do not remain.
        WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {
            @Override
            public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> wifiApList) {
                mWifiList.clear();
                mWifiList.addAll(wifiApList);
            }
        });
    }

    /**
     * Starts or stops a send session depending on mDone. When starting, it builds the encoded
     * network strings, plays a prompt, launches the multicast loop and a delayed voice playback,
     * arms the timeout, and opens the UDP reply listener. Callers that want a fresh start must
     * clear mDone first; onClick's right_image2 case and the timeout dialog call it directly and
     * so toggle.
     */
    private void connectionDevice() {
        // The limit mixes character count for the password with byte count for the name. For
        // example, a 40-byte name plus an 80-character password reaches 120 and is refused before
        // anything is sent.
        if (key.length() + mSsid.getBytes().length >= 120) {
            getHelper().showMessage(R.string.MyCameraStringMix_wifiMingChengHMMZZDBXXY120GZF);
            return;
        }
        // Runs before the mDone check, so on the stop branch the configuration is started here and
        // stopped again a few statements later.
        WiFiDirectConfig.StartnetConfig("", mSsid, key, 50000);

        // Stop branch: clears both session flags, ends network configuration, UDP listening,
        // voice, Bluetooth and multicast, and cancels the pending timeout, but leaves the UI as it
        // is.
        if (mDone) {
            mDone = false;
            mThread = null;
            mRunning = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null)
                mHelper.StopListen();
            MyVoicePlayer.stopPlay();
            BLEHelper.getInstance().destroy();
            if (mMultiCast != null)
                mMultiCast.mStartdFlag = false;
            handler.removeCallbacks(myrunable);
        } else {
            // The previous prompt is released before a new one may be created, so repeated starts
            // do not leak players.
            if (alarmAudio != null) {
                alarmAudio.stop();
                alarmAudio.release();
                alarmAudio = null;
            }
            // The prompt plays only on the first start, after a timeout, or on a Retry. A restart
            // after onPause stays silent.
            if (!isStart || hasFinish || isTryAgain) {
                if (MyActivityMix_UbiaApplication.isChinaSetting())
                    alarmAudio = MediaPlayer.create(this, R.raw.connecting_ch2);
                else
                    alarmAudio = MediaPlayer.create(this, R.raw.connecting);
                alarmAudio.setLooping(false);
                alarmAudio.start();

            }
            socket_src_ipaddr = WiFiDirectConfig.GetSocketSrcIPAddr();

            // Produces '=' followed by the name length and the password length, each as the
            // character '0' plus the byte count, then two hex digits of the CRC and eight of the
            // address. With a 4-byte name and an 8-byte password this begins "=48". A length of 10
            // would give ':', not "10".
            content = String.format("%c%c%c%02x%08x", 0x3D, mSsid.getBytes().length + '0',
                    key.getBytes().length + '0', StringUtils.getCRC(mSsid, key),
                    ByteUtil.htonl(socket_src_ipaddr));
            mMultiCast.mStartdFlag = true;

            // Two hex digits of length, the fixed "08", the password, then eight hex digits of the
            // address in network order. The password "abcd1234" gives "0808abcd1234" followed by
            // the address digits.
            mMultiCastkey = String.format("%02x%02x%s%08x", key.getBytes().length, 0x8, key,
                    ByteUtil.htonl(socket_src_ipaddr));
            // Same layout as the key string, but the address field is 0. The name "home" gives
            // "0408home00000000".
            mMultiCastssid = String.format("%02x%02x%s%08x", mSsid.getBytes().length, 0x8, mSsid, 0, 0);

            autoSetAudioVolumn();

            mRunning = true;

            // Each cycle sends multicast and tries Bluetooth, then sleeps 2 s, 5 s and 7 s with a
            // progress tick between them. That is about four ticks per 14-second cycle, so going
            // from -1 to 100 takes roughly 25 cycles, or about six minutes. mRunning is checked
            // after each sleep so that a stop ends the loop within one sleep.
            new Thread() {
                @Override
                public void run() {
                    synchronized (object) {
                        while (mRunning) {
                            if (mRunning) {
                                handler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                                mMultiCast.startSendMultiCast(mMultiCastssid, mMultiCastkey);
                                if (BLEHelper.OPENBLE && UIFuntionUtil.useBleConnect()) {
                                    bleConnect();
                                }
                            }
                            try {
                                sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (!mRunning) {
                                break;
                            }

                            handler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);

                            if (!mRunning) {
                                break;
                            }

                            try {
                                sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            handler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                            if (!mRunning) {
                                break;
                            }
                            // Multicast is lowered after the first 7 seconds of each cycle. The
                            // next cycle's startSendMultiCast call is what raises it again.
                            mMultiCast.mStartdFlag = false;

                            if (!mRunning) {
                                break;
                            }

                            try {
                                sleep(7000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            handler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                        }
                    }
                }
            }.start();

            // Voice playback waits 2 seconds and is skipped if the session ended meanwhile or the
            // entry path is 242 or 243.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!mRunning)
                        return;

                    if ((enterType != 242) && (enterType != 243)) {
                        MyVoicePlayer.playWifi(mSsid, key, socket_src_ipaddr);
                    }
                }
            }, 2000);

            // The 2,400,000 ms fallback is 40 minutes and is armed only when the prompt also
            // plays. The progress count normally ends the attempt much earlier by posting the same
            // runnable.
            if (!isStart || hasFinish || isTryAgain) {
                handler.postDelayed(myrunable, 2400000);
            }

            // These flags mark a live send. isTryAgain is cleared so that a later restart after
            // onPause does not replay the prompt.
            isTryAgain = false;
            hasPause = false;
            isStart = true;
            hasFinish = false;
            isSending = true;
            sending_rel.setVisibility(View.VISIBLE);
            control_add_status_rel.setVisibility(View.GONE);

            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_stop);
            WifiManager wm = (WifiManager) getSystemService("wifi");
            mHelper = new UDPHelper(24240, wm);
            // what 1 only cancels the timeout. what 2 clears every queued message and runnable on
            // both handlers, which also stops the progress ticks, and then completes the add with
            // the UID from the reply bundle.
            mHelper.setCallBack(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            handler.removeCallbacks(myrunable);
                            break;
                        case 2:
                            removeCallbacksAndMessages(null);
                            handler.removeCallbacksAndMessages(null);
                            handler.removeCallbacksAndMessages(null);
                            handler.removeCallbacks(myrunable);
                            Bundle bundle = msg.getData();
                            String uid = bundle.getString("UID");
                            connectSuccessDev(uid);
                            break;
                    }
                }
            });
            // Set after the listener is created, so a second call to connectionDevice now takes
            // the stop branch.
            mDone = true;
            mHelper.StartListen();
            hasPause = false;
            // The thread only sleeps in 32.2-second steps while both flags hold, so it can outlive
            // a stop by up to one step. The null check keeps a single such thread for each
            // session.
            if (mThread == null) {
                mThread = new Thread() {
                    @Override
                    public void run() {
                        while (mDone && mRunning) {
                            try {
                                sleep(32200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                mThread.start();
            }
        }
    }

    /**
     * Full-screen prompt for a UID that is already in the device list. Yes deletes the old entry
     * and then continues through goNext. No returns result 1114 to the caller and closes this
     * screen.
     */
    public void showAlreadyAddDialog(final String scanResult) {
        View rootView = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSystemPromptDialog = new PopupWindow(rootView, -1, -1);
        TextView tv_tips = (TextView) rootView.findViewById(R.id.priavte_set_tv);
        FrameLayout yes_tv_fl = (FrameLayout) rootView.findViewById(R.id.yes_tv_fl);
        FrameLayout no_tv_fl = (FrameLayout) rootView.findViewById(R.id.no_tv_fl);
        TextView content_tv = (TextView) rootView.findViewById(R.id.content_tv);
        RelativeLayout control_rel = (RelativeLayout) rootView.findViewById(R.id.control_rel);
        TextView important_tv = (TextView) rootView.findViewById(R.id.private_important_tv);
        tv_tips.setVisibility(View.GONE);
        important_tv.setText(R.string.MyCameraStringMix_TiShi);
        content_tv.setText(R.string.MyCameraStringMix_SheBeiYiCunZaiShiFZXPZ);
        control_rel.setVisibility(View.VISIBLE);
        yes_tv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDevice(scanResult);
                mSystemPromptDialog.dismiss();
            }
        });

        no_tv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(1114, intent);
                finish();
            }
        });
        mSystemPromptDialog.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
    }


    /**
     * Exact, case-sensitive UID comparison over mList, returning false for an empty list.
     * addDeviceToLocalDB, by contrast, ignores case.
     */
    boolean hasContain(String uid) {
        for (LanSearchResult searchResult : mList) {
            if (searchResult.UID.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private boolean canAdd;

    /**
     * Polls for the UID received over Bluetooth on a pool thread, about once a second. The device
     * counts as found when mList holds it for two checks 500 ms apart, when the NetworkUtil LAN
     * scan reports it, or when the entry path is 247 and mList is not empty. Nothing happens if
     * scanResult is empty.
     */
    public void addDeviceWithWLAN() {
        LogHelper.v("test", "搜索网络 数据 查找设备" + scanResult + "   mRunning:" + mRunning);
        if (!StringUtils.isEmpty(scanResult)) {
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    // Forces mRunning back on, so this loop keeps polling even if the multicast
                    // session had already stopped.
                    mRunning = true;
                    while (mRunning) {
                        LogHelper.v("test", "搜索网络 数据 查找设备" + scanResult);
                        mDeviceSerachHelper.Research(MyActivityMix_FastConfigureCameraActivity.this);
                        SystemClock.sleep(1000);
                        if (!StringUtils.isEmpty(scanResult)) {
                            canAdd = hasContain(scanResult);
                            if (canAdd) {
                                SystemClock.sleep(500);
                                canAdd = hasContain(scanResult);
                            } else {
                                canAdd = NetworkUtil.scanLocalAreaNetwork(scanResult);
                            }
                        }
                        if (canAdd || (enterType == 247 && mList.size() > 0)) {
                            // Several of these loops can run at once, because every valid
                            // Bluetooth packet starts one. The mRunning check inside the lock lets
                            // only the first one tear down the session and add the device; the
                            // others return.
                            synchronized (synCon) {
                                LogHelper.d("搜索网络添加设备成功！");
                                LogHelper.d(" >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                                if (!mRunning) {
                                    return;
                                }

                                mDone = false;
                                mRunning = false;
                                WiFiDirectConfig.StopConfig();
                                if (mHelper != null)
                                    mHelper.StopListen();
                                if (mDeviceSerachHelper != null)
                                    mDeviceSerachHelper.StopListen();
                                MyVoicePlayer.stopPlay();
                                if (mMultiCast != null)
                                    mMultiCast.mStartdFlag = false;
                                // Clears the timeout runnable and any queued progress ticks, so
                                // the attempt cannot be reported as failed after the device has
                                // been found.
                                handler.removeCallbacksAndMessages(null);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String mUID = scanResult;
                                        // On path 247 the first discovered entry's UID replaces
                                        // scanResult. Both branches then call addDeviceToLocalDB.
                                        if (enterType == 247 && mList.size() > 0) {
                                            mUID = mList.get(0).UID;
                                            String IP = mList.get(0).IP;
                                            addDeviceToLocalDB(mUID);
                                        } else {
                                            addDeviceToLocalDB(mUID);
                                        }
                                    }
                                });
                                break;
                            }
                        } else {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared completion for the UDP replies and the LAN_SEARCH match. It stops every sender and
     * listener, then either checks and adds the UID, or, if goNext already built a launch intent,
     * requeues the launch.
     */
    private void connectSuccessDev(String uid) {
        handler.removeCallbacks(myrunable);
        mDone = false;
        mThread = null;
        BLEHelper.getInstance().setWifiConnecteding(false);
        mRunning = false;
        WiFiDirectConfig.StopConfig();
        if (mHelper != null)
            mHelper.StopListen();

        // Removing every queued message also drops a CONNECT_NVR_SUCCESS that goNext may have
        // queued, which is why the launch is requeued below when intent33 is still set.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(1044737);
        handler.removeMessages(123);
        BLEHelper.getInstance().destroy();
        MyVoicePlayer.stopPlay();
        if (mDeviceSerachHelper != null)
            mDeviceSerachHelper.StopListen();
        if (mMultiCast != null)
            mMultiCast.mStartdFlag = false;
        if (!hasToAddUI) {
            addDeviceToLocalDB(uid);
        } else if (intent33 != null) {
            handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS, 1000);
        }
    }

    /**
     * Reassembles Bluetooth notification chunks in btBuffer and, once a packet passes the type and
     * check tests, extracts the device UID, starts a LAN search and starts a WLAN search loop for
     * it.
     */
    BleNotifyCallback mBleNotifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            Log.e("BLE", "onNotifySuccess data success, current data:");
        }

        @Override
        public void onNotifyFailure(BleException exception) {

            Log.e("BLE", "onNotifyFailure data success, current data:");
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            btBuffer.appendBuffer(data);
            Log.e("BLE", "onReadSuccess onCharacteristicChanged data success, current data:" + HexUtil.formatHexString(data, true));
            // Waits until more than 30 raw bytes have collected. A packet is then accepted only if
            // it is longer than 28 bytes, so the 20-byte UID at offset 8 fits, and its byte 3 is
            // 0x23 or 0x25.
            if (btBuffer.get_rawBufferSize() > 30) {
                byte[] dat = btBuffer.getBlueData();
                if (dat != null && dat.length > 28 && (dat[3] == 0x23 || dat[3] == 0x25)) {
                    if (BluetoothBuffer.getBleCheck(dat)) {
                        // the device UID is carried in bytes 8..27 of the packet
                        byte[] uid = new byte[20];
                        System.arraycopy(dat, 8, uid, 0, 20);

                        LogHelper.e("BLE", "get_rawBufferSize data success, current data:" + HexUtil.formatHexString(dat, true) + " UID " + new String(uid));
                        scanResult = new String(uid);
                        handler.sendEmptyMessage(SEARCH);
                        addDeviceWithWLAN();
                    }
                }
            }
        }
    };


    /**
     * Only SECURITY_NONE is compared in connectWifi; every other value, including -1, is treated
     * as a WPA network.
     */
    private static final int SECURITY_NONE = 0;
    private static final int SECURITY_WEP = 1;
    private static final int SECURITY_PSK = 2;
    private static final int SECURITY_EAP = 3;
    private int ipAddress;

    /**
     * On path 242, after GET_MESSAGE_SUCCESS, checks each connectivity change. If the phone joined
     * a network other than mSsid it shows the switch prompt; if it joined mSsid it sends 404,
     * which starts the UDP reply listener.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (!canReciveMessage)
                    return;
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiAdmin wf = new WifiAdmin(MyActivityMix_FastConfigureCameraActivity.this);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A name of two or fewer characters is ignored. The comparison with mSsid is
                // exact, so any difference in case or extra characters counts as a different
                // network.
                if (wf.getSSID().length() > 2) {
                    String tmpSSID = wf.getSSID();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        isNetConnect = true;
                        if (!tmpSSID.equals(mSsid)) {
                            // The popup is inflated once and shown again on later mismatches, so
                            // repeated broadcasts do not create new windows.
                            if (mSwitchWifiPopWindow != null) {
                                mSwitchWifiPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);
                            } else {
                                showSwitchWifiPopWindow();
                            }
                        } else {
                            handler.sendEmptyMessage(404);
                        }
                    }
                }
            }

        }
    };
    Thread mThread = null;
    private boolean isShowFailMore = false;

    /**
     * Removes an existing device everywhere the shown code tracks it: on the server when a user is
     * logged in, in both in-memory lists, in both channel managers, in its snapshot files and
     * rows, in notification tags and in the device table. It then continues with goNext. Nothing
     * happens if the UID is not in the device list.
     */
    public void delDevice(String UID) {
        DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(UID);
        if (deviceInfo != null) {
            if (MainCameraFragment.loginUserUI()) {
                RetrofitRxJavaNetWorkUtils.getInstance().delDevice(deviceInfo.UID);
            }

            MainCameraFragment.DeviceList.remove(deviceInfo);
            MainCameraFragment.DeviceList_SearchHistory.remove(deviceInfo);
            CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
            CPPPPChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);
            CPPPPChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);
            DatabaseManager dbMrg = DatabaseManager.getInstance();
            SQLiteDatabase snapshotDB = dbMrg.getReadableDatabase();
            String snapshotTemp[] = {"_id", "dev_uid", "file_path", "time"};
            // Single quotes are doubled inside the literal, so the UID a'b becomes dev_uid =
            // 'a''b'.
            String WHERE_STR = "dev_uid = '" + String.valueOf(deviceInfo.UID).replace("'", "''") + "'";
            // The "_id LIMIT 4" order clause caps the result at four rows, so only the first four
            // snapshot files by _id are deleted from storage here. removeSnapshotByUID then
            // removes the rows.
            Cursor cursor = snapshotDB.query("snapshot", snapshotTemp, WHERE_STR, null, null, null, "_id LIMIT 4");
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(2));
                if (file.exists()) {
                    file.delete();
                }
            }
            NotificationTagManager.getInstance().removeTag(deviceInfo.UID);
            dbMrg.removeSnapshotByUID(deviceInfo.UID);
            dbMrg.removeDeviceByUID(deviceInfo.UID);
            MainCameraFragment.DeviceList.remove(deviceInfo);
            MainCameraFragment.DeviceList_SearchHistory.remove(deviceInfo);
            cursor.close();
            snapshotDB.close();

            goNext(UID);
        }
    }

    /**
     * Builds the launch intent for the device-info screen with the entry path, add type, UID, the
     * password value "admin" and isOne set. It marks hasToAddUI and lets CONNECT_NVR_SUCCESS start
     * the screen one second later, after stopping everything.
     */
    public void goNext(String scanResult) {
        intent33 = new Intent();
        intent33.setClass(MyActivityMix_FastConfigureCameraActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
        intent33.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
        intent33.putExtra("ADDTYPE_CONFIG_STR", addType);
        intent33.putExtra("SCANRESULT_STR", scanResult);
        intent33.putExtra("selectPWD", "admin");
        intent33.putExtra("isOne", true);
        hasToAddUI = true;

        handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS, 1000);
    }

    /**
     * A UID already in the device list, matched without regard to case, gets the already-added
     * prompt; any other UID goes straight to goNext. Both outcomes return false.
     */
    private boolean addDeviceToLocalDB(final String scanResult) {
        Log.i("mycamera", "camera:" + MainCameraFragment.DeviceList.size());
        boolean hasExist = false;
        for (DeviceInfo info : MainCameraFragment.DeviceList) {
            if (scanResult.equalsIgnoreCase(info.UID)) {
                hasExist = true;
                break;
            }
        }
        if (hasExist) {
            // A prompt that is already open is shown again instead of inflating a second window
            // over it.
            if (mSystemPromptDialog != null && mSystemPromptDialog.isShowing()) {
                mSystemPromptDialog.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
            } else {
                showAlreadyAddDialog(scanResult);
            }
        } else {
            goNext(scanResult);
            return false;
        }

        return false;
    }

    /**
     * Opens the UDP reply listener on port 24240 for paths 243 and 242. what 1 shows the failure
     * icon and text, and what 2 shows the success icon and text and then completes through
     * connectSuccessDev.
     */
    public void wpsAddCamera() {
        WifiManager wm = (WifiManager) getSystemService("wifi");
        mHelper = new UDPHelper(24240, wm);
        mHelper.setCallBack(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        handler.removeCallbacks(myrunable);
                        connect_status_rel.setVisibility(View.VISIBLE);
                        connect_status_img.setVisibility(View.VISIBLE);
                        connecting_img.setVisibility(View.GONE);
                        connect_status_tv.setText(getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS));
                        connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connection_failed);
                        break;
                    case 2:
                        // The first call clears this UDP callback handler; the next ones clear the
                        // activity handler, including the timeout runnable.
                        removeCallbacksAndMessages(null);
                        handler.removeCallbacksAndMessages(null);
                        handler.removeCallbacksAndMessages(null);
                        handler.removeCallbacks(myrunable);
                        connect_status_rel.setVisibility(View.VISIBLE);
                        connect_status_img.setVisibility(View.VISIBLE);
                        connecting_img.setVisibility(View.GONE);
                        connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheZhiWiFiCG));
                        connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connect_successfully);
                        Bundle bundle = msg.getData();
                        String uid = bundle.getString("UID");
                        connectSuccessDev(uid);
                        break;
                }
            }
        });
        mHelper.StartListen();
    }

    /**
     * Timeout dialog with retry and close. Retry resets progress to -1 and calls connectionDevice,
     * which stops or starts depending on mDone. Close finishes the screen. Back on the dialog goes
     * to onKey.
     */
    private void createDialog() {
        mAlertDialog = new AlertDialog.Builder(this).create();
        View rootView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose_ok_cancel, null);
        mAlertDialog.setView(rootView);
        TextView title_tv = (TextView) rootView.findViewById(R.id.setting_title_tv);
        TextView ok_tv = (TextView) rootView.findViewById(R.id.name_change_ok);
        TextView cancel_tv = (TextView) rootView.findViewById(R.id.name_change_cancel);
        TextView options01_tv = (TextView) rootView.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) rootView.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) rootView.findViewById(R.id.options03_tv);
        title_tv.setText(getString(R.string.MyCameraStringMix_LianJieChaoShi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_RuGuoMeiYouLianJieSQZXYXBZZX));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_YongZhenCiZhongZhiANSXJJZXQDQSD1));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_ZhongQiHouDianJiXFZXLJ2));
        options03_tv.setVisibility(View.VISIBLE);
        ok_tv.setText(getString(R.string.MyCameraStringMix_ZhongXinLianJie));
        cancel_tv.setText(getString(R.string.MyCameraStringMix_GuanBi));
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressCount = -1;
                connectionDevice();
                mAlertDialog.dismiss();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                finish();
            }
        });
        mAlertDialog.setOnKeyListener(this);
        mAlertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Swaps the connecting panel for the failure panel, stops multicast, and picks the longer
     * explanation when the caller set isShowFailMore.
     */
    private void showConnectionTimeOutTipDialog() {
        connect_fail_root.setVisibility(View.VISIBLE);
        mMultiCast.mStartdFlag = false;
        if (isShowFailMore) {
            ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWDQJCLYQS));
            ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_FouZuoLeTeShuSheZYKFHCSYXLJ));
        } else {
            ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWD));
            ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_QingDianJiZhongShiHuoSHTJ));
        }
        rela_connecting_root.setVisibility(View.GONE);
    }

    /**
     * Back never leaves directly; it always asks for confirmation first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showComfirmExsitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Binds the title bar. progress_value_tv is found here because the progress ticks write to it.
     */
    private void initTitle() {
        ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        progress_value_tv = findViewById(R.id.progress_value_tv);

        TextView textView = (TextView) findViewById(com.libs.R.id.title);
        textView.setText(R.string.MyCameraStringMix_PeiZhiXinSheXiangJi);
    }

    /**
     * Ends a send attempt that got no answer, whether the progress count reached 100 or the
     * 40-minute fallback fired. It restores the idle button, shows the failure popup, marks
     * hasFinish, clears the session flags, stops every sender and listener, and stops the frame
     * animation.
     */
    private Runnable myrunable = new Runnable() {
        @Override
        public void run() {
            sending_rel.setVisibility(View.GONE);
            control_add_status_rel.setVisibility(View.VISIBLE);
            if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("16"))
                control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_stop);
            else
                control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
            if (noReciveSoundPopWindow != null) {
                noReciveSoundPopWindow.dismiss();
            }
            // isStart is true here for any started attempt, so the popup offers Retry instead of
            // OK.
            showReciveFailPopwindow(isStart);
            hasFinish = true;
            isTryAgain = false;
            hasPause = false;
            isSending = false;
            mDone = false;
            mThread = null;
            mRunning = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null)
                mHelper.StopListen();
            MyVoicePlayer.stopPlay();
            BLEHelper.getInstance().destroy();
            if (mMultiCast != null)
                mMultiCast.mStartdFlag = false;
            mIvFrameAnim.stop();
        }
    };

    /**
     * Tears down everything the entry path started. The receiver is unregistered only for 242,
     * where onCreate registered it. The general cleanup then repeats for every path and drops all
     * queued handler work so no message reaches a destroyed screen.
     */
    @Override
    protected void onDestroy() {

        Log.i("wifi", "退出窗口1");
        if (enterType == 242) {
            mAPHelper.stopListen();
            if (mHelper != null)
                mHelper.StopListen();
            unregisterReceiver(mReceiver);
        } else if (enterType == 243) {
            if (mHelper != null)
                mHelper.StopListen();
        }
        mRunning = false;
        handler.removeCallbacks(myrunable);
        if (alarmAudio != null) {
            alarmAudio.stop();
            alarmAudio.release();
            alarmAudio = null;
        }
        mDone = false;
        mThread = null;
        WiFiDirectConfig.StopConfig();
        if (mHelper != null)
            mHelper.StopListen();
        MyVoicePlayer.stopPlay();
        if (mMultiCast != null)
            mMultiCast.mStartdFlag = false;
        handler.removeCallbacks(myrunable);
        handler.removeCallbacksAndMessages(null);
        BLEHelper.getInstance().destroy();
        // finish() here has no further effect on a screen that is already being destroyed.
        finish();
        super.onDestroy();
    }

    /**
     * Leaving the screen during a send stops every sender and listener and clears all queued
     * handler work, including progress ticks. hasPause records this so onResume can restart. The
     * idle panel is shown only if the attempt had already timed out.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isSending) {
            isSending = false;
            mRunning = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null)
                mHelper.StopListen();
            MyVoicePlayer.stopPlay();
            BLEHelper.getInstance().destroy();
            if (mMultiCast != null)
                mMultiCast.mStartdFlag = false;
            if (mDeviceSerachHelper != null)
                mDeviceSerachHelper.StopListen();
            hasPause = true;
            handler.removeCallbacks(myrunable);
            handler.removeCallbacksAndMessages(null);
            if (hasFinish) {
                sending_rel.setVisibility(View.GONE);
                control_add_status_rel.setVisibility(View.VISIBLE);
                add_ipc_img.setImageResource(R.drawable.image_findmycamera_add_btn_pics_click);
            }
            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
        }
    }

    /**
     * Restarts a send interrupted by onPause unless it had already timed out; clearing mDone makes
     * connectionDevice start instead of stop. It then sets the visibility of the hint rows and the
     * hotspot and retry buttons for the variant and entry path, and subscribes to Bluetooth
     * notifications when enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasPause && !hasFinish) {
            mDone = false;
            mThread = null;
            connectionDevice();
            handler.sendEmptyMessageDelayed(0, 2400);
        }
        if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("16")) {
            if (en_click_send_sound_wave_ll != null)
                en_click_send_sound_wave_ll.setVisibility(View.GONE);
            if (ch_click_send_sound_wave_ll != null)
                ch_click_send_sound_wave_ll.setVisibility(View.GONE);
        } else {
            if (en_click_send_sound_wave_ll != null)
                en_click_send_sound_wave_ll.setVisibility(View.VISIBLE);
            if (ch_click_send_sound_wave_ll != null)
                ch_click_send_sound_wave_ll.setVisibility(View.VISIBLE);
        }
        if (UIFuntionUtil.showFindCamAP()) {
            startap_bt.setVisibility(View.VISIBLE);
            retry_playvoice_bt.setVisibility(View.VISIBLE);
        } else {
            startap_bt.setVisibility(View.GONE);
            retry_playvoice_bt.setVisibility(View.GONE);
        }
        if (MyActivityMix_UbiaApplication.isVersionNameSub("45")) {
            startap_bt.setVisibility(View.GONE);
        }
        // Paths 242 and 243 send no sound, so the sound hints and both extra buttons are hidden
        // regardless of the variant checks above.
        if (enterType == 242
                || enterType == 243) {
            startap_bt.setVisibility(View.GONE);
            retry_playvoice_bt.setVisibility(View.GONE);
            if (en_click_send_sound_wave_ll != null)
                en_click_send_sound_wave_ll.setVisibility(View.GONE);
            if (ch_click_send_sound_wave_ll != null)
                ch_click_send_sound_wave_ll.setVisibility(View.GONE);
        }
        if (BLEHelper.OPENBLE && UIFuntionUtil.useBleConnect()) {
            BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
        }

    }

    /**
     * User-requested stop of a running send, which does nothing unless isSending is set. It stops
     * the animation and every sender and listener. isStart stays true, so a later tap on the
     * sending panel restarts through startSendSoundWave.
     */
    private void stopSendSoundWave() {
        if (isSending) {
            if (isTryAgain) {
                handler.removeCallbacks(myrunable);
            }
            isTryAgain = false;
            isSending = false;
            mRunning = false;
            mIvFrameAnim.stop();
            WiFiDirectConfig.StopConfig();
            if (mHelper != null)
                mHelper.StopListen();
            MyVoicePlayer.stopPlay();
            BLEHelper.getInstance().destroy();
            if (mDeviceSerachHelper != null)
                mDeviceSerachHelper.StopListen();
            if (mMultiCast != null)
                mMultiCast.mStartdFlag = false;
            handler.removeCallbacks(myrunable);
            if (hasFinish) {
                sending_rel.setVisibility(View.GONE);
                control_add_status_rel.setVisibility(View.VISIBLE);
                add_ipc_img.setImageResource(R.drawable.image_findmycamera_add_btn_pics_click);
            }
            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
        }

   }

    /**
     * right_image2, tryAgainButton and tv_failed_connect are handled here, but onCreate does not
     * register listeners for them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                showComfirmExsitDialog();
                break;
            case R.id.right_image2:

                mProgressCount = -1;
                connectionDevice();
                break;
            case R.id.control_add_status_rel:
                // Only the first tap starts sending. After that, the sending panel is what
                // toggles.
                hasSend = true;
                if (!isStart) {
                    startSendSoundWave();
                }
                break;
            case R.id.sending_rel:
                hasSend = true;
                if (isSending) {
                    stopSendSoundWave();
                } else {
                    startSendSoundWave();
                }
                break;
            case R.id.tryAgainButton:
                Intent it = new Intent(this,
                        MyActivityMix_CameraResetActivity.class);
                it.putExtra("isFailAgain", true);
                startActivity(it);
                if (mMultiCast != null)
                    mMultiCast.mStartdFlag = false;
                finish();

                break;
            case R.id.tv_failed_connect:
                mMultiCast.mStartdFlag = false;
                showFailedDialog();
                break;
            case R.id.retry_playvoice_bt:
                showComfirmExsitDialog();
                break;
            // The second putExtra with the same key replaces the first, so the hotspot screen
            // always receives 242. Its result returns through onActivityResult under request 1113.
            case R.id.startap_bt:
                Intent it2 = new Intent(this, MyActivityMix_ConnectWifiHotspotActivity.class);
                it2.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                it2.putExtra("ADDTYPE_CONFIG_STR", addType);
                it2.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                startActivityForResult(it2, 1113);
                break;
            // Shows the no-sound help popup. hasSend decides whether its main button retries or
            // only closes.
            case R.id.camera_reset1:
                if (noReciveSoundPopWindow != null) {
                    noReciveSoundPopWindow.dismiss();
                }
                showReciveFailPopwindow(hasSend);
                break;
            default:
                break;
        }
    }

    /**
     * Failure dialog that closes this screen when confirmed. onSelected does nothing.
     */
    private void showFailedDialog() {
        new AddDeviceFailedDialog(this, new DialogCallback() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onSelected(int index) {

            }
        }).show();
    }

    /**
     * Returns the flags to their never-started state and cancels the timeout, so the next tap on
     * control_add_status_rel starts a new send.
     */
    private void resetData() {
        handler.removeCallbacks(myrunable);
        isTryAgain = false;
        isStart = false;
        isSending = false;
        hasPause = false;
        hasSend = false;
        hasFinish = false;
    }

    /**
     * Full-screen help shown when a send timed out or the user asked for help. isStrat selects
     * Retry, which restarts with isTryAgain so the prompt and the timeout come back, or OK, which
     * only resets the button text. Cancel and close reset the text when nothing was started or the
     * attempt finished, and after a timeout they also clear the flags so a new tap can start
     * again.
     */
    private void showReciveFailPopwindow(boolean isStrat) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_no_recive_pop, null);
        noReciveSoundPopWindow = new PopupWindow(rootView, -1, -1);
        Button cancel_btn = (Button) rootView.findViewById(R.id.sound_cancel);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStrat || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {
                    isStart = false;
                    isSending = false;
                    hasPause = false;
                    hasFinish = false;
                }
                noReciveSoundPopWindow.dismiss();
            }
        });
        Button ok_btn = (Button) rootView.findViewById(R.id.sound_ok);
        if (isStrat) {
            ok_btn.setText(R.string.MyCameraStringMix_ZhongShi);
        } else {
            ok_btn.setText(R.string.MyCameraStringMix_QueDing);
        }
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStrat) {
                    isTryAgain = true;
                    startSendSoundWave();
                    noReciveSoundPopWindow.dismiss();

                } else {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                    noReciveSoundPopWindow.dismiss();
                }

            }
        });
        ImageView closePopWindowIv = (ImageView) rootView.findViewById(R.id.dismess_outside);
        closePopWindowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStrat || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {
                    isStart = false;
                    isSending = false;
                    hasPause = false;
                    hasFinish = false;
                }


                noReciveSoundPopWindow.dismiss();
            }
        });
        noReciveSoundPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);

    }

    /**
     * Joins the target network with WPA credentials unless the mode is 0. WEP (1) and EAP (3) are
     * also passed as WPA.
     */
    private void connectWifi() {
        if (security_mode != SECURITY_NONE) {
            wifiAdmin.connect(mSsid, key, WifiAdmin.WifiCipherType.WIFICIPHER_WPA);
        } else {
            wifiAdmin.connect(mSsid, key, WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS);
        }
    }

    /**
     * Back on mAlertDialog is consumed and opens the exit confirmation. Every other key is left to
     * the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showComfirmExsitDialog(); //按back键退出
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the music stream to 40% of its maximum, cut down to a whole step, so a maximum of 15
     * gives 6. No volume UI flag is passed.
     */
    public void autoSetAudioVolumn() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolumn = (int) (maxVolumn * 0.4);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumn, 0);
    }

    /**
     * Main-thread handler shared by the background loops, the helpers and the reply listeners. Its
     * cases advance progress, start the device-info screen, react to APHelper results and run the
     * LAN search polling.
     */
    private Handler handler = new Handler() {
        byte[] src = null;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_ADDDEVICE_PROGRESS:
                    // A tick that finds 100 ends the attempt: the delayed fallback is cancelled
                    // first so the timeout runnable runs only once.
                    if (mProgressCount == 100) {
                        handler.removeCallbacks(myrunable);
                        handler.post(myrunable);
                        break;
                    }
                    // Counting stops at 100. From 99 one tick shows 100, and the following tick
                    // triggers the timeout.
                    if (mProgressCount <= 99) {
                        mProgressCount++;
                    }
                    mProgressBar.setProgress(mProgressCount);
                    progress_value_tv.setText(mProgressCount + "");
                    sendEmptyMessageDelayed(0, 2400);
                    break;
                case ADDDEVICE_PROGRESS_MAX:
                    mProgressBar.setProgress(100);
                    progress_value_tv.setText("100");
                    mIvFrameAnim.stop();
                    break;
                // Hides the progress, resets the count, stops multicast and shows the failure
                // dialog.
                case ADDDEVICE_FAILED:
                    mProgressBar.setVisibility(View.GONE);
                    progress_value_tv.setVisibility(View.GONE);
                    mProgressCount = -1;
                    removeMessages(0);
                    mMultiCast.mStartdFlag = false;
                    showFailedDialog();
                    break;
                // Sent by mReceiver once the phone is on the target network; it starts the UDP
                // reply listener.
                case 404:
                    wpsAddCamera();
                    break;
                // Stops everything and launches the pending intent from goNext under request 1113.
                // Nulling intent33 keeps connectSuccessDev from queueing a second launch.
                case CONNECT_NVR_SUCCESS:
                    mRunning = false;
                    WiFiDirectConfig.StopConfig();
                    if (mHelper != null)
                        mHelper.StopListen();
                    MyVoicePlayer.stopPlay();
                    BLEHelper.getInstance().destroy();
                    if (mDeviceSerachHelper != null)
                        mDeviceSerachHelper.StopListen();
                    if (mMultiCast != null)
                        mMultiCast.mStartdFlag = false;
                    handler.sendEmptyMessage(1);
                    handler.removeMessages(0);
                    startActivityForResult(intent33, 1113);
                    intent33 = null;
                    break;
                case GET_MESSAGE_SUCCESS:
                    canReciveMessage = true;
                    connectWifi();
                    break;
                case GET_MESSAGE_ERROR:
                    setResult(1114);
                    finish();
                    break;
                // IOTC_Lan_Search blocks for up to 3000 ms, so it runs on a new thread and reports
                // back through LAN_SEARCH.
                case SEARCH:
                    new Thread() {
                        @Override
                        public void run() {
                            st_LanSearchInfoData = UBICAPIs.IOTC_Lan_Search(new int[32], 3000);
                            handler.sendEmptyMessage(LAN_SEARCH);
                        }
                    }.start();
                    break;
                // Looks for a search result whose trimmed UID is contained in scanResult; this is
                // a substring test, so a longer scanResult still matches. The first match stops
                // all senders and completes through connectSuccessDev, and the return ends
                // polling.
                case LAN_SEARCH:

                    if (st_LanSearchInfoData != null && st_LanSearchInfoData.length > 0) {
                        int len = st_LanSearchInfoData.length;
                        for (int i = 0; i < len; i++) {
                            st_LanSearchInfo LanSearchInfo = st_LanSearchInfoData[i];
                            P4PSearchResult result = new P4PSearchResult(new String(LanSearchInfo.UID).trim(), new String(LanSearchInfo.IP).trim(), LanSearchInfo.port);
                            LogHelper.e("", "===>>>>IOTC_Lan_Search2:UID=" + result.UID + "   scanResult:" + scanResult);
                            if (scanResult != null && result.UID != null && scanResult.contains(result.UID)) {
                                LogHelper.d("搜索网络添加设备成功！");
                                LogHelper.d(" 搜索网络添加设备成功 >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                                // Another path may already have ended the session. In that case
                                // this match is dropped and polling stops.
                                if (!mRunning) {
                                    return;
                                }
                                mDone = false;
                                mRunning = false;
                                WiFiDirectConfig.StopConfig();
                                if (mHelper != null)
                                    mHelper.StopListen();
                                if (mDeviceSerachHelper != null)
                                    mDeviceSerachHelper.StopListen();
                                MyVoicePlayer.stopPlay();
                                if (mMultiCast != null)
                                    mMultiCast.mStartdFlag = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        connectSuccessDev(scanResult);
                                    }
                                });
                                return;
                            }
                        }

                    }

                    // With no match, a new search-helper round is started and the same result
                    // array is checked again in 3 seconds, until mRunning drops or the screen is
                    // destroyed.
                    if (mRunning && !isDestroyed()) {
                        mDeviceSerachHelper.Research(MyActivityMix_FastConfigureCameraActivity.this);
                        handler.sendEmptyMessageDelayed(LAN_SEARCH, 3000);
                    } else {
                        handler.removeMessages(LAN_SEARCH);
                    }
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * Passes result 1114 from the hotspot or device-info screen up to this screen's caller and
     * closes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1113) {
            if (resultCode == 1114) {
                setResult(1114, data);
                finish();
            }
        }
    }

    /**
     * Exit confirmation used by the back key, the title back area and the retry button. Only the
     * positive button acts, through quit.
     */
    private void showComfirmExsitDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getText(R.string.MyCameraStringMix_JingGao))
                .setMessage(getText(R.string.MyCameraStringMix_ZhengZaiLianJieSheBeiZSFFH))
                .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quit();
                    }
                })
                .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Stops the send if one is running, also resetting the Bluetooth connecting flag, and finishes
     * in either case.
     */
    public void quit() {
        if (isSending) {
            mDone = false;
            mThread = null;
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            WiFiDirectConfig.StopConfig();
            mRunning = false;
            if (mHelper != null)
                mHelper.StopListen();
            MyVoicePlayer.stopPlay();
            BLEHelper.getInstance().setWifiConnecteding(false);
            BLEHelper.getInstance().destroy();
            if (mMultiCast != null)
                mMultiCast.mStartdFlag = false;
            if (mDeviceSerachHelper != null)
                mDeviceSerachHelper.StopListen();
            handler.removeCallbacks(myrunable);
        }
        finish();
    }

    /**
     * Called from the multicast loop on its worker thread once per cycle. Unless the variant is
     * hunting-only, it starts a new scan and connect each cycle, then subscribes to notifications
     * and sends the name and password over Bluetooth. Scan results are handled on the UI thread:
     * -3 asks the user to turn Bluetooth on, and 5 renews the notification subscription.
     */
    private void bleConnect() {
        if (!UIFuntionUtil.isOnlyHunting()) {
            BLEHelper.getInstance().init();
            BLEHelper.getInstance().scanCtl(true, MyActivityMix_FastConfigureCameraActivity.this);
            BLEHelper.getInstance().connect(BLEHelper.getInstance().getBleDevice());
        }
        BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
        BLEHelper.getInstance().bleWifiControlSend(mSsid, key);
        BLEHelper.getInstance().setmBleScanBack(new BleScanBack() {
            @Override
            public void onScanning(final int resutl, final BleDevice bleDevice) {
                LogHelper.e("BLE", "onScanning data success, current data:resutl:" + resutl + "  bleDevice:" + bleDevice);
                MyActivityMix_FastConfigureCameraActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (resutl) {
                            case -6:
                                break;
                            case -5:
                                break;
                            case -4:
                                break;
                            case -3:
                                showToast("" + getString(R.string.MyCameraStringMix_QingDaKaiLanYa));
                                break;
                            case -2:
                                break;
                            case -1:

                                break;
                            case 5:
                                BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
                                break;
                            case 6:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Collects notification chunks across callbacks until a complete packet can be taken out in
     * mBleNotifyCallback.
     */
    BluetoothBuffer btBuffer = new BluetoothBuffer();
}
