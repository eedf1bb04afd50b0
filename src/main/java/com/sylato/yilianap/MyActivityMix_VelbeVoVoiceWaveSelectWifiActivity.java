/*
 * Lets the user confirm the Wi-Fi network name and enter its password before a camera is
 * configured. It then forwards the name, password, security mode and incoming extras to one of
 * several configuration screens, chosen by the entry type. The connectivity receiver registered in
 * onCreate keeps the shown network current: each connected broadcast rescans, fills in the name
 * and any saved password, and posts message 404 so getWifiSecurity reads the security mode from
 * the scan list. Passwords are kept in PreferenceUtil under the network name, and isSavePwd
 * decides in nextStep whether the typed one is stored or cleared. isGoNextConfig is set once a
 * configuration screen starts and is cleared in onResume, so broadcasts are ignored in between.
 * Forward screens start with request code 1113, and a 1114 result or the global finish flag closes
 * this screen as well.
 */
package com.sylato.yilianap;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.blesample.BLEHelper;
import com.sylato.MyActivityMix_AddDeviceByApModeActivity;
import com.sylato.MyActivityMix_FastConfigureCameraActivity;
import com.sylato.base.BaseActivity;
import com.sylato.bean.KeeperApWifiInfo;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.ENC_TYPE;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PermissionUtils;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WiFiConnectionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;
import com.velbevo.MyActivityMix_FastConfigureQRCodeCameraActivity;

import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.system.SystemValue;

import pl.droidsonroids.gif.GifImageView;

/**
 * 功能：输入Wifi-密码页面。
 */
