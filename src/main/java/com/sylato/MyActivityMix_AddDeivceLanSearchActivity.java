/*
 * Shows the devices found on the local network and lets the user pick which ones to add to the
 * camera list. initData starts a DeviceSerachNVRHelper that reports each response to
 * callBackSearchResultData, which posts it as a SEARCHLAN_SUCCESS message to MyHandle. The handler
 * drops duplicates and empty UIDs, marks devices already in MainCameraFragment's list, and
 * refreshes the adapter from mList. The finish button sends a single selection to a setup screen,
 * while several selections are added at once, through the server when a user is logged in (ending
 * in addDeviceCallback) or into the local database otherwise. onDestroy writes the results to
 * search history and stops the listener.
 */
package com.sylato;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.Core.PlayerClient;
import com.libs.module.Class_0604_DeviceModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_LocalDevBean;
import com.libs.utils.Class_0604_Factory;
import com.tutk.IOTC.LanSerchNVRResult;
import com.sylato.adapter.SerachLanDeivceAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.DeviceSerachNVRHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_ConfigAddDeviceInfoActivity;
import com.velbevo.MyActivityMix_ConfigAddVelbevoDeviceInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 局域网查找界面
 */
public class MyActivityMix_AddDeivceLanSearchActivity extends BaseActivity implements View.OnClickListener, BridgeService.AddCameraInterface, RetrofitRxjavaDeviceIneterface {
    private static String TAG = "MyActivityMix_AddDeivceLanSearchActivity";
    /**
     * Message code whose obj is a boxed int; handleMessage compares it with mList's size to decide
     * the select-all icon.
     */
    private final int SELECT_NVR_CHANGE = 2009;
    public static final int MATCH_GATEWAY_RESULT = 18;
    private ImageView back;
    private TextView title;
    private ImageView rightIco;
    private ListView lv_deivce_list;
    private TextView data_suggest_tv;
    private ExecutorService m0604_executor;
    /**
     * State of the select-all toggle; flipped by the select_all_rel click and overwritten by each
     * SELECT_NVR_CHANGE message.
     */
    private boolean select_all_hasSelected;
    private LinearLayout list_tips, list_tips2;
    private ImageView select_imgs;
    private Button camera_select_finish; // 完成
    private TextView wifi_name;
    private SerachLanDeivceAdapter mSerachLanDeivceAdapter;
    /**
     * Default credentials for bulk-added devices; cameraPwd goes to both the server and the
     * database, and cameraName only to the database.
     */
    private String cameraName = "admin";
    private String cameraPwd = "admin";
    /**
     * Row id from the latest local database insert in the bulk-add loop, returned to the caller as
     * the "db_id" extra; with several devices only the last insert's id remains.
     */
    private long db_id;
    /**
     * Add type from the launching intent, -1 when absent; forwarded to the setup screen, with 177
     * used in place of -1.
     */
    private int addType;

    private static final int SEARCHLAN_SUCCESS = 17;
    private static final int SEARCHLAN_ERROR = 18;
    private static final int GET_ALL_LANSEARCH_ITEM = 2222;
    /**
     * Searching
     */
    private boolean isSearching = false;
    private View addTipView;
    /**
     * Select Camera List
     */
    public List<LanSerchNVRResult> mSelectedCamera = new ArrayList<LanSerchNVRResult>();
    private WifiManager wifiManager;
    private MyHandle mHandle;
    private WifiAdmin wifiInfo;
    /**
     * Search results with unique, non-empty UIDs in arrival order; the adapter is refreshed from
     * it, and onDestroy records its UIDs in search history.
     */
    private List<LanSerchNVRResult> mList = new ArrayList<LanSerchNVRResult>();
    private int enterType;

    /**
     * Created in initData, restarted by Research on the refresh click, and stopped in onDestroy.
     */
    DeviceSerachNVRHelper mDeviceSerachHelper;

