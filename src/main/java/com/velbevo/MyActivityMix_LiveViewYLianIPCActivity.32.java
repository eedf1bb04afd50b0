package com.velbevo;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.ImageInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,CallbackTimeSecListener,
		BridgeService.PlayInterface ,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface ,RollBackToCurrentTimeCallbackInterface,
		getCountBack,ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener
		,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, WANStreamInterface
{

	private boolean isHorizontal;

	/** Orders images newest first; null entries go last. */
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
			}
			else if (rhs.lastModifed - lhs.lastModifed > 0) {
				return 1;
			}
			else {
				return 0;
			}
		}

	}

	private Handler mHandler;

	private CCalendar ccalendar;

	private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
	private Handler photoHandle;
	private ArrayList<ImageInfo> chiledList;
	private List<ImageInfo> mImageInfos;
	private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;

	private String mDevUID;
	private DeviceInfo mDevice;
	MyHorizontalScrollView myHorizontalScrollView;
	boolean StartisIFrame;

	/**
	 * Clears the lists on the calling thread before the background scan refills them, so each call
	 * rebuilds the list instead of appending to old entries.
	 */
	private void scannerPhoto() {

		mImageInfos.clear();
		if (this.chiledList != null) {
			this.chiledList.clear();
		}
		this.mGroupImageMap.clear();

		new AsyncTask<Void, Void, Void>() {
			LoadingDialog dialog = null;

			@Override
			protected void onPreExecute() {
				dialog = new LoadingDialog(MyActivityMix_LiveViewYLianIPCActivity.this);
				dialog.setCancelable(true);

			}

			@Override
			protected Void doInBackground(Void... params) {
				getAllImages();
				// Sorting happens on the worker thread too, so the adapter is only notified in
				// onPostExecute, after the list is complete.
				Collections.sort(mImageInfos, new ImageInfoComparator());

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (mDataImageListVelbevoAdapter != null) {
					mDataImageListVelbevoAdapter.notifyDataSetChanged();
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
	}

	/**
	 * Runs on the background thread and reports through photoHandle: 1111 when the device folder
	 * is missing, 1 after a scan. An invalid SD card returns without sending any message.
	 */
	private void getAllImages() {
		File rootFile = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevice.UID + "/");
		if (getHelper().isSDCardValid() == false) {
			return;
		}
		if (!rootFile.exists()) {
			photoHandle.sendEmptyMessage(1111);
			return;
		}

		getDeviceImages( rootFile);
		photoHandle.sendEmptyMessage(1);

	}



	private void getDeviceImages(File rootFile) {


		File file = null;
		// NVR hosts keep one subfolder per channel, so only the current channel's files are
		// listed.
		if (mDevice.isNvrHost) {
			file = new File(rootFile.getAbsolutePath() + "/" + mDevice.getiChannel());
		} else {
			file = new File(rootFile.getAbsolutePath() + "/");
		}

		if (!file.exists()) {
			return;
		}

		File[] files = file.listFiles();
		if (files != null && files.length > 0) {
			for (File imageFile : files) {

				// Extensions are matched case-insensitively, so both ".jpg" and ".JPG" are listed.
				if (!imageFile.isDirectory() && imageFile.isFile() && (imageFile.getName().toUpperCase().endsWith(".JPG")||imageFile.getName().toUpperCase().endsWith(".MP4"))) {
					LogHelper.v("getDeviceImages", "file.getTotalSpace() =" + imageFile.getTotalSpace());
						// recordings smaller than 25 KB are deleted instead of listed
						if (imageFile.getName().toUpperCase().endsWith(".MP4") && imageFile.length() < 25 * 1024) {
							imageFile.delete();
						} else {
							ImageInfo imageInfo = new ImageInfo();
							imageInfo.name = imageFile.getName();
							imageInfo.path = imageFile.getAbsolutePath();
							imageInfo.uri = "file://" + imageInfo.path;
							imageInfo.lastModifed = imageFile.lastModified();
							imageInfo.device = mDevice;
							if (imageInfo.path.toUpperCase().endsWith(".MP4")) {
								imageInfo.isRecodeImage = true;
							} else {
								imageInfo.isRecodeImage = false;
							}
							mImageInfos.add(imageInfo);

							String time = DateUtils.getStringTime(imageInfo.lastModifed, "yyyy-MM-dd  HH-mm-ss");
							// The first ten characters of "yyyy-MM-dd  HH-mm-ss" are "yyyy-MM-dd".
							// Because the fields are zero-padded, the TreeMap orders these day
							// keys by date.
							String dateKey = time.substring(0, 10);
							if (!mGroupImageMap.containsKey(dateKey)) {
								// chiledList is replaced for each new day, so afterwards it refers
								// to the last group that was created.
								chiledList = new ArrayList<ImageInfo>();
								chiledList.add(imageInfo);
								mGroupImageMap.put(dateKey, chiledList);
							} else {
								mGroupImageMap.get(dateKey).add(imageInfo);
							}
						}
				}
			}
		}


	}

	private TextView live_time_tv;
	private TextView rockbacktoLive_photo;
	private void initHorizontalScrollView(){
		myHorizontalScrollView = (MyHorizontalScrollView)findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView)findViewById(R.id.live_time_tv);

		// currenTime must be set here because the timeline callback below scrolls back to it.
		currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));

		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);

		timeUnit =  myHorizontalScrollView.view.getTimeUnit();
		// With no record data cached yet, the view's own date is written back to it and copied
		// into day, month and year. Otherwise a nonzero day restores an earlier playback date, and
		// 0 means none is selected.
		if (UIFuntionUtil.useUnCludeKeeperView()&&mNoteInfoData==null){
			myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay());
			myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView.getCurrentMonth());
			myHorizontalScrollView.setCurrentYear(myHorizontalScrollView.getCurrentYear());
			day = myHorizontalScrollView.getCurrentDay();
			month = myHorizontalScrollView.getCurrentMonth();
			year = myHorizontalScrollView.getCurrentYear();
			myHorizontalScrollView.invalidate();
			if(live_time_tv!=null){
				// getToadyStartTime() is in seconds. Multiplying by 1000L does the math in long,
				// because a value like 1,700,000,000 s times 1000 would overflow int.
				live_time_tv.setText(""+DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
			}
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000L);
		}else {
			if(day!=0){
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if(live_time_tv!=null){
					live_time_tv.setText(""+DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
				}
				setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000L);
			}

		}

		// The weak reference is dereferenced at once, so the manager receives the activity itself.
		getCountBack countBack = (getCountBack)new WeakReference(this).get();
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(countBack);
		ShouldClearBuffer mShouldClearBuffer = (ShouldClearBuffer)new WeakReference(this).get();
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(mShouldClearBuffer);


		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

			@Override
			public void SetPushNoteStatecallback(boolean isStart) {
			}

			@Override
			public void GetPushNoteStatecallback(BitMapTimeData mBitMapTimeData, boolean isStart) {

				if(myHorizontalScrollView==null||mBitMapTimeData==null)
					return;

				// Data for other devices is ignored.
				if(mBitMapTimeData.mDevUid.equals(mDevUID)){

					// unit 60: day timeline data; unit 152: month record data for the calendar
					if (mBitMapTimeData.unit == 60) {

						if(mBitMapTimeData.event ==2) {
							myHorizontalScrollView.setNoteInfoData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoData = mBitMapTimeData;
						}else if(mBitMapTimeData.event ==13) {
							myHorizontalScrollView.setNoteInfoAlarmData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoAlarmData = mBitMapTimeData;
						}
						else if(mBitMapTimeData.event ==0) {
							myHorizontalScrollView.setNoteInfoData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoData = mBitMapTimeData;
						}
						else if( (mBitMapTimeData.event&0xff)==0xff){
							myHorizontalScrollView.setNoteInfoData(mBitMapTimeData);
							MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoData = mBitMapTimeData;
						}

					}else if((mBitMapTimeData.unit&0xff)==152){

						LogHelper.d("  月记录：");
						MyActivityMix_LiveViewYLianIPCActivity.this.mNoteInfoMonth = mBitMapTimeData;
						// This callback may arrive off the UI thread, so view updates are posted
						// with runOnUiThread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if(ccalendar!=null)
									ccalendar.setBitMapTimeData(mNoteInfoMonth);
							}
						});
					}
					// In landscape the timeline is neither scrolled nor shown.
					if(isHorizontal)
						return;

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							// The view is scrolled back only while the user is not touching or
							// dragging the timeline.
							if(isSrollToCurrentTime &&myHorizontalScrollView!=null &&!myHorizontalScrollView.ishandleEvent&&!myHorizontalScrollView.onTouching){
								myHorizontalScrollView.scorllToTheTime(currenTime);
								if(rockbacktoLive_photo != null) {
									rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(myHorizontalScrollView.getToadyStartTime()+currenTime, UIFuntionUtil.getRealTimeZone(mDevice)));
								}
							}
							View view = findViewById(R.id.timelineView);
							if(view!=null)
								view.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		});

		rockbacktoLive_photo = (TextView)findViewById(R.id.rockbacktoLive_photo);

		playback_return_live_img = (ImageView)findViewById(R.id.playback_return_live_img);

		playback_type_img = (ImageView)findViewById(R.id.playback_type_img);
		if(playback_type_img!=null) {

			// The playback type filter appears only for P2P version 3 and up.
			if(mDevice.getP2pVersion() <3){
				playback_type_img.setVisibility(View.INVISIBLE);
			}else if(mDevice.getP2pVersion() > 2){
				playback_type_img.setVisibility(View.VISIBLE);
			}

			playback_type_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showRecordFilterDialo();
				}
			});
		}


		if(playback_return_live_img!=null){
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					backToLive();
				}
			});

		}
		date_select_pre_v =(ImageView)findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView)findViewById(R.id.date_select_next_v);
		date_select_pre_v_ll = (LinearLayout)findViewById(R.id.date_select_pre_v_ll);
		if(date_select_pre_v_ll!=null){
			date_select_pre_v_ll.setOnClickListener(this);
		}
		date_select_next_v_ll = (LinearLayout)findViewById(R.id.date_select_next_v_ll);
		if(date_select_next_v_ll!=null){
			date_select_next_v_ll.setOnClickListener(this);
		}

		playback_date_screen_img = (ImageView)findViewById(R.id.playback_date_screen_img);
		if(playback_date_screen_img!=null){
			playback_date_screen_img.setOnClickListener(this);
		}

		live_btn_dat_cloud_press_img = (ImageView)findViewById(R.id.live_btn_dat_cloud_press_img);
		if(live_btn_dat_cloud_press_img!=null){
			live_btn_dat_cloud_press_img.setOnClickListener(this);
			if(mDevice.getYunVisable()){
				live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
			}else{
				live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
			}
		}
		// Timeline data is requested only if none is cached. Cached data is reapplied to the view
		// below.
		if (mNoteInfoData == null) {
			getTimeLineBitmap();
		}

		if(mDevice.getP2pVersion() <3){
			// Devices below P2P version 3 always use type 0, and this must be set before
			// setCurrentShowEventType.
			bPlayType = 0;
		}

		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if (mNoteInfoData != null) {
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		}

		if (mNoteInfoAlarmData != null) {
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		}

		if(UIFuntionUtil.showTimeLineLogs()) {
			initTimeLineLogListView();
		}
		// Message 811 is posted 3 seconds after the timeline is set up.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}

	protected BitMapTimeData mNoteInfoData;
	protected BitMapTimeData mNoteInfoAlarmData;
	protected BitMapTimeData mNoteInfoMonth;

	private byte bPlayType;
	private TextView month_tv;
	private TextView day_tv;
	private ImageView playback_return_live_img ;

	private ImageView date_select_pre_v;
	private ImageView date_select_next_v;
	private LinearLayout date_select_pre_v_ll;
	private LinearLayout date_select_next_v_ll;

	private ImageView playback_type_img;
	private ImageView playback_date_screen_img;
	private ImageView live_btn_dat_cloud_press_img;
	RecordHelperMp4v2 recodeHelper;

	/**
	 * Leaving playback: the playback stream is stopped before the live stream starts. day is reset
	 * to 0 so a later setup does not restore the playback date.
	 */
	private void backToLive(){
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		day = 0;
		StopAudio();
		StopTalk();
		StartisIFrame = false;
		// An active recording is saved before the stream is switched.
		if(recodeHelper.isSavingVideo()){
			saveVideo();
		}
		preferisLiving = true;
		// Marks that no I-frame has been received yet for the new live stream.
		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
				(BaseActivity) new WeakReference(MyActivityMix_LiveViewYLianIPCActivity.this).get());
		preferisLiving = true;

		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		// Drops buffered playback audio so it is not played over live.
		if(AudioBuffer!=null)
			AudioBuffer.ClearAll();
		// Low-power Keeper-plus devices skip the timeline reset and the new data request.
		if((mDevice.isLowPowerDevice&&UIFuntionUtil.isKeeperplus()))
			return;

		if(myHorizontalScrollView!=null) {
			myHorizontalScrollView.rockBackToCurrentTime();
			currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));
		}
		getTimeLineBitmap();
	}



	/**
	 * Has an effect only in Keeper-plus mode and when both date labels exist. The date is read in
	 * the device's time zone.
	 */
	public void setKeeperPlayBackTime(long currentTimeShow){
		if(month_tv!=null&&day_tv!=null&&UIFuntionUtil.isKeeperplus()){
			Calendar m_calendar = Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
			m_calendar.setTimeInMillis(currentTimeShow);
			// Calendar.MONTH is zero-based, so January is 0 and is shown as 1.
			int month = m_calendar.get(Calendar.MONTH) + 1;
			int day = m_calendar.get(Calendar.DAY_OF_MONTH);
			month_tv.setText(""+month);
			day_tv.setText(""+day);
		}
	}

	public static final String getLogInfo(String msg)
	{
		StackTraceElement[] arr = new Exception().getStackTrace();
		// Index 0 is this method and 1 is its caller, so 2 reports the caller's caller. A stack
		// shallower than three frames throws ArrayIndexOutOfBoundsException.
		StackTraceElement for_location= arr[2];
		final String logInfo = String.format("com.wise.telravio7"+"  File:%s, Function:%s, Line:%d, ThreadId:%d, %s", for_location.getFileName(),for_location.getMethodName(),  for_location.getLineNumber(), Thread.currentThread().getId() , msg);
		return logInfo;
	}



	/**
	 * 0 means no playback day is selected.
	 */
	int day;
	int month;
	int year;
	private int timeUnit;
	private boolean isSrollToCurrentTime;
	private boolean preferisLiving;
	private int streamType;
	private CustomBuffer AudioBuffer;
	private int currenTime;
}
