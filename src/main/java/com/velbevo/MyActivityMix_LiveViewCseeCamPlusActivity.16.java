package com.velbevo;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.SettingInfomationCallback;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.SettingInfomationInterface;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener{
    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
    private String mDevUID;
    private TextView environment_tx;
    private PopupWindow mPrivacyOpenPrivacyDialog;
    private Dialog mChangePrivacyAlertDialog;
    private MyProgressBar mProgressBar;
    private RelativeLayout live_soundtrigger_mode_rel;
    private ImageView autoptz_iv;
    private ImageView summertime_mark_iv;
    private ImageView clock_watermark_iv;
    private ImageView privacy_mode_img;
    private ImageView csee_power_img;
    private boolean onActivityRuning;

    private PopupWindow mAlertDialog;
    private LinearLayout live_preset_panel_ll;
    /**
     * 开启首次隐私模式
     */
    private boolean isFirstOpenPrivacyMode;

    /**
     * 隐私模式
     */
    private boolean isPrivateMode;

    private boolean isOSD;

    private boolean isDST;

    private LinearLayout preset_information_ll;
    private LinearLayout ptz_ctl_ll;

    private LinearLayout ptz_information_ll;
    private boolean isThisGetList;
    private TextView getting_preset_tip;
    private ListView liv_preset_lv;
    private TextView show_preset_show_tv;
    private TextView show_ptz_show_tv;
    private TextView show_ptzlr_tv;
    PTZCtlView mycircle;

    PresetAdapter mPresetAdapter;
    private List<PresetInfo> presetList;
    private boolean isSupportPreset;
    private boolean isHorizontal;

    private DeviceInfo mDevice;

    private boolean show_preset_view;

    private void setPresetPanelView(){
        LogHelper.d("show_preset_view:"+show_preset_view);
        if (show_preset_view) {//预设
            show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            preset_information_ll.setVisibility(View.VISIBLE);
            ptz_information_ll.setVisibility(View.GONE);
            if (mycircle != null) {
                // In portrait the PTZ control row is hidden. The same row is then hidden again
                // below in every orientation, so in preset mode it always ends up gone.
                if(!isHorizontal){
                    if(ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.GONE);
                }

                // The circle stays visible in preset mode but is disabled, so touches on it do not
                // move the camera.
                mycircle.setDisEnable(true);
                mycircle.setVisibility(View.VISIBLE);
            }
            if(ptz_ctl_ll!=null)
                ptz_ctl_ll.setVisibility(View.GONE);
        } else {//云台控制
            show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            preset_information_ll.setVisibility(View.GONE);
            // If the PTZ tab label was hidden, it is shown again together with its panel. The
            // panel is set visible once more after this in any case.
            if (show_ptz_show_tv != null && show_ptz_show_tv.getVisibility() == View.GONE) {
                show_ptz_show_tv.setVisibility(View.VISIBLE);
                ptz_information_ll.setVisibility(View.VISIBLE);
            }
            ptz_information_ll.setVisibility(View.VISIBLE);
            if (mycircle != null) {
                // The circle is disabled when the device reports no motor and the picture-move
                // mode is off. Otherwise the control row is shown in both orientations.
                if (mDevice.getFgSupportMotor()!=1&&!UIFuntionUtil.monitorMovePicture()){
                    if(!isHorizontal&&ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.GONE);

                    mycircle.setDisEnable(true);
                    mycircle.setVisibility(View.VISIBLE);
                    if(ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.GONE);
                }else{
                    if(!isHorizontal&&ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.VISIBLE);

                    mycircle.setVisibility(View.VISIBLE);
                    if(ptz_ctl_ll!=null)
                        ptz_ctl_ll.setVisibility(View.VISIBLE);
                }
            }
            ptz_information_ll.setVisibility(View.VISIBLE);

            LinearLayout preset_parent_llayout =  findViewById(R.id.preset_parent_llayout);
            // The whole preset area is removed only when the device supports neither a motor nor
            // presets.
            if(preset_parent_llayout!=null&&mDevice.getFgSupportMotor()==0&&mDevice.getFgSupportPreset()==0){
                preset_parent_llayout.setVisibility(View.GONE);
            }
        }
    }


    private void setOSD(boolean isOSD) {
        if (isOSD)
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        else
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
    }

    private void setPrivacyImg(boolean isOpen) {
        // Any pending progress indicator is dismissed, because this is the point where a
        // privacy-mode result is applied.
        if (mProgressBar != null)
            mProgressBar.dismiss();
        if (isOpen) {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            isPrivateMode = true;
            LinearLayout unlock_ll=findViewById(R.id.unlock_ll);
            // The unlock row is shown in privacy mode except on the Keeperplus variant. It is
            // always hidden when privacy mode is off.
            if(unlock_ll!=null&&!UIFuntionUtil.isKeeperplus()){
                unlock_ll.setVisibility(View.VISIBLE);
            }
        } else {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            isPrivateMode = false;

            LinearLayout unlock_ll=findViewById(R.id.unlock_ll);
            if(unlock_ll!=null){
                unlock_ll.setVisibility(View.GONE);
            }
        }
        // The view-mode UI is refreshed after isPrivateMode changes, so it sees the new value.
        updateVRmodeView(mDevice);
    }

    private void setOSDSwitch() {
        mProgressBar.show();
        // The local flag flips as soon as the command is sent, before any reply, so it shows the
        // requested state rather than one the device has confirmed.
        if (isOSD) {
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
            isOSD = false;
        } else {
            CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
            isOSD = true;
        }
    }

    private void setPrivacyModeSwitch(boolean openOrClose) {
        if (mProgressBar != null)
            mProgressBar.show();

        if (openOrClose) {
            // Devices whose p2p version supports a password-based private view skip the first-time
            // confirmation entirely.
            if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
            } else {
                // Without a password-based private view, the first open only shows the
                // confirmation popup and sends no command. The flag is set before the popup, so
                // every later open sends mode 2 straight away. The popup is built once and reused
                // after that.
                if (!isFirstOpenPrivacyMode) {
                    isFirstOpenPrivacyMode = true;
                    if (mPrivacyOpenPrivacyDialog != null)
                        mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
                    else
                        showFirstOpenPrivacyDialog();
                } else {
                    CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                }
            }

        } else {
            // Closing always sends mode 0, whatever path was used to open.
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 0);
        }
    }

    private void setDST(boolean isOpen) {
        if (isOpen) {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
        // Keep the flag in step with the icon, because setDSTSwitch decides what to send from
        // isDST.
        isDST = isOpen;
    }

    private void setDSTSwitch() {
        if (mProgressBar != null)
            mProgressBar.show();

        // Unlike the OSD switch, isDST is not flipped here. It changes only through setDST, so the
        // sent value is the opposite of the last state applied there.
        if (isDST) {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 0);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 1);
        }
    }

    public void showSynPhoneTimeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // A value of -1 for the width and height means MATCH_PARENT, so the popup covers the whole
        // screen. The last argument makes it focusable.
        mAlertDialog = new PopupWindow(view, -1, -1, true);
        TextView title = view.findViewById(R.id.replace_title);
        TextView content = view.findViewById(R.id.replace_tv);
        content.setVisibility(View.GONE);
        TextView cancel = view.findViewById(R.id.replace_cancel);
        TextView ok = view.findViewById(R.id.replace_ok);
        title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(mDevice.UID);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
    }

    private void showChangePrivacyPWDDialo() {
        mChangePrivacyAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        LayoutInflater layoutInflater = mChangePrivacyAlertDialog.getLayoutInflater();
        View dialog_view = layoutInflater.inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, null);
        mChangePrivacyAlertDialog.setContentView(dialog_view);
        final EditText old_pwd_et = dialog_view.findViewById(R.id.old_pwd_et);
        final EditText new_pwd_et = dialog_view.findViewById(R.id.new_pwd_et);
        final EditText new_pwd_comfirm_et = dialog_view.findViewById(R.id.new_pwd_comfirm_et);
        TextView cancel_tv = dialog_view.findViewById(R.id.name_change_cancel);
        TextView ok_tv = dialog_view.findViewById(R.id.name_change_ok);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = old_pwd_et.getText().toString().trim();
                String newPwd = new_pwd_et.getText().toString().trim();
                String newPwdComfirm = new_pwd_comfirm_et.getText().toString().trim();
                // All three fields must be non-empty after trimming, and the new password must be
                // at least 4 characters. For example "abc" is rejected but "abcd" passes. It must
                // also match the confirmation and differ from the old password.
                if (oldPwd.length() != 0 && newPwd.length() != 0 && newPwdComfirm.length() != 0) {
                    if (newPwd.length() < 4 || newPwdComfirm.length() < 4) {
                        getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
                        return;
                    }
                    if (!newPwd.equals(newPwdComfirm)) {
                        getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
                        return;
                    }
                    if (oldPwd.equals(newPwd)) {
                        getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
                        return;
                    }
                    // The same version check as the privacy switch decides whether the
                    // private-code password or the security password is changed.
                    if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, oldPwd, newPwd);
                    } else {
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, oldPwd, newPwd);
                    }
                } else {
                    getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
                    return;
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePrivacyAlertDialog.dismiss();
            }
        });
        // The dialog is shown only while the activity is marked running, so a dialog is never
        // shown on a stopped screen.
        if (onActivityRuning)
            mChangePrivacyAlertDialog.show();
    }

    //云台控制UI
    public void ptzUI(){
        // Nothing happens while the preset panel is already showing, so a repeat tap does not
        // clear the list or request it again.
        if(live_preset_panel_ll.getVisibility() == View.VISIBLE){
            return;
        }
        panelSwitch(104);
        // The preset tab is hidden only when both the local support flag and the device's preset
        // flag say presets are not supported.
        if(!isSupportPreset&&mDevice.getFgSupportPreset()!=1){
            if (show_preset_show_tv != null) {

                show_preset_show_tv.setVisibility(View.GONE);
                preset_information_ll.setVisibility(View.GONE);

            }
        }
        // Old presets are cleared and the list is hidden behind the "getting" tip until a new list
        // arrives. isThisGetList marks that this screen made the request.
        presetList.clear();
        mPresetAdapter.notifyDataSetChanged();

        if (getting_preset_tip != null) {
            getting_preset_tip.setVisibility(View.VISIBLE);
        }
        if (liv_preset_lv != null) {
            liv_preset_lv.setVisibility(View.GONE);
        }
        isThisGetList = true;
        // Two requests are sent one after the other: the preset list, then the device settings.
        // The settings reply comes back through the callback registered in
        // setSettingInfomationCallback.
        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
    }


    private void setSettingInfomationCallback(){
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void setLPCDisable(String mDevUID,boolean isChecked) {

            }

            @Override
            public void setDoorBellBattery(int i, int i1) {

            }

            @Override
            public void setDoorBellPirSensitive(int i, int i1) {

            }

            @Override
            public void setDoorbellDelayCloseTime(boolean z) {

            }

            @Override
            public void setDoorbellWorkMode(boolean z) {

            }

            @Override
            public void getSettingInfomationCallback( DeviceInfo mDeviceInfo) {
                // The callback may arrive off the main thread. Every view change is posted to the
                // UI thread, and the whole block runs as one pass.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDeviceInfo != null) {
                            if (autoptz_iv != null) {
                                if (mDeviceInfo.getFgCfgPtzcruise() == 1) {
                                    setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
                                }
                            }

                        }

                        setrRecroding_time();


                        initNightWhiteLightAndPirSensitivityUI();

                        // This dereferences mDeviceInfo without the null check used above, so a
                        // null DeviceInfo reaching this callback throws here.
                        setPIR(mDeviceInfo.pir_enable == 1 ? true : false);

                        if (show_ptzlr_tv != null) {
                            // Visibility of the left/right scan entry follows the activity's own
                            // mDevice flag. Its state follows the flag on the incoming
                            // mDeviceInfo, so the two can differ.
                            if(mDevice.getFgCfgPtzLr_scan() == 1){
                                show_ptzlr_tv.setVisibility(View.VISIBLE);
                            }else {
                                show_ptzlr_tv.setVisibility(View.GONE);
                            }
                        }
                        if (mDeviceInfo != null) {
                            if (show_ptzlr_tv != null) {
                                if(mDeviceInfo.getFgCfgPtzLr_scan() == 1){
                                    setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
                                }
                            }
                        }

                        if (mDevice.xha_alarm_v1 == 1) {
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.GONE);
                            }
                        }

                        // Only the low byte of bat is used. Both 0xFF and 0 hide the battery icon,
                        // so either value means no battery reading to show.
                        int t_power = mDeviceInfo.bat & 0xff;
                        if ((t_power & 255) == 255 || (t_power & 255) == 0) {
                            if (csee_power_img != null)
                                csee_power_img.setVisibility(View.GONE);
                        } else {
                            if (csee_power_img != null)
                                csee_power_img.setVisibility(View.VISIBLE);
                        }

                        // The level is the low seven bits, 0 to 127. Bit 7 is masked off, so for
                        // example t_power 0xE4 gives a logged level of 100. The icon lookups below
                        // get the full byte t_power, not this masked value.
                        byte batteryLevel = (byte) (t_power & 0x7f);
                        int power_src = AddDeviceDrawableHelper.getBattery_img(t_power);
                        LogHelper.d("电量：" + batteryLevel);
                        // A result of -1 from getBattery_img means there is no matching image. The
                        // icon is then hidden even if the check above made it visible, so this
                        // check wins.
                        if (power_src != -1) {
                            if (csee_power_img != null)
                                csee_power_img.setImageResource(AddDeviceDrawableHelper.getLiveBattery_img(t_power));
                        } else {
                            if (csee_power_img != null)
                                csee_power_img.setVisibility(View.GONE);
                        }

                    }
                });
            }
        });
    }

    private void setEnvironment(int mode) {
        if(environment_tx!=null) {
            // Modes 0 to 3 map to indoor 50 Hz, indoor 60 Hz, outdoor and night. Any other value
            // leaves the existing text unchanged.
            if (mode == 0) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
            } else if (mode == 1) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
            } else if (mode == 2) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
            } else if (mode == 3) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            }
        }
    }

}
