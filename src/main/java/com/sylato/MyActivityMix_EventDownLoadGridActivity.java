/*
 * Lists one camera's recorded events or stored pictures for a single day, shows them in pages of
 * 20, and downloads thumbnails and full files from the device. On creation it finds the device for
 * the passed uid, asks CPPPPIPCChannelManagement for the day's list, and starts WanStreamHelper.
 * Search records come back through callBackRecordFileSearchResult into MyHandler, which builds
 * `list` and copies pages into mPageEventInfoList for EventAdapter. Missing thumbnails go into the
 * static mdownFile queue, which is sent as one batch. File chunks return through callBackH264Data,
 * are written to disk and checked by MD5, while a 5-second watchdog message on `handler` aborts
 * stalled recording downloads.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.sylato.util.AndroidFileUtil;
import com.sylato.util.AudioPlayer;
import com.sylato.util.CustomBuffer;
import com.sylato.util.CustomBufferData;
import com.sylato.util.CustomBufferHead;
import com.sylato.util.DateUtils;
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

/**
 * Implements the channel-manager, count and WAN-stream callback interfaces so list results,
 * playback status, audio and file chunks reach this activity directly. Callbacks hand their view
 * work to `handler`, `mHandler` or runOnUiThread before touching widgets.
 */
public class MyActivityMix_EventDownLoadGridActivity extends BaseActivity implements OnClickListener, AdapterView.OnItemClickListener, BridgeService.PlayInterface, getCountBack, WANStreamInterface {
	/**
	 * Shared instance returned by getInstance; only that method assigns it in this class.
	 */
	public static MyActivityMix_EventDownLoadGridActivity eventDeviceFragment;
	private TextView luxiang_device_tv,xiangce_device_tv;
	private FrameLayout monitorLayout;
	public static final int MSG_SEARCH_EVENT = 1001;
	
	private RelativeLayout live_title;
	private static final String STR_DID = "did";
	private static final String STR_MSG_PARAM = "msgparam";
	
	/**
	 * Start code stamped on every CustomBufferHead that callBackAudioData pushes into AudioBuffer.
	 */
	private static final int AUDIO_BUFFER_START_CODE = 0x00ff00ff;
    
	/**
	 * Search window bounds in epoch milliseconds; each device query divides them by 1000 to send
	 * seconds.
	 */
	private long mStartTime = 0;
	private long mEndTime = 0;
	private String mUid = "";
	/**
	 * Event-type filter sent with list queries; onCreate sets it to 0xff and message 1001 replaces
	 * it with the chosen type.
	 */
	private int mEventType = -1;
	private int mCameraChannel = -1;
	private DeviceInfo deviceInfo;

	private LinearLayout ll_event_count;
	private TextView tv_event_searchtime;
	private TextView tv_event_count;
	private ImageView close_palyback;
	private LinearLayout event_no_tip_ll; 
	private MyHandler mHandler;
	/**
	 * Complete search result, appended one record at a time by message 793 and sorted when the
	 * last record arrives; the adapter only shows the page copy in mPageEventInfoList.
	 */
	public List list = Collections.synchronizedList(new ArrayList());
	/**
	 * Becomes true when a search is sent and false once message 793 reports an index of zero or
	 * less; the 15-second fallback runnables update the summary only while it is still true.
	 */
	private Boolean mIsSearchingEvent = false;
	Boolean IsmVoiceComeFromDev;

	private ListView lvEventList;
	private EventAdapter mAdapter;
	private PopIpcEventScreening mScreenEventWindow;
	
	       
    private boolean isFirstEnter = false;
	private TextView nowTime,totalTime;
	private SeekBar mSeekBar;
	private ProgressBar listprogress,progress;
	private Bitmap bitMap;
		
	private TextView title;
	private ImageView back, rightImg,snapShotIcon,pause;
	private ImageButton  iv_full_screen;
	
	/**
	 * Maps an adapter position to the day string whose header that row owns, so each day's header
	 * is drawn on only one row; searchEventList clears it.
	 */
	private Map<Integer, String> dateMap = new HashMap<Integer, String>();
	
	int currentseek = 0;
	/**
	 * Length of the selected event taken from its Mp4Time; used as the seek bar maximum and the
	 * total-time label.
	 */
	private int  event_timelength;
	/**
	 * Start second of the selected event; seek requests add the bar progress to it, and quit stops
	 * audio only when it is non-zero.
	 */
	private long  mEvtTime2 ;
	private boolean isLandScape;
	
	private ProgressDialog progressDialog;
	private PopupWindow datePopupWindow;
	/**
	 * Set when the user leaves landscape through a control; fillData2 then delays the forced
	 * portrait through message 222, which clears it again.
	 */
	private boolean hasClick;
	
	private int reseek = 0;
	private boolean isPlayClick = false;
	private boolean isFirst = true;
	
	private long timeseclast = 0;
	/**
	 * False lists recordings (.mp4 under PHOTO_SAVE_DCIM_URL), true lists pictures (.jpg under
	 * DATA_DOOR_BELL_IMAGE_URL); it also picks the device query and the stream type used for
	 * downloads.
	 */
	private boolean isPictureMode = false;
	private String uid;
	private boolean isShowOne;
	
	/**
	 * Rows currently shown; setPageListData appends up to pageNum entries of `list` for the
	 * current pageIndex.
	 */
	private List<EventInfo> mPageEventInfoList = new ArrayList<EventInfo>();
	private int pageIndex = 0;
	private int pageNum = 20;

	private long timelast = System.currentTimeMillis();
	private int mPlaybackChannel = -1;
	private boolean replayseek = false;
	private boolean decodeLost = false;

	Bitmap[] arrayOfBitmap = new Bitmap[2];
	boolean isIframe = false;
	int[] width = new int[1];
	int[] height = new int[1];
	Bitmap bitmap = null;
	int j = 0;
	private AudioPlayer audioPlayer = null;

	/**
	 * Main-thread handler for download and playback UI: 100 aborts a stalled download, 101
	 * refreshes the list, 120 clears isPlayend, 98 toasts a saved photo, 99 moves the position
	 * display, 797 applies a playback control result, and 222 finishes a delayed return to
	 * portrait.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				Bundle data = msg.getData();
				data.getByteArray("data");
				switch (msg.what) {
				// Fires only when 5 seconds pass without a new recording chunk, because each chunk
				// removes and re-posts it. It then stops the transfer for downloadfileevent,
				// closes the partly written file and hides both dialogs.
				case 100:
					ToastUtils.showShort(MyActivityMix_EventDownLoadGridActivity.this, getText(R.string.MyCameraStringMix_XiaZaiShiBai));
					removeMessages(100);
					mWanStreamHelper.stopToLoadFileTcpServer(isPictureMode ? 1 : 0, downloadfileevent.eventStartTime, 0);
					FileUtils.closeFile(null, uid, "" + downloadfileevent.eventStartTime);
					if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
						mLoadingDialog.dismiss();
					}
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					break;
				case 101:
					mAdapter.notifyDataSetChanged();
					break;
				case 120:
					isPlayend = false;
					break;
				case 98:
					ToastUtils.showShort(MyActivityMix_EventDownLoadGridActivity.this, getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
					break;
				case 99:
					// The label shows timesec + 1, so timesec 59 displays "00:01:00". A value
					// equal to timeseclast is skipped, so repeated reports of the same second do
					// not redraw the bar.
					int timesec = data.getInt("timesec");
					if (nowTime != null && timeseclast != timesec) {
						String texttime = secToTime(timesec + 1);
						LogHelper.d("ddd", "  timesec =" + timesec + "ss = texttime =" + texttime);
						timeseclast = timesec;
						nowTime.setText("" + texttime);
						mSeekBar.setProgress(timesec);
						progress.setVisibility(View.GONE);
						currentseek = timesec;
					}
					break;
				case 797:
					int paramType = data.getInt("paramType");
					int result = data.getInt("result");
					// paramType comes from callBack_PlayBackControlResult. Types 6 and 16 mark
					// playback as running, and 7 sets isPlayend, which stops countback from
					// pausing or resuming.
					switch (paramType) 
					{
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
					case 16:
						LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_START");
						// The 5-second runnableRef check is cancelled only on the first start
						// report, while the state is not yet Playing.
						if (mMediaState != MediaState.Playing) 
						{
							removeCallbacks(runnableRef);
							mMediaState = MediaState.Playing;
							refreshPauseBtn();
						}
						break;
					}
					break;
				case 999:
					break;
				case 222:
					// Posted by fillData2 300 ms after a user-driven return to portrait; clears
					// hasClick so the next orientation change is treated as not user-driven.
					hasClick = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the calendar once the title-bar filter image exists; the filter click removes any
	 * pending post of this runnable before opening the calendar itself.
	 */
	private Runnable ShowPopuScreen = new Runnable() {
		@Override
		public void run() {
			if (rightImg != null) {
				showDateDialog();
			}
		}
	};

	public void setUID(String uid) {
		this.uid = uid;
	}

	/**
	 * Stores whether the screening popup offers a camera list and whether message 1001 takes the
	 * uid from its data. Once initView has run (isFirst false), it also opens the calendar.
	 */
	public void setIsShowOne(boolean isShowOne)
	{
		this.isShowOne = isShowOne;
		if(!isFirst && rightImg != null && mHandler != null) {
			showDateDialog();
		}
	
	}
	/**
	 * Creates the shared instance lazily on first call and returns the same object afterwards.
	 */
	public static MyActivityMix_EventDownLoadGridActivity getInstance()
	{
		LogHelper.i("IOTCamera", "====into  eventDeviceFragment camera====");
		if(eventDeviceFragment == null)
		{
			eventDeviceFragment = new MyActivityMix_EventDownLoadGridActivity();
		}
		return eventDeviceFragment;
	}
	
	
	/**
	 * Hex MD5 of the last decoded photo frame; the closing frame of the same stream is compared
	 * against it as text.
	 */
	String lastMd5 = "";
	public View view;
	/**
	 * Timestamps for the 1-second tap debounce shared by onItemClick and conditionControler.
	 */
	long LastClickTime = 0;
	long ThisClickTime = 0;

