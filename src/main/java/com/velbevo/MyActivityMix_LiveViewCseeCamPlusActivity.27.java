package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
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
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ThreadUtil;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.CCalendar;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, CallbackTimeSecListener,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemLongClickListener,
		ViewPager.OnPageChangeListener {

	MyHorizontalScrollView myHorizontalScrollView;


	private ImageView playback_type_img;


	private int currenTime;
	private int timeUnit;
	private TextView live_time_tv;
	private boolean isHorizontal;



	private ImageView playback_return_live_img;
	private TextView rockbacktoLive_photo;
	protected BitMapTimeData mNoteInfoData;
	protected BitMapTimeData mNoteInfoMonth;





	private ImageView date_select_pre_v;
	private ImageView date_select_next_v;

	private LinearLayout date_select_pre_v_ll;
	private LinearLayout date_select_next_v_ll;
	private CCalendar ccalendar;
	private ImageView playback_date_screen_img;

	private MyProgressBar mProgressBar;
	private TextView month_tv;
	private TextView day_tv;
	private boolean isShowPlayBackPanel;
	private ImageView live_btn_dat_cloud_press_img;
	private byte bPlayType;


	int year;
	int day;
	int month;
	RecordHelperMp4v2 recodeHelper;


	private boolean preferisLiving;



	private boolean isSrollToCurrentTime;
	private Handler handler;
	private Handler mHandler;
	private boolean isChangeingDate;
	protected BitMapTimeData mNoteInfoAlarmData;
	private int recPlayBackTimeUTC;

	boolean StartisIFrame;
	private int streamType;
	private int bReqSerial;
	private DeviceInfo mDevice;
	private String mDevUID;
	private CustomBuffer AudioBuffer;
	private boolean IsmVoiceGotoDev;


	/**
	 * This method sets up the timeline and playback controls. When keeper view is used and no
	 * bitmap data is loaded, it takes today's date from the scroll view. Otherwise it restores a
	 * previously chosen day; day == 0 means no day is chosen.
	 */
	private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView) findViewById(R.id.live_time_tv);
		currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));

		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit = myHorizontalScrollView.view.getTimeUnit();
		if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData == null) {
			myHorizontalScrollView.setCurrentDay(myHorizontalScrollView
					.getCurrentDay());
			myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView
					.getCurrentMonth());
			myHorizontalScrollView.setCurrentYear(myHorizontalScrollView
					.getCurrentYear());
			day = myHorizontalScrollView.getCurrentDay();
			month = myHorizontalScrollView.getCurrentMonth();
			year = myHorizontalScrollView.getCurrentYear();

			myHorizontalScrollView.invalidate();
			if (live_time_tv != null)
				live_time_tv.setText(""
						+ DateUtils.getLocalTime(myHorizontalScrollView
								.getToadyStartTime() * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));

			// The value is in seconds, so it is multiplied by 1000L to get milliseconds; the long
			// literal keeps the product from overflowing int.
			setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
		} else {
			if (day != 0) {
				myHorizontalScrollView.setCurrentDay(day);
				myHorizontalScrollView.setCurrentMonth(month);
				myHorizontalScrollView.setCurrentYear(year);
				myHorizontalScrollView.invalidate();
				if (live_time_tv != null)
					live_time_tv.setText(""
							+ DateUtils.getLocalTime(myHorizontalScrollView
									.getToadyStartTime() * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
				setKeeperPlayBackTime(myHorizontalScrollView
						.getToadyStartTime() * 1000L);
			}
		}
		// get() is called at once, so the registration holds a strong reference to this activity,
		// not a weak one.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(this).get());
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(
				new WeakReference<ShouldClearBuffer>(this).get());
		myHorizontalScrollView
				.setRollBackToCurrentTimeCallbackInterface(this);

		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(
				new GetTimelineBitMapbackInterface() {

					@Override
					public void GetPushNoteStatecallback(BitMapTimeData noteInfo,
							boolean isChange) {
						if (myHorizontalScrollView != null && noteInfo != null
								&& noteInfo.mDevUid.equals(mDevUID)) {
							// A unit of 60 carries per-minute day data, routed by event: 2, 0 and
							// 255 fill the normal record layer, and 13 fills the alarm layer. A
							// unit of 152, compared as an unsigned byte, carries month data for
							// the calendar.
							if (noteInfo.unit == 60) {
								if (noteInfo.event == 2) {
									myHorizontalScrollView
											.setNoteInfoData(noteInfo);
									mNoteInfoData = noteInfo;
									
								} else if (noteInfo.event == 13) {
									myHorizontalScrollView
											.setNoteInfoAlarmData(noteInfo);
									mNoteInfoAlarmData = noteInfo;
								} else if (noteInfo.event == 0) {
									myHorizontalScrollView
											.setNoteInfoData(noteInfo);
									mNoteInfoData = noteInfo;
									
								} else if ((noteInfo.event & 0xff) == 255) {
									myHorizontalScrollView
											.setNoteInfoData(noteInfo);
									mNoteInfoData = noteInfo;
								}
							} else if ((noteInfo.unit & 0xff) == 152) {
								LogHelper.d("  月记录："); 
								mNoteInfoMonth = noteInfo;
								// The callback can arrive off the UI thread, so the calendar is
								// updated through runOnUiThread.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if(ccalendar!=null){
											ccalendar.setBitMapTimeData(mNoteInfoMonth);
										}
									}
								});
							}
							if (!isHorizontal) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// The timeline auto-follows currenTime only while in
										// follow mode and the user is neither dragging nor
										// handling an event on it.
										if (isSrollToCurrentTime
												&& myHorizontalScrollView != null
												&& !myHorizontalScrollView.ishandleEvent
												&& !myHorizontalScrollView.onTouching) {
											myHorizontalScrollView
													.scorllToTheTime(currenTime);
											if (rockbacktoLive_photo != null) {
												rockbacktoLive_photo
														.setText(""
																+ DateUtils
																		.getLocalTime_AllNODate(
																				(myHorizontalScrollView
																						.getToadyStartTime() + currenTime),UIFuntionUtil.getRealTimeZone(mDevice)));
											}
										}
										View line=findViewById(R.id.timelineView);
										if(line!=null)
						            		line.setVisibility(View.VISIBLE);
									}
								});

							}

						}
					}

					@Override
					public void SetPushNoteStatecallback(boolean isChange) {
					}
				});

		rockbacktoLive_photo = (TextView) findViewById(R.id.rockbacktoLive_photo);
		rockbacktoLive_photo.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		playback_return_live_img = (ImageView) findViewById(R.id.playback_return_live_img);
		playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
		if (playback_type_img != null) {
			// Record type filtering is only offered on P2P version 3 and above, which matches the
			// forced bPlayType = 0 below.
			if (mDevice.getP2pVersion()<3) {
				playback_type_img.setVisibility(View.INVISIBLE);
			} else if (mDevice.getP2pVersion()>2) {
				playback_type_img.setVisibility(View.VISIBLE);
			}
			playback_type_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					showRecordFilterDialo();
				}
			});
		}

		if (playback_return_live_img != null) {
			playback_return_live_img
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							isShowPlayBackPanel = false;
							backToLive();

						}
					});
		}

		date_select_pre_v = (ImageView) findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView) findViewById(R.id.date_select_next_v);

		date_select_pre_v_ll = (LinearLayout) findViewById(R.id.date_select_pre_v_ll);
		date_select_next_v_ll = (LinearLayout) findViewById(R.id.date_select_next_v_ll);
		if (date_select_pre_v_ll != null) {
			date_select_pre_v_ll.setOnClickListener(this);
		}
		if (date_select_next_v_ll != null) {
			date_select_next_v_ll.setOnClickListener(this);
		}

		playback_date_screen_img = (ImageView) findViewById(R.id.playback_date_screen_img);
		if (playback_date_screen_img != null) {
			playback_date_screen_img.setOnClickListener(this);
		}
		live_btn_dat_cloud_press_img = (ImageView) findViewById(R.id.live_btn_dat_cloud_press_img);
		if (live_btn_dat_cloud_press_img != null) {
			live_btn_dat_cloud_press_img.setOnClickListener(this);
			if (mDevice.getYunVisable()) {
				live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
			} else {
				live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
			}
		}
		// Bitmap data is fetched only when none is cached; a cached copy is pushed straight to the
		// view instead.
		if (mNoteInfoData == null) {
			getTimeLineBitmap();
		}
		if (mDevice.getP2pVersion()<3) {
			bPlayType = 0;
		}
		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if (mNoteInfoData != null)
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		if (mNoteInfoAlarmData != null)
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		// The handler receives message 811 after 3 seconds.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}
	/**
	 * This builds a log prefix from the caller's stack frame. Index 2 skips this method and its
	 * direct caller, so it must be called one level below the code to report.
	 */
	public static final String getLogInfo(String msg){
	 // index 2 is the caller of the method that asks for the log info
	 StackTraceElement caller = new Exception().getStackTrace()[2];
	 String fileName = caller.getFileName();
	 String funcName = caller.getMethodName();
	 int lineNum = caller.getLineNumber();
	 long threadId = Thread.currentThread().getId();
	 return String.format("com.wise.telravio7  File:%s, Function:%s, Line:%d, ThreadId:%d, %s", 
	         fileName, funcName, lineNum, threadId, msg);
	}
	/**
	 * This method leaves playback and returns to live view. The playback stream is stopped before
	 * live view starts again. day = 0 makes a later setup use today. A recording in progress is
	 * saved before the stream changes.
	 */
	private void backToLive() {

		LogHelper.d(""+getLogInfo("  backToLive  ")); 
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		day = 0;
		StopAudio();
		StopTalk();
		StartisIFrame = false;
		if (recodeHelper.isSavingVideo()) {
			saveVideo();
		}
		preferisLiving = true;
		mDevice.isHaveIframe = false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID,
				streamType, new WeakReference<MyActivityMix_LiveViewCseeCamPlusActivity>(this).get());

		channelSel(streamType);
		// The count callback is removed while live; it is registered again when a timeline seek
		// happens.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		if (AudioBuffer != null) {
			AudioBuffer.ClearAll();
		}
		if (myHorizontalScrollView != null) {
			myHorizontalScrollView.rockBackToCurrentTime();
			currenTime = myHorizontalScrollView.scorllToCurrentTime(UIFuntionUtil.getRealTimeZone(mDevice));
			
		}
		getTimeLineBitmap();

	}

	/**
	 * The month and day labels are shown only on keeper-plus builds. Calendar.MONTH is zero-based,
	 * so 1 is added.
	 */
	public void setKeeperPlayBackTime(long time) {
		if (month_tv != null && day_tv != null&& UIFuntionUtil.isKeeperplus()) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			month_tv.setText("" + month);
			day_tv.setText("" + day);
		}
	}

	/**
	 * 获取打点图
	 */
	private void getTimeLineBitmap() {
		// This result is not kept; the day bounds come from DateUtils or the timeline instead.
		Calendar.getInstance(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
		// 求时间字符串和时间戳
		int toadyStartTime = 0;
		int toadyEndTime = 0;
		// A year below 10 means the timeline has no real date set yet, so it is moved back to the
		// current time before the day bounds are read.
		if (myHorizontalScrollView != null
				&& myHorizontalScrollView.getCurrentYear() < 10) {
			myHorizontalScrollView.rockBackToCurrentTime();
		}
		// Without a timeline view, the bounds fall back to the device's local day: toadyEndTime is
		// the start plus 86400 seconds.
		if (myHorizontalScrollView == null) {
			toadyStartTime = DateUtils.getTodayStartTime(UIFuntionUtil.getRealTimeZone(mDevice));
			toadyEndTime = toadyStartTime + 24 * 60 * 60;
		} else {
			toadyStartTime = myHorizontalScrollView.getToadyStartTime();
			toadyEndTime = myHorizontalScrollView.getToadyEndTime();
		}
		if (live_time_tv != null)
			live_time_tv.setText(""
					+ DateUtils.getLocalTime(toadyEndTime * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
		setKeeperPlayBackTime(toadyEndTime * 1000L);
		final int startTime = toadyStartTime;
		final int endTime = toadyEndTime;
		// The record bitmap request is delayed by 500 ms and then run off the UI thread;
		// exceptions from the request are dropped, so a failed request only leaves the timeline
		// unmarked.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				ThreadUtil.INST.excute(new Runnable() {

					@Override
					public void run() {
						try {
							// Devices with P2P version 3 or higher accept a filter for the event
							// type; older ones are always asked with type 0.
							if (mDevice.getP2pVersion()>2) {
								CPPPPIPCChannelManagement.getInstance()
									.userIPCRecordBitmap(mDevice.UID,
											(int) startTime, (int) endTime,
											bPlayType);


							} else {
								CPPPPIPCChannelManagement.getInstance()
								.userIPCRecordBitmap(mDevice.UID,
										(int) startTime, (int) endTime,
										(byte)0);
							}
						
						} catch (Exception e) {
						}
					}
				});
			}
		}, 500);

	}

	@Override
	public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
		// Timestamps below 1000000000 are treated as not a real playback position and ignored;
		// 1000000000 seconds after the Unix epoch falls in 2001, so any smaller value cannot be a
		// recording time from the timeline.
		if (playBackTimeUTC < 1000000000) {
			return;
		}
		preferisLiving = false;
		recPlayBackTimeUTC = 0;

		StartAudio();
		CPPPPIPCChannelManagement.getInstance().cameraClearBuf(mDevUID);
		 // The buffer is cleared before the seek so frames from the old position are not shown
		 // after the jump; bReqSerial is incremented on every seek so each request carries a new
		 // serial number.
		 CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(
				 mDevUID, playBackTimeUTC,0, bReqSerial++,bPlayType);


		if (AudioBuffer != null) {
			AudioBuffer.ClearAll();
		}

		if (IsmVoiceGotoDev) {
			StopTalk();
		}

		// Scrolling is delayed by 100 ms and skipped while the user is touching the timeline, so a
		// drag in progress is not overridden by the seek position.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (myHorizontalScrollView != null
						&& !myHorizontalScrollView.onTouching) {
					// The timeline scrolls by seconds from the start of the shown day, so the UTC
					// playback time is turned into an offset; a day start of 1700000000 and a
					// playback time of 1700003600 give 3600.
					final int time = playBackTimeUTC
							- myHorizontalScrollView.getToadyStartTime();
					CPPPPIPCChannelManagement.getInstance().setgetCountBack(
							new WeakReference<getCountBack>(
									MyActivityMix_LiveViewCseeCamPlusActivity.this)
									.get());
					myHorizontalScrollView.scorllToTheTime(time);
					if (rockbacktoLive_photo != null) {
						rockbacktoLive_photo
								.setText(""
										+ DateUtils
												.getLocalTime_AllNODate(
														playBackTimeUTC,UIFuntionUtil.getRealTimeZone(mDevice)));
					}

				}else{
					LogHelper.e("error", "设备正在操作！！！！！！！！！！");
				}
			}
		}, 100);

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (rockbacktoLive_photo != null) {
					rockbacktoLive_photo.setText(""
							+ DateUtils.getLocalTime_AllNODate(playBackTimeUTC,UIFuntionUtil.getRealTimeZone(mDevice)));
					rockbacktoLive_photo.setVisibility(View.VISIBLE);
				}
				if (mProgressBar != null)
					mProgressBar.show();
				isChangeingDate = false;
				isSrollToCurrentTime = false;
			}
		});
		// The stream must deliver a new I-frame after a seek before decoded output can be trusted,
		// so the flag is reset last.
		StartisIFrame = false;

	}

	private void setPausePlay() {
		CPPPPIPCChannelManagement.getInstance().PauseBitMapPlayPlayBack(mDevUID,bPlayType);

	}

}
