/*
 * Drives the settings screen for one NVR. It finds the device in MainCameraFragment.DeviceList
 * using the uuid and uid from the Intent, then shows its name, a QR code of the uid, firmware
 * versions, IP, disk state and alarm mode. It also offers rename, password change, firmware
 * upgrade, sharing and delete. Requests go out through the CPPPPChannelManagement singleton.
 * Replies arrive through the BridgeService callback, the RetrofitRxjavaDeviceIneterface callbacks
 * and two callback managers, and are moved onto the UI thread with runOnUiThread or a Handler
 * message before any view is touched. The firmware upgrade runs as a chain of checkHandler
 * messages: 100 reconnects and polls, 104 advances the progress bar, and 101, 102 and 103 end it.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.push.DevIpAddressCallback_Manager;
import com.baidu.push.DevIpAddressInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iomanager.AlarmmodeStatebackInterface;
import com.iomanager.GetAlarmmodeCallback_Manager;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import com.sylato.bean.UpdateType;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * Receives device replies as the BridgeService system-parameter callback, registered in onCreate.
 * For logged-in users it also receives cloud-account replies, registered in onStart and cleared in
 * onPause.
 */
public class MyActivityMix_NvrSettingActivity extends BaseActivity implements OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, RetrofitRxjavaDeviceIneterface {

    private ImageView qr_code_iv, back;
    private TextView firmware_version_tv, nike_name_tv,
            device_model_tv, record_model_tv, firmware_kernel_tv, device_uboot_tv,
            firmware_filessystem_tv, vender_name_tv, nvr_name_tv, disk_state_tv, sdcard_free_size_tv, ip_tv;
    private RelativeLayout ip_rl, camera_checkupdate_change_rl, recodetime_settings_change_rl;
    private LinearLayout nvr_setting_ll;
    private TextView delete_nvr;
    private View nvr_div;
    private ImageView have_new_tip_iv;
    private TextView title;

    /**
     * Pixel size asked of the QR encoder. The bitmap that is shown is smaller, because
     * createQRImage crops the blank border the encoder adds.
     */
    private int QR_WIDTH = 220, QR_HEIGHT = 220;
    private String dev_uid;

    private MyProgressBar mProgressBar;
    private TextView event_notification_tv;
    /**
     * -1 is the starting value. mRecordType is passed unchanged to the record-time list screen.
     */
    private int mRecordType = -1, mTotalSize = -1;

    /**
     * Written by getNvrDeviceInfoCallback and copied into the text views when handler message 817
     * runs.
     */
    private String vender = "", device_model = "", ipAdd = "";
    String dwUbootVer = "", dwEnvVer = "", dwKernelVer = "", dwRootfsVer = "", sAppVer = "";
    private byte[] recordtime;
    private EditText camera_new_pwd_et;

    private LoadingDialog dialog = null;
    /**
     * Counts reconnect attempts while waiting for the NVR to come back after an upgrade. It is
     * capped at 50 and reset on success or on giving up.
     */
    private int checkCount = 0;
    /**
     * The last update description from CallBack_Get_Updatefileinfo, read by checkUpdateFile on the
     * UI thread.
     */
    private UpdateType mUpdateType;
    /**
     * Version label taken from the update offer and reused in the success text of
     * showUpdatedResult.
     */
    private String firmWareVersionName = "";
    /**
     * Set when an update check is sent and cleared when CallBack_Get_Updatefileinfo arrives.
     * Repeated taps while a check is pending are ignored.
     */
    private boolean isGetUpdateDataFormClick = false;
    private DeviceInfo mDeviceInfo;
    /**
     * Becomes true once the NVR has reported its device info. The event-notification and
     * record-model rows refuse to open until then.
     */
    private boolean isGetSuccess = false;

