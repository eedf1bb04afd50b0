package com.sylato.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.libs.play.PlayNode;
import com.rensatra.app.ui.play.PlayActivity;
import com.tj24.easywifi.wifi.WifiUtil;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UIDDeivceLanSearchActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WiFiConnectionUtil;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_DoorBellLiveActivity;
import com.velbevo.MyActivityMix_LiveViewCseeCamPlusActivity;
import com.velbevo.MyActivityMix_LiveViewDeDianIPCActivity;
import com.velbevo.MyActivityMix_LiveViewHuntIPCActivity;
import com.velbevo.MyActivityMix_LiveViewStuCamIPCActivity;
import com.velbevo.MyActivityMix_LiveViewYLianIPCActivity;
import com.velbevo.MyActivityMix_VelbevoDoorBellActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener,
		BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

	/**
	 * This list is static, so every instance of the fragment shares the same device list. Single
	 * get() calls are synchronized, but the iterator walk in the click handler holds no lock on
	 * the list.
	 */
	private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<DeviceInfo>());

    /**
     * This handles a tap on a device row. By device type and connection state, it either shows a
     * dialog, reconnects, or opens the matching live view. Every exception is caught and logged,
     * so a failing click leaves the screen unchanged.
     */
    private void onItemClickRespone(final int position) {
        long atime = System.currentTimeMillis();
        LogHelper.d(" 加载时间："+(System.currentTimeMillis() - atime));
        long btime = System.currentTimeMillis();
        try {
            // Clicks are ignored while the list is being sorted, so a position cannot point at a
            // row that is moving.
            if (inSorting) {
                LogHelper.e("main","设备列表点击！OnItemClickListener inSorting ="+inSorting);
                return;
            }
            nowtime = System.currentTimeMillis();
            // Clicks are debounced to one per 1000 ms, and itemclicklasttime moves only when a
            // click is accepted. A click at 5000 ms is handled, one at 5800 ms is dropped, and one
            // at 6001 ms is handled again.
            if ((nowtime - itemclicklasttime) > 1000) {
                itemclicklasttime = nowtime;

                // get() throws for an out-of-range position before the size check further down is
                // reached. The outer catch then swallows it, so the click does nothing.
                selectedDevice = (DeviceInfo)mCameraList.get(position);
                if (selectedDevice == null) {
                    return;
                } else
                if (UIFuntionUtil.isShangYunDID(selectedDevice.UID)) {
                    LogHelper.e("main","设备列表点击！OnItemClickListener sYDevicemodel ="+selectedDevice.sYDevicemodel.toString());
                }

                if (selectedDevice.isHsDevice) {
                    // The condition reduces to status == 8, so only that status opens the password
                    // dialog and stops here.
                    if (selectedDevice.connectionStatus != 2 && selectedDevice.connectionStatus == 8) {
                        if (selectedDevice.connectionStatus == 8) {
                            showPWDDialo();
                        }
                        return;
                    }
                    // An HS device that is offline has its arm/disarm state requested in the
                    // background instead of opening playback. NVR hosts use the channel manager
                    // with an extra trailing argument, and other devices use the IPC manager.
                    if (!selectedDevice.online) {
                        ThreadUtil.INST.excute(new Runnable() {
                            @Override
                            public void run() {
                                LogHelper.d("获取布撤防状态>>>>>>>> " );
                                if (selectedDevice.isNvrHost) {
                                    channelManagement.Write433DataDefence(selectedDevice.UID,8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35, 0, 35,0, Packet.intToByteArray_Little(0)),16,0);
                                } else {
                                    channelIpcManagement.Write433DataDefence(selectedDevice.UID,8458, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 7,0, Packet.intToByteArray_Little(0)),16);
                                }
                            }
                        });
                        // This applies only when a play node exists: it refreshes after 100 ms,
                        // shows loading, and posts message 4071 after 3000 ms.
                        if (selectedDevice.mHs_PlayNode != null) {
                            handler.postDelayed(refreshDevRunnable,100);
                            showloading();
                            handler1.sendEmptyMessageDelayed(4071, 3000L);
                        }
                        return;
                    }
                    // Online HS devices skip the connection logic below and go straight to the
                    // player with their single play node.
                    ArrayList<PlayNode> playNodes = new ArrayList<>();
                    playNodes.add(selectedDevice.mHs_PlayNode);
                    PlayActivity.start(getActivity(), playNodes);
                    return;
                }

                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(selectedDevice.UID);
                // This path is only for a matching UID that is already at status 2 while the phone
                // is not joined to an "IPC_" hotspot.
                if (hashCodeUID(selectedDevice.UID) && selectedDevice.connectionStatus == 2) {
                    WifiUtil wUtil = new WifiUtil(getActivity());
                    String ssid = wUtil.getSSID();
                    // Both an exact "IPC_" SSID and any SSID containing "IPC_" skip the reconnect
                    // and upgrade handling below.
                    if (!"IPC_".equals(ssid) && !wUtil.getSSID().contains("IPC_")) {
                        if (UIFuntionUtil.isFindcamCompany()) {
                            // For these builds, any device whose jmodel does not contain "AC" is
                            // forced to reconnect, and the click ends there. jmodel must be
                            // non-null here.
                            if ((UIFuntionUtil.isFindcamCompany()) && !selectedDevice.jmodel.toUpperCase().contains("AC")) {
                                if (selectedDevice.isNvrHost) {
                                    channelManagement.StopPPPP(did);
                                } else {
                                    channelIpcManagement.StopPPPP(did);
                                }
                                selectedDevice.reSetConnect();

                                try {
                                    // The 300 ms pause separates the stop from the new connection
                                    // thread, which blocks the calling thread for that long.
                                    // Interruptions are ignored.
                                    Thread.sleep(300);
                                } catch (Exception e) { }
                                ThreadUtil.INST.excute(new StartPPPPThreadOne(selectedDevice));
                                // The list is refreshed so the row shows the reset connection
                                // state right away.
                                updateAdapter();
                                return;
                            }
                        }else if (selectedDevice.StatusP2Pmode == 2) {
                            DialogUtil.getInstance().showDelDialog(getActivity(),
                                    getString(R.string.MyCameraStringMix_TiShi),
                                    getString(R.string.MyCameraStringMix_updateuid) + "." + getString(R.string.MyCameraStringMix_SheXiangJiShengJiShaoHJZQDY3FZ), new DialogUtil.Dialogcallback() {

                                        @Override
                                        public void dissmiss() {
                                        }

                                        @Override
                                        public void commit() {
                                            Intent mIntent = new Intent( getActivity(),
                                                    MyActivityMix_UIDDeivceLanSearchActivity.class);
                                            mIntent.putExtra("ADDTYPE_CONFIG_STR",4081);
                                            mIntent.putExtra("UID", selectedDevice.UID);
                                            startActivity(mIntent);
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    });
                            return;
                        }
                    }
                }

                LogHelper.e("main","设备列表点击！OnItemClickListener selectedDevice.count_unauth ="+selectedDevice.count_unauth);
                // The delete prompt appears once more than 3 unauthorized attempts have been
                // counted, so on the fourth, and only when the build allows deletion.
                if ( (selectedDevice.count_unauth > 3)&& UIFuntionUtil.isPasswordErrorMoreDelDevice()) {
                    DialogUtil.getInstance().showComfirmDelDialog(getActivity(),
                            getString(R.string.MyCameraStringMix_DengLuSheXiangJi),
                            getString(R.string.MyCameraStringMix_NiDeSheBeiDuoCiMMCWHWSQJHSCSBQZXTJ), new DialogUtil.Dialogcallback() {

                                @Override
                                public void dissmiss() {
                                }

                                @Override
                                public void commit() {
                                    doDeleteMyNVR();
                                    // The shown list is re-evaluated after the device is deleted.
                                    isShowCamera(mCameraList);

                                }

                                @Override
                                public void cancel() {
                                }
                            });
                    return;
                }

                if (selectedDevice.isNvrHost) {
                    // The click is ignored for NVR hosts.
                    return;//NVR不用点进去
                } else if (UIFuntionUtil.isOnlyHunting()) {
                    // Hunting builds reset the hotspot connection arguments and try the device
                    // hotspot first.
                    resetConnectHotdotArgs();
                    connectDeviceHotDot(selectedDevice);
                    // If the device is not accepted as the connected one, the phone leaves any
                    // "IPC_" hotspot and the click ends.
                    if (!getInstance().filterConnectDevice(selectedDevice.UID)) {

                        String ssid = NetworkUtil.getCurrentSSID(getActivity());
                        LogHelper.d("getCurrentSSID ssid:" + ssid);
                        if (ssid.contains("IPC_"))
                            WiFiConnectionUtil.getInstance().disconnectedWiFi();
                        return;
                    }
                }

                // If the connection was started less than 7000 ms ago, the click only shows the
                // "connecting" toast. For example, a start 3000 ms ago returns here, while one
                // 8000 ms ago goes on. camera comes from the lookup above, so the device must
                // already exist in the channel manager.
                if ((selectedDevice.connectionStatus == 0 || (selectedDevice.lineing && !selectedDevice.isLowPowerDevice)) && (System.currentTimeMillis() - camera.getTimeStartDevice()) < 7000) {
                    ToastUtils.showShort(getActivity(), "" + getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                    return;
                }

                // This counts every click that gets past the checks above, even ones that stop at
                // a later dialog or check.
                selectedDevice.connectionNumber++;

                // Status 11 asks the user to apply for access. Cancelling raises connect_count and
                // retries the connection off the UI thread.
                if (selectedDevice.connectionStatus == 11) {
                    DialogUtil.getInstance().showDelDialog(getActivity(),getString(R.string.MyCameraStringMix_DengLuSheXiangJi),
                            getString(R.string.MyCameraStringMix_SheBeiWeiShouQuanDengLQQLXGLYFXZH), new DialogUtil.Dialogcallback() {

                                @Override
                                public void dissmiss() {
                                }

                                @Override
                                public void commit() {
                                    showApplyUserNameDialo(selectedDevice);
                                }

                                @Override
                                public void cancel() {
                                    selectedDevice.connect_count++;
                                    ThreadUtil.INST.excute(new Runnable() {
                                        @Override
                                        public void run() {
                                            ReconnectOne(selectedDevice);
                                        }
                                    });
                                }
                            });
                    return;
                }

                // This branch is an empty pass-through. Only status 8 reaches the else, which asks
                // for the password and stops.
                if (selectedDevice.connectionStatus == 2
                        || selectedDevice.connectionStatus != 8) {
                } else {
                    if (selectedDevice.connectionStatus == 8) {
                        showPWDDialo();
                    }
                    return;
                }
                // Users flagged as illegal stop here, before any connection or live view is
                // started.
                if (IllegalUser(selectedDevice))// 非法用户就退出
                    return;

                // The "loading video" toast is only shown for devices that are ready to stream and
                // are not low power.
                if ((selectedDevice.connectionStatus == 2
                        || selectedDevice.connectionStatus == 12)
                        && !selectedDevice.isLowPowerDevice) {
                    ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_JiaZaiShiPin));
                }

                // The size is checked again because the list can change between the click and this
                // point.
                if (position < mCameraList.size()) {
                    // From here on, the work runs on a pool thread. The selectedDevice field is
                    // read when the task runs, not when the click happened. Toasts are posted back
                    // with runOnUiThread because this thread cannot touch views.
                    ThreadUtil.INST.excute(new Runnable() {
                        @Override
                        public void run() {
                            // An NVR host at status 10 logs in with the stored view credentials
                            // before the checks below.
                            if (selectedDevice.connectionStatus == 10 && selectedDevice.isNvrHost) {
                                channelManagement.Logindevice(did, selectedDevice.viewAccount, selectedDevice.viewPassword);
                            }

                            // When goLiveWhenOnline() is set and the device is neither at status 2
                            // nor 8, a reconnect runs on this worker thread and the method ends.
                            // Live view is not opened. run() is called directly, so the connection
                            // attempt finishes before the toast is posted.
                            if (UIFuntionUtil.goLiveWhenOnline()
                                    && selectedDevice.connectionStatus != 2 && selectedDevice.connectionStatus != 8) {
                                selectedDevice.connect_count = 0;
                                String uid = selectedDevice.UID;
                                String after_authpassword = selectedDevice.viewAccount;
                                String pwd = selectedDevice.viewPassword;
                                new StartPPPPThreadOne(selectedDevice).run();
                                getActivity().runOnUiThread(new Runnable() { // 在UI线程中执行
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(getActivity(), "" + getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                    }
                                });
                                return;
                            }

                            // A device that is not live-ready and not low power is reconnected
                            // instead of opened. The reconnect counter is reset first, so it
                            // starts again from zero.
                            if (selectedDevice.connectionStatus != 2
                                    && selectedDevice.connectionStatus != 8
                                    && selectedDevice.connectionStatus != 12
                                    && !selectedDevice.isLowPowerDevice) {
                                LogHelper.d("test","重连设备！！！  selectedDevice.UID="+selectedDevice.UID);
                                selectedDevice.connect_count = 0;
                                String uid = selectedDevice.UID;
                                String after_authpassword = selectedDevice.viewAccount;
                                String pwd = selectedDevice.viewPassword;
                                // Devices with an HS play node are refreshed through
                                // refreshDevRunnable after 100 ms instead of starting a PPPP
                                // thread.
                                if (selectedDevice.mHs_PlayNode != null) {
                                    handler.postDelayed(refreshDevRunnable,100);
                                } else {
                                    new StartPPPPThreadOne(selectedDevice).run();
                                }
                                getActivity().runOnUiThread(new Runnable() { // 在UI线程中执行
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(getActivity(), "" + getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                    }
                                });
                                // These builds redraw only the clicked row, and all others rebuild
                                // the whole adapter.
                                if (UIFuntionUtil.isOnlyDeDian() || UIFuntionUtil.isSmartLock()) {

                                    updateSingleRow(position);
                                } else{
                                    updateAdapter();
                                }

                                return;
                            }

                            // && binds tighter than ||, so status 2 or 12 always opens live view.
                            // The goLiveWhenOnline() check only limits the low-power case.
                            if (selectedDevice.connectionStatus == 2
                                    || selectedDevice.connectionStatus == 12 || selectedDevice.isLowPowerDevice
                                    && !UIFuntionUtil.goLiveWhenOnline()) {
                                LogHelper.d("test", "进入直播界面，开启直播  selectedDevice.UID="+selectedDevice.UID);
                                // Before a live view opens, every NVR marked as playing is
                                // cleared, and each of its channels still playing is stopped. This
                                // leaves only the newly selected stream active.
                                Iterator<DeviceInfo> it = mCameraList
                                        .iterator();
                                while (it.hasNext()) {
                                    DeviceInfo mDevice = it.next();
                                    if (mDevice.isNvrHost) {
                                        if (mDevice.isPlay) {
                                            mDevice.isPlay = false;

                                            Iterator<DeviceInfo> it_nvr = mDevice.getNvrList().iterator();
                                            while (it_nvr.hasNext()) {
                                                DeviceInfo nvr_deivce = it_nvr.next();
                                                if (nvr_deivce.isPlay) {
                                                    nvr_deivce.isPlay = false;
                                                    channelManagement.StopPPPPLivestreamFromNvr(nvr_deivce.UID, 0);
                                                }
                                            }
                                        }
                                    }
                                }

                                DeviceInfo mDeviceInfo = mCameraList.get(position);
                                Bundle bundle = new Bundle();
                                bundle.putString("dev_uid", mDeviceInfo.UID);
                                bundle.putString("dev_uuid", mDeviceInfo.UUID);
                                bundle.putString("dev_nickName", mDeviceInfo.nickName);
                                bundle.putString("conn_status", mDeviceInfo.Status);
                                bundle.putString("view_acc", mDeviceInfo.viewAccount);
                                bundle.putString("view_pwd", mDeviceInfo.viewPassword);
                                bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
                                if(UIFuntionUtil.showCallingViewLive()) {
                                    if (mDeviceInfo.getFgSupportDbFpLock() == 1) {
                                        bundle.putInt("isReceiveCall", 1);//这里用于直播界面判断是门锁还是可视对讲设备，要显示接听和拒绝
                                    }
                                }

                                Intent intent = new Intent();
                                intent.putExtras(bundle);

                                // Low-power devices use their own activity selection. Here,
                                // several branches start the stream before the screen opens, while
                                // others leave it to the target activity.
                                if (mDeviceInfo.isLowPowerDevice
                                        && !UIFuntionUtil.goLiveWhenOnline()) {

                                    if (mDeviceInfo.connectionStatus == 0) {//如果断开再重连，一定要发起连接 否则直播界面获取不到av channel

                                        MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDeviceInfo.UID);
                                        // The connection is restarted only if the last start is
                                        // more than 7000 ms old. This keeps repeated clicks from
                                        // stacking connection attempts.
                                        if((System.currentTimeMillis()-camera.getTimeStartDevice())>7000){
                                            new StartPPPPThreadOne(mDeviceInfo).run();
                                        }
                                    }
                                    // && binds tighter than ||, so version "46" always takes this
                                    // branch whatever the lock flag is.
                                    if (mDeviceInfo.getFgSupportDbFpLock() == 1&& UIFuntionUtil.showCallingViewLive()
                                            || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                                            ) {
                                        if (MyActivityMix_UbiaApplication
                                                .isVersionNameSub("46")
                                                ) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString("dev_uid", mDeviceInfo.UID);
                                            mBundle.putString("dev_uuid", mDeviceInfo.UID);
                                            mBundle.putInt("isdoolbeel", 100);
                                            if(UIFuntionUtil.showCallingViewLive()) {
                                                mBundle.putInt("isReceiveCall", 1);
                                                mBundle.putBoolean("isLive", true);
                                            }
                                            intent.putExtras(mBundle);

                                            intent.setClass(getActivity(),
                                                    MyActivityMix_LiveViewYLianIPCActivity.class);
                                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(
                                                    mDeviceInfo.UID, 1);
                                        } else {
                                            intent.setClass(getActivity(),
                                                    MyActivityMix_VelbevoDoorBellActivity.class);
                                        }
                                    } else if (MyActivityMix_UbiaApplication
                                            .isVersionNameSub("53")) {
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(mDeviceInfo.UID, 1);
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewCseeCamPlusActivity.class);
                                    }else if (UIFuntionUtil.isOnlyHunting()) {
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(mDeviceInfo.UID, 1);
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewHuntIPCActivity.class);
                                    }else if (UIFuntionUtil.isOnlyEZCam()) {
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(mDeviceInfo.UID, 1);
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewStuCamIPCActivity.class);
                                    }
                                    else if (UIFuntionUtil.isOnlyDeDian())
                                        intent.setClass(getActivity(),
                                                MyActivityMix_LiveViewDeDianIPCActivity.class);
                                    else {

                                        intent.setClass(getActivity(), MyActivityMix_DoorBellLiveActivity.class);
                                    }

                                } else {

                                    if (mDeviceInfo.getFgSupportDbFpLock() == 1
                                            && UIFuntionUtil.showCallingViewLive()
                                            || MyActivityMix_UbiaApplication
                                            .isVersionNameSub("46")
                                            ) {
                                        if (MyActivityMix_UbiaApplication
                                                .isVersionNameSub("46")
                                                ) {
                                            Bundle mBundle = new Bundle();
                                            mBundle.putString(
                                                    "dev_uid",
                                                    mDeviceInfo.UID);
                                            mBundle.putString(
                                                    "dev_uuid",
                                                    mDeviceInfo.UID);
                                            mBundle.putInt("isdoolbeel", 100);
                                            if(UIFuntionUtil.showCallingViewLive()) {
                                                mBundle.putInt("isReceiveCall", 1);
                                            }
                                            mBundle.putBoolean("isLive", true);
                                            intent.putExtras(mBundle);

                                            intent.setClass(getActivity(),
                                                    MyActivityMix_LiveViewYLianIPCActivity.class);
                                            CPPPPIPCChannelManagement
                                                    .getInstance()
                                                    .StartPPPPLivestream(
                                                            mDeviceInfo.UID, 1);
                                        } else {
                                            intent.setClass(getActivity(),
                                                    MyActivityMix_VelbevoDoorBellActivity.class);
                                        }
                                    } else {
                                        // For devices that are not low power in this branch, the
                                        // stream always starts before the target activity is
                                        // chosen.
                                        CPPPPIPCChannelManagement.getInstance()
                                                .StartPPPPLivestream(
                                                        mDeviceInfo.UID, 1);
                                        if (MyActivityMix_UbiaApplication
                                                .isVersionNameSub("53")) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewCseeCamPlusActivity.class);
                                        }else if (UIFuntionUtil.isOnlyDeDian()) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewDeDianIPCActivity.class);
                                        } else if (UIFuntionUtil.isOnlyHunting()) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewHuntIPCActivity.class);
                                        } else if (UIFuntionUtil.isOnlyEZCam()) {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewStuCamIPCActivity.class);
                                        }
                                        else {
                                            intent.setClass(
                                                    getActivity(),
                                                    MyActivityMix_LiveViewYLianIPCActivity.class);
                                        }

                                    }
                                }
                                // Live view is opened with request code 1, so the result comes
                                // back to this fragment.
                                startActivityForResult(intent, 1);

                                LogHelper.v("test", "MainCameraFragment Current time = "
                                        + System.currentTimeMillis() + "  vrMode:"
                                        + selectedDevice.getVrmode()
                                        + "   installMode:"
                                        + selectedDevice.getInstallmode());
                                // The motion-detection flag is cleared once live view has been
                                // launched for this device.
                                getexistCamera(mCameraList.get(position).UID).hasMotiondetection = false;
                            }
                        }
                    });

                }
            }

            LogHelper.d(" 加载时间："+(System.currentTimeMillis() - btime));
            btime = System.currentTimeMillis();
        } catch (Exception e) {
            LogHelper.v("IOTCamera", "IOTCamera listViewOnItemClickListener Exception ");
            e.printStackTrace();
        }

    }

    private Handler handler;
    /**
     * This holds the time of the last accepted item click and is used by the 1000 ms debounce.
     */
    private long itemclicklasttime;
    /**
     * The device of the last accepted click is read later by dialog callbacks and pool threads.
     */
    DeviceInfo selectedDevice;

    private Handler handler1;
    private String did;
    CPPPPChannelManagement channelManagement;
    CPPPPIPCChannelManagement channelIpcManagement;
    public boolean fragmentVisible ;
    private long nowtime;
    RefreshDevRunnable refreshDevRunnable;
    /**
     * While this is true, item clicks are ignored.
     */
    private boolean inSorting;

}
