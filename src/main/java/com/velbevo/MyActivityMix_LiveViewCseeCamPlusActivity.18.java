package com.velbevo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,CallbackTimeSecListener,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemLongClickListener,ViewPager.OnPageChangeListener
		{
	private RelativeLayout live_csee_calendar_vertical_rl;
	boolean StartisIFrame = false;
	boolean isLongPress = false;
	boolean oldListening = false;
	private String mDevUID;
	private ImageView voice_state;
	private DeviceInfo mDevice;
	private View space_view;


	private ImageView back;
	private TextView title;
	private ImageView rightIco,right_image2,rightIco3,saveImage_iv;
	private ImageView full_screen_iv;
	private boolean isEnterPlayBackUI = false;

	private RelativeLayout live_regulate_vertical_rl;
	private TextView live_regulate_tv,live_regulate2_tv;


	RelativeLayout control_bottom_new;
	private RelativeLayout control_ll;
	
	FrameLayout  live_loudspeaker_fl;
	private ImageView live_sound_vertical_iv,live_video_iv,live_loudspeaker_iv,live_loudspeaker_hide_iv,live_wifi_signl_iv;
	private AutoChangeThemeImageView playback_img;
	private ImageView photo_album_img;
	private ImageView music_img;
	private boolean isHorizontal;
	private TextView playback_tv,text_relay;
	private ImageView pane_viedo_playback_iv;
	private ImageView pane_viedo_playback_iv2;
	private PopupWindow popupWindow_in;
	private GestureDetector mGestureDetector;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	private Animation myAnimation_Scale;
	private boolean isOneShow;
	int PPPP_MODE;
	RecordHelperMp4v2 recodeHelper;
	private boolean isDoorBellLive;
	private RelativeLayout syn_device_time_rel;
	/**
	 * Sends the IR mode, closes the popup, then waits half a second on the calling thread before
	 * asking the device for its advanced info again. The pause gives the device time to apply the
	 * change, so the refreshed info should reflect the new mode. Run from the UI thread, this
	 * blocks the UI for that half second.
	 */
	private void setIRmode(int irmode){
		CPPPPIPCChannelManagement.getInstance().SetIRParam(mDevUID, irmode);
		popupWindow_in.dismiss();
		try {
			// An interrupt is only logged; the info request below still runs.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
	}
	
	private void  initView()
	{

		back = (ImageView)findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		title = (TextView)findViewById(com.libs.R.id.title);
		rightIco = (ImageView)findViewById(R.id.right_image);
		rightIco3=(ImageView)findViewById(R.id.right_image3);
		right_image2=(ImageView)findViewById(R.id.right_image2);
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
		rightIco3.setImageResource(R.drawable.image_findmycamera_live_btn_music);
		right_image2.setOnClickListener(this);
		if(space_view!=null){
			if(isHorizontal){
				space_view.setVisibility(View.GONE);
			}else{
				space_view.setVisibility(View.VISIBLE);
			}
		}
		// When isOnlyCSee is true in portrait, the isAdmin check is overridden two lines later
		// because rightIco is forced visible (as the share icon) either way. Only the extra icons
		// are hidden.
		if(UIFuntionUtil.isOnlyCSee() && !isHorizontal){
			rightIco.setVisibility(View.VISIBLE);
			if(mDevice!=null){
				if(mDevice.isAdmin){
					rightIco.setVisibility(View.VISIBLE);
				}else{
					rightIco.setVisibility(View.GONE);
				}
			}
			rightIco.setImageResource(R.drawable.image_findmycamera_stucam_share);
			rightIco.setVisibility(View.VISIBLE);
		    rightIco3.setVisibility(View.GONE);
		    right_image2.setVisibility(View.GONE);
		}
		// Landscape hides all title-bar icons; this runs after the CSee branch so it takes
		// priority.
		if(isHorizontal){
			rightIco.setVisibility(View.GONE);
			rightIco3.setVisibility(View.GONE);
			right_image2.setVisibility(View.GONE);
		}
		
		control_bottom_new = (RelativeLayout)findViewById(R.id.control_bottom_new);
		control_ll = (RelativeLayout)findViewById(R.id.control_ll);
		if(mDevice!=null) {
			title.setText(mDevice.nickName);
		}
		title.setOnClickListener(this);
		full_screen_iv = (ImageView)findViewById(R.id.full_screen_iv);
		
		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		rightIco3.setOnClickListener(this);
		this.syn_device_time_rel=(RelativeLayout) findViewById(R.id.syn_device_time_rel);
		if(this.syn_device_time_rel!=null){
			syn_device_time_rel.setOnClickListener(this.mDeviceSettingOnClick);
			
		}
		this.saveImage_iv=(ImageView) findViewById(R.id.saveImage_iv);
		if(this.saveImage_iv!=null){
			saveImage_iv.setVisibility(View.GONE);
		}
		voice_state = (ImageView) findViewById(R.id.voice_state);
		if(voice_state!=null){
			// The drawable must be an AnimationDrawable, or this cast throws. The listener returns
			// true so drawing continues, and it stays registered, so start() is called again
			// before every frame.
			AnimationDrawable anim = (AnimationDrawable)voice_state.getDrawable();
			// start the voice animation once the view is about to be drawn
			ViewTreeObserver.OnPreDrawListener o = new ViewTreeObserver.OnPreDrawListener() {
		        @Override
		        public boolean onPreDraw() {
		        	anim.start();
		            return true;
		        }
		    };
			voice_state.getViewTreeObserver().addOnPreDrawListener(o);
		}
		if(UIFuntionUtil.isOnlyCSee()){
			live_wifi_signl_iv = (ImageView) findViewById(R.id.live_wifi_signl_iv);
		}
		// In smart-lock landscape or call view, the title bar becomes translucent with white
		// icons, and the setting icon is forced visible even in landscape, overriding the hiding
		// above.
		if(showSmartLockLandScapeUI()||isShowCallView())
		{
			title.setTextColor(getResources().getColor(R.color.white));
			RelativeLayout home_title = (RelativeLayout) findViewById(R.id.title_father);
			home_title.setBackgroundColor(getResources().getColor(R.color.transparent_color));
			// mutate() keeps the alpha change from spreading to other views that share the same
			// drawable state.
			home_title.getBackground().mutate().setAlpha(100);
			back.setImageResource(R.drawable.image_findmycamera_door_screen_back);
			rightIco.setImageResource(R.drawable.image_findmycamera_door_screen_setting);
			rightIco.setVisibility(View.VISIBLE);
		}
		live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
		live_video_iv =(ImageView) findViewById(R.id.live_video_iv);
		// The view is cast to AutoChangeThemeImageView, so the layout must use that type for this
		// id. In landscape both select colours are white; in portrait both use the center-bar
		// colour.
		live_loudspeaker_iv = (AutoChangeThemeImageView) findViewById(R.id.live_loudspeaker_iv);
		if(isHorizontal){
			((AutoChangeThemeImageView)live_loudspeaker_iv).setSelectColor(this.getResources().getColor(R.color.white));
			((AutoChangeThemeImageView)live_loudspeaker_iv).setUnSelectColor(this.getResources().getColor(R.color.white));
		}else{
			((AutoChangeThemeImageView)live_loudspeaker_iv).setSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
			((AutoChangeThemeImageView)live_loudspeaker_iv).setUnSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
		}
		live_loudspeaker_hide_iv = (ImageView) findViewById(R.id.live_loudspeaker_hide_iv);
		setfull_screen_ivbackgroudn();
		setSpeaking();
		live_regulate_vertical_rl= (RelativeLayout) findViewById(R.id.live_regulate_vertical_rl);
		live_regulate_vertical_rl.setOnClickListener(this);
		live_regulate_tv= (TextView) findViewById(R.id.live_regulate_tv);
		live_regulate2_tv= (TextView) findViewById(R.id.live_regulate2_tv);
		if(isHorizontal){
			live_regulate_vertical_rl.setVisibility(View.VISIBLE);
		}else{
			live_regulate_vertical_rl.setVisibility(View.GONE);
		}
		// A portrait doorbell takes clicks on the icon itself; other layouts use the larger frame
		// as the touch target.
		if(isDoorBellLive && !isHorizontal){
			findViewById(R.id.live_camera_iv).setOnClickListener(this);
		}else{
			findViewById(R.id.live_camera_fl).setOnClickListener(this);//解决增大范围
		}
		findViewById(R.id.live_video_fl).setOnClickListener(this);//解决增大范围
		text_relay=(TextView)findViewById(R.id.text_relay);
		text_relay.setVisibility(View.GONE);
		playback_tv = (TextView) findViewById(R.id.playback_tv);
		pane_viedo_playback_iv = (AutoChangeThemeImageView) findViewById(R.id.pane_viedo_playback_iv);
        pane_viedo_playback_iv2 = (ImageView) findViewById(R.id.pane_viedo_playback_iv2);
		photo_album_img = (ImageView) findViewById(R.id.photo_album_img);
		music_img = (ImageView) findViewById(R.id.music_img);
		View view_1=findViewById(R.id.viedo_playback_ll);
		if(view_1!=null){
			view_1.setOnClickListener(this.mDeviceSettingOnClick);
		}
		if(!isHorizontal){
			live_csee_calendar_vertical_rl=(RelativeLayout) findViewById(R.id.live_csee_calendar_vertical_rl);
			if(live_csee_calendar_vertical_rl!=null){
				live_csee_calendar_vertical_rl.setOnTouchListener(this);
			}
			playback_img =(AutoChangeThemeImageView) findViewById(R.id.playback_img);
			playback_img.setBackgroundResource(R.drawable.image_findmycamera_live_hd);
			playback_img.setCanFresh(true);
		}
		
		// Restores the recording indicator and button images when a recording is already running,
		// for example after the layout is rebuilt on rotation.
		if(recodeHelper!=null&&recodeHelper.isSavingVideo()){
			((TextView)findViewById(R.id.text_recording)).setVisibility(View.VISIBLE);
			if(!isHorizontal){
				if(pane_viedo_playback_iv!=null){
					pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera_press);
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setUnSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
				}
				if(pane_viedo_playback_iv2!=null){
					pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
				}
			}else{
				if(live_video_iv!=null){
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);
				}
			}
		}else{
			((TextView)findViewById(R.id.text_recording)).setVisibility(View.GONE);

			if(!isHorizontal){
				if(pane_viedo_playback_iv!=null){
					pane_viedo_playback_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera);
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
					((AutoChangeThemeImageView)pane_viedo_playback_iv).setUnSelectColor(this.getResources().getColor(R.color.csee_live_center_bar));
				}
				if(pane_viedo_playback_iv2!=null){
					pane_viedo_playback_iv2.setBackgroundResource(R.drawable.image_findmycamera_pic_live_camera);
				}
			}else{
				if(live_video_iv!=null) {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				}
			}
		}
		isOneShow=true;
		if(IsmVoiceComeFromDev==false){
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
		}else{
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
		}
		
		initTalkView();
		// If neither listening nor talking was on, any leftover audio in either direction is
		// stopped.
		if(IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false){
			StopAllSpeak();
		}
		myAnimation_Scale = new ScaleAnimation(0f, 1.4f,0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// mDevice is dereferenced without a null check here, even though it is checked earlier in
		// this method. A null device fails at this point.
		PPPP_MODE=CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
		// Link type shown only when enabled: 1 = P2P, 2 = RELAY, 3 = LAN. Any other value leaves
		// the label hidden, as set earlier.
		if(MyActivityMix_UbiaApplication.ISSHOW_P2PMODE)
		{
			if(PPPP_MODE==2)
			{
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("RELAY");
			}
			else if(PPPP_MODE ==3)
			{
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("LAN");
			}
			else if(PPPP_MODE==1)
			{
				text_relay.setVisibility(View.VISIBLE);
				text_relay.setText("P2P");
			}
		}
		else{
			text_relay.setVisibility(View.GONE);
		}
		// Doorbell setting icon is visible only when isVersionNameSub("46") holds. This runs last,
		// so it overrides every earlier visibility choice for these icons, including the landscape
		// hiding.
		if(isDoorBellLive){//门口机设置按钮添加不一样
			if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
				rightIco.setVisibility(View.VISIBLE);	
				}else{
				rightIco.setVisibility(View.GONE);
			}
		    rightIco3.setVisibility(View.GONE);
		    right_image2.setVisibility(View.GONE);
          }
	}
	/**
	 * Status 1 selects the "selectored" background for both buttons; any other value uses the
	 * normal selector.
	 */
	private void setbtnbackground(int status,Button btn_preview,Button btn_playback){
		if(status==1){
			btn_preview.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
			btn_playback.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
		}else{
			btn_preview.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
			btn_playback.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
		}
	}
	/**
	 * Opens device settings with the current device's identity and credentials. Request code 2
	 * identifies the result in onActivityResult; mDevice must be non-null.
	 */
	public void enterDeviceIpcSettingActivity()
	{
		Intent intentForWifiSetting = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putLong("db_id", mDevice.DBID);
		mBundle.putString("dev_uuid", mDevice.UUID);
		mBundle.putString("dev_uid", mDevice.UID);
		mBundle.putString("view_acc", mDevice.viewAccount);
		mBundle.putString("view_pwd", mDevice.viewPassword);
		mBundle.putString("dev_nickName", mDevice.nickName);
		mBundle.putInt("camera_channel", mDevice.channelIndex);
		// The boolean is passed as an int flag, 1 for public and 0 otherwise.
		mBundle.putInt("camera_public", mDevice.isPublic?1:0);
		intentForWifiSetting.putExtras(mBundle);
		intentForWifiSetting.putExtra("liveViewGoSetting", true);
		intentForWifiSetting.setClass(MyActivityMix_LiveViewCseeCamPlusActivity.this, MyActivityMix_DeviceIpcSettingActivity.class);
		startActivityForResult(intentForWifiSetting,2);
	}
	
	private void setSpeaking(){
		if(live_loudspeaker_iv != null){
			live_loudspeaker_iv.setLongClickable(true);
			// Talk button. The gesture detector handles the press, and a long press sets
			// isLongPress elsewhere. On ACTION_UP after a long press, talking stops, and device
			// audio is restarted only if it was playing before (oldListening). The flag is then
			// cleared so a later plain tap does not stop talk again.
			live_loudspeaker_iv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MyCamera cameraInfo_ = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					// While the live stream is not started and StartisIFrame is set, every touch
					// is swallowed with a toast, so talk cannot start. An unknown camera (null)
					// does not block the touch.
					if(cameraInfo_ != null && !cameraInfo_.isStartLiveStream() && StartisIFrame)
					{
						showToast((getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB)));
						return true;
					}
					LogHelper.v("setOnTouchListener", event.getAction()+"  DOWN ----------------------isLongPress:"+isLongPress);
					if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}
					// Every event, including the UP handled above, is still passed to the gesture
					// detector so it keeps a complete gesture sequence.
					return mGestureDetector.onTouchEvent(event);
				}
			});
		}
		if(live_loudspeaker_hide_iv != null){
			live_loudspeaker_hide_iv.setLongClickable(true);
			// Same behaviour as the visible loudspeaker button, so both views start and stop talk
			// the same way.
			live_loudspeaker_hide_iv.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MyCamera cameraInfo_ = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					if(cameraInfo_ != null && !cameraInfo_.isStartLiveStream() && StartisIFrame)
					{
						showToast((getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB)));
						return true;
					}
					LogHelper.v("setOnTouchListener", event.getAction()+"  DOWN ----------------------isLongPress:"+isLongPress);
					if (event.getAction() == MotionEvent.ACTION_UP && isLongPress) {
						LogHelper.v("setOnTouchListener", "DOWN -----------------------");
						StopTalk();
						if (oldListening) {
							StartAudio();
						}
						isLongPress = false;
					}
					return mGestureDetector.onTouchEvent(event);
				}
			});
		}
	}
	
	/**
	 * Frame-level touch area for talk. Unlike setSpeaking, it does no ACTION_UP stop or audio
	 * restore here; it only gates touches and forwards them to the gesture detector.
	 * live_loudspeaker_fl must already be set, because there is no null check.
	 */
	private void setlive_loudspeaker_fl_Speaking(){
		live_loudspeaker_fl.setLongClickable(true);
		live_loudspeaker_fl.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LogHelper.v("setOnTouchListener", "DOWN -----------------------");
				// In playback mode, all touches are consumed so talk cannot start.
				if(isEnterPlayBackUI){
					return true;
				}
				MyCamera cameraInfo_ = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
				if(cameraInfo_ != null && !cameraInfo_.isStartLiveStream() && StartisIFrame)
				{
					showToast((getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB)));
					return true;
				}
					return mGestureDetector.onTouchEvent(event);
				}
		});
	}
	
}
