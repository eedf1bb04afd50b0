/*
 * Guides the user onto a camera's own Wi-Fi hotspot and then opens the device-add screen. A
 * connectivity broadcast receiver reads the current SSID and posts status codes to mHandler. The
 * handler shows connecting, success or failure in the status row, and records an SSID containing
 * "IPC_" in ContentCommon.IPC_WIFI. The next-step click re-reads the SSID, derives a gateway
 * address ending in ".1" and starts MyActivityMix_WIfiAddDeviceIpcActivity with request code 1113;
 * a LAN search result in the handler opens the same screen with the searched IP. A 1114 result
 * from that screen is passed up and this activity finishes.
 */
package com.sylato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.sylato.base.BaseActivity;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;

import object.p2pipcam.content.ContentCommon;

public class MyActivityMix_ConnectWifiHotspotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which a Wi-Fi picker returns a ScanResult parcelable; read in onActivityResult
     * when both request and result codes equal WIFI_SELECT.
     */
    public static final String SELECT_WIFI_RESULT = "select wifi result";
    public static final int WIFI_SELECT = 2;
    public static final int HANDLER_MESSAGE_BIND_ERROR2 = 19;
    /**
     * Password handed to WifiAdmin.connect by refresh for both secured and open hotspots.
     */
    private static final String AP_PASSWORD = "88886666";
    /**
     * Message code posted to mHandler with a LanSearchResult in msg.obj.
     */
    private static final int SEARCHLAN_SUCCESS = 17;
    private LinearLayout wifi_ssid_ll;
    private EditText hot_spots_ssid;
    private TextView current_wifi_name_tv;
    private String mWifiSSID;
    private String mUserSelectedWifiSsid;
    private TextView next_step_tv;
    private int enterType;
    private int addType;
    private boolean isNetConnect;
    private RelativeLayout connect_status_rel;
    private ImageView connect_status_img;
    private TextView connect_status_tv;
    private ProgressBar connecting_img;
    private boolean canReciveMessage = false;
    private ScanResult mScanResult = null;
    private boolean isRuning;
    private int ipAddress;
    private String ipString;
    private DeviceSerachHelper mDeviceSerachHelper;
    /**
     * Lets only the first LAN search result open the next screen; startSearchIPC resets it to
     * true.
     */
    private boolean canGo = true;


    private TextView title;
    private ImageView back;
    private ImageView rightIco;
    private IntentFilter filter;
    PreferenceUtil mPreferenceUtil;
    private boolean hasConnectHotDot;
    private WifiAdmin wifiAdmin;
    private ImageView tv_notwant_wifi_img;

    /**
     * Runs on each CONNECTIVITY_ACTION broadcast. Posts 407 (connecting) first, then 404 if the
     * active network is connected or 405 if it is not. When getActiveNetworkInfo returns null,
     * only 407 is posted, so the spinner stays on.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiAdmin wifiAdmin = new WifiAdmin(MyActivityMix_ConnectWifiHotspotActivity.this);
                NetworkInfo info = connManager.getActiveNetworkInfo();
                // Stored in the field so that handler case 404 can copy it into
                // mUserSelectedWifiSsid and the views.
                mWifiSSID = wifiAdmin.getSSID();
                // SSIDs of two characters or fewer, and null, are ignored, and no status message
                // is posted for them.
                if (mWifiSSID != null && mWifiSSID.length() > 2) {
                    mHandler.sendEmptyMessage(407);
                    if (info != null) {
                        if (info.isConnected()) {
                            // Only ever set to true here.
                            isNetConnect = true;
                            mHandler.sendEmptyMessage(404);
                        } else {
                            mHandler.sendEmptyMessage(405);
                        }
                    }
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.MyCameraStringMix_Eyedot);
        setContentView(R.layout.mylayout_m20210508_connect_device_hot_spots);
        // This WifiAdmin instance is kept in the field and used by the handler, refresh and
        // onClick; the receiver builds its own.
        wifiAdmin = new WifiAdmin(this);
        mPreferenceUtil = PreferenceUtil.getInstance();

        if (!wifiAdmin.isWifiEnabled()) {
            ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI));
        }
        // The SSID joined at launch is shown as the current Wi-Fi by initView.
        mUserSelectedWifiSsid = wifiAdmin.getSSID();
        wifiAdmin.startScan(this);
        wifiAdmin.getConfiguration();
        if (mUserSelectedWifiSsid != null && mUserSelectedWifiSsid.startsWith("\"")) {
            mUserSelectedWifiSsid.length();
        }


        filter = new IntentFilter();

        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // The three launch extras default to -1 when absent and are forwarded unchanged to the
        // device-add screen.
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        // Registering for CONNECTIVITY_ACTION delivers its sticky broadcast, but onReceive runs on
        // the main thread after onCreate returns, so the views from initView already exist when
        // the handler updates them.
        registerReceiver(mReceiver, filter);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();


        // mDeviceSerachHelper is only created by startSearchIPC, so it can still be null here.
        if (mDeviceSerachHelper != null) {
            mDeviceSerachHelper.StopListen();
        }

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finds the title bar, SSID field, current Wi-Fi label, status row and buttons, and routes
     * their clicks to onClick.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_LianJieSheBeiWiFiRD));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
        rightIco.setVisibility(View.VISIBLE);
        rightIco.setOnClickListener(this);
        hot_spots_ssid = (EditText) findViewById(R.id.hot_spots_ssid);
        current_wifi_name_tv = (TextView) findViewById(R.id.current_wifi_name_tv);
        // Prints "null" when no SSID was read in onCreate.
        current_wifi_name_tv.setText("WiFi: " + mUserSelectedWifiSsid);
        wifi_ssid_ll = (LinearLayout) findViewById(R.id.wifi_ssid_ll);
        wifi_ssid_ll.setOnClickListener(this);
        tv_notwant_wifi_img = (ImageView) findViewById(R.id.tv_notwant_wifi_img);
        connect_status_rel = (RelativeLayout) findViewById(R.id.connect_status_rel);
        connect_status_img = (ImageView) findViewById(R.id.connect_status_img);
        connect_status_tv = (TextView) findViewById(R.id.connect_status_tv);
        connecting_img = (ProgressBar) findViewById(R.id.connecting_img);
        next_step_tv = (TextView) findViewById(R.id.next_step_tv);
        tv_notwant_wifi_img.setOnClickListener(this);
        findViewById(R.id.wifi_list_ll).setOnClickListener(this);
        next_step_tv.setOnClickListener(this);


    }



    /**
     * Built with the default constructor, so messages run on the thread that created the activity,
     * which lets every case touch views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the spinner and hides the result icon while a connection is pending.
                case 407:
                    connect_status_rel.setVisibility(View.VISIBLE);
                    connect_status_img.setVisibility(View.GONE);
                    connecting_img.setVisibility(View.VISIBLE);
                    connect_status_tv.setText(getString(R.string.MyCameraStringMix_LianJieZhong));
                    break;
                // Adopts the connected SSID. An SSID containing "unknown" while Wi-Fi is on
                // triggers a permission request with code 4. An SSID containing "IPC_" shows the
                // success icon and text and is saved as ContentCommon.IPC_WIFI.
                case 404: {
                    mUserSelectedWifiSsid = mWifiSSID;
                    current_wifi_name_tv.setText("WiFi: " + mWifiSSID);
                    hot_spots_ssid.setText(mWifiSSID);
                    if (wifiAdmin.isWifiEnabled() && mUserSelectedWifiSsid.contains("unknown")) {
                        PermissionUtils.requestPermission(MyActivityMix_ConnectWifiHotspotActivity.this, 4);
                    }
                    if (mUserSelectedWifiSsid.contains("IPC_") && wifiAdmin.isWifiEnabled()) {
                        connect_status_rel.setVisibility(View.VISIBLE);
                        connect_status_img.setVisibility(View.VISIBLE);
                        connecting_img.setVisibility(View.GONE);
                        connect_status_tv.setText(getString(R.string.MyCameraStringMix_ReDianVelbeVoJie));
                        connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connect_successfully);
                        ContentCommon.IPC_WIFI = mWifiSSID;
                        canReciveMessage = false;
                    }
                }
                break;
                // No break, so a disconnected network shows the same failure icon and text as 406.
                case 405:


                case 406:
                    connect_status_rel.setVisibility(View.VISIBLE);
                    connect_status_img.setVisibility(View.VISIBLE);
                    connecting_img.setVisibility(View.GONE);
                    connect_status_tv.setText(getString(R.string.MyCameraStringMix_LianJieShiBaiQingShuaXZS));
                    connect_status_img.setImageResource(R.drawable.image_findmycamera_add_btn_connection_failed);
                    canReciveMessage = false;
                    break;
                case SEARCHLAN_SUCCESS:
                    LanSearchResult result = (LanSearchResult)msg.obj;
                    // canGo is cleared first so any later search result is ignored even if it
                    // arrives before removeMessages.
                    if(result!= null && canGo){
                        canGo = false;
                        removeMessages(SEARCHLAN_SUCCESS);
                        mDeviceSerachHelper.StopListen();
                        // Detaching the handler stops the stopped helper from posting further
                        // results here.
                        mDeviceSerachHelper.mHandler = null;
                        Intent ii = new Intent();
                        ii.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                        ii.putExtra("INT_IP_STR", ipAddress);
                        ii.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                        ii.putExtra("ADDTYPE_CONFIG_STR", addType);
                        // Unlike the next-step path, the address comes from the search helper
                        // rather than being derived from the phone's IP.
                        ii.putExtra("STR_IP_STR", mDeviceSerachHelper.ipString);
                        ii.setClass(MyActivityMix_ConnectWifiHotspotActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
                        startActivityForResult(ii, 1113);
                    }
                    break;
            }


        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
                finish();
                break;
            // Both entries open the system Wi-Fi settings so the user can join the hotspot; the
            // receiver reports the new SSID on return.
            case R.id.tv_notwant_wifi_img:
            case R.id.wifi_list_ll:
                canReciveMessage = true;
                hasConnectHotDot = true;
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.right_image:
                // Refresh only works after a hotspot was picked through the WIFI_SELECT result;
                // otherwise the tap does nothing.
                if (mScanResult != null) {
                    refresh();
                    canReciveMessage = true;
                }
                break;
            case R.id.next_step_tv:
                // A fresh WifiAdmin re-reads the SSID at tap time, since the user may have
                // switched networks in settings since the last broadcast.
                wifiAdmin = new WifiAdmin(this);
                mUserSelectedWifiSsid = wifiAdmin.getSSID();
                current_wifi_name_tv.setText("WiFi: " + mUserSelectedWifiSsid);
                // Only a hotspot whose SSID contains "IPC_" with Wi-Fi enabled may proceed; any
                // other network shows a toast and stays here.
                if (mUserSelectedWifiSsid.contains("IPC_") && wifiAdmin.isWifiEnabled()) {
                    ContentCommon.IPC_WIFI = mUserSelectedWifiSsid;
                    mPreferenceUtil = PreferenceUtil.getInstance();

                    if (!wifiAdmin.isWifiEnabled()) {
                        ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI));
                    }
                    mUserSelectedWifiSsid = wifiAdmin.getSSID();
                    wifiAdmin.startScan();
                    wifiAdmin.getConfiguration();
                    // The IP is stored low byte first; the gateway is the first three octets plus ".1"
                    int ip = wifiAdmin.getIPAddress();
                    int ip1 = (ip >> 16) & 0xFF;
                    int ip2 = (ip >> 8) & 0xFF;
                    int ip3 = (ip) & 0xFF;
                    // A zero first or second octet means no usable address yet (for example ip =
                    // 0), so a toast is shown and nothing is started.
                    if (ip3 == 0 || ip2 == 0) {
                        ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_LianJieZhong));
                        return;
                    }
                    String ipaddress = ((ip3 & 0xFF)) + "." + ((ip2 & 0xFF) + "." + (ip1 & 0xFF) + ".1");
                    LogHelper.d(">>>>>>>>ipaddress: " + ipaddress);

                    Intent intent = new Intent();
                    intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                    intent.putExtra("INT_IP_STR", ipAddress);
                    intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                    intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                    intent.putExtra("STR_IP_STR", ipaddress);
                    intent.setClass(this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
                    // Request code 1113 is matched in onActivityResult to pass a 1114 result back
                    // up.
                    startActivityForResult(intent, 1113);
                } else {
                    ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_QingLianJieIPC_KTDSBWiFiRDRGBSQXZXDYDWI_FIMRMM88886666));
                }
                break;
        }
    }


    /*连接状态刷新*/
    public void refresh() {
        // Shows the connecting state before the join attempt; the connectivity receiver later
        // reports success or failure.
        mHandler.sendEmptyMessage(407);
        // A non-zero security type joins as WPA with the fixed password; zero joins as an open
        // network, with the password still passed.
        if(ENC_TYPE.getSecurity(mScanResult)!= 0){
            wifiAdmin.connect(mScanResult.SSID, AP_PASSWORD, WifiAdmin.WifiCipherType.WIFICIPHER_WPA);
        }else{ // 不需要密码的场合
            wifiAdmin.connect(mScanResult.SSID, AP_PASSWORD, WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS);
        }
    }



    /**
     * Stops any running listener before creating a new one, so only one helper posts to mHandler
     * at a time. Its results arrive as SEARCHLAN_SUCCESS messages.
     */
    public void startSearchIPC() {
        if(mDeviceSerachHelper !=null){
            mDeviceSerachHelper.StopListen();
        }
        canGo = true;
        mDeviceSerachHelper = new DeviceSerachHelper(24220);
        mDeviceSerachHelper.setCallBackAndStartListenSearch(mHandler, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The device-add screen finished with 1114, so this screen returns the same code and data
        // to its caller and closes.
        if (requestCode == 1113 && resultCode == 1114) {
            setResult (1114, data);
            finish();
        }
        // A hotspot picked from a list is stored for refresh, shown in the SSID field, and set as
        // the selected SSID, with the connecting state shown.
        if (requestCode == WIFI_SELECT && resultCode == WIFI_SELECT && data.getExtras() != null) {
            ScanResult result = (ScanResult) data.getExtras().getParcelable(SELECT_WIFI_RESULT);
            if (result != null) {
                mScanResult = result;
                hot_spots_ssid.setText(result.SSID);
                mUserSelectedWifiSsid = result.SSID;
                mHandler.sendEmptyMessage(407);
                canReciveMessage = true;
            }

        }

    }

}