	/**
	 * Position in mPageEventInfoList of the last tapped event, -1 until a tap; fillData2 reads it,
	 * and onConfigurationChanged rebuilds portrait only when it is set.
	 */
	int poslast = -1;

	@Override
	protected void onDestroy() {
		dimssPopupWindow(mScreenEventWindow);
		if (mWanStreamHelper != null) {
			mWanStreamHelper.stopListen();
		}
		if (SDecoder != null) {
            SDecoder.release();
            SDecoder = null;
        }
		super.onDestroy();
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_fragment_down_event, null);
		setContentView(view);
		isFirstEnter = true;
		// Extras carry dev_uid. Without extras uid becomes empty and isShowOne true, so the device
		// lookup below is skipped and the activity finishes.
		Bundle b = getIntent().getExtras();
		if(b!=null){
			uid = b.getString("dev_uid");
			
		}else{
	    	uid ="";
			isShowOne = true;	
		} 
		
        // The spinner must exist before the lookup, because the no-device path below dismisses
        // progressDialog.
        showDialog();
        LogHelper.v("test", "dev_uid= " + uid);
		mUid = uid;

        // when no device matches, deviceInfo is left at the last device of the list
        if(deviceInfo == null && mUid != null && !StringUtils.isEmpty(mUid)) {
            for (DeviceInfo info : MainCameraFragment.DeviceList) {
                deviceInfo = info;
                if (mUid.equalsIgnoreCase(info.UID)) {
                    mCameraChannel = deviceInfo.channelIndex;
                    break;
                }
            }
        }
        

