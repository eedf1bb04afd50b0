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

/**
 * Live-view screen for an NVR device. It registers for many callbacks at once (IOTC events, bridge
 * playback, audio encode/echo, timeline, PTZ touch moves), so any of these interface methods may
 * be entered while the screen is running.
 */
public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface, getCountBack,
        ShouldClearBuffer,RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener{
    /**
     * Blank final with no initializer. Every constructor must assign it exactly once, or the class
     * will not compile. The same applies to the other blank final panel and display constants
     * below.
     */
    private final int  SHOW_PRESET_PANEL;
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
    private boolean telescopeEnable;
    private PTZCtlView mycircle;
    private AlertDialog AlertDialogvar2;
    private final static int REQUEST_CODE_ALBUM = 99;
    /**
     * The menu item ids are offsets from Menu.FIRST and must stay distinct. They are not declared
     * in numeric order: album is +0, snapshot +1, events +2, audio control +3, channel +4.
     */
    private final static int OPT_MENU_ITEM_ALBUM = Menu.FIRST;
    private final static int OPT_MENU_ITEM_AUDIOCTRL = Menu.FIRST + 3;
    private final static int OPT_MENU_ITEM_SNAPSHOT = Menu.FIRST + 1;
    private final static int OPT_MENU_ITEM_EVENTS = Menu.FIRST + 2;
    private final static int OPT_MENU_ITEM_CHANNEL = Menu.FIRST + 4;
    private final static int BUILD_VERSION_CODES_ICE_CREAM_SANDWICH = 14;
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
    private SteViewPage nvr_child_vp;
    private SteViewPagerAdapter mViewPageAdapter;
    private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
    private int mOnlineNm;
    private ImageView pane_device_list_img;
    PresetControlPanelDialog mPresetControlDialog;
    private String mDevUUID;
    MyHorizontalScrollView myHorizontalScrollView;
    private boolean FramThreadStart;
    private int currenTime;
    private DeviceInfo mMainDevice;
    private int mNvrChannel;
    private GestureDetector mGestureDetector;
    private String mDevUID;
    private String mNVRName;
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
    private int streamType = 2;//当前码流
    private boolean isShowBasicPanel = false;
    private boolean isFristEnter = true;

    private int mFrameCount,mIncompleteFrameCount;
    private int selfFram;
    private int currentPresetPosition = -1;
    private boolean isThisGetList = false,isSupportPreset = false,isSupportClick = true,isClickReplace = false,isFristGetPresetList = true;
    private String mConnStatus;
    private boolean mIsRunningThread;

    private boolean isruning = true;


    private boolean isPlaying = false;
    private boolean isHaveVideoData = false;
    private boolean reConing = false;
    private View mView ;
    private TextView mTime;
    private DeviceInfo tempNvrDevice;
    private long mBackPressTime=0;
    private boolean isPTZAuto = false;
    Animation myAnimation_Scale;
    private MyProgressBar mProgressBar;
    private int[] toXY = new int[2];
    private boolean show_preset_view = false;
    /**
     * Blank finals like SHOW_PRESET_PANEL. They are assigned once per construction and cannot be
     * changed afterwards.
     */
    private final int SHOW_NVR_PANEL;
    private final int SHOW_PHOTO_PANEL;
    private final int SHOW_PLAYBACK_PANEL;
    private int eventOrigin;
    private int recPlayBackTimeUTC;
    private int nowScreenWidth;
    int screenHeight;

    private static final int ZOOMSLEEPTIMECOUNT_MONITOR = 3;
    /**
     * Two step counts for zoom timing, one for monitor zoom and one for auto zoom, which share the
     * ZOOMSLEEPTIMEINT interval below.
     */
    private static final int ZOOMSLEEPTIMECOUNT_AUTO = 10;

    private static final int ZOOMSLEEPTIMEINT = 30;

    private ArrayList<String> infolist;
    private boolean isGuards, isGuardsSwitch;
    private ArrayList<ImageInfo> chiledList;
    PresetAdapter mPresetAdapter;

    PresetControlPanelDialog.PresetControl mPresetControl;

    private List<PresetInfo> presetList;

    private int bPlayType;

    private boolean IsmVoiceComeFromDev;
    private boolean IsmVoiceGotoDev;

    private List<ImageInfo> mImageInfos;
    private String mName;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private Handler mHandler;
    private Handler handler;

    RelativeLayout live_gotolive_vertical_rl;
    private int showPanelSwitch;
    private int nvrListTotalHeight,showNvrSum;
    /**
     * Blank final pair used as display and hide switch values. Both are fixed at construction like
     * the panel constants.
     */
    private final int DISPLAY,HIDE;
    private boolean isShowOtherPanel;
    private boolean isSrollToCurrentTime;
    private SeekBar spSeekBar;
    private LinearLayout loading_event_logs_ll;
    private ImageView event_logs_empty_img;
    private boolean isChangeingDate, isChangeChannelPlay;
    private boolean isNewCalendarEvent;
    private LinearLayoutManager mLayoutManager;
    private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
    DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback mDoorbellLogPlaybackCalback;
    private long mDeDianStartTime;
    private long mDeDianEndTime;
    protected BitMapTimeData mNoteInfoData;
    protected BitMapTimeData mNoteInfoAlarmData;
    private final static int MINUTCTIME = 1000000000;
    String retext;
    Resources res;
    private boolean isNeedDecoder;
    private SwipeRecyclerView event_log_listview;
    private WheelMain wheelMain;

    private boolean isGetPresetListSuccess;
    private Handler presetHandle;
    private Handler photoHandle;

    private int bReqSerial;
    private DeviceInfo mDevice;
    int pauseCount;

    int dirCount;
    int viewDayLong;
    float defaultRadio;
    int year;
    int month;
    int day;
    int hour;
    int min;
    int PPPP_MODE;
    private boolean isLiving,isHorizontal= false;
    private boolean openPlayBackFromHorizontal = false;

    private final static int AUDIO_BUFFER_START_CODE = 0x00FF00FF;

    private Handler mZoomHandler;
    boolean LastIsListen;

    private ShowInfoAdapter mAdapter;

    Bitmap[] arrayOfBitmap;
    boolean isIframe;

    int[] width;
    int[] height;
    Bitmap bitmap;
    int j;

    private boolean isH265;
    private boolean isOneShow;
    private boolean isOneRequsetPermissionShow;

    int ConnectCount;
    Runnable Reconnectrun;
    boolean ispostingconnect;
    private int size ;

    private int deCodeSuccessCount;
    private int deCodeErrorCount;

    protected int tryMediaCodecCount;
    protected boolean tryMediaCodec;
    SurfaceDecoder SDecoder;
    boolean IsPlayReceiver;

    private int deviceZoomValue;
    CustomExceptionHandler.SaveVedioCallBack mSave;
    View popupView;


    private PopupWindow mPopupWindowDialog;
    boolean isControlShow;

    private int mPopViewSettingWidth;

    boolean isLongPress;

    RecordHelperMp4v2 recodeHelper;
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
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();
    boolean isquit;
    private long lasttime;
    private long nowtime;
    long LastClickTime;
    long ThisClickTime;
    private BroadcastReceiver finishBroadcastReceiver;


    /**
     * Pager adapter over a fixed list of prebuilt views, one view per page. The page object
     * returned to the pager is the view itself, so a view must appear only once in the list and
     * must have no other parent when it is added.
     */
    private class SteViewPagerAdapter extends PagerAdapter {
        List<View> list ;
        /**
         * Number of pending getItemPosition calls that should still report POSITION_NONE. It is 0
         * except right after notifyDataSetChanged.
         */
        private int mChildCount = 0;
        public SteViewPagerAdapter (List<View> list) {
            this.list = list;
        }
        @Override
        public int getCount() {
            // Throws if the adapter was built with a null list. An empty list yields a pager with
            // no pages.
            return list.size();
        }

        // Forces the pager to recreate every page once after a data change
        @Override
        public int getItemPosition(Object object) {
            // Each call uses up one unit of the count. With 3 pages, the first 3 lookups after a
            // change return POSITION_NONE, and later lookups fall back to the default.
            if ( mChildCount > 0) {
                mChildCount --;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
        @Override
        public void notifyDataSetChanged() {
            // The count must be set before calling super. The pager asks getItemPosition for its
            // current pages during that call, and those answers must already see the new count.
            mChildCount = getCount();
            super.notifyDataSetChanged();

        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the list's own view instance, not a copy. A view that is still attached from an
            // earlier instantiate would make addView throw.
            container.addView(list.get(position));
            // Returning the view makes isViewFromObject a simple identity test.
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view at the position rather than the given object. This relies on the
            // list being unchanged between instantiate and destroy for that position.
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Reference comparison is enough because instantiateItem returns the page view itself.
            return view == object;
        }
    }

}