public class MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private ImageView back;
    private TextView wifi_name_tv;
    private EditTextDrawable wifi_pwd_edit;
    private ImageView save_wifi_pwd_img;
    private TextView camera_reset_next;
    private RelativeLayout title_rel;
    private TextView ap_direct_connect_next;
    private TextView change_wifi_tv;
    /**
     * Decides in nextStep whether the typed password is written under the network name or replaced
     * by an empty string; every path that shows a network resets it from the stored value.
     */
    private boolean isSavePwd;// 密码是否保存
    /**
     * Network name from the SSID_STR extra; only initView reads it, to show it with double quotes
     * removed.
     */
    private String ssid;
    private PopupWindow mAlertDialog;
    private ImageView ap_offconnectted;
    private LinearLayout save_wifi_pwd_ll;
    /**
     * Device identifier from the SCANRESULT_STR extra; it gates the direct-connect button and goes
     * through StringUtils.dealUIDData to every configuration screen.
     */
    private String scanResult;
    private PreferenceUtil mPreferenceUtil;
    private List<KeeperApWifiInfo> mWifiNameList = new ArrayList<>();
    /**
     * Name of the connected network as WifiAdmin reports it, refreshed by the receiver and
     * getWifiState; getWifiSecurity compares it with ScanResult.SSID.
     */
    private String mWifiSSID;
    /**
     * Starts as the SECURITY_MODE extra, or -1 when absent, and changes only when getWifiSecurity
     * finds a match or a network comes back from the selection screen.
     */
    private int SECURITY_MODE;// 加密模式
    private View view_line;
    private ScanResult mCurScanResult;// 当前wifi
    /**
     * Latest scan results; null until the first connectivity broadcast, then replaced on each one,
     * with an empty list when the scan returns nothing.
     */
    private List<ScanResult> wifiList;// wifi列表
    private RelativeLayout change_wifi_ll;
    /**
     * Last connected state the receiver saw, so the lost-connection toast appears once per drop
     * and not on every disconnected broadcast.
     */
    private boolean isNetConnect;
    /**
     * IP value from the INT_IP_STR extra, -1 when absent; forwarded only on the 242 entry path.
     */
    private int ipAddress = 0;
    private IntentFilter filter;

    /**
     * True from goNext until the next onResume; while it is set, connectivity broadcasts change
     * nothing on screen.
     */
    private boolean isGoNextConfig = false;
    /**
     * On each connectivity change, rescans and refreshes the shown network and saved password
     * while this screen is in front; when there is no active network at all it does nothing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isGoNextConfig) {
                    return;
                }
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiAdmin wifiAdmin = new WifiAdmin(MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.this);
                Boolean wifiEnabled = false;
                // Below API 23 permissions are granted at install, so the scan is read directly;
                // from 23 on, the boolean from PermissionUtils.requestPermission with code 4
                // decides whether anything is read.
                if (Build.VERSION.SDK_INT > 22) {
                    wifiEnabled = PermissionUtils.requestPermission(MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.this, 4);
                } else {
                    wifiEnabled = true;
                }
                if (wifiEnabled) {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    // startScan only asks for a new scan, and getScanResults returns what the
                    // system already holds, so the list may come from an earlier scan.
                    wifiManager.startScan();
                    if (wifiManager.getScanResults() != null && wifiManager.getScanResults().size() > 0) {
                        wifiList = wifiManager.getScanResults();// 周围wifi列表
                    } else {
                        wifiList = new ArrayList<>();
                    }
                    mWifiSSID = wifiAdmin.getSSID();// 当前连接wifi

                    if (activeNetwork != null) {
                        if (activeNetwork.isConnected()) {
                            isNetConnect = true;
                            // Double quotes are removed, so a name reported as "Home" is shown and
                            // then used as the lookup key as Home.
                            wifi_name_tv.setText(mWifiSSID.replace("\"", ""));
                            String ssidName = wifi_name_tv.getText().toString();
                            String wifiPwd = mPreferenceUtil.getString(ssidName);
                            if (!StringUtils.isEmpty(wifiPwd)) {
                                isSavePwd = true;
                                save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
                                wifi_pwd_edit.setText(wifiPwd);
                            } else {
                                isSavePwd = false;
                                wifi_pwd_edit.setText("");
                                save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
                            }
                            // The security lookup is posted instead of called, so it runs on a
                            // later pass of the main looper, after wifiList and mWifiSSID above
                            // are set.
                            mHandler.sendEmptyMessage(404);
                        } else {
                            // Only a change from connected to not connected shows the toast; the
                            // flag is then cleared until a connected broadcast sets it again.
                            if (isNetConnect) {
                                Toast.makeText(MyActivityMix_VelbeVoVoiceWaveSelectWifiActivity.this, getString(R.string.MyCameraStringMix_WangLuoLianJieBuKeY), Toast.LENGTH_LONG).show();
                                isNetConnect = false;
                            }
                        }
                    }
                }

            }
        }
    };

    private int addType;
    private int enterType;//进来方式
    /**
     * Used as both the request code and the expected result code for the Wi-Fi selection screen in
     * onActivityResult.
     */
    public static final int WIFI_SELECT = 0x0002;//搜索到WIFI以后选择wifi跳过来的
    /**
     * Extras key under which the selection screen returns the chosen ScanResult as a Parcelable.
     */
    public static final String SELECT_WIFI_RESULT = "select wifi result";

    /**
     * Runs on the main thread. Message 404 refreshes the security mode from the scan list, and
     * message 1024 polls the Bluetooth helper and re-arms itself.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 404:
                    getWifiSecurity();
                    break;
                case 1024:
                    // 定时查询蓝牙设备状态
                    BLEHelper.getInstance().bleDeviceState();
                    // Removing before re-sending keeps at most one 1024 message queued, so the
                    // poll stays at one call every 5 seconds even if 1024 is also sent from
                    // elsewhere.
                    mHandler.removeMessages(1024);
                    mHandler.sendEmptyMessageDelayed(1024, 5 * 1000);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Asks with the same code 4 that the receiver uses before reading scan results.
        PermissionUtils.requestPermission(this, 4);
        setContentView(R.layout.mylayout_m20210508_velbevo_select_wifi_activity);
        // Every extra is read before initView, because initView uses ssid and scanResult and the
        // later clicks use addType and enterType.
        ssid = getIntent().getStringExtra("SSID_STR");
        SECURITY_MODE = getIntent().getIntExtra("SECURITY_MODE", -1);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        mPreferenceUtil = PreferenceUtil.getInstance();
        // The preference helper is set up before the receiver is registered and before initView,
        // since both read saved passwords through it.
        mPreferenceUtil.init(this);
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver stays active across stop
        // and restart for the whole life of the activity.
        registerReceiver(mReceiver, filter);
        initView();
        // Starts the 5-second Bluetooth poll after a 100 ms delay; onDestroy ends it.
        mHandler.sendEmptyMessageDelayed(1024, 100);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Wi-Fi prompt if it is open, so no popup stays attached to the destroyed
        // window.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        unregisterReceiver(mReceiver);
        mHandler.removeMessages(1024);
        // Clears every pending message, including a queued 404 and the self-renewing 1024.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Shows the direct-connect button only when a UI flag is on, a device identifier was passed,
     * and the model saved under DEVICE_MODE_STR plus the processed identifier is one of the three
     * listed strings; otherwise it hides the button. When the flag is off or the identifier is
     * empty, the button is neither looked up nor given a click listener here.
     */
    public void isKannskyAC43(){
        if (UIFuntionUtil.isFindcamCompany() && !StringUtils.isEmpty(scanResult)) {
            String deviceModel = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + StringUtils.dealUIDData(scanResult));
            ap_direct_connect_next = (TextView) findViewById(R.id.ap_direct_connect_next);
            ap_direct_connect_next.setOnClickListener(this);
            if (!StringUtils.isEmpty(deviceModel) && ("AC43".equals(deviceModel) || "AC44".equals(deviceModel) || "AC45".equals(deviceModel))) {
                return;
            }
            ap_direct_connect_next.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the views, wires the click listeners and sets the starting name and password state. It
     * also sizes the underline under the change-Wi-Fi text and sets up the password visibility
     * toggle.
     */
    public void initView() {
        //默认保存密码
        if (UIFuntionUtil.isOnlyCSee()) {
            isSavePwd = true;
        }
        title_rel = (RelativeLayout) findViewById(R.id.title_father);
        if(!UIFuntionUtil.isKeeperplus()){
            title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
        }
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ShuRuWIFIMM));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        wifi_name_tv = (TextView) findViewById(R.id.wifi_name_tv);
        change_wifi_ll = (RelativeLayout) findViewById(R.id.change_wifi_ll);
        change_wifi_ll.setOnClickListener(this);
        change_wifi_tv = (TextView) findViewById(R.id.change_wifi_tv);
        view_line = findViewById(R.id.view_line);
        wifi_pwd_edit = (EditTextDrawable) findViewById(R.id.wifi_pwd_edit);
        save_wifi_pwd_img = (ImageView) findViewById(R.id.save_wifi_pwd_img);
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);
        isKannskyAC43();
        // This uses the literal key SSID_STR, not a network name. onResume always follows onCreate
        // and resets the password and checkbox from the name-keyed entry.
        String wifiPwd = mPreferenceUtil.getString("SSID_STR");
        save_wifi_pwd_ll = (LinearLayout) findViewById(R.id.save_wifi_pwd_ll);
        save_wifi_pwd_ll.setOnClickListener(this);


        if (!StringUtils.isEmpty(ssid)) {
            wifi_name_tv.setText(ssid.replace("\"", ""));
        }
        if (!StringUtils.isEmpty(wifiPwd)) {
            wifi_pwd_edit.setText(wifiPwd);
            isSavePwd = true;
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
        } else {
            isSavePwd = false;
            wifi_pwd_edit.setText("");
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
        }

        TextPaint paint;
        paint = change_wifi_tv.getPaint();
        // Measures the text width in pixels and truncates it to an int, so a text 120.7 px wide
        // gives an underline 120 px wide.
        int ww = (int) Layout.getDesiredWidth(change_wifi_tv.getText().toString(), 0, change_wifi_tv.getText().length(), paint);
        view_line.getLayoutParams().width = ww;

        PasswordUnSeeUtil pwdUnSee = new PasswordUnSeeUtil(this,wifi_pwd_edit);
        pwdUnSee.pwdUnSee(R.drawable.image_findmycamera_add_icon_new_seen, R.drawable.image_findmycamera_add_icon_new_unseen);
        // Under the same UI flag that turns saving on by default, the password starts out visible.
        if (UIFuntionUtil.isOnlyCSee()) {
            pwdUnSee.setFlag_showpsd(true);//默认显示密码
        }
        ap_offconnectted = (ImageView) findViewById(R.id.ap_offconnectted_iv);
        ap_offconnectted.setImageResource(AddDeviceDrawableHelper.getAp_connectted());
        if (UIFuntionUtil.isOnlyCSee()) {
            GifImageView apOffConnecttedGif = (GifImageView) findViewById(R.id.ap_offconnectted_gif);
            // The GIF view is checked for null because only some layouts contain it.
            if (apOffConnecttedGif!=null){
                apOffConnecttedGif.setImageResource(AddDeviceDrawableHelper.getAp_connectted());
            }
            title.setText(""); // 不显示标题
        }
    }


    /**
     * Runs each time the screen returns to the front. It clears isGoNextConfig so broadcasts
     * update the screen again, asks for a fresh scan, and reloads the saved password for the name
     * now shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isGoNextConfig = false;
        String ssidName = wifi_name_tv.getText().toString();
        String wifiPwd = mPreferenceUtil.getString(ssidName);
        WiFiConnectionUtil.getInstance().startScan();
        if (!StringUtils.isEmpty(wifiPwd)) {
            isSavePwd = true;
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
            wifi_pwd_edit.setText(wifiPwd);
        } else {
            isSavePwd = false;
            wifi_pwd_edit.setText("");
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
        }
    }

    /**
     * Rechecks the connection each time the window gains focus, for example after coming back from
     * system settings. A prompt that is already open is not stacked again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && (mAlertDialog == null || !mAlertDialog.isShowing())) {
            getWifiState();
        }

    }

    /**
     * Builds a full-screen popup asking the user to connect to Wi-Fi. Its confirm button opens
     * system Wi-Fi settings; a touch outside or on the tran view closes it.
     */
    public void showWifiDialog() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // The popup is focusable, so the activity window loses focus while it is open and gains it
        // back when it closes, which runs the focus check again.
        mAlertDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView replaceTiTle = (TextView) contentView.findViewById(R.id.replace_title);
        TextView contentTv = (TextView) contentView.findViewById(R.id.replace_tv);
        View lineView = contentView.findViewById(R.id.line_view);
        LinearLayout controllLy = (LinearLayout) contentView.findViewById(R.id.control_ll);
        TextView comfimTv = (TextView) contentView.findViewById(R.id.comfirm_tv);
        lineView.setVisibility(View.GONE);
        controllLy.setVisibility(View.GONE);
        comfimTv.setVisibility(View.VISIBLE);
        replaceTiTle.setText(R.string.MyCameraStringMix_XuYaoJiangShouJiLianJDWi_Fi);
        replaceTiTle.setTextColor(getResources().getColor(R.color.txt_black));
        contentTv.setText(R.string.MyCameraStringMix_QingDaoSheZhi_Wi_FiGNZKQWi_FiBLJDWL);
        comfimTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.setOutsideTouchable(true);
        mAlertDialog.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mAlertDialog.dismiss();
                }
                // Returning false lets the touch go on to its normal handling after an outside tap
                // has dismissed the popup.
                return false;
            }
        });
        contentView.findViewById(R.id.tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        // No popup is shown once the activity is finishing, since its window is being torn down.
        if (!isFinishing())
            mAlertDialog.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * Refreshes mWifiSSID and shows the Wi-Fi prompt only when there is no active network or it is
     * not connected.
     */
    public void getWifiState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        WifiAdmin wifiAdmin = new WifiAdmin(this);
        mWifiSSID = wifiAdmin.getSSID();
        if (activeNetwork != null && activeNetwork.isConnected()) {
        } else {
            showWifiDialog();
        }
    }


    /**
     * 获取Wifi加密模式
     */
    public void getWifiSecurity() {
        // Linear search for the first scan result whose SSID equals mWifiSSID; on a match it keeps
        // that result and derives SECURITY_MODE from it. With an empty list or no match,
        // SECURITY_MODE keeps its previous value.
        if (wifiList != null && wifiList.size() > 0) {
            for (int i = 0; i < wifiList.size(); i++) {
                ScanResult wifi = wifiList.get(i);
                if (mWifiSSID.equals(wifi.SSID)) {
                    mCurScanResult = wifi;
                    SECURITY_MODE = ENC_TYPE.getSecurity(mCurScanResult);
                    return;
                }
            }
        } else {
            // 无附近wifi
            return;
        }
    }


    /**
     * Routes the clicks of this screen; each forward screen starts with request code 1113 so its
     * 1114 result can close this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ap_direct_connect_next:
                Intent intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                // Direct-connect path: the network name is built from the first three characters
                // of the identifier, and the password, security mode 2, entry type 247 and empty
                // IP text are fixed values, not what the user typed.
                intent.putExtra("SSID_STR", "IPC_" + StringUtils.substring(scanResult,0,3));
                intent.putExtra("SSID_KEY_STR2", "88886666");
                intent.putExtra("INT_IP_STR", -1);
                intent.putExtra("STR_IP_STR", "");
                intent.putExtra("SECURITY_MODE", 2);
                intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
                intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                intent.putExtra("isNewApDirectWay",true);
                intent.putExtra("SCANRESULT_STR",StringUtils.dealUIDData(scanResult));
                startActivityForResult(intent, 1113);
                break;
            case R.id.camera_reset_next: // 下一步
                nextStep();
                break;

            case R.id.left_ll: // 返回
                finish();
                break;

            case R.id.save_wifi_pwd_ll:
                // Only flips the flag and icon; nothing is written until nextStep.
                isSavePwd = !isSavePwd;
                if (isSavePwd) {
                    save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
                } else {
                    save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
                }
                break;
            case R.id.change_wifi_ll: // 打开系统WiFi设置
                Intent intentWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // No branch in onActivityResult handles 4081, so the shown network updates through
                // onResume, the focus check and the connectivity receiver.
                startActivityForResult(intentWifi,4081);
                break;

            default:
                break;
        }
    }

    /**
     * Confirmation popup shown when the password is empty.
     */
    private PopupWindow mPwdPopWindow;

    /**
     * Asks whether to go on with an empty password. Yes calls goNext with the given name and
     * password and then closes the popup; No only closes it.
     */
    public void showPwdEmptyDialog(final String ssid, final String pwd) {
        int width = 0;
        int height = 0;
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = ViewGroup.LayoutParams.MATCH_PARENT;

        View view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // Built without the focusable flag, so the activity keeps window focus and the focus check
        // is not run when this popup opens or closes.
        mPwdPopWindow = new PopupWindow(view, width, height);

        view.findViewById(R.id.replace_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.replace_tv)).setText(getString(R.string.MyCameraStringMix_MiMaWeiKongShiFouXYB));
        TextView replaceOk = (TextView) view.findViewById(R.id.replace_ok);
        replaceOk.setText(R.string.MyCameraStringMix_Shi);
        TextView replaceNo = (TextView) view.findViewById(R.id.replace_cancel);
        replaceNo.setText(R.string.MyCameraStringMix_Fou);
        replaceOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(ssid, pwd);
                mPwdPopWindow.dismiss();
            }
        });
        replaceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwdPopWindow.dismiss();
            }
        });
        mPwdPopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * Reads and trims the name and password, for example "  abc " becomes abc. It stores or clears
     * the saved password, then checks the name, then the password.
     */
    public void nextStep() {
        String pwd = wifi_pwd_edit.getText().toString().trim();
        String ssid = wifi_name_tv.getText().toString().trim();

        // The save or clear happens before validation, so it also runs when the name turns out to
        // be empty or the user later declines the empty-password prompt.
        if (isSavePwd) {
            mPreferenceUtil.putString(ssid, pwd);
        } else {
            mPreferenceUtil.putString(ssid, "");
        }

        if (StringUtils.isEmpty(ssid)) {
            ToastUtils.show(this, R.string.MyCameraStringMix_QingXuanZeYaoLianJieDWiFi, Toast.LENGTH_SHORT);
        } else {
            // An empty password is allowed, but only after the user confirms it in the popup.
            if (pwd == null || pwd.length() == 0 || pwd.isEmpty()) {
                showPwdEmptyDialog(ssid, pwd);
            } else {
                goNext(ssid, pwd);
            }
        }
    }
    /**
     * Picks the configuration screen from enterType and passes on the name, password, security
     * mode, add type and processed identifier. The 242 path also sends the IP value, and the 249,
     * 250 and fallback paths refresh the security mode first.
     */
    public void goNext(String ssid, String pwd) {
        // Under this UI flag, 242 is rewritten to 249 in the field itself, so this call and any
        // later one take the QR-code path.
        if (UIFuntionUtil.isOnlyCSee()&&enterType==242) {
            enterType = 249;
        }

        if (enterType == 242) {
            Intent intentForward = null;
            // With the AP auto-connect flag on and an identifier present, the AP-mode screen is
            // used and told it came from AP configuration; otherwise the AP connect screen is
            // used.
            if (UIFuntionUtil.isApModeAutoConnectHotdot()&&!StringUtils.isEmpty(scanResult)) {
                intentForward = new Intent(this, MyActivityMix_AddDeviceByApModeActivity.class);
                intentForward.putExtra("isFromApModeCofig",true);
            }else{
                intentForward = new Intent(this, MyActivityMix_VelbeVoApConnectActivity.class);
            }
            intentForward.putExtra("INT_IP_STR", ipAddress);
            intentForward.putExtra("SSID_STR", ssid);
            intentForward.putExtra("SSID_KEY_STR2", pwd);
            intentForward.putExtra("ADDTYPE_CONFIG_STR", addType);
            intentForward.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
            // This path does not call getWifiSecurity, so it sends whatever SECURITY_MODE already
            // holds.
            intentForward.putExtra("SECURITY_MODE", SECURITY_MODE);
            intentForward.putExtra("SCANRESULT_STR",StringUtils.dealUIDData(scanResult));
            startActivityForResult(intentForward, 1113);
        } else if (enterType == 249) {
            getWifiSecurity();
            Intent intent = new Intent(this, MyActivityMix_FastConfigureQRCodeCameraActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.putExtra("SSID_STR", ssid);
            intent.putExtra("SSID_KEY_STR2", pwd);
            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
            intent.putExtra("SECURITY_MODE", SECURITY_MODE);
            intent.putExtra("ADDTYPE_CONFIG_STR", addType);
            intent.putExtra("SCANRESULT_STR",StringUtils.dealUIDData(scanResult));
            startActivityForResult(intent, 1113);
        } else if (enterType == 250) {
            getWifiSecurity();
            Intent intent = new Intent(this, MyActivityMix_FastConfigureCameraActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.putExtra("SSID_STR", ssid);
            intent.putExtra("SSID_KEY_STR2", pwd);
            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
            intent.putExtra("SECURITY_MODE", SECURITY_MODE);
            intent.putExtra("ADDTYPE_CONFIG_STR", addType);
            intent.putExtra("SCANRESULT_STR",StringUtils.dealUIDData(scanResult));
            startActivityForResult(intent, 1113);
        } else {
            getWifiSecurity();
            Intent intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.putExtra("SSID_STR", ssid);
            intent.putExtra("SSID_KEY_STR2", pwd);
            intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", enterType);
            intent.putExtra("SECURITY_MODE", SECURITY_MODE);
            intent.putExtra("ADDTYPE_CONFIG_STR", addType);
            intent.putExtra("SCANRESULT_STR",StringUtils.dealUIDData(scanResult));
            startActivityForResult(intent, 1113);
        }
        // Set after any branch starts a configuration screen; until this screen resumes the connectivity
        // receiver returns at once, so network changes made during configuration do not overwrite
        // the name, password or security mode shown here.
        isGoNextConfig = true;
    }

    /**
     * Handles results from the forward screens and the selection screen, then checks a global
     * end-of-flow flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the exit result on to whoever started this screen, with the child's data when
        // there is any, so a chain of screens closes one after another.
        if (resultCode == 1114 && requestCode == 1113) {//接收退出指令，退出当前界面
            if (data != null) {
                setResult(1114, data);
            } else {
                setResult(1114);
            }
            finish();
        } else if (requestCode == WIFI_SELECT && resultCode == WIFI_SELECT) {
            if (data.getExtras() != null) {
                ScanResult scanResult = (ScanResult) data.getExtras().getParcelable(SELECT_WIFI_RESULT);
                if (scanResult != null) {

                    wifi_name_tv.setText(scanResult.SSID.replace("\"", ""));
                    String ssidName = wifi_name_tv.getText().toString();
                    String wifiPwd = mPreferenceUtil.getString(ssidName);
                    if (!StringUtils.isEmpty(wifiPwd)) {
                        isSavePwd = true;
                        save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
                        wifi_pwd_edit.setText(wifiPwd);
                    } else {
                        isSavePwd = false;
                        wifi_pwd_edit.setText("");
                        save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
                    }
                    SECURITY_MODE = ENC_TYPE.getSecurity(scanResult);
                }

            }

        }
        // 添加流程结束时退出当前界面
        if(SystemValue.FinishAllAddView) {
            // Checked after every result, so the global flag closes this screen whatever the
            // request code, passing on data even when it is null.
            setResult(1114, data);
            finish();
        }

    }


}
