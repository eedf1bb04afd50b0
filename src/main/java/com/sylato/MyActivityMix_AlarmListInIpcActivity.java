/*
 * Shows the defence areas (alarm zones) of one camera in a list and lets the user reload the list,
 * add an area or open one for editing. onCreate builds the views and finds the device whose UUID
 * and UID match the intent extras in MainCameraFragment.DeviceList. Each onResume registers this
 * activity as the channel manager's callback, shows a spinner dialog and, 500 ms later, sends
 * command 8454 with edit command 2. Replies come back through callBack433Data, which drops any
 * reply whose UID doesn't match the device and forwards the rest to the handler as Messages. The
 * handler turns each 36-byte entry into an sDefenceAreaInfoType in AlarmList, the list the adapter
 * also holds, and then refreshes the list, the empty-state views and the dialog.
 */
package com.sylato;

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

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AlarmListAdapter;

/**
 * Of the callback interface, only callBack433Data and the three show* methods have bodies here.
 * The adapter is given this activity as its second argument, and showLiandong, showDel and
 * showEdit are reached through it.
 */
public class MyActivityMix_AlarmListInIpcActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {
    private static String TAG = "MyActivityMix_AlarmListInIpcActivity";
    private LinearLayout ll_no_smart_home_tips;
    private RelativeLayout alarm_list_rl;
    private ListView mListView;
    /**
     * The same list instance is handed to every AlarmListAdapter built here, so the handler adds
     * to it and then calls notifyDataSetChanged. onResume and the refresh button clear it first,
     * so a reload does not add the same areas twice.
     */
    private List<AVIOCTRLDEFs.sDefenceAreaInfoType> AlarmList;
    private DeviceInfo mDeviceInfo = null;
    private ImageView back;
    private TextView title;
    private ImageView rightIco;
    private ImageView right_image;
    AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBeanthis;
    private ProgressDialog progressDialog;
    private ProgressBar mListprogressBar;
    AlarmListAdapter adapter;
    final int ResultIndex = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this field, which is
     * the main thread for an activity. That is why handleMessage may touch views directly even
     * though the replies come through a callback. msg.what carries the reply type from
     * callBack433Data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String requestDevice = bundle.getString("requestDevice");
            byte[] data = bundle.getByteArray("data");
            int EditCmd = bundle.getInt("EditCmd");
            int AllCounts = bundle.getInt("AllCounts");
            int EndFlag = bundle.getInt("EndFlag");
            // A reply with no payload is dropped here before any case runs, so it neither
            // refreshes the list nor closes the dialog.
            if (data == null) {
                LogHelper.v("R", "-MyActivityMix_AlarmAreaListActivity-▉▉▉███████▉▉▉███████get data var4 is null");
                return;
            }

