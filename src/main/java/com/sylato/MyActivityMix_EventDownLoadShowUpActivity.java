/*
 * Lists one device's SD-card recordings or photos for one day as a paged list, fetches thumbnails
 * and whole files over a TCP stream, and plays a chosen recording in an embedded GL view. onCreate
 * finds the device in MainCameraFragment.DeviceList by the "dev_uid" extra, asks
 * CPPPPIPCChannelManagement for the first page of today's entries and starts a WanStreamHelper on
 * a background thread. Search replies reach callBackRecordFileSearchResult and are posted to
 * MyHandler as message 793. They collect in list until an end marker, then are sorted and copied a
 * page at a time into mPageEventInfoList, which EventAdapter renders. A row with no cached
 * thumbnail queues a DownLoadBean in mdownFile and triggers a batched request; the returning
 * stream packets arrive in callBackH264Data, which writes or decodes the files and refreshes the
 * rows. Playback state lives in mMediaState, is pushed to the device through setStopPlaybacking,
 * and device results come back to the main handler as message 797.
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
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

import com.baidu.push.WANStreamInterface;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.TCPsLanTcpResponseMsgHead;
import com.tutk.IOTC.getCountBack;
import com.sylato.MyActivityMix_EventDeviceFragment.EventInfo;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DownLoadBean;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.PlayBackResult_Manager;
import com.sylato.manager.callbackif.PlaybackResultInterface;
import com.sylato.util.AndroidFileUtil;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.MessageUtils;
import com.sylato.util.SavePhoto;
import com.sylato.util.StringUtils;
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.WanStreamHelper;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.vr.VRConfig;
import com.sylato.widget.CCalendar;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.PopIpcEventScreening;
import com.wise.telravio7.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** 事件回放 */
public class MyActivityMix_EventDownLoadShowUpActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BridgeService.PlayInterface, getCountBack, WANStreamInterface {
	/**
	 * Bundle key that MyHandler case 0 reads to get the connection status code, which decides
	 * whether a connection failure toast is shown and playback is stopped.
	 */
	private static final String STR_MSG_PARAM ="msgparam";
	private static final String STR_DID = "did";
	/**
	 * Message code that MyHandler treats as a new search request; its bundle carries startTime,
	 * endTime, eventType and, when isShowOne is set, deviceUid.
	 */
	public static final int MSG_SEARCH_EVENT = 1001;
	/**
	 * Length in seconds of the selected event, taken from its Mp4Time; it sets the seek bar
	 * maximum and is formatted by secToTime for totalTime. It stays 0 until an event is chosen.
	 */
	private int event_timelength;
	private LinearLayout ll_event_count;
	private TextView tv_event_searchtime;
	private TextView tv_event_count;
	private ListView lvEventList;
	private EventAdapter mAdapter;
	private String uid;
	private TextView title;
	/**
	 * Search window in milliseconds. onCreate sets it to the device's local day start and 24 hours
	 * later; a calendar pick or a MSG_SEARCH_EVENT request replaces it.
	 */
	private long mStartTime = 0;
	private long mEndTime = 0;
	private ImageView back;
	private RelativeLayout live_title;
	private ImageView rightImg,snapShotIcon;
	/**
	 * Device id used for every CPPPPIPCChannelManagement request. It starts equal to uid, but
	 * MSG_SEARCH_EVENT may switch it to another device when isShowOne is set, while file paths
	 * keep using uid.
	 */
	private String mUid = "";
	/**
	 * Event type filter kept from the last search request; onCreate sets it to 0XFF, and
	 * searchEventList receives it while its device query passes 0XFF itself.
	 */
	private int mEventType = -1;
	private int mCameraChannel = -1;
	/**
	 * Every entry received for the current search, in arrival order until the end marker and
	 * sorted after it. It is a synchronized list because device callbacks and the UI thread both
	 * touch it; only a prefix of it is visible, through mPageEventInfoList.
	 */
	public List<EventInfo> list =Collections.synchronizedList(new ArrayList<EventInfo>());
	private ProgressDialog progressDialog;
	/**
	 * Set when a search is sent and cleared only when MyHandler receives a reply with no positive
	 * start second; the 15 s fallback runnables test it before showing the count and the empty
	 * tip.
	 */
	private Boolean mIsSearchingEvent = false;
	/**
	 * Maps an adapter position to the date string shown as a section header there, so each date
	 * header is drawn only at the first position that rendered it. Cleared whenever the list is
	 * rebuilt.
	 */
	private Map<Integer, String> dateMap = new HashMap<Integer, String>();
	private   DeviceInfo deviceInfo;
	/**
	 * Last playback second reported through message 99.
	 */
	int currentseek =0;
	private int reseek = 0;
	private LinearLayout event_no_tip_ll;
	private PopupWindow datePopupWindow;
	private TextView nowTime;
	private TextView totalTime;
	private SeekBar mSeekBar;
	private ImageButton iv_full_screen;
	private boolean isFirstEnter;
	private boolean isShowOne ;
	/**
	 * Static instance returned by getInstance.
	 */
	public static MyActivityMix_EventDownLoadShowUpActivity eventDeviceFragment;
	private TextView luxiang_device_tv, xiangce_device_tv;
	private PopIpcEventScreening mScreenEventWindow;
	private boolean isPlayClick = false;
	private boolean isLandScape ;
	private boolean isFirst = true;
	public View view;

	private long timeseclast =0;
	private ProgressBar progress;

	/**
	 * Chooses photos (1) instead of recordings (0) for every query, download request and local
	 * file path; the two header tabs set it.
	 */
	private boolean isPictureMode = false;
	private List<EventInfo> mPageEventInfoList = new ArrayList<EventInfo>();
	/**
	 * Current page. callBackRecordFileSearchResult overwrites it with the page number from the
	 * device's reply, and setPageListData multiplies it by pageNum, the page size of 20, to find
	 * the slice of list to append.
	 */
	private int pageIndex = 0;
	private int  pageNum =20;
	/**
	 * Hex string of the MD5 of the last thumbnail frame received with an end flag of 0 or 1; the
	 * closing packet's payload is compared with it, and a mismatch deletes the saved photo.
	 */
	String lastMd5 = "";
	/**
	 * Timestamps for the one-second guard that drops repeated item clicks in onItemClick and
	 * conditionControler.
	 */
	long LastClickTime = 0;
	long ThisClickTime =0;
	/**
	 * Position of the last chosen row, -1 until one is chosen. The portrait rebuild in
	 * onConfigurationChanged runs only once it is set, and fillData2 reads the event at this
	 * index.
	 */
	int poslast =-1;
	int position;
	private long  timenow ; 
	/**
	 * Dialog showing download progress; one instance is reused by showDowningDialog.
	 */
	LoadingDialog mLoadingDialog;
	WanStreamHelper mWanStreamHelper;
	
	/**
	 * Values held in mMediaState. Only Playing gives the pause image, and the pause button toggles
	 * only between Playing and Pause.
	 */
	private static class MediaState{
		static int Playing= 1;
		static int Pause= 2;
		static int Stop= 3;
	}
		
	private long mEvtTime2 ;
 
	private int mPlaybackChannel = -1;
	private int mMediaState = MediaState.Stop;

	private FrameLayout monitorLayout ;
	private ImageView close_palyback;
	private ImageView pause ;
	private GLView monitor = null;
	private long timelast = System.currentTimeMillis();
	
	private boolean replayseek = false;
	private boolean decodeLost = false;
	private EventInfo selectedEvent;

	/**
	 * Main-thread handler for UI updates posted from device and stream callbacks. Message 100 is
	 * the download timeout, 101 a list refresh, 120 clears isPlayend, 99 moves the time label and
	 * seek bar, 797 carries a playback control result and 222 returns to portrait. Exceptions are
	 * caught and printed so one bad message does not stop the others.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle bundle = msg.getData();
				bundle.getByteArray("data");
				// Reached when no stream packet has arrived for 5 s after the last one. The
				// pending transfer is stopped on the device side, FileUtils.closeFile is called
				// with null in place of checksum bytes for the file named by the download's start
				// second, and both dialogs are closed.
				if (msg.what == 100) {
					ToastUtils.showShort(MyActivityMix_EventDownLoadShowUpActivity.this,getText(R.string.MyCameraStringMix_XiaZaiShiBai));
					removeMessages(100);
					if(mWanStreamHelper!=null) {
						mWanStreamHelper.stopToLoadFileTcpServer(isPictureMode?1:0, downloadfileevent.eventStartTime, 0);
					}
					FileUtils.closeFile(null, uid, downloadfileevent.eventStartTime+"");
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}

					if (progressDialog != null && progressDialog.isShowing()){
						progressDialog.dismiss();
					}
				} else if (msg.what == 101) {
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == 98) {
					mAdapter.notifyDataSetChanged();
				} else if (msg.what == 120) {
					isPlayend = false;
				} else if (msg.what == 98) {
					ToastUtils.showShort(MyActivityMix_EventDownLoadShowUpActivity.this, getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
				} else if (msg.what == 99) {
					// timesec is seconds into the event, and the label shows timesec+1, so a
					// report of 59 shows 00:01:00. Comparing with timeseclast skips repeated
					// reports of the same second.
					int timesec = bundle.getInt("timesec");
					if(nowTime != null && timeseclast !=(long) timesec) {
						String t = secToTime(timesec+1);
						LogHelper.d("ddd", "  timesec =" + timesec+"ss = texttime ="+t);
						timeseclast = (long) timesec;
						nowTime.setText(""+t);
						mSeekBar.setProgress( timesec);
						progress.setVisibility(View.GONE);
						currentseek = timesec;
					}
				} else if (msg.what == 797) {
					int paramType = bundle.getInt("paramType");
					int value = bundle.getInt("result");
					// paramType is the resultType from callBack_PlayBackControlResult. 16 cancels
					// the 5 s no-recording runnable and marks playback as running, 6 forces
					// Playing, and 7 sets isPlayend so countback sends no more pause or resume
					// requests.
					switch(paramType){
						case 16:{
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_START");
							removeCallbacks(runnableRef);
							if(mMediaState != MediaState.Playing){
								mMediaState = MediaState.Playing;
								refreshPauseBtn();
							}
							break;
						}case 1:{
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_STOP");
							break;
						}case 6:{
							mMediaState = MediaState.Playing;
							refreshPauseBtn();
							break;
						}case 7:{
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_END");
							isPlayend = true;
							break;
						}
					}
				} else if (msg.what == 222) {
					// Posted 300 ms after fillData2 when the return to portrait came from a user
					// action; it clears hasClick and pins portrait.
					hasClick = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Scheduled 5 s ahead by onItemClick and by the download button; message 797 with paramType 16
	 * removes it before it runs.
	 */
	private Runnable runnableRef = new Runnable() {
		@Override
		public void run() {
				// Runs 5 s after playback is requested. If the device has not confirmed the start
				// by then, the user is told no recording was found. The state is set to 0,
				// which is neither Playing, Pause nor Stop, so the button shows play.
				if(mPlaybackChannel < 0){
					mMediaState = 0;
					ToastUtils.showShort(MyActivityMix_EventDownLoadShowUpActivity.this,R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);
				}
				refreshPauseBtn();
		}
	};

