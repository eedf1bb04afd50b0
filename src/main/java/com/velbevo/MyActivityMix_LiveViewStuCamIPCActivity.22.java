package com.velbevo;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.CameraDataUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.HorizontalListView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
        getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

    // horizontal
    private boolean isHorizontal, openPlayBackFromHorizontal;
    private TextView title;
    private RelativeLayout bottom_menu_rl;
    private int screenHeight;
    private boolean isSupportPreset;
    private boolean isDoorBellLive;
    private int showPanelSwitch = 0;
    private boolean isOneShow;
    FrameLayout live_loudspeaker_fl;
    private ImageView photo_album_img, music_img;
    private MyProgressBar mProgressBar;

    // preset
    private TextView show_preset_show_tv;
    private TextView show_ptz_show_tv;

    private RelativeLayout live_preset_vertical_rl;
    private ImageView live_btn_cctv_phonetics_iv;
    private LinearLayout live_music_ll;
    private FrameLayout autoptz_fl;
    private ImageView autoptz_iv;
    private TextView show_ptzlr_tv, getting_preset_tip;
    private LinearLayout no_preset_tips_ll, device_list_ll;

    private LinearLayout add_preset_ll;
    private ImageView csee_control_amplification_img;
    private ImageView csee_control_narrow_img;
    private RelativeLayout csee_ptz_rel;
    private ImageView device_list_img;
    HorizontalListViewAdapter devicelistViewAdapter;
    HorizontalListView devices_horizontall;
    private boolean isH265;
    private long itemclicklasttime;
    private ListView liv_preset_lv;
    private FrameLayout live_other_choose_fl;
    private RelativeLayout live_other_panel_rl;
    private LinearLayout live_playback_panel_ll;
    private LinearLayout live_preset_panel_ll;
    private String mDevUID;
    private String mDevUUID;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private MyCamera mMyCamera;
    private LinearLayout music_ll;
    private ImageView pane_viedo_playbackdown_iv;
    private LinearLayout preset_information_ll;
    private LinearLayout ptz_information_ll;
    private String mConnStatus;
    private DeviceInfo mDevice;
    private long nowtime;
    PresetAdapter mPresetAdapter;
    int[] width;
    int[] height;
    private int size;
    boolean StartisIFrame;

    private void initYLianPortraitView() {
        ViewStub live_playback_viewstub = (ViewStub) findViewById(R.id.live_playback_viewstub);
        if (live_playback_viewstub != null) {
            live_playback_viewstub.inflate();
        }
        ViewStub live_preset_panel_viewstub = (ViewStub) findViewById(R.id.live_preset_panel_viewstub);
        if (live_preset_panel_viewstub != null) {
            live_preset_panel_viewstub.inflate();
        }

        live_music_ll = (LinearLayout) findViewById(R.id.live_music_ll);

        if (UIFuntionUtil.showHorDevicelist()) {
            devices_horizontall = (HorizontalListView) findViewById(R.id.devices_horizontall);
            // The horizontal device list only gets an adapter and click handling for version
            // suffixes 16 and 27; otherwise it is hidden and devicelistViewAdapter stays null.
            if (MyActivityMix_UbiaApplication.versionNameSub.equals("16") || MyActivityMix_UbiaApplication.versionNameSub.equals("27")) {
                // The list starts hidden in both branches; the check below only hides it again
                // when there are at most one device.
                devices_horizontall.setVisibility(View.GONE);
                devicelistViewAdapter = new HorizontalListViewAdapter(this);
                devicelistViewAdapter.notifyDataSetChanged();
                devices_horizontall.setAdapter(devicelistViewAdapter);
                if (MainCameraFragment.DeviceList.size() <= 1) {
                    devices_horizontall.setVisibility(View.GONE);
                }
                devices_horizontall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // ignore clicks that follow the previous one within 1.5 s
                        nowtime = System.currentTimeMillis();
                        // Taps closer than 1.5 s apart are dropped, so a rapid double tap cannot
                        // start two camera switches.
                        if (nowtime - itemclicklasttime < 1500) {
                            return;
                        }
                        itemclicklasttime = nowtime;

                        final DeviceInfo clickdevice = MainCameraFragment.DeviceList.get(position);
                        // Tapping the camera that is already shown does nothing.
                        if (clickdevice.UID.equals(mDevUID)) {
                            return;
                        }
                        // Only status 2 or 8 lets the switch go on; any other status restarts the
                        // connection in the background and leaves the current camera on screen.
                        if (clickdevice.connectionStatus == 2 || clickdevice.connectionStatus == 8) {
                        } else {
                            ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS));
                            // The retry counter is reset before reconnecting.
                            clickdevice.connect_count = 0;
                            // The credentials are copied into finals for use by the worker thread.
                            final String did = clickdevice.UID;
                            final String user = clickdevice.viewAccount;
                            final String pwd = clickdevice.viewPassword;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The old session is stopped and given 300 ms before the
                                    // status is reset to 0 and a new session is started; an
                                    // interrupted sleep is ignored and the restart still runs.
                                    CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                    try {
                                        Thread.sleep(300);
                                    } catch (Exception e) {

                                    }
                                    clickdevice.connectionStatus = 0;
                                    LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
                                    CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName, did, user, pwd, "");
                                }
                            }).start();

                            // Refreshed so the list shows the changed status right away.
                            if (devicelistViewAdapter != null) {
                                devicelistViewAdapter.notifyDataSetChanged();
                            }
                            return;
                        }


                        // Status 8 asks for a new password instead of switching cameras.
                        if (clickdevice.connectionStatus == 8) {
                            if (clickdevice.connectionStatus != 2 && clickdevice.connectionStatus == 8) {

                                showinputNewPWDDialo(clickdevice);

                                if (devicelistViewAdapter != null) {
                                    devicelistViewAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        } else if (clickdevice.connectionStatus == 2) {
                            // Status 2 shows the progress bar, creating it on first use, while the
                            // stream is switched.
                            if (mProgressBar != null) {
                                mProgressBar.show();
                            } else {
                                mProgressBar = new MyProgressBar(MyActivityMix_LiveViewStuCamIPCActivity.this);
                                mProgressBar.show();
                            }
                        }


                        // The live stream of the previous UID is stopped before mDevUID is
                        // overwritten, since the call uses the old value.
                        changeCameraView();
                        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(
                                mDevUID);
                        isH265 = clickdevice.supportH265();
                        // mDevUID and mDevUUID both take the clicked UID.
                        mDevUID = clickdevice.UID;
                        mDevUUID = clickdevice.UID;
                        mConnStatus = clickdevice.Status;
                        mDevice = clickdevice;
                        // mMyCamera is only replaced when the manager instance exists.
                        if (CPPPPIPCChannelManagement.getInstance() != null)
                            mMyCamera = CPPPPIPCChannelManagement
                                    .getInstance().getexistCamera(mDevUID);
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.setCurrentUid(mDevUID);
                        }
                        dealData();

                        initData();
                        // Low power devices are not given channel 1 here.
                        if (!mDevice.isLowPowerDevice)
                            channelSel(1);


                        title.setText(clickdevice.nickName);
                        scannerPhoto();
                        // Clearing StartisIFrame and setting isOneShow prepare the view for the
                        // first frame of the new camera.
                        StartisIFrame = false;
                        isOneShow = true;
                    }
                });
            } else {
                devices_horizontall.setVisibility(View.GONE);
            }
            // Sorting happens before the adapter receives the list so it shows the sorted order.
            CameraDataUtil.sortCamera();
            if (devicelistViewAdapter != null) {
                devicelistViewAdapter.setData(MainCameraFragment.DeviceList);
                devicelistViewAdapter.setCurrentUid(mDevUID);
            }
        }
        initStumCamUI();

        live_playback_panel_ll = (LinearLayout) findViewById(R.id.live_playback_panel_ll);
        live_playback_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
        live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
        bottom_menu_rl = (RelativeLayout) findViewById(R.id.bottom_menu_rl);
        live_loudspeaker_fl = (FrameLayout) findViewById(R.id.live_loudspeaker_fl);
        // The speaking button is chosen by layout: the CCTV phonetics icon in portrait for these
        // builds, otherwise the loudspeaker frame.
        if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal) {
            live_btn_cctv_phonetics_iv = (ImageView) findViewById(R.id.live_btn_cctv_phonetics_iv);
            setlive_btn_cctv_phonetics_iv_Speaking();
        } else {
            setlive_loudspeaker_fl_Speaking();
        }
        live_other_choose_fl = (FrameLayout) findViewById(R.id.live_other_choose_fl);
        // The settings panel is only built when direct settings are not used.
        if (!UIFuntionUtil.useDirectSetting()) {
            initSettingPanelView();
        }
        if (UIFuntionUtil.useKannSky()) {
            if (live_other_choose_fl != null)
                live_other_choose_fl.setOnClickListener(this);
        }
        live_other_panel_rl = (RelativeLayout) findViewById(R.id.live_other_panel_rl);
        // These views have no null check, so the layout must contain them.
        findViewById(R.id.viedo_playback_ll)
                .setOnClickListener(mDeviceSettingOnClick);
        LinearLayout viedo_playbackdown_ll = (LinearLayout) findViewById(R.id.viedo_playbackdown_ll);
        if (viedo_playbackdown_ll != null) {
            viedo_playbackdown_ll.setOnClickListener(mDeviceSettingOnClick);
        }
        device_list_img = (ImageView) findViewById(R.id.device_list_img);

        pane_viedo_playbackdown_iv = (ImageView) findViewById(R.id.pane_viedo_playbackdown_iv);
        music_ll = (LinearLayout) findViewById(R.id.music_ll);
        music_ll.setOnClickListener(mDeviceSettingOnClick);
        device_list_ll = (LinearLayout) findViewById(R.id.device_list_ll);
        if (device_list_ll != null) {
            if (UIFuntionUtil.showGridViewCamera()) {
                device_list_ll.setVisibility(View.VISIBLE);
                device_list_ll.setOnClickListener(mDeviceSettingOnClick);
            } else {
                device_list_ll.setVisibility(View.GONE);
            }
        }

        // live_preset_panel_ll is looked up a second time with the same id.
        live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
        live_preset_vertical_rl = (RelativeLayout) findViewById(R.id.live_preset_vertical_rl);
        live_preset_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
        preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
        ptz_information_ll = (LinearLayout) findViewById(R.id.ptz_information_ll);
        show_preset_show_tv = (TextView) findViewById(R.id.show_preset_show_tv);
        show_ptz_show_tv = (TextView) findViewById(R.id.show_ptz_show_tv);
        csee_ptz_rel = (RelativeLayout) findViewById(R.id.csee_ptz_rel);
        csee_control_amplification_img = (ImageView) findViewById(R.id.csee_control_amplification_img);
        csee_control_narrow_img = (ImageView) findViewById(R.id.csee_control_narrow_img);
        initFinCamView();
        show_ptz_show_tv.setOnClickListener(this);
        show_preset_show_tv.setOnClickListener(this);

        liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);
        // mPresetAdapter may still be null here.
        liv_preset_lv.setAdapter(mPresetAdapter);
        no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
        getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
        add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
        add_preset_ll.setOnClickListener(this);

        // point autoRoundTask
        autoptz_fl = (FrameLayout) findViewById(R.id.autoptz_fl);
        autoptz_iv = (ImageView) findViewById(R.id.autoptz_iv);

        show_ptzlr_tv = (TextView) findViewById(R.id.show_ptzlr_tv);

        // The cruise control is hidden unless the device reports cruise support as 1; mDevice must
        // be set before this method runs.
        if (autoptz_fl != null && null != autoptz_iv) {
            if (mDevice.getFgCfgPtzcruise() != 1) {
                autoptz_fl.setVisibility(View.GONE);
                autoptz_iv.setVisibility(View.GONE);
            }
        }

        // The left-right scan control is shown only when the device reports it as 1.
        if (show_ptzlr_tv != null) {
            if (mDevice.getFgCfgPtzLr_scan() == 1) {
                show_ptzlr_tv.setVisibility(View.VISIBLE);
            } else {
                show_ptzlr_tv.setVisibility(View.GONE);
            }

            show_ptzlr_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap toggles the scan enable flag, 1 becomes 0 and anything else becomes
                    // 1, then requests the settings again so the device state is read back.
                    CPPPPIPCChannelManagement.getInstance().setDevicePTZAutoRL(mDevUID, (mDevice.getGetFgCfgPtzLr_scan_enable() == 1) ? 0 : 1);
                    setShow_ptzlr_tv((mDevice.getFgPtzCuriseEnable() != 1) ? 1 : 0);
                    CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                }
            });
        }

        // Presets can be added when presets, a motor or the find camera AP option is present.
        if (isSupportPreset || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
            add_preset_ll.setVisibility(View.VISIBLE);
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.VISIBLE);

        } else {
            if (live_preset_vertical_rl != null)
                live_preset_vertical_rl.setVisibility(View.GONE);
        }

        showPresetListInfo();

        // Returning here skips all the size and margin scaling below, so a view rebuilt to open
        // playback after leaving landscape keeps its layout defaults.
        if (!isHorizontal && live_playback_panel_ll.getVisibility() == View.GONE && openPlayBackFromHorizontal) {
            // The flag is cleared after one use so that later rebuilds fall back to
            // showPanelSwitch.
            panelSwitch(102);
            openPlayBackFromHorizontal = false;
            return;
        } else {
            panelSwitch(showPanelSwitch);
        }
        // scale the live_other_panel_rl height, icon margins and icon size to the screen height
        int singleWidth = 20, iconSize = 80;
        // The three size tiers drive the panel height, icon margins and icon size. Below 1280 px
        // the rate is screenHeight/1280 rounded to one decimal after scaling by 1.2, e.g. 720
        // gives round(6.75)/10 = 0.7, so singleWidth 14, iconSize 56, panel height 77. Heights of
        // exactly 1280..1800 and of 1800 itself keep the defaults 20, 80 and 200.
        ViewGroup.LayoutParams mTemptLp = live_other_panel_rl.getLayoutParams();
        int mFloorHeight = screenHeight;
        float heightRate = screenHeight;
        mTemptLp.height = 200;
        if (mFloorHeight < 1280) {
            heightRate = (float) Math.round(heightRate / 1280 * 12) / 10;
            // The compound assignment casts the float product back to int, truncating toward zero.
            singleWidth *= heightRate;
            iconSize *= heightRate;
            mTemptLp.height = (int) (heightRate * 110);
        } else if (screenHeight > 1800 && screenHeight < 1920) {
            heightRate = (float) Math.round(heightRate / 1920 * 12) / 10;
            singleWidth *= heightRate;
            iconSize = (int) (152 * heightRate);
            mTemptLp.height = (int) (heightRate * 250);
        } else if (screenHeight >= 1920) {
            singleWidth = 36;
            mTemptLp.height = 330;
            iconSize = 152;
        }

        // Doorbell layouts keep their own margins.
        if (!isDoorBellLive) {
            if (!UIFuntionUtil.isKeeperplus()) {
                LinearLayout.LayoutParams paramstemp2 = (LinearLayout.LayoutParams) findViewById(R.id.music_ll).getLayoutParams();
                paramstemp2.setMargins(0, singleWidth, 0, 0);
            }
            if (null != viedo_playbackdown_ll) {
                LinearLayout.LayoutParams paramstemp3 = (LinearLayout.LayoutParams) viedo_playbackdown_ll.getLayoutParams();
                paramstemp3.setMargins(0, singleWidth, 0, 0);
            }

            if (null != device_list_ll) {
                LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) device_list_ll.getLayoutParams();
                params4.setMargins(0, singleWidth, 0, 0);
            }
        }

        // music_ll is hidden after its margin was set, so it takes no space.
        LinearLayout audio_setting_ll = (LinearLayout) findViewById(R.id.music_ll);
        audio_setting_ll.setVisibility(View.GONE);
        // Icons are resized only when present and not in doorbell mode; the playback icon also
        // skips keeper plus builds.
        if (null != pane_viedo_playbackdown_iv && !isDoorBellLive && !UIFuntionUtil.isKeeperplus()) {
            ViewGroup.LayoutParams layoutParams = pane_viedo_playbackdown_iv.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
        if (null != photo_album_img && !isDoorBellLive) {
            ViewGroup.LayoutParams layoutParams = photo_album_img.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
        if (null != music_img && !isDoorBellLive) {
            ViewGroup.LayoutParams layoutParams = music_img.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
        if (null != device_list_img && !isDoorBellLive) {
            ViewGroup.LayoutParams layoutParams = device_list_img.getLayoutParams();
            layoutParams.width = iconSize;
            layoutParams.height = iconSize;
        }
    }
}
