package com.velbevo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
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
import com.sylato.util.AudioEncoder;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,CallbackTimeSecListener,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener {
    private String mDevUID;
    private DeviceInfo mDevice;

    private boolean mProtectionIsAlarm;
    private boolean noIndication;
    private boolean isUpdateing;
    private boolean isFirstOpenPrivacyMode;
    private boolean isPrivateMode;

    private AlertDialog mSettingShowQrcodeDialog;
    private PopupWindow mPrivacyOpenPrivacyDialog;
    private MyProgressBar mProgressBar;
    private RelativeLayout format_sdcard_rl;
    private RelativeLayout recodetime_settings_change_rl;
    private LinearLayout cloud_msg_ll;
    private RelativeLayout global_protection_rl;
    private RelativeLayout summertime_mark_change_rl;
    private RelativeLayout syn_device_time_rel;
    private RelativeLayout irled_change_rl;
    private RelativeLayout isvrmode_change_rl;
    private RelativeLayout preset_change_ll;
    private RelativeLayout filp_putmode_change_rl;
    private RelativeLayout motiondetect_enable_change_rl;
    private ImageView motion_enable_iv;
    private RelativeLayout motion_detection_change_rl;
    private RelativeLayout privacy_mode_rl;
    private RelativeLayout privacy_pwd_rl;
    private ImageView auto_get_net_iv;
    private RelativeLayout ip_rl;
    private RelativeLayout subnetmask_rl;
    private RelativeLayout gateway_rl;
    private RelativeLayout dns_rl;
    private RelativeLayout live_preset_vertical_rl;
    private LinearLayout music_ll;
    private LinearLayout usermanager_ll;
    private LinearLayout device_list_ll;
    private RelativeLayout wifi_change_rl;
    private RelativeLayout sensor_setting_rl;
    private ImageView photo_album_img;
    private TextView photo_album_tv;
    private ImageView live_calendar_vertical_img;
    private TextView live_calendar_vertical_tv;
    public List list;

    private boolean isHorizontal;
    private boolean onActivityRuning;
    private boolean isAutoGetIp;
    private boolean isSetPrivateMode;//点击修改私人模式的状态
    private boolean isGetSuccess;
    private boolean isDoorBellLive;
    int recordmode;
    private int showPanelSwitch;
    private int size;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;
    private List<LiveFunction> mLiveFunctionList;
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;

    /*
     * Handles clicks on the device settings rows: each row either opens its
     * dialog or runs its action, after permission and state checks.
     */
    private class DeviceSettingOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.time_zone_change_rl:
                    // Every row gated this way silently ignores the tap for non-managers; the
                    // check runs before the online test, so non-managers never see the offline
                    // toast.
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    // Settings dialogs read the advanced device info, so they open only after it
                    // has been fetched. On a miss this row also asks the device again, so a second
                    // tap can succeed; some other rows only show the toast.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        break;
                    }
                    showTimeZoneDialo();
                    break;
                case R.id.syn_device_time_rel://同步手机时间
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    // Same re-request as the time zone row: syncing phone time needs the fetched
                    // device info first.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        break;
                    }
                    showSynPhoneTimeDialog();
                    break;
                case R.id.summertime_mark_change_rl://夏令时
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    // Unlike the time zone row, a miss here does not re-request device info; the
                    // user must wait for an earlier request to succeed.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    setDSTSwitch();

                    break;
                // Opens the smart-home list with the full device identity and view credentials;
                // only the manager check applies, so it opens even when the device is offline.
                case R.id.sensor_setting_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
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
                    // The boolean is passed as an int, 1 for public and 0 otherwise, so the
                    // receiver reads it with getInt.
                    bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_SmartHomeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                case R.id.record_model_change_rl://录像模式
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }

                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }

                    showRecordDialo();
                    break;
                case R.id.isvrmode_change_rl://VR模式选择
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }

                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    // After the checks this row only shows a toast; no VR setting is sent.
                    showToast(R.string.MyCameraStringMix_GaiSheBeiBuShiQuanJSBBZCSZ);
                    break;
                case R.id.camera_pwd_change_rl://camera密码修改
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    showPWDDialo();
                    break;
                case R.id.camera_check_qrcode_rl:
                    // The QR dialog is built once and kept. Later taps only re-show it, and only
                    // while the activity is running, so show() is not called on a window of a
                    // finished activity.
                    if (mSettingShowQrcodeDialog == null) {
                        showQrcodeDialo();
                    } else if (mSettingShowQrcodeDialog != null && !mSettingShowQrcodeDialog.isShowing()) {//判断弹窗是否是显示中 不是则重新打开
                        if (onActivityRuning) {
                            mSettingShowQrcodeDialog.show();
                        }
                    }
                    break;
                case R.id.camera_checkupdate_change_rl:
                    // Taps are ignored while an update check is pending. The flag is set before
                    // the request, so a quick second tap does not send a second request.
                    if (isUpdateing){
                        return;
                    }
                    // Offline devices get the toast, and the flag stays untouched, so the next tap
                    // tries again.
                    if(mDevice.online){
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    }else{
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }

                    break;

                case R.id.event_notification_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showAlarmNotificationDialo();
                    break;
                case R.id.environment_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showEnviromentDialo();
                    break;
                case R.id.global_protection_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // Protection toggles on the current state: code 3 is sent when not in alarm
                    // mode, code 4 when it is.
                    if (!mProtectionIsAlarm) {
                        sendChangeProtection(3);
                    } else {
                        sendChangeProtection(4);
                    }
                    break;
                case R.id.format_sdcard_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // FormattingSD is a static flag shared with MainCameraFragment, so a format
                    // started from either screen blocks a second one here.
                    if (MainCameraFragment.FormattingSD) {
                        showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                        return;
                    }
                    // Formatting starts only while the activity is running, so no dialog or
                    // request is started for a screen that is going away.
                    if (onActivityRuning) {
                        formatSDCard();
                    }

                    break;
                // Record schedule opens with no manager, online or info check; it passes the
                // current record mode as "mRecordType".
                case R.id.recodetime_settings_change_rl:
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("dev_uuid", mDevice.UUID);
                    mBundle.putString("dev_uid", mDevice.UID);
                    mBundle.putInt("mRecordType", mDevice.recordmode);
                    mIntent.putExtras(mBundle);
                    mIntent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_RecodeTimeListInIpcActivity.class);
                    startActivity(mIntent);
                    break;

                case R.id.cloud_msg_ll:
                    // The new-message marker is cleared in preferences and on the device object
                    // before the login check, so it is cleared even when the user is not
                    // authorised.
                    PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                    mDevice.hasNewMsg = false;
                    // Cloud messages need a stored per-device login flag keyed by
                    // "IS_LOGIN_SUCCESS" plus the UID; otherwise only a toast is shown.
                    if(PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS"+mDevice.UID)){
                        Bundle reserveBundle = new Bundle();
                        if (mDevice != null) {
                            reserveBundle.putString("dev_uid", mDevice.UID);
                            reserveBundle.putString("dev_uuid", mDevice.UUID);
                            Intent reserveIntent = new Intent();
                            reserveIntent.putExtras(reserveBundle);
                            reserveIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            reserveIntent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                            startActivity(reserveIntent);
                        }
                    }else{
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }
                    break;
                case R.id.gateway_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    // Gateway, subnet mask, DNS and IP are read-only while automatic addressing is
                    // on. The showIpDialo index picks the field: 0 IP, 1 subnet mask, 2 gateway, 3
                    // DNS.
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(2);
                    break;
                case R.id.subnetmask_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(1);
                    break;
                case R.id.filp_putmode_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showFilpPutmodeDialo();

                    break;
                case R.id.dns_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(3);
                    break;
                case R.id.ip_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }

                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        break;
                    }
                    showIpDialo(0);
                    break;
                case R.id.wifi_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // An empty or missing scanned Wi-Fi list means there is nothing to choose
                    // from, so the dialog is not opened.
                    if (m_wifiList == null || (m_wifiList != null && m_wifiList.size() == 0)) {
                        showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
                        return;
                    }
                    showWifiDialog();
                    break;
                case R.id.privacy_mode_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    // When private mode is on, turning it off always goes through the password
                    // dialog. Turning it on needs a password only on P2P versions that support
                    // private view with a password.
                    if (isPrivateMode) {
                        showPrivacyPwdDialog();
                    } else {
                        if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                            showPrivacyPwdDialog();
                        } else {
                            // The progress bar is shown before either branch, so the reply to
                            // setPrivateMode, or the first-open popup flow, must hide it.
                            mProgressBar.show();
                            // The first time this screen turns private mode on, an explanatory
                            // popup is shown instead of sending the command. The popup is reused
                            // if already built. Later taps send mode 2 directly.
                            if (!isFirstOpenPrivacyMode) {
                                isFirstOpenPrivacyMode = true;
                                if (mPrivacyOpenPrivacyDialog != null) {
                                    mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
                                } else {
                                    showFirstOpenPrivacyDialog();
                                }
                            } else {
                                CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                            }
                        }
                    }
                    // Set on every path that gets past the checks, including the dialog-only
                    // paths. It marks that the user started a private-mode change, so later
                    // results can be told apart from plain status reads.
                    isSetPrivateMode = true;
                    break;
                case R.id.privacy_pwd_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    // On P2P versions without password-based private view, security parameters are
                    // sent before the dialog opens. noIndication is set first so the reply to this
                    // send can be told apart from a user-triggered change.
                    if (!UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        noIndication = true;
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
                    }
                    showChangePrivacyPWDDialo();
                    break;
                // The row and its switch icon share one handler, so a tap on either toggles motion
                // detection once. There is no device-info check here.
                case R.id.motiondetect_enable_change_rl:
                case R.id.motion_enable_iv:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    setMotionEnableSwitch();
                    break;
                case R.id.motion_detection_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }

                    showMotionsensitivityDialo();
                    break;
                case R.id.push_management_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PushManagementInIpcActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    startActivity(intent);
                    break;
                // The IR row and the vertical white-light row open the same IR dialog.
                case R.id.ir_change_rl:
                case R.id.live_wihtelight_vertical_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showIRDialo();
                    break;
                case R.id.irled_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showIRLedDialo();
                    break;
                // Toggling automatic addressing needs only manager rights, not an online device.
                case R.id.auto_get_net_iv:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    setAutoGetIp();
                    break;
                case R.id.filp_change_rl:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        break;
                    }
                    showFilpDialo();
                    break;
                // The clock watermark row has no manager check. Like the time rows, it re-requests
                // device info when none is loaded.
                case R.id.clock_watermark_change_rl:
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        break;
                    }

                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        break;
                    }
                    setOSDSwitch();
                    break;

                case R.id.music_ll:
                    panelSwitch(105);
                    break;
                case R.id.device_list_ll:
                    panelSwitch(107);
                    break;
                case R.id.usermanager_ll:
                    // This row tests manager rights, then rejects a missing or offline device with
                    // its own offline toast.
                    if (!checkisManager(mDevice)) {
                        break;
                    }
                    if (mDevice == null || mDevice.offline) {
                        ToastUtils.showShort(MyActivityMix_LiveViewCseeCamPlusActivity.this,R.string.MyCameraStringMix_LiXian);
                        break;
                    }
                    Intent usermanageintent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_SmartLockManagementActivity.class);
                    // The extra is added only for this build flavour, so the lock screen can tell
                    // it was opened from the doorbell.
                    if (UIFuntionUtil.isKeeperplus()) {
                        usermanageintent.putExtra("isFromDoorBell", true);
                    }
                    usermanageintent.putExtra("uid", mDevice.UID);
                    startActivity(usermanageintent);
                    break;
                case R.id.music_ku:
                    intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_MusicLibraryActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("deviceInfo", mDevice);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    break;
                case R.id.live_preset_vertical_rl:
                    ptzUI();
                    break;
                case R.id.preset_change_ll:
                    if (!MyActivityMix_LiveViewCseeCamPlusActivity.super.checkisManager(mDevice)) {
                        break;
                    }
                    bundle = new Bundle();
                    intent = new Intent();
                    // The count is reset on the shared device object before the preset list opens,
                    // so any screen holding the same object sees zero.
                    mDevice.n_gcm_count = 0;
                    bundle.putLong("db_id", mDevice.DBID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putInt("camera_channel", mDevice.channelIndex);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(intent);
                    break;
                case R.id.photo_album_ll:
                    //相册
                    if (!isShowCallView() && !isHorizontal) {
                        if (isDoorBellLive) {
                            if (photo_album_img != null && photo_album_tv != null) {
                                // For doorbells the button toggles: when panel 101 is already
                                // showing, the icon is reset and panelSwitch(-1) closes it.
                                // Otherwise the album is highlighted and the calendar button is
                                // reset, so only one of them looks selected.
                                if (showPanelSwitch == 101) {
                                    photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                                    photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                    panelSwitch(-1);
                                } else {
                                    photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
                                    photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
                                    if (live_calendar_vertical_img != null) {
                                        live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                                    }
                                    if (live_calendar_vertical_tv != null) {
                                        live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                                    }
                                    // Builds with the camera grid show panel 107 in place of the
                                    // album panel.
                                    if(UIFuntionUtil.showGridViewCamera()){
                                        panelSwitch(107);
                                    }else{
                                        panelSwitch(101);
                                    }
                                }
                            }
                        } else {
                            panelSwitch(101);
                        }
                    } else if (UIFuntionUtil.isSmartLock()) {
                        intent = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                        intent.putExtra("deviceInfo", mDevice);
                        intent.putExtra("isFromLive", true);
                        // This local list shadows the public field of the same name. TreeMap keys
                        // come sorted, so list.get(0) is the lowest date key. With no keys, no
                        // searchDate extra is sent.
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(mGroupImageMap.keySet());
                        if (list.size() > 0) {
                            intent.putExtra("searchDate", (String) list.get(0));
                        }
                        startActivity(intent);
                    }
                    break;
                case R.id.viedo_playback_ll:
                    // The video is saved before any panel change, so a running recording is
                    // handled whatever happens next.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()) {
                        // On Keeperplus builds the button toggles: when panel 102 is showing, the
                        // function list is cleared and the record and snapshot UI is rebuilt;
                        // otherwise the live-function data is loaded.
                        if (showPanelSwitch == 102) {
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        } else {
                            initKeeperLivePlusData();
                        }
                    }
                    break;
                // The second playback button only saves; it never changes panels.
                case R.id.viedo_playbackdown_ll:
                    saveVideo();
                    break;
                default:
                    break;
            }
        }
    }
}
