/*
 * Shows the add-device options and opens the matching next screen, always with request code 1113.
 * The add type read from the launching intent in onCreate is passed on to each screen as extras,
 * and for LAN search it also chooses which search activity opens. When a child returns result code
 * 1114, this screen hands that code and its data to its own caller and closes, so a finished add
 * unwinds every screen in the chain. A private helper checks location permission and Wi-Fi state,
 * and switches Wi-Fi on when it is off.
 */
package com.velbevo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceLanSearchActivity;
import com.sylato.MyActivityMix_AddDeivceMatch_UID_Activity;
import com.sylato.base.BaseActivity;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;
import com.zbar.lib.CaptureActivity;

public class MyActivityMix_AddConnectionNvrOrIPCActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout lan_search_ll;
    private LinearLayout connect_hand;
    private LinearLayout connect_mode;
    private ImageView back;
    private TextView title;
    /**
     * Stays -1 when the launching intent has no ADDTYPE_CONFIG_STR extra; in that case the LAN
     * search option opens nothing, and -1 is still passed to the QR and UID screens.
     */
    private int addType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MyCameraStringMix_Eyedot);
        setContentView(R.layout.mylayout_m20210508_add_connect__nvr_ipc);
        // Read once here; every click handler uses this value.
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the request comes back after a child screen or the settings
        // page returns while the permission is still missing.
        PermissionUtils.requestPermission(this, 4);
    }

    private void initView() {
        connect_mode = (LinearLayout) findViewById(R.id.connect_network);
        lan_search_ll = (LinearLayout) findViewById(R.id.lan_search_ll);
        connect_hand = (LinearLayout) findViewById(R.id.connect_hand);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaFangShi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);


        // left_ll is the header's back area; tapping it closes this screen without setting a
        // result.
        findViewById(R.id.left_ll).setOnClickListener(this);
        connect_mode.setOnClickListener(this);
        lan_search_ll.setOnClickListener(this);
        connect_hand.setOnClickListener(this);
    }


    /*检测WIfi是否打开并连接上*/
    private boolean checkWifiState() {
        // Starts false, so the permission-denied branch returns false after its toast.
        Boolean checkresult = false;
        boolean locationPermissionFlag;
        // Above API 22 location permission has to be granted at runtime, and the return value of
        // requestPermission is taken as the granted flag; on older versions it is granted at
        // install.
        if (Build.VERSION.SDK_INT > 22) {
            locationPermissionFlag = PermissionUtils.requestPermission(this, 4);
        } else {
            locationPermissionFlag = true;
        }
        if (locationPermissionFlag) {
            //是否是WiFi热点模式
            if (DeviceSerachHelper.isWifiApEnabled(this)) {
                checkresult = true;
            } else {
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

                ConnectivityManager connectManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // This is read before Wi-Fi may be switched on below, so switching Wi-Fi on during
                // this call still leaves this value disconnected or null, and the method returns
                // false.
                NetworkInfo mNetworkInfo = connectManager.getActiveNetworkInfo();
                // 判断 Wifi是否打开
                if (!wifiManager.isWifiEnabled()) {
                    //打开wifi
                    wifiManager.setWifiEnabled(true);
                }

                //判断是否连接了wifi
                WifiAdmin wifiAdmin = new WifiAdmin(this);
                // All three must hold: a non-empty SSID, an active network, and that network
                // connected; if any one fails, the toast is shown and false is returned.
                if (StringUtils.isEmpty(wifiAdmin.getSSID()) || mNetworkInfo == null || !mNetworkInfo.isConnected()) {
                    ToastUtils.show(this,
                            R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI,
                            0);
                    checkresult = false;
                } else {
                    checkresult = true;
                }
            }
        } else {
            //需要提示android M以后需要坐标权限
            ToastUtils.showShort(this,
                    getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
        }
        return checkresult;
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.connect_network:
                intent = new Intent(this, CaptureActivity.class);
                // The QR screen gets hasAdd plus the add type under both keys.
                intent.putExtra("hasAdd", true);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", addType);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                startActivityForResult(intent, 1113);
                break;
            case R.id.lan_search_ll:
                // Only 177 and 4081 are handled; any other add type, -1 included, makes this tap
                // open nothing.
                if (addType == 177) {
                    intent = new Intent(this, MyActivityMix_AddDeivceLanSearchActivity.class);
                    intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", addType);
                    startActivityForResult(intent, 1113);
                } else if (addType == 4081) {
                    intent = new Intent(this, MyActivityMix_AddDeivceIpcLanSearchActivity.class);
                    intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", addType);
                    startActivityForResult(intent, 1113);
                }


                break;


            case R.id.connect_hand:    //手动输入UID

                intent = new Intent(this, MyActivityMix_AddDeivceMatch_UID_Activity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", addType);
                startActivityForResult(intent, 1113);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1114 for request 1113 is passed upward; a back press or any other result
        // leaves this screen open.
        if (requestCode == 1113 && resultCode == 1114) {

            setResult(1114, data);
            finish();
        }


    }
}
