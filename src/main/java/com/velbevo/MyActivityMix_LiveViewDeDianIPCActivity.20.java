package com.velbevo;
import android.graphics.drawable.AnimationDrawable;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.util.List;

/**
 * Live-view screen for one camera device. It wires the title bar, the bottom control icons,
 * recording and two-way audio indicators, the connection-mode label, the preset panel, IR mode and
 * the entry into device settings.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {
    private Animation myAnimation_Scale;
    private DeviceInfo mDevice;
    RelativeLayout control_bottom_new;
    private int showPanelSwitch;
    private boolean isHorizontal = false;
    private boolean isOpenSmartLock;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    private ImageView back;
    private ImageView rightIco;
    private ImageView rightIco3;
    private PopupWindow popupWindow_in;
    private ImageView full_screen_iv;
    private ImageView live_sound_vertical_iv;
    private ImageView live_video_iv;
    /**
     * 喇叭
     */
    private ImageView live_loudspeaker_iv;
    private ImageView live_speaker_iv;
    private TextView live_regulate_tv;
    private TextView text_relay;
    private ImageView right_image2;

    private ImageView pane_viedo_playback_iv;
    private int streamType;
    int PPPP_MODE;
    private ImageView live_video_img;
    private boolean isDoorBellLive;

    private ImageView pane_viedo_playback_iv2;
    private ImageView photo_album_img;
    private ImageView music_img;
    private ImageView voice_state;
    private TextView title;
    RecordHelperMp4v2 recodeHelper;
    private View space_view;
    private String mDevUID;
    private ImageView playback_sound_iv;
    private RelativeLayout syn_device_time_rel;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private ImageView saveImage_iv;
    private boolean isEnterDeviceIpcSettingActivity;
    PresetControlPanelDialog mPresetControlDialog;
    private boolean isOneShow;
    private boolean isGetPresetListSuccess;
    private List<PresetInfo> presetList;
    PresetControlPanelDialog.PresetControl mPresetControl;
    private boolean isGetSuccess;


    /**
     * Binds views and paints every icon from the current state fields (isHorizontal,
     * isDoorBellLive, streamType, the two voice flags, the recording state). Later blocks
     * overwrite visibility and images set by earlier ones, so the order of the blocks decides what
     * finally shows. mDevice must be non-null by the P2P-mode lookup near the end.
     */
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
        if (space_view != null) {
            if (isHorizontal) {
                space_view.setVisibility(View.GONE);
            } else {
                space_view.setVisibility(View.VISIBLE);
            }
        }
        // This applies only in portrait. The landscape check just below hides the same icon again.
        if ((UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian())
                && !isHorizontal) {
            rightIco.setVisibility(View.VISIBLE);
            rightIco.setImageResource(R.drawable.image_findmycamera_pic_ive_setting);
        }
        control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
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
        if (saveImage_iv != null) {
            saveImage_iv.setVisibility(View.GONE);
        }

        voice_state = (ImageView) findViewById(R.id.voice_state);
        if (voice_state != null) {
            // 取出ImageView中显示的AnimationDrawable
            final AnimationDrawable anim = (AnimationDrawable) voice_state.getDrawable();
            // 在绘制前启动动画
            ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    anim.start();
                    return true;
                }
            };
            voice_state.getViewTreeObserver().addOnPreDrawListener(o);
        }

        // Door-screen styling. It runs after the orientation check above, so in these modes the
        // settings icon becomes visible again even in landscape.
        if (showSmartLockLandScapeUI() || isShowCallView()) {
            title.setTextColor(getResources().getColor(R.color.white));
            RelativeLayout title_father = (RelativeLayout) findViewById(R.id.title_father);
            title_father.setBackgroundColor(getResources().getColor(R.color.transparent_color));
            // mutate() gives this view its own copy of the background, so the alpha change does
            // not spread to other users of the same drawable. An alpha of 100 out of 255 leaves
            // the bar about 40% opaque.
            title_father.getBackground().mutate().setAlpha(100);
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
        findViewById(R.id.live_regulate_vertical_rl).setOnClickListener(this);
        live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);
        // In doorbell portrait mode, the click is taken by the camera icon itself. In every other
        // case, its surrounding frame takes the click.
        if (isDoorBellLive && !isHorizontal) {
            findViewById(R.id.live_camera_iv).setOnClickListener(this);
        } else {
            findViewById(R.id.live_camera_fl).setOnClickListener(this);
        }
        findViewById(R.id.live_video_fl).setOnClickListener(this);
        text_relay = (TextView) findViewById(R.id.text_relay);
        text_relay.setVisibility(View.GONE);
        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        photo_album_img = (ImageView) findViewById(R.id.photo_album_img);
        music_img = (ImageView) findViewById(R.id.music_img);
        // Recording state is read from the MP4 helper, so the recording label and icons stay
        // correct when the view is rebuilt mid-recording, for example after rotation.
        if (recodeHelper != null && recodeHelper.isSavingVideo()) {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
            if (live_video_iv != null) {
                if (UIFuntionUtil.isRecordShowDownLoad()) {
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
                } else {
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                }
            }
            if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                }
                live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
            } else {
                if (pane_viedo_playback_iv != null) {
                    if (!isHorizontal) {
                        pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
                        pane_viedo_playback_iv2
                                .setImageResource(R.drawable.image_findmycamera_door_screen_icon_video_ps);
                    } else {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
                        } else {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
                        }
                    }
                }
            }

        } else {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
            if (live_video_iv != null) {
                if (UIFuntionUtil.isRecordShowDownLoad()) {
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
                } else {
                    if (showSmartLockLandScapeUI()) {
                        live_video_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                    } else if (setPortraitLive_Video_iv_img()) {
                        live_video_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
                    } else {
                        live_video_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                    }

                }
            }
            if (UIFuntionUtil.useKannSky() && live_video_img != null) {
                if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                    pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                }
                live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
            } else {
                if (pane_viedo_playback_iv != null) {
                    if (!isHorizontal) {
                        pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
                        pane_viedo_playback_iv2
                                .setImageResource(R.drawable.image_findmycamera_door_screen_icon_video);
                    } else {
                        if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
                        } else {
                            pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
                        }

                    }
                }
            }
        }

        // Marks that the views have been bound at least once.
        isOneShow = true;
        // streamType 1 shows the BiaoQing label and 0 the GaoQing label. 2 takes its text from the
        // device's main-stream choice. Any other value leaves the label text unchanged.
        if (streamType == 1) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 0) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));

        } else if (streamType == 2) {
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }
        // Two flags give four audio states: device audio playing (IsmVoiceComeFromDev) and talking
        // to the device (IsmVoiceGotoDev). Only the all-off state also calls StopAllSpeak(). Each
        // state is painted separately for the portrait, landscape and door-screen or call layouts.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                if (!isHorizontal) {
                    if (isShowCallView()) {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    } else {
                        playback_sound_iv.setImageResource(
                                R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    }
                } else {
                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
            } else {

                if (showSmartLockLandScapeUI() || isShowCallView()) {
                    live_sound_vertical_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    live_loudspeaker_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                } else {
                    live_sound_vertical_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                    live_loudspeaker_iv
                            .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                }
            }
            StopAllSpeak();
        } else {
            // Listening only: speaker icons show sound on, and the talk icons keep their idle
            // images.
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                    if (!isHorizontal) {
                        if (isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                            playback_sound_iv
                                    .setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }
                    } else {
                        if (showSmartLockLandScapeUI() || isShowCallView()) {
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }
                        if (live_speaker_iv != null) {
                            live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                        }
                    }
                } else {
                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                    } else {
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    }
                    if (live_speaker_iv != null) {
                        live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
                    }
                }
            }
            // Talking only: sound icons show muted and the talk icons show pressed. These two
            // blocks test opposite flag combinations, so at most one of them runs.
            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                    if (!isHorizontal) {
                        if (isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                            playback_sound_iv.setImageResource(
                                    R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        }
                    } else {
                        if (showSmartLockLandScapeUI() || isShowCallView()) {
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                        }
                        if (live_speaker_iv != null) {
                            live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
                        }
                    }
                } else {
                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    } else {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                    }
                    if (live_speaker_iv != null) {
                        live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
                    }
                }
            }
            // Listening and talking together: sound-on icons plus pressed talk icons.
            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
                    if (!isHorizontal) {
                        if (isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                            playback_sound_iv
                                    .setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        }
                    } else {
                        if (showSmartLockLandScapeUI() || isShowCallView()) {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                        } else {
                            live_sound_vertical_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                            live_loudspeaker_iv
                                    .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                        }
                    }
                } else {

                    if (showSmartLockLandScapeUI() || isShowCallView()) {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                    } else {
                        live_sound_vertical_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        live_loudspeaker_iv
                                .setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                    }
                }
            }
        }

        // Grows from nothing to 1.4 times full size on both axes, pivoting on the view's own
        // centre (0.5, 0.5).
        myAnimation_Scale = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // The mode comes from the channel manager, with the device's stored StatusP2Pmode passed
        // in. The label below maps 2 to "RELAY", 3 to "LAN" and every other value, including 0 or
        // unknown codes, to "P2P".
        PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);

        // The label shows only when the application-wide ISSHOW_P2PMODE flag is on. Otherwise it
        // stays hidden, matching the GONE set when it was first bound.
        if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
            if (PPPP_MODE == 2) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("RELAY");
            } else if (PPPP_MODE == 3) {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("LAN");
            } else {
                text_relay.setVisibility(View.VISIBLE);
                text_relay.setText("P2P");
            }
        } else {
            text_relay.setVisibility(View.GONE);
        }
        // Doorbell live view drops the music and extra title icons. Whether the settings icon
        // stays depends on the application's version-name check.
        if (isDoorBellLive) {
            if (MyActivityMix_UbiaApplication.isVersionNameSub("46")) {
                rightIco.setVisibility(View.VISIBLE);
            } else {
                rightIco.setVisibility(View.GONE);
            }
            rightIco3.setVisibility(View.GONE);
            right_image2.setVisibility(View.GONE);

        }

    }

    /**
     * Nothing opens until the preset list has been fetched. The dialog is built once and reused,
     * so it keeps the presetList and mPresetControl it was built with.
     */
    private void showPresetPanel() {
        if (!isGetPresetListSuccess) {
            showToast(R.string.MyCameraStringMix_YuZhiWeiLieBiaoHuoQZ);
        } else {
            if (mPresetControlDialog == null) {
                mPresetControlDialog = new PresetControlPanelDialog(this, mPresetControl, presetList);
            }
            mPresetControlDialog.show();
        }
    }

    /**
     * IR模式
     */
    private void setIRmode(int mode) {
        CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, mode);
        // popupWindow_in must already exist when an IR mode is chosen.
        popupWindow_in.dismiss();

        // The advance-info request goes out at least 500 ms after the IR setting, and this blocks
        // the calling thread for that time. An interrupt is only printed, and the request is still
        // sent.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
    }

    /**
     * select == 1 gives both buttons the selected background. Any other value gives both the
     * normal selector.
     */
    private void setbtnbackground(int select, Button btn_clone_this_routing_rule,
                                  Button btn_interface_definition_new_rules) {
        if (select == 1) {
            btn_clone_this_routing_rule.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
            btn_interface_definition_new_rules
                    .setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
        } else {
            btn_clone_this_routing_rule.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
            btn_interface_definition_new_rules
                    .setBackgroundResource(R.drawable.image_findmycamera_button_selector);
        }

    }

    /**
     * Opening device settings depends on the build's UI flags. Without direct settings, only a
     * manager may continue. The record-time request is then sent every time.
     */
    private void EditCamera() {// 编辑设备
        if (!UIFuntionUtil.useDirectSetting()) {
            if (!super.checkisManager(mDevice))
                return;
            CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID, mDevice.recordmode);
            // If the device info is not yet loaded, a toast shows and the info is requested again.
            // The user has to tap once more after it arrives.
            if (!isGetSuccess) {
                showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
                CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
            } else {
                // showPanelSwitch is set before updateCSeeBottomUI() and panelSwitch() run. Panel
                // 103 opens only in portrait. In landscape, a successful fetch does nothing here.
                if (!isHorizontal) {
                    showPanelSwitch = 103;
                    updateCSeeBottomUI();
                    panelSwitch(103);
                }
            }

        } else if (UIFuntionUtil.isSmartLock()) {
            // On smart-lock builds, a non-admin must pass the lock password dialog first.
            // isEnterDeviceIpcSettingActivity records that settings is the destination once that
            // dialog succeeds. An admin, or a null mDevice, goes straight to settings.
            if (mDevice != null && !mDevice.isAdmin) {
                isOpenSmartLock = false;
                isEnterDeviceIpcSettingActivity = true;
                isOpenSmartLock = false;
                showOpenLockSecurityPasswordDialog();
            } else {
                enterDeviceIpcSettingActivity();
            }
        } else {
            enterDeviceIpcSettingActivity();
        }
    }


}
