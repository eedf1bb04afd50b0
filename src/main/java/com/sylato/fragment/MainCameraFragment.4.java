package com.sylato.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.telravio.api.ParseMsg;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SteRefreshLayout;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_MainActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;
import com.calmedor.MessageDealReceiver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MainCameraFragment extends BaseContentFragment
        implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener,
        BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult, PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface,
        RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

    private boolean isPullRefresh;

    private static int requestCode;
    private SteRefreshLayout mOrdersView;

    CPPPPChannelManagement channelManagement;
    CPPPPIPCChannelManagement channelIpcManagement;

    private ViewGroup mRootView;
    private DragSortListView mIpcSortPullToRefreshListView;

    private GridView device_gridView;

    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public static List<DeviceInfo> DeviceList_SearchHistory = Collections.synchronizedList(new ArrayList<DeviceInfo>());


    /**
     * 添加设备 View
     */
    private View addDeviceView;
    private boolean isListViewMode;
    private NVRListAdapter mNVRListAdapter;
    private DeviceInfo select_ipc_to_nvr;
    /**
     * 选中的NVR设备
     */
    private DeviceInfo select_nvr_device;
    public List<DeviceInfo> mAllIPCList;

    public boolean isIpcDevice;


    /**
     * 所有NVR 列表
     */
    public List<DeviceInfo> mAllNVRList;

    private Handler handler1;

    private static List<DeviceInfo> mCameraList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    private Handler handler;

    private DeviceInfo goPlayDev;

    DeviceInfo selectedDevice;


    private void initSetting() {
        SettingDeviceDialog dialog = new SettingDeviceDialog(getActivity());
        dialog.show();
    }

    private void doDeleteMyIPC() {
        // The channel is removed from the NVR first, then from the parent's list, and the lists
        // are rebuilt so the adapter shows the change.
        channelManagement.delDeviceFromNvr(select_nvr_device.UID, select_nvr_device.getiChannel());
        select_ipc_to_nvr.getNvrList().remove(select_nvr_device);
        getAllIPCAndNVR();
        if (isIpcDevice) {
            setData(mAllIPCList);
        } else {
            mNVRListAdapter.setData(mAllNVRList);
        }


    }

    public void delLocalDevice(DatabaseManager dbm) {
        SQLiteDatabase db = dbm.getReadableDatabase();
        // At most four snapshot rows are read, ordered by _id, so only those files are removed
        // from storage; the database rows for the UID are all removed afterwards.
        Cursor cursor = db.query("snapshot", // 表名
                new String[]{"_id", "dev_uid", "file_path", "time"}, // 查询的列
                "dev_uid = ?", // 查询条件
                new String[]{selectedDevice.UID}, // 查询条件的参数
                null, // 对查询的结果进行分组
                null, // 对分组的结果进行限制
                "_id LIMIT 4");  // 对查询的结果进行排序

        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(2));
            if (file.exists()) {
                file.delete();
            }
        }
        dbm.removeSnapshotByUID(selectedDevice.UID);
        dbm.removeDeviceByUID(selectedDevice.UID);
        cursor.close();
        db.close();
        removeDeviceTag();
    }

    private void doDeleteMyNVR() {
        removeDeviceByUID(selectedDevice.UID);
        DatabaseManager dbm = DatabaseManager.getInstance();

        // Local data is always removed; a logged-in user also has the device deleted on the
        // server.
        if (!loginUserUI()) {
            delLocalDevice(dbm);
        } else {
            delLocalDevice(dbm);
            RetrofitRxJavaNetWorkUtils.getInstance().delDevice(selectedDevice.UID);
        }
    }


    private void updateDevice(DeviceInfo deviceInfo) {
        DatabaseManager.getInstance().updateDeviceInfoByDBID(selectedDevice.DBID,
                selectedDevice.UID, selectedDevice.nickName, "", "", selectedDevice.viewAccount,
                selectedDevice.viewPassword, selectedDevice.EventNotification, selectedDevice.channelIndex, selectedDevice.isPublic);
    }

    // after delete device we also need to remove the notification tag user set
    public void removeDeviceTag() {
        if (selectedDevice != null) {
            NotificationTagManager.getInstance().removeTag(selectedDevice.UID);
            DeviceList.remove(selectedDevice);
            DeviceList_SearchHistory.remove(selectedDevice);
            NotificationTagManager.getInstance().removeTag(selectedDevice.UID);
        }

        getAllIPCAndNVR();
        if (!isIpcDevice) {
            mNVRListAdapter.setData(mAllNVRList);
        } else {
            if (UIFuntionUtil.isOnlyDeDian()) {
                setData(DeviceList);
            } else {
                setData(mAllIPCList);
            }
        }

        isShowCamera();
    }

    public static void removeByUidDeviceList_SearchHistory(String uid) {
        // Removing inside an index loop shifts the list, so an entry that directly follows a match
        // is not checked in that pass.
        for (int i = 0; i < DeviceList_SearchHistory.size(); i++) {
            DeviceInfo info = DeviceList_SearchHistory.get(i);
            String myuid = info.UID;
            if (myuid.equals(uid)) {
                DeviceList_SearchHistory.remove(info);
            }
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(getActivity().CONNECTIVITY_SERVICE);

        // The network state is read but ignored; this method always returns true.
        connectivityManager.getActiveNetworkInfo();
        return true;
    }

    public interface DialogCallBack {
        void goToEvent(String packageName);
    }

    private DialogCallBack callBack;

    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    private void quit() {
        MyCamera.uninit();
        // The native layer is shut down before the process is killed, and System.exit follows as a
        // second stop.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private View setupView() {
        View rootView = null;
        if (MyActivityMix_UbiaApplication.isTVPlatform) {
            rootView = View.inflate(getActivity(), R.layout.mylayout_m20210508_tv_camera_list, null);
        } else if (UIFuntionUtil.isFindcamCompany() && !isListViewMode) {
            rootView = View.inflate(getActivity(), R.layout.mylayout_m20210508_tv_camera_list, null);
        } else
            rootView = View.inflate(getActivity(), R.layout.mylayout_m20210508_camera_list, null);
        // The extra header stub is inflated only when the layout has the rel container, since only
        // some layouts carry it.
        if (UIFuntionUtil.isSmartLock() || UIFuntionUtil.isOnlyDeDian()) {
            RelativeLayout relitop = (RelativeLayout) rootView.findViewById(R.id.rel);
            if (relitop != null) {
                ViewStub vsDeDian = (ViewStub) rootView.findViewById(R.id.eyedot_viewsub_rel);
                if (vsDeDian != null) {
                    vsDeDian.inflate();
                }
            }
        }

        mRootView = (ViewGroup) rootView;
        if (!MyActivityMix_UbiaApplication.isTVPlatform && isListViewMode) {
            mIpcSortPullToRefreshListView = (DragSortListView) rootView.findViewById(R.id.sort_pull_refresh_list);
            mOrdersView = (SteRefreshLayout) rootView.findViewById(R.id.refresh_view);
            mOrdersView.setOnRefreshListener(new SteRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(final SteRefreshLayout pullToRefreshLayout) {

                    // The refresh work is posted as a message one millisecond later, so it runs on
                    // a later turn of the main looper rather than inside the pull callback.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            isPullRefresh = true;
                            handler1.sendEmptyMessageDelayed(404, 1000);
                            // 结束刷新，否则界面会一直显示刷新
                            pullToRefreshLayout.refreshFinish(0);
                            showloading();
                            // Message 4071 arrives five seconds later; message 404 follows after
                            // one second.
                            handler1.sendEmptyMessageDelayed(4071, 5000);
                        }
                    }.sendEmptyMessageDelayed(0, 1); //发送一个空消息
                }
            });
            if (!MyActivityMix_UbiaApplication.isChinaSetting())
                mIpcSortPullToRefreshListView.setPadding(0, 18, 0, 0);
        } else {
            ViewStub vs = (ViewStub) rootView.findViewById(R.id.gridview_tv_viewstub);
            if (vs != null) {
                vs.inflate();
            }
            device_gridView = (GridView) rootView.findViewById(R.id.device_gridView);
            // The grid layout uses two columns only when list mode is off.
            if (device_gridView != null && !isListViewMode) {
                device_gridView.setNumColumns(2);
            }

            device_gridView.setVisibility(View.VISIBLE);
        }

        addDeviceView = getActivity().getLayoutInflater().inflate(R.layout.mylayout_m20210508_add_device_row, null);

        return rootView;
    }

    public void setGoPlayDev(String ParentUUID, int ichannel) {
        DeviceInfo nvrHost = getexistDevice(ParentUUID);
        List<DeviceInfo> nvrList = nvrHost.getNvrList();

        // A channel number larger than the NVR's list size is treated as an unknown device; a null
        // list would fail here before the null check below.
        if (ichannel > nvrList.size()) {
            LogHelper.e("", ">>>>>>NVR 设备报警，设备不存在 ");
            return;
        }
        if (nvrList != null && nvrList.size() > 0) {
            for (int i = 0; i < nvrList.size(); i++) {
                // goPlayDev is set to the first matching channel even when it is offline; the
                // offline case only logs and returns.
                if (nvrList.get(i).getiChannel() == ichannel) {
                    goPlayDev = nvrList.get(i);
                    if (!goPlayDev.online) {

                        LogHelper.e("", ">>>>>>goPlayDev 不在线");
                        return;
                    }
                    break;
                }
            }
        }
    }


    private void showNotification(DeviceInfo c, int channel, final int msgType, final long mmsgTime, final String url,
                                  final String ImageUrl, final String videoUrl, int mMsgNVRChannel) {

        // The device is looked up again by UID and marked as having motion detection before the
        // null check on c, so a null c fails here with a NullPointerException rather than at the
        // check below.
        DeviceInfo ppppDev = getexistCamera(c.UID);
        ppppDev.hasMotiondetection = true;

        // With the home switch shown, a device whose isAlarm is false raises no notification at
        // all.
        if (c != null) {
            if (!c.isAlarm && UIFuntionUtil.showHomeSwitchNotify())
                return;
        }


        boolean isNvrHost = c.isNvrHost;

        try {
            NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

            Bundle mbundle = new Bundle();
            mbundle.putString("dev_uuid", c.UUID);
            mbundle.putString("dev_uid", c.UID);
            mbundle.putString("dev_nickName", c.nickName);
            mbundle.putInt("camera_channel", channel);
            mbundle.putString("view_acc", c.viewAccount);
            mbundle.putString("view_pwd", c.viewPassword);
            mbundle.putInt("mNvrChannel", mMsgNVRChannel);
            Intent mintent = new Intent(getActivity(), MyActivityMix_MainActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mintent.putExtras(mbundle);
            // requestCode is bumped once here and again inside the getActivity call, so each
            // notification advances it by at least two and every PendingIntent gets a distinct
            // request code, keeping earlier ones from being replaced.
            requestCode++;
            PendingIntent pi = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            PendingIntent contentIntent;

            // From API 23 the content intent is created immutable; older releases use
            // FLAG_UPDATE_CURRENT instead, so an existing PendingIntent with the same code gets
            // the new extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                contentIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            Calendar now = Calendar.getInstance();
            now.setTimeZone(TimeZone.getDefault());
            // A message time of zero means the event carried no timestamp, so the current time is
            // used instead.
            if (mmsgTime == 0)
                now.setTimeInMillis(System.currentTimeMillis());
            else
                now.setTimeInMillis(mmsgTime);
            // Adding zero months leaves the calendar unchanged.
            now.add(Calendar.MONTH, 0);
            CharSequence from = getText(R.string.MyCameraStringMix_CongsJieShouShiJianJS);
            Notification mNotification = new Notification(MyActivityMix_UbiaApplication.APP_ICON, String.format(from.toString(), c.nickName), now.getTimeInMillis());

            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            int alarmType = msgType;
            // Message type 18 skips the do-not-disturb and mute preferences and always gets both
            // sound and vibration, with EventNotification forced to 3.
            if (alarmType != 18) {
                // The device's setting is captured before the preference overrides below write
                // back into c.EventNotification, so the overrides decide from the original value.
                int notificationType = c.EventNotification;

                if (UIFuntionUtil.showLeftPaneAlarmSwitch()) {
                    boolean isDontDisturbChecked = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED");
                    String disturbStart = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_START_TIME", "00:00");
                    String disturbEnd = PreferenceUtil.getInstance().getString("IS_DONT_DISTURE_END_TIME", "23:59");
                    // Defaults give a quiet window of 00:00 to 23:59, so with do-not-disturb on
                    // and no times saved nearly every event is suppressed.
                    Boolean isInDisturbPeriod = DateUtils.ComparisonDateSize(disturbStart, disturbEnd);
                    if (isDontDisturbChecked && isInDisturbPeriod) {
                        return;
                    }
                }

                if (UIFuntionUtil.showHomeSwitchNotify() && !c.isAlarm) {
                    return;
                }

                // EventNotification is a two-bit mask: 1 means sound, 2 means vibrate, 3 means
                // both and 0 means silent.
                if (c.EventNotification == 3) {
                    mNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                } else if (c.EventNotification == 2) {
                    mNotification.defaults = Notification.DEFAULT_VIBRATE;
                } else if (c.EventNotification == 1) {
                    mNotification.defaults = Notification.DEFAULT_SOUND;
                } else if (c.EventNotification == 0) {
                    mNotification.defaults = 0;
                }
                boolean isMute = PreferenceUtil.getInstance().getBoolean("IS_PUSHMUTE_CHECKED"); // 是否静音
                boolean isVibrate = PreferenceUtil.getInstance().getBoolean("IS_VIBRATE_CHECKED"); // 是否震动

                // 未静音且震动时保持设备原有设置
                if (isMute && isVibrate) { // 静音 + 震动
                    if (notificationType == 2 || notificationType == 3) {
                        mNotification.defaults = Notification.DEFAULT_VIBRATE;
                        c.EventNotification = 2;
                    } else {
                        mNotification.defaults = 0;
                        c.EventNotification = 0;
                    }
                } else if (!isMute && !isVibrate) {// 铃声
                    if (notificationType == 1 || notificationType == 3) {
                        mNotification.defaults = Notification.DEFAULT_SOUND;
                        c.EventNotification = 1;
                    } else {
                        mNotification.defaults = 0;
                        c.EventNotification = 0;
                    }
                } else if (isMute && !isVibrate) { // 静音
                    mNotification.defaults = 0;
                    c.EventNotification = 0;
                }


            } else {
                mNotification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                c.EventNotification = 3;
            }

            String mMsg = String.format(getText(R.string.MyCameraStringMix_CongsJieShouShiJianJS).toString(), c.nickName);
            mMsg += getText(R.string.MyCameraStringMix_XinJinShiJians).toString();
            mMsg += MessageUtils.getAlarmEventType(getActivity(), msgType, false);
            isNotLiveViewTop();
            NotificationManager manager = (NotificationManager) MyActivityMix_UbiaApplication.getInstance().getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            MyActivityMix_UbiaApplication.messageUID = c.UID;
            Bundle bundle = new Bundle();
            bundle.putString("dev_uid", c.UID);
            bundle.putString("dev_uuid", c.UID);
            bundle.putString("dev_uuid_deal", c.UID);
            bundle.putBoolean("NotificationManager", true);
            Intent intent = new Intent();

            intent.putExtras(bundle);
            intent.setClass(getActivity(), MyActivityMix_MainActivity.class);

            requestCode++;
            // The PendingIntent here is built from mintent, not from the intent with the
            // "NotificationManager" extra prepared above.
            PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPendingIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                mPendingIntent = PendingIntent.getActivity(getActivity(), requestCode++, mintent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

            Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(),
                    MyActivityMix_UbiaApplication.APP_ICON);
            String language = "" + getString(R.string.MyCameraStringMix_WeiZhi2);

            String mMessages = "";
            if (c.isNvrHost) {
                int language_params = MyActivityMix_UbiaApplication.isChinaSetting() ? 0 : 1;
                // For an NVR host the text comes from the parsed alarm message for the NVR
                // channel; language parameter 0 selects the China setting and 1 all others.
                mMessages = ParseMsg.ParseMessage(ParseMsg.ParseMessage(0, msgType, mMsgNVRChannel, 0, 0, 0, language_params, 0));

            } else {
                mMessages = c.nickName
                        + "\t"
                        + MessageUtils.getMessageType(MyActivityMix_UbiaApplication.getInstance()
                        .getApplicationContext(),msgType, "")
                        + "\t" + getString(R.string.MyCameraStringMix_ChuFa);
            }

            // The notification built above is never posted here; the alert is handed to
            // MessageDealReceiver as a pass-through message with the composed text.
            MessageDealReceiver.getInstance().onReceivePassThroughMessage(MyActivityMix_UbiaApplication.getInstance()
                    .getApplicationContext(), c.UID, msgType, mMessages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getRunningActivityName(String mAuth) {
        ActivityManager am = (ActivityManager) MyActivityMix_UbiaApplication.getInstance()
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is inspected, so this reports whether the given name is part of the
        // foreground activity's class name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos.size() > 0) {
            String runningActivity = runningTaskInfos.get(0).topActivity.getClassName();
            return runningActivity.contains(mAuth);
        }
        return false;
    }

    private void startOnGoingNotification(String s) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent mintent = new Intent(getActivity(), MyActivityMix_MainActivity.class);
            mintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            requestCode++;
            PendingIntent contentIntent = PendingIntent.getActivity(getActivity(), requestCode, mintent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            CharSequence from = getText(R.string.MyCameraStringMix_sZhengZaiZhiXingZhong);
            Notification mNotification = new Notification(MyActivityMix_UbiaApplication.APP_ICON, String.format(from.toString(), ""), 0);
            // Ongoing flag keeps this notification in the shade until stopOnGoingNotification
            // cancels id 0.
            mNotification.flags |= Notification.FLAG_ONGOING_EVENT;//resident cant be removed
            mNotificationManager.notify(0, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids 0 and 1 are both cancelled; id 0 is the one startOnGoingNotification posts.
     */
    public void stopOnGoingNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(0);
        mNotificationManager.cancel(1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String uid;

        switch (requestCode) {
            case 666:
                break;

            case 1113:
                break;
            case 345:
                // Result 1114 carries the UID of a device deleted in the started screen; its
                // connection is stopped before it leaves the lists.
                if (resultCode == 1114) {
                    String delDev = data.getStringExtra("uid");
                    CPPPPChannelManagement.getInstance().StopPPPP(delDev);
                    CPPPPChannelManagement.getInstance().removeCameraItem(delDev);
                    removeDeviceByUID(delDev);
                    isShowCamera(mCameraList);
                }
                break;
            case 1111:
                if (resultCode == 1112) {
                    String addNvrDevice = data.getExtras().getString("dev_uid");
                    if (addNvrDevice != null)
                        for (int i = 0; i < DeviceList.size(); i++) {
                            if (addNvrDevice.equals(DeviceList.get(i).UID)) {
                                DeviceList.get(i).currentPage = 0;
                                DeviceList.get(i).getNvrList().clear();
                                getAllIPCAndNVR();
                                if (isIpcDevice) {
                                    setData(mAllIPCList);
                                } else {
                                    mNVRListAdapter.setData(mAllNVRList);
                                }
                                channelManagement.getNvrDeviceList(addNvrDevice);
                            }
                        }
                }
                break;
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    case 123:
                        Bundle b = data.getExtras();
                        String cuuid = b.getString("dev_uuid");
                        String uuid = b.getString("dev_uid");
                        byte[] msgtypetime = b.getByteArray("snapshot");
                        int camera_channel = b.getInt("camera_channel");

                        final DeviceInfo devinfo = getexistDevice(uuid);
                        // NVR hosts and plain cameras use separate channel managers, so the stop
                        // goes to the one that owns this UID.
                        if (devinfo.isNvrHost) {
                            channelManagement.StopPPPP(uuid);
                        } else {
                            channelIpcManagement.StopPPPP(uuid);
                        }

                        // The reconnect waits 200 ms so that the stop above takes effect first.
                        handler.postDelayed(new Runnable() {    //connect
                            @Override
                            public void run() {
                                StartPPPP(devinfo.nickName, devinfo.UID, devinfo.viewAccount, devinfo.viewPassword);
                            }
                        }, 200);
                        break;
                    case 33333:
                        uid = data.getExtras().getString("dev_uid");
                        if (uid != null) {
                            for (int i = 0; i < DeviceList.size(); i++) {
                                if (uid.equals(DeviceList.get(i).UID)) {
                                    DeviceList.get(i).currentPage = 0;
                                    DeviceList.get(i).getNvrList().clear();
                                    getAllIPCAndNVR();
                                    if (isIpcDevice) {
                                        setData(mAllIPCList);
                                    } else {
                                        mNVRListAdapter.setData(mAllNVRList);
                                    }
                                    channelManagement.getNvrDeviceList(uid);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 2:
                // The lists are rebuilt only when the started screen returns RESULT_OK.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                getAllIPCAndNVR();
                if (isIpcDevice) {
                    setData(mAllIPCList);
                } else {
                    mNVRListAdapter.setData(mAllNVRList);
                }
                isShowCamera();
                break;

            case 556:
                break;
        }

    }
}
