/*
 * Lets the user edit one camera alarm defence area, or one camera preset, and choose which
 * wireless sensors belong to it. getDataFromFather reads the intent extras, finds the device in
 * MainCameraFragment.DeviceList and picks area mode or preset mode. About 500 ms later it asks the
 * device for its sensors through CPPPPIPCChannelManagement. Replies come back through the
 * BridgeService callbacks, are packed into Messages and handled by handler, which fills
 * sensorList, refreshes the adapter and closes the progress dialog; preset add, delete and rename
 * results go through presetHandle instead. The adapter calls showEdit back to add or remove a
 * sensor, and nearly every path reads the shared state isAlarmAreaEdit, AlarmBean, mPresetInfo and
 * mDevice.
 */
package com.sylato;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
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
 * One screen serves two modes chosen at start-up. It implements two callback interfaces, but only
 * the sensor-data, preset-list, preset-delete and preset-rename callbacks do anything; the rest
 * are empty.
 */
public class MyActivityMix_EditAlarmAreaIpcActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, BridgeService.PlayInterface {

    private static String TAG = "MyActivityMix_EditAlarmAreaIpcActivity";
    private ImageView guards_switch_iv;
    private ProgressDialog progressDialog;
    private TextView title;
    private ImageView back;
    private ImageView alarm_enable_iv;
    private TextView alarm_area_tv;
    private TextView del_camera_tv;
    private TextView commit_del_add_tv;
    private RelativeLayout alarm_edit_rl;
    private ListView alllist;
    /**
     * The adapter is built over this same list object, so entries added or cleared here appear on
     * screen only after adapter.notifyDataSetChanged(). hasSensor keeps at most one entry per
     * sensor index.
     */
    private List<AVIOCTRLDEFs.sSensorInfoType> sensorList;
    AlarmAreaEditSersonListAdapter adapter;
    private DeviceInfo mDevice = null;
    /**
     * In area mode this default instance is replaced by the AlarmBean intent extra. Its save index
     * keys every area request, and its name bytes fill the rename dialog. In preset mode the
     * default instance stays.
     */
    AVIOCTRLDEFs.sDefenceAreaInfoType AlarmBean = new AVIOCTRLDEFs.sDefenceAreaInfoType();
    private RelativeLayout add_del_sensorlist_rl;
    /**
     * Mirrors the area's bDefenseEnable as 0 (off) or 1 (on); the alarm_enable_iv click flips it
     * and sends the new state.
     */
    int AlarmEnable = 0;
    private List<Integer> sensorlistadded;
    private TextView right_tv;
    private RelativeLayout guards_switch_rlayout;
    private RelativeLayout watch_time_rl;
    private EditText time_seconds_et;
    /**
     * Set only in preset mode from the PresetInfo extra; it stays null in area mode.
     */
    PresetInfo mPresetInfo;
    final int ResultIndex = 24;
    /**
     * Sent to rePresetGuards as 1 when on and 0 when off.
     */
    private boolean isGuardsSwitch = false;//默认没开启

    /**
     * initView runs getDataFromFather, which only posts the first device requests 500 ms ahead. So
     * the callback registration just below is in place before any request leaves.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_edit_alarmarea);
        initView();
        // Registers this activity for both callback interfaces, so sensor replies and preset
        // results reach it.
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
    }
    /**
     * Filled only by presetHandle's message 2, one PresetInfo per entry reported through
     * Callback_GetPresetList.
     */
    private List<PresetInfo> presetList = new ArrayList<>();

