/*
 * Collects a name and password for a camera identified either by a LAN search result
 * ("deviceInfo2" extra) or by a scanned UID string, then registers it. When a user is logged in,
 * the add goes through the network utility, and the outcome arrives later in addDeviceCallback.
 * Otherwise it is written straight into the local database. Both successful paths end in goNext,
 * which returns result code 1114 to the caller. Whether deviceInfo is null decides, at every step,
 * which UID source and which channel/AP-mode values are used.
 */
package com.velbevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.LanSerchNVRResult;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DeviceTypeName;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.wise.telravio7.R;

import java.util.List;

public class MyActivityMix_ConfigAddVelbevoDeviceInfoActivity extends BaseActivity implements View.OnClickListener, RetrofitRxjavaDeviceIneterface {

    private ImageView back;
    private TextView title;
    private EditText device_name_edit;
    private EditText device_pwd_edit;
    private TextView camera_reset_next;
    private String scanResult;
    private String device_name;
    private String device_pwd;
    /**
     * When non-null, its UID, channel count and AP-mode support replace scanResult and the zero
     * defaults in the add calls.
     */
    private LanSerchNVRResult deviceInfo;
    /**
     * Row id from DatabaseManager.addDevice on the offline path; on the network path it keeps its
     * default 0 when goNext sends it back.
     */
    private long db_id;


    private boolean hasAdd = false;

    /**
     * Stays -1 only when no int extra was supplied. Value 177 sends 1 to the network add but
     * stores 0 locally, and 4081 switches the default name to the model name.
     */
    private int addType = -1;
    private int enterTyp = -1;
    private int faceDirection = -1;//摄像机安装方向
    private boolean isVRmode = false;//VR模式


