package com.velbevo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.elneren.echo.CustomBufferData;
import com.elneren.echo.CustomBufferHead;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 实时画面
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
	public int spvalue ;
	public int micvalue;
	private AudioPlayerOrRecorder audioPlayer;
	private AudioEncoder audioEncoder;
	private DeviceInfo mDevice;

	private boolean isGetSuccess;

	private boolean IsmVoiceComeFromDev;

	private boolean IsmVoiceGotoDev;

	private GestureDetector mGestureDetector;

	boolean oldListening;

	private ImageView live_loudspeaker_iv;
	private ImageView live_btn_cctv_phonetics_iv;

	private ImageView live_video_img;
	private ImageView live_video_iv;
	private ImageView pane_viedo_playback_iv;
	FrameLayout live_loudspeaker_fl;
	private boolean isHorizontal;
	boolean isSendvoice;
	private boolean isDoorBellLive;
	private String mDevUID;

	/**
	 * Grid and list adapters are refreshed on the UI thread for any device. The notification
	 * itself is forwarded to the handler only when this activity is in front and did matches
	 * mDevUID, with param under the key "param" and msgType as the message code.
	 */
	@Override
	public void callBackMessageNotify(String did, int msgType, final int param) {
		if (UIFuntionUtil.showGridViewCamera()) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (UIFuntionUtil.showHorDevicelist()&&devicelistViewAdapter != null) {
						devicelistViewAdapter.notifyDataSetChanged();
					}
					if (UIFuntionUtil.showGridViewCamera()&&cameraAdapter != null) {
						cameraAdapter.notifyDataSetChanged();
					}
				}
			});
		}

		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (did.equalsIgnoreCase(mDevUID)) {
				if (did != null && did.equalsIgnoreCase(mDevUID)) {

					Bundle bd = new Bundle();

					bd.putInt("param", param);

					Message msg = new Message();

					msg.what = msgType;

					msg.setData(bd);

					handler.sendMessage(msg);

				}
			}
		}
	}
	/**
	 * Push-to-talk on the loudspeaker icon. While the camera exists, its live stream has not
	 * started and StartisIFrame is true, every touch is consumed and nothing reaches the gesture
	 * detector.
	 */
	private void setSpeaking() {

		live_loudspeaker_iv.setLongClickable(true);
		live_loudspeaker_iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {			
				
					MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(camera!=null&&!camera.isStartLiveStream()&&StartisIFrame==true){
						if(!UIFuntionUtil.isOnlyKaansky())
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				// Releasing after a long press ends the talk and resumes listening only if
				// listening was on before. A short tap does not stop the talk here.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (isLongPress) {

						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}

				}
				// All other events go to mGestureDetector, which is expected to set isLongPress
				// and start the talk.
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}
	
	
	/**
	 * Same push-to-talk handling as setSpeaking, attached to the loudspeaker frame.
	 */
	private void setlive_loudspeaker_fl_Speaking() {

		live_loudspeaker_fl.setLongClickable(true);
		live_loudspeaker_fl.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(camera!=null&&!camera.isStartLiveStream()&&StartisIFrame==true){
						if(!UIFuntionUtil.isOnlyKaansky())
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (isLongPress) {

						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}

				}
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}	
	
	/**
	 * Same push-to-talk handling for the phonetics button. Nothing is attached when the button is
	 * absent from the layout.
	 */
	private void setlive_btn_cctv_phonetics_iv_Speaking() {
		if(live_btn_cctv_phonetics_iv==null){
			return;
		}

		live_btn_cctv_phonetics_iv.setLongClickable(true);
		live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(camera!=null&&!camera.isStartLiveStream()&&StartisIFrame==true){
						if(!UIFuntionUtil.isOnlyKaansky())
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (isLongPress) {

						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}

				}
				return mGestureDetector.onTouchEvent(event);
			}
			
		});
	}
	
	/**
	 * Queues decoded device audio for playback. Frames are dropped while another activity is in
	 * front, while a video is being recorded unless IsmVoiceComeFromDev is set, and whenever the
	 * player is not playing.
	 */
	@Override
	public void callBackAudioData(byte[] pcm, int size, int samplerate, long sendMsgTime) {
		if (!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))
			return;
		if (recodeHelper.isSavingVideo()&&!IsmVoiceComeFromDev) {
			return;
		}

		if (AudioBuffer != null && audioPlayer != null && audioPlayer.isAudioPlaying()) {

			CustomBufferHead head = new CustomBufferHead();
			CustomBufferData data = new CustomBufferData();
			head.length = size;
			head.time = sendMsgTime;
			// The sample rate is stored in the codeID slot of the head.
			head.codeID = samplerate;
			// Every queued head carries the same fixed start code.
			head.startcode = 0x00ff00ff;
			data.head = head;
			data.data = pcm;
			AudioBuffer.addData(data);

			LogHelper.d("nCodecId>>>>>>>>>>>>>>>>444>>>>>>>>>>>>>>ret:" + samplerate);
		}
	}



	/**
	 * Forwards the set result to the handler, with paramType as the message code and result under
	 * the key "Result".
	 */
	@Override
	public void callBackSetSystemParamsResult(String did, int paramType, final int result) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (did.equalsIgnoreCase(mDevUID)) {
				if (did.equalsIgnoreCase(mDevUID)) {

					Bundle bd = new Bundle();
					bd.putInt("Result", result);
					Message msg = new Message();
					msg.what = paramType;
					msg.setData(bd);
					handler.sendMessage(msg);

				}
			}
		}
	}

	/**
	 * Same forwarding as the set result, used for get results.
	 */
	@Override
	public void callBackGetSystemParamsResult(String did, final int paramType, final int result) {
		if (MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName())) {
			if (did.equalsIgnoreCase(mDevUID)) {
				LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did =" + did + "  mDevUID =" + mDevUID
						+ "   paramType =" + paramType + "   result =" + result);
				if (did.equalsIgnoreCase(mDevUID)) {
					Bundle bd = new Bundle();

					bd.putInt("Result", result);

					Message msg = new Message();

					msg.what = paramType;

					msg.setData(bd);
					handler.sendMessage(msg);
				}
			}
		}
	}

	private byte bPlayType;
	private int streamType;

	/**
	 * Copies the device's reported settings into mDevice and this activity. It runs only while
	 * this activity is in front, and only when did matches mDevice.UID exactly (case-sensitive).
	 * nDeviceMode is read up to index 107, so it must hold at least 108 bytes.
	 */
	@Override
	public void callBackCameraAdvanceInfo(String did, String firmwareVer, String hardwareVer, int sdcardState, int reserved,
			int DiskCapacityMB, int DiskFreeCapacityMB, int Rotate, int PlatformType, int VideoFlips,int envmode,int motionsensitivity,int alarmmode,int recordmode,int audioCodec,int wifikitversion, int netclientnum,int spvalue,int micvalue,int pirsensitivity,int pirenable,int videozone,int patrolmode,int rtspport,int rtmpport,int webrtcstate,int ledmodevalue, int speed,int DeviceModeMask,byte[] nDeviceMode,String name,String mediaurl,String streamid ,String authorization,String deviceid,int timeout) {
		if(!MainCameraFragment.getRunningActivityName(this.getClass().getSimpleName()))return;
		if(mDevice == null)return ;
		if(mDevice.UID.equals(did)){
			mDevice.setSettingParam(firmwareVer, hardwareVer, sdcardState, DiskCapacityMB, DiskFreeCapacityMB, Rotate, PlatformType, VideoFlips, envmode, motionsensitivity, alarmmode, recordmode, audioCodec, wifikitversion, netclientnum, spvalue, micvalue, pirsensitivity, pirenable, videozone, patrolmode, rtspport, rtmpport, webrtcstate, ledmodevalue, speed, DeviceModeMask, nDeviceMode, name, mediaurl, streamid, authorization, deviceid, timeout,nDeviceMode[75]>>>1&0x1);
		mDevice.SetCapability(DeviceModeMask, nDeviceMode[105]);
		mDevice.SetCapability106(nDeviceMode[106]);
			mDevice.SetCapability107(nDeviceMode[107]);

		this.mDevice.setbP2pVersion(nDeviceMode[79]);
		this.mDevice.SetCapability75(nDeviceMode[75]);

		// Bit 5 of byte 106. For example, 0x20 gives 1 and 0x1F gives 0.
		mDevice.setFgSupportMusicXMLY(nDeviceMode[106] >>> 5 & 0x01);
		// Bit 0 of byte 75 is the alarm sound switch. For example, 0x03 gives true and 0x02 gives
		// false.
		this.bAlarmSoundSwitch = (nDeviceMode[75] & 0x1) == 1;
		// Devices with a P2P version below 3 are always given play type 0.
		if(this.mDevice.getP2pVersion()< 3){
			this.bPlayType =0;
		}
		DatabaseManager.getInstance().upDateCameraCapabilityInfo(mDevUID, DeviceModeMask,nDeviceMode[106]);
	
		this.isOSD = webrtcstate==1;
		
		this.videoflips = VideoFlips;
		this.envmode = envmode;
		this.motionsensitivity = motionsensitivity;
		this.alarmmode = alarmmode;
		this.recordmode = recordmode;
		this.audioCodec = audioCodec;
		this.sdtotal = DiskCapacityMB;
		this.sdfree = DiskFreeCapacityMB;
		// The byte is sign-extended before the shift, so this is true only when the byte is 2 or
		// 3. For example, 6 gives 3 and 0x82 gives 0xC1, so both give false, while line 288 passes
		// plain bit 1.
		this.isDST = (nDeviceMode[75] >>> 1 & 0xff) ==1;
		// The spvalue and micvalue parameters shadow the fields, so the this prefix is what stores
		// them.
		this.spvalue = spvalue;
		this.micvalue = micvalue;
	
		// Sent only after the fields above are updated, so handling of message 961 sees the new
		// values.
		handler.sendEmptyMessage(961);
		if(audioEncoder!=null)
			audioEncoder.setAudioCodec(mDevice,  audioCodec); 
				
		isGetSuccess = true;
		// Message 4692 carries the connected client count under the key "Result".
		if (did.equalsIgnoreCase(mDevUID)) {
			Bundle bd = new Bundle();

			bd.putInt("Result", netclientnum);

			Message msg = new Message();

			msg.what = 4692;

			msg.setData(bd);
			handler.sendMessage(msg);
		}
		}
	}

	/**
	 * Sends microphone data to the device only while IsmVoiceGotoDev is set and the chunk is not
	 * empty. On Keeperplus builds, sending is also held back while isSendvoice is true.
	 */
	@Override
	public void AudioRecordData(byte[] Data, int size, int timestamp, int motor, int facelum) {
		if (IsmVoiceGotoDev) {
			if (size > 0) {

				if(UIFuntionUtil.isKeeperplus()){
					if(!isSendvoice){
						CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, Data, size, timestamp);
				}
				} else {
					CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, Data, size, timestamp);
				}


            }
		}
	}
	int videoflips;
	int envmode;
	int motionsensitivity;
	int alarmmode;
	int recordmode;
	int sdtotal;
	int sdfree;
	private boolean isOSD;
	private boolean isDST;
	int audioCodec;
	/**
	 * Stops and saves an ongoing recording without touching any views. Nothing happens if no
	 * recording is running, and any exception is only printed.
	 */
	private void saveVideoByException(){
		try{
			if (recodeHelper.isSavingVideo()) {
				stopRecode(streamType, true);
				if(isSaveToSystem){
					ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
				}else{
					Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Toggles recording on the current stream type. In landscape or in the call view, starting
	 * only shows the banner and sets the live_video_iv icon. In portrait, it also shows a toast
	 * and updates the pane icons.
	 */
	private void saveVideo() {
		try {
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				
				if(isHorizontal || isShowCallView()){
					((TextView)findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
					if(live_video_iv != null){

						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
						}else{
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
						}
					}
				}else{
					
					((TextView)findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
					
					if(UIFuntionUtil.isRecordShowDownLoad()){
						Toast.makeText(this, getText(R.string.MyCameraStringMix_ZhengZaiXiaZai), Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG).show();						
					}
					
					if(UIFuntionUtil.useKannSky() && live_video_img!= null){
						if(UIFuntionUtil.isKeeperplus()&&!isHorizontal){
							pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
						}
						live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
					}else{
						if (pane_viedo_playback_iv != null) {
							if (isDoorBellLive &&!isHorizontal) {
								pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_door_lock_lx_press);
							} else {
								pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
							}
						}
					}
					
					if(live_video_iv != null){
						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
						}else{
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
						}
					}
				}
			} else {
				stopRecode(streamType, true);
				if(isSaveToSystem){
					ToastUtils.showShort(this, getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
				}else{
					Toast.makeText(this, getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC), Toast.LENGTH_LONG).show();
				}
				((TextView)findViewById(R.id.text_recording)).setVisibility(View.GONE);
				if(isHorizontal){		
					if(live_video_iv != null){
						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
						}else{
							if(showSmartLockLandScapeUI()){
								live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
							}else{
								live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
							}
						}
					}
				}else{
					
					if(UIFuntionUtil.useKannSky() && live_video_img!= null){
						if(UIFuntionUtil.isKeeperplus()&&!isHorizontal){
							pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
						}
						live_video_img.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
					}else{
						if (pane_viedo_playback_iv != null) {
							if (isDoorBellLive) {
								pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_door_lock_lx);
							} else {
								if(UIFuntionUtil.isKeeperplus()&&!isHorizontal){
									pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
								}else{
									pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
								}
								
							}
						}
					}
					
					if (live_video_iv != null) {
						if(UIFuntionUtil.isRecordShowDownLoad()){
							live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
						}else{
							if(live_video_iv != null){
								if(setPortraitLive_Video_iv_img()){
									live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);
								}else{
									live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hours, minutes and seconds are joined with underscores, so the result has no colons or
	 * spaces.
	 */
	private String getDateTime() {
		Date curDate = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		String curTime = time.format(curDate);
		return curTime;
	}
	boolean isLongPress;
	RecordHelperMp4v2 recodeHelper;
	/**
	 * When true, the push-to-talk handlers refuse to start talking while the camera's live stream
	 * is not started.
	 */
	boolean StartisIFrame;
	/**
	 * A Boolean object, so the save-location toast in the save paths unboxes it.
	 */
	Boolean isSaveToSystem;

	private CameraGridViewAdapter cameraAdapter;
	HorizontalListViewAdapter devicelistViewAdapter;

	private boolean bAlarmSoundSwitch;//报警声音开关
	private CustomBuffer AudioBuffer;

	private Handler handler;

}
