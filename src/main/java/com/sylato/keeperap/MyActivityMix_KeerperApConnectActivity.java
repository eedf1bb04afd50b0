/*
 * Guides the user onto a camera's own Wi-Fi hotspot and then on to setup. A connectivity receiver
 * and onResume both check whether the current SSID contains "IPC_". getHotDotWifi confirms this,
 * derives the hotspot gateway into ipstring and sets hasConnectHotDot, which switches the screen
 * text and animation. With the hotspot joined, the next button opens the device Wi-Fi list;
 * otherwise it opens system Wi-Fi settings. The direct option instead runs a LAN search whose
 * results gather in mList, are saved as search history and open the add-device screen for the
 * first UID. A 1114 result for request 1113 is passed back and ends this screen.
 */
package com.sylato.keeperap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.LanSearchResult;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.content.ContentCommon;

public class MyActivityMix_KeerperApConnectActivity extends BaseActivity implements View.OnClickListener, BridgeService.AddCameraInterface {
    private ImageView back;
    private TextView title, camera_reset_next, direct_tv, tv22, tv23;

    private LinearLayout tv_ll;

    /**
     * True only while the last getHotDotWifi call succeeded; decides whether the next button opens
     * system settings or the device Wi-Fi list.
     */
    private boolean hasConnectHotDot;

