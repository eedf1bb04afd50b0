package com.sylato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.GetProtectStateCallback_Manager;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.msg.messageManager.WifiApCallbackManager;
import com.obvivia.customprovider.OssService;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.LoginDeviceCallback_Manager;
import com.sylato.manager.NightWhiteLightCallback;
import com.sylato.manager.PirSensitivetyLevelCallback;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.PtzTrackCallback;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.SynPhoneTimeCallback;
import com.sylato.manager.WhiteLightInfoCallbackManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.math.BigDecimal;

/**
 * Settings screen for one device, chosen by the "dev_uid" extra. It takes system-parameter, seek
 * bar and network callbacks. Singleton callbacks are detached in onPause.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult
        ,SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {

    private DeviceInfo mDeviceInfo;
    private MyCamera mMyCamera;
    private TextView camera_uid_tv;
    private EditText camera_new_pwd_et;
    String dev_uid;
    private MyProgressBar mProgressBar;


    private OssService ossService;


    private View view2;
    private ImageView ptz_img;
    private RelativeLayout ptz_track_rel;

    private int showViewType;


    boolean stopCheck = true;


    protected ThreadCheck m_threadCheck = null;
    String fromActivity= "";

    private boolean isFromMainCameraFragment;
    private boolean isLiveViewFinish = false;


    private boolean isPTZOn;



    private boolean isOpenAudio = false;



    /**
     * Tapping the right-hand drawable flips between showing and hiding the new password. The flag
     * starts true.
     */
    EditTextDrawable.DrawableListener changePWDDrawableListener = new EditTextDrawable.DrawableListener() {
        @Override
        public void onRight() {
            if (camera_new_pwd_et == null) {
                return;
            } else {
                changePwdFlagShowpsd = !changePwdFlagShowpsd;
                changePWDtoggleShowpsd();
            }
        }

        @Override
        public void onLeft() {


        }
    };

    private String inputPassword = "";
    private BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
                MyActivityMix_DeviceIpcSettingActivity.this.finish();
            }
        }
    };


    private boolean changePwdFlagShowpsd = true;

    long startTimeCheck = 0L;
    /**
     * Built from String.valueOf so the value is exactly 0.1. new BigDecimal(0.1F) would carry the
     * float's binary error (0.100000001490116119384765625).
     */
    BigDecimal bd3 = new BigDecimal(String.valueOf(0.1F));
    BigDecimal bd4 = new BigDecimal(String.valueOf(-0.1F));



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MyActivityMix_UbiaApplication.isTVPlatform)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The receiver is registered before any early return below. onDestroy's unregisterReceiver
        // therefore always has a matching registration, even when the device lookup fails.
        intentFilter = new IntentFilter();
        intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
        registerReceiver(finishBroadcastReceiver, intentFilter);

        Bundle bundle = getIntent().getExtras();
        bundle.getString("dev_uuid");
        // Requires extras carrying "dev_uid". A missing bundle or key throws here. The UID is
        // upper-cased by default.
        dev_uid = bundle.getString("dev_uid").toUpperCase();
        // These UIDs are kept lower-case. The lookups below must use the same case the device was
        // stored under.
        if(UIFuntionUtil.isHUASHIUID(dev_uid))
        {
            dev_uid =  dev_uid.toLowerCase();
        }
        fromActivity = bundle.getString("From");
        isFromMainCameraFragment = bundle.getBoolean("isFromMainCameraFragment");
        // Missing extra reads as false.
        isLiveViewFinish = getIntent().getBooleanExtra("liveViewGoSetting",false);
        showViewType  = bundle.getInt("showViewType");

        // Only 1 selects the doorbell layout. Any other value, including an absent key (0),
        // selects the camera layout.
        if(showViewType==1)
        {
            view2 = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_activity_device_doorbellinfo_setting, null);
        }
        else
        {
            view2 = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_activity_device_ipc_setting, null);
        }

        setContentView(view2);

        mDeviceInfo = MainCameraFragment.getexistDevice(dev_uid);
        mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(dev_uid);

        // Without device info the screen closes before initView. Views such as camera_uid_tv stay
        // null, so nothing after this may run.
        if (mDeviceInfo == null) {
            ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ));
            finish();
            return;
        }

        showDoorbellStateView();

        initView();
        mProgressBar = new MyProgressBar(this, null);

        if(MainCameraFragment.hashCodeUID(mDeviceInfo.UID))
        {
            camera_uid_tv.setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView) findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.color_less_alarm_timeline));
            ((TextView) findViewById(R.id.uid_tv)).setText(dev_uid);
            TextView uidupdate_tv = (TextView)findViewById(R.id.uidupdate_tv);
            if(uidupdate_tv!=null)
                uidupdate_tv.setVisibility(View.VISIBLE);
        }
        else
        {
            camera_uid_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            ((TextView) findViewById(R.id.uid_tv)).setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            ((TextView) findViewById(R.id.uid_tv)).setText(dev_uid);
            TextView uidupdate_tv = (TextView)findViewById(R.id.uidupdate_tv);
            if(uidupdate_tv!=null)
                uidupdate_tv.setVisibility(View.GONE);
        }

        camera_uid_tv.setText(dev_uid);
        camera_uid_tv.setOnClickListener(this);

        ((TextView) findViewById(R.id.uid_tv)).setText(dev_uid);
        ((TextView) findViewById(R.id.uid_tv)).setOnClickListener(this);

        initWiFiSSID();

        // OSS setup runs off the UI thread. ossService stays null until this thread finishes, so
        // readers must not assume it is ready.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ossService = OssService.initOSS(dev_uid);

            }
        });
        thread.start();

        /**
         * 关于设备的展开收缩按钮的功能实现
         */
        if(UIFuntionUtil.isFindcamCompany())
        {
            intiViewDetail();
        }
    }

    /**
     * Each title row toggles its section between VISIBLE and GONE. The null checks let a layout
     * that lacks these ids skip the feature.
     */
    private void intiViewDetail() {
        View device_detail_title_ll = findViewById(R.id.device_detail_title_ll);
        if(device_detail_title_ll!=null)
        {
            device_detail_title_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View device_detail_ll = findViewById(R.id.device_detail_ll);
                    if(device_detail_ll!=null)
                    {
                        if(device_detail_ll.getVisibility()==View.VISIBLE)
                        {
                            device_detail_ll.setVisibility(View.GONE);
                        }
                        else
                        {
                            device_detail_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        View device_net_title_ll = findViewById(R.id.device_net_title_ll);
        if(device_net_title_ll!=null)
        {
            device_net_title_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View device_detail_ll = findViewById(R.id.device_net_ll);
                    if(device_detail_ll!=null)
                    {
                        if(device_detail_ll.getVisibility()==View.VISIBLE)
                        {
                            device_detail_ll.setVisibility(View.GONE);
                        }
                        else
                        {
                            device_detail_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        View device_record_title_ll = findViewById(R.id.device_record_title_ll);
        if(device_record_title_ll!=null)
        {
            device_record_title_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View device_detail_ll = findViewById(R.id.device_record_ll);
                    if(device_detail_ll!=null)
                    {
                        if(device_detail_ll.getVisibility()==View.VISIBLE)
                        {
                            device_detail_ll.setVisibility(View.GONE);
                        }
                        else
                        {
                            device_detail_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @SuppressWarnings("static-access")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sleep time is reset only when the screen was opened without a "From" extra.
        if (fromActivity == null || fromActivity.equals("")) {
        	CPPPPIPCChannelManagement.getInstance().setSleepTime(dev_uid , 10);
        }
        unregisterReceiver(finishBroadcastReceiver);
        // Drops queued messages so none reach a destroyed activity.
        handler.removeCallbacksAndMessages(null);

        ToastUtils.dissSDCardInfoDialog();


        if(MainCameraFragment.loginUserUI())
        {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(null);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set here and cleared in onPause and onDestroy. It is active only from
        // start until the next pause.
        if(MainCameraFragment.loginUserUI())
        {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }


    }



    /**
     * Every singleton callback is cleared so managers stop calling into this activity, or holding
     * it, once it leaves the foreground. Some managers are cleared twice, which is harmless.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isOpenAudio = false;
        ToastUtils.dissSDCardInfoDialog();

        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);

        PrivacyModeCallback.getInstance().setCallback(null);
        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
        GetProtectStateCallback_Manager.getInstance().setmCallback(null);


        PushWifiStateCallback_Manager.getInstance().setmCallback(null);
        WifiApCallbackManager.getInstance().setmCallback(null);
        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
        GetProtectStateCallback_Manager.getInstance().setmCallback(null);
        DevIpAddressCallback_Manager.getInstance().setmCallback(null);

        SynPhoneTimeCallback.getInstance().setCallback(null);
        NightWhiteLightCallback.getInstance().setCallback(null);
        PtzTrackCallback.getInstance().setCallback(null);
        WhiteLightInfoCallbackManager.getInstance().setmCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);

        PirSensitivetyLevelCallback.getInstance().setCallback(null);
        SettingInfomationCallback.getInstance().setCallback(null);

        handler.removeCallbacksAndMessages(null);
        if(MainCameraFragment.loginUserUI())
        {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(null);
        }
    }


    @Override
    protected void onStop() {
        stopCheck = true;
        super.onStop();

    }


    /**
     * Starts at most one check thread. m_threadCheck is never reset here, so later calls do
     * nothing.
     */
    private void checkWiFi() {

        if (m_threadCheck == null) {
            m_threadCheck = new ThreadCheck();
            m_threadCheck.start();
        }
    }


    /**
     * Every visible branch hides the track row. The click listener is attached only when on with
     * cfg_ptz_track == 1, or when off under the Findcam branding. Nothing happens without device
     * info or the row view.
     */
    public void changePtzTrackUI(boolean isOn) {
        if (mDeviceInfo != null && ptz_track_rel != null) {
            if (isOn) {

                if (mDeviceInfo.cfg_ptz_track == 1) {
                    ptz_track_rel.setVisibility(View.GONE);
                    ptz_track_rel.setOnClickListener(this);
                }

            } else {
                if (UIFuntionUtil.isFindcamCompany()) {

                    ptz_track_rel.setVisibility(View.GONE);
                    ptz_track_rel.setOnClickListener(this);
                    if (mDeviceInfo.cfg_ptz_track == 0) {
                        ptz_track_rel.setVisibility(View.GONE);
                    }


                } else {
                    ptz_track_rel.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Updates the track row first, then records isPTZOn and the switch image. With no ptz_img
     * nothing changes, including isPTZOn.
     */
    public void changePTZimage(boolean isOn) {
        if (ptz_img != null) {
            changePtzTrackUI(isOn);
            if (!isOn) {
                isPTZOn = false;
                ptz_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            } else {
                isPTZOn = true;
                ptz_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
        }
    }


}
