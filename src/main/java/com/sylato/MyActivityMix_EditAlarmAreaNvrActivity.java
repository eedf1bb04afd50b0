/*
 * Edits either a sensor defence area or a preset position on a camera or NVR channel; the mode
 * comes from the launching activity's name in the intent extras. onCreate binds the views, then
 * getDataFromFather resolves the DeviceInfo from MainCameraFragment.DeviceList, reads the area or
 * preset bean and, after 500 ms, asks the device for its sensor lists. Clicks and the public
 * showEdit entry point send Write433Data or preset commands through the CPPPPChannelManagement
 * singleton. Replies come in on callback methods, are packed into Bundles and are handled on the
 * main thread. handler covers sensor and area replies and fills sensorList; presetHandle covers
 * preset results, and either one dismisses the shared progressDialog.
 */
package com.sylato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AlarmAreaEditSersonListAdapter;

/**
 * 这个Activity就是编辑防区页面的主页面， 可以在此页面把防区编辑编辑一些传感器到防区里面。
 */
public class MyActivityMix_EditAlarmAreaNvrActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, BridgeService.PlayInterface {
    /**
     * Log tag string for this screen.
     */
    private static String TAG = "MyActivityMix_EditAlarmAreaNvrActivity";
    /**
     * Device or NVR child channel that every command goes to. It stays null if no entry in
     * MainCameraFragment.DeviceList matches the intent extras, and onDestroy clears it so the
     * delayed request runnable does nothing.
     */
    private DeviceInfo mDevice = null;
    private TextView title, del_camera_tv, commit_del_add_tv;
    private ImageView back;
    private EditText time_seconds_et;
    private RelativeLayout add_del_sensorlist_rl, alarm_edit_rl;
    private ListView alllist;
    private RelativeLayout watch_time_rl; // 警卫时间rl
    private RelativeLayout guards_switch_rlayout; // 警卫开关显示rl

    private TextView alarm_area_tv;
    private ImageView alarm_enable_iv,

    guards_switch_iv;// 警卫开关imageview

    /**
     * Sensors shown in the list. It is handed to the adapter at creation, filled by handler from
     * 40-byte records, de-duplicated by sensor index and cleared before a fresh request.
     */
    private List<AVIOCTRLDEFs.sSensorInfoType> sensorList;// 全部传感器列表
    private List<Integer> sensorlistadded;
    AlarmAreaEditSersonListAdapter adapter;
    /**
     * Sensor row passed most recently to showEdit; its indexes go into the add or remove command.
     */
    private AVIOCTRLDEFs.sSensorInfoType sersonBeanthis;

    /**
     * NVR channel from the intent (0 when absent). It is passed with every command, and a value
     * above 0 picks a child device from the NVR list.
     */
    private int mNvrChannel;

    /**
     * Defence area being edited. The default instance is replaced by the "AlarmBean" extra in area
     * mode; its save index identifies the area in every area command, and its name bytes feed the
     * rename dialog.
     */
    AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean = new AVIOCTRLDEFs.sDefenceAreaInfoType();
    private ProgressDialog progressDialog;
    final int ResultIndex = 24;
    // 得到网络摄像机的防区使能状态
    int AlarmEnable = 0;

    /**
     * Preset being edited. It is set only in preset mode, from the "PresetInfo" extra, so
     * area-mode paths must not read it.
     */
    PresetInfo mPresetInfo;// 预值位对象
    /**
     * Guard switch state for a preset. It starts from the preset's fgSwitch (1 means on), is
     * flipped by guards_switch_iv and is sent as 1 or 0 by sendGuradsPreset.
     */
    private boolean isGuardsSwitch = false;// 警卫开关状态

    /**
     * Preset entries collected by presetHandle from Callback_GetPresetList, one per message with
     * what 2.
     */
    private List<PresetInfo> presetList = new ArrayList<PresetInfo>(); // 预置位集合

    /**
     * 默认是防区编辑 否则就是从预置位列表进来的。
     */
    boolean isAlarmAreaEdit = true;

