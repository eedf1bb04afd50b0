/*
 * Collects a Wi-Fi network name and password and passes them on to
 * MyActivityMix_FastConfigureKeeperCameraActivity. When the intent carries an IP string, a
 * KeerperAPWiFiHelper is started with mHandler. Each GET_WIFI_SUCCESS message carries a byte
 * buffer that getWifiData decodes into mWifiNameList and the list adapter. nextStep takes the
 * selected or typed network, stores or clears its saved password in PreferenceUtil, and calls
 * goNext, either directly or through a confirm popup when the password is blank. While the screen
 * is resumed, a connectivity receiver shows a prompt whenever the phone is not connected to
 * ContentCommon.IPC_WIFI. A 1114 result from the next screen is passed back to this screen's
 * caller.
 */
package com.sylato.yilianap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.KeeperApWifiInfo;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.DialogUtil;
import com.sylato.util.KeerperAPWiFiHelper;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WifiAdmin;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.KeerperApWifiAdapter;
import com.sylato.widget.ScrollViewOfListView;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;

import java.util.ArrayList;
import java.util.List;

import object.p2pipcam.content.ContentCommon;

import pl.droidsonroids.gif.GifImageView;

public class MyActivityMix_VelbeVoSelectWifiActivity extends BaseActivity implements OnClickListener {

    /**
     * Integer IP taken from the INT_IP_STR extra, or -1 when absent; it is only forwarded by
     * goNext.
     */
    private int ipAddress;

    /**
     * ipstring decides in onCreate whether the helper is started at all. scanResult is only ever
     * used after StringUtils.dealUIDData and drives both the AC43 check and the SCANRESULT_STR
     * extra.
     */
    private String ipstring, scanResult;
    /**
     * Initial network name from SSID_STR, trimmed. nextStep overwrites it with the typed name when
     * nothing was selected.
     */
    private String ssid;

    /**
     * Filled only by getWifiData, which clears it first. nextStep scans it for the first entry
     * whose isSelect is set.
     */
    private List<KeeperApWifiInfo> mWifiNameList = new ArrayList<>();

    private ImageView back;
    private ImageView save_wifi_pwd_img;
    private ImageView ap_offconnectted;

    private TextView ap_direct_connect_next;
    private TextView camera_reset_next;
    private TextView change_wifi_tv;
    private TextView title;
    private View view_line;

    private RelativeLayout change_wifi_ll;
    private RelativeLayout list_ll;

    private EditText wifi_name_tv;
    private EditTextDrawable wifi_pwd_edit;
    private ScrollViewOfListView device_wifi_list;
    private LinearLayout save_wifi_pwd_ll; // 保存wifi密码

    /**
     * addType is forwarded unchanged to every launch of the next screen. enterType only matters in
     * isKannskyAC43, where 242 enables the direct-connect button.
     */
    private int addType = -1;
    private int enterType = -1;
    /**
     * Encryption type from the intent. It is copied into any KeeperApWifiInfo built from a name
     * rather than picked from the device list.
     */
    private int SECURITY_MODE = -1; // wifi加密方式

    private KeerperApWifiAdapter mKeerperApWifiAdapter;

    /**
     * Network that goNext sends. It is seeded from ssid in onCreate, replaced by the first
     * isSelect entry in nextStep, or built from the typed name. goNext reads dwEncType from it, so
     * it must be non-null before goNext runs.
     */
    public KeeperApWifiInfo mCurSelectKeeperApWifiInfo; // 当前选择连接的WIFI

    /**
     * The toggle only changes the icon. The stored password is written or cleared in nextStep
     * according to this flag.
     */
    private boolean isSavePwd = false; // 是否记住密码
    private boolean isShowWifiList = false; // 不显示 wifiList
    private boolean isNetConnect;

    /**
     * Value of msg.what that mHandler treats as a Wi-Fi list payload whose obj is a byte[].
     */
    private static final int GET_WIFI_SUCCESS = 1111;

    private KeerperAPWiFiHelper mKeerperAPWiFiHelper;
    private PreferenceUtil mPreferenceUtil;

