/*
 * Provisions a camera onto the phone's Wi-Fi network and watches for it to appear, then hands its
 * UID on to the add-device step. onCreate picks one of three flows from enterType. Values 243 and
 * 250 listen for a UDP reply and search the LAN. Values 242 and 247 use an AP flow through
 * APHelper, or an SSID already joined. Every other value sends the credentials by multicast and by
 * sound while the phone joins mSsid through WifiConnector. Every success path takes the synCon
 * lock and checks mRunning, so only the first one to see the device reaches addDeviceToLocalDB.
 * That ends in goNext(String), which posts CONNECT_NVR_SUCCESS to handler. Three handlers share
 * this state: mHandler for searches and timeouts, handler for results from the helpers, and
 * mProgressHandler for the progress bar.
 */
package com.velbevo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.blesample.BLEHelper;
import com.example.mulicast.MultiCast;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.my.IOTC.UBICAPIs;
import com.tj24.easywifi.wifi.WifiConnector;
import com.tj24.easywifi.wifi.WifiUtil;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.LanSearchResult;
import com.tutk.IOTC.P4PSearchResult;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.IOTC.DialogCallback;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.MyActivityMix_AddDeivceConfigureActivity;
import com.sylato.MyActivityMix_CameraResetActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.APHelper;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.ByteUtil;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.DeviceTypeName;
import com.sylato.util.LanReplayUIDHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.MyVoicePlayer;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PassValueUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UDPHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.AddDeviceFailedDialog;
import com.sylato.yilianap.MyActivityMix_VelbeVoApResetActivity;
import com.sylato.yilianap.MyActivityMix_VelbeVoVoiceWaveActivity;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import object.p2pipcam.content.ContentCommon;
import object.p2pipcam.system.SystemValue;

import pl.droidsonroids.gif.GifImageView;

/**
 * Of the WiFiConnectionInterface callbacks, only conntedSuccess does anything here; the others are
 * empty. DialogInterface.OnKeyListener is installed on mAlertDialog so that Back inside that
 * dialog shows the same exit prompt as Back on the activity.
 */
