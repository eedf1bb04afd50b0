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
import androidx.recyclerview.widget.LinearLayoutManager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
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
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
        AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult
        , AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
        RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface {
    private FrameLayout autoptz_fl;
    private boolean isH265;
    private FrameLayout live_other_choose_fl;
    private LinearLayout live_playback_panel_ll;
    private LinearLayout live_preset_panel_ll;
    private long itemclicklasttime;
    private RelativeLayout live_preset_vertical_rl;
    private RelativeLayout bottom_menu_rl;
    private LinearLayout csee_mainpage_ll;
    private RelativeLayout csee_ptz_rel;
    private ImageView csee_control_narrow_img;
    private ImageView csee_control_amplification_img;
    private LinearLayout preset_information_ll;
    private LinearLayout ptz_information_ll;
    private TextView show_preset_show_tv;
    private boolean openPlayBackFromHorizontal;
    private TextView show_ptz_show_tv;
    private boolean isHorizontal;//是否是横屏
    private LinearLayout add_preset_ll;
    private TextView show_ptzlr_tv;
    private ListView liv_preset_lv;
    private LinearLayout no_preset_tips_ll;
    private TextView getting_preset_tip;
    private ImageView autoptz_iv;
    private LinearLayout music_ll;
    private int showPanelSwitch;
    private ImageView device_list_img;
    private ImageView pane_viedo_playbackdown_iv;
    private SwipeRecyclerView event_log_listview;
    private LinearLayout loading_event_logs_ll;
    private ImageView event_logs_empty_img;
    private boolean isOneShow;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private LinearLayoutManager mLayoutManager;
    private ImageView music_img;
    private MyCamera mMyCamera;
    private String mDevUUID;
    private TextView title;
    private ImageView live_btn_cctv_phonetics_iv;
    private LinearLayout device_list_ll;
    HorizontalListViewAdapter devicelistViewAdapter;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    private boolean isDoorBellLive;
    HorizontalListView devices_horizontall;
    private ImageView photo_album_img;
    private MyProgressBar mProgressBar;
    FrameLayout live_loudspeaker_fl;
    private LinearLayout live_music_ll;
    private RelativeLayout live_other_panel_rl;
    private String mDevUID;
    private int screenHeight;

    private String mConnStatus;
    private DeviceInfo mDevice;
    private long nowtime;
    PresetAdapter mPresetAdapter;
    int[] width;
    int[] height;
    private int size;
    boolean StartisIFrame;
    DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;

    /**
     * Builds the portrait live-view layout: inflates the playback and preset stubs, optionally
     * wires the horizontal device strip, then binds panels and scales the bottom menu to the
     * screen height. Reads mDevice without a null check, so mDevice must be set before this runs.
     */
    private void initYLianPortraitView() {
        // A ViewStub can be inflated only once; after inflation findViewById no longer finds it,
        // so the null check makes repeated calls skip inflation instead of failing.
        ViewStub viewStub = (ViewStub) findViewById(R.id.live_playback_viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }

        ViewStub live_preset_panel_viewstub = (ViewStub) findViewById(R.id.live_preset_panel_viewstub);
        if (live_preset_panel_viewstub != null) {
            live_preset_panel_viewstub.inflate();
        }
        live_music_ll = (LinearLayout) findViewById(R.id.live_music_ll);
        if (UIFuntionUtil.showHorDevicelist()) {
            devices_horizontall = (HorizontalListView) findViewById(R.id.devices_horizontall);
            // The click handling and adapter are wired only for these two version codes; every
            // other code leaves the strip hidden with no adapter.
            if (MyActivityMix_UbiaApplication.versionNameSub.equals("16")
                    || MyActivityMix_UbiaApplication.versionNameSub.equals("27")
                    ) {
                // The strip is hidden even here; the size check below hides it again when there is
                // at most one device, and nothing in this method makes it visible.
                devices_horizontall.setVisibility(View.GONE);

                devicelistViewAdapter = new HorizontalListViewAdapter(this);
                devicelistViewAdapter.notifyDataSetChanged();
                devices_horizontall.setAdapter(devicelistViewAdapter);
                if (MainCameraFragment.DeviceList.size() <= 1) {
                    devices_horizontall.setVisibility(View.GONE);
                }

                devices_horizontall.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Debounce: a click within 1500 ms of the last accepted one is dropped.
                        // Only accepted clicks move itemclicklasttime, so rapid taps cannot keep
                        // pushing the window forward.
                        nowtime = System.currentTimeMillis();
                        if (nowtime - itemclicklasttime < 1500) {
                            return;
                        } else {
                            itemclicklasttime = nowtime;
                        }

                        // position indexes the shared MainCameraFragment.DeviceList, so the
                        // adapter must hold that same list in the same order; sortCamera below
                        // sorts it before setData.
                        final DeviceInfo clickdevice = MainCameraFragment.DeviceList.get(position);
                        // Tapping the device already shown does nothing.
                        if (clickdevice.UID.equals(mDevUID) )
                            return;
                        // Any status other than 2 or 8 triggers a reconnect and stays on the
                        // current camera. 8 leads to the new-password dialog and 2 switches the
                        // live view.
                        if(clickdevice.connectionStatus != 2 && clickdevice.connectionStatus != 8) {
                            ToastUtils.showLong(MyActivityMix_LiveViewDeDianIPCActivity.this, getString(R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS));
                            // The connect counter is cleared so the new attempt starts from zero.
                            clickdevice.connect_count = 0;
                            // The credentials are copied into finals first because the worker
                            // thread below can only capture final locals.
                            final String did = clickdevice.UID;
                            final String user = clickdevice.viewAccount;
                            final String pwd = clickdevice.viewPassword;

                            // Stop and start run on a worker thread so the 300 ms pause and the
                            // connection calls do not block the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
                                    try {
                                        // Pause between StopPPPP and StartPPPP so the old session
                                        // can shut down first. An interruption only shortens the
                                        // pause.
                                        Thread.sleep(300);
                                    } catch (Exception e) {
                                    }
                                    // Status is reset to 0 before StartPPPP, so the list shows a
                                    // fresh connection state rather than the old failure.
                                    clickdevice.connectionStatus = 0;
                                    LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
                                    CPPPPIPCChannelManagement.getInstance().StartPPPP(clickdevice.nickName, did, user, pwd, "");
                                }
                            }).start();
                            if (devicelistViewAdapter != null) {
                                devicelistViewAdapter.notifyDataSetChanged();
                            }
                            return;
                        } else if(clickdevice.connectionStatus == 8){
                            // Inside this branch the status is already 8, so this test is always
                            // true.
                            if(clickdevice.connectionStatus != 2 && clickdevice.connectionStatus == 8) {
                                showinputNewPWDDialo(clickdevice);
                                if (devicelistViewAdapter != null) {
                                    devicelistViewAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        }else if(clickdevice.connectionStatus == 2){


                        // The progress bar is reused if it exists, otherwise created, so there is
                        // at most one instance.
                        if(mProgressBar != null){
                            mProgressBar.show();
                        }else{
                            mProgressBar = new MyProgressBar(MyActivityMix_LiveViewDeDianIPCActivity.this);
                            mProgressBar.show();
                        }
                        changeCameraView();

                        // The stream is stopped while mDevUID still holds the old UID. Doing it
                        // after the reassignment below would stop the newly selected device
                        // instead.
                        CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
                        isH265 = clickdevice.supportH265();

                        // Both UID fields and mDevice must switch together, because dealData,
                        // initData and the calls after them read these fields.
                        mDevUID = clickdevice.UID;
                        mDevUUID = clickdevice.UID;
                        mConnStatus = clickdevice.Status;
                        mDevice = clickdevice;
                        if (CPPPPIPCChannelManagement.getInstance() != null) {
                            // mMyCamera is looked up only after mDevUID holds the new UID.
                            mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
                        }
                        if (devicelistViewAdapter != null) {
                            devicelistViewAdapter.setCurrentUid(mDevUID);
                        }
                        dealData();
                        initData();

                            // Low-power devices skip channelSel(1).
                            if (!mDevice.isLowPowerDevice) {
                                channelSel(1);
                            }
                            title.setText(clickdevice.nickName);
                            scannerPhoto();
                            // Clearing StartisIFrame and setting isOneShow presumably lets the new
                            // stream's first frame be treated as a fresh start.
                            StartisIFrame = false;
                            isOneShow = true;
                        }

                    }
                });
            } else {
                devices_horizontall.setVisibility(View.GONE);
            }
            // The list is sorted before it reaches the adapter, so the positions handed to
            // onItemClick match DeviceList.get(position).
            CameraDataUtil.sortCamera();
            if (devicelistViewAdapter != null) {
                devicelistViewAdapter.setData(MainCameraFragment.DeviceList);
                devicelistViewAdapter.setCurrentUid(mDevUID);
            }
        }
        live_playback_panel_ll = (LinearLayout) findViewById(R.id.live_playback_panel_ll);
        live_playback_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
        live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
        bottom_menu_rl = (RelativeLayout) findViewById(R.id.bottom_menu_rl);
        live_loudspeaker_fl = (FrameLayout) findViewById(R.id.live_loudspeaker_fl);
        event_log_listview = (SwipeRecyclerView) findViewById(R.id.event_log_listview);
        if (null != event_log_listview) {
            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The event log list scrolls vertically.
            event_log_listview.setLayoutManager(mLayoutManager); // 布局管理器。
            mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(this);
            // The adapter gets mDevUID as it is now. The device-strip click path changes mDevUID
            // later without calling setUid again.
            mDedianPlaybackEventAdapter.setUid(mDevUID);
            mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);

            event_log_listview.setAdapter(mDedianPlaybackEventAdapter); // 设置Adapter。

            loading_event_logs_ll = (LinearLayout) findViewById(R.id.loading_event_logs_ll);
            event_logs_empty_img = (ImageView) findViewById(R.id.event_logs_empty_img);
        }
        // In portrait, for these UI variants, the talk control is the phonetics icon; everywhere
        // else, including landscape, the loudspeaker frame handles speaking.
        if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46") || UIFuntionUtil.isOnlyDeDian())
                && !isHorizontal) {
            live_btn_cctv_phonetics_iv = (ImageView) findViewById(R.id.live_btn_cctv_phonetics_iv);
            setlive_btn_cctv_phonetics_iv_Speaking();

        } else {
            setlive_loudspeaker_fl_Speaking();
        }
        live_other_choose_fl = (FrameLayout) findViewById(R.id.live_other_choose_fl);
        if (!UIFuntionUtil.useDirectSetting()) {
            initSettingPanelView();
        }
        if (UIFuntionUtil.useKannSky() && null != live_other_choose_fl) {
            live_other_choose_fl.setOnClickListener(this);
        }
        live_other_panel_rl = (RelativeLayout) findViewById(R.id.live_other_panel_rl);
        // Unlike the optional views around it, viedo_playback_ll is used without a null check, so
        // the layout must contain it.
        findViewById(R.id.viedo_playback_ll).setOnClickListener(mDeviceSettingOnClick);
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
        //主屏预置位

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
        liv_preset_lv.setAdapter(mPresetAdapter);
        no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
        getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
        add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
        add_preset_ll.setOnClickListener(this);
        autoptz_fl = (FrameLayout) findViewById(R.id.autoptz_fl);
        autoptz_iv = (ImageView) findViewById(R.id.autoptz_iv);
        show_ptzlr_tv = (TextView) findViewById(R.id.show_ptzlr_tv);
        if (autoptz_fl != null && autoptz_iv != null) {
            // Only devices reporting PTZ cruise support (flag 1) keep the auto-PTZ controls. Every
            // other value hides both views.
            if (mDevice.getFgCfgPtzcruise() == 1) {
            } else {
                autoptz_fl.setVisibility(View.GONE);
                autoptz_iv.setVisibility(View.GONE);
            }
        }
        // Left/right scan is shown only when the device reports flag 1.
        if (show_ptzlr_tv != null ) {
            if(mDevice.getFgCfgPtzLr_scan() == 1){
                show_ptzlr_tv.setVisibility(View.VISIBLE);
            }else {
                show_ptzlr_tv.setVisibility(View.GONE);
            }
            show_ptzlr_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the inverse of the current left/right scan enable flag (1 becomes 0,
                    // anything else becomes 1).
                    CPPPPIPCChannelManagement.getInstance().setDevicePTZAutoRL(mDevUID,mDevice.getGetFgCfgPtzLr_scan_enable() == 1 ? 0 : 1);
                    int i = mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1;
                    setShow_ptzlr_tv(i);

                    // Settings are requested again so the device flags in mDevice catch up after
                    // the toggle.
                    CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
                }
            });
        }

        if (alwaysShowPtzUI()) {
            add_preset_ll.setVisibility(View.VISIBLE);
            if (null != live_preset_vertical_rl) {
                live_preset_vertical_rl.setVisibility(View.VISIBLE);
            }
            if (null != csee_mainpage_ll) {
                csee_mainpage_ll.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != live_preset_vertical_rl) {
                live_preset_vertical_rl.setVisibility(View.GONE);
            }
            if (null != csee_mainpage_ll) {
                csee_mainpage_ll.setVisibility(View.GONE);
            }
        }
        showPresetListInfo();
        // When playback was opened from landscape and we are now in portrait with the playback
        // panel hidden, panel 102 is reopened once and the flag is cleared so it happens only
        // once.
        if (!isHorizontal && live_playback_panel_ll.getVisibility() == View.GONE && openPlayBackFromHorizontal) {
            panelSwitch(102);
            openPlayBackFromHorizontal = false;
        } else {
            panelSwitch(showPanelSwitch);
            // Default bottom panel height is 200 px. The branches below scale it by screen height.
            ViewGroup.LayoutParams layoutParams =  live_other_panel_rl.getLayoutParams();
            layoutParams.height = 200;

            int margin  = 20;
            int iconSize = 80;
            float f = screenHeight;
            if (screenHeight < 1280) {
                // Scale factor is screenHeight/1280 rounded to one decimal, times 1.2. Example:
                // 960 gives 960/1280*12 = 9, so f = 0.9, margin 18, icons 72, panel 99.
                f = (float) Math.round(f / 1280 * 12) / 10;
                margin = (int)(margin * f);
                iconSize = (int)(iconSize * f);
                layoutParams.height = (int)(110 * f);
            } else if(screenHeight > 1800 && screenHeight < 1920) {
                // Same rounding against 1920. Example: 1850 gives round(11.5625) = 12, so f = 1.2,
                // margin 24, panel 300, icons 182.
                f = (float) Math.round(f / 1920 * 12) / 10;
                margin = (int)(margin * f);
                layoutParams.height = (int)(250 * f);
                iconSize = (int)(152 * f);

            }
            else if(screenHeight >= 1920){
                // At 1920 and above, fixed sizes are used with no scaling.
                margin = 36;
                iconSize = 152;
                layoutParams.height  = 330;
            }
            // Doorbell live view keeps the layout's own margins and icon sizes.
            if (!isDoorBellLive) {
                if (!UIFuntionUtil.isKeeperplus()) {
                    LinearLayout rl = (LinearLayout) this.findViewById(R.id.music_ll);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
                    // The margin is changed in the existing LayoutParams without calling
                    // setLayoutParams, so it shows at the next layout pass.
                    params.setMargins(0, margin, 0, 0);
                }

                if (viedo_playbackdown_ll != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viedo_playbackdown_ll.getLayoutParams();
                    params.setMargins(0, margin, 0, 0);
                }
                if (device_list_ll != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) device_list_ll.getLayoutParams();
                    params.setMargins(0, margin, 0, 0);
                }
            }
            LinearLayout music_ll = (LinearLayout) this.findViewById(R.id.music_ll);
            // music_ll is always hidden here, whatever margins were set on it above.
            music_ll.setVisibility(View.GONE);
            if (pane_viedo_playbackdown_iv != null&& !isDoorBellLive) {
                if (!UIFuntionUtil.isKeeperplus()) {
                    ViewGroup.LayoutParams params = pane_viedo_playbackdown_iv.getLayoutParams();
                    params.width = iconSize;
                    params.height = iconSize;
                }
            }
            if (photo_album_img != null && !isDoorBellLive) {
                ViewGroup.LayoutParams params = photo_album_img.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }
            if (music_img != null && !isDoorBellLive) {
                ViewGroup.LayoutParams params = music_img.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }
            if (device_list_img != null && !isDoorBellLive) {
                ViewGroup.LayoutParams params = device_list_img.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
            }

        }
    }
}
