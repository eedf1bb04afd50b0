/*
 * Drives an Android screen that gets a new device onto the phone's Wi-Fi and into the device list.
 * It picks a provisioning path from the ENTERCONFIGWAY_CONFIG_STR extra: 243 listens for UDP
 * replies through wpsAddCamera, 242 and 247 go through startAPConnect, and any other value runs
 * the LAN search and sends the SSID and key by WiFiDirectConfig, repeated multicast and an
 * on-screen QR code. Several discovery routes run at once: UDPHelper callbacks, the IOTC LAN
 * search loop in ProgressHandler and the addDeviceWithWLAN worker. Each one checks and clears the
 * shared mRunning flag under synCon, so only the first to find the device reaches
 * addDeviceToLocalDB. That method either offers to replace a device already in the list or calls
 * goNext, which posts CONNECT_NVR_SUCCESS to stop every sender and listener and then opens the
 * next add screen or writes the device straight to the database. Timeouts, the back and close
 * actions, onPause and onDestroy each run a version of the same stop sequence.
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
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

import com.example.mulicast.MultiCast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.my.IOTC.UBICAPIs;
import com.tj24.easywifi.wifi.WifiConnector;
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
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.MyVoicePlayer;
import com.sylato.util.PassValueUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UDPHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.AddDeviceFailedDialog;
import com.sylato.widget.SquareLayout;
import com.sylato.yilianap.MyActivityMix_VelbeVoApConnectActivity;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import object.p2pipcam.content.ContentCommon;
import object.p2pipcam.system.SystemValue;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own click listener and dialog key listener. conntedSuccess is the only
 * WiFiConnectionInterface callback here with a body; the others are empty.
 */
public class MyActivityMix_FastConfigureQRCodeCameraActivity extends BaseActivity implements IRegisterIOTCListener, WiFiConnectionInterface, View.OnClickListener, DialogInterface.OnKeyListener {

    int mLocalIp;
    /**
     * mHelper is replaced each time wpsAddCamera or connectionDevice runs, and the stop paths call
     * StopListen on whichever instance is current at that moment.
     */
    UDPHelper mHelper;
    /**
     * Created only in the 242 branch of startAPConnect. Every use is null-checked because the
     * other paths never create it.
     */
    private APHelper mAPHelper;

    /**
     * Message codes. UPDATE_ADDDEVICE_PROGRESS and ADDDEVICE_PROGRESS_MAX do different things in
     * mHandler (a ProgressHandler) and in mProgressHandler, so check which handler a message is
     * sent to before changing either case.
     */
    private final static int ADDDEVICE_FAILED = 3;
    private final static int ADDDEVICE_PROGRESS_MAX = 2;
    private final static int UPDATE_ADDDEVICE_PROGRESS = 1;
    /**
     * Handled by handler. Success enables the connectivity receiver and joins mSsid; error shows a
     * toast and closes the screen with result 1114.
     */
    private final static int GET_MESSAGE_SUCCESS = 1111;
    private final static int GET_MESSAGE_ERROR = 1112;
    private final static int CONNECT_NVR_SUCCESS = 999;
    private static final int SECURITY_NONE = 0;
    private static final int SECURITY_WEP = 1;
    private static final int SECURITY_PSK = 2;
    private static final int SECURITY_EAP = 3;
    /**
     * SEARCH starts a blocking IOTC LAN search on a new thread. LAN_SEARCH inspects the stored
     * result and reposts itself every 3 s while mRunning holds.
     */
    private static final int SEARCH = 2457;
    private static final int LAN_SEARCH = 2440;
    /**
     * Size requested from QRCodeWriter. createQRImage then crops to the code's enclosing
     * rectangle, so the bitmap shown is usually smaller than 1520 pixels.
     */
    private int QR_WIDTH = 1520, QR_HEIGHT = 1520;
    /**
     * Written by the SEARCH thread and read by LAN_SEARCH on the main thread. It stays null until
     * the first search returns, and LAN_SEARCH checks for that.
     */
    st_LanSearchInfo[] st_LanSearchInfoData = null;
    DeviceSerachHelper mDeviceSerachHelper;
    /**
     * Filled by handler case 833 with at most seven non-blank networks, then handed to
     * showListDialog.
     */
    AVIOCTRLDEFs.SWifiAp[] mFoundedAp;
    String[] mStringBuffer;
    private ProgressBar mProgressBar;
    private LinearLayout progress_ll;
    private TextView progress_value_tv;
    /**
     * -1 is the reset value. mProgressHandler case 0 increments before displaying, so the first
     * tick shows 0.
     */
    private int mProgressCount = -1;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it. The activity is
     * constructed on the UI thread, so every ProgressHandler case runs there and may touch views.
     */
    private Handler mHandler = new ProgressHandler();
    private TextView camera_reset1;
    private Button tryAgainButton;
    private TextView tv_time;
    private TextView mTvProgress;
    private ImageView mIvFrame, refIcon;
    private AnimationDrawable mIvFrameAnim;
    private SquareLayout loading_img_gif_sl;
    private TextView connect_status_tv, connect_status_tv2;
    private ImageView connect_status_img;
    private ProgressBar connecting_img;
    private RelativeLayout connect_status_rel, root_rel;
    private RelativeLayout connect_fail_root, connect_success_root, rela_connecting_root;
    private TextView ipc_connect_fail_msg1, ipc_connect_fail_msg2;
    private LinearLayout head_ll;
    private RelativeLayout none_heal_ll;
    private LinearLayout china_tv_ll, english_tv_ll, wifi_tv_ll, wifi_ll3;
    private TextView wifi_config_tips, wifi_config_tips2;
    private TextView wifi_name_tv, wifi_pwd_tv;
    private TextView click_send_sound_wave, click_send_sound_wave2;
    private TextView other_connect_tv, try_again_tv;
    private RelativeLayout ll_layout_anim;
    private View wlan_tv, connect_btn_ll;
    private MyCamera myCamera;

    private String softapssid = "";
    /**
     * mSsid and key are the network name and password from the intent. They feed the QR JSON, the
     * multicast strings, WiFiDirectConfig and WifiConnector, and mSsid is compared with the SSID
     * the phone reports after joining.
     */
    private String mSsid = "";
    private String key = "";
    /**
     * The UID expected from the device. When it is empty, addDeviceWithWLAN runs only in path 247,
     * and there it accepts the first device found.
     */
    private String scanResult;
    private int security_mode;
    /**
     * addType is passed on to the next screens. It also selects the name prefix in setDeviceName
     * and one database argument in CONNECT_NVR_SUCCESS (177 versus any other value).
     */
    private int addType;
    private ArrayList<AVIOCTRLDEFs.SWifiAp> mWifiList = null;
    String timeLength = "04:00";
    int timeLength2 = 240;
    /**
     * mStartdFlag is reached both as MultiCast.mStartdFlag and through this instance, so it is a
     * static field shared by every MultiCast. Clearing it through mMultiCast clears it everywhere.
     */
    private MultiCast mMultiCast = new MultiCast();
    private PopupWindow mSystemPromptDialog;
    /**
     * Selects the provisioning path. The values 243, 242 and 247 each take their own branches in
     * onCreate, the handlers and the stop code, and any other value takes the multicast and QR
     * path.
     */
    private int enterType = -1;
    private int ipAddress = 0;
    /**
     * Timeout delays. 1000*60*10 is 600000 ms, or 10 minutes, and 1000*60*100 is 6000000 ms, or
     * 100 minutes. onCreate swaps delayTime for the longer value under one build check.
     */
    private int delayTime = 1000 * 60 * 10;
    private int CSEEdelayTime = 1000 * 60 * 100;
    /**
     * Filled on the main thread by handler case 17 and scanned by the addDeviceWithWLAN worker
     * thread. CopyOnWriteArrayList lets that scan run while entries are added without a
     * ConcurrentModificationException. Nothing here removes entries, so a UID found once stays
     * found.
     */
    private List<LanSearchResult> mList = new CopyOnWriteArrayList<LanSearchResult>();
    /**
     * Guards the check-and-clear of mRunning on every success path. When UDP, the LAN search and
     * the worker loop find the device at the same time, only the first one calls
     * addDeviceToLocalDB.
     */
    private Object synCon = new Object();
    /**
     * Replaced in onCreate by the hotDotPassWord extra, which is null if the extra is absent. The
     * value is stored with the device in the database write under CONNECT_NVR_SUCCESS.
     */
    private String hotDotPassWord = "88886666";
    private IntentFilter filter;
    private WifiAdmin wifiAdmin;
    /**
     * Held by the connectionDevice worker for its whole send loop. A worker started by a retry
     * therefore waits until the previous worker leaves its loop.
     */
    private Object object_2;
    /**
     * Filled by the connectionDevice worker from WiFiDirectConfig. It is zero until then, and that
     * zero is what an earlier setQRcode call puts into the ip field.
     */
    private int socket_src_ipaddr;
    private String content;
    private String ipString;
    private boolean isNewApDirectWay;
    /**
     * Lets the receiver show the connection-lost toast once per loss instead of on every
     * broadcast.
     */
    private boolean isNetConnect;
    private boolean canSendBroadCast;
    private int canReciveMessageCount;

