package com.velbevo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface

{
    private ImageView live_video_iv;
    private RelativeLayout syn_device_time_rel;
    private ImageView pane_viedo_playback_iv;

    private String mDevUID;
    private ImageView rightIco, rightIco3;
    private ImageView right_image2;
    private boolean isOpenSmartLock;
    private ImageView music_img, photo_album_img;
    private ImageView full_screen_iv;

    private DeviceInfo mDevice;
    private TextView live_regulate_tv;
    private int streamType;

    int PPPP_MODE;
    boolean isLongPress;
    private ImageView saveImage_iv;

    private ImageView live_sound_vertical_iv, live_loudspeaker_iv, live_speaker_iv;//音频
    private RelativeLayout live_regulate_vertical_rl;

    private ImageView back;
    private TextView title;

    private ImageView voice_state;
    private ImageView live_wifi_signl_iv;
    private Animation myAnimation_Scale;
    boolean oldListening;

    boolean StartisIFrame;

    private View space_view;
    private PopupWindow popupWindow_in;
    private boolean isHorizontal;
    private boolean isDoorBellLive;

    private GestureDetector mGestureDetector;
    FrameLayout live_loudspeaker_fl;

    private TextView text_relay;

    private ImageView pane_viedo_playback_iv2;

    private DeviceSettingOnClick mDeviceSettingOnClick;
    private boolean isOneShow;
    private int showPanelSwitch;

    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;

    RecordHelperMp4v2 recodeHelper;

    RelativeLayout control_bottom_new;
    private boolean isEnterPlayBackUI;
    private boolean isEnterDeviceIpcSettingActivity;//是否进入编辑设备界面

    private boolean isGetPresetListSuccess;
    private List<PresetInfo> presetList;
    PresetControlPanelDialog mPresetControlDialog;

    PresetControlPanelDialog.PresetControl mPresetControl;

    private boolean isGetSuccess;

    private void showPresetPanel() {
        // The panel is built once from the first preset list it gets; later changes to presetList
        // reach it only if the dialog reads that same list object.
        if (isGetPresetListSuccess) {
            if (mPresetControlDialog == null) {//初始化弹窗
                mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        } else {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        }
    }

    private void setIRmode(int mode) {
        // The IR mode is sent first; after a half-second pause the advanced info is requested
        // again so the UI reflects the applied value. The sleep blocks the calling thread, which
        // is the UI thread when called from a click.
        CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, mode);
        popupWindow_in.dismiss();
        // give the device time to apply the IR setting before reading it back
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
    }

    private void setbtnbackground(int i, Button btn, Button btn1) {

        // Only 1 selects the pressed look; every other value gives both buttons the normal look.
        if (i == 1) {
            btn.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
            btn1.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
        } else {
            btn.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
            btn1.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
        }

    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);

        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(com.libs.R.id.title);
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco3 = (ImageView) findViewById(R.id.right_image3);
        right_image2 = (ImageView) findViewById(R.id.right_image2);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
        rightIco3.setImageResource(R.drawable.image_findmycamera_live_btn_music);
        right_image2.setOnClickListener(this);
        if (space_view != null)
            if (isHorizontal) {
                space_view.setVisibility(View.GONE);
            } else
                space_view.setVisibility(View.VISIBLE);
        if ((UIFuntionUtil.useUnCludeKeeperView()) && (!isHorizontal)) {
            rightIco.setVisibility(View.VISIBLE);
            if (mDevice != null) {
                if (mDevice.isAdmin) {
                    rightIco3.setVisibility(View.VISIBLE);
                } else
                    rightIco3.setVisibility(View.GONE);
            }

            rightIco3.setImageResource(R.drawable.image_findmycamera_pic_ive_share);
            rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);

        }
        if ((UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) && (!isHorizontal)) {
            if (mDevice != null) {
                if (mDevice.isAdmin) {
                    rightIco3.setVisibility(View.VISIBLE);
                } else
                    rightIco3.setVisibility(View.GONE);
            }
            rightIco3.setImageResource(R.drawable.image_findmycamera_stucam_share);
        }
        control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
        // Landscape hides both title icons whatever the admin checks above decided, so this has to
        // come after them.
        if (isHorizontal) {
            rightIco.setVisibility(View.GONE);
            rightIco3.setVisibility(View.GONE);
        }
        if (mDevice != null) {
            title.setText(mDevice.nickName);
        }
        title.setOnClickListener(this);

        full_screen_iv = (ImageView) findViewById(R.id.full_screen_iv);
        findViewById(R.id.left_ll).setOnClickListener(this);
        rightIco.setOnClickListener(this);
        rightIco3.setOnClickListener(this);

        syn_device_time_rel = (RelativeLayout) findViewById(R.id.syn_device_time_rel);
        if (syn_device_time_rel != null) {
            syn_device_time_rel.setOnClickListener(mDeviceSettingOnClick);
        }
        saveImage_iv = (ImageView) findViewById(R.id.saveImage_iv);
        if (saveImage_iv != null)
            saveImage_iv.setVisibility(View.GONE);
        voice_state = (ImageView) findViewById(R.id.voice_state);
        if (voice_state != null) {
            // The drawable is cast to AnimationDrawable, so the voice_state layout must give it an
            // animation-list drawable or this throws.
            final AnimationDrawable anim = (AnimationDrawable) voice_state.getDrawable();
            final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    anim.start();

                    return true;
                }
            };
            voice_state.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        if (UIFuntionUtil.isOnlyEZCam()) {
            live_wifi_signl_iv = (ImageView) findViewById(R.id.live_wifi_signl_iv);
        }

        //门禁屏幕
        if (showSmartLockLandScapeUI() || isShowCallView()) {
            title.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout root = (RelativeLayout) findViewById(R.id.title_father);
            root.setBackgroundColor(getResources().getColor(R.color.transparent_color));
            Drawable drawable = root.getBackground();
            // mutate() keeps the alpha change on this view's background only, instead of on a
            // drawable state shared with other views that use the same resource.
            drawable.mutate().setAlpha(100);
            back.setImageResource(R.drawable.image_findmycamera_door_screen_back);
            rightIco.setImageResource(R.drawable.image_findmycamera_door_screen_setting);
            rightIco.setVisibility(View.VISIBLE);
        }
        live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
        live_video_iv = (ImageView) findViewById(R.id.live_video_iv);
        live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
        live_speaker_iv = (ImageView) findViewById(R.id.live_speaker_iv);
        setfull_screen_ivbackgroudn();
        setSpeaking();
        live_regulate_vertical_rl = (RelativeLayout) findViewById(R.id.live_regulate_vertical_rl);
        live_regulate_vertical_rl.setOnClickListener(this);
        live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);
        // The quality selector is hidden while the playback UI is active, since it only applies to
        // the live stream.
        if (isEnterPlayBackUI) {
            live_regulate_vertical_rl.setVisibility(View.GONE);
        } else {
            live_regulate_vertical_rl.setVisibility(View.VISIBLE);
        }
        if (isDoorBellLive && !isHorizontal) {
            findViewById(R.id.live_camera_iv).setOnClickListener(this);
        } else {
            findViewById(R.id.live_camera_fl).setOnClickListener(this);
        }
        findViewById(R.id.live_video_fl).setOnClickListener(this);
        text_relay = (TextView) findViewById(R.id.text_relay);
        text_relay.setVisibility(View.GONE);
        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        pane_viedo_playback_iv2 = (ImageView) findViewById(R.id.pane_viedo_playback_iv2);
        photo_album_img = (ImageView) findViewById(R.id.photo_album_img);
        music_img = (ImageView) findViewById(R.id.music_img);

        // Rebuilding the view while a recording is in progress must keep showing it as active, so
        // the pressed icons are picked from the recorder state instead of defaults.
        if (recodeHelper != null && recodeHelper.isSavingVideo()) {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
            if (!isHorizontal) {
                if (pane_viedo_playback_iv != null)
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
                if (pane_viedo_playback_iv2 != null)
                    pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
            } else {
                if (live_video_iv != null)
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
            }

        } else {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
            if (!isHorizontal) {
                if (pane_viedo_playback_iv != null)
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
                if (pane_viedo_playback_iv2 != null)
                    pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video);
            } else {
                if (live_video_iv != null)
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
            }

        }
        isOneShow = true;//进入代表第一次显示UI
        // Stream type 0 shows the GaoQing label, 1 the BiaoQing label, and 2 a label derived from
        // the device; any other value leaves the text unchanged.
        if (streamType == 1) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 0) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if (streamType == 2) {
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }
        /*-----------------------------------   live_sound_vertical_iv   -----------------------------------*/
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
            }
            StopAllSpeak();//设备和APP互相都没声音
        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                }
            }
            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                }
            }
            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                }
            }
        }
        /*-----------------------------------  live_sound_vertical_iv ENDS-----------------------------------*/

        myAnimation_Scale = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // Reads the connection mode for this device, seeded from mDevice.StatusP2Pmode; mDevice is
        // dereferenced here without a null check, unlike the guarded uses above, so initView must
        // only run once mDevice is set.
        PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            // Only modes 1, 2 and 3 get a label; any other mode value leaves text_relay hidden, as
            // set earlier in this method.
            if (PPPP_MODE == 2) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("RELAY");
            } else if (PPPP_MODE == 3) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("LAN");
            } else if (PPPP_MODE == 1) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("P2P");
            }
        } else {
            text_relay.setVisibility(View.GONE);
        }
        // Doorbell live view runs last and overrides every earlier visibility choice for the title
        // icons; the settings icon shows only when the version check passes.
        if (isDoorBellLive) {
            if (MyActivityMix_UbiaApplication.isVersionNameSub("46")) {
                rightIco.setVisibility(View.VISIBLE);
            } else
                rightIco.setVisibility(View.GONE);
            rightIco3.setVisibility(View.GONE);
            right_image2.setVisibility(View.GONE);
        }
    }

    private void EditCamera() {
        // Without direct setting, only managers get past here, and settings open only after the
        // advanced info has been received; otherwise a new request is sent and the user has to try
        // again.
        if (!UIFuntionUtil.useDirectSetting()) {
            if (!super.checkisManager(mDevice)) {
                return;
            }
            CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
            if (!isGetSuccess) {
                showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
                return;
            }
            // Portrait shows settings in the in-page panel with code 103 and returns; landscape
            // falls through and opens nothing.
            if (!isHorizontal) {
                showPanelSwitch = 103;//面板显示设置
                updateCSeeBottomUI();
                panelSwitch(103);
                return;
            }
        } else {
            // On smart-lock builds a non-admin must first pass the lock password dialog; the flag
            // marks that the settings screen should open afterwards.
            if (UIFuntionUtil.isSmartLock()) {
                if (mDevice != null && !mDevice.isAdmin) {
                    isOpenSmartLock = false;
                    isEnterDeviceIpcSettingActivity = true;
                    isOpenSmartLock = false;
                    showOpenLockSecurityPasswordDialog();
                    return;
                }
                enterDeviceIpcSettingActivity();
            } else {
                enterDeviceIpcSettingActivity();
            }
        }

    }

    /**
     * Passes the device identity and view credentials to the settings screen. Request code 2
     * identifies its result, and mDevice must not be null.
     */
    public void enterDeviceIpcSettingActivity() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("db_id", this.mDevice.DBID);
        bundle.putString("dev_uuid", this.mDevice.UUID);
        bundle.putString("dev_uid", this.mDevice.UID);
        bundle.putString("view_acc", this.mDevice.viewAccount);
        bundle.putString("view_pwd", this.mDevice.viewPassword);
        bundle.putString("dev_nickName", this.mDevice.nickName);
        bundle.putInt("camera_channel", this.mDevice.channelIndex);
        bundle.putInt("camera_public", this.mDevice.isPublic ? 1 : 0);
        intent.putExtras(bundle);
        intent.putExtra( "liveViewGoSetting",true);
        intent.setClass(this, MyActivityMix_DeviceIpcSettingActivity.class);
        this.startActivityForResult(intent, 2);
    }

    private void setSpeaking() {
        live_loudspeaker_iv.setLongClickable(true);
        live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {//长按讲话

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                MyCamera currentCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // While the camera is not streaming live and StartisIFrame is set, every touch is
                // swallowed with a toast, so neither talking nor the gesture detector starts in
                // that state.
                if (currentCamera != null && !currentCamera.isStartLiveStream() && StartisIFrame) {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }

                // Release after a long press ends talking and brings back listening only if it was
                // on before; isLongPress is cleared so a later plain tap does not stop talk again.
                if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
                    LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                    StopTalk();
                    if (oldListening)
                        StartAudio();//恢复原来的播放
                    isLongPress = false;
                }
                // All other events, including the press that becomes a long press, go to the
                // gesture detector, whose return value decides whether the view keeps receiving
                // the touch sequence.
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    private void setlive_loudspeaker_fl_Speaking() {
        // live_loudspeaker_fl is never assigned in initView, so this must only be called after
        // that field has been set elsewhere.
        live_loudspeaker_fl.setLongClickable(true);
        live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {//长按讲话

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                MyCamera currentCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                // Same playback guard as the loudspeaker icon; this frame variant has no release
                // handling, so stopping talk for it depends on the gesture detector alone.
                if (currentCamera != null && !currentCamera.isStartLiveStream() && StartisIFrame) {
                    showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                    return true;
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

}
