/*
 * Shows the preset positions of one camera or NVR channel and opens a chosen preset in the edit
 * screen. getDataFromFather resolves the device from MainCameraFragment.DeviceList using the
 * intent extras. onResume then registers this activity with the CPPPPChannelManagement singleton,
 * empties presetList and, after 500 ms, asks for the preset list while a progress dialog spins.
 * Replies arrive through Callback_GetPresetList: each entry reply is forwarded to presetHandle,
 * which appends it to presetList on the main thread, and a reply with isSuccess true closes the
 * dialog and refreshes the adapter. An entry with index 31 on a device whose watch-preset flag is
 * 1 triggers a guard query, and callback_GetPresetGuradsInfo writes that answer back into the
 * entry.
 */
package com.sylato;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.PresetListAdapter;

/**
 * Receives channel-manager callbacks through two interfaces. Only callBack433Data,
 * Callback_GetPresetList and callback_GetPresetGuradsInfo have bodies; the other overrides are
 * empty.
 */
public class MyActivityMix_PresetListActivity extends BaseActivity implements View.OnClickListener,
                                                                              BridgeService.CallBack_GSetSystemParmCallbackResult,
                                                                              BridgeService.PlayInterface {
    private static String           TAG       = "MyActivityMix_PresetListActivity";

    private ImageView               back;
    private ImageView               rightIco;
    private ImageView               right_image;
    private TextView                title;

    /**
     * Backing list shared by reference with PresetListAdapter, so it is emptied in place and never
     * reassigned. It is cleared on resume and on manual refresh and filled one entry per
     * presetHandle message.
     */
    private List<PresetInfo>        presetList = new ArrayList<PresetInfo>();
    /**
     * getDataFromFather replaces this adapter, so the one in use is built on the application
     * context.
     */
    PresetListAdapter               adapter;
    private RelativeLayout          alarm_list_rl;
    private ListView                mListView;

    /**
     * Device, or NVR sub-device, found by getDataFromFather. It stays null when no match is found,
     * and then onResume and the refresh button send no request. onDestroy resets it to null.
     */
    private DeviceInfo              mDeviceInfo = null;
    private ProgressBar             mListprogressBar;
    /**
     * Main-thread handler built in onCreate. It runs the delayed list request and receives the
     * messages from callBack433Data. The back key sets it to null.
     */
    private Handler                 handler;
    final int                       ResultIndex = 0;
    private LinearLayout            ll_no_smart_home_tips;
    private ProgressDialog          progressDialog;
    /**
     * NVR channel from the intent, -1 when the extra is absent. It is passed with every
     * preset-list and guard request.
     */
    private int                     mNvrChannel;
    /**
     * Optional channel from the intent that takes the place of mNvrChannel when an NVR sub-device
     * is picked; -1 when absent.
     */
    private int                     nvrConversionChannel;

    @SuppressLint("HandlerLeak")
    private Handler                 presetHandle = new Handler() {
                                                     @Override
                                                     public void handleMessage(Message msg) {
                                                         Bundle bundle = msg.getData();
                                                         // 获取传递过来的Bundle对象
                                                         String presetName = bundle.getString("presetName");
                                                         // getInt returns 0 when the bundle has no
                                                         // presetIndex key.
                                                         int key = bundle.getInt("presetIndex");
                                                         switch (msg.what) {
                                                             // Code 2 carries one preset entry sent by
                                                             // Callback_GetPresetList.
                                                             case 2:
                                                                 PresetInfo presetInfo = new PresetInfo();
                                                                 presetInfo.setPresetName(presetName);
                                                                 presetInfo.setPresetIndex(key);

                                                                 // An entry with index 31 on a device whose
                                                                 // watch-preset flag is 1 triggers a guard query for
                                                                 // the same uid and channel.
                                                                 // callback_GetPresetGuradsInfo handles the answer by
                                                                 // finding the entry with index 31 again in
                                                                 // presetList.
                                                                 if (mDeviceInfo != null && mDeviceInfo.getFgSupportWatchPreset() == 1) {
                                                                     if (key == 31) {
                                                                         CPPPPChannelManagement.getInstance()
                                                                                               .getPresetGuards(mDeviceInfo.UID,
                                                                                                                mNvrChannel);
                                                                     }
                                                                 }

                                                                 // The entry is added without notifying the adapter.
                                                                 // The rows appear when the completion reply calls
                                                                 // notifyDataSetChanged.
                                                                 presetList.add(presetInfo);

                                                                 Log.i("presetInfo", "name = " + presetName + ", index = " + key);
                                                                 break;
                                                             // Codes 998, 999 and 1000 each show a fixed toast
                                                             // from the string resources. Any other code is
                                                             // ignored.
                                                             case 998:
                                                                 showToast(R.string.MyCameraStringMix_BangDingChengGong);

                                                                 break;
                                                             case 999:
                                                                 showToast(R.string.MyCameraStringMix_QuXiaoBangDingChengGong);

                                                                 break;
                                                             case 1000:
                                                                 showToast(R.string.MyCameraStringMix_CaoZuoShiBai);

                                                                 break;
                                                             default:
                                                                 break;
                                                         }
                                                     }
                                                 };
    private boolean                 isGetPresetListSuccess;                                // 是否能获取通道预置位列表
    /**
     * Holds the last preset passed to showDel or showEdit.
     */
    PresetInfo                      AlarmBeanthis;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The layout must be set before initView, because initView looks up views in it.
        setContentView(R.layout.mylayout_m20210508_activity_alarm_area_list);

        // initView must run before the adapter is attached, because it looks up mListView.
        initView();
        // The adapter starts from an empty list. getDataFromFather later attaches a second adapter
        // over the same list.
        presetList.clear();
        adapter = new PresetListAdapter(this, this, presetList);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Built on the main thread, so both the delayed request posted in onResume and the
        // messages from callBack433Data run there.
        handler = new Handler() {

            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String requestDevice = data.getString("requestDevice");
                byte[] infoContent = data.getByteArray("data");
                int editCmd = data.getInt("EditCmd");
                int allCounts = data.getInt("AllCounts");
                int endFlag = data.getInt("EndFlag");
                // With no payload the message is only logged. Otherwise it goes to the base
                // Handler, whose handleMessage does nothing by default.
                if (infoContent == null) {
                    LogHelper.v("R", "-MyActivityMix_AlarmAreaListActivity-\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588get data var4 is null");
                } else {
                    super.handleMessage(msg);
                }
            }

        };
        // Must run after mListView exists, since it sets a new adapter on it. It also resolves the
        // mDeviceInfo that onResume needs.
        getDataFromFather();

    }

    @Override
    protected void onResume() {

        // Both callbacks are registered before the request is sent, so the list replies come back
        // to this activity.
        CPPPPChannelManagement.getInstance().setPlayInterface(this);

        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

        // The list is cleared before each request because replies only append. Without this,
        // returning to the screen would show every preset twice.
        presetList.clear();
        adapter.notifyDataSetChanged();
        // The request waits 500 ms on handler. It is skipped when no device was resolved, for
        // example when the requested NVR channel has no sub-device.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mDeviceInfo) {
                    CPPPPChannelManagement.getInstance().getPresetList(mDeviceInfo.UID, mNvrChannel);
                }
            }
        }, 500);

        // The dialog appears at once, before the delayed request. Only a Callback_GetPresetList
        // reply with isSuccess true closes it.
        showDialog();

        super.onResume();
    }

    @SuppressLint("ResourceAsColor")
    public void showDialog() {
        progressDialog = new ProgressDialog(this);
        /* 设置风格为圆形进度条 */
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        /* 设置提示信息 */
        progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
        progressDialog.setCanceledOnTouchOutside(false);
        /* 让ProgressDialog显示 */
        progressDialog.show();
    }

    /**
     * Finds the title bar and list views and sets up the click handling. The refresh icon
     * right_image2 is shown. right_image is hidden but still gets a click listener, and onClick
     * has no case for its id.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        // This title id comes from a library's R class rather than the app's own R.
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_YuZhiWeiSheZhi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        rightIco = ((ImageView) findViewById(R.id.right_image2));
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
        rightIco.setVisibility(View.VISIBLE);
        right_image = (ImageView) findViewById(R.id.right_image);
        right_image.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
        right_image.setVisibility(View.GONE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco.setOnClickListener(this);
        right_image.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.list);
        alarm_list_rl = (RelativeLayout) findViewById(R.id.alarm_list_rl);
        ll_no_smart_home_tips = (LinearLayout) findViewById(R.id.ll_no_smart_home_tips);
        mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);
        ((TextView) findViewById(R.id.textView1)).setText(R.string.MyCameraStringMix_YuZhiWeiLieBiao);

    }

    @Override
    public void onClick(View v) {
        // Ids other than left_ll and right_image2 fall through the switch without action.
        switch (v.getId()) {
            case R.id.left_ll:
                this.finish();
                break;
            // A manual refresh clears the list before asking again. Like onResume, it asks only
            // when mDeviceInfo was resolved.
            case R.id.right_image2:

                showDialog();
                presetList.clear();
                adapter.notifyDataSetChanged();
                if (null != mDeviceInfo) {
                    CPPPPChannelManagement.getInstance().getPresetList(mDeviceInfo.UID, mNvrChannel);
                }

                break;
        }
    }

    /**
     * Opens MyActivityMix_EditAlarmAreaNvrActivity with the resolved device's ids, view
     * credentials, nickname and channels, plus the chosen preset. mDeviceInfo must be non-null,
     * because its fields are read directly.
     */
    public void showLiandong(PresetInfo presetInfo) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("Activity", "MyActivityMix_PresetListActivity");
        bundle.putLong("db_id", mDeviceInfo.DBID);
        bundle.putString("dev_uuid", mDeviceInfo.UUID);
        bundle.putString("dev_uid", mDeviceInfo.UID);
        bundle.putString("view_acc", mDeviceInfo.viewAccount);
        bundle.putString("view_pwd", mDeviceInfo.viewPassword);
        bundle.putString("dev_nickName", mDeviceInfo.nickName);
        bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
        // The boolean isPublic is sent as an int, 1 for true and 0 for false.
        bundle.putInt("camera_public", mDeviceInfo.isPublic ? 1 : 0);
        // The NVR channel is forwarded as it came in, even when nvrConversionChannel picked the
        // sub-device.
        bundle.putInt("nvrChannel", mNvrChannel);
        // The preset is passed as a Serializable extra.
        bundle.putSerializable("PresetInfo", presetInfo);
        intent.putExtras(bundle);
        intent.setClass(this, MyActivityMix_EditAlarmAreaNvrActivity.class);
        startActivity(intent);
    }

    /**
     * Only stores the preset in AlarmBeanthis; no request is sent here.
     */
    public void showDel(PresetInfo presetInfo) {
        this.AlarmBeanthis = presetInfo;
    }

    /**
     * Like showDel, this only stores the preset in AlarmBeanthis.
     */
    public void showEdit(PresetInfo presetInfo) {
        this.AlarmBeanthis = presetInfo;
    }

    /**
     * Reads the device uid and the two channels from the intent extras, then searches
     * MainCameraFragment.DeviceList. The intent must carry extras with dev_uid, because the search
     * calls equalsIgnoreCase on that value.
     */
    private void getDataFromFather() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String nDBID = bundle.getString("dev_uuid");
        String strDeviceID = bundle.getString("dev_uid");
        this.mNvrChannel = bundle.getInt("nvrChannel", -1);
        this.nvrConversionChannel = bundle.getInt("nvrConversionChannel", -1);
        // Stops at the first device whose UID matches, ignoring case. If none matches, mDeviceInfo
        // stays null.
        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            if (strDeviceID.equalsIgnoreCase(deviceInfo.UID)) {
                List<DeviceInfo> nvrList = deviceInfo.getNvrList();
                // A device with a non-empty NVR list and a channel of 0 or more is narrowed to the
                // sub-device on that channel. Otherwise the device itself is used.
                if (nvrList != null && nvrList.size() > 0 && mNvrChannel >= 0) {
                    int channel = mNvrChannel;
                    // Example: nvrChannel 2 with nvrConversionChannel 5 makes every comparison
                    // look for getiChannel 5. With conversion -1 it looks for 2. If no sub-device
                    // matches, mDeviceInfo stays null.
                    for (int i = 0; i < nvrList.size(); i++) {

                        // a converted channel, when given, replaces the requested one
                        if (nvrConversionChannel != -1 && nvrConversionChannel != channel) {
                            channel = nvrConversionChannel;
                        }

                        if (nvrList.get(i).getiChannel() == channel) {
                            this.mDeviceInfo = nvrList.get(i);
                            break;
                        }
                    }
                } else {
                    this.mDeviceInfo = deviceInfo;
                }

                break;
            }
        }
        // Replaces the adapter built in onCreate. Both adapters wrap the same presetList.
        adapter = new PresetListAdapter(this.getApplicationContext(), this, presetList);
        mListView.setAdapter(this.adapter);
        // Sets the activity's own title. The title bar TextView was already set in initView.
        this.setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler                     = null;
           this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Logs and drops the device reference.
        super.onDestroy();
        Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
        if (mDeviceInfo != null) {
            mDeviceInfo = null;
        }
    }

    /**
     * Empty, like most overrides below. They fill out the callback interfaces registered in
     * onResume, and this screen takes no action on them.
     */
    @Override
    public void callBackCameraAdvanceInfo(String strDID,
                                          String Model,
                                          String Vendor,
                                          int FgAntiFlick,
                                          int FgAntiFlickOpearting,
                                          int FgMicroSD,
                                          int FgAudioLine,
                                          int FgUpDown,
                                          int FgLeftRight,
                                          int FgFlip,
                                          int FgIRled,
                                          int FgIrLedMode,
                                          int FgEnableBrightness,
                                          int FgEnableContrast,
                                          int FgWIFISignal,
                                          int FgMultiStream,
                                          int FgV720,
                                          int FgH264Level,
                                          int FgEnableFrameRate,
                                          int FgEnableSharpness,
                                          int FgEnableHue,
                                          int FgEnableGamma,
                                          int FgEnablePIR,
                                          int FgEnableAlarm,
                                          int FgEnableWarn,
                                          int FgSupportMd,
                                          int FgPTZMode,
                                          int FgWDR,
                                          int FgVideoMode,
                                          byte[] Fg3DTunnel,
                                          String panorama_type,
                                          String camera_sensor_type,
                                          String tnp_version,
                                          String camera_sensor_version,
                                          String FgMsgPush,
                                          int FgPanoramaMode) {

    }

    /**
     * Video frame data is not used on this screen.
     */
    @Override
    public void callBackH264Data(String nDBID,
                                 byte[] h264,
                                 int type,
                                 int length,
                                 int time,
                                 int fps,
                                 int devMode,
                                 AVFrame avFrame) {

    }

    @Override
    public void playStartError(int channel_uid) {

    }

    @Override
    public void callBaceVideoData(String nDBID,
                                  byte[] video,
                                  int framdinfo,
                                  int type,
                                  int size,
                                  int timestamp,
                                  int frameCount) {

    }

    /**
     * Message notifications and system-parameter results are not acted on here.
     */
    @Override
    public void callBackMessageNotify(String nDBID, int msgType, int param) {

    }

    @Override
    public void callBackSetSystemParamsResult(String nDBID, int paramType, int result) {

    }

    @Override
    public void callBackGetSystemParamsResult(String nDBID, int paramType, int result) {

    }

    /**
     * Both WIFI list callbacks, differing only in the case of the first letter, are empty.
     */
    @Override
    public void callBackGetWIFIList(String nDBID, byte[] data, int workMode) {

    }

    @Override
    public void CallBackGetWIFIList(String nDBID, byte[] data, int workMode) {

    }

    /**
     * Audio data is not used on this screen.
     */
    @Override
    public void callBackAudioData(byte[] pcm, int type, int size, long timestamp) {

    }

    /**
     * Record search results are not acted on here.
     */
    @Override
    public void callBackRecordFileSearchResult(String nDBID,
                                               byte[] recordBuf,
                                               int recordCount,
                                               long channelIndex,
                                               int fromIndex,
                                               int toIndex,
                                               int currentTime,
                                               int timeTotal) {

    }

    /**
     * Packs the data reply into a Bundle and sends it to handler, with what set to result. strDID,
     * nSegIndex, nType and nBlockSID are not forwarded. Nothing is sent once the back key has set
     * handler to null.
     */
    @Override
    public void callBack433Data(String strDID, byte[] data, int result, int nEditCmd, int nAllSegNum, int nSegIndex, int nSendEndFlag, int nType, int nBlockSID) {

        if (handler != null) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            bundle.putInt("EditCmd", nEditCmd);
            bundle.putInt("AllCounts", nAllSegNum);
            bundle.putInt("EndFlag", nSendEndFlag);

            // The receiving handler reads only the bundle, and there only checks whether the data
            // array is null.
            Message message = new Message();
            message.what = result;
            message.setData(bundle);
            handler.sendMessage(message);
        }

    }

    /**
     * Camera parameter reports are not acted on here.
     */
    @Override
    public void callBackCameraParamInfo(String strDID,
                                        String strDeviceVersion,
                                        String strWifiVersion,
                                        int nVideoSize,
                                        int nContrastRatio,
                                        int nSightBrightness,
                                        int nColorconcentration,
                                        int nMicVolume,
                                        int nSpeakerVolume,
                                        int nFlipstate,
                                        int mAntiFlick,
                                        int nFormatVersion,
                                        int nInfrailLedNum,
                                        int nSystemSoundSwitch,
                                        int nSdcardsize) {

    }

    @Override
    public void callBackCameraParamNotify(String strDID,
                                          int nRecordstate,
                                          int nMicVolumetext,
                                          int nSpeakerVolumeText,
                                          int nSdcardTotalsize,
                                          int nSdcardLeftsize,
                                          int nLeftRightState,
                                          int nUpDownState) {

    }

    /**
     * NVR disk info is not shown on this screen.
     */
    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfos) {

    }

    @Override
    public void getWifiState(String deviceID, int StrengthLevel, int speed) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean result) {

    }

    @Override
    public void callBack_PlayBackControlResult(String nDBID, int msgType, int param) {

    }

    /**
     * The update-info and set-parameter result callbacks below are all empty on this screen.
     */
    @Override
    public void CallBack_Get_Updatefileinfo(String deviceID, UpdateType type) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String deviceID, int msgType, int param) {

    }

    /**
     * Push event pages are not handled here.
     */
    @Override
    public void callBack_PushEventData(String strDID, byte[] requestDevice, int type, int alarmType, int alarmID, int nPageIndex, int nTotalPage, int nEventNum, int nAlarmEventID, int nReserved) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String deviceID, byte[] recordBuf, int recordCount) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String deviceID, int msgType, int param) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String deviceID, int msgType, int param) {

    }

    /**
     * Sensor reports such as temperature and humidity are not handled on this screen.
     */
    @Override
    public void CallBack_ProcessEventSensorReport(
                                                  String deviceID,
                                                  byte[] data,
                                                  int nTmpCount,
                                                  int nCurIndex,
                                                  int nDataLen,
                                                  int nTmpChannel,
                                                  int nTemperature,
                                                  int nHumidity,
                                                  int nUnitType) {

    }

    /**
     * Capability reports are not read here, so the watch-preset check depends only on mDeviceInfo.
     */
    @Override
    public void CallBack_CameraCapabilityInfo(
                                              String strDID,
                                              String productSerialNumber,
                                              String sampleName,
                                              int PTZMode,
                                              int IFGsFgPTZKeepCstPitchCst,
                                              int PTZUpDownLimit,
                                              int PTZUpDownVelocity,
                                              int PTZPatrolVersion,
                                              int PTZPresetVersion,
                                              int HardwareOSDMode,
                                              int FgOSDMAX,
                                              int FgUnPlusStable,
                                              int SoftwareOSDMode,
                                              int FgPictureReverse,
                                              int FgPTZAxiasCtrVelocity,
                                              int FgRemoteCheckVersion,
                                              int FgPresetUseSpeed,
                                              int FgFlashInterval,
                                              int FgPTZMinLimitLeftRight,
                                              int FgPTZMaxLimitLeftRight,
                                              int FgCstPitchMode,
                                              int FgCruiseCruisePtzSpeed,
                                              int FgVideoWidthSize,
                                              int FgVideoHeightSize,
                                              int FgRTSPSZDType,
                                              int FgVideo1Width,
                                              int FgVideo1Height,
                                              int FgVideo2Width,
                                              int FgVideo2Height,
                                              int FgReserved) {

    }

    /**
     * NVR device info is not acted on here.
     */
    @Override
    public void getNvrDeviceInfoCallback(
                                         String strDID,
                                         String ChannelNumber,
                                         String BatteryPower,
                                         String BatteryStatus,
                                         String CameraAmounts,
                                         String strCloudVer,
                                         String nTNP_ver,
                                         byte[] ver) {

    }

    /**
     * Preset add and single-delete results are not acted on; this screen only lists presets.
     */
    @Override
    public void callback_presetAddSuccess(boolean previsitState) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean delPresetSate) {

    }

    /**
     * Handles the list one reply at a time. isSuccess false carries one entry, and isSuccess true
     * is treated as completion, with its name and index ignored. Entries go through presetHandle
     * and completion through runOnUiThread, so presetList and the views are changed on the main
     * thread.
     */
    @Override
    public void Callback_GetPresetList(String presetName, int presetIndex, boolean isSuccess) {
        if (isSuccess) {
            isGetPresetListSuccess = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancels the dialog from the most recent showDialog call, if it is still
                    // showing.
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    mListprogressBar.setVisibility(View.GONE);
                    // An empty result hides the list container. ll_no_smart_home_tips is not
                    // changed here.
                    if (presetList.size() > 0) {
                        alarm_list_rl.setVisibility(View.VISIBLE);

                    } else {
                        alarm_list_rl.setVisibility(View.GONE);
                    }
                    // This is where the rows added by presetHandle become visible.
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            Message msg = new Message();
            // Code 2 is the presetHandle case that builds and appends the entry.
            msg.what = 2;

            Bundle bundle = new Bundle();
            bundle.putString("presetName", presetName);
            bundle.putInt("presetIndex", presetIndex);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }

    }

    /**
     * Preset recall results are not acted on here.
     */
    @Override
    public void callback_presetReSuccess(boolean reSuccess) {

    }

    /**
     * Sensor-to-preset delete and add results are not handled on this screen.
     */
    @Override
    public void CallBack_DelSensorToPreset(boolean result) {

    }

    /**
     * Writes the guard answer into the first entry with index 31 and replaces its name with the
     * reported one. The uid and presetIndex arguments are not compared. If no entry 31 is in the
     * list yet, the answer is dropped. The adapter is not notified here, so the row shows the
     * change at the next notifyDataSetChanged.
     */
    @Override
    public void callback_GetPresetGuradsInfo(String uid, String presetName, int presetIndex, int fgSwitch, int wDelaySec) {
        for (PresetInfo presetInfo : presetList) {
            if (presetInfo.getPresetIndex() == 31) {
                presetInfo.setPresetName(presetName);
                presetInfo.setGurads(true);
                presetInfo.setFgSwitch(fgSwitch);
                presetInfo.setwDelaySec(wDelaySec);
                break;
            }
        }

    }

    /**
     * Differs from callBackCameraAdvanceInfo above only in the capital C; both are empty.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String dev_uid,
                                          String Model,
                                          String Vendor,
                                          int FgAntiFlick,
                                          int FgAntiFlickOpearting,
                                          int FgMicroSD,
                                          int FgAudioLine,
                                          int FgUpDown,
                                          int FgLeftRight,
                                          int FgFlip,
                                          int FgIRled,
                                          int FgIrLedMode,
                                          int FgEnableBrightness,
                                          int FgEnableContrast,
                                          int FgWIFISignal,
                                          int FgMultiStream,
                                          int FgV720,
                                          int FgH264Level,
                                          int FgEnableFrameRate,
                                          int FgEnableSharpness,
                                          int FgEnableHue,
                                          int FgEnableGamma,
                                          int FgEnablePIR,
                                          int FgEnableAlarm,
                                          int FgEnableWarn,
                                          int FgSupportMd,
                                          int FgPTZMode,
                                          int FgWDR,
                                          int FgVideoMode,
                                          byte[] Fg3DTunnel,
                                          String panorama_type,
                                          String camera_sensor_type,
                                          String tnp_version,
                                          String camera_sensor_version,
                                          String FgMsgPush,
                                          int FgPanoramaMode) {
    }

    /**
     * Adding a sensor to a preset is not handled on this screen.
     */
    @Override
    public void CallBack_SetSensorAddPreset(boolean result) {

    }


}
