package com.sylato.fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.clj.blesample.BLEHelper;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanBack;
import com.clj.fastble.data.BleDevice;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.tutk.IOTC.StartPPPPThreadOneSleep;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WiFiConnectionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.yilianap.MyActivityMix_VelbeVoApConnectActivity;
import com.wise.telravio7.R;
import com.velbevo.view.AgreementDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener,
        IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface,
        BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface,
        RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface,
        WiFiConnectionInterface{
    public static List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<DeviceInfo>());
	private String needConnectUID;

    public static List<DeviceInfo> mLowPowerDeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public static List<DeviceInfo> mNoLowPowerDeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());

    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    CPPPPChannelManagement channelManagement;
    CPPPPIPCChannelManagement channelIpcManagement;
    private String did;
    public boolean isBLEDevice;
    private Handler handler1;
    private LinearLayout devicelist_ll;
    private LinearLayout mainpage_ll;
    private boolean requestPermission;
    private boolean isRunning;
    LoadingDialog mLoadingDialog;
    DeviceInfo selectedDevice;
    Handler nvrHandler;
    boolean connecting;
    public boolean connectingStop;
    private int connectCount;
    boolean connectingHotSpot;
    int openBLEAPCount;
    BleNotifyCallback mBleNotifyCallback;

    /**
     * 更新全部列表
     */
    private void updateAdapter() {
        if (!isRunning)
            return;

        LogHelper.v("IOTCamera", "IOTCamera updateAdapter Exception :"+getLogInfo("updateAdapter"));
        if (getActivity() != null) {
            nvrHandler.removeMessages(1119);
            // Removing any pending 1119 before posting a new one collapses a burst of refresh
            // requests into a single redraw.
            nvrHandler.sendEmptyMessageDelayed(1119,1);
        }
    }

    /**
     * 更新某一行
     * @param tag 当前更新行标签或是位置
     */
    private void updateSingleRow(int tag) {
        if (!isRunning)
            return;

        if (getActivity() != null) {
            // Only the latest pending single-row refresh survives, so when several rows change
            // within 300 ms, only the last tag is handled.
            nvrHandler.removeMessages(1200);
            Message msg = nvrHandler.obtainMessage(1200);
            // The row tag travels in msg.obj as an Integer, so the 1200 handler must cast it back
            // the same way.
            msg.obj = Integer.valueOf(tag);
            nvrHandler.sendMessageDelayed(msg,300);
        }
    }


    /**
     * Synchronized so two list callbacks cannot both read connect_count below the limit and start
     * duplicate connection threads for one device.
     */
    private synchronized void listviewConnectDevice(final DeviceInfo mDeviceInfo) {
        if (mDeviceInfo.isHsDevice) {
            return;
        }
        // This local limit shadows the connectCount field; the field is used only by the hotspot
        // logic. The TV platform allows 10 attempts, other platforms 2.
        int connectCount = 2;
        if (MyActivityMix_UbiaApplication.isTVPlatform) {
            connectCount = 10;
        }
        // Status 20 retries until the limit is reached, and after that the session is stopped
        // instead of retried.
        if (mDeviceInfo.connectionStatus == 20)
        {
            if (mDeviceInfo.connect_count < connectCount) {
                mDeviceInfo.connect_count++;
                ThreadUtil.INST.excute(new StartPPPPThreadOne(mDeviceInfo));
            } else
            {
                ThreadUtil.INST.excute(new Runnable() {
                    @Override
                    public void run() {
                        // The stop call uses the did field, not mDeviceInfo.UID, so it acts on
                        // whichever device did currently names.
                        if(mDeviceInfo.isNvrHost)
                        {
                            channelManagement.StopPPPP(did);
                        }
                        else
                        {
                            channelIpcManagement.StopPPPP(did);
                        }
                    }
                });
            }
        } else if (mDeviceInfo.offline && !mDeviceInfo.ChangePassword
                && mDeviceInfo.connectionStatus != 0
                && mDeviceInfo.connectionStatus != 8
                && mDeviceInfo.connectionStatus != 12
                && mDeviceInfo.connectionStatus != 11
                && mDeviceInfo.connectionStatus != 1048574) {

            // A pending needConnectUID takes priority. It is consumed on the first offline device
            // that reaches here, whether or not that device matches, because it is cleared
            // afterwards in both cases.
            if (needConnectUID != null && !needConnectUID.equals("")) {
                if (needConnectUID.equals(mDeviceInfo.UID)) {
                    if (mDeviceInfo.connect_count < connectCount
                            && isRunning) {
                        // This path does not increment connect_count, so repeated notifications
                        // for the same UID are held back only by the isRunning check and by the
                        // UID being cleared.
                        ThreadUtil.INST.excute(new StartPPPPThreadOne(getexistCamera(needConnectUID)));
                    }
                }
                MyActivityMix_UbiaApplication.messageUID = "";
                setNeedConnectUID(MyActivityMix_UbiaApplication.messageUID);
            } else {
                if (UIFuntionUtil.showConnectingOffline())
                {
                    // A previous attempt is stopped before a new delayed attempt is made. Here the
                    // limit is fixed at 3, whatever the platform.
                    if (mDeviceInfo.connect_count > 0) {
                        CPPPPIPCChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
                    }
                    if (mDeviceInfo.connect_count < 3 && isRunning) {
                        mDeviceInfo.connect_count++;
                        ThreadUtil.INST.excute(new StartPPPPThreadOneSleep(mDeviceInfo));
                    }
                } else {
                    if (mDeviceInfo.connect_count < connectCount
                            && isRunning) {
                        mDeviceInfo.connect_count++;
                        ThreadUtil.INST.excute(new StartPPPPThreadOne(mDeviceInfo));
                    }
                }
            }
        }
    }

    /**
     * 后台加载设备列表
     */
    public static void initCameraListBackground() {
         // All errors are swallowed and printed, so a failed query leaves the lists partly filled
         // without any signal to the caller.
         try {
             // When no user is logged in, devices come from the local database; otherwise they are
             // fetched from the server and arrive through initAllUserDevicesListBackground.
             if(!loginUserUI())
             {
                 MyActivityMix_UbiaApplication.getInstance().getResources();
                 SQLiteDatabase sqlitedb = DatabaseManager.getInstance().getReadableDatabase();
                 // The search history is rebuilt from scratch on every load. Only the UID column
                 // is kept, and at most 500 rows are read.
                 DeviceList_SearchHistory.clear();
                 Cursor searchHistorycursor = sqlitedb.query("search_history", new String[]{"_id", "dev_uid", "search_event_type", "search_start_time", "search_stop_time"}, null, null, null, null, "_id LIMIT 500");
                 while (searchHistorycursor.moveToNext()) {
                     String uid = searchHistorycursor.getString(1);
                     DeviceInfo deviceInfo = new DeviceInfo();
                     deviceInfo.UID = uid;
                     DeviceList_SearchHistory.add(deviceInfo);
                 }

                 // Columns are read by position, so the order of this projection array must stay
                 // in step with the getX(index) calls below.
                 Cursor cursor = sqlitedb.query("device", new String[]{"_id", "dev_nickName", "dev_uid", "dev_name", "dev_pwd", "view_acc", "view_pwd", "event_notification", "camera_channel", "snapshot", "ask_format_sdcard", "camera_public", "is_harassment", "maxChannel", "fgSupportApMode", "onePageShowNvrSum", "is_nvrhost", "putmode", "vrmode", "capability100", "capability106", "manager"}, null, null, null, null, "_id LIMIT 500");
                 while (cursor.moveToNext()) {
                     long _id = cursor.getLong(0);
                     String dev_nickName = cursor.getString(1);
                     String dev_uid = cursor.getString(2);
                     String view_acc = cursor.getString(5);
                     String view_pwd = cursor.getString(6);
                     int event_notification = cursor.getInt(7);
                     int camera_channel = cursor.getInt(8);   // 每一个通道的状态
                     // The values of columns 9 and 21 are read and discarded.
                     cursor.getBlob(9);
                     int ask_format_sdcard = cursor.getInt(10);
                     int camera_public = cursor.getInt(11); // 是否公共设备列表
                     int is_harassment = cursor.getInt(12);
                     int maxChannel = cursor.getInt(13);
                     int fgSupportApMode = cursor.getInt(14);
                     int onePageShowNvrSum = cursor.getInt(15);
                     // A stored 0 maps to isNvrHost = true, so the column is stored inverted
                     // relative to the flag.
                     boolean isNvrHost = cursor.getInt(16) == 0?true:false;
                     int putMode = cursor.getInt(17);
                     int vrmode = cursor.getInt(18);
                     int capability100 = cursor.getInt(19);
                     int capability106 = cursor.getInt(20);
                     cursor.getInt(21);
                     // The UID is passed both as the second and the fourth argument of the
                     // constructor.
                     DeviceInfo deviceInfo = new DeviceInfo(_id, dev_uid, dev_nickName, dev_uid, view_acc, view_pwd, "", event_notification, camera_channel, null);

                     deviceInfo.SetCapability(capability100, -1);
                     deviceInfo.SetCapability106((byte)capability106);
                     deviceInfo.setVrmode(vrmode);
                     deviceInfo.setInstallmode(putMode);
                     deviceInfo.setNvrMaxChannelNs(maxChannel);
                     deviceInfo.setNvrApMode(fgSupportApMode);
                     deviceInfo.isNvrHost = isNvrHost;
                     deviceInfo.onePageShowNvrSum = onePageShowNvrSum;
                     deviceInfo.isDwSupportMaxChannelNs = maxChannel!=0;
                     deviceInfo.isFgSupportApMode = fgSupportApMode!=0;


                     boolean hasDeviceAlarm = is_harassment != 0;
                     deviceInfo.isAlarm = hasDeviceAlarm;

                     // Low-power status can come from preferences keyed as UID +
                     // "isLowPowerDevice", for example "ABC123isLowPowerDevice".
                     if(!deviceInfo.isLowPowerDevice) {
                         deviceInfo.isLowPowerDevice = PreferenceUtil.getInstance().getBoolean(deviceInfo.UID+"isLowPowerDevice",false);
                     }

                     deviceInfo.count_unauth = PreferenceUtil.getInstance().getInt("PPPP_STATUS_UNAUTH_COUNT" + deviceInfo.UID, 0);

                     if(UIFuntionUtil.isHUASHIUID(deviceInfo.UID))
                     {
                         initHSdevice(deviceInfo);
                     }

                     // An existing device with the same UID is left untouched, so a reload never
                     // duplicates devices or their channels.
                     DeviceInfo exist = getexistDevice(deviceInfo.UID);
                     if (exist == null)// 注释掉该判断会导致重复添加通道
                     {

                         boolean isPublic = camera_public == 1;
                         deviceInfo.isPublic = isPublic;
                         deviceInfo.LastAudioMode = 1;


                         boolean showTipsForFormatSDCard = ask_format_sdcard == 1;
                         deviceInfo.ShowTipsForFormatSDCard = showTipsForFormatSDCard;

                         if(UIFuntionUtil.isHUASHIUID(deviceInfo.UID))
                         {
                             initHSdevice(deviceInfo);
                         }

                         if(UIFuntionUtil.isShangYunDID(deviceInfo.UID))
                         {
                             initSYdevice(deviceInfo);
                         }

                         addDeviceListCamera(deviceInfo);


                         // Without the NVR UI every device is forced to IPC and registered with
                         // the IPC manager. Later code relies on isNvrHost being false in that
                         // case.
                         if(UIFuntionUtil.showNVRUI())
                         {
                             if(deviceInfo.isNvrHost) {
                                 CPPPPChannelManagement.getInstance().AddCameraItem(dev_nickName, dev_uid, view_acc, view_pwd);
                             }else{
                                 CPPPPIPCChannelManagement.getInstance().AddCameraItem(dev_nickName, dev_uid, view_acc, view_pwd);
                             }
                         }
                         else
                         {
                             deviceInfo.isNvrHost = false;
                             CPPPPIPCChannelManagement.getInstance().AddCameraItem(dev_nickName, dev_uid, view_acc, view_pwd);
                         }

                         // This receives the raw database flag, not deviceInfo.isNvrHost, which
                         // may have been forced to false just above.
                         setDeviceInfomation(deviceInfo, isNvrHost);
                     }
                 }
                 cursor.close();

                 // The search-history cursor is never closed; only this cursor and the database
                 // are.
                 sqlitedb.close();
             }else{
                 //登录获取设备列表
                 RetrofitRxJavaNetWorkUtils.getInstance().getUserAllDevices(true);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
     }
    //后台加载设备列表
    public void initAllUserDevicesListBackground(List<DeviceInfo> deviceInfoList) {

        // A null or empty list does nothing and sends no message 100.
        if(deviceInfoList!=null && deviceInfoList.size() > 0){
            for(int i=0;i<deviceInfoList.size();i++){
                DeviceInfo deviceInfo = deviceInfoList.get(i);
                addDeviceListCamera(deviceInfo);

                // Each device is registered with the channel manager that matches its type, the
                // same way as in the database path.
                if(deviceInfo.isNvrHost) {
                    CPPPPChannelManagement.getInstance().AddCameraItem(deviceInfo.nickName, deviceInfo.UID, deviceInfo.viewAccount, deviceInfo.viewPassword);
                }else{
                    CPPPPIPCChannelManagement.getInstance().AddCameraItem(deviceInfo.nickName, deviceInfo.UID, deviceInfo.viewAccount, deviceInfo.viewPassword);
                }
            }

            // Message 100 is sent once, after all devices have been added, rather than once per
            // device.
            nvrHandler.sendEmptyMessage(100);
        }
    }

	public void ShowAgreementInfo()
	{
		AgreementDialog ad = new AgreementDialog(getActivity());
		ad.setCancelable(true);
		ad.setCanceledOnTouchOutside(true);
		ad.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
			@Override
			public void onAgreement() {
				// The P2P layer is initialised only after the agreement has been accepted.
				PreferenceUtil.getInstance().putBoolean("SHOWAGREEMENT_HOME_PAGE",true);
                CPPPPIPCChannelManagement.getInstance().Init();
			}

			@Override
			public void onDisAgreement() {
				PreferenceUtil.getInstance().putBoolean("SHOWAGREEMENT_HOME_PAGE",false);
				DialogUtil.getInstance().showDelDialog(getActivity(), "\u6e29\u99a8\u63d0\u793a", "\u60a8\u597d\uff0c\u8bf7\u60a8\u4e00\u5b9a\u8981\u540c\u610f\u672c\u534f\u8bae\uff0c\u5982\u679c\u4e0d\u540c\u610f\uff0c\u672c\u5e94\u7528\u5c06\u4e0d\u80fd\u4e3a\u60a8\u670d\u52a1,\u5f88\u9057\u61be,\u6211\u4eec\u4e0d\u80fd\u4e3a\u4f60\u63d0\u4f9b\u670d\u52a1",
						new DialogUtil.Dialogcallback() {
							@Override
							public void commit() {
								// Confirming reopens the agreement, so a user who refuses keeps
								// looping until they accept or quit.
								ShowAgreementInfo();
							}

							@Override
							public void cancel() {
								quit();
							}

							@Override
							public void dissmiss() {
							}
						});
			}
		});
		// Outside the China setting, a different agreement page is shown.
		if(!MyActivityMix_UbiaApplication.isChinaSetting()) {
			ad.setUrl("http://www.vendor.example/enprivate.asp");
		}
		ad.show();
	}

    /**
     * 以下是分离低功率设备列表
     */
    public static void divideDevices(){
        // Both lists are rebuilt from DeviceList each time, so every device ends up in exactly one
        // of them.
        mLowPowerDeviceList.clear();
        mNoLowPowerDeviceList.clear();
        for(DeviceInfo deviceInfo : DeviceList){
            if(deviceInfo.isLowPowerDevice){
                mLowPowerDeviceList.add(deviceInfo);
            }else{
                mNoLowPowerDeviceList.add(deviceInfo);
            }
        }

    }

    /**
     * Returns true when the device list panel was open and has now been closed, so the caller can
     * consume a back press.
     */
    public boolean checkUIDedian(){
        if(devicelist_ll!=null && devicelist_ll.getVisibility()==View.VISIBLE){
            mainpage_ll.setVisibility(View.VISIBLE);
            devicelist_ll.setVisibility(View.GONE);

            //同步服务器上的推送日志
            RetrofitRxJavaNetWorkUtils.getInstance().getAllDevicesNotReadLogs();

            MyActivityMix_MainActivity menu = (MyActivityMix_MainActivity)getActivity();
            // The cast assumes this fragment is hosted by MyActivityMix_MainActivity. Touch mode 0
            // is set once the main page is shown again.
            menu.getSlidingMenu().setTouchModeAbove(0);
            return true;
        }

        return false;
    }
    /**
     * 更新UI
     */
    public void updateUI() {
        // This is the same debounced refresh as updateAdapter, but without the isRunning check.
        LogHelper.v("IOTCamera","IOTCamera updateAdapter Exception :"+getLogInfo("updateAdapter"));
        if (getActivity() != null) {
            nvrHandler.removeMessages(1119);
            nvrHandler.sendEmptyMessageDelayed(1119,1);
        }
    }
    public void connectDeviceHotDot(DeviceInfo mLastDeviceInfo)
    {
        if (!UIFuntionUtil.isOnlyHunting()) {
            return;
        }
        if (mLastDeviceInfo == null) {
            return;
        }
        // Only devices added through way 246 take part in hotspot reconnection.
        if (mLastDeviceInfo.addWay != 246) {

            return;
        }
        String wifi = NetworkUtil.getCurrentSSID(getActivity());
        // When the phone is already on the device's hotspot, nothing needs to be done.
        if (mLastDeviceInfo.hotdotName.equals(WiFiConnectionUtil.getSSID(wifi))) {
            return;
        }
        jumpToAddDeviceActivity();
        registerReceiver();
    }
    public synchronized void connectHotDot(DeviceInfo deviceInfo) {

        // Permission is requested only on API levels above 22, and at most until it has been
        // granted once. Older versions count as granted.
        if (Build.VERSION.SDK_INT > 22 && !requestPermission) {
            requestPermission = PermissionUtils.requestPermission(getActivity(),
                    4);

        } else {
            requestPermission = true;
        }
        // Resetting this counter happens even when a hotspot connection is already in progress and
        // the method returns early.
        openBLEAPCount = 0;
        if (connectingHotSpot) {
            return;
        }
        DialogUtil.getInstance().dismissDialog();
        Intent intent = new Intent(getActivity(), MyActivityMix_VelbeVoApConnectActivity.class);
        intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
        intent.putExtra("isLowPowerDevice", true);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",246);
        // The UID is normalised by StringUtils.dealUIDData before it is handed to the AP connect
        // screen, whose result comes back under request code 1113.
        intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(deviceInfo.UID));
        startActivityForResult(intent,1113);
    }


    public void unregisterReceiver() {

        resetConnectHotdotArgs();
        WiFiConnectionUtil.getInstance().setCallBack(null);
    }

    public void registerReceiver() {
        // The arguments are reset only when no Wi-Fi callback is registered yet, so an active
        // connection keeps its state.
        if (WiFiConnectionUtil.getInstance().getCallBack() == null) {
            resetConnectHotdotArgs();

        }
    }

    public void resetConnectHotdotArgs() {

        connectingStop = false;
        connecting = false;
        connectCount = 0;
    }

    /**
     * Despite its name, the parameter is a device UID. Its first three characters are matched
     * against the end of an "IPC_" SSID, case-insensitively on the UID side.
     */
    public boolean filterConnectDevice(String remainCount)
    {
        DeviceInfo deviceInfo = getexistDevice(remainCount);
        String name = NetworkUtil.getCurrentSSID(getActivity());
        if (!StringUtils.isEmpty(name)) {
            String currentSSID = WiFiConnectionUtil.getSSID(name);
            String reSerialNumber = StringUtils.substring(remainCount, 0, 3);

            // While the phone is on an IPC_ hotspot, only the SSID suffix decides the result, and
            // the device's add way is ignored.
            if(currentSSID.startsWith("IPC_")) {
                if (currentSSID.endsWith(reSerialNumber.toUpperCase())) {
                    return true;
                }
                return false;
            }
            if(deviceInfo!=null)
            {
                return deviceInfo.addWay != 246;
            }
        }
        if (deviceInfo != null) {
            return deviceInfo.addWay != 246;
        }
        return false;
    }

	/**
	 * This blocks the calling thread for up to about 20 seconds, polling every 200 ms, so it must
	 * not run on the UI thread.
	 */
	private void bleConnect()
	{
		BLEHelper.getInstance().init();
		BLEHelper.getInstance().connect(selectedDevice.bleDevice);
		BLEHelper.getInstance().bleControlNotify(mBleNotifyCallback);
        BLEHelper.getInstance().scanCtl(true,getActivity());
		long start = SystemClock.elapsedRealtime();
		int i = 0;
		while(BLEHelper.getInstance().isConnected()==false)
		{
			i++;
			try {
				Thread.sleep(200);//等待200毫秒,期间蓝牙可能连接成功
                long now = SystemClock.elapsedRealtime();
                // Every 10 polls, roughly every 2 seconds, scanning is restarted in case the link
                // was lost during the scan.
                if(i%10==0) {
                    BLEHelper.getInstance().scanCtl(true,getActivity());
                }
				if(now -start<20000)
				{
					continue;
				}
				// 超过20秒则停止等待
				break;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * 扫描ble设备
     */
    private void scanBleDevice()
    {
        if(!isBLEDevice)
        {
            return;
        }
        BLEHelper.getInstance().init();
        BLEHelper.getInstance().setmBleScanBack(new BleScanBack() {
            @Override
            public void onScanning(final int resutl, final BleDevice bleDevice) {
                // Scan results arrive off the UI thread. They are handled on it because they show
                // dialogs and touch the list.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only result 6 with a device counts as a hit. -1, -2 and -3 dismiss the
                        // loading dialog; -1 offers a reconnect, and -3 asks the user to enable
                        // Bluetooth and destroys the helper.
                        if (!(resutl == 6 && bleDevice != null)) {
                            if (resutl == -3 || resutl == -1 || resutl == -2) {
                                if(mLoadingDialog!=null)
                                {
                                    mLoadingDialog.dismiss();
                                }
                                if (resutl == -1) {
                                    DialogUtil.getInstance().showDelDialog(getActivity(), getString(R.string.MyCameraStringMix_TiShi), "\u84dd\u7259\u8bbe\u5907\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
                                            new DialogUtil.Dialogcallback() {
                                                @Override
                                                public void commit() {
                                                    BLEHelper.getInstance().connect(selectedDevice.bleDevice);
                                                }

                                                @Override
                                                public void cancel() {

                                                }

                                                @Override
                                                public void dissmiss() {

                                                }
                                            });
                                }
                            }
                            if (resutl == -3) {
                                DialogUtil.getInstance().showDelDialog(getActivity(), getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_QingDaKaiLanYa),
                                        new DialogUtil.Dialogcallback() {
                                            @Override
                                            public void commit() {
                                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void dissmiss() {

                                            }
                                        });
                                BLEHelper.getInstance().destroy();
                            }
                            LogHelper.d(" onScanning       bleDevice:" + bleDevice + "        resutl:" + resutl);
                            return;
                        }
                        LogHelper.d("    getexistCameraListDeviceBLE:" + bleDevice.getName());
                        getexistCameraListDeviceBLE(bleDevice);
                        judgeBLEDevice();

                    }
                });
            }
        });
        BLEHelper.getInstance().scanCtl(true,getActivity());
        // Any pending 404 message is removed once scanning starts.
        handler1.removeMessages(404);
    }


}
