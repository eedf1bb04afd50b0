package com.velbevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvivia.customprovider.OssService;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_DoorBellAlermSettingActivity;
import com.sylato.MyActivityMix_DoorBellHelperActivity;
import com.sylato.MyActivityMix_DoorBellWorkModeActivity;
import com.sylato.MyActivityMix_KannSkyDoorBellAlermSettingActivity;
import com.sylato.MyActivityMix_KannskyDoorbellHistoryEventActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.DoorBellLogCallBack;
import com.sylato.manager.LowPowerProtectionCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.callbackif.DoorBellLogInterface;
import com.sylato.manager.callbackif.LowPowerProtectionInterface;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SerializableDataUtil;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.widget.LoadingDialog;
import com.wise.telravio7.R;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 门铃界面
 */
public class MyActivityMix_DoorBellLiveActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, BridgeService.PlayInterface,LowPowerProtectionInterface {
    private TextView title;
    private ImageView back;
    private ImageView rightIco;
    /**
     * UID of the device; it is the key for every CPPPPIPCChannelManagement call, every preference
     * key below and the UID filter in the callbacks.
     */
    private String mDevUID;
    private String mDevUUID;
    /**
     * Read from the extras and passed on unchanged to the stream screen as "conn_status".
     */
    private String mConnStatus;
    private String dev_nickName;
    private LinearLayout msg_history_ll;
    private LinearLayout device_status_ll;
    private LinearLayout alerm_setting_ll;
    private LinearLayout share_user_ll;
    private LinearLayout dool_bell_helper_ll;
    private LinearLayout work_mode_ll;
    private ImageView door_bell_img;
    private ImageView pir_battry_img;
    private TextView watch_live_tv;
    /**
     * Pause in milliseconds after each pass of the polling loop started in onCreate.
     */
    private int GETINFOTME = 5000;
    /**
     * Device record found in MainCameraFragment by mDevUID; it is looked up again on every
     * onResume, and its connectionStatus, pirsetting and low-power flags are read by the loop, the
     * callbacks and the click handler.
     */
    private DeviceInfo mDevice;
    private Date mDate;
    /**
     * Milliseconds elapsed since local midnight at creation; together with startTime and endTime
     * it sets the one-day window sent to getDoorBellLogs.
     */
    private int millisecond = 0;
    private int startTime = 0;
    private int endTime = 0;
    private ImageView ipc_connection_state_iv;
    /**
     * Handed to getDoorBellLogs together with the device's OSS flag.
     */
    private OssService mOssService;
    private String view_acc;
    private String viewPassword;
    private int camera_channel;
    /**
     * Local-time string taken at creation; it is the key for reading and writing the saved
     * doorbell log map, so the saved set is tied to the time this screen was created.
     */
    private String key;
    /**
     * Last saved doorbell logs keyed by alarm time; loaded off the main thread in onResume and
     * compared with fresh logs in handler case 2.
     */
    private TreeMap<Integer, DoorBellLog> mSeriDoorBellLogList = new TreeMap<>();
    /**
     * Collects the logs delivered one at a time through handler case 1 until the end message (case
     * 2) compares them and clears the map.
     */
    private TreeMap<Integer, DoorBellLog> mDoorBellLogList = new TreeMap<>();
    private ImageView msg_red_dot_img;
    private TextView new_watch_live_tv;
    private ImageView alarm_push_img;
    /**
     * Mirrors the preference "IS_NODISTRUB_CHECKED" + UID; when true the push switch icon shows
     * off.
     */
    private boolean isDontDisture;
    private ProgressBar mProgressBar;
    private ImageView doorbell_img;
    /**
     * The first container is shown only in the alternate layout chosen in initView; battery_rel is
     * hidden when the reported battery byte is 0 or 255.
     */
    private RelativeLayout kannsky_rel, battery_rel;
    private ImageView battery_img,lpc_img;
    //电量显示模式
    private boolean isBatterying;
    private TextView battery_info_tv;
    private ImageView motion_img;
    /**
     * Created on the first motion toggle and reused; handler message 1234 dismisses it three
     * seconds after each toggle.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * PIR setting last reported by CallBackCameraAdvanceInfo; -1 until that reply arrives, and
     * while it is -1 the motion toggle sends nothing, because it acts only on 0 or 1.
     */
    private int pirValue = -1;

