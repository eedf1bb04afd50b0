/*
 * Finds one camera, named by the UID intent extra, on the local network and starts
 * LanReplayUIDHelper work against its IP address, then reports the outcome through messages to
 * MyHandle. If the stored DeviceInfo already holds a usable ipcIp, the work starts at once;
 * otherwise a worker thread re-arms DeviceSerachHelper every 2000 ms, and each SEARCHLAN_SUCCESS
 * message is checked against the target UID. The flags getDevice and isSearching are shared by the
 * UI thread, the handler and that worker, and flipping both together ends the polling. onResume
 * queues a 60 s failure timeout and an 8 s button reveal, which onPause and onDestroy cancel;
 * success message 1118495 opens a dialog whose every exit finishes the screen.
 */
package com.sylato;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.LanSearchResult;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.DeviceSerachHelper;
import com.sylato.util.DialogUtil;
import com.sylato.util.LanReplayUIDHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.WifiAdmin;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网搜索设备并修改id
 */
public class MyActivityMix_UIDDeivceLanSearchActivity  extends BaseActivity implements View.OnClickListener,BridgeService.AddCameraInterface, RetrofitRxjavaDeviceIneterface {	
	/**
	 * Created in initData, before either the direct start or the polling loop touches it; stopped
	 * in onPause, onDestroy and whenever work on the target begins.
	 */
	DeviceSerachHelper mDeviceSerachHelper;
    private WifiManager wifiManager;
    private WifiAdmin wifiInfo;
    private MyHandle mHandle;
    private static String TAG = "MyActivityMix_AddDeivceLanSearchActivity";
    private final int SELECT_NVR_CHANGE = 2009;
    /**
     * GET_ALL_LANSEARCH_ITEM has the same value as the 2222 message queued in onResume, so onPause
     * and onDestroy cancel that message through this constant.
     */
    private static final int SEARCHLAN_SUCCESS = 17,GET_ALL_LANSEARCH_ITEM = 2222;

    private ListView lv_deivce_list;
    private TextView wifi_name;
    private static final int SEARCHLAN_ERROR = 18;
    /**
     * Stored record for UID, looked up in onCreate; initData and the select_finish button both
     * decide from its ipcIp whether to start the work directly or keep polling.
     */
    DeviceInfo md;
    private Button camera_select_finish;
    private TextView title,data_suggest_tv;
    String UID;
    /**
     * Set true once work has started on the target; together with isSearching == false it ends the
     * polling loop, and it stops SEARCHLAN_SUCCESS from starting the work a second time.
     */
    private boolean getDevice;
    private ImageView back, rightIco, select_imgs;
    /**
     * 是否正在搜索
     */
    private boolean isSearching = false;

    public static final int MATCH_GATEWAY_RESULT = 18;
    private LinearLayout list_tips,list_tips2;
    private View addTipView;
    private long db_id;

    /**
     * 选中搜索到的设备
     */
    public List<LanSearchResult> mSelectedCamera = new ArrayList<LanSearchResult>();

