/*
 * Shows the camera reset instructions in the add-device flow and, when the user taps next, gathers
 * the phone's Wi-Fi details and opens the next setup screen. onCreate reads the add type, entry
 * way, low-power flag and scanned data from the launching intent, and initView uses the entry way
 * to pick the title. The tip checks swap the GIF hint. On next, onClick checks permission, turns
 * Wi-Fi on, and reads the SSID and IP. It looks up the security mode in the scan results, then
 * picks one of four target screens from build flags. Every target starts with request code 1113,
 * and onActivityResult passes result 1114 back to this screen's caller and finishes.
 */
package com.sylato.yilianap;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.base.Constants;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;
import com.velbevo.MyActivityMix_VelbeVoAddDeviceActivity;

import object.p2pipcam.system.SystemValue;

import pl.droidsonroids.gif.GifImageView;

public class MyActivityMix_VelbeVoCseeResetActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title_rel;
    private View title_line;
    private ImageView back;
    private TextView title;
    private TextView camera_reset_next;
    private TextView right2_tv;
    private boolean isLowPowerDevice;
    private GifImageView img;
    private int addType;
    private int enterType;

    private String ssid;
    private int ipAddress;
    /**
     * Filled only in onClick from the first scan result whose SSID matches. If nothing matches, it
     * keeps its earlier value, which is 0 on a fresh screen.
     */
    private int SECURITY_MODE;
    private String scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_csee_reset);
        // Missing extras fall back to -1 for both ints and false for the low-power flag. The scan
        // string stays null and is later passed through StringUtils.dealUIDData as it is.
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        isLowPowerDevice = getIntent().getBooleanExtra("isLowPowerDevice", false);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        initView();
    }

    public void initView() {
        title_rel = (RelativeLayout) this.findViewById(R.id.title_father);
        if (!UIFuntionUtil.isKeeperplus()) {
            title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
        }
        title_line = this.findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
        back = (ImageView) this.findViewById(R.id.back);
        title = (TextView) this.findViewById(com.libs.R.id.title);

        // The value 247 picks the alternative title. The same value also lets the next button go
        // on without a connected Wi-Fi, because of the condition in onClick.
        if (enterType == 247) {
            title.setText(getResources().getString(R.string.MyCameraStringMix_ReDianNeiWangZhiLian));
        } else {
            title.setText(getResources().getString(R.string.MyCameraStringMix_APMoShi));
        }

        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        camera_reset_next = (TextView) this.findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);

        img = (GifImageView)this.findViewById(R.id.img);
        // The hint starts on tip 1. Tips 2 to 6 are shown only when their check views are clicked.
        img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(1));
        findViewById(R.id.ap_reset_tip2_check).setOnClickListener(this);
        findViewById(R.id.ap_reset_tip3_check).setOnClickListener(this);
        findViewById(R.id.ap_reset_tip4_check).setOnClickListener(this);
        findViewById(R.id.ap_reset_tip5_check).setOnClickListener(this);
        findViewById(R.id.ap_reset_tip6_check).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.right2_tv:
                // Opens the add-device screen with hasAdd set. It uses the shared request code
                // 1113, so a 1114 result from it is passed on like the others.
                Intent intent = new Intent(this, MyActivityMix_VelbeVoAddDeviceActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("hasAdd", true);
                startActivityForResult(intent, 1113);
                break;
            case R.id.camera_reset_next:
                Boolean isPermission = false;
                // Runtime permissions exist only from API 23. Above API 22 the answer comes from
                // PermissionUtils with request code 4; on older systems permission counts as
                // granted.
                if(Build.VERSION.SDK_INT>22){
                    isPermission = PermissionUtils.requestPermission(this, 4);
                }else{
                    isPermission = true;
                }
                if(isPermission){
                    WifiManager wifiManager =(WifiManager)this.getSystemService(Context.WIFI_SERVICE);
                    ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiInfo = cm.getActiveNetworkInfo();
                    // Wi-Fi is switched on if it is off before the SSID is read, but the lookup
                    // that follows does not wait for it.
                    if(!wifiManager.isWifiEnabled()){
                        wifiManager.setWifiEnabled(true);
                    }
                    WifiAdmin wifiAdmin = new WifiAdmin(this);
                    ssid = wifiAdmin.getSSID();
                    ipAddress = wifiAdmin.getIpAddress();
                    // On the TV platform the connection check and security lookup are skipped. The
                    // TV branch below sends fixed hotspot values instead of the phone's SSID.
                    if(!MyActivityMix_UbiaApplication.isTVPlatform){
                        // && binds tighter than ||, so this means (non-empty SSID and an active
                        // connected network) or enterType 247. For example, enterType 247 with no
                        // network still passes.
                        if (!StringUtils.isEmpty(ssid) && wifiInfo != null && wifiInfo.isConnected() || enterType == 247) {
                            // Only SSIDs longer than one character are matched against the scan
                            // results. The loop stops at the first scan entry with an equal SSID.
                            if(ssid.length() > 1){
                                java.util.List<ScanResult> scanResultsList = wifiManager.getScanResults();
                                for (ScanResult scanResult : scanResultsList) {
                                    if(ssid.equals(scanResult.SSID)){
                                        SECURITY_MODE = ENC_TYPE.getSecurity(scanResult);
                                        break;
                                    }
                                }
                            }
                        }else{
                            // Returns without starting anything, so the user stays on this screen
                            // to connect and tap next again.
                            ToastUtils.show(this, R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI, Toast.LENGTH_SHORT);
                            return;
                        }
                    }

                    /* 自动连热点模式 */
                    if(UIFuntionUtil.isApModeAutoConnectHotdot()){
                        // The hotspot-auto-connect flag is checked first, so it wins over the
                        // other flags. It clears the shared static SSID and password and sends
                        // entry way 242 instead of the received enterType.
                        Intent intent1 = new Intent(MyActivityMix_VelbeVoCseeResetActivity.this, MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
                        SystemValue.SystemSSID = "";
                        SystemValue.SystemSSIDPassword = "";
                        intent1.putExtra("INT_IP_STR", ipAddress);
                        intent1.putExtra("SSID_STR", ssid);
                        intent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                        intent1.putExtra("ADDTYPE_CONFIG_STR", addType);
                        intent1.putExtra("SECURITY_MODE", SECURITY_MODE);
                        // The scanned string from the intent is passed on through
                        // StringUtils.dealUIDData, not the ScanResult loop variable of the same
                        // name.
                        intent1.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                        startActivityForResult(intent1, 1113);

                    }else if(UIFuntionUtil.apModePasswordFirst()){
                        // This password-first branch sends exactly the same extras as the branch
                        // above; only the condition that selects it is different.
                        Intent intent1 = new Intent(MyActivityMix_VelbeVoCseeResetActivity.this, MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
                        SystemValue.SystemSSID = "";
                        SystemValue.SystemSSIDPassword = "";
                        intent1.putExtra("INT_IP_STR", ipAddress);
                        intent1.putExtra("SSID_STR", ssid);
                        intent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
                        intent1.putExtra("ADDTYPE_CONFIG_STR", addType);
                        intent1.putExtra("SECURITY_MODE", SECURITY_MODE);
                        intent1.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                        startActivityForResult(intent1, 1113);

                    } else if (MyActivityMix_UbiaApplication.isTVPlatform) {
                        // Reached only when neither hotspot flag is set. An empty Bundle is added,
                        // then fixed values: the hotspot SSID from Constants, one literal password
                        // under two keys, entry way 247 and the new-direct-way flag. No IP or
                        // security mode is sent.
                        Intent intent1 = new Intent(MyActivityMix_VelbeVoCseeResetActivity.this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
                        Bundle bundle1 = new Bundle();
                        intent1.putExtras(bundle1);
                        intent1.putExtra("SSID_STR", Constants.TV_HOTSPOT);
                        intent1.putExtra("SSID_KEY_STR2", "88886666");
                        intent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
                        intent1.putExtra("ADDTYPE_CONFIG_STR", addType);
                        intent1.putExtra("isNewApDirectWay", true);
                        intent1.putExtra("hotDotPassWord", "88886666");
                        startActivityForResult(intent1, 1113);

                    } else {
                        // Default path: the connect screen gets the SSID, IP and security mode
                        // found above, and the received enterType is passed on unchanged.
                        Intent intent1 = new Intent(MyActivityMix_VelbeVoCseeResetActivity.this, MyActivityMix_VelbeVoApConnectActivity.class);
                        intent1.putExtra("INT_IP_STR", ipAddress);
                        intent1.putExtra("SSID_STR", ssid);
                        intent1.putExtra("ADDTYPE_CONFIG_STR", addType);
                        intent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
                        intent1.putExtra("SECURITY_MODE", SECURITY_MODE);
                        intent1.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                        startActivityForResult(intent1, 1113);
                    }
                }else{
                    // Shown when PermissionUtils reports the permission missing. Nothing is
                    // launched.
                    ToastUtils.showShort(this,
                            getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
                }
                break;
            case R.id.ap_reset_tip2_check:
                img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(2));
                break;
            case R.id.ap_reset_tip3_check:
                img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(3));
                break;
            case R.id.ap_reset_tip4_check:
                img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(4));
                break;
            case R.id.ap_reset_tip5_check:
                img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(5));
                break;
            case R.id.ap_reset_tip6_check:
                img.setImageResource(AddDeviceDrawableHelper.getResetErrorTip(6));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogHelper.d(" requestCode :" + requestCode + "  resultCode:" + resultCode + "  data:" + data);
        // Result 1114 from request 1113 is passed on only when data is non-null. A null-data 1114
        // from 1113 does not reach the else-if, so it closes this screen only if FinishAllAddView
        // is set.
        if (resultCode == 1114 && requestCode == 1113) {
            if (data != null) {
                setResult(1114,data);
                finish();
            }
        } else if (resultCode == 1114) {
            setResult(1114,data);
            finish();
        }
        // The shared static flag closes this screen after any returning child, whatever the codes.
        // It still reports 1114 to the caller, even after a cancel.
        if (SystemValue.FinishAllAddView) {
            setResult(1114,data);
            finish();
        }
    }
}
