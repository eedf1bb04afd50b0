/*
 * Lists the Wi-Fi networks that a camera in access-point mode can see, so the user can pick one
 * and hand its name back to the caller. onCreate turns Wi-Fi on and checks that the phone is
 * joined to an "IPC_" network. If it is, it starts a KeerperAPWiFiHelper aimed at that network's
 * x.y.z.1 gateway. The helper posts a GET_WIFI_SUCCESS message to mHandler. getWifiData then
 * parses the packet into mWifiNameList and passes it to the adapter. A row tap returns the chosen
 * name with result code 2, and the Refresh title button asks the helper to query again.
 */
package com.sylato;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.KeeperApWifiInfo;
import com.sylato.util.KeerperAPWiFiHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.KeerperApWifiAdapter;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_DeviceWifiListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    private ListView mWifiList;
    /**
     * Holds the scan results from the last getWifiData call and is the list the adapter shows;
     * onItemClick indexes into it by row position.
     */
    private List<KeeperApWifiInfo> mWifiNameList = new ArrayList<KeeperApWifiInfo>();
    private WifiAdmin wifiAdmin;
    private int enterType;
    PreferenceUtil mPreferenceUtil;
    private LinearLayout wifi_list_root;
    private KeerperAPWiFiHelper mKeerperAPWiFiHelper;
    private static final String AP_PASSWORD = "88886666";
    private static final int GET_WIFI_SUCCESS = 1111;
    private LinearLayout pwd22;
    private ImageView device_key_img;
    private PopupWindow popWindow;
    private EditText edtSSID_wifi;
    private EditTextDrawable edtKEY_wifi;
    private KeerperApWifiAdapter mKeerperApWifiAdapter;
    private int isConnectWifi;
    String ipAddress;
    String ssid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_wifilist);
        initTitle();
        mWifiList = (ListView) findViewById(R.id.lv_wifi_list);
        wifi_list_root = (LinearLayout) findViewById(R.id.wifi_list_root);
        mPreferenceUtil = PreferenceUtil.getInstance();
        mPreferenceUtil.init(this);

        mWifiList.setOnItemClickListener(this);
        wifiAdmin = new WifiAdmin(this);
        wifiAdmin.startScan();

        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        // Read but not used for any branch within this class.
        isConnectWifi = getIntent().getIntExtra("isConnectWifi", 0);
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager manager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        manager.getActiveNetworkInfo();
        if (!wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
        }

        ssid = new WifiAdmin(this).getSSID();
        WifiAdmin  wifiAdmin = new WifiAdmin(this);
        ssid = wifiAdmin.getSSID();
        // An SSID containing "unknown" is what Android reports when the app may not read the
        // network name, so the name check below would fail until permission is granted.
        if(wifiAdmin.isWifiEnabled() && ssid.contains("unknown") ){
            PermissionUtils.requestPermission(this, 4);
        }

        // The helper and the adapter are created only on this branch. getWifiData relies on the
        // adapter, and it only runs when this helper posts data.
        if(ssid.contains("IPC_") && wifiAdmin.isWifiEnabled()) {
            ssid = wifiAdmin.getSSID();
            wifiAdmin.getConfiguration();
            int ip = wifiAdmin.getIPAddress();
            int mask = (ip >> 16) & 0xFF;
            int maskv = (ip >> 8) & 0xFF;
            int maskvv = (ip) & 0xFF;
            // A zero first or second octet means no address has been assigned yet. The user sees a
            // "connecting" toast, but the helper is still started with that address.
            if (maskvv == 0 || maskv == 0) {
                ToastUtils.showShort(this, "" + getString(R.string.MyCameraStringMix_LianJieZhong));
            }
            // The device's AP gateway is at x.y.z.1 of the current subnet
            ipAddress = ((maskvv & 0xFF)) + "." + ((maskv & 0xFF)) + "." + ((mask & 0xFF)) + "." + "1";
            if (ipAddress != null) {
                mKeerperAPWiFiHelper = new KeerperAPWiFiHelper();
                mKeerperAPWiFiHelper.ipString = ipAddress;
                mKeerperAPWiFiHelper.setmHandler(mHandler);
                mKeerperAPWiFiHelper.startWork();
            } else {
                ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingZhongXinLianJieSheB), Toast.LENGTH_SHORT);
            }

            mKeerperApWifiAdapter = new KeerperApWifiAdapter(MyActivityMix_DeviceWifiListActivity.this);
            mWifiList.setAdapter(mKeerperApWifiAdapter);
            mKeerperApWifiAdapter.setShowInWifiList(true);
        }
    }

    /**
     * True unless the secure setting equals LOCATION_MODE_OFF. A missing setting defaults to 0,
     * the value of LOCATION_MODE_OFF, so it counts as off.
     */
    private boolean isLocationEnabled() {
        return Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Built on the activity's thread, so getWifiData and the adapter update run on the UI thread.
     * Only GET_WIFI_SUCCESS is handled, and msg.obj must be a byte[].
     */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == GET_WIFI_SUCCESS)
            {
                byte[] getByte = (byte[]) msg.obj;
                getWifiData(getByte);
            }
        }
    };

    private void initTitle()
    {
        ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_XuanZeWiFi);
        TextView tv = (TextView) findViewById(R.id.right2_tv);
        tv.setVisibility(View.VISIBLE);
        tv.setText("" + getText(R.string.MyCameraStringMix_ShuaXin));
        tv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Refresh does nothing when the phone was not on an "IPC_" network at startup,
                // because no helper exists then.
                if(mKeerperAPWiFiHelper != null)
                {
                    mKeerperAPWiFiHelper.startWork();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        KeeperApWifiInfo mKeerperApWifiInfo = mWifiNameList.get(position);
        Intent intent = new Intent();
        intent.putExtra("select wifi result", mKeerperApWifiInfo.mWifiName);
        // The caller reads the chosen network name from the "select wifi result" extra when the
        // result code is 2.
        setResult(2, intent);
        MyActivityMix_DeviceWifiListActivity.this.finish();
    }

    public void getWifiData(byte[] wifiData)
    {
        // The list is cleared first, so every exit path hands the adapter either an empty list or
        // only this packet's records.
        int searchNetApresult = 0;
        mWifiNameList.clear();
        searchNetApresult = Packet.byteArrayToShort_Little(wifiData, 2);
        // The little-endian short at offset 2 is the search result. A zero or negative value shows
        // a toast and clears the displayed list.
        if (searchNetApresult <= 0)
        {
            MyActivityMix_DeviceWifiListActivity.this.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    ToastUtils.show(MyActivityMix_DeviceWifiListActivity.this, R.string.MyCameraStringMix_SheXiangJiWuFaSouSDWiFiQZS, Toast.LENGTH_SHORT);
                }
            });
            mKeerperApWifiAdapter.setData(mWifiNameList);
            return;
        }
        // Packets too short to hold the record count at offset 16 clear the list without a toast.
        if (wifiData.length <= 16) {
            mKeerperApWifiAdapter.setData(mWifiNameList);
            return;
        }
        int nSearchPkt = Packet.byteArrayToShort_Little(wifiData, 16);
        // Clamps the stated record count to what the buffer really holds. For a 128-byte packet,
        // (128 - 20) / 36 = 3, so a header claiming 5 records still yields only 3 parsed ones.
        int nAvailablePkt = Math.max(0, (wifiData.length - 20) / 36);
        if (nSearchPkt > nAvailablePkt) {
            nSearchPkt = nAvailablePkt;
        }
        byte[] aWiFiRecord = new byte[36];
        byte[] mBssid = new byte[32];
        // Records of 36 bytes start at offset 20: encryption type, signal level, then a 32-byte name
        for (int i = 0; i < nSearchPkt; i++)
        {
            System.arraycopy(wifiData, 20 + i * 36, aWiFiRecord, 0, 36);
            // The 32 name bytes after the two 2-byte fields become mWifiName through
            // StringUtils.getStringFromByte. The two buffers are reused on every pass, and each
            // record gets its own KeeperApWifiInfo.
            System.arraycopy(aWiFiRecord, 4, mBssid, 0, 32);
            KeeperApWifiInfo mKeeperApWifiInfo = new KeeperApWifiInfo();

            mKeeperApWifiInfo.mWifiName = StringUtils.getStringFromByte(mBssid);
            mKeeperApWifiInfo.dwEncType = Packet.byteArrayToShort_Little(aWiFiRecord, 0);
            mKeeperApWifiInfo.dwSignlLevel = Packet.byteArrayToShort_Little(aWiFiRecord, 2);
            mWifiNameList.add(mKeeperApWifiInfo);
            LogHelper.d("  mKeeperApWifiInfo.mWifiName :" + mKeeperApWifiInfo.mWifiName);
        }
        // Listening stops only after a successful parse. The early returns above leave the helper
        // listening.
        if(mKeerperAPWiFiHelper != null) {
            mKeerperAPWiFiHelper.stopListen();
        }
        mKeerperApWifiAdapter.setData(mWifiNameList);
    }
}
