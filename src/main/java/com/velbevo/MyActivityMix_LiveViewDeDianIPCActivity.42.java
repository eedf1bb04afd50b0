package com.velbevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_PresetListInIpcActivity;
import com.sylato.MyActivityMix_PushManagementInIpcActivity;
import com.sylato.MyActivityMix_RecodeTimeListInIpcActivity;
import com.sylato.MyActivityMix_SmartHomeListInIpcActivity;
import com.sylato.MyActivityMix_SmartLockManagementActivity;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        RetrofitRxjavaLogsInterface {

    private String mDevUID;

    private boolean onActivityRuning = false;
    private boolean isUpdateing = false;

    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;

    private boolean isAutoGetIp;
    private boolean isHorizontal = false;
    private DeviceInfo mDevice;

    private AlertDialog mSettingShowQrcodeDialog;

    private MyProgressBar mProgressBar;
    private boolean mProtectionIsAlarm = false;
    private boolean isGetSuccess = false;
    public List list;
    private int size;
    private boolean noIndication;
    private boolean isPrivateMode = false;
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    private boolean isSetPrivateMode = false;
    private int showPanelSwitch = 0;
    int recordmode;
    private LinearLayout music_ll;


    private RelativeLayout wifi_change_rl;
    private ImageView auto_get_net_iv;
    private RelativeLayout ip_rl;
    private RelativeLayout subnetmask_rl;
    private RelativeLayout gateway_rl;
    private RelativeLayout dns_rl;
    private RelativeLayout privacy_mode_rl;
    private RelativeLayout summertime_mark_change_rl;
    private RelativeLayout recodetime_settings_change_rl;
    private RelativeLayout sensor_setting_rl;
    private RelativeLayout format_sdcard_rl;
    private RelativeLayout motion_detection_change_rl;
    private RelativeLayout motiondetect_enable_change_rl;
    private RelativeLayout irled_change_rl;
    private RelativeLayout preset_change_ll;
    private RelativeLayout isvrmode_change_rl;
    private RelativeLayout syn_device_time_rel;
    private LinearLayout cloud_msg_ll;
    private RelativeLayout live_preset_vertical_rl;
    private RelativeLayout filp_putmode_change_rl;

    private ImageView motion_enable_iv;
    private TextView live_calendar_vertical_tv;
    private ImageView live_calendar_vertical_img;
    private RelativeLayout global_protection_rl;
    private RelativeLayout privacy_pwd_rl;
    private PopupWindow mPrivacyOpenPrivacyDialog;


    private FrameLayout live_video_fl;

    private boolean isFirstOpenPrivacyMode;

    private TextView photo_album_tv;
    private ImageView photo_album_img;

    private List<LiveFunction> mLiveFunctionList;
    private boolean isDoorBellLive = false;
    private LinearLayout usermanager_ll;

    private LinearLayout device_list_ll;

    /**
     * Single click handler for every row on the device settings panel, dispatched by view id. Most
     * branches apply the same gates in the same order: manager rights first, then the device
     * online flag, then isGetSuccess. Each failed gate returns at once, so later steps run only
     * when all earlier ones pass.
     */
    private class DeviceSettingOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.auto_get_net_iv:
                    // The manager check comes first in every branch that has one, so a non-manager
                    // never sees the offline or "still loading" toasts.
                    if (!super$checkisManager(mDevice))
                        return;
                    setAutoGetIp();
                    break;
                case R.id.ip_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    // While the address is obtained automatically, the four address fields are
                    // read-only: the branch shows a toast and never opens the dialog. showIpDialo
                    // takes 0 for IP, 1 for subnet mask, 2 for gateway and 3 for DNS, following
                    // the case labels.
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(0);
                    break;
                case R.id.subnetmask_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(1);
                    break;
                case R.id.gateway_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(2);
                    break;
                case R.id.dns_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(3);
                    break;
                case R.id.motion_detection_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    // The online check comes before isGetSuccess, so an offline device always gets
                    // the offline toast, even when its info was never loaded.
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showMotionsensitivityDialo();
                    break;
                case R.id.environment_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showEnviromentDialo();
                    break;

                case R.id.sensor_setting_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString("Activity", "MyActivityMix_SmartHomeListActivity");
                    bundle.putLong("db_id", mDevice.DBID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putInt("camera_channel", mDevice.channelIndex);
                    bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_SmartHomeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                case R.id.camera_pwd_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    showPWDDialo();
                    break;
                case R.id.time_zone_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        // Unlike most branches, a tap here while the info is not yet loaded also
                        // asks the device for its advanced info again. A later tap can then pass
                        // the isGetSuccess gate. Only the time zone, clock watermark and time sync
                        // branches send this request.
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    showTimeZoneDialo();
                    break;

                case R.id.summertime_mark_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    setDSTSwitch();
                    break;
                case  R.id.global_protection_rl:
                     if (!super$checkisManager(mDevice))
                             return;
                     if (!mDevice.online) {
                                showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                                return;
                            }
                     if (!isGetSuccess) {
                                showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                                return;
                            }
                     // The command sent depends on the current alarm state: 3 when
                     // mProtectionIsAlarm is false, 4 when it is true.
                     if (!mProtectionIsAlarm){
                         sendChangeProtection(3);
                     }else {
                         sendChangeProtection(4);
                     }
                     break;

                // This branch has no manager or online check. It opens the schedule list with the
                // device's stored record mode.
                case R.id.recodetime_settings_change_rl:
                    Intent intent1 = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("dev_uuid", mDevice.UUID);
                    bundle1.putString("dev_uid", mDevice.UID);
                    bundle1.putInt("mRecordType", mDevice.recordmode);
                    intent1.putExtras(bundle1);
                    intent1.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_RecodeTimeListInIpcActivity.class);
                    startActivity(intent1);
                    break;
                // No manager check here; only the online and loaded-info gates apply.
                case R.id.clock_watermark_change_rl:
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);

                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    setOSDSwitch();
                    break;
                case R.id.camera_checkupdate_change_rl:
                    // isUpdateing is set before the request goes out, so repeated taps return
                    // early while a check is pending. This branch never sets it back to false.
                    if (isUpdateing)
                        return;
                    if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }

                    break;
                case R.id.camera_check_qrcode_rl:
                    // The QR code dialog is built on the first tap and reused after that. It is
                    // shown again only when it is not already showing and the activity is still
                    // running.
                    if (null == mSettingShowQrcodeDialog) {
                        showQrcodeDialo();
                    } else if (null != mSettingShowQrcodeDialog && !mSettingShowQrcodeDialog.isShowing() && onActivityRuning) {
                        mSettingShowQrcodeDialog.show();
                    }
                    break;
                case R.id.format_sdcard_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // FormattingSD is a static flag shared with MainCameraFragment. While it is
                    // set, a second format is refused no matter which screen started the first
                    // one.
                    if (MainCameraFragment.FormattingSD) {
                        showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                        return;
                    }
                    // The format flow starts only while the activity is marked running. Otherwise
                    // the tap does nothing and shows no message.
                    if (onActivityRuning) {
                        formatSDCard();
                    }
                    break;
                case R.id.record_model_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showRecordDialo();
                    break;
                case R.id.irled_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showIRLedDialo();
                    break;
                case R.id.wifi_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // The Wi-Fi dialog opens only when the scanned list is non-null and non-empty.
                    // A null or empty list shows the "cannot configure" toast instead.
                    if(m_wifiList != null && (m_wifiList == null || m_wifiList.size()!=0)){
                        showWifiDialog();
                    }else{
                        showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
                    }
                    break;
                case R.id.music_ku:
                {
                    Intent music = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_MusicLibraryActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("deviceInfo", mDevice);
                    music.putExtras(b);
                    startActivity(music);
                    break;
                }
                case R.id.viedo_playback_ll:
                    // The video is saved before the panel toggles. On Keeper plus builds, panel
                    // state 102 clears the function list and rebuilds the record and snapshot UI;
                    // any other state reloads the live function data.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()){
                        if (showPanelSwitch == 102){
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        }else {
                            initKeeperLivePlusData();
                        }
                    }

                    break;
                case R.id.viedo_playbackdown_ll:
                    saveVideo();
                    break;
                case R.id.live_video_fl:
                    // Same save-then-toggle sequence as the playback button, triggered by tapping
                    // the video area.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()){
                        if (showPanelSwitch == 102){
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        }else {
                            initKeeperLivePlusData();
                        }
                    }
                    break;
                case R.id.motion_enable_iv:
                // The icon and the row share one handler. This branch does not require the
                // loaded-info gate, only manager rights and the online flag.
                case R.id.motiondetect_enable_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    setMotionEnableSwitch();
                    break;
                case R.id.syn_device_time_rel:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    showSynPhoneTimeDialog();
                    break;
                // The new-message marker is cleared in preferences and on the device before the
                // login check. The arrow therefore resets even when the user is not authorised and
                // only gets the toast.
                case R.id.cloud_msg_ll:
                    // 修改消息箭头状态
                    PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                    mDevice.hasNewMsg = false;
                    Boolean isLogin = Boolean.valueOf(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDevice.UID));
                    if (isLogin) {
                        Bundle bundle_sc = new Bundle();
                        if (null != mDevice) {
                            bundle_sc.putString("dev_uid", mDevice.UID);
                            bundle_sc.putString("dev_uuid", mDevice.UUID);
                            Intent intent_sc = new Intent();
                            intent_sc.putExtras(bundle_sc);
                            intent_sc.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent_sc.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                            startActivity(intent_sc);
                        }
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }

                    break;

                case R.id.privacy_mode_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // When privacy mode is already on, the password dialog always opens. When it
                    // is off, the device's P2P version decides. Versions that use
                    // password-protected privacy get the same dialog. Other versions show the
                    // progress bar and then either a one-time explanation popup or a direct
                    // setPrivateMode(..., 2) request.
                    if (isPrivateMode){
                        showPrivacyPwdDialog();
                    }else {
                        if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
                            showPrivacyPwdDialog();
                        }else {
                            mProgressBar.show();
                            if (!isFirstOpenPrivacyMode){
                                // The flag is set before the popup is shown, so the explanation
                                // appears only on the first enable in this activity. Later taps
                                // send the mode change directly. The popup is created once and
                                // reused.
                                isFirstOpenPrivacyMode = true;
                                if (null != mPrivacyOpenPrivacyDialog){
                                    mPrivacyOpenPrivacyDialog.showAtLocation(MyActivityMix_LiveViewDeDianIPCActivity.this.findViewById(R.id.rlmonitor), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                                }else {
                                    showFirstOpenPrivacyDialog();
                                }
                            }else {
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                            }
                        }
                    }
                    // isSetPrivateMode is set on every path that passes the three gates, whichever
                    // dialog or request followed.
                    isSetPrivateMode = true;

                    break;

                case R.id.privacy_pwd_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    // For devices that do not use password-protected privacy, noIndication is set
                    // and a security password parameter is sent before the change dialog opens.
                    // Devices on the password scheme only get the dialog.
                    if (!UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())){
                        noIndication = true;
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID,"admin","1234");
                    }
                    showChangePrivacyPWDDialo();
                    break;
                case R.id.filp_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showFilpDialo();
                    break;
                case R.id.filp_putmode_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showFilpPutmodeDialo();
                    break;
                case R.id.event_notification_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showAlarmNotificationDialo();
                    break;
                case R.id.live_wihtelight_vertical_rl:
                case R.id.ir_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    showIRDialo();
                    break;
                case R.id.live_preset_vertical_rl:
                    ptzUI();

                    break;
                // For an online manager this branch always ends with the "not a panoramic device"
                // toast. No setting is changed.
                case R.id.isvrmode_change_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    showToast(R.string.MyCameraStringMix_GaiSheBeiBuShiQuanJSBBZCSZ);
                    return;
                case R.id.preset_change_ll:
                    if (!super$checkisManager(mDevice))
                        return;
                    Bundle bundle_preset = new Bundle();
                    Intent intent_preset = new Intent();
                    // n_gcm_count is reset to 0 before the preset list opens.
                    mDevice.n_gcm_count = 0;
                    bundle_preset.putLong("db_id", mDevice.DBID);
                    bundle_preset.putString("dev_uuid", mDevice.UUID);
                    bundle_preset.putString("dev_uid", mDevice.UID);
                    bundle_preset.putString("dev_nickName", mDevice.nickName);
                    bundle_preset.putString("view_acc", mDevice.viewAccount);
                    bundle_preset.putString("view_pwd", mDevice.viewPassword);
                    bundle_preset.putInt("camera_channel", mDevice.channelIndex);
                    intent_preset.putExtras(bundle_preset);
                    intent_preset.setClass(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(intent_preset);
                    break;

                case R.id.photo_album_ll:
                    // The panel toggles only in portrait and outside the call view. In doorbell
                    // live mode the second tap on an open album (state 101) closes it with -1 and
                    // restores the idle icon and colour. Otherwise it opens 107 when grid view is
                    // enabled, else 101, and resets the playback icon to its unselected look.
                    // Non-doorbell devices always open 101.
                    if (!isShowCallView() && !isHorizontal){
                        if (isDoorBellLive){
                            // Both album views must exist before either is restyled; if one is
                            // missing the tap is ignored.
                            if (null == photo_album_img || null == photo_album_tv){
                                return;
                            }

                            if (showPanelSwitch == 101){
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                                photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                panelSwitch(-1);
                            }else {
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
                                photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                                if (null != live_calendar_vertical_img){
                                    live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                                }
                                if (null != live_calendar_vertical_tv){
                                    live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                }

                                if (UIFuntionUtil.showGridViewCamera()){
                                    panelSwitch(107);
                                }else {
                                    panelSwitch(101);
                                }
                            }
                        }else {
                            panelSwitch(101);
                        }
                    } else if (UIFuntionUtil.isSmartLock()) {
                        Intent intent_pic = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this,MyActivityMix_PhotoForSingleDeviceActivity.class);
                        intent_pic.putExtra("deviceInfo", mDevice);
                        intent_pic.putExtra("isFromLive", true);
                        ArrayList<String> dateList = new ArrayList<>();
                        dateList.addAll(mGroupImageMap.keySet());
                        if (dateList.size() > 0)
                            intent_pic.putExtra("searchDate", dateList.get(0));

                        startActivity(intent_pic);
                    }
                    break;

                case R.id.push_management_rl:
                    if (!super$checkisManager(mDevice))
                        return;
                    Intent intentPush = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_PushManagementInIpcActivity.class);
                    intentPush.putExtra("uid", mDevice.UID);
                    startActivity(intentPush);
                    break;

                case R.id.usermanager_ll:
                    // This branch calls checkisManager directly rather than super$checkisManager.
                    // It then tests the offline field, not online, before opening lock management.
                    if (!checkisManager(mDevice))
                        return;
                    if ((mDevice != null) && (mDevice.offline == false)) {
                        Intent intentLock = new Intent(MyActivityMix_LiveViewDeDianIPCActivity.this, MyActivityMix_SmartLockManagementActivity.class);
                        // The extra marks the launch as coming from the doorbell, and only on
                        // Keeper plus builds.
                        if (UIFuntionUtil.isKeeperplus())
                            intentLock.putExtra("isFromDoorBell", true);

                        intentLock.putExtra("uid", mDevice.UID);
                        startActivity(intentLock);
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewDeDianIPCActivity.this, R.string.MyCameraStringMix_LiXian);
                        return;
                    }
                    break;
                // These two rows switch straight to fixed panel states, 107 and 105, without any
                // manager, online or loaded-info gate.
                case R.id.device_list_ll:
                    panelSwitch(107);
                    break;
                case R.id.music_ll:
                    panelSwitch(105);
                    break;

                default:
                    break;
            }
        }
    }
}
