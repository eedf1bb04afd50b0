/*
 * Shows a doorbell device's home screen: its live-view button, battery icon, WiFi state and
 * today's doorbell and finger-lock log list. onCreate reads the device identity from the launching
 * Intent and looks up the DeviceInfo and MyCamera objects by UID. Each onResume registers this
 * activity and the log and WiFi callbacks, then asks the device for battery, WiFi state, advance
 * info and logs. Replies arrive through callbacks and are handed to mHandler as messages, so the
 * lists and views are only changed on the main thread. Log records are buffered until an end
 * marker arrives, then merged into the device's shared mDoorBellLogList, sorted and given to the
 * adapter. onPause and onDestroy clear these registrations and pending messages.
 */
package com.velbevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.msg.messageManager.WifiApCallbackManager;
import com.msg.messageManagerInterface.WifiCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyCamera;
import com.sylato.adapter.VelbevoDoorBellLogAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 门铃的主界面
 */
public class MyActivityMix_VelbevoDoorBellActivity extends BaseActivity implements
        View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, BridgeService.PlayInterface {

    private ImageView back;
    private TextView title;
    private ImageView pir_battry_img;

    private String dev_nickName;
    private String mDevUID;
    private String mDevUUID;
    private String mConnStatus;
    private String view_acc;
    private String viewPassword;
    private Date mDate;
    /**
     * Milliseconds elapsed since local midnight, computed once in onCreate and used only to derive
     * startTime.
     */
    private int millisecond;
    /**
     * Epoch seconds of today's local midnight. It is the start of the log query window sent by
     * getDoorBellLogs.
     */
    private int startTime;
    /**
     * End of the query window, exactly 86400 seconds after startTime, so the request covers one
     * calendar day.
     */
    private int endTime;
    private String key;
    private TextView new_watch_live_tv;
    private DeviceInfo mDevice;
    private MyCamera myCamera;
    private String mCurSSID;
    private TextView door_bell_wifi_img;
    private ListView doorbell_log_lv;
    private VelbevoDoorBellLogAdapter mVelbevoDoorBellLogAdapter;
    /**
     * Doorbell log records received since the last end marker. Message 2 merges this buffer into
     * the device list and then empties it.
     */
    private List<DoorBellLog> mDoorBellLogList = new ArrayList<>();
    private LinearLayout doorbell_setting_ll;
    private LinearLayout doorbell_oss_ll;
    /**
     * Read from the Intent and only passed on to the live-view activity.
     */
    private int camera_channel;
    private LinearLayout doorbell_openclock_ll;
    /**
     * Set true in onResume and false in onPause and onDestroy.
     */
    private boolean isRunning;
    /**
     * Finger-lock records buffered the same way as mDoorBellLogList. Message 5 merges them and
     * then empties the buffer.
     */
    private List<DoorBellLog> mFingerLockLogList = new ArrayList<>();
    private TextView more_tv;
    private LinearLayout bottom_ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_velbevo_doorbell);
        initView();
        // The extras must be present, because getString is called on the bundle directly without a
        // check.
        Bundle bundle = getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");
        dev_nickName = bundle.getString("dev_nickName");
        view_acc = bundle.getString("view_acc");
        viewPassword = bundle.getString("viewPassword");
        camera_channel = bundle.getInt("camera_channel");
        dev_nickName = bundle.getString("dev_nickName");
        // mDevice may be null if no device with this UID is known. Most later uses check for null
        // first.
        mDevice = MainCameraFragment.getexistDevice(mDevUID);
        mDate = new Date();
        // Example: at 09:30:15 local time, millisecond = (9*3600 + 30*60 + 15) * 1000 = 34215000.
        // Subtracting that from the current epoch milliseconds and dividing by 1000 gives today's
        // midnight in seconds, with the sub-second part truncated.
        millisecond = (mDate.getHours() * 3600 + mDate.getMinutes() * 60 + mDate.getSeconds()) * 1000;
        startTime = (int) ((System.currentTimeMillis() - (millisecond)) / 1000);
        endTime = startTime + 24 * 3600;
        key = DateUtils.getLocalTime(System.currentTimeMillis());
        // Looked up once here. The click handlers later test its connectionStatus before they
        // allow live view, unlocking or settings.
        myCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
        // initView runs again here, after dev_nickName and mDevice are set. This second run sets
        // the title and the live-button text from the real device, and it also creates a fresh
        // adapter and binds the listeners again.
        initView();
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
    }

    /**
     * Finds the views and binds the click listeners. The title text and live-button text depend on
     * dev_nickName and mDevice, so the result depends on whether onCreate has filled those fields
     * yet.
     */
    public void initView() {
        if (!UIFuntionUtil.blueTitleBar()) {
            findViewById(R.id.title_father).setBackgroundColor(getResources().getColor(R.color.bg5));
        }
        back = (ImageView) findViewById(R.id.back); //返回按钮
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(dev_nickName);
        findViewById(R.id.left_ll).setOnClickListener(this);
        pir_battry_img = (ImageView) findViewById(R.id.door_bell_battery_img);
        new_watch_live_tv = (TextView) findViewById(R.id.watch_live_tv);
        door_bell_wifi_img = (TextView) findViewById(R.id.door_bell_wifi_img);
        new_watch_live_tv.setOnClickListener(this);
        more_tv = (TextView) findViewById(R.id.more_tv);
        more_tv.setOnClickListener(this);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        if (mDevice != null) {
            // Status 2 gets the GuanKanShiShiHuaMian text. Status 0 and every other status get
            // SheBeiXiuMianHuanXingZ. With no device, the layout's default text stays.
            if (mDevice.connectionStatus == 2) {
                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_GuanKanShiShiHuaMian));
            } else if (mDevice.connectionStatus == 0) {
                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
            } else {
                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
            }
        }

        doorbell_log_lv = (ListView) findViewById(R.id.doorbell_log_lv);
        mVelbevoDoorBellLogAdapter = new VelbevoDoorBellLogAdapter(this);
        doorbell_log_lv.setAdapter(mVelbevoDoorBellLogAdapter);
        doorbell_setting_ll = (LinearLayout) findViewById(R.id.doorbell_setting_ll);
        doorbell_oss_ll = (LinearLayout) findViewById(R.id.doorbell_oss_ll);
        doorbell_openclock_ll = (LinearLayout) findViewById(R.id.doorbell_openclock_ll);
        // oss is true only when the device reports getFgSupportOssServer() == 1. Without a device
        // it stays false.
        boolean oss = false;
        if (mDevice != null) {
            oss = mDevice.getFgSupportOssServer() == 1;
        }
        doorbell_oss_ll.setVisibility(oss ? View.VISIBLE : View.VISIBLE);
        // Tapping any row ignores the position and opens the log detail screen with the whole
        // serialized DeviceInfo, which carries mDoorBellLogList.
        doorbell_log_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyActivityMix_VelbevoDoorBellActivity.this, MyActivityMix_VelbevoDoorBellLogInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceInfo", mDevice);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        doorbell_setting_ll.setOnClickListener(this);
        doorbell_openclock_ll.setOnClickListener(this);
        doorbell_oss_ll.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the device's sleep time back to 10. onResume raises it to 200 while this screen is
        // shown.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        // Clearing the log callback stops late records from being posted to this activity's
        // handler after it is gone.
        DoorBellLogCallBack.getInstance().setCallback(null);
        mHandler.removeCallbacks(null);
        isRunning = false;
        // Drops any message 3 that was queued after a log batch finished.
        mHandler.removeMessages(3);
        mHandler.removeCallbacks(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also removes pending message 3, so nothing queued by a finished batch runs while the
        // screen is hidden. onResume removes it once more.
        isRunning = false;
        mHandler.removeMessages(3);
    }

    /**
     * Created on the main thread, so it uses the main looper. Every case below runs on the UI
     * thread. Codes 0, 3 and 1111 are posted elsewhere but have no case here, so they are dropped.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // End of a doorbell log batch: the buffered records are appended to the
                    // device's shared list, which onResume or a reconnect cleared before the
                    // request.
                    mDevice.mDoorBellLogList.addAll(mDoorBellLogList);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottom_ll.getLayoutParams();
                    // The size test counts only this batch. Example: 3 records give a 46dp top
                    // margin and hide more_tv, while 5 records give 13dp and show more_tv.
                    if (mDoorBellLogList.size() > 4) {
                        layoutParams.topMargin = dpUtils.dp2px(MyActivityMix_VelbevoDoorBellActivity.this, 13);
                        more_tv.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams.topMargin = dpUtils.dp2px(MyActivityMix_VelbevoDoorBellActivity.this, 46);
                        more_tv.setVisibility(View.GONE);
                    }
                    // Sorting uses DoorBellLog's own natural ordering, so the merged doorbell and
                    // finger-lock entries stay in one consistent order whichever batch finishes
                    // first.
                    Collections.sort(mDevice.mDoorBellLogList);
                    mVelbevoDoorBellLogAdapter.setData(mDevice.mDoorBellLogList);
                    // The buffer is emptied so a later end marker does not merge the same records
                    // a second time.
                    mDoorBellLogList.clear();
                    // Queues message 3 after 500 ms. onPause, onDestroy and onResume remove it.
                    this.sendEmptyMessageDelayed(3, 500);
                    break;
                case 1:
                    // One record per message. The callback thread creates it and the main thread
                    // adds it to the buffer, so the list is never touched by two threads.
                    DoorBellLog mDoorBellLog = (DoorBellLog) msg.obj;
                    mDoorBellLogList.add(mDoorBellLog);
                    break;
                case 4:
                    mDoorBellLog = (DoorBellLog) msg.obj;
                    mFingerLockLogList.add(mDoorBellLog);
                    break;
                case 10241:
                    wifiLockShow();
                    break;
                case 5:
                    // End of a finger-lock batch, handled like case 2. Here the margin test uses
                    // the size of the whole merged list, not just this batch.
                    mDevice.mDoorBellLogList.addAll(mFingerLockLogList);
                    mVelbevoDoorBellLogAdapter.setData(mDevice.mDoorBellLogList);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) bottom_ll.getLayoutParams();
                    if (mDevice.mDoorBellLogList.size() > 4) {
                        layoutParams2.topMargin = dpUtils.dp2px(MyActivityMix_VelbevoDoorBellActivity.this, 13);
                        more_tv.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams2.topMargin = dpUtils.dp2px(MyActivityMix_VelbevoDoorBellActivity.this, 46);
                        more_tv.setVisibility(View.GONE);
                    }
                    Collections.sort(mDevice.mDoorBellLogList);
                    mVelbevoDoorBellLogAdapter.setData(mDevice.mDoorBellLogList);
                    mFingerLockLogList.clear();

                    break;

                case 1112:
                    // arg1 carries the status that getWifiState packed. Each status sets its own
                    // text on door_bell_wifi_img.
                    switch (msg.arg1) {
                        case 0x00: //不支持
                            door_bell_wifi_img.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
                            break;
                        case 0x01://未连接
                            door_bell_wifi_img.setText(getText(R.string.MyCameraStringMix_WeiLianJie)+ "WiFi");
                            break;
                        case 0x02: //正在连接
                            door_bell_wifi_img.setText("WiFi" + getText(R.string.MyCameraStringMix_LianJieZhong));
                            break;
                        case 0x03: //wifi ssid
                            // Status 3 stores the string in msg.obj as mCurSSID and requests the
                            // AP list. That list returns through the WifiApCallbackManager
                            // callback as message 10241, which picks the signal icon.
                            mCurSSID = (String) msg.obj;
                            CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                            break;
                        case 0x04: //连接失败
                            door_bell_wifi_img.setText("WiFi" + getText(R.string.MyCameraStringMix_WIFILianJieSB));
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * On a connectivity change it removes any queued 1111 before posting a new one, so at most one
     * 1111 is waiting at a time.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                mHandler.removeMessages(1111);
                mHandler.sendEmptyMessage(1111);
            }
        }
    };

    /**
     * Registers the log and WiFi AP callbacks on their singletons. onResume calls this before it
     * sends any request, so that replies are caught.
     */
    public void setCallBack() {
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {
            @Override
            public void getDoorBellLog(boolean result, boolean isEnd, final DoorBellLog doorBellLog) {
                // The device sends one call per record and then one call with isEnd true. A false
                // result posts message 0, which the handler does not handle.
                if (result) {
                    if (isEnd) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        Message msg = mHandler.obtainMessage(1);
                        // setDate() runs on the callback thread before the record is passed to the
                        // main thread in the message.
                        doorBellLog.setDate();
                        msg.obj = doorBellLog;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void getFingerLockLogs(boolean result, boolean isEnd, final DoorBellLog doorBellLog) {
                if (result) {
                    if (isEnd) {
                        // The finger-lock end marker is message 5, kept apart from the doorbell
                        // marker 2, because the two lists are buffered separately.
                        mHandler.sendEmptyMessage(5);
                    } else {
                        Message msg = mHandler.obtainMessage(4);
                        doorBellLog.setDate();
                        msg.obj = doorBellLog;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });

        WifiApCallbackManager.getInstance().setmCallback(new WifiCallBackInterface() {
            @Override
            public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> wifiList) {
                // Replaces the whole AP list with the latest reply and empties the manager's copy,
                // then asks the main thread to update the signal icon.
                m_wifiList.clear();
                m_wifiList.addAll(wifiList);
                WifiApCallbackManager.getInstance().clearWifiList();
                mHandler.sendEmptyMessage(10241);
            }
        });
    }

    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList();

    /**
     * Finds the first AP whose ssid bytes, as a string, equal mCurSSID, and sets the icon
     * background from that AP's signal level. If mCurSSID is empty or no AP matches, the
     * background stays as it was.
     */
    private void wifiLockShow() {
        for (int i = 0; i < m_wifiList.size(); i++) {
            AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(i);
            if (!StringUtils.isEmpty(mCurSSID)) {
                if (mCurSSID.equals(StringUtils.getStringFromByte(ap.ssid))) { //匹配上啦
                    door_bell_wifi_img.setBackgroundResource(NetworkUtil.getCurWifiLevel(ap.signal));
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Calls BaseActivity's overload that takes the device. The argument may be null.
        super.onResume(mDevice);
        if (mDevice != null) {
            // Status 12 only shows a toast. Status 0 switches the button to ZhengZaiLianJie, and
            // other statuses keep the text that initView set.
            if (mDevice.connectionStatus == 12) {
                ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
            } else if (mDevice.connectionStatus == 0) {
                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
            }
        }
        setCallBack();
        // Registered again on every resume, because onDestroy and other screens may have replaced
        // or cleared these single-slot listeners.
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().getDoorbellBattery(mDevUID);
        CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID); //获取wifi
        if (mDevice != null) {
            // All three lists are cleared before the log request, so reopening the screen does not
            // show the same day's records twice.
            mDevice.mDoorBellLogList.clear();
            mDoorBellLogList.clear();
            mFingerLockLogList.clear();
            // Requests the startTime to endTime window. getOssData() is passed along, and when it
            // is true no finger-lock logs are requested.
            CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, startTime, endTime, mDevice.getOssData());
            if(!mDevice.getOssData()) {
                CPPPPIPCChannelManagement.getInstance().getFingerLockLogs(mDevUID);
            }
        }
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
        // Raises the sleep time to 200 while this screen is visible. onDestroy resets it to 10.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 200);
        isRunning = true;
        mHandler.removeMessages(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.watch_live_tv: //连接状态
                // Continues only when there is no device or its status is 2 or 0. Any other status
                // starts StartPPPPThreadOne on the ThreadUtil pool, shows a toast for status 12,
                // and leaves without opening live view.
                if (mDevice == null || (mDevice.connectionStatus == 2 || (mDevice.connectionStatus == 0))) {

                } else {
                    ThreadUtil.INST.excute(new StartPPPPThreadOne(mDevice));
                    if (mDevice.connectionStatus == 12) {
                        ToastUtils.showShort(MyActivityMix_VelbevoDoorBellActivity.this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                        return;
                    }
                    return;
                }
                // A second check uses the MyCamera object fetched in onCreate. Live view opens
                // only when that camera's own status is 2.
                if (myCamera != null && myCamera.connectionStatus == 2) {
                    // Asks the channel to start the stream before the live activity opens. The
                    // Bundle repeats the identity fields and adds isdoolbeel = 100.
                    CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, 1);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("dev_uid", mDevUID);
                    mBundle.putString("dev_uuid", mDevUUID);
                    mBundle.putString("dev_nickName", dev_nickName);
                    mBundle.putString("conn_status", mConnStatus);
                    mBundle.putString("view_acc", view_acc);
                    mBundle.putString("view_pwd", viewPassword);
                    mBundle.putInt("camera_channel", camera_channel);
                    mBundle.putInt("isdoolbeel", 100);
                    // The isReceiveCall and isLive extras are added only when
                    // UIFuntionUtil.showCallingViewLive() returns true.
                    if(UIFuntionUtil.showCallingViewLive()) {
                        mBundle.putInt("isReceiveCall", 1);
                        mBundle.putBoolean("isLive",true);
                    }
                    Intent i = new Intent();
                    i.putExtras(mBundle);
                    i.setClass(MyActivityMix_VelbevoDoorBellActivity.this, MyActivityMix_LiveViewYLianIPCActivity.class);
                    startActivity(i);
                } else {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                }
                break;
            case R.id.doorbell_openclock_ll: //开锁
                // Same connection gate as the live button. Here break leaves the switch, which has
                // the same effect as the return used above.
                if (mDevice == null || (mDevice.connectionStatus == 2 || (mDevice.connectionStatus == 0))) {
                } else {
                    ThreadUtil.INST.excute(new StartPPPPThreadOne(mDevice));
                    if (mDevice.connectionStatus == 12) {
                        ToastUtils.showShort(MyActivityMix_VelbevoDoorBellActivity.this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                    }
                    break;
                }

                if (myCamera != null && myCamera.connectionStatus == 2) {
                    if (mDevice != null) {
                        // Sends the unlock command by mDevice.UID. This happens only when the
                        // camera is at status 2 and the device exists.
                        CPPPPIPCChannelManagement.getInstance().openLock(mDevice.UID);
                    }
                } else {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                }
                break;
            case R.id.doorbell_setting_ll:
                // Same connection gate again, before the settings screen is allowed to open.
                if (mDevice == null || (mDevice.connectionStatus == 2 || (mDevice.connectionStatus == 0))) {

                } else {
                    ThreadUtil.INST.excute(new StartPPPPThreadOne(mDevice));
                    if (mDevice.connectionStatus == 12) {
                        ToastUtils.showShort(MyActivityMix_VelbevoDoorBellActivity.this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                    }
                    break;

                }

                if (myCamera != null && myCamera.connectionStatus == 2) {
                    if (mDevice != null) {
                        Intent i = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("dev_uuid", mDevUUID);
                        mBundle.putString("dev_uid", mDevUID);
                        // "From" carries this class's simple name, so the settings screen can tell
                        // where it was opened from.
                        mBundle.putString("From", this.getClass().getSimpleName());
                        i.putExtras(mBundle);
                        i.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                        startActivity(i);
                    }
                } else {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                }
                break;
            case R.id.more_tv:
                // Opens the full log list. mDevice is serialized as is, even when it is null.
                Intent intent = new Intent(this, MyActivityMix_VelbevoDoorBellLogInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceInfo", mDevice);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.doorbell_oss_ll:
                // Opens the OSS info screen with the device's UID and UUID. The screen opens only
                // when a device exists, and without an animation.
                DeviceInfo cobject = mDevice;
                Bundle mbundle = new Bundle();
                if (cobject != null) {
                    mbundle.putString("dev_uid", cobject.UID);
                    mbundle.putString("dev_uuid", cobject.UUID);
                    Intent intent2 = new Intent();
                    intent2.putExtras(mbundle);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent2.setClass(this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                    startActivity(intent2);
                }

                break;


        }
    }

    /**
     * This empty body, and every other empty override below, ignores a result this screen does not
     * use. Of the callbacks in this class, only CallBack_SetPIRParamCallback,
     * callBackMessageNotify and getWifiState act.
     */
    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, byte[] result, int preset_point) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int param, int result) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String did, int param,
                                              int result) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, int param,
                                                      int result) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, int param, int result) {

    }

    @Override
    public void callBackGetWIFIList(String did, byte[] data, int len) {
    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] data, int len) {
    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String dev_name, String dev_model, int capability1, int capability2, int capability3, int capability4, int capability5, int capability6, int capability7,
                                              int capability8, int capability9, int capability10, int capability11, int capability12, int capability13, int capability14, int capability15, int capability16, int capability17, int capability18,
                                              int capability19, int capability20, int capability21, int capability22, int capability23, int capability24, int capability25, int capability26, int capability27) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, int param, int result) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int type, int result) {

    }

    @Override
    public void callback_presetAddSuccess(boolean isSuccess) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String UID, UpdateType p2p) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String UID, int param, int result) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean isSuccess) {

    }

    @Override
    public void callback_presetReSuccess(boolean isSuccess) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean isSuccess) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean isSuccess) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, int param, int result) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String UID, int param, int result) {

    }

    @Override
    public void callBaceVideoData(String uid, byte[] videobuffer, int h264Data, int len, int width, int height, int maxIndex) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String UID, int param, int result) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String UID, int param, int result) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String cameraId, byte[] udid, int sensor_status, int sensor_type, int sensor_number, int sensor_mumber, int alarm_state, int status,
                                                  int gpio_info) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int param, int result) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int param, int result) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int param, int result) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int param, int result) {

    }

    @Override
    public void Callback_GetPresetList(String did, int count, boolean isEnd) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String ID, String name,
                                             int presetIndex, int guradstatus, int nTime) {

    }

    @Override
    public void callBack_PushEventData(String did, byte[] eventdata, int channel, int eventtype, int status, int alarm_info, int bat_status, int wifi_rssi, int ex_status, int map) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String UID, String obj, String NvrMulti, String mulit_count, String cropFull, String Channel_count, String Channel_Status,
                                         byte[] Name) {
    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskList) {

    }

    @Override
    public void callBackCameraParamInfo(String UID, String dev_name,
                                        String dev_model, int dev_record_support, int vision_angle, int sensor_Amount, int cruies,
                                        int guard_status, int push_status, int arm_status, int send_email_interval_time,
                                        int send_email_status, int send_email_support, int ble_vision_version, int mEditBattValue) {

    }

    @Override
    public void callBackCameraParamNotify(String did, int param1, int param2, int param3, int param4, int param5, int param6, int param7) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, int param, int result) {
        // final copies are made so the Runnable posted to the UI thread can capture the arguments.
        final String did_final = did;
        final int param_final = param;
        final int result_final = result;
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) { //判断当前页面是否显示，是的话就处理否则直接丢弃
            // Replies for other devices are ignored. The UID compare ignores case.
            if (did_final.equalsIgnoreCase(mDevUID)) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDevice != null && (param_final == 0x2900)) {//电量部分
                            // Only the low byte is the level, so result 0x0155 gives 0x55 = 85. A
                            // drawable ID of -1 means no image, and the icon is left unchanged.
                            int battery_int = result_final & (0x00ff);
                            int drawableID = AddDeviceDrawableHelper.getBattery_imgWithLock(battery_int);
                            if (drawableID != -1) {
                                if (!UIFuntionUtil.useKannSky())
                                    if (pir_battry_img != null) {
                                        pir_battry_img.setImageResource(drawableID);
                                    }
                            }
                        } else if (mDevice != null && (result_final == 0x1242)) {
                            if (param_final == 0) {
                                showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                            } else {
                                showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public void callBackMessageNotify(final String did, final int msgtype, final int param) {
        // Handles a notification only while this screen is the running activity and the UID
        // matches, ignoring case. Anything else goes to the log at the else branch.
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()) && did.equalsIgnoreCase(mDevUID)) {
            final String did_final = did;
            if (did_final == null || !did_final.equalsIgnoreCase(mDevUID))
                return;

            LogHelper.v("test", this.getClass().getSimpleName() + "   callBackMessageNotify  msgType＝" + msgtype + "   param＝" + param + "  did:" + did);
            // msgtype 0 carries the connection status in param. The text for each status is set on
            // the UI thread.
            if (msgtype == 0) {
                if (param == 2) {


                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // On status 2 the button shows the live-view text and the battery,
                            // WiFi, logs and advance info are requested again, as in onResume.
                            new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_GuanKanShiShiHuaMian) );
                            CPPPPIPCChannelManagement.getInstance().getDoorbellBattery(mDevUID);
                            // Removes any queued WiFi status message before asking again, so an
                            // older status cannot overwrite the new one.
                            mHandler.removeMessages(1112); //去掉所有的wifi的msg
                            CPPPPIPCChannelManagement.getInstance().getWifiState(mDevUID); //获取wifi
                            if (!UIFuntionUtil.useKannSky()) {
                                // The same clearing order as onResume, so records from before the
                                // reconnect are not merged with the new reply. This step is
                                // skipped when UIFuntionUtil.useKannSky() returns true.
                                mDevice.mDoorBellLogList.clear();
                                mDoorBellLogList.clear();
                                mFingerLockLogList.clear();
                                CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, startTime, endTime, mDevice.getOssData());
                                if(!mDevice.getOssData()) {
                                    CPPPPIPCChannelManagement.getInstance().getFingerLockLogs(mDevUID);
                                }
                            }

                            CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        }
                    });

                } else if (param == 0) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 0 shows ZhengZaiLianJie.
                            new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie) );
                        }
                    });
                } else if (param == 8) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 8 shows MiMaCuoWu.
                            new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_MiMaCuoWu) );
                        }
                    });
                } else if (param == 0) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                           new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ) );
                        }
                    });
                } else if (param == 12) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Status 12 shows XiuMian.
                            new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_XiuMian) );
                        }
                    });
                } else if (param == 7) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 7 shows LianJieShiBai. Any other status leaves the button
                            // text as it was.
                            new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_LianJieShiBai));
                        }
                    });
                }


            }
        } else {
            // Notifications for another screen or device are logged and dropped.
            LogHelper.v("test", this.getClass().getSimpleName() + "return      callBackMessageNotify  msgType＝" + msgtype + "   param＝" + param + "  did:" + did);
        }
    }

    @Override
    public void callBack_PlayBackControlResult(String did, int type, int status) {

    }

    @Override
    public void playStartError(int type) {

    }

    @Override
    public void callBackH264Data(String did, byte[] imgData, int frameType, int offSet, int total, int nvrIndex, int decordID, AVFrame avFrame) {

    }

    @Override
    public void callBackAudioData(byte[] buffer, int nLen, int decordID, long u_time_stamp) {

    }

    @Override
    public void callBackGetSystemParamsResult(String did, int type, int result) {
    }

    @Override
    public void callBackIpcAllConfiguration(boolean isSuccess) {

    }

    @Override
    public void callBack433Data(String did, byte[] zoneDID, int controlID, int controlType, int safeMode, int safeStatus, int alarmType, int batLevel, int socStatus) {

    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] result, int strLen, long timeStart, int timeLen, int totalFileSize, int via_tableIndex, int via_available_len) {

    }

    @Override
    public void getWifiState(String uid, int status, int ssid) {
        // Called off the main thread. It packs the status into arg1 so the handler's case 1112 can
        // update the WiFi view on the UI thread.
        Message msg = new Message();
        msg.what = 1112;
        msg.obj = uid;
        msg.arg1 = status;
        msg.arg2 = ssid;
        mHandler.sendMessage(msg);
    }

    @Override
    public void CallBackCameraAdvanceInfo(String uid, String FwVersion,
                                          String dns, int wifistatus, int wifisignal,
                                          int PIRBodySwitch, int PIRBodySensitivity, int PIREarTickleSwitch,
                                          int PIREarTickleSensitivity, int PIRTrigSwitch, int holdon_preset,
                                          int opentimes_preset, int mutual_guard_preset, int ir_status, int repeat_status,
                                          int record_type, int holdon_interval, int opentimes1, int opentimes2,
                                          int opentimes3, int opentimes4, int mutual_guard_interval,
                                          int mutual_guard_date, int mutual_guard_start_time, int mutual_guard_duration,
                                          int check_datetime, int unfocused_start, int unfocused_time, int focused_start,
                                          byte[] reserve, String param,
                                          String param2, String param3, String param4, String param5, int param6) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String FwVersion_ipc,
                                          String Fwversion_mcu, int alarm_push_status, int leave_home_status,
                                          int defence_status, int flip_status, int watermark_status,
                                          int timezone_status, int volume_status, int wifi_mode,
                                          int day_night_mode, int light_level_timer, int light_level_sensor,
                                          int pir_level, int pir_delay, int live_level_flag, int cpu_loadgin,
                                          int cpu_intime, int mem_loadgin, int mem_intime, int av_update_inteval,
                                          int reserve_int1, int reserve_int2, int reserve_int3, int reserve_int4,
                                          int reserve_int5, int reserve_int6, int reserve_int7,
                                          byte[] preset_infos, String reserve1, String tmp2,
                                          String param_32_2, String param_32_3, String param_32_4, int param_32_5) {

    }
}
