/*
 * Lets the user pick one of the Wi-Fi networks reported by a camera at the IP passed in the
 * launching intent, type its password, and hand both on to a configuration screen. onCreate starts
 * a KeerperAPWiFiHelper with that IP and mHandler. A GET_WIFI_SUCCESS message makes getWifiData
 * parse the byte buffer into KeeperApWifiInfo entries, stop the helper's listening and give the
 * list to the adapter. The next button runs nextStep, which finds the entry flagged isSelect and
 * stores or blanks the password in preferences under its SSID. It then calls goNext, after a
 * confirmation popup if the password is empty. A 1114 result for request 1113 is passed up and
 * this screen closes.
 */
package com.sylato.yilianap;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.Packet;
import com.sylato.base.BaseActivity;
import com.sylato.bean.KeeperApWifiInfo;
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
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_FastConfigureKeeperCameraActivity;

import java.util.ArrayList;
import java.util.List;

public class MyActivityMix_VelbeVoApDeviceWifiListActivity extends BaseActivity
        implements View.OnClickListener {
    private PreferenceUtil mPreferenceUtil;
    private ImageView back;
    private TextView title;
    private TextView camera_reset_next;
    private ListView device_wifi_list;
    private EditTextDrawable wifi_pwd_edit;
    private LinearLayout save_wifi_pwd_ll;
    private ImageView save_wifi_pwd_img;
    private RelativeLayout title_rel;
    private View title_line;
    private WifiAdmin wifiAdmin;
    private KeerperAPWiFiHelper mKeerperAPWiFiHelper;
    private int ipAddress;
    private String ipstring;
    public KeeperApWifiInfo mCurSelectKeeperApWifiInfo;
    private List<KeeperApWifiInfo> mWifiNameList = new ArrayList<>();
    private KeerperApWifiAdapter mKeerperApWifiAdapter;

    private PopupWindow mPwdPopWindow;
    private boolean isSavePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylayout_m20210508_keerper_ap_device_wifi_list);
        // Defaults to -1 when absent; the int form is only forwarded to the next screen in goNext.
        ipAddress = getIntent().getIntExtra("INT_IP_STR", -1);
        ipstring = getIntent().getStringExtra("STR_IP_STR");
        mPreferenceUtil = PreferenceUtil.getInstance();
        // Must run before showSavePwd or nextStep read or write passwords through mPreferenceUtil.
        mPreferenceUtil.init(this);
        // Without the string IP no helper exists, so the refresh button and the stopListen calls
        // are skipped by their null checks and the list never fills.
        if (ipstring != null) {
            mKeerperAPWiFiHelper = new KeerperAPWiFiHelper();
            // Both the IP and the handler are set before startWork; the refresh button later calls
            // startWork again on this same helper.
            mKeerperAPWiFiHelper.ipString = ipstring;
            mKeerperAPWiFiHelper.setmHandler(mHandler);
            mKeerperAPWiFiHelper.startWork();
        } else {
            ToastUtils.show(this,
                    getString(R.string.MyCameraStringMix_QingZhongXinLianJieSheB),
                    Toast.LENGTH_SHORT);
        }
        initView();

    }

    public void initView() {
        title_rel = (RelativeLayout) findViewById(R.id.title_father);
        // The title bar is recolored only when UIFuntionUtil.isKeeperplus() returns false.
        if (!UIFuntionUtil.isKeeperplus()) {
            title_rel.setBackgroundColor(getResources().getColor(R.color.ap_titile_color));
        }
        title_line = findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
        back = findViewById(R.id.back);
        title = findViewById(com.libs.R.id.title);
        title.setText(getResources().getString(R.string.MyCameraStringMix_APLianJie));
        ((TextView) findViewById(R.id.right2_tv)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right2_tv))
                .setText(R.string.MyCameraStringMix_ShuaXin);
        ((TextView) findViewById(R.id.right2_tv)).setOnClickListener(this);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);

        device_wifi_list = (ListView) findViewById(R.id.device_wifi_list);
        // Starts empty; only getWifiData fills it, through setData.
        mKeerperApWifiAdapter = new KeerperApWifiAdapter(this);
        device_wifi_list.setAdapter(mKeerperApWifiAdapter);
        camera_reset_next = (TextView) findViewById(R.id.camera_reset_next);
        camera_reset_next.setOnClickListener(this);
        wifi_pwd_edit = (EditTextDrawable) findViewById(R.id.wifi_pwd_edit);

        save_wifi_pwd_ll = (LinearLayout) findViewById(R.id.save_wifi_pwd_ll);
        save_wifi_pwd_ll.setOnClickListener(this);
        save_wifi_pwd_img = (ImageView) findViewById(R.id.save_wifi_pwd_img);

        PasswordUnSeeUtil passwordUnSeeUtil = new PasswordUnSeeUtil(this, wifi_pwd_edit);
        passwordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_add_icon_new_seen,
                R.drawable.image_findmycamera_add_icon_new_unseen);
    }

    /**
     * handleMessage acts only on this message code and ignores any other value of what.
     */
    private static final int GET_WIFI_SUCCESS = 1111;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, here the
     * main thread, so getWifiData runs there and may update the adapter directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_WIFI_SUCCESS) {
                // msg.obj must be a byte array or the cast throws.
                byte[] wifiData = (byte[]) msg.obj;
                getWifiData(wifiData);
            }
        }
    };

    public void getWifiData(byte[] dataBuff) {
        // Cleared before any validation, so every early return below leaves the list empty.
        mWifiNameList.clear();
        if (dataBuff == null || dataBuff.length < 4) {
            return;
        }
        // Reads a little-endian short from bytes 2 and 3; zero or negative means the camera found
        // no networks, so a toast is shown and parsing stops.
        if (Packet.byteArrayToShort_Little(dataBuff, 2) <= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(MyActivityMix_VelbeVoApDeviceWifiListActivity.this,
                            R.string.MyCameraStringMix_SheXiangJiWuFaSouSDWiFiQZS,
                            Toast.LENGTH_SHORT);
                }
            });
            return;
        }
        /**
         * 每组SSID数据长度为36，从第20个字节开始
         * 每组的前2个字节为加密类型 dwEncType
         * 其后2个字节为信号等级 dwSignlLevel
         * 从第4个字节起的32个字节为SSID名字
         */
        if (dataBuff.length < 18) {
            return;
        }
        // The length check above guarantees bytes 16 and 17 exist; a negative count skips the loop
        // entirely.
        short num = Packet.byteArrayToShort_Little(dataBuff, 16); // wifi 个数
        // Reused on every pass; each pass overwrites all of their bytes before reading them, and a
        // new info object is built each time.
        byte[] tempBuff = new byte[36];
        byte[] ssidBuff = new byte[32];

        for (int i = 0; i < num; i++) {
            // Record i ends at byte 20 + (i + 1) * 36, so a 128-byte buffer holds records ending
            // at 56, 92 and 128; at most three are read even if num claims more.
            if (20 + (i + 1) * 36 > dataBuff.length) {
                break;
            }
            System.arraycopy(dataBuff, 20 + i * 36, tempBuff, 0, 36);
            System.arraycopy(tempBuff, 4, ssidBuff, 0, 32);

            KeeperApWifiInfo mKeeperApWifiInfo = new KeeperApWifiInfo();
            mKeeperApWifiInfo.mWifiName = StringUtils.getStringFromByte(ssidBuff);
            mKeeperApWifiInfo.dwEncType = Packet.byteArrayToShort_Little(tempBuff, 0);
            mKeeperApWifiInfo.dwSignlLevel = Packet.byteArrayToShort_Little(tempBuff, 2);
            mWifiNameList.add(mKeeperApWifiInfo);
            LogHelper.d("  mKeeperApWifiInfo.mWifiName :" + mKeeperApWifiInfo.mWifiName);
        }
        // Listening stops after any parse that reaches this point, even one with zero records; the
        // refresh button restarts it.
        if (mKeerperAPWiFiHelper != null) {
            mKeerperAPWiFiHelper.stopListen();
        }
        mKeerperApWifiAdapter.setData(mWifiNameList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is null when no string IP was supplied.
        if (mKeerperAPWiFiHelper != null) {
            mKeerperAPWiFiHelper.stopListen();
        }
    }

    /**
     * Looks up a stored password under the selected SSID, or under an empty key with nothing
     * selected; a non-empty result fills the field and turns the save toggle on, anything else
     * clears both.
     */
    public void showSavePwd() {
        String name = "";
        if (mCurSelectKeeperApWifiInfo != null) {
            name = mCurSelectKeeperApWifiInfo.mWifiName;
        }
        String pwd = mPreferenceUtil.getString(name);
        if (!StringUtils.isEmpty(pwd)) {
            isSavePwd = true;
            save_wifi_pwd_img.setImageResource(
                    R.drawable.image_findmycamera_add_icon_save_password_normal);
            wifi_pwd_edit.setText(pwd);
        } else {
            isSavePwd = false;
            wifi_pwd_edit.setText("");
            save_wifi_pwd_img.setImageResource(
                    R.drawable.image_findmycamera_add_icon_save_password);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right2_tv:
                if (mKeerperAPWiFiHelper != null) {
                    mKeerperAPWiFiHelper.startWork();
                }
                break;
            case R.id.camera_reset_next:
                nextStep();
                break;
            case R.id.del_img:
                wifi_pwd_edit.setText("");
                break;
            case R.id.left_ll:
                finish();
                break;
            case R.id.save_wifi_pwd_ll:
                // The toggle only changes the icon here; nextStep reads isSavePwd to decide
                // whether the password is kept or blanked.
                isSavePwd = !isSavePwd;
                if (isSavePwd) {
                    save_wifi_pwd_img.setImageResource(
                            R.drawable.image_findmycamera_add_icon_save_password_normal);
                } else {
                    save_wifi_pwd_img.setImageResource(
                            R.drawable.image_findmycamera_add_icon_save_password);
                }
                break;
        }
    }


    /**
     * Shows a full-screen popup asking whether to continue with an empty password; Yes continues
     * through goNext with the given values and No only closes it.
     */
    public void showPwdEmptyDialog(final String ssidStr, final String pwd) {
        LayoutInflater mInflater = getLayoutInflater();
        View layout = mInflater.inflate(
                R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        mPwdPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        View mReplaceTitle = layout.findViewById(R.id.replace_title);
        mReplaceTitle.setVisibility(View.GONE);
        TextView mReplaceTv = layout.findViewById(R.id.replace_tv);
        mReplaceTv.setText(R.string.MyCameraStringMix_MiMaWeiKongShiFouXYB);
        TextView mReplaceOk = layout.findViewById(R.id.replace_ok);
        mReplaceOk.setText(R.string.MyCameraStringMix_Shi);
        TextView mReplaceCancel = layout.findViewById(R.id.replace_cancel);
        mReplaceCancel.setText(R.string.MyCameraStringMix_Fou);

        mReplaceOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(ssidStr, pwd);
                // goNext starts the next activity before the popup is dismissed.
                mPwdPopWindow.dismiss();
            }
        });
        mReplaceCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwdPopWindow.dismiss();
            }
        });
        // The popup is anchored to root_ll and centered.
        mPwdPopWindow.showAtLocation((View) findViewById(R.id.root_ll), Gravity.CENTER, 0, 0);
    }

    public void nextStep() {
        // The first entry flagged isSelect wins; if none is flagged, mCurSelectKeeperApWifiInfo
        // keeps its earlier value, null at first.
        for (KeeperApWifiInfo mKeeperApWifiInfo : mWifiNameList) {
            if (mKeeperApWifiInfo.isSelect) {
                mCurSelectKeeperApWifiInfo = mKeeperApWifiInfo;
                break;
            }
        }
        // Trimmed, so a password made only of spaces counts as empty and triggers the confirmation
        // popup.
        String pwd = wifi_pwd_edit.getText().toString().trim();
        String ssidStr = "";
        KeeperApWifiInfo mSelectKeeperApWifiInfo = mCurSelectKeeperApWifiInfo;
        if (mSelectKeeperApWifiInfo != null) {
            ssidStr = mSelectKeeperApWifiInfo.mWifiName;
        }
        // This write runs before the selection check below, so it happens even when no network has
        // been chosen.
        if (isSavePwd) {
            mPreferenceUtil.putString(ssidStr, pwd);
        } else {
            mPreferenceUtil.putString(ssidStr, "");
        }
        if (mCurSelectKeeperApWifiInfo == null) {
            ToastUtils.show(this,
                    R.string.MyCameraStringMix_QingXuanZeYaoLianJieDWiFi,
                    Toast.LENGTH_SHORT);
            return;
        }

        // An empty password goes through the confirmation popup instead of straight to goNext.
        if (pwd == null || pwd.length() == 0 || pwd.isEmpty()) {
            showPwdEmptyDialog(ssidStr, pwd);
        } else {
            goNext(ssidStr, pwd);
        }
    }

    public void goNext(String ssidStr, String pwd) {
        // Callers reach this only after nextStep has confirmed a selection, so
        // mCurSelectKeeperApWifiInfo is non-null when its encryption type is read below.
        Intent intent = new Intent(this, MyActivityMix_FastConfigureKeeperCameraActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra("SSID_STR", ssidStr);
        intent.putExtra("SSID_KEY_STR2", pwd);
        intent.putExtra("INT_IP_STR", ipAddress);
        intent.putExtra("STR_IP_STR", ipstring);
        intent.putExtra("SECURITY_MODE", mCurSelectKeeperApWifiInfo.dwEncType);
        intent.putExtra("ENTERCONFIGWAY_CONFIG_STR", 242);
        // Request code 1113 is the one onActivityResult checks for.
        startActivityForResult(intent, 1113);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves this screen open.
        if (resultCode == 1114 && requestCode == 1113) {
            setResult(1114, data);
            finish();
        }
    }
}
