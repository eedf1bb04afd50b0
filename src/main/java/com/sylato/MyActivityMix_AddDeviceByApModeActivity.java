/*
 * Connects the phone to a camera's own Wi-Fi hotspot and then moves on to the next add-device
 * screen. The hotspot name is built in onCreate. onResume starts an attempt through WifiConnector,
 * and onPause and onStop end it. A delayed handler message forces the failure dialog if the
 * attempt takes too long. On success, either the configuration screen gets the network details or
 * the device is looked up or stored and the flow continues. Child screens are started with request
 * 1113. Their result 1114, or the global SystemValue.FinishAllAddView flag, closes this screen and
 * passes the result upward. The connecting, showing and connectCount fields are shared by the
 * lifecycle methods, the callbacks and the handler.
 */
package com.sylato;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tj24.easywifi.wifi.WifiConnector;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DeviceTypeName;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PermissionUtils;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAndShowAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import object.p2pipcam.content.ContentCommon;
import object.p2pipcam.system.SystemValue;

import pl.droidsonroids.gif.GifImageView;

public class MyActivityMix_AddDeviceByApModeActivity extends BaseActivity implements WiFiConnectionInterface, View.OnClickListener {
    /**
     * Starts as "IPC_", and onCreate appends the UID prefix; goNext passes the finished text on as
     * hotDotName.
     */
    private StringBuffer sb = new StringBuffer("IPC_");
    /**
     * Hotspot password passed to the next screens as hotDotPassWord and stored with the device
     * record in addDeviceToLocalDB().
     */
    private String mPassword = "88886666";
    /**
     * connecting is true only from onResume until a stop, a success or a hand-off; connectingStop
     * is set while the activity is paused or stopped.
     */
    boolean connecting = false, connectingStop = false;
    /**
     * Failed attempts are compared with MAX_CONNECT_COUNT before isNotExsitSSid or connectFail
     * shows the failure dialog.
     */
    private int MAX_CONNECT_COUNT = 21, CONNECT_TIME_LONG = 5000;
    /**
     * Posts the single timeout message that forces the failure dialog.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private ImageView connect_status_img;
    private TextView connect_status_tv, connect_status_tv2;
    private ProgressBar connecting_img;
    private RelativeLayout connect_status_rel;
    /**
     * Set while the failure dialog is showing or queued, so repeated failure callbacks and the
     * timer cannot stack dialogs.
     */
    boolean showing = false;
    /**
     * Raised in onConnectFail, reset to 0 in onResume and when the dialog is shown, and pushed
     * past the limit by the timeout message.
     */
    int connectCount = 0;
    /**
     * Holds the last value PermissionUtils returned, so the permission is asked for again on a
     * later attempt only while that value is false.
     */
    private boolean requestPermission;
    private WifiConnector connector;
    private boolean defaultLowPowerDevice;
    private boolean isLowPowerDevice;
    private LinearLayout wifi_tv_ll;
    private LinearLayout wifi_ll2;
    private GifImageView mGifImageView;
    /**
     * IP address handed to the next screens as STR_IP_STR; it comes from the success callback or
     * from the fixed literal in onConnectSucess.
     */
    private String ipstring;
    private int ipAddress;
    private String ssid;
    private String key;
    private String deviceUID;
    private boolean isFromApModeCofig;
    private int addType;
    private int enterType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flags are cleared and the timeout is removed so that no dialog is attempted for a
        // destroyed screen.
        connecting = false;
        showing = false;
        connectingStop = false;
        mHandler.removeMessages(MSG_WHAT_wifi_timeout);
    }

    private void initTitle() {
        ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        ((TextView) findViewById(com.libs.R.id.title)).setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_velbevo_camera_connect_activity);
        // The extras below come from the screen that started this one; they are forwarded to the
        // next screens or used to build the device record.
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        enterType = 246;
        isLowPowerDevice = getIntent().getBooleanExtra("isLowPowerDevice", defaultLowPowerDevice);
        isFromApModeCofig = getIntent().getBooleanExtra("isFromApModeCofig", false);
        deviceUID = getIntent().getStringExtra("SCANRESULT_STR");
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        ssid = getIntent().getStringExtra("SSID_STR");
        key = getIntent().getStringExtra("SSID_KEY_STR2");

        initTitle();
        initView();
        // With isOnlyCSee, four failed attempts are enough to allow the dialog instead of 21.
        if (UIFuntionUtil.isOnlyCSee()) {
            MAX_CONNECT_COUNT = 4;
        }
        // For example, a UID starting "abc1…" gives sb "IPC_abc", and the uppercased "IPC_ABC" is
        // stored in the static ContentCommon.IPC_WIFI. connectHotDot and the stored device record
        // both read it from there.
        sb.append(StringUtils.substring(deviceUID, 0, 3));
        ContentCommon.IPC_WIFI = sb.toString().toUpperCase();


        connector = new WifiConnector(this);
        connectCount = 0;
        // The timeout is armed only here, 21 s after creation, so a later onResume starts a new
        // attempt without re-arming it.
        Message message = mHandler.obtainMessage(MSG_WHAT_wifi_timeout);
        mHandler.sendMessageDelayed(message, 21000L);


    }

    public void showConnectWifiFailDialog() {
        // showing is set before the runnable is posted, so a second call made before the dialog
        // appears does nothing. connectCount is reset, so counting starts again after the dialog.
        if (!showing && !isDestroyed()) {
            showing = true;
            connectCount = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConnectFailUI();
                    // Checked again because the runnable may run after the activity has been
                    // destroyed.
                    if (!isDestroyed()) {
                        DialogUtil.getInstance().showDelDialog(MyActivityMix_AddDeviceByApModeActivity.this, getString(R.string.MyCameraStringMix_LianJieBuShang),
                                getString(R.string.MyCameraStringMix_WuFaZiDongLianJieDRDCSSDQHDSBRD), new DialogUtil.Dialogcallback() {
                                    @Override
                                    public void cancel() {
                                        showing = false;
                                        finishConnect();
                                    }

                                    @Override
                                    public void commit() {
                                        showing = false;
                                        connecting = false;
                                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                        startActivityForResult(intent, 4081);
                                    }

                                    @Override
                                    public void dissmiss() {
                                        showing = false;
                                    }
                                });

                    }
                }
            });
        }
    }

    /**
     * Leaves only the main status text and the instruction rows visible while connecting.
     */
    public void hideNoNeedUI() {
        connect_status_tv2.setVisibility(View.GONE);
        connecting_img.setVisibility(View.GONE);
        connect_status_img.setVisibility(View.GONE);
    }

    /**
     * Shows the offline image and the hotspot-failure text, and hides the loading animation.
     */
    public void showConnectFailUI() {
        connect_status_img.setVisibility(View.VISIBLE);
        connect_status_tv.setText(getString(R.string.MyCameraStringMix_LianJieReDianShiBai));
        connect_status_img.setImageResource(AddDeviceDrawableHelper.getFastDeviceAddWithOfflineDrawable());
        if (mGifImageView != null) {
            mGifImageView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the connected image and text, and hides both instruction rows and the animation.
     */
    public void showConnectSuccessUI() {
        connect_status_img.setVisibility(View.VISIBLE);
        connect_status_tv.setText(getString(R.string.MyCameraStringMix_SheZhiWiFiCG));
        connect_status_img.setImageResource(AddDeviceDrawableHelper.getAp_connectted());
        wifi_tv_ll.setVisibility(View.GONE);
        wifi_ll2.setVisibility(View.GONE);
        if (mGifImageView != null) {
            mGifImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化设备和初始化连接状态列表
     */
    public void initView() {

        connect_status_img = (ImageView) findViewById(R.id.connect_status_img);
        connect_status_tv = (TextView) findViewById(R.id.connect_status_tv);

        connecting_img = (ProgressBar) findViewById(R.id.connecting_img);
        connect_status_tv2 = (TextView) findViewById(R.id.connect_status_tv2);
        connect_status_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJieReDianQSH));
        ((TextView) findViewById(R.id.wifi_ll2_tv)).setText(R.string.MyCameraStringMix_QingJiangShouJiJinLiang);
        connect_status_tv.setVisibility(View.VISIBLE);
        hideNoNeedUI();
        wifi_tv_ll = (LinearLayout) findViewById(R.id.wifi_tv_ll);
        wifi_tv_ll.setVisibility(View.VISIBLE);
        wifi_tv_ll = (LinearLayout) findViewById(R.id.wifi_tv_ll);
        wifi_tv_ll.setVisibility(View.VISIBLE);


        wifi_ll2 = (LinearLayout) findViewById(R.id.wifi_ll2);
        wifi_ll2.setVisibility(View.VISIBLE);
        findViewById(R.id.wifi_ll1).setVisibility(View.GONE);

        // A positive resource id from the helper selects the GIF animation; otherwise the plain
        // progress bar is shown.
        int gifResId = AddDeviceDrawableHelper.getAdd_btn_refresh_modify_password();
        if (gifResId > 0) {
            connecting_img.setVisibility(View.GONE);
            mGifImageView = (GifImageView) findViewById(R.id.loading_img_gif);
            mGifImageView.setVisibility(View.VISIBLE);
            mGifImageView.setImageResource(gifResId);

        } else {
            connecting_img.setVisibility(View.VISIBLE);
        }

    }

    public void connectHotDot() {
        // Runtime permissions apply only above API 22; on older systems the flag is simply set.
        if (Build.VERSION.SDK_INT > 22) {
            if (!requestPermission) {
                requestPermission = PermissionUtils.requestPermission(this, 4);
            }
        } else {
            requestPermission = true;
        }

        // Connects to the SSID held in ContentCommon.IPC_WIFI with an empty key and connection
        // type 1. The callback below receives the outcome.
        connector.connectWifi(ContentCommon.IPC_WIFI, "", 1, new WifiConnector.WifiConnectCallBack() {
            @Override
            public void onConnectSucess() {
                // The timeout is removed first so the failure dialog cannot appear after a
                // success. Closing request 4081 removes the Wi-Fi settings screen if it is open.
                mHandler.removeMessages(MSG_WHAT_wifi_timeout);
                finishActivity(4081);
                connecting = false;
                // In the AP-configuration path, the camera is reached at the fixed address
                // literal, and the network details go to the fast-configure screen.
                if (isFromApModeCofig) {
                    unregisterReceiver();
                    ipstring = "192.168.88.1";
                    goWaittingConfigNext();
                } else {
                    showConnectSuccessUI();
                    unregisterReceiver();
                    // Hunting builds write the device record here; other builds only check the
                    // known device list before moving on.
                    if (UIFuntionUtil.isOnlyHunting()) {
                        addDeviceToLocalDB();
                    } else {
                        addDeviceToLocalDB(deviceUID);
                    }
                }

            }

            @Override
            public void onConnectFail(String failMessage) {
                // Only counts and logs failures; the dialog thresholds are checked in
                // isNotExsitSSid and connectFail.
                connectCount++;
                LogHelper.d(connectCount + "  >>>>>>>>>>>>>>>>>onConnectFail");
                if (connecting) {
                    if (connectCount == MAX_CONNECT_COUNT) {
                    }
                }
            }
        });
    }

    /**
     * Stops the attempt, cancels the timer, unregisters the Wi-Fi receiver and returns 1114, so
     * the caller treats the flow as ended.
     */
    public void finishConnect() {
        connecting = false;
        mHandler.removeMessages(MSG_WHAT_wifi_timeout);
        if (connector != null) {
            connector.unRegistWifiReceiver();
        }
        setResult(1114, new Intent());
        finish();

    }

    @Override
    public void isNotExsitSSid() {
        // The dialog is shown only after the limit is reached. Because the timeout pushes
        // connectCount past the limit, any later callback shows it at once.
        if (connectCount >= MAX_CONNECT_COUNT) {
            LogHelper.d("showConnectWifiFailDialog");
            showConnectWifiFailDialog();
        }
    }

    @Override
    public void disconnectedWiFi() {

    }

    @Override
    public void failCreateWifiInfo() {
        // A Wi-Fi profile that cannot be created ends the flow after a toast.
        ToastUtils.showShort(this, R.string.MyCameraStringMix_PeiZhiWiFiXXSB);
        finishConnect();
    }

    @Override
    public void passwordError() {

    }

    @Override
    public void connectTimeOut() {
        // The connector's own timeout ends the flow; it does not show the retry dialog.
        ToastUtils.showShort(this, R.string.MyCameraStringMix_LianJieChaoShi);
        finishConnect();
    }

    @Override
    public void connectFail() {
        if (connectCount >= MAX_CONNECT_COUNT) {
            LogHelper.d("showConnectWifiFailDialog");
            showConnectWifiFailDialog();
        }
    }

    @Override
    public void conntedSuccess(String conn, String ip) {
        finishActivity(4081);
        connecting = false;
        if (isFromApModeCofig) {
            unregisterReceiver();
            ipstring = ip;
            goWaittingConfigNext();
        } else {
            showConnectSuccessUI();
            unregisterReceiver();
            if (UIFuntionUtil.isOnlyHunting()) {
                addDeviceToLocalDB();
            } else {
                addDeviceToLocalDB(deviceUID);
            }
        }

    }

    public void unregisterReceiver() {

    }

    @Override
    protected void onStop() {
        // Both onStop and onPause stop the attempt without finishing the activity, so the screen
        // is still there after the permission dialog, the Wi-Fi settings or the next screen
        // started for result; onResume starts a fresh attempt.
        super.onStop();
        connectingStop = true;
        connecting = false;
        if (connector != null) {
            connector.unRegistWifiReceiver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        connectingStop = true;
        connecting = false;
        if (connector != null) {
            connector.unRegistWifiReceiver();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and after returning from the permission prompt, the Wi-Fi settings
        // or a child screen. It starts a new attempt with the count at zero.
        connectingStop = false;
        connectCount = 0;
        connecting = true;
        connectHotDot();
    }

    private void goWaittingConfigNext() {
        // Hands over the home network SSID and key, both IP forms, security mode 2, entry way 242
        // and the UID. The result arrives in onActivityResult under request 1113.
        Intent intent = new Intent(MyActivityMix_AddDeviceByApModeActivity.this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("SSID_STR", ssid);
        intent.putExtra("SSID_KEY_STR2", key);
        intent.putExtra("INT_IP_STR", ipAddress);
        intent.putExtra("STR_IP_STR", ipstring);
        intent.putExtra("SECURITY_MODE", 2);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
        intent.putExtra("ADDTYPE_CONFIG_STR", addType);
        intent.putExtra("SCANRESULT_STR", deviceUID);
        intent.putExtra("hotDotPassWord", mPassword);
        overridePendingTransition(0, 0);
        startActivityForResult(intent, 1113);
        connecting = false;
    }

    /**
     * Message id used both to post the timeout and to remove it.
     */
    private static final int MSG_WHAT_wifi_timeout = 65299;


    /**
     * Holds the activity only through a WeakReference, so a pending timeout does not keep a
     * finished activity in memory.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MyActivityMix_AddDeviceByApModeActivity> mActivity;

        MyHandler(MyActivityMix_AddDeviceByApModeActivity activity) {
            mActivity = new WeakReference<MyActivityMix_AddDeviceByApModeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyActivityMix_AddDeviceByApModeActivity instance = mActivity.get();
            switch (msg.what) {
                case MSG_WHAT_wifi_timeout:
                    if (instance != null) {
                        //取消wifi注册广播
                        instance.connectCount = instance.MAX_CONNECT_COUNT + 100;
                        if (instance.connector != null) {
                            instance.connector.unRegistWifiReceiver();
                        }
                        instance.showConnectWifiFailDialog();
                    }
                    break;


            }
        }
    }

    /**
     * Chooses between the two device-info screens by build flag and passes the hotspot name and
     * password, the UID, the address and the add type.
     */
    public void goNext(String UID) {

        finishActivity();
        connecting = false;

        Intent intent = new Intent();
        if (UIFuntionUtil.showKaanskySetUpDev()) {
            intent.setClass(MyActivityMix_AddDeviceByApModeActivity.this, MyActivityMix_ConfigAndShowAddDeviceInfoActivity.class);
        } else {
            intent.setClass(MyActivityMix_AddDeviceByApModeActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
        }
        intent.putExtra("hotDotName", sb.toString());
        intent.putExtra("hotDotPassWord", mPassword);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
        intent.putExtra("SCANRESULT_STR", UID);
        intent.putExtra("selectPWD", "admin");
        intent.putExtra("isOne", true);
        intent.putExtra("STR_IP_STR", ipstring);
        intent.putExtra("ADDTYPE_CONFIG_STR", addType);
        startActivityForResult(intent, 1113);
    }

    /**
     * For add type 177, the fixed camera label is used; otherwise the model name from
     * DeviceTypeName is used. For example, a model name "M" and a UID "abc…" give "M abc".
     */
    private String setDeviceName(String deviceType) {
        String str = DeviceTypeName.getDeviceModeName(deviceType);
        if (addType == 177) {
            str = getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.substring(deviceUID, 0, 3);
        } else {
            str = str + " " + StringUtils.substring(deviceUID, 0, 3);
        }

        return str;
    }

    /**
     * An empty UID returns without moving on. Otherwise the UID is matched case-insensitively
     * against MainCameraFragment.DeviceList, and goNext runs only if no device matches.
     */
    private boolean addDeviceToLocalDB(String UID) {
        if (StringUtils.isEmpty(UID)) {
            return false;
        }

        boolean result = false;

        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            if (UID.equalsIgnoreCase(deviceInfo.UID)) {
                result = true;
                break;
            }
        }

        if (result == false) {
            goNext(UID);
        }

        return false;
    }


    /**
     * Removes a device everywhere before moving on. That covers the server copy when a user is
     * logged in, the in-memory lists, the P2P channels, snapshot files, the notification tag and
     * the database rows. goNext runs whether or not the device was found.
     */
    public void delDevice(String UID) {

        DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(UID.toUpperCase());
        if (deviceInfo != null) {
            if (MainCameraFragment.loginUserUI()) {
                RetrofitRxJavaNetWorkUtils.getInstance().delDevice(deviceInfo.UID);
            }

            MainCameraFragment.DeviceList.remove(deviceInfo);
            MainCameraFragment.DeviceList_SearchHistory.remove(deviceInfo);

            CPPPPIPCChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
            CPPPPChannelManagement.getInstance().StopPPPP(deviceInfo.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);
            CPPPPChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);
            DatabaseManager dbManager = DatabaseManager.getInstance();
            SQLiteDatabase db = dbManager.getReadableDatabase();

            //删除记录，先删除缓存.
            String[] fileInfo_arrStr = {"_id", "dev_uid", "file_path", "time"};

            String selection = "dev_uid" + " = ?";
            String[] selectionArgs = {deviceInfo.UID};
            // Putting LIMIT in the sort order makes the query return at most the first four
            // snapshot rows by _id.
            String sortOrder = "_id LIMIT 4";

            Cursor cursor = db.query("snapshot",
                    fileInfo_arrStr, selection, selectionArgs, null, null, sortOrder);

            while (cursor.moveToNext()) {
                // Index 2 is file_path in the projection above.
                File fileOne = new File(cursor.getString(2));
                if (fileOne.exists()) {
                    fileOne.delete();
                }
            }
            NotificationTagManager.getInstance().removeTag(deviceInfo.UID);
            dbManager.removeSnapshotByUID(deviceInfo.UID);
            //删除设备
            dbManager.removeDeviceByUID(deviceInfo.UID);
            MainCameraFragment.getInstance().removeDeviceByUID(deviceInfo.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(deviceInfo.UID);
            cursor.close();
            db.close();

        }
        goNext(UID);
    }

    private void addDeviceToLocalDB() {
        String str = deviceUID;
        boolean result = false;
        // The UID is normalised by dealUIDData before the lookup and again before the insert, so
        // both use the same form.
        DeviceInfo deviceInfo = MainCameraFragment.getLoaclDevice(StringUtils.dealUIDData(str));
        if (deviceInfo != null) {
            result = true;
        }

        // A device that is already known is not added again: a message is shown and the flow ends
        // with 1114.
        if (result == true) {
            getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
            setResult(1114, new Intent());
            finish();
        } else {
            AddDeviceDrawableHelper.scanResult = str;
            String name = setDeviceName(AddDeviceDrawableHelper.getDeviceMode());
            // Stores the device with the default admin credentials, the hotspot name and password,
            // and the add type and entry way from this screen; add type 177 sets one field to 0
            // instead of 1.
            DatabaseManager.getInstance().addDevice(name,
                    StringUtils.dealUIDData(deviceUID), "",
                    "", "admin", "admin", 3, 0, 0, 0,
                    0, 4, addType == 177 ? 0 : 1, -1, 0, enterType,
                    ContentCommon.IPC_WIFI, mPassword);
            goNext();
        }
    }

    /**
     * Reports success, sets the global flags that other add screens read, and returns 1114 with
     * db_id 0.
     */
    public void goNext() {
        connecting = false;
        {
            Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei)
                    .toString(), Toast.LENGTH_SHORT).show();
            MyActivityMix_UbiaApplication.add_mycamera = true;
            SystemValue.FinishAllAddView = true;

        }
        Intent intent = new Intent();
        intent.putExtra("db_id", 0);
        setResult(1114, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1114 from the 1113 child is passed upward with its data, so every add screen in the
        // chain closes.
        if (resultCode == 1114) {
            if (requestCode == 1113) {
                //如果完成添加成功 向上返回刷新
                if (data != null) {
                    setResult(1114, data);
                    finish();
                } else {
                    setResult(1114);
                    finish();

                }
            }

        } else if (requestCode == 1113) {
            // Backing out of the next screen leaves the set-up too, so the attempt is not made again.
            finishConnect();
        }

        // Checked for every request code, so once any screen has set the flag this screen also
        // closes and passes on 1114.
        if (SystemValue.FinishAllAddView) {
            setResult(1114, data);
            finish();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Clearing showing lets a later dialog appear if the screen is shown again; super
                // still handles the key as well.
                showing = false;
                finishActivity();
                break;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Both back controls finish without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.left_ll:
            case R.id.dialog_back_rel: {
                finishActivity();
            }
            break;
        }
    }

    public void finishActivity() {
        finish();
    }
}