    private RelativeLayout telravio_user_manager_rel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_setting_nvr);

        // The extras must carry dev_uuid and dev_uid. If either is missing, the calls below throw
        // before the device lookup.
        Bundle bundle = this.getIntent().getExtras();
        String dev_uuid = bundle.getString("dev_uuid");
        // The uid is upper-cased and then lowered again for uids that isHUASHIUID accepts. The
        // lookup compares with equalsIgnoreCase, so case only affects what is displayed and
        // encoded.
        dev_uid = bundle.getString("dev_uid").toUpperCase();
        if (UIFuntionUtil.isHUASHIUID(dev_uid)) {
            dev_uid = dev_uid.toLowerCase();
        }
        // Linear search; the first entry matching both uuid and uid is used.
        for (DeviceInfo mDevice : MainCameraFragment.DeviceList) {
            if (dev_uuid.equalsIgnoreCase(mDevice.UUID) &&
                    dev_uid.equalsIgnoreCase(mDevice.UID)) {
                mDeviceInfo = mDevice;
                break;
            }
        }
        // Without a matching device nothing below can run, because initView and initData
        // dereference mDeviceInfo. The screen therefore shows a toast and closes, and the return
        // stops onCreate there.
        if (mDeviceInfo == null) {
            ToastUtils.showShort(this,
                    getString(R.string.MyCameraStringMix_ShuJuYiChang));
            finish();
            return;
        }
        initView();
        // An offline NVR shows only the nvr_div block and hides the settings list.
        if (mDeviceInfo.online) {
            nvr_div.setVisibility(View.GONE);
            nvr_setting_ll.setVisibility(View.VISIBLE);
        } else {
            nvr_div.setVisibility(View.VISIBLE);
            nvr_setting_ll.setVisibility(View.GONE);
        }
        // For these uids the shown and encoded text is the stored device's UID in lower case, not
        // the value from the Intent.
        if (UIFuntionUtil.isHUASHIUID(dev_uid)) {
            dev_uid = mDeviceInfo.UID.toLowerCase();
        }
        ((TextView) findViewById(R.id.uid_tv)).setText(dev_uid);
        createQRImage(dev_uid);

        // Registers this activity for device replies: device info, disk info, password result and
        // update file info.
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);

        // The runnable is posted to the main looper, so initData below runs first. Its IP and
        // alarm-mode callbacks are therefore in place before these three queries go out 500 ms
        // later. mDiskList is emptied so the disk reply fills a clean list.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mDeviceInfo != null) {
                    CPPPPChannelManagement.getInstance().getMainDeviceInfo(mDeviceInfo.UID);
                    mDiskList.clear();
                    CPPPPChannelManagement.getInstance().getNvrDiskInfo(mDeviceInfo.UID);
                    CPPPPChannelManagement.getInstance().getNVRAlarmModeParam(mDeviceInfo.UID);


                }
            }
        }, 500);
        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cloud callbacks for delete, rename, share and password are registered only for logged-in
        // users, and onPause removes them again.
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(this);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Finds views and sets visibility from device role and app flags. It needs mDeviceInfo to be
     * set already, which onCreate guarantees.
     */
    private void initView() {
        back = findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.MyCameraStringMix_SheZhi));

        qr_code_iv = (ImageView) findViewById(R.id.fq_code_iv);
        have_new_tip_iv = findViewById(R.id.have_new_tip_iv);

        nike_name_tv = (TextView) findViewById(R.id.nike_name_tv);
        vender_name_tv = (TextView) findViewById(R.id.vender_name_tv);
        nvr_name_tv = (TextView) findViewById(R.id.nvr_name_tv);

        RelativeLayout qrcode_father_rl = findViewById(R.id.qrcode_father_rl);

        // In this UI mode a non-admin user does not see the QR block, and the name row gets a
        // different label.
        if (UIFuntionUtil.showHAICHUI()) {
            if (mDeviceInfo != null && !mDeviceInfo.isAdmin) {
                qrcode_father_rl.setVisibility(View.GONE);
            }
            nvr_name_tv.setText(R.string.MyCameraStringMix_JingShiZhuJiMingCheng);
        }

        firmware_version_tv = (TextView) findViewById(R.id.firmware_version_tv);
        device_uboot_tv = (TextView) findViewById(R.id.device_uboot_tv);
        firmware_kernel_tv = (TextView) findViewById(R.id.firmware_kernel_tv);
        firmware_filessystem_tv = (TextView) findViewById(R.id.firmware_filessystem_tv);
        device_model_tv = (TextView) findViewById(R.id.device_model_tv);
        record_model_tv = (TextView) findViewById(R.id.record_model_tv);
        sdcard_free_size_tv = (TextView) findViewById(R.id.sdcard_free_size_tv);
        disk_state_tv = (TextView) findViewById(R.id.disk_state_tv);

        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.nike_name_change_rl).setOnClickListener(this);
        findViewById(R.id.camera_pwd_change_rl).setOnClickListener(this);
        findViewById(R.id.record_model_change_rl).setOnClickListener(this);
        findViewById(R.id.disk_info_rl).setOnClickListener(this);
        findViewById(R.id.nvr_timezone_rl).setOnClickListener(this);
        recodetime_settings_change_rl = findViewById(R.id.recodetime_settings_change_rl);
        recodetime_settings_change_rl.setOnClickListener(this);
        findViewById(R.id.recodetime_settings_all_rl).setOnClickListener(this);
        findViewById(R.id.camera_checkupdate_change_rl).setOnClickListener(this);

        // Shown while an alarm-mode or password change is pending, and hidden by the matching
        // reply.
        mProgressBar = new MyProgressBar(this, null);
        mProgressBar.hide();

        ip_rl = (RelativeLayout) findViewById(R.id.ip_rl);
        ip_tv = (TextView) findViewById(R.id.ip_tv);

        nvr_setting_ll = findViewById(R.id.nvr_setting_ll);
        delete_nvr = findViewById(R.id.del_nvr_tv);
        nvr_div = findViewById(R.id.nvr_div);
        // The user-management row shows for every logged-in user. Otherwise it shows only when the
        // device is an NVR host and the user is its admin.
        if (UIFuntionUtil.showHAICHUI()) {
            if (MainCameraFragment.loginUserUI()) {
                telravio_user_manager_rel = findViewById(R.id.telravio_user_manager_rel);
                View telravio_user_manager_div = findViewById(R.id.telravio_user_manager_div);
                telravio_user_manager_rel.setVisibility(View.VISIBLE);
                telravio_user_manager_div.setVisibility(View.VISIBLE);
                telravio_user_manager_rel.setOnClickListener(this);
            } else {
                telravio_user_manager_rel = findViewById(R.id.telravio_user_manager_rel);
                View telravio_user_manager_div = findViewById(R.id.telravio_user_manager_div);
                if (mDeviceInfo.isNvrHost && mDeviceInfo.isAdmin) {
                    telravio_user_manager_rel.setVisibility(View.VISIBLE);
                    telravio_user_manager_div.setVisibility(View.VISIBLE);
                    telravio_user_manager_rel.setOnClickListener(this);
                } else {
                    telravio_user_manager_div.setVisibility(View.GONE);
                    telravio_user_manager_rel.setVisibility(View.GONE);
                }
            }
        }
        delete_nvr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelNVRDialog();
            }
        });
        // Loading dialog used during the update check. showUpdateDialo or checkUpdateFile closes
        // it.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(true);
        event_notification_tv = findViewById(R.id.event_notification_tv);

        findViewById(R.id.push_management_rl).setOnClickListener(this);

        // The push-management and event-notification rows appear only for the version-name
        // suffixes 23, 56 and 29. Any other suffix hides both.
        if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23") || MyActivityMix_UbiaApplication.versionNameSub.equals("56") || MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")) {
            findViewById(R.id.push_management_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.event_notification_change_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.event_notification_change_rl).setOnClickListener(this);
        }
        else {
            findViewById(R.id.event_notification_change_rl).setVisibility(View.GONE);
            findViewById(R.id.push_management_rl).setVisibility(View.GONE);
        }

        // A shared device never shows its QR block. With HTTP login the share row shows only for
        // devices the user owns; without it the share row is always hidden. Nothing happens if the
        // layout has no share row.
        if (MyActivityMix_UbiaApplication.isHttpLogin) {
            RelativeLayout sharelogin_rl = findViewById(R.id.sharelogin_rl);
            if (sharelogin_rl != null) {
                sharelogin_rl.setOnClickListener(this);
                if (mDeviceInfo.isShare) {
                    ((RelativeLayout) findViewById(R.id.qrcode_father_rl)).setVisibility(View.GONE);
                    sharelogin_rl.setVisibility(View.GONE);

                } else {
                    sharelogin_rl.setVisibility(View.VISIBLE);
                    ((RelativeLayout) findViewById(R.id.qrcode_father_rl)).setVisibility(View.VISIBLE);
                }
            }

        } else {
            RelativeLayout sharelogin_rl = findViewById(R.id.sharelogin_rl);
            if (sharelogin_rl != null) {
                sharelogin_rl.setOnClickListener(this);
                sharelogin_rl.setVisibility(View.GONE);
                if (mDeviceInfo.isShare) {
                    ((RelativeLayout) findViewById(R.id.qrcode_father_rl)).setVisibility(View.GONE);
                } else {
                    ((RelativeLayout) findViewById(R.id.qrcode_father_rl)).setVisibility(View.VISIBLE);
                }
            }
        }
        showAndHideView();
    }

    /**
     * ISSHOW_P2PMODE switches the password, record-model, uboot, file-system and update rows on or
     * off together.
     */
    private void showAndHideView() {
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            findViewById(R.id.camera_pwd_change_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.record_model_change_rl).setVisibility(View.VISIBLE);

            findViewById(R.id.uboot_rl).setVisibility(View.VISIBLE);
            findViewById(R.id.file_system).setVisibility(View.VISIBLE);

            findViewById(R.id.camera_checkupdate_change_rl).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.camera_pwd_change_rl).setVisibility(View.GONE);
            findViewById(R.id.record_model_change_rl).setVisibility(View.GONE);

            findViewById(R.id.uboot_rl).setVisibility(View.GONE);
            findViewById(R.id.file_system).setVisibility(View.GONE);

            findViewById(R.id.camera_checkupdate_change_rl).setVisibility(View.GONE);
        }
    }


    /**
     * A confirmation dialog. Only the positive button deletes; the negative listener does nothing
     * beyond the dialog's own dismissal.
     */
    public void showDelNVRDialog() {
        new android.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getText(R.string.MyCameraStringMix_JingGao))
                .setMessage(getText(R.string.MyCameraStringMix_ShiFouShanChuGaiLuXJ))
                .setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDeleteMyNVR();
                    }
                })
                .setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Removes the NVR in up to three places. For a logged-in user it sends a server delete, whose
     * reply comes later in delDeviceCallback. It then removes the local database row and the main
     * list entry by uid. The screen closes right away with result 1114, carrying the removed row
     * count and the uid.
     */
    public void doDeleteMyNVR() {
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().delDevice(dev_uid);
        }
        Long num = DatabaseManager.getInstance().removeDeviceByUID(dev_uid);
        MainCameraFragment.getInstance().removeDeviceByUID(dev_uid);
        LogHelper.d("removeDeviceByUID", dev_uid + "   removeDeviceByUID num:" + num);
        // The in-memory list entry is removed only when the database reported at least one deleted
        // row.
        if (num > 0) {
            MainCameraFragment.DeviceList.remove(mDeviceInfo);
        }
        Intent intent = new Intent();
        intent.putExtra("db_id", num.longValue());
        intent.putExtra("uid", dev_uid);
        setResult(1114, intent);
        finish();
    }

    /**
     * Sends the IP query and installs the handlers for IP, update-state and alarm-mode replies.
     */
    private void initData() {
        nike_name_tv.setText(mDeviceInfo.nickName);

        if (mDeviceInfo != null) {
            Log.i("deviceinfo", "816..............");
        }

        // Asks for the IP address on channel 0. The answer arrives in getDevIpAddress below.
        CPPPPChannelManagement.getInstance().getDevIpAddress(mDeviceInfo.UID, 0);
        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {
            @Override
            public void getDevIpAddress(boolean success, String ipAddress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.hide();

                        if (success) {
                            ip_rl.setVisibility(View.VISIBLE);
                            ip_tv.setText(ipAddress);
                        }
                    }
                });

            }

            @Override
            public void setNetWorkInfo(boolean Result) {

            }

            @Override
            public void getNetGateLastUpdateState(boolean result, boolean bHaveNew) {
                if (result) {
                    if (bHaveNew) {
                        checkHandler.sendEmptyMessage(103);
                    } else {
                        checkHandler.sendEmptyMessage(102);
                    }
                } else {
                    checkHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void getDevIpAndType(DevIpInfo mDevIpInfo) {

            }
        });


        GetAlarmmodeCallback_Manager.getInstance().setmCallback(new AlarmmodeStatebackInterface() {
            @Override
            public void GetAlarmmodecallback(int Alarmmode, boolean success) {
                mAlarmmode = Alarmmode;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAlarmmode(Alarmmode);
                        if (mProgressBar != null) {
                            mProgressBar.dismiss();
                        }
                    }
                });

            }

            @Override
            public void SetAlarmmodecallback(boolean success) {
                CPPPPChannelManagement.getInstance().getNVRAlarmModeParam(dev_uid);
            }
        });

    }


    /**
     * Modes 0 to 3 map to silent, ring, vibrate, and vibrate with ring. Any other value, such as
     * the starting -1, leaves the label unchanged.
     */
    private void setAlarmmode(int Alarmmode) {
        if (Alarmmode == 0) {
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        } else if (Alarmmode == 1) {
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        } else if (Alarmmode == 2) {
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        } else if (Alarmmode == 3) {
            event_notification_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        }

    }

    /**
     * Encodes the text as a UTF-8 QR code into qr_code_iv. A null or empty text hides the view,
     * and a WriterException is printed with the view left as it was.
     */
    public void createQRImage(String url) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                qr_code_iv.setVisibility(View.GONE);
                return;
            }
            if (UIFuntionUtil.isHUASHIUID(dev_uid)) {
                url = url.toLowerCase();
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter cwt = new QRCodeWriter();
            BitMatrix bytes = cwt.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH,
                    QR_HEIGHT, hst);

            // Crop the blank margin around the code
            int[] rec = bytes.getEnclosingRectangle();
            // getEnclosingRectangle returns {left, top, width, height} of the dark area. For
            // example, {10, 10, 200, 200} gives a 201 by 201 matrix filled from cells 10 to 210 of
            // the original.
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (bytes.get(i + rec[0], j + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }

            int widthEx = resMatrix.getWidth();
            int heightEx = resMatrix.getHeight();

            // Row-major ARGB buffer: dark cells become opaque black (0xff000000) and light cells
            // opaque white (0xffffffff). Index y * widthEx + x places cell (x, y).
            int[] pixels = new int[widthEx * heightEx];
            for (int y = 0; y < widthEx; y++) {
                for (int x = 0; x < heightEx; x++) {
                    if (resMatrix.get(x, y)) {
                        pixels[y * widthEx + x] = 0xff000000;
                    } else {
                        pixels[y * widthEx + x] = 0xffffffff;
                    }

                }
            }

            // ARGB_8888 holds the opaque 32-bit colours written above. Setting the image and
            // making the view visible replace any earlier code.
            Bitmap bitmap = Bitmap.createBitmap(widthEx, heightEx,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthEx, 0, 0, widthEx, heightEx);
            qr_code_iv.setImageBitmap(bitmap);
            qr_code_iv.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Central click dispatcher for the rows registered in initView. Most device actions check
     * online state first and show a toast instead when the NVR is offline.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.nike_name_change_rl:
                showNameDialo();
                break;
            case R.id.event_notification_change_rl:
                // Alarm mode can only be edited when the device is online and has already answered
                // the device-info query.
                if (!mDeviceInfo.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                if (!isGetSuccess){
                    showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                    return;
                }
                showAlarmDialo();
                break;
            case R.id.camera_pwd_change_rl:
                if (!mDeviceInfo.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                showPWDDialo();
                break;
            case R.id.record_model_change_rl:
                if (!mDeviceInfo.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                if (!isGetSuccess){
                    showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                    return;
                }
                Intent intent_setting = new Intent();
                intent_setting.putExtra("dev_uid", mDeviceInfo.UID);
                intent_setting.setClass(MyActivityMix_NvrSettingActivity.this, MyActivityMix_NvrChildRecordSettingActivity.class);
                startActivity(intent_setting);
                break;
            case R.id.disk_info_rl:
                // The disk query is re-sent only after a failure (message 103 clears the flag).
                // While the first query is pending, a tap does nothing.
                if (isGetDiskInfoSuccess == false) {
                    mDiskList.clear();
                    disk_state_tv.setText(getString(R.string.MyCameraStringMix_HuoQuZhong));
                    CPPPPChannelManagement.getInstance().getNvrDiskInfo(mDeviceInfo.UID);
                }
                break;
            case R.id.camera_checkupdate_change_rl:
                if (mDeviceInfo.online) {
                    // Only one update check can be pending at a time. The guard is released in
                    // CallBack_Get_Updatefileinfo.
                    if (isGetUpdateDataFormClick) {
                        return;
                    }
                    isGetUpdateDataFormClick = true;
                    CPPPPChannelManagement.getInstance().GetNvrUpdatefileinfo(mDeviceInfo.UID);

                    dialog.show();
                    dialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiHuoQuXinXi));
                } else {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;

            // Opens the record-time list for channel 0, handing on mRecordType unchanged.
            case R.id.recodetime_settings_change_rl:
                Intent intent_recodetime = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("dev_uuid", mDeviceInfo.UUID);
                bundle.putString("dev_uid", mDeviceInfo.UID);
                bundle.putInt("nvrChannel", 0);
                bundle.putInt("mRecordType", mRecordType);
                intent_recodetime.putExtras(bundle);

                intent_recodetime.setClass(MyActivityMix_NvrSettingActivity.this, MyActivityMix_RecodeTimeListActivity.class);
                startActivity(intent_recodetime);
                break;
            // The extra named dev_uid carries the device UUID here, not its UID.
            case R.id.nvr_timezone_rl:
                Intent intent_nvrTimezone = new Intent();
                intent_nvrTimezone.putExtra("dev_uid", mDeviceInfo.UUID);
                intent_nvrTimezone.setClass(MyActivityMix_NvrSettingActivity.this, MyActivityMix_NvrTimezoneActivity.class);
                startActivity(intent_nvrTimezone);
                break;
            case R.id.sharelogin_rl:
                showShareUserDialo();
                break;
            case R.id.push_management_rl:
                Intent intent = new Intent(this, MyActivityMix_PushManagementNVRLocalActivity.class);
                // Passes dev_uid, which may have been lower-cased in onCreate, rather than
                // mDeviceInfo.UID.
                intent.putExtra("uid", dev_uid);
                startActivity(intent);
                break;
            case R.id.telravio_user_manager_rel:
                // Logged-in users manage shares by uid with no online check. Otherwise the device
                // must be online, and the whole serialized DeviceInfo is handed to the NVR user
                // screen.
                if (MainCameraFragment.loginUserUI()) {
                    Intent intent_hsuser = new Intent();
                    Bundle bundle_hsuser = new Bundle();
                    bundle_hsuser.putString("uid", mDeviceInfo.UID);
                    intent_hsuser.putExtras(bundle_hsuser);
                    intent_hsuser.setClass(this, MyActivityMix_ManagementShareUserActivity.class);
                    startActivity(intent_hsuser);
                } else {
                    if (!mDeviceInfo.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    Intent intent_nvruser = new Intent();
                    Bundle bundle_nvruser = new Bundle();
                    bundle_nvruser.putSerializable("mDeviceInfo", mDeviceInfo);
                    intent_nvruser.putExtras(bundle_nvruser);
                    intent_nvruser.setClass(this, MyActivityMix_TelravioUserManagermentActivity.class);
                    startActivity(intent_nvruser);
                }

                break;
            default:
                break;

        }

    }

    /**
     * Last alarm mode reported by the device. It stays -1 until the first reply, and in that state
     * no option is highlighted.
     */
    private int mAlarmmode = -1;

    /**
     * The four options are listed in the same 0 to 3 order that setAlarmmode uses. Picking one
     * sends that mode and closes the dialog; the current mode is drawn in blue.
     */
    private void showAlarmDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mAlertDialog.setView(view);
        TextView choose_title = view.findViewById(R.id.setting_title_tv);
        TextView OPTIONS01_tv = view.findViewById(R.id.options01_tv);
        TextView OPTIONS02_tv = view.findViewById(R.id.options02_tv);
        TextView OPTIONS03_tv = view.findViewById(R.id.options03_tv);
        TextView OPTIONS04_tv = view.findViewById(R.id.options04_tv);
        choose_title.setText(getString(R.string.MyCameraStringMix_ShiJianTongZhi));
        OPTIONS01_tv.setText(getString(R.string.MyCameraStringMix_TuiSongJingYin));
        OPTIONS01_tv.setVisibility(View.VISIBLE);
        OPTIONS02_tv.setText(getString(R.string.MyCameraStringMix_TuiSongLingSheng));
        OPTIONS02_tv.setVisibility(View.VISIBLE);
        OPTIONS03_tv.setText(getString(R.string.MyCameraStringMix_TuiSongZhenDong));
        OPTIONS03_tv.setVisibility(View.VISIBLE);
        OPTIONS04_tv.setText(getString(R.string.MyCameraStringMix_ZhenDongHeLingSheng));
        OPTIONS04_tv.setVisibility(View.VISIBLE);

        if (mAlarmmode == 0) {
            OPTIONS01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mAlarmmode == 1) {
            OPTIONS02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mAlarmmode == 2) {
            OPTIONS03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mAlarmmode == 3) {
            OPTIONS04_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        OPTIONS01_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(0);
                mAlertDialog.dismiss();
            }
        });
        OPTIONS02_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(1);
                mAlertDialog.dismiss();
            }
        });
        OPTIONS03_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(2);
                mAlertDialog.dismiss();
            }
        });
        OPTIONS04_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendChangeAlarm(3);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * The progress bar stays up until SetAlarmmodecallback re-queries the mode and
     * GetAlarmmodecallback dismisses it.
     */
    private void sendChangeAlarm(int i) {
        mProgressBar.show();
        CPPPPChannelManagement.getInstance().SetNVRAlarmModeParam(mDeviceInfo.UID, i);
    }


    /**
     * Written from the disk-info callback and read by changeDiskInfo through handler message 102.
     * It is cleared before each new query so results are not appended twice.
     */
    private List<NvrDiskInfo> mDiskList = new ArrayList<NvrDiskInfo>();
    String normalArea = "", abnormalArea = "";
    double tSpace = 0.00;
    double fSpace = 0.00;

    /**
     * Starts true so a tap during the first automatic query does not send a second one.
     */
    boolean isGetDiskInfoSuccess = true;

    /**
     * Builds the disk summary from mDiskList with 1-based disk numbers joined by an ideographic
     * comma. For example, disks [ok, bad, ok] with totals 512000 and 1024000 give "2" plus the
     * damaged suffix, a comma, "1、3" plus the normal suffix, and sizes like 500 + 1000 = 1500
     * shown as "…G/1500G". An empty list gives just the normal suffix and "0G/0G".
     */
    private void changeDiskInfo() {
        normalArea = "";
        abnormalArea = "";
        tSpace = 0.00;
        fSpace = 0.00;
        for (int i = 0; i < mDiskList.size(); i++) {
            NvrDiskInfo mDiskInfo = mDiskList.get(i);
            if (mDiskInfo.isdIsAbnormal()) {
                if (abnormalArea.equals("")) {
                    abnormalArea = "" + (i + 1);
                } else {
                    abnormalArea += "\u3001" + (i + 1);
                }
            } else {
                if (normalArea.equals("")) {
                    normalArea = "" + (i + 1);
                } else {
                    normalArea += "\u3001" + (i + 1);
                }
            }
            // Each disk size is divided by 1024 and summed as a double. The later int cast
            // truncates, so 1500.9 shows as 1500.
            tSpace = tSpace + mDiskInfo.getTotalSpace() / 1024.00f;
            fSpace = fSpace + mDiskInfo.getFreeSpace() / 1024.00f;
        }
        String diskState;
        if (abnormalArea.length() > 0 && normalArea.length() > 0) {
            diskState = abnormalArea + getString(R.string.MyCameraStringMix_QuSunHuai) + "," + normalArea + getString(R.string.MyCameraStringMix_QuZhengChang);
        } else if (abnormalArea.length() > 0){
            diskState = abnormalArea + getString(R.string.MyCameraStringMix_QuSunHuai);
        } else {
            diskState = normalArea + getString(R.string.MyCameraStringMix_QuZhengChang);
        }
        disk_state_tv.setText(diskState);
        sdcard_free_size_tv.setText((int) fSpace / 1 + "G/" + (int) tSpace / 1 + "G");

    }

    // Formats a packed 32-bit version as "a.b.c.d"
    private String getVersion(int version) {
        byte[] parts = new byte[4];
        StringBuffer sb = new StringBuffer();
        parts[3] = (byte) version;
        parts[2] = (byte) (version >>> 8);
        parts[1] = (byte) (version >>> 16);
        parts[0] = (byte) (version >>> 24);
        return sb.append(parts[0] & 0xff).append('.').append(parts[1] & 0xff).append('.')
                .append(parts[2] & 0xff).append('.').append(parts[3] & 0xff).toString();
    }

    /**
     * Static overload picked only for a byte[] argument, so the getString(int) resource calls
     * elsewhere still resolve to the Activity method.
     */
    private static String getString(byte[] buf) {
        return StringUtils.getStringFromByte(buf);
    }


    /**
     * Rename dialog. A blank trimmed name is rejected, and a name equal to the current one
     * ignoring case just closes the dialog.
     */
    private void showNameDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(view);
        final EditText camera_name_et = view.findViewById(R.id.camera_name_et);
        TextView name_change_cancel = view.findViewById(R.id.name_change_cancel);
        TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
        TextView name_change_ok = view.findViewById(R.id.name_change_ok);
        if (UIFuntionUtil.showHAICHUI()) {
            setting_title_tv.setText(R.string.MyCameraStringMix_XiuGaiJingShiZhuJiMC);
        }

        camera_name_et.setText(mDeviceInfo.nickName);
        name_change_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraNewName = camera_name_et.getText().toString().trim();
                if (cameraNewName.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                    return;
                }
                if (!cameraNewName.equalsIgnoreCase(mDeviceInfo.nickName)) {
                    // For logged-in users the new name is applied in memory at once and sent to
                    // the server as property cname. editDevicePropertiesCallback only reports a
                    // failure and does not roll the name back.
                    if (MainCameraFragment.loginUserUI()) {
                        mDeviceInfo.nickName = cameraNewName;
                        mDeviceInfo.nickName = cameraNewName;
                        if (mDeviceInfo.isHsDevice) {
                            mDeviceInfo.mHs_PlayNode.setName(cameraNewName);
                        }
                        nike_name_tv.setText(cameraNewName);
                        RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(mDeviceInfo.UID, "cname", cameraNewName);
                    }
                    // The local row is always rewritten by DBID with the new name. Account,
                    // password, notification, channel and public flag are kept, and two empty
                    // strings go in the other slots.
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID,
                            mDeviceInfo.UID,
                            cameraNewName,
                            "",
                            "",
                            mDeviceInfo.viewAccount,
                            mDeviceInfo.viewPassword,
                            mDeviceInfo.EventNotification,
                            mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
                    mDeviceInfo.nickName = cameraNewName;
                    if (mDeviceInfo.isHsDevice) {
                        mDeviceInfo.mHs_PlayNode.setName(cameraNewName);
                    }
                    nike_name_tv.setText(cameraNewName);
                }
                mAlertDialog.dismiss();
            }
        });
        name_change_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Shared with handler message 100, which applies the same name after a successful change.
     */
    String cameraNewName;

    /**
     * Password dialog. The old password must equal the stored viewPassword exactly, the new one
     * must differ from it, and neither may be empty.
     */
    private void showPWDDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mAlertDialog.setView(view);
        final EditText camera_old_pwd_et = view.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = view.findViewById(R.id.camera_new_pwd_et);
        TextView name_change_cancel = view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = view.findViewById(R.id.name_change_ok);
        TextView setting_title_tv = view.findViewById(R.id.setting_title_tv);
        if (UIFuntionUtil.showHAICHUI()) {
            setting_title_tv.setText(R.string.MyCameraStringMix_XiuGaiJingShiZhuJiMM);
        }

        name_change_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldpassword = camera_old_pwd_et.getText().toString();
                String newpassword = camera_new_pwd_et.getText().toString();
                if (camera_old_pwd_et.getText().length() == 0 || newpassword.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }

                if (!oldpassword.equals(mDeviceInfo.viewPassword)) {
                    showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
                    return;
                }

                if (oldpassword.equals(newpassword)) {
                    showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
                    return;
                }

                // The new value is kept in the static newPassword because the device's answer
                // arrives later in CallBack_SetNewPasswordParamCallback. The progress bar stays
                // until then.
                if (mDeviceInfo != null) {
                    CPPPPChannelManagement.getInstance().SetNewPasswordForNvr(mDeviceInfo.UID, oldpassword, newpassword);
                }
                newPassword = newpassword;
                mAlertDialog.dismiss();
                mProgressBar.show();
            }
        });
        name_change_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        // Adds the show/hide toggle to the new-password field only.
        new PasswordUnSeeUtil(this, camera_new_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        mAlertDialog.show();
    }


    /**
     * These interface callbacks have empty bodies here; only the password, update-info,
     * device-info and disk-info replies change this screen.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String UID, String ctrlPassword, String matrixPassword, int ext_flag, int presetIndex, int configIndex, int setMWSite, int EnvMode, int og, int ag, int kr, int lr, int mr, int nStop, int nPTZCollection, int gain, int bright, int reserve, int reserve1, int frameRate, int activePreset, int mirror, int digitalDrop, int cameraStatus, int WDR, int irLed_ctrl, int gammar_ctrl, int setPresetTime, int recordPlan, byte[] mValueList1, String DaysOfLong, String DaysOfAlarm, String DaysOfConcatAlarm, String DaysOfInterval, String alarmPlan, int PlanEnable) {

    }

    @Override
    public void CallBackGetWIFIList(String UID, byte[] bytes, int WifiCount) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String mUID, String CtrlPassword, String MatrixPassword, int DevMaxChannelNo, int DevCurChannelNo, int support, int support1, int support2, int support3, int support4, int support5, int support6, int support7, int support8, int support9, int support10, int support11, int support12, int support13, int support14, int support15, int support16, int support17, int support18, int support19, int support20, int support21, int support22, int support23, int support24) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String UID, byte[] pkt, int channel, int ch, int sensorIdH, int sensorIdL, int eventType, int eventStatus, int Status) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean bAddSensorResponseSession) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean bDelSensorResponseSession) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String UID, byte[] pkt, int sensorType) {

    }

    /**
     * A result of 0 means the device accepted the new password. The password is then saved in
     * memory and in the local row with the account set to admin, and sent to the server for
     * logged-in users. Any other result only shows a failure toast, and the stored password is
     * kept.
     */
    @Override
    public void CallBack_SetNewPasswordParamCallback(final String UID, final int result, int paramType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.hide();
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
                    mDeviceInfo.viewPassword = newPassword;
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(mDeviceInfo.DBID,
                            mDeviceInfo.UID,
                            mDeviceInfo.nickName,
                            "",
                            "",
                            "admin",
                            mDeviceInfo.viewPassword,
                            mDeviceInfo.EventNotification,
                            mDeviceInfo.channelIndex,
                            mDeviceInfo.isPublic);
                    if (MainCameraFragment.loginUserUI()) {
                        RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(mDeviceInfo.UID, mDeviceInfo.viewPassword);
                    }

                    // 500 ms later the device is marked offline, the screen closes and the
                    // connection using the old password is stopped.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            String offline = getHelper().getString(R.string.MyCameraStringMix_LiXian);
                            mDeviceInfo.Status = offline;
                            mDeviceInfo.online = false;
                            mDeviceInfo.offline = true;
                            mDeviceInfo.lineing = false;
                            finish();
                            CPPPPChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
                        }
                    }, 500);
                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
                }
            }
        });


    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void callBack433Data(String UID, byte[] pkt, int channel, int type, int ch, int sensorType, int sensorIdH, int sensorIdL, int Status) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String UID, int nSetType, int paramType) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String did, int set_result, int status) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int set_result, int status) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int set_result, int status) {

    }

    @Override
    public void callBack_PushEventData(String UID, byte[] data, int type, int width, int height, int channel, int reason, int eventTimeMill, int eventTimeSec, int eventSensorType) {

    }

    /**
     * A child screen returning 123 closes this one too and passes 123 up to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 123) {
            setResult(123);
            finish();
        }
    }

    /**
     * Restarts the device connection. id must have at least 3 characters, or substring throws; the
     * prefix check only affects debug logging.
     */
    public void StartPPPP(String nickName, String id, String user, String pwd) {

        String bs2 = id.substring(0, 3);
        if (bs2.equalsIgnoreCase("XTS") || bs2.equalsIgnoreCase("XIP") || bs2.equalsIgnoreCase("UID") || bs2.equalsIgnoreCase("SID") || bs2.equalsIgnoreCase("AID") || bs2.equalsIgnoreCase("MGW") || bs2.equalsIgnoreCase("XDB") || bs2.equalsIgnoreCase("PCS")) {
            LogHelper.d("server", "server-\u01bd\u0328LNK");
        }
        LogHelper.d("test", "server:" + bs2);

        // Passwords of 12 or more characters are cut to the first 11
        String mPwd = "";
        // For example, a 14-character password is sent as its first 11 characters, and an
        // 11-character one unchanged. The constant final argument is passed unchanged on every
        // call.
        if (pwd.length() >= 12) {
            mPwd = pwd.substring(0, 11);
        } else {
            mPwd = pwd;
        }

        CPPPPChannelManagement.getInstance().StartPPPP(nickName, id, user, mPwd,
                "PFLXPHPGLKASSULNHUPELQPCEEHXEPEHIHLRIAAOLOARIBSQSTLPHZPAHYEJLUERPDLMLNLKEIHWEGHUHXIEEOEEEHELEK-$$");
    }


    /**
     * Static, so the value survives across instances. It is written by the password dialog and by
     * changeDevicePwdCallback, and read when the device confirms the change.
     */
    private static String newPassword;
    private AlertDialog mUpdateProgressDialog = null;


    /**
     * Closes the progress dialog and shows the outcome. Success names the new version from
     * firmWareVersionName; failure turns the title red and asks the user to retry later.
     */
    private void showUpdatedResult(boolean bFlag) {
        if (mUpdateProgressDialog != null) {
            mUpdateProgressDialog.dismiss();
        }
        String result = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String resultShow = getString(R.string.MyCameraStringMix_SheBei) + mDeviceInfo.nickName + " " + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName;
        AlertDialog mUpdatedResultDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mUpdatedResultDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        mUpdatedResultDialog.setView(view);
        TextView sys_title_tv = view.findViewById(R.id.sys_title_tv);
        TextView sys_show_tv = view.findViewById(R.id.sys_show_tv);

        if (!bFlag) {
            result = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            sys_title_tv.setTextColor(getResources().getColor(R.color.red));
            resultShow = getString(R.string.MyCameraStringMix_SheBei) + mDeviceInfo.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }
        sys_title_tv.setText(result);
        sys_show_tv.setText(resultShow);
        sys_show_tv.setSingleLine(false);
        sys_show_tv.setGravity(Gravity.NO_GRAVITY);
        view.findViewById(R.id.separator).setVisibility(View.GONE);
        TextView close_tv = view.findViewById(R.id.name_change_cancel);
        close_tv.setVisibility(View.GONE);
        TextView queding_tv = view.findViewById(R.id.name_change_ok);
        queding_tv.setText(getString(R.string.MyCameraStringMix_QueDing));
        queding_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mUpdatedResultDialog.dismiss();
            }
        });
        mUpdatedResultDialog.show();
    }

    private ProgressBar configure_pb;
    private TextView configure_tv;

    /**
     * Resets the simulated progress and shows a non-cancellable bar with maximum 125. The first
     * 104 tick is sent after 2 s.
     */
    private void showUpdateProgressDialog() {
        progressValue = 0;
        mUpdateProgressDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mUpdateProgressDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(view);
        configure_pb = view.findViewById(R.id.configure_pb);
        configure_tv = view.findViewById(R.id.configure_tv);
        int max = 125;
        configure_pb.setMax(max);
        configure_tv.setText("0%");
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        mUpdateProgressDialog.show();
        int randomTime = 2000;
        checkHandler.sendEmptyMessageDelayed(104, randomTime);
    }

    /**
     * Created on the main thread, so its messages run on the UI thread. 817 shows device info, 100
     * and 101 report a rename, 102 and 103 report disk info, and 104 empties the disk list.
     * Runnables posted with postDelayed go through it as well.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            Bundle bundle_b = msg.getData();

            switch (msg.what) {
                case 817:
                    // All values come from fields set in getNvrDeviceInfoCallback just before it
                    // sends 817.
                    device_model_tv.setText(device_model);
                    firmware_version_tv.setText(sAppVer);
                    vender_name_tv.setText(vender);
                    device_uboot_tv.setText(dwUbootVer);
                    firmware_kernel_tv.setText(dwKernelVer);
                    firmware_filessystem_tv.setText(dwRootfsVer);
                    ip_rl.setVisibility(View.VISIBLE);
                    ip_tv.setText(ipAdd);

                    break;
                case 819:
                    break;
                case 100:
                    showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
                    mDeviceInfo.nickName = cameraNewName;
                    if (mDeviceInfo.isHsDevice) {
                        mDeviceInfo.mHs_PlayNode.setName(cameraNewName);
                    }
                    nike_name_tv.setText(cameraNewName);
                    break;
                case 101:
                    showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
                    break;
                case 102:
                    changeDiskInfo();
                    break;
                case 103:
                    // After this failure, tapping the disk row sends a new query.
                    isGetDiskInfoSuccess = false;
                    disk_state_tv.setText(getString(R.string.MyCameraStringMix_HuoQuShuJuShiBai));
                    break;
                case 104:
                    mDiskList.clear();
                    break;
                default:
                    break;

            }
        }

    };



    /**
     * Simulated upgrade progress. MAX_VALUE caps the random ticks, and 125 (MAX_VALUE + 26) fills
     * the bar on success.
     */
    private int progressValue = 0;
    private final int MAX_VALUE = 99;

    // Tracks the firmware upgrade: reconnects, fakes progress and shows the result
    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs 30 s after the upgrade starts. While the NVR is offline it retries the
            // connection every 2 s, up to 50 times, so the failure dialog appears about 130 s
            // after confirming. Once online it asks for the last update state, whose answer
            // returns as 101, 102 or 103.
            if (msg.what == 100) {
                if (!mDeviceInfo.online) {
                    if (checkCount < 50) {
                        // The next check is scheduled before the reconnect, so the loop keeps
                        // going even when StartPPPP does not bring the device back.
                        sendEmptyMessageDelayed(100, 2000);
                        checkCount++;
                        CPPPPChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
                        StartPPPP(mDeviceInfo.nickName, mDeviceInfo.UID, mDeviceInfo.viewAccount, mDeviceInfo.viewPassword);
                    } else {
                        removeMessages(100);
                        removeMessages(104);
                        showUpdatedResult(false);
                        checkCount = 0;
                    }

                } else {
                    removeMessages(100);
                    checkCount = 0;
                    CPPPPChannelManagement.getInstance().getLastUpdateState(mDeviceInfo.UID, 0);
                }
            }

            else if (msg.what == 101) {
                removeMessages(104);
                showUpdatedResult(false);
            }
            else if (msg.what == 102) {
                showUpdatedResult(false);
                removeMessages(104);
            }
            else if (msg.what == 103) {
                // Fills the bar to its maximum of 125, shows the success dialog and queries the
                // device's advance info again.
                progressValue = MAX_VALUE + 26;
                configure_pb.setProgress(progressValue);
                configure_tv.setText("100%");
                removeMessages(104);
                showUpdatedResult(true);
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID, 0);

            } else if (msg.what == 104) {
                // Adds 0, 1 or 2 every 2 s. Rescheduling stops once the value reaches 99, so the
                // bar stays below full until 103 arrives; 101 and 102 cancel the ticks.
                Random random = new Random();
                int nextInt = random.nextInt(3);
                progressValue += nextInt;
                if (progressValue < MAX_VALUE) {
                    configure_pb.setProgress(progressValue);
                    configure_tv.setText(progressValue + "%");
                    sendEmptyMessageDelayed(104, 2000);
                }

            } else if (msg.what == 200) {
                have_new_tip_iv.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Offers the upgrade named in mUpdateType. Confirming sends the update command, starts the 30
     * s reconnect check and opens the progress dialog.
     */
    private void showUpdateDialo(UpdateType mUpdateType) {
        dialog.dismiss();
        firmWareVersionName = mUpdateType.getVersionMsg();
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        mAlertDialog.setView(view);
        TextView sys_show_tv = view.findViewById(R.id.sys_show_tv);
        sys_show_tv.setText(getText(R.string.MyCameraStringMix_QueRenDuiSheBei) + mDeviceInfo.nickName + getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW) + firmWareVersionName);
        TextView cancel_tv = view.findViewById(R.id.name_change_cancel);
        TextView ok_tv = view.findViewById(R.id.name_change_ok);
        ok_tv.setText(getString(R.string.MyCameraStringMix_QueDing));
        ok_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPPPChannelManagement.getInstance().setNvrUpdatefileinfo(mDeviceInfo.UID);
                checkHandler.sendEmptyMessageDelayed(100, 30000);
                mAlertDialog.dismiss();
                showUpdateProgressDialog();
            }
        });
        cancel_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Stores the update info, releases the click guard, and hands display to checkUpdateFile.
     */
    @Override
    public void CallBack_Get_Updatefileinfo(String DevUID, UpdateType mUpdateType) {
        this.mUpdateType = mUpdateType;
        isGetUpdateDataFormClick = false;
        checkUpdateFile();
    }

    private void checkUpdateFile() {
        // Does nothing unless MainCameraFragment reports this activity as the running one.
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            return;
        }
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.hide();
                // A new version opens the confirm dialog; otherwise the loading dialog closes and
                // an up-to-date toast is shown.
                if (mUpdateType.isHaveNew()) {
                    showUpdateDialo(mUpdateType);
                } else {
                    dialog.dismiss();
                    showToast(getHelper().getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                }
            }
        });
    }


    @Override
    public void callBackIpcAllConfiguration(boolean isSuccess) {

    }


    @Override
    public void getAllDeviceListCallback(List<DeviceInfo> list) {
    }

    @Override
    public void getDeviceInfoCallback(DeviceInfo device) {
    }

    @Override
    public void addDeviceCallback(String uid, boolean success) {
    }

    /**
     * On success the device is removed from the main list again, a toast is shown, and the screen
     * closes with result 3. On failure the server's last error code is shown.
     */
    @Override
    public void delDeviceCallback(String uid, boolean success) {
        if (success) {
            final String mUID = uid;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainCameraFragment.getInstance().removeDeviceByUID(mUID);
                    ToastUtils.show(MyActivityMix_NvrSettingActivity.this,
                            getString(R.string.MyCameraStringMix_ShanChuChengGong),
                            Toast.LENGTH_SHORT);
                    setResult(3);
                    MyActivityMix_NvrSettingActivity.this.finish();

                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
                }
            });
        }
    }

    @Override
    public void editDevicePropertiesCallback(boolean success) {
        if (!success) {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override
    public void addShareDeviceCallback(String uid, boolean success) {
        if (success) {
            showToast(" " + getString(R.string.MyCameraStringMix_SheXiangJiGongXiangChengG));
        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override
    public void getSharelistCallback(List<ShareDevice> listShareDevice) {
    }

    /**
     * The server-confirmed password replaces the static newPassword; a failure shows the server's
     * error code.
     */
    @Override
    public void changeDevicePwdCallback(String newPassword, boolean success) {
        if (success) {
            MyActivityMix_NvrSettingActivity.newPassword = newPassword;
        } else {
            MyActivityMix_UbiaApplication.getInstance().errorMsg(RetrofitRxJavaNetWorkUtils.errorCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onStart, so cloud replies stop reaching this screen while it is paused.
        if (MainCameraFragment.loginUserUI()) {
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaDeviceIneterface(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upgrade's reconnect loop and progress ticks end with the screen, so no connection is
        // restarted and no result dialog is built for a screen that is gone.
        checkHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stores the reported versions, vendor, model, IP and record-time bytes. It marks device info
     * as received and posts 817 so the views update on the UI thread.
     */
    @Override
    public void getNvrDeviceInfoCallback(String ubootVersion, String kernelVersion, String rootfsVersion, String appVersion, String vender, String deviceModel, String ip, byte[] recordtimeall) {
        this.device_model = deviceModel;
        this.vender = vender;
        this.dwUbootVer = ubootVersion;
        this.dwEnvVer = vender;
        this.dwKernelVer = kernelVersion;
        this.dwRootfsVer = rootfsVersion;
        sAppVer = appVersion;
        isGetSuccess = true;
        ipAdd = ip;
        recordtime = recordtimeall;
        handler.sendEmptyMessage(817);
    }

    @Override
    public void getWifiState(String devUid, int mWifiState, int mWifiStrength) {

    }

    /**
     * A null list means the query failed (message 103). A non-null list, even an empty one,
     * replaces mDiskList and is shown through 102.
     */
    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> listNvrDisk) {
        mDiskList.clear();
        if (listNvrDisk != null) {
            mDiskList.addAll(listNvrDisk);
            handler.sendEmptyMessage(102);
        } else {
            handler.sendEmptyMessage(103);
        }
    }

    /**
     * Sharing dialog. The phone number must be non-empty and pass StringUtils.isPhoneNumber. The
     * share request sends the processed uid, password, name and a host flag of 1 or 0, and its
     * result arrives in addShareDeviceCallback.
     */
    private void showShareUserDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_add_userphone_panel, null);
        mAlertDialog.setView(view);
        final EditText phone_name_et = view.findViewById(R.id.phone_name_et);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView ok = view.findViewById(R.id.ok);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputPhone = phone_name_et.getText().toString();
                if (StringUtils.isEmpty(inputPhone)) {
                    showToast(getString(R.string.MyCameraStringMix_QingShuRuShouJiHao));
                    return;
                }
                if (!StringUtils.isPhoneNumber(inputPhone)) {
                    showToast(getString(R.string.MyCameraStringMix_QingShuRuShouJiHao));
                    return;
                }
                String newuid = StringUtils.dealUIDData(mDeviceInfo.UID);
                RetrofitRxJavaNetWorkUtils.getInstance().addShareDeviceToPhone(newuid, mDeviceInfo.viewPassword, mDeviceInfo.nickName, mDeviceInfo.isNvrHost ? 1 : 0, inputPhone);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

}