    /**
     * 是否开启了低电量保护
     */
    private boolean isOpenLowPowerProtection;
    private ImageView lowpower_protection_img;
    private TextView lowpower_protection_tv;
    private RelativeLayout lowpower_protection_rel;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_live_door_bell);
        // The launching intent has to carry these extras, because they are read without a check.
        Bundle extras = getIntent().getExtras();
        mDevUID = extras.getString("dev_uid");
        mDevUUID = extras.getString("dev_uuid");
        mConnStatus = extras.getString("conn_status");
        dev_nickName = extras.getString("dev_nickName");
        view_acc = extras.getString("view_acc");
        viewPassword = extras.getString("viewPassword");
        camera_channel = extras.getInt("camera_channel");
        dev_nickName = extras.getString("dev_nickName");//设备名称
        // May be null when MainCameraFragment does not know the UID; initView and the loop check
        // for that.
        mDevice = MainCameraFragment.getexistDevice(mDevUID);
        mDate = new Date();
        // Local time of day in ms from the Date getters, for example 09:30:15 gives (9*3600 +
        // 30*60 + 15) * 1000 = 34,215,000.
        millisecond = (mDate.getHours() * 3600 + mDate.getMinutes() * 60 + mDate.getSeconds()) * 1000;
        // Subtracting the time of day from the current epoch time gives the epoch time of the last
        // local midnight.
        long timestamp = System.currentTimeMillis() - millisecond;
        startTime = (int) (timestamp / 1000);
        // The window is startTime to startTime + 86,400 seconds, so it covers the whole local day
        // in seconds, the unit getDoorBellLogs receives.
        endTime = startTime + 24 * 60 * 60;
        key = DateUtils.getLocalTime(System.currentTimeMillis());
        // Must be true before the loop starts; onDestroy clears it, and the loop then stops
        // calling reConnectDevice.
        running=true;

        initView();
        // Registers this activity for system-parameter and play callbacks; onResume registers it
        // again because onPause and onDestroy remove it.
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);

        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                // Runs while running is set or the activity is not destroyed; the explicit
                // isDestroyed check below is what ends the loop after onDestroy.
                while (running||!isDestroyed()){
                    // istop is set in onPause, onStop and onDestroy and cleared in onResume, so
                    // while the screen is in the background the loop only wakes once a second to
                    // check again.
                    if (istop){
                        SystemClock.sleep(1000);
                        continue;
                    }
                    if (isDestroyed()){
                        break;
                    }

                    // connectionStatus: 2 connected, 0 connecting
                    if ((mDevice != null && (mDevice.connectionStatus != 11)
                            && (mDevice.connectionStatus != 10)&& (mDevice.connectionStatus != 2)&& (mDevice.connectionStatus != 0)))
                    {
                        mDevice.reSetConnect();
                        CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                        SystemClock.sleep(500);
                        if(running) reConnectDevice(mDevice);
                    }else if(mDevice != null && (mDevice.connectionStatus == 2)){
                        // Only a connected device is polled; the reply comes back through
                        // SettingInfomationCallback to getSettingInfomationCallback, which
                        // refreshes battery and switch views.
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                    }
                    SystemClock.sleep(GETINFOTME);
                }
            }
        });
    }

    /**
     * Empty; needed to satisfy BridgeService.PlayInterface.
     */
    @Override
    public void playStartError(int i) {

    }

    /**
     * True from onCreate until onDestroy; it decides whether the poll loop may reconnect.
     */
    private boolean running;

    /**
     * Looks up the views, attaches click listeners, sets labels from the connection status,
     * switches to the alternate layout when the variant condition holds and hides admin-only rows;
     * called once from onCreate, so mDevice must already be set.
     */
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(dev_nickName);
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
        door_bell_img = (ImageView) findViewById(R.id.door_bell_img);
        watch_live_tv = (TextView) findViewById(R.id.watch_live_tv);
        msg_history_ll = (LinearLayout) findViewById(R.id.msg_history_ll);
        device_status_ll = (LinearLayout) findViewById(R.id.device_status_ll);
        alerm_setting_ll = (LinearLayout) findViewById(R.id.alerm_setting_ll);
        work_mode_ll = (LinearLayout) findViewById(R.id.work_mode_ll);
        share_user_ll = (LinearLayout) findViewById(R.id.share_user_ll);
        dool_bell_helper_ll = (LinearLayout) findViewById(R.id.dool_bell_helper_ll);
        pir_battry_img = (ImageView) findViewById(R.id.door_bell_battery_img);
        msg_red_dot_img = (ImageView) findViewById(R.id.msg_red_dot_img);
        ipc_connection_state_iv = (ImageView) findViewById(R.id.ipc_connection_state_iv);
        doorbell_img = (ImageView) findViewById(R.id.doorbell_img);
        kannsky_rel = (RelativeLayout) findViewById(R.id.kannsky_rel);
        battery_rel = (RelativeLayout) findViewById(R.id.battery_rel);
        battery_img = (ImageView) findViewById(R.id.battery_img);
        battery_info_tv = (TextView) findViewById(R.id.battery_info_tv);
        motion_img=findViewById(R.id.motion_img);
        lpc_img=findViewById(R.id.lpc_img);
        alarm_push_img = (ImageView) findViewById(R.id.alarm_push_img);
        new_watch_live_tv=(TextView) findViewById(R.id.new_watch_live_tv);
        work_mode_img_ll =(LinearLayout) findViewById(R.id.work_mode_img_ll);
        lowpower_protection_rel = (RelativeLayout) findViewById(R.id.lowpower_protection_rel);
        lowpower_protection_tv = (TextView) findViewById(R.id.lowpower_protection_tv);
        lowpower_protection_img = (ImageView) findViewById(R.id.lowpower_protection_img);


        // In this variant the push switch row is shown and the new watch button gets a clickable
        // background.
        if (UIFuntionUtil.isKeeperplus()){
            findViewById(R.id.alarm_push_rel).setVisibility(View.VISIBLE);
            new_watch_live_tv.setBackgroundResource(R.drawable.image_findmycamera_selector_click_btn);
        }

        // On first creation isDontDisture still holds its default false; onResume reads the stored
        // value and resets the icon.
        if (isDontDisture) {
            alarm_push_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        } else {
            alarm_push_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }
        new_watch_live_tv.setOnClickListener(this);
        motion_img.setOnClickListener(this);
        // The low-power consumption row is shown only when the device reports
        // fgLowPwrConsumptionControl == 1; getSettingInfomationCallback repeats this check when
        // new settings arrive.
        if (lpc_img!=null){
            if (mDevice!=null&&mDevice.fgLowPwrConsumptionControl==1){
                lpc_img.setVisibility(View.VISIBLE);
                lpc_img.setOnClickListener(this);
                findViewById(R.id.lpc_rel).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.lpc_rel).setVisibility(View.GONE);
            }
        }
        alarm_push_img.setOnClickListener(this);
        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco.setOnClickListener(this);
        watch_live_tv.setOnClickListener(this);
        msg_history_ll.setOnClickListener(this);
        device_status_ll.setOnClickListener(this);
        alerm_setting_ll.setOnClickListener(this);
        work_mode_ll.setOnClickListener(this);
        share_user_ll.setOnClickListener(this);
        dool_bell_helper_ll.setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar_doorbell);
        ipc_connection_state_iv.setVisibility(View.GONE);
        // Status 2 shows the GuanKanShiShiHuaMian label with the connection icon and no spinner;
        // status 0 and all other statuses show the SheBeiXiuMianHuanXingZ label with the spinner.
        if (mDevice != null) {
            if (mDevice.connectionStatus == 2) {
                mProgressBar.setVisibility(View.GONE);
                ipc_connection_state_iv.setVisibility(View.VISIBLE);
                watch_live_tv.setText(getString(R.string.MyCameraStringMix_GuanKanShiShiHuaMian));
                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_GuanKanShiShiHuaMian));
            } else if (mDevice.connectionStatus == 0) {
                mProgressBar.setVisibility(View.VISIBLE);
                watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                ipc_connection_state_iv.setVisibility(View.GONE);
            } else {
                watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                mProgressBar.setVisibility(View.VISIBLE);
                ipc_connection_state_iv.setVisibility(View.GONE);
            }
        }

        TextView msg_tv=(TextView) findViewById(R.id.msg_tv);
        TextView health_tv=(TextView) findViewById(R.id.health_tv);
        ImageView alarm_img=(ImageView)findViewById(R.id.alarm_img);
        TextView alarm_tv=(TextView)findViewById(R.id.alarm_tv);
        ImageView motion2_img=(ImageView)findViewById(R.id.motion2_img);
        ImageView lowpower_motion2_img=(ImageView)findViewById(R.id.lowpower_motion2_img);
        TextView motion2_tv=(TextView)findViewById(R.id.motion2_tv);
        ImageView share_user_img=(ImageView)findViewById(R.id.share_user_img);
        TextView share_user_tv=(TextView)findViewById(R.id.share_user_tv);
        ImageView help_img=(ImageView)findViewById(R.id.help_img);
        TextView help_tv=(TextView)findViewById(R.id.help_tv);
        ImageView msg_img=(ImageView)findViewById(R.id.msg_img);
        String codeVersion = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
        // The same four-part variant condition is checked again in onClick for the alarm-settings
        // and share-user rows, so changing it here means changing it there too.
        if (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() ||
                MyActivityMix_UbiaApplication.versionNameSub.equals("10") || "14".equals(codeVersion)) {
            kannsky_rel.setVisibility(View.VISIBLE);
            watch_live_tv.setVisibility(View.GONE);
            door_bell_img.setVisibility(View.GONE);
            ipc_connection_state_iv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            rightIco.setVisibility(View.GONE);
            msg_tv.setText(R.string.MyCameraStringMix_ShiJianJiLu);
            // In this layout the battery image slot holds a fixed health icon, which is why the
            // battery decoders leave pir_battry_img alone when useKannSky() is true.
            pir_battry_img.setImageResource(R.drawable.image_findmycamera_doorbell_button_device_health);
            alarm_img.setImageResource(R.drawable.image_findmycamera_doorbell_button_tones);
            alarm_tv.setText(R.string.MyCameraStringMix_QingJingMoShi);
            if (mDevice!=null){
                // When the device's PIR alarm-mode flag is set, the work-mode row gets a 22 dp
                // high image and the extra low-power motion image.
                if (mDevice.getFgPirAlarmModeKaansky()){
                    work_mode_img_ll.getLayoutParams().height = dpUtils.dp2px(this, 22);
                    motion2_img.setImageResource(R.drawable.image_findmycamera_kannsky_work_mode2);
                    lowpower_motion2_img.setVisibility(View.VISIBLE);
                }else{
                    motion2_img.setImageResource(R.drawable.image_findmycamera_doorbell_button_alarm2);
                }
            }
            motion2_tv.setText(R.string.MyCameraStringMix_GongZuoMoShi);
            share_user_img.setImageResource(R.drawable.image_findmycamera_doorbell_button_share2);
            // The share and settings labels depend on whether the app language setting is English;
            // for settings, English gets the literal "SETTINGS" text.
            if(MyActivityMix_UbiaApplication.isEnglishSetting()) {
            	share_user_tv.setText(R.string.MyCameraStringMix_FenXiangYongHu);
            }else {
            	share_user_tv.setText(R.string.MyCameraStringMix_YongHuGuanLi);
            }
            help_img.setImageResource(R.drawable.image_findmycamera_doorbell_button_assistant2);
            if(MyActivityMix_UbiaApplication.isEnglishSetting()) {
            	help_tv.setText("SETTINGS");
            }else {
            	help_tv.setText(R.string.MyCameraStringMix_SheZhi);
            }
            health_tv.setText(R.string.MyCameraStringMix_SheBeiZhuangTai);
            msg_img.setImageResource(R.drawable.image_findmycamera_doorbell_button_event2);
            // From here on watch_live_tv refers to the new button, so every later text update
            // through watch_live_tv lands on the visible button while the old one stays hidden.
            watch_live_tv=new_watch_live_tv;
        } else {
            kannsky_rel.setVisibility(View.GONE);
        }
        if (mDevice!=null){
            // Picks the device image from the model string through AddDeviceDrawableHelper;
            // handler case 9991 repeats this once advanced info has arrived.
            int resourId=AddDeviceDrawableHelper.getDeviceMode_img(mDevice.jmodel);
            doorbell_img.setImageResource(resourId);
        }
        // Non-admins get INVISIBLE rather than GONE, so the rows keep their space in the layout.
        if (mDevice != null && mDevice.isAdmin) {
            share_user_ll.setVisibility(View.VISIBLE);
            dool_bell_helper_ll.setVisibility(View.VISIBLE);
        } else {
            share_user_ll.setVisibility(View.INVISIBLE);
            dool_bell_helper_ll.setVisibility(View.INVISIBLE);

        }
        lowPowerUI();
    }

    /**
     * Shows the low-power protection row only when the device reports cfg_lowpwr_protect == 1, and
     * takes isOpenLowPowerProtection from lowpwr_protect_enable before drawing the switch; called
     * from initView, the settings callback and the connected notification, so it can run many
     * times.
     */
    public void lowPowerUI() {
        if (lowpower_protection_rel!=null) {
            if (mDevice!=null&&mDevice.cfg_lowpwr_protect==1) {
                lowpower_protection_rel.setVisibility(View.VISIBLE);
                lowpower_protection_rel.setOnClickListener(this);
                isOpenLowPowerProtection=mDevice.lowpwr_protect_enable==1?true:false;
                if (isOpenLowPowerProtection) {
                    lowpower_protection_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                } else {
                    lowpower_protection_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            } else {
                lowpower_protection_rel.setVisibility(View.GONE);
            }
        }
    }


    private boolean istop;
    private LinearLayout work_mode_img_ll;

    /**
     * Number of automatic reconnect attempts made after status-7 notifications; reset in onResume
     * and on a manual watch tap, and after three attempts the label shows LianJieChaoShi.
     */
    private int connectionCount =0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        istop=true;
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        LowPowerProtectionCallback.getInstance().setCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);
    }

    @Override
    protected void onResume() {
        mDevice = MainCameraFragment.getexistDevice(mDevUID);
        // The device no longer exists in the fragment's list, so the screen is asked to close.
        if(mDevice==null){finish();}
        super.onResume(mDevice);
        istop=false;
        connectionCount =0;

        // Preference key is "IS_NODISTRUB_CHECKED" plus the UID, the same key the push switch
        // writes in onClick.
        isDontDisture = PreferenceUtil.getInstance().getBoolean("IS_NODISTRUB_CHECKED" + mDevUID, false);
        if (isDontDisture) {
            alarm_push_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        } else {
            alarm_push_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        }
        if (mDevice!=null) {
            // Status 12 only brings a short SheBeiXiuMianHuanXingZ toast; status 0 sets the
            // ZhengZaiLianJie label.
            if (mDevice.connectionStatus == 12) {
                ToastUtils.showShort(MyActivityMix_DoorBellLiveActivity.this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
            }else if (mDevice.connectionStatus==0){
                watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
            }
            Bitmap tmpBitmap = mDevice.getSnapshot();
            // Shows a mutable copy of the cached snapshot; if Bitmap.copy returns null the default
            // picture is used.
            Bitmap customer_bitmap = tmpBitmap.copy(tmpBitmap.getConfig(), true);
            if (customer_bitmap!=null){
                door_bell_img.setImageBitmap(customer_bitmap);
            }else {
                door_bell_img.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
            }
            RelativeLayout motion_rel=(RelativeLayout)findViewById(R.id.motion_rel);
            if (motion_rel!=null){
                motion_rel.setVisibility(View.VISIBLE);
            }
            // A pirsetting of 0 shows the motion switch off; any other value shows it on.
            if (mDevice.pirsetting == 0) {
                motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            } else {
                motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
        }
        // Loads the saved log map off the main thread and replaces a missing one with an empty
        // map, so handler case 2 then takes its first-time path.
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                mSeriDoorBellLogList = (TreeMap<Integer, DoorBellLog>) SerializableDataUtil.readDoorRBellLogObject(mDevice, key);
                if (mSeriDoorBellLogList == null) {
                    mSeriDoorBellLogList = new TreeMap<>();
                }
            }
        });
        // The log callback is registered before getDoorBellLogs below, so the log results find a
        // listener to turn them into handler messages.
        setCallBack();

        LowPowerProtectionCallback.getInstance().setCallback(MyActivityMix_DoorBellLiveActivity.this);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
        // Doorbell logs (and the red dot they drive) are requested only when useKannSky() is
        // false.
        if (!UIFuntionUtil.useKannSky()){
            if (mDevice != null) {
                boolean ossRecording = mDevice.getOssData();
                CPPPPIPCChannelManagement.getInstance().getDoorBellLogs(mDevUID, startTime, endTime, ossRecording, mOssService);
            }
        }
        // Its reply arrives in CallBackCameraAdvanceInfo, which stores pirValue and posts message
        // 9991.
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
        // Sleep time is 24 * 60 * 60 when that setting check holds and 200 otherwise; onDestroy
        // sets it back to 10.
        if (UIFuntionUtil.showKaanskySettingNoSleep()){
            CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 24 * 60 * 60);
        }else {
            CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 200);
        }
        // Setting information is requested once here; the poll loop asks again every pass while
        // status is 2, and every reply goes to the callback installed on the next line.
        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
        setSettingInfomationCallback();
    }

    /**
     * Installs the settings listener; of its methods only getSettingInfomationCallback does any
     * work, the rest are empty.
     */
    private void setSettingInfomationCallback() {
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void setLPCDisable(String uid, boolean disable) {

            }

            @Override
            public void setDoorbellDelayCloseTime(boolean isSuc) {

            }

            @Override
            public void setDoorbellWorkMode(boolean isSuc) {

            }

            @Override
            public void getSettingInfomationCallback(DeviceInfo deviceInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lowPowerUI();
                        // The low-power consumption switch shows on when
                        // fgDisableLowPwrConsumptionControl is 0 and off when it is 1; when the
                        // device has no such control the switch image is hidden.
                        if (lpc_img!=null&&mDevice.fgLowPwrConsumptionControl==1){
                            if (lpc_img!=null) {
                                if (mDevice.fgLowPwrConsumptionControl == 1) {
                                    lpc_img.setVisibility(View.VISIBLE);
                                    lpc_img.setOnClickListener(MyActivityMix_DoorBellLiveActivity.this);
                                    MyActivityMix_DoorBellLiveActivity.this.findViewById(R.id.lpc_rel).setVisibility(View.VISIBLE);
                                }else{
                                    MyActivityMix_DoorBellLiveActivity.this.findViewById(R.id.lpc_rel).setVisibility(View.GONE);
                                }
                                if (mDevice.fgDisableLowPwrConsumptionControl == 0){
                                    lpc_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                                } else  if (mDevice.fgDisableLowPwrConsumptionControl == 1) {
                                    lpc_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                                }

                            }
                        }else{
                            if (lpc_img!=null) {
                                lpc_img.setVisibility(View.GONE);
                            }
                        }
                        int battery=deviceInfo.bat;
                        // Only the low byte is used: 0 or 255 hides the battery block. Bit 7 is
                        // the isBatterying flag and the low seven bits are the level, for example
                        // 0xE4 (228) gives isBatterying true and level 100, while 0x32 gives false
                        // and 50.
                        int mode_battery=battery& 0xff;
                        if (mode_battery==255||mode_battery==0){
                            if (battery_img != null) {
                                battery_img.setVisibility(View.GONE);
                            }
                            if (battery_rel!=null){
                                battery_rel.setVisibility(View.GONE);
                            }
                        }else {
                            if (battery_img != null) {
                                battery_img.setVisibility(View.VISIBLE);
                            }
                            if (battery_rel!=null){
                                battery_rel.setVisibility(View.VISIBLE);
                            }
                        }
                        //电量充电模式
                        isBatterying=(mode_battery>>>7)>0?true:false;

                //电量
                        byte itemp = (byte) (mode_battery & 0x7f);
                //电量图标
                        int resourceId = AddDeviceDrawableHelper.getBattery_img(mode_battery);
                        LogHelper.d("电量：" + itemp);
                        if (resourceId != -1) {
                            if (!UIFuntionUtil.useKannSky() && pir_battry_img != null) {
                                pir_battry_img.setImageResource(AddDeviceDrawableHelper.getBattery_img(mode_battery));
                            }
                            if (battery_img != null) {
                                battery_img.setImageResource(AddDeviceDrawableHelper.getBattery_img(mode_battery));
                            }
                        } else {
                            if (battery_img != null) {
                                battery_img.setVisibility(View.GONE);
                            }
                        }
                        // With this company check the text rules are: while isBatterying, levels
                        // up to 59 show nothing, 60 to 80 show the level, above 80 show
                        // UIFuntionUtil.getFindCamBattery of it; otherwise above 80 is mapped the
                        // same way and anything else shows as is.
                        if(UIFuntionUtil.isFindcamCompany()){
                            if(battery_info_tv!=null){
                                if(isBatterying){
                                    if (itemp>59){
                                        if (itemp>80){
                                            battery_info_tv.setText(UIFuntionUtil.getFindCamBattery(itemp)+"%");
                                        }else {
                                            battery_info_tv.setText(itemp+"%");
                                        }

                                    }else {
                                        battery_info_tv.setText("");
                                    }
                                }else{
                                    if (itemp>80){
                                        battery_info_tv.setText(UIFuntionUtil.getFindCamBattery(itemp)+"%");
                                    }else {
                                        battery_info_tv.setText((int) itemp + "%");
                                    }
                                }
                            }
                        }else if(itemp >= 0 && itemp <= 100){
                            battery_info_tv.setText((int) itemp + "%");
                        }
                        // For models whose name contains "C11", (bat >>> 7) > 0 checks all bits
                        // from 7 upward of the full value, not only the low byte: charged clears
                        // the text, not charged hides the battery block.
                        if (mDevice != null && mDevice.jmodel != null && mDevice.jmodel.contains("C11")) {
                            boolean isCharged = (deviceInfo.bat >>> 7) > 0;
                            if (isCharged) {
                                if (battery_info_tv != null) {
                                    battery_info_tv.setText("");
                                }
                            } else {
                                battery_img.setVisibility(View.GONE);
                                if (battery_rel != null) {
                                    battery_rel.setVisibility(View.GONE);
                                }
                            }
                        }
                        // A raw bat of exactly 0 hides the battery block whatever the branches
                        // above decided.
                        if (battery_rel != null && deviceInfo.bat == 0){
                            battery_rel.setVisibility(View.GONE);
                        }
                        // The motion switch follows mDevice.pirsetting, not the pirValue field.
                        if (mDevice.pirsetting == 0) {
                            motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                        } else {
                            motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                        }
                    }
                });
                int fgNeedclearYunInfo = deviceInfo.fgNeedclearYunInfo;
            }

            @Override
            public void setDoorBellBattery(int bat, int batmodel) {

            }

            @Override
            public void setDoorBellPirSensitive(int pirdelay, int pirsensitivity) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Turns each log callback into a handler message: what 1 carries one DoorBellLog, 2 marks the
     * end of the list, and 0 marks failure, which the handler has no case for and so ignores.
     */
    public void setCallBack() {
        DoorBellLogCallBack.getInstance().setCallback(new DoorBellLogInterface() {
            @Override
            public void getDoorBellLog(boolean success, boolean isEnd, DoorBellLog doorBellLog) {
                if (success) {
                    if (isEnd) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        Message msg = mHandler.obtainMessage(1);
                        msg.obj = doorBellLog;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void getFingerLockLogs(boolean success, boolean isEnd, DoorBellLog doorBellLog) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        istop=true;
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        cancelOssServiceRequest();
        mHandler.removeCallbacksAndMessages(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        LowPowerProtectionCallback.getInstance().setCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);
    }

    /**
     * Clears the doorbell log listener so log results that arrive after this are not turned into
     * handler messages; setCallBack in onResume installs it again.
     */
    public void cancelOssServiceRequest() {
        DoorBellLogCallBack.getInstance().setCallback(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        istop=true;

    }

    /**
     * Wraps BaseActivity.reConnectDevice and drops any exception it throws; used by a manual watch
     * tap and by the status-7 retry.
     */
    private void connectDevice() {
        try {
            reConnectDevice(mDevice);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_ll) {
            finish();
        } else if (id == R.id.right_image) {
            Bundle mBundle = new Bundle();
            mBundle.putString("dev_uuid", mDevUUID);
            mBundle.putString("dev_uid", mDevUID);
            mBundle.putString("From", this.getClass().getSimpleName());
            Intent intent = new Intent();
            intent.putExtras(mBundle);
            intent.setClass(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_DeviceIpcSettingActivity.class);
            // Settings and device status both open the settings activity with request code 1113;
            // device status also passes showViewType 1.
            startActivityForResult(intent, 1113);
        } else if (id == R.id.watch_live_tv||id == R.id.new_watch_live_tv) {
            // A device that is neither connected (2) nor connecting (0) gets a fresh connection
            // attempt with the retry counter set back to 0, and nothing else happens on this tap.
            if (mDevice != null && mDevice.connectionStatus != 2 && mDevice.connectionStatus != 0) {
                connectionCount =0;
                connectDevice();
                if (mDevice.connectionStatus == 12) {
                    ToastUtils.showShort(MyActivityMix_DoorBellLiveActivity.this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                }
                return;
            } else if (mDevice != null && mDevice.connectionStatus == 2) {
                // The stream type defaults to 1; when UIFuntionUtil says to read it from storage,
                // the last type saved for this UID is used, with 1 as fallback.
                boolean readDB = UIFuntionUtil.getStreamTypeFromDB();
                int streamType = 1;
                if (readDB) {
                    streamType = PreferenceUtil.getInstance().getInt("DEVICE_LAST_STREAMTYPE" + mDevice.UID, 1);
                }
                // The stream is started here, before the stream screen opens; that screen gets the
                // password under "view_pwd" and isdoolbeel = 100.
                CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType);
                Bundle mBundle = new Bundle();
                mBundle.putString("dev_uid", mDevUID);
                mBundle.putString("dev_uuid", mDevUUID);
                mBundle.putString("dev_nickName", dev_nickName);
                mBundle.putString("conn_status", mConnStatus);
                mBundle.putString("view_acc", view_acc);
                mBundle.putString("view_pwd", viewPassword);
                mBundle.putInt("camera_channel", camera_channel);
                mBundle.putInt("isdoolbeel", 100);
                Intent intent = new Intent();
                intent.putExtras(mBundle);
                intent.setClass(this, MyActivityMix_LiveViewYLianIPCActivity.class);
                startActivity(intent);
            }else{
                ToastUtils.showShort(MyActivityMix_DoorBellLiveActivity.this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
            }
        } else if (id == R.id.msg_history_ll) {
            //门铃历史记录记录界面
            cancelOssServiceRequest();
            Intent intent = new Intent(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_KannskyDoorbellHistoryEventActivity.class);
            intent.putExtra("uid", mDevUID);
            startActivity(intent);
        } else if (id == R.id.device_status_ll) {
            Intent intent1 = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("dev_uuid", mDevUUID);
            mBundle.putString("dev_uid", mDevUID);
            mBundle.putString("From", this.getClass().getSimpleName());
            mBundle.putInt("showViewType", 1);
            intent1.putExtras(mBundle);
            intent1.setClass(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_DeviceIpcSettingActivity.class);
            startActivityForResult(intent1, 1113);
        } else if (id == R.id.alerm_setting_ll) {
            String codeVersion = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
            // Same variant condition as in initView; it decides which alarm-settings screen opens.
            if (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() ||
                    MyActivityMix_UbiaApplication.versionNameSub.equals("10") || "14".equals(codeVersion)) {
                Intent intent = new Intent(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_KannSkyDoorBellAlermSettingActivity.class);
                intent.putExtra("uid", mDevUID);
                startActivity(intent);
            } else {

                Intent intent = new Intent(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_DoorBellAlermSettingActivity.class);
                intent.putExtra("uid", mDevUID);
                startActivity(intent);
            }
        } else if (id == R.id.work_mode_ll) {
            //门铃工作模式
                Intent intent = new Intent(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_DoorBellWorkModeActivity.class);
                intent.putExtra("uid", mDevUID);
                // pirValue may still be -1 if advanced info has not arrived yet.
                intent.putExtra("pirValue", pirValue);
                startActivity(intent);

        } else if (id == R.id.share_user_ll) {
            String codeVersion = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
            if (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() ||
                    MyActivityMix_UbiaApplication.versionNameSub.equals("10") || "14".equals(codeVersion)) {
                Intent   intent = new Intent(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_UserManagementActivity.class);
                intent.putExtra("isFromDoorBell", true);
                intent.putExtra("uid", mDevice.UID);
                startActivity(intent);
            } else {
                //门铃拍照记录(分享用户)
                Intent intent = new Intent(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                startActivity(intent);
            }

        } else if (id == R.id.dool_bell_helper_ll) {
            //门铃指导界面
            if (UIFuntionUtil.isFindcamCompany()) {
                Intent intent1 = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("dev_uuid", mDevice.UUID);
                mBundle.putString("dev_uid", mDevice.UID);
                intent1.putExtras(mBundle);
                intent1.setClass(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(intent1, 1113);
            } else {
                Intent intent = new Intent(MyActivityMix_DoorBellLiveActivity.this, MyActivityMix_DoorBellHelperActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                startActivity(intent);
            }
        } else if (id == R.id.alarm_push_img) {
            // Do-not-disturb is app-side only: the flag is flipped, the icon redrawn and the value
            // stored under the UID, and nothing is sent to the device; one variant also stores a
            // full-day window from "00:00" to "23:59".
            isDontDisture = !isDontDisture;
            if (isDontDisture) {
                alarm_push_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            } else {
                alarm_push_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            if (UIFuntionUtil.isKeeperplus()){
                PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME" + mDevUID, "23:59");
                PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME" + mDevUID, "00:00");
            }
            PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED" + mDevUID, isDontDisture);
            ToastUtils.show(MyActivityMix_DoorBellLiveActivity.this, R.string.MyCameraStringMix_XiuGaiChengGong, Toast.LENGTH_SHORT);
        }else if(id == R.id.motion_img){
            // Only 1 and 0 are toggled and sent through SetPIRParam, with the icon changed before
            // any reply; the reply arrives in CallBack_SetPIRParamCallback. The loading dialog is
            // shown either way and closed by message 1234 after 3000 ms.
            if (pirValue == 1){
                pirValue = 0;
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, pirValue);
                motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }else if (pirValue == 0) {
                pirValue = 1;
                CPPPPIPCChannelManagement.getInstance().SetPIRParam(mDevUID, pirValue);
                motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.setContent(getString(R.string.MyCameraStringMix_MingLingZhiXingZhong));
            mLoadingDialog.show();
            mLoadingDialog.showBackRel(false);
            mHandler.sendEmptyMessageDelayed(1234, 3000);
        }else if (id==R.id.lpc_img){
            // Turning low-power consumption off (sending 0) needs confirmation in a dialog;
            // turning it on sends 1 at once. In both cases only the icon changes here, and
            // fgDisableLowPwrConsumptionControl is updated by the next settings reply.
            if (mDevice.fgDisableLowPwrConsumptionControl == 0){
                DialogUtil.getInstance().showComfirmAndCancelDelDialog(this, "", ""+getString(R.string.MyCameraStringMix_RuGuoGuanBiDiGongHMSQBZSBYZGDGDZCBRSBJXSHJDL), new DialogUtil.Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().setLowPowerConsumptionEnable(mDevUID, 0);
                        lpc_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);

                    }

                    @Override
                    public void cancel() {

                    }
                });
            }else {
                CPPPPIPCChannelManagement.getInstance().setLowPowerConsumptionEnable(mDevUID, 1);
                lpc_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
        }else if(id == R.id.lowpower_protection_rel){
            // The flag is flipped before the request: turning protection on asks for confirmation
            // and flips back on cancel, turning it off sends 0 at once, and getProtectionStatus
            // redraws the switch or flips the flag back on failure.
            isOpenLowPowerProtection = !isOpenLowPowerProtection;
            if(isOpenLowPowerProtection){
                DialogUtil.getInstance().showComfirmAndCancelDelDialog(MyActivityMix_DoorBellLiveActivity.this, "", ""+getString(R.string.MyCameraStringMix_RuGuoDianLiangDiYu10SBJHZDKQDDLGZMSGBPIRKQDGHBZSBDZXSJ), new DialogUtil.Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().protectLowPowerDevice(mDevUID, 1);
                    }

                    @Override
                    public void cancel() {
                        isOpenLowPowerProtection = !isOpenLowPowerProtection;
                    }
                });
            }else{
                CPPPPIPCChannelManagement.getInstance().protectLowPowerDevice(mDevUID, 0);
            }
        }
    }

    /**
     * The empty callbacks in this block are required by the BridgeService interfaces; among them
     * only CallBackCameraAdvanceInfo, CallBack_SetPIRParamCallback and callBackMessageNotify have
     * bodies.
     */
    @Override
    public void callBackGetSystemParamsResult(String s, int i, int i1) {

    }

    @Override
    public void callBackSetSystemParamsResult(String s, int i, int i1) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {

    }

    @Override
    public void callBackGetWIFIList(String s, byte[] bytes, int i) {

    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] wifilist, int size) {

    }

    @Override
    public void callBackRecordFileSearchResult(String s, byte[] bytes, int i, long l, int i1, int i2, int i3, int i4) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean b) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int param,int type) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String did, int param,int type) {

    }

    @Override
    public void getWifiState(String did, int state, int type) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int paramType,int type) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String User_name, String Pwd, int Resolution, int Vol, int Bright, int Contrast, int OSDState, int OSDType, int Power, int mode, int sdstate, int IRLedSt,
                                        int micSt, int extraParam) {

    }

    @Override
    public void CallBackCameraAdvanceInfo(String did, String firmware_version, String server_string, int PIR_status, int video_quality, int motion_sensitivity, int timelapserecord, int timelapserecordStatu,
                                          int timelapserecordSpacings, int DoorBell_status, int DoorBell_Alarm_status, int DoorBell_RecordTime, int hhbasicconfone, int hhbasicconftwo, int hhbasicconfthr,
                                          int pirsetting, int alarm_ringtone, int power_freq, int CameraLEDIdicatorLightOn, int switchoftimeonoff, int switchofftimeval, int doolbellmode, int PIR_Sensitivity,
                                          int alarmgap, int pushtimegap, int RemoteAlarmPresetIndex, int LocalAlarmPresetIndex, int pirtimegap, int extraParam, byte[] enabledApLevelState, String extraInfo, String snnumber, String password, String smartwifissid,
                                          String modelInfor, int RecordSize) {
        // Acts only while MainCameraFragment reports this activity as running and the UID matches;
        // it stores the PIR value on the callback thread and leaves the view update to handler
        // case 9991 on the UI thread.
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&& did.equalsIgnoreCase(mDevUID)) {
            this.pirValue = pirsetting;
            mHandler.sendEmptyMessage(9991);
        }

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String Support_Onekey_3Err, String Support_RecordType, int Support_AlarmMode, int Support_Defence, int Support_Defence_Ecl, int Support_DefenceArea, int Support_DefenceArea_Ecl, int Support_Record, int Support_RecordTime, int Support_Ptz, int Support_LED, int Support_video, int Support_SDCard, int MultLanguage, int CameraInitPwdSetting, int Support_CruiseSetting, int Support_ClearDoorBellRecord, int Support_AudioAlarm, int multi_channel_count, int ipc_total_channels,int DeviceWifiPlus, int Support_GET_RECORD_LOG,int DeviceWifiSmartLinkBind,int Support_Forced_IFrame,int RecordAlarmSetting,int VerificationCodeReset,int SoftwareVersion, int extraCapability1, int extraCapability2) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String uid, String SnapshotUrl, String ServerString, String channel_num, String sdcard_total, String sdcard_remain, String firmware_version, byte[] channelType) {

    }

    /**
     * Handles two cases of this reply on the UI thread, for this activity and UID only: result
     * 10496 carries a battery value in type, decoded as in getSettingInfomationCallback, and type
     * 4674 with a non-zero result shows the XiuGaiShiBai toast.
     */
    @Override
    public void CallBack_SetPIRParamCallback(String did, int result,int type) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&& did.equalsIgnoreCase(mDevUID)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mDevice!=null&&result == 10496){
                        // Same layout as in the settings reply: low byte 0 or 255 hides the block,
                        // bit 7 sets isBatterying, and the low seven bits are the level.
                        int battery=type;
                        int mode_battery=battery& 0xff;
                        if (mode_battery==255||mode_battery==0){
                            if (battery_img != null) {
                                battery_img.setVisibility(View.GONE);
                            }
                            if (battery_rel!=null){
                                battery_rel.setVisibility(View.GONE);
                            }
                        }else {
                            if (battery_img != null) {
                                battery_img.setVisibility(View.VISIBLE);
                            }
                            if (battery_rel!=null){
                                battery_rel.setVisibility(View.VISIBLE);
                            }
                        }
                        //电量充电模式
                        isBatterying=(mode_battery>>>7)>0?true:false;

//电量
                        byte itemp = (byte) (mode_battery & 0x7f);
//电量图标
                        int resourceId = AddDeviceDrawableHelper.getBattery_img(mode_battery);
                        LogHelper.d("电量：" + itemp);
                        if (resourceId != -1) {
                            if (!UIFuntionUtil.useKannSky() && pir_battry_img != null) {
                                pir_battry_img.setImageResource(AddDeviceDrawableHelper.getBattery_img(mode_battery));
                            }
                            if (battery_img != null) {
                                battery_img.setImageResource(AddDeviceDrawableHelper.getBattery_img(mode_battery));
                            }
                        } else {
                            if (battery_img != null) {
                                battery_img.setVisibility(View.GONE);
                            }
                        }
                        if(UIFuntionUtil.isFindcamCompany()){
                            if(battery_info_tv!=null){
                                if(isBatterying){
                                    if (itemp>59){
                                        if (itemp>80){
                                            battery_info_tv.setText(UIFuntionUtil.getFindCamBattery(itemp)+"%");
                                        }else {
                                            battery_info_tv.setText(itemp+"%");
                                        }

                                    }else {
                                        battery_info_tv.setText("");
                                    }
                                }else{
                                    if (itemp>80){
                                        battery_info_tv.setText(UIFuntionUtil.getFindCamBattery(itemp)+"%");
                                    }else {
                                        battery_info_tv.setText((int) itemp + "%");
                                    }
                                }
                            }
                        }else if(itemp >= 0 && itemp <= 100){
                            battery_info_tv.setText((int) itemp + "%");
                        }
                        if (mDevice != null && mDevice.jmodel != null && mDevice.jmodel.contains("C11")) {
                            // As in the settings reply, (type >>> 7) > 0 looks at every bit from 7
                            // upward of the full value.
                            boolean isCharged = (type >>> 7) > 0;
                            if (isCharged) {
                                if (battery_info_tv != null) {
                                    battery_info_tv.setText("");
                                }
                            } else {
                                battery_img.setVisibility(View.GONE);
                                if (battery_rel != null) {
                                    battery_rel.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The battery case ends here, so a 10496 reply never reaches the failure
                        // check below.
                        return;
                    }
                    if ((mDevice != null) && type == 4674 && result != 0){
                        showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    }
                }
            });
        }
    }

    @Override
    public void callBack_PlayBackControlResult(String s, int i, int i1) {

    }

    @Override
    public void callBack_PushEventData(String uid, byte[] json_data, int json_length, int Split, int ImageWidth, int ImageHeight, int Pos, int el, int l_total, int param) {

    }

    @Override
    public void callBackCameraParamNotify(String did, int param1, int param2, int param3, int param4, int param5, int param6, int param7) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String uid, UpdateType param) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String uid, byte[] data, int type, int what, int res, int par1, int par2, int errCode, int len) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String uuid, byte[] data, int data_len) {

    }

    @Override
    public void Callback_GetPresetList(String did, int size, boolean compeleted) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String uuid, String url, int guardsPresetID, int guardsEnable, int guardsState) {

    }

    @Override
    public void callBackH264Data(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, AVFrame avFrame) {

    }

    @Override
    public void callBackAudioData(byte[] bytes, int i, int i1, long l) {

    }

    @Override
    public void callBaceVideoData(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4) {

    }

    @Override
    public void callBack433Data(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, int i5, int i6) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String firmware_version, String server_string, int PIR_Status, int video_quality, int motion_sensitivity, int timelapserecord, int timelapserecordStatu, int timelapserecordSpacings, int DoorBell_status, int DoorBell_Alarm_status, int DoorBell_RecordTime, int hhbasicconfone, int hhbasicconftwo, int hhbasicconfthr, int pirsetting, int alarm_ringtone, int power_freq, int CameraLEDIdicatorLightOn, int switchoftimeonoff, int switchofftimeval, int doolbellmode, int PIR_Sensitivity, int alarmgap, int pushtimegap, int RemoteAlarmPresetIndex, int LocalAlarmPresetIndex, int pirtimegap, int extraParam, byte[] enabledApLevelState, String extraInfo, String snnumber, String password, String smartwifissid, String modelInfor, int iDRecordTime) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean paramBoolean) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean paramBoolean) {

    }

    @Override
    public void callback_presetReSuccess(boolean suc) {

    }

    @Override
    public void callback_presetAddSuccess(boolean suc) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean suc) {

    }

    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {
        if((MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))&& did.equalsIgnoreCase(mDevUID)) {
            if (did != null && did.equalsIgnoreCase(mDevUID)) {
                if (msgType == 0) {
                    if (param == 2) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);

                                }
                                watch_live_tv.setText(getString(R.string.MyCameraStringMix_GuanKanShiShiHuaMian));
                                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_GuanKanShiShiHuaMian));
                                // Outside that layout the connection icon is shown, and lowPowerUI
                                // runs again because the device state may have changed after
                                // connecting.
                                if (!UIFuntionUtil.useKannSky()){
                                    ipc_connection_state_iv.setVisibility(View.VISIBLE);
                                }
                                lowPowerUI();
                            }
                        });
                    } else if (param == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                                watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                ipc_connection_state_iv.setVisibility(View.GONE);
                            }
                        });
                    } else if (param == 8) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                                watch_live_tv.setText(getString(R.string.MyCameraStringMix_MiMaCuoWu));
                                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_MiMaCuoWu));
                                ipc_connection_state_iv.setVisibility(View.GONE);
                            }
                        });
                        // StopPPPP runs on the callback thread right after the UI update is
                        // posted, so the session may stop before the label changes.
                        CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                    } else if (param == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                                ipc_connection_state_iv.setVisibility(View.GONE);
                                // In this variant the label follows
                                // fgDisableLowPwrConsumptionControl: 0 shows ZhengZaiLianJie, 1
                                // shows SheBeiXiuMianHuanXingZ, and any other value leaves the
                                // text unchanged.
                                if (UIFuntionUtil.isWTWOnly()){
                                    if (mDevice.fgDisableLowPwrConsumptionControl == 0){
                                        watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                        new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                    } else if (mDevice.fgDisableLowPwrConsumptionControl == 1) {
                                        watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                                        new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                                    }
                                }else{
                                    watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                                    new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));
                                }
                            }
                        });
                    } else if (param == 11) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                                ipc_connection_state_iv.setVisibility(View.GONE);
                                watch_live_tv.setText(getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                                new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                            }
                        });
                        CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
                    } else if (param == 12) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                                ipc_connection_state_iv.setVisibility(View.GONE);
                                if(UIFuntionUtil.isWTWOnly()){
                                    if (mDevice.fgDisableLowPwrConsumptionControl == 0){
                                        watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                        new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                    } else if (mDevice.fgDisableLowPwrConsumptionControl == 1) {
                                        watch_live_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                                        new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                                    }
                                }else{
                                    watch_live_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                                    new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_XiuMian));
                                }
                            }
                        });
                    } else if (param == 7) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogHelper.e("", "connectionCount:" + connectionCount);
                                // Retries on the UI thread: with counts 0, 1 and 2 a reconnect is
                                // started, and from the fourth status-7 notice on (count 3 and up)
                                // the LianJieChaoShi label is shown; the count rises every time
                                // either way.
                                if (connectionCount < 3) {
                                    connectDevice();
                                    if (mDevice.connectionStatus == 12) {
                                        ToastUtils.showShort(MyActivityMix_DoorBellLiveActivity.this, getString(R.string.MyCameraStringMix_SheBeiXiuMianHuanXingZ));

                                    }
                                } else {
                                    if (mProgressBar != null) {
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                    ipc_connection_state_iv.setVisibility(View.GONE);
                                    watch_live_tv.setText(getString(R.string.MyCameraStringMix_LianJieChaoShi));
                                    new_watch_live_tv.setText(getString(R.string.MyCameraStringMix_LianJieChaoShi));

                                }
                                connectionCount++;
                            }
                        });
                    }
                }
            }
        }else {
            // Notifications for another device or while this activity is not the running one are
            // only logged.
            LogHelper.v("test", this.getClass().getSimpleName() + "return      callBackMessageNotify  msgType＝"+msgType+"   param＝"+param+"  did:"+did);
        }
    }

    /**
     * 低电量保护返回
     * @param ifSuccess
     */
    @Override
    public void getProtectionStatus(boolean ifSuccess) {
        // isOpenLowPowerProtection was already flipped in onClick, so success just redraws the
        // switch from it, while failure flips it back and shows the XiuGaiShiBai toast without
        // changing the icon.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ifSuccess) {
                    if (isOpenLowPowerProtection) {
                        lowpower_protection_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    } else {
                        lowpower_protection_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    }
                } else {
                    isOpenLowPowerProtection=!isOpenLowPowerProtection;
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                }
            }
        });
    }







    /**
     * Created on the main thread with the activity, so handleMessage runs on the UI thread; it
     * receives log records (1), the end of a log list (2), the advanced-info refresh (9991) and
     * the dialog timeout (1234).
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //更新数据
                    DoorBellLog bellLog = (DoorBellLog) msg.obj;
                    mDoorBellLogList.put(bellLog.getDwAlarmTime(), bellLog);
                    break;
                case 2:
                    //取出数据
                    Map<Integer, DoorBellLog> doorRBellLogList = mDoorBellLogList.descendingMap();
                    if (mDoorBellLogList.size() > 0) {
                        Object[] objects = doorRBellLogList.keySet().toArray();
                        if (mSeriDoorBellLogList == null || mSeriDoorBellLogList.size() <= 0) {
                            msg_red_dot_img.setVisibility(View.VISIBLE);
                            //保存数据到内存中
                            mSeriDoorBellLogList.clear();
                            mSeriDoorBellLogList.putAll(mDoorBellLogList);

                        } else {
                            Map<Integer, DoorBellLog> seri_DoorBellLogList = mSeriDoorBellLogList.descendingMap();
                            Object[] seriObjects = seri_DoorBellLogList.keySet().toArray();
                            DoorBellLog doorBellLog = doorRBellLogList.get(objects[0]);
                            DoorBellLog seriDoorBellLog = seri_DoorBellLogList.get(seriObjects[0]);
                            if (doorBellLog.getDwAlarmTime() > seriDoorBellLog.getDwAlarmTime()) {
                                msg_red_dot_img.setVisibility(View.VISIBLE);
                                mSeriDoorBellLogList.clear();
                                mSeriDoorBellLogList.putAll(mDoorBellLogList);
                                SerializableDataUtil.writeDoorRBellLogObject(mDoorBellLogList, mDevice, key);
                            }else{
                                msg_red_dot_img.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        msg_red_dot_img.setVisibility(View.GONE);
                    }
                    // The accumulator is emptied after every comparison, so the next log request
                    // starts from an empty map.
                    mDoorBellLogList.clear();
                    break;
                case 9991:
                    // Redraws the motion switch from mDevice.pirsetting and the device image from
                    // the model once the advanced info has arrived.
                    RelativeLayout motion_rel=(RelativeLayout)findViewById(R.id.motion_rel);
                    if (motion_rel!=null){
                        motion_rel.setVisibility(View.VISIBLE);
                    }
                    if (mDevice.pirsetting == 0) {
                        motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    } else {
                        motion_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    }
                    if (mDevice!=null){
                        int resourId=AddDeviceDrawableHelper.getDeviceMode_img(mDevice.jmodel);
                        doorbell_img.setImageResource(resourId);
                    }
                    break;
                case 1234:
                    // Removes any other pending 1234 before closing the dialog, so repeated taps
                    // end with a single dismissal.
                    removeMessages(1234);
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    break;
            }
        }
    };
}
