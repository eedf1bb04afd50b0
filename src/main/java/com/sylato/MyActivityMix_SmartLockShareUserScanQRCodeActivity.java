/*
 * Lets the user share a smart lock with a new user: they enter a name, the device is asked for a
 * temporary code, and that code is shown as a QR image with a countdown. onClick checks the name
 * and calls createTempUserNew. The device's reply arrives through the UserInfoInterface callback
 * that setCallback registers on resume; onPause clears it. A good reply draws the QR code with
 * createQRImage and starts mTimeRunnable, which ticks once a second through mHandler. Later device
 * events reach mHandler as message codes. Each path updates the shared fields time, isShowTime and
 * tip, then calls changeUi to redraw.
 */
package com.sylato;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.push.UserInfoCallbackManager;
import com.baidu.push.UserInfoInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.SmartHomeUserInfo;
import com.sylato.bean.tempUser;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;

import java.util.Hashtable;

public class MyActivityMix_SmartLockShareUserScanQRCodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView bottom_tv;
    private TextView comfirm_tv;
    private String dev_uid;
    private String deviceName;
    private String gatewayNewName;
    private LinearLayout input_name_ll;
    private ImageView invitation_code_iv;
    private boolean isGetUserSuccess;
    private boolean isGetVerificationCodeSuccess;
    /**
     * When true, changeUi shows the countdown row; when false, it shows the tip text and the
     * default code image instead.
     */
    private boolean isShowTime;
    private ImageView left_iv;
    private DeviceInfo mDeviceInfo;
    private TextView overdue_tip_tv;
    private LinearLayout scan_qr_code_ll;
    private EditText smartlock_name_edit;
    private LinearLayout timing_prompt_ll;
    /**
     * These sizes are what the encoder is asked for; createQRImage then crops the margin, so the
     * bitmap is smaller than this.
     */
    private int QR_WIDTH = 646;
    private int QR_HEIGHT = 646;
    /**
     * Seconds the code stays valid; each successful reply resets time to this value.
     */
    private int initTime = 60;
    private int minutes = 0;
    private int seconds = 0;
    private int time = this.initTime;
    /**
     * Holds the last generated bitmap; changeUi swaps the view to a default image but leaves this
     * field as it is.
     */
    private Bitmap qrCodeImage = null;
    private UserInfoCallbackManager mUserInfoCallbackManager = UserInfoCallbackManager.getInstance();
    /**
     * Text shown in overdue_tip_tv once the countdown stops; mTimeRunnable fills in the expiry
     * text only when nothing else has set it.
     */
    private String tip = "";
    /**
     * Runs on the thread that created the activity, so callback events forwarded here with
     * sendEmptyMessage update views safely. 991 means the code timed out, 992 means a user scanned
     * it, 993 means it was replaced by another code, and 98 shows a toast; any other code is
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i != 98) {
                switch (i) {
                    case 991:
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.tip = MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.getString(R.string.MyCameraStringMix_GaiYaoQingMaYiChaoSQSX);
                        // Stops pending ticks so the countdown cannot overwrite the expiry state
                        // set here.
                        removeCallbacks(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mTimeRunnable);
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.time = 0;
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isShowTime = false;
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isGetVerificationCodeSuccess = false;
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.changeUi();
                        return;
                    case 992:
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.tip = MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.getString(R.string.MyCameraStringMix_YiYouYongHuSaoMaCG);
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.time = 0;
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isShowTime = false;
                        removeCallbacks(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mTimeRunnable);
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.changeUi();
                        // Result code 1 tells the calling activity that a user joined; finish
                        // closes the screen right after.
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.setResult(1);
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.finish();
                        return;
                    case 993:
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.tip = MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.getString(R.string.MyCameraStringMix_GaiYaoQingMaYiBeiQTYQMFG);
                        // Unlike the 991 case, this case does not remove pending mTimeRunnable
                        // ticks.
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.time = 0;
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isShowTime = false;
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isGetVerificationCodeSuccess = false;
                        MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.changeUi();
                        return;
                    default:
                        return;
                }
            }
            ToastUtils.showShort(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this, MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
        }
    };
    /**
     * Each run takes one second off time and redraws the label. Starting from 60, the first tick
     * shows 00:59, and the 60th tick reaches 0 and stops the loop. Until then it reposts itself
     * with a 1000 ms delay.
     */
    Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.time--;
            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.bottom_tv.setText(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.computationTime());
            if (MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.time == 0) {
                if (MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.tip.equals("")) {
                    MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.tip = MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.getString(R.string.MyCameraStringMix_GaiYaoQingMaYiChaoSQSX);
                }
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mHandler.removeCallbacks(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mTimeRunnable);
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isShowTime = false;
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isGetVerificationCodeSuccess = false;
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.changeUi();
                return;
            }
            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mHandler.postDelayed(this, 1000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_activity_smartlock_share_qr_code);
        // dev_uid is used both to look up the device and as the target of createTempUserNew;
        // deviceName is only put into the QR content.
        this.dev_uid = getIntent().getStringExtra("dev_uid");
        this.deviceName = getIntent().getStringExtra("deviceName");
        // Returns null when the device is not known here; initData then shows a connect prompt
        // instead of registering the callback.
        this.mDeviceInfo = MainCameraFragment.getexistDevice(this.dev_uid);
        initData();
        initView();
    }

    private void initData() {
        if (this.mDeviceInfo == null) {
            ToastUtils.showShort(this, R.string.MyCameraStringMix_QingLianJieDaoSheBei);
        } else {
            setCallback();
        }
    }

    public void initView() {
        findViewById(R.id.title_line).setVisibility(8);
        this.left_iv = (ImageView) findViewById(R.id.back);
        this.left_iv.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        this.left_iv.setVisibility(0);
        findViewById(R.id.left_ll).setOnClickListener(this);
        ((TextView) findViewById(com.libs.R.id.title)).setText(getString(R.string.MyCameraStringMix_FenXiangGuanLi));
        this.smartlock_name_edit = (EditText) findViewById(R.id.smartlock_name_edit);
        this.comfirm_tv = (TextView) findViewById(R.id.comfirm_tv);
        this.input_name_ll = (LinearLayout) findViewById(R.id.input_name_ll);
        this.scan_qr_code_ll = (LinearLayout) findViewById(R.id.scan_qr_code_ll);
        this.invitation_code_iv = (ImageView) findViewById(R.id.invitation_code_iv);
        this.overdue_tip_tv = (TextView) findViewById(R.id.overdue_tip_tv);
        this.bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        // Shows the starting value, 01:00 for time 60, before any code is requested.
        this.bottom_tv.setText(computationTime());
        this.timing_prompt_ll = (LinearLayout) findViewById(R.id.timing_prompt_ll);
        this.comfirm_tv.setOnClickListener(this);
    }

    /**
     * Encodes url with UTF-8 into a QR BitMatrix, copies the code region into a new matrix and
     * paints it as an ARGB bitmap. A null or empty url hides the image view instead. An encoding
     * failure is only logged, which leaves the view as it was.
     */
    public void createQRImage(String url) {
        try {
            if (url != null && !"".equals(url) && url.length() >= 1) {
                Hashtable hsts = new Hashtable();
                hsts.put(EncodeHintType.CHARACTER_SET, "utf-8");
                BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, this.QR_WIDTH, this.QR_HEIGHT, hsts);
                // Crop away the blank margin around the code
                int[] rec = bitMatrix.getEnclosingRectangle();
                // getEnclosingRectangle returns left, top, width and height, and the copy starts
                // at the left/top corner.
                int resWidth = rec[2] + 1;
                int resHeight = rec[3] + 1;
                BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
                resMatrix.clear();
                for (int i = 0; i < resWidth; i++) {
                    for (int j = 0; j < resHeight; j++) {
                        if (bitMatrix.get(rec[0] + i, rec[1] + j)) {
                            resMatrix.set(i, j);
                        }
                    }
                }
                int width = resMatrix.getWidth();
                int height = resMatrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < width; y++) {
                    for (int x = 0; x < height; x++) {
                        if (resMatrix.get(x, y)) {
                            // Dark modules become opaque black (0xFF000000) and light ones opaque
                            // white (0xFFFFFFFF); the index y*width+x lays out the pixels row by
                            // row, as setPixels expects with stride width.
                            pixels[(y * width) + x] = -16777216;
                        } else {
                            pixels[(y * width) + x] = -1;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                this.invitation_code_iv.setImageBitmap(bitmap);
                this.qrCodeImage = bitmap;
                this.invitation_code_iv.setVisibility(0);
                return;
            }
            this.invitation_code_iv.setVisibility(8);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void setCallback() {
        // Replaces any callback already held by the shared manager, so only one screen receives
        // these events at a time. onResume sets it again and onPause clears it.
        this.mUserInfoCallbackManager.setmCallback(new UserInfoInterface() {
            @Override
            public void getUserListback(SmartHomeUserInfo ushi, boolean bref) {
            }

            @Override
            public void createUserback(boolean bref) {
            }

            @Override
            public void editUserback(boolean bref) {
            }

            @Override
            public void applyforLoginbackSHUI(SmartHomeUserInfo ushi) {
            }

            @Override
            public void delUserback(boolean bref) {
            }

            @Override
            public void applyforLoginback(boolean bref) {
            }

            @Override
            public void exitUser(boolean bref) {
            }

            @Override
            public void applyforLoginback(tempUser ushi, boolean bref) {
            }

            @Override
            public void createTempUserback(tempUser temp) {
            }

            @Override
            public void applicationCovered() {
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mHandler.sendEmptyMessage(993);
            }

            @Override
            public void temporaryAuthenticationCode(final String qrCode, final int ret) {
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ret >= 0) {
                            // Swaps the name entry panel for the QR panel.
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.input_name_ll.setVisibility(8);
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.scan_qr_code_ll.setVisibility(0);
                            // QR content: prefix-uid-code-deviceName
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.createQRImage("jyPrefix-" + MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.dev_uid + "-" + qrCode.trim() + "-" + MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.deviceName);
                            // Resets the countdown to 60 s and shows it before the first tick,
                            // which is posted 1 s later.
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.time = MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.initTime;
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.bottom_tv.setText(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.computationTime());
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isGetVerificationCodeSuccess = true;
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.isShowTime = true;
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mHandler.postDelayed(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mTimeRunnable, 1000L);
                            MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.changeUi();
                            return;
                        } else if (ret == -213) {
                            ToastUtils.showShort(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this, R.string.MyCameraStringMix_RenShuYiMan);
                        } else {
                            ToastUtils.showShort(MyActivityMix_SmartLockShareUserScanQRCodeActivity.this, R.string.MyCameraStringMix_ShenQingShiBai);
                        }
                    }
                });
            }

            @Override
            public void qrCodeTimeOut(boolean timeOut) {
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mHandler.sendEmptyMessage(991);
            }

            @Override
            public void newUserLoginSuccess() {
                MyActivityMix_SmartLockShareUserScanQRCodeActivity.this.mHandler.sendEmptyMessage(992);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending tick runnables and queued messages so none run on a destroyed activity.
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the callback while paused means device events that arrive in the background are
        // not delivered to this screen.
        this.mUserInfoCallbackManager.setmCallback(null);
    }

    /**
     * Renders from isShowTime and tip alone, so callers set those fields first and then call this.
     */
    private void changeUi() {
        if (this.isShowTime) {
            this.timing_prompt_ll.setVisibility(0);
            this.overdue_tip_tv.setVisibility(8);
            return;
        }
        this.timing_prompt_ll.setVisibility(8);
        this.overdue_tip_tv.setText(this.tip);
        this.overdue_tip_tv.setVisibility(0);
        this.invitation_code_iv.setImageResource(R.drawable.image_findmycamera_setting_pics_code_default);
    }

    @Override
    protected void onResume(DeviceInfo devInfo) {
        super.onResume(devInfo);
        // Registers the callback on every resume, even when mDeviceInfo was null in onCreate.
        setCallback();
    }

    /**
     * Splits time into minutes and seconds, pads each to two digits and joins them with a colon;
     * for example, time 75 gives 1 and 15, which becomes 01:15. It also stores the parts in the
     * minutes and seconds fields.
     */
    private String computationTime() {
        StringBuilder sb;
        String str;
        this.minutes = this.time / 60;
        this.seconds = this.time - (this.minutes * 60);
        StringBuilder minuteText = new StringBuilder();
        if (this.minutes < 10) {
            sb = new StringBuilder();
            sb.append("0");
            sb.append(this.minutes);
        } else {
            sb = new StringBuilder();
            sb.append(this.minutes);
            sb.append("");
        }
        minuteText.append(sb.toString());
        String m = minuteText.toString();
        StringBuilder secondText = new StringBuilder();
        if (this.seconds < 10) {
            str = ":0" + this.seconds;
        } else {
            str = ":" + this.seconds;
        }
        secondText.append(str);
        return m + secondText.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comfirm_tv:
                this.gatewayNewName = this.smartlock_name_edit.getText().toString().trim();
                // trim already ran, so a name made only of spaces ends up with length 0 and is
                // rejected here.
                if (this.gatewayNewName.length() == 0 || StringUtils.isEmpty(this.gatewayNewName)) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingShuRuMingCheng);
                    return;
                } else if (this.gatewayNewName.getBytes().length >= 32) {
                    getHelper().showMessage(R.string.MyCameraStringMix_MingZiGuoZhangQingZhongXSR);
                    return;
                } else {
                    // Sends the name with an empty second field; the reply comes back through
                    // temporaryAuthenticationCode in setCallback.
                    CPPPPIPCChannelManagement.getInstance().createTempUserNew(this.dev_uid, new SmartHomeUserInfo(this.gatewayNewName, ""));
                    return;
                }
            case R.id.left_ll:
                finish();
                return;
            default:
                return;
        }
    }
}
