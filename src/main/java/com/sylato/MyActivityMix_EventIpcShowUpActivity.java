/*
 * Searches a camera's recorded events over a chosen time range, lists them grouped by day, and
 * plays the selected recording with video, audio, a seek bar and pause control. The filter popup
 * is handed mHandler, and a message 1001 on it carries the start time, end time, event type and
 * device UID. searchEventList sends these to the channel manager; each search result comes back
 * through callBackRecordFileSearchResult as message 793, is appended to list, and ends with a sort
 * and a summary. Tapping a row starts playback; video frames reach callBackH264Data, which posts
 * throttled progress to handler and decodes into the GLView, while audio frames are queued in
 * AudioBuffer for AudioPlayer. mMediaState, list, poslast and isLandScape are shared by the click
 * handlers, the rotation rebuild and both handlers.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.MyActivityMix_EventDeviceFragment.EventInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PopIpcEventScreening;
import com.wise.telravio7.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Registered with the channel manager as its play interface, so device callbacks land here;
 * getCountBack feeds countback for flow control during playback.
 */
public class MyActivityMix_EventIpcShowUpActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BridgeService.PlayInterface, getCountBack {
    private static final int AUDIO_BUFFER_START_CODE = 0xff00ff; //音频缓存起始码
    private static final String STR_MSG_PARAM = "msgparam";
    private static final String STR_DID = "did";
    public static MyActivityMix_EventIpcShowUpActivity eventDeviceFragment;
    public static final int MSG_SEARCH_EVENT = 1001;
    private ListView lvEventList;
    private EventAdapter mAdapter;
    private LinearLayout event_no_tip_ll;

    private TextView title;
    private TextView nowTime;
    private TextView totalTime;
    private SeekBar mSeekBar;
    private ImageView pause;
    private ImageView close_palyback;
    private FrameLayout monitorLayout;
    private RelativeLayout live_title;
    private LinearLayout ll_event_count;
    private PopIpcEventScreening mScreenEventWindow;
    private ImageButton iv_full_screen;
    private ProgressBar progress;
    public View view;
    private long mEvtTime2;
    private int event_timelength;
    private long mStartTime = 0;
    private long mEndTime = 0;
    private String mUid = "";
    private String uid;
    private int mEventType = -1;
    /**
     * The adapter keeps a reference to this same list object, so every add, clear or sort here is
     * what the ListView shows after notifyDataSetChanged.
     */
    public List list = Collections.synchronizedList(new ArrayList());
    private TextView tv_event_searchtime;
    private Boolean mIsSearchingEvent = false;
    private TextView tv_event_count;
    int position;

    private ProgressDialog progressDialog;

    private Map<Integer, String> dateMap = new HashMap<>();
    private boolean isLandScape;
    int currentseek = 0;
    private int reseek = 0;
    private boolean isPlayClick = false;
    private boolean isFirst = true;
    private long timeseclast = 0;
    long LastClickTime = 0;
    long ThisClickTime = 0;
    int poslast = -1;
    private boolean isPlayend;
    private boolean hasClick;
    private boolean isFirstEnter;
    private ImageView back;
    private ProgressBar listprogress;
    private ImageView rightImg;
    private long timenow;
    private long timelast = System.currentTimeMillis();
    private boolean bInitH264;
    private Bitmap bitMap;
    private ImageView snapShotIcon;

    /**
     * Main-thread handler for playback UI: callback threads post frame progress (99) and control
     * results (797) here so views are touched only on the UI thread. Each branch runs inside
     * try/catch, so a bad bundle is logged instead of crashing the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                byte[] data = bundle.getByteArray("data");
                // Sent 5 seconds after a row is tapped; clears the end-of-recording flag that
                // countback checks before it pauses or resumes.
                if (msg.what == 120) {
                    isPlayend = false;
                } else if (msg.what == 98) {
                    ToastUtils.showShort(MyActivityMix_EventIpcShowUpActivity.this, getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
                } else if (msg.what == 99) {
                    // timesec is the frame's second counter from callBackH264Data. The label shows
                    // timesec + 1, so timesec 59 renders as 00:01:00, while the seek bar gets the
                    // raw 59.
                    int timesec = bundle.getInt("timesec");
                    if (nowTime != null) {
                        // Only redraws when the second changes, because progress messages can
                        // arrive more than once for the same second.
                        if (timeseclast != timesec) {
                            String texttime = secToTime(timesec + 1);
                            LogHelper.d("ddd", "  timesec =" + timesec + "ss = texttime =" + texttime);
                            timeseclast = timesec;
                            nowTime.setText(texttime + "");
                            mSeekBar.setProgress(timesec);
                            progress.setVisibility(View.GONE);
                            currentseek = timesec;
                        }
                    }
                } else if (msg.what == 797) {
                    // Control results forwarded by callBack_PlayBackControlResult; paramType picks
                    // the action and result is read but not branched on.
                    int paramType = bundle.getInt("paramType");
                    int result = bundle.getInt("result");
                    switch (paramType) {
                        case 16:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_START");
                            // On the start result, cancels the 5-second no-recording check and
                            // switches to Playing only if not already there, so the button is not
                            // redrawn needlessly.
                            if (mMediaState != MediaState.Playing) {
                                removeCallbacks(runnableRef);
                                mMediaState = MediaState.Playing;
                                refreshPauseBtn();
                            }
                            break;
                        case 7:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_END");

                            // Marks the recording as finished so countback stops issuing pause and
                            // resume requests.
                            isPlayend = true;

                            break;
                        case 6:
                            mMediaState = MediaState.Playing;
                            refreshPauseBtn();
                            break;

                        case 1:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_STOP");
                            break;
                    }
                } else if (msg.what == 222) {//设置自动旋转
                    // Posted 300 ms after a user-driven return to portrait; clearing hasClick and
                    // going back to sensor orientation lets the device rotate freely again once
                    // the portrait layout has settled.
                    hasClick = false;
                    MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Video surface found in the current layout by setMonitor; it is replaced on every rotation
     * and set to null by quit.
     */
    private GLView monitor = null;
    private int mPlaybackChannel = -1;
    private MyHandler mHandler;
    /**
     * Holds one of the MediaState values (1 Playing, 2 Pause, 3 Stop); it decides the pause button
     * icon and what rotation and resume restore.
     */
    private int mMediaState = MediaState.Stop;
    private DeviceInfo deviceInfo;
    private EventInfo selectedEvent;
    private boolean replayseek = false;
    /**
     * Posted 5 seconds after playback starts. If by then no playback channel is set and the state
     * is not Playing, the state becomes 0, which matches no MediaState value, so refreshPauseBtn
     * shows the play icon and a toast reports that no recording was obtained.
     */
    private Runnable runnableRef = new Runnable() {
        @Override
        public void run() {
            if (mPlaybackChannel < 0 && mMediaState != MediaState.Playing) {
                mMediaState = 0;// 中断放像
                ToastUtils.showShort(MyActivityMix_EventIpcShowUpActivity.this, R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);
            }
            refreshPauseBtn();
        }
    };
    int NextSeek = 0;
    private int mCameraChannel = -1;
    private boolean isShowOne;
    /**
     * Opens the filter popup, posted 500 ms after onCreate so the anchor view has been laid out;
     * skipped if the anchor was never bound.
     */
    private Runnable ShowPopuScreen = new Runnable() {
        @Override
        public void run() {
            if (rightImg != null) {
                showScreenEventWindow();
            }
        }
    };
    Bitmap[] arrayOfBitmap = new Bitmap[2];

