package com.sylato.fragment;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevState;
import com.Player.web.websocket.ClientCore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.sylato.BridgeService;
import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseContentFragment;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.bean.UpdateType;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WiFiConnectionInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.ShadowLayout;
import com.sylato.widget.SteViewPage;
import com.wise.telravio7.R;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List screen for cameras and NVRs. It implements many listener interfaces from the IOTC, bridge,
 * Retrofit and Wi-Fi layers so it can be registered with each of them; most of those callbacks
 * have empty bodies here, so events arriving through them have no effect on this screen.
 */
public class MainCameraFragment extends BaseContentFragment implements IRegisterIOTCListener, IRegisterUBIAListener, BridgeService.IpcamClientInterface, View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemLongClickListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface, RetrofitRxjavaLogsInterface, WiFiConnectionInterface {

    /**
     * Static, so one list is shared by every instance of this fragment. The synchronized wrapper
     * locks each single call only. A loop of size() and get(i) calls is not atomic, so another
     * thread can change the list between those calls.
     */
    public static List<DeviceInfo> DeviceList = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    private DialogCallBack callBack;
    private TextView cancel_search;
    LoadingDialog mLoadingDialog;
    public List<DeviceInfo> mAllIPCList;
    public List<DeviceInfo> mAllNVRList;
    private NVRListAdapter mNVRListAdapter;
    public boolean isIpcDevice;
    public boolean isBLEDevice;
    CPPPPChannelManagement channelManagement;
    CPPPPIPCChannelManagement channelIpcManagement;
    String strFiter;
    private Handler handler1;
    DeviceInfo selectedDevice;

    /**
     * Does nothing unless UIFuntionUtil.isOnlyHunting() is true. When it runs, it replaces the NVR
     * adapter data with the devices whose addWay is 246 if isBLEDevice is set, or with all the
     * other devices if it is not.
     */
    private void judgeBLEDevice() {
        if (!UIFuntionUtil.isOnlyHunting()) {
            return;
        }

        if (isBLEDevice) {
            List<DeviceInfo> mList = new ArrayList<>();

            for (int i = 0; i < DeviceList.size(); i++) {
                DeviceInfo device = DeviceList.get(i);
                // The two filters test opposite conditions on addWay, so each device lands in
                // exactly one of the two lists.
                if (device.addWay == 246) {
                    mList.add(device);
                }
            }
            mNVRListAdapter.setData(mList);
        } else {
            List<DeviceInfo> mList = new ArrayList<>();

            for (int i = 0; i < DeviceList.size(); i++) {
                DeviceInfo device = DeviceList.get(i);
                if (device.addWay != 246) {
                    mList.add(device);
                }
            }
            mNVRListAdapter.setData(mList);
        }
    }


