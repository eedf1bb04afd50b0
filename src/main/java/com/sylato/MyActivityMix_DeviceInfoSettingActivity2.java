/*
 * Shows one camera's settings page. It finds the device in the shared device list by UUID and UID,
 * draws its UID as a QR code, and shows its nickname, IP address and firmware details. From here
 * the user can rename the device, change its password, or start a firmware upgrade. Device replies
 * arrive through the channel callback registered in onCreate and the IP/update-state callback set
 * in initData; they reach the UI through runOnUiThread, through handler (message 817 fills the
 * version labels) or through checkHandler, which runs the upgrade wait. After an upgrade is
 * confirmed, checkHandler waits 30 s, reconnects the device while it is offline, asks for the last
 * update state, and turns the answer into message 101, 102 or 103, while message 104 advances a
 * simulated progress bar every 2 s.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * Implements the channel callback interface so CPPPPChannelManagement can deliver device replies
 * here once onCreate registers it. Only CallBackCameraAdvanceInfo,
 * CallBack_SetNewPasswordParamCallback and CallBack_Get_Updatefileinfo have bodies; every other
 * callback is left empty.
 */
public class MyActivityMix_DeviceInfoSettingActivity2 extends BaseActivity
        implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult {

    private ImageView back;
    private TextView title;
    private MyProgressBar mProgressBar;
    private EditText camera_new_pwd_et;
    /**
     * Static holder for the password sent in the last change request. It stays here until
     * CallBack_SetNewPasswordParamCallback reports result 0 and copies it into mDeviceInfo.
     */
    private static String newPassword;
    private TextView vender_name_tv, firmware_version_tv;
    private TextView device_uboot_tv, firmware_kernel_tv, firmware_filessystem_tv;
    /**
     * The very object held in MainCameraFragment.DeviceList, found by reference in onCreate.
     * Nickname, password and status changes made here therefore also change that shared list
     * entry.
     */
    private DeviceInfo mDeviceInfo;
    private RelativeLayout ip_rl;
    private TextView nike_name_tv, ip_tv, device_model_tv;
    private ImageView qr_code_iv;
    /**
     * Size in pixels requested from the QR writer. createQRImage trims the white margin off the
     * result, so the bitmap shown is smaller than this.
     */
    private int QR_WIDTH = 220, QR_HEIGHT = 220;

    /**
     * Filled by CallBackCameraAdvanceInfo and copied into the labels by handler when message 817
     * arrives.
     */
    private String vender = "", firmware_version = "", device_model = "";
    String dwUbootVer = "";
    String dwEnvVer = "";
    String dwKernelVer = "";
    String dwRootfsVer = "";
    String sAppVer = "";

    private LoadingDialog dialog = null;
    /**
     * Counts offline rechecks made by checkHandler message 100. When it reaches 50, the upgrade
     * wait ends as a failure. Every branch that leaves that loop resets it to 0.
     */
    private int checkCount = 0;
    RelativeLayout camera_checkupdate_change_rl;
    private String firmWareVersionName = "";
    /**
     * Gate so that only the first update-state reply after an upgrade is acted on. It is reset in
     * onCreate and again when the user confirms an upgrade in showUpdateDialo.
     */
    private boolean hasReceivedUpdateInfo = false;
    /**
     * Progress dialog shown during an upgrade. It is kept in a field so showUpdatedResult can
     * dismiss it before showing the outcome.
     */
    private AlertDialog mUpdateProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_ipc_device_setting);
        Bundle bundle = getIntent().getExtras();
        String devuuid = bundle.getString("dev_uuid");
        String devuid = bundle.getString("dev_uid");

        // Matches on both UUID and UID, ignoring case. The loop breaks, so the first matching
        // entry wins.
        for (DeviceInfo deviceInfo : MainCameraFragment.DeviceList) {
            if (devuuid.equalsIgnoreCase(deviceInfo.UUID) && devuid.equalsIgnoreCase(deviceInfo.UID)) {
                mDeviceInfo = deviceInfo;
                break;
            }
        }

        // No match leaves mDeviceInfo null. Returning here, before initView and callback
        // registration, keeps the later code that dereferences it from running.
        if (mDeviceInfo == null) {
            ToastUtils.showShort(this, "设备信息未读取到");
            finish();
            return;
        }

        initView();
        ((TextView) this.findViewById(R.id.uid_tv)).setText(devuid);
        createQRImage(devuid);

        // Registers this activity for channel replies before the request below is sent, so the
        // advance-info answer reaches CallBackCameraAdvanceInfo.
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        // The advance-info request goes out 500 ms later. Its answer comes back through
        // CallBackCameraAdvanceInfo, which fills the version labels by way of message 817.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo != null) {
                    CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID, 0);
                }
            }
        }, 500);
        // Cleared so that an update-state reply arriving after this point is acted on once.
        hasReceivedUpdateInfo = false;
        initData();

    }

    private void initView() {
        back = (ImageView) this.findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = (TextView) this.findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));
        qr_code_iv = (ImageView) this.findViewById(R.id.fq_code_iv);
        nike_name_tv = (TextView) this.findViewById(R.id.nike_name_tv);
        vender_name_tv = (TextView) this.findViewById(R.id.vender_name_tv);
        firmware_version_tv = (TextView) this.findViewById(R.id.firmware_version_tv);

        device_uboot_tv = (TextView) this.findViewById(R.id.device_uboot_tv);
        firmware_kernel_tv = (TextView) this.findViewById(R.id.firmware_kernel_tv);
        firmware_filessystem_tv = (TextView) this.findViewById(R.id.firmware_filessystem_tv);
        device_model_tv = (TextView) this.findViewById(R.id.device_model_tv);
        this.findViewById(R.id.left_ll).setOnClickListener(this);
        this.findViewById(R.id.nike_name_change_rl).setOnClickListener(this);
        this.findViewById(R.id.camera_pwd_change_rl).setOnClickListener(this);
        // The progress indicator starts hidden. It is shown when a password change is sent and
        // hidden by the IP, password and update-file replies.
        mProgressBar = new MyProgressBar(this, null);
        mProgressBar.hide();
        ip_rl = (RelativeLayout) this.findViewById(R.id.ip_rl);
        ip_tv = (TextView) this.findViewById(R.id.ip_tv);
        // Loading dialog that the update-file reply and showUpdateDialo dismiss. Being cancelable,
        // it can also be closed with the back button.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(true);
    }


    private void initData() {

        nike_name_tv.setText(mDeviceInfo.nickName);
        if (mDeviceInfo != null) {
            Log.i("deviceinfo", "816..............");
        }

        // Sends the IP request first, then installs the callback that receives its answer. The
        // same callback object also carries getNetGateLastUpdateState, the answer to the
        // getLastUpdateState request that checkHandler message 100 sends.
        CPPPPChannelManagement.getInstance().getDevIpAddress(mDeviceInfo.UID, 0);
        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {
            @Override
            public void getDevIpAddress(final boolean b, final String type) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.hide();
                        // The IP row stays hidden unless the reply reports success; type carries
                        // the address text that is shown.
                        if (b) {
                            ip_rl.setVisibility(View.VISIBLE);
                            ip_tv.setText(type);
                        }
                    }
                });
            }

            @Override
            public void getDevIpAndType(DevIpInfo info) {

            }

            @Override
            public void getNetGateLastUpdateState(boolean b, boolean b1) {
                // Maps the reply to checkHandler codes. b false gives 101; b true and b1 false
                // gives 102; both true gives 103. Message 103 shows success, and 101 and 102 show
                // failure.
                if (!hasReceivedUpdateInfo) {
                    if (b) {
                        if (b1) {
                            checkHandler.sendEmptyMessage(103);
                        } else {
                            checkHandler.sendEmptyMessage(102);
                        }
                    } else {
                        checkHandler.sendEmptyMessage(101);
                    }
                }
                // Set even when it was already true, so repeated replies are ignored until
                // showUpdateDialo clears it for the next upgrade.
                hasReceivedUpdateInfo = true;
            }

            @Override
            public void setNetWorkInfo(boolean b) {

            }
        });
    }

    /**
     * Encodes the UID as a QR code, trims the margin, and shows it in qr_code_iv. An empty or null
     * UID hides the image instead.
     */
    public void createQRImage(String uid) {
        try {
            if (uid == null || "".equals(uid) || uid.length() < 1) {
                qr_code_iv.setVisibility(View.GONE);
                return;
            }

            // Tells the writer to encode the UID as UTF-8 text.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(uid, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            // rec holds the left, top, width and height of the dark modules. Copying from the
            // rec[0], rec[1] offset drops the white border the writer adds; the copy is one column
            // and one row wider than rec's width and height.
            int[] rec = bitMatrix.getEnclosingRectangle();
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;

            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (bitMatrix.get(i + rec[0], j + rec[1]))
                        resMatrix.set(i, j);
                }
            }

            int w = resMatrix.getWidth();
            int h = resMatrix.getHeight();
            // Converts set bits to opaque black (0xff000000) and clear bits to opaque white
            // (0xffffffff), stored row by row with index y * w + x.
            int[] pixels = new int[w * h];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < h; x++) {
                    if (resMatrix.get(x, y))
                        pixels[y * w + x] = 0xff000000;
                    else
                        pixels[y * w + x] = 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Stride is w because each row in pixels is exactly w entries long.
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            qr_code_iv.setImageBitmap(bitmap);
            qr_code_iv.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll://返回按钮
                finish();
                break;
            case R.id.nike_name_change_rl:
                showNameDialo();
                break;
            case R.id.camera_pwd_change_rl:
                // A password change needs a live connection, so an offline device gets a toast
                // instead of the dialog. Renaming is handled locally and is not checked here.
                if (!mDeviceInfo.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);//当前设备不在线
                    return;
                }
                showPWDDialo();
                break;
        }
    }

    private String getVersion(int c) {
        byte[] b = new byte[4];
        StringBuffer strBuffer = new StringBuffer();
        b[3] = (byte) (c);
        b[2] = (byte) (c >>> 8);
        b[1] = (byte) (c >>> 16);
        b[0] = (byte) (c >>> 24);
        strBuffer.append(b[0] & 0xFF).append('.').append(b[1] & 0xFF).append('.').append(b[2] & 0xFF).append('.').append(b[3] & 0xFF);
        return strBuffer.toString();
    }

    private static String getString(byte[] bytes) {
        return StringUtils.getStringFromByte(bytes);
    }

    /**
     * 更改设备名称的dialo
     */
    private void showNameDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view1 = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(view1);
        final EditText camera_name_et = (EditText) view1.findViewById(R.id.camera_name_et);
        TextView cancelTv = (TextView) view1.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) view1.findViewById(R.id.name_change_ok);
        camera_name_et.setText(mDeviceInfo.nickName);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name made only of spaces counts as empty and is
                // rejected.
                String camera_name = camera_name_et.getText().toString().trim();
                if (camera_name.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);//请输入设备名称
                    return;
                }
                // The comparison ignores case, so changing "Cam" to "CAM" is treated as no change
                // and nothing is saved.
                if (!camera_name.equalsIgnoreCase(mDeviceInfo.nickName)) {
                    //更新数据库
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID, camera_name, "",
                            "", mDeviceInfo.viewAccount, mDeviceInfo.viewPassword, mDeviceInfo.EventNotification, mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
                    mDeviceInfo.nickName = camera_name;
                    //更新ui
                    mDeviceInfo.nickName = camera_name;
                    nike_name_tv.setText(camera_name);
                    // Devices of the isHsDevice kind also hold the name in mHs_PlayNode, so that
                    // copy is updated as well.
                    if (mDeviceInfo.isHsDevice) {
                        mDeviceInfo.mHs_PlayNode.setName(camera_name);
                    }
                }
                mAlertDialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * 更改设备密码的dialo
     */
    private void showPWDDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view1 = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mAlertDialog.setView(view1);
        final EditText camera_old_pwd_et = (EditText) view1.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) view1.findViewById(R.id.camera_new_pwd_et);
        TextView cancelTv = (TextView) view1.findViewById(R.id.name_change_cancel);
        TextView okTv = (TextView) view1.findViewById(R.id.name_change_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old_pwd = camera_old_pwd_et.getText().toString();
                String new_pwd = camera_new_pwd_et.getText().toString();
                // Checks run in order: both fields filled, then the old password equal to the
                // stored viewPassword, then the new password different from the old one. Only when
                // all pass is the request sent.
                if (camera_old_pwd_et.length() == 0 || new_pwd.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);//请完善信息
                    return;
                }
                // The old password is checked on the phone against the stored viewPassword; the
                // device is not asked.
                if (!old_pwd.equals(mDeviceInfo.viewPassword)) {
                    showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);//旧密码输入错误
                } else if (old_pwd.equals(new_pwd)) {
                    showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);//新旧密码一致，请输入不同的密码
                } else {
                    if (mDeviceInfo != null) {
                        // Sends the change request. The outcome arrives later in
                        // CallBack_SetNewPasswordParamCallback, which decides whether newPassword
                        // is kept.
                        CPPPPChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, old_pwd, new_pwd, 0);
                    }
                    newPassword = new_pwd;//修改成功后保存到数据库
                    mAlertDialog.dismiss();
                    mProgressBar.show();//显示进度框
                }

            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        // Adds a show/hide toggle with the two eye icons, on the new-password field only.
        new PasswordUnSeeUtil(this, camera_new_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        mAlertDialog.show();

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String s, String s1, String s2, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, int i26) {

    }

    /**
     * Runs on the callback's thread. It only copies the version strings into fields and posts 817,
     * so the labels are set by handler rather than from this thread.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String did, String jmodel, String jvendor,
                                          int version, int buadrate, int motor, int p2p,
                                          int platform, int hardware, int onvif,
                                          int pir, int extio, int iomask, int pantilt,
                                          int rfcurise, int alarmbit, int vga, int capacity,
                                          int free, int spcapacity, int spfree, int spstatus,
                                          int format, int extrecst, int extrecrd, int wifilv,
                                          int ddnssvr, int upnpst, int temphumst, byte[] temp,
                                          String dwUbootVer, String dwEnvVer, String dwKernelVer,
                                          String dwRootfsVer, String sAppVer,
                                          int dwBuildDate) {
        Log.i("IOTCamera", "DeviceInfoSetting callBackCameraAdvanceInfo did ="
                + did
                + ", jmodel = "
                + jmodel
                + ", jvendor = "
                + jvendor
                + ", version = "
                + version);
        firmware_version = version + "";
        device_model = jmodel;
        this.vender = jvendor;
        this.dwUbootVer = dwUbootVer;
        this.dwEnvVer = dwEnvVer;
        this.dwKernelVer = dwKernelVer;
        this.dwRootfsVer = dwRootfsVer;
        this.sAppVer = sAppVer;
        handler.sendEmptyMessage(817);
    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String s, byte[] bytes, int i) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBackGetWIFIList(String s, byte[] bytes, int i) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String s, int i, int i1) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String uid, int result, int useIOTCAccount) {
        // The result arrives off the UI thread, so the progress bar and toasts are handled inside
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.hide();
                // Result 0 is success; any other value shows the retry toast and leaves the stored
                // password unchanged.
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);//修改密码成功，请重新登录.
                    mDeviceInfo.viewPassword = newPassword;
                    //更新数据库
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID, mDeviceInfo.UID, mDeviceInfo.nickName, "",
                            "", "admin", mDeviceInfo.viewPassword, mDeviceInfo.EventNotification, mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
                    // After 500 ms the device is marked offline with connectionStatus 3 and its
                    // session is stopped, so the next connection has to log in with the new
                    // password.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
                            mDeviceInfo.Status = status;
                            mDeviceInfo.online = false;
                            mDeviceInfo.offline = true;
                            mDeviceInfo.lineing = false;
                            mDeviceInfo.connectionStatus = 3;

                            CPPPPChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);

                        }
                    }, 500);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);//修改密码失败，请重试
                }
            }
        });
    }

    @Override
    public void getNvrDeviceInfoCallback(String s, String s1, String s2, String s3, String s4, String s5, String s6, byte[] bytes) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean b) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean b) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, int i5, int i6) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String s, final UpdateType mUpdateType) {
        // Ignores the reply unless the MainCameraFragment.getRunningActivityName check, given this
        // class's simple name, returns true.
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.hide();
                if (mUpdateType.hasNewVersion()) {
                    LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());
                    // A data version of 32 is confirmed in place through showUpdateDialo. Any
                    // other value opens MyActivityMix_CheckUpdateFilesActivity with the update
                    // info and the device IDs.
                    if (mUpdateType.getDataver() == 32) {
                        showUpdateDialo(mUpdateType);
                    } else {
                        Intent intent = new Intent(MyActivityMix_DeviceInfoSettingActivity2.this, MyActivityMix_CheckUpdateFilesActivity.class).putExtra("mUpdateType", mUpdateType);
                        Bundle bundle = new Bundle();
                        bundle.putString("dev_uuid", mDeviceInfo.UUID);
                        bundle.putString("dev_uid", mDeviceInfo.UID);
                        intent.putExtras(bundle);
                        // Request code 0. onActivityResult only looks at the result code, and
                        // finishes this screen when that activity returns 123.
                        startActivityForResult(intent, 0);
                    }

                } else {
                    // No new version: the loading dialog is closed and the "already latest" toast
                    // is shown.
                    dialog.dismiss();
                    showToast(getHelper().getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));//当前已是最新版本
                }
            }
        });
    }

    @Override
    public void getWifiState(String s, int i, int i1) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean b) {

    }

    @Override
    public void callBack433Data(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, int i5, int i6) {

    }

    @Override
    public void callBack_PushEventData(String s, byte[] bytes, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

    }

    /**
     * 确认固件升级的dialo
     */
    private void showUpdateDialo(final UpdateType mUpdateType) {
        // The version name is saved because showUpdatedResult later quotes it in the success
        // message.
        dialog.dismiss();
        firmWareVersionName = mUpdateType.getIpcupgVer();
        final AlertDialog updateDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view1 = updateDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        updateDialog.setView(view1);
        TextView sys_show_tv = (TextView) view1.findViewById(R.id.sys_show_tv);
        sys_show_tv.setText(getText(R.string.MyCameraStringMix_QueRenDuiSheBei) + mDeviceInfo.nickName + getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW) + firmWareVersionName);
        TextView cancelTv = (TextView) view1.findViewById(R.id.name_change_cancel);
        final TextView okTv = (TextView) view1.findViewById(R.id.name_change_ok);
        okTv.setText(getString(R.string.MyCameraStringMix_QueDing));
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ORs leave isflag at 0x20, so imq becomes {0x20, 0, 0, 0, 0, 0, 0, 0}.
                byte isflag = 0;
                isflag |= 0x00;
                isflag |= 0x00;
                isflag |= 0x00;
                isflag |= 0x00;
                isflag |= 0x00;
                isflag |= 0x20;
                isflag |= 0x00;
                isflag |= 0x00;
                byte[] imq = new byte[8];

                imq[0] = isflag;
                // With the constants above, imq[0] is 0x20, so this toast only shows if every flag
                // bit is zero.
                if (imq[0] == 0) {
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                    return;
                }
                // After sending the upgrade command, the reply gate is cleared. The first state
                // check (message 100) is scheduled 30 s later to give the device time to restart.
                CPPPPChannelManagement.getInstance().setUpdatefileinfo(mDeviceInfo.UID, imq, 0);
                hasReceivedUpdateInfo = false;
                checkHandler.sendEmptyMessageDelayed(100, 30 * 1000);
                updateDialog.dismiss();
                showUpdateProgressDialog();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    /**
     * Bound to the thread that creates the activity. It handles only message 817, which copies the
     * advance-info fields into their labels.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Bundle bundle = msg.getData();

            byte[] data = bundle.getByteArray("data");
            Bundle bd = msg.getData();

            if (msg.what == 817) {
                Log.i("deviceinfo", "817..............");
                device_model_tv.setText(device_model);

                firmware_version_tv.setText(sAppVer);
                vender_name_tv.setText(vender);

                device_uboot_tv.setText(dwUbootVer);
                firmware_kernel_tv.setText(dwKernelVer);
                firmware_filessystem_tv.setText(dwRootfsVer);

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 123 from the update-files screen is passed up to this screen's caller, and this
        // screen finishes too.
        if (resultCode == 123) {
            setResult(123);
            finish();
        }
    }

    /**
     * Opens a session for the device with the given name, UID, account and password, after the
     * prefix log and the password trim below.
     */
    public void StartPPPP(String nickName, String sUID, String acc, String pwd) {
        // Takes the first three characters of the UID, so a UID shorter than three characters
        // makes substring throw.
        String prefix = sUID.substring(0, 3);
        // A matching prefix only writes a log line; the connection call below is the same either
        // way.
        if (prefix.equalsIgnoreCase("XTS")
                || prefix.equalsIgnoreCase("XIP")
                || prefix.equalsIgnoreCase("UID")
                || prefix.equalsIgnoreCase("SID")
                || prefix.equalsIgnoreCase("AID")
                || prefix.equalsIgnoreCase("MGW")
                || prefix.equalsIgnoreCase("XDB")
                || prefix.equalsIgnoreCase("PCS")) {
            LogHelper.d("server", "server-\u01bd\u0328LNK");
        }

        LogHelper.d("test", "server:" + prefix);
        String pwdd = pwd;
        // Passwords of 12 or more characters are cut to their first 11 characters. For example,
        // "abcdefghijkl" becomes "abcdefghijk"; shorter passwords pass unchanged.
        if (pwd.length() >= 12) {
            pwdd = pwd.substring(0, 11);
        }

        // The long fixed string is passed through unchanged as the last argument.
        CPPPPChannelManagement.getInstance().StartPPPP(nickName, sUID, acc, pwdd,
                "PFLXPHPGLKASSULNHUPELQPCEEHXEPEHIHLRIAAOLOARIBSQSTLPHZPAHYEJLUERPDLMLNLKEIHWEGHUHXIEEOEEEHELEK-$$");
    }


    /**
     * Closes the progress dialog and shows a one-button result dialog. b true builds the success
     * text with firmWareVersionName; b false uses a red title and the retry text.
     */
    private void showUpdatedResult(boolean b) {
        if (mUpdateProgressDialog != null) {
            mUpdateProgressDialog.dismiss();
        }

        String commonTitle = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String commonMsg = getString(R.string.MyCameraStringMix_SheBei) + " " + mDeviceInfo.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName;

        final AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mUpdatedResultDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        mUpdatedResultDialog.setView(view);
        TextView sys_title_tv = (TextView) view.findViewById(R.id.sys_title_tv);
        TextView sys_show_tv = (TextView) view.findViewById(R.id.sys_show_tv);

        if (!b) {
            commonTitle = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            sys_title_tv.setTextColor(getResources().getColor(R.color.red));
            commonMsg = getString(R.string.MyCameraStringMix_SheBei) + mDeviceInfo.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }

        sys_title_tv.setText(commonTitle);
        sys_show_tv.setText(commonMsg);
        sys_show_tv.setSingleLine(false);
        sys_show_tv.setGravity(Gravity.NO_GRAVITY);
        // The separator and cancel button are hidden, leaving only the OK button that dismisses
        // the dialog.
        view.findViewById(R.id.separator).setVisibility(View.GONE);
        TextView cancelTv = (TextView) view.findViewById(R.id.name_change_cancel);
        cancelTv.setVisibility(View.GONE);

        TextView okTv = (TextView) view.findViewById(R.id.name_change_ok);
        okTv.setText(getString(R.string.MyCameraStringMix_QueDing));
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdatedResultDialog.dismiss();
            }
        });

        mUpdatedResultDialog.show();
    }

    private ProgressBar configure_pb;
    private TextView configure_tv;
    private float progressValue = 0;

    /**
     * Resets progress to 0 and shows a progress dialog that cannot be closed by touching outside
     * it. The first 2 s tick (message 104) is then scheduled.
     */
    private void showUpdateProgressDialog() {
        progressValue = 0;

        mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mUpdateProgressDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(view);
        configure_pb = (ProgressBar) view.findViewById(R.id.configure_pb);
        configure_tv = (TextView) view.findViewById(R.id.configure_tv);
        // The bar's maximum is 125, so the 99 cap on ticks keeps it short of full; only message
        // 103 sets it to 125 and shows "100%".
        configure_pb.setMax(125);
        configure_tv.setText("0%");
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        mUpdateProgressDialog.show();

        checkHandler.sendEmptyMessageDelayed(104, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes every checkHandler code that can still be pending, so retries, reconnects and
        // progress ticks do not run after the activity is gone.
        super.onDestroy();
        checkHandler.removeMessages(1001);
        checkHandler.removeMessages(1002);
        checkHandler.removeMessages(100);
        checkHandler.removeMessages(101);
        checkHandler.removeMessages(102);
        checkHandler.removeMessages(103);
        checkHandler.removeMessages(104);

    }

    /**
     * Drives the upgrade wait. Code 1001 stops the session and 1002 starts it again. Code 100
     * polls the device state, 101 and 102 report failure, 103 reports success, and 104 advances
     * the progress bar.
     */
    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            LogHelper.v("main", "mDeviceInfo   升级新版本:" + msg.what + "    checkCount ="
                    + checkCount + "   mDeviceInfo.online=" + mDeviceInfo.online);

            if (msg.what == 1001) {
                CPPPPChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
            }

            if (msg.what == 1002) {
                StartPPPP(mDeviceInfo.nickName, mDeviceInfo.UID, mDeviceInfo.viewAccount, mDeviceInfo.viewPassword);
            }
            // Once the device is online, pending rechecks are removed and the last update state is
            // requested. The answer returns through getNetGateLastUpdateState in initData.
            if (msg.what == 100) {
                if (mDeviceInfo.online) {
                    this.removeMessages(100);
                    checkCount = 0;
                    // 得到最新升级信息
                    CPPPPChannelManagement.getInstance().getLastUpdateState(mDeviceInfo.UID, 0);
                } else {
                    // Allows up to 50 offline rounds, each about 10 s apart. Together with the
                    // first 30 s wait, that is roughly 530 s before the upgrade is reported as
                    // failed.
                    if (checkCount < 5 * 10) {
                        checkCount++;
                        // Each round stops the session after 100 ms, restarts it after 1000 ms,
                        // and checks again after 10 s, so the reconnect has time to bring the
                        // device back online.
                        sendEmptyMessageDelayed(1001, 100);
                        sendEmptyMessageDelayed(1002, 1000);
                        sendEmptyMessageDelayed(100, 10 * 1000);
                    } else {
                        // Out of rounds: the progress ticks stop, the failure dialog is shown, and
                        // the counter is reset.
                        this.removeMessages(100);
                        removeMessages(104);
                        showUpdatedResult(false);
                        checkCount = 0;
                    }
                }
            } else if (msg.what == 101) {
                // Both failure codes stop the progress ticks and show the failure dialog.
                removeMessages(104);
                showUpdatedResult(false);
            } else if (msg.what == 102) {
                showUpdatedResult(false);
                removeMessages(104);
            } else if (msg.what == 103) {
                // Success fills the bar to its 125 maximum, shows 100%, stops ticks, shows the
                // success dialog, and asks for the advance info again so the labels show the new
                // versions.
                progressValue = 125f;
                configure_pb.setProgress((int) progressValue);
                configure_tv.setText("100%");
                removeMessages(104);
                showUpdatedResult(true);
                //再次获取设备信息
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID, 0);
            } else if (msg.what == 104) {//每2000毫秒更新一次进度

                // Adds a random 0, 1 or 2 on each tick. For example, adding 1 then 2 gives 3.0, so
                // the bar shows 3 of 125 and the text reads "3.0%".
                int r = new Random().nextInt(3);
                progressValue += r;

                // Once the value reaches 99 or more, no further tick is scheduled and the bar
                // stays put until message 101, 102, 103 or the retry limit ends the wait.
                if (progressValue < 99f) {
                    configure_pb.setProgress((int) progressValue);
                    configure_tv.setText(progressValue + "%");
                    sendEmptyMessageDelayed(104, 2000);
                }
            }
        }
    };

}
