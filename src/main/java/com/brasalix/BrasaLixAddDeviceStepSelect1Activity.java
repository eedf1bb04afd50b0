/*
 * Collects the home Wi-Fi name and password for adding a camera or an NVR child device, then
 * passes them to a fast-configure screen; it can also branch to LAN search, QR scan or hotspot
 * pairing. onCreate reads the device objects and IP extras, fills the SSID from the current
 * connection through WifiAdmin, and marks whether a network whose name starts with "MyAP" is
 * visible. onResume then restores any password saved for that SSID. The next button, either
 * directly or after an empty-password confirmation dialog, runs nextStep, which saves or clears
 * the password in preferences and starts the next screen. onActivityResult passes certain result
 * codes from those screens back to this activity's caller and finishes.
 */
package com.brasalix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylato.IOTC.IRegisterUBIAListener;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.MyActivityMix_AddDeivceIpcLanSearchActivity;
import com.sylato.MyActivityMix_ConnectWifiHotspotActivity;
import com.sylato.MyActivityMix_FastConfigureCameraActivity;
import com.sylato.MyActivityMix_FastConfigureNVRChildActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.PassValueUtil;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;
import com.velbevo.MyActivityMix_FastConfigureKeeperNVRChildActivity;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BrasaLixAddDeviceStepSelect1Activity extends BaseActivity implements IRegisterUBIAListener,
        View.OnClickListener {

    /**
     * Extras key under which a returning screen puts the chosen ScanResult, read by the
     * WIFI_SELECT branch of onActivityResult.
     */
    public static final String SELECT_WIFI_RESULT = "select wifi result";

    /**
     * Key into the PassValueUtil store, read once in onCreate into mSoftApSsid.
     */
    public static final String SOFT_AP_SSID = "soft ap ssid";
//EditText
    private EditText edtSSID;
    private EditTextDrawable edtKEY;
     private EditText edtUID, edtName, edtSecurityCode;

    private WifiAdmin wifiAdmin;
    private DeviceInfo deviceInfo, deviceInfoNVR;
    private String selectUidStr, key;
    private String mUserSelectedWifiSsid;
    private Button btnSearch, nextButton;
    private TextView selectUID;
    private PreferenceUtil mPreferenceUtil;
    MyProgressBar myProgressBar;
    private ListView devListView = null;
    private List list = new ArrayList();
    private String mSoftApSsid = "";
    private LinearLayout save_wifi_pwd_ll;
    private ImageView save_wifi_pwd_img;
    /**
     * Whether the password is kept per SSID. The save row toggles it, and onResume sets it from
     * whether a stored password exists.
     */
    private boolean isSavePwd;
    /**
     * Security type of the hotspot returned on a WIFI_SELECT result, computed by
     * ENC_TYPE.getSecurity.
     */
    private int SECURITY_MODE;

    /**
     * Compared against resultCode, not requestCode, in onActivityResult.
     */
    public static final int WIFI_SELECT = 2;
    /**
     * RESULT_SEARCH_DEV is the request code for the NVR fast-configure screen, and NO_ACTION is
     * the request code for the other screens started here. RES_PASS is a result code handed
     * straight back to this activity's caller.
     */
    private static final int RESULT_SEARCH_DEV = 1111,
	NO_ACTION = 1113, RES_PASS = 1114;

    private String ipString;
    /**
     * Taken from the INT_IP_STR extra, -1 when absent, and forwarded unchanged by nextStep.
     */
    private int ipAddress = -1;
    private int flag = 1;
    private boolean isFailAgain;
    /**
     * Evaluates to 1117. When the RESULT_SEARCH_DEV screen returns it, this activity reports 111
     * to its own caller instead.
     */
    private int NO_ACTION_RESULT = 1111+6;

    private ImageView rightIco;
    LinearLayout qr_add_device_ll, ap_add_device_ll;

    private void startInstall(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays true on API 22 and below. Above that, the scan and configuration read only run if
        // PermissionUtils reports the request as granted.
        boolean canScan = true;
        if (Build.VERSION.SDK_INT > 22) {
            canScan = PermissionUtils.requestPermission(this, 4);
        }
        setTitle(R.string.MyCameraStringMix_TianJiaSheXiangJi);
        setContentView(R.layout.mylayout_m20210508_brasalix_add_device_step1);

        mPreferenceUtil = PreferenceUtil.getInstance();
        mPreferenceUtil.init(BrasaLixAddDeviceStepSelect1Activity.this);
        // Which of these two is non-null later decides in nextStep between camera and NVR-child
        // configuration.
        deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
        deviceInfoNVR = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfoNVR");

        isFailAgain = getIntent().getBooleanExtra("isFailAgain",false);
        ipString = getIntent().getStringExtra("STR_IP_STR");
        ipAddress = getIntent().getIntExtra("INT_IP_STR",-1);
        initTitle();

        Bundle index = getIntent().getExtras();
        if (index != null) {
            selectUidStr = index.getString("selectUID");
        }
        mSoftApSsid = (String) PassValueUtil.getValue(SOFT_AP_SSID);
        selectUID = (TextView) findViewById(R.id.selectUID);
        selectUID.setText(selectUidStr);
        edtSSID = (EditText) findViewById(R.id.edtSSID);

        edtKEY = (EditTextDrawable)findViewById(R.id.edtKEY);

        edtName = (EditText) findViewById(R.id.edtNickName);
        nextButton = (Button) findViewById(R.id.nextButton);
        save_wifi_pwd_ll=findViewById(R.id.save_wifi_pwd_ll);
        save_wifi_pwd_img=findViewById(R.id.save_wifi_pwd_img);
        save_wifi_pwd_ll.setOnClickListener(this);
        nextButton.setOnClickListener(this);

		wifiAdmin = new WifiAdmin(BrasaLixAddDeviceStepSelect1Activity.this);
		if (wifiAdmin != null) {
			if (wifiAdmin.isWifiEnabled() == false) {
				ToastUtils.showShort(BrasaLixAddDeviceStepSelect1Activity.this, ""+getString(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ));
			}
		}
        //Scan ssid
        if (wifiAdmin != null && canScan) {
            mUserSelectedWifiSsid = wifiAdmin.getSSID().replace("\"", "");
            wifiAdmin.startScan(BrasaLixAddDeviceStepSelect1Activity.this);
            wifiAdmin.getConfiguration();
        }

        if (mUserSelectedWifiSsid != null && mUserSelectedWifiSsid.startsWith("\"")) {
            mUserSelectedWifiSsid.length();
        }

        if (wifiAdmin != null) {
            // The SSID is read again outside the permission check, so the field is filled even
            // when scanning was skipped. All double quotes are stripped, so a quoted "Home"
            // becomes Home.
            mUserSelectedWifiSsid = wifiAdmin.getSSID().replace("\"", "");
            edtSSID.setText(mUserSelectedWifiSsid);
        }

        // The SSID is already filled in, so input focus starts on the password.
        edtKEY.requestFocus();

        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //创建进度条
        myProgressBar = new MyProgressBar(BrasaLixAddDeviceStepSelect1Activity.this);
        // Runs right after startScan, so it checks whatever list WifiAdmin holds at that moment
        // and sets the found/not-found label.
        isDeviceFounded();
        findViewById(R.id.tv_notwant_wifi).setOnClickListener(this);
        // Adds a show/hide toggle to the password field, using the two drawables for its two
        // states.
        new PasswordUnSeeUtil(this, edtKEY).pwdUnSee(R.drawable.image_findmycamera_add_icon_seen_press, R.drawable.image_findmycamera_add_icon_seen);

        qr_add_device_ll = findViewById(R.id.qr_add_device_ll);
        qr_add_device_ll.setOnClickListener(this);
        ap_add_device_ll = findViewById(R.id.ap_add_device_ll);
        ap_add_device_ll.setOnClickListener(this);

    }

    //标题栏
    private void initTitle() {
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        TextView textView = (TextView) findViewById(com.libs.R.id.title);
        textView.setText(R.string.MyCameraStringMix_SheBeiWI_FIPD);
        rightIco = (ImageView)findViewById(R.id.right_image);
        rightIco.setImageResource(R.drawable.image_findmycamera_brasalix_lansearch_selector);
        rightIco.setVisibility(View.VISIBLE);
        rightIco.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These three checks run before the switch. finish() does not return early, so the switch
        // below still runs for the same result.
        if(requestCode == RESULT_SEARCH_DEV && resultCode == 1112){
            setResult(resultCode, data);
            finish();
        }
        // Translates result 1117 from the NVR screen into 111 for the caller.
        if(requestCode == RESULT_SEARCH_DEV && resultCode == NO_ACTION_RESULT){
            setResult(111, data);
            finish();
        }
        // Any screen started with NO_ACTION that reports RES_PASS ends this one with the same code
        // and data.
        if(requestCode == NO_ACTION && resultCode == RES_PASS){
            setResult(RES_PASS, data);
            finish();
        }
        // The switch keys on resultCode, so the WIFI_SELECT case matches a returned result code of
        // 2 whatever the request code was.
        switch (resultCode) {
            case Activity.RESULT_OK:
				/*二维码扫描的时候进入*/
                if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			        String result = data.getStringExtra("SCAN_RESULT");
                    if (result == null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            result = extras.getString("result");
                        }
                    }
                    if (result != null) {
                        // Texts longer than 20 characters are reduced to uppercase letters and
                        // digits. For example, "ID=ABCD-1234-EFGH-5678" (22 characters) becomes
                        // "IDABCD1234EFGH5678". Shorter texts are kept as they are.
                        if(result.length() > 20){
                            final char[] result_char = result.toCharArray();
                            result = "";
                            for(int i = 0; i < result_char.length; i++){
                                if(String.valueOf(result_char[i]).matches("[A-Z0-9]{1}")){
                                    result += result_char[i];
                                }
                            }
                        }
                        edtUID.setText(result);
                        edtName.requestFocus();
                    }
		        }
                break;
            case WIFI_SELECT:/*选择热点的时候*/
                if(data.getExtras() != null) {
                    ScanResult ssidResult = data.getExtras().getParcelable(SELECT_WIFI_RESULT);
                    if (ssidResult != null){
                        edtSSID.setText(ssidResult.SSID);
                        // Records the chosen network's security type alongside its name.
                        SECURITY_MODE = ENC_TYPE.getSecurity(ssidResult);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (myProgressBar != null) {
            myProgressBar.dismiss();
        }
        //停止配置
        WiFiDirectConfig.StopConfig();
        WiFiDirectConfig.unregisterUBICListener(this);
    }

    @Override
    public void CallbackNetconfigStatus(int i, String s) {
        // The status code is only logged. The uid string is kept in selectUidStr, and the
        // selectUID label is not updated here.
        Log.i("wifi", "CallbackNetconfigStatus:"+i+",uid:"+s);
        // An empty uid keeps the one already chosen. A null s would throw here.
        if (!s.isEmpty()){
            selectUidStr = s;
        }
    }

    @Override
    public void CallWifiConfigToAddDevice(int nErrorCode, Bundle data) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        switch (id){
            case R.id.left_ll:
                finish();
                break;
            case R.id.nextButton:
                // Kept in a field so that the confirm button of showWifiPwdDialog can proceed with
                // the same value.
                key = edtKEY.getText().toString();
                if(StringUtils.isEmpty(key)){
                    //弹出对话框提醒
                    showWifiPwdDialog();
                }else {
                    nextStep(key);
                }

                break;
            case R.id.save_wifi_pwd_ll:
                // Only the flag and the icon change here. The password is written or cleared when
                // nextStep runs.
                isSavePwd=!isSavePwd;
                if (isSavePwd){
                    save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
                }else {
                    save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
                }
                break;

            case R.id.tv_notwant_wifi:
                // Opens the system Wi-Fi settings. On return, onResume looks up a saved password
                // for the SSID currently in the field.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;

            case R.id.right_image://brasalix_lansearch
                intent = new Intent(BrasaLixAddDeviceStepSelect1Activity.this, MyActivityMix_AddDeivceIpcLanSearchActivity.class);
                intent.putExtra("ADDTYPE_CONFIG_STR",4081);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",241);
                // Started with NO_ACTION, so only a RES_PASS result from the LAN search has an
                // effect here. The QR and hotspot entries below follow the same rule.
                startActivityForResult(intent, NO_ACTION);
                break;
            case R.id.qr_add_device_ll://brasalix_qrcode
                intent = new Intent(BrasaLixAddDeviceStepSelect1Activity.this, CaptureActivity.class);
                intent.putExtra("hasAdd", true);
                intent.putExtra("ADDTYPE_CONFIG_STR",4081);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",-1);
                startActivityForResult(intent, NO_ACTION);
                break;
            case R.id.ap_add_device_ll:
                intent = new Intent(BrasaLixAddDeviceStepSelect1Activity.this, MyActivityMix_ConnectWifiHotspotActivity.class);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",242);
                intent.putExtra("ADDTYPE_CONFIG_STR",4081);
                startActivityForResult(intent, NO_ACTION);
                break;

        }

    }

    public void nextStep(String s){
        String ssid = edtSSID.getText().toString();
        // Measures the byte length after trimming, so an SSID made only of spaces counts as empty
        // and only a toast is shown.
        if (ssid.trim().getBytes().length<=0){
            ToastUtils.showShort(BrasaLixAddDeviceStepSelect1Activity.this,R.string.MyCameraStringMix_ShangWeiXuanZewifi);
        }else {
            Intent intent;
            Bundle bundle;
            // Preferences key is the SSID itself. Unchecking writes an empty string, which
            // onResume treats as no saved password.
            if (isSavePwd){
                mPreferenceUtil.putString(ssid,s);
            }else{
                mPreferenceUtil.putString(ssid,"");
            }
            // The NVR path is taken whenever deviceInfoNVR came in the intent, even if deviceInfo
            // is also present.
            if (deviceInfoNVR != null){
                // A versionNameSub of "13" selects the Keeper variants of the configure screens.
                // Any other value uses the standard ones.
                if(MyActivityMix_UbiaApplication.versionNameSub.equals("13"))
                {
                    intent = new Intent(this, MyActivityMix_FastConfigureKeeperNVRChildActivity.class);
                }
                else{
                    intent = new Intent(BrasaLixAddDeviceStepSelect1Activity.this, MyActivityMix_FastConfigureNVRChildActivity.class);
                }
                bundle = new Bundle();
                bundle.putSerializable("deviceInfoNVR", deviceInfoNVR);
            }else{
                if(MyActivityMix_UbiaApplication.versionNameSub.equals("13"))
                {
                    intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
                }
                else {
                    intent = new Intent(BrasaLixAddDeviceStepSelect1Activity.this, MyActivityMix_FastConfigureCameraActivity.class);
                }
                bundle = new Bundle();
                bundle.putSerializable("deviceInfo", deviceInfo);
            }
            // Both paths forward the same SSID, password, IP and retry extras, differing only in
            // the bundled device object.
            intent.putExtras(bundle);
            intent.putExtra("SSID_STR", ssid);
            intent.putExtra("SSID_KEY_STR2", s);
            intent.putExtra("INT_IP_STR",ipAddress);
            intent.putExtra("isFailAgain",isFailAgain);
            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR",240);
            // The NVR screen uses RESULT_SEARCH_DEV so its 1112 and 1117 results get forwarded.
            // The camera screen uses NO_ACTION, so only RES_PASS comes back through.
            if (deviceInfoNVR!=null){
                startActivityForResult(intent, RESULT_SEARCH_DEV);
            }else {
                startActivityForResult(intent, NO_ACTION);
            }
        }
    }

    /**
     * 显示wifi密码为空时的确认dialog
     */
    public void showWifiPwdDialog() {
        // Reuses a delete-confirmation layout. Its first two content views are hidden, and the
        // title and third line are replaced with the empty-password wording.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        //将自定义布局转换为View对象
        View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_device_del, null);
        // Touches outside the dialog do not dismiss it, so the user must choose cancel or
        // continue.
        dialog.setCanceledOnTouchOutside(false);//点击外部不可取消
        TextView title = view.findViewById(R.id.text_title);
        title.setText(R.string.MyCameraStringMix_JiXuXiaYiBu);
        TextView content = view.findViewById(R.id.comfirm_del_device_content);
        content.setVisibility(View.GONE);
        TextView content2 = view.findViewById(R.id.comfirm_del_device_content2);
        content2.setVisibility(View.GONE);
        TextView content3 = view.findViewById(R.id.comfirm_del_device_content3);
        content3.setText(R.string.MyCameraStringMix_GaiwifiMiMWK);
        TextView cancel = view.findViewById(R.id.comfirm_del_device_cancel);
        TextView comfirm = view.findViewById(R.id.comfirm_del_device_comfirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Proceeds with the key captured by the next-button click, which
                // StringUtils.isEmpty judged empty.
                nextStep(key);
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.show();
    }
    public final class ViewHolder{
        public TextView uid;
        public TextView ip;
    }

    private IntentFilter filter;

    /**
     * Looks through WifiAdmin's current scan list and returns true on the first SSID beginning
     * with "MyAP". Otherwise it shows the red not-found text and returns false.
     */
    private Boolean isDeviceFounded(){
        List<ScanResult> list = wifiAdmin.getWifiList();
        if (list!=null&&list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).SSID.startsWith("MyAP")){
                    // Overwrites selectUidStr with the network name. For example, a visible
                    // "MyAP_01" becomes the selected uid, while the selectUID label keeps the text
                    // it was given earlier in onCreate.
                    selectUidStr  = list.get(i).SSID;
                    ((TextView)findViewById(R.id.tv_isdevice_founded)).setTextColor(getResources().getColor(R.color.blue_light));
                    ((TextView)findViewById(R.id.tv_isdevice_founded)).setText(R.string.MyCameraStringMix_YiSouSuoDaoKeYongSXJ);
                    return true;
                }
            }
        }
        ((TextView)findViewById(R.id.tv_isdevice_founded)).setTextColor(getResources().getColor(R.color.txt_red));
        ((TextView)findViewById(R.id.tv_isdevice_founded)).setText(R.string.MyCameraStringMix_WeiSouSuoDaoKeYongSXJ);
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after every return to this screen, so the password field and
        // save icon always follow whatever SSID the field holds.
        String ssid = edtSSID.getText().toString();
        String p = mPreferenceUtil.getString(ssid);
        // A stored non-empty password turns saving on and fills the field. An empty or missing one
        // clears both.
        if (!StringUtils.isEmpty(p)){
            isSavePwd = true;
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
            edtKEY.setText(p);
        }else{
            isSavePwd = false;
            edtKEY.setText("");
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
        }
    }
}
