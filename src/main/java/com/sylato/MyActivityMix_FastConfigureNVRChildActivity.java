/*
 * Adds a child camera to an NVR by sending the chosen Wi-Fi name and password from the phone: a
 * sound wave through MyVoicePlayer, repeated multicast packets, and WiFiDirectConfig, while a
 * UDPHelper on port 24240 waits for the device to answer. Results arrive on three Handlers:
 * `handler` for connect success, Wi-Fi list and AP-mode messages, `nvrHandler` for the Nvr_Manager
 * callbacks registered in onResume, and `mProgressHandler` for the progress bar. The flags
 * isStart, isSending, hasPause, hasFinish, isTryAgain, mRunning and mDone track the send phase.
 * onPause, onDestroy, quit, stopSendSoundWave, myrunable and the UDP success callback each run the
 * same stop sequence: clear mRunning, StopConfig, StopListen, stopPlay, clear
 * MultiCast.mStartdFlag, remove myrunable. The intent's entry type 243 starts a WPS flow and 242
 * an APHelper flow; other values leave the screen waiting for a tap on the send button.
 */
package com.sylato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mulicast.MultiCast;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.my.IOTC.UBICAPIs;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.SWifiAp;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.IOTC.DialogCallback;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.APHelper;
import com.sylato.util.ByteUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.MyVoicePlayer;
import com.sylato.util.PassValueUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UDPHelper;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.AddDeviceFailedDialog;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also serves as the click listener for its own views and as a dialog key listener. State lives in
 * fields that the handlers, the background threads and the lifecycle methods all read and write.
 */
public class MyActivityMix_FastConfigureNVRChildActivity extends BaseActivity implements IRegisterIOTCListener, OnClickListener, OnKeyListener {
    /**
     * Message code on nvrHandler, the same value as the nType 5 that nvrChildConectInfo reports
     * when the matched device is this NVR.
     */
    public static final int ADDBYHANDER = 5;
    /**
     * Codes 1 to 3 are shared by ProgressHandler and mProgressHandler. Each handler gives them its
     * own meaning.
     */
    private static final int ADDDEVICE_FAILED = 3;
    private static final int UPDATE_ADDDEVICE_PROGRESS = 1;
    private static final int ADDDEVICE_PROGRESS_MAX = 2;
    /**
     * Posted by jumpPage one second after the success view is shown.
     */
    private static final int CONNECT_NVR_SUCCESS = 999;
    /**
     * Handled by `handler`. It stops every sender and listener, then returns to the caller through
     * returnMain.
     */
    private static final int CONNECT_NVR_SUCCESS2 = 1000;
    /**
     * Used as a result code in returnMain and returnMain2, and as a `handler` message that
     * finishes with result 1114.
     */
    private static final int GET_MESSAGE_ERROR = 1112;
    /**
     * Doubles as the request code for the login screen started on ADDBYHANDER. As a `handler`
     * message it turns on mReceiver and joins the chosen Wi-Fi.
     */
    private static final int GET_MESSAGE_SUCCESS = 1111;
    private static final int NO_ACTION_RESULT = 1117;// 无操作返回
    /**
     * connectWifi tests only SECURITY_NONE. Every other value, including the -1 default from the
     * intent, is joined as WPA.
     */
    private static final int SECURITY_NONE = 0;
    private static final int SECURITY_WEP = 1;
    private static final int SECURITY_PSK = 2;
    private static final int SECURITY_EAP = 3;

    private DeviceInfo deviceInfo;
    private DeviceInfo connectionChildDev;

    private IntentFilter filter;
    private MyCamera myCamera;

    private RelativeLayout connect_fail_root;
    /**
     * mReceiver ignores every connectivity broadcast until GET_MESSAGE_SUCCESS sets this flag.
     */
    private boolean canReciveMessage;
    private String softapssid = "";
    /**
     * Read from ENTERCONFIGWAY_CONFIG_STR with a default of -1. onCreate, onDestroy and the
     * CONNECT_NVR_SUCCESS2 case branch on 242 and 243.
     */
    private int enterType;// 获取是从那里进入这个界面的
    private String mSsid = "";
    private String key = "";
    /**
     * Filled together with mStringBuffer by `handler` case 833. The two arrays are index-aligned,
     * so entry n of one matches entry n of the other.
     */
    AVIOCTRLDEFs.SWifiAp[] mFoundedAp;// 检索到的可用AP
    private int security_mode;
    private boolean isNetConnect;
    private Intent jumpIntent;
    private RelativeLayout root_rel;
    private WifiAdmin wifiAdmin;
    String[] mStringBuffer;
    /**
     * Created anew by each startSendSoundWave call. Case 833 and mCallback clear it and refill it.
     */
    private ArrayList<AVIOCTRLDEFs.SWifiAp> mWifiList = null;

    private Button tryAgainButton;
    private ImageView connect_status_img;// 连接状态图标
    private RelativeLayout connect_success_root;
    private ImageView add_ipc_img;// 添加大图表
    private TextView connect_status_tv;// 连接状态文字
    private TextView ipc_connect_fail_msg1;
    private TextView ipc_connect_fail_msg2;
    private boolean isStart;//是否已经开始连接
    private boolean isSending;//是否发送音频信号中
    private ImageView control_send_status_img;// 中间开始添加图标
    private ImageView mIvFrame;
    private RelativeLayout none_heal_ll;
    private RelativeLayout sending_rel;
    private RelativeLayout control_add_status_rel;
    private RelativeLayout connect_status_rel;
    private ProgressBar connecting_img;
    private LinearLayout progress_ll;
    private RelativeLayout ll_layout_anim;
    private TextView click_send_sound_wave;
    private TextView click_send_sound_wave2;
    private RelativeLayout rela_connecting_root;
    private LinearLayout china_tv_ll;
    private LinearLayout english_tv_ll;
    private TextView wifi_name_tv;
    private TextView wifi_pwd_tv;
    private TextView wifi_config_tips;
    private TextView wifi_config_tips2;
    private PopupWindow noReciveSoundPopWindow;
    private PopupWindow mSwitchWifiPopWindow;
    private TextView camera_reset1;
    private ImageView refIcon;
    private TextView tv_time;
    private ProgressBar mProgressBar;
    private TextView progress_value_tv;
    /**
     * Starts at -1 so the first tick of mProgressHandler shows 0.
     */
    private int mProgressCount = -1;
    /**
     * Taken from mIvFrame's background in startSendSoundWave. resetData, stopSendSoundWave,
     * myrunable and case 835 call stop() on it without a null check, so they depend on that
     * assignment.
     */
    private AnimationDrawable mIvFrameAnim;
    /**
     * Set true on a successful add. nvrHandler then skips connectionDevice, and onResume does not
     * restart listening.
     */
    private boolean isMatchSuccess;
    private boolean isTryAgain;
    private boolean hasSend;// 是否点过发送
    private boolean hasPause;
    private boolean hasFinish;// 发送超时结束

    private boolean isFailAgain;

    private AlertDialog mAlertDialog;
    UDPHelper mHelper;
    /**
     * ProgressHandler instance. The shown code sends it only message 1, which leads to no UI
     * change there.
     */
    private Handler mHandler = new ProgressHandler();

