package com.sylato;

import android.app.AlertDialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.PrivacyModeCallback;
import com.sylato.manager.WIFI4GModeCallbackImp;
import com.sylato.manager.callbackif.PrivacyModeInterface;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.manager.callbackif.WIFI4GModeInterface;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.wise.telravio7.R;

/**
 * Settings screen for one device. Every change is sent through CPPPPIPCChannelManagement by the
 * device UID, and the screen shows what the device reports back.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener,
        BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener ,  RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {

    private DeviceInfo mDeviceInfo;

    private TextView pir_change_level_tv2;

    /**
     * Last PIR value picked in either dialog. It is 0 until something is picked.
     */
    private int curPirLevel;
    /**
     * Stays false until settings have been fetched. isAdminOrOnline refuses actions while it is
     * false.
     */
    private boolean isGetSuccess = false;
    /**
     * While true, permision() refuses edits.
     */
    private boolean isAutoGetIp = false;


    private ImageView wifi4gonff_img;
    /**
     * Last WiFi switch state reported by the device: 1 for on, 0 for any other value.
     */
    private int wifi4gonff;
    /**
     * Last privacy-mode value from a successful get reply.
     */
    private int privacyMode;
    String dev_uid;
    private TextView pir_change_timedelay_tv2;

    /**
     * Asks the device for its WiFi switch state, then registers the callback that keeps
     * wifi4gonff_img in step with the replies.
     */
    private void setWifi4GCAllback() {
        //查询wifi的开关是否打开
        CPPPPIPCChannelManagement.getInstance().device4GManager_getWifionoff(dev_uid);
        WIFI4GModeCallbackImp.getInstance().setCallback(new WIFI4GModeInterface() {
            @Override
            public void set4GModeWIFICallback(String uid, boolean isSuccess) {
                // After a set, the state is read back from the device rather than assumed, so the
                // switch shows what the device actually applied.
                CPPPPIPCChannelManagement.getInstance().device4GManager_getWifionoff(dev_uid);
            }

            @Override
            public void getWIFICallback(String uid, boolean isSuccess, int wifionoff) {
                // The reply may arrive off the main thread, and views may only be touched on the
                // UI thread.
                MyActivityMix_DeviceIpcSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(wifi4gonff_img != null){
                            wifi4gonff_img.setVisibility(View.VISIBLE);
                            // Only 1 counts as on; any other reported value shows the switch as
                            // off.
                            if(wifionoff == 1){
                               wifi4gonff =  1;
                                wifi4gonff_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                            }else{
                                wifi4gonff =  0;
                                wifi4gonff_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Passes privacy-mode results to the handler. A set reply becomes 1113 on success or 1114 on
     * failure; a get reply becomes 1115. The handler's cases must use the same codes.
     */
    public void setPrivacyModeCallback(){
        PrivacyModeCallback.getInstance().setCallback(new PrivacyModeInterface() {
            @Override
            public void setPrivateModeCallback(String UID, boolean isOK) {
                if(isOK){
                    handler.sendEmptyMessage(1113);
                }else{
                    handler.sendEmptyMessage(1114);
                }
            }

            @Override
            public void getPrivateModeCallback(String UID, boolean isOK, int result) {
                if(isOK){

                    // The result travels boxed as an Integer in message.obj. A failed get sends no
                    // message and leaves privacyMode unchanged.
                    Message message = handler.obtainMessage(1115);
                    message.obj = result;
                    // Stored before sending, so privacyMode is already current when the handler
                    // runs.
                    privacyMode = result;
                    handler.sendMessage(message);
                }

            }
        });
    }
    /**
     * Three-level PIR sensitivity picker. It writes 1, 5 or 10, and the highlight is read back
     * from mDeviceInfo.pir_sensitivity.
     */
    public void showCseePirLevelDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);


        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);

        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);
        TextView options03_tv =  myAlertDialog.findViewById(R.id.options03_tv);
        TextView options04_tv =  myAlertDialog.findViewById(R.id.options04_tv);
        TextView options05_tv =  myAlertDialog.findViewById(R.id.options05_tv);
        TextView options06_tv =  myAlertDialog.findViewById(R.id.options06_tv);

        if(UIFuntionUtil.isSmartLock()){
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_PaiHuaiJianCe));
        }else{
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiBaoJingLingMinDDJ));
        }

        options01_tv.setText(getString(R.string.MyCameraStringMix_Di));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_Zhong));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_Gao));
        options03_tv.setVisibility(View.VISIBLE);

        // This layout is shared with the delay dialogs and has six option slots. Only three are
        // used here, so the rest stay hidden.
        options04_tv.setText("6 's");
        options04_tv.setVisibility(View.GONE);

        options05_tv.setText("8 's");
        options05_tv.setVisibility(View.GONE);

        options06_tv.setText("10 's");
        options06_tv.setVisibility(View.GONE);

        // Bands are below 3 for low, 3 to 6 for middle, and 7 to 254 for high. The written values
        // 1, 5 and 10 fall in these bands in order, so 5 highlights the middle option. A value of
        // 255 or more highlights nothing.
        if (mDeviceInfo.pir_sensitivity < 3) {
            options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDeviceInfo.pir_sensitivity < 7) {
            options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
        } else if (mDeviceInfo.pir_sensitivity < 255) {
            options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
        }
        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curPirLevel keeps the last value picked in either PIR dialog. Only the device
                // call changes the device.
                curPirLevel = 1;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        curPirLevel);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 5;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        curPirLevel);
                mAlertDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 10;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        curPirLevel);

                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }
    /**
     * Six-step picker for 0 to 10 in steps of 2, sent through setPirSensitive. The current choice
     * is taken from the text of pir_change_level_tv2.
     */
    public void showPirLevelDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);


        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);

        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);
        TextView options03_tv =  myAlertDialog.findViewById(R.id.options03_tv);
        TextView options04_tv =  myAlertDialog.findViewById(R.id.options04_tv);
        TextView options05_tv =  myAlertDialog.findViewById(R.id.options05_tv);
        TextView options06_tv =  myAlertDialog.findViewById(R.id.options06_tv);

        if(UIFuntionUtil.isSmartLock()){
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_PaiHuaiJianCe));
        }else{
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiBaoJingLingMinDDJ));
        }

        options01_tv.setText("0 's");
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText("2 's");
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText("4 's");
        options03_tv.setVisibility(View.VISIBLE);

        options04_tv.setText("6 's");
        options04_tv.setVisibility(View.VISIBLE);

        options05_tv.setText("8 's");
        options05_tv.setVisibility(View.VISIBLE);

        options06_tv.setText("10 's");
        options06_tv.setVisibility(View.VISIBLE);

        // The label must hold a plain integer. parseInt throws on anything else, including an
        // empty label. A number not in 0, 2, 4, 6, 8 or 10 leaves every option unhighlighted.
        int nTime = Integer.parseInt(pir_change_level_tv2.getText().toString().trim());
        switch (nTime)
        {
            case 0:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 2:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 4:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 6:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 8:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 10:
                options06_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            default:
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 0;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        0);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 2;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        2);
                mAlertDialog.dismiss();
            }
        });

        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 4;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        4);

                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 6;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        6);

                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 8;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        8);

                mAlertDialog.dismiss();
            }
        });
        options06_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPirLevel = 10;
                CPPPPIPCChannelManagement.getInstance().setPirSensitive(mDeviceInfo.UID,
                        10);

                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * Hint-sound language picker with two options. The second option's label depends on
     * UIFuntionUtil.isWTWOnly().
     */
    public void showSwitchLanguageDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);

        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);
        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);

        setting_title_tv.setVisibility(View.VISIBLE);
        setting_title_tv.setText(R.string.MyCameraStringMix_TiShiYinYuYan);

        options01_tv.setVisibility(View.VISIBLE);
        options01_tv.setText(R.string.MyCameraStringMix_YingWen);

        options02_tv.setVisibility(View.VISIBLE);
        if (UIFuntionUtil.isWTWOnly()) {
            options02_tv.setText("日本語");
        }else{
            options02_tv.setText(R.string.MyCameraStringMix_QiTa);
        }


        // 0 marks the first option and 1 marks the second. Any other value highlights neither.
        switch (mDeviceInfo.hint_sound_language_is_other){
            case 0:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 1:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().SwitchLanguage(mDeviceInfo.UID, 0);
                // Settings are read again right after the switch, so hint_sound_language_is_other
                // is refreshed from the device and not set locally.
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().SwitchLanguage(mDeviceInfo.UID, 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }


    /**
     * PIR delay picker. The values are in seconds: 30, 60, 300, 600 and 900, which is 30 s, then
     * 1, 5, 10 and 15 minutes. For example, 300 = 5 × 60.
     */
    public void showPirTimeDelayDialog()
    {
        AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = mAlertDialog.getLayoutInflater();
        View myAlertDialog = inflater.inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, (ViewGroup) null);
        mAlertDialog.setView(myAlertDialog);


        TextView setting_title_tv =  myAlertDialog.findViewById(R.id.setting_title_tv);

        TextView setting_title_hint_tv =  myAlertDialog.findViewById(R.id.setting_title_hint_tv);

        TextView options01_tv =  myAlertDialog.findViewById(R.id.options01_tv);
        TextView options02_tv =  myAlertDialog.findViewById(R.id.options02_tv);
        TextView options03_tv =  myAlertDialog.findViewById(R.id.options03_tv);
        TextView options04_tv =  myAlertDialog.findViewById(R.id.options04_tv);
        TextView options05_tv =  myAlertDialog.findViewById(R.id.options05_tv);

        if(UIFuntionUtil.isSmartLock()){
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_PaiHuaiJianCeShiYan));
        }else{
            setting_title_tv.setText(getString(R.string.MyCameraStringMix_HongWaiBaoJingShiYan));
        }

        options01_tv.setText(getString(R.string.MyCameraStringMix_s30));
        options01_tv.setVisibility(View.VISIBLE);

        options02_tv.setText(getString(R.string.MyCameraStringMix_min1));
        options02_tv.setVisibility(View.VISIBLE);

        options03_tv.setText(getString(R.string.MyCameraStringMix_min5));
        options03_tv.setVisibility(View.VISIBLE);

        options04_tv.setText(getString(R.string.MyCameraStringMix_min10));
        options04_tv.setVisibility(View.VISIBLE);

        options05_tv.setText(getString(R.string.MyCameraStringMix_min15));
        options05_tv.setVisibility(View.VISIBLE);


        // pir_change_timedelay_tv2 must hold the delay as a whole number of seconds. Non-numeric
        // text makes parseInt throw. An unlisted value highlights nothing.
        int delay = Integer.parseInt(pir_change_timedelay_tv2.getText().toString().trim());
        switch (delay)
        {
            case 30:
                options01_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 60:
                options02_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 300:
                options03_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 600:
                options04_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
            case 900:
                options05_tv.setTextColor(getResources().getColor(R.color.blue_light));
                break;
        }

        options01_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPirDelayLever is updated locally as soon as the option is tapped, without
                // waiting for a reply. The current pirsetting is passed through unchanged with the
                // new delay. Every listed delay fits in a short, whose maximum is 32767.
                mDeviceInfo.mPirDelayLever = 30;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 30);
                mAlertDialog.dismiss();
            }
        });
        options02_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 60;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 60);
                mAlertDialog.dismiss();
            }
        });
        options03_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 300;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 300);
                mAlertDialog.dismiss();
            }
        });
        options04_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 600;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 600);
                mAlertDialog.dismiss();
            }
        });
        options05_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeviceInfo.mPirDelayLever = 900;
                CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID,
                        mDeviceInfo.pirsetting,
                        0,
                        (short) 900);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }


    /**
     * Gate for edits. The manager check comes first. While isAutoGetIp is set, edits are refused
     * with a toast.
     */
    public boolean permision() {
        if(!super.checkisManager(mDeviceInfo))
            return false;
        if (isAutoGetIp) {
            ToastUtils.showShort(this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
            return false;
        }
        return true;
    }

    /**
     * Gate for device actions. It requires all of these to hold, not just one: device info
     * present, manager rights, device online, and settings already fetched. The null check must
     * stay first, because every later check reads mDeviceInfo.
     */
    public boolean isAdminOrOnline() {
        if(mDeviceInfo == null)
            return false;
        if(!super.checkisManager(mDeviceInfo))
            return false;
        if (!mDeviceInfo.online){
            // 设备不在线
            showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
            return false;
        }
        // isGetSuccess starts false, so actions are refused until the settings have been fetched.
        if(!isGetSuccess){
            showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
            return false;
        }

        return true;
    }
}