	private MyHandler mHandler;
	/**
	 * Static queue of pending thumbnail requests shared by MyHandler messages 2001 to 2003 and the
	 * stream callback. Entries are deduplicated by second, picture flag and stream type, removed
	 * when their data arrives, and cleared 5 s after a batch is sent or when the activity stops;
	 * being static, it is shared by every instance.
	 */
	private static List<DownLoadBean> mdownFile = Collections.synchronizedList(new ArrayList<DownLoadBean>()); 
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Closes the filter popup first, then stops the stream listener and frees the decoder
		// before the activity goes away.
		dimssPopupWindow(mScreenEventWindow);
		if(mWanStreamHelper!=null){
			mWanStreamHelper.stopListen();
		}
		if(SDecoder!=null){
			SDecoder.release();
			SDecoder = null;
		}
		super.onDestroy();
	}
	public void  setUID(String uid){
		this.uid  = uid;
	}

	/**
	 * When called after initView has run (isFirst false) and the title views and handler exist, it
	 * also opens the calendar popup at once.
	 */
	public  void setIsShowOne(boolean isShowOne){
		this.isShowOne = isShowOne;
		if(!isFirst&&rightImg!=null&&mHandler!=null) {
			showDateDialog();
		}
	}

	 
	/**
	 * Returns the static eventDeviceFragment, creating it with new on first call; onCreate never
	 * assigns this field, so the instance Android launches is a different object from the one
	 * returned here.
	 */
	public static MyActivityMix_EventDownLoadShowUpActivity getInstance() {
		LogHelper.i("IOTCamera", "====into  eventDeviceFragment camera====");
		if (eventDeviceFragment == null) {
			eventDeviceFragment = new MyActivityMix_EventDownLoadShowUpActivity();
		}
		return eventDeviceFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		long time =  System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_fragment_down_event,null);
		setContentView(view);
		isFirstEnter = true;
		// Without extras the uid is empty, so no device is found, the stream thread returns early
		// and isShowOne is set, which is later passed to the filter popup's camera list setting.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			uid = b.getString("dev_uid");
		}else {
			uid = "";
			isShowOne = true;
		}
		showDialog();
		LogHelper.v("test", "dev_uid= "+uid);
		this.mUid = uid;
		// Linear search of the shared device list, ignoring case; the first match supplies
		// deviceInfo and its channel index.
		if (deviceInfo == null && mUid != null && !StringUtils.isEmpty(mUid) ) {
			for (DeviceInfo pdb : MainCameraFragment.DeviceList) {
				if ( mUid .equalsIgnoreCase(pdb.UID)){
					deviceInfo =pdb;
					mCameraChannel = deviceInfo.channelIndex;
					break;
				}
			}
		}
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		// Day bounds use the device's own time zone. For a day starting at second S the query ends
		// at S+86400, kept in ms; e.g. S = 1,000,000 gives mStartTime 1,000,000,000 and mEndTime
		// 1,086,400,000.
		long mNowSecond = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(deviceInfo));
		long mNowin24 = (86400+mNowSecond)*1000;
		mStartTime = mNowSecond*1000;
		mEndTime = mNowin24;
		mEventType = 0XFF;
		// Requests page 0 of up to pageNum entries ending at the day's last second; replies come
		// back through callBackRecordFileSearchResult. isPictureMode is still false here, so
		// recordings are listed first.
		CPPPPIPCChannelManagement.getInstance().getSDPageRecordorJPG(mUid,isPictureMode?1:0, 0xFF,1,0, pageNum,0, 0,(int) (mNowin24/1000));
		// The audio buffer and player are made before initView, so onResume and onPause can set
		// audioPlayer.Stop without null checks.
		AudioBuffer = new CustomBuffer();
		audioPlayer = new AudioPlayer(AudioBuffer);
		LogHelper.v("SAvEvent", "oncreate  mMediaState ="+mMediaState);
		initView();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		LogHelper.v("mWanStreamHelper", "oncreate  startWork  ");
		// Stream setup runs off the main thread and is skipped when no device matched, so
		// mWanStreamHelper can stay null and every use of it checks for null. Glide requires its
		// disk cache to be cleared off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (deviceInfo == null) {
					return;
				}
				mWanStreamHelper = WanStreamHelper.getInstance(MyActivityMix_EventDownLoadShowUpActivity.this,deviceInfo.getIpcIp(),MyActivityMix_EventDownLoadShowUpActivity.this);
				mWanStreamHelper.startWork(deviceInfo.viewAccount,deviceInfo.viewPassword);
				Glide.get(MyActivityMix_EventDownLoadShowUpActivity.this).clearDiskCache();
			}
		}).start();
        // Glide requires its memory cache to be cleared on the main thread, so this runs here
        // rather than in the thread above.
        Glide.get(this).clearMemory();
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						R.drawable.image_findmycamera_timeline_searchresults_video_default)
				.showImageForEmptyUri(
						R.drawable.image_findmycamera_timeline_searchresults_video_default)
				.showImageOnFail(
						R.drawable.image_findmycamera_timeline_searchresults_video_default)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}

	private ProgressBar listprogress;


	/**
	 * Binds views for whichever layout is current; it runs again after each setContentView on
	 * rotation, so fields are found again and listeners attached again. The portrait branch also
	 * creates a new MyHandler; messages already queued on the previous one are still delivered to
	 * that one.
	 */
	private void initView() {
		if(!isLandScape ) {
			listprogress = (ProgressBar) findViewById(R.id.listprogress);
			listprogress.setVisibility(View.GONE);
			mHandler = new MyHandler();
			back = (ImageView) findViewById(R.id.back);
			back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
			back.setVisibility(View.VISIBLE);
			event_no_tip_ll = (LinearLayout) findViewById(R.id.event_no_tip_ll);
			event_no_tip_ll.setVisibility(View.GONE);
			title = (TextView) findViewById(com.libs.R.id.title);
			title.setText(getResources().getString(R.string.MyCameraStringMix_ZhaoPian));
			rightImg = (ImageView) findViewById(R.id.right_image2);
			rightImg.setVisibility(View.VISIBLE);
			rightImg.setImageResource(R.drawable.image_findmycamera_selector_screening_event);
			rightImg.setOnClickListener(this);

			snapShotIcon = (ImageView)findViewById(R.id.right_image);
			snapShotIcon.setImageResource(R.drawable.image_findmycamera_selector_live_camera_img);
			snapShotIcon.setVisibility(View.VISIBLE);
			snapShotIcon.setOnClickListener(this);
			snapShotIcon.setVisibility(View.GONE);
			findViewById(R.id.left_ll).setOnClickListener(this);

			ll_event_count = (LinearLayout) findViewById(R.id.ll_event_count);
			tv_event_searchtime = (TextView) findViewById(R.id.tv_event_searchtime);
			tv_event_count = (TextView) findViewById(R.id.tv_event_count);

			lvEventList = (ListView) findViewById(R.id.lstEventList);
			mAdapter = new EventAdapter(this, mPageEventInfoList);
			lvEventList.setAdapter(mAdapter);
			lvEventList.setOnItemClickListener(this);

			lvEventList.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
					// Loads more once scrolling stops with the last row visible: the next slice of
					// entries already received is appended, then the device is asked for page
					// pageIndex+1 ending at mEndTime.
					boolean canscroll = lvEventList.getLastVisiblePosition() == lvEventList.getAdapter().getCount() - 1;
					if (canscroll && i == SCROLL_STATE_IDLE) {
						LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:" + mPageEventInfoList.size() + "   list.size:" + list.size());
						setPageListData(list);
						CPPPPIPCChannelManagement.getInstance().getSDPageRecordorJPG(mUid,isPictureMode?1:0, 0xFF,1,pageIndex+1, pageNum,pageIndex + 1, 0, (int) (mEndTime / 1000));
					}
				}

				@Override
				public void onScroll(AbsListView absListView, int i, int i1, int i2) {

				}
			});

			nowTime = (TextView) findViewById(R.id.nowTime);
			totalTime = (TextView) findViewById(R.id.totalTime);
			mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
			progress = (ProgressBar) findViewById(R.id.progress);
			// event_timelength is 0 before any event is chosen, so the seek bar starts with no
			// range.
			mSeekBar.setMax(event_timelength);
			pause = (ImageView) findViewById(R.id.pause);
			close_palyback = (ImageView) findViewById(R.id.close_palyback);
			monitorLayout = (FrameLayout) findViewById(R.id.monitorLayout);
			iv_full_screen = (ImageButton) findViewById(R.id.iv_full_screen);
			iv_full_screen.setOnClickListener(this);
			findViewById(R.id.title_rel).setBackgroundColor(getResources().getColor(R.color.white));
			// Clearing isFirst lets setIsShowOne open the calendar from now on.
			isFirst = false;
			findViewById(R.id.all_online).setVisibility(View.VISIBLE);
			luxiang_device_tv = (TextView) view.findViewById(R.id.all_device_tv);
			luxiang_device_tv.setText(R.string.MyCameraStringMix_LuXiang);
			luxiang_device_tv.setOnClickListener(this);
			xiangce_device_tv = (TextView) view.findViewById(R.id.online_device_tv);
			xiangce_device_tv.setText(R.string.MyCameraStringMix_ZhaoPian);
			xiangce_device_tv.setOnClickListener(this);
		}
		// The landscape layout holds only playback controls; list fields such as lvEventList keep
		// the views found in the last portrait pass.
		if(isLandScape){
			isFirstEnter = false;
			back = (ImageView) findViewById(R.id.back);
			back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
			back.setVisibility(View.VISIBLE);
			title = (TextView) findViewById(com.libs.R.id.title);
			title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));
			findViewById(R.id.left_ll).setOnClickListener(this);
			live_title = (RelativeLayout) findViewById(R.id.live_title);
			// mutate gives this header its own drawable state, so the alpha of 58 out of 255 does
			// not change other views sharing the same background.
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
	 * Highlights the tab for the current mode by swapping text colors and background drawables
	 * between the recordings tab (all_device) and the photos tab (online_device).
	 */
	private void setViewChose(){
		if(isPictureMode) {
			luxiang_device_tv.setTextColor(getResources().getColor(R.color.click_press));
			xiangce_device_tv.setTextColor(getResources().getColor(R.color.white));
		}else {
			luxiang_device_tv.setTextColor(getResources().getColor(R.color.white));
			xiangce_device_tv.setTextColor(getResources().getColor(R.color.click_press));
		}
		if(!isPictureMode){
			findViewById(R.id.online_device).setBackgroundResource(R.drawable.image_findmycamera_online_device);
			findViewById(R.id.all_device).setBackgroundResource(R.drawable.image_findmycamera_all_online_device_press);
		}else{
			findViewById(R.id.online_device).setBackgroundResource(R.drawable.image_findmycamera_online_device_press);
			findViewById(R.id.all_device).setBackgroundResource(R.drawable.image_findmycamera_all_online_device_bg);
		}
	}



	/**
	 * Gives the popup mHandler and the current window bounds, and tells it through isShowOne
	 * whether to show a camera list.
	 */
	public void showScreenEventWindow() {
		mScreenEventWindow = new PopIpcEventScreening(this, rightImg, mHandler,mStartTime, mEndTime);
		mScreenEventWindow.showAsDropDown(rightImg, 0, 0);
		mScreenEventWindow.setIsShwoCameraList(isShowOne);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 3 dp at density 1.5 gives
	 * 4.5, then 5.0, then 5.
	 */
	public int Dp2Px(float dpvalue) {
		final float scale = this.getResources().getDisplayMetrics().density;
    	int ptValue;     	 
    	ptValue = (int) (dpvalue * scale + 0.5f);
    	 
    	return ptValue;
	}

	/**
	 * The empty-list tip depends only on the visible page list; the list spinner is hidden either
	 * way.
	 */
	private  void setNoEventTip(){
		if(mPageEventInfoList != null && mPageEventInfoList.size() > 0) {
			event_no_tip_ll.setVisibility(View.GONE);
			listprogress.setVisibility(View.GONE);
		}else{
			event_no_tip_ll.setVisibility(View.VISIBLE);
			listprogress.setVisibility(View.GONE);
		}
	}

	private void dimssPopupWindow(PopupWindow popupWindow) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title bar's back leaves fullscreen first; only in portrait does it stop playback
			// and close the activity.
			case R.id.left_ll:{
				if(isLandScape) {
					isLandScape = false;
					hasClick = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}else {
					quit();
					finish();
				}
				break;
			}
			case R.id.right_image2:
				// Cancels any pending automatic opening of the calendar before opening it now, so
				// it does not appear twice.
				handler.removeCallbacks(ShowPopuScreen);
				showDateDialog();
				break;
			case R.id.right_image:{
				// Saves the GL view's last frame; monitor exists only after setMonitor has run for
				// an event, and the button is shown only by fillData2.
				bitmap = monitor.getLastPlayingView();
				new SavePhoto(bitmap, deviceInfo, this, handler).savePhotoToSystem();
				break;
			}
			case R.id.iv_full_screen:{
				// isLandScape is flipped before the orientation request, so onConfigurationChanged
				// and the back key see the new mode; hasClick marks a user-made return to portrait
				// for fillData2.
				System.gc();
				if(isLandScape){
					isLandScape = false;
					hasClick = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}else{
					if(!isLandScape) {
						isLandScape = true;
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}

				break;
			}
			// Switching tabs clears and reloads the list for the same day window in the new mode.
			case R.id.all_device_tv:{
				isPictureMode = false;
				setViewChose();
				searchEventList(mStartTime,mEndTime,mEventType);
				break;
			}
			case R.id.online_device_tv:{
				isPictureMode = true;
				setViewChose();
				searchEventList(mStartTime,mEndTime,mEventType);
				break;

			}
		}
	}

	/**
	 * Hands the device, selected event, play state and uid to
	 * MyActivityMix_PlayBackLandscapeActivity through its static fields, which must be set before
	 * it starts.
	 */
	private void setScreen() {
		MyActivityMix_PlayBackLandscapeActivity.deviceInfo = deviceInfo;
		MyActivityMix_PlayBackLandscapeActivity.mEventInfo = selectedEvent;
		MyActivityMix_PlayBackLandscapeActivity.mMediaState = mMediaState;
		MyActivityMix_PlayBackLandscapeActivity.mUid = mUid;
		LogHelper.v("SAvEvent", " mMediaState = "+mMediaState);
		Intent intent = new Intent(this, MyActivityMix_PlayBackLandscapeActivity.class);
		startActivity(intent);
	}

	@Override
	public void callBackH264Data(String did, TCPsLanTcpResponseMsgHead tcPsLanTcpResponseMsgHead) {
		// Stream id 0x07 with this command code carries thumbnails and cancels the 5 s download
		// timeout; stream id 0x06 with the other code, in the second branch, carries a downloaded
		// file.
		if (tcPsLanTcpResponseMsgHead.udataLen > 0
				&& tcPsLanTcpResponseMsgHead.cstreamId == 0x07 && tcPsLanTcpResponseMsgHead.enResponseCmd == 65553) {
			handler.removeMessages(100);
			// Encoding type 0: the thumbnail is a single video frame that is decoded here to a
			// bitmap.
			if (tcPsLanTcpResponseMsgHead.cstreamEncType == 0){
				// End flag 2 closes a thumbnail: its payload, as a string, is compared with the
				// MD5 kept from the frame, and on mismatch the saved photo for that second is
				// deleted. A list refresh is then scheduled 1 s later, replacing any pending one.
				if (tcPsLanTcpResponseMsgHead.cendFlag == 2){
					if ((StringUtils.getStringFromByte(tcPsLanTcpResponseMsgHead.frmData)).toString().equals(lastMd5)) {
						LogHelper.v("SAvEvent", lastMd5 + " =MD5=  " +(StringUtils.getStringFromByte(tcPsLanTcpResponseMsgHead.frmData)).toString() + "    Time:" + tcPsLanTcpResponseMsgHead.ulltimestamp);	
					}else{
						LogHelper.v("SAvEvent", lastMd5 + " =MD5=  不同 " +(StringUtils.getStringFromByte(tcPsLanTcpResponseMsgHead.frmData)).toString() + "    Time:" + tcPsLanTcpResponseMsgHead.ulltimestamp);	
						SavePhoto.deletePhotoToSystem(uid, (int)tcPsLanTcpResponseMsgHead.ulltimestamp);
					}
					handler.removeMessages(101);
					handler.removeMessages(100);
					handler.sendEmptyMessageDelayed(101, 1000);
				}
 				// End flags 0 and 1 carry the frame itself. Its queue entry is found by comparing
 				// the timestamp, cut to an int, with DownLoadBean.getSec, and removed so the same
 				// second can be queued again later.
 				if(tcPsLanTcpResponseMsgHead.cendFlag==1 || tcPsLanTcpResponseMsgHead.cendFlag==0) {
					int train = (int) tcPsLanTcpResponseMsgHead.ulltimestamp;
 					for (int i = 0; i < mdownFile.size(); i++) {
 						DownLoadBean bean = mdownFile.get(i);
 						if (train == bean.getSec()) {
 							mdownFile.remove(bean);
 							break;
 						}
 					}
 					try {
 						// MD5 of the raw frame, stored as hex for the comparison made when the end
 						// packet arrives.
 						MessageDigest	mdTemp = MessageDigest.getInstance("MD5");
 						byte[]	md5Data = mdTemp.digest(tcPsLanTcpResponseMsgHead.frmData);
 						lastMd5 = StringUtils.getStringFromByte(md5Data).toString();
 					} catch (NoSuchAlgorithmException e) {
 						e.printStackTrace();
 					}
					// Each frame gets a fresh decoder prepared for bitmap output.
					SDecoder = new SurfaceDecoder();
					if(SDecoder != null){
						SDecoder.SoftDecoderPrePareForBitmap();
						Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
					}
						
					if(SDecoder != null) {
						try {
 							int 	 codec = 0;	//0:H264	1: H265
 							// Byte 4 of the frame chooses the codec: '@' selects 1, any other
 							// value 0; decodebmp then gets 4 for codec 1 and 1 for codec 0.
 							if(tcPsLanTcpResponseMsgHead.frmData[4] != 'G' && 	tcPsLanTcpResponseMsgHead.frmData[4] == '@') 
 								codec = 1;
 							LogHelper.d("截图成功@！！avFrame.getTimeStamp()："+tcPsLanTcpResponseMsgHead.ulltimestamp);
							 Bitmap bitmap =SDecoder.decodebmp(codec != 0?4:1,0, true, tcPsLanTcpResponseMsgHead.frmData, null);
							 if (bitmap != null) {
								 SavePhoto savePhoto = new SavePhoto(bitmap, null, null, null);
								 savePhoto.saveDoorBellPhotoToSystem(uid, (int) tcPsLanTcpResponseMsgHead.ulltimestamp);
								 // View changes are posted to the UI thread; the dialog close also
								 // refreshes the list.
								 runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (mAdapter != null) {
											mAdapter.notifyDataSetChanged();
										}
										if (mLoadingDialog != null) {
											mLoadingDialog.dismiss();
											mAdapter.notifyDataSetChanged();
										}
									}
								});
								 // The bitmap is recycled as soon as saveDoorBellPhotoToSystem
								 // returns, and the frame array is dropped.
								 bitmap.recycle();
								 tcPsLanTcpResponseMsgHead.frmData = null;
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}	
	 			}
			}else if (tcPsLanTcpResponseMsgHead.cstreamEncType == 4) {
				// Packet 1 with end flag 0 starts the file and truncates any earlier .tmp for the
				// same second; the cache folder and this uid's DCIM folder are created when
				// missing.
				if (tcPsLanTcpResponseMsgHead.upacketSeq == 1 && tcPsLanTcpResponseMsgHead.cendFlag == 0) {
					try {
						File doorBellPictureFilePath = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/");
						String fileAbName = doorBellPictureFilePath.getAbsoluteFile() + "/" + ((int)(tcPsLanTcpResponseMsgHead.ulltimestamp)) + ".tmp";
						if (!doorBellPictureFilePath.exists()) {
							try {
								doorBellPictureFilePath.mkdirs();
							} catch (SecurityException se) {
							}
						}

						File doorBellFilePath = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/");
						if (!doorBellFilePath.exists()) {
							doorBellFilePath.mkdirs();
						}
						FileOutputStream fos = new FileOutputStream(fileAbName, false);
						fos.write(tcPsLanTcpResponseMsgHead.frmData);
						fos.flush();
						fos.close();
						LogHelper.d("JPG JPG 截图数据创建文件 avFrame.getTimeStamp()："+tcPsLanTcpResponseMsgHead.ulltimestamp );
					} catch (Exception e) {
						System.out.println("saveImage(.): " + e.getMessage());
					}
				} else if(tcPsLanTcpResponseMsgHead.upacketSeq != 1 && tcPsLanTcpResponseMsgHead.upacketSeq <= tcPsLanTcpResponseMsgHead.uframeSequence){
					try {
						File doorBellPictureFilePath = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/");
						String fileAbName = doorBellPictureFilePath.getAbsoluteFile() + "/" + ((int)(tcPsLanTcpResponseMsgHead.ulltimestamp)) + ".tmp";
						if (!doorBellPictureFilePath.exists()) {
							try {
								doorBellPictureFilePath.mkdirs();
							} catch (SecurityException se) {
							}
						}

						File doorBellFilePath = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/");
						if (!doorBellFilePath.exists()) {
							doorBellFilePath.mkdirs();
						}
						FileOutputStream fos = new FileOutputStream(fileAbName, true);
						fos.write(tcPsLanTcpResponseMsgHead.frmData);
						fos.flush();
						fos.close();	
						LogHelper.d("JPG JPG 截图数据存储中 avFrame.getTimeStamp()："+tcPsLanTcpResponseMsgHead.ulltimestamp);
					} catch (Exception e) {
						System.out.println("saveImage(.): " + e.getMessage());
					}
				}else if(tcPsLanTcpResponseMsgHead.cendFlag == 2){
					File doorBellPictureFilePath = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + ((int)(tcPsLanTcpResponseMsgHead.ulltimestamp))  +".tmp");
					byte md5[] = FileUtils.getFileMD5(doorBellPictureFilePath.getAbsoluteFile()); 
					LogHelper.v("SAvEvent", StringUtils.getHex(tcPsLanTcpResponseMsgHead.frmData, 16) + " =closeFile  MD5 ="+StringUtils.getHex(md5, 16));
					for(int i = 0; i < 16 ;i++)
					{
						if(md5[i] != tcPsLanTcpResponseMsgHead.frmData[i])
						{
							FileUtils.deleteDirectory(doorBellPictureFilePath.getAbsoluteFile());
							LogHelper.d("JPG JPG 截图不成功 失败 avFrame.getTimeStamp()："+tcPsLanTcpResponseMsgHead.ulltimestamp);
							return;
						}
					}					 
					FileUtils.renameFile(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + ((int)(tcPsLanTcpResponseMsgHead.ulltimestamp))  +".tmp", MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + ((int)(tcPsLanTcpResponseMsgHead.ulltimestamp))  +".jpg");	
					handler.removeMessages(101);
					handler.removeMessages(100);
					handler.sendEmptyMessageDelayed(101, 1000); 
					LogHelper.d("JPG JPG 截图成功 avFrame.getTimeStamp()："+tcPsLanTcpResponseMsgHead.ulltimestamp);
				}
			} 
		}else if (tcPsLanTcpResponseMsgHead.udataLen > 0
				&& tcPsLanTcpResponseMsgHead.cstreamId == 0x06 && tcPsLanTcpResponseMsgHead.enResponseCmd == 65549)//获取文件响应命令
		{
			// File data is handled only while FileUtils reports a created file being written; the
			// download button starts that with FileUtils.createFile.
			if(FileUtils.isCreateFileSucess&&FileUtils.isWritting) {			
 				// End flag 2 hands the end packet's payload to FileUtils.closeFile, which returns
 				// whether the file was saved, then closes the dialog and redraws the rows.
 				if (tcPsLanTcpResponseMsgHead.cendFlag == 2) {
					handler.removeMessages(100);
					boolean save = FileUtils.closeFile(tcPsLanTcpResponseMsgHead.frmData,uid,tcPsLanTcpResponseMsgHead.ulltimestamp+"");
 					LogHelper.v("SAvEvent", save + " =saveTrue  MD5 ="+StringUtils.getHex(tcPsLanTcpResponseMsgHead.frmData, 16));
					runOnUiThread(new Runnable() {
 						@Override
						public void run() {
 							if (mLoadingDialog != null) {
 							mLoadingDialog.dismiss();
							mAdapter.notifyDataSetChanged();
							}
						}
					});
				} 
				// Each data packet is appended and the dialog shows the packet number over the
				// total as a percent; e.g. packet 30 of 120 shows 25 %. The timeout is restarted,
				// so message 100 fires only after 5 s with no data.
				if (tcPsLanTcpResponseMsgHead.cendFlag == 1 || tcPsLanTcpResponseMsgHead.cendFlag == 0) {
					FileUtils.savefileData(tcPsLanTcpResponseMsgHead.frmData);
 					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showDowningDialog(getString(R.string.MyCameraStringMix_ZhengZaiXiaZai) + "" + (int) (((float) tcPsLanTcpResponseMsgHead.upacketSeq / tcPsLanTcpResponseMsgHead.uframeSequence) * 100) + " %");
 						}
					});
					handler.removeMessages(100);
					handler.sendEmptyMessageDelayed(100, 5000);//5秒超时回调
				}
			}
		}
	}
	/**
	 * Appends the slice of list from pageNum*pageIndex up to pageNum more, and only while fewer
	 * entries are visible than received. E.g. with pageIndex 1 and 45 received, indices 20 to 39
	 * are added; with pageIndex 2, only 40 to 44. It relies on pageIndex moving between calls,
	 * since the same pageIndex twice appends the same slice again.
	 */
	public void setPageListData(List<EventInfo> list) {
		if(mPageEventInfoList.size()<list.size()){
			for(int i =0 ;i<pageNum; i++){
				if(i+pageNum*pageIndex<list.size()){
					EventInfo eventInfo =   list.get(i+pageNum*pageIndex);
					mPageEventInfoList.add(eventInfo);
				}
			}
		}
		LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:"+mPageEventInfoList.size()+"   list.size:" + this.list.size() +"  pageIndex:"+pageIndex);
		mAdapter.notifyDataSetChanged();
	}
 

	@Override
	public void socketFailed( String did) {
		ThreadUtil.INST.reset();
		if(mWanStreamHelper!=null){
			mWanStreamHelper.stopListen();
		}
		SystemClock.sleep(1000);
		mWanStreamHelper = WanStreamHelper.getInstance(MyActivityMix_EventDownLoadShowUpActivity.this,deviceInfo.getIpcIp(),MyActivityMix_EventDownLoadShowUpActivity.this);
		mWanStreamHelper.startWork(deviceInfo.viewAccount,deviceInfo.viewPassword);
		LogHelper.v("mWanStreamHelper", "socketFailed  startWork  ");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An offline toast is shown when connectionStatus is not 2, but the click still goes on;
		// only deviceInfo.online decides whether playback starts below.
		if (deviceInfo != null && deviceInfo.connectionStatus != 2){
			showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
		}
		isFirstEnter = false;
		// Ignored while the page list is empty or isPlayClick is set.
		if (mPageEventInfoList.size() == 0 || mPageEventInfoList.size() < position || isPlayClick) {
			return;
		}
		ThisClickTime = System.currentTimeMillis();
		// Clicks less than 1000 ms after the last accepted one are dropped, e.g. a second tap 400
		// ms later.
		if (ThisClickTime - LastClickTime < 1000){
			return;
		}
		LastClickTime = ThisClickTime;		
		
		if (position >= 0 && deviceInfo != null && deviceInfo.online) {
			ll_event_count.setVisibility(View.GONE);
			monitorLayout.setVisibility(View.GONE);
			snapShotIcon.setVisibility(View.GONE);
			poslast = position;
			selectedEvent = mPageEventInfoList.get(position);

			// A file already on the phone is opened directly instead of streaming: a cached .jpg
			// in photo mode goes to the photo viewer, a downloaded .mp4 in recording mode to the
			// system opener.
			if(isPictureMode) {
				File doorBellPictureFilePath = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + (selectedEvent.eventStartTime) + ".jpg");
				if (doorBellPictureFilePath.exists()) {
					System.gc();
					Intent intent = new Intent(this, MyActivityMix_PhotoViewActivity.class);
					intent.putExtra("filename", doorBellPictureFilePath.getAbsolutePath());
					startActivity(intent);
					return;
				}
			}else{
				File file = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/"+(selectedEvent.eventStartTime)+".mp4");
				if(file.exists()){
					startActivity(AndroidFileUtil.openFile(file.getAbsolutePath()));
					return;
				}
			}
			// Otherwise the event's start second and length drive the seek bar, and the GL view
			// and controls are bound to it.
			mEvtTime2 = selectedEvent.eventStartTime;
			event_timelength =selectedEvent.Mp4Time;
			mSeekBar.setMax(event_timelength);
			totalTime.setText(secToTime(event_timelength));
			setMonitor();
			setUpBottomView();
			// When already playing, the main thread sleeps 100 ms before the new playback state is
			// set.
			if(mMediaState== MediaState.Playing){
				try {
					Thread.sleep(100);
				}catch (InterruptedException e){
					e.printStackTrace();
				}
			}
			// setStopPlaybacking(false) lets the channel deliver playback data; runnableRef is
			// armed for 5 s and message 120 clears isPlayend after the same delay.
			mMediaState = MediaState.Playing;
			audioPlayer.Stop=false;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,false);
			handler.postDelayed(runnableRef, 5000);
			refreshPauseBtn();
			mAdapter.notifyDataSetChanged();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			handler.sendEmptyMessageDelayed(120, 5000);
		}
	}

	/**
	 * Stops audio only once an event has been chosen (mEvtTime2 set), detaches and drops the GL
	 * view so setMonitor must find it again, and brings back the list header. It locks the
	 * activity, the same lock StopAudio takes inside it.
	 */
	private synchronized void quit()  {
		LogHelper.v("SAvEvent", "quit = true");
		if(mEvtTime2!=0){
			StopAudio();
		}
		if (monitor != null) {
			monitor.deattachCamera();
			monitor = null;
		}
		LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");
		monitorLayout.setVisibility(View.GONE);
		ll_event_count.setVisibility(View.VISIBLE);
		snapShotIcon.setVisibility(View.GONE);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResume() {
		super.onResume();
		LogHelper.v("SAvEvent", "onResume  mMediaState ="+mMediaState);
		// totalTime is set again from event_timelength, so the label matches the seek bar after
		// returning.
		totalTime.setText(secToTime(event_timelength));
		refreshPauseBtn();
		if(CPPPPIPCChannelManagement.getInstance()!=null){
			// WeakReference.get() here returns this activity itself, so the channel manager holds
			// it directly until onPause clears it.
			CPPPPIPCChannelManagement.getInstance().setPlayInterface((BridgeService.PlayInterface) new WeakReference(this).get());
		}
		// The device is asked to resume only if playback was running when the activity paused.
		if(mMediaState == MediaState.Playing)
			setResumePlay();
		audioPlayer.Stop = false;
		// Sets this device's sleep time to 24*60*60 = 86400 seconds while the screen is shown.
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mUid, 24*60*60);
		handler.sendEmptyMessage(121);
		// Registers the delete-result callback: for command 20972 and result 0, the first entry
		// whose eventStartTime equals cmdSerial is removed from both the full list and the visible
		// page; any other result shows a failure toast.
		PlayBackResult_Manager.getInstance().setmCallback(new PlaybackResultInterface() {
			@Override
			public void push_PlaybackResult(final int result, int cmd,final int cmdSerial) {
				if(cmd == 20972) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(result == 0) {
								showToast(getString(R.string.MyCameraStringMix_ShanChuChengGong));
								if(result == 0) {
									for (int i = 0; i < list.size(); i++) {
										if (list.get(i).eventStartTime == cmdSerial) {
											list.remove(i);
											break;
										}
									}
									for (int i = 0; i < mPageEventInfoList.size(); i++) {
										if (mPageEventInfoList.get(i).eventStartTime == cmdSerial) {
											mPageEventInfoList.remove(i);
											break;
										}
									}
 									mAdapter.notifyDataSetChanged();
								}

						}else {
								showToast(getString(R.string.MyCameraStringMix_ShanChuShiBai));
							}
						}
					});

				}
			}
		});
	}

	@Override
	protected void onPause() {

		// Mutes audio, frees the decoder and unregisters the play interface, so device callbacks
		// stop reaching this activity until onResume registers it again.
		audioPlayer.Stop = true;
		if(SDecoder!=null){
			SDecoder.release();
			SDecoder = null;
		}
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);
		LogHelper.v("SAvEvent", "onPause  mMediaState ="+mMediaState);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pending thumbnail requests are dropped when the screen is no longer visible.
		if(mdownFile!=null){
			mdownFile.clear();
		}
	}

	/**
	 * Blocking spinner for a list search; MyHandler closes it when the final search reply arrives,
	 * and message 100 closes it on a download timeout.
	 */
	public void showDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}


	private void searchEventList(long timeStart, long timeStop, int eventType) {
		// Does nothing without a device. Resets paging, both lists and the date headers, then asks
		// for page 0; the device query uses only the end second, e.g. timeStop 1,086,400,000 ms
		// gives 1,086,400.
		if (deviceInfo != null){
		pageIndex = 0;
		list.clear();
        dateMap.clear();
        mPageEventInfoList.clear();
		mAdapter.notifyDataSetChanged();
		Calendar startTime = Calendar.getInstance();
		Calendar endTime = Calendar.getInstance();
		startTime.setTimeInMillis(timeStart);
		endTime.setTimeInMillis(timeStop);
		long startSecond = startTime.getTimeInMillis() / 1000;
		long endSecond = endTime.getTimeInMillis() / 1000;
			CPPPPIPCChannelManagement.getInstance().getSDPageRecordorJPG(mUid, isPictureMode?1:0, 0XFF, 1, 0, pageNum, 0, 0, (int) (endSecond));
		showDialog();
		mIsSearchingEvent = true;
		// If no final reply arrives within 15 s, the empty tip, time range and count are shown
		// anyway; the spinner is left open.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mIsSearchingEvent) {
					ll_event_count.setVisibility(View.GONE);
					setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
 				}
			}
		}, 15000);
		}
	}

	@SuppressWarnings("unused")
	private static String getLocalTime(long timeMillis, boolean needDeductMonth) {
		Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
		cl.setTimeInMillis(timeMillis);

		SimpleDateFormat formatter = new SimpleDateFormat();
		TimeZone timeZone = TimeZone.getDefault();
		formatter.setTimeZone(timeZone);

		if (needDeductMonth) {
			cl.add(Calendar.MONTH, -1);
		}

		return formatter.format(cl.getTime());
	}

	private void refreshPauseBtn() {
		// Only Playing shows the pause image; Pause, Stop and the 0 that runnableRef can set all
		// show play.
		if (mMediaState == MediaState.Playing) {
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
		} else {
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);
		}
	}

	/**
	 * 初始化底部按钮
	 **/
	private void setUpBottomView() {
		progress.setVisibility(View.VISIBLE);
		mSeekBar.setMax(event_timelength);
		// Seeking sends the event start plus the chosen offset, e.g. start 1,000,000 and progress
		// 30 gives 1,000,030, then empties queued audio so sound from before the jump is not
		// played; decodeLost records the jump.
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int n = seekBar.getProgress();
				progress.setVisibility(View.VISIBLE);
				CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mUid, mEvtTime2+n, n);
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
		// Toggles only between Playing and Pause; from Stop or 0 a tap just refreshes the button.
		pause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mMediaState== MediaState.Playing){
					mMediaState= MediaState.Pause;
					audioPlayer.Stop = true;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,true);
				} else
				if(mMediaState== MediaState.Pause){
					mMediaState= MediaState.Playing;
					audioPlayer.Stop = false;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,false);
				}
				refreshPauseBtn();
			}
		});
		// Closing playback returns to portrait and marks the change as user-made before quit hides
		// the player.
		close_palyback.setOnClickListener(new View.OnClickListener() {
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
	 * Formats seconds as HH:mm:ss. Under an hour the hours are 00, e.g. 125 gives 00:02:05, while
	 * 3725 gives 01:02:05. Zero, negatives and anything over 99 hours give 00:00:00.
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
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 with a leading zero; larger and negative values are printed as they are.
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
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:{
				LogHelper.d("", " *****************     onKeyDown =" + keyCode);
				// Back from fullscreen only returns to portrait and consumes the key; otherwise it
				// closes the filter popup, stops playback and finishes.
				if(isLandScape) {
					isLandScape = false;
					hasClick = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					return true;
				}else {
					hasClick = true;
					if (mScreenEventWindow != null) {
						mScreenEventWindow.dismiss();
					}
					quit();
					finish();
					return super.onKeyDown(keyCode, event);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks the device to pause or resume the playback of the current event; countback and onResume
	 * use these.
	 */
	private void setPausePlay() {
		CPPPPIPCChannelManagement.getInstance().PausePlayPlayBack(mUid, mEvtTime2);
	}

	private void setResumePlay() {
		CPPPPIPCChannelManagement.getInstance().PauseResumePlayBack(mUid, mEvtTime2);
	}

	@Override
	public void callBackH264Data(String did, byte[] arg1, int arg2, int arg3, int arg4, int frameRate, int arg6, AVFrame avFrame) {
		// Live video frames are not shown on this screen; any arrival stops live streaming and
		// display for that device.
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(did);
		CPPPPIPCChannelManagement.getInstance().StopShow(did);
	}

	@Override
	public void callBack_PlayBackControlResult(String did, int resultType, int Result) {
		// Relays the device's playback result to the main handler as message 797, where state and
		// button are updated.
		Bundle bundle = new Bundle();
		bundle.putInt("paramType", resultType);
		bundle.putInt("result", Result);
		Message msg = new Message();
		msg.what = 797;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public void callBackRecordFileSearchResult(String did, byte[] recordType_startTime_duration, int size, long pos2,int fileNumber, int Zonedata,int IspictureorOTherflag,int end) {
		// pageIndex is read from the little-endian int at byte 4 of the reply. Every field is then
		// forwarded to MyHandler as message 793, where pos2 becomes the entry's start second and a
		// value of 0 or less marks the last reply.
		pageIndex = (Packet.byteArrayToInt_Little(recordType_startTime_duration, 4));
		LogHelper.d("callBackRecordFileSearchResult", "callBackRecordFileSearchResult  page_count:"+Packet.byteArrayToInt_Little(recordType_startTime_duration, 12)+"  page:"+Packet.byteArrayToInt_Little(recordType_startTime_duration, 4)+"  total:"+Packet.byteArrayToInt_Little(recordType_startTime_duration, 8)+"  page:"+Packet.byteArrayToInt_Little(recordType_startTime_duration, 16));
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", recordType_startTime_duration);
		bundle.putInt("datein_sec", (int) pos2);
		bundle.putInt("event", fileNumber);
		bundle.putInt("pictureNumI", IspictureorOTherflag);
		bundle.putInt("zoneData", Zonedata);
		bundle.putInt("count", size);
		bundle.putInt("end", end);
		Message msg = new Message();
		msg.what = 793;
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	@Override
	public void callBackAudioData(byte[] arg0, int arg1, int codecId, long sec) {
		// Audio is queued only while this activity is the running one and the player is active;
		// each chunk is wrapped with its length, timestamp, codec id and the start code.
		if(MainCameraFragment.getRunningActivityName(getClass().getSimpleName())){
			if (audioPlayer.isAudioPlaying()) {
			
			   CustomBufferHead customBufferHead = new CustomBufferHead();
			   CustomBufferData customBufferData = new CustomBufferData();
			   customBufferHead.length = arg1;
			   customBufferHead.sec = sec;
			   customBufferHead.startcode = AUDIO_BUFFER_START_CODE;
			   customBufferData.head =customBufferHead;
			   customBufferData.data = arg0;
			   customBufferHead.nCodecId = codecId;
			   AudioBuffer.addData(customBufferData);
		     }
		}
	}

	/**
	 * Queue of audio chunks filled by callBackAudioData and handed to audioPlayer when both are
	 * created in onCreate.
	 */
	private CustomBuffer AudioBuffer = null;
	private static final int AUDIO_BUFFER_START_CODE = 0xff00ff;
	private AudioPlayer audioPlayer = null;

	/**
	 * Clears stale audio before starting the player and the device audio thread, holding the same
	 * lock as StopAudio so the two never interleave.
	 */
	protected void StartAudio() {
		LogHelper.i("onTouch",  "button_say.StartAudio");
		synchronized (this) { 
			AudioBuffer.ClearAll();
			audioPlayer.AudioPlayStart();
			audioPlayer.FileService(this);
			CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mUid);
		} 
		IsmVoiceComeFromDev = true;
	}

	Boolean IsmVoiceComeFromDev;

	protected void StopAudio() {
		IsmVoiceComeFromDev = false;
		synchronized (this) {  
			audioPlayer.AudioPlayStop();
			AudioBuffer.ClearAll(); 
			CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mUid); 
		}
	}
 
	int pauseCount = 0 ; int dirCount = 0;
	private boolean mIsRecording = false;

	@Override
	public void countback(int num) {
		if (num > 300) {
			if (num > pauseCount) {
				dirCount++;
				if (dirCount > 10) {
					pauseCount = num;
					dirCount = 0;
					if(!isPlayend)
					setPausePlay();
				}
			}
		} else if (num < 150) {
			if (num < pauseCount) {
				dirCount++;
				if (dirCount > 10) {
					pauseCount = num;
					dirCount = 0;
					if(!isPlayend){
						setResumePlay();
					}
				}
			}
		}
	}


	/**
	 * Set when the user, not the sensor, asked for portrait; fillData2 then posts message 222,
	 * which clears it.
	 */
	private boolean hasClick;
	private boolean isPlayend = false;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogHelper.i("x2", "横屏=================");
			isLandScape = true;
			setupViewInLandscapeLayout();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT&&poslast>=0) {
			LogHelper.i("x2", "竖屏xxxxxxxxxxxxxxxx");
			isLandScape = false;
		    setupViewInPortraitLayout();
		}
		setMonitor();
	}

	private void setupViewInPortraitLayout() {
		// Sets a layout other than the one onCreate used, binds it again, and lets fillData2
		// reopen the last chosen event; conditionControler only updates the click timestamps here.
		// The device play state is then set to match mMediaState.
		setContentView(R.layout.mylayout_m20210508_fragment_screening_event);
		initView();
		conditionControler(position);
		fillData2();
		LogHelper.i("f6", "setupViewInPortraitLayout==="+mMediaState);
		if (mMediaState == MediaState.Playing) {
			audioPlayer.Stop=false;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,false);
			refreshPauseBtn();
		} else if (mMediaState  == MediaState.Pause) {
			audioPlayer.Stop=true;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,true);
			bitMap = deviceInfo.getSnapshot();
			refreshPauseBtn();
		}

	}

	private void setupViewInLandscapeLayout() {
		// initView takes its landscape branch because onConfigurationChanged set isLandScape
		// first; play then binds the selected event.
		setContentView(R.layout.mylayout_m20210508_activity_play_back_landscape);
		initView();
		play();
 		if (mMediaState== MediaState.Playing ) {
			audioPlayer.Stop=false;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,false);
			refreshPauseBtn();
		}else if(mMediaState == MediaState.Pause){
			audioPlayer.Stop=true;
			CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,true);
			 bitMap = deviceInfo.getSnapshot();
			refreshPauseBtn();
		}
	}

	private void play(){
		// Needs monitor from an earlier setMonitor, since setMaxZoom runs before setMonitor binds
		// it again; Mp4Time passes through Packet's little-endian short conversion before use.
		if(selectedEvent!=null) {
			mEvtTime2 = selectedEvent.eventStartTime;

			event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time), 0);
			monitor.setMaxZoom(3);
			totalTime.setText(secToTime(event_timelength));
			setUpBottomView();
			setMonitor();
			CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
		}
	}

	/**
	 * Reuses the GL view while it is in the current layout. It is given the device's snapshot as its first frame,
	 * and its handler ends up as mHandler, which is set last.
	 */
	private void setMonitor(){
		if (monitor == null || monitor != findViewById(R.id.monitorLayout1)) {
			monitor = (GLView) (findViewById(R.id.monitorLayout1));
		}
		// deviceInfo must be set; isH265 chosen here is what SCDecoding passes to the decoder.
		isH265 = deviceInfo.supportH265();
		monitor.setHandle(handler);
		monitor.attachCamera(null, 5, deviceInfo);
		monitor.setVisibility(View.VISIBLE);
		monitor.setCameraPutModel(deviceInfo.getInstallmode());
		monitor.receiveFrameData(deviceInfo.getSnapshot());
		monitor.setIsHorizontal(isLandScape);
		monitor.setHandle(mHandler);
		// Digital zoom is allowed unless the device's flag equals 1.
		monitor.surportDigitalZoom = deviceInfo.fgDisableDigitalZoom != 1;
	}

	private boolean isH265;
	private void fillData2() {
		// Reopens the event at poslast after rotation, reading it again from the page list, so
		// poslast must still be inside mPageEventInfoList. A user-made return posts message 222
		// after 300 ms; otherwise portrait is requested at once.
		if(deviceInfo!=null&&deviceInfo.online) {
			ll_event_count.setVisibility(View.GONE);
			monitorLayout.setVisibility(View.VISIBLE);
			snapShotIcon.setVisibility(View.VISIBLE);
			selectedEvent = mPageEventInfoList.get(poslast);
			mEvtTime2 = selectedEvent.eventStartTime;
			event_timelength = selectedEvent.Mp4Time;
			mSeekBar.setMax(event_timelength);
			setMonitor();
			totalTime.setText(secToTime(event_timelength));
			if(selectedEvent!=null) {
				mEvtTime2 = selectedEvent.eventStartTime;
				event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time), 0);
				totalTime.setText(secToTime(event_timelength));
				setUpBottomView();
				CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
			}
			if(!hasClick) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			if(hasClick){
				handler.sendEmptyMessageDelayed(222, 300);
			}
		}
	}

	private Bitmap bitMap;
	private void showDowningDialog(String message) {
		// One LoadingDialog is reused and only its text is updated, so each progress packet
		// refreshes the same dialog.
		if (mLoadingDialog == null) {
			mLoadingDialog  = new LoadingDialog(this);
		}
		mLoadingDialog .setContent(message);
		mLoadingDialog.show();
		mLoadingDialog .showBackRel(false);
	}

	private void conditionControler(int position){
		// Repeats the empty-list, busy and one-second checks of onItemClick but only updates the
		// click timestamps; it starts nothing.
		if (deviceInfo == null || mPageEventInfoList.size() == 0 || mPageEventInfoList.size() < position || isPlayClick) {
			return;
		}
		ThisClickTime = System.currentTimeMillis();
		if (ThisClickTime - LastClickTime < 1000){
			return;
		}
		LastClickTime = ThisClickTime;
	}
 
	SurfaceDecoder SDecoder=null;
	/**
	 * Opens the calendar if the title views exist; onClick removes it from handler before opening
	 * the calendar itself.
	 */
	private final Runnable ShowPopuScreen = new Runnable() {
		@Override
		public void run() {
			if(rightImg!=null) {
				showDateDialog();
			}
		}
	};
	Bitmap arrayOfBitmap[] = new Bitmap[2];
	private boolean bInitH264;
	boolean isIframe = false;
	int width[] = new int[1];
	int height[] = new int[1];
	Bitmap bitmap =null;
	int  counter = 0;
	/**
	 * Feeds a frame to the decoder that draws into monitor, using 4 when isH265 is set and 1
	 * otherwise, with datatype equal to 1 as its flag. While bInitH264 is false the decoder is
	 * released and made again first; exceptions from decode are printed and the frame dropped.
	 */
	private void SCDecoding(final String did, final byte[] data, final int datatype, final int isiframe, final int datasize, final int h264Data_len, final int type) {

		if (!bInitH264) {
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
			}
		}
		if (SDecoder == null) {
			SDecoder = new SurfaceDecoder();
			if (SDecoder != null) {
				SDecoder.SoftDecoderPrePare();
				LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
			}
			bInitH264 = true;
		}
		if (SDecoder != null) {
			try {
				SDecoder.decode(isH265 ?4:1,0,datatype==1, data,monitor);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	private void showDateDialog(){
		// Inflates a fresh calendar each time but keeps one PopupWindow, swapping in the new
		// content; picking a day starts a search for that day.
		View contentView = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
		 
		if(datePopupWindow==null)
			datePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
		datePopupWindow.setContentView(contentView);
		final CCalendar ccalendar = (CCalendar) contentView.findViewById(R.id.ccalendar);
		ccalendar.setOnClickListener(new CCalendar.onClickListener() {
			@Override
			public void onRightRowClick() {
				ccalendar.monthChange(1);
			}
			
			@Override
			public void onLeftRowClick() {
				ccalendar.monthChange(-1);
			}
			
			@Override
			public void onDayClick(String d) {
				list.clear();
				dateMap.clear();
				mPageEventInfoList.clear();
				// The picked string is read as eight digits year, month and day: dashes go after
				// the fourth and sixth digits and " 00:00" is appended before parsing.
				String year = d.substring(0, 3);
				String month = d.substring(4, 5);
				String day = d.substring(6, 7);
				StringBuilder sb = new StringBuilder(d);
				sb.insert(4, "-").insert(7, "-");
				sb.append(" 00:00");
				LogHelper.d("日历选择："+sb);
				// Start of the picked day in ms; the query ends 86400 s later and mEndTime is set
				// to match.
				long startTime = DateUtils.getLongTime("yyyy-MM-dd HH:mm", sb.toString());
				datePopupWindow.dismiss();
				CPPPPIPCChannelManagement.getInstance().getSDPageRecordorJPG(mUid,isPictureMode?1:0, 0xFF,1,0, pageNum,0, 0,(int) ( startTime/1000+86400));
				pageIndex = 0;
				mStartTime = startTime;
				mEndTime = mStartTime + (long) 24 * 60 * 60 * 1000;
				mPageEventInfoList.clear();
				list.clear();
				mAdapter.notifyDataSetChanged();
				showDialog();
				mIsSearchingEvent = true;
				// Same 15 s fallback as searchEventList, but it also shows the count header.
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
			
			@Override
			public void changeMonth(Date date) {
			} 
		});
		
		// Tapping the popup's root area closes the calendar without searching.
		contentView.findViewById(R.id.device_set_root).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				datePopupWindow.dismiss();
			}
		});
		datePopupWindow.showAtLocation((View) contentView.findViewById(R.id.device_set_root), Gravity.CENTER, 0, 0);
	}

 	/**
 	 * Handles search replies (793), connection status (0), filter requests (MSG_SEARCH_EVENT),
 	 * list refreshes (2 to 8) and the thumbnail request queue (2001 to 2003).
 	 */
 	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:{
					Bundle bundle = msg.getData();
					byte[] data = bundle.getByteArray("data");
					int sessionChannel = bundle.getInt("sessionChannel");
					if (sessionChannel == 0) {
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
						mAdapter.notifyDataSetChanged();
					}
					break;
				}
				// Entries with a positive start second and end 0 are collected, skipping ones
				// whose start second and sequence number are both already present. A reply with
				// end set, or with a start second of 0 or less, sorts list, shows the next slice
				// and closes the spinner; only the latter clears mIsSearchingEvent and toasts when
				// nothing was found.
				case 793:{
					Bundle bundle = msg.getData();
					int  index =bundle.getInt("datein_sec");
					int event = bundle.getInt("event");
					int var3size = bundle.getInt("status");
					int zoneData = bundle.getInt("zoneData");
					int pictureNumI = bundle.getInt("pictureNumI");
					int count = bundle.getInt("count");
					int end = bundle.getInt("end");
					LogHelper.v("SAvEvent", "index + var3size = "+index +"  ,zoneData ="+zoneData+" ,pictureNumI = "+pictureNumI+ " ,end = "+end+"   event:"+event+"    ,list.size() ="+list.size());
 						if(index > 0) {
							if(end==0) {
								EventInfo eventInfo = new EventInfo(event, index, var3size, (short) zoneData, pictureNumI);
								if (!checkExistList(eventInfo)) 
									list.add(eventInfo);
								break;
							}else {
								LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:" + mPageEventInfoList.size() + "   list.size:" + list.size());
								Collections.sort(list);
								setPageListData(list);
								ll_event_count.setVisibility(View.GONE);
								 setNoEventTip(); 
								tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
								tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
								tv_event_searchtime.setVisibility(View.GONE);
								if (progressDialog != null && progressDialog.isShowing()){
									progressDialog.dismiss();
								}
								break;
							}
						}else {
							Collections.sort(list);
							LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:" + mPageEventInfoList.size() + "   list.size:" + list.size());
							setPageListData(list);
							ll_event_count.setVisibility(View.GONE);
 							setNoEventTip();
 								tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
								tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
								tv_event_searchtime.setVisibility(View.GONE);
								mIsSearchingEvent = false;
								if (list.size() == 0) {
									ToastUtils.showShort(MyActivityMix_EventDownLoadShowUpActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
								}

								if (progressDialog != null && progressDialog.isShowing()){
 									progressDialog.dismiss();
								}
							break;
						}
 				}
				case (0):{
					int msgParam = msg.getData().getInt(STR_MSG_PARAM);
					// Status values 3, 5, 6, 7 and 8 show a connection failure and stop playback;
					// other values are ignored.
					if (msgParam ==3 || msgParam ==5 || msgParam ==6|| msgParam ==7|| msgParam ==8) {
  						Toast.makeText(MyActivityMix_EventDownLoadShowUpActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), 0).show();
 						quit();									
					}
					break;
				}
				case 3:
				case 4:
				case 5:
				case 6:
				case 8:{
					ll_event_count.setVisibility(View.VISIBLE);
					setNoEventTip();
					tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
					tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					mAdapter.notifyDataSetChanged();
					break;
				}case (MSG_SEARCH_EVENT):{
					// deviceInfo is cleared and found again so a device picked in the filter takes
					// effect, and its event count is reset. If no device matches, deviceInfo stays
					// null and searchEventList sends nothing.
					Bundle bundle = msg.getData();
					mStartTime = bundle.getLong("startTime");
					mEndTime = bundle.getLong("endTime");
					if(isShowOne) {
						mUid = bundle.getString("deviceUid");
					}else {
						mUid = uid;
					}
					mEventType = bundle.getInt("eventType");
					deviceInfo = null;
					if (deviceInfo == null && mUid != null && !StringUtils.isEmpty(mUid)) {
						for (DeviceInfo pdb : MainCameraFragment.DeviceList) {
							if(mUid .equalsIgnoreCase(pdb.UID)){
								deviceInfo =pdb;
								deviceInfo.resetEventCount();
								mCameraChannel = pdb.channelIndex;
								break;
							}
						}
					}
					ll_event_count.setVisibility(View.GONE);
					event_no_tip_ll.setVisibility(View.GONE);

					dimssPopupWindow(mScreenEventWindow);
					searchEventList(mStartTime, mEndTime, mEventType);
					break;
				}
				case 2001:{
					// Adds one thumbnail request unless an equal one is already queued, in which
					// case the return leaves the handler at once. getView sends one for each row
					// lacking a cached image, so scrolling can queue many.
					synchronized (mdownFile) {
						DownLoadBean bean = new DownLoadBean();
						Bundle bundle = msg.getData();
						int filestreamType = bundle.getInt("filestreamType");
						int sec = bundle.getInt("sec");
						int isPicture = bundle.getInt("isPicture");
						int fileSeqNum = bundle.getInt("fileSeqNum");
						int zoneData = bundle.getInt("zoneData");
						bean.setFilestreamType(filestreamType);
						bean.setSec(sec);
						bean.setIsPicture(isPicture);
						bean.setSeqNum(fileSeqNum);
						bean.setZonedata((short) zoneData);
						for (int i = 0; i < mdownFile.size(); i++) {
							DownLoadBean queued = mdownFile.get(i);
							if (bean.getSec() == queued.getSec() && bean.getIsPicture() == queued.getIsPicture()
									&& bean.getFilestreamType() == queued.getFilestreamType()) {
								return;
							}
						}
						LogHelper.d(" 配置 startLoadFileTcpServer FileTimeSec:" + sec + "   mdownFile:" + mdownFile.size() + "  isContain:false");
						mdownFile.add(bean);
					}
					break;
				}
				case 2002:{
					// Sends the whole queue to the stream helper as one batch. getView removes any
					// pending 2002 and posts it again 50 ms or 500 ms later, so a burst of rows
					// gives one batch; 2003 then clears the queue 5 s later.
					synchronized (mdownFile) {
						removeMessages(2003);
						if (mWanStreamHelper != null) {
							mWanStreamHelper.startToLoadFileTcpServer(mdownFile);
						}
						sendEmptyMessageDelayed(2003, 5000);
					}
					break;
				}
				case 2003:{
					mdownFile.clear();
					break;
				}
			}
		}
	}

 	/**
 	 * The remaining interface callbacks do nothing on this screen.
 	 */
 	@Override
	public void CallBack_CameraCapabilityInfo(String devNumID,String strVendor,String strProduct,int audioFlag,int  resolution,int flagWifiOnBoard,int flagSDCardOnBoard,int framerate,int supportWideCamera,int protocolVer,
			int httpsFlag,int passway,int flagExchangeSWVersion,int hasRecvDatFromDev,int escapeCharFlag,
			int cmdTypeFlag,int pushInfoType,int fgDisablePTZ,int fgHighFPS,int alarmInfoSize,int fgDisableAlarmPop,int fgSupportH265,int fgDisableDigitalZoom,
			int netType,int fgDisableProdWebUI,int IsGivenVenderNeedsApp,int fgSupportCrypto,int IFrameInteval,int fgDisableBattery,int wIFFlag) {}

 	@Override
 	public void Callback_GetPresetList(String devNumID, int Result,boolean isPresetList) {
 	}

	@Override
	public void callback_GetPresetGuradsInfo(String did, String presetInfo, int guardIndex, int guardCount, int guardStatus) {
	}
 	
 	@Override
	public void callBackGetWIFIList(String arg0, byte[] arg1, int arg2) {
	}

 	@Override
	public void callBackCameraParamInfo(String did, String password, String wifissid, int channel, int videomode, int quality, int resolution, int flip, int mode, int OnOff,
			int motionSensitivity, int alarmrecord, int alarmSnapInterval, int alarmsnapnum, int audioAlarmSensitivity) {
	}
 	
 	@Override
	public void callBackCameraParamNotify(String arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7) {
	}

 	@Override
	public void callBackGetSystemParamsResult(String devNumID, int resultType, int Result) {
	}

 	@Override
	public void callBackSetSystemParamsResult(String devNumID, int resultType, int Result) {
	}

 	@Override
	public void callBackMessageNotify(String devNumID, int resultType, int value) {

	}

 	@Override
	public void callBack_PushEventData(String did, byte[] sTime, int tLength, int eventSource, int eventStartTime
			, int serverTime, int recordType, int status, int paramsVersion, int extra) {
	}

 	@Override
	public void callBaceVideoData(String did, byte[] data, int h264Data_len, int width, int height, int timestamp, int datatype) {

	}

 	@Override
 	public void callback_presetReSuccess(boolean ok){
 	 	
 	}
 	
 	@Override
 	public void callback_presetAddSuccess(boolean ok){
 	 	
 	}
 	
 	@Override
 	public void callback_presetDelOneSuccess(boolean ok){
 	 	
 	}
 	
	@Override
	public void playStartError(int samplerate) {
	}
	
	@Override
 	public void CallBack_ProcessEventSensorReport(String did, byte[] sTime, int tLength, int motionDetectSensitivity, int motionDetectThreshold, int eventDetectSensitivity, int eventDetectThreshold, int eventStartTime, int status) {
		
	}

	@Override
	public void TimeTickback(int tick) {
	}


	@Override
	public void callBackCameraAdvanceInfo(String strUid, String strDID, String strDeviceName, int nVideoMode,
			int nVolume, int nDST_TimeZone, int nDST_Enble, int nDST_ST, int nDST_End, int nTimeZoneHour,
			int nTimeZoneMinute, int nCrtImgMode, int	nImgQuality, int nImgResolution, int nIrcutMode, int nTimeOsdOnOff, int nCaptureMode, int nScheduleCapZoneDataOnOff,
			int sZoneDataEnableRecordTimeSecBegin, int sZoneDataEnableRecordTimeSecEnd,int nMultiStreamMode,
			int nDevFuncSDCaptureOnOff, int nSelBtrFunPatternCamConfSDCapture, int nSelBtrFunPatternCamConfRecordCam,int IFrameInteval, int fgDisableBattery, int videoMode3,
			int WideDynamic_CapabilityFlags_2, int WideDynamic_IFrameInteval_2,
			byte[] PCBAid, String TestToolIp, String FirmwareTime, String PCBATime, String versionText, String wifiCountry,
			int smartLightMode2) {


	}


	@Override
	public void callBack433Data(String arg0, byte[] arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7,
			int arg8) {
		
	}



	/**
	 * Renders mPageEventInfoList; it keeps that list's reference, so additions and removals show
	 * after notifyDataSetChanged.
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
			return this.events.size();
		}

		@Override
		public Object getItem(int position) {
			return this.events.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_item_event_list, null);
				holder.ll_event_title = (LinearLayout) view.findViewById(R.id.ll_event_title);
				holder.tv_event_day = (TextView) view.findViewById(R.id.tv_event_day);
				holder.tv_event_weekday = (TextView) view.findViewById(R.id.tv_event_weekday);
				holder.tv_event_name = (TextView) view.findViewById(R.id.tv_event_name);
				holder.tv_device_name = (TextView) view.findViewById(R.id.tv_device_name);
				holder.tv_event_time = (TextView) view.findViewById(R.id.tv_event_time);
				holder.imgview = (ImageView) view.findViewById(R.id.imgview);
				holder.imgview_background = (ImageView) view.findViewById(R.id.imgview_background);
				holder.downloadfile_img = (ImageView) view.findViewById(R.id.downloadfile_img);
				holder.delfile_img = (ImageView) view.findViewById(R.id.delfile_img);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			final EventInfo eventInfo = events.get(position);
			// eventStartTime is in seconds and is turned into ms for formatting; the first 10
			// characters are the date used for headers and the rest is the time of day with its
			// leading space.
			String startTime = DateUtils.getStringTime((((long) eventInfo.eventStartTime) * 1000), "yyyy-MM-dd HH:mm:ss");
			String datetitle = startTime.substring(0, 10);
			String dateevent = startTime.substring(10);
			LogHelper.v("EventInfo","     datetitle = "+datetitle+"   dateevent ="+dateevent);
			// A date header is drawn only at the position that first rendered that date, which
			// dateMap records; other positions with the same date hide their header.
			if (!dateMap.containsValue(datetitle)) {
				holder.tv_event_day.setText(datetitle);
				dateMap.put(position, datetitle);
			} else {
				if (dateMap.containsKey(position)) {
					holder.ll_event_title.setVisibility(View.VISIBLE);
					holder.tv_event_day.setText(datetitle);
				} else {
					holder.ll_event_title.setVisibility(View.GONE);
				}
			}
			if (eventInfo.isselect ) {
				holder.imgview_background.setVisibility(View.VISIBLE);

			} else {
				holder.imgview_background.setVisibility(View.GONE);
			}
			// Photo mode: a cached .jpg is shown with Glide; otherwise a request is queued, the
			// batch trigger is reset to 50 ms, and the default image shows meanwhile. The download
			// arrow hides once the photo has been copied to DCIM.
			if(isPictureMode) {
				File doorBellPictureFilePath = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + (eventInfo.eventStartTime) + ".jpg");
				if (doorBellPictureFilePath.exists()) {					
					Glide.with(context)
							.load(doorBellPictureFilePath)
							.thumbnail(0.2f)
							.placeholder(holder.imgview.getDrawable())
							.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.into(holder.imgview);
				} else {
					mHandler.removeMessages(2002);
 					Bundle bundle = new Bundle();
					bundle.putInt("filestreamType",1);
					bundle.putInt("sec", eventInfo.eventStartTime);
					bundle.putInt("isPicture", 1);
					bundle.putInt("fileSeqNum", eventInfo.fileSeqNum);
					bundle.putInt("zoneData", eventInfo.zoneData);
					Message msg = new Message();
					msg.what = 2001;
					msg.setData(bundle);
					mHandler.sendMessage(msg);
					mHandler.sendEmptyMessageDelayed(2002,50);
					Glide.with(context)
							.asBitmap().load(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.thumbnail(0.2f)
							.placeholder(holder.imgview.getDrawable())
							.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.into(holder.imgview);
				}
				File file = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/"+(eventInfo.eventStartTime)+".jpg");
				if(file.exists()){
 					holder.downloadfile_img.setVisibility(View.GONE);
 				}else{
					holder.downloadfile_img.setVisibility(View.VISIBLE);
				}
			}else{
				// Recording mode: the arrow depends on a downloaded .mp4, while the thumbnail
				// still comes from the cached .jpg, requested with stream type 0 and a 500 ms
				// batch delay.
				File file = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/"+(eventInfo.eventStartTime)+".mp4");
				if(file.exists()){
 					holder.downloadfile_img.setVisibility(View.GONE);
				}else{
 					holder.downloadfile_img.setVisibility(View.VISIBLE);
				}
				File doorBellPictureFilePath = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + (eventInfo.eventStartTime) + ".jpg");
				if (doorBellPictureFilePath.exists()) {
 					Glide.with(context)
							.asBitmap()
							.load(doorBellPictureFilePath)
							.thumbnail(0.2f)
							.placeholder(holder.imgview.getDrawable())
							.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.into(holder.imgview);
				} else {
					mHandler.removeMessages(2002);
 					Bundle bundle = new Bundle();
					bundle.putInt("filestreamType",0);
					bundle.putInt("sec", eventInfo.eventStartTime);
					bundle.putInt("isPicture", 0);
					bundle.putInt("zoneData", eventInfo.zoneData);
					Message msg = new Message();
					msg.what = 2001;
					msg.setData(bundle);
					mHandler.sendMessage(msg);
					mHandler.sendEmptyMessageDelayed(2002,500);
					Glide.with(context)
							.asBitmap().load(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.thumbnail(0.1f)
							.placeholder(holder.imgview.getDrawable())
							.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.into(holder.imgview);
				}

			}
			holder.tv_event_name.setText(MessageUtils.getRecordEventType(context, eventInfo.eventType, false));
			// Hunting-only builds label rows with the file sequence number padded to four digits,
			// e.g. 7 becomes MP4_0007; other builds show the device nickname, which needs
			// deviceInfo.
			if(UIFuntionUtil.isOnlyHunting()){
				if(isPictureMode) {
					holder.tv_device_name.setVisibility(View.VISIBLE);
					holder.tv_device_name.setText("JPG_" + String.format("%04d",(eventInfo.fileSeqNum)));
				}else {
					holder.tv_device_name.setVisibility(View.VISIBLE);
					holder.tv_device_name.setText("MP4_" + String.format("%04d",(eventInfo.fileSeqNum)));
				}
			}else {
				holder.tv_device_name.setVisibility(View.VISIBLE);
				holder.tv_device_name.setText(deviceInfo.nickName);
			}
			// Only the device request is sent here; the rows change when the result callback set
			// in onResume reports success.
			holder.delfile_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DialogUtil.getInstance().showDelDialog(MyActivityMix_EventDownLoadShowUpActivity.this, ""+getString(R.string.MyCameraStringMix_WenXinTiShi), getString(R.string.MyCameraStringMix_QueRenShanChu), new DialogUtil.Dialogcallback() {
						@Override
						public void commit() {
							if(isPictureMode) {
								CPPPPIPCChannelManagement.getInstance().delFileinSDCard(uid, eventInfo.zoneData, eventInfo.fileSeqNum, eventInfo.eventStartTime, 1);
							}else{
								CPPPPIPCChannelManagement.getInstance().delFileinSDCard(uid, eventInfo.zoneData, eventInfo.fileSeqNum, eventInfo.eventStartTime, 0);
							}

						}
						@Override
						public void cancel() {

						}
						@Override
						public void dissmiss() {

						}
					});
				}
			});
			holder.tv_event_time.setText(dateevent);
			holder.downloadfile_img.setTag(position);
			holder.downloadfile_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The row position is read from the tag, so a recycled view downloads the
					// event it shows now.
					int tag = (Integer) view.getTag();
					if (tag < 0 || deviceInfo == null || !deviceInfo.online) {
						return;
					}
					ll_event_count.setVisibility(View.GONE);
					monitorLayout.setVisibility(View.GONE);
					snapShotIcon.setVisibility(View.GONE);
					poslast = tag;
					selectedEvent = mPageEventInfoList.get(tag);

					// A cached photo is copied to DCIM with no stream needed; otherwise the device
					// is asked for the picture with stream type 1.
					if(isPictureMode) {
						File doorBellPictureFilePath = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL + uid + "/" + (selectedEvent.eventStartTime) + ".jpg");
						if (doorBellPictureFilePath.exists()) {
							System.gc();
							File doorBellFilePath = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/");
							if (!doorBellFilePath.exists()) {
								doorBellFilePath.mkdirs();
							}
							FileUtils.copyFile(doorBellPictureFilePath.getAbsolutePath(),MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/"+(selectedEvent.eventStartTime)+".jpg");
							showToast(""+getString(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
 							notifyDataSetChanged();
							return;
						} else {
							if (mWanStreamHelper != null) {
								mWanStreamHelper.startToLoadFileTcpServer(isPictureMode?1:0, selectedEvent.eventStartTime, 1, selectedEvent.fileSeqNum, selectedEvent.zoneData);
							}
						}
					}else{
						// An already downloaded recording returns early; otherwise the download is
						// requested with stream type 0.
						File file2 = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/");
						if(!file2.exists()) file2.mkdirs();

						File file = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/"+(selectedEvent.eventStartTime)+".mp4");
						if(file.exists()){
							return;
						}else{
							if (mWanStreamHelper != null) {
 								mWanStreamHelper.startToLoadFileTcpServer(isPictureMode?1:0, selectedEvent.eventStartTime, 0, selectedEvent.fileSeqNum, selectedEvent.zoneData);
							}
						}
					}

					mEvtTime2 = selectedEvent.eventStartTime;
					event_timelength = selectedEvent.Mp4Time;
					mSeekBar.setMax(event_timelength);
					totalTime.setText(secToTime(event_timelength));

					setMonitor();
					setUpBottomView();
					downloadfileevent = selectedEvent;
					// For recordings the target file is created and the dialog opened only when
					// FileUtils reports no file created and none being written, so one download
					// writes at a time.
					if(!isPictureMode) {
						if(!FileUtils.isCreateFileSucess&&!FileUtils.isWritting){
							FileUtils.createFile(uid,downloadfileevent.eventStartTime+".mp4");
							showDowningDialog(getString(R.string.MyCameraStringMix_BiMianXiaZaiYiChangQWZXZWCQGBCX));
						}
					}
					// Marks playback as running and arms the same 5 s runnable and message 120 as
					// onItemClick.
					mMediaState = MediaState.Playing;
					audioPlayer.Stop=false;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid,false);
					handler.postDelayed(runnableRef, 5000);
					refreshPauseBtn();
					mAdapter.notifyDataSetChanged();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					handler.sendEmptyMessageDelayed(120, 5000);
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
			ImageView imgview;
			ImageView imgview_background;
			ImageView downloadfile_img,delfile_img;
		}
	}
	/**
	 * 判断list里是否有该记录
	 */
	boolean checkExistList(EventInfo info)  {
		// Two entries match when both start second and file sequence number are equal; the scan is
		// linear, so each added reply costs one pass over list.
		for (int i = 0; i < list.size(); i++) {
			EventInfo eventInfo = list.get(i);
			if(eventInfo.eventStartTime == info.eventStartTime && eventInfo.fileSeqNum==info.fileSeqNum){
				return true;
			}
		}
		return false ;
	}
	DisplayImageOptions mDisplayImageOptions;
	/**
	 * Event of the last started download; message 100 uses its start second to stop the transfer
	 * and close the file.
	 */
	EventInfo downloadfileevent ;	
	
	int NextSeek = 0;
	 
	/**
	 * Turns a decoded YUV frame into ARGB pixels, wraps them in a bitmap and saves it as the photo
	 * named by dataType; the bitmap is recycled right after saving.
	 */
	public void SHIXCallBack_DecodeDate(String did, byte[] arg1, int channel, int width, int height,
			int dataType) {
		long time  = System.currentTimeMillis();
		int []mIntArray = new int[width*height];
		VRConfig.getInstance().YUV2BmpARGB(width, height, 19, arg1, mIntArray);
		Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(mIntArray, 0, width, 0, 0, width, height);
				if(bitmap!=null){
				 	SavePhoto savePhoto = new SavePhoto(bitmap, null, this, handler);
					savePhoto.saveDoorBellPhotoToSystem(uid, dataType);
					 bitmap.recycle();
					Log.d("test", "CallBack_H264DecderDate width:"+width +"  heigth:"+height+"   dataType:"+dataType+"   "+(System.currentTimeMillis()-time));
					}
		
	}


}
