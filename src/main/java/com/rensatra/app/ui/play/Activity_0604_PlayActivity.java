/*
 * Shows live video for a list of camera nodes and hosts the controls around it: tile layout,
 * stream quality, PTZ, light lamp, talk, snapshot, recording, a per-day photo list and a pager of
 * NVR child channels. The nodes arrive in the intent, the first becomes currentPlayNode, and its
 * umid is used to look up the main-app DeviceInfo records (mDevice, mMainDevice), which may be
 * null. super.onCreate runs before initptzView; onResume starts playback and rebuilds the photo
 * and NVR panels; onPause saves the last frame and stops playback. Delayed work goes through the
 * inherited mHandler, and several paths clear all of its pending callbacks.
 */
package com.rensatra.app.ui.play;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.PlayerClient;
import com.Player.Core.Utils.LogUtil;
import com.Player.Source.DevInfo;
import com.Player.web.websocket.ClientCore;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.libs.base.permissions.Class_0604_PermissionsCallback;
import com.libs.module.Class_0604_AccountModule;
import com.libs.module.Class_0604_IModel;
import com.libs.play.Class_0604_ChannelTouchListener;
import com.libs.play.Class_0604_DevAbilityLevel;
import com.libs.play.Class_0604_DevLight;
import com.libs.play.Class_0604_MediaCreateSucceedListener;
import com.libs.play.Class_0604_MenuBean;
import com.libs.play.Class_0604_PlayLayout;
import com.libs.play.Class_0604_PlayNode;
import com.libs.play.Class_0604_ReqDevAbilityLevel;
import com.libs.play.Class_0604_SelectChangeListener;
import com.libs.play.Class_0604_Show;
import com.libs.play.Class_0604_StateChangeListener;
import com.libs.utils.Class_0604_Factory;
import com.rensatra.app.adapter.Class_0604_MenuAdapter;
import com.rensatra.app.event.Class_0604_RefreshNode;
import com.rensatra.app.ui.Activity_0604_WithBackActivity;
import com.rensatra.app.ui.cloudStorage.Activity_0604_PayYunServiceActivity;
import com.rensatra.app.ui.rjdevice.Activity_0604_CameraSetActivity;
import com.rensatra.app.widget.Class_0604_SelectorDialogFragment;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.DateUtils;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PasswordUnSeeUtil;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.dpUtils;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SteViewPage;
import com.wise.telravio7.R;
import com.velbevo.MyActivityMix_PhotoForSingleDeviceActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener for the preset views wired in initptzView. Implements
 * PTZCtlView.TouchMoveListener so the circle control reports direction moves to backActivon and
 * finger lifts to backTouchEventActivon.
 */
public class Activity_0604_PlayActivity extends Activity_0604_WithBackActivity implements View.OnClickListener, PTZCtlView.TouchMoveListener {
    /**
     * Main play surface. Playback, stream type, PTZ, talk, audio, light, recording and snapshot
     * requests all go through this one layout.
     */
    @BindView(R.id.id_0604_playLayout)
    Class_0604_PlayLayout playLayout;
    @BindView(R.id.id_0604_playLayout2)
    Class_0604_PlayLayout id_0604_playLayout2;
    @BindView(R.id.id_0604_btn_talk)
    ImageButton btnTalk;
    @BindView(R.id.id_0604_btn_audio)
    ImageButton btnAudio;
    @BindView(R.id.id_0604_btn_setting)
    ImageView btnSetting;
    @BindView(R.id.id_0604_ib_exit_full_screen)
    View ib_exit_full_screen;
    @BindView(R.id.id_0604_id_0604_btn_snap)
    ImageButton btnSnap;
    @BindView(R.id.id_0604_id_0604_btn_record)
    ImageButton btnRecord;
    @BindView(R.id.id_0604_title)
    TextView title;
    @BindView(R.id.id_0604_title_layout)
    View title_layout;
    @BindView(R.id.id_0604_ll_menu)
    View ll_menu;
    @BindView(R.id.id_0604_layout_menu2)
    RecyclerView layoutMenu2;
    @BindView(R.id.id_0604_layout_ptz)
    View layoutPtz;
    @BindView(R.id.id_0604_layout_light_lamp)
    View layout_light_lamp;
    @BindView(R.id.id_0604_rg_light)
    RadioGroup rg_light;
    @BindView(R.id.id_0604_seekbar_light)
    SeekBar seekBarLight;
    @BindView(R.id.id_0604_tv_light_time)
    TextView tv_light_time;


    /**
     * Radio button ids indexed by light mode. getCurrentLightMode maps a checked id back to 0, 1
     * or 2, and showLightBtn checks a device's LightModel against this length before it indexes
     * the array.
     */
    int[] rb_lights = {R.id.id_0604_rb_light1, R.id.id_0604_rb_light2, R.id.id_0604_rb_light3};

    /**
     * Passed to the app-settings dialog by snap, record and talk when a permission has been
     * permanently denied.
     */
    private static final int REQUEST_CODE = 10000;
    /**
     * Request codes given to f0604checkPermissions by record, snap and talk.
     */
    private static final int RC_RECORD = 0x100;
    private static final int RC_SNAP = 0x101;
    private static final int RC_SPEAK = 0x102;
    private static final int STATE_EDIT = 1;
    private static final int STATE_NORMAL = 0;


    Class_0604_MenuAdapter mAdapter;


    private List<Class_0604_PlayNode> mCameraList;

    /**
     * Channel number of the node on screen. It starts as the first node's dev_ch_no and is
     * replaced when an NVR child tile is tapped. It picks the talk channel, the photo subfolder,
     * the last-frame file name, the playback child and the highlighted tile.
     */
    private int mNvrChannel = 0;
    private int currentPosition = 0;
    // 媒体流类型 0 高清 1标清
    private int mMediaStreamType = 1;

    /**
     * The two values mMediaStreamType can hold. changeMediaStreamType requests the other one, and
     * the state-2 callback copies the layout's actual type back into the field.
     */
    private static final int STREAM_TYPE_MAIN = 0;
    private static final int STREAM_TYPE_SUB = 1;


    /**
     * Node whose name is shown in the title. Settings, cloud, playback, snapshots and password
     * changes act on this node. It is replaced by onSelectChange, and it is non-null once
     * f0604initArgs has returned true.
     */
    private Class_0604_PlayNode currentPlayNode;
    /**
     * Main-app record for the first node's umid, looked up once in f0604initArgs. It may be null,
     * and most uses either check for null or fall back to currentPlayNode.
     */
    DeviceInfo mDevice;
    /**
     * Looked up again on every onResume. The NVR pager reads its child list and stores its current
     * page in currentPage, so the page survives a rebuild.
     */
    DeviceInfo mMainDevice;

    private int currentState;
    /**
     * Tiles per page chosen from the node count in initPlayLayout. It is applied again whenever
     * the layout is re-initialised after a child tap or a password change.
     */
    private int currentOnePageNum = 1;
    /**
     * Lets isPlaying turn on default audio only on the first report of playback.
     */
    private boolean isFirst = true;
    /**
     * Set from the device version result in checkDevVersion. It is volatile because the version is
     * read on a worker thread, while the flag is written in a runnable posted back to mHandler.
     */
    private volatile boolean isOldDev = true;

    /**
     * Decides whether the next doTalk call stops or starts talking. The version and audio-type
     * dialog paths also set it.
     */
    private boolean isTalk = false;
    /**
     * Receives the on-screen centre of a tapped child tile's photo: its location plus half its
     * measured width and height.
     */
    private int[] toXY = new int[2];
    /**
     * Screen width captured in configuration. initNvrList sizes the pager at 57% of it until a
     * height has been recorded.
     */
    private int nowScreenWidth;
    private View btn_popmodify;

    @BindView(R.id.hslayout)
    RelativeLayout hslayout;
    @BindView(R.id.bottom_menu_rl)
    View bottom_menu_rl;
    @BindView(R.id.device_list_ll)
    LinearLayout device_list_ll;
    @BindView(R.id.live_loudspeaker_iv)
    ImageView live_loudspeaker_iv;
    @BindView(R.id.live_loudspeaker_fl)
    FrameLayout live_loudspeaker_fl;
    @BindView(R.id.live_loudspeaker_fl_land)
    FrameLayout live_loudspeaker_fl_land;


    private ImageView voice_state;
    @BindView(R.id.pane_viedo_playback_iv)
    ImageView pane_viedo_playback_iv;
    @BindView(R.id.live_other_panel_rl)
    RelativeLayout live_other_panel_rl;
    @BindView(R.id.live_sound_vertical_iv)
    ImageView live_sound_vertical_iv;
    @BindView(R.id.live_photo_panel_ll)
    LinearLayout live_photo_panel_ll;
    @BindView(R.id.live_setting_panel_ll)
    LinearLayout live_setting_panel_ll;
    @BindView(R.id.live_photo_tip_ll)
    LinearLayout live_photo_tip_ll;
    @BindView(R.id.live_sound_vertical_iv_land)
    ImageView live_sound_vertical_iv_land;
    @BindView(R.id.control_bottom_new)
    View control_bottom_new;


    /**
     * Reloaded from R.anim.scaleanimation every time the extra panel is opened.
     */
    Animation myAnimation_Scale;


    /**
     * Panel ids accepted by panelSwitch. SHOW_PRESET_PANEL toggles back to the NVR panel when it
     * is already open.
     */
    private final int SHOW_PHOTO_PANEL = 101;
    private final int SHOW_PLAYBACK_PANEL = 102;
    private final int SHOW_NVR_PANEL = 103;
    private final int SHOW_PRESET_PANEL = 104;

    /**
     * Last panel id passed to panelSwitch; onResume resets it to the NVR panel.
     */
    private int showPanelSwitch = SHOW_NVR_PANEL;
    /**
     * Tracks the extra panel opened by the choose button. panelSwitch always closes that panel.
     */
    private boolean isShowOtherPanel = false;