    /**
     * Passed through unchanged into the local database record; getStringExtra replaces these ""
     * initial values with null when the extras are absent.
     */
    private String hotDotName = "";
    private String hotDotPassWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_velbevo_device_add_activity);
        hotDotName = getIntent().getStringExtra("hotDotName");
        hotDotPassWord = getIntent().getStringExtra("hotDotPassWord");
        addType = getIntent().getIntExtra(
                "ADDTYPE_CONFIG_STR", -1);
        enterTyp = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");

        scanResult = StringUtils.dealUIDData(scanResult);
        hasAdd = getIntent().getBooleanExtra("hasAdd", false);

        Bundle mBundle = getIntent().getExtras();
        // A null result here selects the scanned-UID path in onClick, addDeviceToLocalDB and
        // addDeviceCallback.
        deviceInfo = (LanSerchNVRResult) mBundle.getSerializable("deviceInfo2");

        // getIntExtra gives -1 when the key is missing, and Bundle.getInt then gives 0 for the
        // same missing key, so addType ends as 0 and hasAdd as false.
        if (addType == -1) {
            addType = mBundle.getInt("ADDTYPE_CONFIG_STR");
            hasAdd = mBundle.getBoolean("hasAdd");
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is registered only for logged-in users, matching addDeviceToLocalDB, which
        // uses the network only in that case. Doing it in onResume re-registers this screen
        // whenever it returns to the foreground.
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(
                R.string.MyCameraStringMix_TianJiaSheBei));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        device_name_edit = (EditText) findViewById(R.id.device_name_edit);
        device_pwd_edit = (EditText) findViewById(R.id.device_pwd_edit);
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                this.finish();
                break;
            case R.id.camera_reset_next:
                device_name = device_name_edit.getText().toString();
                device_pwd = device_pwd_edit.getText().toString();
                // Only the password is required; an empty name is filled in below.
                if (StringUtils.isEmpty(device_pwd)) {
                    showToast(R.string.MyCameraStringMix_QingShuRuMiMa);
                    return;
                }
                String resultUID;
                if (null != deviceInfo) {
                    resultUID = StringUtils.dealUIDData(deviceInfo.UID);
                } else {
                    resultUID = StringUtils.dealUIDData(scanResult);
                }

                // Default name: model/type name followed by the last digits of the UID
                if (StringUtils.isEmpty(device_name) && resultUID.length() > 4) {
                    if (addType == 4081) {
                        device_name = DeviceTypeName.getDeviceModeName(AddDeviceDrawableHelper.getDeviceMode()) + StringUtils.getLast3UID(resultUID);
                    } else {
                        device_name = getString(R.string.MyCameraStringMix_LuXiangJi) + StringUtils.getLast3UID(resultUID);
                    }
                }

                // A UID of 10 characters or fewer makes the click do nothing further, with no
                // message shown.
                if (resultUID.length() > 10) {
                    addDeviceToLocalDB();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 1114 from the child started with request 1113 is forwarded up unchanged, so
        // the whole add flow closes back to the original caller.
        if (requestCode == 1113 && resultCode == 1114) {
            this.setResult(1114, data);
            finish();
        }
    }

    private void addDeviceToLocalDB() {
        boolean hasAdd = false;
        // The duplicate check always uses the normalized scanResult, even when deviceInfo supplies
        // the UID that is actually added.
        if (MainCameraFragment.getLoaclDevice(StringUtils.dealUIDData(scanResult)) != null) {
            hasAdd = true;
        }
        // In VR mode an installation direction must have been chosen before anything is stored.
        if (isVRmode && faceDirection == -1) {
            getHelper().showMessage(R.string.MyCameraStringMix_QingXuanZeSheXiangJiAZFX);
            return;
        }
        // For an existing device the screen still returns 1114, but the intent carries no "db_id"
        // extra.
        if (hasAdd) {
            getHelper().showMessage(R.string.MyCameraStringMix_GaiSheYingJiYiCunZQSRLYGBH);
            Intent intent = new Intent();
            setResult(1114, intent);
            finish();
        } else {
            if (null == deviceInfo) {
                if (MainCameraFragment.loginUserUI()) {
                    // This only sends the request; tagging, the toast and goNext happen in
                    // addDeviceCallback once the server answers.
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(StringUtils.dealUIDData(scanResult), device_pwd, device_name, "admin", addType == 177 ? 1 : 0);
                } else {
                    // Offline add: 177 maps to 0 here but to 1 in the network call, and the
                    // channel and AP-mode slots are fixed at 0 because no LAN search data exists.
                    db_id = DatabaseManager.getInstance().addDevice(
                            device_name, StringUtils.dealUIDData(scanResult), "", "",
                            "admin", device_pwd, 3, 0, 0, 0, 0,
                            4, addType == 177 ? 0 : 1, faceDirection, isVRmode ? 1 : 0, enterTyp,hotDotName,hotDotPassWord);
                    // The notification tag is registered before goNext closes the screen.
                    NotificationTagManager.getInstance().addTag(StringUtils.dealUIDData(scanResult));
                    goNext();
                }

            } else {
                if (MainCameraFragment.loginUserUI()) {
                    // This path sends deviceInfo.UID as received, without the dealUIDData
                    // normalization used for scanned UIDs.
                    RetrofitRxJavaNetWorkUtils.getInstance().addDevice(deviceInfo.UID, device_pwd, device_name, "admin", addType == 177 ? 1 : 0);
                } else {
                    // The channel count and AP-mode support come from the LAN search result
                    // instead of the zeros used for scanned devices.
                    db_id = DatabaseManager.getInstance().addDevice(
                            device_name, deviceInfo.UID, "", "", "admin", device_pwd,
                            3, 0, 0, deviceInfo.getDwSupportMaxChannelNs(),
                            deviceInfo.getFgSupportApMode(),
                            4, addType == 177 ? 0 : 1, faceDirection, isVRmode ? 1 : 0, enterTyp,hotDotName,hotDotPassWord);
                    NotificationTagManager.getInstance().addTag(deviceInfo.UID);
                    goNext();
                }
            }
        }
    }

    /**
     * goNext sets the application-wide add_mycamera flag, returns 1114 with db_id, and finishes
     * the screen.
     */
    public void goNext() {
        Toast.makeText(this,
                getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
                Toast.LENGTH_SHORT).show();
        MyActivityMix_UbiaApplication.add_mycamera = true;
        Intent intent = new Intent();
        intent.putExtra("db_id", db_id);
        setResult(1114, intent);
        finish();
    }

    /**
     * These interface callbacks are left empty because this screen reacts only to the add result.
     */
    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> deviceList) {

    }

    @Override
    public void addDeviceCallback(String deviceUid, boolean result) {
        if (null == deviceInfo) {
            if (result) {
                NotificationTagManager.getInstance().addTag(StringUtils.dealUIDData(scanResult));
                Toast.makeText(this,
                        getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
                        Toast.LENGTH_SHORT).show();
                goNext();

            } else {
                // On failure the screen stays open with its inputs, and the shared errorCode is
                // reported through the application object.
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }
        } else {
            if (result) {
                NotificationTagManager.getInstance().addTag(deviceInfo.UID);
                Toast.makeText(this,
                        getText(R.string.MyCameraStringMix_ChengGongTianJiaSheBei).toString(),
                        Toast.LENGTH_SHORT).show();
                goNext();
            } else {
                MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
            }
        }
    }

    @Override
    public void delDeviceCallback(String deviceUid, boolean result) {

    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo deviceDetailInfo) {

    }

    @Override
    public void editDevicePropertiesCallback(boolean result) {

    }

    @Override
    public void getSharelistCallback(List<ShareDevice> shareDeviceList) {

    }

    @Override
    public void addShareDeviceCallback(String deviceUid, boolean result) {

    }

    @Override
    public void changeDevicePwdCallback(String deviceUid, boolean result) {

    }
}
