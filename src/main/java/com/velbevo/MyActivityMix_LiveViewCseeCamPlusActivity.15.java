package com.velbevo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.mp4.RecordHelperMp4v2;
import com.obvivia.CloudSaveVideoListActivity;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.NoteInfoData;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import com.velbevo.view.NotchScreenUtil;
import java.util.Date;
import java.util.List;

/**
 * Live view screen of a camera device: click handling for recording, playback, PTZ, sound,
 * privacy, triggers and panels.
 */
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener {

    int poslast;
    private String companyCode;

    private int nowScreenWidth;
    private int screenHeight;
    private List<PresetInfo> presetList;
    private EventInfo mCurEventInfo;
    private byte bPlayType;
    private boolean isPTZAuto;
    private String doorbell_time;
    private DeviceInfo mDevice;
    private String mDevUID;
    private PopupWindow mPopupWindowSetting;
    private int bReqSerial;
    private boolean isLiving;
    private boolean preferisLiving;
    private ImageView live_calendar_vertical_img;
    private TextView live_calendar_vertical_tv;
    private TextView right2_tv;
    private GLView monitorGlview;
    private ImageView right_image2;
    private TextView title;
    private RelativeLayout return_rel;
    private LinearLayout live_playback_panel_ll;
    private LinearLayout live_preset_panel_ll;
    private String time;
    private PopupWindow popupWindow_in;
    private boolean isFirstOpenPrivacyMode;
    private boolean isGetSuccess;
    private PopupWindow mPrivacyOpenPrivacyDialog;
    private boolean isPrivateMode;
    private boolean isHorizontal;
    private int streamType;
    private long mBackPressTime;
    private int showPanelSwitch;
    private boolean isSrollToCurrentTime;
    private boolean isChangeingDate;
    private boolean show_preset_view;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    boolean LastIsListen;
    private int mPopViewSettingWidth;
    RecordHelperMp4v2 recodeHelper;
    boolean StartisIFrame;
    private RelativeLayout image_control_rlayout;
    private RelativeLayout kaansky_jingbao_root_ll;


    // ---------------------------OSS-----------------------------
    private RelativeLayout live_oss_rel;
    private LinearLayout oss_msg_ll;
    private TextView text_number;
    private ImageView photo_album_img;
    private TextView photo_album_tv;
    private RelativeLayout oss_livefunction_rel;
    private ListView oss_msg_lv;


    PTZCtlView mycircle;
    private TextView trigger_mode1_time_tv;
    private TextView trigger_mode2_time_tv;
    private TextView trigger_mode3_time_tv;
    boolean trigger_enable;

    int day;
    int month;
    int year;
    MyHorizontalScrollView myHorizontalScrollView;
    private TriggerAlarmCtrlInfo[] mTriggerAlarmCtrlInfo;
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    private boolean isShowPlayBackPanel;
    private NoteInfoData mHumanNoteInfoData;
    private NoteInfoData mPIRNoteInfoData;
    private ImageView fullview_change_img;


    private boolean showPtzLand;

    FrameLayout pop_1080p_fl;
    private FrameLayout pop_hd_fl;

    private MyProgressBar mProgressBar;
    private boolean isShowOtherPanel;
    private boolean isOpenSmartLock;
    private boolean isOpenNightWhiteLight;
    private boolean isEnterDeviceIpcSettingActivity;
    private boolean isDoorBellLive;
    private LinearLayout hd_vga_rel;
    private RelativeLayout play_back_rel;

    @Override
    public void onClick(final View v) {
        LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
        // Any click other than the back button is swallowed while the device is marked offline and
        // its connection status is outside the listed values. The user gets a toast, the progress
        // bar shows and a reconnect starts, so no command below reaches a device that is not
        // connected.
        if (mDevice != null && mDevice.offline && mDevice.connectionStatus != 0 && mDevice.connectionStatus != 8 && mDevice.connectionStatus != -1 && mDevice.connectionStatus != 12 && mDevice.connectionStatus != 11 && mDevice.connectionStatus != 0xFFFFE && R.id.left_ll != v.getId()) {
            ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
            mProgressBar.show();
            super.reConnectDevice(mDevice);
            return;
        }


        switch (v.getId()) {
            case R.id.add_preset_ll:
                // At most 10 presets are allowed; at 10 or more the add dialog is not shown.
                if (presetList.size() >= 10) {
                    ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
                } else {
                    showAddPresetDialog();
                }
                break;
            case R.id.edit_init_pwd_img:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                } else {
                    showEditInitPwdDialog(mDevice);
                }
                break;
            case R.id.right_image3:
                String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
                // These app variants open user management from this button; all others open the
                // photo list for this device.
                if (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || "14".equals(versionNameSub) || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting()) {
                    Intent user = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_UserManagementActivity.class);
                    user.putExtra("isFromDoorBell", false);
                    user.putExtra("uid", mDevice.UID);
                    startActivity(user);

                } else {
                    Intent photo = new Intent(this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                    photo.putExtra("deviceInfo", mDevice);
                    startActivity(photo);
                }
                break;
            case R.id.night_white_light_rel:

                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                // The light command sends the opposite of the current state: 0 when it is on and 1
                // when it is off.
                if (isOpenNightWhiteLight) {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 1);
                }
                break;
            case R.id.autoptz_iv:
            case R.id.autoptz_fl:
                // The new cruise value is the inverse of the current flag: 1 becomes 0 and
                // anything else becomes 1. The icon is updated at once from the same expression,
                // and the settings are then requested again so the device's reported state can
                // replace the local guess.
                CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(mDevUID, mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
                setAudoPtzImg(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                break;
            case R.id.show_preset_show_tv:
                show_preset_view = true;
                setPresetPanelView();
                break;
            case R.id.show_ptz_show_tv:
                show_preset_view = false;
                setPresetPanelView();
                break;
            case R.id.return_ll:
                live_preset_panel_ll.setVisibility(View.GONE);
                hd_vga_rel.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus()) {
                    if (hd_vga_rel != null)
                        hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    if (return_rel != null)
                        return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                }
                return_rel.setVisibility(View.GONE);
                live_playback_panel_ll.setVisibility(View.GONE);
                // Closing the preset panel while playback was showing returns to live and reloads
                // the live data. showPanelSwitch is then reset to -1, meaning no panel is open.
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                showPanelSwitch = -1;
                break;
            case com.libs.R.id.title:
                // debug mode: a second tap within one second toggles the PTZ auto control
                if (PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                    long now = new Date().getTime();
                    // The first tap, or a tap more than a second after the previous one, only
                    // records the time. A tap under 1000 ms later toggles the control, and that
                    // tap does not reset mBackPressTime. A gap of exactly 1000 ms matches neither
                    // branch and does nothing.
                    if (now - mBackPressTime > 1000) {
                        mBackPressTime = now;
                    } else if ((now - mBackPressTime) < 1000) {
                        // The command index depends on the flag before it flips: with auto on,
                        // index 6 is sent and the flag becomes false; with auto off, index 1 is
                        // sent and the flag becomes true.
                        int index = isPTZAuto ? 6 : 1;
                        isPTZAuto = !isPTZAuto;
                        CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, index);
                    }

                }
                break;
            case R.id.left_ll:
                if (isHorizontal) {
                    System.gc();
                    // Forcing portrait and then handing control back to the sensor leaves
                    // landscape now. It still lets the screen rotate later, which a single
                    // portrait request would prevent.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    finish();
                }

                break;
            case R.id.fullview_change_img:
            case R.id.right_image2:
                LogHelper.d("fullview_change_img  mDevice.getInstallmode():" + mDevice.getInstallmode());
                // Install mode 4 and 2 swap with each other. Any other mode is left unchanged, yet
                // the icon below is still set and shows the 180 image for every mode except 4.
                if (mDevice.getInstallmode() == 4) {
                    changePutmodeFilp(2);
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                    }
                } else if (mDevice.getInstallmode() == 2) {
                    changePutmodeFilp(4);
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode()
                        );
                    }
                }
                if (mDevice.getInstallmode() == 4) {
                    right_image2
                            .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                } else {
                    right_image2
                            .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                }
                if (UIFuntionUtil.isKeeperplus()) {
                    if (fullview_change_img != null) {
                        if (mDevice.getInstallmode() == 4) {
                            fullview_change_img
                                    .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                        } else {
                            fullview_change_img
                                    .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                        }
                    }
                }
                break;
            case R.id.humandetection_iv:
            case R.id.humandetection_rl:
                if (mHumanNoteInfoData != null) {
                    if (mHumanNoteInfoData.fgDisplayPush > 0) {
                        // Human detection and PIR notification are switched as a pair, always in
                        // opposite states. Turning human notify off turns PIR on. Turning it on
                        // first calls setPTZargs with 0, then enables human notify and disables
                        // PIR.
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 0);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 1);
                        }
                    } else {
                        CPPPPIPCChannelManagement.getInstance().setPTZargs(mDevUID, 0);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 1);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 0);
                        }
                    }
                }

                break;

            case R.id.full_screen_iv:
            case R.id.live_amplify_vertical_rl:
            case R.id.live_amplify_vertical_fl:
                System.gc();
                // A second tap from landscape goes back through portrait to the sensor; from
                // portrait it forces landscape.
                if (isHorizontal) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    if (!isHorizontal) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }

                break;
            case R.id.date_ll:
            case R.id.oss_live_time_tv:
            case R.id.playback_date_screen_img:
                showDateDialog();
                break;
            case R.id.live_soundtrigger_mode_rel:
                panelSwitch(108);
                break;
            case R.id.live_sound_vertical_rl:
            case R.id.live_sound_vertical_fl:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // While the timeline is playing recorded video instead of live (no live
                    // stream, I-frame already started), the sound button controls playback audio
                    // instead of live listening, and the method returns before the live audio
                    // toggle below.
                    if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {
                        if (IsmVoiceComeFromDev) {
                            LastIsListen = false;
                            StopAllSpeak();
                        } else {
                            StartPlaybackAudio();
                        }
                        return;
                    }
                    if (IsmVoiceComeFromDev) {
                        LastIsListen = false;
                        StopAudio();
                    } else {
                        StartAudio();
                        // A nonzero duplex flag only adds a toast after listening starts; the
                        // audio start call itself is the same either way.
                        if (mDevice.getFgSupportAudioDuplex() != 0) {
                            showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
                        }
                    }
                }
                break;
            case R.id.kaansky_stop_fl:
                // The three alarm buttons send PIR command values 5, 3 and 4, with an empty string
                // and -1 for the other arguments.
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 5);
                break;
            case R.id.kaansky_jingdi_fl:
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 3);
                break;
            case R.id.kaansky_deng_fl:
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 4);
                break;
            case R.id.live_vga_tv:
            case R.id.pop_vga_fl:
                // A stream change is refused while a recording is being saved, and also when the
                // recorder helper is null. The same guard protects every quality button. Channel
                // values passed on are 1, 0, 2 and 250 for the auto choice.
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(1);
                }
                break;
            case R.id.pop_hd_fl:
            case R.id.live_hd_tv:
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(0);
                }
                break;
            case R.id.pop_1080p_fl:
            case R.id.live_1080_tv:
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(2);
                }
                break;
            case R.id.pop_auto_fl:
                if (recodeHelper == null || recodeHelper.isSavingVideo()) {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    return;
                } else {
                    channelSel(250);
                }
                break;
            case R.id.date_select_pre_v_ll:
            case R.id.oss_date_select_pre_v_ll:
                // Before changing the day, live state is cleared and any live stream, listening
                // and talk are stopped, so the seek for the new day does not mix with live frames.
                isSrollToCurrentTime = true;
                isChangeingDate = true;
                StartisIFrame = false;
                preferisLiving = false;
                if (isLiving) {
                    CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                    StopAudio();
                    StopTalk();
                }
                // The timeline moves back one day. If the resulting year reads below 10 it is not
                // a usable date, so the view rolls back to the current time before the seek uses
                // its start time.
                myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() - 1);
                if (myHorizontalScrollView.getCurrentYear() < 10) {
                    myHorizontalScrollView.rockBackToCurrentTime();
                }
                // The day step is sent to the device as a bitmap seek starting at the new day's
                // start time; bReqSerial is post-incremented, so each seek carries a fresh serial
                // and the next request gets the following one.
                CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial++, bPlayType);
                // The day, month and year fields are copied from the scroll view after the seek,
                // so they reflect any rollback to the current time made above.
                day = myHorizontalScrollView.getCurrentDay();
                month = myHorizontalScrollView.getCurrentMonth();
                year = myHorizontalScrollView.getCurrentYear();
                getTimeLineBitmap();
                break;
            case R.id.date_select_next_v_ll:
            case R.id.oss_date_select_next_v_ll:
                isSrollToCurrentTime = true;
                isChangeingDate = true;
                StartisIFrame = false;
                preferisLiving = false;
                if (isLiving) {
                    CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                    StopAudio();
                    StopTalk();
                }
                // Same sequence as the previous-day case, one day forward; the year check also
                // guards against stepping past a valid range.
                myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() + 1);
                if (myHorizontalScrollView.getCurrentYear() < 10) {
                    myHorizontalScrollView.rockBackToCurrentTime();
                }
                CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial++, bPlayType);
                day = myHorizontalScrollView.getCurrentDay();
                month = myHorizontalScrollView.getCurrentMonth();
                year = myHorizontalScrollView.getCurrentYear();
                getTimeLineBitmap();
                break;
            case R.id.live_video_fl:
                saveVideo();
                break;
            case R.id.kaansky_jingbao_rel:
                panelSwitch(106);
                break;
            case R.id.live_camera_fl:
            case R.id.live_camera_iv:
            case R.id.live_camera_fl2:
                savePhoto();
                break;

            case R.id.lock_open_iv:
            case R.id.lock_open_iv_rl:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                        // Marks the pending password as a lock open rather than a settings entry,
                        // so the password dialog knows which action to take on success.
                        isOpenSmartLock = true;
                        isEnterDeviceIpcSettingActivity = false;
                        showOpenLockSecurityPasswordDialog();

                    }
                }
                break;

            case R.id.pir_sensitivity_rel:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    showPirDistanceSensitivityDialog();
                }
                break;
            case R.id.pir_rel:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else {
                    setPIRSwitch();
                }
                break;
            case R.id.notify_rl:
                // In both branches human notification is set to 0; only PIR differs. It is 0 when
                // the current notify state is on and 1 when it is off.
                if (getNotifyState()) {
                    if (mHumanNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 0);
                    }
                    if (mPIRNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 0);
                    }
                } else {
                    if (mHumanNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 0);
                    }
                    if (mPIRNoteInfoData != null) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 1);
                    }
                }
                break;
            case R.id.night_ir:
                // The IR mode and IR environment receive the same value: 1 for night, 2 for day
                // and 0 for auto. The settings popup closes afterwards.
                setIRmode(1);
                SetIREnvironment(1);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.day_ir:
                setIRmode(2);
                SetIREnvironment(2);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.auto_pir:
                setIRmode(0);
                SetIREnvironment(0);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.music_fl:
                // On this view variant, devices with the fingerprint lock flag open the lock
                // password dialog instead of the music screen.
                if (UIFuntionUtil.useUnCludeKeeperView()) {
                    if (mDevice.getFgSupportDbFpLock() == 1) {
                        if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                            isOpenSmartLock = true;
                            isEnterDeviceIpcSettingActivity = false;
                            showOpenLockSecurityPasswordDialog();

                        }
                    } else {

                        Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                        intent.putExtra("device_uid", mDevUID);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                    intent.putExtra("device_uid", mDevUID);
                    startActivity(intent);
                }
                break;
            case R.id.live_other_choose_fl:
                if (UIFuntionUtil.useKannSky()) {
                    saveVideo();
                } else {
                    showOtherPanel(!isShowOtherPanel);
                }
                break;
            case R.id.bitAlarmSoundSwitch_change_rl:
                // Only a manager may change the alarm sound. The switch also waits until device
                // information has been fetched, so it does not toggle from an unknown state.
                if (!super.checkisManager(mDevice)) {
                    return;
                }
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                } else if (!isGetSuccess) {
                    showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                } else {
                    setbAlarmSoundSwitch();
                }

                break;
            case R.id.live_regulate_vertical_fl:
            case R.id.live_regulate_vertical_rl://初始化清晰度设置框
                if (UIFuntionUtil.isKeeperplus() || UIFuntionUtil.isOnlyCSee() || UIFuntionUtil.isOnlyHunting() || ((isDoorBellLive && UIFuntionUtil.showCallingViewLive())) || UIFuntionUtil.isOnlyHunting()) {
                    if (!isLiving) {
                        return;
                    }
                    // On these app variants the quality button toggles directly without a popup,
                    // and only while live. Devices with 1080p alternate between 1 and 2; other
                    // devices alternate between 1 and 0.
                    if (mDevice.getFgSupport1080p() == 1) {
                        if (streamType == 1) {
                            channelSel(2);
                        } else {
                            channelSel(1);
                        }
                    } else {
                        if (streamType == 1) {
                            channelSel(0);
                        } else {
                            channelSel(1);
                        }
                    }
                    return;
                } else {
                    if (mPopupWindowSetting == null) {
                        initSettingPopupWindow();
                    }
                    MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                    // The quality menu is blocked while timeline playback is running instead of
                    // live video.
                    if (camera != null && !camera.isStartLiveStream() && StartisIFrame) {
                        showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        return;
                    }
                    // Popup width is a fraction of the screen width: a quarter by default and a
                    // fifth when the device has presets or a motor. In landscape it is a seventh.
                    // For example, a 1080 px wide screen gives 270, 216 or 154 px.
                    mPopViewSettingWidth = nowScreenWidth / 4;

                    if (mDevice != null) {
                        if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1) {
                            mPopViewSettingWidth = nowScreenWidth / 5;
                        }
                    }
                    if (isHorizontal) {
                        mPopViewSettingWidth = nowScreenWidth / 7;
                        // Popup height is a multiple of the clicked view's height, one row per
                        // visible quality option. It is two rows, or three when 1080p is offered;
                        // the checks below can overwrite this value.
                        int popHeight = v.getHeight() * 2;
                        if (screenHeight < 1300) {
                            popHeight = v.getHeight() * 2;
                        }
                        if (mDevice != null && mDevice.getFgSupport1080p() == 1) {
                            popHeight = v.getHeight() * 3;
                        }
                        mPopupWindowSetting.setHeight(popHeight);
                    }

                    if (UIFuntionUtil.isKeeperplus()) {
                        mPopupWindowSetting.setWidth(v.getWidth());
                    } else {
                        mPopupWindowSetting.setWidth(mPopViewSettingWidth);
                    }

                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    if (mDevice != null) {
                        if (mDevice.getFgNoSupport720P() == 0) {
                            pop_hd_fl.setVisibility(View.VISIBLE);
                        } else {
                            pop_hd_fl.setVisibility(View.GONE);
                            mPopupWindowSetting.setHeight(v.getHeight() * 2);
                        }
                    }
                    if (mDevice != null) {
                        if (mDevice.getFgSupport1080p() == 1) {
                            pop_1080p_fl.setVisibility(View.VISIBLE);
                            // For these company codes and version suffixes, the 720p entry is
                            // hidden even on 1080p devices, leaving two rows. Otherwise 720p shows
                            // unless the device reports it unsupported.
                            if (companyCode.equals("16") ||
                                    companyCode.equals("12") ||
                                    "31".equals(companyCode) ||
                                    "30".equals(companyCode) ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||
                                    "42".equals(MyActivityMix_UbiaApplication.versionNameSub) ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("37") ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("38") ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("39") ||
                                    MyActivityMix_UbiaApplication.versionNameSub.equals("36") ||
                                    "20".equals(companyCode) ||
                                    companyCode.equals("27") || companyCode.equals("13")) {
                                pop_hd_fl.setVisibility(View.GONE);
                                mPopupWindowSetting.setHeight(v.getHeight() * 2);
                            } else {
                                if (mDevice != null) {
                                    if (mDevice.getFgNoSupport720P() == 0) {
                                        pop_hd_fl.setVisibility(View.VISIBLE);
                                        mPopupWindowSetting.setHeight(v.getHeight() * 3);
                                    } else {
                                        pop_hd_fl.setVisibility(View.GONE);
                                        mPopupWindowSetting.setHeight(v.getHeight() * 2);
                                    }
                                }
                            }
                        } else {
                            pop_1080p_fl.setVisibility(View.GONE);
                            mPopupWindowSetting.setHeight(v.getHeight() * 2);
                        }
                    }

                    // The popup is placed directly above the clicked view by subtracting its own
                    // height from the view's screen y. The notch height is taken from x in
                    // landscape and from y in portrait, because the notch lies on a different edge
                    // in each orientation.
                    int notchHeight = NotchScreenUtil.getDeviceBrandHeight(this);
                    if (isHorizontal) {
                        mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - notchHeight, location[1] - mPopupWindowSetting.getHeight());
                    } else {
                        mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight() - (notchHeight));
                    }
                }
                break;
            case R.id.live_privacy_mode_rel:
                if (!super.checkisManager(mDevice)) {
                    return;
                }
                // Turning privacy off always requires the password dialog, and so does turning it
                // on when the device's P2P version needs a password.
                if (isPrivateMode) {
                    showPrivacyPwdDialog();
                } else if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                    showPrivacyPwdDialog();
                } else {


                    mProgressBar.show();
                    // The first enable of privacy mode in this screen shows an explanatory dialog,
                    // either the existing one or a newly built one. Only later taps send the
                    // privacy command directly, though the progress bar is shown in both cases.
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
                break;
            case R.id.pop_normal_fl:
                SetVideoFlip(0);
                break;
            case R.id.pop_rotate_fl:
                SetVideoFlip(1);
                break;
            case R.id.pop_mirror_fl:
                SetVideoFlip(2);
                break;
            case R.id.pop_mirror_rotate_fl:
                SetVideoFlip(3);
                break;
            case R.id.pop_outdoor_fl:
                SetViedoEnvironment(2);
                break;
            case R.id.pop_indoor50_fl:
                SetViedoEnvironment(0);
                break;
            case R.id.pop_indoor60_fl:
                SetViedoEnvironment(1);
                break;
            case R.id.live_btn_dat_cloud_press_img:
                Bundle bundle = new Bundle();
                if (mDevice != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("dev_uid", mDevice.UID);
                    mBundle.putString("dev_uuid", mDevice.UUID);
                    mBundle.putString("dev_nickName", mDevice.nickName);
                    mBundle.putString("conn_status", mDevice.Status);
                    mBundle.putString("view_acc", mDevice.viewAccount);
                    mBundle.putString("view_pwd", mDevice.viewPassword);
                    mBundle.putInt("camera_channel", mDevice.channelIndex);
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtras(mBundle);
                    intent.setClass(this, CloudSaveVideoListActivity.class);
                    // Device identity and view credentials go to the cloud video list as extras;
                    // the result comes back with request code 1.
                    startActivityForResult(intent, 1);
                }
                break;


            case R.id.lock_more_iv:
                Intent ipc_intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putString("dev_uuid", mDevice.UUID);
                mBundle.putString("dev_uid", mDevice.UID);
                ipc_intent.putExtras(mBundle);
                ipc_intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
                // Request code 1113 identifies the return from device settings.
                startActivityForResult(ipc_intent, 1113);
                break;
            case R.id.live_ptz_vertical_fl:
                // The landscape PTZ overlay toggles on each tap. Without a motor the circle is
                // still shown but disabled.
                showPtzLand = !showPtzLand;
                if (showPtzLand) {
                    if (mycircle != null) {
                        if (mDevice.getFgSupportMotor() == 1) {
                            mycircle.setVisibility(View.VISIBLE);
                        } else {
                            mycircle.setDisEnable(true);
                            mycircle.setVisibility(View.VISIBLE);
                        }
                    }
                    image_control_rlayout.setVisibility(View.VISIBLE);
                } else {
                    image_control_rlayout.setVisibility(View.GONE);
                }
                break;
            case R.id.trigger_enable_iv:
                // Sends the inverted enable flag for slot 0 and then asks for the trigger info
                // again, so the shown state follows the device instead of the local flag.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfoEnable(mDevUID, 0, !trigger_enable ? 1 : 0);
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 170);

                break;
            case R.id.trigger_mode1_tv:
                // The mode text opens the trigger-type dialog for the slot's current type; the
                // edited entry is kept in mTriggerAlarmCtrlInfoEdit for the dialog to write back.
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
                showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
                break;
            case R.id.trigger_mode2_tv:
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
                showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
                break;
            case R.id.trigger_mode3_tv:
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
                showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
                break;
            case R.id.trigger_mode1_time_tv:
                // Each time field edits a fixed slot, 0 to 2, of the trigger array, so the array
                // must hold at least three entries before these fields are tapped.
                setEditTriggerSoundInfo(0);
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
                showChangeTimeDialog(trigger_mode1_time_tv);
                break;
            case R.id.trigger_mode2_time_tv:
                setEditTriggerSoundInfo(1);
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
                showChangeTimeDialog(trigger_mode2_time_tv);
                break;
            case R.id.trigger_mode3_time_tv:
                setEditTriggerSoundInfo(2);
                mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
                showChangeTimeDialog(trigger_mode3_time_tv);
                break;
            case R.id.door_lock_up_iv:
                if (isHorizontal) {
                    System.gc();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    finish();
                }
                break;
            case R.id.vr_mode_gray_iv:
                // The VR surface mode is not changed while the progress bar is visible, so it
                // cannot switch during a pending operation.
                if (mProgressBar != null && mProgressBar.isShowing()) {
                    return;
                }
                if (monitorGlview!=null){
                    monitorGlview.changeSurfaceMode();
                }
                break;

            // 录像控制面板切换
            case R.id.live_calendar_vertical_rl:
                if (isDoorBellLive) {
                    if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
                        if (UIFuntionUtil.isSmartLock()) {
                            DeviceInfo device = MainCameraFragment.getexistDevice(mDevUID);
                            // For smart lock builds, playback needs a card; zero or negative total
                            // capacity shows the card dialog instead. That dialog is skipped when
                            // the activity is finishing, to avoid attaching it to a closing
                            // window.
                            if (device.sdTotal <= 0) {
                                if (!isFinishing()) {
                                    ToastUtils.showSDCardInfoDialog(this, title, device);
                                }
                                return;
                            }
                        }
                        // Panel 102 is the playback panel. The button toggles it: a second tap
                        // restores the normal icon and returns to live, and the first tap
                        // highlights playback and resets the photo album entry.
                        if (showPanelSwitch == 102) {
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                            backToLive();
                        } else {
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
                            if (photo_album_img != null) {
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                            }
                            if (photo_album_tv != null) {
                                photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                            }
                            panelSwitch(102);
                        }
                    }
                } else {
                    playbackUI();
                }
                break;
            case R.id.right_image:
                Intent user = new Intent(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_UserManagementActivity.class);
                user.putExtra("isFromDoorBell", false);
                user.putExtra("uid", mDevice.UID);
                startActivity(user);
                break;

            case R.id.recroding_time_rl:
                showRecordTimeDialog();
                break;

            case R.id.popup_create_group_create_d:
                // The click thread sleeps for 200 ms here, which blocks the UI for that time.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.button_in_1:
                popupWindow_in.dismiss();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.button_in_2:
                popupWindow_in.dismiss();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.oss_return_ll:
                if (oss_msg_lv != null) {
                    oss_msg_lv.setVisibility(View.GONE);
                }
                if (oss_msg_ll != null) {
                    oss_msg_ll.setVisibility(View.GONE);
                }
                if (live_oss_rel != null) {
                    live_oss_rel.setVisibility(View.GONE);
                }
                if (hd_vga_rel != null) {
                    hd_vga_rel.setVisibility(View.VISIBLE);
                }
                if (play_back_rel != null) {
                    play_back_rel.setVisibility(View.GONE);
                }
                if (right2_tv != null && right2_tv.isShown()) {
                    right2_tv.setVisibility(View.GONE);
                }
                if (text_number != null) {
                    text_number.setVisibility(View.GONE);
                }
                if (UIFuntionUtil.isKeeperplus()) {
                    if (hd_vga_rel != null) {
                        hd_vga_rel
                                .setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                    if (return_rel != null) {
                        return_rel
                                .setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                }
                oss_livefunction_rel.setVisibility(View.GONE);
                mCurEventInfo = null;
                poslast = -1;
                doorbell_time = "";
                // Leaving the cloud message view clears the selected event, resets the list
                // position to -1 and empties the doorbell time before deciding whether to return
                // to live. The return to live happens under the same condition as the preset
                // panel's return button.
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                showPanelSwitch = -1;
                break;

            case R.id.kaansky_landscape_jingbao_rel: {
                findViewById(R.id.timelineView).setVisibility(View.GONE);
                if (kaansky_jingbao_root_ll != null) {
                    kaansky_jingbao_root_ll.setVisibility(kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