    /**
     * Devices seen on the LAN, filled both by SEARCHLAN_SUCCESS (deduplicated) and by
     * callBackSearchResultData (not deduplicated); SELECT_NVR_CHANGE compares its size with a
     * selection count.
     */
    private List<LanSearchResult> mList = new ArrayList<LanSearchResult>();
    private boolean select_all_hasSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_modifyuid_device_lan_search);

        wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = new WifiAdmin(this);
        // The handler must exist before initData, which may pass it straight to
        // LanReplayUIDHelper.
        mHandle = new MyHandle();
        UID = getIntent().getStringExtra("UID");
        // Must be assigned before initData on the next lines, since that method reads md.ipcIp.
        md = MainCameraFragment.getexistDevice(UID);
        initView();
        initData();
        //查询硬件信息
        CPPPPIPCChannelManagement.getInstance().getHarewareInfo(UID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network callback is registered only when loginUserUI returns true, so
        // addDeviceCallback is reached only in that case.
        if (MainCameraFragment.loginUserUI())
        {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
		// With Wi-Fi disabled this early return also skips the timers below, so neither the 60 s
		// failure nor the 8 s button reveal is queued on that resume.
		if(wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED){
			wifi_name.setVisibility(View.GONE);
			return; 
		}
		wifiInfo = new WifiAdmin(this);
		// The SSID label is shown only when the reported SSID is longer than one character.
		if(wifiInfo != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED && wifiInfo.getSSID().length() > 1)
		{
			wifi_name.setVisibility(View.VISIBLE);
			String name = this.getString(R.string.MyCameraStringMix_Wi_Fi)+wifiInfo.getSSID();
			wifi_name.setText(name);
		}

        // 404: 超时失败, 405: 显示按钮, 2222: 无处理
        mHandle.sendEmptyMessageDelayed(404, 60000);
        // Because onPause removes these messages and every onResume queues them again, the clocks
        // restart on each resume: paused at 50 s and resumed, the failure fires 60 s after the
        // resume, not 10 s later.
        mHandle.sendEmptyMessageDelayed(405, 8000);
        mHandle.sendEmptyMessageDelayed(2222, 3000);
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        rightIco = (ImageView) findViewById(R.id.right_image);
        wifi_name = (TextView) findViewById(R.id.add_camera_wifi_name);
        data_suggest_tv = (TextView) findViewById(R.id.data_suggest_tv);
        lv_deivce_list = (ListView) findViewById(R.id.lv_deivce_list);

        title.setText(getResources().getString(R.string.MyCameraStringMix_ShengJiXinXi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        findViewById(R.id.left_ll).setOnClickListener(this);
        camera_select_finish = (Button)findViewById(R.id.select_finish);
        camera_select_finish.setOnClickListener(this);
        // Hidden until message 405 reveals it 8000 ms after resume or after the last press.
        camera_select_finish.setVisibility(View.GONE);

        list_tips = (LinearLayout)findViewById(R.id.list_tips);

        select_imgs = (ImageView) findViewById(R.id.select_imgs);
        findViewById(R.id.select_all_rel).setOnClickListener(this);
    }

    private String cameraName = "admin";
    private String cameraPwd = "admin";

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.left_ll:
                close();
                break;
            case R.id.right_image://重新搜索
                if (!isSearching)
                {
                    isSearching = true;
                    mDeviceSerachHelper.Research(this);
                }

                if(wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED){
                    wifi_name.setVisibility(View.GONE);
                    return;
                }
                wifiInfo = new WifiAdmin(this);
                if(wifiInfo != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
                {
                    wifi_name.setVisibility(View.VISIBLE);
                    String name = this.getString(R.string.MyCameraStringMix_Wi_Fi)+wifiInfo.getSSID();
                    wifi_name.setText(name);
                }
                break;
            case R.id.select_finish: //开始修改id

                if(md.ipcIp != null && !md.ipcIp.isEmpty() && !md.ipcIp.contains("0.0.0")){
                    LogHelper.d("","selectedDevice.UID:"+ md.UID+"   UID selectedDevice.ipcIp:"+ md.ipcIp);
                    LanReplayUIDHelper.getInstance().setmHandler(mHandle);
                    LanReplayUIDHelper.getInstance().startWork(md.UID,md.ipcIp);
                    isSearching = false;
                    if(mDeviceSerachHelper != null ){
                        mDeviceSerachHelper.StopListen();
                    }
                    getDevice = true;
                }else {
                    //继续等
                    mDeviceSerachHelper.StopListen();
                    // The listener was just stopped, so the new loop's first pass re-arms it at
                    // once and then every 2000 ms.
                    ThreadUtil.INST.excute(new Runnable() {
                        @Override
                        public void run() {
                            while (true){
                                // The polling loop ends once getDevice is true and isSearching
                                // is false (both are set together when the target device is found
                                // or has a usable ipcIp), or once the screen is finishing or
                                // destroyed; until then it re-arms the search listener every
                                // 2000 ms.
                                if((getDevice && isSearching == false) || isFinishing() || isDestroyed()){
                                    break;
                                }
                                mDeviceSerachHelper.setCallBackAndStartListenSearch(mHandle,MyActivityMix_UIDDeivceLanSearchActivity.this);
                                SystemClock.sleep(2000);
                            }
                        }
                    });
                }


                // Hiding the button and re-queuing 405 spaces out repeated presses by at least 8
                // seconds.
                camera_select_finish.setVisibility(View.GONE);
                mHandle.sendEmptyMessageDelayed(405, 8000);
                break;
        }

    }
    /**
     * Back is consumed and routed through close; any other key also sets add_mycamera before the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            close();
            return true;
        }
        MyActivityMix_UbiaApplication.add_mycamera=true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets add_mycamera to true on every exit taken through the back arrow or the back key, then
     * finishes.
     */
    private void close() {
        MyActivityMix_UbiaApplication.add_mycamera=true;
        finish();
    }

    /**
     * Resets both flags to the "searching, nothing found" state that the polling loop and
     * SEARCHLAN_SUCCESS depend on, then either starts work from the stored address or begins
     * polling.
     */
    private void initData() {
        mList.clear();
        getDevice = false;
        isSearching = true;

        data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ShengJiZhongQingShaoHou));
        data_suggest_tv.setVisibility(View.VISIBLE);
        mDeviceSerachHelper = new DeviceSerachHelper(24220);


        // When this branch runs, isSearching and getDevice end as false and true, so any later
        // loop started from select_finish exits on its first check.
        if(md.ipcIp != null && !md.ipcIp.isEmpty() && !md.ipcIp.contains("0.0.0")){
            LogHelper.d("","selectedDevice.UID:"+ md.UID+"   UID selectedDevice.ipcIp:"+ md.ipcIp);
            LanReplayUIDHelper.getInstance().setmHandler(mHandle);
            LanReplayUIDHelper.getInstance().startWork(md.UID,md.ipcIp);
            isSearching = false;
            if(mDeviceSerachHelper != null ){
                mDeviceSerachHelper.StopListen();
            }
            getDevice = true;
        }else {
            //继续等
                ThreadUtil.INST.excute(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread; the flags it reads are written by the handler on the
                    // main thread when the target turns up.
                    while (true){
                        if((getDevice && isSearching == false) || isFinishing() || isDestroyed()){
                            break;
                        }
                        mDeviceSerachHelper.setCallBackAndStartListenSearch(mHandle,MyActivityMix_UIDDeivceLanSearchActivity.this);
                        SystemClock.sleep(2000);
                    }
                }
            });
        }
    }

    private void startSearch() {
        mList.clear();
        data_suggest_tv.setText(getResources().getString(R.string.MyCameraStringMix_ZhengZaiSouSuo));
        data_suggest_tv.setVisibility(View.VISIBLE);

        mHandle.sendEmptyMessageDelayed(SEARCHLAN_SUCCESS, 3000);
    }

    /**
     * On success the screen returns result code 1114 carrying db_id and stops LanReplayUIDHelper
     * before finishing; on failure it leaves the screen open and shows the message for
     * RetrofitRxJavaNetWorkUtils.errorCode.
     */
    @Override
    public void addDeviceCallback (String UID, boolean success) {
        if (success) { //创建成功
            Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("db_id", db_id);
            setResult(1114, intent);
            LanReplayUIDHelper.getInstance().StopListen();
            finish();
        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override//callBackSearchResultData 回调
    public void callBackSearchResultData(int nSearchCounter, String Mac, String Name, String DeviceID, String IPAddress, int port) {
        Log.i("IOTCamera", "have resouce.  IPAddress = " + IPAddress + ", DeviceID = " + DeviceID + ", strMac = " + Mac + ", prot = " + port);
        mList.add(new LanSearchResult(IPAddress, StringUtils.replaceStr(DeviceID,"-",""), Mac, port));
    }

    /**
     * Both accepted request/result pairs are passed unchanged to this screen's caller before
     * finishing; any other pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((MATCH_GATEWAY_RESULT == requestCode)
                && (MATCH_GATEWAY_RESULT == resultCode)) {
            setResult(resultCode, data);
            finish();
        }

        if(requestCode==1113&& resultCode==1114)
        {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * 判断是否包含,不重复
     */
    boolean hasContain(String UID) {
        for (LanSearchResult device : mList) {
            if (device.UID.equals(UID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops listening and drops the pending timeout, button and 2222 messages; onResume queues the
     * messages again, while a running polling loop keeps re-arming the listener every 2000 ms
     * until its exit test holds.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(mDeviceSerachHelper != null ){
            mDeviceSerachHelper.StopListen();
        }
        mHandle.removeMessages(GET_ALL_LANSEARCH_ITEM);
        mHandle.removeMessages(404);
        mHandle.removeMessages(405);

    }
    @Override
    protected void onDestroy() {
        if(mDeviceSerachHelper != null ){
            mDeviceSerachHelper.StopListen();
        }
        mHandle.removeMessages(GET_ALL_LANSEARCH_ITEM);
        mHandle.removeMessages(404);
        mHandle.removeMessages(405);
        super.onDestroy();
    }

    /**
     * Created on the main thread in onCreate, so every case here runs on the UI thread and may
     * touch views directly.
     */
    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reached only if neither success nor pause cancels the 60 s message first;
                // LanReplayUIDHelper is stopped before the screen closes.
                case 404://超时, 修改失败
                    showToast(""+getString(R.string.MyCameraStringMix_ShengJiShiBai));
                    LanReplayUIDHelper.getInstance().StopListen();
                    finish();
                    MyActivityMix_UIDDeivceLanSearchActivity.this.overridePendingTransition( R.anim.pop_event_in,R.anim.slide_out_to_bottom);
                    break;
                case 405:
                    camera_select_finish.setVisibility(View.VISIBLE);
                    break;
                // Sent by LanReplayUIDHelper through the handler set with setmHandler; the
                // listener is stopped before the dialog opens, and each of its three exits
                // finishes the screen.
                case 1118495://修改成功
                    showToast(""+getString(R.string.MyCameraStringMix_XiuGaiChengGong));
                    LanReplayUIDHelper.getInstance().StopListen();
                    DialogUtil.getInstance().showDelDialog(MyActivityMix_UIDDeivceLanSearchActivity.this,
                            getString(R.string.MyCameraStringMix_ShengJiChengGong), "", new DialogUtil.Dialogcallback() {
                                @Override
                                public void cancel() {
                                    finish();
                                    MyActivityMix_UIDDeivceLanSearchActivity.this.overridePendingTransition( R.anim.pop_event_in,R.anim.slide_out_to_bottom);
                                }

                                @Override
                                public void commit() {
                                    finish();
                                    MyActivityMix_UIDDeivceLanSearchActivity.this.overridePendingTransition( R.anim.pop_event_in,R.anim.slide_out_to_bottom);
                                }

                                @Override
                                public void dissmiss() {
                                    finish();
                                }
                            });
                    break;
                case SELECT_NVR_CHANGE:
                    // msg.obj must be a boxed Integer; it is unboxed here and compared with the
                    // list size, so a count of 3 with three listed devices shows the "all chosen"
                    // icon.
                    int re = (int) msg.obj;
                    if(mList.size() == re){
                        select_all_hasSelected = true;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
                    }else {
                        select_all_hasSelected = false;
                        select_imgs.setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);

                    }
                    break;
                case SEARCHLAN_SUCCESS://搜索到设备
                    LogHelper.d("deviceinfo", "Search device in lan -- End. listSize = " + mList.size());
                    // msg.obj carries the device found by the search helper; isCheck records
                    // whether MainCameraFragment already holds that UID.
                    LanSearchResult mLanSearchResult = (LanSearchResult) msg.obj;
                    if (mLanSearchResult != null) {
                        LogHelper.d("deviceinfo", "Search device in lan mLanSearchResult= " + mLanSearchResult.UID + "==============");
                        mLanSearchResult.isCheck = MainCameraFragment.CheckgetexistDevice(mLanSearchResult.UID);
                        // A result is listed only when its UID is non-empty, longer than 10
                        // characters and not already present.
                        if (!hasContain(mLanSearchResult.UID) && !StringUtils.isEmpty(mLanSearchResult.UID) && mLanSearchResult.UID.length() > 10)
                            mList.add(mLanSearchResult);
                    }
                    //找到目标设备后开始修改id
                    if(!getDevice && StringUtils.dealUIDData(UID).equalsIgnoreCase(StringUtils.dealUIDData(mLanSearchResult.UID)))
                    {
                        // getDevice keeps repeated broadcasts from the same camera from starting
                        // the work twice; the address used is the one the search reported, not
                        // md.ipcIp.
                        LogHelper.d("","selectedDevice.UID:"+ mLanSearchResult.UID+"   UID selectedDevice.ipcIp:"+ mLanSearchResult.IP);
                        LanReplayUIDHelper.getInstance().setmHandler(mHandle);
                        LanReplayUIDHelper.getInstance().startWork(mLanSearchResult.UID,mLanSearchResult.IP);
                        // Both flags change here because the polling loop exits only when
                        // getDevice is true and isSearching is false.
                        isSearching = false;
                        if(mDeviceSerachHelper != null ){
                            mDeviceSerachHelper.StopListen();
                        }
                        getDevice = true;
                    }
                    break;
                default:
                    break;
            }

            // Passes the message on to the default Handler processing once the switch is done.
            super.handleMessage(msg);
        }

    }


    /**
     * This and the following empty methods only satisfy RetrofitRxjavaDeviceIneterface; of its
     * callbacks, only addDeviceCallback does work on this screen.
     */
    @Override
    public void delDeviceCallback(String UID, boolean success) {

    }

    @Override
    public void addShareDeviceCallback(String UID, boolean success) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean success) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> devices) {

    }

    @Override
    public void changeDevicePwdCallback(String UID, boolean success) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo deviceInfo) {

    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> devices) {

    }

}
