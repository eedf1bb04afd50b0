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
import com.baidu.push.WANStreamInterface;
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
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
        PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, WANStreamInterface {
    public List list;
    int recordmode;
    private String mDevUID;
    private DeviceInfo mDevice;
    private boolean isDoorBellLive, mProtectionIsAlarm;
    private int showPanelSwitch;
    private boolean onActivityRuning;
    private ImageView live_calendar_vertical_img, photo_album_img, motion_enable_iv, auto_get_net_iv;
    private LinearLayout music_ll;
    private TextView live_calendar_vertical_tv, photo_album_tv;

    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;


    private CPPPPIPCChannelManagement mCPPPPIPCChannelManagement;


    private MyProgressBar mProgressBar;

    private boolean isUpdateing;

    private AlertDialog mSettingShowQrcodeDialog;

    private boolean isGetSuccess;
    private boolean isAutoGetIp;
    private boolean isFirstOpenPrivacyMode;
    private boolean isPrivateMode;
    private boolean isHorizontal;
    private boolean noIndication;
    private LinearLayout cloud_msg_ll;

    private RelativeLayout filp_putmode_change_rl, global_protection_rl, preset_change_ll, wifi_change_rl, privacy_mode_rl, privacy_pwd_rl, irled_change_rl, motion_detection_change_rl, live_preset_vertical_rl, format_sdcard_rl, motiondetect_enable_change_rl, recodetime_settings_change_rl, summertime_mark_change_rl, isvrmode_change_rl, syn_device_time_rel, sensor_setting_rl, ip_rl, subnetmask_rl, gateway_rl, dns_rl;
    private LinearLayout device_list_ll;
    private LinearLayout usermanager_ll;

    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    private PopupWindow mPrivacyOpenPrivacyDialog;

    private boolean isSetPrivateMode;
    private int size;

    private List<LiveFunction> mLiveFunctionList;

    /**
     * Click handler for the device-settings and live-panel rows, dispatched on the clicked view's
     * id. Most device-setting rows apply the same gates in the same order: manager check first,
     * then device online, then whether advanced info has been fetched (isGetSuccess). The dialog
     * or command runs only after every gate passes; each failing gate returns early and leaves
     * state unchanged.
     */
    private class DeviceSettingOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.auto_get_net_iv:
                    // This uses super$checkisManager, while the usermanager_ll case calls
                    // checkisManager directly. Both are gates that must return true before
                    // anything else in the case runs.
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    setAutoGetIp();
                    break;
                case R.id.camera_check_qrcode_rl:
                    if (mSettingShowQrcodeDialog == null) {
                        showQrcodeDialo();
                    } else if (!mSettingShowQrcodeDialog.isShowing() && onActivityRuning) {
                        mSettingShowQrcodeDialog.show();
                    }
                    break;
                case R.id.camera_checkupdate_change_rl:
                    // isUpdateing blocks a second update query while one is already pending. It is
                    // set to true only when the request is actually sent, so an offline tap does
                    // not lock out later attempts.
                    if (isUpdateing) {
                        return;
                    }
                    if (mDevice.online) {
                        isUpdateing = true;
                        CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
                        mProgressBar.show();
                    } else {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    }
                    break;
                case R.id.camera_pwd_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    showPWDDialo();
                    break;
                case R.id.clock_watermark_change_rl:
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    // When advanced info is not loaded yet, this case asks for it again
                    // (PPPPGetDevAdvanceInfoCTL) as well as showing the toast. A later tap can
                    // then succeed. Some other cases only show the toast and do not re-request.
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    setOSDSwitch();
                    break;
                case R.id.cloud_msg_ll:
                    // The new-message flag is cleared in preferences and on the DeviceInfo before
                    // the login check. The badge is reset even when the login check fails and no
                    // activity opens.
                    PreferenceUtil.getInstance().putBoolean("IS_MESSAGE_COMING" + mDevice.UID, false);
                    mDevice.hasNewMsg = false;
                    // mDevice.UID was already dereferenced above, so the null check below cannot
                    // protect these lines. mDevice must be non-null by the time this case runs.
                    if (PreferenceUtil.getInstance().getBoolean("IS_LOGIN_SUCCESS" + mDevice.UID)) {
                        Bundle bundle = new Bundle();
                        if (mDevice != null) {
                            bundle.putString("dev_uid", mDevice.UID);
                            bundle.putString("dev_uuid", mDevice.UUID);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                    MyActivityMix_VelbevoDoorBellOSSInfoActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                getString(R.string.MyCameraStringMix_DengLuWeiShouQuan));
                    }
                    break;
                case R.id.device_list_ll:
                    panelSwitch(107);
                    break;
                // showIpDialo: 0 = IP, 1 = subnet mask, 2 = gateway, 3 = DNS
                case R.id.dns_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    // While the IP is obtained automatically, manual editing of IP, subnet mask,
                    // gateway and DNS is refused. The same guard is repeated in each of those four
                    // cases.
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(3);
                    break;
                case R.id.environment_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.event_notification_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.filp_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.format_sdcard_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // FormattingSD is a static flag on MainCameraFragment, so a format started
                    // from another screen also blocks a new one here.
                    if (MainCameraFragment.FormattingSD) {
                        showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
                        return;
                    }
                    // The format dialog is shown only while the activity is running, which avoids
                    // opening a dialog on an activity that is not in the foreground.
                    if (onActivityRuning) {
                        formatSDCard();
                    }
                    break;
                case R.id.gateway_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(2);
                    break;
                case R.id.global_protection_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // The command value depends on the current protection state: 3 is sent when
                    // mProtectionIsAlarm is false, and 4 when it is true.
                    if (!mProtectionIsAlarm) {
                        sendChangeProtection(3);
                    } else {
                        sendChangeProtection(4);
                    }
                    break;
                case R.id.ip_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(0);
                    break;
                // Both rows open the same IR dialog under the same three gates.
                case R.id.ir_change_rl:
                case R.id.live_wihtelight_vertical_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.irled_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.isvrmode_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    // This row always ends in a toast once the device is online. No setting dialog
                    // is reached from here.
                    showToast(R.string.MyCameraStringMix_GaiSheBeiBuShiQuanJSBBZCSZ);
                    return;
                case R.id.live_preset_vertical_rl:
                    ptzUI();
                    break;
                case R.id.motion_detection_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                // The motion-detect toggle skips the isGetSuccess gate; it checks only manager
                // rights and online state.
                case R.id.motion_enable_iv:
                case R.id.motiondetect_enable_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    setMotionEnableSwitch();
                    break;
                case R.id.music_ku: {
                    Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_MusicLibraryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceInfo", mDevice);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case R.id.music_ll:
                    panelSwitch(105);
                    break;
                case R.id.photo_album_ll:
                    // The door-bell photo button toggles the photo panel. When 101 is already
                    // showing, it restores the normal icon and text colour and closes the panel
                    // with -1. Otherwise it highlights the photo entry, un-highlights the calendar
                    // entry, and opens panel 107 or 101.
                    if (!isShowCallView() && !isHorizontal) {
                        if (isDoorBellLive) {
                            if (photo_album_img != null && photo_album_tv != null) {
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
                                    if (UIFuntionUtil.showGridViewCamera()) {
                                        panelSwitch(107);
                                    } else {
                                        panelSwitch(101);
                                    }
                                }
                            }
                        } else {
                            panelSwitch(101);
                        }
                    } else if (UIFuntionUtil.isSmartLock()) {
                        Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                MyActivityMix_PhotoForSingleDeviceActivity.class);
                        intent.putExtra("deviceInfo", mDevice);
                        intent.putExtra("isFromLive", true);
                        ArrayList<String> dates = new ArrayList<>();
                        dates.addAll(mGroupImageMap.keySet());
                        if (dates.size() > 0) {
                            intent.putExtra("searchDate", dates.get(0));
                        }
                        startActivity(intent);
                    }
                    break;
                case R.id.preset_change_ll: {
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    // The GCM counter on the device object is reset before the preset list opens.
                    mDevice.n_gcm_count = 0;
                    bundle.putLong("db_id", mDevice.DBID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putInt("camera_channel", mDevice.channelIndex);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_PresetListInIpcActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.privacy_mode_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // If privacy mode is on, or the firmware P2P version uses password-protected
                    // private view, a password dialog is shown. Otherwise privacy mode is turned
                    // on directly.
                    if (isPrivateMode) {
                        showPrivacyPwdDialog();
                    } else if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        showPrivacyPwdDialog();
                    } else {
                        mProgressBar.show();
                        // The first time in this activity instance, an explanatory popup is shown
                        // instead of sending the command. The popup is reused if it was already
                        // built. Later taps send setPrivateMode(mDevUID, 2) straight away. Note
                        // that the progress bar is shown on both paths.
                        if (!isFirstOpenPrivacyMode) {
                            isFirstOpenPrivacyMode = true;
                            if (mPrivacyOpenPrivacyDialog != null) {
                                mPrivacyOpenPrivacyDialog.showAtLocation(findViewById(R.id.rlmonitor),
                                        Gravity.CENTER, 0, 0);
                            } else {
                                showFirstOpenPrivacyDialog();
                            }
                        } else {
                            CPPPPIPCChannelManagement.getInstance().setPrivateMode(mDevUID, 2);
                        }
                    }
                    // isSetPrivateMode is set on every path that passes the gates, including those
                    // that only open a dialog.
                    isSetPrivateMode = true;
                    break;
                case R.id.privacy_pwd_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    // Devices without password-protected private view get a fixed default security
                    // password pushed first. noIndication is set to true before that call.
                    if (!UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        noIndication = true;
                        mCPPPPIPCChannelManagement.setNewSecurityPasswordParam(mDevUID, "admin", "1234");
                    }
                    showChangePrivacyPWDDialo();
                    break;
                case R.id.push_management_rl: {
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_PushManagementInIpcActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    startActivity(intent);
                    break;
                }
                case R.id.recodetime_settings_change_rl: {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putInt("mRecordType", mDevice.recordmode);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_RecodeTimeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.record_model_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.sensor_setting_rl: {
                    if (!super$checkisManager(mDevice)) {
                        return;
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
                    bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
                    intent.putExtras(bundle);
                    intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_SmartHomeListInIpcActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.subnetmask_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (isAutoGetIp) {
                        ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                R.string.MyCameraStringMix_ZiDongHuoQuZhuangTaiBKXG);
                        return;
                    }
                    showIpDialo(1);
                    break;
                case R.id.summertime_mark_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.syn_device_time_rel:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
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
                case R.id.time_zone_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                        return;
                    }
                    showTimeZoneDialo();
                    break;
                case R.id.usermanager_ll:
                    if (!checkisManager(mDevice)) {
                        return;
                    }
                    // This checks the offline flag, not online as the other cases do. Only a
                    // non-null device with offline false opens lock management. Every other case
                    // falls through to the offline toast.
                    if (mDevice != null && !mDevice.offline) {
                        Intent intent = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                MyActivityMix_SmartLockManagementActivity.class);
                        if (UIFuntionUtil.isKeeperplus()) {
                            intent.putExtra("isFromDoorBell", true);
                        }
                        intent.putExtra("uid", mDevice.UID);
                        startActivity(intent);
                        break;
                    }
                    ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            R.string.MyCameraStringMix_LiXian);
                    return;
                case R.id.viedo_playback_ll:
                    // The video is always saved first. Only on Keeperplus does the panel also
                    // switch: when panel 102 is showing, the function list is cleared and the
                    // record/snapshot UI is rebuilt; otherwise the live-plus data is initialised.
                    saveVideo();
                    if (UIFuntionUtil.isKeeperplus()) {
                        if (showPanelSwitch == 102) {
                            mLiveFunctionList.clear();
                            recordeAndZhuaPaiUI();
                        } else {
                            initKeeperLivePlusData();
                        }
                    }
                    break;
                case R.id.viedo_playbackdown_ll:
                    saveVideo();
                    break;
                case R.id.wifi_change_rl:
                    if (!super$checkisManager(mDevice)) {
                        return;
                    }
                    if (!mDevice.online) {
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                        return;
                    }
                    if (!isGetSuccess) {
                        showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                        return;
                    }
                    // The Wi-Fi dialog opens only when a scanned AP list exists and is non-empty.
                    // A null or empty list gives a toast instead.
                    if (m_wifiList != null && m_wifiList.size() != 0) {
                        showWifiDialog();
                        break;
                    }
                    showToast(R.string.MyCameraStringMix_DangQianwifiBKPZ);
                    return;
                default:
                    break;
            }
        }
    }
}