    private ListView live_photo_lv;
    /**
     * Flat list of the images and videos found by the last scan, sorted newest first by
     * ImageInfoComparator.
     */
    private List<ImageInfo> mImageInfos = new ArrayList<>();
    /**
     * Holds the list created for the most recent new day during a scan. The next scan clears it
     * before clearing the map.
     */
    private ArrayList<ImageInfo> chiledList;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    /**
     * Groups scanned files by their yyyy-MM-dd day key. Keys iterate newest day first, so row i of
     * the photo list matches the i-th key that initPhotoView passes as searchDate. A scan also
     * locks this map so that only one scan fills it at a time.
     */
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String obj1, String obj2) {
            // 降序排序
            return obj2.compareTo(obj1);
        }
    });


    /**
     * Records whether audio was playing when talk started, so doTalk can turn audio back on when
     * talk stops.
     */
    boolean isListenState = false;


    /**
     * Puts the nodes under the "nodes" key, which f0604initArgs reads back as a serializable
     * extra.
     */
    public static void start(Context context, ArrayList<Class_0604_PlayNode> nodes) {
        Intent starter = new Intent(context, Activity_0604_PlayActivity.class);
        starter.putExtra("nodes", nodes);
        context.startActivity(starter);
    }

    @Override
    protected boolean f0604initArgs(Intent bundle) {
        mCameraList = (ArrayList<Class_0604_PlayNode>) bundle.getSerializableExtra("nodes");
        if (mCameraList != null && mCameraList.size() > 0) {
            currentPlayNode = mCameraList.get(0);

        }
        if (currentPlayNode == null) {
            return false;
        }
        mDevice = MainCameraFragment.getexistDevice(currentPlayNode.umid);
        mNvrChannel = currentPlayNode.getDev_ch_no();

        // Always true here, because a null node has already returned false above.
        return currentPlayNode != null;
    }

    @Override
    protected void f0604initWidget(Bundle savedInstanceState) {
        super.f0604initWidget(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        initPlayLayout();
        title.setText(currentPlayNode.getName());
        LogHelper.d("currentPlayNode.getName():" + currentPlayNode.getName());
        initGridMenu();
        seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The light time is sent only when the drag ends, so a drag produces one command. The
            // bar is offset by 10 seconds: progress 0 sends 10 s, and progress 50 sends and shows
            // 60 s. showLightBtn reverses this mapping.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playLayout.setLightValue(getCurrentLightMode(), seekBar.getProgress() + 10);
                tv_light_time.setText((seekBar.getProgress() + 10) + "s");

            }
        });
    }

    /**
     * The Cloud menu item belongs only to nodes whose umid starts with "fam" and only when the
     * client is not on the local list. Otherwise the first Cloud entry found is removed. In the
     * allowed case one is added only if none exists, so repeated calls never add a second entry.
     */
    private void setCloudStorageVisibility() {
        if (mAdapter != null) {
            if (TextUtils.isEmpty(currentPlayNode.getUmid()) || !currentPlayNode.getUmid().startsWith("fam")
                    || ClientCore.getInstance().isLocalList()) {
                List<Class_0604_MenuBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).menuType == Class_0604_MenuBean.MenuType.Cloud) {
                        mAdapter.remove(i);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                List<Class_0604_MenuBean> data = mAdapter.getData();
                boolean isClound = false;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).menuType == Class_0604_MenuBean.MenuType.Cloud) {
                        isClound = true;
                        break;
                    }
                }
                if (!isClound) {
                    mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.Cloud, R.drawable.image_normal_cloud_normal, getString(com.libs.R.string.cloud_string_service)));
                }
            }
        }
    }

    @Override
    protected void f0604initData() {
        // The isRegistered guard keeps a repeated call from registering twice; onDestroy
        // unregisters.
        super.f0604initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        LogHelper.d("    生命 life. onResume =>>>>>>>>>>  ");
        // Restarts every tile on each resume, which balances the stopDelayed call in onPause.
        playLayout.PlayAll();
        super.onResume();
        getWindow().addFlags((6815872));
        initPhotoView();
        // Refreshed here so the NVR pager and push registration see the current main-app record.
        mMainDevice = MainCameraFragment.getexistDevice(currentPlayNode.umid);
        initNvrList(false);

        // After 3 seconds a non-NVR-host device is registered for push by umid; a device of the
        // module's own list has no main-app device: its own node tells.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMainDevice != null ? !mMainDevice.isNvrHost : !currentPlayNode.isDvr()) {
                    CPPPPIPCChannelManagement.getInstance().setMiPush(currentPlayNode.umid);
                }

            }
        }, 3000);

        // Resetting the timestamp lets the password dialog appear at once after resume, without
        // waiting for the 5 s gap.
        showlasttime = 0;

        // INVISIBLE hides the device-list button for a single device while keeping its space in
        // the layout.
        if (!currentPlayNode.isDvr()) {
            device_list_ll.setVisibility(View.INVISIBLE);
        }
        panelSwitch(SHOW_NVR_PANEL);

        // Recreated on each resume. A long press goes through MyGestureListener.onLongPress, which
        // sets isLongPress and starts talking.
        mGestureDetector = new GestureDetector(this, new MyGestureListener(this));

        // Push-to-talk: after a long press, lifting the finger calls talk() again to stop. The
        // flag is cleared, the UP event is still fed to the detector so it resets, and the event
        // is consumed. A short tap returns the detector's false result, so the click handler
        // receives the tap instead.
        live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (isLongPress) {
                            LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                            talk();
                            isLongPress = false;
                            mGestureDetector.onTouchEvent(event);
                            v.setPressed(false);
                            return true;
                        }
                        break;
                }

                return mGestureDetector.onTouchEvent(event);
            }
        });
        // Same push-to-talk handling as the portrait speaker button, for the landscape speaker
        // button.
        live_loudspeaker_iv_land.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (isLongPress) {
                            LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                            talk();
                            isLongPress = false;
                            mGestureDetector.onTouchEvent(event);
                            v.setPressed(false);
                            return true;
                        }

                        break;
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });
        voice_state = (ImageView) findViewById(R.id.voice_state);
        // voice_state may be missing from the inflated layout, so the animation is set up only
        // when the view is found. Its start is requested on each pre-draw pass, once the view is
        // attached and laid out; returning true lets the draw continue.
        if (voice_state != null) {
            final AnimationDrawable anim = (AnimationDrawable) voice_state.getDrawable();
            ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    anim.start();
                    return true;
                }
            };
            voice_state.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    @Override
    protected void onPause() {
        // Drops every pending runnable first, including the delayed control hide, push
        // registration and PTZ stop, so none of them runs after pause.
        mHandler.removeCallbacksAndMessages(null);
        // The last frame is saved before playback is stopped.
        dolastBitmapSnap();
        playLayout.stopDelayed(true, 0);
        super.onPause();
    }

    public void initPlayLayout() {
        // When a tile is selected, its node becomes current. A tile index past the end of the node
        // list means an empty tile: for example, tag 3 on a four-tile page with two nodes shows
        // the generic live title instead.
        playLayout.setSelectChangeListener(new Class_0604_SelectChangeListener() {

            @Override
            public void onSelectChange(int checkedTag) {
                if (checkedTag > mCameraList.size() - 1) {
                    if (title != null)
                        title.setText(com.libs.R.string.main_string_category_live);
                    return;
                }
                currentPlayNode = mCameraList.get(checkedTag);
                if (title != null)
                    title.setText(currentPlayNode.getName());
                // The new node may differ in umid, so the Cloud entry is rechecked.
                setCloudStorageVisibility();

            }
        });

        playLayout.setStateChangeListener(new Class_0604_StateChangeListener() {
            @Override
            public void stateChange(int index, final int state, String statemsg, String sid, int channelID) {
                if (playLayout == null) {
                    return;
                }
                if (state == -102) {
                    Log.e("playState>>>>>>>", "playState  连接失败，重连设备1111111111." + Thread.currentThread());
                    // A -102 state opens the password dialog only when none is open and more than
                    // 5000 ms have passed since the last one. For example, reports 2 s apart after
                    // a dialog has been dismissed open nothing until 5 s have elapsed.
                    if (!showPwdDialog && (System.currentTimeMillis() - showlasttime) > 5000) {
                        showlasttime = System.currentTimeMillis();
                        showPWDDialo();
                    }
                } else if (state == 2) {
                    if (mMediaStreamType != playLayout.getStreamType()) {
                        mMediaStreamType = playLayout.getStreamType();
                        // Without a menu adapter, the field is updated but the labels are left
                        // unchanged.
                        if (mAdapter == null) {
                            return;
                        }
                        List<Class_0604_MenuBean> data = mAdapter.getData();
                        // The HD item is found by type rather than position, because the Cloud and
                        // LightLamp entries can shift positions.
                        for (Class_0604_MenuBean bean : data) {
                            if (bean.menuType == Class_0604_MenuBean.MenuType.HD) {
                                if (mMediaStreamType == STREAM_TYPE_MAIN) {
                                    bean.drawableId = R.drawable.image_normal_btn_hd;
                                    bean.showName = getString(R.string.video_mode_string_hd);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((TextView) findViewById(R.id.live_regulate_tv)).setText(R.string.MyCameraStringMix_GaoQing);
                                            live_regulate_tv_land.setText(R.string.MyCameraStringMix_GaoQing);
                                        }
                                    });
                                } else {
                                    bean.drawableId = R.drawable.image_normal_btn_sd;
                                    bean.showName = getString(R.string.video_mode_string_sd);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((TextView) findViewById(R.id.live_regulate_tv)).setText(R.string.MyCameraStringMix_BiaoQing);
                                            live_regulate_tv_land.setText(R.string.MyCameraStringMix_BiaoQing);
                                        }
                                    });
                                }
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        if (mMediaStreamType == STREAM_TYPE_MAIN) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((TextView) findViewById(R.id.live_regulate_tv)).setText(R.string.MyCameraStringMix_GaoQing);
                                    live_regulate_tv_land.setText(R.string.MyCameraStringMix_GaoQing);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((TextView) findViewById(R.id.live_regulate_tv)).setText(R.string.MyCameraStringMix_BiaoQing);
                                    live_regulate_tv_land.setText(R.string.MyCameraStringMix_BiaoQing);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void isPlaying(int index, boolean isplaying) {
                // Default audio is turned on once, on the first playing report, and only when
                // Class_0604_AccountModule.playDefaultAudio is set. setAudio is the same call the
                // audio buttons use.
                if (isFirst && isplaying) {
                    isFirst = false;
                    if (Class_0604_AccountModule.playDefaultAudio) {
                        playLayout.setAudio();
                    }
                }

            }

            @Override
            public void isRecord(int index, boolean isrecord) {
                if (btnRecord == null) {
                    return;
                }
                if (isrecord) {
                    btnRecord.setImageResource(R.drawable.image_normal_btn_recording);
                } else {
                    btnRecord.setImageResource(R.drawable.image_normal_btn_record_new);
                }
                if (isrecord) {
                    if (pane_viedo_playback_iv != null) {
                        pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
                    }
                    live_video_iv_land.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
                } else {
                    if (pane_viedo_playback_iv != null) {
                        pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
                    }
                    live_video_iv_land.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
                }
            }

            @Override
            public void isAudio(int index, boolean isaudio) {
                if (btnAudio == null) {
                    return;
                }
                if (live_sound_vertical_iv == null) {
                    return;
                }
                if (isaudio) {
                    btnAudio.setImageResource(R.drawable.image_normal_btn_voice_open_sel);
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                    live_sound_vertical_iv_land.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
                } else {
                    btnAudio.setImageResource(R.drawable.image_normal_btn_voice_close_nor);
                    live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                    live_sound_vertical_iv_land.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
                }
            }

            @Override
            public void isTalk(int index, boolean isaudio) {

            }

            @Override
            public void isMainStream(int index, int type) {

            }

            @Override
            public void pageChange() {

            }

            @Override
            public void showControlBtn(int index, boolean checkedTag) {
            }

            @Override
            public void showLightBtn(int index, boolean checkedTag) {
                // The lamp menu entry follows the device. When checkedTag is true the entry is
                // added if absent; the flag named isNeedAdd is true when the entry already exists.
                // The saved mode and time are then loaded from the tile at this index.
                if (mAdapter != null) {
                    if (checkedTag) {
                        List<Class_0604_MenuBean> data = mAdapter.getData();
                        boolean isNeedAdd = false;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).menuType == Class_0604_MenuBean.MenuType.LightLamp) {
                                isNeedAdd =true;
                                break;
                            }
                        }
                        if (!isNeedAdd) {
                            mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.LightLamp, R.drawable.image_normal_btn_light_lamp, getString(R.string.light_lampstring_)));
                        }
                        Class_0604_DevLight devLightInfo = playLayout.canvas[index].getDevLightInfo();
                        if (devLightInfo != null) {
                            if (rb_lights.length > devLightInfo.getValue().LightModel)
                                rg_light.check(rb_lights[devLightInfo.getValue().LightModel]);
                            // Only times from 10 to 60 s are shown. For example, OpenTime 30 sets
                            // progress 20 and the label "30s".
                            if (devLightInfo.getValue().OpenTime >= 10 && devLightInfo.getValue().OpenTime <= 60) {
                                seekBarLight.setProgress(devLightInfo.getValue().OpenTime - 10);
                                tv_light_time.setText(devLightInfo.getValue().OpenTime + "s");
                            }

                        }

                    } else {
                        // When lamp support goes away, the entry is removed and an open lamp panel
                        // is replaced by the menu grid.
                        List<Class_0604_MenuBean> data = mAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).menuType == Class_0604_MenuBean.MenuType.LightLamp) {
                                mAdapter.remove(i);
                                mAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (layout_light_lamp.getVisibility() == View.VISIBLE) {
                            layoutPtz.setVisibility(View.GONE);
                            layoutMenu2.setVisibility(View.VISIBLE);
                            layout_light_lamp.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        playLayout.initeData(this, mCameraList, mMediaStreamType, false);

        // Page size follows the node count: 1 node gives 1 tile, 2–4 give 4, 5–9 give 9, and 10 or
        // more give 16. For example, 5 nodes give 9 tiles. A null list keeps the default of 1.
        if (mCameraList != null) {
            if (mCameraList.size() > 9) {
                currentOnePageNum = 16;
            } else if (mCameraList.size() > 4) {
                currentOnePageNum = 9;
            } else if (mCameraList.size() > 1) {
                currentOnePageNum = 4;
            } else {
                currentOnePageNum = 1;
            }
        }
        playLayout.setOnePageNum(currentOnePageNum);
        playLayout.setChannelTouchListener(new Class_0604_ChannelTouchListener() {
            @Override
            public void onChannelTouch(int index) {

                LogHelper.d("onChannelTouch   index:" + index);
                // In landscape, a touch shows the exit and bottom controls and schedules a hide
                // after 3 s. Clearing mHandler first lets repeated touches restart the delay, but
                // it also drops any other pending runnable on mHandler.
                if (isLand) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ib_exit_full_screen.setVisibility(View.GONE);
                            control_bottom_new.setVisibility(View.GONE);
                        }
                    }, 3000);
                    ib_exit_full_screen.setVisibility(View.VISIBLE);
                    control_bottom_new.setVisibility(View.VISIBLE);
                }
            }
        });
        // Applies the current orientation at once, because onConfigurationChanged fires only on
        // later rotations.
        configuration(getResources().getConfiguration());
        playLayout.resetScaleEffect();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configuration(newConfig);
    }

    public void configuration(Configuration newConfig) {
        // In portrait the video area is MATCH_PARENT wide and 0.65 × screen width tall. For
        // example, a 1080 px wide screen gives a 702 px high area.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int heightDp = dpUtils.dp2px(this, 42);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.65f));
        LogHelper.d("configuration", "configuration>>>>>>>>>>" + newConfig.orientation);
        nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // landscape
            // Landscape hides the status bar, title, menu and bottom bar, fills the window with
            // the video, and shows the overlay controls for 3 s.
            isLand = true;
            f0604hideStateBar();
            title_layout.setVisibility(View.GONE);
            ll_menu.setVisibility(View.GONE);
            bottom_menu_rl.setVisibility(View.GONE);
            playLayout.setLand(isLand);
            ib_exit_full_screen.setVisibility(View.VISIBLE);
            control_bottom_new.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            hslayout.setLayoutParams(params);


            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ib_exit_full_screen.setVisibility(View.GONE);
                    control_bottom_new.setVisibility(View.GONE);
                }
            }, 3000);


        } else {
            // Portrait cancels a pending overlay hide, restores the bars, hides the landscape
            // controls and places the video below the title.
            mHandler.removeCallbacksAndMessages(null);
            isLand = false;
            f0604showStateBar();
            title_layout.setVisibility(View.VISIBLE);
            ll_menu.setVisibility(View.VISIBLE);
            bottom_menu_rl.setVisibility(View.VISIBLE);
            control_bottom_new.setVisibility(View.GONE);
            playLayout.setLand(isLand);

            params2.addRule(RelativeLayout.BELOW, R.id.id_0604_title_layout);

            ib_exit_full_screen.setVisibility(View.GONE);
            hslayout.setLayoutParams(params2);


        }
    }

    private void changeMediaStreamType() {

        if (mMediaStreamType == STREAM_TYPE_MAIN) {
            playLayout.setMediaStreamType(STREAM_TYPE_SUB);
        } else {
            playLayout.setMediaStreamType(STREAM_TYPE_MAIN);
        }
    }

    private void snap() {
        // When the check returns true the snapshot is taken at once. Otherwise the callbacks
        // continue: a grant or a return from settings with storage permission takes it, a denial
        // shows a toast, and a permanent denial opens the settings prompt.
        if (f0604checkPermissions(com.libs.R.string.permissions_string_desc_screen_shot,
                RC_SNAP,
                new Class_0604_PermissionsCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                        doSnap();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                        Toast.makeText(f0604getActivity(), com.libs.R.string.screen_string_shot_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSomePermissionPermanentlyDenied(int requestCode, @NonNull List<String> perms) {
                        f0604showAppSettingsDialog(com.libs.R.string.permissions_string_denied, com.libs.R.string.permission_string_content, REQUEST_CODE);
                    }

                    @Override
                    public void onSettingBack() {
                        if (f0604hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            doSnap();
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doSnap();
        }
    }

    private void doSnap() {
        // A successful snapshot shows its saved path in a toast; a failure shows the error code as
        // a toast; any exception thrown by the call is only printed.
        try {
            playLayout.snap(new Class_0604_MediaCreateSucceedListener() {
                @Override
                public void onSucceed(String url) {
                    showScreenShots(url);
                    f0604toast(getString(R.string.image_string_save_in) + url);
                }

                @Override
                public void onFail(Integer errcode) {
                    f0604toast(errcode.intValue());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Saves the last frame of the current channel as its snapshot.
    private void dolastBitmapSnap() {
        // The file is named after the umid, plus the channel for DVR nodes, inside a folder named
        // after the umid. For example, umid "abc" on channel 2 saves abc/abc2.jpg, and a single
        // camera saves abc/abc.jpg.
        String ch = "";
        if (currentPlayNode.isDvr()) {
            ch = mNvrChannel + "";
        }
        LogHelper.d("currentPlayNode:" + ch);
        try {
            playLayout.saveLastBitmap(new Class_0604_MediaCreateSucceedListener() {
                @Override
                public void onSucceed(String url) {
                    showScreenShots(url);
                }

                @Override
                public void onFail(Integer errcode) {
                }
            }, MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL + currentPlayNode.umid + "/",
                    currentPlayNode.umid + ch + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void record() {
        // Same permission flow as snap, with storage permission gating doRecord. playLayout.record
        // is called for each press; the isRecord callback reports the resulting state.
        if (f0604checkPermissions(com.libs.R.string.permissions_string_desc_record, RC_RECORD, new Class_0604_PermissionsCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                        doRecord();
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                        Toast.makeText(f0604getActivity(), com.libs.R.string.record_string_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSomePermissionPermanentlyDenied(int requestCode, @NonNull List<String> perms) {
                        f0604showAppSettingsDialog(com.libs.R.string.permissions_string_denied, com.libs.R.string.permission_string_content, REQUEST_CODE);
                    }

                    @Override
                    public void onSettingBack() {
                        if (f0604hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            doRecord();
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            doRecord();
        }
    }

    private void doRecord() {
        try {
            playLayout.record();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void talk() {
        // Needs RECORD_AUDIO. The grant callback does nothing, so talking starts only on a later
        // call that finds the permission already held.
        if (f0604checkPermissions(com.libs.R.string.permissions_string_desc_speak, RC_SPEAK, new Class_0604_PermissionsCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                        Toast.makeText(f0604getActivity(), R.string.speak_stringstring__failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSomePermissionPermanentlyDenied(int requestCode, @NonNull List<String> perms) {
                        f0604showAppSettingsDialog(com.libs.R.string.permissions_string_denied, com.libs.R.string.permission_string_content, REQUEST_CODE);
                    }

                    @Override
                    public void onSettingBack() {
                    }
                },
                Manifest.permission.RECORD_AUDIO)) {
            doTalk();
        }
    }

    /**
     * 对讲
     */
    private void doTalk() {
        // Talk is refused with a toast unless the layout reports playback.
        if (!playLayout.isPlayed()) {
            Toast.makeText(this, com.libs.R.string.only_play_string_speak, Toast.LENGTH_SHORT).show();
            return;
        }
        LogHelper.d(">>>>>>>>>>.mNvrChannel:" + mNvrChannel + "  isListenState:" + isListenState);

        // Stopping turns audio back on if it was playing before talk, ends push-to-talk and
        // restores the idle icons.
        if (isTalk) {
            if (isListenState) {
                playLayout.setIsAudio(true);
            }
            playLayout.setPPT(false);
            isTalk = false;
            btnTalk.setImageResource(R.drawable.image_normal_talk_unselect);
            if (live_loudspeaker_fl != null) {
                live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_speak_bg);
            }
            live_loudspeaker_iv_land.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);

            if (voice_state != null) {
                voice_state.setVisibility(View.GONE);
            }

        } else {
            // Starting remembers the audio state and mutes playback audio, then opens talk on
            // mNvrChannel with type 0 and enables the recorder.
            isListenState = playLayout.getAudio();
            if (isListenState) {
                playLayout.setIsAudio(false);
            }
            isTalk = true;
            playLayout.setPPTNoRecorderCollect(mNvrChannel, 0);
            playLayout.SetRecorder(true);
            btnTalk.setImageResource(R.drawable.image_normal_talk_select);
            if (live_loudspeaker_fl != null) {
                live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_press_speak_bg);
            }
            live_loudspeaker_iv_land.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
            if (voice_state != null) {
                voice_state.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * One-shot PTZ move: the command is sent now and a stop (0, 0) follows 500 ms later on
     * mHandler.
     */
    void sendCommandAndStop(int cmd, int action) {
        playLayout.setPTZ(cmd, action);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playLayout.setPTZ(0, 0);
            }
        }, 500);
    }

    /**
     * Press-and-hold PTZ: DOWN sends the command, UP or CANCEL sends 0 with the same action, and
     * MOVE is ignored, so the move runs while the finger stays down.
     */
    void sendCommand(MotionEvent motionEvent, int cmd, int action) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                playLayout.setPTZ(cmd, action);
                break;
            case MotionEvent.ACTION_UP:
                playLayout.setPTZ(0, action);
                break;
            case MotionEvent.ACTION_CANCEL:
                playLayout.setPTZ(0, action);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Playback is stopped and the EventBus registration from f0604initData is released before
        // the base teardown.
        playLayout.stopDelayed(true, 0);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHandler.removeCallbacksAndMessages(null);
        LogHelper.d("    生命 life. onDestroy =>>>>>>>>>> onDestroy");
        super.onDestroy();
    }

    /**
     * Decides whether exit-full-screen closes the screen or rotates it back.
     */
    private boolean isTabletDevice(Context activityContext) {
        // Screen layouts of size LARGE and above count as tablets
        boolean xlarge = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3);

        return xlarge;
    }

    @OnClick({R.id.device_list_ll, R.id.id_0604_btn_audio, R.id.id_0604_btn_setting, R.id.id_0604_btn_talk, R.id.id_0604_ib_exit_full_screen, R.id.id_0604_id_0604_btn_record, R.id.live_loudspeaker_iv_land, R.id.id_0604_id_0604_btn_snap,
            R.id.id_0604_iv_full_screen, R.id.live_regulate_vertical_rl_land, R.id.live_regulate_vertical_fl, R.id.live_regulate_vertical_rl, R.id.live_amplify_vertical_fl, R.id.live_amplify_vertical_rl, R.id.live_loudspeaker_fl, R.id.live_sound_vertical_fl, R.id.live_sound_vertical_rl, R.id.id_0604_rb_light1, R.id.id_0604_rb_light2, R.id.id_0604_rb_light3, R.id.photo_album_ll, R.id.pane_viedo_playback_iv, R.id.live_video_fl_land, R.id.viedo_playback_ll, R.id.live_other_choose_fl, R.id.live_camera_fl, R.id.live_camera_fl_land, R.id.live_calendar_vertical_fl, R.id.live_calendar_vertical_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_list_ll:
                panelSwitch(SHOW_NVR_PANEL);
                break;
            case R.id.id_0604_btn_talk:
            case R.id.live_loudspeaker_fl:
                talk();
                break;
            case R.id.live_loudspeaker_iv_land:
                talk();
                break;
            case R.id.id_0604_id_0604_btn_snap:
            case R.id.live_camera_fl:
            case R.id.live_camera_fl_land:
                snap();
                // In portrait the photo list is rescanned after a snapshot.
                if (!isLand) {
                    scannerPhoto();
                }
                break;
            case R.id.id_0604_id_0604_btn_record:
            case R.id.live_video_fl_land:
            case R.id.pane_viedo_playback_iv:
            case R.id.viedo_playback_ll:
                record();
                break;
            case R.id.id_0604_btn_audio:
            case R.id.live_sound_vertical_fl:
            case R.id.live_sound_vertical_rl:
                playLayout.setAudio();
                break;
            case R.id.id_0604_btn_setting:
                Activity_0604_CameraSetActivity.start(f0604getActivity(), currentPlayNode);
                break;
            case R.id.id_0604_ib_exit_full_screen:
                // Tablets close the screen, while phones rotate back to portrait.
                if (isTabletDevice(this)) {
                    finish();
                } else {
                    f0604changeScreenOrientation();
                }
                break;
            case R.id.id_0604_iv_full_screen:
            case R.id.live_amplify_vertical_fl:
            case R.id.live_amplify_vertical_rl:
                f0604changeScreenOrientation();
                break;
            case R.id.live_regulate_vertical_fl:
            case R.id.live_regulate_vertical_rl:
            case R.id.live_regulate_vertical_rl_land:
                changeMediaStreamType();
                break;
            case R.id.id_0604_rb_light1:
            case R.id.id_0604_rb_light2:
            case R.id.id_0604_rb_light3:
                // Each mode radio sends its mode together with the current seek time; progress 0
                // gives 10 s.
                playLayout.setLightValue(getCurrentLightMode(), seekBarLight.getProgress() + 10);
                break;
            case R.id.live_calendar_vertical_fl:
            case R.id.live_calendar_vertical_rl:
                // Playback opens in portrait; for an NVR it uses the child whose channel equals
                // mNvrChannel, and returns without opening anything if none matches. A device of
                // the module's own list has no main-app device: its own node is played back.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (mNvrChannel >= 0 && mDevice != null) {
                    if (mDevice.getNvrList() != null && mDevice.getNvrList().size() > 0) {
                        for (int i = 0; i < mDevice.getNvrList().size(); i++) {
                            if (mNvrChannel == mDevice.getNvrList().get(i).mHs_PlayNode.getDev_ch_no()) {
                                Activity_0604_AcRemotePlay2.start(f0604getActivity(), mDevice.getNvrList().get(i).mHs_PlayNode);
                                break;
                            }
                        }
                        return;
                    }
                }
                // Also reached when mNvrChannel is negative or the device has no children; then
                // the device's own play node is used, or currentPlayNode when mDevice is null.
                Activity_0604_AcRemotePlay2.start(f0604getActivity(), mDevice != null ? mDevice.mHs_PlayNode : currentPlayNode);
                break;
            case R.id.live_other_choose_fl:
                // The choose button toggles the extra panel.
                showOtherPanel(!isShowOtherPanel);
                break;
            case R.id.photo_album_ll:
                panelSwitch(SHOW_PHOTO_PANEL);
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.id_0604_iv_close, R.id.id_0604_iv_close1})
    public void onPtzViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_0604_iv_close1:
            case R.id.id_0604_iv_close:
                layoutPtz.setVisibility(View.GONE);
                layoutMenu2.setVisibility(View.VISIBLE);
                layout_light_lamp.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @OnTouch({R.id.id_0604_ptz_add_aperture, R.id.id_0604_ptz_addn_aperture, R.id.id_0604_ptz_add_focus, R.id.id_0604_ptz_addn_focus, R.id.id_0604_ptz_add_zoom,
            R.id.id_0604_ptz_addn_zoom, R.id.id_0604_ptz_down, R.id.id_0604_ptz_left, R.id.id_0604_ptz_right, R.id.id_0604_ptz_up})
    public boolean onPtzTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.id_0604_ptz_add_aperture:
                sendCommand(motionEvent, 13, 0x6);
                break;
            case R.id.id_0604_ptz_addn_aperture:
                sendCommand(motionEvent, 14, 0x6);
                break;
            case R.id.id_0604_ptz_add_focus:
                sendCommand(motionEvent, 7, 0x6);
                break;
            case R.id.id_0604_ptz_addn_focus:
                sendCommand(motionEvent, 8, 0x6);
                break;
            case R.id.id_0604_ptz_add_zoom:
                sendCommand(motionEvent, 6, 0x6);
                break;
            case R.id.id_0604_ptz_addn_zoom:
                sendCommand(motionEvent, 5, 0x6);
                break;
            case R.id.id_0604_ptz_down:
                sendCommand(motionEvent, 10, 0x6);
                break;
            case R.id.id_0604_ptz_left:
                sendCommand(motionEvent, 12, 0x6);
                break;
            case R.id.id_0604_ptz_right:
                sendCommand(motionEvent, 11, 0x6);
                break;
            case R.id.id_0604_ptz_up:
                sendCommand(motionEvent, 9, 0x6);
                break;
        }
        // Returning false leaves the view's own touch handling in place as well.
        return false;
    }

    private void checkDevVersion() {
        // Does nothing unless a tile is playing. A new PlayerClient reads device info for the
        // selected tile's DevId on a worker thread, and the result is handled on mHandler. Below
        // version 536, talk is started directly with the legacy call; otherwise the talk abilities
        // are requested.
        try {
            if (!playLayout.isPlayed()) {
                return;
            }
            final DevInfo devInfo = new DevInfo();
            final PlayerClient playerClient = new PlayerClient();
            f0604showProgressDialog();
            Class_0604_Factory.runOnAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        final int result = playerClient.CameraGetDevInfo(playLayout.canvas[playLayout.index].DevId, devInfo);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result == 0) {
                                    f0604dismissProgressDialog();
                                    LogUtil.LOGE("devVersion: " + devInfo.usDevVerNo);
                                    if (devInfo.usDevVerNo < 536) {
                                        isOldDev = true;
                                        playLayout.setPPTNoRecorderCollect();
                                        isTalk = true;
                                        btnTalk.setImageResource(R.drawable.image_normal_talk_select);
                                        if (live_loudspeaker_fl != null) {
                                            live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_press_speak_bg);
                                        }
                                    } else {
                                        isOldDev = false;
                                        getDevAbilityLevel();
                                    }
                                } else {
                                    f0604dismissProgressDialog();
                                    Class_0604_Show.toast(f0604getActivity(), R.string.get_dev_versionstring__failed);
                                }
                            }
                        });

                        // The temporary client disconnects right after the result runnable is
                        // posted, whatever the result.
                        playerClient.CameraDisconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getDevAbilityLevel() {
        // Builds a request with operation 109 and request type 0 and sends it over the selected
        // tile's existing player connection. A response is accepted only if it parses and reports
        // result 1, which leads to the talk-type dialog.
        f0604showProgressDialog();
        Class_0604_ReqDevAbilityLevel reqDevAbilityLevel = new Class_0604_ReqDevAbilityLevel();
        reqDevAbilityLevel.setOperation(109);
        reqDevAbilityLevel.setRequest_Type(0);
        LogUtil.LOGE("getDevAbilityLevel: " + playLayout.canvas[playLayout.index].DevId);
        Class_0604_Factory.callCustomFuncExExHaveConnect(playLayout.canvas[playLayout.index].player, reqDevAbilityLevel.toBytes(), mHandler, new Class_0604_IModel.ResultListener<DevResponse, Integer>() {
            @Override
            public void onSucceed(DevResponse response) {
                f0604dismissProgressDialog();
                LogUtil.LOGE("getDevAbilityLevel" + response.responseJson + "   " + response.ret);
                Class_0604_DevAbilityLevel devAbilityLevel = null;
                try {
                    // A parse error leaves devAbilityLevel null, which falls into the
                    // connect-failure toast.
                    devAbilityLevel = JSON.parseObject(response.responseJson, Class_0604_DevAbilityLevel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (devAbilityLevel != null && devAbilityLevel.getResult() == 1) {
                    List<Integer> talk_Local = devAbilityLevel.getValue().getTalk_Local();
                    List<Integer> talk_Radio = devAbilityLevel.getValue().getTalk_Radio();
                    List<Integer> talk_Front_End = devAbilityLevel.getValue().getTalk_Front_End();
                    showSelectorAudioDialog(currentPlayNode.getDev_ch_no(), talk_Local, talk_Radio, talk_Front_End);
                } else {
                    Class_0604_Show.toast(f0604getActivity(), R.string.string_connect_fail);
                }
            }

            @Override
            public void onFailed(Integer code) {
                f0604dismissProgressDialog();
                Class_0604_Show.toast(f0604getActivity(), code.intValue());
            }
        });
    }

    private void showSelectorAudioDialog(int dev_ch_no, List<Integer> talk_Local, List<Integer> talk_Radio, List<Integer> talk_Front_End) {
        // Each ability list is indexed by channel, and an entry of 1 offers that talk type. For
        // example, channel 2 with Local [0,0,1] and Radio null offers only local talk. A channel
        // past the end of a list throws, which the catch turns into a data-error toast.
        try {
            LinkedList<String> types = new LinkedList<>();
            if (talk_Local != null) {
                if (talk_Local.get(dev_ch_no) == 1) {
                    types.add(getString(R.string.dev_talk));
                }
            }
            if (talk_Radio != null) {
                if (talk_Radio.get(dev_ch_no) == 1) {
                    types.add(getString(R.string.radio_talk));
                }
            }
            if (talk_Front_End != null) {
                if (talk_Front_End.get(dev_ch_no) == 1) {
                    types.add(getString(R.string.front_end_talk));
                }
            }
            // When no type is offered, the dialog is skipped and a not-supported toast is shown.
            if (types.size() <= 0) {
                Class_0604_Show.toast(f0604getActivity(), R.string.device_not_support);
                return;
            }
            String[] executeTypes = types.toArray(new String[0]);
            final Class_0604_SelectorDialogFragment dialogFragment = new Class_0604_SelectorDialogFragment("", executeTypes);
            dialogFragment.setOnItemClickListener(new Class_0604_SelectorDialogFragment.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    try {
                        // The chosen label is mapped back to type 0, 1 or 2 by comparing it with
                        // the same strings; that type opens talk on the node's channel.
                        int type = 0;
                        if (executeTypes[position].equals(getString(R.string.dev_talk))) {
                            type = 0;
                        }
                        if (executeTypes[position].equals(getString(R.string.radio_talk))) {
                            type = 1;
                        }
                        if (executeTypes[position].equals(getString(R.string.front_end_talk))) {
                            type = 2;
                        }
                        playLayout.setPPTNoRecorderCollect(currentPlayNode.getDev_ch_no(), type);
                        playLayout.SetRecorder(true);
                        isTalk = true;
                        btnTalk.setImageResource(R.drawable.image_normal_talk_select);
                        if (live_loudspeaker_fl != null) {
                            live_loudspeaker_fl.setBackgroundResource(R.drawable.image_findmycamera_selector_press_speak_bg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialogFragment.setOnCacnelListener(new Class_0604_SelectorDialogFragment.OnCacnelListener() {
                @Override
                public void onCancel() {

                }
            });
            dialogFragment.show(getSupportFragmentManager(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            Class_0604_Show.toast(f0604getActivity(), com.libs.R.string.data_string_error);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void RefreshNodeEvent(Class_0604_RefreshNode node) {

        Log.d("RefreshNodeEvent", "RefreshNodeEvent");
        currentPlayNode.setName(node.getPlayNode().getName());
        if (title != null)
            title.setText(currentPlayNode.getName());
    }

    void initGridMenu() {
        // Four columns with seven fixed entries in this order. The Cloud entry is added last when
        // allowed, and LightLamp is added later by showLightBtn.
        layoutMenu2.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new Class_0604_MenuAdapter(R.layout.aa_layout_0604_layout_menu_item);
        mAdapter.bindToRecyclerView(layoutMenu2);
        mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.OneScreen, R.drawable.image_normal_btn_one_new_normal, getString(R.string.screen1string_)));
        mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.FourScreen, R.drawable.image_normal_btn_four_new_normal, getString(R.string.screen4string_)));
        mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.NineScreen, R.drawable.image_normal_btn_nine, getString(R.string.screen9string_)));
        mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.SixteenScreen, R.drawable.image_normal_btn_sixteen, getString(R.string.screen16)));
        mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.HD, R.drawable.image_normal_btn_hd, getString(com.libs.R.string.hdstring_)));
        mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.Playback, R.drawable.image_normal_btn_playback_normal, getString(R.string.play_string_string_back)));

        mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.PTZ, R.drawable.image_normal_btn_ptz_normal, getString(R.string.cloud_string_ctrl)));


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so positions stay right after
                // entries are added or removed.
                Class_0604_MenuBean item = mAdapter.getData().get(position);
                switch (item.menuType) {
                    case OneScreen:
                        // Each tile-count choice clears any zoom first, then sets 1, 4, 9 or 16
                        // tiles per page.
                        playLayout.resetScaleEffect();
                        playLayout.setOnePageNum(1);
                        break;
                    case FourScreen:
                        playLayout.resetScaleEffect();
                        playLayout.setOnePageNum(4);
                        break;
                    case NineScreen:
                        playLayout.resetScaleEffect();
                        playLayout.setOnePageNum(9);
                        break;
                    case SixteenScreen:
                        playLayout.resetScaleEffect();
                        playLayout.setOnePageNum(16);
                        break;
                    case HD:
                        changeMediaStreamType();
                        break;
                    case PTZ:
                        layoutPtz.setVisibility(View.VISIBLE);
                        layoutMenu2.setVisibility(View.GONE);
                        layout_light_lamp.setVisibility(View.GONE);
                        break;
                    case Playback:
                        Activity_0604_AcRemotePlay2.start(f0604getActivity(), currentPlayNode);
                        break;
                    case Cloud:
                        // The cloud service screen receives the node's umid, name and channel.
                        Intent intent = new Intent(f0604getActivity(), Activity_0604_PayYunServiceActivity.class);
                        intent.putExtra("umid", currentPlayNode.getUmid());
                        intent.putExtra("name", currentPlayNode.getName());
                        intent.putExtra("channel", currentPlayNode.getDev_ch_no());
                        startActivity(intent);
                        break;
                    case LightLamp:
                        layoutPtz.setVisibility(View.GONE);
                        layoutMenu2.setVisibility(View.GONE);
                        layout_light_lamp.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        if (!TextUtils.isEmpty(currentPlayNode.getUmid()) && currentPlayNode.getUmid().startsWith("fam")
                && !ClientCore.getInstance().isLocalList()) {
            mAdapter.addData(new Class_0604_MenuBean(Class_0604_MenuBean.MenuType.Cloud, R.drawable.image_normal_cloud_normal, getString(com.libs.R.string.cloud_string_service)));

        }

    }

    int getCurrentLightMode() {
        // With nothing checked, or with light1 checked, mode 0 is returned.
        switch (rg_light.getCheckedRadioButtonId()) {
            case R.id.id_0604_rb_light1:
            default:
                return 0;
            case R.id.id_0604_rb_light2:
                return 1;
            case R.id.id_0604_rb_light3:
                return 2;
        }
    }

    private void showOtherPanel(boolean checkedTag) {
        // Opening plays the scale animation and shows the panel; closing hides it without
        // animation. The flag then records the new state.
        if (checkedTag) {
            myAnimation_Scale = AnimationUtils.loadAnimation(this, R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
            live_other_panel_rl.setVisibility(View.VISIBLE);
        } else {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = checkedTag;
    }

    private void initPhotoView() {
        // Rebuilt on every resume with a new adapter. Tapping row i opens the single-device photo
        // screen with the main-app device and the i-th day key when such a key exists.
        live_photo_lv = (ListView) findViewById(R.id.live_photo_lv);
        mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
        live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
        live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(
                        Activity_0604_PlayActivity.this,
                        MyActivityMix_PhotoForSingleDeviceActivity.class);
                DeviceInfo mDevice = MainCameraFragment.getexistDevice(currentPlayNode.umid);
                // For an HS device that is an NVR or NVR host, the record is pointed at
                // mNvrChannel and marked as host before it is passed on.
                if (mDevice.isHsDevice && (mDevice.isNvr || mDevice.isNvrHost)) {
                    mDevice.setiChannel(mNvrChannel);
                    mDevice.isNvrHost = true;
                }
                intent.putExtra("deviceInfo", MainCameraFragment.getexistDevice(currentPlayNode.umid));

                ArrayList<String> mKeySetList = new ArrayList<>();
                mKeySetList.addAll(mGroupImageMap.keySet());
                if (mKeySetList.size() > 0) {
                    if (position < mKeySetList.size()) {
                        intent.putExtra("searchDate", mKeySetList.get(position));
                    }
                }
                startActivity(intent);
            }
        });
    }

    private void panelSwitch(int showPanelSwitch) {
        // Every switch first closes the extra panel and records the chosen panel.
        showOtherPanel(false);
        this.showPanelSwitch = showPanelSwitch;
        switch (showPanelSwitch) {
            // The photo panel is shown and rescanned each time it is chosen.
            case SHOW_PHOTO_PANEL:
                live_photo_panel_ll.setVisibility(View.VISIBLE);
                bottom_menu_rl.setVisibility(View.VISIBLE);
                live_setting_panel_ll.setVisibility(View.GONE);
                if (live_preset_panel_ll != null) {
                    live_preset_panel_ll.setVisibility(View.GONE);
                }
                scannerPhoto();
                break;
            case SHOW_NVR_PANEL:
                if (live_preset_panel_ll != null) {
                    live_preset_panel_ll.setVisibility(View.GONE);
                }
                live_photo_panel_ll.setVisibility(View.GONE);
                bottom_menu_rl.setVisibility(View.VISIBLE);
                live_setting_panel_ll.setVisibility(View.VISIBLE);
                break;
            case SHOW_PLAYBACK_PANEL:
                if (live_preset_panel_ll != null) {
                    live_preset_panel_ll.setVisibility(View.GONE);
                }
                break;
            case SHOW_PRESET_PANEL:
                // Choosing the preset panel while it is open returns to the NVR panel, so the
                // preset button acts as a toggle.
                if (live_preset_panel_ll.getVisibility() == View.VISIBLE) {
                    panelSwitch(SHOW_NVR_PANEL);
                } else {
                    if (live_preset_panel_ll != null) {
                        live_preset_panel_ll.setVisibility(View.VISIBLE);
                    }
                    live_photo_panel_ll.setVisibility(View.GONE);
                    live_setting_panel_ll.setVisibility(View.GONE);
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                }
                break;


        }
    }

    /**
     * Clears and fills the image lists on a worker thread, one scan at a time; the
     * adapter is given the result through photoHandle.
     */
    private void scannerPhoto() {
        AsyncTask<Void, Void, Void> uploadAsyncTask = new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(Activity_0604_PlayActivity.this);
                dialog.setCancelable(true);
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                // Both lists and the day map are emptied before refilling, so results from an
                // earlier scan never mix in.
                synchronized (mGroupImageMap) {
                    // 先清空
                    mImageInfos.clear();
                    if (chiledList != null) {
                        chiledList.clear();
                    }

                    mGroupImageMap.clear();
                    // getAllImages posts its message to photoHandle before this sort, so the
                    // adapter gets the day map first. onPostExecute notifies again after the flat
                    // list is sorted.
                    getAllImages();
                    Collections.sort(mImageInfos, new ImageInfoComparator());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (mDataImageListVelbevoAdapter != null) {
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
                }

            }
        };
        // The thread pool allows tasks to overlap, and the lock on mGroupImageMap makes them run
        // one after another.
        uploadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 遍历所有图片
     */
    private void getAllImages() {
        // Images are read from the DCIM folder for the device's id; if it is missing, message 1111
        // still updates the list so the empty hint shows.
        File dcimFile = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + currentPlayNode.umid + "/");
        if (!dcimFile.exists()) {
            photoHandle.sendEmptyMessage(1111);
            Log.i("IOTCamera", "getAllImages:222>>>" + dcimFile.getAbsolutePath());
            return;
        }
        getDeviceImages(dcimFile);
        // Message 1 hands the filled day map to the adapter on the main thread.
        photoHandle.sendEmptyMessage(1);
    }

    private void getDeviceImages(File dcimFile) {
        // 判断是否是NVR设备
        File fileInterList;
        // NVR and DVR devices keep images in a subfolder named after the channel, for example
        // <DCIM>/<umid>/3 for channel 3; other devices use the umid folder itself. If the folder
        // is missing, nothing is added.
        if (mDevice != null ? (mDevice.isNvrHost || mDevice.isNvr) : currentPlayNode.isDvr()) {
            fileInterList = new File(dcimFile.getAbsolutePath() + "/" + (mNvrChannel));
        } else {
            fileInterList = new File(dcimFile.getAbsolutePath() + "/");
        }
        if (!fileInterList.exists()) {
            return;
        }
        File[] fileList = fileInterList.listFiles();
        for (File file : fileList) {
            if (file.isDirectory()) {
            } else {
                if (file.isFile()) {
                    // Only .jpg and .mp4 files count, in any letter case; subfolders are skipped.
                    if ((file.getName().toUpperCase().endsWith(
                            ".JPG"))
                            || (file.getName().toUpperCase()
                            .endsWith(".MP4"))) {

                        LogHelper.v("getDeviceImages", "file.getTotalSpace() =" + file.getTotalSpace());
                        // A video under 25 × 1024 = 25600 bytes is deleted and skipped. For
                        // example, a 20000-byte .mp4 is removed, while a 30000-byte one is listed.
                        if (file.getName().toUpperCase().endsWith(".MP4") && file.length() < 25 * 1024) {
                            file.delete();
                            continue;
                        }
                        ImageInfo info = new ImageInfo();
                        info.name = file.getName();
                        info.path = file.getAbsolutePath();
                        info.uri = "file://" + info.path;
                        info.lastModifed = file.lastModified();
                        info.device = mDevice;

                        if (info.path.toUpperCase().endsWith(
                                ".MP4")) {
                            info.isRecodeImage = true;
                        } else {
                            info.isRecodeImage = false;
                        }
                        mImageInfos.add(info);
                        // The time is formatted as "yyyy-MM-dd  HH-mm-ss", and the first 10
                        // characters keep only the date part as the group key.
                        String key = DateUtils.getStringTime(
                                info.lastModifed, "yyyy-MM-dd"
                                        + "  " + "HH" + "-"
                                        + "mm" + "-" + "ss")
                                .substring(0, 10);
                        // The first file of a day creates that day's list; later files of the same
                        // day append to it.
                        if (!mGroupImageMap.containsKey(key)) {
                            chiledList = new ArrayList<ImageInfo>();
                            chiledList.add(info);
                            mGroupImageMap.put(key, chiledList);
                        } else {
                            mGroupImageMap.get(key).add(info);

                        }
                    }
                }
            }
        }
    }


    /**
     * Created with the activity on the main thread, so its messages are handled there. Messages 1
     * and 1111 give the day map to the adapter and show either the list or the empty hint. Message
     * 2 only refreshes the adapter.
     */
    private Handler photoHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 1111:
                    mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
                    if (mGroupImageMap.size() == 0) {
                        live_photo_lv.setVisibility(View.GONE);
                        live_photo_tip_ll.setVisibility(View.VISIBLE);
                    } else {
                        live_photo_lv.setVisibility(View.VISIBLE);
                        live_photo_tip_ll.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    if (mDataImageListVelbevoAdapter != null) {
                        mDataImageListVelbevoAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private SteViewPage nvr_child_vp;
    private RadioGroup nvr_page_rg;
    private String mNVRName;

    private SteViewPagerAdapter mViewPageAdapter;
    /**
     * The first panel height given to initPageList is kept, and every later build reuses it.
     */
    private int nvrListTotalHeight = 0;
    /**
     * Tiles per pager page. A value of 4 gives a 2 × 2 grid and 9 gives 3 × 3.
     */
    private int showNvrSum = 4;

    private TextView show_preset_show_tv;
    private TextView show_ptz_show_tv;
    LinearLayout preset_information_ll;
    LinearLayout ptz_information_ll;
    LinearLayout live_preset_panel_ll;
    LinearLayout image_control_zoom_llayout;
    private View fl_prepoint_function;
    private RecyclerView recycler_prepoint;
    private ImageView telescope_narrow_img;
    private ImageView telescope_enlarge_img;
    private LinearLayout new_ll;
    private RelativeLayout enlarge_rel;
    RelativeLayout live_preset_vertical_rl;
    LinearLayout add_preset_ll;
    ListView liv_preset_lv;
    LinearLayout no_preset_tips_ll;
    TextView getting_preset_tip;
    PTZCtlView mycircle;
    private boolean telescopeEnable;

    private FrameLayout tempFrameLayout;
    // Throttle for PTZ direction commands
    long LastClickTime = 0, ThisClickTime = 0;
    @BindView(R.id.live_video_iv_land)
    ImageView live_video_iv_land;
    @BindView(R.id.live_loudspeaker_iv_land)
    Button live_loudspeaker_iv_land;
    @BindView(R.id.live_regulate_tv_land)
    TextView live_regulate_tv_land;

    /**
     * Set by MyGestureListener.onLongPress and cleared by the speaker buttons' UP handlers, which
     * use it to end push-to-talk.
     */
    boolean isLongPress = false;

    /**
     * Looks the pager views up again on every call, along with the window's root view.
     */
    private void setNewViewPortraitLayout() {
        nvr_child_vp = (SteViewPage) findViewById(R.id.nvr_child_vp);
        nvr_page_rg = (RadioGroup) findViewById(R.id.nvr_page_rg);
        tempFrameLayout = (FrameLayout) getWindow().getDecorView().getRootView();
    }

    private void initNvrList(boolean cmd) {
        // Nothing is built when the main-app device is unknown or has no children.
        setNewViewPortraitLayout();
        DeviceInfo info = MainCameraFragment.getexistDevice(currentPlayNode.umid);
        if (info == null || info.getNvrList().size() == 0) {
            return;
        }
        int maxPage;
        // The page count is the ceiling of children / showNvrSum. For example, 10 children at 4
        // per page give 3 pages, and 8 give 2.
        if (info.getNvrList().size() % showNvrSum == 0) {
            maxPage = info.getNvrList().size() / showNvrSum;
        } else {
            maxPage = info.getNvrList().size() / showNvrSum + 1;
        }
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) live_setting_panel_ll.getLayoutParams());
        params.topMargin = 16;
        params.leftMargin = 9;
        params.rightMargin = 9;
        live_setting_panel_ll.setLayoutParams(params);
        int pageSum = maxPage;
        // The pages are built after the next layout pass. The listener removes itself first, so it
        // runs once. It uses the recorded height, or 57% of the screen width if no height has been
        // recorded yet.
        live_setting_panel_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                live_setting_panel_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogHelper.d("  live_setting_panel_ll.getHeight():" + live_setting_panel_ll.getHeight());
                if (nvrListTotalHeight == 0) {
                    initPageList((int) (nowScreenWidth * 0.57f), pageSum, false);
                } else {
                    initPageList(nvrListTotalHeight, pageSum, false);
                }
            }
        });
        // With cmd set, the pages are rebuilt at once, and the cached pages and adapter are
        // discarded.
        if (cmd) {
            LogHelper.d("  live_setting_panel_ll.getHeight():" + live_setting_panel_ll.getHeight());
            initPageList((int) (nowScreenWidth * 0.57f), maxPage, true);
        }

    }

    private void initPageList(int panelheight, int maxPage, boolean cmd) {
        try {
            // The first height wins, so later calls cannot resize the tiles.
            if (nvrListTotalHeight == 0) {
                nvrListTotalHeight = panelheight;
            } else {
                panelheight = nvrListTotalHeight;
            }
            if (cmd) {
                nvr_page_rg.setTag(null);
                nvr_child_vp.setTag(null);
            }
            // The page grids and indicator dots are built only when no list of grids is cached in
            // the indicator's tag, which cmd clears. Each tile is (panel height − indicator
            // height) / rows tall; for example, (600 − 40) / 2 = 280 px.
            if (nvr_page_rg.getTag() == null) {
                List<GridView> mImageView = new ArrayList<GridView>();
                //移除所有页数
                nvr_page_rg.removeAllViews();
                if (showNvrSum == 4) {
                    nvr_child_vp.setRowNum(2);
                } else if (showNvrSum == 9) {
                    nvr_child_vp.setRowNum(3);
                }
                //添加页数和页数
                for (int i = 0; i < maxPage; i++) {

                    GridView nvr_child_gv = (GridView) LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_item_nvr_child_gridview, null);
                    nvr_child_gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    if (showNvrSum == 4) {
                        nvr_child_gv.setNumColumns(2);
                    } else if (showNvrSum == 9) {
                        nvr_child_gv.setNumColumns(3);
                    }
                    NvrGridViewAdapter nvrExpListadapter = new NvrGridViewAdapter(i, this, maxPage, (panelheight - nvr_page_rg.getLayoutParams().height) / nvr_child_vp.getRowNum());
                    nvr_child_gv.setAdapter(nvrExpListadapter);
                    nvr_child_gv.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    mImageView.add(nvr_child_gv);
                    RadioButton rb = new RadioButton(this);
                    rb.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
                    rb.setClickable(false);
                    rb.setGravity(Gravity.CENTER);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);//定义按钮布局

                    lp.setMargins(0, 0, 8, 0);//设置按钮之间的间距
                    lp.weight = 1;
                    nvr_page_rg.addView(rb, lp);
                }
                nvr_page_rg.setTag(mImageView);

            }
            // The pager adapter is cached in the pager's tag and created once for the cached list
            // of grids.
            mViewPageAdapter = (SteViewPagerAdapter) nvr_child_vp.getTag();
            if (mViewPageAdapter == null) {
                mViewPageAdapter = new SteViewPagerAdapter((List<View>) nvr_page_rg.getTag());
                nvr_child_vp.setTag(mViewPageAdapter);
            }
            nvr_child_vp.setAdapter(mViewPageAdapter);
            //改变单选按钮的选中项
            int currenPage = mMainDevice.currentPage;
            RadioButton rb = (RadioButton) nvr_page_rg.getChildAt(currenPage);
            if (rb != null) {
                rb.setChecked(true);
            }
            //当前在某一页，初始化切换到某一页面
            nvr_child_vp.setCurrentItem(mMainDevice.currentPage);
            //页面切换监听
            nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    //改变单选按钮的选中项
                    RadioButton rb = (RadioButton) nvr_page_rg.getChildAt(position);
                    if (rb != null) {
                        rb.setChecked(true);
                    }
                    //快速滑动时，可以及时赋值
                    mMainDevice.currentPage = position;
                    if (mViewPageAdapter != null) {
                        mViewPageAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * One grid page of NVR children. page is the page index, pageSum the page count, and
     * viewHeight the fixed tile height.
     */
    public class NvrGridViewAdapter extends BaseAdapter {
        private int viewHeight;
        private int page;
        private int pageSum;
        private LayoutInflater inflater;

        class VHolder {
            ImageView nvr_child_photo_iv, interval_iv, con_state_iv, connection_status_iv;
            AlwaysMarqueeTextView nvr_child_name_tv;
            RelativeLayout normal_display_rl, add_display_rl, item_nvr_child_grid_rl;
        }

        public NvrGridViewAdapter(int page, Context context, int pageSum, int viewHeight) {
            this.page = page;
            this.pageSum = pageSum;
            inflater = LayoutInflater.from(context);
            this.viewHeight = viewHeight;
        }

        @Override
        public int getCount() {
            int items = 0;
            if (page != -1) {
                if ((mMainDevice.getNvrList().size() / showNvrSum) != page) {
                    items = showNvrSum;
                } else {
                    items = mMainDevice.getNvrList().size() - ((pageSum - 1) * showNvrSum);
                }
            } else {
                items = mMainDevice.getNvrList().size();
            }
            return items;
        }

        @Override
        public Object getItem(int position) {
            if (mMainDevice.getNvrList().size() >= 0) {
                return mMainDevice.getNvrList().get(position + (page * 4));
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VHolder holder;
            if (convertView == null) {
                holder = new VHolder();
                convertView = inflater.inflate(R.layout.mylayout_m20210508_item_nvr_child_grid, null);
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
                if (params == null) {
                    params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
                    convertView.setLayoutParams(params);
                } else {
                    params.height = viewHeight;
                    params.width = AbsListView.LayoutParams.MATCH_PARENT;
                }
                convertView.setLayoutParams(params);
                holder.nvr_child_photo_iv = (ImageView) convertView.findViewById(R.id.nvr_child_photo_iv);
                holder.interval_iv = (ImageView) convertView.findViewById(R.id.interval_iv);
                holder.con_state_iv = (ImageView) convertView.findViewById(R.id.con_state_iv);
                holder.connection_status_iv = (ImageView) convertView.findViewById(R.id.connection_status_iv);
                holder.nvr_child_name_tv = (AlwaysMarqueeTextView) convertView.findViewById(R.id.nvr_child_name_tv);
                holder.normal_display_rl = (RelativeLayout) convertView.findViewById(R.id.normal_display_rl);
                holder.add_display_rl = (RelativeLayout) convertView.findViewById(R.id.add_display_rl);
                holder.item_nvr_child_grid_rl = (RelativeLayout) convertView.findViewById(R.id.item_nvr_child_grid_rl);
                convertView.setTag(holder);

            } else {
                holder = (VHolder) convertView.getTag();
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();

                if (params == null) {
                    params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
                    convertView.setLayoutParams(params);
                } else {
                    params.height = viewHeight;
                    params.width = AbsListView.LayoutParams.MATCH_PARENT;
                }
                convertView.setLayoutParams(params);
            }
            // Every tile except the first shows a separator.
            if (position != 0) {
                holder.interval_iv.setBackgroundColor(getResources().getColor(R.color.gray_light));
                holder.interval_iv.setVisibility(View.VISIBLE);
            } else {
                holder.interval_iv.setVisibility(View.GONE);
            }
            // Data is bound only when position equals the grid's current child count and the grid
            // has a height. Other calls return the sized view without binding.
            if (parent.getChildCount() == position) {
                if (parent.getHeight() > 0) {
                    holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                    holder.add_display_rl.setVisibility(View.GONE);
                    holder.normal_display_rl.setVisibility(View.VISIBLE);
                    // The absolute child index is page × showNvrSum + position; an index beyond
                    // the child list leaves the tile unbound.
                    if ((showNvrSum * page) + position < mMainDevice.getNvrList().size()) {
                        DeviceInfo nvrDev = mMainDevice.getNvrList().get((showNvrSum * page) + position);

                        nvrDev.isNvrHost = true;
                        LogHelper.d("mNvrChannel:" + mNvrChannel + "  mDevice.getiChannel():" + mDevice.getiChannel() + " nvrDev.getiChannel():" + nvrDev.getiChannel() + "   position=" + position);
                        // An online child shows the online icon, and the child on mNvrChannel is
                        // highlighted and titles the screen. State 2 shows the icon_password
                        // drawable; any other offline child shows the offline icons and the
                        // default picture.
                        if (nvrDev.online) {
                            holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                            if (mNvrChannel == nvrDev.getiChannel()) {
                                holder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.blue_light));
                                holder.con_state_iv.setImageResource(0);
                                mNVRName = nvrDev.nickName;
                                title.setText(nvrDev.nickName);
                                holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                            } else {
                                holder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.white));
                                holder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                                holder.con_state_iv.setImageResource(0);
                            }
                        } else if (nvrDev.getiState() == 2) {
                            holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
                            holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                            holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        } else {
                            holder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                            holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                            holder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }

                        // The child's saved snapshot, loaded with FileUtils.getLoacalBitmap at
                        // argument 2, replaces the picture when a path is found.
                        String bmpPath = FileUtils.getlastsnapPath(nvrDev);
                        if (bmpPath != null) {
                            Bitmap bmp = FileUtils.getLoacalBitmap(bmpPath, 2);
                            holder.nvr_child_photo_iv.setImageBitmap(bmp);
                        } else {
                            holder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                        }

                        // The label is the channel prefix, then iChannel + 1, then the nickname in
                        // parentheses, so iChannel 3 shows as 4.
                        holder.nvr_child_name_tv.setText(getString(R.string.MyCameraStringMix_TongDao) + (nvrDev.getiChannel() + 1) + "(" + nvrDev.nickName + ")");

                        VHolder viewHolder = holder;

                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Switching channels saves the current frame, pauses the main
                                // thread for 300 ms, and stops all playback. The child's node then
                                // becomes the only entry in mCameraList, and the layout is
                                // re-initialised and starts polling state.
                                dolastBitmapSnap();
                                SystemClock.sleep(300);
                                playLayout.stopDelayed(true, 0);
                                playLayout.StopAll();
                                if (mNvrChannel == -1) {
                                    mNvrChannel = currentPlayNode.getDev_ch_no();
                                }
                                viewHolder.nvr_child_photo_iv.getLocationOnScreen(toXY);
                                toXY[0] = (int) (toXY[0] + viewHolder.nvr_child_photo_iv.getMeasuredWidth() / 2.0f);
                                toXY[1] = (int) (toXY[1] + viewHolder.nvr_child_photo_iv.getMeasuredHeight() / 2.0f);
                                // 点击某一个子设备
                                mNvrChannel = nvrDev.mHs_PlayNode.getDev_ch_no();
                                currentPosition = nvrDev.position;
                                mCameraList.clear();
                                mCameraList.add(nvrDev.mHs_PlayNode);
                                playLayout.initeData(Activity_0604_PlayActivity.this, mCameraList, mMediaStreamType, false);
                                playLayout.setOnePageNum(currentOnePageNum);
                                playLayout.startGetState();

                                LogHelper.d("  mDevice.getiChannel():" + mDevice.getiChannel() + " nvrDev.getiChannel():" + nvrDev.getiChannel() + "   position=" + position);
                                // Rebinding moves the highlight to the new channel.
                                NvrGridViewAdapter.this.notifyDataSetChanged();

                            }
                        });
                    }
                }
            }
            return convertView;
        }

    }

    /**
     * Serves prebuilt grid pages, adding and removing them by position.
     */
    private class SteViewPagerAdapter extends PagerAdapter {
        List<View> list;

        public SteViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));//删除页卡
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * notifyDataSetChanged stores the page count. The next that many getItemPosition calls
         * return POSITION_NONE, so the pager destroys and rebuilds every page. For example, 3
         * pages give three NONE answers, and later calls use the default.
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    private EditText camera_connect_pwd_et;

    /**
     * Guards against a second password dialog. It is cleared by OK, cancel and any dismissal.
     */
    private boolean showPwdDialog = false;

    /**
     * An empty entry shows a toast and keeps the dialog open. With a known device, the password is
     * sent to the server only when a user is logged in, saved to the database, and set on the
     * device and node. The connection parameters are reset and playback restarts on the current
     * node alone. Without a device, OK only closes the dialog.
     */
    private synchronized void showPWDDialo() {

        showPwdDialog = true;

        final AlertDialog mAlertDialog = new AlertDialog.Builder(
                this).create();
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home, null);
        mAlertDialog.setView(view);
        camera_connect_pwd_et = (EditText) view
                .findViewById(R.id.camera_connect_pwd_et);
        TextView name_change_cancel = (TextView) view
                .findViewById(R.id.name_change_cancel);
        TextView name_change_ok = (TextView) view
                .findViewById(R.id.name_change_ok);
        name_change_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cameraPWD = camera_connect_pwd_et
                        .getText().toString();
                if (cameraPWD.length() == 0) {
                    ToastUtils.showLong(
                            Activity_0604_PlayActivity.this,
                            R.string.MyCameraStringMix_QingWanShanXinXi);
                    return;
                }

                if (mDevice != null) {
                    if (MainCameraFragment.loginUserUI()) {
                        RetrofitRxJavaNetWorkUtils.getInstance().changeDevicePwd(mDevice.UID, cameraPWD);
                    }
                    DatabaseManager.getInstance().updateDeviceInfoByDBID(
                            mDevice.DBID,
                            mDevice.UID,
                            mDevice.nickName, "", "",
                            mDevice.viewAccount,
                            cameraPWD,
                            mDevice.EventNotification,
                            mDevice.channelIndex, mDevice.isPublic);
                    mDevice.viewPassword = cameraPWD;

                    // The device's connection status is set to 6 after the password change.
                    mDevice.connectionStatus = 6;

                    String uid = mDevice.UID;
                    String viewAccount = mDevice.viewAccount;
                    String viewPassword = mDevice.viewPassword;
                    currentPlayNode.dev_passaword = mDevice.viewPassword;

                    currentPlayNode.resetConnParams();

                    // DVR nodes push the new password to the device's child list as well.
                    if (currentPlayNode.isDvr()) {
                        mDevice.updateListPassword(mDevice.viewPassword);
                    }
                    if (mDevice.mHs_PlayNode != null) {
                        mDevice.mHs_PlayNode.dev_passaword = mDevice
                                .viewPassword;
                        mDevice.mHs_PlayNode
                                .resetConnParams();
                    }
                    // 重新添加播放设备列表
                    mCameraList.clear();
                    mCameraList.add(currentPlayNode);
                    playLayout.initeData(Activity_0604_PlayActivity.this, mCameraList, mMediaStreamType, false);
                    playLayout.setOnePageNum(currentOnePageNum);
                    playLayout.startGetState();
                }
                showPwdDialog = false;
                if (null != mAlertDialog) {
                    mAlertDialog.dismiss();
                }

            }
        });
        name_change_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPwdDialog = false;
                if (null != mAlertDialog) {
                    mAlertDialog.dismiss();
                }

            }
        });
        // Covers back presses and outside touches, so the guard is cleared however the dialog
        // closes.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showPwdDialog = false;
            }
        });
        // Given the seen and unseen icons for the password field.
        new PasswordUnSeeUtil(Activity_0604_PlayActivity.this, camera_connect_pwd_et).pwdUnSee(
                R.drawable.image_findmycamera_guide_connect_step03_icon_seen,
                R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
        mAlertDialog.show();
    }

    /**
     * Time in ms when the password dialog last opened; onResume resets it to 0.
     */
    private long showlasttime = 0;

    private void initptzView() {
        live_preset_panel_ll = (LinearLayout) findViewById(R.id.live_preset_panel_ll);
        mycircle = null;
        // The circle control receives the landscape flag and reports moves to this activity.
        mycircle = (PTZCtlView) findViewById(R.id.mycircle);
        if (mycircle != null) {
            mycircle.setLandscapePlay(isLand);
            mycircle.setOnTouchMoveListener(this);
        }

        ptz_information_ll = (LinearLayout) findViewById(R.id.ptz_information_ll);
        mycircle = (PTZCtlView) findViewById(R.id.mycircle);
        if (mycircle != null) {
            mycircle.setLandscapePlay(isLand);
            mycircle.setOnTouchMoveListener(this);
        }


        // The preset list layout is hidden, new_ll is shown and the enlarge bar is hidden.
        LinearLayout preset_parent_llayout = (LinearLayout) findViewById(R.id.preset_parent_llayout);
        preset_parent_llayout.setVisibility(View.GONE);


        new_ll = (LinearLayout) findViewById(R.id.new_ll);
        new_ll.setVisibility(View.VISIBLE);

        enlarge_rel = (RelativeLayout) findViewById(R.id.enlarge_rel);
        enlarge_rel.setVisibility(View.GONE);


        telescope_enlarge_img = (ImageView) findViewById(R.id.telescope_enlarge_img);
        telescope_narrow_img = (ImageView) findViewById(R.id.telescope_narrow_img);
        if (telescope_narrow_img != null) {
            telescope_narrow_img.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Zoom buttons: DOWN sends code 5 (narrow) or 6 (enlarge) with action 6. Any
                    // event other than MOVE, such as UP or CANCEL, sends 0 to stop. Returning true
                    // keeps the rest of the gesture coming to this listener.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        telescopeEnable = true;
                        playLayout.setPTZ(5, 6);
                    } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                        telescopeEnable = false;
                        playLayout.setPTZ(0, 6);
                    }
                    return true;
                }

            });
        }
        if (telescope_enlarge_img != null) {
            telescope_enlarge_img.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        telescopeEnable = true;
                        playLayout.setPTZ(6, 6);
                    } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                        telescopeEnable = false;
                        playLayout.setPTZ(0, 6);
                    }
                    return true;
                }

            });
        }


        // These click listeners route to onClick, which handles only the preset button.
        live_preset_vertical_rl = (RelativeLayout) findViewById(R.id.live_preset_vertical_rl);
        live_preset_vertical_rl.setOnClickListener(this);
        preset_information_ll = (LinearLayout) findViewById(R.id.preset_information_ll);
        ptz_information_ll = (LinearLayout) findViewById(R.id.ptz_information_ll);
        show_preset_show_tv = (TextView) findViewById(R.id.show_preset_show_tv);
        show_ptz_show_tv = (TextView) findViewById(R.id.show_ptz_show_tv);

        show_ptz_show_tv.setOnClickListener(this);
        show_preset_show_tv.setOnClickListener(this);
        liv_preset_lv = (ListView) findViewById(R.id.liv_preset_lv);
        no_preset_tips_ll = (LinearLayout) findViewById(R.id.no_preset_tips_ll);
        getting_preset_tip = (TextView) findViewById(R.id.getting_preset_tip);
        add_preset_ll = (LinearLayout) findViewById(R.id.add_preset_ll);
        add_preset_ll.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PTZ views are looked up after super.onCreate has run.
        super.onCreate(savedInstanceState);
        initptzView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.live_preset_vertical_rl:
                panelSwitch(SHOW_PRESET_PANEL);
                break;
        }
    }

    @Override
    public void backActivon(int action) {
        // Moves closer than 400 ms to the last accepted one are dropped, and -1 is ignored. Only
        // accepted moves update LastClickTime. For example, moves at 0, 300 and 450 ms send the
        // first and third.
        ThisClickTime = System.currentTimeMillis();
        if ((ThisClickTime - LastClickTime) < 400)
            return;
        if (action == -1)
            return;
        LastClickTime = ThisClickTime;
        LogHelper.i("main", "actionMove===== 运动  " + action);

        // 先判断设备是否支持方向控制
        if (mDevice != null && mDevice.getFgSupportMotor() == 1 && !mDevice.isHsDevice) {
            if (2 == action) {
                if (mDevice.getFgNoSupportPtzFuncLevel() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(
                        mDevice.UID, 6);
            } else if (3 == action) {
                if (mDevice.getFgNoSupportPtzFuncLevel() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(
                        mDevice.UID, 3);
            } else if (action == 0) {
                if (mDevice.getFgNoSupportPtzFuncVer() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(
                        mDevice.UID, 2);
            } else if (1 == action) {
                if (mDevice.getFgNoSupportPtzFuncVer() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(
                        mDevice.UID, 1);
            }
        } else {
            if (2 == action) {
                if (mDevice != null && mDevice.getFgNoSupportPtzFuncLevel() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                playLayout.setPTZ(11, 6);
            } else if (3 == action) {
                if (mDevice != null && mDevice.getFgNoSupportPtzFuncLevel() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiShuiPingYunTKZ));
                }
                playLayout.setPTZ(12, 6);
            } else if (action == 0) {
                if (mDevice != null && mDevice.getFgNoSupportPtzFuncVer() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                playLayout.setPTZ(9, 6);
            } else if (1 == action) {
                if (mDevice != null && mDevice.getFgNoSupportPtzFuncVer() == 1) {
                    ToastUtils
                            .showShort(
                                    this,
                                    getString(R.string.MyCameraStringMix_BuZhiChiChuiZhiYunTKZ));
                }
                playLayout.setPTZ(10, 6);
            }
        }
    }

    @Override
    public void backTouchEventActivon(int action) {
        // Lifting or cancelling on the circle control sends a PTZ stop 500 ms later through
        // mHandler.
        switch (action) {
            case MotionEvent.ACTION_UP:

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playLayout.setPTZ(0, 6);
                    }
                }, 500);

                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playLayout.setPTZ(0, 6);
                    }
                }, 500);
                break;
        }
    }

    @Override
    protected int f0604getContentLayoutId() {
        return R.layout.aa_layout_0604_activity_play;
    }

    /**
     * Only a long press acts: it sets isLongPress and starts talk. onDown returns false, so the
     * speaker buttons' touch listeners return false for taps and leave them to the click handler.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private Context mContext;

        MyGestureListener(Context context) {
            super();
            mContext = context;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            LogHelper.v("setOnTouchListener", "DOWN " + e.getAction());
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            LogHelper.v("setOnTouchListener", "SHOW " + e.getAction());
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogHelper.v("setOnTouchListener", "SINGLE UP " + e.getAction());

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogHelper.v("setOnTouchListener", "SCROLL " + e2.getAction());
            return false;
        }


        @Override
        public void onLongPress(MotionEvent e) {
            LogHelper.v("setOnTouchListener", "LONG " + e.getAction());
            // The flag is set before talk() so the following ACTION_UP calls talk() again and ends
            // the session.
            isLongPress = true;
            talk();

        }


    }

    private GestureDetector mGestureDetector;

    private void showScreenShots(Object url) {


    }


    /**
     * Orders newest first by lastModifed and places null entries last. For example, lhs 2000 and
     * rhs 1000 give 1000 − 2000 < 0, so lhs comes first. The difference is a long and is only
     * compared with zero.
     */
    private class ImageInfoComparator implements java.util.Comparator<ImageInfo> {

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
            }
            if (rhs.lastModifed - lhs.lastModifed > 0) {
                return 1;
            }
            return 0;
        }
    }


}