    /**
     * Main result handler. It is also given to APHelper in mode 242 through setmHandler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_NVR_SUCCESS2:
                    // In modes 242 and 243 no progress ticker or direct config is running from
                    // this path. Only other modes stop them and force the bar to 100.
                    if (enterType != 242 && enterType != 243) {
                        mRunning = false;
                        WiFiDirectConfig.StopConfig();
                        mProgressHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                        // Removing message 0 ends the ticker, which otherwise posts itself again
                        // every 2400 ms.
                        mProgressHandler.removeMessages(0);
                    }
                    if (mHelper != null) {
                        mHelper.StopListen();
                    }

                    MyVoicePlayer.stopPlay();
                    if (mMultiCast != null) {
                        // mStartdFlag is static on MultiCast, so clearing it affects the class
                        // rather than this instance. connectionDevice sets it before sending.
                        MultiCast.mStartdFlag = false;
                    }
                    returnMain();
                    break;
                // Posted by mReceiver once the phone is connected to mSsid. It starts the UDP
                // listen used by the WPS flow.
                case 404:
                    wpsAddCamera();
                    break;
                // Payload: a little-endian int count at offset 0, then count records of
                // SWifiAp.getTotalSize() bytes each. In each record, bytes 0-31 hold the ssid and
                // bytes 32 to 35 hold mode, enctype, signal and status. For example, with a record
                // size of 36 the second record starts at 4 + 36 = 40.
                case 833:// WiFi列表返回
                    mHandler.sendEmptyMessage(1);
                    Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP......." + System.currentTimeMillis());
                    byte[] monitor = msg.getData().getByteArray("data");
                    mWifiList.clear();
                    int count = Packet.byteArrayToInt_Little(monitor, 0);
                    Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP.......count:" + count);
                    int offset = 4;
                    int index = 0;
                    int length = SWifiAp.getTotalSize();
                    byte[] ssid = new byte[32];
                    while (index < count) {
                        int start = offset + index * length;
                        System.arraycopy(monitor, start, ssid, 0, 32);
                        byte mode = monitor[start + 32];
                        byte enctype = monitor[start + 33];
                        byte signal = monitor[start + 34];
                        byte status = monitor[start + 35];
                        AVIOCTRLDEFs.SWifiAp sWifiAp = new SWifiAp(ssid, mode, enctype, signal, status);
                        mWifiList.add(sWifiAp);
                        index++;
                    }
                    // At most 7 slots are used. With count 10 both arrays get length 7. Blank
                    // names may leave some of those slots unfilled.
                    int castCount = count >= 7 ? 7 : count;
                    AVIOCTRLDEFs.SWifiAp[] foundedAp = new SWifiAp[castCount];
                    String[] stringBuffer = new String[castCount];
                    int i = 0;
                    // Blank SSIDs are skipped, and the arrays are cut to the i entries kept. The
                    // i >= 7 break keeps i inside the arrays.
                    for (AVIOCTRLDEFs.SWifiAp ap : mWifiList) {
                        String item = new String(ap.ssid).trim();
                        if (!item.isEmpty()) {
                            stringBuffer[i] = item;
                            foundedAp[i] = ap;
                            i++;
                        }
                        if (i >= 7) {
                            break;
                        }
                    }
                    // copyOf drops the unused tail, so both arrays keep the same length for
                    // showListDialog. For example, 5 APs with one blank SSID give i = 4 and two
                    // arrays of length 4.
                    mStringBuffer = Arrays.copyOf(stringBuffer, i);
                    mFoundedAp = Arrays.copyOf(foundedAp, i);
                    mHandler.sendEmptyMessage(1);
                    showListDialog(mStringBuffer, mFoundedAp);
                    break;
                // Wi-Fi turns off, back on after 500 ms, and after 10 s the configure screen opens
                // with myCamera's UID. So myCamera must already exist, as connectToMyAp creates
                // it.
                case 835:// 设置WiFi返回

                    MyCamera myCamera = MyActivityMix_FastConfigureNVRChildActivity.this.myCamera;
                    wifiAdmin.closeWifi();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wifiAdmin.openWifi();
                        }
                    }, 500);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIvFrameAnim.stop();
                            mHandler.removeCallbacks(progressRnnable);
                            finish();
                            Intent intent = new Intent();
                            intent.setClass(getApplicationContext(), MyActivityMix_AddDeivceConfigureActivity.class);
                            intent.putExtra("selectUID", MyActivityMix_FastConfigureNVRChildActivity.this.myCamera.getUID());
                            intent.putExtra("selectPWD", "admin");
                            startActivityForResult(intent, 201);
                            finish();
                        }
                    }, 10000);
                    break;
                // The flag is set before connectWifi, so the connectivity broadcast caused by
                // joining the network is handled.
                case GET_MESSAGE_SUCCESS:
                    canReciveMessage = true;
                    connectWifi();
                    break;
                case GET_MESSAGE_ERROR:
                    // Result 1114 is returned without any extras.
                    setResult(1114);
                    finish();
                    break;
            }
        }
    };


    /**
     * Listens for the device's UDP reply on port 24240. Message 1 shows the failure state. Message
     * 2 shows success, stops the UDP listen, the voice and the multicast flag, then posts
     * CONNECT_NVR_SUCCESS2 one second later so the success text stays visible before returnMain
     * finishes. Called from onCreate in mode 243 and from `handler` case 404.
     */
    public void wpsAddCamera() {
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        mHelper = new UDPHelper(24240, wifi);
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
                        connect_status_rel.setVisibility(View.VISIBLE);
                        connect_status_img.setVisibility(View.VISIBLE);
                        connecting_img.setVisibility(View.GONE);
                        connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheZhiWiFiCG));
                        connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connect_successfully);
                        handler.removeCallbacks(myrunable);
                        String UID = msg.getData().getString("UID");
                        // 清除UDP和声音
                        if (mHelper != null) {
                            mHelper.StopListen();
                        }
                        MyVoicePlayer.stopPlay();
                        if (mMultiCast != null) {
                            MultiCast.mStartdFlag = false;
                        }
                        handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS2, 1000);
                        break;
                }
            }
        });
        mHelper.StartListen();
    }


    /**
     * Binds the views and fills the network labels from mSsid and key. The tip text goes into
     * whichever of the two tip blocks is visible.
     */
    private void initView() {
        control_add_status_rel = (RelativeLayout) findViewById(R.id.control_add_status_rel);
        control_send_status_img = (ImageView) findViewById(R.id.control_send_status_img);
        add_ipc_img = (ImageView) findViewById(R.id.add_ipc_img);
        sending_rel = (RelativeLayout) findViewById(R.id.sending_rel);
        mIvFrame = (ImageView) findViewById(R.id.iv_configure_anim);
        mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_send_sound_wave);
        control_add_status_rel.setVisibility(View.VISIBLE);
        sending_rel.setVisibility(View.GONE);
        connect_status_rel = (RelativeLayout) findViewById(R.id.connect_status_rel);
        connect_status_img = (ImageView) findViewById(R.id.connect_status_img);
        connect_status_tv = (TextView) findViewById(R.id.connect_status_tv);
        connecting_img = (ProgressBar) findViewById(R.id.connecting_img);
        none_heal_ll = (RelativeLayout) findViewById(R.id.none_heal_ll);
        control_add_status_rel.setOnClickListener(this);
        sending_rel.setOnClickListener(this);
        ll_layout_anim = (RelativeLayout) findViewById(R.id.ll_layout_anim);
        click_send_sound_wave = (TextView) findViewById(R.id.click_send_sound_wave);
        click_send_sound_wave2 = (TextView) findViewById(R.id.click_send_sound_wave2);
        ll_layout_anim.setOnClickListener(this);
        root_rel = (RelativeLayout) findViewById(R.id.root_rel);
        camera_reset1 = (TextView) findViewById(R.id.camera_reset1);
        camera_reset1.setOnClickListener(this);
        wifi_config_tips = (TextView) findViewById(R.id.wifi_config_tips);
        wifi_config_tips2 = (TextView) findViewById(R.id.wifi_config_tips2);
        china_tv_ll = (LinearLayout) findViewById(R.id.china_tv_ll);
        english_tv_ll = (LinearLayout) findViewById(R.id.english_tv_ll);
        wifi_name_tv = (TextView) findViewById(R.id.wifi_name_tv);
        wifi_pwd_tv = (TextView) findViewById(R.id.wifi_pwd_tv);
        wifi_name_tv.setText("WLAN:" + mSsid);
        // When StringUtils.isEmpty reports key empty, the password label shows the "no password"
        // string instead of the key.
        if (StringUtils.isEmpty(key)) {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + getString(R.string.MyCameraStringMix_MeiYouMiMa));
        } else {
            wifi_pwd_tv.setText(getString(R.string.MyCameraStringMix_MiMa) + key);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.MyCameraStringMix_QingDiaoDaShouJiYinLBKJSB));

        // isChinaSetting() chooses which block is visible and which TextView gets the same tip
        // text.
        if (MyActivityMix_UbiaApplication.isChinaSetting()) {
            china_tv_ll.setVisibility(View.VISIBLE);
            english_tv_ll.setVisibility(View.GONE);
            wifi_config_tips.setText(style);
        } else {
            china_tv_ll.setVisibility(View.GONE);
            english_tv_ll.setVisibility(View.VISIBLE);
            wifi_config_tips2.setText(style);

        }
        mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
    }

    /**
     * Cancels the timeout and stops the UDP listen before swapping the connecting view for the
     * success view. StopListen is called without a null check, so mHelper must already exist.
     */
    public void jumpPage() {
        handler.removeCallbacks(myrunable);
        mDone = false;
        mThread = null;
        mHelper.StopListen();
        // 跳下一界面
        jumpIntent = new Intent();
        jumpIntent.setClass(this, MyActivityMix_AddDeivceLoginCameraActivity3.class);
        jumpIntent.putExtra("cameraUid", deviceInfo.UID);
        jumpIntent.putExtra("selectPWD", "admin");
        jumpIntent.putExtra("isOne", true);
        Bundle bundle = new Bundle();
        // Carries the child device last reported by nvrChildConectInfo, which may be null.
        bundle.putSerializable("deviceInfo", connectionChildDev);
        jumpIntent.putExtras(bundle);
        rela_connecting_root.setVisibility(View.GONE);
        connect_success_root.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS, 1000);
    }

    /**
     * isFailAgain comes from the intent. When true, the second-attempt wording is shown instead of
     * the first-attempt hint.
     */
    private void showConnectionTimeOutTipDialog() {
        connect_fail_root.setVisibility(View.VISIBLE);
        if (isFailAgain) {
            ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWDQJCLYQS));
            ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_FouZuoLeTeShuSheZYKFHCSYXLJ));
        } else {
            ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWD));
            ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_QingDianJiZhongShiHuoSHTJ));
        }
        rela_connecting_root.setVisibility(View.GONE);
    }

    /**
     * Back is consumed by returning true and only opens the confirm dialog, so leaving always goes
     * through quit().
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
     * Confirming the failure dialog finishes the activity. onSelected does nothing.
     */
    private void showFailedDialog() {
        new AddDeviceFailedDialog(this, new DialogCallback() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onSelected(int position) {
            }
        }).show();
    }

    /**
     * Runs before initView in onCreate and binds progress_value_tv, which mProgressHandler writes
     * to. The title view comes from the library's R class.
     */
    private void initTitle() {
        ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(MyActivityMix_FastConfigureNVRChildActivity.this);
        progress_value_tv = (TextView) findViewById(R.id.progress_value_tv);
        ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
    }

    /**
     * Only ADDDEVICE_FAILED has a visible effect: it shows the failure dialog. The other two codes
     * return without changing anything.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case UPDATE_ADDDEVICE_PROGRESS:
                    if (Thread.currentThread().isInterrupted())
                        return;
                    break;
                case ADDDEVICE_PROGRESS_MAX:
                    break;
                case ADDDEVICE_FAILED:
                    showFailedDialog();
                    break;
            }
        }
    }

    /**
     * Case 0 advances the bar by one and posts itself again after 2400 ms. The count stops at 99,
     * so only UPDATE_ADDDEVICE_PROGRESS shows 100. From -1 it takes 100 ticks, 240 s, to reach 99,
     * which matches timeLength2.
     */
    Handler mProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 0:
                    if (mProgressCount < 99) {
                        mProgressCount++;
                    }
                    mProgressBar.setProgress(mProgressCount);
                    progress_value_tv.setText(mProgressCount + "");
                    mProgressHandler.sendEmptyMessageDelayed(0, 2400);
                    break;
                case UPDATE_ADDDEVICE_PROGRESS:
                    mProgressBar.setProgress(100);
                    mProgressBar.setProgress(100);
                    progress_value_tv.setText("100");
                    break;
                case ADDDEVICE_PROGRESS_MAX:
                    mProgressBar.setVisibility(View.GONE);
                    progress_value_tv.setVisibility(View.GONE);
                    // Resetting to -1 and removing pending ticks means the next run counts from 0
                    // again.
                    mProgressCount = -1;
                    mProgressHandler.removeMessages(0);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_camera_resetopenvoice);
        initTitle();
        isFailAgain = getIntent().getBooleanExtra("isFailAgain", false);
        // getExtras() must be non-null and must hold deviceInfoNVR. initChannal reads its NVR list
        // right after setup.
        deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfoNVR");
        softapssid = (String) PassValueUtil.getValue("soft ap ssid");
        mSsid = getIntent().getStringExtra("SSID_STR");
        // A missing extra gives -1, which connectWifi treats as a secured network.
        security_mode = getIntent().getIntExtra("SECURITY_MODE", -1);
        // A missing extra gives -1. The screen then shows neither the WPS nor the AP flow and
        // waits for the user to tap send.
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        ipString = getIntent().getStringExtra("STR_IP_STR");
        key = getIntent().getStringExtra("SSID_KEY_STR2");

        // Only an empty string stops here. finish() and then return skips all view and channel
        // setup below.
        if (mSsid != null && mSsid.equals("")) {
            showToast(R.string.MyCameraStringMix_ShangWeiXuanZewifi);
            finish();
            return;
        }
        initView();
        // `object` is the lock held by the multicast sender thread, so a second sender waits until
        // the first leaves its loop.
        pool = Executors.newSingleThreadExecutor();
        object = new Object();
        // Must follow the deviceInfo read, since it indexes `occupied` by each child's channel.
        initChannal();

        // WPS flow: shows the connecting spinner, retitles the screen, and starts the UDP listen
        // at once.
        if (enterType == 243) {// WPS模式
            connect_status_rel.setVisibility(View.VISIBLE);
            none_heal_ll.setVisibility(View.GONE);
            connect_status_rel.setVisibility(View.VISIBLE);
            connect_status_img.setVisibility(View.GONE);
            connecting_img.setVisibility(View.VISIBLE);
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));
            ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_LianJieWPS);
            wpsAddCamera();
        }
        // AP flow: the receiver registered here is unregistered in onDestroy under the same
        // mode-242 test. APHelper gets the SSID, the password, the IP and `handler` for its
        // replies.
        if (enterType == 242) {
            connect_status_rel.setVisibility(View.VISIBLE);
            none_heal_ll.setVisibility(View.GONE);
            connect_status_rel.setVisibility(View.VISIBLE);
            connect_status_img.setVisibility(View.GONE);
            connecting_img.setVisibility(View.VISIBLE);
            connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheBeiZhengZaiDuiJieLYQWIFI));

            // 监听网络变化
            filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            wifiAdmin = new WifiAdmin(this);
            registerReceiver(mReceiver, filter);

            mAPHelper = new APHelper(MyActivityMix_FastConfigureNVRChildActivity.this);

            mAPHelper.account = mSsid;// 设置wifi账号密码
            mAPHelper.password = key;
            mAPHelper.ipString = ipString;
            mAPHelper.setmHandler(handler);//监听设备消息
            mAPHelper.startWork();
        }
    }


    /**
     * Full-screen popup telling the user the phone is on a different Wi-Fi, with the target SSID
     * shown. OK opens the system Wi-Fi settings. mReceiver shows this same instance again instead
     * of inflating a new one.
     */
    public void showSwitchWifiPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_pop_no_device, null);
        mSwitchWifiPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView indicate1 = (TextView) view.findViewById(R.id.indicate_tv1);
        TextView indicate2 = (TextView) view.findViewById(R.id.indicate_tv2);
        TextView okbtn = (TextView) view.findViewById(R.id.add_ok);
        TextView cancelbtn = (TextView) view.findViewById(R.id.add_cancel);
        RelativeLayout indicate_rel = (RelativeLayout) view.findViewById(R.id.indicate_rel);
        indicate_rel.setVisibility(View.GONE);
        indicate1.setText(R.string.MyCameraStringMix_DangQianShouJiSuoLianWiFiYSBWiFiBYZQDJQDQHSJWiFi);
        okbtn.setText(R.string.MyCameraStringMix_QueDing);
        indicate2.setText(getString(R.string.MyCameraStringMix_DangQianSheBeiWiFi) + mSsid);
        okbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                mSwitchWifiPopWindow.dismiss();
            }
        });
        cancelbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSwitchWifiPopWindow.dismiss();
            }
        });
        ImageView outside = (ImageView) view.findViewById(R.id.dismess_outside);
        outside.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchWifiPopWindow.dismiss();
            }

        });
        mSwitchWifiPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);

    }

    private MultiCast mMultiCast = new MultiCast();

    private ExecutorService pool;

    private Object object;
    /**
     * 240 seconds is four minutes, the same span as this text.
     */
    String timeLength = "04:00";
    int timeLength2 = 240;
    /**
     * Runs only after canReciveMessage is set. Once the phone is connected to exactly mSsid, it
     * posts 404 to start the UDP listen. Connected to any other SSID, it shows the switch-Wi-Fi
     * popup. After a loss of connection that follows a success, it shows one toast.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (canReciveMessage) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // 获得网络连接服务
                    WifiManager connectionInfo = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                    WifiAdmin wifiAdmin = new WifiAdmin(MyActivityMix_FastConfigureNVRChildActivity.this);
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    // An SSID of length 0 or 1 from WifiAdmin skips all handling of this
                    // broadcast.
                    if (wifiAdmin.getSSID().length() > 1) {
                        String cuww_ssid = wifiAdmin.getSSID();
                        if (info != null) {

                            if (info.isConnected()) {
                                // Plain string equality with mSsid decides between the 404 path
                                // and the switch popup.
                                if (cuww_ssid.equals(mSsid)) {
                                    isNetConnect = true;
                                    handler.sendEmptyMessage(404);
                                } else {
                                    if (mSwitchWifiPopWindow != null) {
                                        mSwitchWifiPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);
                                    } else {
                                        showSwitchWifiPopWindow();
                                    }
                                }
                            } else {
                                // isNetConnect makes the lost-network toast appear once per loss,
                                // not on every later broadcast.
                                if (isNetConnect) {
                                    Toast.makeText(MyActivityMix_FastConfigureNVRChildActivity.this, getString(R.string.MyCameraStringMix_WangLuoLianJieBuKeY), Toast.LENGTH_LONG).show();
                                    isNetConnect = false;
                                }
                            }
                        } else {
                            if (isNetConnect) {
                                Toast.makeText(MyActivityMix_FastConfigureNVRChildActivity.this, getString(R.string.MyCameraStringMix_WangLuoLianJieBuKeY), Toast.LENGTH_LONG).show();
                                isNetConnect = false;
                            }
                        }
                    }
                }

            }
        }
    };


    /**
     * Prompt sound for sending. connectionDevice releases the previous player before creating a
     * new one, and onDestroy releases it when sending.
     */
    MediaPlayer alarmAudio;

    /**
     * Mirrors the last startApConnectionListener callback. onDestroy stops the AP listener only
     * while this is true.
     */
    private boolean isListenering;//下发了监听ap模式设备
    /**
     * One flag per NVR channel 0 to 31, indexed by iChannel.
     */
    private boolean[] occupied = new boolean[32];

    /**
     * Marks the channels the NVR's existing children already use. Each child's iChannel must lie
     * in 0-31, or the array index throws.
     */
    public void initChannal() {
        for (int i = 0; i < deviceInfo.getNvrList().size(); i++) {
            DeviceInfo info = deviceInfo.getNvrList().get(i);
            occupied[info.getiChannel()] = true;

        }
    }

    /**
     * Takes the first free channel at or above group. For example, with channels 0 and 1 taken,
     * setChannal(x, 0) tries 0, then 1, then marks 2 and sets iChannel 2. The recursive call
     * passes deviceInfo, the same object the only shown caller passes as set.
     */
    public void setChannal(DeviceInfo set, int group) {
        if (!occupied[group] && group < 32) {

            occupied[group] = true;
            set.setiChannel(group);

        } else
            setChannal(deviceInfo, group + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume after a pause that happened during sending, with no timeout and no match, marks
        // sending active again and restarts the AP connection listener, which leads back to
        // connectionDevice through message 102.
        if (hasPause) {
            if (!hasFinish && !isMatchSuccess) {
                isStart = true;
                mDone = false;
                mThread = null;
                isSending = true;
                CPPPPChannelManagement.getInstance().startApConnectionListener(deviceInfo.UID);
            }

        }

        // Cleared on every resume, after the resume check above has read it.
        isMatchSuccess = false;
        // Registered again on every resume, so the Nvr_Manager callback always points at this
        // instance. Callbacks become nvrHandler messages and are handled on the main thread.
        Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
            @Override
            public void startPlayLive(boolean isStart) {
            }

            @Override
            public void startApConnectionListener(boolean isStart) {
                isListenering = isStart;
                // 102 leads nvrHandler to start sending through connectionDevice. 101 falls to its
                // default case and is ignored.
                if (isStart) {
                    nvrHandler.sendEmptyMessage(102);
                } else {
                    nvrHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void searchNvrDeviceInfo(boolean isStart, DeviceInfo deviceInfo) {

            }

            @Override
            public void replaceNvrChildChannel(boolean isstart) {

            }

            @Override
            public void nvrChildConectInfo(DeviceInfo deviceInfo, int nType) {
                // Stored before any check, so it can hold null or a device with a different UID.
                connectionChildDev = deviceInfo;

                // nType 5 counts only when the reported UID equals this NVR's UID. The NVR's IP is
                // copied over before ADDBYHANDER. A nType 5 with another UID falls through to the
                // final else and is handled as failure code 105.
                if (deviceInfo != null && MyActivityMix_FastConfigureNVRChildActivity.this.deviceInfo != null && nType == 5 && deviceInfo.UID.equals(MyActivityMix_FastConfigureNVRChildActivity.this.deviceInfo.UID)) {
                    MyActivityMix_FastConfigureNVRChildActivity.this.deviceInfo.setNvrIpStr(deviceInfo.getNvrIpStr());
                    MyActivityMix_FastConfigureNVRChildActivity.this.deviceInfo.setNvrIp(deviceInfo.getNvrIp());
                    nvrHandler.sendEmptyMessage(5);
                } else {
                    // 3 becomes 106 (already added), 2 with a device becomes 103 with its channel
                    // and name, 1 becomes 104 (timeout), and anything else becomes 105 (failure).
                    if (nType == 3) {
                        nvrHandler.sendEmptyMessage(106);

                    } else if (nType == 2 && deviceInfo != null) {
                        Message msg = new Message();
                        msg.what = 103;
                        Bundle bundle = new Bundle();
                        bundle.putInt("iChannel", deviceInfo.getiChannel());
                        bundle.putString("iName", deviceInfo.nickName);
                        msg.setData(bundle);
                        nvrHandler.sendMessage(msg);
                    } else if (nType == 1) {
                        nvrHandler.sendEmptyMessage(104);
                    } else {
                        nvrHandler.sendEmptyMessage(105);

                    }
                }
            }

            @Override
            public void getNvrInfo(String UID, boolean isStart, int version, int cameraNumber) {

            }

            @Override
            public void getNvrDeviceList(String UID, boolean isStart, DeviceInfo deviceInfo) {

            }

            @Override
            public void getNvrChildDeviceCurrentImg(String UID, int iChannel, Bitmap bmp) {

            }

            @Override
            public void getNvrChildDeviceConnectionState(String UID, int channel, int state, int waitTime, boolean isStart) {

            }

            @Override
            public void getNvrApAccout(String UID, String account, boolean isSetting) {

            }

            @Override
            public void editNvrDevicePwd(String UID, boolean isSetting) {

            }

            @Override
            public void editNvrDevice(String UID, boolean isSetting) {

            }

            @Override
            public void delNvrDevice(String UID, boolean isSetting) {

            }

            @Override
            public void channelHasNewChange(String UID) {

            }

            @Override
            public void addNvrDevice(String UID, boolean isSetting) {

            }
        });

    }

    /**
     * Cases 106, 105, 104 and 103 return early. 102 and ADDBYHANDER break out to the final check,
     * and other codes, such as 101, are ignored. So only 102 starts connectionDevice, because
     * ADDBYHANDER sets isMatchSuccess first.
     */
    private Handler nvrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    break;
                case 106:
                    showToast(R.string.MyCameraStringMix_SheBeiYiCunZai);
                    isMatchSuccess = false;
                    finish();
                    return;
                case 105:
                    returnMain();
                    isMatchSuccess = false;
                    showToast(R.string.MyCameraStringMix_TianJiaShiBai);
                    finish();
                    return;
                case 104:
                    showToast(R.string.MyCameraStringMix_ChaoShi);
                    isMatchSuccess = false;
                    // Posting myrunable with zero delay runs the timeout handling at once: sending
                    // stops and the retry popup appears.
                    handler.postDelayed(myrunable, 0);
                    return;
                case 103:
                    // returnMain already sets the result and finishes. The toast still shows,
                    // since it is queued before the activity is gone.
                    returnMain();
                    isMatchSuccess = true;
                    String iName = msg.getData().getString("iName");
                    int channel = msg.getData().getInt("iChannel");
                    showToastLong(getString(R.string.MyCameraStringMix_TianJiaChengGongnMoRTD) + channel + getString(R.string.MyCameraStringMix_nMoRenMingCheng) + iName);
                    finish();
                    return;
                case ADDBYHANDER:
                    isMatchSuccess = true;
                    // Gives the NVR the first free channel from 0 upward before it is passed on to
                    // the login screen.
                    setChannal(deviceInfo, 0);
                    Intent login = new Intent(MyActivityMix_FastConfigureNVRChildActivity.this, MyActivityMix_AddDeivceLoginCameraActivity3.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", deviceInfo);
                    login.putExtras(bundle);
                    // Stops sending only if it is active, so a login screen opened while idle does
                    // not run the stop sequence.
                    if(isSending){
                        LogHelper.d("janedoe22","ADDBYHANDER-----isSending--"+isSending);
                        isSending=false;
                        mDone = false;
                        mThread = null;
                        mRunning = false;
                        hasPause = true;
                        handler.removeCallbacks(myrunable);
                        WiFiDirectConfig.StopConfig();
                        if(mHelper!=null){
                            mHelper.StopListen();
                        }
                        MyVoicePlayer.stopPlay();
                        if(mMultiCast!=null){
                            MultiCast.mStartdFlag = false;
                        }
                    }
                    if(noReciveSoundPopWindow!=null&&noReciveSoundPopWindow.isShowing()){
                        noReciveSoundPopWindow.dismiss();
                    }
                    startActivityForResult(login, GET_MESSAGE_SUCCESS);
                    // resetData also clears the hasPause set above, so onResume does not restart
                    // the listener after the login screen returns.
                    resetData();
                    break;
                default:
                    return;
            }
            if (!isMatchSuccess) {
                connectionDevice();
            }

        }

    };


    /**
     * Returns the NVR's UID under dev_uid with result GET_MESSAGE_ERROR. Both success paths (103,
     * CONNECT_NVR_SUCCESS2) and the failure path 105 use this same code.
     */
    private void returnMain() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("dev_uid", deviceInfo.UID);
        intent.putExtras(bundle);
        setResult(GET_MESSAGE_ERROR, intent);
        finish();
    }

    /**
     * Returns the flags and the UI to the idle "tap to send" state. myrunable is removed here only
     * when a retry was in progress. Calls mIvFrameAnim.stop(), so startSendSoundWave must have run
     * first.
     */
    private void resetData() {
        if (isTryAgain)
            handler.removeCallbacks(myrunable);
        isTryAgain = false;
        isStart = false;
        isSending = false;
        hasPause = false;
        hasSend = false;
        hasFinish = false;
        sending_rel.setVisibility(View.GONE);
        control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
        control_add_status_rel.setVisibility(View.VISIBLE);
        add_ipc_img.setImageResource(R.drawable.image_findmycamera_add_btn_pics_click);
        mIvFrameAnim.stop();
    }

    private APHelper mAPHelper;

    /**
     * Toggles sending. While mDone is false it starts the direct config, the prompt sound, the
     * multicast thread, the delayed voice, the UDP listen and the keep-alive thread, then sets
     * mDone. While mDone is true it runs the stop sequence instead.
     */
    private void connectionDevice() {
        // Mixes the key's char count with the SSID's byte count. For example, a 20-byte SSID and a
        // 100-char key give 120, which is refused with a message and nothing is sent.
        if ((key.length() + mSsid.getBytes().length) >= 120) {
            getHelper().showMessage(R.string.MyCameraStringMix_wifiMingChengHMMZZDBXXY120GZF);
        } else {
            WiFiDirectConfig.StartnetConfig("", mSsid, key, 50000);
            if (!mDone) {
                if (alarmAudio != null) {
                    alarmAudio.stop();
                    alarmAudio.release();
                    alarmAudio = null;
                }
                // The prompt plays only on a first start, after a timeout, or on a retry. A start
                // after a resume stays silent.
                if (!isStart || hasFinish || isTryAgain) {
                    if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                        alarmAudio = MediaPlayer.create(this, R.raw.connecting_ch2);
                    } else {
                        alarmAudio = MediaPlayer.create(this, R.raw.connecting);
                    }
                    alarmAudio.setLooping(false);
                    alarmAudio.start();
                }
                int socket_src_ipaddr = WiFiDirectConfig.GetSocketSrcIPAddr();
                String key_str = String.format("%c%c%c%02x%08x", (char) (0x3d), (char) (48 + mSsid.getBytes().length), (char) (48 + key.getBytes().length),
                        StringUtils.getCRC(mSsid, key), ByteUtil.htonl(socket_src_ipaddr));
                MultiCast.mStartdFlag = true;
                // Two hex digits of the key's byte length, "08", the key, then htonl of the source
                // IP as 8 hex digits. For example, key "abc" gives "0308abc" followed by those 8
                // digits.
                String mMultiCastkey = String.format("%02x%02x%s%08x", key.getBytes().length, 8, key, ByteUtil.htonl(socket_src_ipaddr));
                // Only three arguments are consumed: the extra trailing 0 is ignored by the
                // formatter, and the last %08x prints 00000000. For example, SSID "home" gives
                // "0408home00000000".
                String mMultiCastssid = String.format("%02x%02x%s%08x", mSsid.getBytes().length, 8, mSsid, 0, 0);
                // Sets media volume to half the maximum, truncated, before the wave plays.
                autoSetAudioVolumn();
                mRunning = true;

                // Each loop sends once, then sleeps 2 s, 5 s and 7 s, about 14 s per cycle.
                // mRunning is tested between steps, so a stop takes effect at the next test rather
                // than at once.
                new Thread() {
                    public void run() {
                        synchronized (object) {
                            while (mRunning) {
                                mMultiCast.startSendMultiCast(mMultiCastssid, mMultiCastkey);
                                if (!mRunning)
                                    break;
                                try {
                                    sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                if (!mRunning || !mRunning)
                                    break;
                                try {
                                    sleep(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (!mRunning)
                                    break;
                                mMultiCast.mStartdFlag = false;
                                if (!mRunning)
                                    break;
                                try {
                                    sleep(7000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }.start();

                // The voice starts 2 s after sending begins and is skipped if a stop came in the
                // meantime.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (!mRunning) {
                            return;
                        }
                        MyVoicePlayer.playWifi(mSsid, key, socket_src_ipaddr);
                    }

                }, 2000);
                // 2,400,000 ms is 40 minutes. The timeout is armed under the same condition as the
                // prompt sound.
                if (!isStart || hasFinish || isTryAgain)
                    handler.postDelayed(myrunable, 2400000);
                isTryAgain = false;
                hasPause = false;
                isStart = true;
                hasFinish = false;
                isSending = true;
                sending_rel.setVisibility(View.VISIBLE);
                control_add_status_rel.setVisibility(View.GONE);
                control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_stop);
                WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                mHelper = new UDPHelper(24240, wifi);
                // Message 1 only cancels the timeout. Message 2 stops everything and then reports
                // success through CONNECT_NVR_SUCCESS2 after one second.
                mHelper.setCallBack(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1:
                                handler.removeCallbacks(myrunable);
                                break;

                            case 2:
                                handler.removeCallbacks(myrunable);
                                String UID = msg.getData().getString("UID");
                                // 清除UDP和声音
                                mDone = false;
                                mThread = null;
                                mRunning = false;
                                WiFiDirectConfig.StopConfig();
                                if (mHelper != null) {
                                    mHelper.StopListen();
                                }
                                MyVoicePlayer.stopPlay();
                                if (mMultiCast != null) {
                                    MultiCast.mStartdFlag = false;
                                }
                                handler.sendEmptyMessageDelayed(CONNECT_NVR_SUCCESS2, 1000);
                                break;
                        }
                    }
                });
                // Setting mDone here makes the next connectionDevice call take the stop branch.
                mDone = true;
                mHelper.StartListen();
                // A Thread can be started only once. Stop paths set mThread to null, so a fresh
                // thread is built on the next start. The thread itself only sleeps in 32.2 s steps
                // while mDone and mRunning hold.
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
                }
                mThread.start();

            } else {
                mDone = false;
                mThread = null;
                mRunning = false;
                WiFiDirectConfig.StopConfig();
                if (mHelper != null) {
                    mHelper.StopListen();
                }
                MyVoicePlayer.stopPlay();
                if (mMultiCast != null) {
                    MultiCast.mStartdFlag = false;
                }
                handler.removeCallbacks(myrunable);
            }

        }
    }

    /**
     * Same as returnMain but without the dev_uid extra, and it shows a failure toast first.
     */
    private void returnMain2() {
        showToast(R.string.MyCameraStringMix_TianJiaShiBai);
        Intent intent = new Intent();
        setResult(GET_MESSAGE_ERROR, intent);
        finish();
    }

    /**
     * For example, a maximum of 15 gives (int) 7.5 = 7. The last argument 0 sets the volume
     * without showing any UI.
     */
    public void autoSetAudioVolumn() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int goalVolumn = (int) ((float) max * 0.5f);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, goalVolumn, 0);
    }

    private String ipString;

    @Override
    protected void onDestroy() {
        Log.i("wifi", "退出窗口1");
        // The receiver is unregistered only in the mode-242 branch, the same place it was
        // registered.
        if (enterType == 242 && mAPHelper != null) {
            mAPHelper.stopListen();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            unregisterReceiver(mReceiver);
        } else if (enterType == 243) {
            if (mHelper != null) {
                mHelper.StopListen();
            }
        }
        // Clears the same state as quit and onPause and also releases the prompt player, so
        // nothing keeps sending after the screen is gone.
        if (isSending) {
            isSending=false;
            mRunning = false;
            handler.removeCallbacks(myrunable);
            if (alarmAudio != null) {
                alarmAudio.stop();
                alarmAudio.release();
                alarmAudio = null;
            }
            mDone = false;
            mThread = null;
            isStart = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mMultiCast != null) {
                MultiCast.mStartdFlag = false;
            }
            handler.removeCallbacks(myrunable);
            mProgressHandler.removeMessages(0);
        }
        // Stops the AP listener only when the last callback said it was running.
        if (isListenering) {
            CPPPPChannelManagement.getInstance().stopApConnectionListener(deviceInfo.UID);
        }
        handler.removeCallbacks(myrunable);
        finish();

        super.onDestroy();
    }

    /**
     * hasPause lets onResume resume listening. When the send had already timed out, the idle start
     * view is restored instead.
     */
    @Override
    protected void onPause() {
        if(isSending){
            LogHelper.d("janedoe22","onPause-----isSending-"+isSending);
            isSending=false;
            mRunning = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mMultiCast != null) {
                MultiCast.mStartdFlag = false;
            }
            hasPause = true;
            handler.removeCallbacks(myrunable);
            if (hasFinish) {
                sending_rel.setVisibility(View.GONE);
                control_add_status_rel.setVisibility(View.VISIBLE);
                add_ipc_img.setImageResource(R.drawable.image_findmycamera_add_btn_pics_click);

            }
            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
        }
        super.onPause();
    }

    /**
     * Registered with WifiApCallbackManager in startSendSoundWave. It replaces the whole content
     * of mWifiList with the reported APs.
     */
    private WifiCallBackInterface mCallback = new WifiCallBackInterface() {

        @Override
        public void getSWifiApCallback(List<SWifiAp> swifiList) {
            mWifiList.clear();
            mWifiList.addAll(swifiList);
        }
    };

    Runnable progressRnnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    Runnable startConnectionDevice = new Runnable() {

        @Override
        public void run() {
            CPPPPChannelManagement.getInstance().startApConnectionListener(deviceInfo.UID);
        }
    };
    Thread mThread = null;
    /**
     * True while a send session is active. connectionDevice reads it to choose between starting
     * and stopping.
     */
    boolean mDone = false;
    /**
     * Stop signal for the multicast thread, the keep-alive thread, the delayed voice runnable and
     * the LAN search loop. Every stop path clears it.
     */
    boolean mRunning = false;

    /**
     * left_ll asks before leaving. sending_rel toggles sending. control_add_status_rel starts
     * sending only when not yet started. tryAgainButton returns NO_ACTION_RESULT with isFailAgain
     * set, aimed at the reset screen or the add-device screen depending on isFgSupportApMode.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                showComfirmExsitDialog();
                break;

            case R.id.sending_rel:
                hasSend = true;
                if (isSending) {
                    stopSendSoundWave();
                } else {
                    startSendSoundWave();
                }
                break;
            case R.id.control_add_status_rel:
                hasSend = true;
                if (!isStart) {
                    startSendSoundWave();
                }
                break;
            case R.id.tryAgainButton:
                Intent intent;
                if (deviceInfo.isFgSupportApMode) {
                    intent = new Intent(this, MyActivityMix_CameraResetActivity.class);
                } else {
                    intent = new Intent(this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
                }
                if (mMultiCast != null) {
                    MultiCast.mStartdFlag = false;
                }
                intent.putExtra("isFailAgain", true);
                setResult(NO_ACTION_RESULT, intent);
                finish();
                break;
            case R.id.tv_failed_connect:
                MultiCast.mStartdFlag = false;
                showFailedDialog();
                break;
            case R.id.camera_reset1:
                if (noReciveSoundPopWindow != null)
                    noReciveSoundPopWindow.dismiss();
                showReciveFailPopwindow(hasSend);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless sending. When the send had timed out, it also swaps back to the idle
     * start view.
     */
    private void stopSendSoundWave() {
        if(isSending){
            if (isTryAgain) {
                handler.removeCallbacks(myrunable);
            }
            isTryAgain = false;
            isSending = false;
            mRunning = false;
            mIvFrameAnim.stop();
            WiFiDirectConfig.StopConfig();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mMultiCast != null) {
                MultiCast.mStartdFlag = false;
            }
            handler.removeCallbacks(myrunable);
            if (hasFinish) {
                sending_rel.setVisibility(View.GONE);
                control_add_status_rel.setVisibility(View.VISIBLE);
            }
            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
        }

    }

    /**
     * Prepares the UI and the lists and asks CPPPPChannelManagement to start the AP listener.
     * Actual sending begins when the Nvr_Manager callback reports the listener started, which
     * posts 102 and makes nvrHandler call connectionDevice.
     */
    private void startSendSoundWave() {
        // Clearing mDone and mThread first makes that later connectionDevice call take the start
        // branch.
        mDone = false;
        mThread = null;
        sending_rel.setVisibility(View.VISIBLE);
        control_add_status_rel.setVisibility(View.GONE);
        control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_stop);
        add_ipc_img.setImageResource(R.drawable.image_findmycamera_add_btn_pics_click_press);
        wifiAdmin = new WifiAdmin(this);
        mWifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
        mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
        mIvFrameAnim.start();
        CPPPPChannelManagement.getInstance().startApConnectionListener(deviceInfo.UID);
        WifiApCallbackManager.getInstance().setmCallback(mCallback);
    }

    /**
     * bHasSend picks the button text: retry after a send, plain OK before one. Cancel and tapping
     * outside restore the "tap to send" text. After a timeout they also clear the flags, so the
     * next tap starts a fresh session.
     */
    private void showReciveFailPopwindow(final boolean bHasSend) {
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_no_recive_pop, null);
        noReciveSoundPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Button cancel = (Button) view.findViewById(R.id.sound_cancel);
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!bHasSend || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {
                    isStart = false;
                    isSending = false;
                    hasPause = false;
                    hasFinish = false;
                    isMatchSuccess = false;
                }

                noReciveSoundPopWindow.dismiss();
            }
        });
        Button ok = (Button) view.findViewById(R.id.sound_ok);
        if (bHasSend) {
            ok.setText(R.string.MyCameraStringMix_ZhongShi);
        } else {
            ok.setText(R.string.MyCameraStringMix_QueDing);
        }
        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bHasSend) {
                    // isTryAgain makes connectionDevice replay the prompt and re-arm the 40-minute
                    // timeout.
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
        ImageView outside = (ImageView) view.findViewById(R.id.dismess_outside);
        outside.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!bHasSend || hasFinish) {
                    click_send_sound_wave.setText(R.string.MyCameraStringMix_DianJi);
                    click_send_sound_wave2.setText(R.string.MyCameraStringMix_FaSongShengBo);
                    click_send_sound_wave2.setVisibility(View.VISIBLE);
                }
                if (hasFinish) {
                    isStart = false;
                    isSending = false;
                    hasPause = false;
                    hasFinish = false;
                    isMatchSuccess = false;
                }

                noReciveSoundPopWindow.dismiss();
            }
        });
        noReciveSoundPopWindow.showAtLocation(root_rel, Gravity.CENTER, 0, 0);
    }

    // 发送超时后停止发送并提示
    private Runnable myrunable = new Runnable() {

        @Override
        public void run() {
            // Marks the session as timed out with hasFinish and shows the idle start view and the
            // retry popup before tearing down every sender.
            isTryAgain = false;
            hasFinish = true;
            hasPause = false;
            isSending = false;
            sending_rel.setVisibility(View.GONE);
            control_add_status_rel.setVisibility(View.VISIBLE);
            control_send_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_click_send_play);
            if (noReciveSoundPopWindow != null) {
                noReciveSoundPopWindow.dismiss();
            }
            showReciveFailPopwindow(hasSend);
            mDone = false;
            mThread = null;
            mRunning = false;
            WiFiDirectConfig.StopConfig();
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mMultiCast != null) {
                MultiCast.mStartdFlag = false;
            }

            mIvFrameAnim.stop();
            // Also ends the AP listener, so the device search stops until the user starts again.
            CPPPPChannelManagement.getInstance().stopApConnectionListener(deviceInfo.UID);
        }
    };

    // 连接设备
    private void connectToMyAp(final String embryoUID) {
        // Joins the device's own access point built from embryoUID before searching the LAN for
        // that device.
        wifiAdmin.addAndEnableNetwork(wifiAdmin.createWifiInfo(embryoUID));

        new Thread() {
            public void run() {
                Log.i("wifi", "搜索UID");
                mRunning = true;
                boolean UID = false;
                String Found_UID = null;
                int i = 0;
                // Only empty search results count toward the limit of 20. Each search waits up to
                // 3000 ms, so 20 empty results take about 60 s. Non-empty results with no match
                // keep looping as long as mRunning holds.
                while (mRunning && i < 20) {
                    st_LanSearchInfo[] st_LanSearchInfos = UBICAPIs.IOTC_Lan_Search(new int[1], 3000);
                    if (st_LanSearchInfos != null && st_LanSearchInfos.length > 0) {
                        Log.i("wifi", "IOTC_Lan_Search is NOT null");
                        for (st_LanSearchInfo st : st_LanSearchInfos) {
                            // The found UID gets the "MyAP" prefix before the substring test, so
                            // embryoUID may include that prefix and still match.
                            String string = "MyAP" + new String(st.UID);
                            if (string.indexOf(embryoUID) != -1) {
                                UID = true;
                                Found_UID = new String(st.UID);
                                Log.i("wifi", "IOTC_Lan_Search is " + Found_UID);
                                break;
                            }
                        }
                        if (UID)
                            break;
                    } else {
                        Log.i("wifi", "IOTC_Lan_Search is  null");
                        i++;
                    }
                }
                if (Found_UID != null) {
                    Log.i("wifi", "开始连接设备。。。" + Found_UID);
                    if (myCamera != null) {
                        Log.i("wifi", "开始连接设备。。。1:" + Found_UID);
                    } else {
                        Log.i("wifi", "开始连接设备。。。2:" + Found_UID);
                        // A camera is created with admin credentials only when none exists yet.
                        // Case 835 later reads its UID.
                        myCamera = new MyCamera("", Found_UID, "admin", "admin");
                    }

                    mHandler.sendEmptyMessage(1);
                    Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP....start..." + System.currentTimeMillis());
                }
            }
        }.start();

    }

    @SuppressLint("InlinedApi")
    private void connectWifi() {
        // 非开放网络按WPA方式连接
        if (security_mode != SECURITY_NONE) {
            // WEP, EAP and the -1 default all go through this WPA branch. Only SECURITY_NONE joins
            // without a password.
            wifiAdmin.connect(mSsid, key, WifiAdmin.WifiCipherType.WIFICIPHER_WPA);
        } else {
            wifiAdmin.connect(mSsid, key, WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS);
        }
    }

    /**
     * Cancelling the list finishes the activity. Picking an entry opens a password dialog with
     * that SSID as the hint. `which` indexes stringBuffer, which lines up with foundedAp because
     * both were trimmed to the same length.
     */
    private void showListDialog(final String[] stringBuffer, final SWifiAp[] foundedAp) {
        AlertDialog.Builder listDlg = new AlertDialog.Builder(this);
        listDlg.setTitle("请选择WIFI");
        listDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        listDlg.setItems(stringBuffer, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 获取该选项
                if (foundedAp != null) {
                    mHandler.sendEmptyMessage(1);
                    AlertDialog wifiselectDlg = new AlertDialog.Builder(new ContextThemeWrapper(MyActivityMix_FastConfigureNVRChildActivity.this, R.style.HoloAlertDialog)).create();
                    wifiselectDlg.setCanceledOnTouchOutside(false);
                    wifiselectDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });//返回退出
                    wifiselectDlg.setTitle(R.string.MyCameraStringMix_SheZhiWIFIMM);
                    wifiselectDlg.setIcon(android.R.drawable.ic_menu_more);
                    LayoutInflater factory = wifiselectDlg.getLayoutInflater();
                    final View add_wifi = factory.inflate(R.layout.mylayout_m20210508_wifi_security_code, null);
                    wifiselectDlg.setView(add_wifi);
                    final EditText pwd = (EditText) add_wifi.findViewById(R.id.edtNewPassword);
                    pwd.setHint(stringBuffer[which]);
                    Button ok = (Button) add_wifi.findViewById(R.id.btnOK);
                    Button cancel = (Button) add_wifi.findViewById(R.id.btnCancel);

                    ok.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String wifiPwd = pwd.getText().toString();
                            Log.i("wifi", "ssid:" + stringBuffer[which]);
                            Log.i("wifi", "pwd length:" + wifiPwd.length());
                            mHandler.sendEmptyMessage(1);
                            // Both branches only dismiss the dialog, whether or not a password was
                            // typed.
                            if (wifiPwd.length() != 0) {
                                wifiselectDlg.dismiss();
                            } else {
                                wifiselectDlg.dismiss();
                            }

                        }
                    });
                    cancel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Cancelling the password dialog leaves the whole screen, the same as
                            // cancelling the list.
                            wifiselectDlg.dismiss();
                            finish();
                        }
                    });

                    wifiselectDlg.show();
                }
            }
        });
        listDlg.create().show();
    }

    private void showComfirmExsitDialog() {
        // The positive button runs quit(). The negative button has an empty handler, so the dialog
        // just closes and the process goes on.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getText(R.string.MyCameraStringMix_JingGao))
                .setMessage(
                        getText(R.string.MyCameraStringMix_ZhengZaiLianJieSheBeiZSFFH))
                .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                quit();
                            }
                        })
                .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        }).show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showComfirmExsitDialog();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs the stop sequence only while sending, then finishes. onDestroy handles the
     * mode-specific listeners and the receiver.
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
            if (mHelper != null) {
                mHelper.StopListen();
            }
            MyVoicePlayer.stopPlay();
            if (mMultiCast != null) {
                MultiCast.mStartdFlag = false;
            }
            handler.removeCallbacks(myrunable);
        }

        finish();
    }

}
