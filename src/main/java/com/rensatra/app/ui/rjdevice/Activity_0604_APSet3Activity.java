/*
 * Third step of the access-point Wi-Fi setup. It opens the system Wi-Fi settings screen, then
 * collects a port, user name and password, and sends the SSID and password it received to the
 * device through PlayerClient on a background task. That task reports back to hander on the main
 * thread. On success, hander starts a restart thread with the same address, port and credentials.
 * The restart thread's result arrives at restarthandler, which opens the wait screen. Text
 * describing each attempt builds up in the static log field and is shown on screen.
 */
package com.rensatra.app.ui.rjdevice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Player.Core.PlayerClient;
import com.Player.Source.TDevWifiInfor;
import com.libs.play.Class_0604_Show;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.json.Class_0604_RestartInfoRet;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.utils.Class_0604_AcDevRestartThread;
import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

/**
 * 给AP设备设置wifi界面
 */
public class Activity_0604_APSet3Activity extends Activity_0604_WithBackActivity {
    /**
     * Come from the previous screen's wifiSSid and wifiPwd extras; checkInput refuses to go on
     * while the password is empty.
     */
    private String m0604_wifiName, m0604_wifiPwd;
    private EditText m0604_ed_user;
    private EditText m0604_ed_userpass;
    private EditText m0604_ed_port;
    MyActivityMix_UbiaApplication app;
    /**
     * Values of Message.what that the background configuration task sends to hander.
     */
    private static final int m0604_SET_WIFI_SUCCESS = 0;
    private static final int m0604_SET_WIFI_FAILED = 1;
    private static final int m0604_UMID_SET_WIFI_SUCCESS = 2;
    private static final int m0604_UMID_SET_WIFI_FAILED = 3;
    private TextView m0604_showLog;
    /**
     * Static, so all instances share it; f0604initWidget resets it each time the screen is built,
     * and toWiFiSetting and hander append to it.
     */
    static String log = "";
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views and dialogs.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Appended without a leading newline, so it runs straight on from the last logged
            // text.
            log += "wifi set end";
            m0604_showLog.setText(log);

