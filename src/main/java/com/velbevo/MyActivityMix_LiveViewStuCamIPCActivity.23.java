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

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,View.OnClickListener ,BridgeService.PlayInterface ,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult ,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer ,PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener ,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
{
	private RelativeLayout preset_change_ll;
	private String[] timeZoneList;

	private LinearLayout net_work_info_ll;
	private boolean isSupportPreset = false;
	private RelativeLayout format_sdcard_rl;
	private RelativeLayout live_preset_vertical_rl, sensor_setting_rl,global_protection_rl,summertime_mark_change_rl,filp_putmode_change_rl,irled_change_rl;
	private SeekBar spSeekBar, micSeekBar;
	private TextView camera_name_tv,gateway_tv,ip_tv,sdcard_free_size_tv,time_zone_tv,subnetmask_tv,dns_tv, pwd_tip_tv,
			device_uboot_tv,firmware_kernel_tv,firmware_filessystem_tv,firmware_version_tv;
	private String mDevUID;
	private ImageView camera_iv,bitAlarmSoundSwitch_iv,playback_type_img;
	private DeviceInfo mDevice;
	Bitmap bitmap;
	private RelativeLayout bitAlarmSoundSwitch_change_rl;
	private boolean bAlarmSoundSwitch;
	/**
	 * Fills the settings views from mDevice; camera_name_tv, camera_iv, the SD card, time zone and
	 * version views, both seek bars and the layouts used without a null check must already be
	 * bound, and mDevice and timeZoneList must be set.
	 */
	private void setSettingData() {
		camera_name_tv.setText(mDevice.nickName);

		TextView uid_tv=(TextView)findViewById(R.id.uid_tv);

		if(uid_tv!=null)
			uid_tv.setText(mDevUID);
		uid_tv=(TextView)findViewById(R.id.uid_tv);

		if(uid_tv!=null)
			uid_tv.setText(mDevUID);

		// A bitmap held by this activity takes priority over the snapshot stored on the device.
		if(bitmap!=null)camera_iv.setImageBitmap(bitmap);
		else	camera_iv.setImageBitmap(mDevice.getSnapshot());

		// The network block becomes visible only when getDii() returns info; otherwise its
		// visibility and text stay unchanged.
		if(mDevice.getDii()!=null){
			net_work_info_ll.setVisibility(View.VISIBLE);
			setAuto_get_net_enable(mDevice.getDii().fgDhcp);
			ip_tv.setText(mDevice.getIpcIp());
			subnetmask_tv.setText(mDevice.getDii().subNetMaskStr);
			gateway_tv.setText(mDevice.getDii().gatewayStr);
			dns_tv	.setText(mDevice.getDii().dnsStr);
		}


		// A non-positive total means no usable card: -1 shows the format-error text, 0 shows the
		// no-card text, and any other negative value leaves the previous text in place.
		if(mDevice.sdTotal<=0) {
			if (mDevice.sdTotal <= 0) {
				if (mDevice.sdTotal == -1) {
							sdcard_free_size_tv.setText(""
									+ getString(R.string.MyCameraStringMix_SDKaGeShiYuSXJBJRWFJX));
                }
                else if (mDevice.sdTotal == 0)
					sdcard_free_size_tv
							.setText(""
									+ getString(R.string.MyCameraStringMix_WeiJianCeDaoSDK));
			}
		}else {
            // sdFree and sdTotal are divided by 1024 to show gigabytes, so they are taken to be
            // megabytes; e.g. sdFree 3072 and sdTotal 7680 show "3.0G/7.5G".
            sdcard_free_size_tv.setText( String.format("%.1f", ((float)mDevice.sdFree )/1024.0 )+"G/"+ String.format("%.1f", (double)(mDevice.sdTotal) /1024)+"G" );
		}
		if(mDevice.getP2pVersion()>2){
			playback_type_img=(ImageView) findViewById(R.id.playback_type_img);
			if(playback_type_img!=null)
			playback_type_img.setVisibility(View.VISIBLE);

		}

		// The format row is hidden only when sdTotal is exactly 0, so a card reported as -1 can
		// still be formatted from here.
		if(mDevice.sdTotal==0)
		{
			format_sdcard_rl.setVisibility(View.GONE);
		}
		else
		{
			format_sdcard_rl.setVisibility(View.VISIBLE);
		}
		// nGMTDiff is used as an index into timeZoneList; -1 and values past the end leave the old
		// text. A negative value other than -1 would still throw ArrayIndexOutOfBoundsException.
		if (mDevice.nGMTDiff != -1  && mDevice.nGMTDiff < timeZoneList.length) {
			time_zone_tv.setText(timeZoneList[mDevice.nGMTDiff]);
		}


		// -1 marks an unknown record mode, and the current selection is then left as it is.
		if(mDevice.recordmode!=-1)	setRecordmode(mDevice.recordmode);
		// keep the volumes within the seek bar range 0..255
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


		if(mDevice.getfgNoGlobalDefense()==1) { //不支持 全局防御
			global_protection_rl.setVisibility(View.GONE);
		}else{
			global_protection_rl.setVisibility(View.VISIBLE);

		}

		if(mDevice.getFgSupportSummerTime()==1) {//夏令时
			summertime_mark_change_rl.setVisibility(View.VISIBLE);
		}else {
			summertime_mark_change_rl.setVisibility(View.GONE);
		}
		if(mDevice.getFgSupportRF()!=1){//不支持射频
			if(mDevice.getFgSupportZibeeMode()!=1) {//不支持zb
			}
		}
		if(mDevice.getFgIrLedUseArrayLed()==0)//0 关
		{
			irled_change_rl.setVisibility(View.GONE);
		}else
		{
			irled_change_rl.setVisibility(View.VISIBLE);
		}

		// The warning appears only when the view password equals "admin" exactly; a null password
		// hides it.
		if ("admin".equals(mDevice.viewPassword)) {// 访问密码不安全

			pwd_tip_tv.setVisibility(View.VISIBLE);

			pwd_tip_tv.setTextColor(getResources().getColor(
					R.color.red));
		}
		else
		{
			pwd_tip_tv.setVisibility(View.GONE);
		}
		filp_putmode_change_rl.setVisibility(View.GONE);
		setIR(mDevice.irsetting);
		setIRLed(mDevice.ir_led_mode);
		setMotionsensitivity(mDevice.motionsensitivity);
		setFilp(mDevice.videoflips);
		setOSD(mDevice.osdEnable==1);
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
			// The preset row is shown when the device reports preset or motor support, or when
			// UIFuntionUtil.showFindCamAP() returns true.
			if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.VISIBLE);
			} else {
				if (live_preset_vertical_rl != null)
					live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		if (sensor_setting_rl != null) {
			if (mDevice.getFgSupportRF() == 1 || mDevice.getFgSupportZibeeMode() == 1) {
				sensor_setting_rl.setVisibility(View.VISIBLE);
			} else {
				sensor_setting_rl.setVisibility(View.GONE);
			}
		}

		if(preset_change_ll!=null) {
			if (isSupportPreset) {
				preset_change_ll.setVisibility(View.VISIBLE);
			} else {
				preset_change_ll.setVisibility(View.GONE);
			}
		}

		// The alarm sound row and icon are looked up on every call, so these views may be missing
		// from the layout; each use is guarded for null.
		bitAlarmSoundSwitch_change_rl=(RelativeLayout)findViewById(R.id.bitAlarmSoundSwitch_change_rl);
		if(bitAlarmSoundSwitch_change_rl!=null)
			bitAlarmSoundSwitch_change_rl.setOnClickListener(this);
		if(bitAlarmSoundSwitch_change_rl!=null)
		{
			if(mDevice.getFgSupportAlarmSoundSwitch()==1)
			{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.VISIBLE);
			}
			else
			{
				bitAlarmSoundSwitch_change_rl.setVisibility(View.GONE);
			}
		}
		bitAlarmSoundSwitch_iv=(ImageView)findViewById(R.id.bitAlarmSoundSwitch_iv);
		if(bitAlarmSoundSwitch_iv!=null) {
			// The switch icon shows this activity's bAlarmSoundSwitch field, not a value read from
			// mDevice.
			setbAlarmSoundSwitch(bAlarmSoundSwitch);
		}

	}

}
