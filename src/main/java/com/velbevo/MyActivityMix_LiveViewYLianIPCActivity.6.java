package com.velbevo;

import android.app.AlertDialog;
import android.view.Display;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack,
		ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface{


	private boolean isHorizontal; 
	private boolean willShowH265Monitor;


	private DeviceInfo mDevice;

	//横屏布局新增
	private RelativeLayout velbevo_title_bar_rl;
	RelativeLayout live_title;
	FrameLayout live_ptz_vertical_fl,live_ptznull_vertical_fl;
	private FrameLayout live_calendar_vertical_fl;
	private AutoChangeThemeImageView live_calendar_vertical_img;

	private TextView live_sound_vertical_tv,live_calendar_vertical_tv,lock_open_iv_tv,photo_album_tv,music_tv,vr_mode_gray_tv,live_regulate_tv;
	private LinearLayout middle_control_ll,playbackfun_ll;
	private TextView ptz_zoom_txt, ptz_zoom_txt_new;

	private ImageView online_img, online_img_new;
	private ImageView pir_battry_img, pir_battry_img_new;
	private TextView text_time,mTime;
	private TextView text_number,text_number_new;
	private RelativeLayout pir_num_rel, pir_num_rel_new;
	private RelativeLayout image_control_rlayout;
	RelativeLayout control_bottom_new;
	private LinearLayout bottom_menu_ll;
	private ImageView bt_music_img;
	private ImageView rightIco;
	private ImageView saveImage_iv;

	private String mDevUID;
	private String companyCode;

	private boolean isShowOtherPanel;//是否显示其他面板（亮度、清晰度等...）

	private int nowScreenWidth;
	private int screenHeight;
	private boolean showPtzLand;
	private boolean isPrivateMode;
	private boolean isLiving;

	private ImageView live_loudspeaker_iv;

	private boolean isChangeonConfigChange;


	private RelativeLayout lock_open_iv_rl,kaansky_jingbao_root_ll;

	private DeviceSettingOnClick mDeviceSettingOnClick;
	private PopupWindow mPopupWindowSetting;

	AlertDialog mSettingChangePwdAlertDialog;

	private AlertDialog mSettingChangeWifiDialog;//change wifi pwd
	private AlertDialog mSettingChangeIpAlertDialog;//ip setting
	private AlertDialog mSettingChangeFilpDialog;//flip setting
	private AlertDialog mSettingChangeIRDialog;//IR control
	private AlertDialog mSettingChangeIRLedDialog;//IR light control
	private AlertDialog mSettingShowQrcodeDialog;//Show qrcode setting
	private AlertDialog mSettingChangeRecordDialog;
	private AlertDialog mSettingChangeFormatSDDialog;
	private AlertDialog mSettingChangeMotionsensitityDialog;
	private int streamType;
	private int isReceiveCall;//是否收到CALL事件，=1 收到;=0,未收到

	private LinearLayout usermanager_ll,cloud_msg_ll;


	/**
	 * Rebuilds the screen with a landscape layout. mDevice must be non-null, since it is read
	 * before any null check. setContentView replaces the whole view tree, so every view field used
	 * later is looked up again here, and ViewStub children exist only after their inflate() call.
	 */
	private void setupViewInLandscapeLayout() {
		isHorizontal = true;
		willShowH265Monitor = true;

		// Keeps the display awake and fullscreen while video plays. FLAG_FORCE_NOT_FULLSCREEN is
		// cleared because it would override FLAG_FULLSCREEN.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// Temperature-detect and POS devices use their own landscape layouts, with a separate
		// variant for TV builds.
		if(mDevice.cfg_tp_detect == 1|| mDevice.cfg_pos_dev==1){
			if(MyActivityMix_UbiaApplication.isTVPlatform) {
				setContentView(R.layout.mylayout_m20210508_tp_tv_ipc_live_view_landscape);
			}else {
				setContentView(R.layout.mylayout_m20210508_tp_ipc_live_view_landscape);
			}
			if(UIFuntionUtil.isFindcamCompany()){
				initdataTempratureUI();
			}
		}else {
			setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);
		}

		if(UIFuntionUtil.isSmartLock()){//门锁
			if(mDevice.getFgSupportDbFpLock()==1){
				// A ViewStub is null when the current layout has no such stub, hence the checks
				// before inflate().
				ViewStub bottom_viewStub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
				ViewStub right_viewStub = (ViewStub) findViewById(R.id.smartlock_right_viewstub);

				if(right_viewStub != null){
					right_viewStub.inflate();
				}

				if(bottom_viewStub != null) {
					bottom_viewStub.inflate();

					// These lookups are dereferenced without checks, so the bottom stub layout
					// must contain all of these ids.
					usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
					usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
					lock_open_iv_rl =(RelativeLayout) findViewById(R.id.lock_open_iv_rl);
					lock_open_iv_rl.setOnClickListener(this);
					live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);

					cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
					cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
					findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
				}
			}else {
				ViewStub bottom_viewStub2 = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub2);
				if(bottom_viewStub2 != null) {
					bottom_viewStub2.inflate();
				}

			}
		}

		
		isChangeonConfigChange = true;
		Display display=getWindowManager().getDefaultDisplay();
		screenHeight=display.getHeight();
		nowScreenWidth=display.getWidth();

		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// mutate() gives this view its own drawable state, so the alpha change does not spread to
		// other users of the same background. 148 of 255 is about 58% opaque.
		live_title.getBackground().mutate().setAlpha(148);
		mTime = (TextView) findViewById(R.id.mytime);
		text_time = (TextView) findViewById(R.id.text_time);

		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		((AutoChangeThemeImageView) bt_music_img).setCanFresh(true);
		bt_music_img.setOnTouchListener(this);

		// Music status is requested only for devices that are not low-power.
		if(mDevice != null && !mDevice.isLowPowerDevice) {
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}

		updateVRmodeView(mDevice);

		if(mDevice.getFgPirAlarmModeKaansky()){
			FrameLayout kaansky_landscape_jingbao_rel = (FrameLayout) findViewById(R.id.kaansky_landscape_jingbao_rel);
			if(kaansky_landscape_jingbao_rel!=null){
				kaansky_landscape_jingbao_rel.setVisibility(View.VISIBLE);
				kaansky_landscape_jingbao_rel.setOnClickListener(this);
			}
			kaansky_jingbao_root_ll = (RelativeLayout) findViewById(R.id.kaansky_jingbao_root_ll);
			if(kaansky_jingbao_root_ll!=null){
				initKaanskyJingBaoLandscapeUI();
			}
		}



		initView();

		FrameLayout live_regulate_vertical_fl = (FrameLayout) findViewById(R.id.live_regulate_vertical_fl);
		if(live_regulate_vertical_fl!=null){
			live_regulate_vertical_fl.setOnClickListener(this);
		}

		FrameLayout live_amplify_vertical_fl = (FrameLayout) findViewById(R.id.live_amplify_vertical_fl);
		if(live_amplify_vertical_fl!=null){
			live_amplify_vertical_fl.setOnClickListener(this);
		}

		findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
		live_calendar_vertical_fl = (FrameLayout) findViewById(R.id.live_calendar_vertical_fl);
		// On Keeperplus builds, the calendar entry is hidden for a low-power device that is not
		// live. In every other case it stays clickable.
		if(!isLiving && mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
			if(live_calendar_vertical_fl != null)
				live_calendar_vertical_fl.setVisibility(View.GONE);
		}else {
			if(live_calendar_vertical_fl != null)
				live_calendar_vertical_fl.setOnClickListener(this);
		}
		
		if(rightIco != null) {
			//门锁底栏不一样,截屏按钮不需要显示
			if(UIFuntionUtil.isSmartLock() && mDevice.getFgSupportDbFpLock()==1) {
			}else {
				rightIco.setVisibility(View.GONE);
			}
		}

		live_ptz_vertical_fl =(FrameLayout) findViewById(R.id.live_ptz_vertical_fl);
		if(live_ptz_vertical_fl!=null){
			live_ptz_vertical_fl.setOnClickListener(this);
		}

		live_ptznull_vertical_fl =(FrameLayout) findViewById(R.id.live_ptznull_vertical_fl);
		image_control_rlayout = (RelativeLayout) findViewById(R.id.image_control_rlayout);
		// The PTZ/image control panel is offered only for the listed company codes and
		// versionNameSub values. For everything else the panel and PTZ button are hidden.
		if("12".equals(companyCode) || "31".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") || MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				|| "30".equals(companyCode) || "20".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode)
				|| "14".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("10")
				|| UIFuntionUtil.isWise() || "43".equals(companyCode) || "40".equals(companyCode)) {
			// Any one of presets, motor, picture moving or digital zoom enables the PTZ button.
			// The panel itself opens only when showPtzLand is set. live_ptznull_vertical_fl ends
			// up visible on every path.
			if(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture() || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)) {
				if(showPtzLand)
					image_control_rlayout.setVisibility(View.VISIBLE);
				else {
					image_control_rlayout.setVisibility(View.GONE);
				}

				if(live_ptz_vertical_fl!=null){
					live_ptz_vertical_fl.setVisibility(View.VISIBLE);
				}

				if(live_ptznull_vertical_fl!=null){
					live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
				}
			}else{
				image_control_rlayout.setVisibility(View.GONE);
				if(live_ptz_vertical_fl!=null){
					live_ptz_vertical_fl.setVisibility(View.GONE);
				}

				if(live_ptznull_vertical_fl!=null){
					live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
				}
			}
		} else {
			image_control_rlayout.setVisibility(View.GONE);
			if(live_ptz_vertical_fl!=null){
				live_ptz_vertical_fl.setVisibility(View.GONE);
			}
			if(live_ptznull_vertical_fl!=null){
				live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
			}
		}

		ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
		ptz_zoom_txt.setVisibility(View.GONE);

		ptz_zoom_txt_new = (TextView) findViewById(R.id.ptz_zoom_txt_new);

		initFinCamView();
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		if(mDevice.getFgSupportDbFpLock()==1) {
			// Double fingerprint lock devices get a taller bottom bar of 58 dp, converted to
			// pixels.
			control_bottom_new.getLayoutParams().height = dpUtils.dp2px(this,58);
		}
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		if(bottom_menu_ll.getBackground()!=null){
			// 100 of 255 is about 39% opaque. mutate() keeps the change local to this view.
			bottom_menu_ll.getBackground().mutate().setAlpha(100);
		}

		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.GONE);
		text_number_new = (TextView) findViewById(R.id.text_number_new);

		online_img = (ImageView) findViewById(R.id.online_img);
		online_img_new = (ImageView) findViewById(R.id.online_img_new);
		text_time = (TextView) findViewById(R.id.text_time);
		pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
		if(showSmartLockLandScapeUI()){
			pir_battry_img.setVisibility(View.VISIBLE);
		}
		pir_battry_img_new = (ImageView) findViewById(R.id.pir_battry_img_new);
		pir_num_rel = (RelativeLayout) findViewById(R.id.pir_num_rel);
		pir_num_rel_new = (RelativeLayout) findViewById(R.id.pir_num_rel_new);

		if(online_img_new!=null){
			online_img_new.setVisibility(View.VISIBLE);
		}
		if(online_img!=null){
			online_img.setVisibility(View.GONE);
		}
		if(text_number!=null){
			text_number.setText("");
		}
		if(text_number_new!=null){
			text_number_new.setText("");
		}

		// streamType 1 shows the BiaoQing label, 0 shows GaoQing, 2 shows the main-stream text for
		// the device, and 250 shows ZiDong. Any other value leaves the label unchanged.
		if(streamType==1){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		}else if(streamType==0){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		}else if(streamType==2){
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}else if(streamType==250){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		}




		// Settings dialogs and the settings popup still showing from the previous layout are
		// closed when the layout switches.
		if(mSettingChangePwdAlertDialog!=null&&mSettingChangePwdAlertDialog.isShowing()){
			mSettingChangePwdAlertDialog.dismiss();
		}

		if(mSettingChangeRecordDialog!=null&&mSettingChangeRecordDialog.isShowing()){
			mSettingChangeRecordDialog.dismiss();
		}

		if(mSettingChangeFormatSDDialog!=null&&mSettingChangeFormatSDDialog.isShowing()){
			mSettingChangeFormatSDDialog.dismiss();
		}

		if(mSettingChangeMotionsensitityDialog!=null&&mSettingChangeMotionsensitityDialog.isShowing()){
			mSettingChangeMotionsensitityDialog.dismiss();
		}

		if(mSettingChangeIRDialog!=null&&mSettingChangeIRDialog.isShowing()){
			mSettingChangeIRDialog.dismiss();
		}

		if(mSettingChangeIRLedDialog!=null&&mSettingChangeIRLedDialog.isShowing()){
			mSettingChangeIRLedDialog.dismiss();
		}

		if(mSettingChangeFilpDialog!=null&&mSettingChangeFilpDialog.isShowing()){
			mSettingChangeFilpDialog.dismiss();
		}

		if(mSettingChangeWifiDialog!=null&&mSettingChangeWifiDialog.isShowing()){
			mSettingChangeWifiDialog.dismiss();
		}

		if(mSettingShowQrcodeDialog!=null&&mSettingShowQrcodeDialog.isShowing()){
			mSettingShowQrcodeDialog.dismiss();
		}

		if(mSettingChangeIpAlertDialog!=null&&mSettingChangeIpAlertDialog.isShowing()){
			mSettingChangeIpAlertDialog.dismiss();
		}
		// This flag is inverted rather than set, so each call flips it.
		isShowOtherPanel=!isShowOtherPanel;
		if(mPopupWindowSetting!=null && mPopupWindowSetting.isShowing()){
			mPopupWindowSetting.dismiss();
		}


		// In private mode the privacy picture covers the video and the unlock row is shown.
		// saveImage_iv must already be assigned.
		if(isPrivateMode){
			saveImage_iv.setVisibility(View.VISIBLE);
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if(unlock_ll != null){
				unlock_ll.setVisibility(View.VISIBLE);
			}
			setBitmapPrivacy(-12);
		}else{
			saveImage_iv.setVisibility(View.GONE);
			isPrivateMode=false;
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if(unlock_ll != null){
				unlock_ll.setVisibility(View.GONE);
			}
		}
		View timelineView = findViewById(R.id.timelineView);
		// The timeline is never shown in the landscape layout.
		timelineView.setVisibility(View.GONE);

		setKeeperPlusView();
	}

	/**
	 * Only -12 changes the image. Any other value leaves saveImage_iv as it is.
	 */
	private void setBitmapPrivacy(int resolution) {
		if(resolution == -12) {
			saveImage_iv.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
		}
	}
	/**
	 * Inflates the call-view stub and collects its views. A ViewStub can be inflated once only:
	 * after that it is gone from the tree and findViewById returns null. So this must run at most
	 * once per setContentView.
	 */
	public void setDoorBellLiveView(){
		ViewStub door_bell_viewStub = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
		door_bell_viewStub.inflate();
		live_sound_vertical_tv = (TextView) findViewById(R.id.live_sound_vertical_tv);
		live_calendar_vertical_tv = (TextView) findViewById(R.id.live_calendar_vertical_tv);
		lock_open_iv_tv = (TextView) findViewById(R.id.lock_open_iv_tv);
		photo_album_tv = (TextView) findViewById(R.id.photo_album_tv);
		music_tv = (TextView) findViewById(R.id.music_tv);
		vr_mode_gray_tv = (TextView) findViewById(R.id.vr_mode_gray_tv);

		live_calendar_vertical_img = (AutoChangeThemeImageView) findViewById(R.id.live_calendar_vertical_img);

		lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
		if(lock_open_iv_rl != null) {
			lock_open_iv_rl.setOnClickListener(this);

			// The unlock button is shown only for double fingerprint lock devices.
			if(mDevice.getFgSupportDbFpLock() == 1) {
				lock_open_iv_rl.setVisibility(View.VISIBLE);
			}else {
				lock_open_iv_rl.setVisibility(View.GONE);
			}
		}

		FrameLayout live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);
		if(live_camera_fl2 != null)
			live_camera_fl2.setOnClickListener(this);

		playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
		velbevo_title_bar_rl = (RelativeLayout) findViewById(R.id.velbevo_title_bar_rl);
		middle_control_ll=(LinearLayout) findViewById(R.id.middle_control_ll);

	}
	/**
	 * Every view looked up here is used without a null check, so the current layout must contain
	 * all of them.
	 */
	public void initKaanskyJingBaoUI(){
		FrameLayout kaansky_jingdi_fl =(FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
		FrameLayout kaansky_deng_fl =(FrameLayout) findViewById(R.id.kaansky_deng_fl);
		FrameLayout kaansky_stop_fl =(FrameLayout) findViewById(R.id.kaansky_stop_fl);

		LinearLayout temprature_area_ll = (LinearLayout) findViewById(R.id.temprature_area_ll);
		LinearLayout alarm_area_ll = (LinearLayout) findViewById(R.id.alarm_area_ll);

		ImageView actionsetting_img = (ImageView) findViewById(R.id.actionsetting_img);

		ImageView kaansky_jingbao_iv = (ImageView) findViewById(R.id.kaansky_jingbao_iv);
		// Temperature and POS devices show the temperature area. Other devices show the alarm
		// area.
		if(mDevice.cfg_tp_detect == 1|| mDevice.cfg_pos_dev==1){//temprature device
			temprature_area_ll.setVisibility(View.VISIBLE);
			alarm_area_ll.setVisibility(View.GONE);
			kaansky_jingbao_iv.setBackgroundResource(R.drawable.image_findmycamera_tempcheck);
			initdataTempratureUI();
			// This runs after the temperature icon is set, so a POS device ends with the POS icon
			// and no action-settings button.
			if(mDevice.cfg_pos_dev == 1) {
				actionsetting_img.setVisibility(View.GONE);
				kaansky_jingbao_iv.setBackgroundResource(R.drawable.image_findmycamera_yes_home_demonstration_point_pics03);
			}
		} else {
			alarm_area_ll.setVisibility(View.VISIBLE);
			temprature_area_ll.setVisibility(View.GONE);
			kaansky_jingbao_iv.setBackgroundResource(R.drawable.image_findmycamera_kaansky_jingbao);
		}


		kaansky_jingdi_fl.setOnClickListener(this);
		kaansky_deng_fl.setOnClickListener(this);
		kaansky_stop_fl.setOnClickListener(this);
		actionsetting_img.setOnClickListener(this);

	}
	/**
	 * True only when a CALL event has been received, the calling view is enabled and the screen is
	 * in portrait. The landscape setup sets isHorizontal, which makes this false.
	 */
	public boolean setPortraitLive_Video_iv_img(){
		if(isReceiveCall == 1&& UIFuntionUtil.showCallingViewLive() && !isHorizontal)//收到call事件且为竖屏
			return true;
		else
			return false;
	}
}
