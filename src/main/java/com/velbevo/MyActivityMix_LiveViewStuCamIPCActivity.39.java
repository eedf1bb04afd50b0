package com.velbevo;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.NvrDiskInfo;
import com.sylato.manager.Nvr_Manager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.NvrManagerInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.ByteUtil;
import com.sylato.util.LogHelper;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TimerTask;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener,
		BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer,
		PTZCtlView.TouchMoveListener,
		PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,WANStreamInterface {
	
	/**
	 * Holds the 420-converted device snapshot, written by InitGet420BitmapThread.
	 */
	private byte[] snapshopBytes;
	private boolean checkUpdate;
	private boolean preferisLiving;
	private int checkCount;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	
	private boolean onWindowFocusChanged;
	/**
	 * Stream type passed to StartPPPPLivestream; starts at 0.
	 */
	private int streamType=0;
	private ImageView csee_control_amplification_img,csee_control_narrow_img;


	private int deviceZoomValue;
	private boolean telescopeEnable  ;
	/**
	 * Counts status polls sent once local playback time reaches the total; capped at 20 and reset
	 * on the next local tick.
	 */
	private int musicTimeTaskGetDataCount =0;
	private int playState;
	private String mDevUID;
	private LinearLayout image_control_amplification_llayout,image_control_narrow_llayout;
	private Handler checkHandler;//更新
	private DeviceInfo mDevice;

	public List list;
	private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;
	private Handler mMusicHandler;
	private Handler mZoomHandler;
	private RelativeLayout recroding_time_rl;
	private TextView recroding_time_value_tv;

	private void setrRecroding_time() {
		if (recroding_time_rl != null) {
			// The record-time row shows only when cfg_set_record_gap is exactly 1; any other value
			// hides it. The text is alarm_rec_gap with an "s" suffix, for example 25 gives "25s".
			if (mDevice.cfg_set_record_gap == 1) {
				recroding_time_rl.setVisibility(View.VISIBLE);
				if (recroding_time_value_tv != null){
					recroding_time_value_tv.setText(mDevice.alarm_rec_gap+"s");
				}
			} else {
				recroding_time_rl.setVisibility(View.GONE);
			}
		}
	}

	public   void showRecordTimeDialog(){
		final AlertDialog mAlertDialog = new AlertDialog.Builder(MyActivityMix_LiveViewStuCamIPCActivity.this).create();
		View dialogView = mAlertDialog.getLayoutInflater().inflate(R.layout.mylayout_m20210508_item_ipc_setting_choose, null);
		mAlertDialog.setView(dialogView);

		TextView setting_title_tv = (TextView) dialogView.findViewById(R.id.setting_title_tv);

		TextView setting_title_hint_tv = (TextView) dialogView.findViewById(R.id.setting_title_hint_tv);
		TextView options01_tv = (TextView) dialogView.findViewById(R.id.options01_tv);
		TextView options02_tv = (TextView) dialogView.findViewById(R.id.options02_tv);
		TextView options03_tv = (TextView) dialogView.findViewById(R.id.options03_tv);
		TextView options04_tv = (TextView) dialogView.findViewById(R.id.options04_tv);
		TextView options05_tv = (TextView) dialogView.findViewById(R.id.options05_tv);

		setting_title_tv.setText(getString(R.string.MyCameraStringMix_LuXiangShiZhang));
		options01_tv.setText("15s");
		options01_tv.setVisibility(View.VISIBLE);
		options02_tv.setText("25s");
		options02_tv.setVisibility(View.VISIBLE);
		options03_tv.setText("35s");
		options03_tv.setVisibility(View.VISIBLE);
		options04_tv.setText("45s");
		options04_tv.setVisibility(View.VISIBLE);
		options05_tv.setText("60s");
		options05_tv.setVisibility(View.VISIBLE);

		// Only 15, 25, 35, 45 and 60 highlight an option. Any other alarm_rec_gap leaves all five
		// options in their default color.
		switch ( mDevice.alarm_rec_gap ){
			case 15:
				options01_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 25:
				options02_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 35:
				options03_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 45:
				options04_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			case 60:
				options05_tv.setTextColor(getResources().getColor(R.color.blue_light));//当前配置
				break;
			default:
				break;
		}

		//15秒
		options01_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog closes right after the request is sent, without waiting for a reply.
				// mDevice.alarm_rec_gap is not changed here, so the shown value changes only if
				// something else updates it.
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 15);
				mAlertDialog.dismiss();
			}
		});
		//25秒
		options02_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 25);
				mAlertDialog.dismiss();
			}
		});
		//35秒
		options03_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 35);
				mAlertDialog.dismiss();
			}
		});
		//45秒
		options04_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 45);
				mAlertDialog.dismiss();
			}
		});
		//60秒
		options05_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CPPPPIPCChannelManagement.getInstance().setRecrodTimeParam(mDevice.UID, 60);
				mAlertDialog.dismiss();
			}
		});

		mAlertDialog.show();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This flag is set on any focus change, including focus loss, and is never reset here.
		onWindowFocusChanged = true;
	}

	private Handler mHandler;


	private void setPictureCallback() {
		// This replaces the Nvr_Manager callback, and only the child-image event is handled: it
		// refreshes the event list on the UI thread because the callback may arrive on another
		// thread.
		Nvr_Manager.getInstance().setmCallback(new NvrManagerInterface()
		{
			@Override
			public void getNvrDeviceList(String devuid, boolean success,
					DeviceInfo newDeviceInfo)
			{
			}
			
			@Override
			public void getNvrApAccout(String did, String name, boolean success)
			{
			}
			
			@Override
			public void getNvrChildDeviceCurrentImg(String did, int channel,
					Bitmap b) {
				//刷新列表中的图片
				MyActivityMix_LiveViewStuCamIPCActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// The adapter may not exist yet when an image arrives, so a null adapter
						// skips the refresh.
						if(mDedianPlaybackEventAdapter!=null){
							mDedianPlaybackEventAdapter.notifyDataSetChanged();
						}
					}
				});
			}
			
			@Override
			public void startPlayLive(boolean success) {
				
			}
			
			@Override
			public void getNvrInfo(String did, boolean success, int nvrAudioSwt,
			                       int ssidMode) {
			}
			
			@Override
			public void getNvrChildDeviceConnectionState(String did, int channel,
			                                             int connectionState, int wakeUpStatus, boolean beLongIsOpen) {

			}
			
			@Override
			public void editNvrDevice(String did, boolean success) {
			}
			
			@Override
			public void editNvrDevicePwd(String did, boolean success) {
			}
			
			@Override
			public void delNvrDevice(String did, boolean success) {
			}
			
			@Override
			public void addNvrDevice(String did, boolean success) {
			}

			@Override
			public void startApConnectionListener(boolean success)
			{
			}
			
			@Override
			public void searchNvrDeviceInfo(boolean found,
					DeviceInfo deviceInfoMsg) {
			}
			
			@Override
			public void channelHasNewChange(String did) {
				
			}

			@Override
			public void nvrChildConectInfo(DeviceInfo cdi, int conn)
			{				
			}

			@Override
			public void replaceNvrChildChannel(boolean success)
			{
			}
		});
	}

	@Override
	public void getNvrDeviceInfoCallback(String did, String cam_name,
			String cam_mac, String cam_wifimac, String vender, String serialNumber, String channelCount, byte[] data)
	{
		
	}

	@Override
	public void CallBackGetWIFIList(String did, byte[] result, int cnt){

	}

	/**
	 * Always reports the SD card as valid, with no check.
	 */
	public static boolean isSDCardValid() {
		return true;
	}

	private void setKeeperVoiceAndTalkState() {
	}
	
	
	public int getwifiTotalSize(){
		// Always returns 36.
		return 36;
	}


	class MusicPlaySecTimeTask extends TimerTask{

		@Override
		public void run() {
			if(playState==0 && mCurrentPlayMusicInfo!=null){
				// While playState is 0, the local play position advances one second per run until
				// it reaches the total time. After that, the device is polled for the real status
				// at most 20 times in a row. Example: with a total of 180 s, runs 181 to 200 each
				// send a status request and later runs send nothing.
				if( mCurrentPlayMusicInfo.getCur_play_sec()<mCurrentPlayMusicInfo.getTotal_time_sec() ){
					mCurrentPlayMusicInfo.setCur_play_sec(mCurrentPlayMusicInfo.getCur_play_sec()+1);
					mMusicHandler.sendEmptyMessage(104);
					// Any further local tick resets the poll budget, so once the position moves
					// again the device may be polled up to 20 more times.
					if(musicTimeTaskGetDataCount>0){
						musicTimeTaskGetDataCount = 0;
					}
				}else if( musicTimeTaskGetDataCount<20 ){
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
					musicTimeTaskGetDataCount++;
				}
			}
		}
	}

	class InitGet420BitmapThread extends Thread{
		@Override
		public void run() {
			// The decoder is set up before the snapshot is converted, and message 1238 is sent
			// only after snapshopBytes is assigned, so the handler can read the converted bytes.
			initMediaDecode();

			snapshopBytes = ByteUtil.get420( mDevice.getSnapshot() );

			mHandler.sendEmptyMessage(1238);
		}
	}

	private class ThreadUpdate extends Thread {
		@Override
		public void run() {
			// The first connection check waits 10 s, then the loop polls once per second until the
			// device is online or connectionStatus is 2, checkUpdate is cleared elsewhere, or
			// mDevice becomes null.
			SystemClock.sleep(10000);
			while (checkUpdate && mDevice != null) {
				LogHelper.d(mDevice.online + ">>>>>>>>>>mDeviceInfo.connectionStatus:" + mDevice.connectionStatus);
				if (mDevice.online || mDevice.connectionStatus == 2) {
					checkHandler.removeMessages(100);
					checkCount = 0;
					CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
					// Clearing checkUpdate ends the loop after this pass, so the live stream
					// starts only once per thread run.
					checkUpdate = false;
					preferisLiving = true;
					// Clearing isHaveIframe before the stream starts means frames from the new
					// stream are treated as having no I-frame yet.
					mDevice.isHaveIframe = false;
					CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
							new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
					preferisLiving = true;
				}
				SystemClock.sleep(1000);
			}
		}
	}

	private class LiveImgControlOnClick implements View.OnClickListener {

		@Override
		public void onClick( View v) {
			switch( v.getId() ){
				case R.id.csee_control_amplification_img:
				case R.id.image_control_amplification_llayout:
					telescopeEnable = true;

					if( mDevice != null && mDevice.getFgSupportAutoFocus() == 1 ){
						// Two zoom-in branches send the same command 24 and the same delayed
						// message; they differ only in limit test. With af_max_amp at or below 0
						// the limit is 40, otherwise af_max_amp. Example: af_max_amp 0 and
						// deviceZoomValue 40 skips the first branch and takes the second;
						// af_max_amp 50 and deviceZoomValue 50 takes the first, since its test is
						// "<=".
						if((deviceZoomValue < 40 && mDevice.af_max_amp<=0) || (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp>0)){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
							// Message 105 is posted 300 ms after each zoom command, so several
							// taps within 300 ms queue several 105 messages on mZoomHandler.
							mZoomHandler.sendEmptyMessageDelayed(105, 300);
						}else if((deviceZoomValue == 40 && mDevice.af_max_amp<=0)|| deviceZoomValue==mDevice.af_max_amp&& mDevice.af_max_amp>0){
							CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
							mZoomHandler.sendEmptyMessageDelayed(105, 300);

						}
					}
					break;

				case R.id.csee_control_narrow_img:
				case R.id.image_control_narrow_llayout:

					// Zoom-out returns early when the device is missing or lacks auto focus, so
					// telescopeEnable stays unchanged; zoom-in sets telescopeEnable before this
					// check.
					if( mDevice == null || mDevice.getFgSupportAutoFocus() != 1 ){
						return;
					}

					telescopeEnable = true;
					// Same limit rule as zoom-in, with command 23; a zoom value above the limit,
					// such as 41 when af_max_amp is 0, sends nothing.
					if((deviceZoomValue < 40 && mDevice.af_max_amp<=0) || (deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp>0)){
						CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
						mZoomHandler.sendEmptyMessageDelayed(105, 300);
					}else if((deviceZoomValue == 40 && mDevice.af_max_amp<=0)|| deviceZoomValue==mDevice.af_max_amp&& mDevice.af_max_amp>0){
						CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
						mZoomHandler.sendEmptyMessageDelayed(105, 300);

					}
					break;



				default:
					break;
			}
		}

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return  false;
	}


	@Override
	public void backTouchEventActivon(int action) {

	}

	@Override
	public void callBackGetNvrDiskInfo(List<NvrDiskInfo> list) {
		
	}

	@Override
	public void socketFailed(String uid) {
		
	}
	@Override
	public void CallBack_SetTimeZoneParamCallback(String uid, int result, int resultCode) {
		
	}

	@Override
	public void callBaceVideoData(String uid, byte[] videobuffer, int h264Data, int len,
			int width, int height, int timestampSec) {

	}

	@Override
	public void TimeTickback(int time) {
		
	}

	@Override
	public void RollBackToCurrentTimecallback(int time) {
		
	}

	@Override
	public void CallBackCameraAdvanceInfo(String did, String cameraModel,
			String camera_oid, int videoFormat,
			int videoType, int videoQuality,
			int horizontalFlipControl,
			int verticalFlipControl, int ldcControl,
			int initldcValue, int videoPowerFrequcensiesControl,
			int infraredControl,
			int ledControl, int pwControl,
			int DH_DhcpControl, int motionControl,
			int autoFocusControl, int autoAmpControl,
			int auto_amp_cruisecontrl,
			int auto_zoom_ratio_valuecontrl,
			int rotatecontrl, int cruiseTimesec,
			int regionXposition, int regionYposition,
			int maxXpostion, int maxYpostion,
			int horControl, int verControl,
			int af_zoom_ratiocontrl,
			byte[] region,
			String netMask, String gate,
			String dnsServer, String dnsServerSe,
			String wifiMac, int digitalZoomSupport) {

	}

	@Override
	public void callBackCameraParamNotify(String uid,
			int flag,
			int resolution,final int powerfrequency,
										 int mode,
			int OSDflag,
			int flip,int videoImage) {

	}

	@Override
	public void CallBack_ProcessEventSensorReport(String did, byte[] eventInfo, int channel, int msgType, int sensorIOType, int sensorDeviceType, int paramLen, int value1, int value2) {

	}

	@Override
	public void CallBack_PushEventData(String did, byte[] eventInfo, int sensorIOType, int sensorDeviceType, int paramLen,int value1,int value2,int value3,int value4,int value5) {

	}

	@Override
	public void CallBack_SetSensorAddPreset(boolean success) {

	}

	@Override
	public void CallBack_DelSensorToPreset(boolean success) {

	}

	@Override
	public void callBackCameraParamInfo(String uid, String audiorecordnameAndrecordtime, String deviveVersion,
			int videoAlarmDisable, int emailAlarmenable, int emailTrantype, int channel, int channel2, int alarmLevelTreshold,
			int protocolType, int voiceType, int alarmVoiceInterval, int PICQualityType, int reserved1, int reserved2) {
		
	}

	@Override
	public void callBackIpcAllConfiguration(boolean result) {

	}
}
