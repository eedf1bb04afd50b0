/*
 * Adds one scanned camera or recorder and lets the user name it and set its password. onCreate
 * builds a temporary DeviceInfo from the uppercased scan result. It registers that entry with
 * MainCameraFragment and CPPPPIPCChannelManagement, then starts a background thread that polls the
 * entry's connectionStatus. A status of 2, the finish button, or a user choice all lead to
 * addDeviceToLocalDB. For a logged-in UI that method sends the device to the server and waits for
 * addDeviceCallback; otherwise it writes a DatabaseManager row and calls goNext, which returns
 * result 0x45a and closes. The poll thread, the UI thread and onDestroy share isruning and
 * addTolocal, and onDestroy uses addTolocal to decide whether to undo the temporary registration.
 */
package com.velbevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.LanSerchNVRResult;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DeviceTypeName;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.EditTextDrawable;
import com.sylato.yilianap.MyActivityMix_VelbeVoApResetActivity;
import com.wise.telravio7.R;
import com.velbevo.view.RoundProgressBar;

import java.util.List;

import object.p2pipcam.system.SystemValue;

/**
 * Of the many callback methods here, only addDeviceCallback has a body. The rest are empty so that
 * this activity can be registered through setPlayInterface and setRetrofitRxjavaDeviceIneterface.
 */
