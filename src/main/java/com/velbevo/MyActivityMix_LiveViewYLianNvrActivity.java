/*
 * Runs the live-view and playback screen for one child channel of an NVR. It starts the stream
 * through CPPPPChannelManagement, takes frames in callBackH264Data, decodes them into a GLView and
 * switches channels from a paged grid of the NVR's children. Callbacks from the channel, NVR,
 * session and timeline managers arrive on other threads and are passed to the handler fields,
 * whose message codes drive the UI. onResume calls dealData, which resolves mDevice and
 * mMainDevice, inflates the portrait or landscape layout and registers callbacks; that layout
 * setup then calls initView and initData, which starts the stream. Shared flags (StartisIFrame,
 * isLiving, bReqSerial, the two voice flags) tie decoding, audio, talk, timeline playback and
 * recording together, and onPause stops the stream after saving the last frame.
 */
package com.velbevo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.sylato.widget.SteViewPage;
import com.view.timeline.MyHorizontalScrollView;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;
import kankan.wheel.widget.timewheeltools.WheelMain;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.bean.DoorBellLog;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.wise.telravio7.R;
import java.text.DecimalFormat;
import java.util.Comparator;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.WindowManager;
import com.tutk.IOTC.Monitor;
import com.sylato.MyCamera;
import com.sylato.util.StringUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.RadioButton;
import androidx.viewpager.widget.ViewPager;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.MotionEvent;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.util.PasswordUnSeeUtil;
import java.lang.ref.WeakReference;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.sylato.util.FileUtils;
import com.sylato.util.UIFuntionUtil;
import com.baidu.push.PushWifiStateCallback_Manager;
import com.baidu.push.PushWifiStatebackInterface;
import com.sylato.MyActivityMix_EventDeviceFragment;
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.manager.callbackif.NvrSettingInterface;
import com.sylato.manager.callbackif.SessionManagerInterface;
import android.util.Log;
import android.view.animation.AnimationUtils;
import com.sylato.manager.LiveAboutCallback;
import com.sylato.manager.callbackif.LiveAboutInterface;
import com.sylato.util.DateUtils;
import com.sylato.util.RetrofitRxJavaNetWorkUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SavePhoto;
import com.velbevo.view.NotchScreenUtil;
import android.graphics.drawable.AnimationDrawable;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.sylato.MyActivityMix_DeviceSettingActivity;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.VideoInfo;
import com.sylato.vr.VRConfig;
import android.content.DialogInterface;
import android.widget.AdapterView;
import com.sylato.MyActivityMix_EventShowUpActivity;
import android.os.AsyncTask;
import com.sylato.widget.LoadingDialog;
import java.util.Collections;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import kankan.wheel.widget.timewheeltools.ScreenInfo;
import android.media.AudioManager;
import com.sylato.bean.UpdateType;
import java.util.TimeZone;
import android.widget.BaseAdapter;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.bean.ShareDevice;
import android.widget.AbsListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.sylato.widget.AlwaysMarqueeTextView;

/**
 * The activity registers itself with CPPPPChannelManagement as the play interface, the
 * system-parameter callback, the count callback and the buffer-clear callback. Most of the
 * listener methods below are therefore entered from the channel manager's threads rather than the
 * UI thread, which is why they post to handler, presetHandle or runOnUiThread before touching
 * views.
 */
