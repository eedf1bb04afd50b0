/*
 * Searches a device's recorded events over a chosen time range, lists them grouped by date, and
 * plays a selected event inline with seek, pause and snapshot controls. onCreate resolves the
 * DeviceInfo from the intent extras and registers this activity as the channel manager's play
 * interface. It then opens the filter popup, which posts MSG_SEARCH_EVENT to mHandler;
 * searchEventList sends the request. Results come back one record per callback, are marshalled
 * onto the main thread and appended to the shared list until an end marker, then sorted and shown.
 * Tapping a row starts playback: decoded frames reach handler as message 99 to drive the monitor
 * and seek bar, and quit stops playback. Rotation swaps layouts, after which initView rebinds
 * every widget reference.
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

public class MyActivityMix_EventShowUpActivity  extends BaseActivity  implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        BridgeService.PlayInterface, getCountBack {
    /**
     * Root view inflated in onCreate and passed to setContentView; rotation later replaces the
     * content without updating this reference.
     */
    public View view ;
    private ImageView back;
    private ImageView rightImg;
    private ImageView snapShotIcon;
    private ProgressBar listprogress;
    private LinearLayout event_no_tip_ll;
    private TextView title;
    private DeviceInfo mDeviceInfo;
    private LinearLayout ll_event_count;
    private TextView tv_event_searchtime, tv_event_count;
    private ListView lvEventList;
    private EventAdapter mAdapter;
    /**
     * Static instance returned by getInstance; onCreate does not assign it.
     */
    public static MyActivityMix_EventShowUpActivity eventDeviceFragment;
    private ProgressDialog progressDialog;
    /**
     * Search range start in milliseconds, stored from the popup's bundle; it is converted to
     * seconds for the request and formatted into the result header.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    private String mUid = "";
    /**
     * Channel from the "nvrChannel" extra, or -1 when absent; the reconnect paths overwrite it
     * with the resolved device's own channel.
     */
    int mNvrChannel;
    /**
     * When set and different from mNvrChannel, this channel decides which NVR child is chosen. It
     * is also the channel stamped on snapshots and shown, plus one, in each list row.
     */
    int nvrConversionChannel;
    private int mEventType = -1;
    /**
     * Shared with EventAdapter as the same instance, so clearing or appending here shows up after
     * notifyDataSetChanged; it holds EventInfo items, and its synchronized wrapper guards single
     * calls only.
     */
    public List list = Collections.synchronizedList(new ArrayList());

    /**
     * True from searchEventList until a final result clears it; the 15 s timeout in
     * searchEventList refreshes the header only while it is still true.
     */
    private Boolean mIsSearchingEvent = false;
    private PopEventScreening mScreenEventWindow;
    private boolean isLandScape;
    private TextView nowTime, totalTime;
    private SeekBar mSeekBar;
    private ImageView close_palyback;
    private ProgressBar progress;
    private ImageView pause;
    private Monitor monitor = null;
    private FrameLayout monitorLayout;
    private EventInfo selectedEvent;
    private ImageButton  iv_full_screen;
    private RelativeLayout  live_title;
    /**
     * Read as a guard in onItemClick and conditionControler; while true, row clicks are ignored.
     */
    private boolean isPlayClick = false;//判断是否处于单击状态
    /**
     * Cleared once the portrait views are bound, so setIsShowOne can reopen the popup only after
     * initView has run.
     */
    private boolean isFirst = true;
    /**
     * Set when a reconnect is being handled and cleared by message 409 three seconds later, so
     * repeated reconnect callbacks in that window are ignored.
     */
    private boolean reConing = false;
    /**
     * Selects the request family: 1 uses the ...ForNvr calls and the NVR event names, 2 uses the
     * ...ForNvrChildSD calls and the record event names; -1 means no search yet, and no branch
     * matches it.
     */
    private int eventOrigin = -1;//表示没选择
    private boolean bInitH264;
    private long timenow;
    /**
     * Last whole second shown on the seek bar, so frame messages within the same second skip the
     * text and progress update.
     */
    private long timeseclast = 0;
    private boolean replayseek = false;
    int position;

    /**
     * The popup is dismissed before the window goes away, and the frame decoder's resources are
     * released here only.
     */
    @Override
    protected void onDestroy(){
        dimssPopupWindow(mScreenEventWindow);
        SDecoder.release();
        super.onDestroy();
    }
    private boolean isShowOne;
    private String uid;

    public void setUID(String uid){
        this.uid = uid;
    }
    /**
     * If the views already exist, the filter popup is reopened at once so the new camera-list
     * setting applies.
     */
    public void setIsShowOne(boolean isShowOne) {
        this.isShowOne = isShowOne;
        if(!isFirst && rightImg != null && mHandler != null){
            showScreenEventWindow();
        }
    }

    /**
     * Creates the static instance lazily on first call and returns the cached one afterwards.
     */
    public static MyActivityMix_EventShowUpActivity getInstance() {
        LogHelper.i("IOTCamera", "====into  eventDeviceFragment camera====");
        if (eventDeviceFragment == null) {
            eventDeviceFragment = new MyActivityMix_EventShowUpActivity();
        }

        return eventDeviceFragment;
    }

    private static final String STR_MSG_PARAM = "msgparam";
    private static final String STR_DID = "did";

    /**
     * The popup receives mHandler and posts this code with "startTime", "endTime", "eventType" and
     * "eventOrigin" in its bundle, which MyHandler reads.
     */
    public static final int MSG_SEARCH_EVENT = 1001;

    private static final int MSG_LIST_RECORD_SEARCH_RESULT = 793;
    private static final int MSG_LIST_RECORD_SEARCH_RESULT_CGI = 794;

    /**
     * Today's date as yyyy-MM-dd; the adapter compares row dates against it to label today and
     * yesterday.
     */
    private String dateNowStr;
    private int today_year, today_month, today_day;
    private long timelast = System.currentTimeMillis();
    /**
     * Checked by runnableRef; while it is negative and playback has not reported a start, the 5 s
     * timeout shows the failure toast.
     */
    private int mPlaybackChannel = -1;
    private int mMediaState = MediaState.Stop;
    /**
     * 视频播放状态
     */
    private static class MediaState {
        static int Stop = 3;
        static int Playing = 1;
        static int Pause = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screening layout is inflated by hand so the root view can be kept in the view field.
        view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_fragment_screening_event, null);
        setContentView(view);
        isFirstEnter = true;
        getHelper().initPower();
        // Without extras the uid is empty and isShowOne is set, so the popup offers its camera
        // list.
        Bundle extras = this.getIntent().getExtras();
        if(extras != null) {
            uid = extras.getString("dev_uid");
        } else {
            uid = "";
            isShowOne = true;
        }
        LogHelper.v("test", "dev_uid= " + uid);
        mUid = uid;
        // Both channel reads fall back to -1 when there are no extras, which sends the lookup
        // below to the plain-device branch.
        this.mNvrChannel = extras != null ? extras.getInt("nvrChannel", -1) : -1;
        this.nvrConversionChannel = extras != null ? extras.getInt("nvrConversionChannel", -1) : -1;
        // If the device has an NVR child list and a channel was given, the child whose channel
        // matches is used. For example, nvrChannel 2 with nvrConversionChannel 5 searches for the
        // child on channel 5. With no children, or channel -1, the device itself is used.
        List<DeviceInfo> devList = MainCameraFragment.getexistDevice(mUid).getNvrList();
        if(devList != null && devList.size() > 0 && this.mNvrChannel >= 0) {
            int channel = this.mNvrChannel;
            if (nvrConversionChannel != -1 && nvrConversionChannel != channel) {
                channel = nvrConversionChannel;
            }
            for (int i = 0; i < devList.size(); ++i) {
                if (devList.get(i).getiChannel() == channel) {
                    mDeviceInfo = devList.get(i);
                    break;
                }
            }
        } else {
            mDeviceInfo = MainCameraFragment.getexistDevice(mUid);
        }
        // Without a device there is nothing to search, so the activity toasts and finishes before
        // anything is registered; later code relies on mDeviceInfo being set.
        if(mDeviceInfo == null) {
            ToastUtils.showShort(this, getString(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ));
            finish();
            return;
        }
        // Registers for search results, frames, audio and playback-control callbacks; onPause
        // clears this and onResume sets it again.
        CPPPPChannelManagement.getInstance().setPlayInterface(this);
        // callBackAudioData fills this buffer and the AudioPlayer built on it plays from it, so
        // both must exist before audio starts.
        this.AudioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(AudioBuffer);
        LogHelper.v("SAvEvent","oncreate  mMediaState ="+mMediaState);
        // Today's date must be computed before the adapter renders rows, because getView compares
        // against it.
        getTimeLine();

        initView();

        // The popup opens after 500 ms so the anchor view has been laid out; clicking the filter
        // icon cancels this pending post.
        handler.postDelayed(ShowPopuScreen, 500);
        // The list screen starts in portrait; onItemClick enables sensor rotation only once
        // playback begins.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 获取现在的日期
     */
    public void getTimeLine() {
        Date date = new Date();
        Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateNowStr = sdf.format(date);
        today_month = TimeLineUtil.getMonth(dateNowStr);
        today_day = TimeLineUtil.getDay(dateNowStr);
        today_year = Integer.parseInt(dateNowStr.substring(0, 4));

    }
    /**
     * Handles search and list messages on the main thread; initView creates it, and both the popup
     * and the result callbacks post to it.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle data;
            switch(msg.what) {
                // For param values 3, 5, 6, 7 or 8 a connection-failed toast is shown; other
                // values are ignored.
                case 0:
                    data = msg.getData();
                    int paramValue = data.getInt(STR_MSG_PARAM);
                    if(paramValue == 5 || paramValue == 3 || paramValue == 6 || paramValue == 7 || paramValue == 8) {
                        Toast.makeText(MyActivityMix_EventShowUpActivity.this, MyActivityMix_EventShowUpActivity.this.getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The criteria are stored before searching so the header, the 15 s timeout and a
                // reopened popup all reuse them.
                case MSG_SEARCH_EVENT:
                    data = msg.getData();
                    mStartTime = data.getLong("startTime");
                    mEndTime = data.getLong("endTime");
                    mEventType = data.getInt("eventType");
                    eventOrigin = data.getInt("eventOrigin");

                    ll_event_count.setVisibility(View.GONE);
                    event_no_tip_ll.setVisibility(View.GONE);

                    // The popup is dismissed first so the progress dialog opened by
                    // searchEventList is not covered.
                    dimssPopupWindow(mScreenEventWindow);
                    searchEventList(mStartTime, mEndTime, mEventType, eventOrigin);
                    break;
                // Only messages for session channel 0 refresh the header and list; the byte array
                // is read but not used.
                case 2:
                    data = msg.getData();
                    data.getByteArray("data");
                    if (data.getInt("sessionChannel") == 0) {
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
                        tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // These codes only redraw the header and list from the current data; nothing is
                // added.
                case 3:
                case 4:
                case 5:
                case 6:
                case 8:
                    ll_event_count.setVisibility(View.VISIBLE);
                    setNoEventTip();
                    tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime,"MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime,"MM/dd/HH:mm"));
                    tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());

                    mAdapter.notifyDataSetChanged();
                    break;
                // Each device record is one message. A positive time with end 0 is appended; a
                // positive time with end set ends the batch without adding that record; a time of
                // 0 or less also ends it, and only that path clears mIsSearchingEvent and toasts
                // on an empty list. For example, three records then one with end 1 show three
                // rows, and the 15 s timeout still runs its refresh.
                case MSG_LIST_RECORD_SEARCH_RESULT:
                    data = msg.getData();
                    int timeInSecond = data.getInt("datein_sec");
                    int type = data.getInt("event");
                    int state = data.getInt("status");
                    int length = data.getInt("length");
                    int fileSizeInt = data.getInt("filesize");
                    data.getInt("count");
                    int end = data.getInt("end");
                    LogHelper.v("SAvEvent","index + var3size = " + timeInSecond
                            + "  ,status =" + state
                            + " ,length = " + length
                            + " ,end = " + end
                            + "    ,list.size() ="+list.size());
                    if (timeInSecond > 0)
                    {
                        if (end == 0) {
                            // Length is narrowed to short both in the constructor and in Mp4Time;
                            // Mp4Time later becomes the seek bar maximum in seconds.
                            EventInfo info = new EventInfo(type, timeInSecond, state, (short)length, fileSizeInt);
                            info.Mp4Time = (short)length;
                            list.add(info);
                        } else {
                            // Sorting relies on EventInfo's own ordering and is done once when the
                            // batch ends rather than on each append.
                            Collections.sort(list);//时间排序
                            ll_event_count.setVisibility(View.VISIBLE);
                            setNoEventTip();
                            // An empty type summary leaves only the count text; otherwise the
                            // first event type names prefix it.
                            StringBuffer buffer = getAllEventType(eventOrigin);
                            tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime,"MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime,"MM/dd/HH:mm"));
                            if (StringUtils.isEmpty(buffer.toString())) {
                                tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                            } else {
                                tv_event_count.setText("" + buffer + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                            }

                            mAdapter.notifyDataSetChanged();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        Collections.sort(list);//时间排序
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        StringBuffer buffer = getAllEventType(eventOrigin);
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime,"MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime,"MM/dd/HH:mm"));
                        if (StringUtils.isEmpty(buffer.toString())) {
                            tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                        } else {
                            tv_event_count.setText("" + buffer + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                        }

                        mAdapter.notifyDataSetChanged();
                        mIsSearchingEvent = false;
                        if (list.size() == 0) {
                            ToastUtils.showShort(MyActivityMix_EventShowUpActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
                        }

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
                // Each result arrives as a serialized EventInfo with the device uid next to it;
                // the uid is copied onto the item before it is appended, and end set true
                // finalizes the list instead.
                case MSG_LIST_RECORD_SEARCH_RESULT_CGI:
                    data = msg.getData();
                    boolean isEnd = data.getBoolean("end");
                    EventInfo eventInfo = (EventInfo) data.getSerializable("EventInfo");
                    String uid = data.getString("uid");
                    if(!isEnd) {
                        eventInfo.uid = uid;
                        list.add(eventInfo);
                    } else {
                        Collections.sort(list);//时间排序
                        ll_event_count.setVisibility(View.VISIBLE);
                        setNoEventTip();
                        StringBuffer buffer = getAllEventType(eventOrigin);
                        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime,"MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime,"MM/dd/HH:mm"));
                        if (StringUtils.isEmpty(buffer.toString())) {
                            tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                        } else {
                            tv_event_count.setText("" + buffer + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                        }

                        mAdapter.notifyDataSetChanged();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        mIsSearchingEvent = false;
                        if (list.size() == 0) {
                            ToastUtils.showShort(MyActivityMix_EventShowUpActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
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
     * Called again after each setContentView on rotation, because widget references from the old
     * layout no longer point at what is on screen. The portrait branch binds the list and player,
     * and creates a new mHandler; the landscape branch binds only the player controls that layout
     * holds.
     */
    private void initView() {
        if(!isLandScape){
            listprogress = (ProgressBar) findViewById(R.id.listprogress);
            listprogress.setVisibility(View.GONE);
            // A new MyHandler is created on every portrait bind, and popups created afterwards
            // receive this newest one.
            mHandler = new MyHandler();
            back = (ImageView) findViewById(R.id.back);
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            back.setVisibility(View.VISIBLE);
            event_no_tip_ll = (LinearLayout)findViewById(R.id.event_no_tip_ll);
            event_no_tip_ll.setVisibility(View.GONE);
            title = (TextView) findViewById(com.libs.R.id.title);
            title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));
            rightImg = (ImageView) findViewById(R.id.right_image2);
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(R.drawable.image_findmycamera_selector_screening_event);
            rightImg.setOnClickListener(this);
            snapShotIcon = (ImageView)findViewById(R.id.right_image);
            snapShotIcon.setImageResource(R.drawable.image_findmycamera_selector_live_camera_img);
            // The snapshot icon is wired but hidden; onItemClick shows it while an event plays,
            // and quit hides it again.
            snapShotIcon.setVisibility(View.VISIBLE);
            snapShotIcon.setOnClickListener(this);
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
            monitor = (Monitor) findViewById(R.id.monitorLayout1);
            // event_timelength is 0 until an event is chosen, so the seek bar has no range before
            // that.
            mSeekBar.setMax(event_timelength);
            pause = (ImageView) findViewById(R.id.pause);
            close_palyback = (ImageView) findViewById(R.id.close_palyback);
            monitorLayout = (FrameLayout) findViewById(R.id.monitorLayout);

            iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
            iv_full_screen.setOnClickListener(this);
            isFirst = false;
        }

        if (isLandScape) {
            isFirstEnter = false;
            back  = (ImageView) findViewById(R.id.back);
            back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
            back.setVisibility(View.VISIBLE);
            title = (TextView) findViewById(com.libs.R.id.title);
            title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));
            findViewById(R.id.left_ll).setOnClickListener(this);
            live_title = (RelativeLayout) findViewById(R.id.live_title);
            // mutate() keeps the alpha change from reaching other views that share this drawable;
            // 58 out of 255 leaves the title bar mostly transparent.
            live_title.getBackground().mutate().setAlpha(58);
            progress = (ProgressBar) findViewById(R.id.progress);
            nowTime = (TextView) findViewById(R.id.nowTime);
            totalTime = (TextView) findViewById(R.id.totalTime);
            mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
            monitor = (Monitor) findViewById(R.id.monitorLayout);
            mSeekBar.setMax(event_timelength);
            pause =  (ImageView) findViewById(R.id.pause);
            iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
            iv_full_screen.setOnClickListener(this);
        }
    }

    /**
     * A new popup is built each time and prefilled with the last range, type and origin. The
     * screen is locked to portrait while it is open; on dismiss, sensor rotation comes back only
     * if the player is visible.
     */
    public void showScreenEventWindow() {
        mScreenEventWindow = new PopEventScreening(this, rightImg, mHandler, mStartTime, mEndTime, mEventType, eventOrigin);
        mScreenEventWindow.showAsDropDown(rightImg, 0, 0);
        mScreenEventWindow.setIsShwoCameraList(isShowOne);
        mScreenEventWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (monitorLayout.isShown()){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
     */
    public int Dp2Px(float dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }
    /**
     * An empty list shows the no-events tip and calls quit, which leaves the player and restores
     * the header; listprogress is hidden in both cases.
     */
    private void setNoEventTip() {
        if (list != null && list.size() > 0) {
            event_no_tip_ll.setVisibility(View.GONE);
            listprogress.setVisibility(View.GONE);
        } else {
            event_no_tip_ll.setVisibility(View.VISIBLE);
            listprogress.setVisibility(View.GONE);
            quit();
        }
    }


    /**
     * Guarded on rightImg because the filter icon is bound only by the portrait branch of
     * initView.
     */
    private Runnable ShowPopuScreen = new Runnable() {
        @Override
        public void run() {
            if(rightImg != null)
                showScreenEventWindow();
        }
    };
    private void dimssPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    /**
     * Handles playback messages on the main thread; the whole body sits in a try so a failing
     * message is logged and dropped instead of crashing the screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                byte[] data = bundle.getByteArray("data");
                // Posted 5 s after playback starts; it clears isPlayend so countback can pause and
                // resume again.
                if (msg.what == 120) {
                    isPlayend =false;

                } else if (msg.what == 98) {
                    ToastUtils.showShort(MyActivityMix_EventShowUpActivity.this,getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));

                } else if (msg.what == 99) {
                    int timesec = bundle.getInt("timesec");

                    // The frame decoded on the callback thread is drawn here; the 5 ms sleep runs
                    // on the main thread.
                    if (bitmap != null && monitor != null) {
                        monitor.receiveFrameData(bitmap);
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Text and seek bar update once per new second. If the formatted offset
                    // differs from the total-time text, offset plus one is shown: in a 120 s
                    // event, offset 30 shows "00:00:31" and offset 120 matches "00:02:00" and
                    // shows it.
                    if(nowTime != null && timeseclast != (long)timesec){


                        String texttime = totalTime.getText().toString();
                        if(!secToTime(timesec).equals(texttime)) {
                            texttime =secToTime( timesec + 1);
                        }
                        LogHelper.d("ddd","  timesec ="+timesec+"ss = texttime ="+texttime);
                        timeseclast = timesec;
                        nowTime.setText(""+texttime);
                        mSeekBar.setProgress(timesec);
                        progress.setVisibility(View.GONE);

                        currentseek = timesec;
                    }

                } else if (msg.what == 797) {  //RecordPlayControl callback
                    Bundle playData = msg.getData();
                    int paramType = playData.getInt("paramType");
                    playData.getInt("result");
                    switch(paramType) {
                        case 16:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_START");
                            if (mMediaState != MediaState.Playing) {
                                removeCallbacks(MyActivityMix_EventShowUpActivity.this.runnableRef);
                                mMediaState = MediaState.Playing;
                                refreshPauseBtn();
                            }
                            break;
                        case 7:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_END");
                            isPlayend = true;
                            break;
                        case 1:
                            LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_STOP");
                            break;
                        case 6:
                            mMediaState = MediaState.Playing;
                            refreshPauseBtn();
                            break;
                        default:
                            break;
                    }
                } else if (msg.what == 999) {
                }else if(msg.what == 222){
                    hasClick = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                }else if(msg.what == 406){
                    showToast(R.string.MyCameraStringMix_BoFangShiShiShiPinSB);
                    finish();

                }else if(msg.what == 407){
                    mNvrChannel = mDeviceInfo.getiChannel();
                    //建立通道
                    CPPPPChannelManagement.getInstance().creatSessionChannel(mDeviceInfo.UID, mNvrChannel, mNvrChannel);
                }else if(msg.what == 408){
                    //开始回放

                    if(eventOrigin == 1) {
                        CPPPPChannelManagement.getInstance().StartPlayBackForNvr( mDeviceInfo.UID, (selectedEvent.eventStartTime + mSeekBar.getProgress()), selectedEvent.eventSubordinateChannel);
                    }else if(eventOrigin == 2) {
                        CPPPPChannelManagement.getInstance().StartPlayBackForNvrChildSD( mUid, (selectedEvent.eventStartTime + mSeekBar.getProgress()), mNvrChannel, mDeviceInfo.getiChannel());
                    }

                }
                else if(msg.what == 409){
                    reConing = false;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Posted 5 s after a row is clicked and removed when the play-start reply arrives; if it runs
     * first, playback never started.
     */
    private Runnable runnableRef = new Runnable() {//5秒后仍未开始播放则提示
        @Override
        public void run() {
            if(mPlaybackChannel < 0 && mMediaState != MediaState.Playing){
                // 0 is not a MediaState value, so the pause button falls back to the play icon and
                // the pause toggle ignores clicks until the next start.
                mMediaState = 0;
                ToastUtils.showShort(MyActivityMix_EventShowUpActivity.this, R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);
            }

            refreshPauseBtn();
        }
    };
    /**
     * currentseek holds the last offset shown by a frame message.
     */
    int currentseek = 0;
    int NextSeek = 0;

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // The 500 ms auto-open from onCreate is cancelled so the popup is not shown twice.
            case R.id.right_image2:
                handler.removeCallbacks(ShowPopuScreen);
                this.showScreenEventWindow();
                break;
            // In landscape, back only rotates to portrait; hasClick marks the rotation as
            // user-initiated so fillData2 delays re-enabling the sensor.
            case R.id.left_ll:
                if(this.isLandScape){
                    this.isLandScape = false;
                    this.hasClick = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else {
                    this.quit();
                    this.finish();
                }
                break;
            // The snapshot is saved from the last decoded frame under a DeviceInfo built from the
            // uid and conversion channel; SavePhoto reports back through handler with code 98.
            case R.id.right_image:
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.UID = mUid;
                deviceInfo.isNvr = true;
                deviceInfo.setiChannel(nvrConversionChannel);
                if (!StringUtils.isEmpty(deviceInfo.UID)) {
                    //保存截图
                    new SavePhoto(bitmap, deviceInfo, this, handler).savePhotoToSystem();
                }
                break;

            // Only the requested orientation changes here; the layout swap itself runs in
            // onConfigurationChanged.
            case R.id.iv_full_screen:
                System.gc();
                if (isLandScape){
                    isLandScape = false;
                    hasClick = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else {
                    if (!isLandScape) {
                        isLandScape = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                break;
        }
    }
    /**
     * Hands state to the landscape playback activity through its static fields, which must be set
     * before startActivity because the intent carries none of it.
     */
    private void setScreen(){
        MyActivityMix_PlayBackLandscapeActivity.deviceInfo = mDeviceInfo;
        MyActivityMix_PlayBackLandscapeActivity.mEventInfo = selectedEvent;
        MyActivityMix_PlayBackLandscapeActivity.mMediaState = mMediaState;
        MyActivityMix_PlayBackLandscapeActivity.mUid = mUid;
        MyActivityMix_PlayBackLandscapeActivity.mNvrChannel = mNvrChannel;
        MyActivityMix_PlayBackLandscapeActivity.nvrConversionChannel = nvrConversionChannel;
        LogHelper.v("SAvEvent", " mMediaState = " + mMediaState);
        Intent _it = new Intent(MyActivityMix_EventShowUpActivity.this,MyActivityMix_PlayBackLandscapeActivity.class);
        startActivity(_it);
    }
    /**
     * A new dialog is shown for each search and dismissed by the handler when the final result
     * arrives.
     */
    public void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 查询录像列表
     * @param startTime 查询起始时间
     * @param endTime 查询结束时间
     * @param eventType 查询事件种类
     * @param eventOrigin 事件来源
     */
    private void searchEventList(long startTime, long endTime, int eventType, int eventOrigin) {
        this.eventOrigin = eventOrigin;
        if(mDeviceInfo == null) {
            return;
        }
        // poslast is reset because the old index would point into the new, differently ordered
        // list.
        list.clear();
        dateMap.clear();
        poslast = -1;
        mAdapter.notifyDataSetChanged();
        // The Calendar round trip returns the same millisecond values it was given.
        Calendar instance = Calendar.getInstance();
        Calendar instance1 = Calendar.getInstance();
        instance.setTimeInMillis(startTime);
        instance1.setTimeInMillis(endTime);
        long startMillis = instance.getTimeInMillis();
        long endMillis = instance1.getTimeInMillis();
        // One bit per channel: channel 3 gives 1 << 3 = 8. Only origin 1 sends it.
        int channelMask = 1 << mDeviceInfo.getiChannel();
        if (eventOrigin == 1) {
            // Millisecond bounds are divided down to whole seconds, so 90 000 ms becomes 90.
            CPPPPChannelManagement.getInstance().
                    GetNvrChildEventList(mDeviceInfo.UID,
                            eventType, eventOrigin, channelMask, startMillis / 1000L, endMillis / 1000L);
        }else if (eventOrigin == 2){
            CPPPPChannelManagement.getInstance().
                    GetEventList(mUid,
                            startMillis / 1000L, endMillis / 1000L,  eventType, 0, mNvrChannel);
        }
        this.showDialog();
        this.mIsSearchingEvent = true;
        // If no final result arrives within 15 s, the header and tip are refreshed from whatever
        // has arrived; the flag and the progress dialog are left as they are.
        mHandler.postDelayed(new Runnable() {//超过15秒没收到命令，显示暂无事件
            @Override
            public void run() {
                if(mIsSearchingEvent){
                    ll_event_count.setVisibility(View.VISIBLE);
                    setNoEventTip();
                    tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime,"MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime,"MM/dd/HH:mm"));
                    tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
                }
            }},15000);
    }
    /**
     * The instant is formatted with SimpleDateFormat's default pattern in the device's zone.
     * Setting the flag moves it back one calendar month, with the month arithmetic done in the GMT
     * calendar.
     */
    private static String getLocalTime(long timeMillis, boolean subtractMonth) {
        Calendar gmtTimeZone = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
        gmtTimeZone.setTimeInMillis(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat();
        TimeZone timeZoneLocal = TimeZone.getDefault();
        sdf.setTimeZone(timeZoneLocal);
        if (subtractMonth) {
            gmtTimeZone.add(Calendar.MONTH, -1);
        }
        String time = sdf.format(gmtTimeZone.getTime());

        return time;
    }
    /**
     * Start of the playing event in seconds. Frame timestamps minus this give the seek offset, and
     * a seek sends this plus the progress as its absolute target.
     */
    private long mEvtTime2;
    private void refreshPauseBtn() {
        if(mMediaState==MediaState.Playing) {
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
        } else {
            pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);
        }
    }
    /**
     * Length of the selected event in seconds, taken from Mp4Time; it is both the seek bar maximum
     * and the total-time text.
     */
    private int event_timelength;
    /**
     * Listeners are set again on each call so they attach to the widgets of the layout currently
     * shown.
     */
    private void setUpBottomView() {//seek的变化与处理
        progress.setVisibility(View.VISIBLE);
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//滑动结束监听
                int progress = seekBar.getProgress();
                // secondary_progress is the seek bar maximum; for a zero-length event both values
                // are 0, and the cast of 0/0 (NaN) gives a percentage of 0.
                int secondary_progress = seekBar.getMax();
                MyActivityMix_EventShowUpActivity.this.progress.setVisibility(View.VISIBLE);
                // A seek sends the absolute time (event start + offset), the offset itself and a
                // whole percentage. For example, 30 s into a 120 s event gives 25. After seeking,
                // buffered audio is dropped and decodeLost is set so video frames are dropped
                // until the next key frame.
                if(eventOrigin == 1){
                    CPPPPChannelManagement.getInstance().SeekPlayBackForNvr(mUid,
                            mEvtTime2 + progress,
                            progress, selectedEvent.eventSubordinateChannel,
                            (int) (((float) progress / secondary_progress) * 100));
                }else if(eventOrigin == 2){
                    CPPPPChannelManagement.getInstance().SeekPlayBackForNvrChildSD(mUid,
                            mEvtTime2 + progress,
                            progress, mNvrChannel, (int) (((float) progress / secondary_progress) * 100));
                }
                MyActivityMix_EventShowUpActivity.this.audioPlayer.ClearAudioPlayer();
                MyActivityMix_EventShowUpActivity.this.AudioBuffer.ClearAll();
                MyActivityMix_EventShowUpActivity.this.decodeLost = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {//滑动开始监听

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {//滑动过程监听

            }
        });
        // Toggles only between Playing and Pause, setting both the audio stop flag and the
        // channel's stop flag; in any other state the click just redraws the icon.
        pause.setOnClickListener(new View.OnClickListener() {//暂停、播放按钮点击监听
            @Override
            public void onClick(View v) {
                if(mMediaState==MediaState.Playing) {
                    mMediaState = MediaState.Pause;
                    audioPlayer.Stop = true;
                    CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, true);
                } else if(mMediaState==MediaState.Pause) {
                    mMediaState = MediaState.Playing;
                    audioPlayer.Stop = false;
                    CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
                }
                refreshPauseBtn();
            }
        });
        // Closing leaves the player through quit, forcing portrait first and marking the rotation
        // as user-initiated.
        close_palyback.setOnClickListener(new View.OnClickListener() {//退出监听
            @Override
            public void onClick(View v) {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                hasClick = true;
                isLandScape = false;
                quit();
            }
        });
    }
    /**
     * Formats seconds as HH:MM:SS. 75 gives minute 1 and "00:01:15"; 3725 gives minute 62, so hour
     * 1, minute 2, second 5, "01:02:05". Zero, negative values and more than 99 hours return
     * "00:00:00".
     */
    public static String secToTime(int time) {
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
                timeStr = "00:"+unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "00:00:00";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute)
                        + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; larger or negative values are printed as they are.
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
     * Back in landscape only rotates to portrait and consumes the key; otherwise the popup is
     * dismissed, playback stopped and the activity finished before the key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        LogHelper.d("", " *****************     onKeyDown =" + keyCode);
        if (isLandScape) {
            isLandScape = false;
            hasClick = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        hasClick = true;
        if (mScreenEventWindow != null) {
            mScreenEventWindow.dismiss();
        }
        quit();
        finish();
        return super.onKeyDown(keyCode, event);
    }

    private boolean isPlayend = false;

    /**
     * Start code written into every queued audio header.
     */
    private static final int AUDIO_BUFFER_START_CODE = 0xff00ff;//音频开始码

    /**
     * Runs on the callback thread. Audio is dropped unless this activity is the one running and
     * the player is active; otherwise each chunk is wrapped with its length, time and codec and
     * queued for AudioPlayer.
     */
    @Override
    public void callBackAudioData(byte[] mAudioData, int length, int codecId, long sec) {

        if (!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
            return;
        if (!audioPlayer.isAudioPlaying()) {
            return;
        }
        CustomBufferHead audioHead = new CustomBufferHead();
        CustomBufferData audio = new CustomBufferData();
        audioHead.length = length;
        audioHead.sec = sec;
        audioHead.startcode = AUDIO_BUFFER_START_CODE;
        audio.head = audioHead;
        audio.data = mAudioData;
        audioHead.nCodecId = codecId;
        AudioBuffer.addData(audio);
    }

    /**
     * Index of the highlighted row, or -1; onItemClick uses it to clear the old highlight, and
     * rotation uses it to restore the playing event.
     */
    int poslast = -1;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        isFirstEnter = false;
        if (list.size() == 0 || list.size()<position || isPlayClick) {
            return;
        }
        ThisClickTime = System.currentTimeMillis();
        if (ThisClickTime - LastClickTime < 1000){
            return;
        }
        LastClickTime = ThisClickTime;
        // The previous highlight is cleared before the new one is set, so only one row shows the
        // selected background.
        if(poslast !=-1 ){
            ((EventInfo) list.get(poslast)).isselect = false;
        }

        if (position >= 0) {
            if (mDeviceInfo != null && mDeviceInfo.online) {
                ll_event_count.setVisibility(View.GONE);
                monitorLayout.setVisibility(View.VISIBLE);
                snapShotIcon.setVisibility(View.VISIBLE);


                poslast = position;
                selectedEvent = (EventInfo) list.get(position);
                mEvtTime2 = selectedEvent.eventStartTime;
                event_timelength = selectedEvent.Mp4Time;
                selectedEvent.isselect =true;


                mSeekBar.setMax(event_timelength);

                if (monitor == null) {
                    monitor = (Monitor) findViewById(R.id.monitorLayout1);
                }
                monitor.setMaxZoom(3.0f);
                totalTime.setText(secToTime(event_timelength));
                setUpBottomView();

                // Switching directly from one playing event to another waits 100 ms on the main
                // thread before the new start is sent.
                if(mMediaState == MediaState.Playing){
                    try {
                            Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if(eventOrigin == 1){
                    CPPPPChannelManagement.getInstance().StartPlayBackForNvr(mDeviceInfo.UID,selectedEvent.eventStartTime, selectedEvent.eventSubordinateChannel);
                }else if(eventOrigin == 2){
                    CPPPPChannelManagement.getInstance().StartPlayBackForNvrChildSD(mUid, mEvtTime2, mNvrChannel, mDeviceInfo.getiChannel());
                }
                // Registers for frame-count reports so countback can pause or resume the stream.
                CPPPPChannelManagement.getInstance().setgetCountBack(this);
                StartAudio();
                monitor.mEnableDither   = true;

                if(mDeviceInfo != null)
                    monitor.attachCamera(mDeviceInfo.getSnapshot());
                else
                    monitor.attachCamera(null);
                // Marked Playing straight away so the pause button works; if no start reply comes,
                // runnableRef reports it after 5 s.
                mMediaState = MediaState.Playing;
                audioPlayer.Stop = false;
                CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
                handler.postDelayed(runnableRef, 5000);
                refreshPauseBtn();
                mAdapter.notifyDataSetChanged();
                // Rotation is unlocked only while an event plays, so the full-screen layout is
                // reachable only from the player.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                handler.sendEmptyMessageDelayed(120, 5000);
            }
        }
    }
    /**
     * Playback is stopped only if an event was started (mEvtTime2 set). The monitor is detached
     * and dropped so onResume and onItemClick look it up again. The list header is then restored
     * with the current range and count. setNoEventTip also calls this on an empty list, when
     * nothing is playing yet.
     */
    private synchronized void quit() {//停止回放并回到事件列表
        LogHelper.v("SAvEvent","quit = true");
        if (mEvtTime2 != 0 && this.mDeviceInfo != null ) {
            if(eventOrigin == 1) {
                CPPPPChannelManagement.getInstance().StopPlayBackForNvr( mDeviceInfo.UID, selectedEvent.eventSubordinateChannel);
            }else if(eventOrigin == 2) {
                CPPPPChannelManagement.getInstance().StopPlayBackForNvrChildSD( mDeviceInfo.UID, mNvrChannel);
            }
            this.StopAudio();
        }
        if(monitor != null) {
            monitor.deattachCamera();
            monitor = null;
        }

        LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");

        monitorLayout.setVisibility(View.GONE);
        ll_event_count.setVisibility(View.VISIBLE);
        snapShotIcon.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
        StringBuffer buffer = getAllEventType(eventOrigin);
        if (StringUtils.isEmpty(buffer.toString())) {
            tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
        } else {
            tv_event_count.setText("" + buffer + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
        }

    }
    /**
     * Rebinds the monitor and play interface released in onPause and resumes a paused stream if
     * the state says Playing. It also installs two callbacks: search results that arrive as
     * EventInfo objects go to mHandler, and session events that drive reconnection go to handler.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogHelper.v("SAvEvent","onResume  mMediaState ="+mMediaState);
        totalTime.setText(secToTime(event_timelength));
        getHelper().openPower();
        if (this.monitor == null) {
            this.monitor = (Monitor) findViewById(R.id.monitorLayout1);
        }

        if (mDeviceInfo != null){
            monitor.setIsHorizontal(true);
            monitor.setHandle(mHandler);
            monitor.setMaxZoom(3.0f);
            monitor.mEnableDither = true;
            monitor.attachCamera(this.mDeviceInfo.getSnapshot());
        }

        refreshPauseBtn();
        CPPPPChannelManagement.getInstance().setPlayInterface(this);
        if(mMediaState==MediaState.Playing) {
            this.setResumePlay();
        }
        audioPlayer.Stop = false;
        handler.sendEmptyMessage(121);

        NvrSetting_Manager.getInstance().setmCallback(new NvrSettingInterface() {
            @Override
            public void getNvrTimeZone(int i, int i1, int i2) {

            }

            @Override
            public void setNvrTimeZone(boolean b) {

            }

            @Override
            public void setNvrChildRecordType(boolean b) {

            }

            @Override
            public void getNvrChildRecordType(int i, int i1, boolean b) {

            }

            @Override
            public void setConversionNvrChannelResult(String s, boolean b) {

            }

            // Runs off the main thread; the result is packed into a bundle and handled by mHandler
            // as MSG_LIST_RECORD_SEARCH_RESULT_CGI.
            @Override
            public void searchEventList(String s, EventInfo eventInfo, boolean b) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("end", b);
                bundle.putString("uid", s);
                bundle.putSerializable("EventInfo", eventInfo);
                Message msg = new Message();
                msg.what = MSG_LIST_RECORD_SEARCH_RESULT_CGI;
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });

        Session_Manager.getInstance().setmCallback(new SessionManagerInterface() {
            @Override
            public void creatSessionChannel(boolean isSuc) {
                // A created session leads to a playback restart from the current position; a
                // failure closes the screen through 406.
                if(isSuc) {//创建链路成功
                    handler.sendEmptyMessage(408);
                }else {
                    handler.sendEmptyMessage(406);
                }
            }

            @Override
            public void exitSessionChannel(boolean b) {
            }

            // Ignores other devices and calls that arrive while a reconnect is in progress. When
            // the device is back online it is marked online; channel 0 restarts playback directly
            // through 408, any other channel creates a session first through 407, and 409 ends the
            // window after 3 s. Offline goes to 406.
            @Override
            public void channelReCon(String reConUid, boolean isOnline) {
                if(!mDeviceInfo.UID.equals(reConUid)) {
                    return;
                }
                if(reConing) {
                    return;
                }

                if(isOnline) {
                    reConing = true;
                    mDeviceInfo.online = true;
                    mDeviceInfo.offline = false;
                    mNvrChannel = mDeviceInfo.getiChannel();
                    if(mNvrChannel == 0) {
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
     * Set after a seek and cleared by the next key frame; while set, callBackH264Data drops
     * frames.
     */
    private boolean decodeLost = false;
    @Override
    protected void onPause() {
        audioPlayer.Stop = true;
        CPPPPChannelManagement.getInstance().setPlayInterface(null);
        CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
        LogHelper.v("SAvEvent","onPause  mMediaState ="+mMediaState);
        getHelper().closePower();

        super.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Pause and resume are sent for the current origin using the event start and the matching
     * channel; countback calls them.
     */
    private void setPausePlay(){
        if(eventOrigin == 1) {
            CPPPPChannelManagement.getInstance().PausePlayBackForNvr(mUid,mEvtTime2,selectedEvent.eventSubordinateChannel);
        }else if(eventOrigin == 2) {
            CPPPPChannelManagement.getInstance().PausePlayBackForNvrChildSD( mUid, mEvtTime2, mNvrChannel);
        }
    }
    private void setResumePlay(){
        if(eventOrigin == 1) {
            CPPPPChannelManagement.getInstance().ResumePlayBackForNvr( mUid, mEvtTime2, selectedEvent.eventSubordinateChannel);
        }else if(eventOrigin == 2) {
            CPPPPChannelManagement.getInstance().ResumePlayBackForNvrChildSD( mUid, mEvtTime2, mNvrChannel);

        }
    }

    /**
     * Flow control from the reported P-frame count. Above 300 and higher than pauseCount counts
     * towards a pause; below 150 and lower than pauseCount counts towards a resume; after eleven
     * such reports the action runs and pauseCount takes the current value. For example, eleven
     * reports of 310 pause once, and later eleven of 140 resume. Counts from 150 to 300 change
     * nothing, and isPlayend blocks both actions.
     */
    @Override
    public void countback(int nPFrameCount){
        if(nPFrameCount>300) {
            if(nPFrameCount>pauseCount) {
                dirCount++;
                if(dirCount>10) {
                    pauseCount=nPFrameCount;
                    dirCount = 0;
                    if(!isPlayend)
                        this.setPausePlay();
                }
            }
        }
        else if(nPFrameCount<150 && nPFrameCount<pauseCount) {
            dirCount++;
            if(dirCount>10) {
                pauseCount=nPFrameCount;
                dirCount = 0;
                if(!isPlayend)
                    setResumePlay();
            }
        }
    }

    @Override
    public void TimeTickback(int time) {

    }

    @Override
    public void callBaceVideoData(String did, byte[] data, int iLen, int iCodecId, int iFlags, int iVNo, int iTimestamp) {

    }

    @Override
    public void CallBack_CameraCapabilityInfo( String did, String sVendor, String sProduct, int iVideoChannels, int iSupportPTZ, int iSupportIO, int iSupportAudioPlayBack, int iSupportEchoSend, int iSupportAluminet, int iSupportAGC, int iSupportWifiSetting, int iSupportSysPara, int iSupportDisableGPIO, int iSupportRecordAgent, int iFwSupportEvent, int iFwSupportAutoRecord, int iFwSupportNet, int iFwSupportConSnap, int iFwDisablePtzSpd, int iSupportPtzPresetNum, int iSupportPasswd, int iSupportSurvillanceZone, int iSupportPTZPosSpeed, int iSupportPtzLeftRight, int iSupportAudioAlmCtl, int iSupportAGCCtl, int iSupportSFilter, int iStreamCount, int iSupportMailAddr, int iSupportUsrTimeSetting) {

    }

    /**
     * Runs off the main thread; each record is copied into a bundle, with the seconds value
     * narrowed to int, and handled by mHandler.
     */
    @Override
    public void callBackRecordFileSearchResult(String did, byte[] data, int count, long dateInSec, int eventType, int fileSize, int length, int end) {
        LogHelper.tipOutPut(this.getClass().getSimpleName(),"Event type = "+eventType);
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", data);

        bundle.putInt("datein_sec", (int) dateInSec);
        bundle.putInt("event", eventType);
        bundle.putInt("filesize", fileSize);
        bundle.putInt("length", length);
        bundle.putInt("count", count);
        bundle.putInt("end", end);

        Message msg = new Message();
        msg.what = MSG_LIST_RECORD_SEARCH_RESULT;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {

    }

    @Override
    public void callBackGetSystemParamsResult(String did, int paramType, int result) {

    }

    /**
     * Runs on the callback thread. The frame is decoded into the shared bitmap field, passing 4
     * for H.265 frames and 1 otherwise. The offset from the event start is then posted as message
     * 99 for drawing.
     */
    @Override
    public void callBackH264Data(String did, byte[] data, int iLen, int iCodeId, int iW, int iH, int iTimestamp, AVFrame objAVFrame) {
        // After a seek, frames are dropped until the next key frame.
        if (objAVFrame.isIFrame()) {
            decodeLost = false;
        }
        if (decodeLost) return;
        bitmap = SDecoder.decodebmp(objAVFrame.isH265 ? 4 : 1, 0, objAVFrame.isIFrame(), data, null);
        Bundle bundle = new Bundle();
        bundle.putInt("timesec", (int) (objAVFrame.getTimeStamp() - mEvtTime2));
        Message msg = new Message();
        msg.what = 99;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void playStartError(int error) {
    }

    @Override
    public void callBack433Data(String did, byte[] data, int length, int frameCount, int incompleteFrameCount, int size1, int size2,int size3,int orientation) {
    }
    Bitmap[] arrayOfBitmap = new Bitmap[2];

    boolean isIframe = false;
    int[] width = new int[1];
    int[] height = new int[1];
    /**
     * Last decoded frame, written on the callback thread and read on the main thread for drawing
     * and snapshots.
     */
    Bitmap bitmap = null;
    /**
     * One decoder for the activity's lifetime, released in onDestroy.
     */
    private SurfaceDecoder SDecoder = new SurfaceDecoder();
    int counter = 0;

    /**
     * Playback-control replies are moved to the main thread as message 797 with their type and
     * result.
     */
    @Override
    public void callBack_PlayBackControlResult(String did, int paramType, int result) {
        Bundle playData = new Bundle();
        playData.putInt("paramType", paramType);
        playData.putInt("result", result);
        Message msg = new Message();
        msg.what = 797;
        msg.setData(playData);
        this.handler.sendMessage(msg);
    }

    @Override
    public void CallBack_ProcessEventSensorReport(String did, byte[] data, int resv, int enumEVENT_SENSORTYPE, int resv2, int isCharging, int battery, int month, int day) {

    }

    @Override
    public void Callback_GetPresetList(String did,int count, boolean isAlarm){

    }

    @Override
    public void callback_GetPresetGuradsInfo(String did, String sGuradsInfo, int posType, int isContinuePos, int isEndlessRotate){

    }

    @Override
    public void callback_presetAddSuccess(boolean success) {

    }

    @Override
    public void callback_presetDelOneSuccess(boolean success) {

    }

    @Override
    public void callback_presetReSuccess(boolean success) {

    }

    @Override
    public void callBack_PushEventData(String did,byte[] result, int flag, int hour, int minute, int second, int msec, int type, int junction, int pircount) {
	}

    @Override
    public void callBackMessageNotify(String did,  int msgType, int msgParam) {
    }

    @Override
    public void callBackCameraAdvanceInfo(String did, String resv, String model, int ModelCode, int cpuInfo, int ram, int videoZoomCount, int maxMotionArea, int alarmLine, int videoAreaRow, int videoAreaCol,
                                          int protect, int maxCmdTimeOut, int pNSInfoSettingCount, int videoHostID, int pPPPResolution, int alarmType, int voiceCodecID, int sDCardState, int useDNS, int videoQulityMode,
                                          int psaasqalarmLevel, int ledMode, int waterLevel, int evid, int initPos, int initAngle, int ledMode2, int reserve, byte[] pstCaps, String fwVer, String fwType, String fwDate, String mac, String engineer, int test) {
    }

    @Override
    public void callBackCameraParamNotify(String did,int dpi, int power, int motion, int tvfmt, int pircelllevel, int twvoutputlevel, int sysver) {
    }

    @Override
    public void callBackGetWIFIList(String did,byte[] data, int count) {
    }

    @Override
    public void callBackCameraParamInfo(String did,String resv, String model, int dpi, int power, int motion, int tvfmt, int pircelllevel, int twvoutputlevel, int sysver, int quality, int voiceonoff, int audiouploadgain, int audiomutethreshold, int reserve) {
    }

    Boolean IsmVoiceComeFromDev;
    /**
     * 开始监听
     */
    protected void StartAudio() {
        LogHelper.i("onTouch", "button_say.StartAudio");
        synchronized (this) {
            this.AudioBuffer.ClearAll();
            this.audioPlayer.AudioPlayStart();
            this.audioPlayer.FileService(this);
            CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mUid, mNvrChannel);
        }
        IsmVoiceComeFromDev = true;
    }

    /**
     * 结束监听
     */
    protected void StopAudio() {
        IsmVoiceComeFromDev = false;
        synchronized (this) {
            this.audioPlayer.AudioPlayStop();
            this.AudioBuffer.ClearAll();
            CPPPPChannelManagement.getInstance().PPPPStopAudioThread_Audio( mUid, mNvrChannel);
        }
    }

    private AudioPlayer audioPlayer = null;
    private CustomBuffer AudioBuffer = null;
    /**
     * pauseCount is the frame count at the last pause or resume; dirCount counts qualifying
     * reports towards the next action and is shared by both directions.
     */
    int pauseCount=0;
    int dirCount = 0;

    /**
     * Landscape always switches to the full-screen player layout. Portrait rebuilds the list
     * layout only once an event has been selected (poslast 0 or more); before that the current
     * layout stays.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogHelper.i("x2", "横屏=================");
            this.isLandScape = true;
            setupViewInLandscapeLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(poslast>=0) {
                LogHelper.i("x2", "竖屏xxxxxxxxxxxxxxxx");
                this.isLandScape = false;
                setupViewInPortraitLayout();
            }
        }
    }

    /**
     * Rebuilds the list screen and restores the selected event without sending a new start. Pause
     * state is carried over by setting the audio and channel stop flags to match mMediaState.
     */
    private void setupViewInPortraitLayout() {
        setContentView(R.layout.mylayout_m20210508_fragment_screening_event);
        initView();
        // Clears the earlier highlight and updates the click debounce, or returns early inside 1 s
        // of the last click or when the list is empty.
        conditionControler(position);
        fillData2();
        monitor.setHandle(mHandler);
        monitor.mEnableDither = true;
        LogHelper.i("f6", "setupViewInPortraitLayout===" + mMediaState);
        if (mMediaState == MediaState.Playing) {
            audioPlayer.Stop = false;
            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
            refreshPauseBtn();
        }else if(mMediaState==MediaState.Pause) {
            audioPlayer.Stop = true;

            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, true);

            bitMap = mDeviceInfo.getSnapshot();

            refreshPauseBtn();
        }
    }

    /**
     * Switches to the landscape layout and rebinds the player to the event already playing; the
     * stream keeps running, and only the stop flags are set to match the current state.
     */
    private void setupViewInLandscapeLayout() {
        setContentView(R.layout.mylayout_m20210508_activity_play_back_landscape);
        initView();
        play();
        if (mMediaState == MediaState.Playing) {

            audioPlayer.Stop = false;
            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
            refreshPauseBtn();
        }else if(mMediaState==MediaState.Pause) {
            audioPlayer.Stop = true;

            CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, true);

            bitMap = mDeviceInfo.getSnapshot();

            refreshPauseBtn();
        }
    }

    /**
     * Restores event start, length and seek listeners for the landscape widgets. The monitor takes
     * the last decoded frame, or the device snapshot if none has arrived yet. The length is
     * recomputed from Mp4Time through the Packet byte helpers.
     */
    private void play() {
        if (selectedEvent != null) {
            mEvtTime2 = selectedEvent.eventStartTime;
            event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time),0);
            monitor.setMaxZoom(3.0f);
            totalTime.setText(secToTime(event_timelength));
            setUpBottomView();

            monitor.setIsHorizontal(true);
            // In landscape the monitor reports to handler, while portrait binds it to mHandler.
            monitor.setHandle(handler);
            monitor.setMaxZoom(3.0f);
            monitor.mEnableDither = true;
            if(bitmap !=null){
                monitor.attachCamera(bitmap);
            }else {
                monitor.attachCamera(mDeviceInfo.getSnapshot());
            }

            CPPPPChannelManagement.getInstance().setPlayInterface(this);

        }

    }
    private Bitmap bitMap;

    /**
     * Shares the click guards with onItemClick: empty list, active click flag and the 1 s
     * debounce.
     */
    private void conditionControler(int index) {
        if (mDeviceInfo == null || list.size() == 0 || list.size() < index || isPlayClick) {
            return;
        }
        ThisClickTime = System.currentTimeMillis();
        if (ThisClickTime - LastClickTime < 1000){
            return;
        }
        LastClickTime = ThisClickTime;
        if(poslast !=-1 ){
            ((EventInfo) list.get(poslast)).isselect = false;
        }
    }
    /**
     * Portrait counterpart of play(): restores the row at poslast as the selected event, rebinds
     * the player widgets, then rewrites the header. It needs poslast to be a valid index, which
     * onConfigurationChanged checks before calling.
     */
    private void fillData2() {
        if (mDeviceInfo != null && mDeviceInfo.online) {
            ll_event_count.setVisibility(View.GONE);
            monitorLayout.setVisibility(View.VISIBLE);
            snapShotIcon.setVisibility(View.VISIBLE);

            selectedEvent = (EventInfo) list.get(poslast);
            mEvtTime2 = selectedEvent.eventStartTime;
            event_timelength = selectedEvent.Mp4Time;
            selectedEvent.isselect = true;
            mSeekBar.setMax(event_timelength);

            if (monitor == null) {
                monitor = (Monitor) findViewById(R.id.monitorLayout1);
            }
            monitor.setMaxZoom(3.0f);
            totalTime.setText(secToTime(event_timelength));

            EventInfo event = selectedEvent;
            if (event != null) {
                mEvtTime2 = event.eventStartTime;
                event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time), 0);
                monitor.setMaxZoom(3.0f);
                totalTime.setText(secToTime(event_timelength));
                setUpBottomView();


                monitor.setIsHorizontal(false);
                monitor.setMaxZoom(3.0f);
                monitor.mEnableDither = true;
                if (bitmap != null) {
                    monitor.attachCamera(bitmap);
                } else {
                    monitor.attachCamera(mDeviceInfo.getSnapshot());
                }

                CPPPPChannelManagement.getInstance().setPlayInterface(this);

            }
            // After a user-initiated return, the sensor is re-enabled only once message 222 runs
            // 300 ms later; otherwise it is re-enabled at once.
            if(!hasClick){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            if(hasClick){

                handler.sendEmptyMessageDelayed(222, 300);
            }
        }
        tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
        StringBuffer buffer = getAllEventType(eventOrigin);
        if (StringUtils.isEmpty(buffer.toString())) {
            tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
        } else {
            tv_event_count.setText("" + buffer + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
        }

    }
    /**
     * Set in onCreate and cleared once a row is clicked or the landscape layout binds.
     */
    private boolean isFirstEnter;
    /**
     * Marks a rotation to portrait that the user asked for, through back, close or full screen;
     * message 222 clears it.
     */
    private boolean hasClick;

    private MyHandler mHandler;

    /**
     * 获取对应字符串，转换为事件列表
     * @param eventOrigin 事件来源
     * @return 对应字符串
     */
    public StringBuffer getAllEventType(int eventOrigin) {
        StringBuffer typeString = new StringBuffer();
        //创建临时列表，遍历列表，存入事件种类值
        List typeList = new ArrayList();
        for(int i = 0; i < list.size(); i++){
            EventInfo eventInfo = (EventInfo) list.get(i);
            if(!typeList.contains(eventInfo.eventType)){
                typeList.add(eventInfo.eventType);
            }
        }

        //拼接前两种事件类型的名称
        for(int i2 = 0; i2 < typeList.size(); i2++){
            if(i2!=2) {
                if(eventOrigin == 1) {
                    if (i2 != 1 && typeList.size() > 1) {
                        typeString.append(MessageUtils.getNVREventType(this,Integer.parseInt(typeList.get(i2) + ""),false) + "、");
                    } else if (i2 == 1) {
                        typeString.append(MessageUtils.getNVREventType(this,Integer.parseInt(typeList.get(i2) + ""),false));
                        if (typeList.size() > 2) {
                            typeString.append("......");
                        }
                    } else {
                        typeString.append(MessageUtils.getNVREventType(this,Integer.parseInt(typeList.get(i2) + ""),false));
                    }
                }else if(eventOrigin == 2) {
                    if (i2 != 1 && typeList.size() > 1) {
                        typeString.append(MessageUtils.getRecordEventType(this, Integer.parseInt(typeList.get(i2) + ""),false) + "、");
                    } else if (i2 == 1) {
                        typeString.append(MessageUtils.getRecordEventType(this, Integer.parseInt(typeList.get(i2) + ""),false));
                        if (typeList.size() > 2) {
                            typeString.append("......");
                        }
                    } else {
                        typeString.append(MessageUtils.getRecordEventType(this, Integer.parseInt(typeList.get(i2) + ""),false));
                    }
                }
            }
        }
        return typeString;
    }

    /**
     * Adapter over the activity's shared list; it reads the activity's date fields and dateMap, so
     * it exists only as an inner class.
     */
    private class EventAdapter extends BaseAdapter {
        private Context context;
        private List<EventInfo> events;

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
         * A date header is shown on the first row rendered for each date: an unseen date is stored
         * in dateMap under this position, and later renders of that same position show it again.
         * Other rows hide it. Because this depends on render order, searchEventList clears dateMap
         * whenever the list is replaced.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_item_event_list, null);
                holder.ll_event_title = (LinearLayout) convertView.findViewById(R.id.ll_event_title);
                holder.tv_event_day = (TextView) convertView.findViewById(R.id.tv_event_day);
                holder.tv_event_weekday = (TextView) convertView.findViewById(R.id.tv_event_weekday);
                holder.tv_event_name = (TextView) convertView.findViewById(R.id.tv_event_name);
                holder.tv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
                holder.tv_event_time = (TextView) convertView.findViewById(R.id.tv_event_time);
                holder.tv_event_nickname = (TextView) convertView.findViewById(R.id.tv_event_nickname);
                holder.imgview_background = (ImageView) convertView.findViewById(R.id.imgview_background);
                holder.downloadfile_img = (ImageView) convertView.findViewById(R.id.downloadfile_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            EventInfo event = events.get(position);
            // Event start times are seconds and are converted to milliseconds for formatting; the
            // first ten characters are the yyyy-MM-dd date.
            String t = DateUtils.getStringTime(event.eventStartTime * 1000L, "yyyy-MM-dd HH:mm:ss");
            String strDate = t.substring(0, 10);
            int year = Integer.parseInt(strDate.substring(0, 4));
            int month = TimeLineUtil.getMonth(strDate);
            int day = TimeLineUtil.getDay(strDate);
            if (!dateMap.containsValue(strDate)) {
                holder.ll_event_title.setVisibility(View.VISIBLE);
                // Yesterday is detected only within the same year and month (today's day minus the
                // row's day equals 1); earlier dates show a weekday.
                if (strDate.equals(dateNowStr)) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_JinTian));
                } else if (year == today_year && month == today_month && (today_day - day) == 1) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_ZuoTian));
                } else {
                    int weekDay = TimeLineUtil.getWeek(strDate);
                    if (MyActivityMix_UbiaApplication.isChinaSetting()) {
                        // The getWeek result is used one-based, so a value of 1 picks the first
                        // entry of the arrays.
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
                dateMap.put(position, strDate);
            } else if (dateMap.containsKey(position)) {
                holder.ll_event_title.setVisibility(View.VISIBLE);
                if (strDate.equals(dateNowStr)) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_JinTian));
                } else if (year == today_year && month == today_month && (today_day - day) == 1) {
                    holder.tv_event_weekday.setText(getString(R.string.MyCameraStringMix_ZuoTian));
                } else {
                    int weekDay = TimeLineUtil.getWeek(strDate);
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
            if(event.isselect){
                holder.imgview_background.setVisibility(View.VISIBLE);
            }else {
                holder.imgview_background.setVisibility(View.GONE);
            }

            if(eventOrigin == 1) {
                holder.tv_event_name.setText(MessageUtils.getNVREventType(context, event.eventType,false));
            }else if(eventOrigin == 2) {
                holder.tv_event_name.setText(MessageUtils.getRecordEventType(context, event.eventType,false));
            }
            // The label shows nvrConversionChannel plus one, so channel 0 appears as 1 and an
            // unset -1 as 0.
            holder.tv_device_name.setText("(" + getString(R.string.MyCameraStringMix_TongDao) + (nvrConversionChannel + 1) + ")");
            holder.tv_event_nickname.setText("");
            holder.tv_event_time.setText(t);
            // The row position is stored as the icon's tag so the click listener can read it back.
            holder.downloadfile_img.setTag(position);
            holder.downloadfile_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer pos = (Integer) ((ImageView) v).getTag();
                }
            });


            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView tv_event_day, tv_event_weekday;
            LinearLayout ll_event_title;
            TextView tv_event_name, tv_device_name, tv_event_time, tv_event_nickname;
            ImageView downloadfile_img;
            ImageView imgview_background;
        }
    }
    /**
     * Maps the list position that shows a date header to its yyyy-MM-dd date; getView fills it and
     * searchEventList clears it.
     */
    private Map<Integer, String> dateMap = new HashMap<>();
    private String[] week = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private String[] week2 = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private String[] Month = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    private String[] Month2 = {"Jan. ", "Feb.", "Mar.", "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec."};
    /**
     * Click times in milliseconds used for the 1 s debounce in onItemClick and conditionControler.
     */
    long ThisClickTime ,LastClickTime = 0;
}
