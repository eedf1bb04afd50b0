package com.velbevo;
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
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/*
 * This file shows one part of the class MyActivityMix_LiveViewStuCamIPCActivity.
 * This part handles device image and recording listing, the timeline and playback
 * panel setup, and returning the view to live video.
 *
 * Members used here and declared elsewhere in the class:
 *   protected void StopAudio()
 *   protected void StopTalk()
 *   private void saveVideo()
 *   private void panelSwitch(int showPanelSwitch)
 *   private void getTimeLineBitmap()
 *   private void showRecordFilterDialo()
 *   private void initMediaDecode()
 *   public void releaseHardDecode()
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, 
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface

{
	int day;
	int month;
	int year;
	private TextView rockbacktoLive_photo;
	private TextView live_time_tv;
	private int timeUnit;
	private ImageView playback_date_screen_img;
	
	MyHorizontalScrollView myHorizontalScrollView;
	private TextView day_tv;
	private TextView month_tv;
	private ImageView date_select_pre_v;
	private LinearLayout date_select_pre_v_ll;
	private ImageView date_select_next_v;
	private LinearLayout date_select_next_v_ll;
	
	private ImageView live_btn_dat_cloud_press_img;
	private ImageView playback_return_live_img;
	
	
	private ImageView playback_type_img;
	private boolean isShowPlayBackPanel;

	public void setKeeperPlayBackTime(long times) {
        // Nothing is shown until both date views have been bound. The date is only written for
        // isKeeperplus builds.
        if (month_tv != null && day_tv != null) {   
            if (UIFuntionUtil.isKeeperplus()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(times);
                // Calendar.MONTH counts from 0, so 1 is added for display. For example, January
                // shows as 1.
                int month = calendar.get(Calendar.MONTH)+1;
                int day = calendar.get(Calendar.DATE);
                month_tv.setText(month + "");
                day_tv.setText(day + "");
            }
        }
    }
	private void initHorizontalScrollView() {
		myHorizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		live_time_tv = (TextView) findViewById(R.id.live_time_tv);
		// currenTime holds the position returned by the scroll. The callback above and backToLive
		// scroll back to it.
		currenTime = myHorizontalScrollView.scorllToCurrentTime( UIFuntionUtil.getRealTimeZone(mDevice));
		myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
		timeUnit = myHorizontalScrollView.view.getTimeUnit();
		// With no note data loaded yet, the view's own date is written back into it and copied
		// into day, month and year. Later calls can then restore that date.
		if (UIFuntionUtil.useUnCludeKeeperView() && mNoteInfoData == null) {
		    myHorizontalScrollView.setCurrentDay(myHorizontalScrollView.getCurrentDay());
            myHorizontalScrollView.setCurrentMonth(myHorizontalScrollView.getCurrentMonth());
            myHorizontalScrollView.setCurrentYear(myHorizontalScrollView.getCurrentYear());
            
		        day = myHorizontalScrollView.getCurrentDay();
	            month = myHorizontalScrollView.getCurrentMonth();
	            year = myHorizontalScrollView.getCurrentYear();
		        myHorizontalScrollView.invalidate();
                if (live_time_tv != null) {
                    live_time_tv.setText(DateUtils.getLocalTime(
                            myHorizontalScrollView.getToadyStartTime() * 1000L,
                            UIFuntionUtil.getRealTimeZone(mDevice)) + "");
                }
                // getToadyStartTime is multiplied by 1000L to turn seconds into milliseconds. The
                // long literal makes the multiplication run in long arithmetic.
                setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
		}else {
		    // A day of 0 means no date was kept. backToLive sets day to 0, so the next setup keeps
		    // the view's own date.
		    if (day != 0) {
	            myHorizontalScrollView.setCurrentDay(day);
	            myHorizontalScrollView.setCurrentMonth(month);
	            myHorizontalScrollView.setCurrentYear(year);
	            
	            myHorizontalScrollView.invalidate();
	            if (live_time_tv != null) {
	                live_time_tv.setText(DateUtils.getLocalTime(
	                        myHorizontalScrollView.getToadyStartTime() * 1000L,
	                        UIFuntionUtil.getRealTimeZone(mDevice)) + "");
	            }
	            setKeeperPlayBackTime(myHorizontalScrollView.getToadyStartTime() * 1000L);
	        }
		}
		
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack> (this).get());
		CPPPPIPCChannelManagement.getInstance().setShouldClearBufferBack(new WeakReference<ShouldClearBuffer> (this).get());
		myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
		GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {
			@Override
			public void SetPushNoteStatecallback(boolean issuccess) {
			}
			@Override
			public void GetPushNoteStatecallback(BitMapTimeData mData, boolean istoplive) {
				// The bitmap manager holds one callback for all devices, so data whose mDevUid
				// differs from mDevUID is ignored here.
				if (myHorizontalScrollView != null && mData != null
						&& mData.mDevUid.equals(mDevUID)) {

					// Data with unit 0x3c is sorted by event: event 13 goes to the alarm layer,
					// while events 0 and 2 and any event whose low byte is 0xff go to the normal
					// note layer.
					if (mData.unit == 0x3c) {
						if (mData.event == 2) {
		                      myHorizontalScrollView.setNoteInfoData(mData);
		                      mNoteInfoData = mData;
                        } else if (mData.event == 13) {
                            myHorizontalScrollView.setNoteInfoAlarmData(mData);
                            mNoteInfoAlarmData = mData;
                        } else if (mData.event == 0) {
                            myHorizontalScrollView.setNoteInfoData(mData);
                            mNoteInfoData = mData;
                        } else if((mData.event & 0xff)  -0xff == 0){
                          myHorizontalScrollView.setNoteInfoData(mData);
                          mNoteInfoData = mData;
                        }
						
					} else if ((mData.unit & 0x000000ff) == 0x000000ff - 103) {

						LogHelper.d("  月记录：");
						mNoteInfoMonth = mData;
						// The month data is stored first and then handed to the calendar on the UI
						// thread, since the calendar is a view.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							    if (ccalendar != null) {
		                            ccalendar.setBitMapTimeData(mNoteInfoMonth);
		                        }
							}
						});
					}
					// The timeline is only scrolled and shown when isHorizontal is false.
					if (!isHorizontal) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Auto-scrolling is skipped while the timeline is handling an
								// event or being touched, so it does not move under the user's
								// finger.
								if(isSrollToCurrentTime && myHorizontalScrollView != null 
								        && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching){
									myHorizontalScrollView
											.scorllToTheTime(currenTime);
									if (rockbacktoLive_photo != null) {
										rockbacktoLive_photo
												.setText("" + DateUtils
														.getLocalTime_AllNODate(
															myHorizontalScrollView.getToadyStartTime()
														+ currenTime, UIFuntionUtil.getRealTimeZone(mDevice)));
									}
									
								}
								
								// The timeline view is made visible here whether or not the scroll
								// above ran.
								View view = findViewById(R.id.timelineView);
								if (view != null) {
									view.setVisibility(View.VISIBLE);
								}
								
							}
						});

					}

				}
				
			}
		});
		rockbacktoLive_photo = (TextView) findViewById(R.id.rockbacktoLive_photo);
		rockbacktoLive_photo.setBackgroundColor(getResources().getColor(R.color.transparent));
		
		playback_return_live_img = (ImageView) findViewById(R.id.playback_return_live_img);
			
		playback_type_img = (ImageView)findViewById(R.id.playback_type_img);
		if(playback_type_img != null){
			// Devices with P2P version below 3 hide the record-filter button. Line 276 also forces
			// bPlayType to 0 for them.
			if(mDevice.getP2pVersion()<3){
				playback_type_img.setVisibility(View.INVISIBLE);
			}else if(mDevice.getP2pVersion()>2){
				playback_type_img.setVisibility(View.VISIBLE);
			}
			
			playback_type_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					showRecordFilterDialo();
				}
			});
		}
		
		if (playback_return_live_img != null) {
			playback_return_live_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is cleared before returning to live. The panel is switched only
					// after the stream has been restarted.
					isShowPlayBackPanel = false;
					backToLive();
					showPanelSwitch = -1;
					panelSwitch(showPanelSwitch);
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
		if(playback_date_screen_img != null) {
			playback_date_screen_img.setOnClickListener(this);
		}
		
		/*云存储按钮*/
		live_btn_dat_cloud_press_img =(ImageView)findViewById(R.id.live_btn_dat_cloud_press_img);
        if(live_btn_dat_cloud_press_img!=null){
            live_btn_dat_cloud_press_img.setOnClickListener(this);
            if (mDevice.getYunVisable()) {
            	live_btn_dat_cloud_press_img.setVisibility(View.VISIBLE);
				}else {
					live_btn_dat_cloud_press_img.setVisibility(View.INVISIBLE);
				}

        }
        
        // Bitmap data is only requested when none is cached. Cached note and alarm data are
        // applied to the timeline view below.
        if (mNoteInfoData == null) {
            getTimeLineBitmap();
        }
        
         if(mDevice.getP2pVersion() < 3){
             bPlayType=0;
         }
        
		myHorizontalScrollView.setCurrentShowEventType(bPlayType);
		if (this.mNoteInfoData != null) {
			myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
		}
		if (this.mNoteInfoAlarmData != null) {
			myHorizontalScrollView.setNoteInfoAlarmData(mNoteInfoAlarmData);
		}
		if (MyActivityMix_UbiaApplication.ISVRHARDDECODE) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Releasing and re-creating the decoder runs under resetHardDecoding, so no
					// other holder of that lock sees the decoder half torn down.
					synchronized (resetHardDecoding) {
						releaseHardDecode();
						initMediaDecode();
						
					}
				}
			}).start();
		}
		// Message 811 is posted to mHandler 3000 ms after setup.
		mHandler.sendEmptyMessageDelayed(811, 3000);
	}
	/**
	 * Returns from playback to live video. All live streams for the device are stopped before a
	 * new one is started, and any video being recorded is saved before the switch.
	 */
	private void backToLive(){
		CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
		day =0;
		StopAudio();
		StopTalk();
		StartisIFrame = false;
		if(recodeHelper.isSavingVideo()){
			saveVideo();
		}
		preferisLiving=true;
		// The I-frame flags are reset so the new stream is treated as not yet having a key frame.
		mDevice.isHaveIframe=false;
		CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType, 
				new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
		preferisLiving=true;
		// After the restart, the count callback set during timeline setup is removed.
		CPPPPIPCChannelManagement.getInstance().setgetCountBack(null);
		// Audio buffered from playback is discarded so it is not played after the switch.
		if (AudioBuffer != null) {
			AudioBuffer.ClearAll();
		}
		// The timeline is moved back to the current time, and currenTime is refreshed from it.
		if (myHorizontalScrollView != null) {
			myHorizontalScrollView.rockBackToCurrentTime();
			currenTime = myHorizontalScrollView.scorllToCurrentTime( UIFuntionUtil.getRealTimeZone(mDevice));
		}
	}
	/**
	 * Collects the JPG and MP4 files of the device folder into mImageInfos and groups them by date
	 * in mGroupImageMap. NVR hosts use a subfolder named after the channel. If the folder does not
	 * exist, nothing is added.
	 */
	private void getDeviceImages(File devFile) {
		File defaultFile = null;
		if (mDevice.isNvrHost ) {
			defaultFile = new File(devFile.getAbsolutePath() + "/"
					+ mDevice.getiChannel());
		} else {
			defaultFile = new File(devFile.getAbsolutePath() + "/");
		}
		if (!defaultFile.exists()) {
			return;
		}
		File[] files = defaultFile.listFiles();
		for (File file : files) {
			if (!file.isDirectory()) {
				if (file.isFile()) {
					// Extensions are matched without regard to case, so .jpg and .Mp4 are both
					// listed. Other files and subfolders are skipped.
					if (file.getName().toUpperCase().endsWith(".JPG")||(file.getName().toUpperCase().endsWith(".MP4"))) {
						LogHelper.v("getDeviceImages", "file.getTotalSpace() ="+file.getTotalSpace());
						// MP4 files under 25 KB are deleted instead of listed
						if(file.getName().toUpperCase().endsWith(".MP4") && (file.length() < 1024*25)){
							file.delete();
						}else{
							ImageInfo info = new ImageInfo();
							info.name = file.getName();
							info.path = file.getAbsolutePath();
							info.uri = "file://" + info.path;
							info.lastModifed = file.lastModified();
							info.device = mDevice;
							if(info.path.toUpperCase().endsWith(".MP4")){
								// MP4 entries are flagged as recordings, and JPG entries as still
								// images.
								info.isRecodeImage = true;
							}else {
								info.isRecodeImage = false;
							}
							mImageInfos.add(info);
							// The key is the first ten characters, yyyy-MM-dd. Because that text
							// has a fixed width, the TreeMap keeps the groups in date order.
							String date = DateUtils.getStringTime(info.lastModifed, "yyyy-MM-dd  HH-mm-ss").substring(0, 10);
							if (!mGroupImageMap.containsKey(date)) {
								chiledList = new ArrayList<ImageInfo>();
								chiledList.add(info);
								mGroupImageMap.put(date, chiledList);
							} else {
								mGroupImageMap.get(date).add(info);
							}
							}
					}
				}
			}
		}
	}

    protected BitMapTimeData mNoteInfoData;
    private int currenTime;
    private boolean isSrollToCurrentTime;
    protected BitMapTimeData mNoteInfoMonth;
    private ArrayList<ImageInfo> chiledList;
    private List<ImageInfo> mImageInfos;
    private TreeMap<String, ArrayList<ImageInfo>> mGroupImageMap;
    private DeviceInfo mDevice;
	private byte bPlayType;
	protected BitMapTimeData mNoteInfoAlarmData;
	private boolean isHorizontal;
	private boolean preferisLiving;
	RecordHelperMp4v2 recodeHelper;
	private CustomBuffer AudioBuffer;
	boolean StartisIFrame;
	private String mDevUID;
	private int streamType;
    private CCalendar ccalendar;
	private int showPanelSwitch;
	private Handler mHandler;
	private Object resetHardDecoding;
	
}