            // The progress dialog opened in toWiFiSetting is closed for every message before the
            // branch.
            f0604dismissProgressDialog();
            switch (msg.what) {
                case m0604_SET_WIFI_SUCCESS:
                    Class_0604_Show.toast(f0604getActivity(), R.string.wifi_set_successstring_);
                    // Only success goes on to restart; toRestart reuses the address and
                    // credentials the background task saved.
                    toRestart(true, "");
                    break;
                case m0604_SET_WIFI_FAILED:
                    Class_0604_Show.toast(f0604getActivity(), R.string.wifi_set_failstring_);
                    break;
            }
        }
    };

    /**
     * Written by the background task during a by-IP attempt and read by toRestart, so they hold
     * the last attempt's values.
     */
    private String m0604_userpass;
    private String m0604_user;
    private String ip;
    private int m0604_port;


    public static void start(Context context, String wifiSsid, String wifiPwd) {
        Intent intent = new Intent(context, Activity_0604_APSet3Activity.class);
        intent.putExtra("wifiSSid", wifiSsid);
        intent.putExtra("wifiPwd", wifiPwd);
        context.startActivity(intent);
    }

    @Override
    protected boolean f0604initArgs(Intent intent) {
        m0604_wifiName = getIntent().getStringExtra("wifiSSid");
        m0604_wifiPwd = getIntent().getStringExtra("wifiPwd");
        return super.f0604initArgs(intent);
    }


    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        // The cast requires the application class to be MyActivityMix_UbiaApplication, which
        // supplies the shared PlayerClient.
        app = (MyActivityMix_UbiaApplication) getApplicationContext();
        // Needed because log is static and would otherwise still hold text from an earlier
        // instance.
        log = new String();
        m0604_ed_user = (EditText) findViewById(R.id.id_0604_ed_wifi_enter_user);
        m0604_ed_userpass = (EditText) findViewById(R.id.id_0604_ed_wifi_enter_userpass);
        m0604_ed_port = (EditText) findViewById(R.id.id_0604_ed_wifi_enter_port);
        findViewById(R.id.id_0604_bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button always passes true, so it only ever takes the by-IP branch of
                // toWiFiSetting.
                toWiFiSetting(m0604_wifiName, true);
            }
        });
        // Pre-fills the port field with 5800; the text is parsed as an int only when the task
        // runs.
        m0604_ed_port.setText("5800");
        m0604_showLog = (TextView) findViewById(R.id.id_0604_showlog);
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_apset3;
    }

    @Override
    protected void f0604initData() {
        super.f0604initData();
        Intent i = new Intent();
        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
        i.setComponent(cn);
        // Runs every time initData does, opening the platform Wi-Fi settings over this screen; if
        // that component is absent, startActivity throws ActivityNotFoundException.
        startActivity(i);
    }


    /**
     * Checks the port text, then the user name, then the stored Wi-Fi password, and toasts only
     * the first one missing. The device password may be empty, and the port is not checked for
     * being numeric here.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(m0604_ed_port.getText().toString())) {
            Class_0604_Show.toast(this, "port can not be null");
            return false;
        }
        if (TextUtils.isEmpty(m0604_ed_user.getText().toString())) {
            Class_0604_Show.toast(this, "please input the user name of your dev");
            return false;
        }
        if (TextUtils.isEmpty(m0604_wifiPwd)) {
            Class_0604_Show.toast(this, R.string.wifi_enter_string_pass);
            return false;
        }

        return true;
    }


    /**
     * WIFI配置 ;选择连接ip
     */
    public void toWiFiSetting(final String ssid, final boolean isSetByIp) {
        // Validation runs on the calling thread before the progress dialog opens; every by-IP
        // outcome ends in a message to hander, which closes that dialog.
        final String pass = m0604_wifiPwd;
        // Logged before validation, so a failed check still leaves this line in the log.
        log += "start wifi set\n";
        if (TextUtils.isEmpty(ssid)) {
            Class_0604_Show.toast(this, R.string.wifi_enter_string_ssid);
            return;
        }
        if (!checkInput()) {
            return;
        }
        f0604showProgressDialog();
        Class_0604_Factory.runOnAsync(new Runnable() {
            @Override
            public void run() {
                PlayerClient playerClient = app.getPlayerclient();

                TDevWifiInfor wifiConfInfo = new TDevWifiInfor();
                // Turns Wi-Fi and DHCP on in the config sent to the device, and leaves the
                // auth-type field flag at 0.
                wifiConfInfo.bEnable = 1;
                wifiConfInfo.bDhcpEnable = 1;
                wifiConfInfo.bFieldEnable_AuthType = 0;

                wifiConfInfo.sWifiSSID = ssid;
                wifiConfInfo.sWifiPwd = pass;

                if (isSetByIp) {
                    //method 1 by ip
                    int port;
                    try {
                        // For example, " 5800 " trims to 5800, while "58a0" throws and is reported
                        // to hander as a failure instead of ending the task silently.
                        port = Integer.parseInt(m0604_ed_port.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Log.e("AcApWifiSetting", "invalid port: " + m0604_ed_port.getText().toString());
                        hander.sendEmptyMessage(m0604_SET_WIFI_FAILED);
                        return;
                    }
                    String user = m0604_ed_user.getText().toString();
                    String userPass = m0604_ed_userpass.getText().toString();

                    // Uses the ap.device.host system property when it is set, and the literal
                    // address otherwise.
                    final String ipAddress = System.getProperty("ap.device.host", "172.20.120.1");//直连
                    int iVendorId = 1009;
                    Log.d("AcApWifiSetting", "ip info: ipaddress = " + ipAddress + ",port = " + port + ", iVendorId = " + iVendorId);
                    // Blocking call; a result above zero counts as success, and zero or below
                    // counts as failure.
                    long result = playerClient.CameraSetWIFIConfig(ipAddress, port, iVendorId, user, userPass, wifiConfInfo);
                    // Saved after the call returns so that toRestart can use the same connection
                    // details once hander gets the success message.
                    ip = ipAddress; m0604_port = port; m0604_user = user; m0604_userpass = userPass;
                    log += "current mode is connected to the AP dev by ip(" + ipAddress + "),"
                            + "\nthe return of CameraSetWIFIConfig is " + result + "." +
                            "\nmore info: port = " + port + "," + "user = " + user + "," + "user pass = " + userPass + "," + "\ncurrent wifi ssid = " + ssid + "," +
                            "wifi pass = " + pass;

                    if (result > 0) {
                        hander.sendEmptyMessage(m0604_SET_WIFI_SUCCESS);
                    } else {
                        Log.e("AcApWifiSetting", "ip failed error code = " + result);
                        hander.sendEmptyMessage(m0604_SET_WIFI_FAILED);
                    }
                } else {
                    //method 2 by umid
                    String cameraId = "rjksrqghq8yx";
                    String userName = "admin";
                    String userPass = "";
                    // Same success rule as the by-IP path, but the outcome is sent as codes 2 and
                    // 3.
                    long result = playerClient.CameraSetWIFIConfig(cameraId, userName, userPass, wifiConfInfo);
                    Log.d("AcApWifiSetting", "umid info: umid = " + cameraId + ",user = " + userName + ", user pass = " + userPass);
                    if (result > 0) {
                        hander.sendEmptyMessage(m0604_UMID_SET_WIFI_SUCCESS);
                    } else {
                        Log.e("AcApWifiSetting", "umid failed error code = " + result);
                        hander.sendEmptyMessage(m0604_UMID_SET_WIFI_FAILED);

                    }
                }
            }
        });


    }


    /**
     * Receives results from Class_0604_AcDevRestartThread: what 1 is success with a
     * Class_0604_RestartInfoRet in obj, -1 means restart is unsupported, and any other value is a
     * failure.
     */
    Handler restarthandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            f0604dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    Class_0604_RestartInfoRet info = (Class_0604_RestartInfoRet) msg.obj;
                    // -2 marks a success message without an info object; a null obj shows "RESTART
                    // success-2".
                    int strId = -2;
                    if (info != null) {
                        strId = info.Result;
                    }
                    Class_0604_Show.toast(f0604getActivity(), "RESTART success" + strId);
                    //Restart成功, 跳转到下一界面
                    Activity_0604_APSetWaitActivity.start(f0604getActivity());
                    break;
                case -1:
                    Class_0604_Show.toast(f0604getActivity(), "Not support to RESTART");
                    break;
                default:
                    Class_0604_Show.toast(f0604getActivity(), "Failed to RESTART");
                    break;
            }
        }

        ;
    };

    /**
     * Depends on the fields filled in by a by-IP attempt in toWiFiSetting, so it only has real
     * values after one.
     */
    private void toRestart(boolean isByip, String camerauid) {
        // restarthandler dismisses this dialog whatever the restart result is.
        f0604showProgressDialog("设备正在重启，请稍后重连");
        // Passes the ip, port, user and password the Wi-Fi was set with.
        new Class_0604_AcDevRestartThread(f0604getActivity(), true, ip, m0604_port, m0604_user,
                m0604_userpass,  restarthandler).start();
    }

    public static String intToIpAddress(long i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Works in stages: creates a camera object for the address, connects, sends the config, then
     * stops and disconnects. It returns the device's reply, a connect result of zero or below, or
     * the creation result 0.
     */
    public long MyCameraSetWIFIConfig(String ip, int iPort, int iVendorId, String username, String password, TDevWifiInfor wifiConfInfo) {
        PlayerClient playerClient = app.getPlayerclient();
        long lngNewCam = playerClient.PlayerClient_RTS_CreateCameraOfAddr(iVendorId, ip, iPort, username, password, 0, 1);
        long nRet = 0;

        if (lngNewCam != 0) {
            nRet = playerClient.Newstreamparser.Camera_Connect();
            if (nRet > 0) {
                Log.d("AcWifiSetGroup", "CreateCamera success...." + "sDevAddr:" + ip + ",sDevUserName:" + username + ",iDevPort:" + iPort);
                long iRet = playerClient.Newstreamparser.CameraSetWIFIConfig(wifiConfInfo);

                // Stop and disconnect both run before iRet is returned, so the connection is
                // closed whether or not the device accepted the config.
                playerClient.Newstreamparser.Camera_Stop();

                playerClient.Newstreamparser.Camera_Disconnect();

                return iRet;
            } else {
                //创建连接失败
                Log.d("AcWifiSetGroup", "Camera_Connect fail...." + nRet);
                // When the connect fails, the created camera is destroyed and the connect result
                // falls through to be returned.
                playerClient.Newstreamparser.RTS_DestroyCamera();
            }
        } else {
            //创建摄像机对象失败;
            Log.d("AcWifiSetGroup", "Camera_Create fail...." + lngNewCam);
            nRet = lngNewCam;
        }

        return nRet;
    }
}