public class MyActivityMix_FastConfigureKeeperCameraActivity extends BaseActivity implements IRegisterIOTCListener, WiFiConnectionInterface, View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Only ADDDEVICE_FAILED (case 3 in ProgressHandler) and the three codes below it are
     * dispatched by name. GET_MESSAGE_SUCCESS and GET_MESSAGE_ERROR are never sent from this
     * class; handler is passed to mAPHelper and mDeviceSerachHelper. CONNECT_NVR_SUCCESS is posted
     * by goNext(String).
     */
    private static final int ADDDEVICE_PROGRESS_MAX = 2;
    private static final int UPDATE_ADDDEVICE_PROGRESS = 1;
    private static final int ADDDEVICE_FAILED = 3;
    private static final int GET_MESSAGE_SUCCESS = 1111;
    private static final int GET_MESSAGE_ERROR = 1112;
    private static final int CONNECT_NVR_SUCCESS = 999;

    private static final int SECURITY_NONE = 0;
    private static final int SECURITY_WEP = 1;
    private static final int SECURITY_PSK = 2;
    private static final int SECURITY_EAP = 3;
    private AlertDialog mAlertDialog;
    /**
     * Filled together with mStringBuffer by handler case 833: names[i] is the trimmed SSID of
     * mFoundedAp[i]. Both arrays hold at most 7 entries, and slots stay null where an access point
     * had an empty name.
     */
    AVIOCTRLDEFs.SWifiAp[] mFoundedAp;
    String[] mStringBuffer;
    /**
     * Starts at -1 so that the first tick of mProgressHandler case 0 shows 0; the fail and retry
     * paths reset it to -1.
     */
    private int mProgressCount = -1;
    Handler mHandler = new ProgressHandler();
    /**
     * SEARCH starts a one-off background LAN search; LAN_SEARCH checks its results and then
     * re-posts itself every 3 s while mRunning holds.
     */
    private final int SEARCH = 2457;
    private final int LAN_SEARCH = 2440;
    private String softapssid = "";
    String mSsid = "", key = "";
    private ImageView mIvFrame;
    private AnimationDrawable mIvFrameAnim;
    private RelativeLayout ll_layout_anim;
    private RelativeLayout root_rel;
    private TextView camera_reset1;
    private MyCamera myCamera;
    private int security_mode;
    private ArrayList<AVIOCTRLDEFs.SWifiAp> mWifiList = null;
    private WifiAdmin wifiAdmin;
    private GifImageView mGifImageView;
    private boolean isShowFailMore;
    private Button tryAgainButton;
    private LinearLayout progress_ll;
    private RelativeLayout connect_status_rel, none_heal_ll;

    st_LanSearchInfo[] st_LanSearchInfoData = null;

    private TextView connect_status_tv;
    private TextView wifi_name_tv, wifi_pwd_tv;
    private RelativeLayout connect_success_root, connect_fail_root, rela_connecting_root;
    private TextView ipc_connect_fail_msg1, ipc_connect_fail_msg2;
    private LinearLayout wifi_tv_ll, head_ll, english_tv_ll, china_tv_ll;
    private ProgressBar connecting_img;
    private ImageView connect_status_img;
    private ImageView refIcon;
    private TextView connect_status_tv2, wifi_config_tips, wifi_config_tips2;
    private View wlan_tv;
    private TextView try_again_tv, other_connect_tv;
    private View connect_btn_ll;
    String timeLength = "04:00";
    int timeLength2 = 240;

    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private PopupWindow mSystemPromptDialog;
    private TextView click_send_sound_wave, click_send_sound_wave2, progress_value_tv;
    private PopupWindow noReciveSoundPopWindow;
    private MultiCast mMultiCast = new MultiCast();
    private int enterType = -1;

    private int addType;
    private boolean hasSend;
    private boolean isTryAgain;
    private Intent nextIntent;
    private boolean hasFinish;
    MediaPlayer alarmAudio;
    private boolean hasPause;
    private TextView tv_time;
    private boolean isStart;
    private int ipAddress;
    private String ipString;
    private boolean isNetConnect;//网络是否连接
    WifiConnector connector;
    private boolean isNewApDirectWay;
    private String scanResult;
    /**
     * Replaced in onCreate by the "hotDotPassWord" extra, which is null when the extra is absent.
     * The value is stored with the device row in handler case CONNECT_NVR_SUCCESS.
     */
    private String hotDotPassWord = "88886666";
    private boolean canReciveMessage;
    private int canReciveMessageCount;
    private boolean canSendBroadCast;
    int mLocalIp;
    /**
     * Every detection path (UDP reply, LAN search result, background poll) takes this lock, checks
     * mRunning, and then clears it. A second path that arrives late sees mRunning false and adds
     * nothing, so the device is added once.
     */
    private Object synCon = new Object();
    boolean connectingWiFI = false;
    boolean connectingStop = false;
    /**
     * Number of WifiConnector retries before handler gets 404. Each retry sleeps 10 s, so the
     * default 21 keeps trying for at least 210 s. The CSee AP flow lowers it to 4.
     */
    private int MAX_CONNECT_COUNT = 21;
    private int CONNECT_TIME_LONG = 5000;

    /**
     * 120000 ms (2 minutes) before message 123 marks the configuration as failed in the variant
     * layouts. The CSee AP flow shortens it to 21000 ms.
     */
    private int delayTime = 20000 * 6;
    /**
     * Written on the main thread by handler case 17 and read by the background loop in
     * addDeviceWithWLAN. The copy-on-write list lets that loop iterate without a
     * ConcurrentModificationException.
     */
    private List<LanSearchResult> mList = new CopyOnWriteArrayList<LanSearchResult>();

    DeviceSerachHelper mDeviceSerachHelper;
    private boolean canAdd;

    private String mMultiCastkey;
    private String mMultiCastssid;

    /**
     * Toggle read by connectionDevice. It is set to true once a send has started, so the next call
     * while it is still true takes the stop branch. Every stop path sets it back to false.
     */
    boolean mDone = false;
    private Object threadLock;

    UDPHelper mHelper;
    private String content;
    /**
     * Main run flag. The multicast thread, the addDeviceWithWLAN poll, LAN_SEARCH rescheduling,
     * the delayed voice playback and message 1044737 all stop once it is false. Success paths
     * clear it under synCon so that only one of them wins.
     */
    boolean mRunning = false;
    private int socket_src_ipaddr;
    private IntentFilter filter;
    private APHelper mAPHelper;

    /**
     * onCreate reads the configuration extras, binds the views, and then starts the flow chosen by
     * enterType. mSsid and key come straight from extras; connectionDevice dereferences both, so
     * the sound-wave flow expects both extras to be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four UIFuntionUtil checks choose the compact layout used by the branded variants.
        // The same four-way test decides throughout this class which views exist and which timeout
        // mechanism runs.
        if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
            setContentView(R.layout.mylayout_m20210508_velbevo_camera_connect_activity);
        } else {
            setContentView(R.layout.mylayout_m20210508_keeper_camera_resetopenvoice);
        }
        initTitle();
        isShowFailMore = getIntent().getBooleanExtra("isShowFailMore", false);
        softapssid = (String) PassValueUtil.getValue("soft ap ssid");
        mSsid = getIntent().getStringExtra("SSID_STR");
        key = getIntent().getStringExtra("SSID_KEY_STR2");
        security_mode = getIntent().getIntExtra("SECURITY_MODE", -1);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        hotDotPassWord = getIntent().getStringExtra("hotDotPassWord");
        isNewApDirectWay = getIntent().getBooleanExtra("isNewApDirectWay", false);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        ipString = getIntent().getStringExtra("STR_IP_STR");
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        mIvFrame = (ImageView) findViewById(R.id.iv_configure_anim);
        mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_keeper_send_sound_wave);
        ll_layout_anim = findViewById(R.id.ll_layout_anim);
        click_send_sound_wave = (TextView) findViewById(R.id.click_send_sound_wave);
        click_send_sound_wave2 = (TextView) findViewById(R.id.click_send_sound_wave2);
        ll_layout_anim.setOnClickListener(this);

        root_rel = (RelativeLayout) findViewById(R.id.root_rel);

        camera_reset1 = (TextView) findViewById(R.id.camera_reset1);
        camera_reset1.setOnClickListener(this);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);

        connect_status_rel = (RelativeLayout) findViewById(R.id.connect_status_rel);
        connect_status_img = findViewById(R.id.connect_status_img);
        connect_status_tv = (TextView) findViewById(R.id.connect_status_tv);

        connecting_img = findViewById(R.id.connecting_img);

        none_heal_ll = findViewById(R.id.none_heal_ll);
        wifi_config_tips = findViewById(R.id.wifi_config_tips);
        wifi_config_tips2 = findViewById(R.id.wifi_config_tips2);

        china_tv_ll = findViewById(R.id.china_tv_ll);
        english_tv_ll = findViewById(R.id.english_tv_ll);
        wifi_name_tv = (TextView) findViewById(R.id.wifi_name_tv);
        wifi_pwd_tv = (TextView) findViewById(R.id.wifi_pwd_tv);
        wifi_name_tv.setText("WLAN:" + mSsid);
        wlan_tv = findViewById(R.id.wlan_tv);
        if (StringUtils.isEmpty(key)) {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + getString(R.string.MyCameraStringMix_MeiYouMiMa));
        } else {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + key);
        }

        String tips = getString(R.string.MyCameraStringMix_QingDiaoDaShouJiYinLBKJSB);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tips);
        if (MyActivityMix_UbiaApplication.isChinaSetting()) {
            china_tv_ll.setVisibility(View.VISIBLE);
            english_tv_ll.setVisibility(View.GONE);
            wifi_config_tips.setText(ssb);
        } else {
            china_tv_ll.setVisibility(View.GONE);
            english_tv_ll.setVisibility(View.VISIBLE);
            wifi_config_tips2.setText(ssb);
        }
        // Must exist before any connectionDevice call, because the multicast runnable synchronizes
        // on it.
        threadLock = new Object();
        LogHelper.d("  配置连接 WI-FI    mSsid: " + mSsid + "   enterType：" + enterType);

        // Local search helper; its results come back to handler as message 17, which adds them to
        // mList for hasContain and the 247 flow.
        mDeviceSerachHelper = new DeviceSerachHelper(24220);
        mDeviceSerachHelper.setHandler(handler);

        // WPS-style flow. wpsAddCamera opens the UDP listener first, so a device reply is caught
        // while addDeviceWithWLAN polls and SEARCH runs one IOTC LAN search.
        if (enterType == 243 || enterType == 250) {
            if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                connect_btn_ll = findViewById(R.id.connect_btn_ll);
                connect_btn_ll.setVisibility(View.GONE);
            }
            connect_status_rel.setVisibility(View.VISIBLE);
            none_heal_ll.setVisibility(View.GONE);
            connect_status_rel.setVisibility(View.VISIBLE);

            connect_status_img.setVisibility(View.GONE);
            connecting_img.setVisibility(View.VISIBLE);
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
            ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_LianJieWPS);
            wpsAddCamera();
            addDeviceWithWLAN();
            mHandler.sendEmptyMessage(SEARCH);
        } else if (enterType != 242 && enterType != 247) {
            if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                wlan_tv = findViewById(R.id.wlan_tv);
                connect_status_tv2 = (TextView) findViewById(R.id.connect_status_tv2);
                wifi_tv_ll = (LinearLayout) findViewById(R.id.wifi_tv_ll);
                wifi_tv_ll.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isOnlyCSee()) {
                    wifi_tv_ll.setVisibility(View.GONE);
                    connecting_img.setVisibility(View.GONE);
                }
                connect_status_tv2.setVisibility(View.GONE);
                connect_status_rel.setVisibility(View.VISIBLE);
                none_heal_ll.setVisibility(View.GONE);
                connect_status_rel.setVisibility(View.VISIBLE);

                connect_status_img.setVisibility(View.GONE);
                connecting_img.setVisibility(View.VISIBLE);
                connect_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJieWIFIQSH));
                connect_btn_ll = findViewById(R.id.connect_btn_ll);
                connect_btn_ll.setVisibility(View.GONE);
                try_again_tv = findViewById(R.id.try_again_tv);
                other_connect_tv = findViewById(R.id.other_connect_tv);
                try_again_tv.setOnClickListener(this);
                other_connect_tv.setOnClickListener(this);
                // Setting hasSend makes onPause, onDestroy and quit run the full stop sequence for
                // this flow.
                hasSend = true;
                if (!isStart) {
                    startSendSoundWave();
                }
                // The phone also joins mSsid in parallel. When the join succeeds, conntedSuccess
                // starts the UDP listener and a LAN search.
                connectWifiThred();

                int guide_pic_id = AddDeviceDrawableHelper.getAdd_btn_refresh_modify_password();
                if (guide_pic_id > 0) {
                    connecting_img.setVisibility(View.GONE);
                    mGifImageView = findViewById(R.id.loading_img_gif);//加载中的动态转圈的图
                    mGifImageView.setVisibility(View.VISIBLE);
                    mGifImageView.setImageResource(guide_pic_id);
                    if (UIFuntionUtil.isOnlyCSee()) {
                        // Message 1044737 re-applies the guide image and, on CSee, re-posts itself
                        // every 20 s while mRunning holds. Removing it first keeps only one loop
                        // pending.
                        mHandler.removeMessages(1044737);
                        int resId = AddDeviceDrawableHelper.getResetErrorTip(enterType);
                        mGifImageView.setImageResource(resId);
                        mHandler.sendEmptyMessageDelayed(1044737, 20000L);
                    }
                } else {
                    connecting_img.setVisibility(View.VISIBLE);
                }
            }
            // Returns at once when scanResult is empty, because enterType is never 247 in this
            // branch.
            addDeviceWithWLAN();
            mHandler.sendEmptyMessage(SEARCH);
        } else {
            // AP flow for 242 and 247. CSee shortens the retry cap from 21 to 4 and the timeout
            // from 120 s to 21 s.
            if (UIFuntionUtil.isOnlyCSee()) {
                MAX_CONNECT_COUNT = 4;
                delayTime = 21000;
            }
            startAPConnect();
        }
        BLEHelper.getInstance().bleDeviceState();
    }

    /**
     * Starts the AP flow. For 247 it only polls the LAN, and only when the phone's current SSID
     * contains "IPC_". For 242 it starts APHelper with the target credentials and watches
     * connectivity changes through mReceiver. In the variant layouts it also arms the 123 timeout.
     */
    public void startAPConnect() {
        connect_status_rel.setVisibility(View.VISIBLE);
        none_heal_ll.setVisibility(View.GONE);
        connect_status_rel.setVisibility(View.VISIBLE);
        connect_status_img.setVisibility(View.GONE);
        connecting_img.setVisibility(View.VISIBLE);
        connect_status_tv2 = (TextView) findViewById(R.id.connect_status_tv2);
        connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
        if (enterType == 247) {
            WifiUtil util = new WifiUtil(this);
            if (util.getSSID().contains("IPC_")) {
                addDeviceWithWLAN();
                mHandler.sendEmptyMessage(SEARCH);
            }
        } else {
            filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            wifiAdmin = new WifiAdmin(this);
            // mReceiver ignores every broadcast until canReciveMessage is set by handler case
            // GET_MESSAGE_SUCCESS. It is unregistered in onDestroy only when enterType is 242 and
            // mHelper is non-null.
            registerReceiver(mReceiver, filter);
            mAPHelper = new APHelper(this);
            mAPHelper.account = mSsid;
            mAPHelper.password = key;
            mAPHelper.ipString = ipString;
            mAPHelper.ipAddress = ipAddress;
            mAPHelper.setmHandler(handler);
            mAPHelper.startWork();
        }

        if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
            wlan_tv = findViewById(R.id.wlan_tv);
            connect_btn_ll = findViewById(R.id.connect_btn_ll);
            connect_btn_ll.setVisibility(View.GONE);
            try_again_tv = findViewById(R.id.try_again_tv);
            other_connect_tv = findViewById(R.id.other_connect_tv);
            try_again_tv.setOnClickListener(this);
            other_connect_tv.setOnClickListener(this);
            connect_status_tv.setText("");
            // Message 123 on mHandler runs the failure branch of ProgressHandler after delayTime.
            // setConnectedUI removes it on success.
            mHandler.sendEmptyMessageDelayed(123, delayTime);
            int guide_pic_id = AddDeviceDrawableHelper.getAdd_btn_refresh_modify_password();
            if (guide_pic_id > 0) {
                connecting_img.setVisibility(View.GONE);
                mGifImageView = findViewById(R.id.loading_img_gif);//加载中的动态转圈的图
                mGifImageView.setVisibility(View.VISIBLE);
                mGifImageView.setImageResource(guide_pic_id);
                if (UIFuntionUtil.isOnlyCSee()) {
                    int resId = AddDeviceDrawableHelper.getResetErrorTip(enterType);
                    mGifImageView.setImageResource(resId);
                    mHandler.removeMessages(1044737);
                    mHandler.sendEmptyMessageDelayed(1044737, 20000L);
                }
            } else {
                connecting_img.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Joins the phone to mSsid with automatic retries. The same anonymous listener is passed back
     * to connectWifi on every retry, so connectCount persists across attempts. A failure sleeps 10
     * s on the thread that delivered the callback before retrying. After MAX_CONNECT_COUNT
     * failures, handler receives 404, which starts the UDP listener anyway.
     */
    public void connectWifiThred() {
        connectingWiFI = true;
        LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:" + 0 + "  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);
        if (connector == null) {
            connector = new WifiConnector(this);
        }
        // Type 3 when a password is present, 1 for a null or empty key, so an open network is
        // requested when no password was supplied.
        int authenticationType = key != null && (key.length() > 0 || !key.isEmpty()) ? 3 : 1;
        connector.connectWifi(mSsid, key, authenticationType, new WiFiConnectionInterface() {
            private int connectCount = 0;

            // Every failure callback checks connectingStop first. Once conntedSuccess or mReceiver
            // has seen the join, late callbacks do nothing.
            @Override
            public void isNotExsitSSid() {
                if (connectingStop) {
                    return;
                }
                // Example with MAX_CONNECT_COUNT 21: failures 1 through 21 each sleep 10 s and
                // retry, and the 22nd failure sends 404. Clearing connectingWiFI during the sleep
                // skips the retry without reaching 404.
                if (connectingWiFI && connectCount < MAX_CONNECT_COUNT) {
                    try {
                        connectCount = connectCount + 1;
                        LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:" + connectCount + "  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (connectingWiFI) {
                        connector.connectWifi(mSsid, key, authenticationType, this);
                    }
                } else {
                    LogHelper.d("mWiFiConnectionInterface>>>>>>WIFIDisconnection:" + connectCount + mSsid);
                    handler.sendEmptyMessage(404);
                }
            }

            // The only failure that does not retry: it goes straight to 404 and the UDP listener.
            @Override
            public void failCreateWifiInfo() {
                if (connectingStop) {
                    return;
                }
                handler.sendEmptyMessage(405);
            }

            @Override
            public void connectTimeOut() {
                if (connectingStop) {
                    return;
                }
                if (connectingWiFI && connectCount < MAX_CONNECT_COUNT) {
                    try {
                        connectCount = connectCount + 1;
                        LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:" + connectCount + "  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (connectingWiFI) {
                        connector.connectWifi(mSsid, key, authenticationType, this);
                    }
                } else {
                    handler.sendEmptyMessage(404);
                }
            }

            @Override
            public void disconnectedWiFi() {
                if (connectingStop) {
                    return;
                }
                if (connectingWiFI && connectCount < MAX_CONNECT_COUNT) {
                    try {
                        connectCount = connectCount + 1;
                        LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:" + connectCount + "  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (connectingWiFI) {
                        connector.connectWifi(mSsid, key, authenticationType, this);
                    }
                } else {
                    handler.sendEmptyMessage(404);
                }
            }

            @Override
            public void connectFail() {
                if (connectingStop) {
                    return;
                }
                if (connectingWiFI && connectCount < MAX_CONNECT_COUNT) {
                    try {
                        connectCount = connectCount + 1;
                        LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:" + connectCount + "  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (connectingWiFI) {
                        connector.connectWifi(mSsid, key, authenticationType, this);
                    }
                } else {
                    handler.sendEmptyMessage(404);
                }
            }

            @Override
            public void passwordError() {
                if (connectingStop) {
                    return;
                }
                if (connectingWiFI && connectCount < MAX_CONNECT_COUNT) {
                    try {
                        connectCount = connectCount + 1;
                        LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:" + connectCount + "  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (connectingWiFI) {
                        connector.connectWifi(mSsid, key, authenticationType, this);
                    }
                } else {
                    handler.sendEmptyMessage(404);
                }
            }

            @Override
            public void conntedSuccess(String WifiName, String Wifi_MAC) {
                MyActivityMix_FastConfigureKeeperCameraActivity.this.conntedSuccess(WifiName, Wifi_MAC);
            }
        });
    }

    /**
     * Checks the UID case-insensitively against MainCameraFragment.DeviceList. A new UID goes to
     * goNext; a known one asks whether to replace it. The boolean result is always false.
     */
    private boolean addDeviceToLocalDB(String tmpid) {
        boolean isExist = false;
        Log.i("mycamera", "camera:" + MainCameraFragment.DeviceList.size());
        for (DeviceInfo camera : MainCameraFragment.DeviceList) {
            if (tmpid.equalsIgnoreCase(camera.UID)) {
                isExist = true;
                break;
            }
        }
        // Shows the success state before either branch, so the status matches whichever dialog or
        // next screen follows.
        setConnectedUI();
        if (isExist) {
            // When the prompt is already open from an earlier detection, it is shown again at the
            // same spot instead of building a second PopupWindow.
            if (mSystemPromptDialog != null && mSystemPromptDialog.isShowing()) {
                mSystemPromptDialog.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
            } else {
                showAlreadyAddDialog(tmpid);
            }
        } else {
            goNext(tmpid);
        }
        return false;
    }

    /**
     * Prompt for a device that already exists. Yes deletes the old entry and continues through
     * delDevice, which ends in goNext. No returns result 1114 to the caller and finishes.
     */
    public void showAlreadyAddDialog(final String uid) {
        View layout = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSystemPromptDialog = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView title_tv = (TextView) layout.findViewById(R.id.priavte_set_tv);
        FrameLayout yes_ll = (FrameLayout) layout.findViewById(R.id.yes_tv_fl);
        FrameLayout no_ll = (FrameLayout) layout.findViewById(R.id.no_tv_fl);
        TextView context_tv = (TextView) layout.findViewById(R.id.content_tv);
        RelativeLayout control_rel = (RelativeLayout) layout.findViewById(R.id.control_rel);
        TextView private_important_tv = layout.findViewById(R.id.private_important_tv);
        private_important_tv.setText(R.string.MyCameraStringMix_TiShi);
        context_tv.setText(R.string.MyCameraStringMix_SheBeiYiCunZaiShiFZXPZ);
        title_tv.setVisibility(View.GONE);
        control_rel.setVisibility(View.VISIBLE);
        yes_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDevice(uid);
                mSystemPromptDialog.dismiss();
            }
        });
        no_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnData = new Intent();
                setResult(1114, returnData);
                finish();
            }
        });
        mSystemPromptDialog.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
    }

    /**
     * Removes every trace of an existing device before it is re-added. It drops the device from
     * the in-memory lists, stops and removes both P2P channel entries, deletes snapshot files,
     * removes the notification tag, and deletes the database rows. goNext(id) runs whether or not
     * the device was found. The lookup upper-cases id.
     */
    public void delDevice(final String id) {
        DeviceInfo mCurrentDev = MainCameraFragment.getexistDevice(id.toUpperCase());
        if (mCurrentDev != null) {
            if (MainCameraFragment.loginUserUI()) {
                RetrofitRxJavaNetWorkUtils.getInstance().delDevice(mCurrentDev.UID);
            }
            MainCameraFragment.DeviceList.remove(mCurrentDev);
            MainCameraFragment.DeviceList_SearchHistory.remove(mCurrentDev);
            //停止P2P连接
            CPPPPIPCChannelManagement.getInstance().StopPPPP(mCurrentDev.UID);
            CPPPPChannelManagement.getInstance().StopPPPP(mCurrentDev.UID);
            //清理所有设备连接信息
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(mCurrentDev.UID);
            CPPPPChannelManagement.getInstance().removeCameraItem(mCurrentDev.UID);
            DatabaseManager manager = DatabaseManager.getInstance();

            SQLiteDatabase db = manager.getReadableDatabase();
            String[] cols = {"_id", "dev_uid", "file_path", "time"};

            // The order-by argument "_id LIMIT 4" makes the query return at most the first four
            // snapshot rows by _id, so at most four image files are deleted. The paths must be
            // read before removeSnapshotByUID drops those rows.
            Cursor cursor = db.query("snapshot", cols, "dev_uid = ?",
                    new String[]{mCurrentDev.UID}, null, null, "_id LIMIT 4");

            while (cursor.moveToNext()) {
                File imageFile = new File(cursor.getString(2));
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
            // The repeated removeCameraItem on the IPC manager further down runs after the
            // database removal. The cursor and database are closed only after all removals.
            NotificationTagManager.getInstance().removeTag(mCurrentDev.UID);
            manager.removeSnapshotByUID(mCurrentDev.UID);
            manager.removeDeviceByUID(mCurrentDev.UID);
            MainCameraFragment.getInstance().removeDeviceByUID(mCurrentDev.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(mCurrentDev.UID);
            cursor.close();
            db.close();

        }
        goNext(id);
    }
    /**
     * Prepares nextIntent for the details screen and posts CONNECT_NVR_SUCCESS carrying the UID.
     * With a 0 ms delay the message runs after the current handler message or UI runnable returns.
     * Success paths clear handler's queue before they get here, so this message survives that
     * clearing. nextIntent is set synchronously, so it is ready when the message runs.
     */
    public void goNext(final String id){
        nextIntent = new Intent();
        if (UIFuntionUtil.showKaanskySetUpDev() && !MyActivityMix_UbiaApplication.isTVPlatform) {
            nextIntent.setClass(this, MyActivityMix_ConfigAndShowAddDeviceInfoActivity.class);
        } else {
            nextIntent.setClass(this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
        }
        nextIntent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
        nextIntent.putExtra("SCANRESULT_STR", id);
        nextIntent.putExtra("selectPWD", "admin");
        nextIntent.putExtra("isOne", true);
        nextIntent.putExtra("ADDTYPE_CONFIG_STR", addType);
        // msg.obj carries the UID that handler case CONNECT_NVR_SUCCESS uses for the database row
        // and device name.
        Message msg=handler.obtainMessage(CONNECT_NVR_SUCCESS);
        msg.obj=id;
        handler.sendMessageDelayed(msg, 0L);
    }
    /**
     * Starts a UDP listener on port 24240 and sets mRunning. Its callback handles message 2 as a
     * device reply and message 1 as a failure. It runs for the WPS flow and for handler case 404,
     * which arrives after a Wi-Fi join or after the join retries run out.
     */
    public void wpsAddCamera(){
        WifiManager Manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mHelper = new UDPHelper(24240, Manager);
        mRunning = true;
        mHelper.setCallBack(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Device reply. It clears all pending work on all handlers, including
                    // myrunable and the 123 and 1044737 timers, and stops every sender and
                    // listener. Then, only if mRunning is still set, it adds the UID, so a reply
                    // after another path already succeeded is ignored.
                    case 2:
                        synchronized (synCon) {
                            removeCallbacksAndMessages(null);
                            mHandler.removeCallbacksAndMessages(null);
                            handler.removeCallbacksAndMessages(null);
                            mHandler.removeMessages(1044737);
                            mHandler.removeMessages(123);
                            handler.removeCallbacks(myrunable);
                            String DevIP = msg.getData().getString("DevIP");
                            String UID = msg.getData().getString("UID");
                            WiFiDirectConfig.StopConfig();
                            if (mHelper != null) {
                                mHelper.StopListen();
                            }
                            if (mAPHelper != null) {
                                mAPHelper.stopListen();
                            }
                            MyVoicePlayer.stopPlay();
                            if (mMultiCast != null) {
                                mMultiCast.mStartdFlag = false;
                            }
                            mHandler.removeMessages(LAN_SEARCH);
                            LogHelper.d("wps  接收网络反馈数据， 添加设备成功！DevIP:" + DevIP);
                            if (mRunning) {
                                addDeviceToLocalDB(UID);
                                mDone = false;
                                mRunning = false;
                            } else {
                                LogHelper.d(" >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                            }
                        }
                        break;
                    // Failure report. It tears down the same senders and timers as success but
                    // leaves mRunning untouched, and shows the failure state only if the flow was
                    // still running.
                    case 1:
                        mHandler.removeMessages(1044737);
                        mHandler.removeMessages(123);
                        handler.removeCallbacks(myrunable);
                        removeCallbacksAndMessages(null);
                        mHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacksAndMessages(null);
                        mHandler.removeMessages(1044737);
                        mHandler.removeMessages(123);
                        handler.removeCallbacks(myrunable);
                        msg.getData().getString("UID");
                        WiFiDirectConfig.StopConfig();
                        if (mHelper != null) {
                            mHelper.StopListen();
                        }
                        if (mAPHelper != null) {
                            mAPHelper.stopListen();
                        }
                        MyVoicePlayer.stopPlay();
                        if (mMultiCast != null) {
                            mMultiCast.mStartdFlag = false;
                        }
                        mHandler.removeMessages(LAN_SEARCH);
                        if (mRunning) {
                            setConnect_failedUI();
                        } else {
                            LogHelper.d("  >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        LogHelper.d("mHelper StartListen！");
        mHelper.StartListen();
    }
    /**
     * Clears the state left by an earlier send before a new one. It cancels the 4-minute myrunable
     * timeout only on a retry, clears both run flags so connectionDevice takes its start branch,
     * and stops the progress ticks.
     */
    private void resetData() {
        if (isTryAgain) {
            handler.removeCallbacks(myrunable);
        }
        mDone = false;
        mRunning = false;

        mProgressHandler.removeMessages(0);
        mProgressHandler.removeMessages(1);
        mProgressHandler.removeMessages(2);
        if (!UIFuntionUtil.showKaanskySetUpDev() && !UIFuntionUtil.isOnlyEZCam() && !UIFuntionUtil.isOnlyHunting() && !UIFuntionUtil.isOnlyCSee()) {
            progress_value_tv = (TextView) findViewById(R.id.progress_value_tv);
            mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
            progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        }
    }

    /**
     * Begins a sound-wave send. The default layout also starts the frame animation and the
     * progress ticker; its first tick comes after 2.4 s.
     */
    private void startSendSoundWave() {
        resetData();
        if (!UIFuntionUtil.showKaanskySetUpDev() && !UIFuntionUtil.isOnlyEZCam() && !UIFuntionUtil.isOnlyHunting() && !UIFuntionUtil.isOnlyCSee()) {
            click_send_sound_wave.setText(R.string.MyCameraStringMix_ZhengZaiFaSongShengBo);
            click_send_sound_wave2.setVisibility(View.GONE);
            mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
            mIvFrameAnim.start();
            mProgressBar.setVisibility(View.VISIBLE);
            progress_ll.setVisibility(View.VISIBLE);
            mProgressHandler.sendEmptyMessageDelayed(0, 2400L);
            mProgressCount = -1;
        }

        // WifiApCallbackManager's callback keeps mWifiList in sync with each access-point list it
        // delivers.
        wifiAdmin = new WifiAdmin(this);
        mWifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
        connectionDevice();
        WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {
            @Override
            public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> list) {
                mWifiList.clear();
                mWifiList.addAll(list);
            }
        });
    }

    /**
     * Starts or stops the credential broadcast. When mDone is false it starts WiFiDirectConfig,
     * the multicast loop, voice playback after 2 s, the UDP listener and the timeout. When mDone
     * is true it tears all of these down. Callers that want a fresh start clear mDone first, as
     * onResume and resetData do.
     */
    private void connectionDevice() {
        // The limit mixes key characters with SSID bytes. For example, a 32-byte SSID with an
        // 88-character key totals 120 and is rejected with a message, and nothing is sent.
        if (key.length() + mSsid.getBytes().length >= 120) {
            getHelper().showMessage(R.string.MyCameraStringMix_wifiMingChengHMMZZDBXXY120GZF);
        } else {
            WiFiDirectConfig.StartnetConfig("", mSsid, key, 50000);
            // Prompt audio is replayed, and the 4-minute timeout rescheduled, only on a first
            // start, a retry or after a finished attempt. A restart from onResume, while hasPause
            // is still true, skips both.
            if (!mDone) {
                if (alarmAudio != null) {
                    alarmAudio.stop();
                    alarmAudio.release();
                    alarmAudio = null;
                }
                if (!hasPause || isTryAgain || hasFinish) {
                    if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                        alarmAudio = MediaPlayer.create(this, R.raw.connecting_ch2);
                    } else {
                        alarmAudio = MediaPlayer.create(this, R.raw.connecting);
                    }
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }
                // The source IP from WiFiDirectConfig is embedded in content and the multicast
                // key, and is passed to MyVoicePlayer; htonl puts it in network byte order before
                // hex formatting.
                socket_src_ipaddr = WiFiDirectConfig.GetSocketSrcIPAddr();
                // Header built from the character with code 61, then each length plus 48 as a
                // character, a two-digit hex CRC and eight hex digits of IP. For example, an
                // 8-byte SSID gives the character '8'.
                content = String.format("%c%c%c%02x%08x", 61, mSsid.getBytes().length + 48,
                        key.getBytes().length + 48, StringUtils.getCRC(mSsid, key),
                        ByteUtil.htonl(socket_src_ipaddr));
                mMultiCast.mStartdFlag = true;
                // Length-prefixed fields: two hex digits of byte length, then "08", the text, and
                // eight hex digits. For the key "abc12345" this gives "0808abc12345" followed by
                // the IP. The SSID form uses 0 for the last field, so "HomeNet" gives
                // "0708HomeNet00000000".
                mMultiCastkey = String.format("%02x%02x%s%08x", key.getBytes().length, 0x8, key,
                        ByteUtil.htonl(socket_src_ipaddr));
                mMultiCastssid = String.format("%02x%02x%s%08x", mSsid.getBytes().length, 0x08, mSsid, 0, 0);
                // Sets the music stream to half volume before the sound wave starts playing.
                autoSetAudioVolumn();
                mRunning = true;

                // Multicast loop on a pool thread. Each cycle sends, waits 2 s, waits 5 s, clears
                // mStartdFlag, and waits 7 s, about 14 s in all, checking mRunning between steps.
                // Holding threadLock makes a new loop wait until an old one has seen mRunning
                // false and exited.
                ThreadUtil.INST.excute(new Runnable() {

                    @Override
                    public void run() {
                        synchronized (threadLock) {
                            while (mRunning && mRunning) {
                                mMultiCast.startSendMultiCast(mMultiCastssid, mMultiCastkey);
                                LogHelper.e("smart", "StartSmartConnection 一键配置mMultiCastssid：" + mMultiCastssid);
                                SystemClock.sleep(2000L);
                                if (!mRunning || !mRunning) {
                                    break;
                                }
                                SystemClock.sleep(5000L);
                                if (!mRunning) {
                                    break;
                                }
                                mMultiCast.mStartdFlag = false;
                                if (!mRunning) {
                                    break;
                                }
                                try {
                                    SystemClock.sleep(7000L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return;
                        }
                    }
                });

                // The sound wave starts 2 s after the multicast, and only if no stop cleared
                // mRunning in between.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!mRunning) {
                            return;
                        }
                        MyVoicePlayer.playWifi(mSsid, key, socket_src_ipaddr);
                    }
                }, 2000);
                // Variant layouts time out with message 123 after delayTime. The default layout
                // uses myrunable after 240000 ms (4 minutes), which is the 240 s the progress bar
                // takes to reach 99.
                if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                    mHandler.sendEmptyMessageDelayed(123, delayTime);
                } else if (!hasPause || isTryAgain || hasFinish) {
                    handler.postDelayed(myrunable, 240000L);
                }
                isTryAgain = false;
                hasFinish = false;
                WifiManager Manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                mHelper = new UDPHelper(24240, Manager);
                // UDP callback for this flow. Message 1 only cancels the 4-minute timeout. Message
                // 2 is the device reply, and it stops everything under synCon before adding the
                // UID.
                mHelper.setCallBack(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1:
                                handler.removeCallbacks(myrunable);
                                break;
                            case 2:
                                removeCallbacksAndMessages(null);
                                mHandler.removeCallbacksAndMessages(null);
                                handler.removeCallbacksAndMessages(null);
                                handler.removeCallbacks(myrunable);
                                String UID = msg.getData().getString("UID");
                                synchronized (synCon) {
                                    // Another path already added the device, so this reply is
                                    // dropped. All three handler queues were already cleared
                                    // above, before this check.
                                    if (!mRunning) {
                                        LogHelper.d(" >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                                        return;
                                    }
                                    mDone = false;
                                    if (mDeviceSerachHelper != null) {
                                        mDeviceSerachHelper.StopListen();
                                    }
                                    mRunning = false;
                                    WiFiDirectConfig.StopConfig();
                                    if (mHelper != null) {
                                        mHelper.StopListen();
                                    }
                                    MyVoicePlayer.stopPlay();
                                    mHandler.removeMessages(LAN_SEARCH);
                                    if (mMultiCast != null) {
                                        mMultiCast.mStartdFlag = false;
                                    }
                                    setConnectedUI();
                                    LogHelper.d("接收网络反馈数据， 添加设备成功！");
                                    addDeviceToLocalDB(UID);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                // Set only after the listener is running, so the next connectionDevice call
                // without a reset takes the stop branch below.
                mDone = true;
                LogHelper.d("mHelper StartListen！");
                mHelper.StartListen();
                hasPause = false;
            } else {
                // Stop branch: tears down every sender, listener and timeout started by the branch
                // above.
                mDone = false;
                mRunning = false;
                WiFiDirectConfig.StopConfig();
                if (mHelper != null) {
                    mHelper.StopListen();
                }
                MyVoicePlayer.stopPlay();
                if (mMultiCast != null) {
                    mMultiCast.mStartdFlag = false;
                }
                if (mDeviceSerachHelper != null) {
                    mDeviceSerachHelper.StopListen();
                }
                mHandler.removeMessages(LAN_SEARCH);
                handler.removeCallbacks(myrunable);
            }
        }

    }

    /**
     * Builds a connection-timeout dialog whose OK button sets mProgressCount back to -1 and calls
     * connectionDevice again, and whose Cancel button closes the activity. Back inside the dialog
     * goes to onKey, so it cannot be dismissed by touching outside or by Back.
     */
    private void createDialog() {
        mAlertDialog = new AlertDialog.Builder(MyActivityMix_FastConfigureKeeperCameraActivity.this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.mylayout_m20210508_item_camera_setting_choose_ok_cancel, null);
        mAlertDialog.setView(layout);
        TextView tvtitle = (TextView) layout.findViewById(R.id.setting_title_tv);
        TextView tvOk = (TextView) layout.findViewById(R.id.name_change_ok);
        TextView tvCancel = (TextView) layout.findViewById(R.id.name_change_cancel);

        TextView options01_tv = (TextView) layout.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) layout.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) layout.findViewById(R.id.options03_tv);

        tvtitle.setText(getString(R.string.MyCameraStringMix_LianJieChaoShi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_RuGuoMeiYouLianJieSQZXYXBZZX));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_YongZhenCiZhongZhiANSXJJZXQDQSD1));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_ZhongQiHouDianJiXFZXLJ2));
        options03_tv.setVisibility(View.VISIBLE);

        tvOk.setText(getString(R.string.MyCameraStringMix_ZhongXinLianJie));
        tvCancel.setText(getString(R.string.MyCameraStringMix_GuanBi));

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressCount = -1;
                connectionDevice();
                mAlertDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                finish();
            }
        });
        mAlertDialog.setOnKeyListener(this);
        mAlertDialog.setCanceledOnTouchOutside(false);
    }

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
     * Back never closes the screen directly; it always asks through showComfirmExsitDialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showComfirmExsitDialog();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called when WifiConnector reports a join. A join to another SSID is ignored. On a match it
     * stops the retries, closes any activity started with request code 4081, starts the UDP
     * listener through 404, and begins LAN checking and polling.
     */
    @Override
    public void conntedSuccess(String WifiName, String Wifi_MAC) {
        if (WifiName.equals(mSsid)) {
            connectingWiFI = false;
            connectingStop = true;
            finishActivity(4081);
            handler.sendEmptyMessage(404);
            mHandler.sendEmptyMessage(LAN_SEARCH);
            addDeviceWithWLAN();
        }
    }

    /**
     * Retry after a failure on non-AP flows. It restores the connecting state and starts a fresh
     * sound-wave send; the GIF replaces the spinner in variant layouts outside the WPS flow.
     */
    public void reStartVoiceWaveConfig() {
        connect_status_rel.setVisibility(View.VISIBLE);
        none_heal_ll.setVisibility(View.GONE);
        connect_status_rel.setVisibility(View.VISIBLE);
        connect_status_img.setVisibility(View.GONE);
        connecting_img.setVisibility(View.VISIBLE);
        connect_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJieWIFIQSH));

        connect_btn_ll = findViewById(R.id.connect_btn_ll);
        connect_btn_ll.setVisibility(View.GONE);
        if (enterType != 243 && (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee())) {
            if (mGifImageView != null) {
                mGifImageView.setVisibility(View.VISIBLE);
                connecting_img.setVisibility(View.GONE);
            }
        }
        startSendSoundWave();
    }

    /**
     * The dialog's confirm button closes this activity; choosing an item does nothing.
     */
    private void showFailedDialog() {
        AddDeviceFailedDialog failedFailed = new AddDeviceFailedDialog(this, new DialogCallback() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onSelected(int ChildIndex) {

            }
        });
        failedFailed.show();
    }


    /**
     * Handler behind mHandler: it runs the LAN search cycle, the 123 timeout, the guide-image
     * refresh and the failure dialog on the main thread.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Thread.currentThread().isInterrupted();
                    break;
                // Stops the frame animation, so it expects mIvFrameAnim to have been set by
                // startSendSoundWave in the default layout.
                case 2:
                    mIvFrameAnim.stop();
                    mHandler.removeCallbacks(progressRnnable);
                    break;
                case ADDDEVICE_FAILED:
                    mMultiCast.mStartdFlag = false;
                    showFailedDialog();
                    break;
                // Timeout. It marks the attempt finished, clears both run flags, stops the helpers
                // for the active flow (APHelper for 242, sound-wave senders otherwise), and shows
                // the failure state. connect_status_tv2 is looked up only in the variant and AP
                // paths.
                case 123:
                    mHandler.removeMessages(1044737);
                    mHandler.removeMessages(123);
                    ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_WIFIPeiZhiSB);
                    MyActivityMix_FastConfigureKeeperCameraActivity.this.hasFinish = true;
                    MyActivityMix_FastConfigureKeeperCameraActivity.this.hasPause = false;
                    mDone = false;
                    mRunning = false;
                    if (enterType == 242) {
                        if (mAPHelper != null) {
                            mAPHelper.stopListen();
                        }
                        connect_status_tv2.setVisibility(View.GONE);
                    } else {
                        WiFiDirectConfig.StopConfig();
                        if (mHelper != null) {
                            mHelper.StopListen();
                        }
                        MyVoicePlayer.stopPlay();
                        if (mMultiCast != null) {
                            mMultiCast.mStartdFlag = false;
                        }
                    }
                    if (mDeviceSerachHelper != null) {
                        mDeviceSerachHelper.StopListen();
                    }
                    mHandler.removeMessages(LAN_SEARCH);
                    connect_status_rel.setVisibility(View.VISIBLE);
                    connect_status_img.setVisibility(View.VISIBLE);
                    connecting_img.setVisibility(View.GONE);
                    connect_status_tv.setText(getString(R.string.MyCameraStringMix_WIFIPeiZhiSB));
                    connect_status_img.setImageResource(AddDeviceDrawableHelper.getFastDeviceAddWithOfflineDrawable());
                    connect_btn_ll.setVisibility(View.GONE);
                    if (mGifImageView != null) {
                        mGifImageView.setVisibility(View.GONE);
                    }
                    setConnect_failedUI();
                    break;
                // The IOTC LAN search blocks for up to 3000 ms, so it runs on its own thread and
                // hands its results to LAN_SEARCH.
                case SEARCH:
                    new Thread() {
                        public void run() {
                            st_LanSearchInfoData = UBICAPIs.IOTC_Lan_Search(new int[32], 3000);
                            LogHelper.e("", "===>>>>IOTC_Lan_Search2 ");
                            mHandler.sendEmptyMessage(LAN_SEARCH);
                        }
                    }.start();
                    break;
                // Checks the last search results for the scanned UID. st_LanSearchInfoData is
                // refreshed only by SEARCH, so a re-posted LAN_SEARCH checks the same array again;
                // new devices arrive through mDeviceSerachHelper instead.
                case LAN_SEARCH:
                    if (st_LanSearchInfoData == null || st_LanSearchInfoData.length <= 0) {
                    } else {
                        int infoSize = st_LanSearchInfoData.length;
                        for (int i = 0; i < infoSize; i++) {
                            st_LanSearchInfo info = st_LanSearchInfoData[i];
                            String UID = new String(info.UID).trim();
                            String tmpIp = new String(info.IP).trim();
                            int tmpPort = info.port;
                            P4PSearchResult ipAndPort = new P4PSearchResult(UID, tmpIp, tmpPort);
                            LogHelper.e("", "===>>>>IOTC_Lan_Search2:UID=" + ipAndPort.UID + "   scanResult:" + scanResult);
                            // A match needs scanResult to contain the UID as a substring, so a
                            // scanResult that embeds the UID in longer text still matches.
                            if (scanResult != null && ipAndPort.UID != null && scanResult.contains(ipAndPort.UID)) {
                                synchronized (synCon) {
                                    LogHelper.d("搜索网络添加设备成功！");
                                    LogHelper.d(" 搜索网络添加设备成功 >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                                    if (!mRunning) {
                                        return;
                                    }
                                    mDone = false;
                                    mRunning = false;
                                    WiFiDirectConfig.StopConfig();
                                    if (mHelper != null) {
                                        mHelper.StopListen();
                                    }
                                    if (mDeviceSerachHelper != null) {
                                        mDeviceSerachHelper.StopListen();
                                    }
                                    MyVoicePlayer.stopPlay();
                                    if (mMultiCast != null) {
                                        mMultiCast.mStartdFlag = false;
                                    }
                                    // The queues are cleared before the UI runnable is posted, so
                                    // the CONNECT_NVR_SUCCESS message posted later by goNext is
                                    // not removed.
                                    otherHandlerRemoveCallbacksAndMessages();
                                    MyActivityMix_FastConfigureKeeperCameraActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setConnectedUI();
                                            addDeviceToLocalDB(scanResult);
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                    // Rescheduling stops once any path has cleared mRunning or the activity is
                    // gone; otherwise it asks the search helper for results again and checks every
                    // 3 s.
                    if (!mRunning || isDestroyed()) {
                        mHandler.removeMessages(LAN_SEARCH);
                        return;
                    }
                    mDeviceSerachHelper.Research(MyActivityMix_FastConfigureKeeperCameraActivity.this);
                    mHandler.sendEmptyMessageDelayed(LAN_SEARCH, 3 * 1000);
                    break;
                // Refreshes the guide image while configuration runs. Only CSee re-posts it every
                // 20 s, with the reset-error tip chosen by enterType.
                case 1044737:
                    mHandler.removeMessages(1044737);
                    if (mRunning) {
                        int guide_pic_id = AddDeviceDrawableHelper.getAdd_btn_refresh_modify_password();
                        if (guide_pic_id > 0) {
                            mGifImageView = findViewById(R.id.loading_img_gif);
                            mGifImageView.setVisibility(View.VISIBLE);
                            mGifImageView.setImageResource(guide_pic_id);
                            if (UIFuntionUtil.isOnlyCSee()) {
                                int resId = AddDeviceDrawableHelper.getResetErrorTip(enterType);
                                mGifImageView.setImageResource(resId);
                                mHandler.sendEmptyMessageDelayed(1044737, 20000L);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void autoSetAudioVolumn() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Flag 0 changes the volume without showing the system volume UI. A maximum of 15 gives
        // (int)7.5, which is 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.5f), 0);
    }

    /**
     * Passes result 1114 from the next screens (request 1113) up to this activity's caller, so the
     * whole add chain closes together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1113) {
            if (resultCode == 1114) {
                setResult(1114, data);
                finish();
            }
        }
    }


    /**
     * Polls on a pool thread until the device is found or mRunning drops. Each pass requests a
     * search, waits 1 s, and checks mList for scanResult; on a hit it waits 500 ms and checks
     * again, otherwise it uses NetworkUtil's scan. For 247, any device in mList counts. A pass
     * takes about 2 s.
     */
    public void addDeviceWithWLAN() {
        LogHelper.v("test", "搜索网络 数据 查找设备" + scanResult + "   mRunning:" + mRunning);
        // Without a scanned UID there is nothing to match, except in the 247 flow, which accepts
        // the first device found.
        if (StringUtils.isEmpty(scanResult) && enterType != 247) {
            return;
        }
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                // Setting the flag inside the task enables this loop, and also lets LAN_SEARCH and
                // the multicast checks keep running.
                mRunning = true;
                while (mRunning) {
                    LogHelper.v("test", "搜索网络 数据 查找设备" + scanResult);
                    mDeviceSerachHelper.Research(MyActivityMix_FastConfigureKeeperCameraActivity.this);
                    SystemClock.sleep(1000);
                    // canAdd is a field, so when scanResult is empty (the 247 flow) it keeps its
                    // earlier value and only mList decides.
                    if (!StringUtils.isEmpty(scanResult)) {
                        //搜索网络是否能搜到设备
                        canAdd = hasContain(scanResult);
                        if (canAdd) {
                            SystemClock.sleep(500);
                            canAdd = hasContain(scanResult);
                        } else {
                            canAdd = NetworkUtil.scanLocalAreaNetwork(scanResult);
                        }
                    }
                    if (canAdd || (enterType == 247 && mList.size() > 0)) {
                        synchronized (synCon) {
                            LogHelper.d("搜索网络添加设备成功！");
                            LogHelper.d(" >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                            // Another success path won the race, so this poll ends without adding.
                            if (!mRunning) {
                                break;
                            }
                            mDone = false;
                            mRunning = false;
                            WiFiDirectConfig.StopConfig();
                            if (mHelper != null) {
                                mHelper.StopListen();
                            }
                            if (mDeviceSerachHelper != null) {
                                mDeviceSerachHelper.StopListen();
                            }
                            MyVoicePlayer.stopPlay();
                            if (mMultiCast != null) {
                                mMultiCast.mStartdFlag = false;
                            }
                            otherHandlerRemoveCallbacksAndMessages();
                            MyActivityMix_FastConfigureKeeperCameraActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setConnectedUI();
                                    // The 247 flow adds the first UID in mList, which is the first
                                    // device handler case 17 stored.
                                    if (enterType == 247 && mList.size() > 0) {
                                        String tmpUid = mList.get(0).UID;
                                        String tmpIP = mList.get(0).IP;
                                        addDeviceToLocalDB(tmpUid);
                                    } else {
                                        addDeviceToLocalDB(scanResult);
                                    }
                                }
                            });
                            break;
                        }
                    }
                    // Together with the 1 s wait above, this gives about 2 s between search
                    // requests.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Bound to mAlertDialog, so Back inside that dialog opens the exit prompt instead of
     * dismissing it.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showComfirmExsitDialog();
                return true;
            default:
                return false;
        }
    }

    /**
     * Confirming calls quit; cancelling only closes the prompt.
     */
    private void showComfirmExsitDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getText(R.string.MyCameraStringMix_JingGao))
                .setMessage(getText(R.string.MyCameraStringMix_ZhengZaiLianJieSheBeiZSFFH))
                .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                quit();
                            }

                        })
                .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        }).show();
    }

    /**
     * Leaves the flow. The sound-wave senders and listeners are stopped only when hasSend was set;
     * the timers and the WifiConnector receiver are cleared in every flow. CSee also returns
     * result 1114 so that the caller closes too.
     */
    public void quit() {
        if (hasSend) {
            mDone = false;
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            WiFiDirectConfig.StopConfig();
            mRunning = false;
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            mHandler.removeMessages(LAN_SEARCH);
            if (mMultiCast != null) {
                mMultiCast.mStartdFlag = false;
            }
            if (mDeviceSerachHelper != null) {
                mDeviceSerachHelper.StopListen();
            }
            handler.removeCallbacks(myrunable);
        }
        mHandler.removeMessages(1044737);
        mHandler.removeMessages(123);
        if (connector != null) {
            connector.unRegistWifiReceiver();
        }
        if (UIFuntionUtil.isOnlyCSee()) {
            setResult(1114);
        }
        finish();
    }

    /**
     * Single join attempt used after handler gets GET_MESSAGE_SUCCESS. Unlike connectWifiThred
     * there are no retries; only a successful join is forwarded to conntedSuccess, and the 247
     * flow skips it entirely.
     */
    private void connectWifi() {
        if (enterType != 247) {
            LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);
            if (connector == null) {
                connector = new WifiConnector(this);
            }
            int authenticationType = key != null && (key.length() > 0 || !key.isEmpty()) ? 3 : 1;
            connector.connectWifi(mSsid, key, authenticationType, new WiFiConnectionInterface() {
                @Override
                public void conntedSuccess(String WifiName, String Wifi_MAC) {
                    MyActivityMix_FastConfigureKeeperCameraActivity.this.conntedSuccess(WifiName, Wifi_MAC);
                }

                @Override
                public void connectFail() {
                }

                @Override
                public void connectTimeOut() {
                }

                @Override
                public void disconnectedWiFi() {
                }

                @Override
                public void failCreateWifiInfo() {
                }

                @Override
                public void isNotExsitSSid() {
                }

                @Override
                public void passwordError() {
                }
            });
        }
    }

    /**
     * Click handler for the title's back area (left_ll), the sound-wave controls and the retry or
     * alternative-flow buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the "no sound received" popup, offering a retry if a send has already started.
            case R.id.camera_reset1:
                showReciveFailPopwindow(isStart);
                break;
            case R.id.right_image2:
                mProgressCount = -1;
                connectionDevice();
                break;
            // Starts the send only once; later taps do nothing until a finished attempt clears
            // isStart in the popup.
            case R.id.ll_layout_anim:
                hasSend = true;
                if (!isStart) {
                    startSendSoundWave();
                }
                isStart = true;
                break;
            // In the AP flow, retrying means closing with result 1114; other flows restart the
            // sound-wave send in place.
            case R.id.try_again_tv: {
                if (enterType == 242) {
                    setResult(1114);
                    finish();
                } else {
                    ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
                    reStartVoiceWaveConfig();
                }
            }
            break;
            // Switches to the other provisioning method: from AP (242) to the voice-wave screen
            // with 240, otherwise to the AP reset screen with 242. Both use request 1113, so a
            // 1114 result closes this activity too.
            case R.id.other_connect_tv: {
                if (enterType == 242) {
                    Intent intent = new Intent(MyActivityMix_FastConfigureKeeperCameraActivity.this, MyActivityMix_VelbeVoVoiceWaveActivity.class);
                    intent.putExtra("hasAdd", true);
                    intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                    intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
                    startActivityForResult(intent, 1113);
                } else {
                    Intent intent = new Intent(MyActivityMix_FastConfigureKeeperCameraActivity.this, MyActivityMix_VelbeVoApResetActivity.class);
                    intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                    intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                    startActivityForResult(intent, 1113);
                }
            }
            break;
            case R.id.tv_failed_connect:
                mMultiCast.mStartdFlag = false;
                showFailedDialog();
                break;
            case R.id.tryAgainButton:
                Intent intent = new Intent(this, MyActivityMix_CameraResetActivity.class);
                intent.putExtra("isFailAgain", true);
                startActivity(intent);
                if (mMultiCast != null) {
                    mMultiCast.mStartdFlag = false;
                }
                finish();
                break;
            // Back in the title asks first only while a search is running; otherwise it closes at
            // once with result 1114.
            case R.id.left_ll:
                if (mRunning) {
                    showComfirmExsitDialog();
                } else {
                    setResult(1114);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * isStrat is captured when the popup opens. When true, OK becomes a retry that sets
     * isTryAgain, so resetData cancels the old timeout and connectionDevice replays audio and
     * reschedules it. When false, OK only restores the "tap to send" labels.
     */
    private void showReciveFailPopwindow(final boolean isStrat) {
        mProgressHandler.removeMessages(2);
        View layout = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_no_recive_pop, null);
        noReciveSoundPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button mCancelBtn = (Button) layout.findViewById(R.id.sound_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a timed-out attempt (hasFinish), closing the popup also clears isStart so
                // that ll_layout_anim can start a new send.
                if (!isStrat || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {// 之前还未连上wifi，现在可以重新开始连接wifi
                    hasFinish = false;
                    isStart = false;
                }
                noReciveSoundPopWindow.dismiss();
            }
        });

        Button mOkBtn = (Button) layout.findViewById(R.id.sound_ok);
        if (isStrat) {
            mOkBtn.setText(R.string.MyCameraStringMix_ZhongShi);
        } else {
            mOkBtn.setText(R.string.MyCameraStringMix_QueDing);
        }
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStrat) {
                    isTryAgain = true;
                    hasFinish = false;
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
        ImageView mCancelImageview = (ImageView) layout.findViewById(R.id.dismess_outside);
        mCancelImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isStrat || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {// 之前还未连上wifi，现在可以重新开始连接wifi
                    hasFinish = false;
                    isStart = false;
                }
                noReciveSoundPopWindow.dismiss();
            }
        });

        noReciveSoundPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);
    }

    /**
     * Names a new device from its model and the first three characters of its UID; addType 177
     * uses a fixed label instead of the model name. For example, UID "ABC1234567" with model name
     * "Cam" gives "Cam ABC".
     */
    private String setDeviceName(String deviceMode, String uid) {
        String deviceModeName = DeviceTypeName.getDeviceModeName(deviceMode);
        if (addType == 177) {
            return getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.substring(uid, 0, 3);
        }
        return deviceModeName + " " + StringUtils.substring(uid, 0, 3);
    }

    /**
     * Final step after the device row is written: it flags the add for the rest of the app, and
     * returns 1114 with db_id 0 so that the add screens close.
     */
    public void goNext() {
        Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
        MyActivityMix_UbiaApplication.add_mycamera = true;
        SystemValue.FinishAllAddView = true;
        Intent intent = new Intent();
        intent.putExtra("db_id", 0);
        setResult(1114, intent);
        finish();
    }

    /**
     * Exact, case-sensitive UID match over mList, unlike the case-insensitive duplicate check in
     * addDeviceToLocalDB.
     */
    boolean hasContain(String uid) {
        for (LanSearchResult result : mList) {
            if (result.UID.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the user pick from the access points parsed in handler case 833 and enter a password.
     * Cancelling either dialog closes the activity.
     */
    private void showListDialog(final String[] provinces, final AVIOCTRLDEFs.SWifiAp[] foundedAp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u8bf7\u9009\u62e9WIFI");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.setItems(provinces, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                if (foundedAp != null) {
                    mHandler.sendEmptyMessage(1);
                    final AlertDialog wifiselectDlg = new AlertDialog.Builder(new ContextThemeWrapper(MyActivityMix_FastConfigureKeeperCameraActivity.this,
                            R.style.HoloAlertDialog)).create();
                    wifiselectDlg.setCanceledOnTouchOutside(false);
                    wifiselectDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                    wifiselectDlg.setTitle(R.string.MyCameraStringMix_SheZhiWIFIMM);
                    wifiselectDlg.setIcon(android.R.drawable.ic_menu_more);
                    View layout = wifiselectDlg.getLayoutInflater().inflate(R.layout.mylayout_m20210508_wifi_security_code, null);
                    wifiselectDlg.setView(layout);
                    final EditText passwordEdit = (EditText) layout.findViewById(R.id.edtNewPassword);
                    passwordEdit.setHint(provinces[which]);
                    Button btnOK = (Button) layout.findViewById(R.id.btnOK);
                    Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String password = passwordEdit.getText().toString();
                            Log.i("wifi", "ssid:" + provinces[which]);
                            mHandler.sendEmptyMessage(1);
                            if (password.length() != 0) {
                                wifiselectDlg.dismiss();
                            } else {
                                wifiselectDlg.dismiss();
                            }
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wifiselectDlg.dismiss();
                            finish();
                        }
                    });
                    wifiselectDlg.show();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shows the Wi-Fi configured state. It always cancels the 123 timeout and the 1044737 refresh
     * first, including on CSee, where it returns without touching the views.
     */
    private void setConnectedUI() {
        mHandler.removeMessages(1044737);
        mHandler.removeMessages(123);
        if (UIFuntionUtil.isOnlyCSee()) {
            return;
        }
        if (wlan_tv != null) {
            wlan_tv.setVisibility(View.VISIBLE);
        }
        connect_status_rel.setVisibility(View.VISIBLE);
        connect_status_img.setVisibility(View.VISIBLE);
        connecting_img.setVisibility(View.GONE);
        connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheZhiWiFiCG));

        // In variant layouts connect_btn_ll was looked up in the branch that set up the flow; the
        // GIF stays visible for WPS (243).
        if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
            connect_btn_ll.setVisibility(View.GONE);
            connect_status_img.setImageResource(AddDeviceDrawableHelper.getAp_connectted());
            if (enterType != 243) {
                if (mGifImageView != null) {
                    mGifImageView.setVisibility(View.GONE);
                }
            }
        } else {
            connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connect_successfully);
        }
        if (connect_status_tv2 != null) {
            connect_status_tv2.setVisibility(View.GONE);
        }
        if (connect_status_tv != null) {
            connect_status_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On CSee, failure leaves this screen: it opens the failed-device activity with request 1113
     * and finishes with result 1114 at once.
     */
    private void setConnect_failedUI() {
        if (UIFuntionUtil.isOnlyCSee()) {
            Intent intent = new Intent(MyActivityMix_FastConfigureKeeperCameraActivity.this, MyActivityMix_VelbeVoCseeAddFailedDeviceActivity.class);
            intent.putExtra("hasAdd", true);
            intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
            startActivityForResult(intent, 1113);
            SystemValue.FinishAllAddView = true;
            setResult(1114);
            finish();
            return;
        }
        connect_status_rel.setVisibility(View.VISIBLE);
        connect_status_img.setVisibility(View.VISIBLE);
        connecting_img.setVisibility(View.GONE);
        if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()) {
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_WIFIPeiZhiSB));
            connect_status_img.setImageResource(AddDeviceDrawableHelper.getFastDeviceAddWithOfflineDrawable());
            connect_btn_ll.setVisibility(View.GONE);
            connecting_img.setVisibility(View.GONE);
            if (mGifImageView != null) {
                mGifImageView.setVisibility(View.GONE);
            }
        } else {
            if (connect_status_tv != null) {
                connect_status_tv.setText(getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS));
            }
            if (connect_status_img != null) {
                connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connection_failed);
            }
        }
        if (connect_status_tv2 != null) {
            connect_status_tv2.setVisibility(View.GONE);
        }
        if (connect_status_tv != null) {
            connect_status_tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tears everything down: it resets the thread pool, stops the UDP listener, the multicast,
     * voice, search helper and audio, and removes every timer. The order frees media and listeners
     * before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        Log.i("wifi", "退出窗口1");
        ThreadUtil.INST.reset();
        if (enterType == 242) {
            if (mHelper != null) {
                mHelper.StopListen();
                unregisterReceiver(mReceiver);
            }
        } else if (enterType == 243 || enterType == 250) {
            if (mHelper != null) {
                mHelper.StopListen();
            }
        }

        // Only flows that started a send (hasSend) hold the prompt audio and senders that need
        // releasing here.
        if (hasSend) {
            mRunning = false;
            handler.removeCallbacks(myrunable);
            if (alarmAudio != null) {
                alarmAudio.stop();
                alarmAudio.release();
                alarmAudio = null;
            }
            mDone = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mMultiCast != null) {
                mMultiCast.mStartdFlag = false;
            }
            if (mDeviceSerachHelper != null) {
                mDeviceSerachHelper.StopListen();
            }
            mProgressHandler.removeMessages(0);
        }
        if (mSystemPromptDialog != null) {
            mSystemPromptDialog.dismiss();
        }
        mHandler.removeMessages(LAN_SEARCH);
        handler.removeCallbacks(myrunable);
        connectingWiFI = false;
        mHandler.removeMessages(123);
        if (connector != null) {
            connector.unRegistWifiReceiver();
        }
        finish();
        mHandler.removeMessages(1044737);
        mHandler.removeMessages(123);
        super.onDestroy();
    }

    /**
     * Drops every queued message and runnable on all three handlers, including the timeouts and
     * LAN_SEARCH, so that nothing fires after a device is found.
     */
    public void otherHandlerRemoveCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        mProgressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Back arrow and title setup. progress_value_tv is bound here because mProgressHandler writes
     * to it; CSee keeps the layout's own title.
     */
    private void initTitle() {
        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        progress_value_tv = (TextView) findViewById(R.id.progress_value_tv);
        if (UIFuntionUtil.isOnlyCSee()) {
            return;
        }
        ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
    }

    /**
     * Pausing stops the send and marks hasPause, so onResume restarts without replaying audio or
     * rescheduling myrunable. The 123 and 1044737 timers are removed in every flow.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (hasSend) {
            mRunning = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mMultiCast != null) {
                mMultiCast.mStartdFlag = false;
            }
            if (mDeviceSerachHelper != null) {
                mDeviceSerachHelper.StopListen();
            }
            hasPause = true;
            mHandler.removeMessages(LAN_SEARCH);
        }
        mHandler.removeMessages(1044737);
        mHandler.removeMessages(123);
    }

    /**
     * Restarts the send after a pause, but not after a finished attempt or in the AP and WPS
     * flows. mDone is cleared first so that connectionDevice takes its start branch, and SEARCH
     * runs a fresh LAN search.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogHelper.e("", "===>>>>IOTC_Lan_Search2  mHandler.sendEmptyMessage"+hasPause+hasFinish+enterType);
        if (hasPause && !hasFinish && enterType != 242 && enterType != 243 && enterType != 247) {
            mDone = false;
            connectionDevice();
            LogHelper.e("", "===>>>>IOTC_Lan_Search2  mHandler.sendEmptyMessage");
            mHandler.sendEmptyMessage(SEARCH);
        }
    }

    @Override
    public void connectFail() {
    }

    @Override
    public void connectTimeOut() {
    }

    @Override
    public void disconnectedWiFi() {
    }

    @Override
    public void failCreateWifiInfo() {
    }

    @Override
    public void isNotExsitSSid() {
    }

    @Override
    public void passwordError() {
    }

    /**
     * Watches connectivity changes in the AP flow once canReciveMessage is set. When the phone
     * reports mSsid it does what conntedSuccess does: it stops retries, starts the UDP listener
     * through 404, and starts LAN polling.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && canReciveMessage) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiAdmin wifiAdmin = new WifiAdmin(MyActivityMix_FastConfigureKeeperCameraActivity.this);
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                // SSIDs of two characters or fewer are ignored.
                if (wifiAdmin.getSSID().length() > 2) {
                    String mWifiSSID = wifiAdmin.getSSID();
                    LogHelper.d("mWiFiConnectionInterface>>>>>>canReciveMessageCount:" + canReciveMessageCount + "  isNetConnect:" + isNetConnect + "  mWifiSSID:" + mWifiSSID + "   mSsid: " + mSsid);
                    if (netInfo != null) {
                        if (netInfo.isConnected()) {
                            isNetConnect = true;
                            if (mWifiSSID.equals(mSsid)) {
                                connectingWiFI = false;
                                connectingStop = true;
                                finishActivity(4081);
                                handler.sendEmptyMessage(404);
                                mHandler.sendEmptyMessage(LAN_SEARCH);
                                addDeviceWithWLAN();
                            }
                        } else {
                            // A match on mSsid without a connected network still starts the
                            // search, provided the SSID is not empty.
                            if (mWifiSSID.equals(mSsid) && !StringUtils.isEmpty(mWifiSSID)) {
                                connectingWiFI = false;
                                connectingStop = true;
                                finishActivity(4081);
                                handler.sendEmptyMessage(404);
                                mHandler.sendEmptyMessage(LAN_SEARCH);
                                addDeviceWithWLAN();
                                connectingWiFI = false;
                                connectingStop = true;
                            }
                            // The "network unavailable" toast shows once per drop; isNetConnect is
                            // set again only when a connected state is seen.
                            if (isNetConnect) {
                                Toast.makeText(MyActivityMix_FastConfigureKeeperCameraActivity.this, getString(R.string.MyCameraStringMix_WangLuoLianJieBuKeY), Toast.LENGTH_LONG).show();
                                isNetConnect = false;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * 4-minute timeout for the default sound-wave layout. It shows the "no sound received" popup,
     * stops every sender and listener, and stops the frame animation. It is scheduled only in that
     * layout, so mIvFrameAnim is set whenever it runs.
     */
    private Runnable myrunable = new Runnable() {
        @Override
        public void run() {
            hasFinish = true;
            hasPause = false;
            showReciveFailPopwindow(isStart);
            mDone = false;
            mRunning = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mDeviceSerachHelper != null) {
                mDeviceSerachHelper.StopListen();
            }
            mHandler.removeMessages(LAN_SEARCH);
            if (mMultiCast != null) {
                mMultiCast.mStartdFlag = false;
            }
            mIvFrameAnim.stop();
        }
    };

    /**
     * Counts 30 one-second steps, setting mProgressCount to 1 through 30 and posting message 1
     * each time, then posts message 2 to stop the animation. It blocks the thread that runs it for
     * about 30 s.
     */
    Runnable progressRnnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < 31; i++) {
                try {
                    if (i == 30) {
                        mHandler.sendEmptyMessage(2);
                        return;
                    }
                    Thread.sleep(1000L);
                    mProgressCount = i + 1;
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Receives results from the search helper, APHelper and LanReplayUIDHelper, as well as
     * internal steps such as 404 and CONNECT_NVR_SUCCESS, on the main thread.
     */
    private Handler handler = new Handler() {
        byte[] src = null;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Search result. It records whether the UID is already in the device list and
                // whether the device supports a camera, and keeps one entry per UID.
                case 17: {
                    LogHelper.d("deviceinfo", "Search device in lan -- End. listSize = " + mList.size());
                    LanSearchResult result = (LanSearchResult) msg.obj;
                    if (result != null) {
                        result.isCheck = MainCameraFragment.CheckgetexistDevice(result.UID);
                        result.iscamera = result.getFgSupportCamera() == 1;
                        if (!hasContain(result.UID)) {
                            mList.add(result);
                        }
                    }
                    break;
                }
                case 123:
                    break;
                // Reached after a Wi-Fi join or after the join retries run out; either way the UDP
                // listener on 24240 starts so that a device reply can still be caught.
                case 404:
                    mHandler.removeMessages(404);
                    wpsAddCamera();
                    break;
                // Parses an access-point list: a little-endian count at byte 0, then fixed-size
                // entries starting at byte 4. Each entry holds a 32-byte SSID followed by four
                // single-byte fields.
                case 833: {
                    mHandler.sendEmptyMessage(1);
                    src = msg.getData().getByteArray("data");
                    mWifiList.clear();
                    int count = Packet.byteArrayToInt_Little(src, 0);
                    int size = AVIOCTRLDEFs.SWifiAp.getTotalSize();
                    byte[] ssid = new byte[32];
                    for (int i = 0; i < count; i++) {
                        // For example, with a count of 3 and an entry size of S, the entries start
                        // at offsets 4, 4+S and 4+2S.
                        int offset = i * size + 4;
                        System.arraycopy(src, offset, ssid, 0, 32);
                        mWifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, src[offset + 32], src[offset + 33],
                                src[offset + 34], src[offset + 35]));
                    }
                    // At most seven SSIDs are offered. Entries with empty names are skipped, so
                    // fewer than count slots may be filled and the rest stay null.
                    if (count >= 7) {
                        count = 7;
                    }
                    AVIOCTRLDEFs.SWifiAp[] aps = new AVIOCTRLDEFs.SWifiAp[count];
                    String[] names = new String[count];
                    int index = 0;
                    for (AVIOCTRLDEFs.SWifiAp ap : mWifiList) {
                        String name = new String(ap.ssid).trim();
                        if (!name.isEmpty()) {
                            names[index] = name;
                            aps[index] = ap;
                            index++;
                        }
                        if (index >= 7) {
                            break;
                        }
                    }
                    mStringBuffer = names;
                    mFoundedAp = aps;
                    mHandler.sendEmptyMessage(1);
                    showListDialog(mStringBuffer, mFoundedAp);
                    break;
                }
                // Cycles phone Wi-Fi off and on again after 500 ms; after 10 s it stops the
                // animation and multicast and opens the configure screen for myCamera's UID.
                case 835:
                    wifiAdmin.closeWifi();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wifiAdmin.openWifi();
                        }
                    }, 500L);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIvFrameAnim.stop();
                            mMultiCast.mStartdFlag = false;
                            mHandler.removeCallbacks(progressRnnable);
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), MyActivityMix_AddDeivceConfigureActivity.class);
                            intent.putExtra("selectUID", myCamera.getUID());
                            intent.putExtra("selectPWD", "admin");
                            startActivityForResult(intent, 201);
                            finish();
                        }
                    }, 10000L);
                    break;
                // Final success step, posted by goNext(String). Sound-wave flows also stop
                // WiFiDirectConfig and fill the progress bar to 100; every flow stops the
                // listeners.
                case CONNECT_NVR_SUCCESS: {
                    String uid = (String) msg.obj;
                    if (enterType != 242 && enterType != 243 && enterType != 247) {
                        mRunning = false;
                        WiFiDirectConfig.StopConfig();
                        mProgressHandler.sendEmptyMessage(1);
                        mProgressHandler.removeMessages(0);
                    }
                    if (mHelper != null) {
                        mHelper.StopListen();
                    }
                    if (mDeviceSerachHelper != null) {
                        mDeviceSerachHelper.StopListen();
                    }
                    MyVoicePlayer.stopPlay();
                    if (mMultiCast != null) {
                        mMultiCast.mStartdFlag = false;
                    }
                    mHandler.removeMessages(LAN_SEARCH);
                    // The default layout and the showKaanskySetUpDev variant continue on the
                    // details screen with request 1113. EZCam, Hunting and CSee write the device
                    // row directly and finish through goNext().
                    if (!UIFuntionUtil.isOnlyEZCam() && !UIFuntionUtil.isOnlyHunting() && !UIFuntionUtil.isOnlyCSee()) {
                        startActivityForResult(nextIntent, 1113);
                    } else {
                        AddDeviceDrawableHelper.scanResult = uid;
                        String deviceMode = AddDeviceDrawableHelper.getDeviceMode();
                        String name = setDeviceName(deviceMode, uid);
                        // The argument before enterType is 0 for addType 177 and 1 otherwise; the
                        // saved hotDotPassWord comes from the launch extras.
                        DatabaseManager.getInstance().addDevice(name, StringUtils.dealUIDData(uid), "", "", "admin",
                                "admin", 3, 0, 0, 0, 0, 4, addType == 177 ? 0 : 1, -1, 0, enterType,
                                ContentCommon.IPC_WIFI, hotDotPassWord);
                        goNext();
                    }
                    break;
                }
                // UID reply routed here. It adds the device, clears both run flags, and stops
                // LanReplayUIDHelper.
                case 1118495: {
                    removeMessages(1118495);
                    String devIp = msg.getData().getString("DevIP");
                    String uid = msg.getData().getString("UID");
                    LogHelper.d("\u76d1\u542c\u6570\u636e >>>>>>>>> DevIP:" + devIp + "    UID:" + uid);
                    addDeviceToLocalDB(uid);
                    mDone = false;
                    mRunning = false;
                    LanReplayUIDHelper.getInstance().StopListen();
                    break;
                }
                // canReciveMessage lets mReceiver react to connectivity changes from now on, and
                // connectWifi makes one join attempt to mSsid.
                case GET_MESSAGE_SUCCESS:
                    canReciveMessage = true;
                    connectWifi();
                    break;
                // The flow cannot continue, so the activity closes with 1114 and the add screens
                // that called it close too.
                case GET_MESSAGE_ERROR:
                    ToastUtils.show(MyActivityMix_FastConfigureKeeperCameraActivity.this,
                            R.string.MyCameraStringMix_DangQianShouJiWiFiYDKHZMYLJSRDQDJQDZXLJRD, 0);
                    setResult(1114);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Drives the progress bar of the default layout.
     */
    Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick adds one up to 99 and re-posts itself 2.4 s later. Starting from -1,
                // the first tick at 2.4 s shows 0 and tick 100 reaches 99 at 240 s, where the
                // value stays until message 1 or 2.
                case 0:
                    if (mProgressCount < 99) {
                        ++mProgressCount;
                    }
                    mProgressBar.setProgress(mProgressCount);
                    progress_value_tv.setText("" + mProgressCount);
                    sendEmptyMessageDelayed(0, 2400L);
                    break;
                // Success jumps straight to 100, however far the ticks had got.
                case 1:
                    mProgressBar.setProgress(100);
                    progress_value_tv.setText("100");
                    break;
                // Hides the bar and stops the tick loop, ready for a fresh start at -1.
                case 2:
                    mProgressBar.setVisibility(View.GONE);
                    progress_value_tv.setVisibility(View.GONE);
                    mProgressCount = -1;
                    removeMessages(0);
                    break;
                default:
                    break;
            }
        }
    };
}
