package com.velbevo;
import android.content.res.Resources;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.HorizontalListView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.HorizontalMenuScrollView;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SquareLayout;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

import pl.droidsonroids.gif.GifImageView;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
 GestureDetector.OnGestureListener
,View.OnClickListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult
,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer
, CallbackTimeSecListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
View.OnTouchListener, AdapterView.OnItemLongClickListener, ViewPager.OnPageChangeListener{

	RelativeLayout monitor_rl;//整个监控画面
    private boolean telescopeEnable;
	private GestureDetector mGestureDetector;
	private boolean isHorizontal;
	
	private DeviceInfo mDevice;
    private String mDevUID;
    
    private GLView monitorGlview;
    SquareLayout glview_squareLayout;//玻璃画板
    private LinearLayout bottom_menu_ll;
    private ImageView live_sound_vertical_iv;
    private ImageView live_video_iv;
    private ImageView live_btn_cctv_phonetics_iv;
    private ImageView full_screen_iv;
    private ImageView voice_state;
    PTZCtlView mycircle;
    private LinearLayout ptz_ctl_ll;
    private SeekBar seek_bar_csee;
    private ImageView  enlarge_img;
    private ImageView  narrow_img;
    ImageView talk_gif_iv;
    GifImageView talk_gif;
    private PopupWindow popupWindow_in;
    
    private ImageView back;
    private ImageView rightIco;
    private TextView title;
    private TextView text_relay;
    private int deviceZoomValue = 0;//camera zoom level
    AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent;
    private CustomBuffer AudioBuffer;

    private AudioPlayerOrRecorder audioPlayer;
    private View popv_infrared;
    private Handler mZoomHandler;
	
    FrameLayout live_loudspeaker_fl;/*扬声器*/
    private ImageView live_loudspeaker_iv;/*扬声器icon*/
    private ImageView live_loudspeaker_hide_iv;/*扬声器*/
	private FrameLayout pop_vga_fl;/*清晰度分辨率*/
	private TextView pop_vga_tv;/*清晰度分辨率文字*/
	private FrameLayout pop_hd_fl;/*清晰度-高清*/
	private FrameLayout pop_normal_fl;/*清晰度-正常*/
	private FrameLayout pop_rotate_fl;/*翻转*/
	private FrameLayout pop_mirror_fl;/*镜像*/
	private FrameLayout pop_mirror_rotate_fl;/*镜像反转*/
	private FrameLayout pop_indoor50_fl;/*室内50*/
	private FrameLayout pop_indoor60_fl;/*室内60*/
	private FrameLayout pop_outdoor_fl;/*室外*/

	private LinearLayout preset_information_ll;/*预置点情况*/
	private LinearLayout ptz_information_ll;/*控制信息*/
	private TextView show_ptz_show_tv;/*控制提示信息*/
	private TextView show_preset_show_tv;/*预置点提示信息*/
	private FrameLayout day_ir;/*白天模式*/
	private FrameLayout night_ir;/*夜晚模式*/
	private FrameLayout auto_pir;/*自动模式*/
	private TextView environment_tx;/*环境提示*/
    private TextView event_notification_tv;
    private RelativeLayout preset_change_ll;/*预置点画面画面切换*/
	private RelativeLayout sensor_setting_rl;/*传感器设置*/
	RelativeLayout control_bottom_new;
	TextView motion_level,record_mode,notify_mode;
	RelativeLayout live_title;
	private TextView live_regulate_tv;

	/*录像与回放 */
	private TextView mTime; 	//录像回放时间轴上方的时间显示
	String retext;
	Resources res;

	/*云台预置点 */
	private ListView liv_preset_lv;
	private LinearLayout no_preset_tips_ll;
	private TextView getting_preset_tip;

	/*照片 */
	private LinearLayout live_photo_panel_ll;
	private TextView rockbacktoLive_photo;

    private LinearLayout music_ll;//音乐相关
	HorizontalListView devices_horizontall;
	HorizontalListViewAdapter devicelistViewAdapter;
	private ImageButton img_control_runrefresh;
	
	
	private ImageView	pane_viedo_playback_iv;
	private ImageView photo_album_img;//相册
	private ImageView music_img;//音乐

    /*云台预置点*/
	private LinearLayout live_preset_panel_ll;
    /*录像与回放 */
	private LinearLayout live_playback_panel_ll;
	/*录像与回放面板左边日期设置与显示*/
	private ImageView playback_date_screen_img;
	/*录像与回放面板左边录像类型*/
	private ImageView playback_type_img;
	/*录像与回放面板左边返回当前时刻*/
	private ImageView playback_return_live_img;
	/*录像与回放面板右侧菜单按钮  日期选择的上下日期切换*/
	private ImageView date_select_pre_v;
	private ImageView date_select_next_v;
	private LinearLayout date_select_pre_v_ll;
	private LinearLayout date_select_next_v_ll;
	private ImageView saveImage_iv;
	private ImageView vr_mode_gray_iv;
	private TextView live_time_tv;
	private Animation myAnimation_zoomout;
	
	private ImageView tipImgView;

	private ListView live_photo_lv;
	
	/*设置*/
    private LinearLayout live_setting_panel_ll;
		private TextView device_uboot_tv;
	private TextView firmware_filessystem_tv;
	private TextView firmware_kernel_tv;
	private TextView firmware_version_tv;
	private RelativeLayout bitAlarmSoundSwitch_change_rl;/*声音报答提示*/
	private ImageView bitAlarmSoundSwitch_iv;/*声音报答提示开关*/
	
	private RelativeLayout bottom_menu_rl;//外部包裹
	/*云台预置点主页 */
	private RelativeLayout live_preset_vertical_rl;
	private RelativeLayout live_regulate_vertical_rl;
	/*底部垂直方向大菜单 */
	private HorizontalMenuScrollView mHorizontalMenuScrollView;
	private LinearLayout mRadioGroup_content;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	
	private TextView ptz_zoom_txt,ptz_zoom_txt_new;

	private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;

	private Animation mMusicAnim;

	private ImageView bt_music_img;

	private ImageView isvrmode_iv;
	
	private ImageView ptz_auto_img;

	CustomBuffer listenBuffer;
	boolean oldListening;

	private ImageView clock_watermark_iv;
	
	private ImageView summertime_mark_iv;

	private String companyCode;
	
	boolean StartisIFrame=false;

	boolean isLongPress = false;//Audio 长按
	private ImageButton privatemode_ib;

	/**
	 * Binds PTZ, talk and zoom controls from a given inflated view, such as a popup or an
	 * alternative layout. Any exception during binding is caught and printed, so missing views
	 * leave the controls partly bound rather than crashing.
	 */
	private void initptzView(View contentView) {
		try {
			// The old view is released before rebinding so its resources and listeners do not
			// outlive the replaced view.
			if (mycircle != null) {
				mycircle.releaseView();
			}
			mycircle = null;
			mycircle = (PTZCtlView)contentView. findViewById(R.id.mycircle);
			if(mycircle!=null){
				mycircle.setLandscapePlay(isHorizontal);
				mycircle.setOnTouchMoveListener(this);
			}
			ptz_ctl_ll = (LinearLayout) contentView. findViewById(R.id.ptz_ctl_ll);
			talk_gif_iv = (ImageView) contentView. findViewById(R.id.talk_gif_iv);
			talk_gif = (GifImageView) contentView. findViewById(R.id.talk_gif);
			// Long clicks must be enabled for the gesture detector to report the long press that
			// starts talking.
			talk_gif.setLongClickable(true);
			talk_gif.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MyCamera mycamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
					// Touch handling for the talk button runs when no camera is registered for
					// this UID, when its live stream is started, or when no I-frame has started
					// yet; otherwise the touch is consumed and only a toast is shown.
					if(mycamera == null || (mycamera!=null && mycamera.isStartLiveStream())||!StartisIFrame){
						LogHelper.v("setOnTouchListener",event.getAction()+"  DOWN ----------------------isLongPress:"+isLongPress);
						// Talk stops only on ACTION_UP after a long press; if listening was on
						// before talking began, audio playback is restarted so talk and listen do
						// not both stay off.
						if (event.getAction() == MotionEvent.ACTION_UP) {
							if (isLongPress) {
								LogHelper.v("setOnTouchListener", "DOWN -----------------------");
								StopTalk();
								if (oldListening) {
									StartAudio();
								}
								// Reset here so the next ACTION_UP without a new long press does
								// not call StopTalk again.
								isLongPress = false;
							}
						}
						// All events, including the UP handled above, still go to the gesture
						// detector, which is what detects the long press and sets isLongPress.
						return mGestureDetector.onTouchEvent(event);
						}else{
							showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
						return true;
					}
				}
				
        		
        	});
			// mDevice must be set before this runs, because its motor flag is read here.
			if(mycircle != null){
				//不支持云台电机时隐藏方向控制，显示对讲按钮
				if(mDevice.getFgSupportMotor()==1){
					mycircle.setVisibility(View.VISIBLE);
					talk_gif.setVisibility(View.GONE);
					talk_gif_iv.setVisibility(View.GONE);
					contentView. findViewById(R.id.show_ptz_show_tv).setVisibility(View.VISIBLE);
				}else{
					mycircle.setDisEnable(true);
					mycircle.setVisibility(View.GONE);
					talk_gif.setVisibility(View.VISIBLE);
					talk_gif_iv.setVisibility(View.VISIBLE);
					contentView. findViewById(R.id.show_ptz_show_tv).setVisibility(View.GONE);
				}
			}
			
			seek_bar_csee = (SeekBar) contentView. findViewById(R.id.seek_bar_csee);
			// Upper bound of the zoom seek bar; together with the +24 offset below it fixes the
			// digital zoom range.
			seek_bar_csee.setMax(50);
			
			seek_bar_csee.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {



				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					//电子变倍-使用
					if (monitorGlview != null
							&& monitorGlview.getVisibility() == View.VISIBLE) {
						if (!telescopeEnable) {
							// Progress 0..50 maps to a zoom ratio of 2.4..7.4, for example
							// progress 26 gives (26 + 24) / 10 = 5.0. Skipped while a zoom button
							// is held so the handler-driven zoom is not overridden by the seek
							// bar.
							monitorGlview.setZoomToRatio((progress + 24) / 10f);
							setZoomValueTip(monitorGlview.getCurrentScale());
						}
					}
				}
			});

			enlarge_img = (ImageView) contentView. findViewById(R.id.enlarge_img);
			narrow_img = (ImageView) contentView. findViewById(R.id.narrow_img);
			
			if (enlarge_img != null) {
				enlarge_img.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							// While this flag is set the seek bar listener ignores progress
							// changes, so only the repeating zoom message changes the scale.
							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(106);//开始放大
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							// Any action other than DOWN or MOVE, such as UP or CANCEL, ends the
							// zoom: the flag is cleared and the pending message is dropped,
							// otherwise zooming would keep running after release.
							telescopeEnable = false;
							mZoomHandler.removeMessages(106);
						}
						// Returning true consumes the whole gesture so UP and CANCEL reach this
						// listener.
						return true;
					}

				});
			}
			if (narrow_img != null) {
				narrow_img.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(107);//开始缩小
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							// Same release handling as the enlarge button, for message 107.
							telescopeEnable = false;
							mZoomHandler.removeMessages(107);
						}
						return true;
					}

				});
			}
			
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}

	/**
	 * Binds the controls from the activity's own layout. The direction pad is rebound only in
	 * portrait, so in landscape mycircle and ptz_ctl_ll keep their previous references.
	 */
	private void initptzView() {
		try {
			if(!isHorizontal){
				if (mycircle != null) {
					mycircle.releaseView();
				}
				mycircle = null;
				mycircle = (PTZCtlView)findViewById(R.id.mycircle);
				if(mycircle!=null){
					mycircle.setLandscapePlay(isHorizontal);
					mycircle.setOnTouchMoveListener(this);
				}
				ptz_ctl_ll = (LinearLayout) findViewById(R.id.ptz_ctl_ll);
			}
			
			// Unlike the pad, the seek bar and zoom buttons are rebound in both orientations.
			seek_bar_csee = (SeekBar) findViewById(R.id.seek_bar_csee);
				seek_bar_csee.setMax(50);
			
			seek_bar_csee.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					//电子变倍-使用
					if(monitorGlview!=null&&monitorGlview.getVisibility()==View.VISIBLE){
						if (!telescopeEnable) {
								// Same mapping as the other overload: progress 0..50 gives a ratio
								// of 2.4..7.4.
								monitorGlview.setZoomToRatio((progress + 24) / 10f);
								setZoomValueTip(monitorGlview.getCurrentScale());
					}
				}
				}
			});

			enlarge_img = (ImageView) findViewById(R.id.enlarge_img);
			narrow_img = (ImageView) findViewById(R.id.narrow_img);

			if (enlarge_img != null) {
				enlarge_img.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(106);//开始放大
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							telescopeEnable = false;
							mZoomHandler.removeMessages(106);
						}
						return true;
					}

				});
			}
			if (narrow_img != null) {
				narrow_img.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							telescopeEnable = true;
							mZoomHandler.sendEmptyMessage(107);//开始缩小
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						} else {
							telescopeEnable = false;
							mZoomHandler.removeMessages(107);
						}
						return true;
					}

				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Caps the stored zoom level at the device's af_max_amp; a maximum of 0 or below means no cap
	 * is applied.
	 */
	public void setMaxDeviceZoomValue() {
		if (mDevice.af_max_amp > 0 && deviceZoomValue > mDevice.af_max_amp) {
			deviceZoomValue = mDevice.af_max_amp;
		}
	}

	/**
	 * The zoom text is updated only for the listed company codes and version suffixes, and only
	 * when the device supports autofocus or does not have digital zoom disabled. Otherwise the
	 * text is left unchanged.
	 */
	private void setZoomValueTip(String s) {
		// companyCode is compared with the constant on the left, so it may be null here;
		// versionNameSub is called directly in several terms and must not be null.
		if("12".equals(companyCode)||"31".equals(companyCode)||"30".equals(companyCode)||MyActivityMix_UbiaApplication.versionNameSub.equals("33")
				||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)||MyActivityMix_UbiaApplication.versionNameSub.equals("37")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("38")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("39")
				||MyActivityMix_UbiaApplication.versionNameSub.equals("36")
				||"20".equals(companyCode)
				||UIFuntionUtil.isWise()
				||"28".equals(companyCode)
				||"44".equals(companyCode)
				||"43".equals(companyCode)) {
			if(ptz_zoom_txt!=null){
				if(ptz_zoom_txt!=null&&(mDevice.getFgSupportAutoFocus()==1||mDevice.fgDisableDigitalZoom!=1))
					ptz_zoom_txt.setText("X"+s);
			}

			if(ptz_zoom_txt_new!=null&&(mDevice.getFgSupportAutoFocus()==1||mDevice.fgDisableDigitalZoom!=1))
				ptz_zoom_txt_new.setText("X"+s);
		}
	}
    
    /**
     * Drops view, adapter and audio references so they can be collected after the activity is
     * done. mycircle is released, not just cleared, and oldListening is reset so a later StopTalk
     * does not restart audio.
     */
    private void releaseAllView(){
    	rockbacktoLive_photo = null;
    	live_time_tv = null;
    	playback_date_screen_img = null;
    	playback_return_live_img = null;
    	playback_type_img = null;
    	bottom_menu_ll = null;
    	clock_watermark_iv = null;
	isvrmode_iv = null;
    	summertime_mark_iv = null;
    	date_select_pre_v = null;
    	date_select_next_v = null;
    	date_select_pre_v_ll = null;
    	date_select_next_v_ll = null;
    	back = null;
    	 title = null;
    	 rightIco = null;
    	 full_screen_iv = null;
    	 live_sound_vertical_iv = null;
    	 voice_state = null;
    	 live_video_iv = null;
    	 live_loudspeaker_iv = null;
    	 live_loudspeaker_hide_iv = null;
    	 live_btn_cctv_phonetics_iv = null;
    	 pop_vga_fl = null;
    	 pop_vga_tv = null;
    	 pop_hd_fl = null;
    	 pop_normal_fl = null;
    	 pop_rotate_fl = null;
    	 pop_mirror_fl = null;
    	 pop_mirror_rotate_fl = null;
    	 pop_indoor50_fl = null;
    	 pop_indoor60_fl = null;
    	 pop_outdoor_fl = null;
    	 preset_information_ll = null;
    	 ptz_information_ll = null;
    	 show_ptz_show_tv = null;
    	 show_preset_show_tv = null;
    	 if (mycircle != null) {
			mycircle.releaseView();
		}
    	mycircle = null;
    	day_ir = null;
    	night_ir = null;
    	auto_pir = null;
    	environment_tx = null;
    	event_notification_tv = null;
    	preset_change_ll = null;
    	sensor_setting_rl = null;
    	audioPlayer = null;
    	listenBuffer = null;
    	oldListening=false;
    	monitor_rl = null;
    	glview_squareLayout = null;
    	mTime = null;
    	text_relay = null;
    	live_regulate_tv = null;
    	popupWindow_in = null;
    	popv_infrared = null;
    	res = null;
    	retext = null;
 	    motion_level = null;
 		record_mode = null;
 		notify_mode = null;
 		control_bottom_new = null;
 		live_title = null;
    	PtzInfoEvent = null;
    	AudioBuffer = null;
    	audioEncoder = null;
    	liv_preset_lv = null;
    	no_preset_tips_ll = null;
    	getting_preset_tip = null;
    	live_photo_panel_ll = null;
    	music_ll = null; 
    	devices_horizontall = null;
    	devicelistViewAdapter = null;
    	pane_viedo_playback_iv = null;
    	photo_album_img = null;
    	music_img = null;
    	bitAlarmSoundSwitch_iv = null;
    	bitAlarmSoundSwitch_change_rl = null;
    	firmware_version_tv = null;
    	device_uboot_tv = null;
    	firmware_kernel_tv = null;
    	firmware_filessystem_tv = null;
    	live_playback_panel_ll = null;
    	live_setting_panel_ll = null;
    	live_preset_panel_ll = null;
    	live_photo_lv = null;
    	bottom_menu_rl = null;
    	live_preset_vertical_rl = null;
    	live_regulate_vertical_rl = null;
    	mHorizontalMenuScrollView = null;
    	mRadioGroup_content = null;
    	live_loudspeaker_fl = null;
    	mDeviceSettingOnClick = null;
    	mDataImageListVelbevoAdapter = null;
    	saveImage_iv = null;
    	myAnimation_zoomout = null;
    	tipImgView = null;
    	img_control_runrefresh = null;
    	privatemode_ib = null;
    	companyCode = null;
    	bt_music_img = null;
    	mMusicAnim = null;
	vr_mode_gray_iv = null;
    }
    
    /**
     * Shows the pressed rotation icon while isruningRefresh is true and the normal icon otherwise;
     * each image view is updated only if it is bound.
     */
    private void setImg_control_runrefresh(){
		if (img_control_runrefresh != null)
			if(isruningRefresh){
				img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
			}else{
				img_control_runrefresh.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
			}

		// ptz_auto_img is used only on Keeperplus builds.
		if(UIFuntionUtil.isKeeperplus()&&ptz_auto_img != null)
			if(isruningRefresh){
				ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation_press);
			}else{
				ptz_auto_img.setImageResource(R.drawable.image_findmycamera_live_automatic_rotation);
			}
	}
}
