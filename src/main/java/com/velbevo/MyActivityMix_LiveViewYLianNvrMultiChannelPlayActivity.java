/*
 * Shows up to four live channels of one NVR side by side, lets the user choose which child
 * channels to watch, zoom one of them, save a snapshot and browse the saved photos of the selected
 * channel. The NVR is found by the "dev_uid" extra. selectPlayDevices, filled from the picker
 * popup's adapter, is the ordered list whose index decides the slot each channel is drawn in.
 * play() opens and starts a stream for every selected channel and binds it to its GLView, and
 * decoded frames come back through CallBack_H264DecderDate. Link notices pass through
 * callBackMessageNotify to connectionHandler on the main thread.
 */
package com.velbevo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rabbit.yuv2rgb.ShaderManager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.UpdateType;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.SavePhoto;
import com.sylato.util.dpUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

/**
 * Implements the NVR play, audio, timeline and buffer listener interfaces so the channel managers
 * can call back into the screen. Most of those callbacks are empty here. The frame callback,
 * callBackH264Data and callBackMessageNotify are the ones that drive what the user sees.
 */
public class MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
        AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer{
    /**
     * Result code set before finish() when the connection is given up. That happens after more
     * than ten rounds of Reconnectrun, or at once on notice param 9 in connectionHandler.
     */
    public static final int TO_MAINFRAGMENT_PAGE = 1193046;
    /**
     * The four grid views are in slot order, plus one full-area view used while a channel is
     * zoomed. zoomPlay(true) replaces amplification_monitor with a newly built GLView each time,
     * so this field does not keep one instance for the life of the screen.
     */
    private GLView one_monitor, two_monitor, three_monitor, four_monitor, amplification_monitor;
    /**
     * isHorizontal selects the branch that initView, play and onClick take, and the two init
     * methods set it. isAmplification is true between zoomPlay(true) and zoomPlay(false). While it
     * is true, play() re-binds the zoom view and the frame callback also feeds it.
     */
    private boolean isHorizontal = false, isAmplification = false;
    private RelativeLayout title_rel;
    private AlwaysMarqueeTextView one_child_name_tv, two_child_name_tv, three_child_name_tv, four_child_name_tv;
    private RelativeLayout one_child_name_rl, two_child_name_rl, three_child_name_rl, four_child_name_rl;
    private MyProgressBar mProgressBar;
    private ImageView one_connection_status_iv, two_connection_status_iv, three_connection_status_iv, four_connection_status_iv;
    private LinearLayout live_photo_tip_ll, live_photo_panel_ll, monitor_llayout;
    private MultiChannelPlayDeviceAdapter mMultiChannelPlayDeviceAdapter;
    /**
     * The channel whose photos are listed and that savePhoto and zoomPlay work on. scannerPhoto
     * sets it and replayListDevice clears it, so it is null until a slot is picked.
     */
    private DeviceInfo mCurrentSelectedDevice;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    CPPPPChannelManagement channelManagement = CPPPPChannelManagement.getInstance();
    /**
     * chooseNo holds the highlighted slot from 1 to 4, or -1 when none is. streamType is passed
     * unchanged to StartPPPPLivestreamFromNvr and setConversionNvrChannel for every channel.
     */
    private int chooseNo = -1, streamType = 2;
    private RelativeLayout one_child_parent_rlayout, two_child_parent_rlayout, three_child_parent_rlayout, four_child_parent_rlayout;
    /**
     * The NVR host looked up by UID in initData. Its getNvrList() supplies the picker rows. Its
     * UID, account, password and nickname are used to stop streams and to reconnect.
     */
    private DeviceInfo mMainDevice = null;
    /**
     * Channels being watched, in slot order: index 0 draws in one_monitor and index 3 in
     * four_monitor. Only replayListDevice fills it, from the picker, whose adapter refuses a fifth
     * tick.
     */
    private List<DeviceInfo> selectPlayDevices = new ArrayList<DeviceInfo>();
    private TextView title;
    private PopupWindow selectDevicePop;
    private RelativeLayout one_add_rl, two_add_rl, three_add_rl, four_add_rl, live_title;
    private String mDevUID;
    private boolean firstIn = false;
    private ListView live_photo_lv;
    private RelativeLayout rlmonitor;
    /**
     * The last frame taken by savePhoto from the selected slot's view, handed to SavePhoto for
     * storing.
     */
    Bitmap mCurrentInterceptorBitmap = null;
    /**
     * Keeps the screen on and full screen, and closes at once when the intent has no "dev_uid".
     * initData must run before the portrait setup because that setup reads mMainDevice.nickName
     * for the title. That setup sets the layout again and calls play(). With nothing selected yet,
     * play() only hides the four slots and shows the first add button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shader sources are read from resources before the layout holding the GLViews is
        // inflated.
        ShaderManager.loadFromFile(getResources());
        setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_multichannel_portrait);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        mDevUID = getIntent().getStringExtra("dev_uid");
        if (mDevUID == null) {
            finish();
            return;
        }
        initData();
        mProgressBar = new MyProgressBar(this);
        //初始化并且播放
        initYLianMultiChannelPortraitView();
        // Registers for frame and play callbacks. onResume repeats this, and onDestroy clears it.
        channelManagement.setPlayInterface(this);
    }

    /**
     * Looks up the NVR host and installs an Nvr_Manager callback in which only addNvrDevice and
     * channelHasNewChange contain calls. When the NVR reports a change to its children,
     * channelHasNewChange asks channelManagement to fetch that NVR's child list again.
     */
    private void initData() {
        mMainDevice = MainCameraFragment.getexistDevice(mDevUID);
        Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {
            @Override
            public void replaceNvrChildChannel(boolean isTrue) {

            }

            @Override
            public void getNvrDeviceList(String nvrUid, boolean isSuccess, DeviceInfo nvrHost) {

            }

            @Override
            public void nvrChildConectInfo(DeviceInfo nvr, int nvrChildCount) {

            }

            @Override
            public void getNvrChildDeviceConnectionState(String nvrUid, int cord, int channel, int connectState, boolean isNetReconnect) {

            }

            @Override
            public void editNvrDevicePwd(String nvrUid, boolean isSuccess) {

            }

            @Override
            public void startPlayLive(boolean isStartPlay) {

            }

            @Override
            public void getNvrApAccout(String nvrUid, String account, boolean isCallback) {

            }

            @Override
            public void startApConnectionListener(boolean isStart) {

            }

            @Override
            public void delNvrDevice(String nvrUid, boolean isSuccess) {

            }

            @Override
            public void editNvrDevice(String nvrUid, boolean isSuccess) {

            }

            @Override
            public void addNvrDevice(String nvrUid, boolean onLine) {
                MainCameraFragment.getexistDevice(nvrUid);
            }

            @Override
            public void channelHasNewChange(String nvrUid) {
                //子设备列表有更改
                channelManagement.getNvrDeviceList(nvrUid);
            }

            @Override
            public void getNvrInfo(String uid, boolean isSuccess, int cmd, int result) {

            }

            @Override
            public void searchNvrDeviceInfo(boolean isSuccess, DeviceInfo deviceInfo) {

            }


            @Override
            public void getNvrChildDeviceCurrentImg(String uid, int channel, Bitmap img) {

            }
        });
    }

    /**
     * Re-reads every view field after setContentView, because each layout swap creates new views
     * and old references would point at detached ones. It must run after isHorizontal is set for
     * the new orientation. Portrait sets the picker icon on the right button and passes true to
     * setIsHorizontal. Landscape sets the snapshot icon and passes false. All five GLViews get the
     * NVR UID, a zoom limit of 3 and the shared setMyGLViewTouch callback.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        back.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        title = (TextView) findViewById(com.libs.R.id.title);
        one_monitor = (GLView) findViewById(R.id.one_monitor);
        two_monitor = (GLView) findViewById(R.id.two_monitot);
        three_monitor = (GLView) findViewById(R.id.three_monitor);
        four_monitor = (GLView) findViewById(R.id.four_monitot);
        amplification_monitor = (GLView) findViewById(R.id.amplification_monitor);
        rlmonitor = (RelativeLayout) findViewById(R.id.rlmonitor);
        monitor_llayout = (LinearLayout) findViewById(R.id.monitor_llayout);
        // In HD mode the grid height is fixed at 0.57 of the screen width before play() draws into
        // it. defaultPlayViewHeight itself skips landscape.
        if (MyActivityMix_UbiaApplication.isHD) {
            defaultPlayViewHeight();
        }
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco.setVisibility(View.VISIBLE);
        rightIco.setOnClickListener(this);
        if (!isHorizontal) {
            rightIco.setImageResource(R.drawable.image_findmycamera_selector_liveview_multichannel_img);
            one_monitor.setIsHorizontal(true);
            two_monitor.setIsHorizontal(true);
            three_monitor.setIsHorizontal(true);
            four_monitor.setIsHorizontal(true);
            amplification_monitor.setIsHorizontal(true);

        } else {
            rightIco.setImageResource(R.drawable.image_findmycamera_selector_liveview_multichannel_saveimg_img);
            one_monitor.setIsHorizontal(false);
            two_monitor.setIsHorizontal(false);
            three_monitor.setIsHorizontal(false);
            four_monitor.setIsHorizontal(false);
            amplification_monitor.setIsHorizontal(false);

        }
        one_monitor.setMaxZoom(3);
        two_monitor.setMaxZoom(3);
        three_monitor.setMaxZoom(3);
        four_monitor.setMaxZoom(3);
        amplification_monitor.setMaxZoom(3);
        one_monitor.invalidate();
        two_monitor.invalidate();
        three_monitor.invalidate();
        four_monitor.invalidate();
        amplification_monitor.invalidate();
        one_monitor.setmUid(mDevUID);
        two_monitor.setmUid(mDevUID);
        three_monitor.setmUid(mDevUID);
        four_monitor.setmUid(mDevUID);
        amplification_monitor.setmUid(mDevUID);
        one_monitor.setMyGLViewTouch(setMyGLViewTouch);
        two_monitor.setMyGLViewTouch(setMyGLViewTouch);
        three_monitor.setMyGLViewTouch(setMyGLViewTouch);
        four_monitor.setMyGLViewTouch(setMyGLViewTouch);
        amplification_monitor.setMyGLViewTouch(setMyGLViewTouch);

        // When the layout is rebuilt while zoomed, the zoom view is shown on top. The grid is made
        // INVISIBLE rather than GONE, so it keeps its place and height in the layout, which
        // zoomPlay reads in portrait.
        if (isAmplification) {
            amplification_monitor.setVisibility(View.VISIBLE);
            amplification_monitor.setZOrderOnTop(true);
            monitor_llayout.setVisibility(View.INVISIBLE);
        } else {
            amplification_monitor.setVisibility(View.GONE);
            monitor_llayout.setVisibility(View.VISIBLE);
        }

        one_child_name_rl = (RelativeLayout) findViewById(R.id.one_child_name_rl);
        one_child_name_tv = (AlwaysMarqueeTextView) findViewById(R.id.one_child_name_tv);
        one_connection_status_iv = (ImageView) findViewById(R.id.one_connection_status_iv);
        two_child_name_rl = (RelativeLayout) findViewById(R.id.two_child_name_rl);
        two_child_name_tv = (AlwaysMarqueeTextView) findViewById(R.id.two_child_name_tv);
        two_connection_status_iv = (ImageView) findViewById(R.id.two_connection_status_iv);
        three_child_name_rl = (RelativeLayout) findViewById(R.id.three_child_name_rl);
        three_child_name_tv = (AlwaysMarqueeTextView) findViewById(R.id.three_child_name_tv);
        three_connection_status_iv = (ImageView) findViewById(R.id.three_connection_status_iv);
        four_child_name_rl = (RelativeLayout) findViewById(R.id.four_child_name_rl);
        four_child_name_tv = (AlwaysMarqueeTextView) findViewById(R.id.four_child_name_tv);
        four_connection_status_iv = (ImageView) findViewById(R.id.four_connection_status_iv);

        one_child_parent_rlayout = (RelativeLayout) findViewById(R.id.one_child_parent_rlayout);
        two_child_parent_rlayout = (RelativeLayout) findViewById(R.id.two_child_parent_rlayout);
        three_child_parent_rlayout = (RelativeLayout) findViewById(R.id.three_child_parent_rlayout);
        four_child_parent_rlayout = (RelativeLayout) findViewById(R.id.four_child_parent_rlayout);

        one_add_rl = (RelativeLayout) findViewById(R.id.one_add_rl);
        two_add_rl = (RelativeLayout) findViewById(R.id.two_add_rl);
        three_add_rl = (RelativeLayout) findViewById(R.id.three_add_rl);
        four_add_rl = (RelativeLayout) findViewById(R.id.four_add_rl);
    }

    /**
     * 竖屏
     */
    private void initYLianMultiChannelPortraitView() {
        // isHorizontal is cleared before initView so that the portrait branch of initView runs.
        isHorizontal = false;
        setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_multichannel_portrait);
        initView();
        title.setText(mMainDevice.nickName);
        title_rel = (RelativeLayout) findViewById(R.id.mview_rl);
        one_child_name_rl.setOnClickListener(this);
        two_child_name_rl.setOnClickListener(this);
        three_child_name_rl.setOnClickListener(this);
        four_child_name_rl.setOnClickListener(this);
        one_add_rl.setOnClickListener(this);
        two_add_rl.setOnClickListener(this);
        three_add_rl.setOnClickListener(this);
        four_add_rl.setOnClickListener(this);
        findViewById(R.id.live_camera_fl).setOnClickListener(this);
        findViewById(R.id.live_save_photo_fl).setOnClickListener(this);
        live_photo_tip_ll = (LinearLayout) findViewById(R.id.live_photo_tip_ll);
        live_photo_panel_ll = (LinearLayout) findViewById(R.id.live_photo_panel_ll);
        live_photo_panel_ll.setVisibility(View.VISIBLE);
        live_photo_lv = (ListView) findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        // Opens the photo screen for the selected channel, with the day key at the tapped position
        // as "searchDate". The keys are copied under the mGroupImageMap lock because scannerPhoto
        // rebuilds the map on a worker thread. The position is read against the map's key order,
        // newest day first. A position past the last key passes no date.
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                Intent intent = new Intent(MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);
                intent.putExtra("deviceInfo", mCurrentSelectedDevice);
                List<String> dates = new ArrayList<String>();
                synchronized (mGroupImageMap) {
                    dates.addAll(mGroupImageMap.keySet());
                }
                if (dates.size() > 0 && position < dates.size()) {
                    intent.putExtra("searchDate", dates.get(position));
                }

                startActivity(intent);
            }

        });
        // Binds the current selection to the newly inflated views and restarts its streams.
        play();
    }

    /**
     * 横屏
     */
    private void initYLianMultiChannelLandscapeView() {
        // The picker was shown over title_rel, which only the portrait layout sets, so it is
        // closed before switching to landscape.
        if (selectDevicePop != null && selectDevicePop.isShowing()) {
            selectDevicePop.dismiss();
        }
        isHorizontal = true;
        setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_multichannel_landscape);
        initView();
        title.setText(mMainDevice.nickName);
        live_title = (RelativeLayout) findViewById(R.id.live_title);
        // An alpha of 148 out of 255 leaves the landscape title bar about 58% opaque over the
        // video.
        live_title.getBackground().setAlpha(148);
        play();
    }

    /**
     * 设置播放窗口位置1内容信息
     */
    private void changePlayWindowOne(boolean show, String name, boolean showConnectionStatu) {
        // Showing a slot hides its add button and fills in the name and the online or offline icon
        // from the device. Hiding a slot leaves its add button alone; positionAdd sets those
        // buttons afterwards in portrait. The three methods for slots two to four below follow the
        // same steps.
        if (show) {
            one_add_rl.setVisibility(View.GONE);
            one_monitor.setVisibility(View.VISIBLE);
            one_child_name_rl.setVisibility(View.VISIBLE);
            one_child_name_tv.setText(name);
            if (showConnectionStatu) {
                one_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
            } else {
                one_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
            }
        } else {
            one_monitor.setVisibility(View.GONE);
            one_child_name_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置播放窗口位置2内容信息
     */
    private void changePlayWindowTwo(boolean show, String name, boolean showConnectionStatu) {
        if (show) {
            two_add_rl.setVisibility(View.GONE);
            two_monitor.setVisibility(View.VISIBLE);
            two_child_name_rl.setVisibility(View.VISIBLE);
            two_child_name_tv.setText(name);
            if (showConnectionStatu) {
                two_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
            } else {
                two_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
            }
        } else {
            two_monitor.setVisibility(View.GONE);
            two_child_name_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置播放窗口位置3内容信息
     */
    private void changePlayWindowThree(boolean show, String name, boolean showConnectionStatu) {
        if (show) {
            three_add_rl.setVisibility(View.GONE);
            three_monitor.setVisibility(View.VISIBLE);
            three_child_name_rl.setVisibility(View.VISIBLE);
            three_child_name_tv.setText(name);
            if (showConnectionStatu) {
                three_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
            } else {
                three_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
            }
        } else {
            three_monitor.setVisibility(View.GONE);
            three_child_name_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置播放窗口位置4内容信息
     */
    private void changePlayWindowFour(boolean show, String name, boolean showConnectionStatu) {
        if (show) {
            four_add_rl.setVisibility(View.GONE);
            four_monitor.setVisibility(View.VISIBLE);
            four_child_name_rl.setVisibility(View.VISIBLE);
            four_child_name_tv.setText(name);
            if (showConnectionStatu) {
                four_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
            } else {
                four_connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
            }
        } else {
            four_monitor.setVisibility(View.GONE);
            four_child_name_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the slot number only when selecting, then gives that slot the selected frame and the
     * other three the plain one. A value outside 1 to 4, such as the -1 that play() passes before
     * any pick, matches no case and leaves every background as it was. With isSelect false all
     * four are cleared and chooseNo is not touched.
     */
    private void changeSelectedBackground(boolean isSelect, int chooseNo) {
        if (isSelect) {
            this.chooseNo = chooseNo;
            switch (chooseNo) {
                case 1:
                    one_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                    two_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    three_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    four_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    break;
                case 2:
                    one_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    two_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                    three_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    four_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    break;
                case 3:
                    one_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    two_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    three_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                    four_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    break;
                case 4:
                    one_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    two_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    three_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    four_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                    break;
            }
        } else {
            one_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
            two_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
            three_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
            four_child_parent_rlayout.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
        }
    }

    /**
     * 根据选中的播放设备设置添加按钮位置
     */
    private void positionAdd() {
        // Puts the add button in the first empty slot: with two channels selected, only
        // three_add_rl shows. With four channels no case matches, and all add buttons stay hidden
        // by the changePlayWindow calls in play().
        switch (selectPlayDevices.size()) {
            case 0:
                one_add_rl.setVisibility(View.VISIBLE);
                two_add_rl.setVisibility(View.GONE);
                three_add_rl.setVisibility(View.GONE);
                four_add_rl.setVisibility(View.GONE);
                break;
            case 1:
                one_add_rl.setVisibility(View.GONE);
                two_add_rl.setVisibility(View.VISIBLE);
                three_add_rl.setVisibility(View.GONE);
                four_add_rl.setVisibility(View.GONE);
                break;
            case 2:
                one_add_rl.setVisibility(View.GONE);
                two_add_rl.setVisibility(View.GONE);
                three_add_rl.setVisibility(View.VISIBLE);
                four_add_rl.setVisibility(View.GONE);
                break;
            case 3:
                one_add_rl.setVisibility(View.GONE);
                two_add_rl.setVisibility(View.GONE);
                three_add_rl.setVisibility(View.GONE);
                four_add_rl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The layout for the current orientation is rebuilt on every resume, which creates new
     * GLViews. play() runs once inside that rebuild and once more at the end of this method.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The layout is chosen from the current configuration rather than from isHorizontal, so a
        // screen resumed after a rotation comes back with the matching layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initYLianMultiChannelLandscapeView();
        } else {
            initYLianMultiChannelPortraitView();
        }
        channelManagement.setPlayInterface(this);
        // firstIn is never set in this class, so only message 101 (open the channel picker) is
        // sent from here, and only in portrait.
        if (!isHorizontal && !firstIn) {
            showDeviceHandler.sendEmptyMessageDelayed(101, 500);
        } else if (!isHorizontal) {
            showDeviceHandler.sendEmptyMessageDelayed(102, 500);
        }

        play();
    }

    /**
     * Leaves zoom first, so the zoom view is removed and the grid channels are restored. It then
     * detaches all five views and stops every selected NVR stream. selectPlayDevices is kept, so
     * onResume can start the same channels again through play(). Removing message 101 keeps the
     * picker from opening after the screen has gone.
     */
    @Override
    protected void onPause() {
        super.onPause();
        showDeviceHandler.removeMessages(101);
        for (int i = 0; i < selectPlayDevices.size(); i++) {
        }
        zoomPlay(false);
        one_monitor.deattachCamera();
        two_monitor.deattachCamera();
        three_monitor.deattachCamera();
        four_monitor.deattachCamera();
        amplification_monitor.deattachCamera();
        for (int i = 0; i < selectPlayDevices.size(); i++) {
            CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mMainDevice.UID,
                    selectPlayDevices.get(i).getiChannel());
        }
    }

    /**
     * 服务端返回的解码后数据回调接口
     */
    public void CallBack_H264DecderDate(String did, byte[] yValues, int nDateLength, int flag, int width, int height) {
        // Frames arrive tagged with the channel number as text. The list index of the first
        // selected channel whose number matches picks the slot: with channels 3 and 7 selected,
        // "7" is index 1 and goes to two_monitor. The match is text equality ignoring case, so a
        // tag of "07" would not match channel 7. The zoom view gets the same frame as well when
        // zoom is on and its channel matches.
        for (int i = 0; i < selectPlayDevices.size(); i++) {
            if (selectPlayDevices.get(i) != null && did.equalsIgnoreCase(selectPlayDevices.get(i).getiChannel() + "")) {
                if (i == 0) {
                    if (one_monitor != null) {
                        one_monitor.getRenderer().update(width,
                                height, yValues, 19);
                    }
                } else if (i == 1) {
                    if (two_monitor != null) {
                        two_monitor.getRenderer().update(width,
                                height, yValues, 19);
                    }
                } else if (i == 2) {
                    if (three_monitor != null) {
                        three_monitor.getRenderer().update(width,
                                height, yValues, 19);

                    }
                } else if (i == 3) {
                    if (four_monitor != null) {
                        four_monitor.getRenderer().update(width,
                                height, yValues, 19);

                    }
                }
                break;
            }
        }

        if (amplification_monitor != null) {
            if (isAmplification && did.equalsIgnoreCase(amplification_monitor.getChannel() + "")) {
                amplification_monitor.getRenderer().update(width,
                        height, yValues, 19);
            }
        }
    }

    @Override
    protected void onStop() {
        // Cancels a pending picker open so it cannot fire after the screen is hidden.
        showDeviceHandler.removeMessages(101);
        super.onStop();
    }

    /**
     * For each selected channel, in order: open a session channel on the NVR, show and name its
     * slot, bind the slot's GLView to the channel number and device, then start the live stream
     * and set the channel conversion with streamType. Channels beyond the fourth would start
     * streaming with no slot, but the picker allows at most four. With nothing selected, all four
     * slots are hidden.
     */
    private void play() {
        if (selectPlayDevices.size() > 0) {
            for (int i = 0; i < selectPlayDevices.size(); i++) {
                DeviceInfo device = selectPlayDevices.get(i);
                // The channel number is passed for both channel arguments here, as it is for the
                // first two channel arguments of setConversionNvrChannel below.
                channelManagement.creatSessionChannel(mDevUID, device.getiChannel(), device.getiChannel());
                if (i == 0) {
                    changePlayWindowOne(true, device.nickName, device.online);
                    one_monitor.setChannel(device.getiChannel());
                    one_monitor.attachCamera(null, 5, device);
                } else if (i == 1) {
                    changePlayWindowTwo(true, device.nickName, device.online);
                    two_monitor.setChannel(device.getiChannel());
                    two_monitor.attachCamera(null, 5, device);
                } else if (i == 2) {
                    changePlayWindowThree(true, device.nickName, device.online);
                    three_monitor.setChannel(device.getiChannel());
                    three_monitor.attachCamera(null, 5, device);
                } else if (i == 3) {
                    changePlayWindowFour(true, device.nickName, device.online);
                    four_monitor.setChannel(device.getiChannel());
                    four_monitor.attachCamera(null, 5, device);
				}
                channelManagement.StartPPPPLivestreamFromNvr(mDevUID, streamType, device.getiChannel());
                CPPPPChannelManagement.getInstance().setConversionNvrChannel(mDevUID, device.getiChannel(), device.getiChannel(), streamType, 0, 0);
            }
            // Hides the slots after the last selected channel: with two channels, slots three and
            // four are hidden. With four channels none are hidden.
            if (selectPlayDevices.size() == 1) {
                changePlayWindowTwo(false, "", false);
                changePlayWindowThree(false, "", false);
                changePlayWindowFour(false, "", false);
            } else if (selectPlayDevices.size() == 2) {
                changePlayWindowThree(false, "", false);
                changePlayWindowFour(false, "", false);
            } else if (selectPlayDevices.size() == 3) {
                changePlayWindowFour(false, "", false);
            }

            // While zoomed, the zoom view is shown again and bound to mCurrentSelectedDevice, the
            // channel picked when zoom began.
            if (isAmplification) {
                amplification_monitor.setVisibility(View.VISIBLE);
                monitor_llayout.setVisibility(View.INVISIBLE);
                amplification_monitor.setZOrderOnTop(true);
                amplification_monitor.attachCamera(null, 5, mCurrentSelectedDevice);
                amplification_monitor.setChannel(mCurrentSelectedDevice.getiChannel());
            }

        } else {
            changePlayWindowOne(false, "", false);
            changePlayWindowTwo(false, "", false);
            changePlayWindowThree(false, "", false);
            changePlayWindowFour(false, "", false);
        }
        if (!isHorizontal) {
            positionAdd();
        }
        // Re-applies the stored slot highlight to the new views. With chooseNo at -1 the
        // backgrounds stay plain.
        changeSelectedBackground(true, chooseNo);
    }

    /**
     * Stops every selected stream through both stop calls, unregisters from the NVR and IPC
     * channel managers, and clears the play flag on all NVR children. It then detaches and frees
     * the five views. The isMultiChannelPlay flags live on the DeviceInfo objects of the NVR's
     * list, which the picker adapter shares, so clearing them keeps the next visit from starting
     * with ticks. The null checks cover a screen closed in onCreate before initView assigned any
     * view.
     */
    @Override
    protected void onDestroy() {
        showDeviceHandler.removeMessages(101);
        for (int i = 0; i < selectPlayDevices.size(); i++) {
            channelManagement.StopAllPPPPLivestream(mDevUID, selectPlayDevices.get(i).getiChannel());
            CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mMainDevice.UID,
                    selectPlayDevices.get(i).getiChannel());
        }
        CPPPPChannelManagement.getInstance().setPlayInterface(null);
        CPPPPChannelManagement.getInstance().unsetPlayInterface(
                this);
        // mMainDevice comes from a lookup by UID in onCreate; it stays null when onCreate closed
        // early, and the loop is skipped then.
        for (int i = 0; mMainDevice != null && i < mMainDevice.getNvrList().size(); i++) {
            mMainDevice.getNvrList().get(i).isMultiChannelPlay = false;
        }
        if (one_monitor != null)
            one_monitor.deattachCamera();
        if (two_monitor != null)
            two_monitor.deattachCamera();
        if (three_monitor != null)
            three_monitor.deattachCamera();
        if (four_monitor != null)
            four_monitor.deattachCamera();
        if (amplification_monitor != null)
            amplification_monitor.deattachCamera();
        for (int j = 0; j < selectPlayDevices.size(); j++) {
        }
        if (one_monitor != null)
            one_monitor.recycled();
        if (two_monitor != null)
            two_monitor.recycled();
        if (three_monitor != null)
            three_monitor.recycled();
        if (four_monitor != null)
            four_monitor.recycled();
        if (amplification_monitor != null)
            amplification_monitor.recycled();
        // Cancels any pending reconnect round so it cannot run against the destroyed screen.
        connectionHandler.removeCallbacks(Reconnectrun);
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);

        one_monitor = null;
        two_monitor = null;
        three_monitor = null;
        four_monitor = null;
        amplification_monitor = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * This and the other empty overrides down to callBackCameraParamInfo leave those device events
     * unhandled on this screen. Among them, only callBackMessageNotify and callBackH264Data
     * contain code.
     */
    @Override
    public void CallBack_GetRecordTimeWeekResult(String crruid, byte[] result,
                                                 int nResultSize) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String crruid, byte[] strResult,
                                                  int len, int eventType, int time, int t_year, int t_mon,
                                                  int t_day, int t_hour) {
    }

    @Override
    public void CallBack_Get_Updatefileinfo(String crruid, UpdateType udtype) {

    }

    @Override
    public void CallBack_SetAlarmModeParamCallback(String crruid,
                                                   int resultsetting, int nResultSize) {

    }

    @Override
    public void CallBack_SetEnvironmentModeParamCallback(String crruid,
                                                         int resultsetting, int nResultSize) {

    }

    @Override
    public void CallBack_SetFormatSDParamCallback(String crruid, int sdState,
                                                  int nResultSize) {

    }

    @Override
    public void CallBack_SetIRLedParamCallback(String crruid, int resultsetting,
                                               int nResultSize) {

    }

    @Override
    public void CallBack_SetIRParamCallback(String crruid, int resultsetting,
                                            int nResultSize) {

    }

    @Override
    public void CallBack_SetMICParamCallback(String crruid, int resultsetting,
                                             int nResultSize) {

    }

    @Override
    public void CallBack_SetMotiondetectParamCallback(String crruid,
                                                      int resultsetting, int nResultSize) {

    }

    @Override
    public void CallBack_SetNewPasswordParamCallback(String crruid,
                                                     int resultnewPassword, int nResultSize) {
    }

    @Override
    public void CallBack_SetOSDItemParamCallback(String crruid,
                                                 int resultsetting, int nResultSize) {

    }

    @Override
    public void CallBack_SetPIRParamCallback(String crruid, int resultsetting,
                                             int nResultSize) {

    }

    @Override
    public void CallBack_SetRecordTypeParamCallback(String crruid,
                                                    int resultsetting, int nResultSize) {

    }

    @Override
    public void CallBack_SetSpeakParamCallback(String crruid, int resultsetting,
                                               int nResultSize) {

    }

    @Override
    public void CallBack_SetTimeZoneParamCallback(String crruid,
                                                  int resultsetting, int nResultSize) {

    }

    @Override
    public void CallBack_SetVideoModeParamCallback(String crruid,
                                                   int resultsetting, int nResultSize) {

    }

    @Override
    public void CallBack_SetWifiParamCallback(String crruid, int resultsetting,
                                              int nResultSize) {

    }

    @Override
    public void Callback_GetPresetList(String crruid, int ngoPresetID,
                                       boolean isGuradsExist) {

    }

    @Override
    public void CallBack_SetSensorAddPreset(boolean result) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean result) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String crruid, String jsonstr,
                                             int camOpenGuradSchedule, int camGuradHoldtime,
                                             int camGuradPresetID) {

    }

    @Override
    public void callback_presetAddSuccess(boolean issuccess) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean issuccess) {

    }

    @Override
    public void callback_presetReSuccess(boolean issuccess) {
    }

    @Override
    public void PlayDataTime(long time) {

    }

    @Override
    public void playStartError(final int erroCode) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String crruid,
                                              String cameraName, String bindType, int mixer, int battervalue,
                                              int netLMacroInt, int codeVer, int speed, int flow, int osdTime,
                                              int osdText, int enableSenser, int recMode, int version,
                                              int wifiLable, int voice, int mic, int waterMark, int antiFlicker,
                                              int timeType, int timeZone, int envMode, int autoTimeCalibration,
                                              int nNet_Quick_Install, int irLed, int modifyUserPwd,
                                              int frontView, int adjUpright, int resetCamera, int extraCapability) {

    }

    @Override
    public void CallBackGetWIFIList(String crruid, byte[] listbuf, int len) {

    }

    @Override
    public void TimeTickback(int time) {

    }

    /**
     * Forwards link notices for this NVR to connectionHandler, which was created with the activity
     * on the main thread, so the handling runs there. msgType becomes the message code and param
     * goes into a Bundle under "param". Notices for other UIDs are dropped. Everything is dropped
     * while MainCameraFragment.getRunningActivityName reports false for this class's simple name.
     */
    @Override
    public void callBackMessageNotify(String uid, int msgType, int param) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (uid != null && uid.equalsIgnoreCase(mDevUID)) {
            Bundle bd = new Bundle();
            bd.putInt("param", param);
            Message msg = new Message();
            msg.what = msgType;
            msg.setData(bd);
            connectionHandler.sendMessage(msg);
        }
    }

    /**
     * Used only to end the loading bar. The first frame of type 1 that arrives while mProgressBar
     * is showing dismisses it on the UI thread. replayListDevice, Reconnectrun and notice param 10
     * show the bar.
     */
    @Override
    public void callBackH264Data(String did, byte[] data, int type, int len, int width, int height, int timestamp, AVFrame frame) {
        if (mProgressBar.isShowing() && type == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.dismiss();
                }
            });
        }
    }

    @Override
    public void callBackAudioData(byte[] bytPCM, int size, int channel, long timestamp) {

    }

    @Override
    public void callBack_PushEventData(String did, byte[] pbuf, int size, int Type, int Category, int year, int month, int day, int hour, int minut) {

    }

    @Override
    public void getWifiState(String did, int state, int strength) {

    }

    @Override
    public void getNvrDeviceInfoCallback(String crruid, String wifiName, String wifiMac, String nvrDVRID, String nvrAPSSID, String externMac, String intenStatus, byte[] sysVerion) {

    }

    @Override
    public void callBaceVideoData(String did, byte[] videobuf, int h264Data,
                                  int len, int width, int height, int timestamp) {

    }

    @Override
    public void callBackCameraParamNotify(String did, int mode, int flip,
                                          int osdTime, int videoQuality, int ledSwitch, int recordEnable, int extraParam) {

    }

    @Override
    public void callBack433Data(String did, byte[] data, int h264Data, int isComplete, int bufsize, int videoFPS, int ADStatus,
                                int width, int height) {

    }

    @Override
    public void callBackGetNvrDiskInfo(List<NvrDiskInfo> diskList) {

    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] recordBuf, int size, long timestamp,
                                               int state, int allRecord, int year, int month) {

    }

    @Override
    public void callBackCameraParamInfo(String did, String ipAddr, String wifiName, int mode, int flip, int volume, int useWifi,
                                        int record, int led, int batVoltage, int battery, int channelCount, int subDeviceType, int channel,
                                        int extraParam) {

    }

    /**
     * Sets the selected device, then clears the photo data and scans the folder in the
     * background. The lists are filled off the main thread, and the adapter is refreshed
     * afterwards, both by the handler and in onPostExecute.
     */
    private void scannerPhoto(DeviceInfo device) {
        mCurrentSelectedDevice = device;
        new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The rebuild runs under the mGroupImageMap lock, the same lock that photoHandle
                // and the photo-list click take, so neither sees a half-filled map. The message
                // that getAllImages posts from inside this block is handled only after the block,
                // sort included, has finished.
                synchronized (mGroupImageMap) {
                    mImageInfos.clear();
                    if (chiledList != null) {
                        chiledList.clear();
                    }
                    mGroupImageMap.clear();
                    getAllImages();
                    // Sorts the flat file list newest first by modification time.
                    Collections.sort(mImageInfos, new ImageInfoComparator());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                mDataImageListVelbevoAdapter.notifyDataSetChanged();
            }

        }.execute();
    }

    private ImageView rightIco;
    private ImageView back;

    /**
     * Looks in the device folder under PHOTO_SAVE_DCIM_URL named by the selected UID. A missing
     * folder sends 1111 and a scanned folder sends 1. Both refresh the adapter, and with no day
     * groups the empty tip is shown. When getHelper().isSDCardValid() is false no message is sent,
     * and only onPostExecute refreshes the list.
     */
    private void getAllImages() {

        File file = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mCurrentSelectedDevice.UID + "/");
        if (getHelper().isSDCardValid()) {
            if (file.exists() == false) {
                photoHandle.sendEmptyMessage(1111);
                return;
            }
            getDeviceImages(file);
            photoHandle.sendEmptyMessage(1);
        }

    }

    /**
     * 重新获取所有的设备照片信息
     */
    private void getDeviceImages(File file) {
        // NVR hosts and NVR children keep their files in a subfolder named by channel number: for
        // UID folder F and channel 3, the scan reads F/3. Other devices use F itself. Only files
        // directly inside whose names end in .JPG or .MP4, in any letter case, are taken;
        // subfolders are skipped.
        File mFile = null;
        if (mCurrentSelectedDevice.isNvrHost || mCurrentSelectedDevice.isNvr) {
            mFile = new File(file.getAbsolutePath() + "/" + mCurrentSelectedDevice.getiChannel());
        } else {
            mFile = new File(file.getAbsolutePath() + "/");
        }

        if (!mFile.exists()) {
            return;
        }
        for (File chileFile : mFile.listFiles()) {
            if (chileFile.isDirectory() == false) {
                if (chileFile.isFile()) {
                    if (chileFile.getName().toUpperCase().endsWith(".JPG") || chileFile.getName().toUpperCase().endsWith(".MP4")) {
                        // 过小的录像文件直接删除
                        if (chileFile.getName().toUpperCase().endsWith(".MP4") && chileFile.length() < 25600) {
                            // The cut-off is 25600 bytes, which is 25 KiB. Such recordings are
                            // deleted from storage, not just left out of the list.
                            chileFile.delete();
                        } else {
                            ImageInfo info = new ImageInfo();
                            info.name = chileFile.getName();
                            info.path = chileFile.getAbsolutePath();
                            info.uri = "file://" + info.path;
                            info.lastModifed = chileFile.lastModified();
                            info.device = mCurrentSelectedDevice;
                            if (info.path.toUpperCase().endsWith(".MP4")) {
                                info.isRecodeImage = true;
                            } else {
                                info.isRecodeImage = false;
                            }
                            mImageInfos.add(info);
                            // The day key is the first ten characters of the "yyyy-MM-dd
                            // HH-mm-ss" string, its year-month-day part, so all files from the
                            // same day fall into one group.
                            String date_key = DateUtils.getStringTime(info.lastModifed, "yyyy-MM-dd  HH-mm-ss").substring(0, 10);
                            // A new day creates a new group list and chiledList points at it.
                            // Later files of a known day are added through the map, so chiledList
                            // ends the scan as the last group created.
                            if (!mGroupImageMap.containsKey(date_key)) {
                                chiledList = new ArrayList<ImageInfo>();
                                chiledList.add(info);
                                mGroupImageMap.put(date_key, chiledList);
                            } else {
                                mGroupImageMap.get(date_key).add(info);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Keeps day keys in reverse order: rhs.compareTo(lhs) puts the later of two year-month-day
     * strings first, so the adapter starts with the newest day. The map also serves as the lock
     * for all photo data on this screen.
     */
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String, ArrayList<ImageInfo>>(new Comparator<String>() {

        @Override
        public int compare(String lhs, String rhs) {
            return rhs.compareTo(lhs);
        }

    });


    /**
     * Orders newest first. With lhs modified at 1000 and rhs at 2000, rhs minus lhs is positive,
     * so compare returns 1 and lhs sorts after rhs. A null entry sorts after any non-null one.
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {

        @Override
        public int compare(ImageInfo lhs, ImageInfo rhs) {

            if (rhs == null) {
                return -1;
            }
            if (lhs == null) {
                return 1;
            }

            if (rhs.lastModifed - lhs.lastModifed < 0) {
                return -1;
            } else if (rhs.lastModifed - lhs.lastModifed > 0) {
                return 1;
            } else {
                return 0;
            }

        }

    }

    /**
     * Flat list of every scanned file, rebuilt and sorted by scannerPhoto; the adapter itself is
     * fed the day groups from mGroupImageMap.
     */
    private List<ImageInfo> mImageInfos = new ArrayList<ImageInfo>();
    private ArrayList<ImageInfo> chiledList;
    // 刷新图片
    private Handler photoHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 1111:
                    synchronized (mGroupImageMap) {
                        mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
                        if (mGroupImageMap.size() == 0) {
                            live_photo_lv.setVisibility(View.GONE);
                            live_photo_tip_ll.setVisibility(View.VISIBLE);
                        } else {
                            live_photo_lv.setVisibility(View.VISIBLE);
                            live_photo_tip_ll.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 2:
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
                    break;
                case 98:// 已保存到我的相册
                    showToast(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Counts Reconnectrun rounds since the last notice param 10. A count above ten makes the
     * screen give up.
     */
    int ConnectCount = 0;

    /**
     * One reconnect round, run on the main thread through connectionHandler. While
     * mMainDevice.connectionStatus is neither 2 nor 10, it schedules itself again in 5000 ms. On a
     * new thread it stops the link and starts it again with the stored nickname, UID and view
     * credentials. First posted at once, it runs at 0, 5, up to 50 s. The run at 50 s is the
     * eleventh, and ConnectCount 11 > 10 closes the screen. When the status is 2 or 10 it stops
     * rescheduling. ispostingconnect stays set until notice param 10.
     */
    Runnable Reconnectrun = new Runnable() {

        public void run() {
            mProgressBar.show();
            ConnectCount++;
            if (mMainDevice == null) {
                return;
            }
            if (mMainDevice.connectionStatus != 2 && mMainDevice.connectionStatus != 10) {
                if (ConnectCount > 10) {
                    showToast(R.string.MyCameraStringMix_LianJieShiBai);
                    setResult(TO_MAINFRAGMENT_PAGE);
                    finish();
                    return;
                }
                connectionHandler.postDelayed(this, 5000);

                new Thread(new Runnable() {
                    public void run() {
                        CPPPPChannelManagement.getInstance().StopPPPP(mDevUID);
                        try {
                            // This two-second sleep runs on a worker thread, not the UI thread.
                            Thread.sleep(2000);
                        } catch (Exception e) {
                        }
                        CPPPPChannelManagement.getInstance().StartPPPP(
                                mMainDevice.nickName,
                                mDevUID,
                                mMainDevice.viewAccount,
                                mMainDevice.viewPassword, "");
                    }
                }).start();
            }
        }
    };

    /**
     * Time of the last accepted link-loss notice, used for the 3000 ms filter in
     * connectionHandler.
     */
    private long lasttime = (long) 0.0;
    private long nowtime = (long) 0.0;
    /**
     * True while a reconnect chain is posted, so further link-loss notices do not start a second
     * chain. Only notice param 10 resets it.
     */
    boolean ispostingconnect = false;

    /**
     * Handles the messages that callBackMessageNotify forwards. Only message code 0, which carries
     * a status in "param", and code 406 do anything. Any exception thrown in a case is caught and
     * printed, so it does not leave the handler.
     */
    private Handler connectionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {

                Bundle data = msg.getData();
                data.getByteArray("data");
                data.getInt("avChannel");
                switch (msg.what) {
                    case 0:
                        int param = data.getInt("param");
                        switch (param) {
                            case 3:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                // Params 3, 5, 6, 7 and 8 start reconnecting, at most once per
                                // 3000 ms. Notices at 0 ms and 2000 ms start one check, and a
                                // notice at 3500 ms starts another. A chain also needs a UID
                                // longer than 19 characters and no chain already posted.
                                nowtime = System.currentTimeMillis();
                                if (nowtime - lasttime > 3000) {
                                    lasttime = nowtime;
                                    if ((MainCameraFragment
                                            .getRunningActivityName(this
                                                    .getClass()
                                                    .getSimpleName()))
                                            && mDevUID != null
                                            && mDevUID.length() > 19
                                            && ispostingconnect == false) {
                                        ispostingconnect = true;
                                        connectionHandler.post(Reconnectrun);
                                    }
                                }
                                break;
                            // Param 9 gives up at once, the same way as the eleventh reconnect
                            // round.
                            case 9:
                                showToast(R.string.MyCameraStringMix_LianJieShiBai);
                                setResult(TO_MAINFRAGMENT_PAGE);
                                finish();
                                break;
                            // Param 2 restarts every selected stream: resetMultiplePlayers stops
                            // them and unbinds the slots, then play() opens and starts them again.
                            case 2:
                                resetMultiplePlayers();
                                play();
                                break;
                            // Param 10 logs in with the stored account and ends any reconnect
                            // chain. It resets the flag and the counter so a later loss starts
                            // fresh. The bar stays up until callBackH264Data sees a frame.
                            case 10:
                                CPPPPChannelManagement.getInstance().Logindevice(
                                        mDevUID,
                                        mMainDevice.viewAccount, mMainDevice.viewPassword);

                                if (mProgressBar != null) {
                                    if (!mProgressBar.isShowing()) {
                                        mProgressBar.show();
                                    }
                                }
                                connectionHandler.removeCallbacks(Reconnectrun);
                                ispostingconnect = false;
                                ConnectCount = 0;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 406:
                        showToast(R.string.MyCameraStringMix_BoFangShiShiShiPinSB);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pairs a GestureDetector with a view id, so each MyGestureListener knows which slot a gesture
     * hit. Callers pass raw touch events in through onTouchEvent.
     */
    public class TouchListener {
        GestureDetector mGestureDetector;
        int viewSourceId = -1;

        public TouchListener(int id) {
            this.viewSourceId = id;
            mGestureDetector = new GestureDetector(
                    MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity.this,
                    new MyGestureListener(viewSourceId));
        }

        public boolean onTouchEvent(MotionEvent event) {
            return mGestureDetector.onTouchEvent(event);
        }
    }

    /**
     * A confirmed single tap on a filled slot selects it: its photos are scanned and it is
     * highlighted. A double tap selects the slot and zooms it. A double tap on the zoom view
     * leaves zoom. A slot past the selection count ignores taps, for example slot three with two
     * channels. setMyGLViewTouch applies the same mapping to GLView callbacks.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        int viewSourceId = -1;

        public MyGestureListener(int id) {
            this.viewSourceId = id;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            switch (viewSourceId) {
                case R.id.one_monitor:
                    if (selectPlayDevices.size() > 0) {
                        scannerPhoto(selectPlayDevices.get(0));
                        changeSelectedBackground(true, 1);
                    }
                    break;
                case R.id.two_monitot:
                    if (selectPlayDevices.size() > 1) {
                        scannerPhoto(selectPlayDevices.get(1));
                        changeSelectedBackground(true, 2);
                    }
                    break;
                case R.id.three_monitor:
                    if (selectPlayDevices.size() > 2) {
                        scannerPhoto(selectPlayDevices.get(2));
                        changeSelectedBackground(true, 3);
                    }
                    break;
                case R.id.four_monitot:
                    if (selectPlayDevices.size() > 3) {
                        scannerPhoto(selectPlayDevices.get(3));
                        changeSelectedBackground(true, 4);
                    }
                    break;
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            switch (viewSourceId) {
                case R.id.one_monitor:
                    if (selectPlayDevices.size() > 0) {
                        scannerPhoto(selectPlayDevices.get(0));
                        changeSelectedBackground(true, 1);
                        zoomPlay(true);
                    }
                    break;
                case R.id.two_monitot:
                    if (selectPlayDevices.size() > 1) {
                        scannerPhoto(selectPlayDevices.get(1));
                        changeSelectedBackground(true, 2);
                        zoomPlay(true);
                    }
                    break;
                case R.id.three_monitor:
                    if (selectPlayDevices.size() > 2) {
                        scannerPhoto(selectPlayDevices.get(2));
                        changeSelectedBackground(true, 3);
                        zoomPlay(true);
                    }
                    break;
                case R.id.four_monitot:
                    if (selectPlayDevices.size() > 3) {
                        scannerPhoto(selectPlayDevices.get(3));
                        changeSelectedBackground(true, 4);
                        zoomPlay(true);
                    }
                    break;
                case R.id.amplification_monitor:
                    zoomPlay(false);
                    break;
            }
            return super.onDoubleTap(e);
        }
    }

    /**
     * The ViewSwitcher factory and the activity-level gesture callbacks below return null or false
     * and consume nothing. Gestures on the slots reach the screen through setMyGLViewTouch, which
     * every GLView is given.
     */
    @Override
    public View makeView() {
        return null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * The right toolbar icon depends on orientation: it saves a snapshot in landscape and opens
     * the channel picker in portrait. Slot views and name bars select their slot only when it
     * holds a channel. Every add button opens the picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_camera_fl:
            case R.id.live_save_photo_fl:
                savePhoto();
                break;
            case R.id.right_image:
                // 横屏截图，竖屏选择通道
                if (isHorizontal) {
                    savePhoto();
                } else {
                    initSelectDevicePop();
                }
                break;
            case R.id.left_ll:
                // In landscape, back does not close the screen. It clears isHorizontal, asks for
                // portrait and then for sensor-based orientation. In portrait, back closes the
                // screen.
                if (isHorizontal) {
                    System.gc();
                    isHorizontal = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    finish();
                }
                break;
            case R.id.one_monitor:
            case R.id.one_child_name_rl:
                if (selectPlayDevices.size() > 0) {
                    scannerPhoto(selectPlayDevices.get(0));
                    changeSelectedBackground(true, 1);
                }
                break;
            case R.id.two_monitot:
            case R.id.two_child_name_rl:
                if (selectPlayDevices.size() > 1) {
                    scannerPhoto(selectPlayDevices.get(1));
                    changeSelectedBackground(true, 2);
                }
                break;
            case R.id.three_monitor:
            case R.id.three_child_name_rl:
                if (selectPlayDevices.size() > 2) {
                    scannerPhoto(selectPlayDevices.get(2));
                    changeSelectedBackground(true, 3);
                }
                break;
            case R.id.four_monitot:
            case R.id.four_child_name_rl:
                if (selectPlayDevices.size() > 3) {
                    scannerPhoto(selectPlayDevices.get(3));
                    changeSelectedBackground(true, 4);
                }
                break;
            case R.id.one_add_rl:
            case R.id.two_add_rl:
            case R.id.three_add_rl:
            case R.id.four_add_rl:
                initSelectDevicePop();
                break;
        }

    }

    /**
     * Shared by all five GLViews, which report their own view id. A click selects a filled slot. A
     * double click selects the slot and zooms it, and a double click on the zoom view returns to
     * the grid. zoomPlay gives each new zoom view the id amplification_monitor, so that last case
     * still matches after the view is replaced.
     */
    GLView.GLViewTouch setMyGLViewTouch = new GLView.GLViewTouch() {

        @Override
        public void ubiaGLViewClick(int id) {
            switch (id) {
                case R.id.one_monitor:
                    if (selectPlayDevices.size() > 0) {
                        scannerPhoto(selectPlayDevices.get(0));
                        changeSelectedBackground(true, 1);
                    }
                    break;
                case R.id.two_monitot:
                    if (selectPlayDevices.size() > 1) {
                        scannerPhoto(selectPlayDevices.get(1));
                        changeSelectedBackground(true, 2);
                    }
                    break;
                case R.id.three_monitor:
                    if (selectPlayDevices.size() > 2) {
                        scannerPhoto(selectPlayDevices.get(2));
                        changeSelectedBackground(true, 3);
                    }
                    break;
                case R.id.four_monitot:
                    if (selectPlayDevices.size() > 3) {
                        scannerPhoto(selectPlayDevices.get(3));
                        changeSelectedBackground(true, 4);
                    }
                    break;
            }

        }

        @Override
        public void ubiaGLViewDoubleClick(int id) {
            switch (id) {
                case R.id.one_monitor:
                    if (selectPlayDevices.size() > 0) {
                        scannerPhoto(selectPlayDevices.get(0));
                        changeSelectedBackground(true, 1);
                        zoomPlay(true);
                    }
                    break;
                case R.id.two_monitot:
                    if (selectPlayDevices.size() > 1) {
                        scannerPhoto(selectPlayDevices.get(1));
                        changeSelectedBackground(true, 2);
                        zoomPlay(true);
                    }
                    break;
                case R.id.three_monitor:
                    if (selectPlayDevices.size() > 2) {
                        scannerPhoto(selectPlayDevices.get(2));
                        changeSelectedBackground(true, 3);
                        zoomPlay(true);
                    }
                    break;
                case R.id.four_monitot:
                    if (selectPlayDevices.size() > 3) {
                        scannerPhoto(selectPlayDevices.get(3));
                        changeSelectedBackground(true, 4);
                        zoomPlay(true);
                    }
                    break;
                case R.id.amplification_monitor:
                    zoomPlay(false);
                    break;
            }
        }
    };

    /**
     * Takes the last frame of the grid view showing the selected channel and saves it through
     * SavePhoto with photoHandle. Nothing is saved when no channel is picked, in which case a
     * toast asks for one. Nothing is saved when no grid view has that channel, for example while
     * zoomed, since zoomPlay sets all four to -1. Nothing is saved when the bitmap is null or
     * recycled.
     */
    private void savePhoto() {
        if (mCurrentSelectedDevice == null) {
            showToast(R.string.MyCameraStringMix_QingDianJiTongDaoMingCXDCCTPDTD);
            return;
        }
        if (mCurrentSelectedDevice.getiChannel() == one_monitor.getChannel()) {
            mCurrentInterceptorBitmap = one_monitor.getLastPlayingView();
        } else if (mCurrentSelectedDevice.getiChannel() == two_monitor.getChannel()) {
            mCurrentInterceptorBitmap = two_monitor.getLastPlayingView();
        } else if (mCurrentSelectedDevice.getiChannel() == three_monitor.getChannel()) {
            mCurrentInterceptorBitmap = three_monitor.getLastPlayingView();
        } else if (mCurrentSelectedDevice.getiChannel() == four_monitor.getChannel()) {
            mCurrentInterceptorBitmap = four_monitor.getLastPlayingView();
        } else {
            return;
        }

        if (mCurrentInterceptorBitmap == null || mCurrentInterceptorBitmap.isRecycled()) {
            return;
        }
        synchronized (mCurrentInterceptorBitmap) {
            SavePhoto sp = new SavePhoto(mCurrentInterceptorBitmap, mCurrentSelectedDevice, this, photoHandle);
            sp.savePhotoToSystem();
            System.gc();
        }
        // In portrait the photo list is scanned again, so a newly written file can appear in it.
        if (!isHorizontal) {
            scannerPhoto(mCurrentSelectedDevice);
        }
    }

    /**
     * Stops the current streams, then rebuilds the layout for the new orientation; the init method
     * for that orientation restarts the streams through play(). The orientation is read from the
     * resources' configuration. A value other than landscape or portrait leaves the streams
     * stopped until a later rebuild.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config = getResources().getConfiguration();
        resetMultiplePlayers();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initYLianMultiChannelLandscapeView();
            isHorizontal = true;
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            initYLianMultiChannelPortraitView();
            isHorizontal = false;
        }
    }

    /**
     * Builds the full-screen picker on first use and keeps it. The adapter copies the NVR's child
     * list at that first build, so later changes to the list do not reach the rows. Each opening
     * with channels already playing resets the ticks to the playing set. The popup is placed at
     * 0,0 in the window of title_rel.
     */
    private void initSelectDevicePop() {
        if (selectDevicePop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_multichannel_device_selector, null);
            selectDevicePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            SelectDevicePopOnClickListener onClickListener = new SelectDevicePopOnClickListener();
            ImageView back = (ImageView) view.findViewById(R.id.back);
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(onClickListener);
            TextView title = ((TextView) view.findViewById(com.libs.R.id.title));
            title.setText(getString(R.string.MyCameraStringMix_XuanZeSheXiangJi));
            ListView nvrChildListView = (ListView) view.findViewById(R.id.nvr_child_list);
            View select_finish = view.findViewById(R.id.select_finish);
            select_finish.setOnClickListener(onClickListener);
            mMultiChannelPlayDeviceAdapter = new MultiChannelPlayDeviceAdapter(mMainDevice.getNvrList());
            nvrChildListView.setAdapter(mMultiChannelPlayDeviceAdapter);
            selectDevicePop.setAnimationStyle(R.style.AnimationPopEvent);
        }
        if (selectPlayDevices.size() > 0) {
            mMultiChannelPlayDeviceAdapter.initSelectStatus(selectPlayDevices);
        }
        selectDevicePop.showAtLocation(title_rel, Gravity.NO_GRAVITY, 0, 0);//设置layout在PopupWindow中显示的位置
    }

    /**
     * Finish applies the pending ticks only when at least one channel is ticked. Back closes the
     * picker and leaves the playing set as it was.
     */
    class SelectDevicePopOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select_finish:
                    if (mMultiChannelPlayDeviceAdapter.getMultiChannelPlayDeviceInfos().size() <= 0) {
                        showToast(R.string.MyCameraStringMix_WeiXuanQuRenHeTongDSB);
                        return;
                    }
                    replayListDevice();
                    break;

                case R.id.back:
                    selectDevicePop.dismiss();
                    break;
            }
        }
    }

    /**
     * Delayed messages posted by onResume: 101 opens the picker and 102 applies the picker's
     * pending ticks. Message 101 is removed in onPause, onStop and onDestroy.
     */
    private Handler showDeviceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    initSelectDevicePop();
                    break;
                case 102:
                    replayListDevice();
                    break;
            }
        }
    };

    /**
     * Switches playback to the picker's pending set. resetMultiplePlayers has to run while
     * selectPlayDevices still holds the old channels, because it stops streams by that list. The
     * zoom view is unbound and hidden and the grid shown. The photo list and tip are hidden until
     * the scan posts its result. The first channel becomes selected with its photos scanned, the
     * bar shows until a frame arrives, and play() starts the new set.
     */
    private void replayListDevice() {
        mCurrentSelectedDevice = null;
        chooseNo = -1;
        resetMultiplePlayers();
        if (amplification_monitor != null) {
            amplification_monitor.setChannel(-1);
            amplification_monitor.setVisibility(View.GONE);
        }
        monitor_llayout.setVisibility(View.VISIBLE);
        live_photo_lv.setVisibility(View.GONE);
        live_photo_tip_ll.setVisibility(View.GONE);
        selectPlayDevices.clear();
        selectPlayDevices.addAll(mMultiChannelPlayDeviceAdapter.getMultiChannelPlayDeviceInfos());
        if (selectPlayDevices.size() > 0) {
            scannerPhoto(selectPlayDevices.get(0));
            changeSelectedBackground(true, 1);
            mProgressBar.show();
        }
        play();
        selectDevicePop.dismiss();
    }

    /**
     * Picker rows for the NVR's children. multiChannelPlayDeviceInfos holds the rows.
     * tempSelectDevList is the pending pick, kept apart from selectPlayDevices until Finish copies
     * it. The tick is the isMultiChannelPlay flag on each DeviceInfo. The row list shares those
     * objects with the NVR's list, so a tick set here also shows on the NVR's children.
     */
    public class MultiChannelPlayDeviceAdapter extends BaseAdapter {
        private List<DeviceInfo> multiChannelPlayDeviceInfos = new ArrayList<DeviceInfo>();
        private List<DeviceInfo> tempSelectDevList = new ArrayList<DeviceInfo>();

        public MultiChannelPlayDeviceAdapter(List<DeviceInfo> deviceInfos) {
            multiChannelPlayDeviceInfos.clear();
            multiChannelPlayDeviceInfos.addAll(deviceInfos);
        }

        @Override
        public int getCount() {
            if (multiChannelPlayDeviceInfos != null && multiChannelPlayDeviceInfos.size() > 0) {
                return multiChannelPlayDeviceInfos.size();
            }
            return 0;
        }

        @Override
        public DeviceInfo getItem(int position) {
            if (multiChannelPlayDeviceInfos != null && multiChannelPlayDeviceInfos.size() > 0) {
                return multiChannelPlayDeviceInfos.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Resets the pending pick to the playing set. It clears every row's flag, then ticks each
         * row whose channel number equals that of a playing channel. With channels 2 and 5
         * playing, exactly those two rows are ticked, even when the DeviceInfo objects differ.
         */
        public void initSelectStatus(List<DeviceInfo> selectPlayDevices) {
            tempSelectDevList.clear();
            tempSelectDevList.addAll(selectPlayDevices);
            for (int j = 0; j < multiChannelPlayDeviceInfos.size(); j++) {
                multiChannelPlayDeviceInfos.get(j).isMultiChannelPlay = false;
            }

            for (int i = 0; i < selectPlayDevices.size(); i++) {
                for (int j = 0; j < multiChannelPlayDeviceInfos.size(); j++) {
                    if (selectPlayDevices.get(i).getiChannel() == multiChannelPlayDeviceInfos.get(j).getiChannel()) {
                        multiChannelPlayDeviceInfos.get(j).isMultiChannelPlay = true;
                        break;
                    }
                }
            }
        }

        private List<DeviceInfo> getMultiChannelPlayDeviceInfos() {
            return tempSelectDevList;
        }

        /**
         * Row text is the channel label string, the channel number and the nickname in brackets.
         * Offline devices get the offline label added, their tick is hidden and their taps are
         * ignored.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity.this,
                        R.layout.mylayout_m20210508_item_devicelist_multichannel, null);
                holder = new ViewHolder();
                holder.deviceName = ((TextView) convertView.findViewById(R.id.device_name_txt));
                holder.checkState = ((ImageView) convertView.findViewById(R.id.state_img));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DeviceInfo device = this.getItem(position);
            if (device.isMultiChannelPlay) {
                holder.checkState
                        .setImageResource(R.drawable.image_findmycamera_guide_btn_choose);
            } else {
                holder.checkState
                        .setImageResource(R.drawable.image_findmycamera_guide_btn_choose_un);
            }
            String name = getString(R.string.MyCameraStringMix_TongDao) + device.getiChannel() + " (" + device.nickName + ")";
            if (!device.online) {
                name = name + "(" + getString(R.string.MyCameraStringMix_LiXian) + ")";
                holder.checkState.setVisibility(View.INVISIBLE);
            } else {
                holder.checkState.setVisibility(View.VISIBLE);
            }
            holder.deviceName.setText(name);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!device.online) {
                        return;
                    }
                    // A tap toggles the row within a limit of four. With four ticked, tapping an
                    // unticked row shows the full toast and tapping a ticked row unticks it. Below
                    // four, any tap toggles. For example, with three ticked, tapping a fourth
                    // makes four, and tapping a fifth then shows the toast. Unticking removes the
                    // pending entry with the same channel number.
                    if (tempSelectDevList.size() == 4) {
                        if (!device.isMultiChannelPlay) {
                            showToast(R.string.MyCameraStringMix_TongDaoShuLiangYiMan);
                            return;
                        }
                        device.isMultiChannelPlay = device.isMultiChannelPlay ? false : true;
                    } else if (tempSelectDevList.size() < 4) {
                        device.isMultiChannelPlay = device.isMultiChannelPlay ? false : true;
                    } else if (tempSelectDevList.size() > 4) {
                        showToast(R.string.MyCameraStringMix_TongDaoShuLiangYiMan);
                        return;
                    }

                    if (!device.isMultiChannelPlay) {
                        for (int i = 0; i < tempSelectDevList.size(); i++) {
                            if (tempSelectDevList.get(i).getiChannel() == device.getiChannel()) {
                                tempSelectDevList.remove(i);
                                break;
                            }
                        }
                    } else {
                        tempSelectDevList.add(device);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    class ViewHolder {
        ImageView checkState;
        TextView deviceName;
    }

    /**
     * With zoom true, mCurrentSelectedDevice is shown in a full-area view. The grid views get
     * channel -1, and the old zoom view is removed and detached. A new GLView with id
     * amplification_monitor, the UID and the shared touch callback is added to rlmonitor. With
     * zoom false, the zoom view is removed, the grid is shown and each slot gets its selected
     * channel back.
     */
    private void zoomPlay(boolean zoom) {
        isAmplification = zoom;
        if (zoom) {
            if (one_monitor != null) {
                one_monitor.setChannel(-1);
            }
            if (two_monitor != null) {
                two_monitor.setChannel(-1);
            }
            if (three_monitor != null) {
                three_monitor.setChannel(-1);
            }
            if (four_monitor != null) {
                four_monitor.setChannel(-1);
            }
            rlmonitor.removeView(amplification_monitor);
            if (amplification_monitor != null) {
                amplification_monitor.deattachCamera();
                amplification_monitor = null;
            }
            amplification_monitor = (GLView) findViewById(R.id.amplification_monitor);
            amplification_monitor = new GLView(this);
            amplification_monitor.setId(R.id.amplification_monitor);
            amplification_monitor.setmUid(mDevUID);
            amplification_monitor.setMyGLViewTouch(setMyGLViewTouch);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpUtils.dp2px(this, 250));
            amplification_monitor.setLayoutParams(params);
            rlmonitor.addView(amplification_monitor, params);
            monitor_llayout.setVisibility(View.INVISIBLE);
            amplification_monitor.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = amplification_monitor.getLayoutParams();
            if (isHorizontal) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // The 250 dp height given when the view was created is replaced here: the whole
                // area in landscape, or in portrait the grid's height from its last layout, still
                // valid because the grid is INVISIBLE rather than GONE.
                lp.height = monitor_llayout.getHeight();
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            amplification_monitor.setLayoutParams(lp);
            amplification_monitor.setZOrderOnTop(true);
            // mCurrentSelectedDevice must be non-null here. The gesture callers select the slot's
            // channel just before zooming in.
            amplification_monitor.attachCamera(null, 5, mCurrentSelectedDevice);
            LogHelper.d("  播放通道：" + mCurrentSelectedDevice.getiChannel());
            amplification_monitor.setChannel(mCurrentSelectedDevice.getiChannel());
        } else {
            rlmonitor.removeView(amplification_monitor);
            monitor_llayout.setVisibility(View.VISIBLE);
            if (selectPlayDevices.size() > 0) {
                for (int i = 0; i < selectPlayDevices.size(); i++) {
                    DeviceInfo device = selectPlayDevices.get(i);
                    if (i == 0) {
                        one_monitor.setChannel(device.getiChannel());
                    } else if (i == 1) {
                        two_monitor.setChannel(device.getiChannel());
                    } else if (i == 2) {
                        three_monitor.setChannel(device.getiChannel());
                    } else if (i == 3) {
                        four_monitor.setChannel(device.getiChannel());
                    }
                }
            }
        }
    }


    /**
     * Stops the NVR stream of each selected channel and unbinds its slot by setting channel -1.
     * selectPlayDevices is kept, so play() can start the same set again.
     */
    private void resetMultiplePlayers() {
        if (selectPlayDevices.size() > 0) {
            for (int i = 0; i < selectPlayDevices.size(); i++) {
                DeviceInfo device = selectPlayDevices.get(i);
                CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mMainDevice.UID,
                        device.getiChannel());
                if (i == 0) {
                    one_monitor.setChannel(-1);
                } else if (i == 1) {
                    two_monitor.setChannel(-1);
                } else if (i == 2) {
                    three_monitor.setChannel(-1);
                } else if (i == 3) {
                    four_monitor.setChannel(-1);
                }
            }
        }
    }

    /**
     * 默认高清视频高度为屏幕宽度的0.57
     */
    private void defaultPlayViewHeight() {
        // On a display 1080 px wide, the grid gets 1080 × 0.57 = 615.6, cast down to 615 px high,
        // at full width. Landscape keeps the layout's own size.
        int screenWidget = this.getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidget * 0.57f));
        if (monitor_llayout != null && !isHorizontal) {
            monitor_llayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * The audio, countdown, buffer, timeline, system-parameter and advance-info callbacks below
     * are empty, so those events have no effect on this screen.
     */
    @Override
    public void AudioRecordData(byte[] data, int type, int size, int voicedB, int stats) {
    }

    @Override
    public void countback(int number) {
    }

    @Override
    public void shouldClearBuffer() {
    }

    @Override
    public void TimeLinePlayStatecallback(int i) {
    }

    @Override
    public void TimeLinePlayRockTimecallback(int Timecallback) {
    }

    @Override
    public void RollBackToCurrentTimecallback(int time) {

    }

    @Override
    public void AudioEchoData(byte[] data, int len) {

    }

    @Override
    public void callBackGetSystemParamsResult(String uid, int result, int leng) {

    }

    @Override
    public void callBackSetSystemParamsResult(String uid, int result, int leng) {

    }

    @Override
    public void callBackIpcAllConfiguration(boolean result) {

    }

    @Override
    public void CallBackCameraAdvanceInfo(String uid, String p2pString,
                                          String cameraName, int mixer, int battervalue, int netLMacroInt,
                                          int codeVer, int speed, int flow, int osdTime, int osdText,
                                          int enableSenser, int recMode, int version, int wifiLable,
                                          int voice, int mic, int waterMark, int antiFlicker, int timeType,
                                          int timeZone, int envMode, int autoTimeCalibration,
                                          int nNet_Quick_Install, int irLed, int modifyUserPwd,
                                          int frontView, int adjUpright, int resetCamera, byte[] p2pData,
                                          String apSSID, String dataTime, String devName,
                                          String devIPAddr, String devMacAddr, int gosensor) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String uid, String p2pString,
                                          String cameraName, int mixer, int battervalue, int netLMacroInt,
                                          int codeVer, int speed, int flow, int osdTime, int osdText,
                                          int enableSenser, int recMode, int version, int wifiLable,
                                          int voice, int mic, int waterMark, int antiFlicker, int timeType,
                                          int timeZone, int envMode, int autoTimeCalibration,
                                          int nNet_Quick_Install, int irLed, int modifyUserPwd,
                                          int frontView, int adjUpright, int resetCamera, byte[] p2pData,
                                          String apSSID, String dataTime, String devName,
                                          String devIPAddr, String devMacAddr, int gosensor) {

    }

    @Override
    public void callBack_PlayBackControlResult(String uid, int mode, int value) {

    }

    @Override
    public void callBackGetWIFIList(String uid, byte[] buf, int len) {

    }
}
