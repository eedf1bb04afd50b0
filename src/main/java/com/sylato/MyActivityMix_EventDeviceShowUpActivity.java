/*
 * Searches the recorded events of an NVR or of its child devices' SD cards, lists them grouped by
 * day, and plays back the event the user taps, in portrait or landscape. A device-select or
 * screening popup posts MSG_SEARCH_EVENT to mHandler, and searchEventList asks
 * CPPPPChannelManagement for the events. Each result comes back through the NvrSetting_Manager
 * callback as a 793 message that appends to ipc_list, and the final one sorts the list and fills
 * in the summary. Tapping an item starts playback for the current eventOrigin. callBackH264Data
 * then decodes frames into the shared bitmap field, and the handler draws them and moves the seek
 * bar, while callBackAudioData feeds AudioBuffer. Two handlers split the work: mHandler drives
 * search and list state, and handler drives playback state and reconnects.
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
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.MyActivityMix_EventDeviceFragment.EventInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NvrSetting_Manager;
import com.sylato.manager.Session_Manager;
import com.sylato.manager.callbackif.NvrSettingInterface;
import com.sylato.manager.callbackif.SessionManagerInterface;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.TimeLineUtil;
import com.sylato.util.ToastUtils;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.DeviceSelectPopupWindow;
import com.sylato.widget.PopEventScreening;
import com.wise.telravio7.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements PlayInterface so the channel manager delivers video, audio and playback-control
 * results here, and getCountBack so countback can pause and resume the stream. Most PlayInterface
 * methods have empty bodies.
 */
public class MyActivityMix_EventDeviceShowUpActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, BridgeService.PlayInterface, getCountBack {
    /**
     * Set only by getInstance, which creates an instance with new when none is stored.
     */
    public static MyActivityMix_EventDeviceShowUpActivity eventDeviceFragment;

    // 设备信息类
    private DeviceInfo mDeviceInfo = null;

    // 界面控件
    private ListView lvEventList;
    private SeekBar mSeekBar;
    private Monitor monitor = null;
    private ImageView close_palyback, pause, back, snapShotIcon;
    private RelativeLayout event_list_rel,
            title_rel, live_title;
    private LinearLayout ll_event_count, event_no_tip_ll;
    private TextView nowTime, totalTime, title,
            tv_event_count,
            tv_event_searchtime;
    private ProgressDialog progressDialog;
    private ProgressBar progress, listprogress;

    // 数据源
    private EventAdapter mAdapter;
    private PopEventScreening mScreenEventWindow;
    private DeviceSelectPopupWindow mScreenEventWindow2;

    // 变量
    private static final String STR_DID = "did";
    private static final String STR_MSG_PARAM = "msgparam";
    public static final int MSG_SEARCH_EVENT = 1001;
    /**
     * Written into the head of every audio chunk that callBackAudioData queues into AudioBuffer.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0xFF00FF;
    /**
     * searchEventList divides both bounds by 1000, so the device receives seconds. They are also
     * formatted as the "MM/dd/HH:mm~MM/dd/HH:mm" range in the summary bar.
     */
    private long mStartTime = 0; // 毫秒
    private long mEndTime = 0; // 毫秒
    private String mUid = "";
    private int mEventType = -1;
    private int searchEventList = -1;
    private int mCameraChannel = -1;
    private ImageButton iv_full_screen;
    private boolean isFirstEnter,hasClick ;

    /**
     * This value chooses which start, stop, seek, pause and resume calls are made throughout the
     * class. While it is still -1, before any search, none of those origin branches run.
     */
    private int eventOrigin = -1; // 1：NVR录像  2：NVR子设备SD卡录像
    public List<DeviceInfo> mSelected_ipc_list = new ArrayList<DeviceInfo>();
    private String selectDevMainUid = "";
    /**
     * The same list object is handed to EventAdapter. Changing it and then calling
     * notifyDataSetChanged redraws the list. It is cleared on every new search and appended to
     * from 793 messages.
     */
    public List<EventInfo> ipc_list = Collections
            .synchronizedList(new ArrayList<EventInfo>());
    private MyHandler mHandler;
    /**
     * Set to true when a search is sent and to false when its end marker arrives. The 15-second
     * fallback runnable in searchEventList checks it.
     */
    private Boolean mIsSearchingEvent = false;
    private final int SERACH_FINISH = 1111;
    private long timelast = System.currentTimeMillis();
    private boolean bInitH264;
    private int mPlaybackChannel = -1;
    private Bitmap bitMap;
    private String dateNowStr;
    private Map<Integer, String> dateMap = new HashMap<Integer, String>();
    private String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private String[] week2 = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday",};
    private String[] Month = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    private String[] Month2 = {"Jan. ", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec."};

    /**
     * Debounce timestamps shared by onItemClick and conditionControler. LastClickTime moves only
     * when a click is accepted.
     */
    long LastClickTime = 0;
    long ThisClickTime = 0;
    /**
     * Index of the selected event, or -1 for none. It is reset on each new search, and
     * onConfigurationChanged ignores portrait changes while it is negative.
     */
    int poslast = -1;
    private EventInfo currentEvent;
    private boolean isShowOne;
    private FrameLayout monitorLayout;
    private ImageView rightImg;
    private long timenow;
    private int event_timelength;
    /**
     * Only the values in MediaState are assigned, plus 0 from runnableRef. 0 matches none of them.
     */
    private int mMediaState = MediaState.Stop;
    int position;
    private boolean replayseek = false;
    private boolean isLandScape;
    /**
     * Set to true after a seek so frames are dropped until the next frame of type 1 arrives in
     * callBackH264Data.
     */
    private boolean decodeLost = false;
    private long mEvtTime2;
    private boolean isPlayClick = false;
    private int today_year;
    private int today_month;
    private int today_day;
    private boolean isFirst = true;
    /**
     * Blocks overlapping reconnect restarts. Message 409 clears it three seconds after a
     * successful reconnect.
     */
    private boolean reConing = false;
    private long timeseclast = 0;
    /**
     * Set by playback-control result 7 and cleared by message 120, which is posted five seconds
     * after an event starts. While it is true, countback neither pauses nor resumes.
     */
    private boolean isPlayend;

    /**
     * Dismisses the screening popup and releases the frame decoder before the activity is torn
     * down.
     */
    @Override
    protected void onDestroy(){
         dimssPopupWindow(mScreenEventWindow);
         SDecoder.release();
         super.onDestroy();
    }

    /**
     * Changes only uid. mUid, which the playback calls use, is set from uid once in onCreate and
     * later by searchEventList.
     */
    public void setUID(String uid) {
        this.uid = uid;
    }

    /**
     * Until initView has finished a portrait pass (isFirst still true), this only stores the flag.
     * Afterwards it reopens the screening window, but only if rightImg and mHandler, both created
     * by initView, exist.
     */
    public void setIsShowOne(boolean isShowOne) {
        this.isShowOne = isShowOne;
        if(isFirst)return;
        if(rightImg!=null && mHandler!=null)
        showScreenEventWindow();
    }

    /**
     * Returns the static instance, creating it with new when none is stored.
     */
    public static MyActivityMix_EventDeviceShowUpActivity getInstance() {
        LogHelper.i("IOTCamera", "====into  eventDeviceFragment camera====");
        if (null == eventDeviceFragment) {
            eventDeviceFragment = new MyActivityMix_EventDeviceShowUpActivity();
        }
        return eventDeviceFragment;
    }

    private String uid;
    public View view;

    /**
     * Reads the device UID, the NVR channel (default 0) and the conversion channel (default -1)
     * from the intent extras. Without extras, uid is empty and isShowOne is true. It then resolves
     * mDeviceInfo, registers for playback callbacks, schedules the device picker, builds the audio
     * pipeline and binds the portrait views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	view= LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_fragment_screening_event, null);
        setContentView(view);
        getHelper().initPower();
        isFirstEnter = true;
       	Bundle mbundle = getIntent().getExtras();

        if (mbundle != null) {
            uid = mbundle.getString("dev_uid");
			mNvrChannel = mbundle.getInt("nvrChannel", 0);
            nvrConversionChannel = mbundle.getInt("nvrConversionChannel", -1);

        } else {
            uid = "";
            this.isShowOne = true;
        }
        LogHelper.v("test", "dev_uid= "+uid);
        mUid = uid;


        // Finds the device whose UID matches mUid, ignoring case. If it has child devices and
        // mNvrChannel is above 0, the matching child is used. Otherwise the device itself is used.
        // If no child matches, mDeviceInfo stays null.
        if (mDeviceInfo == null && mUid != null && !StringUtils.isEmpty(mUid)) {

            for (DeviceInfo device : MainCameraFragment.DeviceList) {
                if (mUid.equalsIgnoreCase(device.UID)) {
                    List<DeviceInfo> childDevList = device.getNvrList();
                    if(childDevList!=null && childDevList.size()>0 && mNvrChannel>0){
                        for(int i=0;i<childDevList.size() ;i++){
                            // After the next check, tmpChannel always equals nvrConversionChannel.
                            // For example, mNvrChannel 2 with nvrConversionChannel 5 selects the
                            // child on channel 5, and mNvrChannel 3 with the default -1 looks for
                            // channel -1.
                            int tmpChannel = mNvrChannel;
                            //转换通道与当前通道不同时，以转换通道为准
                            if(nvrConversionChannel!=tmpChannel){
                                tmpChannel = nvrConversionChannel;
                            }
                            if(childDevList.get(i).getiChannel()== tmpChannel){
                                mDeviceInfo = childDevList.get(i);
                                break;
                            }
                        }
                    }else{
                        mDeviceInfo = device;
                    }
                    break;
                }
            }
        }
        // Routes video, audio and control callbacks to this activity. onPause clears the
        // registration and onResume sets it again.
        CPPPPChannelManagement.getInstance().setPlayInterface(this);

        // 延时弹出设备选择窗口
        handler.postDelayed(ShowPopuScreen,500);
        // The player reads from this buffer. StartAudio, StopAudio and a seek clear it, so stale
        // audio is never played after a jump.
        AudioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(AudioBuffer);
        LogHelper.v("SAvEvent", "oncreate  mMediaState ="+ mMediaState );

        // Must run before the adapter draws rows, because getView compares each event's day with
        // dateNowStr and today_year, today_month and today_day.
        getTimeLine();
        initView();

        // Playback later switches to SCREEN_ORIENTATION_SENSOR. Until an event plays, the screen
        // stays portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 初 始 化 时 间
     */
    public void getTimeLine() {

        // Captures today's date once as a yyyy-MM-dd string. The year is taken from its first four
        // characters, and month and day come from TimeLineUtil.
        Date curDate = new Date();
        Calendar c = Calendar.getInstance();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        dateNowStr = formatter.format(curDate);

        today_month = TimeLineUtil.getMonth(dateNowStr);
        today_day = TimeLineUtil.getDay(dateNowStr);
        today_year = Integer.parseInt(dateNowStr.substring(0, 4));

    }

    /**
     * Binds fields to whichever layout is current. The portrait pass binds the list, adapter,
     * popups' anchor and mHandler. The landscape pass binds only the title and playback controls,
     * and takes the monitor from R.id.monitorLayout instead of monitorLayout1. Fields it skips
     * keep their earlier values.
     */
    private void initView() {
        if(!isLandScape) {
            //隐藏搜索提示小窗口
            listprogress = (ProgressBar) findViewById(R.id.listprogress);
            listprogress.setVisibility(View.GONE);
            // A new MyHandler is made on every portrait pass. Popups and callbacks created
            // afterwards post to this newest instance.
            mHandler = new MyHandler();
            back = (ImageView) findViewById(R.id.back);
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(this);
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
            // Hidden until an event starts playing. onItemClick and fillData2 show it, and quit
            // and quit2 hide it.
            snapShotIcon.setVisibility(View.GONE);

            findViewById(R.id.left_ll).setOnClickListener(this);
            ll_event_count = (LinearLayout) findViewById(R.id.ll_event_count);
            tv_event_searchtime = (TextView)findViewById(R.id.tv_event_searchtime);
            tv_event_count = (TextView) findViewById(R.id.tv_event_count);
            lvEventList = (ListView) findViewById(R.id.lstEventList);
            // Every portrait pass creates a new adapter over the same ipc_list, so rotating does
            // not lose the loaded events.
            mAdapter = new EventAdapter(this, ipc_list);
            lvEventList.setAdapter(mAdapter);
			
			
            title_rel = (RelativeLayout) findViewById(R.id.title_rel);
            lvEventList.setOnItemClickListener(this);

            nowTime = (TextView) findViewById(R.id.nowTime);
            totalTime = (TextView) findViewById(R.id.totalTime);
            mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
            progress = (ProgressBar) findViewById(R.id.progress);
            monitor = (Monitor) findViewById(R.id.monitorLayout1);
            // event_timelength is 0 before any event is chosen, so the seek bar cannot move until
            // onItemClick sets its real length.
            mSeekBar.setMax(event_timelength);
            pause = (ImageView) findViewById(R.id.pause);
            close_palyback = (ImageView) findViewById(R.id.close_palyback);
            monitorLayout = (FrameLayout) findViewById(R.id.monitorLayout);

            iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);

            iv_full_screen.setOnClickListener(this);
            event_list_rel = (RelativeLayout) findViewById(R.id.event_list_rel);
            // Marks the portrait views as ready, which lets setIsShowOne reopen the screening
            // window.
            isFirst = false;
        }
        // Runs after setContentView has switched to the landscape layout, when only the playback
        // controls exist.
        if(isLandScape ){
            isFirstEnter = false;
                back = (ImageView) findViewById(R.id.back);
                back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
                back.setVisibility(View.VISIBLE);
                title = (TextView) findViewById(com.libs.R.id.title);
                title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));
                findViewById(R.id.left_ll).setOnClickListener(this);


