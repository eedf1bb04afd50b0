/*
 * Shows a camera's detail screen (model, vendor, firmware part versions, LAN IP, UID and a QR
 * code) and sends it firmware upgrade, test push, reboot and factory reset requests through the
 * IPC channel manager singleton. onCreate finds the DeviceInfo in the shared device list and fills
 * the views from its cached values. It then registers as the system-parameter callback and asks
 * the device for advance info; the reply is copied into fields and shown by the main handler. An
 * upgrade runs as a chain: update-file query, confirm dialog, start buffer, then a watcher thread
 * plus checkHandler timeouts that reconnect and ask for the last update state, whose answer picks
 * the result dialog. onPause drops the registered callbacks, and onResume registers the
 * system-parameter and initData callbacks again.
 */
package com.sylato;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.iomanager.UpgradeCallback_Manager;
import com.iomanager.UpgradeStatebackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * Acts as both the click listener for its rows and the BridgeService system-parameter callback,
 * but only the advance-info, new-password and update-file callbacks do any work here; every other
 * override is empty.
 */
public class MyActivityMix_DeviceInfoIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult{

    private ImageView back;
    private TextView title;
    private TextView vender_name_tv, firmware_version_tv;
    private TextView device_uboot_tv, firmware_kernel_tv,
            firmware_filessystem_tv, device_model_tv;

    private RelativeLayout ip_rl;
    private TextView ip_tv;
    RelativeLayout uid_rl;



    private DeviceInfo mDeviceInfo;
    /**
     * Counts taps on the firmware version row; reaching 5 opens the app upgrade-path dialog and
     * resets it to 0.
     */
    private int firmwareVersionClickSum = 0;
    /**
     * Counts taps on the file-system row; reaching 5 opens the library upgrade-path dialog and
     * resets it to 0.
     */
    private int firmware_filessystem_rlSum = 0;
    /**
     * Written by CallBackCameraAdvanceInfo and read by the 817 case of handler, so they carry the
     * latest device reply over to the main thread.
     */
    private String vender = "", firmware_version = "", device_model = "";
    /**
     * Like the fields above, these version strings start empty and only change when an
     * advance-info reply arrives.
     */
    String dwUbootVer = "";
    String dwEnvVer = "";
    String dwKernelVer = "";
    String dwRootfsVer = "";
    String sAppVer = "";
    private MyProgressBar mProgressBar;

    private LoadingDialog dialog = null;

    RelativeLayout camera_checkupdate_change_rl;
    /**
     * Number of reconnect rounds made by the 100 timeout case; it is reset to 0 whenever the
     * device is found back online or the attempts run out.
     */
    private int checkCount = 0;
    /**
     * Created by showUpdateProgressDialog and dismissed by showUpdatedResult; it stays null until
     * the first upgrade is started.
     */
    private AlertDialog mUpdateProgressDialog;
    /**
     * The watcher started by the upgrade confirm button; only one is kept, and any earlier one is
     * interrupted and dropped first.
     */
    private ThreadUpdate mThreadUpdate;
    /**
     * Target version from the update info, kept so the success dialog can name it.
     */
    private String firmWareVersionName = "";
    /**
     * Loop flag for ThreadUpdate; cleared when the device reconnects, when a result is shown and
     * in onDestroy.
     */
    private boolean checkUpdate = false;