    private boolean isNetConnect;
    private RelativeLayout direct_ll;
    private ImageView mIvFrame;
    private AnimationDrawable mIvFrameAnim;
    private ImageView tip_bg_iv2;
    private ImageView tip_bg_iv3;
    /**
     * Arrives as INT_IP_STR (-1 when absent) and is forwarded unchanged to the device Wi-Fi list
     * screen.
     */
    private int ipAddress;
    private WeakReference<WifiManager> wifiManager;
    /**
     * Message codes MyHandle switches on; SEARCHLAN_ERROR is accepted but changes nothing.
     */
    private static final int GET_ALL_LANSEARCH_ITEM = 2222;
    private static final int SEARCHLAN_SUCCESS = 17;
    private static final int SEARCHLAN_ERROR = 18;
    private MyHandle mHandle;
    private IntentFilter filter;
    /**
     * Filled both by callBackSearchResultData and by MyHandle, and cleared at the start of each
     * search in initData.
     */
    private List<LanSearchResult> mList;
    private WifiInfo wifiInfo;
    private DeviceSerachHelper mDeviceSerachHelper;
    /**
     * Stays true until the user first taps next, so the receiver ignores every connectivity change
     * before that, including a broadcast delivered right at registration.
     */
    private boolean isFirstEnter = true;
    private View title_line;
    private RelativeLayout title_rel;
    private View view_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_keerperap_connect_activity);
        this.ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        mList =new ArrayList<>();
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy; the receiver lives for the whole activity,
        // not only while resumed.
        registerReceiver(mReceiver,filter);
        initView();
    }

    public void initView() {
        title_rel = (RelativeLayout)findViewById(R.id.title_father);
        if(!UIFuntionUtil.isKeeperplus()){
            title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
        }
        title_line=findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
        back=(ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_APLianJie));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        this.camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);


        tv_ll = (LinearLayout) findViewById(R.id.tv_ll);
        tv22 = (TextView) findViewById(R.id.tv22);
        tv23 = (TextView) findViewById(R.id.tv23);

        camera_reset_next.setOnClickListener(this);
        direct_tv = (TextView) findViewById(R.id.direct_tv);
        view_line = findViewById(R.id.view_line);
        // Underline as wide as the "direct" text, centred at the bottom
        TextPaint paint = direct_tv.getPaint();
        int textWidth = (int) Layout.getDesiredWidth(direct_tv.getText().toString(), 0, direct_tv.getText().length(), paint);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(textWidth, 3);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view_line.setLayoutParams(layoutParams);
        direct_ll = (RelativeLayout) findViewById(R.id.direct_ll);
        direct_ll.setOnClickListener(this);

        this.mIvFrame = (ImageView) findViewById(R.id.tip_bg_iv3);
        mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_keeper_wifi_connect_anim);
        // The first animation is loaded but not started here; it starts on the first tap of next,
        // or is replaced once the hotspot is detected.
        mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
    }
    private void initData() {
        mList.clear();
        // Stops any earlier helper first, so repeated taps on the direct option never leave two
        // listeners feeding mList.
        if (mDeviceSerachHelper != null) {
            mDeviceSerachHelper.StopListen();
        }
        mDeviceSerachHelper = new DeviceSerachHelper(24220);
        // Relies on mHandle being assigned beforehand, which the direct_ll click does just before
        // calling initData.
        mDeviceSerachHelper.setCallBackAndStartListenSearch(mHandle, this);
    }
    @Override
    public void callBackSearchResultData(int type, String ip, String name, String mac, String uid, int port) {
        // Appends without the duplicate check MyHandle applies, so one UID can appear twice if it
        // arrives by both paths; dashes are removed from the MAC through StringUtils.replaceStr.
        mList.add(new LanSearchResult(uid, StringUtils.replaceStr(mac, "-", ""), ip, port));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        if (mDeviceSerachHelper != null) {
            mDeviceSerachHelper.StopListen();
        }
    }
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
            {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiAdmin wifiAdmin = new WifiAdmin(MyActivityMix_KeerperApConnectActivity.this);
                NetworkInfo mNetWorkInfo = cm.getActiveNetworkInfo();
                mWifiSSID = wifiAdmin.getSSID();

                // All of these must hold before the screen reacts: an SSID longer than 2
                // characters, next already tapped, and an active network.
                if (mWifiSSID != null) {
                    if (mWifiSSID.length() > 2) {
                        if (!isFirstEnter) {
                            if (mNetWorkInfo != null) {
                                if (mNetWorkInfo.isConnected()) {
                                    isNetConnect = true;
                                    // Connected, but not to a camera hotspot: tells the user to
                                    // join the device Wi-Fi and hides the direct option.
                                    if (!mWifiSSID.contains("IPC_")) {

                                        camera_reset_next.setText(R.string.MyCameraStringMix_QianWangSheZhiJieMianLJSB);
                                        tv_ll.setVisibility(View.GONE);
                                        tv23.setVisibility(View.VISIBLE);
                                        tv23.setText(R.string.MyCameraStringMix_WeiChengGongLianJieSheBIPC_RDWiFiQZXLJSBWiFi);
                                        direct_ll.setVisibility(View.GONE);
                                    } else {
                                        // The old drawable is stopped before the background is
                                        // swapped, and mIvFrameAnim is read again because
                                        // setBackgroundResource installs a new drawable.
                                        if (mIvFrameAnim.isRunning()) {
                                            mIvFrameAnim.stop();
                                        }
                                        mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_keerper_wifi_connect_anim2);
                                        mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
                                        if (!mIvFrameAnim.isRunning()) {
                                            mIvFrameAnim.start();
                                        }
                                        camera_reset_next.setText(R.string.MyCameraStringMix_SheBeiLianJieHuLianW);
                                        tv_ll.setVisibility(View.GONE);
                                        tv23.setVisibility(View.VISIBLE);
                                        tv23.setText(R.string.MyCameraStringMix_VelbeVoJieSheBeiWiFi);
                                        direct_ll.setVisibility(View.VISIBLE);
                                        // Recomputed rather than set to true, since getHotDotWifi
                                        // can still fail when the address has a zero byte.
                                        hasConnectHotDot = getHotDotWifi();
                                    }

                                } else {
                                    tv23.setText(R.string.MyCameraStringMix_LianJieZhong);
                                    // Network present but not connected: both flags drop, so the
                                    // next tap goes back to system settings.
                                    hasConnectHotDot = false;
                                    isNetConnect = false;
                                }
                            } else {
                                // No active network: only isNetConnect is cleared;
                                // hasConnectHotDot keeps its value until onResume or a later
                                // broadcast.
                                tv23.setText(R.string.MyCameraStringMix_LianJieZhong);
                                if (isNetConnect) {
                                    isNetConnect = false;
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    private boolean hasAddInDb(String uid){
        boolean hasAdd=false;
        // Compares case-insensitively against the shared static history list in
        // MainCameraFragment, unlike hasContain, which needs an exact match.
        for(int i = 0; i< MainCameraFragment.DeviceList_SearchHistory.size(); i++) {
            if(MainCameraFragment.DeviceList_SearchHistory.get(i).UID.equalsIgnoreCase(uid)){
                hasAdd=true;
                break;
            }
        }
        return hasAdd;
    }

    boolean hasContain(String uid) {
        boolean flag = false;
        for (LanSearchResult result:mList) {
            if (result.UID.equals(uid)) {
                flag = true;
                break;
            }
        }
        return flag;
    }
    /**
     * Created on the main thread in the direct_ll click, so handleMessage runs there and may touch
     * views and mList.
     */
    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCHLAN_SUCCESS:
                    LogHelper.d("deviceinfo", "Search device in lan -- End. listSize = " + mList.size());
                    LanSearchResult mLanSearchResult = (LanSearchResult) msg.obj;
                    if (mLanSearchResult != null) {
                        LogHelper.d("deviceinfo", "Search device in lan mLanSearchResult= " + mLanSearchResult.UID + "==============");
                        // isCheck is set from whether MainCameraFragment already has this UID;
                        // iscamera is true only when getFgSupportCamera returns 1.
                        mLanSearchResult.isCheck = MainCameraFragment.CheckgetexistDevice(mLanSearchResult.UID);
                        mLanSearchResult.iscamera = mLanSearchResult.getFgSupportCamera() == 1 ? true : false;
                        if (!hasContain(mLanSearchResult.UID)) {
                            mList.add(mLanSearchResult);
                        }
                        if (!hasAddInDb(mLanSearchResult.UID)) {
                            DatabaseManager.getInstance().addSearchHistory(mLanSearchResult.UID, 3, 0, 0);
                        }
                        // Every UID in mList is written to history, then the search stops and the
                        // add-device screen opens for mList.get(0), which may be an earlier result
                        // than this message's.
                        if (mList.size() > 0) {
                            for (LanSearchResult result : mList) {
                                if (!hasAddInDb(result.UID)) {
                                    DatabaseManager.getInstance().addSearchHistory(result.UID, 3, 0, 0);
                                }
                            }
                            if (mDeviceSerachHelper != null) {
                                mDeviceSerachHelper.StopListen();
                            }
                            Intent intent = new Intent(MyActivityMix_KeerperApConnectActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
                            intent.putExtra("SCANRESULT_STR", mList.get(0).UID);
                            intent.putExtra("hasAdd", true);
                            startActivityForResult(intent, 1113);
                        }
                    }
                    break;
                case SEARCHLAN_ERROR:
                    break;
                // Saves every UID collected so far to history without stopping the search or
                // leaving the screen.
                case GET_ALL_LANSEARCH_ITEM:
                    for (int i = 0; i < mList.size(); i++) {
                        LanSearchResult result = mList.get(i);
                        if (!hasAddInDb(result.UID)) {
                            DatabaseManager.getInstance().addSearchHistory(result.UID, 3, 0, 0);
                        }
                    }

                    break;
            }

            super.handleMessage(msg);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.camera_reset_next:
                // From here on the receiver reacts to connectivity changes.
                isFirstEnter=false;
                if (!hasConnectHotDot) {
                    if (!mIvFrameAnim.isRunning()) {
                        mIvFrameAnim.start();
                    }
                    // The user joins the hotspot in system settings; onResume re-runs the check on
                    // return.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    Intent intent = new Intent(MyActivityMix_KeerperApConnectActivity.this, MyActivityMix_keerperApDeviceWifiListActivity.class);
                    intent.putExtra("INT_IP_STR", MyActivityMix_KeerperApConnectActivity.this.ipAddress);
                    // ipstring comes from the last successful getHotDotWifi call, in the form
                    // x.y.z.1.
                    intent.putExtra("STR_IP_STR", MyActivityMix_KeerperApConnectActivity.this.ipstring);
                    startActivityForResult(intent, 1113);
                }
                break;
            case R.id.direct_ll:
                // The order matters: wifiInfo and mHandle are set before initData hands mHandle to
                // the search helper.
                wifiManager = new WeakReference<>(((WifiManager) getSystemService(Context.WIFI_SERVICE)));
                this.wifiInfo = wifiManager.get().getConnectionInfo();
                mHandle = new MyHandle();
                initData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and after each return from system Wi-Fi settings, so the screen
        // follows whatever network the user picked there.
        hasConnectHotDot = getHotDotWifi();
        if (hasConnectHotDot) {
            if (mIvFrameAnim.isRunning()) {
                mIvFrameAnim.stop();
            }
            mIvFrame.setBackgroundResource(R.drawable.image_findmycamera_keerper_wifi_connect_anim2);
            mIvFrameAnim = (AnimationDrawable) mIvFrame.getBackground();
            if (!mIvFrameAnim.isRunning()) {
                mIvFrameAnim.start();
            }
            camera_reset_next.setText(R.string.MyCameraStringMix_SheBeiLianJieHuLianW);
            tv_ll.setVisibility(View.GONE);
            tv23.setVisibility(View.VISIBLE);
            tv23.setText(R.string.MyCameraStringMix_VelbeVoJieSheBeiWiFi);
            direct_ll.setVisibility(View.VISIBLE);
        } else {
            // Without the hotspot only the button text changes; texts set earlier by the receiver
            // stay as they were.
            camera_reset_next.setText(R.string.MyCameraStringMix_QianWangSheZhiJieMianLJSB);
        }

    }

    private String ipstring;
    private String mWifiSSID;
    private PreferenceUtil mPreferenceUtil;
    private String mUserSelectedWifiSsid;

    public boolean getHotDotWifi() {
        WifiAdmin admin = new WifiAdmin(this);
        mUserSelectedWifiSsid = admin.getSSID();
        // An SSID containing "unknown" with Wi-Fi on leads to a permission request with code 4;
        // the check below still runs on the same string.
        if (admin.isWifiEnabled() && mUserSelectedWifiSsid.contains("unknown")) {
            PermissionUtils.requestPermission(MyActivityMix_KeerperApConnectActivity.this, 4);
        }
        if (mUserSelectedWifiSsid.contains("IPC_")) {
            if (admin.isWifiEnabled()) {
                // The hotspot SSID is kept in the static ContentCommon.IPC_WIFI for use elsewhere.
                ContentCommon.IPC_WIFI = mUserSelectedWifiSsid;
                this.mPreferenceUtil = PreferenceUtil.getInstance();
                if (admin.isWifiEnabled()) {

                    mUserSelectedWifiSsid = admin.getSSID();
                    // A scan and a configuration read are started before the address is read;
                    // their results are not used in this method.
                    admin.startScan();
                    admin.getConfiguration();
                    // The device hotspot gateway is x.y.z.1 of the phone's address
                    int ipAddress = admin.getIPAddress();
                    int i1 = (ipAddress >> 16) & 255;
                    int i2 = (ipAddress >> 8) & 255;
                    int i3 = ipAddress & 255;
                    // A zero in the low or second byte is taken as not yet connected: a toast
                    // shows and the method returns false.
                    if (i3 == 0 || i2 == 0) {
                        ToastUtils.showShort(MyActivityMix_KeerperApConnectActivity.this, "" + getString(R.string.MyCameraStringMix_LianJieZhong));
                        return false;
                    } else {
                        ipstring = "" + (i3 & 0xFF) + "." + (i2 & 0xFF) + "." + (i1 & 0xFF) + ".1";
                    }
                } else {
                    ToastUtils.showShort(MyActivityMix_KeerperApConnectActivity.this, "" + getString(R.string.MyCameraStringMix_ShouJiHaiWeiLianShangWIFIQXLJWIFI));
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result from request 1113 with code 1114 is passed up; other results leave this
        // screen open.
        if (resultCode == 1114 && requestCode == 1113) {
            setResult(1114, data);
            finish();
        }
    }

}
