package com.sylato;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.tj24.easywifi.wifi.WifiUtil;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.callbackif.RetrofitRxjavaDeviceIneterface;
import com.sylato.manager.callbackif.RetrofitRxjavaWechatPushInterface;
import com.sylato.util.DialogUtil;
import com.sylato.util.DialogUtil.Dialogcallback;
import com.sylato.util.DialogUtil.PickTimeCallback;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_WxQrcodeActivity;
import com.velbevo.MyActivityMix_VelbevoDoorBellLogInfoActivity;
import com.velbevo.MyActivityMix_VelbevoDoorBellOSSInfoActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the settings screen for one device. onClick routes each row tap by view id, either to
 * another screen or to a command sent through CPPPPIPCChannelManagement for mDeviceInfo.UID. Most
 * command rows then call getSettingInfomation to read the settings back.
 */
public class MyActivityMix_DeviceIpcSettingActivity extends BaseActivity implements View.OnClickListener, BridgeService.CallBack_GSetSystemParmCallbackResult, SeekBar.OnSeekBarChangeListener, RetrofitRxjavaDeviceIneterface, RetrofitRxjavaWechatPushInterface {

    private ImageView auto_get_net_iv;
    private RelativeLayout auto_wifi_off_delay_sec_rl;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;
    private RelativeLayout camera_pwd_change_rl;
    private TextView camera_uid_tv;
    private RelativeLayout camera_voice_change_rl;
    private RelativeLayout camera_wx_rl;
    private RelativeLayout cameraresolution_rl;
    private RelativeLayout cfg_ptz_selfcheck_rl;
    private RelativeLayout clock_watermark_change_rl;
    private RelativeLayout coverage_rel;
    private RelativeLayout dateformat_rl;
    String dev_uid;
    private RelativeLayout dns_rl;
    private RelativeLayout doorbellnotify_rl;
    private RelativeLayout finger_lock_log_rl;
    private RelativeLayout finger_lock_user_rl;
    private TextView format_sd_card_tv;
    private RelativeLayout g4g_info_rel;
    private RelativeLayout gateway_rl;
    private RelativeLayout hintsound_change_rl;
    ImageView humandetection_iv;
    RelativeLayout humandetection_rl;
    RelativeLayout humandetection_timedelay_rl;
    private RelativeLayout ip_rl;
    private RelativeLayout irled_change_rl;
    private RelativeLayout irled_change_timedelay_ll;
    private boolean isDontDisture;//是否是免打扰模式
    private boolean isOpenLedSemaphore;
    private boolean isOpenNightWhiteLight;
    private boolean isOpenPtzTrack;//是否开启 自动轨迹
    private boolean isPTZOn;
    private boolean isPrivateMode;
    private boolean isWechatPush;/**是否推送Wechat*/
    private RelativeLayout led_semaphore_rel;
    private RelativeLayout lock_time_rl;
    private DeviceInfo mDeviceInfo;
    private MyProgressBar mProgressBar;
    private boolean mProtectionIsAlarm;/**是否防护状态*/
    private ImageView motion_enable_iv;
    private RelativeLayout motiondetect_enable_change_rl;
    private RelativeLayout night_pir_sensitivity_rel;
    private RelativeLayout night_pir_white_light_rel;
    RelativeLayout nike_name_change_rl;
    private boolean noIndicate;
    private ImageView notification_switch_iv;
    private RelativeLayout ossswitch_change_ll;
    private RelativeLayout photonumber_gap_rl;
    private RelativeLayout photonumber_rl;
    private RelativeLayout pir_change_ll;
    private RelativeLayout pir_change_mode_rl;
    private RelativeLayout pir_change_timedelay_ll;
    private RelativeLayout pir_eyedot_change_level_ll;
    private RelativeLayout pir_sensitivity_rel;
    private RelativeLayout pirtest_rel;
    private RelativeLayout preset_change_ll;
    private RelativeLayout privacy_mode_rl;
    private RelativeLayout privacy_pwd_rl;
    private RelativeLayout ptz_change_rel;
    private RelativeLayout ptz_track_rel;
    private RelativeLayout recodetime_settings_change_rl;
    private RelativeLayout record_voice_rel;
    private RelativeLayout recordresolution_rl;
    private RelativeLayout recroding_time_rl;
    private RelativeLayout smartlock_pwd_change_rl;
    private RelativeLayout smartlock_user_management_rl;
    private RelativeLayout smartlock_work_mode_rel;
    private RelativeLayout subnetmask_rl;
    private RelativeLayout summertime_mark_change_rl;
    private RelativeLayout syn_device_time_rel;
    private RelativeLayout takephoto_modle_rl;
    private RelativeLayout timedrecord_gap_end1_rl;
    private RelativeLayout timedrecord_gap_end2_rl;
    private RelativeLayout timedrecord_gap_rl;
    private RelativeLayout timedrecord_gap_st1_rl;
    private RelativeLayout timedrecord_gap_st2_rl;
    private RelativeLayout timedshooting_gap_rl;
    private RelativeLayout timedshooting_rl;
    private ImageView wechat_push_iv;
    private int wifi4gonff;
    private RelativeLayout wifi4gonff_change_rel;
    private RelativeLayout wifi_change_rl;
    private RelativeLayout workmode_change_rel;
    /**
     * -1 until a record type is known, and passed unchanged to the record time list.
     */
    private int mRecordType = -1;
    /**
     * Starts empty rather than null. An empty list makes the Wi-Fi row fetch the list instead of
     * opening the dialog.
     */
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();

