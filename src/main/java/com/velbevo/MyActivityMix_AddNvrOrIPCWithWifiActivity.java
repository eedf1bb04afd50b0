/*
 * Shows reset-and-power-on instructions before Wi-Fi setup, then sends the user on to one of three
 * setup screens. onCreate reads the enterType and addType extras, switches Wi-Fi on, records the
 * phone's IP and may ask for location permission. initView picks texts and images by enterType and
 * by app variant checks, and for some variants starts a blinking hint driven by mHandler. The next
 * button checks permission and Wi-Fi connectivity, then routes by enterType, passing both extras
 * and the IP with request 1113. A 1114 result is relayed back, and onDestroy clears the handler so
 * the blinking stops.
 */
package com.velbevo;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.MyActivityMix_ConnectWifiHotspotActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyActivityMix_WIfiAddDeviceIpcActivity;
import com.sylato.MyActivityMix_WpsResetActivity;
import com.sylato.base.BaseActivity;
import com.sylato.util.PermissionUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;

import java.util.List;

public class MyActivityMix_AddNvrOrIPCWithWifiActivity extends BaseActivity
        implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private TextView camera_reset1;
    private TextView camera_reset2;
    private TextView camera_reset_next;
    private TextView connect_power;
    private ImageView tip_bg_iv;
    /**
     * -1 when the extra is missing; 242 and 243 change both the instruction text and the screen
     * opened by the next button.
     */
    private int enterType = -1;
    private int addType;
    private ImageView ll_layout_anim2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_Eyedot);
        setContentView(R.layout.mylayout_m20210508_camera_reset2);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        initView();
        // Wi-Fi is switched on here so that WifiAdmin can read an SSID and IP a few lines later
        // and again when the next button is tapped.
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // This early IP value is only a starting point; onClick reads it again just before
        // forwarding it, so the screen that follows gets the address current at tap time.
        ipAddress = new WifiAdmin(this).getIpAddress();

        // Request location permission when the SSID cannot be read
        WifiAdmin wifiAdmin = new WifiAdmin(this);
        String mSSID = wifiAdmin.getSSID();
        // The match is a substring test, so any SSID text containing "unknown" triggers the
        // request; when Wi-Fi is off no request is made here.
        if (wifiAdmin.isWifiEnabled() && mSSID.contains("unknown")) {
            PermissionUtils.requestPermission(this, 4);
        }

    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ZhiNengKuaiPei));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        ll_layout_anim2 = (ImageView) findViewById(R.id.ll_layout_anim2);
        tip_bg_iv = (ImageView) findViewById(R.id.tip_bg_iv);
        // This background can be replaced again by the variant check further down, which sets a
        // different image for the listed variants.
        if (MyActivityMix_UbiaApplication.isChinaSetting()) {
            tip_bg_iv.setBackgroundResource(R.drawable.image_findmycamera_add_pics_new_reset);
        }
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        camera_reset1 = (TextView) findViewById(R.id.camera_reset1);
        camera_reset2 = (TextView) findViewById(R.id.camera_reset2);
        // connect_power is the R.id.tv view, which is looked up again further down and can be
        // overwritten there.
        connect_power = (TextView) findViewById(R.id.tv);
        // Only enterType 242 and 243 replace the text; every other value keeps the text from the
        // layout.
        if (this.enterType == 242) {
            connect_power.setText(R.string.MyCameraStringMix_LianJieDianYuanQingZhaoDFWAJZAHFCCAJDDnSBZQZQHSBDYSJRAPLJ);
        } else if (this.enterType == 243) {
            connect_power.setText(R.string.MyCameraStringMix_LianJieDianYuanQingZhaoDFWAJZSBKJZTDAnXY2sHFCCAJSFAJHTDDYSJRnWPSMS);
        }

        camera_reset1.setText(R.string.MyCameraStringMix_QingShiYongZhongZhiZhenDARESETAN);
        camera_reset2.setText(R.string.MyCameraStringMix_DengDai10Miao);
        camera_reset_next.setText(R.string.MyCameraStringMix_TingDaoTiShiYinHuoZSDLDSS);
        camera_reset_next.setOnClickListener(this);
        // The listed variants get a static image with no blinking and a different button label;
        // all other variants get the blinking hint in the else branch.
        if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("16")
                || MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("27")
                || MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("20")
                || MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")
                || UIFuntionUtil.useKannSky()
                || "33".equals(MyActivityMix_UbiaApplication.versionNameSub)
                || "42".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
            tip_bg_iv.setBackgroundResource(R.drawable.image_findmycamera_add_pics_new_reset02);
            ll_layout_anim2.setVisibility(View.GONE);
            camera_reset_next.setText(R.string.MyCameraStringMix_TingDaoDiDiDTSY);
        } else {
            // This Runnable posts itself again every 1000 ms, so ll_layout_anim2 blinks, starting
            // 1 s after setup. The callback is removed in onDestroy, which ends the blinking.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The next run is scheduled before the view is toggled, so the blink keeps
                    // going even if the toggle throws; only the handler cleanup in onDestroy stops
                    // it.
                    mHandler.postDelayed(this, 1000);
                    // isLight starts as true, so the first run at 1 s hides the view, the run at 2
                    // s shows it, and the pattern repeats every second.
                    isLight = !isLight;
                    if (isLight) {
                        ll_layout_anim2.setVisibility(View.VISIBLE);
                    } else {
                        ll_layout_anim2.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
        // Same view as connect_power, so in the branch below its text replaces any text chosen for
        // enterType 242 or 243.
        TextView tv = (TextView) findViewById(R.id.tv);
        if (UIFuntionUtil.isSineojiAddTip()) {
            ViewStub viewstub = (ViewStub) findViewById(R.id.tv_viewstub);
            // The stub must be inflated first: tv2 to tv5 are looked up only after inflate() has
            // added the stub's layout to the view hierarchy.
            viewstub.inflate();
            TextView tv2 = (TextView) findViewById(R.id.tv2);
            TextView tv3 = (TextView) findViewById(R.id.tv3);
            TextView tv4 = (TextView) findViewById(R.id.tv4);
            TextView tv5 = (TextView) findViewById(R.id.tv5);
            tv.setText(R.string.MyCameraStringMix_DaKaiSheXiangJiDianYRSXJXZZZTZ);
            tv2.setText(R.string.MyCameraStringMix_JiangTiGongDeDingZhenCRWYmicroSDCCDBDFWKZ);
            tv3.setText(R.string.MyCameraStringMix_AnZhuZhiDaoTingDaoYYTSZZCCSZ);
            tv4.setText(R.string.MyCameraStringMix_SheXiangJiJiangKaiShiXZZDNTDYYTSDDPZ);
            tv5.setText(R.string.MyCameraStringMix_DianJiXiaMianDeJiX);
            // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
            // shift.
            findViewById(R.id.ll_layout_anim3).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_camera_reset).setVisibility(View.INVISIBLE);
            camera_reset_next.setText(R.string.MyCameraStringMix_JiXuXiaYiYe);
        }

    }

    /**
     * Phone IP as the int returned by WifiAdmin; it is forwarded under INT_IP_STR to whichever
     * setup screen comes next.
     */
    private int ipAddress;
    private boolean isLight = true;
    /**
     * As a field initializer this handler exists before onCreate runs, so initView can post to it;
     * it only runs posted Runnables and ignores messages.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }
    };


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.camera_reset_next:
                Boolean permissionIsOk = false;
                // Runtime permission requests exist only on API 23 and above; on older systems the
                // permission is treated as granted.
                if (Build.VERSION.SDK_INT > 22) {
                    permissionIsOk = PermissionUtils.requestPermission(this, 4);
                } else permissionIsOk = true;
                if (permissionIsOk) {
                    WifiAdmin wifiAdmin;
                    WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                    ConnectivityManager connectivity = (ConnectivityManager) getSystemService(
                            CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when no network is active, which the check
                    // below treats the same as not connected.
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (!wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(true);
                    }
                    wifiAdmin = new WifiAdmin(MyActivityMix_AddNvrOrIPCWithWifiActivity.this);
                    String ssid = wifiAdmin.getSSID();
                    ipAddress = wifiAdmin.getIpAddress();
                    // The next screen is opened only with a non-empty SSID and an active network
                    // that reports connected; otherwise a toast asks the user to join Wi-Fi.
                    if (!StringUtils.isEmpty(ssid) && info != null && info.isConnected()) {
                        if (ssid.length() > 1) {
                            List<ScanResult> results = wifiManager.getScanResults();
                            for (ScanResult scanResult : results) {
                                if (ssid.equals(scanResult.SSID)) {
                                    break;
                                }
                            }
                        }
                        Intent intent;
                        // Routing: 242 goes to the hotspot screen, 243 to the WPS reset screen,
                        // and any other value, including the -1 default, to the generic add-device
                        // screen; each gets the same three extras.
                        if (enterType == 242) {
                            intent = new Intent(MyActivityMix_AddNvrOrIPCWithWifiActivity.this, MyActivityMix_ConnectWifiHotspotActivity.class);
                            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                            intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                            intent.putExtra("INT_IP_STR", ipAddress);
                            startActivityForResult(intent, 1113);
                        } else if (enterType == 243) {
                            intent = new Intent(MyActivityMix_AddNvrOrIPCWithWifiActivity.this, MyActivityMix_WpsResetActivity.class);
                            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                            intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                            intent.putExtra("INT_IP_STR", ipAddress);
                            startActivityForResult(intent, 1113);
                        } else {
                            intent = new Intent(MyActivityMix_AddNvrOrIPCWithWifiActivity.this, MyActivityMix_WIfiAddDeviceIpcActivity.class);
                            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                            intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                            intent.putExtra("INT_IP_STR", ipAddress);
                            startActivityForResult(intent, 1113);
                        }
                    } else {
                        ToastUtils.show(this, R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI, Toast.LENGTH_SHORT);
                    }
                } else {
                    // This toast is shown when the permission request did not report success, so
                    // nothing is started.
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1114 for request 1113 is passed back to the screen that opened this one;
        // other results leave this screen open.
        if (requestCode == 1113 && resultCode == 1114) {
            setResult(1114, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // self-reposting blink Runnable, which would otherwise keep running after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