    boolean isIframe = false;

    int[] width = new int[1];
    int[] height = new int[1];
    Bitmap bitmap = null;

    int frameCounter = 0;
    private AudioPlayer audioPlayer = null;

    private CustomBuffer AudioBuffer = null;


    Boolean IsmVoiceComeFromDev;

    /**
     * pauseCount is the count level at which the last pause or resume was sent; dirCount counts
     * how many qualifying readings have arrived since.
     */
    int pauseCount = 0;
    int dirCount = 0;
    private boolean mIsRecording = false;

    /**
     * Releases the decoder and clears bInitH264 so a later SCDecoding call would build a fresh
     * one.
     */
    @Override
    protected void onDestroy() {
        dimssPopupWindow(mScreenEventWindow);
        if (SDecoder != null) {
            SDecoder.release();
            SDecoder = null;
        }
        bInitH264 = false;
        super.onDestroy();
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    /**
     * Once initView has run (isFirst is false) and the handler exists, the popup is opened right
     * away with the new camera-list setting.
     */
    public void setIsShowOne(boolean isShowOne) {
        this.isShowOne = isShowOne;
        if (isFirst == false) {
            if (rightImg != null && mHandler != null) {
                showScreenEventWindow();
            }
        }
    }

    public static MyActivityMix_EventIpcShowUpActivity getInstance() {
        LogHelper.i("IOTCamera", "====into  eventDeviceFragment camera====");
        if (eventDeviceFragment == null) {
            eventDeviceFragment = new MyActivityMix_EventIpcShowUpActivity();
        }
        return eventDeviceFragment;
    }


    /**
     * Inflates the portrait layout, resolves the device from the intent's UID, registers for
     * callbacks, prepares audio, then binds views and locks portrait.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_fragment_screening_event, null);
        setContentView(view);
        isFirstEnter = true;
        Bundle bundle = getIntent().getExtras();
        // With no extras the UID is empty and isShowOne is set, so the filter popup lets the user
        // choose the camera and message 1001 supplies the UID.
        if (bundle != null) {
            uid = bundle.getString("dev_uid");
        } else {
            uid = "";
            isShowOne = true;
        }
        LogHelper.v("test", "dev_uid= " + uid);
        mUid = uid;
        // Case-insensitive match of the UID against MainCameraFragment.DeviceList; the first match
        // supplies deviceInfo and its channel. With no match deviceInfo stays null and
        // searchEventList returns early.
        if (deviceInfo == null) {
            if (null != mUid && !StringUtils.isEmpty(mUid)) {
                for (DeviceInfo info : MainCameraFragment.DeviceList) {
                    if (mUid.equalsIgnoreCase(info.UID)) {
                        deviceInfo = info;
                        mCameraChannel = deviceInfo.channelIndex;
                        break;
                    }
                }
            }
        }
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);

        handler.postDelayed(ShowPopuScreen, 500);
        // The buffer is created before the player, which is built around it and plays whatever
        // callBackAudioData queues into it.
        AudioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(AudioBuffer);
        LogHelper.v("SAvEvent", "oncreate  mMediaState =" + mMediaState);
        initView();
        MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Binds views for whichever layout is currently set; it is called again after every
     * setContentView on rotation, so every view field points at the current layout only after this
     * runs.
     */
    private void initView() {




        // The portrait layout holds the event list and its summary views as well as the playback
        // controls; the landscape branch binds only the playback controls and title.
        if (!isLandScape) {
            listprogress = (ProgressBar) findViewById(R.id.listprogress);
            listprogress.setVisibility(View.GONE);

            // A new MyHandler is created on every portrait bind; showScreenEventWindow and
            // callBackRecordFileSearchResult use whichever instance is current.
            mHandler = new MyHandler();

            back = (ImageView) findViewById(R.id.back);
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            back.setVisibility(View.VISIBLE);

            event_no_tip_ll = (LinearLayout) findViewById(R.id.event_no_tip_ll);
            event_no_tip_ll.setVisibility(View.GONE);
            title = (TextView) findViewById(com.libs.R.id.title);
            title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));

            rightImg = (ImageView) findViewById(R.id.right_image2);
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(R.drawable.image_findmycamera_selector_screening_event);
            rightImg.setOnClickListener(this);

            snapShotIcon = (ImageView) findViewById(R.id.right_image);
            snapShotIcon.setImageResource(R.drawable.image_findmycamera_selector_live_camera_img);
            snapShotIcon.setVisibility(View.VISIBLE);
            snapShotIcon.setOnClickListener(this);
            // The snapshot button starts hidden and is shown only while a recording is on screen
            // (onItemClick, fillData2), and quit hides it again.
            snapShotIcon.setVisibility(View.GONE);
            findViewById(R.id.left_ll).setOnClickListener(this);

            ll_event_count = (LinearLayout) findViewById(R.id.ll_event_count);
            tv_event_searchtime = (TextView) findViewById(R.id.tv_event_searchtime);
            tv_event_count = (TextView) findViewById(R.id.tv_event_count);

            lvEventList = (ListView) findViewById(R.id.lstEventList);
            mAdapter = new EventAdapter(this, list);
            lvEventList.setAdapter(mAdapter);
            lvEventList.setOnItemClickListener(this);


            nowTime = (TextView) findViewById(R.id.nowTime);
            totalTime = (TextView) findViewById(R.id.totalTime);
            mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
            progress = (ProgressBar) findViewById(R.id.progress);
            // event_timelength is still 0 before any event is chosen, so the bar has no range
            // until onItemClick or fillData2 sets it.
            mSeekBar.setMax(event_timelength);
            pause = (ImageView) findViewById(R.id.pause);
            close_palyback = (ImageView) findViewById(R.id.close_palyback);
            monitorLayout = (FrameLayout) findViewById(R.id.monitorLayout);


            iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
            iv_full_screen.setOnClickListener(this);
            // Marks the first bind as done; setIsShowOne uses this to decide whether it can open
            // the popup immediately.
            isFirst = false;
        }

