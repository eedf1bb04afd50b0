package com.velbevo;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity
		implements
View.OnClickListener, ViewSwitcher.ViewFactory,

View.OnTouchListener,
GestureDetector.OnGestureListener, IRegisterIOTCListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,CallbackTimeSecListener
, BridgeService.CallBack_GSetSystemParmCallbackResult
, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AudioPlayerOrRecorder.AudioEchoResult
, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,WANStreamInterface

{

	private String mDevUID;
	private DeviceInfo mDevice;
	private LinearLayout net_work_info_ll;
	private TextView ip_tv, subnetmask_tv, gateway_tv, dns_tv, camera_name_tv,
	firmware_version_tv, sdcard_free_size_tv, time_zone_tv,
	device_uboot_tv, firmware_kernel_tv,
	firmware_filessystem_tv, pwd_tip_tv;
	private String[] timeZoneList;
	private ImageView camera_iv, playback_type_img;
	private RelativeLayout global_protection_rl, summertime_mark_change_rl,
	filp_putmode_change_rl,
	preset_change_ll,
	live_preset_vertical_rl,
	sensor_setting_rl,
	irled_change_rl,
	bitAlarmSoundSwitch_change_rl,
	format_sdcard_rl
	;
	private SeekBar spSeekBar, micSeekBar;
	private boolean isSupportPreset;
	private ImageView
	bitAlarmSoundSwitch_iv;
	private boolean
	bAlarmSoundSwitch;




	Bitmap bitmap;

	/*
	 * Fills the settings screen from the device information: names, network
	 * details, storage, time zone, volumes, feature visibility and related controls.
	 */
	private void setSettingData() {

		// The views used here without null checks, along with mDevice and timeZoneList, must be
		// set before this runs.
		camera_name_tv.setText(mDevice.nickName);
		TextView uid = (TextView) findViewById(R.id.uid_tv);
		if (null != uid) {
			uid.setText(mDevUID);
		}

		uid = (TextView) findViewById(R.id.uid_tv);
		if (null!=uid) {
			uid.setText(mDevUID);
		}




		if (null != bitmap) {
			camera_iv.setImageBitmap(bitmap);
		} else {
			camera_iv.setImageBitmap(mDevice.getSnapshot());
		}

		// Without device network info the network block is not touched, so its visibility stays as
		// it was.
		if (null != mDevice.getDii()) {

			net_work_info_ll.setVisibility(View.VISIBLE);
			setAuto_get_net_enable(mDevice.getDii().fgDhcp);
			ip_tv.setText(mDevice.getIpcIp());
			subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
			gateway_tv.setText(mDevice.getDii().gatewayStr);
			dns_tv.setText(mDevice.getDii().dnsStr);

		}

		// sdTotal doubles as a status code: -1 and 0 each select a message string, and any other
		// negative value leaves the previous text in place. Positive sizes are in units that 1024
		// turns into G, so sdFree 2048 and sdTotal 7680 show "2.0G/7.5G", with the default
		// locale's decimal separator.
		if (mDevice.sdTotal <= 0) {
			if (mDevice.sdTotal <= 0) {
				if (mDevice.sdTotal == -1 ) {
					sdcard_free_size_tv.setText(getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
				} else if (mDevice.sdTotal == 0) {
					sdcard_free_size_tv.setText(getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
				}
			}

		} else {
			sdcard_free_size_tv.setText(String.format("%.1f",
					(float) mDevice.sdFree / 1024.0) + "G/"
					+ String.format("%.1f", (double) mDevice.sdTotal / 1024)
					+ "G");
		}

		// The playback type icon is only ever made visible here, never hidden.
		if (mDevice.getP2pVersion() > 2) {
			playback_type_img = (ImageView) findViewById(R.id.playback_type_img);
			if (null != playback_type_img) {
				playback_type_img.setVisibility(View.VISIBLE);
			}
		}

		// This tests only for non-zero, so the format row also shows when sdTotal is -1.
		if(mDevice.sdTotal!=0)
		{
			format_sdcard_rl.setVisibility(View.VISIBLE);
		}else{
			format_sdcard_rl.setVisibility(View.GONE);
		}

		// nGMTDiff is an index into timeZoneList, and -1 means unset. An index at or past the list
		// length leaves the label unchanged.
		if (mDevice.nGMTDiff != -1
				&& mDevice.nGMTDiff < timeZoneList.length) {

			time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);

		}

		// -1 means no record mode was received, so setRecordmode is skipped.
		if (mDevice.recordmode != -1) {
			setRecordmode(mDevice.recordmode);
		}

		// Volumes are clamped to 0..255 and written back onto the device object before the seek
		// bars read them, so 300 becomes 255 and -5 becomes 0.
		if (mDevice.micvolume > 255) {
			mDevice.micvolume = 255;
		}

		if (mDevice.micvolume < 0) {
			mDevice.micvolume = 0;
		}

		if (mDevice.speakervolume > 255) {
			mDevice.speakervolume = 255;
		}
		if (mDevice.speakervolume < 0) {
			mDevice.speakervolume = 0;
		}
		spSeekBar.setProgress(mDevice.speakervolume);
		micSeekBar.setProgress(mDevice.micvolume);

		// A flag of 1 means the device has no global defense, so that row is hidden.
		if (mDevice.getfgNoGlobalDefense() == 1) {
			global_protection_rl.setVisibility(View.GONE);
		} else {
			global_protection_rl.setVisibility(View.VISIBLE);
		}

		if (mDevice.getFgSupportSummerTime() == 1) {
			summertime_mark_change_rl.setVisibility(View.VISIBLE);
		} else {
			summertime_mark_change_rl.setVisibility(View.GONE);
		}

		if (mDevice.getFgSupportRF() != 1) {
			mDevice.getFgSupportZibeeMode();
		}

		if (mDevice.getFgIrLedUseArrayLed() == 0) {
			irled_change_rl.setVisibility(View.GONE);
		} else {
			irled_change_rl.setVisibility(View.VISIBLE);
		}

		if ("admin".equals(mDevice.viewPassword)) {
			pwd_tip_tv.setVisibility(View.VISIBLE);
			pwd_tip_tv.setTextColor(getResources().getColor(R.color.red));
		} else {
			pwd_tip_tv.setVisibility(View.GONE);
		}

		if (filp_putmode_change_rl != null
				&& mDevice.getVrmode() != 0) {
			filp_putmode_change_rl.setVisibility(View.GONE);
		} else {
			filp_putmode_change_rl.setVisibility(View.GONE);
		}


		setIR(mDevice.irsetting);
		setIRLed(mDevice.ir_led_mode);
		setMotionsensitivity(mDevice.motionsensitivity);
		setFilp(mDevice.videoflips);
		setOSD(mDevice.osdEnable == 1);
		setFilpPutmode(mDevice.getInstallmode());
		setDST(mDevice.bitSummerTimeSwitch==1);
		setEnvironment(mDevice.envmode);
		setAlarmmode(mDevice.alarmmode);
		setVrmode(mDevice.vrmode);
		firmware_version_tv.setText(mDevice.sAppVer);
		device_uboot_tv.setText(mDevice.dwUbootVer);
		firmware_kernel_tv.setText(mDevice.dwKernelVer);
		firmware_filessystem_tv.setText(mDevice.dwRootfsVer);

		if (live_preset_vertical_rl != null) {

			// The preset panel shows when any one of these features is available.
			if (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1
					|| UIFuntionUtil.monitorMovePicture()
					|| mDevice.getFgSupportAutoFocus() == 1
					|| UIFuntionUtil
					.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.VISIBLE);
			} else {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}

		if (sensor_setting_rl != null) {
			if (mDevice.getFgSupportRF() == 1
					|| mDevice.getFgSupportZibeeMode() == 1
					|| mDevice.getFgSupportAutoFocus() == 1) {
				sensor_setting_rl.setVisibility(View.VISIBLE);
			} else {
				sensor_setting_rl.setVisibility(View.GONE);
			}
		}

		if (preset_change_ll != null) {
			if (isSupportPreset) {
				preset_change_ll.setVisibility(View.VISIBLE);
			} else {
				preset_change_ll.setVisibility(View.GONE);
			}
		}



		// The lookup and click listener are repeated on every call, and the null checks allow
		// layouts that lack this row.
		bitAlarmSoundSwitch_change_rl = (RelativeLayout) findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		if (bitAlarmSoundSwitch_change_rl != null)
			bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		if (bitAlarmSoundSwitch_change_rl != null) {
			if (mDevice.getFgSupportAlarmSoundSwitch() == 1) {
				bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
			} else {
				bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
			}
		}
		// The switch image uses the current bAlarmSoundSwitch field, and only when the image view
		// exists.
		bitAlarmSoundSwitch_iv = (ImageView) findViewById(R.id.bitAlarmSoundSwitch_iv);
		if (bitAlarmSoundSwitch_iv != null)
			setbAlarmSoundSwitch(bAlarmSoundSwitch);




	}





}
