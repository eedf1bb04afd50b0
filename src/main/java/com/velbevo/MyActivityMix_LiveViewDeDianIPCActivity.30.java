package com.velbevo;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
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
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer, PTZCtlView.TouchMoveListener ,PTZCtlView.OnSizeChangeListener, View.OnTouchListener
		,AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface
		{
	
	private Handler mHandler;
	private Handler handler;


	private LiveFunctionAdapter mLiveFunctionAdapter;
	private List<LiveFunction> mLiveFunctionList;

	private Object resetHardDecoding;
	private boolean preferisLiving;
    private long mDeDianStartTime;
    private long mDeDianEndTime;

	private String mDevUID;
	private DeviceInfo mDevice;
	private int streamType;
	private CustomBuffer AudioBuffer;
	RecordHelperMp4v2 recodeHelper;
	boolean StartisIFrame;
	int day;
	int month;
	int year;
	private boolean isShowPlayBackPanel;


    private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView)findViewById(R.id.live_time_tv);
		rockbacktoLive_photo = (TextView)findViewById(R.id.rockbacktoLive_photo);
		rockbacktoLive_photo.setBackgroundColor(this.getResources().getColor(R.color.transparent));
		playback_return_live_img = (ImageView)findViewById(R.id.playback_return_live_img);
		playback_type_img = (ImageView)findViewById(R.id.playback_type_img);
		date_select_pre_v = (ImageView)findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView)findViewById(R.id.date_select_next_v);
		date_select_pre_v_ll = (LinearLayout) findViewById(R.id.date_select_pre_v_ll);
		date_select_next_v_ll = (LinearLayout) findViewById(R.id.date_select_next_v_ll);

		if(playback_type_img != null)
		{
			// A device with P2P version below 3 hides the playback-type selector; 3 and above
			// shows it.
			if(mDevice.getP2pVersion()<3){
				playback_type_img.setVisibility(View.INVISIBLE);
			}else{
				if(mDevice.getP2pVersion()>2){
					playback_type_img.setVisibility(View.VISIBLE);
				}
			}
			
		// Everything from here to the playback_type_img click listener runs only when
		// playback_type_img exists, so a layout without that view also skips the timeline,
		// callbacks and first bitmap request.
		currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));
		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit = myHorizontalScrollView.view.getTimeUnit();
        // With no day bitmap loaded yet, the scroll view's own day is copied back into day, month
        // and year; otherwise a non-zero day restores the date kept from an earlier pass.
        if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData == null) {
            myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay());
            myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView.getCurrentMonth());
            myHorizontalScrollView.setCurrentYear(myHorizontalScrollView.getCurrentYear());
            day = myHorizontalScrollView.getCurrentDay();
            month = myHorizontalScrollView.getCurrentMonth();
            year = myHorizontalScrollView.getCurrentYear();
			myHorizontalScrollView.invalidate();
			if(live_time_tv != null)
				live_time_tv.setText(DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000l)+"");
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000l);
        } else if (day != 0) {
            myHorizontalScrollView.setCurrentDay(day);
            myHorizontalScrollView.setCurrentMonth(month);
            myHorizontalScrollView.setCurrentYear(year);
            myHorizontalScrollView.invalidate();
            if(live_time_tv != null)
                live_time_tv.setText(DateUtils.getLocalTime(myHorizontalScrollView.getToadyStartTime()*1000l)+"");
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime()*1000l);
        }

		// The WeakReference is dereferenced at once, so the manager ends up holding a strong
		// reference to this activity.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(//
				new WeakReference<getCountBack> //
				(this).get()); 
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(//
				new WeakReference<ShouldClearBuffer> //
				(this).get());
		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

			@Override
			public void SetPushNoteStatecallback(boolean doSaved) {

			}
			@Override
			public void GetPushNoteStatecallback(final BitMapTimeData data,boolean isAwayCurrentTime) {
				if(myHorizontalScrollView != null)
					if(data != null && data.mDevUid.equals(mDevUID))
					{
						// A unit of 60 carries a day bitmap: event 2, 0 and 255 feed the normal
						// record track, event 13 the alarm track.
						if(data.unit==60){
							if(data.event == 2)
							{
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}
							else if(data.event == 13)
							{
								myHorizontalScrollView.setNoteInfoAlarmData(data);
								mNoteInfoAlarmData = data;
							}else if(data.event == 0)
		        			{
		        				myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
		        			}else if((data.event & 0xff) == 255){
		        				myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
		        			}
						}else if((data.unit & 0xff) == 152){
							//月回放
							LogHelper.d("  月记录：");
							// The month data is kept in a field so the calendar can be filled on
							// the UI thread after this callback returns.
							mNoteInfoMonth = data;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (ccalendar != null) {
										ccalendar.setBitMapTimeData(mNoteInfoMonth);
									}
								}
							});
						}

						// In landscape the timeline is not scrolled back to the current time.
						if(isHorizontal == false)//如果当前为横屏不判断
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The timeline only jumps to currenTime when the user is neither
								// touching nor dragging it, so a bitmap arriving mid-gesture does
								// not yank the view.
								if(isSrollToCurrentTime && myHorizontalScrollView != null && myHorizontalScrollView.ishandleEvent==false&&myHorizontalScrollView.onTouching == false){
									myHorizontalScrollView.scorllToTheTime(currenTime);
									if(rockbacktoLive_photo != null){
										// The label time is the day start in seconds plus
										// currenTime as a seconds offset into the day.
										rockbacktoLive_photo.setText(DateUtils.getLocalTime_AllNODate(myHorizontalScrollView.getToadyStartTime()+currenTime)+"");
									}
								}
								View timelineView = findViewById(R.id.timelineView);
								if(timelineView != null)
									timelineView.setVisibility(View.VISIBLE);
							}
						});
					}
			}
		}); 

		playback_type_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showRecordFilterDialo();
			}
		});
		}
		if(playback_return_live_img != null)
		{
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (UIFuntionUtil.isOnlyDeDian()){
						// With only the DeDian build, the day's event logs for mDeDianStartTime to
						// mDeDianEndTime are requested before returning to live.
						getStartTimeAndEndTime(null,true);
                        getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
					}
					backToLive();
				}
			});
		}
		if(date_select_pre_v_ll != null){
			date_select_pre_v_ll.setOnClickListener(this);
		}
		if(date_select_next_v_ll != null){
			date_select_next_v_ll.setOnClickListener(this);
		}

		playback_date_screen_img = (ImageView)findViewById(R.id.playback_date_screen_img);
		if(playback_date_screen_img != null){
			playback_date_screen_img.setOnClickListener(this);
		}

		live_btn_dat_cloud_press_img = (ImageView)findViewById(R.id.live_btn_dat_cloud_press_img);
		if(live_btn_dat_cloud_press_img != null){
			live_btn_dat_cloud_press_img.setOnClickListener(this);
			if (mDevice.getYunVisable()){
				live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
			}else {
				live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
			}
		}

		// A bitmap is requested only if none is cached; a cached one is reapplied below after the
		// event type is set.
		if(mNoteInfoData == null){
			getTimeLineBitmap();
		} 
		// Devices below P2P version 3 support only event type 0, so any filter chosen earlier is
		// reset.
		if(mDevice.getP2pVersion()<3){
			bPlayType=(byte) 0;
		}
		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if(mNoteInfoData != null){
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		}
		if(mNoteInfoAlarmData != null){
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		}

		if(MyActivityMix_UbiaApplication.ISVRHARDDECODE){
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The lock on resetHardDecoding keeps release and re-init of the hardware
					// decoder from overlapping another reset.
					synchronized (resetHardDecoding) {
						releaseHardDecode();
						initMediaDecode();
					}
				}
			}).start();
		}

		// Message 811 is delivered to mHandler three seconds after setup.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}



	private void backToLive() {
		// The live or playback stream is stopped before restarting so the old stream's frames do
		// not mix with the new one.
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		// Clearing day makes the next timeline setup take the current date instead of the playback
		// date.
		day = 0;
		StopAudio();
		StopTalk();
		// StartisIFrame and isHaveIframe are cleared so decoding waits for a fresh key frame from
		// the new live stream.
		StartisIFrame = false;
		// A recording in progress is saved before the stream switches.
		if(recodeHelper.isSavingVideo())
			saveVideo();
		preferisLiving = true;

		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,streamType,
				(BaseActivity)(new WeakReference<BaseActivity>(
						MyActivityMix_LiveViewDeDianIPCActivity.this).get()));
		preferisLiving = true;
		// The frame count callback is detached after returning to live.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);

		// Buffered playback audio is dropped so it is not played over live audio.
		if (AudioBuffer != null) {
			AudioBuffer.ClearAll();
		}
		if (myHorizontalScrollView != null) {
			myHorizontalScrollView.rockBackToCurrentTime();
			currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));
		}
		getTimeLineBitmap();
	}

	protected BitMapTimeData mNoteInfoData;
	protected BitMapTimeData mNoteInfoAlarmData;
	protected BitMapTimeData mNoteInfoMonth;

	private int currenTime;
	private int timeUnit;
	private byte bPlayType;
	private boolean onActivityRuning;
	private boolean isSrollToCurrentTime;
	MyHorizontalScrollView myHorizontalScrollView;
	private TextView live_time_tv;

	private CCalendar ccalendar;

	private TextView rockbacktoLive_photo;
	private ImageView playback_return_live_img;
	private ImageView playback_type_img;
	private LinearLayout date_select_pre_v_ll;
	private LinearLayout date_select_next_v_ll;
	private ImageView date_select_pre_v;
	private ImageView date_select_next_v;

	private ImageView playback_date_screen_img;
	private ImageView live_btn_dat_cloud_press_img;
	//keeper 回播时间
	private TextView day_tv;
	private TextView month_tv;

	private boolean isHorizontal;


	/**
	 * Only the Keeper Plus build with both labels present shows the month and day; month is 1 to
	 * 12 because Calendar.MONTH counts from 0.
	 */
	public void setKeeperPlayBackTime(long time) {
		if (month_tv != null && day_tv != null && UIFuntionUtil.isKeeperplus() ) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			month_tv.setText(month+"");
			day_tv.setText(day+"");
		}

	}


	private void getTimeLineBitmap() {

		Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
        // A year below 10 means the scroll view holds no real date yet, so it is reset to the
        // current time first.
        if (myHorizontalScrollView != null && myHorizontalScrollView.getCurrentYear() < 10) {
            myHorizontalScrollView.rockBackToCurrentTime();
        }
		int startTime = 0;
		int endTime = 0;
		if (myHorizontalScrollView == null) {
			// Without a scroll view the range is today in the device's time zone; 24 * 60 * 60 =
			// 86400 seconds, one day.
			startTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
			endTime = startTime + 24 * 60 * 60;
		}else {
			startTime = myHorizontalScrollView.getToadyStartTime();
			endTime = myHorizontalScrollView.getToadyEndTime();
		}
		if(live_time_tv != null)
			live_time_tv.setText(DateUtils.getLocalTime(endTime*1000l)+"");
		setKeeperPlayBackTime(endTime*1000l);
		final int finalStartTime = startTime;
		final int finalEndTime = endTime;
		// The bitmap request is delayed 500 ms and then sent off the UI thread.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Version 3 and above gets the chosen event type; older devices always
							// get type 0.
							if (mDevice.getP2pVersion()>2) {
								CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,finalStartTime,finalEndTime,bPlayType);
							}
							else {
								CPPPPIPCChannelManagement.getInstance().userIPCRecordBitmap(mDevice.UID,finalStartTime,finalEndTime,(byte)0);
							}

							// Low-power devices start audio once the request is sent, but only
							// while the activity is running.
							if(mDevice.isLowPowerDevice){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(onActivityRuning){
											StartAudio();
											if (UIFuntionUtil.isKeeperplus()) {
												LiveFunction liveFunction = null;
												// The sound item sits at index 2 when the playback
												// panel is shown and at index 0 otherwise.
												if (isShowPlayBackPanel){
													liveFunction = mLiveFunctionList.get(2);
												}else {
													liveFunction = mLiveFunctionList.get(0);
												}

												if (liveFunction.voiceFunction) {
													liveFunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
													liveFunction.isOpenVoice = true;
													mLiveFunctionAdapter.notifyDataSetChanged();
												}
											}

										}
									}
								});
							}
						}catch (Exception e){

						}
					}
				}).start();
			}
		}, 500);
	}

}
