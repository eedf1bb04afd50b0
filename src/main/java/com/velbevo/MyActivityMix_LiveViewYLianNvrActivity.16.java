package com.velbevo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.util.Calendar;
import java.util.List;
import kankan.wheel.widget.timewheeltools.ScreenInfo;
import kankan.wheel.widget.timewheeltools.WheelMain;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, View.OnClickListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,getCountBack,
		ShouldClearBuffer,RetrofitRxjavaLogsInterface,PTZCtlView.TouchMoveListener{

	private String mDevUID;
	private DeviceInfo mDevice;
	private int mNvrChannel;
	private boolean isHorizontal = false;
	private int size;
	private CustomBuffer AudioBuffer = null;
	private int streamType = 2;
	private TextView live_time_tv;
	private DeviceInfo mMainDevice;
	private boolean isSrollToCurrentTime;
	private boolean isChangeingDate;
	private int timeUnit;
	private ImageView date_select_pre_v;
	private ImageView date_select_next_v;
	private TextView rockbacktoLive_photo;
	private LinearLayout date_select_pre_v_ll;
	private LinearLayout date_select_next_v_ll;
	

	private int bPlayType;
	private long mDeDianStartTime;
	private long mDeDianEndTime;
	MyHorizontalScrollView myHorizontalScrollView;
	private ImageView playback_return_live_img;
	private ImageView playback_date_screen_img;
	private MyProgressBar mProgressBar;
	protected BitMapTimeData mNoteInfoData;
	protected BitMapTimeData mNoteInfoAlarmData;
	View popupView;


	
	private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		// Without the timeline view none of the controls below are wired up.
		if(myHorizontalScrollView==null)return;
		// The position returned here is kept in currenTime and reused by the bitmap callback when
		// it scrolls after a date change.
		currenTime = myHorizontalScrollView.scorllToCurrentTime(DateUtils.getCurrentTimeZone());
		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit =  myHorizontalScrollView.view.getTimeUnit();
		CPPPPChannelManagement.getInstance().setgetCountBack(this);
		CPPPPChannelManagement.getInstance().setShouldClearBufferBack(this);
		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
	
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {

			@Override
			public void GetPushNoteStatecallback(BitMapTimeData data,final boolean isHaveLogs) {
				if(myHorizontalScrollView!=null){
				if((data!=null)&&(data.mDevUid.equals(mDevUID))){
							
							// related event types share one track on the timeline
							if ((data.event == 2)
									|| (data.event) == 4) {
								data.event = 2;
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}else 
								if((data.event == 13)
									||(data.event == 1)
								){
								data.event = 13;
								myHorizontalScrollView.setNoteInfoAlarmData(data);
								mNoteInfoAlarmData = data;
							}else if((data.event == 0)){
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}else if((data.event&0x00FF) == 255){
								myHorizontalScrollView.setNoteInfoData(data);
								mNoteInfoData = data;
							}
							
							LogHelper.v("", "事件bitmap返回！！");			
							// The timeline is refreshed only in portrait. In landscape the data is
							// still stored in the two fields above.
							if(!isHorizontal){
								
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
											if(isSrollToCurrentTime)
											    myHorizontalScrollView.scorllToTheTime(currenTime);
										findViewById(R.id.timelineView).setVisibility(View.VISIBLE);
										// Both stored tracks are applied again, because each
										// callback carries only one event type and would otherwise
										// leave the other track stale.
										myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
										myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
									}
								});
							}
							
						}
	
				}
				
			}

			@Override
			public void SetPushNoteStatecallback(boolean bfalg) {
				
			}
		});
		
		rockbacktoLive_photo = (TextView) findViewById(R.id.rockbacktoLive_photo);
		playback_return_live_img = (ImageView) findViewById(R.id.playback_return_live_img);
		if(playback_return_live_img!=null){
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The current stream and talk are stopped before the channel is switched and
					// live streaming restarts, so two streams never run at once on this channel.
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					StopAllSpeak();
					CPPPPChannelManagement.getInstance().setPlayInterface(MyActivityMix_LiveViewYLianNvrActivity.this);
					mDevice.isHaveIframe=false;
					if((mDevice == null) && !StringUtils.isEmpty(mDevUID)){
						DeviceInfo MainDevice = MainCameraFragment.getexistDevice( mDevUID);
						if (MainDevice != null) {
							List<DeviceInfo> deviceList = MainDevice.getNvrList();
							mMainDevice = MainCameraFragment.getexistDevice(mDevUID);
							if ((deviceList != null)&&(deviceList.size() > 0)) {
								for (int i = 0; i < deviceList.size(); i++) {
									if (deviceList.get(i).getiChannel() == mNvrChannel) {
										mDevice = deviceList.get(i);
										mDevice.setiChannel(mNvrChannel);
										break;
									}
								}
							}
						}
					}
						// The NVR is pointed at mNvrChannel before the live stream starts. The
						// start call depends on that channel selection.
						CPPPPChannelManagement.getInstance().setConversionNvrChannel(mDevUID,0, mNvrChannel, 2, 0, 0);
						CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, streamType, mNvrChannel);
						mProgressBar.show();
						// The count callback registered in initHorizontalScrollView is dropped
						// once playback returns to live.
						CPPPPChannelManagement.getInstance().setgetCountBack(null);
						// Buffered audio from playback is discarded so it is not played over the
						// live stream.
						if(AudioBuffer!=null)AudioBuffer.ClearAll();
							//重新开启邊看邊回看的timeLineView
							if(myHorizontalScrollView!=null){
								myHorizontalScrollView.rockBackToCurrentTime();
								myHorizontalScrollView.scorllToCurrentTime(DateUtils.getCurrentTimeZone());
							}	
						// This is reset so the live stream waits for a fresh I-frame.
						StartisIFrame = false;		
						LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
						getTimeLineBitmap();
						if(UIFuntionUtil.isOnlyDeDian()){
							getStartTimeAndEndTime(null,true);
							getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
						}
						
					
				}
			});
		}
		
		date_select_pre_v = (ImageView) findViewById(R.id.date_select_pre_v);
		date_select_next_v = (ImageView) findViewById(R.id.date_select_next_v);
		date_select_pre_v_ll = (LinearLayout) findViewById(R.id.date_select_pre_v_ll);
		date_select_next_v_ll = (LinearLayout) findViewById(R.id.date_select_next_v_ll);
		if(date_select_pre_v_ll!=null){
			date_select_pre_v_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isChangeingDate = true;
					// Both flags are raised before the new day's data is requested. The bitmap
					// callback reads isSrollToCurrentTime.
					isSrollToCurrentTime=true;
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					StopAllSpeak();
					if(myHorizontalScrollView!=null){
						myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay()-1);
						// If the year reads below 10 after stepping back a day, the timeline is
						// rolled back to the current time.
						if(myHorizontalScrollView.getCurrentYear()<10){
							myHorizontalScrollView.rockBackToCurrentTime();
						}
					}
					LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
					getTimeLineBitmap();
					if(UIFuntionUtil.isOnlyDeDian()){
						 mDeDianStartTime =  myHorizontalScrollView.getToadyStartTime();
						 // The day window is measured in seconds: start plus 86400 is exactly 24
						 // hours later, for example 1700000000 to 1700086400.
						 mDeDianEndTime = myHorizontalScrollView.getToadyStartTime()+86400;
						getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
						}
					
				}
			});
		}
		if(date_select_next_v_ll!=null){
			date_select_next_v_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					isChangeingDate = true;
					isSrollToCurrentTime=true;
					CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID,mNvrChannel);
					StopAllSpeak();
					myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay()+1);
					LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
					getTimeLineBitmap();	
					if(UIFuntionUtil.isOnlyDeDian()){
						mDeDianStartTime =  myHorizontalScrollView.getToadyStartTime();
						mDeDianEndTime = myHorizontalScrollView.getToadyStartTime()+86400;
					getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
					}
					
				}
			});
		}
		
		
		
		
	
		live_time_tv = (TextView) findViewById(R.id.live_time_tv);
		this.playback_date_screen_img = (ImageView) findViewById(R.id.playback_date_screen_img);
		if(playback_date_screen_img!=null){
			playback_date_screen_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LayoutInflater inflater1 = (LayoutInflater) MyActivityMix_LiveViewYLianNvrActivity.this
 							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
 					popupView = inflater1.inflate(R.layout.mylayout_m20210508_timeline_choose_dialog, null);
 					setPopupWindowDialog();
 					ScreenInfo screenInfo = new ScreenInfo(MyActivityMix_LiveViewYLianNvrActivity.this);
 					wheelMain = new WheelMain(popupView, 0);
 					wheelMain.screenheight = screenInfo.getHeight();
 					Calendar calendar = Calendar.getInstance();
 					// getToadyStartTime is in seconds, so it is multiplied by 1000 for Calendar.
 					// The 1000L keeps the product in long and avoids int overflow.
 					calendar.setTimeInMillis(myHorizontalScrollView.getToadyStartTime()*1000L);
 					year = calendar.get(Calendar.YEAR);
 					// Calendar.MONTH is zero-based, so January is 0. The picker receives it
 					// unchanged.
 					month = calendar.get(Calendar.MONTH);
 					day = calendar.get(Calendar.DAY_OF_MONTH);
 					hour = calendar.get(Calendar.HOUR_OF_DAY );
 					min = calendar.get(Calendar.MINUTE);
 					wheelMain.initDateTimePicker(year, month, day, hour, min);
 					// The popup is shown only if setPopupWindowDialog created it.
 					if(mPopupWindowDialog!=null)
 					mPopupWindowDialog.showAtLocation(findViewById(R.id.rlmonitor), Gravity.CENTER, 0, 0);
 					bottomBtn();
 					
				}
			});
		}
		
		
		
		LogHelper.d("  getTimeLineBitmap>>>>>>>>>>>>>");
		// This loads the first bitmap for the day on display. On DeDian-only builds the event logs
		// for that day are also fetched.
		getTimeLineBitmap();
		if(UIFuntionUtil.isOnlyDeDian()){
			                  getStartTimeAndEndTime(null,true);
							  getOneDayPlayBackEventLogs(mDeDianStartTime,mDeDianEndTime);
							}

		// bPlayType is cast to byte, so only its low 8 bits reach the timeline.
		myHorizontalScrollView.setCurrentShowEventType((byte)bPlayType);
	
	}

	private int currenTime;


	boolean StartisIFrame;

	private PopupWindow mPopupWindowDialog;

	int year,month,day,hour,min;
	private WheelMain wheelMain;

}