        if (isLandScape) {
            isFirstEnter = false;
            back = (ImageView) findViewById(R.id.back);
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            back.setVisibility(View.VISIBLE);
            title = (TextView) findViewById(com.libs.R.id.title);
            title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));
            findViewById(R.id.left_ll).setOnClickListener(this);

            live_title = (RelativeLayout) findViewById(R.id.live_title);
            // mutate() gives this view its own copy of the background drawable, so the alpha of 58
            // out of 255 does not change other views that share the same drawable.
            live_title.getBackground().mutate().setAlpha(58);
            progress = (ProgressBar) findViewById(R.id.progress);
            nowTime = (TextView) findViewById(R.id.nowTime);
            totalTime = (TextView) findViewById(R.id.totalTime);
            mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
            mSeekBar.setMax(event_timelength);

            pause = (ImageView) findViewById(R.id.pause);
            iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
            iv_full_screen.setOnClickListener(this);
        }


    }


    /**
     * Handles search-related messages: a filter request (1001), search progress and end (793),
     * session status (0, 2) and summary refreshes (3 to 8, excluding 7).
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    Bundle data = msg.getData();
                    mStartTime = data.getLong("startTime");
                    mEndTime = data.getLong("endTime");
                    // In multi-camera mode the UID comes from the popup; otherwise the UID this
                    // screen was opened with is reused.
                    if (isShowOne) {
                        mUid = data.getString("deviceUid");
                    } else {
                        mUid = uid;
                    }

                    mEventType = data.getInt("eventType");

                    // deviceInfo is cleared before the lookup so a UID with no match leaves it
                    // null, which makes searchEventList skip the search.
                    deviceInfo = null;
                    if (deviceInfo == null) {
                        if (null != mUid && !StringUtils.isEmpty(mUid)) {
                            for (DeviceInfo info : MainCameraFragment.DeviceList) {
                                if (mUid.equalsIgnoreCase(info.UID)) {
                                    deviceInfo = info;
                                    // The matched device's event counter is reset before each new
                                    // search.
                                    deviceInfo.resetEventCount();
                                    mCameraChannel = deviceInfo.channelIndex;
                                    break;
                                }
                            }
                        }
                    }

                    // Hides the summary, the empty tip and the popup before the search starts; the
                    // search then fills the list and shows the summary again.
                    ll_event_count.setVisibility(View.GONE);
                    event_no_tip_ll.setVisibility(View.GONE);
                    dimssPopupWindow(mScreenEventWindow);
                    searchEventList(mStartTime, mEndTime, mEventType);
                    break;
                // Each of these codes redraws the summary from the current list and the current
                // range without touching the list contents.
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                    ll_event_count.setVisibility(View.VISIBLE);
                    setNoEventTip();
                    tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                    tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                    mAdapter.notifyDataSetChanged();
                    break;


                // For the status values listed below, shows the connection-failure toast and tears
                // playback down through quit; other values are ignored.
                case 0:
                    Bundle bundle = msg.getData();
                    int iMsgParam = bundle.getInt(STR_MSG_PARAM);
                    switch (iMsgParam) {
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            Toast.makeText(MyActivityMix_EventIpcShowUpActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
                            quit();
                            break;

                        default:
                            break;
                    }
                    break;
                // Only session channel 0 refreshes the summary; other channels are ignored.
                case 2:
                    bundle = msg.getData();
                    int sessionChannel = bundle.getInt("sessionChannel");

                    if (sessionChannel == 0) {
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                        tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

                // 录像文件搜索结果
                case 793:
                    // One message per search result; datein_sec carries the event start time in
                    // seconds, narrowed to int by callBackRecordFileSearchResult.
                    bundle = msg.getData();

                    int files = bundle.getInt("datein_sec");
                    int event = bundle.getInt("event");
                    int status = bundle.getInt("status");
                    int length = bundle.getInt("length");
                    int filesize = bundle.getInt("filesize");
                    int count = bundle.getInt("count");
                    int end = bundle.getInt("end");
                    LogHelper.v("SAvEvent", "index + var3size = " + files + "  ,status =" + status + " ,length = " + length
                            + " ,end = " + end + "    ,list.size() =" + list.size());

                    // A positive time with end == 0 is one more result to append. A positive time
                    // with end != 0 finishes the search without adding that result. A time of 0 or
                    // less is a terminal marker that also clears the searching flag and reports an
                    // empty result.
                    if (files > 0) {
                        if (end == 0) {
                            // length is narrowed to short and stored both through the constructor
                            // and as Mp4Time, which onItemClick later uses as the seek bar range
                            // in seconds.
                            EventInfo info = new EventInfo(event, files, status, (short) length, filesize);
                            info.Mp4Time = (short) length;
                            list.add(info);
                        } else {
                            // Results can arrive in any order, so they are sorted by EventInfo's
                            // own ordering once the end flag arrives.
                            Collections.sort(list);
                            ll_event_count.setVisibility(View.VISIBLE);
                            setNoEventTip();
                            tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
                            tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                            mAdapter.notifyDataSetChanged();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        // Terminal marker: the same sort and summary as above, plus clearing
                        // mIsSearchingEvent so the 15-second fallback in searchEventList does
                        // nothing.
                        Collections.sort(list);
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
                        tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                        mAdapter.notifyDataSetChanged();
                        mIsSearchingEvent = false;
                        if (list.size() == 0) {
                            ToastUtils.showShort(MyActivityMix_EventIpcShowUpActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds a new popup on every call, seeded with the current time range and mHandler so the
     * user's choice comes back as message 1001, and shows it below the filter icon.
     */
    public void showScreenEventWindow() {
        mScreenEventWindow = new PopIpcEventScreening(MyActivityMix_EventIpcShowUpActivity.this,
                rightImg, mHandler, mStartTime, mEndTime);
        mScreenEventWindow.showAsDropDown(rightImg, 0, 0);
        mScreenEventWindow.setIsShwoCameraList(isShowOne);
    }

    /**
     * Scales by screen density and adds 0.5 before truncating to round; at density 2.0, 10.3
     * becomes (int) 21.1 = 21.
     */
    public int Dp2Px(float px) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (px * scale + 0.5f);
    }

    /**
     * Shows the empty-state tip when list is empty or null; the list spinner is hidden in both
     * cases because the search has reported back.
     */
    private void setNoEventTip() {
        if (list != null && list.size() > 0) {
            event_no_tip_ll.setVisibility(View.GONE);
            listprogress.setVisibility(View.GONE);
        } else {
            event_no_tip_ll.setVisibility(View.VISIBLE);
            listprogress.setVisibility(View.GONE);
        }
    }

    private void dimssPopupWindow(PopupWindow pw) {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }

    /**
     * Handles the full-screen toggle, back arrow, snapshot and filter buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_full_screen://全屏按钮
                // Only the requested orientation changes here; the layout swap happens in
                // onConfigurationChanged when the system reports the new orientation.
                System.gc();
                if (isLandScape) {
                    isLandScape = false;
                    // hasClick records that portrait was chosen by the user, so fillData2 keeps
                    // portrait briefly and only restores sensor rotation through message 222.
                    hasClick = true;
                    MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (!isLandScape) {
                    isLandScape = true;
                    MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;

            case R.id.left_ll:
                // In landscape the back arrow first returns to portrait; only in portrait does it
                // stop playback and close the screen.
                if (isLandScape) {
                    isLandScape = false;
                    hasClick = true;
                    MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }

                quit();
                finish();
                break;

            case R.id.right_image:
                // Grabs the last frame drawn by the monitor and saves it; handler receives the
                // save result, and message 98 shows the saved toast. monitor must be set, which
                // holds while the snapshot button is visible.
                bitmap = monitor.getLastPlayingView();
                new SavePhoto(bitmap, deviceInfo, this, handler).savePhotoToSystem();

                break;

            case R.id.right_image2:
                // Cancels the delayed automatic popup so a tap before 500 ms does not open it
                // twice.
                handler.removeCallbacks(ShowPopuScreen);
                showScreenEventWindow();

                break;

            default:
                break;
        }
    }


    private void setScreen() {
        MyActivityMix_PlayBackLandscapeActivity.deviceInfo = deviceInfo;
        MyActivityMix_PlayBackLandscapeActivity.mEventInfo = selectedEvent;
        MyActivityMix_PlayBackLandscapeActivity.mMediaState = mMediaState;
        MyActivityMix_PlayBackLandscapeActivity.mUid = this.mUid;
        LogHelper.v("SAvEvent", " mMediaState = " + mMediaState);
        Intent intent = new Intent(this, MyActivityMix_PlayBackLandscapeActivity.class);
        startActivity(intent);
    }

    /**
     * Starts playback of the tapped event: it checks preconditions, marks the row selected, sizes
     * the progress bar, binds the monitor, then asks the device to stream from the event's start
     * time and starts audio.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The offline toast is only a warning; the deviceInfo.online check below is what actually
        // blocks playback.
        if (deviceInfo != null) {
            if (deviceInfo.connectionStatus != 2) {
                showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
            }
        }
        isFirstEnter = false;
        if (list.size() == 0 || list.size() < position || isPlayClick) return;
        // Example: a tap accepted at 10.0 s makes a tap at 10.6 s return early, while one at 11.2
        // s is accepted and becomes the new LastClickTime.
        ThisClickTime = System.currentTimeMillis();//连按一秒有效
        if (ThisClickTime - LastClickTime < 1 * 1000) {
            return;
        } else {
            LastClickTime = ThisClickTime;
        }
        // The previous row's highlight is cleared before the new position is validated, so an
        // early return below can leave no row highlighted.
        if (poslast >= 0) {
            ((EventInfo) list.get(poslast)).isselect = false;
        }
        if (position < 0 || deviceInfo == null) {
            return;
        }
        if (deviceInfo.online) {
            ll_event_count.setVisibility(View.GONE);
            monitorLayout.setVisibility(View.VISIBLE);
            snapShotIcon.setVisibility(View.VISIBLE);

            poslast = position;
            // mEvtTime2 is the event start in seconds and is the key for every later start, seek,
            // pause and stop request; Mp4Time sets the bar length in seconds.
            selectedEvent = (EventInfo) list.get(position);
            mEvtTime2 = selectedEvent.eventStartTime;
            event_timelength = selectedEvent.Mp4Time;
            selectedEvent.isselect = true;
            mSeekBar.setMax(event_timelength);
            totalTime.setText(secToTime(event_timelength));
            setMonitor();
            setUpBottomView();
            // When a recording is already playing, waits 100 ms before asking for the new one;
            // this blocks the UI thread for that time.
            if (mMediaState == MediaState.Playing) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The count callback is registered right after the start request, so countback can
            // throttle this stream from its first frames.
            CPPPPIPCChannelManagement.getInstance().StartPlayBack(mUid, mEvtTime2);
            CPPPPIPCChannelManagement.getInstance().setgetCountBack(this);

            StartAudio();
            mMediaState = MediaState.Playing;
            audioPlayer.Stop = false;
            CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
            // Arms the 5-second no-recording check, which message 797 with paramType 16 cancels.
            handler.postDelayed(runnableRef, 5000);
            refreshPauseBtn();
            mAdapter.notifyDataSetChanged();

            // Sensor rotation is enabled only once something is playing, so the user can turn the
            // phone to go full screen; message 120 clears the end flag after the same 5 seconds.
            MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            handler.sendEmptyMessageDelayed(120, 5000);
        }
    }


    /**
     * Synchronized so that stop requests from the back key, the close button and the
     * connection-failure message do not interleave.
     */
    private synchronized void quit() {
        LogHelper.v("SAvEvent", "quit = true");

        // mEvtTime2 is 0 until an event has been played, so there is no stream to stop before
        // that.
        if (mEvtTime2 != 0) {
            StopAudio();
            CPPPPIPCChannelManagement.getInstance().StopPlayBack(mUid, mEvtTime2);
        }

        // Detaching before nulling stops the view from drawing frames of the recording that is
        // ending.
        if (monitor != null) {
            monitor.deattachCamera();
            monitor = null;
        }

        LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");
        // Restores the list view: the video area is hidden and the search summary is shown again.
        monitorLayout.setVisibility(View.GONE);
        ll_event_count.setVisibility(View.VISIBLE);
        snapShotIcon.setVisibility(View.GONE);

    }

    /**
     * Redraws the duration and the button, re-registers for callbacks (onPause removed the
     * registration), and asks the device to resume if playback was running.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogHelper.v("SAvEvent", "onResume  mMediaState =" + mMediaState);

        totalTime.setText(secToTime(event_timelength));
        refreshPauseBtn();
        if (null != CPPPPIPCChannelManagement.getInstance()) {
            CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<>(this).get());
        }

        // Only a Playing state is resumed on the device; a user pause stays paused.
        if (mMediaState == MediaState.Playing) {
            setResumePlay();

        }

        audioPlayer.Stop = false;
        handler.sendEmptyMessage(121);
    }

    /**
     * Mutes audio and unregisters so frames arriving in the background are not handled by this
     * screen.
     */
    @Override
    protected void onPause() {
        audioPlayer.Stop = true;
        CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        LogHelper.v("SAvEvent", "onPause  mMediaState =" + mMediaState);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Spinner shown during a search; both completion branches of message 793 dismiss it, and
     * touches outside do not close it.
     */
    public void showDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Resets the list, the day-header map and the selection, then requests events between the two
     * bounds. Bounds arrive in milliseconds and are divided by 1000 because the device request
     * takes seconds; with no device resolved nothing is sent.
     */
    private void searchEventList(long starttime, long endtime, int eventType) {
        if (deviceInfo == null) {
            return;
        }

        list.clear();
        dateMap.clear();
        poslast = -1;
        mAdapter.notifyDataSetChanged();
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();

        calStart.setTimeInMillis(starttime);
        calEnd.setTimeInMillis(endtime);

        starttime = calStart.getTimeInMillis();
        endtime = calEnd.getTimeInMillis();

        // The trailing 0 is passed through unchanged to the channel manager's event-list request.
        CPPPPIPCChannelManagement.getInstance().GetEventList(mUid, starttime / 1000, endtime / 1000, eventType, 0);
        showDialog();
        mIsSearchingEvent = true;
        // Fallback after 15 seconds: if no terminal result cleared the searching flag, the summary
        // shows whatever has arrived so far. The spinner dialog is not dismissed here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsSearchingEvent) {
                    ll_event_count.setVisibility(View.VISIBLE);
                    setNoEventTip();
                    tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                    tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                }
            }
        }, 15000);

    }

    private static String getLocalTime(long timetick, boolean isSubMonth) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
        calendar.setTimeInMillis(timetick);
        SimpleDateFormat format = new SimpleDateFormat();
        format.setTimeZone(TimeZone.getDefault());
        if (isSubMonth == true) {
            calendar.add(Calendar.MONTH, -1);
        }

        return format.format(calendar.getTime());
    }

    /**
     * The pause icon is shown only while Playing; Pause, Stop and any other value show the play
     * icon.
     */
    private void refreshPauseBtn() {
        if (mMediaState == MediaState.Playing) {
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
        } else {
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);
        }
    }

    /**
     * Resets the bar range and rebinds the seek, pause and close listeners to the current views;
     * it runs after each selection and each rotation because the views are recreated.
     */
    private void setUpBottomView() {
        progress.setVisibility(View.VISIBLE);

        mSeekBar.setMax(event_timelength);
        // Seeking is sent only when the drag ends, not on every progress change, so the device
        // gets one request per drag.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                MyActivityMix_EventIpcShowUpActivity.this.progress.setVisibility(View.VISIBLE);
                // The target is the event start plus the bar position, both in seconds; dragging
                // to 30 on an event starting at T requests T + 30, and the offset 30 is passed as
                // well.
                CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mUid, mEvtTime2 + progress, progress);
                // Audio queued before the seek belongs to the old position, so the player and its
                // buffer are emptied; decodeLost is also raised.
                audioPlayer.ClearAudioPlayer();
                AudioBuffer.ClearAll();
                decodeLost = true;
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles between Playing and Pause and tells the channel manager to stop or
                // resume delivery; in the Stop state a tap changes nothing.
                if (mMediaState == MediaState.Playing) {
                    mMediaState = MediaState.Pause;
                    audioPlayer.Stop = true;
                    CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
                } else if (mMediaState == MediaState.Pause) {
                    mMediaState = MediaState.Playing;
                    audioPlayer.Stop = false;
                    CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
                }
                refreshPauseBtn();
            }
        });
        // Closing playback forces portrait and marks it as user-chosen before quit restores the
        // list.
        close_palyback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                hasClick = true;
                isLandScape = false;
                quit();
            }
        });

    }

    /**
     * Formats seconds as HH:MM:SS. Example: 3725 gives minute 62, which is 60 or more, so hour =
     * 1, minute = 2, second = 3725 − 3600 − 120 = 5, giving 01:02:05; 59 gives 00:00:59.
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input shows 00:00:00.
        if (time <= 0) return "00:00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // From 100 hours (360000 seconds) upward the result falls back to 00:00:00 so the
                // hour field keeps two digits.
                if (hour > 99)
                    return "00:00:00";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes 07; 10 and above, and negative numbers, are
     * returned as they are, so −3 stays −3.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Stop is 3, Playing 1 and Pause 2; code compares mMediaState against these fields.
     */
    private static class MediaState {
        static int Stop = 3;
        static int Playing = 1;
        static int Pause = 2;
    }

    /**
     * Binds each event to a row with an optional day header, its type name, the device's nickname,
     * its full time and a highlight for the selected row.
     */
    private class EventAdapter extends BaseAdapter {
        private Context context;
        private List<EventInfo> events;

        public EventAdapter(Context ctx, List<EventInfo> evts) {
            context = ctx;
            events = evts;
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Object getItem(int position) {
            return events.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through a ViewHolder stored as the view tag, so findViewById runs only
         * when a row is first inflated.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_item_event_list, null);
                holder.ll_event_title = (LinearLayout) view.findViewById(R.id.ll_event_title);
                holder.tv_event_day = (TextView) view.findViewById(R.id.tv_event_day);
                holder.tv_event_weekday = (TextView) view.findViewById(R.id.tv_event_weekday);
                holder.tv_event_name = (TextView) view.findViewById(R.id.tv_event_name);
                holder.tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
                holder.tv_event_time = (TextView) view.findViewById(R.id.tv_event_time);
                holder.imgview_background = (ImageView) view.findViewById(R.id.imgview_background);
                holder.downloadfile_img = (ImageView) view.findViewById(R.id.downloadfile_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            EventInfo info = events.get(i);
            // eventStartTime is in seconds, so it is multiplied by 1000 for the millisecond
            // formatter; the long literal keeps the product from overflowing int.
            String EventTime = DateUtils.getStringTime(info.eventStartTime * 1000L, "yyyy-MM-dd HH:mm:ss");
            // The first 10 characters of the yyyy-MM-dd HH:mm:ss text are the day part used to
            // group rows.
            String con = EventTime.substring(0, 10);
            // dateMap maps a row position to the day whose header it shows. Whichever row of a day
            // is bound first claims the header; later rows of that day hide it unless they are the
            // claimed position. If rows 0 and 1 share day D and row 2 has day E, rows 0 and 2 show
            // headers and row 1 does not.
            if (!dateMap.containsValue(con)) {
                holder.ll_event_title.setVisibility(View.VISIBLE);
                holder.tv_event_day.setText(con);
                dateMap.put(i, con);
            } else {
                if (dateMap.containsKey(i)) {
                    holder.ll_event_title.setVisibility(View.VISIBLE);
                    holder.tv_event_day.setText(con);
                } else {
                    holder.ll_event_title.setVisibility(View.GONE);
                }
            }
            // isselect is set by onItemClick and fillData2 and cleared when another row is chosen,
            // so only the playing row is highlighted after notifyDataSetChanged.
            if (info.isselect) {
                holder.imgview_background.setVisibility(View.VISIBLE);
            } else {
                holder.imgview_background.setVisibility(View.GONE);
            }
            holder.tv_event_name.setText(MessageUtils.getRecordEventType(context, info.eventType, false));
            // Every row shows the nickname of the single device being searched, so deviceInfo must
            // be set whenever the list has rows.
            holder.tv_device_name.setText(deviceInfo.nickName);
            holder.tv_event_time.setText(EventTime);


            holder.downloadfile_img.setTag(i);
            holder.downloadfile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer position = (Integer) ((ImageView) v).getTag();

                }
            });
            return view;
        }

        class ViewHolder {
            LinearLayout ll_event_title;
            TextView tv_event_day;
            TextView tv_event_weekday;
            TextView tv_event_name;
            TextView tv_device_name;
            TextView tv_event_time;
            ImageView downloadfile_img;

            ImageView imgview_background;
        }
    }


    /**
     * Back in landscape only returns to portrait and consumes the key. In portrait it closes the
     * popup, stops playback and finishes the screen before passing the key on to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                LogHelper.d("", " *****************     onKeyDown =" + keyCode);
                if (isLandScape) {
                    isLandScape = false;
                    hasClick = true;
                    MyActivityMix_EventIpcShowUpActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                } else {
                    hasClick = true;
                    if (mScreenEventWindow != null) {
                        mScreenEventWindow.dismiss();
                    }
                    quit();
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void TimeTickback(int pauseTimeAdd) {
    }

    /**
     * Asks the device to hold the stream at the current event; countback uses this to throttle
     * delivery.
     */
    private void setPausePlay() {
        CPPPPIPCChannelManagement.getInstance().PausePlayPlayBack(mUid, mEvtTime2);
    }

    /**
     * Asks the device to continue the stream; used by countback and by onResume when playback was
     * running.
     */
    private void setResumePlay() {
        CPPPPIPCChannelManagement.getInstance().PauseResumePlayBack(mUid, mEvtTime2);
    }

    private boolean decodeLost = false;

    /**
     * Runs on the callback thread for every video frame; UI work goes through handler and decoding
     * happens here.
     */
    @Override
    //视频数据回调
    public void callBackH264Data(final String ddwNodeID, byte[] h264, int type, int size, int videoWidth, int securCount, int n, AVFrame avFrame) {
        // Frames are ignored unless this screen is the running activity according to
        // MainCameraFragment, so a screen in the background does not decode.
        if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) == false) return;
        LogHelper.v("SAvEvent", "onResume  callBackH264Data =" + ddwNodeID);
        // securCount is passed to the audio player on every frame through setSectongbu.
        if (audioPlayer != null) {
            audioPlayer.setSectongbu(securCount);
        }
        // Progress messages are limited to at most one per 1000 ms even though frames arrive many
        // times a second.
        timenow = System.currentTimeMillis();
        if (timenow - timelast >= 1000) {
            timelast = timenow;
            Bundle data = new Bundle();
            data.putInt("size", size);
            data.putInt("timesec", securCount);
            data.putInt("type", type);
            Message msg = new Message();
            msg.what = 99;
            msg.setData(data);
            handler.sendMessage(msg);
        }

        // The codec flag is taken from each frame, overriding the device capability that
        // setMonitor set, so decoding follows the actual stream.
        if (avFrame.isH265) {
            isH265 = true;
        } else {
            isH265 = false;
        }

        SCDecoding(ddwNodeID, h264, type, size, videoWidth, securCount, n);
    }

    /**
     * Runs on the callback thread; PCM frames are wrapped with a header and queued for
     * AudioPlayer.
     */
    @Override
    public void callBackAudioData(byte[] pcm, int size, int avChannel, long timestamp) {
        if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) == false)
            return;
        // Frames arriving while the player is not playing are dropped rather than queued.
        if (audioPlayer.isAudioPlaying() == false) return;
        CustomBufferHead head = new CustomBufferHead();
        CustomBufferData data = new CustomBufferData();
        head.length = size;
        head.sec = timestamp;
        head.startcode = AUDIO_BUFFER_START_CODE;
        data.head = head;
        data.data = pcm;
        // The audio channel number is stored in the header's nCodecId field.
        head.nCodecId = avChannel;
        AudioBuffer.addData(data);
    }

    /**
     * Empties the buffer before starting so audio from a previous recording is not played, then
     * starts the player and the device's audio thread for this UID.
     */
    protected void StartAudio() {
        LogHelper.i("onTouch", "button_say.StartAudio");
        synchronized (this) {
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
            audioPlayer.FileService(this);
            CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mUid);
        }
        IsmVoiceComeFromDev = true;
    }

    /**
     * Stops the player before emptying the buffer and stopping the device audio thread.
     */
    protected void StopAudio() {
        IsmVoiceComeFromDev = false;
        synchronized (this) {
            audioPlayer.AudioPlayStop();
            AudioBuffer.ClearAll();
            CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mUid);
        }
    }

    /**
     * Throttles the stream based on a count reported by the channel manager. Above 300 and rising
     * past pauseCount, or below 150 and falling under it, each reading adds to dirCount; on the
     * eleventh such reading the level is saved, dirCount is reset and a pause or resume is sent.
     * Between 150 and 300 nothing happens.
     */
    @Override
    public void countback(int count) {

        // Example: with pauseCount 0, eleven readings of 310 send one pause and set pauseCount to
        // 310; later pauses need readings above 310. dirCount is shared by both directions and is
        // not reset when the direction changes.
        if (count > 300) {
            if (count > pauseCount) {
                dirCount += 1;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (isPlayend == false) {
                        setPausePlay();
                    }
                }
            }

        } else if (count < 150) {
            // Resume works the same way: eleven readings below both 150 and pauseCount send a
            // resume, unless the recording has already ended.
            if (count < pauseCount) {
                dirCount += 1;
                if (dirCount > 10) {
                    pauseCount = count;
                    dirCount = 0;
                    if (isPlayend == false) {
                        setResumePlay();

                    }
                }
            }
        }
    }

    /**
     * Called in place of a restart only when the activity handles orientation changes itself. It
     * swaps the layout and rebinds views, then always rebinds the monitor.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape is always rebuilt. Portrait is rebuilt only if an event has been selected
        // (poslast is 0 or more), because fillData2 reads list at poslast.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogHelper.i("x2", "\u6a2a\u5c4f=================");
            isLandScape = true;
            setupViewInLandscapeLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && poslast >= 0) {
            LogHelper.i("x2", "\u7ad6\u5c4fxxxxxxxxxxxxxxxx");
            isLandScape = false;
            setupViewInPortraitLayout();
        }
        // setMonitor looks up the GLView in the current layout and reads deviceInfo, so both must
        // exist whenever the orientation changes.
        setMonitor();
    }

    /**
     * Rebuilds the portrait screen with the selected event still showing and restores the audio
     * and delivery state that matches mMediaState.
     */
    private void setupViewInPortraitLayout() {
        setContentView(R.layout.mylayout_m20210508_fragment_screening_event);
        initView();
        // Applies the same one-second tap debounce and clears the old highlight; since it updates
        // LastClickTime, a row tap within a second after rotating is ignored.
        conditionControler(position);
        // Reselects the row at poslast and rebinds the monitor and controls for it.
        fillData2();
        LogHelper.i("f6", "setupViewInPortraitLayout===" + mMediaState);
        // The device stream is not restarted; only the audio mute and the channel manager's stop
        // flag are set to match the saved state.
        if (mMediaState == MediaState.Playing) {
            audioPlayer.Stop = false;
            CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
            refreshPauseBtn();
        } else if (mMediaState == MediaState.Pause) {
            audioPlayer.Stop = true;
            CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
            // While paused, the device's last snapshot is kept in bitMap.
            bitMap = deviceInfo.getSnapshot();
            refreshPauseBtn();
        }
    }

    /**
     * Swaps to the landscape layout, which has only the video and controls, and rebinds them to
     * the playing event.
     */
    private void setupViewInLandscapeLayout() {
        setContentView(R.layout.mylayout_m20210508_activity_play_back_landscape);
        initView();
        // play() reads monitor before setMonitor rebinds it, so the view found by the previous
        // setMonitor call must still be set.
        play();
        if (mMediaState == MediaState.Playing) {
            audioPlayer.Stop = false;
            CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
            refreshPauseBtn();
        } else if (mMediaState == MediaState.Pause) {
            audioPlayer.Stop = true;
            CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
            bitMap = deviceInfo.getSnapshot();
            refreshPauseBtn();
        }
    }

    /**
     * Resizes and rebinds the controls for the selected event and re-registers for callbacks; with
     * no event selected it does nothing.
     */
    private void play() {
        if (selectedEvent != null) {
            mEvtTime2 = selectedEvent.eventStartTime;
            // Mp4Time is turned into little-endian bytes and read back as a short before being
            // widened to int for the bar length.
            event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time), 0);
            // Allows up to 3x zoom on the monitor.
            monitor.setMaxZoom(3.0f);
            totalTime.setText(secToTime(event_timelength));
            setUpBottomView();
            setMonitor();
            CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
        }
    }

    /**
     * Binds the GLView in the current layout to the device: install mode, initial snapshot frame,
     * orientation flag and digital zoom; deviceInfo must be non-null.
     */
    private void setMonitor() {
        monitor = (GLView) findViewById(R.id.monitorLayout1);
        // Sets the codec from the device capability as a starting value; callBackH264Data replaces
        // it with each frame's own flag.
        isH265 = deviceInfo.supportH265();
        // The handle is first set to handler and then replaced by mHandler at the end, so mHandler
        // is the one left in place.
        monitor.setHandle(handler);
        monitor.attachCamera(null, 5, deviceInfo);
        monitor.setVisibility(View.VISIBLE);
        monitor.setCameraPutModel(deviceInfo.getInstallmode());
        monitor.receiveFrameData(deviceInfo.getSnapshot());
        monitor.setIsHorizontal(isLandScape);
        monitor.setHandle(mHandler);
        // Digital zoom is allowed unless the device sets fgDisableDigitalZoom to 1.
        monitor.surportDigitalZoom = deviceInfo.fgDisableDigitalZoom != 1;
    }

    /**
     * Portrait counterpart of onItemClick's setup without sending a new start request; it runs
     * only for an online device, and poslast must be a valid index.
     */
    private void fillData2() {
        if (deviceInfo != null && deviceInfo.online) {
            ll_event_count.setVisibility(View.GONE);
            monitorLayout.setVisibility(View.VISIBLE);
            snapShotIcon.setVisibility(View.VISIBLE);
            // The highlight removed in conditionControler is set again on the same row here.
            selectedEvent = (EventInfo) list.get(poslast);
            mEvtTime2 = selectedEvent.eventStartTime;
            event_timelength = selectedEvent.Mp4Time;
            selectedEvent.isselect = true;
            mSeekBar.setMax(event_timelength);
            setMonitor();
            totalTime.setText(secToTime(event_timelength));
            if (selectedEvent != null) {
                mEvtTime2 = selectedEvent.eventStartTime;
                event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time), 0);
                totalTime.setText(secToTime(event_timelength));
                setUpBottomView();
                CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
            }
            // Without a user-chosen portrait, sensor rotation is restored at once; otherwise
            // message 222 restores it after 300 ms so the device does not rotate straight back to
            // landscape.
            if (!hasClick) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            if (hasClick) {
                handler.sendEmptyMessageDelayed(222, 300);
            }
        }
    }

    /**
     * Same guard and one-second debounce as onItemClick, but it only clears the previous highlight
     * and never starts playback.
     */
    private void conditionControler(int position) {
        if (deviceInfo != null && list.size() != 0 && list.size() >= position && !isPlayClick) {
            ThisClickTime = System.currentTimeMillis();
            if (ThisClickTime - LastClickTime < 1000) {
                return;
            }
            LastClickTime = ThisClickTime;
            if (poslast >= 0) {
                ((EventInfo) list.get(poslast)).isselect = false;
            }
        }
    }

    @Override
    public void callBackGetSystemParamsResult(String devUid, int paramType, int result) {

    }

    @Override
    public void callBackSetSystemParamsResult(String devUid, int paramType, int result) {

    }

    @Override
    public void callBackGetWIFIList(String devUid, byte[] data, int count) {

    }

    @Override
    public void callBack433Data(String ddwNodeID, byte Data[], int DataLen, int Bit1Pulse, int Bit0Pulse, int HeadLowPulse, int HeadHighPulse, int PulseWidth, int Bit01Flag) {

    }

    /**
     * Forwards a playback control result from the callback thread to handler as message 797.
     */
    @Override
    //播放控制结果回调
    public void callBack_PlayBackControlResult(final String devUid, int paramType, int result) {
        // A fresh Message and Bundle per callback, so results arriving back to back do not
        // overwrite each other.
        Bundle data = new Bundle();
        data.putInt("paramType", paramType);
        data.putInt("result", result);
        Message msg = new Message();
        msg.what = 797;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Forwards each search result from the callback thread to mHandler as message 793, where list
     * is updated on the UI thread.
     */
    @Override
    public void callBackRecordFileSearchResult(String devUid, byte[] data, int count, long dateInSec, int event, int fileSize, int length, int end) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);
        // dateInSec is narrowed to int here; message 793 treats a value of 0 or less as the end of
        // the results.
        bundle.putInt("datein_sec", (int) dateInSec);
        bundle.putInt("event", event);
        bundle.putInt("filesize", fileSize);
        bundle.putInt("length", length);
        bundle.putInt("count", count);
        bundle.putInt("end", end);
        Message msg = new Message();
        msg.what = 793;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBackCameraParamNotify(String devUid, int resolution, int env_mode, int record_mode, int led_state, int db_val, int recordfilelen, int upload_interval) {

    }

    @Override
    public void CallBack_ProcessEventSensorReport(String ddwNodeID, byte data[], int type, int size, int db, int channel, int timestamp1, int timestamp2, int timestamp3) {

    }

    @Override
    public void callBack_PushEventData(String ddwNodeID, byte data[], int type, int size, int db, int channel, int timestamp1, int timestamp2, int timestamp3, int flag) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String tutkid, String devciename, int battery_flag, int devicestatus, int resolution, int capflag,
                                              int channel, int plugcount, int plugstatus, int videoqualitycnt, int recordmode, int recordtimelen, int audioinputmode,
                                              int audiooutputmode, int recordflag, int devtype, int lockflag, int defencecnt, int timestampflag, int sdcardstatus,
                                              int status, int videoPort, int myHomeCnt, int mask1, int mask2, int switchcnt, int wakevalue, int mjpegPort, int extraFlag) {

    }

    @Override
    public void callBackMessageNotify(String devUid, int notifyType, int param) {

    }

    @Override
    public void Callback_GetPresetList(String DevUid, int Count, boolean IsTrackAvall) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String DevUid, String GuardName, int Value, int Resule, int Count) {

    }

    @Override
    public void callback_presetAddSuccess(boolean status) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean status) {

    }

    @Override
    public void callback_presetReSuccess(boolean status) {

    }

    @Override
    public void playStartError(int errorCode) {

    }

    @Override
    public void callBaceVideoData(String devUid, byte[] data, int type, int size,
                                  int videoWidth, int securCount, int n) {

    }

    @Override
    public void callBackCameraAdvanceInfo(String devUid, String devName, String version,
                                          int value0, int value1, int value2, int value3, int value4, int value5,
                                          int value6, int value7, int value8, int value9, int value10,
                                          int value11, int value12, int value13, int value14, int value15,
                                          int value16, int value17, int value18, int value19, int value20,
                                          int value21, int value22, int value23, int value24, int value25,
                                          byte[] data, String text0, String text1, String text2, String text3,
                                          String text4, int status) {

    }

    @Override
    public void callBackCameraParamInfo(String devUid, String devName, String version,
                                        int value0, int value1, int value2, int value3, int value4, int value5,
                                        int value6, int value7, int value8, int value9, int value10, int value11) {

    }

    /**
     * Decoder for the playback stream; created lazily by SCDecoding and released in onDestroy.
     */
    SurfaceDecoder SDecoder = null;
    private boolean isH265;

    /**
     * Decodes one frame into the monitor, building the decoder first if needed. The fourth
     * argument receives the frame size from callBackH264Data.
     */
    private void SCDecoding(String ddwNodeID, byte[] data, int type, int camerachannel, int videoWidth, int securCount, int n) {

        // A decoder that exists while bInitH264 is false is released so a new one is prepared
        // below.
        if (bInitH264 == false && SDecoder != null) {
            SDecoder.release();
            SDecoder = null;

        }

        // Creating the decoder sets bInitH264, so the release above runs at most once per
        // initialisation.
        if (bInitH264 == false && SDecoder == null) {
            SDecoder = new SurfaceDecoder();
            if (SDecoder != null) {
                SDecoder.SoftDecoderPrePare();
                LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
            }
            bInitH264 = true;
        }

        // Frame type 1 is passed to the decoder as a key frame.
        boolean isIFrame = false;
        if (type == 1) {
            isIFrame = true;
        }
        // Second lazy creation in case the decoder is still missing at this point.
        if (null == SDecoder) {
            SDecoder = new SurfaceDecoder();
            if (SDecoder != null) {
                SDecoder.SoftDecoderPrePare();
                LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
            }
            bInitH264 = true;
        }
        if (SDecoder != null) {
            try {
                // Passes 4 for H.265 frames and 1 otherwise; decode errors are caught per frame so
                // one bad frame does not stop the stream.
                int result = SDecoder.decode(isH265 ? 4 : 1, 0, isIFrame, data, monitor);
                LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for  status:" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
