package com.velbevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.ErrorCodeRegisterControl;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_EventIpcShowUpActivity;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * 摄像机直播
 * 
 */
@SuppressWarnings("deprecation")
public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface
,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,CallbackTimeSecListener,
PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,
AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener
{
	private Handler handler;
	private ImageView camera_iv;
	private MyProgressBar mProgressBar;
	private TextView pwd_tip_tv;
	private TextView camera_name_tv;
	private String mDevUID;
	private boolean onActivityRuning;
	Bitmap bitmap;
	private DeviceInfo mDevice;

	private AlertDialog mSettingChangeFormatSDDialog;

	private LinearLayout net_work_info_ll;

	private TextView ip_tv;
	private TextView subnetmask_tv;
	private TextView gateway_tv;
	private TextView dns_tv;

	private TextView sdcard_free_size_tv;
	private TextView time_zone_tv;

	private String[] timeZoneList;

	private ImageView playback_type_img;

	private RelativeLayout format_sdcard_rl;
	private RelativeLayout	global_protection_rl;
	private RelativeLayout  summertime_mark_change_rl;
	private RelativeLayout irled_change_rl;
	private RelativeLayout live_preset_vertical_rl;
	private RelativeLayout sensor_setting_rl;
	private RelativeLayout preset_change_ll;

	private TextView firmware_version_tv;
	private TextView device_uboot_tv;
	private TextView firmware_kernel_tv;
	private TextView firmware_filessystem_tv;

	private RelativeLayout filp_putmode_change_rl;

	boolean IsPlayReceiver;

	private int privacyMode;

	private String newPassword;

	private RelativeLayout bitAlarmSoundSwitch_change_rl;

	private ImageView bitAlarmSoundSwitch_iv;

	private boolean bAlarmSoundSwitch;

	private boolean IsmVoiceGotoDev;

	private  boolean isSupportPreset;
	private SeekBar spSeekBar;
	private SeekBar micSeekBar;

	private AudioEncoder audioEncoder;
	
	@Override
	public void CallBack_SetNewPasswordParamCallback(final String did, final int result, final int parm) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressBar.hide();
				if(result==0)
				{
					showToast(R.string.MyCameraStringMix_ChengGongXiuGaiMiMaQZXDL);
					mDevice.viewPassword = newPassword;	
					// The user name is always written as "admin" here, whatever
					// mDevice.viewAccount holds.
					DatabaseManager.getInstance().updateDeviceInfoByDBID(mDevice.DBID,mDevice.UID,mDevice.nickName, "", "", "admin", mDevice.viewPassword,mDevice.EventNotification,mDevice.channelIndex,mDevice.isPublic);
					// The stored password is updated first, then after 500 ms the device is marked
					// offline, its connection is stopped and the screen closes. The new password
					// presumably needs a fresh connection to take effect.
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							String statusShow = getHelper().getString(R.string.MyCameraStringMix_LiXian);		
							mDevice.Status = statusShow;
							mDevice.online = false;
							mDevice.offline = true;
							mDevice.lineing = false;
							mDevice.connectionStatus=3;
							CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
							finish();
						}
					}, 500);
					
				}else{
					showToast(R.string.MyCameraStringMix_XiuGaiMiMaShiBaiQZS);
				}
			}
		});		
	}

	@Override
	public void CallBack_SetWifiParamCallback(String did, final int result, final int parm) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// On success the Wi-Fi list is requested again after 3 s, giving the device time
				// to apply the change. Failure shows a toast only.
				if(result==0){//设置wifi成功后，延迟三秒重新获取wifi列表
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevice.UID);	
						}
					}, 3*1000);
				}else{
					 showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
				}
			}
		});

	}


	@Override
	public void CallBack_SetFormatSDParamCallback(String did, final int result, final int parm){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(result==0)
				{
					showToast(R.string.MyCameraStringMix_GeShiHuaZhong);
					// This sets a static flag on MainCameraFragment, so the formatting state
					// outlives this activity. Advance info is then requested again so the SD
					// figures refresh.
					MainCameraFragment.setFormattingSD(true);
					if(mDevice!=null)
					{
						CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
					}
				}else{
					showToast(R.string.MyCameraStringMix_GeShiHuaShiBai);
				}
			}
		});
	}

	@Override
	public void getWifiState(String did, int state, int nType){
		// The Wi-Fi state is handed to the handler as message 1112. obj carries the uid, arg1 the
		// state and arg2 the type. The work leaves the callback thread.
		Message msg = new Message();
		msg.what = 1112;
		msg.obj = did;
		msg.arg1 = state;
		msg.arg2 = nType;
		handler.sendMessage(msg);
	}

	@Override
	public void playStartError(final int error) {
		LogHelper.d("tip", "error Code = "+error);
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The error tip is toasted only while IsPlayReceiver is false. It is set true
				// after the first callback, so later errors show no tip.
				if(error<0 && !IsPlayReceiver)
				{//只显示一次
					String tip = ErrorCodeRegisterControl.getErrorTipByErrorCode(error);
					if(tip != null)
						ToastUtils.showLong(MyActivityMix_LiveViewCseeCamPlusActivity.this, tip);
				}
				// -12 switches the view to privacy mode 2. The field is set before the message is
				// sent, so the handler sees the same value as msg.obj.
				if(error == -12){
					Message msg = handler.obtainMessage(1115);
					msg.obj = 2;
					privacyMode = 2;
					handler.sendMessage(msg);
				}
				IsPlayReceiver = true;
			}
		});

	}


	/**
	 * A snapshot is taken and the live stream stopped before opening the event screen. The device
	 * keys are passed as extras, with isPublic sent as 1 or 0.
	 */
	private void goNext(){
		lastsnap();
		CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid",mDevice.UID);
		bundle.putString("view_acc",mDevice.viewAccount);
		bundle.putString("view_pwd",mDevice.viewPassword);
		bundle.putString("dev_nickName",mDevice.nickName);
		bundle.putInt("camera_channel",mDevice.channelIndex);
		bundle.putInt("camera_public",mDevice.isPublic?1:0);
		bundle.putBoolean("isLive",true);
		intent.putExtras(bundle);
		intent.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_EventIpcShowUpActivity.class);
		startActivity(intent);
	}
	/**
	 * 格式化SD卡
	 */
	private void formatSDCard(){
		// The dialog is built once and reused. Later calls only show it, even if the activity is
		// not running.
		if(mSettingChangeFormatSDDialog!=null)
		{
			mSettingChangeFormatSDDialog.show();
			return;
		}
		mSettingChangeFormatSDDialog = new AlertDialog.Builder(MyActivityMix_LiveViewCseeCamPlusActivity.this).setIcon(
				android.R.drawable.ic_dialog_alert).setTitle(getText(R.string.MyCameraStringMix_JingGao))
				.setMessage(getText(R.string.MyCameraStringMix_GeShiHuaMingLingJiangYQCSDCardNSYSJJX))
				.setPositiveButton(getText(R.string.MyCameraStringMix_QueDing),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//格式化SD卡
						CPPPPIPCChannelManagement.getInstance().FormatSD(mDevUID);
					}
				}).setNegativeButton(getText(R.string.MyCameraStringMix_QuXiao), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}
				}).create();
		// On first creation the dialog is shown only while the activity is running, which avoids
		// showing a window for a finishing activity.
		if(onActivityRuning)
			mSettingChangeFormatSDDialog.show();
	}




	@Override
	public void AudioEchoData(byte[] pcm, int length) {
		// The first echo buffer only creates the encoder and is dropped. Audio is encoded from the
		// next call on, and only while IsmVoiceGotoDev is set.
		if(audioEncoder==null)
		{
			LogHelper.v("main", "audioEncoder ==null");
			audioEncoder = new AudioEncoder(MyActivityMix_LiveViewCseeCamPlusActivity.this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			return;
		}
		if(!IsmVoiceGotoDev)
			return;
		audioEncoder.callBackAudioData(pcm, length);	
	}

	private void setSettingData() {
		// 设置信息面板的数据
		if (camera_name_tv != null)
			camera_name_tv.setText(mDevice.nickName);

		TextView uid_tv = (TextView) findViewById(R.id.uid_tv);
		if (uid_tv != null) {
			uid_tv.setText(mDevUID);
		}
		uid_tv = (TextView) findViewById(R.id.uid_tv);
		if (uid_tv != null) {
			uid_tv.setText(mDevUID);
		}
		// A bitmap captured in this activity takes precedence over the stored snapshot.
		if(bitmap!=null){
			camera_iv.setImageBitmap(bitmap);
		}else{
			camera_iv.setImageBitmap(mDevice.getSnapshot());
		}
		// The network panel is filled only when device network info has arrived. Otherwise it
		// keeps whatever visibility the layout gives it.
		if(mDevice.getDii()!=null){
			net_work_info_ll.setVisibility(View.VISIBLE);
			setAuto_get_net_enable(mDevice.getDii().fgDhcp);
			ip_tv.setText(mDevice.getIpcIp());
			subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
			gateway_tv.setText(mDevice.getDii().gatewayStr);
			dns_tv.setText(mDevice.getDii().dnsStr);
		}

		// sdTotal -1 and 0 pick different messages, and any other non-positive value leaves the
		// text unchanged. The inner check repeats the outer one and adds no condition.
		if(mDevice.sdTotal<=0)
		{
			if(mDevice.sdTotal<=0)
			{
				if(mDevice.sdTotal==-1)
				{
					sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
				}else if(mDevice.sdTotal ==0 ){
					sdcard_free_size_tv.setText(""+getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
				}
			}
		}else{
			// Values are treated as megabytes: dividing by 1024.0 gives gigabytes to one decimal,
			// e.g. sdFree 3072 and sdTotal 15360 show "3.0G/15.0G". The float cast on sdFree
			// forces floating division there, while sdTotal becomes floating from the 1024.0
			// divisor.
			sdcard_free_size_tv.setText(String.format("%.1f",(float)mDevice.sdFree/1024.0)+"G/"+String.format("%.1f",(double)(mDevice.sdTotal/1024.0)) + "G");
		}

		if(mDevice.getP2pVersion()>2)
		{
			playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
			if(playback_type_img!=null)
				playback_type_img.setVisibility(View.VISIBLE);
		}
		// The format row is shown for any nonzero sdTotal, including -1, so a card reported as -1
		// can still be formatted.
		if(mDevice.sdTotal!=0){
			format_sdcard_rl.setVisibility(View.VISIBLE);
		}else{
			format_sdcard_rl.setVisibility(View.GONE);
		}

		// nGMTDiff is used as an index into timeZoneList; -1 means unset. Any other negative value
		// would pass this check and throw on the array access.
		if(mDevice.nGMTDiff!=-1 && mDevice.nGMTDiff<timeZoneList.length)
			time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);

		if(mDevice.recordmode!=-1)
			setRecordmode(mDevice.recordmode);

		// Both volumes are clamped to 0..255 before setting the seek bars, and the clamped value
		// is written back into mDevice.
		if(mDevice.micvolume > 255)
			mDevice.micvolume = 255;
		if(mDevice.micvolume < 0)
			mDevice.micvolume = 0;

		if(mDevice.speakervolume > 255)
			mDevice.speakervolume = 255;
		if(mDevice.speakervolume< 0)
			mDevice.speakervolume = 0;

		spSeekBar.setProgress(mDevice.speakervolume);
		micSeekBar.setProgress(mDevice.micvolume);


		if(mDevice.getfgNoGlobalDefense() == 1)
			global_protection_rl.setVisibility(View.GONE);
		else
			global_protection_rl.setVisibility(View.VISIBLE);
		if(mDevice.getFgSupportSummerTime() == 1)
			summertime_mark_change_rl.setVisibility(View.VISIBLE);
		else
			summertime_mark_change_rl.setVisibility(View.GONE);

		if(mDevice.getFgSupportRF() != 1)
		{
			mDevice.getFgSupportZibeeMode();
		}
		if(mDevice.getFgIrLedUseArrayLed()==0){
			irled_change_rl.setVisibility(View.GONE);
		}else{
			irled_change_rl.setVisibility(View.VISIBLE);
		}

		// The warning tip is shown in red while the view password is still "admin".
		if("admin".equals(mDevice.viewPassword)){
			pwd_tip_tv.setVisibility(View.VISIBLE);
			pwd_tip_tv.setTextColor(getResources().getColor(R.color.red));
		}else{
			pwd_tip_tv.setVisibility(View.GONE);
		}

		filp_putmode_change_rl.setVisibility(View.GONE);

		setIR(mDevice.irsetting);
		setIRLed(mDevice.ir_led_mode);

		setMotionsensitivity(mDevice.motionsensitivity);

		setFilp(mDevice.videoflips);
		setOSD(mDevice.osdEnable==1?true:false);
		setFilpPutmode(mDevice.getInstallmode());
		setDST(mDevice.bitSummerTimeSwitch==1?true:false);//夏令时

		setEnvironment(mDevice.envmode);
		setAlarmmode(mDevice.alarmmode);
		setVrmode(mDevice.vrmode);

		//设置设备版本
		firmware_version_tv.setText(mDevice.sAppVer);
		device_uboot_tv.setText(mDevice.dwUbootVer);
		firmware_kernel_tv.setText(mDevice.dwKernelVer);
		firmware_filessystem_tv.setText(mDevice.dwRootfsVer);

		if(live_preset_vertical_rl!=null)
		{
			// The preset row is shown if the device supports presets or a motor, or if the
			// showFindCamAP flag is set.
			if(mDevice.getFgSupportPreset()==1 || mDevice.getFgSupportMotor()==1 || UIFuntionUtil.showFindCamAP())
			{
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}else
			{
				if(live_preset_vertical_rl!=null)
					live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		//传感器设置
		if(sensor_setting_rl!=null)
		{
			// The sensor row is shown only for devices supporting RF or Zigbee mode.
			if(mDevice.getFgSupportRF()==1 || mDevice.getFgSupportZibeeMode()==1)
			{
				sensor_setting_rl.setVisibility(View.VISIBLE);
			}else
			{
				sensor_setting_rl.setVisibility(View.GONE);
			}
		}
		//预制点设置
		if(preset_change_ll!=null)
		{
			if(isSupportPreset)
				preset_change_ll.setVisibility(View.VISIBLE);
			else
				preset_change_ll.setVisibility(View.GONE);
		}

		//报警铃声
		bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		if(bitAlarmSoundSwitch_change_rl!=null)
			bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		if(bitAlarmSoundSwitch_change_rl!=null)
		{
			if(mDevice.getFgSupportAlarmSoundSwitch()==1)
			{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
			}else{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
			}
		}

		bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);

		// The switch image is refreshed from the cached bAlarmSoundSwitch field, not from mDevice.
		if(bitAlarmSoundSwitch_iv!=null)
		{
			setbAlarmSoundSwitch(bAlarmSoundSwitch);
		}
	}
}
