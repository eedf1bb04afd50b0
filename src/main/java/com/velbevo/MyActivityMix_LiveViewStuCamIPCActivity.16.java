package com.velbevo;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener ,View.OnTouchListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, WANStreamInterface  {


    private Dialog mChangePrivacyAlertDialog;

    private boolean onActivityRuning = false;
    private TextView show_ptz_show_tv;
    private ImageView autoptz_iv;
    private ListView liv_preset_lv;
    private LinearLayout preset_information_ll, ptz_information_ll;
    private LinearLayout live_preset_panel_ll;
    private TextView show_preset_show_tv, getting_preset_tip, show_ptzlr_tv, environment_tx;
    private ImageView clock_watermark_iv, summertime_mark_iv, privacy_mode_img, csee_power_img;
    private PopupWindow mAlertDialog;
    private String mDevUID;
    private boolean isOSD = false;
    private boolean isPrivateMode = false;
    private boolean  isDST = false;

    private RelativeLayout live_soundtrigger_mode_rel;


    private PopupWindow  mPrivacyOpenPrivacyDialog;
    private  boolean isFirstOpenPrivacyMode = false;

    private MyProgressBar mProgressBar;

    private DeviceInfo mDevice;

    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;



    PTZCtlView mycircle;


    private boolean isHorizontal;

    private LinearLayout ptz_ctl_ll;

    private boolean isSupportPreset;

    private List<PresetInfo> presetList;
    PresetAdapter mPresetAdapter;
    private boolean isThisGetList = false;
    private boolean show_preset_view;

    private void setPresetPanelView() {
        LogHelper.d("show_preset_view:" + show_preset_view);
        if (show_preset_view) {
            show_preset_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            preset_information_ll.setVisibility(View.VISIBLE);
            ptz_information_ll.setVisibility(View.GONE);
            // With the preset tab active, the PTZ pad and its container are always hidden; the
            // second check also covers the landscape case the first skips.
            if (mycircle != null) {
                if (!isHorizontal&&ptz_ctl_ll != null) {
                    ptz_ctl_ll.setVisibility(View.GONE);
                }
                mycircle.setVisibility(View.GONE);
            }
            if (ptz_ctl_ll != null) {
                ptz_ctl_ll.setVisibility(View.GONE);
            }
        } else {

            show_preset_show_tv.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            show_ptz_show_tv.setTextColor(getResources().getColor(R.color.text_color_blue));
            preset_information_ll.setVisibility(View.GONE);
            if (show_ptz_show_tv != null) {
                if (show_ptz_show_tv.getVisibility() == View.GONE) {
                    show_ptz_show_tv.setVisibility(View.VISIBLE);
                    ptz_information_ll.setVisibility(View.VISIBLE);
                }
            }
            ptz_information_ll.setVisibility(View.VISIBLE);
            if (mycircle != null) {
                // 判断是否可以显示巡航图片，
                boolean isShowPtzView =
                        (mDevice.getFgSupportMotor() == 1 ||
                        UIFuntionUtil.monitorMovePicture());
                if (isShowPtzView) {
                    if (!isHorizontal && ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.VISIBLE);
                    }
                    mycircle.setVisibility(View.VISIBLE);
                    if (ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (!isHorizontal&&ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                    mycircle.setVisibility(View.GONE);
                    if (ptz_ctl_ll != null) {
                        ptz_ctl_ll.setVisibility(View.GONE);
                    }
                }
            }

            ptz_information_ll.setVisibility(View.VISIBLE);
            // The whole preset/PTZ area is hidden when the device has neither a motor nor preset
            // support; it is never made visible again here.
            LinearLayout preset_parent_llayout = findViewById(R.id.preset_parent_llayout);
            if(preset_parent_llayout != null) {
                if (mDevice.getFgSupportMotor() == 0 && mDevice.getFgSupportPreset() == 0) {
                    preset_parent_llayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setOSD(boolean osd) {
        if (osd) {
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
        } else {
            clock_watermark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
    }


    /**
     * Any pending progress bar is closed here, since this is where a privacy mode result is
     * applied to the UI.
     */
    private void setPrivacyImg(boolean isPrivate) {
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
        if (isPrivate) {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            isPrivateMode = true;

            LinearLayout unlock_ll = findViewById(R.id.unlock_ll);
            // The unlock row is shown in private mode except on Keeperplus builds, and always
            // hidden when private mode is off.
            if(unlock_ll!=null && !UIFuntionUtil.isKeeperplus()){
                unlock_ll.setVisibility(View.VISIBLE);
            }
        } else {
            if (privacy_mode_img != null)
                privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            isPrivateMode = false;

            LinearLayout unlock_ll = findViewById(R.id.unlock_ll);
            if(unlock_ll!=null){
                unlock_ll.setVisibility(View.GONE);
            }
        }

        // The VR view depends on privacy mode, so it is refreshed after isPrivateMode changes.
        updateVRmodeView(mDevice);

    }


    private void setOSDSwitch() {
            // Unlike the other switches, this shows the progress bar without a null check, so
            // mProgressBar must already exist.
            mProgressBar.show();
            // isOSD is flipped as soon as the command is sent, before any device reply; 0 turns
            // the overlay off and 1 turns it on.
            if (isOSD) {
                CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 0);
                isOSD = false;
            } else {
                CPPPPIPCChannelManagement.getInstance().SetOSDItemParam(mDevUID, 1);
                isOSD = true;
            }

    }

    private void setPrivacyModeSwitch(boolean isOpen)
    {
        if (mProgressBar != null) {
            mProgressBar.show();
        }

        if (isOpen)
        {
          // Devices whose P2P version uses a privacy password get privacy mode set at once with
          // value 2; others see an explanation dialog the first time privacy is turned on in this
          // activity.
          if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
              CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
          }
          else {
              // The first request only shows the dialog and sends nothing to the device; only a
              // later request sends the mode.
              if (isFirstOpenPrivacyMode != true) {
                  isFirstOpenPrivacyMode = true;
                  // The dialog is reused once built, so showFirstOpenPrivacyDialog runs at most
                  // once per activity instance.
                  if (mPrivacyOpenPrivacyDialog != null) {
                      mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
                  }
                  else {
                      showFirstOpenPrivacyDialog();
                  }

              }
              else {
                  CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
              }
          }

        }
        else
        {
            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID,0);


        }

    }

    private void setDST(boolean isOpen) {
        if (isOpen) {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);

        } else {
            summertime_mark_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
        }
        isDST = isOpen;
    }

    private void setDSTSwitch() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }

        // isDST is not changed here; it is updated only when setDST is called with the device's
        // reported state.
        if (isDST) {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 0);
        } else {
            CPPPPIPCChannelManagement.getInstance().SetDSTItemParam(mDevUID, 1);
        }
    }

    /**
     * 显示手机时间同步对话框
     */
    public void showSynPhoneTimeDialog(){
        View popupContentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_dialog_ipc_replace, null);
        // Built at full-screen size with focus, so touches outside the content do not reach the
        // live view behind it.
        mAlertDialog = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT,true);
        TextView replace_title = popupContentView.findViewById(R.id.replace_title);
        TextView replace_tv =  popupContentView.findViewById(R.id.replace_tv);
        replace_tv.setVisibility(View.GONE);
        TextView cancel = popupContentView.findViewById(R.id.replace_cancel);
        TextView tianjia = popupContentView.findViewById(R.id.replace_ok);
        replace_title.setText(R.string.MyCameraStringMix_TongBuShouJiShiJian);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tianjia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Syncing uses the UID stored on the device object, not mDevUID.
                CPPPPIPCChannelManagement.getInstance().setSynPhoneTime(mDevice.UID);
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
    }

    private void showChangePrivacyPWDDialo(){

        mChangePrivacyAlertDialog = new Dialog(this, R.style.Theme_Transparent);
        View dlgView = mChangePrivacyAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_pwd_manager_change, null);
        mChangePrivacyAlertDialog.setContentView(dlgView);

        final EditText old_pwd_et = dlgView.findViewById(R.id.old_pwd_et);
        final EditText new_pwd_et = dlgView.findViewById(R.id.new_pwd_et);
        final EditText new_pwd_comfirm_et = dlgView.findViewById(R.id.new_pwd_comfirm_et);

        TextView name_change_cancel = dlgView.findViewById(R.id.name_change_cancel);
        TextView name_change_ok = dlgView.findViewById(R.id.name_change_ok);

        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String oldpwdstr = old_pwd_et.getText().toString().trim();
                String newpwdstr = new_pwd_et.getText().toString().trim();
                String confirmpwd = new_pwd_comfirm_et.getText().toString().trim();

                // Checks run in order, and the first failure shows its message and sends nothing:
                // empty fields, then new passwords under 4 characters, then a mismatch, then an
                // unchanged password.
                if (oldpwdstr.length() == 0 || newpwdstr.length() == 0 || confirmpwd.length() == 0) {

                    getHelper().showMessage(R.string.MyCameraStringMix_YuanShiMiMaHuoXinMMBNWK);
                    return;
                } else if (newpwdstr.length() < 4 || confirmpwd.length() < 4) {
                    getHelper().showMessage(R.string.MyCameraStringMix_MiMaZhangDuBiXuW4W);
                    return;
                } else if (!newpwdstr.equals(confirmpwd)) {
                    getHelper().showMessage(R.string.MyCameraStringMix_LiangCiShuRuDeXinMMBYZ);
                    return;
                } else if (oldpwdstr.equals(newpwdstr)) { //如果旧密码和新密码相同，则提示不用修改
                    getHelper().showMessage(R.string.MyCameraStringMix_XinJiuMingChengXiangTongQZXXG);
                    return;
                }
                // The P2P version decides whether the privacy password or the security password is
                // changed. The dialog stays open after sending.
                if(UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
                    mCPPPPIPCChannelManagement.setNewPrivateCodePasswordParam(mDevUID, oldpwdstr, newpwdstr);
                }
                else {
                    mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, oldpwdstr, newpwdstr);
                }

            }
        });

        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChangePrivacyAlertDialog.dismiss();
            }
        });
        // The dialog is only shown while the activity is marked running, so it is not shown on a
        // window that is going away.
        if (onActivityRuning) {
            mChangePrivacyAlertDialog.show();
        }

    }


    public void ptzUI() {
        // While the preset panel is already open, a second call neither re-requests presets nor
        // clears the list the user is looking at.
        if(live_preset_panel_ll.getVisibility()==View.VISIBLE){//如果面板打开就不执行获取预置
            return;
        }
        panelSwitch(104);

        // The preset tab is hidden only when neither the local flag nor the device reports preset
        // support.
        if (!isSupportPreset && mDevice.getFgSupportPreset() != 1) {
            if (show_preset_show_tv != null) {
                show_preset_show_tv.setVisibility(View.GONE);
                preset_information_ll.setVisibility(View.GONE);
            }
        }
        // The old presets are cleared and the list is hidden behind the loading tip until the
        // device replies; isThisGetList marks that this screen made the request.
        presetList.clear();
        mPresetAdapter.notifyDataSetChanged();
        if (getting_preset_tip != null) {
            getting_preset_tip.setVisibility(View.VISIBLE);
        }
        if (liv_preset_lv != null) {
            liv_preset_lv.setVisibility(View.GONE);
        }
        isThisGetList = true;
        CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);

    }

    private void setSettingInfomationCallback() {
        SettingInfomationCallback.getInstance().setCallback(new SettingInfomationInterface() {
            @Override
            public void getSettingInfomationCallback(DeviceInfo mDeviceInfo) {
                // The device callback can arrive off the main thread, so all view changes are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //检测巡航的状态
                        if (mDeviceInfo!=null&&autoptz_iv != null) {
                            // The cruise switch image is only refreshed when the device reports
                            // cruise as configurable; otherwise the current image is left as it
                            // was.
                            if (mDeviceInfo.getFgCfgPtzcruise() == 1) {
                                setAudoPtzImg(mDeviceInfo.getFgPtzCuriseEnable());
                            }
                        }
                        setrRecroding_time();
                        initNightWhiteLightAndPirSensitivityUI();
                        // Unlike the cruise and scan checks, this line reads the callback's device
                        // info without a null test, so a null argument reaches it unguarded.
                        setPIR(mDeviceInfo.pir_enable == 1);
                        if (show_ptzlr_tv != null) {
                            // Visibility of the scan row follows the activity's own device, while
                            // the scan switch state below comes from the callback's device info.
                            if(mDevice.getFgCfgPtzLr_scan() == 1){
                                show_ptzlr_tv.setVisibility(View.VISIBLE);
                            }

                            else {
                                show_ptzlr_tv.setVisibility(View.GONE);
                            }
                        }
                        if(mDeviceInfo!=null&&show_ptzlr_tv!=null && mDeviceInfo.getFgCfgPtzLr_scan() == 1){
                            setShow_ptzlr_tv(mDeviceInfo.getFgCfgPtzLr_scan_enable);
                        }

                        if(mDevice.xha_alarm_v1==1){
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                            }
                        }

                        else {
                            if (live_soundtrigger_mode_rel != null) {
                                live_soundtrigger_mode_rel.setVisibility(View.GONE);
                            }
                        }
                        // Only the low byte of the device battery field is used; 0xff and 0 both
                        // mean no reading, so the power icon is hidden rather than drawing a
                        // level.
                        int batteryLevel = mDeviceInfo.bat & 0xff;
                        if (batteryLevel == 0xff || batteryLevel == 0) {
                            if(csee_power_img != null){
                                csee_power_img.setVisibility(View.GONE);
                            }

                        }else {
                            if(csee_power_img != null){
                                csee_power_img.setVisibility(View.VISIBLE);
                            }
                        }
                        // The low seven bits hold the level shown in the log, e.g. 0x85 gives 5;
                        // the icon lookup below still takes the full byte, high bit included.
                        int level = batteryLevel & 0x7f;
                        int res = AddDeviceDrawableHelper.getBattery_img(batteryLevel);
                        LogHelper.d("电量："+level);
                        // A result of -1 from the battery icon lookup means the byte has no
                        // matching image, so the icon is hidden even if it was just made visible
                        // above.
                        if (res != -1) {
                            if(csee_power_img != null){
                                csee_power_img.setImageResource(AddDeviceDrawableHelper.getLiveBattery_img(batteryLevel));
                            }
                        } else {
                            if(csee_power_img != null){
                                csee_power_img.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void setLPCDisable(String uid, boolean isDisable) {

            }

            @Override
            public void setDoorbellWorkMode(boolean isDisable) {

            }

            @Override
            public void setDoorBellBattery(int type, int power) {

            }

            @Override
            public void setDoorBellPirSensitive(int sex, int result) {

            }

            @Override
            public void setDoorbellDelayCloseTime(boolean isDisable) {

            }
        });

    }

    /**
     * 设置静夜模式和室外模式显示的文字内容
     */
    private void setEnvironment(int nEnvironment) {
        if (environment_tx != null) {
            // Values 0 to 3 map to indoor 50 Hz, indoor 60 Hz, outdoor and night; any other value
            // leaves the text unchanged.
            if (nEnvironment == 0) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei50hz));
            } else if (nEnvironment == 1) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiNei60hz));
            } else if (nEnvironment == 2) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_ShiWaiMoShi));
            } else if (nEnvironment == 3) {
                environment_tx.setText(getString(R.string.MyCameraStringMix_YeJianMoShi));
            }
        }
    }

}