    /**
     * The player client and m0604_executor are only used by searchLocalDevices.
     */
    private PlayerClient m0604_playerclient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mylayout_m20210508_activity_add_device_lan_search);
        wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
        wifiInfo = new WifiAdmin(this);
        // The handler must exist before initView and initData, because the adapter and the search
        // helper both receive it.
        mHandle = new MyHandle();
        enterType = this.getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        addType = this.getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        initView();
        initData();
    }

    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created on the main thread in onCreate, so each case here runs on
            // that thread and may touch views and mList.
            switch (msg.what) {
                case SEARCHLAN_SUCCESS:
                    LogHelper.d("deviceinfo", "Search device in lan -- End. listSize = " + mList.size());
                    LanSerchNVRResult result = (LanSerchNVRResult) msg.obj;
                    if (result != null) {
                        LogHelper.d("deviceinfo", "Search device in lan mLanSearchResult= " + result.UID + "==============");

                        // isCheck marks devices already in the account list; the select-all toggle
                        // leaves them out of mSelectedCamera.
                        boolean checkgetexistDevice = MainCameraFragment.CheckgetexistDevice(result.UID);
                        result.isCheck = checkgetexistDevice;
                        // UIDs are compared exactly, so two responses with UID "ABC" leave one
                        // entry, while "abc" and "ABC" would both be kept.
                        if (!hasContain(result.UID) && !StringUtils.isEmpty(result.UID)) {
                            mList.add(result);
                        }
                    }

                    // The first result or error clears the flag, so the refresh click can start
                    // another search.
                    isSearching = false;
                    if (mList.size() > 0) {
                        // The adapter always receives the whole list, not just the new item.
                        mSerachLanDeivceAdapter.addAll(mList);
                        data_suggest_tv.setVisibility(View.GONE);
                        lv_deivce_list.setVisibility(View.VISIBLE);
                    } else {
                        data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_WeiJianCeDaoSheXiangJ));
                        data_suggest_tv.setVisibility(View.VISIBLE);
                    }
                    break;
                case SEARCHLAN_ERROR:
                    isSearching = false;
                    data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_WeiJianCeDaoSheXiangJ));
                    data_suggest_tv.setVisibility(View.VISIBLE);
                    break;
                case SELECT_NVR_CHANGE:
                    // Example: with 3 results, an index of 3 shows the checked icon and sets the
                    // flag; an index of 2 shows the unchecked one.
                    int index = (int) msg.obj;
                    if (mList.size() == index) {
                        select_all_hasSelected = true;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    } else {
                        select_all_hasSelected = false;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only when logged in means addDeviceCallback is delivered for server adds
        // made from this screen.
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
        // With Wi-Fi disabled the SSID row is hidden and the method returns before the delayed
        // message below is posted.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
            wifi_name.setVisibility(View.GONE);
            return;
        } else {
            wifiInfo = new WifiAdmin(this);
            // The SSID is shown only when Wi-Fi is enabled and the SSID is longer than one
            // character.
            if ((wifiInfo != null) && (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) && (wifiInfo.getSSID().length() > 1)) {
                wifi_name.setVisibility(View.VISIBLE);
                String tmp = getString(R.string.MyCameraStringMix_Wi_Fi) + wifiInfo.getSSID();
                wifi_name.setText(tmp);
            }
        }
        // Posted after 3000 ms on each resume that passes the Wi-Fi check.
        mHandle.sendEmptyMessageDelayed(GET_ALL_LANSEARCH_ITEM, 3000);
    }


    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        rightIco = (ImageView) findViewById(R.id.right_image);
        wifi_name = (TextView) findViewById(R.id.add_camera_wifi_name);
        data_suggest_tv = (TextView) findViewById(R.id.data_suggest_tv);
        lv_deivce_list = (ListView) findViewById(R.id.lv_deivce_list);
        title.setText(getResources().getString(R.string.MyCameraStringMix_JuYuWangSouSuoTianJ));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.select_finish).setOnClickListener(this);
        if (UIFuntionUtil.isKannSkyAddView()) {
            findViewById(R.id.select_finish).setBackgroundResource(R.drawable.image_findmycamera_selector_velbevo_btn);
            ((Button) findViewById(R.id.select_finish)).setTextColor(getResources().getColor(R.color.white));
        }

        list_tips = (LinearLayout) findViewById(R.id.list_tips);
        select_imgs = (ImageView) findViewById(R.id.select_imgs);
        findViewById(R.id.select_all_rel).setOnClickListener(this);
        // The adapter gets mHandle so it can post messages back to this activity.
        mSerachLanDeivceAdapter = new SerachLanDeivceAdapter(this, mHandle);
        lv_deivce_list.setVisibility(View.VISIBLE);
        lv_deivce_list.setAdapter(mSerachLanDeivceAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                close();
                break;
            case R.id.right_image:
                // The guard stops a second search while one runs; the flag clears on the next
                // SEARCHLAN_SUCCESS or SEARCHLAN_ERROR.
                if (isSearching == false) {
                    isSearching = true;
                    mDeviceSerachHelper.Research(this);
                }
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                    wifi_name.setVisibility(View.GONE);
                    return;
                } else {
                    wifiInfo = new WifiAdmin(this);
                    if (wifiInfo == null) {
                        return;
                    }
                    if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                        wifi_name.setVisibility(View.VISIBLE);
                        String tmp = getString(R.string.MyCameraStringMix_Wi_Fi) + wifiInfo.getSSID();
                        wifi_name.setText(tmp);
                    }
                }
                break;
            case R.id.select_all_rel:
                // The selection is rebuilt from scratch each toggle. Example: of 3 results with
                // one already in the account, all 3 show as selected but only 2 go into
                // mSelectedCamera.
                mSelectedCamera.clear();
                select_all_hasSelected = !select_all_hasSelected;
                if (select_all_hasSelected) {
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    for (LanSerchNVRResult temp : mList) {
                        temp.isSelect = true;
                        if (!temp.isCheck) {
                            mSelectedCamera.add(temp);
                        }
                    }
                } else {
                    select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
                    for (LanSerchNVRResult temp : mList) {
                        temp.isSelect = false;
                    }
                    mSelectedCamera.removeAll(mList);
                }
                mSerachLanDeivceAdapter.addAll(mList);
                break;
            case R.id.select_finish:
                // One device: open the setup screen with the UID as SCANRESULT_STR and the whole
                // result as the Serializable "deviceInfo2"; request code 1113 is matched in
                // onActivityResult.
                if (mSelectedCamera.size() == 1) {
                    Intent wifiConnectedIntent = null;

                    if (UIFuntionUtil.showKaanskySetUpDev()) {
                        wifiConnectedIntent = new Intent(MyActivityMix_AddDeivceLanSearchActivity.this, MyActivityMix_ConfigAddVelbevoDeviceInfoActivity.class);
                    } else {
                        wifiConnectedIntent = new Intent(MyActivityMix_AddDeivceLanSearchActivity.this, MyActivityMix_ConfigAddDeviceInfoActivity.class);
                    }


                    Bundle data = new Bundle();
                    LanSerchNVRResult mwLanSearchResult = mSelectedCamera.get(0);
                    wifiConnectedIntent.putExtra("SCANRESULT_STR", mwLanSearchResult.UID);
                    data.putInt("ENTERCONFIGWAY_CONFIG_STR", 241);
                    data.putBoolean("hasAdd", true);
                    data.putSerializable("deviceInfo2", mwLanSearchResult);
                    if (addType == -1) {
                        wifiConnectedIntent.putExtra("ADDTYPE_CONFIG_STR", 177);
                    } else {
                        wifiConnectedIntent.putExtra("ADDTYPE_CONFIG_STR", addType);
                    }
                    wifiConnectedIntent.putExtras(data);
                    startActivityForResult(wifiConnectedIntent, 1113);
                } else if (mSelectedCamera.size() > 1) {
                    // Several devices: each is checked case-insensitively against
                    // MainCameraFragment.DeviceList, and those already present get a message and
                    // are skipped.
                    for (int i = 0; i < mSelectedCamera.size(); i++) {
                        LanSerchNVRResult mwLanSearchResult = mSelectedCamera.get(i);
                        // 判断是否存在
                        boolean hasExist = false;
                        for (DeviceInfo tempFrom : MainCameraFragment.DeviceList) {
                            if (mwLanSearchResult.UID.equalsIgnoreCase(tempFrom.UID)) {
                                hasExist = true;
                                break;
                            }
                        }
                        if (hasExist == true) {
                            getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
                            continue;
                        }
                        // The name is a fixed string resource, a space, and the part of the UID
                        // that StringUtils.getLast3UID returns.
                        String deviceName = getString(R.string.MyCameraStringMix_LuXiangJi) + " "
                                + StringUtils.getLast3UID(mwLanSearchResult.UID);
                        MyActivityMix_UbiaApplication.add_mycamera = true;
                        // Logged in: one server request per device, each answered in
                        // addDeviceCallback, where the first success finishes the activity.
                        if (MainCameraFragment.loginUserUI()) {
                            RetrofitRxJavaNetWorkUtils.getInstance().addDevice(mwLanSearchResult.UID,
                                    cameraPwd, deviceName, "admin", 1);
                        } else {
                            // Not logged in: a local row with fixed defaults; db_id is overwritten
                            // on every pass.
                            db_id = DatabaseManager.getInstance().addDevice(deviceName, // name
                                    mwLanSearchResult.UID, // uid
                                    cameraPwd, // pwd
                                    cameraName, // name
                                    "admin", // user
                                    "admin", // active user
                                    3, // is_checked
                                    0, // status
                                    0, // showType
                                    0, // shareType
                                    mwLanSearchResult.getFgSupportApMode(), // support_ap
                                    4, // camType
                                    0, // camstatus
                                    0, // msg_num
                                    0, // intellgence_status
                                    4, // rtmpstatus
                                    "", // publishUrl
                                    ""// rtmpAddr
                            );
                            // Lowercasing comes after the insert, so it changes only the in-memory
                            // result object.
                            if (UIFuntionUtil.isHUASHIUID(mwLanSearchResult.UID)) {
                                mwLanSearchResult.UID = mwLanSearchResult.UID.toLowerCase();
                            }
                        }
                    }
                    // Only the local path finishes here; the logged-in path waits for
                    // addDeviceCallback.
                    if (MainCameraFragment.loginUserUI() == false) {
                        Toast.makeText(
                                MyActivityMix_AddDeivceLanSearchActivity.this,
                                getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
                        // 本地设备需要返回设备数据库ID
                        Intent data = new Intent();
                        data.putExtra("db_id", db_id);
                        // Result code 1114 with db_id tells the caller that devices were stored
                        // locally.
                        setResult(1114, data);
                        finish();
                    }
                } else {
                    Toast.makeText(
                            MyActivityMix_AddDeivceLanSearchActivity.this,
                            getText(R.string.MyCameraStringMix_QingXuanZeXuYaoTianJDLXJSB).toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through close so the add_mycamera flag is set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        MyActivityMix_UbiaApplication.add_mycamera = true;
        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        MyActivityMix_UbiaApplication.add_mycamera = true;
        finish();
    }

    private void initData() {
        // The screen starts in the searching state; isSearching stays true until the first result
        // or error arrives.
        mList.clear();
        isSearching = true;
        data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
        data_suggest_tv.setVisibility(View.VISIBLE);
        mDeviceSerachHelper = new DeviceSerachNVRHelper(34228);
        // The helper receives mHandle and this; its responses reach callBackSearchResultData.
        mDeviceSerachHelper.setCallBackAndStartListenSearch(mHandle, this);

        m0604_playerclient = Class_0604_Factory.getPlayerclient();
        // A single-thread executor runs the local-device search steps one at a time.
        m0604_executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Clears the list and posts a SEARCHLAN_SUCCESS with no obj after 3000 ms; handleMessage skips
     * the null result and only updates visibility from mList.
     */
    private void startSearch() {
        mList.clear();
        data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
        data_suggest_tv.setVisibility(View.VISIBLE);
        mHandle.sendEmptyMessageDelayed(SEARCHLAN_SUCCESS, 3000);
        ThreadUtil.INST.excute(new SearchThread());
    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> list) {
    }

    @Override
    public void addDeviceCallback(String uid, boolean ret) {
        // On the server path db_id is not assigned, so it keeps its default 0 unless the local
        // branch ran earlier.
        if (ret) {
            Toast.makeText(MyActivityMix_AddDeivceLanSearchActivity.this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
            Intent data = new Intent();
            data.putExtra("db_id", db_id);
            setResult(1114, data);
            finish();
        } else {
            // The failure message comes from the static errorCode that RetrofitRxJavaNetWorkUtils
            // holds.
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override
    public void addShareDeviceCallback(String uid, boolean ret) {
    }

    @Override
    public void editDevicePropertiesCallback(boolean ret) {
    }

    @Override
    public void delDeviceCallback(String uid, boolean ret) {
    }

    @Override
    public void changeDevicePwdCallback(String uid, boolean ret) {
    }

    @Override
    public void getSharelistCallback(List<ShareDevice> list) {
    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo deviceInfoBean) {
    }

    /**
     * Submitted by startSearch through ThreadUtil; run only logs the start.
     */
    private class SearchThread implements Runnable {
        @Override
        public void run() {
            LogHelper.d("deviceinfo", "Search device in lan -- Start");
        }
    }

    @Override
    public void callBackSearchResultData(int cameraNo, String version, String custominfo,
                                         String strDID, String Sources, int port) {
        // Sources is logged as the IP address, and version appears under the "strMac" label.
        Log.i("IOTCamera", "have resouce.  IPAddress = " + Sources
                + ", DeviceID = " + strDID + ", strMac = " + version + ", prot = " + port);
        // Dashes are removed from the device ID, so "ABCD-123456-XYZ" becomes the UID
        // "ABCD123456XYZ".
        LanSerchNVRResult result = new LanSerchNVRResult(Sources,
                StringUtils.replaceStr(strDID, "-", ""), version, port);

        // The result is posted as a SEARCHLAN_SUCCESS message, so the duplicate and empty-UID
        // checks and the adapter refresh run on the main thread in handleMessage.
        mHandle.obtainMessage(SEARCHLAN_SUCCESS, result).sendToTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request and result code are both 18, the result and data are passed back to this
        // screen's caller and the screen closes.
        if ((18 == requestCode) && (18 == resultCode)) {
            setResult(resultCode, data);
            finish();
        }

        // The single-device setup screen, started with 1113, reports a finished add with 1114,
        // which is passed on to the caller.
        if (requestCode == 1113 && resultCode == 1114) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * Linear, case-sensitive scan of mList, used by handleMessage to drop repeated UIDs.
     */
    boolean hasContain(String uid) {
        for (LanSerchNVRResult temp : mList) {
            if (temp.UID.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Each found UID not yet in the search history list is stored with fixed values before the
        // listener stops and super.onDestroy runs.
        for (LanSerchNVRResult temp : mList) {
            if (!hasAddInDb(temp.UID)) {
                DatabaseManager.getInstance().addSearchHistory(temp.UID, 3, 0, 0);
            }

        }

        if (mDeviceSerachHelper != null) {
            mDeviceSerachHelper.StopListen();
        }

        super.onDestroy();
    }

    /**
     * Checks the in-memory MainCameraFragment.DeviceList_SearchHistory, not the database itself,
     * with a case-sensitive UID match.
     */
    private boolean hasAddInDb(String uid) {
        for (DeviceInfo temp : MainCameraFragment.DeviceList_SearchHistory) {
            if (temp.UID.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private void searchLocalDevices() {
        // Results arrive through the listener; an empty list posts nothing, and onFailed ignores
        // the error code.
        Class_0604_DeviceModule.searchLocalDevices(this, m0604_playerclient, m0604_executor, new Class_0604_IModel.ResultListener<List<Class_0604_LocalDevBean>, Integer>() {
            @Override
            public void onSucceed(List<Class_0604_LocalDevBean> strings) {
                if (strings.size() != 0) {

                    for (int i = 0; i < strings.size(); i++) {

                        // Each device gets a fresh Message, because a queued Message cannot be
                        // sent twice; every one becomes a SEARCHLAN_SUCCESS and goes through the
                        // same duplicate checks as network responses.
                        Message lanDevMsg = new Message();
                        lanDevMsg.what = SEARCHLAN_SUCCESS;

                        LanSerchNVRResult result = new LanSerchNVRResult(
                                strings.get(i)
                        );
                        lanDevMsg.obj = result;

                        mHandle.sendMessage(lanDevMsg);

                        Log.i("IOTCamera", "have resouce.  IPAddress = " + result.toString());

                    }

                }

            }

            @Override
            public void onFailed(Integer integer) {

            }
        });
    }
}