		// With no device found nothing below runs; the spinner is closed and the activity ends.
		if (deviceInfo == null) {
			progressDialog.dismiss();
			finish();
			return;
		}
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
    	// Start of today in the device's time zone, in seconds. For a value T the window is T*1000
    	// to T*1000 + 86,400,000 ms, one full day.
    	long todayTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(deviceInfo));
        mStartTime = todayTime * 1000L;
        mEndTime = mStartTime + 60 * 60 * 24 * 1000L;
        mEventType = 0xff;
		// isPictureMode still holds its initial false here, so the first query asks for
		// recordings.
		if (!isPictureMode) {
			CPPPPIPCChannelManagement.getInstance().GetEventList(mUid, mStartTime / 1000L, mEndTime / 1000L, mEventType, 0);
		} else {
			CPPPPIPCChannelManagement.getInstance().GetPictureJPGEventList(mUid, (int) (mStartTime / 1000L), (int) (mEndTime / 1000L), mEventType);
		}

		// StartAudio, StopAudio, callBackAudioData, onResume and onPause all use the buffer and
		// player, so they must exist before any of those can run.
		AudioBuffer = new CustomBuffer();
		audioPlayer = new AudioPlayer(AudioBuffer);
		LogHelper.v("SAvEvent", "oncreate  mMediaState ="+mMediaState);
        initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The helper receives this activity as its WANStreamInterface, so file chunks come back
        // through callBackH264Data(String, TCPsLanTcpResponseMsgHead) and link loss through
        // socketFailed.
        mWanStreamHelper = WanStreamHelper.getInstance(this, deviceInfo.getIpcIp(), this);
		mWanStreamHelper.startWork(deviceInfo.viewAccount, deviceInfo.viewPassword);
		LogHelper.v("mWanStreamHelper", "oncreate  startWork  ");


		new Thread(new Runnable() {
			@Override
			public void run() {
				//清理磁盘缓存 需要在子线程中执行
				Glide.get(MyActivityMix_EventDownLoadGridActivity.this).clearDiskCache();
			}
		}).start();
		//清理内存缓存  可以在UI主线程中进行
		Glide.get(this).clearMemory();
	}
	
	/**
	 * Binds widgets for whichever layout is set. The portrait branch builds a new mHandler, the
	 * list, its adapter, the paging listener and the mode tabs; the landscape branch binds only
	 * the title and playback controls. It runs again after every setContentView in an orientation
	 * change, and messages still queued on a previous MyHandler are delivered to that older
	 * instance.
	 */
	private void initView()
	{
		if(!isLandScape) {
			listprogress = (ProgressBar) findViewById(R.id.listprogress);
			listprogress.setVisibility(View.GONE);
			mHandler = new MyHandler();
			
			back = (ImageView) findViewById(R.id.back);
			back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
			back.setVisibility(View.VISIBLE);
			
			event_no_tip_ll = (LinearLayout) findViewById(R.id.event_no_tip_ll);
			event_no_tip_ll.setVisibility(View.GONE);
	
			title = (TextView) findViewById(com.libs.R.id.title);
			title.setText(getResources().getString(R.string.MyCameraStringMix_SheBeiXiangCe));
			
			rightImg = (ImageView) findViewById(R.id.right_image2);
			rightImg.setVisibility(View.VISIBLE);
			rightImg.setImageResource(R.drawable.image_findmycamera_selector_screening_event);
			rightImg.setOnClickListener(this);
			
			snapShotIcon = (ImageView) findViewById(R.id.right_image);
			snapShotIcon.setImageResource(R.drawable.image_findmycamera_selector_live_camera_img);
			snapShotIcon.setVisibility(View.VISIBLE);
			snapShotIcon.setOnClickListener(this);
			// The snapshot icon is hidden right after its listener is attached; fillData2 is the
			// step that shows it.
			snapShotIcon.setVisibility(View.GONE);
			
			findViewById(R.id.left_ll).setOnClickListener(this);
	    	
	    	ll_event_count = (LinearLayout) findViewById(R.id.ll_event_count);
	    	tv_event_searchtime = (TextView) findViewById(R.id.tv_event_searchtime);
	    	tv_event_count = (TextView) findViewById(R.id.tv_event_count);
	    	

	    	lvEventList = (ListView) findViewById(R.id.lstEventList);
			mAdapter = new EventAdapter(this, mPageEventInfoList);
			lvEventList.setAdapter(mAdapter);
			lvEventList.setOnItemClickListener(this);
			// Paging: when the last row is visible and scrolling stops, pageIndex advances and the
			// next 20 records of `list` are appended. Once every record is shown, setPageListData
			// adds nothing.
			lvEventList.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (lvEventList.getLastVisiblePosition() == lvEventList.getAdapter().getCount() - 1
							&& scrollState == SCROLL_STATE_IDLE) {

						pageIndex++;
						LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:" + mPageEventInfoList.size() + "   list.size:" + list.size());
						setPageListData(list);
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
									 int visibleItemCount, int totalItemCount) {
				}
			});
			
			nowTime = (TextView) findViewById(R.id.nowTime);
			totalTime = (TextView) findViewById(R.id.totalTime);
			
			mSeekBar = (SeekBar)findViewById(R.id.seek_bar);
			progress = (ProgressBar)findViewById(R.id.progress);
			mSeekBar.setMax(event_timelength);
			pause = (ImageView) findViewById(R.id.pause);
			close_palyback = (ImageView)findViewById(R.id.close_palyback);
		
			monitorLayout = (FrameLayout) findViewById(R.id.monitorLayout);
			
			iv_full_screen = (ImageButton)findViewById(R.id.iv_full_screen);
			iv_full_screen.setOnClickListener(this);
			findViewById(R.id.title_rel).setBackgroundColor(getResources().getColor(R.color.white));
			
			// Marks the portrait widgets as bound; setIsShowOne checks this before opening the
			// calendar.
			isFirst = false;
			
			
			findViewById(R.id.all_online).setVisibility(View.VISIBLE);
			luxiang_device_tv = (TextView)view.findViewById(R.id.all_device_tv);
			luxiang_device_tv.setText(R.string.MyCameraStringMix_LuXiang);
			luxiang_device_tv.setOnClickListener(this);
			xiangce_device_tv = (TextView) view.findViewById(R.id.online_device_tv);
			xiangce_device_tv.setText(R.string.MyCameraStringMix_XiangCe);
			xiangce_device_tv.setOnClickListener(this);
		}


		if(isLandScape)
		{
			isFirstEnter = false;

			back = (ImageView) findViewById(R.id.back);
			back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
			back.setVisibility(View.VISIBLE);

			title = (TextView) findViewById(com.libs.R.id.title);

			title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));

			findViewById(R.id.left_ll).setOnClickListener(this);
			live_title = (RelativeLayout) findViewById(R.id.live_title);
			live_title.getBackground().mutate().setAlpha(58);
	
			progress = (ProgressBar) findViewById(R.id.progress);
			nowTime = (TextView) findViewById(R.id.nowTime);
			totalTime = (TextView) findViewById(R.id.totalTime);
			mSeekBar = (SeekBar)findViewById(R.id.seek_bar);

			mSeekBar.setMax(event_timelength);
			pause = (ImageView) findViewById(R.id.pause);

			iv_full_screen = (ImageButton)findViewById(R.id.iv_full_screen);
			iv_full_screen.setOnClickListener(this);
	
		}
	}
	/**
	 * Swaps text colours and backgrounds of the recordings and pictures tabs to match
	 * isPictureMode. It needs the portrait widgets, which only the portrait branch of initView
	 * binds.
	 */
	private void setViewChose(){
		if(isPictureMode)
		{
			luxiang_device_tv.setTextColor(getResources().getColor(R.color.click_press));
			xiangce_device_tv.setTextColor(getResources().getColor(R.color.white));
		}
		else 
		{
			luxiang_device_tv.setTextColor(getResources().getColor(R.color.white));
			xiangce_device_tv.setTextColor(getResources().getColor(R.color.click_press));
		}
		if(!isPictureMode)
		{
			findViewById(R.id.online_device).setBackgroundResource(R.drawable.image_findmycamera_online_device);
			findViewById(R.id.all_device).setBackgroundResource(R.drawable.image_findmycamera_all_online_device_press);
		}
		else 
		{
			findViewById(R.id.online_device).setBackgroundResource(R.drawable.image_findmycamera_online_device_press);
			findViewById(R.id.all_device).setBackgroundResource(R.drawable.image_findmycamera_all_online_device_bg);
		}
		
	}
	/**
	 * Builds a screening popup with mHandler and the current window and anchors it under the
	 * filter image.
	 */
	public void showScreenEventWindow(){
		mScreenEventWindow = new PopIpcEventScreening(this, rightImg, mHandler, mStartTime, mEndTime);
		mScreenEventWindow.showAsDropDown(rightImg, 0, 0);
		mScreenEventWindow.setIsShwoCameraList(isShowOne);
   }
	
	/**
	 * Converts dp to pixels with the screen density, rounding positive values to the nearest whole
	 * pixel: at density 1.5, 10 dp gives 15.5 and then 15.
	 */
	public int Dp2Px(final float dp){//dip 转 px
    	final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

	/**
	 * Shows the empty-result tip when no rows are paged in; the list spinner is hidden in both
	 * cases.
	 */
	private void setNoEventTip() {
		if(mPageEventInfoList != null && mPageEventInfoList.size() > 0){
			event_no_tip_ll.setVisibility(View.GONE);
			listprogress.setVisibility(View.GONE);
		}
		else{
			event_no_tip_ll.setVisibility(View.VISIBLE);
			listprogress.setVisibility(View.GONE);
		}
	}

	private void dimssPopupWindow(PopupWindow popupWindow){
    	if(popupWindow!=null&&popupWindow.isShowing()){
    		popupWindow.dismiss();
    	}
    }
    
	@Override
	public void onClick(View v)
	{
		switch(v.getId()) 
		{
		// In landscape this only returns to portrait and records the user action in hasClick;
		// otherwise it tears down playback and closes the screen.
		case R.id.left_ll:
			if(isLandScape){
				isLandScape = false;
				hasClick = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else {
				quit();
				finish();
			}
			break;
		case R.id.right_image2:   //筛选
			handler.removeCallbacks(ShowPopuScreen);
			showDateDialog();
			break;
		case R.id.right_image:			//截图保存
			// Takes the frame last drawn by monitor, so setMonitor must already have attached it.
			bitmap = monitor.getLastPlayingView();
			SavePhoto savePhoto = new SavePhoto(bitmap, deviceInfo, this, handler);
            savePhoto.savePhotoToSystem();
            
			break;
		// Switching tabs reruns the search for the current window in the new mode; searchEventList
		// clears the old rows first.
		case R.id.all_device_tv: 
			isPictureMode = false;
			setViewChose();
			searchEventList(mStartTime, mEndTime, mEventType);
			break;
		case R.id.online_device_tv: 
			isPictureMode = true;
			setViewChose();
			searchEventList(mStartTime, mEndTime, mEventType);
			break;
		// Only the requested orientation changes here; the layout is rebuilt in
		// onConfigurationChanged once the rotation takes effect.
		case R.id.iv_full_screen:
			System.gc();
			if(isLandScape){
				isLandScape = false;
				hasClick = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else if(!isLandScape){
				isLandScape = true;
					
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			break;
		}
	}
	/**
	 * Passes the device, selected event, play state and uid through the landscape activity's
	 * static fields, setting them before that activity is started.
	 */
	private void setScreen(){
		MyActivityMix_PlayBackLandscapeActivity.deviceInfo = deviceInfo;
		MyActivityMix_PlayBackLandscapeActivity.mEventInfo = selectedEvent;
		MyActivityMix_PlayBackLandscapeActivity.mMediaState = mMediaState;
		MyActivityMix_PlayBackLandscapeActivity.mUid = mUid;
		
		LogHelper.v("SAvEvent", " mMediaState = "+mMediaState );
		Intent intent = new Intent(this, MyActivityMix_PlayBackLandscapeActivity.class);
	    startActivity(intent);

		
	}

	
	
	@Override
	public void callBackH264Data(String did, TCPsLanTcpResponseMsgHead avFrame) {
		if(avFrame.udataLen > 0 && avFrame.cstreamId==7)
		{
			if(avFrame.enResponseCmd == 0x00010011){
				// Any picture chunk cancels the pending download timeout.
				handler.removeMessages(100);
				if(avFrame.cstreamEncType == 0){
					// Encoding type 0 is decoded to a bitmap. A closing frame (end flag 2) is
					// compared as text with lastMd5, and on a mismatch the photo already saved
					// under this timestamp is deleted.
					if(avFrame.cendFlag == 2){
						if( StringUtils.getStringFromByte(avFrame.frmData).toString().equals(lastMd5)){
							LogHelper.v("SAvEvent", lastMd5+" =MD5=  "+StringUtils.getStringFromByte(avFrame.frmData).toString()+"    Time:"+avFrame.ulltimestamp);
						}else{
							LogHelper.v("SAvEvent", lastMd5+" =MD5=  不同 "+StringUtils.getStringFromByte(avFrame.frmData).toString()+"    Time:"+avFrame.ulltimestamp);
							SavePhoto.deletePhotoToSystem(uid, (int)avFrame.ulltimestamp);
						}
					}
					// For flags 0 and 1, the queued thumbnail request with this timestamp is
					// dropped, the frame's MD5 is kept for the closing check, and the frame is
					// decoded and saved.
					if (avFrame.cendFlag == 1 || avFrame.cendFlag == 0) {
						int FileTimeSec = (int) avFrame.ulltimestamp;
						for(int i = 0;i<mdownFile.size();i++){
							DownLoadBean bean = mdownFile.get(i);
							if(FileTimeSec == bean.getSec()){
								mdownFile.remove(bean);
								break;
							}
						}
					

						try{
							MessageDigest md5 = MessageDigest.getInstance("MD5");
							lastMd5 = StringUtils.getStringFromByte(md5.digest(avFrame.frmData)).toString();
						}catch (NoSuchAlgorithmException e)
						{
							e.printStackTrace();
						}
						// A new SurfaceDecoder is prepared for bitmap output on every such frame
						// and stored in SDecoder, which onPause and onDestroy release.
						SDecoder = new SurfaceDecoder();
						if (SDecoder != null) {
							SDecoder.SoftDecoderPrePareForBitmap();
							Log.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
						}
						if(SDecoder != null)
						{
							try
							{
								// The decoder type argument is 1 unless byte 4 of the frame equals
								// 0x40, which selects 4; 0x47 keeps 1. A frame shorter than 5
								// bytes throws, and the catch below absorbs it.
								int pic = 1;
								if (avFrame.frmData[4] != 0x47) {
									if (avFrame.frmData[4] == 0x40)
										pic = 4;
								}
								final int picture = pic;
								LogHelper.d("截图成功@！！avFrame.getTimeStamp()：" + avFrame.ulltimestamp);
								final Bitmap bitmap = SDecoder.decodebmp(picture, 0, true, avFrame.frmData, null);

								if (bitmap != null) {
									new SavePhoto(bitmap, null, null, null).saveDoorBellPhotoToSystem(uid, (int) avFrame.ulltimestamp);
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
									// The bitmap is recycled right after saving; the posted UI
									// runnable does not touch it.
									bitmap.recycle();
									avFrame.frmData = null;
								}
							}catch (Exception e)
							{
								e.printStackTrace();
							}

						}
					}
				}else if(avFrame.cstreamEncType == 4){
					// Encoding type 4 arrives as raw JPEG pieces. Packet 1 with flag 0 creates or
					// truncates <timestamp>.jpg, and later packets up to uframeSequence append.
					// With uframeSequence 3, packet 1 creates the file and packets 2 and 3 extend
					// it.
					if(avFrame.upacketSeq==1 && avFrame.cendFlag == 0){
						try {
							File file=new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/");
							String fileName = file.getAbsoluteFile()+"/"+ ((int) avFrame.ulltimestamp) +".jpg";
							if(!file.exists()){
					            try {
					                file.mkdirs();
					            } catch (SecurityException e) {
					            }
					        }
							FileOutputStream fout = new FileOutputStream(fileName, false);
							fout.write(avFrame.frmData);
							fout.flush();
							fout.close();
							
							LogHelper.d("JPG JPG 截图数据创建文件 avFrame.getTimeStamp()：" + avFrame.ulltimestamp);
				        } catch (Exception e) {
				              System.out.println("saveImage(.): " + e.getMessage());
				        } 
					}else if(avFrame.upacketSeq != 1 && avFrame.upacketSeq <= avFrame.uframeSequence){
						try {
							File file=new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/");
							String fileName = file.getAbsoluteFile()+"/"+ ((int) avFrame.ulltimestamp) +".jpg";
							if(!file.exists()){
					            try {
					                file.mkdirs();
					            } catch (SecurityException e) {
					            }
					        }
							FileOutputStream fout = new FileOutputStream(fileName, true);
							fout.write(avFrame.frmData);
							fout.flush();
							fout.close();
							
							LogHelper.d("JPG JPG 截图数据存储中 avFrame.getTimeStamp()：" + avFrame.ulltimestamp);
				        } catch (Exception e) {
				              System.out.println("saveImage(.): " + e.getMessage());
				        } 						
					}else if(avFrame.cendFlag == 2){
						File picTureFile = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/"+((int) avFrame.ulltimestamp)+".jpg");
						byte[] localMD5 = FileUtils.getFileMD5(picTureFile.getAbsoluteFile());
						LogHelper.v("SAvEvent",StringUtils.getHex(avFrame.frmData,16) +" =closeFile  MD5 ="+ StringUtils.getHex(localMD5, 16));
						for(int i = 0;i<16;i++){
							if(localMD5[i] != avFrame.frmData[i]){
								FileUtils.deleteDirectory(picTureFile.getAbsoluteFile());
								LogHelper.d("JPG JPG 截图不成功 失败 avFrame.getTimeStamp()：" + avFrame.ulltimestamp);
								return;
							}
						}

						handler.removeMessages(101);
						handler.removeMessages(100);
						handler.sendEmptyMessageDelayed(101, 1000);
						LogHelper.d("JPG JPG 截图成功 avFrame.getTimeStamp()：" + avFrame.ulltimestamp);
					}
				}
				
				
			}
			
		}
		if(avFrame.udataLen > 0 && avFrame.cstreamId==6){
			if(avFrame.enResponseCmd == 0x0001000D){
				// Recording chunks are written only while FileUtils reports a created file being
				// written, which the download icon's createFile call sets up.
				if(FileUtils.isCreateFileSucess&&FileUtils.isWritting)
				{
					// The closing frame's payload is passed to closeFile (logged as an MD5), after
					// which the progress dialog is dismissed and the rows redrawn.
					if(avFrame.cendFlag == 2)
					{
						handler.removeMessages(100);
						LogHelper.v("SAvEvent", FileUtils.closeFile(avFrame.frmData, uid, avFrame.ulltimestamp+"") + " =saveTrue  MD5 ="+ StringUtils.getHex(avFrame.frmData, 16));
						runOnUiThread(new Runnable()
						{
							@Override
							public void run() {
								if (mLoadingDialog != null) {
									mLoadingDialog.dismiss();
									mAdapter.notifyDataSetChanged();
								}

							}
						});
					}
					// Each data chunk is appended, its progress shown, and the 5-second watchdog
					// re-armed. Float division matters: packet 30 of 120 gives 25 %, while integer
					// division would give 0.
					if (avFrame.cendFlag == 1 || avFrame.cendFlag == 0) {
						FileUtils.savefileData(avFrame.frmData);
						runOnUiThread(new Runnable()
						{
							@Override
							public void run() {

								int timeTmp=(int)((float)avFrame.upacketSeq/(float)avFrame.uframeSequence*100);
								showDowningDialog(getString(R.string.MyCameraStringMix_ZhengZaiXiaZai)+ timeTmp + " %");

							}
						});
						handler.removeMessages(100);
						handler.sendEmptyMessageDelayed(100, 5000);
					}
				}
			}
		}
		
	}
	
	@Override
	public void socketFailed(String did) {
		ThreadUtil.INST.reset();
		if (mWanStreamHelper != null) {
			mWanStreamHelper.stopListen();
		}
		SystemClock.sleep(1000);
		mWanStreamHelper = WanStreamHelper.getInstance(this, deviceInfo.getIpcIp(), this);
		mWanStreamHelper.startWork(deviceInfo.viewAccount, deviceInfo.viewPassword);
		LogHelper.v("mWanStreamHelper", "socketFailed  startWork  ");
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// The offline-status toast does not stop the tap; the online check further down is what
		// returns.
		if(deviceInfo!=null&&deviceInfo.connectionStatus!=2){
			showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
		}
		isFirstEnter = false;
		if (mPageEventInfoList.size() == 0 || (mPageEventInfoList.size() < position)) {
			return;
		}
		if(isPlayClick){
			return;
		}

		
		// Taps within 1000 ms of the last accepted tap are ignored, and LastClickTime moves only
		// when a tap is accepted.
		ThisClickTime = System.currentTimeMillis();
		if((ThisClickTime- LastClickTime)<1000){
			return;
		}
		LastClickTime = ThisClickTime;
		if (position < 0) {
			return;
		}
		if(deviceInfo == null || !deviceInfo.online)
		{
			return;
		}
		
		ll_event_count.setVisibility(View.GONE);
		monitorLayout.setVisibility(View.GONE);
		snapShotIcon.setVisibility(View.GONE);
		
		poslast = position;
        // A file already on disk opens locally and ends the tap; only missing files lead to remote
        // playback setup below.
        this.selectedEvent = mPageEventInfoList.get(position);
        //判断是否已经下载完成
        if(isPictureMode)
        {
        	File file = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/"+ selectedEvent.eventStartTime +".jpg");
        	if(file.exists())
        	{
        		System.gc();

        		Intent intent = new Intent(this, MyActivityMix_PhotoViewActivity.class);
		        intent.putExtra("filename", file.getAbsolutePath());
		        startActivity(intent);
				return;
        	}
        }
        else
        {
			File file = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+uid+"/"+selectedEvent.eventStartTime+".mp4");
			 if(file.exists()){
				 startActivity(AndroidFileUtil.openFile(file.getAbsolutePath()));
				 return;
			 }
        }
        
		mEvtTime2 = selectedEvent.eventStartTime;
 
		event_timelength = selectedEvent.Mp4Time;
		mSeekBar.setMax(event_timelength);
		totalTime.setText(secToTime(event_timelength));
		
		
		setMonitor();
		setUpBottomView();
		
		// If something is already playing, the calling thread waits 100 ms before the state is set
		// to Playing again.
		if(mMediaState == MediaState.Playing)
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		mMediaState = MediaState.Playing;
		audioPlayer.Stop = false;
		CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
		// runnableRef checks after 5 seconds that playback really started; message 797 with
		// paramType 16 cancels it. Message 120, also after 5 seconds, clears isPlayend.
		handler.postDelayed(runnableRef, 5000);
		
		refreshPauseBtn();
		mAdapter.notifyDataSetChanged();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		handler.sendEmptyMessageDelayed(120, 5000);
	}
	/**
	 * Synchronized on the activity, the same lock held by the blocks in StartAudio and StopAudio.
	 * Audio is stopped only if an event was chosen (mEvtTime2 non-zero); the renderer is then
	 * detached and the list summary shown again.
	 */
	private synchronized void quit()
	{
		LogHelper.v("SAvEvent", "quit = true" );
		if( mEvtTime2!=0)
		{
			StopAudio();
		}
		if (monitor != null)
		{
			monitor.deattachCamera();
			monitor = null;
		}
        LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");
		monitorLayout.setVisibility(View.GONE);
		ll_event_count.setVisibility(View.VISIBLE);
		snapShotIcon.setVisibility(View.GONE);
	}
	@Override
	public void onResume() {
		super.onResume();
		LogHelper.v("SAvEvent", "onResume  mMediaState ="+mMediaState);
		
		totalTime.setText(secToTime(event_timelength));
		refreshPauseBtn();
		if(CPPPPIPCChannelManagement.getInstance() != null) {
            CPPPPIPCChannelManagement.getInstance().setPlayInterface(new WeakReference<>(this).get());
        }
		if(mMediaState == MediaState.Playing)
		{
			setResumePlay();
		}
		audioPlayer.Stop = false;
		CPPPPIPCChannelManagement.getInstance().setSleepTime(mUid, 24 * 60 * 60);
		handler.sendEmptyMessage(121);
	}
	@Override
	protected void onPause() 
	{
		audioPlayer.Stop = true;
		
		if (SDecoder != null) {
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
		if(mdownFile != null){
			mdownFile.clear();
		}
	}

	/**
	 * Creates and shows a new spinner on each call and keeps it in progressDialog, which the
	 * result handlers and the no-device path dismiss.
	 */
	public void showDialog()
	{
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	
    /**
     * Does nothing without deviceInfo. Otherwise it resets paging, results and day headers, then
     * sends the query for the current mode. The Calendar round trip gives back the same
     * millisecond values. After 15 seconds, if no final record has arrived, the summary shows
     * however many records came in.
     */
    private void searchEventList(long start, long end,int eventType) {
    	
        if (deviceInfo != null) {
			pageIndex = 0;
            list.clear();
            dateMap.clear();
			mPageEventInfoList.clear();
            mAdapter.notifyDataSetChanged();
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(start);
            endCalendar.setTimeInMillis(end);
            long s = startCalendar.getTimeInMillis();
            long e = endCalendar.getTimeInMillis();
      	   
			if (!isPictureMode) {
				CPPPPIPCChannelManagement.getInstance().GetEventList(mUid, s / 1000L, e / 1000L, eventType, 0);
			} else {
				CPPPPIPCChannelManagement.getInstance().GetPictureJPGEventList(mUid, (int) (s / 1000L), (int) (e / 1000L), eventType);
			}
			showDialog();
            mIsSearchingEvent = true;
            mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mIsSearchingEvent) {
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~"
								+ DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					}
				}
			}, 15000);
        }
    }
    
    SurfaceDecoder SDecoder = null;
    private boolean bInitH264;
	
	/**
	 * Formats seconds as HH:mm:ss. 125 gives "00:02:05". 3725 gives 62 minutes, so hour 1, minute
	 * 2, second 3725 - 3600 - 120 = 5, giving "01:02:05". Zero, negative input and more than 99
	 * hours (from 360,000 s) all give "00:00:00".
	 */
	public static String secToTime(int time)
    {
		if(time <=0) 
			return "00:00:00";
		
		int totalMin = time / 60;
		
		if(totalMin < 60)
		{
			int sec = time % 60;
			return "00:" + unitFormat(totalMin) + ":" + unitFormat(sec);
		}
		else
		{
			int hour = totalMin / 60;
			if(hour > 99)
				return "00:00:00";

			totalMin = totalMin % 60;
			int sec = time - hour * 3600 - totalMin * 60;
			return unitFormat(hour) + ":" + unitFormat(totalMin) + ":" + unitFormat(sec);
		}
		
	}
    
    /**
     * Pads 0 to 9 to two digits: 7 gives "07" and 12 stays "12". Negative values are not padded,
     * so -3 gives "-3".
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
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else {
			LogHelper.d("", " *****************     onKeyDown =" + keyCode);
			//横屏状态下
			if (isLandScape) {
				isLandScape = false;
				hasClick = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return true;
			} else {
				hasClick = true;
				if (mScreenEventWindow != null)
					mScreenEventWindow.dismiss();
				quit();
				finish();
			}

			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Shows the same list object as mPageEventInfoList, so appending there and calling
	 * notifyDataSetChanged shows new rows; item ids are positions.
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

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mylayout_m20210508_item_event_list, null);
				holder.ll_event_title = (LinearLayout) convertView.findViewById(R.id.ll_event_title);
				holder.tv_event_day = (TextView) convertView.findViewById(R.id.tv_event_day);
				holder.tv_event_weekday = (TextView) convertView.findViewById(R.id.tv_event_weekday);
				holder.tv_event_name = (TextView) convertView.findViewById(R.id.tv_event_name);
				holder.tv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
				holder.tv_event_time = (TextView) convertView.findViewById(R.id.tv_event_time);
				holder.imgview = (ImageView) convertView.findViewById(R.id.imgview);
				holder.imgview_background = (ImageView) convertView.findViewById(R.id.imgview_background);
				holder.downloadfile_img = (ImageView) convertView.findViewById(R.id.downloadfile_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			EventInfo ev = events.get(position);

			// eventStartTime is in seconds and is multiplied by 1000 for DateUtils; the first 10
			// characters of the yyyy-MM-dd text form the day key.
			String eventTime = DateUtils.getStringTime(ev.eventStartTime * 1000L, "yyyy-MM-dd HH:mm:ss");

			String eventDay = eventTime.substring(0, 10);
			// The first position rendered for a day claims it in dateMap and always shows the
			// header; other rows of that day hide it. If rows 0 and 1 share a day, row 0 registers
			// and shows the header, while row 1 finds the day but not its own key and hides it.
			if (!dateMap.containsValue(eventDay)) {
				holder.ll_event_title.setVisibility(View.VISIBLE);
				holder.tv_event_day.setText(eventDay);
				dateMap.put(position, eventDay);
			} else if (dateMap.containsKey(position)) {
				holder.ll_event_title.setVisibility(View.VISIBLE);
				holder.tv_event_day.setText(eventDay);
			} else if(!dateMap.containsKey(position)){
				holder.ll_event_title.setVisibility(View.GONE);
			}
			
			if (ev.isselect) {
				holder.imgview_background.setVisibility(View.VISIBLE);
			} else {
				holder.imgview_background.setVisibility(View.GONE);
			}
			
			//图片类型
			if(isPictureMode)
			{
				// Picture mode: a local .jpg hides the download icon and becomes the thumbnail;
				// otherwise a download request is queued and a default image drawn.
				String imagePath = MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/"+ev.eventStartTime+".jpg";
	            File file = new File(imagePath);
	            //判断是否已经下载完成
	            if(file.exists())
	            {
	            	holder.downloadfile_img.setVisibility(View.GONE);
	            }
	            else
	            {
	            	holder.downloadfile_img.setVisibility(View.VISIBLE);
	            }
	            if (file.exists()) {
				Glide.with(context)
						.load(file)
						.thumbnail(0.1f)
						.placeholder(holder.imgview.getDrawable())
						.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
	            		.into(holder.imgview);
	            }else{
	            	
	            	// Each missing thumbnail queues a request (2001) and pushes the batch send
	            	// (2002) back to 500 ms later. A screenful of rows therefore produces one
	            	// batch request, sent 500 ms after the last getView.
	            	mHandler.removeMessages(2002);
	            	Bundle data = new Bundle();
					data.putInt("filestreamType", 1);
					data.putInt("sec", ev.eventStartTime);
					data.putInt("isPicture",1);
					data.putInt("fileSeqNum", ev.fileSeqNum);
					data.putInt("zoneData", (int)ev.zoneData);
					Message downloadMsg = new Message();
					downloadMsg.what = 2001;
					downloadMsg.setData(data);
					mHandler.sendMessage(downloadMsg);
					mHandler.sendEmptyMessageDelayed(2002, 500);
	            	
					Glide.with(context)
						.asBitmap()
	            		.load(R.drawable.image_findmycamera_timeline_searchresults_video_default)
	            		.thumbnail(0.1f)
						.placeholder(holder.imgview.getDrawable())
						.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
	            		.into(holder.imgview); 
	            }
			}
			else
			{
				// Recording mode: the download icon depends on the .mp4, while the thumbnail
				// depends on the .jpg with the same timestamp. A missing .jpg is queued with
				// stream type 0, and fileSeqNum and zoneData read back as 0 because Bundle.getInt
				// defaults to 0.
				String mp4File = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL+uid+"/"+ev.eventStartTime+".mp4";
	            File file = new File(mp4File);
	            //判断是否已经下载完成
	            if(file.exists())
	            {
	            	holder.downloadfile_img.setVisibility(View.GONE);
	            }
	            else
	            {
	            	holder.downloadfile_img.setVisibility(View.VISIBLE);
	            }
	            String picturefile = MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/"+ev.eventStartTime+".jpg";
	            File file1 = new File(picturefile);
	            //判断是否已经下载完成
				if (file1.exists()) {
					Glide.with(context)
							.asBitmap()
							.load(file1)
							.thumbnail(0.1f)
							.placeholder(holder.imgview.getDrawable())
							.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.into(holder.imgview);
				} else {
					mHandler.removeMessages(2002);
					Bundle data = new Bundle();
					data.putInt("filestreamType", 0);
					data.putInt("sec", ev.eventStartTime);
					data.putInt("isPicture", 0);
					Message downloadMsg = new Message();
					downloadMsg.what = 2001;
					downloadMsg.setData(data);
					mHandler.sendMessage(downloadMsg);
					mHandler.sendEmptyMessageDelayed(2002, 500);

					Glide.with(context)
							.asBitmap()
							.load(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.thumbnail(0.1f)
							.placeholder(holder.imgview.getDrawable())
							.fallback(R.drawable.image_findmycamera_timeline_searchresults_video_default)
							.into(holder.imgview);

				}
			}
			
			
			
			if(isPictureMode)
			{
				// In picture mode eventType 1 gets one fixed label and every other type the alarm
				// label; recordings use MessageUtils.
				if(ev.eventType == 1)
				{
					holder.tv_event_name.setText("" + getString(R.string.MyCameraStringMix_DingShiPaiShe));
				}
				else
				{
					holder.tv_event_name.setText("" + getString(R.string.MyCameraStringMix_SheBeiBaoJing));
				}
			}
			else
			{
				holder.tv_event_name.setText(MessageUtils.getRecordEventType(context, ev.eventType, false));
			}
			if(UIFuntionUtil.isOnlyHunting())
			{
				holder.tv_device_name.setVisibility(View.GONE);
			}
			else
			{
				holder.tv_device_name.setVisibility(View.VISIBLE);
				holder.tv_device_name.setText(deviceInfo.nickName);
			}
			holder.tv_event_time.setText(eventTime);
			// The tag carries the row's position, so the listener on a recycled view reads the
			// position it is bound to now.
			holder.downloadfile_img.setTag(position);
			
			// Download icon: it opens an existing file, otherwise asks WanStreamHelper for the
			// file (picture flag 1, recording 0) and prepares the player views. A recording also
			// needs a local file opened through FileUtils before stream-6 chunks are written.
			holder.downloadfile_img.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final int pos = (Integer) v.getTag();
					if (pos < 0 || deviceInfo == null ||!deviceInfo.online) {
						return;
					}
					ll_event_count.setVisibility(View.GONE);
					monitorLayout.setVisibility(View.GONE);
					snapShotIcon.setVisibility(View.GONE);
					poslast = pos;
			        selectedEvent = mPageEventInfoList.get(pos);
			        
			        if(isPictureMode)
			        {
			        	File file = new File(MyActivityMix_UbiaApplication.DATA_DOOR_BELL_IMAGE_URL+uid+"/"+ selectedEvent.eventStartTime +".jpg");
			        	if(file.exists())
			        	{
			        		System.gc();
			        		
					        Intent intent = new Intent(MyActivityMix_EventDownLoadGridActivity.this, MyActivityMix_PhotoViewActivity.class);
					        intent.putExtra("filename", file.getAbsolutePath());
					        startActivity(intent);
					        return;
			        	}
			        	else 
			        	{
			    			mWanStreamHelper.startToLoadFileTcpServer(isPictureMode ? 1 : 0, selectedEvent.eventStartTime, 1, selectedEvent.fileSeqNum, selectedEvent.zoneData);
			        	}
			        }
			        else
			        {
	                    // The DCIM folder for this uid is created before the .mp4 is checked or
	                    // created.
	                    String photoSavePath = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/";
	                    File file = new File(photoSavePath);
	                    if (!file.exists()) {
	                        file.mkdirs();
	                    }
	                    file = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + uid + "/" + selectedEvent.eventStartTime + ".mp4");
	                    if (file.exists()) {
	                        startActivity(AndroidFileUtil.openFile(file.getAbsolutePath()));
	                        return;
	                    }
						mWanStreamHelper.startToLoadFileTcpServer(isPictureMode ? 1 : 0, selectedEvent.eventStartTime, 0, selectedEvent.fileSeqNum, selectedEvent.zoneData);
			        }
					mEvtTime2 = selectedEvent.eventStartTime;
		 
					event_timelength = selectedEvent.Mp4Time;
					mSeekBar.setMax(event_timelength);
					totalTime.setText(secToTime(event_timelength));
					
					
					setMonitor();
					setUpBottomView();
					downloadfileevent = selectedEvent;
					if(!isPictureMode){
						// A new recording file is created only when none is open or being written,
						// so at most one recording download writes at a time; the dialog text is
						// shown only in that case.
						if(!FileUtils.isCreateFileSucess&&!FileUtils.isWritting){
							FileUtils.createFile(uid, downloadfileevent.eventStartTime+".mp4");
							showDowningDialog(getString(R.string.MyCameraStringMix_BiMianXiaZaiYiChangQWZXZWCQGBCX));
						}
							
					}
					mMediaState = MediaState.Playing;
					audioPlayer.Stop = false;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
					handler.postDelayed(runnableRef, 5000);
					
					refreshPauseBtn();
					mAdapter.notifyDataSetChanged();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					handler.sendEmptyMessageDelayed(120, 5000);
				}
			});
			return convertView;
		}

		/**
		 * Caches a row's child views so recycled rows skip findViewById.
		 */
		class ViewHolder {
			LinearLayout ll_event_title;
			TextView tv_event_day;
			TextView tv_event_weekday;
			TextView tv_event_name;
			TextView tv_device_name;
			TextView tv_event_time;
			ImageView imgview;
			ImageView downloadfile_img;
			ImageView imgview_background;

		}
		
	}
	
	/**
	 * Static queue of pending thumbnail requests shared by all instances. Entries leave when their
	 * photo is decoded, all are cleared by message 2003 five seconds after a batch send, and
	 * onStop clears it too.
	 */
	private static List<DownLoadBean> mdownFile = Collections.synchronizedList(new ArrayList<DownLoadBean>());

	/**
	 * Handles connection status, search parameters, search records and the thumbnail queue on the
	 * main thread.
	 */
	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) 
			{
			case 0:
				Bundle b0 = msg.getData();
				int msgparam = b0.getInt(STR_MSG_PARAM);
				// Status values 3, 5, 6, 7 and 8 end playback with a connection-failure toast; any
				// other value is ignored.
				if (msgparam==5
					|| msgparam==3
					|| msgparam==6
					|| msgparam==7
					|| msgparam==8)
				{
					Toast.makeText(MyActivityMix_EventDownLoadGridActivity.this, getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT).show();
					quit();
				}

				break;
			// New search parameters. The uid comes from the message only when isShowOne. Unlike
			// the lookup in onCreate, deviceInfo stays null when no device matches, and
			// searchEventList then sends nothing.
			case 1001:
				Bundle data = msg.getData();
				MyActivityMix_EventDownLoadGridActivity.this.mStartTime = data.getLong("startTime");
				MyActivityMix_EventDownLoadGridActivity.this.mEndTime = data.getLong("endTime");
				if(isShowOne)
					MyActivityMix_EventDownLoadGridActivity.this.mUid = data.getString("deviceUid");
				else
					MyActivityMix_EventDownLoadGridActivity.this.mUid = uid;
				MyActivityMix_EventDownLoadGridActivity.this.mEventType = data.getInt("eventType");

				
				 MyActivityMix_EventDownLoadGridActivity.this.deviceInfo = null;
		            if (deviceInfo == null && mUid != null && !StringUtils.isEmpty(mUid)) {
		                for (DeviceInfo info : MainCameraFragment.DeviceList) {
		                    if (mUid.equalsIgnoreCase(info.UID)) {
		                        deviceInfo = info;
		                        deviceInfo.resetEventCount();
		                        mCameraChannel = deviceInfo.channelIndex;
		                        break;
		                    }
		                }
		            }
				
				ll_event_count.setVisibility(View.GONE);
				event_no_tip_ll.setVisibility(View.GONE);
				dimssPopupWindow(mScreenEventWindow);
				searchEventList(mStartTime, mEndTime,mEventType);
				break;
			case 2:
				Bundle b = msg.getData();
				byte[] data1 = b.getByteArray("data");
				int sessionChannel = b.getInt("sessionChannel");
				// Only session channel 0 refreshes the summary; other channels leave the screen
				// unchanged.
				if (sessionChannel != 0)
					return;
				ll_event_count.setVisibility(View.VISIBLE);
				setNoEventTip();
				tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
				tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
				mAdapter.notifyDataSetChanged();
				break;
			// One search record per message from callBackRecordFileSearchResult. status is never
			// packed and length is packed as 0, so both read as 0, and the callback's length
			// arrives under "filesize".
			case 793:
				Bundle data3 = msg.getData();
				int index = data3.getInt("datein_sec");
				int event = data3.getInt("event");
				int status = data3.getInt("status");
				int timeover = data3.getInt("length");
				int pictureNumI = data3.getInt("filesize");
				int count = data3.getInt("count");
				int IsMoreEvent= data3.getInt("end");
				LogHelper.v("SAvEvent", "index + var3size = " + index+"  ,status ="+status+" ,pictureNumI = "+pictureNumI+" ,end = "+IsMoreEvent+"   event:"+event+"    ,list.size() ="+list.size());
				
				// With a positive index and end 0 the record is appended. With a positive index
				// and a non-zero end, that record is not added; the list is sorted and paged and
				// the spinner closed, but mIsSearchingEvent stays true. An index of zero or less
				// does the same, clears the flag and toasts when nothing was found.
				if (index > 0)
				{
					
					if (IsMoreEvent==0)
					{
						EventInfo ev = new EventInfo(event, index, status, (short)timeover, pictureNumI);
						list.add(ev);
					}
					else {
						LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:" + mPageEventInfoList.size() + "   list.size:" + list.size());
						Collections.sort(list);
						setPageListData(list);
						 ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
						if(progressDialog !=null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

					}
				}
				else
				{
					Collections.sort(list);
					LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:" + mPageEventInfoList.size() + "   list.size:" + list.size());
					setPageListData(list);
					ll_event_count.setVisibility(View.VISIBLE);
					setNoEventTip();
					tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") + "~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
					tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());

					mIsSearchingEvent = false;
					if (list.size() == 0) {
						ToastUtils.showShort(MyActivityMix_EventDownLoadGridActivity.this, R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
					}
					if(progressDialog !=null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
				}
				break;

			// These codes only refresh the summary and rows.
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
			case 2001:
				// Adds the request unless one with the same timestamp, picture flag and stream
				// type is already queued, so redrawing a row does not duplicate it.
				synchronized (mdownFile) {
					DownLoadBean bean = new DownLoadBean();
					Bundle data5 = msg.getData();
					int filestreamType = data5.getInt("filestreamType");
					int FileTimeSec = data5.getInt("sec");
					int isPicture = data5.getInt("isPicture");
					int fileSeqNum = data5.getInt("fileSeqNum");
					int zoneData = data5.getInt("zoneData");
					bean.setFilestreamType(filestreamType);
					bean.setSec(FileTimeSec);
					bean.setIsPicture(isPicture);
					bean.setSeqNum(fileSeqNum);
					bean.setZonedata((short)zoneData);
					boolean isContain = false;
					for(int i = 0;i<mdownFile.size();i++){
						DownLoadBean eventB = mdownFile.get(i);
						if(bean.getSec() == eventB.getSec()&&bean.getIsPicture() == eventB.getIsPicture()&&bean.getFilestreamType() == eventB.getFilestreamType()){
							isContain = true;
							break;
						}
					}
					if(!isContain){
						LogHelper.d(" 配置 startLoadFileTcpServer FileTimeSec:" + FileTimeSec + "   mdownFile:" + mdownFile.size() + "  isContain:" + isContain);
						mdownFile.add(bean);
					}
					
				}
				break;
			case 2002:
				// Sends the whole queue in one call and replaces any pending clear with a new one
				// 5 seconds later.
				synchronized (mdownFile) {
					removeMessages(2003);
					mWanStreamHelper.startToLoadFileTcpServer(mdownFile);
					sendEmptyMessageDelayed(2003, 5000);
				}
				break;
			case 2003:
				mdownFile.clear();
				break;
			
			}
		}

	}
	/**
	 * Formats the instant in the default time zone with SimpleDateFormat's default pattern; the
	 * Calendar's GMT zone does not affect the output, since only its instant is formatted. When
	 * is12Hours is set the instant is first moved back one calendar month.
	 */
	private static String getLocalTime(long timeStamp,boolean is12Hours) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
		cal.setTimeInMillis(timeStamp);
		SimpleDateFormat dateFormat  = new SimpleDateFormat();
		dateFormat.setTimeZone(TimeZone.getDefault());

		if(is12Hours) {
            cal.add(Calendar.MONTH, -1);
        }
		String date = dateFormat.format(cal.getTime()); 
		return date; 
	}
    
	/**
	 * Holds a MediaState value, or 0 after runnableRef's start check fails.
	 */
	private int mMediaState = MediaState.Stop;
	
	private EventInfo selectedEvent;

	/**
	 * The pause icon appears only while Playing; Pause, Stop and 0 show the play icon. pause must
	 * be bound first.
	 */
	private void refreshPauseBtn()
	{
		if (mMediaState == MediaState.Playing) 
		{
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
		}
		else
		{
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);
		}
	}
	/**
	 * Renderer attached by setMonitor; quit detaches it and sets it to null.
	 */
	private GLView monitor = null;
	/**
	 * Shows the loading spinner, sizes the seek bar to the event, and wires seek, pause/play and
	 * close for the current layout's widgets.
	 */
	private void setUpBottomView() {

		progress.setVisibility(View.VISIBLE);
		mSeekBar.setMax(event_timelength);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override

			public void onStopTrackingTouch(SeekBar seek)
			{
				// Seeks to an absolute second: with start second T and progress 42 the request is
				// SeekPlayBack(T + 42, 42). Queued audio is dropped so sound restarts from the new
				// point.
				int seek1 = seek.getProgress();
				progress.setVisibility(View.VISIBLE);
				
				CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mUid, mEvtTime2+seek1, seek1);
				audioPlayer.ClearAudioPlayer();
				AudioBuffer.ClearAll();
				decodeLost = true;
			}


			@Override

			public void onStartTrackingTouch(SeekBar seek) {
			}

			@Override
			public void onProgressChanged(SeekBar seek, int progress2, boolean fromuser) {
			}
		});

		pause.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only Playing and Pause swap; from Stop or 0 a tap changes nothing except the
				// icon refresh.
				if (mMediaState == MediaState.Playing)
				{
					mMediaState = MediaState.Pause;
					audioPlayer.Stop = true;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
				}
				else if(mMediaState == MediaState.Pause)
				{
					mMediaState = MediaState.Playing;
					audioPlayer.Stop = false;
					CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
				}
				refreshPauseBtn();
			}
		});
		// Returns to portrait and the list without closing the activity.
		close_palyback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				hasClick = true;
				isLandScape=false;
				quit();
			}
		});
		
	}
	/**
	 * Play-state constants: Playing 1, Pause 2, Stop 3.
	 */
	private static class MediaState
    {
        static int Playing = 1;
		static int Pause = 2;
		static int Stop = 3;
    }
	/**
	 * Pause and resume are addressed by the event's start second; countback and onResume call
	 * them.
	 */
	private void setPausePlay()
	{
		CPPPPIPCChannelManagement.getInstance().PausePlayPlayBack(mUid, mEvtTime2);
	}
	private void setResumePlay()
	{
		CPPPPIPCChannelManagement.getInstance().PauseResumePlayBack(mUid, mEvtTime2);
	}

	@Override
	public void callBackH264Data(String did, byte[] buf, int type, int w, int h, int count, int crtSec, AVFrame avFrame) {
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(did);
		CPPPPIPCChannelManagement.getInstance().StopShow(did);
	}

	@Override
	public void callBack_PlayBackControlResult(String did, int paramType, int status) {
		Bundle bundle = new Bundle();
		bundle.putInt("paramType", paramType);
		bundle.putInt("result", status);
		Message msg = new Message();
		msg.what = 797;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public void callBackRecordFileSearchResult(String did, byte[] buf, int count, long datein_sec, int event, int status, int length, int end) {
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", buf);
		bundle.putInt("datein_sec", (int)datein_sec);
		bundle.putInt("event", event);
		bundle.putInt("filesize", length);
		bundle.putInt("length", 0);
		bundle.putInt("count", count);
		bundle.putInt("end", end);
		
		Message msg = new Message();
		msg.what = 793;
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	private CustomBuffer AudioBuffer=null;
	@Override
	public void callBackAudioData(byte[] pcm, int size, int codeId, long tmms) {
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
			return;
		if(!audioPlayer.isAudioPlaying())
			return;
		CustomBufferHead head = new CustomBufferHead();
		CustomBufferData data = new CustomBufferData();
		head.length=size;
		head.sec=tmms;
		head.startcode=AUDIO_BUFFER_START_CODE;
		data.head=head;
		data.data=pcm;
		head.nCodecId=codeId;
		AudioBuffer.addData(data);
	}
	/**
	 * Clears the buffer before starting, so stale PCM from a previous playback is not played.
	 */
	protected void StartAudio() {
		LogHelper.i("onTouch", "button_say.StartAudio");
			synchronized (this)
			{
				AudioBuffer.ClearAll();
				audioPlayer.AudioPlayStart();
				audioPlayer.FileService(this);
				CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mUid);
			}
		IsmVoiceComeFromDev = true;
	}
	
	/**
	 * Stops the player before clearing the buffer and the device audio thread, under the same lock
	 * as StartAudio and quit.
	 */
	protected void StopAudio() {
		IsmVoiceComeFromDev = false;
		synchronized (this) {
			audioPlayer.AudioPlayStop();
			AudioBuffer.ClearAll();
			CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mUid);
		}

	}
	
	@Override
	public void callBack433Data(String did, byte[] buf, int type, int w, int h, int count, int crtSec, int camindex, int svrindex) {
		
	}
	int pauseCount = 0;
	int dirCount = 0;
	@Override
	public void countback(int count) {
		if(count > 300)
		{
			if(count > pauseCount)
			{
				dirCount ++;
				
				if(dirCount > 10)
				{
					pauseCount = count;
					dirCount = 0;
					if(!isPlayend)
                    {
                        setPausePlay();
                    }
				}
			}
		}
		else if(count < 150)
		{
			if(count < pauseCount)
			{
				dirCount ++;
				
				if(dirCount > 10)
				{
					pauseCount = count;
					dirCount = 0;
					if(!isPlayend) {
						setResumePlay();
					}
				}
			}
		}		
	}
	
	private boolean mIsRecording = false;
	private boolean isPlayend;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation ==  Configuration.ORIENTATION_LANDSCAPE){
			LogHelper.i("x2", "横屏=================");
			isLandScape = true;
			setupViewInLandscapeLayout();
		}else if(newConfig.orientation ==  Configuration.ORIENTATION_PORTRAIT && poslast >= 0) {
			LogHelper.i("x2", "竖屏xxxxxxxxxxxxxxxx");
			isLandScape = false;
			setupViewInPortraitLayout();
		}

		setMonitor();
	}
	
