/*
 * Runs the phone side of a quick camera setup: it plays a voice prompt, sets music volume to half,
 * and on a background thread repeatedly multicasts the chosen Wi-Fi SSID and key as hex-framed
 * strings through MultiCast. Meanwhile a UDPHelper listens on UDP port 24240 for the device's
 * reply. A one-second Timer counts a 240-second budget down on screen, and a delayed runnable
 * fires at the same 240 s to show the failure panel. When the listener reports a UID, the timeout
 * is removed, the success panel is shown and one second later the login activity is started for
 * result; its 1114 result is passed back to this screen's caller. The mDone flag makes
 * connectionDevice a start/stop toggle, and mRunning, mDone and MultiCast.mStartdFlag are shared
 * between the UI thread and worker threads, with onDestroy resetting all three.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mulicast.MultiCast;
import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.my.IOTC.UBICAPIs;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.st_LanSearchInfo;
import com.sylato.IOTC.DialogCallback;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.ByteUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PassValueUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.UDPHelper;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.AddDeviceFailedDialog;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the title, refresh, retry and help views, and as the key
 * listener for the timeout dialog so that the back key there closes the whole screen.
 */
public class MyActivityMix_FastConfigureIpcActivity extends BaseActivity implements IRegisterIOTCListener, View.OnClickListener, DialogInterface.OnKeyListener {
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    /**
     * Reset to -1 whenever a new attempt is started from refresh or the timeout dialog.
     */
    private int mProgressCount = -1;
    /**
     * Message codes for ProgressHandler; only ADDDEVICE_FAILED leads to a visible action, the
     * failure dialog.
     */
    private static final int UPDATE_ADDDEVICE_PROGRESS = 1;
    private static final int ADDDEVICE_PROGRESS_MAX = 2;
    private static final int ADDDEVICE_FAILED = 3;
    private Handler mHandler = new ProgressHandler();
    private String softapssid = "";
    /**
     * mSsid and key come from the launching intent; their byte lengths are written into the
     * multicast frames and their combined size must stay below 120.
     */
    private String mSsid = "";
    private String key = "";
    private ImageView mIvFrame;
    private AnimationDrawable mIvFrameAnim;
    private AlertDialog mAlertDialog;
    private ImageView refIcon;// 刷新
    private TextView tv_time;// 计算时间段
    /**
     * The connecting panel is shown at start; the success path hides it and shows
     * connect_success_root, while the timeout shows connect_fail_root and hides it.
     */
    private RelativeLayout rela_connecting_root, connect_success_root, connect_fail_root;
    private Button tryAgainButton;// 重试
    private TextView ipc_connect_fail_msg1, ipc_connect_fail_msg2;
    /**
     * True when this screen was opened after a failed attempt; it picks which failure messages are
     * shown, and tryAgainButton returns it as true in its 1117 result.
     */
    private boolean isFailAgain;
    private WifiAdmin wifiAdmin;
    /**
     * Names and access points from the last Wi-Fi list response, at most 7 of each and in the same
     * order, with blank SSIDs dropped.
     */
    String[] mStringBuffer;
    AVIOCTRLDEFs.SWifiAp[] mFoundedAp;
    int mLocalIp;
    /**
     * Created only when connectionDevice starts an attempt, so stop paths that can run before that
     * check it for null.
     */
    UDPHelper mHelper;
    private DeviceInfo deviceInfo;
    private DeviceInfo connectionChildDev;