    /**
     * Created on the first connectivity problem by showWifiStatusPromptDialog. Later broadcasts
     * reuse it instead of inflating a new popup.
     */
    private PopupWindow mSwitchWifiPopWindow;
    private PopupWindow mPwdPopWindow;

    private RelativeLayout title_rel;
    private GifImageView ap_offconnectted_gif; // 连接动画
    private View title_line;

    private IntentFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_velbevo_select_wifi_activity);
        // Missing extras fall back to -1 for the integers and to null for the strings.
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        ipstring = getIntent().getStringExtra("STR_IP_STR");
        // The extra is read a second time here and trimmed. An empty or missing SSID_STR leaves
        // ssid null.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("SSID_STR")))
            ssid = getIntent().getStringExtra("SSID_STR").toString().trim();
        addType = getIntent().getIntExtra("ADDTYPE_CONFIG_STR", -1);
        enterType = getIntent().getIntExtra("ENTERCONFIGWAY_CONFIG_STR", -1);
        SECURITY_MODE = getIntent().getIntExtra("SECURITY_MODE", -1);
        scanResult = getIntent().getStringExtra("SCANRESULT_STR");

        // The shared preferences wrapper must be initialised before initView reads any saved
        // password from it.
        mPreferenceUtil = PreferenceUtil.getInstance();
        mPreferenceUtil.init(this);
        LogHelper.d("", "         enterType:" + enterType + "         addType:" + addType + "         " +
                "SECURITY_MODE:" + SECURITY_MODE + "   scanResult:" + scanResult);

        // The device list is only requested when an IP string was supplied. Without one, the user
        // sees a toast and can still type a network name by hand.
        if (ipstring != null) {
            mKeerperAPWiFiHelper = new KeerperAPWiFiHelper();
            mKeerperAPWiFiHelper.ipString = ipstring;
            mKeerperAPWiFiHelper.setmHandler(mHandler);
            mKeerperAPWiFiHelper.startWork();
        } else {
            ToastUtils.show(MyActivityMix_VelbeVoSelectWifiActivity.this, getString(R.string.MyCameraStringMix_QingZhongXinLianJieSheB), Toast.LENGTH_SHORT);
        }
        // Pre-selects the passed-in network, so nextStep can proceed without a list pick and
        // goNext gets SECURITY_MODE as its encryption type.
        if(!StringUtils.isEmpty(ssid)){
            mCurSelectKeeperApWifiInfo = new KeeperApWifiInfo();
            mCurSelectKeeperApWifiInfo.mWifiName = ssid;
            mCurSelectKeeperApWifiInfo.dwEncType = SECURITY_MODE;
        }

        initView();
    }

    /**
     * Uses the no-argument Handler constructor, so it is bound to the thread that builds the
     * activity. For that reason getWifiData, and the adapter update inside it, run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_WIFI_SUCCESS) {
                byte[] ch = (byte[]) msg.obj;
                getWifiData(ch);
            }
        }
    };

    /**
     * @param ch 设备返回的wifi列表数据
     */

    public void getWifiData(byte[] ch) {
        // Decodes the device reply into mWifiNameList. Layout as read: a 16-bit status at offset
        // 2, an entry count at offset 16, and 36-byte records from offset 20. Each record holds
        // the encryption type at 0, the signal level at 2 and a 32-byte name at 4. The list is
        // cleared even when the buffer is rejected.
        mWifiNameList.clear();
        if (ch == null || ch.length < 4) {
            return;
        }
        // A status of zero or below means the device reported no usable scan. The toast is posted
        // with runOnUiThread because this method is public and may be called from any thread.
        int type = Packet.byteArrayToShort_Little(ch, 2);
        if (type <= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(MyActivityMix_VelbeVoSelectWifiActivity.this, R.string.MyCameraStringMix_SheXiangJiWuFaSouSDWiFiQZS, Toast.LENGTH_SHORT);
                }
            });
            return;
        }
        // The count at offset 16 needs bytes 16 and 17, so anything shorter than 18 bytes is
        // dropped silently.
        if (ch.length < 18) {
            return;
        }
        int aplen = 0;
        KeeperApWifiInfo mKeeperApWifiInfo;
        short ApTotle = Packet.byteArrayToShort_Little(ch, 16);

        byte[] tmpch = new byte[36];
        byte[] strch = new byte[32];
        // Stops at the reported count or when the next record would overrun the buffer, whichever
        // comes first. Example: a 92-byte buffer claiming 5 entries yields 2, because 20+0+36 and
        // 20+36+36 both fit in 92, while 20+72+36=128 does not. A count of zero or a negative
        // count yields none.
        for (int i = 0; i < ApTotle && 20 + aplen + 36 <= ch.length; i++) {
            System.arraycopy(ch, 20 + (aplen), tmpch, 0, 36);
            // Only the 32 name bytes are passed to getStringFromByte. The two 16-bit fields are
            // then read from the start of the same record copy.
            System.arraycopy(tmpch, 4, strch, 0, 32);
            mKeeperApWifiInfo = new KeeperApWifiInfo();
            mKeeperApWifiInfo.mWifiName = StringUtils.getStringFromByte(strch);
            mKeeperApWifiInfo.dwEncType = Packet.byteArrayToShort_Little(tmpch, 0);
            mKeeperApWifiInfo.dwSignlLevel = Packet.byteArrayToShort_Little(tmpch, 2);
            mWifiNameList.add(mKeeperApWifiInfo);
            LogHelper.d("  mKeeperApWifiInfo.mWifiName :" + mKeeperApWifiInfo.mWifiName);
            aplen += 36;
        }
        // Listening stops once a list has been decoded, so later replies are no longer expected.
        if (mKeerperAPWiFiHelper != null)
            mKeerperAPWiFiHelper.stopListen();
        mKeerperApWifiAdapter.setData(mWifiNameList);
    }

    /**
     * @Description: 非AC43/AC44/AC45设备时显示AP直连的下一步按钮
     */
    public void isKannskyAC43() {
        // Shows the AP direct-connect button only under the isFindcamCompany build check. With no
        // scan result it needs enterType 242. With a scan result it needs the stored model for
        // that UID to be missing or to be anything other than AC43, AC44 or AC45. Otherwise the
        // button keeps its layout visibility and no click listener.
        String mode = "";
        if (UIFuntionUtil.isFindcamCompany()) {
            if (StringUtils.isEmpty(scanResult)) {
                if (enterType == 242) {
                    ap_direct_connect_next = (TextView) findViewById(R.id.ap_direct_connect_next);
                    ap_direct_connect_next.setVisibility(View.VISIBLE);
                    ap_direct_connect_next.setOnClickListener(this);
                }
            } else {
                // The model was stored under DEVICE_MODE_STR plus the processed UID, so the same
                // dealUIDData transform must be used here to find it.
                mode = PreferenceUtil.getInstance().getString("DEVICE_MODE_STR" + StringUtils.dealUIDData(scanResult));
                if (StringUtils.isEmpty(mode) || (!"AC43".equals(mode) && !"AC44".equals(mode) && !"AC45".equals(mode))) {
                    ap_direct_connect_next = (TextView) findViewById(R.id.ap_direct_connect_next);
                    ap_direct_connect_next.setVisibility(View.VISIBLE);
                    ap_direct_connect_next.setOnClickListener(this);
                }
            }
        }
    }

    public void initView() {

        // Binds every view, fills the name and password fields from intent data and saved
        // preferences, and wires the click and editor listeners. onCreate calls it after
        // mCurSelectKeeperApWifiInfo is set.
        title_rel = (RelativeLayout) findViewById(R.id.title_father);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_ShuRuWIFIMM));
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        wifi_name_tv = (EditText) findViewById(R.id.wifi_name_tv);
        change_wifi_ll = (RelativeLayout) findViewById(R.id.change_wifi_ll);
        change_wifi_ll.setOnClickListener(this);
        change_wifi_tv = (TextView) findViewById(R.id.change_wifi_tv);
        change_wifi_tv.setText(""+getString(R.string.MyCameraStringMix_XuanZeWiFi));
        view_line = findViewById(R.id.view_line);
        wifi_pwd_edit = (EditTextDrawable) findViewById(R.id.wifi_pwd_edit);
        list_ll = (RelativeLayout) findViewById(R.id.list_ll);
        device_wifi_list = (ScrollViewOfListView) findViewById(R.id.device_wifi_list);
        save_wifi_pwd_img = (ImageView) findViewById(R.id.save_wifi_pwd_img);
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);
        // Runs before the adapter exists and only touches the direct-connect button, so the order
        // with respect to the list setup does not matter.
        isKannskyAC43();
        mKeerperApWifiAdapter = new KeerperApWifiAdapter(MyActivityMix_VelbeVoSelectWifiActivity.this);

        device_wifi_list.setAdapter(mKeerperApWifiAdapter);
        mKeerperApWifiAdapter.isVelbeVoAP(true);
        // The saved password is looked up with ssid as the key, and ssid may still be null here.
        String mWifipwd = mPreferenceUtil.getString(ssid);
        save_wifi_pwd_ll = (LinearLayout) findViewById(R.id.save_wifi_pwd_ll); // 保存wifi密码
        save_wifi_pwd_ll.setOnClickListener(this);

        // The name field starts blank when there is no SSID or when useKannSky is true. Even then,
        // mCurSelectKeeperApWifiInfo may still hold the SSID, so nextStep can send it.
        if(StringUtils.isEmpty(ssid) || UIFuntionUtil.useKannSky())
        wifi_name_tv.setText("");
        else
            wifi_name_tv.setText(ssid);
        // A non-empty saved password both fills the field and turns remember-password on.
        // Otherwise the field and the flag are both reset.
        if (!StringUtils.isEmpty(mWifipwd)) { //已有记住密码wifi密码
            wifi_pwd_edit.setText(mWifipwd);
            isSavePwd = true;
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal); //记住密码按钮  正常
        } else {   //保存wifi密码框为空
            isSavePwd = false;
            wifi_pwd_edit.setText("");
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password); //记住密码按钮  密码未保存
        }

        // Sizes view_line to the measured width of the "select Wi-Fi" text, so the underline
        // matches the label instead of the layout width.
        TextPaint paint = change_wifi_tv.getPaint();
        int width = (int) Layout.getDesiredWidth(change_wifi_tv.getText().toString(), 0, change_wifi_tv.getText().length(), paint);
        view_line.getLayoutParams().width = width;
        new PasswordUnSeeUtil(MyActivityMix_VelbeVoSelectWifiActivity.this, wifi_pwd_edit).pwdUnSee(R.drawable.image_findmycamera_add_icon_new_seen, R.drawable.image_findmycamera_add_icon_new_unseen);

        ap_offconnectted = (ImageView) findViewById(R.id.ap_offconnectted_iv);
        ap_offconnectted.setImageResource(AddDeviceDrawableHelper.getAp_connectted());
        // The animated image is only filled on isOnlyCSee builds, and only when the layout
        // actually contains that view.
        if (UIFuntionUtil.isOnlyCSee()) {
            ap_offconnectted_gif = (GifImageView) findViewById(R.id.ap_offconnectted_gif);
            if (ap_offconnectted_gif != null) {
                ap_offconnectted_gif.setImageResource(AddDeviceDrawableHelper.getAp_connectted());
            }
        }

        // On the IME Done action, hides the keyboard and consumes the event. Other actions return
        // false so default handling still runs.
        wifi_pwd_edit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive() && imm != null) {
                        try {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        } catch (Exception e) {
                        }
                    }
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * @Description: 切换到记住的wifi
     */
    public void showSavePwd() {
        // Loads the name and saved password of the current selection into the fields, sets the
        // remember flag from whether a password is stored, and collapses the list. With no
        // selection it looks up the empty name.
        String changeName = "";
        // 切换到之前保存密码的wifi
        if (mCurSelectKeeperApWifiInfo != null) {
            changeName = mCurSelectKeeperApWifiInfo.mWifiName;
        } else {
            changeName = "";
        }
        String mWifipwd = mPreferenceUtil.getString(changeName);
        wifi_name_tv.setText(changeName);
        if (!StringUtils.isEmpty(mWifipwd)) {
            isSavePwd = true;
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
            wifi_pwd_edit.setText(mWifipwd);
        } else {
            isSavePwd = false;
            wifi_pwd_edit.setText("");
            save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
        }
        isShowWifiList = false;
        list_ll.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll: // 返回
                finish();
                break;
            case R.id.change_wifi_ll: // 选择wifi
                // The same row both opens and closes the device network list. isShowWifiList
                // tracks which state is showing.
                isShowWifiList = !isShowWifiList;
                if (isShowWifiList) {
                    list_ll.setVisibility(View.VISIBLE);
                } else {
                    list_ll.setVisibility(View.GONE);
                }
                break;
            case R.id.save_wifi_pwd_ll:  // 保存wifi密码
                // Only the flag and the icon change here. The preference itself is written when
                // nextStep runs.
                isSavePwd = !isSavePwd;
                if (isSavePwd) {
                    save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password_normal);
                } else {
                    save_wifi_pwd_img.setImageResource(R.drawable.image_findmycamera_add_icon_save_password);
                }
                break;
            case R.id.camera_reset_next:
                nextStep();
                break;
            case R.id.ap_direct_connect_next:  //ap 直连模式 打开连接WiFi的进入下一步
                // Direct-connect path: if the phone is already on a network whose name contains
                // IPC_, that network is forwarded with the fixed key 88886666, security mode 2 and
                // enter way 247. Otherwise the same is sent only when a scan result exists, adding
                // the processed UID.
                Intent intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
                Bundle bundle = new Bundle();
                WifiAdmin mAdmin = new WifiAdmin(this);
                String mCurrentConnectWifiName = mAdmin.getSSID();
                if (mCurrentConnectWifiName.contains("IPC_")) {
                    intent.putExtras(bundle);
                    intent.putExtra("SSID_STR", mCurrentConnectWifiName);
                    intent.putExtra("SSID_KEY_STR2", "88886666");
                    intent.putExtra("INT_IP_STR", -1);
                    intent.putExtra("STR_IP_STR", "");
                    intent.putExtra("SECURITY_MODE", 2);
                    intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
                    intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                    intent.putExtra("isNewApDirectWay", true);
                    startActivityForResult(intent, 1113);
                } else {
                    if (!StringUtils.isEmpty(scanResult)) {
                        intent.putExtras(bundle);
                        intent.putExtra("SSID_STR", mCurrentConnectWifiName);
                        intent.putExtra("SSID_KEY_STR2", "88886666");
                        intent.putExtra("INT_IP_STR", -1);
                        intent.putExtra("STR_IP_STR", "");
                        intent.putExtra("SECURITY_MODE", 2);
                        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 247);
                        intent.putExtra("ADDTYPE_CONFIG_STR", addType);
                        intent.putExtra("isNewApDirectWay", true);
                        intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
                        startActivityForResult(intent, 1113);
                    } else {
                        // With neither an IPC_ network nor a scan result, the user is warned.
                        // Confirming opens the system Wi-Fi settings under request 4081, which
                        // onActivityResult ignores. Cancelling returns 1114 and closes the screen.
                        DialogUtil.getInstance().showDelDialog(this, "" + getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_QingLianJieIPC_KTDSBWiFiRDRGBSQXZXDYDWI_FIMRMM88886666), new DialogUtil.Dialogcallback() {
                            @Override
                            public void commit() {
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                startActivityForResult(intent, 4081);
                            }

                            @Override
                            public void cancel() {
                                setResult(1114);
                                finish();
                            }

                            @Override
                            public void dissmiss() {
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否联网
        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter); // 注册监听wifi状态广播
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the helper in case no list ever arrived to stop it, and dismisses the switch popup
        // so it does not outlive the window.
        if (mKeerperAPWiFiHelper != null) {
            mKeerperAPWiFiHelper.stopListen();
        }
        if (mSwitchWifiPopWindow != null) { // 切换wif弹窗
            mSwitchWifiPopWindow.dismiss();
        }
    }

    /**
     * On every connectivity change, the only state left alone is a connected active network whose
     * SSID equals ContentCommon.IPC_WIFI. A missing network, a disconnected network or any other
     * SSID all raise the prompt, reusing the existing popup when one was built.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Broadcasts that arrive while the activity is closing are ignored, so no popup is
                // attached to a dying window.
                if (isFinishing()) {
                    return;
                }
                ConnectivityManager telephonyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                WifiAdmin mWifiAdmin = new WifiAdmin(MyActivityMix_VelbeVoSelectWifiActivity.this);
                NetworkInfo mNetworkInfo = telephonyManager.getActiveNetworkInfo();
                String ssid = mWifiAdmin.getSSID();
                if (mNetworkInfo != null) {
                    // 网络正常
                    if (mNetworkInfo.isConnected()) {
                        isNetConnect = true;
                        // Compares against the phone's current SSID from WifiAdmin, not the local
                        // ssid field, which this variable shadows.
                        if (!ssid.equals(ContentCommon.IPC_WIFI)) {
                            if (mSwitchWifiPopWindow != null) {
                                mSwitchWifiPopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
                            } else {
                                showWifiStatusPromptDialog();
                            }
                        }
                    } else {
                        if (mSwitchWifiPopWindow != null) {
                            mSwitchWifiPopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
                        } else {
                            showWifiStatusPromptDialog();
                        }
                    }
                } else {
                    if (mSwitchWifiPopWindow != null) {
                        mSwitchWifiPopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
                    } else {
                        showWifiStatusPromptDialog();
                    }
                }
            }
        }
    };

    /**
     * @Description: 密码为空时弹出提示框
     * @param: [text WIFI名, pwd  密码]
     * @return: void
     */
    public void showPwdEmptyDialog(final String text, final String pwd) {
        // Each call inflates a fresh full-screen popup and replaces mPwdPopWindow. Yes continues
        // with goNext and the empty password; No only dismisses, leaving the user on this screen.
        View root_view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPwdPopWindow = new PopupWindow(root_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root_view.findViewById(R.id.replace_title).setVisibility(View.GONE); // 隐藏标题
        TextView content_tv = (TextView) root_view.findViewById(R.id.replace_tv); // 内容
        content_tv.setText(R.string.MyCameraStringMix_MiMaWeiKongShiFouXYB);
        TextView sure_tv = (TextView) root_view.findViewById(R.id.replace_ok);
        sure_tv.setText(R.string.MyCameraStringMix_Shi);
        TextView cancel_tv = (TextView) root_view.findViewById(R.id.replace_cancel);
        cancel_tv.setText(R.string.MyCameraStringMix_Fou);
        sure_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(text, pwd);
                mPwdPopWindow.dismiss();
            }
        });
        cancel_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwdPopWindow.dismiss();
            }
        });
        mPwdPopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * @Description: WIFI确定   IPC成功连接网络
     */
    public void nextStep() {
        // The first list entry marked isSelect wins and replaces any earlier selection, including
        // the one seeded from the intent.
        for (KeeperApWifiInfo keeperApInfo : mWifiNameList) {
            if (keeperApInfo.isSelect) {
                mCurSelectKeeperApWifiInfo = keeperApInfo;
                break;
            }
        }
        String pwd = wifi_pwd_edit.getText().toString().trim();
        String text = "";
        if (mCurSelectKeeperApWifiInfo != null) {
            text = mCurSelectKeeperApWifiInfo.mWifiName;
        }
        // The password is stored or cleared under the selected name before the field checks. So it
        // is written even when the method then stops with a toast; with nothing selected, the key
        // is the empty name.
        if (isSavePwd) {  // 同意保存密码, 继续下一步
            mPreferenceUtil.putString(text, pwd);
        } else {
            mPreferenceUtil.putString(text, "");
        }

        // The typed name field must not be blank, even when a network was picked from the list.
        // When a pick exists, its name, not the field text, is what goNext sends.
        if (wifi_name_tv!=null&&wifi_name_tv.getText().toString().trim().equals("")){
            ToastUtils.show(this,R.string.MyCameraStringMix_QingXuanZeYaoLianJieDWiFi,Toast.LENGTH_SHORT);
            return;
        }

        // 没有选择的WIFI时使用输入的WIFI名
        if (mCurSelectKeeperApWifiInfo == null) {
            ssid = wifi_name_tv.getText().toString().trim();
            text = ssid;
            if (StringUtils.isEmpty(text)) {
                ToastUtils.show(this, R.string.MyCameraStringMix_QingXuanZeYaoLianJieDWiFi, Toast.LENGTH_SHORT);
                return;
            }
            mCurSelectKeeperApWifiInfo = new KeeperApWifiInfo();
            mCurSelectKeeperApWifiInfo.mWifiName = text;
            mCurSelectKeeperApWifiInfo.dwEncType = SECURITY_MODE;
        }

        // A blank password is not rejected: the user confirms it through showPwdEmptyDialog, which
        // then calls goNext with an empty password.
        if (pwd == null || pwd.length() == 0 || pwd.isEmpty()) {// 没有密码
            showPwdEmptyDialog(text, "");
        } else { // 密码不为空
            goNext(text, pwd);
        }
    }

    /**
     * @Description: 继续完成下一步
     * @param: [text WIFI名
     * pwd  密码]
     * @return: void
     */
    public void goNext(String text, String pwd) {
        // Forwards the chosen network, password, both IP forms, the selection's encryption type,
        // enter way 242, addType and the processed scan result. Request code 1113 lets
        // onActivityResult recognise the reply. The caller must have set
        // mCurSelectKeeperApWifiInfo.
        Intent intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("SSID_STR", text);
        intent.putExtra("SSID_KEY_STR2", pwd);
        intent.putExtra("INT_IP_STR", ipAddress);
        intent.putExtra("STR_IP_STR", ipstring);
        intent.putExtra("SECURITY_MODE", mCurSelectKeeperApWifiInfo.dwEncType);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
        intent.putExtra("ADDTYPE_CONFIG_STR", addType);
        intent.putExtra("SCANRESULT_STR", StringUtils.dealUIDData(scanResult));
        startActivityForResult(intent, 1113);
    }

    /**
     * @Description: 网络断开 重新连接到IPC网络、提示框
     */
    public void showWifiStatusPromptDialog() {
        // Skipped while finishing. Otherwise it builds the popup once and stores it in
        // mSwitchWifiPopWindow, so the receiver can show the same window again later.
        if (isFinishing()) {
            return;
        }
        View root_view = getLayoutInflater().inflate(R.layout.mylayout_m20210508_dialog_system_private, null);
        mSwitchWifiPopWindow = new PopupWindow(root_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView set_tv = (TextView) root_view.findViewById(R.id.priavte_set_tv); // 好的 按钮
        TextView content_tv = (TextView) root_view.findViewById(R.id.content_tv); // 设置提示
        RelativeLayout control_rel = (RelativeLayout) root_view.findViewById(R.id.control_rel); // 设置或好的按钮 控制显示与隐藏

        TextView title_tv = (TextView) root_view.findViewById(R.id.private_important_tv); // 标题
        title_tv.setText(R.string.MyCameraStringMix_TiShi);
        content_tv.setText(R.string.MyCameraStringMix_DangQianShouJiWiFiYDKHZMYLJSRDQDJQDZXLJRD);
        set_tv.setVisibility(View.VISIBLE);
        set_tv.setText(R.string.MyCameraStringMix_QueDing);
        // Hides the two-button row so only the single confirm button stays visible.
        control_rel.setVisibility(View.GONE); // 显示好的按钮
        set_tv.setOnClickListener(this);
        // This lookup returns set_tv again, so this listener replaces the activity listener set
        // just above. The button therefore dismisses the popup, returns 1114 and closes the
        // screen.
        root_view.findViewById(R.id.priavte_set_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchWifiPopWindow.dismiss();
                setResult(1114);
                finish();
            }
        });
        mSwitchWifiPopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1114 reply to request 1113 is handled. It is passed on, with its data when
        // present, and this screen closes, so a 1114 from the next screen also unwinds this one.
        // All other results, including request 4081 from Wi-Fi settings, are ignored.
        if (resultCode == 1114 && requestCode == 1113) {
            if (data != null)
                setResult(1114, data);
            else
                setResult(1114);
            this.finish();
        }
    }
}
