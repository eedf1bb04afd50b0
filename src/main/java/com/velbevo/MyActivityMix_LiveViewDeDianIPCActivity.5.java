package com.velbevo;

import android.annotation.SuppressLint;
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
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;

@SuppressWarnings("deprecation")
public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,
		PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, RetrofitRxjavaLogsInterface{
	AlertDialog mSettingChangePwdAlertDialog;
	private AlertDialog mSettingChangeRecordDialog;
	private AlertDialog mSettingChangeWifiDialog;
	private AlertDialog mSettingChangeFormatSDDialog;
	private AlertDialog mSettingChangeIRDialog;
	private AlertDialog mSettingShowQrcodeDialog;
	private AlertDialog mSettingChangeIRLedDialog;
	private AlertDialog mSettingChangeMotionsensitityDialog;
	private AlertDialog mSettingChangeFilpDialog;
	private AlertDialog mSettingChangeIpAlertDialog;
	private int isReceiveCall;
	private int streamType;
	private DeviceInfo mDevice;
	private RelativeLayout kaansky_jingbao_root_ll;
	private PopupWindow mPopupWindowSetting;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private boolean isChangeonConfigChange;
	private boolean isHorizontal;
	private boolean showPtzLand;
	private boolean willShowH265Monitor;
	private int nowScreenWidth;
	private boolean isShowOtherPanel;
	private boolean isPrivateMode;
	private boolean isLiving;
	private RelativeLayout pir_num_rel, pir_num_rel_new;
	private ImageView pir_battry_img, pir_battry_img_new;
	private ImageView online_img, online_img_new;
	private TextView text_number, text_number_new;
	private TextView text_time;
	private TextView ptz_zoom_txt;// 缩放比例
	private TextView ptz_zoom_txt_new;
	private TextView mTime;
	private FrameLayout live_calendar_vertical_fl;
	FrameLayout live_ptz_vertical_fl, live_ptznull_vertical_fl;
	private ImageView live_calendar_vertical_img;
	//智能锁相关
	private LinearLayout usermanager_ll;
	private RelativeLayout lock_open_iv_rl;
	private LinearLayout cloud_msg_ll;
	private LinearLayout playbackfun_ll;//回放时显示的按钮
	RelativeLayout live_title, control_bottom_new;
	private RelativeLayout velbevo_title_bar_rl, image_control_rlayout;	
    private LinearLayout bottom_menu_ll, middle_control_ll;
    private ImageView rightIco, live_loudspeaker_iv;
    private TextView live_regulate_tv, music_tv, lock_open_iv_tv,
            live_sound_vertical_tv, live_calendar_vertical_tv, photo_album_tv, vr_mode_gray_tv;
    private ImageView saveImage_iv;
    private ImageView bt_music_img;
    
    private String mDevUID;
    private String companyCode;
    
	/**
	 * Rebuilds the landscape live view from scratch: sets the new content view, so every view
	 * field read below must be looked up again here, and any dialog or popup opened against the
	 * old layout is closed.
	 */
	private void setupViewInLandscapeLayout() {
    	isHorizontal = true;	    	
		willShowH265Monitor = true;

		// Keeps the screen on and forces full screen while watching live video in landscape;
		// FLAG_FORCE_NOT_FULLSCREEN is cleared so it cannot override FLAG_FULLSCREEN.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_landscape);
		if (UIFuntionUtil.isSmartLock()) {
			// A value of 1 means the device carries the newer lock; only then are the bottom and
			// right stubs inflated and their buttons wired. A stub inflates only once, so
			// findViewById returns null for it afterwards and the null checks skip a second
			// inflate.
			if (mDevice.getFgSupportDbFpLock() == 1) {//带新门锁
				ViewStub viewStub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
				ViewStub smartlock_right_viewstub = (ViewStub) findViewById(R.id.smartlock_right_viewstub);
				if (smartlock_right_viewstub != null) {
					smartlock_right_viewstub.inflate();
				}
				if (viewStub != null) {
					viewStub.inflate();
					usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
					// The user manager, cloud message and album buttons go to
					// mDeviceSettingOnClick rather than this activity, so their clicks are handled
					// there.
					usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
					lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
					lock_open_iv_rl.setOnClickListener(this);
					live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
					cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
					cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
					findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
				}
			} else {
				ViewStub viewStub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub2);
				if (viewStub != null) {
					viewStub.inflate();
				}
			}
		}
		// Set only after the smart-lock stubs are handled; this marks that the layout was swapped
		// by a configuration change.
		isChangeonConfigChange = true;
		WindowManager wm = getWindowManager();
		nowScreenWidth = wm.getDefaultDisplay().getWidth();
		live_title = (RelativeLayout) findViewById(R.id.live_title);
		// mutate() gives this layout its own drawable copy, so the alpha of 148 out of 255 does
		// not change other views sharing the same background.
		live_title.getBackground().mutate().setAlpha(148);
		mTime = (TextView) findViewById(R.id.mytime);
		text_time = (TextView) findViewById(R.id.text_time);
		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
		bt_music_img.setOnTouchListener(this);		
		// Music status is only requested from devices that are not low power; mDevice may be null
		// here, but later lines call it without a check.
		if (mDevice != null && !mDevice.isLowPowerDevice ) {//低功耗不主动刷新音乐
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}
		updateVRmodeView(mDevice);
        // The alarm panel is shown only when the device reports the mode and the build allows it;
        // its setup runs only if the root layout exists in this layout file.
        if(mDevice.getFgPirAlarmModeKaansky()&&UIFuntionUtil.showPirAlarmModeMore()){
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
		// Must run before the quality label is set below, since live_regulate_tv is used there
		// without a null check.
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
	       live_calendar_vertical_fl = (FrameLayout)findViewById(R.id.live_calendar_vertical_fl);
	       if (live_calendar_vertical_fl != null) {
	    	   live_calendar_vertical_fl.setOnClickListener(this);
	       }
	       // The right icon stays visible only on smart-lock builds with the newer lock; every
	       // other case hides it.
	       if(rightIco != null && (!UIFuntionUtil.isSmartLock() || mDevice.getFgSupportDbFpLock() != 1)) {
	    	   rightIco.setVisibility(View.GONE);
	       }
	       live_ptz_vertical_fl = (FrameLayout)findViewById(R.id.live_ptz_vertical_fl);
	       if(live_ptz_vertical_fl!=null){
	    	   live_ptz_vertical_fl.setOnClickListener(this);
	       }
	       live_ptznull_vertical_fl = (FrameLayout)findViewById(R.id.live_ptznull_vertical_fl);
	       image_control_rlayout = (RelativeLayout) findViewById(R.id.image_control_rlayout);
		// The PTZ controls are offered only for the listed company codes, version suffixes or the
		// Wise build. The constant is placed first in some tests so a null companyCode gives
		// false, while versionNameSub.equals needs a non-null field.
		if("12".equals(companyCode)||"31".equals(companyCode)|| 
				MyActivityMix_UbiaApplication.versionNameSub.equals("33") || "42".equals(MyActivityMix_UbiaApplication.versionNameSub) 
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("37") || MyActivityMix_UbiaApplication.versionNameSub.equals("38") || MyActivityMix_UbiaApplication.versionNameSub.equals("39") 
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("36") || "30".equals(companyCode)||"20".equals(companyCode)|| "28".equals(companyCode)
				|| "44".equals(companyCode)|| "14".equals(companyCode) || UIFuntionUtil.isWise() || "43".equals(companyCode)|| "40".equals(companyCode) ){
			// showPtzLand decides whether the PTZ pad starts open; the PTZ entry button is shown
			// either way for these builds.
			if (showPtzLand) {
				image_control_rlayout.setVisibility(View.VISIBLE);
			} else {
				image_control_rlayout.setVisibility(View.GONE);
			}
			if(live_ptz_vertical_fl!=null){
		    	 live_ptz_vertical_fl.setVisibility(View.VISIBLE);}
			if(live_ptznull_vertical_fl!=null){
				live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
			}
		} else {
			image_control_rlayout.setVisibility(View.GONE);
			if(live_ptz_vertical_fl!=null){
				live_ptz_vertical_fl.setVisibility(View.GONE);}
			if(live_ptznull_vertical_fl!=null){
				live_ptznull_vertical_fl.setVisibility(View.VISIBLE);
			}
		}
	       ptz_zoom_txt = (TextView)findViewById(R.id.ptz_zoom_txt);
	       ptz_zoom_txt.setVisibility(View.GONE);
	       ptz_zoom_txt_new = (TextView)findViewById(R.id.ptz_zoom_txt_new);
	       initFinCamView();

		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);
		// Devices with the newer lock get a taller 58dp bottom bar, converted to pixels for the
		// current screen density.
		if(mDevice.getFgSupportDbFpLock() == 1){
			control_bottom_new.getLayoutParams().height = dpUtils.dp2px(this, 58);
		}
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		if (bottom_menu_ll.getBackground() != null) {
			// Alpha 100 of 255 makes the bottom menu partly see-through over the video; the
			// background is checked first because the layout may not set one.
			bottom_menu_ll.getBackground().mutate().setAlpha(100);
		}
		text_number = (TextView) findViewById(R.id.text_number);// 等待时动画上方左边的文字提示
		text_number.setVisibility(View.GONE);
		text_number_new = (TextView) findViewById(R.id.text_number_new);// 等待时动画上方左边的文字提示new

		online_img = (ImageView) findViewById(R.id.online_img);// 等待时转圈动画
		online_img_new = (ImageView) findViewById(R.id.online_img_new);

		text_time = (TextView) findViewById(R.id.text_time);// 等待时动画上方右边的文字提示

		pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
		if (showSmartLockLandScapeUI()) {
			pir_battry_img.setVisibility(View.VISIBLE);
		}
		pir_battry_img_new = (ImageView) findViewById(R.id.pir_battry_img_new);
		pir_num_rel = (RelativeLayout) findViewById(R.id.pir_num_rel);
		pir_num_rel_new = (RelativeLayout) findViewById(R.id.pir_num_rel_new);
		// The new loading spinner and text replace the old ones: the old spinner is hidden and
		// both texts get the same loading message.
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
		//设置画质文字显示
		if(streamType==1){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		}else if(streamType==0){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		}else if(streamType==2){
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}else if(streamType==250){
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_ZiDong));
		}
		//更换密码相关弹窗，关闭
		if (mSettingChangePwdAlertDialog != null && mSettingChangePwdAlertDialog.isShowing()) {
			mSettingChangePwdAlertDialog.dismiss();
		}
		
		if (mSettingChangeRecordDialog != null && mSettingChangeRecordDialog.isShowing()) {

			mSettingChangeRecordDialog.dismiss();
		}

		// 修改存储卡相关弹窗，关闭
		if (mSettingChangeFormatSDDialog != null && mSettingChangeFormatSDDialog.isShowing()) {
			mSettingChangeFormatSDDialog.dismiss();
		}

		// 修改报警相关弹窗，关闭
		if (mSettingChangeMotionsensitityDialog != null && mSettingChangeMotionsensitityDialog.isShowing()) {
			mSettingChangeMotionsensitityDialog.dismiss();
		}

		// 修改红外模式相关弹窗，关闭
		if (mSettingChangeIRDialog != null && mSettingChangeIRDialog.isShowing()) {
			mSettingChangeIRDialog.dismiss();
		}

		// 修改红外灯模式相关弹窗，关闭
		if (mSettingChangeIRLedDialog != null && mSettingChangeIRLedDialog.isShowing()) {
			mSettingChangeIRLedDialog.dismiss();
		}

		// 修改摄像机翻向相关弹窗，关闭
		if (mSettingChangeFilpDialog != null && mSettingChangeFilpDialog.isShowing()) {
			mSettingChangeFilpDialog.dismiss();
		}

		// 无线设置相关弹窗，关闭
		if (mSettingChangeWifiDialog != null && mSettingChangeWifiDialog.isShowing()) {
			mSettingChangeWifiDialog.dismiss();
		}

		// 二维码相关弹窗，关闭
		if (mSettingShowQrcodeDialog != null && mSettingShowQrcodeDialog.isShowing()) {
			mSettingShowQrcodeDialog.dismiss();
		}

		// 修改ip相关弹窗，关闭
		if (mSettingChangeIpAlertDialog != null && mSettingChangeIpAlertDialog.isShowing()) {
			mSettingChangeIpAlertDialog.dismiss();
		}

		// Flips the panel flag on each call, so calling this twice in a row returns it to its
		// first value.
		isShowOtherPanel = !isShowOtherPanel;

		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}

		// In private mode a fixed privacy image covers the video and the unlock row is shown; -12
		// is the only value setBitmapPrivacy acts on.
		if (isPrivateMode) {
			saveImage_iv.setVisibility(View.VISIBLE);
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if (unlock_ll != null)
				unlock_ll.setVisibility(View.VISIBLE);
			setBitmapPrivacy(-12);
		} else {
			saveImage_iv.setVisibility(View.GONE);
			isPrivateMode = false;
			LinearLayout unlock_ll = (LinearLayout) findViewById(R.id.unlock_ll);
			if (unlock_ll != null)
				unlock_ll.setVisibility(View.GONE);
		}

        // The timeline is always hidden when this layout is entered.
        findViewById(R.id.timelineView).setVisibility(View.GONE);
		setKeeperPlusView();
	}

	//设置隐私模式的界面效果
	private void setBitmapPrivacy(int w) {
		if (w == -12) {
			saveImage_iv.setImageResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
		}
	}
	
	//门铃呼叫时的界面
	@SuppressLint("NewApi")
	public void setDoorBellLiveView() {
		ViewStub velbevo_callview_viewstub = (ViewStub) findViewById(R.id.velbevo_callview_viewstub);
		velbevo_callview_viewstub.inflate();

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
				// The open-lock button is shown only for devices whose lock flag is 1.
				if(mDevice.getFgSupportDbFpLock() == 1){
					lock_open_iv_rl.setVisibility(View.VISIBLE);
				}else{
					lock_open_iv_rl.setVisibility(View.GONE);
				}
			}
			FrameLayout live_camera_fl2 = (FrameLayout)findViewById(R.id.live_camera_fl2);
			if (live_camera_fl2!=null) {
				live_camera_fl2.setOnClickListener(this);
				}
			playbackfun_ll = (LinearLayout) findViewById(R.id.playbackfun_ll);
			velbevo_title_bar_rl = (RelativeLayout)findViewById(R.id.velbevo_title_bar_rl);
			middle_control_ll = (LinearLayout) findViewById(R.id.middle_control_ll);
		}

	/**
	 * Wires the three alarm buttons to this activity; all three views must exist in the current
	 * layout, as none is null-checked.
	 */
	public void initKaanskyJingBaoUI() {
		FrameLayout kaansky_jingdi_fl = (FrameLayout) findViewById(R.id.kaansky_jingdi_fl);
		FrameLayout kaansky_deng_fl = (FrameLayout) findViewById(R.id.kaansky_deng_fl);
		FrameLayout kaansky_stop_fl = (FrameLayout) findViewById(R.id.kaansky_stop_fl);
		kaansky_jingdi_fl.setOnClickListener(this);
		kaansky_deng_fl.setOnClickListener(this);
		kaansky_stop_fl.setOnClickListener(this);
	}
	
	//竖屏接听呼叫时是否显示呼叫界面
	public boolean setPortraitLive_Video_iv_img() {
		return isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive() && !isHorizontal;
	}
}
