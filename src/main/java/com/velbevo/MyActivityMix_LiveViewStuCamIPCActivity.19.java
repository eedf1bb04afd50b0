package com.velbevo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.tutk.IOTC.VideoInfo;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity  implements ViewSwitcher.ViewFactory,
IRegisterIOTCListener, GestureDetector.OnGestureListener,View.OnClickListener,
BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,
BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,
TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,
getCountBack,ShouldClearBuffer,
PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
{
	private GestureDetector mGestureDetector;
	private ImageView live_btn_cctv_phonetics_iv;

	private void setlive_btn_cctv_phonetics_iv_Speaking() {
		if(live_btn_cctv_phonetics_iv==null) return ;
		live_btn_cctv_phonetics_iv.setLongClickable(true);
		live_btn_cctv_phonetics_iv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MyCamera camera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(camera!=null) {
					// While a timeline replay is active (live stream stopped and StartisIFrame
					// set), touches on the talk button are consumed with a toast and never reach
					// the gesture detector.
					if (!camera.isStartLiveStream()&&StartisIFrame){
						showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				}
				return mGestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public void callBackMessageNotify(String did, int msgType, int param) {
		if (UIFuntionUtil.showGridViewCamera()){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(UIFuntionUtil.showHorDevicelist()) {
						if (devicelistViewAdapter != null) devicelistViewAdapter.notifyDataSetChanged();
					}
					if(UIFuntionUtil.showGridViewCamera()) {
						if (cameraAdapter != null) cameraAdapter.notifyDataSetChanged();
					}
				}
			});
		}
		// Only the activity currently in front and only messages for its own device reach the
		// handler; the adapter refresh above runs for every device.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()) || !did.equalsIgnoreCase(mDevUID))
		{
			LogHelper.v("test","return   liveview  callBackMessageNotify  msgType\uff1d"+msgType+"   param\uff1d"+param+"  did:"+did);
			return;
		}
		LogHelper.v("test","liveview  callBackMessageNotify  msgType\uff1d"+msgType+"   param\uff1d"+param+"  did:"+did);

		Bundle bd = new Bundle();
		bd.putInt("param", param);
		Message msg = new Message();
		msg.what = msgType;
		msg.setData(bd);
		handler.sendMessage(msg);
	}

	@Override
	public void callBackAudioData(byte[] pcm, int size, int returnCodecId, long satmp) {
		// Audio from the device is queued only when the player is running; while recording, it is
		// dropped unless the device voice is on.
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;


		if(recodeHelper.isSavingVideo()){
			if(!IsmVoiceComeFromDev ){
				return;
			}
		}
		if (AudioBuffer == null) {
			return;
		}
		if (audioPlayer != null && audioPlayer.isAudioPlaying()) {
			CustomBufferHead head = new CustomBufferHead();
			CustomBufferData data = new CustomBufferData();
			head.length = size;
			head.time = satmp;
			head.codeID = returnCodecId;
			// Each buffered audio chunk carries the 0xff00ff start code plus its length, timestamp
			// and codec.
			head.startcode = 0xff00ff;
			data.head = head;
			data.data = pcm;
			AudioBuffer.addData(data);
		}
	}

	@Override
	public void callBackSetSystemParamsResult(String did, int paramType, int result) {
		if ( !MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
		// Results for other devices are dropped here, so the check below always holds.
		if ( !did.equalsIgnoreCase(mDevUID))return;
		if (did.equalsIgnoreCase(mDevUID)) {
			Bundle bd = new Bundle();
			bd.putInt("Result", result);
			Message msg = new Message();
			msg.what = paramType;
			msg.setData(bd);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void callBackGetSystemParamsResult(String did, int paramType, int result) {
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName())) return;
		if (did.equalsIgnoreCase(mDevUID)) {
			LogHelper.i("IOTCamera", "xiao callBackGetSystemParamsResult did ="+did+"  mDevUID ="+mDevUID+"   paramType ="+paramType+"   result ="+result);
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


	@Override
	public void callBackCameraAdvanceInfo(String deviceUID, String productmodel , String version , int TFirmware, int cameraparam , int sdtotal , int sdfree ,
										   int PIRalarminterval , int InfraredLEDlight, int videoflips , int envmode, int motionsensitivity ,
										   int alarmmode, int recordmode , int audioCodec, int PIRAlarm, int Setresult , int spvalue, int micvalue,
										   int BatteryLevel , int Playbackstatus, int WifiStrength , int ddr_rate, int fgThreeMinRcd,
										   int fgSupportDST, int BrightnessControl, int boot_timer_onoff, int boot_timer_hour,
										   int capability , byte[] setting,String timezone, String alarmaddr,
										   String schedule, String Channel, String Ch2Upgrade,int wol_mac)
	{	if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))
	{
		return;
	}
		// The setting array is read at indices up to 107 below, so a shorter array throws
		// ArrayIndexOutOfBoundsException; mDevice must be non-null and match the reporting UID.
		if(mDevice!=null&&mDevice.UID.equals(deviceUID))
		{
			mDevice.setSettingParam(productmodel, version, TFirmware, sdtotal, sdfree, PIRalarminterval,
					InfraredLEDlight, videoflips, envmode,  motionsensitivity,
					alarmmode, recordmode,  audioCodec, PIRAlarm, Setresult,
					spvalue, micvalue, BatteryLevel, Playbackstatus, WifiStrength,  ddr_rate,  fgThreeMinRcd,
					fgSupportDST,  BrightnessControl,  boot_timer_onoff,  boot_timer_hour,
					capability,  setting,timezone,  alarmaddr,  schedule,  Channel,  Ch2Upgrade,
					wol_mac,(setting[75]>>>1)&0x1);
			mDevice.SetCapability(capability,setting[105]);
			mDevice.SetCapability106(setting[106]);
			mDevice.SetCapability107(setting[107]);
			mDevice.setbP2pVersion(setting[79]);
			mDevice.SetCapability75(setting[75]);
			mDevice.setFgSupportMusicXMLY((setting[106]>>>5) & 0x01);
			isPIR = PIRAlarm == 1;
			bAlarmSoundSwitch = ((setting[75] & 0x01) == 1);
			// Devices with a P2P version below 3 are forced to play type 0 whatever was chosen
			// before.
			if(mDevice.getP2pVersion() <3){
				bPlayType = 0;
			}
			DatabaseManager.getInstance().upDateCameraCapabilityInfo(this.mDevUID, capability,setting[106]);

			this.isOSD= BrightnessControl==1;
			this.videoflips = videoflips;
			this.envmode = envmode;
			this.motionsensitivity = motionsensitivity;
			this.alarmmode = alarmmode;
			this.recordmode = recordmode;
			this.audioCodec = audioCodec;
			this.sdtotal = sdtotal;
			this.sdfree = sdfree;
			// Unlike the value passed into setSettingParam, this mask is 0xff, so isDST is true
			// only when bits 1..7 of setting[75] equal exactly 1; for example 0x02 gives true, but
			// 0x06 gives 3 and false.
			isDST  = (((setting[75]>>>1) & 0xff) == 1);
			this.spvalue = spvalue;
			this.micvalue = micvalue;
			// Message 961 is sent after every field above is updated, so its handler reads the new
			// OSD, flip, SD and volume values rather than stale ones.
			handler.sendEmptyMessage(961);
			// This dereferences the result of getexistDevice directly, so the device must be
			// registered there or a NullPointerException follows.
			MainCameraFragment.getexistDevice(deviceUID).setAudioCodec(audioCodec);
			if(audioEncoder!=null) audioEncoder.setAudioCodec(mDevice,audioCodec);
			LogHelper.v("test","callBackCameraAdvanceInfo audioCodec="+audioCodec);
			isGetSuccess = true;
			if (deviceUID.equalsIgnoreCase(mDevUID)) {
				Bundle bd = new Bundle();
				bd.putInt("Result", Setresult);
				Message msg = new Message();
				msg.what = 4692;
				msg.setData(bd);
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void AudioRecordData(byte[] pcm, int size, int returnCodecId,int id,int iStartTime) {
		if (IsmVoiceGotoDev) {
			if (size>0)
			{
				// On Keeperplus builds, microphone data is withheld from the device while
				// isSendvoice is set.
				if(UIFuntionUtil.isKeeperplus() && isSendvoice) return;
				CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(mDevUID, pcm, size, returnCodecId);
			}
		}
	}

	/**
	 * Stops an active recording without touching the UI, for use on error paths; exceptions are
	 * only logged.
	 */
	private void saveVideoByException() {

		try {
			if (recodeHelper.isSavingVideo()) {
				stopRecode(streamType, true);
				if(isSaveToSystem){
					showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
				}else{
					showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	Boolean isSaveToSystem;
	/**
	 * Toggles recording: starts it and marks the record icons pressed, or stops it and restores
	 * them; the recording label follows the state.
	 */
	private void saveVideo() {
		try {
			if (!recodeHelper.isSavingVideo()) {
				startRecode(streamType, true);
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
				if(!isHorizontal){
					if(pane_viedo_playback_iv!=null)
						pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera_press);
					if(pane_viedo_playback_iv2!=null)
						pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
				}else{
					if(live_video_iv!=null)
						live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);

				}
			} else {
				stopRecode(streamType, true);
				// isSaveToSystem is a Boolean, so unboxing throws if it was never set; the catch
				// below then swallows it and the UI is left half-updated.
				if(isSaveToSystem){
					showToast(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC);
				}else{
					showToast(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC);
				}
				((TextView) findViewById(R.id.text_recording)).setVisibility(View.GONE);
				if(!isHorizontal){
					if(pane_viedo_playback_iv!=null)
						pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_pic_live_camera);
					if(pane_viedo_playback_iv2!=null)
						pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				}else{
					if(live_video_iv!=null)
						live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private String getDateTime() {

		Date nowTime = new Date();

		// The name has no colons or spaces, so it can be used as a file name, for example
		// 2000-01-31_13_05_09.
		SimpleDateFormat dtFormat = new SimpleDateFormat(
				"yyyy-MM-dd_HH_mm_ss");

		String strDate = dtFormat.format(nowTime);
		LogHelper.d("tag", "record strDate:" + strDate);
		return strDate;
	}
	SurfaceDecoder SDecoder;
	RecordHelperMp4v2 recodeHelper;
	boolean StartisIFrame =false;
	public void startRecode(int streamType3, boolean handShake) {

		// Files go into a per-device folder, or straight into the DCIM root when saving to the
		// system gallery.
		String pic_path = MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/";
		if(isSaveToSystem)
			pic_path=MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL;
		if ((recodeHelper!=null) && (!recodeHelper.isSavingVideo())) {
			File temp_folder = new File(pic_path);
			if (!temp_folder.exists()) {
				temp_folder.mkdirs();
			}
			LogHelper.i("Thread", "=== recodeHelper StartRecode;===");
			if (!recodeHelper.isSavingVideo()) {
				// Recording needs device audio, so audio is started here if the user has not
				// already turned it on; stopRecode always stops it.
				if(!IsmVoiceComeFromDev){
					StartAudio();
				}
				String strDate = getDateTime();
				VideoInfo mvideoinfo = new VideoInfo();

				// Fall back to a default frame rate when the device reported none or an invalid one
				if(isLiving){
					// Only 1..30 fps is accepted; other values are replaced and also written back
					// to mDevice.bFramesradio, so later recordings reuse the default: 12 for
					// stream type 2 or 1080p devices, otherwise 15.
					if (mDevice.bFramesradio > 0&& mDevice.bFramesradio <= 30) {
						mvideoinfo.fps = mDevice.bFramesradio;

					} else {
						// This checks the field streamType, not the parameter streamType3.
						if (streamType == 2) {
							mDevice.bFramesradio = 12;
						} else {
							mDevice.bFramesradio = 15;
						}
						mvideoinfo.fps = mDevice.bFramesradio;
					}
				}else{
					if (mDevice.bFramesradio > 0&& mDevice.bFramesradio <= 30) {
						mvideoinfo.fps = mDevice.bFramesradio;
					} else {
						if (mDevice.getFgSupport1080p() == 1) {
							mDevice.bFramesradio = 12;
						} else {
							mDevice.bFramesradio = 15;
						}
						mvideoinfo.fps = mDevice.bFramesradio;
					}
				}

				if(isH265){
					mvideoinfo.isH265=1;
				}else{
					mvideoinfo.isH265 =0;
				}
				// Stream 1 is recorded as 640x360, stream 0 as 720p or 1080p if the device
				// supports it, and stream 2 as 1080p; any other value leaves the size at
				// VideoInfo's defaults.
				if(streamType3 ==1) {
					mvideoinfo.videoWidth = 640;
					mvideoinfo.videoHeight = 360;
				}else if(streamType3 == 0) {
					mvideoinfo.videoWidth = 1280;
					mvideoinfo.videoHeight = 720;
					if(mDevice.getFgSupport1080p() == 1) {
						mvideoinfo.videoWidth = 1920;
						mvideoinfo.videoHeight = 1080;
					}
				} else if(streamType3 == 2){
					mvideoinfo.videoWidth = 1920;
					mvideoinfo.videoHeight = 1080;
				}
				// The helper is registered with the channel and the I-frame flags are cleared
				// before startRecord, so the file starts at the next key frame.
				CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
			 	StartisIFrame =false;
				mDevice.isHaveIframe = false;
				recodeHelper.startRecord(temp_folder.getAbsolutePath()+"/"+strDate+".mp4", mvideoinfo,SDecoder);
				LogHelper.e("Thread", isLiving+":isLiving === recodeHelper  mvideoinfo.fps:"+mvideoinfo.fps+"  streamType:"+streamType+"   mDevice.bFramesradio:"+mDevice.bFramesradio);
			}
		}
		StartisIFrame =false;
	}

	public void stopRecode(int streamType3, boolean handShake) {
		StartisIFrame =false;
		// The context is set before every stop; recodeHelper must be non-null.
		recodeHelper.setContext(MyActivityMix_LiveViewStuCamIPCActivity.this);
		recodeHelper.stopRecord();

		StopAudio();
	}

	@Override
	public void callBackGetWIFIList(String did, byte[] ssids, int fgEnd) {
		if(!MainCameraFragment.getRunningActivityName(getClass().getSimpleName()))return;
		// Empty or foreign WiFi list chunks are ignored; ssids must not be null.
		if (did == null || !did.equalsIgnoreCase(mDevUID) || ssids.length<1){
			return ;
		}
		Bundle bd = new Bundle();
		bd.putByteArray("data", ssids);

		Message msg = new Message();
		msg.what = 833;
		msg.setData(bd);
		handler.sendMessage(msg);
		// Restart the 8 s timeout for the WiFi list
		handler.removeMessages(0x1E240);
		handler.sendEmptyMessageDelayed(0x1E240,8000);
	}

	private Handler mHandler;
	private boolean isThisGetList;
	@Override
	public void callBackRecordFileSearchResult(String deviceUID, byte[] ssids,
											   int usCount, long datein_sec, int event, int filesize, int length, int end) {
		Bundle bd = new Bundle();
		bd.putByteArray("data", ssids);
		// The search date is cast to int, so second counts above Integer.MAX_VALUE would wrap.
		bd.putInt("datein_sec", (int)datein_sec);
		bd.putInt("event", event);
		bd.putInt("filesize", filesize);
		bd.putInt("length", length);
		bd.putInt("count", usCount);
		bd.putInt("end", end);
		Message msg = new Message();
		msg.what = 793;
		msg.setData(bd);
		// Search and playback results go to mHandler without a device or foreground check.
		mHandler.sendMessage(msg);
	}

	@Override
	public void callBack_PlayBackControlResult(String deviceUid, int paramType, int result) {
		Bundle bd = new Bundle();
		bd.putInt("paramType", paramType);
		bd.putInt("result",result);
		Message msg = new Message();
		msg.what = 797;
		msg.setData(bd);
		mHandler.sendMessage(msg);
	}


	@Override
	public void Callback_GetPresetList(String presetName,int presetIndex, boolean sucess) {
		// Preset entries are taken only while a list request is open; a success ends the list and
		// closes the request, and each failure result carries one preset name and index.
		if(!isThisGetList) return;
		if(sucess){
			isGetPresetListSuccess = true;
			presetHandle.sendEmptyMessage(997);
			isThisGetList = false;
		}else{
			Message msg = new Message();
			msg.what = 2;
			Bundle bd = new Bundle();
			bd.putString("presetName", presetName);
			bd.putInt("presetIndex", presetIndex);
			msg.setData(bd);
			presetHandle.sendMessage(msg);

		}
	}

	@Override
	public void callback_presetAddSuccess(boolean success) {
		if(success){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.changeAddStatus();
				mPresetControlDialog.dismiss();
			}

			// After an add, the list reload (999) waits 300 ms; failures post 1000 after 100 ms.
			presetHandle.sendEmptyMessageDelayed(999, 300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000, 100);
		}
	}

	@Override
	public void callback_presetDelOneSuccess(boolean success) {
		if(success){
			if(mPresetControlDialog!=null){
				mPresetControlDialog.dismiss();
			}

			// After a delete, message 998 is posted after 300 ms so the list reflects the removal.
			presetHandle.sendEmptyMessageDelayed(998, 300);
		}else{
			presetHandle.sendEmptyMessageDelayed(1000, 100);
		}
	}


	HorizontalListViewAdapter devicelistViewAdapter;
	private CameraGridViewAdapter cameraAdapter;
	PresetControlPanelDialog mPresetControlDialog ;
	private ImageView live_video_iv;
	private Handler presetHandle;
	private String mDevUID;
	private byte bPlayType;
	private Handler handler;
	private DeviceInfo mDevice;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	boolean isSendvoice = false;
	private ImageView pane_viedo_playback_iv;
	private ImageView pane_viedo_playback_iv2;
	private AudioPlayerOrRecorder audioPlayer;
	private CustomBuffer AudioBuffer;
	private AudioEncoder audioEncoder;
	private boolean isH265;
	private boolean isGetPresetListSuccess;
	private int streamType;
	private boolean isPIR;
	private boolean bAlarmSoundSwitch;
	private boolean isGetSuccess;
	private boolean isDST;
	private boolean isOSD;
	private boolean isHorizontal;
	private boolean isLiving;
	int videoflips,envmode,motionsensitivity,alarmmode,recordmode,sdtotal,sdfree,audioCodec;
	public int micvalue,spvalue;
}
