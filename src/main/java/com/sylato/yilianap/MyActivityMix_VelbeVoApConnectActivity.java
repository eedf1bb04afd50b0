/*
 * Walks the user through joining the camera's own Wi-Fi hotspot, whose SSID contains "IPC_", and
 * then moves on to the next configuration screen. Three paths check the current SSID through
 * getHotDotWifi: onResume, the connectivity receiver, and the image or next button. The shared
 * flags hasConnectHotDot, hasClick and isGoNextConfig decide whether configNext runs. configNext
 * either registers a hunting device directly or starts one of two follow-up activities with
 * request code 1113. A result of 1114 from that step is passed back to this activity's caller
 * before it finishes. A Handler asks BLEHelper for the Bluetooth state every five seconds while
 * the activity is alive.
 */
package com.sylato.yilianap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clj.blesample.BLEHelper;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.LanSearchResult;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.util.dpUtils;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.content.ContentCommon;
import object.p2pipcam.system.SystemValue;

/**
 * @类作用描述 检测是否已连上设备热点（IPC_），连上后进入下一步配置
 */
public class MyActivityMix_VelbeVoApConnectActivity extends BaseActivity implements View.OnClickListener, BridgeService.AddCameraInterface {
    private String ssid;
    private RelativeLayout img;
    private final static int SEARCHLAN_SUCCESS = 17;
    private final static int SEARCHLAN_ERROR = 18;
    private final static int GET_ALL_LANSEARCH_ITEM = 0x08AE;
    private AnimationDrawable mIvFrameAnim;
    private ImageView mIvFrame;
    private TextView cancel_tv;
    private WifiInfo wifiInfo;
    private DeviceSerachHelper mDeviceSerachHelper;
    private WeakReference<WifiManager> wifiManager;
    private View view_line;
    private boolean isNetConnect;
    private boolean hasConnectHotDot;
    private int ipAddress;
    private boolean isFirstEnter = true;
    private String key;
    private int SECURITY_MODE;
    private int addType;
    private int enterType;
    private boolean isGoNextConfig = false;
    private TextView cancel_tv2;
    private TextView camera_reset_next;
    private RelativeLayout kannsky_add_hot_rel;
    private ImageView tip_bg_iv2;
    private ImageView tip_bg_iv3;
    private TextView direct_tv;
    private TextView tv22;
    private TextView tv23;
    private LinearLayout tv_ll;
    private RelativeLayout direct_ll;
    private TextView title;
    private View title_line;
    private RelativeLayout title_rel;
    private ImageView back;

    private List<LanSearchResult> mList = new ArrayList<LanSearchResult>();