public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer,RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener{
    private ImageView rightIco,hdd_file_img,sd_file_img;
    private ImageView back;
    private TextView title;
    private PopupWindow popWindow;
    private LinearLayout basic_information_ll,ptz_information_ll,preset_information_ll,volume_setting_ll;
    private ListView liv_preset_lv;
    private GLView monitorGlview;
    private RelativeLayout bottom_menu_rl,enlarge_rel,live_other_panel_rl;
    RelativeLayout monitor_rl;
    private LinearLayout add_preset_ll;
    private ImageView saveImage_iv,full_screen_iv,play_iv,live_sound_vertical_iv,live_video_iv,voice_state,pane_viedo_playback_iv;
    private ImageButton microphone_ib;
    private Button live_loudspeaker_iv;
    private LinearLayout new_ll;
    private SeekBar micSeekBar;
    private RadioGroup nvr_page_rg;
    private View mPopViewSetting,mPopViewNVR_SD_FileSetting;
    private PopupWindow mPopupWindowSetting,mPopupWindowNVR_SD_FileSetting;
    private Animation myAnimation_zoomout;
    private LinearLayout no_preset_tips_ll,bottom_menu_ll,live_photo_panel_ll,live_preset_panel_ll,live_setting_panel_ll,live_playback_panel_ll;
    private RelativeLayout live_preset_vertical_rl;
    private ListView live_photo_lv;
    private LinearLayout live_photo_tip_ll;
    private TextView ptz_zoom_txt;
    private TextView play_tv;
    private TextView sd_card_txt;
    private TextView live_regulate_tv,rockbacktoLive_photo,live_time_tv,getting_preset_tip, text_number, text_relay, text_number_new;
    TextView motion_level, notify_mode, record_mode, sd_size, ssid_name;
    private ImageView playback_date_screen_img,playback_return_live_img,photo_album_img,show_nvr_nine_img,show_nvr_four_img;
    private ImageView multiChannelPlayIcon;
    private ImageView telescope_enlarge_img, telescope_narrow_img;
    /**
     * True only while a telescope zoom button is held down. mZoomHandler keeps re-posting its zoom
     * messages after release, and this flag is what stops those repeats from sending further zoom
     * commands or zoom-value queries to the device.
     */
    private boolean telescopeEnable;
    private PTZCtlView mycircle;
    private AlertDialog AlertDialogvar2;
    private final static int REQUEST_CODE_ALBUM = 99;
    private final static int OPT_MENU_ITEM_ALBUM = Menu.FIRST;
    private final static int OPT_MENU_ITEM_AUDIOCTRL = Menu.FIRST + 3;
    private final static int OPT_MENU_ITEM_SNAPSHOT = Menu.FIRST + 1;
    private final static int OPT_MENU_ITEM_EVENTS = Menu.FIRST + 2;
    private final static int OPT_MENU_ITEM_CHANNEL = Menu.FIRST + 4;
    private final static int BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
    /**
     * Static and assigned outside this class. When it is non-null, quit posts message 77777 to it
     * with the device uid and arg1 set to -1. The landscape calendar button refuses to open the
     * NVR/SD chooser while it is null.
     */
    public static Handler goEventHandler;
    private boolean isPlayend;
    private LinearLayout date_select_pre_v_ll, date_select_next_v_ll;
    private ImageView date_select_pre_v, date_select_next_v;
    ImageView wifi_signal_img;
    private TextView clarity_tv;
    private ImageView clarity_iv;
    RelativeLayout live_regulate_vertical_rl;
    RelativeLayout control_bottom_new;
    RelativeLayout live_title;
    /**
     * Pager whose pages are GridViews of NVR child channels. initPageList builds the pages and
     * stores the pager's adapter in the pager's own tag, so later rebuilds can reuse the adapter
     * instead of creating a new one.
     */
    private SteViewPage nvr_child_vp;
    private SteViewPagerAdapter mViewPageAdapter;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    /**
     * Last online-viewer count written to text_number. callBackH264Data rewrites the label only
     * when a frame reports a different count. Setting this to -1 (onResume, dealData,
     * onConfigurationChanged) makes the next frame's count differ, which forces the label to
     * refresh after a layout change.
     */
    private int mOnlineNm;
    private ImageView pane_device_list_img;
    PresetControlPanelDialog mPresetControlDialog;
    private String mDevUUID;
    MyHorizontalScrollView myHorizontalScrollView;
    private boolean FramThreadStart;
    /**
     * Timeline position returned by scorllToCurrentTime in initHorizontalScrollView. When a
     * recording bitmap arrives and isSrollToCurrentTime is set, the portrait timeline scrolls back
     * to this value.
     */
    private int currenTime;
    /**
     * The NVR host device. Its getNvrList holds the child channels shown in the grid, tempNvrList
     * collects a list while it is being received, and currentPage remembers which grid page was
     * shown across rebuilds.
     */
    private DeviceInfo mMainDevice;
    /**
     * Channel currently being played. Nearly every channel-manager call passes it; it is resynced
     * from mDevice or from the GLView after reconnects and channel switches.
     */
    private int mNvrChannel;
    private GestureDetector mGestureDetector;
    private String mDevUID;
    private String mNVRName;
    /**
     * False until the first keyframe-gated SCDecoding call rebuilds the SurfaceDecoder. Once it is
     * true, later frames reuse the same decoder.
     */
    private boolean bInitH264;
    private DeviceSettingOnClick mDeviceSettingOnClick;
    private FrameLayout night_ir,day_ir, live_loudspeaker_fl,pop_hd_fl,pop_sd_fl,pop_vga_fl, pop_normal_fl,pop_mirror_fl,pop_rotate_fl,pop_mirror_rotate_fl, auto_pir,pop_nvr_fl,pop_outdoor_fl,pop_indoor50_fl,pop_indoor60_fl;
    FrameLayout pop_1080p_fl;
    private FrameLayout tempFrameLayout;
    private TextView pop_vga_tv,pop_nvr_tv;
    AVFrame avFrame;
    private boolean isH264;
    private View popv_infrared;
    private PopupWindow popupWindow_group_d;
    private View popv_group_d;
    private PopupWindow popupWindow_in;
    PopupWindow presetPop;
    private EditText camera_connect_pwd_et;
    private EditText etStartTime, etEndTime;
    private Button btn_cancelsss_d, btn_createsss_d, cacel, determine;
    Dialog mRenameDialog;
    private int timeUnit;
    private CustomBuffer AudioBuffer = null;
    private final static int STS_SNAPSHOT_SCANED = 98;
    private final static int STS_CHANGE_CHANNEL_STREAMINFO = 99;
    private AudioEncoder audioEncoder= null;
    private AudioPlayerOrRecorder audioPlayer = null;
    CustomBuffer listenBuffer = null;
    boolean oldListening = false;
    /**
     * Starts at 2 and changes only in channelSel. The values 2, 1 and 3 each highlight one of
     * pop_vga_fl, pop_hd_fl and pop_1080p_fl and set the matching live_regulate_tv label. The
     * value is also sent back in the result bundle from quit and onActivityResult.
     */
    private int streamType = 2;//当前码流
    private boolean isShowBasicPanel = false;
    private boolean isFristEnter = true;

    private int mFrameCount,mIncompleteFrameCount;
    private int selfFram;
    /**
     * Row of the preset list that was tapped last, or -1 when none is tapped. PresetAdapter
     * colours that row blue_light and marks it selected.
     */
    private int currentPresetPosition = -1;
    /**
     * isThisGetList lets Callback_GetPresetList accept entries only after a list request.
     * isSupportClick locks the replace and delete buttons until a reply arrives or the 5-second
     * thread resets it. isClickReplace stops a replace from refetching the list.
     * isFristGetPresetList lets the capability callback post 995 only once.
     */
    private boolean isThisGetList = false,isSupportPreset = false,isSupportClick = true,isClickReplace = false,isFristGetPresetList = true;
    private boolean mIsRunningThread;

    /**
     * Loop condition of the 5-second click-unlock thread started in onCreate. onDestroy clears it
     * so that thread exits after its current sleep.
     */
    private boolean isruning = true;


    /**
     * Tracks whether the live stream is meant to be running. initData skips
     * StartPPPPLivestreamFromNvr while it is true, play_ll toggles it, and startPlayLive sets it
     * from the device's reply.
     */
    private boolean isPlaying = false;
    private boolean isHaveVideoData = false;
    /**
     * Set when channelReCon accepts a reconnect. Message 409, posted three seconds later, clears
     * it, so further reconnect reports inside that window are ignored.
     */
    private boolean reConing = false;
    private View mView ;
    private TextView mTime;
    /**
     * Child device chosen in the grid while a channel switch is pending.
     * setConversionNvrChannelResult, startPlayLive and handler cases 2 and 408 read it, and
     * mDevice becomes it once the switch succeeds.
     */
    private DeviceInfo tempNvrDevice;
    private long mBackPressTime=0;
    private boolean isPTZAuto = false;
    Animation myAnimation_Scale;
    private MyProgressBar mProgressBar;
    /**
     * Screen coordinates of the centre of the tapped thumbnail. The grid click fills it, and
     * handler case 123 turns it into the pivot of the scale-in animation over the video.
     */
    private int[] toXY = new int[2];
    private boolean show_preset_view = false;
    /**
     * Playback timestamp of the last frame that moved the timeline. A frame carrying a different
     * value triggers another timeline update in callBackH264Data.
     */
    private int recPlayBackTimeUTC;
    private int nowScreenWidth;
    int screenHeight;

    private static final int ZOOMSLEEPTIMECOUNT_MONITOR = 3;
    private static final int ZOOMSLEEPTIMECOUNT_AUTO = 10;

    private static final int ZOOMSLEEPTIMEINT = 30;

    private ArrayList<String> infolist;
    private boolean isGuards, isGuardsSwitch;
    private ArrayList<ImageInfo> chiledList;

    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;
    private String mName;

    RelativeLayout live_gotolive_vertical_rl;
    /**
     * Height given to the NVR grid area the first time initPageList runs. Later calls reuse it, so
     * every page keeps the same cell height even if the layout measures differently afterwards.
     */
    private int nvrListTotalHeight;
    private boolean isShowOtherPanel;
    private SeekBar spSeekBar;
    private LinearLayout loading_event_logs_ll;
    private ImageView event_logs_empty_img;
    private boolean isChangeChannelPlay;
    private boolean isNewCalendarEvent;
    private LinearLayoutManager mLayoutManager;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    /**
     * Start of the day whose event logs are requested for the DeDian list, in seconds.
     * getStartTimeAndEndTime and the date buttons set it, and mDeDianEndTime is always set 86400
     * seconds later.
     */
    private long mDeDianStartTime;
    private long mDeDianEndTime;
    protected BitMapTimeData mNoteInfoData;
    protected BitMapTimeData mNoteInfoAlarmData;
    /**
     * Holds the same value as the literal threshold in TimeLinePlayStatecallback, below which a
     * timeline time is ignored.
     */
    private final static int MINUTCTIME = 1000000000;
    String retext;
    Resources res;
    private boolean isNeedDecoder;
    private SwipeRecyclerView event_log_listview;
    private WheelMain wheelMain;

    private boolean isGetPresetListSuccess;

    /**
     * Serial number of the latest playback seek. TimeLinePlayStatecallback increments it before
     * each seek, and callBackH264Data drops playback frames whose channel field does not equal it,
     * so frames left over from an earlier seek never reach the decoder.
     */
    private int bReqSerial;
    private DeviceInfo mDevice;
    /**
     * pauseCount and dirCount are the hysteresis state of countback. pauseCount holds the count at
     * which playback was last paused or resumed, and dirCount counts reports that have crossed it
     * since the last trip.
     */
    int pauseCount;

    int dirCount;
    int year;
    int month;
    int day;
    int hour;
    int min;
    /**
     * Connection mode returned by GetP2Pmode. 2 shows RELAY, 3 shows LAN and any other value shows
     * P2P in text_relay, when ISSHOW_P2PMODE is on.
     */
    int PPPP_MODE;
    private boolean isHorizontal= false;
    private boolean openPlayBackFromHorizontal = false;

    /**
     * Numerically the same as the 0xFF00FF start code that callBackAudioData writes into each
     * audio buffer head.
     */
    private final static int AUDIO_BUFFER_START_CODE = 0x00FF00FF;
    boolean LastIsListen;

    private ShowInfoAdapter mAdapter;
    boolean isIframe;
    Bitmap bitmap;
    int j;

    private boolean isH265;
    private boolean isOneRequsetPermissionShow;

    /**
     * ConnectCount counts runs of Reconnectrun; more than 10 runs ends the screen.
     * ispostingconnect blocks a second reconnect loop from being posted while one is pending, and
     * is cleared when the device logs in again or reStateOld runs.
     */
    int ConnectCount;
    boolean ispostingconnect;
    private int size ;

    private int deCodeSuccessCount;
    private int deCodeErrorCount;

    protected int tryMediaCodecCount;
    protected boolean tryMediaCodec;
    SurfaceDecoder SDecoder;
    boolean IsPlayReceiver;
    View popupView;


    private PopupWindow mPopupWindowDialog;

    private int mPopViewSettingWidth;

    boolean isLongPress;
    /**
     * Gate for decoding. It is set when a keyframe (type 1) arrives and cleared on stream changes,
     * seeks, recording start/stop and status messages, so SCDecoding discards frames until the
     * next keyframe.
     */
    boolean StartisIFrame;

    int videoflips = 0;
    int envmode = 0;
    int motionsensitivity = 0;
    int alarmmode = 0;
    int recordmode = 0;
    int sdtotal = 0;
    int sdfree = 0;
    int audioCodec = 0;
    public int micvalue = 0;
    public int spvalue = 0;
    boolean isOpenSteerWheel = true;
    boolean isOpencontrol_swheel = true;
    /**
     * Pan/tilt limits and current position, filled from message 8462 or 8463 payloads by the
     * handler.
     */
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();
    boolean isquit;
    /**
     * Time of the last accepted disconnect report in handler case 1, used to allow at most one
     * reconnect attempt every three seconds.
     */
    private long lasttime;
    private long nowtime;
    /**
     * LastClickTime and ThisClickTime debounce backActivon so PTZ moves are sent at most once per
     * 400 ms.
     */
    long LastClickTime;
    long ThisClickTime;


    /**
     * Pages here are the GridViews built by initPageList, and the same View objects are added and
     * removed each time the pager asks for them. Only as many pages as the list holds are
     * reported.
     */
    private class SteViewPagerAdapter extends PagerAdapter {
        List<View> list ;
        private int mChildCount = 0;

		public SteViewPagerAdapter(List<View> list) {
			super();
			this.list = list;
		}
        @Override
        public int getCount() {
            return list.size();
        }

        // Forces the pager to recreate every page once after a data change
        @Override
        public int getItemPosition(Object object) {
            if ( mChildCount > 0) {
                mChildCount --;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
        @Override
        public void notifyDataSetChanged() {
            // Stores the page count before calling super, so the getItemPosition calls that super
            // triggers see it and hand back POSITION_NONE for each page.
            mChildCount = getCount();
            super.notifyDataSetChanged();

        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt page for this position to the container and returns that same view
            // as the key, which isViewFromObject then compares by identity.
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

	/**
	 * panelSwitch and its callers use the literals 101 to 104 directly; these constants carry the
	 * same numbers for the photo, playback, NVR-grid and preset panels.
	 */
	private final int SHOW_PHOTO_PANEL = 101;
	private final int SHOW_PLAYBACK_PANEL = 102;
	private final int SHOW_NVR_PANEL = 103;
	private final int SHOW_PRESET_PANEL = 104;

	/**
	 * Source of playback recordings: -1 before any choice, 1 after the NVR button (pop_nvr_fl), 2
	 * after the SD button (pop_sd_fl). The bitmap request, seek, pause and resume calls pick NVR
	 * or SD commands from it.
	 */
	private int eventOrigin = -1;
	/**
	 * isSrollToCurrentTime makes an arriving recording bitmap scroll the portrait timeline to
	 * currenTime; seeks clear it. isChangeingDate is set on day changes and cleared by seeks or
	 * when a playback frame runs past the day.
	 */
	private boolean isSrollToCurrentTime = true;
	private boolean isChangeingDate = true;
	/**
	 * Zoom value reported by the device. A value of 10 means a factor of 1.0 in the X-label;
	 * getPtzZoomValue replaces values of zero or below with 10 and setMaxDeviceZoomValue clamps it
	 * to af_max_amp.
	 */
	private int deviceZoomValue = 10;

	/**
	 * Handles UI messages from frame callbacks, the NVR manager's password result and the
	 * auto-hide timer. It is also handed to monitorGlview through setHandle. Any exception in a
	 * case is caught and printed.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				LogHelper.v("Monitor", "receiveFrameInfo----------------msg.what--- mHandler-----" + msg.what + " StartisIFrame = " + StartisIFrame);
				switch (msg.what) {
				// Posted by callBackH264Data while isOneShow is set and a keyframe has arrived. It
				// dismisses the loading bar once, then clears isOneShow until onResume, initView
				// or channelSel sets it again.
				case 1:
					if (isOneShow) {
						if (mProgressBar != null)
							mProgressBar.dismiss();

						isOneShow = false;
					}
					break;
				// Posted after the child password change succeeds. It resets to page 0, empties
				// both child lists and refetches the NVR's child list, so the grid rebuilds with
				// the new connection states.
				case 7777:
					String tmpMiMaCode = (String) msg.obj;
					mMainDevice.currentPage = 0;
					mMainDevice.tempNvrList.clear();

					mMainDevice.getNvrList().clear();

					CPPPPChannelManagement.getInstance().getNvrDeviceList(tmpMiMaCode);
					ToastUtils.show(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_MiMaXiuGaiChengGong), Toast.LENGTH_SHORT);
					break;
				case 7778:
					ToastUtils.show(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_MiMaXiuGaiShiBai), Toast.LENGTH_SHORT);
					break;

				// 98 and 99 both toggle the landscape controls; changeControl posts 99 thirteen
				// seconds after showing them, which hides them again.
				case 98:
				case 99:
					changeControl();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Receives preset-list entries and add, delete, rename and failure results posted from the
	 * preset callbacks, and updates presetList, the list adapter and the optional
	 * PresetControlPanelDialog on the UI thread.
	 */
	private Handler presetHandle = new Handler() {// 对预置位操作的监听
		public void handleMessage(android.os.Message msg) {
			// The bundle is read for every message but only case 2 fills it; for other codes the
			// name is null and the index is 0.
			Bundle b = msg.getData();
			String pName = b.getString("presetName");
			int pIndex = b.getInt("presetIndex");
			switch (msg.what) {
			case 2:
				// 获取预置位回调
				PresetInfo tmpPi = new PresetInfo();
				tmpPi.setPresetName(pName);
				tmpPi.setPresetIndex(pIndex);
				// When the device supports watch presets, an entry at index 31 triggers a
				// guard-info request; callback_GetPresetGuradsInfo then marks that entry as a
				// guard preset.
				if (mDevice.getFgSupportWatchPreset() == 1 && pIndex == 31) {// 监控预置位
					CPPPPChannelManagement.getInstance().getPresetGuards(mDevUID, mNvrChannel);
				}

				presetList.add(tmpPi);
				LogHelper.i("preset", "getInfo -- name = " + pName + ", index = " + pIndex);
				// During the fetch the dialog gets new entries only after a list has finished
				// once; case 997 pushes the finished list regardless.
				if (isGetPresetListSuccess && mPresetControlDialog != null) {
					mPresetControlDialog.setPresetList(presetList);
				}
				break;

			// Sent when Callback_GetPresetList reports the end of the list. It refreshes the
			// adapter and lets showPresetListInfo choose between the list, the no-preset tip and
			// the loading tip.
			case 997:
				mPresetAdapter.notifyDataSetChanged();
				showPresetListInfo();
				if (mPresetControlDialog != null) {
					mPresetControlDialog.setPresetList(presetList);
				}
				break;

			case 999:// 增加预置位
				showToast(R.string.MyCameraStringMix_TianJiaChengGong);
				// 重新获取
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				break;

			case 998:// 删除预置位
				showToast(R.string.MyCameraStringMix_ShanChuChengGong);
				// 重新获取
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				isSupportClick = true;
				break;
			case 996:// 修改预置位
				showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
				// A replace keeps the preset's name and index, so only a rename refetches the
				// list; both unlock the buttons.
				if (!isClickReplace) {
					// 重新获取
					presetList.clear();
					isGetPresetListSuccess = false;
					isThisGetList = true;
					CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
				}
				isSupportClick = true;
				break;
			// Failure reply for add, delete or rename. It unlocks the buttons, clears the replace
			// flag and shows the generic failure toast.
			case 1000:
				isSupportClick = true;
				isClickReplace = false;
				showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
				break;
			// Posted once, 100 ms after the first capability report. It empties the preset list
			// and shows the preset button according to alwaysShowPtzUI.
			case 995: {
				presetList.clear();
				mPresetAdapter.notifyDataSetChanged();
				isGetPresetListSuccess = false;
				isThisGetList = true;
				if (alwaysShowPtzUI()) {
					if (live_preset_vertical_rl != null)
						live_preset_vertical_rl.setVisibility(View.VISIBLE);
				} else {
					if (live_preset_vertical_rl != null)
						live_preset_vertical_rl.setVisibility(View.GONE);
				}
			}
			}
		};
	};

	/**
	 * Passed unchanged to every seek, pause and resume call and to the timeline's event-type
	 * filter.
	 */
	private int bPlayType = 0xff;
	/**
	 * Reconnect loop started by handler case 1. Each run counts one attempt, stops doing anything
	 * once the device status is 2 or 10, and otherwise restarts the P2P session and reposts itself
	 * five seconds later.
	 */
	Runnable Reconnectrun = new Runnable() {
		@Override
		public void run() {
			LogHelper.v("main", "设备重连！！ConnectCount =" + ConnectCount);
			ConnectCount++;
			if (mDevice == null) {
				return;
			}
			// At status 2 or 10 the runnable neither reposts nor restarts the session, so the loop
			// ends here; login is then handled by handler case 1 with param 10.
			if ((mDevice.connectionStatus == 2) || (mDevice.connectionStatus == 10)) {
				LogHelper.v("main", "设备重连！！设备已经在线 －－－－－－－－－－－ConnectCount =" + ConnectCount);

			} else {
				// With ConnectCount starting at 0, the eleventh run reaches 11 and ends the
				// screen, so up to ten restarts happen before giving up.
				if (ConnectCount > 10) {
					Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
					quit();
					finish();
					return;
				}
				// Posted before the stop/start pair, so the next attempt is already queued even if
				// StartPPPP is slow.
				handler.postDelayed(this, 5000);// 在发送一个延时消息
				LogHelper.v("main", "设备重连！！StopPPPP =" + ConnectCount);
				CPPPPChannelManagement.getInstance().StopPPPP(mDevUID);
				try {
					// This runs on handler's thread, which is held for two seconds between
					// StopPPPP and StartPPPP.
					Thread.sleep(2000);
				} catch (Exception ex) {
				}
				LogHelper.v("main", "设备重连！！StartPPPP =" + ConnectCount);
				CPPPPChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevUID, mDevice.viewAccount, mDevice.viewPassword, "");
			}
		}
	};
	/**
	 * Receives connection status, stream, Wi-Fi, parameter-result and raw-command messages. It
	 * runs on the thread that built the activity, and any exception inside a case is caught and
	 * printed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Only the 8462, 8463 and 8465 branches read this payload.
				byte[] data = msg.getData().getByteArray("data");
				msg.getData().getInt("avChannel");
				LogHelper.i("IOTCamera", "var1.what...................................." + msg.what);
				switch (msg.what) {
				// Posted three seconds after channelReCon accepts a reconnect, reopening it to
				// further reports.
				case 409:
					reConing = false;
					break;
				// Sent after a session channel opens, or for channel 0 after a reconnect. During a
				// channel switch it starts the target channel; otherwise reStateNew restarts the
				// current channel and restores talk state.
				case 408:
					if (!mProgressBar.isShowing()) {
						mProgressBar.show();
					}
					if (isChangeChannelPlay) {
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, tempNvrDevice.getiChannel());
						break;
					}
					reStateNew();
					break;
				// Sent after a reconnect on a non-zero channel. While the GLView is not in
				// playback mode (channel -1), mNvrChannel is resynced from mDevice.
				case 407:
					mProgressBar.show();
					if (monitorGlview.getChannel() != -1)
						mNvrChannel = mDevice.getiChannel();
					break;
				case 406:
					showToast(R.string.MyCameraStringMix_BoFangShiShiShiPinSB);
					break;
				case 0:// pppp_status
					// GetP2Pmode maps the raw status in param to the mode that text_relay then
					// shows.
					PPPP_MODE = CPPPPChannelManagement.getInstance().GetP2Pmode(mDevUID, msg.getData().getInt("param"));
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
					break;
				case 1:
					// Params 3, 5, 6, 7 and 8 start the reconnect loop. It needs the screen to be
					// in front, a uid longer than 19 characters and no loop already posted. Talk
					// and listen are stopped first.
					if (msg.getData().getInt("param") == 5 || msg.getData().getInt("param") == 3 || msg.getData().getInt("param") == 6 || msg.getData().getInt("param") == 7 || msg.getData().getInt("param") == 8) {
						nowtime = System.currentTimeMillis();
						// Throttle example: a report at 10 000 ms after one accepted at 8 000 ms
						// is ignored (2 000 ms), while one at 11 500 ms is accepted (3 500 ms).
						if (nowtime - lasttime > 3000) {
							lasttime = nowtime;
							if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()) && mDevUID != null && mDevUID.length() > 19 && !ispostingconnect) {
								ispostingconnect = true;
								handler.post(Reconnectrun);// 马上执行
								StopAllSpeak();
							}
						}
					} else if (msg.getData().getInt("param") == 9) {
						// Param 9 ends the screen at once with the connection-failed toast.
						Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
						quit();
						finish();
					} else if (msg.getData().getInt("param") == 2) {
					} else if (msg.getData().getInt("param") == 10) {
						// Param 10 logs in with the stored credentials, shows the loading bar and
						// stops the reconnect loop.
						CPPPPChannelManagement.getInstance().Logindevice(mDevUID, mDevice.viewAccount, mDevice.viewPassword);
						if (mProgressBar != null && !mProgressBar.isShowing())
							mProgressBar.show();
						handler.removeCallbacks(Reconnectrun);
						ispostingconnect = false;
					}
					break;
				case 2:
					// Param 200 while live restarts the stream on the pending switch target
					// tempNvrDevice.
					if (200 == msg.getData().getInt("param") && isLiving) {
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, tempNvrDevice.getiChannel());
					}
					break;
				case 123:
					// Sent after a channel switch succeeds. It shows the new device's name and
					// snapshot and, when isChangeChannelPlay is set, starts the stream on
					// mNvrChannel.
					title.setText(mDevice.nickName);
					bitmap = mDevice.getSnapshot();

					mDevice.isHaveIframe = false;
					if (isChangeChannelPlay) {// 如果要切换通道，就直接去
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
					}

					if (monitorGlview != null) {
						monitorGlview.setChannel(mNvrChannel);
						monitorGlview.getRenderer().update(mDevice.getSnapshot());
					}
					if (mViewPageAdapter != null) {
						mViewPageAdapter.notifyDataSetChanged();
					}
					// The pivot is the tapped thumbnail centre relative to the GLView, as a
					// fraction of its size.
					int[] MonitorGlviewlocation = new int[2];
					float pivotXValue = 0;
					float pivotYValue = 0;
					if (monitorGlview != null) {
						monitorGlview.getLocationOnScreen(MonitorGlviewlocation);
						// Example: toXY[0] at 300 px with the view at x 0 and 1080 px wide gives a
						// pivot of 300/1080 ≈ 0.28 of the width.
						pivotXValue = (toXY[0] - MonitorGlviewlocation[0]) * 1.0f / monitorGlview.getMeasuredWidth();
						pivotYValue = (toXY[1] - MonitorGlviewlocation[1]) * 1.0f / monitorGlview.getMeasuredHeight();
					}
					// Grows the snapshot from nothing to full size about that pivot over 500 ms,
					// while the alpha animation below fades it from 1 to 0.6.
					final ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
					scaleAnimation.setDuration(500);// 设置动画持续时间
					scaleAnimation.setFillAfter(true);// 动画在结束后保持位置
					final ImageView tempMoveView = new ImageView(MyActivityMix_LiveViewYLianNvrActivity.this);
					tempMoveView.setScaleType(ImageView.ScaleType.FIT_XY);
					tempMoveView.setImageBitmap(bitmap);
					if (monitorGlview != null) {
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(monitorGlview.getMeasuredWidth(), monitorGlview.getMeasuredHeight());
						layoutParams.setMargins(MonitorGlviewlocation[0], MonitorGlviewlocation[1], MonitorGlviewlocation[0] + monitorGlview.getMeasuredWidth(), MonitorGlviewlocation[1] + monitorGlview.getMeasuredHeight());
						tempMoveView.setLayoutParams(layoutParams);
					}
					// tempFrameLayout is the window's decor view (setNewViewPortraitLayout), so
					// the temporary image overlays the whole screen at the GLView's on-screen
					// position.
					tempFrameLayout.addView(tempMoveView);
					AnimationSet set = new AnimationSet(true);
					set.addAnimation(scaleAnimation);
					AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.6f);
					alphaAnimation.setDuration(500);// 设置动画持续时间
					alphaAnimation.setFillAfter(true);// 动画在结束后保持清晰度
					set.addAnimation(alphaAnimation);
					set.setDuration(500);// 设置动画持续时间
					set.setFillAfter(true);
					set.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation finishedAnimation) {
							// Removal is posted instead of done directly, so it runs after this
							// animation callback returns.
							Handler mHandler = new Handler();
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									tempFrameLayout.removeView(tempMoveView);
								}
							});
						}
					});
					tempMoveView.startAnimation(set);
					break;
				// Posted when a full child list has arrived; rebuilds the grid without forcing new
				// pages.
				case 124:
					initNvrList(false);
					break;
				// Posted when the connection-state reply with index 0 arrives; redraws the grid
				// pages with the new states.
				case 125:
					if (mViewPageAdapter != null) {
						mViewPageAdapter.notifyDataSetChanged();
					}
					break;

				// Wi-Fi state from getWifiState: arg1 0 hides the Wi-Fi row and shows the no-Wi-Fi
				// text, 1 to 4 show the row with a state text, and 3 shows the SSID carried in
				// obj.
				case 1112:
					switch (msg.arg1) {
					case 0:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.GONE);
						ssid_name.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
						break;
					case 1:
						ssid_name.setText(getString(R.string.MyCameraStringMix_WeiLianJie));
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						break;
					case 2:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(getString(R.string.MyCameraStringMix_LianJieZhong));
						break;
					case 3:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(msg.obj.toString());
						break;
					case 4:
						findViewById(R.id.wifi_txt_rl).setVisibility(View.VISIBLE);
						ssid_name.setText(getString(R.string.MyCameraStringMix_WIFILianJieSB));
						break;
					default:
						break;
					}
					break;
				case 809:
					invalidateOptionsMenu();
					break;

				case 4692:
					// Result of the IR mode query: 0 highlights auto, 1 night and 2 day, the same
					// mapping SetIREnvironment uses.
					int resway = msg.getData().getInt("Result");
					if (resway == 0) {
						auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
						day_ir.setBackgroundColor(0x00000000);
						night_ir.setBackgroundColor(0x00000000);

					} else if (resway == 1) {
						auto_pir.setBackgroundColor(0x00000000);
						day_ir.setBackgroundColor(0x00000000);
						night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
					} else if (resway == 2) {
						auto_pir.setBackgroundColor(0x00000000);
						day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
						night_ir.setBackgroundColor(0x00000000);
					}
					break;
				case 98:
					ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
					break;
				case 4690:
					// Result of setting the IR mode; 0 shows the success toast and any other value
					// shows the failure toast.
					int irResult = msg.getData().getInt("Result");
					LogHelper.i("deviceinfo", "init IRSetMode..... Result .......res=" + irResult);
					if (irResult == 0) {
						Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiChengGong), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT).show();
					}
					break;
				case 8465:
					// Raw command reply. The head's command field selects the branch, and the
					// engine flag 1 marks success; branch 2 reads a little-endian int at offset
					// 24.
					AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead nvrhead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(data);
					int nvrtype = nvrhead.getCmd();
					switch (nvrtype) {
					case 0:
						if (nvrhead.getEngFlag() == 1) {
							Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_ShanChuChengGong), Toast.LENGTH_SHORT).show();
						}
						break;
					case 2: {
						if (nvrhead.getEngFlag() == 1) {
							int ch = Packet.byteArrayToInt_Little(data, 24);
							LogHelper.v("R", "alarm get   cmd operation resrut = " + "\t" + ch);

						} else {
							int ch = Packet.byteArrayToInt_Little(data, 24);
						}
					}
						break;
					}

					break;
				case 8462:
					// 云台位置信息，长度为40
					if (data.length == 40) {
						PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 24));
						PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 28));
						PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 32));
						PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 36));
						LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = " + PtzInfoEvent.getMaxLevelPos() + "PtzInfoEvent.getMaxVerPos = " + PtzInfoEvent.getMaxVerPos() + "PtzInfoEvent.getCurLevelPos = " + PtzInfoEvent.getCurLevelPos() + "PtzInfoEvent.setCurVerPos = " + PtzInfoEvent.getCurVerPos());
					}
					break;
				case 8463:
					// 云台位置信息，长度为36
					if (data.length == 36) {
						PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(data, 20));
						PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(data, 24));
						PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(data, 28));
						PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(data, 32));
						LogHelper.e("R", "PtzInfoEvent.getMaxLevelPos = " + PtzInfoEvent.getMaxLevelPos() + "PtzInfoEvent.getMaxVerPos = " + PtzInfoEvent.getMaxVerPos() + "PtzInfoEvent.getCurLevelPos = " + PtzInfoEvent.getCurLevelPos() + "PtzInfoEvent.setCurVerPos = " + PtzInfoEvent.getCurVerPos());
					}
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Filled from the conn_status extra in onCreate and onNewIntent.
	 */
	private String mConnStatus = "";
	/**
	 * Children per grid page: 4 uses 2 columns and 2 rows, 9 uses 3 and 3. It also sets page
	 * counts, item offsets and which page-size icon starts selected.
	 */
	private int showNvrSum = 4;
	PresetAdapter mPresetAdapter = new PresetAdapter();

	/**
	 * Given to CustomExceptionHandler in onCreate, so an uncaught exception first stops and saves
	 * any recording in progress.
	 */
	CustomExceptionHandler.SaveVedioCallBack mSave = new CustomExceptionHandler.SaveVedioCallBack() {

		@Override
		public void saveVidio() {
			saveVideoByException();
		}

	};
	Bitmap[] arrayOfBitmap = new Bitmap[2];
	private boolean isOneShow = true;
	int[] width = new int[1];
	int[] height = new int[1];
	boolean isControlShow = true;
	private final int DISPLAY = 98;
	private final int HIDE = 99;
	/**
	 * MP4 recorder. callBackH264Data feeds it every accepted frame while it is saving, and
	 * startRecode also registers it with both channel managers.
	 */
	RecordHelperMp4v2 recodeHelper = new RecordHelperMp4v2();
	/**
	 * Presets of the current channel, shared by PresetAdapter, the preset dialog and presetHandle.
	 * Entries arrive one message at a time, and the list is cleared before each refetch.
	 */
	private List<PresetInfo> presetList = new ArrayList<PresetInfo>();

	/**
	 * Actions from PresetControlPanelDialog, forwarded to the channel manager for the current uid
	 * and channel. The results come back through the callback_preset methods.
	 */
	PresetControlPanelDialog.PresetControl mPresetControl = new PresetControlPanelDialog.PresetControl() {

		@Override
		public void goPreset(int index) {
			CPPPPChannelManagement.getInstance().goPreset(mDevUID, mNvrChannel, index);
		}

		@Override
		public void delOnePreset(int index) {
			CPPPPChannelManagement.getInstance().delPresetOne(mDevUID, mNvrChannel, index);
		}

		@Override
		public void addPreset(String presetName) {
			CPPPPChannelManagement.getInstance().addPreset(mDevUID, mNvrChannel, presetName, 0);
		}

		@Override
		public void refreshPresetList() {
			CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
		}
	};

	/**
	 * Panel currently shown, using the literals 101 to 104; panelSwitch only redraws when asked
	 * for a different value or while isFristEnter is set.
	 */
	private int showPanelSwitch = 103;
	private List<ImageInfo> mImageInfos = new ArrayList<ImageInfo>();
	/**
	 * Photo groups keyed by day text. The comparator reverses string order, so later days come
	 * first.
	 */
	private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap = new TreeMap<String, ArrayList<ImageInfo>>(new Comparator<String>() {

		@Override
		public int compare(String lhs, String rhs) {
			return rhs.compareTo(lhs);
		}

	});

	/**
	 * Fills the album list from mGroupImageMap once scanning finishes and hides the list in favour
	 * of the tip when no group exists.
	 */
	private Handler photoHandle = new Handler() {// 拍照列表
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 1111 comes from a missing photo folder and 1 from a finished scan; both rebuild the
			// adapter from the map.
			case 1111:/* 获取照片 */
			case 1:/* 获取照片 */
				mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
				if (mGroupImageMap.size() == 0) {
					live_photo_lv.setVisibility(View.GONE);
					live_photo_tip_ll.setVisibility(View.VISIBLE);
				} else {
					live_photo_lv.setVisibility(View.VISIBLE);
					live_photo_tip_ll.setVisibility(View.GONE);
				}
				break;
			case 2:/* 更新照片 */
				if (mDataImageListVelbevoAdapter != null) {
					mDataImageListVelbevoAdapter.notifyDataSetChanged();
				}

				break;
			}
		};
	};
	int viewDayLong = 1;
	/**
	 * True while live frames (head type 10) arrive and false during playback (0x10 or 0x0e). It
	 * decides whether the sound buttons use live or playback audio and whether the timeline shows
	 * with the landscape controls.
	 */
	private boolean isLiving = true;
	/**
	 * Height-to-width ratio of the video area: 1080 px of width gives 615 px of height.
	 * resetMonitorViewHeight replaces it when a new ratio differs by more than 0.01.
	 */
	float defaultRadio = 0.57f;

	/**
	 * Tapping a DeDian event row seeks playback to that event's alarm time through
	 * TimeLinePlayStatecallback.
	 */
	DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback = new DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback() {

		@Override
		public void playDoorbellLog(DoorBellLog log) {
			MyActivityMix_LiveViewYLianNvrActivity.this.TimeLinePlayStatecallback((int) log.mDbDwAlarmTime);
		}
	};

	private BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast registered in onCreate for this action closes the screen from
			// elsewhere in the app.
			if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
				finish();
			}
		}
	};

	/**
	 * Zoom display and hold-to-zoom loop. 103 shows the factor; 108 and 109 send zoom-in or
	 * zoom-out every 300 ms while the button is held and ask for the new zoom value 300 ms later.
	 */
	private Handler mZoomHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 103:// 显示缩放倍数
				try {
					if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
						// The factor is the GLView scale times the device value divided by 10.
						// Example: a scale of 1.5 with arg1 25 gives 1.5 × 2.5 = 3.75, shown as
						// "3.8" by the ".0" pattern.
						float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * (msg.arg1 * 10 / 100.0f);
						setZoomValueTip("" + new DecimalFormat(".0").format(zoom));
					}
				} catch (NumberFormatException e) {
					setZoomValueTip("");
				}
				break;
			case 105:
				// Sent after each zoom step. It asks for the device zoom, which getPtzZoomValue
				// returns as a 103 message.
				if (telescopeEnable) {
					CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
				}
				break;
			case 108:// 持续放大
				// The command is sent only while the button is still held, but the 300 ms re-post
				// continues until the touch listener removes 108; if alwaysShowPtzUI were false
				// the loop would stop itself here.
				if (alwaysShowPtzUI()) {
					if (telescopeEnable) {
						CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(), 23);
					}
					mZoomHandler.sendEmptyMessageDelayed(105, 300);
					sendEmptyMessageDelayed(108, 300);
				} else {
					removeMessages(108);
				}
				break;
			case 109:// 持续缩小
				// Mirror of 108 with the zoom-out command, also re-posting every 300 ms.
				if (alwaysShowPtzUI()) {
					if (telescopeEnable) {
						CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(), 24);
					}
					mZoomHandler.sendEmptyMessageDelayed(105, 300);
					sendEmptyMessageDelayed(109, 300);
				} else {
					removeMessages(109);
				}
				break;
			}
		}
	};

	//更新预置位的列表信息
	private void showPresetListInfo() {
		// Three states: entries present shows the list; a finished empty list shows the no-preset
		// tip; no reply yet shows only the loading tip. Each view is null-checked because
		// portrait, popup and panel layouts may lack some of them.
		if (presetList.size() > 0) {
			if (no_preset_tips_ll != null) {
				no_preset_tips_ll.setVisibility(View.GONE);
			}
			if (liv_preset_lv != null) {
				liv_preset_lv.setVisibility(View.VISIBLE);
			}
			if (getting_preset_tip != null) { //命令回应内容到了，准备显示列表的时候，这个提示就不显示了
				getting_preset_tip.setVisibility(View.GONE);
			}
		} else {
			if (isGetPresetListSuccess) { //列表命令回应成功，但没有列表数据则显示无预置位提示
				if (getting_preset_tip != null) {
					getting_preset_tip.setVisibility(View.GONE);
				}
				if (no_preset_tips_ll != null) {
					no_preset_tips_ll.setVisibility(View.VISIBLE);
				}
			} else { //如果没有回应，则加载动画提示
				if (no_preset_tips_ll != null) {
					no_preset_tips_ll.setVisibility(View.GONE);
				}
				if (liv_preset_lv != null) {
					liv_preset_lv.setVisibility(View.GONE);
				}
				if (getting_preset_tip != null) {
					getting_preset_tip.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Restarts the live stream on the session's default stream and restores talk state, but only
	 * while this screen is in front and the uid has more than 19 characters. It always stops the
	 * reconnect loop and clears ispostingconnect.
	 */
	private void reStateOld() {
		ConnectCount = 0;
		if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
			if (mDevUID != null && mDevUID.length() > 19) {
				mDevice.isHaveIframe = false;
				// Clearing isHaveIframe makes multiChannelDecoding skip P-frames until a keyframe
				// of the restarted stream arrives.
				CPPPPChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType);
				if (!IsmVoiceGotoDev) {
					StopTalk();
				} else {
					StartTalk();
					if (mDevice.getFgSupportAudioDuplex() == 0) {
						if (!IsmVoiceComeFromDev) {
						}
					}
				}
				if (!IsmVoiceGotoDev) {
					StopTalk();
				} else {
					StartTalk();
					if (mDevice.getFgSupportAudioDuplex() == 0) {
						if (!IsmVoiceComeFromDev) {
						}
					}
				}
				setPlanShow();
			}
			handler.removeCallbacks(Reconnectrun);
			ispostingconnect = false;
		}
	}

	/**
	 * Restarts the NVR stream on mNvrChannel after a session reopens, restores talk according to
	 * IsmVoiceGotoDev and rebinds the portrait preset and volume views through setPlanShow.
	 */
	private void reStateNew() {
		if (mDevUID != null && mDevUID.length() > 19) {
			LogHelper.tipOutPut_FrameChange(getClass().getSimpleName(), " reCon Play");
			mDevice.isHaveIframe = false;
			CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
			if (!IsmVoiceGotoDev) {
				StopTalk();
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0) {
					if (!IsmVoiceComeFromDev) {
					}
				}
			}
			if (!IsmVoiceGotoDev) {
				StopTalk();
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0) {
					if (!IsmVoiceComeFromDev) {
					}
				}
			}
			setPlanShow();
		}
	}

	/**
	 * 截图后添加到相册
	 */
	private void addImageGallery(File file) {
		// Registers the saved file in MediaStore under its absolute path as a JPEG, so gallery
		// apps can list it; the returned Uri is not kept.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * 压缩图片
	 */
	private Bitmap compressImage(Bitmap image) {
		// Round-trips the bitmap through a quality-100 JPEG in memory and decodes the result as a
		// new bitmap. Any exception returns the original bitmap.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中  
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return image;
		}
	}

	/**
	 * 根据当前时间生成图片名称
	 */
	public static String getFileNameWithTime() {
		// Builds "IMG_" + year, month, day + "_" + hour, minute, second + ".jpg", zero-padding
		// each field below 10. Example: month 3 gives "03" and 9:05:07 gives "_090507";
		// milliseconds are not part of the name.
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		int month = ca.get(Calendar.MONTH) + 1;
		int day = ca.get(Calendar.DATE);
		int hour = ca.get(Calendar.HOUR_OF_DAY);
		int minute = ca.get(Calendar.MINUTE);
		int second = ca.get(Calendar.SECOND);
		int millis = ca.get(Calendar.MILLISECOND);
		StringBuffer sb = new StringBuffer();
		sb.append("IMG_");
		sb.append(year);
		if (month < 10)
			sb.append('0');
		sb.append(month);
		if (day < 10)
			sb.append('0');
		sb.append(day);
		sb.append('_');
		if (hour < 10)
			sb.append('0');
		sb.append(hour);
		if (minute < 10)
			sb.append('0');
		sb.append(minute);
		if (second < 10)
			sb.append('0');
		sb.append(second);
		sb.append(".jpg");
		return sb.toString();
	}

	/**
	 * 更新状态信息中的网络质量
	 */
	private String getPerformance(int performance) {
		// Example: 45 falls between 30 and 59 and returns the middle label; 29 returns the lowest
		// and 60 or more the highest.
		if (performance < 30) {
			return getText(R.string.MyCameraStringMix_Cha).toString();
		} else if (performance < 60) {
			return getText(R.string.MyCameraStringMix_PuTong).toString();
		} else {
			return getText(R.string.MyCameraStringMix_Jia).toString();
		}
	}

	/**
	 * 更新状态信息中的连接模式
	 */
	private String getSessionMode(int mode) {
		// 0, 1 and 2 select three mode labels; any other value returns the fallback label.
		if (mode == 0) {
			return getText(R.string.MyCameraStringMix_P2P).toString();

		} else if (mode == 1) {
			return getText(R.string.MyCameraStringMix_Relay).toString();

		} else if (mode == 2) {

			return getText(R.string.MyCameraStringMix_JuYuWang).toString();
		} else {
			return getText(R.string.MyCameraStringMix_Wu).toString();
		}
	}

	/**
	 * 退出
	 */
	private void quit() {

		// 返回上级页面，还原处理条
		mProgressBar.show();
		if (monitorGlview != null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
		}
		StopAllSpeak();
		// The result bundle names the device and stream so the caller can refresh its tile; the
		// snapshot is sent as null.
		Bundle bl = new Bundle();
		bl.putString("dev_uuid", mDevUUID);
		bl.putString("dev_uid", mDevUID);
		bl.putByteArray("snapshot", null);

		bl.putInt("camera_channel", streamType);
		Intent mIntent = new Intent();
		mIntent.putExtras(bl);
		MyActivityMix_LiveViewYLianNvrActivity.this.setResult(RESULT_OK, mIntent);
		// isquit is set before the reconnect runnable is removed, then the stream of echo audio is
		// stopped and the screen finished.
		isquit = true;
		handler.removeCallbacks(Reconnectrun);
		// Message 77777 carries the uid in obj and -1 in arg1 to the caller's handler.
		if (goEventHandler != null) {
			Message msg2 = goEventHandler.obtainMessage(77777);
			msg2.obj = mDevUID;
			msg2.arg1 = -1;
			goEventHandler.sendMessage(msg2);
		}
		StopEcho();
		finish();
		System.gc();
		LogHelper.i("IOTCamera", "this.mCamera\t\tthis.finish();");

	}

	/**
	 * Writes the bitmap as a JPEG at quality 90, overwriting any existing file. It returns false
	 * for a null or empty path or any write error, and registers the file in the gallery only
	 * after a successful write.
	 */
	private boolean saveImage(String strpath, Bitmap bmp) {
		if (strpath == null || strpath.length() <= 0) {
			return false;
		}
		Bitmap bmpout;
		bmpout = bmp;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(strpath, false);
			bmpout.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return false;
		}
		addImageGallery(new File(strpath));//给相册添加图片
		return true;
	}

	/*设置为横屏显示*/
	private void setupViewInLandscapeLayout() {
		// Keeps the screen on, goes fullscreen, inflates the landscape layout and rebinds all
		// views to it. Fields that still point at portrait-only views are left as they were.
		this.isHorizontal = true;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_landscape);
		// Records the landscape width, used later for popup widths such as one seventh of the
		// screen.
		nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		mTime = (TextView) findViewById(R.id.mytime);
		mView = findViewById(R.id.mview_rl);
		initView();
		findViewById(R.id.live_regulate_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_amplify_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_fl).setOnClickListener(this);
		if (rightIco != null) {
			rightIco.setVisibility(View.GONE);
		}
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// Mutates the drawables first so the alpha change does not affect other views sharing the
		// same background.
		live_title.getBackground().mutate().setAlpha(148);
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		bottom_menu_ll.getBackground().mutate().setAlpha(100);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.GONE);
		text_number_new = (TextView) findViewById(R.id.text_number_new);
		// The four combinations of listen (from device) and talk (to device) pick the speaker and
		// sound icons; with both off, StopAllSpeak also stops any audio still running.
		if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false) {
			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);

			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev == true && IsmVoiceGotoDev == false) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == true) {
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
			if (IsmVoiceComeFromDev == true && IsmVoiceGotoDev == true) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}

		}
		// Highlights the button of the current stream type in the quality popup and sets the
		// matching label on live_regulate_tv.
		if (streamType == 2) {
			pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
			pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));

		} else if (streamType == 1) {
			pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_hd_fl.setSelected(true);
			pop_1080p_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));

		} else if (streamType == 3) {
			pop_vga_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(Color.TRANSPARENT);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_1080p_fl.setSelected(true);
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));

		}
		// initData must run after initView so text_relay and the GLView exist; it starts the
		// stream unless isPlaying is set.
		initData();
		if (!StringUtils.isEmpty(mNVRName)) {
			title.setText(mNVRName);
		}
		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}
		if (mPopupWindowNVR_SD_FileSetting != null && mPopupWindowNVR_SD_FileSetting.isShowing()) {
			mPopupWindowNVR_SD_FileSetting.dismiss();
		}
		initHorizontalScrollView();
		// In landscape the timeline stays hidden until the user chooses NVR or SD playback.
		findViewById(R.id.timelineView).setVisibility(View.GONE);
	}

	/**
	 * Detaches and frees the given monitor; null is ignored.
	 */
	private void initMonitor(Monitor mMonitor) {
		if (mMonitor != null) {
			mMonitor.deattachCamera();
			mMonitor.recycled();
		}
	}

	/**
	 * Frees any previous GLView before binding the one in the current layout, so only one renderer
	 * holds the camera after a layout change.
	 */
	public void setGLViewMonitor() {
		if (monitorGlview != null) {
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
		}

		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		MyCamera mCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
		// When mDevice is still null the device is looked up by uid and given the current channel.
		if (mDevice == null) {
			mDevice = MainCameraFragment.getexistDevice(mDevUID);
			mDevice.setiChannel(mNvrChannel);
		}
		monitorGlview.attachCamera(mCamera, 5, mDevice);
		monitorGlview.receiveFrameData(mDevice.getSnapshot());
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setChannel(mNvrChannel);
		monitorGlview.setMaxZoom(3f);
		monitorGlview.setmUid(mDevUID);
		monitorGlview.setHandle(mHandler);

		//画面高度按屏幕宽度的比例设置
		int displayWidth = (getWindowManager().getDefaultDisplay().getWidth());
		// Example: a 1080 px wide display gives 615 px of video height at the 0.57 ratio; the same
		// params are applied to the GLView and its container.
		int viewFlag = (int) (displayWidth * 0.57f);
		RelativeLayout.LayoutParams magliv_rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				viewFlag);
		if (monitorGlview != null) {
			monitorGlview.setLayoutParams(magliv_rlp);
		}
		if (monitor_rl != null) {
			monitor_rl.setLayoutParams(magliv_rlp);
		}

	}
	/**
	 * Keeps only the logs for the current child channel. An empty result or a null list shows the
	 * empty image, and the adapter is always reset, so older rows are cleared.
	 */
	@Override
	public void getSingleDeviceOneDayAllLogs(List<DoorBellLog> logs) {
		loading_event_logs_ll.setVisibility(View.GONE);
		List<DoorBellLog> list = new ArrayList<DoorBellLog>();
		if (logs != null) {
			for (int i = 0; i < logs.size(); i++) {
				if(logs.get(i).channel==mDevice.getiChannel()){
					list.add(logs.get(i));
				}
			}
			if (list.size() == 0) {
				event_logs_empty_img.setVisibility(View.VISIBLE);
			} else {
				event_logs_empty_img.setVisibility(View.GONE);
			}
			mDedianPlaybackEventAdapter.setData(list,mDevice);
		} else {
			mDedianPlaybackEventAdapter.setData(list,mDevice);
			event_logs_empty_img.setVisibility(View.VISIBLE);
		}
	}



	/**
	 * Direction from PTZCtlView. A 400 ms debounce and direction -1 are checked before any command
	 * is sent.
	 */
	@Override
	public void backActivon(int direction) {
		ThisClickTime = System.currentTimeMillis();
		// Example: with LastClickTime at 1 000 ms, a move at 1 300 ms is ignored and one at 1 450
		// ms is sent and becomes the new reference.
		if((ThisClickTime - LastClickTime >= 400) && (direction != -1)){
			LastClickTime = ThisClickTime;
			// alwaysShowPtzUI returns true, so the motor flag does not restrict these commands.
			if((mDevice.getFgSupportMotor() == 1) || alwaysShowPtzUI()){
				// Directions 2, 3, 0 and 1 map to PTZ commands 3, 6, 1 and 2 on the current child
				// channel.
				if(2==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),3);

				}else if(3==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),6);

				} else if(0 ==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),1);

				} else if(1 ==direction){
					CPPPPChannelManagement.getInstance().setPPPPPTZControl(mDevice.UID, mDevice.getiChannel(),2);

				}
			}
		}
	}

	/***设置YLian版本竖屏布局*/
	private void setupViewInPortraitLayout() {

		// Keeps the screen on and fullscreen, inflates the portrait layout and marks the screen
		// portrait before the width is read.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_portrait);
		isHorizontal = false;
		nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mView = findViewById(R.id.mview_rl);
		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);

		text_number = (TextView) findViewById(R.id.text_number);

		text_number.setVisibility(View.VISIBLE);
		if(rightIco!=null){
			rightIco.setVisibility(View.VISIBLE);
		}
		show_nvr_nine_img= (ImageView) findViewById(R.id.show_nvr_nine_img);
		show_nvr_nine_img.setOnClickListener(this);
		show_nvr_four_img =(ImageView) findViewById(R.id.show_nvr_four_img);
		show_nvr_four_img.setOnClickListener(this);
		// Pre-selects the icon for the current page size, although both icons are then hidden.
		if(showNvrSum==9){
			show_nvr_nine_img.setSelected(true);
		}else{
			show_nvr_four_img.setSelected(true);
		}

		show_nvr_nine_img.setVisibility(View.GONE);//去掉显示NVR下4个还是9个项
		show_nvr_four_img.setVisibility(View.GONE);

		bottom_menu_ll =  (LinearLayout) findViewById(R.id.bottom_menu_ll);
		bottom_menu_ll.getBackground().mutate().setAlpha(100);

		getWindowManager().getDefaultDisplay().getWidth();
		getWindowManager().getDefaultDisplay().getHeight();

		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);

		// With isHD the video height is set from the width first and the grid is rebuilt two
		// seconds later.
		if (MyActivityMix_UbiaApplication.isHD) {
			defaultPlayViewHeight();
		}
		findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
		findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_rl).setOnClickListener(this);

		//初始化各个数据
		initView();
		//设置NVR列表相关View
		setNewViewPortraitLayout();
		//初始化YILian显示
		initYLianPortraitView();

		// Runs after the portrait views are bound, because initData also loads the NVR list and
		// the Wi-Fi state, which need the grid and Wi-Fi views.
		initData();
		mTime = (TextView) findViewById(R.id.mytime);
		wifi_signal_img=(ImageView) findViewById(R.id.wifi_signal_img);
		ssid_name=(TextView) findViewById(R.id.ssid_name);
		// Placeholder Wi-Fi text until the state arrives through handler case 1112.
		ssid_name.setText(getText(R.string.MyCameraStringMix_Wu) + "(" + getText(R.string.MyCameraStringMix_WIFILianJieCS) + ")");
		sd_size=(TextView) findViewById(R.id.sd_size);
		motion_level=(TextView) findViewById(R.id.motion_level);
		record_mode=(TextView) findViewById(R.id.record_mode);
		notify_mode=(TextView) findViewById(R.id.notify_mode);
		if(!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {

			live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			StopAllSpeak();
		} else {
			if(IsmVoiceComeFromDev && !IsmVoiceGotoDev){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if(!IsmVoiceComeFromDev && IsmVoiceGotoDev){
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
			if(IsmVoiceComeFromDev&&IsmVoiceGotoDev){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
				live_loudspeaker_iv.setBackgroundResource (R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
		}
		// Keeps the recording label visible across rotation while a recording is in progress.
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			((TextView) (findViewById(R.id.text_recording))).setVisibility(View.VISIBLE);
		} else {
			((TextView) (findViewById(R.id.text_recording))).setVisibility(View.GONE);
		}

		pop_vga_tv.setTextColor(getResources().getColor(R.color.font_black_white));

		/**
		 * @description 画质设置：标清、高清、全高清
		 */
		if (streamType == 2) {
			pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
			pop_hd_fl.setBackgroundColor(0);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(0);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		} else if (streamType == 1) {
			pop_vga_fl.setBackgroundColor(0);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_hd_fl.setSelected(true);
			pop_1080p_fl.setBackgroundColor(0);
			pop_1080p_fl.setSelected(false);
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		} else if (streamType == 3) {
			pop_vga_fl.setBackgroundColor(0);
			pop_vga_tv.setSelected(false);
			pop_hd_fl.setBackgroundColor(0);
			pop_hd_fl.setSelected(false);
			pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
			pop_1080p_fl.setSelected(true);
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}
		//关闭正在显示的弹出窗口
		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}
		if (mPopupWindowNVR_SD_FileSetting != null && mPopupWindowNVR_SD_FileSetting.isShowing()) {
			mPopupWindowNVR_SD_FileSetting.dismiss();
		}
		if(!StringUtils.isEmpty(mNVRName)){
			title.setText(mNVRName);
		}
	}

	/**
	 * Binds the grid pager and page indicator and takes the decor view as the overlay parent for
	 * the channel-switch animation.
	 */
	private void setNewViewPortraitLayout() {
		nvr_child_vp = (SteViewPage) findViewById(R.id.nvr_child_vp);
		nvr_page_rg = (RadioGroup) findViewById(R.id.nvr_page_rg);
		tempFrameLayout = (FrameLayout) getWindow().getDecorView().getRootView();
	}

	/**
	 * Splits the child list into pages of showNvrSum and builds them once the settings panel has
	 * been laid out. It does nothing when the host or its list is empty.
	 */
	private void initNvrList(boolean needSetSelect) {//初始化NVR设备列表

		if (mMainDevice != null && mMainDevice.getNvrList().size() != 0) {
			int pageSum = 0;

			// Example: 6 children with 4 per page gives 6 % 4 = 2, so 6 / 4 + 1 = 2 pages; 8
			// children give exactly 2.
			if (mMainDevice.getNvrList().size() % showNvrSum == 0) {
				pageSum = mMainDevice.getNvrList().size() / showNvrSum;
			} else {
				pageSum = mMainDevice.getNvrList().size() / showNvrSum + 1;
			}

			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) live_setting_panel_ll.getLayoutParams();
			p.topMargin = 16;
			p.leftMargin = 9;
			p.rightMargin = 9;

			live_setting_panel_ll.setLayoutParams(p);
			int finalPageSum = pageSum;
			// Waits for layout and removes the listener on first call, so the pages are built once
			// per initNvrList call with a measured panel.
			live_setting_panel_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					live_setting_panel_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					LogHelper.d("  live_setting_panel_ll.getHeight():" + live_setting_panel_ll.getHeight());
					int tempNvrHeight = 0;
					if (nvrListTotalHeight == 0) {
						// Until a height is cached, the grid area uses the same 0.57 ratio as the
						// video.
						tempNvrHeight = (int) (nowScreenWidth * 0.57f);
						initPageList(tempNvrHeight, finalPageSum, false);
					} else {
						initPageList(nvrListTotalHeight, finalPageSum, false);
					}
				}
			});


			// Also rebuilds at once with reCreate true, throwing away the cached pages and
			// adapter.
			if (needSetSelect) {
				int tempNvrHeight = 0;
				LogHelper.d("  live_setting_panel_ll.getHeight():" + live_setting_panel_ll.getHeight());
				tempNvrHeight = (int) (nowScreenWidth * 0.57f);
				initPageList(tempNvrHeight, pageSum, true);
			}
		}


	}

	/**
	 * The first height passed in is cached; later calls reuse it.
	 */
	private void initPageList(int tempNvrHeight, int pageSum, boolean reCreate) {
		if (nvrListTotalHeight == 0) {
			nvrListTotalHeight = tempNvrHeight;
		} else {
			tempNvrHeight = nvrListTotalHeight;
		}
		if (reCreate) {
			// Clearing both tags forces new pages and a new adapter below.
			nvr_page_rg.setTag(null);
			nvr_child_vp.setTag(null);
		}
		// The indicator group's tag holds the page list; while it is set, the pages are reused and
		// not rebuilt.
		if (nvr_page_rg.getTag() == null) {
			List<View> list = new ArrayList<View>();
			nvr_page_rg.removeAllViews();
			// Grid rows per page follow the page size, and the row count divides the available
			// height below.
			if(showNvrSum==4){
				nvr_child_vp.setRowNum(2);
			}else if(showNvrSum==9){
				nvr_child_vp.setRowNum(3);
			}


			for (int i = 0; i < pageSum; i++) {
				GridView gridViewChildPage = (GridView) LayoutInflater.from(MyActivityMix_LiveViewYLianNvrActivity.this).inflate(R.layout.mylayout_m20210508_item_nvr_child_gridview, null);
				gridViewChildPage.setSelector(new ColorDrawable(Color.TRANSPARENT));//隐藏GridView默认滚动时的黄色框
				if(showNvrSum==4){
					gridViewChildPage.setNumColumns(2);
				}else if(showNvrSum==9){
					gridViewChildPage.setNumColumns(3);
				}

				// Cell height is the area minus the indicator height, divided by the row count.
				// Example: 615 px with a 40 px indicator and 2 rows gives 287 px per cell.
				gridViewChildPage.setAdapter(new NvrGridViewAdapter(i, MyActivityMix_LiveViewYLianNvrActivity.this, pageSum,(tempNvrHeight - nvr_page_rg.getLayoutParams().height) / nvr_child_vp.getRowNum()));
				gridViewChildPage.setBackgroundColor(getResources().getColor(R.color.gray_light));
				// 添加到视图集中
				list.add(gridViewChildPage);
				//指示器布局 ： RadioButton
				RadioButton radioButton = new RadioButton(this);
				radioButton.setButtonDrawable(R.drawable.image_findmycamera_home_rb_selector);
				radioButton.setClickable(false);
				radioButton.setGravity(Gravity.CENTER);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 8, 0);
				params.weight = 1;
				// 把指示器放到nvr_page_rg中viewgroup中
				nvr_page_rg.addView(radioButton, params);

			}
			nvr_page_rg.setTag(list);
		}

		// The adapter is cached in the pager's tag, so later calls reuse the same adapter over the
		// same page list.
		mViewPageAdapter = (SteViewPagerAdapter) nvr_child_vp.getTag();
		if (mViewPageAdapter == null) {

			mViewPageAdapter = new SteViewPagerAdapter((List<View>)nvr_page_rg.getTag());
			nvr_child_vp.setTag(mViewPageAdapter);
		}
		// 设置视图
		nvr_child_vp.setAdapter(mViewPageAdapter);
		//设置默认页
		((RadioButton) nvr_page_rg.getChildAt(mMainDevice.currentPage)).setChecked(true);
		// Restores the page the user was last on, which is kept on the host device across
		// rebuilds.
		nvr_child_vp.setCurrentItem(mMainDevice.currentPage);

		//视图页改变的时候,
		nvr_child_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// Keeps the indicator, the stored page and the redrawn cells in step with swipes.
			@Override
			public void onPageSelected(int position) {
				((RadioButton) nvr_page_rg.getChildAt(position)).setChecked(true);
				mMainDevice.currentPage = position;
				if (mViewPageAdapter != null) {
					mViewPageAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}
	
	
	private void showChangeIPCPwdDialog(final DeviceInfo dev){
		
		// The dialog is built each time it opens; its label names the channel from getiChannel,
		// and the password field gets a show/hide toggle.
		AlertDialog mAlertDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
		View v22 = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_camera_pwd_change_home,null);

		mAlertDialog.setView(v22);
		
		camera_connect_pwd_et = (EditText)v22.findViewById(R.id.camera_connect_pwd_et);
		TextView mCancelTv = (TextView)v22.findViewById(R.id.name_change_cancel);
		TextView mOKTv = (TextView)v22.findViewById(R.id.name_change_ok);
		
		TextView pwd_tv = (TextView)v22.findViewById(R.id.pwd_tv);
		
		pwd_tv.setText(getString(R.string.MyCameraStringMix_ShuRu)+getString(R.string.MyCameraStringMix_TongDao)+dev.getiChannel()+getString(R.string.MyCameraStringMix_LianJieMiMa));

		mOKTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String sName = camera_connect_pwd_et.getText().toString();
				// An empty password leaves the dialog open with a message; otherwise the change is
				// sent and the dialog closes, and the reply arrives through editNvrDevicePwd.
				if(sName.length() == 0){
					getHelper().showMessage(R.string.MyCameraStringMix_QingWanShanXinXi);
					return;
				}
				if(dev !=null){
					changeDevicePwd(dev,sName);
					mAlertDialog.dismiss();
				}
				

			}
		});
		
		mCancelTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				mAlertDialog.dismiss();
			}
		});
		
		
		PasswordUnSeeUtil mPasswordUnSeeUtil=new PasswordUnSeeUtil(this, camera_connect_pwd_et);
		mPasswordUnSeeUtil.pwdUnSee(R.drawable.image_findmycamera_guide_connect_step03_icon_seen,R.drawable.image_findmycamera_guide_connect_step03_icon_unseen);
		mAlertDialog.show();
	}
	
	private void changeDevicePwd(DeviceInfo did,String passward) {

		// Sends the change to the NVR for the child's channel using its view account; the result
		// arrives through editNvrDevicePwd.
		String UID = did.UID;
		
		int nvrChannel = did.getiChannel();
		String camerUserName = did.viewAccount;
		CPPPPChannelManagement.getInstance().editDevicePwdFromNvr(UID, nvrChannel, camerUserName, passward);

	}
	/**
	 *  显示基本信息
	 */
	private void setShowBasicPanel() {
		
		// Toggles between the basic-info and preset views. Switching to presets clears the list
		// and requests a fresh one from the device.
		if(basic_information_ll == null || preset_information_ll == null){
			return;
		}
		
		if(isShowBasicPanel){
			isShowBasicPanel = false;
			
			basic_information_ll.setVisibility(View.VISIBLE);
			preset_information_ll.setVisibility(View.GONE);
		
		}else{
			
			presetList.clear();
			mPresetAdapter.notifyDataSetChanged();
			if(getting_preset_tip !=null){
				getting_preset_tip.setVisibility(View.VISIBLE);
			}

			if(liv_preset_lv != null){
				liv_preset_lv.setVisibility(View.GONE);
			}

			isThisGetList = true;
			CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
			
			isShowBasicPanel = true;
			preset_information_ll.setVisibility(View.VISIBLE);
			basic_information_ll.setVisibility(View.GONE);
			
		}

		
	}

	private void setPresetNew() {
		
		// Same fetch as setShowBasicPanel but shown in the bottom preset popup, which is built on
		// first use.
		presetList.clear();
		mPresetAdapter.notifyDataSetChanged();
		if(getting_preset_tip !=null){
			getting_preset_tip.setVisibility(View.VISIBLE);
		}

		if(liv_preset_lv != null){
			liv_preset_lv.setVisibility(View.GONE);
		}

		isThisGetList = true;
		CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
		
		isShowBasicPanel = true;
		if(presetPop == null){
			initPresetPopupWindow();
		}
		presetPop.showAtLocation((View) findViewById(R.id.mview_rl), Gravity.BOTTOM, 0, 0);

	}

	private void setPlanShow() {
		// Portrait only. It rebinds the preset list and the speaker and mic seek bars to the
		// current layout and shows any preset state already loaded.
		if(isHorizontal){
			return;
		}
		basic_information_ll = (LinearLayout)findViewById(R.id.basic_information_ll);
		preset_information_ll = (LinearLayout)findViewById(R.id.preset_information_ll);
		liv_preset_lv = (ListView)findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout)findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView)findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout)findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);
		add_preset_ll.setVisibility(View.GONE);
		
		if(alwaysShowPtzUI()){
			if(live_preset_vertical_rl != null){
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		}else{
			if(live_preset_vertical_rl != null){
				live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		showPresetListInfo();
		
		volume_setting_ll = (LinearLayout)findViewById(R.id.volume_setting_ll);
		spSeekBar = (SeekBar)findViewById(R.id.seekBarspeak);
		// Both bars run from 0 to 255 and start at the values last reported by
		// callBackCameraAdvanceInfo.
		spSeekBar.setMax(255);
		spSeekBar.setProgress(spvalue);
		micSeekBar = (SeekBar)findViewById(R.id.seekBarmic);
		micSeekBar.setMax(255);
		micSeekBar.setProgress(micvalue);
		
		// Values are sent only when the drag ends, so one change sends one command.
		spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				CPPPPChannelManagement.getInstance().SetSpeakParam(mDevice.UID, seekBar.getProgress(), mNvrChannel);
				spvalue = seekBar.getProgress();
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
		});
		
		micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				LogHelper.i("deviceinfo", "onStopTrackingTouch..............=" + seekBar.getProgress());
				CPPPPChannelManagement.getInstance().SetMICParam(mDevice.UID, mNvrChannel, seekBar.getProgress());
				micvalue = seekBar.getProgress();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				LogHelper.i("deviceinfo", "onStartTrackingTouch..............=" + seekBar.getProgress());
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				LogHelper.i("deviceinfo", "onProgressChanged.........progress....seekBar.getProgress().=" + seekBar.getProgress() + "    ,progress=" + progress);
			}
		});
	}
	
	
	@Override
	public View makeView() {
		// ViewSwitcher factory: each switcher child is a plain TextView.
		TextView t = new TextView(this);
		return t;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Returning from the album request rebinds the GLView.
		if(requestCode == 99){
		    setGLViewMonitor();		    
		}
		else if(requestCode == 2 && resultCode == 3){
			LogHelper.v("LiveViewActivity", "finish This Activity");
			finish();
		}else if(resultCode == 123){
			
			Intent resultIntent = new Intent(this, MyActivityMix_LiveViewYLianNvrActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevUUID);
			bundle.putString("dev_uid", mDevUID);
			byte[] snapshot = null;
			bundle.putByteArray("snapshot", snapshot);
			bundle.putInt("camera_channel", streamType);
			resultIntent.putExtras(bundle);
			setResult(123, resultIntent);
			finish();
		
		}else if(resultCode == 1112){
			
			String uid = data.getExtras().getString("dev_uid");
			
			Intent resultIntent = data;
			setResult(33333, resultIntent);
			finish();
		
		}else if(requestCode == 2 && resultCode == 100){
			
			Intent resultIntent = data;
			setResult(33333, resultIntent);
			finish();
		
		}else if(resultCode == 1193046){
			quit();
			finish();
		}
	}

	/**
	 * Rotation is handled in place: the language is re-applied, the online count reset and the
	 * layout for the new orientation inflated, then the full-screen icon is updated.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        //Detects the changed screen direction 
        
		changeAppLanguage();
		
        isOpenSteerWheel = true;
		 // -1 forces the online-count label to refresh on the next frame.
		 mOnlineNm = -1;  
	     defaultRadio = (float) 0.57;  
	     
        Configuration cf = this.getResources().getConfiguration();
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
            	mTime.invalidate();
            	setupViewInLandscapeLayout();		
            	isHorizontal = true;
            	if(full_screen_iv != null){
        			boolean isH = isHorizontal;
        			if(isH){
        				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
        			}else{
        				if(!isH){
        					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
        				}
        			}
        		}
        } else if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
        		mTime.invalidate();
        		setupViewInPortraitLayout();
        		isHorizontal = false;
        		if(full_screen_iv != null){
        			boolean isH = isHorizontal;
        			if(isH){
        				full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
        			}else{
        				if(!isH){
        					full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
        				}
        			}
        		}
        }
	 	
   }

	/**
	 * Reads the device extras, builds the popups, registers the finish broadcast and the
	 * playback-result callback, and starts the click-unlock thread. Streaming itself starts later,
	 * from onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IsPlayReceiver = false;
		mGestureDetector = new GestureDetector(this, new MyGestureListener(this));
		setContentView(R.layout.mylayout_m20210508_new_nvr_live_view_portrait);
		
		// The handler's save callback stops any recording before the app dies.
		CustomExceptionHandler mCustomExceptionHandler = new CustomExceptionHandler(mSave);
		Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) new WeakReference<>(mCustomExceptionHandler).get());
		
		mName = getIntent().getExtras().getString("dev_nickName");
		
		// The broadcast lets other screens close this one.
		intentFilter = new IntentFilter();
		intentFilter.addAction("action.eyedot.finishBroadcastReceiver");
		registerReceiver(finishBroadcastReceiver, intentFilter);
		
		AudioBuffer = new CustomBuffer();
		audioEncoder = new AudioEncoder(this);
		mProgressBar = new MyProgressBar(this);
		mProgressBar.show();
		initExitPopupWindow_Infrared();
		res = getResources();
		retext = res.getString(R.string.MyCameraStringMix_ZaiXianRenShu);
		// At this point nowScreenWidth and mDevice are not set yet, so the popup's width and 1080p
		// height are set again in onClick before each show.
		initSettingPopupWindow();
		initExitPopupWindow_Group_d();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		try {
			// Version sub "13" uses the compact calendar popup and the new-style button
			// highlights; any other value, or an exception, uses the older popup.
			if("13".equals(MyActivityMix_UbiaApplication.getInstance().getVersionNameSub())){
				isNewCalendarEvent = true;
				initNVR_SD_FileSettingPopupWindowUp();
			}else{
				initNVR_SD_FileSettingPopupWindow();
			}
		} catch (Exception e) {
			e.printStackTrace();
			initNVR_SD_FileSettingPopupWindow();
		}
		
		infolist = new ArrayList<String>();
		mAdapter = new ShowInfoAdapter(this, infolist);
		
		// mNvrChannel defaults to channel 0 when the extra is missing.
		Bundle extras = getIntent().getExtras();
		mDevUID = extras.getString("dev_uid");
		mDevUUID = extras.getString("dev_uuid");
		mNvrChannel = extras.getInt("nvrChannel", 0);
		mConnStatus = extras.getString("conn_status");
		LogHelper.v("main", "Liveview onCreate this.mDevUID =" + mDevUID);
		FramThreadStart = true;
		isThisGetList = true;
		LogHelper.v("test", getClass().getSimpleName() + "   onCreate Current end time = " + System.currentTimeMillis());
		
		// every 5 seconds re-enable clicks
		new Thread() {
			@Override
			public void run() {
				// Runs until onDestroy clears isruning, so a lost preset reply locks the buttons
				// for at most about five seconds.
				while(isruning){
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					isSupportClick = true;
					isClickReplace = false;
				}
			}
		}.start();
		
		mDeviceSettingOnClick = new DeviceSettingOnClick();
		
		// Playback results: the loading bar always closes; cmd 7 shows the end-of-playback toast
		// and a result of -1 the failure toast.
		PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
			@Override
			public void push_PlaybackResult(int i, final int cmd, final int playbackResult) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mProgressBar.dismiss();
						if(cmd == 7){
							showToast(R.string.MyCameraStringMix_BoFangYiJieShu);
						}
						if(playbackResult == -1){
							showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
						}
					}
				});
			}
		});
	}

	/**
	 * Popup with a transparent background that closes itself on outside touches.
	 */
	public void initExitPopupWindow_Infrared() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);  
		popv_infrared = mLayoutInflater.inflate(R.layout.mylayout_m20210508_popup_i, null);
		popupWindow_in = new PopupWindow(popv_infrared, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
		popupWindow_in.setAnimationStyle(R.style.AnimationPreview);
		popupWindow_in.setFocusable(true);  
		popupWindow_in.setOutsideTouchable(true);  
		popupWindow_in.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow_in.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupWindow_in.dismiss();
			}
		});  
		// dismiss when touched outside
		popupWindow_in.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow_in.dismiss();
				}
				return false;
			}
		}); 
	}


	/**
	 * Stops talk and listen if active, clears both flags and resets both icons. Any exception is
	 * caught, so it is usable during teardown.
	 */
	protected void StopAllSpeak() {

		try {

			if (IsmVoiceGotoDev) {
				StopTalk();
			}
			if (IsmVoiceComeFromDev) {
				StopAudio();
			}
			IsmVoiceGotoDev = false;
			IsmVoiceComeFromDev = false;
			IsmVoiceComeFromDev = false;
			live_loudspeaker_iv
					.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv
					.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			LogHelper.i("onTouch", "button_say.StopAllSpeak");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts playing device audio: the shared buffer and player are taken, the buffer cleared,
	 * then the audio thread started at once and the NVR audio command sent 300 ms later.
	 */
	protected void StartAudio() {
		LogHelper.i("onTouch", "button_say.StartAudio");
		AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();
		synchronized (this) {
			LastIsListen = true;
			AudioBuffer.ClearAll();
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			}

			// Both commands are skipped when the device reports no audio input.
			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID, mNvrChannel);

			}
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPChannelManagement.getInstance().startAudioFromNvr(mDevUID, mNvrChannel, 0);
						LogHelper.d("startAudioFromNvr  nvrChannel:" + mNvrChannel +"streamType:"+streamType);
					}
				}
			}, 300);
		}
		IsmVoiceComeFromDev = true;
		live_sound_vertical_iv
				.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);

	}

	/**
	 * Stops device audio in reverse order: the player and buffer at once, the live audio command
	 * at once, the NVR command 300 ms later. Nothing is sent when no player exists.
	 */
	protected void StopAudio() {

		IsmVoiceComeFromDev = false;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				live_sound_vertical_iv
						.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
		});
		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStop();
				AudioBuffer.ClearAll();
				if (mDevice.getfgNoSupportAudioIn() == 0) {
					CPPPPChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID, mNvrChannel);
				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mDevice.getfgNoSupportAudioIn() == 0) {
							CPPPPChannelManagement.getInstance().stopAudioFromNvr(mDevUID, mNvrChannel);
						}
					}
				}, 300);
			}
		}
	}

	/**
	 * Starts two-way talk. It asks for RECORD_AUDIO when missing but continues; the encoder and
	 * player are initialised, and talk to the NVR only starts when the player reports an
	 * initialised state.
	 */
	protected void StartTalk() {
		if (ContextCompat.checkSelfPermission(MyActivityMix_LiveViewYLianNvrActivity.this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
			//先判断是否被赋予权限，没有则申请权限
			ActivityCompat.requestPermissions(MyActivityMix_LiveViewYLianNvrActivity.this,new String[]{Manifest.permission.RECORD_AUDIO},1);
		}
		LogHelper.i("onTouch", "button_say.StartTalk");

		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());

			audioEncoder.initRecorder();

			AudioBuffer = CustomBuffer.getInstance();

			audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
			StartEcho();

			// Blocks the calling thread for 500 ms between starting the player and checking its
			// state.
			SystemClock.sleep(500);




			// When the app is set to mute during talk, device audio is muted until StopTalk.
			if (UIFuntionUtil.setMuteWhenTalk()) {
				if (audioPlayer != null) {
					audioPlayer.setbAudioPMute(true);
				}
			}
			if (audioPlayer != null && audioPlayer.getState() == AudioRecord.STATE_INITIALIZED) {

				// Setting the record flag to 1 routes microphone data to AudioEchoData, which
				// passes it to the encoder and then to AudioRecordData.
				audioPlayer.m_RecordFlag = 1;
				StartEcho();
				audioEncoder.StartEncoder();
				audioEncoder.clearAllBuffer();
				IsmVoiceGotoDev = true;
				if (voice_state != null)
					voice_state.setVisibility(View.VISIBLE);
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);

				CPPPPChannelManagement.getInstance().startTalkToNvr(mDevUID, mNvrChannel);

			}else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewYLianNvrActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}

		}

	}

	/**
	 * Stops local playback and empties the shared buffer under the activity lock used by the other
	 * audio methods.
	 */
	private void StopEcho() {
		synchronized (this) {

			if (audioPlayer != null) {
				audioPlayer.AudioPlayStop();
			}
			if (AudioBuffer != null) {
				AudioBuffer.ClearAll(); // 停止播放时，清空buffer
			}
		}
	}

	/**
	 * Starts local playback with the device's codec and empties the buffer, so old audio is not
	 * replayed.
	 */
	private void StartEcho() {
		synchronized (this) {

			if (audioPlayer != null) {
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			}
			if (AudioBuffer != null) {
				AudioBuffer.ClearAll(); // 清空buffer
			}
		}
	}
	/**
	 * Stops the encoder and tells the NVR that talk ended; echo stops only when neither voice flag
	 * is set. The icons reset on the UI thread.
	 */
	protected void StopTalk() {
		LogHelper.i("onTouch", "button_say.StopTalk");

		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			if (IsmVoiceComeFromDev || IsmVoiceGotoDev){}else {
				StopEcho();
			}
			if (audioPlayer != null) {
				if (UIFuntionUtil.setMuteWhenTalk()) {
					audioPlayer.setbAudioPMute(false);
				}
				audioPlayer.m_RecordFlag = 0;
			}
			CPPPPChannelManagement.getInstance().stopTalkToNvr(mDevUID, mNvrChannel);
		}
		IsmVoiceGotoDev = false;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (voice_state != null)
					voice_state.setVisibility(View.GONE);
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);

			}
		});
	}


	/**
	 * 键盘的监听 回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {



		// In landscape, Back only returns to portrait. Requesting PORTRAIT then SENSOR rotates now
		// and lets the sensor control orientation again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

				if (isHorizontal) {
					System.gc();
					isHorizontal = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					return true;
				}
				// In portrait, Back quits before the key is passed on.
				quit();
				StopEcho();

		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		// Stops the unlock thread, unregisters the receiver, saves any recording, quits and clears
		// all handler messages so nothing posted runs after destruction.
		isruning = false;
		isOneShow = true;
		FramThreadStart = false;
		unregisterReceiver(finishBroadcastReceiver);
		saveVideoByException();
		quit();
		StopEcho();
		mDevUID = null;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("执行  onSaveInstanceState");
	}


	/**
	 * Saves the current bitmap under the photo folder for this uid with a time-based name and
	 * scans it into the gallery. The scan callback posts 98, which shows the saved toast.
	 */
	private void savePhoto2() {
		if (FileUtils.isSDCardValid()) {
			File diskCache = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/");
			LogHelper.i("IOTCamera", "抓图："
					+ diskCache.getAbsolutePath());
			if (!diskCache.exists()) {
				try {
					diskCache.mkdirs(); // 创建文件夹

				} catch (SecurityException e1) {
				}
			}
			final String path = diskCache.getAbsoluteFile() + "/"
					+ getFileNameWithTime();
			if (bitmap != null && saveImage(path, bitmap)) {
				MediaScannerConnection.scanFile(this, new String[] { path
						.toString() }, new String[] { "image/*" },
						new MediaScannerConnection.OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path,
														Uri uri) {
								LogHelper.i("ExternalStorage",
										"Scanned " + path + ":");
								LogHelper.i("ExternalStorage", "-> uri="
										+ uri);
								Message m = handler.obtainMessage();
								m.what = 98;
								handler.sendMessage(m);

							}
						});
			} else {
				Toast.makeText(this, getText(R.string.MyCameraStringMix_PaiZhaoShiBai),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK)
					.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Saves the last rendered frame as the channel's thumbnail, overwriting the previous one. It
	 * runs on pause and before stream or channel changes.
	 */
	public void lastsnap() {

		if (monitorGlview != null) {
			bitmap = monitorGlview.getLastPlayingView();
		}
		if (bitmap != null && mDevice != null) {
			if (FileUtils.isSDCardValid()) {
				File diskCache = new File(
						MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
				File mycamera80Files = new File(diskCache.getAbsolutePath() + "/" + mDevUID);
				if (!diskCache.exists()) {
					try {
						diskCache.mkdir(); // 创建文件夹

					} catch (SecurityException e1) {
					}
				}
				if (!mycamera80Files.exists()) {
					try {
						mycamera80Files.mkdir(); // 创建文件夹

					} catch (SecurityException e1) {
					}
				}
				// Example: channel 3 of a device writes "<uid>3.jpg" inside a folder named after
				// the uid.
				final String path = mycamera80Files.getAbsoluteFile() + "/"
						+ mDevUID + mDevice.getiChannel() + ".jpg";
				Bitmap mBitmap = bitmap;
				LogHelper.i("IOTCamera", "抓图：" + path);
				if (mBitmap == null || mBitmap.isRecycled()) {
					LogHelper.v("IOTCamera", "this.bitmap is  null------------------");
				} else if (mBitmap != null) {
					saveImage(path, mBitmap);


				}
			} else {
				Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK)
						.toString(), Toast.LENGTH_SHORT).show();
			}
		}

	}


	/**
	 * Captures the last frame before detaching the GLView, then stops the NVR stream, clears the
	 * play and count interfaces and stops talk and listen.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 以下代码用于界面不显示后不再继续渲染视频画面
		LogHelper.v("main", "LiveView on onPause");

		lastsnap();



		isThisGetList = false;


		if (monitorGlview != null) {
			monitorGlview.deattachCamera();
		}
		if (monitorGlview != null && mDevUID != null) {
			if (CPPPPChannelManagement.getInstance() != null) {
				isPlaying = false;
				CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
				monitorGlview.deattachCamera();
			}

		}


		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPChannelManagement.getInstance().unsetPlayInterface(this);
		CPPPPChannelManagement.getInstance().setgetCountBack(null);
		// Channel 0 uses the main session; other channels have their own session channel, which is
		// exited here.
		if (mNvrChannel != 0){
			CPPPPChannelManagement.getInstance().exitSessionChannel(mDevUID, mNvrChannel);
		}
		CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);


		StopAllSpeak();

	}

    /**
     * Resolves mDevice from the host's child list by mNvrChannel, or uses the host itself when the
     * list is empty, then builds the layout and registers the manager callbacks.
     */
    protected void dealData() {
        mOnlineNm = -1;
        if (mDevice == null && !StringUtils.isEmpty(mDevUID)) {
            DeviceInfo info = MainCameraFragment.getexistDevice(mDevUID);
            if (info != null) {
                List<DeviceInfo> nvrList = info.getNvrList();
                mMainDevice = MainCameraFragment.getexistDevice(mDevUID);
                if (nvrList != null && nvrList.size() > 0) {
                    for (int i = 0; i < nvrList.size(); i++) {
                        if (nvrList.get(i).getiChannel() == mNvrChannel) {
                            mDevice = nvrList.get(i);
                            mDevice.setiChannel(mNvrChannel);
                            break;
                        }
                    }
                } else {
                    mDevice = MainCameraFragment.getexistDevice(mDevUID);
                }
            }
        }
        // Rotations 0 and 2 use the portrait layout and 1 and 3 the landscape layout.
        int orientation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        // rotation 0 and 2 are the portrait rotations
        if (orientation == 0 || orientation == 2) {
            setupViewInPortraitLayout();
        } else {
            setupViewInLandscapeLayout();
        }

        // Wi-Fi push results 0 to 4 each close the loading bar, show their toast and re-query the
        // Wi-Fi state.
        PushWifiStateCallback_Manager.getInstance().setmCallback(new PushWifiStatebackInterface() {

            @Override
            public void PushWifiStatecallback(String devuid
                    , final int push_state) {
                MyActivityMix_LiveViewYLianNvrActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.dismiss();
                        }
                        if (push_state == 1) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this,
                                    getText(R.string.MyCameraStringMix_SheZhiwifiLJSBKNYYMMCWLYXZ));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 0) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this,
                                    getText(R.string.MyCameraStringMix_SheZhiWiFiCG));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 2) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this
                                    , getText(R.string
                                            .MyCameraStringMix_LianJieShiBaiKeNengYYMMCWLYXZYSCZQPZZXLJ));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 3) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this
                                    , getText(R.string
                                            .MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZWiFiCG));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        } else if (push_state == 4) {
                            ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this,
                                    getText(R.string
                                            .MyCameraStringMix_YongShangCiZhengQuePeiZZXLJSZwifiLJSBKNYYMMCWLYXZ));
                            CPPPPChannelManagement.getInstance().getWifiState(mDevUID,
                                    mNvrChannel);
                        }
                    }
                });
            }
        });
        NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface() {

            @Override
            public void setNvrChildRecordType(boolean isOk) {

            }

            @Override
            public void setNvrTimeZone(boolean isOk) {

            }

            @Override
            public void setConversionNvrChannelResult(String uid, boolean isOk) {
                // When the channel change succeeds, the pending device becomes current, audio and
                // talk are stopped, and 123 plays the switch animation.
                if (isOk) {
                    if (tempNvrDevice == null) {
                        return;
                    } else {
                        mDevice = tempNvrDevice;
                        isNeedDecoder = true;
                        IsmVoiceComeFromDev = false;
                        LastIsListen = false;
                        StopAudio();
                        StopTalk();
                        handler.sendEmptyMessage(123);
                    }
                }
            }

            @Override
            public void searchEventList(String uid, MyActivityMix_EventDeviceFragment.EventInfo eventInfo, boolean isOk) {

            }

            @Override
            public void getNvrChildRecordType(int type, int channel, boolean isOk) {

            }

            @Override
            public void getNvrTimeZone(int timezone, int dstmode, int value) {

            }
        });
        Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface() {

            @Override
            public void searchNvrDeviceInfo(boolean isOk, DeviceInfo info) {

            }

            @Override
            public void addNvrDevice(String id, boolean isOk) {

            }

            @Override
            public void delNvrDevice(String uid, boolean isOk) {

            }

            @Override
            public void nvrChildConectInfo(DeviceInfo dev, int nvrch) {

            }

            @Override
            public void getNvrDeviceList(String nvrid, boolean finish, DeviceInfo dev) {
                // Child lists for other NVRs are ignored.
                if (!nvrid.equalsIgnoreCase(mDevUID)) {
                    return;
                }
                // On the final packet the collected list replaces the shown one and the grid is
                // rebuilt; a second redraw follows 200 ms later.
                if (finish) {
                    mMainDevice.setNvrList(mMainDevice.tempNvrList);
                    handler.sendEmptyMessage(124);
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (mViewPageAdapter != null) {
                                mViewPageAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 200);
                } else {
                    // Packet index 0 starts a new list; each child inherits the host's credentials
                    // and ids and its saved thumbnail.
                    if (dev.uSendPacketIndex == 0) {
                        mMainDevice.tempNvrList.clear();
                    }
                    dev.viewAccount = mDevice.viewAccount;
                    dev.viewPassword = mDevice.viewPassword;
                    dev.UID = mDevice.UID;
                    dev.UUID = mDevice.UUID;
                    dev.setSnapshot(FileUtils.getlastsnap(dev));
                    mMainDevice.tempNvrList.add(dev);
                }
            }

            @Override
            public void getNvrInfo(String uid, boolean isOk, int totalch, int nvrOlineNm) {

            }

            @Override
            public void getNvrChildDeviceConnectionState(String uid, int cmdIndex, int connState,
                                                         int flag, boolean Iseffective) {
                // A valid reply with index 0 redraws the grid; other replies only store the state
                // on the host.
                if (Iseffective) {
                    if (cmdIndex == 0) {
                        handler.sendEmptyMessage(125);
                    } else {
                        mMainDevice.setChildDevConnectionState(connState, flag);
                    }
                } else {
                    mMainDevice.setChildDevConnectionState(connState, flag);
                }
            }

            @Override
            public void getNvrChildDeviceCurrentImg(String uid, int cmdIndex, Bitmap bitmap) {

            }

            @Override
            public void editNvrDevice(String id, boolean isOk) {

            }

            @Override
            public void editNvrDevicePwd(String id, boolean isOk) {
                // Success posts 7777 with the uid to refetch the list; failure posts 7778 for the
                // failure toast.
                if (isOk) {
                    Message message = mHandler.obtainMessage(7777);
                    message.obj = id;
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(7778);
                }
            }

            @Override
            public void channelHasNewChange(String uid) {
                // A channel change on this NVR clears the collecting list and asks for the list
                // again.
                if (uid.equals(mDevice.UID)) {
                    mMainDevice.tempNvrList.clear();
                    CPPPPChannelManagement.getInstance().getNvrDeviceList(uid);
                }
            }

            @Override
            public void startPlayLive(boolean isOk) {
                // Failure shows the play-failed toast through 406.
                if (!isOk) {
                    isPlaying = false;
                    handler.sendEmptyMessage(406);
                } else {
                    isNeedDecoder = true;
                    isPlaying = true;
                    // During a switch, a successful start makes the pending device current and
                    // runs the switch animation; mNvrChannel follows the GLView unless it is in
                    // playback mode.
                    if (isChangeChannelPlay && tempNvrDevice != null) {
                        mDevice = tempNvrDevice;
                        if (monitorGlview != null && monitorGlview.getChannel() != -1) {
                            mNvrChannel = monitorGlview.getChannel();
                        }
                        isNeedDecoder = true;
                        IsmVoiceComeFromDev = false;
                        LastIsListen = false;
                        StopAudio();
                        StopTalk();
                        handler.sendEmptyMessage(123);
                    }
                    if (monitorGlview != null && monitorGlview.getChannel() != -1) {
                        mNvrChannel = monitorGlview.getChannel();
                    }
                }
            }

            @Override
            public void getNvrApAccout(String uid, String acount, boolean gotApaccount) {

            }

            @Override
            public void replaceNvrChildChannel(boolean isOk) {

            }

            @Override
            public void startApConnectionListener(boolean isOk) {

            }

        });
        Session_Manager.getInstance().setmCallback(new SessionManagerInterface() {
            @Override
            public void creatSessionChannel(boolean isOk) {

                // An opened session channel starts its stream through 408; failure shows 406.
                if (isOk) {
                    handler.sendEmptyMessage(408);
                } else {
                    handler.sendEmptyMessage(406);
                }
            }

            @Override
            public void exitSessionChannel(boolean isOk) {

            }

            @Override
            public void channelReCon(String uid, boolean isOk) {
                // Reports for other devices, or during the three-second window after a reconnect,
                // are ignored.
                if (!mDevice.UID.equals(uid)) {
                    return;
                }
                if (reConing) {
                    return;
                }
                if (isOk) {
                    reConing = true;
                    mNvrChannel = mDevice.getiChannel();
                    // Channel 0 restarts at once; other channels first show the loading bar
                    // through 407.
                    if (mNvrChannel == 0) {
                        handler.sendEmptyMessage(408);
                    } else {
                        handler.sendEmptyMessage(407);
                    }
                    handler.sendEmptyMessageDelayed(409, 3000);
                } else {
                    handler.sendEmptyMessage(406);
                }
            }
        });
    }

    /**
     * Reads the P2P mode, registers for frames and parameter replies, and starts the stream unless
     * it is already playing. Portrait also loads connection states, the grid and Wi-Fi state.
     */
    private void initData() {
        if (mDevice != null) {
            mDevice.isHaveIframe = false;
            PPPP_MODE = CPPPPChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
        }
        LogHelper.d("main", "初始化 ，开启直播界面，initData  initData.UID=" + mDevUID);
        if (CPPPPChannelManagement.getInstance() == null) {
            return;
        }
        CPPPPChannelManagement.getInstance().setPlayInterface(this);
        if (!isPlaying) {

            CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
        }
        CPPPPChannelManagement.getInstance().setCallBack_GSetSystemParmCallbackResult(this);
        if (!isHorizontal) {
            CPPPPChannelManagement.getInstance().getNvrChildDeviceConnectionState(mDevUID);
            initNvrList(false);
            CPPPPChannelManagement.getInstance().getWifiState(mDevUID, mNvrChannel);
        }
        // 获得当前Camera信息
        LogHelper.v("main", "LiveView  streamType = " + streamType);
        // The advanced-info request goes out one second later and is answered by
        // callBackCameraAdvanceInfo.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                LogHelper.v("main", "initData  sendIOCtrl");
                CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID,
                        mNvrChannel);
            }
        }, 1000);
        
        // Same mode-to-label mapping as handler case 0.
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
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogHelper.v("main", "LiveView onNewIntent setIntent(intent) ");
        // Only the ids and the status are refreshed; the stream restarts through the onResume that
        // follows.
        setIntent(intent);
        Bundle bundle = getIntent().getExtras();
        mDevUID = bundle.getString("dev_uid");
        mDevUUID = bundle.getString("dev_uuid");
        mConnStatus = bundle.getString("conn_status");
        LogHelper.v("main", "Liveview onNewIntent this.mDevUID =" + mDevUID);
    }

    /**
     * Shows the loading bar, clears the keyframe gate and rebuilds everything through dealData.
     * mDevice is marked as an NVR child.
     */
    @Override
    protected void onResume() {
        super.onResume(mDevice);

        //如果是当前登录的用户，那么就接入业务逻辑。
        if(MainCameraFragment.loginUserUI()){
            // Only the logged-in user's screen receives event-log callbacks.
            RetrofitRxJavaNetWorkUtils.getInstance().setRetrofitRxjavaLogsInterface(this);
        }

        mProgressBar.show();
        isOneShow = true;
        StartisIFrame = false;
        dealData();
        CPPPPChannelManagement.getInstance().getWifiState(mDevice.UID, mNvrChannel);
        if (null != title && null != mDevice && null != mDevice.nickName) {
            title.setText(mDevice.nickName);
        }
        mOnlineNm = -1;
        mDevice.isNvrHost = true;


        // Zoom values for this device arrive as 103 messages, clamped and shown as a factor.
        if (alwaysShowPtzUI()) {
            LiveAboutCallback.getInstance().setCallback(new LiveAboutInterface() {
                @Override
                public void getPtzZoomValue(String uid, int value) {
                    if (mDevice.getFgSupportAutoFocus() == 1 && mDevice.UID.equals(uid)) {
                        Message message = new Message();
                        message.what = 103;
                        message.obj = uid;
                        // A value of zero or below becomes 10, a factor of 1.0.
                        if (value <= 0) {
                            value = 10;
                        }
                        message.arg1 = value;
                        deviceZoomValue = value;
                        setMaxDeviceZoomValue();
                        mZoomHandler.sendMessage(message);
                    }
                }

                @Override
                public void controlPtz(boolean flag) {
                    if (flag) {
                        CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
                    }
                }
            });
        }

        // Marks the one-time permission prompt as shown.
        if (!isOneRequsetPermissionShow) {


            isOneRequsetPermissionShow = true;


        }
    }



    /**
     * Decodes into the GLView only after a keyframe has been seen; the first gated call replaces
     * any existing SurfaceDecoder with a fresh one.
     */
    private void SCDecoding(final String did, byte[] data, int type, int ntemplen, int mOnlineNumber, int recPlayBackTimeUTC, int frameNo, final AVFrame avFrame) {
        if (avFrame.isH265) {
            isH265 = true;
        } else {
            isH265 = false;
        }

        {
            this.avFrame = avFrame;

            if (StartisIFrame) {


                if (!bInitH264) {//首次解码时重建软件解码器
                    if (SDecoder != null) {
                        SDecoder.release();
                        SDecoder = null;
                    }
                    SDecoder = new SurfaceDecoder();
                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;

                }

                if (SDecoder == null) {//软件解码器不存在时新建一个
                    SDecoder = new SurfaceDecoder();
                    if (SDecoder != null) {
                        SDecoder.SoftDecoderPrePare();
                        Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
                    }
                    bInitH264 = true;
                }

                {
                    if (SDecoder != null) {
                        try {
                            // The codec argument is 4 for H.265 and 1 otherwise; type 1 marks the
                            // frame as a keyframe. Decoder exceptions are caught so one bad frame
                            // does not stop the stream.
                            SDecoder.decode(isH265 ? 4 : 1, 0, type == 1, data, monitorGlview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * After a channel switch, P-frames are dropped until a keyframe arrives; then StartisIFrame
     * opens the decoding gate.
     */
    private void multiChannelDecoding(final String did, byte[] data, int type, int ntemplen, int mOnlineNumber, int recPlayBackTimeUTC, int frameNo, final AVFrame avFrame) {
        this.avFrame = avFrame;

        if (type == 0 && !mDevice.isHaveIframe) {//通道来回切换时，当前帧为p帧并且前面没有I帧则不解码
            LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName(), "No I frame after the switch");
            return;
        }
        mDevice.isHaveIframe = true;

        StartisIFrame = true;


    }


    /**
     * Entry for every video frame. Frames are checked against the channel (live) or the seek
     * serial (playback), recorded when recording is on, decoded, and used to refresh the online
     * count and the timeline.
     */
    @Override
    public synchronized void callBackH264Data(final String did, final byte[] data, final int type, final int ntemplen,

                                              final int mOnlineNumber, final int recPlayBackTimeUTC, final int frameNo, final AVFrame frame) {

        if (mDevice == null)
            return;


        // A keyframe opens the decoding gate and records whether the stream is H.265.
        if (type == 1) {
            StartisIFrame = true;
            if (frame.isH265)
                isH265 = true;

        }

        if (mDevice != null) {
            if (monitorGlview != null) {
                monitorGlview.setChannel(mDevice.getiChannel());
            } else {
                setGLViewMonitor();
            }
        }


        // Head type 10 marks live frames; frames for another child channel are dropped.
        if (frame.getbHeadType() == 10) {
            setLive(true);

            if (frame.getChannel() != mDevice.getiChannel()) {
                LogHelper.e("", "nvr视频直播，通道号不匹配，丢弃  mDevice.getiChannel():" + mDevice.getiChannel() + "  frame.getChannel():" + frame.getChannel());
                return;
            }
        }

        // Head types 0x10 and 0x0e mark playback frames. The GLView channel becomes -1 and frames
        // from an older seek are dropped.
        if (frame.getbHeadType() == 0x10 || frame.getbHeadType() == 0x0e) {
            setLive(false);
            if (monitorGlview != null) {
                monitorGlview.setChannel(-1);
            }


            if (bReqSerial != frame.getChannel()) {

                LogHelper.e("", "nvr回放，通道操作号不匹配，丢弃  bReqSerial：" + bReqSerial + "  mDevice.getiChannel(): " + frame.getChannel());

                return;

            }
        }


        // Recording gets every accepted frame, including those before a keyframe that the decoder
        // skips.
        if (recodeHelper.isSavingVideo()) {
            recodeHelper.saveAvFrame(frame);
        }


        SCDecoding(did, data, type, ntemplen, mOnlineNumber, recPlayBackTimeUTC, frameNo, frame);


        if ((deCodeSuccessCount + deCodeErrorCount) == 100) {
            LogHelper.tipOutPut_FrameChange(this.getClass().getSimpleName(), frameNo + "decode Success: " + deCodeSuccessCount + " ,error: " + deCodeErrorCount + " ,success rate : " + deCodeSuccessCount + "%");
            deCodeSuccessCount = 0;
            deCodeErrorCount = 0;

        }
        // The first keyframe after a reset closes the loading bar through mHandler case 1.
        if (isOneShow && StartisIFrame) {
            mHandler.sendEmptyMessage(1);
        }

        // The label updates only when the count changes; both labels get the same text.
        if (mOnlineNm != mOnlineNumber) {
            mOnlineNm = mOnlineNumber;
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (null != text_number) {

                        if (text_number_new != null)
                            text_number_new.setText(retext + String.valueOf(mOnlineNm));

                        text_number.setText(retext + String.valueOf(mOnlineNm));
                    }
                    if (mProgressBar != null) {
                        mProgressBar.dismiss();
                    }
                }
            });
        }

        // The timeline moves on each keyframe or when the playback time changes.
        if ((type == 1) || (recPlayBackTimeUTC != this.recPlayBackTimeUTC)) {
            this.runOnUiThread(new Runnable() {


                @Override
                public void run() {
                    mProgressBar.dismiss();

                    // 直播帧：时间轴跟随当前时间
                    if ((frame.getbHeadType() == 0x0a) || (frame.getbHeadType() == 0x80)) {

                        if ((rockbacktoLive_photo != null) && (myHorizontalScrollView != null)) {
                            if (!myHorizontalScrollView.onTouching) {
                                Date dt = new Date();
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                                String time = sdf.format(dt);
                                rockbacktoLive_photo.setText(time);

                                // Live example: at 09:00 local with the day starting at midnight,
                                // the timeline scrolls to 32 400 seconds.
                                int instantTime = (int) (System.currentTimeMillis() / 1000 - myHorizontalScrollView.getToadyStartTime());
                                myHorizontalScrollView.scorllToTheTime(instantTime);
                            }
                        }
                    } else if ((frame.getbHeadType() == 0x84) || (frame.getbHeadType() == 0x0c) || (frame.getbHeadType() == 0x0e) || (frame.getbHeadType() == 0x10)) {
                        // 回放帧：时间轴跟随帧时间
                        if ((rockbacktoLive_photo != null) && (myHorizontalScrollView != null) && !myHorizontalScrollView.onTouching) {
                            MyActivityMix_LiveViewYLianNvrActivity.this.recPlayBackTimeUTC = recPlayBackTimeUTC;
                            rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(recPlayBackTimeUTC));
                            // Playback scrolls to the frame time minus the day start; at 86 400 or
                            // more the frame has left this day and isChangeingDate is cleared.
                            int myLastSecond = recPlayBackTimeUTC - myHorizontalScrollView.getToadyStartTime();

                            myHorizontalScrollView.scorllToTheTime(myLastSecond);
                            if (myLastSecond >= 86400) isChangeingDate = false;
                        }
                    }
                }
            });
        }
    }


    /**
     * Registers for frames again when the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (CPPPPChannelManagement.getInstance() != null) {
            CPPPPChannelManagement.getInstance().setPlayInterface(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogHelper.v("main", "LiveView on stop");

    }


    @Override

    public void onLongPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonLongPress");

    }


    @Override

    public void onShowPress(MotionEvent e) {
        LogHelper.i("IOTCamera", "222222\tonShowPress222");

    }


    /**
     * A tap toggles the landscape controls.
     */
    @Override

    public boolean onSingleTapUp(MotionEvent e) {
        changeControl();

        LogHelper.i("IOTCamera", "onSingleTapUp.....................................");
        return false;
    }

    @Override

    public boolean onDown(MotionEvent e) {
        boolean result = false;
        LogHelper.i("IOTCamera", "222222\tonDown = false;222");
        return result;
    }


    /**
     * Landscape only, and not while the timeline is being touched. Hiding fades out the bars;
     * showing fades them in and hides them again after 13 seconds through message 99.
     */
    public void changeControl() {//切换控制项的显示与隐藏
        if (!isHorizontal) return;
        if (myHorizontalScrollView != null && (myHorizontalScrollView.ishandleEvent || myHorizontalScrollView.ishandleDoubleEvent || myHorizontalScrollView.onTouching))
            return;


        if (isControlShow) {

            isControlShow = false;
            Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            anim.setDuration(200);
            control_bottom_new.startAnimation(anim);
            control_bottom_new.setVisibility(View.GONE);
            live_title.startAnimation(anim);
            live_title.setVisibility(View.GONE);

            text_number_new.setVisibility(View.GONE);
            text_number.setVisibility(View.VISIBLE);
            findViewById(R.id.timelineView).setVisibility(View.GONE);

            isOpenSteerWheel = true;

        } else {
            isControlShow = true;
            text_number_new.setVisibility(View.VISIBLE);
            text_number.setVisibility(View.GONE);
            control_bottom_new.setVisibility(View.VISIBLE);

            live_title.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            anim.setDuration(200);
            // The timeline returns with the controls only during playback.
            if (!isLiving)
                findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
            control_bottom_new.startAnimation(anim);
            live_title.startAnimation(anim);
            mHandler.sendEmptyMessageDelayed(99, 13000);
        }
    }

    /**
     * Confirmation popup for deleting a preset; both buttons close it.
     */
    public void initExitPopupWindow_Group_d() {
        popv_group_d = LayoutInflater.from(this)
                .inflate(R.layout.mylayout_m20210508_popup_create_group_d, null);
        btn_createsss_d = (Button) popv_group_d
                .findViewById(R.id.popup_create_group_create_d);
        btn_cancelsss_d = (Button) popv_group_d
                .findViewById(R.id.popup_create_group_cancel_d);
        ((TextView) popv_group_d.findViewById(R.id.delsonsertxt)).setText(getText(R.string.MyCameraStringMix_ShanChuYuZhiWei));
        btn_createsss_d.setOnClickListener(this);
        btn_cancelsss_d.setOnClickListener(this);
        popupWindow_group_d = new PopupWindow(popv_group_d,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow_group_d.setFocusable(true);
        popupWindow_group_d.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_group_d.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow_group_d.setOutsideTouchable(true);
        popupWindow_group_d.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow_group_d.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow_group_d.dismiss();
            }
        });
        // 点击窗口外部时关闭
        popupWindow_group_d.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow_group_d.dismiss();
                    return false;
                }
                return false;
            }
        });
    }


    /**
     * Width is a quarter of the screen, a fifth with presets, a seventh in landscape; height is
     * 168 or 252 px by screen height, 378 with 1080p.
     */
    public void initSettingPopupWindow() {
        mPopViewSetting = LayoutInflater.from(MyActivityMix_LiveViewYLianNvrActivity.this)
                .inflate(R.layout.mylayout_m20210508_live_setting_pop_ylian_in_up, null);
        initSettingPopupWindowView();
        int height = screenHeight < 1300 ? 168 : 252;
        mPopViewSettingWidth = nowScreenWidth / 4;
        if (mDevice != null && mDevice.getFgSupport1080p() == 1) {
            height = 378;
        }
        if (mDevice != null && mDevice.getFgSupportPreset() == 1) {
            mPopViewSettingWidth = nowScreenWidth / 5;
        }

        if (isHorizontal) {
            mPopViewSettingWidth = nowScreenWidth / 7;
        }
        mPopupWindowSetting = new PopupWindow(mPopViewSetting, mPopViewSettingWidth, height, true);
        mPopupWindowSetting.setFocusable(true);
        mPopupWindowSetting.setOutsideTouchable(true);
        mPopupWindowSetting.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindowSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowSetting.dismiss();
            }
        });
    }

    /**
     * Binds the quality buttons; 1080p shows only when supported and HD is hidden when the device
     * reports no 720P.
     */
    private void initSettingPopupWindowView() {

        pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);
        pop_vga_tv = (TextView) mPopViewSetting.findViewById(R.id.pop_vga_tv);
        pop_vga_fl.setOnClickListener(this);

        pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);

        pop_hd_fl.setOnClickListener(this);

        pop_1080p_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_1080p_fl);

        if (mDevice != null) {
            if (mDevice.getFgSupport1080p() == 1) {
                pop_1080p_fl.setVisibility(View.VISIBLE);
            } else {
                pop_1080p_fl.setVisibility(View.GONE);
            }
        }

        if (mDevice != null) {
            if (mDevice.getFgNoSupport720P() == 0) {
                pop_hd_fl.setVisibility(View.VISIBLE);
            } else {
                pop_hd_fl.setVisibility(View.GONE);
            }
        }

        pop_1080p_fl.setOnClickListener(this);

    }

    /**
     * 设置设备显示信息
     */
    private void setUpinfolist() {
        // Fills the info panel from the last advanced-info values, checking each index against its
        // string array.
        LogHelper.i("IOTCamera", "设置设备显示信息！");

        if (notify_mode != null) {
            String[] notiModes = getResources().getStringArray(R.array.event_notification);
            if (alarmmode < notiModes.length) {
                notify_mode.setText(notiModes[alarmmode]);
            }
        }

        if (motion_level != null) {
            LogHelper.v("deviceinfo", "motionsensitivity =" + motionsensitivity);
            String[] motionLevel = getResources().getStringArray(R.array.motion_detection);
            // Only levels 0 to 4 are shown.
            if (motionsensitivity >= 0 && motionsensitivity < 5) {
                motion_level.setText(motionLevel[motionsensitivity]);
            }
        }

        if (record_mode != null) {
            String[] recModes = getResources().getStringArray(R.array.recording_mode);
            if (recordmode < recModes.length) {
                record_mode.setText(recModes[recordmode]);
            }
        }

        if (sd_size != null) {
            //设备上的SD卡已拔出
            if (sdtotal <= 0) {
                // A size of zero or below shows "0 G".
                String strSize = "0 G";
                sd_size.setText(strSize);
            } else {
                // Sizes are divided by 1000; example: 12500 free of 32000 shows "12.50G/32.00G".
                double totalSize = sdtotal / 1000.0;
                double freeSize = (float) sdfree / 1000.0;

                String strSize = String.format("%.2f", freeSize) + "G/" + String.format("%.2f", totalSize) + "G";
                sd_size.setText(strSize);
            }
        }
    }

    /**
     * Highlights the stored flip and environment modes in blue.
     */
    private void setPopView() {
        if (videoflips == 0) {//正常
            pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflips == 1) {//旋转
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflips == 2) {//镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflips == 3) {//旋转镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }

        if (envmode == 0) {
            pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (envmode == 1) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (envmode == 2) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Closes the popup and highlights the chosen flip mode; no command is sent here.
     */
    private void SetVideoFlip(int videoflip) {
        mPopupWindowSetting.dismiss();
        if (videoflip == 0) {//正常
            pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflip == 1) {//旋转
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflip == 2) {//镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_mirror_rotate_fl.setBackgroundColor(0);
        } else if (videoflip == 3) {//旋转镜像
            pop_normal_fl.setBackgroundColor(0);
            pop_rotate_fl.setBackgroundColor(0);
            pop_mirror_fl.setBackgroundColor(0);
            pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Highlights the environment mode and closes the popup without sending a command.
     */
    private void SetViedoEnvironment(int environment) {
        if (environment == 0) {
            pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (environment == 1) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
            pop_outdoor_fl.setBackgroundColor(0);
        } else if (environment == 2) {
            pop_indoor50_fl.setBackgroundColor(0);
            pop_indoor60_fl.setBackgroundColor(0);
            pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        mPopupWindowSetting.dismiss();
    }

    /**
     * Mode 0 highlights auto, 1 night and 2 day, as in handler case 4692.
     */
    private void SetIREnvironment(int irmode) {
        if (irmode == 0) {
            auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(0);
        } else if (irmode == 1) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(0);
            night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
        } else if (irmode == 2) {
            auto_pir.setBackgroundColor(0);
            day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
            night_ir.setBackgroundColor(0);
        }
        mPopupWindowSetting.dismiss();
    }

    /**
     * Highlights the NVR button for origin 1 and the SD button for origin 2, with white selection
     * for the new calendar and blue plus icons for the old one; any other origin clears both.
     */
    private void SetSearchRange_NVR_SD(int searchRange) {
        if (1 == eventOrigin) {

            if (isNewCalendarEvent) {
                pop_nvr_fl.setBackgroundColor(getResources().getColor(R.color.white));
                pop_nvr_fl.setSelected(true);
                pop_sd_fl.setBackgroundColor(0);
                pop_sd_fl.setSelected(false);
            } else {
                pop_sd_fl.setBackgroundColor(0);
                pop_nvr_fl.setBackgroundColor(getResources().getColor(R.color.blue));
                pop_nvr_tv.setTextColor(getResources().getColor(R.color.white));
                sd_card_txt.setTextColor(getResources().getColor(R.color.black));
                hdd_file_img.setImageResource(R.drawable.image_findmycamera_live_icon_hard_disk_press);
                sd_file_img.setImageResource(R.drawable.image_findmycamera_selector_sd_file_img);
            }
        } else if (2 == eventOrigin) {

            if (isNewCalendarEvent) {
                pop_sd_fl.setBackgroundColor(getResources().getColor(R.color.white));
                pop_sd_fl.setSelected(true);
                pop_nvr_fl.setBackgroundColor(0);
                pop_nvr_fl.setSelected(false);
            } else {
                pop_nvr_fl.setBackgroundColor(0);
                pop_sd_fl.setBackgroundColor(getResources().getColor(R.color.blue));
                sd_card_txt.setTextColor(getResources().getColor(R.color.white));
                pop_nvr_tv.setTextColor(getResources().getColor(R.color.black));
                hdd_file_img.setImageResource(R.drawable.image_findmycamera_selector_hdd_file_img);
                sd_file_img.setImageResource(R.drawable.image_findmycamera_live_icon_sd_card_press);
            }
        } else {
            pop_nvr_fl.setBackgroundColor(0);
            pop_sd_fl.setBackgroundColor(0);

            if (isNewCalendarEvent) {
                pop_nvr_fl.setBackgroundColor(0);
                pop_nvr_fl.setSelected(false);
                pop_sd_fl.setBackgroundColor(0);
                pop_sd_fl.setSelected(false);
            } else {
                sd_file_img.setImageResource(R.drawable.image_findmycamera_selector_sd_file_img);
                hdd_file_img.setImageResource(R.drawable.image_findmycamera_selector_hdd_file_img);
                pop_nvr_tv.setTextColor(getResources().getColor(R.color.black));
                sd_card_txt.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Switches quality: the frame is saved, the stream restarted with the new type, the caller's
     * thread paused 500 ms, then the type stored and highlighted.
     */
    private void channelSel(int stream) {

        mProgressBar.show();
        mPopupWindowSetting.dismiss();
        lastsnap();

        mDevice.isHaveIframe = false;
        // Clearing isHaveIframe keeps the decoder waiting for a keyframe of the new stream.
        CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, stream, mNvrChannel);

        isPlaying = false;

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        streamType = stream;

        pop_vga_tv.setTextColor(getResources().getColor(R.color.font_white_black));

        if (streamType == 2) {
            pop_vga_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_vga_tv.setTextColor(getResources().getColor(R.color.black));
            pop_hd_fl.setBackgroundColor(0);
            pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(0);
            pop_1080p_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 1) {
            pop_vga_fl.setBackgroundColor(0);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_hd_fl.setSelected(true);
            pop_1080p_fl.setBackgroundColor(0);
            pop_1080p_fl.setSelected(false);
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if (streamType == 3) {
            pop_vga_fl.setBackgroundColor(0);
            pop_vga_tv.setSelected(false);
            pop_hd_fl.setBackgroundColor(0);
            pop_hd_fl.setSelected(false);
            pop_1080p_fl.setBackgroundColor(getResources().getColor(R.color.white));
            pop_1080p_fl.setSelected(true);
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }

        // isOneShow lets the next keyframe close the loading bar.
        isOneShow = true;
    }

    @Override
    public void onClick(View v) {
            LogHelper.v("onTouch", "MotionEvent  onClick");
            if(mDevice!=null){
                // Offline devices only allow the back button.
                if(!mDevice.online&&R.id.left_ll!=v.getId()){
                    ToastUtils.showShort(this,R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
                    return;
                }
            }
            switch (v.getId()) {
                case R.id.preset_back_iv://关闭飞行道
                    if(presetPop!=null)
                        presetPop.dismiss();
                    break;
                case R.id.setting_ll:
                case R.id.right_image:
                    EditCamera();
                break;
                case R.id.live_sound_vertical_rl:
                case R.id.live_sound_vertical_fl:
                    // Live uses StartAudio and StopAudio; playback uses the playback audio thread.
                    if(isLiving){
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAudio();
                        }else{
                            StartAudio();
                        }
                    }else {
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAllSpeak();
                            CPPPPChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID, mNvrChannel);
                        }else{
                            StartPlaybackAudio();
                        }
                    }
                break;
                case R.id.volume_ll:
                // Same toggle as the sound button, but only after a keyframe.
                if(StartisIFrame){
                    if(isLiving){
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAudio();
                        }else{
                            StartAudio();
                        }
                    }else {
                        if(IsmVoiceComeFromDev){
                            LastIsListen=false;
                            StopAllSpeak();
                            CPPPPChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID, mNvrChannel);
                        }else{
                            StartPlaybackAudio();
                        }
                    }
                }
                break;
                case R.id.live_calendar_vertical_rl:
                    if(!isHorizontal){
                        // Portrait: from playback it returns to the grid; otherwise it opens the
                        // NVR/SD chooser above the button (new style) or centred (old style).
                        if(showPanelSwitch==102){
                            panelSwitch(103);
                        }else{
                            //展示全部
                            if(isNewCalendarEvent) {
                                mPopViewSettingWidth = nowScreenWidth / 4;
                                if(mDevice!=null&&mDevice.getFgSupportPreset()==1){
                                    mPopViewSettingWidth = nowScreenWidth / 5;
                                }
                                mPopupWindowNVR_SD_FileSetting.setWidth(mPopViewSettingWidth);
                                int[] location = new int[2];
                                v.getLocationOnScreen(location);
                                mPopupWindowNVR_SD_FileSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]- mPopupWindowNVR_SD_FileSetting.getHeight());
                            }else{
                                mPopupWindowNVR_SD_FileSetting.showAtLocation(mView, Gravity.CENTER, 0, 0);
                            }
                            SetSearchRange_NVR_SD(eventOrigin);
                        }
                        return;
                    }
                    break;
                case R.id.live_calendar_vertical_fl:
                    // Landscape opens the chooser only when uid and goEventHandler are set.
                    if(isHorizontal){
                        if(mDevUID==null||goEventHandler==null){
                            showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
                            return;
                        }
                        if(isNewCalendarEvent) {
                            mPopViewSettingWidth = nowScreenWidth / 7;
                            mPopupWindowNVR_SD_FileSetting.setWidth(mPopViewSettingWidth);
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            mPopupWindowNVR_SD_FileSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]- mPopupWindowNVR_SD_FileSetting.getHeight());
                        }else {
                            mPopupWindowNVR_SD_FileSetting.showAtLocation(mView, Gravity.CENTER, 0, 0);
                        }
                        SetSearchRange_NVR_SD(eventOrigin);
                    }

                    break;
                case R.id.live_regulate_vertical_rl:
                case R.id.live_regulate_vertical_fl:
                        MyCamera camera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
                        // Quality cannot change during timeline playback or recording.
                        if(camera!=null&&!camera.isStartLiveStream()&&isHaveVideoData){
                            showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                            return;
                        }
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                            // The popup's height is two button heights, three with 1080p; in
                            // landscape it uses fixed heights of 252, 168 or 378 px.
                            mPopupWindowSetting.setHeight(v.getHeight()*2);
                            if(mDevice!=null&&mDevice.getFgSupport1080p()==1){
                                mPopupWindowSetting.setHeight(v.getHeight()*3);
                            }
                            mPopViewSettingWidth = nowScreenWidth / 4;
                            if(mDevice!=null&&mDevice.getFgSupportPreset()==1){
                                mPopViewSettingWidth = nowScreenWidth / 5;
                            }
                            if(isHorizontal){//强制横屏的时候
                                mPopViewSettingWidth = nowScreenWidth / 7;
                                int height=63*4;
                                if(screenHeight < 1300){
                                    height = 168;
                                }
                                if(mDevice!=null&&mDevice.getFgSupport1080p()==1){
                                    height = 63*6;
                                }
                                mPopupWindowSetting.setHeight(height);
                            }
                            mPopupWindowSetting.setWidth(mPopViewSettingWidth);
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            // The notch height offsets the popup horizontally in landscape and
                            // vertically in portrait.
                            int offsetY=NotchScreenUtil.getDeviceBrandHeight(this);
                            if(isHorizontal){
                                mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-offsetY, location[1] - mPopupWindowSetting.getHeight());
                            }else{
                                mPopupWindowSetting.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowSetting.getHeight()-offsetY);
                            }
                            if(mDevice!=null){
                                if(mDevice.getFgSupport1080p()==1){
                                    pop_1080p_fl.setVisibility(View.VISIBLE);
                                }else{
                                    pop_1080p_fl.setVisibility(View.GONE);
                                }
                            }
                            if(mDevice!=null){
                                if(mDevice.getFgNoSupport720P()==0){
                                    pop_hd_fl.setVisibility(View.VISIBLE);
                                }else{
                                    pop_hd_fl.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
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
                case R.id.pop_indoor50_fl:
                        SetViedoEnvironment(0);
                    break;
                case R.id.pop_indoor60_fl:
                        SetViedoEnvironment(1);
                    break;
                case R.id.pop_outdoor_fl:
                        SetViedoEnvironment(2);
                    break;
//预置点设置
                case R.id.preset_ll:
                    // Presets need the capability flag from CallBack_CameraCapabilityInfo.
                    if(!isSupportPreset){
                        showToast(R.string.MyCameraStringMix_BuZhiChiYuZhiWei);
                        return;
                    }else {
                        setPresetNew();
                    }
                break;
                /*****************IR**********************/
                case R.id.day_ir://强制白天模式
                    // Each IR button sends the mode, refreshes the settings and highlights the
                    // choice.
                    setIRmode(2);
                    SetIREnvironment(2);
                    mPopupWindowSetting.dismiss();
                    break;
                case R.id.night_ir://强制黑夜模式
                    setIRmode(1);
                    SetIREnvironment(1);
                    mPopupWindowSetting.dismiss();
                    break;
                case R.id.auto_pir://自动模式
                    setIRmode(0);
                    SetIREnvironment(0);
                    mPopupWindowSetting.dismiss();
                    break;
                case com.libs.R.id.title://调试模式下双击切换云台自动
                    // Only in debug mode: two title taps within 1 000 ms toggle automatic PTZ,
                    // sending 1 to start and 6 to stop.
                    if (!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                        break;
                    }
                    long downTime = new Date().getTime();
                    // mBackPressTime is not updated by the second tap, so a third tap within 1 000
                    // ms of the first toggles again.
                    if ((downTime - mBackPressTime) > 1000) {
                        mBackPressTime = downTime;
                    }else if ((downTime - mBackPressTime) < 1000) {
                        int  cmd = 1;
                        if(isPTZAuto){
                            cmd = 6;
                        }
                        isPTZAuto = !isPTZAuto;
                        CPPPPChannelManagement.getInstance().setPTZControl(mDevice.UID, cmd,mNvrChannel);
                    }
                    break;
            case R.id.left_ll://竖屏下 返回主界面
                // Back from landscape returns to portrait; in portrait it quits.
                if(isHorizontal){
                    System.gc();
                    isHorizontal = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }else {
                    quit();
                }
                break;
                case R.id.live_amplify_vertical_fl:
                case R.id.live_amplify_vertical_rl:
                case R.id.amplification_ll:
                    System.gc();
                    // Toggles orientation; PORTRAIT then SENSOR returns rotation to the sensor.
                    if(isHorizontal){
                        isHorizontal = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        } else {
                        if(!isHorizontal){
                            isHorizontal = true;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    break;
                case R.id.popup_create_group_cancel_d:
                    popupWindow_group_d.dismiss();
                    break;
                case R.id.popup_create_group_create_d:
                    try {
                        // The create and infrared buttons pause the caller 200 ms before or after
                        // closing.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    popupWindow_group_d.dismiss();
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
                case R.id.live_other_choose_fl:
                    showOtherPanel(!isShowOtherPanel);
                    break;
                case R.id.pop_vga_fl:
                        // Quality buttons are blocked while recording.
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                            channelSel(2);
                        } else
                            showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    break;
                case R.id.pop_hd_fl:
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                        channelSel(1);
                        } else
                        showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    break;
                case R.id.pop_1080p_fl://分辨率的切换
                        if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
                            channelSel(3);
                        } else
                        showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
                    break;
                case R.id.live_video_fl: //截取视频
                    saveVideo();
                    break;
                case R.id.live_camera_fl://截取相机
                    // The current frame is taken from the GLView; no frame means nothing is saved.
                    if(monitorGlview!=null)
                        bitmap = monitorGlview.getLastPlayingView();//通过openGL到去
                    if(bitmap==null){
                        break;
                    }
                    saveImage_iv.setImageBitmap(bitmap);
                    saveImage_iv.setVisibility(View.VISIBLE);
                    if(myAnimation_zoomout==null){
                        myAnimation_zoomout = AnimationUtils.loadAnimation(this, R.anim.save_image_anim);
                    }
                    saveImage_iv.startAnimation(myAnimation_zoomout);
                    myAnimation_zoomout.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            saveImage_iv.setVisibility(View.GONE);
                        }
                    });

                    // handler is passed so SavePhoto can report back; handler's case 98 shows the
                    // saved toast.
                    synchronized(bitmap){
                        //保存图片到系统相册
                        new SavePhoto(bitmap,mDevice,this,handler).savePhotoToSystem();
                        System.gc();
                    }
            // Portrait rescans the album so the new photo appears in the panel.
            if (!isHorizontal) {
                        scannerPhoto();
            }
                    break;
                case R.id.pop_sd_fl://sd卡
                    // Origin is set before switching panels, so the timeline request that
                    // panelSwitch(102) triggers uses the SD source.
                    eventOrigin = 2;
                    if(!isHorizontal){
                        panelSwitch(102);
                    }else{
                        findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
                    }
                    LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
                    StartisIFrame = false;
                    SetSearchRange_NVR_SD(eventOrigin);
                    mPopupWindowNVR_SD_FileSetting.dismiss();
                    break;
            case R.id.pop_nvr_fl://nvr
                    // Same as the SD button but with origin 1, the NVR source.
                    eventOrigin = 1;
                    StartisIFrame = false;
                    if(!isHorizontal){
                        panelSwitch(102);
                    }else{
                        findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
                    }
                    LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
                    StartisIFrame = false;
                    SetSearchRange_NVR_SD(eventOrigin);
                    mPopupWindowNVR_SD_FileSetting.dismiss();
                break;
                case R.id.right_image2:
                    // The multi-channel screen opens only when the NVR has more than one child.
                    if(mMainDevice.getNvrList().size()<=1){
                        showToast(R.string.MyCameraStringMix_DangQianSheBeiLiangWuXDLBF);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("dev_uid", mDevUID);
                    intent.setClass(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_LiveViewYLianNvrMultiChannelPlayActivity.class);
                    startActivity(intent);
                    break;
                    case R.id.play_ll:
                        // Stopping saves the frame, stops the NVR stream and audio; starting waits
                        // for a new keyframe.
                        isPlaying=!isPlaying;
                        if(!isPlaying){
                            lastsnap();
                            if(monitorGlview!=null&&mDevUID!=null){//点击停止的时候
                                CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID,mNvrChannel);
						        monitorGlview.deattachCamera();
                            }
                            StopAllSpeak();
                            play_iv.setImageResource(R.drawable.image_findmycamera_selector_suspended_live);
                            play_tv.setText(getString(R.string.MyCameraStringMix_BoFang));
                        }else{
                            mDevice.isHaveIframe = false;
                            CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID,  streamType,mNvrChannel);
                            play_iv.setImageResource(R.drawable.image_findmycamera_selector_play_live);
                            play_tv.setText(getString(R.string.MyCameraStringMix_ZanTing));
                        }
                         break;
                case R.id.add_preset_ll:
                    // At most 10 presets can be added.
                    if(presetList.size()>=10){
                        ToastUtils.showLong(this,getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
                    }else{
                        showAddPresetDialog();
                    }
                    break;
            default:

                     break;
    }
}
    /**
     *添加预置点
     */
    private void showAddPresetDialog(){
        // Builds the add-preset dialog; with watch-preset support the guard options show, and
        // enabling guard reveals the delay and switch fields.
        isGuards=false;
        isGuardsSwitch=false;
        final Dialog mAlertDialog = new Dialog(this, R.style.preset_dialog);
        View view = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add, (ViewGroup) null);
        mAlertDialog.setContentView(view);
        final EditText preset_name_et = (EditText)view.findViewById(R.id.add_preset_name_et);
        TextView cancelView= (TextView)view.findViewById(R.id.name_change_cancel);
        TextView okView= (TextView)view.findViewById(R.id.name_change_ok);
        if(mDevice.getFgSupportWatchPreset()==1){
            RelativeLayout gurads_rllayout=(RelativeLayout) view.findViewById(R.id.gurads_rllayout);
            gurads_rllayout.setVisibility(View.VISIBLE);
        }
        final RelativeLayout watch_time_rl=(RelativeLayout) view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et=(EditText)view.findViewById(R.id.time_seconds_et);
        final ImageView guards_enable_iv=(ImageView)view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv=(ImageView)view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout=(RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuards=!isGuards;
                if(isGuards){
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    watch_time_rl.setVisibility(View.VISIBLE);
                    guards_switch_rlayout.setVisibility(View.VISIBLE);
                }else{
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    watch_time_rl.setVisibility(View.GONE);
                    guards_switch_rlayout.setVisibility(View.GONE);
                }
            }
        });
        guards_switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuardsSwitch=!isGuardsSwitch;
                if(isGuardsSwitch){
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else{
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String presetName = preset_name_et.getText().toString().trim();
                String timeSeconds= time_seconds_et.getText().toString().trim();

                // Names must be non-empty and under 32 bytes; example: 11 characters of 3 UTF-8
                // bytes each make 33 bytes and are refused.
                if (presetName == null || presetName.length() <= 0) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                    return;
                }
                if (presetName != null && presetName.getBytes().length>=32) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                    return;
                }
                // A guard preset needs a delay of at most 300 seconds and is saved at index 31.
                if(isGuards){
                    if(timeSeconds.isEmpty()){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    int time=Integer.valueOf(timeSeconds);
                    if(time>300){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    CPPPPChannelManagement.getInstance().addPresetGuards(mDevUID,presetName,31,isGuardsSwitch?1:0,time,mNvrChannel);
                }else{
                    CPPPPChannelManagement.getInstance().addPreset(mDevUID,mNvrChannel,presetName,0);
                }
                mAlertDialog.dismiss();

            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    /**
     * Reuses one dialog instance. A guard preset shows its current switch and delay, and the
     * dialog closes only when callback_presetReSuccess reports success.
     */
    private void showReNamePresetDialog(final String oldName, final PresetInfo mPresetInfo) {

        isGuards=false;
        isGuardsSwitch=false;

        if(mRenameDialog==null){
            mRenameDialog=new Dialog(this,R.style.preset_dialog);
        }
        View view=mRenameDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_preate_name_add,(ViewGroup) null);
        mRenameDialog.setContentView(view);
        mRenameDialog.setCanceledOnTouchOutside(false);
        final EditText preset_name_et= (EditText)view.findViewById(R.id.add_preset_name_et);
        TextView cancelView= (TextView)view.findViewById(R.id.name_change_cancel);
        TextView okView= (TextView)view.findViewById(R.id.name_change_ok);
        final RelativeLayout watch_time_rl=(RelativeLayout) view.findViewById(R.id.watch_time_rl);
        final EditText time_seconds_et=(EditText)view.findViewById(R.id.time_seconds_et);
        final ImageView guards_enable_iv=(ImageView)view.findViewById(R.id.guards_enable_iv);
        final ImageView guards_switch_iv=(ImageView)view.findViewById(R.id.guards_switch_iv);
        final RelativeLayout guards_switch_rlayout=(RelativeLayout) view.findViewById(R.id.guards_switch_rlayout);
        if(mPresetInfo.isGurads()){
            isGuards=true;
            guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            watch_time_rl.setVisibility(View.VISIBLE);
            guards_switch_rlayout.setVisibility(View.VISIBLE);
            if(mPresetInfo.getFgSwitch()==1){
                isGuardsSwitch=true;
                guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
            }
            time_seconds_et.setText(mPresetInfo.getwDelaySec()+"");
        }
        guards_enable_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuards=!isGuards;
                if(isGuards){
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                    watch_time_rl.setVisibility(View.VISIBLE);
                    guards_switch_rlayout.setVisibility(View.VISIBLE);
                }else{
                    guards_enable_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                    watch_time_rl.setVisibility(View.GONE);
                    guards_switch_rlayout.setVisibility(View.GONE);
                }
            }
        });
        guards_switch_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGuardsSwitch=!isGuardsSwitch;
                if(isGuardsSwitch){
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
                }else{
                    guards_switch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
                }
            }
        });
        preset_name_et.setText(oldName);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String presetName = preset_name_et.getText().toString().trim();
                String timeSeconds= time_seconds_et.getText().toString().trim();
                // An unchanged name is refused only for non-guard presets.
                if (oldName.equals(presetName) && !mPresetInfo.isGurads()) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_YuZhiWeiMingChengZhongF));
                    return;
                }

                if (presetName == null || presetName.length() <= 0) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuYuZhiWeiMC));
                    return;
                }
                if (presetName != null && presetName.getBytes().length>=32) {
                    ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_QingShuRuXiaoYu32GZJ));
                    return;
                }

                if(isGuards){
                    if(timeSeconds.isEmpty()){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    int time=Integer.valueOf(timeSeconds);
                    if(time>300){
                        ToastUtils.showShort(MyActivityMix_LiveViewYLianNvrActivity.this, getString(R.string.MyCameraStringMix_ShiJianFanWeiBuZhengQ));
                        return;
                    }
                    // Guard presets are renamed at index 31; others keep their own index.
                    CPPPPChannelManagement.getInstance().rePresetGuards(mDevUID,mNvrChannel,presetName,31,isGuardsSwitch?1:0,time);
                }else{
                    CPPPPChannelManagement.getInstance().rePreset(mDevUID,mNvrChannel,presetName,mPresetInfo.getPresetIndex());
                }



            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRenameDialog.dismiss();
            }
        });

        mRenameDialog.show();
    }
    /**
     * Sends the IR mode, closes the infrared popup, waits 500 ms and requests the settings again
     * so handler case 4692 shows the result.
     */
    private void setIRmode(int irMode){
        CPPPPChannelManagement.getInstance().SetIRParam(mDevUID,irMode,mNvrChannel);
        popupWindow_in.dismiss();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID,mNvrChannel);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 头部
        back = (ImageView) findViewById(R.id.back);
        // Binds the title bar, action buttons and audio and recording icons for the current
        // layout, then binds the GLView. Every layout setup calls this.
        back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
        title = (TextView) findViewById(com.libs.R.id.title);
        rightIco = (ImageView) findViewById(R.id.right_image);
        rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
        back.setVisibility(View.VISIBLE);
        rightIco.setVisibility(View.VISIBLE);

        // The device nickname, when mDevice is known, replaces the name chosen here.
        if (!StringUtils.isEmpty(mNVRName)) {
            title.setText(getIntent().getExtras().getString(mNVRName));
        } else {
            title.setText(mName);
        }
        title.setOnClickListener(this);
        if (mDevice != null) {
            title.setText(mDevice.nickName + "");
        }

        full_screen_iv = (ImageView) findViewById(R.id.full_screen_iv);
        findViewById(R.id.left_ll).setOnClickListener(this);

        rightIco.setOnClickListener(this);
        voice_state = (ImageView) findViewById(R.id.voice_state);

        // The talk animation starts on each pre-draw so it runs when the icon is shown.
        if (null != voice_state) {
            final AnimationDrawable anim = (AnimationDrawable) voice_state.getDrawable();
            ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    anim.start();
                    return true;
                }
            };
            voice_state.getViewTreeObserver().addOnPreDrawListener(o);
        }

        findViewById(R.id.live_camera_fl).setOnClickListener(this);
        findViewById(R.id.live_video_fl).setOnClickListener(this);

        live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);
        live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
        live_video_iv = (ImageView) findViewById(R.id.live_video_iv);
        live_loudspeaker_iv = (Button) findViewById(R.id.live_loudspeaker_iv);

        if (isHorizontal) {
            full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_horizontal_img);
        } else if (!isHorizontal) {
            full_screen_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_amplify_vertical_img);
        }
        // Hold-to-talk is wired here; the gesture listener starts talk on a long press.
        setSpeaking();
        live_regulate_vertical_rl = (RelativeLayout) findViewById(R.id.live_regulate_vertical_rl);
        live_regulate_vertical_rl.setOnClickListener(this);
        clarity_iv = (ImageView) findViewById(R.id.clarity_iv);
        text_relay = (TextView) findViewById(R.id.text_relay);
        text_relay.setVisibility(View.GONE);

        pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
        pane_device_list_img = (ImageView) findViewById(R.id.pane_device_list_img);
        photo_album_img = (ImageView) findViewById(R.id.photo_album_img);


        // Recording icons follow the recorder's state across layout changes.
        if(recodeHelper!=null&&recodeHelper.isSavingVideo()) {
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
            if (pane_viedo_playback_iv != null) {
                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
            }
        }else{
            ((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
            live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
            if (pane_viedo_playback_iv != null) {
                pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
            }
        }
        isOneShow = true;

        if (streamType == 2) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
        } else if (streamType == 1) {
            live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
        } else if (streamType == 3) {
            live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
        }


        // Same icon rules as in the layout setups; with both voice flags off, any audio is
        // stopped.
        if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
            live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
            live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            StopAllSpeak();
        } else {
            if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
            }

            if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
            }

            if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
                live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
                live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
            }

        }
        saveImage_iv = (ImageView) findViewById(R.id.saveImage_iv);
        if (saveImage_iv != null) saveImage_iv.setVisibility(View.GONE);


        // 初始化通道
        setGLViewMonitor();

    }


    /**
     * Type 1 sets both buttons to the selected background; any other type the normal one.
     */
    private void setbtnbackground(int type, Button live_channel1, Button live_channel2) {
        if (type == 1) {
            live_channel1.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
            live_channel2.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
        } else {
            live_channel1.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
            live_channel2.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
        }
    }

    /**
     * Opens settings with this child's ids, credentials and channel as request 2, answered in
     * onActivityResult.
     */
    private void EditCamera() {

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putLong("db_id", mDevice.DBID);
        b.putString("dev_uuid", mDevice.UUID);
        b.putString("dev_uid", mDevice.UID);
        b.putInt("nvrChannel", mDevice.getiChannel());
        b.putString("view_acc", mDevice.viewAccount);
        b.putString("view_pwd", mDevice.viewPassword);
        b.putString("dev_nickName", mDevice.nickName);
        b.putInt("camera_channel", mDevice.channelIndex);
        b.putInt("camera_public", mDevice.isPublic ? 1 : 0);
        // nvrChannel is written twice; the later value, mNvrChannel, is the one sent.
        b.putInt("nvrChannel", mNvrChannel);
        b.putInt("nvrConversionChannel", mDevice.getiChannel());
        intent.putExtras(b);
        intent.putExtra("liveViewGoSetting", true);
        intent.setClass(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_DeviceSettingActivity.class);
        startActivityForResult(intent, 0x02);
    }
    /**
     * Touch handling for the speaker frame. During timeline playback with a keyframe it shows a
     * warning; releasing after a long press stops talk and resumes listening if it was on.
     */
    private void setlive_loudspeaker_fl_Speaking() {
        live_loudspeaker_fl.setLongClickable(true);
        live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera mCamera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
                if (mCamera != null) {
                    if (!mCamera.isStartLiveStream() && StartisIFrame) {
                        showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        return true;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isLongPress) {
                        LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                        StopTalk();
                        if (oldListening) {
                            StartAudio();
                        }
                        isLongPress = false;
                        return true;
                    }
                }
                // Other events go to the gesture detector, where long press starts talk.
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    //长按监听
    private void setSpeaking() {
        // Same as the speaker frame, except the playback check uses isHaveVideoData and the
        // release still reaches the gesture detector.
        live_loudspeaker_iv.setLongClickable(true);
        live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyCamera mCamera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
                if (mCamera != null) {
                    if (!mCamera.isStartLiveStream() && isHaveVideoData) {
                        showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
                        return true;
                    }
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isLongPress) {
                        LogHelper.v("setOnTouchListener", "DOWN -----------------------");
                        StopTalk();
                        if (oldListening) {
                           StartAudio();
                        }
                        isLongPress = false;

                    }
                }
                return mGestureDetector.onTouchEvent(event);
            }

        });
    }

    @Override
    public void callBackMessageNotify(String did, int msgType, int param) {
        // Status messages count only while this screen is in front and for this device's uid.
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }

        if (did.equalsIgnoreCase(mDevUID))
            ;
        else
            return;

        if (did != null) {
            if (did.equalsIgnoreCase(mDevUID))
                ;
            else
                return;
        } else {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("param", param);
        Message msg = new Message();
        msg.what = msgType;
        msg.setData(bd);
        // Every status message clears the keyframe gate before reaching the handler.
        StartisIFrame = false;
        handler.sendMessage(msg);

    }

    /**
     * Device audio is queued only while the player runs.
     */
    @Override
    public void callBackAudioData(byte[] pcm, int size, int digital, long digital2) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!audioPlayer.isAudioPlaying()) {
            return;
        }
        if (AudioBuffer != null && audioPlayer != null && audioPlayer.isAudioPlaying()) {
            CustomBufferHead ct = new CustomBufferHead();
            CustomBufferData cd = new CustomBufferData();
            ct.length = size;
            ct.time = digital2;
            // Each chunk is wrapped with its length, time and start code before being added.
            ct.startcode = 0xFF00FF;
            cd.head = ct;
            cd.data = pcm;
            AudioBuffer.addData(cd);
        }
    }

    // 设置系统参数
    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {
        // Results with paramType as the message code reach the handler; 4690 is one of them.
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID))
            ;
        else
            return;
        if (did != null) {
            if (did.equalsIgnoreCase(mDevUID))
                ;
            else
                return;
        } else {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("Result", result);
        Message msg = new Message();
        msg.what = paramType;
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    // 获取系统参数
    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {
        // Same routing as the set-result callback.
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (did.equalsIgnoreCase(mDevUID))
            ;
        else
            return;

        LogHelper.i("IOTCamera","xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID
                + "   paramType =" + paramType + "   result =" + result);
        if (did != null) {
            if (did.equalsIgnoreCase(mDevUID))
                ;
            else
                return;
        } else {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("Result", result);
        Message msg = new Message();
        msg.what = paramType;
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    /**
     * Stores the advanced settings on mDevice and in the fields used by the info panel, the seek
     * bars and the encoder.
     */
    @Override
    public void callBackCameraAdvanceInfo(String did, String name, String svername,
                                          int rtspport, final int rtspmpeg, int sdtotal, int sdfree, int nvrSubType,
                                          final int sdcardstate, int videoflips, int envmode, int motionsensitivity,
                                          int alarmmode, int recordmode, int audiocodecmode, int checkmode,
                                          int water, final int spvalue, final int micvalue, int oemid,
                                          int taskmask, int ddnsmode, int mailpicture, int detectvalue,
                                          int model, int mac, int extendedMode, int extendedValue,
                                          int capability, final byte[] writrKey, String userinfo,
                                          String wifissid, String wifiNetMask, String wifiGatway,
                                          String wifiDns, int upnp) {
        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) {
            return;
        }
        if (!did.equalsIgnoreCase(mDevUID)) {
            return;
        }
        // Capability bytes 105 to 107 and bit 1 of byte 75 of the key block go to the device.
        mDevice.SetCapability(capability, writrKey[105]);
        mDevice.SetCapability106(writrKey[106]);
        mDevice.SetCapability107(writrKey[107]);
        mDevice.setSettingParam(name, svername, rtspport, sdtotal, sdfree, nvrSubType, sdcardstate,
                videoflips, envmode, motionsensitivity, alarmmode, recordmode,
                audiocodecmode, checkmode, water, spvalue, micvalue, oemid, taskmask,
                ddnsmode, mailpicture, detectvalue, model, mac, extendedMode, extendedValue,
                capability, writrKey, userinfo, wifissid,
                wifiNetMask, wifiGatway, wifiDns, upnp, (writrKey[75] >>> 1) & 0x1);

        this.videoflips = videoflips;
        this.envmode = envmode;
        this.motionsensitivity = motionsensitivity;
        this.alarmmode = alarmmode;
        this.recordmode = recordmode;
        this.audioCodec = audiocodecmode;
        this.sdtotal = sdtotal;
        this.sdfree = sdfree;
        this.spvalue = spvalue;
        this.micvalue = micvalue;
        // The encoder follows the reported codec, so talk uses the device's format.
        if (audioEncoder != null) {
            audioEncoder.setAudioCodec(mDevice, audioCodec);
        }
        LogHelper.v("test","callBackCameraAdvanceInfo audioCodec="+audiocodecmode);
    }



    /**
     * Encoded microphone data goes to the device only while talking; empty chunks are skipped.
     */
    @Override
    public void AudioRecordData(byte[] date, int date_length, int digital, int sequence, int channels) {
        if (IsmVoiceGotoDev) {
            if (date_length > 0) {
                CPPPPChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, date, date_length, digital);
            }
        }
    }

    /**
     * Called from onDestroy and the crash handler; it stops and saves a running recording.
     */
    private void saveVideoByException(){
        try {
            if(recodeHelper.isSavingVideo()) {
                stopRecode(streamType,true);
                Toast.makeText(MyActivityMix_LiveViewYLianNvrActivity.this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC),
                        Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


	/**
	 * Toggles recording. H.265 streams are refused with a toast; otherwise start or stop update
	 * the label, toasts and icons.
	 */
	private void saveVideo() {
		try {
			if (isH265){
				ToastUtils.showShort(this,"当前视频流类型H265不支持录像，请截图保存！");
				return;
			}

			if(!recodeHelper.isSavingVideo())
			{
				startRecode(streamType, true);
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.VISIBLE);

				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG)
						.show();
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
			}
			else
			{
				stopRecode(streamType, true);
				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC),
						Toast.LENGTH_LONG).show();
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.GONE);
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Panel version of saveVideo; it does not check H.265 and updates only the panel icon.
	 */
	private void saveVideoNew() {
		try {
			if(!recodeHelper.isSavingVideo())
			{
				startRecode(streamType, true);
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.VISIBLE);

				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG)
						.show();
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
			}
			else
			{
				stopRecode(streamType, true);
				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC),
						Toast.LENGTH_LONG).show();
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.GONE);
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Time stamp used as the recording file name.
	 */
	private String getDateTime() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd_HH_mm_ss");
		String strDate = simpleDateFormat.format(date);
		LogHelper.d("tag", "record strDate:" + strDate);
		return strDate;
	}
	/**
	 * Recordings go into a folder per uid and channel. If not already listening, audio starts so
	 * it can be recorded.
	 */
	public void startRecode(int streamType, boolean SavePhoto) {
		String photo_save_url= MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL
				+ mDevUID
				+ "/" +  mDevice.getiChannel() + "/";
		if(recodeHelper != null && !recodeHelper.isSavingVideo()) {
			File file = new File(photo_save_url);
			if (!file.exists()) {
				file.mkdirs();
			}

			LogHelper.i("Thread", "=== recodeHelper StartRecode;===");
			if (!recodeHelper.isSavingVideo()) {

				if(!IsmVoiceComeFromDev)
					StartAudio();
				String name = getDateTime();
				VideoInfo mvideoinfo = new VideoInfo();
				// Recording uses 15 fps and the VR frame size.
				mvideoinfo.fps = 15;
				mvideoinfo.videoWidth = VRConfig.width;
				mvideoinfo.videoHeight = VRConfig.height;

				CPPPPChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
				CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);

				// Both keyframe flags are cleared so the recording begins at a keyframe.
				StartisIFrame = false;
				mDevice.isHaveIframe = false;

				recodeHelper.startRecord( file.getAbsolutePath()+"/" + name + ".mp4", mvideoinfo, SDecoder);

				LogHelper.e("Thread",isLiving +":isLiving === recodeHelper  mvideoinfo.fps:" + mvideoinfo.fps + "  streamType:" + this.streamType
				+ "   mDevice.bFramesradio:" + mDevice.bFramesradio);
			}
		}

		StartisIFrame = false;
	}
	/**
	 * Stops recording, stops device audio and reopens the keyframe gate.
	 */
	public void stopRecode(int streamType, boolean SavePhoto) {

		StartisIFrame = false;
		recodeHelper.setContext(this);
		recodeHelper.stopRecord();
		StopAudio();

	}


	@Override
	public void callBackGetWIFIList(final String did, byte[] data, int wifiNumber) {
		LogHelper.v("test","liveview  callBackGetWIFIList");
		if (data.length > 0) {
			Bundle bd = new Bundle();
			bd.putByteArray("data", data);
			Message msg = new Message();
			msg.what = 833;
			msg.setData(bd);
			handler.sendMessage(msg);
		}

	}


	/**
	 * Entries count only while a fetch is open: each reply becomes a case 2 message, and the final
	 * one sends 997 and closes the fetch.
	 */
	@Override
	public void Callback_GetPresetList(String did, int presetCount, boolean isFinish) {

		if (isThisGetList){
			if(isFinish){
				isGetPresetListSuccess = true;
				presetHandle.sendEmptyMessage(997);
				isThisGetList = false;
			}else {

				Message msg = new Message();
				msg.what = 2;
				Bundle bd = new Bundle();
				// The did argument is forwarded as the preset name and presetCount as its index.
				bd.putString("presetName",did);
				bd.putInt("presetIndex",presetCount);
				msg.setData(bd);
				presetHandle.sendMessage(msg);

			}
		}

	}

	@Override
	public void callback_presetAddSuccess(boolean isSuccess) {
		if (isSuccess){
			if (mPresetControlDialog != null){
				mPresetControlDialog.changeAddStatus();
				mPresetControlDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(999,300);
		}else {
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	@Override
	public void callback_presetDelOneSuccess(boolean isSuccess) {
		if (isSuccess){
			if (mPresetControlDialog != null){
				mPresetControlDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(998,300);
		}else {
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	//获取能力集
	@Override
	public void CallBack_CameraCapabilityInfo(String id, String jcDevType, String jcProvider, int motor_Type, int battery_level, int adc_value, int zoom_exist, int focus_state, int led_power_exist, int led_power_status, int format_exist, int led_power_light, int keyboard_preview_exist, int battery_value, int resolution_exist, int device_direction, int mEnBtStatus1, int charge_status, int powerOnAlarmCnt, int adc_voltage, int fgSupportRF, int fgSupportAdjustLight, int fgSupportPreset, int sdCardStatus, int mEnDisAlarmBuzzer, int mEnWiredNet, int fgSupportBt, int bVer, int fgSupportMutiPerson, int reserved) {

		// Only the preset flag is used; the first report also posts 995 to reset the preset list.
		LogHelper.d("ddd","CallBack_CameraCapabilityInfo =   " +
				",jcDevType = " + jcDevType +
				"  ,did = " + id +
				"  ,jcDevType = " + jcDevType +
				"  ,jcProvider = " + jcProvider +
				"  ,fgSupportPir = " + motor_Type +
				"  ,fgSupportRF = " + battery_level +
				"  ,fgSupportMotor = " + adc_value +

				"  ,jcDevType = " + zoom_exist +
				"  ,fgSupportBt = " + focus_state +
				"  ,fgIrLedUseArrayLed = " + led_power_exist +
				"  ,fgUseAudioAmpSw = " + led_power_status +
				"  ,fgIrcutLineInverse = " + format_exist +
				"  ,fgIrcutDrvUseAmp = " + led_power_light +
				"  ,fgIrcutDetectInverse = " + keyboard_preview_exist +
				"  ,fgDsaCtrlMotor = " + battery_value +

				"  ,fgNoGlobalDefense = " + resolution_exist +
				"  ,fgUseDsa = " + device_direction +
				"  ,fgUartRecvEn = " + mEnBtStatus1 +
				"  ,fgUserSettingAr0130Type = " + charge_status +
				"  ,fgCmosResetDirNormal = " + powerOnAlarmCnt +
				"  ,fgSupportZibeeMode = " + adc_voltage +
				"  ,fgSupportPreset = " + fgSupportPreset +
				"  ,bVer = " + bVer
		);


		isSupportPreset = fgSupportPreset == 1;

		if (isFristGetPresetList){
			presetHandle.sendEmptyMessageDelayed(995,100);
			isFristGetPresetList = false;
		}


	}

	@Override
	public void callback_presetReSuccess(boolean isSuccess) {
		if (isSuccess){

			if (mRenameDialog != null){
				mRenameDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(996,100);
		}else {
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	@Override
	public void callback_GetPresetGuradsInfo(String did, String presetName, int presetId, int fgSwitch, int wDelaySec) {
		for (PresetInfo presetInfo : presetList) {
			if (presetInfo.getPresetIndex() == 31 ){
				presetInfo.setPresetName(presetName);
				presetInfo.setGurads(true);
				presetInfo.setFgSwitch(fgSwitch);
				presetInfo.setwDelaySec(wDelaySec);
				break;
			}
		}
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String uid, final int result,int total) {
			runOnUiThread(new Runnable() {
				public void run() {
					if (result == 0){
						showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
						MainCameraFragment.setFormattingSD(true);
						if (mDevice != null){
							CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID,mNvrChannel);
						}

					}else {
						showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
					}
				}});

	}

	@Override
	public void getWifiState(String did, int wifiState, int signal) {
		Message msg = new Message();
		msg.what = 1112;
		msg.obj = did;
		msg.arg1 = wifiState;
		msg.arg2 = signal;
		handler.sendMessage(msg);
	}
	@Override
	public void playStartError(final int errorCode)
	{

		LogHelper.d("tip", "error Code = " + errorCode);
		runOnUiThread(new Runnable() {
			public void run() {
				if (errorCode < 0 ) {
					if(!IsPlayReceiver)
					{
						final String error = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
						if (error != null) {
							ToastUtils.showLong(MyActivityMix_LiveViewYLianNvrActivity.this, error);
						}
					}
				}
				IsPlayReceiver = true;
			}
		});

	}

	/**
	 * Checks entries 2 to 6 in order and shows the first matching SD-card message; if none match
	 * it opens the event screen.
	 */
	public void showSDCardInfoDialog(int[] mSDCardData) {

		LayoutInflater inflater = LayoutInflater.from(this);
		View popView = inflater.inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
		popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);

		TextView title = (TextView) popView.findViewById(R.id.text_title);
		TextView tip = (TextView) popView.findViewById(R.id.comfirm_del_device_content);
		TextView tip2 = (TextView) popView.findViewById(R.id.comfirm_del_device_content2);
		TextView tip3 = (TextView) popView.findViewById(R.id.comfirm_del_device_content3);
		TextView tip4 = (TextView) popView.findViewById(R.id.comfirm_del_device_content4);
		TextView btn = (TextView) popView.findViewById(R.id.sd_comfirm);
		ImageView linesend = (ImageView) popView.findViewById(R.id.separator);

		TextView btn1 = (TextView) popView.findViewById(R.id.comfirm_del_device_cancel);
		TextView btn2 = (TextView) popView.findViewById(R.id.comfirm_del_device_comfirm);

		View tranlayout = popView.findViewById(R.id.tran_iv);

		tranlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			// Formatting is refused while a format is running.
			@Override
			public void onClick(View v) {
				if(MainCameraFragment.FormattingSD){
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
				}else{
					formatSDCard();
					popWindow.dismiss();
				}

			}
		});

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm opens events only when entry 6 is set.
				if(mSDCardData[6] > 0){
					goShowUpEventActivity();
				}
				popWindow.dismiss();
			}
		});

		// The first outside touch installs a handler that closes the popup on the next one.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.setTouchInterceptor(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popWindow.dismiss();
							}
							return false;
						}
					});
				}
				return false;
			}
		});

		popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));

		if(mSDCardData[2] > 0){
			tip3.setVisibility(View.VISIBLE);
			tip4.setVisibility(View.VISIBLE);
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			linesend.setVisibility(View.VISIBLE);
			btn.setVisibility(View.GONE);
			popWindow.showAtLocation((View) this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[3] > 0){
			tip2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			tip.setVisibility(View.VISIBLE);
			tip.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
			popWindow.showAtLocation((View) this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[4] > 0){
			tip2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			tip.setVisibility(View.VISIBLE);
			tip.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
			popWindow.showAtLocation((View) this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[5] > 0){
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
			tip.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
			tip2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
			popWindow.showAtLocation((View) this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[6] > 0){
			tip2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			tip.setVisibility(View.VISIBLE);
			tip.setText(R.string.MyCameraStringMix_KuaiManLeDangQianZhuangTWFGLX);
			popWindow.showAtLocation((View) this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else {
			goShowUpEventActivity();
		}
	}

	/**
	 * Saves the frame, stops the stream and opens the event screen with this child's ids and
	 * channel.
	 */
	private void goShowUpEventActivity(){
		lastsnap();
		if(monitorGlview != null) monitorGlview.deattachCamera();
		CPPPPChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();
		Bundle bundle =new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName",mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
        bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
        bundle.putInt("nvrChannel", mNvrChannel);
		bundle.putInt("nvrConversionChannel", mDevice.getiChannel());
        bundle.putBoolean("isLive", true);
        intent.putExtras(bundle);
		intent.setClass(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_EventShowUpActivity.class);
		startActivity(intent);
	}

	/**
	 * Confirms before sending FormatSD; the reply arrives through
	 * CallBack_SetFormatSDParamCallback.
	 */
	private void formatSDCard(){

		new AlertDialog.Builder(MyActivityMix_LiveViewYLianNvrActivity.this).setIcon(android.R.drawable.ic_dialog_alert)// 设置图标
				.setTitle(getText(R.string.MyCameraStringMix_JingGao))// 设置标题
				.setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))// 设置内容
				.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						CPPPPChannelManagement.getInstance().FormatSD(mDevUID, mNvrChannel);
					}

				}).setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{

			}

		}).show();
	}

	/**
	 * Builds the preset popup at 675 px high and rebinds the preset views to it, so
	 * showPresetListInfo updates the popup.
	 */
	public void initPresetPopupWindow()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popup_preset, null);
		presetPop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, 675);
		presetPop.setAnimationStyle(R.style.AnimationPreview);
		ImageView preset_back_iv = view.findViewById(R.id.preset_back_iv);
		liv_preset_lv = view.findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout)view.findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView)view.findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout)view.findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);

		presetPop.setFocusable(true);
		presetPop.setOutsideTouchable(true);
		presetPop.setBackgroundDrawable(new ColorDrawable(0));

		preset_back_iv.setOnClickListener(this);
		presetPop.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Dismiss resets the panel flag so the next open fetches again.
				isShowBasicPanel = false;
				presetPop.dismiss();
			}
		});
		presetPop.setTouchInterceptor(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
				{
					presetPop.dismiss();
				}
				return false;
			}
		});
	}

	//竖屏
	private void initYLianPortraitView()
	{
		// Binds the portrait panels: photos, playback, NVR grid and presets, plus PTZ, zoom,
		// DeDian event list and multi-channel button, then shows showPanelSwitch and scales the
		// bottom buttons.
		this.live_photo_panel_ll = (LinearLayout)findViewById(R.id.live_photo_panel_ll);
		pane_viedo_playback_iv = (ImageView)findViewById(R.id.pane_viedo_playback_iv);
		live_playback_panel_ll = (LinearLayout)findViewById(R.id.live_playback_panel_ll);
		this.live_setting_panel_ll = (LinearLayout)findViewById(R.id.live_setting_panel_ll);
		bottom_menu_rl = (RelativeLayout)findViewById(R.id.bottom_menu_rl);
		live_photo_lv = (ListView)findViewById(R.id.live_photo_lv);
		mDataImageListVelbevoAdapter = new DataImageListVelbevoAdapter(this);
		live_photo_lv.setAdapter(mDataImageListVelbevoAdapter);
		live_photo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id)
			{
				Intent intent = new Intent(MyActivityMix_LiveViewYLianNvrActivity.this, MyActivityMix_PhotoForSingleDeviceActivity.class);

				intent.putExtra("deviceInfo", mDevice);
				ArrayList<String> mlist = new ArrayList<String>();
				mlist.addAll(mGroupImageMap.keySet());
				// The position picks a day key in newest-first order.
				if ((mlist.size() > 0) && (position < mlist.size()))
				{
					intent.putExtra("searchDate", mlist.get(position));
				}
				startActivity(intent);
			}
		});
		this.live_loudspeaker_fl = (FrameLayout)findViewById(R.id.live_loudspeaker_fl);
		this.live_loudspeaker_fl.setOnClickListener(this);

		findViewById(R.id.live_other_choose_fl).setOnClickListener(this);
		this.live_other_panel_rl = (RelativeLayout)findViewById(R.id.live_other_panel_rl);
		live_photo_tip_ll = (LinearLayout)findViewById(R.id.live_photo_tip_ll);

		findViewById(R.id.viedo_playback_ll).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.device_list_ll).setOnClickListener(mDeviceSettingOnClick);
		live_preset_panel_ll = (LinearLayout)findViewById(R.id.live_preset_panel_ll);
		live_preset_vertical_rl = findViewById(R.id.live_preset_vertical_rl);
		live_preset_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
		LinearLayout preset_parent_llayout = findViewById(R.id.preset_parent_llayout);
		// alwaysShowPtzUI returns true, so the PTZ wheel and zoom controls are set up.
		if(alwaysShowPtzUI()){
			ptz_information_ll = findViewById(R.id.ptz_information_ll);
			mycircle = findViewById(R.id.mycircle);
			if(mycircle != null){
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}
			findViewById(R.id.image_control_zoom_rlayout).setVisibility(View.GONE);
			new_ll = findViewById(R.id.new_ll);
			new_ll.setVisibility(View.VISIBLE);
			//PTZ焦距控制----------
			enlarge_rel = findViewById(R.id.enlarge_rel);
			enlarge_rel.setVisibility(View.GONE);
			telescope_enlarge_img = findViewById(R.id.telescope_enlarge_img);
			telescope_narrow_img = findViewById(R.id.telescope_narrow_img);
			ptz_zoom_txt = findViewById(R.id.ptz_zoom_txt);
			initPtzValue();
			// Holding zoom-out starts the repeating 109 message; release stops it.
			if(telescope_narrow_img != null) {
				telescope_narrow_img.setOnTouchListener(new android.view.View.OnTouchListener()
				{
					@Override
					public boolean onTouch(android.view.View v, MotionEvent e)
					{
						// zoom keeps running while pressed; any non-move event stops it
						if (e.getAction() == MotionEvent.ACTION_DOWN)
						{
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(109);
						}
						else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() != MotionEvent.ACTION_MOVE)
						{
							telescopeEnable = false;
							mZoomHandler.removeMessages(109);
						}
						return true;
					}
				});
			}
			if(telescope_enlarge_img != null){
				// Holding zoom-in starts the repeating 108 message.
				telescope_enlarge_img.setOnTouchListener(new android.view.View.OnTouchListener()
				{
					@Override
					public boolean onTouch(android.view.View v, MotionEvent e)
					{
						if (e.getAction() == MotionEvent.ACTION_DOWN)
						{
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(108);

						}
						else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() != MotionEvent.ACTION_MOVE)
						{
							telescopeEnable = false;
							mZoomHandler.removeMessages(108);
						}
						return true;
					}
				});
			}
		}else{
			if(ptz_zoom_txt != null) ptz_zoom_txt.setVisibility(View.GONE);
		}
		preset_parent_llayout.setVisibility(View.GONE);
		preset_information_ll = (LinearLayout)findViewById(R.id.preset_information_ll);
		liv_preset_lv = (ListView)findViewById(R.id.liv_preset_lv);
		liv_preset_lv.setAdapter(mPresetAdapter);
		no_preset_tips_ll = (LinearLayout)findViewById(R.id.no_preset_tips_ll);
		getting_preset_tip = (TextView)findViewById(R.id.getting_preset_tip);
		add_preset_ll = (LinearLayout)findViewById(R.id.add_preset_ll);
		add_preset_ll.setOnClickListener(this);
		add_preset_ll.setVisibility(View.GONE);
		if(alwaysShowPtzUI()){
			if(live_preset_vertical_rl != null) live_preset_vertical_rl.setVisibility(View.VISIBLE);
		}else{
			if(live_preset_vertical_rl != null) live_preset_vertical_rl.setVisibility(View.GONE);
		}

		showPresetListInfo();
		// DeDian builds show the event-log list for timeline playback.
		if (UIFuntionUtil.isOnlyDeDian())
		{
			this.event_log_listview = findViewById(R.id.event_log_listview);
			if(event_log_listview !=null)
			{
				mLayoutManager = new LinearLayoutManager(MyActivityMix_LiveViewYLianNvrActivity.this);
				mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				event_log_listview.setLayoutManager(mLayoutManager);

				mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(MyActivityMix_LiveViewYLianNvrActivity.this);
				mDedianPlaybackEventAdapter.setmDoorbellLogPlaybackCalback(mDoorbellLogPlaybackCalback);
				event_log_listview.setAdapter(mDedianPlaybackEventAdapter);
				loading_event_logs_ll = findViewById(R.id.loading_event_logs_ll);
				event_logs_empty_img = findViewById(R.id.event_logs_empty_img);
			}

		}
		if(MyActivityMix_UbiaApplication.ISMULTICHANNELMODEOPEN)
		{
			// Multi-channel button is hidden for version subs 23, 56 and 29.
			if(!MyActivityMix_UbiaApplication.versionNameSub.equals("23") && !MyActivityMix_UbiaApplication.versionNameSub.equals("56") && !MyActivityMix_UbiaApplication.versionNameSub.equals("29"))
			{
				multiChannelPlayIcon = findViewById(R.id.right_image2);
				multiChannelPlayIcon.setImageResource(R.drawable.image_findmycamera_selector_liveview_multichannel_img);
				multiChannelPlayIcon.setVisibility(View.VISIBLE);
				multiChannelPlayIcon.setOnClickListener(this);
			}
		}

		panelSwitch(showPanelSwitch);

		setlive_loudspeaker_fl_Speaking();

		ViewGroup.LayoutParams layoutParams = live_other_panel_rl.getLayoutParams();

		//调整不同分辨率屏幕的底部按钮大小和间隔
        int marginTop = 20;
		int btn_w_h =60;

		float radio = (float) screenHeight;

		layoutParams.height = 140;
		// Below 1280 px, sizes scale by height/1280 rounded to one decimal; example: 960 px gives
		// 0.75, rounded to 0.8, so 112 px height, 16 px margin and 48 px buttons.
		if (screenHeight < 1280)
		{
            radio = Math.round(radio / 1280.0f * 10.0f) / 10.0f;
            marginTop = (int) (marginTop * radio);

			btn_w_h = (int) (btn_w_h * radio);

			layoutParams.height = (int) (layoutParams.height *  radio) ;
		}
		else if(screenHeight > 1800 && screenHeight < 1920)
		{
            // From 1800 to 1920 px the ratio is to 1920; 1850 px rounds to 1.0 giving 250, 20 and
            // 142.
            radio = Math.round(radio / 1920.0f * 10.0f) / 10.0f;
            marginTop = (int) (marginTop * radio);
            layoutParams.height = (int) (250 *  radio) ;
			btn_w_h = (int) (142 * radio);
		}
		else if(screenHeight >= 1920){
			// From 1920 px fixed sizes; between 1280 and 1800 defaults of 140, 20 and 60 stay.
			layoutParams.height = 300;
			marginTop = 36;
			btn_w_h = 142;
		}

		((LinearLayout.LayoutParams)findViewById(R.id.viedo_playback_ll).getLayoutParams()).setMargins(0, marginTop, 0, 0);

		((LinearLayout.LayoutParams)findViewById(R.id.device_list_ll).getLayoutParams()).setMargins(0, marginTop, 0, 0);

		((LinearLayout.LayoutParams)findViewById(R.id.photo_album_ll).getLayoutParams()).setMargins(0, marginTop, 0, 0);

		if (pane_viedo_playback_iv != null)
		{
			ViewGroup.LayoutParams vl = pane_viedo_playback_iv.getLayoutParams();
			vl.width = btn_w_h;
			vl.height = btn_w_h;
		}

		if (photo_album_img != null)
		{
			ViewGroup.LayoutParams vl = photo_album_img.getLayoutParams();
			vl.width = btn_w_h;
			vl.height = btn_w_h;
		}

		if (pane_device_list_img != null)
		{
			ViewGroup.LayoutParams vl = pane_device_list_img.getLayoutParams();
			vl.width = btn_w_h;
			vl.height = btn_w_h;
		}
	}

    /**
     * Newest first by modification time; null entries sort last.
     */
    private class ImageInfoComparator implements Comparator<ImageInfo> {
        public int compare(ImageInfo first, ImageInfo second) {
            if (second == null) {
                return -1;
            } else if (first == null) {
                return 1;
            } else if (second.lastModifed - first.lastModifed < 0) {
                return -1;
            } else if (second.lastModifed - first.lastModifed > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Shows one of four panels and hides the rest; 101 rescans photos and 102 sets up the timeline
     * and shows the side panel unless DeDian.
     */
    private void panelSwitch(int panelSwitch) {
        if (isFristEnter || panelSwitch != showPanelSwitch) {
            showOtherPanel(false);
            showPanelSwitch = panelSwitch;
            switch (panelSwitch) {
                case 101:
                    live_photo_panel_ll.setVisibility(View.VISIBLE);
                    live_playback_panel_ll.setVisibility(View.GONE);
                    live_setting_panel_ll.setVisibility(View.GONE);
                    live_preset_panel_ll.setVisibility(View.GONE);
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    scannerPhoto();
                    break;
                case 102:
                    initHorizontalScrollView();
                    live_photo_panel_ll.setVisibility(View.GONE);
                    live_playback_panel_ll.setVisibility(View.VISIBLE);
                    live_setting_panel_ll.setVisibility(View.GONE);
                    live_preset_panel_ll.setVisibility(View.GONE);
                    if (UIFuntionUtil.isOnlyDeDian()) {
                        showOtherPanel(false);
                    } else {
                        showOtherPanel(true);
                    }
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    break;
                case 103:
                    live_photo_panel_ll.setVisibility(View.GONE);
                    live_playback_panel_ll.setVisibility(View.GONE);
                    live_setting_panel_ll.setVisibility(View.VISIBLE);
                    live_preset_panel_ll.setVisibility(View.GONE);
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    break;
                case 104:
                    live_photo_panel_ll.setVisibility(View.GONE);
                    live_playback_panel_ll.setVisibility(View.GONE);
                    live_setting_panel_ll.setVisibility(View.GONE);
                    live_preset_panel_ll.setVisibility(View.VISIBLE);
                    preset_information_ll.setVisibility(View.GONE);
                    if (ptz_information_ll != null) {
                        ptz_information_ll.setVisibility(View.VISIBLE);
                    }
                    bottom_menu_rl.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The panel appears with the scale animation and hides without one.
     */
    private void showOtherPanel(boolean show) {
        if (show) {
            myAnimation_Scale = AnimationUtils.loadAnimation(MyActivityMix_LiveViewYLianNvrActivity.this,
                    R.anim.scaleanimation);
            live_other_panel_rl.startAnimation(myAnimation_Scale);
            live_other_panel_rl.setVisibility(View.VISIBLE);
        } else {
            live_other_panel_rl.setVisibility(View.GONE);
        }
        isShowOtherPanel = show;
    }

    /**
     * Clears groups and rescans on a pool thread; photoHandle then fills the list.
     */
    private void scannerPhoto() {
        mImageInfos.clear();
        if (chiledList != null) {
            chiledList.clear();
        }
        mGroupImageMap.clear();
        new AsyncTask<Void, Void, Void>() {
            LoadingDialog dialog = null;

            @Override
            protected void onPreExecute() {
                dialog = new LoadingDialog(MyActivityMix_LiveViewYLianNvrActivity.this);
                dialog.setCancelable(true);
            }

            protected Void doInBackground(Void... params) {
                getAllImages();
                Collections.sort(mImageInfos, new ImageInfoComparator());
                return null;
            }

            protected void onPostExecute(Void result) {
                if (mDataImageListVelbevoAdapter != null) {
                    mDataImageListVelbevoAdapter.notifyDataSetChanged();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A missing folder sends 1111, an empty result; without a valid SD card nothing is sent.
     */
    private void getAllImages() {
        File dirFile = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevice.UID + "/");
        if (getHelper().isSDCardValid()) {
            Log.i("IOTCamera", "getAllImages:00000000");
            Log.i("IOTCamera", "getAllImages:11211221111>>>" + dirFile.getAbsolutePath());
            if (!dirFile.exists()) {
                photoHandle.sendEmptyMessage(1111);
                Log.i("IOTCamera", "getAllImages:222>>>" + dirFile.getAbsolutePath());
                return;
            }
            getDeviceImages(dirFile);
            photoHandle.sendEmptyMessage(1);
        }
    }


    /**
     * NVR channels use a subfolder named after the channel; each kept file is grouped by day.
     */
    private void getDeviceImages(File dirFile) {
        File dirPhotoFile;
        if (mDevice.isNvrHost || mDevice.isNvr) {
            dirPhotoFile = new File(dirFile.getAbsolutePath() + "/" + mDevice.getiChannel());
        } else {
            dirPhotoFile = new File(dirFile.getAbsolutePath() + "/");
        }
        if (!dirPhotoFile.exists()) {
            return;
        }
        for (File file : dirPhotoFile.listFiles()) {
            if (!file.isDirectory() && file.isFile()) {

                if (file.getName().toUpperCase().endsWith(".JPG") || file.getName().toUpperCase().endsWith(".MP4")) {
                    // Videos this small cannot be played, so they are deleted
                    LogHelper.v("getDeviceImages", "file.getTotalSpace() =" + file.getTotalSpace());
                    // Example: a 20 000-byte MP4 is under 25 600 bytes and is deleted.
                    if(file.getName().toUpperCase().endsWith(".MP4") && file.length() < 25600){
                        file.delete();
                    }else {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.name = file.getName();
                        imageInfo.path = file.getAbsolutePath();
                        imageInfo.uri = "file://" + imageInfo.path;
                        imageInfo.lastModifed = file.lastModified();
                        imageInfo.device = this.mDevice;
                        if (imageInfo.path.toUpperCase().endsWith(".MP4")) {
                            imageInfo.isRecodeImage = true;
                        } else {
                            imageInfo.isRecodeImage = false;
                        }

                        mImageInfos.add(imageInfo);
                        // The first ten characters of the time text are the date, used as the
                        // group key.
                        String key = DateUtils.getStringTime(imageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss");
                        key = key.substring(0, 10);
                        if (!mGroupImageMap.containsKey(key)) {
                            chiledList = new ArrayList<ImageInfo>();
                            chiledList.add(imageInfo);
                            mGroupImageMap.put(key, chiledList);
                        } else {
                            mGroupImageMap.get(key).add(imageInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * The channel manager calls this to empty the audio buffer.
     */
    public void shouldClearBuffer() {
        LogHelper.i("AudioBuffer", "shouldClearBuffer.AudioBuffer.ClearAll");
        if (AudioBuffer != null)
            AudioBuffer.ClearAll();
    }

    /**
     * Playback audio: the player is created only if missing and the audio thread started, without
     * the NVR audio command.
     */
    protected void StartPlaybackAudio() {
        LogHelper.i("onTouch", "button_say.StartAudio");
        synchronized (this) {
            if (AudioBuffer == null)
                AudioBuffer = CustomBuffer.getInstance();

            if (audioPlayer== null) {
                audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, MyActivityMix_LiveViewYLianNvrActivity.this, this);
                StartEcho();
                if (audioPlayer != null)
                    audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
            }
            AudioBuffer.ClearAll();

            CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID, mNvrChannel);
        }
        IsmVoiceComeFromDev = true;
        live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
        // 音频来自设备
        IsmVoiceComeFromDev = true;
    }

    /**
     * Seeks playback when timeline dragging ends: bumps the serial, stops the stream, sends the
     * NVR or SD seek, starts playback audio and scrolls after 100 ms.
     */
    public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
        // 时间轴拖动结束 回调此方法
        StartisIFrame = false;
        if (playBackTimeUTC < 1000000000)
            return;
        // Frames from earlier seeks now fail the serial check in callBackH264Data.
        bReqSerial++;
        CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
        if (1 == eventOrigin && mDevice != null) {
            CPPPPChannelManagement.getInstance().SeekNVRBitMapPlayBack(mDevUID, mNvrChannel,
                    mDevice.getiChannel(), playBackTimeUTC, 0L, bReqSerial, (byte) bPlayType);
        } else if (eventOrigin == 2 && mDevice != null) {
            CPPPPChannelManagement.getInstance().SeekSDBitMapPlayBack(mDevUID, mNvrChannel,
                    mDevice.getiChannel(), playBackTimeUTC, 0L, bReqSerial, bPlayType);
        }
        mNvrChannel = mDevice.getiChannel();

        StartPlaybackAudio();
        if (AudioBuffer != null) {
            AudioBuffer.ClearAll();
            AudioBuffer.getInstance().ClearAll();
        }
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {

                if(!myHorizontalScrollView.onTouching) {
                // Example: a time one hour after the day start scrolls to 3 600 seconds.
                int	playRecrdScroolPos = playBackTimeUTC - myHorizontalScrollView.getToadyStartTime()    ;
                WeakReference<MyActivityMix_LiveViewYLianNvrActivity> mliveviewactivity = new WeakReference<MyActivityMix_LiveViewYLianNvrActivity>(
                        MyActivityMix_LiveViewYLianNvrActivity.this);
                CPPPPChannelManagement.getInstance().setgetCountBack(mliveviewactivity.get());
                myHorizontalScrollView.scorllToTheTime(playRecrdScroolPos);
                StartisIFrame = false;
            }else{
                    LogHelper.e("error","设备正在操作！！！！！！！！！！");
                }
            }
        }, 100);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressBar != null) {
                    mProgressBar.show();
                }
            }
        });
        isChangeingDate = false;
        isSrollToCurrentTime = false;
    }

    /**
     * Shows the dragged time while scrolling.
     */
    public void TimeLinePlayRockTimecallback(int mTimeHHMMSS) {
        final int time = mTimeHHMMSS;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rockbacktoLive_photo.setText("" + DateUtils.secToTime(time));
            }
        });
    }


    /**
     * Microphone data goes to the encoder only while talking.
     */
    public void AudioEchoData(byte[] buff, int recordReadSize) {
        if (audioEncoder == null) {
            audioEncoder = new AudioEncoder(MyActivityMix_LiveViewYLianNvrActivity.this);

            return;
        }
        if(!IsmVoiceGotoDev ) 	return;

        audioEncoder.callBackAudioData(buff, recordReadSize);
    }

    /**
     * Playback time goes to the camera object.
     */
    public void PlayDataTime(long playtimeTick) {
        MyCamera camera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
        if (camera != null) {
            camera.setTimeTick(playtimeTick);
        }
    }

    public void countback(int count) {
        // Above 300, counts over pauseCount pause after more than 10 such reports; below 150,
        // counts under it resume. Example: from 0, the eleventh report of 301 pauses and sets
        // pauseCount to 301.
        if (count > 300) {
            if (count > pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (!isPlayend)
                        setPausePlay();
                }
            }

        } else if (count < 150) {
            if (count < pauseCount) {
                dirCount++;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (!isPlayend)
                        setResumePlay();
                }
            }
        }
    }

    private void setPausePlay() {
        // NVR and SD origins use different pause and resume commands.
        LogHelper.i("onTouch", "button_say.StartAudio setPausePlay eventOrigin: " + eventOrigin);
        if (1 == eventOrigin) {
            CPPPPChannelManagement.getInstance().PauseNVRBitMapPlayPlayBack(mDevUID, mNvrChannel);

        } else if (eventOrigin == 2) {
            CPPPPChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID, mNvrChannel, (byte) bPlayType);
        }
    }

    private void setResumePlay() {
        LogHelper.i("onTouch", "button_say.StartAudio setResumePlay");
        if (1 == eventOrigin) {
            CPPPPChannelManagement.getInstance().PauseNVRBitMapResumePlayBack(mDevUID, mNvrChannel);
        } else if (eventOrigin == 2) {
            CPPPPChannelManagement.getInstance().PauseBitMapResumePlayBack(mDevUID, mNvrChannel, (byte) bPlayType);
        }
    }


	
	/**
	 * Sets up the timeline, its callbacks and buttons, then requests the day's recording bitmap
	 * for the current origin.
	 */
	private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		if(myHorizontalScrollView==null)return;
		currenTime = myHorizontalScrollView.scorllToCurrentTime(DateUtils.getCurrentTimeZone());
		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit =  myHorizontalScrollView.view.getTimeUnit();
		CPPPPChannelManagement.getInstance().setgetCountBack(this);
		CPPPPChannelManagement.getInstance().setShouldClearBufferBack(this);
		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
	
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

			@Override
			public void GetPushNoteStatecallback(BitMapTimeData data,final boolean isHaveLogs) {
				// Event types 13 and 1 become 13 on the alarm track; types 0 and low byte 255 go
				// to the normal track.
				if(myHorizontalScrollView!=null){
				if((data!=null)&&(data.mDevUid.equals(mDevUID))){
							
							// related event types share one track on the timeline
							if ((data.event == 2)
									|| (data.event) == 4) {
								data.event = 2;
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}else 
								if((data.event == 13)
									||(data.event == 1)
								){
								data.event = 13;
								myHorizontalScrollView.setNoteInfoAlarmData(data);
								mNoteInfoAlarmData = data;
							}else if((data.event == 0)){
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}else if((data.event&0x00FF) == 255){
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}
							
							LogHelper.v("", "事件bitmap返回！！");			
							if(!isHorizontal){
								
								// Portrait scrolls to the current time when requested and redraws
								// both tracks.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
											if(isSrollToCurrentTime)
											    myHorizontalScrollView.scorllToTheTime(currenTime);
										findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
										myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
										myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
									}
								});
							}
							
						}
	
				}
				
			}

			@Override
			public void SetPushNoteStatecallback(boolean bfalg) {
				
			}
		});
		
		rockbacktoLive_photo = (TextView) findViewById(R.id.rockbacktoLive_photo);
		playback_return_live_img = (ImageView) findViewById(R.id.playback_return_live_img);
		if(playback_return_live_img!=null){
			// Return to live: stop playback, reconvert the channel, restart live, reset the
			// timeline and reload bitmap and logs.
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					StopAllSpeak();
					CPPPPChannelManagement.getInstance().setPlayInterface(MyActivityMix_LiveViewYLianNvrActivity.this);
					mDevice.isHaveIframe=false;
					if((mDevice == null) && !StringUtils.isEmpty(mDevUID)){
						DeviceInfo MainDevice = MainCameraFragment.getexistDevice( mDevUID);
						if (MainDevice != null) {
							List<DeviceInfo> deviceList = MainDevice.getNvrList();
							mMainDevice = MainCameraFragment.getexistDevice(mDevUID);
							if ((deviceList != null)&&(deviceList.size() > 0)) {
								for (int i = 0; i < deviceList.size(); i++) {
									if (deviceList.get(i).getiChannel() == mNvrChannel) {
										mDevice = deviceList.get(i);
										mDevice.setiChannel(mNvrChannel);
										break;
									}
								}
							}
						}
					}
						CPPPPChannelManagement.getInstance().setConversionNvrChannel(mDevUID,0, mNvrChannel, 2, 0, 0);
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
						mProgressBar.show();
						CPPPPChannelManagement.getInstance().setgetCountBack(null);
						if(AudioBuffer!=null)AudioBuffer.ClearAll();
							//重新开启邊看邊回看的timeLineView
							if(myHorizontalScrollView!=null){
								myHorizontalScrollView.rockBackToCurrentTime();
								myHorizontalScrollView.scorllToCurrentTime(DateUtils.getCurrentTimeZone());
							}	
						StartisIFrame = false;		
						LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
						getTimeLineBitmap();
						if(UIFuntionUtil.isOnlyDeDian()){
							getStartTimeAndEndTime(null,true);
							getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
						}
						
					
				}
			});
		}
		
		date_select_pre_v = (ImageView) findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView) findViewById(R.id.date_select_next_v);
		date_select_pre_v_ll = (LinearLayout) findViewById(R.id.date_select_pre_v_ll);
		date_select_next_v_ll = (LinearLayout) findViewById(R.id.date_select_next_v_ll);
		if(date_select_pre_v_ll!=null){
			// Previous day: stop playback, step back one day and reload.
			date_select_pre_v_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isChangeingDate = true;
					isSrollToCurrentTime=true;
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					StopAllSpeak();
					if(myHorizontalScrollView!=null){
						myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay()-1);
						if(myHorizontalScrollView.getCurrentYear()<10){
							myHorizontalScrollView.rockBackToCurrentTime();
						}
					}
					LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
					getTimeLineBitmap();
					if(UIFuntionUtil.isOnlyDeDian()){
						 mDeDianStartTime =  myHorizontalScrollView.getToadyStartTime();
						 mDeDianEndTime = myHorizontalScrollView.getToadyStartTime()+86400;
						getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
						}
					
				}
			});
		}
		if(date_select_next_v_ll!=null){
			// Next day: same as previous day, stepping forward.
			date_select_next_v_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isChangeingDate = true;
					isSrollToCurrentTime=true;
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					StopAllSpeak();
					myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay()+1);
					LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
					getTimeLineBitmap();	
					if(UIFuntionUtil.isOnlyDeDian()){
						mDeDianStartTime =  myHorizontalScrollView.getToadyStartTime();
						mDeDianEndTime = myHorizontalScrollView.getToadyStartTime()+86400;
					getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
					}
					
				}
			});
		}
		
		
		
		
	
		live_time_tv = (TextView) findViewById(R.id.live_time_tv);
		this.playback_date_screen_img = (ImageView) findViewById(R.id.playback_date_screen_img);
		if(playback_date_screen_img!=null){
			// Opens a date picker starting at the timeline's day.
			playback_date_screen_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LayoutInflater inflater1 = (LayoutInflater) MyActivityMix_LiveViewYLianNvrActivity.this
 							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
 					popupView = inflater1.inflate(R.layout.mylayout_m20210508_timeline_choose_dialog, null);
 					setPopupWindowDialog();
 					ScreenInfo screenInfo = new ScreenInfo(MyActivityMix_LiveViewYLianNvrActivity.this);
 					wheelMain = new WheelMain(popupView, 0);
 					wheelMain.screenheight = screenInfo.getHeight();
 					Calendar calendar = Calendar.getInstance();
 					calendar.setTimeInMillis(myHorizontalScrollView.getToadyStartTime()*1000L);
 					year = calendar.get(Calendar.YEAR);
 					month = calendar.get(Calendar.MONTH);
 					day = calendar.get(Calendar.DAY_OF_MONTH);
 					hour = calendar.get(Calendar.HOUR_OF_DAY );
 					min = calendar.get(Calendar.MINUTE);
 					wheelMain.initDateTimePicker(year, month, day, hour, min);
 					if(mPopupWindowDialog!=null)
 					mPopupWindowDialog.showAtLocation((View) findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
 					bottomBtn();
 					
				}
			});
		}
		
		
		
		LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
		getTimeLineBitmap();
		if(UIFuntionUtil.isOnlyDeDian()){
			                  getStartTimeAndEndTime(null,true);
							  getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
							}

		myHorizontalScrollView.setCurrentShowEventType((byte)bPlayType);
	
	}

    /**
     * Requests the recording bitmap for the day from the NVR (origin 1) or child SD (origin 2).
     */
    private void getTimeLineBitmap() {
        Calendar.getInstance(TimeZone.getTimeZone("gmt"));

        if (myHorizontalScrollView != null && myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
        int startTime = myHorizontalScrollView.getToadyStartTime();
        int endTime = myHorizontalScrollView.getToadyEndTime();

        if (live_time_tv != null) {
            live_time_tv.setText("" + DateUtils.getLocalTime(endTime * 1000L));
        }

        if (1 == eventOrigin) {
            CPPPPChannelManagement.getInstance()
                    .getUserNVR_NVRRecordBitmap(mDevice.UID, mNvrChannel, mDevice.getiChannel(), startTime, endTime);
        } else if (eventOrigin == 2) {
            CPPPPChannelManagement.getInstance()
                    .getUserNVR_IPCRecordBitmap(mDevice.UID, mNvrChannel, mDevice.getiChannel(), startTime, endTime);
        }
    }

    /**
     * Older NVR/SD chooser popup, sized to its content.
     */
    public void initNVR_SD_FileSettingPopupWindow() {
        mPopViewNVR_SD_FileSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_nvr_sd_select_pop_ylian, null);
        pop_nvr_tv = (TextView) mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_tv);
        sd_card_txt = (TextView) mPopViewNVR_SD_FileSetting.findViewById(R.id.sd_card_txt);
        hdd_file_img = (ImageView) mPopViewNVR_SD_FileSetting.findViewById(R.id.hdd_file_img);
        sd_file_img = (ImageView) mPopViewNVR_SD_FileSetting.findViewById(R.id.sd_file_img);
        pop_nvr_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_fl);
        pop_nvr_fl.setOnClickListener(this);
        pop_sd_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_sd_fl);
        pop_sd_fl.setOnClickListener(this);

        mPopupWindowNVR_SD_FileSetting = new PopupWindow(mPopViewNVR_SD_FileSetting, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowNVR_SD_FileSetting.setAnimationStyle(R.style.AnimationPreview);
        mPopupWindowNVR_SD_FileSetting.setFocusable(true);
        mPopupWindowNVR_SD_FileSetting.setOutsideTouchable(true);
        mPopupWindowNVR_SD_FileSetting.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowNVR_SD_FileSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowNVR_SD_FileSetting.dismiss();
            }
        });
    }

    /**
     * Compact chooser: width as in settings, height 252 px above 1280 px screens, else 168.
     */
    public void initNVR_SD_FileSettingPopupWindowUp() {
        mPopViewNVR_SD_FileSetting = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_live_nvr_sd_select_pop_ylian_up, null);
        pop_nvr_tv = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_tv);
        sd_card_txt = mPopViewNVR_SD_FileSetting.findViewById(R.id.sd_card_txt);
        pop_nvr_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_nvr_fl);
        pop_nvr_fl.setOnClickListener(this);
        pop_sd_fl = mPopViewNVR_SD_FileSetting.findViewById(R.id.pop_sd_fl);
        pop_sd_fl.setOnClickListener(this);
        mPopViewSettingWidth = nowScreenWidth / 4;
        // 支持预置位时弹窗宽度取屏幕宽度的1/5，否则取1/4
        if (mDevice != null && mDevice.getFgSupportPreset() == 1) {
            mPopViewSettingWidth = nowScreenWidth / 5;
        }
        int mPopViewSettingHeight;
        if (screenHeight > 1280) {
            mPopViewSettingHeight = 252;
        } else {
            mPopViewSettingHeight = 168;
        }
        mPopupWindowNVR_SD_FileSetting = new PopupWindow(mPopViewNVR_SD_FileSetting, mPopViewSettingWidth,
                mPopViewSettingHeight, true);
        mPopupWindowNVR_SD_FileSetting.setFocusable(true);
        mPopupWindowNVR_SD_FileSetting.setOutsideTouchable(true);
        mPopupWindowNVR_SD_FileSetting.setBackgroundDrawable(new ColorDrawable(0));

        mPopupWindowNVR_SD_FileSetting.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindowNVR_SD_FileSetting.dismiss();
            }
        });
    }
    //设置时间选择对话框的样式、大小、按钮
    protected void setPopupWindowDialog() {
        determine = (Button) popupView.findViewById(R.id.textview_dialog_album);
        cacel = (Button) popupView.findViewById(R.id.textview_dialog_cancel);

        mPopupWindowDialog = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindowDialog.setFocusable(true);
        mPopupWindowDialog.update();
        mPopupWindowDialog.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindowDialog.setOutsideTouchable(true);
    }
    // 按钮的功能
    protected void bottomBtn() {
        // 日历的确认按钮
        determine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isSrollToCurrentTime = true;
                isChangeingDate = true;

                // Sets the timeline to the chosen day (month plus one), reloads the bitmap and
                // seeks to the day start.
                String time = wheelMain.getTime();
                long timeStamp = DateUtils.getLongTime("yyyy-MM-dd HH:mm", time);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(timeStamp);
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH) + 1;
                day = c.get(Calendar.DATE);

                myHorizontalScrollView.setCurrentDay(day);
                myHorizontalScrollView.setCurrentMonth(month);
                myHorizontalScrollView.setCurrentYear(year);
                isSrollToCurrentTime = true;

                if (isLiving) {
                    CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
                    StopAllSpeak();
                }
                LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
                getTimeLineBitmap();
                if (1 == eventOrigin && null != mDevice) {

                    CPPPPChannelManagement.getInstance()
                            .SeekNVRBitMapPlayBack(mDevUID, mNvrChannel, mDevice.getiChannel(),
                                    myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial, (byte) bPlayType);

                } else if (eventOrigin == 2 && null != mDevice) {
                    CPPPPChannelManagement.getInstance()
                            .SeekSDBitMapPlayBack(mDevUID, mNvrChannel, mDevice.getiChannel(),
                                    myHorizontalScrollView.getToadyStartTime(), 0, bReqSerial, bPlayType);

                }

                if (null != mPopupWindowDialog && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                }

                StartisIFrame = false;
                if ((UIFuntionUtil.isOnlyDeDian())) {    // 查询所选日期的追溯日志
                    getStartTimeAndEndTime(c, false);
                    getOneDayPlayBackEventLogs(mDeDianStartTime, mDeDianEndTime);
                }
            }
        });

        // 日历的取消按钮
        cacel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mPopupWindowDialog && mPopupWindowDialog.isShowing()) {
                    mPopupWindowDialog.dismiss();
                }

            }
        });
    }

    /**
     * Records live or playback mode.
     */
    private void setLive(boolean isLiving) {
        this.isLiving = isLiving;
    }

    // 将媒体音量设为最大
    public void autoSetAudioVolumn() {
        // Sets music volume to its maximum.
        AudioManager audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
        int max_volume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int defen = 1 * max_volume;
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, defen, 0);
    }

    /**
     * Resizes the video area when the aspect ratio changes by more than 0.01, then rebuilds the
     * grid after one second.
     */
    private void resetMonitorViewHeight(float cur, float newWH) {
        if (newWH == 0 || cur == 0 || newWH == cur) {
            return;
        }
        float value = newWH / cur;
        if (Math.abs(defaultRadio - value) > 0.01) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px)
            getWindowManager().getDefaultDisplay().getHeight();
            defaultRadio = value;
            RelativeLayout.LayoutParams paramsMonitor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) (screenWidth * value));
            if (monitor_rl != null) {
                if (!isHorizontal) {
                    monitor_rl.setLayoutParams(paramsMonitor);
                }
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initNvrList(true);
                }
            }, 1000);
        }

    }
    //设置默认的视频显示高度（宽度固定为全屏）
    private void defaultPlayViewHeight() {
        // Sets the video height from the width and rebuilds the grid after two seconds.
        monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px)
        RelativeLayout.LayoutParams paramsMonitor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (screenWidth * defaultRadio));
        if (monitor_rl != null) {
            if (!isHorizontal) {
                monitor_rl.setLayoutParams(paramsMonitor);
            }
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initNvrList(true);
            }
        }, 2000);
    }

    /**
     * 获取一天的事件日志
     */
    public void getOneDayPlayBackEventLogs(long StartTime, long EndTime) {
        // Shows loading and requests the day's logs, answered by getSingleDeviceOneDayAllLogs.
        loading_event_logs_ll.setVisibility(View.VISIBLE);
        event_logs_empty_img.setVisibility(View.GONE);
        RetrofitRxJavaNetWorkUtils.getInstance().getSingleDeviceOneDayAllLogs(mDevUID, StartTime, EndTime);
    }

    /**
     * 获取追溯日志的开始时间和结束时间（一天）
     *
     * @param c
     * @param isDeDian 为true时从今天0点开始，否则从c的时刻开始
     */
    public void getStartTimeAndEndTime(Calendar c, boolean isDeDian) {
        // Today mode subtracts elapsed seconds from now; example: at 10:30:15, 37 815 seconds are
        // removed to reach midnight, and the end is 86 400 s later.
        if (isDeDian) {
            Date date = new Date();
            int h = date.getHours();
            int m = date.getMinutes();
            int s = date.getSeconds();
            int hmsMill = (h * 3600 + m * 60 + s) * 1000;
            long startTimeMill = System.currentTimeMillis(); // 当前时间戳

            // 今天0点的时间戳
            mDeDianStartTime = (int) ((startTimeMill - hmsMill) / 1000);
            // 往后加 24h 的结束时间戳
            mDeDianEndTime = mDeDianStartTime + 86400L;
        } else {
            if (c != null) {
                mDeDianStartTime = c.getTimeInMillis() / 1000;
                mDeDianEndTime = mDeDianStartTime + 86400L;
            }
        }
    }


    /**
     * Returns true in every case, so every caller takes its PTZ branch.
     */
    public boolean alwaysShowPtzUI() {
        if (!UIFuntionUtil.isOnlyDeDian() && !UIFuntionUtil.isOnlyTelravioUI() && isSupportPreset) {
        }
        return true;
    }

    /**
     * Example: with af_max_amp 30, a value of 50 becomes 30.
     */
    public void setMaxDeviceZoomValue() {
        if (mDevice.af_max_amp > 0) {
            if (deviceZoomValue > mDevice.af_max_amp) {
                deviceZoomValue = mDevice.af_max_amp;
            }
        }
    }

    //直接显示需要调焦的
    private void setZoomValueTip(String text) {
        // Shows the factor when autofocus is supported or digital zoom is allowed.
        if (ptz_zoom_txt != null && ptz_zoom_txt != null) {
            if ((mDevice != null && mDevice.getFgSupportAutoFocus() == 1) || mDevice.fgDisableDigitalZoom != 1) {// 支持自动聚焦或未禁用数字变焦时才显示变焦倍数
                ptz_zoom_txt.setText("X" + text);
            }
        }
    }

    /**
     * Example: scale 1.5 with value 20 gives 1.5 × 2.0 = 3.0, shown as "X3.0".
     */
    public void initPtzValue() {
        if (alwaysShowPtzUI()) {
            if (null != monitorGlview) {
                try {
                    monitorGlview.surportDigitalZoom = mDevice.fgDisableDigitalZoom != 1;
                    setZoomValueTip(
                            "" + (Float.valueOf(monitorGlview.getCurrentScale()) * (deviceZoomValue * 10 / 100.0F)));
                } catch (NumberFormatException e) {
                    setZoomValueTip("");
                }
            }
        }
    }

    private void record() {
    }

    /**
     * Left empty; this screen acts on none of the callbacks with empty bodies below.
     */
    @Override
    public void CallBackCameraAdvanceInfo(String strDevUID, String strDevName, String bsProductModelSN,
                                          int GpioCount,
                                          int Gpio1Level, int Gpio2Level, int Gpio3Level, int Gpio4Level, int Gpio5Level,
                                          int Gpio6Level, int Gpio7Level, int Gpio8Level, int Gpio9Level, int Gpio10Level,
                                          int Gpio11Level, int Gpio12Level, int Gpio13Level, int Gpio14Level, int Gpio15Level,
                                          int Gpio16Level, int Gpio17Level, int Gpio18Level, int Gpio19Level, int Gpio20Level,
                                          int Gpio21Level, int Gpio22Level, int Gpio23Level, int Gpio24Level, int Gpio25Level,
                                          byte[] bsGpioAlias, String bsMicLevel, String bsIrLedDimer, String bsLovgPowerLevel,
                                          String bsBatteryLevel, String bsMac, int extraValue) {


    }

    @Override
    public void CallBackGetWIFIList(String strDevUID, byte[] wifiList, int Size) {

    }

    @Override
    public void CallBack_Get_Updatefileinfo(String UID, UpdateType type) {

    }

    @Override
    public void CallBack_GetRecordTimeWeekResult(String mUID, byte[] time_week, int result) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String strDevUID, byte[] snapPath, int actionSrc, int reportId,
                                                  int bSourceType, int bIoType, int bPirAlarmTrigger, int bIoAlarmTrigger, int bSwitchStatus) {

    }

    @Override
    public void CallBack_DelSensorToPreset(boolean isOk) {
    }
	@Override
	public void backTouchEventActivon(int event) {
	}

	/**
	 * Preset rows: tap moves the camera; replace and delete lock until a reply; rename opens the
	 * dialog.
	 */
	class PresetAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return presetList == null? 0 :presetList.size();
		}

		@Override
		public Object getItem(int position) {
			return presetList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			presetViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new presetViewHolder();
				view = View.inflate(MyActivityMix_LiveViewYLianNvrActivity.this, R.layout.
						mylayout_m20210508_item_preset_in_liveview, null);
				//preset_name_tv
				mHolder.presetName = (TextView) view
						.findViewById(R.id.preset_name_tv);
				mHolder.replace_tv = (ImageView) view.findViewById(R.id.replace_tv);

				mHolder.rename_tv = (ImageView) view.findViewById(R.id.rename_tv);
				mHolder.del_tv = (ImageView) view.findViewById(R.id.del_tv);

				view.setTag(mHolder);
			} else {
				view = convertView;
				mHolder = (presetViewHolder) convertView.getTag();
			}

			final PresetInfo mPresetInfo = presetList.get(position);

			mHolder.presetName.setText(mPresetInfo.getPresetName());
			mHolder.replace_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The lock blocks repeat presses until a reply or the 5-second reset.
					if (!isSupportClick) {
						return;
					}
					CPPPPChannelManagement.getInstance().replacePreset(mDevUID,
							mNvrChannel, mPresetInfo.getPresetName(),
							mPresetInfo.getPresetIndex());
					isSupportClick = false;
					isClickReplace = true;
				}
			});

			mHolder.rename_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showReNamePresetDialog(mPresetInfo.getPresetName(), mPresetInfo);
					isClickReplace = false;
				}
			});
			mHolder.del_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isSupportClick) {
						return;
					}
					CPPPPChannelManagement.getInstance().delPresetOne(mDevUID,mNvrChannel,
							mPresetInfo.getPresetIndex());
					isSupportClick = false;
				}
			});
			mHolder.presetName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CPPPPChannelManagement
							.getInstance()
							.goPreset(mDevUID,mNvrChannel, mPresetInfo.getPresetIndex());
					currentPresetPosition = position;
					LogHelper.v("preset", " go preset "+position);
					mPresetAdapter.notifyDataSetChanged();
				}
			});
			if (currentPresetPosition == position) {
				mHolder.presetName.setTextColor(getResources().getColor(
						R.color.blue_light));
				mHolder.presetName.setSelected(true);
			} else {
				mHolder.presetName.setTextColor(getResources().getColor(
						R.color.font_style_colors_home));
				mHolder.presetName.setSelected(false);
			}

			return view;
		}

		class presetViewHolder {
			TextView presetName;
			ImageView replace_tv;
			ImageView rename_tv;
			ImageView del_tv;
		}
		
	}

	@Override
	public void RollBackToCurrentTimecallback(int year) {

	}

	@Override
	public void TimeTickback(int time) {
	}

	@Override
	public void callBack() {
	}
	@Override
	public void callBackRecordFileSearchResult(String did, byte[] recordBuf,
			int num, long Time, int timeHour, int timeMinute, int timeSecond,
			int channel) {
	}

	@Override
	public void callBaceVideoData(String did, byte[] recordBuf, int num,
			int waitTime, int num1, int num2, int num3) {
	}

	@Override
	public void callBack_PlayBackControlResult(final String did, int type, int i2) {

	}

	@Override
	public void CallBack_SetTimeZoneParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetMotiondetectParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetAlarmModeParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetEnvironmentModeParamCallback(String did, int i,
			int i2) {
	}

	@Override
	public void CallBack_SetVideoModeParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetRecordTypeParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetMICParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetSpeakParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetIRLedParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetIRParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetWifiParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetNewPasswordParamCallback(String did, int i, int i2) {

	}

	@Override
	public void CallBack_SetOSDItemParamCallback(String did, int i, int i2) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> ndlist) {
	}

	@Override
	public void callBackCameraParamInfo(String devId,String wifiName,String wifiSSID,int fgWifiConfigStatus,int fgLanConfigStatus,int fgMailConfigstatus, int fgDDnsConguration,int fgP2PConfiguration,int fgDeviceAlarmflag,int OsdSetStatus,int PreviewVedioMode,int fgDevPowerStatus,int fgBatteryPower,int fgCardStatus,int BatteryPer){

	}
	@Override
	public void callBackCameraParamNotify(String devId, int btParamType,int fgWifiConfigStatus,int fgWifiStrength,int fgMailConfigstatus,int fgDevMicStatus,int fgSdStorageRate, int fgBatteryPower) {

	}


	@Override
	public void CallBack_SetPIRParamCallback(String did, int i, int i2) {
	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean flag) {

	}

	@Override
	public void setAllDeviceLogsHasAllReadCallback(boolean isSuccess) {

	}

	/**
	 * Bottom panel buttons: device list restarts live, album shows photos, playback toggles
	 * recording, preset toggles the preset panel.
	 */
	private class DeviceSettingOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.device_list_ll:// 设备列表
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					CPPPPChannelManagement.getInstance().setPlayInterface(
							MyActivityMix_LiveViewYLianNvrActivity.this);
					mDevice.isHaveIframe = false;
					CPPPPChannelManagement
							.getInstance()
							.StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);// 连接码流

					mProgressBar.show();
					panelSwitch(103);
					CPPPPChannelManagement.getInstance().setgetCountBack(null);
					if (AudioBuffer != null) {
						AudioBuffer.ClearAll();
					}
					if (myHorizontalScrollView != null) {
						myHorizontalScrollView
								.scorllToCurrentTime(DateUtils.getCurrentTimeZone());
					}
					break;
				case R.id.photo_album_ll:// 相册
					panelSwitch(101);
					break;
				case R.id.viedo_playback_ll:// 录像回放
					saveVideoNew();
					break;
				case R.id.live_preset_vertical_rl:// 预置点列表
					if(live_preset_panel_ll.getVisibility() == View.VISIBLE){
						panelSwitch(103);
					}else{
						panelSwitch(104);
						//直接把之前的数据清空
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();

						if (getting_preset_tip != null) {
							getting_preset_tip.setVisibility(View.VISIBLE);
						}
						if (liv_preset_lv != null) {
							liv_preset_lv.setVisibility(View.GONE);
						}
						isThisGetList = true;
						CPPPPChannelManagement.getInstance().getPresetList(mDevUID, mNvrChannel);
					}
					break;
				default:
					break;
			}

		}
	}
	/**
	 * Speaker gestures: a tap toggles talk, a long press starts talk and remembers listening.
	 */
	public class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
		private Context mContext=null;
		MyGestureListener (Context context) {
			mContext=context;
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
			LogHelper.v("setOnTouchListener", "SINGLE UP "+e.getAction());
			// DeDian builds ignore taps.
			if (UIFuntionUtil.isOnlyDeDian()) {
				return true;
			}
			if(IsmVoiceGotoDev) {
				StopTalk();
			} else {
				StartTalk();
			}
			
			return false;
		}
		

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			LogHelper.v("setOnTouchListener", "SCROLL " + e2.getAction());
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			LogHelper.v("setOnTouchListener", "LONG "+e.getAction());
			MyCamera camera = CPPPPChannelManagement.getInstance().getexistCamera(mDevUID);
			if(camera != null && !camera.isStartLiveStream() && StartisIFrame){
				showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				return;
			}
			isLongPress = true;
			// Listening state is saved so release can restore it.
			oldListening = IsmVoiceComeFromDev;
			if (IsmVoiceComeFromDev) {
				StartTalk();
			} else {
					if (!IsmVoiceComeFromDev) {
						if(mDevice.getFgSupportAudioDuplex() != 0){
							showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
						}
						StartTalk();
				}
			}
		}
	}


	/**
	 * Text list over infolist; rows cannot be clicked.
	 */
	private class ShowInfoAdapter extends BaseAdapter {
		private List<String> info = new ArrayList<String>();
		private Context context;

		public ShowInfoAdapter(Context context, List<String> list) { // 构造函数
			this.context = context;
			this.info = list;

		}

		public int getCount() {
			return info.size();
		}

		public Object getItem(int item) {
			return info.get(item);
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int p, View v, ViewGroup vg) {
			ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(context).inflate(
						R.layout
								.mylayout_m20210508_list_item,
						null);

				holder.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
				holder.tvSubTitle = (TextView) v.findViewById(R.id.tvSubTitle);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			holder.tvTitle.setText("" + getItem(p));

			return v;
		}

		class ViewHolder {
			TextView tvTitle;
			TextView tvSubTitle;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}
	}

	@Override
	public void getNewSingleDeviceNotReadLogsCountStatus(boolean isSuccess) {

	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String wifiip, String wifiStatus,
			String RSSI, String cardStatus, String cardMemory, String password, byte[] user) {
	}

	

	
	@Override
	public void callBackIpcAllConfiguration(boolean isSuccess) {
		
	}



	@Override
	public void callBack_PushEventData(String did, byte[] btBuffer,
			int pic_len, int EventCode, int index, int presetIndex,
			int EventYear, int EventMonth, int EventDay, int EventHour) {
		
	}

	@Override
	public void getSingleDeviceNotReadLogs(List<DoorBellLog> logs) {
		
	}

	@Override
	public void getDeviceLogs(List<DoorBellLog> logs) {
		
	}

	@Override
	public void getSingleDeviceNotReadLogsCount(String did, int count) {
		
	}

	@Override
	public void getAllDevicesNotReadLogs(int count) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void sharelogList(List<ShareDevice> sharelist) {

	}
	@Override
	public void callBack433Data(String did, byte[] btBuffer, int size,
			int channel, int key, int type, int key_val, int bat_val,
			int trigger_can_val) {
		
	}

    /**
     * 查看nvr通道 显示子设备
     */
    public class NvrGridViewAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private int page;
        private int pageSum;
        /**
         * viewHeight is the cell height from initPageList.
         */
        private int viewHeight;

        public NvrGridViewAdapter(int page, Context context, int pageSum, int viewHeight) {
            this.page = page;
            this.pageSum = pageSum;
            inflater = LayoutInflater.from(context);
            this.viewHeight = viewHeight;
        }

        /**
         * Example: 6 children, 4 per page, 2 pages: page 0 has 4, page 1 has 2.
         */
        @Override
        public int getCount() {
            if (page == -1) {
                return mMainDevice.getNvrList().size();
            } else {
                return mMainDevice.getNvrList().size() / showNvrSum != page ? showNvrSum : mMainDevice.getNvrList().size() - ((pageSum - 1) * showNvrSum);
            }
        }

        @Override
        public Object getItem(int position) {
            // The offset uses page × 4.
            return mMainDevice.getNvrList().size() >= 0 ? mMainDevice.getNvrList().get(position + page * 4) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Cells use viewHeight; each shows a child's state, thumbnail and name and switches to it
         * on tap.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new VHolder();
                view = inflater.inflate(R.layout.mylayout_m20210508_item_nvr_child_grid, null);
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    view.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = viewHeight;
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
                view.setLayoutParams(layoutParams);
                viewHolder.nvr_child_photo_iv = (ImageView) view.findViewById(R.id.nvr_child_photo_iv);//子设备抓拍
                viewHolder.interval_iv = (ImageView) view.findViewById(R.id.interval_iv);

                viewHolder.con_state_iv = (ImageView) view.findViewById(R.id.con_state_iv); //子设备状态图标
                viewHolder.connection_status_iv = (ImageView) view.findViewById(R.id.connection_status_iv);//主设备状态
                viewHolder.nvr_child_name_tv = (AlwaysMarqueeTextView) view.findViewById(R.id.nvr_child_name_tv);//子设备昵称
                viewHolder.normal_display_rl = (RelativeLayout) view.findViewById(R.id.normal_display_rl);//添加设备后显示布局
                viewHolder.add_display_rl = (RelativeLayout) view.findViewById(R.id.add_display_rl);//无添加设备时显示布局
                viewHolder.item_nvr_child_grid_rl = (RelativeLayout) view.findViewById(R.id.item_nvr_child_grid_rl);//整个选择布局
                view.setTag(viewHolder);
            } else {
                viewHolder = (VHolder) convertView.getTag();
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    convertView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = viewHeight;
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
                convertView.setLayoutParams(layoutParams);
                view = convertView;
            }

            if (position != 0) {
                viewHolder.interval_iv.setBackgroundColor(getResources().getColor(R.color.gray_light));
                viewHolder.interval_iv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.interval_iv.setVisibility(View.GONE);
            }
            // Cells bind only when the grid is adding this position as its next child after
            // layout.
            if (parent.getChildCount() == position && parent.getHeight()>0) {
                viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                viewHolder.add_display_rl.setVisibility(View.GONE);
                viewHolder.normal_display_rl.setVisibility(View.VISIBLE);
                // Example: page 1, position 2, 4 per page gives child 6.
                if (showNvrSum * page + position < mMainDevice.getNvrList().size()) {
                    final DeviceInfo nvrDev = mMainDevice.getNvrList().get(showNvrSum * page + position);
                    nvrDev.isNvrHost = true;
                    LogHelper.d("  mDevice.getiChannel():"+mDevice.getiChannel() + " nvrDev.getiChannel():" + nvrDev.getiChannel() + "   position="+position );
                    if (nvrDev.online) {
                        viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_online01);
                        // The current channel is highlighted and sets the title.
                        if (mDevice.getiChannel() == nvrDev.getiChannel()) {
                            viewHolder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.blue_light));
                            viewHolder.con_state_iv.setImageResource(0);
                            mNVRName = nvrDev.nickName;
                            title.setText(nvrDev.nickName);
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_select_background);
                        } else {
                            viewHolder.nvr_child_name_tv.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.item_nvr_child_grid_rl.setBackgroundResource(R.drawable.image_findmycamera_nvr_unselect_background);
                            viewHolder.con_state_iv.setImageResource(0);
                        }
                    } else {
                        if (nvrDev.getiState() == 2) {
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_password);
                            viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        } else {
                            viewHolder.con_state_iv.setImageResource(R.drawable.image_findmycamera_home_icon_off_line);
                            viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                            viewHolder.connection_status_iv.setImageResource(R.drawable.image_findmycamera_home_icon_offline);
                        }

                    }

                    String url = FileUtils.getlastsnapURI(nvrDev);
                    if (url != null) {
                        // The cache key changes every 10 seconds so new thumbnails reload.
                        Glide.with(MyActivityMix_LiveViewYLianNvrActivity.this)
                                .asBitmap()
                                .load(url)
                                .placeholder(viewHolder.nvr_child_photo_iv.getDrawable())
                                .signature(new ObjectKey(System.currentTimeMillis() / (10 * 1000)))
                                .fallback(R.drawable.image_findmycamera_home_pics_defualt)
                                .into(viewHolder.nvr_child_photo_iv);
                    } else {
                        viewHolder.nvr_child_photo_iv.setImageResource(R.drawable.image_findmycamera_home_pics_defualt);
                    }

                    // Channel 0 is shown as 1.
                    viewHolder.nvr_child_name_tv.setText(getString(R.string.MyCameraStringMix_TongDao)+((nvrDev.getiChannel() + 1) + "(" + nvrDev.nickName + ")"));
                    final VHolder finalViewHolder = viewHolder;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Password-error children open the password dialog; offline and
                            // current channels are refused.
                            if (nvrDev.getiState() == 2) {
                                showChangeIPCPwdDialog(nvrDev);
                                return;
                            }
                            if (!nvrDev.online) {
                                showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
                                return;
                            }

                            if (nvrDev.getiChannel() == mDevice.getiChannel()) {
                                showToast(R.string.MyCameraStringMix_TongDaoXiangTongWuXuQH);
                                return;
                            }

                            if (mNvrChannel == -1)
                                mNvrChannel = mDevice.getiChannel();
                            CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
                            tempNvrDevice = nvrDev;

                            isNeedDecoder = false;
                            // The thumbnail centre becomes the animation pivot.
                            finalViewHolder.nvr_child_photo_iv.getLocationOnScreen(toXY);
                            toXY[0] += (float) finalViewHolder.nvr_child_photo_iv.getMeasuredWidth() / 2;
                            toXY[1] += (float) finalViewHolder.nvr_child_photo_iv.getMeasuredHeight() / 2;
                            mProgressBar.show();
                            lastsnap();
                            if (isChangeChannelPlay) {
                                CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);
                                CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
                                if (mNvrChannel != 0)
                                    CPPPPChannelManagement.getInstance().exitSessionChannel(mDevUID, mNvrChannel);
                                if (tempNvrDevice.getiChannel() == 0) {
                                    CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, tempNvrDevice.getiChannel());
                                } else {
                                    CPPPPChannelManagement.getInstance().creatSessionChannel(mDevUID, tempNvrDevice.getiChannel(), tempNvrDevice.getiChannel());
                                }
                            } else {
                                // Without isChangeChannelPlay, the channel is reconverted and
                                // started on stream type 2.
                                mDevice = nvrDev;
                                CPPPPChannelManagement.getInstance().setConversionNvrChannel(nvrDev.UID, mNvrChannel, nvrDev.getiChannel(), 2, 0, 0);
                                CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(nvrDev.UID, 2, nvrDev.getiChannel());
                                initPtzValue();
                            }
                        }
                    });
                }
            }
            return view;
        }

        class VHolder {
            ImageView connection_status_iv, con_state_iv,interval_iv;
            ImageView nvr_child_photo_iv;
            AlwaysMarqueeTextView nvr_child_name_tv;
            RelativeLayout normal_display_rl, add_display_rl, item_nvr_child_grid_rl;
        }
    }

}
