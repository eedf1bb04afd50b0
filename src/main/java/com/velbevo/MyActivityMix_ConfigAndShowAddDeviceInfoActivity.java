/*
 * Handles the last step of adding a camera. It builds a temporary device record from the scanned
 * UID in the intent, connects to it through the channel manager, and shows live video while the
 * user names the device and, for smart locks, sets a password. Status and video callbacks arrive
 * on other threads: status is passed as Messages to a main-thread Handler that updates the
 * device's online flags, and a background loop keeps asking for the stream until a keyframe
 * arrives. Finishing stores the device either on the account server or in the local database, then
 * returns result 1114 to the caller. For AC43, AC44 and AC45 models the screen stays open
 * afterwards so the user can send a temperature compensation value, stored as Celsius hundredths.
 */
package com.velbevo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.LanSerchNVRResult;
import com.tutk.IOTC.StartPPPPThreadOne;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.bean.UpdateType;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.TemperatureCompensationCallback;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.TemperatureCompensationInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DeviceTypeName;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import object.p2pipcam.system.SystemValue;

/**
 * Implements the play, system-parameter and network listener interfaces so the channel manager and
 * RetrofitRxJavaNetWorkUtils can call back into this screen; the status, video, password-result
 * and add-device callbacks are the ones whose bodies act.
 */
