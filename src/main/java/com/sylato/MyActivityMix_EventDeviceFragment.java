/*
 * Searches a camera's recorded events over a chosen time range, lists them newest first with day
 * headers, and plays a selected event with video, audio, seek and pause. A filter popup opened
 * from the title bar is given mHandler, and the MSG_SEARCH_EVENT case of MyHandler reads the
 * range, device and type from its bundle and calls searchEventList, which asks
 * CPPPPChannelManagement for the list. Device callbacks arrive through the PlayInterface methods
 * and are repackaged as Messages: search records go to mHandler as 0x319, decoded frames and
 * playback-control results go to handler as 99 and 797, and audio packets go into AudioBuffer for
 * AudioPlayer. mMediaState, mUid, mEvtTime2 and the shared bitmap tie the list, the player
 * controls and these callbacks together.
 */
package com.sylato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.Monitor;
import com.tutk.IOTC.getCountBack;
import com.sylato.base.BaseContentFragment;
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
import com.sylato.util.ToastUtils;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PopEventScreening;
import com.wise.telravio7.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class MyActivityMix_EventDeviceFragment extends BaseContentFragment implements View.OnClickListener, AdapterView.OnItemClickListener, BridgeService.PlayInterface,getCountBack{
	/**
	 * Set true by StartAudio and false by StopAudio.
	 */
	Boolean IsmVoiceComeFromDev;
	private boolean bInitH264 ;
	private ImageView back;
	private TextView title;
	private ProgressBar progress;
	private ImageView rightImg;
	private ImageView pause;
	private boolean isHorizontal;
	private FrameLayout monitorLayout;
	private LinearLayout event_no_tip_ll;
	/**
	 * Millisecond bounds of the current search, set by MSG_SEARCH_EVENT, shown in the result
	 * summary and divided by 1000 before GetEventList.
	 */
	private long mStartTime = 0;
	private long mEndTime = 0;
	private ListView lvEventList;
	private LinearLayout ll_event_count;
	private TextView tv_event_count;
	private TextView tv_event_searchtime;
	private EventAdapter mAdapter;
	/**
	 * Shared by the adapter and both handlers; it is cleared at each search, filled by 0x319
	 * records and sorted newest first through EventInfo.compareTo.
	 */
	public List<EventInfo> list = Collections.synchronizedList(new ArrayList<EventInfo>());
	/**
	 * True from searchEventList until a 0x319 record with dateInSec <= 0 arrives; the 15 second
	 * timeout in searchEventList only updates the summary while it is still true.
	 */
	private Boolean mIsSearchingEvent = false;
	/**
	 * Device UID passed to every search, playback, seek and audio call; taken from the popup's
	 * deviceUid when isShowOne is set, otherwise from uid.
	 */
	private String mUid = "";
	private int mEventType = -1;
	private int mCameraChannel = -1;
	/**
	 * Maps a list position to the yyyy-MM-dd day whose header that row shows; it must be cleared
	 * with the list because positions are reused by the next search.
	 */
	private Map<Integer, String> dateMap = new HashMap<Integer, String>();
	private String uid;
	int currentseek = 0;
	private int reseek =0;
	private boolean isPlayClick = false;
	private boolean isFirst = true;
	/**
	 * Last playback second drawn, so the time text and seek bar change only when the reported
	 * second changes.
	 */
	private long timeseclast = 0;
	private long currentMS =0;
	private static final int AUDIO_BUFFER_START_CODE=0xFF00FF;
	private ProgressBar listprogress;
	private int eventOrigin=-1;
	  /**
	   * LastClickTime and ThisClickTime give onItemClick a one second debounce.
	   */
	  long LastClickTime 	 = 	0;
    long ThisClickTime 	 	= 	0;
	/**
	 * Set when a control result of type 7 arrives; countback skips its pause and resume calls once
	 * it is true.
	 */
	protected boolean isPlayEnd;
	/**
	 * Index of the highlighted row, or -1 before any selection; its isselect flag is cleared when
	 * another row is picked.
	 */
	int poslast = -1;
	EventInfo currentEvent =null;
	private boolean isShowOne;
	private long timenow = 0;
	private long timelast = System.currentTimeMillis();
	private static final String STR_DID 	= 	"did";
	private static final String STR_MSG_PARAM	 	= 	"msgparam";
    private ImageButton iv_full_screen;
    /**
     * 截图按钮
     */
    private ImageView snapShotIcon;

	/**
	 * Supplies the UID used by searches when isShowOne is false.
	 */
	public void setUID(String uid){
		this.uid = uid;
	}


	/**
	 * Reopens the filter popup only after onCreateView has run (isFirst false) and the title image
	 * and mHandler exist.
	 */
	public void setIsShowOne(boolean isShowOne){
		this.isShowOne = isShowOne;
		if(!isFirst && rightImg != null && mHandler != null)
			showScreenEventWindow();
	}


	/**
	 * Int codes for mMediaState; only Playing shows the pause icon, Pause and Stop both show play.
	 */
	private static class MediaState
	{
		static int Playing = 1;
		static int Pause = 2;
		static int Stop = 3;
	}
	private ImageView close_palyback;
	private TextView nowTime;
	private TextView totalTime;
	private SeekBar mSeekBar;
	/**
	 * runnableRef treats a negative value together with the Stop state as a failed start.
	 */
	private int mPlaybackChannel = -1;
	private int mMediaState = MediaState.Stop;
	private DeviceInfo deviceInfo;
	public static MyActivityMix_EventDeviceFragment eventDeviceFragment ;
	/**
	 * Lazily creates one instance, keeps it in the static field and returns that same object on
	 * every later call.
	 */
	public static  MyActivityMix_EventDeviceFragment getInstance() {
		Log.i("IOTCamera", "====into  eventDeviceFragment camera====");
		if(eventDeviceFragment==null){
			eventDeviceFragment = new MyActivityMix_EventDeviceFragment();
		}
		return eventDeviceFragment;
	}
	private Monitor monitor = null ;
	private boolean replayseek=false;
	private boolean decodeLost = false;
	/**
	 * Handles 98 (photo saved toast), 99 (draw the latest frame and advance the time and seek bar)
	 * and 797 (playback control result); any exception inside is printed and the message dropped.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			try {
				Bundle bundle = msg.getData();
				bundle.getByteArray("data");
				if(msg.what == 98){
					ToastUtils.showShort(getActivity(), getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
				}else if(msg.what == 99 ){
					int test  = bundle.getInt("timesec");
					// Draws whatever bitmap callBackH264Data stored last, which may be newer than
					// the frame whose time is in this message.
					if(bitmap!=null){
						monitor.receiveFrameData(bitmap);
						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if(nowTime != null){
						// The shown time is one second ahead of the reported one: timesec 59
						// prints secToTime(60), "00:01:00"; the first frame also hides the loading
						// spinner.
						if(timeseclast != test){
							String texttime = secToTime(test + 1);
							LogHelper.d("ddd", "  timesec =" + test + "ss = texttime ="+texttime);
							timeseclast = test;
							nowTime.setText("" + texttime);
							mSeekBar.setProgress(test);
							progress.setVisibility(View.GONE);
							mSeekBar.setProgress(test);
							currentseek = test;
						}
					}
  				}else if(msg.what == 797){
					Bundle b = msg.getData();
					int paramType = b.getInt("paramType");
					int result = b.getInt("result");
					// A result of -1 for any control type resets the player to Stop, the play
					// icon, 00:00:00 and progress 0, skipping the switch.
					if(result==-1){
						mMediaState = MediaState.Stop;
						refreshPauseBtn();
						nowTime.setText(secToTime(0));
						mSeekBar.setProgress(0);
						return;
					}
					switch(paramType)
					{
						case 0: // AVIOCTRL_RECORD_PLAY_PAUSE
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_PAUSE");
							// Type 0 toggles Playing and Pause; a result arriving while in Stop
							// leaves the state unchanged.
							if( mMediaState == MediaState.Playing)
								mMediaState = MediaState.Pause;
							else if( mMediaState == MediaState.Pause)
								mMediaState = MediaState.Playing;
							refreshPauseBtn();
							break;
						case 1: // AVIOCTRL_RECORD_PLAY_STOP
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_STOP");
							break;
						case 7: // AVIOCTRL_RECORD_PLAY_END
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_END");
							isPlayEnd = true;
							break;
						case 6: // seek finished, playback continues
							mMediaState = MediaState.Playing;
							refreshPauseBtn();
							break;
						case 16: // AVIOCTRL_RECORD_PLAY_START
							LogHelper.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_START");
							// The first START result cancels the five second runnableRef check
							// posted by onItemClick, so no failure toast is shown.
							if(mMediaState != MediaState.Playing){
								removeCallbacks(runnableRef);
								mMediaState = MediaState.Playing;
								refreshPauseBtn();
							}
							break;
						default:
							break;
					}
  				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	/**
	 * Posted five seconds after a playback request; if no START result has moved mMediaState off
	 * Stop and mPlaybackChannel is negative, it shows the WuFaHuoQuYuanChengLX toast, then
	 * refreshes the icon in every case.
	 */
	private Runnable runnableRef = new Runnable(){
		@Override
		public void run() {
			if(mPlaybackChannel < 0 && mMediaState == MediaState.Stop){

				mMediaState = MediaState.Stop;
				ToastUtils.showShort(getActivity(), R.string.MyCameraStringMix_WuFaHuoQuYuanChengLX);

			}
			refreshPauseBtn();
		}
	};

	private PopEventScreening mScreenEventWindow;



	private float startX=0;
	private float startY=0;
	private float moveX=0;
	private float moveY=0;
	private boolean isRight=false;
	/**
	 * bitmap holds the latest decoded frame; it is written by callBackH264Data and read by the 99
	 * handler and the snapshot button.
	 */
	Bitmap[] arrayOfBitmap =new Bitmap[2];
	boolean isIframe = false;
	int[] width = new int[1];
	int[] height = new int[1];
	Bitmap bitmap =null;
	/**
	 * Video decoder kept for the fragment's life and released in onDestroyView.
	 */
	private SurfaceDecoder SDecoder = new SurfaceDecoder();
	int j = 0;
	/**
	 * Start time in seconds of the selected event; it names the recording in start, stop, pause
	 * and seek calls and is the base of every seek target.
	 */
	private long mEvtTime2 ;
	/**
	 * The buffer is created before the player because AudioPlayer is constructed on it; both live
	 * as long as the fragment.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.MyCameraStringMix_CaiDan);
		// 音频缓冲区
		AudioBuffer =new CustomBuffer();
		// 音频解码器
		audioPlayer =new AudioPlayer(AudioBuffer);

	}
	@Override
	public void onStart() {
		super.onStart();
		Log.i("IOTCamera", "====into  eventDeviceFragment camera= onStart===");
	}
	/**
	 * mHandler is created before showScreenEventWindow runs, since the popup is handed mHandler
	 * and would otherwise get null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View mView = View.inflate(getActivity(), R.layout.mylayout_m20210508_fragment_screening_event, null);
		mHandler = new MyHandler();
		back = (ImageView) mView.findViewById(R.id.back);
		// 设置返回按钮
		back.setImageResource(R.drawable.image_findmycamera_title_bar_guide_top_menu_press);
		back.setVisibility(View.VISIBLE);
		title = (TextView) mView.findViewById(com.libs.R.id.title);
		// 设置标题
		title.setText(getResources().getString(R.string.MyCameraStringMix_ShiJianHuiFang));

		// 显示右边的按钮
		rightImg = (ImageView) mView.findViewById(R.id.right_image2);
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.image_findmycamera_selector_screening_event);
		// 设置右边的点击事件
		rightImg.setOnClickListener(this);

        // snapShot
        snapShotIcon = (ImageView) mView.findViewById(R.id.right_image);
        snapShotIcon.setImageResource(R.drawable.image_findmycamera_selector_live_camera_img);
        snapShotIcon.setOnClickListener(this);
        snapShotIcon.setVisibility(View.GONE);

		event_no_tip_ll = (LinearLayout) mView.findViewById(R.id.event_no_tip_ll);

		mView.findViewById(R.id.left_ll).setOnClickListener(this);

		ll_event_count = (LinearLayout) mView.findViewById(R.id.ll_event_count);
		tv_event_searchtime = (TextView) mView.findViewById(R.id.tv_event_searchtime);
		tv_event_count = (TextView) mView.findViewById(R.id.tv_event_count);
		lvEventList = (ListView) mView.findViewById(R.id.lstEventList);
		mAdapter = new EventAdapter(getActivity(), list);
		lvEventList.setAdapter(mAdapter);

		// The filter popup opens as soon as the view is built, so a range is chosen before any
		// list appears.
		if(rightImg !=null)
			showScreenEventWindow();

		lvEventList.setOnItemClickListener(this);

		nowTime = (TextView)mView.findViewById(R.id.nowTime);
		totalTime = (TextView)mView.findViewById(R.id.totalTime);
		mSeekBar = (SeekBar)mView.findViewById(R.id.seek_bar);
		progress = (ProgressBar)mView.findViewById(R.id.progress);
		listprogress = (ProgressBar)mView.findViewById(R.id.listprogress);
		monitor = (Monitor)mView.findViewById(R.id.monitorLayout1);
		// event_timelength is still 0 here; onItemClick sets the real maximum.
		mSeekBar.setMax(event_timelength);
		pause = (ImageView)mView.findViewById(R.id.pause);
		close_palyback = (ImageView)mView.findViewById(R.id.close_palyback);
		monitorLayout = (FrameLayout) mView.findViewById(R.id.monitorLayout);


        iv_full_screen = (ImageButton) mView.findViewById(R.id.iv_full_screen);

        iv_full_screen.setOnClickListener(this);





		// From here on setIsShowOne may reopen the popup.
		isFirst = false;
        return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Builds a new popup on each call with the current range, type and origin so it opens
	 * prefilled.
	 */
	public void showScreenEventWindow(){
		mScreenEventWindow = new PopEventScreening(getActivity(), rightImg, mHandler, mStartTime, mEndTime, mEventType, eventOrigin);
		mScreenEventWindow.showAsDropDown(rightImg);//显示pop
		mScreenEventWindow.setIsShwoCameraList(isShowOne);
	}

	@Override
	public void onDestroyView() {
		// Dismisses the popup before the view goes so its window is not left attached, then frees
		// the decoder.
		dimssPopupWindow(mScreenEventWindow);
		SDecoder.release();
		super.onDestroyView();
	}

	private void dimssPopupWindow(PopupWindow mWindow){
		if(mWindow != null && mWindow.isShowing()){
			mWindow.dismiss();
		}
	}

	/**
	 * Back toggles the sliding menu and closes the popup; every key, back or not, is reported as
	 * consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			super.toggleSlidingMenu();
			if(mScreenEventWindow!=null)
				mScreenEventWindow.dismiss();
			return true;
		}
		return true;

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_ll:
				// 返回按钮
				if(getActivity() == null){
					return;
				}
				if (getActivity() instanceof MyActivityMix_MainActivity ) {
					// Playback and audio are stopped only when something has started, before the
					// menu is toggled.
					if(mMediaState != MediaState.Stop){
						CPPPPChannelManagement.getInstance().StopPlayBack(mUid,mEvtTime2,0);
						StopAudio();
					}
					((MyActivityMix_MainActivity) getActivity()).toggle();
				}
				break;
			case R.id.right_image2:
				showScreenEventWindow();
				break;

			// Saves the current frame with SavePhoto, which is given handler; this case has no
			// break and falls into default, which just breaks.
			case R.id.right_image: {
				//截取图片
				SavePhoto savePhoto = new SavePhoto(bitmap, deviceInfo, getActivity(), handler);
				savePhoto.savePhotoToSystem();
			}
			default:

				break;

			case R.id.iv_full_screen:
				setScreen();
				break;
		}
	}

	/**
	 * Hands the device, event, UID and state to the landscape activity through its static fields,
	 * and mutes the local audio player before it starts.
	 */
	private void setScreen(){
		MyActivityMix_PlayBackLandscapeActivity.deviceInfo = deviceInfo;
		MyActivityMix_PlayBackLandscapeActivity.mEventInfo = currentEvent;
		MyActivityMix_PlayBackLandscapeActivity.mUid = mUid;
		MyActivityMix_PlayBackLandscapeActivity.mMediaState = mMediaState;


		LogHelper.v("SAvEvent", " mMediaState = "+mMediaState);
		audioPlayer.Stop = true;
		startActivity(new Intent(getActivity(), MyActivityMix_PlayBackLandscapeActivity.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
		// An offline device (connectionStatus not 2) only gets a toast; the click still proceeds.
		if(deviceInfo !=null && deviceInfo.connectionStatus!=2) {
			ToastUtils.showShort(getActivity(),R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
		}
		if(list.size() ==0||list.size() <pos ){
			return;
		}
		// isPlayClick is checked but not set in this class.
		if(isPlayClick){
			return;
		}
		ThisClickTime 	= 	System.currentTimeMillis();
		// Example: clicks at 10.0 s and 10.6 s differ by 600 ms, so the second returns and
		// LastClickTime stays at 10.0 s.
		if(ThisClickTime - LastClickTime<1000){

			return;
		}else{
			LastClickTime 	= 	ThisClickTime;
		}

		if(poslast>=0){
			list.get(poslast).isselect = false;
		}
		if(pos>=0){
			ll_event_count.setVisibility(View.GONE);
			monitorLayout.setVisibility(View.VISIBLE);
            snapShotIcon.setVisibility(View.VISIBLE);
			currentEvent = list.get(pos);
			mEvtTime2 = currentEvent.eventStartTime;
			// Mp4Time is the event length in seconds, used for the seek bar maximum and the total
			// time text.
			event_timelength = currentEvent.Mp4Time;
			poslast = pos;
			currentEvent.isselect = true;
			mSeekBar.setMax(event_timelength);
			monitor.setMaxZoom(3.0f);
			totalTime.setText(secToTime(event_timelength));
			setUpBottomView();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Playback and device audio are requested before the monitor is attached; the state is
			// then forced to Stop and only becomes Playing when a START result arrives within the
			// five second runnableRef check.
			CPPPPChannelManagement.getInstance().StartPlayBack(mUid, mEvtTime2,0);
			StartAudio();
			monitor.mEnableDither = true;
			if(deviceInfo != null){
				monitor.attachCamera(deviceInfo.getSnapshot());
			}else
				monitor.attachCamera(null);
			mMediaState = MediaState.Stop;
			handler.postDelayed(runnableRef, 5000);
			mAdapter.notifyDataSetChanged();
		}
	}

	private ProgressDialog progressDialog;
	private int event_timelength;
	/**
	 * Handles message codes passed through callBackMessageNotify (msgType becomes what), search
	 * records (0x319) and filter requests (MSG_SEARCH_EVENT).
	 */
	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: {
					int param = msg.getData().getInt(STR_MSG_PARAM);
					// For what 0, params 5, 3, 6, 7 and 8 show the connection failure toast and
					// end playback; other params are ignored.
					if (param == 5 || param == 3 || param == 6 || param == 7 || param == 8) {
						Toast.makeText(getActivity(),getActivity().getText(R.string.MyCameraStringMix_LianJieShiBai), Toast.LENGTH_SHORT)
								.show();
						quit();
					}
				}
				break;
				// One message per search record; eventType comes from the "event" key, which
				// callBackRecordFileSearchResult fills from its status argument.
				case 0x319: {
					Bundle data = msg.getData();
					int dateInSec = data.getInt("datein_sec");
					int eventType = data.getInt("event");
					int status = data.getInt("status");
					int filesize = data.getInt("filesize");
					int length = data.getInt("length");
					data.getInt("count");
					int end = data.getInt("end");
					LogHelper.v("SAvEvent", "index + var3size = " + dateInSec + "  ,status =" + status + " ,length = " + length
							+ " ,end = " + end + "    ,list.size() =" + list.size());
					if (dateInSec > 0) {
						// Records with end 0 are appended without redrawing; a record with end set
						// only sorts and refreshes, its own data is not added and the search stays
						// open.
						if (end == 0) {
							// Length is stored as a short, so 40000 seconds wraps to -25536 in
							// zoneData and Mp4Time.
							EventInfo info = new EventInfo(eventType, dateInSec, status, (short) length, filesize);
							info.Mp4Time = (short) length;
							list.add(info);
							return;
						}
						Collections.sort(list);
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") +
								"~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
						mAdapter.notifyDataSetChanged();
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						return;
					}
					// dateInSec <= 0 closes the search: sort, refresh the summary, clear
					// mIsSearchingEvent and toast when nothing was found.
					Collections.sort(list);
					ll_event_count.setVisibility(View.VISIBLE);
					setNoEventTip();
					tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH/mm") +
							"~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH/mm"));
					tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					mAdapter.notifyDataSetChanged();
					mIsSearchingEvent = false;
					if (list.size() == 0) {
						ToastUtils.showShort(getActivity(), R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
					}
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				break;
				// Applies the popup's filter, hides the old summary and starts a new search after
				// closing the popup.
				case MSG_SEARCH_EVENT: {
					Bundle data = msg.getData();
					mStartTime = data.getLong("startTime");
					mEndTime = data.getLong("endTime");
					if (isShowOne) {
						mUid = data.getString("deviceUid");
					} else {
						mUid = uid;
					}
					mEventType = data.getInt("eventType");
					eventOrigin = data.getInt("eventOrigin");
					ll_event_count.setVisibility(View.GONE);
					event_no_tip_ll.setVisibility(View.GONE);
					// Picks the device whose UID matches mUid ignoring case; with no match
					// deviceInfo keeps the last device iterated and mCameraChannel is unchanged.
					Iterator<DeviceInfo> iterator = MainCameraFragment.DeviceList.iterator();
					while (iterator.hasNext()) {
						deviceInfo = iterator.next();
						if (mUid.equalsIgnoreCase(deviceInfo.UID)) {
							mCameraChannel = deviceInfo.channelIndex;
							break;
						}
					}
					dimssPopupWindow(mScreenEventWindow);
					searchEventList(mStartTime, mEndTime, mEventType);
				}
				break;
				case 2: {
					Bundle data = msg.getData();
					data.getByteArray("data");
					// Refreshes the summary only when sessionChannel in the bundle is 0.
					if (data.getInt("sessionChannel") == 0) {
						ll_event_count.setVisibility(View.VISIBLE);
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") +
								"~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
						setNoEventTip();
						mAdapter.notifyDataSetChanged();
					}
				}
				break;
				// These codes redraw the summary and list with whatever has arrived so far.
				case 3:
				case 4:
				case 5:
				case 6:
				case 8:
					ll_event_count.setVisibility(View.VISIBLE);
					tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") +
							"~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
					tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					setNoEventTip();
					mAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}
	/**
	 * Synchronized so two quits cannot interleave; it detaches the monitor, stops audio then
	 * playback only if an event was selected (mEvtTime2 non-zero), and swaps the player back for
	 * the summary.
	 */
	private synchronized void quit() {//退出播放
		LogHelper.v("SAvEvent", "quit = true");

		if (monitor != null)
			monitor.deattachCamera();
		LogHelper.v("deviceinfo", " PlaybackActivity.this.quit(2)");
		if (mEvtTime2 != 0){
			StopAudio();
			CPPPPChannelManagement.getInstance().StopPlayBack(mUid, mEvtTime2, 0);
		}
		monitorLayout.setVisibility(View.GONE);
		ll_event_count.setVisibility(View.VISIBLE);
        snapShotIcon.setVisibility(View.GONE);
	}

	/**
	 * Re-registers this fragment for callbacks, undoing onPause, reattaches the monitor to the
	 * device snapshot and unmutes the audio player.
	 */
	@Override
	public void onResume() {
		super.onResume();
		LogHelper.v("SAvEvent", "onResume  mMediaState ="+mMediaState);
		monitor.setMaxZoom(3.0f);
		totalTime.setText(secToTime(event_timelength));
		refreshPauseBtn();
		isHorizontal = true;
		monitor.setIsHorizontal(isHorizontal);
		// Messages from the monitor go to MyHandler.
		monitor.setHandle(mHandler);
		monitor.setMaxZoom(3.0f);
		monitor.mEnableDither = true;
		if(deviceInfo != null){
			monitor.attachCamera(deviceInfo.getSnapshot());
		}

		audioPlayer.Stop = false;
		CPPPPChannelManagement.getInstance().setPlayInterface(this);

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void setNoEventTip(){
		if(list != null && list.size() > 0){
			event_no_tip_ll.setVisibility(View.GONE);
		}else{
			event_no_tip_ll.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Does nothing when mUid is null; otherwise it clears the list and headers, sends the range in
	 * whole seconds and arms a 15 second fallback summary.
	 */
	private void searchEventList(long startTime, long endTime ,int type) {

		if(mUid != null){
			list.clear();
			dateMap.clear();
			mAdapter.notifyDataSetChanged();
			Calendar startCalendar = Calendar.getInstance();
			Calendar endCalendar = Calendar.getInstance();
			startCalendar.setTimeInMillis(startTime);
			endCalendar.setTimeInMillis(endTime);
			// The Calendar round trip leaves the values unchanged; the division truncates, so
			// 90500 ms becomes 90 s.
			startTime = startCalendar.getTimeInMillis();
			endTime = endCalendar.getTimeInMillis();
			CPPPPChannelManagement.getInstance().GetEventList(mUid, startTime/1000, endTime/1000, type, 0,0);

			mAdapter.notifyDataSetChanged();

			mIsSearchingEvent = true;
			// If no closing record has arrived after 15 seconds, the summary is shown with the
			// records received so far; the flag is left set.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mIsSearchingEvent) {
						ll_event_count.setVisibility(View.VISIBLE);
						setNoEventTip();
						tv_event_searchtime.setText(DateUtils.getStringTime(mStartTime, "MM/dd/HH:mm") +
								"~" + DateUtils.getStringTime(mEndTime, "MM/dd/HH:mm"));
						tv_event_count.setText("" + getText(R.string.MyCameraStringMix_ShaiXuanJieGuoGong) + list.size());
					}
				}
			}, 1000 * 15);
		}
	}

	/**
	 * Formats with the default SimpleDateFormat pattern in the device time zone, one month earlier
	 * when isReduce is true.
	 */
	private static String getLocalTime(long time, boolean isReduce) {
		Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
		ca.setTimeInMillis(time);
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.setTimeZone(TimeZone.getDefault());
		if (isReduce) {
			ca.add(Calendar.MONTH, -1);
		}
		return sdf.format(ca.getTime());
	}

	/**
	 * One recorded event; ordering is by eventStartTime, newest first.
	 */
	public static class EventInfo implements Serializable, Comparable<EventInfo>
	{
		public int eventType;
		public int eventStartTime;
		public int eventEndTime;
		public int filesize;
		public int Time;
		public short Mp4Time;
		public short zoneData;
		public int fileSeqNum;
		public int EventStatus;
		public int eventSubordinateChannel = -1;
		public String uid;
		public boolean isJPG = false;
		public boolean isselect = false;

		public static final int EVENT_READED = 1;
		public static final int EVENT_NORECORD = 2;

		/**
		 * Random per instance and returned as a string by getUUID.
		 */
		private UUID m_uuid = UUID.randomUUID();

		/**
		 * Sets Time rather than eventStartTime, so such events compare equal to any event that
		 * starts at 0.
		 */
		public EventInfo(int type,int time,int status)
		{
			eventType 					= type;
			this.Time 					= time;
			this.EventStatus 			= status;
		}

		 public EventInfo(int type,int Time,int status,short zoneData,int fileSeqNum)
		 {
		 eventType 					= type;
		 this.eventStartTime 		= Time;
		 this.EventStatus 			= status;
		 this.zoneData 				= zoneData;
		 this.fileSeqNum 			= fileSeqNum;

		 }

		/**
		 * The length is end minus start, cast to short.
		 */
		public EventInfo(int eventSubordinateChannel,int eventType,int eventStartTime,int eventEndTime,int _filesize,int EventStatus)
		{
			this.eventSubordinateChannel 		= eventSubordinateChannel;
			this.eventType 						= eventType;
			this.eventStartTime 				= eventStartTime;
			this.eventEndTime 					= eventEndTime;
			filesize						 	= _filesize;
			Mp4Time = (short) (eventEndTime - eventStartTime);
		}
		/**
		 * Returns the NVR child whose channel equals eventSubordinateChannel, or null when none
		 * does.
		 */
		public DeviceInfo getDevice(String mainDID)
		{
			for (DeviceInfo info : MainCameraFragment.getexistDevice(mainDID).getNvrList())
			{
				if(info.getiChannel()==eventSubordinateChannel)
					return info;
			}
			return null;
		}

		public String getUUID()
		{
			return m_uuid.toString();
		}

		// 按开始时间倒序排列
		@Override
		public int compareTo(EventInfo another)
		{
			// Example: start 200 against 100 gives -1, so 200 sorts first; equal starts give 0.
			if(this.eventStartTime - another.eventStartTime>=1)
				return -1;
			else if(this.eventStartTime - another.eventStartTime<=-1)
				return 1;
			else return 0;
		}

		// 本地下载查找采用文件名称拼接
		public String getLocalTimeDownLoadShowFormat()
		{
			// The long cast before multiplying keeps seconds-to-milliseconds from overflowing int;
			// the result is formatted in the device zone as yyyyMMddHHmmss.
			Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
			ca.setTimeInMillis((long) eventStartTime * 1000);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			sdf.setTimeZone(TimeZone.getDefault());
			return sdf.format(ca.getTime());
		}
	}
	private MyHandler mHandler;

	/**
	 * Public so the filter popup can post a search request with this code.
	 */
	public static final int MSG_SEARCH_EVENT 						= 1001;

	/**
	 * Adapts the shared list; the device name on every row is the fragment's current deviceInfo.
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
		public Object getItem(int pos) {
			return events.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		/**
		 * A row shows a day header when its day has no entry in dateMap yet, or when its own
		 * position holds that entry; with rows 0 and 1 on one day and row 2 on the next, drawing
		 * in order gives headers on rows 0 and 2.
		 */
		@Override
		public View getView(int pos, View convertView, ViewGroup group) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.mylayout_m20210508_item_event_list, null);
				holder.ll_event_title = (LinearLayout) convertView
						.findViewById(R.id.ll_event_title);
				holder.tv_event_day = (TextView) convertView
						.findViewById(R.id.tv_event_day);
				holder.tv_event_weekday = (TextView) convertView
						.findViewById(R.id.tv_event_weekday);
				holder.tv_event_name = (TextView) convertView
						.findViewById(R.id.tv_event_name);
				holder.tv_device_name = (TextView) convertView
						.findViewById(R.id.tv_device_name);
				holder.tv_event_time = (TextView) convertView
						.findViewById(R.id.tv_event_time);
				holder.imgview_background = (ImageView) convertView.findViewById(R.id.imgview_background);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			EventInfo event = events.get(pos);
			// Seconds times 1000L are computed as long; the first 10 characters are the yyyy-MM-dd
			// day.
			String time = DateUtils.getStringTime(event.eventStartTime * 1000l, "yyyy-MM-dd HH:mm:ss");
			String day = time.substring(0, 10);
			if(!dateMap.containsValue(day)){
				holder.ll_event_title.setVisibility(View.VISIBLE);
				holder.tv_event_day.setText(day);
				dateMap.put(pos, day);
			}else{
				if(dateMap.containsKey(pos)){
					holder.ll_event_title.setVisibility(View.VISIBLE);
					holder.tv_event_day.setText(day);
				}else{
					holder.ll_event_title.setVisibility(View.GONE);
				}
			}
			if(event.isselect){
				holder.imgview_background.setVisibility(View.VISIBLE);
			}else{
				holder.imgview_background.setVisibility(View.GONE);
			}
			holder.tv_event_name.setText(MessageUtils.getRecordEventType(context, event.eventType, false));
			holder.tv_device_name.setText(deviceInfo.nickName);
			holder.tv_event_time.setText(time);

			return convertView;
		}

		class ViewHolder {
			LinearLayout ll_event_title;
			TextView tv_event_day;
			TextView tv_event_weekday;
			TextView tv_event_name;
			TextView tv_device_name;
			TextView tv_event_time;
			ImageView imgview_background;
		}

	}

	/**
	 * Only Playing shows the pause icon; Pause and Stop both show play.
	 */
	private void refreshPauseBtn(){
		if(mMediaState == MediaState.Playing){
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_pause);
		}else{
			pause.setBackgroundResource(R.drawable.image_findmycamera_timeline_video_btn_play);
		}
	}
	// 初始化

	private void setUpBottomView() {

		// Runs on every selection, replacing the seek, pause and close listeners and the seek bar
		// maximum.
		progress.setVisibility(View.VISIBLE);
		mSeekBar.setMax(event_timelength);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Seeks to the absolute second mEvtTime2 + progress (1000 + 30 gives 1030), drops
			// frames until the next type 1 frame and empties queued audio so old sound is not
			// played.
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				int progress =seekBar.getProgress();
				CPPPPChannelManagement.getInstance().SeekPlayBack(mUid,mEvtTime2+progress,progress,0);
				decodeLost =true;
				AudioBuffer.ClearAll();
			}
		});
		pause.setOnClickListener(new View.OnClickListener() {
			// Toggles Playing and Pause locally, muting audioPlayer and telling the channel
			// manager; in Stop it only refreshes the icon.
			@Override
			public void onClick(View view) {
				if(mMediaState == MediaState.Playing){
					mMediaState = MediaState.Pause;
					audioPlayer.Stop = true;
					CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, true);
				}else if(mMediaState == MediaState.Pause){
					mMediaState = MediaState.Playing;
					audioPlayer.Stop = false;
					CPPPPChannelManagement.getInstance().setStopPlaybacking(mUid, false);
				}

				refreshPauseBtn();
			}
		});
		close_palyback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				quit();
			}
		});

	}

	/**
	 * Pads 0 to 9 to two digits; negatives and larger values are left as they are, so -5 gives
	 * "-5".
	 */
	public static String unitFormat(int i) {
		String retStr = "";
		if (i >= 0 && i < 10) {
			retStr = "0" + Integer.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}

	/**
	 * Example: 3725 gives minute 62, so hour 1, minute 2, second 5, "01:02:05"; 59 gives
	 * "00:00:59"; zero, negatives and 100 hours or more give "00:00:00".
	 */
	public static String secToTime(int time) {
		String timeStr;
		int hour;
		int minute;
		int second;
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
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * Hiding ends playback and stops callbacks; showing again re-registers them.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			quit();
			CPPPPChannelManagement.getInstance().setPlayInterface(null);
		} else {
			CPPPPChannelManagement.getInstance().setPlayInterface(this);
		}
	}

	/**
	 * Mutes the player and unregisters from both channel managers before the fragment pauses.
	 */
	@Override
	public void onPause()
	{
		audioPlayer.Stop = true;
		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPIPCChannelManagement.getInstance().unsetPlayInterface(this);

		super.onPause();

	}

	/**
	 * Asks the device to pause only when hosted by MyActivityMix_MainActivity.
	 */
	private void setPausePlay(){
		if(getActivity() instanceof MyActivityMix_MainActivity){
			CPPPPChannelManagement.getInstance().PausePlayPlayBack(mUid,mEvtTime2,0);
			isRight =false;
		}
	}

	private void setResumePlay(){
		CPPPPChannelManagement.getInstance().PauseResumePlayBack(mUid,mEvtTime2,0);
	}

	/**
	 * AudioBuffer is filled by callBackAudioData and read by audioPlayer.
	 */
	private AudioPlayer audioPlayer =null;
	private CustomBuffer AudioBuffer =null;

	/**
	 * The 0x319 handler dismisses this dialog when a search ends.
	 */
	public void showDialog() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getText(R.string.MyCameraStringMix_ZhengZaiShuaXinLieBiao).toString());
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * Decodes on the calling thread and stores the frame in bitmap, then posts 99 with the frame
	 * time; the codec argument is 4 when avFrame.isH265, else 1.
	 */
	@Override
	public void callBackH264Data(String uid, byte[] data, int type, int len,int width, int time, int height,AVFrame avFrame) {
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", data);
		bundle.putInt("size", len);
		bundle.putInt("timesec", time);
		bundle.putInt("type", type);
		audioPlayer.setSectongbu(time);
		// A type 1 frame ends the post-seek drop before the check below, so that frame itself is
		// decoded.
		if (type == 1){
			decodeLost =false;
		}
		if(decodeLost){
			return ;
		}
		bitmap = SDecoder.decodebmp(avFrame.isH265 ? 4 : 1, 0, type == 1, data, null);
		timenow = System.currentTimeMillis();
		if(timenow - timelast >= 1000L){
			timelast = timenow ;
		}

		Message message = new Message();
		message.what =99;
		message.setData(bundle);
		handler.sendMessage(message);

		return;
}

	/**
	 * Forwards the control type and result to handler as 797.
	 */
	@Override
	public void callBack_PlayBackControlResult(String uid, int type, int result) {
		Bundle bundle = new Bundle();
		bundle.putInt("paramType", type);
		bundle.putInt("result", result);
		Message msg = new Message();
		msg.what =797;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public void Callback_GetPresetList(String uid, int total, boolean succeed) {
	}

	/**
	 * Packs one record into a 0x319 message for mHandler; dateInSec is cast to int.
	 */
	@Override
	public void callBackRecordFileSearchResult(String uid, byte[] data,
											   int count, long dateInSec, int status, int filesize, int length, int end) {
		Bundle bundle = new Bundle();
		bundle.putByteArray("data", data);
		bundle.putInt("datein_sec", (int) dateInSec);
		bundle.putInt("event", status);
		bundle.putInt("filesize", filesize);
		bundle.putInt("length", length);
		bundle.putInt("count", count);
		bundle.putInt("end", end);
		Message message = new Message();
		message.what = 0x319;
		message.setData(bundle);
		mHandler.sendMessage(message);

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did, byte[] buf, int vas,
												  int external_io, int motion_sensor, int pir_sensor, int probe,
												  int humidity, int temperature) {

	}

	/**
	 * msgType becomes the message code, so it selects the MyHandler case directly.
	 */
	@Override
	public void callBackMessageNotify(String uid, int msgType, int param) {
		LogHelper.d("test","type:"+msgType+" param:"+param);
		Bundle bundle = new Bundle();
		Message msg = new Message();
		msg.what =msgType;
		bundle.putInt(STR_MSG_PARAM, param);
		bundle.putString(STR_DID, uid);
		msg.setData(bundle);
		mHandler.sendMessage(msg);

	}
	@Override
	public void callBaceVideoData(String did, byte[] buf, int h264Data, int len,
								  int width, int height, int time) {

	}

	@Override
	public void callBack433Data(String did, byte[] buf, int vas,
								int external_io, int motion_sensor, int pir_sensor, int probe,
								int humidity, int temperature) {

	}

	/**
	 * Applies hysteresis to the reported count: after more than 10 calls above 300 and above
	 * pauseCount it pauses, after more than 10 calls below 150 and below pauseCount it resumes;
	 * counts from 150 to 300 change nothing.
	 */
	@Override
	public void countback(int count) {
		if(count >300){

			// Example: from pauseCount 0, the 11th call with 310 pauses and sets pauseCount to
			// 310, so more 310s do nothing until counts fall below 150.
			if(count > pauseCount ){
				dirCount ++;
				if(dirCount > 10){
					pauseCount = count;
					dirCount = 0;
					if(!isPlayEnd)
						setPausePlay();
				}


			}
		}
		if(count <150 ){
			if(count < pauseCount ){
				dirCount ++;
				if(dirCount > 10){
					pauseCount = count;
					dirCount = 0;
					if(!isPlayEnd)
						setResumePlay();
				}
			}
		}


	}

	/**
	 * pauseCount is the count at the last pause or resume; dirCount is shared by both directions
	 * and is reset only when one of them fires.
	 */
	int pauseCount = 0;
	int dirCount = 0;
	@Override
	public void TimeTickback(int time) {
	}
	@Override
	public void callBackGetWIFIList(String uid, byte[] buf, int i) {

	}

	@Override
	public void callBackCameraParamInfo(String did, String ssid,
										String freq, int interval, int quality, int resolution,
										int volume, int system, int wifi, int iPcamera, int alarmMotion,
										int alarmAudio, int audio, int serial2, int reserved) {

	}
	@Override
	public void callBackSetSystemParamsResult(String uid, int paramType, int result) {
	}

	@Override
	public void callBack_PushEventData(String did, byte[] buf, int vas,
									   int external_io, int motion_sensor, int pir_sensor, int probe,
									   int humidity, int temperature, int reserved) {
	}

	@Override
	public void callBackGetSystemParamsResult(String uid, int paramType, int result) {
	}
	/**
	 * Packets are dropped while the player is not playing; otherwise each is wrapped with the
	 * start code, length, time and codec id and queued.
	 */
	@Override
	public void callBackAudioData(byte[] data, int len, int codeId, long time) {
		if(!audioPlayer.isAudioPlaying()){
			return;
		}
		CustomBufferHead head =new CustomBufferHead();
		CustomBufferData body =new CustomBufferData();
		head.length =len;
		head.sec =time;

		head.startcode =AUDIO_BUFFER_START_CODE;
		body.head =head;
		body.data =data;
		head.nCodecId =codeId;
		AudioBuffer.addData(body);
	}

	/**
	 * Clears leftover audio before starting the player and then the device audio thread; it locks
	 * on this, as StopAudio does, so start and stop cannot interleave.
	 */
	protected void StartAudio()
	{
		Log.i("onTouch", "button_say.StartAudio");
		synchronized(this)
		{
			AudioBuffer.ClearAll();//清空缓冲区
			audioPlayer.AudioPlayStart();
			audioPlayer.FileService(getActivity());
			audioPlayer.Stop = false;
			CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mUid,0);
		}
		IsmVoiceComeFromDev = true;
	}

	/**
	 * Stops in reverse order to StartAudio: the player first, then the buffer, then the device
	 * audio thread.
	 */
	protected void StopAudio()
	{
		IsmVoiceComeFromDev = false;
		synchronized(this)
		{
			audioPlayer.AudioPlayStop();
			AudioBuffer.ClearAll();//清空缓冲区
			CPPPPChannelManagement.getInstance().PPPPStopAudioThread_Audio(mUid,0);
		}

	}


	@Override
	public void callBackCameraAdvanceInfo(String uid, String ssid, String freq,
										  int power, int quality, int resolution, int volume, int system,
										  int night, int timezone, int alarmMotion, int alarmAudio,
										  int alarmTempper, int alarmPlan, int AlarmPlanAudio,
										  int recordType, int downloadType, int wifiType, int wifiSwitch,
										  int wifiCurrentInX, int wifiTotalInX, int devicemodel,
										  int serial2, int antitheftAlarm, int antitheftTrigger,
										  int reserved1, int reserved2, int reserved3, int reserved4,
										  byte[] antitheftPlan, String Wifi_SSID, String Wifi_Pwd,
										  String site_zip_code, String time_zone_name, String time_zone_desp,
										  int bytelight) {

	}
	@Override
	public void CallBack_CameraCapabilityInfo(String did, String model,
											  String version, int capability0, int capability1, int capability2, int capability3, int capability4,
											  int capability5, int capability6, int capability7, int capability8, int capability9, int capability10,
											  int capability11, int capability12, int capability13, int capability14, int capability15, int capability16,
											  int capability17, int capability18, int capability19, int capability20, int capability21, int capability22,
											  int capability23, int capability24, int capability25, int capability26) {

	}
	@Override
	public void callback_GetPresetGuradsInfo(String did, String value,
											  int index, int count, int state) {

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

	/**
	 * Start errors are not handled here; a failed start shows up only through the runnableRef
	 * timeout.
	 */
	@Override
	public void playStartError(int errorType) {

	}

}