    /**
     * Created lazily by connectWifiThred or connectWifi. onDestroy and quit unregister its Wi-Fi
     * receiver.
     */
    WifiConnector connector;

    boolean connectingWiFI = false;
    boolean connectingStop = false;
    private int MAX_CONNECT_COUNT = 21;
    private int CONNECT_TIME_LONG = 5000;

    /**
     * Reacts to connectivity broadcasts once canReciveMessage is set. When the phone is on mSsid,
     * it closes the Wi-Fi settings screen started with request 4081 and starts the UDP listener
     * (404), the IOTC LAN search and the worker loop, the same steps as conntedSuccess.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // canReciveMessage is set only by handler's GET_MESSAGE_SUCCESS, so broadcasts that
            // arrive before that are ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && canReciveMessage) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiAdmin admin = new WifiAdmin(MyActivityMix_FastConfigureQRCodeCameraActivity.this);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // SSIDs of two characters or fewer are skipped, so only a reported name longer
                // than that can be compared with mSsid.
                if (admin.getSSID().length() > 2) {
                    String ssid = admin.getSSID();
                    LogHelper.d("mWiFiConnectionInterface>>>>>>canReciveMessageCount:" + canReciveMessageCount + "  isNetConnect:" + isNetConnect + "  mWifiSSID:" + ssid + "   mSsid: " + mSsid);
                    if (activeNetworkInfo != null) {
                        if (activeNetworkInfo.isConnected()) {
                            isNetConnect = true;
                            if (ssid.equals(mSsid)) {
                                connectingWiFI = false;
                                connectingStop = true;
                                finishActivity(4081);
                                handler.sendEmptyMessage(404);
                                mHandler.sendEmptyMessage(LAN_SEARCH);
                                addDeviceWithWLAN();
                            }
                        } else {
                            // Without an active connection, the same start-up still runs when the
                            // reported SSID equals a non-empty mSsid.
                            if (ssid.equals(mSsid) && !StringUtils.isEmpty(ssid)) {
                                connectingWiFI = false;
                                connectingStop = true;
                                finishActivity(4081);
                                handler.sendEmptyMessage(404);
                                mHandler.sendEmptyMessage(LAN_SEARCH);
                                addDeviceWithWLAN();
                                connectingWiFI = false;
                                connectingStop = true;
                            }
                            if (isNetConnect) {
                                Toast.makeText(MyActivityMix_FastConfigureQRCodeCameraActivity.this, getString(R.string.MyCameraStringMix_WangLuoLianJieBuKeY), Toast.LENGTH_LONG).show();
                                isNetConnect = false;
                            }
                        }
                    }
                }
            }
        }
    };

    public MyActivityMix_FastConfigureQRCodeCameraActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_qr_connect_activity);
        // start32 times each setup stage for the debug log and is reset after every log line.
        long start32 = System.currentTimeMillis();

        LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
        start32 = System.currentTimeMillis();
        initTitle();
        // Selects the longer pair of failure messages in showConnectionTimeOutTipDialog.
        isShowFailMore = getIntent().getBooleanExtra("isShowFailMore", false);

        softapssid = (String) PassValueUtil.getValue("soft ap ssid");
        mSsid = getIntent().getStringExtra("SSID_STR");
        key = getIntent().getStringExtra("SSID_KEY_STR2");
        // security_mode defaults to -1 when the extra is absent. ipAddress and ipString are later
        // handed to APHelper in path 242.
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

        ll_layout_anim = (RelativeLayout) findViewById(R.id.ll_layout_anim);
        click_send_sound_wave = (TextView) findViewById(R.id.click_send_sound_wave);
        click_send_sound_wave2 = (TextView) findViewById(R.id.click_send_sound_wave2);
        // A tap on the animation area starts sending through onClick. In builds outside the four
        // UIFuntionUtil checks, this is the only way the multicast path starts.
        ll_layout_anim.setOnClickListener(this);

        root_rel = (RelativeLayout) findViewById(R.id.root_rel);
        camera_reset1 = (TextView) findViewById(R.id.camera_reset1);
        camera_reset1.setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        connect_status_rel = (RelativeLayout) findViewById(R.id.connect_status_rel);
        connect_status_img = (ImageView) findViewById(R.id.connect_status_img);
        connect_status_tv = (TextView) findViewById(R.id.connect_status_tv);
        connecting_img = (ProgressBar) findViewById(R.id.connecting_img);
        none_heal_ll = (RelativeLayout) findViewById(R.id.none_heal_ll);
        wifi_config_tips = (TextView) findViewById(R.id.wifi_config_tips);
        wifi_config_tips2 = (TextView) findViewById(R.id.wifi_config_tips2);
        china_tv_ll = (LinearLayout) findViewById(R.id.china_tv_ll);
        english_tv_ll = (LinearLayout) findViewById(R.id.english_tv_ll);
        wifi_name_tv = (TextView) findViewById(R.id.wifi_name_tv);
        wifi_pwd_tv = (TextView) findViewById(R.id.wifi_pwd_tv);
        wifi_name_tv.setText("WLAN:" + mSsid);
        wlan_tv = findViewById(R.id.wlan_tv);
        // An empty key shows the no-password text instead of the password itself.
        if (StringUtils.isEmpty(key)) {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + getString(R.string.MyCameraStringMix_MeiYouMiMa));
        } else {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + key);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.MyCameraStringMix_QingDiaoDaShouJiYinLBKJSB));
        // isChinaSetting picks which of the two tip layouts is visible. Both receive the same
        // text.
        if (MyActivityMix_UbiaApplication.isChinaSetting()) {
            china_tv_ll.setVisibility(View.VISIBLE);
            english_tv_ll.setVisibility(View.GONE);
            wifi_config_tips.setText(builder);
        } else {
            china_tv_ll.setVisibility(View.GONE);
            english_tv_ll.setVisibility(View.VISIBLE);
            wifi_config_tips2.setText(builder);
        }

        LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
        start32 = System.currentTimeMillis();
        object_2 = new Object();
        LogHelper.d("  \u914d\u7f6e\u8fde\u63a5 WI-FI    mSsid: " + mSsid + "   enterType\uff1a" + enterType);

        // Results from this helper arrive on handler as message 17 and fill mList for
        // addDeviceWithWLAN.
        mDeviceSerachHelper = new DeviceSerachHelper(24220);
        mDeviceSerachHelper.setHandler(handler);
        // Path 243 attempts no Wi-Fi join. The UDP listener, the worker loop and the IOTC search
        // start in that order, and whichever finds the device first wins the synCon check.
        if (enterType == 243) {

            if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                connect_btn_ll = findViewById(R.id.connect_btn_ll);

            }
            connect_status_rel.setVisibility(View.VISIBLE);
            none_heal_ll.setVisibility(View.GONE);
            connect_status_rel.setVisibility(View.VISIBLE);
            connect_status_img.setVisibility(View.GONE);
            connecting_img.setVisibility(View.VISIBLE);
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
            TextView title = ((TextView) findViewById(com.libs.R.id.title));
            title.setText(R.string.MyCameraStringMix_LianJieWPS);

            wpsAddCamera();
            addDeviceWithWLAN();
            mHandler.sendEmptyMessage(SEARCH);

        } else if (enterType != 242 && enterType != 247) {
            LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
            start32 = System.currentTimeMillis();
            if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                wlan_tv = findViewById(R.id.wlan_tv);
                connect_status_tv2 = (TextView) findViewById(R.id.connect_status_tv2);

                wifi_tv_ll = (LinearLayout) findViewById(R.id.wifi_tv_ll);
                wifi_tv_ll.setVisibility(View.VISIBLE);
                wifi_ll3 = (LinearLayout) findViewById(R.id.wifi_ll3);
                wifi_ll3.setVisibility(View.VISIBLE);
                wifi_ll3.setOnClickListener(this);

                connect_status_tv2.setVisibility(View.GONE);

                connect_status_rel.setVisibility(View.VISIBLE);
                none_heal_ll.setVisibility(View.GONE);
                connect_status_rel.setVisibility(View.VISIBLE);
                connect_status_img.setVisibility(View.GONE);
                connecting_img.setVisibility(View.VISIBLE);
                connect_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJieWIFIQSH));
                connect_btn_ll = findViewById(R.id.connect_btn_ll);

                try_again_tv = (TextView) findViewById(R.id.try_again_tv);
                other_connect_tv = (TextView) findViewById(R.id.other_connect_tv);
                try_again_tv.setOnClickListener(this);
                other_connect_tv.setOnClickListener(this);
                // hasSend makes onPause, onDestroy and quit run the sender stop sequence.
                hasSend = true;
                LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
                start32 = System.currentTimeMillis();
                // isStart is still false during onCreate; only the ll_layout_anim tap sets it.
                if (!isStart) {
                    startSendSoundWave();
                }
                LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
                start32 = System.currentTimeMillis();
                // Joins the phone to mSsid in parallel with sending, so the device and the phone
                // can end up on the same network for the LAN searches.
                connectWifiThred();
                LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
                start32 = System.currentTimeMillis();

                connecting_img.setVisibility(View.GONE);
                mGifImageView = (GifImageView) findViewById(R.id.loading_img_gif);

                mGifImageView.setVisibility(View.VISIBLE);
                loading_img_gif_sl = (SquareLayout) findViewById(R.id.loading_img_gif_sl);

                // This QR code can be built before the connectionDevice worker has read
                // socket_src_ipaddr, in which case its ip comes from zero. The worker calls
                // setQRcode again once it has the address.
                setQRcode();
                // Schedules the first QR refresh after CSEEdelayTime. Message 1044737 then reposts
                // itself under the same build check.
                if (UIFuntionUtil.isOnlyCSee()) {
                    mHandler.removeMessages(1044737);
                    mHandler.sendEmptyMessageDelayed(1044737, CSEEdelayTime);
                }
                LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
                start32 = System.currentTimeMillis();
            }
            LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));
            start32 = System.currentTimeMillis();
            // Runs for every build in this branch. The worker loop does nothing unless scanResult
            // holds a UID.
            addDeviceWithWLAN();
            mHandler.sendEmptyMessage(SEARCH);
            LogHelper.d(" \u52a0\u8f7d\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - start32));

            System.currentTimeMillis();
        } else {
            // Paths 242 and 247. Under the build check on the next line, MAX_CONNECT_COUNT drops
            // to 4 and delayTime becomes 100 minutes.
            if (UIFuntionUtil.isOnlyCSee()) {
                MAX_CONNECT_COUNT = 4;
                delayTime = CSEEdelayTime;
            }
            startAPConnect();
        }

    }

    private GifImageView mGifImageView;

    /**
     * Starts paths 242 and 247. Path 247 goes straight to discovery unless isNewApDirectWay is
     * set. Path 242 registers the connectivity receiver and hands the credentials to APHelper,
     * whose messages come back on handler.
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
            if (!isNewApDirectWay) {
                addDeviceWithWLAN();
                mHandler.sendEmptyMessage(SEARCH);
            }
        } else {
            // This is the only place the receiver is registered. It stays inert until
            // GET_MESSAGE_SUCCESS sets canReciveMessage.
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
        }
        if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
            wlan_tv = findViewById(R.id.wlan_tv);
            connect_btn_ll = findViewById(R.id.connect_btn_ll);

            try_again_tv = (TextView) findViewById(R.id.try_again_tv);
            other_connect_tv = (TextView) findViewById(R.id.other_connect_tv);
            try_again_tv.setOnClickListener(this);
            other_connect_tv.setOnClickListener(this);

            connect_status_tv.setText("");
            // Message 123 after delayTime runs ProgressHandler's timeout stop. That is 10 minutes,
            // or 100 under the build check in onCreate.
            mHandler.sendEmptyMessageDelayed(123, delayTime);
            connecting_img.setVisibility(View.GONE);
            mGifImageView = (GifImageView) findViewById(R.id.loading_img_gif);

            mGifImageView.setVisibility(View.VISIBLE);
            loading_img_gif_sl = (SquareLayout) findViewById(R.id.loading_img_gif_sl);
            loading_img_gif_sl.setVisibility(View.VISIBLE);
            if (UIFuntionUtil.isOnlyCSee()) {
                mHandler.removeMessages(1044737);
                mHandler.sendEmptyMessageDelayed(1044737, CSEEdelayTime);

            }
        }
        // Path 242 always joins mSsid here. Path 247 joins only when isNewApDirectWay is set, the
        // same case in which it skipped direct discovery above.
        if (enterType != 247 || isNewApDirectWay) {
            connectWifiThred();
        }

    }

    /**
     * Joins the phone to mSsid through WifiConnector with type 1. On failure it shows a dialog
     * whose confirm opens the system Wi-Fi settings with request 4081, or on TV builds the AP
     * connect screen with 1113. The 4081 screen is closed by finishActivity(4081) once the
     * receiver or conntedSuccess sees mSsid.
     */
    public void connectWifiThred() {

        connectingWiFI = true;
        LogHelper.d("mWiFiConnectionInterface>>>>>>connectCount:0  connectingStop:" + connectingStop + "  connectingWiFI:" + connectingWiFI + "  mSsid:" + mSsid);

        if (connector == null) {
            connector = new WifiConnector(MyActivityMix_FastConfigureQRCodeCameraActivity.this);
        }
        connector.connectWifi(mSsid, key, 1, new WifiConnector.WifiConnectCallBack() {
            @Override
            public void onConnectSucess() {
                mHandler.removeMessages(65299);
            }

            @Override
            public void onConnectFail(String msg) {
                connectingStop = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {

                            // Built inside runOnUiThread and skipped once the activity is
                            // destroyed, because the dialog needs a live activity window.
                            DialogUtil.getInstance().showDelDialog(MyActivityMix_FastConfigureQRCodeCameraActivity.this, getString(R.string.MyCameraStringMix_LianJieBuShang), getString(R.string.MyCameraStringMix_DangQianWiFiYSBSLWiFiBYZQQHD) + "   " + mSsid, new DialogUtil.Dialogcallback() {
                                @Override
                                public void commit() {
                                    connectingStop = true;
                                    if (MyActivityMix_UbiaApplication.isTVPlatform) {
                                        Intent intent = new Intent(MyActivityMix_FastConfigureQRCodeCameraActivity.this, MyActivityMix_VelbeVoApConnectActivity.class);
                                        startActivityForResult(intent, 1113);
                                    } else {
                                        Intent it = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                        startActivityForResult(it, 4081);
                                    }
                                }

                                @Override
                                public void dissmiss() {

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                });

            }
        });

    }


    /**
     * Decides what happens to a found UID. If MainCameraFragment.DeviceList already holds it,
     * compared ignoring case, the replace prompt is shown; otherwise goNext continues the add.
     * Nothing is written to the database here.
     */
    private boolean addDeviceToLocalDB(String UID) {

        boolean ret = false;
        List<DeviceInfo> list = MainCameraFragment.DeviceList;
        Iterator<DeviceInfo> iterator = list.iterator();
        Log.i("mycamera", "camera:" + list.size());
        while (iterator.hasNext()) {
            DeviceInfo deviceInfo = iterator.next();
            if (UID.equalsIgnoreCase(deviceInfo.UID)) {
                ret = true;
                break;
            }
        }

        setConnectedUI();
        if (ret) {
            // A prompt that is already showing is shown again at the centre rather than building a
            // second PopupWindow.
            if (mSystemPromptDialog != null) {
                if (mSystemPromptDialog.isShowing()) {
                    mSystemPromptDialog.showAtLocation((View) findViewById(R.id.root_rel), Gravity.CENTER, 0, 0);
                } else {
                    showAlreadyAddDialog(UID);
                }
            } else {
                showAlreadyAddDialog(UID);
            }

        } else {
            goNext(UID);
        }

        return false;
    }

    /**
     * Full-screen prompt for a device that is already in the list. Yes deletes it through
     * delDevice, which then continues with goNext; no closes this screen with result 1114.
     */
    public void showAlreadyAddDialog(final String priMSg) {
        View listView = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSystemPromptDialog = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView dialog_try_try_tv = (TextView) listView.findViewById(R.id.priavte_set_tv);
        FrameLayout dialog_yes_tv_fl = (FrameLayout) listView.findViewById(R.id.yes_tv_fl);
        FrameLayout dialog_no_tv_fl = (FrameLayout) listView.findViewById(R.id.no_tv_fl);
        TextView content_tv = (TextView) listView.findViewById(R.id.content_tv);
        RelativeLayout control_rel = (RelativeLayout) listView.findViewById(R.id.control_rel);
        TextView private_important_tv = (TextView) listView.findViewById(R.id.private_important_tv);
        private_important_tv.setText(R.string.MyCameraStringMix_TiShi);
        content_tv.setText(R.string.MyCameraStringMix_SheBeiYiCunZaiShiFZXPZ);
        dialog_try_try_tv.setVisibility(View.GONE);
        control_rel.setVisibility(View.VISIBLE);
        dialog_yes_tv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delDevice(priMSg);
                mSystemPromptDialog.dismiss();
            }
        });

