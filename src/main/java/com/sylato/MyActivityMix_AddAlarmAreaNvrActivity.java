/*
 * Creates a new defence area on a camera or on one channel of an NVR. The user types an area name,
 * and the confirm button checks it and writes an edit command through
 * CPPPPChannelManagement.Write433Data to the device chosen from the intent extras. initView
 * registers this activity as the channel manager's result callback, so device replies come back
 * through callBack433Data and the two event callbacks. Those callbacks copy their arguments into a
 * Bundle and post it to handler with the command type as msg.what. On the main thread, handler
 * fills sensorList for its adapter, closes the progress dialog, shows toasts and, on a final 8455
 * reply of event type 6, closes the screen; a negative result in any of the three callbacks skips
 * handler and runs errortip on the UI thread instead.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AlarmAreaSersonListAdapter;
import kankan.wheel.widget.adapters.AlarmSersonListAdapter;

public class MyActivityMix_AddAlarmAreaNvrActivity extends BaseActivity implements View.OnClickListener,
        BridgeService.CallBack_GSetSystemParmCallbackResult {

    private static String TAG = "MyActivityMix_AddAlarmAreaNvrActivity";
    private EditText camera_areaname_et;
    private ImageView back, alarm_enable_iv;
    /**
     * Given to the adapter in initView and appended to by handler, which then calls
     * notifyDataSetChanged to redraw the list.
     */
    private List<AVIOCTRLDEFs.sSensorInfoType> sensorList;
    private List<AVIOCTRLDEFs.sSensorInfoType> AlarmsensorList;
    private TextView title;
    private ListView list;
    private TextView right_tv;
    AlarmAreaSersonListAdapter adapter;
    AlarmSersonListAdapter alarmadapter;
    private ProgressDialog progressDialog;
    private DeviceInfo mDevice = null;

    AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean = new AVIOCTRLDEFs.sDefenceAreaInfoType();
    /**
     * Switch state of alarm_enable_iv: 1 goes with the on image, 0 with the off image, and it
     * starts at 0.
     */
    int AlarmEnable = 0;
    final int ResultIndex = 24;

    private List<Integer> sensorlistadded;

    /**
     * Both read -1 when the intent has no such extra. getDataFromFather matches the NVR child by
     * nvrConversionChannel when it is set and differs from mNvrChannel, while the write on confirm
     * always passes mNvrChannel.
     */
    private int mNvrChannel;          //nvr通道
    private int nvrConversionChannel;   //转换后的通道，可能跟nvr通道不一样


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mylayout_m20210508_activity_add_alarmarea);
        initView();
    }

    /**
     * Views and lists are set up and the adapter is bound before this activity registers for
     * channel callbacks, so replies that reach handler find sensorList and adapter in place;
     * mDevice is resolved next, and the progress dialog is built last.
     */
    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ChuangJianFangQu));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        right_tv = findViewById(R.id.right2_tv);

        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(getResources().getString(R.string.MyCameraStringMix_QueDing));
        //右上角文字配色
        if (UIFuntionUtil.useKannSky()){
            right_tv.setTextColor(getResources().getColor(R.color.white));    //设置字体颜色
        }
        right_tv.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);

        camera_areaname_et = findViewById(R.id.camera_areaname_et);
        alarm_enable_iv = findViewById(R.id.alarm_enable_iv);
        alarm_enable_iv.setOnClickListener(this);
        sensorlistadded = new ArrayList<Integer>();
        sensorlistadded.clear();
        sensorList = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
        sensorList.clear();
        AlarmsensorList = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
        AlarmsensorList.clear();
        list = (ListView) findViewById(R.id.list);

        adapter = new AlarmAreaSersonListAdapter(this, this, sensorList);
        list.setAdapter(adapter);
        // From here the channel manager reports results through this activity's
        // CallBack_GSetSystemParmCallbackResult methods.
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        getDataFromFather();
        setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);
        // Only builds the dialog and does not show it, which is why handler checks isShowing
        // before cancelling it.
        showDialog();


    }

    /**
     * 创建刷新进度框
     */
    public void showDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
        progressDialog.setCanceledOnTouchOutside(false);

    }


    /**
     * Finds the target device in MainCameraFragment.DeviceList by case-insensitive UID. If that
     * device has a non-empty NVR list and mNvrChannel is at least 0, the child whose iChannel
     * equals the effective channel is taken: nvrChannel 2 with nvrConversionChannel -1 looks for
     * channel 2, but with conversion 5 it looks for 5. If no child matches, mDevice stays null.
     * Otherwise the device itself is used. A UID that matches nothing also leaves mDevice null, so
     * the confirm button later sends nothing.
     */
    private void getDataFromFather() {
        Bundle bundle = getIntent().getExtras();
        bundle.getString("dev_uuid");
        String uid = bundle.getString("dev_uid");

        mNvrChannel = bundle.getInt("nvrChannel", -1);
        nvrConversionChannel = bundle.getInt("nvrConversionChannel", -1);

        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            if (uid.equalsIgnoreCase(deviceInfo.UID)) {
                List<DeviceInfo> nvrList = deviceInfo.getNvrList();
                if (nvrList != null && nvrList.size() > 0 && mNvrChannel >= 0) {
                    for (int i = 0; i < nvrList.size(); i++) {
                        int channel = mNvrChannel;
                        if (nvrConversionChannel != -1 && nvrConversionChannel != channel) channel = nvrConversionChannel;
                        if (nvrList.get(i).getiChannel() == channel) {
                            mDevice = nvrList.get(i);
                            return;
                        }
                    }
                    // Returning here also ends the outer loop, so a later device with the same UID
                    // is never tried.
                    return;
                } else {
                    mDevice = deviceInfo;
                    break;
                }
            }
        }
    }


    /**
     * The back area closes the screen and the confirm text validates and sends the new area. The
     * switch image only flips AlarmEnable and its picture, and no command is sent for it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.right2_tv:
                String AlarmAreaName = camera_areaname_et.getText().toString().trim();
                // Blank input stops here with a prompt, and so does input of spaces only, since it
                // was trimmed.
                if (AlarmAreaName.length() <= 0) {

                    Toast t = Toast.makeText(this, getText(R.string.MyCameraStringMix_QingShuRuFangQuMingC)
                                    .toString(),
                            Toast.LENGTH_SHORT);
                    t.show();
                    return;
                }

                // The limit counts encoded bytes, not characters, in Android's default UTF-8. For
                // example, 31 ASCII characters pass, while 11 characters of three bytes each (33
                // bytes) are rejected.
                if (AlarmAreaName != null && AlarmAreaName.getBytes().length >= 32) {
                    ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                    return;
                }
                LogHelper.v("PushData", "PushData 已经对过");
                int cmdIndex = 8454;
                // The area record is built with index 0 and the raw name bytes, then wrapped in
                // the edit-info message. This happens before the device check, so with no device
                // the buffer is dropped.
                byte[] mybuffer = AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 36, 0, 1,
                        AVIOCTRLDEFs.sDefenceAreaInfoType.parsesDefenceAreaInfoType((short) 0, AlarmAreaName.getBytes())
                );
                // getDataFromFather found no matching device or NVR channel, so the click ends
                // without any write or toast.
                if (mDevice == null) {
                    return;
                }
                // The payload length is passed as 52 regardless of the name's length. mDevice is
                // non-null here.
                CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID,
                        cmdIndex,
                        mybuffer,
                        52,
                        mNvrChannel);
                // The creation toast shows as soon as the write call returns, before any reply
                // from the device; handler deals with that reply later.
                Toast t = Toast.makeText(this, getText(R.string.MyCameraStringMix_ChuangJianFangQu)
                                .toString(),
                        Toast.LENGTH_SHORT);

                t.show();

                break;
            // Each tap flips between 0 and 1 and swaps the switch image to match.
            case R.id.alarm_enable_iv:
                if (AlarmEnable == 1) {
                    alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    AlarmEnable = 0;

                } else {
                    alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    AlarmEnable = 1;

                }
                break;

        }
    }

    /**
     * Created on the thread that builds the activity, the main thread, so the callbacks can hand
     * work to it wherever they are called from. Values missing from the Bundle read as 0, and a
     * message without a data array is logged and dropped before any switch.
     */
    private Handler handler = new Handler() {

        // Chooses the toast for a finished event-type 2 reply: 1 shows the add message and 2 the
        // modify message (the latter only when sensorList has entries). It goes back to 0 after
        // each such reply.
        private int isEditSensor;

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            bundle.getString("requestDevice");
            int Eventtype = bundle.getInt("Eventtype");
            int SaveIndex = bundle.getInt("SaveIndex");
            int Allcounts = bundle.getInt("Allcounts");

            byte[] data = bundle.getByteArray("data");
            if (data == null) {
                LogHelper.v("R", "--\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588MyActivityMix_SensorListActivity get data var4 is null");

                return;
            }
            // Only a value of 1 is treated as the last packet of a reply; any other value means
            // more data follows.
            int EndFlag = bundle.getInt("EndFlag");
            int msgCmdType = msg.what;
            switch (msgCmdType) {

                // For 8451 the event type picks the step: 1 reports a deletion, 2 ends an add or
                // edit, 3 delivers sensor records, and 4 only closes the dialog.
                case 8451:
                    LogHelper.e("R", "MyActivityMix_SensorListActivity" + " get cmd operation " +
                            " EditCmd=" + Eventtype + "   SaveIndex = \t" + SaveIndex
                            + "   Endflag" + EndFlag);

                    switch (Eventtype) {
                        case 1:
                            if (EndFlag == 1) {

                                if(progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }

                                ToastUtils.showShort(MyActivityMix_AddAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);

                            }
                            break;
                        case 2:

                            if (EndFlag == 1) {

                                if (sensorList != null && sensorList.size() > 0 && isEditSensor == 2) {
                                    ToastUtils.showShort(MyActivityMix_AddAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                                    adapter.notifyDataSetChanged();

                                }
                                if (isEditSensor == 1) {
                                    ToastUtils.showShort(MyActivityMix_AddAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_TianJiaChengGong);

                                }
                                isEditSensor = 0;

                            }
                            break;
                        case 3:
                            // A final packet only refreshes the list. The records arrive in the
                            // earlier packets, which append to sensorList rather than replace it,
                            // so a reply spread over several packets builds one list.
                            if (EndFlag == 1) {

                                if(progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                adapter.notifyDataSetChanged();

                            } else {
                                // 每个传感器信息占 40 字节
                                for (int i = 0; i < Allcounts && (i + 1) * 40 <= data.length; i++) {
                                    // The loop stops at Allcounts records or at the last full
                                    // 40-byte record, whichever comes first. With Allcounts 3 and
                                    // 100 bytes of data, the records at offsets 0 and 40 are
                                    // added, and the third, which would end at byte 120, is
                                    // skipped.
                                    byte[] sensorData = new byte[40];
                                    System.arraycopy(data, i * 40 + 0, sensorData, 0, sensorData.length);
                                    AVIOCTRLDEFs.sSensorInfoType objtype = new AVIOCTRLDEFs.sSensorInfoType(sensorData);
                                    LogHelper.v("", "nsensorGET_ALL index " + objtype.getbSensorIndex());
                                    sensorList.add(objtype);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 4:

                            if (EndFlag == 1) {
                                if(progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                            break;
                    }

                    break;
                // For 8455, event types 2, 3 and 6 close the dialog on the last packet. Types 2
                // and 6 also refresh the list, and 6 then closes this screen.
                case 8455:

                    if (Eventtype == 3)
                    {
                        if (EndFlag == 1) {

                            if(progressDialog.isShowing())
                            {
                                progressDialog.cancel();
                            }

                        }
                    } else if (Eventtype == 2) {

                        if (EndFlag == 1) {

                            if(progressDialog.isShowing())
                            {
                                progressDialog.cancel();
                            }

                            adapter.notifyDataSetChanged();
                        }
                    } else if (Eventtype == 6) {
                        if (EndFlag == 1) {

                            if( progressDialog.isShowing())
                            {
                                progressDialog.cancel();
                            }

                            adapter.notifyDataSetChanged();
                            finish();

                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns at once unless MainCameraFragment.getRunningActivityName gives true for this class's
     * simple name. The value of ResultLen becomes msg.what, so handler matches it against 8451 and
     * 8455. requestDevice and IndexSum are not forwarded, so handler reads requestDevice as null.
     */
    @Override
    public void callBack433Data(String requestDevice, byte[] data, int ResultLen, int Eventtype, int Allcounts, int
            SaveIndex, int Endflag, int IndexSum, int result) {
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()) == false)
            return;
        LogHelper.d("ddd", "xiao callBack433Data  " +
                " this.handler.sendMessage " + "cmdtype=" + ResultLen);

        //过滤请求错误的情况
        if (result < 0) {
            // errortip touches the dialog and shows a toast, so it is posted to the UI thread
            // rather than run inside this callback.
            runOnUiThread(errortip);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);
        bundle.putInt("Eventtype", Eventtype);
        bundle.putInt("SaveIndex", SaveIndex);
        bundle.putInt("Allcounts", Allcounts);
        bundle.putInt("EndFlag", Endflag);


        Message msg = new Message();
        msg.what = ResultLen;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 请求出错时的提示
     */
    Runnable errortip = new Runnable(){

        @Override
        public void run() {
            progressDialog.dismiss();  //收到不合法数据
            showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
        }

    };

    /**
     * Unlike callBack433Data, this has no running-activity check. data[16] is read before posting,
     * so data must be non-null and at least 17 bytes long. This Bundle has no EndFlag, Allcounts
     * or SaveIndex, so handler sees 0 for them: no EndFlag == 1 branch runs, and the 8451 type-3
     * loop adds nothing.
     */
    @Override
    public void CallBack_ProcessEventSensorReport(String s, byte[] data, int cmdtype, int Eventtype, int t_of_day_sec, int channel_reserved1, int reserved2, int result, int nvrChannel) {
        LogHelper.d("ddd", "xiao CallBack_ProcessEventSensorReport  " + " this.handler.sendMessage " + "cmdtype=" + cmdtype);
        //过滤请求错误的情况
        if (result < 0) {
            runOnUiThread(errortip);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("alarm_mode", data[16]);
        bundle.putByteArray("data", data);
        bundle.putString("requestDevice", s);
        bundle.putInt("cmdtype", cmdtype);
        bundle.putInt("Eventtype", Eventtype);
        bundle.putInt("t_of_day_sec", t_of_day_sec);
        bundle.putInt("alarmChannel", nvrChannel);


        Message msg = new Message();
        msg.what = cmdtype;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Builds the same Bundle as CallBack_ProcessEventSensorReport, with the same 17-byte minimum
     * for data and the same zero EndFlag and Allcounts in handler. Only this one checks handler
     * for null before posting.
     */
    @Override
    public void callBack_PushEventData(String s, byte[] data, int cmdtype, int Eventtype, int t_of_day_sec, int channel_reserved, int reserved3, int reserved4, int result, int nvrChannel) {
        LogHelper.d("ddd", "xiao callBack_PushEventData  " + " this.handler.sendMessage(" + "cmdtype=" + cmdtype);
        //过滤请求错误的情况
        if (result < 0) {
            runOnUiThread(errortip);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("alarm_mode", data[16]);
        bundle.putString("requestDevice", s);
        bundle.putByteArray("data", data);
        bundle.putInt("cmdtype", cmdtype);
        bundle.putInt("Eventtype", Eventtype);
        bundle.putInt("t_of_day_sec", t_of_day_sec);
        bundle.putInt("alarmChannel", nvrChannel);


        Message msg = new Message();
        msg.what = cmdtype;
        msg.setData(bundle);
        if (handler != null)
            handler.sendMessage(msg);
    }

    /**
     * This and the callbacks after it have empty bodies, so those results are ignored while this
     * screen is registered.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String RequestDevice, String resquestEmail,
                                          String resquestName,
                                          int Brightness,
                                          int Contrast,
                                          int Hue,
                                          int Saturation,
                                          int Gamma,
                                          int Red_Gain,
                                          int Green_Gain,
                                          int Blue_Gain,
                                          int Red_Offset,
                                          int Green_Offset,
                                          int Blue_Offset,
                                          int Sharpness,
                                          int Luminance,
                                          int Mirror,
                                          int Flip,
                                          int Blacklight_Compensation,
                                          int Frequency,
                                          int Day_Night_Mode,
                                          int SelMCUVersion,
                                          int SendCardState,
                                          int PrivacyEnable,
                                          int AutoVisionSwitch,
                                          int AutoVisionSet,
                                          int AutoVisionEnable,
                                          int CameraSdHaveFormatState,
                                          int FormatSdcardCapacity,
                                          byte[] HeartBeat,
                                          String resquestFWversion,
                                          String resquestSenserName,
                                          String resquestSenserType,
                                          String esquest315DevieeEnable,
                                          String compTimestamp,
                                          int msgreqTemperature) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String did, String Httpport, String hardversion,
                                         String devicever, String channel, String status,
                                         String have433sen, byte[] sensorList) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean bSuccess) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String requestDevice,
                                                     int masterPwdLen, int subPwdLen) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String requestDevice, byte[] data,
                                                 int result) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean bSucess) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String requestDevice, int result,
                                                  int flag) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String requestDevice, int result, int flag) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String requestDevice, int result, int flag) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String requestDevice, int result,
                                                   int flag) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String requestDevice, int result,
                                                   int flag) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String requestDevice, int result, int flag) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String requestDevice, int result, int flag) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String requestDevice, int result,
                                                 int flag) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String requestDevice,
                                                         int result, int flag) {


    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String requestDevice, int result,
                                                    int flag) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String requestDevice, int result,
                                                  int flag) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String requestDevice, int result, int flag) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String requestDevice, int result, int flag) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String requestDevice, int result, int flag) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfoList) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean bSuccess) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String requestDevice, UpdateType mUpdateType) {

    }

    @Override
    public void getWifiState(String did, int wifiScanState, int wifiCurrentState) {

    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] data, int gsmStrength) {

    }

    /**
     * Capability reports are ignored too.
     */
    @Override
    public void CallBack_CameraCapabilityInfo(String requestDevice, String commonDevice, String irDevice, int NVRDevice, int DelayLink,
                                              int LanguageManage, int indicatorLightControl, int DevicePowerSupplyMethodManage,
                                              int PIRLowPowAlarm, int AlarmOutput, int NightReflection, int cropMode,
                                              int defaultRing, int modifyRingVolume, int doorbellPowerControl, int preset,
                                              int sceneManage, int remoteControl, int mirror, int rotate, int motionDetection,
                                              int timeWatermark, int customWatermark, int timeFormat, int forcedUpgrade, int ipAddress, int gateway,
                                              int capabilityReserved1, int capabilityReserved2, int capabilityReserved3) {

    }
}
