package com.velbevo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.obvivia.CloudSaveVideoListActivity;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyActivityMix_UserManagementActivity;
import com.sylato.MyCamera;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.NoteInfoData;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.view.NotchScreenUtil;
import java.util.Date;

// Live view screen of a camera. onClick dispatches each control's click to the
// matching action, such as PTZ, sound, privacy, playback and settings.
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult ,
         TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,getCountBack,  ShouldClearBuffer , PTZCtlView.TouchMoveListener , PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
    private boolean isDoorBellLive;
    MyHorizontalScrollView myHorizontalScrollView;
    private boolean isEnterPlayBackUI;
    private RelativeLayout date_ll;
    private TextView text_number;
    private LinearLayout date_select_next_v_ll;
    private LinearLayout date_select_pre_v_ll;
    private FrameLayout autoptz_fl;
    private ImageView fullview_change_img;
    private GridView functionGL;
    private RelativeLayout notify_rl;
    private ImageView humandetection_iv;
    private RelativeLayout humandetection_rl;
    private LinearLayout hd_vga_rel;
    private ImageView live_btn_dat_cloud_press_img;

    private ImageView lock_open_iv;
    private RelativeLayout lock_open_iv_rl;
    private RelativeLayout live_calendar_vertical_rl;
    private ImageView live_calendar_vertical_img;
    private TextView live_calendar_vertical_tv;

    private ImageView edit_init_pwd_img;
    private ImageView playback_date_screen_img;
    private RelativeLayout recroding_time_rl;
    private RelativeLayout play_back_rel;
    private RelativeLayout pir_rel;

    private String mDevUID;
    private int nowScreenWidth;
    private int screenHeight;
    int poslast;
    private EventInfo mCurEventInfo;
    private boolean isShowPlayBackPanel;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    private PopupWindow popupWindow_in;
    private RelativeLayout image_control_rlayout;
    private ImageView right_image2;
    private TextView right2_tv;
    private TextView title;
    private boolean isHorizontal;
    private boolean isEnterDeviceIpcSettingActivity;
    private long mBackPressTime;
    private ImageView autoptz_iv;
    private boolean isPTZAuto;
    private ImageView photo_album_img;
    private TextView photo_album_tv;
    private RelativeLayout live_privacy_mode_rel;
    private RelativeLayout live_soundtrigger_mode_rel;
    private RelativeLayout live_oss_rel;
    private LinearLayout add_preset_ll;
    private LinearLayout live_preset_panel_ll;
    FrameLayout live_ptz_vertical_fl;
    private FrameLayout pop_rotate_fl, pop_normal_fl, pop_mirror_fl, pop_mirror_rotate_fl;
    private FrameLayout pop_indoor50_fl, pop_indoor60_fl, pop_outdoor_fl;
    FrameLayout pop_1080p_fl, pop_auto_fl;
    private FrameLayout pop_hd_fl, pop_vga_fl;
    private FrameLayout live_camera_fl2;
    private FrameLayout live_other_choose_fl;
    private FrameLayout music_fl;
    private ImageView live_camera_iv;
    private FrameLayout day_ir;
    private FrameLayout night_ir;
    private FrameLayout auto_pir;
    private FrameLayout live_calendar_vertical_fl;
    private ImageView full_screen_iv;
    private RelativeLayout return_rel;
    PTZCtlView mycircle;
    private RelativeLayout bitAlarmSoundSwitch_change_rl;
    private boolean isOpenNightWhiteLight;
    private RelativeLayout night_white_light_rel;
    private PopupWindow mPopupWindowSetting;
    private MyProgressBar mProgressBar;
    private RelativeLayout kaansky_jingbao_rel;
    private RelativeLayout kaansky_jingbao_root_ll;

    private LinearLayout oss_msg_ll;
    private LinearLayout oss_return_ll;
    private ListView oss_msg_lv;
    private RelativeLayout oss_livefunction_rel;
    private ImageView vr_mode_gray_iv;
    private TextView oss_live_time_tv;
    private LinearLayout oss_date_select_pre_v_ll;
    private LinearLayout oss_date_select_next_v_ll;
    private TextView live_hd_tv, show_preset_show_tv, show_ptz_show_tv, live_vga_tv, live_1080_tv;

    private NoteInfoData mPIRNoteInfoData;
    private NoteInfoData mHumanNoteInfoData;
    private boolean isPrivateMode;
    private PopupWindow mPrivacyOpenPrivacyDialog;
    private boolean isFirstOpenPrivacyMode;
    private RelativeLayout pir_sensitivity_rel;
    private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
    private String companyCode;
    private int streamType;
    private TextView trigger_mode1_tv, trigger_mode2_tv, trigger_mode3_tv, trigger_mode1_time_tv, trigger_mode2_time_tv, trigger_mode3_time_tv;

    private RelativeLayout live_regulate_vertical_rl;
    private boolean isOpenSmartLock;
    private LinearLayout live_playback_panel_ll;
    private ImageView trigger_enable_iv;
    int month;
    int day;
    int year;

    @Override
    public void onClick(View v) {
        LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
        //除了左上角返回键，如果设备的状态是不在线，并且当前的不是在线状态、
        // 也不是正在连接的状态，就再次连接设备。
        if (mDevice != null && mDevice.offline && mDevice.connectionStatus != 0
                && mDevice.connectionStatus != 8 && mDevice.connectionStatus != -1
                && mDevice.connectionStatus != 12 && mDevice.connectionStatus != 11
                && mDevice.connectionStatus != 1048574 && R.id.left_ll != v.getId()) {
            ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
            mProgressBar.show();
            // Reconnect runs with the progress bar showing, and the method returns right after, so
            // no device command below is sent during the attempt.
            super.reConnectDevice(mDevice);
            return;
        }
        switch (v.getId()) {
            /** 进入其他页面 start */
            case R.id.return_ll://云相册界面上的返回键
                functionGL.setVisibility(View.VISIBLE);
                // The cloud album's back button restores the live layout: the function grid and
                // quality bar are shown again and the preset and playback panels are hidden.
                live_preset_panel_ll.setVisibility(View.GONE);
                hd_vga_rel.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus()) {
                    if (hd_vga_rel != null) {
                        hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                    if (return_rel != null) {
                        return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                }
                return_rel.setVisibility(View.GONE);

                live_playback_panel_ll.setVisibility(View.GONE);
                // Panel 102 or the playback flag means the user is in playback. Live streaming is
                // resumed before the panel state is cleared.
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                // -1 marks "no panel shown", the same value the back button uses before calling
                // panelSwitch.
                showPanelSwitch = -1;
                if (UIFuntionUtil.isKeeperplus()) {
                    if (mLiveFunctionAdapter != null) {
                        mLiveFunctionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.full_screen_iv://点击全屏
            case R.id.live_amplify_vertical_fl:
            case R.id.live_amplify_vertical_rl:
                System.gc();
                // Full screen acts as a toggle between landscape and portrait, driven by
                // isHorizontal.
                if (isHorizontal)// 点击变成竖屏
                {
                    // 设置竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else// 点击变成横屏
                {
                    if (!isHorizontal) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                break;
            /** 进入其他页面 end */
            case R.id.right_image3:
                String versionNameSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
                // These builds or this version sub "14" open user management instead of the device
                // photo album. The early return skips the album intent below.
                if (UIFuntionUtil.useKannSky() || UIFuntionUtil.isWise() || "14".equals(versionNameSub)||UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    Intent intent1 = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this, MyActivityMix_UserManagementActivity.class);
                    intent1.putExtra("isFromDoorBell", false);
                    intent1.putExtra("uid", mDevice.UID);
                    startActivity(intent1);
                    return;
                }
                //设备相册界面
                Intent intent = new Intent(this,
                        MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mDevice);
                startActivity(intent);
                break;
            case com.libs.R.id.title:
                // The hidden title gesture only works when the debug preference is set; otherwise
                // the click does nothing.
                if (!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                    return;
                }
                long currentTimeMillis = new Date().getTime();
                // Two taps less than 1000 ms apart toggle PTZ cruise. For example, taps at t and
                // t+600 ms fire on the second tap. A tap at t+1500 ms only restarts the window.
                if ((currentTimeMillis - mBackPressTime) > 1000) {
                    mBackPressTime = currentTimeMillis;
                } else if (currentTimeMillis - mBackPressTime < 1000) {
                    int cmd;
                    // When auto is on, command 6 is sent; otherwise command 1. The local flag
                    // flips after the choice, so the next double tap sends the other command.
                    if (isPTZAuto) {
                        cmd = 6;
                    } else {
                        cmd = 1;
                    }
                    isPTZAuto = !isPTZAuto;

                    CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, cmd);

                }
                break;
            case R.id.autoptz_fl://巡航
            case R.id.autoptz_iv://万向轮自动下方的巡航
                // The cruise value sent is the opposite of the device's current flag. The icon is
                // updated at once from the same value, before the device confirms it.
                CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(mDevUID, mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);
                setAudoPtzImg(mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1);

                // Settings are fetched again so the stored cruise flag matches the device before
                // the next toggle reads it.
                CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                break;
            case R.id.fullview_change_img:
            case R.id.right_image2:
                LogHelper.d("fullview_change_img  mDevice.getInstallmode():" + mDevice.getInstallmode());

                // Install mode switches only between 4 and 2. Any other value leaves the mode
                // alone, and only the icon below is refreshed.
                if (mDevice.getInstallmode() == 4) {
                    changePutmodeFilp(2);
                    // The GL view is given the mode after changePutmodeFilp, so it reads the
                    // updated value from mDevice.
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                    }
                } else if (mDevice.getInstallmode() == 2) {
                    changePutmodeFilp(4);
                    if (monitorGlview != null) {
                        monitorGlview.setCameraPutModel(mDevice.getInstallmode());
                    }
                }
                // The icon is picked from the mode after the switch: 4 gets the 360 icon, every
                // other value the 180 icon.
                if (mDevice.getInstallmode() == 4) {
                    right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                } else {
                    right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                }

                if (UIFuntionUtil.isKeeperplus()) {
                    if (fullview_change_img != null) {
                        if (mDevice.getInstallmode() == 4) {
                            fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
                        } else {
                            fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
                        }
                    }
                }
                break;
            case R.id.humandetection_iv:
            case R.id.humandetection_rl:
                // Human and PIR notices are kept opposite each other. If human push is on, human
                // is set to 0 and PIR to 1; otherwise human is set to 1 and PIR to 0. Nothing is
                // sent until the human data has arrived.
                if (mHumanNoteInfoData != null) {
                    if (mHumanNoteInfoData.fgDisplayPush > 0) {
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex,0);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex,1);
                        }
                    } else {
                        // setPTZargs with 0 is sent only when human detection is being turned on,
                        // before its notice is set.
                        CPPPPIPCChannelManagement.getInstance().setPTZargs(mDevUID, 0);
                        CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mHumanNoteInfoData.bSensorIndex, 1);
                        if (mPIRNoteInfoData != null) {
                            CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevUID, mPIRNoteInfoData.bSensorIndex, 0);
                        }
                    }
                }
                break;
            case R.id.live_other_choose_fl:
                // On KannSky builds this button records video instead of opening the extra panel.
                if (UIFuntionUtil.useKannSky()) {
                    saveVideo();
                } else {
                    showOtherPanel(!isShowOtherPanel);
                }
                break;
            case R.id.live_video_fl://开始录像
                saveVideo();
                break;
            case R.id.live_camera_fl:
            case R.id.live_camera_iv:
            case R.id.live_camera_fl2:
                savePhoto();
                break;
            case R.id.right_image:
                if (UIFuntionUtil.useUnCludeKeeperView()) {
                    if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
                        Intent ipc_intent = new Intent();
                        Bundle edit_bundler = new Bundle();
                        edit_bundler.putString("dev_uuid", mDevice.UUID);
                        edit_bundler.putString("dev_uid", mDevice.UID);
                        ipc_intent.putExtras(edit_bundler);
                        ipc_intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                                MyActivityMix_DeviceIpcSettingActivity.class);
                        // Request code 1113 identifies the return from the settings screen in
                        // onActivityResult.
                        startActivityForResult(ipc_intent, 1113);
                    } else {
                        try {
                            if (mDevice != null) {
                                // The sensor info write is delayed 500 ms, so the Wi-Fi list and
                                // IP/type requests below go out first. Any exception from these
                                // requests is ignored so EditCamera still opens.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Command 0x21_0A with a 16-byte payload: the struct is
                                        // built from the given fields plus a little-endian int 0.
                                        CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 0x21_0A,
                                                AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
                                    }
                                }, 500);
                                CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
                                CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
                            }
                        } catch (Exception e) {

                        }
                        EditCamera();
                    }
                } else if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    Intent ipc_intent = new Intent();
                    Bundle edit_bundler = new Bundle();
                    edit_bundler.putString("dev_uuid", mDevice.UUID);
                    edit_bundler.putString("dev_uid", mDevice.UID);
                    ipc_intent.putExtras(edit_bundler);
                    ipc_intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                            MyActivityMix_DeviceIpcSettingActivity.class);
                    startActivityForResult(ipc_intent, 1113);
                } else {
                    //蓝牙设备列表界面
                    Intent intent1 = new Intent(this,
                            MyActivityMix_BlueToothMusicActivity.class);
                    intent1.putExtra("device_uid", mDevUID);
                    startActivity(intent1);
                }
                break;
            case R.id.door_lock_up_iv:
            case R.id.left_ll:
                // In landscape, back first returns to portrait (portrait then sensor, as above)
                // instead of leaving.
                if (isHorizontal) {
                    System.gc();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    // In portrait, back leaves playback and returns to live before it will finish
                    // the activity.
                    if (isEnterPlayBackUI) {
                        isShowPlayBackPanel = false;
                        backToLive();
                        showPanelSwitch = -1;
                        panelSwitch(showPanelSwitch);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.lock_more_iv:
                Intent ipc_intent = new Intent();
                Bundle edit_bundler = new Bundle();
                edit_bundler.putString("dev_uuid", mDevice.UUID);
                edit_bundler.putString("dev_uid", mDevice.UID);
                ipc_intent.putExtras(edit_bundler);
                ipc_intent.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this,
                        MyActivityMix_DeviceIpcSettingActivity.class);
                startActivityForResult(ipc_intent, 1113);
                break;
            case R.id.notify_rl:
                // Both branches set the human notice to 0. Only the PIR notice differs: 0 when
                // notify is currently on, 1 when it is off. Each sensor is skipped while its data
                // is null.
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
            case R.id.live_privacy_mode_rel:
                // Only a manager account may change privacy mode; for others the click is ignored.
                if (!super.checkisManager(mDevice)) {
                    return;
                }
                // Turning privacy off always needs the password dialog. Turning it on needs it
                // only when the device's P2P version calls for a password.
                if (isPrivateMode) {
                    showPrivacyPwdDialog();
                } else {
                    if (UIFuntionUtil.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
                        showPrivacyPwdDialog();
                    } else {
                        mProgressBar.show();
                        // The first time privacy is turned on in this screen, the explanation
                        // dialog is shown instead of sending the command. Later clicks send mode 2
                        // directly.
                        if (!isFirstOpenPrivacyMode) {
                            isFirstOpenPrivacyMode = true;
                            // The dialog is reused if it was built before, and created otherwise.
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
                break;
            /************** 云台控制 start **************/
            case R.id.live_ptz_vertical_fl:
                // Toggles the PTZ panel. The direction wheel is shown only when the device reports
                // motor support (flag 1); the image controls show either way.
                showPtzLand = !showPtzLand;
                if (showPtzLand) {
                    if (mycircle != null) {
                        if (mDevice.getFgSupportMotor() == 1) {
                            mycircle.setVisibility(View.VISIBLE);
                        } else {
                            mycircle.setVisibility(View.GONE);
                        }
                    }
                    image_control_rlayout.setVisibility(View.VISIBLE);
                } else {
                    image_control_rlayout.setVisibility(View.GONE);
                }
                break;
            /************** 云台控制 end **************/
            case R.id.popup_create_group_create_d://        预置点上下面板控制按钮start //
                try {
                    // These clicks block the UI thread for 200 ms before returning.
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
            case R.id.show_preset_show_tv://返回到预置点面板
                show_preset_view = true;
                setPresetPanelView();
                break;
            case R.id.show_ptz_show_tv://返回到云台设置界面
                show_preset_view = false;
                setPresetPanelView();
                break;
            case R.id.add_preset_ll:
                // at most 10 presets can be stored
                if (presetList.size() >= 10) {
                    ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
                } else {
                    showAddPresetDialog();
                }
                break;
            case R.id.bitAlarmSoundSwitch_change_rl:
                // The checks run in this order: manager rights, then online state, then settings
                // fetched. Only the first failure is reported, with its own toast.
                if (!super.checkisManager(mDevice)) {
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
                setbAlarmSoundSwitch();
                break;
            case R.id.live_sound_vertical_rl:
            case R.id.live_sound_vertical_fl:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                MyCamera tempCamera;
                tempCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // While the timeline is playing back (live stream stopped and an I-frame started),
                // the sound button controls playback audio instead of live audio.
                if (null != tempCamera && !tempCamera.isStartLiveStream() && StartisIFrame) {
                    // IsmVoiceComeFromDev marks audio as currently on, so the button acts as an
                    // on/off toggle.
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
                    // Any nonzero duplex flag shows a hint after listening starts.
                    if (mDevice.getFgSupportAudioDuplex() != 0) {
                        showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
                    }
                }
                break;
            /************** 视频质量模块 start **************/
            case R.id.live_vga_tv:
            case R.id.pop_vga_fl://标清
                // Stream quality can only change while no video is being recorded. A null recorder
                // helper also shows the recording toast.
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    // channelSel takes 1 here, 2 for the 1080 button, 0 for HD and 250 for auto.
                    channelSel(1);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            case R.id.live_1080_tv:
            case R.id.pop_1080p_fl://超清
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    channelSel(2);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            case R.id.live_hd_tv:
            case R.id.pop_hd_fl://高清
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    channelSel(0);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            case R.id.pop_auto_fl://自动
                if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                    channelSel(250);
                } else {
                    showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                }
                break;
            /************** 视频质量模块 end **************/

            /************** 回放模块 start **************/
            case R.id.date_ll://回放日期选择
            case R.id.playback_date_screen_img:
            case R.id.oss_live_time_tv:
                showDateDialog();
                break;

            case R.id.date_select_pre_v_ll://前一天
            case R.id.oss_date_select_pre_v_ll:
                // Day stepping stops any live stream, audio and talk before seeking, so playback
                // of the new day doesn't mix with live data.
                isSrollToCurrentTime = true;
                isChangeingDate = true;

                StartisIFrame = false;
                preferisLiving = false;
                if (isLiving) {
                    CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
                    StopAudio();
                    StopTalk();
                }
                // The timeline moves one day back. A year below 10 after the step sends the
                // timeline back to the current time.
                myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay() - 1);
                if (myHorizontalScrollView.getCurrentYear() < 10) {
                    myHorizontalScrollView.rockBackToCurrentTime();
                }
                // bReqSerial is post-incremented, so this request uses the current serial and the
                // next request gets a new one.
                CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(mDevUID, myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial++, bPlayType);
                // Day, month and year are read after the step, so they hold the new date used by
                // getTimeLineBitmap.
                day = myHorizontalScrollView.getCurrentDay();
                month = myHorizontalScrollView.getCurrentMonth();
                year = myHorizontalScrollView.getCurrentYear();

                getTimeLineBitmap();
                break;
            case R.id.date_select_next_v_ll://下一天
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
                // Same sequence as the previous-day case, one day forward.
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
            case R.id.recroding_time_rl://回放录像时间间隔选择
                showRecordTimeDialog();
                break;
            /************** 回放模块 end **************/
            /************** 夜视，日常，自动切换start **************/
            case R.id.auto_pir:
                // The IR mode and IR environment get the same value (0 auto, 1 night, 2 day), and
                // the settings popup then closes.
                setIRmode(0);
                SetIREnvironment(0);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.night_ir://夜间模式
                setIRmode(1);
                SetIREnvironment(1);
                mPopupWindowSetting.dismiss();
                break;
            case R.id.day_ir:
                setIRmode(2);
                SetIREnvironment(2);
                mPopupWindowSetting.dismiss();
                break;
            /************** 夜视，日常，自动切换 end **************/
            case R.id.night_white_light_rel:// 夜间模式
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                // Sends the opposite of the current white light state: 0 turns it off and 1 turns
                // it on.
                if (isOpenNightWhiteLight) {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 0);
                } else {
                    CPPPPIPCChannelManagement.getInstance().nightWhiteLight(mDevice.UID, 1);
                }
                break;
            /************** 画面翻转 **************/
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
            /************** 环境模式 start **************/
            case R.id.pop_indoor50_fl:
                SetViedoEnvironment(0);
                break;
            case R.id.pop_indoor60_fl:
                SetViedoEnvironment(1);
                break;
            case R.id.pop_outdoor_fl:
                SetViedoEnvironment(2);
                break;
            /************** 环境模式 end**************/
            case R.id.kaansky_jingbao_rel:
                panelSwitch(106);
                break;
            case R.id.kaansky_stop_fl://停止播报
                // These alarm actions send an empty string with -1 and differ only in the last
                // argument: 5 stop, 3 siren, 4 light.
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 5);
                break;
            case R.id.kaansky_jingdi_fl://开启警笛
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 3);
                break;
            case R.id.kaansky_deng_fl://开启警灯
                CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 4);
                break;
            case R.id.kaansky_landscape_jingbao_rel://  开启设防
                // The timeline is hidden every time, and the alarm panel visibility toggles.
                findViewById(R.id.timelineView).setVisibility(View.GONE);

                if (kaansky_jingbao_root_ll != null) {
                    if (kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
                        kaansky_jingbao_root_ll.setVisibility(View.GONE);
                    } else {
                        kaansky_jingbao_root_ll.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.oss_return_ll:
                if (functionGL != null) {
                    functionGL.setVisibility(View.VISIBLE);
                }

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
                        hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                    if (return_rel != null) {
                        return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
                    }
                }
                oss_livefunction_rel.setVisibility(View.GONE);


                // Leaving the cloud message list clears the selected event: poslast is -1 (none)
                // and the doorbell time is empty, so no old selection carries into the next visit.
                mCurEventInfo = null;
                poslast = -1;
                doorbell_time = "";
                if (showPanelSwitch == 102 || isShowPlayBackPanel) {
                    isShowPlayBackPanel = false;
                    backToLive();
                    initKeeperLivePlusData();
                }
                showPanelSwitch = -1;
                if (UIFuntionUtil.isKeeperplus()) {
                    if (mLiveFunctionAdapter != null) {
                        mLiveFunctionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.pir_rel://PIR
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                setPIRSwitch();
                break;
            case R.id.pir_sensitivity_rel://PIR 检测距离 灵敏度设置
                if (!mDevice.online) {

                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                showPirDistanceSensitivityDialog();

                break;
            case R.id.lock_open_iv_rl:
            case R.id.lock_open_iv:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                // The lock dialog opens only for devices with fingerprint-lock flag 1.
                // isOpenSmartLock marks the password as being for unlocking, not for entering
                // settings.
                if(mDevice != null && mDevice.getFgSupportDbFpLock() == 1){
                    isOpenSmartLock = true;
                    isEnterDeviceIpcSettingActivity = false;
                    showOpenLockSecurityPasswordDialog();
                }
                break;

            case R.id.music_fl:
                if (UIFuntionUtil.useUnCludeKeeperView()) {
                    if (mDevice.getFgSupportDbFpLock() == 1) {
                        if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
                            isOpenSmartLock = true;
                            isEnterDeviceIpcSettingActivity = false;
                            showOpenLockSecurityPasswordDialog();
                        }
                    } else {
                        //蓝牙设备列表界面
                        Intent intent1 = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                        intent1.putExtra("device_uid", mDevUID);
                        startActivity(intent1);
                    }
                } else {
                    //蓝牙设备列表界面
                    Intent intent1 = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
                    intent1.putExtra("device_uid", mDevUID);
                    startActivity(intent1);
                }
                break;
            case R.id.edit_init_pwd_img:
                if (!mDevice.online) {
                    showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                    return;
                }
                showEditInitPwdDialog(mDevice);
                break;
            case R.id.live_soundtrigger_mode_rel:
                panelSwitch(108);
                break;
            case R.id.live_regulate_vertical_fl:
            case R.id.live_regulate_vertical_rl:
                // On these builds the button does not open a popup; it switches streams directly.
                // With 1080p support it toggles between 2 and 1, otherwise between 0 and 1, based
                // on the current streamType.
                if(UIFuntionUtil.isKeeperplus() || UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting() || (isDoorBellLive && UIFuntionUtil.showCallingViewLive())||UIFuntionUtil.isOnlyHunting()){
                    if(mDevice.getFgSupport1080p() == 1){
                        if(streamType == 1){
                            channelSel(2);
                        }else{
                            channelSel(1);
                        }
                    }else{
                        if(streamType == 1){
                            channelSel(0);
                        }else{
                            channelSel(1);
                        }
                    }
                    return;
                }
                if (mPopupWindowSetting == null){
                    initSettingPopupWindow();
                }

                MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // Quality can't change during timeline playback, the same condition used by the
                // sound button.
                if (null != camera && !camera.isStartLiveStream() && StartisIFrame) {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return;
                }

                // The popup width is a share of the screen width. On a 1080-pixel screen it is 270
                // wide, or 216 with preset or motor support. In landscape it is width / 7, e.g.
                // 1920 / 7 = 274.
                mPopViewSettingWidth = nowScreenWidth / 4;
                if(mDevice != null && (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1)){
                    mPopViewSettingWidth = nowScreenWidth / 5;
                }
                if(isHorizontal){
                    mPopViewSettingWidth = nowScreenWidth / 7;
                    // The height is counted in rows of the clicked view's height: 2 rows, or 3
                    // when 1080p is listed too. Both screenHeight branches give the same value.
                    int popHeight = v.getHeight() * 2;
                    if(screenHeight < 1300){
                        popHeight = v.getHeight() * 2;
                    }else{
                        popHeight = v.getHeight() * 2;
                    }
                    if(mDevice != null && mDevice.getFgSupport1080p() == 1){
                        popHeight = v.getHeight() * 3;
                    }
                    mPopupWindowSetting.setHeight(popHeight);
                }

                if(UIFuntionUtil.isKeeperplus()){
                    mPopupWindowSetting.setWidth(v.getWidth());
                }else{
                    mPopupWindowSetting.setWidth(mPopViewSettingWidth);
                }
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                if(mDevice != null){
                    // The HD row is hidden when the device flags no 720P, and the popup shrinks to
                    // 2 rows.
                    if(mDevice.getFgNoSupport720P() == 0){
                        pop_hd_fl.setVisibility(View.VISIBLE);
                    }else{
                        pop_hd_fl.setVisibility(View.GONE);
                        mPopupWindowSetting.setHeight(v.getHeight() * 2);
                    }
                }
                if(mDevice != null){
                    if(mDevice.getFgSupport1080p() == 1){
                        pop_1080p_fl.setVisibility(View.VISIBLE);
                        // For these company codes and version subs, 1080p replaces HD, leaving 2
                        // rows. Otherwise HD is kept when supported, giving 3 rows. The heights
                        // set here override the landscape height above.
                        if(companyCode.equals("16") || companyCode.equals("12") || "31".equals(companyCode) || "30".equals(companyCode) || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "20".equals(companyCode) || companyCode.equals("27") || companyCode.equals("13")    || MyActivityMix_UbiaApplication.versionNameSub.equals("33")){
                            pop_hd_fl.setVisibility(View.GONE);
                            mPopupWindowSetting.setHeight(v.getHeight() * 2);
                        }else{
                            if(mDevice != null){
                                if(mDevice.getFgNoSupport720P() == 0){
                                    pop_hd_fl.setVisibility(View.VISIBLE);
                                    mPopupWindowSetting.setHeight(v.getHeight() * 3);
                                }else{
                                    pop_hd_fl.setVisibility(View.GONE);
                                    mPopupWindowSetting.setHeight(v.getHeight() * 2);
                                }
                            }
                        }
                    }else{
                        pop_1080p_fl.setVisibility(View.GONE);
                        mPopupWindowSetting.setHeight(v.getHeight() * 2);
                    }
                }

                // Notch height is subtracted from x in landscape and from y in portrait, because
                // the notch sits on a different edge in each orientation.
                int mNotchStatusBarHeight = NotchScreenUtil.getDeviceBrandHeight(MyActivityMix_LiveViewStuCamIPCActivity.this);

                if(isHorizontal){
                    // The popup sits directly above the view, with y = view top minus popup
                    // height. For example, top 1500 and height 300 give y = 1200 before the notch
                    // offset.
                    mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - mNotchStatusBarHeight, location[1] - mPopupWindowSetting.getHeight());
                }else{
                    mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight() - mNotchStatusBarHeight);
                }
                break;
            case R.id.live_calendar_vertical_rl:
                // Doorbell live uses the button as a toggle between the playback panel (102) and
                // live, with icon and text color following the state. Other devices open the
                // playback UI.
                if (isDoorBellLive) {
                    if(live_calendar_vertical_img != null && live_calendar_vertical_tv != null){
                        if(UIFuntionUtil.isSmartLock()){
                            DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(mDevUID);
                            // A smart lock with no SD card (sdTotal 0 or less) gets the SD info
                            // dialog instead of playback. The dialog is not shown while the
                            // activity is finishing.
                            if(deviceInfo.sdTotal <= 0){
                                if(!isFinishing()){
                                    ToastUtils.showSDCardInfoDialog(this, title, deviceInfo);
                                }
                                return;
                            }
                        }
                        if(showPanelSwitch == 102){
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));

                            panelSwitch(-1);
                            backToLive();
                        }else{
                            live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
                            live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
                            if(photo_album_img != null){
                                photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo);
                            }
                            if(photo_album_tv != null){
                                photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
                            }
                            panelSwitch(102);
                        }
                    }
                }else{
                    playbackUI();
                }
                break;
            case R.id.live_btn_dat_cloud_press_img:
                Bundle kaka_bundle = new Bundle();
                if (mDevice != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dev_uid", mDevice.UID);
                    bundle.putString("dev_uuid", mDevice.UUID);
                    bundle.putString("dev_nickName", mDevice.nickName);
                    bundle.putString("conn_status", mDevice.Status);
                    bundle.putString("view_acc", mDevice.viewAccount);
                    bundle.putString("view_pwd", mDevice.viewPassword);
                    bundle.putInt("camera_channel", mDevice.channelIndex);


                    Intent intentSaveVideo = new Intent();
                    intentSaveVideo.putExtras(bundle);
                    // Request code 1 identifies the return from the cloud video list. No open
                    // animation is used.
                    intentSaveVideo.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intentSaveVideo.setClass(MyActivityMix_LiveViewStuCamIPCActivity.this, CloudSaveVideoListActivity.class);
                    startActivityForResult(intentSaveVideo, 1);
                }
                break;
            case R.id.live_calendar_vertical_fl:
                // Landscape only: open the playback panel and set up its timeline. In portrait
                // nothing happens. A null UID shows the failure toast.
                if(mDevUID != null){
                    int sdTotal = MainCameraFragment.getexistDevice(mDevUID).sdTotal;
                    if(isHorizontal){
                        panelSwitch(102);
                        initHorizontalScrollView();
                    }
                }else{
                    showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
                }
                break;
            case R.id.trigger_enable_iv:
                // Sends the opposite of the current trigger enable state, then requests the
                // trigger info again so trigger_enable is refreshed from the device.
                CPPPPIPCChannelManagement.getInstance().setTriggerSoundInfoEnable(mDevUID, 0, trigger_enable ? 0 : 1);
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0xAA);
                break;

            case R.id.trigger_mode1_tv:
                // The three trigger modes map to entries 0, 1 and 2 of mTriggerAlarmCtrlInfo. The
                // chosen entry is kept as the edit target for the dialog.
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
                // The edit index is set before the entry is chosen and the time dialog opens, so
                // the dialog writes to that mode.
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
            case R.id.vr_mode_gray_iv:
                // The VR surface mode does not switch while the progress bar is showing.
                if(mProgressBar != null && mProgressBar.isShowing()){
                    return;
                }
                if(monitorGlview != null){
                    monitorGlview.changeSurfaceMode();
                }
                break;
            default:
                break;
        }
    }
}