public class MyActivityMix_ConfigAndShowAddDeviceInfoActivity extends BaseActivity implements
        View.OnClickListener, BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
        RetrofitRxjavaDeviceIneterface {

    /**
     * Order matters here: listeners are registered first, then the intent is read, then mDevice is
     * created and registered, and only then does initView run, because initView attaches the
     * GLView to mDevice.
     */
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        isruning = true;
        setContentView(R.layout.mylayout_m20210508_activity_add_device_login_camera_show);
        // Defaults to -1 when the caller passed no entry mode; the value is stored as is in the
        // local database row.
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        hotDotName = getIntent().getStringExtra("hotDotName");
        hotDotPassWord = getIntent().getStringExtra("hotDotPassWord");
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        // SCANRESULT_STR must be present: getStringExtra returns null for a missing key and
        // toUpperCase would then throw. The value is upper-cased both before and after
        // dealUIDData, so the stored UID is upper-case whatever that helper returns.
        scanResult = getIntent().getStringExtra("SCANRESULT_STR").toUpperCase();
        scanResult = StringUtils.dealUIDData(scanResult).toUpperCase();
        hasAdd = getIntent().getBooleanExtra("hasAdd", false);
        Bundle bundle = getIntent().getExtras();
        // Set only when the caller passed a LAN search result; a plain scan leaves it null, and
        // addDeviceToLocalDB and setDeviceName then fall back to scanResult.
        deviceInfo = (LanSerchNVRResult) bundle.getSerializable("deviceInfo2");
        // Fallback for when the int extra is missing or has another type: Bundle.getInt returns 0
        // instead of -1 for a missing key, so addType becomes 0 here, and hasAdd is read again
        // from the same bundle.
        if (addType == -1) {
            Bundle b = getIntent().getExtras();
            addType = b.getInt("ADDTYPE_CONFIG_STR");
            hasAdd = b.getBoolean("hasAdd");
        }
        // The scanned UID is used as both name and UID, with the default "admin" credentials;
        // status-10 login and Reconnectrun use these credentials until the password callback
        // replaces viewPassword.
        mDevice = new DeviceInfo(scanResult, scanResult, "admin", "admin", "admin", false);
        // Both the camera list and the channel manager learn of the temporary device; the back key
        // and the left_ll button remove it from both again.
        MainCameraFragment.addDeviceListCamera(mDevice);
        CPPPPIPCChannelManagement.getInstance().AddCameraItem("", mDevice.UID, "admin", "admin");
        initView();
        mProgressBar = new MyProgressBar(this, null);
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevice.UID,200);
        // Watchdog loop on a pool thread. Every 4 s, while no keyframe has been seen, it asks for
        // the live stream if status is 2. On every second pass (count 2, 4, 6, i.e. about every 8
        // s) it stops the session when status is anything but 10, 2 or 0, then calls
        // BaseActivity's reConnectDevice.
        ThreadUtil.INST.excute(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                while (isruning) {
                    LogHelper.d("Check StartPPPPLivestream count:" + count);
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // StartisIFrame is set by a keyframe in callBackH264Data and cleared by every
                    // status message in callBackMessageNotify, so the loop becomes active again
                    // after each status change until the next keyframe.
                    if (StartisIFrame == false) {
                        if (mDevice != null && mDevice.connectionStatus == 2) {
                            CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, 1, MyActivityMix_ConfigAndShowAddDeviceInfoActivity.this);
                        }
                        // isruning is checked again after each possibly slow call so that a
                        // destroyed activity stops before it starts a new reconnect.
                        if (!isruning) {
                            return;
                        }
                        count++;
                        if (count % 2 == 0) {
                            if (mDevice.connectionStatus != 10 && mDevice.connectionStatus != 2 && mDevice.connectionStatus != 0) {//说明状态不对，需要
                                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                            }
                            if (!isruning) {
                                return;
                            }
                            reConnectDevice(mDevice);
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebinds the listeners that onPause cleared. The network callback is bound only when
     * loginUserUI is true, which matches the branch in addDeviceToLocalDB that waits for
     * addDeviceCallback instead of calling goNext directly.
     */
    @Override
    protected void onResume() {
        super.onResume(mDevice);
        if(MainCameraFragment.loginUserUI()){
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevice.UID,200);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        setTemperatureCompensationCallback();
    }

    /**
     * The result of setTemperatureCompensate (sent from the save_tv click) comes back through this
     * shared singleton; the toast is posted with runOnUiThread because the calling thread is not
     * known here.
     */
    public void setTemperatureCompensationCallback() {
        TemperatureCompensationCallback.getInstance().setCallback(new TemperatureCompensationInterface() {
            @Override
            public void isSuccess(final boolean isSuccess) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            ToastUtils.showShort(MyActivityMix_ConfigAndShowAddDeviceInfoActivity.this,R.string.MyCameraStringMix_XiuGaiChengGong);
                        } else {
                            ToastUtils.showShort(MyActivityMix_ConfigAndShowAddDeviceInfoActivity.this,R.string.MyCameraStringMix_XiuGaiShiBai);
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears the play, system-parameter and temperature listeners so this paused screen gets no
     * callbacks; onResume sets all of them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        TemperatureCompensationCallback.getInstance().setCallback(null);
    }

    /**
     * Clearing isruning ends the watchdog loop at its next check, which can be up to one 4 s sleep
     * later. Streams and display for this UID are stopped here, but the camera item is removed
     * only by left_ll and the back key.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isruning = false;
        CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevice.UID);
        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevice.UID);
        CPPPPIPCChannelManagement.getInstance().StopShow(mDevice.UID);
    }

    /**
     * The divider and button calls below overwrite one another; the final state is device_name_div
     * visible, device_name_div2 gone, device_pwd_div visible and the button reading WanCheng. The
     * two password rows are visible only in smart-lock builds.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_TianJiaSheBei));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        selectuid_tv = (TextView) findViewById(R.id.selectuid_tv);
        login_camera_name_et = (EditText) findViewById(R.id.login_camera_name_et);
        finish_bt = (Button) findViewById(R.id.finish_bt);
        selectuid_tv.setText(scanResult);
        finish_bt.setText(R.string.MyCameraStringMix_XiaYiBu);
        finish_bt.setOnClickListener(this);
        pwd_rel = (RelativeLayout) findViewById(R.id.pwd_rel);
        pwd2_rel = (RelativeLayout) findViewById(R.id.pwd2_rel);
        device_pwd_div = (ImageView) findViewById(R.id.device_pwd_div);
        login_pwd_et = (EditText) findViewById(R.id.login_pwd_et);
        login_pwd_et2 = (EditText) findViewById(R.id.login_pwd_et2);
        live_progressbar = (ProgressBar) findViewById(R.id.live_progressbar);
        add_device_rel = (RelativeLayout) findViewById(R.id.add_device_rel);
        findViewById(R.id.device_pwd_div).setVisibility(View.GONE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.device_name_div).setVisibility(View.GONE);
        findViewById(R.id.device_name_div2).setVisibility(View.VISIBLE);
        findViewById(R.id.device_pwd_div).setVisibility(View.VISIBLE);
        finish_bt.setText(R.string.MyCameraStringMix_WanCheng);
        findViewById(R.id.device_name_div).setVisibility(View.VISIBLE);
        findViewById(R.id.device_name_div2).setVisibility(View.GONE);
        if (UIFuntionUtil.isSmartLock()) {
            pwd_rel.setVisibility(View.VISIBLE);
            pwd2_rel.setVisibility(View.VISIBLE);
        } else {
            pwd_rel.setVisibility(View.GONE);
            pwd2_rel.setVisibility(View.GONE);
        }

        // 初始化播放窗口
        if(monitorNormal!=null) {
            monitorNormal.deattachCamera();
            monitorNormal.recycled();
        }
        monitorNormal = null;
        monitorNormal = (GLView) findViewById(R.id.monitorLayout);
        if (monitorNormal != null && mDevice != null) {
            // Sizes come from the screen width. Example: width 1080 gives a temperature overlay of
            // 756 × 400 (1080·0.618·0.6 = 400.46, cut to 400) and a video height of 667
            // (1080·0.618 = 667.44).
            if (isKannskyAC43()) {
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                int width = d.getWidth();
                int height = d.getHeight();
                View temprature_iv = findViewById(R.id.temprature_iv);
                if (temprature_iv != null) {
                    temprature_iv.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(width *0.7), (int)(width *0.618*0.6));
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    if (temprature_iv != null) {
                        temprature_iv.setLayoutParams(layoutParams);
                    }
                }
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(width *0.618));
                if (monitorNormal != null) {
                    monitorNormal.setLayoutParams(layoutParam);
                }
            }
        }
        // These calls run outside the null check above, so the layout must contain monitorLayout
        // or they throw.
        monitorNormal.setIsHorizontal(false);
        monitorNormal.setMaxZoom(4.0f);
        // Decoded frames from callBackH264Data are drawn into this view; the spinner made visible
        // next is hidden by the first keyframe.
        monitorNormal.attachCamera(null, 5,mDevice);
        live_progressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when isFindcamCompany holds and the mode string saved under
     * "DEVICE_MODE_STR" plus scanResult is exactly "AC43", "AC44" or "AC45"; a missing or empty
     * preference gives false.
     */
    public boolean isKannskyAC43() {
        boolean isKannskyAC43 =  false;
        if (UIFuntionUtil.isFindcamCompany()) {
            String strMode =
                    PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + scanResult);
            if (!StringUtils.isEmpty(strMode)) {
                if ("AC43".equals(strMode) ||"AC44".equals(strMode) || "AC45".equals(strMode) ) {
                    isKannskyAC43 =  true;
                }
            }
        }
        return isKannskyAC43;
    }

    /**
     * Fills the name box with a label followed by a space and StringUtils.substring of the UID
     * from 0 to 3. The last assignment in each branch decides the text: the LuXiangJi label when
     * addType is 177, otherwise the mode name from DeviceTypeName. The UID label shows
     * deviceInfo.UID when a search result exists, otherwise scanResult.
     */
    private void setDeviceName(String deviceMode) {
        //set device name.
        String modeName = DeviceTypeName.getDeviceModeName(deviceMode);
        if (deviceInfo != null) {
            if (deviceInfo.isNVR) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " "
                        + StringUtils.substring(deviceInfo.UID, 0, 3));
            }
            if (deviceInfo.iscamera) {
                login_camera_name_et.setText(modeName + " "
                        + StringUtils.substring(deviceInfo.UID, 0, 3));
            }
            if (addType == 177) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " "
                        + StringUtils.substring(deviceInfo.UID, 0, 3));
            } else {
                login_camera_name_et.setText(modeName + " "
                        + StringUtils.substring(deviceInfo.UID, 0, 3));
            }

            selectuid_tv.setText(deviceInfo.UID);
        } else {
            if (addType == 177) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " "
                        + StringUtils.substring(scanResult, 0, 3));
            }else {
                login_camera_name_et.setText(modeName + " "
                        + StringUtils.substring(scanResult, 0, 3));
            }
            selectuid_tv.setText(scanResult);
        }
    }

    private String name = "admin";
    private String pwd = "admin";
    /**
     * Temporary device built in onCreate; the connection callbacks write its connectionStatus and
     * online flags, and onClick writes its nickName and jmodel.
     */
    private DeviceInfo mDevice;
    private String device_name;
    /**
     * Filled from the password box on finish_bt, or set to "admin" when the password step is
     * skipped; editPwd compares it with device_pwd2.
     */
    private String device_pwd;
    private String device_pwd2;
    private String scanResult;
    /**
     * -1 until read from the intent. 177 selects the recorder label and flags; on builds whose
     * version suffix is "13" it is replaced by 177 or 4081 from the isNVR toggle.
     */
    private int addType = -1;
    private ImageView back;
    private TextView title;
    private TextView selectuid_tv;
    private Button finish_bt;
    private EditText login_camera_name_et;
    private ImageView ipc_nvr_img;
    private CheckBox nvr_radiobtn;
    private RelativeLayout nvr_rel;
    private RelativeLayout pwd_rel,pwd2_rel,add_device_rel;
    private EditText login_pwd_et, login_pwd_et2;
    private ImageView face_down_iv,face_horizon_iv;
    private ImageView device_pwd_div;
    private ImageView camera_login_uid_delete2;
    private View title_line;
    private String hotDotName = "";
    private String hotDotPassWord = "";
    private Drawable showpsdOff, showpsdOn;
    private RelativeLayout title_rel;
    private ProgressBar live_progressbar;
    private int enterType;
    private LoadingDialog progressDialog;
    private GLView monitorNormal;
    private MyProgressBar mProgressBar;
    /**
     * True once a keyframe has been decoded; read without locking by the watchdog thread and
     * written by the video and status callback threads.
     */
    private boolean StartisIFrame;
    /**
     * Row id returned by DatabaseManager.addDevice and sent back to the caller as the "db_id"
     * extra; it stays 0 on the server path.
     */
    private long db_id;
    private TextView ac43_tv;
    /**
     * -1 means no mounting direction chosen; in VR mode that blocks the add with a message.
     */
    private int faceDirection = -1;
    /**
     * False until the first frame after the activity starts; it makes callBackH264Data release any
     * old decoder and prepare a new one once.
     */
    private boolean bInitH264;
    /**
     * Codec of the most recent keyframe; P-frames are decoded with whatever the last keyframe set.
     */
    private boolean isH265;
    private boolean isVRmode = false;
    /**
     * Set in onCreate and cleared in onDestroy; it is the exit condition of the watchdog loop.
     */
    private boolean isruning;
    private boolean hasAdd;
    private LanSerchNVRResult deviceInfo;

    /**
     * When a child screen started with request 1113 ends with 1114, its data is passed up
     * unchanged and this screen closes too, so the whole add flow closes together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1113 && resultCode == 1114) {
            setResult(1114, data);
            finish();
        }
    }


    /**
     * Needs device_pwd and device_pwd2 to have been set by the finish_bt click. An empty or
     * mismatched password only shows a toast; otherwise the device push name is set (except in
     * hunting-only builds) and the change request is sent, and
     * CallBack_SetNewPasswordParamCallback later hides the progress bar and continues.
     */
    public void editPwd() {
        if (device_pwd.length() == 0) {
            showToast(R.string.MyCameraStringMix_QingShuRuMiMa);
            return;
        }
        if (!device_pwd.equals(device_pwd2)) {
            showToast(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
            return;
        } else {
            if (mDevice != null) {
                if(!UIFuntionUtil.isOnlyHunting()){
                    CPPPPIPCChannelManagement.getInstance().LogindeviceSetPushName(mDevice.UID, mDevice.nickName);
                }
                // The password is changed for the fixed "admin" account, which is the account the
                // temporary record logs in with.
                CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDevice.UID,
                        "admin", device_pwd2);
            }
        }
        mProgressBar.show();
    }

    /**
     * Cleared when status 2 (connected) arrives.
     */
    private boolean ispostingconnect;

    /**
     * Steps in order: drop the temporary list entry when logged in, check for a stored device with
     * the same UID, require a direction in VR mode, then either close as a duplicate or store the
     * device on the server or locally.
     */
    private void addDeviceToLocalDB() {
        if (MainCameraFragment.loginUserUI()) {
            MainCameraFragment.getInstance().removeDeviceByUID(mDevice.UID);
        }
        DeviceInfo loadModelDevice = MainCameraFragment.getLoaclDevice(StringUtils.dealUIDData(scanResult));
        boolean isHasAdd = false;
        if (loadModelDevice != null) {
            isHasAdd = true;
        }
        // This check comes after the duplicate lookup but before its result is acted on, so in VR
        // mode a missing direction stops even a duplicate add.
        if (isVRmode && faceDirection == -1) {
            getHelper().showMessage(R.string.MyCameraStringMix_QingXuanZeSheXiangJiAZFX);
            return;
        }
        // Duplicate: a message is shown and the screen closes with result 1114 and an empty
        // intent, so the caller receives no db_id.
        if (isHasAdd == true) {
            getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
            setResult(1114, new Intent());
            finish();
        } else {
            // Only on builds whose version suffix is "13": the NVR toggle from onClick replaces
            // addType, 177 when toggled on and 4081 otherwise.
            if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
                if (isNVR) {
                    addType = 177;
                } else {
                    addType = 4081;
                }
            }
            // Without a LAN search result the scanned UID is stored with zero channel and AP-mode
            // values; with one, the result's UID, maximum channel count and AP-mode flag are
            // stored.
            if (deviceInfo == null) {
                if(MainCameraFragment.loginUserUI()){
                    // Logged-in path: the server call sends NVR flag 1 for addType 177 and 0
                    // otherwise; goNext runs later from addDeviceCallback, not here.
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(scanResult,device_pwd,device_name,"admin",addType==177?1:0);
                }else {
                    // Local path: the row stores 0 for addType 177 and 1 otherwise, the reverse of
                    // the server flag. The row id is kept for goNext.
                    db_id =
                        DatabaseManager.getInstance().addDevice(device_name, scanResult, "", "", "admin", device_pwd, 3,
                                0, 0, 0, 0, 4, addType == 177 ? 0 : 1,
                                faceDirection, isVRmode ? 1 : 0, enterType, hotDotName, hotDotPassWord);
                    goNext();
                }
            } else {
                if(MainCameraFragment.loginUserUI()){
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(deviceInfo.UID,device_pwd,device_name,"admin",addType==177?1:0);
                }else {
                    db_id = DatabaseManager.getInstance().addDevice(device_name, deviceInfo.UID, "", "", "admin", device_pwd, 3,
                            0, 0, deviceInfo.getDwSupportMaxChannelNs(), deviceInfo.getFgSupportApMode(), 4, addType == 177 ? 0 : 1,
                            faceDirection, isVRmode ? 1 : 0, enterType, hotDotName, hotDotPassWord);
                    goNext();
                }
            }
        }

    }

    /**
     * Sets the application-wide flags other add screens read, then returns result 1114 carrying
     * db_id. Other models close at once; AC43-family models keep this screen open and switch it to
     * the calibration view.
     */
    public void goNext(){
        Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
                Toast.LENGTH_SHORT).show();
        MyActivityMix_UbiaApplication.add_mycamera = true;
        SystemValue.FinishAllAddView = true;
        Intent data = new Intent();
        data.putExtra("db_id", db_id);
        if (isKannskyAC43()) {
            title.setText(R.string.MyCameraStringMix_SheBeiXiaoZhun);
            ac43_tv = (TextView) findViewById(R.id.ac43_tv);
            skip_tv = (TextView) findViewById(R.id.skip_tv);
            ac43_tv.setVisibility(View.VISIBLE);
            skip_tv.setVisibility(View.VISIBLE);
            skip_tv.setOnClickListener(this);

            // findViewById returns null for the stub once it has been inflated and replaced, so
            // the null check stops a second goNext from inflating it again.
            ViewStub temperatureStub = (ViewStub) findViewById(R.id.temperature_test_layout);
            if (temperatureStub != null) {
                temperatureStub.inflate();
                c_bt = (Button) findViewById(R.id.c_bt);
                f_bt = (Button) findViewById(R.id.f_bt);
                tempture_tv = (TextView) findViewById(R.id.tempture_tv);
                units_tv = (TextView) findViewById(R.id.units_tv);
                save_tv = (TextView) findViewById(R.id.save_tv);
                reset_tv = (TextView) findViewById(R.id.reset_tv);
                tempture_tv.setText("0.0");
                tempure_finish_bt = (Button) findViewById(R.id.tempure_finish_bt);
                calendar_off_img = (ImageView) findViewById(R.id.calendar_off_img);
                calendar_on_img = (ImageView) findViewById(R.id.calendar_on_img);
                calendar_off_img.setOnClickListener(this);
                calendar_on_img.setOnClickListener(this);
                save_tv.setOnClickListener(this);
                reset_tv.setOnClickListener(this);
                tempure_finish_bt.setOnClickListener(this);
                c_bt.setOnClickListener(this);
                f_bt.setOnClickListener(this);

            }

            // The add form is hidden and the result is set now, so skip_tv or tempure_finish_bt
            // can close the screen later and the caller still gets 1114 and db_id.
            add_device_rel.setVisibility(View.GONE);
            setResult(1114, data);
        } else {
            setResult(1114, data);
            finish();
        }
    }


    /**
     * Runs on the connection layer's thread. Callbacks for other UIDs are ignored; the rest become
     * Handler messages whose what is the message type (the Handler acts on 0 and 2) and whose
     * "param" is the value.
     */
    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {
        if (did == null) return;
        if (mDevice == null) return;
        if (!did.equalsIgnoreCase(mDevice.UID)) return;
        LogHelper.v("test","liveview  callBackMessageNotify  msgType＝" + msgType + "   param＝" + param+"  did:"+did);
        Bundle bd = new Bundle();
        bd.putInt("param", param);
        Message msg = new Message();
        msg.what = msgType;
        msg.setData(bd);
        // Any status change counts as a lost keyframe, so the watchdog loop starts asking for the
        // stream again.
        StartisIFrame = false;
        handler.sendMessage(msg);
    }

    @Override
    public void callBackAudioData(byte[] pcm, int size, int type, long timestamp) {

    }

    /**
     * h264Data of 1 marks a keyframe; the first one hides the spinner on the UI thread.
     */
    @Override
    public void callBackH264Data(String did,byte[] videobuf, int h264Data, int width, int height, int len, int fps, AVFrame avFrame) {
        if (h264Data == 1) {
            StartisIFrame = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (live_progressbar != null) {
                        live_progressbar.setVisibility(View.GONE);
                    }
                }
            });
        }
        this.avFrame = avFrame;
        // Frames for another UID drop their buffer reference and are not decoded.
        if(mDevice!=null&&!did.equalsIgnoreCase(mDevice.UID)) {
            this.avFrame.frmData = null;
            this.avFrame = null;
            return;
        }
        if(mDevice!=null) {
            if (h264Data == 1) {
                if(avFrame.isH265){
                    isH265 = true;
                }else {
                    isH265 = false;
                }
                StartisIFrame = true;
                //标记已获取I帧
            }


            // First frame after start: any decoder left over is released and a new one is
            // prepared, after which bInitH264 stays true.
            if (!bInitH264 && SDecoder != null) {
                SDecoder.release();
                SDecoder = null;
            }


            if (!bInitH264) {
                SDecoder = new SurfaceDecoder();
                if (SDecoder != null) {
                    SDecoder.SoftDecoderPrePare();
                    LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                }
                bInitH264 = true;
            }
            // Creates a decoder again if SDecoder has been cleared since the first frame.
            if (SDecoder == null) {
                SDecoder = new SurfaceDecoder();
                if (SDecoder != null) {
                    SDecoder.SoftDecoderPrePare();
                    LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                }
                bInitH264 = true;
            }

            if (SDecoder != null) {
                try {
                    // Codec argument 4 is used after an H.265 keyframe and 1 otherwise. Decoder
                    // exceptions are caught so that one bad frame does not stop later frames.
                    SDecoder.decode(isH265 ? 4 : 1, len, h264Data == 1 ? true : false, videobuf, monitorNormal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void playStartError(int result) {
    }

    /**
     * Result of the password change sent by editPwd; result 0 means success. The new password is
     * stored on mDevice so later logins use it, and the add then continues.
     */
    @Override
    public void CallBack_SetNewPasswordParamCallback(String did, final int result, int extra) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.hide();
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_TianJiaChengGong);
                    mDevice.viewPassword = device_pwd2;
                    addDeviceToLocalDB();
                } else {
                    showToast(R.string.MyCameraStringMix_TianJiaShiBai);
                }
            }
        });
    }

    /**
     * Shown when a smart lock cannot be reached. Yes adds the device with the "admin" password the
     * caller has already set; No closes the dialog and leaves the screen as it was.
     */
    public void showAskDirectAddDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getText(R.string.MyCameraStringMix_TiShi))
                .setMessage(getText(R.string.MyCameraStringMix_DangQianWangLuoJiaoChaWFLJSBSFFQXGMMZJTJSB))
                .setPositiveButton(getText(R.string.MyCameraStringMix_Shi), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        addDeviceToLocalDB();
                    }

                })
                .setNegativeButton(getText(R.string.MyCameraStringMix_Fou), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }

    /**
     * The loading dialog is created once and reused; it can be cancelled, and the status-2 handler
     * dismisses it through hideInitStreamDialog.
     */
    private void showInitStreamDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiWeiNinLianJieSB));
            progressDialog.setCancelable(true);
        }
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
        progressDialog.show();
    }

    private void hideInitStreamDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //  温度调节相关
    private TextView skip_tv;
    private TextView save_tv;
    private TextView reset_tv;
    private TextView tempture_tv;
    private TextView units_tv;
    private Button tempure_finish_bt;
    private Button c_bt;
    private Button f_bt;
    private ImageView calendar_off_img;
    private ImageView calendar_on_img;
    private boolean isNVR;
    /**
     * Unit of the value in tempture_tv: 1 for Celsius, 0 for Fahrenheit. The c_bt and f_bt clicks
     * update it only after converting the text.
     */
    private int mTemperatureUnit = 1;  // 控制还原时变量   0：华氏度/F   1：摄氏度/C
    /**
     * Built from the string "0.1" rather than the float, so each ±0.1 step is exact decimal
     * arithmetic.
     */
    BigDecimal bd3 = new BigDecimal(String.valueOf(0.1f));
    BigDecimal bd4 = new BigDecimal(String.valueOf(-0.1f));

    /**
     * Steps the shown value by ±0.1 using BigDecimal, so 0.2 + 0.1 gives 0.3 rather than
     * 0.30000000000000004. The range check is done in Celsius hundredths: 99.9 + 0.1 gives 10000
     * and is accepted, while 100.0 + 0.1 gives 10010 and is rejected without changing the text.
     */
    public void changeTemperature(boolean isadd) {
        String value = tempture_tv.getText().toString();
        double dvalue = Double.parseDouble(value.trim());
        BigDecimal bg = new BigDecimal(String.valueOf(dvalue));
        if (isadd)
            dvalue = bg.add(bd3).doubleValue();
        else
            dvalue = bg.add(bd4).doubleValue();
        boolean isCelsius = (mTemperatureUnit == 1) ? true : false;
        double celsiusValue = dvalue;
        // In Fahrenheit mode the value is converted to Celsius with
        // StringUtils.getTemperatureStepC only for the bound check; the text keeps the Fahrenheit
        // value.
        if (!isCelsius) { // 先判断当前的是华氏度还是摄氏度
            // 华氏度转换为摄氏度
            celsiusValue = StringUtils.getTemperatureStepC(dvalue);

        }
        float f = (int) (celsiusValue * 100);
        if (f > 10000 || f < -10000) {
            return;
        }
        tempture_tv.setText("" + dvalue);
    }

    //转换华氏度 /摄氏度
    public void transformTemperature(boolean isCelsius) {
        // Converts the text only when the requested unit differs from mTemperatureUnit, so the
        // caller must update mTemperatureUnit afterwards; pressing the current unit again does
        // nothing.
        String value = tempture_tv.getText().toString();
        double dvalue = Double.parseDouble(value.trim());
        if (isCelsius) {
            if (mTemperatureUnit != 1)//1 摄氏度
            {
                dvalue = StringUtils.getTemperatureStepC(dvalue);
                tempture_tv.setText("" + dvalue);
                units_tv.setText("\u2103");
            }
        } else {
            if (mTemperatureUnit != 0)//0华氏度
            {
                dvalue = StringUtils.getTemperatureStepF(dvalue);
                tempture_tv.setText("" + dvalue);
                units_tv.setText("\u2109");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes with the 1114 result that goNext has already set.
            case R.id.skip_tv:
                finish();
                break;
            // Cancel: stops the session and removes the temporary device from the channel manager
            // and the camera list, then closes with 1114 and an empty intent, the same steps as
            // the back key.
            case R.id.left_ll:
                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                CPPPPIPCChannelManagement.getInstance().removeCameraItem(mDevice.UID);
                MainCameraFragment.getInstance().removeDeviceByUID(mDevice.UID);
                setResult(1114, new Intent());
                finish();
                break;
            case R.id.finish_bt:
                // The name box is filled with a default from this mode code only when it is empty;
                // the mode code is stored on mDevice either way.
                String modeCode = AddDeviceDrawableHelper.getDeviceMode();
                if (login_camera_name_et.getText().toString().isEmpty()) {
                    StringUtils.dealUIDData(scanResult);
                    setDeviceName(modeCode);
                }
                device_name = login_camera_name_et.getText().toString();
                device_pwd = login_pwd_et.getText().toString();
                device_pwd2 = login_pwd_et2.getText().toString();
                mDevice.nickName = device_name;
                mDevice.jmodel = modeCode;
                // Non-smart-lock builds with an empty password skip the password change and add
                // the device at once with "admin".
                if (!UIFuntionUtil.isSmartLock()) {
                    if (StringUtils.isEmpty(device_pwd)) {
                        device_pwd = "admin";
                        device_pwd2 = "admin";
                        addDeviceToLocalDB();
                        return;
                    }
                } else {
                    // Smart-lock builds ask whether to add without a password change when
                    // reConnectDevice returns true or the status handler has marked the device
                    // offline.
                    if (super.reConnectDevice(mDevice) || mDevice.offline) {
                        device_pwd = "admin";
                        device_pwd2 = "admin";
                        showAskDirectAddDialog();
                        return;
                    }
                }
                editPwd();
                break;

            // transformTemperature must run before mTemperatureUnit changes so it can see the old
            // unit. Example: from Celsius, pressing F converts the text and shows the Fahrenheit
            // sign, then the unit becomes 0; pressing F again leaves the value unchanged.
            case R.id.c_bt:
                c_bt.setBackgroundResource(R.drawable.image_findmycamera_skincolor_border);
                f_bt.setBackgroundResource(0);
                transformTemperature(true);
                mTemperatureUnit = 1;
                break;
            case R.id.f_bt:
                transformTemperature(false);
                c_bt.setBackgroundResource(0);
                f_bt.setBackgroundResource(R.drawable.image_findmycamera_skincolor_border);
                mTemperatureUnit = 0;
                break;
            case R.id.calendar_off_img:

                changeTemperature(false);
                break;
            case R.id.calendar_on_img:

                changeTemperature(true);
                break;
            // The shown value is converted to Celsius if needed and sent in hundredths: 1.5 °C
            // becomes 150. Values that give more than 10000 or less than -10000 show a failure
            // toast, reset the text to 0.0 and send nothing.
            case R.id.save_tv:

                String value = tempture_tv.getText().toString();
                double dvalue = Double.parseDouble(value.trim());
                boolean isCelsius = (mTemperatureUnit == 1) ? true : false;
                if (!isCelsius) {
                    // 华氏度转换为摄氏度
                    dvalue = StringUtils.getTemperatureStepC(dvalue);
                }
                int UPEN_toal_length_value = (int) (dvalue * 100);

                float f = UPEN_toal_length_value;
                if (f > 10000 || f < -10000) {
                    showToast("" + getString(R.string.MyCameraStringMix_XiuGaiShiBai));
                    if (mTemperatureUnit == 1) {
                        tempture_tv.setText("0.0");
                    } else {
                        tempture_tv.setText("0.0");
                    }
                    return;
                }
                // The unit is sent first and then the compensation value; the device's answer
                // comes back through the callback set in setTemperatureCompensationCallback.
                CPPPPIPCChannelManagement.getInstance().setTemperatureInfo(scanResult, 1, 0, 0, 0, 0, mTemperatureUnit, 0, 0, 0, 0);
                CPPPPIPCChannelManagement.getInstance().setTemperatureCompensate(scanResult, UPEN_toal_length_value);

                break;
            // Resets the UI to 0.0 °C and sends a compensation of 0 without asking for
            // confirmation.
            case R.id.reset_tv:
                // 还原默认摄氏度0.0
                tempture_tv.setText("0.0");
                c_bt.setBackgroundResource(R.drawable.image_findmycamera_skincolor_border);
                f_bt.setBackgroundResource(0);
                units_tv.setText("\u2103");
                mTemperatureUnit = 1;
                CPPPPIPCChannelManagement.getInstance().setTemperatureCompensate(scanResult, 0 * 100);
                break;

            case R.id.tempure_finish_bt:
                finish();
                break;

            // Flips the NVR choice; addDeviceToLocalDB uses it only on builds whose version suffix
            // is "13".
            case R.id.ipc_nvr_img:
            case R.id.nvr_rel:
                isNVR = !isNVR;
                break;
        }
    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType,
                                              int param) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int resultType,
                                              int resultId) {

    }

    @Override
    public void CallBackCameraAdvanceInfo(String cameraName, String did,
                                          String uid, int sensorNum, int sensorType, int ioTnum,
                                          int alarmInputkey, int alarmStatus, int alarmEnable,
                                          int alarmType, int alarmNum, int outputKey, int sendId,
                                          int zigbeeTimeoutTimes, int paramCfg, int ioEnable,
                                          int moteStatus, int PayloadSize, int PayloadSleepTimes,
                                          int batteryLevel, int WakeupLevel, int dstTime,
                                          int supportCellular, int wiredNetworkType,
                                          int extTemperature, int paramCfg2, int externalAlarmFlag, int RCIProductId,
                                          int extraParam,
                                          byte[] dwReserved, String devuid, String modelname, String oemID, String appver, String numberID, int softDecodeFlag) {

    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] data, int contype) {
    }

    @Override
    public void callBackGetWIFIList(String did, byte[] data, int contype) {
    }

    @Override
    public void getWifiState(String did, int safetype, int isconnect) {
    }

    @Override
    public void CallBack_CameraCapabilityInfo(String uid, String version,
                                              String eMapnum, int ezoom, int octorequency, int httpport,
                                              int talkType, int octoVersion, int supportSubStream, int hdMode,
                                              int subStreamEncodeType, int algorithmType, int iScreenMode,
                                              int audioOffset, int audioLevel, int maxBufferSize, int maxBufferFrames,
                                              int subStreamPackageByBits, int subStreamMaxFrameSize, int subStreamMinFrameSize,
                                              int mainStreamPackageByBits, int mainStreamMaxFrameSize, int mainStreamMinFrameSize,
                                              int supportBox, int supportPZT, int softwareVer, int channelCnt, int preAlarmCap, int supportWiFi,
                                              int extraParam) {
    }

    @Override
    public void callBackCameraParamNotify(String uid, int param1, int param2,
                                          int param3, int param4, int param5, int param6, int param7) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String RemoteDevUID,
                                             String RealsensorPressValue, int type, int sessionID, int channel) {

    }

    @Override
    public void callback_presetReSuccess(boolean success) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean sucess) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String did, int resultType,
                                              int resultId) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did,
                                                      int resultType, int resultId) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, int resultType,
                                             int resultId) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did,
                                                  byte[] sensorReport, int len, int rssi, int battery, int envTemp,
                                                  int envHumi, int eventType, int channel) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did,
                                                   int resultType, int resultId) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskList) {

    }

    @Override
    public void callBack_PushEventData(String did, byte[] data,
                                       int command, int cmdType, int triggerType, int channel,
                                       int motorCisErr, int cisUnInitErr, int cdsValue, int curPos) {

    }

    @Override
    public void callBackRecordFileSearchResult(String did,
                                               byte[] recordFileRet, int recordFileRetLen, long searchHandle,
                                               int recordFileIndex, int recordFileCount, int fileType, int filecontext) {

    }

    @Override
    public void callBack_PlayBackControlResult(String did, int command,
                                               int arg1) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int resultType,
                                                  int resultId) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, byte[] ret,
                                                 int result) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String did, UpdateType updateType) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String fileVersion,
                                        String recoveryVersion, int day, int hour, int min,
                                        int second, int timeMode, int timeEnable, int timeZone,
                                        int videoMode, int speakParam, int recordType,
                                        int recordDelayTime, int extraParam) {

    }

    @Override
    public void Callback_GetPresetList(String RemoteDevUID, int type,
                                       boolean state) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int param1,
                                                  int arg1) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, int param1,
                                                    int arg1) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int param1,
                                                   int arg1) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String did, int param1,
                                                 int arg1) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did,
                                                         int param1, int arg1) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int param1, int arg1) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean isAdmin) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int param1,
                                               int arg1) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int param1, int arg1) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, int param1, int arg1) {

    }

    @Override
    public void callBack433Data(String did, byte[] data, int type, int a, int b,
                                int c, int d, int e, int f) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean success) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean success) {

    }

    @Override
    public void callBaceVideoData(String did, byte[] videobuf, int h264Data,
                                  int len, int width, int height, int timestamp) {

    }

    @Override
    public void callback_presetAddSuccess(final boolean success) {

    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> deviceInfos) {
    }

    /**
     * Incremented by each Reconnectrun pass and reset to 0 when status 2 arrives.
     */
    int ConnectCount = 0;
    /**
     * Each pass schedules itself again 5 s later before working, so it repeats until status 2 or
     * 10 removes it. A pass stops the session, waits 2 s on the Handler's thread, then starts it
     * again with the device's current credentials.
     */
    Runnable Reconnectrun = new Runnable() {
        private WeakReference<Context> weakReference;

        @Override
        public void run() {
            LogHelper.v("main", "设备重连！！ConnectCount ="+ConnectCount);
            ConnectCount++;
            handler.postDelayed(this, 5000);
                LogHelper.v("main", "设备重连！！StopPPPP =" + ConnectCount);
                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                }
                LogHelper.v("main", "设备重连！！StartPPPP =" + ConnectCount);
            CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID, mDevice.viewAccount, mDevice.viewPassword,"");

        }
    };
    /**
     * Timestamps used to throttle the status branches (1 s for the offline states, 2 s for stream
     * requests) and the message-type-2 branch; all of these branches share them.
     */
    private long lasttime = 0;
    private long nowtime = 0;
    /**
     * Created while the activity is being constructed on the main thread, so messages are handled
     * there; the weak reference is used only to show the failure toast and finish on status 9.
     */
    private Handler handler = new Handler(){
        private WeakReference<MyActivityMix_ConfigAndShowAddDeviceInfoActivity> weakReference = new WeakReference<MyActivityMix_ConfigAndShowAddDeviceInfoActivity>(MyActivityMix_ConfigAndShowAddDeviceInfoActivity.this);
        @Override
        public void handleMessage(Message msg) {
            try{
                final byte[] data = msg.getData().getByteArray("data");
                int avChannel = msg.getData().getInt("avChannel");
                // msg.what is the message type from callBackMessageNotify: 0 carries a connection
                // status in "param" and 2 carries a stream value.
                switch (msg.what){
                    case 0:
                        int param = msg.getData().getInt("param");
                        if (mDevice != null) {
                            // The status is stored before it is handled, and the watchdog loop
                            // reads it to decide on stream requests and stops.
                            mDevice.connectionStatus = param;
                        }
                        switch (param){
                            // Statuses 3, 5, 6, 7 and 8 are handled the same way and at most once
                            // per second. Example: statuses arriving at 0 ms and 600 ms lead to
                            // one restart and one offline mark.
                            case 3:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                nowtime = System.currentTimeMillis();
                                if(nowtime-lasttime>1000) {
                                    lasttime = nowtime;
                                    if(mDevice.UID!=null){
                                        // Only UIDs longer than 19 characters are restarted here:
                                        // the session is stopped through CPPPPChannelManagement
                                        // and StartPPPPThreadOne is started on a new thread after
                                        // a 500 ms pause.
                                        if(mDevice.UID.length()>19){
                                            CPPPPChannelManagement.getInstance().StopPPPP(mDevice.UID);
                                            SystemClock.sleep(500);
                                            new Thread(new StartPPPPThreadOne(mDevice)).start();
                                        }
                                        // The offline flag set here lets the smart-lock path of
                                        // finish_bt offer the add-without-password dialog.
                                        if (mDevice!=null) {
                                            String ols = MyActivityMix_UbiaApplication.getInstance().getResources().getString(R.string.MyCameraStringMix_LiXian);
                                            mDevice.Status = ols;
                                            mDevice.online = false;
                                            mDevice.offline = true;
                                            mDevice.lineing = false;
                                        }
                                    }
                                }
                                break;
                            // Status 9 shows a connection-failure toast and closes the screen if
                            // the activity is still reachable.
                            case 9:
                                if (weakReference != null && weakReference.get() != null){
                                    if(weakReference != null && weakReference.get() != null) {
                                        ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_LianJieShiBai),
                                                Toast.LENGTH_SHORT);
                                    }
                                    if(weakReference != null && weakReference.get() != null) {
                                        weakReference.get().finish();
                                    }
                                }
                                break;
                            // Status 2 counts as connected: reconnect counters are reset, a
                            // pending Reconnectrun is removed, the device is marked online, the
                            // loading dialog closes, and a temporary stream is requested at most
                            // once per 2 s.
                            case 2:
                                ConnectCount = 0;
                                mDevice.isHaveIframe  = false;
                                LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝ StartPPPPLivestream   param＝" + param);
                                nowtime = System.currentTimeMillis();
                                if(nowtime-lasttime>2000) {
                                    lasttime = nowtime;
                                    CPPPPIPCChannelManagement.getInstance().StartTempPPPPLivestream(mDevice.UID, 1);
                                }
                                handler.removeCallbacks(Reconnectrun);
                                ispostingconnect = false;
                                mDevice.connect_count = 0;
                                mDevice.online = true;
                                mDevice.offline = false;
                                mDevice.lineing = false;
                                mDevice.LoginCount = 0;

                               hideInitStreamDialog();
                                break;
                            // Status 10 logs in with the stored account and password, but only
                            // while the device is not yet marked online.
                            case 10:
                                if(!mDevice.online) {
                                    LogHelper.v("test", "liveview  callBackMessageNotify  msgType＝ PPPP_STATUS_GET_SESSION   param＝" + param);
                                    CPPPPIPCChannelManagement.getInstance().Logindevice(mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
                                    handler.removeCallbacks(Reconnectrun);
                                }
                                break;
                        }
                        break;
                    case 2:
                        int liveParam = msg.getData().getInt("param");
                        // A stream value of 200 asks for the live stream again, subject to the
                        // shared 2 s throttle.
                        if(nowtime-lasttime>2000) {
                            lasttime = nowtime;
                            if (liveParam == 200) {
                                CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevice.UID, 1);
                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    };
    Bitmap[] arrayOfBitmap = new Bitmap[2];
    int[] width = new int[1];
    int[] height = new int[1];
    Bitmap bitmap = null;
    /**
     * Latest frame received; cleared when the frame belongs to another UID.
     */
    AVFrame avFrame;
    /**
     * Created lazily by callBackH264Data and used only from its callback thread.
     */
    SurfaceDecoder SDecoder = null;
    int j = 0;
    private void SCDecoding(String did, byte[] videobuf, int h264Data, int len, int width, int height, int timestamp, AVFrame avFrame){
    }

    @Override
    public void callBackCameraAdvanceInfo(String devUid, String devVersion,
                                          String devUID, int netType, int outerNetPort,
                                          int lanPort, int localIP, int routerIP, int dns1IP,
                                          int sntpIP, int gateWayIP, int localMask,
                                          int ddnsUserName, int recordAccount, int recordStatus,
                                          int ftpIP, int ftpPort, int ftpAttr, int ftpUserName,
                                          int ftpFengGeType, int ftpHigh, int bindFlag,
                                          int isFristInsert, int isCorrect, int isGetIP, int errno,
                                          int isExist, int camMngFlag, int extraParam,
                                          byte[] dwReserved, String devuid, String modelname,
                                          String oemID, String appver, String numberID, int softDecodeFlag) {

    }

    /**
     * The back key runs the same teardown as left_ll and sets result 1114, then returns the
     * superclass result so normal back handling still closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(mDevice.UID);
            MainCameraFragment.getInstance().removeDeviceByUID(mDevice.UID);
            setResult(1114, new Intent());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Server result of the add request made in addDeviceToLocalDB. The outcome does not depend on
     * whether deviceInfo is set: success shows a toast and continues with goNext, and failure
     * reports the error code last stored by RetrofitRxJavaNetWorkUtils and leaves the screen open.
     */
    @Override
    public void addDeviceCallback(String did, boolean success) {
        if (deviceInfo == null) {
            if (success) {
                Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
                        Toast.LENGTH_SHORT).show();
                goNext();
            } else {
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }
        } else if (success) {
            Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
                    Toast.LENGTH_SHORT).show();
            goNext();
        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override
    public void addShareDeviceCallback(String did, boolean success) {

    }

    @Override
    public void changeDevicePwdCallback(String did, boolean success) {

    }

    @Override
    public void delDeviceCallback(String did, boolean success) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean success) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo info) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String did, String arg1, String arg2, String arg3, String arg4,
                                         String arg5, String arg6, byte[] data) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> shareDevices) {

    }
}