        dialog_no_tv_fl.setOnClickListener(new View.OnClickListener() {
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
     * Removes every local trace of a device before it is re-added: the server record, the
     * in-memory lists, both P2P channel managers, snapshot files, the notification tag and the
     * database rows. goNext is called even when the UID is not found, so the add flow continues in
     * either case.
     */
    public void delDevice(String UID) {
        DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(UID.toUpperCase());
        if (deviceInfo != null) {
            // The server-side delete is requested only when a user is logged in. The local cleanup
            // below runs regardless.
            if (MainCameraFragment.loginUserUI()) {
                RetrofitRxJavaNetWorkUtils.getInstance().delDevice(deviceInfo.UID);
            }
            MainCameraFragment.DeviceList.remove(deviceInfo);
            MainCameraFragment.DeviceList_SearchHistory.remove(deviceInfo);
            // Each channel is stopped before its item is removed from the manager, in both
            // managers.
            CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
            CPPPPChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);
            CPPPPChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);

            DatabaseManager dbManager = DatabaseManager.getInstance();
            SQLiteDatabase dbR = dbManager.getReadableDatabase();
            // Ordered by _id and limited to four rows, so at most four snapshot files are deleted
            // from disk here. The rows for the UID are removed afterwards by removeSnapshotByUID.
            Cursor cursor = dbR.query("snapshot", new String[]{
                            "_id", "dev_uid", "file_path", "time"},
                    "dev_uid = ?", new String[]{String.valueOf(deviceInfo.UID)},
                    null, null, "_id LIMIT 4");

            while (cursor.moveToNext()) {
                String file_path = cursor.getString(2);
                File file = new File(file_path);
                if (file.exists()) {
                    file.delete();
                }
            }
            NotificationTagManager.getInstance().removeTag(deviceInfo.UID);
            dbManager.removeSnapshotByUID(deviceInfo.UID);
            dbManager.removeDeviceByUID(deviceInfo.UID);
            MainCameraFragment.getInstance().removeDeviceByUID(deviceInfo.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);
            // The cursor and the database handle are closed only after every row has been read and
            // the removals are done.
            cursor.close();
            dbR.close();
        }

        goNext(UID);

    }

