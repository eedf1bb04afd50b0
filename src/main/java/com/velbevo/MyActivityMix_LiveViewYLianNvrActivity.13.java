package com.velbevo;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.VideoInfo;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.vr.VRConfig;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PresetControlPanelDialog;
import com.wise.telravio7.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyActivityMix_LiveViewYLianNvrActivity  extends BaseActivity
			implements
			View.OnClickListener,
			IRegisterIOTCListener,
			BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
			BridgeService.CallBack_GSetSystemParmCallbackResult,
			GestureDetector.OnGestureListener,
			AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
			ViewSwitcher.ViewFactory,
			ShouldClearBuffer,
			RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {

	private String mDevUID;
	private ImageView pane_viedo_playback_iv, live_video_iv;
	private PopupWindow popWindow;

	private int streamType = 2;
	private boolean isH265;

	SurfaceDecoder SDecoder;

	private int mNvrChannel;

	private boolean IsmVoiceComeFromDev;
	boolean StartisIFrame;


	private boolean isThisGetList =false;

	PresetControlPanelDialog mPresetControlDialog;
	RelativeLayout monitor_rl;
	Dialog mRenameDialog;

	private DeviceInfo mDevice;

	private Handler handler;
	private List<PresetInfo> presetList ;
	private boolean isGetPresetListSuccess ;

	private boolean isLiving;

	private boolean isSupportPreset = false;
	private boolean isFristGetPresetList = true;
	private Handler presetHandle;


	/**
	 * Toggles recording on the recorder's own state: starts when idle, otherwise stops and reports
	 * the file as saved. Any exception is only printed, so the buttons may stay in their old
	 * state.
	 */
	private void saveVideo() {
		try {
			// H265 streams are refused up front; the user is told to take a screenshot instead.
			if (isH265){
				ToastUtils.showShort(this,"当前视频流类型H265不支持录像，请截图保存！");
				return;
			}

			if(!recodeHelper.isSavingVideo())
			{
				startRecode(streamType, true);
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.VISIBLE);

				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG)
						.show();
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
			}
			else
			{
				stopRecode(streamType, true);
				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC),
						Toast.LENGTH_LONG).show();
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.GONE);
				live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same toggle as saveVideo but with no H265 check and without changing live_video_iv.
	 */
	private void saveVideoNew() {
		try {
			if(!recodeHelper.isSavingVideo())
			{
				startRecode(streamType, true);
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.VISIBLE);

				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangZhong), Toast.LENGTH_LONG)
						.show();
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video_press);
			}
			else
			{
				stopRecode(streamType, true);
				Toast.makeText(this,
						getText(R.string.MyCameraStringMix_LuXiangYiBaoCunDaoWDXC),
						Toast.LENGTH_LONG).show();
				TextView rucordTv = (TextView)findViewById(R.id.text_recording);
				rucordTv.setVisibility(View.GONE);
				if(pane_viedo_playback_iv != null)
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_live_video);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	RecordHelperMp4v2 recodeHelper;
	private String getDateTime() {
		Date date = new Date();
		// The pattern has no colons or spaces, so the result can be used directly as a file name,
		// e.g. "2024-01-02_03_04_05".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd_HH_mm_ss");
		String strDate = simpleDateFormat.format(date);
		LogHelper.d("tag", "record strDate:" + strDate);
		return strDate;
	}
	public void startRecode(int streamType, boolean SavePhoto) {
		// Files are grouped per device and per channel, e.g. "<PHOTO_SAVE_DCIM_URL>ABC/1/" for UID
		// "ABC" on channel 1; the folder is created when missing.
		String photo_save_url= MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL
				+ mDevUID
				+ "/" +  mDevice.getiChannel() + "/";
		if(recodeHelper != null && !recodeHelper.isSavingVideo()) {
			File file = new File(photo_save_url);
			if (!file.exists()) {
				file.mkdirs();
			}

			LogHelper.i("Thread", "=== recodeHelper StartRecode;===");
			// The recorder is handed to both channel managers before recording starts so that
			// incoming frames from either channel reach it.
			if (!recodeHelper.isSavingVideo()) {

				// Local audio capture is started only when the voice is not coming from the
				// device.
				if(!IsmVoiceComeFromDev)
					StartAudio();
				String name = getDateTime();
				VideoInfo mvideoinfo = new VideoInfo();
				// The frame rate is fixed at 15 and the size taken from VRConfig, not read from
				// the stream.
				mvideoinfo.fps = 15;
				mvideoinfo.videoWidth = VRConfig.width;
				mvideoinfo.videoHeight = VRConfig.height;

				CPPPPChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);
				CPPPPIPCChannelManagement.getInstance().setRecodeHelper(mDevUID, recodeHelper);

				// The I-frame flags are cleared before startRecord so the recorder waits for a
				// fresh key frame instead of writing from the middle of a group of frames.
				StartisIFrame = false;
				mDevice.isHaveIframe = false;

				recodeHelper.startRecord( file.getAbsolutePath()+"/" + name + ".mp4", mvideoinfo, SDecoder);

				LogHelper.e("Thread",isLiving +":isLiving === recodeHelper  mvideoinfo.fps:" + mvideoinfo.fps + "  streamType:" + this.streamType
				+ "   mDevice.bFramesradio:" + mDevice.bFramesradio);
			}
		}

		// Cleared again even when no recording started, so a caller never sees a stale true from a
		// previous session.
		StartisIFrame = false;
	}
	/**
	 * recodeHelper must be set before this is called; there is no null check here, unlike
	 * startRecode.
	 */
	public void stopRecode(int streamType, boolean SavePhoto) {

		StartisIFrame = false;
		recodeHelper.setContext(this);
		recodeHelper.stopRecord();
		StopAudio();

	}


	@Override
	public void callBackGetWIFIList(final String did, byte[] data, int wifiNumber) {
		LogHelper.v("test","liveview  callBackGetWIFIList");
		// Empty lists are dropped; otherwise the raw bytes go to the handler as message 833 under
		// the key "data".
		if (data.length > 0) {
			Bundle bd = new Bundle();
			bd.putByteArray("data", data);
			Message msg = new Message();
			msg.what = 833;
			msg.setData(bd);
			handler.sendMessage(msg);
		}

	}


	@Override
	public void Callback_GetPresetList(String did, int presetCount, boolean isFinish) {

		// Preset entries are handled only while this screen has asked for the list; the finishing
		// callback clears the flag so later lists are ignored.
		if (isThisGetList){
			if(isFinish){
				isGetPresetListSuccess = true;
				presetHandle.sendEmptyMessage(997);
				isThisGetList = false;
			}else {

				// For each entry, did carries the preset name and presetCount its index, passed on
				// as message 2.
				Message msg = new Message();
				msg.what = 2;
				Bundle bd = new Bundle();
				bd.putString("presetName",did);
				bd.putInt("presetIndex",presetCount);
				msg.setData(bd);
				presetHandle.sendMessage(msg);

			}
		}

	}

	@Override
	public void callback_presetAddSuccess(boolean isSuccess) {
		if (isSuccess){
			if (mPresetControlDialog != null){
				mPresetControlDialog.changeAddStatus();
				mPresetControlDialog.dismiss();
			}
			// On success the follow-up message is sent after 300 ms; every failure sends 1000
			// after 100 ms.
			presetHandle.sendEmptyMessageDelayed(999,300);
		}else {
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	@Override
	public void callback_presetDelOneSuccess(boolean isSuccess) {
		if (isSuccess){
			if (mPresetControlDialog != null){
				mPresetControlDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(998,300);
		}else {
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	//获取能力集
	@Override
	public void CallBack_CameraCapabilityInfo(String id, String jcDevType, String jcProvider, int motor_Type, int battery_level, int adc_value, int zoom_exist, int focus_state, int led_power_exist, int led_power_status, int format_exist, int led_power_light, int keyboard_preview_exist, int battery_value, int resolution_exist, int device_direction, int mEnBtStatus1, int charge_status, int powerOnAlarmCnt, int adc_voltage, int fgSupportRF, int fgSupportAdjustLight, int fgSupportPreset, int sdCardStatus, int mEnDisAlarmBuzzer, int mEnWiredNet, int fgSupportBt, int bVer, int fgSupportMutiPerson, int reserved) {

		LogHelper.d("ddd","CallBack_CameraCapabilityInfo =   " +
				",jcDevType = " + jcDevType +
				"  ,did = " + id +
				"  ,jcDevType = " + jcDevType +
				"  ,jcProvider = " + jcProvider +
				"  ,fgSupportPir = " + motor_Type +
				"  ,fgSupportRF = " + battery_level +
				"  ,fgSupportMotor = " + adc_value +

				"  ,jcDevType = " + zoom_exist +
				"  ,fgSupportBt = " + focus_state +
				"  ,fgIrLedUseArrayLed = " + led_power_exist +
				"  ,fgUseAudioAmpSw = " + led_power_status +
				"  ,fgIrcutLineInverse = " + format_exist +
				"  ,fgIrcutDrvUseAmp = " + led_power_light +
				"  ,fgIrcutDetectInverse = " + keyboard_preview_exist +
				"  ,fgDsaCtrlMotor = " + battery_value +

				"  ,fgNoGlobalDefense = " + resolution_exist +
				"  ,fgUseDsa = " + device_direction +
				"  ,fgUartRecvEn = " + mEnBtStatus1 +
				"  ,fgUserSettingAr0130Type = " + charge_status +
				"  ,fgCmosResetDirNormal = " + powerOnAlarmCnt +
				"  ,fgSupportZibeeMode = " + adc_voltage +
				"  ,fgSupportPreset = " + fgSupportPreset +
				"  ,bVer = " + bVer
		);


		isSupportPreset = fgSupportPreset == 1;

		// The preset list is requested only on the first capability report, 100 ms later, whatever
		// later reports say.
		if (isFristGetPresetList){
			presetHandle.sendEmptyMessageDelayed(995,100);
			isFristGetPresetList = false;
		}


	}

	@Override
	public void callback_presetReSuccess(boolean isSuccess) {
		if (isSuccess){

			if (mRenameDialog != null){
				mRenameDialog.dismiss();
			}
			presetHandle.sendEmptyMessageDelayed(996,100);
		}else {
			presetHandle.sendEmptyMessageDelayed(1000,100);
		}
	}

	@Override
	public void callback_GetPresetGuradsInfo(String did, String presetName, int presetId, int fgSwitch, int wDelaySec) {
		// Only the entry with index 31 takes the guard details; the loop ends at the first match
		// and nothing is added when no such entry exists.
		for (PresetInfo presetInfo : presetList) {
			if (presetInfo.getPresetIndex() == 31 ){
				presetInfo.setPresetName(presetName);
				presetInfo.setGurads(true);
				presetInfo.setFgSwitch(fgSwitch);
				presetInfo.setwDelaySec(wDelaySec);
				break;
			}
		}
	}

	@Override
	public void CallBack_SetFormatSDParamCallback(String uid, final int result,int total) {
			runOnUiThread(new Runnable() {
				public void run() {
					// A result of 0 means formatting has begun; the global formatting flag is set
					// and the device's advanced info is requested again for this channel.
					if (result == 0){
						showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
						MainCameraFragment.setFormattingSD(true);
						if (mDevice != null){
							CPPPPChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID,mNvrChannel);
						}

					}else {
						showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
					}
				}});

	}

	@Override
	public void getWifiState(String did, int wifiState, int signal) {
		// State and signal travel in arg1 and arg2 and the device id in obj.
		Message msg = new Message();
		msg.what = 1112;
		msg.obj = did;
		msg.arg1 = wifiState;
		msg.arg2 = signal;
		handler.sendMessage(msg);
	}

	boolean IsPlayReceiver;
	@Override
	public void playStartError(final int errorCode)
	{

		LogHelper.d("tip", "error Code = " + errorCode);
		runOnUiThread(new Runnable() {
			public void run() {
				// Only negative codes are errors, and a tip is shown only for the first report,
				// since IsPlayReceiver is set after any call.
				if (errorCode < 0 ) {
					if(!IsPlayReceiver)
					{
						final String error = ErrorCodeRegisterControl.getErrorTipByErrorCode(errorCode);
						if (error != null) {
							ToastUtils.showLong(MyActivityMix_LiveViewYLianNvrActivity.this, error);
						}
					}
				}
				IsPlayReceiver = true;
			}
		});

	}

	public void showSDCardInfoDialog(int[] mSDCardData) {

		LayoutInflater inflater = LayoutInflater.from(this);
		View popView = inflater.inflate(R.layout.mylayout_m20210508_dialog_device_del_sd, null);
		popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				true);

		TextView title = (TextView) popView.findViewById(R.id.text_title);
		TextView tip = (TextView) popView.findViewById(R.id.comfirm_del_device_content);
		TextView tip2 = (TextView) popView.findViewById(R.id.comfirm_del_device_content2);
		TextView tip3 = (TextView) popView.findViewById(R.id.comfirm_del_device_content3);
		TextView tip4 = (TextView) popView.findViewById(R.id.comfirm_del_device_content4);
		TextView btn = (TextView) popView.findViewById(R.id.sd_comfirm);
		ImageView linesend = (ImageView) popView.findViewById(R.id.separator);

		TextView btn1 = (TextView) popView.findViewById(R.id.comfirm_del_device_cancel);
		TextView btn2 = (TextView) popView.findViewById(R.id.comfirm_del_device_comfirm);

		View tranlayout = popView.findViewById(R.id.tran_iv);

		tranlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While a format is already running, confirming only repeats the in-progress toast
				// and leaves the window open.
				if(MainCameraFragment.FormattingSD){
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
				}else{
					formatSDCard();
					popWindow.dismiss();
				}

			}
		});

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any positive value in slot 6 sends the user on to the event screen when the
				// single button is pressed; otherwise that button only closes the window.
				if(mSDCardData[6] > 0){
					goShowUpEventActivity();
				}
				popWindow.dismiss();
			}
		});

		// The first touch outside only swaps in a second interceptor; a later outside touch is
		// what closes the window. Both return false so the touch still reaches the window's normal
		// handling.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popWindow.setTouchInterceptor(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
								popWindow.dismiss();
							}
							return false;
						}
					});
				}
				return false;
			}
		});

		popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.image_findmycamera_tran));

		// Slots 2 to 6 are checked in order and only the first positive one picks the layout, so a
		// card with several flags set shows just the earliest. When none is positive no window is
		// shown and the event screen opens directly.
		if(mSDCardData[2] > 0){
			tip3.setVisibility(View.VISIBLE);
			tip4.setVisibility(View.VISIBLE);
			btn1.setVisibility(View.VISIBLE);
			btn2.setVisibility(View.VISIBLE);
			linesend.setVisibility(View.VISIBLE);
			btn.setVisibility(View.GONE);
			popWindow.showAtLocation(this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[3] > 0){
			tip2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			tip.setVisibility(View.VISIBLE);
			tip.setText(R.string.MyCameraStringMix_SDKaXieCuoWu);
			popWindow.showAtLocation(this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[4] > 0){
			tip2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			tip.setVisibility(View.VISIBLE);
			tip.setText(R.string.MyCameraStringMix_SDKaDuCuoWu);
			popWindow.showAtLocation(this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[5] > 0){
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			title.setText(R.string.MyCameraStringMix_SDKaSunHuai);
			tip.setText(R.string.MyCameraStringMix_SheBeiJianCeDaoSDKYSHWFLXJ);
			tip2.setText(R.string.MyCameraStringMix_BoFangQingZiXiJianC);
			popWindow.showAtLocation(this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else if(mSDCardData[6] > 0){
			tip2.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			tip3.setVisibility(View.GONE);
			tip4.setVisibility(View.GONE);
			btn1.setVisibility(View.GONE);
			btn2.setVisibility(View.GONE);
			linesend.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);

			tip.setVisibility(View.VISIBLE);
			tip.setText(R.string.MyCameraStringMix_KuaiManLeDangQianZhuangTWFGLX);
			popWindow.showAtLocation(this.findViewById(R.id.monitor_rl), Gravity.CENTER, 0, 0);
		}else {
			goShowUpEventActivity();
		}
	}

}