            live_title = (RelativeLayout) findViewById(R.id.live_title);
            // mutate() gives this view its own drawable, so the alpha of 58 out of 255 does not
            // change other views that share the same background.
            live_title.getBackground().mutate().setAlpha(58);

            progress = (ProgressBar) findViewById(R.id.progress);

            nowTime = (TextView) findViewById(R.id.nowTime);
            totalTime = (TextView) findViewById(R.id.totalTime);
            mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
            monitor = (Monitor) findViewById(R.id.monitorLayout);
            mSeekBar.setMax(event_timelength);
            pause = (ImageView) findViewById(R.id.pause);
            iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
            iv_full_screen.setOnClickListener(this);
        }
    }

    /**
     * Builds a new PopEventScreening from the current time range, event type and origin, handing
     * it mHandler to post results to. The screen is forced to portrait while the popup shows. On
     * dismissal, rotation is re-enabled only if the player area is visible.
     */
    public void showScreenEventWindow() {
        mScreenEventWindow = new PopEventScreening(this,title_rel,mHandler,mStartTime, mEndTime, mEventType,eventOrigin);

        mScreenEventWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(monitorLayout.isShown())
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                 }
             }
             );
        // Called before showing; PopEventScreening's behavior for this call is not defined here.
        mScreenEventWindow.disSdCardPlane();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mScreenEventWindow.showAsDropDown(title_rel, 0, 0);
        mScreenEventWindow.setIsShwoCameraList(isShowOne);

    }

    /**
     * Rounds to the nearest pixel. At density 2.625, 10 dp gives 26.25 + 0.5 = 26.75, which
     * truncates to 26.
     */
    public int Dp2Px(float dp) {
        return (int)(dp*this.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the "no events" tip only for an empty list. The list spinner is hidden either way.
     */
    private void setNoEventTip(){
            if (ipc_list !=null && ipc_list.size() > 0) {
                event_no_tip_ll.setVisibility(View.GONE);
                listprogress.setVisibility(View.GONE);
            } else {
                event_no_tip_ll.setVisibility(View.VISIBLE);
                listprogress.setVisibility(View.GONE);
            }
    }

    /**
     * Safe to call with null or with a window that is already closed.
     */
    private void dimssPopupWindow(PopupWindow window) {
       if (window != null) {
            if (window.isShowing()) {
                window.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses the device picker, stops any playback and audio through quit, then closes
            // the screen.
            case R.id.back:
                dimssPopupWindow(mScreenEventWindow2);
                quit();
                finish();
                break;

            // Saves the current frame as a photo. The owner comes from the playing event's uid and
            // channel, and the save is skipped when that uid is empty.
            case R.id.right_image:

                DeviceInfo dev = new DeviceInfo();
                dev.UID = currentEvent.uid;
                dev.setiChannel(currentEvent.eventSubordinateChannel);
                if(StringUtils.isEmpty(dev.UID))return;

                // Passes the most recently decoded bitmap and the playback handler. That handler
                // shows the saved-photo toast on message 98.
                SavePhoto sp = new SavePhoto(bitmap, dev, this,handler);
                sp.savePhotoToSystem();
                break;

            // Opening the device picker calls quit first, so any running playback stops before a
            // new selection.
            case R.id.right_image2:
                if(mScreenEventWindow!=null){
                    mScreenEventWindow.dismissPopupWindow(mScreenEventWindow);
                }
                showDeviceSelectWindow();
                break;

            // In landscape, this returns to portrait and sets hasClick so fillData2 waits before
            // re-enabling rotation. In portrait, it stops playback and leaves.
            case R.id.left_ll:
                if (isLandScape) {
                    isLandScape = false;
                    hasClick = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    quit();
                    finish();
                }
                break;

            // Both branches return, so the trailing break is never reached. The actual layout swap
            // happens in onConfigurationChanged.
            case R.id.iv_full_screen: {
                System.gc();
                if (isLandScape) {
                    isLandScape = false;
                    hasClick = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
                if (!isLandScape) {
                    isLandScape = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    return;
                }
            }break;

            default:
                break;
        }
    }

    /**
     * Hands the device, event, media state and UID to the landscape activity through its static
     * fields, then starts it.
     */
    private void setScreen(){
        MyActivityMix_PlayBackLandscapeActivity.deviceInfo = mDeviceInfo;
        MyActivityMix_PlayBackLandscapeActivity.mEventInfo = currentEvent;
        MyActivityMix_PlayBackLandscapeActivity.mMediaState = mMediaState;
        MyActivityMix_PlayBackLandscapeActivity.mUid = this.mUid;
        LogHelper.v("SAvEvent", " mMediaState = "+mMediaState );
        Intent i = new Intent(this, MyActivityMix_PlayBackLandscapeActivity.class);
        startActivity(i);
    }

    /**
     * Starts playback of the tapped event. It checks for an online device and debounces taps,
     * marks the row selected, sizes the seek bar, starts the origin-specific stream and audio, and
     * arms a 5-second check that reports when playback did not begin.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {

        // Resolves the device from selectDevMainUid, the UID of the last device that
        // searchEventList put into the channel mask, rather than from the intent's UID.
        mDeviceInfo = MainCameraFragment.getexistDevice(selectDevMainUid);

        isFirstEnter = false;
        // Ignores taps on an empty list or at a position past its end.
        if(ipc_list.size()==0 || ipc_list.size()<pos)return;
        if(isPlayClick)return;
        ThisClickTime = System.currentTimeMillis();
        // Taps less than 1000 ms after the last accepted tap are dropped. For example, accepted at
        // 0 ms, ignored at 600 ms, accepted at 1200 ms.
        if(ThisClickTime - LastClickTime < 1000)return;
        LastClickTime = ThisClickTime;

        // The previous row's highlight is cleared before the device check. A tap rejected on the
        // next line still deselects it, and the list shows the change on its next redraw.
        if(poslast >= 0)
            ipc_list.get(poslast).isselect = false;
        // Requires a non-negative position and a known, online device.
        if(pos < 0 || mDeviceInfo == null || !mDeviceInfo.online)return;

        ll_event_count.setVisibility(View.GONE);
        monitorLayout.setVisibility(View.VISIBLE);
        snapShotIcon.setVisibility(View.VISIBLE);
        poslast = pos;
        currentEvent = ipc_list.get(pos);
        mEvtTime2 = currentEvent.eventStartTime;
        // Mp4Time is the event length in seconds. It becomes the seek bar maximum and the
        // total-time label, so seek positions are seconds from the event start.
        event_timelength = currentEvent.Mp4Time;
        ipc_list.get(pos).isselect = true;
        mSeekBar.setMax(event_timelength);
        if(monitor == null)
            monitor = (Monitor) findViewById(R.id.monitorLayout1);
        monitor.setMaxZoom(3.f);
        totalTime.setText(secToTime(event_timelength));
        setUpBottomView();
        // When another event is already playing, the UI thread waits 100 ms before the next start
        // request is sent.
        if(mMediaState == MediaState.Playing){

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();

            }
        }

        // Origin 1 plays from the NVR using the device UID and the event's subordinate channel.
        // Origin 2 plays the child's SD recording using mUid, the NVR channel and the child's
        // channel. Any other origin sends no start.
        if (eventOrigin == 1) {
            CPPPPChannelManagement.getInstance().StartPlayBackForNvr(mDeviceInfo.UID,
                    currentEvent.eventStartTime, currentEvent.eventSubordinateChannel);
        }
        else if (eventOrigin == 2) {
            CPPPPChannelManagement.getInstance().StartPlayBackForNvrChildSD(mUid,
                    currentEvent.eventStartTime, mNvrChannel,mDeviceInfo.getiChannel());
        }

        // Registers for countback so the stream can be paused and resumed as countback reports
        // values above 300 or below 150.
        CPPPPChannelManagement.getInstance().setgetCountBack(this);
        StartAudio(mDeviceInfo);


        EventInfo event = currentEvent;
        monitor.mEnableDither = true;
        if(mDeviceInfo != null) {
            // The device snapshot is shown until the first decoded frame replaces it.
            monitor.attachCamera(mDeviceInfo.getSnapshot());
        } else {
            monitor.attachCamera(null);
        }

        // Sets the state to playing and lifts the audio and playback stop flags before any control
        // result arrives.
        mMediaState = MediaState.Playing;
        audioPlayer.Stop = false;
        CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid,false);

        // Both fire 5 seconds after the start. runnableRef warns if playback never reached the
        // playing state, and message 120 clears isPlayend for the new event.
        handler.postDelayed(runnableRef,5000);
        refreshPauseBtn();
        mAdapter.notifyDataSetChanged();

        // Enables rotation, so turning the phone now switches between the portrait and landscape
        // layouts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        handler.sendEmptyMessageDelayed(120, 5000);
    }

    /**
     * runnableRef can set mMediaState to 0, which matches none of these. In that state the pause
     * button does nothing and refreshPauseBtn shows the play icon.
     */
    private static class MediaState {
        static int Playing = 1;
        static int Pause =2;
        static int Stop =3;
    }

    /**
     * Stops playback and hides the whole result area, both the player and the list. The monitor is
     * detached and nulled, and onItemClick looks it up again by id. Stop and audio calls are sent
     * only if an event has been started (mEvtTime2 nonzero) and a device is known.
     */
    private synchronized void quit() {

        LogHelper.v("SAvEvent", "quit = "+ true);

        if (monitor != null) {
            monitor.deattachCamera();
            monitor = null;
        }
        LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");

        // The stop call chosen by eventOrigin uses the NVR channel from the intent for both
        // origins.
        if ( mEvtTime2 != 0 && mDeviceInfo!=null) {
            if (mUid != null && mUid.length() > 0) {
                if (eventOrigin == 1) {
                    CPPPPChannelManagement.getInstance().StopPlayBackForNvr(mUid,mNvrChannel);
                }
                else if (eventOrigin == 2) {
                    CPPPPChannelManagement.getInstance().StopPlayBackForNvrChildSD(mUid, mNvrChannel);
                }
            }
            StopAudio();
        }

        // The list container is hidden too. A new search shows it again through MSG_SEARCH_EVENT.
        monitorLayout.setVisibility(View.GONE);
        ll_event_count.setVisibility(View.GONE);
        snapShotIcon.setVisibility(View.GONE);
        event_no_tip_ll.setVisibility(View.GONE);
        event_list_rel.setVisibility(View.GONE);
    }
    /**
     * Like quit, but it keeps the event list and brings back the count bar, so closing the player
     * returns to the search results. It also forces portrait.
     */
    private synchronized void quit2() {

        LogHelper.v("SAvEvent", "quit = "+ true);

        if (monitor != null) {
            monitor.deattachCamera();
            monitor = null;
        }
        LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");

        if ( mEvtTime2 != 0 && mDeviceInfo!=null) {
            if (mUid != null && mUid.length() > 0) {
                if (eventOrigin == 1) {
                    CPPPPChannelManagement.getInstance().StopPlayBackForNvr(mUid,mNvrChannel);
                }
                else if (eventOrigin == 2) {
                    CPPPPChannelManagement.getInstance().StopPlayBackForNvrChildSD(mUid, mNvrChannel);
                }
            }
            StopAudio();
        }

        monitorLayout.setVisibility(View.GONE);
        // Differs from quit here: the summary bar is shown again, and event_list_rel and the empty
        // tip are left as they are.
        ll_event_count.setVisibility(View.VISIBLE);
        snapShotIcon.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
     }


    /**
     * Re-attaches the monitor to the device snapshot and registers again for playback callbacks.
     * If the state was playing, it asks the device to resume. It also installs the search and
     * reconnect callbacks, replacing any set elsewhere, on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogHelper.v("SAvEvent", "onResume  mMediaState ="+ mMediaState );

        if( monitor!=null){
            monitor.setMaxZoom(3.f);
           }
        totalTime.setText(secToTime(event_timelength));

        getHelper().openPower();
        // The monitor is set up only if the current layout has one and a device has been resolved.
        if(mDeviceInfo!=null) {
            if (monitor != null) {
                monitor.setIsHorizontal(true);
                monitor.setHandle(mHandler);
                monitor.setMaxZoom(3.f);
                monitor.mEnableDither = true;
                monitor.attachCamera(mDeviceInfo.getSnapshot());
            }
         }
        refreshPauseBtn();
        CPPPPChannelManagement.getInstance().setPlayInterface(this);
        // Sends the origin-specific resume request, since onPause may have left the stream paused
        // on the device side.
        if(mMediaState == MediaState.Playing){
            setResumePlay();
        }
        audioPlayer.Stop = false;
        handler.sendEmptyMessage(121);
        // Only searchEventList is handled. The other NvrSetting callbacks have empty bodies on
        // this screen.
        NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface() {

            @Override
            public void setNvrTimeZone(boolean isSucc) {

            }

            @Override
            public void getNvrTimeZone(final int tzOffset, final int iDST,final int iDSTMode) {

            }

            @Override
            public void setConversionNvrChannelResult(final String UID, boolean isSuccess) {


            }

			
            @Override
            public void setNvrChildRecordType(boolean isSucc) {

            }

            // Packs each search result into a Bundle and posts it to mHandler as message 793, so
            // ipc_list is only changed on the handler's thread.
            @Override
            public void searchEventList(String uid,EventInfo event,boolean isFinish) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("end", isFinish);
                bundle.putString("uid",uid);
                bundle.putSerializable("EventInfo", event);
                Message msg = new Message();
                msg.what = 793;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void getNvrChildRecordType(int channel,int timelength, boolean flag) {
            }
        });

        // Of these callbacks, only reconnect handling has any effect here.
        Session_Manager.getInstance().setmCallback(new SessionManagerInterface() {

            @Override
            public void creatSessionChannel(boolean isSucc) {


            }

            @Override
            public void exitSessionChannel(boolean isSucc) {

            }

            @Override
            public void channelReCon(String uid,boolean isSucc) {

                // Reconnect events before a device is known, or for other UIDs, are ignored.
                if(mDeviceInfo == null || !mDeviceInfo.UID.equals(uid))return;
                if(reConing)return;
                // A successful reconnect restarts playback at the current seek position through
                // message 407 and releases the guard after 3 s with 409. A failure shows a toast
                // and closes the screen through 406.
                if(isSucc){
                    reConing = true;
                    handler.sendEmptyMessage(407);
                    handler.sendEmptyMessageDelayed(409,3000);
                }else{
                    handler.sendEmptyMessage(406);
                }
            }
        });
    }

    /**
     * Stops audio output and unregisters from both channel managers before the activity pauses, so
     * no callbacks arrive while it is hidden.
     */
    @Override
    protected void onPause() {
        audioPlayer.Stop = true;
        CPPPPChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        LogHelper.v("SAvEvent", "onPause  mMediaState ="+ mMediaState );
        getHelper().closePower();
        super.onPause();
    }

    @Override
    public void onStop() {
        System.out.println("on stop");
        super.onStop();
    }


    /**
     * Names up to two distinct event types, in the order they first appear, for the summary bar.
     * For types [A, B, C] the result is "A、B......", for [A, B] it is "A、B", and for [A] it is
     * "A". An empty list gives an empty buffer.
     */
    public StringBuffer getAllEventType() {
        StringBuffer eventType = new StringBuffer();
        List<Integer> eventList = new ArrayList<Integer>();
        // Deduplicates by boxed Integer equality, keeping the first-seen order.
        for (int i = 0; i < ipc_list.size(); i++) {
            EventInfo event = ipc_list.get(i);
            if (!eventList.contains(event.eventType)) {
                eventList.add(event.eventType);
            }
        }

        // The loop stops at index 2. Index 0 gets a separator only when a second type follows, and
        // the ellipsis is added after index 1 only when a third type exists.
        for (int i = 0; i < eventList.size(); i++) {
            if(i==2){
                break;
            }
            if (i != 1 && eventList.size()>1) {
                eventType.append(MessageUtils.getNVREventType(this, eventList.get(i),false) +
                        "、");
            } else if (i == 1) {
                eventType.append(MessageUtils.getNVREventType(this, eventList.get(i),false));
                if (eventList.size() > 2) {
                    eventType.append("......");
                }
            } else {
                eventType.append(MessageUtils.getNVREventType(this, eventList.get(i),false));
            }
        }
        return eventType;
    }

    /**
     * Creates a new modal spinner on each call. It cannot be dismissed by touching outside, and is
     * closed by the search end marker or SERACH_FINISH.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(
                getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Handles search and list messages coming from the popups and the search callback. It is
     * created on the UI thread in initView, so its handling runs on that thread.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Cancels the delayed device-picker runnable and opens the screening popup
                // instead.
                case 323:
                    handler.removeCallbacks(ShowPopuScreen);
                    showScreenEventWindow();
                    break;

                // For msgparam values 5, 3, 6, 7 or 8, shows a connection-failure toast and stops
                // playback. Other values are ignored.
                case 0:
                    int msgparam = msg.getData().getInt(STR_MSG_PARAM);
                    if (msgparam == 5
                            || msgparam == 3
                            || msgparam == 6
                            || msgparam == 7
                            || msgparam == 8) {
                               Toast.makeText(MyActivityMix_EventDeviceShowUpActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
                               quit();
                    }
                    break;

                // Closes the spinner and shows the count without sorting the list or updating the
                // time range.
                case SERACH_FINISH:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    tv_event_count.setText(""+ getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + ipc_list.size());
                    if (ipc_list.size() > 0) {
                        ll_event_count.setVisibility(View.VISIBLE);
                        event_no_tip_ll.setVisibility(View.GONE);
                    } else {
                        event_no_tip_ll.setVisibility(View.VISIBLE);
                    }
                    break;


                case 793:
                    Bundle bb = msg.getData();
                    EventInfo newEvent = (EventInfo) bb.getSerializable("EventInfo");
                    boolean end_flag = bb.getBoolean("end");
                    String recivedUid = bb.getString("uid");
                    // A message that is not an end marker adds its event, if it carries one. The
                    // uid of the event is replaced by the uid given with the callback.
                    if (!end_flag) {
                        if (newEvent != null) {
                            newEvent.uid = recivedUid;
                            ipc_list.add(newEvent);
                        }
                    } else {
						 // The order comes from EventInfo's own compareTo, applied only once all
						 // results are in.
						 Collections.sort(ipc_list);
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm")+
                                "~"+DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                        StringBuffer sbf = getAllEventType();
                        if (!StringUtils.isEmpty(sbf.toString())) {
                            tv_event_count.setText(sbf + "" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) +
                                    ipc_list.size());
                        } else {
                            tv_event_count.setText(""+ getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + ipc_list.size());
                        }
                        mAdapter.notifyDataSetChanged();

                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // Clearing the flag stops the 15-second fallback in searchEventList from
                        // overwriting this summary.
                        mIsSearchingEvent = false;
                        if (ipc_list.size() == 0) {
                            ToastUtils.showShort(MyActivityMix_EventDeviceShowUpActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
                        }
                        if(progressDialog!=null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;

				// Sent by the popups with the chosen range, event type and origin. It clears the
				// previous results and selection, hides the tips and both popups, then starts the
				// search. The searchEventList value read from the bundle is stored but not passed
				// on.
				case MSG_SEARCH_EVENT:
                    event_list_rel.setVisibility(View.VISIBLE);
                    ipc_list.clear();
                    poslast = -1;
                    Bundle bundle4 = msg.getData();
                    mStartTime = bundle4.getLong("startTime");
                    mEndTime = bundle4.getLong("endTime");
                    mEventType = bundle4.getInt("eventType");
                    searchEventList = bundle4.getInt("searchEventList");
                    eventOrigin = bundle4.getInt("eventOrigin");
                    ll_event_count.setVisibility(View.GONE);
                    event_no_tip_ll.setVisibility(View.GONE);
                    dimssPopupWindow(mScreenEventWindow);
                    dimssPopupWindow(mScreenEventWindow2);
                    searchEventList(mStartTime, mEndTime, mEventType, eventOrigin);

                    break;

                // Message 8 and messages 3 to 6 refresh the summary bar and list from what is
                // already in ipc_list, without sorting.
                case 8:
                    ll_event_count.setVisibility(View.VISIBLE);
                    setNoEventTip();
                    tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm")+
                            "~"+DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                    tv_event_count.setText(""+ getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + ipc_list.size());
                    mAdapter.notifyDataSetChanged();
                    break;
                case 3:

                case 4:
                case 5:
                case 6:
                    ll_event_count.setVisibility(View.VISIBLE);
                    setNoEventTip();
                    tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm")
                            +"~"+DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                    tv_event_count.setText(""+ getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + ipc_list.size());
                    mAdapter.notifyDataSetChanged();
                    break;
                // Only messages with sessionChannel 0 refresh the summary. Others are ignored.
                case 2:
                    Bundle b = msg.getData();
                    byte[] status1 = b.getByteArray("data");
                    int sessionChannel = b.getInt("sessionChannel");
                    if (0 == sessionChannel) {
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm")
                                +"~"+DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                        tv_event_count.setText(""+ getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + ipc_list.size());
                        mAdapter.notifyDataSetChanged();
                    }

                    break;

            }
        }
    }

    /**
     * Turns epoch milliseconds into text with SimpleDateFormat's default pattern in the device's
     * time zone. The GMT calendar changes the output only through the month subtraction done when
     * isDays is true.
     */
    private static String getLocalTime(long time, boolean isDays) {
        Calendar Calendar = java.util.Calendar.getInstance();
        TimeZone zone = TimeZone.getTimeZone("gmt");

        Calendar.setTimeZone(zone);
        Calendar.setTimeInMillis(time);
        // 设置当前时区
        java.text.SimpleDateFormat format = new SimpleDateFormat();
        TimeZone tz = TimeZone.getDefault();
        format.setTimeZone(tz);
        if (isDays) {
            // Month arithmetic is done on the GMT calendar fields, one month earlier.
            Calendar.add(java.util.Calendar.MONTH, -1);
        }
        return format.format(Calendar.getTime());
    }

    /**
     * Shows the pause icon only in the playing state. Pause, Stop and 0 all show the play icon.
     */
    private void refreshPauseBtn() {
        if(mMediaState == MediaState.Playing)
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
        else
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);

    }


    /**
     * Shows the loading spinner, which the first frame-time update hides, and replaces the seek,
     * pause and close listeners. It is called again on every event start and rotation, so
     * listeners never pile up.
     */
    private void setUpBottomView() {

        progress.setVisibility(View.VISIBLE);

        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs only when a drag ends, so intermediate positions send no seek.
                int pos = seekBar.getProgress();
                int maxx = seekBar.getMax();
                progress.setVisibility(View.VISIBLE);
                // Origin 1 sends the event start, the offset in seconds and also a percentage. For
                // example, position 30 of 120 gives (30/120)*100 = 25. Origin 2 sends the absolute
                // time mEvtTime2 + position.
                if(eventOrigin == 1){
                    CPPPPChannelManagement.getInstance().SeekPlayBackForNvr(mUid, mEvtTime2, pos,
                            currentEvent.eventSubordinateChannel, (int) (((float) pos / (float) maxx) * 100));
                }
                else if (eventOrigin == 2) {
                    CPPPPChannelManagement.getInstance().SeekPlayBack(mUid, mEvtTime2 + pos, (long) pos,mNvrChannel);
                }
                // Drops buffered audio and drops video until the next I-frame, so nothing from
                // before the jump is played.
                audioPlayer.ClearAudioPlayer();
                AudioBuffer.ClearAll();
                decodeLost = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        // Toggles between playing and paused, setting the device stop flag and the audio stop flag
        // together. Other states leave everything unchanged.
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        if (mMediaState == MediaState.Playing) {
                            mMediaState = MediaState.Pause;
                            audioPlayer.Stop = true;
                            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid,true);
                        } else if (mMediaState == MediaState.Pause) {
                            mMediaState = MediaState.Playing;
                            audioPlayer.Stop = false;
                            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid,false);
                        }
                refreshPauseBtn();
            }
        });

        // Closes the player but keeps the search results on screen.
        close_palyback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quit2();
            }
        });


    }

    /**
     * Starts a search only if a device is resolved or at least one device is selected. It clears
     * the old results and date headers, builds a channel bitmask and sends the request with times
     * in seconds, then shows a spinner and arms a 15-second fallback summary.
     */
    private void searchEventList(long startTime, long endTime, int eventType, int eventOrigin) {


        this.eventOrigin = eventOrigin;
        // With no device resolved and no selection, nothing is cleared or sent, and the spinner is
        // not shown.
        if (mDeviceInfo != null || mSelected_ipc_list.size() > 0) {
            ipc_list.clear();dateMap.clear();
            mAdapter.notifyDataSetChanged();
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime);
            endCalendar.setTimeInMillis(endTime);
            long start = startCalendar.getTimeInMillis() ;
            long end = endCalendar.getTimeInMillis();
            // 按所选设备的通道号生成通道掩码
            int channel_mask = 0;
            // Each selected channel from 0 to 31 sets its bit. For example, channels 0, 2 and 5
            // give 1 + 4 + 32 = 37. Channels outside that range are skipped, and their UID is not
            // used.
            for(int i = 0; i< mSelected_ipc_list.size();i++) {
                if (mSelected_ipc_list.get(i).getiChannel() >= 0 && mSelected_ipc_list.get(i).getiChannel() < 32) {
                    channel_mask |= 0x01 << mSelected_ipc_list.get(i).getiChannel();
                    // selectDevMainUid and mUid end up as the UID of the last in-range selected
                    // device, and later playback and audio calls use them.
                    selectDevMainUid=mSelected_ipc_list.get(i).UID;
                    mUid = selectDevMainUid;
                }
            }
            // The request is sent even when the mask is 0. Results come back through the
            // NvrSetting_Manager callback installed in onResume.
            CPPPPChannelManagement.getInstance().GetNvrChildEventList(
                    selectDevMainUid, eventType,
                    eventOrigin, channel_mask, start / 1000, end / 1000);

            showDialog();
            mIsSearchingEvent = true;
            // If no end marker has arrived after 15 s, the summary shows whatever events have come
            // in so far. The spinner and the searching flag are not changed here.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (mIsSearchingEvent){
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm")
                                +"~"+DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                        tv_event_count.setText(""+ getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + ipc_list.size());
                    }
                }
            },15 * 1000);

        }
    }

    /**
     * 选择设备列表界面
     * */
    private void showDeviceSelectWindow() {
        // Stops playback first so a new device choice never overlaps a running stream.
        quit();
        // The picker is created once and reused. Its time range and handler are those current at
        // its first creation.
        if (mScreenEventWindow2 == null) {
            mScreenEventWindow2 = new DeviceSelectPopupWindow(this, title_rel,mHandler, mStartTime, mEndTime);

            mScreenEventWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                 @Override
                 public void onDismiss() {
                    if(monitorLayout.isShown())
                     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                     }
                 }
                 );
           }
        snapShotIcon.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mScreenEventWindow2.showAsDropDown(title_rel, 0, 0);
    }

    /**
     * 把秒数转换成 HH:mm:ss 格式
     */
    public static String secToTime(int time) {
        // Converts seconds to HH:mm:ss. 75 gives minute 1 and second 15, so "00:01:15". 3725 gives
        // 62 minutes, so hour 1, minute 2, second 3725 - 3600 - 120 = 5, so "01:02:05". Zero,
        // negative input and 100 hours or more (360000 s and up) all return "00:00:00".
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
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
     * Pads 0 to 9 with a leading zero, for example 7 to "07". Larger or negative values are
     * unchanged, for example 123 to "123".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled here. Other keys go to the default handling.
        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        LogHelper.d("", " *****************     onKeyDown ="+ keyCode);
        // In landscape, back returns to portrait and is consumed, so the screen stays open.
        if(isLandScape){
            isLandScape = false;
            hasClick = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        // In portrait, back sets hasClick, closes the screening popup, stops playback and
        // finishes, then still hands the key to the default handling.
        hasClick = true;
        if(mScreenEventWindow!=null)mScreenEventWindow.dismiss();
        quit();
        finish();

            return super.onKeyDown(keyCode, event);
    }

    /**
     * These PlayInterface callbacks, down to callBackGetWIFIList, have empty bodies, except for
     * the record-file search result: the screen ignores those events.
     */
    @Override
    public void Callback_GetPresetList(String did,  int presetCount, boolean isPresetList) {

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, final String pntt,final int timeLeft,final int guardPos,final int bfGuard) {

    }

    @Override
    public void callback_presetReSuccess(final boolean isReset) {


    }

    @Override
    public void callback_presetDelOneSuccess(final boolean isDelOne) {
    }

    @Override
    public void callback_presetAddSuccess(final boolean isAdd) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo(String did, String piTT, String pifF, int mMic, int mCamera,
                                              int mHorizontal, int mVertical, int mCustomizeModel, int piCC, int piWM, int piMs, int mTwoWayRadio, int timeZone,
                                              int cameraType, int recordType, int is_new_advance, int videoQuality, int mNo_Push, int mFull_screen, int download_Type,
                                              int mUserCount, int mTFLayout, int numeric, int numeric2, int sup, int mIsNvrChannel,int mHistoricalEvent,
                                              int mShowLowQuality,int wifiValue,int ptz) {
    }

    /**
     * Video for playback arrives through callBackH264Data instead, so this entry point does
     * nothing.
     */
    @Override
    public void callBaceVideoData(String did, byte[] byteVideoData, int length, int top, int Flags,
                                  int isIframe, int frameCount) {

    }

    @Override
    public void callBackRecordFileSearchResult(String did, byte[] data, int size, long datein_sec, int event,
                                               int filesize, int length, int endflag) {
        // The time is narrowed from long to int when stored in the bundle.
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);
        bundle.putInt("datein_sec", (int) datein_sec);
        bundle.putInt("event", event);
        bundle.putInt("filesize", filesize);
        bundle.putInt("length", length);
        bundle.putInt("count", size);
        bundle.putInt("end", endflag);
        Message msg = new Message();
        msg.what = 793;
        msg.setData(bundle);
        // These messages reuse code 793 but have no "EventInfo" entry. When "end" is read as a
        // boolean from an int extra, it comes back false, so case 793 adds nothing for them.
        mHandler.sendMessage(msg);

    }

    @Override
    public void TimeTickback(final int time) {
    }

    @Override
    public void callBackMessageNotify(String did, int type, int param) {
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] data, int length,
                                                  int channel, int type, int id, int eventTime, int value, int status) {

    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {
    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {
    }

    @Override
    public void callBack433Data(String did, byte[] data, int length, int channel, int type, int id, int current_setting, int value, int event_time) {
        
    }

    @Override
    public void callBack_PushEventData(String did, byte[] data, int length,
                                       int channel, int id, int type, int eventTime, int mLow_power, int mSOS, int UTen) {
        
    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String user1, String user2, int timeZone, int cameraType, int recordType, int is_new_advance, int videoQuality, int no_Push, int full_screen, int download_Type, int userCount,
                                          int TFLayout, int numeric, int numeric2, int sup,
                                          int mIsNvrChannel, final int mHistoricalEvent,final int mShowLowQuality,final int wifiValue,
                                          final int disableRecordType,final int isSupportTwoCome, final int isSupportPreset, final int isSupportDefense,
                                          final int mTwoWayRadio, final int mCustomizeModel, final int piCC, final int piWM, final int piMs,
                                          byte[] data ,
                                          String docBase,String zigbeeMac, String zigbeeNetStatus ,String zigbeeElectrity ,
                                          String zigbeeDevPlugUid ,int isSupportMotorRunScheme) {
        
    }

    @Override
    public void callBackCameraParamInfo(String did, String user1, String user2, int timeZone, int cameraType, int recordType, int is_new_advance, int videoQuality, int no_Push, int full_screen, int download_Type, int userCount, int TFLayout, int numeric, int numeric2) {
        
    }

    @Override
    public void playStartError(int num) {

    }

    @Override
    public void callBackCameraParamNotify(String did, final int resolution,final int videoQuality,final int enviromentMode,final int ledSwitch,final int micInVolume,final int videoFlip,final int micSwitch) {
        
    }

    @Override
    public void callBackGetWIFIList(String did,byte[] data,final int dataCount) {
        
    }

    /**
     * Forwards playback-control results to the playback handler as message 797, so media state
     * changes happen on the UI thread.
     */
    @Override
    public void callBack_PlayBackControlResult(String did, final int paramType,final int result) {
        Bundle bundle = new Bundle();
        bundle.putInt("paramType", paramType);
        bundle.putInt("result", result);
        Message msg = new Message();
        msg.what = 797;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Come from the intent in onCreate. The NVR channel is used by every stop, pause, resume and
     * origin-2 seek call, and by StopAudio.
     */
    int mNvrChannel;
    int nvrConversionChannel;

    /**
     * Handles playback messages on the UI thread. Any exception thrown while handling one is
     * caught and logged, so a bad message cannot crash the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            try {
                Bundle bundle = msg.getData();
                byte[] buf = bundle.getByteArray("data");

                // Posted 5 s after an event starts. It clears the end-of-playback flag so
                // countback can control the new stream.
                if (msg.what == 120) {
                    isPlayend = false;
                } else if (msg.what == 98) {
                    ToastUtils.showShort(MyActivityMix_EventDeviceShowUpActivity.this,getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
                } else if (msg.what == 99) {
                    int timesec = msg.getData().getInt("timesec");

                    // The 5 ms sleep after handing a frame to the monitor runs on the UI thread
                    // for every frame message.
                    if (bitmap!=null) {
                        monitor.receiveFrameData(bitmap);
                        try {Thread.sleep(5);}catch (InterruptedException e) {e.printStackTrace();}
                    }

                    if (nowTime != null) {
                        // timeseclast filters repeated frames within the same second, so the label
                        // and bar update at most once per second value.
                        if(timeseclast != timesec) {
                            String texttime = secToTime(timesec+1);
                            LogHelper.d("ddd","  timesec ="+timesec + "ss = texttime ="+ texttime);
                            timeseclast = timesec;
                            nowTime.setText(texttime + "");
                            mSeekBar.setProgress(timesec );
                            progress.setVisibility(View.GONE);
                            currentseek = timesec;
                        }
                    }

                } else if (msg.what == 797) {
                    Bundle data2 = msg.getData();
                    int param_Type = data2.getInt("paramType");

                    int result = data2.getInt("result");
                    switch (param_Type) {
                        case 0:
                            break;
                        case 1:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_STOP");


                            break;
                        case 5:

                            break;
                        case 6:
                            mMediaState = MediaState.Playing;
                            refreshPauseBtn();
                            break;
                        case 7:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_END");
                            isPlayend = true;

                            break;
                        // Cancels the 5-second warning and updates the icon only if the state was
                        // not already playing.
                        case 16:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_START");
                            if(mMediaState != MediaState.Playing) {
                                removeCallbacks(runnableRef);
                                mMediaState = MediaState.Playing;
                                refreshPauseBtn();
                            }
                            break;

                    }

                } else if (msg.what == 999) {
                } else if (msg.what == 222) {
                    hasClick = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }else if (msg.what == 406) {
                    showToast(R.string.MyCameraStringMix_BoFangShiShiShiPinSB);
                    finish();

                }else if (msg.what == 407) {
                    if (eventOrigin == 1) {
                        CPPPPChannelManagement.getInstance().StartPlayBackForNvr(mDeviceInfo.UID,
                                 currentEvent.eventStartTime + mSeekBar.getProgress(), currentEvent.eventSubordinateChannel);
                    }
                    else if (eventOrigin == 2) {
                        CPPPPChannelManagement.getInstance().StartPlayBackForNvrChildSD(mUid,
                                currentEvent.eventStartTime + mSeekBar.getProgress(), mNvrChannel,mDeviceInfo.getiChannel());
                    }
                }else if (msg.what == 409) {
                    reConing = false;
                }
                // Runs inside the try block, so the base handling is also covered by the catch.
                super.handleMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };


    /**
     * 5秒后仍未开始播放时提示
     */
    private Runnable runnableRef = new Runnable() {
        // Marks the state as 0 and warns only if the state is still not playing and
        // mPlaybackChannel is negative. The pause icon is refreshed in every case.
        @Override
        public void run() {
            if (mPlaybackChannel < 0 && mMediaState != MediaState.Playing) {

                mMediaState = 0;
                ToastUtils.showShort(MyActivityMix_EventDeviceShowUpActivity.this, R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);
            }
            refreshPauseBtn();
        }
    };

    /**
     * Mirrors the last second shown by message 99.
     */
    int currentseek = 0;
    private int reseek = 0;

    int NextSeek = 0;

    /**
     * Posted from onCreate with a 500 ms delay and removed by message 323.
     */
    private Runnable ShowPopuScreen = new Runnable() {
        @Override
        public void run() {
            showDeviceSelectWindow();
        }
    };

    Bitmap[] arrayOfBitmap = new Bitmap[2];
    boolean isIframe = false;
    int[] width = new int[1];
    int[] height = new int[1];
    /**
     * Latest decoded frame, written on each accepted H.264 or H.265 callback and read by the
     * frame, snapshot and relayout code. It is not cleared between events.
     */
    Bitmap bitmap = null;
    /**
     * Created with the activity and released in onDestroy.
     */
    private SurfaceDecoder SDecoder = new SurfaceDecoder();
    int frameCounter = 0;

    /**
     * Both are built in onCreate, and the player reads chunks from the buffer.
     */
    private AudioPlayer audioPlayer = null;
    private CustomBuffer AudioBuffer = null;

    /**
     * Swaps between the portrait and landscape layouts when the orientation changes, keeping the
     * current event and media state.
     */
    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
        int ori = conf.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            LogHelper.i("x2", "横屏=================");
            isLandScape = true;
            setupViewInLandscapeLayout();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            if(poslast < 0)return;
            // Reached only when an event is selected. With poslast negative, the portrait change
            // returns early and isLandScape keeps its value.
            LogHelper.i("x2", "竖屏xxxxxxxxxxxxxxxx");
            isLandScape = false;
            setupViewInPortraitLayout();
        }
    }

    /**
     * Rebuilds the portrait screen after rotation. It re-inflates the layout, rebinds views,
     * reapplies the selection and player state through fillData2, and re-sends the pause or resume
     * flag to match mMediaState.
     */
    private void setupViewInPortraitLayout() {
        setContentView(R.layout.mylayout_m20210508_fragment_screening_event);
        initView();
        // The position field is never set in the shown code, so it is 0 here. This call also
        // updates LastClickTime, so a list tap within 1 s of rotating back is ignored.
        conditionControler(position);
        fillData2();
            monitor.setHandle(mHandler);
            monitor.mEnableDither = true;
        LogHelper.i("f6", "setupViewInPortraitLayout==="+mMediaState);
        // Re-sends the device stop flag so the stream state matches the pause button after the
        // layout rebuild.
        if(mMediaState == MediaState.Playing){

            audioPlayer.Stop = false;
            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
            refreshPauseBtn();
        } else if(mMediaState == MediaState.Pause){

            audioPlayer.Stop = true;
            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid,true);
            bitMap =  mDeviceInfo.getSnapshot();
            refreshPauseBtn();
        }

    }

    /**
     * Rebuilds the landscape screen and re-attaches the current event to its monitor, then
     * restores the pause or playing state the same way as portrait.
     */
    private void setupViewInLandscapeLayout() {
        setContentView(R.layout.mylayout_m20210508_activity_play_back_landscape);
        initView();
        // Runs after initView has bound the landscape controls that play uses.
        play();

        if(mMediaState == MediaState.Playing){

            audioPlayer.Stop = false;
            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
            refreshPauseBtn();
        } else if(mMediaState == MediaState.Pause){

            audioPlayer.Stop = true;
            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid,true);
            bitMap =  mDeviceInfo.getSnapshot();
            refreshPauseBtn();
        }
    }

    /**
     * Does nothing if no event was selected. Otherwise it restores the total time and seek range
     * and re-attaches the monitor to the last frame, or the snapshot if no frame has been decoded.
     */
    private void play() {

        if (currentEvent != null) {
            mEvtTime2 = currentEvent.eventStartTime;
            // The length is passed through Packet's little-endian short conversion before it is
            // used as the seek range.
            byte[] tmp_size = Packet.shortToByteArray_Little(currentEvent.Mp4Time);
            event_timelength = Packet.byteArrayToShort_Little(tmp_size, 0);

            monitor.setMaxZoom(3.f);
            totalTime.setText(secToTime(event_timelength));
            setUpBottomView();

            monitor.setIsHorizontal(true);
            // The landscape monitor posts to the playback handler, while the portrait path gives
            // it mHandler.
            monitor.setHandle(handler);
            monitor.setMaxZoom(3.f);
            monitor.mEnableDither = true;
            if(bitmap!=null)
                monitor.attachCamera(bitmap);
            else
                monitor.attachCamera(mDeviceInfo.getSnapshot());
            CPPPPChannelManagement.getInstance().setPlayInterface(this);
        }
    }



    /**
     * Restores the portrait player after rotation. It reselects the event at poslast, resets the
     * seek range and monitor, chooses when to re-enable rotation, and refreshes the summary bar.
     */
    private void fillData2() {

        // With no device or an offline one, only portrait is forced. The player area stays as
        // initView left it.
        if (mDeviceInfo == null || !mDeviceInfo.online) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            ll_event_count.setVisibility(View.GONE);
            monitorLayout.setVisibility(View.VISIBLE);
            snapShotIcon.setVisibility(View.VISIBLE);

            // poslast is non-negative here, because onConfigurationChanged returns before this
            // path when it is negative.
            currentEvent = ipc_list.get(poslast);
            mEvtTime2 = currentEvent.eventStartTime;
            event_timelength = currentEvent.Mp4Time;
            ipc_list.get(poslast).isselect = true;
            mSeekBar.setMax(event_timelength);
        if(monitor == null)
            monitor = (Monitor) findViewById(R.id.monitorLayout1);
        monitor.setMaxZoom(3.f);
        totalTime.setText(secToTime(event_timelength));

        EventInfo event = currentEvent;
        if (event !=null) {
            mEvtTime2 = currentEvent.eventStartTime;

            byte[] tmp_size = Packet.shortToByteArray_Little(currentEvent.Mp4Time);
            event_timelength = Packet.byteArrayToShort_Little(tmp_size, 0);

            monitor.setMaxZoom(3.f);
            totalTime.setText(secToTime(event_timelength));

            setUpBottomView();


            monitor.setIsHorizontal(false);
            monitor.setMaxZoom(3.f);
            monitor.mEnableDither = true;
            if(bitmap!=null)
                monitor.attachCamera(bitmap);
            else
                monitor.attachCamera(mDeviceInfo.getSnapshot());
            CPPPPChannelManagement.getInstance().setPlayInterface(this);

        }


            // After a user-triggered return to portrait, rotation is re-enabled only once message
            // 222 arrives 300 ms later. Otherwise it is re-enabled immediately.
            if(!hasClick)
               setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            if(hasClick)
                handler.sendEmptyMessageDelayed(222,300);
        }

        // Runs whether or not the device is online, so the summary bar always reflects the stored
        // range and list.
        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm")
                +"~"+DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
        StringBuffer sbf = getAllEventType();
        if (StringUtils.isEmpty(sbf.toString())) {
            tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + ipc_list.size());
        } else {
            tv_event_count.setText(sbf + "" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) +
                    ipc_list.size());
        }
    }

    /**
     * Applies the same 1000 ms debounce as onItemClick. When it passes, it clears the previous
     * selection highlight, which fillData2 then sets again.
     */
    private void conditionControler(int position) {
        if (mDeviceInfo!=null && ipc_list.size()!=0 && ipc_list.size() >= position && !isPlayClick) {
                ThisClickTime = System.currentTimeMillis();
                if (ThisClickTime - LastClickTime < 1000) return;
                LastClickTime = ThisClickTime;
                if (poslast>=0) {
                    ipc_list.get(poslast).isselect = false;
                }
            }

    }

    /**
     * Queues an audio chunk for the player. Chunks are dropped when this activity is not the
     * running one or the player is not playing.
     */
    @Override
    public void callBackAudioData(byte[] byteAudioData, int length, int nCodecId, long sec) {

        // Uses the class's simple name to ask MainCameraFragment whether this screen is in front.
        if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) return;


        // Audio that arrives while paused or stopped is dropped, not buffered.
        if (!audioPlayer.isAudioPlaying()) return;
        CustomBufferHead buffhead = new CustomBufferHead();
        CustomBufferData AudioData = new CustomBufferData();
        buffhead.length = length;
        buffhead.sec = sec;
        buffhead.startcode = AUDIO_BUFFER_START_CODE;
        AudioData.head = buffhead;
        AudioData.data = byteAudioData;
        buffhead.nCodecId = nCodecId;
        AudioBuffer.addData(AudioData);
    }

    /**
     * Clears old audio, starts the player, then asks the device to start sending audio for dev.UID
     * on channel 0. It holds the activity's lock, which is also taken by StopAudio and by quit and
     * quit2.
     */
    protected void StartAudio(DeviceInfo dev) {

        LogHelper.i("onTouch", "button_say.StartAudio");
        synchronized (this) {
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
            audioPlayer.FileService(this);
            // Audio is requested on channel 0 and the device's UID, while StopAudio uses
            // selectDevMainUid and the NVR channel.
            CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(dev.UID,0);
        }
        IsmVoiceComeFromDev = true;

    }

    Boolean IsmVoiceComeFromDev;
    /**
     * Stops the player and clears its buffer, then stops the device audio thread for the last
     * selected device UID and the NVR channel.
     */
    protected void StopAudio() {
        IsmVoiceComeFromDev = false;
        synchronized (this) {
            audioPlayer.AudioPlayStop();
            AudioBuffer.ClearAll();
            CPPPPChannelManagement.getInstance().PPPPStopAudioThread_Audio(selectDevMainUid,mNvrChannel);
        }
    }


    /**
     * Flow control with hysteresis. Reports above 300 that exceed the last trigger level count
     * toward a pause, and reports below 150 that fall under it count toward a resume. The 11th
     * counted report acts and records that level. For example, starting at pauseCount 0, eleven
     * reports of 350 pause the stream and set pauseCount to 350. Eleven reports of 100 then resume
     * it and set pauseCount to 100. Values from 150 to 300 are ignored.
     */
    @Override
    public void countback(int percent) {

        // dirCount is shared by both directions and only reset when one fires, so counts from
        // earlier reports carry over.
        if(percent > 300){
            if(percent > pauseCount) {
                dirCount++;
                if(dirCount > 10){
                    pauseCount = percent;
                    dirCount = 0;
                    if(!isPlayend)
                    setPausePlay();

                }
            }
        }else if(percent < 150){
            if(percent < pauseCount) {
                dirCount++;
                if(dirCount > 10){
                    pauseCount = percent;
                    dirCount = 0;
                    if(!isPlayend)
                    setResumePlay();
                }
            }
        }
    }

    /**
     * pauseCount is the level at which the last pause or resume fired, and dirCount counts
     * qualifying reports toward the next one.
     */
    int pauseCount = 0; int dirCount = 0;
    /**
     * Sends the origin-specific pause for the current event. For any origin other than 1 or 2,
     * nothing is sent.
     */
    private void setPausePlay(){
        if(eventOrigin == 1){
            CPPPPChannelManagement.getInstance().PausePlayBackForNvr(mUid, mEvtTime2, mNvrChannel);
        }else if(eventOrigin == 2){
            CPPPPChannelManagement.getInstance().PausePlayPlayBack(mUid, mEvtTime2, mNvrChannel);
        }
    }
