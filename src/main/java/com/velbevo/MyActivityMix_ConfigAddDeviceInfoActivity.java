/*
 * Collects a display name, login account and password for one camera or recorder, then registers
 * it. The device's UID comes from a scanned code passed in the intent or from a LAN search result.
 * onCreate normalizes the UID and initView builds the form and prefills the name through
 * setDeviceName. The finish button checks the fields and calls addDeviceToLocalDB. When a user is
 * logged in, the device is sent to the server and completion arrives in addDeviceCallback, which
 * onResume registers this activity to receive. Otherwise it is written to DatabaseManager, reset
 * and finished at once; either way goNext returns result 1114.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.LanSerchNVRResult;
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
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;

import java.util.List;

import object.p2pipcam.system.SystemValue;

public class MyActivityMix_ConfigAddDeviceInfoActivity extends BaseActivity implements View.OnClickListener, RetrofitRxjavaDeviceIneterface {

    private ImageView back;
    private TextView title;
    private View title_line;
    private EditText login_camera_name_et;
    private EditText login_account_et;
    private EditTextDrawable login_pwd_et2;
    private Button finish_bt;
    private TextView selectuid_tv;
    private String scanResult;
    /**
     * Device category from the intent, -1 when absent; 177 and 4081 are the values this screen
     * tests and, in the "13" variant, assigns itself.
     */
    private int addType = -1;
    private TextView device_name2;
    private ImageView camera_login_uid_delete2;
    private CheckBox nvr_radiobtn;
    private String device_name;
    private String nickName;
    /**
     * Prefills both the name and account fields in initView; addDeviceToLocalDB declares a local
     * of the same name that hides this field.
     */
    private String name = "admin";
    private String pwd = "admin";
    private ImageView ipc_nvr_img;
    private RelativeLayout nvr_rel;
    private boolean isNVR;
    private RelativeLayout pwd_rel;
    private LanSerchNVRResult deviceInfo;
    private DeviceInfo mDevice;
    private ImageView face_horizon_iv, face_down_iv;
    /**
     * Panoramic mounting direction: -1 means none chosen, 2 is facing down and 4 is horizontal, as
     * set in onClick.
     */
    private int faceDirection = -1;
    private boolean isVRmode = false;
    private ImageView vrmode_mark_iv;
    private LinearLayout vrmode_mark_change_ll;
    /**
     * Stays 0 on the server path, because only the offline database branches assign it before
     * goNext sends it back.
     */
    private long db_id;//数据操作成功的id
    private String device_pwd;
    private String device_account;

    private boolean hasAdd;

    private ImageView device_pwd_div;
    /**
     * Forwarded unchanged to DatabaseManager.addDevice on the offline paths.
     */
    private int enterType;
    private RelativeLayout title_rel;
    /**
     * These hotspot values come from the intent and are stored only by the offline database
     * insert.
     */
    private String hotDotName = "";
    private String hotDotPassWord = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The version sub-name "13" selects a different layout. That layout alone has the IPC/NVR
        // toggle, so the same check guards the lookups in initView and the addType override in
        // addDeviceToLocalDB.
        if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")){
            setContentView(R.layout.mylayout_m20210508_keerper_add_device_login_camera);
        }else{
            setContentView(R.layout.mylayout_m20210508_activity_add_device_login_camera);
        }
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        hotDotName = getIntent().getStringExtra("hotDotName");
        hotDotPassWord = getIntent().getStringExtra("hotDotPassWord");

        // Normalizes the UID: case is chosen by UIFuntionUtil.isHUASHIUID, then dashes are
        // removed. For example, "ab12-cd34" becomes "AB12CD34" when the check fails.
        scanResult = getIntent().getStringExtra("SCANRESULT_STR").toUpperCase();// 获取传递的uid
        if (scanResult != null && !scanResult.isEmpty()) {
            if (UIFuntionUtil.isHUASHIUID(scanResult)) {
                scanResult = scanResult.toLowerCase();
            }else {
                scanResult = scanResult.toUpperCase();
            }
            scanResult = scanResult.replace("-", "");
        }
        hasAdd = getIntent().getBooleanExtra("hasAdd", false);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);//ipc 或者是nvr
        // Present only when the device came from a LAN search; a non-null value switches naming
        // and registration to use deviceInfo.UID instead of scanResult.
        deviceInfo = (LanSerchNVRResult) getIntent().getExtras().getSerializable("deviceInfo2");
        if (deviceInfo != null) {// 局域网搜索到的设备
            if (deviceInfo.UID != null && !deviceInfo.UID.isEmpty()) {
                // The case rule for the search result's UID is decided by testing scanResult, then
                // its dashes are stripped the same way.
                if (UIFuntionUtil.isHUASHIUID(scanResult)) {
                    deviceInfo.UID = deviceInfo.UID.toLowerCase();
                }else {
                    deviceInfo.UID = deviceInfo.UID.toUpperCase();
                }
                deviceInfo.UID = deviceInfo.UID.replace("-", "");
            }
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity for network callbacks only when logged in, matching the login
        // check that decides whether addDevice goes to the server. Running in onResume means it is
        // in place before the finish button can be pressed.
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
    }

    private void changeThemColor() {
        AutoChangeThemeImageView uid_iv  = findViewById(R.id.uid_iv);
        uid_iv.setCanFresh(true);uid_iv.setSelected(true);
        AutoChangeThemeImageView name_iv  = findViewById(R.id.name_iv);
        name_iv.setCanFresh(true);name_iv.setSelected(true);
        AutoChangeThemeImageView pwd_iv  = findViewById(R.id.pwd_iv);
        pwd_iv.setCanFresh(true);pwd_iv.setSelected(true);
        AutoChangeThemeImageView vr_iv  = findViewById(R.id.vr_iv);
        vr_iv.setCanFresh(true);vr_iv.setSelected(true);
    }

    private void initView() {

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        // The "13" branch below replaces this title text.
        title.setText(getResources().getString(R.string.MyCameraStringMix_SheBeiZaiXian));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        if (UIFuntionUtil.isOnlyCSee()) {
            changeThemColor();
        }
        if(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")){
            title_rel = (RelativeLayout) findViewById(R.id.title_father);
            if(!UIFuntionUtil.isKeeperplus()) {
                title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
            }
            title_line = findViewById(R.id.title_line);
            title_line.setVisibility(View.GONE);
            title.setText(R.string.MyCameraStringMix_TianJiaSheBei);
            nvr_rel = (RelativeLayout)findViewById(R.id.nvr_rel);
            ipc_nvr_img = (ImageView)findViewById(R.id.ipc_nvr_img);
            ipc_nvr_img.setOnClickListener(this);
            nvr_rel.setOnClickListener(this);
        }

        selectuid_tv = (TextView) findViewById(R.id.selectuid_tv);
        device_name2 = (TextView) findViewById(R.id.device_name2);
        // The HAICHUI label swap applies only when addType is 177.
        if(UIFuntionUtil.showHAICHUI() && addType == 177){
            device_name2.setText(R.string.MyCameraStringMix_JingShiZhuJiMingCheng);
        }
        login_camera_name_et = (EditText) findViewById(R.id.login_camera_name_et);
        login_account_et = (EditText) findViewById(R.id.login_account_et);
        login_pwd_et2 = (EditTextDrawable) findViewById(R.id.login_pwd_et2);
        finish_bt = (Button) findViewById(R.id.finish_bt);

        // Lowercases again in case this path sees a UID that onCreate left in another case.
        if (UIFuntionUtil.isHUASHIUID(scanResult)) {
            scanResult = scanResult.toLowerCase();
        }
        selectuid_tv.setText(scanResult);
        login_camera_name_et.setText(name);
        login_account_et.setText(name);
        finish_bt.setText(R.string.MyCameraStringMix_XiaYiBu);
        finish_bt.setOnClickListener(this);
        if(UIFuntionUtil.isKannSkyAddView() || UIFuntionUtil.isOnlyCSee()){
            finish_bt.setBackgroundResource(R.drawable.image_findmycamera_selector_velbevo_btn);
            finish_bt.setTextColor(getResources().getColor(R.color.white));
        }

        pwd_rel = (RelativeLayout) findViewById(R.id.pwd_rel);
        device_pwd_div= (ImageView)findViewById(R.id.device_pwd_div);
        // Several visibility calls below are later overridden. The final state shows
        // device_name_div and device_pwd_div and the password row, hides device_name_div2, and
        // shows the WanCheng text on the button.
        device_pwd_div.setVisibility(View.GONE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.device_name_div).setVisibility(View.GONE);
        findViewById(R.id.device_name_div2).setVisibility(View.VISIBLE);
        pwd_rel.setVisibility(View.VISIBLE);
        // The password starts empty, so the finish check forces the user to type one.
        login_pwd_et2.setText("");
        device_pwd_div.setVisibility(View.VISIBLE);
        finish_bt.setText(R.string.MyCameraStringMix_WanCheng);
        findViewById(R.id.device_name_div).setVisibility(View.VISIBLE);
        findViewById(R.id.device_name_div2).setVisibility(View.GONE);

        PasswordUnSeeUtil pwdUnSee = new PasswordUnSeeUtil(this, login_pwd_et2);
        pwdUnSee.pwdUnSee(R.drawable.image_findmycamera_add_icon_seen_press, R.drawable.image_findmycamera_add_icon_seen);

        // Overwrites the "admin" prefill with a generated name built from the device model and the
        // UID.
        setDeviceName(AddDeviceDrawableHelper.getDeviceMode());


        // Per the existing note, 4081 is the panoramic camera. Only this branch looks up the
        // direction and VR views, so switchFaceDirection and switchVRmode must not run for other
        // types.
        if (addType == 4081) {// 全景相机的安装方向与全景模式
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
            // The GONE calls run last, so the VR toggle row starts hidden. switchVRmode then hides
            // the mode row again while isVRmode is false.
            findViewById(R.id.vrmode_mark_change_rl).setVisibility(View.GONE);
            findViewById(R.id.vrmode_mark_change_ll).setVisibility(View.GONE);

            // With faceDirection still -1, neither branch matches, so the direction icons keep
            // their layout defaults.
            switchFaceDirection();
            switchVRmode();

        }else {
            findViewById(R.id.vrmode_mark_change_rl).setVisibility(View.GONE);
            findViewById(R.id.vrmode_mark_change_ll).setVisibility(View.GONE);

        }
    }

    /**
     * The lines run in order and each setText overwrites the one before. For a searched device,
     * the addType test at the end decides the final text: 177 gives the LuXiangJi label, anything
     * else gives the model name. Each label is followed by a space and StringUtils.getLast3UID of
     * the UID.
     */
    private void setDeviceName(String deviceMode) {
        String devicename = DeviceTypeName.getDeviceModeName(deviceMode);

        if (deviceInfo != null) {// 局域网搜索到的设备
            if (deviceInfo.isNVR) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.getLast3UID(deviceInfo.UID));
            }
            if (deviceInfo.iscamera) {
                login_camera_name_et.setText(devicename + " " + StringUtils.getLast3UID(deviceInfo.UID));
            }

            if (addType == 177) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.getLast3UID(deviceInfo.UID));
            }else {
                login_camera_name_et.setText(devicename + " " + StringUtils.getLast3UID(deviceInfo.UID));

            }
            // The searched UID gets the same case rule before display so the label matches what
            // will be registered.
            if (UIFuntionUtil.isHUASHIUID(deviceInfo.UID)) {
                deviceInfo.UID = deviceInfo.UID.toLowerCase();
            }
            selectuid_tv.setText( deviceInfo.UID);
        }else {
            // Without a search result, the name is built from scanResult, with the same 177 rule.
            if (addType == 177) {
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.getLast3UID(scanResult));
            }else {
                login_camera_name_et.setText(devicename + " " + StringUtils.getLast3UID(scanResult));
            }

            if (UIFuntionUtil.isHUASHIUID(scanResult)) {
                scanResult = scanResult.toLowerCase();
            }
            selectuid_tv.setText(scanResult);
        }
    }

    /**
     * 根据安装方向切换图标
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
     * Reached only from clicks on ipc_nvr_img or nvr_rel, whose listeners are set only in the "13"
     * layout. The other layout never calls it with a null ipc_nvr_img. The Sineoji and Hunting
     * builds keep the switch drawn off and use fixed name prefixes. Other builds reflect isNVR in
     * the switch and choose the LuXiangJi or SheXiangJi label.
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
        }else {
            if(isNVR){
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_LuXiangJi) + " " + StringUtils.substring(scanResult, 0, 3));
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }else{
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                ipc_nvr_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                login_camera_name_et.setText(getString(R.string.MyCameraStringMix_SheXiangJi) + " " + StringUtils.substring(scanResult, 0, 3));

            }

        }

    }

    /**
     * Draws the VR switch and shows the extra mode row only while VR mode is on. It runs after
     * every toggle and once during initView.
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
        // Several ids share one case so that clicks on the icon or on its surrounding row act the
        // same way.
        switch (v.getId()) {
            case R.id.left_ll:// finish
                finish();
                break;
            case R.id.face_horizon_iv:
            case R.id.face_horizon_ll:// 水平面
                faceDirection = 4;
                switchFaceDirection();
                break;
            case R.id.vrmode_mark_change_rl:
            case R.id.vrmode_mark_iv:
                isVRmode = !isVRmode;
                switchVRmode();
                break;
            case R.id.face_down_iv:
            case R.id.face_down_ll:// 下视面
                faceDirection = 2;
                switchFaceDirection();
                break;
            // The text fields are read here, before addDeviceToLocalDB runs. A later setDeviceName
            // call during saving therefore does not change the name that gets stored.
            case R.id.finish_bt: {
                device_name = login_camera_name_et.getText().toString();
                device_pwd = login_pwd_et2.getText().toString();
                device_account = login_account_et.getText().toString();
                // Name, account and password must all be non-empty; otherwise only a toast is
                // shown and nothing is saved.
                if (!StringUtils.isEmpty(device_name) && !StringUtils.isEmpty(device_account) && ! StringUtils.isEmpty(device_pwd)) {
                    LogHelper.d("     device_account:" + device_account + "      device_name:" + device_name);
                    addDeviceToLocalDB();

                } else { // 输入不完全
                    showToast(R.string.MyCameraStringMix_QingWanShanPeiZhiXinX);
                }
                break;
            }
            case R.id.ipc_nvr_img:
            case R.id.nvr_rel:
                // Each click flips the NVR choice and redraws the switch and the suggested name.
                isNVR = isNVR ? false : true;
                switchCameraType();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request 1113 finishes with 1114, the same result and data are
        // passed up and this screen closes too.
        if (requestCode == 1113 && resultCode == 1114) {
            setResult(1114, data);
            finish();
        }
    }

    /**
     * Runs three checks in order: missing panoramic direction, duplicate device, then
     * registration. On the server path the screen stays open until addDeviceCallback arrives.
     */
    private void addDeviceToLocalDB() {
        boolean ishaveAdd = false;
        // The duplicate lookup always uses the cleaned scanResult, even when a search result
        // supplies the UID.
        String guid = StringUtils.dealUIDData(scanResult);
        String name = "";
        String password = "";

        DeviceInfo local = MainCameraFragment.getLoaclDevice(guid);
        if (local != null) {
            ishaveAdd = true;
        }

        // Turning VR mode on without choosing a direction blocks the save with a message.
        if (isVRmode && faceDirection == - 1) {
            //没有选择全景相机的方向
            getHelper().showMessage(R.string.MyCameraStringMix_QingXuanZeSheXiangJiAZFX);
        } else {

            // A device already in the local list is not added again. The screen still returns 1114
            // with an empty intent, so callers close like they do after a success.
            if (ishaveAdd) {
                getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
                setResult(1114, new Intent());
                finish();
            } else {
                // In the "13" layout the NVR switch decides addType: 177 when on, 4081 when off.
                // setDeviceName then rewrites the name field on screen only.
                if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
                    if (isNVR) {
                        addType = 177;
                    }else {
                        addType = 4081;
                    }
                    setDeviceName(AddDeviceDrawableHelper.getDeviceMode());

                }

                // Falls back to "admin" for the account if it is still empty here.
                if (device_account == null || device_account.isEmpty()) {
                    device_account = "admin";
                }


                if (deviceInfo == null) {
                    if (MainCameraFragment.loginUserUI()) {//登录的状态下
                        // The server flag is 1 for addType 177 and 0 otherwise; the outcome comes
                        // back through addDeviceCallback.
                        RetrofitRxJavaNetWorkUtils.getInstance().addDevice(StringUtils.dealUIDData(scanResult), device_pwd, device_name, device_account, addType == 177?1:0);
                    } else {
                        // The offline insert stores the flag the other way round: 0 for 177 and 1
                        // otherwise. It also stores the direction, the VR mode as 1 or 0,
                        // enterType and the hotspot values, then resets the device and finishes
                        // straight away.
                        db_id = DatabaseManager.getInstance().addDevice(device_name, StringUtils.dealUIDData(scanResult), name, password, device_account, device_pwd, 3, 0, 0, 0, 0, 4, addType == 177?0:1, faceDirection, isVRmode ? 1 : 0, enterType,hotDotName,hotDotPassWord);
                        /**
                         * 没有登录的状态下还要重置一下设备
                         */
                        CPPPPIPCChannelManagement.getInstance().deviceReset(scanResult);
                        goNext();
                    }

                } else {
                    if (MainCameraFragment.loginUserUI()) {//登录的状态下
                        RetrofitRxJavaNetWorkUtils.getInstance().addDevice(deviceInfo.UID, device_pwd, device_name, device_account, addType == 177?1:0);
                    } else {
                        // Same as the scanned case, but it also stores the channel count and
                        // AP-mode support reported by the LAN search.
                        db_id = DatabaseManager.getInstance().addDevice(device_name, deviceInfo.UID, name, password, device_account, device_pwd, 3, 0, 0, deviceInfo.getDwSupportMaxChannelNs(), deviceInfo.getFgSupportApMode(), 4, addType == 177?0:1, faceDirection, isVRmode ? 1 : 0, enterType,hotDotName,hotDotPassWord);

                        /**
                         * 没有登录的状态下还要重置一下设备
                         */
                        CPPPPIPCChannelManagement.getInstance().deviceReset(deviceInfo.UID);
                        goNext();
                    }
                }
            }
        }
    }

    /**
     * 添加设备完成后的下一步
     */
    public void goNext() {
        // Sets the static add_mycamera and FinishAllAddView flags before finishing, then returns
        // 1114 with db_id.
        Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
        MyActivityMix_UbiaApplication.add_mycamera = true;
        Intent intent = new Intent();
        intent.putExtra("db_id", db_id);
        setResult(1114, intent);
        SystemValue.FinishAllAddView = true;
        finish();
    }

    /**
     * Required by RetrofitRxjavaDeviceIneterface. This screen acts only on addDeviceCallback and
     * leaves the other callbacks empty.
     */
    @Override
    public void getDeviceInfoCallback(DeviceInfo deviceInfo) {

    }

    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> bean) {

    }

    @Override
    public void addDeviceCallback(String uid, boolean b) {
        // Both branches act the same way. Success leads to goNext, which shows the success toast
        // again. Failure passes the static RetrofitRxJavaNetWorkUtils.errorCode to the
        // application's errorMsg and leaves the screen open so the user can retry.
        if (deviceInfo == null) {
            if (b) {
                Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
                goNext();
            } else {
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }

        } else {
            if (b) {
                Toast.makeText(this, getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(), Toast.LENGTH_SHORT).show();
                goNext();
            } else {
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);

            }

        }
    }

    @Override
    public void delDeviceCallback(String uid, boolean b) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean b) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> list) {

    }

    @Override
    public void addShareDeviceCallback(String code, boolean b) {

    }

    @Override
    public void changeDevicePwdCallback(String code, boolean b) {

    }

}