    /**
     * Built by goNext(String) just before it posts CONNECT_NVR_SUCCESS, whose handler launches it.
     * That message relies on goNext(String) having run first.
     */
    private Intent intent33;

    /**
     * Chooses the follow-up screen by build check; TV builds skip the first choice. It puts the
     * UID, enterType, addType and the fixed admin password into intent33, then posts
     * CONNECT_NVR_SUCCESS so the stop-and-launch work runs on handler after the current callback
     * returns.
     */
    public void goNext(String UID) {
        intent33 = new Intent();

        if (UIFuntionUtil.showKaanskySetUpDev() && !MyActivityMix_UbiaApplication.isTVPlatform) {
            intent33.setClass(MyActivityMix_FastConfigureQRCodeCameraActivity.this, MyActivityMix_ConfigAndShowAddDeviceInfoActivity.class);
        } else if (UIFuntionUtil.isOnlyCSee()) {
            intent33.setClass(MyActivityMix_FastConfigureQRCodeCameraActivity.this, MyActivityMix_ConfigAddCseeDeviceInfoActivity.class);
        } else {
            intent33.setClass(MyActivityMix_FastConfigureQRCodeCameraActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
        }
        intent33.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
        intent33.putExtra("SCANRESULT_STR", UID);
        intent33.putExtra("selectPWD", "admin");
        intent33.putExtra("isOne", true);
        intent33.putExtra("ADDTYPE_CONFIG_STR", addType);

        // A zero delay still queues the message, so the caller's stop sequence and the UI updates
        // finish before the next screen opens.
        Message msg = handler.obtainMessage(CONNECT_NVR_SUCCESS);
        msg.obj = UID;
        handler.sendMessageDelayed(msg, 0);
    }

    /**
     * Starts a UDPHelper listener whose callback treats 1 as a signal to cancel pending timeouts
     * and 2 as a found device. Called from path 243 in onCreate and again by handler message 404
     * after the phone joins mSsid.
     */
    public void wpsAddCamera() {

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mHelper = new UDPHelper(24240, wm);
        // mRunning must be true before replies arrive; otherwise case 2 returns without adding
        // anything.
        mRunning = true;
        mHelper.setCallBack(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // Cancels the failure timers but keeps listening for the device's reply.
                    case 1:
                        mHandler.removeMessages(1044737);
                        mHandler.removeMessages(123);
                        handler.removeCallbacks(myrunable);
                        break;

                    case 2:
                        // device reported back: stop every running search before adding it
                        removeCallbacksAndMessages(null);
                        mHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacksAndMessages(null);
                        mHandler.removeMessages(1044737);
                        mHandler.removeMessages(123);
                        handler.removeCallbacks(myrunable);
                        // The first success path to get here clears mRunning. Later ones find it
                        // false and return.
                        synchronized (synCon) {
                            if (!mRunning) {
                                LogHelper.d(" >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
                                return;
                            }
                            setConnectedUI();
                            Bundle b = msg.getData();
                            String uid = b.getString("UID");
                            mDone = false;
                            mRunning = false;
                            // Every sender and listener is stopped before addDeviceToLocalDB, so
                            // no other discovery route can start a second add.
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
                            LogHelper.d("wps  \u63a5\u6536\u7f51\u7edc\u53cd\u9988\u6570\u636e\uff0c \u6dfb\u52a0\u8bbe\u5907\u6210\u529f\uff01");
                            addDeviceToLocalDB(uid);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        LogHelper.d("mHelper StartListen\uff01");
        mHelper.StartListen();

    }

    /**
     * Counts mProgressCount from 1 to 30 in one-second steps, sending UPDATE_ADDDEVICE_PROGRESS
     * each time. On the 31st pass it sends ADDDEVICE_PROGRESS_MAX instead of sleeping, so a run
     * lasts about 30 seconds.
     */
    Runnable progressRnnable = new Runnable() {
        public void run() {
            int time = 31;
            for (int i = 0; i < time; i++) {
                try {
                    if (i != time - 1) {
                        Thread.sleep((1 * 1000));
                        mProgressCount = i + 1;
                        mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                    } else if (i == time - 1) {
                        mHandler.sendEmptyMessage(ADDDEVICE_PROGRESS_MAX);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * Shared between the main thread and worker threads; true while configuration and discovery
     * are active. Every success, timeout and stop path sets it false, which ends the
     * connectionDevice send loop and the addDeviceWithWLAN loop.
     */
    boolean mRunning = false;
    /**
     * Main-thread handler for LAN search results (17), the listener restart (404), the packed
     * Wi-Fi list (833), the Wi-Fi reset (835), CONNECT_NVR_SUCCESS from goNext and the two
     * GET_MESSAGE codes.
     */
    private Handler handler = new Handler() {
        // Holds the last 833 payload between messages.
        byte[] src = null;

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Each LAN search result is marked as already in the device list or not, and as
                // camera-capable or not, then added once per UID.
                case 17:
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

                // Sent when the phone has joined mSsid. It starts a fresh UDP listener through
                // wpsAddCamera.
                case 404:
                    mHandler.removeMessages(404);
                    wpsAddCamera();
                    break;

                // Parses a packed Wi-Fi list: a little-endian count at offset 0, then count
                // records of SWifiAp.getTotalSize() bytes, each a 32-byte SSID followed by four
                // single-byte fields.
                case 833:
                    mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                    src = msg.getData().getByteArray("data");
                    mWifiList.clear();
                    int i;
                    int count = Packet.byteArrayToInt_Little(src, 0);

                    int dwSize = AVIOCTRLDEFs.SWifiAp.getTotalSize();
                    byte[] ssid = new byte[32];

                    // Record i starts at i*dwSize+4. If dwSize were 36, the second record's SSID
                    // would be bytes 40 to 71 and its four fields bytes 72 to 75.
                    for (i = 0; i < count; i++) {
                        System.arraycopy(src, i * dwSize + 4, ssid, 0, 32);
                        AVIOCTRLDEFs.SWifiAp w = new AVIOCTRLDEFs.SWifiAp(ssid, src[i * dwSize + 4 + 32], src[i * dwSize + 4 + 33], src[i * dwSize + 4 + 34], src[i * dwSize + 4 + 35]);
                        mWifiList.add(w);
                    }
                    i = 0;
                    // Only the first seven non-blank SSIDs are kept. The arrays are sized
                    // min(count, 7), so when blank SSIDs are skipped the trailing slots stay null.
                    int MAXDEVICE = 7;
                    if (count >= MAXDEVICE) {
                        count = MAXDEVICE;
                    }

                    String[] ss = new String[count];
                    AVIOCTRLDEFs.SWifiAp[] foundedAp = new AVIOCTRLDEFs.SWifiAp[count];
                    for (AVIOCTRLDEFs.SWifiAp ap : mWifiList) {
                        String ssid1 = new String(ap.ssid).trim();
                        if (!ssid1.isEmpty()) {
                            ss[i] = ssid1;
                            foundedAp[i] = ap;
                            i++;
                        }
                        if (i >= MAXDEVICE) {
                            break;
                        }
                    }

                    mStringBuffer = ss;
                    mFoundedAp = foundedAp;
                    mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);

                    // mStringBuffer and mFoundedAp are set before the dialog opens, and the
                    // dialog's click handler indexes into both.
                    showListDialog(mStringBuffer, mFoundedAp);
                    break;
                // Turns Wi-Fi off, turns it back on 500 ms later, and after 10 s stops the
                // animation and multicast and opens the configure screen for myCamera's UID with
                // request 201.
                case 835:

                    wifiAdmin.closeWifi();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            wifiAdmin.openWifi();
                        }
                    }, 500);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mIvFrameAnim.stop();
                            MultiCast.mStartdFlag = false;
                            mHandler.removeCallbacks(progressRnnable);

                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), MyActivityMix_AddDeivceConfigureActivity.class);

                            intent.putExtra("selectUID", myCamera.getUID());
                            intent.putExtra("selectPWD", "admin");
                            startActivityForResult(intent, 201);
                            finish();
                        }
                    }, 10000);

                    break;

                // Posted by goNext(String). It stops every sender, listener and search, sets
                // SystemValue.FinishAllAddView, then continues the add in one of two ways below.
                case CONNECT_NVR_SUCCESS:
                    String UID = (String) msg.obj;
                    // Paths other than 242, 243 and 247 also stop WiFiDirectConfig and push the
                    // progress bar to 100 before the shared stop steps.
                    if (enterType != 242 &&
                            enterType != 243 &&
                            enterType != 247) {
                        mRunning = false;
                        WiFiDirectConfig.StopConfig();
                        mProgressHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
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

                    if (mAPHelper != null) {
                        mAPHelper.stopListen();
                    }

                    WiFiDirectConfig.StopConfig();
                    if (mHelper != null) {
                        mHelper.StopListen();
                    }
                    MyVoicePlayer.stopPlay();

                    if (mMultiCast != null) {
                        mMultiCast.mStartdFlag = false;
                    }
                    mHandler.removeMessages(LAN_SEARCH);
                    SystemValue.FinishAllAddView = true;

                    // Unless one of the two build checks on this line is true, the screen closes
                    // with result 1114 and opens intent33 with request 1113. Under those checks,
                    // the device is written straight to the database and the screen closes through
                    // goNext().
                    if (!UIFuntionUtil.isOnlyEZCam() && !UIFuntionUtil.isOnlyHunting()) {
                        if (mAPHelper != null) {
                            mAPHelper.stopListen();
                        }

                        WiFiDirectConfig.StopConfig();
                        if (mHelper != null) {
                            mHelper.StopListen();
                        }
                        MyVoicePlayer.stopPlay();

                        if (mMultiCast != null) {
                            mMultiCast.mStartdFlag = false;
                        }
                        mHandler.removeMessages(LAN_SEARCH);
                        SystemValue.FinishAllAddView = true;

                        setResult(1114);
                        finish();
                        startActivityForResult(intent33, 1113);
                    } else {
                        AddDeviceDrawableHelper.scanResult = UID;
                        String deviceMode = AddDeviceDrawableHelper.getDeviceMode();
                        String mydevice_name = setDeviceName(deviceMode, UID);
                        // The name comes from setDeviceName and the UID is normalised by
                        // StringUtils.dealUIDData. addType 177 passes 0 for that argument; any
                        // other value passes 1.
                        DatabaseManager.getInstance().addDevice(mydevice_name, StringUtils.dealUIDData(UID), "", "", "admin",
                                "admin", 3, 0, 0, 0, 0,
                                4,
                                addType == 177 ? 0 : 1, -1,
                                0, enterType, ContentCommon.IPC_WIFI, hotDotPassWord);

                        MyActivityMix_FastConfigureQRCodeCameraActivity.this.goNext();
                    }
                    break;

                case GET_MESSAGE_SUCCESS:
                    canReciveMessage = true;
                    connectWifi();
                    break;

                case GET_MESSAGE_ERROR:
                    ToastUtils.show(MyActivityMix_FastConfigureQRCodeCameraActivity.this, R.string.MyCameraStringMix_DangQianShouJiWiFiYDKHZMYLJSRDQDJQDZXLJRD, Toast.LENGTH_SHORT);
                    setResult(1114);
                    finish();
                    break;

            }

        }