    /**
     * Cases that end in return instead of break behave the same, because the switch is the last
     * statement. Rows guarded by isAdminOrOnline or checkisManager stop at that check when it
     * fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.workmode_change_rel:
                Intent workmodeIntent = new Intent(this,MyActivityMix_DoorBellWorkModeActivity.class);
                workmodeIntent.putExtra("uid",this.mDeviceInfo.UID);
                // The target screen gets the cached pir_enable so it can show the current state.
                // No permission or online check is made here.
                workmodeIntent.putExtra("pirValue",mDeviceInfo.pir_enable);
                startActivity(workmodeIntent);
                break;

            case R.id.sensor_setting_rl:
                if(!isAdminOrOnline()) return;
                Bundle sensorbundle = new Bundle();
                Intent sensorinetnt = new Intent();
                sensorbundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
                sensorbundle.putLong("db_id", mDeviceInfo.DBID );
                sensorbundle.putString("dev_uuid", mDeviceInfo.UUID );
                sensorbundle.putString("dev_uid", mDeviceInfo.UID );
                sensorbundle.putString("view_acc", mDeviceInfo.viewAccount );
                sensorbundle.putString("view_pwd", mDeviceInfo.viewPassword );
                sensorbundle.putString("dev_nickName", mDeviceInfo.nickName );
                sensorbundle.putInt("camera_channel", mDeviceInfo.channelIndex );
                // isPublic is sent as an int, 1 for true and 0 for false.
                sensorbundle.putInt("camera_public", mDeviceInfo.isPublic ? 1 : 0);
                sensorinetnt.putExtras( sensorbundle );
                sensorinetnt.setClass(this, MyActivityMix_SmartHomeListInIpcActivity.class);
                startActivity(sensorinetnt);
                break;

            case R.id.uid_tv:
            case R.id.uidupdate_tv:
            case R.id.camera_uid_tv:
                // hashCodeUID decides between offering a UID update dialog and simply copying the
                // UID to the clipboard.
                if (MainCameraFragment.hashCodeUID(this.mDeviceInfo.UID)) {
                    DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_TiShi), getString(R.string.MyCameraStringMix_updateuid), new Dialogcallback() {
                        @Override
                        public void commit() {
                            WifiUtil mWifiUtil = new WifiUtil(MyActivityMix_DeviceIpcSettingActivity.this);
                            String ssidstr = mWifiUtil.getSSID();
                            // The update flow runs only when the phone's current SSID contains no
                            // "IPC_". It also needs connectionStatus and StatusP2Pmode both equal
                            // to 2. Otherwise commit does nothing and no message is shown.
                            if (!ssidstr.startsWith("IPC_") && !ssidstr.contains("IPC_")) {
                                if (mDeviceInfo.connectionStatus == 2 && mDeviceInfo.StatusP2Pmode == 2) {
                                    Intent intent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_UIDDeivceLanSearchActivity.class);
                                    intent.putExtra("ADDTYPE_CONFIG_STR", 4081);
                                    intent.putExtra("UID", mDeviceInfo.UID);
                                    // The request code identifies this result when it returns to
                                    // the activity. 4081 goes to the search screen unchanged as
                                    // ADDTYPE_CONFIG_STR.
                                    startActivityForResult(intent, 123456789);
                                }
                            }
                        }
                        @Override
                        public void cancel() {
                        }
                        @Override
                        public void dissmiss() {
                        }
                    });
                } else {
                    ClipboardManager mClipboardManager = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE );
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", this.mDeviceInfo.UID));
                    Toast.makeText(getApplicationContext(), getString(R.string.MyCameraStringMix_UIDYiFuZhi),Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.info_check_rl:
            case R.id.camera_details_rl:
                Intent intent = new Intent();
                Bundle b44 = new Bundle();
                b44.putString("dev_uuid", mDeviceInfo.UUID);
                b44.putString("dev_uid", mDeviceInfo.UID);
                intent.putExtras(b44);
                intent.setClass(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_DeviceInfoIpcSettingActivity.class);
                startActivityForResult(intent, 0);
                break;

            case R.id.subnetmask_rl:
                // permision() gates the network rows. showIpDialo takes 0 for IP, 1 for subnet
                // mask, 2 for gateway and 3 for DNS.
                if (!permision()) {
                    return;
                }
                showIpDialo(1);
                break;

            case R.id.gateway_rl:
                if (!permision()) {
                    return;
                }
                showIpDialo(2);
                break;

            case R.id.dns_rl:
                if (!permision()) {
                    return;
                }
                showIpDialo(3);
                break;

            case R.id.cfg_ptz_selfcheck_rl:
                if (!isAdminOrOnline()) return;
                showPtzCheckSelfDialog();
                break;

            case R.id.displayunits_change_rl:
                if (!isAdminOrOnline()) return;
                showDisplayUntilDelayDialog();
                break;

            case R.id.nike_name_change_rl:
                showNameDialo();
                break;

            case R.id.pir_change_ll:
                if (!isAdminOrOnline()) return;
                setPIRSwitch();
                break;

            case R.id.wifi_change_rl:
                if (!isAdminOrOnline()) return;

                // With no cached Wi-Fi list, this tap only requests the list and shows the
                // progress bar. It does not open the dialog. Once m_wifiList holds entries, the
                // dialog opens directly.
                if (m_wifiList == null || (m_wifiList != null && m_wifiList.size() == 0)) {
                    showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                    CPPPPIPCChannelManagement.getInstance().GetListWifiAp(dev_uid);
                    if (mProgressBar != null) {
                        mProgressBar.show();
                    }
                } else {
                    showWifiDialog();
                }
                // Returning here ends onClick just as break would, since nothing follows the
                // switch.
                return;

            case R.id.motion_detection_change_rl:
                if (!isAdminOrOnline()) return;
                showMotionsensitivityDialo();
                break;

            case R.id.clock_watermark_change_rl:
                if (!isAdminOrOnline()) return;
                setOSDSwitch();
                break;

            case R.id.pir_change_timedelay_ll:
                // This row and the other checkisManager-only rows do not check that the device is
                // online, unlike rows gated by isAdminOrOnline.
                if (!super.checkisManager(mDeviceInfo)) {
                    return;
                }
                if (UIFuntionUtil.isOnlyHunting()){
                    DialogUtil.getInstance().showTimePirDelayDialog(this, "" + getString(R.string.MyCameraStringMix_HongWaiBaoJingShiYan), new PickTimeCallback() {
                        @Override
                        public void chooseDate(int mPirDelayLever) {
                            // Delays under 5 are raised to 5 before caching and sending. For
                            // example, a pick of 3 is stored and sent as 5. The value is narrowed
                            // to short for the call.
                            if (mPirDelayLever<5){
                                mPirDelayLever=5;
                            }
                            mDeviceInfo.mPirDelayLever=mPirDelayLever;
                            // The cached pirsetting is resent unchanged alongside the new delay,
                            // then the settings are requested again.
                            CPPPPIPCChannelManagement.getInstance().setPIRSensitiveLever(mDeviceInfo.UID, mDeviceInfo.pirsetting, 0, (short) mPirDelayLever);
                            CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                        }
                    });
                }else {
                    showPirTimeDelayDialog();
                }
                break;

            case R.id.time_zone_change_rl:
                if (!isAdminOrOnline()) return;
                showTimeZoneDialo();
                break;

            case R.id.summertime_mark_change_rl:
                if (!isAdminOrOnline()) return;
                setDSTSwitch();
                break;

            case R.id.lock_time_rl:
                if (!isAdminOrOnline()) return;
                showLockTimeDialog();
                break;

            case R.id.camera_pwd_change_rl:
                if (!super.checkisManager(mDeviceInfo)){
                    return;
                }
                // The password dialog needs both manager rights and an online device. Offline
                // devices get a toast instead.
                if (mDeviceInfo.online) {
                    showPWDDialo();
                } else {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;

            case R.id.camera_voice_change_rl:
                if (!isAdminOrOnline()) return;
                showVoiceDialo();
                break;

            case R.id.filp_change_rl:
                if (!isAdminOrOnline()) return;
                showFilpDialo();
                break;

            case R.id.ir_change_rl:
                if (!isAdminOrOnline()) return;
                showIRDialo();
                break;

            case R.id.pir_eyedot_change_level_ll:
                if (!super.checkisManager(mDeviceInfo)){
                    return;
                }
                if(UIFuntionUtil.isOnlyCSee()){
                    showCseePirLevelDialog();
                }else{
                    showPirLevelDialog();
                }
                break;
            case R.id.pir_change_mode_rl:
                if (!isAdminOrOnline()) return;
                // After a confirmed choice, the advanced info is read back with
                // PPPPGetDevAdvanceInfoCTL, not with getSettingInfomation.
                DialogUtil.getInstance().showChosePIREnable(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;
            case R.id.environment_change_rl:
                if (!isAdminOrOnline()) return;
                showEnviromentDialo();

                break;
            case R.id.dateformat_rl:
                if (!isAdminOrOnline()) return;
                showDateFormateDialo();
                break;

            case R.id.record_model_change_rl:
                if (!isAdminOrOnline()) return;
                showRecordDialo();

                break;
            case R.id.format_sd_card_rl:
            case R.id.format_sd_card_tv:

                // A reported card size of 0 ends the tap silently, before any permission check or
                // toast. The null test guards only this line.
                if (mDeviceInfo != null && mDeviceInfo.sdTotal == 0) {
                    return;
                }
                if (!isAdminOrOnline()) return;

                // FormattingSD is a static flag. While it is set, a second format is refused with
                // a toast instead of being sent.
                if (MainCameraFragment.FormattingSD) {
                    showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                } else {
                    formatSDCard();
                }
                break;

            case R.id.del_camera_tv:
                RemoveCamera();
                break;

            case R.id.reset_camera_tv:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_HuiFuChuChangSheZhi)+","+getString(R.string.MyCameraStringMix_ZhuYiXuanZeCiCaoZXTJHFMRSZ)+"?", new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReset(mDeviceInfo.UID);
                        dissmiss();
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;

            case R.id.settingaction_change_rl:
                if (!isAdminOrOnline()) return;
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("uid",this.mDeviceInfo.UID);
                i.putExtras(b);
                i.setClass(this, MyActivityMix_TempertureWorkModeActivity.class);
                startActivity(i);

                break;

            case R.id.push_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent pushintent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_PushManagementInIpcActivity.class);
                pushintent.putExtra("uid", dev_uid);
                startActivity(pushintent);
                break;

            case R.id.login_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent login_in_ipc_intent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_LoginLogManagementInIpcActivity.class);
                login_in_ipc_intent.putExtra("uid", dev_uid);
                startActivity(login_in_ipc_intent);
                break;

            case R.id.loginauthorize_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent login_authorize_ipc_intent = new Intent(MyActivityMix_DeviceIpcSettingActivity.this, MyActivityMix_UserKeyManagementInIpcActivity.class);
                login_authorize_ipc_intent.putExtra("uid", dev_uid);
                startActivity(login_authorize_ipc_intent);


                break;
            case R.id.camera_wx_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Intent wx_qrcode_intent = new Intent(this, MyActivityMix_WxQrcodeActivity.class);
                wx_qrcode_intent.putExtra("uid", dev_uid);
                startActivity(wx_qrcode_intent);
                break;

            case R.id.home_user_management_rl:
                // When loginUserUI is true, the shared-user screen opens without the manager or
                // online checks that the other branch applies.
                if (MainCameraFragment.loginUserUI()) {
                    Intent shareIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", mDeviceInfo.UID);
                    shareIntent.putExtras(bundle);
                    shareIntent.setClass(this, MyActivityMix_ManagementShareUserActivity.class);
                    startActivity(shareIntent);
                } else {
                    if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                    // The user list opens only for a device not marked offline. Otherwise a short
                    // offline toast is shown.
                    if (mDeviceInfo != null && !mDeviceInfo.offline) {
                        Intent userInent = new Intent(this, MyActivityMix_UserManagementActivity.class);
                        if (UIFuntionUtil.isKeeperplus()) {
                            userInent.putExtra("isFromDoorBell", true);
                        }
                        userInent.putExtra("uid", dev_uid);
                        startActivity(userInent);
                    } else {
                        ToastUtils.showShort(this, R.string.MyCameraStringMix_LiXian);
                    }
                }

                break;

            case R.id.finger_lock_user_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if (mDeviceInfo != null && !mDeviceInfo.offline) {
                    Intent userInent = new Intent(this, MyActivityMix_SmartLockManagementActivity.class);
                    if (UIFuntionUtil.isKeeperplus()) {
                        userInent.putExtra("isFromDoorBell", true);
                    }
                    userInent.putExtra("uid", dev_uid);
                    startActivity(userInent);
                } else {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_LiXian);
                }

                break;

            case R.id.finger_lock_log_rl:
                if (UIFuntionUtil.isSmartLock()) {
                    // On smart-lock builds the cloud log opens only if a successful login was
                    // stored for this UID. Other builds open the log screen with SendGetLogCmd set
                    // and the whole DeviceInfo serialized.
                    Boolean isLogin = PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDeviceInfo.UID);
                    if (isLogin) {
                        //指纹锁OSS云存储
                        Bundle bundle = new Bundle();
                        if (mDeviceInfo != null) {
                            bundle.putString("dev_uid", mDeviceInfo.UID);
                            bundle.putString("dev_uuid", mDeviceInfo.UUID);
                        }else {
                            return;
                        }
                        Intent it = new Intent();
                        it.putExtras(bundle);
                        it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        it.setClass(this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                        startActivity(it);
                    } else {
                        ToastUtils.showShort(this,getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }
                }else {
                    Intent loginlogIntent = new Intent(this, MyActivityMix_VelbevoDoorBellLogInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("SendGetLogCmd", true);
                    bundle.putSerializable("deviceInfo", mDeviceInfo);
                    loginlogIntent.putExtras(bundle);
                    startActivity(loginlogIntent);
                }

                break;

            case R.id.smartlock_user_management_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if (mDeviceInfo != null && !mDeviceInfo.offline) {
                    Intent userInent = new Intent(this, MyActivityMix_SmartLockManagementActivity.class);
                    if (UIFuntionUtil.isKeeperplus()) {
                        userInent.putExtra("isFromDoorBell", true);
                    }
                    userInent.putExtra("uid", dev_uid);
                    startActivity(userInent);
                } else {
                    ToastUtils.showShort(this, R.string.MyCameraStringMix_LiXian);
                }
                break;

            case R.id.smartlock_pwd_change_rl:
                showSmartLockPWDDialo();
                break;

            case R.id.doorbellnotify_rl:
                Intent intent_doorbellnotify = new Intent(this,MyActivityMix_KannSkyDoorBellAlermSettingActivity.class);
                intent_doorbellnotify.putExtra("uid",dev_uid);
                startActivity(intent_doorbellnotify);
                break;
            case R.id.humandetection_iv:
            case R.id.humandetection_rl:
                if (!isAdminOrOnline()) return;
                setHumanDetectionSwitch();
                break;

            case R.id.takephoto_modle_rl:
                if (!isAdminOrOnline()) return;
                showDLJWorkModeDialo();

                break;

            case R.id.humandetection_timedelay_rl:
                if (!super.checkisManager(mDeviceInfo)) {
                    return;
                }
                showHumanDetectionDelayDialog();

                break;

            case R.id.timedshooting_rl:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showtimedShootingOnOffDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;

            case R.id.timedshooting_gap_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiPaiSheJianGe), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int date) {
                        // The gap is sent together with the unchanged time_snap_on, since one call
                        // carries both.
                        CPPPPIPCChannelManagement.getInstance().setShootingGap(mDeviceInfo.UID, mDeviceInfo.time_snap_on, date);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;

            case R.id.event_notification_change_rl:
                if (!isAdminOrOnline()) return;
                showAlarmDialo();
                break;

            case R.id.global_protection_ll:
                if (!isAdminOrOnline()) return;
                // 3 is sent when mProtectionIsAlarm is false and 4 when it is true. The flag is
                // not flipped locally.
                if (!mProtectionIsAlarm) {
                    sendChangeProtection(3);
                } else {
                    sendChangeProtection(4);
                }

                break;

            case R.id.recordresolution_rl:
                if (!isAdminOrOnline()) return;
                showRecStreamDialo();
                break;

            case R.id.irled_change_rl:
                if (!isAdminOrOnline()) return;
                showIRLedDialo();
                break;

            case R.id.preset_change_ll:
                if (!super.checkisManager(mDeviceInfo)) {
                    return;
                }
                if (!mDeviceInfo.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    Bundle bundletemps = new Bundle();
                    Intent preintent = new Intent();
                    // The stored notification count is cleared before the preset list opens. The
                    // alarm area case below does the same.
                    mDeviceInfo.n_gcm_count = 0;
                    bundletemps.putLong("db_id", mDeviceInfo.DBID);
                    bundletemps.putString("dev_uuid", mDeviceInfo.UUID);
                    bundletemps.putString("dev_uid", mDeviceInfo.UID);
                    bundletemps.putString("dev_nickName", mDeviceInfo.nickName);
                    bundletemps.putString("view_acc", mDeviceInfo.viewAccount);
                    bundletemps.putString("view_pwd", mDeviceInfo.viewPassword);
                    bundletemps.putInt("camera_channel", mDeviceInfo.channelIndex);
                    preintent.putExtras(bundletemps);
                    preintent.setClass(this, MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(preintent);
                }
                break;

            case R.id.alarmarea_setting_rl:
                if(!isAdminOrOnline()) return;
                Bundle bundle = new Bundle();
                Intent intent1 = new Intent();
                mDeviceInfo.n_gcm_count = 0;
                bundle.putLong("db_id", mDeviceInfo.DBID);
                bundle.putString("dev_uuid", mDeviceInfo.UUID);
                bundle.putString("dev_uid", mDeviceInfo.UID);
                bundle.putString("dev_nickName", mDeviceInfo.nickName);
                bundle.putString("view_acc", mDeviceInfo.viewAccount);
                bundle.putString("view_pwd", mDeviceInfo.viewPassword);
                bundle.putInt("camera_channel", mDeviceInfo.channelIndex);
                intent1.putExtras(bundle);
                intent1.setClass(this, MyActivityMix_AlarmListInIpcActivity.class);
                startActivity(intent1);

                break;

            case R.id.ptz_change_rel:
                // isPTZOn is flipped locally before sending. The encoding is inverted: 0 is sent
                // when the new state is on, and 1 when it is off.
                isPTZOn = !isPTZOn;
                CPPPPIPCChannelManagement.getInstance().setPTZargs(mDeviceInfo.UID, isPTZOn ? 0 : 1);
                break;

            case R.id.ptz_track_rel:
                if (!isAdminOrOnline()) return;
                // The device is sent the opposite of the cached isOpenPtzTrack, 0 to turn it off
                // and 1 to turn it on. The flag itself is not changed here.
                if (isOpenPtzTrack) {
                    CPPPPIPCChannelManagement.getInstance().setPtzTrack(mDeviceInfo.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().setPtzTrack(mDeviceInfo.UID, 1);
                }
                break;

            case R.id.led_semaphore_rel:
                if (!isAdminOrOnline()) return;
                if(isOpenLedSemaphore) {
                    CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDeviceInfo.UID, 1);
                } else {
                    CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDeviceInfo.UID, 0);
                }
                break;
            case R.id.photonumber_gap_rl:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showtimedSnapGapDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;
            case R.id.photonumber_rl:
                if (!isAdminOrOnline()) return;
                showCaptureNsDialo();
                break;
            case R.id.irled_change_timedelay_ll:
                showWhiteLightTimeDelayDialog();

                break;

            case R.id.camera_checkupdate_change_rl:
                if(mDeviceInfo.online){
                    CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDeviceInfo.UID);
                }
                else{
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;

            case R.id.camera_checkreboot_change_rl:
                DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, "确定重启设备?","确定重启设备？", new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReboot(mDeviceInfo.UID);
                        ToastUtils.showShort(MyActivityMix_UbiaApplication.context,"设备重启发送");

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;
            case R.id.camera_checkreset_change_rl:
                DialogUtil.getInstance().showDelDialog(MyActivityMix_DeviceIpcSettingActivity.this, "确定设备恢复出厂  ?","确定设备恢复出厂？", new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().deviceReset(mDeviceInfo.UID);
                        ToastUtils.showShort(MyActivityMix_UbiaApplication.context,"设备恢复出厂发送");
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;

            case R.id.camera_checkpush_change_rl:
                CPPPPIPCChannelManagement.getInstance().testPush(mDeviceInfo.UID);
                ToastUtils.showShort(this, "测试推送发送");
                break;

            case R.id.hintsound_change_rl:
                if (!isAdminOrOnline()) return;
                // Toggles send the inverse of the cached field, with 1 becoming 0 and anything
                // else 1, then request the settings again. The cached field is not changed here.
                CPPPPIPCChannelManagement.getInstance().setHintSoundSwitch(mDeviceInfo.UID,mDeviceInfo.hint_sound == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;

            case R.id.recroding_time_rl:
                DialogUtil.getInstance().showTimePickRecordDialog(this, "" + getString(R.string.MyCameraStringMix_LuXiangShiZhang), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int i) {
                        // Recording lengths under 10 are raised to 10. For example, a pick of 4 is
                        // sent as 10, and 25 is sent unchanged.
                        i = i < 10 ? 10 : i;
                        CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDeviceInfo.UID,i);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;

            case R.id.recodetime_settings_change_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                Bundle bundle1 = new Bundle();
                Intent intent11 = new Intent();
                bundle1.putString("dev_uuid", mDeviceInfo.UUID);
                bundle1.putString("dev_uid", mDeviceInfo.UID);
                // mRecordType starts at -1, and that value is passed on if nothing has set it yet.
                bundle1.putInt("mRecordType", mRecordType);
                intent11.putExtras(bundle1);
                intent11.setClass(this, MyActivityMix_RecodeTimeListInIpcActivity.class);
                startActivity(intent11);

                break;


            case R.id.auto_get_net_iv:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                setAutoGetIp();
                break;

            case R.id.auto_wifi_off_delay_sec_rl:
                if (!isAdminOrOnline()) return;
                DialogUtil.getInstance().showWIFIOffDelayDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });

                break;

            case R.id.calibrate_change_rl:
                if (!isAdminOrOnline()) return;
                showCalibrateDialog();
                break;

            case R.id.alert_tone_language_rl:
                if (!isAdminOrOnline()) return;
                showSwitchLanguageDialog();
                break;

            case R.id.bitAlarmSoundSwitch_change_rl:
                if (!isAdminOrOnline()) return;
                setbAlarmSoundSwitch();
                break;

            case R.id.motion_enable_iv:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if(mDeviceInfo.online){
                    setMotionEnableSwitch();
                }else{
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;
            case R.id.motiondetect_enable_change_rl:
                if(!super.checkisManager(mDeviceInfo))
                {
                    return;
                }
                if(mDeviceInfo.online){
                    setMotionEnableSwitch();
                }else{
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                }
                break;

            case R.id.syn_device_time_rel:
                if (!isAdminOrOnline()) return;
                showSynPhoneTimeDialog();
                break;

            case R.id.sharelogin_rl:
                showShareUserDialo();
                break;

            case R.id.pirtest_rel:
                if (!isAdminOrOnline()) return;
                CPPPPIPCChannelManagement.getInstance().setPIRTestSwitch(mDeviceInfo.UID,mDeviceInfo.pir_test == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;

            case R.id.nameswitch_rel:
                if (!isAdminOrOnline()) return;
                CPPPPIPCChannelManagement.getInstance().setNameSwitchOn(mDeviceInfo.UID,mDeviceInfo.dev_name_on == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;

            // The resolution row is deliberately inert: tapping it does nothing.
            case R.id.cameraresolution_rl:
                return;

            case R.id.timedrecord_gap_end1_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiGuanBi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int i) {
                        // The cache is written before the call because setRecordOnOff is built
                        // from mDeviceInfo. The enable flag and all four times are sent, so the
                        // three times not picked keep their cached values. The three pickers below
                        // follow the same pattern.
                        mDeviceInfo.time_time_record_end1_sec = i;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;
            case R.id.timedrecord_gap_end2_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiGuanBi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int time) {
                        mDeviceInfo.time_time_record_end2_sec = time;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;
            case R.id.timedrecord_gap_rl:
                DialogUtil.getInstance().showtimedRecordOnOffDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;

            case R.id.timedrecord_gap_st1_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiKaiQi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int time) {
                        mDeviceInfo.time_time_record_st1_sec = time;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;
            case R.id.timedrecord_gap_st2_rl:
                DialogUtil.getInstance().showTimePickDialog(this, "" + getString(R.string.MyCameraStringMix_DingShiKaiQi), new PickTimeCallback() {
                    @Override
                    public void chooseDate(int time) {
                        mDeviceInfo.time_time_record_st2_sec = time;
                        CPPPPIPCChannelManagement.getInstance().setRecordOnOff(mDeviceInfo.UID, mDeviceInfo.time_record_en, mDeviceInfo.time_time_record_st1_sec, mDeviceInfo.time_time_record_end1_sec,mDeviceInfo.time_time_record_st2_sec,mDeviceInfo.time_time_record_end2_sec);
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }
                });
                break;

            case R.id.ossswitch_change_ll:
                // A cloud flag of 1 sends 0, and any other value sends 1.
                if (mDeviceInfo.getFgYunEnable() == 1) {
                    CPPPPIPCChannelManagement.getInstance().setOSSSwitch(mDeviceInfo.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().setOSSSwitch(mDeviceInfo.UID, 1);
                }
                break;

            case R.id.record_voice_rel:
                if (!isAdminOrOnline()) return;
                // Sound and sub-stream share one command, so rec_use_sub_stream is resent
                // unchanged alongside the flipped record_sound_on.
                CPPPPIPCChannelManagement.getInstance().setRecordResolution(mDeviceInfo.UID,mDeviceInfo.rec_use_sub_stream,mDeviceInfo.record_sound_on == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;
            case R.id.pir_sensitivity_rel:
                DialogUtil.getInstance().showPirDistanceSensitivityDialog(this, mDeviceInfo, new Dialogcallback() {
                    @Override
                    public void commit() {
                        CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;
            case R.id.ip_rl:
                if ( !permision() ) {
                    return;
                }
                showIpDialo(0);
                break;
            case R.id.coverage_rel:
                if ( !isAdminOrOnline() ) {
                    return;
                }
                CPPPPIPCChannelManagement.getInstance().setSDCoverSwitch(mDeviceInfo.UID,
                        mDeviceInfo.sd_cover == 1 ?
                                0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDeviceInfo.UID);
                break;
            case R.id.smartlock_work_mode_rel:
                if (!isAdminOrOnline()) {
                    return;
                }
                showWorkModeDialog();
                break;
            case R.id.privacy_mode_rl:
                if (!isAdminOrOnline()) return;
                // Leaving private mode always goes through the password dialog. Entering it does
                // so only when usePrivateViewWithPassword is true for the device's P2P version.
                if (isPrivateMode) {
                    showPrivacyPwdDialog();
                } else {
                    if(UIFuntionUtil.usePrivateViewWithPassword(mDeviceInfo.getP2pVersion())){
                        showPrivacyPwdDialog();
                    }else {
                        // noIndicate is set before the commands are sent, while the progress bar
                        // is shown.
                        mProgressBar.show();
                        noIndicate = true;
                        CPPPPIPCChannelManagement.getInstance().setNewSecurityPasswordParam(mDeviceInfo.UID, "admin", "1234");
                        CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDeviceInfo.UID, 2);
                    }
                }
                break;
            case R.id.privacy_pwd_rl:
                if (!UIFuntionUtil.usePrivateViewWithPassword(mDeviceInfo.getP2pVersion())){
                    noIndicate = true;
                    CPPPPIPCChannelManagement.getInstance().setNewSecurityPasswordParam(mDeviceInfo.UID, "admin", "1234");
                }
                if (!super.checkisManager(mDeviceInfo)){
                    return;
                }
                showChangePrivacyPWDDialo();

                break;
            case R.id.night_pir_white_light_rel:
                if (!isAdminOrOnline()) return;
                // As with PTZ tracking, the opposite of the cached flag is sent, and
                // isOpenNightWhiteLight is left unchanged here.
                if (isOpenNightWhiteLight) {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDeviceInfo.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDeviceInfo.UID, 1);
                }
                break;
            case R.id.night_pir_sensitivity_rel:
                if (!isAdminOrOnline()) return;
                showNightPirSensitivityDialog();
                break;

            case R.id.notification_switch_rl:
                // Low-power devices keep do-not-disturb only in local preferences, keyed by UID.
                // The window is set to the whole day, 00:00 to 23:59, and the switch image shows
                // off while do-not-disturb is on.
                if (mDeviceInfo.isLowPowerDevice) {
                    isDontDisture = !isDontDisture;
                    if (isDontDisture) {
                        notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    } else {
                        notification_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    }
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_END_TIME" + mDeviceInfo.UID, "23:59");
                    PreferenceUtil.getInstance().putString("IS_DONT_DISTURE_START_TIME" + mDeviceInfo.UID, "00:00");
                    PreferenceUtil.getInstance().putBoolean("IS_NODISTRUB_CHECKED" + mDeviceInfo.UID, isDontDisture);
                } else {
                    // For other devices the alert state is changed in four places: the cached
                    // isAlarm, the database row, the notification tag and a setNoteInfo command to
                    // the device. These must stay in step when this branch is edited.
                    DatabaseManager mDatabaseManager = DatabaseManager.getInstance();
                    if (!mDeviceInfo.isAlarm) {
                        mDeviceInfo.isAlarm = true;
                        mDatabaseManager.updateIsHarassment(mDeviceInfo.UID, 1);
                        NotificationTagManager.getInstance().addTag(mDeviceInfo.UID);
                        notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_on);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID,253,1);
                    } else {
                        mDeviceInfo.isAlarm = false;
                        mDatabaseManager.updateIsHarassment(mDeviceInfo.UID, 0);
                        if (mDeviceInfo!=null &&!mDeviceInfo.isLowPowerDevice){
                            NotificationTagManager.getInstance().removeTag(mDeviceInfo.UID);
                        }
                        notification_switch_iv.setBackgroundResource(R.drawable.image_findmycamera_setting_switch_off);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDeviceInfo.UID,253,0);
                    }
                }
                break;
            case R.id.wechat_push_iv:
                // WeChat push can only be toggled once the account follows the public account. The
                // flag and icon change at once, without waiting for the server to answer.
                if (MainCameraFragment.isAttentionedWechat) {
                    isWechatPush = !isWechatPush;
                    RetrofitRxJavaNetWorkUtils.getInstance().editDeviceProperties(mDeviceInfo.UID,"push",isWechatPush ? "1" : "0");
                    if (isWechatPush) {
                        wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    } else {
                        wechat_push_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    }
                } else {
                    // Which toast appears depends only on the build's brand check, not on the
                    // device.
                    if (UIFuntionUtil.isOnlyDeDian()){
                        ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingXianGuanZhuDeDianGZH), Toast.LENGTH_SHORT);
                    }else {
                        ToastUtils.show(this, getString(R.string.MyCameraStringMix_QingXianGuanZhuSmartLock), Toast.LENGTH_SHORT);
                    }
                }
                break;

            case R.id.wifi4gonff_change_rel:
                // Only a cached 1 maps to 0. Any other value, including 0 or an unexpected 2, is
                // sent as 1.
                int tmpwifi4gonff = wifi4gonff == 1 ? 0 : 1;
                CPPPPIPCChannelManagement.getInstance().device4GManager_SwitchWifi(mDeviceInfo.UID,tmpwifi4gonff);
                break;
            case R.id.g4g_info_rel:
                // This reuses the intent local declared under the camera_details_rl case. All
                // cases share one switch scope, so it is reassigned here, not redeclared.
                intent = new Intent();
                Bundle b4g = new Bundle();
                b4g.putString("dev_uid", mDeviceInfo.UID);
                intent.putExtras(b4g);
                intent.setClass(this, MyActivityMix_Activity4g.class);
                startActivity(intent);
                break;
            // quit(false) runs before finish() so the screen's own teardown happens before it
            // closes.
            case R.id.left_ll:
                quit(false);
                finish();
                break;
            default:
                break;
        }
    }

}
