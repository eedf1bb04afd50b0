package com.velbevo;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements View.OnClickListener, ViewSwitcher.ViewFactory, IRegisterIOTCListener,
		GestureDetector.OnGestureListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
		ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
			
	private HorizontalMenuScrollView mHorizontalMenuScrollView;
	private LinearLayout mRadioGroup_content;//菜单控件
	private TextView time_zone_tv;// 时区
	private TextView device_uboot_tv;
	private TextView firmware_version_tv;
	private TextView firmware_kernel_tv;
	private TextView firmware_filessystem_tv;
	private TextView sdcard_free_size_tv;
	private TextView camera_name_tv;
	private TextView event_notification_tv;
	private TextView record_model_tv;
	private TextView environment_tx;
	private TextView ir_tv;
	private TextView irLed_tv;
	private String companyCode;
	private TextView filp_tx;
	private TextView filp_putmode_tx;
	private TextView txtWiFiSSID;
	private ImageView wifi_signl_iv;
	private ImageView wifi_lock_iv;
	private ImageView camera_iv;

	private ImageView protection_enable_iv;
	private TextView pwd_tip_tv;

	private int showSettingPanelSwitch;
	private int isReceiveCall = 0;
	private ImageView lock_open_iv;
	ImageView lock_mute_iv;

	private ImageView clock_watermark_iv, isvrmode_iv;
	public List list;
	private ImageView summertime_mark_iv;

	private ImageView motion_enable_iv;
	private TextView motion_detection_tv;
	private RelativeLayout motiondetect_enable_change_rl;
	private RelativeLayout motion_detection_change_rl;
	private RelativeLayout irled_change_rl;

	private RelativeLayout sensor_setting_rl;
	private RelativeLayout global_protection_rl;
	private RelativeLayout isvrmode_change_rl;// vr功能
	private RelativeLayout preset_change_ll;// 预置点
	private RelativeLayout osd_rel;	
	private RelativeLayout recodetime_settings_change_rl,privacy_mode_rl,privacy_pwd_rl;
	private RelativeLayout dns_rl, ip_rl, subnetmask_rl, gateway_rl,filp_putmode_change_rl,wifi_change_rl;
	private LinearLayout net_work_info_ll;
	private TextView ip_tv, subnetmask_tv, gateway_tv, dns_tv;
	private ImageView auto_get_net_iv;
	private ImageView privacy_mode_img;

	TextView motion_level, record_mode, notify_mode;
	private  RelativeLayout summertime_mark_change_rl;
	private RelativeLayout format_sdcard_rl;
	private FrameLayout music_fl;
	private  ImageView music_iv;
	private  FrameLayout live_other_choose_fl;
	private  ImageView live_other_choose_img;
	
	private SeekBar spSeekBar;
	private SeekBar micSeekBar;
	public int micvalue;
	public int spvalue;
		private  RelativeLayout speaker_rel;
	private  RelativeLayout mic_rel;
	private LinearLayout store_panel_ll, deviceinfo_panel_ll, live_setting_panel_ll, volume_panel_ll, network_panel_ll, alarm_panel_ll,
			image_panel_ll;
	private String mDevUID;
	private DeviceInfo mDevice;
	private MyCamera mMyCamera;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private boolean IsmVoiceGotoDev;
	private MyProgressBar mProgressBar;

	int poslast;

	/**
	 * Inflates the phone call view stub on first use and wires up its buttons. On later calls the
	 * stub has already been replaced, so findViewById returns null and only the lookups and
	 * listener setup run again.
	 */
	private void setfullCallView(){
		ViewStub viewStub_two = (ViewStub) findViewById(R.id.phone_callview_viewstub);
		if (viewStub_two != null) {
			 viewStub_two.inflate();
		}
		// Each view is looked up after the stub is inflated and is null-checked, because the
		// inflated layout does not have to contain every button.
		ImageView door_lock_up_iv = (ImageView)findViewById(R.id.door_lock_up_iv);
        lock_open_iv = (ImageView)findViewById(R.id.lock_open_iv);
        lock_mute_iv = (ImageView)findViewById(R.id.lock_mute_iv);
		ImageView lock_more_iv = (ImageView)findViewById(R.id.lock_more_iv);
		
		TextView call_title_tv = (TextView)findViewById(R.id.call_title_tv);
   	 if (call_title_tv != null && mDevice != null) {
   		 call_title_tv.setText(mDevice.nickName);
		} 
   	 
   	if (door_lock_up_iv != null) {
   		door_lock_up_iv.setOnClickListener(this);
	}
   if (lock_open_iv != null) {
	   lock_open_iv.setOnClickListener(this);
   }
   
   if (lock_mute_iv != null) {
       lock_mute_iv.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// toggle talking to the device
			if (!IsmVoiceGotoDev) {
				StartTalk();
			}else {
				StopTalk();
			}
			
			// The icon is refreshed on the UI thread after the talk state has changed, so it reads
			// IsmVoiceGotoDev as left by StartTalk or StopTalk.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (lock_mute_iv != null) {
		    			if (!IsmVoiceGotoDev) {
		    				lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
			    		}else {
			    			lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);

			    		}
		    		}
					
				}
			});
			
		}
	});
   	// Sets the starting icon from the current talk state so it matches before the first click.
   	if (lock_mute_iv != null) {
   		if (!IsmVoiceGotoDev) {
			lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
		}else {
			lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);

		}
	}
	   }
   	if (lock_more_iv != null) {
   		lock_more_iv.setOnClickListener(this);
   	}
	}
	
	
	private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
	/**
	 * The call view is shown only when all three hold: a call is being received (isReceiveCall is
	 * 1), the UI utility allows the calling view in live mode, and the device reports its
	 * 90-degree CMOS flip flag as 1. mDevice must not be null here because it is read without a
	 * check.
	 */
	public boolean isShowCallView() {
		if (isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive()
				&& (mDevice.getFgCmosFlip90() == 1)) {
    		return true;
		}else {
    		return false;
		}
   }
	
	/**
	 * Starts a fresh event search for the current device. It does nothing when no device is
	 * loaded, and it needs list and the playback event adapter to be set up before it is called.
	 */
	private void searchEventList(int time, int begin, int end) {
		if (mDevice != null) {

			// Clears the shown events and resets poslast to -1 before asking for a new list, so
			// results from an earlier query never mix with the new ones and no row stays marked as
			// last selected.
			list.clear();
			poslast=-1;
			 // The adapter has to be told about the cleared list at once; otherwise it can still
			 // draw rows that are no longer in the backing list until the new results arrive.
			 mKeeperplusDoorBellPlayBackEventAdapter.notifyDataSetChanged();
			 // The progress bar is shown only if it is not already up, so repeated searches do not
			 // stack a second show call on top of a running one.
			 if (mProgressBar != null) {
			    	if (!mProgressBar.isShowing()) {
			    		mProgressBar.show();
		    	}
			}
			// Asks the device for its event list over the channel manager, keyed by the device
			// UID, with the time and the begin/end range given by the caller; results come back
			// asynchronously.
			CPPPPIPCChannelManagement.getInstance().GetEventList(mDevice.UID, time, begin, end, 0);
		}
    }
	
	/**
	 * Inflates the settings panel stub, binds every settings view and listener, then fills in the
	 * data and opens the chosen panel. setSettingData and settingPanelSwitch must stay last,
	 * because they work on the views bound above.
	 */
	private void initSettingPanelView() {
		ViewStub viewStub = (ViewStub) findViewById(R.id.live_setting_viewstub);
		if (viewStub != null) {
			viewStub.inflate();
			
		}
			// These lookups run even when the stub is already gone, so a second call binds the
			// views that are already on screen again.
			mHorizontalMenuScrollView = (HorizontalMenuScrollView) findViewById(R.id.horizontal_menu_sv);
			mRadioGroup_content = (LinearLayout) findViewById(R.id.menu_content_ll);
			initSettingTopMenu();
			live_setting_panel_ll = (LinearLayout) findViewById(R.id.live_setting_panel_ll);
		

			deviceinfo_panel_ll = (LinearLayout) findViewById(R.id.deviceinfo_panel_ll);// 设备信息面板
			// 存储
			store_panel_ll = (LinearLayout) findViewById(R.id.store_panel_ll);
			volume_panel_ll = (LinearLayout) findViewById(R.id.volume_panel_ll);
			speaker_rel = (RelativeLayout) findViewById(R.id.speaker_rel);
			mic_rel = (RelativeLayout) findViewById(R.id.mic_rel);

			network_panel_ll = (LinearLayout) findViewById(R.id.network_panel_ll);
			alarm_panel_ll = (LinearLayout) findViewById(R.id.alarm_panel_ll);
			image_panel_ll = (LinearLayout) findViewById(R.id.image_panel_ll);
			camera_name_tv = (TextView) findViewById(R.id.camera_name_tv);
			camera_iv = (ImageView) findViewById(R.id.camera_iv);
			((TextView) findViewById(R.id.camera_uid_tv)).setText(mDevUID);

			net_work_info_ll = (LinearLayout) findViewById(R.id.net_work_info_ll);// 网络信息
			ip_rl = (RelativeLayout) findViewById(R.id.ip_rl);
			ip_tv = (TextView) findViewById(R.id.ip_tv);
			subnetmask_rl = (RelativeLayout) findViewById(R.id.subnetmask_rl);
			subnetmask_tv = (TextView) findViewById(R.id.subnetmask_tv);
			gateway_rl = (RelativeLayout) findViewById(R.id.gateway_rl);
			gateway_tv = (TextView) findViewById(R.id.gateway_tv);
			dns_rl = (RelativeLayout) findViewById(R.id.dns_rl);
			dns_tv = (TextView) findViewById(R.id.dns_tv);

			// All settings rows send their clicks to the one shared handler,
			// mDeviceSettingOnClick, which has to be created before this method runs or the rows
			// will get a null listener.
			ip_rl.setOnClickListener(mDeviceSettingOnClick);
			subnetmask_rl.setOnClickListener(mDeviceSettingOnClick);
			gateway_rl.setOnClickListener(mDeviceSettingOnClick);
			dns_rl.setOnClickListener(mDeviceSettingOnClick);

			auto_get_net_iv = (ImageView) findViewById(R.id.auto_get_net_iv);
			auto_get_net_iv.setOnClickListener(mDeviceSettingOnClick);
			// 设备信息
			sdcard_free_size_tv = (TextView) findViewById(R.id.sdcard_free_size_tv);// sd卡可用空间
			time_zone_tv = (TextView) findViewById(R.id.time_zone_tv);// 时区

			findViewById(R.id.time_zone_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.camera_pwd_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.record_model_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.camera_check_qrcode_rl).setOnClickListener(mDeviceSettingOnClick);

			recodetime_settings_change_rl = (RelativeLayout) findViewById(R.id.recodetime_settings_change_rl);
			recodetime_settings_change_rl.setOnClickListener(mDeviceSettingOnClick);
			record_model_tv = (TextView) findViewById(R.id.record_model_tv);
			format_sdcard_rl = (RelativeLayout) findViewById(R.id.format_sdcard_rl);
			format_sdcard_rl.setOnClickListener(mDeviceSettingOnClick);
			// 音量
			spSeekBar = (SeekBar) findViewById(R.id.seekBarspeak);
			// Speaker and microphone levels both use the range 0 to 255.
			spSeekBar.setMax(255);
			micSeekBar = (SeekBar) findViewById(R.id.seekBarmic);
			micSeekBar.setMax(255);
			spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//“扬声器”
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						}
						// The new level is sent only when the user lets go of the slider, not on
						// every step, so the device gets one request per drag. The value is saved
						// in spvalue and the progress bar stays up until the device answers.
						public void onStopTrackingTouch(SeekBar seekBar) {
							CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID,seekBar.getProgress()); 
							spvalue=seekBar.getProgress();
				    		mProgressBar.show();
						}
					}); 
			micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//“拾音器”
						public void onStartTrackingTouch(SeekBar seekBar) {
						}
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						}
						// Same pattern as the speaker slider: one SetMICParam call per drag, with
						// the value saved in micvalue.
						public void onStopTrackingTouch(SeekBar seekBar) {
							CPPPPIPCChannelManagement.getInstance().SetMICParam(mDevice.UID,seekBar.getProgress()); 
							micvalue=seekBar.getProgress();
				    		mProgressBar.show();
						}
					});
			// 图像
			clock_watermark_iv = (ImageView) findViewById(R.id.clock_watermark_iv);
			isvrmode_iv = (ImageView) findViewById(R.id.isvrmode_iv);
			summertime_mark_iv = (ImageView) findViewById(R.id.summertime_mark_iv);
			//图像 全局布防
			global_protection_rl = (RelativeLayout) findViewById(R.id.global_protection_rl);
			global_protection_rl.setOnClickListener(mDeviceSettingOnClick);
			summertime_mark_change_rl=(RelativeLayout) findViewById(R.id.summertime_mark_change_rl);
			summertime_mark_change_rl.setOnClickListener(mDeviceSettingOnClick);
			motiondetect_enable_change_rl=(RelativeLayout)findViewById(R.id.motiondetect_enable_change_rl);
			motiondetect_enable_change_rl.setOnClickListener(mDeviceSettingOnClick);
			osd_rel=(RelativeLayout) findViewById(R.id.clock_watermark_change_rl);
			osd_rel.setOnClickListener(mDeviceSettingOnClick);

			protection_enable_iv = (ImageView) findViewById(R.id.protection_enable_iv);
			pwd_tip_tv = (TextView) findViewById(R.id.pwd_tip_tv);

			findViewById(R.id.camera_checkupdate_change_rl).setOnClickListener(mDeviceSettingOnClick);
			motion_enable_iv = (ImageView) findViewById(R.id.motion_enable_iv);
			motion_enable_iv.setOnClickListener(mDeviceSettingOnClick);
			motion_detection_change_rl = (RelativeLayout) findViewById(R.id.motion_detection_change_rl);
			motion_detection_change_rl.setOnClickListener(mDeviceSettingOnClick);
			motion_detection_tv = (TextView) findViewById(R.id.motion_detection_tv);

			findViewById(R.id.ir_change_rl).setOnClickListener(mDeviceSettingOnClick);
			irled_change_rl = (RelativeLayout) findViewById(R.id.irled_change_rl);
			irled_change_rl.setOnClickListener(mDeviceSettingOnClick);
			ir_tv = (TextView) findViewById(R.id.ir_tv);
			irLed_tv = (TextView) findViewById(R.id.irled_tv);

			privacy_mode_rl=(RelativeLayout) findViewById(R.id.privacy_mode_rl);
			privacy_mode_rl.setOnClickListener(mDeviceSettingOnClick);
			// When the included keeper view is in use, the music and add buttons are set up with
			// touch handling. If it is not in use, only live_other_choose_fl gets a click
			// listener, so that field has to be bound before this point.
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				music_fl = (FrameLayout) findViewById(R.id.music_fl);
				music_iv = (ImageView) findViewById(R.id.music_iv);
				// Company codes 13 and 32 use a different music icon.
				if ("13".equals(companyCode) || "32".equals(companyCode)) {
					music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_music);
				}else {
					music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_music02);
				}

				// On devices that support the fingerprint door lock, the music button is drawn as
				// the init-password icon, replacing whichever icon was chosen above.
				if (mDevice.getFgSupportDbFpLock() == 1) {
					music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_edit_init_pwd);

				}

				// The casts assume these views are AutoChangeThemeImageView in the layout; a
				// different view type would throw ClassCastException.
				AutoChangeThemeImageView music_atciv = (AutoChangeThemeImageView) music_iv;
				music_atciv.setCanFresh(true);
				music_iv.setOnTouchListener(this);

				live_other_choose_img = (ImageView) findViewById(R.id.live_other_choose_img);
				AutoChangeThemeImageView live_other_choose_atciv = (AutoChangeThemeImageView) live_other_choose_img;
				live_other_choose_atciv.setCanFresh(true);
				live_other_choose_img.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_add02);
				live_other_choose_img.setOnTouchListener(this);				
			}else {
				live_other_choose_fl.setOnClickListener(this);
			}

		
			privacy_pwd_rl=(RelativeLayout)findViewById(R.id.privacy_pwd_rl);
			privacy_pwd_rl.setOnClickListener(mDeviceSettingOnClick);;
			privacy_mode_img=(ImageView)findViewById(R.id.privacy_mode_img);
			
			if (mMyCamera != null) {
				int versionData = mMyCamera.versionData;
			}
			
			// Both privacy rows start out hidden. Because privacy_mode_rl is never made visible
			// here, the checks below always end with privacy_pwd_rl hidden.
			privacy_mode_rl.setVisibility(View.GONE);
			privacy_pwd_rl.setVisibility(View.GONE);
			if (!UIFuntionUtil.needPrivateView(mDevice)) {
				privacy_pwd_rl.setVisibility(View.GONE);
			}else {
				if (privacy_mode_rl.getVisibility() == View.VISIBLE) {
					privacy_pwd_rl.setVisibility(View.VISIBLE);

				}else {
					privacy_pwd_rl.setVisibility(View.GONE);

				}

			}
			// The password row's visibility always ends up following the privacy mode row,
			// whatever the needPrivateView check above decided.
			if (privacy_mode_rl.getVisibility() == View.VISIBLE) {
				privacy_pwd_rl.setVisibility(View.VISIBLE);
			}else {
				privacy_pwd_rl.setVisibility(View.GONE);

			}
			findViewById(R.id.filp_change_rl).setOnClickListener(mDeviceSettingOnClick);
			filp_putmode_change_rl = (RelativeLayout) findViewById(R.id.filp_putmode_change_rl);
			filp_putmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
			isvrmode_change_rl=(RelativeLayout) findViewById(R.id.isvrmode_change_rl);
			isvrmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
			filp_tx = (TextView) findViewById(R.id.filp_tx);
			filp_putmode_tx = (TextView) findViewById(R.id.filp_putmode_tx);
			wifi_change_rl = (RelativeLayout) findViewById(R.id.wifi_change_rl);
			wifi_change_rl.setOnClickListener(mDeviceSettingOnClick);
			txtWiFiSSID = (TextView) findViewById(R.id.txtWiFiSSID);
			wifi_signl_iv = (ImageView) findViewById(R.id.wifi_signl_iv);
			wifi_lock_iv = (ImageView) findViewById(R.id.wifi_lock_iv);

			firmware_version_tv = (TextView) findViewById(R.id.firmware_version_tv);
			device_uboot_tv = (TextView) findViewById(R.id.device_uboot_tv);
			firmware_kernel_tv = (TextView) findViewById(R.id.firmware_kernel_tv);
			firmware_filessystem_tv = (TextView) findViewById(R.id.firmware_filessystem_tv);
			findViewById(R.id.push_management_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.environment_change_rl).setOnClickListener(mDeviceSettingOnClick);
			findViewById(R.id.event_notification_change_rl).setOnClickListener(mDeviceSettingOnClick);

			environment_tx = (TextView)findViewById(R.id.environment_tx);
			event_notification_tv = (TextView) findViewById(R.id.event_notification_tv);

			preset_change_ll = (RelativeLayout) findViewById(R.id.preset_change_ll);
			preset_change_ll.setOnClickListener(mDeviceSettingOnClick);
			//灵敏度
			sensor_setting_rl=(RelativeLayout) findViewById(R.id.sensor_setting_rl);
			sensor_setting_rl.setOnClickListener(mDeviceSettingOnClick);

			motion_level=(TextView) findViewById(R.id.motion_level);
			record_mode=(TextView) findViewById(R.id.record_mode);
			notify_mode=(TextView) findViewById(R.id.notify_mode);
			setSettingData();
			settingPanelSwitch(showSettingPanelSwitch);
	}

}
