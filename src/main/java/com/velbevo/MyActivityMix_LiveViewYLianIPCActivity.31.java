package com.velbevo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.NetworkUtil;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.StringUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.EditTextDrawable;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

/**
 * Live view screen for one camera. Settings dialogs here only send a request when the chosen value
 * differs from the value the device already reports, and each dialog is built every time but shown
 * only while onActivityRuning is true.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    private boolean onActivityRuning;
    private boolean isWifiLock = false;
    private TextView filp_tx;
    private TextView filp_putmode_tx;

    private RelativeLayout live_other_panel_rl;

    private boolean isShowOtherPanel;

    private String mDevUID;

    private int privacyMode;

    private String currentSSID;

    private ImageView wifi_lock_iv, wifi_signl_iv;
    private MyProgressBar mProgressBar;
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    private EditTextDrawable wifi_new_pwd_et;
    private Animation myAnimation_Scale;
    private DeviceInfo mDevice;
    int videoflips;
    AVIOCTRLDEFs.SWifiAp wifiAp;
    private GLView monitorGlview;
    private Handler handler;
    private int size;
    private AlertDialog mSettingChangePrivacyModeDialog;


    /**
     * Builds the three-option privacy dialog. Rows map in order to modes 0, 1 and 2; the current
     * mode is tinted blue_light, and any other value leaves no row tinted.
     */
    private void showPrivacyDialo() {
        mSettingChangePrivacyModeDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingChangePrivacyModeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangePrivacyModeDialog.setView(panelView);

        TextView title_tv = (TextView) panelView.findViewById(R.id.setting_title_tv);
        TextView options_1_tv = (TextView) panelView.findViewById(R.id.options01_tv);
        TextView options_2_tv = (TextView) panelView.findViewById(R.id.options02_tv);
        TextView options_3_tv = (TextView) panelView.findViewById(R.id.options03_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));


        options_1_tv.setText(getString(R.string.MyCameraStringMix_ZhengChangMoShi));
        options_1_tv.setVisibility(View.VISIBLE);

        options_2_tv.setText(getString(R.string.MyCameraStringMix_AnQuanMoShi));
        options_2_tv.setVisibility(View.VISIBLE);

        options_3_tv.setText(getString(R.string.MyCameraStringMix_YinSiMoShi));
        options_3_tv.setVisibility(View.VISIBLE);


        if (privacyMode == 0) {
            options_1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 1) {
            options_2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (privacyMode == 2) {
            options_3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        // Each row sends its mode before dismissing; sendChangePrivacyMode ignores a tap on the
        // mode already in privacyMode.
        options_1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(0);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options_2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(1);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        options_3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangePrivacyMode(2);
                mSettingChangePrivacyModeDialog.dismiss();
            }
        });
        // The dialog object is kept even when not shown, so the dismiss calls above always have a
        // target.
        if (onActivityRuning) {
            mSettingChangePrivacyModeDialog.show();
        }
    }

    /**
     * An irsetting of -1 sends nothing at all. Picking the current mode is also a no-op, so the
     * progress bar appears only when a request goes out.
     */
    private void sendChangeIR(int mode) {
        if(mDevice.irsetting == -1) return;
        if (mDevice.irsetting == mode) {

        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevice.UID, mode);
        }
    }

    /**
     * Same rules as sendChangeIR, keyed on ir_led_mode: -1 or an unchanged mode sends nothing.
     */
    private void sendChangeIRLed(int mode) {
        if(mDevice.ir_led_mode == -1) return;
        if (mDevice.ir_led_mode == mode) {

        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetIRLedParam(mDevice.UID, mode);
        }
    }

    /**
     * Unlike the IR setters there is no -1 check here; only an unchanged mode is skipped.
     */
    private void sendChangePrivacyMode(int mode) {
        if (privacyMode == mode) {
        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevice.UID, mode);
        }
    }

    private AlertDialog mSettingShowQrcodeDialog;

    /**
     * Passes mDevUID and the dialog's image view to createQRImage, then shows the dialog under the
     * same running check as the others.
     */
    private void showQrcodeDialo() {
        mSettingShowQrcodeDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingShowQrcodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_qrcode, null);
        mSettingShowQrcodeDialog.setView(panelView);


        ImageView QR_Image_Code = (ImageView) panelView.findViewById(R.id.fq_code_iv);
        createQRImage(mDevUID, QR_Image_Code);

        if (onActivityRuning) {
            mSettingShowQrcodeDialog.show();
        }
    }


    /**
     * Flip codes map to labels as 0, 2, 1, 3 in display order. Any other code leaves the label
     * text as it was.
     */
    private void setFilp(int mode) {
        if (mode == 0) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        } else if (mode == 2) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        } else if (mode == 1) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        } else if (mode == 3) {
            filp_tx.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        }
    }

    /**
     * Four-row flip dialog on the shared choose layout. Rows are listed in the order 0, 2, 1, 3,
     * so the second row sends 2 and the third sends 1; keep the tint checks and click handlers in
     * step with setFilp.
     */
    private void showFilpDialo() {
        mSettingChangeFilpDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingChangeFilpDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpDialog.setView(panelView);

        TextView title_tv = (TextView) panelView.findViewById(R.id.setting_title_tv);
        TextView options_1_tv = (TextView) panelView.findViewById(R.id.options01_tv);
        TextView options_2_tv = (TextView) panelView.findViewById(R.id.options02_tv);
        TextView options_3_tv = (TextView) panelView.findViewById(R.id.options03_tv);
        TextView options_4_tv = (TextView) panelView.findViewById(R.id.options04_tv);

        title_tv.setText(getString(R.string.MyCameraStringMix_YingXiangFanZhuan) + " " + getText(R.string.MyCameraStringMix_XuanZe));

        options_1_tv.setText(getString(R.string.MyCameraStringMix_ZhengChang));
        options_1_tv.setVisibility(View.VISIBLE);

        options_2_tv.setText(getString(R.string.MyCameraStringMix_ShuiPingFanZhuan));
        options_2_tv.setVisibility(View.VISIBLE);

        options_3_tv.setText(getString(R.string.MyCameraStringMix_ChuiZhiFanZhuan));
        options_3_tv.setVisibility(View.VISIBLE);

        options_4_tv.setText(getString(R.string.MyCameraStringMix_TongShiFanZhuan));
        options_4_tv.setVisibility(View.VISIBLE);

        // Tint follows the same row order as the labels, not the numeric order of the codes.
        if (mDevice.videoflips == 0) {
            options_1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 2) {
            options_2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 1) {
            options_3_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.videoflips == 3) {
            options_4_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options_1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(0);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options_2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(2);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options_3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(1);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        options_4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChangeFilp(3);
                mSettingChangeFilpDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeFilpDialog.show();
        }
    }


    /**
     * A videoflips of -1 blocks every change, even to a different mode.
     */
    private void sendChangeFilp(int mode) {
        if(mDevice.videoflips == -1) {
            return;
        }
        if (mDevice.videoflips == mode) {

        } else {
            mProgressBar.show();
            CPPPPIPCChannelManagement.getInstance().SetVideoModeParam(mDevice.UID, mode);
        }
    }

    /**
     * Only install modes 4 and 2 have a label; other values leave the text unchanged. The null
     * check lets this run before the view exists.
     */
    private void setFilpPutmode(int mode) {
        if (filp_putmode_tx != null) {
            if (mode == 4) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
            } else if (mode == 2) {
                filp_putmode_tx.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
            }
        }
    }


    private void showFilpPutmodeDialo() {
        mSettingChangeFilpPutmodeDialog = new AlertDialog.Builder(this).create();
        View panelView = mSettingChangeFilpPutmodeDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
        mSettingChangeFilpPutmodeDialog.setView(panelView);

        TextView title_tv = (TextView) panelView.findViewById(R.id.setting_title_tv);
        TextView options_1_tv = (TextView) panelView.findViewById(R.id.options01_tv);
        TextView options_2_tv = (TextView) panelView.findViewById(R.id.options02_tv);
        title_tv.setText(getString(R.string.MyCameraStringMix_SheXiangJiAnZhuang) + " " + getText(R.string.MyCameraStringMix_XuanZe));
        options_1_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoQian));
        options_1_tv.setVisibility(View.VISIBLE);

        options_2_tv.setText(getString(R.string.MyCameraStringMix_JingTouChaoXia));
        options_2_tv.setVisibility(View.VISIBLE);


        // Install mode uses 4 and 2, not 0 and 1; a stored value outside those leaves neither row
        // tinted.
        if (mDevice.getInstallmode() == 4) {
            options_1_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDevice.getInstallmode() == 2) {
            options_2_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }

        options_1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: changePutmodeFilp must update mDevice first, because the GL view
                // is then given mDevice.getInstallmode(), not the literal mode.
                changePutmodeFilp(4);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if (monitorGlview != null)
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
            }
        });
        options_2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePutmodeFilp(2);
                mSettingChangeFilpPutmodeDialog.dismiss();
                if (monitorGlview != null)
                    monitorGlview.setCameraPutModel(mDevice.getInstallmode());
            }
        });
        if (onActivityRuning) {
            mSettingChangeFilpPutmodeDialog.show();
        }
    }


    /**
     * Saves the install mode to the database and to mDevice together. If DatabaseManager has no
     * instance, mDevice keeps its old mode, so the label and GL view stay on the old value too.
     */
    private void changePutmodeFilp(int mode) {
        DatabaseManager instance = DatabaseManager.getInstance();
        if (instance != null && mDevice != null) {
            instance.updatePutmode(mDevice.UID, mode);
            mDevice.setInstallmode(mode);
        }
        setFilpPutmode(mDevice.getInstallmode());
    }


    /**
     * Same pattern as changePutmodeFilp for vrmode: database and mDevice change together, then the
     * view is refreshed from mDevice.
     */
    private void changeVrmode(int mode) {
        DatabaseManager instance = DatabaseManager.getInstance();
        if (instance != null && mDevice != null) {
            instance.updateVrmode(mDevice.UID, mode);
            mDevice.vrmode = mode;
        }
        if (mDevice != null) {
            setVrmode(mDevice.vrmode);
        }
    }

    private AlertDialog mSettingChangeWifiDialog;
    private AlertDialog mSettingChangeFilpPutmodeDialog;
    private AlertDialog mSettingChangeFilpDialog;

    /**
     * Wi-Fi dialog built from m_wifiList. With an empty list the spinner and OK button are
     * disabled, since there is no access point to select or send.
     */
    private void showWifiDialog() {
        mSettingChangeWifiDialog = new AlertDialog.Builder(this).create();
        View view = mSettingChangeWifiDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_manage_device_wifi, null);
        mSettingChangeWifiDialog.setView(view);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinWiFiSSID);
        TextView strength = (TextView) view.findViewById(R.id.txtWiFiSignal);
        final TextView enctype = (TextView) view.findViewById(R.id.txtWiFiSecurity);
        wifi_new_pwd_et = (EditTextDrawable) view.findViewById(R.id.edtWiFiPassword);
        new PasswordUnSeeUtil(this, wifi_new_pwd_et).pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen, R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        TextView wifi_yes = (TextView) view.findViewById(R.id.name_change_ok);
        TextView wifi_no = (TextView) view.findViewById(R.id.name_change_cancel);

        String[] ssidList = new String[m_wifiList.size()];

        for (int i = 0; i < m_wifiList.size(); i++) {
            String localSSID = StringUtils.getStringFromByte(m_wifiList.get(i).ssid);
            ssidList[i] = localSSID;
        }
        if (m_wifiList.size() == 0) {
            spinner.setEnabled(false);
            wifi_yes.setEnabled(false);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ssidList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Keeps the selected access point in wifiAp for the password check. Codes 0 to 10 map
            // to display names, anything else shows "Unknown"; signal is cast to int and shown as
            // a percent.
            public void onItemSelected(AdapterView<?> parent, View itemView, int location, long id) {
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(location);
                wifiAp = ap;
                int type = ap.enctype;
                String security = type == 0 ? "Open" : (type == 1 ? "None"
                        : (type == 2 ? "WEP"
                        : (type == 6 ? "WPA2 AES"
                        : (type == 5 ? "WPA2 TKIP"
                        : (type == 4 ? "WPA AES"
                        : (type == 3 ? "WPA TKIP"
                        : (type == 7 ? "WPA PSK TKIP"
                        : (type == 8 ? "WPA PSK AES"
                        : (type == 9 ? "WPA2 PSK TKIP"
                        : (type == 10 ? "WPA2 PSK AES" : "Unknown"))))))))));
                enctype.setText(security);
                strength.setText((int) ap.signal + " %");
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        float fontScale = getResources().getDisplayMetrics().density;
        wifi_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String wifiPassword = wifi_new_pwd_et.getText().toString();
                // Encryption codes 1 to 10 need a password of at least 8 characters; code 0 and
                // codes 11 and up are sent with whatever was typed, including an empty string.
                if (wifiAp.enctype > 0 && wifiAp.enctype < 11) {
                    if (wifiPassword.length() <= 0) {
                        showToast(R.string.MyCameraStringMix_QingShuRuWiFiMM);
                        return;
                    } else if (wifiPassword.length() < 8) {
                        showToast(R.string.MyCameraStringMix_QingShuRu8WeiWiFiMM);
                        return;
                    }
                }
                // The access point sent is re-read from the spinner position, and its SSID is
                // converted and trimmed before use.
                AVIOCTRLDEFs.SWifiAp ap = m_wifiList.get(spinner.getSelectedItemPosition());
                String ssidName = StringUtils.tirmString(StringUtils.getStringFromByte(ap.ssid));
                LogHelper.v("test", " new String(var3.ssid) = " + ssidName);
                CPPPPIPCChannelManagement.getInstance().SetWifiConnection(mDevice.UID, ssidName, wifiPassword, ap.mode, ap.enctype);


                // Message 222 is queued 500 ms after the request and message 1112 with arg1 = 2 at
                // 1000 ms, so 222 is always handled first.
                handler.sendEmptyMessageDelayed(222, 500);
                Message message = new Message();
                message.what = 1112;
                message.arg1 = 2;
                handler.sendMessageDelayed(message, 1000);
                mSettingChangeWifiDialog.dismiss();
            }
        });
        wifi_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mSettingChangeWifiDialog.dismiss();
            }
        });
        if (onActivityRuning) {
            mSettingChangeWifiDialog.show();
        }
    }

    /**
     * Looks for currentSSID in m_wifiList. isWifiLock changes only when a match is found, so with
     * no match (or a null currentSSID) it keeps its previous value and the signal icon is left as
     * is.
     */
    private void wifiLockShow() {
        for (int i = 0; i < m_wifiList.size(); i++) {
            AVIOCTRLDEFs.SWifiAp localSWifiAp = m_wifiList.get(i);
            if (currentSSID != null && currentSSID.equals(StringUtils.getStringFromByte(localSWifiAp.ssid))) {
                // Codes 2 to 10 count as locked; 0 and 1 do not. If the SSID appears more than
                // once, the last entry wins for both the lock and the signal icon.
                if (localSWifiAp.enctype >= 2 && localSWifiAp.enctype <= 10) {
                    isWifiLock = true;
                } else {
                    isWifiLock = false;
                }

                wifi_signl_iv.setBackgroundResource(NetworkUtil.getWifiLevel100and4(localSWifiAp.signal));
            }
        }
        if (isWifiLock) {
            wifi_lock_iv.setVisibility(View.VISIBLE);
        } else {
            wifi_lock_iv.setVisibility(View.GONE);
        }
    }


    /**
     * Showing reloads and restarts the scale animation each time; hiding is immediate with no
     * animation. isShowOtherPanel records the last requested state.
     */
    private void showOtherPanel(boolean isShow) {
        if (isShow) {
            live_other_panel_rl.setVisibility(View.VISIBLE);

            myAnimation_Scale = AnimationUtils.loadAnimation(this, R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
        } else {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = isShow;
    }


}
