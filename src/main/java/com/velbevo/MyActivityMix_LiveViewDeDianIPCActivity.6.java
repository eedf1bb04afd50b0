package com.velbevo;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener,
PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {
    private LinearLayout bottom_menu_ll;
    private LinearLayout cloud_msg_ll;
    private RelativeLayout date_ll;
    private ImageView edit_init_pwd_img;
    private GridView functionGL;
    private LinearLayout hd_vga_rel;
    private ImageView live_btn_cctv_phonetics_iv;
    private LinearLayout live_cameralist_panel_ll;
    private ImageView live_camera_iv;
    private ImageView live_loudspeaker_iv;
    private LinearLayout live_playback_panel_ll;
    private ImageView live_privacy_mode_iv;
    private RelativeLayout live_privacy_mode_rel;
    private RelativeLayout live_soundtrigger_panel_rl;
    RelativeLayout live_title;
    private RelativeLayout lock_open_iv_rl;
    ImageView lock_mute_iv;
    private ListView oss_msg_lv;
    private LinearLayout oss_msg_ll;
    private TextView oss_live_time_tv;//回放时间
    private RelativeLayout oss_livefunction_rel;

    private LinearLayout oss_return_ll;
    private LinearLayout oss_date_select_pre_v_ll;
    private LinearLayout oss_date_select_next_v_ll;
    private TextView month_tv;
    private TextView day_tv;
    private RelativeLayout play_back_rel;
    private GridView camera_gv;
    private RelativeLayout pir_num_rel;
    private ImageView pir_battry_img;
    private RelativeLayout return_rel;
    private TextView text_number_new;
    private TextView text_number;
    private ImageView tipImgView;
    private RelativeLayout velbevo_title_bar_rl;
    private LiveFunctionAdapter mLiveFunctionAdapter;
    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
    private List<LiveFunction> mLiveFunctionList;
    private TextView ptz_zoom_txt;
    private ImageView rightIco;
    private ImageView rightIco3;
    private TextView title;
    private int showPanelSwitch;
    private TextView right2_tv;
    private CameraGridViewAdapter cameraAdapter;
    private EventInfo mCurEventInfo;
    private TextView text_time;
    private int event_timelength;
    private TextView nowTime;
    private TextView totalTime;
    private MyProgressBar mProgressBar;
    private int nowScreenWidth;
    private long nowtime;
    private long itemclicklasttime;
    private boolean isH265;
    private boolean isHorizontal;
    private int monitorNormalVerticalWidth;
    private int screenWidth;
    String endTime;
    private boolean isChangeonConfigChange;
    private String companyCode;
    private ImageView live_sound_vertical_iv;
    private ImageView live_video_img;
    private boolean isDoorBellLive;
    private GLView monitorGlview;
    private ImageView privacy_mode_img;
    private ImageView playback_sound_iv;
    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    private String mDevUID;
    private String mDevUUID;
    private String mConnStatus;
    private DeviceInfo mDevice;
    private MyCamera mMyCamera;
    HorizontalListViewAdapter devicelistViewAdapter;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private RelativeLayout live_preset_vertical_rl;
    private boolean isPrivateMode;
    protected BitMapTimeData mNoteInfoData;
    private RelativeLayout live_soundtrigger_mode_rel;
    private ImageView trigger_enable_iv;
    private TextView trigger_mode1_time_tv;
    private TextView trigger_mode2_time_tv;
    private TextView trigger_mode3_time_tv;
    private TextView trigger_mode1_tv;
    private TextView trigger_mode2_tv;
    private TextView trigger_mode3_tv;
    String startTime;
    private List<String> dataHours;
    private List<String> dataMin;
    private LinearLayout csee_mainpage_ll;
    private boolean willShowH265Monitor;
    private RelativeLayout live_oss_rel;
    private int isReceiveCall;
    private LinearLayout usermanager_ll;
    private ImageView full_screen_iv;

    private SeekBar mSeekBar;
    private  TextView mTime;
    private int size;
    boolean StartisIFrame;
    private boolean isOneShow;
    private boolean isLiving;

    private int deviceZoomValue;
    private float monitorNormalScaleValue;
    private boolean isNeedChangeMonitorScaleData;

    private Handler mZoomHandler;
    private ImageView bt_music_img;
    private String doorbell_time;

    private PopupWindow mPopupWindowSetting;

    /**
     * Rebuilds the whole portrait screen for the current mDevice: it picks a layout, binds views
     * and listeners, and then restores voice, privacy, PTZ and playback state from the fields. It
     * also runs again after a camera switch in the grid, so every step here must cope with running
     * a second time on a freshly inflated layout.
     */
    private void setupViewInPortraitLayout() {
        long tmpTime = System.currentTimeMillis();
        isH265 = mDevice.supportH265();
        willShowH265Monitor = true;
        // These log lines record how long each stage of setup took, in milliseconds since the
        // previous mark.
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        // Keeps the screen on while live video is shown. Full screen is forced by adding
        // FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime) + "  isReceiveCall:" + isReceiveCall);
        tmpTime = System.currentTimeMillis();
        isHorizontal = false;
        // The calling and doorbell layouts need both isReceiveCall == 1 and showCallingViewLive().
        // Otherwise the basic portrait layout is used, and only when one of the two flags below is
        // set.
        if (isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive()) {
            // The doorbell layout is used only when getFgCmosFlip90 is 0. Any other value takes
            // the calling layout, and only the value 1 inflates the smart-lock stubs.
            if (isDoorBellLive && mDevice.getFgCmosFlip90() == 0) {
                setContentView(R.layout.mylayout_m20210508_new_doorbell_velbevo_live_view_portrait);//门铃界面
                setDoorBellLiveView();
            } else {
                setContentView(R.layout.mylayout_m20210508_new_iscalling_live_view_portrait);//接听界面
                if (mDevice.getFgCmosFlip90() == 1) {//智能门锁单独UI
                    ViewStub smartLockBottomViewStub = findViewById(R.id.smartlock_bottom_viewstub);
                    ViewStub smartLockRightViewStub = findViewById(R.id.smartlock_right_viewstub);
                    // Each stub is inflated only if the chosen layout contains it. The bottom-stub
                    // views below are bound only when that stub existed.
                    if (smartLockRightViewStub != null) {
                        smartLockRightViewStub.inflate();
                    }
                    if (smartLockBottomViewStub != null) {
                        smartLockBottomViewStub.inflate();
                        usermanager_ll = findViewById(R.id.usermanager_ll);//用户管理按键
                        usermanager_ll.setOnClickListener(mDeviceSettingOnClick);

                        lock_open_iv_rl = findViewById(R.id.lock_open_iv_rl);//开锁按键
                        lock_open_iv_rl.setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                        velbevo_title_bar_rl = findViewById(R.id.velbevo_title_bar_rl);
                        // The unlock button is shown only when getFgSupportDbFpLock is 1. Any
                        // other value hides it.
                        if (mDevice.getFgSupportDbFpLock() == 1) {
                            lock_open_iv_rl.setVisibility(View.VISIBLE);
                        } else {
                            lock_open_iv_rl.setVisibility(View.GONE);
                        }
                        pir_num_rel = findViewById(R.id.pir_num_rel);
                        live_loudspeaker_iv = findViewById(R.id.live_loudspeaker_iv);

                        cloud_msg_ll = findViewById(R.id.cloud_msg_ll);
                        cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
                        findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
                    }
                    live_title= findViewById(R.id.live_title);
                    // mutate() gives this view its own copy of the background before alpha 148 of
                    // 255 is set. Without it, the alpha would also reach other views that share
                    // the same drawable resource.
                    live_title.getBackground().mutate().setAlpha(148);
                    findViewById(R.id.live_sound_vertical_fl).setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                    findViewById(R.id.live_camera_fl).setOnClickListener(MyActivityMix_LiveViewDeDianIPCActivity.this);
                }
                setfullCallView();
            }
        } else if (UIFuntionUtil.useUnCludeKeeperView() || UIFuntionUtil.isOnlyDeDian()) {
            //竖屏基本UI
            setContentView(R.layout.mylayout_m20210508_csee_lowdevice_live_portrait);
            if (UIFuntionUtil.showGridViewCamera() || UIFuntionUtil.isOnlyDeDian()) {//多组切换界面
                initCSeeUI();
                ViewStub cameraViewStub = findViewById(R.id.live_cameragview_viewstub);
                if (cameraViewStub != null) {
                    cameraViewStub.inflate();
                }
                ViewStub soundTriggerStub = findViewById(R.id.soundtrigger_viewstub);//声光报警
                if (soundTriggerStub != null) {
                    soundTriggerStub.inflate();
                    live_soundtrigger_panel_rl = findViewById(R.id.live_soundtrigger_panel_rl);
                }
                // isHorizontal was set to false above, so in this method this branch always runs.
                if (!isHorizontal) {
                    camera_gv = findViewById(R.id.camera_gv);
                    camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            nowtime = System.currentTimeMillis();
                            // 防止快速重复点击
                            if ((nowtime - itemclicklasttime) < 1500) {
                                return;
                            }
                            itemclicklasttime = nowtime;

                            final DeviceInfo clickdevice = MainCameraFragment.DeviceList.get(position);
                            // Tapping the camera that is already playing does nothing, so its
                            // stream is not torn down and restarted.
                            if (clickdevice.UID.equals(mDevUID)) {
                                return;
                            }

                            // Any status other than 2 or 8 starts a reconnect instead of a switch,
                            // and the tap ends there. The current stream and mDevUID stay
                            // untouched until the device reaches status 2 and is tapped again.
                            if (clickdevice.connectionStatus != 2 && clickdevice.connectionStatus != 8) {
                                ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
                                clickdevice.connect_count = 0;
                                // The UID and credentials are copied into finals before the worker
                                // thread starts. The thread then uses the values from the moment
                                // of the tap.
                                final String did = clickdevice.UID;
                                final String user = clickdevice.viewAccount;
                                final String pwd = clickdevice.viewPassword;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stop comes before start on the same UID, with a 300 ms
                                        // pause in between. An interrupted sleep is swallowed, and
                                        // StartPPPP still runs.
                                        CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                        try {
                                            Thread.sleep(300);
                                        } catch (Exception e4) {
                                        }
                                        // The status is reset to 0 on the worker thread, not the
                                        // UI thread, just before StartPPPP. Adapters read it on
                                        // the next redraw.
                                        clickdevice.connectionStatus = 0;
                                        LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
                                        CPPPPIPCChannelManagement.getInstance().
                                                StartPPPP(clickdevice.nickName, did, user, pwd, "");
                                    }
                                }).start();

                                if (devicelistViewAdapter != null)
                                    devicelistViewAdapter.notifyDataSetChanged();
                                return;
                            }

                            if (clickdevice.connectionStatus == 8) {
                                // Inside this branch the status is already 8, so this test always
                                // holds. Status 8 opens the new-password dialog and leaves the
                                // current stream running.
                                if (clickdevice.connectionStatus != 2 && clickdevice.connectionStatus == 8) {
                                    showinputNewPWDDialo(clickdevice);
                                    if (devicelistViewAdapter != null) {
                                        devicelistViewAdapter.notifyDataSetChanged();
                                    }
                                    return;
                                }
                            } else if (clickdevice.connectionStatus == 2) {
                                if (mProgressBar != null) {
                                    mProgressBar.show();
                                } else {
                                    mProgressBar = new MyProgressBar(MyActivityMix_LiveViewDeDianIPCActivity.this);
                                    mProgressBar.show();
                                }

                                // The switch order matters. The old stream is stopped while
                                // mDevUID still holds the old UID. Only after that are mDevUID,
                                // mDevice and mMyCamera moved to the tapped device.
                                changeCameraView();
                                // 停止当前设备的直播流
                                CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);

                                if (monitorGlview != null) {
                                    monitorGlview.resetScale();
                                    monitorGlview.setZoomRatio(false);
                                }

                                // Zoom goes back to its starting values (device zoom 10, scale 1).
                                // Pending zoom messages are removed so that a delayed zoom step
                                // for the old camera is not sent to the new one.
                                deviceZoomValue = 10;
                                monitorNormalScaleValue = 1;
                                isNeedChangeMonitorScaleData = false;
                                mZoomHandler.removeCallbacksAndMessages(null);
                                isH265 = clickdevice.supportH265();
                                mDevUID = clickdevice.UID;
                                mDevUUID = clickdevice.UID;
                                mConnStatus = clickdevice.Status;
                                mDevice = clickdevice;

                                if (CPPPPIPCChannelManagement.getInstance() != null) {
                                    // mMyCamera is looked up only after mDevUID has been
                                    // reassigned, so it refers to the tapped device.
                                    mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                                }

                                if (devicelistViewAdapter != null) {
                                    devicelistViewAdapter.setCurrentUid(mDevUID);
                                }
                                channelSel(1);
                                title.setText(clickdevice.nickName);
                                scannerPhoto();

                                // StartisIFrame is cleared before the screen is rebuilt, so the
                                // new stream's frames are checked again from the start.
                                StartisIFrame = false;
                                // Calls this method recursively from inside its own grid listener.
                                // setContentView replaces every view, and a new grid, adapter and
                                // listener are created. cameraAdapter below therefore refers to
                                // the new adapter.
                                setupViewInPortraitLayout();

                                // These run after the rebuild. They mark the new UID as playing in
                                // the new adapter and drop the note data of the previous camera.
                                isOneShow = true;
                                cameraAdapter.setPlayingUID(mDevUID);
                                mNoteInfoData = null;
                            }
                        }
                    });
                    // The adapter is created after the listener is attached. A tap cannot arrive
                    // before the grid is shown, so cameraAdapter is set by then.
                    cameraAdapter = new CameraGridViewAdapter(this);
                    camera_gv.setAdapter(cameraAdapter);
                    // Six or fewer devices use a 2-column grid, and more use 3. For example, 6
                    // devices fill 3 rows of 2, and 7 devices use 3 columns. setChange receives 1
                    // or 0 to match.
                    if (MainCameraFragment.DeviceList.size() <= 6) {
                        camera_gv.setNumColumns(2);
                        cameraAdapter.setChange(1);
                    } else {
                        camera_gv.setNumColumns(3);
                        cameraAdapter.setChange(0);
                    }
                    cameraAdapter.setData(MainCameraFragment.DeviceList);
                    cameraAdapter.setPlayingUID(mDevUID);
                    live_cameralist_panel_ll = (LinearLayout) findViewById(R.id.live_cameralist_panel_ll);
                    live_cameralist_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
                }
            }
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();

        isChangeonConfigChange = true;

        if (UIFuntionUtil.useKannSky()) {


            live_video_img = findViewById(R.id.live_video_img);
            edit_init_pwd_img= findViewById(R.id.edit_init_pwd_img);
            // The edit-initial-password icon appears only when the view password equals "admin".
            // It is never hidden here, but a rebuild inflates a fresh layout anyway.
            if ("admin".equals(mDevice.viewPassword)){
                edit_init_pwd_img.setVisibility(View.VISIBLE);
            }
            edit_init_pwd_img.setOnClickListener(this);

        }



        nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The tip shows only while the preference is still true and the tip view has not been
        // bound yet. Because tipImgView stays non-null, a rebuild after a camera switch will not
        // show it again.
        if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
            tipImgView = (ImageView) findViewById(R.id.tip_iv);
            if (tipImgView != null) {
                // Orientation is locked to portrait while the tip is visible. It goes back to
                // sensor orientation only when the tip is finally dismissed.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // The tag records whether a second tip page remains. true means the first tap
                // switches to the gestures image. false means the next tap dismisses the tip and
                // saves the preference.
                tipImgView.setTag(true);
                tipImgView.setVisibility(View.VISIBLE);
                if (UIFuntionUtil.isKeeperplus() || "29".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
                    tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                    // In this branch the gestures image is shown first with the tag false, so a
                    // single tap dismisses the tip.
                    tipImgView.setTag(false);
                } else {
                    boolean flag = MyActivityMix_UbiaApplication.getInstance().isChinaSetting();
                    if (!flag) {
                        tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
                    }
                }
                tipImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((boolean) tipImgView.getTag()) {
                            tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
                            tipImgView.setTag(false);
                        } else {
                            // The preference is written only at final dismissal. Leaving the
                            // screen with the tip still open shows it again next time.
                            PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            tipImgView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        text_number = (TextView) findViewById(R.id.text_number);
        text_number.setVisibility(View.VISIBLE);
        pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
        ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
        text_time = (TextView) findViewById(R.id.text_time);
        if (rightIco != null) {
            rightIco.setVisibility(View.VISIBLE);
        }
        if (text_number != null) {
            text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }

        if (text_number_new != null) {
            text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
        }
        bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
        // Same as the title bar: the background is mutated before alpha 100 of 255 is set, so the
        // shared drawable is left unchanged.
        bottom_menu_ll.getBackground().mutate().setAlpha(100);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        initView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        updateVRmodeView(mDevice);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        initYLianPortraitView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        if (UIFuntionUtil.showLiveMusic()) {
            initMusicPanelView();
        }
        setRegulate();

        findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
        bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
        if (bt_music_img != null) {
            ((AutoChangeThemeImageView) bt_music_img).setCanFresh(true);
            bt_music_img.setOnTouchListener(this);
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        // The two music status queries are skipped for low-power devices.
        if (!mDevice.isLowPowerDevice) {
            CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
            CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
        }

        // The voice-off icon is used for these product flags only when getFgCmosFlip90 is 0.
        if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                || UIFuntionUtil.isOnlyDeDian())
                && mDevice.getFgCmosFlip90() == 0) {
            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
            ((AutoChangeThemeImageView) live_sound_vertical_iv).setCanFresh(true);
        }

        if (UIFuntionUtil.showSoundTriggerView()) {//声光报警UI
            if (mDevice.xha_alarm_v1 == 1) {
                live_soundtrigger_mode_rel = (RelativeLayout) findViewById(R.id.live_soundtrigger_mode_rel);
                live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
                live_soundtrigger_mode_rel.setOnClickListener(this);
                trigger_enable_iv = findViewById(R.id.trigger_enable_iv);
                trigger_mode1_time_tv = (TextView) findViewById(R.id.trigger_mode1_time_tv);
                trigger_mode1_tv = (TextView) findViewById(R.id.trigger_mode1_tv);
                View trigger_ll = findViewById(R.id.trigger_ll);
                if (trigger_ll != null)
                    trigger_ll.setVisibility(View.GONE);

                trigger_mode1_time_tv.setOnClickListener(this);
                trigger_mode1_tv.setOnClickListener(this);
                trigger_enable_iv.setOnClickListener(this);
                // Every mode starts with the full day, 0 to 24*60*60 = 86400 seconds, formatted
                // without seconds for start and end.
                startTime = DateUtils.localSecToTimeNoSec(0);
                endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
                trigger_mode1_time_tv.setText(startTime + "-" + endTime);
                // The lists are cleared before filling, so running this method again does not
                // duplicate entries. The loop fills dataHours with "00" to "23" (24 items) and
                // dataMin with "00" to "59" (60 items), zero-padded below 10.
                dataHours.clear();
                dataMin.clear();
                for (int i = 0; i < 60; i++) {
                    if (i < 24)
                        dataHours.add(i < 10 ? ("0" + i) : ("" + i));
                    dataMin.add(i < 10 ? ("0" + i) : ("" + i));
                }
                trigger_mode2_time_tv = (TextView) findViewById(R.id.trigger_mode2_time_tv);
                trigger_mode2_tv = (TextView) findViewById(R.id.trigger_mode2_tv);
                trigger_mode2_time_tv.setOnClickListener(this);
                trigger_mode2_tv.setOnClickListener(this);
                startTime = DateUtils.localSecToTimeNoSec(0);
                endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
                trigger_mode2_time_tv.setText(startTime + "-" + endTime);

                trigger_mode3_time_tv = (TextView) findViewById(R.id.trigger_mode3_time_tv);
                trigger_mode3_tv = (TextView) findViewById(R.id.trigger_mode3_tv);
                trigger_mode3_time_tv.setOnClickListener(this);
                trigger_mode3_tv.setOnClickListener(this);
                startTime = DateUtils.localSecToTimeNoSec(0);
                endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
                trigger_mode3_time_tv.setText(startTime + "-" + endTime);
                // The local mode UI is set first. The device's stored trigger settings are then
                // requested, and the reply can overwrite these defaults.
                setSoundTriggerMode();
                CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0);
            }
        }
        // 是否显示隐私模式  true 显示
        if (UIFuntionUtil.needPrivateView(mDevice)) {
            LogHelper.d("显示隐私模式");
            live_camera_iv = findViewById(R.id.live_camera_iv);
            if (live_camera_iv != null) {
                live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
                ((AutoChangeThemeImageView) live_camera_iv).setCanFresh(true);
                ((AutoChangeThemeImageView) live_camera_iv).setOnTouchListener(this);
            } else
                findViewById(R.id.live_camera_fl).setOnClickListener(this);
            live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
            live_privacy_mode_rel.setOnClickListener(this);
            live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
            if (isPrivateMode) {
                if (live_privacy_mode_iv != null)
                    live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);

                if (privacy_mode_img != null)
                    privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            } else {
                if (live_privacy_mode_iv != null)
                    live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);

                if (privacy_mode_img != null)
                    privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
            }
            if (mDevice != null) {
                mDevice.getP2pVersion();
            }
            live_privacy_mode_rel.setVisibility(View.GONE);
        } else {
            live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
            live_privacy_mode_rel.setOnClickListener(this);
            live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
            if (live_privacy_mode_rel != null)
                live_privacy_mode_rel.setVisibility(View.GONE);
            if (live_privacy_mode_iv != null)
                live_privacy_mode_iv.setVisibility(View.GONE);
        }
        // When the device supports white light, the privacy row stays hidden and the white-light
        // row is shown in its place, if the layout has one.
        if (mDevice.getFgSupportWhiteLight() == 1) {
            if (live_privacy_mode_rel != null)
                live_privacy_mode_rel.setVisibility(View.GONE);
            RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_vertical_rl != null) {
                live_wihtelight_vertical_rl.setVisibility(View.VISIBLE);
                live_wihtelight_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
            }
        } else {
            RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
            if (live_wihtelight_vertical_rl != null)
                live_wihtelight_vertical_rl.setVisibility(View.GONE);
        }
        findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
        mTime = (TextView) findViewById(R.id.mytime);
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        // Speaker and mic icons follow two flags. IsmVoiceComeFromDev means device audio is
        // playing, and IsmVoiceGotoDev means phone audio is being sent. With neither set, all talk
        // is stopped. Otherwise each of the three combinations has its own icon set per layout
        // type.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            // 未通话时显示静音状态
            if ((!UIFuntionUtil.useUnCludeKeeperView() && !MyActivityMix_UbiaApplication.isVersionNameSub("46")
                    && !UIFuntionUtil.isOnlyDeDian()) || isHorizontal) {
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            } else if (mDevice.getFgCmosFlip90() == 0) {
                live_sound_vertical_iv.setOnTouchListener(this);
            } else if (mDevice.getFgCmosFlip90() == 1) {
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            }
            StopAllSpeak();
        } else {
            // 双方通话
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                        || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal
                        && mDevice.getFgCmosFlip90() == 0) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                } else {
                    if (isShowCallView()) {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
                    } else {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
                    }
                }
            }
            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                        || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal
                        && mDevice.getFgCmosFlip90() == 0) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                    if (live_btn_cctv_phonetics_iv != null) {
                        // The talk button background is swapped for the voice animation and
                        // started while the phone is sending audio. The cast assumes
                        // csee_voice_state is an animation-list drawable.
                        live_btn_cctv_phonetics_iv.setBackgroundResource(R.anim.csee_voice_state);
                        AnimationDrawable animationDrawable = (AnimationDrawable) live_btn_cctv_phonetics_iv.getBackground();
                        animationDrawable.start();
                    }
                } else {
                    if (isShowCallView()) {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                    } else {
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                    }
                }
            }
            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")
                        || UIFuntionUtil.isOnlyDeDian()) && !isHorizontal
                        && mDevice.getFgCmosFlip90() == 0) {
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
                    playback_sound_iv.setImageResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    if (live_btn_cctv_phonetics_iv != null) {
                        live_btn_cctv_phonetics_iv.setBackgroundResource(R.anim.csee_voice_state);
                        AnimationDrawable animationDrawable = (AnimationDrawable) live_btn_cctv_phonetics_iv.getBackground();
                        animationDrawable.start();
                    }
                } else {
                    if (isShowCallView()) {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                    } else {
                        live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                    }
                }
            }
            // The lock mute icon shows the pressed state whenever the phone is not sending audio.
            if (lock_mute_iv != null) {
                if (!IsmVoiceGotoDev) {
                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
                } else {
                    lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
                }
            }
        }
        // 是否显示云台控件
        if (alwaysShowPtzUI()) {
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.VISIBLE);
            if (csee_mainpage_ll != null)
                csee_mainpage_ll.setVisibility(View.VISIBLE);
        } else {
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.GONE);
            if (csee_mainpage_ll != null)
                csee_mainpage_ll.setVisibility(View.GONE);
        }

        // Any open settings popup is closed, because the views it was anchored to were just
        // replaced.
        if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing())
            mPopupWindowSetting.dismiss();
        if (title != null && mDevice != null && mDevice.nickName != null)
            title.setText(mDevice.nickName);

        // The right icon is hidden for company code "23" or version sub "29".
        if ("23".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("29")) {
            if (rightIco != null) {
                rightIco.setVisibility(View.GONE);
            }
        }
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();
        setImg_control_runrefresh();
        // The portrait monitor width is taken from screenWidth as it stands when setup runs.
        monitorNormalVerticalWidth = screenWidth;
        // For version sub "13" the side panels and the playback panel are hidden.
        if (MyActivityMix_UbiaApplication.versionNameSub.equals("13")) {
            showOtherPanel(false);
            live_playback_panel_ll.setVisibility(View.GONE);
        }

        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();

        if (UIFuntionUtil.isKeeperplus()) {
            nowTime = (TextView) findViewById(R.id.nowTime);
            totalTime = (TextView) findViewById(R.id.totalTime);
            mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
            right2_tv = (TextView) findViewById(R.id.right_tv);
            right2_tv.setTextSize(12);
            play_back_rel = (RelativeLayout) findViewById(R.id.play_back_rel);
            setUpBottomView();

            // Playback fields are shown only when not live and an event is selected. The duration
            // is formatted from event_timelength in seconds.
            if (!isLiving && mCurEventInfo != null) {
                play_back_rel.setVisibility(View.VISIBLE);
                right2_tv.setVisibility(View.GONE);
                totalTime.setText(DateUtils.secToTime(event_timelength));
                if (text_number != null) {
                    text_number.setVisibility(View.VISIBLE);
                    // eventStartTime is in seconds. Multiplying by 1000L makes the result a long,
                    // so large values do not overflow an int. For example, 1,700,000,000 s becomes
                    // 1,700,000,000,000 ms.
                    text_number.setText(DateUtils.getStringTime(mCurEventInfo.eventStartTime * 1000L,
                            "yyyy-MM-dd HH:mm:ss"));
                }
            }
            oss_msg_lv = (ListView) findViewById(R.id.oss_msg_lv);
            oss_msg_ll = (LinearLayout) findViewById(R.id.oss_msg_ll);
            mKeeperplusDoorBellPlayBackEventAdapter = new KeeperplusDoorBellPlayBackEventAdapter(this);
            mKeeperplusDoorBellPlayBackEventAdapter.setDeviceInfo(mDevice);
            oss_msg_lv.setAdapter(mKeeperplusDoorBellPlayBackEventAdapter);
            oss_msg_lv.setOnItemClickListener(this);
            live_oss_rel = (RelativeLayout) findViewById(R.id.live_oss_rel);

            oss_return_ll = (LinearLayout) findViewById(R.id.oss_return_ll);
            oss_date_select_pre_v_ll = (LinearLayout) findViewById(R.id.oss_date_select_pre_v_ll);
            oss_date_select_next_v_ll = (LinearLayout) findViewById(R.id.oss_date_select_next_v_ll);
            oss_livefunction_rel = (RelativeLayout) findViewById(R.id.oss_livefunction_rel);
            oss_live_time_tv = (TextView) findViewById(R.id.oss_live_time_tv);

            // doorbell_time keeps its earlier value across rebuilds. Only the first time does it
            // start as the current local time.
            if (!StringUtils.isEmpty(doorbell_time)) {
                oss_live_time_tv.setText(doorbell_time);
            } else {
                doorbell_time = DateUtils.getLocalTime(System.currentTimeMillis());
                oss_live_time_tv.setText(doorbell_time);
            }
            oss_live_time_tv.setOnClickListener(this);

            month_tv = (TextView) findViewById(R.id.month_tv);
            day_tv = (TextView) findViewById(R.id.day_tv);
            date_ll = (RelativeLayout) findViewById(R.id.date_ll);
            date_ll.setOnClickListener(this);
            oss_return_ll.setOnClickListener(this);
            oss_date_select_pre_v_ll.setOnClickListener(this);
            oss_date_select_next_v_ll.setOnClickListener(this);
            findViewById(R.id.title_line).setVisibility(View.GONE);

            return_rel = (RelativeLayout) findViewById(R.id.return_rel);

            hd_vga_rel = (LinearLayout) findViewById(R.id.hd_vga_rel);
            if (UIFuntionUtil.isKeeperplus()) {
                if (hd_vga_rel != null)
                    hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);

                if (return_rel != null)
                    return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
            }
            functionGL = (GridView) findViewById(R.id.function_gl);
            mLiveFunctionAdapter = new LiveFunctionAdapter(this);
            functionGL.setAdapter(mLiveFunctionAdapter);
            functionGL.setOnItemClickListener(this);
            functionGL.setOnItemLongClickListener(this);
            findViewById(R.id.return_ll).setOnClickListener(this);
            full_screen_iv.setOnClickListener(this);
            rightIco3.setVisibility(View.GONE);
            // showPanelSwitch 104 hides the function grid and the quality row and shows the return
            // row. The value 102 does the same but shows the grid with the list cleared before the
            // record and snapshot items are set.
            if (showPanelSwitch == 104) {
                functionGL.setVisibility(View.GONE);
                hd_vga_rel.setVisibility(View.GONE);
                return_rel.setVisibility(View.VISIBLE);
            }
            // The Keeper Plus live data is initialised between the two panel checks, so the 102
            // branch clears whatever this call placed in mLiveFunctionList.
            initKeeperLivePlusData();
            if (showPanelSwitch == 102) {
                functionGL.setVisibility(View.VISIBLE);
                hd_vga_rel.setVisibility(View.GONE);
                return_rel.setVisibility(View.VISIBLE);
                mLiveFunctionList.clear();
                recordeAndZhuaPaiUI();
            }
        }
        setKeeperPlusView();
        LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - tmpTime));
        tmpTime = System.currentTimeMillis();

        // The doorbell UI adjustments run last, after every other view state has been applied.
        if (isDoorBellLive) {
            keepVelbevoDoorBellUI();
        }
    }


}
