/*
 * Shows the reset and tip text for a setup mode and, on next, opens the Wi-Fi selection screen
 * with entry way 240. onCreate asks for permission early, reads the add type, low-power flag,
 * scanned data and entry way from the intent, and builds the views. It then changes the texts
 * according to the build flags. onClick checks permission again but stops blocking after repeated
 * refusals, using the checkClick counter. It then checks the Wi-Fi connection and security mode as
 * the reset screen does. onActivityResult passes result 1114 back to this screen's caller and
 * finishes.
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

import com.sylato.base.BaseActivity;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_VelbeVoAddDeviceActivity;

import pl.droidsonroids.gif.GifImageView;

public class MyActivityMix_VelbeVoVoiceWaveActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout title_rel;
    private View title_line;
    private ImageView back;
    private TextView title;
    private TextView camera_reset_next;
    private TextView ap_reset2;
    private TextView ap_reset;
    private TextView tip1_tv, tip2_tv, tip3_tv;
    private boolean isLowPowerDevice;

    private String ssid;
    private int SECURITY_MODE;
    private int addType;
    private int enterType;
    private TextView right2_tv;
    private String scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > 22) {
            // This early request's return value is ignored. The next button asks again and acts on
            // that answer.
            PermissionUtils.requestPermission(this, 4);
        }

        // The refusal counter restarts at zero each time the activity is created.
        checkClick = 0;
        setContentView(R.layout.mylayout_m20210508_velbevo_ap_reset);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        isLowPowerDevice = getIntent().getBooleanExtra("isLowPowerDevice", false);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        initView();

        // This must run after initView, because ap_reset2 is assigned there and would still be
        // null before.
        if (AddDeviceDrawableHelper.setTipsWord()) {
            ap_reset2.setText(R.string.MyCameraStringMix_DaYue10MiaoHouSBZZDDPZTDTSYDDPZ);
        }
        // For builds that use only CSee, ap_reset and ap_reset2 are each set twice, so the second
        // string is the one shown. This also replaces any setTipsWord text set above. The three
        // tip views are looked up only in this branch.
        if (UIFuntionUtil.isOnlyCSee()) {
            tip1_tv = (TextView) findViewById(R.id.tip1_tv);
            tip2_tv = (TextView) findViewById(R.id.tip2_tv);
            tip3_tv = (TextView) findViewById(R.id.tip3_tv);
            ap_reset = (TextView) findViewById(R.id.ap_reset);
            ap_reset.setText("" + getString(R.string.MyCameraStringMix_QingJiangSheXiangJiFuW));
            ap_reset2.setText("" + getString(R.string.MyCameraStringMix_ZhangAnFuWeiJian5SFWSBDDSBFWCGZSDHLDSS));
            ap_reset.setText("" + getString(R.string.MyCameraStringMix_QingJiangSheXiangJiFuW));
            ap_reset2.setText("" + getString(R.string.MyCameraStringMix_AnXiaSheBeiKaiJiJZSDLDDLQKJWC));

            tip1_tv.setText("" + getString(R.string.MyCameraStringMix_ZhangAnFuWeiJian5MFWSBSBFCDDDS));
            tip2_tv.setText("" + getString(R.string.MyCameraStringMix_QingDengDaiZhiShiDengHLDSSFWCG));
            tip3_tv.setText("" + getString(R.string.MyCameraStringMix_DianJiXiaYiBu));
        }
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

        // In the CSee-only case the title is left as the layout gives it.
        if (!UIFuntionUtil.isOnlyCSee()) {
            title.setText(getResources().getString(R.string.MyCameraStringMix_ZhiNengKuaiPei));
        }

        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        GifImageView img = findViewById(R.id.img);
        img.setImageResource(AddDeviceDrawableHelper.getAdd_wifi_animation());
        camera_reset_next = (TextView) this.findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);

        ap_reset2 = (TextView) findViewById(R.id.ap_reset2);

        // right2_tv is found and made clickable only for smart-lock builds. This is how the
        // right2_tv case in onClick is reached on this screen.
        if (UIFuntionUtil.isSmartLock()) {
            right2_tv = (TextView) this.findViewById(R.id.right2_tv);
            right2_tv.setVisibility(View.VISIBLE);
            right2_tv.setOnClickListener(this);
            right2_tv.setText(R.string.MyCameraStringMix_QiTaFangShi);
        }
    }

    /**
     * Counts how many times next was refused for lack of permission.
     */
    private int checkClick = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.right2_tv:
                Intent intent = new Intent(this, MyActivityMix_VelbeVoAddDeviceActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("hasAdd", true);
                startActivityForResult(intent, 1113);
                break;
            case R.id.camera_reset_next:
                Boolean isPermission = false;
                if (Build.VERSION.SDK_INT > 22) {
                    isPermission = PermissionUtils.requestPermission(this, 4);
                } else {
                    isPermission = true;
                }
                LogHelper.d("", "requestPermission:" + isPermission + "  Build.VERSION.SDK_INT :" + Build.VERSION.SDK_INT);
                // The check uses the old value before the increment. Refusals one to four show the
                // toast with counts 1 to 4. On the fifth refusal the old value is 4, the test
                // fails, and the flow goes on without permission.
                if (!isPermission && (checkClick++ <= 3)) {
                    ToastUtils.showLong(this,
                            getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ) + "   " + checkClick);
                } else {
                    WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
                    ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiInfo = cm.getActiveNetworkInfo();
                    if (!wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(true);
                    }
                    WifiAdmin wifiAdmin = new WifiAdmin(MyActivityMix_VelbeVoVoiceWaveActivity.this);
                    ssid = wifiAdmin.getSSID();
                    // This reads as (non-empty SSID and a connected network) or enterType 247.
                    // Otherwise a toast asks the user to connect, and the screen stays open.
                    if (!StringUtils.isEmpty(ssid) && wifiInfo != null && wifiInfo.isConnected() || enterType == 247) {
                        // The security lookup runs only for SSIDs longer than two characters.
                        // Otherwise the security mode keeps its earlier value, which is 0 on a
                        // fresh screen.
                        if (ssid.length() > 2) {
                            java.util.List<ScanResult> scanResultsList = wifiManager.getScanResults();
                            for (ScanResult scanResult : scanResultsList) {
                                if (ssid.equals(scanResult.SSID)) {
                                    SECURITY_MODE = ENC_TYPE.getSecurity(scanResult);
                                    break;
                                }
                            }
                        }
                    } else {
                        ToastUtils.showLong(this, R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI);
                        return;
                    }
                    // This is the only target screen. Entry way 240 replaces the received
                    // enterType, and unlike the reset screen no IP address is sent.
                    Intent intent1 = new Intent(MyActivityMix_VelbeVoVoiceWaveActivity.this, MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.class);
                    intent1.putExtra("SSID_STR", ssid);
                    intent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", 240);
                    intent1.putExtra("ADDTYPE_CONFIG_STR", addType);
                    intent1.putExtra("SECURITY_MODE", SECURITY_MODE);
                    intent1.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                    startActivityForResult(intent1, 1113);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1114 from request 1113 is passed back, and null data is passed as well. This
        // screen does not check the shared close-all flag.
        if (resultCode == 1114 && requestCode == 1113) {
            setResult(1114, data);
            finish();
        }
    }

}