/**
 * Sends the origin-specific resume for the current event. It is also called from onResume when the
 * state is playing.
 */
private void setResumePlay(){
    if(eventOrigin == 1){
        CPPPPChannelManagement.getInstance().ResumePlayBackForNvr(mUid, mEvtTime2, mNvrChannel);
    }else if(eventOrigin == 2){
        CPPPPChannelManagement.getInstance().PauseResumePlayBack(mUid, mEvtTime2, mNvrChannel);
    }
}

    /**
     * Decodes each incoming frame into the shared bitmap, then posts message 99 with the frame's
     * second so the UI thread can draw it.
     */
    @Override
    public void callBackH264Data(String did,final byte[] h264,final int type,final int length,final int width,final int timesec,final int frameCount, AVFrame avFrame) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", h264);
        bundle.putInt("size", length);
        bundle.putInt("timesec", timesec);
        bundle.putInt("type", type);
        // Keeps audio timing aligned with the video second, even for frames dropped just below.
        if(audioPlayer!=null)
        audioPlayer.setSectongbu(timesec);
        if(type==1){//I帧到达后恢复处理
            decodeLost = false;
        }
        // After a seek, frames are discarded here, with no message, until a frame of type 1 resets
        // decodeLost.
        if(decodeLost)return;
        // The codec selector passed to the decoder depends on avFrame.isH265, and type 1 is passed
        // as the key-frame flag.
        bitmap = SDecoder.decodebmp(avFrame.isH265 ? 4 : 1, 0, type == 1, h264, null);
        timenow = System.currentTimeMillis();
        if (timenow - timelast >= 1000)
            timelast = timenow;

        // The bundle carries the frame data, but message 99 reads only timesec. The frame drawn is
        // whatever bitmap holds when the message is handled.
        Message msg = new Message();
        msg.what = 99;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Displays ipc_list rows with a date header on one row per day, the event type name, the
     * device and channel, and the start time.
     */
    private class EventAdapter extends BaseAdapter {
        private Context context;
        private List<EventInfo> events;

        /**
         * Keeps the list reference it is given, so it reflects every change made to ipc_list.
         */
        public EventAdapter(Context context, List<EventInfo> events) {
            this.context = context;
            this.events = events;
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Object getItem(int position) {
            return events.get(position);
        }

        /**
         * Reuses the row's cached views when a recycled view is given. It then fills the header,
         * the selection background, the type name for the current origin, the device labels and
         * the time.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View itemView;
            // The ViewHolder is stored as the row's tag, so recycled rows skip the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                itemView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_item_event_list, null);
                holder.ll_event_title = (LinearLayout) itemView.findViewById(R.id.ll_event_title);
                holder.tv_event_day = (TextView) itemView.findViewById(R.id.tv_event_day);
                holder.tv_event_weekday = (TextView) itemView.findViewById(R.id.tv_event_weekday);
                holder.tv_event_name = (TextView) itemView.findViewById(R.id.tv_event_name);
                holder.tv_device_name = (TextView) itemView.findViewById(R.id.tv_device_name);
                holder.tv_event_time = (TextView) itemView.findViewById(R.id.tv_event_time);
                holder.tv_event_nickname = (TextView) itemView.findViewById(R.id.tv_event_nickname);
                holder.imgview_background = (ImageView) itemView.findViewById(R.id.imgview_background);
                holder.downloadfile_img = (ImageView) itemView.findViewById(R.id.downloadfile_img);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                itemView = convertView;
            }
            // Each row looks up its own device by the event's uid.
            EventInfo event = events.get(position);
            DeviceInfo device = event.getDevice(event.uid);
            // eventStartTime is in seconds and is widened to milliseconds before formatting. The
            // first 10 characters give the yyyy-MM-dd day.
            String timeStr = DateUtils.getStringTime(event.eventStartTime * 1000L, "yyyy-MM-dd HH:mm:ss");
            String dayStr = timeStr.substring(0, 10);
            timeStr.substring(12, 19);
            int year = Integer.parseInt(dayStr.substring(0, 4));
            int month = TimeLineUtil.getMonth(dayStr);
            int day = TimeLineUtil.getDay(dayStr);
            // 每个日期只在第一条事件上显示日期标题
            if (!dateMap.containsValue(dayStr)) {
                holder.ll_event_title.setVisibility(View.VISIBLE);
                // "Today" means the same day string as dateNowStr. "Yesterday" requires the same
                // year and month and a day one less, so an event on the last day of the previous
                // month gets a weekday name instead.
                if (dayStr.equals(dateNowStr)) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_JinTian));
                } else if (year == today_year && month == today_month && today_day - day == 1) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_ZuoTian));
                } else {
                    int weekDay = TimeLineUtil.getWeek(dayStr);
                    if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                        holder.tv_event_weekday.setText(week[weekDay - 1]);
                    } else {
                        holder.tv_event_weekday.setText(week2[weekDay - 1]);
                    }
                }
                if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                    holder.tv_event_day.setText(Month[month] + day + getString(R.string.MyCameraStringMix_Ri));
                } else {
                    holder.tv_event_day.setText(Month2[month] + day);
                }
                dateMap.put(position, dayStr);
            } else if (dateMap.containsKey(position)) {
                holder.ll_event_title.setVisibility(View.VISIBLE);
                if (dayStr.equals(dateNowStr)) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_JinTian));
                } else if (year == today_year && month == today_month && today_day - day == 1) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_ZuoTian));
                } else {
                    int weekDay = TimeLineUtil.getWeek(dayStr);
                    if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                        holder.tv_event_weekday.setText(week[weekDay - 1]);
                    } else {
                        holder.tv_event_weekday.setText(week2[weekDay - 1]);
                    }
                }
                if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                    holder.tv_event_day.setText(Month[month] + day + getString(R.string.MyCameraStringMix_Ri));
                } else {
                    holder.tv_event_day.setText(Month2[month] + day);
                }
            } else {
                holder.ll_event_title.setVisibility(View.GONE);
            }
            // The highlight follows isselect, which onItemClick and fillData2 set and clear.
            if (event.isselect) {
                holder.imgview_background.setVisibility(View.VISIBLE);
            } else {
                holder.imgview_background.setVisibility(View.GONE);
            }
            // Origin 1 uses NVR event names and origin 2 uses record event names. With any other
            // origin, a recycled row keeps its previous text.
            if (eventOrigin == 1) {
                holder.tv_event_name.setText(MessageUtils.getNVREventType(context, event.eventType, false));
            } else if (eventOrigin == 2) {
                holder.tv_event_name.setText(MessageUtils.getRecordEventType(context, event.eventType, false));
            }
            // If the device is not found, the device-name label keeps whatever text the recycled
            // view had.
            if (device != null) {
                holder.tv_device_name.setText(device.nickName + " ("
                        + getString(R.string.MyCameraStringMix_TongDao)
                        + event.eventSubordinateChannel + ")");
            }
            // Unlike the line above, this looks the device up in MainCameraFragment and uses its
            // nickname with no null check.
            holder.tv_event_nickname.setText(MainCameraFragment.getexistDevice(event.uid).nickName);
            holder.tv_event_time.setText(timeStr);
            holder.downloadfile_img.setTag(Integer.valueOf(position));
            holder.downloadfile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer tag = (Integer) ((ImageView) v).getTag();
                }
            });
            return itemView;
        }

        /**
         * Row ids are just positions, so they change when the list is re-sorted or cleared.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Caches one row's child views so getView does not repeat findViewById on recycled rows.
         */
        class ViewHolder {
            ImageView downloadfile_img;
            ImageView imgview_background;
            LinearLayout ll_event_title;
            TextView tv_device_name;
            TextView tv_event_day;
            TextView tv_event_name;
            TextView tv_event_nickname;
            TextView tv_event_time;
            TextView tv_event_weekday;
        }
    }

}
