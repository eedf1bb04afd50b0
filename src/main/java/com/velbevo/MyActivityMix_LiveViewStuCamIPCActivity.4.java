package com.velbevo;

import android.app.AlertDialog;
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
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {
	private DeviceInfo mDevice ;
	private String companyCode;
	private boolean isShowOtherPanel;
	AlertDialog mSettingChangePwdAlertDialog;
	private AlertDialog mSettingChangeIpAlertDialog;
	private AlertDialog mSettingShowQrcodeDialog;
	private AlertDialog mSettingChangeWifiDialog;
	private AlertDialog mSettingChangeRecordDialog;
	private AlertDialog mSettingChangeFilpDialog;
	private AlertDialog mSettingChangeMotionsensitityDialog;
	private AlertDialog mSettingChangeIRLedDialog;
	private AlertDialog mSettingChangeIRDialog;
    private AlertDialog mSettingChangeFormatSDDialog;
	private PopupWindow mPopupWindowSetting;
	private DeviceSettingOnClick mDeviceSettingOnClick;

	private int streamType ;
	private boolean isChangeonConfigChange;
	private int nowScreenWidth ;
	private String mDevUID;
	private boolean isPrivateMode ;//是否是隐私模式
	private boolean isHorizontal;
	private int isReceiveCall;
	private boolean isLiving;
	//横屏
	RelativeLayout live_title;
	private TextView mTime;
	private TextView text_time;
	private TextView text_number;
	private TextView text_number_new;
	FrameLayout live_ptz_vertical_fl;
	FrameLayout live_ptznull_vertical_fl;
	private TextView live_sound_vertical_tv;
	private FrameLayout live_calendar_vertical_fl;
	private TextView live_calendar_vertical_tv;
	private ImageView live_calendar_vertical_img;
	private TextView lock_open_iv_tv;
	private TextView photo_album_tv;
	private TextView music_tv;
	private TextView vr_mode_gray_tv;
	private ImageView live_loudspeaker_iv;
	private RelativeLayout lock_open_iv_rl;
	private RelativeLayout image_control_rlayout;
	private RelativeLayout kaansky_jingbao_root_ll;
	private RelativeLayout velbevo_title_bar_rl;
	private LinearLayout middle_control_ll;
	RelativeLayout control_bottom_new;
	private LinearLayout bottom_menu_ll;
	private RelativeLayout pir_num_rel_new;
	private TextView ptz_zoom_txt;
	private TextView ptz_zoom_txt_new;
	private ImageView bt_music_img;
	private LinearLayout cloud_msg_ll;
	private LinearLayout usermanager_ll;
	private ImageView rightIco;
	private ImageView saveImage_iv;

	private ImageView online_img ;
	private ImageView pir_battry_img ;
	private ImageView pir_battry_img_new ;
	private RelativeLayout pir_num_rel ;
	private ImageView online_img_new ;
	private LinearLayout playbackfun_ll;
	private boolean willShowH265Monitor;
	private boolean showPtzLand;//横屏是否显示云台
	private TextView live_regulate_tv;

	// ---

	private void setupViewInLandscapeLayout(){
	isHorizontal = true ;
	willShowH265Monitor = true;
	// Keeps the screen on for as long as the live view is shown.
	getWindow().setFlags(
	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
	WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	// FLAG_FORCE_NOT_FULLSCREEN is cleared as well, because while it is set it overrides
	// FLAG_FULLSCREEN.
	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	this.getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	// setContentView replaces the whole view tree. Every view field is looked up again below, and
	// references from the previous layout no longer point at anything on screen.
	setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);

	//智能门锁与视频重合
	if (UIFuntionUtil.isSmartLock()){
		if (mDevice.getFgSupportDbFpLock() == 1) {
			// A ViewStub can be inflated only once. After that it is replaced in the hierarchy and
			// findViewById returns null, so the null checks below also stop a second inflate when
			// this method runs again.
			ViewStub vs = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
			ViewStub vs2 = (ViewStub) findViewById(R.id.smartlock_right_viewstub);
			if (vs2 != null) {
				vs2.inflate();
			}
			if (vs != null) {
				vs.inflate();
				// These views exist only after vs.inflate(), so they must be looked up inside this
				// branch and never before it.
				usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
				usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
				lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
				lock_open_iv_rl.setOnClickListener(this);
				live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
				cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
				cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
				findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
			}
		} else {
			ViewStub vs = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub2);
			if (vs != null) {
				vs.inflate();
			}
		}
	}

	isChangeonConfigChange = true;
	nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth() ;
	live_title = (RelativeLayout) findViewById(R.id.live_title);
	// mutate() gives this view its own copy of the background drawable before the alpha change.
	// Without it, the alpha of 148 (of 255) would also apply to every other view sharing the same
	// resource drawable.
	live_title.getBackground().mutate()
	.setAlpha(148);
	mTime = (TextView) findViewById(R.id.mytime);
	text_time = (TextView) findViewById(R.id.text_time);
	bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
	((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
	bt_music_img.setOnTouchListener(this);
	// Low-power devices are not asked for their music status here. Only devices that are not
	// low-power get both status queries.
	if(mDevice != null && !mDevice.isLowPowerDevice){
		CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
		CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
	}
	// From here on mDevice is dereferenced without a check, so this method requires a non-null
	// device.
	updateVRmodeView(mDevice);
	if (mDevice.getFgPirAlarmModeKaansky()){

		FrameLayout kaansky_landscape_jingbao_rel = (FrameLayout) findViewById(R.id.kaansky_landscape_jingbao_rel);
		if (kaansky_landscape_jingbao_rel != null) {
			kaansky_landscape_jingbao_rel.setVisibility(View.VISIBLE);
			kaansky_landscape_jingbao_rel.setOnClickListener(this);
		}

		kaansky_jingbao_root_ll = (RelativeLayout) findViewById(R.id.kaansky_jingbao_root_ll);
		if (kaansky_jingbao_root_ll != null) {
			initKaanskyJingBaoLandscapeUI();

		}
	}
	initView();

	FrameLayout live_regulate_vertical_fl = (FrameLayout) findViewById(R.id.live_regulate_vertical_fl);
	if (live_regulate_vertical_fl != null) {
		live_regulate_vertical_fl.setOnClickListener(this);
	}
	FrameLayout live_amplify_vertical_fl = (FrameLayout) findViewById(R.id.live_amplify_vertical_fl);
	if (live_amplify_vertical_fl != null) {
		live_amplify_vertical_fl.setOnClickListener(this);
	}
	findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
	live_calendar_vertical_fl = (FrameLayout) findViewById(R.id.live_calendar_vertical_fl);
	if (live_calendar_vertical_fl != null) {
		live_calendar_vertical_fl.setOnClickListener(this);
	}

	// This hides rightIco in every case except the smart-lock, fingerprint-lock combination chosen
	// above, so the two conditions must stay in step.
	if (rightIco != null && (!UIFuntionUtil.isSmartLock() || mDevice.getFgSupportDbFpLock() != 1)){
		rightIco.setVisibility(View.GONE);
	}

	live_ptz_vertical_fl = (FrameLayout) findViewById(R.id.live_ptz_vertical_fl);
	if (live_ptz_vertical_fl != null) {
		live_ptz_vertical_fl.setOnClickListener(this);
	}

	live_ptznull_vertical_fl = (FrameLayout) findViewById(R.id.live_ptznull_vertical_fl);
	image_control_rlayout = (RelativeLayout)findViewById(R.id.image_control_rlayout);
	//PTZ 控制
	if ("12".equals(companyCode) || "31".equals(companyCode)
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
			|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
			|| MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "30".equals(companyCode)
			|| "20".equals(companyCode) || "28".equals(companyCode) || "44".equals(companyCode)
			|| "14".equals(companyCode) || UIFuntionUtil.isWise() || "43".equals(companyCode)
			|| "40".equals(companyCode)) {
		if(showPtzLand){
			image_control_rlayout.setVisibility(View.VISIBLE);
		}else {
			image_control_rlayout.setVisibility(View.GONE);
		}
		if (live_ptz_vertical_fl != null) {
			live_ptz_vertical_fl.setVisibility(View.VISIBLE);
		}
		if (live_ptznull_vertical_fl != null) {
			live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
		}
	} else {
		image_control_rlayout.setVisibility(View.GONE);
		if (live_ptz_vertical_fl != null) {
			live_ptz_vertical_fl.setVisibility(View.GONE);
		}
		if (live_ptznull_vertical_fl != null) {
			live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
		}
	}

	ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
	// The zoom text starts hidden and is shown only by later code.
	ptz_zoom_txt.setVisibility(View.GONE);//默认隐藏
	ptz_zoom_txt_new = (TextView) findViewById(R.id.ptz_zoom_txt_new);

	initFinCamView();

	control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
	bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
	if(bottom_menu_ll.getBackground()!=null){
		// The background is checked for null before mutating, since not every layout variant gives
		// this bar a background. Alpha 100 of 255 leaves it mostly see-through over the video.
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

	if (online_img_new != null) {
		online_img_new.setVisibility(View.VISIBLE);
	}
	if (online_img != null) {
		online_img.setVisibility(View.GONE);
	}
	if (text_number != null) {
		text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
	}
	if (text_number_new != null) {
		text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
	}

	// streamType 0, 1, 2 and 250 each get a label; any other value leaves the previous text in
	// place. live_regulate_tv must already be set when this runs.
	if (streamType == 1) {
		live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
	} else if (streamType == 0) {
		live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
	}else if (streamType == 2) {
		live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
	}else if (streamType == 250) {
		//自动
		live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
	}

	//关闭显示调节参数dialog
	if (mSettingChangePwdAlertDialog != null
			&& mSettingChangePwdAlertDialog.isShowing()) {
		mSettingChangePwdAlertDialog.dismiss();
	}
	if (mSettingChangeRecordDialog != null
			&& mSettingChangeRecordDialog.isShowing()) {
		mSettingChangeRecordDialog.dismiss();
	}
	if (mSettingChangeFormatSDDialog != null
			&& mSettingChangeFormatSDDialog.isShowing()) {
		mSettingChangeFormatSDDialog.dismiss();
	}
	if (mSettingChangeMotionsensitityDialog != null
			&& mSettingChangeMotionsensitityDialog.isShowing()) {
		mSettingChangeMotionsensitityDialog.dismiss();
	}
	if (mSettingChangeIRDialog != null
			&& mSettingChangeIRDialog.isShowing()) {
		mSettingChangeIRDialog.dismiss();
	}
	if (mSettingChangeIRLedDialog != null
			&& mSettingChangeIRLedDialog.isShowing()) {
		mSettingChangeIRLedDialog.dismiss();
	}
	if (mSettingChangeFilpDialog != null
			&& mSettingChangeFilpDialog.isShowing()) {
		mSettingChangeFilpDialog.dismiss();
	}
	if (mSettingChangeWifiDialog != null
			&& mSettingChangeWifiDialog.isShowing()) {
		mSettingChangeWifiDialog.dismiss();
	}
	if (mSettingShowQrcodeDialog != null
			&& mSettingShowQrcodeDialog.isShowing()) {
		mSettingShowQrcodeDialog.dismiss();
	}
	if (mSettingChangeIpAlertDialog != null
			&& mSettingChangeIpAlertDialog.isShowing()) {
		mSettingChangeIpAlertDialog.dismiss();
	}
	// This flips the flag on every call instead of setting it, so its value depends on how many
	// times the layout has been switched.
	isShowOtherPanel = !isShowOtherPanel;
	if(mPopupWindowSetting!=null&&mPopupWindowSetting.isShowing()){
		mPopupWindowSetting.dismiss();
	}
	// In privacy mode the saved image view covers the video with the privacy picture, and the
	// unlock row is shown.
	if (isPrivateMode) {
		saveImage_iv.setVisibility(View.VISIBLE);
		LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
		if (unlock_ll != null) {
			unlock_ll.setVisibility(View.VISIBLE);
		}
		// -12 is the only value setBitmapPrivacy acts on. Any other argument leaves the image
		// unchanged.
		setBitmapPrivacy(-12);
	} else {
		saveImage_iv.setVisibility(View.GONE);
		isPrivateMode = false;
		LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
		if (unlock_ll != null) {
			unlock_ll.setVisibility(View.GONE);
		}
	}
	// The timeline is hidden in landscape.
	findViewById(R.id.timelineView).setVisibility(View.GONE);
	setKeeperPlusView();
   }

	/**
	 * The argument is checked only against -12, and every other value does nothing.
	 */
	private void setBitmapPrivacy(int width) {
		if (width == -12) {
			saveImage_iv
					.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
		}
	}

	/**
	 * This inflates the doorbell stub and caches its views. The lock button is shown only when
	 * getFgSupportDbFpLock() == 1.
	 */
	public void setDoorBellLiveView() {
		ViewStub vs;
		//门铃布局样式
		{
			// There is no null check here. This method must run at most once per setContentView,
			// because a second call finds no stub and throws.
			vs = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
			vs.inflate();
			live_sound_vertical_tv = (TextView) findViewById(R.id.live_sound_vertical_tv);
			live_calendar_vertical_tv = (TextView) findViewById(R.id.live_calendar_vertical_tv);
			lock_open_iv_tv = (TextView) findViewById(R.id.lock_open_iv_tv);
			photo_album_tv = (TextView) findViewById(R.id.photo_album_tv);
			music_tv = (TextView) findViewById(R.id.music_tv);
			vr_mode_gray_tv = (TextView) findViewById(R.id.vr_mode_gray_tv);
			live_calendar_vertical_img = (ImageView) findViewById(R.id.live_calendar_vertical_img);

			lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
			if (lock_open_iv_rl != null) {
				lock_open_iv_rl.setOnClickListener(this);
				if (mDevice.getFgSupportDbFpLock() == 1) {
					lock_open_iv_rl.setVisibility(View.VISIBLE);
				} else {
					lock_open_iv_rl.setVisibility(View.GONE);
				}

			}

			FrameLayout live_camera_fl2 = (FrameLayout) findViewById(R.id.live_camera_fl2);
			if (live_camera_fl2 != null) {
				live_camera_fl2.setOnClickListener(this);
			}


			playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);

			velbevo_title_bar_rl = (RelativeLayout) findViewById(R.id.velbevo_title_bar_rl);

			middle_control_ll = (LinearLayout) findViewById(R.id.middle_control_ll);
		}
	}

	/**
	 * All three frames must exist in the current layout, because setOnClickListener is called on
	 * them without a null check.
	 */
	public void initKaanskyJingBaoUI(){
		final FrameLayout jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
		final FrameLayout deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
		final FrameLayout stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);

		jingdi_fl.setOnClickListener(this);
		deng_fl.setOnClickListener(this);
		stop_fl.setOnClickListener(this);
	}

	/**
	 * This is true only for an incoming call (isReceiveCall == 1), when the calling view is
	 * enabled, and in portrait. It becomes false after setupViewInLandscapeLayout sets
	 * isHorizontal.
	 */
	public boolean setPortraitLive_Video_iv_img(){
		return isReceiveCall == 1&&UIFuntionUtil.showCallingViewLive()&& !isHorizontal;
	};



	}