    /**
     * Binds the views and builds the list adapter over sensorList. It then has to call
     * getDataFromFather before the guard block, because that call is what sets mPresetInfo.
     */
    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        TextView right2_tv = findViewById(R.id.right2_tv);
        right2_tv.setVisibility(View.VISIBLE);
        right2_tv.setText(R.string.MyCameraStringMix_WanCheng);
        right2_tv.setOnClickListener(this);

        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        del_camera_tv = findViewById(R.id.del_camera_tv);
        del_camera_tv.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);


        alarm_area_tv = findViewById(R.id.alarm_area_tv);

        alarm_enable_iv = findViewById(R.id.alarm_enable_iv);
        alarm_enable_iv.setOnClickListener(this);


        sensorlistadded = new ArrayList<>();
        sensorlistadded.clear();

        sensorList = new ArrayList<>();
        sensorList.clear();


        commit_del_add_tv = findViewById(R.id.commit_del_add_tv);
        alllist = (ListView) findViewById(R.id.alllist);
        // The adapter shares the sensorList instance, so the handler fills the list in place and
        // only has to notify the adapter afterwards.
        adapter = new AlarmAreaEditSersonListAdapter(MyActivityMix_EditAlarmAreaIpcActivity.this, MyActivityMix_EditAlarmAreaIpcActivity.this, sensorList, true, false);
        alllist.setAdapter(adapter);


        add_del_sensorlist_rl = findViewById(R.id.add_del_sensorlist_rl);
        add_del_sensorlist_rl.setOnClickListener(this);


        alarm_edit_rl = (RelativeLayout) findViewById(R.id.alarm_edit_rl);
        alarm_edit_rl.setOnClickListener(this);
        // Decides the mode and mPresetInfo. The guard block below depends on that, so this call
        // cannot move after it.
        getDataFromFather();

        setTitle(R.string.MyCameraStringMix_ChuanGanQiGuanLi);

        // The guard rows exist only for a preset flagged isGurads. In every other case
        // watch_time_rl, time_seconds_et and guards_switch_iv stay null, and sendGuradsPreset,
        // which reads time_seconds_et, must not be reached.
        if (mPresetInfo != null && mPresetInfo.isGurads()) {
            watch_time_rl = findViewById(R.id.watch_time_rl);
            time_seconds_et = findViewById(R.id.time_seconds_et);
            guards_switch_iv = findViewById(R.id.guards_switch_iv);
            guards_switch_rlayout = findViewById(R.id.guards_switch_rlayout);
            watch_time_rl.setVisibility(View.VISIBLE);
            guards_switch_rlayout.setVisibility(View.VISIBLE);
            // Only an fgSwitch of exactly 1 counts as on. When off, the icon is left at whatever
            // the layout sets.
            isGuardsSwitch = mPresetInfo.getFgSwitch() == 1 ? true : false;
            if (isGuardsSwitch) {
                guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            guards_switch_iv.setOnClickListener(this);
            // The stored delay is shown as plain text. The right2_tv click later compares this
            // text form with the edited field to decide whether to resend.
            time_seconds_et.setText(mPresetInfo.getwDelaySec() + "");
        }


    }

    /**
     * True means defence-area mode and false means preset mode. getDataFromFather overwrites the
     * default.
     */
    boolean isAlarmAreaEdit = true;

    public boolean isAlarmAreaEdit() {
        return isAlarmAreaEdit;
    }

    public void setAlarmAreaEdit(boolean alarmAreaEdit) {
        isAlarmAreaEdit = alarmAreaEdit;
    }

    /**
     * The extras must hold the "Activity", "dev_uuid" and "dev_uid" strings, because all three are
     * dereferenced without a null check. The optional AlarmBean or PresetInfo extra is read
     * depending on the mode.
     */
    private void getDataFromFather() {
        Bundle bundle = getIntent().getExtras();

        String Activity = bundle.getString("Activity");
        String dev_uuid = bundle.getString("dev_uuid");
        String dev_uid = bundle.getString("dev_uid");


        // A device matches only when both UUID and UID are equal, ignoring case. If none matches,
        // mDevice stays null and the delayed request below sends nothing.
        for (DeviceInfo device : MainCameraFragment.DeviceList) {
            if (dev_uuid.equalsIgnoreCase(device.UUID) && dev_uid.equalsIgnoreCase(device.UID)) {
                mDevice = device;
                break;
            }
        }


        // The mode comes from the caller's name: a caller whose name contains
        // MyActivityMix_AlarmAreaListActivity gets area mode, and any other caller gets preset
        // mode.
        if (Activity.contains("MyActivityMix_AlarmAreaListActivity")) {
            setAlarmAreaEdit(true);//防区管理
            AlarmBean = (AVIOCTRLDEFs.sDefenceAreaInfoType) getIntent().getSerializableExtra("AlarmBean");
            ((RelativeLayout) findViewById(R.id.alarm_enable_rl)).setVisibility(View.VISIBLE);
            // Only 0 shows the switch off. Any other byte value is shown as on and stored as 1, so
            // a later toggle turns it off.
            if (AlarmBean.getbDefenseEnable() == 0) {
                alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                AlarmEnable = 0;

            } else {
                alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

                AlarmEnable = 1;
            }
            try {
                // The area name travels as raw bytes and is decoded as UTF-8 for both the name row
                // and the screen title.
                alarm_area_tv.setText(new String(AlarmBean.getName(), "UTF-8"));
                title.setText(new String(AlarmBean.getName(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Preset mode relabels the delete button and hides the enable row, because there is no
            // enable flag to toggle for a preset.
            del_camera_tv.setText(getString(R.string.MyCameraStringMix_ShanChuYuZhiWei));
            setAlarmAreaEdit(false);//预置位
            mPresetInfo = (PresetInfo) getIntent().getSerializableExtra("PresetInfo");
            ((RelativeLayout) findViewById(R.id.alarm_enable_rl)).setVisibility(View.GONE);
            if (mPresetInfo != null) {
                try {
                    alarm_area_tv.setText(mPresetInfo.getPresetName());
                    title.setText(getText(R.string.MyCameraStringMix_YuZhiWeiGuanLi));
                    ((TextView) findViewById(R.id.alarmarea_nam_tv)).setText(R.string.MyCameraStringMix_YuZhiWeiMingCheng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // The delay lets setup finish before the first request. The device's full sensor list is
        // always requested; in area mode the sensors of this area are requested as well. Nothing
        // is sent if the screen was left first, which clears mDevice.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDevice == null) {
                    return;
                }

                //读取设备的所有的sensor
                CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                        8450,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                3,
                                0, 0, 0, "".getBytes()), 16);

                if (isAlarmAreaEdit()) {
                    //获取该防区下的所有传感器
                    CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                            8456,
                            AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                    2,
                                    0, 0, 0, "".getBytes()), 16);
                }

            }
        }, 500);

        // The dialog opens at once, before the delayed requests go out. Only a final or empty list
        // reply, or a failure callback, closes it.
        showDialog();
    }

    /**
     * Each call builds a fresh ProgressDialog and stores it in progressDialog. Every cancel or
     * dismiss elsewhere acts on the latest one stored here.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setMessage(this.getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());

        // A touch outside the dialog no longer closes it. The back key still can, because
        // setCancelable is left at its default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Reloads the full sensor list and copies the shown name into AlarmBean as bytes in
            // the platform charset. The clear after the send is still in time: replies are handled
            // on the main thread only after this click returns, and without it hasSensor would
            // skip every returning sensor and keep stale records.
            case R.id.add_del_sensorlist_rl:
                alllist.setVisibility(View.VISIBLE);
                commit_del_add_tv.setText(this.getText(R.string.MyCameraStringMix_TianJiaShanChuChuanGanQ));
                AlarmBean.setName(alarm_area_tv.getText().toString().trim().getBytes());
                del_camera_tv.setVisibility(View.VISIBLE);
                CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                        8450,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                3,
                                0, 0, 0, "".getBytes()), 16);

                sensorList.clear();
                showDialog();

                break;
            case R.id.alarm_edit_rl:
                showNameDialo();
                break;
            case R.id.alarm_enable_iv:


                // The local flag and icon change before the device answers, and nothing here rolls
                // them back if it refuses. Turning the area off sends parseContent(6, 4,
                // saveIndex, ...) with code 8458; turning it on sends parseContent(5, 0,
                // saveIndex, ...).
                if (AlarmEnable == 1) {
                    alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    AlarmEnable = 0;
                    AlarmBean.setbDefenseEnable((byte) AlarmEnable);

                    CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                            8458,
                            AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                    6,
                                    4,
                                    AlarmBean.getSaveIndex(),
                                    0, "".getBytes()), 16);

                } else {
                    alarm_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    AlarmEnable = 1;
                    AlarmBean.setbDefenseEnable((byte) AlarmEnable);
                    //更新防区
                    CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                            8458,
                            AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                    5
                                    , 0
                                    , AlarmBean.getSaveIndex()
                                    , 0, "".getBytes()), 16);
                }

                break;

            // Clearing mDevice stops the 500 ms runnable from sending if it has not fired yet.
            case R.id.left_ll:
                mDevice = null;
                finish();
                break;
            // In area mode the save index goes out twice: as a field and as a 4-byte little-endian
            // payload under code 8454, and the handler's 8455 event 0 branch later finishes the
            // screen. In preset mode delPresetOne is used, and its result returns through
            // callback_presetDelOneSuccess to presetHandle.
            case R.id.del_camera_tv:
                showDialog();
                Log.i("kk", isAlarmAreaEdit + "====isAlarmAreaEdit");
                if (isAlarmAreaEdit) {
                    CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID, 8454, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0, AlarmBean.getSaveIndex(), 0, Packet.intToByteArray_Little(AlarmBean.getSaveIndex())), 16);

                } else {
                    CPPPPIPCChannelManagement.getInstance().delPresetOne(
                            mDevice.UID, mPresetInfo.getPresetIndex());

                }
                break;
            // Does nothing in area mode, and only preset index 31 may toggle. The flag and icon
            // flip before sendGuradsPreset validates the delay, and they stay flipped if it
            // returns early.
            case R.id.guards_switch_iv:
                if (isAlarmAreaEdit) {
                    return;
                }
                if (mPresetInfo != null && mPresetInfo.getPresetIndex() == 31) { //不是开通哨兵的就不允许操作
                    isGuardsSwitch = !isGuardsSwitch;
                    if (isGuardsSwitch)
                        guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    else {
                        guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);

                    }
                    sendGuradsPreset(mPresetInfo.getPresetName());
                }

                break;
            // Resends only in preset mode, with a device whose fgSupportWatchPreset is 1, for
            // preset 31, when the delay text changed. For example, a stored 30 with the field at
            // "30" sends nothing, while "45" sends. The screen finishes either way, without
            // waiting for a reply.
            case R.id.right2_tv:
                if (!isAlarmAreaEdit && mDevice.getFgSupportWatchPreset() == 1) {
                    if (mPresetInfo != null && mPresetInfo.getPresetIndex() == 31
                            && !(mPresetInfo.getwDelaySec() + "").equals(time_seconds_et.getText().toString().trim())) {
                        sendGuradsPreset(mPresetInfo.getPresetName());
                    }
                }

                finish();
                break;
        }
    }


    /**
     * The sensor most recently passed to showEdit by the adapter.
     */
    private AVIOCTRLDEFs.sSensorInfoType sersonBeanthis;
    /**
     * Turns preset callbacks into main-thread UI updates. Message 2 carries a list entry in its
     * bundle. Messages 996, 998, 999 and 1000 are empty, so their bundle reads give a null name
     * and index "0", which those cases never use.
     */
    private Handler presetHandle = new Handler() {
        String name = "";
        String index = "";

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            name = data.getString("presetName");
            index = data.getInt("presetIndex") + "";
            switch (msg.what) {
                case 2:
                    PresetInfo info = new PresetInfo();
                    info.setPresetName(name);
                    info.setPresetIndex(Integer.parseInt(index));
                    presetList.add(info);
                    Log.i("presetInfo", "name = " + name + ", index = " + index);
                    break;
                // Delete succeeded. It is ignored in area mode, because area deletion reports
                // through handler.
                case 998://删除成功
                    if (isAlarmAreaEdit) {
                        return;
                    }
                    showToast(R.string.MyCameraStringMix_ShanChuChengGong);
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    finish();
                    break;
                // On failure the shown name and title are reset from mPresetInfo. That works
                // because only a successful rename (996) writes the new name into it, so a failed
                // rename shows the old name again.
                case 1000://操作失败
                    if (isAlarmAreaEdit) {
                        return;
                    }
                    showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
                    alarm_area_tv.setText(mPresetInfo.getPresetName());
                    title.setText(mPresetInfo.getPresetName());
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    break;
                // edditTempname was set just before rePreset or rePresetGuards. It is copied into
                // mPresetInfo only now that the device has confirmed the rename.
                case 996://修改成功
                    if (isAlarmAreaEdit) {
                        return;
                    }
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    mPresetInfo.setPresetName(edditTempname);
                    alarm_area_tv.setText(mPresetInfo.getPresetName());

                    break;
                case 999://添加成功
                    if (isAlarmAreaEdit) {
                        return;
                    }
                    showToast(R.string.MyCameraStringMix_TianJiaChengGong);

                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    break;
            }
        }
    };

    /**
     * Called back by the adapter with the sensor and its new checked state: false removes the
     * sensor and true adds it. In preset mode this maps to sensorDelPreset or sensorAddPreset. In
     * area mode an 8456 packet is sent whose payload pairs this area's save index with the sensor
     * index; the add uses first field 6 and the removal (DelAlarmListExist) uses 0.
     */
    public void showEdit(AVIOCTRLDEFs.sSensorInfoType thissensorBean, boolean isChecksensor) {

        this.sersonBeanthis = thissensorBean;

        LogHelper.v("R", "-- setOnClickListener sav checksensor =" + isChecksensor);


        if (!isChecksensor) {

            if (!isAlarmAreaEdit) {
                CPPPPIPCChannelManagement.getInstance().sensorDelPreset(mDevice.UID,
                        mPresetInfo.getPresetIndex(),
                        sersonBeanthis.getbSensorIndex(), 0);
            } else {
                // Removal is sent only when the sensor's own defence index equals this area's save
                // index, meaning its record says it currently belongs here.
                if (AlarmListExist(sersonBeanthis.getbDefenceIndex())) {

                    DelAlarmListExist(sersonBeanthis.getbSensorIndex());
                }
            }

        } else {


            if (isAlarmAreaEdit) {

                CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                        8456,
                        AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                6,
                                AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize,
                                0,
                                1,
                                AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.parsesDefenceAreaList(
                                        AlarmBean.getSaveIndex(),
                                        sersonBeanthis.getbSensorIndex())),
                        AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize + 16);

            } else {
                CPPPPIPCChannelManagement.getInstance().sensorAddPreset(mDevice.UID, mPresetInfo.getPresetIndex(),
                        sersonBeanthis.getbSensorIndex(), 0);
            }


        }


    }

    /**
     * Linear scan by sensor index, used so a repeated or re-sent list page never adds the same
     * sensor twice.
     */
    private boolean hasSensor(int sensorIndex) {
        for (AVIOCTRLDEFs.sSensorInfoType s : sensorList) {
            if (s.getbSensorIndex() == sensorIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares against the area save index in area mode and against the preset index in preset
     * mode, so mPresetInfo must be set whenever this runs in preset mode.
     */
    public boolean AlarmListExist(int saveIndex) {
        boolean isExist = false;
        if (isAlarmAreaEdit) {
            isExist = (AlarmBean.getSaveIndex() == saveIndex);
        } else {
            isExist = (mPresetInfo.getPresetIndex() == saveIndex);
        }

        return isExist;
    }

    /**
     * Sends the removal packet and returns false whatever happens, and the caller ignores the
     * result.
     */
    private boolean DelAlarmListExist(int SensorIndex) {
        LogHelper.v("R", "--\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588AlarmBean set del one sensor saveindex = " + (SensorIndex & 0xff) + " AlarmBean.getSaveIndex()=" + AlarmBean.getSaveIndex());


        CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                8456,
                AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                        0,
                        AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize,
                        0,
                        1,
                        AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.parsesDefenceAreaList(
                                AlarmBean.getSaveIndex(),
                                SensorIndex)),
                AVIOCTRLDEFs.tSENSOR_ALARM_AREA_EDIT_INFO_STRUCT.thissize + 16);


        return false;

    }

    /**
     * 显示修改名称的弹出窗
     */
    private void showNameDialo() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View mRootView = dialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        dialog.setView(mRootView);
        final EditText camera_name_et = (EditText) mRootView.findViewById(R.id.camera_name_et);
        TextView name_change_cancel = (TextView) mRootView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) mRootView.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = (TextView) mRootView.findViewById(R.id.setting_title_tv);


        try {
            // Decodes the stored bytes as UTF-8 and drops every NUL character, so the edit box
            // shows just the visible text.
            String temp = new String(AlarmBean.getName(), "UTF-8").replaceAll("\0", "");
            if (isAlarmAreaEdit()) {
                setting_title_tv.setText(getText(R.string.MyCameraStringMix_XiuGaiFangQuMingCheng));
            } else {
                setting_title_tv.setText(getText(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
            }
            camera_name_et.setText(temp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
//编辑输入完成按键的点击事件
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name that is empty after trimming shows a prompt and keeps the dialog open.
                String devName = camera_name_et.getText().toString().trim();
                if (devName.length() <= 0) {
                    Toast.makeText(MyActivityMix_EditAlarmAreaIpcActivity.this, MyActivityMix_EditAlarmAreaIpcActivity.this.getText(R.string.MyCameraStringMix_QingShuRuMingCheng).toString().trim(), Toast.LENGTH_SHORT).show();
                    return;
                }

                String devname = devName.toString().trim();
                if (devname != null) {
                    if (devname.length() > 0) {
                        if (devname != null) {
                            // The limit counts encoded bytes, not characters, in the platform
                            // default charset (UTF-8 on Android). For example, 31 ASCII letters
                            // give 31 bytes and pass, 32 letters are rejected, and 11 CJK
                            // characters give 33 bytes and are rejected.
                            if (devname.getBytes().length >= 32) {
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                                return;
                            }
                        }

                        // The whole 36-byte area record, with its new name, is sent under code
                        // 8454 with total length 52 = 36 + 16. The dialog closes without waiting
                        // for the reply.
                        if (isAlarmAreaEdit()) {
                            AlarmBean.setName(devName.getBytes());
                            CPPPPIPCChannelManagement.getInstance().Write433Data(mDevice.UID,
                                    8454,
                                    AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(
                                            5,
                                            36,
                                            0,
                                            1,
                                            AlarmBean.GetsDefenceAreaInfoType()),
                                    52);

                            dialog.dismiss();
                        } else {
                            // A guard preset is renamed through rePresetGuards, with fixed index
                            // 31 and the current switch and delay; any other preset uses rePreset.
                            // Both paths record the name in edditTempname for presetHandle's 996
                            // case. If the guard delay is rejected, the dialog still closes.
                            if (mPresetInfo.isGurads()) {//哨兵
                                sendGuradsPreset(devName);


                            } else {
                                edditTempname = devName;
                                CPPPPIPCChannelManagement.getInstance().rePreset(mDevice.UID, devName.trim(), mPresetInfo.getPresetIndex());
                            }

                            dialog.dismiss();
                        }


                    } else {
                        ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, getString(R.string.MyCameraStringMix_QingShuRuMingCheng));

                    }
                }
            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("IOTCamera", "public>>>>>>>>>>>>>onDestroy");
        if (mDevice != null)
            mDevice = null;
    }

    /**
     * Moves a sensor-data reply onto the main thread. A negative _state closes the dialog and
     * shows a failure toast. Otherwise the raw fields are renamed for handler: _len becomes
     * Eventtype, _head SaveIndex, _secu Allcounts and _category EndFlag. For example, dataType
     * 8451 with _len 3, _secu 5 and _category 0 is read as a list page of five sensor records.
     */
    @Override
    public void callBack433Data(String deviceID, byte[] data, int dataType, int _len, int _secu, int _head, int _category, int _id, int _state) {
        LogHelper.d("ddd", "xiao callBack433Data  this.handler.sendMessage cmdtype=" + dataType);
        if (_state < 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    showToast(R.string.MyCameraStringMix_HuoQuShuJuShiBai);
                }
            });


        } else {
            Bundle bundle = new Bundle();
            bundle.putByteArray("data", data);
            bundle.putInt("Eventtype", _len);
            bundle.putInt("SaveIndex", _head);
            bundle.putInt("Allcounts", _secu);
            bundle.putInt("EndFlag", _category);
            Message msg = new Message();
            msg.what = dataType;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Reads data[16], so the data must hold at least 17 bytes. SaveIndex, Allcounts and EndFlag
     * are not put in the bundle, so handler reads them as 0.
     */
    @Override
    public void CallBack_ProcessEventSensorReport(String deviceID, byte[] data, int dataType, int _len, int _head, int _id, int _secu, int _err, int _state) {
        LogHelper.d("ddd", "xiao CallBack_ProcessEventSensorReport  this.handler.sendMessage cmdtype=" + dataType);
        if (_err >= 0) {

            Bundle b = new Bundle();
            b.putInt("alarm_mode", data[16]);
            b.putByteArray("data", data);
            b.putString("requestDevice", deviceID);
            b.putInt("cmdtype", dataType);
            b.putInt("Eventtype", _len);
            b.putInt("t_of_day_sec", _head);
            b.putInt("alarmChannel", _state);
            Message msg = new Message();
            msg.what = dataType;
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }

    /**
     * Packs the same keys as the sensor report, taking alarmChannel from the AlarmChannel argument
     * instead of _state. It is only forwarded when _state is not negative.
     */
    @Override
    public void callBack_PushEventData(String deviceID, byte[] data, int dataType, int _len, int _head, int _id, int _secu, int _err, int _state, int AlarmChannel) {
        LogHelper.d("ddd", "xiao callBack_PushEventData  this.handler.sendMessage(cmdtype=" + dataType);
        if (_state >= 0) {

            Bundle b = new Bundle();
            b.putInt("alarm_mode", data[16]);
            b.putString("requestDevice", deviceID);
            b.putByteArray("data", data);
            b.putInt("cmdtype", dataType);
            b.putInt("Eventtype", _len);
            b.putInt("t_of_day_sec", _head);
            b.putInt("alarmChannel", AlarmChannel);
            Message msg = new Message();
            msg.what = dataType;
            msg.setData(b);
            if (handler != null)
                handler.sendMessage(msg);
        }
    }

    /**
     * The preset name waiting for device confirmation; presetHandle's 996 case applies it to
     * mPresetInfo.
     */
    String edditTempname = "";
    /**
     * Handles device replies on the main thread. It branches first on the reply code (8451, 8455,
     * 8457) and then on Eventtype. Values of endFlag other than 1 mean more packets follow.
     */
    private Handler handler = new Handler() {
        private int isEditSensor;

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int cmdType = msg.what;
            int Eventtype = bundle.getInt("Eventtype");
            int SaveIndex = bundle.getInt("SaveIndex");
            int Allcounts = bundle.getInt("Allcounts");
            byte[] data = bundle.getByteArray("data");
            int endFlag = bundle.getInt("EndFlag");
            // A message without a data array only closes the dialog and stops, so no branch below
            // has to check for null.
            if (data == null) {
                LogHelper.v("R", "--\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2589\u2589\u2589\u2588\u2588\u2588\u2588\u2588\u2588\u2588MyActivityMix_SensorListActivity get data var4 is null");
                if (progressDialog.isShowing())
                    progressDialog.cancel();
                return;
            }
            switch (cmdType) {
                // Events 1 to 4 under 8451. Events 1 and 4 only react to the final packet.
                case 8451:
                    LogHelper.e("R", "MyActivityMix_SensorListActivity get cmd operation  EditCmd=" + Eventtype + "   SaveIndex = \t" + SaveIndex + "   Endflag" + endFlag);
                    switch (Eventtype) {
                        case 1:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                            }
                            break;
                        case 2:
                            if (endFlag == 1) {
                                if (sensorList != null && sensorList.size() > 0 && isEditSensor == 2) {
                                    ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                                    adapter.notifyDataSetChanged();
                                }
                                if (isEditSensor == 1)
                                    ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_TianJiaChengGong);
                                isEditSensor = 0;

                            }
                            break;
                        case 3:
                            // Non-final packets carry sensor records and are appended to
                            // sensorList. The final packet (endFlag 1), or an empty one, only
                            // closes the dialog and refreshes the list. Records whose sensor
                            // index is already listed are skipped; a fresh request must still
                            // clear sensorList first.
                            if (endFlag != 1 && Allcounts != 0) {
                                // Each record takes 40 bytes, and the loop stops at Allcounts or
                                // at the first record that would run past the data. For example,
                                // with 100 bytes and Allcounts 3, records 0 and 1 fit (40, 80) and
                                // record 2 (120) is dropped.
                                for (int i = 0; i < Allcounts && (i + 1) * 40 <= data.length; i++) {
                                    byte[] buf = new byte[40];
                                    System.arraycopy(data, 0 + (i * 40), buf, 0, buf.length);
                                    AVIOCTRLDEFs.sSensorInfoType nsensorGET_ALL = new AVIOCTRLDEFs.sSensorInfoType(buf);

                                    LogHelper.v("", "nsensorGET_ALL index " + nsensorGET_ALL.getbSensorIndex());

                                    // The selection flag is set on the parsed record even when it
                                    // is a duplicate and not added, so an entry already listed
                                    // keeps its earlier flag.
                                    if (!hasSensor(nsensorGET_ALL.getbSensorIndex()))
                                        sensorList.add(nsensorGET_ALL);
                                    if (isAlarmAreaEdit()) {

                                        LogHelper.v("R", "防区列表中添加：" + nsensorGET_ALL.getbSensorIndex());
                                        // A sensor is checked when its defence index equals this
                                        // area's save index (area mode) or when its preset index
                                        // equals this preset's index (preset mode). Otherwise it
                                        // is unchecked.
                                        if (nsensorGET_ALL.getbDefenceIndex() == AlarmBean.getSaveIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        } else {
                                            nsensorGET_ALL.isSelect = false;
                                        }
                                    } else {

                                        LogHelper.v("R", "预置位列表中添加：" + nsensorGET_ALL.getbSensorIndex() + "   nsensorGET_ALL.getbPresetIndex()=" + nsensorGET_ALL.getbPresetIndex() + "   getPresetIndex=" + mPresetInfo.getPresetIndex());


                                        if (nsensorGET_ALL.getbPresetIndex() == mPresetInfo.getPresetIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        } else {
                                            nsensorGET_ALL.isSelect = false;
                                        }


                                    }


                                }
                            } else {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                adapter.notifyDataSetChanged();

                            }

                            break;
                        case 4:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                            }
                            break;
                        default:
                            break;
                    }

                    break;
                // Events 0, 5, 2 and 3 under 8455. On its final packet, event 0 shows the delete
                // toast and closes this screen.
                case 8455:
                    switch (Eventtype) {
                        case 0:
                            if (endFlag == 1) {

                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);

                                finish();
                            }
                            break;
                        case 5:
                            if (endFlag == 1) {
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                            } else if (data.length >= 36) {
                                byte[] buf = new byte[36];
                                System.arraycopy(data, 0, buf, 0, buf.length);
                                AVIOCTRLDEFs.sDefenceAreaInfoType AlarmAreaData = new AVIOCTRLDEFs.sDefenceAreaInfoType(buf);
                                try {
                                    LogHelper.v("R", "AlarmAreaData.getName() = " + new String(AlarmAreaData.getName(), "UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                alarm_area_tv.setText(new String(AlarmAreaData.getName()));
                                title.setText(new String(AlarmAreaData.getName()));
                            }
                            break;
                        case 2:
                            // Under 8455, event 2 parses no records. It only closes the dialog and
                            // redraws the list on the final or an empty packet.
                            if (endFlag == 1 || Allcounts == 0) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // Events 0 to 6 under 8457.
                case 8457:
                    switch (Eventtype) {
                        case 0:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                            }
                            break;
                        case 1:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                            }
                            break;
                        case 2:
                            // Parses pages like 8451 event 3, but sets isSelect only to true and
                            // never clears it. A record that no longer matches keeps whatever flag
                            // it had before.
                            if (endFlag != 1 && Allcounts != 0) {
                                for (int i = 0; i < Allcounts && (i + 1) * 40 <= data.length; i++) {
                                    byte[] buf = new byte[40];
                                    System.arraycopy(data, 0 + (i * 40), buf, 0, buf.length);
                                    AVIOCTRLDEFs.sSensorInfoType nsensorGET_ALL = new AVIOCTRLDEFs.sSensorInfoType(buf);

                                    LogHelper.v("", "IOTYPE_USER_IPCAM_EDIT_ALARM_AREA_SENSOR_LIST_RSP nsensorGET_ALL index " + nsensorGET_ALL.getbSensorIndex());

                                    if (!hasSensor(nsensorGET_ALL.getbSensorIndex()))
                                        sensorList.add(nsensorGET_ALL);
                                    if (isAlarmAreaEdit()) {

                                        LogHelper.v("R", "防区列表中添加：" + nsensorGET_ALL.getbSensorIndex());
                                        if (nsensorGET_ALL.getbDefenceIndex() == AlarmBean.getSaveIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        }
                                    } else {

                                        LogHelper.v("R", "预置位列表中添加：" + nsensorGET_ALL.getbSensorIndex() + "   nsensorGET_ALL.getbPresetIndex()=" + nsensorGET_ALL.getbPresetIndex() + "   getPresetIndex=" + mPresetInfo.getPresetIndex());
                                        if (nsensorGET_ALL.getbPresetIndex() == mPresetInfo.getPresetIndex()) {
                                            nsensorGET_ALL.isSelect = true;
                                        }

                                    }


                                }
                                break;
                            } else {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                adapter.notifyDataSetChanged();
                            }

                            break;
                        case 3:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                break;
                            }
                            // For a non-final packet with at least 24 + 40 = 64 bytes, the 40-byte
                            // record at offset 24 is parsed. The list is then redrawn from
                            // sensorList as it stands.
                            byte[] buf = new byte[40];
                            if (data.length >= 24 + buf.length) {
                                System.arraycopy(data, 24, buf, 0, buf.length);
                                new AVIOCTRLDEFs.sSensorInfoType(buf);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case 4:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                            }
                            break;
                        case 5:
                            if (endFlag == 1) {
                                if (sensorList != null && sensorList.size() > 0 && isEditSensor == 2) {
                                    ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong);
                                    adapter.notifyDataSetChanged();
                                }
                                if (isEditSensor == 1)
                                    ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_TianJiaChengGong);
                                isEditSensor = 0;

                            }

                            break;
                        case 6:
                            if (endFlag == 1) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                                ToastUtils.showShort(MyActivityMix_EditAlarmAreaIpcActivity.this, R.string.MyCameraStringMix_ShanChuChengGong);
                            }
                            break;
                        default:
                            break;
                    }

                    break;

                default:
                    break;
            }


            super.handleMessage(msg);
        }
    };
    /**
     * When run, it closes the progress dialog and shows the edit-failed toast.
     */
    Runnable errortip = new Runnable() {
        @Override
        public void run() {

            progressDialog.dismiss();

            showToast(R.string.MyCameraStringMix_XiuGaiShiBai);

        }
    };

    /**
     * Empty overrides such as this one satisfy the callback interfaces; their events are ignored
     * on this screen.
     */
    @Override
    public void callBackGetWIFIList(String devid, byte[] data, int Errorzoo) {

    }

    @Override
    public void getWifiState(String devid, int status, int overstatus) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean status) {

    }

    @Override
    public void callBackSetSystemParamsResult(String devid, int status, int overstatus) {

    }

    @Override
    public void callBackGetNvrDiskInfo(final List<NvrDiskInfo> diskInfos) {

    }

    @Override
    public void callBack_PlayBackControlResult(String devid, int status, int overstatus) {

    }

    @Override
    public void callBackGetSystemParamsResult(String devid, int status, int overstatus) {

    }

    @Override
    public void playStartError(int error_code) {

    }

    @Override
    public void callBackRecordFileSearchResult(String devid, byte[] data, int overstatus, long backstatus, int SearchType, int overzoo, int ods, int errStatus) {

    }

    @Override
    public void callBackH264Data(String devid, byte[] h264, int type, int size, int format, int videotype, int fps, AVFrame val) {

    }

    @Override
    public void callBackAudioData(byte[] pcm, int size, int size2, long time) {

    }

    @Override
    public void callBackCameraParamNotify(String devid, int status, int overstatus, int boverboolean, int overzo, int or, int resolvin, int errZoo) {

    }

    @Override
    public void callBaceVideoData(String devid, byte[] data, int size, int length, int videoWidth, int videoHeight, int i2) {

    }

    @Override
    public void callBackCameraParamInfo(String devid, String name, String type, int number, int quality, int brightness, int sunlight, int contrast, int mode, int zoo, int net, int battery, int alarm_mode, int value1, int value2) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String devid, String zdxcv, String zdzdF, int overint, int flip, int mirror, int Channel, int model, int power, int defence, int overdefence, int MotionArmed, int MotionSensitivity, int ExternalAlarmArmed, int ExternalAlarmTriggerLevel, int InputAlarmArmed, int InputTriggerLevel, int OutputAlarmReleaseTime, int OutputAlarmTriggerLevel, int SdcardSpace, int SdcardSpaceFree, int SdcardRecordLevel, int AutoTrackingAlarm, int AutoTrackingSpeed, int ptzposin, int ptzstopawait, int wifirssi, int ptztotalstep, int advanceValue, byte[] ptzcorzoo_, String zoo1, String zoo2, String zoo3, String zoo4, String zoo5, int enablespeak) {

    }

    @Override
    public void CallBackCameraAdvanceInfo(String devid, String zdxcv, String zdzdF, int overint, int flip, int mirror, int Channel, int model, int power, int defence, int overdefence, int MotionArmed, int MotionSensitivity, int ExternalAlarmArmed, int ExternalAlarmTriggerLevel, int InputAlarmArmed, int InputTriggerLevel, int OutputAlarmReleaseTime, int OutputAlarmTriggerLevel, int SdcardSpace, int SdcardSpaceFree, int SdcardRecordLevel, int AutoTrackingAlarm, int AutoTrackingSpeed, int ptzposin, int ptzstopawait, int wifirssi, int ptztotalstep, int advanceValue, byte[] ptzcorzoo_, String zoo1, String zoo2, String zoo3, String zoo4, String zoo5, int enablespeak) {

    }

    @Override
    public void CallBackGetWIFIList(String zdxcv, byte[] zdzdF, int overint) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String devid, String zdxcv, String zdzdF, String dzxcvzxWQ, String dsaf, String sadugdsa, String asgv, byte[] bytes) {

    }

    @Override
    public void callBackMessageNotify(String str1, int type, int val) {

    }

    @Override
    public void callback_presetAddSuccess(boolean isSuccess) {

    }

    /**
     * A success flag only records that the list call finished. Each call with isSuccess false
     * carries one preset name and index, which go to presetHandle as message 2.
     */
    @Override
    public void Callback_GetPresetList(String presetName, int presetIndex, boolean isSuccess) {
        if (isSuccess) {
            isGetPresetListSuccess = true;

        } else {
            Message metMessage = new Message();
            metMessage.what = 2;

            Bundle metBundle = new Bundle();
            metBundle.putString("presetName", presetName);
            metBundle.putInt("presetIndex", presetIndex);
            metMessage.setData(metBundle);
            presetHandle.sendMessage(metMessage);
        }
    }

    /**
     * Set only by Callback_GetPresetList when it reports success.
     */
    boolean isGetPresetListSuccess = false;

    @Override
    public void callback_GetPresetGuradsInfo(String name, String groumName, int groupIndex, int groupScanTime, int fgSwitch) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean Result) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String devid, byte[] data, int overstatus) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean Result) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String zdxcv, String zdzdF, String dzxcvzxWQ, int overint, int flip, int mirror, int Channel, int model, int power, int defence, int overdefence, int MotionArmed, int MotionSensitivity, int ExternalAlarmArmed, int ExternalAlarmTriggerLevel, int InputAlarmArmed, int InputTriggerLevel, int OutputAlarmReleaseTime, int OutputAlarmTriggerLevel, int SdcardSpace, int DateTimeparam, int Timeparam, int SnapParam, int ResolutionPresets, int ResolutionPresets2, int ZoneParam, int AudioParam, int PresetCmd, int capability1, int capability2) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String InitString, int OverStatus, int errCode) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String uidString, UpdateType updateinfo) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String devid, int status, int overstatus) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String devid, int status, int overstatus) {

    }

    /**
     * The result reaches presetHandle 100 ms later, as 998 for success or 1000 for failure, and is
     * ignored there in area mode.
     */
    @Override
    public void callback_presetDelOneSuccess(boolean isSuccess) {
        if (isSuccess)
            presetHandle.sendEmptyMessageDelayed(998, 100);
        else
            presetHandle.sendEmptyMessageDelayed(1000, 100);
    }

    /**
     * Rename results take the same 100 ms route: 996 applies edditTempname, and 1000 restores the
     * old name.
     */
    @Override
    public void callback_presetReSuccess(boolean isSuccess) {
        if (isSuccess)
            presetHandle.sendEmptyMessageDelayed(996, 100);
        else
            presetHandle.sendEmptyMessageDelayed(1000, 100);
    }

    /**
     * Needs time_seconds_et, which exists only for a guard preset. The name is saved in
     * edditTempname first, so the 996 case can apply it even though validation may stop the send.
     * Empty text or a value above 300 is rejected with a toast; for example "300" is sent and
     * "301" is not. Text that is not a number makes Integer.valueOf throw. The request always uses
     * preset index 31 with the switch as 1 or 0.
     */
    private void sendGuradsPreset(String edditTempname) {
        this.edditTempname = edditTempname;
        String seconds = time_seconds_et.getText().toString().trim();
        if (seconds.isEmpty()) {
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
            return;
        }
        int s = Integer.valueOf(seconds);
        if (s > 300) { //不能大于300
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
            return;
        }
        CPPPPIPCChannelManagement.getInstance().rePresetGuards(mDevice.UID, edditTempname, 31, isGuardsSwitch == true ? 1 : 0, s);
    }
}