    /**
     * Message 1024 drives the Bluetooth polling loop; each run removes any pending 1024 before
     * posting the next, so only one delayed message is ever queued.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1024) {

                /**
                 * 定时主动查询蓝牙状态
                 */
                BLEHelper.getInstance().bleDeviceState();
                mHandler.removeMessages(1024);
                mHandler.sendEmptyMessageDelayed(1024, 5000);
            }

        }

    };

    private IntentFilter filter;
    private boolean hasClick;
    private String ipstring;
    private String scanResult = "";

    /**
     * Reads the configuration extras, using -1 as the default for missing ints, and registers
     * mReceiver for connectivity changes; onDestroy unregisters it, so the two must stay paired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (MyActivityMix_UbiaApplication.isTVPlatform) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 4 goes to PermissionUtils and is not handled anywhere in this class.
            PermissionUtils.requestPermission(this, 4);
        }
        setContentView(R.layout.mylayout_m20210508_velbevo_coonect_dot_hot_activity);
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        SECURITY_MODE = getIntent().getIntExtra("SECURITY_MODE", -1);
        ssid = getIntent().getStringExtra("SSID_STR");
        key = getIntent().getStringExtra("SSID_KEY_STR2");
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        initView();
    }

    /**
     * Adjusts the layout for each UI variant; cancel_tv2 and camera_reset_next are null-checked
     * because not every layout has them, but the KannSky branch re-finds and uses them without a
     * check.
     */
    public void initView() {


        if (UIFuntionUtil.isOnlyCSee()) {
            back = (ImageView) findViewById(R.id.back);
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            back.setVisibility(View.VISIBLE);
            findViewById(R.id.left_ll).setOnClickListener(this);
        }

        img = (RelativeLayout) findViewById(R.id.img);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        img.setOnClickListener(this);
        img.setBackgroundResource(R.drawable.image_findmycamera_add_hot);
        cancel_tv2 = (TextView) findViewById(R.id.cancel_tv2);
        if (cancel_tv2 != null) {
            cancel_tv2.setOnClickListener(this);
        }
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        if (camera_reset_next != null) {
            camera_reset_next.setOnClickListener(this);
        }

        if (UIFuntionUtil.isKannSkyAddView() && !UIFuntionUtil.isWise()) {
            cancel_tv.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            if (MyActivityMix_UbiaApplication.isTVPlatform) {
                ImageView im2 = (ImageView) findViewById(R.id.im2);
                RelativeLayout img_rel = (RelativeLayout) findViewById(R.id.img_rel);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) img_rel.getLayoutParams();
                layoutParams1.topMargin = dpUtils.dp2px(MyActivityMix_VelbeVoApConnectActivity.this, 20);
                img_rel.setLayoutParams(layoutParams1);
                if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                    im2.setBackgroundResource(R.drawable.image_findmycamera_zh_add_hot_kaansky);
                } else if (MyActivityMix_UbiaApplication.isJapeneseSetting()) {
                    im2.setBackgroundResource(R.drawable.image_findmycamera_jp_add_hot_kaansky);
                } else {
                    im2.setBackgroundResource(R.drawable.image_findmycamera_en_add_hot_kaansky);
                }
            }
            kannsky_add_hot_rel = (RelativeLayout) findViewById(R.id.kannsky_add_hot_rel);
            kannsky_add_hot_rel.setVisibility(View.VISIBLE);

            cancel_tv2 = (TextView) findViewById(R.id.cancel_tv2);
            cancel_tv2.setOnClickListener(this);
            camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
            // On TV the next button is hidden, so moving on depends on the automatic check in
            // onResume or the receiver.
            if (MyActivityMix_UbiaApplication.isTVPlatform) {
                camera_reset_next.setVisibility(View.GONE);
            } else {
                camera_reset_next.setOnClickListener(this);
            }
        }
        if (UIFuntionUtil.isOnlyHunting()) {
            // Hunting builds with entry type 246 show an extra step hint that matches the
            // direct-add branch in configNext.
            if (enterType == 246) {
                findViewById(R.id.step2_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.step2_iv).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Collects LAN search hits into mList, passing the device MAC through StringUtils.replaceStr
     * with "-" and an empty replacement before storing it.
     */
    @Override
    public void callBackSearchResultData(int Index, String strMac, String strName, String strDeviceMac, String strDeviceName, int nContectRef) {
        LanSearchResult result = new LanSearchResult(strDeviceName, StringUtils.replaceStr(strDeviceMac, "-", ""), strMac, nContectRef);
        mList.add(result);
    }


    /**
     * Stops the polling chain before unregistering the receiver, so no 1024 message fires after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1024);
        unregisterReceiver(mReceiver);
    }

    /**
     * The image and the next button share one action: go on at once if the hotspot is already
     * joined, otherwise open the system Wi-Fi settings and set hasClick so onResume can go on
     * after the user returns.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
            case R.id.camera_reset_next:

                hasClick = true;
                if (hasConnectHotDot) {
                    hasClick = false;
                    configNext();
                } else {
                    // Request code 4081 lets configNext close the settings screen with
                    // finishActivity(4081).
                    startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 4081);
                }
                break;
            case R.id.cancel_tv:
            case R.id.cancel_tv2:
                finish();
                break;
            case R.id.left_ll:
                finish();
                break;
            default:


        }
    }

    /**
     * Runs only after getHotDotWifi has returned true, so ipstring is set before it is forwarded.
     * Setting isGoNextConfig stops the receiver from starting configNext a second time; nothing
     * shown resets it.
     */
    private void configNext() {
        isGoNextConfig = true;
        finishActivity(4081);
        LogHelper.d(" enterType:" + enterType);
        // Hunting devices added with entry type 246 skip the Wi-Fi steps. The device is built
        // straight from scanResult with admin credentials and the current BLE device, registered
        // in the camera list and channel manager, and the add flow is marked finished.
        if(UIFuntionUtil.isOnlyHunting() && enterType==246){

            // The display name uses scanResult.substring(0, 3), so scanResult must be non-null and
            // at least three characters long here. For example, "ABC123" gives the name "RD4000
            // ABC".
            DeviceInfo deviceInfo = new DeviceInfo(StringUtils.dealUIDData(scanResult), "RD4000  " + scanResult.substring(0, 3), "admin", "admin", "admin", false);
            deviceInfo.addWay = 246;
            deviceInfo.bleDevice = BLEHelper.getInstance().getBleDevice();
            MainCameraFragment.addDeviceListCamera(deviceInfo);
            CPPPPIPCChannelManagement.getInstance().AddCameraItem("RD4000  " + scanResult.substring(0, 3), deviceInfo.UID, "admin", "admin");
            MyActivityMix_UbiaApplication.add_mycamera = true;
            SystemValue.FinishAllAddView = true;
            finish();

            return;
        }
        // 如果需要先输入密码 或者类型是直接输入密码的配网
        if (UIFuntionUtil.apModePasswordFirst() || enterType == 247) {
            goWaittingConfigNext();
        } else {
            goAPWifiSelConfigNext();
        }


    }

    /**
     * Starts the password-first configuration screen. Unlike goAPWifiSelConfigNext, it always
     * sends SECURITY_MODE 2 instead of the value received in onCreate.
     */
    private void goWaittingConfigNext() {
        Intent intent = new Intent(MyActivityMix_VelbeVoApConnectActivity.this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("SSID_STR", ssid);
        intent.putExtra("SSID_KEY_STR2", key);
        intent.putExtra("INT_IP_STR", ipAddress);
        intent.putExtra("STR_IP_STR", ipstring);
        intent.putExtra("SECURITY_MODE", 2);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
        intent.putExtra("ADDTYPE_CONFIG_STR", addType);
        // scanResult is passed through StringUtils.dealUIDData before forwarding, the same way
        // configNext builds the UID.
        intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
        startActivityForResult(intent, 1113);
    }

    /**
     * Starts the screen where the user picks the home Wi-Fi, forwarding the received extras plus
     * the gateway address worked out in getHotDotWifi.
     */
    private void goAPWifiSelConfigNext() {
        Intent intent = new Intent(MyActivityMix_VelbeVoApConnectActivity.this, MyActivityMix_VelbeVoSelectWifiActivity.class);
        intent.putExtra("INT_IP_STR", ipAddress);
        intent.putExtra("STR_IP_STR", ipstring);
        intent.putExtra("SSID_STR", ssid);
        intent.putExtra("SSID_KEY_STR2", key);
        intent.putExtra("ADDTYPE_CONFIG_STR", addType);
        intent.putExtra("SECURITY_MODE", SECURITY_MODE);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
        intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
        startActivityForResult(intent, 1113);
    }

    /**
     * Re-checks the hotspot every time the activity comes back to the front, for example on return
     * from Wi-Fi settings. It goes on automatically only if the user had already tapped next, then
     * restarts the Bluetooth poll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hasConnectHotDot = getHotDotWifi();
        if (hasConnectHotDot) {
            if (hasClick) {
                hasClick = false;
                configNext();
            }
        }
        /**
         * 查询蓝牙状态并开始定时轮询
         */
        BLEHelper.getInstance().bleDeviceState();
        mHandler.removeMessages(1024);
        mHandler.sendEmptyMessageDelayed(1024, 5000);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    private String mUserSelectedWifiSsid;
    private String mWifiSSID;

    private PreferenceUtil mPreferenceUtil;


    /**
     * Returns true only when the SSID contains "IPC_" in any letter case, Wi-Fi is enabled and the
     * address has nonzero low two bytes. On success it also stores the SSID in
     * ContentCommon.IPC_WIFI and sets ipstring.
     */
    public boolean getHotDotWifi() {
        WifiAdmin wifiAdmin = new WifiAdmin(this);
        mUserSelectedWifiSsid = wifiAdmin.getSSID();
        if (mUserSelectedWifiSsid.toUpperCase().contains("IPC_") && wifiAdmin.isWifiEnabled()) {
            ContentCommon.IPC_WIFI = mUserSelectedWifiSsid;
            mPreferenceUtil = PreferenceUtil.getInstance();
            if (!wifiAdmin.isWifiEnabled()) {
                ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI));
                return false;
            }

            mUserSelectedWifiSsid = wifiAdmin.getSSID();
            wifiAdmin.startScan();
            wifiAdmin.getConfiguration();
            // This local variable shadows the ipAddress field, so the value received from the
            // intent is not changed here.
            int ipAddress = wifiAdmin.getIPAddress();
            int n = (ipAddress >> 16) & 0xff;
            int i = (ipAddress >> 8) & 0xff;
            int j = ipAddress & 0xff;
            // A zero in either of the two lowest bytes is treated as no address yet, so a
            // "connecting" toast is shown and the method returns false.
            if (j != 0x0 && i != 0x0) {
                ipstring = (j & 0xFF) + "." + (i & 0xFF) + "." + (n & 0xFF) + ".1";
                return true;
            } else {
                ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_LianJieZhong));
            }
        }
        return false;
    }

    /**
     * Reacts to connectivity changes while the user is still on this screen. A connected network
     * whose SSID contains "IPC_" (case-sensitive here, unlike getHotDotWifi) triggers the full
     * check and an automatic configNext.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiAdmin wifiAdmin = new WifiAdmin(MyActivityMix_VelbeVoApConnectActivity.this);
                NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
                mWifiSSID = wifiAdmin.getSSID();

                // Events arriving after configNext has run are ignored, as are events with no
                // active network.
                if (info != null && !isGoNextConfig) {
                    if (info.isConnected()) {
                        isNetConnect = true;
                        if (mWifiSSID.contains("IPC_")) {
                            hasConnectHotDot = getHotDotWifi();
                            if (hasConnectHotDot) {
                                hasClick = false;
                                configNext();
                            }
                        }
                    } else {
                        // Losing the connection clears hasConnectHotDot, so a later button press
                        // opens Wi-Fi settings again instead of going on.
                        hasConnectHotDot = false;
                        isNetConnect = false;
                    }
                }
            }

        }

    };

    /**
     * Only result 1114 from request 1113 is handled. It is forwarded to this activity's caller,
     * with the returned data when present, and this screen closes so the chain of add screens
     * unwinds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1114 && requestCode == 1113) {
            if (data != null) {
                setResult(1114, data);
            } else
                setResult(1114);
            finish();
        }

    }

}