/**
 * Loads the portrait layout, rebinds widgets, restores the tapped event through fillData2 and
 * re-sends the play or pause state to the device and audio. In Pause the device snapshot is kept
 * in bitMap.
 */
private void setupViewInPortraitLayout(){
	setContentView(R.layout.mylayout_m20210508_fragment_screening_event);
    initView();		
    
	conditionControler(position);
	fillData2();
	LogHelper.i("f6", "setupViewInPortraitLayout==="+mMediaState);
	if (mMediaState == MediaState.Playing) {
		
        audioPlayer.Stop = false;
        CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, false);
		refreshPauseBtn();
    } else if(mMediaState == MediaState.Pause){
    	audioPlayer.Stop = true;
    	CPPPPIPCChannelManagement.getInstance().setStopPlaybacking(mUid, true);
    	bitMap = deviceInfo.getSnapshot();
    	refreshPauseBtn();
    }
}
	/**
	 * Loads the landscape layout, rebinds widgets, re-attaches the renderer through play() and
	 * re-sends the current play or pause state.
	 */
	private void setupViewInLandscapeLayout() {
		setContentView(R.layout.mylayout_m20210508_activity_play_back_landscape);
		initView();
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
	private boolean isH265;


	
	/**
	 * Event of the current recording download; the timeout handler stops and closes the file by
	 * its start time.
	 */
	EventInfo downloadfileevent;
	/**
	 * Does nothing without a selected event; otherwise it reloads its start and length, attaches
	 * the renderer with a 3x maximum zoom and rewires the bottom controls.
	 */
	private void play()
    {
    		if(selectedEvent!=null)
            {
    		mEvtTime2 = selectedEvent.eventStartTime;
		
			event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time), 0);
			
			
			setMonitor();
			monitor.setMaxZoom(3.f);
			
			totalTime.setText(secToTime(event_timelength));
		
		setUpBottomView();
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);
	}
    }
	/**
	 * Takes the GLView monitorLayout1 from the current content view and detaches the previous one
	 * if the layout changed. It attaches the device, passes it the device snapshot and sets
	 * mounting, orientation and zoom options; deviceInfo must be non-null. Digital zoom stays
	 * allowed unless fgDisableDigitalZoom is 1.
	 */
	private void setMonitor() {
		
			GLView current = (GLView) findViewById(R.id.monitorLayout1);
			if(monitor != current) {
				if (monitor != null) {
					monitor.deattachCamera();
				}
				monitor = current;
			}
			isH265 = deviceInfo.supportH265();
			monitor.setHandle(handler);
			monitor.attachCamera(null, 5,  deviceInfo);
			monitor.setVisibility(View.VISIBLE);
		
			monitor.setCameraPutModel(deviceInfo.getInstallmode());
			monitor.receiveFrameData(deviceInfo.getSnapshot());
			monitor.setIsHorizontal(isLandScape);
			monitor.setHandle(mHandler);
			monitor.surportDigitalZoom = deviceInfo.fgDisableDigitalZoom!=1;
		
	}
	/**
	 * Passed to conditionControler by the portrait rebuild.
	 */
	int position;
	/**
	 * Needs an online device and a valid poslast. It shows the playback area and snapshot icon,
	 * reloads the event's timing and controls, then picks the orientation path: without a user
	 * action portrait is requested at once, and after one message 222 follows in 300 ms.
	 */
	private void fillData2() {
		if(deviceInfo == null || deviceInfo.online == false)
		{
			return;
		}
		
		ll_event_count.setVisibility(View.GONE);
		monitorLayout.setVisibility(View.VISIBLE);
		snapShotIcon.setVisibility(View.VISIBLE);
		
		selectedEvent = mPageEventInfoList.get(poslast);
		this.mEvtTime2 = selectedEvent.eventStartTime;		
		event_timelength = selectedEvent.Mp4Time;
		mSeekBar.setMax(event_timelength);
		setMonitor();
    	totalTime.setText(secToTime(event_timelength));

    	if(selectedEvent!=null)
        {
		mEvtTime2 = selectedEvent.eventStartTime;
		
		event_timelength = Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little(selectedEvent.Mp4Time), 0);
		
		totalTime.setText(secToTime(event_timelength));
		
		setUpBottomView();
		CPPPPIPCChannelManagement.getInstance().setPlayInterface(this);			
		
	
	}
    	if(!hasClick){
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
	    if(hasClick){
	    handler.sendEmptyMessageDelayed(222, 300);}

	}
	LoadingDialog mLoadingDialog;
	WanStreamHelper mWanStreamHelper;
	/**
	 * One LoadingDialog is reused; each call replaces its text, which the download path uses for
	 * the running percentage.
	 */
	private void showDowningDialog(String str) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(MyActivityMix_EventDownLoadGridActivity.this);
		}
		mLoadingDialog.setContent(str);
		mLoadingDialog.show();
		mLoadingDialog.showBackRel(false);
	}
	/**
	 * Runs 5 seconds after a playback or download starts. If there is still no playback channel
	 * and the state is not Playing, the state becomes 0 and a toast says the remote recording
	 * could not be reached; the icon is refreshed either way.
	 */
	private Runnable runnableRef = new Runnable()
	{
		@Override
		public void run()
		{
			if (		mPlaybackChannel<0 
					&& 	mMediaState != MediaState.Playing)
			{
				mMediaState = 0;
				ToastUtils.showShort(MyActivityMix_EventDownLoadGridActivity.this, R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);
				
			}
			refreshPauseBtn();
		
		}
	};
	/**
	 * Updates only the tap-debounce timestamps and returns nothing to the caller.
	 */
	private void conditionControler(int position) {
		if(deviceInfo != null && mPageEventInfoList.size() != 0 && mPageEventInfoList.size() >= position && !isPlayClick) {
			ThisClickTime = System.currentTimeMillis();
			if((ThisClickTime- LastClickTime)<1000){
				return;
			}
			LastClickTime = ThisClickTime;
		}
	}
	int NextSeek = 0;
	
	/**
	 * Decodes one frame into the renderer. While bInitH264 is false each call releases any decoder
	 * and prepares a fresh one; the second block runs only when SDecoder is null and sets the
	 * flag. The type argument is 4 when isH265 and 1 otherwise, and session channel 1 passes true.
	 */
	private void SCDecoding(String did, byte[] imgbuf, int sessionChannel, int nTimeStamp, int nFrameFlag, int count, int crtSec) {

		if (bInitH264 == false) {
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
		
		if(SDecoder == null)
		{
			SDecoder = new SurfaceDecoder();
            if (SDecoder != null) {
                SDecoder.SoftDecoderPrePare();
                LogHelper.e("TESTDECODE", "LiveviewGLW create SurfaceDecoder for playback");
            }
            bInitH264 = true;
		}
		
		if (SDecoder != null) {
			try {
				SDecoder.decode(isH265?4:1, 0, (sessionChannel == 1 ? true : false), imgbuf, monitor);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Appends one page of the given list when fewer rows are shown than it holds. With pageNum 20,
	 * pageIndex 2 and 45 records, indexes 40 to 44 are added, 5 rows.
	 */
	public void setPageListData(List<EventInfo> list) {
		if (mPageEventInfoList.size() < list.size()) {
			for (int i = 0; i < pageNum; i++) {
				if (pageNum * pageIndex + i < list.size()) {
					EventInfo info = list.get(pageNum * pageIndex + i);
					mPageEventInfoList.add(info);
				}
			}
		}

		LogHelper.e("setPageListData", " setPageListData mPageEventInfoList:" + mPageEventInfoList.size() + "   list.size:" + this.list.size() + "  pageIndex:" + pageIndex);
		mAdapter.notifyDataSetChanged();
	}


	/**
	 * These callbacks, up to showDateDialog, have empty bodies; this screen ignores presets,
	 * capabilities, parameters, push data and Wi-Fi lists.
	 */
	@Override
	public void Callback_GetPresetList(String did, int ptz_status, boolean get_succ) {

	}

	@Override
	public void CallBack_CameraCapabilityInfo(String did, String ModelName, String remoteSystemId, int Language, int UICapability,
											  int PTZ_Type, int VideoFormat, int MiscFun, int ADDR, int SDRecording, int UseForType, int UpgradeMethod,
											  int NetWorkInfo, int FlashProgress, int RecordingFun, int DayNightMode, int UpgradePlatform, int SysBaseCfg,
											  int ScheduleRecType, int AnalogTopDense, int EtherNetInfo, int EventTypes, int AudioFuns, int GWDev,
											  int PresetPointNum, int SmartDevMgr, int FrameRates, int MJPEGResolution, int MjpegImgOverturn,int specialFun) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did, byte[] data, int IONum, int pirState, int devType, int channel, int packetIndex, int packetSzie, int packetCount) {

	}

	@Override
	public void callBackCameraParamInfo(String did, String OSDSetting, String VideoModeInfo, int Resolution, int WhiteLed, int BrightLimit, int DarkLimit,
										int IRCUTThresholeg, int IRCUTThresholdl, int IRCUT, int Saturation, int Contrast, int Brightness, int FlipTurn,
										int LightFreq) {

	}

	@Override
	public void callBackCameraParamNotify(String did, int Resolution, int WhiteLed, int BrightLimit, int DarkLimit, int IRCUTThresholeg, int IRCUTThresholdl,
										  int IRCUT) {

	}

	@Override
	public void callBackCameraAdvanceInfo(String did, String peakvalues, String androidData, int hwInfo, int audioInfo, int eventVer, int videoRotation,
										  int osdInfo, int hwAccel, int mp4Quality, int wifiBandWidth, int alarmAdvanceInfo, int flashctrl, int wldrTx, int wldrBr,
										  int wldrVf, int wldrGc, int wldrCc, int wldrWc, int apCtl, int montageCtl, int inputSizeCtl, int doubleStream, int airTcpCtl,
										  int M565Cfg, int reserved1, int reserved2, int reserved3, int reserved4, byte[] cfgInfo, String cameraName, String TrustPin, String FrontCameraName, String extDevName, String wlanMac, int initExternDevice) {

	}

	@Override
	public void callback_presetAddSuccess(boolean flag) {

	}

	@Override
	public void callback_presetDelOneSuccess(boolean flag) {

	}

	@Override
	public void callback_presetReSuccess(boolean flag) {

	}

	@Override
	public void callback_GetPresetGuradsInfo(String did, String CiliseStr, int presetAutoDetectFlag, int cruiseState, int guardTimeGap) {

	}

	@Override
	public void callBack_PushEventData(String did, byte[] info, int len, int mailFlag, int pushFlag, int recordFlag, int pushYS, int pushVendor, int channel, int reserved) {

	}

	@Override
	public void callBaceVideoData(String did, byte[] videobuf, int videoType, int videoParam, int params, int nCamIndex, int nTimerStamp) {

	}

	@Override
	public void playStartError(int status) {

	}

	@Override
	public void TimeTickback(int count) {

	}

	@Override
	public void callBackGetSystemParamsResult(String did, int nType, int nResult) {

	}

	@Override
	public void callBackSetSystemParamsResult(String did, int nType, int nResult) {

	}

	@Override
	public void callBackMessageNotify(String did, int eventID, int Param) {

	}

	@Override
	public void callBackGetWIFIList(String did, byte[] data, int nLen) {

	}
	
/**
 * Inflates a fresh calendar view on each call into one reused full-screen popup; tapping the root
 * area closes it.
 */
private void showDateDialog(){
	View	 view = LayoutInflater.from(this).inflate(R.layout.mylayout_m20210508_popo_cloud_video_date, null);
	
	if (datePopupWindow == null) {
		datePopupWindow = new PopupWindow(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
	}
	datePopupWindow.setContentView(view);
	final CCalendar ccalendar = (CCalendar) view.findViewById(R.id.ccalendar);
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
		public void changeMonth(Date date) {
		}
		@Override
		public void onDayClick(String dayTime){
			dayTime.substring(0, 3);
			dayTime.substring(4, 5);
			dayTime.substring(6, 7);
			
			// Inserting dashes at offset 4 and then 7 turns a separator-free year-month-day string
			// into the yyyy-MM-dd form, and " 00:00" completes the yyyy-MM-dd HH:mm pattern parsed
			// next.
			StringBuilder time_mark=new StringBuilder(dayTime);
	
			time_mark.insert(4, "-").insert(7, "-");
			time_mark.append(" 00:00");
			
			LogHelper.d("日历选择："+time_mark);
			
			long format_mark = DateUtils.getLongTime("yyyy-MM-dd HH:mm", time_mark.toString());
			datePopupWindow.dismiss();

			if (!isPictureMode) {
				// The query always covers 86,400 seconds from the chosen midnight with type 0xff,
				// whatever filter mEventType holds.
				CPPPPIPCChannelManagement.getInstance().GetEventList(mUid, format_mark / 1000L, (format_mark / 1000L) + 24*60*60, 0xff, 0);
			} else {
				CPPPPIPCChannelManagement.getInstance().GetPictureJPGEventList(mUid, (int) (format_mark / 1000L), (int) ((format_mark / 1000L) + 24 * 60 * 60), 0xff);
			}

			// Resets paging and sets the window to one day, mEndTime = start + 86,400,000 ms,
			// before the results arrive.
			pageIndex = 0;
    		mStartTime = format_mark;
    		mEndTime = format_mark+1000*86400;

			mPageEventInfoList.clear();
			list.clear();
			mAdapter.notifyDataSetChanged();
			showDialog();
            mIsSearchingEvent = true;
            // Same 15-second fallback as searchEventList: it shows the summary only if no final
            // record has cleared mIsSearchingEvent.
            mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mIsSearchingEvent) {
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") + "~"
								+ DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					}
				}
			}, 15000);
    		 
		}
	});
	view.findViewById(R.id.device_set_root).setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			datePopupWindow.dismiss();
		}
	});
	datePopupWindow.showAtLocation((View) view.findViewById(R.id.device_set_root),Gravity.CENTER, 0, 0);
}
}
