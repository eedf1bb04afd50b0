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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

/**
 * Live view screen that also hosts the device settings panel and a full-screen call view. It
 * receives device, audio, timeline and gesture callbacks directly, so most listeners are this
 * activity itself.
 */
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory
		, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult
		, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface
		, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener
		, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
,RetrofitRxjavaLogsInterface
{
	private TextView environment_tx ;
	private TextView ir_tv ;
	private TextView irLed_tv ;
	private ImageView auto_get_net_iv ;
	private TextView ip_tv ;
	private TextView subnetmask_tv ;
	private TextView gateway_tv ;
	private TextView dns_tv ;
	private TextView sdcard_free_size_tv ;
	private TextView time_zone_tv ;
	private TextView device_uboot_tv ;
	private TextView event_notification_tv ;
	TextView motion_level;
	TextView notify_mode;
	TextView record_mode;

	private ImageView camera_iv;

	// 摄像机名字
	private TextView camera_name_tv;
	
	// 网络信息
	private RelativeLayout ip_rl, subnetmask_rl, gateway_rl, dns_rl;
	private RelativeLayout preset_change_ll;
	private RelativeLayout sensor_setting_rl;

	public List list;
	private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
	int poslast;

	private ImageView music_iv;

	ImageView lock_mute_iv;

	private ImageView lock_open_iv;

	private FrameLayout live_other_choose_fl;

	private ImageView live_other_choose_img;

	private LinearLayout live_setting_panel_ll;

	private LinearLayout deviceinfo_panel_ll;

	private LinearLayout store_panel_ll;

	private LinearLayout volume_panel_ll;

	private LinearLayout network_panel_ll;

	private LinearLayout alarm_panel_ll;

	private LinearLayout image_panel_ll;
	

	private HorizontalMenuScrollView mHorizontalMenuScrollView;
	private LinearLayout mRadioGroup_content;
	private FrameLayout music_fl;
	private RelativeLayout speaker_rel ;
	private RelativeLayout mic_rel ;

	private SeekBar micSeekBar ;
	private SeekBar spSeekBar ;
	
	private LinearLayout net_work_info_ll ;
	
	public int micvalue = 0;
	public int spvalue = 0;
	
	private TextView pwd_tip_tv;
	private RelativeLayout recodetime_settings_change_rl;
	private RelativeLayout format_sdcard_rl;
	private TextView record_model_tv;
	private ImageView clock_watermark_iv;
	private ImageView isvrmode_iv;
	private ImageView motion_enable_iv;
	private ImageView summertime_mark_iv;
	private ImageView protection_enable_iv;
	private String companyCode;
	private RelativeLayout global_protection_rl;
	private RelativeLayout summertime_mark_change_rl;
	private RelativeLayout motiondetect_enable_change_rl;
	private RelativeLayout osd_rel;
	
	private RelativeLayout motion_detection_change_rl;
	private TextView motion_detection_tv;
	private RelativeLayout irled_change_rl;
	private RelativeLayout privacy_pwd_rl;
	private RelativeLayout privacy_mode_rl;
	private ImageView privacy_mode_img;
	private RelativeLayout filp_putmode_change_rl;
	private RelativeLayout isvrmode_change_rl;
	private TextView filp_tx;
	private TextView filp_putmode_tx;
	private RelativeLayout wifi_change_rl;
	private TextView txtWiFiSSID;
	private ImageView wifi_signl_iv;
	private ImageView wifi_lock_iv;
	private TextView firmware_version_tv;
	private TextView firmware_kernel_tv;
	private TextView firmware_filessystem_tv;
	
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private MyCamera mMyCamera;
	private MyProgressBar mProgressBar;
	private int showSettingPanelSwitch;
	private boolean IsmVoiceGotoDev;
	
	private int isReceiveCall;
	private DeviceInfo mDevice;
	private String mDevUID;
	/**
	 * Builds the full-screen call view from its ViewStub. A ViewStub can inflate only once and
	 * then leaves the layout, so the lookup returns null on later calls and inflation is skipped.
	 * The views found below are reused on repeat calls.
	 */
	private void setfullCallView()
	{
		 ViewStub viewStub =(ViewStub)this.findViewById(R.id.phone_callview_viewstub);
		 if(viewStub!=null){
			 viewStub.inflate();
		 }
		 
		// Each call-view control is null-checked because the inflated layout may not contain every
		// id.
		ImageView lock_reply_msg_iv = (ImageView)findViewById(R.id.door_lock_up_iv);
		 lock_open_iv = (ImageView)findViewById(R.id.lock_open_iv);
		 lock_mute_iv = (ImageView)findViewById(R.id.lock_mute_iv);
		 ImageView lock_more_iv = (ImageView)findViewById(R.id.lock_more_iv);
		 TextView callTitle = (TextView)findViewById(R.id.call_title_tv);
		 if(callTitle!=null&&mDevice!=null)
		 {
			 callTitle.setText(mDevice.nickName);
		 }
		 if(lock_reply_msg_iv!=null)
		 {
			 lock_reply_msg_iv.setOnClickListener(this);
		 }
		 if(lock_open_iv!=null)
		 {
			 lock_open_iv.setOnClickListener(this);
		 }
		 if(lock_mute_iv!=null)
		 {
			 lock_mute_iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Toggles two-way talk. IsmVoiceGotoDev is read again afterwards, so the icon
					// reflects whatever state StartTalk or StopTalk left behind.
					if(!IsmVoiceGotoDev)
					{
						StartTalk();
					}
					else
					{	
						StopTalk();
					}
					// The icon update is posted to the UI thread so it stays correct even if the
					// talk calls switch threads.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(lock_mute_iv!=null)
							{
								if(!IsmVoiceGotoDev)
								{
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
								}
								else
								{	
									lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
								}
							}
						}
					});
				}
			});
			 // Sets the initial icon from the current talk state, so reopening the call view does
			 // not show a stale pressed or unpressed image.
			 if(lock_mute_iv!=null)
			 {
				 if(!IsmVoiceGotoDev)
				 {
					 lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
				 }
				 else
				 {	
					 lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				 }
			 }
		 }
		 if(lock_more_iv!=null)
		 {
			 lock_more_iv.setOnClickListener(this);
		 }
	}
	/**
	 * True only for an incoming call (isReceiveCall == 1) when the call view is enabled and the
	 * device reports getFgCmosFlip90() == 1. mDevice is read only after the first two checks pass,
	 * so it must be non-null by then.
	 */
	public boolean isShowCallView()
	{
		return isReceiveCall==1&&UIFuntionUtil.showCallingViewLive()&&mDevice.getFgCmosFlip90()==1;
	}
	/**
	 * Restarts the event list query. With no device, nothing happens and the current list is kept.
	 */
	private void searchEventList(int isTraversal,int CurrentTime,int StartTime) {
		if(mDevice != null){
			// The list is emptied and the adapter told first, so old events disappear while the
			// new query runs. poslast = -1 means no row is selected.
			list.clear();
			poslast = -1;
			mKeeperplusDoorBellPlayBackEventAdapter
					.notifyDataSetChanged();

			// Shows the progress bar only if it is not already showing, so back-to-back searches
			// do not stack dialogs.
			if(mProgressBar != null
					&& !mProgressBar.isShowing()){
				mProgressBar.show();
			}

			// The request only starts the query. Rows arrive later through the registered
			// callbacks and fill list.
			CPPPPIPCChannelManagement.getInstance().GetEventList(
					mDevice.UID, isTraversal, CurrentTime,
					StartTime, 0);

			
		}
	}
	
	/**
	 * Inflates the settings panel once, binds every settings row to mDeviceSettingOnClick, then
	 * loads data and shows the chosen sub-panel. The data load and panel switch must come last
	 * because they write into the views found here.
	 */
	private void initSettingPanelView()
	{
		ViewStub viewStub = (ViewStub)findViewById(R.id.live_setting_viewstub);
		if (viewStub!=null) {
			viewStub.inflate();
		}
		mHorizontalMenuScrollView = (HorizontalMenuScrollView)findViewById(R.id.horizontal_menu_sv);
		mRadioGroup_content = (LinearLayout)findViewById(R.id.menu_content_ll);
		initSettingTopMenu();
		live_setting_panel_ll = (LinearLayout)findViewById(R.id.live_setting_panel_ll);
		deviceinfo_panel_ll = (LinearLayout)findViewById(R.id.deviceinfo_panel_ll);
		store_panel_ll = (LinearLayout)findViewById(R.id.store_panel_ll);
		volume_panel_ll = (LinearLayout)findViewById(R.id.volume_panel_ll);
		speaker_rel = (RelativeLayout)findViewById(R.id.speaker_rel);
		mic_rel = (RelativeLayout)findViewById(R.id.mic_rel);
		network_panel_ll = (LinearLayout)findViewById(R.id.network_panel_ll);
		alarm_panel_ll = (LinearLayout)findViewById(R.id.alarm_panel_ll);
		image_panel_ll = (LinearLayout)findViewById(R.id.image_panel_ll);
		camera_name_tv = (TextView)findViewById(R.id.camera_name_tv);
		camera_iv = (ImageView)findViewById(R.id.camera_iv);
		
		((TextView)findViewById(R.id.camera_uid_tv)).setText(mDevUID);
		net_work_info_ll = (LinearLayout)findViewById(R.id.net_work_info_ll);
		ip_rl = (RelativeLayout)findViewById(R.id.ip_rl);
		ip_tv = (TextView)findViewById(R.id.ip_tv);
		subnetmask_rl = (RelativeLayout)findViewById(R.id.subnetmask_rl);
		subnetmask_tv = (TextView)findViewById(R.id.subnetmask_tv);
		gateway_rl = (RelativeLayout)findViewById(R.id.gateway_rl);
		gateway_tv = (TextView)findViewById(R.id.gateway_tv);
		dns_rl = (RelativeLayout)findViewById(R.id.dns_rl);
		dns_tv = (TextView)findViewById(R.id.dns_tv);
		
		ip_rl.setOnClickListener(mDeviceSettingOnClick);
		subnetmask_rl.setOnClickListener(mDeviceSettingOnClick);
		gateway_rl.setOnClickListener(mDeviceSettingOnClick);
		dns_rl.setOnClickListener(mDeviceSettingOnClick);
		
		auto_get_net_iv = (ImageView)findViewById(R.id.auto_get_net_iv);
		auto_get_net_iv.setOnClickListener(mDeviceSettingOnClick);
		
		sdcard_free_size_tv = (TextView)findViewById(R.id.sdcard_free_size_tv);
		time_zone_tv = (TextView)findViewById(R.id.time_zone_tv);
		
		findViewById(R.id.time_zone_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.camera_pwd_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.record_model_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.camera_check_qrcode_rl).setOnClickListener(mDeviceSettingOnClick);
		
		recodetime_settings_change_rl = (RelativeLayout)findViewById(R.id.recodetime_settings_change_rl);
		recodetime_settings_change_rl.setOnClickListener(mDeviceSettingOnClick);
		record_model_tv = (TextView)findViewById(R.id.record_model_tv);
		
		format_sdcard_rl = (RelativeLayout)findViewById(R.id.format_sdcard_rl);
		format_sdcard_rl.setOnClickListener(mDeviceSettingOnClick);
		
		spSeekBar = (SeekBar)findViewById(R.id.seekBarspeak);
	
		// Speaker and mic levels use the range 0–255. A level is sent to the device only when the
		// finger lifts, not on every progress change, so a drag produces one command.
		spSeekBar.setMax(255);
		micSeekBar = (SeekBar)findViewById(R.id.seekBarmic);
		
		micSeekBar.setMax(255);
		spSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()//音量拖拽事件
        {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// mDevice must be non-null while the panel can be dragged. spvalue keeps the last
				// level sent, and the progress bar stays up until the device replies.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, arg0.getProgress());
				spvalue = arg0.getProgress();
				mProgressBar.show();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				
			}
        });
		
		micSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()//音量拖拽事件
	       {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Same as the speaker bar: one SetMICParam per release, with micvalue holding the
				// last level sent.
				CPPPPIPCChannelManagement.getInstance().SetMICParam(mDevice.UID, arg0.getProgress());
				micvalue = arg0.getProgress();
				mProgressBar.show();
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				
			}
       });
		
		clock_watermark_iv = (ImageView)findViewById(R.id.clock_watermark_iv);
		isvrmode_iv = (ImageView)findViewById(R.id.isvrmode_iv);
		summertime_mark_iv = (ImageView)findViewById(R.id.summertime_mark_iv);
		global_protection_rl = (RelativeLayout)findViewById(R.id.global_protection_rl);
		global_protection_rl.setOnClickListener(mDeviceSettingOnClick);
		summertime_mark_change_rl = (RelativeLayout)findViewById(R.id.summertime_mark_change_rl);
		summertime_mark_change_rl.setOnClickListener(mDeviceSettingOnClick);
		motiondetect_enable_change_rl = (RelativeLayout)findViewById(R.id.motiondetect_enable_change_rl);
		motiondetect_enable_change_rl.setOnClickListener(mDeviceSettingOnClick);
		osd_rel = (RelativeLayout)findViewById(R.id.clock_watermark_change_rl);
		osd_rel.setOnClickListener(mDeviceSettingOnClick);
		
		protection_enable_iv = (ImageView)findViewById(R.id.protection_enable_iv);
		pwd_tip_tv = (TextView)findViewById(R.id.pwd_tip_tv);
		findViewById(R.id.camera_checkupdate_change_rl).setOnClickListener(mDeviceSettingOnClick);
		
		motion_enable_iv = (ImageView)findViewById(R.id.motion_enable_iv);
		motion_enable_iv.setOnClickListener(mDeviceSettingOnClick);
		motion_detection_change_rl = (RelativeLayout)findViewById(R.id.motion_detection_change_rl);
		motion_detection_change_rl.setOnClickListener(mDeviceSettingOnClick);
		motion_detection_tv = (TextView)findViewById(R.id.motion_detection_tv);
		findViewById(R.id.ir_change_rl).setOnClickListener(mDeviceSettingOnClick);
		irled_change_rl = (RelativeLayout)findViewById(R.id.irled_change_rl);
		irled_change_rl.setOnClickListener(mDeviceSettingOnClick);
		ir_tv = (TextView)findViewById(R.id.ir_tv);
		irLed_tv = (TextView)findViewById(R.id.irled_tv);
		
		privacy_mode_rl = (RelativeLayout)findViewById(R.id.privacy_mode_rl);
		privacy_mode_rl.setOnClickListener(mDeviceSettingOnClick);

		 // Two layouts are possible. One uses music_iv and live_other_choose_img with touch
		 // handling; the other uses only live_other_choose_fl with a click.
		 if(UIFuntionUtil.useUnCludeKeeperView())
	      {
			 music_fl = (FrameLayout)findViewById(R.id.music_fl);
			 music_iv = (ImageView)findViewById(R.id.music_iv);
			 // Company codes "13" and "32" get a different music icon from all others.
			 if (("13".equals(companyCode))||("32".equals(companyCode))) {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_music);
			} else {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_music02);
			}
			 // Devices with getFgSupportDbFpLock() == 1 show the password-edit icon instead,
			 // overriding the company choice above.
			 if(mDevice.getFgSupportDbFpLock()==1)
			 {
				 music_iv.setBackgroundResource(R.drawable.image_findmycamera_live_edit_init_pwd);
			 }
			 ((AutoChangeThemeImageView)music_iv).setCanFresh(true);
			 music_iv.setOnTouchListener(this);

			 live_other_choose_img = (ImageView)findViewById(R.id.live_other_choose_img);
			 ((AutoChangeThemeImageView)live_other_choose_img).setCanFresh(true);
			 live_other_choose_img.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_add02);
			 live_other_choose_img.setOnTouchListener(this);
			 
	      }
	      else
	      {
	    	 // In this branch live_other_choose_fl is not looked up here, so it has to be assigned
	    	 // before this method is called.
	    	 live_other_choose_fl.setOnClickListener(this);
	      }
		privacy_pwd_rl = (RelativeLayout)findViewById(R.id.privacy_pwd_rl);
		privacy_pwd_rl.setOnClickListener(mDeviceSettingOnClick);
		privacy_mode_img = (ImageView)findViewById(R.id.privacy_mode_img);
		int versionData = 0;
		if(mMyCamera != null){
			versionData = mMyCamera.versionData;
		}
		// Both privacy rows start hidden. The password row's visibility follows the mode row in
		// the checks below. Because the mode row was just set to GONE, both rows end up hidden
		// here unless other code shows the mode row later.
		privacy_mode_rl.setVisibility(View.GONE);
		privacy_pwd_rl.setVisibility(View.GONE);
		
		if(UIFuntionUtil.needPrivateView(mDevice)){
			
			if(privacy_mode_rl.getVisibility() == View.VISIBLE)
				privacy_pwd_rl.setVisibility(View.VISIBLE);
			else
				privacy_pwd_rl.setVisibility(View.GONE);
		}else{
			privacy_pwd_rl.setVisibility(View.GONE);
		}
		
		if(privacy_mode_rl.getVisibility() == View.VISIBLE)
			privacy_pwd_rl.setVisibility(View.VISIBLE);
		else
			privacy_pwd_rl.setVisibility(View.GONE);
		
		// "filp" ids and fields are the layout's own names; the click handling lives in
		// mDeviceSettingOnClick.
		findViewById(R.id.filp_change_rl).setOnClickListener(mDeviceSettingOnClick);
		filp_putmode_change_rl = (RelativeLayout)findViewById(R.id.filp_putmode_change_rl);
		filp_putmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
		isvrmode_change_rl = (RelativeLayout)findViewById(R.id.isvrmode_change_rl);
		isvrmode_change_rl.setOnClickListener(mDeviceSettingOnClick);
		filp_tx = (TextView)findViewById(R.id.filp_tx);
		filp_putmode_tx = (TextView)findViewById(R.id.filp_putmode_tx);
		wifi_change_rl = (RelativeLayout)findViewById(R.id.wifi_change_rl);
		wifi_change_rl.setOnClickListener(mDeviceSettingOnClick);
		txtWiFiSSID = (TextView)findViewById(R.id.txtWiFiSSID);
		wifi_signl_iv  = (ImageView)findViewById(R.id.wifi_signl_iv);
		wifi_lock_iv = (ImageView)findViewById(R.id.wifi_lock_iv);
		firmware_version_tv = (TextView)findViewById(R.id.firmware_version_tv);
		device_uboot_tv = (TextView)findViewById(R.id.device_uboot_tv);
		firmware_kernel_tv = (TextView)findViewById(R.id.firmware_kernel_tv);
		firmware_filessystem_tv = (TextView)findViewById(R.id.firmware_filessystem_tv);
		
		findViewById(R.id.push_management_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.environment_change_rl).setOnClickListener(mDeviceSettingOnClick);
		findViewById(R.id.event_notification_change_rl).setOnClickListener(mDeviceSettingOnClick);
		environment_tx = (TextView)findViewById(R.id.environment_tx);
		event_notification_tv = (TextView)findViewById(R.id.event_notification_tv);
		
		
		// 摄像机预置位..
		preset_change_ll = (RelativeLayout) findViewById(R.id.preset_change_ll);
		preset_change_ll.setOnClickListener(mDeviceSettingOnClick);
		// 传感器设置
		sensor_setting_rl = (RelativeLayout) findViewById(R.id.sensor_setting_rl);
		sensor_setting_rl.setOnClickListener(mDeviceSettingOnClick);
		motion_level = (TextView)findViewById(R.id.motion_level);
		 record_mode = (TextView)findViewById(R.id.record_mode);
		 notify_mode = (TextView)findViewById(R.id.notify_mode);
		 
		 //设置数据
		 setSettingData();
		//控制页面
		settingPanelSwitch(showSettingPanelSwitch);
	}
}