    /**
     * Opens a dialog to filter the list by a search string. OK applies the filter to whichever
     * list isIpcDevice selects. Cancel clears the filter and shows the full lists again.
     */
    private void showFiterNameDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);

        mAlertDialog.setView(view);

        final EditText camera_name_et = (EditText) view.findViewById(R.id.camera_name_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);//设置标题


        setting_title_tv.setText(getString(R.string.MyCameraStringMix_QingXuanZeYaoSouSuoDSB) + "");
        camera_name_et.setText(strFiter + "");//设置内容
        camera_name_et.setHint(getString(R.string.MyCameraStringMix_SouSuoFanWei) + "");

        name_change_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String s = camera_name_et.getText().toString().trim();
                // Input that is empty after trimming is rejected. The previous strFiter stays
                // unchanged and the dialog stays open.
                if (s.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                } else {
                    strFiter = s;
                    getAllIPCAndNVRFitter(strFiter);
                    // Only the list that matches the current mode is pushed to its adapter. The
                    // other filtered list is rebuilt as well but is not displayed.
                    if (isIpcDevice) {
                        setData(mAllIPCList);
                        if (mAllIPCList.size() == 0) {
                            ToastUtils.showLong(getActivity(), getString(R.string.MyCameraStringMix_SheXiangJiWeiZhaoDaoQZS));
                        }
                    } else {
                        mNVRListAdapter.setData(mAllNVRList);
                        if (mAllNVRList.size() == 0) {
                            ToastUtils.showLong(getActivity(), getString(R.string.MyCameraStringMix_SheXiangJiWeiZhaoDaoQZS));
                        }
                    }
                    // cancel_search is visible only while a filter is active. The cancel path
                    // below hides it again.
                    cancel_search.setVisibility(View.VISIBLE);
                    mAlertDialog.dismiss();
                }

            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the filter before the lists are rebuilt, so nothing stays narrowed.
                strFiter = "";

                getAllIPCAndNVR();
                if (isIpcDevice) {
                    setData(mAllIPCList);
                } else {
                    mNVRListAdapter.setData(mAllNVRList);
                }
                mAlertDialog.dismiss();
                cancel_search.setVisibility(View.GONE);

            }
        });
        mAlertDialog.show();
    }

    /**
     * The dialog is created on first use and reused afterwards, so repeated refreshes do not stack
     * new dialogs.
     */
    private void showloading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
        mLoadingDialog.showBackRel(false);
    }

    /**
     * Refreshes one device's state. For a HUASHI UID it asks ClientCore for the device state. For
     * any other UID it reconnects through ReconnectOne. Both paths show the loading dialog and
     * post message 4071 to handler1 after 2000 ms.
     */
    private void refreshDevice(final DeviceInfo mDeviceInfo) {
        selectedDevice = mDeviceInfo;
        if (UIFuntionUtil.isHUASHIUID(mDeviceInfo.UID)) {
            LogHelper.d("getDevState", "111开始获取设备状态");
            ClientCore clientCore = ClientCore.getInstance();
            if (DeviceList != null) {
                List<String> uidList = new ArrayList<>();
                for (int i = 0; i < DeviceList.size(); i++) {
                    // UIDs are lowercased before the duplicate check, so the comparison ignores
                    // case.
                    String uid = DeviceList.get(i).UID.toLowerCase();
                    if (!uidList.contains(uid) && !TextUtils.isEmpty(uid) && UIFuntionUtil.isHUASHIUID(uid)
                            && mDeviceInfo.UID.equalsIgnoreCase(uid)) {
                        uidList.add(uid);
                        // Stops at the first UID that matches the selected device, so uidList
                        // holds at most one entry. If nothing in DeviceList matches, no state
                        // request is sent.
                        break;
                    }
                }
                if (uidList.size() > 0) {
                    clientCore.getDevState(uidList, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            ResponseDevState responseDevState = (ResponseDevState) msg.obj;
                            // The reply is used only when the header code is 200 and both the body
                            // and its device list are non-null. Any other reply skips the state
                            // update and the follow-up work.
                            if (responseDevState != null && responseDevState.h != null && responseDevState.h.e == 200
                                    && responseDevState.b != null && responseDevState.b.devs != null) {
                                List<DevState> devs = responseDevState.b.devs;
                                for (int i = 0; i < devs.size(); i++) {
                                    DevState devState = devs.get(i);
                                    // The state is matched back by UID ignoring case, because the
                                    // request was sent with a lowercased UID.
                                    if (devState.dev_id.equalsIgnoreCase(mDeviceInfo.UID)) {
                                        mDeviceInfo.mHs_PlayNode.node.ucDevState = devState.state;
                                        // With ISSHOW_P2PMODE set, the state is forced to 1
                                        // whatever value the server returned.
                                        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
                                            mDeviceInfo.mHs_PlayNode.node.ucDevState = 1;
                                        }
                                        // Runs after the raw state is written, so the derived
                                        // fields are computed from the final value, including the
                                        // forced 1.
                                        mDeviceInfo.updateHsState();
                                        LogHelper.d("开始获取设备状态 umid:" + devState.dev_id
                                                + "  node.node.ucDevState:" + devState.state
                                                + "  node.mHs_PlayNode.node.ucDevState:"
                                                + mDeviceInfo.mHs_PlayNode.node.ucDevState);
                                    }
                                }
                                // The channel writes below run on ThreadUtil's executor instead of
                                // this handler's thread.
                                ThreadUtil.INST.excute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // query the arm/disarm state of an online device
                                        if (mDeviceInfo.online && UIFuntionUtil.isHUASHIUID(mDeviceInfo.UID)) {
                                            LogHelper.d("获取布撤防状态>>>>>>>>>.:" + mDeviceInfo.UID);
                                            // NVR hosts and IPCs use different channel managers
                                            // and different parseContent arguments (35 versus 7).
                                            // The NVR call also takes one extra trailing argument.
                                            if (mDeviceInfo.isNvrHost) {
                                                channelManagement.Write433DataDefence(mDeviceInfo.UID, 8458,
                                                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(35,
                                                                0, 35, 0, Packet.intToByteArray_Little(0)), 16, 0);
                                                // The flag is set after the child-list request and
                                                // is never cleared here, so this path requests the
                                                // NVR child list at most once per DeviceInfo.
                                                if (!mDeviceInfo.isGetingNvrChildList) {
                                                    channelManagement.getNvrDeviceList(mDeviceInfo.UID);
                                                    mDeviceInfo.isGetingNvrChildList = true;
                                                }
                                            } else {
                                                channelIpcManagement.Write433DataDefence(mDeviceInfo.UID, 8458,
                                                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7,
                                                                0, 7, 0, Packet.intToByteArray_Little(0)), 16);
                                            }
                                        }
                                        // Runs for every device, whether or not it is online.
                                        CPPPPIPCChannelManagement.getInstance().setMiPush(mDeviceInfo.UID);
                                    }
                                });
                                updateAdapter();
                            }
                            // Message 404 is removed whether the reply succeeded or failed.
                            handler1.removeMessages(404);
                            super.handleMessage(msg);
                        }
                    });
                }
            }
        } else {
            ReconnectOne(mDeviceInfo);
        }
        showloading();
        // Posted on both paths, after the loading dialog is shown.
        handler1.sendEmptyMessageDelayed(4071, 2000L);
    }

    private void getOnlineNvrChildDevCurrentImg() {

    }

    private void getOnlineNvrChildDevCurrentImg(DeviceInfo device) {

    }

    private void initSettingCamChannelLongPressPopWindow() {

    }

    private void setNvrList(DeviceInfo device) {

    }

    private void verifyCameraLimit() {

    }

    @Override
    public void BSSnapshotNotify(String did, byte[] snap, int len) {
    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] buf, int size) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String name, String version, int cap1, int cap2, int cap3,
                                              int cap4, int cap5, int cap6, int cap7, int cap8, int cap9, int cap10,
                                              int cap11, int cap12, int cap13, int cap14, int cap15, int cap16,
                                              int cap17, int cap18, int cap19, int cap20, int cap21, int cap22,
                                              int cap23, int cap24, int cap25, int cap26, int cap27) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean success) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String userID, byte[] cmdbuf, int imulti) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String uid,
                                            UpdateType updatefileinfotest) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean success) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String did, int cmd, int result) {

    }

    @Override
    public void CallWifiConfigToAddDevice(int state, Bundle bundle) {

    }

    @Override
    public void CallbackNetconfigStatus(int status, String msg) {

    }

    @Override
    public void Callback_GetPresetList(String did, int count, boolean success) {

    }

    @Override
    public void addDeviceCallback(String uid, boolean success) {

    }

    @Override
    public void addShareDeviceCallback(String uid, boolean success) {

    }

    @Override
    public void callBaceVideoData(String did, byte[] recvbuf, int length, int width, int heiht, int flag,
                                  int rate) {

    }

    @Override
    public void callBack() {

    }

    @Override
    public void callBackAudioData(byte[] data, int length, int flag, long timestamp) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String name, String version, int param1, int param2, int param3,
                                        int param4, int param5, int param6, int param7, int param8, int param9,
                                        int param10, int param11, int param12) {

    }

    @Override
    public void callBackCameraParamNotify(String did, int param1, int param2, int param3, int param4, int param5,
                                          int param6, int param7) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfoList) {

    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callBackGetWIFIList(String did, byte[] buf, int size) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean success) {

    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] recordData, int length, long timeStamp, int type,
                                               int index, int total, int end) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callBackUserParams(String uid, String user1, String pwd1,
                                   String user2, String pwd2, String user3, String pwd3) {

    }

    @Override
    public void callBack_PlayBackControlResult(String did, int command, int result) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String name, int cur_channel, int preset, int chn) {

    }

    @Override
    public void callback_presetAddSuccess(boolean success) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean success) {

    }

    @Override
    public void callback_presetReSuccess(boolean success) {

    }

    @Override
    public void connectFail() {

    }

    @Override
    public void connectTimeOut() {

    }

    @Override
    public void disconnectedWiFi() {

    }

    @Override
    public void failCreateWifiInfo() {

    }

    void getDevList(Message msg) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo device) {

    }

    @Override
    public void getDeviceLogs(List<DoorBellLog> logs) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String uid, String videoInfo, String mainHeight, String mainWidth, String subHeight, String subWidth, String channelCount, byte[] channelList) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> shareList) {

    }

    @Override
    public void getSingleDeviceNotReadLogs(List<DoorBellLog> logs) {

    }

    @Override
    public void getSingleDeviceOneDayAllLogs(List<DoorBellLog> logs) {

    }

    @Override
    public void getWechatPushStatusCallback(boolean enabled) {

    }

    @Override
    public void getWifiState(String did, int valid, int rssi) {

    }

    @Override
    public void isNotExsitSSid() {

    }

    @Override
    public void passwordError() {

    }

    @Override
    public void playStartError(final int status) {

    }

    @Override
    public void setAllDeviceLogsHasAllReadCallback(boolean success) {

    }

    @Override
    public void sharelogList(List<ShareDevice> shareList) {

    }

    public void updateDedianSingleDevice() {

    }


    /**
     * Input is params[0], the target path as a String, and params[1], the Bitmap to save. The
     * result is true only if the JPEG was fully written.
     */
    class MySaveImageTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Object... params) {
            boolean bResult = false;

            // A null or empty path returns false without touching the file system.
            if ((String) params[0] != null && ((String) params[0]).length() > 0) {
                FileOutputStream output = null;
                try {
                    // Passing false for append means an existing file at the path is overwritten.
                    output = new FileOutputStream((String) params[0], false);
                    // 将Bitmap压缩成JPEG编码，质量为90
                    ((Bitmap) params[1]).compress(Bitmap.CompressFormat.JPEG, 90, output);

                    output.flush();
                    output.close();

                    bResult = true;
                } catch (Exception e) {
                    bResult = false;
                    System.out.println("saveImage(.): " + e.getMessage());
                } finally {
                    // The finally block closes the stream on the failure path as well. On success
                    // it runs a second close after the explicit one.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else
                bResult = false;

            return bResult;
        }
    }

    /**
     * Holds the views of one list row so they are looked up only once per row. Because it is an
     * inner class, every holder keeps a reference to this fragment.
     */
    public final class ViewHolder {
        RelativeLayout ipc_rl;
        public ImageView img;
        public TextView info;
        public TextView onlinestatus;
        public TextView ivCameraState;
        public ImageView myplayButton;
        public TextView title, status;
        public ProgressBar mProgressBar;
        public ImageButton mSettingBt;
        public ImageView edit_init_pwd_img;
        public FrameLayout nvr_child_num_fl;
        public ImageView nvr_child_num_iv;
        public ImageView nvr_showchild_switch_iv;
        public ImageView ipc_setting_iv;
        public ShadowLayout shadowLayout;
        /**
         * The progress drawable is loaded when each holder is constructed. Fragment.getResources()
         * throws if the fragment is not attached to an activity, so holders can only be created
         * while it is attached.
         */
        public Drawable doading = MainCameraFragment.this.getResources()
                .getDrawable(R.drawable.image_findmycamera_home_progress_anim);
        public ImageView motiondet;
        public LinearLayout drag_handle2;
        public TextView connection_state_tv;
        public TextView connection_status_tv;
        public TextView tvCameraStateText;
        public ImageView connection_status_iv;
        public TextView DevUID;
        public TextView GCM_Prompt;
        public ImageView alarmButton;
        public LinearLayout nvr_list_item;
        public LinearLayout nvr_name_tv_ll;
        public LinearLayout telravio_arm_handle_ll;
        public LinearLayout telravio_arm_handle_ipc_ll;
        public ImageView telravio_arm_handle_arm_iv;
        public ImageView telravio_arm_handle_disarm_iv;
        public ImageView telravio_arm_handle_staybehind_iv;

        public LinearLayout reserved_box_ll;
        public LinearLayout home_switch_ll;
        public LinearLayout home_music_ll;
        public ImageView home_switch_iv;
        public ImageView home_music_iv;

        public ImageView telravio_arm_handle_arm_ipc_iv;
        public ImageView telravio_arm_handle_disarm_ipc_iv;
        public ImageView telravio_arm_handle_staybehind_ipc_iv;

        public LinearLayout ll_menu;

        public ImageView live_btn_dat_cloud_press_img;
        public int totalNum;
        public int showNum;

        public RelativeLayout nvr_list_rel;

        public FrameLayout ipc_setting_fl;
        public FrameLayout ipc_delete_fl;
        public FrameLayout ipc_rename_fl;
        public RelativeLayout ipc_msg_fl;
        public LinearLayout ipc_list_item;
        public ImageView ipc_device_img;
        public FrameLayout nvr_ipc_root;
        public TextView nvr_name_tv;
        public FrameLayout nvr_setting_fl;
        public FrameLayout nvr_rename_fl;
        public ImageView ipc_connection_state_iv;
        public FrameLayout nvr_showchild_switch_fl;
        public RelativeLayout nvr_child_list_rl;
        public SteViewPage nvr_child_vp;
        public RadioGroup nvr_page_rg;
        public ImageView cameraListItemThumbnail;
        public TextView cameraListItemPrimary;
        RelativeLayout eyedot_add_device_rel;
        RelativeLayout eyedot_device_rel;
        public ProgressBar progress_barlock;
        public ImageView msg_red_dot_img;
        public FrameLayout eventLayout;

    }

}