    /**
     * Created while the activity is built on the main thread, so its messages let device callbacks
     * touch views safely.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            byte[] packageBuffer = msg.getData().getByteArray("data");
            Bundle bundle = msg.getData();
            switch (msg.what) {

                // Sent by CallBackCameraAdvanceInfo after it stores the reply. The model text is
                // rebuilt from mDeviceInfo.jmodel, which replaces the raw jmodel that the callback
                // had put in device_model.
                case 817: {
                    Log.i("deviceinfo", "817..............");
                    device_model = UIFuntionUtil.getNewModeTextShow(mDeviceInfo.jmodel);
                    device_model_tv.setText(device_model);
                    firmware_version_tv.setText(sAppVer);// 固件版本
                    vender_name_tv.setText(vender);// 厂商名称

                    device_uboot_tv.setText(dwUbootVer);
                    firmware_kernel_tv.setText(dwKernelVer);
                    firmware_filessystem_tv.setText(dwRootfsVer);

                }
                break;

                default:
                    break;
            }
        }
    };
    /**
     * Drives the upgrade wait: 100 is the timeout and reconnect check, 101 to 103 carry the
     * last-update-state answer, and 104 advances the simulated progress bar.
     */
    private Handler checkHandler = new Handler() {
        public void handleMessage(Message msg) {
            LogHelper.v("main", "mDeviceInfo   升级新版本:" + msg.what + "    checkCount ="
                    + checkCount + "   mDeviceInfo.online=" + mDeviceInfo.online);
            // Messages 1001 and 1002 always come as a pair from the timeout case, 100 ms and 1 s
            // later, so the old link is stopped before a new one is started with the stored
            // credentials.
            if (msg.what == 1001) {
                CPPPPIPCChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
            }
            if (msg.what == 1002) {
                StartPPPP(mDeviceInfo.nickName, mDeviceInfo.UID, mDeviceInfo.viewAccount, mDeviceInfo.viewPassword);
            }
            // The first timeout fires 30 s after the upgrade is confirmed. Each offline pass
            // schedules a stop, a restart and another check 10 s later. Checks therefore run at
            // 30, 40, 50 s and so on, and the 51st check, about 530 s after the start, gives up
            // with a failure dialog.
            if (msg.what == 100) {// 超时
                if (mDeviceInfo.online == false && mDeviceInfo.connectionStatus != 2) {
                    if (checkCount < 50) {
                        checkCount++;
                        sendEmptyMessageDelayed(1001, 100);
                        sendEmptyMessageDelayed(1002, 1000);
                        sendEmptyMessageDelayed(100, 10000);// 10s回调
                    } else {
                        removeMessages(100);
                        removeMessages(104);
                        showUpdatedResult(false);
                        checkCount = 0;
                    }
                } else {
                    removeMessages(100);
                    checkCount = 0;
                    CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDeviceInfo.UID);
                }
            } else if (msg.what == 101) {// 回调的失败
                removeMessages(104);
                showUpdatedResult(false);
            } else if (msg.what == 102) {// 升级失败
                showUpdatedResult(false);
                removeMessages(104);
            } else if (msg.what == 103) {// 升级成功
                // 125 is the maximum set in showUpdateProgressDialog, so the bar fills. Advance
                // info is asked for again so that the 817 case shows the new versions.
                progressValue = 125;
                configure_pb.setProgress((int) progressValue);
                configure_tv.setText("100%");
                removeMessages(104);
                showUpdatedResult(true);
                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
            } else if (msg.what == 104) {
                // 进度条 +
                Random random = new Random();
                // Each tick adds 0, 1 or 0.2 at random, about 0.4 on average, every 2 s. From 0
                // that takes about 248 ticks, roughly 8 minutes, to reach 99. At that point
                // rescheduling stops and the bar holds, showing "99%" at about 79% of its 125
                // maximum, until a result message comes.
                int temp = random.nextInt(3);
                if (temp == 2) {
                    progressValue += 0.2;
                } else {
                    progressValue += temp;
                }
                if (progressValue < 99) {
                    configure_pb.setProgress((int) progressValue);
                    configure_tv.setText((int) progressValue + "%");
                    sendEmptyMessageDelayed(104, 2000);
                }
            }
        }
    };
    private ImageView qr_code_iv;
    private ProgressBar configure_pb;
    private TextView configure_tv;
    /**
     * A float so that the 0.2 steps add up; it is cut to an int only for display.
     */
    private float progressValue;


    /**
     * Lets any sender of this action close the screen; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
                finish();
            }
        }
    };


    /**
     * The intent extras must hold dev_uuid and dev_uid, because both are dereferenced without a
     * null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_setting_ipc_deviceinfo);
        // Registered before the device lookup, so the finish path still has a receiver for
        // onDestroy to unregister.
        intentFilter = new IntentFilter();
        intentFilter.addAction("action.eyedot.finishBroadcastReceiver");// 设置成和我们发送时的名字一样
        registerReceiver(finishBroadcastReceiver, intentFilter);// 注册receiver

        Bundle bundle = getIntent().getExtras();
        String dev_uuid = bundle.getString("dev_uuid");
        String dev_uid = bundle.getString("dev_uid");

        // Both ids must match, ignoring case, and the first match wins. mDeviceInfo is the same
        // object as the list entry, so changes made here (password, online flags) are seen by the
        // list too.
        for (DeviceInfo content : MainCameraFragment.DeviceList) {

            if (dev_uuid.equalsIgnoreCase(content.UUID)
                    && dev_uid.equalsIgnoreCase(content.UID)) {
                mDeviceInfo = content;
                break;
            }

        }
        // finish does not return from onCreate, so the else branch is what keeps the setup away
        // from a null device.
        if (mDeviceInfo == null) {
            ToastUtils.showShort(this, "设备信息未读取到");
            finish();
        } else {
            initView();

            // Must be set before the delayed PPPPGetDevAdvanceInfoCTL request so its reply reaches
            // CallBackCameraAdvanceInfo. onPause clears it again, and onResume sets it back.
            CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
            // The request goes out 500 ms later. initData and initViewData run at once, so the
            // cached values are shown until the reply refreshes them.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (mDeviceInfo != null) {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
                    }

                }
            }, 500);
            // onResume also calls initData, and it runs right after onCreate, so on first open the
            // IP request and callback setup happen twice.
            initData();
            initViewData();

        }

    }

    /**
     * Binds the views and shows or hides rows according to product flags and the device's P2P
     * version. It also wires the tap targets that onClick handles.
     */
    private void initView() {
        back = findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = findViewById(com.libs.R.id.title);
        back.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.MyCameraStringMix_SheXiangJiXiangQing));


        vender_name_tv = findViewById(R.id.vender_name_tv);
        firmware_version_tv = findViewById(R.id.firmware_version_tv);

        findViewById(R.id.firmware_version_rlayout).setOnClickListener(this);

        findViewById(R.id.firmware_filessystem_rl).setOnClickListener(this);

        device_uboot_tv = findViewById(R.id.device_uboot_tv);
        firmware_kernel_tv = findViewById(R.id.firmware_kernel_tv);
        firmware_filessystem_tv = findViewById(R.id.firmware_filessystem_tv);
        device_model_tv = findViewById(R.id.device_model_tv);
        findViewById(R.id.left_ll).setOnClickListener(this);

        findViewById(R.id.camera_checkupdate_change_rl).setOnClickListener(this);
        // The progress bar is created without being added to the layout and is only ever hidden by
        // the callbacks below.
        mProgressBar = new MyProgressBar(this, null);
        mProgressBar.hide();


        ip_rl = findViewById(R.id.ip_rl);
        ip_tv = findViewById(R.id.ip_tv);


        dialog = new LoadingDialog(this);
        dialog.setCancelable(true);


        // When the QR flag is off, qr_code_iv is never looked up and stays null, and createQRImage
        // is not called.
        if (UIFuntionUtil.isShowInfodetailQRCode()) {
            resetQRCodeView();
        } else {
            RelativeLayout qr_code_rl = findViewById(R.id.qr_code_rl);
            if (qr_code_rl != null) {
                qr_code_rl.setVisibility(View.GONE);
            }
        }


        // In WTW-only mode the model row is hidden; that same mode also changes the QR content in
        // resetQRCodeView.
        if (UIFuntionUtil.isWTWOnly()) {
            device_model_tv.setVisibility(View.GONE);
            View mode_rl = findViewById(R.id.mode_rl);
            if (mode_rl != null)
                mode_rl.setVisibility(View.GONE);
        }


        uid_rl = findViewById(R.id.uid_rl);
        if (UIFuntionUtil.showInfoSettingUID()) {
            uid_rl.setVisibility(View.VISIBLE);
            TextView uid_tv = findViewById(R.id.uid_tv);
            uid_tv.setText("" + mDeviceInfo.UID);
            uid_rl.setOnClickListener(this);
            uid_tv.setOnClickListener(this);
        } else {
            uid_rl.setVisibility(View.GONE);
        }

        // The P2P version gates each action. For example, version 16 shows the test push row but
        // not reboot or reset, and version 17 or higher shows all three.
        if(MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            // 支持了则显示测试推送功能
            int pushVerSupportFuncMin = 15;
            if (mDeviceInfo.getP2pVersion() > pushVerSupportFuncMin) {
                findViewById(R.id.camera_checkpush_change_rl).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.camera_checkpush_change_rl).setVisibility(View.GONE);
            }

            pushVerSupportFuncMin = 16;
            if (mDeviceInfo.getP2pVersion() > pushVerSupportFuncMin) {
                findViewById(R.id.camera_checkreboot_change_rl).setVisibility(View.VISIBLE);
                findViewById(R.id.camera_checkreset_change_rl).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.camera_checkreboot_change_rl).setVisibility(View.GONE);
                findViewById(R.id.camera_checkreset_change_rl).setVisibility(View.GONE);
            }

            findViewById(R.id.camera_checkpush_change_rl).setOnClickListener(this);
            findViewById(R.id.camera_checkreboot_change_rl).setOnClickListener(this);
            findViewById(R.id.camera_checkreset_change_rl).setOnClickListener(this);
        }else{
            findViewById(R.id.camera_checkpush_change_rl).setVisibility(View.GONE);
            findViewById(R.id.camera_checkreboot_change_rl).setVisibility(View.GONE);
            findViewById(R.id.camera_checkreset_change_rl).setVisibility(View.GONE);
        }

    }

    /**
     * Picks the QR text and renders it. In WTW-only mode the text is the UID plus the model when
     * jmodel has exactly 4 characters, or the UID plus "SCFF", followed by the product suffix.
     * Otherwise it is just the UID.
     */
    private void resetQRCodeView() {
        if (mDeviceInfo != null) {
            RelativeLayout qr_code_rl = findViewById(R.id.qr_code_rl);
            qr_code_iv = findViewById(R.id.fq_code_iv);
            if (qr_code_rl != null) {
                qr_code_rl.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isWTWOnly()) {
                    if (mDeviceInfo.jmodel != null && mDeviceInfo.jmodel.length() == 4) {
                        createQRImage(mDeviceInfo.UID + mDeviceInfo.jmodel + UIFuntionUtil.getLastQRCodeProduct());
                    } else {
                        createQRImage(mDeviceInfo.UID + "SCFF" + UIFuntionUtil.getLastQRCodeProduct());
                    }
                } else {
                    createQRImage(mDeviceInfo.UID);
                }
                // A tap saves a larger copy on a worker thread. That copy encodes only the UID,
                // even when the code on screen carries the model and product suffix.
                qr_code_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThreadUtil.INST.excute(new Runnable() {
                            @Override
                            public void run() {
                                LogHelper.d("save. savePhotoToDCIM");
                                saveQRBitmap(mDeviceInfo.UID);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Encodes the text at screen width minus 200 pixels, crops away the library's margin, and pads
     * the code with 100 white pixels on every side before handing the bitmap to SavePhoto. Empty
     * or null text returns without saving.
     */
    private void saveQRBitmap(String qr_str) {
        int QR_WIDTH = 200, QR_HEIGHT = 200;
        try {
            if (qr_str == null || "".equals(qr_str) || qr_str.length() < 1) {
                return;
            }
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // For example, a 1080-pixel-wide display asks for an 880 by 880 encode.
            int IMAGE_HALFWIDTH = wm.getDefaultDisplay().getWidth() - 200;
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix1 = writer.encode(qr_str, BarcodeFormat.QR_CODE, IMAGE_HALFWIDTH, IMAGE_HALFWIDTH, hst);
            // getEnclosingRectangle gives left, top, width and height of the dark modules. The
            // copy loop moves that area to the origin, so the margin ZXing adds around the code is
            // dropped.
            int[] bestPosition = matrix1.getEnclosingRectangle();
            int bestWidth = bestPosition[2] + 1;
            int bestHeight = bestPosition[3] + 1;
            BitMatrix matrix = new BitMatrix(bestWidth, bestHeight);
            matrix.clear();
            for (int i = 0; i < bestWidth; i++) {
                for (int j = 0; j < bestHeight; j++) {
                    if (matrix1.get(bestPosition[0] + i, bestPosition[1] + j)) {
                        matrix.set(i, j);
                    }
                }
            }

            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < w; y++) {
                for (int x = 0; x < h; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }

                }
            }
            // For example, a 700 by 700 crop becomes a 900 by 900 white bitmap, with the code
            // drawn at offset 100,100.
            QR_WIDTH = w + 200;
            QR_HEIGHT = h + 200;
            int pixels_big[] = new int[QR_WIDTH * QR_HEIGHT];
            Arrays.fill(pixels_big, 0xffffffff);
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels_big, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            bitmap.setPixels(pixels, 0, w, 100, 100, w, h);
            // The bitmap is recycled as soon as savePhotoToDCIM returns, so it cannot be used
            // after that call.
            SavePhoto savePhoto = new SavePhoto(bitmap, mDeviceInfo, MyActivityMix_DeviceInfoIpcSettingActivity.this, handler);
            savePhoto.savePhotoToDCIM();
            bitmap.recycle();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    /**
     * 二维码生成
     */
    private int QR_WIDTH = 220, QR_HEIGHT = 220;

    /**
     * Builds the on-screen QR bitmap from a 220 by 220 encode, cropped to the code's own bounds.
     * The result is therefore smaller than 220 and its size depends on the text. Empty text hides
     * the image. qr_code_iv must already be bound by resetQRCodeView.
     */
    public void createQRImage(String qr_str) {

        try {
            if (qr_str == null || "".equals(qr_str) || qr_str.length() < 1) {
                qr_code_iv.setVisibility(View.GONE);
                return;
            }

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix1 = writer.encode(qr_str, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);

            int[] bestPosition = matrix1.getEnclosingRectangle();//[ left, top, width, height ]

            // For example, a rectangle of left 10, top 10, width 200 copies 201 columns starting
            // at column 10, all within the 220-wide source.
            int bestWidth = bestPosition[2] + 1;
            int bestHeight = bestPosition[3] + 1;

            BitMatrix matrix = new BitMatrix(bestWidth, bestHeight);
            matrix.clear();
            for (int i = 0; i < bestWidth; i++) {
                for (int j = 0; j < bestHeight; j++) {
                    if (matrix1.get(bestPosition[0] + i, bestPosition[1] + j)) {
                        matrix.set(i, j);
                    }

                }
            }

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // Fills the pixels row by row at index y times width plus x, with opaque black for set
            // modules and opaque white otherwise.
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            qr_code_iv.setImageBitmap(bitmap);
            qr_code_iv.setVisibility(View.VISIBLE);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the device IP and installs the IP and upgrade callbacks; the replies come back
     * through the two anonymous interfaces below. It runs in onCreate and on each onResume,
     * because onPause clears both callbacks.
     */
    private void initData() {
        if (mDeviceInfo != null) {
            Log.i("deviceinfo", "816..............");
        }

        CPPPPIPCChannelManagement.getInstance().getDevIpAddress(mDeviceInfo.UID);
        DevIpAddressCallback_Manager.getInstance().setmCallback(new DevIpAddressInterface() {

            @Override
            public void setNetWorkInfo(boolean success) {

            }

            @Override
            public void getDevIpAndType(DevIpInfo devIpInfo) {

            }

            // Turns the last-update-state answer into checkHandler messages 101, 102 or 103, which
            // end the upgrade wait.
            @Override

            public void getNetGateLastUpdateState(boolean success, boolean bStartUpdate) {
                if (success) {
                    if (bStartUpdate) {
                        checkHandler.sendEmptyMessage(103);
                    } else {
                        checkHandler.sendEmptyMessage(102);
                    }
                } else {
                    checkHandler.sendEmptyMessage(101);
                }
            }

            @Override
            public void getDevIpAddress(boolean success, String ipaddress) {

                // The reply is moved to the UI thread before the views are touched. On failure the
                // IP row keeps whatever visibility it already had.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mProgressBar.hide();
                        if (success) {
                            ip_rl.setVisibility(View.VISIBLE);
                            ip_tv.setText(ipaddress);
                        }
                    }
                });
            }

        });

        // Reports the result of a set-upgrade-path request with a toast, on the UI thread.
        UpgradeCallback_Manager.getInstance().setmCallback(new UpgradeStatebackInterface() {
            @Override
            public void SetUpgradUrlcallback(boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            showToast("设置文件获取路径成功");
                        } else {
                            showToast("设置文件获取路径 失败");
                        }
                    }
                });
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A hidden gesture. The counter never decays, so three taps now and two later in the
            // same screen instance also open the dialog.
            case R.id.firmware_filessystem_rl:// 连续点击5次显示升级地址设置

                firmware_filessystem_rlSum++;
                if (firmware_filessystem_rlSum == 5) {
                    showSpecifyPathToUpgradeLibDialog();
                    firmware_filessystem_rlSum = 0;
                }


                break;
            case R.id.firmware_version_rlayout:// 连续点击5次显示升级地址设置
                firmwareVersionClickSum++;

                if (firmwareVersionClickSum == 5) {
                    showSpecifyPathToUpgradeDialog();
                    firmwareVersionClickSum = 0;
                }


                break;
            case R.id.left_ll:
                finish();
                break;

            // An offline device only gets a toast. Otherwise a loading dialog waits for the reply
            // in CallBack_Get_Updatefileinfo, which closes it when no new version exists.
            case R.id.camera_checkupdate_change_rl:// 检查更新
                if (mDeviceInfo.online) {
                    CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDeviceInfo.UID);
                    dialog.show();
                    dialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiHuoQuXinXi));
                } else {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;


            // Sent without confirmation; the toast only confirms that the request was issued.
            case R.id.camera_checkpush_change_rl:// 测试消息推送
                CPPPPIPCChannelManagement.getInstance().testPush(mDeviceInfo.UID);
                ToastUtils.showShort(this, "测试推送发送");

                break;

            // Reboot and factory reset both ask for confirmation first; only commit sends the
            // request, and the other two callbacks do nothing.
            case R.id.camera_checkreboot_change_rl:// 设备软件重启
                DialogUtil.getInstance().showDelDialog(this, "确定重启设备?", "确定重启设备？", new DialogUtil.Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReboot(mDeviceInfo.UID);
                        ToastUtils.showShort(MyActivityMix_UbiaApplication.context, "设备重启发送");
                    }

                    @Override
                    public void cancel() {

                    }
                });

                break;

            case R.id.camera_checkreset_change_rl:// 设备出厂
                DialogUtil.getInstance().showDelDialog(this, "确定设备恢复出厂  ?", "确定设备恢复出厂？", new DialogUtil.Dialogcallback() {

                    @Override
                    public void dissmiss() {

                    }

                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReset(mDeviceInfo.UID);
                        ToastUtils.showShort(MyActivityMix_UbiaApplication.context, "设备恢复出厂发送");
                    }

                    @Override
                    public void cancel() {

                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * Shows the versions cached in DeviceInfo so the screen is filled before the device replies;
     * the 817 handler case later overwrites them with live values.
     */
    private void initViewData() {

        device_model = UIFuntionUtil.getNewModeTextShow(mDeviceInfo.jmodel);
        device_model_tv.setText(device_model);// 型号
        firmware_version_tv.setText(mDeviceInfo.sAppVer);// 固件版本
        vender_name_tv.setText(mDeviceInfo.jvendor);// 厂商名称

        device_uboot_tv.setText(mDeviceInfo.dwUbootVer);
        firmware_kernel_tv.setText(mDeviceInfo.dwKernelVer);
        firmware_filessystem_tv.setText(mDeviceInfo.dwRootfsVer);

    }

    private String getVersion(int nCurFirmwareVersion) {
        byte[] bValue = new byte[4];
        StringBuffer sb = new StringBuffer();

        bValue[3] = (byte) (nCurFirmwareVersion);
        bValue[2] = (byte) (nCurFirmwareVersion >>> 8);
        bValue[1] = (byte) (nCurFirmwareVersion >>> 16);
        bValue[0] = (byte) (nCurFirmwareVersion >>> 24);

        sb.append(bValue[0] & 0xFF).append('.')
                .append(bValue[1] & 0xFF).append('.')
                .append(bValue[2] & 0xFF).append('.')
                .append(bValue[3] & 0xFF);
        return sb.toString();
    }

    private static String getString(byte[] buf) {
        return StringUtils.getStringFromByte(buf);
    }

    /**
     * Keeps only the model, the vendor, the version number and the five version strings from the
     * reply, then asks the main handler to show them. firmware_version holds the raw number in
     * decimal and is not shown by the 817 case.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String did, String jmodel, String jvendor, int nCurFirmwareVersion,
                                          int dwNetIP, int dwDDNSIP, int dwInstallStep, int dwIRProg, int dwIRPwm, int dwIRState,
                                          int dwSystemSnapTime, int dwSystemWorkTime, int dwDevGuardTimes, int dwNTPSvrIP,
                                          int dwTimeZone, int dwTimeState, int dwIRMode, int dwEnable50HZ, int dwOutputMode,
                                          int dwNetLinkMode, int dwVMirror, int dwVFlip, int dwQuality, int dwAlarmMail,
                                          int dwAlarmMotion, int dwAlarmExIO, int dwAlarmVLost, int dwAlarmObjIO,
                                          int dwRec,
                                          byte[] gateway,
                                          String dwUbootVer, String dwEnvVer, String dwKernelVer, String dwRootfsVer, String appVer,
                                          int binnerOpened) {
        Log.i("IOTCamera", "DeviceInfoSetting callBackCameraAdvanceInfo did =" + did + ", jmodel = " + jmodel + ", jvendor = " + jvendor + ", version = " + nCurFirmwareVersion);
        firmware_version = "" + nCurFirmwareVersion;
        this.device_model = jmodel;
        this.vender = jvendor;
        this.dwUbootVer = dwUbootVer;
        this.dwEnvVer = dwEnvVer;
        this.dwKernelVer = dwKernelVer;
        this.dwRootfsVer = dwRootfsVer;
        this.sAppVer = appVer;
        handler.sendEmptyMessage(817);


    }

    @Override
    public void CallBack_SetIRParamCallback(String did, int result, int infraredMode) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String did, int result, int ledSwitch) {

    }

    /**
     * Result 0 means the change worked. The database row is rewritten with user "admin", two empty
     * strings and the new password, keeping the other stored fields.
     */
    @Override
    public void CallBack_SetNewPasswordParamCallback(String did, int result,
                                                     int support) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mProgressBar.hide();
                if (result == 0) {
                    showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
                    // The change was asked for on the settings screen that opened this one, which
                    // keeps the new password; its answer can reach this screen once it is open.
                    // The link is stopped 500 ms later and the device is marked offline
                    // (connectionStatus 3), so the next connection uses the saved password.
                    mDeviceInfo.viewPassword = MyActivityMix_DeviceIpcSettingActivity.newPassword;
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(
                            mDeviceInfo.DBID, mDeviceInfo.UID,
                            mDeviceInfo.nickName, "", "", "admin",
                            mDeviceInfo.viewPassword,
                            mDeviceInfo.EventNotification, mDeviceInfo.channelIndex, mDeviceInfo.isPublic);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String status = getHelper().getString(R.string.MyCameraStringMix_LiXian);
                            mDeviceInfo.Status = status;
                            mDeviceInfo.online = false;
                            mDeviceInfo.offline = true;
                            mDeviceInfo.lineing = false;
                            mDeviceInfo.connectionStatus = 3;
                            CPPPPIPCChannelManagement.getInstance().StopPPPP(mDeviceInfo.UID);
                        }
                    }, 500);

                } else {
                    showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
                }
            }
        });
    }

    /**
     * A result code of 123 from the update-files screen started in CallBack_Get_Updatefileinfo is
     * passed up and closes this screen too.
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
     * Starts a link to the device through the channel manager. The DID must have at least 3
     * characters for the prefix check. A password of 12 or more characters is cut to its first 11;
     * for example, a 14-character password is sent as 11 characters, and shorter ones are sent as
     * they are. The last argument is a fixed connection string.
     */
    public void StartPPPP(String nickName, String strDID, String strName,
                          String strPwd) {
        String first_three_str = strDID.substring(0, 3);
        if (first_three_str.equalsIgnoreCase("XTS") || first_three_str.equalsIgnoreCase("XIP") || first_three_str.equalsIgnoreCase("UID") || first_three_str.equalsIgnoreCase("SID") || first_three_str.equalsIgnoreCase("AID") || first_three_str.equalsIgnoreCase("MGW") || first_three_str.equalsIgnoreCase("XDB") || first_three_str.equalsIgnoreCase("PCS")) {
            LogHelper.d("server", "server-\u01bd\u0328LNK");
        }
        LogHelper.d("test", "server:" + first_three_str);
        String pwd = strPwd;
        if (pwd.length() >= 12) {
            pwd = strPwd.substring(0, 11);
        }
        CPPPPIPCChannelManagement.getInstance().StartPPPP(nickName, strDID, strName,
                pwd, "PFLXPHPGLKASSULNHUPELQPCEEHXEPEHIHLRIAAOLOARIBSQSTLPHZPAHYEJLUERPDLMLNLKEIHWEGHUHXIEEOEEEHELEK-$$");
    }


    /**
     * Clears callbacks on both channel managers and both callback managers, so replies that arrive
     * while the screen is hidden are not delivered here. onResume restores only the
     * system-parameter callback and, through initData, the IP and upgrade callbacks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CPPPPChannelManagement.getInstance().setPlayInterface(null);
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPChannelManagement.getInstance().setgetCountBack(null);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(null);
        CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);

        UpgradeCallback_Manager.getInstance().setmCallback(null);
        DevIpAddressCallback_Manager.getInstance().setmCallback(null);
    }

    /**
     * Skipped when the device was not found, because onCreate has already called finish in that
     * case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mDeviceInfo != null) {
            CPPPPIPCChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
            initData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removing every checkHandler message stops reconnect rounds, timeouts and progress ticks from
     * running after the screen is gone; clearing checkUpdate ends the watcher loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishBroadcastReceiver);

        checkUpdate = false;
        checkHandler.removeMessages(1001);
        checkHandler.removeMessages(1002);
        checkHandler.removeMessages(100);
        checkHandler.removeMessages(101);
        checkHandler.removeMessages(102);
        checkHandler.removeMessages(103);
        checkHandler.removeMessages(104);
    }

    /**
     * Reuses the rename dialog layout, pre-filled with a default address. OK sends only non-empty
     * text and then closes; empty text leaves the dialog open.
     */
    private void showSpecifyPathToUpgradeDialog() {

        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater factory = mAlertDialog.getLayoutInflater();
        View view = factory.inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(view);
        TextView title_tv = view.findViewById(R.id.setting_title_tv);
        title_tv.setText(getString(R.string.MyCameraStringMix_ShengJiDiZhi) + "（应用）");

        final EditText update_url_et = view.findViewById(R.id.camera_name_et);
        update_url_et.setHint("升级应用地址");
        update_url_et.setText("http://pix.devices.example/IPC/test/xxx");

        TextView cancel_btn = view.findViewById(R.id.name_change_cancel);
        TextView ok_btn = view.findViewById(R.id.name_change_ok);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String mUrl = update_url_et.getText().toString();
                if (!StringUtils.isEmpty(mUrl)) {
                    CPPPPIPCChannelManagement.getInstance().specifyPathToUpgrade(mDeviceInfo.UID, mUrl);
                    mAlertDialog.dismiss();
                }

            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * Same flow as the app upgrade-path dialog, but the address is sent with
     * specifyPathToUpgradeLib.
     */
    private void showSpecifyPathToUpgradeLibDialog() {

        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater factory = mAlertDialog.getLayoutInflater();
        View view = factory.inflate(R.layout.mylayout_m20210508_item_camera_name_change, null);
        mAlertDialog.setView(view);
        TextView title_tv = view.findViewById(R.id.setting_title_tv);
        title_tv.setText(getString(R.string.MyCameraStringMix_ShengJiDiZhi) + "（库）");

        final EditText update_url_et = view.findViewById(R.id.camera_name_et);
        update_url_et.setHint("升级库地址");
        update_url_et.setText("http://df.devices.example/IPC/test/");

        TextView cancel_btn = view.findViewById(R.id.name_change_cancel);
        TextView ok_btn = view.findViewById(R.id.name_change_ok);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String mUrl = update_url_et.getText().toString();
                if (!StringUtils.isEmpty(mUrl)) {
                    CPPPPIPCChannelManagement.getInstance().specifyPathToUpgradeLib(mDeviceInfo.UID, mUrl);
                    mAlertDialog.dismiss();
                }

            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }


    @Override
    public void CallBack_CameraCapabilityInfo(String did, String eID, String masterID, int talk_Enable, int speaker_Enable, int timeformat_Enable, int facetype_Enable, int devguardtime_Enable, int customname_Enable, int apiversion_Enable, int SDformat_Enable, int osdfontset_Enable, int osdtimeaddr_Enable, int osdcolor_Enable, int osdexinfo_Enable, int osdlayer_Enable, int ptz_control, int rec_tgupload_mothod, int rec_bigfile, int rec_preset_Enable, int publicid_Enable, int wifilogin_Enable, int wlans_Enable, int timeZone_Enable, int rec_reboot_fault_fix, int remote_update, int washing_model, int update_fileurl_enable, int device_language, int capabilityFlag) {
    }

    @Override
    public void CallBackGetWIFIList(String did, byte[] wifilist, int size) {

    }

    @Override
    public void getWifiState(String did, int signal,
                             int showIcon) {


    }

    /**
     * Acts only when the running-activity check for this class's simple name passes and the reply
     * is for this device.
     */
    @Override
    public void CallBack_Get_Updatefileinfo(String did, final UpdateType mUpdateType) {
        if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
            if (did != null && did.equalsIgnoreCase(mDeviceInfo.UID)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.hide();
                        if (mUpdateType.hasNewVersion()) {// 有新的版本 提示更新
                            LogHelper.v("main", "mDeviceInfo   有新版本:" + mUpdateType.getIpcupgVer());

                            // Data version 32 is upgraded here with the confirm dialog; any other
                            // version opens the update-files screen for a result, carrying the
                            // update info and both device ids.
                            if (mUpdateType.getDataver() == 32) {//IPC  升级
                                showUpdateDialo(mUpdateType);
                            } else {
                                Intent intent = new Intent(MyActivityMix_DeviceInfoIpcSettingActivity.this, MyActivityMix_CheckUpdateFilesActivity.class).putExtra("mUpdateType", mUpdateType);
                                Bundle bundles = new Bundle();
                                bundles.putString("dev_uuid", mDeviceInfo.UUID);
                                bundles.putString("dev_uid", mDeviceInfo.UID);
                                intent.putExtras(bundles);
                                startActivityForResult(intent, 0);
                            }

                        } else {
                            dialog.dismiss();
                            showToast(getHelper().getString(R.string.MyCameraStringMix_DangQianYiShiZuiXinBB));
                        }
                    }
                });
            }
        }


    }

    /**
     * Closes the loading dialog, saves the target version for the success text, and asks the user
     * to confirm before any upgrade request is sent.
     */
    private void showUpdateDialo(UpdateType mUpdateType) {
        dialog.dismiss();

        firmWareVersionName = mUpdateType.getIpcupgVer();// firmware_version_name
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_update_netgate, null);
        mAlertDialog.setView(view);
        TextView content_tv = view.findViewById(R.id.sys_show_tv);
        content_tv.setText(getText(R.string.MyCameraStringMix_QueRenDuiSheBei) + mDeviceInfo.nickName + getText(R.string.MyCameraStringMix_JinXingGuJianShengJiXBBNRW) + firmWareVersionName);
        TextView btn_cancel = view.findViewById(R.id.name_change_cancel);
        TextView btn_ok = view.findViewById(R.id.name_change_ok);
        btn_ok.setText(getString(R.string.MyCameraStringMix_QueDing));
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The OR evaluates to 0x20. It becomes the first byte of an 8-byte buffer whose
                // other bytes stay zero, so the zero check below does not stop the request.
                final byte bStartUpdate = (byte) ((0x00) | (0x00) | (0x00) | (0x00) | (0x20) | 0x00);
                byte[] bRet = new byte[8];
                bRet[0] = bStartUpdate;
                if (bStartUpdate == 0x00) {
                    showToast(getText(R.string.MyCameraStringMix_QingXuanZeYaoShengJiDWJ).toString());
                    return;
                }

                CPPPPIPCChannelManagement.getInstance().setUpdatefileinfo(mDeviceInfo.UID, bRet);
                // The old watcher is stopped by clearing the flag and interrupting it. The
                // connection is then reset, a new watcher starts, and the first timeout check is
                // set for 30 s, before the progress dialog opens.
                checkUpdate = false;
                if (mThreadUpdate != null) {
                    mThreadUpdate.interrupt();
                    mThreadUpdate = null;
                }
                mDeviceInfo.reSetConnect();
                checkUpdate = true;
                mThreadUpdate = new ThreadUpdate();
                mThreadUpdate.start();
                checkHandler.sendEmptyMessageDelayed(100, 30000);// 超时时间

                mAlertDialog.dismiss();
                showUpdateProgressDialog();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Waits off the main thread for the device to come back after the upgrade starts. After a 5 s
     * pause it checks once a second, and as soon as the device is online or has connectionStatus
     * 2, it cancels the timeout and asks for the last update state. That is the same step the 100
     * handler case takes.
     */
    private class ThreadUpdate extends Thread {

        @Override
        public void run() {
            // The connection is reset again here, even though the confirm button has just done it
            // before starting this thread.
            mDeviceInfo.reSetConnect();
            SystemClock.sleep(5 * 1000);
            while (checkUpdate) {
                if (mDeviceInfo != null) {
                    LogHelper.d(mDeviceInfo.online + ">>>>>>>>>>mDeviceInfo.connectionStatus:" + mDeviceInfo.connectionStatus);
                    if (mDeviceInfo.online || mDeviceInfo.connectionStatus == 2) {// 连接成功  获取升级信息
                        checkHandler.removeMessages(100);
                        checkCount = 0;
                        CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDeviceInfo.UID);
                        checkUpdate = false;
                    }
                } else {
                    break;
                }
                SystemClock.sleep(1 * 1000);
            }
        }
    }


    /**
     * Closes the progress dialog, stops the watcher, and shows a single-button dialog. Success
     * text names the saved target version; failure changes the title to red and the text to the
     * retry message.
     */
    private void showUpdatedResult(boolean isSuccess) {
        if (mUpdateProgressDialog != null) {
            mUpdateProgressDialog.dismiss();
        }
        checkUpdate = false;
        String status = getString(R.string.MyCameraStringMix_ShengJiChengGong);
        String text = getString(R.string.MyCameraStringMix_SheBei) + " " + mDeviceInfo.nickName + getString(R.string.MyCameraStringMix_ShengJiChengGongXinBanBNRW) + firmWareVersionName;
        final AlertDialog updatedResultDialog = new AlertDialog.Builder(MyActivityMix_DeviceInfoIpcSettingActivity.this, R.style.Theme_Transparent).create();
        View statusView = updatedResultDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_addscenario_commit_, null);
        updatedResultDialog.setView(statusView);
        TextView title = statusView.findViewById(R.id.sys_title_tv);
        final TextView contentTv = statusView.findViewById(R.id.sys_show_tv);
        if (!isSuccess) {
            status = getString(R.string.MyCameraStringMix_ShengJiShiBai);
            title.setTextColor(getResources().getColor(R.color.red));
            text = getString(R.string.MyCameraStringMix_SheBei) + mDeviceInfo.nickName + getString(R.string.MyCameraStringMix_ShengJiShiBaiQingShaoHZS);
        }
        title.setText(status);
        contentTv.setText(text);
        contentTv.setSingleLine(false);
        contentTv.setGravity(Gravity.NO_GRAVITY);
        View separator = statusView.findViewById(R.id.separator);
        separator.setVisibility(View.GONE);
        TextView left = statusView.findViewById(R.id.name_change_cancel);
        left.setVisibility(View.GONE);
        TextView right = statusView.findViewById(R.id.name_change_ok);
        right.setText(getString(R.string.MyCameraStringMix_QueDing));
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updatedResultDialog.dismiss();
            }
        });
        updatedResultDialog.show();

    }

    /**
     * Resets the progress to 0 against a maximum of 125, so only the success message fills the
     * bar. The dialog cannot be closed by touching outside it, and the first progress tick is set
     * for 2 s.
     */
    private void showUpdateProgressDialog() {
        progressValue = 0;
        mUpdateProgressDialog = new AlertDialog.Builder(MyActivityMix_DeviceInfoIpcSettingActivity.this, R.style.Theme_Transparent).create();
        View view = mUpdateProgressDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_progress_value, null);
        mUpdateProgressDialog.setView(view);
        configure_pb = view.findViewById(R.id.configure_pb);
        configure_tv = view.findViewById(R.id.configure_tv);
        configure_pb.setMax(125);
        configure_tv.setText("0%");
        mUpdateProgressDialog.setCanceledOnTouchOutside(false);
        mUpdateProgressDialog.show();
        checkHandler.sendEmptyMessageDelayed(104, 2000);
    }

    @Override
    public void getNvrDeviceInfoCallback(String did, String ndnsServer,
                                         String vcsServer, String name, String mac, String vendor,
                                         String channels, byte[] ddnsServer) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskList) {

    }

    /**
     * This and the empty overrides that follow only satisfy the callback interface; their events
     * are dropped while this screen is registered.
     */
    @Override
    public void CallBack_SetPIRParamCallback(String did, int result, int ledSwitch) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String did, int result, int recordType) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String did, int result, int recordType) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String did, int result, int allarmMode) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String did, int result, int timeZone) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean success) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String did, int result, int videoMode) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String did, int result, int environmentMode) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String did, int result, int MICId) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String did, int result, int speakId) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String did, int result, int formatSDResult) {

    }
    @Override
    public void callBack433Data(String did, byte[] dateBuf, int cPacketIdx, int cTotalPackets, int success,
                                int productID, int gatewayID, int longitude, int latitude) {
    }

    @Override
    public void callBack_PushEventData(String did, byte[] dateBuf, int cPacketIdx, int cTotalPackets, int success,
                                       int productID, int gatewayID, int longitude, int latitude, int eventType) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String did, byte[] result,
                                                 int numberOfValues) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] dateBuf, int size, int ID, int Type,
                                                  int ActionId, int PresetEn, int productID, int gatewayID) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean success) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean success) {

    }

    /**
     * Empty as well: Wi-Fi setting results are ignored on this screen.
     */
    @Override
    public void CallBack_SetWifiParamCallback(String did, int resultId, int result) {

    }

}