public class MyActivityMix_ConfigAddCseeDeviceInfoActivity extends BaseActivity
        implements View.OnClickListener, RetrofitRxjavaDeviceIneterface, BridgeService.PlayInterface {

    /**
     * Comes from the optional "deviceInfo2" extra and may be null. When it is present,
     * setDeviceName shows its UID, and addDeviceToLocalDB sends its UID to the server and stores
     * its channel and AP-mode values in the database row.
     */
    private LanSerchNVRResult deviceInfo;
    /**
     * The temporary entry built in onCreate. Its connectionStatus is only read in this class,
     * mainly by the poll thread; this class never writes it.
     */
    private DeviceInfo mDevice;
    private Button finish_bt;
    private String scanResult;
    /**
     * Prefilled into the name field, though setDeviceName replaces it during initView.
     */
    private String name = "admin";
    /**
     * Prefilled into the password field and given to AddCameraItem and the DeviceInfo constructor.
     */
    private String pwd = "admin";
    private TextView device_name2, selectuid_tv;
    /**
     * -1 means no mounting direction has been chosen, and onClick sets it to 2 or 4. In VR mode,
     * addDeviceToLocalDB refuses to save while it is still -1, and the value is stored in the
     * database row.
     */
    private int faceDirection = -1;
    private CheckBox nvr_radiobtn;
    private ImageView back;
    private TextView title;
    private EditText login_camera_name_et;
    private EditTextDrawable login_pwd_et2;
    private ImageView camera_login_uid_delete2;
    private RelativeLayout pwd_rel;
    private ImageView device_pwd_div;
    private ImageView ipc_nvr_img;
    /**
     * Toggled by the ipc_nvr_img and nvr_rel clicks. When the version name suffix is "13",
     * addDeviceToLocalDB turns it into addType 177 when true or 4081 when false.
     */
    private boolean isNVR;
    private RelativeLayout nvr_rel;
    /**
     * The loop flag of the poll thread. The poll thread, the UI-thread failure task, goNext and
     * onDestroy all write it, and clearing it ends the loop after the current sleep.
     */
    private boolean isruning;
    private ImageView face_horizon_iv;
    private ImageView face_down_iv;
    private ImageView vrmode_mark_iv;
    private LinearLayout vrmode_mark_change_ll;
    private Button btnOK;
    private Button btnCancel;
    private boolean hasAdd;
    private View title_line;

    private RelativeLayout title_rel;
    /**
     * Toggled by the VR switch. It forces a face direction before saving and is stored as 1 or 0
     * in the database row.
     */
    private boolean isVRmode = false;
    /**
     * Read from the intent. The value 177 selects the recorder label and name, server flag 1 and
     * database flag 0. The value 4081 makes initView wire up the face-direction and VR views.
     */
    private int addType = -1;
    private String device_name, device_pwd;
    /**
     * Read from the intent with a default of -1 and stored unchanged in the database row.
     */
    private int enterType;
    /**
     * Set to true only after the database row is written. While it is false, onDestroy and the
     * countdown listener remove the temporary registration; the server path through goNext leaves
     * it false.
     */
    private boolean addTolocal;
    private String nickName;
    /**
     * Both hotDot values are copied from the intent and passed through to the database row only.
     */
    private String hotDotName = "";
    private String hotDotPassWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mylayout_m20210508_activity_cseeadding_device);

        // Each extra falls back to its default when absent: -1 for ints, false for the boolean,
        // and null for the two hotDot strings.
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        hotDotName = getIntent().getStringExtra("hotDotName");
        hotDotPassWord = getIntent().getStringExtra("hotDotPassWord");
        // SCANRESULT_STR must be present, because toUpperCase is called on the returned value
        // directly.
        scanResult = getIntent().getStringExtra("SCANRESULT_STR").toUpperCase();

        hasAdd = getIntent().getBooleanExtra("hasAdd", false);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        // The bundle must exist because getExtras() is dereferenced, but the "deviceInfo2" entry
        // inside it may be missing, which leaves deviceInfo null.
        deviceInfo = (LanSerchNVRResult) getIntent().getExtras().getSerializable("deviceInfo2");
        // initView runs before mDevice exists. This is fine because the countdown listener that
        // reads mDevice.UID fires only later on the UI thread.
        initView();

        // The default display name is the localized camera word followed by a three-character
        // prefix of the uppercased UID.
        String str = MyActivityMix_UbiaApplication.getInstance().getString(R.string.MyCameraStringMix_SheXiangJi)
                + StringUtils.substring(scanResult, 0, 3);
        mDevice = new DeviceInfo(scanResult, str, pwd, "admin", "admin", false);
        // The entry goes into the fragment's list and the channel manager so that it can connect.
        // onDestroy, the countdown and the failure task undo both registrations when nothing was
        // saved.
        MainCameraFragment.addDeviceListCamera(mDevice);
        CPPPPIPCChannelManagement.getInstance()
                .AddCameraItem("", mDevice.UID, pwd, "admin");
        // Routes the channel manager's playback callbacks to the empty handlers at the end of this
        // class.
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevice.UID, 200);

        // Polls the connection state; every second round a failing connection is stopped and retried.
        ThreadUtil.INST.excute(new Runnable() {

            @Override
            public void run() {
                // The flag is set inside the thread, so it becomes true only once the thread
                // actually starts running.
                isruning = true;
                int count = 0;
                while (isruning) {
                    LogHelper.d("Check StartPPPPLivestream count:" + count);
                    try {
                        // Each round sleeps 3 seconds. If the sleep is interrupted, the stack
                        // trace is printed and the round continues.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mDevice != null) {
                        // On status 2, the UI thread stops the progress ring, waits one more
                        // second and then saves. The poll keeps looping until goNext clears
                        // isruning.
                        if (mDevice.connectionStatus == 2) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRoundProgressBar1.setIsruning(false);
                                    SystemClock.sleep(1000);
                                    addDeviceToLocalDB();
                                }
                            });

                        }
                    }
                    // Rechecks the flag after the sleep so that a stop from onDestroy or goNext
                    // during those 3 seconds does not lead to a reconnect.
                    if (!isruning)
                        break;
                    // count is incremented before the test, so the check runs on rounds 2, 4, 6
                    // and so on, which is about every 6 seconds of sleep.
                    if ((++count) % 2 == 0) {
                        // Any status other than 10, 2 or 0 stops the current link. Of these,
                        // statuses 11 and 9 also end the whole attempt on the UI thread.
                        if ((mDevice.connectionStatus != 10) && (mDevice.connectionStatus != 2) && (mDevice.connectionStatus != 0)) {
                            CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
                            if ((mDevice.connectionStatus == 11) || (mDevice.connectionStatus == 9)) {
                                // This failure path removes every registration made in onCreate,
                                // shows the failure tips and clears isruning so the loop exits.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MainCameraFragment.getInstance().removeDeviceByUID(mDevice.UID);
                                        CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevice.UID);
                                        CPPPPIPCChannelManagement.getInstance().removeCameraItem(mDevice.UID);
                                        mRoundProgressBar1.setIsruning(false);
                                        setConnetedFailedTip();
                                        isruning = false;
                                    }
                                });
                            }
                        }
                        // The failure task runs later on the UI thread. isruning may therefore
                        // still be true here, so one more reconnect can be issued before the loop
                        // stops.
                        if (isruning)
                            reConnectDevice(mDevice);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is registered as the network listener only for a logged-in UI. This is the
        // case in which addDeviceToLocalDB takes the server path and expects addDeviceCallback.
        if (MainCameraFragment.loginUserUI())
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registrations are undone whenever no database row was written. This includes a
        // successful server add, because that path never sets addTolocal.
        if (!addTolocal) {
            MainCameraFragment.getInstance().removeDeviceByUID(mDevice.UID);
            CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevice.UID);
            CPPPPIPCChannelManagement.getInstance().removeCameraItem(mDevice.UID);
            MainCameraFragment.getInstance().updateUI();
        }
        // This depends on mRoundProgressBar1, which initView assigns only in the isOnlyCSee
        // branch.
        mRoundProgressBar1.setIsruning(false);
        isruning = false;
    }

    /**
     * Puts the four field icons into their refreshable, selected look. It is called only from the
     * isOnlyCSee branch of initView.
     */
    private void changeThemColor() {
        AutoChangeThemeImageView uid_iv = findViewById(R.id.uid_iv);
        uid_iv.setCanFresh(true);
        uid_iv.setSelected(true);
        AutoChangeThemeImageView name_iv = findViewById(R.id.name_iv);
        name_iv.setCanFresh(true);
        name_iv.setSelected(true);
        AutoChangeThemeImageView pwd_iv = findViewById(R.id.pwd_iv);
        pwd_iv.setCanFresh(true);
        pwd_iv.setSelected(true);
        AutoChangeThemeImageView vr_iv = findViewById(R.id.vr_iv);
        vr_iv.setCanFresh(true);
        vr_iv.setSelected(true);

    }

    /**
     * Binds the views and fills in the defaults. The ring, the tips and the OK and Cancel buttons
     * are bound only when isOnlyCSee is true, and setConnetingTip, setConnetedFailedTip, onPause
     * and onDestroy rely on them.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText("");
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);

        if (UIFuntionUtil.isOnlyCSee()) {
            changeThemColor();
            mRoundProgressBar1 = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The ring radius is a quarter of the screen width; for example, a width of 1080 gives
            // 270.
            mRoundProgressBar1.setmRadius(width / 4);
            // When the countdown ends before the device is saved, the temporary registration is
            // removed and the failure tips are shown. isruning is not cleared here, so the poll
            // thread keeps running.
            mRoundProgressBar1.startCountDownTime(new RoundProgressBar.OnProgressFinishListener() {
                @Override
                public void progressFinished() {
                    if (!addTolocal) {
                        MainCameraFragment.getInstance().removeDeviceByUID(mDevice.UID);
                        CPPPPIPCChannelManagement.getInstance().removeAllCmd(mDevice.UID);
                        CPPPPIPCChannelManagement.getInstance().removeCameraItem(mDevice.UID);
                        mRoundProgressBar1.setIsruning(false);
                        setConnetedFailedTip();
                    }

                }
            }, 100, 100);
            btnOK = findViewById(R.id.btnOK);
            btnOK.setOnClickListener(this);
            btnCancel = findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(this);
            tip_title_tv = findViewById(R.id.tip_title_tv);
            tip1_tv = findViewById(R.id.tip1_tv);
            tip2_tv = findViewById(R.id.tip2_tv);
            tip3_tv = findViewById(R.id.tip3_tv);
            tip4_tv = findViewById(R.id.tip4_tv);
            failed_ll = findViewById(R.id.failed_ll);
            // The screen opens in the connecting state: the ring and the first tip are shown and
            // the failure block is hidden.
            setConnetingTip();
        }
        selectuid_tv = (TextView) findViewById(R.id.selectuid_tv);
        device_name2 = (TextView) findViewById(R.id.device_name2);
        // The recorder-host label is used only when both the showHAICHUI flavor and addType 177
        // apply.
        if (UIFuntionUtil.showHAICHUI() && addType == 177) {
            device_name2.setText(R.string.MyCameraStringMix_JingShiZhuJiMingCheng);
        }
        login_camera_name_et = (EditText) findViewById(R.id.login_camera_name_et);
        login_pwd_et2 = (EditTextDrawable) findViewById(R.id.login_pwd_et2);
        finish_bt = (Button) findViewById(R.id.finish_bt);
        selectuid_tv.setText(scanResult);
        login_camera_name_et.setText(name);
        // The button text and the divider visibility are set twice below, and the later calls win.
        // The button ends up reading the "finish" string, device_name_div is visible and
        // device_name_div2 is hidden.
        finish_bt.setText(R.string.MyCameraStringMix_XiaYiBu);
        finish_bt.setOnClickListener(this);
        if (UIFuntionUtil.isKannSkyAddView() || UIFuntionUtil.isOnlyCSee()) {
            finish_bt.setBackgroundResource(R.drawable.image_findmycamera_selector_velbevo_btn);
            finish_bt.setTextColor(getResources().getColor(R.color.white));
        }

        pwd_rel = (RelativeLayout) findViewById(R.id.pwd_rel);
        device_pwd_div = (ImageView) findViewById(R.id.device_pwd_div);
        device_pwd_div.setVisibility(View.GONE);

        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.device_name_div).setVisibility(View.GONE);
        findViewById(R.id.device_name_div2).setVisibility(View.VISIBLE);
        pwd_rel.setVisibility(View.VISIBLE);
        login_pwd_et2.setText(pwd);
        device_pwd_div.setVisibility(View.VISIBLE);
        finish_bt.setText(R.string.MyCameraStringMix_WanCheng);
        findViewById(R.id.device_name_div).setVisibility(View.VISIBLE);
        findViewById(R.id.device_name_div2).setVisibility(View.GONE);

        // Adds a show/hide toggle to the password field, using the pressed and normal eye icons.
        PasswordUnSeeUtil pwdUnSee = new PasswordUnSeeUtil(this, login_pwd_et2);
        pwdUnSee.pwdUnSee(R.drawable.image_findmycamera_add_icon_seen_press, R.drawable.image_findmycamera_add_icon_seen);

        // Overwrites the "admin" name set just above with a name based on the device mode and the
        // UID prefix.
        setDeviceName(AddDeviceDrawableHelper.getDeviceMode());
        // Only addType 4081 wires the face-direction and VR controls. The VR rows are shown and
        // then hidden, so they start hidden. switchFaceDirection with -1 leaves both icons as they
        // are, and switchVRmode with false shows the off switch.
        if (addType == 4081) {
            face_horizon_iv = (ImageView) findViewById(R.id.face_horizon_iv);
            face_down_iv = (ImageView) findViewById(R.id.face_down_iv);
            vrmode_mark_iv = (ImageView) findViewById(R.id.vrmode_mark_iv);
            vrmode_mark_change_ll = (LinearLayout) findViewById(R.id.vrmode_mark_change_ll);

            findViewById(R.id.face_down_ll).setOnClickListener(this);
            findViewById(R.id.face_horizon_ll).setOnClickListener(this);
            findViewById(R.id.face_down_iv).setOnClickListener(this);
            findViewById(R.id.face_horizon_iv).setOnClickListener(this);
            findViewById(R.id.vrmode_mark_change_rl).setOnClickListener(this);
            findViewById(R.id.vrmode_mark_change_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.vrmode_mark_change_ll).setVisibility(View.VISIBLE);

            findViewById(R.id.vrmode_mark_change_rl).setVisibility(View.GONE);
            findViewById(R.id.vrmode_mark_change_ll).setVisibility(View.GONE);

            switchFaceDirection();
            switchVRmode();
        } else {
            findViewById(R.id.vrmode_mark_change_rl).setVisibility(View.GONE);
            findViewById(R.id.vrmode_mark_change_ll).setVisibility(View.GONE);
        }
    }

    /**
     * When deviceInfo is present, the isNVR and iscamera assignments are overwritten by the
     * addType branch. The final name therefore depends only on addType: 177 gives the recorder
     * word plus a space and a UID prefix, and any other value gives the mode name plus a space and
     * a UID prefix.
     */
    private void setDeviceName(String mode) {
        String deviceName = DeviceTypeName.getDeviceModeName(mode);

        if (deviceInfo != null) {
            if (deviceInfo.isNVR) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils
                        .substring(deviceInfo.UID, 0, 3));
            }
            if (deviceInfo.iscamera) {
                login_camera_name_et.setText(deviceName + " " + StringUtils.substring(deviceInfo.UID, 0, 3));
            }
            if (addType == 177) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils
                        .substring(deviceInfo.UID, 0, 3));
            } else
                login_camera_name_et.setText(deviceName + " " + StringUtils.substring(deviceInfo.UID, 0, 3));
            // The UID shown comes from deviceInfo when it exists and from the scan result
            // otherwise.
            selectuid_tv.setText(deviceInfo.UID);
        } else {
            if (addType == 177) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils
                        .substring(scanResult, 0, 3));
            } else
                login_camera_name_et.setText(deviceName + " " + StringUtils.substring(scanResult, 0, 3));
            selectuid_tv.setText(scanResult);
        }
    }

    /**
     * A value of 2 lights the face-down icon and 4 lights the face-front icon. Any other value,
     * such as the initial -1, leaves both images unchanged.
     */
    protected void switchFaceDirection() {
        if (2 == faceDirection) {
            face_down_iv.setImageResource(R.drawable.image_findmycamera_facedown_on);
            face_horizon_iv.setImageResource(R.drawable.image_findmycamera_facefront);
        } else if (4 == faceDirection) {
            face_down_iv.setImageResource(R.drawable.image_findmycamera_facedown);
            face_horizon_iv.setImageResource(R.drawable.image_findmycamera_facefront_on);
        }
    }

    /**
     * The product flavors Sineoji and Huntting take precedence and use a fixed prefix with no
     * space before the UID part. Otherwise isNVR chooses between the recorder and camera words and
     * the on or off switch image.
     */
    public void switchCameraType() {
        if (UIFuntionUtil.isSineojiName()) {
            ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            login_camera_name_et.setText("Sineoji" + StringUtils.substring(scanResult, 0, 3));
        } else if (UIFuntionUtil.isHunttingName()) {
            ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            login_camera_name_et.setText("RD4000" + StringUtils.substring(scanResult, 0, 3));
        } else {
            if (isNVR) {
                login_camera_name_et
                        .setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.substring(scanResult, 0, 3));
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                login_camera_name_et
                        .setText(getString(R.string.MyCameraStringMix_SheXiangJi) + " " + StringUtils.substring(scanResult, 0, 3));
            }
        }

    }

    /**
     * Shows the on or off switch and, with it, the mounting-direction row, so that the direction
     * can be picked only while VR mode is on.
     */
    protected void switchVRmode() {
        if (isVRmode) {
            vrmode_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            vrmode_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            vrmode_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            vrmode_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }

        if (isVRmode) {
            vrmode_mark_change_ll.setVisibility(View.VISIBLE);
        } else {
            vrmode_mark_change_ll.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The left area finishes the screen without a result. Cleanup then falls to onDestroy.
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.finish_bt:
                device_name = login_camera_name_et.getText().toString();
                device_pwd = login_pwd_et2.getText().toString();
                // Both fields must be non-empty. addDeviceToLocalDB reads them again itself,
                // because the poll thread calls it without going through this check.
                if (StringUtils.isEmpty(device_name) || StringUtils.isEmpty(device_pwd)) {
                    showToast(R.string.MyCameraStringMix_QingWanShanPeiZhiXinX);
                    return;
                }
                addDeviceToLocalDB();
                break;
            case R.id.ipc_nvr_img:
            case R.id.nvr_rel:
                isNVR = !isNVR;
                switchCameraType();
                break;
            case R.id.vrmode_mark_change_rl:
            case R.id.vrmode_mark_iv:
                isVRmode = !isVRmode;
                switchVRmode();
                break;
            case R.id.face_down_ll:
            case R.id.face_down_iv:
                faceDirection = 2;
                switchFaceDirection();
                break;

            case R.id.face_horizon_ll:
            case R.id.face_horizon_iv:
                faceDirection = 4;
                switchFaceDirection();
                break;
            // Both dialog buttons open a follow-up screen with addType 4081 and enter type 0xf0.
            // They set the global FinishAllAddView, return 0x45a and finish this screen
            // immediately.
            case R.id.btnOK:
                Intent intent = new Intent(MyActivityMix_ConfigAddCseeDeviceInfoActivity.this, MyActivityMix_VelbeVoAddDeviceActivity.class);
                intent.putExtra("hasAdd", true);
                intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 0xf0);
                startActivityForResult(intent, 0x459);
                SystemValue.FinishAllAddView = true;
                setResult(0x45a);
                finish();
                break;
            case R.id.btnCancel:
                Intent intent1 = new Intent(MyActivityMix_ConfigAddCseeDeviceInfoActivity.this,
                        MyActivityMix_VelbeVoApResetActivity.class);
                intent1.putExtra("hasAdd", true);
                intent1.putExtra("ADDTYPE_CONFIG_STR", 4081);
                intent1.putExtra("ENTERCONFIGWAY_CONFIG_STR", 0xf0);
                startActivityForResult(intent1, 0x459);
                SystemValue.FinishAllAddView = true;
                setResult(0x45a);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a 0x45a result from the follow-up screen, with its data, to this screen's
        // caller.
        if (requestCode == 0x459 && resultCode == 0x45a) {
            setResult(0x45a, data);
            finish();
        }
    }

    /**
     * Row id returned by DatabaseManager.addDevice. The server path never assigns it, so goNext
     * then sends 0 in the "db_id" extra.
     */
    private long db_id;

    /**
     * This saves the device either through the server (logged-in users, finished in
     * addDeviceCallback) or straight into the local DB (then goNext). A UID that is already local
     * only closes the screen with 0x45a. It can be called from the poll thread's UI task, so
     * device_name and device_pwd are read from the fields here.
     */
    private void addDeviceToLocalDB() {
        // The duplicate check uses the UID after dealUIDData, the same form that the database
        // insert below uses.
        DeviceInfo loaclDevice = MainCameraFragment.getLoaclDevice(StringUtils.dealUIDData(scanResult));
        boolean deviceIslocal = (loaclDevice != null);
        if (isVRmode) {//vr模式需要选择安装方式
            // Saving stops here without touching the poll thread, so the user can pick a direction
            // and press finish again.
            if (faceDirection == -1) {
                getHelper().showMessage(R.string.MyCameraStringMix_QingXuanZeSheXiangJiAZFX);
                return;
            }
        }
        if (deviceIslocal) {
            // A device that is already local is not added again. The result carries an empty
            // intent without "db_id", and onDestroy then removes the temporary registration.
            setResult(0x45a, new Intent());
            finish();
        } else {
            // For version suffix "13", the NVR switch decides addType. setDeviceName then rewrites
            // the name field, so any name the user typed is replaced before it is read on the next
            // line.
            if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
                if (isNVR)
                    addType = 177;
                else
                    addType = 4081;
                setDeviceName(AddDeviceDrawableHelper.getDeviceMode());
            }
            device_name = login_camera_name_et.getText().toString();
            device_pwd = login_pwd_et2.getText().toString();
            if (deviceInfo == null) {
                LogHelper.d(">>>>>>>>>>>>>deviceInfo == null");
                if (MainCameraFragment.loginUserUI())
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(StringUtils.dealUIDData(scanResult), device_pwd, device_name, "admin",
                            (addType == 177) ? 1 : 0);
                else {
                    boolean isNvr = addType == 177;
                    // The local record keeps the name and password typed in. Its id is passed
                    // back through goNext as db_id.
                    db_id = DatabaseManager.getInstance().addDevice(device_name, StringUtils.dealUIDData(scanResult), "admin",
                            "admin", "admin", device_pwd, 3, 0, 0, 0,
                            0, 4, (isNvr) ? 0 : 1, faceDirection, isVRmode ? 1 : 0, enterType, hotDotName, hotDotPassWord);
                    addTolocal = true;
                    goNext();
                }
            } else {
                LogHelper.d(">>>>>>>>>>>>>deviceInfo    scanResult :" + scanResult);
                if (MainCameraFragment.loginUserUI())
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(deviceInfo.UID, device_pwd, device_name, "admin",
                            (addType == 177) ? 1 : 0);
                else {
                    boolean isNvr = addType == 177;
                    // This matches the insert above, except that the channel count and AP-mode
                    // support are taken from deviceInfo instead of zeros.
                    db_id = DatabaseManager.getInstance().addDevice(device_name, StringUtils.dealUIDData(scanResult), "admin",
                            "admin", "admin", device_pwd, 3, 0, 0, deviceInfo.getDwSupportMaxChannelNs(),
                            deviceInfo.getFgSupportApMode(), 4, (isNvr) ? 0 : 1, faceDirection, isVRmode ? 1 : 0, enterType, hotDotName, hotDotPassWord);
                    addTolocal = true;
                    goNext();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ring animation while the screen is hidden. The poll thread keeps running.
        mRoundProgressBar1.setIsruning(false);
    }

    @Override
    public void addDeviceCallback(String uid, boolean res) {
        if (deviceInfo == null) {
            if (res) {
                String success = getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString();
                Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
                goNext();

            } else {
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }
        } else {
            if (res) {
                String success = getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString();
                Toast.makeText(this, success, Toast.LENGTH_SHORT).show();
                goNext();

            } else {
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }
        }
    }

    /**
     * This is the common exit for both save paths. It stops the poll thread, sets the
     * application's add_mycamera flag and the global FinishAllAddView, and returns 0x45a with
     * db_id.
     */
    public void goNext() {
        isruning = false;
        MyActivityMix_UbiaApplication.add_mycamera = true;
        Intent intent = new Intent();
        intent.putExtra("db_id", db_id);
        setResult(0x45a, intent);
        SystemValue.FinishAllAddView = true;
        finish();
    }

    /**
     * The remaining network callbacks are empty; only addDeviceCallback affects this screen.
     */
    @Override
    public void delDeviceCallback(String uid, boolean res) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean res) {

    }

    @Override
    public void playStartError(int i) {

    }


    @Override
    public void addShareDeviceCallback(String uid, boolean res) {

    }

    @Override
    public void changeDevicePwdCallback(String uid, boolean res) {
    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> device_info) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> list) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo device_info) {

    }

    /**
     * Assigned only in the isOnlyCSee branch of initView, but used by onPause, onDestroy, the poll
     * thread and the countdown.
     */
    RoundProgressBar mRoundProgressBar1;

    /**
     * Shows only the title and the router-distance tip. tip4_tv is not touched here.
     */
    private void setConnetingTip() {
        tip_title_tv.setText(getString(R.string.MyCameraStringMix_SheBeiLianJieZhong) + "");
        tip1_tv.setText(getString(R.string.MyCameraStringMix_QingJiangLuYouQiShouJHSBJLKJ) + "");
        tip2_tv.setVisibility(View.GONE);
        tip3_tv.setVisibility(View.GONE);
        failed_ll.setVisibility(View.GONE);
        tip_title_tv.setVisibility(View.VISIBLE);
        tip1_tv.setVisibility(View.VISIBLE);
        mRoundProgressBar1.setVisibility(View.VISIBLE);

    }

    /**
     * Reached from the countdown and from the poll failure task. It reveals every tip and the
     * retry buttons and hides the ring.
     */
    private void setConnetedFailedTip() {
        tip_title_tv.setText(getString(R.string.MyCameraStringMix_LianJieBuChengGong) + "");
        tip1_tv.setText(getString(R.string.MyCameraStringMix_QingChaKanWangLuoZKSFLH) + "");
        tip2_tv.setText(getString(R.string.MyCameraStringMix_QingJiangLuYouQiShouJHSBJLKJ));
        tip3_tv.setText(getString(R.string.MyCameraStringMix_JianChaWiFiMMSFSRZQQFDXX) + "");
        tip4_tv.setText(getString(R.string.MyCameraStringMix_QingQueRenSheBeiXuanZDS24GWIFIWLCSBWFSY5GWIFIWL) + "");
        tip2_tv.setVisibility(View.VISIBLE);
        tip3_tv.setVisibility(View.VISIBLE);
        tip4_tv.setVisibility(View.VISIBLE);
        tip_title_tv.setVisibility(View.VISIBLE);
        tip1_tv.setVisibility(View.VISIBLE);
        failed_ll.setVisibility(View.VISIBLE);
        mRoundProgressBar1.setVisibility(View.GONE);

    }

    /**
     * Bound only in the isOnlyCSee branch of initView.
     */
    TextView tip1_tv, tip2_tv, tip3_tv, tip4_tv, tip_title_tv;
    private LinearLayout failed_ll;

    /**
     * This and the playback callbacks that follow are intentionally empty. The screen watches
     * mDevice.connectionStatus instead of reacting to device data.
     */
    @Override
    public void CallBack_CameraCapabilityInfo(String sID, String resolution, String cpu_load, int
            IROnOff, int batteryPowerLeft, int switchPowerSource, int signalStrength,
                                              int onlineNum, int memoryLeft, int fwVersion, int dwFwID, int ProdCode,
                                              int PanCode, int DiskStatus, int pt_support, int talk_support, int
                                                      iFrame_support,
                                              int talk_audio_check, int iot_check, int record_support, int timezone_support, int
                                                      fisheye_dewarp, int doorbell_support, int gsensor, int battery_level, int
                                                      privacy_mode, int battery_protect_mode, int low_battery, int motorized,
                                              int extraCapability) {

    }

    @Override
    public void callBack_PlayBackControlResult(String sDID, int i, int i1) {

    }

    @Override
    public void callBack_PushEventData(String sDID, byte[] data, int datasize, int zid, int sid, int channel, int pushType, int
            year,
                                       int month, int day) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String sDID, byte[] data, int datasize, int zid, int sid, int eventId, int
            channel, int year,
                                                  int month) {

    }

    @Override
    public void callBackAudioData(byte[] pcm, int size, int channel, long timestamp) {

    }

    @Override
    public void callBaceVideoData(String sDID, byte[] videobuf, int h264Data, int len, int width, int height, int frameLen) {

    }

    @Override
    public void callBackH264Data(String sDID, byte[] h264Data, int type, int size, int width, int height, int pkt_index, AVFrame avFrame) {

    }

    @Override
    public void callBackRecordFileSearchResult(String sDID, byte[] bFileName, int index, long recordType, int fileID,
                                               int fileSize, int sec, int msec) {

    }

    @Override
    public void callBack433Data(String sDID, byte[] bSignalName, int SignalIndex, int Signal, int channel, int bitCount, int length,
                                int typeBit, int channelNumber) {

    }

    @Override
    public void callBackMessageNotify(String sDID, int msgType, int param) {

    }

    @Override
    public void Callback_GetPresetList(String did, int preset, boolean isComplete) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String guard_name, int isEnbaleCruse, int cruseSpeed, int dwStayTime) {

    }

    @Override
    public void callback_presetAddSuccess(boolean isSuccess) {

    }

    @Override
    public void callback_presetReSuccess(boolean isSuccess) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean isSuccess) {

    }

    @Override
    public void callBackGetSystemParamsResult(String did, int type, int value) {

    }

    @Override
    public void callBackCameraParamNotify(String did, int resolution, int lightEvn, int recordType, int ptResetStatus, int
            powerFrequency,
                                          int LED_Status, int CdsLightStatus) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String password, String name, int
            Status2Way, int resolutionCaps, int lightEvnCaps,
                                        int recordTypeCaps, int Pasw, int WiFiStrength, int
                                                powerFrequencyCaps,
                                        int LED_StatusCaps, int CdsLightCaps, int activeDeviceCheckStatus,
                                        int extraParam1, int extraParam2) {

    }

    @Override
    public void callBackGetWIFIList(String sDID, byte[] wifiData, int wifiCount) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String uid, String password, String name, int doubleMotor,
                                          int aiSupport,
                                          int videoAerialmodeSupport,
                                          int isOnlyNightView,
                                          int mic_volume,
                                          int speaker_volme,
                                          int osdDisplay,
                                          int timezone,
                                          int dst,
                                          int ftpTimeDuration,
                                          int localRecordDuration,
                                          int osd_info_t,
                                          int osd_battery_t,
                                          int pic_size,
                                          int motor_reset,
                                          int cloud_password_enable,
                                          int low_pass_mode,
                                          int upsidedown,
                                          int panoramaSupport,
                                          int osd_button_enable,
                                          int extraParam1,
                                          int extraParam2,
                                          int extraParam3,
                                          int extraParam4,
                                          int extraParam5,
                                          int extraParam6,
                                          final byte[] stCameraParam,
                                          String patrolRotate,
                                          String currentRotate,
                                          String cruiseDuration,
                                          String devName,
                                          String nv_sysmode,
                                          int face_direction) {

    }
}
