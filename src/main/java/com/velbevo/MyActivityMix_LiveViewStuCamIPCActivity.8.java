package com.velbevo;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_FlowManageActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
	ViewSwitcher.ViewFactory,
	IRegisterIOTCListener,
	GestureDetector.OnGestureListener,
	View.OnClickListener,
	BridgeService.PlayInterface,
	AudioEncoder.AudioRecordResult,
	BridgeService.CallBack_GSetSystemParmCallbackResult,
	AudioPlayerOrRecorder.AudioEchoResult,
	TimeLinePlayCallBackInterface,
	RollBackToCurrentTimeCallbackInterface,
	getCountBack,
	ShouldClearBuffer,
	PTZCtlView.TouchMoveListener,
	PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
	AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
, WANStreamInterface
{

    private  DeviceInfo mDevice;
    private  String mDevUID;
    private  boolean isLiving;
    private  boolean preferisLiving;
    private  boolean IsmVoiceComeFromDev;       //接收开启声音
    private  boolean IsmVoiceGotoDev;       //发送开启对讲

    private CustomBuffer AudioBuffer;
    private  int streamType;
    private  int showPanelSwitch;

    private  boolean isShowPlayBackPanel;

    private   boolean isPlayClick;                 //播放回放
    private  int event_timelength;
    private   int mEvtTime2;
    private  int timeseclast;
    private int size;
    private  int recPlayBackTimeUTC;
    
    private TextView text_number;

    private ImageView pane_viedo_playback_iv;
    private ImageView pir_battry_img;
    private ImageView pir_battry_img_new;
    
    private TextView right2_tv;

    private ListView oss_msg_lv;

    private GridView functionGL;

    private LinearLayout oss_msg_ll;

    private TextView oss_live_time_tv;

    private RelativeLayout return_rel;

    // 视频播放权限
    private boolean isPrivateMode;

    private TextView totalTime;

    private SeekBar mSeekBar;

    private LinearLayout hd_vga_rel;

    private LinearLayout live_playback_panel_ll;
    
    private String doorbell_time;

    private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;

    private MyProgressBar mProgressBar;

    private Handler handler;
    private RelativeLayout oss_livefunction_rel;
    private RelativeLayout live_oss_rel;
    private RelativeLayout play_back_rel;
    boolean StartisIFrame;

    private LiveFunctionAdapter mLiveFunctionAdapter;

    private List<LiveFunction> mLiveFunctionList;

    private EventInfo mCurEventInfo;
    public List list;


    RecordHelperMp4v2 recodeHelper;
    long ThisClickTime;

    long LastClickTime;

    int poslast;
    boolean LastIsListen  ;
    Boolean isSaveToSystem;
    private Object resetHardDecoding;

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
		switch (arg0.getId()) {
		case R.id.function_gl:
			LiveFunction mfunction = mLiveFunctionList.get(pos);
			if (mfunction.voiceFunction) { // 声音

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}

				if (!isShowPlayBackPanel) {
					showPanelSwitch = -1;
				}
				MyCamera mCam = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);

				// While a timeline playback is shown (no live stream, I-frame received), the voice
				// button toggles playback audio rather than live audio.
				if (mCam != null && !mCam.isStartLiveStream() && StartisIFrame) {
					if (IsmVoiceComeFromDev) {
						LastIsListen  = false;
						StopAudio();
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
						mfunction.setTextColor(R.color.dark_grey);
					} else {
						StartPlaybackAudio();
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
						mfunction.setTextColor(R.color.dark_grey);
					}
					mLiveFunctionAdapter.notifyDataSetChanged();
					break;
				}

				if (IsmVoiceComeFromDev) {
					LastIsListen  = false;
					StopAudio();
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
					mfunction.setTextColor(R.color.dark_grey);
				} else {
					StartAudio();
					mfunction.isOpenVoice = IsmVoiceComeFromDev;
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
					mfunction.setTextColor(R.color.dark_grey);
				}
				mLiveFunctionAdapter.notifyDataSetChanged();
			}else if(mfunction.duijiangFunction) { // 对讲

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}

				showPanelSwitch = -1;
				
				MyCamera mCam = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				// Talk cannot start during timeline playback; the user is told and the state is
				// left unchanged.
				if (mCam != null && !mCam.isStartLiveStream() && StartisIFrame) {
					showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
					break;
				}

				if (!IsmVoiceGotoDev) {
					StartTalk();
					mfunction.isOpenDuiJiang = IsmVoiceGotoDev;
					mfunction.setTextColor(R.color.skin_text_color);
				} else {
					StopTalk();
					mfunction.isOpenDuiJiang = IsmVoiceGotoDev;
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
					mfunction.setTextColor(R.color.dark_grey);
				}
				mLiveFunctionAdapter.notifyDataSetChanged();
			}else if(mfunction.playbackFunction) { // 回放

				isShowPlayBackPanel = true;

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}
				if (mDevice != null) {
					StartPlaybackAudio(); //开启回放声音

					// The function list is cleared and rebuilt for the playback layout, which
					// changes which index holds the voice entry.
					mLiveFunctionList.clear();
					recordeAndZhuaPaiUI();

					live_playback_panel_ll.setVisibility(View.VISIBLE);
					functionGL.setVisibility(View.VISIBLE);

					// 0x66 marks the playback panel; panelSwitch uses it to choose the layout
					// after the other panels are hidden.
					showPanelSwitch = 0x66;

					hd_vga_rel.setVisibility(View.GONE);
					return_rel.setVisibility(View.VISIBLE);
					live_oss_rel.setVisibility(View.GONE);
					oss_livefunction_rel.setVisibility(View.GONE);
					oss_msg_lv.setVisibility(View.GONE);
					oss_msg_ll.setVisibility(View.GONE);

					panelSwitch(showPanelSwitch);
				}
			}else if(mfunction.recordingFunction) { // 录像

				if (UIFuntionUtil.isKeeperplus()
						&& isPrivateMode) {
					ToastUtils.showShort(MyActivityMix_LiveViewStuCamIPCActivity.this,
							""
									+ getString(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ));
					return;
				}

				// Value 0x68 of showPanelSwitch is reset to -1 before recording or taking a
				// snapshot.
				if (showPanelSwitch == 0x68) {
					showPanelSwitch = -1;
				}
				// Any exception while starting or stopping recording is only printed, and the list
				// is still refreshed below.
				try {
					if (!recodeHelper.isSavingVideo()) {

						startRecode(streamType, true);
						if (!IsmVoiceComeFromDev) {
							// The voice entry is at index 0 in the live layout and index 2 in the
							// playback layout, so the icon is set at the index matching the
							// current panel.
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}else {
								mLiveFunctionList.get(2)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}
						}else {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
							}else {
								mLiveFunctionList.get(2)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
										
							}
						}
						mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
						mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiangon);
						pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
						mfunction.setTextColor(R.color.skin_text_color);
						TextView mIsRecordingText = (TextView) findViewById(R.id.text_recording);
						mIsRecordingText.setVisibility(View.VISIBLE);
						
						if (UIFuntionUtil.isRecordShowDownLoad()) {
							showToastLong(R.string.MyCameraStringMix_ZhengZaiXiaZai);
						}else {
							showToastLong(R.string.MyCameraStringMix_LuXiangZhong);
						}
						
					} else {
						// Before recording stops, an open talk button in the live layout is shown
						// as closed.
						if (IsmVoiceGotoDev) {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(1).isOpenDuiJiang = IsmVoiceGotoDev;
								mLiveFunctionList.get(1)
										.setImageRes(
												R.drawable.image_findmycamera_keeperlive_homecamera_duijiang);
								mLiveFunctionList.get(1).setTextColor(R.color.dark_grey);
							}
						}
						stopRecode(streamType, true);
						if (!IsmVoiceComeFromDev) {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}else {
								mLiveFunctionList.get(2)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}
						}else {
							if (!isShowPlayBackPanel) {
								mLiveFunctionList.get(0)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinon);
							}else {
								mLiveFunctionList.get(2)
									.setImageRes(
											R.drawable.image_findmycamera_keeperlive_homecamera_shengyinoff);
							}
						}
						mLiveFunctionList.get(2).setTextColor(R.color.dark_grey);
						mLiveFunctionList.get(0).setTextColor(R.color.dark_grey);

						// isSaveToSystem is a Boolean, so it must be set before recording stops or
						// unboxing it throws.
						if(isSaveToSystem){
							showToastLong(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
						}else{
							showToastLong(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
						}

						TextView mIsRecordingText = (TextView) findViewById(R.id.text_recording);
						mIsRecordingText.setVisibility(View.GONE);
						mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_luxiang);
						pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
						mfunction.setTextColor(R.color.dark_grey);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				mLiveFunctionAdapter.notifyDataSetChanged();
			}else if(mfunction.zhuapaiFunction) { // 抓拍

				if (UIFuntionUtil.isKeeperplus() && isPrivateMode)
				{
					showToast(R.string.MyCameraStringMix_SheXiangJiYiGuanBiQDCJDKSXJ);
					return;
				}

				if (showPanelSwitch == 0x68) {
					showPanelSwitch = -1;
				}
				savePhoto();
			}else if(mfunction.yuntaiFunction) { // 云台

				functionGL.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
				live_oss_rel.setVisibility(View.GONE);
				oss_livefunction_rel.setVisibility(View.GONE);
				oss_msg_lv.setVisibility(View.GONE);
				oss_msg_ll.setVisibility(View.GONE);

				functionGL.setVisibility(View.GONE);
				ptzUI();
			}else if(mfunction.musicFunction) { // 音乐

				showPanelSwitch = -1;

				Bundle bundle4 = new Bundle();
				bundle4.putSerializable("deviceInfo", mDevice);  
				Intent intentew4 = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
						MyActivityMix_MusicLibraryKeeperPlusActivity.class);
				intentew4.putExtra("device_uid", mDevUID);
				intentew4.putExtras(bundle4);
				startActivityForResult(intentew4, 111);
			}else if(mfunction.G4Function) { // 4G

				showPanelSwitch = -1;
				Bundle bundle5 = new Bundle();
				bundle5.putSerializable("deviceInfo", mDevice);  
				Intent intentew5 = new Intent(MyActivityMix_LiveViewStuCamIPCActivity.this,
						MyActivityMix_FlowManageActivity.class);
				intentew5.putExtra("device_uid", mDevUID);
				intentew5.putExtras(bundle5);
				startActivity(intentew5);
			}else if(!mfunction.yunCunChuFunction && mfunction.lightFunction) { // 灯光

				// An irsetting of 2 means the light is on; any other value turns it on with 2, and
				// when it is on, 0 turns it off.
				if(mDevice.irsetting != 2){
	            	sendChangeIR(2);// 打开
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaideng);
					mfunction.setTextColor(R.color.dark_grey);
					mfunction.setFunctionName(getString(R.string.MyCameraStringMix_YiDaKai));
	            }else{
	            	sendChangeIR(0);// 关闭
					mfunction.setImageRes(R.drawable.image_findmycamera_keeperlive_homecamera_kaidengoff);
					mfunction.setTextColor(R.color.dark_grey);
	            	mfunction.setFunctionName(getString(R.string.MyCameraStringMix_YiGuanBi));
	            }
				mLiveFunctionAdapter.notifyDataSetChanged();
			}

			break;
		case R.id.oss_msg_lv:
			// An offline device only gets a toast; the event row is still selected, but playback
			// starts only when online is true.
			if(mDevice != null && mDevice.connectionStatus !=2){
				showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
			}
			// The click is ignored when the list is empty or pos is past its size; pos equal to
			// size still passes this check.
			if(list.size() == 0||list.size() < pos)
				return;

			if(isPlayClick)
				return;

			ThisClickTime= System.currentTimeMillis();
			// Taps less than 1000 ms after the last accepted tap are dropped, so a double tap
			// starts playback only once; LastClickTime moves only when a tap is accepted.
			if(ThisClickTime - LastClickTime < 1000){
				return;
			}else{
				LastClickTime = ThisClickTime;
			}
			// The previously selected event is cleared only while poslast still indexes into the
			// list, since the list may have shrunk since that selection.
			if(poslast>=0 && poslast<list.size()){
				((EventInfo)list.get(poslast)).isselect = false;
			}

			if(pos >= 0 && mDevice != null && mDevice.online){
				StopAllSpeak();

				poslast = pos;
				EventInfo lastObj= (EventInfo) list.get(pos);
				mCurEventInfo = lastObj;
				lastObj.isselect = true ;
				timeseclast = 0;

				mEvtTime2 = lastObj.eventStartTime;
				long sec = lastObj.eventStartTime;
                if(play_back_rel != null && !play_back_rel.isShown()) {
                    play_back_rel.setVisibility(View.VISIBLE);
                }
				event_timelength = lastObj.Mp4Time;
				mSeekBar.setMax(event_timelength);
				totalTime.setText(DateUtils.secToTime(event_timelength));
				if (pir_battry_img != null && pir_battry_img.isShown()) {
					pir_battry_img.setVisibility(View.GONE);
				}
				if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
					pir_battry_img_new.setVisibility(View.GONE);
				}
				if(UIFuntionUtil.isKeeperplus()) {
                    if(right2_tv != null) {
                        right2_tv.setVisibility(View.GONE);
                        // Event times are in seconds, so they are widened to long before
                        // multiplying by 1000 to get milliseconds, which avoids int overflow.
                        right2_tv.setText(DateUtils.getStringTime(((long) lastObj.eventStartTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
                    }
                    if(text_number != null) {
                        text_number.setVisibility(View.VISIBLE);
                        text_number.setText(DateUtils.getStringTime(((long) lastObj.eventStartTime * 1000L), "yyyy-MM-dd HH:mm:ss"));
                    }
                }
                
				// the start time is not a valid UTC timestamp, so playback is not started
				if (sec < 1000000000L) {
					return;
				}


				// The hardware decoder is rebuilt off the UI thread, and the lock on
				// resetHardDecoding keeps a release and its re-init from interleaving with another
				// reset.
				if(MyActivityMix_UbiaApplication.ISVRHARDDECODE&&isLiving){
					new Thread(new Runnable(){
						@Override
						public void run() {
							synchronized (resetHardDecoding) {
								releaseHardDecode();
								initMediaDecode();
							}
						}
					}).start();
				}

		    	 // The playback position is reset before the new stream is requested, so a time
		    	 // from the earlier event is not carried over.
		    	 recPlayBackTimeUTC = 0;

				CPPPPIPCChannelManagement.getInstance().StartPlayBack(mDevUID, sec);
		    	 
		    	 preferisLiving = false;

				StartPlaybackAudio();

				// Audio already queued from live view or an earlier event is dropped, so it does
				// not play over the new clip.
				if (AudioBuffer!=null){
					AudioBuffer.ClearAll();
				}
				// The count callback is registered 100 ms after StartPlayBack is issued, not in
				// the same step.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						CPPPPIPCChannelManagement.getInstance().setgetCountBack(new WeakReference<getCountBack>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
					}
				}, 100);

		    	 // Until the first I-frame of the new stream arrives, the voice button does not
		    	 // take its timeline-playback path.
		    	 StartisIFrame = false;

					if (mProgressBar != null && !mProgressBar.isShowing()) {
						mProgressBar.show();
					}

		         mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();

			}

			break;
		}
	}

	private void setUpBottomView() {
        mSeekBar.setMax(event_timelength);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser){
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				int progress = seekBar.getProgress();
				// The seek target is the event start plus the bar position in seconds; for
				// example, a start of 1600000000 with progress 30 seeks to 1600000030.
				CPPPPIPCChannelManagement.getInstance().SeekPlayBack(mDevUID, mEvtTime2 + progress, progress);
				if (mProgressBar != null && !mProgressBar.isShowing()) {
					mProgressBar.show();
				}
				// Audio buffered before the seek is dropped, so sound lines up with the new
				// position.
				if (AudioBuffer != null) {
					AudioBuffer.ClearAll();
				}
			}
		});
	}

	/**
	 * Loads the events of the day shown in oss_live_time_tv moved by addDay days, then writes the
	 * new date back to the label. The label must start with a "yyyy?MM?dd" layout, as the fixed
	 * substrings below require.
	 */
	public void getDoorBellPlayBackEvents(int addDay){
		String date_str = oss_live_time_tv.getText().toString();
		String year = StringUtils.substring(date_str, 0, 4);
		String str = StringUtils.substring(date_str, 5, 7);
		// Leading zeros are removed from month and day before parsing; for example, "05" becomes
		// "5".
		if (str.startsWith("0")) {
			str = StringUtils.substring(str, 1, str.length());
		}
		String day_str = StringUtils.substring(date_str, 8, date_str.length());
		if (day_str.startsWith("0")) {
			day_str = StringUtils.substring(day_str, 1, day_str.length());
		}
		int days = Integer.parseInt(day_str);
		// actday may fall outside the month, such as 0 or 32. The result depends on how
		// getTheDayStartTime treats such a day, and the label is rebuilt from the resulting start
		// time.
		int actday = days+addDay;
		long day_begin = DateUtils.getTheDayStartTime(
                Integer.parseInt(year),
                Integer.parseInt(str),
                actday, UIFuntionUtil.getRealTimeZone(mDevice));
		
		long day_end = DateUtils.getTheDayEndTime(
				Integer.parseInt(year),
                Integer.parseInt(str),
                actday,UIFuntionUtil.getRealTimeZone(mDevice));

		date_str = DateUtils.getLocalTime(day_begin*1000L,UIFuntionUtil.getRealTimeZone(mDevice));
		oss_live_time_tv.setText(date_str);
		doorbell_time = date_str;

		// Day bounds are epoch seconds and are narrowed to int for searchEventList.
		int    begin_time = (int) (day_begin);
		int    end_time = (int) (day_end);

		searchEventList(begin_time, end_time, 255);
	}
}