            switch (msg.what) {
                case 8455:
                    // EditCmd is the operation the device answers. Case 2 answers the list request
                    // sent from onResume and from the refresh button.
                    switch (EditCmd) {
                        case 0:
                            // For edit commands 0, 1, 4 and 5 only the final reply (EndFlag 1)
                            // matters, and it only redraws the list.
                            if (EndFlag == 1) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            if (EndFlag == 1) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 2:
                            // EndFlag 1 ends a list transfer. The dialog from showDialog and the
                            // inline progress bar are closed here, and any later reply does not
                            // reopen them.
                            if (EndFlag == 1) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                mListprogressBar.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                try {
                                    LogHelper.v("R", "AlarmAreaData.getName() = " + new String(data, "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // each defence area entry is 36 bytes long
                                for (int i = 0; i < AllCounts && (i + 1) * 36 <= data.length; i++) {
                                    // Each entry is given its own 36-byte copy at offset i * 36
                                    // before it is parsed.
                                    byte[] GWResponsebyte = new byte[36];
                                    System.arraycopy(data, i * 36, GWResponsebyte, 0, GWResponsebyte.length);
                                    AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType(GWResponsebyte);

                                    try {
                                        LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(), "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    AlarmList.add(AlarmAreaData);
                                }
                                // Each partial reply redraws the list at once, so areas appear
                                // while later chunks are still coming.
                                adapter.notifyDataSetChanged();
                                mListprogressBar.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (EndFlag == 1) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // Math.min copies at most 36 bytes, so a shorter payload does not
                                // throw. In this case a partial reply adds an entry and hides the
                                // progress bar, but the list is redrawn only when the EndFlag 1
                                // reply arrives.
                                byte[] GWResponsebyte = new byte[36];
                                System.arraycopy(data, 0, GWResponsebyte, 0, Math.min(data.length, GWResponsebyte.length));
                                AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType();
                                try {
                                    LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(), "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                AlarmList.add(AlarmAreaData);
                                mListprogressBar.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            if (EndFlag == 1) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 5:
                            if (EndFlag == 1) {
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 6:
                            if (EndFlag == 1) {
                                // This case closes the dialog on its final reply, like edit
                                // command 2, but does not hide the progress bar there. The bar is
                                // hidden on each partial reply instead.
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                byte[] GWResponsebyte = new byte[36];
                                System.arraycopy(data, 0, GWResponsebyte, 0, Math.min(data.length, GWResponsebyte.length));
                                AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType();
                                try {
                                    LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(), "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                AlarmList.add(AlarmAreaData);
                                mListprogressBar.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                    // This runs after every 8455 reply, whatever the edit command. Example: a
                    // reload clears the list, and if the first reply is a final one with no
                    // entries, the size is 0, so the tips view is shown and the list area is
                    // hidden.
                    if (AlarmList.size() <= 0) {
                        ll_no_smart_home_tips.setVisibility(View.VISIBLE);
                        alarm_list_rl.setVisibility(View.GONE);
                    } else {
                        ll_no_smart_home_tips.setVisibility(View.GONE);
                        alarm_list_rl.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8459:
                    // the arming mode sits at offset 24 of a 28 byte reply
                    if (data.length == 28) {
                        // The mode is read as a little-endian int. Only 3, 4 and 5 change the
                        // title; any other value, or a reply that is not exactly 28 bytes long,
                        // leaves the title as it was.
                        int mode = Packet.byteArrayToInt_Little(data, 24);
                        if (mode == 3) {
                            setTitle(R.string.MyCameraStringMix_BuFangSheZhiBuFang);
                        } else if (mode == 4) {
                            setTitle(R.string.MyCameraStringMix_BuFangSheZhiCheFang);
                        } else if (mode == 5) {
                            setTitle(R.string.MyCameraStringMix_BuFangSheZhiJuBu);
                        }
                    }
                    break;
                case 8460:
                    new AVIOCTRLDEFs.SMsgAVIoCtrlSensorAlarmEvent(data);
                    break;
                case 8451:
                    // Only the final reply to edit command 2 is handled here. The result code is
                    // the little-endian int at offset 0, or 0 when fewer than 4 bytes arrive, and
                    // it is only logged before the dialog closes.
                    if (EditCmd == 2) {
                        if (EndFlag == 1) {
                            mListprogressBar.setVisibility(View.GONE);
                            int resultions = 0;
                            if (data.length >= 4) {
                                resultions = Packet.byteArrayToInt_Little(data, 0);
                            }
                            LogHelper.v("R", "alarm get   cmd operation resrut = \t" + resultions);
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                    }

                    break;
            }

            super.handleMessage(msg);
        }
    };

    private Runnable runnableRef = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort(MyActivityMix_AlarmListInIpcActivity.this, "failed");
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_alarm_area_list);
        initView();
        // The list must exist before the adapter is built, because the adapter is given this
        // reference and not a copy made later.
        AlarmList = new ArrayList<>();
        AlarmList.clear();
        adapter = new AlarmListAdapter(MyActivityMix_AlarmListInIpcActivity.this, MyActivityMix_AlarmListInIpcActivity.this, AlarmList);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // getDataFromFather sets mDeviceInfo, which the delayed request in onResume and the UID
        // filter in callBack433Data both depend on. It also replaces the adapter set up just
        // above, again passing AlarmList.
        getDataFromFather();

    }

    @Override
    protected void onResume() {
        // The callback is registered again on every resume, so replies are delivered to this
        // screen each time it comes back to the front.
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        AlarmList.clear();
        adapter.notifyDataSetChanged();
        // The request is posted 500 ms later through the same handler. It is skipped if no device
        // matched the intent extras, and in that case nothing closes the dialog shown below.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo != null) {
                    CPPPPIPCChannelManagement.getInstance().Write433Data(mDeviceInfo.UID, 8454,
                            AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                    2,
                                    0, 0, 0, "".getBytes()
                            ), 16);
                }
            }
        }, 500);

        // The dialog opens right away and stays until an EndFlag 1 reply for edit command 2 or 6,
        // or a final 8451 reply, cancels it.
        showDialog();
        super.onResume();
    }

    /**
     * Each call builds a new dialog and overwrites the field, so later cancel calls reach only the
     * newest one. A touch outside does not dismiss it.
     */
    public void showDialog(){
        progressDialog = new ProgressDialog(MyActivityMix_AlarmListInIpcActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_FangQuGuanLi));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        rightIco = (ImageView) findViewById(R.id.right_image2);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_refresh_img);
        rightIco.setVisibility(View.VISIBLE);
        right_image = (ImageView) findViewById(R.id.right_image);
        right_image.setImageResource(R.drawable.image_findmycamera_title_bar_guide_connect_add_press);
        right_image.setVisibility(View.VISIBLE);
        // The whole left_ll area, not only the back icon, takes the back click.
        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco.setOnClickListener(this);
        right_image.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.list);
        alarm_list_rl = (RelativeLayout) findViewById(R.id.alarm_list_rl);
        ll_no_smart_home_tips = (LinearLayout) findViewById(R.id.ll_no_smart_home_tips);
        mListprogressBar = (ProgressBar) findViewById(R.id.ListprogressBar);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                // Clearing the device makes callBack433Data skip later replies.
                mDeviceInfo = null;
                finish();
                break;
            // A refresh sends the same request as onResume, but at once and without the 500 ms
            // delay. The list is cleared first so the reply fills it from empty.
            case R.id.right_image2://刷新布防列表
                showDialog();
                AlarmList.clear();
                adapter.notifyDataSetChanged();
                if (mDeviceInfo != null) {
                    CPPPPIPCChannelManagement.getInstance().Write433Data(mDeviceInfo.UID, 8454,
                            AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                    2,
                                    0, 0, 0, "".getBytes()
                            ), 16);
                }
                break;
            // The extras give the add screen the same device identity keys that showLiandong
            // passes, taken from mDeviceInfo.
            case R.id.right_image://添加布防
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
                bundle.putLong("db_id", mDeviceInfo.DBID);
                bundle.putString("dev_uuid", mDeviceInfo.UUID);
                bundle.putString("dev_uid", mDeviceInfo.UID);
                bundle.putString("view_acc", mDeviceInfo.viewAccount);
                bundle.putString("view_pwd", mDeviceInfo.viewPassword);
                bundle.putString("dev_nickName", mDeviceInfo.nickName);
                bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
                bundle.putInt("camera_public", mDeviceInfo.isPublic ? 1 : 0);
                intent.putExtras(bundle);
                intent.setClass(MyActivityMix_AlarmListInIpcActivity.this, MyActivityMix_AddAlarmAreaIpcActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the edit screen with the device extras plus the chosen area under "AlarmBean".
     * putSerializable compiles here, so sDefenceAreaInfoType implements Serializable.
     */
    @Override
    public void showLiandong(AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("Activity", "MyActivityMix_AlarmAreaListActivity");
        bundle.putLong("db_id", mDeviceInfo.DBID);
        bundle.putString("dev_uuid", mDeviceInfo.UUID);
        bundle.putString("dev_uid", mDeviceInfo.UID);
        bundle.putString("view_acc", mDeviceInfo.viewAccount);
        bundle.putString("view_pwd", mDeviceInfo.viewPassword);
        bundle.putString("dev_nickName", mDeviceInfo.nickName);
        bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
        bundle.putInt("camera_public", mDeviceInfo.isPublic ? 1 : 0);
        bundle.putSerializable("AlarmBean", AlarmBean);
        intent.putExtras(bundle);
        intent.setClass(MyActivityMix_AlarmListInIpcActivity.this, MyActivityMix_EditAlarmAreaIpcActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDel(AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean) {
        // showDel and showEdit only store the area they are given in AlarmBeanthis. They send
        // nothing to the device.
        AlarmBeanthis = AlarmBean;
    }

    @Override
    public void showEdit(AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean) {
        AlarmBeanthis = AlarmBean;
    }

    /**
     * 从列表里面获取到的信息
     */
    private void getDataFromFather() {
        // Both UUID and UID must match, ignoring case, and the first match wins. If nothing
        // matches, mDeviceInfo stays null, no requests are sent and callBack433Data drops every
        // reply.
        Bundle bundle = this.getIntent().getExtras();
        String uuid = bundle.getString("dev_uuid");
        String uid = bundle.getString("dev_uid");
        for (int i = 0; i < MainCameraFragment.DeviceList.size(); i++) {
            DeviceInfo devTemp = MainCameraFragment.DeviceList.get(i);
            if (uuid.equalsIgnoreCase(devTemp.UUID) && uid.equalsIgnoreCase(devTemp.UID)) {
                mDeviceInfo = devTemp;
                break;
            }
        }
        // This adapter is built with the application context, unlike the one in onCreate, and it
        // shares the same AlarmList.
        adapter = new AlarmListAdapter(MyActivityMix_AlarmListInIpcActivity.this.getApplicationContext(), MyActivityMix_AlarmListInIpcActivity.this, AlarmList);
        mListView.setAdapter(adapter);
        this.setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Setting handler to null makes callBack433Data stop forwarding replies at once, before
        // the activity is gone. The key event is still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            handler = null;
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // With mDeviceInfo cleared, any reply that arrives later is dropped by the UID check in
        // callBack433Data.
        super.onDestroy();
        Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
        if (mDeviceInfo != null)
            mDeviceInfo = null;
    }

    @Override
    public void callBack433Data(String requestDevice, byte[] data, int type, int EditCmd, int AllCounts, int index, int EndFlag, int unused0, int unused1) {
        // A reply is forwarded only if all four checks pass: this activity is the running one
        // according to MainCameraFragment, requestDevice is not null, it matches the device UID
        // ignoring case, and the handler still exists.
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
            return;
        if (requestDevice == null)
            return;
        // Replies are skipped when no device is set or the UID does not match.
        if (mDeviceInfo == null || !requestDevice.equalsIgnoreCase(mDeviceInfo.UID))
            return;
        if (handler == null)
            return;
        // Only data, EditCmd, AllCounts and EndFlag are put in the bundle, so requestDevice, index
        // and the last two ints never reach the handler.
        Bundle bd = new Bundle();
        bd.putByteArray("data", data);
        bd.putInt("EditCmd", EditCmd);
        bd.putInt("AllCounts", AllCounts);
        bd.putInt("EndFlag", EndFlag);
        Message msg = new Message();
        // The reply type becomes msg.what, which is the outer switch value in handleMessage, for
        // example 8455 for list replies.
        msg.what = type;
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    /**
     * This screen does not use the remaining interface callbacks, from here down to the end of the
     * class, and their bodies are empty.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String uid, String info1, String info2, int param0, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8, int param9, int param10, int param11, int param12, int param13, int param14, int param15, int param16, int param17, int param18, int param19, int param20, int param21, int param22, int param23, int param24, int param25, byte[] data, String info3, String info4, String info5, String info6, String info7, int param26) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String uid, int result, int speakType) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String uid, int result, int dataType) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String uid, int result, int micType) {

    }


    @Override
    public void CallBack_SetVideoModeParamCallback(String uid, int result, int vModel) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String uid, int result, int envModeType) {

    }


    @Override
    public void CallBack_SetNewPasswordParamCallback(String uid, int result, int newPaswdType) {

    }


    @Override
    public void CallBack_SetAlarmModeParamCallback(String uid, int result, int alarmType) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String uid, int result, int formatType) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String uid, UpdateType bean) {
    }

    @Override
    public void CallBack_DelSensorToPreset(boolean result) {
    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean result) {
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String uid, byte[] gwIndex, int channelIndex, int alarmState, int year, int mon, int day, int hour, int minute) {

    }

    @Override
    public void callBack_PushEventData(String uid, byte[] pushbyte, int messageType, int cmd, int totalCount, int index, int value7, int value8, int value9, int value10) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean allStatus) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String uid, int result, int pir) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String uid, int result, int value2) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String uid, int result, int motiondetect) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String uid, int result, int ir) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String uid, int result, int irLed) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String uid, byte[] byRecordWeek, int nResult) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String uid, int result, int value2) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String uid, int result, int value2) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String uid, String hardversion, String softversion, int alarmCapability, int aPIVersion, int recordCapability, int rFID, int wiFi, int wiFiSignal, int batteryEnable, int batteryState, int batteryElectricity, int sDCardNumber, int sDCardVolumMb, int sDCardFreeMb, int mICCapbility, int mICVolum, int sPECAKCapbility, int sPECAKVolum, int iRCTRLCapbilit, int sTBLVersion, int extendedCapbility, int alarmOutCount, int lightingCapability, int lightingCount, int networkLed, int extValue1, int extValue2, int extValue3, int extValue4) {

    }

    @Override
    public void CallBackGetWIFIList(String devAccount, byte[] wifiList, int count) {

    }


    @Override
    public void getWifiState(String uid, int result, int type) {
    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfos) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String uid, String netinfoIP, String wifi, String rFStatus, String hardversion, String softversion, String rdType, byte[] rdData) {

    }

}