    /**
     * Registers this activity on the channel singleton for both playback and system-parameter
     * callbacks. That is how replies reach callBack433Data and the preset callbacks below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_edit_alarmarea);
        // Views are bound and the mode is resolved before the callbacks are registered. The 500 ms
        // delayed request in getDataFromFather leaves time for registration to finish before the
        // device answers.
        initView();
        CPPPPChannelManagement.getInstance().setPlayInterface(this);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
    }

    /**
     * Finds the views, builds the sensor adapter over sensorList, then calls getDataFromFather.
     * That call must come after the lookups because it writes into alarm_area_tv, alarm_enable_iv,
     * del_camera_tv and title, and it must come before the guard block because it sets
     * isAlarmAreaEdit and mPresetInfo.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);

        ((TextView) findViewById(R.id.right2_tv)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right2_tv)).setText(R.string.MyCameraStringMix_WanCheng);
        ((TextView) findViewById(R.id.right2_tv)).setOnClickListener(this);

        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        del_camera_tv = (TextView) findViewById(R.id.del_camera_tv);
        del_camera_tv.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        alarm_area_tv = (TextView) findViewById(R.id.alarm_area_tv);
        alarm_enable_iv = (ImageView) findViewById(R.id.alarm_enable_iv);
        alarm_enable_iv.setOnClickListener(this);

        sensorlistadded = new ArrayList<Integer>();
        sensorlistadded.clear();

        // The list starts empty, so the adapter shows nothing until handler adds records and calls
        // notifyDataSetChanged.
        sensorList = new ArrayList<AVIOCTRLDEFs.sSensorInfoType>();
        sensorList.clear();

        commit_del_add_tv = (TextView) findViewById(R.id.commit_del_add_tv);

        alllist = (ListView) findViewById(R.id.alllist);
        // The activity is passed twice, once as the context and once as the owner. The two
        // trailing true flags are adapter options whose meaning the adapter defines.
        adapter = new AlarmAreaEditSersonListAdapter(MyActivityMix_EditAlarmAreaNvrActivity.this, MyActivityMix_EditAlarmAreaNvrActivity.this, sensorList, true, true);

        alllist.setAdapter(adapter);

        add_del_sensorlist_rl = (RelativeLayout) findViewById(R.id.add_del_sensorlist_rl);
        add_del_sensorlist_rl.setOnClickListener(this);

        alarm_edit_rl = (RelativeLayout) findViewById(R.id.alarm_edit_rl);
        alarm_edit_rl.setOnClickListener(this);
        // Resolves the device and mode from the intent, shows the progress dialog and schedules
        // the first sensor requests.
        getDataFromFather();

        setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);

        // 如果类型不是防区编辑就是预置位走这里
        if (!isAlarmAreaEdit && mPresetInfo.isGurads()) {

            // Guard-time and guard-switch views are bound only in preset mode when the preset
            // supports guarding. sendGuradsPreset reads time_seconds_et, so it can run only after
            // this block has assigned it.
            watch_time_rl = (RelativeLayout) findViewById(R.id.watch_time_rl);
            time_seconds_et = (EditText) findViewById(R.id.time_seconds_et);

            guards_switch_iv = (ImageView) findViewById(R.id.guards_switch_iv);
            guards_switch_rlayout = (RelativeLayout) findViewById(R.id.guards_switch_rlayout);

            watch_time_rl.setVisibility(View.VISIBLE);
            guards_switch_rlayout.setVisibility(View.VISIBLE);

            // 当前预置位是否开启了警卫
            isGuardsSwitch = mPresetInfo.getFgSwitch() == 1;
            // The switch image is changed only for the on state; the off state relies on the image
            // the layout already shows.
            if (isGuardsSwitch) {
                guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }

            guards_switch_iv.setOnClickListener(this);
            // Shows the preset's delay in seconds. The Done button compares this text with the
            // stored value to decide whether to resend the guard preset.
            time_seconds_et.setText(mPresetInfo.getwDelaySec() + "");
        }

    }

    public boolean isAlarmAreaEdit() {
        return isAlarmAreaEdit;
    }

    public void setAlarmAreaEdit(boolean isAlarmAreaEdit) {
        this.isAlarmAreaEdit = isAlarmAreaEdit;
    }

    /**
     * Reads the extras, picks the target device, sets up the area or preset mode UI, then
     * schedules the device requests and shows the spinner. The spinner stays up until a handler
     * branch cancels it.
     */
    private void getDataFromFather() {
        Bundle bundle = getIntent().getExtras();
        // Name of the launching activity. A name containing the defence-area list activity selects
        // area mode; any other value selects preset mode.
        String activity = bundle.getString("Activity");
        String dev_uuid = bundle.getString("dev_uuid");
        String dev_uid = bundle.getString("dev_uid");
        // With no "nvrChannel" extra this is 0, and the lookup below then always uses the
        // top-level device itself.
        mNvrChannel = bundle.getInt("nvrChannel", 0);

        // Scans the shared device list for an entry whose UUID and UID both match, ignoring case.
        // Only the first match is used.
        for (int i = 0, size = MainCameraFragment.DeviceList.size(); i < size; i++) {
            DeviceInfo device = MainCameraFragment.DeviceList.get(i);
            if (dev_uuid.equalsIgnoreCase(device.UUID) && dev_uid.equalsIgnoreCase(device.UID)) {
                List<DeviceInfo> nvrDeviceList = device.getNvrList();
                // A channel is chosen only when the matched device has a non-empty NVR list and a
                // channel above 0 was passed. For example, channel 2 picks the child whose
                // getiChannel() is 2.
                if (nvrDeviceList != null && nvrDeviceList.size() > 0 && mNvrChannel > 0) {
                    for (int j = 0; j < nvrDeviceList.size(); j++) {
                        if (nvrDeviceList.get(j).getiChannel() == mNvrChannel) {
                            mDevice = nvrDeviceList.get(j);
                            break;
                        }

                    }
                    // The scan stops after the first matching device even if no child had the
                    // requested channel, which leaves mDevice null in that case.
                    break;
                } else {
                    // A plain camera, an NVR with no children or channel 0 all use the top-level
                    // device.
                    mDevice = device;

                    break;
                }
            }
        }

        // 从防区列表进来则进行防区编辑，否则说明是从预置位进来的
        if (activity.contains("MyActivityMix_AlarmAreaListActivity")) {
            setAlarmAreaEdit(true);
            // Area mode: the serialized defence area comes from the intent, and its enable byte
            // sets the switch image and AlarmEnable (0 off, any other value on).
            AlarmBean = (AVIOCTRLDEFs.sDefenceAreaInfoType) getIntent().getSerializableExtra("AlarmBean");
            ((RelativeLayout) findViewById(R.id.alarm_enable_rl)).setVisibility(View.VISIBLE);
            if (AlarmBean.getbDefenseEnable() == 0) {
                alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                AlarmEnable = 0;
            } else {
                alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                AlarmEnable = 1;
            }
            try {

                // The area name is stored as raw bytes and decoded as UTF-8 for both the name row
                // and the screen title.
                alarm_area_tv.setText(new String(AlarmBean.getName(), "UTF-8"));
                title.setText(new String(AlarmBean.getName(), "UTF-8"));

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        } else {
            // Preset mode: the delete button is relabelled for presets, and the area enable row is
            // hidden because that switch applies only to defence areas.
            del_camera_tv.setText(getString(R.string.MyCameraStringMix_ShanChuYuZhiWei));
            setAlarmAreaEdit(false);
            // Preset mode reads mPresetInfo from the "PresetInfo" extra; initView's guard block
            // depends on it being set here.
            mPresetInfo = (PresetInfo) getIntent().getSerializableExtra("PresetInfo");
            ((RelativeLayout) findViewById(R.id.alarm_enable_rl)).setVisibility(View.GONE);
            try {

                alarm_area_tv.setText(mPresetInfo.getPresetName());
                title.setText(getText(R.string.MyCameraStringMix_YuZhiWeiGuanLi));
                ((TextView) findViewById(R.id.alarmarea_nam_tv)).setText(R.string.MyCameraStringMix_YuZhiWeiMingCheng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The requests are delayed 500 ms after the views are set up; the replies are posted to
        // handler and fill sensorList.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards against a failed device lookup and against onDestroy having cleared
                // mDevice before the delay ran out.
                if (mDevice == null) {
                    return;
                }

                // 要求设备发送传感器类型列表
                CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x2102,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, "".getBytes()), 16,
                        mNvrChannel);

                // 要求设备发送传感器列表
                if (isAlarmAreaEdit()) {
                    // The second request is sent only in area mode; preset mode relies on the
                    // first reply alone to mark the sensors that belong to the preset.
                    CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x2108,
                            AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, 0, 0, "".getBytes()), 16,
                            mNvrChannel);

                }
            }
        }, 500);

        // The spinner is shown at once, before the delayed requests go out; handler cancels it on
        // an end packet, an empty count or a null payload.
        showDialog();

    }

    /**
     * Builds a new non-cancelable spinner on each call and stores it in progressDialog. Every
     * dismiss and isShowing check acts on the most recent instance.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
        // Touching outside does not close it, so only a handler reply or the failure callback
        // removes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Network actions use mDevice and mNvrChannel as they
        // were resolved in getDataFromFather.
        int id = v.getId();

        if (id == R.id.left_ll) {
            finish();
        } else if (id == R.id.alarm_edit_rl) {
            showNameDialo();
        } else if (id == R.id.alarm_enable_iv) {
            // 对该防区进行使能操作
            if (AlarmEnable == 1) {
                // The switch image and AlarmBean are updated before the device answers. The off
                // and on commands differ only in the argument pairs (6, 4) and (5, 0), plus the
                // area's save index, both sent as command 0x210a.
                alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                AlarmEnable = 0;
                AlarmBean.setbDefenseEnable((byte) AlarmEnable);
                // Command 0x210a goes with a 16-byte length, the size used here for every request
                // without an attached record.
                CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x210a,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parsebuchefangContent(mDevice.UID, 6,
                                4, AlarmBean.getSaveIndex(), 0, "".getBytes()),
                        16, mNvrChannel);

            } else {
                alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                AlarmEnable = 1;
                AlarmBean.setbDefenseEnable((byte) AlarmEnable);
                // Same command as the off branch, with the on argument pair.
                CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x210a,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parsebuchefangContent(mDevice.UID, 5,
                                0, AlarmBean.getSaveIndex(), 0, "".getBytes()),
                        16, mNvrChannel);
            }

        } else if (id == R.id.add_del_sensorlist_rl) {

            // Shows the list and stores the trimmed displayed name back into AlarmBean as bytes
            // before re-requesting the sensor list.
            alllist.setVisibility(View.VISIBLE);
            commit_del_add_tv.setText(getText(R.string.MyCameraStringMix_TianJiaShanChuChuanGanQ));
            AlarmBean.setName(alarm_area_tv.getText().toString().trim().getBytes());

            del_camera_tv.setVisibility(View.VISIBLE);
            // 要求设备发送传感器类型列表
            CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x2102,
                    AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, "".getBytes()), 16,
                    mNvrChannel);

            // The list is cleared after the request is sent, but in the same UI-thread turn, so
            // reply messages queued on handler are processed only after the clear.
            sensorList.clear();

            // A fresh spinner covers the refresh; the reply branch for the list cancels it.
            showDialog();

        } else if (id == R.id.del_camera_tv) {
            // The spinner covers the delete. In area mode a 0x2107 reply with event type 0 ends
            // the screen; in preset mode callback_presetDelOneSuccess leads to presetHandle
            // message 998 or 1000.
            showDialog();
            Log.i("kk", isAlarmAreaEdit + "====isAlarmAreaEdit");
            // Area delete sends the save index both as an argument and as a 4-byte little-endian
            // payload.
            if (isAlarmAreaEdit) {
                // For example, save index 3 becomes the payload bytes 03 00 00 00.
                CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x2106,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0, AlarmBean.getSaveIndex(), 0,
                                Packet.intToByteArray_Little(AlarmBean.getSaveIndex())),
                        16, mNvrChannel);
            } else {
                // Preset delete uses the preset's index on the current channel.
                CPPPPChannelManagement.getInstance().delPresetOne(mDevice.UID, mNvrChannel, mPresetInfo.getPresetIndex());// 删除设置
            }
        } else if (id == R.id.right2_tv) {
            // Done: only preset mode on a device that reports watch-preset support 1 may resend
            // the guard preset, and only when the delay text differs from the stored delay. With a
            // stored delay of 10, the text "10" sends nothing and "15" resends.
            if (!isAlarmAreaEdit && mDevice.getFgSupportWatchPreset() == 1) {
                // 只有设备支持警卫并且和当前值不一样，再设置一次，否则直接退出
                if (!(mPresetInfo.getwDelaySec() + "").equals(time_seconds_et.getText().toString().trim())) {
                    // Sends the current preset name together with the new delay and the current
                    // switch state.
                    sendGuradsPreset(mPresetInfo.getPresetName());
                }
            }

            // The screen closes at once, without waiting for the preset reply.
            finish();

        } else if (id == R.id.guards_switch_iv) {
            // 预定位编辑才有执行这部分
            if (!isAlarmAreaEdit) {
                // Flips the local state and image first, then sends the full guard preset at once,
                // including whatever delay text is in the field.
                isGuardsSwitch = !isGuardsSwitch;
                if (isGuardsSwitch) {
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                } else {
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
                // 发送设置
                sendGuradsPreset(mPresetInfo.getPresetName());

            }
        }
    }


    /*
     * 展示修改防区或者添加传感器的相关接口
     */
    public void showEdit(AVIOCTRLDEFs.sSensorInfoType sersonBeanthis1, boolean isCommit) {
        // Keeps the row for the commands below. isCommit true adds the sensor to the area or
        // preset; false removes it.
        sersonBeanthis = sersonBeanthis1;
        LogHelper.v("R", "-- setOnClickListener sav checksensor =" + isCommit);
        // Area add sends command 0x2108 with a record of
        // tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize bytes built from the area save index and
        // the sensor index. The length is that size plus the 16 used for bare requests.
        if (isCommit) {
            if (isAlarmAreaEdit()) {
                CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x2108,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6,
                                AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize, 0, 1,
                                AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.parsesDefenceAreaList(AlarmBean.getSaveIndex(), sersonBeanthis.getbSensorIndex())),
                        AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize + 16, mNvrChannel);
            } else {
                // 添加传感器到预置位了
                CPPPPChannelManagement.getInstance().sensorAddPreset(mDevice.UID, mPresetInfo.getPresetIndex(), sersonBeanthis.getbSensorIndex(), 0, mNvrChannel);
            }
        } else {

            // Removal in preset mode goes through sensorDelPreset with the preset and sensor
            // indexes. The sensor-preset callbacks are empty here, so no confirmation toast
            // follows.
            if (!isAlarmAreaEdit) {
                // 从预置位删除传感器到预置位
                CPPPPChannelManagement.getInstance().sensorDelPreset(mDevice.UID, mPresetInfo.getPresetIndex(), sersonBeanthis.getbSensorIndex(), 0);
            } else {
                // In area mode a remove command is sent only if the sensor's defence index equals
                // this area's save index, so rows that belong to another area are left alone.
                if (AlarmListExist(sersonBeanthis.getbDefenceIndex())) {
                    DelAlarmListExist(sersonBeanthis.getbSensorIndex());
                }

            }
        }
    }

    /**
     * Sends command 0x2108 with operation 0 and the same area/sensor record layout that showEdit
     * uses for adding. The argument is the sensor index, not an area index.
     */
    private boolean DelAlarmListExist(int saveindex) {
        LogHelper.v("R", "--▉▉▉███████▉▉▉███████AlarmBean set del one sensor saveindex = " + (saveindex & 0xFF) + " AlarmBean.getSaveIndex()=" + AlarmBean.getSaveIndex());
        CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x2108,
                AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0,
                        AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize, 0, 1,
                        AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.parsesDefenceAreaList(AlarmBean.getSaveIndex(), saveindex)),
                AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize + 16, mNvrChannel);
        // The result is false in every case.
        return false;
    }

    /**
     * Compares a defence or preset index with the bean edited in the current mode: AlarmBean's
     * save index in area mode, mPresetInfo's preset index otherwise.
     */
    public boolean AlarmListExist(int object) {
        if (isAlarmAreaEdit) {
            return (AlarmBean.getSaveIndex() == object);
        } else {
            return mPresetInfo.getPresetIndex() == object;
        }
    }

    /**
     * Linear search of sensorList by sensor index. It lets multi-packet replies and repeated
     * requests skip sensors already listed.
     */
    private boolean hasSensor(int sensorIndex) {
        for (AVIOCTRLDEFs.sSensorInfoType s : sensorList) {
            if (s.getbSensorIndex() == sensorIndex) {
                return true;
            }
        }
        return false;
    }

    /*
     * 弹出修改防区或预置位名称的对话框
     */
    private void showNameDialo() {
        // Builds a custom rename dialog. Its title text depends on the mode, and OK either renames
        // the area on the device or renames or re-saves the preset.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View view1 = inflater.inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(view1);
        final EditText camera_name_et = (EditText) view1.findViewById(R.id.camera_name_et);
        TextView cancelTv = (TextView) view1.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) view1.findViewById(R.id.name_change_ok);
        TextView title = (TextView) view1.findViewById(R.id.setting_title_tv);
        try {
            // The area name is a fixed-size byte field, so NUL padding is stripped before it goes
            // into the edit box.
            String mName = new String(AlarmBean.getName(), "UTF-8");
            // For example, "Hall" followed by zero bytes shows as "Hall".
            mName = mName.replaceAll("\0", "");

            if (isAlarmAreaEdit()) {
                title.setText(getText(R.string.MyCameraStringMix_XiuGaiFangQuMingCheng));
            } else {
                title.setText(getText(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
            }
            camera_name_et.setText(mName);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // OK trims the input, rejects empty text, then rejects names of 32 or more bytes before
        // sending anything.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editName = camera_name_et.getText().toString().trim();

                // An empty or whitespace-only name shows a toast and keeps the dialog open.
                if (editName.length() <= 0) {
                    Toast.makeText(MyActivityMix_EditAlarmAreaNvrActivity.this, getText(R.string.MyCameraStringMix_QingShuRuMingCheng).toString().trim(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = editName.toString().trim();

                if (name != null && name.length() > 0) {
                    // The limit counts encoded bytes, not characters. Ten 3-byte UTF-8 characters
                    // make 30 bytes and pass; eleven make 33 and are rejected.
                    if (name != null && name.getBytes().length >= 32) {
                        ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                        return;
                    }
                    //设置防区名称
                    if (isAlarmAreaEdit()) {

                        // The name is stored in AlarmBean first, because the whole area record
                        // from GetsDefenceAreaInfoType is sent.
                        AlarmBean.setName(editName.getBytes());
                        // Rename sends command 0x2106 with event type 5 and the 36-byte area
                        // record; the length 52 is 36 plus the same 16 used for bare requests.
                        CPPPPChannelManagement.getInstance().Write433Data(mDevice.UID, 0x2106,
                                AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5,
                                        36, 0, 1, AlarmBean.GetsDefenceAreaInfoType()),
                                52, mNvrChannel);
                        mAlertDialog.dismiss();
                    } else {
                        //设置预置位名称
                        if (!isAlarmAreaEdit) {
                            // A preset with guard support is re-saved through the guard command,
                            // which also sends the delay and switch state.
                            if (mPresetInfo.isGurads()) {// 支持警卫时，使用带警卫的添加预置位接口
                                sendGuradsPreset(editName);
                            } else {// 只添加普通的预置位
                                // The pending name is kept so presetHandle case 996 can apply it
                                // once the device confirms.
                                edditTempname = editName;
                                // A plain preset rename uses the preset index on the current
                                // channel; its result comes back through callback_presetReSuccess.
                                CPPPPChannelManagement.getInstance().rePreset(mDevice.UID, mNvrChannel, editName.trim(), mPresetInfo.getPresetIndex());
                            }
                        }

                        mAlertDialog.dismiss();
                    }

                } else {
                    ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuMingCheng));
                }

            }

        });

        // Cancel closes the dialog without sending anything.
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();

            }
        });

        mAlertDialog.show();
    }

    /**
     * Clears mDevice so the 500 ms request runnable, if still pending, returns early instead of
     * sending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
        if (mDevice != null) {
            mDevice = null;
        }
    }

    /**
     * Called with the result of a 433 command. On success it copies the payload and counters into
     * a Bundle and posts it to handler with the command type as msg.what.
     */
    @Override
    public void callBack433Data(String requestDevice, final byte[] data, final int cmdtype, final int eventType, final int allCounts, final int saveIndex, final int endFlag, final int select, final int nResult) {
        LogHelper.d("ddd", "xiao callBack433Data  this.handler.sendMessage cmdtype=" + cmdtype);
        // 成功
        if (nResult >= 0) {

            // 回传成功的相关消息
            Bundle b = new Bundle();
            // These keys must match the names handler reads; keys a sender leaves out read as 0
            // there.
            b.putByteArray("data", data);
            b.putInt("Eventtype", eventType);
            b.putInt("SaveIndex", saveIndex);
            b.putInt("Allcounts", allCounts);
            b.putInt("EndFlag", endFlag);

            Message msg = new Message();
            // Switching on msg.what is what routes the reply to the 0x2103, 0x2107 or 0x2109
            // branch in handler.
            msg.what = cmdtype;
            msg.setData(b);
            handler.sendMessage(msg);
        } else {// 失败
            // A negative nResult closes the spinner and shows a load-failure toast on the UI
            // thread; no message reaches handler.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    progressDialog.dismiss();
                    showToast(R.string.MyCameraStringMix_HuoQuShuJuShiBai);
                }
            });
        }
    }

    /**
     * Sensor event reports also go to handler, with msg.what set to the alarm status, and carry no
     * SaveIndex, Allcounts or EndFlag keys.
     */
    @Override
    public void CallBack_ProcessEventSensorReport(String requestDevice, byte[] data, int nAlarmStatus, int eventType, int timeOfDaySec, int extra1, int extra2, int nResult, int alarmChannel) {
        LogHelper.d("ddd", "xiao CallBack_ProcessEventSensorReport  this.handler.sendMessage cmdtype=" + nAlarmStatus);
        // 成功
        if (nResult >= 0) {
            // 回传成功的相关消息
            Bundle b = new Bundle();
            // Reading byte 16 requires data to hold at least 17 bytes.
            b.putInt("alarm_mode", data[16]);
            b.putByteArray("data", data);
            b.putString("requestDevice", requestDevice);
            b.putInt("cmdtype", nAlarmStatus);
            b.putInt("Eventtype", eventType);
            b.putInt("t_of_day_sec", timeOfDaySec);
            b.putInt("alarmChannel", alarmChannel);
            Message msg = new Message();
            msg.what = nAlarmStatus;
            msg.setData(b);
            handler.sendMessage(msg);
        }

    }

    /**
     * Same packing as the sensor report callback. It is posted only when handler exists and the
     * result is not negative.
     */
    @Override
    public void callBack_PushEventData(String requestDevice, byte[] data, int nAlarmStatus, int eventType, int timeOfDaySec, int extra1, int extra2, int select, int nResult, int alarmChannel) {
        LogHelper.d("ddd", "xiao callBack_PushEventData  this.handler.sendMessage(cmdtype=" + nAlarmStatus);
        if (nResult >= 0) {

            Bundle b = new Bundle();
            // data must hold at least 17 bytes for this read.
            b.putInt("alarm_mode", data[16]);
            b.putString("requestDevice", requestDevice);
            b.putByteArray("data", data);
            b.putInt("cmdtype", nAlarmStatus);
            b.putInt("Eventtype", eventType);
            b.putInt("t_of_day_sec", timeOfDaySec);
            b.putInt("alarmChannel", alarmChannel);
            Message msg = new Message();
            msg.what = nAlarmStatus;
            msg.setData(b);
            // A null check before posting, which the other two callbacks do not make.
            if(handler!=null){
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Main-thread processor for the sensor and area replies; the outer switch is on the command
     * type and the inner one on the event type. endFlag 1 marks the last packet of a reply, and
     * allcounts gives the number of 40-byte sensor records the packet should hold.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        private int isEditSensor;

        @Override
        public void handleMessage(Message msg) {
            // All values come from the Bundle; messages from the event callbacks lack several
            // keys, so saveIndex, allcounts and endFlag read as 0 for them.
            Bundle bundle = msg.getData();
            bundle.getString("requestDevice");
            int Eventtype = bundle.getInt("Eventtype");
            int saveIndex = bundle.getInt("SaveIndex");
            int allcounts = bundle.getInt("Allcounts");
            byte[] data = bundle.getByteArray("data");
            int endFlag = bundle.getInt("EndFlag");

            // A message without a payload closes the spinner and is dropped before any branch
            // runs.
            if (data == null) {
                LogHelper.v("R", "--▉▉▉███████▉▉▉███████MyActivityMix_SensorListActivity get data var4 is null");
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                return;
            }

            // Only 0x2103, 0x2107 and 0x2109 are handled; any other value, including alarm status
            // values from the event callbacks, falls through to super.
            switch (msg.what) {

                // 传感器操作结果
                case 0x2103: {
                    LogHelper.e("R", "MyActivityMix_SensorListActivity get cmd operation  EditCmd=" + Eventtype + "   SaveIndex = \t" + saveIndex + "   Endflag" + endFlag);

                    switch (Eventtype) {

                        // Event type 1 under 0x2103: the final packet closes the spinner and shows
                        // a delete-success toast.
                        case 1: {
                            if (endFlag == 1) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                            }
                            break;
                        }

                        // Event type 2: on the final packet the edit marker decides which toast to
                        // show, and it is then reset to 0.
                        case 2: {
                            if (endFlag == 1) {
                                if (sensorList != null && sensorList.size() > 0) {// 只有列表里存在值的时候才执行刷新列表
                                    if (isEditSensor == 2) {
                                        ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                                if (isEditSensor == 1) {
                                    ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_TianJiaChengGong);
                                }

                                isEditSensor = 0;
                            }
                            break;
                        }

                        // 传感器列表
                        case 3: {
                            // A packet that is not final and has a non-zero count holds sensor
                            // records to parse. Any other packet is treated as the end, which
                            // closes the spinner and redraws the list.
                            if (endFlag != 1 && allcounts != 0) {
                                // Reads up to allcounts 40-byte records and stops when the next
                                // record would run past the payload. With allcounts 3 and 100
                                // bytes, records at 0 and 40 are read and the third (bytes 80 to
                                // 119) is skipped.
                                for (int nsensorIndex = 0; nsensorIndex < allcounts && (nsensorIndex + 1) * 40 <= data.length; nsensorIndex++) {
                                    byte[] mtmp = new byte[40];
                                    System.arraycopy(data, nsensorIndex * 40 + 0, mtmp, 0, mtmp.length);
                                    AVIOCTRLDEFs.sSensorInfoType nsensorGET_ALL = new AVIOCTRLDEFs.sSensorInfoType(mtmp);
                                    LogHelper.v("", "nsensorGET_ALL index " + nsensorGET_ALL.getbSensorIndex());
                                    // A sensor already in the list keeps its first entry and its
                                    // selection state.
                                    if (hasSensor(nsensorGET_ALL.getbSensorIndex())) {
                                        continue;
                                    }

                                    sensorList.add(nsensorGET_ALL);
                                    // In area mode a row is checked when the sensor's defence
                                    // index equals the area's save index; in preset mode when its
                                    // preset index equals the preset's index. Both cases set
                                    // isSelect explicitly, true or false.
                                    if (isAlarmAreaEdit) {
                                        LogHelper.v("R", "防区列表中添加：" + nsensorGET_ALL.getbSensorIndex());
                                        if (nsensorGET_ALL.getbDefenceIndex() == AlarmBean.getSaveIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        } else {
                                            nsensorGET_ALL.isSelect = false;
                                        }
                                    } else {
                                        LogHelper.v("R", "预置位列表中添加：" + nsensorGET_ALL.getbSensorIndex() + "   nsensorGET_ALL.getbPresetIndex()=" + nsensorGET_ALL.getbPresetIndex()
                                                + "   getPresetIndex=" + mPresetInfo.getPresetIndex());
                                        if (nsensorGET_ALL.getbPresetIndex() == mPresetInfo.getPresetIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        } else {
                                            nsensorGET_ALL.isSelect = false;
                                        }
                                    }
                                }
                            } else {
                                // End of the list reply: only here does the adapter redraw for
                                // this branch, so records added in earlier packets appear
                                // together.
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }

                        // Event type 4: the spinner closes only on the final packet.
                        case 4: {
                            if (endFlag == 1 && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            break;
                        }
                    }
                    break;
                }

                // 防区操作结果
                case 0x2107: {

                    switch (Eventtype) {

                        // 删除这个防区成功返回
                        case 0: {
                            // Area deleted: on the final packet the screen shows a toast and
                            // closes, since the area no longer exists.
                            if (endFlag == 1) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                                finish();
                            }
                            break;
                        }

                        // Event type 2 under 0x2107 closes the spinner and redraws on either the
                        // final packet or an empty count.
                        case 2: {
                            if (endFlag == 1 || allcounts == 0) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }

                        case 3: {
                            if (endFlag == 1 && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            break;
                        }

                        //设置名称
                        case 5: {
                            // Rename reply: the final packet shows success. An earlier packet with
                            // at least 36 bytes is parsed as an area record, and its name
                            // refreshes the name row and title.
                            if (endFlag == 1) {
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                            } else if (data.length >= 36) {
                                // Only the first 36 bytes, one area record, are used; a shorter
                                // payload changes nothing.
                                byte[] mtmp = new byte[36];
                                System.arraycopy(data, 0, mtmp, 0, mtmp.length);
                                AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType(mtmp);
                                try {
                                    LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(), "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Displayed with the platform default charset, which on Android is
                                // UTF-8, the same charset the log line uses.
                                alarm_area_tv.setText(new String(AlarmAreaData.getName()));
                                title.setText(new String(AlarmAreaData.getName()));
                            }
                            break;
                        }
                    }
                    break;
                }

                // 防区传感器列表相关
                case 0x2109: {

                    switch (Eventtype) {

                        // 0x2109 event type 0: the final packet closes the spinner and shows a
                        // delete toast.
                        case 0: {
                            if (endFlag == 1) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                            }
                            break;
                        }

                        case 1: {
                            if (endFlag == 1 && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            break;
                        }

                        // Sensor list for the area. Intermediate packets add records; a packet
                        // with endFlag 1 closes the spinner and redraws.
                        case 2: {
                            if (endFlag != 1) {
                                // An empty count in a non-final packet ends the reply at once, so
                                // an area with no sensors does not leave the spinner up.
                                if (allcounts == 0) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                                }

                                // Same 40-byte record walk as the 0x2103 list, bounded by both
                                // allcounts and the payload length.
                                for (int nsensorIndex = 0; nsensorIndex < allcounts && (nsensorIndex + 1) * 40 <= data.length; nsensorIndex++) {
                                    byte[] mtmp = new byte[40];
                                    System.arraycopy(data, nsensorIndex * 40 + 0, mtmp, 0, mtmp.length);
                                    AVIOCTRLDEFs.sSensorInfoType nsensorGET_ALL = new AVIOCTRLDEFs.sSensorInfoType(mtmp);
                                    // 被解析的传感器对象的类型描述
                                    LogHelper.v("", "IOTYPE_USER_IPCAM_EDIT_ALARM_AREA_SENSOR_LIST_RSP nsensorGET_ALL index " + nsensorGET_ALL.getbSensorIndex());
                                    if (hasSensor(nsensorGET_ALL.getbSensorIndex())) {
                                        continue;
                                    }

                                    sensorList.add(nsensorGET_ALL);
                                    // Unlike the 0x2103 list, rows here are only ever switched on,
                                    // never explicitly switched off.
                                    if (isAlarmAreaEdit) {
                                        LogHelper.v("R", "防区列表中添加：" + nsensorGET_ALL.getbSensorIndex());
                                        if (nsensorGET_ALL.getbDefenceIndex() == AlarmBean.getSaveIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        }
                                    } else {

                                        LogHelper.v("R", "预置位列表中添加：" + nsensorGET_ALL.getbSensorIndex() + "   nsensorGET_ALL.getbPresetIndex()=" + nsensorGET_ALL.getbPresetIndex()
                                                + "   getPresetIndex=" + mPresetInfo.getPresetIndex());
                                        if (nsensorGET_ALL.getbPresetIndex() == mPresetInfo.getPresetIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        }

                                    }

                                }
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }

                        // Event type 3: an intermediate packet redraws the list, and the final
                        // packet only closes the spinner.
                        case 3: {
                            // The record is parsed from offset 24 only when the payload holds at
                            // least 64 bytes (24 plus one 40-byte record).
                            if (endFlag != 1) {
                                if (data.length >= 24 + 40) {
                                    byte[] mtmp = new byte[40];
                                    System.arraycopy(data, 24, mtmp, 0, mtmp.length);
                                    new AVIOCTRLDEFs.sSensorInfoType(mtmp);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                            break;
                        }

                        // Event type 4: the final packet closes the spinner.
                        case 4: {
                            if (endFlag == 1 && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            break;
                        }

                        // Event type 5 repeats the edit-marker toast logic of 0x2103 event type 2
                        // and resets the marker to 0 on the final packet.
                        case 5: {
                            if (endFlag == 1) {
                                if (sensorList != null && sensorList.size() > 0) {
                                    if (isEditSensor == 2) {
                                        ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                                if (isEditSensor == 1) {
                                    ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_TianJiaChengGong);
                                }

                                isEditSensor = 0;
                            }
                            break;
                        }

                        // Event type 6: the final packet closes the spinner and shows a delete
                        // toast.
                        case 6: {
                            if (endFlag == 1) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaNvrActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                            }
                            break;
                        }
                    }
                    break;
                }
            }

            // Every message reaches the base Handler after the switch, whether or not it matched a
            // case.
            super.handleMessage(msg);
        }
    };
    /**
     * Preset name waiting for device confirmation. sendGuradsPreset and the plain rename path set
     * it, and presetHandle case 996 copies it into mPresetInfo.
     */
    String edditTempname = "";
    Runnable errortip = new Runnable() {
        @Override
        public void run() {
            progressDialog.dismiss();
            showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
        }
    };
    /**
     * Main-thread processor for preset results. The preset callbacks post their codes here, most
     * with a 100 ms delay, and each case acts only in preset mode.
     */
    private Handler presetHandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bundle bundle = msg.getData();
            // 预置点
            String presetName = bundle.getString("presetName");
            // 预置点编号
            int index = bundle.getInt("presetIndex");
            // Codes: 2 is a preset list entry, 999 added, 1000 failed, 998 deleted, 996 renamed.
            switch (msg.what) {

                // 获取预置点列表
                case 2:
                    // Builds one PresetInfo per list entry and appends it to presetList.
                    PresetInfo presetInfo = new PresetInfo();
                    presetInfo.setPresetName(presetName);
                    presetInfo.setPresetIndex(index);
                    presetList.add(presetInfo);
                    Log.i("presetInfo", "name = " + presetName + ", index = " + index);
                    break;

                case 999:// 添加预置位成功

                    // Shows the add-success toast and closes the spinner if it is up.
                    if (!isAlarmAreaEdit) {
                        showToast(R.string.MyCameraStringMix_TianJiaChengGong);
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }

                    break;

                case 1000:// 操作失败
                    // Failure puts the stored preset name back into the name row and the title,
                    // undoing any name shown before confirmation.
                    if (!isAlarmAreaEdit) {
                        showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                        alarm_area_tv.setText(mPresetInfo.getPresetName());
                        title.setText(mPresetInfo.getPresetName());
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                    break;
                // Delete confirmed: toast, close the spinner, leave the screen.
                case 998: // 删除预置位成功
                    if (!isAlarmAreaEdit) {
                        showToast(R.string.MyCameraStringMix_ShanChuChengGong);
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        finish();

                    }
                    break;

                // Rename confirmed: the pending name becomes the preset's name and is shown.
                case 996:// 修改预置位成功
                    if (!isAlarmAreaEdit) {
                        showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                        mPresetInfo.setPresetName(edditTempname);
                        alarm_area_tv.setText(mPresetInfo.getPresetName());
                    }


                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The empty callbacks below are required by the two callback interfaces. This screen acts only
     * on the 433, sensor report, push event, preset list, preset delete and preset rename
     * callbacks.
     */
    @Override
    public void getWifiState(String requestDevice, int nWifiMode, int result) {

    }

    /**
     * Each non-final call posts one list entry to presetHandle; the final call only sets
     * isGetPresetListSuccess.
     */
    @Override
    public void Callback_GetPresetList(String presetName, int index, boolean isGET_FINISH) {
        if (isGET_FINISH) {// 表示最后结束的
            isGetPresetListSuccess = true;
        } else {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("presetName", presetName);
            bundle.putInt("presetIndex", index);
            msg.setData(bundle);
            presetHandle.sendMessage(msg);
        }

    }

    /**
     * Set to true when the device reports the preset list finished.
     */
    boolean isGetPresetListSuccess = false;

    /**
     * No add confirmation is handled here, so presetHandle never receives message 999 from this
     * screen.
     */
    @Override
    public void callback_presetAddSuccess(boolean isAddSuccess) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String requestDevice, String presetName, int nPresetEnable, int wPresetNo, int fgSwitch) {

    }

    /**
     * The delete result is posted after 100 ms: 998 on success, 1000 on failure.
     */
    @Override
    public void callback_presetDelOneSuccess(boolean isDelSuccess) {
        if (isDelSuccess) {
            presetHandle.sendEmptyMessageDelayed(998, 100);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }
    }

    /**
     * The rename result is posted after 100 ms: 996 applies the pending name, and 1000 restores
     * the old one.
     */
    @Override
    public void callback_presetReSuccess(boolean isReSuccess) {
        if (isReSuccess) {
            presetHandle.sendEmptyMessageDelayed(996, 100);
        } else {
            presetHandle.sendEmptyMessageDelayed(1000, 100);
        }
    }

    @Override
    public void callBackRecordFileSearchResult(String requestDevice, byte[] fileNameData, final int fileCount, final long nLastRecordTimes, final int result, final int nFileIndex, final int timerCount2,
            int formatVersion) {

    }

    @Override
    public void CallBackGetWIFIList(String requestDevice, byte[] listData, int channel) {

    }

    @Override
    public void callBackGetWIFIList(final String requestDevice, byte[] listData, final int errCode) {

    }

    @Override
    public void callBack_PlayBackControlResult(String requestDevice, final int nPlayBackMode, final int result) {

    }

    @Override
    public void playStartError(final int result) {

    }

    @Override
    public void callBackAudioData(byte[] pcm, int length, int timestamp, long sequence) {

    }

    @Override
    public void callBaceVideoData(String requestDevice, byte[] videoBuffer, int videoBufferSize, int isIFrame, int channel, int phoneType, int videoCodec) {

    }

    @Override
    public void callBackH264Data(String requestDevice, byte[] h264Frame, int iCodecId, int length, int nFlag, int RecordTime, int channel, AVFrame avFrame) {

    }

    @Override
    public void callBackGetSystemParamsResult(String requestDevice, int Cmd, int ExtraParameter) {

    }

    @Override
    public void callBackSetSystemParamsResult(String requestDevice, int paramType, int result) {

    }

    @Override
    public void callBackCameraParamNotify(String requestDevice, int flag, int VideoQuality, int Endbit, int channel, int Voltage, int Battery, int temperature) {

    }

    @Override
    public void callBackCameraParamInfo(String requestDevice, final String ipAddress, final String h_mask, final int Brightness, int Contrast, int Hue, int Saturation, int Flip, int Antiflicker,
            int Mode, int Framerate, int VideoQuality, int AudioIn, int AudioOut, int extraValue) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String requestDevice, String text1, String text2, int value1, int value2, int value3, int value4, int value5, int value6,
            int value7, int value8, int value9, int value10, int value11, int value12, int value13, int value14, int value15, int value16, int value17, int value18,
            int value19, int value20, int value21, int value22, int value23, int value24, int value25, int value26, byte[] bytes, String text3, String text4,
            String text5, String text6, String text7, int value27) {

    }

    @Override
    public void CallBackCameraAdvanceInfo(String requestDevice, String text1, String text2, int value1, int value2, int value3, int value4, int value5, int value6,
            int value7, int value8, int value9, int value10, int value11, int value12, int value13, int value14, int value15, int value16, int value17, int value18,
            int value19, int value20, int value21, int value22, int value23, int value24, int value25, int value26, byte[] bytes, String text3, String text4,
            String text5, String text6, String text7, int value27) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String requestDevice, String text1, String text2, int value1, int value2, int value3, int value4, int value5,
            int value6, int value7, int value8, int value9, int value10, int value11, int value12, int value13, int value14, int value15, int value16,
            int value17, int value18, int value19, int value20, int value21, int value22, int value23, int value24, int value25, int value26, int value27) {
    }

    @Override
    public void getNvrDeviceInfoCallback(String requestDevice, String text1, String text2, String text3, String text4, String text5, String text6,
            byte[] bytes) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String requestDevice, byte[] data, int result) {
    }

    @Override
    public void CallBack_SetWifiParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String requestDevice, int cmd, int result) {

    }

    /**
     * Left empty, so adding a sensor to a preset gives no feedback on this screen.
     */
    @Override
    public void CallBack_SetSensorAddPreset(boolean isSuccess) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String requestDevice, int cmd, int result) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String requestDevice, int cmd, int result) {

    }

    /**
     * Left empty, so removing a sensor from a preset gives no feedback on this screen.
     */
    @Override
    public void CallBack_DelSensorToPreset(boolean isSuccess) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String requestDevice, UpdateType updateType) {

    }

    /**
     * Sends the preset with its name, guard switch and delay through addPresetGuards. It requires
     * the guard views bound in initView, and it stops with a toast when the delay is empty or
     * above 300.
     */
    private void sendGuradsPreset(String pName) {

        // Stored before validation, so a rejected call still replaces the pending name.
        edditTempname = pName;
        String time = time_seconds_et.getText().toString().trim();
        if (time.isEmpty()) {
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
            return;
        }

        // Parses the trimmed delay text as an integer.
        int timenum = Integer.valueOf(time);
        // 300 is accepted and 301 is rejected with the range toast.
        if (timenum > 300) {
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
            return;
        }

        // Fixed sensor byte passed to every guard preset command.
        byte sensor = 31;

        // The switch goes as 1 or 0, and the reply arrives through the preset callbacks on the
        // current channel.
        CPPPPChannelManagement.getInstance().addPresetGuards(mDevice.UID, pName, sensor, isGuardsSwitch ? 1 : 0, timenum, mNvrChannel);

    }

    /**
     * Interface callback that this screen leaves empty.
     */
    @Override
    public void callBackIpcAllConfiguration(boolean getSuccess) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskInfoList) {

    }

    @Override
    public void callBackMessageNotify(String requestDevice, int alarmType, int Channel) {

    }
}