    private MyCamera myCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_fastconfigure_camera);
        initTitle();
        isFailAgain = getIntent().getBooleanExtra("isFailAgain", false);
        deviceInfo = new DeviceInfo();
        softapssid = (String) PassValueUtil.getValue("soft ap ssid");
        mSsid = getIntent().getStringExtra("SSID_STR");
        key = getIntent().getStringExtra("SSID_KEY_STR2");
        // An empty SSID shows a toast and closes the screen before any view, listener or network
        // work is set up.
        if (mSsid != null && mSsid.equals("")) {
            showToast(R.string.MyCameraStringMix_ShangWeiXuanZewifi);
            finish();
            return;
        }
        // initView must run before the callback is registered, because it creates mWifiList, which
        // the callback clears and refills.
        initView();
        // Each time it fires, the callback replaces the whole contents of mWifiList with the
        // reported list.
        WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {
            @Override
            public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> wifiList) {
                mWifiList.clear();
                mWifiList.addAll(wifiList);
            }
        });
        // Starts the first attempt at once; mDone is still false here, so connectionDevice takes
        // its start branch.
        connectionDevice();
    }

    private ArrayList<AVIOCTRLDEFs.SWifiAp> mWifiList = null;


    /**
     * Voice prompt player; connectionDevice and onDestroy stop and release it before dropping the
     * reference, so at most one player is held.
     */
    MediaPlayer alarmAudio;

    private void initView() {

        ipc_connect_fail_msg1 = (TextView) findViewById(R.id.ipc_connect_fail_msg1);
        ipc_connect_fail_msg2 = (TextView) findViewById(R.id.ipc_connect_fail_msg2);
        mIvFrame = (ImageView) findViewById(R.id.iv_configure_anim);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_configure_camera);
        mTvProgress = (TextView) findViewById(R.id.tv_adddevice_progress);
        refIcon = (ImageView) findViewById(R.id.right_image2);
        tv_time = (TextView) findViewById(R.id.tv_time);
        connect_fail_root = (RelativeLayout) findViewById(R.id.connect_fail_root);
        rela_connecting_root = (RelativeLayout) findViewById(R.id.rela_connecting_root);
        tryAgainButton = (Button) findViewById(R.id.tryAgainButton);
        connect_success_root = (RelativeLayout) findViewById(R.id.connect_success_root);
        tryAgainButton.setOnClickListener(this);
        // Shows the initial "04:00" until the first timer tick replaces it.
        tv_time.setText(timeLength);
        refIcon.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
        refIcon.setOnClickListener(this);
        wifiAdmin = new WifiAdmin(this);
        mWifiList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
        findViewById(R.id.tv_failed_connect).setOnClickListener(this);
        // The image's drawable must be an AnimationDrawable or the cast throws; the frame
        // animation runs until the 835 response path stops it.
        mIvFrameAnim = (AnimationDrawable) mIvFrame.getDrawable();
        mIvFrameAnim.start();

        new Thread(progressRnnable).start();
        mProgressCount = -1;
        // ProgressHandler treats this code as a no-op apart from its interrupt check.
        mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Result codes: 102 starts or toggles an attempt, 103 returns the UID with result 1112 and
     * toasts the channel and name from the message bundle, 104 runs the timeout action, and 105
     * returns the UID and toasts failure.
     */
    private Handler nvrHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102: {
                    connectionDevice();
                }
                break;
                case 103: {
                    returnMain();
                    String devName = msg.getData().getString("iName");
                    int chn = msg.getData().getInt("iChannel");
                    showToastLong(getString(R.string.MyCameraStringMix_TianJiaChengGongnMoRTD) + chn + getString(R.string.MyCameraStringMix_nMoRenMingCheng) + devName);
                    finish();
                }
                break;
                case 104: {
                    showToast(R.string.MyCameraStringMix_ChaoShi);
                    // A zero delay runs myrunable on the next loop pass, giving the same failure
                    // panel as the 240-second timeout.
                    handler.postDelayed(myrunable, 0);
                }
                break;
                case 105: {
                    returnMain();
                    showToast(R.string.MyCameraStringMix_TianJiaShiBai);
                    finish();
                }
                break;
                default:
                    break;
            }
        }

    };

    /**
     * Hands the device UID back to the caller under "dev_uid" with result code 1112, then closes
     * the screen.
     */
    private void returnMain() {
        Intent intent = new Intent();
        // 创建Bundle对象
        Bundle b = new Bundle();
        // 装入数据
        b.putString("dev_uid", deviceInfo.UID);
        intent.putExtras(b);
        // 设置结果，并进行传送
        setResult(1112, intent);
        finish();
    }


    /**
     * Countdown state: the label text and the remaining seconds, where 240 s matches the delay
     * given to the timeout runnable.
     */
    String timeLength = "04:00";
    int timeLength2 = 240;

    /**
     * Runs on the main thread, so the Timer thread posts here instead of touching the TextView.
     * Example: 185 seconds left gives fen 3 and miao 5, padded to "03:05"; the single leading "0"
     * is enough because the count starts at 240, so fen never exceeds 4.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            int fen = (timeLength2) / 60;
            int miao = (timeLength2) % 60;
            String miaoString = "" + miao;
            if (miao <= 9) {
                miaoString = "0" + miao;
            }
            String timeTxt = "0" + fen + ":" + miaoString;
            tv_time.setText(timeTxt);
        }
    };

    /**
     * mDone is true while an attempt is active; it turns connectionDevice into a toggle and keeps
     * mThread's sleep loop alive.
     */
    Thread mThread = null;
    boolean mDone = false;
    private boolean isListenering = false;
    /**
     * One MultiCast instance is reused by every pass of the send loop.
     */
    private MultiCast mMultiCast = new MultiCast();

    private void connectionDevice() {
        // Refuses an SSID plus key total of 120 or more before any work. The key is counted in
        // chars and the SSID in bytes, so a 100-char key with a 20-byte SSID gives 120 and is
        // refused.
        if (key.length() + mSsid.getBytes().length >= 120) {
            getHelper().showMessage(R.string.MyCameraStringMix_wifiMingChengHMMZZDBXXY120GZF);
            return;
        }
        // Start branch when no attempt is active; the else branch stops the running one.
        if (mDone == false) {
            // Releases any prompt left from a previous attempt so that only one MediaPlayer is
            // held.
            if (alarmAudio != null) {
                alarmAudio.stop();
                alarmAudio.release();
                alarmAudio = null;
            }
            // Chooses the Chinese or the default voice prompt according to the application's
            // region setting.
            if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                alarmAudio = MediaPlayer.create(MyActivityMix_FastConfigureIpcActivity.this,
                        R.raw.connecting_ch2);
            } else {
                alarmAudio = MediaPlayer.create(MyActivityMix_FastConfigureIpcActivity.this,
                        R.raw.connecting);
            }
            alarmAudio.setLooping(false);
            alarmAudio.start();
            refIcon.setVisibility(View.GONE);
            // Source IP address from WiFiDirectConfig; after ByteUtil.htonl it becomes the last
            // field of the key frame.
            int ipAdd = WiFiDirectConfig.GetSocketSrcIPAddr();
            String smartLinkGuideSetChar = String.format("%c%c%c%02x%08x", '=', ('0' + mSsid.getBytes().length),
                    ('0' + key.getBytes().length), StringUtils.getCRC(mSsid, key),
                    ByteUtil.htonl(ipAdd));
            // Set before the send thread starts; the send loop clears it after its first pass, and
            // the success, stop and destroy paths also clear it.
            MultiCast.mStartdFlag = true;

            // Key frame: two hex digits for the key byte length, the fixed value 8 as two hex
            // digits, the key text, then the converted address as eight hex digits. For example,
            // key "abc" gives "0308abc" followed by eight hex digits.
            String mMultiCastkey = String.format("%02x%02x%s%08x", key.getBytes().length, 8,
                    key, ByteUtil.htonl(ipAdd));
            // The SSID frame uses the same layout with 0 in the last field, so SSID "home" gives
            // "0408home00000000".
            String mMultiCastssid = String.format("%02x%02x%s%08x", mSsid.getBytes().length, 8,
                    mSsid, 0, 0);

            this.autoSetAudioVolumn();
            // Keeps the send loop alive; onDestroy sets it false, which ends the loop once its
            // current sleep returns.
            mRunning = true;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // Each pass sends once, waits 2 s and 5 s, clears MultiCast.mStartdFlag and
                    // waits 7 s more, so sends repeat about every 14 s. An interrupt only cuts a
                    // single sleep short.
                    while (mRunning) {
                        mMultiCast.startSendMultiCast(mMultiCastssid, mMultiCastkey);
                        try {
                            sleep(2000);
                        } catch (InterruptedException e4) {
                            e4.printStackTrace();
                        }
                        try {
                            sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        MultiCast.mStartdFlag = false;
                        try {
                            sleep(7000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            thread.start();
            try {
                // Ticks once a second, starting immediately, and counts timeLength2 down; it
                // cancels itself once the count reaches zero, and each tick posts to timeHandler
                // to refresh the label.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        if (timeLength2 <= 0) {
                            timer.cancel();
                            return;
                        }
                        timeLength2--;
                        timeHandler.sendMessage(new Message());
                    }
                }, 0, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Arms the 240-second failure timeout; the UDP reply paths and the stop paths remove
            // it.
            handler.postDelayed(myrunable, 240000);
            WifiManager wifiManage = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // Listens on UDP port 24240 for the device's reply; the callback Handler is created
            // here on the main thread, so its messages are handled there.
            mHelper = new UDPHelper(24240, wifiManage);
            mHelper.setCallBack(new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // what 1 removes the timeout and clears the multicast flag but keeps
                        // listening.
                        case 1: {
                            handler.removeCallbacks(myrunable);
                            MultiCast.mStartdFlag = false;
                            break;
                        }
                        // what 2 carries the device UID: it stops the timeout, the multicast and
                        // the listener, builds the login intent with the UID and the fixed
                        // password string, shows the success panel and posts 999, so the login
                        // activity starts one second later.
                        case 2: {
                            String UID = msg.getData().getString("UID");
                            deviceInfo.UID = UID;
                            LogHelper.tipOutPut(getClass().getSimpleName(), UID + " connection success");
                            Log.i("test", "connection success====");
                            handler.removeCallbacks(myrunable);
                            // Resetting mDone makes a later connectionDevice call start a new
                            // attempt instead of taking the stop branch.
                            mDone = false;
                            mThread = null;
                            MultiCast.mStartdFlag = false;
                            mHelper.StopListen();
                            intent33 = new Intent();
                            intent33.setClass(MyActivityMix_FastConfigureIpcActivity.this, MyActivityMix_AddDeivceLoginCameraActivity.class);
                            intent33.putExtra("cameraUid", UID);
                            intent33.putExtra("selectPWD", "admin");
                            intent33.putExtra("isOne", true);
                            intent33.putExtra("cameraUid", UID);
                            Bundle bundle = new Bundle();
                            // deviceInfo now carries the received UID and is serialized into the
                            // login intent.
                            bundle.putSerializable("deviceInfo", deviceInfo);
                            intent33.putExtras(bundle);
                            rela_connecting_root.setVisibility(View.GONE);
                            connect_success_root.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessageDelayed(999, 1000);
                            break;
                        }
                    }
                }
            });

            // Marked active before listening begins, so a second call takes the stop branch.
            mDone = true;
            mHelper.StartListen();
            // This thread only sleeps in 32.2-second steps while mDone stays true.
            if (mThread == null) {
                mThread = new Thread() {
                    public void run() {
                        while (mDone) {
                            try {
                                Thread.sleep(32200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
            }
            mThread.start();
        } else {
            // Stop branch: clears the active flag and the multicast flag, stops listening and
            // removes the timeout.
            mDone = false;
            mThread = null;
            MultiCast.mStartdFlag = false;
            mHelper.StopListen();
            handler.removeCallbacks(myrunable);
        }
    }

    /**
     * Sets the music stream to half its maximum volume, truncated, with no UI flags; for example,
     * a maximum of 15 gives 7.
     */
    public void autoSetAudioVolumn() {
        // auto set volumn
        AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max_volume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        float percentage = 0.50f;
        int v = (int) (((float) max_volume) * percentage);
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
    }


    private Intent intent33;

    /**
     * Same steps as the UDP success path, but it targets
     * MyActivityMix_AddDeivceLoginCameraActivity3 and serializes connectionChildDev instead of
     * deviceInfo.
     */
    public void jumpPage() {
        handler.removeCallbacks(myrunable);
        mDone = false;
        mThread = null;
        MultiCast.mStartdFlag = false;
        mHelper.StopListen();
        intent33 = new Intent();
        intent33.setClass(MyActivityMix_FastConfigureIpcActivity.this, MyActivityMix_AddDeivceLoginCameraActivity3.class);
        intent33.putExtra("cameraUid", deviceInfo.UID);
        intent33.putExtra("selectPWD", "admin");
        intent33.putExtra("isOne", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceInfo", connectionChildDev);
        intent33.putExtras(bundle);
        rela_connecting_root.setVisibility(View.GONE);
        connect_success_root.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(999, 1000);
    }

    /**
     * Timeout action: shows the failure panel and ends listening; clearing mDone lets a retry
     * start fresh.
     */
    private Runnable myrunable = new Runnable() {
        @Override
        public void run() {
            refIcon.setVisibility(View.GONE);
            showConnectionTimeOutTipDialog();
            mDone = false;
            mThread = null;
            mHelper.StopListen();
        }
    };

    boolean mRunning = false;
    /**
     * Main-thread handler for device responses 833 and 835 and for 999, which starts the login
     * activity built on success; src keeps the last list payload.
     */
    private Handler handler = new Handler() {
        byte[] src = null;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 833: {
                    //IOTYPE_USER_IPCAM_LISTWIFIAP_RESP
                    mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                    Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP......." + System.currentTimeMillis());
                    src = msg.getData().getByteArray("data");
                    mWifiList.clear();
                    // The payload begins with a little-endian record count, followed at offset 4
                    // by records of SWifiAp.getTotalSize() bytes each.
                    int count = Packet.byteArrayToInt_Little(src, 0);
                    Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP.......count:" + count);
                    int sizeofWifi = AVIOCTRLDEFs.SWifiAp.getTotalSize();

                    byte[] ssid = new byte[32];
                    byte security = 0;
                    byte key = 0;
                    byte pro = 0;
                    byte connected = 0;
                    for (int i = 0; i < count; i++) {
                        // Within a record come 32 SSID bytes, then single bytes for security, key,
                        // pro and connected. For example, record 1 of size S starts at 4 + S, so
                        // its security byte is at 36 + S.
                        System.arraycopy(src, 4 + i * sizeofWifi, ssid, 0, 32);
                        security = src[4 + i * sizeofWifi + 32];
                        key = src[4 + i * sizeofWifi + 32 + 1];
                        pro = src[4 + i * sizeofWifi + 32 + 1 + 1];
                        connected = src[4 + i * sizeofWifi + 32 + 1 + 1 + 1];
                        AVIOCTRLDEFs.SWifiAp ap = null;

                        ap = new AVIOCTRLDEFs.SWifiAp(ssid, security, key, pro, connected);
                        mWifiList.add(ap);
                    }
                    // mWifiList keeps every record; only the arrays for the dialog are capped at 7
                    // entries.
                    if (count >= 7)
                        count = 7;

                    AVIOCTRLDEFs.SWifiAp[] foundedAp = new AVIOCTRLDEFs.SWifiAp[count];
                    String[] stringBuffer = new String[count];
                    int index = 0;
                    // Entries with a blank SSID are skipped, and the arrays are cut to the index
                    // entries kept. The loop stops after 7 kept entries.
                    for (AVIOCTRLDEFs.SWifiAp ap : mWifiList) {
                        String ssidName = new String(ap.ssid);
                        ssidName = ssidName.trim();

                        if (!ssidName.isEmpty()) {
                            stringBuffer[index] = ssidName;
                            foundedAp[index] = ap;
                            index++;
                        }
                        if (index >= 7)
                            break;
                    }
                    // Trims both arrays to the kept entries so that the dialog shows no null rows.
                    mStringBuffer = Arrays.copyOf(stringBuffer, index);
                    mFoundedAp = Arrays.copyOf(foundedAp, index);
                    mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                    showListDialog(mStringBuffer, mFoundedAp);
                }
                break;
                case 835:
                    //IOTYPE_USER_IPCAM_SETWIFI_RESP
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
                            intent.putExtra("selectUID", myCamera.getUID());
                            intent.putExtra("selectPWD", "admin");
                            startActivityForResult(intent, 201);
                            finish();
                        }
                    }, 10000);
                    break;
                case 999:
                    // intent33 was built by the UDP success path or jumpPage; its result comes
                    // back under request code 1113.
                    startActivityForResult(intent33, 1113);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only ADDDEVICE_FAILED has an effect; the other two codes are accepted and do nothing.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_ADDDEVICE_PROGRESS:
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    break;
                case ADDDEVICE_PROGRESS_MAX:
                    break;
                case ADDDEVICE_FAILED:
                    //添加失败
                    showFailedDialog();
                    break;
            }
        }
    }

    /**
     * Builds the connection-timeout dialog. Reconnect resets the progress count, restarts through
     * connectionDevice and dismisses; close dismisses and ends the screen. The back key goes to
     * this activity's onKey, and outside touches do not dismiss it.
     */
    private void createDialog() {
        mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_setting_choose_ok_cancel, null);
        mAlertDialog.setView(view);
        TextView nameChangeMessage = (TextView) view.findViewById(R.id.setting_title_tv);
        TextView confirm = (TextView) view.findViewById(R.id.name_change_ok);
        TextView mName_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView options01_tv = (TextView) view.findViewById(R.id.options01_tv);
        TextView options02_tv = (TextView) view.findViewById(R.id.options02_tv);
        TextView options03_tv = (TextView) view.findViewById(R.id.options03_tv);

        nameChangeMessage.setText(getString(R.string.MyCameraStringMix_LianJieChaoShi));
        options01_tv.setText(getString(R.string.MyCameraStringMix_RuGuoMeiYouLianJieSQZXYXBZZX));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_YongZhenCiZhongZhiANSXJJZXQDQSD1));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_ZhongQiHouDianJiXFZXLJ2));
        options03_tv.setVisibility(View.VISIBLE);

        confirm.setText(getString(R.string.MyCameraStringMix_ZhongXinLianJie));
        mName_change_cancel.setText(getString(R.string.MyCameraStringMix_GuanBi));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressCount = -1;
                connectionDevice();
                mAlertDialog.dismiss();
            }
        });
        mName_change_cancel.setOnClickListener(new View.OnClickListener() {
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
     * Shows the failure panel in place of the connecting panel; the pair of messages depends on
     * whether this is a repeated attempt.
     */
    private void showConnectionTimeOutTipDialog() {
        connect_fail_root.setVisibility(View.VISIBLE);
        if (isFailAgain) {//失败再次配置
            ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWDQJCLYQS));
            ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_FouZuoLeTeShuSheZYKFHCSYXLJ));
        } else {//第一次配置
            ipc_connect_fail_msg1.setText(getString(R.string.MyCameraStringMix_DangQianwifiWLKNBWD));
            ipc_connect_fail_msg2.setText(getString(R.string.MyCameraStringMix_QingDianJiZhongShiHuoSHTJ));
        }
        rela_connecting_root.setVisibility(View.GONE);
    }

    /**
     * Back stops listening and finishes, and the event still falls through to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDone = false;
            mThread = null;
            if (mHelper != null)
                mHelper.StopListen();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Failure help dialog: confirming closes the screen, and selecting an item does nothing.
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
     * Refresh starts or stops an attempt through the connectionDevice toggle; title back stops
     * listening and the timeout; try again returns result 1117 with isFailAgain true; the help
     * text opens the failure dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_image2://刷新
                mProgressCount = -1;
                connectionDevice();
                break;
            case R.id.left_ll:
                mDone = false;
                mThread = null;
                if (mHelper != null)
                    mHelper.StopListen();
                handler.removeCallbacks(myrunable);
                finish();
                break;
            case R.id.tryAgainButton:
                Intent intent = new Intent(this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
                intent.putExtra("isFailAgain", true);
                setResult(1117, intent);
                finish();
                break;
            case R.id.tv_failed_connect: {
                showFailedDialog();
                break;
            }
        }
    }


    /**
     * Joins the named access point through WifiAdmin, then on a worker thread runs LAN searches
     * with a 3000 argument until a device matches, mRunning turns false, or 20 empty searches
     * pass. A found UID creates a MyCamera with the fixed credentials if none exists.
     */
    private void connectToMyAp(final String paraDevice) {
        String ssid = paraDevice;
        wifiAdmin.addAndEnableNetwork(wifiAdmin.createWifiInfo(ssid));
        Thread th = new Thread() {
            @Override
            public void run() {
                Log.i("wifi", "搜索UID");
                mRunning = true;
                int count = 0;
                String uid = null;
                // Only empty or null search results increase count, so results that contain no
                // match keep the loop going.
                while (mRunning && count < 20) {
                    int[] serverCount = new int[1];
                    st_LanSearchInfo[] Lan_SearchInfo = UBICAPIs.IOTC_Lan_Search(serverCount, 3000);
                    if (Lan_SearchInfo != null && Lan_SearchInfo.length > 0) {
                        Log.i("wifi", "IOTC_Lan_Search is NOT null");
                        boolean bFind = false;
                        for (st_LanSearchInfo strLanSearchInfoTpm : Lan_SearchInfo) {
                            String uidTpm = new String(strLanSearchInfoTpm.UID);
                            // A match is any UID for which "MyAP" plus the UID contains
                            // paraDevice; for example, paraDevice "MyAP1234" matches UID
                            // "12345678".
                            if (("MyAP" + uidTpm).indexOf(paraDevice) != -1) {
                                uid = uidTpm;
                                Log.i("wifi", "IOTC_Lan_Search is " + uid);
                                bFind = true;
                                break;
                            }
                        }
                        if (bFind)
                            break;
                    } else {
                        Log.i("wifi", "IOTC_Lan_Search is  null");
                        count++;
                    }

                }
                if (uid != null) {
                    Log.i("wifi", "开始连接设备。。。" + uid);
                    if (myCamera != null) {
                        Log.i("wifi", "开始连接设备。。。1:" + uid);
                    } else {
                        Log.i("wifi", "开始连接设备。。。2:" + uid);
                        myCamera = new MyCamera("", uid, "admin", "admin");
                    }
                    mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                    Log.i("wifi", "IOTYPE_USER_IPCAM_LISTWIFIAP_RESP....start..." + System.currentTimeMillis());
                }

            }

        };
        th.start();


    }


    /**
     * Lists the kept SSIDs; choosing one opens a password dialog whose hint is that SSID.
     * Cancelling either dialog closes the screen, and OK reads the password and dismisses the
     * dialog in both branches.
     */
    private void showListDialog(final String[] stringBuffer, final AVIOCTRLDEFs.SWifiAp[] foundedAp) {
        AlertDialog.Builder ddialog = new AlertDialog.Builder(this);

        ddialog.setTitle("请选择WIFI");
        ddialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        ddialog.setItems(stringBuffer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                if (foundedAp != null) {
                    mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(MyActivityMix_FastConfigureIpcActivity.this, R.style.HoloAlertDialog));
                    final AlertDialog wifiselectDlg = builder.create();
                    wifiselectDlg.setCanceledOnTouchOutside(false);
                    wifiselectDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                    wifiselectDlg.setTitle(R.string.MyCameraStringMix_SheZhiWIFIMM);
                    wifiselectDlg.setIcon(android.R.drawable.ic_menu_more);
                    LayoutInflater factory = wifiselectDlg.getLayoutInflater();
                    View wifiEditLayout = factory.inflate(R.layout.mylayout_m20210508_wifi_security_code, null);
                    wifiselectDlg.setView(wifiEditLayout);
                    final EditText edtNewPassword = (EditText) wifiEditLayout.findViewById(R.id.edtNewPassword);
                    edtNewPassword.setHint(stringBuffer[which]);
                    Button ok_bt = (Button) wifiEditLayout.findViewById(R.id.btnOK);
                    Button cancel_bt = (Button) wifiEditLayout.findViewById(R.id.btnCancel);


                    ok_bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String pwd = edtNewPassword.getText().toString();
                            Log.i("wifi", "ssid:" + stringBuffer[which]);
                            Log.i("wifi", "pwd:" + pwd);
                            mHandler.sendEmptyMessage(UPDATE_ADDDEVICE_PROGRESS);
                            if (pwd.length() == 0) {
                                wifiselectDlg.dismiss();
                            } else {
                                wifiselectDlg.dismiss();
                            }
                        }
                    });
                    cancel_bt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wifiselectDlg.dismiss();
                            if (myCamera != null) {
                                finish();
                            } else {
                                finish();
                            }
                        }
                    });
                    wifiselectDlg.show();
                }
            }
        });
        ddialog.create().show();
    }


    /**
     * Back on the timeout dialog dismisses it and ends the screen, consuming the key; other keys
     * pass through.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mAlertDialog != null)
                    mAlertDialog.dismiss();
                finish();
                return true;
        }
        return false;
    }

    /**
     * Only a 1114 result from the login activity started under 1113 is forwarded to this screen's
     * caller, after which the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1113 && resultCode == 1114) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Ends the send loop through mRunning and mThread's loop through mDone, clears the multicast
     * flag, removes the timeout, releases the voice prompt and stops the UDP listener.
     */
    @Override
    protected void onDestroy() {
        Log.i("wifi","退出窗口1");
        mRunning = false;
        MultiCast.mStartdFlag = false;
        handler.removeCallbacks(myrunable);
        if (alarmAudio != null) {
            alarmAudio.stop();
            alarmAudio.release();
            alarmAudio = null;
        }
        mDone = false;
        mThread = null;
        if (mHelper != null)
            mHelper.StopListen();
        finish();
        handler.removeCallbacks(myrunable);
        super.onDestroy();
    }

    /**
     * left_ll carries the back click handled in onClick; the title text view is looked up through
     * the library's R class.
     */
    private void initTitle() {
        ((ImageView) findViewById(R.id.back)).setBackgroundResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
    }

    Runnable progressRnnable = new Runnable() {
        @Override
        public void run() {
        }
    };
}