        ;
    };

    /**
     * Drives the percentage bar. Case 0 ticks up every 2.4 s, UPDATE_ADDDEVICE_PROGRESS jumps to
     * 100, and ADDDEVICE_PROGRESS_MAX hides the bar, resets the count and stops the ticking.
     */
    Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Capped at 99 so that only the success message shows 100. Starting from -1,
                    // it takes 100 ticks, about 240 s, to reach 99.
                    if (mProgressCount < 99) {
                        mProgressCount += 1;
                    }
                    mProgressBar.setProgress(mProgressCount);
                    progress_value_tv.setText("" + mProgressCount);
                    sendEmptyMessageDelayed(0, 2400);
                    break;
                case UPDATE_ADDDEVICE_PROGRESS:
                    mProgressBar.setProgress(100);
                    progress_value_tv.setText("100");
                    break;
                case ADDDEVICE_PROGRESS_MAX:
                    mProgressBar.setVisibility(View.GONE);
                    progress_value_tv.setVisibility(View.GONE);
                    mProgressCount = -1;
                    removeMessages(0);
                    break;
            }
        }
    };

    /**
     * Built by the connectionDevice worker and sent by MultiCast on each cycle of its loop.
     */
    private String mMultiCastkey;
    private String mMultiCastssid;

    /**
     * Resets the run state, gives mWifiList a fresh list and starts connectionDevice. It also
     * registers a callback that replaces mWifiList's contents whenever WifiApCallbackManager
     * delivers a network list.
     */
    private void startSendSoundWave() {
        resetData();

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
     * hasFinish is set when a timeout fired, hasPause when onPause stopped active sending, and
     * hasSend once a sending path has been entered. Together they decide whether onResume restarts
     * sending and whether connectionDevice posts myrunable.
     */
    private boolean hasFinish;
    private boolean hasPause;
    private boolean hasSend;

    /**
     * Builds a JSON object of ssid, pwd and ip on a ThreadUtil worker and renders it with
     * createQRImage. The ip is formatted from socket_src_ipaddr by StringUtils.getip, so it
     * reflects whatever the worker has stored so far.
     */
    private void setQRcode() {

        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject setWifiObject = new JSONObject();
                    setWifiObject.put("ssid", mSsid);
                    setWifiObject.put("pwd", key);
                    setWifiObject.put("ip", StringUtils.getip(socket_src_ipaddr));
                    createQRImage(setWifiObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Starts credential sending: WiFiDirectConfig, a multicast loop on a worker thread, a UDP
     * listener for the device's reply and a failure timer. If the key's characters plus the SSID's
     * bytes reach 120, it only shows a message. If mDone is already true, it runs the stop
     * sequence instead.
     */
    private void connectionDevice() {

        // For example, a 10-character key and a 12-byte SSID give 22 and pass; a 60-character key
        // with a 60-byte SSID gives 120 and is refused.
        int putKeyIntoByte = key.length() + mSsid.getBytes().length;
        if (putKeyIntoByte >= 120) {
            getHelper().showMessage(R.string.MyCameraStringMix_wifiMingChengHMMZZDBXXY120GZF);
        } else {
            WiFiDirectConfig.StartnetConfig("", mSsid, key, 50000);
            // The start branch sets mDone true at its end. resetData and onResume clear it before
            // calling here; otherwise a repeated call lands in the stop branch below.
            if (!mDone) {
                mRunning = true;
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (object_2) {
                            socket_src_ipaddr = WiFiDirectConfig.GetSocketSrcIPAddr();
                            // Packs 0x3d, then the SSID and key byte lengths offset by 0x30 as
                            // characters, then a two-digit hex CRC and the address in network
                            // order as eight hex digits. For example, an 8-byte SSID gives the
                            // character 0x38.
                            content = String.format("%c%c%c%02x%08x", 0x3d,
                                    mSsid.getBytes().length + 0x30,
                                    key.getBytes().length + 0x30,
                                    StringUtils.getCRC(mSsid, key),
                                    ByteUtil.htonl(socket_src_ipaddr));
                            mMultiCast.mStartdFlag = true;

                            // For example, key "abc" with htonl giving 0x0A000001 yields
                            // "0308abc0a000001": length 03, the fixed 08, the key, then the
                            // address.
                            mMultiCastkey = String.format("%02x%02x%s%08x",
                                    key.getBytes().length,
                                    8,
                                    key,
                                    ByteUtil.htonl(socket_src_ipaddr));
                            // Same layout for the SSID but with a zero address. For example, SSID
                            // "home" yields "0408home00000000".
                            mMultiCastssid = String.format("%02x%02x%s%08x",
                                    mSsid.getBytes().length,
                                    8,
                                    mSsid,
                                    0, 0);
                            // Sets the media volume before sending, and rebuilds the QR code now
                            // that socket_src_ipaddr holds the address.
                            autoSetAudioVolumn();
                            setQRcode();
                            // send the multicast burst, pause, then repeat until stopped
                            while (mRunning) {
                                if (mRunning) {
                                    mMultiCast.startSendMultiCast(mMultiCastssid, mMultiCastkey);
                                    LogHelper.e("smart", "StartSmartConnection \u4e00\u952e\u914d\u7f6emMultiCastssid\uff1a" + mMultiCastssid);
                                    // One cycle sleeps 2 + 5 + 7 = 14 s. mRunning is checked
                                    // before each step, so a stop ends the loop after at most the
                                    // current sleep.
                                    SystemClock.sleep(2 * 1000);
                                } else {
                                    return;
                                }
                                if (mRunning) {
                                    SystemClock.sleep(5 * 1000);
                                } else {
                                    return;
                                }

                                if (mRunning) {
                                    mMultiCast.mStartdFlag = false;
                                } else {
                                    return;
                                }
                                if (mRunning) {
                                    try {
                                        SystemClock.sleep(7 * 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                });

                // Failure timer. Under the four build checks, message 123 fires after 100 minutes.
                // Otherwise myrunable is posted after the same delay, except on a restart after a
                // pause that is neither a retry nor follows a timeout.
                if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {
                    mHandler.sendEmptyMessageDelayed(123, CSEEdelayTime);
                } else {
                    if (!hasPause || isTryAgain || hasFinish) {
                        handler.postDelayed(myrunable, CSEEdelayTime);
                    }
                }
                // Cleared after the timer decision, so that isTryAgain and hasFinish affect only
                // the call that follows a retry or a timeout.
                isTryAgain = false;
                hasFinish = false;
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Replaces any earlier listener reference. The previous instance is only stopped
                // if a stop path ran before this call.
                mHelper = new UDPHelper(24240, wm);
                mHelper.setCallBack(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {

                            // Reply code 1 only cancels myrunable; the listener keeps waiting for
                            // code 2.
                            case 1:
                                handler.removeCallbacks(myrunable);
                                break;
                            // Unlike the wpsAddCamera callback, this path also stops
                            // mDeviceSerachHelper and leaves mAPHelper running.
                            case 2:
                                removeCallbacksAndMessages(null);
                                mHandler.removeCallbacksAndMessages(null);
                                handler.removeCallbacksAndMessages(null);
                                handler.removeCallbacks(myrunable);
                                Bundle b = msg.getData();
                                String uid = b.getString("UID");
                                synchronized (synCon) {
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
                                    LogHelper.d("\u63a5\u6536\u7f51\u7edc\u53cd\u9988\u6570\u636e\uff0c \u6dfb\u52a0\u8bbe\u5907\u6210\u529f\uff01");
                                    addDeviceToLocalDB(uid);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Marks sending as started for the mDone check at the top of this method.
                mDone = true;
                LogHelper.d("mHelper StartListen\uff01");
                mHelper.StartListen();
                hasPause = false;
            } else {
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
     * Sets the music stream to half of its maximum, truncated: a maximum of 15 gives 7. Flag 0
     * changes the volume without showing the system volume UI.
     */
    public void autoSetAudioVolumn() {
        AudioManager mAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (mAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5f), 0);
    }

    private boolean canReciveMessage;
    /**
     * Failure timer used outside the four build checks. It shows the no-reply popup, with a retry
     * button if sending was started by a tap, and runs the full stop sequence. hasFinish tells
     * onResume and the popup that this attempt is over.
     */
    private Runnable myrunable = new Runnable() {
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
            if (mIvFrameAnim != null) {
                mIvFrameAnim.stop();
            }
        }

    };

    /**
     * Builds, but does not show, a timeout dialog. Confirm restarts connectionDevice and cancel
     * closes the screen; a back press inside it goes to onKey, which asks before leaving.
     */
    private void createDialog() {
        mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater2 = mAlertDialog.getLayoutInflater();
        View mlodingdialog = inflater2.inflate(R.layout.mylayout_m20210508_item_camera_setting_choose_ok_cancel, null);
        mAlertDialog.setView(mlodingdialog);
        TextView setting_title_tv = (TextView) mlodingdialog.findViewById(R.id.setting_title_tv);
        TextView ok = (TextView) mlodingdialog.findViewById(R.id.name_change_ok);
        TextView cancel = (TextView) mlodingdialog.findViewById(R.id.name_change_cancel);
        TextView options01_tv = (TextView) mlodingdialog.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) mlodingdialog.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) mlodingdialog.findViewById(R.id.options03_tv);
        setting_title_tv.setText(getString(R.string.MyCameraStringMix_LianJieChaoShi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_RuGuoMeiYouLianJieSQZXYXBZZX));
        options01_tv.setVisibility(View.VISIBLE);
        options02_tv.setText(getString(R.string.MyCameraStringMix_YongZhenCiZhongZhiANSXJJZXQDQSD1));
        options02_tv.setVisibility(View.VISIBLE);
        options03_tv.setText(getString(R.string.MyCameraStringMix_ZhongQiHouDianJiXFZXLJ2));
        options03_tv.setVisibility(View.VISIBLE);
        ok.setText(getString(R.string.MyCameraStringMix_ZhongXinLianJie));
        cancel.setText(getString(R.string.MyCameraStringMix_GuanBi));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressCount = -1;
                connectionDevice();
                mAlertDialog.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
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
     * Shows the failure panel with one of two message pairs chosen by isShowFailMore, and stops
     * multicast.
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
     * Back never closes the screen directly; it always asks for confirmation first.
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
     * Restores the connecting UI and restarts sending through startSendSoundWave. Path 243 keeps
     * the spinner instead of switching to the GIF view.
     */
    public void reStartVoiceWaveConfig() {

        connect_status_rel.setVisibility(View.VISIBLE);
        none_heal_ll.setVisibility(View.GONE);
        connect_status_rel.setVisibility(View.VISIBLE);
        connect_status_img.setVisibility(View.GONE);
        connecting_img.setVisibility(View.VISIBLE);
        connect_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJieWIFIQSH));
        connect_btn_ll = findViewById(R.id.connect_btn_ll);
        if (enterType != 243) {

            if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || UIFuntionUtil.isOnlyCSee()) {

                if (mGifImageView != null) {
                    mGifImageView.setVisibility(View.VISIBLE);
                    connecting_img.setVisibility(View.GONE);
                }

            }
        }
        startSendSoundWave();
    }

    /**
     * Failure dialog whose confirm closes the screen. Selecting an item does nothing.
     */
    private void showFailedDialog() {
        AddDeviceFailedDialog failedDialog = new AddDeviceFailedDialog(this, new DialogCallback() {
            @Override
            public void onSelected(int pos) {

            }

            @Override
            public void onSure() {

                finish();
            }
        });
        failedDialog.show();
    }

    /**
     * Same reaction as the connectivity receiver when the joined network is mSsid; any other SSID
     * is ignored.
     */
    @Override
    public void conntedSuccess(String successSSId, String myWifiSSID) {
        if (successSSId.equals(mSsid)) {
            connectingWiFI = false;
            connectingStop = true;
            finishActivity(4081);
            handler.sendEmptyMessage(404);
            mHandler.sendEmptyMessage(LAN_SEARCH);
            addDeviceWithWLAN();
        }
    }

    @Override
    public void disconnectedWiFi() {

    }

    @Override
    public void connectTimeOut() {

    }

    @Override
    public void isNotExsitSSid() {

    }

    @Override
    public void passwordError() {

    }

    @Override
    public void failCreateWifiInfo() {

    }

    /**
     * Clears all three handlers in one step. This drops pending timeouts (123 and myrunable), QR
     * refreshes, LAN_SEARCH reposts and progress ticks.
     */
    public void otherHandlerRemoveCallbacksAndMessages() {
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        mProgressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void connectFail() {

    }

    /**
     * progress_value_tv is bound here for every build, so mProgressHandler can always update it.
     * resetData rebinds it outside the four build checks.
     */
    private void initTitle() {
        ImageView back = (ImageView) findViewById(R.id.back);

        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        progress_value_tv = (TextView) findViewById(R.id.progress_value_tv);
        TextView title = ((TextView) findViewById(com.libs.R.id.title));
        title.setText("");
    }

    /**
     * Stops helpers, workers and timers much as quit does, dismisses the replace prompt and
     * unregisters the WifiConnector receiver before the activity goes away.
     */
    @Override
    protected void onDestroy() {

        Log.i("wifi", "\u9000\u51fa\u7a97\u53e31");
        ThreadUtil.INST.reset();

        if (enterType == 242) {
            if (mHelper != null) {
                mHelper.StopListen();
                unregisterReceiver(mReceiver);
            }
        } else if (enterType == 243) {
            if (mHelper != null) {
                mHelper.StopListen();
            }
        }
        if (mAPHelper != null) {
            mAPHelper.stopListen();
        }
        // The sender stop sequence runs only when a sending path was entered, as marked by
        // hasSend.
        if (hasSend) {
            mRunning = false;
            handler.removeCallbacks(myrunable);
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
     * Sending stops while the screen is hidden, and hasPause lets onResume restart it. Timers 123
     * and 1044737 are cancelled in every case, so a pause also ends those countdowns.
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

        // -1 hands the window back to the system brightness setting.
        setWindowBrightness(-1F);
    }

    /**
     * Restarts sending and the IOTC search after a pause, but not after a timeout (hasFinish) and
     * not in paths 242, 243 or 247. mDone is cleared first so connectionDevice takes its start
     * branch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasPause && !hasFinish) {
            if (enterType != 242 && enterType != 243 && enterType != 247) {
                if (wifi_tv_ll != null) {
                    wifi_tv_ll.setVisibility(View.VISIBLE);
                }
                if (connect_status_tv2 != null) {
                    connect_status_tv2.setVisibility(View.GONE);
                }
                connect_status_rel.setVisibility(View.VISIBLE);
                none_heal_ll.setVisibility(View.GONE);
                connect_status_rel.setVisibility(View.VISIBLE);
                connect_status_img.setVisibility(View.GONE);
                connecting_img.setVisibility(View.GONE);

                mDone = false;
                connectionDevice();
                LogHelper.e("", "===>>>>IOTC_Lan_Search2  mHandler.sendEmptyMessage");
                mHandler.sendEmptyMessage(SEARCH);

            }
        }
    }

    /**
     * Clears the run flags and progress messages before a new send. The failure timer is removed
     * only on a retry, because connectionDevice reposts it in that case.
     */
    private void resetData() {
        if (isTryAgain) {
            handler.removeCallbacks(myrunable);
        }
        mDone = false;
        mRunning = false;
        mProgressHandler.removeMessages(0);
        mProgressHandler.removeMessages(UPDATE_ADDDEVICE_PROGRESS);
        mProgressHandler.removeMessages(ADDDEVICE_PROGRESS_MAX);
        if (!UIFuntionUtil.showKaanskySetUpDev() && !UIFuntionUtil.isOnlyEZCam() && !UIFuntionUtil.isOnlyHunting() && !UIFuntionUtil.isOnlyCSee()) {
            progress_value_tv = (TextView) findViewById(R.id.progress_value_tv);
            mProgressBar = ((ProgressBar) findViewById(R.id.progress_configure_camera));
            progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        }

    }

    /**
     * Joins mSsid in every path except 247. Type 3 is used when a key is given and type 1 for an
     * empty or null key.
     */
    private void connectWifi() {
        if (enterType != 247) {
            if (connector == null) {
                connector = new WifiConnector(this);
            }
            int type = 1;
            if (key != null && (key.length() > 0 || !key.isEmpty())) {
                type = 3;
            } else {
                type = 1;
            }
            connector.connectWifi(mSsid, key, type, new WifiConnector.WifiConnectCallBack() {
                @Override
                public void onConnectSucess() {
                    mHandler.removeMessages(65299);
                }

                @Override
                public void onConnectFail(String msg) {

                }
            });
        }
    }

    private boolean isTryAgain;
    private boolean isShowFailMore;
    private boolean isStart;
    private PopupWindow noReciveSoundPopWindow;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
                // While configuration is running, leaving needs confirmation; otherwise the screen
                // closes with result 1114.
                if (mRunning) {
                    showComfirmExsitDialog();
                } else {
                    setResult(1114);
                    finish();
                }
                break;
            case R.id.camera_reset1:
                showReciveFailPopwindow(isStart);
                break;
            case R.id.tv_failed_connect:
                mMultiCast.mStartdFlag = false;
                showFailedDialog();
                break;
            case R.id.right_image2:
                mProgressCount = -1;
                connectionDevice();
                break;
            // Only the first tap starts sending. isStart blocks later taps until the popup is
            // dismissed after a finished attempt.
            case R.id.ll_layout_anim:
                hasSend = true;
                if (!isStart) {
                    startSendSoundWave();
                }
                isStart = true;
                break;
            // Abandons this method: stops everything, cancels all queued messages, sends 123 right
            // away so the timeout cleanup runs, and opens the help screen as path 249 with request
            // 1113.
            case R.id.wifi_ll3:
            case R.id.other_connect_tv:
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
                // After a timeout, the tap-to-send state is re-armed so a return to this screen
                // can start sending again.
                if (hasFinish) {
                    hasFinish = false;
                    isStart = false;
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
                if (mAPHelper != null) {
                    mAPHelper.stopListen();
                }
                WiFiDirectConfig.StopConfig();

                if (mHelper != null) {
                    mHelper.StopListen();
                }
                MyVoicePlayer.stopPlay();
                if (mMultiCast != null) {
                    mMultiCast.mStartdFlag = false;
                }
                mHandler.removeMessages(LAN_SEARCH);
                SystemValue.FinishAllAddView = true;

                mHandler.removeMessages(123);
                mHandler.sendEmptyMessage(123);
                Intent intent = new Intent(this, MyActivityMix_VelbeVoCseeHelpAddDeviceActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 249);

                startActivityForResult(intent, 1113);
                break;
            // Opens the help screen in retry mode and closes this one without waiting for a
            // result.
            case R.id.tryAgainButton:
                Intent intent2 = new Intent(this, MyActivityMix_VelbeVoCseeHelpAddDeviceActivity.class);
                intent2.putExtra("isFailAgain", true);
                startActivity(intent2);
                if (mMultiCast != null) {
                    mMultiCast.mStartdFlag = false;
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Popup shown when no reply arrived. isStrat decides the confirm button: retry restarts
     * sending with isTryAgain set, otherwise it only restores the tap prompt. Cancel and the
     * outside area restore the prompt and, after a timeout, re-arm the tap by clearing isStart.
     */
    private void showReciveFailPopwindow(boolean isStrat) {
        mProgressHandler.removeMessages(ADDDEVICE_PROGRESS_MAX);
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_no_recive_pop, null);
        noReciveSoundPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button button = (Button) view.findViewById(R.id.sound_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isStrat || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {
                    hasFinish = false;
                    isStart = false;
                }
                noReciveSoundPopWindow.dismiss();
            }
        });

        Button button2 = (Button) view.findViewById(R.id.sound_ok);
        if (isStrat) {
            button2.setText(R.string.MyCameraStringMix_ZhongShi);
        } else {
            button2.setText(R.string.MyCameraStringMix_QueDing);
        }
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isTryAgain makes resetData remove the old myrunable and makes connectionDevice
                // post a new one, so a retry always gets a fresh failure timer.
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
        ImageView dismess_outside = (ImageView) view.findViewById(R.id.dismess_outside);
        dismess_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isStrat || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {
                    hasFinish = false;
                    isStart = false;
                }
                noReciveSoundPopWindow.dismiss();
            }
        });
        noReciveSoundPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);
    }

    private AlertDialog mAlertDialog;


    /**
     * The name is a label plus the UID's first three characters: addType 177 uses a fixed string,
     * any other type the model name. For example, UID "XYZ0001" gives "<model name> XYZ".
     */
    private String setDeviceName(String device_mode, String scanResult) {
        String mydevice_name = DeviceTypeName.getDeviceModeName(device_mode);

        if (addType == 177) {
            mydevice_name = getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.substring(scanResult, 0, 3);
        } else {
            mydevice_name = mydevice_name + " " + StringUtils.substring(scanResult, 0, 3);
        }

        return mydevice_name;
    }


    /**
     * Ends the add flow without another screen. It marks that a camera was added, closes all add
     * screens and returns 1114 with db_id 0.
     */
    public void goNext() {
        MyActivityMix_UbiaApplication.add_mycamera = true;
        SystemValue.FinishAllAddView = true;
        Intent addIt = new Intent();
        addIt.putExtra("db_id", 0);

        setResult(1114, addIt);
        finish();

    }

    private boolean canAdd;

    /**
     * Exact, case-sensitive match against mList. LAN_SEARCH uses contains instead, and
     * addDeviceToLocalDB ignores case.
     */
    boolean hasContain(String UID) {
        for (LanSearchResult result : mList) {
            if (result.UID.equals(UID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Worker loop: triggers a LAN search every second or so until the wanted UID shows up in
     * mList. In 247 mode without a scanned UID any device will do.
     */
    public void addDeviceWithWLAN() {
        LogHelper.v("test", "\u641c\u7d22\u7f51\u7edc \u6570\u636e \u67e5\u627e\u8bbe\u5907" + scanResult + "   mRunning:" + mRunning);

        if (!StringUtils.isEmpty(scanResult) || enterType == 247) {
            ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    // The loop sets mRunning itself, so it runs even when no sender was started.
                    mRunning = true;
                    outer:
                    while (mRunning) {
                        LogHelper.v("test", "\u641c\u7d22\u7f51\u7edc \u6570\u636e \u67e5\u627e\u8bbe\u5907" + scanResult);
                        mDeviceSerachHelper.Research(MyActivityMix_FastConfigureQRCodeCameraActivity.this);
                        SystemClock.sleep(1000);
                        if (!StringUtils.isEmpty(scanResult)) {
                            canAdd = hasContain(scanResult);
                            if (canAdd) {
                                SystemClock.sleep(500);
                                canAdd = hasContain(scanResult);
                            }
                        }
                        if (!canAdd) {
                            // In path 247 without a scanned UID, any non-empty mList falls through
                            // to the add. Otherwise the loop waits another second, so each round
                            // takes about 2 s plus the search call.
                            if (enterType == 247 && StringUtils.isEmpty(scanResult) && mList.size() > 0) {

                            } else {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                        }

                        // Only the first success path past this lock proceeds; the others find
                        // mRunning false and return.
                        synchronized (synCon) {
                            LogHelper.d("\u641c\u7d22\u7f51\u7edc\u6dfb\u52a0\u8bbe\u5907\u6210\u529f\uff01");
                            LogHelper.d(" >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);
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
                            // Dropping all queued messages stops the timeouts and the LAN_SEARCH
                            // loop before the UI-thread add runs.
                            otherHandlerRemoveCallbacksAndMessages();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setConnectedUI();
                                    // When no UID was scanned, the first device found in mList is
                                    // added.
                                    if (enterType == 247 && StringUtils.isEmpty(scanResult) && mList.size() > 0) {
                                        String UID = mList.get(0).UID;
                                        addDeviceToLocalDB(UID);
                                    } else {
                                        addDeviceToLocalDB(scanResult);
                                    }

                                }
                            });
                            break outer;
                        }
                    }
                }
            });
        }

    }


    /**
     * Confirm dialog: yes runs quit, no leaves everything running.
     */
    private void showComfirmExsitDialog() {
        new AlertDialog.Builder(MyActivityMix_FastConfigureQRCodeCameraActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getText(R.string.MyCameraStringMix_JingGao))
                .setMessage(getText(R.string.MyCameraStringMix_ZhengZaiLianJieSheBeiZSFFH))

                .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        quit();
                    }
                })

                .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Stops sending when hasSend is set, cancels the timers and the WifiConnector receiver, and
     * closes. Result 1114 is set only under one build check, so only then does the caller close as
     * well.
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


    private void setConnectedUI() {
    }

    /**
     * Failure look. The four build checks use the offline image and hide the GIF; other builds use
     * the failed-connection image. The null checks cover views that some paths never bind.
     */
    private void setConnect_failedUI() {
        connect_status_rel.setVisibility(View.VISIBLE);
        connect_status_img.setVisibility(View.VISIBLE);
        connecting_img.setVisibility(View.GONE);
        if (UIFuntionUtil.showKaanskySetUpDev() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()) {
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_WIFIPeiZhiSB));
            connect_status_img.setImageResource(AddDeviceDrawableHelper.getFastDeviceAddWithOfflineDrawable());
            connecting_img.setVisibility(View.GONE);
            if (mGifImageView != null) {
                mGifImageView.setVisibility(View.GONE);
                loading_img_gif_sl.setVisibility(View.GONE);
            }
        } else {
            if (connect_status_tv != null)
                connect_status_tv.setText(getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS));
            if (connect_status_img != null)
                connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connection_failed);
        }

        if (connect_status_tv2 != null) {
            connect_status_tv2.setVisibility(View.GONE);
        }

        if (connect_status_tv != null) {
            connect_status_tv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Class of mHandler. It handles timeouts (123), the IOTC search (SEARCH and LAN_SEARCH), QR
     * refresh (1044737) and failure reporting.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_ADDDEVICE_PROGRESS:
                    Thread.currentThread().isInterrupted();
                    break;
                case ADDDEVICE_PROGRESS_MAX:
                    mIvFrameAnim.stop();
                    mHandler.removeCallbacks(progressRnnable);
                    break;
                case ADDDEVICE_FAILED:
                    MultiCast.mStartdFlag = false;
                    showFailedDialog();
                    break;
                case 123:
                    // configuration timed out: stop sending and searching
                    mHandler.removeMessages(1044737);
                    mHandler.removeMessages(123);
                    hasFinish = true;
                    hasPause = false;
                    mDone = false;
                    mRunning = false;
                    // Path 242 has only the AP helper to stop. connect_status_tv2 is bound in
                    // startAPConnect, which that path always runs.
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
                    break;
                // Checks the last SEARCH result for scanResult. While still running, it starts
                // another DeviceSerachHelper search and checks again in 3 s; the array changes
                // only when another SEARCH runs.
                case LAN_SEARCH:
                    if (st_LanSearchInfoData != null) {
                        if (st_LanSearchInfoData.length > 0) {
                            int len = st_LanSearchInfoData.length;
                            for (int i = 0; i < len; i++) {
                                st_LanSearchInfo st_result = st_LanSearchInfoData[i];
                                P4PSearchResult item = new P4PSearchResult(new String(st_result.UID).trim(), new String(st_result.IP).trim(), st_result.port);
                                LogHelper.e("", "===>>>>IOTC_Lan_Search2:UID=" + item.UID + "   scanResult:" + scanResult);
                                // Matches when scanResult contains the found UID, so a scan string
                                // with extra text around the UID still matches.
                                if (scanResult != null && item.UID != null && scanResult.contains(item.UID)) {

                                    synchronized (synCon) {
                                        LogHelper.d("\u641c\u7d22\u7f51\u7edc\u6dfb\u52a0\u8bbe\u5907\u6210\u529f\uff01");
                                        LogHelper.d(" \u641c\u7d22\u7f51\u7edc\u6dfb\u52a0\u8bbe\u5907\u6210\u529f >>>>>>>>> mDone:" + mDone + "    mRunning:" + mRunning);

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
                                        otherHandlerRemoveCallbacksAndMessages();

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (wlan_tv != null) {
                                                    wlan_tv.setVisibility(View.VISIBLE);
                                                }
                                                setConnectedUI();
                                                addDeviceToLocalDB(scanResult);
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // The loop ends once mRunning is false or the activity is destroyed, so no
                    // repost outlives the screen.
                    if (mRunning && !isDestroyed()) {
                        mDeviceSerachHelper.Research(MyActivityMix_FastConfigureQRCodeCameraActivity.this);
                        mHandler.sendEmptyMessageDelayed(LAN_SEARCH, 3000);
                    } else {
                        mHandler.removeMessages(LAN_SEARCH);
                    }
                    break;
                case SEARCH:
                    new Thread() {
                        public void run() {
                            // Blocks this thread until IOTC_Lan_Search returns, then hands the
                            // result to LAN_SEARCH on the main thread.
                            st_LanSearchInfoData = UBICAPIs.IOTC_Lan_Search(new int[32], 3000);

                            LogHelper.e("", "===>>>>IOTC_Lan_Search2 ");
                            mHandler.sendEmptyMessage(LAN_SEARCH);
                        }
                    }.start();
                    break;
                case 1044737:
                    // periodically refresh the QR code while configuration is still running
                    mHandler.removeMessages(1044737);
                    // A refresh is drawn only while configuration is still running.
                    if (mRunning) {
                        mGifImageView = (GifImageView) findViewById(R.id.loading_img_gif);
                        mGifImageView.setVisibility(View.VISIBLE);
                        loading_img_gif_sl.setVisibility(View.VISIBLE);
                        loading_img_gif_sl = (SquareLayout) findViewById(R.id.loading_img_gif_sl);
                        setQRcode();
                        // Reposts only under the build check on the next line; in other builds the
                        // refresh happens once.
                        if (UIFuntionUtil.isOnlyCSee()) {
                            mHandler.sendEmptyMessageDelayed(1044737, CSEEdelayTime);
                        }

                    }
                    break;
            }

        }

    }

    /**
     * Lets the user pick one of the found networks and enter its password. Cancelling either
     * dialog closes the screen.
     */
    private void showListDialog(final String ss[], final AVIOCTRLDEFs.SWifiAp foundedAp[]) {
        AlertDialog.Builder ListDialog = new AlertDialog.Builder(MyActivityMix_FastConfigureQRCodeCameraActivity.this);
        ListDialog.setTitle("\u8bf7\u9009\u62e9WIFI");
        ListDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                finish();
            }
        });
        ListDialog.setItems(ss, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (null == foundedAp)
                    return;
                mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);

                AlertDialog wifiselectDlg = new AlertDialog.Builder(new ContextThemeWrapper(MyActivityMix_FastConfigureQRCodeCameraActivity.this, R.style.HoloAlertDialog)).create();
                wifiselectDlg.setCanceledOnTouchOutside(false);
                wifiselectDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        finish();
                    }
                });
                wifiselectDlg.setTitle(R.string.MyCameraStringMix_SheZhiWIFIMM);
                wifiselectDlg.setIcon(android.R.drawable.ic_menu_more);

                LayoutInflater inflater2 = wifiselectDlg.getLayoutInflater();
                View layout = inflater2.inflate(R.layout.mylayout_m20210508_wifi_security_code, null);
                wifiselectDlg.setView(layout);
                final EditText passwordEdit = (EditText) layout.findViewById(R.id.edtNewPassword);
                // The password field uses the chosen SSID as its hint.
                passwordEdit.setHint(ss[which]);

                Button btnOK = (Button) layout.findViewById(R.id.btnOK);
                Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);

                btnOK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String pwd = passwordEdit.getText().toString();

                        Log.i("wifi", "ssid:" + ss[which]);
                        mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                        if (pwd.length() != 0) {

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
        });
        ListDialog.create().show();
    }

    /**
     * Key listener for dialogs built by createDialog. Back asks for confirmation; every other key
     * is left to the dialog.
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
     * True once connectionDevice has started its listener. A later call while it is still true
     * stops sending instead of starting again.
     */
    boolean mDone = false;

    /**
     * Encodes url as a UTF-8 QR code, crops the quiet zone, converts the modules to black and
     * white ARGB pixels and sets the bitmap on the UI thread. Null or empty input draws nothing.
     * It is called on a worker thread from setQRcode.
     */
    public void createQRImage(String url) {
        try {
            LogHelper.d("createQRImage>>>>>>url:" + url);
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH,
                    QR_HEIGHT, hst);

            // crop the white margin: copy only the enclosing rectangle of the code
            int[] rec = bitMatrix.getEnclosingRectangle();
            // getEnclosingRectangle returns left, top, width and height. For example, {80, 80,
            // 1360, 1360} gives a 1361 by 1361 matrix copied from offset (80, 80).
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;

            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (bitMatrix.get(i + rec[0], j + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }

            int width = resMatrix.getWidth();
            int height = resMatrix.getHeight();
            // Row-major layout: module (x, y) goes to index y*width+x, with set modules black and
            // the rest white.
            int[] pixels = new int[width * height];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    if (resMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // Views may be touched only on the UI thread. The GIF view is looked up here if the
            // current path has not bound it yet.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mGifImageView == null) {
                        mGifImageView = (GifImageView) findViewById(R.id.loading_img_gif);
                        loading_img_gif_sl = (SquareLayout) findViewById(R.id.loading_img_gif_sl);
                    }
                    mGifImageView.setBackgroundResource(R.drawable.image_findmycamera_tran);
                    mGifImageView.setImageBitmap(bitmap);
                    mGifImageView.setVisibility(View.VISIBLE);
                    loading_img_gif_sl.setVisibility(View.VISIBLE);
                }
            });
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void setWindowBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);

    }

    /**
     * A 1114 result from a child started with 1113 is passed up with its data and closes this
     * screen too, so the whole add chain unwinds.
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

}
