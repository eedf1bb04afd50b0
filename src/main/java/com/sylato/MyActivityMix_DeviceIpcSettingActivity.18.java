package com.sylato;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DevIpInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.LogHelper;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.IPInputView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PasswordView;
import com.wise.telravio7.R;

/**
 * 设备设置界面
 */
public  class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {


    private LinearLayout battary_ll;

    private boolean isCharging;
    private ImageView auto_get_net_iv;
    private boolean isAutoGetIp = false;
    private DeviceInfo mDeviceInfo;
    private ImageView back;
    private MyProgressBar mProgressBar;
    private AlertDialog mSettingChangeIpAlertDialog;

    private View view2;
    private PopupWindow mAlertDialog;

    private boolean isPrivateMode;
    private PopupWindow mPrivacyAlertDialog;


    private static String newPassword;
    private EditText camera_new_pwd_et;

    private Drawable changePWDshowpsdOff;
    private Drawable changePWDshowpsdOn;
    private boolean changePwdFlagShowpsd = true;
    private String inputPassword = "";

    /**
     * Dialog for changing the device password. OK needs both fields filled, the old password equal
     * to mDeviceInfo.viewPassword, and a new password different from the old one; any failed check
     * leaves the dialog open.
     */
    private void showPWDDialo() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        final LayoutInflater factory = mAlertDialog.getLayoutInflater();
        final View view = factory.inflate(R.layout.mylayout_m20210508_item_camera_pwd_change, null);
        mAlertDialog.setView(view);
        final EditText camera_old_pwd_et = (EditText) view.findViewById(R.id.camera_old_pwd_et);
        camera_new_pwd_et = (EditText) view.findViewById(R.id.camera_new_pwd_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);

        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strPWS = camera_new_pwd_et.getText().toString();
                String strOldPWS = camera_old_pwd_et.getText().toString();
                if (camera_old_pwd_et.length() == 0 || strPWS.length() == 0) {
                    getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
                } else {
                    if (!strOldPWS.equals(mDeviceInfo.viewPassword)) {
                        showToast(R.string.MyCameraStringMix_JiuMiMaShuRuCuoW);
                    } else if (strOldPWS.equals(strPWS)) {
                        showToast(R.string.MyCameraStringMix_XinJiuMiMaYiZhi);
                    } else {
                        if (mDeviceInfo != null) {
                            // The device gets the change first. The cloud copy is updated only for
                            // a logged-in user, so a guest changes only the device.
                            CPPPPIPCChannelManagement.getInstance().SetNewPasswordParam(mDeviceInfo.UID, strOldPWS, strPWS);
                        }
                        // Kept in a static field, so it outlives this dialog and this activity
                        // instance.
                        newPassword = strPWS;
                        mAlertDialog.dismiss();
                        if (mProgressBar != null && mProgressBar.isShowing()) {
                            mProgressBar.show();
                        }
                        // 云端修改密码
                        if (MainCameraFragment.loginUserUI()) {
                            RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(mDeviceInfo.UID, strPWS);
                        }
                    }
                }


            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();


    }





    /**
     * 切换密码显示框密码显示状态
     */
    private void changePWDtoggleShowpsd() {
        // The flag is only read here, never flipped; the caller must toggle it. True shows plain
        // text with the "on" icon.
        if (changePwdFlagShowpsd) {
            // Only the right-hand drawable (index 2) is replaced; left, top and bottom (0, 1, 3)
            // are passed back unchanged.
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0],
                    camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOn,
                    camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            camera_new_pwd_et.setCompoundDrawables(camera_new_pwd_et.getCompoundDrawables()[0],
                    camera_new_pwd_et.getCompoundDrawables()[1],
                    changePWDshowpsdOff,
                    camera_new_pwd_et.getCompoundDrawables()[3]);
            camera_new_pwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back after the last
        // character.
        camera_new_pwd_et.setSelection(camera_new_pwd_et.getText().length());//将光标移到最后一个字符
    }

    String dev_uid;

    /**
     * Asks before telling device dev_uid to take the phone's time. dev_uid and view2 must be set
     * first, or the anchor lookup fails.
     */
    public void showSynPhoneTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewReset = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        //定义popupwindow
        mAlertDialog = new PopupWindow(viewReset, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView title = (TextView) viewReset.findViewById(R.id.replace_title);
        TextView content = (TextView) viewReset.findViewById(R.id.replace_tv);
        TextView cancel = (TextView) viewReset.findViewById(R.id.replace_cancel);
        TextView ok = (TextView) viewReset.findViewById(R.id.replace_ok);
        title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
        // The shared layout's body text is not used for this prompt, only its title.
        content.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(dev_uid);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.showAtLocation(view2.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);

    }



    /**
     * Privacy-mode password popup. The prompt follows the state: private mode on asks for the
     * password to turn it off; off with nothing stored asks for a new password; off with a first
     * entry stored asks for it again.
     */
    public void showPrivacyPwdDialog() {
        LayoutInflater mInflater = getLayoutInflater();
        View popupView = mInflater.inflate(R.layout.mylayout_m20210508_activity_privacy_pwd2, null);

        mPrivacyAlertDialog = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        final PasswordView inputView = (PasswordView) popupView.findViewById(R.id.privacy_pwd_view);
        final TextView pwdText=((TextView) popupView.findViewById(R.id.pwdtext_tv));

        if (isPrivateMode) {
            pwdText.setText(""+getString(R.string.MyCameraStringMix_ShuRuMiMaKaiQiSXJ));
        } else {
            if (inputPassword.equals("")) {
                pwdText.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
            } else {
                pwdText.setText(""+getString(R.string.MyCameraStringMix_QingZaiCiShuRuKaiQMM));
            }
        }
        ImageView head_back = (ImageView) popupView.findViewById(R.id.back);
        head_back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        head_back.setVisibility(View.VISIBLE);

        head_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPrivacyAlertDialog.dismiss();
            }
        });

        inputView.setOnFinishInput(new PasswordView.OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                if(UIFuntionUtil.usePrivateViewWithPassword(mDeviceInfo.getP2pVersion())){
                    if (!isPrivateMode) {
                        // Turning private mode on takes two entries. The first is stored in
                        // inputPassword and the popup is rebuilt, which now shows the "enter
                        // again" prompt.
                        if(inputPassword.equals("")) {
                            inputPassword = inputView.getStrPassword();
                            inputView.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                            pwdText.setText(""+getString(R.string.MyCameraStringMix_QingSheZhiYinSiMoSDKQMM));
                            showPrivacyPwdDialog();
                        }else{
                            if(inputPassword.equals(inputView.getStrPassword())) {
                                // Mode 2 with the password bytes turns private mode on, and only
                                // when both entries match.
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 2, inputView.getStrPassword().getBytes());
                            }else{
                                ToastUtils.showShort(MyActivityMix_DeviceIpcSettingActivity.this,getString(R.string.MyCameraStringMix_QueRenMiMaYuMiMBF));
                            }
                            // Cleared after a match or a mismatch, so a failed confirmation starts
                            // over from the first entry.
                            inputPassword="";
                            inputView.clearPawword();
                            mPrivacyAlertDialog.dismiss();
                        }
                    } else {
                        inputPassword="";
                        // Mode 0 with the entered password turns private mode off. The popup is
                        // not dismissed here.
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 0, inputView.getStrPassword().getBytes());
                        inputView.clearPawword();
                    }
                }else{// old
                    // Firmware without password-protected private mode only gets a
                    // security-password check.
                    CPPPPIPCChannelManagement.getInstance().checkSecurityPassword(mDeviceInfo.UID, inputView.getStrPassword());
                }

            }
        });
        mPrivacyAlertDialog.setOutsideTouchable(true);

        mPrivacyAlertDialog.showAtLocation(findViewById(R.id.qr_code_fl), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Shows or hides the battery, alarm and QR rows by device type. Does nothing when mDeviceInfo
     * is null.
     */
    private void resetKaanskyView() {

        if (mDeviceInfo != null) {
            battary_ll = (LinearLayout) findViewById(R.id.battary_ll);
            LinearLayout camera_alarm_setting_ll = (LinearLayout) findViewById(R.id.camera_alarm_setting_ll);
            RelativeLayout qr_code_rl = (RelativeLayout) findViewById(R.id.qr_code_rl);
            if (mDeviceInfo.isLowPowerDevice || UIFuntionUtil.isOnlyCSee() || mDeviceInfo.fgcfg_bat == 1) {
                // C11 battery models show the battery row only while isCharging is true; other
                // battery models always show it.
                if (battary_ll != null && (mDeviceInfo.isLowPowerDevice || mDeviceInfo.fgcfg_bat == 1) && mDeviceInfo != null && mDeviceInfo.jmodel != null && mDeviceInfo.jmodel.contains("C11")) {
                    if (isCharging) {
                        battary_ll.setVisibility(View.VISIBLE);
                    } else {
                        battary_ll.setVisibility(View.GONE);
                    }
                } else if (battary_ll != null && (mDeviceInfo.isLowPowerDevice || mDeviceInfo.fgcfg_bat == 1)) {
                    battary_ll.setVisibility(View.VISIBLE);
                }

                if (qr_code_rl != null && mDeviceInfo.isLowPowerDevice) {
                    // The QR row is hidden on low-power devices but still gets a click handler, in
                    // case it is shown later.
                    qr_code_rl.setVisibility(View.GONE);
                    qr_code_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saving the QR bitmap runs on a worker thread, off the UI thread.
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
                if (camera_alarm_setting_ll != null) {
                    camera_alarm_setting_ll.setVisibility(View.GONE);
                }
            } else {
                if (battary_ll != null) {
                    battary_ll.setVisibility(View.GONE);
                }
                if (camera_alarm_setting_ll != null) {
                    camera_alarm_setting_ll.setVisibility(View.VISIBLE);
                }
                if (qr_code_rl != null) {
                    qr_code_rl.setVisibility(View.VISIBLE);
                    qr_code_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
    }



    /**
     * type selects the field to edit: 0 IP address, 1 subnet mask, 2 gateway, 3 DNS. Any other
     * value leaves the title unset.
     */
    private void showIpDialo(final int type) {
        mSettingChangeIpAlertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater factory = mSettingChangeIpAlertDialog.getLayoutInflater();
        View view = factory.inflate(R.layout.mylayout_m20210508_item_ip_change, null);
        mSettingChangeIpAlertDialog.setView(view);
        TextView setting_title_tv = (TextView) view.findViewById(R.id.setting_title_tv);
        final IPInputView input_net_et = (IPInputView) view.findViewById(R.id.input_net_et);
        TextView name_change_cancel = (TextView) view.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view.findViewById(R.id.name_change_ok);
        switch (type) {
            case 0:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_IPDiZhi) + ")");
                break;
            case 1:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_ZiWangYanMa) + ")");
                break;
            case 2:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_WangGuan) + ")");
                break;
            case 3:
                setting_title_tv.setText(getString(R.string.MyCameraStringMix_SheZhi) + "(" + getString(R.string.MyCameraStringMix_DNS) + ")");
                break;
        }


        input_net_et.setData(mDeviceInfo.getDii(), type);
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result means the input did not give an address; the dialog stays open so
                // it can be corrected.
                if (input_net_et.getAddressInfo(MyActivityMix_DeviceIpcSettingActivity.this) == null) {
                    return;
                }
                setNetWorkInfo(type, input_net_et.getAddressInfo(MyActivityMix_DeviceIpcSettingActivity.this));
                mSettingChangeIpAlertDialog.dismiss();
            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSettingChangeIpAlertDialog.dismiss();
            }
        });

        mSettingChangeIpAlertDialog.show();
    }

    /**
     * Edits go into a new DevIpInfo built from the current one. Only the four parts of the chosen
     * field are replaced, so addressValues needs at least four entries. An unknown type sends the
     * current values unchanged.
     */
    private void setNetWorkInfo(int type, int[] addressValues) {
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.show();
        }

        DevIpInfo dii = new DevIpInfo(mDeviceInfo.getDii());
        switch (type) {
            case 0:
                dii.ipAddress1 = addressValues[0];
                dii.ipAddress2 = addressValues[1];
                dii.ipAddress3 = addressValues[2];
                dii.ipAddress4 = addressValues[3];
                break;
            case 1:
                dii.subNetMask1 = addressValues[0];
                dii.subNetMask2 = addressValues[1];
                dii.subNetMask3 = addressValues[2];
                dii.subNetMask4 = addressValues[3];
                break;
            case 2:
                dii.gateway1 = addressValues[0];
                dii.gateway2 = addressValues[1];
                dii.gateway3 = addressValues[2];
                dii.gateway4 = addressValues[3];
                break;
            case 3:
                dii.dns1 = addressValues[0];
                dii.dns2 = addressValues[1];
                dii.dns3 = addressValues[2];
                dii.dns4 = addressValues[3];
                break;
        }

        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDeviceInfo.UID, dii);
    }

    /**
     * Sends the inverse of isAutoGetIp as fgDhcp. With isAutoGetIp false, the device is asked to
     * turn DHCP on.
     */
    private void setAutoGetIp() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        // Nothing is sent until the device's network info is known.
        if (mDeviceInfo.getDii() == null) {
            return;
        }
        DevIpInfo dii = new DevIpInfo(mDeviceInfo.getDii());
        dii.fgDhcp = !isAutoGetIp;
        CPPPPIPCChannelManagement.getInstance().setNetWorkInfo(mDeviceInfo.UID, dii);
    }

    /**
     * Only updates the switch icon; isAutoGetIp and the device stay as they are.
     */
    private void setAuto_get_net_enable(boolean enable) {
        if (auto_get_net_iv != null) {
            if (enable) {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                auto_get_net_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
        }


    }

}
